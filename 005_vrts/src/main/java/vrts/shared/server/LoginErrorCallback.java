package vrts.shared.server;

public class LoginErrorCallback implements javax.security.auth.callback.Callback {
}
