package vrts.shared.server.http;

public class SecurityProperties {
}
