package com.nortetix.mirror.model;

import java.io.Serializable;
import java.util.UUID;

import javax.swing.BoundedRangeModel;

import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * The state of one running (or last) sync of a configuration as the admin API shows it: status text,
 * progress, the names of hub and first spoke, the error that ended it.
 */
public class SyncStatus implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String configName;
    private String hubName;
    private String firstSpokeName;
    private String text;
    private boolean syncActive;
    private BoundedRangeModel progress;
    private Throwable exception;
    private Exception initialSyncModeUnspecifiedException;
    private int licenseMajorVersion;
    private String demoWarning;
    private String cancelMessage;
    private final long startTime = System.currentTimeMillis();
    private final UUID statusId = UUID.randomUUID();
    /** The engine running the sync (com.nortetix.sync.Engine); not sent to clients. */
    private transient Object engine;

    public String getConfigName() { return configName; }
    public void setConfigName(String configName) { this.configName = configName; }
    public String getHubName() { return hubName; }
    public void setHubName(String hubName) { this.hubName = hubName; }
    public String getFirstSpokeName() { return firstSpokeName; }
    public void setFirstSpokeName(String firstSpokeName) { this.firstSpokeName = firstSpokeName; }
    public String getText() { return text; }
    public boolean isSyncActive() { return syncActive; }
    public void setSyncActive(boolean syncActive) { this.syncActive = syncActive; }
    public BoundedRangeModel getProgress() { return progress; }
    public void setProgress(BoundedRangeModel progress) { this.progress = progress; }
    public Throwable getException() { return exception; }
    public void setException(Throwable exception) { this.exception = exception; }
    public Exception getInitialSyncModeUnspecifiedException() { return initialSyncModeUnspecifiedException; }
    public void setInitialSyncModeUnspecifiedException(Exception e) { this.initialSyncModeUnspecifiedException = e; }
    public int getLicenseMajorVersion() { return licenseMajorVersion; }
    public void setLicenseMajorVersion(int licenseMajorVersion) { this.licenseMajorVersion = licenseMajorVersion; }
    /** A warning about demo mode shown with the result, or null. */
    public String getDemoWarning() { return demoWarning; }
    /** Why the sync was canceled, where someone canceled it. */
    public String getCancelMessage() { return cancelMessage; }
    public long getStartTime() { return startTime; }
    public UUID getStatusId() { return statusId; }

    @JsonIgnore
    public Object getEngine() { return engine; }
    @JsonIgnore
    public void setEngine(Object engine) { this.engine = engine; }

    /**
     * @param log whether the text also goes to the server log
     */
    public void setText(String text, boolean log)
    {
        this.text = text;
        if (log)
        {
            java.util.logging.Logger.getLogger(SyncStatus.class.getName()).info((configName == null ? "" : configName + ": ") + text);
        }
    }

    @Override
    public String toString()
    {
        return "SyncStatus{" + configName + ": " + text + (syncActive ? ", active" : "") + '}';
    }
}
