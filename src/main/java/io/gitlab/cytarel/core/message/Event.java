/*
 * An Event adds an event type to its value and resource and writes all three into the inherited
 * headers, with the type stored as its getValue result under the state key.
 */
package io.gitlab.cytarel.core.message;

import io.gitlab.cytarel.core.MessageVisitor;
import io.gitlab.cytarel.core.util.Constants;

import lombok.Getter;
import lombok.ToString;

@ToString(callSuper = false)
@Getter
public class Event extends BaseMessage {
    private final EventType type;
    private final String value;

    public Event(EventType type, byte[] payload, String value, String resource) {
        super(payload, resource);
        this.type = type;
        this.value = value;
        var headers = getHeaders();
        headers.put(Constants.RESOURCE, resource);
        headers.put(Constants.MessageType.EVENT, value);
        // A null type throws NullPointerException here, after the fields and the first two headers
        // are already set.
        headers.put(Constants.STATE, type.getValue());
    }

    @Override
    public void sent(MessageVisitor visitor) {
        visitor.visit(this);
    }
}
