// Stand-in for the platform's common library (io.lanrara.common), which cannot be had here.
package io.lanrara.common.extension;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.stereotype.Component;

/**
 * The class becomes a bean and is registered with the {@link ExtensionManager} bean named by manager, in priority
 * order (lowest first).
 */
@Component
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RegisterExtensionHandler {
    String manager();

    int priority();
}
