package cn.zalmebex.core;

import cn.zalmebex.core.listener.RemoveBeanCacheListener;
import cn.zalmebex.core.utils.ListUtils;
import cn.zalmebex.core.utils.TODOUtils;
import cn.zalmebex.core.web.exceptions.ApiRuntimeException;
import cn.zalmebex.core.web.result.Result;
import cn.hutool.core.bean.BeanDesc;
import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.ReflectUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

class UtilsTest {

    @Test
    void listUtils() {
        List<List<Integer>> groups = new ArrayList<>();
        // On an empty outer list a new group is added and returned.
        List<Integer> first = ListUtils.getOrCreateLast(groups);
        first.addAll(ListUtils.genList(0, 19));
        // Once filled by genList(0, 19), the group is still returned as the last one.
        assertSame(first, ListUtils.getOrCreateLast(groups));
        first.add(0);
        // One more element makes the next call start a new group, so a group's size limit lies at
        // that point.
        assertNotSame(first, ListUtils.getOrCreateLast(groups));
        assertEquals(2, groups.size());

        // An end below the start is rejected.
        assertThrows(IllegalArgumentException.class, () -> ListUtils.genList(0, -1));

        List<String> values = Arrays.asList("a", null, "b");
        // The expected 1 is the index whose value in values is null.
        assertEquals(1, ListUtils.findOne(Arrays.asList(0, 1, 2), values::get, null));
    }

    @Test
    void todoNamesItsCaller() {
        ApiRuntimeException exception = assertThrows(ApiRuntimeException.class, () -> todoCaller());
        assertEquals("方法:" + UtilsTest.class.getName() + "#todoCaller未实现", exception.getMessage());
    }

    private static void todoCaller() {
        TODOUtils.todo();
    }

    @Test
    void removeBeanCacheListenerEmptiesHutoolCaches() throws Exception {
        // Each cached result is taken before clearing, so later calls can be compared by identity.
        BeanDesc beanDesc = BeanUtil.getBeanDesc(Result.class);
        Constructor<?>[] constructors = ReflectUtil.getConstructors(Result.class);
        Field[] fields = ReflectUtil.getFields(Result.class);
        Method[] methods = ReflectUtil.getMethods(Result.class);
        // A repeated lookup returns the same array, which proves hutool caches it; otherwise the
        // assertNotSame checks below would prove nothing.
        assertSame(fields, ReflectUtil.getFields(Result.class));
        // After clearing, each lookup builds new objects.
        new RemoveBeanCacheListener().clearBeanCache();
        assertNotSame(beanDesc, BeanUtil.getBeanDesc(Result.class));
        assertNotSame(constructors, ReflectUtil.getConstructors(Result.class));
        assertNotSame(fields, ReflectUtil.getFields(Result.class));
        assertNotSame(methods, ReflectUtil.getMethods(Result.class));
    }
}
