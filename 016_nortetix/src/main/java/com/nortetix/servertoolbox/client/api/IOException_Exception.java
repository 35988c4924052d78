package com.nortetix.servertoolbox.client.api;

import javax.xml.ws.WebFault;

/**
 * This is the checked exception for the IOException SOAP fault and carries the detail bean from
 * this package, not the JDK class. The WebFault name must match the ObjectFactory element.
 */
@WebFault(name = "IOException", targetNamespace = "http://api.servertoolbox.nortetix.com/")
public class IOException_Exception
    extends Exception
{

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private IOException faultInfo;

    /**
     * 
     * @param faultInfo
     * @param message
     */
    public IOException_Exception(String message, IOException faultInfo) {
        super(message);
        // faultInfo is stored without checks and may be null.
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @param message
     * @param faultInfo
     * @param cause
     */
    public IOException_Exception(String message, IOException faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: com.nortetix.servertoolbox.client.api.IOException
     */
    public IOException getFaultInfo() {
        return faultInfo;
    }

}
