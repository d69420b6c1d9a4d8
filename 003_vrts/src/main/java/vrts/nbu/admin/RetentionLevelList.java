package vrts.nbu.admin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Vector;

import javax.security.auth.Subject;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.configure.RetentionPeriodsCommand;
import vrts.nbu.admin.icache.PortalException;
import vrts.shared.NBUCommandExecutionException;
import vrts.shared.NBUCommandExecutor;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequest;
import vrts.shared.utilities.Debug;

public class RetentionLevelList extends NBUCommandExecutor
{
	/**
	 * One cached list per server name. Hashtable is synchronized per call, but compound steps
	 * below also lock it explicitly.
	 */
	private static Hashtable instanceHash = new Hashtable();

	private static final String COMMAND = "bpretlevel";

	private static final int DEBUG_LEVEL = 536870912;
	
	String retLevelListCommand = null;

	private RetentionLevelListItem[] retentionLevels = new RetentionLevelListItem[0];
	private Vector retentionLevelList = new Vector();


    /**
     * Runs the refresh on a worker thread and drops any failure. Because the refresh removes the
     * old entry first, a failed refresh leaves the server with no cached list, and the next
     * getInstance rebuilds it.
     */
    public static void scheduleRefreshRetentionLevelList(
        final Subject subject,
        final String serverName)
    {
        SwingWorker worker = new SwingWorker()
        {
            public Object construct() {
                RetentionLevelList retentionLevelList = null;
                try {                
                    retentionLevelList = 
                        refreshRetentionLevelList(subject, serverName);
                } catch (ServerException se) {
                    // throw it away
                } catch (NBUCommandExecutionException ce ) {
                    // throw it away
                }

                return retentionLevelList;
            }
        };

        worker.start();
    }

	private RetentionLevelList(Subject subject)
		throws ServerException, NBUCommandExecutionException
	{
		super(subject);
	}


	/**
	 * Run bpretlevel for the given server.
	 * @param serverName
	 */
	private void initialize(String serverName)
		throws ServerException, NBUCommandExecutionException
	{
		String command = getListCommand(serverName);
		String[] results = execCommand(command, true);
		processResults(results, true);
	}


	/**
	 *  Return the cached list for the given server, creating it if needed.
	 *  @throws ServerException, NBUCommandExecutionException
	 */
	public static RetentionLevelList getInstance(
	    ServerRequest serverRequest,
		String serverName)
		throws ServerException, NBUCommandExecutionException
	{
		return getInstance((Subject) null, serverName, false);
	}

	/**
	 *  Return the cached list for the given server, creating or refreshing it if needed.
	 *  @throws ServerException, NBUCommandExecutionException
	 */
	public static RetentionLevelList getInstance(
	    Subject subject,
		String serverName,
		boolean alwaysRefresh)
		throws ServerException, NBUCommandExecutionException
	{
		boolean wasNull = false;
		RetentionLevelList retentionLevelList =
			(RetentionLevelList) instanceHash.get(
				serverName);
		wasNull = (retentionLevelList == null);
		
		if( wasNull ||
			alwaysRefresh) {                
			if (Debug.doDebug(DEBUG_LEVEL))
				debugPrintln(RetentionLevelList.class, DEBUG_LEVEL,
					"getInstance(): getting new instance of RetentionLevelList for " + serverName);

			retentionLevelList = refreshRetentionLevelList(subject, serverName);
		}

		// The change listener is added only when no cached list existed, so repeated calls for a
		// cached server do not pile up listeners.
		if( wasNull ) {
		    // register interest in knowing about changes in the retention
		    // levels for this server
		
		    RetentionPeriodsCommand.addActionListener(
		        new ActionListener() {
		            public void actionPerformed(ActionEvent event) {
		                scheduleRefreshRetentionLevelList(subject, serverName);
		            }
		        },
		        serverName);
		}

		if (Debug.doDebug(DEBUG_LEVEL))
			debugPrintln(RetentionLevelList.class, DEBUG_LEVEL,
				"returning RetentionLevelList: " + retentionLevelList);
		return retentionLevelList;
	}

	/**
	 *  Return the cached list for the given server, creating it if needed.
	 *  @throws ServerException, NBUCommandExecutionException
	 */
	public static RetentionLevelList getInstance(Subject subject, String serverName)
		throws ServerException, NBUCommandExecutionException
	{
		return getInstance(subject, serverName, false);
	}

