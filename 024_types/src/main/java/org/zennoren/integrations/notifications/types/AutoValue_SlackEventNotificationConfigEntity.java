/*
 * Holds an immutable Slack notification configuration with ten properties and maps each accessor
 * to a snake_case JSON key through its Jackson annotation; every property except type, a plain
 * String, is a ValueReference. Instances come only from the nested Builder. Each setter rejects
 * null, and build() refuses to construct while any property is unset, so every field of a built
 * instance is non-null. That invariant lets equals and hashCode call methods on every field
 * without null checks. toBuilder() seeds a fresh Builder with an instance's values, so a changed
 * copy can be built while the original stays as it was.
 */
package org.zennoren.integrations.notifications.types;

import com.fasterxml.jackson.annotation.JsonProperty;

import org.graylog2.contentpacks.model.entities.references.ValueReference;

final class AutoValue_SlackEventNotificationConfigEntity extends SlackEventNotificationConfigEntity {

  /**
   * Serialized as "type"; it is the only property held as a plain String rather than a
   * ValueReference.
   */
  private final String type;

  private final ValueReference color;

  private final ValueReference webhookUrl;

  private final ValueReference channel;

  private final ValueReference customMessage;

  private final ValueReference userName;

  private final ValueReference notifyChannel;

  private final ValueReference linkNames;

  private final ValueReference iconUrl;

  private final ValueReference iconEmoji;

  /**
   * Private, so within this class it is reached only from Builder.build(), which has already
   * checked that no argument is null; the constructor stores the values as given.
   */
  private AutoValue_SlackEventNotificationConfigEntity(
      String type,
      ValueReference color,
      ValueReference webhookUrl,
      ValueReference channel,
      ValueReference customMessage,
      ValueReference userName,
      ValueReference notifyChannel,
      ValueReference linkNames,
      ValueReference iconUrl,
      ValueReference iconEmoji) {
    this.type = type;
    this.color = color;
    this.webhookUrl = webhookUrl;
    this.channel = channel;
    this.customMessage = customMessage;
    this.userName = userName;
    this.notifyChannel = notifyChannel;
    this.linkNames = linkNames;
    this.iconUrl = iconUrl;
    this.iconEmoji = iconEmoji;
  }

  @JsonProperty("type")
  @Override
  public String type() {
    return type;
  }

  @JsonProperty("color")
  @Override
  public ValueReference color() {
    return color;
  }

  @JsonProperty("webhook_url")
  @Override
  public ValueReference webhookUrl() {
    return webhookUrl;
  }

  @JsonProperty("channel")
  @Override
  public ValueReference channel() {
    return channel;
  }

  @JsonProperty("custom_message")
  @Override
  public ValueReference customMessage() {
    return customMessage;
  }

  @JsonProperty("user_name")
  @Override
  public ValueReference userName() {
    return userName;
  }

  @JsonProperty("notify_channel")
  @Override
  public ValueReference notifyChannel() {
    return notifyChannel;
  }

  @JsonProperty("link_names")
  @Override
  public ValueReference linkNames() {
    return linkNames;
  }

  @JsonProperty("icon_url")
  @Override
  public ValueReference iconUrl() {
    return iconUrl;
  }

  @JsonProperty("icon_emoji")
  @Override
  public ValueReference iconEmoji() {
    return iconEmoji;
  }

