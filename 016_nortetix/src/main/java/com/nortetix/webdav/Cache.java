/*
 * Abstract base for a resource manager that wraps another one. It keeps the wrapped manager in
 * delegate for subclasses and declares the copy/move, delete, lock, mkcol, put and Closeable
 * contracts that subclasses implement.
 */
package com.nortetix.webdav;

import java.io.Closeable;

/**
 * Base class for resource managers that sit in front of another {@link ResourceManager}.
 */
public abstract class Cache implements
    ResourceManager,
    ResourceManagerCOPYorMOVE,
    ResourceManagerDELETE,
    ResourceManagerLOCK,
    ResourceManagerMKCOL,
    ResourceManagerPUT,
    Closeable {

  protected final ResourceManager delegate;

  public Cache(final ResourceManager delegate) {
    this.delegate = delegate;
  }

  /**
   * @return the wrapped {@link ResourceManager}.
   */
  public ResourceManager getDelegate() {
    return delegate;
  }

}
