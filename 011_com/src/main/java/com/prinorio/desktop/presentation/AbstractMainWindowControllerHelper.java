/*
 * Turns recorded HTTP session elements into rows of the main window's request table, gathers the
 * distinct hosts of their URLs into a second table, and enables the export menu items only when
 * rows exist. It also refills the environment combo box without firing its action handler.
 * refreshHttpSessionElementsInView maps each supported element type to an HttpSessionElement with
 * its own icon from createIcon, and builds URL rows with help from prepareHeadersText. Both
 * refresh methods clear and rebuild their controls, so each call must pass the complete current
 * data.
 */
package com.prinorio.desktop.presentation;

import com.galnemex.server.httpsession.AbstractSessionElement;
import com.galnemex.server.httpsession.DelayTimeSessionElement;
import com.galnemex.server.httpsession.GeneralRequestHeaderFieldSessionElement;
import com.galnemex.server.httpsession.MeasurementGroupSessionElement;
import com.galnemex.server.httpsession.OutboundIpAddressSessionElement;
import com.galnemex.server.httpsession.PluginSessionElement;
import com.galnemex.server.httpsession.URLSessionElement;
import com.galnemex.server.httpsession.URLSynchPointSessionElement;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.prinorio.desktop.businesslogic.GalnemexElementEnum;
import com.prinorio.desktop.businesslogic.RealLoadCompanionProjectService;
import com.prinorio.desktop.businesslogic.RealLoadCompanionService;
import com.prinorio.desktop.model.DomainNameElement;
import com.prinorio.desktop.model.HttpSessionElement;
import com.prinorio.desktop.model.PortalAccount;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TableView;

import org.kordamp.ikonli.javafx.FontIcon;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

/**
 *  Common view logic shared by the main window controllers.
 */

public abstract class AbstractMainWindowControllerHelper {
	/**
	 * Spring injects these by bean name; they stay null until the subclass instance has been
	 * wired, so they cannot be used from a constructor.
	 */
	@Autowired
	@Qualifier("realLoadCompanionService")
	protected RealLoadCompanionService realLoadCompanionService;

	@Autowired
	@Qualifier("realLoadCompanionProjectService")
	protected RealLoadCompanionProjectService realLoadCompanionProjectService;

	@Autowired
	@Qualifier("realLoadCompanionScheduler")
	protected RealLoadCompanionScheduler realLoadCompanionScheduler;

	@Autowired
	@Qualifier("realLoadCompanionContext")
	protected RealLoadCompanionContext realLoadCompanionContext;

	protected ObjectMapper objectMapper = new ObjectMapper();

	/**
	 * The combo box fires its onAction handler when its value changes. The handler is therefore
	 * taken off while the items are replaced and the active account is selected, and put back
	 * afterwards; otherwise the refresh itself would run the handler.
	 */
	public void refreshEnvironmentMainFilter(List<PortalAccount> portalAccountList, PortalAccount activePortalAccount, ComboBox<PortalAccount> environmentMainFilter) {

		// removes the event listener to set on change selection
		EventHandler<ActionEvent> handler = environmentMainFilter.getOnAction();
		environmentMainFilter.setOnAction(null);

		// update the content of the main filter combo box as well as the active environment selection
		environmentMainFilter.getItems().clear();
		environmentMainFilter.getItems().addAll(portalAccountList);
		environmentMainFilter.getSelectionModel().select(activePortalAccount);
		// add back the event
		environmentMainFilter.setOnAction(handler);
	}

