package com.nortetix.wicket.model;

import org.apache.wicket.model.IModel;

/**
 * A model that holds its object in memory only: the object need not be serializable and is not kept when the
 * page is stored.
 */
public class MemoryModel<T> implements IModel<T> {
    private transient T object;

    public MemoryModel(T object) {
        this.object = object;
    }

    @Override
    public T getObject() {
        return object;
    }

    @Override
    public void setObject(T object) {
        this.object = object;
    }

    @Override
    public void detach() {
    }
}
