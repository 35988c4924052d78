/*
 * Holds a token's daily data as a list of PriceUsd entries, one USD price each.
 */
package com.live.controller.model.response.rateCrypto;

import java.util.List;
import lombok.Data;

@Data
public class TokenData {

    private List<PriceUsd> tokenDayDatas;
}
