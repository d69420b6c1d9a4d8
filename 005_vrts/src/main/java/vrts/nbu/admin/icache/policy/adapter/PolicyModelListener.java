/*
 * Declares the callbacks for policy add, delete, change and refresh, each receiving a
 * PolicyModelEvent with all and affected policies.
 */
package vrts.nbu.admin.icache.policy.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

public interface PolicyModelListener extends PortalExceptionListener{	
	
	public void policyAdded(PolicyModelEvent e);
	
	public void policyDeleted(PolicyModelEvent e);
	public void policyChanged(PolicyModelEvent e);
	
	public void policyRefresh(PolicyModelEvent e);
}
