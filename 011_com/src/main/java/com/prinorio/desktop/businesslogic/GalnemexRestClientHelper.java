/*
 * Builds JSON request bodies for a REST service and turns its JSON responses into desktop model
 * objects. Every payload builder starts from a fresh map and adds the authentication token and
 * action through addCommonAttributesToPayload. It then puts its own request fields and serializes
 * the map with convertToJson, which uses the injected ObjectMapper. The parsers take an
 * already-read JsonNode tree, find a named array or object, pass each field through a JacksonUtil
 * check, and then read it with asText, asLong or asBoolean. Project parsing nests three levels,
 * from projects to resource sets to files, and hands each parent's identifiers down to its
 * children. The only shared state is the ObjectMapper, which must be set through setObjectMapper
 * before any payload is built; the parsers never use it.
 */
package com.prinorio.desktop.businesslogic;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.prinorio.desktop.model.ClientCertificate;
import com.prinorio.desktop.model.MeasuringAgent;
import com.prinorio.desktop.model.PortalFileElement;
import com.prinorio.desktop.model.PortalResourceSetElement;
import com.prinorio.desktop.model.Project;
import com.prinorio.desktop.model.TestJob;
import com.prinorio.desktop.model.TestJobFileInfo;
import com.prinorio.desktop.model.TestJobTemplate;
import com.prinorio.desktop.model.UserAccountInfo;
import com.prinorio.desktop.utility.JacksonUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds no per-request state: the only mutable field is the ObjectMapper, and the four Function
 * fields are per-element mappers reused by the stream-based list parsers further down.
 */
public class GalnemexRestClientHelper {

    /**
     * Passed into every JacksonUtil check so that validation messages are reported under this
     * class.
     */
    private static final Logger logger = LoggerFactory.getLogger(GalnemexRestClientHelper.class);

    /**
     * Used only by convertToJson. It stays null until setObjectMapper is called, so every
     * createPayload method needs that call first or it ends in a NullPointerException.
     */
    private ObjectMapper objectMapper;


    /**
     * Element mapper for parseClientCertificates. Numeric ids are read with asText, so an id of 42
     * becomes the string "42" in the model object. Host and port are folded into one URL string
     * instead of being kept apart.
     */
    private Function<JsonNode, ClientCertificate> parseClientCertificate = (JsonNode clientCertificate) -> {
        JacksonUtil.checkIfObject(clientCertificate, "clientCertificate", logger);

        JsonNode certificateIdNode = clientCertificate.get("certificateId");
        JacksonUtil.checkIfNumber(certificateIdNode, "certificateId", logger);
        // On a numeric node asText yields the number's decimal form, which is why the ids stay
        // strings after a numeric check.
        String certificateId = certificateIdNode.asText();

        JsonNode ownerUserIdNode = clientCertificate.get("ownerUserId");
        JacksonUtil.checkIfNumber(ownerUserIdNode, "ownerUserId", logger);
        String ownerUserId = ownerUserIdNode.asText();

        JsonNode recorderIdNode = clientCertificate.get("recorderId");
        JacksonUtil.checkIfNumber(recorderIdNode, "recorderId", logger);
        String recorderId = recorderIdNode.asText();

        JsonNode originalCertFileNameNode = clientCertificate.get("originalCertFileName");
        JacksonUtil.checkIfText(originalCertFileNameNode, "originalCertFileName", logger);
        String originalCertFileName = originalCertFileNameNode.asText();

        JsonNode certFileTypeNode = clientCertificate.get("certFileType");
        JacksonUtil.checkIfText(certFileTypeNode, "certFileType", logger);
        String certFileType = certFileTypeNode.asText();

        JsonNode certFileDataB64Node = clientCertificate.get("certFileDataB64");
        JacksonUtil.checkIfText(certFileDataB64Node, "certFileDataB64", logger);
        String certFileDataB64 = certFileDataB64Node.asText();

        JsonNode certPasswordNode = clientCertificate.get("certPassword");
        JacksonUtil.checkIfText(certPasswordNode, "certPassword", logger);
        String certPassword = certPasswordNode.asText();

        JsonNode certDescriptionNode = clientCertificate.get("certDescription");
        JacksonUtil.checkIfText(certDescriptionNode, "certDescription", logger);
        String certDescription = certDescriptionNode.asText();

        JsonNode certActiveNode = clientCertificate.get("certActive");
        JacksonUtil.checkIfBoolean(certActiveNode, "certActive", logger);
        // certActive is the only boolean in the record and is read with asBoolean after its
        // boolean check.
        boolean certActive = certActiveNode.asBoolean();
        
        JsonNode applyForHostNode = clientCertificate.get("applyForHost");
        JacksonUtil.checkIfText(applyForHostNode, "applyForHost", logger);
        String applyForHost = applyForHostNode.asText();
        
        JsonNode applyForPortNode = clientCertificate.get("applyForPort");
        JacksonUtil.checkIfNumber(applyForPortNode, "applyForPort", logger);
        // The port is checked as a number but kept as text so that it can be joined to the host
        // below.
        String applyForPort = applyForPortNode.asText();

        // The ":" separator is added only when the port text is non-blank. For example, host
        // "host1" with port 8443 gives "host1:8443". A blank port leaves just "host1".
        String applyForUrl = applyForHost + ((applyForPort != null && !applyForPort.isBlank()) ? ":" + applyForPort : "");
        
        return new ClientCertificate(certificateId, ownerUserId, recorderId, originalCertFileName, certFileType, certFileDataB64, certPassword, certDescription, certActive, applyForUrl);
    };


