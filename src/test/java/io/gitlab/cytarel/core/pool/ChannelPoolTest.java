/*
 * Tests ChannelPool against a live broker: lending and return, replacement of a closed channel,
 * and wrapping of errors thrown by the consumer.
 */
package io.gitlab.cytarel.core.pool;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;

import io.gitlab.cytarel.core.util.ThrowingConsumer;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ChannelPoolTest {
  private static Connection connection;
  private final ChannelPool pool = new ChannelPool(connection);
  private final AtomicReference<Channel> lent = new AtomicReference<>();

  @BeforeAll
  static void connect() throws Exception {
    var factory = new ConnectionFactory();
    factory.setHost(System.getenv().getOrDefault("RABBITMQ_HOST", "localhost"));
    factory.setPort(Integer.parseInt(System.getenv().getOrDefault("RABBITMQ_PORT", "5672")));
    connection = factory.newConnection();
  }

  @AfterAll
  static void disconnect() throws Exception {
    connection.close();
  }

  @Test
  void lendsAnOpenChannelAndTakesItBack() {
    pool.withChannel(channel -> {
      assertTrue(channel.isOpen());
      lent.set(channel);
    });
    // Nothing stays borrowed once withChannel returns.
    assertEquals(0, pool.getNumActive());
    // The second loan gets the same channel, so the first was kept as idle, not destroyed.
    pool.withChannel(channel -> assertSame(lent.get(), channel));
  }

  @Test
  void dropsAChannelThatWasClosed() {
    pool.withChannelTrowing(channel -> {
      lent.set(channel);
      channel.close();
    });
    // The closed channel fails the factory's open check, so the pool hands out a different, open
    // one.
    pool.withChannel(channel -> {
      assertNotSame(lent.get(), channel);
      assertTrue(channel.isOpen());
    });
  }

  @Test
  void wrapsConsumerErrorsAndStillTakesTheChannelBack() {
    var failure = new IllegalStateException("boom");
    var thrown = assertThrows(RuntimeException.class, () -> pool.withChannel(channel -> {
      throw failure;
    }));
    // withChannel wraps the consumer's exception in a RuntimeException, keeping the original as
    // its cause.
    assertSame(failure, thrown.getCause());
    assertEquals(0, pool.getNumActive());
    // One idle channel shows the channel went back to the pool despite the failure.
    assertEquals(1, pool.getNumIdle());
  }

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
