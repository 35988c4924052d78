/*
 * Renders a bucket browser macro through Velocity templates. execute runs its checks in order:
 * license, bucket parameter, bucket lookup, then VIEW permission. Each failed check renders the
 * license or error template and returns at once. Once all checks pass, display options are read
 * from the macro parameters with defaults filled in by the private helpers. These options,
 * together with the CREATE, RENAME and DELETE permission flags for the current user, go into the
 * Velocity context for the main template.
 */
package org.evritro.confluence.amazons3.macros;

import com.atlassian.confluence.content.render.xhtml.ConversionContext;
import com.atlassian.confluence.macro.Macro;
import com.atlassian.confluence.macro.MacroExecutionException;
import com.atlassian.confluence.renderer.radeox.macros.MacroUtils;
import com.atlassian.confluence.user.AuthenticatedUserThreadLocal;
import com.atlassian.confluence.util.velocity.VelocityUtils;
import com.atlassian.plugin.spring.scanner.annotation.component.Scanned;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.atlassian.upm.api.license.PluginLicenseManager;
import com.atlassian.upm.api.license.entity.PluginLicense;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.lang.StringUtils;
import org.evritro.atlassian.amazons3.common.ao.model.S3Bucket;
import org.evritro.atlassian.amazons3.common.ao.model.S3BucketPermission;
import org.evritro.atlassian.amazons3.common.ao.model.S3BucketPermissionType;
import org.evritro.atlassian.amazons3.common.bl.S3BucketPermissionService;
import org.evritro.atlassian.amazons3.common.bl.S3BucketService;
import org.evritro.atlassian.amazons3.common.bl.S3PermissionManager;
import org.evritro.atlassian.amazons3.common.bl.ThumbnailSize;
import org.evritro.atlassian.amazons3.common.bl.order.OrderFieldEnum;
import org.evritro.atlassian.amazons3.common.bl.order.OrderTypeEnum;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Scanned
public class AmazonS3Macro implements Macro {
    
    private static final Logger LOGGER = LoggerFactory.getLogger(AmazonS3Macro.class);

    private static final String MACRO_TEMPLATE = "/templates/velocity/macro/macro.vm";
    private static final String MACRO_ERROR_TEMPLATE = "/templates/velocity/macro/macro-error.vm";
    private static final String INVALID_LICENSE_TEMPLATE = "/templates/velocity/macro/invalid-license.vm";

    private static final String DISPLAY_METHOD_DIR = "dir";

    private final PluginLicenseManager pluginLicenseManager;
    private final S3BucketService s3BucketService;
    private final S3BucketPermissionService s3BucketPermissionService;
    private final S3PermissionManager s3PermissionManager;

    @Inject
    public AmazonS3Macro(@ComponentImport PluginLicenseManager pluginLicenseManager,
                         S3BucketService s3BucketService,
                         S3BucketPermissionService s3BucketPermissionService,
                         S3PermissionManager s3PermissionManager) {
        this.pluginLicenseManager = pluginLicenseManager;
        this.s3BucketService = s3BucketService;
        this.s3BucketPermissionService = s3BucketPermissionService;
        this.s3PermissionManager = s3PermissionManager;
    }
    