    /**
     * Element mapper for parseTestJobTemplates. Each array element is a wrapper object whose
     * "testjobTemplate" member holds the real fields, so the wrapper and its inner object are both
     * checked. Both checks use the same label.
     */
    private Function<JsonNode, TestJobTemplate> parseTestJobTemplate = (JsonNode testJobTemplate) -> {
        JacksonUtil.checkIfObject(testJobTemplate, "testjobTemplate", logger);

        JsonNode testJobTemplateNode = testJobTemplate.get("testjobTemplate");
        JacksonUtil.checkIfObject(testJobTemplateNode, "testjobTemplate", logger);
        
        JsonNode templateIdNode = testJobTemplateNode.get("templateId");
        JacksonUtil.checkIfNumber(templateIdNode, "templateId", logger);
        // templateId is validated as a number but stored as its text form, the same as the other
        // ids in this class.
        String testJobTemplateId = templateIdNode.asText();

        JsonNode testJobTemplateNameNode = testJobTemplateNode.get("templateName");
        JacksonUtil.checkIfText(testJobTemplateNameNode, "templateName", logger);
        String testJobTemplateName = testJobTemplateNameNode.asText();

        JsonNode testJobTemplateDescriptionNode = testJobTemplateNode.get("templateDescription");
        JacksonUtil.checkIfText(testJobTemplateDescriptionNode, "templateDescription", logger);
        String testJobTemplateDescription = testJobTemplateDescriptionNode.asText();

        return new TestJobTemplate(testJobTemplateId, testJobTemplateName, testJobTemplateDescription);
    };


    /**
     * Element mapper for parseMeasuringAgentTestJobs. Each element wraps its fields in a
     * "testjobProperties" object. Unlike most ids here, localTestjobId must be JSON text, not a
     * number.
     */
    private Function<JsonNode, TestJob> parseTestJob = (JsonNode testJob) -> {
        JacksonUtil.checkIfObject(testJob, "testjobProperties", logger);

        JsonNode testJobPropertiesNode = testJob.get("testjobProperties");
        JacksonUtil.checkIfObject(testJobPropertiesNode, "testjobProperties", logger);
        
        JsonNode localTestJobIdNode = testJobPropertiesNode.get("localTestjobId");
        JacksonUtil.checkIfText(localTestJobIdNode, "localTestjobId", logger);
        String localTestJobId = localTestJobIdNode.asText();

        JsonNode testJobDescriptionNode = testJobPropertiesNode.get("testjobDescription");
        JacksonUtil.checkIfText(testJobDescriptionNode, "testjobDescription", logger);
        String testJobDescription = testJobDescriptionNode.asText();

        // Only the local id and the description are taken from the properties object. Any other
        // members are ignored.
        return new TestJob(localTestJobId, testJobDescription);
    };


