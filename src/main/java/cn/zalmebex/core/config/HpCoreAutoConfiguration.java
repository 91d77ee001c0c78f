package cn.zalmebex.core.config;

import cn.zalmebex.core.aop.DataScopeAop;
import cn.zalmebex.core.listener.RemoveDataScopeListener;
import cn.hutool.extra.spring.SpringUtil;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * @description: [HpCoreAutoConfiguration]
 */
@Configuration
@Import({SpringUtil.class})
@EnableTransactionManagement
public class HpCoreAutoConfiguration {

    @Bean
    DataScopeAop dataScopeAop() {
        return new DataScopeAop();
    }

    // Clears the thread-bound data scope after every handled servlet request, so pooled threads do
    // not keep the previous request's values.
    @Bean
    RemoveDataScopeListener removeDataScopeListener() {
        return new RemoveDataScopeListener();
    }
}
