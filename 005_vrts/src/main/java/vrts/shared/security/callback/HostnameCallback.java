package vrts.shared.security.callback;

public class HostnameCallback implements javax.security.auth.callback.Callback {
}
