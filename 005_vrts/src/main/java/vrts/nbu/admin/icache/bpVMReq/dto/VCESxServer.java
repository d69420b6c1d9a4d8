package vrts.nbu.admin.icache.bpVMReq.dto;

/**
 * SKELETON
 */
public class VCESxServer {

} // VCESxServer
