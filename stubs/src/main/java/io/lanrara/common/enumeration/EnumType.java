// Stand-in for the platform's common library (io.lanrara.common), which cannot be had here.
package io.lanrara.common.enumeration;

import lombok.Getter;

@Getter
public abstract class EnumType<T extends EnumType<T>> {
    private String type;
    private String friendlyType;
    private String description;
    private String messageKey;

    protected EnumType() {
    }

    protected EnumType(int order, String type, String friendlyType, String description, String messageKey) {
        this.type = type;
        this.friendlyType = friendlyType;
        this.description = description;
        this.messageKey = messageKey;
    }
}
