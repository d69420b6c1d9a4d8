/*
 * Event object that carries a result value and an integer id. The id is one of the constants below
 * and tells listeners which kind of result the event holds. Only the value has a getter.
 */
package vrts.nbu.admin.icache.bpVMReq.adapter;

import java.util.EventObject;

@SuppressWarnings("serial")
public class BpVMReqEvent extends EventObject {

	/**
	 * Ids to pass as eId. They start at 1, and BMRVMEvent also uses 1 for its own pre-restore
	 * event.
	 */
	public static int BPVMREQ_PROXY_SERVER_EVENT =1;
	public static int BPVMREQ_VCESX_SERVER_EVENT =2;
	public static int BPVMREQ_DATA_STORE_EVENT =3;
	public static int BPVMREQ_TRASFER_TYPE_EVENT =4;
	public static int BPVMREQ_PRE_RESTORE_EVENT =5;
	public static int BPVMREQ_NETWORK_LIST_EVENT =6;
	public static int BPVMREQ_RESOURCE_POOL_EVENT =7;
	public static int BPVMREQ_VCLOUD_SERVER_INFO_EVENT =8;
	public static int BPVMREQ_SEARCH_VM_EVENT = 9;
	public static int BPVMREQ_VM_FILTER_LIST_EVENT = 10;
	public static int BPVMREQ_VM_OPERATION_LIST_EVENT = 11;
	private Object returnValue = null;
	
	private int eventId = 0;
	
	public BpVMReqEvent(Object source, Object returnValue_, int eId) {
		super(source);
		returnValue = returnValue_;
		eventId = eId;
	}

	public Object getReturnValue() {
		return returnValue;
	}

}
