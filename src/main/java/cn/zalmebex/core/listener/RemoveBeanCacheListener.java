/*
 * After every handled servlet request, empties hutool's bean-description cache and its
 * constructor, field and method reflection caches. It reaches these private caches by reflecting
 * on their declaring fields. clearBeanCache does the work, and onApplicationEvent only calls it.
 */
package cn.zalmebex.core.listener;

import cn.hutool.core.bean.BeanDesc;
import cn.hutool.core.bean.BeanDescCache;
import cn.hutool.core.collection.ListUtil;
import cn.hutool.core.lang.SimpleCache;
import cn.hutool.core.util.ReflectUtil;

import java.lang.reflect.Field;
import java.util.List;

import lombok.SneakyThrows;
import org.springframework.context.ApplicationListener;
import org.springframework.web.context.support.ServletRequestHandledEvent;

/**
 * 移除缓存反射缓存
 *
 */
public class RemoveBeanCacheListener implements ApplicationListener<ServletRequestHandledEvent> {
    /**
     * Names of private static SimpleCache fields in ReflectUtil; if any is absent,
     * getDeclaredField throws NoSuchFieldException.
     */
    List<String> reflectFields = ListUtil.toList("CONSTRUCTORS_CACHE", "FIELDS_CACHE", "METHODS_CACHE");

    public void clearBeanCache() throws NoSuchFieldException, IllegalAccessException {
        Field bdCache = BeanDescCache.class.getDeclaredField("bdCache");
        bdCache.setAccessible(true);
        // bdCache is an instance field, so it is read from the singleton BeanDescCache.INSTANCE.
        SimpleCache<Class<?>, BeanDesc> descCache = (SimpleCache<Class<?>, BeanDesc>) bdCache.get(BeanDescCache.INSTANCE);
        descCache.clear();
        for (String reflectField : reflectFields) {
            Field declaredField = ReflectUtil.class.getDeclaredField(reflectField);
            declaredField.setAccessible(true);
            // The field is static, so get takes null as its target object.
            SimpleCache<Object, Object> reflectCache = (SimpleCache<Object, Object>) declaredField.get(null);
            reflectCache.clear();
        }
    }

    @SneakyThrows
    @Override
    public void onApplicationEvent(ServletRequestHandledEvent servletRequestHandledEvent) {
        clearBeanCache();
    }
}
