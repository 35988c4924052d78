/*
 * Contract for sending one HttpRequest and returning its HttpResponse, with transport failures
 * raised as IOException.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure;

import java.io.IOException;

public interface RequestExecutor {

    HttpResponse execute(HttpRequest httpRequest) throws IOException;
}
