package vrts.shared.server;

public interface LocalizedConstants {
}
