/*
 * Implements the companion's service calls by handing work to collaborators. It turns input files,
 * proxy recordings and portal test scripts into session element lists through the
 * HttpSessionConverter. It edits and exports the element list kept by HttpSessionElementDao. It
 * drives EC2 through CloudClient and the portal through galnemexRestClient. Most remote calls read
 * AWS credentials or the selected portal account from stored settings on every call, so a changed
 * setting takes effect on the next call. setHttpSessionConverter must run before any load method,
 * because that converter is not injected, and two Spring caches hold image and template lists
 * until their evict methods run.
 */
package com.prinorio.desktop.businesslogic;

import com.galnemex.proxyrecorder.product.HttpContentTooLargeException;
import com.galnemex.proxyrecorder.recording.AbstractRecordedElement;
import com.galnemex.proxyrecorder.recording.RecordedPageBreakElement;
import com.galnemex.proxyrecorder.recording.RecordedSession;
import com.galnemex.proxyrecorder.recording.RecordedUrlElement;
import com.galnemex.server.httpsession.AbstractSessionElement;
import com.galnemex.server.httpsession.DelayTimeSessionElement;
import com.galnemex.server.httpsession.converter.ConvertProxyRecording;
import com.prinorio.awsclient.AWSInstanceElement;
import com.prinorio.awsclient.CloudClient;
import com.prinorio.desktop.dataaccess.ClientCertificateDao;
import com.prinorio.desktop.dataaccess.HttpSessionElementDao;
import com.prinorio.desktop.model.AwsImage;
import com.prinorio.desktop.model.ClientCertificate;
import com.prinorio.desktop.model.HttpSessionElement;
import com.prinorio.desktop.model.MeasuringAgent;
import com.prinorio.desktop.model.PortalAccount;
import com.prinorio.desktop.model.SettingsName;
import com.prinorio.desktop.model.TestJobTemplate;
import com.prinorio.desktop.utility.LogUtil;
import com.prinorio.desktop.utility.StringUtil;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;

import software.amazon.awssdk.services.ec2.model.DescribeAddressesResponse;
import software.amazon.awssdk.services.ec2.model.Ec2Exception;

@Service("realLoadCompanionService")
public class RealLoadCompanionServiceImpl extends AbstractRealLoadCompanionService implements RealLoadCompanionService {

	private static final Logger logger = LoggerFactory.getLogger(RealLoadCompanionServiceImpl.class);

	/**
	 * Not autowired: it is set only through setHttpSessionConverter, and all three load methods
	 * dereference it.
	 */
	private HttpSessionConverter httpSessionConverter;

	@Autowired
	@Qualifier("listImagesRestClient")
	private ListImagesRestClient listImagesRestClient;

	@Autowired
	@Qualifier("cloudClient")
	private CloudClient cloudClient;

	@Autowired
	@Qualifier("httpSessionElementDao")
	private HttpSessionElementDao httpSessionElementDao;

	@Autowired
	@Qualifier("clientCertificateDao")
	private ClientCertificateDao clientCertificateDao;

	public RealLoadCompanionServiceImpl() {
		super();
	}

	@Override
	public List<AbstractSessionElement> loadInputFile(File inputFile) {
		// The converter overload chosen by the argument type reads the file directly.
		return httpSessionConverter.execute(inputFile);
	}

	@Override
	public List<AbstractSessionElement> loadRecordedElements(RecordedSession recordedSession,
			boolean toBeParallelized, boolean httpCodeToBeVerified, boolean httpContentTypeToBeVerified) {

		// LOG CONTENTS
		if (logger.isDebugEnabled()) {
			// The dump walks every recorded element, so it runs only when debug output is on and
			// costs nothing otherwise.
			displayRecordedSessionContents(recordedSession.getElementList());
		}

		// The recording is wrapped in a ConvertProxyRecording so the three option flags can be
		// applied before the converter consumes it.
		final ConvertProxyRecording convertProxyRecording = new ConvertProxyRecording(recordedSession);

		// CONVERSION OPTIONS
		this.setConversionOptions(convertProxyRecording, toBeParallelized, httpCodeToBeVerified,
				httpContentTypeToBeVerified);

		return httpSessionConverter.execute(convertProxyRecording);
	}

