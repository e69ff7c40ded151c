// Stand-in for the platform's common library (io.lanrara.common), which cannot be had here.
package io.lanrara.common.jpa.domain.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.hibernate.Length;
import org.hibernate.annotations.AttributeBinderType;
import org.hibernate.binder.AttributeBinder;
import org.hibernate.boot.spi.MetadataBuildingContext;
import org.hibernate.mapping.PersistentClass;
import org.hibernate.mapping.Property;

/**
 * A long text column (the dialect's longest text type).
 */
@AttributeBinderType(binder = Text.Binder.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface Text {

    class Binder implements AttributeBinder<Text> {
        @Override
        public void bind(Text text, MetadataBuildingContext context, PersistentClass persistentClass, Property property) {
            property.getValue().getColumns().forEach(column -> column.setLength(Length.LONG32));
        }
    }
}
