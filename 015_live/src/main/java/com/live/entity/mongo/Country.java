/*
 * Maps a document in the country collection holding a multilingual name, a code, a zone and a
 * status. MultiLang and Zone are nested objects, and because no @DBRef marks them they are saved
 * inside the country document itself rather than as references.
 */
package com.live.entity.mongo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.live.common.enums.AppStatus;
import com.live.controller.model.request.MultiLang;

import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;

import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "country")
@JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
public class Country extends AuditableDomain {

    @Id
    private String id;
    private MultiLang countryName;
    private String countryCode;
    private Zone zone;
    @Enumerated(EnumType.STRING)
    private AppStatus status;

    public String getId() {
        return id;
    }

    public MultiLang getCountryName() {
        return countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public Zone getZone() {
        return zone;
    }

    public AppStatus getStatus() {
        return status;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setCountryName(final MultiLang countryName) {
        this.countryName = countryName;
    }

    public void setCountryCode(final String countryCode) {
        this.countryCode = countryCode;
    }

    public void setZone(final Zone zone) {
        this.zone = zone;
    }

    public void setStatus(final AppStatus status) {
        this.status = status;
    }

    /**
     * Needed by Spring Data and Jackson, which instantiate an empty object and then set each
     * field.
     */
    public Country() {
    }

    /**
     * Each argument is stored as given. Nothing checks the format of countryCode or that zone is
     * non-null.
     */
    public Country(final String id, final MultiLang countryName,
                   final String countryCode, final Zone zone,
                   final AppStatus status) {
        this.id = id;
        this.countryName = countryName;
        this.countryCode = countryCode;
        this.zone = zone;
        this.status = status;
    }
}
