/*
 * Holds the broker host, port and one exchange name for each message type, all set through the
 * Lombok builder. getExchangeMap joins the four exchange names into a map keyed by message type,
 * builds it on the first call and then keeps it.
 */
package io.gitlab.cytarel.core;

import io.gitlab.cytarel.core.util.Constants.MessageType;

import java.util.Map;

import lombok.AccessLevel;
import lombok.Builder;
import lombok.Getter;
import lombok.Value;
import lombok.experimental.NonFinal;

@Value
@Builder
public class EsbConfig {
    private String infoExchange;
    private String eventExchange;
    private String actionExchange;
    private String noticeExchange;
    private String host;
    private Integer port;
    // lazy init
    @NonFinal
    @Getter(value = AccessLevel.NONE)
    private Map<String, String> exchangeMap;

    /**
     * Map.of throws NullPointerException on any null value, so all four exchange names must be set
     * on the builder before this is called.
     */
    public Map<String, String> getExchangeMap() {
        if (exchangeMap == null) {
            exchangeMap = Map.of(
                    MessageType.INFO, infoExchange,
                    MessageType.EVENT, eventExchange,
                    MessageType.ACTION, actionExchange,
                    MessageType.NOTICE, noticeExchange
            );
        }
        return exchangeMap;
    }
}
