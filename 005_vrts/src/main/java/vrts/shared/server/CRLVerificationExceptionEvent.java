package vrts.shared.server;

public class CRLVerificationExceptionEvent {
}
