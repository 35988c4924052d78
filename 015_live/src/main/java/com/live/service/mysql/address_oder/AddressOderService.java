/*
 * Declares lookup by viewer and saving of address orders.
 */
package com.live.service.mysql.address_oder;

import com.live.entity.mysql.AddressOder;

public interface AddressOderService {

    AddressOder getByViewerId(String viewerId);

    void save(AddressOder addressOder);

}