	@Override
	public List<AbstractSessionElement> loadTestScript(int projectId, int resourceSetId, String fileName) {

		// GET FILE CONTENT FROM DKF QUALITY SERVER
		String fileContent = null;
		// A blank or null name or a non-positive id skips the portal call, which leaves
		// fileContent null and sends it to the error branch below.
		if (fileName != null && !fileName.isBlank() && projectId > 0 && resourceSetId > 0) {
			final String portalAccountSelection = this.getSetting(SettingsName.PORTAL_ACCOUNT_SELECTION);
			// Long.valueOf throws NumberFormatException if the selection setting is null or not
			// numeric, and the same holds everywhere this lookup is repeated.
			final PortalAccount portalAccount = this.getPortalAccount(Long.valueOf(portalAccountSelection));
			fileContent = galnemexRestClient.getFileContent(portalAccount.getUrl(), portalAccount.getAuthenticationToken(),
					projectId, resourceSetId, fileName);
		}
		if (fileContent == null) {
			LogUtil.logAndRaiseRealLoadCompanionException("Either filename, projectId or resourceSetId is null",
					logger);
		}

		// DECODE TO JSON STRING
		String decodedFileContent = null;
		try {
			// The portal returns the script Base64 encoded, and malformed input raises
			// IllegalArgumentException, which is caught below.
			byte[] decodeBytes = Base64.getDecoder().decode(fileContent);
			// The decoded bytes are read as UTF-8 to rebuild the JSON text that the converter's
			// String overload parses.
			decodedFileContent = new String(decodeBytes, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException ex) {
			LogUtil.logAndRaiseRealLoadCompanionException("An error occurs decoding to JSON string", logger,
					ex);
		}

		return httpSessionConverter.execute(decodedFileContent);
	}

	@Override
	public List<AbstractSessionElement> deleteSelectedHttpSessionElements(
			List<HttpSessionElement> selectedHttpSessionElements) {

		// The deletions run in no fixed order, but forEach is terminal and returns only after
		// every delete has finished, so the findAll below sees all of them.
		Stream<HttpSessionElement> stream = selectedHttpSessionElements.parallelStream();
		stream.forEach(element -> this.httpSessionElementDao.delete(element.getId()));
		return this.httpSessionElementDao.findAll();
	}

	@Override
	public void generateJsonOutputFile(File destinationDirectory) {
		final Path destinationDirectoryPath = destinationDirectory.toPath();
		// The file name is built from the pattern, for example
		// HttpSession_<yyyyMMdd>_<hhmmss>.json; 'kk' is the clock hour 1 to 24, so midnight is
		// written as 24.
		final Path destinatinFilePath = Paths.get(destinationDirectoryPath.toAbsolutePath().toString(),
				("HttpSession_" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("uuuuMMdd_kkmmss"))
						+ ".json"));
		try {
			// CREATE_NEW refuses an existing file, so two exports to the same directory within the
			// same second raise FileAlreadyExistsException, which the IOException handler reports.
			Files.writeString(destinatinFilePath, this.httpSessionElementDao.exportToJson(),
					StandardOpenOption.CREATE_NEW);
			if (logger.isDebugEnabled()) {
				// Only the target directory is logged, not the generated file name.
				logger.debug(destinationDirectoryPath.toString());
			}
		} catch (IOException e) {
			LogUtil.logAndRaiseRealLoadCompanionException(
					"An error occurred while opening/writing/closing the output file", logger, e);
		}
	}

	@Override
	public List<AbstractSessionElement> addTimeDelayBeforeRow(String title, long delayTime, int randomDeviation,
			HttpSessionElement httpSessionElement) {
		// A negative position means the DAO did not find the selected element's id.
		int position = this.httpSessionElementDao.getPosition(httpSessionElement.getId());
		if (position < 0) {
			LogUtil.logAndRaiseRealLoadCompanionException("No record found for the index of the selected row", logger);
		}
		final AbstractSessionElement timeDelay = new DelayTimeSessionElement(title, delayTime, randomDeviation);
		// The delay element is inserted at the found position, ahead of the selected row, and the
		// refreshed full list is returned for redisplay.
		this.httpSessionElementDao.saveBefore(timeDelay, position);

		return this.httpSessionElementDao.findAll();
	}

