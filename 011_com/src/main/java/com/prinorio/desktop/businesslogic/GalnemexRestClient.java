/*
 * Calls a remote user API by action name: each public method has GalnemexRestClientHelper build a
 * payload from the auth token, an action name and that action's arguments, posts it to the
 * caller-supplied portal URL through the inherited executePost, and for most actions runs
 * checkIfError on the reply before the helper or inline Jackson code turns it into model objects
 * or strings. The helper uses the object mapper inherited from CommonRestClient, so its settings
 * come from the base class. No endpoint is fixed here: retrieveEndpoint refuses to supply one, and
 * every method takes portalUrl as a parameter. The credential test and createFile post with the
 * flag false, ignore the reply and skip the isError check.
 */
package com.prinorio.desktop.businesslogic;

import com.fasterxml.jackson.databind.JsonNode;
import com.prinorio.desktop.model.ClientCertificate;
import com.prinorio.desktop.model.MeasuringAgent;
import com.prinorio.desktop.model.Project;
import com.prinorio.desktop.model.TestJob;
import com.prinorio.desktop.model.TestJobFileInfo;
import com.prinorio.desktop.model.TestJobTemplate;
import com.prinorio.desktop.model.UserAccountInfo;
import com.prinorio.desktop.utility.JacksonUtil;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component("galnemexRestClient")
public class GalnemexRestClient extends CommonRestClient {
	private static final Logger logger = LoggerFactory.getLogger(GalnemexRestClient.class);

	/**
	 * Action names the helper puts into each payload; checkIfError also puts the same string into
	 * its failure message.
	 */
	private static final String REMOTE_USER_API_GET_USER_ACCOUNT_INFO_ACTION = "getUserAccountInfo";

	private static final String REMOTE_USER_API_GET_PROJECT_TREE_ACTION = "getProjectTree";

	private static final String REMOTE_USER_API_CREATE_FILE_ACTION = "createFile";

	private static final String REMOTE_USER_API_ADD_MEASURING_AGENT_ACTION = "addMeasuringAgent";

	private static final String REMOTE_USER_API_GET_MEASURING_AGENTS_ACTION = "getMeasuringAgents";

	private static final String REMOTE_USER_API_DELETE_MEASURING_AGENTS_ACTION = "deleteMeasuringAgent";

	private static final String REMOTE_USER_API_GET_MIN_REQUIRED_MEASURING_AGENT_VERSION_ACTION = "getMinRequiredMeasuringAgentVersion";

	private static final String REMOTE_USER_API_GET_FILE_ACTION = "getFile";

	private static final String REMOTE_USER_API_DELETE_FILE_ACTION = "deleteFile";

	private static final String REMOTE_USER_API_GET_PROXY_RECORDERS_CLIENT_CERTIFICATES_ACTION = "getProxyRecordersClientCertificates";

	private static final String REMOTE_USER_API_GET_TEST_JOB_TEMPLATES_ACTION = "getTestjobTemplates";

	private static final String REMOTE_USER_API_DEFINE_NEW_TEST_JOB_FROM_TEMPLATE_ACTION = "defineNewTestjobFromTemplate";

	private static final String REMOTE_USER_API_SUBMIT_TEST_JOB_ACTION = "submitTestjob";

	private static final String REMOTE_USER_API_MAKE_TEST_JOB_READY_TO_RUN_ACTION = "makeTestjobReadyToRun";

	private static final String REMOTE_USER_API_START_TEST_JOB_ACTION = "startTestjob";

	private static final String REMOTE_USER_API_GET_MEASURING_AGENT_TEST_JOBS_ACTION = "getMeasuringAgentTestjobs";

	private static final String REMOTE_USER_API_GET_TEST_JOB_OUT_DIR_FILES_INFO_ACTION = "getTestjobOutDirectoryFilesInfo";

	private static final String REMOTE_USER_API_GET_TEST_JOB_OUT_DIR_FILE_ACTION = "getTestjobOutDirectoryFile";

	private static final String REMOTE_USER_API_SAVE_TEST_JOB_OUT_DIR_FILE_TO_PROJECT_TREE_ACTION = "saveTestjobOutDirectoryFileToProjectTree";

	private static final String REMOTE_USER_API_DELETE_TEST_JOB_ACTION = "deleteTestjob";

