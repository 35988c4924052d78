/*
 * Serves shops from the shop repository, restricting every read to documents with ACTIVE status. A
 * shop with any other status is not returned by these reads, while saveAll writes shops as given.
 */
package com.live.service.mongo.shop;

import com.live.common.enums.AppStatus;
import com.live.entity.mongo.Shop;
import com.live.repository.mongo.ShopRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ShopServiceImpl implements ShopService {
    @Autowired
    private ShopRepository shopRepository;
    @Override
    public Shop getById(String id) {
        // An inactive shop is matched the same way as an id that does not exist.
        return shopRepository.findByIdAndStatus(id, AppStatus.ACTIVE);
    }

    @Override
    public void saveAll(List<Shop> shops) {
        shopRepository.saveAll(shops);
    }

    @Override
    public List<Shop> getAll() {
        return shopRepository.findAllByStatus(AppStatus.ACTIVE);
    }

    @Override
    public List<Shop> getByIds(List<String> ids) {
        return shopRepository.findByIdInAndStatus(ids, AppStatus.ACTIVE);
    }
}
