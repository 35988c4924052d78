package software.amazon.awssdk.services.marketplacediscovery.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

import software.amazon.awssdk.annotations.Mutable;
import software.amazon.awssdk.annotations.NotThreadSafe;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * A union of an embedded image or an embedded video. Which member is set is recorded in type,
 * which the builder derives from the setter calls rather than the payload shape.
 */
public final class PromotionalMedia implements SdkPojo, Serializable, ToCopyableBuilder<PromotionalMedia.Builder, PromotionalMedia> {
  private static final SdkField<PromotionalEmbeddedImage> EMBEDDED_IMAGE_FIELD = SdkField
      .<PromotionalEmbeddedImage> builder(MarshallingType.SDK_POJO).memberName("embeddedImage")
      .getter(getter(PromotionalMedia::embeddedImage)).setter(setter(Builder::embeddedImage))
      .constructor(PromotionalEmbeddedImage::builder)
      .traits(
          LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("embeddedImage").build()).build();

  private static final SdkField<PromotionalEmbeddedVideo> EMBEDDED_VIDEO_FIELD = SdkField
      .<PromotionalEmbeddedVideo> builder(MarshallingType.SDK_POJO).memberName("embeddedVideo")
      .getter(getter(PromotionalMedia::embeddedVideo)).setter(setter(Builder::embeddedVideo))
      .constructor(PromotionalEmbeddedVideo::builder)
      .traits(
          LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("embeddedVideo").build()).build();

