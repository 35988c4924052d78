/*
 * Wraps the AWS SDK QuickSight client so one account's data sources, data sets, analyses and
 * dashboards can be listed in full, and single assets can be described by ARN. The nested Builder
 * assembles the Apache HTTP transport (proxy and trust managers), credentials, endpoint and
 * region. It then builds the SDK client and passes itself to the constructor. Each inventory
 * method hands a search function, a list extractor and a next-token extractor to one shared pager,
 * which keeps searching until a response carries no next token. When an owner id is set, every
 * search filters on that owner's ARN. A non-ARN owner id is looked up in the user map that
 * collectUsers fills; until that runs, the lookup yields null and the searches go out without an
 * owner filter.
 */
package almero.connector.aws.quicksight.client;

import java.io.Closeable;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.net.ssl.TrustManager;

import org.apache.http.HttpHost;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.amazon.awssdk.auth.credentials.AwsBasicCredentials;
import software.amazon.awssdk.auth.credentials.AwsCredentialsProvider;
import software.amazon.awssdk.auth.credentials.ProfileCredentialsProvider;
import software.amazon.awssdk.auth.credentials.StaticCredentialsProvider;
import software.amazon.awssdk.http.SdkHttpClient;
import software.amazon.awssdk.http.apache.ApacheHttpClient;
import software.amazon.awssdk.http.apache.ProxyConfiguration;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.regions.providers.DefaultAwsRegionProviderChain;
import software.amazon.awssdk.services.quicksight.QuickSightClient;
import software.amazon.awssdk.services.quicksight.QuickSightClientBuilder;
import software.amazon.awssdk.services.quicksight.model.Analysis;
import software.amazon.awssdk.services.quicksight.model.AnalysisFilterAttribute;
import software.amazon.awssdk.services.quicksight.model.AnalysisSearchFilter;
import software.amazon.awssdk.services.quicksight.model.AnalysisSummary;
import software.amazon.awssdk.services.quicksight.model.Dashboard;
import software.amazon.awssdk.services.quicksight.model.DashboardFilterAttribute;
import software.amazon.awssdk.services.quicksight.model.DashboardSearchFilter;
import software.amazon.awssdk.services.quicksight.model.DashboardSummary;
import software.amazon.awssdk.services.quicksight.model.DataSet;
import software.amazon.awssdk.services.quicksight.model.DataSetFilterAttribute;
import software.amazon.awssdk.services.quicksight.model.DataSetSearchFilter;
import software.amazon.awssdk.services.quicksight.model.DataSetSummary;
import software.amazon.awssdk.services.quicksight.model.DataSource;
import software.amazon.awssdk.services.quicksight.model.DataSourceFilterAttribute;
import software.amazon.awssdk.services.quicksight.model.DataSourceSearchFilter;
import software.amazon.awssdk.services.quicksight.model.DataSourceSummary;
import software.amazon.awssdk.services.quicksight.model.DescribeAnalysisRequest;
import software.amazon.awssdk.services.quicksight.model.DescribeDashboardRequest;
import software.amazon.awssdk.services.quicksight.model.DescribeDataSetRequest;
import software.amazon.awssdk.services.quicksight.model.DescribeDataSourceRequest;
import software.amazon.awssdk.services.quicksight.model.FilterOperator;
import software.amazon.awssdk.services.quicksight.model.ListUsersRequest;
import software.amazon.awssdk.services.quicksight.model.ListUsersResponse;
import software.amazon.awssdk.services.quicksight.model.SearchAnalysesRequest;
import software.amazon.awssdk.services.quicksight.model.SearchAnalysesResponse;
import software.amazon.awssdk.services.quicksight.model.SearchDashboardsRequest;
import software.amazon.awssdk.services.quicksight.model.SearchDashboardsResponse;
import software.amazon.awssdk.services.quicksight.model.SearchDataSetsRequest;
import software.amazon.awssdk.services.quicksight.model.SearchDataSetsResponse;
import software.amazon.awssdk.services.quicksight.model.SearchDataSourcesRequest;
import software.amazon.awssdk.services.quicksight.model.SearchDataSourcesResponse;
import software.amazon.awssdk.services.quicksight.model.User;

