package eu.jaldato.vprotect.engine.api.enums;

/** How the policy name sent to NetBackup is made from the task's policy and rule. */
public enum NetBackupV2PolicyNameParameter {
    ONLY_POLICY_NAME, POLICY_NAME_RULE_NAME
}
