/*
 * Lets Thymeleaf render templates whose text comes from extension handlers instead of files. The
 * superclass composes resourceName and passes it, with the resolution attributes and character
 * encoding, into computeTemplateResource. That method collects the handlers' answer in a result
 * holder and hands it to the engine as bytes.
 */
package io.lanrara.asset.template.resolver;

import io.lanrara.common.extension.ExtensionManager;
import io.lanrara.common.extension.ExtensionResultHolder;
import io.lanrara.common.thymeleaf.resolver.extension.TemplateResolverExtensionHandler;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.util.Map;

import org.thymeleaf.IEngineConfiguration;
import org.thymeleaf.templateresolver.AbstractConfigurableTemplateResolver;
import org.thymeleaf.templateresource.ITemplateResource;

// NOTE 등록된 TemplateResolverExtensionHandler 에 소스 코드를 물어 템플릿을 찾는 Thymeleaf 리졸버 (prefix + 템플릿 이름 + suffix)
public class ExtensionTemplateResolver extends AbstractConfigurableTemplateResolver {

    public ExtensionTemplateResolver(ExtensionManager<TemplateResolverExtensionHandler> extensionManager) {
        this.extensionManager = extensionManager;
    }

    @Override
    protected ITemplateResource computeTemplateResource(IEngineConfiguration configuration, String ownerTemplate, String template,
                                                        String resourceName, String characterEncoding, Map<String, Object> templateResolutionAttributes) {
        ExtensionResultHolder<String> resultHolder = new ExtensionResultHolder<>();
        // Every handler that is called gets the same holder, and the holder is read only after
        // execute returns, so the source is whatever a handler last set there. The returned status
        // is not looked at.
        extensionManager.execute(handler -> handler.resolveTemplateSource(resourceName, templateResolutionAttributes, resultHolder));
        String source = resultHolder.getResult();
        // No source gives a null stream. Otherwise the text is encoded with the resolver's
        // character encoding, so Korean text under UTF-8 takes three bytes per syllable.
        return new TemplateResource(resourceName, source == null ? null : new ByteArrayInputStream(source.getBytes(Charset.forName(characterEncoding))));
    }

    /**
     * Fixed at construction. Each resolution asks the handlers the manager holds at that moment.
     */
    protected final ExtensionManager<TemplateResolverExtensionHandler> extensionManager;
}
