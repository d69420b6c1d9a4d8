package vrts.shared.security.callback;

public class DomainNameCallback implements javax.security.auth.callback.Callback {
}