	/**
	 *  Return the cached list for the host of the given server request.
	 *  @throws ServerException, NBUCommandExecutionException
	 */
	public static RetentionLevelList getInstance(
	    ServerRequest serverRequest)
		throws ServerException, NBUCommandExecutionException
	{
	    String serverName = serverRequest.getHost();
		return getInstance((Subject) null, serverName, false);
	}


	/**
	 *  Run, parse, & store data from bpretlevel
	 *  @throws ServerException, NBUCommandExecutionException
	 */
	public static RetentionLevelList refreshRetentionLevelList(
	    Subject subject,
		String serverName)
		throws ServerException, NBUCommandExecutionException
	{
		RetentionLevelList retentionLevelList = null;

		if (Debug.doDebug(DEBUG_LEVEL)) {
			debugPrintln(RetentionLevelList.class, DEBUG_LEVEL,
				"refreshRetentionLevelList(): Subject = " + subject +
				                          ", server name = " + serverName);
		}

			synchronized(instanceHash) {

				if (Debug.doDebug(DEBUG_LEVEL)) {				
					debugPrintln(RetentionLevelList.class, DEBUG_LEVEL,
						"refreshRetentionLevelList(): instanceHash contents before refresh: " + instanceHash);
				}

				// The old entry is removed before the slow command runs, so getListByServerName
				// returns null meanwhile instead of stale data. The lock is not held while
				// building, so two concurrent refreshes both run and the later put wins.
				instanceHash.remove(serverName);
			}

			retentionLevelList = new RetentionLevelList(subject);
			retentionLevelList.initialize(serverName);

			synchronized (instanceHash) {

				instanceHash.put(
						serverName,
						retentionLevelList);
						
				if (Debug.doDebug(DEBUG_LEVEL)) {				
					debugPrintln(RetentionLevelList.class, DEBUG_LEVEL,
						"refreshRetentionLevelList(): instanceHash contents after refresh: " + instanceHash);
				}
			}

		return retentionLevelList;
	}
	
	public static RetentionLevelList getListByServerName(String hostname)
	{
		return (RetentionLevelList) instanceHash.get(hostname);
		
	}

	/**
	 *  Return the string which matches the specified retention level
	 *  @param retentionLevel The retention level of interest
	 *  @return The string matching the retention level
	 */	
	public String getRetentionLevelString(
		int retentionLevel)
	{
		// The level is used directly as an array index. Anything outside 0 to count-1, or a level
		// missing from the output, fails here.
		return retentionLevels[retentionLevel].toString();
	}
	
	public long getRetentionLevelValue(int retentionLevel)
	{
		return retentionLevels[retentionLevel].convertToSeconds();
	}
	
	/**
	 *  Return a list of all the retention levels in an enumeration
	 *  @return Enumeration. The enumeration should return values that need to be cast to a
	 *          <code>vrts.nbu.admin.RetentionLevelListItem</code>.
	 */
	public Enumeration listRetentionLevelItems()
	{
		return retentionLevelList.elements();
	}
	
	/** 
	 * Return an enumeration of the strings representing the retention levels in the retention level list.
	 * @return Enumeration 
	 */	
	public Enumeration listRetentionLevels()
	{
		return new Enumeration() {
				int index = 0;
				public boolean hasMoreElements() {
					return (index < retentionLevelList.size());
				}
				public Object nextElement() {
					String retentionLevel = null;
					if( index < retentionLevelList.size())
					{
						retentionLevel = ((RetentionLevelListItem)retentionLevelList.elementAt(index)).retLevelString;
						index++;
					}
					else
						throw new NoSuchElementException();
						
					return retentionLevel;
				}
			};
	}	
	
	/** 
	 * get the string for the retention level at the given index of the retention level list.
	 * @param index The index to retrieve
	 * @return String
	 */
	
	public String getRetentionLevelStringFromList(int index)
	{
		return retentionLevelList.elementAt(index).toString();
	}
	
	/**
	 *  Return the actual retention level at the given index of the retention level list.
	 */	
	public int getRetentionLevelFromList(int index)
	{
		return ((RetentionLevelListItem)retentionLevelList.elementAt(index)).retLevel;
	}
	
