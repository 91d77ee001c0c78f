package cn.zalmebex.core.context;

import java.util.Set;

/**
 * Per-thread holder for data scope and permission value; entries stay until clear() runs on the
 * same thread.
 */
public class DataScopeContext {

    private final static ThreadLocal<Set<Object>> DATA_SCOPE = new ThreadLocal<>();

    private final static ThreadLocal<Object> DATA_PERM = new ThreadLocal<>();

    private final static ThreadLocal<Long> CORP_ID = new ThreadLocal<>();

    public DataScopeContext() {
    }

    /**
     * 功能描述: <br> 获取数据范围
     *
     * @return: java.util.Set<java.lang.Object>
     */
    public static Set<Object> getDataScope() {
        // Null if not set on this thread since the last clear().
        return DATA_SCOPE.get();
    }

    /**
     * 功能描述: <br> 获取权限值
     *
     * @return: java.lang.Object
     */
    public static Object getPermValue() {
        return DATA_PERM.get();
    }

    /**
     * 功能描述: <br> 设置数据范围
     *
     * @param dataScope 数据范围
     * @return: void
     */
    public static void setDataScope(Set<Object> dataScope) {
        DATA_SCOPE.set(dataScope);
    }

    /**
     * 功能描述: <br> 设置数据权限值 见文档角色说明
     *
     * @param dataPerm 数据权限值
     * @return: void
     */
    public static void setDataPerm(Object dataPerm) {
        DATA_PERM.set(dataPerm);
    }

    /**
     * 功能描述: <br> 清理线程副本
     *
     * @return: void
     */
    public static void clear() {
        // After this, both getters return null until set again on this thread.
        DATA_SCOPE.remove();
        DATA_PERM.remove();
    }
}
