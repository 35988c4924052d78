/*
 * Lists and saves currency conversion records through ConvertCurrencyRepository.
 */
package com.live.service.mysql.convert_currency;

import com.live.entity.mysql.ConvertCurrency;
import com.live.repository.mysql.ConvertCurrencyRepository;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ConvertCurrencyServiceImpl implements ConvertCurrencyService {
    @Autowired
    private ConvertCurrencyRepository convertCurrencyRepository;

    @Override
    public List<ConvertCurrency> getAll() {
        // findAll yields an Iterable, so its items are copied one by one into a new ArrayList. An
        // empty table gives an empty list.
        List<ConvertCurrency> list = new ArrayList<>();
        convertCurrencyRepository.findAll().forEach(list::add);
        return list;
    }

    @Override
    public ConvertCurrency save(ConvertCurrency convertCurrency) {
        return convertCurrencyRepository.save(convertCurrency);
    }
}
