package com.nortetix.servertoolbox.client.api;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.nortetix.servertoolbox.client.api
 * package.
 *
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * JAXB finds the element declarations below through this registry, which SoapApi pulls in via
     * XmlSeeAlso. Every QName uses the service namespace. Each local name must equal the matching
     * XmlElementDecl name and the SoapApi wrapper localName, or messages will not bind.
     */
    private final static QName _GetAllDatabases_QNAME = new QName("http://api.servertoolbox.nortetix.com/", "getAllDatabases");
    /**
     * The capitalised local names are fault detail elements. The lower-case ones are request and
     * response wrappers for the three operations.
     */
    private final static QName _FeedbackException_QNAME = new QName("http://api.servertoolbox.nortetix.com/", "FeedbackException");
    private final static QName _ValidateCredentialsResponse_QNAME = new QName("http://api.servertoolbox.nortetix.com/", "validateCredentialsResponse");
    private final static QName _GetAllDatabasesResponse_QNAME = new QName("http://api.servertoolbox.nortetix.com/", "getAllDatabasesResponse");
    private final static QName _HostDatabase_QNAME = new QName("http://api.servertoolbox.nortetix.com/", "hostDatabase");
    private final static QName _HostDatabaseResponse_QNAME = new QName("http://api.servertoolbox.nortetix.com/", "hostDatabaseResponse");
    private final static QName _ValidateCredentials_QNAME = new QName("http://api.servertoolbox.nortetix.com/", "validateCredentials");
    private final static QName _LoginFailedException_QNAME = new QName("http://api.servertoolbox.nortetix.com/", "LoginFailedException");
    private final static QName _IOException_QNAME = new QName("http://api.servertoolbox.nortetix.com/", "IOException");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package:
     * com.nortetix.servertoolbox.client.api
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link HostDatabaseResponse }
     *
     */
    public HostDatabaseResponse createHostDatabaseResponse() {
        // The no-argument factory methods return new beans with no fields set. Optional boxed
        // fields start null and primitive ones start at their defaults.
        return new HostDatabaseResponse();
    }

    /**
     * Create an instance of {@link ValidateCredentialsResponse }
     *
     */
    public ValidateCredentialsResponse createValidateCredentialsResponse() {
        return new ValidateCredentialsResponse();
    }

    /**
     * Create an instance of {@link HostDatabase }
     *
     */
    public HostDatabase createHostDatabase() {
        return new HostDatabase();
    }

    /**
     * Create an instance of {@link GetAllDatabasesResponse }
     *
     */
    public GetAllDatabasesResponse createGetAllDatabasesResponse() {
        return new GetAllDatabasesResponse();
    }

    /**
     * Create an instance of {@link IOException }
     *
     */
    public IOException createIOException() {
        return new IOException();
    }

    /**
     * Create an instance of {@link ValidateCredentials }
     *
     */
    public ValidateCredentials createValidateCredentials() {
        return new ValidateCredentials();
    }

    /**
     * Create an instance of {@link LoginFailedException }
     *
     */
    public LoginFailedException createLoginFailedException() {
        return new LoginFailedException();
    }

    /**
     * Create an instance of {@link GetAllDatabases }
     *
     */
    public GetAllDatabases createGetAllDatabases() {
        return new GetAllDatabases();
    }

    /**
     * Create an instance of {@link FeedbackException }
     *
     */
    public FeedbackException createFeedbackException() {
        return new FeedbackException();
    }

    /**
     * Create an instance of {@link Database }
     *
     */
    public Database createDatabase() {
        // Database has no global element of its own. It only appears nested as the return items of
        // getAllDatabasesResponse, so there is no JAXBElement factory for it.
        return new Database();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GetAllDatabases
     * }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://api.servertoolbox.nortetix.com/", name = "getAllDatabases")
    public JAXBElement<GetAllDatabases> createGetAllDatabases(GetAllDatabases value) {
        // The null scope declares getAllDatabases as a global element, usable anywhere in the
        // document. The value is wrapped as passed, without copying.
        return new JAXBElement<>(_GetAllDatabases_QNAME, GetAllDatabases.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FeedbackException
     * }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://api.servertoolbox.nortetix.com/", name = "FeedbackException")
    public JAXBElement<FeedbackException> createFeedbackException(FeedbackException value) {
        // The FeedbackException element name must stay equal to the WebFault name on
        // FeedbackException_Exception.
        return new JAXBElement<>(_FeedbackException_QNAME, FeedbackException.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link ValidateCredentialsResponse }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://api.servertoolbox.nortetix.com/", name = "validateCredentialsResponse")
    public JAXBElement<ValidateCredentialsResponse> createValidateCredentialsResponse(ValidateCredentialsResponse value) {
        return new JAXBElement<>(_ValidateCredentialsResponse_QNAME, ValidateCredentialsResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link GetAllDatabasesResponse }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://api.servertoolbox.nortetix.com/", name = "getAllDatabasesResponse")
    public JAXBElement<GetAllDatabasesResponse> createGetAllDatabasesResponse(GetAllDatabasesResponse value) {
        return new JAXBElement<>(_GetAllDatabasesResponse_QNAME, GetAllDatabasesResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link HostDatabase
     * }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://api.servertoolbox.nortetix.com/", name = "hostDatabase")
    public JAXBElement<HostDatabase> createHostDatabase(HostDatabase value) {
        return new JAXBElement<>(_HostDatabase_QNAME, HostDatabase.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link HostDatabaseResponse }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://api.servertoolbox.nortetix.com/", name = "hostDatabaseResponse")
    public JAXBElement<HostDatabaseResponse> createHostDatabaseResponse(HostDatabaseResponse value) {
        // The hostDatabaseResponse wrapper has no content, so this element is always empty on the
        // wire.
        return new JAXBElement<>(_HostDatabaseResponse_QNAME, HostDatabaseResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ValidateCredentials
     * }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://api.servertoolbox.nortetix.com/", name = "validateCredentials")
    public JAXBElement<ValidateCredentials> createValidateCredentials(ValidateCredentials value) {
        return new JAXBElement<>(_ValidateCredentials_QNAME, ValidateCredentials.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link LoginFailedException
     * }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://api.servertoolbox.nortetix.com/", name = "LoginFailedException")
    public JAXBElement<LoginFailedException> createLoginFailedException(LoginFailedException value) {
        return new JAXBElement<>(_LoginFailedException_QNAME, LoginFailedException.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link IOException
     * }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://api.servertoolbox.nortetix.com/", name = "IOException")
    public JAXBElement<IOException> createIOException(IOException value) {
        // This wraps the bean from this package, not java.io.IOException. Its name must match
        // IOException_Exception's WebFault.
        return new JAXBElement<>(_IOException_QNAME, IOException.class, null, value);
    }

}
