package com.live.controller.model.request;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * GraphQL body asking the token-price subgraph for the latest day price of one token.
 */
@Getter
@Setter
@NoArgsConstructor
public class Uniswap2Request {
    private String query;

    public Uniswap2Request(String tokenId) {
        this.query = "{ tokenDayDatas(first: 1, orderBy: date, orderDirection: desc, where: {token: \""
                + tokenId + "\"}) { priceUSD } }";
    }
}
