// Stand-in for the maker's nbquerier query library, which no registry serves.
package cn.zalmebex.nbquerier.toolkit;

import cn.hutool.core.util.ReflectUtil;

public class ClassUtils {
    /**
     * Null when the class can't be created.
     */
    public static <T> T newInstance(Class<T> clazz) {
        return ReflectUtil.newInstanceIfPossible(clazz);
    }
}
