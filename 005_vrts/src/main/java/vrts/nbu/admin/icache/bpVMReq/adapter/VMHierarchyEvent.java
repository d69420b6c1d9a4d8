/*
 * Event object whose payload is an ESXServerInfo.
 */
package vrts.nbu.admin.icache.bpVMReq.adapter;

import java.util.EventObject;

import vrts.nbu.admin.icache.bpVMReq.dto.ESXServerInfo;

@SuppressWarnings("serial")
public class VMHierarchyEvent extends EventObject {

	private ESXServerInfo esxServerInfo = null;
	
	public VMHierarchyEvent(Object source, ESXServerInfo esxServerInfo) {
		super(source);
		this.esxServerInfo = esxServerInfo;
	}

	public ESXServerInfo getEsxServerInfo() {
		return esxServerInfo;
	}

	/**
	 * Unlike the other events here, the payload can be replaced after construction, so a listener
	 * may see a value set after the event was built.
	 */
	public void setEsxServerInfo(ESXServerInfo esxServerInfo) {
		this.esxServerInfo = esxServerInfo;
	}

	
}
