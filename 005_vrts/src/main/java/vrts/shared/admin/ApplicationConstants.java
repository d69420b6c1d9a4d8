package vrts.shared.admin;

public interface ApplicationConstants {
}
