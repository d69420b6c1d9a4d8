/*
 * Runs media-manager commands on a server for volumes, volume groups, volume pools and labels, and
 * turns the replies into results. Builder classes make the command lines, the inherited
 * sendToServer runs them, and parser classes read query output into volume or media objects. Every
 * public fetchVolumeList overload ends in the private worker, which picks a robot-number,
 * robot-type, time-based or full vmquery. Each call overwrites the inherited statusCode_ and
 * messages_ fields, so they describe only the most recent call. Some change methods throw
 * PortalException when a command fails, while others return the server status inside a
 * VolumeResultsInfo and let the caller check it.
 */
package vrts.nbu.admin.icache.mediadevices;

import java.util.Vector;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.intf.IVolumeAgent;
import vrts.nbu.admin.icache.mediadevices.builder.BplabelCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.builder.BpmedialistCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.builder.VmChangeCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.builder.VmDeleteCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.builder.VmPoolCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.builder.VmQueryCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.dto.RobotType;
import vrts.nbu.admin.icache.mediadevices.dto.VolumePortalInfo;
import vrts.nbu.admin.icache.mediadevices.dto.VolumeResultsInfo;
import vrts.nbu.admin.icache.mediadevices.parser.BpmedialistCommandParser;
import vrts.nbu.admin.icache.mediadevices.parser.VmQueryCommandParser;
import vrts.nbu.admin.icache.misc.dto.MediaInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.nbu.admin.icache.misc.dto.VolumeGroupInfo;
import vrts.nbu.admin.icache.misc.dto.VolumeInfo;
import vrts.nbu.admin.icache.misc.dto.VolumePoolInfo;
import vrts.shared.VMConstants;
import vrts.shared.admin.MediaManagerConstants;
import vrts.shared.admin.RobotTypeProvider;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.VSNValidator;

/** This class is used to get the VolumeAgentList.
 */
