/*
 * Answers a missing required request parameter with an error Result that puts the parameter's name
 * into the {} placeholder of the message.
 */
package cn.zalmebex.core.web.exceptions.handler;

import cn.zalmebex.core.web.exceptions.handler.base.BaseExceptionHandler;
import cn.zalmebex.core.web.result.Result;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.bind.MissingServletRequestParameterException;

/**
 * @desc: 请求缺少参数异常
 */
public class MissingServletRequestParameterHandler extends BaseExceptionHandler<MissingServletRequestParameterException> {
    @Override
    protected Result<String> handleException(HttpServletRequest request, MissingServletRequestParameterException exception) {
        return Result.errorMsg("请求缺少参数:{}", exception.getParameterName());
    }
}
