/*
 * Logs the caller of an unimplemented method and then throws ApiRuntimeException, which names the
 * method from the given message or from the caller's stack frame.
 */
package cn.zalmebex.core.utils;

import cn.zalmebex.core.web.exceptions.ApiRuntimeException;
import cn.hutool.core.thread.ThreadUtil;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * @description: [TODO工具类]
 */
public class TODOUtils {
    private static final Logger log = LogManager.getLogger(TODOUtils.class);

    /**
     * todo实现方案
     */
    public static void todo(String message) {
        StackTraceElement[] stackTrace = ThreadUtil.getStackTrace();
        StackTraceElement element = stackTrace[3];
        log.error("调用未实现方法:{}", element);
        throw new ApiRuntimeException("方法:{}未实现", message);
    }

    public static void todo() {
        StackTraceElement[] stackTrace = ThreadUtil.getStackTrace();
        StackTraceElement element = stackTrace[3];
        log.error("调用未实现方法:{}", element);
        throw new ApiRuntimeException("方法:{}#{}未实现", element.getClassName(), element.getMethodName());
    }
}
