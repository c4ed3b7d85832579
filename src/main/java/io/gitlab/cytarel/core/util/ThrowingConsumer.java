/*
 * A consumer whose accept may throw. The unchecked method adapts it to a plain Consumer by
 * wrapping any Throwable, including errors, in a RuntimeException.
 */
package io.gitlab.cytarel.core.util;

import java.util.function.Consumer;

public interface ThrowingConsumer<T, E extends Throwable> {
  void accept(T t) throws E;

  static <T> Consumer<T> unchecked(ThrowingConsumer<? super T, ?> function) {
    return t -> {
      try {
        function.accept(t);
      } catch (Throwable e) {
        throw new RuntimeException(e);
      }
    };
  }
}
