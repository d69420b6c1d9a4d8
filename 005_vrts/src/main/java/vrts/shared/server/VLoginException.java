package vrts.shared.server;

public class VLoginException extends javax.security.auth.login.LoginException {
}