	@Override
	public List<AbstractSessionElement> addTimeDelayAfterRow(String title, long delayTime, int randomDeviation,
			HttpSessionElement httpSessionElement) {
		int position = this.httpSessionElementDao.getPosition(httpSessionElement.getId());
		if (position < 0) {
			LogUtil.logAndRaiseRealLoadCompanionException("No record found for the index of the selected row", logger);
		}
		final AbstractSessionElement timeDelay = new DelayTimeSessionElement(title, delayTime, randomDeviation);
		// It mirrors addTimeDelayBeforeRow except that saveAfter places the delay behind the
		// selected row.
		this.httpSessionElementDao.saveAfter(timeDelay, position);

		return this.httpSessionElementDao.findAll();
	}

	@Override
	public double getUserApiRefreshInterval() {
		double refreshInterval;
		PortalAccount portalAccount = this.getActivePortalAccount();
		// Only a negative stored interval falls back to the default, so 0 is returned as
		// configured.
		if (portalAccount.getRefreshInterval() < 0) {
			refreshInterval = Double.parseDouble(SettingsName.USER_API_REFRESH_INTERVAL.getDefaultValue());
		} else {
			refreshInterval = portalAccount.getRefreshInterval();
		}
		return refreshInterval;
	}

	@Override
	public double getAwsRefreshInterval() {
		String awsRefreshIntervalSetting = this.getSetting(SettingsName.AWS_REFRESH_INTERVAL);
		// A missing or blank setting uses the enum default; a non-numeric stored value makes
		// parseDouble throw NumberFormatException.
		if (awsRefreshIntervalSetting == null || awsRefreshIntervalSetting.isBlank()) {
			awsRefreshIntervalSetting = SettingsName.AWS_REFRESH_INTERVAL.getDefaultValue();
		}
		return Double.parseDouble(awsRefreshIntervalSetting);
	}

	@Override
	public void saveSetting(SettingsName key, String value) {
		// The enum constant's name is the storage key, and the constant itself decides whether the
		// value is stored encrypted.
		configurationDao.saveText(key.name(), value, key.isToBeEncrypted());
	}

	@Override
	public Set<AwsImage> getAwsAmis() {
		// A null minimum version skips the filtering in the overload below.
		return this.getAwsAmis(null);
	}

	@Override
	@Cacheable(value = "awsimagelist")
	public Set<AwsImage> getAwsAmis(final String minimumRequiredMeasuringAgentVersion) {

		Set<AwsImage> awsImageElements = this.listImagesRestClient.getAwsAmisSet();

		/*
		 * MinimumRequiredMeasuringAgentVersion is given so remove any image with lower
		 * version from the list.
		 */
		if (minimumRequiredMeasuringAgentVersion != null && !minimumRequiredMeasuringAgentVersion.isBlank()) {
			// An explicit iterator is used so entries can be removed while looping without a
			// ConcurrentModificationException.
			Iterator<AwsImage> iterator = awsImageElements.iterator();
			while (iterator.hasNext()) {
				AwsImage awsImageElement = iterator.next();
				int result = 0;
				try {
					result = StringUtil.compareVersionNumbers(awsImageElement.getImageVersion(),
							minimumRequiredMeasuringAgentVersion);
				} catch (NumberFormatException ex) {
					/*
					 * The image version cannot be compared, so treat it as the lowest version
					 * and remove the image from the list.
					 */
					result=Integer.MIN_VALUE;
				}

				// Only lower versions are dropped: an image equal to the minimum compares as 0 and
				// stays.
				if (result < 0) {
					iterator.remove();
				}

			}
		}

		return awsImageElements;
	}

	@Override
	@CacheEvict(value = "awsimagelist", allEntries = true)
	public void removeAwsImagesListCache() {

	}

	@Override
	public String createAwsSecurityGroup(String region) {
		// Credentials are read from settings on every call instead of being held in fields.
		final String awsAccessKeyId = this.getSetting(SettingsName.AWS_ACCESS_KEY_ID);
		final String awsSecretAccessKey = this.getSetting(SettingsName.AWS_SECRET_ACCESS_KEY);
		return cloudClient.createSecurityGroup(awsAccessKeyId, awsSecretAccessKey, region);

	}

	@Override
	public String startAwsInstance(AWSInstanceElement awsElement) {
		final String awsAccessKeyId = this.getSetting(SettingsName.AWS_ACCESS_KEY_ID);
		final String awsSecretAccessKey = this.getSetting(SettingsName.AWS_SECRET_ACCESS_KEY);

		AWSInstanceElement resultAwsElement = cloudClient.createEC2Instance(awsAccessKeyId, awsSecretAccessKey,
				awsElement);
		// Only the instance id is returned from the element that CloudClient hands back.
		return resultAwsElement.getInstanceId();
	}

