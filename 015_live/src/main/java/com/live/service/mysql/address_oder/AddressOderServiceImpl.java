/*
 * Reads and writes address orders through the injected AddressOderRepository.
 */
package com.live.service.mysql.address_oder;

import com.live.entity.mysql.AddressOder;
import com.live.repository.mysql.AddressOderRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AddressOderServiceImpl implements AddressOderService {

    @Autowired
    private AddressOderRepository addressOderRepository;

    @Override
    public AddressOder getByViewerId(String viewerId) {
        // A viewer may have several records; only the newest by createdDate is returned, or null
        // when the viewer has none.
        return addressOderRepository.findFirstByViewerIdOrderByCreatedDateDesc(viewerId);
    }

    @Override
    public void save(AddressOder addressOder) {
        addressOderRepository.save(addressOder);
    }
}