  @Override
  public String toString() {
    // Lists every property by its Java name in declaration order, not by its JSON key.
    return "SlackEventNotificationConfigEntity{"
        + "type=" + type + ", "
        + "color=" + color + ", "
        + "webhookUrl=" + webhookUrl + ", "
        + "channel=" + channel + ", "
        + "customMessage=" + customMessage + ", "
        + "userName=" + userName + ", "
        + "notifyChannel=" + notifyChannel + ", "
        + "linkNames=" + linkNames + ", "
        + "iconUrl=" + iconUrl + ", "
        + "iconEmoji=" + iconEmoji
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any SlackEventNotificationConfigEntity, not only this class, and reads the other
    // side through its accessors. Two instances are therefore equal exactly when all ten
    // properties are equal by their own equals.
    if (o instanceof SlackEventNotificationConfigEntity) {
      SlackEventNotificationConfigEntity that = (SlackEventNotificationConfigEntity) o;
      return this.type.equals(that.type())
          && this.color.equals(that.color())
          && this.webhookUrl.equals(that.webhookUrl())
          && this.channel.equals(that.channel())
          && this.customMessage.equals(that.customMessage())
          && this.userName.equals(that.userName())
          && this.notifyChannel.equals(that.notifyChannel())
          && this.linkNames.equals(that.linkNames())
          && this.iconUrl.equals(that.iconUrl())
          && this.iconEmoji.equals(that.iconEmoji());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds each property's hash in declaration order: multiply the running value by 1000003, then
    // XOR in the next hash, and let int overflow wrap. After the first step h$ is 1000003 ^
    // type.hashCode(), which is multiplied by 1000003 again before color's hash goes in.
    // Reordering the steps changes every result but stays consistent with equals as long as the
    // same ten properties are used.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= type.hashCode();
    h$ *= 1000003;
    h$ ^= color.hashCode();
    h$ *= 1000003;
    h$ ^= webhookUrl.hashCode();
    h$ *= 1000003;
    h$ ^= channel.hashCode();
    h$ *= 1000003;
    h$ ^= customMessage.hashCode();
    h$ *= 1000003;
    h$ ^= userName.hashCode();
    h$ *= 1000003;
    h$ ^= notifyChannel.hashCode();
    h$ *= 1000003;
    h$ ^= linkNames.hashCode();
    h$ *= 1000003;
    h$ ^= iconUrl.hashCode();
    h$ *= 1000003;
    h$ ^= iconEmoji.hashCode();
    return h$;
  }

  @Override
  public SlackEventNotificationConfigEntity.Builder toBuilder() {
    // The new builder starts with this instance's values; because the fields are final, later
    // setter calls on it never touch this instance.
    return new AutoValue_SlackEventNotificationConfigEntity.Builder(this);
  }

  /**
   * Each field stays null until its setter runs, and build() uses that null to detect an unset
   * property.
   */
  static final class Builder extends SlackEventNotificationConfigEntity.Builder {
    private String type;
    private ValueReference color;
    private ValueReference webhookUrl;
    private ValueReference channel;
    private ValueReference customMessage;
    private ValueReference userName;
    private ValueReference notifyChannel;
    private ValueReference linkNames;
    private ValueReference iconUrl;
    private ValueReference iconEmoji;
    /**
     * Starts empty, so every property must be set before build() succeeds.
     */
    Builder() {
    }
    /**
     * Copies the source's values through its accessors without the setters' null checks; any null
     * copied here is still caught by build().
     */
    private Builder(SlackEventNotificationConfigEntity source) {
      this.type = source.type();
      this.color = source.color();
      this.webhookUrl = source.webhookUrl();
      this.channel = source.channel();
      this.customMessage = source.customMessage();
      this.userName = source.userName();
      this.notifyChannel = source.notifyChannel();
      this.linkNames = source.linkNames();
      this.iconUrl = source.iconUrl();
      this.iconEmoji = source.iconEmoji();
    }
    /**
     * Every setter throws a NullPointerException naming the property on null input, so a property
     * can be unset only if its setter was never called. Calling a setter again overwrites the
     * earlier value, and returning this allows chaining.
     */
    @Override
    public SlackEventNotificationConfigEntity.Builder type(String type) {
      if (type == null) {
        throw new NullPointerException("Null type");
      }
      this.type = type;
      return this;
    }
    @Override
    public SlackEventNotificationConfigEntity.Builder color(ValueReference color) {
      if (color == null) {
        throw new NullPointerException("Null color");
      }
      this.color = color;
      return this;
    }
    @Override
    public SlackEventNotificationConfigEntity.Builder webhookUrl(ValueReference webhookUrl) {
      if (webhookUrl == null) {
        throw new NullPointerException("Null webhookUrl");
      }
      this.webhookUrl = webhookUrl;
      return this;
    }
    @Override
    public SlackEventNotificationConfigEntity.Builder channel(ValueReference channel) {
      if (channel == null) {
        throw new NullPointerException("Null channel");
      }
      this.channel = channel;
      return this;
    }
    @Override
    public SlackEventNotificationConfigEntity.Builder customMessage(ValueReference customMessage) {
      if (customMessage == null) {
        throw new NullPointerException("Null customMessage");
      }
      this.customMessage = customMessage;
      return this;
    }
    @Override
    public SlackEventNotificationConfigEntity.Builder userName(ValueReference userName) {
      if (userName == null) {
        throw new NullPointerException("Null userName");
      }
      this.userName = userName;
      return this;
    }
    @Override
    public SlackEventNotificationConfigEntity.Builder notifyChannel(ValueReference notifyChannel) {
      if (notifyChannel == null) {
        throw new NullPointerException("Null notifyChannel");
      }
      this.notifyChannel = notifyChannel;
      return this;
    }
    @Override
    public SlackEventNotificationConfigEntity.Builder linkNames(ValueReference linkNames) {
      if (linkNames == null) {
        throw new NullPointerException("Null linkNames");
      }
      this.linkNames = linkNames;
      return this;
    }
    @Override
    public SlackEventNotificationConfigEntity.Builder iconUrl(ValueReference iconUrl) {
      if (iconUrl == null) {
        throw new NullPointerException("Null iconUrl");
      }
      this.iconUrl = iconUrl;
      return this;
    }
    @Override
    public SlackEventNotificationConfigEntity.Builder iconEmoji(ValueReference iconEmoji) {
      if (iconEmoji == null) {
        throw new NullPointerException("Null iconEmoji");
      }
      this.iconEmoji = iconEmoji;
      return this;
    }
    @Override
    public SlackEventNotificationConfigEntity build() {
      // Collects the name of every unset property, each with a leading space, so one failure
      // reports all of them. For example, with channel and iconEmoji unset the message reads
      // "Missing required properties: channel iconEmoji".
      String missing = "";
      if (type == null) {
        missing += " type";
      }
      if (color == null) {
        missing += " color";
      }
      if (webhookUrl == null) {
        missing += " webhookUrl";
      }
      if (channel == null) {
        missing += " channel";
      }
      if (customMessage == null) {
        missing += " customMessage";
      }
      if (userName == null) {
        missing += " userName";
      }
      if (notifyChannel == null) {
        missing += " notifyChannel";
      }
      if (linkNames == null) {
        missing += " linkNames";
      }
      if (iconUrl == null) {
        missing += " iconUrl";
      }
      if (iconEmoji == null) {
        missing += " iconEmoji";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Reached only when all ten fields are non-null, which is the invariant equals and hashCode
      // rely on.
      return new AutoValue_SlackEventNotificationConfigEntity(
          this.type,
          this.color,
          this.webhookUrl,
          this.channel,
          this.customMessage,
          this.userName,
          this.notifyChannel,
          this.linkNames,
          this.iconUrl,
          this.iconEmoji);
    }
  }

}
