/*
 * Maps one link between a streamer id and a category id, each stored as a string, with a flag
 * marking the default link; only non-null columns are inserted and only changed ones updated.
 */
package com.live.entity.mysql;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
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
@Table(name = "streamer_category")
@NoArgsConstructor
@AllArgsConstructor
public class StreamerCategory extends AuditableDomain implements Serializable {

    @Column(name = "streamer_id", nullable = false)
    private String streamerId;

    @Column(name = "category_id", nullable = false)
    private String categoryId;

    @Column(name = "is_default", nullable = false, columnDefinition = "tinyint(1) default 0")
    @JsonProperty("is_default")
    @JsonIgnore
    private boolean isDefault;
}