	/**
	 * Returns -1 if the item is not in the ordered list.
	 */
	public int getRetentionListIndexForLevel(int retentionLevel)
	{
		RetentionLevelListItem item = retentionLevels[retentionLevel];
		return retentionLevelList.indexOf(item);
	}
	
	/**
	 *  Return a copy of the retention level list item based on the retentionlevel 
	 *
	 *  @param retentionLevel the retentionlevel of interest
	 *  @return A RetentionLevelListItem based on the retentionlevel
	 */	
	public RetentionLevelListItem getRetentionLevelListItem(
		int retentionLevel)
	{
		return retentionLevels[retentionLevel].copyOf();
	}
	
	/**
	 *  Number of the retention levels
	 */
	public int getNumberOfRetentionLevels()
	{
		return retentionLevels.length;
	}
	
	private String getListCommand(String serverName)
	{
		// Built once per instance. A later call with a different serverName still returns the
		// first server's command.
		if (retLevelListCommand == null)
		{
			StringBuffer buf = new StringBuffer(256);
			// For server srv1 this yields "<admincmd path>bpretlevel" -j -M srv1, with the path
			// and program name quoted together.
			buf.append("\"").append(getAdmincmdPath()).append
				(COMMAND).append("\"").append(" -j -M ").append
				(serverName);
			retLevelListCommand = buf.toString();
		}
		return retLevelListCommand;
	}

	private void processResults(String[] results, boolean isSorted)
		throws NBUCommandExecutionException
	{
		// The array is sized by line count and indexed by each item's level, so levels must fall
		// in 0 to lines-1. Any bad line aborts the whole parse after the array has already been
		// replaced.
		retentionLevels = new RetentionLevelListItem[results.length];
		for(int i=0; i < results.length; i++)
		{
			try
			{
				RetentionLevelListItem item = new RetentionLevelListItem(results[i]);
				if (Debug.doDebug(DEBUG_LEVEL))
					debugPrintln(this, DEBUG_LEVEL,
						"processResults(): item = " + item);
				// A duplicate level overwrites the earlier array slot, while both items stay in
				// the list.
				retentionLevels[item.retLevel] = item;
				if( isSorted )
					addToList(item);
				else
					retentionLevelList.addElement( item );
			}
			catch(Exception e)
			{
				throw new NBUCommandExecutionException(serverPacket, "failure parsing command output: " + e);
			}
		}
	}
	
	// inserts the item ordered by seconds, then by period
	private void addToList( RetentionLevelListItem item )
	{
		// Keeps the list ordered by seconds, then by period. An item equal on both goes after
		// existing equals. For example, inserting (120s, period 1) into [(60s,2), (120s,2)] lands
		// at index 1.
		int index = 0;
		for(index=0; index < retentionLevelList.size(); index++)
		{
			RetentionLevelListItem compareItem = (RetentionLevelListItem)retentionLevelList.elementAt(index);
			if( item.seconds < compareItem.seconds)
				break;
			
			if ( item.seconds == compareItem.seconds) 
				if( item.period < compareItem.period )
				break;
		}
		
		if( index == retentionLevelList.size())
			retentionLevelList.addElement( item );
		else
			retentionLevelList.insertElementAt( item, index );
	}
	
	public static RetentionLevelList 
	    getUnsortedRetentionLevelList(
	        RetentionLevelList retentionLevelList, String serverName)
	            throws PortalException 
	{	    
	    
		try 
		{
			// This fresh instance is never put into instanceHash, so cached sorted lists are
			// untouched. Its list keeps the command's output order.
			retentionLevelList = new RetentionLevelList((Subject) null);
			String command = retentionLevelList.getListCommand(serverName);
			String[] results = retentionLevelList.execCommand(command, true);
			retentionLevelList.processResults(results,false);
		}
		catch (NBUCommandExecutionException ce)
		{
		    throw new PortalException(
		            ce.statusCode, ce.errorMessage);
		}
		catch (ServerException se)
		{
		    throw new PortalException(se);
		}
		return retentionLevelList;
	}
	
	/**
	 * getRetentionListSize 
	 */
	public int getRetentionListSize()
	{
		return (retentionLevelList != null ? retentionLevelList.size() : 0);
	}
}
