package vrts.shared.admin;

public interface CommandConstants {
}
