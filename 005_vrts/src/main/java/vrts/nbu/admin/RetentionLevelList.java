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

/**
 * This class handles all aspects of listing the retention levels.  
 *
 * It maintains in a static hashtable the list of retention levels by the server name.  
 * The instance method getInstance will check the hashtable for the given server name.  
 * If it does not exist, then the bpretlevel command is executed to get the list
 * and an action listener is registered for retention period changes on that server.
 * 
 * When that event occurs the retention level list of the corresponding server 
 * will be refreshed by executing the bpretlevel command again.
 */
public class RetentionLevelList extends NBUCommandExecutor
{
	//Holds the retention level lists by server name
	private static Hashtable instanceHash = new Hashtable();

	// the admin command used to list the retention levels
	private final static String COMMAND = "bpretlevel";

	private final static int DEBUG_LEVEL = 536870912;

	// the admin command string to use to get the retention levels
	String retLevelListCommand = null;

	// List of all the retention levels known to this admin
	private RetentionLevelListItem[] retentionLevels = new RetentionLevelListItem[0];

	// Vector that is the actual list that we can select elements from
	private Vector retentionLevelList = new Vector();

	/**
	 * This method refreshes the list of retention levels in the background.  
	 * The parameters are the subject and the server to retrieve the retention levels for.
	 */
	public static void scheduleRefreshRetentionLevelList(Subject sub, String sn) {
		// Copied into finals so the anonymous worker can capture them.
		final Subject subject = sub;
		final String serverName = sn;
		
		// The refresh runs on the worker thread and its failures are dropped.
		// refreshRetentionLevelList removes the entry before rebuilding, so a failed refresh
		// leaves no list for the server until a later load succeeds.
		SwingWorker worker = new SwingWorker() {
			public Object construct() {
				RetentionLevelList rl = null;
				try {
					rl = refreshRetentionLevelList(subject, serverName);
				} catch (ServerException se) {
					
				} catch (NBUCommandExecutionException ne) {}
				return rl;
			}
		};
		worker.start();
	}

	
	/**
	 * Only the static factories build instances, so every instance is filled by initialize or
	 * processResults before it is handed out.
	 */
	private RetentionLevelList(Subject subj) throws ServerException, NBUCommandExecutionException
	{
        super(subj);
	}
	
	/*
	 * This method initializes a new instance of the class.  
	 * It uses the bpretlevel command to get the list of
	 * the retention levels
	*/
	private void initialize(String serverName) throws ServerException, NBUCommandExecutionException {
		//Get the command to retrieve the retention levels
        String command = getListCommand(serverName);

        String[] retLevelResultString = execCommand(command, true);

        //Process the results of the command.
        processResults(retLevelResultString, true);
	}

	/**
	 * This method retrieves the list of retention levels.
	 * The server request is not used; no subject is passed on.
	 * @return The list of the RetentionLevels
	 */
	public static RetentionLevelList getInstance(ServerRequest serverContext, String serverName) throws ServerException, NBUCommandExecutionException {
		// The server request is ignored; the list is keyed only by serverName and loaded with a
		// null subject.
		Subject subj_ = (Subject)null;
		return getInstance(subj_, serverName);
	}

	/**
	 * This method retrieves the list of retention levels for the server.
	 * If the retention level list doesn't exist for the server name, it is created.
	 * @return The list of the RetentionLevels
	 */
	public static RetentionLevelList getInstance(Subject subject, String serverName) throws ServerException, NBUCommandExecutionException {
		// On a miss the list is loaded and a change listener is registered; on a hit the cached
		// list is returned without running the command.
		RetentionLevelList value = (RetentionLevelList) instanceHash.get(serverName);

		if (value == null) {
			if (Debug.doDebug(DEBUG_LEVEL)) { 
				debugPrintln(RetentionLevelList.class, DEBUG_LEVEL, "getInstance(): getting new instance of RetentionLevelList for " + serverName);
			}
			// If this throws, nothing is cached and no listener is registered, so the next call
			// tries again.
			value = refreshRetentionLevelList(subject, serverName);

			//register for retention period changes on this server
			RetentionPeriodsCommand.addActionListener(new ActionListener() {
			// The listener keeps the subject and server name of the first caller, so every later
			// change event refreshes with that subject.
			public void actionPerformed(ActionEvent e) {
				scheduleRefreshRetentionLevelList(subject, serverName);
			}
			}, serverName);
		}

		if (Debug.doDebug(DEBUG_LEVEL)) {
			debugPrintln(RetentionLevelList.class, DEBUG_LEVEL, "returning RetentionLevelList: " + value);
		}

		return value;
	}

	/**
	 * Retrieves the list of retention levels for the host of the server request.
	 * @return The list of the RetentionLevels
	 */
	public static RetentionLevelList getInstance(ServerRequest serverContext) throws ServerException, NBUCommandExecutionException {
		// The request host becomes the cache key, and a null subject is used.
		String serverName = serverContext.getHost();
		Subject subj_ = (Subject)null;
		
		return getInstance(subj_, serverName);
	}

