/*
 * Reads the first value of a named query or form parameter, either from a given request or from
 * the request bound to the current thread, and converts it to Integer or Long where asked.
 */
package cn.zalmebex.core.utils.http;

import cn.hutool.core.convert.Convert;

import javax.servlet.http.HttpServletRequest;

import org.springframework.lang.Nullable;
import org.springframework.util.Assert;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * @description: [HttpRequestUtils]
 */
public class HttpRequestUtils {
    @Nullable
    public static Integer getIntParam(String param) {
        // This overload needs a request bound to the current thread; elsewhere getHttpRequest
        // fails its assertion.
        return getIntParam(getHttpRequest(), param);
    }

    public static Integer getIntParam(HttpServletRequest httpRequest, String param) {
        String[] parameterValues = httpRequest.getParameterValues(param);
        if (parameterValues == null || parameterValues.length == 0) {
            return null;
        }
        // A present but non-numeric value such as "abc" throws NumberFormatException rather than
        // returning null.
        return Integer.parseInt(parameterValues[0]);
    }

    public static String getStringParam(String param) {
        return getStringParam(getHttpRequest(), param);
    }

    public static Long getLongParam(String param) {
        // Unlike getIntParam, this goes through hutool's Convert.toLong, which returns null for a
        // missing or unparsable value instead of throwing.
        return Convert.toLong(getStringParam(getHttpRequest(), param));
    }

    public static String getStringParam(HttpServletRequest httpRequest, String param) {
        String[] parameterValues = httpRequest.getParameterValues(param);
        if (parameterValues == null || parameterValues.length == 0) {
            return null;
        }
        // Only the first of repeated values is used; for example, ?id=1&id=2 gives "1".
        return parameterValues[0];
    }

    public static HttpServletRequest getHttpRequest() {
        ServletRequestAttributes servletRequestAttributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        // RequestContextHolder returns null when no request is bound to the thread, and this
        // assertion turns that into an IllegalArgumentException.
        Assert.isTrue(servletRequestAttributes != null, "获取request失败");
        return servletRequestAttributes.getRequest();
    }
}
