// Stand-in for the platform's common library (io.lanrara.common), which cannot be had here.
package io.lanrara.common.extension;

public enum ExtensionResultStatusType {
    HANDLED, NOT_HANDLED
}
