package vrts.shared.server;

public class CertificateAuthenticationException extends Exception {
}
