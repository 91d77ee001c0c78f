/*
 * An unchecked exception whose message reaches the caller as a warning reply.
 */
package cn.zalmebex.core.web.exceptions;

/**
 * @desc: 请求中断异常, 以提示信息返回
 */
public class RequestInterruptException extends RuntimeException {
    public RequestInterruptException(String message) {
        super(message);
    }
}
