/*
 * Holds an immutable Slack message attachment with four String properties (fallback, text, pretext
 * and color), serialized under keys of the same names. Its Builder rejects null in each setter and
 * refuses to build while any property is unset, so equals and hashCode use every field without
 * null checks. toBuilder() seeds a new Builder from an existing attachment so that a changed copy
 * can be derived.
 */
package org.zennoren.integrations.notifications.types;

import com.fasterxml.jackson.annotation.JsonProperty;

import org.zennoren.integrations.notifications.types.SlackMessage.Attachment;

final class AutoValue_SlackMessage_Attachment extends Attachment {

  private final String fallback;

  private final String text;

  private final String pretext;

  private final String color;

  private AutoValue_SlackMessage_Attachment(
      String fallback,
      String text,
      String pretext,
      String color) {
    this.fallback = fallback;
    this.text = text;
    this.pretext = pretext;
    this.color = color;
  }

  @JsonProperty("fallback")
  @Override
  public String fallback() {
    return fallback;
  }

  @JsonProperty("text")
  @Override
  public String text() {
    return text;
  }

  @JsonProperty("pretext")
  @Override
  public String pretext() {
    return pretext;
  }

  @JsonProperty("color")
  @Override
  public String color() {
    return color;
  }

  @Override
  public String toString() {
    return "Attachment{"
        + "fallback=" + fallback + ", "
        + "text=" + text + ", "
        + "pretext=" + pretext + ", "
        + "color=" + color
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any Attachment through its accessors. Because SlackMessage holds its attachments in
    // a Set, this equals together with hashCode decides which attachments count as duplicates
    // there.
    if (o instanceof Attachment) {
      Attachment that = (Attachment) o;
      return this.fallback.equals(that.fallback())
          && this.text.equals(that.text())
          && this.pretext.equals(that.pretext())
          && this.color.equals(that.color());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-by-1000003-then-XOR fold as the other types, over the four fields in
    // declaration order.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= fallback.hashCode();
    h$ *= 1000003;
    h$ ^= text.hashCode();
    h$ *= 1000003;
    h$ ^= pretext.hashCode();
    h$ *= 1000003;
    h$ ^= color.hashCode();
    return h$;
  }

  @Override
  public Attachment.Builder toBuilder() {
    // The copy goes through the private source constructor below, so the new builder starts fully
    // populated. build() then succeeds at once, because any setter given null throws instead of
    // storing it.
    return new AutoValue_SlackMessage_Attachment.Builder(this);
  }

  static final class Builder extends Attachment.Builder {
    private String fallback;
    private String text;
    private String pretext;
    private String color;
    Builder() {
    }
    private Builder(Attachment source) {
      this.fallback = source.fallback();
      this.text = source.text();
      this.pretext = source.pretext();
      this.color = source.color();
    }
    @Override
    public Attachment.Builder fallback(String fallback) {
      if (fallback == null) {
        throw new NullPointerException("Null fallback");
      }
      this.fallback = fallback;
      return this;
    }
    @Override
    public Attachment.Builder text(String text) {
      if (text == null) {
        throw new NullPointerException("Null text");
      }
      this.text = text;
      return this;
    }
    @Override
    public Attachment.Builder pretext(String pretext) {
      if (pretext == null) {
        throw new NullPointerException("Null pretext");
      }
      this.pretext = pretext;
      return this;
    }
    @Override
    public Attachment.Builder color(String color) {
      if (color == null) {
        throw new NullPointerException("Null color");
      }
      this.color = color;
      return this;
    }
    @Override
    public Attachment build() {
      // Reports every unset property at once. For example, a Builder with only color set fails
      // with "Missing required properties: fallback text pretext".
      String missing = "";
      if (fallback == null) {
        missing += " fallback";
      }
      if (text == null) {
        missing += " text";
      }
      if (pretext == null) {
        missing += " pretext";
      }
      if (color == null) {
        missing += " color";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_SlackMessage_Attachment(
          this.fallback,
          this.text,
          this.pretext,
          this.color);
    }
  }

}