import almero.connector.aws.quicksight.utils.QuickSightFilterUtils;
import almero.connector.commons.api.TrustStoreConfig;
import almero.connector.commons.collection.Page;
import almero.connector.commons.collection.PaginatedIterable;
import almero.connector.commons.collection.Token;
import almero.connector.commons.http.client.RestClientException;
import almero.connector.commons.http.client.RestException;
import almero.connector.commons.log.SimpleLogger;
import almero.connector.commons.log.TracingContext;
import almero.connector.commons.proxy.Proxy;

/**
 * Implements Closeable; closing it closes the wrapped SDK client, so instances should be closed
 * once the inventories and lookups are done.
 */
public class AwsQuickSightClient implements Closeable {
    private static final SimpleLogger log = SimpleLogger.of(AwsQuickSightClient.class);
    @NotNull
    private final QuickSightClient quickSightClient;
    /**
     * Maps prefixed keys to user ARNs, for example "username:someone" to that user's ARN. A
     * non-ARN ownerId must be written in the same prefixed form, or no key will match.
     */
    private final Map<String, String> users = new HashMap<>();
    @NotNull private final String awsAccountId;
    /**
     * When null, the search requests leave maxResults unset. collectUsers passes the value to
     * maxResults as it is.
     */
    @Nullable private final Integer fetchPageSize;
    /**
     * An empty string turns owner filtering off. A value starting with "arn:" is used directly as
     * the filter value. Any other value is a key into users.
     */
    private final String ownerId;

    /**
     * Passed to QuickSightFilterUtils to choose which filter attribute of each asset type is
     * compared against the owner ARN.
     */
    private final String ownerScope;

    /**
     * The QuickSight namespace that collectUsers lists users from.
     */
    private final String ownerNamespace;

    /**
     * Every builder value except fetchPageSize must be non-null, including ownerId, ownerScope and
     * ownerNamespace. A missing one throws NullPointerException here, which Builder.build catches
     * and wraps in a QuickSightClientException.
     */
    public AwsQuickSightClient(Builder builder) {
        quickSightClient = Objects.requireNonNull(builder.quickSightClient);
        awsAccountId = Objects.requireNonNull(builder.awsAccountId);
        ownerId = Objects.requireNonNull(builder.ownerId);
        ownerScope = Objects.requireNonNull(builder.ownerScope);
        ownerNamespace = Objects.requireNonNull(builder.ownerNamespace);
        fetchPageSize = builder.fetchPageSize;
    }

    /**
     * Returns the text after the last '/'. For example
     * "arn:aws:quicksight:region:acct:dashboard/abc" gives "abc". A string with no '/' comes back
     * whole, because lastIndexOf returns -1 and the substring then starts at 0.
     */
    static String extractIdFromArn(String arn) {
        return arn.substring(arn.lastIndexOf('/') + 1);
    }

    /**
     * Does nothing when owner filtering is off. Otherwise it makes one listUsers call and maps
     * only the users in that single response.
     */
    public void collectUsers() {
        if (this.ownerId.isEmpty()){
            return;
        }
        ListUsersRequest usersRequest = ListUsersRequest.builder()
                .awsAccountId(this.awsAccountId)
                .maxResults(fetchPageSize)
                .namespace(this.ownerNamespace)
                .build();
        ListUsersResponse usersResponse = quickSightClient.listUsers(usersRequest);
        // The map is cleared only after listUsers returns, so if the call throws, the previous
        // entries stay in place.
        this.users.clear();
        final List<User> userList = usersResponse.userList();
        for (User user : userList) {
            // Each user is stored under both an email key and a username key. If two users share a
            // key, the one that comes later in the list wins.
            this.users.put("email:"+user.email(), user.arn());
            this.users.put("username:"+user.userName(), user.arn());
        }
    }

    /**
     * Pages through searchDataSources until it runs out of tokens. A response without a summary
     * list adds nothing, and the result is an unmodifiable list of every page's items in order.
     */
    public List<DataSourceSummary> inventoryDataSources(TracingContext ctx) {
        log.entry("quicksight_client_inventory_datasources").context(ctx).info();
        return inventoryCommon(
                token -> searchDataSources(ctx, token),
                response -> response.hasDataSourceSummaries()
                        ? new ArrayList<>(response.dataSourceSummaries())
                        : Collections.emptyList(),
                SearchDataSourcesResponse::nextToken);
    }

