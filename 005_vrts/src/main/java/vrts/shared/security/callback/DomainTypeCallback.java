package vrts.shared.security.callback;

public class DomainTypeCallback implements javax.security.auth.callback.Callback {
}
