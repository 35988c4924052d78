/*
 * Generic contract that turns a source of type T into session elements.
 */
package com.prinorio.desktop.businesslogic;

import com.galnemex.server.httpsession.AbstractSessionElement;

import java.util.List;

public interface HttpSessionConverter<T> {
	List<AbstractSessionElement> execute(T source);
}
