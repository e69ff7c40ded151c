// Stand-in for the platform's common library (io.lanrara.common), which cannot be had here.
package io.lanrara.common.jpa.domain;

import jakarta.persistence.Embeddable;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Getter;
import lombok.Setter;
import org.hibernate.annotations.CreationTimestamp;
import org.hibernate.annotations.UpdateTimestamp;

/**
 * When an entity was created and last updated, filled when it is saved.
 */
@Embeddable
@Getter
@Setter
public class Audit implements Serializable {
    @CreationTimestamp
    protected LocalDateTime createdDate;
    @UpdateTimestamp
    protected LocalDateTime updatedDate;
}
