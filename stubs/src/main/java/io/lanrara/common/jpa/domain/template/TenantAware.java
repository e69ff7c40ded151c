// Stand-in for the platform's common library (io.lanrara.common), which cannot be had here.
package io.lanrara.common.jpa.domain.template;

/**
 * Trait of an entity; the entity holds the members.
 */
public interface TenantAware<T> {
}
