/*
 * Answers any unsupported request content type with one fixed message asking for application/json
 * with UTF-8; the exception's details are not used.
 */
package cn.zalmebex.core.web.exceptions.handler;

import cn.zalmebex.core.web.exceptions.handler.base.BaseExceptionHandler;
import cn.zalmebex.core.web.result.Result;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.HttpMediaTypeNotSupportedException;

/**
 * @desc: 数据类型不支持异常处理
 */
public class HttpMediaTypeNotSupportedHandler extends BaseExceptionHandler<HttpMediaTypeNotSupportedException> {
    @Override
    protected Result<String> handleException(HttpServletRequest request, HttpMediaTypeNotSupportedException exception) {
        return Result.errorMsg("请使用application/json;charset=UTF-8方式提交POST数据");
    }
}
