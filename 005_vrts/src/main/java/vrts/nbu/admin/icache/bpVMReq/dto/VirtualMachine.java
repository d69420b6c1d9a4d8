package vrts.nbu.admin.icache.bpVMReq.dto;

/**
 * SKELETON
 */
public class VirtualMachine {

} // VirtualMachine
