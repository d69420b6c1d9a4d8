package vrts.nbu.admin.icache.ncf.dto;

/**
 * SKELETON
 */
public class RuleOperatorDTO {

} // RuleOperatorDTO
