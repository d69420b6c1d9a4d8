package vrts.shared.admin;

/**
 * Constants of the catalog backup configuration screens.
 */
public interface NBCatalogConfigConstants {

    /** isCatalogBackupConfigured() value when no catalog backup destination is configured. */
    int CATALOG_BU_NOT_CONFIGURED = NBSyncData.NOT_CONFIGURED;
}
