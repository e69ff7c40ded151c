// Stand-in for the platform's common library (io.lanrara.common), which cannot be had here.
package io.lanrara.common.extension;

import lombok.Data;

@Data
public class ExtensionResultHolder<T> {
    private T result;
}
