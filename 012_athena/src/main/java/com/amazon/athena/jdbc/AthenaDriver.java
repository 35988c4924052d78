/*
 * Loads as a JDBC driver that turns Athena URLs into tested connections. Class loading fills a
 * shared credentials provider registry, adds each factory's connection parameters to
 * ConnectionParameters, and then registers one driver instance with DriverManager. On connect,
 * UrlParser merges the URL and the given properties into a parameter map. The configuration
 * factory turns that map and the registry into a ConnectionConfiguration, and the connection
 * factory builds an AthenaConnection from it, which is tested before it is returned. The
 * package-private constructors let the parser, parameter set and factories be supplied directly.
 */
package com.amazon.athena.jdbc;

import com.amazon.athena.jdbc.authentication.AdfsCredentialsProviderFactory;
import com.amazon.athena.jdbc.authentication.AzureAdCredentialsProviderFactory;
import com.amazon.athena.jdbc.authentication.BrowserAzureCredentialsProviderFactory;
import com.amazon.athena.jdbc.authentication.BrowserOidcTrustedIdentityPropagationCredentialsProviderFactory;
import com.amazon.athena.jdbc.authentication.BrowserSamlCredentialsProviderFactory;
import com.amazon.athena.jdbc.authentication.CredentialsProviderFactory;
import com.amazon.athena.jdbc.authentication.CredentialsProviderRegistry;
import com.amazon.athena.jdbc.authentication.CustomCredentialsProviderFactory;
import com.amazon.athena.jdbc.authentication.DefaultCredentialsProviderFactory;
import com.amazon.athena.jdbc.authentication.InstanceProfileCredentialsProviderFactory;
import com.amazon.athena.jdbc.authentication.JwtCredentialsProviderFactory;
import com.amazon.athena.jdbc.authentication.JwtTrustedIdentityPropagationCredentialsProviderFactory;
import com.amazon.athena.jdbc.authentication.OktaCredentialsProviderFactory;
import com.amazon.athena.jdbc.authentication.PingCredentialsProviderFactory;
import com.amazon.athena.jdbc.authentication.ProfileCredentialsProviderFactory;
import com.amazon.athena.jdbc.authentication.StaticCredentialsProviderFactory;
import com.amazon.athena.jdbc.authentication.datazone.DataZoneIamCredentialsProviderFactory;
import com.amazon.athena.jdbc.authentication.datazone.DataZoneIdcCredentialsProviderFactory;
import com.amazon.athena.jdbc.cache.CacheManager;
import com.amazon.athena.jdbc.configuration.ConnectionConfiguration;
import com.amazon.athena.jdbc.configuration.ConnectionParameter;
import com.amazon.athena.jdbc.configuration.ConnectionParameters;
import com.amazon.athena.jdbc.configuration.UrlParser;
import com.amazon.athena.jdbc.support.DriverVersion;
import com.amazon.athena.logging.AthenaLogger;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.logging.Logger;

/**
 * Driver for Amazon Athena. The driver registers itself with the {@link DriverManager} when the
 * class is loaded.
 */
public class AthenaDriver implements Driver {
  private static final AthenaLogger logger = AthenaLogger.of(AthenaDriver.class);

  /** The JDBC protocol accepted by this driver. */
  public static final String JDBC_PROTOCOL = "jdbc:athena";

  /**
   * One cache shared by the two trusted identity propagation factories registered below.
   */
  private static final CacheManager CACHE_MANAGER = new CacheManager();

  /** The registered JDBC protocol for the JDBC V2 Athena driver */
  private static final String DEPRECATED_JDBC_PROTOCOL = "jdbc:awsathena";

  /**
   * Shared by every driver instance. registerCredentialsProvider guards it by synchronizing on
   * this object.
   */
  private static final CredentialsProviderRegistry CREDENTIALS_PROVIDERS_REGISTRY =
      new CredentialsProviderRegistry();