	/**
	 * Both timeouts hold the same value and reach the base class only through the
	 * retrieveConnectionTimeout and retrieveResponseTimeout overrides below.
	 */
	private static final int REMOTE_USER_API_CONNECTION_TIMEOUT = 120000;

	private static final int REMOTE_USER_API_RESPONSE_TIMEOUT = 120000;

	/**
	 * Built once in the constructor and shared by every call on this Spring component, which is a
	 * singleton under the default scope.
	 */
	private GalnemexRestClientHelper galnemexRestClientHelper;

	public GalnemexRestClient() {
		galnemexRestClientHelper = new GalnemexRestClientHelper();
		// Hands the helper the objectMapper field inherited from CommonRestClient; the superclass
		// constructor has already run at this point, so whatever it set in that field is what the
		// helper gets.
		galnemexRestClientHelper.setObjectMapper(objectMapper);
	}

	/**
	 * Sends the same action as getUserAccountInfo but with the flag false and discards the reply,
	 * so no isError check is made; any failure can only come out of executePost itself.
	 */
	public void testUrlAndCredential(String portalUrl, String authenticationTokenValue) {
		String payload = galnemexRestClientHelper.createPayload(authenticationTokenValue,
				REMOTE_USER_API_GET_USER_ACCOUNT_INFO_ACTION);
		executePost(portalUrl, payload, false);
	}

	public UserAccountInfo getUserAccountInfo(String portalUrl, String authenticationTokenValue) {
		String payload = galnemexRestClientHelper.createPayload(authenticationTokenValue,
				REMOTE_USER_API_GET_USER_ACCOUNT_INFO_ACTION);
		// Steps run in a fixed order (post, checkIfError, parse), and the other data-returning
		// methods follow it too: the parse step expects a reply whose isError is false.
		JsonNode rootNode = executePost(portalUrl, payload, true);
		checkIfError(rootNode, REMOTE_USER_API_GET_USER_ACCOUNT_INFO_ACTION);
		return galnemexRestClientHelper.parseUserAccountInfo(rootNode);
	}

	public List<Project> getProjectTree(String portalUrl, String authenticationTokenValue) {
		String payload = galnemexRestClientHelper.createPayload(authenticationTokenValue,
				REMOTE_USER_API_GET_PROJECT_TREE_ACTION);
		JsonNode rootNode = executePost(portalUrl, payload, true);
		checkIfError(rootNode, REMOTE_USER_API_GET_PROJECT_TREE_ACTION);
		return galnemexRestClientHelper.parseProjects(rootNode);
	}

	public String getMinimumRequiredMeasuringAgentVersion(String portalUrl, String authenticationTokenValue) {
		String payload = galnemexRestClientHelper.createPayload(authenticationTokenValue,
				REMOTE_USER_API_GET_MIN_REQUIRED_MEASURING_AGENT_VERSION_ACTION);
		JsonNode rootNode = executePost(portalUrl, payload, true);
		checkIfError(rootNode, REMOTE_USER_API_GET_MIN_REQUIRED_MEASURING_AGENT_VERSION_ACTION);
		// Reads the version straight from the reply object instead of through the helper;
		// checkIfText validates the node before asText is called on it.
		JsonNode minRequiredMeasuringAgentVersionNode = rootNode.get("minRequiredMeasuringAgentVersion");
		JacksonUtil.checkIfText(minRequiredMeasuringAgentVersionNode, "minRequiredMeasuringAgentVersion", logger);
		String minRequiredMeasuringAgentVersion = minRequiredMeasuringAgentVersionNode.asText();
		return minRequiredMeasuringAgentVersion;
	}

	public void createFile(String portalUrl, String authenticationTokenValue, int projectId, int resourceSetId,
			String fileName, String fileContentB64) {
		// Uses the same payload builder as getFileContent, here with the content filled in; like
		// testUrlAndCredential it posts with false and skips the isError check.
		String payload = galnemexRestClientHelper.createPayloadForGettingFileContent(authenticationTokenValue, projectId,
				resourceSetId, fileName, fileContentB64, REMOTE_USER_API_CREATE_FILE_ACTION);
		executePost(portalUrl, payload, false);
	}