  /**
   * The order here is the order in which the fields are marshalled and listed. SDK_NAME_TO_FIELD
   * must hold the same entries.
   */
  private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(EMBEDDED_IMAGE_FIELD,
      EMBEDDED_VIDEO_FIELD));

  /**
   * This must stay after the field constants, because static initialisers run in source order.
   * Placed earlier, the map would hold nulls.
   */
  private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

  private static final long serialVersionUID = 1L;

  private final PromotionalEmbeddedImage embeddedImage;

  private final PromotionalEmbeddedVideo embeddedVideo;

  /**
   * type is absent from hashCode, equals and toString. Two instances are equal whenever their
   * members are equal, whatever type holds.
   */
  private final Type type;

  private PromotionalMedia(BuilderImpl builder) {
    this.embeddedImage = builder.embeddedImage;
    this.embeddedVideo = builder.embeddedVideo;
    this.type = builder.type;
  }

  public final PromotionalEmbeddedImage embeddedImage() {
    return embeddedImage;
  }

  public final PromotionalEmbeddedVideo embeddedVideo() {
    return embeddedVideo;
  }

  @Override
  public Builder toBuilder() {
    return new BuilderImpl(this);
  }

  public static Builder builder() {
    return new BuilderImpl();
  }

  public static Class<? extends Builder> serializableBuilderClass() {
    return BuilderImpl.class;
  }

  @Override
  public final int hashCode() {
    int hashCode = 1;
    hashCode = 31 * hashCode + Objects.hashCode(embeddedImage());
    hashCode = 31 * hashCode + Objects.hashCode(embeddedVideo());
    return hashCode;
  }

  @Override
  public final boolean equals(Object obj) {
    return equalsBySdkFields(obj);
  }

  @Override
  public final boolean equalsBySdkFields(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (!(obj instanceof PromotionalMedia)) {
      return false;
    }
    PromotionalMedia other = (PromotionalMedia) obj;
    // Only the two members are compared. Type follows from them when built through the fluent
    // setters.
    return Objects.equals(embeddedImage(), other.embeddedImage()) && Objects.equals(embeddedVideo(), other.embeddedVideo());
  }

  /**
   * Returns a string representation of this object.
   */
  @Override
  public final String toString() {
    return ToString.builder("PromotionalMedia").add("EmbeddedImage", embeddedImage()).add("EmbeddedVideo", embeddedVideo())
        .build();
  }

  /**
   * Lookup uses the wire member names, with a lower-case first letter. Unknown names give an empty
   * Optional. A clazz that does not match the member type throws ClassCastException.
   */
  public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
    switch (fieldName) {
      case "embeddedImage":
        return Optional.ofNullable(clazz.cast(embeddedImage()));
      case "embeddedVideo":
        return Optional.ofNullable(clazz.cast(embeddedVideo()));
      default:
        return Optional.empty();
    }
  }

  /**
   * Create an instance of this class with {@link #embeddedImage()} initialized to the given value.
   *
   * <p>
   * An embedded image for promotional purposes.
   *
   * @param embeddedImage
   *        An embedded image for promotional purposes.
   * @return An instance of this class.
   */
  public static PromotionalMedia fromEmbeddedImage(PromotionalEmbeddedImage embeddedImage) {
    // The result has exactly one member set, so type() reports EMBEDDED_IMAGE unless the argument
    // is null.
    return builder().embeddedImage(embeddedImage).build();
  }

  /**
   * Create an instance of this class with {@link #embeddedImage()} initialized to the given value.
   *
   * <p>
   * An embedded image for promotional purposes.
   *
   * @param embeddedImage
   *        An embedded image for promotional purposes.
   * @return An instance of this class.
   */
  public static PromotionalMedia fromEmbeddedImage(Consumer<PromotionalEmbeddedImage.Builder> embeddedImage) {
    return fromEmbeddedImage(PromotionalEmbeddedImage.builder().applyMutation(embeddedImage).build());
  }

  /**
   * Create an instance of this class with {@link #embeddedVideo()} initialized to the given value.
   *
   * <p>
   * An embedded video for promotional purposes.
   *
   * @param embeddedVideo
   *        An embedded video for promotional purposes.
   * @return An instance of this class.
   */
  public static PromotionalMedia fromEmbeddedVideo(PromotionalEmbeddedVideo embeddedVideo) {
    // The result has exactly one member set, so type() reports EMBEDDED_VIDEO unless the argument
    // is null.
    return builder().embeddedVideo(embeddedVideo).build();
  }

  /**
   * Create an instance of this class with {@link #embeddedVideo()} initialized to the given value.
   *
   * <p>
   * An embedded video for promotional purposes.
   *
   * @param embeddedVideo
   *        An embedded video for promotional purposes.
   * @return An instance of this class.
   */
  public static PromotionalMedia fromEmbeddedVideo(Consumer<PromotionalEmbeddedVideo.Builder> embeddedVideo) {
    return fromEmbeddedVideo(PromotionalEmbeddedVideo.builder().applyMutation(embeddedVideo).build());
  }

  public Type type() {
    return type;
  }

  @Override
  public final List<SdkField<?>> sdkFields() {
    return SDK_FIELDS;
  }

  @Override
  public final Map<String, SdkField<?>> sdkFieldNameToField() {
    return SDK_NAME_TO_FIELD;
  }

  private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
    Map<String, SdkField<?>> map = new HashMap<>();
    map.put("embeddedImage", EMBEDDED_IMAGE_FIELD);
    map.put("embeddedVideo", EMBEDDED_VIDEO_FIELD);
    return Collections.unmodifiableMap(map);
  }

  /**
   * This adapts a typed accessor to the untyped form SdkField expects. A wrong object type fails
   * with ClassCastException.
   */
  private static <T> Function<Object, T> getter(Function<PromotionalMedia, T> g) {
    return obj -> g.apply((PromotionalMedia) obj);
  }

  private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
    return (obj, val) -> s.accept((Builder) obj, val);
  }

  @Mutable
  @NotThreadSafe
  public interface Builder extends SdkPojo, CopyableBuilder<Builder, PromotionalMedia> {
    /**
     * An embedded image for promotional purposes.
     *
     * @param embeddedImage
     *        An embedded image for promotional purposes.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder embeddedImage(PromotionalEmbeddedImage embeddedImage);

    /**
     * An embedded image for promotional purposes.
     *
     * <p>
     * This is a convenience method that creates an instance of the {@link PromotionalEmbeddedImage.Builder} avoiding
     * the need to create one manually via {@link PromotionalEmbeddedImage#builder()}.
     *
     * <p>
     * When the {@link Consumer} completes, {@link PromotionalEmbeddedImage.Builder#build()} is called immediately and
     * its result is passed to {@link #embeddedImage(PromotionalEmbeddedImage)}.
     *
     * @param embeddedImage
     *        a consumer that will call methods on {@link PromotionalEmbeddedImage.Builder}
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see #embeddedImage(PromotionalEmbeddedImage)
     */
    default Builder embeddedImage(Consumer<PromotionalEmbeddedImage.Builder> embeddedImage) {
      return embeddedImage(PromotionalEmbeddedImage.builder().applyMutation(embeddedImage).build());
    }

    /**
     * An embedded video for promotional purposes.
     *
     * @param embeddedVideo
     *        An embedded video for promotional purposes.
     * @return Returns a reference to this object so that method calls can be chained together.
     */
    Builder embeddedVideo(PromotionalEmbeddedVideo embeddedVideo);

    /**
     * An embedded video for promotional purposes.
     *
     * <p>
     * This is a convenience method that creates an instance of the {@link PromotionalEmbeddedVideo.Builder} avoiding the
     * need to create one manually via {@link PromotionalEmbeddedVideo#builder()}.
     *
     * <p>
     * When the {@link Consumer} completes, {@link PromotionalEmbeddedVideo.Builder#build()} is called immediately and
     * its result is passed to {@link #embeddedVideo(PromotionalEmbeddedVideo)}.
     *
     * @param embeddedVideo
     *        a consumer that will call methods on {@link PromotionalEmbeddedVideo.Builder}
     * @return Returns a reference to this object so that method calls can be chained together.
     * @see #embeddedVideo(PromotionalEmbeddedVideo)
     */
    default Builder embeddedVideo(Consumer<PromotionalEmbeddedVideo.Builder> embeddedVideo) {
      return embeddedVideo(PromotionalEmbeddedVideo.builder().applyMutation(embeddedVideo).build());
    }
  }

  static final class BuilderImpl implements Builder {
    private PromotionalEmbeddedImage embeddedImage;

    private PromotionalEmbeddedVideo embeddedVideo;

    /**
     * A fresh builder with nothing set reports UNKNOWN_TO_SDK_VERSION, the same as when every
     * member has been cleared.
     */
    private Type type = Type.UNKNOWN_TO_SDK_VERSION;

    private Set<Type> setTypes = EnumSet.noneOf(Type.class);

    private BuilderImpl() {
    }

    /**
     * Copying goes through the fluent setters so that setTypes and type are rebuilt from the
     * copied members rather than taken from model.type.
     */
    private BuilderImpl(PromotionalMedia model) {
      embeddedImage(model.embeddedImage);
      embeddedVideo(model.embeddedVideo);
    }

    /**
     * This returns a new builder from the stored value, so edits to it do not flow back unless it
     * is set again.
     */
    public final PromotionalEmbeddedImage.Builder getEmbeddedImage() {
      return embeddedImage != null ? embeddedImage.toBuilder() : null;
    }

    /**
     * This bean-style setter builds the given builder at once, so later changes to that builder do
     * not reach this object.
     */
    public final void setEmbeddedImage(PromotionalEmbeddedImage.BuilderImpl embeddedImage) {
      Object oldValue = this.embeddedImage;
      this.embeddedImage = embeddedImage != null ? embeddedImage.build() : null;
      handleUnionValueChange(Type.EMBEDDED_IMAGE, oldValue, this.embeddedImage);
    }

    @Override
    public final Builder embeddedImage(PromotionalEmbeddedImage embeddedImage) {
      Object oldValue = this.embeddedImage;
      this.embeddedImage = embeddedImage;
      handleUnionValueChange(Type.EMBEDDED_IMAGE, oldValue, this.embeddedImage);
      return this;
    }

    public final PromotionalEmbeddedVideo.Builder getEmbeddedVideo() {
      return embeddedVideo != null ? embeddedVideo.toBuilder() : null;
    }

    public final void setEmbeddedVideo(PromotionalEmbeddedVideo.BuilderImpl embeddedVideo) {
      Object oldValue = this.embeddedVideo;
      this.embeddedVideo = embeddedVideo != null ? embeddedVideo.build() : null;
      handleUnionValueChange(Type.EMBEDDED_VIDEO, oldValue, this.embeddedVideo);
    }

    @Override
    public final Builder embeddedVideo(PromotionalEmbeddedVideo embeddedVideo) {
      Object oldValue = this.embeddedVideo;
      this.embeddedVideo = embeddedVideo;
      handleUnionValueChange(Type.EMBEDDED_VIDEO, oldValue, this.embeddedVideo);
      return this;
    }

    @Override
    public PromotionalMedia build() {
      return new PromotionalMedia(this);
    }

    @Override
    public List<SdkField<?>> sdkFields() {
      return SDK_FIELDS;
    }

    @Override
    public Map<String, SdkField<?>> sdkFieldNameToField() {
      return SDK_NAME_TO_FIELD;
    }

    /**
     * Tracks which union members hold a value and derives type from them. One member set gives
     * that member, none gives UNKNOWN_TO_SDK_VERSION, and two or more give null.
     */
    private final void handleUnionValueChange(Type type, Object oldValue, Object newValue) {
      // An early return when the member already matches type, or when the same reference is set
      // again, leaves setTypes and type as they are.
      if (this.type == type || oldValue == newValue) {
        return;
      }
      // A null value or an auto-constructed empty list or map counts as unset, so the member
      // leaves setTypes.
      if (newValue == null || newValue instanceof SdkAutoConstructList || newValue instanceof SdkAutoConstructMap) {
        setTypes.remove(type);
      } else {
        // The member joins setTypes only when it moves from unset to set. Replacing one value with
        // another changes nothing.
        if (oldValue == null || oldValue instanceof SdkAutoConstructList || oldValue instanceof SdkAutoConstructMap) {
          setTypes.add(type);
        }
      }
      // For example, setting an image then a video leaves two entries and type becomes null.
      // Clearing the video afterward returns it to EMBEDDED_IMAGE.
      if (setTypes.size() == 1)
        this.type = setTypes.iterator().next();
      else if (setTypes.isEmpty())
        this.type = Type.UNKNOWN_TO_SDK_VERSION;
      else
        this.type = null;
    }
  }

  public enum Type {
    EMBEDDED_IMAGE,
    EMBEDDED_VIDEO,
    UNKNOWN_TO_SDK_VERSION
  }
}
