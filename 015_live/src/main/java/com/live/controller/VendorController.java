/*
 * Exposes REST endpoints under /api/vendor to create, page through, read, update, deactivate and
 * list all vendors, each delegating storage to the injected VendorService. Every endpoint is
 * limited by PreAuthorize to the SUPER_ADMIN and ADMIN roles. All but /all also run the inherited
 * checkPermissionAdminUser for ADMIN callers against ACCESS_VENDOR_MANAGEMENT, while SUPER_ADMIN
 * skips that call. Emails are lowercased before lookup and storage, so the duplicate check
 * compares lowercase forms. Results are wrapped by the inherited responseUtil.
 */
package com.live.controller;

import com.live.auth.AuthSession;
import com.live.auth.AuthUser;
import com.live.common.enums.AccessPermission;
import com.live.common.enums.AppStatus;
import com.live.common.enums.SystemRole;
import com.live.common.util.DateUtil;
import com.live.common.util.UniqueID;
import com.live.common.util.Validator;
import com.live.controller.model.request.AddVendor;
import com.live.controller.model.request.UpdateVendor;
import com.live.controller.model.response.PagingResponse;
import com.live.controller.response.APIStatus;
import com.live.controller.response.RestAPIResponse;
import com.live.entity.mongo.Vendor;
import com.live.service.mongo.vendor.VendorService;

import java.util.Date;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/vendor")
public class VendorController extends AbstractBaseController {

    @Autowired
    private VendorService vendorService;

    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN, T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(method = RequestMethod.POST)
    public ResponseEntity<RestAPIResponse> addNewVendor(@AuthSession AuthUser authUser,
                                                        @RequestBody @Valid AddVendor addVendor) {
        // The extra permission lookup runs only for ADMIN; a SUPER_ADMIN caller passes straight on
        // to creation.
        if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
            checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_VENDOR_MANAGEMENT);
        }

        // Format is checked on the trimmed address, while the lookup and the stored value below
        // use the untrimmed lowercase form.
        Validator.validateEmail(addVendor.getEmail().trim());
        Vendor vendor = vendorService.getByEmailAddress(addVendor.getEmail().toLowerCase());
        // EMAIL_EXISTED is the status given for the case where a vendor already holds this
        // address.
        Validator.mustNull(vendor, APIStatus.EMAIL_EXISTED);
        Vendor newVendor = new Vendor();
        // The id is generated here from UniqueID.getUUID rather than taken from the request body.
        newVendor.setId(UniqueID.getUUID());
        newVendor.setVendorName(addVendor.getVendorName());
        newVendor.setEmail(addVendor.getEmail().toLowerCase());
        // Creation time is stored through DateUtil.convertToUTC, and updates below stamp
        // updatedDate the same way.
        newVendor.setCreatedDate(DateUtil.convertToUTC(new Date()));
        // New vendors start ACTIVE; deleteVendor later flips this flag instead of removing the
        // record.
        newVendor.setStatus(AppStatus.ACTIVE);
        vendorService.save(newVendor);
        return responseUtil.successResponse(newVendor);
    }

    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN, T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getVendorsPaging(
            @RequestParam(name = "search_key", required = false, defaultValue = "") String searchKey,
            @RequestParam(name = "sort_field", required = false, defaultValue = "") String sortField,
            @RequestParam(name = "asc_sort", required = false, defaultValue = "false") boolean ascSort,
            @RequestParam(value = "page_number", required = false, defaultValue = "1") int pageNumber,
            @RequestParam(value = "page_size", required = false, defaultValue = "10") int pageSize,
            @AuthSession AuthUser authUser) {

        if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
            checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_VENDOR_MANAGEMENT);
        }
        // Paging arguments pass through unchanged; with no query parameters this asks for page 1
        // of 10 with an empty search key, empty sort field and ascSort false.
        Page<Vendor> vendorPage = vendorService.getCountries(searchKey, sortField, ascSort, pageNumber, pageSize);
        // The Page is wrapped in PagingResponse before being returned.
        return responseUtil.successResponse(new PagingResponse(vendorPage));
    }

    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN, T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(path = "/{id}", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getVendorDetail(@AuthSession AuthUser authUser,
                                                           @PathVariable(name = "id") String id) {
        if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
            checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_VENDOR_MANAGEMENT);
        }

        Vendor vendor = vendorService.getById(id);
        // ERR_VENDOR_NOT_FOUND is the status given when no vendor has this id.
        Validator.notNull(vendor, APIStatus.ERR_VENDOR_NOT_FOUND);
        return responseUtil.successResponse(vendor);
    }

    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN, T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(path = "/{id}", method = RequestMethod.PUT)
    public ResponseEntity<RestAPIResponse> updateVendor(@AuthSession AuthUser authUser,
                                                        @PathVariable(name = "id") String id,
                                                        @RequestBody @Valid UpdateVendor updateVendor) {
        if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
            checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_VENDOR_MANAGEMENT);
        }

        Vendor vendor = vendorService.getById(id);
        Validator.notNull(vendor, APIStatus.ERR_VENDOR_NOT_FOUND);
        // The name changes only when the request gives a non-blank value that differs from the
        // stored one, so a null or blank name keeps the current name.
        if ((updateVendor.getVendorName() != null && !updateVendor.getVendorName().trim().isEmpty())
                && !vendor.getVendorName().equals(updateVendor.getVendorName())) {
            vendor.setVendorName(updateVendor.getVendorName());
        }
        if (updateVendor.getEmail() != null && !updateVendor.getEmail().trim().isEmpty() && !vendor.getEmail().equals(updateVendor.getEmail().toLowerCase())) {
            Validator.validateEmail(updateVendor.getEmail().toLowerCase().trim());
            Vendor existedVendor = vendorService.getByEmailAddress(updateVendor.getEmail().toLowerCase());
            // Reaching this check means the address differs from the vendor's own, so any match
            // found belongs to another vendor.
            Validator.mustNull(existedVendor, APIStatus.EMAIL_EXISTED);
            vendor.setEmail(updateVendor.getEmail().toLowerCase());
        }
        // updatedDate is stamped and the vendor saved even when neither field changed.
        vendor.setUpdatedDate(DateUtil.convertToUTC(new Date()));
        vendorService.save(vendor);
        return responseUtil.successResponse(vendor);
    }

    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(path = "/{id}", method = RequestMethod.DELETE)
    public ResponseEntity<RestAPIResponse> deleteVendor(@AuthSession AuthUser authUser,
                                                        @PathVariable(name = "id") String id) {
        if (SystemRole.ADMIN.equals(authUser.getSystemRole())) {
            checkPermissionAdminUser(authUser.getId(), AccessPermission.ACCESS_VENDOR_MANAGEMENT);
        }
        Vendor vendor = vendorService.getById(id);
        Validator.notNull(vendor, APIStatus.ERR_VENDOR_NOT_FOUND);
        // Deletion is soft: the record stays and only its status becomes INACTIVE, so it can still
        // be found by id or email.
        vendor.setStatus(AppStatus.INACTIVE);
        vendorService.save(vendor);
        // The response body is the literal string "ok" rather than the vendor.
        return responseUtil.successResponse("ok");
    }

    @PreAuthorize("hasAnyAuthority(T(com.live.common.enums.SystemRole).SUPER_ADMIN,T(com.live.common.enums.SystemRole).ADMIN)")
    @RequestMapping(path = "/all", method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getAllVendor() {
        // Returns the service's full vendor list without paging or search. Only the PreAuthorize
        // roles apply here, with no ADMIN permission lookup.
        return responseUtil.successResponse(vendorService.getAll());
    }

}
