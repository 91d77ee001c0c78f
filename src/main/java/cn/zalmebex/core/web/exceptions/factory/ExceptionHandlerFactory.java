/*
 * Singleton registry that maps exception classes to BaseExceptionHandler instances and turns a
 * thrown exception into a Result. init creates the map and must run before handler or putHandler.
 * It builds one instance of each BaseExceptionHandler subclass found in the handler package and
 * keys it by that handler's getForClass. handler first tries the exact exception class and then
 * any registered supertype. When a handler itself throws, it retries with the cause of that
 * throwable.
 */
package cn.zalmebex.core.web.exceptions.factory;

import cn.zalmebex.core.web.exceptions.handler.base.BaseExceptionHandler;
import cn.zalmebex.core.web.result.Result;
import cn.zalmebex.nbquerier.toolkit.ClassUtils;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.lang.Assert;
import cn.hutool.core.util.ClassUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * @desc: 异常处理器工厂
 */
public enum ExceptionHandlerFactory {
    me;
    private static final Logger log = LogManager.getLogger(ExceptionHandlerFactory.class);

    /**
     * Null until init runs, with one handler per exception class; a later put for the same class
     * replaces the earlier handler.
     */
    private Map<Class<? extends Throwable>, BaseExceptionHandler<? extends Throwable>> handlerMap;

    private static final String HANDLER_PACKAGE = "cn.zalmebex.core.web.exceptions.handler";

    /**
     * 初始化
     */
    public void init() {
        // Keeps an existing map, so repeated init calls keep handlers that were added before.
        if (handlerMap == null) {
            handlerMap = new HashMap<>();
        }
        // 默认包下的所有异常处理器加入，
        scanAppend(HANDLER_PACKAGE);
    }

    /**
     * 扫描包下的所有异常处理器并加入
     */
    public void scanAppend(String packageName) {
        // scanAppend can also be called with other packages after init, adding their handlers to
        // the same map.
        Set<Class<?>> classes = ClassUtil.scanPackageBySuper(packageName, BaseExceptionHandler.class);
        for (Class<?> clazz : classes) {
            Object instance = ClassUtils.newInstance(clazz);
            // A null instance from ClassUtils makes Hutool's Assert throw, which stops the rest of
            // the scan.
            Assert.notNull(instance, "创建异常处理器实例失败");
            BaseExceptionHandler<? extends Throwable> handler = (BaseExceptionHandler<? extends Throwable>) instance;
            handlerMap.put(handler.getForClass(), handler);
        }
    }

    /**
     * 处理异常。先按异常类型查找处理器，找不到或未处理时按父类型查找
     */
    public Result<?> handler(HttpServletRequest request, Throwable exception) {
        // An exact match is found only when a handler declares precisely this runtime class.
        BaseExceptionHandler<?> handler = handlerMap.get(exception.getClass());
        Result<String> result = null;
        if (handler != null) {
            // 正常已定义异常处理器
            result = handler(request, exception, handler);
        }
        // Also reached when the exact handler produced no Result.
        if (result == null) {
            // 可能是非直接继承的子类,获取到父类，应用父类异常处理器
            Class<? extends Throwable> key = CollUtil.findOne(handlerMap.keySet(), clazz -> clazz.isAssignableFrom(exception.getClass()));
            if (key != null) {
                result = handler(request, exception, handlerMap.get(key));
            }
        }
        // Null when no registered class matches or every attempt failed.
        return result;
    }

    /**
     * 应用异常处理器
     */
    private Result<String> handler(HttpServletRequest request, Throwable exception, BaseExceptionHandler<?> handler) {
        Result<String> result = null;
        try {
            result = handler.handle(request, exception);
        } catch (Throwable e) {
            // 获取原异常，处理异常处理过程中的实际异常
            Throwable cause = e.getCause();
            // 原异常和新异常不一样，则需要再处理异常的原因
            if (cause != null && !e.getClass().equals(cause.getClass())) {
                // Retries the same handler with the cause only when the cause has a different
                // class. A failure in the retry is only logged and leaves result null.
                try {
                    // 处理原异常
                    result = handler.handle(request, e.getCause());
                } catch (Throwable ex) {
                    log.error("处理异常时发生错误", ex);
                }
            }
        }
        return result;
    }

    /**
     * 添加异常处理器
     */
    public void putHandler(BaseExceptionHandler<?> handler) {
        // Needs init to have created handlerMap first.
        handlerMap.put(handler.getForClass(), handler);
    }
}