	public void refreshHttpSessionElementsInView(
		List<AbstractSessionElement> sessions,
		TableView<HttpSessionElement> requestListTable,
		TableView<DomainNameElement> uniqueDomainsTable,
		MenuItem  exportToFileMenuItem,
		MenuItem  exportToPortalMenuItem) {

		// clear items in the requestListTable
		requestListTable.getItems().clear();

		// unique domains set is based on the default comparator (ascending order)
		Set<String> domainSet = new TreeSet<>();

		// Each supported element type becomes one row with its own icon and constructor overload.
		// An element of any other type reaches the continue below, so it neither gets a row nor
		// contributes a domain.
		for (AbstractSessionElement session : sessions) {

			HttpSessionElement httpSessionElement = null;

			if (session instanceof URLSessionElement) {
				URLSessionElement urlSessionElement = (URLSessionElement)session;
				// These defaults keep payload and status non-null: missing request content gives
				// an empty payload, and a missing or empty status set gives an empty status.
				String payloadText = "";
				String statusText = "";
				if (urlSessionElement.getRequestContent() != null) {
					// the request content is byte[] of UTF-8 raw data
					payloadText = new String(urlSessionElement.getRequestContent(), StandardCharsets.UTF_8);
				}
				// status is a composition of several accepted http response status code (e.g. 200, 302, ...)
				// only the first status (the lowest in the sorted set) is used
				if (urlSessionElement.getValidHttpStatusCodeSet() != null) {
					// The cast requires the set to be a TreeSet; first() is then its lowest code,
					// e.g. {302, 200} shows as "200".
					TreeSet<Integer> statusCodeSet = (TreeSet<Integer>)urlSessionElement.getValidHttpStatusCodeSet();
					Integer statusCode = null;
					if (statusCodeSet != null && !statusCodeSet.isEmpty()) {
						statusCode = statusCodeSet.first();
					}
					if (statusCode != null) {
						statusText = String.valueOf(statusCode);
					}
				}
				boolean isRequestContentTypeBlank = urlSessionElement.getRequestContentType() == null || urlSessionElement.getRequestContentType().isBlank();
				boolean isRequestContentCharsetBlank = urlSessionElement.getRequestContentCharset() == null || urlSessionElement.getRequestContentCharset().isBlank();

				String headersText = prepareHeadersText(urlSessionElement, isRequestContentTypeBlank, isRequestContentCharsetBlank);

				// Each row gets new Label instances because a JavaFX node can sit in only one
				// parent at a time; one shared icon label would jump from cell to cell.
				Label globeIcon = createIcon("fas-globe");
				Label arrowIcon = null;
				if (urlSessionElement.isExecuteAsynchronous()) {
					arrowIcon = createIcon("fas-level-down-alt");
				} else {
					arrowIcon = createIcon("fas-exchange-alt");
				}

				// Only URL rows use the full constructor with method, payload, URL, headers and
				// status; the other types pass just their own few fields after the icon.
				httpSessionElement = new HttpSessionElement(urlSessionElement.getElementId(),
						urlSessionElement.getElementType(),
						GalnemexElementEnum.URL.getType(),
						globeIcon,
						arrowIcon,
						urlSessionElement.getHttpRequestMethod(),
						payloadText,
						urlSessionElement.getUrl(),
						headersText,
						statusText);
			} else if (session instanceof DelayTimeSessionElement) {
				Label hourGlassIcon = createIcon("fas-hourglass");
				DelayTimeSessionElement delayTimeSessionElement = (DelayTimeSessionElement)session;
				httpSessionElement = new HttpSessionElement(delayTimeSessionElement.getElementId(),
						delayTimeSessionElement.getElementType(),
						GalnemexElementEnum.TIME_DELAY.getType(),
						hourGlassIcon,
						delayTimeSessionElement.getTitle(),
						delayTimeSessionElement.getDelayTimeMillis(),
						delayTimeSessionElement.getRandomDeviationPercent());
			} else if (session instanceof URLSynchPointSessionElement) {
				Label compressArrowsAltIcon = createIcon("fas-compress-arrows-alt");
				URLSynchPointSessionElement urlSynchPointSessionElement = (URLSynchPointSessionElement)session;
				httpSessionElement = new HttpSessionElement(urlSynchPointSessionElement.getElementId(),
						urlSynchPointSessionElement.getElementType(),
						GalnemexElementEnum.URL_SYNCH_POINT.getType(),
						compressArrowsAltIcon);
			} else if (session instanceof GeneralRequestHeaderFieldSessionElement) {
				Label alignJustifyIcon = createIcon("fas-align-justify");
				GeneralRequestHeaderFieldSessionElement generalRequestHeaderFieldSessionElement = (GeneralRequestHeaderFieldSessionElement)session;
				httpSessionElement = new HttpSessionElement(generalRequestHeaderFieldSessionElement.getElementId(),
						generalRequestHeaderFieldSessionElement.getElementType(),
						GalnemexElementEnum.GENERAL_REQUEST_HEADER_FIELD.getType(),
						alignJustifyIcon,
						generalRequestHeaderFieldSessionElement.getHeaderFieldName());
			} else if (session instanceof MeasurementGroupSessionElement) {
				Label layerGroupIcon = createIcon("fas-layer-group");
				MeasurementGroupSessionElement measuringGroupSessionElement = (MeasurementGroupSessionElement)session;
				httpSessionElement = new HttpSessionElement(measuringGroupSessionElement.getElementId(),
						measuringGroupSessionElement.getElementType(),
						GalnemexElementEnum.MEASUREMENT_GROUP.getType(),
						layerGroupIcon,
						measuringGroupSessionElement.getTitle());
			} else if (session instanceof PluginSessionElement) {
				Label plugIcon = createIcon("fas-plug");
				PluginSessionElement pluginSessionElement = (PluginSessionElement)session;
				httpSessionElement = new HttpSessionElement(pluginSessionElement.getElementId(),
						pluginSessionElement.getElementType(),
						GalnemexElementEnum.PLUGIN.getType(),
						plugIcon,
						pluginSessionElement.getPluginFileName());
			} else if (session instanceof OutboundIpAddressSessionElement) {
				Label ethernetIcon = createIcon("fas-ethernet");
				OutboundIpAddressSessionElement outboundIpAddressSessionElement = (OutboundIpAddressSessionElement)session;
				httpSessionElement = new HttpSessionElement(outboundIpAddressSessionElement.getElementId(),
						outboundIpAddressSessionElement.getElementType(),
						GalnemexElementEnum.OUTBOUND_IP_ADDRESS.getType(),
						ethernetIcon);
			} else {
				// a session element type not managed yet
				continue;
			}

			// add the element to the table, then handle unique domain set
			requestListTable.getItems().add(httpSessionElement);

			if (httpSessionElement.getUrl() != null && !httpSessionElement.getUrl().isBlank()) {
				// extract domain name and add it to the domain Set
				// includes port number if available.
				Pattern pattern = Pattern.compile(".*://([^/\r\n]+)/[^\r\n]*?");
				Matcher matcher = pattern.matcher(httpSessionElement.getUrl());
				if (matcher.find()) {
					// The TreeSet drops repeats and keeps hosts in ascending string order, which
					// is the order in which the domain table is filled.
					domainSet.add(matcher.group(1));
				}
			}
		}

		// sort the table
		requestListTable.sort();

		// refresh unique domains
		uniqueDomainsTable.getItems().clear();
		domainSet.forEach(domain -> uniqueDomainsTable.getItems().add(new DomainNameElement(domain)));

		if (!uniqueDomainsTable.getItems().isEmpty()) {
			// The "[Clear the selection]" entry is put first only when at least one domain exists,
			// so a session without URLs leaves the domain table fully empty.
			uniqueDomainsTable.getItems().add(0, new DomainNameElement("[Clear the selection]"));
		}

		// enable/disable exports when the requestListTable content is empty
		if (requestListTable.getItems().isEmpty()) {
			exportToFileMenuItem.setDisable(true);
			exportToPortalMenuItem.setDisable(true);
		} else {
			exportToFileMenuItem.setDisable(false);
			exportToPortalMenuItem.setDisable(false);
		}


	}

