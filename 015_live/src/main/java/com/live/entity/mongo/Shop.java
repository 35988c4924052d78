/*
 * Holds a shop in the MongoDB collection "shop": an id, a name and an AppStatus, stored and
 * returned as set. Vendor also holds a Shop object, so this type appears both in its own
 * collection and nested inside vendor documents.
 */
package com.live.entity.mongo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.live.common.enums.AppStatus;

import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;

import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "shop")
@JsonInclude(JsonInclude.Include.USE_DEFAULTS)
public class Shop extends AuditableDomain {
    @Id
    private String id;
    
    private String shopName;
    
    /**
     * Stored by constant name, so renaming an AppStatus constant affects shops saved earlier.
     */
    @Enumerated(EnumType.STRING)
    private AppStatus status;

    public String getId() {
        return this.id;
    }

    public String getShopName() {
        return this.shopName;
    }

    public AppStatus getStatus() {
        return this.status;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setShopName(final String shopName) {
        this.shopName = shopName;
    }

    public void setStatus(final AppStatus status) {
        this.status = status;
    }

    public Shop() {
    }

    public Shop(final String id, final String shopName, final AppStatus status) {
        this.id = id;
        this.shopName = shopName;
        this.status = status;
    }
}
