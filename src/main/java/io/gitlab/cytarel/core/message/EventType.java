/*
 * Names the two outcomes an event can carry, each tied to its string constant.
 */
package io.gitlab.cytarel.core.message;

import io.gitlab.cytarel.core.util.Constants;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public enum EventType {
    SUCCESS(Constants.SUCCESS),
    FAILURE(Constants.FAILURE);

    private final String value;
}
