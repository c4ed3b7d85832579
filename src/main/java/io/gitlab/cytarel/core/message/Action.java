/*
 * An Action stores a value and a resource and copies both into the inherited headers: the resource
 * under the resource key and the value under the action key.
 */
package io.gitlab.cytarel.core.message;

import io.gitlab.cytarel.core.MessageVisitor;
import io.gitlab.cytarel.core.util.Constants;

import lombok.Getter;
import lombok.ToString;

@ToString(callSuper = false)
@Getter
public class Action extends BaseMessage {
    private final String value;

    public Action(byte[] payload, String value, String resource) {
        super(payload, resource);
        this.value = value;
        var headers = getHeaders();

        headers.put(Constants.RESOURCE, resource);
        headers.put(Constants.MessageType.ACTION, value);
    }

    /**
     * Double dispatch that hands this message to the visitor's Action overload.
     */
    @Override
    public void sent(MessageVisitor visitor) {
        visitor.visit(this);
    }
}
