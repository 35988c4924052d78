package org.galrarel.versioned.persist.tx.local;

import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import jakarta.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;
import org.galrarel.versioned.persist.tx.TxConnectionConfig;

@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "LocalTxConnectionConfig", generator = "Immutables")
@Immutable
public final class ImmutableLocalTxConnectionConfig
    implements LocalTxConnectionConfig {

  private final @Nullable String catalog;
  private final @Nullable String schema;
  private final @Nullable String jdbcUrl;
  private final @Nullable String jdbcUser;
  private final @Nullable String jdbcPass;
  private final int poolMinSize;
  private final int poolMaxSize;
  private final int poolInitialSize;
  private final int poolAcquisitionTimeoutSeconds;
  private final int poolConnectionLifetimeMinutes;
  private final String poolTransactionIsolation;

  private ImmutableLocalTxConnectionConfig(Builder builder) {
    this.catalog = builder.catalog;
    this.schema = builder.schema;
    this.jdbcUrl = builder.jdbcUrl;
    this.jdbcUser = builder.jdbcUser;
    this.jdbcPass = builder.jdbcPass;
    if (builder.poolMinSizeIsSet()) {
      initShim.poolMinSize(builder.poolMinSize);
    }
    if (builder.poolMaxSizeIsSet()) {
      initShim.poolMaxSize(builder.poolMaxSize);
    }
    if (builder.poolInitialSizeIsSet()) {
      initShim.poolInitialSize(builder.poolInitialSize);
    }
    if (builder.poolAcquisitionTimeoutSecondsIsSet()) {
      initShim.poolAcquisitionTimeoutSeconds(builder.poolAcquisitionTimeoutSeconds);
    }
    if (builder.poolConnectionLifetimeMinutesIsSet()) {
      initShim.poolConnectionLifetimeMinutes(builder.poolConnectionLifetimeMinutes);
    }
    if (builder.poolTransactionIsolation != null) {
      initShim.poolTransactionIsolation(builder.poolTransactionIsolation);
    }
    this.poolMinSize = initShim.getPoolMinSize();
    this.poolMaxSize = initShim.getPoolMaxSize();
    this.poolInitialSize = initShim.getPoolInitialSize();
    this.poolAcquisitionTimeoutSeconds = initShim.getPoolAcquisitionTimeoutSeconds();
    this.poolConnectionLifetimeMinutes = initShim.getPoolConnectionLifetimeMinutes();
    this.poolTransactionIsolation = initShim.getPoolTransactionIsolation();
    this.initShim = null;
  }

  private ImmutableLocalTxConnectionConfig(
      @Nullable String catalog,
      @Nullable String schema,
      @Nullable String jdbcUrl,
      @Nullable String jdbcUser,
      @Nullable String jdbcPass,
      int poolMinSize,
      int poolMaxSize,
      int poolInitialSize,
      int poolAcquisitionTimeoutSeconds,
      int poolConnectionLifetimeMinutes,
      String poolTransactionIsolation) {
    this.catalog = catalog;
    this.schema = schema;
    this.jdbcUrl = jdbcUrl;
    this.jdbcUser = jdbcUser;
    this.jdbcPass = jdbcPass;
    this.poolMinSize = poolMinSize;
    this.poolMaxSize = poolMaxSize;
    this.poolInitialSize = poolInitialSize;
    this.poolAcquisitionTimeoutSeconds = poolAcquisitionTimeoutSeconds;
    this.poolConnectionLifetimeMinutes = poolConnectionLifetimeMinutes;
    this.poolTransactionIsolation = poolTransactionIsolation;
    this.initShim = null;
  }

  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;
  private transient volatile InitShim initShim = new InitShim();

  @Generated(from = "LocalTxConnectionConfig", generator = "Immutables")
  private final class InitShim {
    private byte poolMinSizeBuildStage = STAGE_UNINITIALIZED;
    private int poolMinSize;

    int getPoolMinSize() {
      if (poolMinSizeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (poolMinSizeBuildStage == STAGE_UNINITIALIZED) {
        poolMinSizeBuildStage = STAGE_INITIALIZING;
        this.poolMinSize = ImmutableLocalTxConnectionConfig.this.getPoolMinSizeInitialize();
        poolMinSizeBuildStage = STAGE_INITIALIZED;
      }
      return this.poolMinSize;
    }

    void poolMinSize(int poolMinSize) {
      this.poolMinSize = poolMinSize;
      poolMinSizeBuildStage = STAGE_INITIALIZED;
    }

    private byte poolMaxSizeBuildStage = STAGE_UNINITIALIZED;
    private int poolMaxSize;

    int getPoolMaxSize() {
      if (poolMaxSizeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (poolMaxSizeBuildStage == STAGE_UNINITIALIZED) {
        poolMaxSizeBuildStage = STAGE_INITIALIZING;
        this.poolMaxSize = ImmutableLocalTxConnectionConfig.this.getPoolMaxSizeInitialize();
        poolMaxSizeBuildStage = STAGE_INITIALIZED;
      }
      return this.poolMaxSize;
    }

    void poolMaxSize(int poolMaxSize) {
      this.poolMaxSize = poolMaxSize;
      poolMaxSizeBuildStage = STAGE_INITIALIZED;
    }

    private byte poolInitialSizeBuildStage = STAGE_UNINITIALIZED;
    private int poolInitialSize;

    int getPoolInitialSize() {
      if (poolInitialSizeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (poolInitialSizeBuildStage == STAGE_UNINITIALIZED) {
        poolInitialSizeBuildStage = STAGE_INITIALIZING;
        this.poolInitialSize = ImmutableLocalTxConnectionConfig.this.getPoolInitialSizeInitialize();
        poolInitialSizeBuildStage = STAGE_INITIALIZED;
      }
      return this.poolInitialSize;
    }

    void poolInitialSize(int poolInitialSize) {
      this.poolInitialSize = poolInitialSize;
      poolInitialSizeBuildStage = STAGE_INITIALIZED;
    }

    private byte poolAcquisitionTimeoutSecondsBuildStage = STAGE_UNINITIALIZED;
    private int poolAcquisitionTimeoutSeconds;

    int getPoolAcquisitionTimeoutSeconds() {
      if (poolAcquisitionTimeoutSecondsBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (poolAcquisitionTimeoutSecondsBuildStage == STAGE_UNINITIALIZED) {
        poolAcquisitionTimeoutSecondsBuildStage = STAGE_INITIALIZING;
        this.poolAcquisitionTimeoutSeconds = ImmutableLocalTxConnectionConfig.this.getPoolAcquisitionTimeoutSecondsInitialize();
        poolAcquisitionTimeoutSecondsBuildStage = STAGE_INITIALIZED;
      }
      return this.poolAcquisitionTimeoutSeconds;
    }

    void poolAcquisitionTimeoutSeconds(int poolAcquisitionTimeoutSeconds) {
      this.poolAcquisitionTimeoutSeconds = poolAcquisitionTimeoutSeconds;
      poolAcquisitionTimeoutSecondsBuildStage = STAGE_INITIALIZED;
    }

    private byte poolConnectionLifetimeMinutesBuildStage = STAGE_UNINITIALIZED;
    private int poolConnectionLifetimeMinutes;

    int getPoolConnectionLifetimeMinutes() {
      if (poolConnectionLifetimeMinutesBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (poolConnectionLifetimeMinutesBuildStage == STAGE_UNINITIALIZED) {
        poolConnectionLifetimeMinutesBuildStage = STAGE_INITIALIZING;
        this.poolConnectionLifetimeMinutes = ImmutableLocalTxConnectionConfig.this.getPoolConnectionLifetimeMinutesInitialize();
        poolConnectionLifetimeMinutesBuildStage = STAGE_INITIALIZED;
      }
      return this.poolConnectionLifetimeMinutes;
    }

    void poolConnectionLifetimeMinutes(int poolConnectionLifetimeMinutes) {
      this.poolConnectionLifetimeMinutes = poolConnectionLifetimeMinutes;
      poolConnectionLifetimeMinutesBuildStage = STAGE_INITIALIZED;
    }

    private byte poolTransactionIsolationBuildStage = STAGE_UNINITIALIZED;
    private String poolTransactionIsolation;

    String getPoolTransactionIsolation() {
      if (poolTransactionIsolationBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (poolTransactionIsolationBuildStage == STAGE_UNINITIALIZED) {
        poolTransactionIsolationBuildStage = STAGE_INITIALIZING;
        this.poolTransactionIsolation = Objects.requireNonNull(ImmutableLocalTxConnectionConfig.this.getPoolTransactionIsolationInitialize(), "poolTransactionIsolation");
        poolTransactionIsolationBuildStage = STAGE_INITIALIZED;
      }
      return this.poolTransactionIsolation;
    }

    void poolTransactionIsolation(String poolTransactionIsolation) {
      this.poolTransactionIsolation = poolTransactionIsolation;
      poolTransactionIsolationBuildStage = STAGE_INITIALIZED;
    }

    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (poolMinSizeBuildStage == STAGE_INITIALIZING) attributes.add("poolMinSize");
      if (poolMaxSizeBuildStage == STAGE_INITIALIZING) attributes.add("poolMaxSize");
      if (poolInitialSizeBuildStage == STAGE_INITIALIZING) attributes.add("poolInitialSize");
      if (poolAcquisitionTimeoutSecondsBuildStage == STAGE_INITIALIZING) attributes.add("poolAcquisitionTimeoutSeconds");
      if (poolConnectionLifetimeMinutesBuildStage == STAGE_INITIALIZING) attributes.add("poolConnectionLifetimeMinutes");
      if (poolTransactionIsolationBuildStage == STAGE_INITIALIZING) attributes.add("poolTransactionIsolation");
      return "Cannot build LocalTxConnectionConfig, attribute initializers form cycle " + attributes;
    }
  }

  private int getPoolMinSizeInitialize() {
    return LocalTxConnectionConfig.super.getPoolMinSize();
  }

  private int getPoolMaxSizeInitialize() {
    return LocalTxConnectionConfig.super.getPoolMaxSize();
  }

  private int getPoolInitialSizeInitialize() {
    return LocalTxConnectionConfig.super.getPoolInitialSize();
  }

  private int getPoolAcquisitionTimeoutSecondsInitialize() {
    return LocalTxConnectionConfig.super.getPoolAcquisitionTimeoutSeconds();
  }

  private int getPoolConnectionLifetimeMinutesInitialize() {
    return LocalTxConnectionConfig.super.getPoolConnectionLifetimeMinutes();
  }

  private String getPoolTransactionIsolationInitialize() {
    return LocalTxConnectionConfig.super.getPoolTransactionIsolation();
  }

  /**
   * 
   * @return The value of the {@code catalog} attribute
   */
  @Override
  public @Nullable String getCatalog() {
    return catalog;
  }

  /**
   * 
   * @return The value of the {@code schema} attribute
   */
  @Override
  public @Nullable String getSchema() {
    return schema;
  }

  /**
   * 
   * @return The value of the {@code jdbcUrl} attribute
   */
  @Override
  public @Nullable String getJdbcUrl() {
    return jdbcUrl;
  }

  /**
   * 
   * @return The value of the {@code jdbcUser} attribute
   */
  @Override
  public @Nullable String getJdbcUser() {
    return jdbcUser;
  }

  /**
   * 
   * @return The value of the {@code jdbcPass} attribute
   */
  @Override
  public @Nullable String getJdbcPass() {
    return jdbcPass;
  }

  /**
   * The minimum pool size.
   * @return The value of the {@code poolMinSize} attribute
   */
  @Override
  public int getPoolMinSize() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getPoolMinSize()
        : this.poolMinSize;
  }

  /**
   * The maximum pool size.
   * @return The value of the {@code poolMaxSize} attribute
   */
  @Override
  public int getPoolMaxSize() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getPoolMaxSize()
        : this.poolMaxSize;
  }

  /**
   * The initial pool size.
   * @return The value of the {@code poolInitialSize} attribute
   */
  @Override
  public int getPoolInitialSize() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getPoolInitialSize()
        : this.poolInitialSize;
  }

  /**
   * The amount of time (in seconds) to wait before timing out when acquiring a connection from the pool.
   * @return The value of the {@code poolAcquisitionTimeoutSeconds} attribute
   */
  @Override
  public int getPoolAcquisitionTimeoutSeconds() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getPoolAcquisitionTimeoutSeconds()
        : this.poolAcquisitionTimeoutSeconds;
  }

  /**
   * The maximum lifetime of a connection in the pool (in minutes).
   * @return The value of the {@code poolConnectionLifetimeMinutes} attribute
   */
  @Override
  public int getPoolConnectionLifetimeMinutes() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getPoolConnectionLifetimeMinutes()
        : this.poolConnectionLifetimeMinutes;
  }

  /**
   * Returns the transaction isolation level to use within the transaction of a connection.
   * @return The value of the {@code poolTransactionIsolation} attribute
   */
  @Override
  public String getPoolTransactionIsolation() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getPoolTransactionIsolation()
        : this.poolTransactionIsolation;
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link LocalTxConnectionConfig#getCatalog() catalog} attribute.
   * @param value The value for catalog
   * @return A modified copy of {@code this} object
   */
  @Override
  public final ImmutableLocalTxConnectionConfig withCatalog(@Nullable String value) {
    if (Objects.equals(this.catalog, value)) return this;
    return new ImmutableLocalTxConnectionConfig(
        value,
        this.schema,
        this.jdbcUrl,
        this.jdbcUser,
        this.jdbcPass,
        this.poolMinSize,
        this.poolMaxSize,
        this.poolInitialSize,
        this.poolAcquisitionTimeoutSeconds,
        this.poolConnectionLifetimeMinutes,
        this.poolTransactionIsolation);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link LocalTxConnectionConfig#getSchema() schema} attribute.
   * @param value The value for schema
   * @return A modified copy of {@code this} object
   */
  @Override
  public final ImmutableLocalTxConnectionConfig withSchema(@Nullable String value) {
    if (Objects.equals(this.schema, value)) return this;
    return new ImmutableLocalTxConnectionConfig(
        this.catalog,
        value,
        this.jdbcUrl,
        this.jdbcUser,
        this.jdbcPass,
        this.poolMinSize,
        this.poolMaxSize,
        this.poolInitialSize,
        this.poolAcquisitionTimeoutSeconds,
        this.poolConnectionLifetimeMinutes,
        this.poolTransactionIsolation);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link LocalTxConnectionConfig#getJdbcUrl() jdbcUrl} attribute.
   * @param value The value for jdbcUrl
   * @return A modified copy of {@code this} object
   */
  @Override
  public final ImmutableLocalTxConnectionConfig withJdbcUrl(@Nullable String value) {
    if (Objects.equals(this.jdbcUrl, value)) return this;
    return new ImmutableLocalTxConnectionConfig(
        this.catalog,
        this.schema,
        value,
        this.jdbcUser,
        this.jdbcPass,
        this.poolMinSize,
        this.poolMaxSize,
        this.poolInitialSize,
        this.poolAcquisitionTimeoutSeconds,
        this.poolConnectionLifetimeMinutes,
        this.poolTransactionIsolation);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link LocalTxConnectionConfig#getJdbcUser() jdbcUser} attribute.
   * @param value The value for jdbcUser
   * @return A modified copy of {@code this} object
   */
  @Override
  public final ImmutableLocalTxConnectionConfig withJdbcUser(@Nullable String value) {
    if (Objects.equals(this.jdbcUser, value)) return this;
    return new ImmutableLocalTxConnectionConfig(
        this.catalog,
        this.schema,
        this.jdbcUrl,
        value,
        this.jdbcPass,
        this.poolMinSize,
        this.poolMaxSize,
        this.poolInitialSize,
        this.poolAcquisitionTimeoutSeconds,
        this.poolConnectionLifetimeMinutes,
        this.poolTransactionIsolation);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link LocalTxConnectionConfig#getJdbcPass() jdbcPass} attribute.
   * @param value The value for jdbcPass
   * @return A modified copy of {@code this} object
   */
  @Override
  public final ImmutableLocalTxConnectionConfig withJdbcPass(@Nullable String value) {
    if (Objects.equals(this.jdbcPass, value)) return this;
    return new ImmutableLocalTxConnectionConfig(
        this.catalog,
        this.schema,
        this.jdbcUrl,
        this.jdbcUser,
        value,
        this.poolMinSize,
        this.poolMaxSize,
        this.poolInitialSize,
        this.poolAcquisitionTimeoutSeconds,
        this.poolConnectionLifetimeMinutes,
        this.poolTransactionIsolation);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LocalTxConnectionConfig#getPoolMinSize() poolMinSize} attribute.
   * A value strict bits equality used to compare attribute values.
   * @param value A new value for poolMinSize
   * @return A modified copy of the {@code this} object
   */
  @Override
  public final ImmutableLocalTxConnectionConfig withPoolMinSize(int value) {
    if (this.poolMinSize == value) return this;
    return new ImmutableLocalTxConnectionConfig(
        this.catalog,
        this.schema,
        this.jdbcUrl,
        this.jdbcUser,
        this.jdbcPass,
        value,
        this.poolMaxSize,
        this.poolInitialSize,
        this.poolAcquisitionTimeoutSeconds,
        this.poolConnectionLifetimeMinutes,
        this.poolTransactionIsolation);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LocalTxConnectionConfig#getPoolMaxSize() poolMaxSize} attribute.
   * A value strict bits equality used to compare attribute values.
   * @param value A new value for poolMaxSize
   * @return A modified copy of the {@code this} object
   */
  @Override
  public final ImmutableLocalTxConnectionConfig withPoolMaxSize(int value) {
    if (this.poolMaxSize == value) return this;
    return new ImmutableLocalTxConnectionConfig(
        this.catalog,
        this.schema,
        this.jdbcUrl,
        this.jdbcUser,
        this.jdbcPass,
        this.poolMinSize,
        value,
        this.poolInitialSize,
        this.poolAcquisitionTimeoutSeconds,
        this.poolConnectionLifetimeMinutes,
        this.poolTransactionIsolation);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LocalTxConnectionConfig#getPoolInitialSize() poolInitialSize} attribute.
   * A value strict bits equality used to compare attribute values.
   * @param value A new value for poolInitialSize
   * @return A modified copy of the {@code this} object
   */
  @Override
  public final ImmutableLocalTxConnectionConfig withPoolInitialSize(int value) {
    if (this.poolInitialSize == value) return this;
    return new ImmutableLocalTxConnectionConfig(
        this.catalog,
        this.schema,
        this.jdbcUrl,
        this.jdbcUser,
        this.jdbcPass,
        this.poolMinSize,
        this.poolMaxSize,
        value,
        this.poolAcquisitionTimeoutSeconds,
        this.poolConnectionLifetimeMinutes,
        this.poolTransactionIsolation);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LocalTxConnectionConfig#getPoolAcquisitionTimeoutSeconds() poolAcquisitionTimeoutSeconds} attribute.
   * A value strict bits equality used to compare attribute values.
   * @param value A new value for poolAcquisitionTimeoutSeconds
   * @return A modified copy of the {@code this} object
   */
  @Override
  public final ImmutableLocalTxConnectionConfig withPoolAcquisitionTimeoutSeconds(int value) {
    if (this.poolAcquisitionTimeoutSeconds == value) return this;
    return new ImmutableLocalTxConnectionConfig(
        this.catalog,
        this.schema,
        this.jdbcUrl,
        this.jdbcUser,
        this.jdbcPass,
        this.poolMinSize,
        this.poolMaxSize,
        this.poolInitialSize,
        value,
        this.poolConnectionLifetimeMinutes,
        this.poolTransactionIsolation);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LocalTxConnectionConfig#getPoolConnectionLifetimeMinutes() poolConnectionLifetimeMinutes} attribute.
   * A value strict bits equality used to compare attribute values.
   * @param value A new value for poolConnectionLifetimeMinutes
   * @return A modified copy of the {@code this} object
   */
  @Override
  public final ImmutableLocalTxConnectionConfig withPoolConnectionLifetimeMinutes(int value) {
    if (this.poolConnectionLifetimeMinutes == value) return this;
    return new ImmutableLocalTxConnectionConfig(
        this.catalog,
        this.schema,
        this.jdbcUrl,
        this.jdbcUser,
        this.jdbcPass,
        this.poolMinSize,
        this.poolMaxSize,
        this.poolInitialSize,
        this.poolAcquisitionTimeoutSeconds,
        value,
        this.poolTransactionIsolation);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LocalTxConnectionConfig#getPoolTransactionIsolation() poolTransactionIsolation} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for poolTransactionIsolation
   * @return A modified copy of the {@code this} object
   */
  @Override
  public final ImmutableLocalTxConnectionConfig withPoolTransactionIsolation(String value) {
    String newValue = Objects.requireNonNull(value, "poolTransactionIsolation");
    if (this.poolTransactionIsolation.equals(newValue)) return this;
    return new ImmutableLocalTxConnectionConfig(
        this.catalog,
        this.schema,
        this.jdbcUrl,
        this.jdbcUser,
        this.jdbcPass,
        this.poolMinSize,
        this.poolMaxSize,
        this.poolInitialSize,
        this.poolAcquisitionTimeoutSeconds,
        this.poolConnectionLifetimeMinutes,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableLocalTxConnectionConfig} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@javax.annotation.Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLocalTxConnectionConfig
        && equalTo(0, (ImmutableLocalTxConnectionConfig) another);
  }

  private boolean equalTo(int synthetic, ImmutableLocalTxConnectionConfig another) {
    return Objects.equals(catalog, another.catalog)
        && Objects.equals(schema, another.schema)
        && Objects.equals(jdbcUrl, another.jdbcUrl)
        && Objects.equals(jdbcUser, another.jdbcUser)
        && Objects.equals(jdbcPass, another.jdbcPass)
        && poolMinSize == another.poolMinSize
        && poolMaxSize == another.poolMaxSize
        && poolInitialSize == another.poolInitialSize
        && poolAcquisitionTimeoutSeconds == another.poolAcquisitionTimeoutSeconds
        && poolConnectionLifetimeMinutes == another.poolConnectionLifetimeMinutes
        && poolTransactionIsolation.equals(another.poolTransactionIsolation);
  }

  /**
   * Computes a hash code from attributes: {@code catalog}, {@code schema}, {@code jdbcUrl}, {@code jdbcUser}, {@code jdbcPass}, {@code poolMinSize}, {@code poolMaxSize}, {@code poolInitialSize}, {@code poolAcquisitionTimeoutSeconds}, {@code poolConnectionLifetimeMinutes}, {@code poolTransactionIsolation}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Objects.hashCode(catalog);
    h += (h << 5) + Objects.hashCode(schema);
    h += (h << 5) + Objects.hashCode(jdbcUrl);
    h += (h << 5) + Objects.hashCode(jdbcUser);
    h += (h << 5) + Objects.hashCode(jdbcPass);
    h += (h << 5) + poolMinSize;
    h += (h << 5) + poolMaxSize;
    h += (h << 5) + poolInitialSize;
    h += (h << 5) + poolAcquisitionTimeoutSeconds;
    h += (h << 5) + poolConnectionLifetimeMinutes;
    h += (h << 5) + poolTransactionIsolation.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code LocalTxConnectionConfig} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("LocalTxConnectionConfig")
        .omitNullValues()
        .add("catalog", catalog)
        .add("schema", schema)
        .add("jdbcUrl", jdbcUrl)
        .add("jdbcUser", jdbcUser)
        .add("jdbcPass", jdbcPass)
        .add("poolMinSize", poolMinSize)
        .add("poolMaxSize", poolMaxSize)
        .add("poolInitialSize", poolInitialSize)
        .add("poolAcquisitionTimeoutSeconds", poolAcquisitionTimeoutSeconds)
        .add("poolConnectionLifetimeMinutes", poolConnectionLifetimeMinutes)
        .add("poolTransactionIsolation", poolTransactionIsolation)
        .toString();
  }

  /**
   * Construct a new immutable {@code LocalTxConnectionConfig} instance.
   * @param instance The instance to copy
   * @return A copied immutable LocalTxConnectionConfig instance
   */
  public static ImmutableLocalTxConnectionConfig copyOf(LocalTxConnectionConfig instance) {
    if (instance instanceof ImmutableLocalTxConnectionConfig) {
      return (ImmutableLocalTxConnectionConfig) instance;
    }
    return ImmutableLocalTxConnectionConfig.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableLocalTxConnectionConfig ImmutableLocalTxConnectionConfig}.
   * <pre>
   * ImmutableLocalTxConnectionConfig.builder()
   *    .catalog(String | null) // nullable {@link LocalTxConnectionConfig#getCatalog() catalog}
   *    .schema(String | null) // nullable {@link LocalTxConnectionConfig#getSchema() schema}
   *    .jdbcUrl(String | null) // nullable {@link LocalTxConnectionConfig#getJdbcUrl() jdbcUrl}
   *    .jdbcUser(String | null) // nullable {@link LocalTxConnectionConfig#getJdbcUser() jdbcUser}
   *    .jdbcPass(String | null) // nullable {@link LocalTxConnectionConfig#getJdbcPass() jdbcPass}
   *    .poolMinSize(int) // optional {@link LocalTxConnectionConfig#getPoolMinSize() poolMinSize}
   *    .poolMaxSize(int) // optional {@link LocalTxConnectionConfig#getPoolMaxSize() poolMaxSize}
   *    .poolInitialSize(int) // optional {@link LocalTxConnectionConfig#getPoolInitialSize() poolInitialSize}
   *    .poolAcquisitionTimeoutSeconds(int) // optional {@link LocalTxConnectionConfig#getPoolAcquisitionTimeoutSeconds() poolAcquisitionTimeoutSeconds}
   *    .poolConnectionLifetimeMinutes(int) // optional {@link LocalTxConnectionConfig#getPoolConnectionLifetimeMinutes() poolConnectionLifetimeMinutes}
   *    .poolTransactionIsolation(String) // optional {@link LocalTxConnectionConfig#getPoolTransactionIsolation() poolTransactionIsolation}
   *    .build();
   * </pre>
   * @return A new ImmutableLocalTxConnectionConfig builder
   */
  public static ImmutableLocalTxConnectionConfig.Builder builder() {
    return new ImmutableLocalTxConnectionConfig.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableLocalTxConnectionConfig ImmutableLocalTxConnectionConfig}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "LocalTxConnectionConfig", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long OPT_BIT_POOL_MIN_SIZE = 0x1L;
    private static final long OPT_BIT_POOL_MAX_SIZE = 0x2L;
    private static final long OPT_BIT_POOL_INITIAL_SIZE = 0x4L;
    private static final long OPT_BIT_POOL_ACQUISITION_TIMEOUT_SECONDS = 0x8L;
    private static final long OPT_BIT_POOL_CONNECTION_LIFETIME_MINUTES = 0x10L;
    private long optBits;

    private @javax.annotation.Nullable String catalog;
    private @javax.annotation.Nullable String schema;
    private @javax.annotation.Nullable String jdbcUrl;
    private @javax.annotation.Nullable String jdbcUser;
    private @javax.annotation.Nullable String jdbcPass;
    private int poolMinSize;
    private int poolMaxSize;
    private int poolInitialSize;
    private int poolAcquisitionTimeoutSeconds;
    private int poolConnectionLifetimeMinutes;
    private @javax.annotation.Nullable String poolTransactionIsolation;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code TxConnectionConfig} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(TxConnectionConfig instance) {
      Objects.requireNonNull(instance, "instance");
      from((short) 0, instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code LocalTxConnectionConfig} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(LocalTxConnectionConfig instance) {
      Objects.requireNonNull(instance, "instance");
      from((short) 0, instance);
      return this;
    }

    private void from(short synthetic, Object object) {
      long bits = 0;
      if ((object instanceof TxConnectionConfig)) {
        TxConnectionConfig instance = (TxConnectionConfig) object;
        if ((bits & 0x1L) == 0) {
          String schemaValue = instance.getSchema();
          if (schemaValue != null) {
            schema(schemaValue);
          }
          bits |= 0x1L;
        }
        if ((bits & 0x2L) == 0) {
          String catalogValue = instance.getCatalog();
          if (catalogValue != null) {
            catalog(catalogValue);
          }
          bits |= 0x2L;
        }
      }
      if ((object instanceof LocalTxConnectionConfig)) {
        LocalTxConnectionConfig instance = (LocalTxConnectionConfig) object;
        if ((bits & 0x1L) == 0) {
          String schemaValue = instance.getSchema();
          if (schemaValue != null) {
            schema(schemaValue);
          }
          bits |= 0x1L;
        }
        poolMaxSize(instance.getPoolMaxSize());
        String jdbcPassValue = instance.getJdbcPass();
        if (jdbcPassValue != null) {
          jdbcPass(jdbcPassValue);
        }
        String jdbcUserValue = instance.getJdbcUser();
        if (jdbcUserValue != null) {
          jdbcUser(jdbcUserValue);
        }
        poolMinSize(instance.getPoolMinSize());
        poolAcquisitionTimeoutSeconds(instance.getPoolAcquisitionTimeoutSeconds());
        if ((bits & 0x2L) == 0) {
          String catalogValue = instance.getCatalog();
          if (catalogValue != null) {
            catalog(catalogValue);
          }
          bits |= 0x2L;
        }
        poolTransactionIsolation(instance.getPoolTransactionIsolation());
        String jdbcUrlValue = instance.getJdbcUrl();
        if (jdbcUrlValue != null) {
          jdbcUrl(jdbcUrlValue);
        }
        poolInitialSize(instance.getPoolInitialSize());
        poolConnectionLifetimeMinutes(instance.getPoolConnectionLifetimeMinutes());
      }
    }

    /**
     * Initializes the value for the {@link LocalTxConnectionConfig#getCatalog() catalog} attribute.
     * @param catalog The value for catalog (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder catalog(@Nullable String catalog) {
      this.catalog = catalog;
      return this;
    }

    /**
     * Initializes the value for the {@link LocalTxConnectionConfig#getSchema() schema} attribute.
     * @param schema The value for schema (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder schema(@Nullable String schema) {
      this.schema = schema;
      return this;
    }

    /**
     * Initializes the value for the {@link LocalTxConnectionConfig#getJdbcUrl() jdbcUrl} attribute.
     * @param jdbcUrl The value for jdbcUrl (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder jdbcUrl(@Nullable String jdbcUrl) {
      this.jdbcUrl = jdbcUrl;
      return this;
    }

    /**
     * Initializes the value for the {@link LocalTxConnectionConfig#getJdbcUser() jdbcUser} attribute.
     * @param jdbcUser The value for jdbcUser (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder jdbcUser(@Nullable String jdbcUser) {
      this.jdbcUser = jdbcUser;
      return this;
    }

    /**
     * Initializes the value for the {@link LocalTxConnectionConfig#getJdbcPass() jdbcPass} attribute.
     * @param jdbcPass The value for jdbcPass (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder jdbcPass(@Nullable String jdbcPass) {
      this.jdbcPass = jdbcPass;
      return this;
    }

    /**
     * Initializes the value for the {@link LocalTxConnectionConfig#getPoolMinSize() poolMinSize} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link LocalTxConnectionConfig#getPoolMinSize() poolMinSize}.</em>
     * @param poolMinSize The value for poolMinSize 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder poolMinSize(int poolMinSize) {
      this.poolMinSize = poolMinSize;
      optBits |= OPT_BIT_POOL_MIN_SIZE;
      return this;
    }

    /**
     * Initializes the value for the {@link LocalTxConnectionConfig#getPoolMaxSize() poolMaxSize} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link LocalTxConnectionConfig#getPoolMaxSize() poolMaxSize}.</em>
     * @param poolMaxSize The value for poolMaxSize 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder poolMaxSize(int poolMaxSize) {
      this.poolMaxSize = poolMaxSize;
      optBits |= OPT_BIT_POOL_MAX_SIZE;
      return this;
    }

    /**
     * Initializes the value for the {@link LocalTxConnectionConfig#getPoolInitialSize() poolInitialSize} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link LocalTxConnectionConfig#getPoolInitialSize() poolInitialSize}.</em>
     * @param poolInitialSize The value for poolInitialSize 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder poolInitialSize(int poolInitialSize) {
      this.poolInitialSize = poolInitialSize;
      optBits |= OPT_BIT_POOL_INITIAL_SIZE;
      return this;
    }

    /**
     * Initializes the value for the {@link LocalTxConnectionConfig#getPoolAcquisitionTimeoutSeconds() poolAcquisitionTimeoutSeconds} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link LocalTxConnectionConfig#getPoolAcquisitionTimeoutSeconds() poolAcquisitionTimeoutSeconds}.</em>
     * @param poolAcquisitionTimeoutSeconds The value for poolAcquisitionTimeoutSeconds 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder poolAcquisitionTimeoutSeconds(int poolAcquisitionTimeoutSeconds) {
      this.poolAcquisitionTimeoutSeconds = poolAcquisitionTimeoutSeconds;
      optBits |= OPT_BIT_POOL_ACQUISITION_TIMEOUT_SECONDS;
      return this;
    }

    /**
     * Initializes the value for the {@link LocalTxConnectionConfig#getPoolConnectionLifetimeMinutes() poolConnectionLifetimeMinutes} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link LocalTxConnectionConfig#getPoolConnectionLifetimeMinutes() poolConnectionLifetimeMinutes}.</em>
     * @param poolConnectionLifetimeMinutes The value for poolConnectionLifetimeMinutes 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder poolConnectionLifetimeMinutes(int poolConnectionLifetimeMinutes) {
      this.poolConnectionLifetimeMinutes = poolConnectionLifetimeMinutes;
      optBits |= OPT_BIT_POOL_CONNECTION_LIFETIME_MINUTES;
      return this;
    }

    /**
     * Initializes the value for the {@link LocalTxConnectionConfig#getPoolTransactionIsolation() poolTransactionIsolation} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link LocalTxConnectionConfig#getPoolTransactionIsolation() poolTransactionIsolation}.</em>
     * @param poolTransactionIsolation The value for poolTransactionIsolation 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder poolTransactionIsolation(String poolTransactionIsolation) {
      this.poolTransactionIsolation = Objects.requireNonNull(poolTransactionIsolation, "poolTransactionIsolation");
      return this;
    }

    /**
     * Builds a new {@link ImmutableLocalTxConnectionConfig ImmutableLocalTxConnectionConfig}.
     * @return An immutable instance of LocalTxConnectionConfig
     */
    public ImmutableLocalTxConnectionConfig build() {
      return new ImmutableLocalTxConnectionConfig(this);
    }

    private boolean poolMinSizeIsSet() {
      return (optBits & OPT_BIT_POOL_MIN_SIZE) != 0;
    }

    private boolean poolMaxSizeIsSet() {
      return (optBits & OPT_BIT_POOL_MAX_SIZE) != 0;
    }

    private boolean poolInitialSizeIsSet() {
      return (optBits & OPT_BIT_POOL_INITIAL_SIZE) != 0;
    }

    private boolean poolAcquisitionTimeoutSecondsIsSet() {
      return (optBits & OPT_BIT_POOL_ACQUISITION_TIMEOUT_SECONDS) != 0;
    }

    private boolean poolConnectionLifetimeMinutesIsSet() {
      return (optBits & OPT_BIT_POOL_CONNECTION_LIFETIME_MINUTES) != 0;
    }
  }
}
