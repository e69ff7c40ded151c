// Stand-in for the platform's common library (io.lanrara.common), which cannot be had here.
package io.lanrara.common.extension;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

/**
 * Asks its handlers in priority order until one has handled the call.
 */
public class ExtensionManager<T> {
    private record Entry<T>(T handler, int priority) {
    }

    private final List<Entry<T>> handlers = new ArrayList<>();

    public void registerHandler(T handler, int priority) {
        handlers.add(new Entry<>(handler, priority));
        handlers.sort(Comparator.comparingInt(Entry::priority));
    }

    public ExtensionResultStatusType execute(Function<T, ExtensionResultStatusType> call) {
        for (Entry<T> entry : handlers) {
            if (call.apply(entry.handler()) == ExtensionResultStatusType.HANDLED) {
                return ExtensionResultStatusType.HANDLED;
            }
        }
        return ExtensionResultStatusType.NOT_HANDLED;
    }
}
