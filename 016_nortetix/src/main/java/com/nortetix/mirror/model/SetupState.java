/*
 * A plain serializable bean that carries the result of a FileMaker hub file set-up check to the
 * admin client. Setters store exactly what they are given and getters return the stored values, so
 * nothing is checked or derived here.
 */
package com.nortetix.mirror.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What a check of a FileMaker hub file found of the sync set-up: whether the sync table, layouts and
 * script exist and are current, the sync URLs, the tables to sync, and the warnings and error to show.
 */
public class SetupState implements Serializable
{
    /**
     * Fixed so that serialized states stay readable across builds as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Starts as an empty list, so a fresh state never returns null here. Both the getter and the
     * setter hand over the list itself, so a caller that changes it changes this state.
     */
    private List<String> syncTableNames = new ArrayList<>();
    private String configId;
    /**
     * Defaults to 0 until set; no other value has a meaning in this class.
     */
    private int errorCode;
    private String errorMessage;
    /**
     * All boolean checks default to false, so a state that was never filled in reads as "nothing
     * set up".
     */
    private boolean layoutDamaged;
    private String layoutWarning;
    private String scriptWarning;
    private boolean syncLayoutIsSetup;
    private boolean syncScriptExists;
    private boolean syncScriptVersionOK;
    private boolean syncTableExists;
    /**
     * The sync URL and the external sync URL are held as separate strings; neither is derived from
     * the other.
     */
    private String syncUrl;
    private String syncUrlExternal;
    private String tableWarning;
    private boolean tablesPresent;
    /**
     * The general warning is kept apart from the layout, script and table warnings; it is not
     * built from them.
     */
    private String warningMessage;

    public List<String> getSyncTableNames() { return syncTableNames; }
    public void setSyncTableNames(List<String> syncTableNames) { this.syncTableNames = syncTableNames; }
    public String getConfigId() { return configId; }
    public void setConfigId(String configId) { this.configId = configId; }
    public int getErrorCode() { return errorCode; }
    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
    public String getErrorMessage() { return errorMessage; }
    public void setErrorMessage(String errorMessage) { this.errorMessage = errorMessage; }
    public boolean isLayoutDamaged() { return layoutDamaged; }
    public void setLayoutDamaged(boolean layoutDamaged) { this.layoutDamaged = layoutDamaged; }
    public String getLayoutWarning() { return layoutWarning; }
    public void setLayoutWarning(String layoutWarning) { this.layoutWarning = layoutWarning; }
    public String getScriptWarning() { return scriptWarning; }
    public void setScriptWarning(String scriptWarning) { this.scriptWarning = scriptWarning; }
    public boolean isSyncLayoutIsSetup() { return syncLayoutIsSetup; }
    public void setSyncLayoutIsSetup(boolean syncLayoutIsSetup) { this.syncLayoutIsSetup = syncLayoutIsSetup; }
    public boolean isSyncScriptExists() { return syncScriptExists; }
    public void setSyncScriptExists(boolean syncScriptExists) { this.syncScriptExists = syncScriptExists; }
    public boolean isSyncScriptVersionOK() { return syncScriptVersionOK; }
    public void setSyncScriptVersionOK(boolean syncScriptVersionOK) { this.syncScriptVersionOK = syncScriptVersionOK; }
    public boolean isSyncTableExists() { return syncTableExists; }
    public void setSyncTableExists(boolean syncTableExists) { this.syncTableExists = syncTableExists; }
    public String getSyncUrl() { return syncUrl; }
    public void setSyncUrl(String syncUrl) { this.syncUrl = syncUrl; }
    public String getSyncUrlExternal() { return syncUrlExternal; }
    public void setSyncUrlExternal(String syncUrlExternal) { this.syncUrlExternal = syncUrlExternal; }
    public String getTableWarning() { return tableWarning; }
    public void setTableWarning(String tableWarning) { this.tableWarning = tableWarning; }
    public boolean isTablesPresent() { return tablesPresent; }
    public void setTablesPresent(boolean tablesPresent) { this.tablesPresent = tablesPresent; }
    public String getWarningMessage() { return warningMessage; }
    public void setWarningMessage(String warningMessage) { this.warningMessage = warningMessage; }
}
