/*
 * Lends RabbitMQ channels from one connection to callbacks and returns each channel to the pool
 * afterwards. The pool validates channels when they are borrowed and when they are returned.
 */
package io.gitlab.cytarel.core.pool;

import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;

import io.gitlab.cytarel.core.util.ThrowingConsumer;

import java.util.function.Consumer;

import lombok.SneakyThrows;

import org.apache.commons.pool2.impl.GenericObjectPool;

public class ChannelPool extends GenericObjectPool<Channel> {
  public ChannelPool(Connection connection) {
    super(new ChannelFactory(connection));
    setTestOnReturn(true);
    setTestOnBorrow(true);
  }

  public void withChannel(Consumer<Channel> consumer) {
    withChannelTrowing(consumer::accept);
  }

  @SneakyThrows
  public void withChannelTrowing(ThrowingConsumer<Channel, Exception> consumer) {
    Channel object = borrowObject();
    try {
      consumer.accept(object);
    } catch (Exception e) {
      throw new RuntimeException(e);
    } finally {
      returnObject(object);
    }
  }
}