	/*
	 * This method checks to see if there is an entry in the hashtable for the 
	 * server name.  If so it removes it and recalls the bpretlevel command
	 * to get the list of retention levels and adds it to the hashtable.
	 */
	public static RetentionLevelList refreshRetentionLevelList(Subject subject, String serverName) throws ServerException, NBUCommandExecutionException {
		if (Debug.doDebug(DEBUG_LEVEL)) {
			debugPrintln(RetentionLevelList.class, DEBUG_LEVEL, "refreshRetentionLevelList(): Subject = " + subject + ", server name = " + serverName);
		}
			
		//Check to see if the list already exists for that server.  If so, remove it.
		synchronized (instanceHash) {
			if (Debug.doDebug(DEBUG_LEVEL)) {
				debugPrintln(RetentionLevelList.class, DEBUG_LEVEL, "refreshRetentionLevelList(): instanceHash contents before refresh: " + instanceHash);
			}
			// Removed first, so while the command runs getListByServerName returns null rather
			// than the old list. If initialize throws, the entry stays removed.
			instanceHash.remove(serverName);
		}

		// The command runs outside the lock, so concurrent refreshes for one server each run it
		// and the last put wins.
		RetentionLevelList value = new RetentionLevelList(subject);
		value.initialize(serverName);
		synchronized(instanceHash) {
			instanceHash.put(serverName, value);
			if (Debug.doDebug(DEBUG_LEVEL)) {
				debugPrintln(RetentionLevelList.class, DEBUG_LEVEL, "refreshRetentionLevelList(): instanceHash contents after refresh: " + instanceHash);
			}
		}
		return value;
	}

	/**
	 * Returns the list of RetentionLevelList.
	 * @return RetentionLevelList The list of retention levels associated with the name
	 * or null if not found.
	 */
	public static RetentionLevelList getListByServerName(String serverName) {
		// Never loads. Returns null when the server has not been loaded or its last refresh
		// failed.
		return (RetentionLevelList) instanceHash.get(serverName);
	}

	/**
	 * Returns the string representation of the retention level index that is passed in
	 * @param retLevel The retention level index that you want the string rep for
	 * @return String The string representation of the retention level
	 */
	public String getRetentionLevelString(int retLevel)
	{
		// retLevel is a level number, not a position in the sorted list; a level outside
		// 0..count-1 throws ArrayIndexOutOfBoundsException.
		return retentionLevels[retLevel].toString();
	}

	/**
	 * Returns the value in seconds of the retention level for this index
	 * @param retLevel The retention level index that you want the seconds for
	 * @return long The seconds value for the retention level 
	 */
	public long getRetentionLevelValue(int retLevel)
	{
		return retentionLevels[retLevel].convertToSeconds();
	}

	/**
	 * List the retentionLevel items inside of the retention level list.
	 * @return Enumeration The enumeration of all the items in the retention level
	 */
	public Enumeration listRetentionLevelItems()
	{
		// Items come out in the order built by addToList, or in command order for an unsorted
		// list.
		return retentionLevelList.elements();
	}

	/**
	 * List the retentionLevel strings inside of the retention level list.
	 * @return Enumeration The enumeration of all the strings in the retention level list
	 */
	public Enumeration listRetentionLevels()
	{
		return new Enumeration()
        {
            // The enumeration reads the live vector on each call rather than a snapshot.
            int index = 0;

            public boolean hasMoreElements()
            {
                return index < retentionLevelList.size();
            }

            public Object nextElement()
            {
                String element = null;

                if (index < retentionLevelList.size())
                {
                    element = ((RetentionLevelListItem) retentionLevelList.elementAt(index)).retLevelString;
                    index++;
                }
                else
                {
                    throw new NoSuchElementException();
                }
                return element;
            }
        };
	}

	/**
	 * Returns the string representation of the retention level index that is passed in
	 * @param retLevel The retention level index that you want the string rep for
	 * @return String The string representation of the retention level
	 */
	public String getRetentionLevelStringFromList(int retLevel)
	{
		// Here retLevel is a position in the sorted list, not a level number.
		return retentionLevelList.elementAt(retLevel).toString();
	}

	/**
	 * Returns the retention level of the item from the list of retention levels
	 * @param retLevel The retention level index in the list that you want the string rep for
	 * @return int The retention level index
	 */
	public int getRetentionLevelFromList(int retLevel)
	{
		// Maps a position in the sorted list back to its level number; this is the inverse of
		// getRetentionListIndexForLevel.
		return ((RetentionLevelListItem) retentionLevelList.elementAt(retLevel)).retLevel;
	}