	public void createMeasuringAgent(String portalUrl, String authenticationTokenValue, String agentDescription,
			String agentHost, int agentPort, boolean agentActive, String agentAuthToken) {
		String payload = galnemexRestClientHelper.createPayloadForCreatingMeasuringAgents(authenticationTokenValue,
				agentDescription, agentHost, agentPort, agentActive, agentAuthToken,
				REMOTE_USER_API_ADD_MEASURING_AGENT_ACTION);
		// The reply is checked for isError, but nothing else is read from it.
		JsonNode rootNode = executePost(portalUrl, payload, true);
		checkIfError(rootNode, REMOTE_USER_API_ADD_MEASURING_AGENT_ACTION);
	}

	public List<MeasuringAgent> getMeasuringAgents(String portalUrl, String authenticationTokenValue) {
		String payload = galnemexRestClientHelper.createPayload(authenticationTokenValue,
				REMOTE_USER_API_GET_MEASURING_AGENTS_ACTION);
		JsonNode rootNode = executePost(portalUrl, payload, true);
		checkIfError(rootNode, REMOTE_USER_API_GET_MEASURING_AGENTS_ACTION);
		return galnemexRestClientHelper.parseMeasuringAgents(rootNode);
	}

	public List<ClientCertificate> getClientCertificates(String portalUrl, String authenticationTokenValue) {
		String payload = galnemexRestClientHelper.createPayload(authenticationTokenValue,
				REMOTE_USER_API_GET_PROXY_RECORDERS_CLIENT_CERTIFICATES_ACTION);
		JsonNode rootNode = executePost(portalUrl, payload, true);
		checkIfError(rootNode, REMOTE_USER_API_GET_PROXY_RECORDERS_CLIENT_CERTIFICATES_ACTION);
		return galnemexRestClientHelper.parseClientCertificates(rootNode);
	}

	/**
	 * agentId is a long here, while the project, template and test job ids in the other methods
	 * are int.
	 */
	public void deleteMeasuringAgent(String portalUrl, String authenticationTokenValue, long agentId) {
		String payload = galnemexRestClientHelper.createPayloadForDeletingMeasuringAgent(authenticationTokenValue,
				agentId, REMOTE_USER_API_DELETE_MEASURING_AGENTS_ACTION);
		JsonNode rootNode = executePost(portalUrl, payload, true);
		checkIfError(rootNode, REMOTE_USER_API_DELETE_MEASURING_AGENTS_ACTION);
	}

	public String getFileContent(String portalUrl, String authenticationTokenValue, int projectId, int resourceSetId,
			String fileName) {
		// Passes null as the content to the shared builder; the file comes back in the
		// fileContentB64 field, and this method returns that field's text without decoding it.
		String payload = galnemexRestClientHelper.createPayloadForGettingFileContent(authenticationTokenValue, projectId,
				resourceSetId, fileName, null, REMOTE_USER_API_GET_FILE_ACTION);
		JsonNode rootNode = executePost(portalUrl, payload, true);
		checkIfError(rootNode, REMOTE_USER_API_GET_FILE_ACTION);
		JsonNode fileContentB64Node = rootNode.get("fileContentB64");
		JacksonUtil.checkIfText(fileContentB64Node, "fileContentB64", logger);
		String fileContentB64 = fileContentB64Node.asText();
		return fileContentB64;
	}

	public void deleteFile(String portalUrl, String authenticationTokenValue, int projectId, int resourceSetId,
			String fileName, boolean moveToTrash) {
		// moveToTrash goes to the helper unchanged; this method attaches no meaning to it.
		String payload = galnemexRestClientHelper.createPayloadForDeletingFile(authenticationTokenValue, projectId,
				resourceSetId, fileName, moveToTrash, REMOTE_USER_API_DELETE_FILE_ACTION);
		JsonNode rootNode = executePost(portalUrl, payload, true);
		checkIfError(rootNode, REMOTE_USER_API_DELETE_FILE_ACTION);
	}

