/*
 * Levels of a NAS tree node; NASStorageInfo defaults to UNKNOWN.
 */
package vrts.nbu.admin.icache.ism.dto;

public enum NASObjectType {
    UNKNOWN,
    VENDOR,
    ARRAY,
    ARRAY_HEAD,
    VOLUME;
}
