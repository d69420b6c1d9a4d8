package vrts.shared.server;

public enum AuthenticationTypeEnum {
}