    /**
     * Element mapper for parseTestJobFileInfoList. Unlike the other mappers, it runs no object
     * check on the element itself before reading its members.
     */
    private Function<JsonNode, TestJobFileInfo> parseTestJobFileInfo = (JsonNode testJobFileInfo) -> {
        JsonNode fileNameNode = testJobFileInfo.get("fileName");
        JacksonUtil.checkIfText(fileNameNode, "fileName", logger);
        String fileName = fileNameNode.asText();

        JsonNode lastModifiedNode = testJobFileInfo.get("lastModified");
        JacksonUtil.checkIfNumber(lastModifiedNode, "lastModified", logger);
        // lastModified is kept as a raw long and passed through without conversion. parseFiles, by
        // contrast, wraps the same kind of value in a Date.
        long lastModified = lastModifiedNode.asLong();

        return new TestJobFileInfo(fileName, lastModified);
    };
    
    
    /**
     * Used for actions that need nothing beyond the token and the action name. Token "t1" with
     * action "list" serializes to an object with only authTokenValue and action. Key order follows
     * the map's iteration, not the order of insertion.
     */
    public String createPayload(String authenticationTokenValue, String action) {

        Map<String, Object> payloadMap = new HashMap<>();

        addCommonAttributesToPayload(authenticationTokenValue, action, payloadMap);

        return convertToJson(payloadMap);
    }
    
    
    /**
     * Despite its name, this builder also carries file content, because fileContentB64 is added
     * when present. A negative projectId or resourceSetId means "omit the key", so -1 drops it
     * while 0 is sent. Null or blank strings are dropped as well.
     */
    public String createPayloadForGettingFileContent(String authenticationTokenValue, 
                                                     int projectId, int resourceSetId,
                                                     String fileName, String fileContentB64, 
                                                     String action) {

        Map<String, Object> payloadMap = new HashMap<>();

        addCommonAttributesToPayload(authenticationTokenValue, action, payloadMap);

        // The >= 0 test makes zero a valid id. Only negatives act as the "not given" marker.
        if (projectId >= 0) {
            payloadMap.put("projectId", projectId);
        }
        if (resourceSetId >= 0) {
            payloadMap.put("resourceSetId", resourceSetId);
        }
        if (fileName != null && !fileName.isBlank()) {
            payloadMap.put("fileName", fileName);
        }
        if (fileContentB64 != null && !fileContentB64.isBlank()) {
            payloadMap.put("fileContentB64", fileContentB64);
        }

        return convertToJson(payloadMap);
    }

    
    /**
     * Follows the same omission rules as createPayloadForGettingFileContent for ids and fileName.
     * moveToTrash is always written, so the server always receives an explicit true or false.
     */
    public String createPayloadForDeletingFile(String authenticationTokenValue, 
                                               int projectId, int resourceSetId,
                                               String fileName, boolean moveToTrash,
                                               String action) {

        Map<String, Object> payloadMap = new HashMap<>();

        addCommonAttributesToPayload(authenticationTokenValue, action, payloadMap);

        if (projectId >= 0) {
            payloadMap.put("projectId", projectId);
        }
        if (resourceSetId >= 0) {
            payloadMap.put("resourceSetId", resourceSetId);
        }
        if (fileName != null && !fileName.isBlank()) {
            payloadMap.put("fileName", fileName);
        }
        // Written unconditionally because a primitive boolean has no "absent" value to filter on.
        payloadMap.put("moveToTrash", moveToTrash);

        return convertToJson(payloadMap);
    }
    
    
    /**
     * Text fields are dropped when null or blank. agentPort and agentActive are primitives and
     * always included, so a port of 0 is still sent as 0.
     */
    public String createPayloadForCreatingMeasuringAgents(String authenticationTokenValue, 
                                                          String agentDescription,
                                                          String agentHost,
                                                          int agentPort,
                                                          boolean agentActive,
                                                          String agentAuthToken,
                                                          String action) {

        Map<String, Object> payloadMap = new HashMap<>();

        addCommonAttributesToPayload(authenticationTokenValue, action, payloadMap);

        if (agentDescription != null && !agentDescription.isBlank()) {
            payloadMap.put("agentDescription", agentDescription);
        }

        if (agentHost != null && !agentHost.isBlank()) {
            payloadMap.put("agentHost", agentHost);
        }

        payloadMap.put("agentPort", agentPort);

        payloadMap.put("agentActive", agentActive);

        if (agentAuthToken != null && !agentAuthToken.isBlank()) {
            payloadMap.put("agentAuthToken", agentAuthToken);
        }


        return convertToJson(payloadMap);
    }
    

