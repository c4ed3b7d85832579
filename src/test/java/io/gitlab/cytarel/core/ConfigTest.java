/*
 * Checks how EsbConfig and Binding expose their per-type values as maps keyed by the MessageType
 * constants.
 */
package io.gitlab.cytarel.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import io.gitlab.cytarel.core.binding.Binding;
import io.gitlab.cytarel.core.util.Constants.MessageType;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ConfigTest {
  @Test
  void exchangeMapGivesEachTypesExchange() {
    var config = EsbConfig.builder()
        .infoExchange("i").eventExchange("e").actionExchange("a").noticeExchange("n").build();
    // Each of the four types maps to the exchange name set for it.
    assertEquals(Map.of(MessageType.INFO, "i", MessageType.EVENT, "e",
        MessageType.ACTION, "a", MessageType.NOTICE, "n"), config.getExchangeMap());
  }

  @Test
  void unsetExchangeThrowsOnFirstCall() {
    var config = EsbConfig.builder().infoExchange("i").build();
    // Building with three exchanges unset succeeds; the failure shows up only when the map is
    // asked for.
    assertThrows(NullPointerException.class, config::getExchangeMap);
  }

  @Test
  void bindingMapGivesEachTypesList() {
    var binding = Binding.builder().infos(List.of("i")).events(List.of("e"))
        .actions(List.of("a")).notices(List.of()).build();
    // An empty notice list still appears as its own key, not left out.
    assertEquals(Map.of(MessageType.INFO, List.of("i"), MessageType.EVENT, List.of("e"),
        MessageType.ACTION, List.of("a"), MessageType.NOTICE, List.of()), binding.getBindingMap());
  }
}
