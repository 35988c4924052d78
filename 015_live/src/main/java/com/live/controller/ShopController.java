/*
 * Creates and lists shop records through ShopService. The POST takes no input. It builds two fixed
 * shops, both ACTIVE, saves them in one saveAll call and returns the same list. The GET returns
 * whatever getAll yields.
 */
package com.live.controller;

import com.live.common.enums.AppStatus;
import com.live.controller.response.RestAPIResponse;
import com.live.entity.mongo.Shop;
import com.live.service.mongo.shop.ShopService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/shop")
public class ShopController extends AbstractBaseController {

    @Autowired
    private ShopService shopService;

    /**
     * Every call builds the same two names anew, "Shop Live 141" and "Shop", and passes them to
     * saveAll.
     */
    @RequestMapping(method = RequestMethod.POST)
    public ResponseEntity<RestAPIResponse> addShop() {
        List<Shop> shops = new ArrayList<>();
        Shop shop141 = new Shop();
        shop141.setShopName("Shop Live 141");
        shop141.setStatus(AppStatus.ACTIVE);
        shops.add(shop141);

        Shop shop = new Shop();
        shop.setShopName("Shop");
        shop.setStatus(AppStatus.ACTIVE);
        shops.add(shop);

        shopService.saveAll(shops);

        return responseUtil.successResponse(shops);
    }

    /**
     * The result of getAll is returned as it is, with no filter on status.
     */
    @RequestMapping(method = RequestMethod.GET)
    public ResponseEntity<RestAPIResponse> getAllShop() {
        return responseUtil.successResponse(shopService.getAll());
    }
}
