/*
 * Callbacks that each receive a BpVMReqEvent whose return value holds one kind of list or result.
 * The interface also inherits from PortalExceptionListener. IBpVMReqAdapter provides empty
 * defaults for all ten methods.
 */
package vrts.nbu.admin.icache.bpVMReq.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

public interface IBpVMReqListener extends PortalExceptionListener {


	public void proxyServerListUpdated(BpVMReqEvent event);
	public void esxServerListUpdated(BpVMReqEvent event);
	public void dataStoreListUpdated(BpVMReqEvent event);
	public void resourcePoolListUpdated(BpVMReqEvent event);
	public void preRestoreValidationUpdated(BpVMReqEvent event);
	public void networkListUpdated(BpVMReqEvent event);
	public void vCloudvCenterServerInfoUpdated(BpVMReqEvent event);
	public void filterFeildsListUpdated(BpVMReqEvent event);
	public void filterOperationsListUpdated(BpVMReqEvent event);
	public void searchVMResultListUpdated(BpVMReqEvent event);



}
