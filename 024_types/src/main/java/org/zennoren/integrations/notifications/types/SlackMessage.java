/*
 * Models a Slack webhook post as an immutable value. SlackMessage.builder() collects the icons,
 * user name, channel, link-names flag, text and a set of Attachment values, and each attachment is
 * built with Attachment.builder(). Attachment also has toBuilder() for copying one with changed
 * fields; SlackMessage has no such method.
 */
package org.zennoren.integrations.notifications.types;

import java.util.Set;

/**
 * A message as posted to a Slack webhook; its JSON form comes from the @JsonProperty names of the
 * generated AutoValue_SlackMessage.
 */
public abstract class SlackMessage {

  public abstract String iconEmoji();

  public abstract String iconUrl();

  public abstract String username();

  public abstract String channel();

  /**
   * A primitive boolean, so it is never null, but it must still be set before build().
   */
  public abstract boolean linkNames();

  public abstract String text();

  /**
   * Being a Set, it holds no two equal attachments.
   */
  public abstract Set<Attachment> attachments();

  public static Builder builder() {
    return new AutoValue_SlackMessage.Builder();
  }

  public abstract static class Builder {
    public abstract Builder iconEmoji(String iconEmoji);

    public abstract Builder iconUrl(String iconUrl);

    public abstract Builder username(String username);

    public abstract Builder channel(String channel);

    public abstract Builder linkNames(boolean linkNames);

    public abstract Builder text(String text);

    public abstract Builder attachments(Set<Attachment> attachments);

    /**
     * When properties are unset, build() throws IllegalStateException naming each of them, e.g.
     * "Missing required properties: iconUrl text attachments".
     */
    public abstract SlackMessage build();
  }

  /**
   * One attachment of a message.
   */
  public abstract static class Attachment {

    public abstract String fallback();

    public abstract String text();

    public abstract String pretext();

    public abstract String color();

    /**
     * The returned builder is filled from this attachment, so changing one field yields a new
     * attachment.
     */
    public abstract Builder toBuilder();

    public static Builder builder() {
      return new AutoValue_SlackMessage_Attachment.Builder();
    }

    public abstract static class Builder {
      public abstract Builder fallback(String fallback);

      public abstract Builder text(String text);

      public abstract Builder pretext(String pretext);

      public abstract Builder color(String color);

      public abstract Attachment build();
    }
  }
}
