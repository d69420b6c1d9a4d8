package vrts.shared.server;

public class CRLVerificationException extends Exception {
}
