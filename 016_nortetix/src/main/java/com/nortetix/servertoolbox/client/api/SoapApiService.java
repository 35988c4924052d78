/*
 * Builds JAX-WS client proxies for the SoapApi port. The built-in WSDL URL is parsed once in a
 * static initializer. A parse failure is not thrown there but stored and rethrown only by the
 * constructors that use the built-in location, so constructors given an explicit URL still work.
 * getSoapApiPort asks the Service base class for a proxy bound to the fixed port name.
 */
package com.nortetix.servertoolbox.client.api;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "SoapApiService", 
                  wsdlLocation = "http://localhost:8080/MS/fmServerAdminSOAP?wsdl",
                  targetNamespace = "http://api.servertoolbox.nortetix.com/") 
public class SoapApiService extends Service {

    private final static URL SOAPAPISERVICE_WSDL_LOCATION;
    private final static WebServiceException SOAPAPISERVICE_EXCEPTION;
    private final static QName SOAPAPISERVICE_QNAME = new QName("http://api.servertoolbox.nortetix.com/", "SoapApiService");

    static {
        // Both results are assigned after the try, so each final field is set exactly once on
        // every path; one of the two stays null.
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL("http://localhost:8080/MS/fmServerAdminSOAP?wsdl");
        } catch (MalformedURLException ex) {
            e = new WebServiceException(ex);
        }
        SOAPAPISERVICE_WSDL_LOCATION = url;
        SOAPAPISERVICE_EXCEPTION = e;
    }

    public SoapApiService(URL wsdlLocation) {
        super(wsdlLocation, SOAPAPISERVICE_QNAME);
    }

    public SoapApiService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * This constructor and the features-only one go through __getWsdlLocation, so they throw the
     * stored WebServiceException if the built-in URL failed to parse.
     */
    public SoapApiService() {
        super(__getWsdlLocation(), SOAPAPISERVICE_QNAME);
    }
    
    public SoapApiService(WebServiceFeature ... features) {
        super(__getWsdlLocation(), SOAPAPISERVICE_QNAME, features);
    }

    public SoapApiService(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, SOAPAPISERVICE_QNAME, features);
    }

    public SoapApiService(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     *
     * @return
     *     returns SoapApi
     */
    @WebEndpoint(name = "SoapApiPort")
    public SoapApi getSoapApiPort() {
        // The port QName must name a port of this service in the WSDL, or getPort throws a
        // WebServiceException instead of returning a proxy.
        return super.getPort(new QName("http://api.servertoolbox.nortetix.com/", "SoapApiPort"), SoapApi.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns SoapApi
     */
    @WebEndpoint(name = "SoapApiPort")
    public SoapApi getSoapApiPort(WebServiceFeature... features) {
        return super.getPort(new QName("http://api.servertoolbox.nortetix.com/", "SoapApiPort"), SoapApi.class, features);
    }

    // Rethrows the failure from parsing the built-in WSDL URL, if any.
    private static URL __getWsdlLocation() {
        // The check has to come first because the URL field is null whenever parsing failed, and a
        // null location would reach the Service constructor.
        if (SOAPAPISERVICE_EXCEPTION != null) {
            throw SOAPAPISERVICE_EXCEPTION;
        }
        return SOAPAPISERVICE_WSDL_LOCATION;
    }

}
