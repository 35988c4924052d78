/*
 * Maps one row of streamer_image, which holds a name, a file URL, the owning streamer id and a
 * sort date. Hibernate inserts only the non-null columns and updates only the changed ones.
 */
package com.live.entity.mysql;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

@DynamicInsert
@DynamicUpdate
@Entity
@Table(name = "streamer_image")
public class StreamerImage extends AuditableDomain implements Serializable {

  @Column(name = "name", nullable = false)
  @Getter
  @Setter
  private String name;

  @Column(name = "url_file")
  @Getter
  @Setter
  private String urlFile;

  @Column(name = "streamer_id", nullable = false)
  @Getter
  @Setter
  private String streamerId;

  /**
   * Jackson skips this field in both directions, so JSON output leaves it out and incoming JSON
   * cannot set it.
   */
  @JsonIgnore
  @Column(name = "date_sort")
  @Getter
  @Setter
  private Date dateSort;

  public StreamerImage() {}

  public StreamerImage(String name, String urlFile, String streamerId, Date dateSort) {
    this.name = name;
    this.urlFile = urlFile;
    this.streamerId = streamerId;
    this.dateSort = dateSort;
  }
}
