package vrts.shared.server;

public interface Constants {
}
