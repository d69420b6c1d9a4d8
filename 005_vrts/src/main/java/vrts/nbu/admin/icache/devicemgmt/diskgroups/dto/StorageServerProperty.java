package vrts.nbu.admin.icache.devicemgmt.diskgroups.dto;

/**
 * SKELETON
 */
public class StorageServerProperty {

} // StorageServerProperty