	@Override
	public void stopAwsInstance(String instanceId, String awsRegion) {
		final String awsAccessKeyId = this.getSetting(SettingsName.AWS_ACCESS_KEY_ID);
		final String awsSecretAccessKey = this.getSetting(SettingsName.AWS_SECRET_ACCESS_KEY);
		cloudClient.stopEC2Instance(awsAccessKeyId, awsSecretAccessKey, instanceId, awsRegion);
	}

	@Override
	public List<AWSInstanceElement> refreshAwsInstances() {
		final String awsAccessKeyId = this.getSetting(SettingsName.AWS_ACCESS_KEY_ID);
		final String awsSecretAccessKey = this.getSetting(SettingsName.AWS_SECRET_ACCESS_KEY);

		/* AWS REGIONS FROM SETTING */
		List<String> MyAWSRegions = new ArrayList<>();
		String[] awsRegions = null;
		String commaSeparatedRegions = this.getSetting(SettingsName.AWS_REGIONS);
		if (commaSeparatedRegions != null && !commaSeparatedRegions.isBlank()) {
			// Entries are used exactly as split, without trimming, so each piece between commas is
			// passed as a region name as is.
			awsRegions = commaSeparatedRegions.split(",");
		}

		// If no regions are configured, no region is queried
		if (awsRegions != null) {
			// Collect the configured regions into the list
			for (String region : awsRegions) {
				MyAWSRegions.add(region);
			}
		}

		List<AWSInstanceElement> instances = new ArrayList<>();

		for (String region : MyAWSRegions) {
			try {
				// Instances from all queried regions are concatenated in the configured region
				// order.
				instances.addAll(this.cloudClient.describeEC2Instances(awsAccessKeyId, awsSecretAccessKey, region));
			} catch (Exception ex) {
				// Regions that cannot be queried are skipped
			}
		}

		return instances;
	}

	@Override
	public DescribeAddressesResponse describeAddresses(String awsRegion) {
		// Credentials are looked up again for this single call and passed with the region to
		// CloudClient.
		return this.cloudClient.describeEC2ElasticAddresses(this.getSetting(SettingsName.AWS_ACCESS_KEY_ID),
				this.getSetting(SettingsName.AWS_SECRET_ACCESS_KEY), awsRegion);
	}

	@Override
	public void associateElasticIpToInstance(String awsRegion, String instanceId, String allocationId) {
		this.cloudClient.associateElasticIPToInstance(this.getSetting(SettingsName.AWS_ACCESS_KEY_ID),
				this.getSetting(SettingsName.AWS_SECRET_ACCESS_KEY), awsRegion, instanceId, allocationId);
	}

	@Override
	public boolean testAwsCredential(final String awsAccessKeyId, final String awsSecretAccessKey, final String region) {
		try {
			// Fetching the default VPC serves only as a cheap authenticated probe; its result is
			// ignored.
			this.cloudClient.getDefaultVPC(awsAccessKeyId, awsSecretAccessKey, region);
		} catch (Ec2Exception e) {
			// Only an HTTP 401 counts as bad credentials; an Ec2Exception with any other status
			// still returns true, and other exception types propagate to the caller.
			if (e.statusCode() == 401) {
				return false;
			}
		}
		return true;

	}

	@Override
	public void setHttpSessionConverter(HttpSessionConverter httpSessionConverter) {
		this.httpSessionConverter = httpSessionConverter;
	}

	@Override
	public void createFile(int projectId, int resourceSetId, String fileName) {

		// ENCODE TO BASE64
		String fileContent = null;
		try {
			// The DAO's JSON export is Base64 encoded from its UTF-8 bytes, the inverse of the
			// decoding in loadTestScript; the String charset overload of getBytes is what declares
			// UnsupportedEncodingException.
			fileContent = Base64.getEncoder()
					.encodeToString(this.httpSessionElementDao.exportToJson().getBytes(StandardCharsets.UTF_8.toString()));
		} catch (UnsupportedEncodingException ex) {
			logger.error("An error occurs encoding to JSON string", ex);
		}

		// Unlike loadTestScript, invalid arguments or a failed encoding skip the upload silently,
		// and a blank but non-null name is not rejected here.
		if (fileContent != null && fileName != null && projectId > 0 && resourceSetId > 0) {
			final String portalAccountSelection = this.getSetting(SettingsName.PORTAL_ACCOUNT_SELECTION);
			final PortalAccount portalAccount = this.getPortalAccount(Long.valueOf(portalAccountSelection));
			galnemexRestClient.createFile(portalAccount.getUrl(), portalAccount.getAuthenticationToken(), projectId,
					resourceSetId, fileName, fileContent);
		}
	}

