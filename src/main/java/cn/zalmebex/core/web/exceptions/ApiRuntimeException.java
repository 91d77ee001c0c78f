/*
 * Unchecked exception carrying a numeric result code with its message. The code is
 * ResultCodeCons.ERROR unless it is set by the (message, code) constructor or taken from an
 * IExceptionCode.
 */
package cn.zalmebex.core.web.exceptions;

import cn.zalmebex.core.web.cons.ResultCodeCons;
import cn.hutool.core.util.StrUtil;

/**
 * @desc: 可处理异常
 * 继承于RuntimeException，带返回码和错误信息，可通过ExceptionHandler来进行处理
 */
public class ApiRuntimeException extends RuntimeException {

    protected int code = ResultCodeCons.ERROR;

    public ApiRuntimeException(Throwable cause) {
        super(cause);
    }

    /**
     * The code's Integer is unboxed into the int field, so getCode must not return null.
     */
    public ApiRuntimeException(IExceptionCode exceptionCode) {
        this(exceptionCode.getMsg(), exceptionCode.getCode());
    }

    public ApiRuntimeException(String message) {
        super(message);
    }

    /**
     * Hutool's StrUtil.format fills each {} in order, e.g. "id {} missing" with 5 gives "id 5
     * missing".
     */
    public ApiRuntimeException(String template, Object... params) {
        super(StrUtil.format(template, params));
    }

    public ApiRuntimeException(String message, int code) {
        super(message);
        this.code = code;
    }

    public ApiRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

    public int getCode() {
        return code;
    }

}
