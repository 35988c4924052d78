/*
 * Fetches exchange rates from two configured HTTP endpoints with Unirest and returns each rate as
 * a string. `convertCrypto` maps a currency type to a token id from `AppConfig`, then POSTs a
 * request built from it and reads a USD price. `convertJPY_USD` sends a GET with fixed query
 * parameters for converting 1 JPY to USD.
 */
package com.live.helper;

import com.live.common.enums.CurrencyType;
import com.live.common.exception.ApplicationException;
import com.live.common.util.AppConfig;
import com.live.controller.model.request.Uniswap2Request;
import com.live.controller.model.response.rateCrypto.DataResponse;
import com.live.controller.model.response.rateJPY_USD.Rates;
import com.live.controller.response.APIStatus;

import kong.unirest.HttpResponse;
import kong.unirest.Unirest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ConvertCurrencyHelper {
    @Autowired
    AppConfig appConfig;

    /**
     * Only RET, DCMC, ETH and TTT are accepted. Any other type throws BAD_REQUEST before an HTTP
     * request is made.
     */
    public String convertCrypto(CurrencyType currencyType) {
        String tokenId = "";
        switch (currencyType) {
            case RET:
                tokenId = appConfig.EXCHANGE_TOKEN_RET;
                break;
            case DCMC:
                tokenId = appConfig.EXCHANGE_TOKEN_DCMC;
                break;
            case ETH:
                tokenId = appConfig.EXCHANGE_TOKEN_ETH;
                break;
            case TTT:
                tokenId = appConfig.EXCHANGE_TOKEN_TTT;
                break;
            default:
                throw new ApplicationException(APIStatus.BAD_REQUEST, "Do not support this type");
        }
        HttpResponse<DataResponse> dataResponse = Unirest.post(appConfig.URL_COVERT_CURRENCY_CRYPTO)
                .body(new Uniswap2Request(tokenId))
                .asObject(DataResponse.class);
        // An empty `tokenDayDatas` list gives an empty string rather than an error. Otherwise the
        // price of the first entry is returned as the service sent it.
        if (dataResponse.getBody().getData().getTokenDayDatas().isEmpty()) {
            return "";
        }
        return dataResponse.getBody().getData().getTokenDayDatas().get(0).getPriceUSD();
    }

    /**
     * Sends `api_key`, `from=JPY`, `to=USD`, `amount=1` and `format=json`, so the returned rate is
     * the USD value of one yen.
     */
    public String convertJPY_USD() {
        HttpResponse<Rates> dataResponse = Unirest.get(appConfig.URL_COVERT_CURRENCY)
                .queryString("api_key", appConfig.API_KEY_COVERT_CURRENCY)
                .queryString("from", "JPY")
                .queryString("to", "USD")
                .queryString("amount", "1")
                .queryString("format", "json")
                .asObject(Rates.class);
        // A response without rates is turned into an `ApplicationException` with BAD_REQUEST
        // instead of a result.
        if (dataResponse.getBody().getRates() == null) {
            throw new ApplicationException(APIStatus.BAD_REQUEST, "Error server convert");
        }
        return dataResponse.getBody().getRates().getUSD().getRate();
    }
}
