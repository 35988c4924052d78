package software.amazon.awssdk.services.securityagent.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;

import software.amazon.awssdk.annotations.Mutable;
import software.amazon.awssdk.annotations.NotThreadSafe;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Metadata for a Confluence document.
 */
public final class ConfluenceDocumentMetadata implements SdkPojo, Serializable, ToCopyableBuilder<ConfluenceDocumentMetadata.Builder, ConfluenceDocumentMetadata> {
  /**
   * locationName is the key in the payload, and memberName is the key for getValueForField and the
   * name map. Renaming either breaks the match with the wire form or with lookups.
   */
  private static final SdkField<String> NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("name")
      .getter(getter(ConfluenceDocumentMetadata::name)).setter(setter(Builder::name))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("name").build()).build();

  private static final SdkField<String> PROVIDER_RESOURCE_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
      .memberName("providerResourceId").getter(getter(ConfluenceDocumentMetadata::providerResourceId))
      .setter(setter(Builder::providerResourceId))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("providerResourceId").build()).build();

  private static final SdkField<String> SPACE_KEY_FIELD = SdkField.<String> builder(MarshallingType.STRING)
      .memberName("spaceKey").getter(getter(ConfluenceDocumentMetadata::spaceKey))
      .setter(setter(Builder::spaceKey))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("spaceKey").build()).build();

  private static final SdkField<String> PAGE_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
      .memberName("pageId").getter(getter(ConfluenceDocumentMetadata::pageId)).setter(setter(Builder::pageId))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("pageId").build()).build();

  private static final SdkField<String> TITLE_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("title")
      .getter(getter(ConfluenceDocumentMetadata::title)).setter(setter(Builder::title))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("title").build()).build();

  private static final SdkField<String> SPACE_TITLE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
      .memberName("spaceTitle").getter(getter(ConfluenceDocumentMetadata::spaceTitle))
      .setter(setter(Builder::spaceTitle))
      .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("spaceTitle").build()).build();

  /**
   * Every field must appear here exactly once, because a field left out is neither written to nor
   * read from the payload. The list is unmodifiable, so callers of sdkFields() cannot change it.
   */
  private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(NAME_FIELD,
      PROVIDER_RESOURCE_ID_FIELD, SPACE_KEY_FIELD, PAGE_ID_FIELD, TITLE_FIELD, SPACE_TITLE_FIELD));

  /**
   * Must stay below the six field constants. Static initializers run in source order, so moving
   * this line up would fill the map with null fields.
   */
  private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

  /**
   * Changing this value makes instances serialized earlier fail to deserialize.
   */
  private static final long serialVersionUID = 1L;

  private final String name;

  private final String providerResourceId;

  private final String spaceKey;

  private final String pageId;

  private final String title;

  private final String spaceTitle;

  /**
   * Nothing is validated, so any field may be null and unset values stay null. Strings are
   * immutable, so later builder changes never reach this object.
   */
  private ConfluenceDocumentMetadata(BuilderImpl builder) {
    this.name = builder.name;
    this.providerResourceId = builder.providerResourceId;
    this.spaceKey = builder.spaceKey;
    this.pageId = builder.pageId;
    this.title = builder.title;
    this.spaceTitle = builder.spaceTitle;
  }

  /**
   * <p>
   * The name of the document.
   * </p>
   * 
   * @return The name of the document.
   */

  public final String name() {
    return name;
  }

  /**
   * <p>
   * The provider resource ID for the document.
   * </p>
   * 
   * @return The provider resource ID for the document.
   */

  public final String providerResourceId() {
    return providerResourceId;
  }

  /**
   * <p>
   * The key of the Confluence space the document belongs to.
   * </p>
   * 
   * @return The key of the Confluence space the document belongs to.
   */

  public final String spaceKey() {
    return spaceKey;
  }

  /**
   * <p>
   * The unique identifier of the Confluence page.
   * </p>
   * 
   * @return The unique identifier of the Confluence page.
   */

  public final String pageId() {
    return pageId;
  }

  /**
   * <p>
   * The descriptive title of the document.
   * </p>
   * 
   * @return The descriptive title of the document.
   */

  public final String title() {
    return title;
  }

  /**
   * <p>
   * The title of the Confluence space the document belongs to.
   * </p>
   * 
   * @return The title of the Confluence space the document belongs to.
   */

  public final String spaceTitle() {
    return spaceTitle;
  }

  @Override
  public Builder toBuilder() {
    // The builder starts with this object's values, and editing it never changes this instance.
    return new BuilderImpl(this);
  }

  public static Builder builder() {
    return new BuilderImpl();
  }

  /**
   * This returns the concrete builder type, whose get/set pairs give a bean-style view of the
   * properties.
   */
  public static Class<? extends Builder> serializableBuilderClass() {
    return BuilderImpl.class;
  }

  @Override
  public final int hashCode() {
    // This hash covers the same six fields that equals compares, so equal objects hash alike, and
    // a null field adds 0. With every field null the result is 31^6 = 887503681.
    int hashCode = 1;
    hashCode = 31 * hashCode + Objects.hashCode(name());
    hashCode = 31 * hashCode + Objects.hashCode(providerResourceId());
    hashCode = 31 * hashCode + Objects.hashCode(spaceKey());
    hashCode = 31 * hashCode + Objects.hashCode(pageId());
    hashCode = 31 * hashCode + Objects.hashCode(title());
    hashCode = 31 * hashCode + Objects.hashCode(spaceTitle());
    return hashCode;
  }

  @Override
  public final boolean equals(Object obj) {
    // Equality is field by field over all six properties, and a null field equals only null.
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
    // The class is final, so instanceof admits only this exact type and equality stays symmetric.
    if (!(obj instanceof ConfluenceDocumentMetadata)) {
      return false;
    }
    ConfluenceDocumentMetadata other = (ConfluenceDocumentMetadata) obj;
    return Objects.equals(name(), other.name()) && Objects.equals(providerResourceId(), other.providerResourceId())
        && Objects.equals(spaceKey(), other.spaceKey()) && Objects.equals(pageId(), other.pageId())
        && Objects.equals(title(), other.title()) && Objects.equals(spaceTitle(), other.spaceTitle());
  }

  @Override
  public final String toString() {
    return ToString.builder("ConfluenceDocumentMetadata").add("Name", name()).add("ProviderResourceId", providerResourceId())
        .add("SpaceKey", spaceKey()).add("PageId", pageId()).add("Title", title()).add("SpaceTitle", spaceTitle()).build();
  }

  /**
   * Keys are the member names such as "spaceKey", not the toString labels such as "SpaceKey". An
   * unknown name and an unset value both give an empty Optional. A non-null value with a clazz
   * that String cannot be cast to throws ClassCastException.
   */
  public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
    switch (fieldName) {
    case "name":
      return Optional.ofNullable(clazz.cast(name()));
    case "providerResourceId":
      return Optional.ofNullable(clazz.cast(providerResourceId()));
    case "spaceKey":
      return Optional.ofNullable(clazz.cast(spaceKey()));
    case "pageId":
      return Optional.ofNullable(clazz.cast(pageId()));
    case "title":
      return Optional.ofNullable(clazz.cast(title()));
    case "spaceTitle":
      return Optional.ofNullable(clazz.cast(spaceTitle()));
    default:
      return Optional.empty();
    }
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
    map.put("name", NAME_FIELD);
    map.put("providerResourceId", PROVIDER_RESOURCE_ID_FIELD);
    map.put("spaceKey", SPACE_KEY_FIELD);
    map.put("pageId", PAGE_ID_FIELD);
    map.put("title", TITLE_FIELD);
    map.put("spaceTitle", SPACE_TITLE_FIELD);
    return Collections.unmodifiableMap(map);
  }

  /**
   * This throws ClassCastException if handed anything but a ConfluenceDocumentMetadata.
   */
  private static <T> Function<Object, T> getter(Function<ConfluenceDocumentMetadata, T> g) {
    return obj -> g.apply((ConfluenceDocumentMetadata) obj);
  }

  /**
   * Setters target the Builder rather than the model, because the model's fields are final and
   * values are filled in before build().
   */
  private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
    return (obj, val) -> s.accept((Builder) obj, val);
  }

  /**
   * Builders are mutable and not thread-safe, so share one across threads only with outside
   * locking.
   */
  @Mutable
  @NotThreadSafe
  public interface Builder extends SdkPojo, CopyableBuilder<Builder, ConfluenceDocumentMetadata> {
    /**
     * <p>
     * The name of the document.
     * </p>
     * 
     * @param name
     *        The name of the document.
     * @return Returns a reference to this object so that method calls can be chained together.
     */

    Builder name(String name);

    /**
     * <p>
     * The provider resource ID for the document.
     * </p>
     * 
     * @param providerResourceId
     *        The provider resource ID for the document.
     * @return Returns a reference to this object so that method calls can be chained together.
     */

    Builder providerResourceId(String providerResourceId);

    /**
     * <p>
     * The key of the Confluence space the document belongs to.
     * </p>
     * 
     * @param spaceKey
     *        The key of the Confluence space the document belongs to.
     * @return Returns a reference to this object so that method calls can be chained together.
     */

    Builder spaceKey(String spaceKey);

    /**
     * <p>
     * The unique identifier of the Confluence page.
     * </p>
     * 
     * @param pageId
     *        The unique identifier of the Confluence page.
     * @return Returns a reference to this object so that method calls can be chained together.
     */

    Builder pageId(String pageId);

    /**
     * <p>
     * The descriptive title of the document.
     * </p>
     * 
     * @param title
     *        The descriptive title of the document.
     * @return Returns a reference to this object so that method calls can be chained together.
     */

    Builder title(String title);

    /**
     * <p>
     * The title of the Confluence space the document belongs to.
     * </p>
     * 
     * @param spaceTitle
     *        The title of the Confluence space the document belongs to.
     * @return Returns a reference to this object so that method calls can be chained together.
     */

    Builder spaceTitle(String spaceTitle);
  }

  /**
   * Each property has a fluent setter and a get/set pair, and both write the same field.
   */
  static final class BuilderImpl implements Builder {
    private String name;

    private String providerResourceId;

    private String spaceKey;

    private String pageId;

    private String title;

    private String spaceTitle;

    private BuilderImpl() {
    }

    private BuilderImpl(ConfluenceDocumentMetadata model) {
      name(model.name);
      providerResourceId(model.providerResourceId);
      spaceKey(model.spaceKey);
      pageId(model.pageId);
      title(model.title);
      spaceTitle(model.spaceTitle);
    }

    public final String getName() {
      return name;
    }

    public final void setName(String name) {
      this.name = name;
    }

    @Override
    public final Builder name(String name) {
      this.name = name;
      return this;
    }

    public final String getProviderResourceId() {
      return providerResourceId;
    }

    public final void setProviderResourceId(String providerResourceId) {
      this.providerResourceId = providerResourceId;
    }

    @Override
    public final Builder providerResourceId(String providerResourceId) {
      this.providerResourceId = providerResourceId;
      return this;
    }

    public final String getSpaceKey() {
      return spaceKey;
    }

    public final void setSpaceKey(String spaceKey) {
      this.spaceKey = spaceKey;
    }

    @Override
    public final Builder spaceKey(String spaceKey) {
      this.spaceKey = spaceKey;
      return this;
    }

    public final String getPageId() {
      return pageId;
    }

    public final void setPageId(String pageId) {
      this.pageId = pageId;
    }

    @Override
    public final Builder pageId(String pageId) {
      this.pageId = pageId;
      return this;
    }

    public final String getTitle() {
      return title;
    }

    public final void setTitle(String title) {
      this.title = title;
    }

    @Override
    public final Builder title(String title) {
      this.title = title;
      return this;
    }

    public final String getSpaceTitle() {
      return spaceTitle;
    }

    public final void setSpaceTitle(String spaceTitle) {
      this.spaceTitle = spaceTitle;
    }

    @Override
    public final Builder spaceTitle(String spaceTitle) {
      this.spaceTitle = spaceTitle;
      return this;
    }

    @Override
    public ConfluenceDocumentMetadata build() {
      // Each call makes a new instance from the current values, so the builder can be reused and
      // later edits leave earlier results unchanged.
      return new ConfluenceDocumentMetadata(this);
    }

    /**
     * The builder exposes the same field list as the model so the SdkField setters can fill it one
     * field at a time.
     */
    @Override
    public List<SdkField<?>> sdkFields() {
      return SDK_FIELDS;
    }

    @Override
    public Map<String, SdkField<?>> sdkFieldNameToField() {
      return SDK_NAME_TO_FIELD;
    }
  }
}
