/*
 * Each method name becomes a MongoDB query. Extending VendorRepositoryCustom merges in the
 * hand-built vendor queries, so callers use one repository for both kinds.
 */
package com.live.repository.mongo;

import com.live.common.enums.AppStatus;
import com.live.entity.mongo.Vendor;
import com.live.repository.mongo.custom.vendor.VendorRepositoryCustom;

import java.util.List;

import org.springframework.data.mongodb.repository.MongoRepository;

public interface VendorRepository extends MongoRepository<Vendor, String>, VendorRepositoryCustom {
    List<Vendor> findAllByStatus(AppStatus status);

    /**
     * The emailAddress parameter binds by position to the email property named in the method. Only
     * a vendor with the given status is matched.
     */
    Vendor findByEmailAndStatus(String emailAddress, AppStatus status);

    Vendor findByIdAndStatus(String id, AppStatus status);

    List<Vendor> findByIdInAndStatus(List<String> ids, AppStatus status);
}
