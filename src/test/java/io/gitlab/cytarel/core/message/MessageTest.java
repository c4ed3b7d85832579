/*
 * Checks the headers each message type puts on itself and that sent hands each message to the
 * visit method for its own type.
 */
package io.gitlab.cytarel.core.message;

import static org.junit.jupiter.api.Assertions.assertEquals;

import io.gitlab.cytarel.core.MessageVisitor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class MessageTest {
    private final byte[] payload = {1};

    @Test
    void eachMessageSetsItsHeaders() {
        // Event adds its name and, from the EventType, a state: FAILURE gives "failure".
        assertEquals(Map.of("resource", "srv", "event", "created", "state", "failure"),
                new Event(EventType.FAILURE, payload, "created", "srv").getHeaders());
        assertEquals(Map.of("resource", "srv", "action", "restart"),
                new Action(payload, "restart", "srv").getHeaders());
        // Info carries its resource twice, under "resource" and under "info".
        assertEquals(Map.of("resource", "srv", "info", "srv"), new Info(payload, "srv").getHeaders());
        assertEquals(Map.of("resource", "srv", "notice", "down"),
                new Notice(payload, "down", "srv").getHeaders());
        // Without a resource, Notice sets no "resource" header at all rather than one with a null
        // value.
        assertEquals(Map.of("notice", "down"), new Notice(payload, "down").getHeaders());
    }

    @Test
    void sentReachesTheVisitOfItsOwnType() {
        var visited = new ArrayList<String>();
        var visitor = new MessageVisitor() {
            public void visit(Event event) {
                visited.add("event");
            }

            public void visit(Info info) {
                visited.add("info");
            }

            public void visit(Notice notice) {
                visited.add("notice");
            }

            public void visit(Action action) {
                visited.add("action");
            }
        };
        List<BaseMessage> messages = List.of(new Event(EventType.SUCCESS, payload, "e", "srv"),
                new Action(payload, "a", "srv"), new Info(payload, "srv"), new Notice(payload, "n"));
        messages.forEach(message -> message.sent(visitor));
        // The recorded order follows the list, so each message reached the visit of its own type,
        // not a shared one.
        assertEquals(List.of("event", "action", "info", "notice"), visited);
    }
}
