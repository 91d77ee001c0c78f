/*
 * A checked exception that carries a reply code with its message, ResultCodeCons.ERROR when none
 * is given; the advice passes both into the Result.
 */
package cn.zalmebex.core.web.exceptions;

import cn.zalmebex.core.web.cons.ResultCodeCons;

/**
 * @desc: 需声明处理的异常, 带返回码和错误信息
 */
public class ApiException extends Exception {

    private final int code;

    public ApiException(String message) {
        this(message, ResultCodeCons.ERROR);
    }

    public ApiException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
