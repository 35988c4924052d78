/*
 * Passes Counters saves and lookups to the Mongo repository, limiting lookups to active records.
 */
package com.live.service.mongo.counters;

import com.live.common.enums.AppStatus;
import com.live.entity.mongo.Counters;
import com.live.repository.mongo.CountersRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CountersServiceImpl implements CountersService{
    @Autowired
    private CountersRepository countersRepository;

    @Override
    public void save(Counters counters) {
        countersRepository.save(counters);
    }

    /**
     * The lookup adds AppStatus.ACTIVE, so a counter with any other status is not returned even
     * when its id matches.
     */
    @Override
    public Counters getById(String id) {
        return countersRepository.findByIdAndStatus(id, AppStatus.ACTIVE);
    }
}
