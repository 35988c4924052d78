/*
 * Maps one report row linking a streamer id to a viewer id, with a status, a Type and optional
 * free text; only non-null columns are inserted and only changed ones updated.
 */
package com.live.entity.mysql;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.live.common.enums.ReportStatus;
import com.live.common.enums.Type;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

@Setter
@Getter
@DynamicInsert
@DynamicUpdate
@Entity
@Table(name = "report")
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.USE_DEFAULTS)
public class Report extends AuditableDomain implements Serializable {

    @Column(name = "streamer_id", nullable = false)
    private String streamerId;

    @Column(name = "viewer_id", nullable = false)
    private String viewerId;

    @Column(name = "report_status")
    private ReportStatus reportStatus;

    /**
     * Stored by constant name, so renaming a Type constant leaves existing rows unreadable as that
     * constant.
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "type")
    private Type type;

    @Column(name = "other_reason", columnDefinition = "TEXT")
    private String otherReason;

}
