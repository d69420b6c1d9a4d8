package vrts.nbu.admin.icache.ncf.dto;

/**
 * SKELETON
 */
public class RuleValueDTO {

} // RuleValueDTO
