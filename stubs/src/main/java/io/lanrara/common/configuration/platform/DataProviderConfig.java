// Stand-in for the platform's common library (io.lanrara.common), which cannot be had here.
package io.lanrara.common.configuration.platform;

import io.lanrara.common.configuration.ApplicationContextHolder;

import org.springframework.core.env.Environment;

public class DataProviderConfig {

    public static SearchProvider getSearchProvider() {
        return ApplicationContextHolder.getBean(Environment.class)
                .getProperty("platform.config.provider.search", SearchProvider.class, SearchProvider.DATABASE);
    }
}
