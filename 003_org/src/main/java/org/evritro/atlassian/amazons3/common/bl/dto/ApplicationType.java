/*
 * Lists the two host applications, CONFLUENCE and JIRA, as constants.
 */
package org.evritro.atlassian.amazons3.common.bl.dto;

public enum ApplicationType {
    CONFLUENCE,
    JIRA
}
