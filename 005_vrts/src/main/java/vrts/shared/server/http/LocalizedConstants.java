package vrts.shared.server.http;

public interface LocalizedConstants {
}