	/**
	 * Joins the non-blank parts with a comma: type "application/json" and charset "UTF-8" give
	 * "application/json,UTF-8". A single non-blank part is returned alone, and two blank parts
	 * give an empty string. The flags come from the caller and must describe this same element.
	 */
	private String prepareHeadersText(URLSessionElement urlSessionElement,
			boolean isRequestContentTypeBlank, boolean isRequestContentCharsetBlank) {
		String headersText = "";
		if (!isRequestContentTypeBlank && !isRequestContentCharsetBlank) {
			headersText = urlSessionElement.getRequestContentType() + "," + urlSessionElement.getRequestContentCharset();
		} else if (!isRequestContentTypeBlank && isRequestContentCharsetBlank) {
			headersText = urlSessionElement.getRequestContentType();
		} else if (isRequestContentTypeBlank && !isRequestContentCharsetBlank) {
			headersText = urlSessionElement.getRequestContentCharset();
		}
		return headersText;
	}

	/**
	 * Wraps the Ikonli font icon named by iconName in a Label and also stores that name as the
	 * label's user data, so the icon can be identified from the label without inspecting its
	 * graphic.
	 */
	private Label createIcon(String iconName) {
		FontIcon fontIcon = new FontIcon(iconName);
		Label label = new Label();
		label.setGraphic(fontIcon);
		label.setUserData(iconName);
		return label;
	}


}
