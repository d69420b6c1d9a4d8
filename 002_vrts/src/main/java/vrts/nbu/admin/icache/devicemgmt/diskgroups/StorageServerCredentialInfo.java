package vrts.nbu.admin.icache.devicemgmt.diskgroups;

/**
 * SKELETON
 */
public class StorageServerCredentialInfo {

} // StorageServerCredentialInfo
