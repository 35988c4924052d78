package com.live.controller.model.response.rateCrypto;

import lombok.Data;

/**
 * Answer of the token-price subgraph: {"data": {"tokenDayDatas": [{"priceUSD": ...}]}}.
 */
@Data
public class DataResponse {
    private TokenData data;
}
