// Stand-in for the platform's common library (io.lanrara.common), which cannot be had here.
package io.lanrara.common.jpa.domain.template;

import java.io.Serializable;

/**
 * Trait of an entity (id and audit); the entity holds the members.
 */
public interface EssentialEntity<T> extends Serializable {
}
