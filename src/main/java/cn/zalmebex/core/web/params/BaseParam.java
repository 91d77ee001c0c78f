package cn.zalmebex.core.web.params;

import cn.zalmebex.core.validation.group.ValidateGroup;

/**
 * 自定义的参数校验分组 Basegroup
 *
 */
public class BaseParam implements ValidateGroup {

}
