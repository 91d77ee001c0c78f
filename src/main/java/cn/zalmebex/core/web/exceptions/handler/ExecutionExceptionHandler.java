/*
 * Never returns a Result: it rethrows the wrapped cause, or the exception itself when there is no
 * cause, so the calling code deals with the underlying failure.
 */
package cn.zalmebex.core.web.exceptions.handler;

import cn.zalmebex.core.web.exceptions.handler.base.BaseExceptionHandler;
import cn.zalmebex.core.web.result.Result;

import java.util.concurrent.ExecutionException;

import javax.servlet.http.HttpServletRequest;

/**
 * @desc: 线程任务执行异常，直接移交给外部处理
 */
public class ExecutionExceptionHandler extends BaseExceptionHandler<ExecutionException> {
    @Override
    protected Result<String> handleException(HttpServletRequest request, ExecutionException exception) throws Throwable {
        if (exception.getCause() != null) {
            throw exception.getCause();
        } else {
            throw exception;
        }
    }
}
