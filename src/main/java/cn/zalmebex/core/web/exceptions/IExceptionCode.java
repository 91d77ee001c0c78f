/*
 * Supplies the message and result code that ApiRuntimeException reads in one constructor.
 */
package cn.zalmebex.core.web.exceptions;

public interface IExceptionCode {
    String getMsg();

    Integer getCode();
}
