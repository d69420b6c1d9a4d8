package vrts.nbu.admin.icache.common.dto;

/**
 * SKELETON
 */
public class DaemonResultInfo {

} // DaemonResultInfo
