/*
 * Pairs an exchange name with a map of header names to values.
 */
package io.gitlab.cytarel.core.binding;

import java.util.Map;

public record ParsedBinding(String exchange, Map<String, String> headers) {
}
