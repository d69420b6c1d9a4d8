package vrts.nbu.admin.icache.ncf.dto;

/**
 * SKELETON
 */
public class RuleFieldDTO {

} // RuleFieldDTO
