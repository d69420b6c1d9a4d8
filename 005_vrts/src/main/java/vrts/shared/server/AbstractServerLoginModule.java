package vrts.shared.server;

public abstract class AbstractServerLoginModule implements javax.security.auth.spi.LoginModule {
}
