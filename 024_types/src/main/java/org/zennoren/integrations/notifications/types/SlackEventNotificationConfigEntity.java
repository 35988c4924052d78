/*
 * Declares an immutable value holding a notification type string and nine ValueReference settings;
 * its implementation and builder are the generated AutoValue_SlackEventNotificationConfigEntity
 * classes. builder() starts an empty builder, toBuilder() starts one filled from an existing value
 * so single settings can be changed, and build() yields a new value. The value itself is never
 * changed.
 */
package org.zennoren.integrations.notifications.types;

import org.graylog2.contentpacks.model.entities.references.ValueReference;

/**
 * The content-pack form of a Slack event notification's settings: the notification type and each
 * setting as a ValueReference. Its JSON keys come from the generated
 * AutoValue_SlackEventNotificationConfigEntity.
 */
public abstract class SlackEventNotificationConfigEntity {

  public abstract String type();

  public abstract ValueReference color();

  public abstract ValueReference webhookUrl();

  public abstract ValueReference channel();

  public abstract ValueReference customMessage();

  public abstract ValueReference userName();

  public abstract ValueReference notifyChannel();

  public abstract ValueReference linkNames();

  public abstract ValueReference iconUrl();

  public abstract ValueReference iconEmoji();

  /**
   * The returned builder is filled with this value's properties; building it unchanged gives an
   * equal value.
   */
  public abstract Builder toBuilder();

  public static Builder builder() {
    // The generated builder is the only implementation of Builder this method hands out.
    return new AutoValue_SlackEventNotificationConfigEntity.Builder();
  }

  public abstract static class Builder {
    public abstract Builder type(String type);

    public abstract Builder color(ValueReference color);

    public abstract Builder webhookUrl(ValueReference webhookUrl);

    public abstract Builder channel(ValueReference channel);

    public abstract Builder customMessage(ValueReference customMessage);

    public abstract Builder userName(ValueReference userName);

    public abstract Builder notifyChannel(ValueReference notifyChannel);

    public abstract Builder linkNames(ValueReference linkNames);

    public abstract Builder iconUrl(ValueReference iconUrl);

    public abstract Builder iconEmoji(ValueReference iconEmoji);

    public abstract SlackEventNotificationConfigEntity build();
  }
}
