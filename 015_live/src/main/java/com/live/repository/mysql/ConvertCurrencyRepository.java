/*
 * Gives plain CRUD, paging and sorting over ConvertCurrency rows keyed by String id.
 */
package com.live.repository.mysql;

import com.live.entity.mysql.ConvertCurrency;

import org.springframework.data.repository.PagingAndSortingRepository;

public interface ConvertCurrencyRepository extends PagingAndSortingRepository<ConvertCurrency, String> {
}
