package vrts.nbu.admin.icache.support.dto;

/**
 * SKELETON
 */
public class HostProblemCategory {

} // HostProblemCategory
