package com.live.controller.model.response.rateJPY_USD;

import lombok.Data;

/**
 * One converted amount of the currency-rate API: {"rate": "0.0067", ...}.
 */
@Data
public class Rate {
    private String rate;
}
