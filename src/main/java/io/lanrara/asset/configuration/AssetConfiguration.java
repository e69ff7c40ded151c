/*
 * Wires the template-rendering path. Handler beans join the extension manager bean, and the
 * resolver bean holds that same manager instance and asks it for template source. The resolver's
 * prefix, suffix, caching and encoding all come from AssetTemplateProperties.
 */
package io.lanrara.asset.configuration;

import io.lanrara.asset.template.resolver.ExtensionTemplateResolver;
import io.lanrara.common.extension.ExtensionManager;
import io.lanrara.common.thymeleaf.resolver.extension.TemplateResolverExtensionHandler;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.cache.RedisCacheManager;
import org.springframework.data.redis.connection.RedisConnectionFactory;

/**
 * Asset 서비스의 캐시와 템플릿 리졸버 구성.
 */
@Configuration
public class AssetConfiguration {

    @Bean
    public RedisCacheManager rcmAssetRedisCacheManager(RedisConnectionFactory connectionFactory) {
        // RedisCacheManager.create uses the Spring Data Redis default cache settings: entries
        // never expire and values are stored by JDK serialization, so cached objects must be
        // Serializable.
        return RedisCacheManager.create(connectionFactory);
    }

    @Bean
    public ExtensionManager<TemplateResolverExtensionHandler> rcmTemplateResolverExtensionManager() {
        return new ExtensionManager<>();
    }

    @Bean
    public ExtensionTemplateResolver rcmExtensionTemplateResolver(ExtensionManager<TemplateResolverExtensionHandler> rcmTemplateResolverExtensionManager, AssetTemplateProperties properties) {
        ExtensionTemplateResolver resolver = new ExtensionTemplateResolver(rcmTemplateResolverExtensionManager);
        resolver.setOrder(1);
        // With checkExistence on, Thymeleaf asks the resource whether it exists and, if it does
        // not, moves on to the next resolver by order; when none resolves, rendering fails with
        // TemplateInputException.
        resolver.setCheckExistence(true);
        resolver.setPrefix(properties.getPrefix());
        resolver.setSuffix(properties.getSuffix());
        resolver.setCacheable(properties.isCacheable());
        // Zero or a negative value becomes null, which leaves cached parsed templates without
        // time-based expiry; 60000 would keep one for a minute.
        resolver.setCacheTTLMs(properties.getCacheTimeToLive() > 0 ? properties.getCacheTimeToLive() : null);
        resolver.setCharacterEncoding(properties.getEncoding());
        return resolver;
    }
}
