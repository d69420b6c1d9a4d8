package vrts.shared.security.callback;

public class BrokerPortCallback implements javax.security.auth.callback.Callback {
}
