/*
 * Marks a visitor whose visits send each message type.
 */
package io.gitlab.cytarel.core;

public interface MessageSender extends MessageVisitor {
    // Marker interface
}
