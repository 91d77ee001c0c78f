/*
 * Answers every exception thrown from a controller with a Result. It logs the exception with the
 * request URI unless the exception opts out, then asks the shared ExceptionHandlerFactory for a
 * reply and falls back to a generic error.
 */
package cn.zalmebex.core.web.exceptions;

import cn.zalmebex.core.web.exceptions.factory.ExceptionHandlerFactory;
import cn.zalmebex.core.web.result.Result;

import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * @desc: 全局异常处理, 交给异常处理器工厂转换为Result
 */
@RestControllerAdvice
public class GlobalExceptionAdvice {
    private static final Logger log = LogManager.getLogger(GlobalExceptionAdvice.class);

    public GlobalExceptionAdvice() {
        // Handlers must be in place before handle runs; ExceptionHandlerTest builds the advice
        // with new and relies on this call.
        ExceptionHandlerFactory.me.init();
    }

    @ExceptionHandler(Throwable.class)
    public Result<?> handle(HttpServletRequest request, Throwable exception) {
        // An IgnoreLog exception whose isIgnore() is true is answered without being logged.
        if (!(exception instanceof IgnoreLog && ((IgnoreLog) exception).isIgnore())) {
            log.error("请求异常,url:" + request.getRequestURI(), exception);
        }
        Result<?> result = ExceptionHandlerFactory.me.handler(request, exception);
        // A null reply becomes the error code with the generic system-error message.
        return result != null ? result : Result.errorMsg("系统异常");
    }
}
