/*
 * A Notice puts its value under the notice key, and puts its resource under the resource key when
 * the constructor is given one.
 */
package io.gitlab.cytarel.core.message;

import io.gitlab.cytarel.core.MessageVisitor;
import io.gitlab.cytarel.core.util.Constants;

import lombok.Getter;
import lombok.ToString;

@ToString(callSuper = false)
@Getter
public class Notice extends BaseMessage {
    private final String value;

    public Notice(byte[] payload, String value, String resource) {
        super(payload, resource);
        this.value = value;
        var headers = getHeaders();

        headers.put(Constants.MessageType.NOTICE, value);
        headers.put(Constants.RESOURCE, resource);
    }

    /**
     * Uses the base constructor that takes only the payload and writes no resource header, so only
     * the notice key is set.
     */
    public Notice(byte[] payload, String value) {
        super(payload);
        this.value = value;
        var headers = getHeaders();
        headers.put(Constants.MessageType.NOTICE, value);
    }

    /**
     * Hands this message to the visitor's Notice overload.
     */
    @Override
    public void sent(MessageVisitor visitor) {
        visitor.visit(this);
    }
}
