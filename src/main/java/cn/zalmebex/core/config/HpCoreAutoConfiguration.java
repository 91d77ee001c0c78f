/*
 * Registers the library's shared beans: the data-scope aspect, two listeners that run after each
 * handled servlet request, the global exception advice, and LocalDateTime conversion for request
 * parameters and JSON bodies. It also imports hutool's SpringUtil and turns on annotation-driven
 * transactions.
 */
package cn.zalmebex.core.config;

import cn.zalmebex.core.aop.DataScopeAop;
import cn.zalmebex.core.listener.RemoveBeanCacheListener;
import cn.zalmebex.core.listener.RemoveDataScopeListener;
import cn.zalmebex.core.web.converter.JsonNullSerializer;
import cn.zalmebex.core.web.converter.LocalDateTimeConverter;
import cn.zalmebex.core.web.converter.LocalDateTimeDeserializer;
import cn.zalmebex.core.web.exceptions.GlobalExceptionAdvice;
import cn.hutool.extra.spring.SpringUtil;
import cn.hutool.json.JSONNull;

import java.time.LocalDateTime;

import org.springframework.boot.autoconfigure.jackson.Jackson2ObjectMapperBuilderCustomizer;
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

    // The aspect's loginContext field is filled by @Resource, so the context must hold an
    // ILoginContext bean or startup fails.
    @Bean
    DataScopeAop dataScopeAop() {
        return new DataScopeAop();
    }

    // Clears the thread-local data scope and permission value after each request, so a reused
    // servlet thread does not carry one request's values into the next.
    @Bean
    RemoveDataScopeListener removeDataScopeListener() {
        return new RemoveDataScopeListener();
    }

    // Empties hutool's reflection caches after every handled request.
    @Bean
    RemoveBeanCacheListener removeBeanCacheListener() {
        return new RemoveBeanCacheListener();
    }

    @Bean
    GlobalExceptionAdvice globalExceptionAdvice() {
        return new GlobalExceptionAdvice();
    }

    // Spring Boot adds Converter beans to MVC's conversion service, for request parameters.
    @Bean
    LocalDateTimeConverter localDateTimeConverter() {
        return new LocalDateTimeConverter();
    }

    // Registers LocalDateTimeDeserializer for LocalDateTime and JsonNullSerializer for hutool's
    // JSONNull by type, on the builder that Spring Boot uses for its ObjectMapper.
    @Bean
    Jackson2ObjectMapperBuilderCustomizer hpCoreJacksonCustomizer() {
        return builder -> builder.deserializerByType(LocalDateTime.class, LocalDateTimeDeserializer.instance)
                .serializerByType(JSONNull.class, JsonNullSerializer.instance);
    }
}
