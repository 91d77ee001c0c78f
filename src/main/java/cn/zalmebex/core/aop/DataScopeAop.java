/*
 * Before a method annotated with DataScope or DataPermValue runs, copies the current login's data
 * scope or user id into DataScopeContext's thread-local slots so later code on the same thread can
 * read them.
 */
package cn.zalmebex.core.aop;

import cn.zalmebex.core.context.DataScopeContext;
import cn.zalmebex.core.login.ILoginContext;

import javax.annotation.Resource;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.springframework.stereotype.Component;

@Aspect
@Component
public class DataScopeAop {

    @Resource
    ILoginContext loginContext;

    @Before("@annotation(cn.zalmebex.core.annotation.DataScope)")
    public void setDataScope(JoinPoint joinPoint) throws Throwable {
        // Runs on the caller's thread, so the value stays in that thread's copy until
        // DataScopeContext.clear runs.
        DataScopeContext.setDataScope(loginContext.getDataScope());
    }

    @Before("@annotation(cn.zalmebex.core.annotation.DataPermValue)")
    public void setDataPerm(JoinPoint joinPoint) throws Throwable {
        DataScopeContext.setDataPerm(loginContext.getUserId());
    }
}
