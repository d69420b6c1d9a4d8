package vrts.shared.security.callback;

public class BrokerNameCallback implements javax.security.auth.callback.Callback {
}
