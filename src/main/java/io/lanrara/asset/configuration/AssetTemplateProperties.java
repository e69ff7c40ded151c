/*
 * Holds the asset template settings that Spring binds from the platform.config.asset.template
 * properties through the generated setters and exposes through explicit getters. Unset keys keep
 * the field defaults: suffix ".html", encoding "UTF-8", cache time-to-live 0, cacheable false, and
 * a null prefix and path.
 */
package io.lanrara.asset.configuration;

import lombok.Setter;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

/**
 * Asset 관리를 위한 템플릿에 대한 설정 속성 정의.
 *
 */
@Configuration
@ConfigurationProperties(prefix = "platform.config.asset.template")
@Setter
public class AssetTemplateProperties {
    public String getPrefix() {
        return prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getPath() {
        return path;
    }

    public boolean isCacheable() {
        return cacheable;
    }

    public long getCacheTimeToLive() {
        return cacheTimeToLive;
    }

    public String getEncoding() {
        return encoding;
    }

    private String prefix;
    private String suffix = ".html";
    private String path;
    private boolean cacheable;
    private long cacheTimeToLive = 0;
    private String encoding = "UTF-8";
}
