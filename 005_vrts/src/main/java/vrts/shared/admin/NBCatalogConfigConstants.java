package vrts.shared.admin;

public interface NBCatalogConfigConstants {
}
