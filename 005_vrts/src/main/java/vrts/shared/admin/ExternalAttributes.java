package vrts.shared.admin;

public class ExternalAttributes {
}
