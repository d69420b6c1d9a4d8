package vrts.nbu.admin.icache.mediadevices.dto;

/**
 * SKELETON
 */
public class VolumeResultsInfo {

} // VolumeResultsInfo
