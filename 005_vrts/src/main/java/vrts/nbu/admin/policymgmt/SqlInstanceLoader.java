package vrts.nbu.admin.policymgmt;

import java.util.ArrayList;
import java.util.HashMap;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.applications.sql.delegate.ISqlAppCB;
import vrts.nbu.admin.icache.applications.sql.delegate.SqlAppCB;
import vrts.nbu.admin.icache.applications.sql.delegate.SqlAppDelegate;
import vrts.nbu.admin.icache.applications.sql.dto.SqlInstanceInfo;
import vrts.shared.utilities.Debug;

// Helper class used to load the SQL Instances list, either
// synchronously from the cache or asynchronously by a refresh, and to
// remap it into a hash keyed by client and name.
class SqlInstanceLoader
{
	SqlAppDelegate        m_sqlAppDelegate;
	private volatile boolean             m_busy;
	private PortalException       m_portalException;
	private HashMap <String, SqlInstanceInfo> m_instances;
	
	// When refresh is requested the load runs asynchronously; call
	// waitUntilDone() before using the instances.
	public SqlInstanceLoader (boolean refresh, ServerPortal portal)
	{
		m_sqlAppDelegate = portal.getSqlAppDelegate();
		loadInstancesFromCache(refresh);
	}


	// Loads the instances list asynchronously on refresh,
	// otherwise synchronously from the cache.
	public synchronized void loadInstancesFromCache(boolean refresh)
	{

		if (refresh)
		{
			ISqlAppCB icb = new ISqlAppCB()
			{
				public void operationComplete(SqlAppCB cb)
				{
					if (Debug.doDebug(16))
						System.out.println("SqlInstanceLoader " + cb);

					m_portalException = cb.getPortalException();
					//when exception occurs new instance list is not reloaded
					if (m_portalException == null)
					{
						ArrayList <SqlInstanceInfo> instanceList =  cb.getInstancesInfo();

						// On success the map is replaced, not merged.
						m_instances = new HashMap (instanceList.size());

						StringBuilder sb = new StringBuilder();

						for (SqlInstanceInfo info : instanceList)
							m_instances.put(SqlMakeHashKey(sb, info), info);

					}
					// Cleared and notified on failure as well, so waitUntilDone always returns
					// once the callback runs.
					synchronized (SqlInstanceLoader.this)
					{
						m_busy = false;
						SqlInstanceLoader.this.notifyAll();
					}
				}
			};

			// Set before the request is sent so a waiter never sees false before the callback has
			// run.
			synchronized (SqlInstanceLoader.this)
			{
				m_busy = true;
			}
			m_sqlAppDelegate.refreshSqlInstances(icb);
		}else
		{
			synchronized (SqlInstanceLoader.this)
			{
				ArrayList <SqlInstanceInfo> instanceList =  m_sqlAppDelegate.
							getSqlInstancesFromCache();

				m_instances = new HashMap (instanceList.size());

				StringBuilder sb = new StringBuilder();

				for (SqlInstanceInfo info : instanceList)
					m_instances.put(SqlMakeHashKey(sb, info), info);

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
	public HashMap <String, SqlInstanceInfo> getCachedInstances()
	{
		return m_instances;
	}
	
	/**
	 * Each part is prefixed with its length, so client "ab" and name "c" give "2ab1c". Pairs that
	 * concatenate to the same text still get distinct keys.
	 */
	private String SqlMakeHashKey(StringBuilder sb, SqlInstanceInfo iinfo)
	{
		return sb.delete(0,sb.length())
				.append(iinfo.getClient().length())
				.append(iinfo.getClient())
				.append(iinfo.getName().length())
				.append(iinfo.getName()).toString();
	}	
}
