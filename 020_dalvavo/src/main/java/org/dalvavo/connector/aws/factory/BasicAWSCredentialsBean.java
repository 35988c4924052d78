/*
 * Holds five string settings for a service-account style credential and checks that all of them
 * are filled. Lombok generates getters, setters, toString, and equals and hashCode over all five
 * fields.
 */
package org.dalvavo.connector.aws.factory;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

import org.apache.commons.lang3.StringUtils;

@Data
@EqualsAndHashCode
@NoArgsConstructor
@ToString
public class BasicAWSCredentialsBean {
    private String serviceAccountEmail;
    private String pathToPrivateKey;
    private String accessorEmail;
    private String projectName;
    private String id;

    /**
     * Arguments arrive in the order id, projectName, serviceAccountEmail, pathToPrivateKey,
     * accessorEmail, not in field declaration order.
     */
    public BasicAWSCredentialsBean(String id, String projectName, String serviceAccountEmail, String pathToPrivateKey, String accessorEmail) {
        this.projectName = projectName;
        this.serviceAccountEmail = serviceAccountEmail;
        this.pathToPrivateKey = pathToPrivateKey;
        this.accessorEmail = accessorEmail;
        this.id = id;
    }

    /**
     * True only when every field is non-blank; null, empty and whitespace-only values all fail.
     */
    public boolean isValid(){
        return StringUtils.isNotBlank(this.id) &&
                StringUtils.isNotBlank(this.serviceAccountEmail) &&
                StringUtils.isNotBlank(this.pathToPrivateKey) &&
                StringUtils.isNotBlank(this.accessorEmail) &&
                StringUtils.isNotBlank(this.projectName);

    }
}
