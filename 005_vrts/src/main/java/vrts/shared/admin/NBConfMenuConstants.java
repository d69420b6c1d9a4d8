package vrts.shared.admin;

public interface NBConfMenuConstants {
}
