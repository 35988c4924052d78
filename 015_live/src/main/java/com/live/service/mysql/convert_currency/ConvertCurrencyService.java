/*
 * Declares listing and saving of currency conversion records.
 */
package com.live.service.mysql.convert_currency;

import com.live.entity.mysql.ConvertCurrency;

import java.util.List;

public interface ConvertCurrencyService {
    List<ConvertCurrency> getAll();

    ConvertCurrency save(ConvertCurrency convertCurrency);
}