	public List<TestJobTemplate> getTestJobTemplateList(String portalUrl, String authenticationTokenValue) {
		// The debug messages are guarded, so they only mark the start and end of the call when
		// DEBUG is enabled.
		if (logger.isDebugEnabled()) {
			logger.debug("Retrieving a test job template list now...");
		}
		String payload = galnemexRestClientHelper.createPayload(authenticationTokenValue,
				REMOTE_USER_API_GET_TEST_JOB_TEMPLATES_ACTION);
		JsonNode rootNode = executePost(portalUrl, payload, true);
		checkIfError(rootNode, REMOTE_USER_API_GET_TEST_JOB_TEMPLATES_ACTION);
		if (logger.isDebugEnabled()) {
			logger.debug("A test job template list retrieved.");
		}
		return galnemexRestClientHelper.parseTestJobTemplates(rootNode);
	}

	public String defineNewTestJobFromTemplate(String portalUrl, String authenticationTokenValue, int templateId,
			int measuringAgentOrClusterId, boolean isCluster, String jobDescription) {
		// This builder takes the action name as its second argument, before the ids, unlike
		// createPayload, where the action comes last.
		String payload = galnemexRestClientHelper.createPayloadForDefiningNewTestJob(authenticationTokenValue,
				REMOTE_USER_API_DEFINE_NEW_TEST_JOB_FROM_TEMPLATE_ACTION, templateId, measuringAgentOrClusterId,
				isCluster, jobDescription);
		JsonNode rootNode = executePost(portalUrl, payload, true);
		checkIfError(rootNode, REMOTE_USER_API_DEFINE_NEW_TEST_JOB_FROM_TEMPLATE_ACTION);
		return galnemexRestClientHelper.parseNewTestJob(rootNode);
	}

	public void submitTestJob(String portalUrl, String authenticationTokenValue, int localTestJobId) {
		// Submit, make-ready-to-run and start share this builder and differ only in the action
		// name; none of them returns data, and each reports a server-side failure through
		// checkIfError.
		String payload = galnemexRestClientHelper.createPayloadForNonRetrievalTestJobAction(authenticationTokenValue,
				REMOTE_USER_API_SUBMIT_TEST_JOB_ACTION, localTestJobId);
		JsonNode rootNode = executePost(portalUrl, payload, true);
		checkIfError(rootNode, REMOTE_USER_API_SUBMIT_TEST_JOB_ACTION);
	}

	public void makeTestJobReadyToRun(String portalUrl, String authenticationTokenValue, int localTestJobId) {
		String payload = galnemexRestClientHelper.createPayloadForNonRetrievalTestJobAction(authenticationTokenValue,
				REMOTE_USER_API_MAKE_TEST_JOB_READY_TO_RUN_ACTION, localTestJobId);
		JsonNode rootNode = executePost(portalUrl, payload, true);
		checkIfError(rootNode, REMOTE_USER_API_MAKE_TEST_JOB_READY_TO_RUN_ACTION);
	}

	public void startTestJob(String portalUrl, String authenticationTokenValue, int localTestJobId) {
		String payload = galnemexRestClientHelper.createPayloadForNonRetrievalTestJobAction(authenticationTokenValue,
				REMOTE_USER_API_START_TEST_JOB_ACTION, localTestJobId);
		JsonNode rootNode = executePost(portalUrl, payload, true);
		checkIfError(rootNode, REMOTE_USER_API_START_TEST_JOB_ACTION);
	}

	public List<TestJob> getMeasuringAgentTestJobList(String portalUrl, String authenticationTokenValue,
			int measuringAgentId, boolean synchroniseLocalTestJobsState) {
		// synchroniseLocalTestJobsState goes into the payload as given; the returned list comes
		// entirely from parseMeasuringAgentTestJobs.
		String payload = galnemexRestClientHelper.createPayloadForGettingMeasuringAgentTestJobList(
				authenticationTokenValue, REMOTE_USER_API_GET_MEASURING_AGENT_TEST_JOBS_ACTION, measuringAgentId,
				synchroniseLocalTestJobsState);
		JsonNode rootNode = executePost(portalUrl, payload, true);
		checkIfError(rootNode, REMOTE_USER_API_GET_MEASURING_AGENT_TEST_JOBS_ACTION);
		return galnemexRestClientHelper.parseMeasuringAgentTestJobs(rootNode);
	}

