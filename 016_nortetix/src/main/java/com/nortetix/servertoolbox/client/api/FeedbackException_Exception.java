package com.nortetix.servertoolbox.client.api;

import javax.xml.ws.WebFault;

/**
 * This is the checked exception raised for the FeedbackException SOAP fault. The WebFault name and
 * namespace must match the element declared in ObjectFactory, or the runtime cannot map the fault
 * to this class.
 */
@WebFault(name = "FeedbackException", targetNamespace = "http://api.servertoolbox.nortetix.com/")
public class FeedbackException_Exception
    extends Exception
{

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private FeedbackException faultInfo;

    /**
     * 
     * @param faultInfo
     * @param message
     */
    public FeedbackException_Exception(String message, FeedbackException faultInfo) {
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
    public FeedbackException_Exception(String message, FeedbackException faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: com.nortetix.servertoolbox.client.api.FeedbackException
     */
    public FeedbackException getFaultInfo() {
        return faultInfo;
    }

}
