/*
 * Empty nested annotation types used only as validation group markers; they carry no members or
 * behavior.
 */
package cn.zalmebex.core.validation.group;

/**
 * @desc: 校验组，标记只需要校验参数中一部分字段。
 */
public interface ValidateGroup {
    @interface edit {}

    @interface add {}

    @interface delete {}

    @interface select {}
}
