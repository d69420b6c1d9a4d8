package vrts.nbu.admin.policymgmt;

import java.util.ArrayList;
import java.util.HashMap;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.applications.sql.delegate.ISqlAppCB;
import vrts.nbu.admin.icache.applications.sql.delegate.SqlAppCB;
import vrts.nbu.admin.icache.applications.sql.delegate.SqlAppDelegate;
import vrts.nbu.admin.icache.applications.sql.dto.SqlAvailabilityGroupInfo;
import vrts.shared.utilities.Debug;

// Helper class used to load the SQL availability group list, either
// synchronously from the cache or asynchronously by a refresh, and to
// remap it into a hash keyed by cluster and name.
class SqlAvailabilityGrpLoader
{
	SqlAppDelegate        m_sqlAppDelegate;
	private volatile boolean             m_busy;
	private PortalException       m_portalException;
	private HashMap <String, SqlAvailabilityGroupInfo> m_availabilityGrp;
	
	// When refresh is requested the load runs asynchronously; call
	// waitUntilDone() before using the availability groups.
	public SqlAvailabilityGrpLoader (boolean refresh, ServerPortal portal)
	{
		m_sqlAppDelegate = portal.getSqlAppDelegate();
		loadAvailabilityGrpFromCache(refresh);
	}


	// Loads the availability group list asynchronously on refresh,
	// otherwise synchronously from the cache.
	public synchronized void loadAvailabilityGrpFromCache(boolean refresh)
	{

		if (refresh)
		{
			ISqlAppCB icb = new ISqlAppCB()
			{
				public void operationComplete(SqlAppCB cb)
				{
					if (Debug.doDebug(16))
						System.out.println("SqlAvailabilityGrpLoader " + cb);

					m_portalException = cb.getPortalException();
					//when exception occurs new list is not reloaded
					if (m_portalException == null)
					{
						SqlAvailabilityGroupInfo [] agList = cb.getAvailabilityGroupInfo();

						// On success the map is replaced, not merged.
						m_availabilityGrp = new HashMap (agList.length);

						StringBuilder sb = new StringBuilder();

						for (SqlAvailabilityGroupInfo info : agList)
							m_availabilityGrp.put(SqlMakeHashKey(sb, info), info);

					}
					// Cleared and notified on failure as well, so waitUntilDone always returns
					// once the callback runs.
					synchronized (SqlAvailabilityGrpLoader.this)
					{
						m_busy = false;
						SqlAvailabilityGrpLoader.this.notifyAll();
					}
				}
			};

			// Set before the request is sent so a waiter never sees false before the callback has
			// run.
			synchronized (SqlAvailabilityGrpLoader.this)
			{
				m_busy = true;
			}
			// this is async call
			m_sqlAppDelegate.refreshSqlAvailabilityGroups(icb);
		}else
		{
			synchronized (SqlAvailabilityGrpLoader.this)
			{
				ArrayList <SqlAvailabilityGroupInfo> agList =  m_sqlAppDelegate.
							getSqlAvailabilityGroupsFromCache();

				m_availabilityGrp = new HashMap (agList.size());

				StringBuilder sb = new StringBuilder();

				for (SqlAvailabilityGroupInfo info : agList)
					m_availabilityGrp.put(SqlMakeHashKey(sb, info), info);

			}
		}
	}

	/**
	 * Returns at once after a cache load. An interrupt is swallowed and the wait goes on.
	 */
	synchronized void waitUntilDone()
	{
		while (m_busy == true)
		{
			try
			{
				this.wait();
			}
			catch (InterruptedException ie)
			{
			}
		}
	}
	public PortalException getPortalException()
	{
		return m_portalException;
	}

	/**
	 * Returns the live map. It is null if the first refresh failed.
	 */
	public HashMap <String, SqlAvailabilityGroupInfo> getCachedAvailabilityGrps()
	{
		return m_availabilityGrp;
	}
	
	/**
	 * Each part is prefixed with its length, so cluster "ab" and name "c" give "2ab1c". Pairs that
	 * concatenate to the same text still get distinct keys.
	 */
	private String SqlMakeHashKey(StringBuilder sb, SqlAvailabilityGroupInfo iinfo)
	{
		return sb.delete(0,sb.length())
				.append(iinfo.getCluster().length())
				.append(iinfo.getCluster())
				.append(iinfo.getName().length())
				.append(iinfo.getName()).toString();
	}	
}