    @NotNull
    private SearchDataSourcesResponse searchDataSources(TracingContext ctx, @Nullable String nextToken) {
        // Builds one search page. A null token asks for the first page, and fetchPageSize caps the
        // page size only when it is set.
        log.entry("quicksight_client_search_datasources").context(ctx).with("nextToken", nextToken).debug();
        try {
            final SearchDataSourcesRequest.Builder request = SearchDataSourcesRequest.builder();
            if (nextToken != null) {
                request.nextToken(nextToken);
            }
            if (fetchPageSize  != null) {
                request.maxResults(fetchPageSize);
            }
            request.awsAccountId(awsAccountId);
            if (!this.ownerId.isEmpty()) {
                // A value starting with "arn:" is used as the ARN directly. Any other value must
                // already be in users, which collectUsers fills.
                final String userArn = this.ownerId.startsWith("arn:") ? this.ownerId : this.users.get(this.ownerId);
                // When the lookup finds nothing, no filter is added and the search runs without an
                // owner restriction.
                if (userArn != null) {
                    // ownerScope decides which owner attribute is compared. STRING_EQUALS against
                    // the resolved ARN then keeps only matching data sources.
                    final DataSourceFilterAttribute filterAttribute =  QuickSightFilterUtils.dataSourceFilterAttribute(this.ownerScope);
                    final DataSourceSearchFilter filter = (DataSourceSearchFilter.builder()
                            .name(filterAttribute)
                            .operator(FilterOperator.STRING_EQUALS)
                            .value(userArn)).build();
                    request.filters(filter);
                }
            } else {
                // With owner filtering off, the request still carries one filter: a STRING_LIKE on
                // the data source name with an empty value.
                final DataSourceSearchFilter filter = (DataSourceSearchFilter.builder()
                        .name(DataSourceFilterAttribute.DATASOURCE_NAME)
                        .operator(FilterOperator.STRING_LIKE)
                        .value("")).build();
                request.filters(filter);
            }
            final SearchDataSourcesResponse response = quickSightClient.searchDataSources(request.build());
            // A null response is turned into a RestClientException instead of being returned.
            if (response == null) {
                throw new RestClientException("quicksight_client_search_datasources_response_invalid");
            }
            return response;
        } catch (RestException e) {
            // The log call records the failing token and returns the QuickSightClientException
            // built from e, which is then thrown.
            throw log.entry("quicksight_client_search_datasources_failed").context(ctx).with("nextToken", nextToken).exception(e, QuickSightClientException::new);
        }
    }

    /**
     * Same paging as inventoryDataSources, applied to data set summaries.
     */
    public List<DataSetSummary> inventoryDataSets(TracingContext ctx) {
        log.entry("quicksight_client_inventory_datasets").context(ctx).info();
        return inventoryCommon(
                token -> searchDataSets(ctx, token),
                response -> response.hasDataSetSummaries()
                        ? new ArrayList<>(response.dataSetSummaries())
                        : Collections.emptyList(),
                SearchDataSetsResponse::nextToken);
    }

    @NotNull
    private SearchDataSetsResponse searchDataSets(TracingContext ctx, @Nullable String nextToken) {
        // Follows the same steps as searchDataSources, using the data set filter types and the
        // attribute that QuickSightFilterUtils picks for data sets.
        log.entry("quicksight_client_search_datasets").context(ctx).with("nextToken", nextToken).debug();
        try {
            final SearchDataSetsRequest.Builder request = SearchDataSetsRequest.builder();
            if (nextToken != null) {
                request.nextToken(nextToken);
            }
            if (fetchPageSize  != null) {
                request.maxResults(fetchPageSize);
            }
            request.awsAccountId(awsAccountId);
            if (!this.ownerId.isEmpty()) {
                final String userArn = this.ownerId.startsWith("arn:") ? this.ownerId : this.users.get(this.ownerId);
                if (userArn != null) {
                    final DataSetFilterAttribute filterAttribute =  QuickSightFilterUtils.dataSetFilterAttribute(this.ownerScope);
                    final DataSetSearchFilter filter = (DataSetSearchFilter.builder()
                            .name(filterAttribute)
                            .operator(FilterOperator.STRING_EQUALS)
                            .value(userArn)).build();
                    request.filters(filter);
                }
            } else {
                // Owner filtering is off, so a STRING_LIKE name filter with an empty value is
                // attached instead.
                final DataSetSearchFilter filterName = (DataSetSearchFilter.builder()
                        .name(DataSetFilterAttribute.DATASET_NAME)
                        .operator(FilterOperator.STRING_LIKE)
                        .value("")).build();
                request.filters(filterName);
            }
            final SearchDataSetsResponse response = quickSightClient.searchDataSets(request.build());
            if (response == null) {
                throw new RestClientException("quicksight_client_search_datasets_response_invalid");
            }
            return response;
        } catch (RestException e) {
            throw log.entry("quicksight_client_search_datasets_failed").context(ctx).with("nextToken", nextToken).exception(e, QuickSightClientException::new);
        }
    }

