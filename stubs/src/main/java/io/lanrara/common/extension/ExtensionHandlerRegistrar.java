// Stand-in for the platform's common library (io.lanrara.common), which cannot be had here.
package io.lanrara.common.extension;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.core.annotation.AnnotationUtils;
import org.springframework.stereotype.Component;

/**
 * Registers each bean annotated with {@link RegisterExtensionHandler} with its manager.
 */
@Component
public class ExtensionHandlerRegistrar implements BeanPostProcessor, BeanFactoryAware {
    private BeanFactory beanFactory;

    @Override
    public void setBeanFactory(BeanFactory beanFactory) {
        this.beanFactory = beanFactory;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object postProcessAfterInitialization(Object bean, String beanName) {
        RegisterExtensionHandler register = AnnotationUtils.findAnnotation(bean.getClass(), RegisterExtensionHandler.class);
        if (register != null) {
            beanFactory.getBean(register.manager(), ExtensionManager.class).registerHandler(bean, register.priority());
        }
        return bean;
    }
}
