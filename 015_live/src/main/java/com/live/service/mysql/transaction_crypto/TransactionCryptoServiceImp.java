/*
 * Implements TransactionCryptoService over TransactionCryptoRepository and turns the Optional from
 * findById into a nullable result.
 */
package com.live.service.mysql.transaction_crypto;

import com.live.entity.mysql.TransactionCrypto;
import com.live.repository.mysql.TransactionCryptoRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TransactionCryptoServiceImp implements TransactionCryptoService {

    @Autowired
    TransactionCryptoRepository transactionCryptoRepository;

    @Override
    public TransactionCrypto getById(String id) {
        // An unknown id yields null rather than an exception, so callers must null-check the
        // result.
        return transactionCryptoRepository.findById(id).orElse(null);
    }

    @Override
    public TransactionCrypto save(TransactionCrypto transactionCrypto) {
        return transactionCryptoRepository.save(transactionCrypto);
    }
}
