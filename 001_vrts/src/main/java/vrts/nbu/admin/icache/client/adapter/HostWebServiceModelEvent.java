/*
 * Carries one of three payloads from the host delegate to its listener: a host list, a
 * mapping-updated flag, or an approval-pending list. Each constructor sets one payload and leaves
 * hostList null and the flag false where they don't apply, so a listener must know which kind it
 * received.
 */
package vrts.nbu.admin.icache.client.adapter;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import vrts.nbu.admin.icache.client.ApprovalPendingMappingInfo;
import vrts.nbu.admin.icache.client.HostDBInfo;

public class HostWebServiceModelEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    private ArrayList<HostDBInfo> hostList = null;

    private boolean isMappingUpdated = false;

    /**
     * Left null by the first two constructors; only the third sets it.
     */
    private List<ApprovalPendingMappingInfo> approvalPendingList;

    public HostWebServiceModelEvent(Object source, ArrayList<HostDBInfo> hostList) {
	super(source);
	this.hostList = hostList;
	this.isMappingUpdated = false;
    }

    public HostWebServiceModelEvent(Object source, boolean isUpdated) {
	super(source);
	this.isMappingUpdated = isUpdated;
	this.hostList = null;
    }

    public HostWebServiceModelEvent(Object source, List<ApprovalPendingMappingInfo> approvalPendingList) {
	super(source);
	this.hostList = null;
	this.isMappingUpdated = false;
	this.approvalPendingList = approvalPendingList;
    }

    public ArrayList<HostDBInfo> getHostList() {
	return hostList;
    }

    public boolean isMappingUpdated() {
	return this.isMappingUpdated;
    }

    public List<ApprovalPendingMappingInfo> getApprovalPendingList() {
        return approvalPendingList;
    }
}
