package org.dalvavo.connector.core.base.commands;

import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.dalvavo.api.connector.AbstractConnectorResponse;
import org.dalvavo.api.connector.model.ConnectorObject;
import org.dalvavo.connector.core.base.exception.ConnectorException;

/**
 * A command the connector runs for one request; the RabbitMQ listener looks it up by bean name.
 */
public abstract class AbstractCommandExecutor<Req extends ConnectorObject, Resp extends AbstractConnectorResponse> {

    public abstract Resp perform(Req request) throws ConnectorException;

    /**
     * The attributes a search is to return: the names of the request's own attributes.
     */
    protected Set<String> getReturnAttributeNames(Req request) {
        Set<String> names = new LinkedHashSet<>();
        request.getAttributes().stream().filter(a -> StringUtils.isNotBlank(a.getName())).forEach(a -> names.add(a.getName()));
        return names;
    }
}