  static {

    // Factories must be registered before register() runs. The default constructor copies
    // ConnectionParameters.connectionParameters() into a new HashSet, so any parameter added after
    // a driver is built is missing from that driver's parser and property info.
    registerCredentialsProvider(new AdfsCredentialsProviderFactory());
    registerCredentialsProvider(new AzureAdCredentialsProviderFactory());
    registerCredentialsProvider(new BrowserAzureCredentialsProviderFactory());
    registerCredentialsProvider(new BrowserSamlCredentialsProviderFactory());
    registerCredentialsProvider(new CustomCredentialsProviderFactory());
    registerCredentialsProvider(new DefaultCredentialsProviderFactory());
    registerCredentialsProvider(new InstanceProfileCredentialsProviderFactory());
    registerCredentialsProvider(new JwtCredentialsProviderFactory());
    registerCredentialsProvider(new OktaCredentialsProviderFactory());
    registerCredentialsProvider(new PingCredentialsProviderFactory());
    registerCredentialsProvider(new ProfileCredentialsProviderFactory());
    registerCredentialsProvider(new StaticCredentialsProviderFactory());
    registerCredentialsProvider(new DataZoneIdcCredentialsProviderFactory());
    registerCredentialsProvider(new DataZoneIamCredentialsProviderFactory());
    registerCredentialsProvider(
        new JwtTrustedIdentityPropagationCredentialsProviderFactory(CACHE_MANAGER));
    registerCredentialsProvider(
        new BrowserOidcTrustedIdentityPropagationCredentialsProviderFactory(CACHE_MANAGER));

    // If registration fails, class initialization fails with ExceptionInInitializerError, and the
    // class cannot be used.
    try {
      register();
    } catch (SQLException e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  /**
   * The same collection is given to the UrlParser and reported by getPropertyInfo, so both see the
   * same parameter set.
   */
  private final Collection<ConnectionParameter<?>> connectionParameters;

  private final UrlParser urlParser;

  private final BiFunction<
          Map<ConnectionParameter<?>, String>, CredentialsProviderRegistry, ConnectionConfiguration>
      connectionConfigurationFactory;

  private final Function<ConnectionConfiguration, AthenaConnection> connectionFactory;

  /** Creates a driver using all registered connection parameters. */
  public AthenaDriver() {
    // Copies the global parameter set as it is at construction time.
    this(new HashSet<>(ConnectionParameters.connectionParameters()), ConnectionConfiguration::from, AthenaConnection::new);
  }

  AthenaDriver(
      Collection<ConnectionParameter<?>> connectionParameters,
      BiFunction<
              Map<ConnectionParameter<?>, String>,
              CredentialsProviderRegistry,
              ConnectionConfiguration>
          connectionConfigurationFactory,
      Function<ConnectionConfiguration, AthenaConnection> connectionFactory) {

    // The parser accepts "jdbc:athena" as the main protocol and "jdbc:awsathena" as its one
    // alternative.
    this(
        new UrlParser(
            JDBC_PROTOCOL,
            Collections.singleton(DEPRECATED_JDBC_PROTOCOL),
            connectionParameters),
        connectionParameters,
        connectionConfigurationFactory,
        connectionFactory);
  }

  AthenaDriver(
      UrlParser urlParser,
      Collection<ConnectionParameter<?>> connectionParameters,
      BiFunction<
              Map<ConnectionParameter<?>, String>,
              CredentialsProviderRegistry,
              ConnectionConfiguration>
          connectionConfigurationFactory,
      Function<ConnectionConfiguration, AthenaConnection> connectionFactory) {
    this.urlParser = urlParser;
    this.connectionParameters = connectionParameters;
    this.connectionConfigurationFactory = connectionConfigurationFactory;
    this.connectionFactory = connectionFactory;
  }

  /** Register the driver with the {@link DriverManager} */
  public static void register() throws SQLException {
    // Skips registration when an instance of exactly this class is already present. This keeps a
    // second register() call from adding a duplicate driver.
    if (registeredDriver() == null) {
      DriverManager.registerDriver(new AthenaDriver());
    }
  }

  /** Deregister the driver with the {@link DriverManager} */
  public static void deregister() throws SQLException {
    // Removes whichever instance registeredDriver finds.
    DriverManager.deregisterDriver(registeredDriver());
  }

  /** Register a credentials provider factory with this driver */
  public static void registerCredentialsProvider(
      CredentialsProviderFactory credentialsProviderFactory) {
    // The lock keeps the registry and the parameter list updated together when threads register at
    // the same time.
    synchronized (CREDENTIALS_PROVIDERS_REGISTRY) {
      CREDENTIALS_PROVIDERS_REGISTRY.register(credentialsProviderFactory);
      ConnectionParameters.registerConnectionParameters(
          credentialsProviderFactory.connectionParameters());
    }
  }

  @Override
  public Connection connect(String url, Properties defaults) throws SQLException {
    if (url == null) {
      throw new SQLException("Connection URL cannot be null");
    }

    try {
      // parseUrl gives an empty Optional when the URL does not match, so neither factory runs.
      // Properties is cast through a raw Map with no per-entry type check.
      Optional<AthenaConnection> connection =
          urlParser
              .parseUrl(url, (Map<String, String>) (Map) defaults)
              .map(
                  parameters ->
                      connectionConfigurationFactory.apply(
                          parameters, CREDENTIALS_PROVIDERS_REGISTRY))
              .map(connectionFactory);

      // Returning null for a URL this driver does not handle follows the Driver contract and lets
      // DriverManager try the other drivers. A matched URL returns the result of testConnection.
      return connection.isPresent() ? connection.get().testConnection() : null;
    } catch (IllegalArgumentException e) {
      // Parsing and configuration report bad input as IllegalArgumentException. Here it becomes an
      // SQLException that keeps the original message and cause.
      throw new SQLException(String.format("Could not connect: %s", e.getMessage()), e);
    }
  }

  @Override
  public boolean acceptsURL(String url) throws SQLException {
    if (url.startsWith(DEPRECATED_JDBC_PROTOCOL) && isVersion2DriverRegistered()) {
      logger.warn(
          "Another driver that accepts the Athena JDBC v2 protocol (\""
              + DEPRECATED_JDBC_PROTOCOL
              + "\") is already registered.In this case, the v3 driver does not accept URLs starting with this protocol");
      return false;
    }

    return urlParser.isMatchingUrl(url);
  }

  private boolean isVersion2DriverRegistered() throws SQLException {
    Enumeration<Driver> registeredDrivers = DriverManager.getDrivers();
    while (registeredDrivers.hasMoreElements()) {
      Driver driver = registeredDrivers.nextElement();
      // A driver counts as v2 only if it is not this instance, rejects "jdbc:athena" and accepts
      // "jdbc:awsathena". The middle check stops another v3 instance from counting.
      if (driver != this
          && !driver.acceptsURL(JDBC_PROTOCOL)
          && driver.acceptsURL(DEPRECATED_JDBC_PROTOCOL)) {
        return true;
      }
    }

    return false;
  }

  @Override
  public DriverPropertyInfo[] getPropertyInfo(String url, Properties defaults) {
    // Returns one entry for each known parameter, including ones the URL or properties do not set,
    // whose value is null. A URL that does not match gives an empty array.
    return urlParser
        .parseUrl(url, (Map<String, String>) (Map) defaults)
        .map(
            givenConnectionParameters ->
                connectionParameters
                    .stream()
                    .map(
                        parameter -> {
                          Optional<String> value =
                              parameter.findValue(givenConnectionParameters).map(Object::toString);
                          // Only the parameter name and its current value are filled in.
                          // Description, required flag and choices keep their DriverPropertyInfo
                          // defaults.
                          return new DriverPropertyInfo(parameter.name(), value.orElse(null));
                        })
                    .toArray(DriverPropertyInfo[]::new))
        .orElseGet(() -> new DriverPropertyInfo[] {});
  }

  @Override
  public int getMajorVersion() {
    // Both version numbers come from the DriverVersion singleton.
    return DriverVersion.instance().majorVersion();
  }

  @Override
  public int getMinorVersion() {
    return DriverVersion.instance().minorVersion();
  }

  @Override
  public boolean jdbcCompliant() {
    // The driver reports that it is not fully JDBC compliant.
    return false;
  }

  @Override
  public Logger getParentLogger() throws SQLFeatureNotSupportedException {
    // The driver has no java.util.logging parent logger and logs through AthenaLogger.
    throw new SQLFeatureNotSupportedException();
  }

  private static Driver registeredDriver() {
    Enumeration<Driver> e = DriverManager.getDrivers();
    while (e.hasMoreElements()) {
      Driver d = e.nextElement();
      // Compares the exact class, so subclasses and other drivers never count as already
      // registered.
      if (d.getClass() == AthenaDriver.class) {
        return d;
      }
    }
    return null;
  }
}
