/*
 * Static helpers that reshape collections into a sorted set of derived values, a map keyed by a
 * derived key, a map of grouped lists, batches of at most 20, or a list of one repeated item, and
 * that find the first element by an extracted value.
 */
package cn.zalmebex.core.utils;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.lang.Assert;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeSet;
import java.util.function.Function;

import org.springframework.lang.Nullable;

public class ListUtils {

    /**
     * 功能描述: <br>
     * 〈〉集合转treeSet
     *
     * @return: java.util.TreeSet<V>
     */
    public static <T, V> TreeSet<V> toTreeSet(Collection<T> collection, Function<T, V> function) {
        // TreeSet uses natural ordering and drops equal values, so V must be Comparable and a null
        // derived value throws; for example, derived values 3, 1, 3 give [1, 3].
        TreeSet<V> set = new TreeSet<V>();
        for (T t : collection) {
            set.add(function.apply(t));
        }
        return set;
    }

    /**
     * 功能描述: <br>
     * 〈〉TtoMap
     *
     * @return: java.util.Map<V, T>
     */
    public static <V, T> Map<V, T> toMap(Collection<T> list, Function<T, V> function) {
        Map<V, T> map = new HashMap<>();
        for (T t : list) {
            V key = function.apply(t);
            // A duplicate key overwrites the earlier entry, so the last item wins; for example,
            // a(1) and b(1) leave 1→b.
            map.put(key, t);
        }
        return map;
    }

    /**
     * 功能描述: <br>
     * 〈〉TtoList<T>
     *
     * @return: java.util.Map<V, java.util.List < T>>
     */
    public static <V, T> Map<V, List<T>> toMapList(Collection<T> list, Function<T, V> function) {
        Map<V, List<T>> map = new HashMap<>();
        for (T t : list) {
            V key = function.apply(t);
            // Each key's list keeps input order; for example, a(1), b(2), c(1) give 1→[a, c] and
            // 2→[b].
            List<T> ts = map.computeIfAbsent(key, k -> new ArrayList<>());
            ts.add(t);
        }
        return map;
    }

    /**
     * 功能描述: <br>
     * 〈〉获取最后一组, 没有或已满20个时新建一组
     *
     * @return: java.util.List<T>
     */
    public static <T> List<T> getOrCreateLast(List<List<T>> groups) {
        List<T> last = CollUtil.getLast(groups);
        // An empty groups list (getLast gives null) or a last group already holding 20 items
        // starts a new group, which is appended to groups. For example, with group sizes [20], the
        // call returns a fresh list, and the sizes become [20, 0].
        if (last == null || last.size() >= 20) {
            last = new ArrayList<>();
            groups.add(last);
        }
        return last;
    }

    /**
     * 功能描述: <br>
     * 〈〉生成T集合
     *
     * @return: java.util.List<T>
     */
    public static <T> List<T> genList(T base, int maxSize) {
        // Zero gives an empty list, and every slot holds the same base reference.
        Assert.isTrue(maxSize >= 0, "生成数组不能为负数");
        List<T> result = new ArrayList<>();
        for (int i = 0; i < maxSize; i++) {
            result.add(base);
        }
        return result;
    }

    /**
     * 功能描述: <br> 从List中找到符合的一个数据
     *
     * @param list     list
     * @param fun      提取值
     * @param val      值
     * @return: T
     */
    @Nullable
    public static <T, V> T findOne(List<T> list, Function<T, V> fun, V val) {
        // Matches by Objects.equals, so a null val matches elements whose extracted value is null;
        // the result is null when nothing matches.
        return CollUtil.findOne(list, i -> Objects.equals(fun.apply(i), val));
    }
}
