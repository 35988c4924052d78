/*
 * Generic persistence contract for Active Objects entities keyed by a Long id. It covers creation
 * from parameters or a column map, saving, streaming over matching rows, deleting one row or by
 * query, lookup and counting.
 */
package org.evritro.atlassian.amazons3.common.ao.dao;

import java.util.List;
import java.util.Map;

import net.java.ao.DBParam;
import net.java.ao.EntityStreamCallback;
import net.java.ao.Query;
import net.java.ao.RawEntity;

public interface GenericDao <T extends RawEntity<Long>>{

    T create(DBParam... dbParams);

    T create(Map<String, Object> map);

    T update(T entity);

    /**
     * Takes a query and a callback rather than an entity, so the per-row work is done by the
     * callback.
     */
    void update(Query query, EntityStreamCallback<T, Long> streamCallback);

    void delete(T entity);

    void delete(Query query);

    List<T> find(Query query);

    T findById(long id);

    int count(Query query);

}
