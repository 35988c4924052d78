/*
 * Implements the generic DAO by passing each call to the Active Objects service. Subclasses supply
 * only the entity class through getType, and every method hands that class to ao. A subclass must
 * therefore return the class that matches its type parameter. The class-level Active Objects
 * @Transactional annotation marks these methods to run in transactions.
 */
package org.evritro.atlassian.amazons3.common.ao.dao.impl;

import com.atlassian.activeobjects.external.ActiveObjects;
import com.atlassian.activeobjects.tx.Transactional;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.java.ao.DBParam;
import net.java.ao.EntityStreamCallback;
import net.java.ao.Query;
import net.java.ao.RawEntity;

import org.apache.commons.lang.ArrayUtils;
import org.evritro.atlassian.amazons3.common.ao.dao.GenericDao;

@Transactional
public abstract class AbstractGenericDao <T extends RawEntity<Long>> implements GenericDao<T> {

    protected final ActiveObjects ao;

    public AbstractGenericDao(ActiveObjects ao) {
        this.ao = ao;
    }

    @Override
    public T create(DBParam... params) {
        return ao.create(getType(), params);
    }

    @Override
    public T create(Map<String, Object> map) {
        return ao.create(getType(), map);
    }

    @Override
    public T update(T entity) {
        // save() writes the changes made through the entity's setters. Without it, those changes
        // are not stored.
        entity.save();
        return entity;
    }

    @Override
    public void update(Query query, EntityStreamCallback<T, Long> streamCallback) {
        // Passes each matching row to the callback in turn and returns no array. Any change to a
        // row has to be made inside the callback.
        ao.stream(getType(), query, streamCallback);
    }

    @Override
    public void delete(T entity) {
        ao.delete(entity);
    }

    @Override
    public void delete(Query query) {
        // Uses only the query's WHERE clause and its parameters as raw SQL. Order, limit and
        // selected fields are ignored.
        ao.deleteWithSQL(getType(), query.getWhereClause(), query.getWhereParams());
    }

    @Override
    public List<T> find(Query query) {
        T[] records = ao.find(getType(), query);
        // A null or empty array becomes an immutable empty list. A non-empty result becomes a
        // mutable ArrayList, so callers must not assume they can modify the result.
        if (ArrayUtils.isEmpty(records)) {
            return Collections.emptyList();
        }

        return new ArrayList<T>(Arrays.asList(records));
    }

    @Override
    public T findById(long id) {
        return ao.get(getType(), id);
    }

    @Override
    public int count(Query query) {
        return ao.count(getType(), query);
    }

    /**
     * Entity class passed to each Active Objects call made by this base class.
     */
    protected abstract Class<T> getType();

}
