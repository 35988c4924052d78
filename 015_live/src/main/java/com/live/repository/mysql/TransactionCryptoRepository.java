/*
 * Gives plain CRUD, paging and sorting over TransactionCrypto rows keyed by String id.
 */
package com.live.repository.mysql;

import com.live.entity.mysql.TransactionCrypto;

import org.springframework.data.repository.PagingAndSortingRepository;

public interface TransactionCryptoRepository extends PagingAndSortingRepository<TransactionCrypto, String> {
}
