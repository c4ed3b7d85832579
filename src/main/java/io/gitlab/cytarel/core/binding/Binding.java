/*
 * Holds one list of strings per message type. getBindingMap puts the lists into one unmodifiable
 * map, keyed by the same message type constants that EsbConfig uses, so one key reads both maps.
 */
package io.gitlab.cytarel.core.binding;

import io.gitlab.cytarel.core.util.Constants.MessageType;

import java.util.List;
import java.util.Map;

import lombok.AccessLevel;
import lombok.Builder;
import lombok.Getter;
import lombok.Value;
import lombok.experimental.NonFinal;

@Value
@Builder
public class Binding {
    private List<String> events;
    private List<String> actions;
    private List<String> notices;
    private List<String> infos;
    // lazy init
    @NonFinal
    @Getter(value = AccessLevel.NONE)
    private Map<String, List<String>> bindingMap;

    /**
     * Map.of rejects null values, so every list must be set on the builder, even as an empty list,
     * or this throws NullPointerException.
     */
    public Map<String, List<String>> getBindingMap() {
        if (bindingMap == null) {
            bindingMap = Map.of(
                    MessageType.INFO, infos,
                    MessageType.EVENT, events,
                    MessageType.ACTION, actions,
                    MessageType.NOTICE, notices
            );
        }
        return bindingMap;
    }
}