    /**
     * Same paging as the other inventories, applied to analysis summaries.
     */
    public List<AnalysisSummary> inventoryAnalyses(TracingContext ctx) {
        log.entry("quicksight_client_inventory_analyses").context(ctx).info();
        return inventoryCommon(
                token -> searchAnalyses(ctx, token),
                response -> response.hasAnalysisSummaryList()
                        ? new ArrayList<>(response.analysisSummaryList())
                        : Collections.emptyList(),
                SearchAnalysesResponse::nextToken
        );
    }

    @NotNull
    private SearchAnalysesResponse searchAnalyses(TracingContext ctx, @Nullable String nextToken) {
        // Follows the same token, page size and owner-filter steps as searchDataSources, using the
        // analysis filter attribute from ownerScope.
        log.entry("quicksight_client_search_analyses").context(ctx).with("nextToken", nextToken).debug();
        try {
            final SearchAnalysesRequest.Builder request = SearchAnalysesRequest.builder();
            if (nextToken != null) {
                request.nextToken(nextToken);
            }
            if (fetchPageSize  != null) {
                request.maxResults(fetchPageSize);
            }
            request.awsAccountId(awsAccountId);
            if (!this.ownerId.isEmpty()) {
                final String userArn = this.ownerId.startsWith("arn:") ? this.ownerId : this.users.get(this.ownerId);
                if (userArn != null) {
                    final AnalysisFilterAttribute filterAttribute =  QuickSightFilterUtils.analysisFilterAttribute(this.ownerScope);
                    final AnalysisSearchFilter filter = (AnalysisSearchFilter.builder()
                            .name(filterAttribute)
                            .operator(FilterOperator.STRING_EQUALS)
                            .value(userArn)).build();
                    request.filters(filter);
                }
            } else {
                final AnalysisSearchFilter filter = (AnalysisSearchFilter.builder()
                        .name(AnalysisFilterAttribute.ANALYSIS_NAME)
                        .operator(FilterOperator.STRING_LIKE)
                        .value("")).build();
                request.filters(filter);
            }
            final SearchAnalysesResponse response = quickSightClient.searchAnalyses(request.build());
            if (response == null) {
                throw new RestClientException("quicksight_client_search_analyses_response_invalid");
            }
            return response;
        } catch (RestException e) {
            throw log.entry("quicksight_client_search_analyses_failed").context(ctx).with("nextToken", nextToken).exception(e, QuickSightClientException::new);
        }
    }


    /**
     * Same paging as the other inventories, applied to dashboard summaries.
     */
    public List<DashboardSummary> inventoryDashboards(TracingContext ctx) {
        log.entry("quicksight_client_inventory_dashboards").context(ctx).info();
        return inventoryCommon(
                token -> searchDashboards(ctx, token),
                response -> response.hasDashboardSummaryList()
                        ? new ArrayList<>(response.dashboardSummaryList())
                        : Collections.emptyList(),
                SearchDashboardsResponse::nextToken
        );
    }

    @NotNull
    private SearchDashboardsResponse searchDashboards(TracingContext ctx, @Nullable String nextToken) {
        // Follows the same token, page size and owner-filter steps as searchDataSources, using the
        // dashboard filter attribute from ownerScope.
        log.entry("quicksight_client_search_dashboards").context(ctx).with("nextToken", nextToken).debug();
        try {
            final SearchDashboardsRequest.Builder request = SearchDashboardsRequest.builder();
            if (nextToken != null) {
                request.nextToken(nextToken);
            }
            if (fetchPageSize != null) {
                request.maxResults(fetchPageSize);
            }
            request.awsAccountId(awsAccountId);
            if (!this.ownerId.isEmpty()) {
                final String userArn = this.ownerId.startsWith("arn:") ? this.ownerId : this.users.get(this.ownerId);
                if (userArn != null) {
                    final DashboardFilterAttribute filterAttribute =  QuickSightFilterUtils.dashboardFilterAttribute(this.ownerScope);
                    final DashboardSearchFilter filter = (DashboardSearchFilter.builder()
                            .name(filterAttribute)
                            .operator(FilterOperator.STRING_EQUALS)
                            .value(userArn)).build();
                    request.filters(filter);
                }
            } else {
                final DashboardSearchFilter filter = (DashboardSearchFilter.builder()
                        .name(DashboardFilterAttribute.DASHBOARD_NAME)
                        .operator(FilterOperator.STRING_LIKE)
                        .value("")).build();
                request.filters(filter);
            }
            final SearchDashboardsResponse response = quickSightClient.searchDashboards(request.build());
            if (response == null) {
                throw new RestClientException("quicksight_client_search_dashboards_response_invalid");
            }
            return response;
        } catch (RestException e) {
            throw log.entry("quicksight_client_search_dashboards_failed").context(ctx).with("nextToken", nextToken).exception(e, QuickSightClientException::new);
        }
    }

