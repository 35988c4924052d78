package com.telsalix.search.model;

/**
 * Base of the models the service returns in the data field of a ReturnModel.
 */
public abstract class DefaultModel {
}
