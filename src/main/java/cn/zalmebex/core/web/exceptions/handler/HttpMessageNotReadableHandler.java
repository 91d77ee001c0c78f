/*
 * Builds an error Result for an unreadable request body by checking three cases in order. The
 * first is a ValueInstantiationException wrapping an IllegalArgumentException. The second is
 * Jackson's invalid-enum text. The third is a quoted field name inside square brackets. Anything
 * else is logged with the request URI and gets a generic message.
 */
package cn.zalmebex.core.web.exceptions.handler;

import cn.zalmebex.core.web.exceptions.handler.base.BaseExceptionHandler;
import cn.zalmebex.core.web.result.Result;
import cn.hutool.core.util.ReUtil;

import com.fasterxml.jackson.databind.exc.ValueInstantiationException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.http.converter.HttpMessageNotReadableException;

/**
 * @desc: 参数类型错误异常处理
 * 1. 匹配是否为枚举类型异常，并有提示
 * 2. 匹配字段名，提示该字段类型不合法
 * 3. 其他未匹配异常
 */
public class HttpMessageNotReadableHandler extends BaseExceptionHandler<HttpMessageNotReadableException> {

    private static final Logger log = LogManager.getLogger(HttpMessageNotReadableHandler.class);

    /**
     * Lazily captures the first run of non-whitespace between [" and "], e.g. a message containing
     * ["age"] yields age.
     */
    public static final Pattern MATCH_FIELD_NAME = Pattern.compile("\\[\"(\\S*?)\"]");

    /**
     * Text Jackson puts in its message when a string is not an accepted enum constant, followed by
     * the bracketed list of accepted values.
     */
    static String notValueErrStr = "not one of the values accepted for Enum class: ";

    @Override
    public Result<String> handleException(HttpServletRequest request, HttpMessageNotReadableException exception) {
        // A creator that rejects the value with IllegalArgumentException has its message shown
        // directly, ahead of the text checks below.
        if (exception.getCause() instanceof ValueInstantiationException) {
            ValueInstantiationException valueInstantiationException = (ValueInstantiationException) exception.getCause();
            if (valueInstantiationException.getCause() instanceof IllegalArgumentException) {
                return Result.errorMsg("参数不合法,原因:" + valueInstantiationException.getCause().getMessage());
            }
        }
        String err = exception.getMessage();
        if (err.contains(notValueErrStr)) {
            // Keeps only the bracketed list that comes before a semicolon, e.g. "[A, B];" puts [A,
            // B] into the text as the allowed range.
            err = ReUtil.extractMulti(notValueErrStr + "(\\[.*\\]);", err, "枚举类型取值错误,取值范围:$1");
            return Result.errorMsg(err);
        }
        Matcher matcher = MATCH_FIELD_NAME.matcher(exception.getMessage());
        // Only the first bracketed name is used, even if the message has a longer path of names.
        String fieldName = matcher.find() ? matcher.group(1) : null;
        if (fieldName != null) {
            return Result.errorMsg(String.format("参数字段%s类型不合法", fieldName));
        }
        log.error("未知参数类型不合法,url:" + request.getRequestURI(), exception);
        return Result.errorMsg("未知参数类型不合法");
    }
}
