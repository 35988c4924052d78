/*
 * Implements vendor access over the vendor repository. Writes go straight through, and reads by
 * id, ids, email or all match only ACTIVE vendors. The paged listing turns the caller's one-based
 * page number into a Spring Data page request and hands the search key, sort field and direction
 * to a repository query.
 */
package com.live.service.mongo.vendor;

import com.live.common.enums.AppStatus;
import com.live.entity.mongo.Vendor;
import com.live.repository.mongo.VendorRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

@Service
public class VendorServiceImpl implements VendorService {

    @Autowired
    private VendorRepository vendorRepository;

    @Override
    public void save(Vendor vendor) {
        vendorRepository.save(vendor);
    }

    @Override
    public void saveAll(List<Vendor> vendors) {
        vendorRepository.saveAll(vendors);
    }

    @Override
    public Vendor getById(String id) {
        return vendorRepository.findByIdAndStatus(id, AppStatus.ACTIVE);
    }

    @Override
    public List<Vendor> getByIds(List<String> ids) {
        return vendorRepository.findByIdInAndStatus(ids, AppStatus.ACTIVE);
    }

    @Override
    public Vendor getByEmailAddress(String emailAddress) {
        // The email match is combined with ACTIVE status, so a vendor with another status is not
        // found by its address.
        return vendorRepository.findByEmailAndStatus(emailAddress, AppStatus.ACTIVE);
    }

    @Override
    public List<Vendor> getAll() {
        return vendorRepository.findAllByStatus(AppStatus.ACTIVE);
    }

    @Override
    public Page<Vendor> getCountries(String searchKey, String sortField, boolean ascSort, int pageNumber, int pageSize) {
        // Spring Data pages start at zero, so pageNumber 1 becomes page index 0, and pageNumber 3
        // with pageSize 20 skips the first 40 vendors. PageRequest.of throws
        // IllegalArgumentException for pageNumber below 1 or pageSize below 1.
        Pageable pageable = PageRequest.of(pageNumber - 1, pageSize);
        // The pageable carries no sort; sortField and ascSort are passed separately for the
        // repository query to apply.
        return vendorRepository.getVendors(searchKey, sortField, ascSort,pageable);
    }
}
