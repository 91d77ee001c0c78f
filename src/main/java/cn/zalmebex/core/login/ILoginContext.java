/*
 * Supplies the current user's id and data scope, plus an optional corp id, to the data-scope
 * aspect.
 */
package cn.zalmebex.core.login;

import java.util.Set;

/**
 * @description: [ILoginContext]
 */
public interface ILoginContext {

    /**
     * 用户id
     */
    Long getUserId();

    /**
     * 企业id
     */
    default Long getCorpId() {
        return null;
    }

    /**
     * 数据范围
     */
    Set<Object> getDataScope();

}
