/*
 * Holds an immutable outgoing Slack message made of icon emoji, icon URL, username, channel, a
 * link-names flag, text and a set of Attachment values, each accessor mapped to its JSON key. The
 * nested Builder is the only path to an instance. Its setters reject null and build() fails while
 * any property is unset, so equals and hashCode use every reference field directly. This class has
 * no toBuilder(), so each message is built from an empty Builder.
 */
package org.zennoren.integrations.notifications.types;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Set;

final class AutoValue_SlackMessage extends SlackMessage {

  private final String iconEmoji;

  private final String iconUrl;

  private final String username;

  private final String channel;

  /**
   * Primitive, so a built message always carries true or false; the Builder tracks it as a Boolean
   * so it can detect that it was never set.
   */
  private final boolean linkNames;

  private final String text;

  private final Set<Attachment> attachments;

  private AutoValue_SlackMessage(
      String iconEmoji,
      String iconUrl,
      String username,
      String channel,
      boolean linkNames,
      String text,
      Set<Attachment> attachments) {
    this.iconEmoji = iconEmoji;
    this.iconUrl = iconUrl;
    this.username = username;
    this.channel = channel;
    this.linkNames = linkNames;
    this.text = text;
    this.attachments = attachments;
  }

  @JsonProperty("icon_emoji")
  @Override
  public String iconEmoji() {
    return iconEmoji;
  }

  @JsonProperty("icon_url")
  @Override
  public String iconUrl() {
    return iconUrl;
  }

  @JsonProperty("username")
  @Override
  public String username() {
    return username;
  }

  @JsonProperty("channel")
  @Override
  public String channel() {
    return channel;
  }

  @JsonProperty("link_names")
  @Override
  public boolean linkNames() {
    return linkNames;
  }

  @JsonProperty("text")
  @Override
  public String text() {
    return text;
  }

  @JsonProperty("attachments")
  @Override
  public Set<Attachment> attachments() {
    return attachments;
  }

  @Override
  public String toString() {
    return "SlackMessage{"
        + "iconEmoji=" + iconEmoji + ", "
        + "iconUrl=" + iconUrl + ", "
        + "username=" + username + ", "
        + "channel=" + channel + ", "
        + "linkNames=" + linkNames + ", "
        + "text=" + text + ", "
        + "attachments=" + attachments
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // linkNames is compared with == because it is a primitive. The attachments are compared by
    // Set.equals, so their order does not affect equality.
    if (o instanceof SlackMessage) {
      SlackMessage that = (SlackMessage) o;
      return this.iconEmoji.equals(that.iconEmoji())
          && this.iconUrl.equals(that.iconUrl())
          && this.username.equals(that.username())
          && this.channel.equals(that.channel())
          && this.linkNames == that.linkNames()
          && this.text.equals(that.text())
          && this.attachments.equals(that.attachments());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= iconEmoji.hashCode();
    h$ *= 1000003;
    h$ ^= iconUrl.hashCode();
    h$ *= 1000003;
    h$ ^= username.hashCode();
    h$ *= 1000003;
    h$ ^= channel.hashCode();
    h$ *= 1000003;
    // A boolean adds the same constants Boolean.hashCode uses: 1231 for true and 1237 for false.
    h$ ^= linkNames ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= text.hashCode();
    h$ *= 1000003;
    h$ ^= attachments.hashCode();
    return h$;
  }

  static final class Builder extends SlackMessage.Builder {
    private String iconEmoji;
    private String iconUrl;
    private String username;
    private String channel;
    /**
     * Boxed so that null can mean the setter was never called; build() checks this before the
     * value is unboxed into the constructor.
     */
    private Boolean linkNames;
    private String text;
    private Set<Attachment> attachments;
    @Override
    public SlackMessage.Builder iconEmoji(String iconEmoji) {
      if (iconEmoji == null) {
        throw new NullPointerException("Null iconEmoji");
      }
      this.iconEmoji = iconEmoji;
      return this;
    }
    @Override
    public SlackMessage.Builder iconUrl(String iconUrl) {
      if (iconUrl == null) {
        throw new NullPointerException("Null iconUrl");
      }
      this.iconUrl = iconUrl;
      return this;
    }
    @Override
    public SlackMessage.Builder username(String username) {
      if (username == null) {
        throw new NullPointerException("Null username");
      }
      this.username = username;
      return this;
    }
    @Override
    public SlackMessage.Builder channel(String channel) {
      if (channel == null) {
        throw new NullPointerException("Null channel");
      }
      this.channel = channel;
      return this;
    }
    /**
     * Needs no null check because the primitive parameter cannot be null; the value is boxed on
     * assignment.
     */
    @Override
    public SlackMessage.Builder linkNames(boolean linkNames) {
      this.linkNames = linkNames;
      return this;
    }
    @Override
    public SlackMessage.Builder text(String text) {
      if (text == null) {
        throw new NullPointerException("Null text");
      }
      this.text = text;
      return this;
    }
    @Override
    public SlackMessage.Builder attachments(Set<Attachment> attachments) {
      if (attachments == null) {
        throw new NullPointerException("Null attachments");
      }
      this.attachments = attachments;
      return this;
    }
    @Override
    public SlackMessage build() {
      // Reports every unset property at once. For example, a Builder with only text set fails with
      // "Missing required properties: iconEmoji iconUrl username channel linkNames attachments".
      String missing = "";
      if (iconEmoji == null) {
        missing += " iconEmoji";
      }
      if (iconUrl == null) {
        missing += " iconUrl";
      }
      if (username == null) {
        missing += " username";
      }
      if (channel == null) {
        missing += " channel";
      }
      if (linkNames == null) {
        missing += " linkNames";
      }
      if (text == null) {
        missing += " text";
      }
      if (attachments == null) {
        missing += " attachments";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // this.linkNames is unboxed here, which cannot fail because the null check above has already
      // passed.
      return new AutoValue_SlackMessage(
          this.iconEmoji,
          this.iconUrl,
          this.username,
          this.channel,
          this.linkNames,
          this.text,
          this.attachments);
    }
  }

}
