/*
 * Assigns each added Troubleshooter a sequential Integer ID starting at 1 and keeps both
 * directions in one synchronized Hashtable.
 */
package vrts.nbu;

import java.util.Hashtable;

class InstanceTracker
{
	private Hashtable instanceHash;
	private Integer instanceID;

	public InstanceTracker()
	{

		instanceHash = new Hashtable();
		instanceID = new Integer(0);

	}

	private synchronized Integer getNextID()
	{

		instanceID = new Integer(instanceID.intValue() + 1);
		return instanceID;

	}

	public synchronized Integer addInstance(Troubleshooter ts)
	{

		Integer id = getNextID();

		instanceHash.put(id, ts);
		instanceHash.put(ts, id);

		return id;

	}

	public synchronized void removeInstance(Troubleshooter ts)
	{

		// Because both directions share one table, removal first reads the instance's ID, then
		// drops the instance key and the ID key.
		Object o = instanceHash.get(ts);

		instanceHash.remove(ts);
		instanceHash.remove(o);

	}

	public synchronized Troubleshooter getInstance(Integer id)
	{
		return (Troubleshooter)instanceHash.get(id);
	}
}
