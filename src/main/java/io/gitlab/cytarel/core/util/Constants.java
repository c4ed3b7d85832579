/*
 * Shared string constants for resource and state keys, success and failure outcomes, and message
 * type labels.
 */
package io.gitlab.cytarel.core.util;

import lombok.experimental.UtilityClass;

@UtilityClass
public class Constants {
  public static final String RESOURCE = "resource";
  public static final String STATE = "state";

  public static final String SUCCESS = "success";
  public static final String FAILURE = "failure";

  /**
   * Labels that name the kind of a message.
   */
  @UtilityClass
  public static class MessageType {
    public static final String INFO = "info";
    public static final String ACTION = "action";
    public static final String NOTICE = "notice";
    public static final String EVENT = "event";
  }
}
