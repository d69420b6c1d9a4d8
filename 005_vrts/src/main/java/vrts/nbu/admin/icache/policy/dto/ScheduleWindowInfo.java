package vrts.nbu.admin.icache.policy.dto;

/**
 * SKELETON
 */
public class ScheduleWindowInfo {

} // ScheduleWindowInfo
