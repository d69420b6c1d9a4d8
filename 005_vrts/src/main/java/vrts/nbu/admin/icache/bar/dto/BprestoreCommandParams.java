package vrts.nbu.admin.icache.bar.dto;

/**
 * SKELETON
 */
public class BprestoreCommandParams {

} // BprestoreCommandParams
