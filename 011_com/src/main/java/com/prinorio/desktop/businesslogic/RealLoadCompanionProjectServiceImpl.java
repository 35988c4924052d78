/*
 * Reads and writes project resource files on the portal account chosen in settings, through the
 * REST client inherited from the superclass. File content travels Base64 encoded in both
 * directions, so writes encode before calling createFile and reads decode what loadFile returns.
 * downloadTextFile and updateResourceFileIfAnyChanges both build on loadFile. The project tree is
 * cached under "projectlist" until removeProjectListCache clears it.
 */
package com.prinorio.desktop.businesslogic;

import com.prinorio.desktop.model.PortalAccount;
import com.prinorio.desktop.model.Project;
import com.prinorio.desktop.model.SettingsName;
import com.prinorio.desktop.utility.LogUtil;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;

@Service("realLoadCompanionProjectService")
public class RealLoadCompanionProjectServiceImpl extends AbstractRealLoadCompanionService implements RealLoadCompanionProjectService {
    private static final Logger logger = LoggerFactory.getLogger(RealLoadCompanionProjectServiceImpl.class);

    public RealLoadCompanionProjectServiceImpl() {

    }

    /**
     * The method has no parameters, so the cache holds one entry. Later calls return the cached
     * list without a REST call, even after the selected account changes, until the cache is
     * cleared.
     */
    @Override
    @Cacheable("projectlist")
    public List<Project> getProjectTree() {
        String portalAccountSelection = getSetting(SettingsName.PORTAL_ACCOUNT_SELECTION);
        PortalAccount portalAccount = getPortalAccount(Long.valueOf(portalAccountSelection));
        return galnemexRestClient.getProjectTree(portalAccount.getUrl(), portalAccount.getAuthenticationToken());
    }

    /**
     * The body is empty on purpose; the annotation drops every "projectlist" entry when the method
     * is called.
     */
    @Override
    @CacheEvict(value = "projectlist", allEntries = true)
    public void removeProjectListCache() {
    }

    /**
     * Invalid arguments skip the REST call and leave the content null. A null returned by the REST
     * client is treated the same way, and both cases are passed to LogUtil with the same message.
     */
    @Override
    public String loadFile(int projectId, int resourceSetId, String fileName) {
        String fileContent = null;
        if (fileName == null || fileName.isBlank() || projectId <= 0 || resourceSetId <= 0) {
        } else {
            String portalAccountSelection = getSetting(SettingsName.PORTAL_ACCOUNT_SELECTION);
            PortalAccount portalAccount = getPortalAccount(Long.valueOf(portalAccountSelection));
            fileContent = galnemexRestClient.getFileContent(portalAccount.getUrl(), portalAccount.getAuthenticationToken(), projectId, resourceSetId, fileName);
        }
        if (fileContent == null) {
            LogUtil.logAndRaiseRealLoadCompanionException("Either filename, projectId or resourceSetId is null", logger);
        }
        return fileContent;
    }

    /**
     * Inserts or replaces a resource inside RealLoad Portal
     */
    @Override
    public void insertOrReplaceResourceFile(int projectId, int resourceSetId, String portalFileName, byte[] fileContent) {
        // The bytes are Base64 encoded before upload because createFile takes the content as text.
        final String fileContentAsText = Base64.getEncoder().encodeToString(fileContent);
        if (fileContentAsText == null || portalFileName == null || portalFileName.isBlank() || projectId <= 0 || resourceSetId <= 0) {
        } else {
            String portalAccountSelection = getSetting(SettingsName.PORTAL_ACCOUNT_SELECTION);
            PortalAccount portalAccount = getPortalAccount(Long.valueOf(portalAccountSelection));
            galnemexRestClient.createFile(portalAccount.getUrl(), portalAccount.getAuthenticationToken(), projectId, resourceSetId, portalFileName,
                    fileContentAsText);
        }
    }

    /**
     * Invalid arguments make this a silent no-op. The final false argument is passed through to
     * deleteFile unchanged.
     */
    @Override
    public void removeFile(int projectId, int resourceSetId, String fileName) {
        if (fileName == null || fileName.isBlank() || projectId <= 0 || resourceSetId <= 0) {
        } else {
            String portalAccountSelection = getSetting(SettingsName.PORTAL_ACCOUNT_SELECTION);
            PortalAccount portalAccount = getPortalAccount(Long.valueOf(portalAccountSelection));
            galnemexRestClient.deleteFile(portalAccount.getUrl(), portalAccount.getAuthenticationToken(), projectId, resourceSetId, fileName, false);
        }
    }

    /**
     * The name combines project id, resource set id, a random UUID and the file name, for example
     * 3_7_<uuid>_a.txt, so repeated downloads of one file do not overwrite each other.
     */
    @Override
    public Path downloadTextFile(int projectId, int resourceSetId, String fileName, String tempResourceDir) {
        String encodedFileContent = loadFile(projectId, resourceSetId, fileName);
        String decodedFileContent = null;
        try {
            decodedFileContent = new String(Base64.getDecoder().decode(encodedFileContent), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException ex) {
            LogUtil.logAndRaiseRealLoadCompanionException("An error occurs decoding file content", logger, ex);
        }
        // Write file content into file.
        Path path = Paths.get(tempResourceDir + File.separator + projectId + "_" + resourceSetId + "_" + UUID.randomUUID().toString() + "_" +
                fileName);
        try {
            // Files.writeString writes UTF-8 by default, the same charset used to decode, and
            // creates or truncates the file.
            Files.writeString(path, decodedFileContent);
        } catch (IOException e) {
            LogUtil.logAndRaiseRealLoadCompanionException("An error occurs while decoding file content", logger, e);
        }
        return path;
    }

    /**
     * The portal copy is decoded and compared as text with the given content; only when they
     * differ is the content encoded and written back through createFile, which replaces the file.
     */
    @Override
    public boolean updateResourceFileIfAnyChanges(int projectId, int resourceSetId, String portalFileName, String fileContent) {
        String fileContentAtDestination = loadFile(projectId, resourceSetId, portalFileName);
        String decodedFileContentAtDestination = null;
        try {
            decodedFileContentAtDestination = new String(Base64.getDecoder().decode(fileContentAtDestination), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException ex) {
            LogUtil.logAndRaiseRealLoadCompanionException("An error occurs while decoding the file contents", logger, ex);
        }

        // Equal content returns false and sends nothing to the portal.
        if(decodedFileContentAtDestination.equals(fileContent)) {
            return false;
        }

        try {
            // The charset is passed by name, which is why the checked UnsupportedEncodingException
            // has to be caught.
            fileContent = Base64.getEncoder().encodeToString(fileContent.getBytes(StandardCharsets.UTF_8.toString()));
        } catch (UnsupportedEncodingException ex) {
            LogUtil.logAndRaiseRealLoadCompanionException("An error occurs while decoding the file contents", logger, ex);
        }

        if (fileContent == null || portalFileName == null || projectId <= 0 || resourceSetId <= 0) {
        } else {
            String portalAccountSelection = getSetting(SettingsName.PORTAL_ACCOUNT_SELECTION);
            PortalAccount portalAccount = getPortalAccount(Long.valueOf(portalAccountSelection));
            galnemexRestClient.createFile(portalAccount.getUrl(), portalAccount.getAuthenticationToken(), projectId, resourceSetId, portalFileName,
                    fileContent);
        }
        // True is returned whenever the contents differed, whether or not the guard above let the
        // upload run.
        return true;
    }
}
