/*
 * Declares shop lookups by one id, several ids or all, plus a bulk save.
 */
package com.live.service.mongo.shop;

import com.live.entity.mongo.Shop;

import java.util.List;

public interface ShopService {
    Shop getById(String id);
    void saveAll(List<Shop> shops);
    List<Shop> getAll();
    List<Shop> getByIds(List<String> ids);
}
