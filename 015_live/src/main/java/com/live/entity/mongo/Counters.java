/*
 * Maps a document in the counters collection that pairs a string id with a long seq value and a
 * status, exposed through plain accessors and two constructors.
 */
package com.live.entity.mongo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.live.common.enums.AppStatus;

import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;

import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "counters")
@JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
public class Counters extends AuditableDomain {

    @Id
    private String id;
    /**
     * seq is a primitive long, so a document without seq loads as 0 and the getter never returns
     * null.
     */
    private long seq;
    /**
     * Stored by enum constant name, so renaming an AppStatus constant breaks loading of older
     * documents.
     */
    @Enumerated(EnumType.STRING)
    private AppStatus status;

    public String getId() {
        return id;
    }

    public long getSeq() {
        return seq;
    }

    public AppStatus getStatus() {
        return status;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setSeq(final long seq) {
        this.seq = seq;
    }

    public void setStatus(final AppStatus status) {
        this.status = status;
    }

    public Counters() {
    }

    public Counters(final String id, final long seq, final AppStatus status) {
        this.id = id;
        this.seq = seq;
        this.status = status;
    }
}
