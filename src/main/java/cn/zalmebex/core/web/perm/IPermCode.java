package cn.zalmebex.core.web.perm;

/**
 * 权限枚举，权限点必须要提供code和name
 */
public interface IPermCode {

    /**
     * 获取权限名称
     */
    String getName();

    /**
     * 获取权限点的code
     */
    String getCode();

}
