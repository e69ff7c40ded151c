// Stand-in for the platform's common library (io.lanrara.common), which cannot be had here.
package io.lanrara.common.thymeleaf.resolver.extension;

import io.lanrara.common.extension.ExtensionResultHolder;
import io.lanrara.common.extension.ExtensionResultStatusType;

import java.util.Map;

/**
 * Finds the source of a template by its resource name; HANDLED when the holder has it.
 */
public interface TemplateResolverExtensionHandler {
    ExtensionResultStatusType resolveTemplateSource(String resourceName, Map<String, Object> templateResolutionAttributes, ExtensionResultHolder<String> resultHolder);
}
