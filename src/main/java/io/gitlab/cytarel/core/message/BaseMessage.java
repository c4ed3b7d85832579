package io.gitlab.cytarel.core.message;

import io.gitlab.cytarel.core.MessageVisitor;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;

/**
 * A payload with the AMQP headers that each message type puts into its own map.
 */
@Getter
public abstract class BaseMessage {
    private final byte[] payload;
    private final String resource;
    private final Map<String, Object> headers = new HashMap<>();

    protected BaseMessage(byte[] payload, String resource) {
        this.payload = payload;
        this.resource = resource;
    }

    protected BaseMessage(byte[] payload) {
        this(payload, null);
    }

    public abstract void sent(MessageVisitor visitor);
}