	public List<TestJobFileInfo> getTestJobOutDirectoryFileInfoList(String portalUrl, String authenticationTokenValue,
			int localTestJobId) {
		// Reuses the builder for non-retrieval job actions even though this action returns data;
		// parseTestJobFileInfoList reads the file list from the reply.
		String payload = galnemexRestClientHelper.createPayloadForNonRetrievalTestJobAction(authenticationTokenValue,
				REMOTE_USER_API_GET_TEST_JOB_OUT_DIR_FILES_INFO_ACTION, localTestJobId);
		JsonNode rootNode = executePost(portalUrl, payload, true);
		checkIfError(rootNode, REMOTE_USER_API_GET_TEST_JOB_OUT_DIR_FILES_INFO_ACTION);
		return galnemexRestClientHelper.parseTestJobFileInfoList(rootNode);
	}

	public String getTestJobOutDirectoryFileContent(String portalUrl, String authenticationTokenValue,
			int localTestJobId, String fileName) {
		String payload = galnemexRestClientHelper.createPayloadForGettingTestJobOutDirectoryFileContent(
				authenticationTokenValue, REMOTE_USER_API_GET_TEST_JOB_OUT_DIR_FILE_ACTION, localTestJobId, fileName);
		JsonNode rootNode = executePost(portalUrl, payload, true);
		checkIfError(rootNode, REMOTE_USER_API_GET_TEST_JOB_OUT_DIR_FILE_ACTION);
		// Returns whatever string parseTestJobFile extracts from the reply; no further conversion
		// happens here.
		return galnemexRestClientHelper.parseTestJobFile(rootNode);
	}

	public void saveTestJobOutDirectoryFileToProjectTree(String portalUrl, String authenticationTokenValue,
			int localTestJobId, String fileName, String saveAsFileName, int projectId, int resourceSetId) {
		// All seven arguments go to the helper, and only the isError flag of the reply is checked.
		String payload = galnemexRestClientHelper.createPayloadForSavingTestJobOutDirectoryFileToProjectTree(
				authenticationTokenValue, REMOTE_USER_API_SAVE_TEST_JOB_OUT_DIR_FILE_TO_PROJECT_TREE_ACTION,
				localTestJobId, fileName, saveAsFileName, projectId, resourceSetId);
		JsonNode rootNode = executePost(portalUrl, payload, true);
		checkIfError(rootNode, REMOTE_USER_API_SAVE_TEST_JOB_OUT_DIR_FILE_TO_PROJECT_TREE_ACTION);
	}

	public void deleteTestJob(String portalUrl, String authenticationTokenValue, int localTestJobId,
			boolean deleteAlsoRemoteTestjob) {
		// deleteAlsoRemoteTestjob is forwarded as is; success is judged only by isError.
		String payload = galnemexRestClientHelper.createPayloadForDeletingTestJob(authenticationTokenValue,
				REMOTE_USER_API_DELETE_TEST_JOB_ACTION, localTestJobId, deleteAlsoRemoteTestjob);
		JsonNode rootNode = executePost(portalUrl, payload, true);
		checkIfError(rootNode, REMOTE_USER_API_DELETE_TEST_JOB_ACTION);
	}

	@Override
	protected String retrieveEndpoint() {
		// Callers of this client always pass the URL themselves.
		throw new UnsupportedOperationException("The endpoint should be passed from a caller");
	}

	@Override
	protected int retrieveResponseTimeout() {
		return REMOTE_USER_API_RESPONSE_TIMEOUT;
	}

	@Override
	protected int retrieveConnectionTimeout() {
		return REMOTE_USER_API_CONNECTION_TIMEOUT;
	}

	/**
	 * JacksonUtil first validates that the reply is an object and that isError is a boolean. If
	 * isError is true, the whole reply is logged at error level and a TransportClientException
	 * names the action: methodName "deleteFile", for example, gives "An error occurs while
	 * invoking the deleteFile API method.".
	 */
	private void checkIfError(JsonNode rootNode, String methodName) {
		JacksonUtil.checkIfObject(rootNode, "root node", logger);
		JsonNode isErrorNode = rootNode.get("isError");
		JacksonUtil.checkIfBoolean(isErrorNode, "isError", logger);
		boolean isError = isErrorNode.asBoolean();
		if (isError) {
			logger.error(rootNode.toString());
			throw new TransportClientException("An error occurs while invoking the " + methodName + " API method.");
		}
	}
}
