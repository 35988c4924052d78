/*
 * Declares the SOAP port contract that a JAX-WS runtime turns into a client proxy. Each call is
 * packed into the request bean named in its RequestWrapper and marshalled with the JAXB types
 * reachable from ObjectFactory, and the reply is unpacked from the ResponseWrapper bean. All three
 * operations take only strings, sent as unqualified elements arg0, arg1 and so on. Only
 * hostDatabase declares checked faults: a fault whose detail matches one of its three fault beans
 * is rethrown as the matching _Exception class, with the bean as its fault info.
 */
package com.nortetix.servertoolbox.client.api;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Action;
import javax.xml.ws.FaultAction;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * XmlSeeAlso adds ObjectFactory to the JAXB context, so the wrapper and fault beans it creates can
 * be bound even though this interface names only Database directly.
 */
@WebService(targetNamespace = "http://api.servertoolbox.nortetix.com/", name = "SoapApi")
@XmlSeeAlso({ObjectFactory.class})
public interface SoapApi {

    // The return elements of the response wrapper come back as a list of Database beans; the empty
    // WebResult namespace keeps those elements unqualified.
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getAllDatabases", targetNamespace = "http://api.servertoolbox.nortetix.com/", className = "com.nortetix.servertoolbox.client.api.GetAllDatabases")
    @ResponseWrapper(localName = "getAllDatabasesResponse", targetNamespace = "http://api.servertoolbox.nortetix.com/", className = "com.nortetix.servertoolbox.client.api.GetAllDatabasesResponse")
    @Action(input = "http://api.servertoolbox.nortetix.com/SoapApi/getAllDatabasesRequest", output = "http://api.servertoolbox.nortetix.com/SoapApi/getAllDatabasesResponse")
    public List<Database> getAllDatabases(
        @WebParam(name = "arg0", targetNamespace = "")
        java.lang.String arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        java.lang.String arg1
    );

    // There is no result, so success is shown only by the absence of a fault; each fault action
    // ties one exception class to its own action URI.
    @WebMethod
    @RequestWrapper(localName = "hostDatabase", targetNamespace = "http://api.servertoolbox.nortetix.com/", className = "com.nortetix.servertoolbox.client.api.HostDatabase")
    @ResponseWrapper(localName = "hostDatabaseResponse", targetNamespace = "http://api.servertoolbox.nortetix.com/", className = "com.nortetix.servertoolbox.client.api.HostDatabaseResponse")
    @Action(input = "http://api.servertoolbox.nortetix.com/SoapApi/hostDatabaseRequest", output = "http://api.servertoolbox.nortetix.com/SoapApi/hostDatabaseResponse", fault = {@FaultAction(className = IOException_Exception.class, value = "http://api.servertoolbox.nortetix.com/SoapApi/hostDatabase/Fault/IOException"), @FaultAction(className = FeedbackException_Exception.class, value = "http://api.servertoolbox.nortetix.com/SoapApi/hostDatabase/Fault/FeedbackException"), @FaultAction(className = LoginFailedException_Exception.class, value = "http://api.servertoolbox.nortetix.com/SoapApi/hostDatabase/Fault/LoginFailedException")})
    public void hostDatabase(
        @WebParam(name = "arg0", targetNamespace = "")
        java.lang.String arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        java.lang.String arg1,
        @WebParam(name = "arg2", targetNamespace = "")
        java.lang.String arg2,
        @WebParam(name = "arg3", targetNamespace = "")
        java.lang.String arg3
    ) throws FeedbackException_Exception, IOException_Exception, LoginFailedException_Exception;

    // No result and no checked fault are declared, so a fault from the server arrives as an
    // unchecked WebServiceException, not as a checked exception.
    @WebMethod
    @RequestWrapper(localName = "validateCredentials", targetNamespace = "http://api.servertoolbox.nortetix.com/", className = "com.nortetix.servertoolbox.client.api.ValidateCredentials")
    @ResponseWrapper(localName = "validateCredentialsResponse", targetNamespace = "http://api.servertoolbox.nortetix.com/", className = "com.nortetix.servertoolbox.client.api.ValidateCredentialsResponse")
    @Action(input = "http://api.servertoolbox.nortetix.com/SoapApi/validateCredentialsRequest", output = "http://api.servertoolbox.nortetix.com/SoapApi/validateCredentialsResponse")
    public void validateCredentials(
        @WebParam(name = "arg0", targetNamespace = "")
        java.lang.String arg0,
        @WebParam(name = "arg1", targetNamespace = "")
        java.lang.String arg1
    );
}
