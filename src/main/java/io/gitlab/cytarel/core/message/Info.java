/*
 * An Info carries only a payload and a resource. The resource goes into the headers twice, under
 * the resource key and under the info key.
 */
package io.gitlab.cytarel.core.message;

import io.gitlab.cytarel.core.MessageVisitor;
import io.gitlab.cytarel.core.util.Constants;

import lombok.ToString;

@ToString(callSuper = false)
public class Info extends BaseMessage {

    public Info(byte[] payload, String resource) {
        super(payload, resource);

        var headers = getHeaders();
        headers.put(Constants.RESOURCE, resource);
        headers.put(Constants.MessageType.INFO, resource);
    }

    /**
     * Hands this message to the visitor's Info overload.
     */
    @Override
    public void sent(MessageVisitor visitor) {
        visitor.visit(this);
    }
}
