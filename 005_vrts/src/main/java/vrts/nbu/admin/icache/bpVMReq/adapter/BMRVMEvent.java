/*
 * Event object that hands one result value from its source to a BMRVMReqListener, which reads it
 * with getReturnValue.
 */
package vrts.nbu.admin.icache.bpVMReq.adapter;

import java.util.EventObject;

@SuppressWarnings("serial")
public class BMRVMEvent extends EventObject {
	public static int BPVMREQ_PRE_RESTORE_EVENT =1;

	private Object returnValue = null;
	
	public BMRVMEvent(Object source, Object returnValue_) {
		super(source);
		returnValue = returnValue_;
	}

	public Object getReturnValue() {
		return returnValue;
	}

}
