package io.gitlab.cytarel.core.util;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class ThrowingConsumerTest {
  @Test
  void uncheckedWrapsACheckedException() {
    var failure = new IOException("io");
    var thrown = assertThrows(RuntimeException.class,
        () -> ThrowingConsumer.unchecked(value -> {
          throw failure;
        }).accept("value"));
    assertSame(failure, thrown.getCause());
  }
}
