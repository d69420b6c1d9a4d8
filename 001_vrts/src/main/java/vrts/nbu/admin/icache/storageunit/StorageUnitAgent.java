package vrts.nbu.admin.icache.storageunit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.ICache;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.intf.IStorageUnitAgent;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.misc.dto.MasterServerInfo;
import vrts.nbu.admin.icache.storageunit.builder.BPStuAddCommandBuilder;
import vrts.nbu.admin.icache.storageunit.builder.BPStuDelCommandBuilder;
import vrts.nbu.admin.icache.storageunit.builder.BPStuRepCommandBuilder;
import vrts.nbu.admin.icache.storageunit.builder.BpBackupCommandBuilder;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitGroup;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;
import vrts.nbu.admin.icache.storageunit.parser.BpstulistCommandParser;
import vrts.shared.NBUConstants;
import vrts.shared.admin.StorageUnitConstants;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.ListSorter;

/**
 * class StorageUnitAgent lists, creates, updates and deletes the storage
 * units and storage unit groups of a server.
 */
public final class StorageUnitAgent extends Agent implements LocalizedConstants, StorageUnitConstants,
				NBUConstants, IStorageUnitAgent
{
	
	 /**
	  * The value starts with a space so it can be appended directly after the previous
	  * command-line token.
	  */
	 public static final String NO_DEV_Host = " -nodevhost";

	 // Command line flags for the storage unit properties, indexed by property id
    static
    {
    	// This runs once when the class loads and fills the shared StorageConstants table.
    	// getChangedProperties reads these same indices, so both places must use matching indices.
    	// Each flag is padded with spaces so it can be joined straight into a command line.
    	StorageConstants.propertyFlags_[0] = " -label ";
    	StorageConstants.propertyFlags_[11] = " -odo ";
    	StorageConstants.propertyFlags_[2] = " -host ";
    	StorageConstants.propertyFlags_[3] = " -rt ";
    	StorageConstants.propertyFlags_[4] = " -rn ";
    	StorageConstants.propertyFlags_[5] = " -density ";
    	StorageConstants.propertyFlags_[9] = " -nh ";
    	StorageConstants.propertyFlags_[10] = " -path ";
    	StorageConstants.propertyFlags_[6] = " -cj ";
    	StorageConstants.propertyFlags_[7] = " -cj ";
    	StorageConstants.propertyFlags_[12] = " -maxmpx ";
    	StorageConstants.propertyFlags_[13] = " -mfs ";
    	StorageConstants.propertyFlags_[15] = " -flags ";
    	StorageConstants.propertyFlags_[16] = " -dt ";
    	StorageConstants.propertyFlags_[17] = " -tt ";
    	StorageConstants.propertyFlags_[18] = " -hwm ";
    	StorageConstants.propertyFlags_[19] = " -lwm ";
    	StorageConstants.propertyFlags_[20] = " -okrt ";
    	StorageConstants.propertyFlags_[24] = " -cf ";
    	StorageConstants.propertyFlags_[26] = " -dp ";
    	StorageConstants.propertyFlags_[27] = " -hostlist ";
    }

    /**
     * Constructor
     *
     * @param   s                   The login subject for this agent
     * @param	    serverName		    The server this agent connects to
     */
    public StorageUnitAgent(Subject s, String serverName)
    {
		super(s, serverName);

		debugHeader_ = "ICACHE.StorageUnitAgent-> ";
    }

	/**
	 * Returns the cached data of the given type unless a refresh is requested,
	 * otherwise fetches it from the server and caches it.
	 */
	public ServerPacket getList(boolean refresh, int dataTypeID) throws PortalException
	{
		boolean doDebug = Debug.doDebug(8);
		String h = "";

		// The cache is keyed by data type and server name, so each server has its own entry.
		ServerPacket packet = ICache.getCachedData(dataTypeID, serverName_);

		// A cached packet is reused unless a refresh is requested. With no cached packet, the
		// server is always asked.
		if (packet != null && refresh == false) {
			return packet;
		}

		// This reset stops a status left over from an earlier call from being reported if the
		// fetch throws before a new status is set.
		statusCode_ = 0;

        IStorageUnitData[]   suData                = null;

		try {
			packet = getRawSUData(dataTypeID);
			statusCode_ = packet.getStatusCode();

	        // Only a reply with status 0 and no exception is parsed and cached. The raw string
	        // list becomes storage unit and group objects. A failed reply is returned as it came
	        // and leaves the cache unchanged.
	        if (statusCode_ == 0 && packet.getException() == null) {
                suData = (IStorageUnitData[]) BpstulistCommandParser.parseListData(dataTypeID, (String[])packet.getObjects(),getServerName());
                packet = new ServerPacket(0, null, messages_, (java.lang.Object [])suData);
				ICache.updateCache(dataTypeID, serverName_, packet);
	        }

		} catch (PortalException pe) {
			// A PortalException is rethrown unchanged. Any other exception is wrapped with the
			// status code current at that moment.
			throw(pe);
		} catch (Exception se) {
			if (doDebug) {
				debugPrint(h + "exception thrown: ");
				se.printStackTrace(Debug.out);
			}
			throw new PortalException(statusCode_,
									  se.getLocalizedMessage());
		}

		return packet;
	}

	/**
	 *  Fetch all storage unit data from the server
	 * @throws PortalException
	 */
	@Override
	public IStorageUnitData[] fetchStorageUnitDataList(boolean refresh) throws PortalException{
		// The objects are returned unfiltered, so units and groups are mixed. The result is null
		// when the server reported an error, because a failed reply carries no objects.
		return (IStorageUnitData[]) getList(refresh, 12).getObjects();
	}

	/**
	 * getStorageUnitList -> populates the list of storage units from cache, if available otherwise fetches it from the server
	 */
	public IStorageUnitData[] getStorageUnitList( boolean refresh) throws PortalException {

		ServerPacket  serverDataPacket =  getList(refresh, 12);
		StorageUnitInfo[] s = null;
		ArrayList<StorageUnitInfo> temp = new ArrayList<>();

		// A non-zero status is thrown as a PortalException. A successful reply with no objects
		// returns null rather than an empty array.
		if (serverDataPacket.getStatusCode() == 0)
		{
			StorageUnitInfo lSU;
			if(serverDataPacket.getObjects() != null)
			{

				for(int ii = 0; ii < serverDataPacket.getObjects().length; ii++)
				{
					// Units and groups share one list, so only StorageUnitInfo entries are kept.
					// They are inserted in ListSorter order.
					if (!(serverDataPacket.getObjects()[ii] instanceof StorageUnitInfo))
						continue;
					lSU = (StorageUnitInfo)serverDataPacket.getObjects()[ii];
					ListSorter.insertSorted(temp, lSU, null);
				}
				s = new StorageUnitInfo[temp.size()];
				temp.toArray(s);
				serverDataPacket = new ServerPacket(0, null, messages_, (Object[]) s);
			}
		}
		else
		{
			throw new PortalException(serverDataPacket.getStatusCode(), serverDataPacket.getLocalizedNBUErrorMessage());
		}
		return s;
	}


	
	/**
	 *  List all the storage groups present on the server
	 * @throws PortalException
	 */
	@Override
	public StorageUnitGroup[] fetchStorageUnitGroupsList(boolean refresh) throws PortalException{
		// This reads the same shared list as getStorageUnitList, filtered to groups. The status
		// code is not checked here, so a failed fetch, which has no objects, returns null.
		ServerPacket serverDataPacket = getList(refresh, 12);

		StorageUnitGroup[] s = null;
		if(serverDataPacket.getObjects() != null) {
			ArrayList<StorageUnitGroup> temp = new ArrayList<>();
			StorageUnitGroup lSUG;
			for(int ii = 0; ii < serverDataPacket.getObjects().length; ii++) {
				if (!(serverDataPacket.getObjects()[ii] instanceof StorageUnitGroup))
					continue;

				lSUG = (StorageUnitGroup)serverDataPacket.getObjects()[ii];
				ListSorter.insertSorted(temp, lSUG, null);
			}
			s = new StorageUnitGroup[temp.size()];
			temp.toArray(s);
		}
		return s;
	}

	@Override
	public int createStorageUnit(StorageUnitInfo suInfo) throws PortalException {
		// A null change list with replace set to false builds the command that adds a new unit.
		String command = getStorageUnitCommand(null, suInfo, false);
		ServerPacket packet = null;
		packet = sendToServer(12, command);

		// Success needs a reply, no exception and status 0, so the value returned is always 0.
		if(packet != null && packet.getException() == null && packet.getStatusCode() == 0)
			return packet.getStatusCode();
		else
			throw new PortalException(packet.getStatusCode(), packet.getLocalizedNBUErrorMessage());
	}

	@Override
	public void doManualRelocationToFinalDestination(StorageUnitInfo suInfo) throws PortalException {
		ServerPacket packet;

		packet = sendToServer(12, BpBackupCommandBuilder.buildManulaRelocationCommand(suInfo));

		if(packet.getStatusCode() != 0) {
			throw new PortalException(packet.getStatusCode(), packet.getMessages());
		}
	}
	/**
	 *  Update an existing Storage unit.
	 * @param propertiesChanges
	 * @param suInfo
	 * @return
	 * @throws PortalException
	 */
	@Override
	public int updateStorageUnit(Vector propertiesChanges, StorageUnitInfo suInfo) throws PortalException {
		// The argument order picks the overload. (changes, info) builds the command through
		// BPStuRepCommandBuilder. (info, changes) below builds the add command in replace mode.
		ServerPacket packet = sendToServer(12, BPStuRepCommandBuilder.buildBpstuRepCommand(propertiesChanges, suInfo));
		int status = 0;
		if(packet != null && packet.getStatusCode() == 0 && packet.getException() == null) {
			status = packet.getStatusCode();
		} else {
			throw new PortalException(packet.getStatusCode(), packet.getMessages());
		}
		return status;
	}

	@Override
	public int updateStorageUnit(StorageUnitInfo suInfo, Vector changedProperties) throws PortalException {
		System.out.println(changedProperties);
		ServerPacket packet = sendToServer(12, changeStorageUnitCommand(changedProperties, suInfo));
		int status = 0;
		if(packet != null && packet.getStatusCode() == 0 && packet.getException() == null) {
			status = packet.getStatusCode();
		} else {
			throw new PortalException(packet.getStatusCode(), packet.getMessages());
		}
		return status;
	}

	@Override
	public int deleteStorageUnitList(StorageUnitInfo[] storageUnits) throws PortalException {
        // All the given units are removed with a single command.
        ServerPacket packet = sendToServer(12, BPStuDelCommandBuilder.buildBpstudelCommand(storageUnits));

        if(packet != null && packet.getStatusCode() == 0 && packet.getException() == null) {
			return packet.getStatusCode();
        } else {
			throw new PortalException(packet.getStatusCode(), packet.getMessages());
		}
	}

	/**
	 * Creates the master server agent first if no master server info is available yet.
	 *
	 * @param refresh
	 * @return the master server info object
	 */
	@Override
	public MasterServerInfo getMasterServerInfo(boolean refresh) 
	{
		// When no info is known yet, the master server agent is created and the lookup is
		// repeated. The result can still be null.
		MasterServerInfo mInfo = super.getMasterServerInfo(refresh);
		
		if(mInfo == null)
		{
			createMasterServerAgent();
		}	
			return super.getMasterServerInfo(refresh);
	}
	
	
	@Override
	public synchronized void reconnect() {
		// The monitor on this agent is held while the base class reconnects, so reconnecting
		// cannot interleave with other synchronized methods of this agent.
		super.reconnect();
	}
	
	/**
	 * errorPrint prints the message at debug level -1.
	 */
	@Override
	protected void errorPrint(String s)
	{
		debugPrint(-1, s);
	}

	/************************************************************************************
	 *	getRawSUData
	 ************************************************************************************/
	private ServerPacket getRawSUData(int dataTypeID) throws ServerException
	{
		Object[] objects                            = null;
	        ServerRequestPacket     srPacket                    = null;
		ServerPacket 		serverPacket 		= null;
		ServerRequest 		serverRequest 		= null;

		// Only data type 12 is handled. Any other id logs an error and returns null.
		if (dataTypeID == 12) {
			serverRequest = getServerRequest();
			srPacket = serverRequest.getStUnitAndGroupList(serverName_);

			if (srPacket == null) {
				errorPrint("getRawSUData(): ERROR - Null packet");
				// A missing reply becomes a packet with status -1 and no data.
				serverPacket = new ServerPacket(-1, null, null, null);
			} else {
				statusCode_ = srPacket.statusCode;
				// messages_ is cleared first so text from an earlier call never carries over.
				// Objects are kept only on status 0; otherwise the error text becomes the single
				// message.
				messages_ = null;

				if (srPacket.statusCode != 0) {
					messages_ = new String[] { srPacket.errorMessage };
				} else {
				objects = srPacket.dataFromServer;
				}

				serverPacket = new ServerPacket(statusCode_, null, messages_, objects);
			}

			// The request is handed back on both the null-reply and normal paths.
			pushServerRequest(serverRequest);

		} else
		{
			errorPrint("getRawSUData(): ERROR - invalid dataTypeID");
			return null;
		}
		
		return serverPacket;
	}

	/**
	 * Get the commandline to create a new SU on the server
	 */
	private String getStorageUnitCommand(Vector changedProperties, StorageUnitInfo suInfo, boolean replace)
	{
		return BPStuAddCommandBuilder.buildBpstuaddCommand(changedProperties, suInfo, replace);
	}
	
	/**
	 * Get the commandline to change an existing SU 
	 */
	private String[] changeStorageUnitCommand(Vector changedProperties, StorageUnitInfo suInfo)
	{
		// A single-element array keeps this on the single-command send path, where output
		// processing is off.
		String[] commands = new String[1];
		commands[0] = getStorageUnitCommand(changedProperties, suInfo, true);
		return commands;
	}
	
	/**
	 * A single command line is wrapped into an array, so processOutput is false and failure
	 * messages come from errorMessage.
	 */
	public ServerPacket sendToServer(int suDataTypeID, String cmdline)
	{
		ServerPacket packet = null;
		
		try {
           
        	String[] cmdlines = new String[1];
        	cmdlines[0] = cmdline;
           
            
            packet = sendToServer(suDataTypeID, cmdlines);
           
            
        } catch (Exception e) { 
            
        }
        
        return packet;
	}
	
	/**
	 * Asks the server whether the given host name refers to the local host.
	 */
	public ServerPacket isLocalHost(String hostname)
	{
		ServerRequestPacket srp = null;
        ServerPacket packet = null;
		String cmdlines = "/usr/openv/cyvira/bin/bpclntcmd -is_local_host ";
		// The host name is appended to a command line, so any value outside the allowed pattern is
		// refused with status -1 before anything is sent.
		if (!isHostName(hostname)) {
			statusCode_ = -1;
			messages_ = null;
			errorPrint("isLocalHost(): ERROR - invalid host name");
			return new ServerPacket(statusCode_, null, messages_, null);
		}
		cmdlines = cmdlines.concat(hostname);

		// This is sent with output processing off. On status 0, the server's output lines become
		// the messages.
		srp = sendToServer(cmdlines, false);

		if (srp == null) {
			statusCode_ = -1;
			errorPrint("sendToServer(): ERROR - Null packet; cmdlines[0] = " + cmdlines);
		} else if (exception_ != null) {
			statusCode_ = -1;
			messages_ = null;
		} else {
			statusCode_ = srp.statusCode;

			if (statusCode_ == 0) {
				messages_ = srp.dataFromServer;
			} else {
				messages_ = new String[] { srp.errorMessage };
			}
		}

		packet = new ServerPacket (statusCode_, exception_, messages_, null);
		
		return packet;
	}
	
	
	/**
	 * Checks that the value consists only of characters allowed in host names
	 * and IP addresses.
	 */
	private static boolean isHostName(String hostname)
	{
		// Example: "fe80::1" and "host-1.example" pass, while "-v", "a b" and "x;y" fail. The
		// first character cannot be '.', '_' or '-', so the value cannot begin like an option.
		// null and empty input fail.
		return hostname != null && hostname.matches("[A-Za-z0-9:][A-Za-z0-9._:-]*");
	}

	/************************************************************************************
	 *	sendToServer
	 ************************************************************************************/
	private ServerPacket sendToServer(int suDataTypeID, String[] cmdlines)
	{
		ServerRequestPacket srp = null;
        ServerPacket packet = null;
		boolean processOutput = false;

		// Output processing is requested only when more than one command line is sent.
		if (cmdlines.length > 1) {
			processOutput = true;
		}
		
		srp = sendToServer(cmdlines, processOutput);

		if (srp == null) {
			statusCode_ = -1;
			errorPrint("sendToServer(): ERROR - Null packet; cmdlines[0] = " + cmdlines[0]);
		} else if (exception_ != null) {
			statusCode_ = -1;
			messages_ = null;
		} else {
			statusCode_ = srp.statusCode;

			if (statusCode_ == 0) {
				messages_ = srp.dataFromServer;
			} else if (cmdlines.length > 1)	{
				if (srp.dataFromServer != null) {
					messages_ = srp.dataFromServer;
				} else {
					messages_ = new String[] { srp.errorMessage };
				}
			} else {
				messages_ = new String[] { srp.errorMessage };
			}
		}

		// The packet carries only status, exception and messages, never data objects. statusCode_
		// and messages_ also stay set on the agent after this returns.
		packet = new ServerPacket (statusCode_, exception_, messages_, null);
		
		return packet;
	}

	/**
	 * equalNonArray method is used to compare two objects
	 */
	private static boolean equalNonArray(Object s1, Object s2) {

		// if both are null, return they are equal
		if (s1 == null && s2 == null) {
			return true;
		}

		// if s1 is not null, compare it with s2
		if (s1 != null) {
			return s1.equals(s2);
			// if s1 is null but s2 is not null, return not equal
		} else {
			return false;
		}
	}
	
	/**
	 * equal method is used to compare two integers
	 */
	private static boolean equal(int i1, int i2)
	{
		return (i1 == i2);
	}
	private static boolean equal(boolean i1, boolean i2)
	{
		return (i1 == i2);
	}

	/**
	 * equalArray method is used to compare string arrays
	 */
	private static boolean equalArray(String[] s1, String[] s2) {
		// Two nulls are equal. Otherwise the arrays must have the same length and be pairwise
		// equal in order, so a reordered server list counts as changed.
		return Arrays.equals(s1, s2);
	}

	/**
	 * Returns the propertyFlags_ strings of properties that differ between the two units, in a
	 * fixed order. Both items must be non-null. Their robot type, robot number and density
	 * ordinals must also be non-null, because they are unboxed.
	 */
	public static Vector<String> getChangedProperties(StorageUnitInfo newItem, StorageUnitInfo oldItem) {
		// Compare the properties of the new item with the old item
		Vector<String> changedProperties = new Vector<>();


		// Compare the label
		if (!equalNonArray(newItem.getLabel(), oldItem.getLabel()))
		{
			changedProperties.add(StorageConstants.propertyFlags_[0]);
		}		
	
		if(!equal(newItem.getOnDemand(), oldItem.getOnDemand()))
		{
			changedProperties.add(StorageConstants.propertyFlags_[11]);
		}

		// Compare the media server name	
		if (!equalNonArray(newItem.getMediaServerName(), oldItem.getMediaServerName()))
		{
			changedProperties.add(StorageConstants.propertyFlags_[2]);
		}		

		// Compare the robot type 	
		if (!equal(newItem.getRobotTypeOrdinal().intValue(), oldItem.getRobotTypeOrdinal().intValue()))
		{
			changedProperties.add(StorageConstants.propertyFlags_[3]);
		}		

		// Compare the robot number 	
		if (!equal(newItem.getRobotNumber().intValue(), oldItem.getRobotNumber().intValue()))
		{
			changedProperties.add(StorageConstants.propertyFlags_[4]);
		}			
		
		// Compare the densityTypeOrdinal	
		if (!equal(newItem.getDensityTypeOrdinal().intValue(), oldItem.getDensityTypeOrdinal().intValue()))
		{
			changedProperties.add(StorageConstants.propertyFlags_[5]);
		}		

		// Compare the ndmpAttachHost 	
		if (!equalNonArray(newItem.getNdmpAttachHost(), oldItem.getNdmpAttachHost())) {
			changedProperties.add(StorageConstants.propertyFlags_[9]);
		}

		if (!equalNonArray(newItem.getPathName(), oldItem.getPathName())) {
			changedProperties.add(StorageConstants.propertyFlags_[10]);
		}
		
		// Compare the max number of concurrent write drives.		
		if (!equal(newItem.getMaxConcurrentDrives(), oldItem.getMaxConcurrentDrives())) {
			changedProperties.add(StorageConstants.propertyFlags_[6]);
		}	
		
		// Compare the max number of concurrent jobs.		
		if (!equal(newItem.getMaxConcurrentJobs(), oldItem.getMaxConcurrentJobs())) {
			changedProperties.add(StorageConstants.propertyFlags_[7]);
		}
		
		// Compare the max number of multiplexed data streams written out to
		// a single tape's drive or disk image.
		if (!equal(newItem.getMaxMpx(), oldItem.getMaxMpx())) {
			changedProperties.add(StorageConstants.propertyFlags_[12]);
		}	

		// Compare the max number of fragment size which is used to break up
		//	a client logical backup into CyviRa images distributed across
		//	multiple backup volumes.
		if (!equal(newItem.getMaxFragmentSize(), oldItem.getMaxFragmentSize())) {
			changedProperties.add(StorageConstants.propertyFlags_[13]);
		}

		// The flags option is added on every call, whether or not anything changed, so the
		// returned list is never empty.
		changedProperties.add(StorageConstants.propertyFlags_[15]);
		
		// Compare the disktype	
		if (!equal(newItem.getSUDiskType(), oldItem.getSUDiskType())) {
			changedProperties.add(StorageConstants.propertyFlags_[16]);
		}
		
		// Compare the high water mark
		if (!equal(newItem.getHighWaterMark(), oldItem.getHighWaterMark())) {
			changedProperties.add(StorageConstants.propertyFlags_[18]);
		}
		
				// Compare the low water mark		
		if (!equal(newItem.getLowWaterMark(), oldItem.getLowWaterMark())) {
			changedProperties.add(StorageConstants.propertyFlags_[19]);
		}
		
				// Compare the ok on root flag		
		if (!equal(newItem.isOkOnRoot(), oldItem.isOkOnRoot())) {
			changedProperties.add(StorageConstants.propertyFlags_[20]);
		}

		if (!equal(newItem.isBlockSharing(), oldItem.isBlockSharing())) {
			changedProperties.add(StorageConstants.propertyFlags_[24]);
		}

		// Compare the disk group name			
		if (!equalNonArray(newItem.getDiskGroupName(), oldItem.getDiskGroupName())) {
			changedProperties.add(StorageConstants.propertyFlags_[26]);
		}

		// Compare the media server list			
		if (!equalArray(newItem.getMediaServerList(), oldItem.getMediaServerList())) {
			changedProperties.add(StorageConstants.propertyFlags_[27]);
		}
				
		return changedProperties;
	}
}
