package vrts.nbu.admin.amtr2;

import java.util.Hashtable;

/**
Holds one RetentionMapper per master server name.
**/
public class RetentionMapperCache
{
	/**
	 * Keyed by master server name. A null key or value throws NullPointerException.
	 */
	protected static Hashtable mapperCache = new Hashtable();

	private RetentionMapperCache()
	{
	}

	public static void putMap(String masterServer, RetentionMapper newMap)
	{
		Object oldMap = mapperCache.get(masterServer);

		// null value check
		if (oldMap != null)
		{
			mapperCache.remove(masterServer);
		}

		// Replaces any mapper already stored for the server.
		mapperCache.put(masterServer, newMap);
	}

	/**
	Locate and return the proper instance. Null if unset.
	**/
	public static RetentionMapper getMap(String masterServer)
	{
		return (RetentionMapper)mapperCache.get(masterServer);
	}
}
