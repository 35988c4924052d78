package eu.jaldato.vprotect.engine.kernel.certificate.legacy;

/** Picks the certificate handling of the current release. */
public final class CertificateHandlingWrapperFactory {
    private CertificateHandlingWrapperFactory() {
    }

    public static CertificateHandlingWrapper createByCurrentReleaseToggle() {
        return new CertificateHandlingWrapper();
    }
}