	@Override
	public void testUserApiTestUrlAndCredential(String portalUrl, String authenticationToken) {
		// The URL and token under test are passed straight through, so no stored portal account is
		// involved.
		galnemexRestClient.testUrlAndCredential(portalUrl, authenticationToken);
	}

	@Override
	public List<MeasuringAgent> getMeasuringAgents() {
		final String portalAccountSelection = this.getSetting(SettingsName.PORTAL_ACCOUNT_SELECTION);
		final PortalAccount portalAccount = this.getPortalAccount(Long.valueOf(portalAccountSelection));
		return galnemexRestClient.getMeasuringAgents(portalAccount.getUrl(), portalAccount.getAuthenticationToken());
	}

	@Override
	public List<ClientCertificate> getClientCertificates() {
		// It returns the locally stored certificates; loadClientCertificates refills that store
		// from the portal.
		return this.clientCertificateDao.findAll();
	}

	@Override
	public void loadClientCertificates() {
		final String portalAccountSelection = this.getSetting(SettingsName.PORTAL_ACCOUNT_SELECTION);
		final PortalAccount portalAccount = this.getPortalAccount(Long.valueOf(portalAccountSelection));
		List<ClientCertificate> clientCertificates = galnemexRestClient.getClientCertificates(portalAccount.getUrl(),
				portalAccount.getAuthenticationToken());
		// The DAO's contents are replaced with the portal's current list.
		this.clientCertificateDao.reset(clientCertificates);
	}

	@Override
	public void registerMeasuringAgent(AWSInstanceElement ma) {
		final String portalAccountSelection = this.getSetting(SettingsName.PORTAL_ACCOUNT_SELECTION);
		final PortalAccount portalAccount = this.getPortalAccount(Long.valueOf(portalAccountSelection));

		// The agent is registered under the name "AWS " plus the instance id, at the instance's
		// public IP on port 8080, with the agent secret taken from settings.
		galnemexRestClient.createMeasuringAgent(portalAccount.getUrl(), portalAccount.getAuthenticationToken(),
				"AWS " + ma.getInstanceId(), ma.getInstancePublicIP(), 8080, true,
				this.getSetting(SettingsName.AGENT_SECRET));
	}

	@Override
	public void deleteMeasuringAgent(MeasuringAgent rowToBeDeleted) {
		// ToBeDeleted Agent has ID on GALNEMEX Portal, so delete it
		if (rowToBeDeleted.getAgentId() != null) {
			long agentId = 0;
			try {
				agentId = Long.parseLong(rowToBeDeleted.getAgentId());
			} catch (NumberFormatException ne) {
				// A non-numeric id is reported through LogUtil instead of reaching the portal as a
				// number.
				LogUtil.logAndRaiseRealLoadCompanionException("Agent ID is not number", logger);
			}
			final String portalAccountSelection = this.getSetting(SettingsName.PORTAL_ACCOUNT_SELECTION);
			final PortalAccount portalAccount = this.getPortalAccount(Long.valueOf(portalAccountSelection));
			galnemexRestClient.deleteMeasuringAgent(portalAccount.getUrl(), portalAccount.getAuthenticationToken(),
					agentId);
		}

	}

	@Override
	public String getMinimumRequiredMeasuringAgentVersion() {
		final String portalAccountSelection = this.getSetting(SettingsName.PORTAL_ACCOUNT_SELECTION);
		final PortalAccount portalAccount = this.getPortalAccount(Long.valueOf(portalAccountSelection));

		return galnemexRestClient.getMinimumRequiredMeasuringAgentVersion(portalAccount.getUrl(),
				portalAccount.getAuthenticationToken());

	}

	@Override
	@Cacheable(value = "testJobTemplatelist")
	public List<TestJobTemplate> getTestJobTemplateList() {
		final String portalAccountSelection = this.getSetting(SettingsName.PORTAL_ACCOUNT_SELECTION);
		final PortalAccount portalAccount = this.getPortalAccount(Long.parseLong(portalAccountSelection));

		return galnemexRestClient.getTestJobTemplateList(portalAccount.getUrl(), portalAccount.getAuthenticationToken());
	}

