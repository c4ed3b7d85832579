/*
 * Declares one visit overload per message type; each message's sent method calls the overload that
 * matches its runtime class.
 */
package io.gitlab.cytarel.core;

import io.gitlab.cytarel.core.message.Action;
import io.gitlab.cytarel.core.message.Event;
import io.gitlab.cytarel.core.message.Info;
import io.gitlab.cytarel.core.message.Notice;

public interface MessageVisitor {
    void visit(Event event);

    void visit(Info info);

    void visit(Notice notice);

    void visit(Action action);
}
