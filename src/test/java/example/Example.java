/*
 * Runs an end-to-end demonstration against a RabbitMQ broker: it turns a Binding into one
 * headers-exchange binding per listed value, binds a temporary queue with them, publishes eight
 * messages through a visitor that picks each type's exchange, then drains and prints the queue.
 * One ChannelPool on one connection serves setup, publishing and reading, in that order.
 */
package example;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.BuiltinExchangeType;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.GetResponse;

import io.gitlab.cytarel.core.EsbConfig;
import io.gitlab.cytarel.core.MessageSender;
import io.gitlab.cytarel.core.binding.Binding;
import io.gitlab.cytarel.core.binding.ParsedBinding;
import io.gitlab.cytarel.core.message.Action;
import io.gitlab.cytarel.core.message.BaseMessage;
import io.gitlab.cytarel.core.message.Event;
import io.gitlab.cytarel.core.message.EventType;
import io.gitlab.cytarel.core.message.Info;
import io.gitlab.cytarel.core.message.Notice;
import io.gitlab.cytarel.core.pool.ChannelPool;
import io.gitlab.cytarel.core.util.Constants.MessageType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Binds a queue to the four exchanges as a Binding says, sends matching and other messages,
 * and prints what the queue received. Arguments: [host [port]].
 */
public class Example {
  private static final String QUEUE = "cytarel.example";

  public static void main(String[] args) throws Exception {
    // Host and port come from the arguments first, then the environment, then localhost:5672; a
    // non-numeric port makes Integer.valueOf throw.
    var config = EsbConfig.builder()
        .infoExchange("cytarel.info").eventExchange("cytarel.event")
        .actionExchange("cytarel.action").noticeExchange("cytarel.notice")
        .host(args.length > 0 ? args[0] : System.getenv().getOrDefault("RABBITMQ_HOST", "localhost"))
        .port(Integer.valueOf(args.length > 1 ? args[1] : System.getenv().getOrDefault("RABBITMQ_PORT", "5672")))
        .build();
    var binding = Binding.builder().events(List.of("created")).actions(List.of("restart"))
        .notices(List.of("maintenance")).infos(List.of("server-1")).build();

    var parsed = new ArrayList<ParsedBinding>();
    // Each listed value becomes its own binding whose single header maps its type to that value,
    // so the four one-item lists yield four bindings, e.g. the event list gives one on
    // cytarel.event matching "created".
    binding.getBindingMap().forEach((type, values) -> values.forEach(value ->
        parsed.add(new ParsedBinding(config.getExchangeMap().get(type), Map.of(type, value)))));

    var factory = new ConnectionFactory();
    factory.setHost(config.getHost());
    factory.setPort(config.getPort());
    try (var connection = factory.newConnection()) {
      var pool = new ChannelPool(connection);
      pool.withChannelTrowing(channel -> {
        for (var exchange : config.getExchangeMap().values()) {
          // A headers exchange ignores the routing key, which is why every publish and bind here
          // uses an empty one.
          channel.exchangeDeclare(exchange, BuiltinExchangeType.HEADERS);
        }
        // Non-durable, exclusive and auto-deleted, so the queue disappears when the connection
        // closes at the end of the try block.
        channel.queueDeclare(QUEUE, false, true, true, null);
        for (var bound : parsed) {
          channel.queueBind(QUEUE, bound.exchange(), "", new HashMap<>(bound.headers()));
        }
      });

      var sender = new MessageSender() {
        public void visit(Event event) {
          publish(MessageType.EVENT, event);
        }

        public void visit(Info info) {
          publish(MessageType.INFO, info);
        }

        public void visit(Notice notice) {
          publish(MessageType.NOTICE, notice);
        }

        public void visit(Action action) {
          publish(MessageType.ACTION, action);
        }

        private void publish(String type, BaseMessage message) {
          var properties = new AMQP.BasicProperties.Builder().headers(message.getHeaders()).build();
          pool.withChannelTrowing(channel -> {
            // Confirm mode lets waitForConfirmsOrDie block up to five seconds and throw if the
            // broker rejects or does not confirm the publish, so a failed send stops the run.
            channel.confirmSelect();
            channel.basicPublish(config.getExchangeMap().get(type), "", properties, message.getPayload());
            channel.waitForConfirmsOrDie(5000);
          });
        }
      };
      // Payloads say whether a message should reach the queue; each binding sits on one exchange,
      // so Notice "outage" for server-1 does not match the server-1 binding on the info exchange.
      byte[] bound = "bound".getBytes(UTF_8), other = "not bound".getBytes(UTF_8);
      List.of(
          new Event(EventType.SUCCESS, bound, "created", "server-1"),
          new Event(EventType.FAILURE, other, "deleted", "server-1"),
          new Action(bound, "restart", "server-2"),
          new Action(other, "stop", "server-1"),
          new Notice(bound, "maintenance"),
          new Notice(other, "outage", "server-1"),
          new Info(bound, "server-1"),
          new Info(other, "server-2")
      ).forEach(message -> message.sent(sender));

      pool.withChannelTrowing(channel -> {
        GetResponse response;
        // With auto-acknowledge each basicGet removes the message it returns, and null means the
        // queue is empty, ending the loop.
        while ((response = channel.basicGet(QUEUE, true)) != null) {
          System.out.println(response.getProps().getHeaders() + " " + new String(response.getBody(), UTF_8));
        }
      });
    }
  }
}
