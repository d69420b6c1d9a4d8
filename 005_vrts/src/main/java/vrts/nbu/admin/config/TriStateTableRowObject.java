/*
 * Collects the distinct hosts a row's object is on and compares their number with the property
 * manager's host count to flag a tri-state row.
 */
package vrts.nbu.admin.config;

import java.util.Enumeration;
import java.util.Vector;

class TriStateTableRowObject
{
	private Vector hostVector_ = new Vector();
	private int hostCount_;
	private PropertyManager pm;
	
	TriStateTableRowObject( HPD hpd )
	{
		pm = hpd.getPropertyManager();
		// Read once here, so later changes to the host count are not seen.
		hostCount_ = pm.getHostCount();
	}
	
	public Vector getHostVector() { return hostVector_; }
	
	public void setHostVector(Object hostVector) 
	{ 
		// Non-Vector input leaves the current vector in place.
		if(hostVector instanceof Vector)	hostVector_ = (Vector)hostVector; 
	}
	
	public void addToHostVector(Object host)
	{
		// Skipping duplicates keeps the size a count of distinct hosts.
		if(host instanceof String && hostVector_.contains(host) == false)
			hostVector_.addElement((String)host);
	}
	
	// Tri-state when the object is not present on every host
	public boolean isTriState() { return hostVector_.size() == hostCount_ ? false : true; }

	public void setObjectOnAllHosts()
	{
		Enumeration e = pm.getHostNamesEnum();
		while(e.hasMoreElements())
			addToHostVector(e.nextElement());
	}
}
