/*
 * Listener interface, extending PortalExceptionListener, that receives pre-restore validation
 * results as a BMRVMEvent.
 */
package vrts.nbu.admin.icache.bpVMReq.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

public interface BMRVMReqListener extends PortalExceptionListener {

	public void preRestoreP2VValidationUpdated(BMRVMEvent event);
}
