package vrts.nbu.admin.icache.bpVMReq.dto;

/**
 * SKELETON
 */
public class StoragePodChildNode {

} // StoragePodChildNode
