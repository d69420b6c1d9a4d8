package vrts.shared.server;

public interface CRLVerificationExceptionListener {
}
