package vrts.shared.security.callback;

public class PortCallback implements javax.security.auth.callback.Callback {
}