    /**
     * R is the search response type and S is the summary type. The token's value is passed to
     * searchFunction, and a non-null next token schedules another call. For example, a first
     * response with 2 items and token "t1", then a second with 1 item and no token, gives 3 items
     * from 2 calls.
     */
    private <R,S> List<S> inventoryCommon(Function<String, R> searchFunction, Function<R, List<S>> extractList, Function<R, String> extractNextToken) {
        final PaginatedIterable<String, S> pages = PaginatedIterable.of(token -> {
            final R response = searchFunction.apply(token.getValue());
            final List<S> items = extractList.apply(response);
            final String nextToken = extractNextToken.apply(response);
            return nextToken != null ? Page.of(items, Token.next(nextToken)) : Page.last(items);
        });
        // Collecting the stream pulls every page before returning, so all search calls are made,
        // and may fail, inside this call.
        return pages.stream().collect(Collectors.toUnmodifiableList());
    }

    /**
     * Only the id after the last '/' of the ARN is sent, together with this client's account id.
     * Exceptions from the describe call are not wrapped here.
     */
    public DataSource getDataSource(String arn) {
        final String id = AwsQuickSightClient.extractIdFromArn(arn);
        final DescribeDataSourceRequest request = DescribeDataSourceRequest.builder()
                .awsAccountId(this.awsAccountId)
                .dataSourceId(id)
                .build();
        return this.quickSightClient.describeDataSource(request).dataSource();
    }

    /**
     * Describes a data set by the id taken from its ARN. Exceptions from the call propagate as
     * they are.
     */
    public DataSet getDataSet(String arn) {
        final String id = AwsQuickSightClient.extractIdFromArn(arn);
        final DescribeDataSetRequest request = DescribeDataSetRequest.builder()
                .awsAccountId(this.awsAccountId)
                .dataSetId(id)
                .build();
        return this.quickSightClient.describeDataSet(request).dataSet();
    }

    /**
     * Describes an analysis by the id taken from its ARN. Exceptions from the call propagate as
     * they are.
     */
    public Analysis getAnalysis(String arn) {
        final String id = AwsQuickSightClient.extractIdFromArn(arn);
        final DescribeAnalysisRequest request = DescribeAnalysisRequest.builder()
                .awsAccountId(this.awsAccountId)
                .analysisId(id)
                .build();
        return this.quickSightClient.describeAnalysis(request).analysis();
    }

    /**
     * Describes a dashboard by the id taken from its ARN. Exceptions from the call propagate as
     * they are.
     */
    public Dashboard getDashboard(String arn) {
        final String id = AwsQuickSightClient.extractIdFromArn(arn);
        final DescribeDashboardRequest request = DescribeDashboardRequest.builder()
                .awsAccountId(this.awsAccountId)
                .dashboardId(id)
                .build();
        return this.quickSightClient.describeDashboard(request).dashboard();
    }

    @Override
    public void close() throws IOException {
        this.quickSightClient.close();
    }

    /**
     * The tracing context is kept for logging build failures and for creating trust managers.
     */
    public static AwsQuickSightClient.Builder builder(TracingContext ctx) {
        return new AwsQuickSightClient.Builder(ctx);
    }

