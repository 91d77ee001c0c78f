package cn.zalmebex.example;

import cn.zalmebex.core.login.ILoginContext;
import cn.zalmebex.core.utils.http.HttpRequestUtils;
import cn.hutool.core.convert.Convert;

import java.util.HashSet;
import java.util.Set;

import org.springframework.stereotype.Component;

/**
 * The login read from the current request's headers: userId (a number) and dataScope (comma-separated dept ids).
 */
@Component
public class HeaderLoginContext implements ILoginContext {
    @Override
    public Long getUserId() {
        return Convert.toLong(HttpRequestUtils.getHttpRequest().getHeader("userId"));
    }

    @Override
    public Set<Object> getDataScope() {
        String dataScope = HttpRequestUtils.getHttpRequest().getHeader("dataScope");
        return dataScope == null ? null : new HashSet<>(Convert.toList(Long.class, dataScope));
    }
}
