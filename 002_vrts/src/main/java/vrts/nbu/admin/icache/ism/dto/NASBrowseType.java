/*
 * Three browse kinds, with UNKNOWN as the catch-all value.
 */
package vrts.nbu.admin.icache.ism.dto;

public enum NASBrowseType {
    UNKNOWN,
    CLIENT,
    BACKUP_SELECTION;
}