public final class VolumeAgent extends Agent implements VMConstants,
 LocalizedConstants, MediaManagerConstants, IVolumeAgent {

	// Time of the last query; a value above 0 selects the time-based vmquery
	private long lastQueryTime_ = 0;

	/**
	 * Built once in the constructor and kept for the agent's lifetime as a public field.
	 */
	public VSNValidator vsnValidator_;
	/**
	 * Record cap passed to the time-based vmquery; starts at 100 and is replaced by
	 * fetchVolumeList(long), so a new cap also applies to every later query.
	 */
	private long timeQueryMaxRecord_ = 100;

	public static final int NBR_MEDIA_LIST_FIELDS = 26;


    /**
     * The server name passed here becomes the volume database host for every overload that takes
     * no host argument.
     */
    public VolumeAgent( final Subject subject, final String serverName) {
    	super( subject, serverName);
    	debugHeader_ = "ICACHE.VolumeAgent-> ";
    	vsnValidator_= new VSNValidator();
    }

	/**
	* returns true if a cache is being used for the list of volumes
	*/
    public boolean isVolumeListCached ( String hostname) {
		// Returns false for any hostname, so callers always see the volume list as uncached.
		return false;
	}


	/**
	 * The cap is stored before the query runs and stays in effect after it.
	 */
	public ServerPacket fetchVolumeList (long maxRec) {
		timeQueryMaxRecord_ = maxRec;
		return fetchVolumeList( serverName_);
	}

	/**
	 * Returns a list of all volumes.  <P>
	 * user must catch the exception if one occurs
	 */
	public ServerPacket fetchVolumeList() {
		return fetchVolumeList( serverName_);
	}

	/**
	 * Returns a list of all volumes on the specified "volume database host".  <P>
	 * user must catch the exception if one occurs
	 */
	public ServerPacket fetchVolumeList(String volDBHost) {
		// Passing both filters as null picks the host-wide branch, which is time-based or full
		// depending on lastQueryTime_.
		return fetchVolumeList ( volDBHost, (Integer)null, (RobotType)null);
	}

    /**
     * Returns a ServerPacket whose volume array is null when the packet is null or the status is
     * nonzero, and never null when the status is 0 or 184.
     */
    private ServerPacket fetchVolumeList(String volDBHost,
                                         Integer robotNumber /* maybe */,
                                         RobotType robotType /* maybe */) {
		boolean doDebug = Debug.doDebug(8);
		boolean timeQueryWorked = true;

		// At most one filter may be given, because the branches below test robotNumber first and
		// would silently ignore robotType.
		if (robotNumber != null && robotType != null) {
			throw new IllegalArgumentException("robotNumber and " +
											   "robotType args are " +
											   "both non-null");
		}

		if (doDebug) {
			this.debugPrint("getVolumeList(): volDBHost = " + volDBHost +
							", robotNumber = " + robotNumber +
							", robotType = " + (robotType == null
                                                ? "null"
                                                : robotType.getDisplayName()));
		}

		ServerPacket serverPacket = null;
		ServerRequestPacket packet=null;
		VolumeInfo[] volumes = null;

		if (robotNumber != null) {
			packet = sendToServerVMQueryRobotNumber(volDBHost, robotNumber);
		} else if (robotType != null) {
			packet = sendToServerVMQueryRobotType(volDBHost,
												  robotType.getCommandIdentifier());
		} else {
			// A positive time selects the time-bounded query, limited to timeQueryMaxRecord_
			// records; otherwise every volume is queried.
			if ( lastQueryTime_ >  0 ) {
				String cmdline = VmQueryCommandBuilder.getVolumeListCommand( volDBHost,
																			 lastQueryTime_,
																			 timeQueryMaxRecord_);
				packet = sendToServer( cmdline);
				// status 184: fall back to querying all volumes
				if ( packet!=null && (packet.statusCode == 184)) {
					// The fallback is recorded so that a successful full query can still be
					// reported as status 184 further down.
					timeQueryWorked = false;
					packet = sendToServerVMQueryAll(volDBHost);
				}
			}
			else {
				timeQueryWorked = false;
				packet = sendToServerVMQueryAll(volDBHost);
			}
		}
		debugPrint("getVolumeList(): DONE executing vmquery command for " + volDBHost);

		// A missing reply sets status -1 and leaves volumes null; messages_ keeps whatever the
		// previous call stored.
		if ( packet == null) {
			this.statusCode_ = -1;

			if ( Debug.doDebug(4)) {
				this.errorPrint( "getVolumeList(): Null packet");
			}
		} else if ( packet.statusCode != 0) {
			// On a server failure the server's output is kept as the messages, and no volumes are
			// parsed.
			this.statusCode_ = packet.statusCode;
			this.messages_ = packet.dataFromServer;
		} else {
			this.statusCode_ = 0;
			this.messages_ = null;
			// lastQueryTime_ is passed to the parser together with the raw output, so parsing
			// depends on which query mode produced it.
			volumes = VmQueryCommandParser.parseVolumeInfo(packet.dataFromServer, lastQueryTime_);

			if ( volumes != null) {
				for (int i=0; i < volumes.length; i++) {
					// Each volume is tagged with the host it was queried from, because the parsed
					// output does not carry the host.
					volumes[i].setMediaManagerHostname( volDBHost);
				}
			} else {
				// An empty array makes a successful query with no volumes distinct from a failed
				// one, where volumes is null.
				volumes = new VolumeInfo[0];
			}
		}

		if ( packet != null) {
			// The raw output is cleared once it has been parsed or copied into messages_.
			packet.dataFromServer=null;
		}
		packet=null;

		// Example: the time query returns 184, the full query then returns 0, and statusCode_
		// becomes 184 alongside a full volume list. The same happens when lastQueryTime_ is 0, so
		// a status of 184 with a non-null array means a complete listing rather than a failure.
		if ( (statusCode_==0) && (!timeQueryWorked)) {
			statusCode_ = 184;
		}

		// Any exception_ inherited from Agent is passed through unchanged next to the status,
		// messages and volumes.
		serverPacket  = new ServerPacket(statusCode_, this.exception_, this.messages_, volumes);
		return serverPacket;
	}


	/**
     * Get the list of volumes on the scalar robot specified.
	 * @param robot scalar robot to obtain volumes for
	 *
     * @return a list of volumes for the specified robot.
	 *
	 * @throws IllegalArgumentException if robot arg is null
	 */
	public ServerPacket fetchVolumeList(RobotInfo robot) {

		if (robot == null) {
			throw new IllegalArgumentException("robot arg is null");
		}

		// The robot's own volume database host is used, not serverName_, and the robot number is
		// the only filter.
		return fetchVolumeList(robot.getVolumeDatabaseHost(),
							   new Integer(robot.getRobotNumber()),
							   (RobotType)null);
	}

    /**
     * Get the list of volumes apparently needed by standalone drives.
	 * @param volDBHost a volume database host to get volumes from
	 * @param nonRoboticType the type of robot to obtain, or null
	 * if a fail-safe value should be selected
	 */
	public ServerPacket fetchStandaloneVolumeList(String volDBHost,
												  RobotType nonRoboticType) {

		// With no type given, the first fail-safe robot type whose ordinal is 0 is used as the
		// non-robotic type.
		if (nonRoboticType == null) {
			RobotType[] rTypes = RobotTypeProvider.getFailSafeDefaultInfo();

			for (int i = 0; i < rTypes.length; ++i) {
				if (rTypes[i].getOrdinal() == 0) {
					nonRoboticType = rTypes[i];
					break;
				}
			}
		}

		if (nonRoboticType == null) {
			this.errorPrint( "getStandaloneVolumeList(): ERROR - couldn't " +
							 "find non-robotic type in fail-safe robot " +
							 "type list");
			// This path returns null rather than a ServerPacket, so callers must check for null
			// before reading a status.
			return null;
		}

		return fetchVolumeList(volDBHost,
							   (Integer) null,
							   nonRoboticType);
	}

	/**
	* @param host
	* @param mediaID
	 * @throws PortalException
	 */
	public String[] rescanBarCodeList(String host, String mediaID) throws PortalException {
		 // The returned output is stored in messages_ only on success; a null reply or a nonzero
		 // status throws instead.
		 StringBuffer cmdline = VmQueryCommandBuilder.buildRescanBarCodesCommand(host, mediaID);
		 ServerRequestPacket p = sendToServer(cmdline.toString());

		 if ( p == null) {
			 this.statusCode_ = -1;

			 if ( Debug.doDebug(4)) {
				 this.errorPrint( "rescanBarCodes(): Null packet");
			 }
			 throw new PortalException(this.statusCode_, "rescanBarCodes(): Null packet");
		 }

		 if ( p.statusCode != 0) {
			debugPrint("VolumePortalImplAgent - rescanBarCodeInfo failed");
			throw new PortalException(p.statusCode, p.dataFromServer);
		}

		messages_ = p.dataFromServer;
		return messages_;
	}

	/**
	 * @param cmdlines
	 * @return String[]
	 * @throws PortalException
	 */
	public String[] addVolumeList(String[] cmdlines) throws PortalException {

		// The whole batch is sent in one request, and the packet carries a single status for it.
		ServerRequestPacket p = sendToServer(cmdlines, true);
		if ( p == null) {
			statusCode_ = -1;
			if ( Debug.doDebug(4)) {
				this.errorPrint( "addVolumes(): ERROR - Null packet");
			}
			throw new PortalException(statusCode_, "ddVolumes(): ERROR - Null packet");
		}

		// A nonzero status from a single command is stored but does not throw; callers must read
		// statusCode_ to learn of a failure.
		statusCode_ = p.statusCode;
		// with more than one command the status code is reset to success

		if ( cmdlines.length > 1) {
			// Example: with three add commands a failed status becomes 0, so errors in a batch
			// show only in the returned messages.
			statusCode_ = 0;
		}

		messages_ = p.dataFromServer;
		return messages_;
	}

	/**
	 * @param cmdlines
	 * @return String[]
	 * @throws IllegalArgumentException, PortalException
	 */
	public String[] moveVolumeList( String cmdlines[]) throws IllegalArgumentException, PortalException {
		// Behaves like addVolumeList: a null reply throws, a batch of more than one command is
		// reported as status 0, and the server output is returned.
		ServerRequestPacket p = sendToServer( cmdlines, true);
		if ( p == null) {
			statusCode_ = -1;
			if ( Debug.doDebug(4)) {
				this.errorPrint( "addVolume(): Null packet");
			}

			throw new PortalException(statusCode_, "addVolume(): Null packet");
		}
		statusCode_ = p.statusCode;

		// with more than one command the status code is reset to success
		if ( cmdlines.length > 1) {
			statusCode_ = 0;
		}
		messages_ = p.dataFromServer;
		return messages_;
	}

	/**
	 *
	 * @param changeVolumeInfo
	 * @return
	 * @throws PortalException
	 */
	public String[] updateVolumeList(VolumePortalInfo changeVolumeInfo) throws PortalException {

		// A null command array means none of the requested changes apply. Nothing is sent in that
		// case, and the returned messages_ is whatever the previous call left.
		String[] cmdlines = VmChangeCommandBuilder.buildChangeVolumeCommand(changeVolumeInfo, serverName_);
		if (cmdlines == null) {
			this.debugPrint("execute(): null cmdline[]; apparently none of the changes" +
			 " applied to the volumes...perhaps the change only applied to cleaning tapes and none of the volumes" +
			 " were cleaning tapes.  ");
		 } else {
			 ServerRequestPacket p = sendToServer(cmdlines, true);

			 // Throws on a null reply or a nonzero status, so messages_ is only updated after the
			 // change succeeds.
			 doSanityCheck(p, "changeVolume(): Null packet",
						   "VolumeAgent - could not change volumes");
			 messages_ = p.dataFromServer;
		 }
		return messages_;
	}

	/**
	 *
	 * @param changeVolumeGroupInfo
	 * @return
	 * @throws PortalException
	 */
	public String[] updateVolumeGroup(VolumePortalInfo changeVolumeGroupInfo) throws PortalException  {

		String[] cmdlines = VmChangeCommandBuilder.changeVolumeGroupCommand(
		changeVolumeGroupInfo, serverName_);
		// All group-change commands go out in one request, and doSanityCheck turns any failure
		// into a PortalException.
		ServerRequestPacket p = sendToServer(cmdlines, true);

		doSanityCheck(p, "changeVolume(): Null packet",
					  "VolumeAgent - could not change volume group");

		messages_ = p.dataFromServer;
		return messages_;
	}

	/**
	 *
	 * @param commandType
	 * @param poolInfo
	 * @return
	 * @throws PortalException
	 */
	public String[] updateVolumePool(String commandType, VolumePortalInfo poolInfo) throws PortalException {
		String[] cmdlines = VmPoolCommandBuilder.createVolumePoolCommand( commandType, poolInfo, serverName_);
		// Only the first pool command is sent here; the second and third run only if this one
		// returns status 0.
		ServerRequestPacket p = sendToServer(cmdlines[0], true);

		if ( p == null) {
			statusCode_ = -1;
			if ( Debug.doDebug(4)) {
				errorPrint( "volumePool(): Null packet");
			}
			throw new PortalException(statusCode_, "volumePool(): Null packet");
		} else {
			statusCode_ = p.statusCode;
			messages_ = p.dataFromServer;
			if ( statusCode_ == 0) {
				if ( cmdlines.length > 1 ) {
					// A second command runs only after the first succeeded. Its failure throws,
					// and the first command's effect stays in place.
					p = sendToServer(cmdlines[1], true);
					doSanityCheck(p, "volumePool(): Null packet",
					  "VolumeAgent - could not change volume group");
					messages_ = p.dataFromServer;
				}
				// The third command is tested separately from the second, so it also runs only
				// when cmdlines holds at least three entries.
				if ( cmdlines.length > 2 ) {
					p = sendToServer(cmdlines[2], true);
					doSanityCheck(p, "volumePool(): Null packet",
					  "VolumeAgent - could not change volume group");
					messages_ = p.dataFromServer;
				}
			} else {
				// A failed first command throws with its status and server output, and no later
				// command is sent.
				throw new PortalException(statusCode_, messages_);
			}
		}
		return messages_;
	}

	/**
	 * a sanity checker
	 * @param p
	 * @param errorMsgOnNullResp
	 * @param debugMsg
	 * @throws PortalException
	 */
	private void doSanityCheck( ServerRequestPacket p, String errorMsgOnNullResp, String debugMsg) throws PortalException {
		// A null reply sets statusCode_ to -1; a nonzero status throws without updating
		// statusCode_, which keeps its earlier value.
		if ( p == null) {
			statusCode_ = -1;
			if ( Debug.doDebug(4)) {
				errorPrint( "volumePool(): Null packet");
			}
			throw new PortalException(statusCode_, errorMsgOnNullResp);
		}
		if ( p.statusCode != 0) {
			debugPrint(debugMsg);
			throw new PortalException(p.statusCode, p.dataFromServer);
		}
	}

	/**
	 * Performs the deletion of the volumes as specified by the volume
	 * parameters passed in.
	 * @param volumeList
	 * @throws PortalException
	 */
	public VolumeResultsInfo deleteVolumeList(VolumeInfo[] volumeList)  throws PortalException {
		return deleteVolumeList(serverName_, volumeList);
	}

	/**
	 * Performs the deletion of the volumes as specified by the volume
	 * parameters passed in.
	 * @param volDBHost The server name of the volume database host that owns the media.
	 * @param volumeList
	 * @return VolumeResultsInfo
	 * @throws PortalException
	 */
	public VolumeResultsInfo deleteVolumeList(String volDBHost,
											  VolumeInfo[] volumeList)
		throws PortalException {

		// Deletes on the given host rather than serverName_; the batch goes out in one request.
		String [] cmdlines = VmDeleteCommandBuilder.buildDeleteVolumeCommand( volDBHost,
																	volumeList);

		ServerRequestPacket p = sendToServer( cmdlines, true);

		if ( p == null) {
			statusCode_ = -1;

			if ( Debug.doDebug(4)) {
				errorPrint( "deleteVolumes(): ERROR - Null packet");
			}
			throw new PortalException(statusCode_, "deleteVolumes(): ERROR - Null packet");
		}

		statusCode_ = p.statusCode;
		messages_ = p.dataFromServer;

		// Failures throw, so a VolumeResultsInfo returned from here always carries status 0.
		if (statusCode_ != 0) {
				 throw new PortalException( statusCode_, messages_);
		}

		VolumeResultsInfo volumeResultsInfo = new VolumeResultsInfo( statusCode_, messages_);

		return volumeResultsInfo;
	}

	/**
	 *
	 * @param volumeGroupList
	 * @return
	 * @throws PortalException
	 */
	public VolumeResultsInfo deleteVolumeGroupList(VolumeGroupInfo[] volumeGroupList) throws PortalException {
		// Unlike volume deletion, a nonzero status does not throw here; it is returned inside the
		// result for the caller to check.
		String [] cmdlines = VmDeleteCommandBuilder.buildDeleteVolumeGroupCommand(volumeGroupList, serverName_);

		ServerRequestPacket p = sendToServer(cmdlines, true);

		if ( p == null) {
			statusCode_ = -1;
			if ( Debug.doDebug(4)) {
				errorPrint( "deleteVolumeGroups(): Null packet");
			}
			throw new PortalException(statusCode_, "deleteVolumeGroups(): ERROR - Null packet");
		}

		statusCode_ = p.statusCode;
		messages_ = p.dataFromServer;

		VolumeResultsInfo volumeResultsInfo = new VolumeResultsInfo( statusCode_, messages_);
		return volumeResultsInfo;
	}

	/**
	 *
	 * @param volumePoolList
	 * @return VolumeResultsInfo
	 * @throws PortalException
	 */
	public VolumeResultsInfo deleteVolumePoolList(VolumePoolInfo[] volumePoolList) throws PortalException {
		// Pool deletion also returns the server status in the result instead of throwing on
		// failure.
		String[] cmdlines = VmPoolCommandBuilder.buildDeleteVolumePoolCommand(volumePoolList, serverName_);

		ServerRequestPacket p = sendToServer(cmdlines, true);
		if ( p == null) {
			statusCode_ = -1;
			if ( Debug.doDebug(4)) {
				errorPrint( "deleteVolumePools(): Null packet");
			}
			throw new PortalException(statusCode_, "deleteVolumePoolList(): ERROR - Null packet");
		}

		statusCode_ = p.statusCode;
		messages_ = p.dataFromServer;

		VolumeResultsInfo volumeResultsInfo = new VolumeResultsInfo(statusCode_, messages_);
		return volumeResultsInfo;
	}

	/**
	 * Performs the moving of the volumes in the specified volume group to the volume pool
	 * passed in.
	 * @param cmdline
	 * @return
	 * @throws PortalException
	 */
	public VolumeResultsInfo moveVolumeGroup(String cmdline)	throws PortalException {

		// Sends the caller's own command line unchanged; a nonzero status is returned in the
		// result, not thrown.
		ServerRequestPacket p = sendToServer(cmdline, true);

		if ( p == null) {
			statusCode_ = -1;
			if ( Debug.doDebug(4)) {
				this.errorPrint( "deleteVolume(): Null packet");
			}

			throw new PortalException(statusCode_, "moveVolumeGroup(): ERROR - Null packet");
		}

		statusCode_ = p.statusCode;
		messages_ = p.dataFromServer;

		VolumeResultsInfo volumeResultsInfo = new VolumeResultsInfo( statusCode_, messages_);
		return volumeResultsInfo;
	}

	/**
	 *
	 * @param volumeInfo
	 * @param host
	 * @throws PortalException
	 */
	public void verifyLabel( VolumeInfo[] volumeInfo, String host) throws PortalException {

		// Uses the same label-command builder as relabel and erase, with the last flag true and
		// the other three flags false.
		String[] cmdlines = BplabelCommandBuilder.buildRelabelVolumeCommands(volumeInfo, host, false, false, false, true);

		ServerRequestPacket p = sendToServer(cmdlines, true);

		if ( p == null) {
			statusCode_ = -1;
			if ( Debug.doDebug(4)) {
				errorPrint( "relabelVolumes(): Null packet");
			}
			throw new PortalException(statusCode_, "validateLabel(): ERROR - Null packet");
		}

		// Status is checked before the fields are set, so on failure statusCode_ and messages_
		// keep their previous values.
		if (p.statusCode != 0) {
			 debugPrint("VolumePortalImplAgent - could not validate bplabel command");
			 throw new PortalException(p.statusCode, p.dataFromServer);
		}

		statusCode_ = p.statusCode;
		messages_ = p.dataFromServer;
	}

	/**
	 *
	 * @param volumeInfo
	 * @param host
	 * @param overwrite
	 * @return
	 * @throws PortalException
	 */
	public VolumeResultsInfo relabelVolumeList(VolumeInfo[] volumeInfo, String host, boolean overwrite) throws PortalException {

		// Flags are overwrite, false, false, false; a nonzero status is returned in the result
		// rather than thrown.
		String[] cmdlines = BplabelCommandBuilder.buildRelabelVolumeCommands(volumeInfo, host, overwrite, false, false, false);
		ServerRequestPacket p = sendToServer(cmdlines, true);

		if ( p == null) {
			statusCode_ = -1;
			if ( Debug.doDebug(4)) {
				errorPrint( "relabelVolumes(): Null packet");
			}

			throw new PortalException(statusCode_, "relabelVolumes(): ERROR - Null packet");
		}

		statusCode_ = p.statusCode;
		messages_ = p.dataFromServer;

		VolumeResultsInfo volumeResultsInfo = new VolumeResultsInfo( statusCode_, messages_);
		return volumeResultsInfo;
	}


	/**
	 *
	 * @param volumeInfo
	 * @param host
	 * @param overwrite
	 * @return
	 * @throws PortalException
	 */
	public VolumeResultsInfo quickEraseVolumeList(VolumeInfo[] volumeInfo, String host, boolean overwrite) throws PortalException {

		// Same builder call as relabel, except the first flag after overwrite is true.
		String[] cmdlines = BplabelCommandBuilder.buildRelabelVolumeCommands(volumeInfo, host, overwrite, true, false, false);
		ServerRequestPacket p = sendToServer(cmdlines, true);

		if ( p == null) {
			statusCode_ = -1;
			if ( Debug.doDebug(4)) {
				errorPrint( "quickEraseVolume(): Null packet");
			}
			throw new PortalException(statusCode_, "quickEraseVolumes(): ERROR - Null packet");
		}

		statusCode_ = p.statusCode;
		messages_ = p.dataFromServer;

		VolumeResultsInfo volumeResultsInfo = new VolumeResultsInfo( statusCode_, messages_);
		return volumeResultsInfo;
	}

	/**
	 *
	 * @param volumeInfo
	 * @param host
	 * @param overwrite
	 * @return
	 * @throws PortalException
	 */
	public VolumeResultsInfo longEraseVolumeList(VolumeInfo[] volumeInfo, String host, boolean overwrite) throws PortalException {

		// Differs from the quick-erase call only in its second flag after overwrite, which is true
		// here.
		String[] cmdlines = BplabelCommandBuilder.buildRelabelVolumeCommands(volumeInfo, host, overwrite, true, true, false);
		ServerRequestPacket p = sendToServer(cmdlines, true);


		if ( p == null) {
			statusCode_ = -1;
			if ( Debug.doDebug(4)) {
				errorPrint( "longEraseVolume(): Null packet");
			}
			throw new PortalException(statusCode_, "longEraseVolume(): ERROR - Null packet");
		}

		statusCode_ = p.statusCode;
		messages_ = p.dataFromServer;

		VolumeResultsInfo volumeResultsInfo = new VolumeResultsInfo( statusCode_, messages_);
		return volumeResultsInfo;
	}


	/**
	 *
	 * @param serverName
	 * @return MediaInfo
	 * @throws PortalException
	 */
	public MediaInfo[] fetchAssignedMediaInfo(String serverName) throws PortalException {
		// Borrows a ServerRequest from the shared pool and returns it after the command runs,
		// instead of using sendToServer.
		ServerRequestPool pool = ServerRequestPool.getInstance();
		ServerRequest sr = null;

		ServerRequestPacket srp = null;
		Vector vTemp = new Vector(50);

		try {
			sr = pool.popServerRequest(getSubject());
			srp = sr.execCommand( BpmedialistCommandBuilder.getMediaIdsCmd( serverName), true);
			pool.pushServerRequest( sr);
		} catch ( ServerException se) {
			// A ServerException is rethrown using the status and messages left by earlier calls,
			// since this call has set neither yet.
			throw new PortalException(statusCode_, messages_);
		}

		if (srp == null) {
			statusCode_ = -1;
		} else {
			statusCode_ = srp.statusCode;
			messages_ = srp.dataFromServer;
		}

		if (statusCode_ == 0) {
			// The parser reads the media IDs from the packet and fills vTemp, a temporary vector
			// of starting size 50.
			return BpmedialistCommandParser.parseGetMediaIdsResponse(serverName, srp, vTemp);
		} else {
			throw new PortalException(statusCode_, messages_);
		}
	}


	/**
	 * Builds the add-volume commands for the given volume information and runs them.
	 */
	public String[] formatVolumeList( VolumePortalInfo volumePortalInfo ) throws PortalException {
		// The third argument passed to the add-volume builder is false; the resulting commands run
		// in one batch through addVolumeList.
		String[] cmdlines = VmQueryCommandBuilder.buildAddVolumeCommand( volumePortalInfo, serverName_, false);

		for ( int i = 0; i < cmdlines.length; i++) {
			// Each command line is printed to standard output before it is sent.
			System.out.println("NBSLVolumePortalImplCorba.lines= " + cmdlines[i]);
		}

		String[] messages = addVolumeList(cmdlines);
		return messages;
	}

   }
