/*
 * Declares the main desktop companion operations. These cover loading and editing recorded HTTP
 * session elements, reading and saving settings, managing cloud images, instances, security groups
 * and elastic IPs, handling measuring agents and client certificates, and storing portal accounts
 * and test job templates. Methods that load or change session elements return a list of
 * AbstractSessionElement rather than void, so callers get the resulting elements from the call
 * itself. Several remove...Cache methods sit next to the lookups whose results they clear.
 */
package com.prinorio.desktop.businesslogic;

import com.galnemex.proxyrecorder.recording.RecordedSession;
import com.galnemex.server.httpsession.AbstractSessionElement;
import com.prinorio.awsclient.AWSInstanceElement;
import com.prinorio.desktop.model.AwsImage;
import com.prinorio.desktop.model.ClientCertificate;
import com.prinorio.desktop.model.HttpSessionElement;
import com.prinorio.desktop.model.MeasuringAgent;
import com.prinorio.desktop.model.PortalAccount;
import com.prinorio.desktop.model.SettingsName;
import com.prinorio.desktop.model.TestJobTemplate;

import java.io.File;
import java.util.List;
import java.util.Set;

import software.amazon.awssdk.services.ec2.model.DescribeAddressesResponse;

public interface RealLoadCompanionService {

    List<AbstractSessionElement> loadInputFile(File resourceDirOrDataFile);

    /**
     * The three boolean flags are positional and share a type, so swapping two of them still
     * compiles.
     */
    List<AbstractSessionElement> loadRecordedElements(RecordedSession recordedSession, boolean clientSidePage, boolean simulateTimings,
                                                      boolean loadThirdpartyContent);

    List<AbstractSessionElement> loadTestScript(int projectId, int resourceSetId, String fileName);

    void createFile(int projectId, int resourceSetId, String jsonOutputFileName);

    List<AbstractSessionElement> deleteSelectedHttpSessionElements(List<HttpSessionElement> selectedHttpSessionElementList);

    void generateJsonOutputFile(File jsonOutputFile);

    /**
     * The before and after delay methods take the same parameters and differ only in where the
     * delay goes relative to the given row.
     */
    List<AbstractSessionElement> addTimeDelayBeforeRow(String delayType, long milliseconds, int rowIndex, HttpSessionElement httpSessionElement);

    List<AbstractSessionElement> addTimeDelayAfterRow(String delayType, long milliseconds, int rowIndex, HttpSessionElement httpSessionElement);

    String getSetting(SettingsName setting);

    double getUserApiRefreshInterval();

    double getAwsRefreshInterval();

    void saveSetting(SettingsName setting, String settingValue);

    /**
     * Retrieve AWS AMIs for the region set inside Settings.
     */
    Set<AwsImage> getAwsAmis();

    /**
     * Retrieve AWS AMIs for the given region.
     */
    Set<AwsImage> getAwsAmis(String regionName);

    void removeAwsImagesListCache();

    String createAwsSecurityGroup(String regionName);

    String startAwsInstance(AWSInstanceElement instanceElement);

    /**
     * Marking interface parameters final does not bind implementations, which may declare them
     * either way.
     */
    void stopAwsInstance(final String instanceId, final String region);

    List<AWSInstanceElement> refreshAwsInstances();

    boolean testAwsCredential(String accessKeyId, String secretAccessKey, String aimsImageIdOrName);

    /**
     * A setter on the interface lets the session converter be replaced after the service is
     * created.
     */
    void setHttpSessionConverter(HttpSessionConverter httpSessionConverter);

    void testUserApiTestUrlAndCredential(String userApiTestUrl, String userApiCredential);

    List<MeasuringAgent> getMeasuringAgents();

    List<ClientCertificate> getClientCertificates();

    void loadClientCertificates();

    void registerMeasuringAgent(AWSInstanceElement awsInstanceElement);

    void deleteMeasuringAgent(MeasuringAgent measuringAgent);

    DescribeAddressesResponse describeAddresses(String region);

    void associateElasticIpToInstance(String ipAddress, String instanceId, String region);

    String getMinimumRequiredMeasuringAgentVersion();

    PortalAccount getActivePortalAccount();

    PortalAccount getPortalAccount(long portalAccountId);

    void savePortalAccount(PortalAccount portalAccount);

    /**
     * An account is created from its separate values, while savePortalAccount takes an existing
     * PortalAccount object.
     */
    void createPortalAccount(String portalAccountName, String portalUrl, String authenticationToken, double refreshIntervalMinutes);

    void removePortalAccount(long portalAccountId);

    List<PortalAccount> retrievePortalAccounts();

    List<TestJobTemplate> getTestJobTemplateList();

    void removeTestJobTemplateListCache();
}
