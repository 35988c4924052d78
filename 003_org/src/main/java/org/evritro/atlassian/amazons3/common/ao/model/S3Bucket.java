/*
 * Active Objects table for a configured S3 bucket connection: audit columns, display name and
 * label, optional endpoint and region, and the access credentials.
 */
package org.evritro.atlassian.amazons3.common.ao.model;

import java.util.Date;

import net.java.ao.Preload;
import net.java.ao.RawEntity;
import net.java.ao.schema.AutoIncrement;
import net.java.ao.schema.NotNull;
import net.java.ao.schema.PrimaryKey;

@Preload
public interface S3Bucket extends RawEntity<Long> {

    /**
     * Primary key in column ID, generated by the database.
     */
    @AutoIncrement
    @NotNull
    @PrimaryKey("ID")
    long getId();

    @NotNull
    Date getCreated();

    void setCreated(Date created);

    @NotNull
    String getCreatedBy();

    void setCreatedBy(String createdBy);

    Date getUpdated();

    void setUpdated(Date updated);

    String getUpdatedBy();

    void setUpdatedBy(String updatedBy);

    @NotNull
    String getName();

    void setName(String name);

    @NotNull
    String getLabel();

    void setLabel(String label);

    String getEndpoint();

    void setEndpoint(String endpoint);

    String getRegion();

    void setRegion(String region);

    @NotNull
    String getAccessKey();

    void setAccessKey(String accessKey);

    @NotNull
    String getSecretKey();

    void setSecretKey(String secretKey);

}