	@Override
	@CacheEvict(value = "testJobTemplatelist", allEntries = true)
	public void removeTestJobTemplateListCache() {

	}

	/**
	 * Each boolean is copied onto the matching ConvertProxyRecording setter, so false values are
	 * written explicitly as well.
	 */
	private void setConversionOptions(ConvertProxyRecording convertProxyRecording, boolean toBeParallelized,
			boolean httpCodeToBeVerified, boolean httpContentTypeToBeVerified) {
		// GET CONVERSION OPTIONS
		// - is parallel execution of http requests enabled?
		if (toBeParallelized) {
			convertProxyRecording.setEnableParallelHttpRequestsExecution(true);
		} else {
			convertProxyRecording.setEnableParallelHttpRequestsExecution(false);
		}

		// - HTTP response code to be verified?
		if (httpCodeToBeVerified) {
			convertProxyRecording.setVerifyHttpResponseStatusCode(true);
		} else {
			convertProxyRecording.setVerifyHttpResponseStatusCode(false);
		}

		// - verify http response mime type?
		if (httpContentTypeToBeVerified) {
			convertProxyRecording.setVerifyHttpResponseContentType(true);
		} else {
			convertProxyRecording.setVerifyHttpResponseContentType(false);
		}
	}

	private void displayRecordedSessionContents(List<AbstractRecordedElement> elementList) {
		for (final AbstractRecordedElement recordedElement : elementList) {
			logger.debug("recordedElement.getCreateTimeStamp()=" + recordedElement.getCreateTimeStamp());
			logger.debug("recordedElement.getElementId()=" + recordedElement.getElementId());
			logger.debug("recordedElement.getElementType()=" + recordedElement.getElementType());

			// After the fields common to all elements, page breaks and URL elements log their
			// subtype-specific fields; any other element type logs only the common three.
			if (recordedElement instanceof RecordedPageBreakElement) {
				final RecordedPageBreakElement recordedPageBreakElement = (RecordedPageBreakElement) recordedElement;
				logger.debug(
						"recordedPageBreakElement.getDescription()=" + recordedPageBreakElement.getDescription());
				logger.debug(
						"recordedPageBreakElement.getUsersDelayMillis()=" + recordedPageBreakElement.getUsersDelayMillis());

			} else if (recordedElement instanceof RecordedUrlElement) {
				final RecordedUrlElement recordedUrlElement = (RecordedUrlElement) recordedElement;
				logger.debug("recordedUrlElement.getProtocol()=" + recordedUrlElement.getProtocol());
				logger.debug("recordedUrlElement.getTargetHost()=" + recordedUrlElement.getTargetHost());
				logger.debug("recordedUrlElement.getTargetPort()=" + recordedUrlElement.getTargetPort());

				// Each header or content part is checked for null before its fields are read.
				if (recordedUrlElement.getHttpRequestHeader() != null) {
					logger.debug("recordedUrlElement.getHttpRequestHeader().getContentTypeCharset()="
							+ recordedUrlElement.getHttpRequestHeader().getContentTypeCharset());
					logger.debug("recordedUrlElement.getHttpRequestHeader().getContentTypeMineType()="
							+ recordedUrlElement.getHttpRequestHeader().getContentTypeMineType());
					logger.debug("recordedUrlElement.getHttpRequestHeader().getHttpMethod()="
							+ recordedUrlElement.getHttpRequestHeader().getHttpMethod());
					logger.debug("recordedUrlElement.getHttpRequestHeader().getUrl()="
							+ recordedUrlElement.getHttpRequestHeader().getUrl());
				}

				if (recordedUrlElement.getHttpRequestContent() != null) {
					String requestContent = "";
					try {
						// If the content is too large or cannot be read, requestContent keeps its
						// empty default, so the debug line is still written.
						requestContent = recordedUrlElement.getHttpRequestContent().getContentAsString();
					} catch (HttpContentTooLargeException | IOException e) {
						// Content that cannot be read is logged as empty
					}
					logger.debug("recordedUrlElement.getHttpRequestContent().getContentAsString()="
							+ requestContent);
				}

				if (recordedUrlElement.getHttpResponseHeader() != null) {
					logger.debug("recordedUrlElement.getHttpResponseHeader().getHttpStatusCode()="
							+ recordedUrlElement.getHttpResponseHeader().getHttpStatusCode());
				}
			}
		}
	}
}
