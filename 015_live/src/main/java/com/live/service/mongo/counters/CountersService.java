/*
 * Saves Counters documents and looks them up by id.
 */
package com.live.service.mongo.counters;

import com.live.entity.mongo.Counters;

public interface CountersService {
    void save(Counters counters);
    Counters getById(String id);
}
