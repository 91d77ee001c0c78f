/*
 * Returns an IllegalArgumentException's message unchanged as the error text; through the factory's
 * supertype lookup it also serves subclasses without a handler of their own.
 */
package cn.zalmebex.core.web.exceptions.handler;

import cn.zalmebex.core.web.exceptions.handler.base.BaseExceptionHandler;
import cn.zalmebex.core.web.result.Result;

import javax.servlet.http.HttpServletRequest;

/**
 * @desc: 非法参数异常处理
 */
public class IllegalArgumentHandler extends BaseExceptionHandler<IllegalArgumentException> {
    @Override
    public Result<String> handleException(HttpServletRequest request, IllegalArgumentException exception) {
        return Result.errorMsg(exception.getMessage());
    }
}
