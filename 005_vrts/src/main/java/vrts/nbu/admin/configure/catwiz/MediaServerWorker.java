package vrts.nbu.admin.configure.catwiz;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import vrts.nbu.admin.LoadInProgressMessage;
import vrts.nbu.admin.LoadInProgressWorker;
import vrts.nbu.admin.configure.LocalizedStrings;
import vrts.nbu.admin.configure.ServerInfo;
import vrts.nbu.admin.icache.common.adapter.HostGenderDelegate;
import vrts.shared.admin.NBConfMenuConstants;
import vrts.shared.utilities.Debug;

/**
 * Media server cat worker handles loading of cat from multiple media servers.
 *
 */
final class MediaServerWorker
	implements CatalogPathsConstants, LocalizedStrings,
               NBConfMenuConstants
{

	/**
     * arg supplier needed to get access to the server info
     */
	private MediaServerWorkerArgSupplier argSupplier;

	/**
     * server info
     */
	private ServerInfo serverInfo;

	/**
	 * vector of server names to load
	 */
	private Vector serverNames;

	/**
	 * data cointaining errors
	 */
	private Vector errorData = null;

	/**
	 * hashtable with MediaServerCatInfo
	 */
	private Hashtable serverList;

	/**
	 * debugging and testing flags
	 */
	boolean doDebug = Debug.doDebug(8);

    /**
     *  Used to reconnect after a server load is interrupted
     */
    private HostGenderDelegate hostGenderDelegate = null;

    /**
     * Constructor
     * @param argSupplier - supplies the server info and the parent dialog
     * @param serverNames - names of the media servers to load
     * @param hostGenderDelegate - connection delegate for the servers
     */
	public MediaServerWorker(MediaServerWorkerArgSupplier argSupplier,
							 Vector serverNames,
                             HostGenderDelegate hostGenderDelegate)
	{
		this.argSupplier = argSupplier;
		this.serverInfo = argSupplier.getServerInfo();
		this.serverNames = serverNames;

		this.hostGenderDelegate = hostGenderDelegate;

		if(null != serverNames)
		{
			// errorData is only created when names are given. With null names it stays null,
			// getErrorData returns null and startLoad loads nothing.
			errorData = new Vector(serverNames.size());
			serverList = new Hashtable(serverNames.size());

			//populate hashtable
			for(int i = 0; i < serverNames.size(); i ++)
			{
				MediaServerCatInfo serverData = new MediaServerCatInfo((String)serverNames.elementAt(i),
                                                                        hostGenderDelegate);
				// Entries are keyed by server name, so a duplicate name leaves one entry, the
				// later one.
				serverList.put(serverData.serverName, serverData);
			}
		}
		else
			serverList = new Hashtable(0);

	}

	/**
	 * Returns vector of servers that returned error.
	 * @return vector of servers that returned error.
	 */
	public Enumeration getErrorData()
	{
		if(errorData != null)
			return errorData.elements();
		else
			return null;
	}

	/**
	 * returns list of media server info objects.
	 * @return list of media server info objects.
	 */
	public Enumeration getServerInfoList()
	{
		// Only servers still held here are listed. Interrupted or failed loads have been removed
		// and moved to errorData.
		return serverList.elements();
	}

	/**
	 * Show progress and start loading info for all servers
	 */
	public void startLoad()
	{
		try
		{
			if (null != serverNames)
			{
				// One InnerWorker serves every server, and reset re-points it before each load.
				// This relies on a load's callbacks finishing before the next reset overwrites
				// serverName and mediaServerInfo.
				InnerWorker muxWorker = new InnerWorker();

				for(Enumeration servers = serverList.elements();
							servers.hasMoreElements(); )
				{
					MediaServerCatInfo mediaServerInfo = (MediaServerCatInfo)servers.nextElement();

					muxWorker.reset(mediaServerInfo);
					LoadInProgressMessage pending =
						new LoadInProgressMessage(argSupplier.getDialog(),
												  true, true);
                    pending.startLoad(mediaServerInfo.serverName, null, muxWorker);
                }
			}
		}
		catch(Exception e)
		{
			e.printStackTrace(Debug.out);
		}
	}



    /**
     * Inner worker calss that will do the work
     */
	class InnerWorker implements LoadInProgressWorker
	{
		/**
		 * Interrupted flag
		 */
		boolean interrupted;

		/**
		 * Server name
		 */
		String serverName;

		/**
		 * Media Server container object
		 */
		MediaServerCatInfo mediaServerInfo;

		/**
		 * Sets up for the iteration in the load worker loop.
		 *
		 * @param mediaServerInfo  media server container object
		 */
		public void reset(MediaServerCatInfo mediaServerInfo)
		{
			this.serverName = mediaServerInfo.serverName;
			this.mediaServerInfo = mediaServerInfo;
			interrupted = false;

			if (doDebug)
				debugPrintln("reset(): serverName = " + serverName +
                    ", mediaServerInfo = " + mediaServerInfo);
		}

		/**
		 * Loads the server configuration into mediaServerInfo
		 * (a container for the data).
		 *
		 * @param server  server name
		 */
		public void loadData(String server, Object data)
		{
			try
			{
				// Calls for any server other than the one set by reset are ignored; the name match
				// ignores case.
				if (!serverName.equalsIgnoreCase(server))
				{
					errorPrintln("loadData(): ERROR - server: " + server +
                        ", serverName: " + serverName);
					return;
				}
				mediaServerInfo.loadServerConfigInfo();
			}
			catch(Exception e)
			{
				e.printStackTrace(Debug.out);
			}
		}

		/**
		 * Sets the interrupted flag, records the server as failed and reconnects
		 */
		public void interrupted()
		{
			if (doDebug)
				debugPrintln("interrupted(): server = " + serverName);

			// Set first so that finished() skips committing the partial load.
			interrupted = true;

			mediaServerInfo.processLoadInterrupted();

            serverList.remove(mediaServerInfo.serverName);
            // errorData is non-null here because a load only starts when serverNames was non-null.
            errorData.add(mediaServerInfo);
            //reset the connection after the interrupted load
            hostGenderDelegate.reconnect();
		}

		/**
		 * Commits the loaded data; a server that failed is moved to the error data
		 */
		public void finished()
		{
			if (doDebug)
				debugPrintln("finished(): server = " + serverName +
                    ", interrupted = " + interrupted +
                    ", status = " + mediaServerInfo.errorCode);

			if (interrupted)
				return;
			// A true result means the load failed, so the server moves from serverList to
			// errorData.
			boolean error = mediaServerInfo.commitLastLoad();
			if(error)
			{
				serverList.remove(serverName);
				errorData.add(mediaServerInfo);
			}

		}
	}

	private void debugPrintln(String msg)
	{
		Debug.println(this, 8, msg);
	}

	private void errorPrintln(String s)
	{
		// Level -1 is used for errors, while debug output uses level 8 and only when doDebug is
		// set.
		Debug.println(this, -1, s);
    }
} // class MediaServerWorker
