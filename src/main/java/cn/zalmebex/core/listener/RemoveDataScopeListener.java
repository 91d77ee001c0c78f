/*
 * Removes the thread's data-scope and data-permission values once a servlet request has been
 * handled, so the next request served on that thread starts empty.
 */
package cn.zalmebex.core.listener;

import cn.zalmebex.core.context.DataScopeContext;

import org.springframework.context.ApplicationListener;
import org.springframework.web.context.support.ServletRequestHandledEvent;

/**
 * @description: [RemoveDataScopeListener]
 */
public class RemoveDataScopeListener implements ApplicationListener<ServletRequestHandledEvent> {
    @Override
    public void onApplicationEvent(ServletRequestHandledEvent ev) {
        DataScopeContext.clear();
    }
}
