/*
 * Abstract base class that gives an empty body to each of the ten IBpVMReqListener callbacks, so
 * subclasses override only the ones they care about. It does not implement anything inherited from
 * PortalExceptionListener, so concrete subclasses must supply any such methods themselves.
 */
package vrts.nbu.admin.icache.bpVMReq.adapter;

public abstract class IBpVMReqAdapter implements IBpVMReqListener {

	@Override
	public void proxyServerListUpdated(BpVMReqEvent event) {
		//Nothing
	}
	
	public void transferTypeUpdated(BpVMReqEvent event) {
		//Nothing
	}

	@Override
	public void esxServerListUpdated(BpVMReqEvent event) {
		//Nothing
	}

	@Override
	public void dataStoreListUpdated(BpVMReqEvent event) {
		//Nothing
	}
	
	@Override
	public void resourcePoolListUpdated(BpVMReqEvent event) {
		//Nothing
	}

	@Override
	public void preRestoreValidationUpdated(BpVMReqEvent event) {
		//Nothing
	}
	
	@Override
	public void networkListUpdated(BpVMReqEvent event) {
		//Nothing
	}

	@Override
	public void vCloudvCenterServerInfoUpdated(BpVMReqEvent event) {
		//Nothing
	}

	public void searchVMResultListUpdated(BpVMReqEvent event) {
		//Nothing
	}
	
	@Override
	public void filterFeildsListUpdated(BpVMReqEvent event) {
		//Nothing
	}
	
	@Override
	public void filterOperationsListUpdated(BpVMReqEvent event) {
		//Nothing
	}


	
}
