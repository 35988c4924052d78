/*
 * Holds the five string settings of one service-account credential entry, with Lombok generating
 * the getters, setters, toString and a no-argument constructor.
 */
package org.dalvavo.connector.aws.model;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;
import org.apache.commons.lang3.StringUtils;

@Data
@NoArgsConstructor
@ToString
public class OAuthConfigurationBean {

    private String serviceAccountEmail;
    private String pathToPrivateKey;
    private String accessorEmail;
    private String projectName;
    private String id;

    /**
     * True only when all five fields are non-blank; null, empty or whitespace-only values such as
     * " " count as missing.
     */
    public boolean isValid() {
        return StringUtils.isNotBlank(id) && StringUtils.isNotBlank(serviceAccountEmail) &&
                StringUtils.isNotBlank(pathToPrivateKey) && StringUtils.isNotBlank(accessorEmail) && StringUtils.isNotBlank(projectName);

    }

    /**
     * The parameters start with id and then projectName, which is not the field order.
     */
    public OAuthConfigurationBean(String id, String projectName, String serviceAccountEmail, String pathToPrivateKey, String accessorEmail) {
        this.projectName = projectName;
        this.serviceAccountEmail = serviceAccountEmail;
        this.pathToPrivateKey = pathToPrivateKey;
        this.accessorEmail = accessorEmail;
        this.id = id;
    }

}
