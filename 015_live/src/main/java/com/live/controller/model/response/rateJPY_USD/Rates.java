/*
 * Top-level rate response whose single rates field nests a USD holder.
 */
package com.live.controller.model.response.rateJPY_USD;

import lombok.Data;

@Data
public class Rates {

    private USD rates;
}