    /**
     * Collects connection and owner settings. build() fills in quickSightClient and awsRegion
     * itself and then hands this builder to the AwsQuickSightClient constructor.
     */
    public static class Builder {
        private final TracingContext ctx;
        private String region;
        private String awsAccountId;
        private URI endpoint;
        private String awsProfile;
        private String awsAccessKeyId;
        private String awsSecretAccessKey;
        private Integer fetchPageSize;
        private Proxy proxy;
        private TrustStoreConfig trustStoreConfig;
        private String ownerId;
        private String ownerScope;
        private String ownerNamespace;
        /**
         * Set only by build(); there is no setter.
         */
        private QuickSightClient quickSightClient;
        private Region awsRegion;

        public Builder(TracingContext ctx) {
            this.ctx = ctx;
        }

        public Builder region(String value) {
            this.region = value;
            return this;
        }

        public Builder awsAccountId(String value) {
            this.awsAccountId = value;
            return this;
        }

        public Builder ownerId(String value) {
            this.ownerId = value;
            return this;
        }

        public Builder ownerScope(String value) {
            this.ownerScope = value;
            return this;
        }

        public Builder ownerNamespace(String value) {
            this.ownerNamespace = value;
            return this;
        }

        public Builder endpoint(URI value) {
            this.endpoint = value;
            return this;
        }

        public Builder awsProfile(String value) {
            this.awsProfile = value;
            return this;
        }

        public Builder awsAccessKeyId(String value) {
            this.awsAccessKeyId = value;
            return this;
        }

        public Builder awsSecretAccessKey(String value) {
            this.awsSecretAccessKey = value;
            return this;
        }

        public Builder fetchPageSize(Integer value) {
            this.fetchPageSize = value;
            return this;
        }

        public Builder proxy(Proxy value) {
            this.proxy = value;
            return this;
        }

        public Builder trustStoreConfig(TrustStoreConfig value) {
            this.trustStoreConfig = value;
            return this;
        }

        /**
         * Order matters: the HTTP client is configured before it is attached to the QuickSight
         * builder, and the SDK client must exist before the constructor reads it.
         */
        public AwsQuickSightClient build() {
            try {
                final ApacheHttpClient.Builder httpClientBuilder = ApacheHttpClient.builder();

                if (proxy != null) {
                    final HttpHost proxyHost = new HttpHost(proxy.getHostname(), proxy.getPort(), proxy.getScheme());
                    final ProxyConfiguration proxyConfig = ProxyConfiguration.builder()
                            .endpoint(URI.create(proxyHost.toURI()))
                            .username(proxy.getUsername())
                            .password(proxy.getPassword())
                            .build();
                    httpClientBuilder.proxyConfiguration(proxyConfig);
                }

                if (trustStoreConfig != null) {
                    // Trust managers are created once here, and the provider below returns that
                    // same array every time it is asked.
                    final TrustManager[] trustManagers = trustStoreConfig.createTrustManagers(ctx);
                    httpClientBuilder.tlsTrustManagersProvider(() -> trustManagers);
                }

                final SdkHttpClient httpClient = httpClientBuilder.build();

                final QuickSightClientBuilder quickSightClientBuilder = QuickSightClient.builder();
                quickSightClientBuilder.httpClient(httpClient);

                AwsCredentialsProvider credentialsProvider = null;
                // Explicit keys take precedence over a profile name. If neither is set, no
                // provider is attached and the SDK's default credential lookup applies.
                if (awsAccessKeyId != null) {
                    // Explicit credentials
                    credentialsProvider = StaticCredentialsProvider.create(AwsBasicCredentials.create(awsAccessKeyId, awsSecretAccessKey));
                } else if (awsProfile != null) {
                    // Profile name
                    credentialsProvider = ProfileCredentialsProvider.create(awsProfile);
                }

                if (credentialsProvider != null) {
                    quickSightClientBuilder.credentialsProvider(credentialsProvider);
                }

                // An explicit endpoint overrides the one the SDK would derive from the region.
                if (endpoint != null) {
                    quickSightClientBuilder.endpointOverride(endpoint);
                }

                // A configured region string is converted with Region.of. Otherwise the SDK's
                // default region provider chain decides, and any exception it throws is wrapped by
                // the catch below.
                awsRegion = Optional.ofNullable(region)
                        .map(Region::of)
                        .orElseGet(() -> DefaultAwsRegionProviderChain.builder().build().getRegion());
                quickSightClientBuilder.region(awsRegion);

                quickSightClient = quickSightClientBuilder.build();


                return new AwsQuickSightClient(this);
            } catch (Exception e) {
                throw log.entry("quicksight_client_failed").context(ctx).exception(e, QuickSightClientException::new);
            }
        }
    }
}
