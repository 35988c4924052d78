/*
 * Template for commands that act on one object: perform creates the response, runs the subclass's
 * performObjectOperation and returns the response only when that call completes without throwing.
 */
package org.dalvavo.connector.aws.base;

import org.dalvavo.api.connector.AbstractConnectorResponse;
import org.dalvavo.api.connector.model.ConnectorObject;
import org.dalvavo.base.ws.ResponseStatus;
import org.dalvavo.connector.core.base.exception.ConnectorErrorCode;
import org.dalvavo.connector.core.base.exception.ConnectorException;

public abstract class AbstractCrudAWSCommand<ExtObject extends ConnectorObject, Response extends AbstractConnectorResponse>
        extends AbstractAWSCommand<ExtObject, Response> {

    protected abstract Class<Response> getResponseClass();

    public Response perform(ExtObject crudRequest) throws ConnectorException {
        Response response = null;
        try {
            // The response is created by reflection, so its class needs an accessible no-arg
            // constructor. SUCCESS is set before the operation runs.
            response = getResponseClass().newInstance();
            response.setStatus(ResponseStatus.SUCCESS);
            performObjectOperation(crudRequest);
            return response;
        } catch (ConnectorException ex) {
            // ConnectorException passes through unchanged; any other exception, including
            // reflection failures, is wrapped as CRUD_OPERATION_ERROR.
            throw ex;
        } catch (Exception e) {
            throw new ConnectorException(ConnectorErrorCode.CRUD_OPERATION_ERROR, e);
        }
    }

    protected abstract void performObjectOperation(ExtObject crudRequest) throws ConnectorException;
}
