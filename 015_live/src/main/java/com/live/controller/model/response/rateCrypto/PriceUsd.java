/*
 * Wraps one USD price string; Lombok generates its accessors and an all-fields constructor.
 */
package com.live.controller.model.response.rateCrypto;

import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor
@Data
public class PriceUsd {

    private String priceUSD;

}
