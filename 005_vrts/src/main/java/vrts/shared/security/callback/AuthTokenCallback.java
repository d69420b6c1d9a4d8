package vrts.shared.security.callback;

public class AuthTokenCallback implements javax.security.auth.callback.Callback {
}
