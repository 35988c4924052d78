/*
 * Declares id lookup and save for TransactionCrypto records.
 */
package com.live.service.mysql.transaction_crypto;

import com.live.entity.mysql.TransactionCrypto;

public interface TransactionCryptoService {

    TransactionCrypto getById(String id);

    TransactionCrypto save(TransactionCrypto transactionCrypto);
}
