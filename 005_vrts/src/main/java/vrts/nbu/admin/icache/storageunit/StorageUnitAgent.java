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
 * This is a class part of the Infrastructure Caching package.
 * <CODE>StorageUnitAgent</CODE> is the class that has the direct control
 * over the
 * Master Server from where it obtains the list of all storage units.
 */

public final class StorageUnitAgent
                        extends Agent
                        implements LocalizedConstants,
                                   StorageUnitConstants,
                                   NBUConstants,
                                   IStorageUnitAgent {

    /**
     * Command flag to disable data transfer using another host
     */
    public static final String NO_DEV_Host = " -nodevhost";

    // command line flags, indexed by the changed property
    static {
        // These slots are set only once StorageUnitAgent loads; until then every slot is null.
        // Slots 6 and 7 both map to " -cj ", and indices 1, 8, 14, 21-23, 25 and 28-31 stay null.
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

    /*
     * Constructor for <CODE>StorageUnitAgent</CODE>.
     *
     * @param subject The subject used for authentication purposes.
     * @param serverName The name of the master server this dha is talking to
     */
    public StorageUnitAgent(Subject subject, String serverName) {
        super(subject, serverName);
        // Prefix for debug output from this agent.
        debugHeader_ = "ICACHE.StorageUnitAgent-> ";
    }

    /*
     * Retrieve the list of data from server.
     *
     * @param refresh true: Retrieved from server.
     *                      return the newest list from server.
     *                false: Retrieved from server and cache.
     *                      The newest data will be retrieved from cache,
     *                      if it exists and no change.
     *                      Else, Retrieved from server.
     * @param dataTypeID indicate retrieved type for once time.
     * @return <code>ServerPacket</code> from server.
     * @exception PortalException This exception will be thrown when
     *                            the argument of method is invalid.
     * @see ServerPacket
     */
    public ServerPacket getList(boolean refresh, int dataTypeID)
            throws PortalException {
        // Level 8 controls whether stack traces are printed below.
        boolean doDebug = Debug.doDebug(8);
        String h = "";
        // retrieve values from cache.
        ServerPacket packet = ICache.getCachedData(dataTypeID, serverName_);
        // The cache is used only when refresh is false. A cache miss, or refresh true, always
        // queries the server.
        if (packet != null && refresh == false) {
            return packet;
        }

        // Reset so a status from an earlier call does not end up in the PortalException below.
        statusCode_ = 0;
        IStorageUnitData[] suData = null;
        try {
            // getRawSUData serves only UNITS_AND_GROUPS_ID.
            packet = getRawSUData(dataTypeID);
            statusCode_ = packet.getStatusCode();
            // Only a clean reply is parsed and cached. On error the raw packet is returned with
            // its status and messages, and the cache is not written.
            if (statusCode_ == 0 && packet.getException() == null) {
                suData = BpstulistCommandParser.parseListData(dataTypeID,
                                               (String[])packet.getObjects(),
                                               getServerName());
                // fetchStorageUnitDataList casts getObjects() to IStorageUnitData[], so this
                // packet must carry the parsed array.
                packet = new ServerPacket(0, null, messages_, suData);
                // insert values and key to cache.
                ICache.updateCache(dataTypeID, serverName_, packet);
            }
        } catch (PortalException portalException) {
            // Rethrown unchanged so its own status and message are not replaced by the generic
            // wrapping below.
            throw portalException;
        } catch (Exception exc) {
            if (doDebug) {
                debugPrint(h + "exception thrown: ");
                exc.printStackTrace(Debug.out);
            }
            // Carries the last status seen, which is 0 if no reply status was read before the
            // failure.
            throw new PortalException(statusCode_, exc.getLocalizedMessage());
        }
        return packet;
    }

    /*
     * Retrieved the list data of storage unit or group from server.
     *
     * @param refresh true: Retrieved from server.
     *                      return the newest list from server.
     *                false: Retrieved from server and cache.
     *                      The newest data will be retrieved from cache,
     *                      if it exists and no change.
     *                      Else, Retrieved from server.
     * @return <code>IStorageUnitData[]</code> retrieved from server.
     * @exception PortalException This exception will be thrown when
     *                            the argument of method is invalid.
     * @see ServerPacket
     */
    @Override
    public IStorageUnitData[] fetchStorageUnitDataList(boolean refresh)
            throws PortalException {
        // On a server error getList returns the unparsed packet, which was built with no objects.
        return ((IStorageUnitData[])(getList(refresh, StorageConstants.UNITS_AND_GROUPS_ID).
                                                                  getObjects()));
    }

    /*
     * This method will retrive storage unit list from server.
     *
     * @param refresh Boolean
     *                <CODE>true</CODE> indicate get storage unit list directly
     *                                  from server.
     *                <CODE>false</CODE> indicate get storage unit list
     *                                   first from cache, insdex of from server.
     * @return <CODE>StorageUnitInfo[]</CODE> the list of storage unit from
     *                                        server.
     * @exception PortalException This exception will be thrown when
     *                            the argument of method is invalid.
     * @see ServerPacket
     * @see StorageUnitInfo
     */
    public IStorageUnitData[] getStorageUnitList(boolean refresh)
            throws PortalException {
        // Units and groups arrive in one combined list and share one cache entry. Units are picked
        // out by type below.
        ServerPacket packet = getList(refresh, StorageConstants.UNITS_AND_GROUPS_ID);
        StorageUnitInfo[] suData = null;
        ArrayList<StorageUnitInfo> suVector = new ArrayList<StorageUnitInfo>();

        // An error status throws here. fetchStorageUnitGroupsList does no such check.
        if (packet.getStatusCode() == 0) {
            // parse to Storage Unit Data
            if (packet.getObjects() != null) {
                for (int i = 0; i < packet.getObjects().length; i++) {
                    if (packet.getObjects()[i] instanceof
                                                    StorageUnitInfo) {
                        // insertSorted keeps suVector ordered on each insert, so no sort is needed
                        // afterwards.
                        ListSorter.insertSorted(suVector, (StorageUnitInfo)
                                                packet.getObjects()[i],
                                                null);
                    }
                }
                // If no StorageUnitInfo entries are present the result is an empty array. It stays
                // null only when the packet has no objects.
                suData = new StorageUnitInfo[suVector.size()];
                suVector.toArray(suData);
                packet = new ServerPacket(0, null, messages_, suData);
           }
        } else {
            throw new PortalException(packet.getStatusCode(),
                                      packet.getLocalizedNBUErrorMessage());
        }
        return suData;
    }

    /*
     * This method will retrive storage group list from the server.
     *
     * @param refresh Boolean
     *                <CODE>true</CODE> indicate get storage group list from
     *                                  server.
     *                <CODE>false</CODE> indicate get storage group list
     *                                   first from cache, insdex of from server.
     * @return <CODE>StorageUnitGroup[]</CODE> the list of group from server.
     * @exception PortalException This exception will be thrown when
     *                            the argument of method is invalid.
     * @see ServerPacket
     * @see StorageUnitGroup
     */
    @Override
    public StorageUnitGroup[] fetchStorageUnitGroupsList(boolean refresh)
            throws PortalException {
        // This is the same combined fetch and cache entry as for units. Groups are picked out by
        // type.
        ServerPacket packet = getList(refresh, StorageConstants.UNITS_AND_GROUPS_ID);
        StorageUnitGroup[] suData = null;

        // parse to Storage Unit Data
        if (packet.getObjects() != null) {
            ArrayList<StorageUnitGroup> suVector = new ArrayList<StorageUnitGroup>();
            for (int i = 0; i < packet.getObjects().length; i++) {
                if (packet.getObjects()[i] instanceof
                                                StorageUnitGroup) {
                    ListSorter.insertSorted(suVector, (StorageUnitGroup)
                                            packet.getObjects()[i],
                                            null);
                }
            }
            suData = new StorageUnitGroup[suVector.size()];
            suVector.toArray(suData);
        }
        return suData;
    }


    /*
     * Construct a commandLine and run the command on the master host to create
     * a storage unit.  To create a group the user creates a storage unit with
     * label 'StorageUnitGroup:GroupName' and one server host in the list of
     * servers.
     *
     * @param suInfo Object containing info about a storage unit.
     * @return int the status code of result of creating storage unit
     * @exception PortalException This exception will be thrown when
     *                            the creation failed
     * @see ServerPacket
     * @see StorageUnitInfo
     */
    @Override
    public int createStorageUnit(StorageUnitInfo suInfo)
            throws PortalException{
        // get command executed by add storage unit
        String command = getStorageUnitCommand(null, suInfo, false);

         ServerPacket packet = null;
         // With replace false and no changed properties, the builder produces an add command.
         packet = sendToServer(StorageConstants.UNITS_AND_GROUPS_ID, command);
         // check out the success of creating storage unit
         if (packet != null && packet.getException() == null
                 && packet.getStatusCode() == 0) {
             // This path always returns 0. A non-zero status or a recorded exception throws
             // instead.
             return packet.getStatusCode();
         } else {
             if (packet == null) {
                 packet = new ServerPacket(statusCode_, exception_, messages_, null);
             }
             throw new
                    PortalException(packet.getStatusCode(),
                     packet.getLocalizedNBUErrorMessage());
         }
    }

    /*
     * Construct a commandLine and run to do manually relocation.
     *
     * @param suInfo Object containing info about a storage unit.
     * @exception PortalException This exception will be thrown when
     *                            the relocation failed
     * @see ServerPacket
     * @see StorageUnitInfo
     */
    @Override
    public void doManualRelocationToFinalDestination(StorageUnitInfo suInfo) throws PortalException {
        String command = BpBackupCommandBuilder.buildManulaRelocationCommand(suInfo);

        ServerPacket packet = null;
        packet = sendToServer(StorageConstants.UNITS_AND_GROUPS_ID, command);
        // Failure is judged by the status code alone, and the raw server messages become the
        // exception text.
        if (packet == null || packet.getStatusCode() != 0) {
            if (packet == null) {
                packet = new ServerPacket(statusCode_, exception_, messages_, null);
            }
            throw new
                   PortalException(packet.getStatusCode(), packet.getMessages());
        }
    }

    /*
     * Check all allow remote clients on the specified machine.
     *
     * @param serverName The name of the server to set allow remote hosts
     * @return ServerPacket the result of the command
     */
    public ServerPacket checkAllowRemoteClient(String serverName) {
        // Runs bprdreq for the given host. The String overload swallows send exceptions, so this
        // can return null.
        return sendToServer(StorageConstants.UNITS_AND_GROUPS_ID,
                            checkAllowRemoteClientsCommand(serverName));
    }

    /*
     * Construct a command line and run the command on the master host to update
     * a storage unit.  To update a group the user updates a storage unit with
     * label 'StorageUnitGroup:GroupName' and one server host in the list of
     * servers.
     *
     * @param changedProperties The properties that changed.
     * @param suInfo Object containing info about a storage unit.
     * @return Update result according to the changedProperties
     * @exception PortalException This exception will be thrown when
     *                            the update failed
     * @see ServerPacket
     * @see StorageUnitInfo
     */
    @Override
    public int updateStorageUnit(Vector changedProperties,
            StorageUnitInfo suInfo) throws PortalException {
        // This overload sends a bpsturep command built from the changed flags. The other overload
        // sends a bpstuadd command in replace mode. Only the parameter order tells them apart.
        ServerPacket packet = null;
        //send command cmd to the server
        packet = sendToServer(StorageConstants.UNITS_AND_GROUPS_ID,
                              BPStuRepCommandBuilder.buildBpstuRepCommand(changedProperties, suInfo));

        //check out the update result
        int status = 0;
        if (packet != null && packet.getStatusCode() == 0
                && packet.getException() == null) {
            // Always 0 here, since any other status throws.
            status = packet.getStatusCode();
        } else {
            if (packet == null) {
                packet = new ServerPacket(statusCode_, exception_, messages_, null);
            }
            throw new PortalException(packet.getStatusCode(),
                    packet.getMessages());
        }
        return status;
    }

    /*
     * Construct a command line and run the command on the master host to update
     * a storage unit.  To update a group the user updates a storage unit with
     * label 'StorageUnitGroup:GroupName' and one server host in the list of
     * servers.
     *
     * @param suInfo Object containing info about a storage unit.
     * @param changedProperties The properties that changed.
     * @return Update result according to the changedProperties
     * @exception PortalException This exception will be thrown when
     *                            the update failed
     * @see ServerPacket
     * @see StorageUnitInfo
     */
    @Override
    public int updateStorageUnit(StorageUnitInfo suInfo, Vector changedProperties)
            throws PortalException {
        // Prints to standard output, not to the debug stream.
        System.out.println(changedProperties);

        // changeStorageUnitCommand returns a one-element array, so this binds directly to the
        // array overload, not the String one.
        ServerPacket packet = null;
        //send command cmd to the server
        packet = sendToServer(StorageConstants.UNITS_AND_GROUPS_ID,
                              changeStorageUnitCommand(changedProperties, suInfo));

        //check out the update result
        int status = 0;
        if (packet != null && packet.getStatusCode() == 0
                && packet.getException() == null) {
            // Always 0 here, since any other status throws.
            status = packet.getStatusCode();
        } else {
            throw new PortalException(packet.getStatusCode(),
                    packet.getMessages());
        }
        return status;
    }


    /*
     * Run a command on the master host to delete a storage unit or list of
     * storage units/groups.
     *
     * @param suInfos list of storage units to delete from the master host
     * @exception PortalException This exception will be thrown when
     *                            the deletion failed
     * @see ServerPacket
     * @see StorageUnitInfo
     */
    @Override
    public int deleteStorageUnitList(StorageUnitInfo[] suInfos)
            throws PortalException {
        // All units go into one bpstudel command, so a non-zero status fails the whole batch.
        ServerPacket packet = null;
        //send command cmd to servers
        packet = sendToServer(StorageConstants.UNITS_AND_GROUPS_ID,
                              BPStuDelCommandBuilder.buildBpstudelCommand(suInfos));

        //check the result
        if (packet != null && packet.getStatusCode() == 0
                && packet.getException() == null) {
            return packet.getStatusCode();
        } else {
            throw new PortalException(packet.getStatusCode(),
                    packet.getMessages());
        }
    }

    /** Return and optionally recreate the MasterServerInfo for this portal
     * @param recreate whether to recreate the <CODE>MasterServerInfo</CODE>
     * @return The MasterServerInfo for this DHA.
     * @see MasterServerInfo
     */
    @Override
    public MasterServerInfo getMasterServerInfo(boolean recreate) {
        // recreate is passed to both base calls. The second result is returned as is.
        MasterServerInfo mInfo = super.getMasterServerInfo(recreate);
        // no info available: create the master server agent and ask again
        if (mInfo == null){
	     createMasterServerAgent();
        }
	 return super.getMasterServerInfo(recreate);
    }

    /** Reconnects to the server.
     */
    @Override
    public synchronized void reconnect() {
        // Overridden only to make reconnect synchronized on this agent.
        super.reconnect();
    }

    /**
     * Println error message on server console.
     * @param s <code>String</code> error message.
     */
    @Override
    protected void errorPrint(String s) {
        debugPrint(-1, s);
    }

    /**
     * Sends a retrieving request to the <code>Media Manager</code> in serverdha.
     * @param dataTypeID  indicate retrieved type for once time.
     * @exception ServerException This exception will be thrown when
     *                            the request to the server failed.
     * @return <code>ServerPacket</code> retrieved from server.
     * @see ServerPacket
     * @see ServerRequest
     */
    private ServerPacket getRawSUData(int dataTypeID) throws ServerException {
        Object[] objects = null;
        ServerRequestPacket srPacket = null;
        ServerPacket serverPacket = null;
        ServerRequest serverRequest = null;

         if (dataTypeID == StorageConstants.UNITS_AND_GROUPS_ID) {
            // The request object is taken from a pool and must be pushed back after use. This is
            // done on both the null and non-null reply paths.
            serverRequest = getServerRequest();
            srPacket = serverRequest.getStUnitAndGroupList(
                            serverName_);

            if ( srPacket == null ) {
                errorPrint("getRawSUData(): " +
                           "ERROR - Null packet");
                // Status -1 marks that no reply came back; the packet has no messages or objects.
                serverPacket = new ServerPacket(-1, null, null, null);
            } else {
                statusCode_ = srPacket.statusCode;
                // Cleared so messages from an earlier call do not carry into this packet.
                messages_ = null;

                if (srPacket.statusCode != 0) {
                    // On error only the server's message is kept. The data is not read, so objects
                    // stay null.
                    messages_ = new String[]{srPacket.errorMessage};
                } else {
                    objects = srPacket.dataFromServer;
                }

                serverPacket = new ServerPacket(statusCode_, null, messages_, objects);
            }
            pushServerRequest(serverRequest);
            return serverPacket;
        } else {
            // Any other type id is logged and yields null.
            errorPrint("getRawSUData(): ERROR - " +
                       "invalid dataTypeID");
            return null;
        }
    }

    /*
     * Set allow remote clients on a machine if false
     *
     * @param serverName The name of the server to set allow remote clients
     * @return String the command to add the host to the allow remote client list
     */
    private String checkAllowRemoteClientsCommand(String serverName) {
        StringBuffer command = new StringBuffer("");
        // The executable path is quoted so it stays one argument even if it contains spaces.
        // getNbAdminCmdPath must end with a separator, because bprdreq is appended directly.
        command.append("\"").append(getNbAdminCmdPath()).append("bprdreq\"");
        command.append(" -allow_remote_clients ");
        command.append(quoteArgument(serverName));
        return (command.toString());
    }

    /**
     * Wraps a single command line argument in double quotes so that it is
     * passed to the command as one argument.
     *
     * @param value the argument value
     * @return the quoted argument, or null if value is null
     */
    private static String quoteArgument(String value) {
        if (value == null) {
            return null;
        }
        // Embedded double quotes are removed, not escaped, so the value cannot end the quoting
        // early. For example, ab"c becomes "abc".
        return "\"" + value.replace("\"", "") + "\"";
    }

    /**
     * Return a String of the command to add or update a storage unit.
     *
     * @param changedProperties The properties that changed.
     * @param suInfo Object containing info about a storage unit.
     * @param replace true to update an existing storage unit
     * @return String the command to add or update a storage unit
     * @see StorageUnitInfo
     */
    private String getStorageUnitCommand(Vector changedProperties,
                                         StorageUnitInfo suInfo,
                                         boolean replace) {
        // replace chooses between the add form and the update form. changedProperties is null when
        // creating.
        return BPStuAddCommandBuilder.buildBpstuaddCommand(changedProperties, suInfo, replace);
    }

    /**
     * This method returns the command to change the parameters of
     * a storage unit.
     *
     * @param changedProperties The properties that changed.
     * @param suInfo Object containing info about a storage unit.
     * @return String[] The array of Strings to change the parameters
     *         of a storage unit
     */
    private String[] changeStorageUnitCommand(Vector changedProperties,
                                              StorageUnitInfo suInfo) {
        //execute the command
        String[] commands = new String[1];
        // true: update the existing unit in place.
        commands[0] = getStorageUnitCommand(changedProperties, suInfo, true);
        return commands;
    }

    /**
     * This method fires the specified agent to comunicate with servers,
     * send the specified command to server, wait for server to execute
     * and return the result.
     *
     * @param cmdline Command to send to server for execution.
     * @return ServerPacket the result of the command, or null on failure.
     */
    public ServerPacket sendToServer(int suDataTypeID, String cmdline) {
        // execute the command
        ServerPacket packet = null;
        try {
            // A single command means processOutput is false in the array overload. Any exception
            // is discarded and null is returned, which is why callers test for a null packet.
            packet = sendToServer(suDataTypeID, new String[]{cmdline});
        } catch (Exception e) {
        }
        return packet;
    }

    public ServerPacket isLocalHost(String hostname) {
        ServerRequestPacket srp = null;
        ServerPacket packet = null;
        // This is a fixed UNIX path, unlike bprdreq, which uses getNbAdminCmdPath.
        String cmdlines = "/usr/openv/cyvira/bin/bpclntcmd -is_local_host ";
        // hostname must not be null. quoteArgument returns null for it, and String.concat(null)
        // throws NullPointerException.
        cmdlines = cmdlines.concat(quoteArgument(hostname));

        srp = sendToServer(cmdlines, false);

        if (srp == null) {
            statusCode_ = -1;
            errorPrint("sendToServer(): " +
                       "ERROR - Null packet; cmdlines[0] = " + cmdlines);
        } else if (exception_ != null) {
            statusCode_ = -1;
            messages_ = null;
        } else {
            statusCode_ = srp.statusCode;
            if (statusCode_ == 0) {
                // On success the command's output lines are returned as the packet's messages.
                messages_ = srp.dataFromServer;
            } else {
                messages_ = new String[]{srp.errorMessage};
            }

        }
        // The result is carried in status and messages; objects are always null.
        packet = new ServerPacket(statusCode_, exception_, messages_, null);

        return packet;
    }


    /**
     * This method fires the specified agent to comunicate with servers,
     * send the specified commands to server, wait for server to execute
     * and return the result.
     *
     * @param cmdlines Commands to send to server for execution.
     * @return ServerPacket the result of the commands.
     */
    private ServerPacket sendToServer(int suDataTypeID, String[] cmdlines) {

        ServerRequestPacket srp = null;
        ServerPacket packet = null;
        // Output is processed only for batches of more than one command.
        boolean processOutput = (cmdlines.length > 1) ? true : false;
        //send to server
        srp = sendToServer(cmdlines, processOutput);

        if (srp == null) {
            statusCode_ = -1;
            errorPrint("sendToServer(): " +
                       "ERROR - Null packet; cmdlines[0] = " + cmdlines[0]);
        } else if (exception_ != null) {
            statusCode_ = -1;
            messages_ = null;
        } else {
            statusCode_ = srp.statusCode;
            if (statusCode_ == 0) {
                messages_ = srp.dataFromServer;
            } else {
                // For a batch, the commands' output is preferred as error text when present. A
                // single command reports only the server's error message.
                if (cmdlines.length > 1) {
                    if (srp.dataFromServer != null) {
                        messages_ = srp.dataFromServer;
                    } else {
                        messages_ = new String[]{srp.errorMessage};
                    }
                } else {
                    messages_ = new String[]{srp.errorMessage};
                }
            }

        }
        // Objects are always null; callers read the status, exception and messages.
        packet = new ServerPacket(statusCode_, exception_, messages_, null);

        return packet;
    }

    /**
     * Returns true if both objects are null or have same value,
     * false otherwise.
     *
     * @param s1 Object to compare
     * @param s2 Second Object to compare
     * @return boolean The results of the comparison: true or false
     */
    private static boolean equalNonArray(Object s1, Object s2) {
        // Both null gives true. Only one null gives false, for example ("a", null) and (null,
        // "a"). Otherwise equals() of s1 decides.
        if (s1 == null && s2 == null) {
            return true;
        } else if (s1 != null) {
            return s1.equals(s2);
        }
        return false;
    }

    /**
     * This method returns true if both int values are equal,
     * false otherwise.
     *
     * @param i1 int value to compare
     * @param i2 int value to compare
     * @return boolean The results of the comparison: true or false
     */
    private static boolean equal(int i1, int i2) {
        return i1 == i2;
    }

    /**
     * This method returns true if both boolean values are equal,
     * false otherwise.
     *
     * @param b1 boolean value to compare
     * @param b2 boolean value to compare
     * @return boolean The results of the comparison: true or false
     */
    private static boolean equal(boolean b1, boolean b2) {
        return b1 == b2;
    }

    /**
     * This method returns true if arrays are equal,
     * false otherwise.
     *
     * @param b1 String[] value to compare
     * @param b2 String[] value to compare
     * @return boolean The results of the comparison: true or false
     */
    private static boolean equalArray(String[] b1, String[] b2) {
        // Element-wise and order-sensitive; a null array equals only another null array.
        return Arrays.equals(b1, b2);
    }

    /**
     * This method searches through the properties passed in and
     * returns a vector of the property flags that have changed.
     *
     * @param newItem The new item to compare to the old to find
     *                which properties's have changed.
     * @param oldItem The old item to be compared to the new item passed in
     *
     * @return Vector of changed properties.
     */
    public static Vector<String> getChangedProperties(StorageUnitInfo newItem, StorageUnitInfo oldItem) {
        // Both items must be non-null. The robot type, robot number and density getters must not
        // return null, because they are unboxed. Flags are added in the order of the checks below.
        Vector<String> changedProperties = new Vector<String>();
        if (!equalNonArray(newItem.getLabel(), oldItem.getLabel())) {
            changedProperties.add(StorageConstants.propertyFlags_[0]);
        }
        if (!equal(newItem.getOnDemand(), oldItem.getOnDemand())) {
            changedProperties.add(StorageConstants.propertyFlags_[11]);
        }
        if (!equalNonArray(newItem.getMediaServerName(), oldItem.getMediaServerName())) {
            changedProperties.add(StorageConstants.propertyFlags_[2]);
        }

        if (!equal(newItem.getRobotTypeOrdinal().intValue(), oldItem.getRobotTypeOrdinal().intValue())) {
            changedProperties.add(StorageConstants.propertyFlags_[3]);
        }
        if (!equal(newItem.getRobotNumber().intValue(), oldItem.getRobotNumber().intValue())) {
            changedProperties.add(StorageConstants.propertyFlags_[4]);
        }
        if (!equal(newItem.getDensityTypeOrdinal().intValue(), oldItem.getDensityTypeOrdinal().intValue())) {
            changedProperties.add(StorageConstants.propertyFlags_[5]);
        }
        if (!equalNonArray(newItem.getNdmpAttachHost(), oldItem.getNdmpAttachHost())) {
            changedProperties.add(StorageConstants.propertyFlags_[9]);
        }
        if (!equalNonArray(newItem.getPathName(), oldItem.getPathName())) {
            changedProperties.add(StorageConstants.propertyFlags_[10]);
        }
        /* The property "Maximum concurrent drives" */
        if (!equal(newItem.getMaxConcurrentDrives(),  oldItem.getMaxConcurrentDrives())) {
            // Drives and jobs both map to " -cj ", so if both changed the flag appears twice.
            changedProperties.add(StorageConstants.propertyFlags_[6]);
        }
        if (!equal(newItem.getMaxConcurrentJobs(),  oldItem.getMaxConcurrentJobs())) {
            changedProperties.add(StorageConstants.propertyFlags_[7]);
        }
        if (!equal(newItem.getMaxMpx(),  oldItem.getMaxMpx())) {
            changedProperties.add(StorageConstants.propertyFlags_[12]);
        }
        if (!equal(newItem.getMaxFragmentSize(),  oldItem.getMaxFragmentSize())) {
            changedProperties.add(StorageConstants.propertyFlags_[13]);
        }
        // -flags is added on every call, whether or not anything changed.
        changedProperties.add(StorageConstants.propertyFlags_[15]);

        if (!equal(newItem.getSUDiskType(), oldItem.getSUDiskType())) {
            changedProperties.add(StorageConstants.propertyFlags_[16]);
        }
        if (!equal(newItem.getHighWaterMark(),   oldItem.getHighWaterMark())) {
           changedProperties.add(StorageConstants.propertyFlags_[18]);
        }
        if (!equal(newItem.getLowWaterMark(),   oldItem.getLowWaterMark())) {
           changedProperties.add(StorageConstants.propertyFlags_[19]);
        }
        if (!equal(newItem.isOkOnRoot(),  oldItem.isOkOnRoot())) {
            changedProperties.add(StorageConstants.propertyFlags_[20]);
        }
        if (!equal(newItem.isBlockSharing(), oldItem.isBlockSharing())) {
            changedProperties.add(StorageConstants.propertyFlags_[24]);
        }
        if (!equalNonArray(newItem.getDiskGroupName(), oldItem.getDiskGroupName())) {
            changedProperties.add(StorageConstants.propertyFlags_[26]);
        }

        // The comparison is order-sensitive, so the same hosts in a different order count as a
        // change.
        if (!equalArray(newItem.getMediaServerList(), oldItem.getMediaServerList())) {
            changedProperties.add(StorageConstants.propertyFlags_[27]);
        }
        return changedProperties;
    }
}
