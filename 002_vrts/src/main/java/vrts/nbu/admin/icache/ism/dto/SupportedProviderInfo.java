package vrts.nbu.admin.icache.ism.dto;

/**
 * SKELETON
 */
public class SupportedProviderInfo {

} // SupportedProviderInfo
