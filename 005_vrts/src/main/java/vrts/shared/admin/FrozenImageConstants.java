package vrts.shared.admin;

public interface FrozenImageConstants {
}