	/**
	 * Returns the index in the list of retention level for a particular retention level
	 * @param retLevel The retention level index that you want 
	 * @return int The index in this list of retention levels based on an input index
	 * of a possible retention level
	 */
	public int getRetentionListIndexForLevel(int retLevel)
	{
		// The same item object is stored in both the array and the list. equals is not overridden,
		// so indexOf matches by identity and returns -1 when no item was parsed for that level.
		RetentionLevelListItem rl = retentionLevels[retLevel];
		return retentionLevelList.indexOf(rl);
	}

	/**
	 * Method to return a copy of the retention level
	 * @param retLevel The retention level index
	 * @return RetentionLevelListItem A copy of the retention level
	 */
	public RetentionLevelListItem getRetentionLevelListItem(int retLevel)
	{
		// A copy is returned because the item's fields are public and the cached item is shared by
		// all callers for the server.
		return retentionLevels[retLevel].copyOf();
	}

	/**
	 * Method to get the number of retention levels available
	 * @return int The number of available retention levels
	 */
	public int getNumberOfRetentionLevels()
	{
		// This equals the number of output lines, since each line yields one level.
		return retentionLevels.length;
	}

	// Creates the command to be used in fetching the retention levels
	private String getListCommand(String serverName)
	{
		if (retLevelListCommand == null)
		{
			// Built once per instance from the first serverName, and later calls ignore the
			// argument, so an instance serves a single server. The path is quoted so it may
			// contain spaces.
			retLevelListCommand = "\"" + getAdmincmdPath() + COMMAND + "\"" + " -j" + " -M " + serverName;
		}
		return retLevelListCommand;
	}

	// process the results from the command above
	private void processResults(String[] retLevelResults, boolean sort) throws NBUCommandExecutionException
	{
		// Each line's level number is its array index, so for n lines the levels must fall in
		// 0..n-1. Any other level, a short line or a non-numeric token is rethrown as
		// NBUCommandExecutionException.
		retentionLevels = new RetentionLevelListItem[retLevelResults.length];

		for (int index = 0; index < retLevelResults.length; index++)
		{
			try {
				RetentionLevelListItem rlItem = new RetentionLevelListItem(retLevelResults[index]);
				if (Debug.doDebug(DEBUG_LEVEL)) {
					debugPrintln(this, DEBUG_LEVEL, "processResults(): item = " + rlItem);
				}
				retentionLevels[rlItem.retLevel] = rlItem;
				// With sort true the list is kept ordered by seconds, then by period; with false
				// it keeps command output order.
				if (sort) {
					addToList(rlItem);
				} else {
					retentionLevelList.addElement(rlItem);
				}
			} catch (Exception e) {
				throw new NBUCommandExecutionException(serverPacket, "failure parsing command output: " + e);
			}
		}
	}

	//Inserts the item into the retentionLevelList ordered by seconds, then by period.
	private void addToList(RetentionLevelListItem request) {
		// Linear insertion. An item equal in both seconds and period to existing ones goes after
		// them, so ties keep command order. Example: with items of 86400 and 604800 seconds, a
		// 3600-second item goes first, and a 604800-second item with a larger period goes last.
		int index = 0;

		for (index = 0; index < retentionLevelList.size(); index++)
		{
			RetentionLevelListItem rlItem = (RetentionLevelListItem)retentionLevelList.elementAt(index);
			if (request.seconds < rlItem.seconds)
			{
				break;
			}
			else if (request.seconds == rlItem.seconds) //Order by period
			{
				if (request.period < rlItem.period)
				{
					break;
				}
			}
		}
		
		if (index == retentionLevelList.size()) //empty or at end
		{
			retentionLevelList.addElement(request);
		}
		else
		{
			retentionLevelList.insertElementAt(request, index);
		}
	}
	
	/**
	 * Method to get a list of the retention levels in the order returned
	 * by the bpretlevel command
	 * @return the RetentionLevelList retrieved from the bpretlevel command
	 */
	public static RetentionLevelList getUnsortedRetentionLevelList(RetentionLevelList list, String serverName) 
	throws PortalException {
		// The list argument is overwritten and returned, so the value passed in is not used. The
		// new list is not cached and gets no change listener.
		RetentionLevelList unsortedList; 
		
		try { 
			unsortedList = new RetentionLevelList((Subject)null);
			// Must come before execCommand, since it stores the command in this instance.
			String cmd = unsortedList.getListCommand(serverName); //sets command string internally!!
			String[] cmdResults = unsortedList.execCommand(cmd, true);
			unsortedList.processResults(cmdResults, false);
		} catch (NBUCommandExecutionException ce) {
			// Both failure types are rethrown as PortalException for portal callers.
			throw new PortalException(ce.statusCode, ce.errorMessage);
		} catch (ServerException se) {
			throw new PortalException(se);
		}
		
		list = unsortedList;
		return list;
	}

	/**
	 * Return the number of retention levels in the list.
	 */
	public int getRetentionListSize() {
		return retentionLevelList != null ? retentionLevelList.size() : 0;
	}
		
}
