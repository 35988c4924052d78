/*
 * Refreshes the stored currency rates on each run. It reuses the first ConvertCurrency row if one
 * exists, or creates a new row. It then fills in the JPY to USD rate and the USD rates for DCMC,
 * RET and ETH from ConvertCurrencyHelper, and saves the row.
 */
package com.live.scheduler;

import com.live.common.enums.CurrencyType;
import com.live.entity.mysql.ConvertCurrency;
import com.live.helper.ConvertCurrencyHelper;
import com.live.service.mysql.convert_currency.ConvertCurrencyService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ConvertCurrencyWorker extends JobWorker {
    @Autowired
    private ConvertCurrencyService convertCurrencyService;
    @Autowired
    private ConvertCurrencyHelper convertCurrencyHelper;

    @Override
    public JobType getJobType() {
        return JobType.SINGLE;
    }

    @Override
    public String getJobName() {
        return "Covert currency";
    }

    @Override
    public Boolean isQueueEmpty() {
        return false;
    }

    @Override
    public void doWork() {
        List<ConvertCurrency> list = convertCurrencyService.getAll();
        ConvertCurrency convertCurrency;
        // Only the first row is updated, so repeated runs keep a single record instead of adding
        // one per run.
        if (list != null && !list.isEmpty()) {
            convertCurrency = list.get(0);
        } else {
            convertCurrency = new ConvertCurrency();
        }
        convertCurrency.setRateJPY_USD(convertCurrencyHelper.convertJPY_USD());
        convertCurrency.setRateUSD_DCMC(convertCurrencyHelper.convertCrypto(CurrencyType.DCMC));
        convertCurrency.setRateUSD_RET(convertCurrencyHelper.convertCrypto(CurrencyType.RET));
        convertCurrency.setRateUSD_ETH(convertCurrencyHelper.convertCrypto(CurrencyType.ETH));
        // TTT is pinned to "1" per USD rather than fetched.
        convertCurrency.setRateUSD_TTT("1");
        convertCurrencyService.save(convertCurrency);
    }
}
