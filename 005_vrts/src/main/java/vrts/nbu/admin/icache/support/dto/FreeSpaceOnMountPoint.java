package vrts.nbu.admin.icache.support.dto;

/**
 * SKELETON
 */
public class FreeSpaceOnMountPoint {

} // FreeSpaceOnMountPoint
