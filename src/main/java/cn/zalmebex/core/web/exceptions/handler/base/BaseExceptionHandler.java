/*
 * Defines a base for exception handlers that are bound to one Throwable subtype through their
 * generic type argument. handle converts the incoming throwable to that subtype and passes it to
 * the subclass's handleException.
 */
package cn.zalmebex.core.web.exceptions.handler.base;

import cn.zalmebex.core.web.result.Result;
import cn.hutool.core.convert.Convert;
import cn.hutool.core.lang.Assert;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import javax.servlet.http.HttpServletRequest;

public abstract class BaseExceptionHandler<T extends Throwable> {

    public Result<String> handle(HttpServletRequest request, Throwable throwable) throws Throwable {
        return handleException(request, Convert.convert(getForClass(), throwable));
    }

    protected abstract Result<String> handleException(HttpServletRequest request, T exception) throws Throwable;

    /**
     * 泛型的类型
     */
    public Class<T> getForClass() {
        // getForClass reads the first type argument declared on the direct superclass. If a
        // subclass extends this class without naming a concrete type argument, the cast to
        // ParameterizedType fails.
        final Type t = getClass().getGenericSuperclass();

        final ParameterizedType p = (ParameterizedType) t;
        Assert.notNull(p.getActualTypeArguments().length > 1, "该类没有泛型");
        return (Class<T>)p.getActualTypeArguments()[0];
    }
}
