/*
 * Lists the OpenStack servers visible to the connector, paging through them 250 at a time and
 * adding the all_tenants query parameter when authentication domains are scanned automatically.
 * When the HTTP-only toggle is on, the HTTP listing is returned as it is. Otherwise both the HTTP
 * and the SDK listings are fetched, and each HTTP server is enriched in place with flavor,
 * instance, host and availability zone fields from the SDK server that has the same external id.
 * In both paths the HTTP list is what is returned.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.newinventory.virtualmachine;

import eu.jaldato.vprotect.engine.kernel.calc.NonNegativeInteger;
import eu.jaldato.vprotect.engine.kernel.pagination.ChainedPaginatedFetcher;
import eu.jaldato.vprotect.engine.kernel.pagination.PageResult;
import eu.jaldato.vprotect.engine.kernel.pagination.PagingOptions;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.legacy.util.PaginationParam;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackSettings;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OsVirtualMachine;
import eu.jaldato.vprotect.featuretoggle.client.usecase.ToggleClient;

import featuretoggle.FeatureToggleDefinitions;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@SuppressWarnings("squid:S6218")
class HttpSdkVirtualMachineProvider implements VirtualMachineProvider {

      private static final Logger log = LogManager.getLogger(HttpSdkVirtualMachineProvider.class);
      /**
       * Each request asks for this many servers, and every later page keeps the size of the first.
       */
      private static final NonNegativeInteger PAGE_SIZE = NonNegativeInteger.of(250);
      private final OpenstackConnectorProvider connectorProvider;
      private final ToggleClient toggleClient;
      private final OpenstackSettings settings;

      @Override
      public List<OsVirtualMachine> provide() {
            var paginationParam = createTenantPagination();

            // With the toggle on, the SDK listing is skipped entirely, and the enrichment fields
            // keep whatever the HTTP listing set.
            if (toggleClient.get(FeatureToggleDefinitions.OPENSTACK_INV_SYNC_VM_LISTING_HTTP_ONLY).isEnabled()) {
                  return listHttp(paginationParam);
            }

            List<OsVirtualMachine> httpServers = listHttp(paginationParam);
            List<OsVirtualMachine> sdkServers = listSdk(paginationParam);

            // Each HTTP server gets a linear search over the SDK list, so the cost is the HTTP
            // count times the SDK count. Servers missing from the SDK listing are logged and
            // returned without enrichment.
            httpServers.forEach(server -> {
                  OsVirtualMachine sdkVm = sdkServers.stream()
                        .filter(osvm -> server.getExternalId().equals(osvm.getExternalId()))
                        .findFirst().orElse(null);
                  if (sdkVm == null) {
                        log.error("No flavor found for {}", server.getExternalId());
                  } else {
                        enrichHttpServer(server, sdkVm);
                  }
            });
            return httpServers;
      }

      private List<OsVirtualMachine> listHttp(PaginationParam paginationParam) {
            return listVirtualMachinesViaHttp(paginationParam);
      }

      private List<OsVirtualMachine> listSdk(PaginationParam paginationParam) {
            return listVirtualMachinesViaSdk(paginationParam);
      }

      private List<OsVirtualMachine> listVirtualMachinesViaHttp(PaginationParam paginationParam) {
            // Each page call sends the page size and the previous page's last server id as the
            // marker. The next page key carries the id of the last server received, or null when
            // the page came back empty. ChainedPaginatedFetcher decides when the chain stops.
            ChainedPaginatedFetcher<HttpPage, OsVirtualMachine> httpFetcher = ChainedPaginatedFetcher.of(page -> {
                  List<OsVirtualMachine> list = connectorProvider.server().listByHttpClient(
                        paginationParam.create(page.size().value().intValue(), page.lastId() == null ? null : page.lastId()));
                  String lastId = list.isEmpty() ? null : list.get(list.size() - 1).getExternalId();
                  return PageResult.of(list, new HttpPage(page.size(), lastId));
            });
            // The first page has no marker, so listing starts from the beginning.
            return httpFetcher.fetch(PagingOptions.of(new HttpPage(PAGE_SIZE, null), PAGE_SIZE)).elements();
      }

      private List<OsVirtualMachine> listVirtualMachinesViaSdk(PaginationParam paginationParam) {
            // Uses the same marker-based paging as the HTTP listing; only the connector call
            // differs.
            ChainedPaginatedFetcher<HttpPage, OsVirtualMachine> httpFetcher = ChainedPaginatedFetcher.of(page -> {
                  List<OsVirtualMachine> list = connectorProvider.server().listBySdk(
                        paginationParam.create(page.size().value().intValue(), page.lastId() == null ? null : page.lastId()));
                  String lastId = list.isEmpty() ? null : list.get(list.size() - 1).getExternalId();
                  return PageResult.of(list, new HttpPage(page.size(), lastId));
            });
            return httpFetcher.fetch(PagingOptions.of(new HttpPage(PAGE_SIZE, null), PAGE_SIZE)).elements();
      }

      /**
       * Copies six fields from the SDK server onto the HTTP server, overwriting whatever the HTTP
       * listing held, nulls included.
       */
      private static void enrichHttpServer(OsVirtualMachine server, OsVirtualMachine sdkVm) {
            server.setFlavorOriginalName(sdkVm.getFlavorOriginalName());
            server.setInstanceName(sdkVm.getInstanceName());
            server.setFlavorExternalId(sdkVm.getFlavorExternalId());
            server.setHvHostName(sdkVm.getHvHostName());
            server.setHost(sdkVm.getHost());
            server.setAvailabilityZone(sdkVm.getAvailabilityZone());
      }

      private PaginationParam createTenantPagination() {
            var params = new HashMap<String,String>();
            if (settings.isAutoScanAuthDomains()) {
                  // all_tenants=1 asks the compute API to list servers of every project rather
                  // than only the token's project.
                  params.put("all_tenants","1");
            }
            return new PaginationParam(params);
      }

      public HttpSdkVirtualMachineProvider(OpenstackConnectorProvider connectorProvider, ToggleClient toggleClient, OpenstackSettings settings) {
            this.connectorProvider = connectorProvider;
            this.toggleClient = toggleClient;
            this.settings = settings;
      }

      /**
       * Page key for the marker-based paging. The size is mandatory, and lastId is null for the
       * first page.
       */
      private record HttpPage (NonNegativeInteger size, String lastId) {
            private HttpPage {
                  Objects.requireNonNull(size);
            }
      }
}