    @Override
    public String execute(Map<String, String> parameters,
                          String bodyContent, ConversionContext conversionContext) throws MacroExecutionException {

        // license missing or not valid
        if (!hasValidLicense()) {
            // The license check runs before anything else. An unlicensed install therefore renders
            // this template with an empty context, even when no bucket is configured.
            return VelocityUtils.getRenderedTemplate(INVALID_LICENSE_TEMPLATE, Collections.emptyMap());
        }

        Map<String, Object> params = MacroUtils.defaultVelocityContext();
        String bucketId = parameters.get("bucket");
        S3Bucket bucket = null;
        List<S3BucketPermission> permissions = null;
        
        if (StringUtils.isBlank(bucketId)) {
            params.put("error", "S3 bucket must be selected");
            return VelocityUtils.getRenderedTemplate(MACRO_ERROR_TEMPLATE, params);
        }

        // A non-numeric id such as "abc" throws NumberFormatException, which is only logged.
        // bucket stays null and the check below renders the "does not exist" error, so a malformed
        // id and a deleted bucket look the same to the viewer.
        try {
            bucket = s3BucketService.findById(Long.valueOf(bucketId));
        } catch (NumberFormatException e) {
            LOGGER.error(String.format("Invalid bucket id: %s", bucketId), e);
        }

        if (bucket == null) {
            params.put("error", "The configured S3 bucket does not exist anymore.");
            return VelocityUtils.getRenderedTemplate(MACRO_ERROR_TEMPLATE, params);
        }

        // The permission list is fetched once and reused for the VIEW check and for the three
        // action flags further down.
        permissions = s3BucketPermissionService.findAll(bucket);
        // The check uses the current thread's authenticated user and the id of the page context's
        // entity. On failure, rendering stops before any bucket detail reaches the template.
        if (!s3PermissionManager.hasPermission(permissions, 
                AuthenticatedUserThreadLocal.get(), 
                conversionContext.getPageContext().getEntity().getId(), 
                S3BucketPermissionType.VIEW)) {
            
            params.put("error", "You do not have permission to view this S3 bucket.");
            return VelocityUtils.getRenderedTemplate(MACRO_ERROR_TEMPLATE, params);
        }

        String title = parameters.get("title");
        // A missing or blank displayMethod falls back to "dir". Any other value is passed
        // unchecked to the template as "view".
        String displayMethod = StringUtils.isNotBlank(parameters.get("displayMethod")) ?
                               parameters.get("displayMethod") : DISPLAY_METHOD_DIR;

        // Only the exact string "true" enables a flag. "TRUE", "yes" or a missing parameter all
        // give false.
        boolean thumbnails = "true".equals(parameters.get("thumbnails"));
        boolean border = "true".equals(parameters.get("border"));
        boolean versions = "true".equals(parameters.get("displayVersions"));
        ThumbnailSize thumbnailSize = getThumbnailSize(parameters.get("thumbnailsSize"));
        // A blank or missing path becomes "", so the template never receives null for it.
        String path = StringUtils.isNotBlank(parameters.get("path")) ? parameters.get("path") : "";

        OrderFieldEnum orderField = getOrderFieldParam(parameters.get("orderField"));
        OrderTypeEnum orderType = getOrderTypeParam(parameters.get("orderType"));

        LOGGER.debug(String.format("Rendering Amazon S3 Macro with values: %s", parameters.values()));

        params.put("title", title);
        params.put("bucketId", bucketId);
        params.put("path", path);
        params.put("borders", border);
        params.put("thumbnails", thumbnails);
        // The template gets the enum constant's name as a string, for example "W50H50" when the
        // parameter is "50".
        params.put("thumbnailSize", thumbnailSize.name());
        params.put("view", displayMethod);
        params.put("versions", versions);
        params.put("orderField", orderField);
        params.put("orderType", orderType);
        // targetId comes from the conversion context's own entity, while the permission checks use
        // the entity of the page context.
        params.put("targetId", conversionContext.getEntity().getId());
        params.put("pluginKey", pluginLicenseManager.getPluginKey());

        // The three action flags use the same permission list, user and page entity as the VIEW
        // check and differ only in the permission type. The template receives them as plain
        // booleans.
        params.put("allowCreate", s3PermissionManager.hasPermission(permissions,
                AuthenticatedUserThreadLocal.get(), 
                conversionContext.getPageContext().getEntity().getId(), 
                S3BucketPermissionType.CREATE));
            
        params.put("allowRename", s3PermissionManager.hasPermission(permissions,
                AuthenticatedUserThreadLocal.get(),
                conversionContext.getPageContext().getEntity().getId(),
                S3BucketPermissionType.RENAME));
        
        params.put("allowDelete", s3PermissionManager.hasPermission(permissions,
                AuthenticatedUserThreadLocal.get(),
                conversionContext.getPageContext().getEntity().getId(),
                S3BucketPermissionType.DELETE));

        return VelocityUtils.getRenderedTemplate(MACRO_TEMPLATE, params);
    }

    @Override
    public BodyType getBodyType() {
        // With no body, the bodyContent argument of execute is not read.
        return BodyType.NONE;
    }

    @Override
    public OutputType getOutputType() {
        return OutputType.INLINE;
    }

    /**
     * Checks whether the plugin license exists and is valid.
     *
     * @return true if the license is valid, false otherwise.
     */
    private boolean hasValidLicense() {
        // isDefined is tested first, so get() is only reached when a license is present. Because
        // && short-circuits, the validity check is skipped when there is no license.
        return pluginLicenseManager.getLicense().isDefined() && pluginLicenseManager.getLicense().get().isValid();
    }

    /**
     * Obtains order field param enum value.
     *
     * @param orderFieldParam
     * @return order field param enum value
     */
    private OrderFieldEnum getOrderFieldParam(String orderFieldParam) {
        // valueOf needs the exact constant name. Any other spelling throws, is logged, and falls
        // back to NAME, as does a blank value.
        if (StringUtils.isNotBlank(orderFieldParam)) {
            try {
                return OrderFieldEnum.valueOf(orderFieldParam);
            } catch (Exception e) {
                LOGGER.error(String.format("Cannot parse order field param '%s'", orderFieldParam), e);
            }
        }

        return OrderFieldEnum.NAME;
    }

    /**
     * Obtains order type param enum value.
     *
     * @param orderTypeParam
     * @return order type param enum value
     */
    private OrderTypeEnum getOrderTypeParam(String orderTypeParam) {
        // Follows the same rule as the order field: blank or unmatched values give ASC, and only
        // unmatched ones are logged.
        if (StringUtils.isNotBlank(orderTypeParam)) {
            try {
                return OrderTypeEnum.valueOf(orderTypeParam);
            } catch (Exception e) {
                LOGGER.error(String.format("Cannot parse order type param '%s'", orderTypeParam), e);
            }
        }

        return OrderTypeEnum.ASC;
    }

    /**
     * Returns thumbnail size from given thumbnail size parameter.
     *
     * @param thumbnailsSizeParam
     * @return thumbnail size based on the param value, {@link ThumbnailSize#W150H150} is returned by default
     */
    private ThumbnailSize getThumbnailSize(String thumbnailsSizeParam) {
        if (StringUtils.isNotBlank(thumbnailsSizeParam)) {
            // Only "100" and "50" are matched. Any other value, such as "150" or "200", falls
            // through the switch to the W150H150 default.
            switch (thumbnailsSizeParam) {
                case "100":
                    return ThumbnailSize.W100H100;
                case "50":
                    return ThumbnailSize.W50H50;
            }
        }

        return ThumbnailSize.W150H150;
    }
}
