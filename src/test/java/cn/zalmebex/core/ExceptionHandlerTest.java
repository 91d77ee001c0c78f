/*
 * Calls GlobalExceptionAdvice.handle directly with a mock request, outside Spring, and checks the
 * code and message produced for each exception type, for a handler registered at run time, and for
 * a type that falls to the generic reply.
 */
package cn.zalmebex.core;

import cn.zalmebex.core.web.cons.ResultCodeCons;
import cn.zalmebex.core.web.exceptions.ApiException;
import cn.zalmebex.core.web.exceptions.ApiRuntimeException;
import cn.zalmebex.core.web.exceptions.GlobalExceptionAdvice;
import cn.zalmebex.core.web.exceptions.IExceptionCode;
import cn.zalmebex.core.web.exceptions.RequestInterruptException;
import cn.zalmebex.core.web.exceptions.factory.ExceptionHandlerFactory;
import cn.zalmebex.core.web.exceptions.handler.base.BaseExceptionHandler;
import cn.zalmebex.core.web.result.Result;
import cn.zalmebex.nbquerier.exceptions.ConstraintException;

import java.util.concurrent.ExecutionException;

import javax.servlet.http.HttpServletRequest;

import org.junit.jupiter.api.Test;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.mock.http.MockHttpInputMessage;
import org.springframework.mock.web.MockHttpServletRequest;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ExceptionHandlerTest {
    /**
     * Building the advice initialises the shared handler factory, so no Spring context is needed.
     */
    private final GlobalExceptionAdvice advice = new GlobalExceptionAdvice();

    private void assertReply(int code, String msg, Throwable exception) {
        Result<?> result = advice.handle(new MockHttpServletRequest(), exception);
        assertEquals(code, result.getCode());
        assertEquals(msg, result.getMsg());
    }

    @Test
    void handlersKeepCodesAndMessages() {
        // The code given to ApiException, here 7, reaches the reply unchanged.
        assertReply(7, "checked", new ApiException("checked", 7));
        // Both the code and the message of an IExceptionCode carry over.
        assertReply(9, "coded", new ApiRuntimeException(new IExceptionCode() {
            public String getMsg() {
                return "coded";
            }

            public Integer getCode() {
                return 9;
            }
        }));
        // NumberFormatException has no handler of its own: IllegalArgumentHandler answers through its supertype.
        assertReply(ResultCodeCons.ERROR, "bad number", new NumberFormatException("bad number"));
        // The reply names the entity and the property held by FieldInfo.
        assertReply(ResultCodeCons.ERROR, "实体:user,属性:name,值不能为空",
                new ConstraintException(new ConstraintException.FieldInfo("user", "name")));
        // Unlike the others, this reply carries the warning code.
        assertReply(ResultCodeCons.WARNING, "wait", new RequestInterruptException("wait"));
    }

    @Test
    void executionExceptionIsHandedOnToTheGenericReply() {
        // The wrapped ApiRuntimeException's message does not surface; the reply is the generic
        // system error.
        assertReply(ResultCodeCons.ERROR, "系统异常", new ExecutionException(new ApiRuntimeException("boom")));
    }

    /**
     * Extends IllegalArgumentException, so without a handler of its own it would get the
     * supertype's error reply.
     */
    static class OwnException extends IllegalArgumentException {
    }

    @Test
    void putHandlerTakesOverItsClass() {
        // Registered on the shared factory; the warning code below shows that this handler, not
        // the IllegalArgumentException one, answered.
        ExceptionHandlerFactory.me.putHandler(new BaseExceptionHandler<OwnException>() {
            @Override
            protected Result<String> handleException(HttpServletRequest request, OwnException exception) {
                return Result.msg("own");
            }
        });
        assertReply(ResultCodeCons.WARNING, "own", new OwnException());
    }

    @Test
    void messageNotReadableBranches() {
        // The reply lists the accepted enum values taken from the parser's message.
        assertReply(ResultCodeCons.ERROR, "枚举类型取值错误,取值范围:[ASC, DESC]", notReadable(
                "JSON parse error: Cannot deserialize value of type `NbOrderType` from String \"UP\": not one of the values accepted for Enum class: [ASC, DESC]; nested"));
        // The field name deptId is taken from the reference chain in the message.
        assertReply(ResultCodeCons.ERROR, "参数字段deptId类型不合法", notReadable(
                "JSON parse error: Cannot deserialize value of type `java.lang.Long` from String \"x\" (through reference chain: User[\"deptId\"])"));
        // With neither pattern in the message, the generic unknown-parameter reply is used.
        assertReply(ResultCodeCons.ERROR, "未知参数类型不合法", notReadable("JSON parse error: Unexpected end-of-input"));
    }

    private static HttpMessageNotReadableException notReadable(String message) {
        // An empty body is enough; the three cases differ only in the message text.
        return new HttpMessageNotReadableException(message, new MockHttpInputMessage(new byte[0]));
    }
}
