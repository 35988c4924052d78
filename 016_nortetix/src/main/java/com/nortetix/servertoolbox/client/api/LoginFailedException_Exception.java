package com.nortetix.servertoolbox.client.api;

import javax.xml.ws.WebFault;

/**
 * This is the checked exception raised for the LoginFailedException SOAP fault. The WebFault name
 * and namespace must match the element declared in ObjectFactory, or the fault cannot be mapped to
 * this class.
 */
@WebFault(name = "LoginFailedException", targetNamespace = "http://api.servertoolbox.nortetix.com/")
public class LoginFailedException_Exception
    extends Exception
{

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private LoginFailedException faultInfo;

    /**
     * 
     * @param faultInfo
     * @param message
     */
    public LoginFailedException_Exception(String message, LoginFailedException faultInfo) {
        super(message);
        // faultInfo is stored as given and may be null.
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @param message
     * @param faultInfo
     * @param cause
     */
    public LoginFailedException_Exception(String message, LoginFailedException faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: com.nortetix.servertoolbox.client.api.LoginFailedException
     */
    public LoginFailedException getFaultInfo() {
        return faultInfo;
    }

}
