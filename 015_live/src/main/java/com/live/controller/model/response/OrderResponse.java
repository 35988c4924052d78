/*
 * Pairs an order document with its product list; both are kept exactly as the caller passed them,
 * with no copying.
 */
package com.live.controller.model.response;

import com.live.entity.mongo.Oder;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * An order with its products.
 */
@Setter
@Getter
public class OrderResponse {
    private Oder order;
    private List<ProductRes> products;

    public OrderResponse(Oder order, List<ProductRes> products) {
        this.order = order;
        this.products = products;
    }
}
