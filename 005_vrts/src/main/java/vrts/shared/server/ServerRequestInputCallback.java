package vrts.shared.server;

public class ServerRequestInputCallback implements javax.security.auth.callback.Callback {
}
