/*
 * Holds a vendor in the MongoDB collection "vendor": a name, an email, an AppStatus and a Shop
 * object, each stored and returned as set.
 */
package com.live.entity.mongo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.live.common.enums.AppStatus;

import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;

import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "vendor")
@JsonInclude(JsonInclude.Include.USE_DEFAULTS)
public class Vendor extends AuditableDomain {
    @Id
    private String id;

    private String vendorName;
    
    private String email;
    
    /**
     * With no reference annotation, Spring Data MongoDB writes the whole Shop into the vendor
     * document, so later changes saved to the "shop" collection do not reach this copy.
     */
    private Shop shop;
    
    @Enumerated(EnumType.STRING)
    private AppStatus status;

    public String getId() {
        return this.id;
    }

    public String getVendorName() {
        return this.vendorName;
    }

    public String getEmail() {
        return this.email;
    }

    public Shop getShop() {
        return this.shop;
    }

    public AppStatus getStatus() {
        return this.status;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setVendorName(final String vendorName) {
        this.vendorName = vendorName;
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    public void setShop(final Shop shop) {
        this.shop = shop;
    }

    public void setStatus(final AppStatus status) {
        this.status = status;
    }

    public Vendor() {
    }

    /**
     * Five arguments are copied in order; id, vendorName and email are adjacent Strings, so a swap
     * between them still compiles.
     */
    public Vendor(final String id, final String vendorName, final String email, final Shop shop, final AppStatus status) {
        this.id = id;
        this.vendorName = vendorName;
        this.email = email;
        this.shop = shop;
        this.status = status;
    }
}
