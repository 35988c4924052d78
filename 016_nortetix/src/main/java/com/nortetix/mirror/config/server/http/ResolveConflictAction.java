package com.nortetix.mirror.config.server.http;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.sync.Conflict;
import com.nortetix.sync.ConflictElement;
import com.nortetix.sync.NodeReference;
import com.nortetix.sync.SyncChangeEvent;
import com.nortetix.sync.SyncEvent;
import com.nortetix.sync.SyncObject;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Sample data:
 * <pre>
 * {
 * "2693":{"winningClientId":"hub","etag":"","resolvedFields":[{"dir":"db0","value":""},{"dir":"R","value":""},{"dir":"E","value":"7"},{"dir":"R","value":""},{"dir":"R","value":""},{"dir":"E","value":"(555) 555-0100"},{"dir":"R","value":""},{"dir":"E","value":"5"},{"dir":"E","value":"9"}]},
 * "2694":{"winningClientId":"db0","etag":"","resolvedFields":[{"dir":"db0","value":""},{"dir":"db0","value":""},{"dir":"db0","value":""},{"dir":"db0","value":""},{"dir":"db0","value":""},{"dir":"db0","value":""},{"dir":"db0","value":""},{"dir":"db0","value":""},{"dir":"db0","value":""}]}
 * }
 *   </pre>
 *
 */
public class ResolveConflictAction   {
  private static final Logger log = Logger.getLogger(ResolveConflictAction.class.getName());

  private boolean adminTokenMatches;

  public void processFormSubmission(TransientClientData client, String data, String adminToken) {
    adminTokenMatches = adminToken != null && !adminToken.isEmpty() && adminToken.equals(client.getAdminToken());
    Map<Long, ResolvedConflict> resolvedBySyncId;
    try {
      resolvedBySyncId = MirrorConfig.jsonConfigMapper.readValue(data, new TypeReference<Map<Long, ResolvedConflict>>() {});
    } catch (JsonProcessingException e) {
      throw new RuntimeException(e);
    }
    client.setManualResolutions(resolvedBySyncId);

  }

  /** the pojo for resolutions */
  public final static class ResolvedConflict {
    /** from client indicates winner as either "L"/"db0", "R"/"hub", or "E" (or blank) for a field-by-field merge */
    public String winningClientId;
    public List<ResolvedField> resolvedFields;


    /**
     * Sets the winner of the conflict: either the event from the chosen side, or a synthetic event
     * built from the field-by-field resolutions.
     * @param conflict the conflict being resolved
     * @param client the http client
     */
    public void resolve(TransientClientData client, Conflict conflict) throws IOException, SQLException {
      // a blank winner or "E" means the fields were resolved individually
      if (winningClientId == null || winningClientId.isEmpty() || "E".equals(winningClientId)) {
        SyncObject merged = mergedSyncObject(client, conflict);

        // use the first event for the boilerplate data
        SyncEvent event0 = ((ConflictElement) conflict.getConflictingElements().get(0)).getSyncEvent();
        SyncEvent winner = new SyncChangeEvent(conflict.getNodes(), event0.getSyncId(), merged.getData(), event0.getSyncRun(), false);
        conflict.setWinner(winner);

      } else {
        SyncEvent winningEvent = getSyncEventWithClientId(client, conflict, this.winningClientId);
        conflict.setWinner(winningEvent);
        log.log(Level.FINE, "Resolved "+conflict+" using "+winningEvent);

      }
    }

