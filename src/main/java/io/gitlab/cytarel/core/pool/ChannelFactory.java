/*
 * Builds the RabbitMQ channels a commons-pool2 pool lends out, all on the one connection given at
 * construction; the pool calls it to make, check and discard channels, and being open is the only
 * test for reuse.
 */
package io.gitlab.cytarel.core.pool;

import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;

import lombok.RequiredArgsConstructor;

import org.apache.commons.pool2.BasePooledObjectFactory;
import org.apache.commons.pool2.PooledObject;
import org.apache.commons.pool2.impl.DefaultPooledObject;

/**
 * Creates the pool's channels on one connection; a channel that is no longer open is dropped.
 */
@RequiredArgsConstructor
public class ChannelFactory extends BasePooledObjectFactory<Channel> {
  private final Connection connection;

  @Override
  public Channel create() throws Exception {
    return connection.createChannel();
  }

  @Override
  public PooledObject<Channel> wrap(Channel channel) {
    return new DefaultPooledObject<>(channel);
  }

  @Override
  public boolean validateObject(PooledObject<Channel> pooled) {
    return pooled.getObject().isOpen();
  }

  @Override
  public void destroyObject(PooledObject<Channel> pooled) throws Exception {
    // Closing an already closed channel throws in the RabbitMQ client, so only open ones are
    // closed.
    if (pooled.getObject().isOpen()) {
      pooled.getObject().close();
    }
  }
}
