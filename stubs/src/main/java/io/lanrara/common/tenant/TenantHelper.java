// Stand-in for the platform's common library (io.lanrara.common), which cannot be had here.
package io.lanrara.common.tenant;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class TenantHelper {
    public static final String TENANT_HEADER = "X-Tenant-Alias";

    /**
     * The tenant of the current request's X-Tenant-Alias header; null outside a request.
     */
    public static String getTenantAliasFromWebRequestContext() {
        if (RequestContextHolder.getRequestAttributes() instanceof ServletRequestAttributes attributes) {
            return attributes.getRequest().getHeader(TENANT_HEADER);
        }
        return null;
    }
}