    /**
     *
     * @param client the http client
     * @param conflict the conflict
     * @return returns a SyncObject mashup from the resolved values that we received.
     */
    public SyncObject mergedSyncObject(TransientClientData client, Conflict conflict) {
      if (this.winningClientId != null && !"E".equals(winningClientId)) {
        throw new IllegalStateException("This method can only be called on ResolvedConflict when winningClientId == null");
      }
      SyncChangeEvent event0 = null;
      for (ConflictElement conflictElement : conflict.getConflictingElements()) {
        if (conflictElement.getSyncEvent() instanceof SyncChangeEvent) {
          event0 = (SyncChangeEvent) conflictElement.getSyncEvent();
          break;
        }
      }
      if (event0 == null) {
        throw new IllegalArgumentException("No SyncChangeEvent found in conflict list " + conflict.getConflictingElements());
      }

      Object[] defaultData = (Object[]) event0.getSyncObject().getData();
      // here we need to combine the resolutions
      Object[] data = new Object[defaultData.length];
      long modTime = System.currentTimeMillis();
      int resolvedFieldsSize = data.length;
      for (int i = 0; i < resolvedFieldsSize; i++) {
        ResolvedField eachResolvedField = resolvedFields.size() > i ? resolvedFields.get(i) : null;

        if (eachResolvedField == null) {
          data[i] = defaultData[i];
        } else if ("E".equals(eachResolvedField.dir)) { // user typed something. NOTE: Sends field value as a string!!!
          data[i] = eachResolvedField.value;
        } else {
          SyncChangeEvent whichSide = (SyncChangeEvent) getSyncEventWithClientId(client, conflict,
                  eachResolvedField.dir);
          data[i] = ((Object[]) whichSide.getSyncObject().getData())[i];
        }
      }
      log.log(Level.INFO, "Merged "+this+" for "+conflict+" into "+ Arrays.asList(data));
      return new SyncObject(data, modTime, -1, event0.getSyncObject().getNodeID(),
              event0.getSyncObjectEtag(), -1, event0.getSyncObject().getInsertOrder());
    }

    /**
     * @param conflict the conflict
     * @param clientId the side of the desired value: "L" or "db0" for the non-hub side, "R" or "hub" for the hub side
     * @return the sync event coming from that side
     */
    private SyncEvent getSyncEventWithClientId(TransientClientData client, Conflict conflict, String clientId) {
      boolean leftSide = "L".equals(clientId) || "db0".equals(clientId); // non-hub

      boolean rightSide = "R".equals(clientId) || "hub".equals(clientId); // hub
      for (ConflictElement conflictElement : conflict.getConflictingElements()) {
        SyncEvent eachEvent = conflictElement.getSyncEvent();

        boolean hubNode = eachEvent.getSourceNodes().get(0).isHub();
        if ((rightSide && hubNode) || (leftSide && !hubNode)) {
          return eachEvent;
        }
      }
      throw new IllegalArgumentException("Unable to locate SyncChangeEvent for dir '"+clientId+
      "' in "+conflict);
    }

    @Override
    public String toString() {
      return "ResolvedConflict{" +
              "winningClientId='" + winningClientId + '\'' +
              ", resolvedFields=" + resolvedFields +
              '}';
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;
      ResolvedConflict that = (ResolvedConflict) o;
      return Objects.equals(winningClientId, that.winningClientId) &&
              Objects.equals(resolvedFields, that.resolvedFields);
    }

    @Override
    public int hashCode() {
      return Objects.hash(winningClientId, resolvedFields);
    }
  }

  /** the pojo contained in {@link ResolvedConflict#resolvedFields} */
  public final static class ResolvedField {
    public ResolvedField() {
    }

    public ResolvedField(String dir, String value) {
      this.dir = dir;
      if (value != null && !"E".equals(dir)) {
        throw new IllegalArgumentException("custom values can only be specified for dir of 'E'");
      }
      this.value = value;
    }

    /**
     * A keyword, either "db0", "L", "R", "hub" or "E", indicating which side the data chosen came from.
     */
    public String dir;
    /**
     * optional override value, only works with "E"
     */
    public String value;

    @Override
    public String toString() {
      return "ResolvedField{" +
              "dir='" + dir + '\'' +
              ", value='" + value + '\'' +
              '}';
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;
      ResolvedField that = (ResolvedField) o;
      return Objects.equals(dir, that.dir) &&
              Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
      return Objects.hash(dir, value);
    }
  }
}