    /**
     * agentId is a long here. The parsers, however, hand agent ids back as strings, so callers
     * convert between the two forms.
     */
    public String createPayloadForDeletingMeasuringAgent(String authenticationTokenValue, 
                                                         long agentId,
                                                         String action) {

        Map<String, Object> payloadMap = new HashMap<>();

        addCommonAttributesToPayload(authenticationTokenValue, action, payloadMap);

        payloadMap.put("agentId", agentId);

        return convertToJson(payloadMap);
    }
    
    
    /**
     * Every job field is put into the map unconditionally, with none of the null, blank or
     * negative filtering that the file payload builders apply. A null jobDescription is therefore
     * passed to the mapper as-is.
     */
    public String createPayloadForDefiningNewTestJob(String authenticationTokenValue, 
                                                     String action,
                                                     int templateId,
                                                     int measuringAgentOrClusterId,
                                                     boolean isCluster,
                                                     String jobDescription) {

        Map<String, Object> payloadMap = new HashMap<>();

        addCommonAttributesToPayload(authenticationTokenValue, action, payloadMap);

        payloadMap.put("templateId", templateId);

        // A single id field serves both cases, and isCluster tells the server whether it names one
        // measuring agent or a cluster.
        payloadMap.put("measuringAgentOrClusterId", measuringAgentOrClusterId);

        payloadMap.put("isCluster", isCluster);

        payloadMap.put("jobDescription", jobDescription);

        return convertToJson(payloadMap);
    }
    
    
    /**
     * Sends the agent id with a flag that is put unconditionally, so the server always sees an
     * explicit value for synchronizeLocalTestjobsState.
     */
    public String createPayloadForGettingMeasuringAgentTestJobList(String authenticationTokenValue, 
                                                                   String action,
                                                                   int measuringAgentId,
                                                                   boolean synchronizeLocalTestjobsState) {

        Map<String, Object> payloadMap = new HashMap<>();

        addCommonAttributesToPayload(authenticationTokenValue, action, payloadMap);

        payloadMap.put("measuringAgentId", measuringAgentId);

        payloadMap.put("synchronizeLocalTestjobsState", synchronizeLocalTestjobsState);

        return convertToJson(payloadMap);
    }
    
    
    /**
     * The job id goes out under the key "localTestjobId", with a lower-case j, the same spelling
     * that parseTestJob reads back. deleteAlsoRemoteTestjob is always included.
     */
    public String createPayloadForDeletingTestJob(String authenticationTokenValue, 
                                                                   String action,
                                                                   int localTestJobId,
                                                                   boolean deleteAlsoRemoteTestjob) {

        Map<String, Object> payloadMap = new HashMap<>();

        addCommonAttributesToPayload(authenticationTokenValue, action, payloadMap);

        payloadMap.put("localTestjobId", localTestJobId);

        payloadMap.put("deleteAlsoRemoteTestjob", deleteAlsoRemoteTestjob);

        return convertToJson(payloadMap);
    }
    
    
    /**
     * Shared by test-job actions that need only the job id. The action string alone tells the
     * server which operation to run.
     */
    public String createPayloadForNonRetrievalTestJobAction(String authenticationTokenValue, 
                                                                          String action,
                                                                          int localTestJobId) {

        Map<String, Object> payloadMap = new HashMap<>();

        addCommonAttributesToPayload(authenticationTokenValue, action, payloadMap);

        payloadMap.put("localTestjobId", localTestJobId);

        return convertToJson(payloadMap);
    }
    
    
    /**
     * fileName is put without a null or blank check, unlike the file-tree payloads, so the caller
     * must supply the file to fetch from the job's output.
     */
    public String createPayloadForGettingTestJobOutDirectoryFileContent(String authenticationTokenValue, 
                                                                        String action,
                                                                        int localTestJobId,
                                                                        String fileName) {

        Map<String, Object> payloadMap = new HashMap<>();

        addCommonAttributesToPayload(authenticationTokenValue, action, payloadMap);

        payloadMap.put("localTestjobId", localTestJobId);

        payloadMap.put("fileName", fileName);

        return convertToJson(payloadMap);
    }
    
    
    /**
     * Copies one file from a job's output into the project tree. All values are included
     * unconditionally, so a negative projectId or resourceSetId is sent as-is rather than omitted,
     * as the other file payloads would do.
     */
    public String createPayloadForSavingTestJobOutDirectoryFileToProjectTree(String authenticationTokenValue, 
                                                                        String action,
                                                                        int localTestJobId,
                                                                        String fileName,
                                                                        String saveAsfileName,
                                                                        int projectId,
                                                                        int resourceSetId) {

        Map<String, Object> payloadMap = new HashMap<>();

        addCommonAttributesToPayload(authenticationTokenValue, action, payloadMap);

        payloadMap.put("localTestjobId", localTestJobId);

        payloadMap.put("fileName", fileName);
        
        // The JSON key is "saveAsFileName" with a capital F, whatever the parameter's spelling.
        payloadMap.put("saveAsFileName", saveAsfileName);
        
        payloadMap.put("projectId", projectId);
        
        payloadMap.put("resourceSetId", resourceSetId);

        return convertToJson(payloadMap);
    }

    
    /**
     * Reads the "userAccountInfo" object under the checked root and builds one UserAccountInfo
     * from fifteen fields. The constructor takes them in the order they are read, so any new field
     * has to be added both here and in the argument list at matching positions.
     */
    public UserAccountInfo parseUserAccountInfo(JsonNode rootNode) {

        JacksonUtil.checkIfObject(rootNode, "root node", logger);

        JsonNode userAccountInfoNode = rootNode.get("userAccountInfo");
        JacksonUtil.checkIfObject(userAccountInfoNode, "userAccountInfo", logger);

        JsonNode userIdNode = userAccountInfoNode.get("userId");
        JacksonUtil.checkIfNumber(userIdNode, "userId", logger);
        // Unlike most ids in this class, userId and pricePlanId stay numeric as longs rather than
        // being turned into text.
        long userId = userIdNode.asLong();

        JsonNode nicknameNode = userAccountInfoNode.get("nickname");
        JacksonUtil.checkIfText(nicknameNode, "nickname", logger);
        String nickname = nicknameNode.asText();

        JsonNode firstNameNode = userAccountInfoNode.get("firstName");
        JacksonUtil.checkIfText(firstNameNode, "firstName", logger);
        String firstName = firstNameNode.asText();

        JsonNode lastNameNode = userAccountInfoNode.get("lastName");
        JacksonUtil.checkIfText(lastNameNode, "lastName", logger);
        String lastName = lastNameNode.asText();

        JsonNode primaryEmailNode = userAccountInfoNode.get("primaryEmail");
        JacksonUtil.checkIfText(primaryEmailNode, "primaryEmail", logger);
        String primaryEmail = primaryEmailNode.asText();

        JsonNode primarySMSPhoneNode = userAccountInfoNode.get("primarySMSPhone");
        JacksonUtil.checkIfText(primarySMSPhoneNode, "primarySMSPhone", logger);
        String primarySMSPhone = primarySMSPhoneNode.asText();

        JsonNode secondaryEmailNode = userAccountInfoNode.get("secondaryEmail");
        JacksonUtil.checkIfText(secondaryEmailNode, "secondaryEmail", logger);
        String secondaryEmail = secondaryEmailNode.asText();

        JsonNode secondarySMSPhoneNode = userAccountInfoNode.get("secondarySMSPhone");
        JacksonUtil.checkIfText(secondarySMSPhoneNode, "secondarySMSPhone", logger);
        String secondarySMSPhone = secondarySMSPhoneNode.asText();

        JsonNode accountBlockedNode = userAccountInfoNode.get("accountBlocked");
        JacksonUtil.checkIfBoolean(accountBlockedNode, "accountBlocked", logger);
        boolean accountBlocked = accountBlockedNode.asBoolean();

        JsonNode accountCreateTimeNode = userAccountInfoNode.get("accountCreateTime");
        JacksonUtil.checkIfNumber(accountCreateTimeNode, "accountCreateTime", logger);
        // The times are kept as raw longs, and no Date conversion is done here, unlike in
        // parseFiles.
        long accountCreateTime = accountCreateTimeNode.asLong();

        JsonNode lastLoginTimeNode = userAccountInfoNode.get("lastLoginTime");
        JacksonUtil.checkIfNumber(lastLoginTimeNode, "lastLoginTime", logger);
        long lastLoginTime = lastLoginTimeNode.asLong();

        JsonNode lastLoginIPNode = userAccountInfoNode.get("lastLoginIP");
        JacksonUtil.checkIfText(lastLoginIPNode, "lastLoginIP", logger);
        String lastLoginIP = lastLoginIPNode.asText();

        JsonNode pricePlanIdNode = userAccountInfoNode.get("pricePlanId");
        JacksonUtil.checkIfNumber(pricePlanIdNode, "pricePlanId", logger);
        long pricePlanId = pricePlanIdNode.asLong();

        JsonNode accountExpiresTimeNode = userAccountInfoNode.get("accountExpiresTime");
        JacksonUtil.checkIfNumber(accountExpiresTimeNode, "accountExpiresTime", logger);
        long accountExpiresTime = accountExpiresTimeNode.asLong();

        JsonNode pricePlanTitleNode = userAccountInfoNode.get("pricePlanTitle");
        JacksonUtil.checkIfText(pricePlanTitleNode, "pricePlanTitle", logger);
        String pricePlanTitle = pricePlanTitleNode.asText();


        return new UserAccountInfo(userId, nickname, firstName, lastName, primaryEmail, primarySMSPhone,
                secondaryEmail, secondarySMSPhone, accountBlocked, accountCreateTime, lastLoginTime,
                lastLoginIP, pricePlanId, accountExpiresTime, pricePlanTitle);
    }
    
    
    /**
     * Walks "projectsArray" by index and, for each project, hands its "resourceSetsArray" to
     * parseResourceSet together with the project id and name. Every resource set and file built
     * beneath it therefore carries its project's identity. The root node itself is not checked
     * before get is called on it.
     */
    public List<Project> parseProjects(JsonNode json) {

        List<Project> projects = new ArrayList<>();

        JsonNode projectsArray = json.get("projectsArray");
        JacksonUtil.checkIfArray(projectsArray, "projectsArray", logger);
        ArrayNode projectsArrayNode = (ArrayNode) projectsArray;

        for (int i = 0; i < projectsArrayNode.size(); ++i) {

            JsonNode projectNode = projectsArrayNode.get(i);
            JacksonUtil.checkIfObject(projectNode, "project", logger);

            JsonNode projectIdNode = projectNode.get("projectId");
            JacksonUtil.checkIfNumber(projectIdNode, "projectId", logger);
            String projectId = projectIdNode.asText();

            JsonNode projectNameNode = projectNode.get("projectName");
            JacksonUtil.checkIfText(projectNameNode, "projectName", logger);
            String projectName = projectNameNode.asText();

            JsonNode resourceSetsArray = projectNode.get("resourceSetsArray");
            JacksonUtil.checkIfArray(resourceSetsArray, "resourceSetsArray", logger);
            ArrayNode resourceSetsArrayNode = (ArrayNode) resourceSetsArray;

            // The project is built from id and name first, and its resource sets are attached
            // afterwards through the setter.
            Project project = new Project(projectId, projectName);

            project.setPortalResourceSetElements(
                    parseResourceSet(resourceSetsArrayNode, projectId, projectName)
            );

            projects.add(project);
        }

        return projects;
    }
    
    
    /**
     * Public so that a caller can also parse one project's resource-set array on its own.
     * projectId and projectName are copied into each element and, through it, into every file. An
     * empty array yields an empty list.
     */
    public List<PortalResourceSetElement> parseResourceSet(ArrayNode resourceSetsArrayNode,
                                                           String projectId, String projectName) {

        List<PortalResourceSetElement> portalResourceSetElements = new ArrayList<>();

        for (int i = 0; i < resourceSetsArrayNode.size(); ++i) {

            JsonNode newResourceSetJSON = resourceSetsArrayNode.get(i);
            JacksonUtil.checkIfObject(newResourceSetJSON, "newResourceSetJSON", logger);

            JsonNode resourceSetIdNode = newResourceSetJSON.get("resourceSetId");
            JacksonUtil.checkIfNumber(resourceSetIdNode, "resourceSetId", logger);
            String resourceSetId = resourceSetIdNode.asText();

            JsonNode resourceSetNameNode = newResourceSetJSON.get("resourceSetName");
            JacksonUtil.checkIfText(resourceSetNameNode, "resourceSetName", logger);
            String resourceSetName = resourceSetNameNode.asText();

            // Created before its files are parsed because parseFiles reads the resource-set and
            // project identity back from this element.
            PortalResourceSetElement prse = new PortalResourceSetElement(resourceSetId, resourceSetName,
                    projectId, projectName
            );

            JsonNode filesArray = newResourceSetJSON.get("filesArray");
            JacksonUtil.checkIfArray(filesArray, "filesArray", logger);
            ArrayNode filesArrayNode = (ArrayNode) filesArray;

            // The files are added through getPortalFileElements rather than passed to the
            // constructor. That is why the element has to exist before parseFiles runs.
            prse.getPortalFileElements().addAll(
                    parseFiles(filesArrayNode, prse)
            );

            portalResourceSetElements.add(prse);
        }

        return portalResourceSetElements;
    }
    
    
    /**
     * Builds one PortalFileElement per array entry and copies the four identity fields from the
     * given resource set into each file, so every file is self-describing without a back
     * reference.
     */
    public List<PortalFileElement> parseFiles(ArrayNode filesArray,
                                              PortalResourceSetElement portalResourceSetElement) {

        List<PortalFileElement> portalFileElements = new ArrayList<>();

        for (int i = 0; i < filesArray.size(); ++i) {
            JsonNode newFileJSON = filesArray.get(i);
            JacksonUtil.checkIfObject(newFileJSON, "newFileJSON", logger);

            JsonNode filenameNode = newFileJSON.get("fileName");
            JacksonUtil.checkIfText(filenameNode, "fileName", logger);
            String filename = filenameNode.asText();

            JsonNode filesizeNode = newFileJSON.get("fileSize");
            JacksonUtil.checkIfNumber(filesizeNode, "fileSize", logger);
            long filesize = filesizeNode.asLong();

            JsonNode fileTimestampNode = newFileJSON.get("fileLastModified");
            JacksonUtil.checkIfNumber(fileTimestampNode, "fileLastModified", logger);
            long fileLastModified = fileTimestampNode.asLong();

            // The Date(long) constructor treats the number as milliseconds since the Unix epoch.
            // For example, 1000 becomes one second past the epoch, so the server must send
            // milliseconds, not seconds.
            Date fileLastModTS = new Date(fileLastModified);

            PortalFileElement portalFileElement = new PortalFileElement(
                    portalResourceSetElement.getResourceSetId(),
                    portalResourceSetElement.getResourceSetName(),
                    portalResourceSetElement.getProjectId(),
                    portalResourceSetElement.getProjectName(),
                    filename,
                    filesize,
                    fileLastModTS
            );

            portalFileElements.add(portalFileElement);
        }

        return portalFileElements;
    }
    
    
    /**
     * Iterates "measuringAgentsArray" with forEach and adds to the local list from inside the
     * lambda. The agent id stays text, and host and port are merged into one URL, the same way as
     * for client certificates.
     */
    public List<MeasuringAgent> parseMeasuringAgents(JsonNode rootNode) {

        List<MeasuringAgent> measuringAgents = new ArrayList<>();

        JsonNode measuringAgentsArray = rootNode.get("measuringAgentsArray");
        JacksonUtil.checkIfArray(measuringAgentsArray, "measuringAgentsArray", logger);
        ArrayNode measuringAgentsArrayNode = (ArrayNode) measuringAgentsArray;

        measuringAgentsArrayNode.forEach(measuringAgentElement ->  {
            JacksonUtil.checkIfObject(measuringAgentElement, "measuringAgent", logger);

            JsonNode agentIdNode = measuringAgentElement.get("agentId");
            JacksonUtil.checkIfNumber(agentIdNode, "agentId", logger);
            String agentId = agentIdNode.asText();

            JsonNode agentActiveNode = measuringAgentElement.get("agentActive");
            JacksonUtil.checkIfBoolean(agentActiveNode, "agentActive", logger);
            boolean agentActive = agentActiveNode.asBoolean();

            JsonNode agentDescriptionNode = measuringAgentElement.get("agentDescription");
            JacksonUtil.checkIfText(agentDescriptionNode, "agentDescription", logger);
            String agentDescription = agentDescriptionNode.asText();

            JsonNode agentHostNode = measuringAgentElement.get("agentHost");
            JacksonUtil.checkIfText(agentHostNode, "agentHost", logger);
            String agentHost = agentHostNode.asText();

            JsonNode agentPortNode = measuringAgentElement.get("agentPort");
            JacksonUtil.checkIfNumber(agentPortNode, "agentPort", logger);
            String agentPort = agentPortNode.asText();

            // For example, host "agent1" with port 9000 gives "agent1:9000". A blank port leaves
            // only the host.
            String url = agentHost + ((agentPort != null && !agentPort.isBlank()) ? ":" + agentPort : "");

            MeasuringAgent measuringAgent = new MeasuringAgent(agentId, agentActive, agentDescription, url);

            measuringAgents.add(measuringAgent);
        });


        return measuringAgents;
    }
    
    
    /**
     * Streams the array sequentially and in order through parseClientCertificate. Unlike the other
     * stream parsers, it collects into a LinkedList. An empty array gives an empty list.
     */
    public List<ClientCertificate> parseClientCertificates(JsonNode rootNode) {

        JsonNode clientCertificatesArray = rootNode.get("clientCertificatesArray");
        JacksonUtil.checkIfArray(clientCertificatesArray, "clientCertificatesArray", logger);
        ArrayNode clientCertificatesArrayNode = (ArrayNode) clientCertificatesArray;

        // elements() gives only an Iterator, so it is wrapped in a spliterator of unknown size
        // with ORDERED, which keeps the results in array order.
        Spliterator<JsonNode> spliterator = Spliterators.spliteratorUnknownSize(clientCertificatesArrayNode.elements(), Spliterator.ORDERED);
        Stream<JsonNode> clientCertificatesArrayNodeStream = StreamSupport.stream(spliterator, false);
        // The Function field is passed to map directly, so any field check inside
        // parseClientCertificate applies to every element in turn.
        List<ClientCertificate> clientCertificates = clientCertificatesArrayNodeStream.map(parseClientCertificate).collect(Collectors.toCollection(LinkedList<ClientCertificate>::new));

        return clientCertificates;
    }
    
    
    /**
     * Uses the same iterator-to-stream pattern, mapping each wrapper element through
     * parseTestJobTemplate and collecting into an ArrayList in array order.
     */
    public List<TestJobTemplate> parseTestJobTemplates(JsonNode rootNode) {

        JsonNode testJobTemplatesArray = rootNode.get("testjobTemplatesArray");
        JacksonUtil.checkIfArray(testJobTemplatesArray, "testjobTemplatesArray", logger);
        ArrayNode testJobTemplatesArrayNode = (ArrayNode) testJobTemplatesArray;

        Spliterator<JsonNode> spliterator = Spliterators.spliteratorUnknownSize(testJobTemplatesArrayNode.elements(), Spliterator.ORDERED);
        Stream<JsonNode> testJobTemplatesArrayNodeStream = StreamSupport.stream(spliterator, false);
        List<TestJobTemplate> testJobTemplates = testJobTemplatesArrayNodeStream.map(parseTestJobTemplate).collect(Collectors.toCollection(ArrayList<TestJobTemplate>::new));

        return testJobTemplates;
    }
    
    
    /**
     * Returns the id assigned to a job created by createPayloadForDefiningNewTestJob. The id is
     * checked as a number but returned as its decimal text.
     */
    public String parseNewTestJob(JsonNode rootNode) {

        JsonNode newTestJobIdNode = rootNode.get("newTestjobId");
        JacksonUtil.checkIfNumber(newTestJobIdNode, "newTestjobId", logger);
        String newTestJobId = newTestJobIdNode.asText();

        return newTestJobId;
    }

    
    /**
     * The job array is nested one level deeper than the other arrays, inside an "agentResponse"
     * object, and both levels are checked before the elements are mapped through parseTestJob.
     */
    public List<TestJob> parseMeasuringAgentTestJobs(JsonNode rootNode) {

        JsonNode agentResponseNode = rootNode.get("agentResponse");
        JacksonUtil.checkIfObject(agentResponseNode, "agentResponse", logger);
        
        JsonNode allTestJobsArray = agentResponseNode.get("allTestjobsArray");
        JacksonUtil.checkIfArray(allTestJobsArray, "allTestjobsArray", logger);
        ArrayNode allTestJobsArrayNode = (ArrayNode) allTestJobsArray;

        Spliterator<JsonNode> spliterator = Spliterators.spliteratorUnknownSize(allTestJobsArrayNode.elements(), Spliterator.ORDERED);
        Stream<JsonNode> allTestJobsArrayNodeStream = StreamSupport.stream(spliterator, false);
        List<TestJob> testJobs = allTestJobsArrayNodeStream.map(parseTestJob).collect(Collectors.toCollection(ArrayList<TestJob>::new));

        return testJobs;
    }
    
    
    /**
     * Maps each entry of "filesInfoArray" through parseTestJobFileInfo, keeping array order. It is
     * the listing that pairs with createPayloadForGettingTestJobOutDirectoryFileContent.
     */
    public List<TestJobFileInfo> parseTestJobFileInfoList(JsonNode rootNode) {

        JsonNode filesInfoArray = rootNode.get("filesInfoArray");
        JacksonUtil.checkIfArray(filesInfoArray, "filesInfoArray", logger);
        ArrayNode filesInfoArrayNode = (ArrayNode) filesInfoArray;

        Spliterator<JsonNode> spliterator = Spliterators.spliteratorUnknownSize(filesInfoArrayNode.elements(), Spliterator.ORDERED);
        Stream<JsonNode> filesInfoArrayNodeStream = StreamSupport.stream(spliterator, false);
        List<TestJobFileInfo> testJobFileInfoList = filesInfoArrayNodeStream.map(parseTestJobFileInfo).collect(Collectors.toCollection(ArrayList<TestJobFileInfo>::new));

        return testJobFileInfoList;
    }
    
    
    /**
     * Returns the "fileContentB64" text exactly as received. Base64 decoding is left to the
     * caller.
     */
    public String parseTestJobFile(JsonNode rootNode) {

        JsonNode fileContentB64Node = rootNode.get("fileContentB64");
        JacksonUtil.checkIfText(fileContentB64Node, "fileContentB64", logger);
        String fileContentB64 = fileContentB64Node.asText();

        return fileContentB64;
    }
    
    
    /**
     * Must be called before any createPayload method, since convertToJson dereferences this field.
     */
    public void setObjectMapper(ObjectMapper objectMapper) {
        this.objectMapper = objectMapper;
    }

    
    /**
     * Adds authTokenValue and action only when each is non-null and non-blank, so a blank token
     * produces a payload with no token key at all rather than an empty one.
     */
    private void addCommonAttributesToPayload(String authenticationTokenValue, 
                                              String action,
                                              Map<String, Object> payloadMap) {
            
        if (authenticationTokenValue != null && !authenticationTokenValue.isBlank()) {
            payloadMap.put("authTokenValue", authenticationTokenValue);
        }

        if (action != null && !action.isBlank()) {
            payloadMap.put("action", action);
        }

    }
    
    
    /**
     * Serializes the whole map in one call and turns a JsonProcessingException into a
     * TransportClientException, keeping the original as the cause, so that callers deal with a
     * single exception type.
     */
    private String convertToJson(Map<String, Object> payloadMap) {

        String jsonResult;
        try {
            jsonResult = objectMapper.writeValueAsString(payloadMap);
        } catch (JsonProcessingException e) {
            // This very likely should never happen
            final String errorMessage = "An unexpected error occurs while generating JSON payload.";
            throw new TransportClientException(errorMessage, e);
        }

        return jsonResult;
    }
            
}
