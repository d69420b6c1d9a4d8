/*
 * Interprets server replies for a media eject into VolumePortalInfo objects for display. The
 * eject-volume parser checks the library, access ports and volumes before an eject, while the
 * polling parser reads each progress reply. The polling parser shares state across calls through
 * the EjectAgent's saved previous reply. Both delegate numeric volume codes to the two
 * status-string helpers, which return a label and append error messages to the caller's vector.
 * The ejectType value picks the branch: types 1, 3 and 4 parse port and library lines, and type 2
 * reads robot mailslot counts.
 */
package vrts.nbu.admin.icache.mediadevices.parser;

import java.util.StringTokenizer;
import java.util.Vector;

import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.mediadevices.EjectAgent;
import vrts.nbu.admin.icache.mediadevices.dto.VolumePortalInfo;
import vrts.nbu.admin.icache.misc.dto.VolumeInfo;
import vrts.shared.VMConstants;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BaseInfo;

public class VmChangeCommandParser extends AbstractCommandParser implements LocalizedConstants, VMConstants {

	/**
	 * Collects the third token of every trimmed line that starts with MAP_INFO and has more than
	 * three tokens. For example, "MAP_INFO a b c" contributes "b". Lines are trimmed in place
	 * inside the packet array.
	 */
	public static String[] parseACSRobotOutput( ServerRequestPacket serverRequestPacket) {
		String[] data = serverRequestPacket.dataFromServer;
		String[] mapStrings;
		Vector maps = new Vector();
		if(data.length > 0) {
			for(int row=0;row< data.length;row++) {
				data[row] = data[row].trim();
				if(data[row].startsWith("MAP_INFO")) {
					StringTokenizer st = new StringTokenizer(data[row]);

					if(st.countTokens()>3) {
						st.nextToken(); //mapinfo
						st.nextToken();
						maps.add(st.nextToken());
					}
				}
			}
		}
		// An empty reply or one with no matching lines gives a zero-length array, not null.
		mapStrings = new String[maps.size()];
		for(int i=0;i<maps.size();i++) {
			mapStrings[i] = (String)maps.get(i);
		}

		return(mapStrings);

	}

	/**
	 * Reads only the first reply line. With more than seven tokens it skips six and returns the
	 * seventh as the MAP count; otherwise it returns null. A non-numeric token throws
	 * NumberFormatException.
	 */
	public static Integer parseTLDTL8RobotOutput( ServerRequestPacket srp2) {
		Integer numMAPs = null;
		StringTokenizer st = new StringTokenizer(srp2.dataFromServer[0]);
		// skip to number of MAPs
		if(st.countTokens()>7) {
			for(int i = 0; i<6;i++) {
				st.nextToken();
			}
			numMAPs = new Integer(st.nextToken());
		}

		return numMAPs;

	}

	/**
	 * Builds the pre-eject view: volume names, locations, status labels, usable access ports,
	 * error messages and whether eject is allowed. volumes[0] supplies the robot type, so the
	 * array must not be empty.
	 */
	public static VolumePortalInfo parseEjectVolumeCommandOutput( VolumeInfo[] volumes,
																														ServerRequestPacket packet,
																														int ejectType_){
		boolean enableEjectButton = true;

		String[] volumeNames = null;
		String[] locations   = null;
		String[] status      = null;
		String[] caps        = null;
		String   defaultCap  = null;
		Vector   capsVector  = new Vector(5);
		Vector   errorVector_= new Vector(5);

		int      volumesLength_  = volumes.length;
		int      nlines = (packet.dataFromServer == null) ? 0 :
				packet.dataFromServer.length;

		String[]     errors  = null;
		String[]     tokens;

		if( (ejectType_ == 1) || (ejectType_ == 3) || (ejectType_ == 4)) {

			volumeNames  = new String[volumesLength_];
			locations    = new String[volumesLength_];
			status       = new String[volumesLength_];

			// Results are stored at the reply line's own index, so a VOLUME_INFO line at position
			// i fills slot i and needs i to be less than volumes.length. Slots for other line
			// kinds stay null.
			for(int i = 0; i < nlines; i++) {
				String line = (String) packet.dataFromServer[i];
				debugPrint( "Line[" + i + "]: " + line);
				if( SharedUtil.isBlank( line)) {
					continue;
				}
				tokens = BaseInfo.tokenize(line);
				if( tokens[0].equals( "VOLUME_INFO")) {
					volumeNames[i]  = new String(tokens[1]);
					// A six-token line carries the name at index 1, volume code at 3, media
					// manager code at 4 and location at 5. Any other count stores single-space
					// placeholders instead.
					if( tokens.length == 6){
						locations[i]    = new String(tokens[5]);
						status[i]       = getVolumeStatusString( volumeNames[i],
								tokens[3],
								tokens[4],
								errorVector_);
					} else {
						debugPrint( "doAction(): ERROR - wrong number of tokens.");
						locations[i]    = new String( " ");
						status[i]       = new String( " ");
					}
				} else if( (ejectType_ == 1) && tokens[0].equals( "MAP_INFO")) {
					// For type 1, an eight-token MAP_INFO line gives the port id at 2, status at
					// 3, state at 4 and a default flag at 7. A port is usable only with state 7
					// and status 10, and the first usable port flagged "1" becomes the default.
					if( tokens.length == 8) {
						String accessPort = isCartridgeAccessPort( volumes[0].getRobotType()) ? ST_CAP : ST_MAP;

						Integer capState = new Integer( tokens[4]);
						switch( capState.intValue()) {
						case 7:
							Integer capStatus = new Integer( tokens[3]);
							if( capStatus.intValue() == 10) {
								capsVector.add( tokens[2]);
								if( (defaultCap == null) && tokens[7].equals( "1")) {
									defaultCap = tokens[2];
								}
							} else {
								String[] args = {accessPort, tokens[2]};
								errorVector_.add( SharedUtil.format( FMT_Access_Port_is_unavailable, args));
							}
							break;
						default:
							String[] offlineArgs = {accessPort, tokens[2]};
							errorVector_.add( SharedUtil.format( FMT_Access_Port_is_offline_and_unavailable, offlineArgs));
							break;
						}
					}
				}
				else if( (ejectType_ == 1) && tokens[0].equals( "LIBRARY_STATUS")) {
					// Library codes 1 to 4 each add their own message, and any other code except 0
					// is reported as unknown. Every nonzero code disables eject.
					if( tokens.length == 2) {
						if( tokens[1].equals( "1")) {
							errorVector_.add( ST_Library_status_eject_in_progress);
							enableEjectButton = false;
						} else if( tokens[1].equals( "2")) {
							errorVector_.add( ST_Library_status_eject_is_pending);
							enableEjectButton = false;
						} else if( tokens[1].equals( "3")) {
							errorVector_.add( ST_Library_status_enter_in_progress);
							enableEjectButton = false;
						} else if( tokens[1].equals( "4")) {
							errorVector_.add( ST_Library_status_enter_is_pending);
							enableEjectButton = false;
						} else if( !tokens[1].equals( "0")) {
							errorVector_.add( ST_Library_status_unknown_status + tokens[1]);
							enableEjectButton = false;
						}
					}
				} else if( ((ejectType_ == 3) || (ejectType_ == 4)) && tokens[0].equals( "MAP_INFO")) {
					// For types 3 and 4, state and status are checked independently. State 52 only
					// adds an inject-mode message, so a port with status 50 is still listed as
					// usable; state 53 adds nothing.
					if( tokens.length == 8) {
						String accessPort = isCartridgeAccessPort( volumes[0].getRobotType()) ? ST_CAP : ST_MAP;

						Integer capState = new Integer( tokens[4]);
						switch( capState.intValue()) {
						case 52:
							String[] args = {accessPort, tokens[2]};
							errorVector_.add( SharedUtil.format( FMT_Access_Port_is_in_inject_mode, args));
							break;
						case 53:
							break;
						default:
							errorVector_.add( ST_Library_state_unknown_state + tokens[4]);
							break;
						}

						Integer capStatus = new Integer( tokens[3]);
						if( capStatus.intValue() == 50) {
							capsVector.add( tokens[2]);
							if( (defaultCap == null) && tokens[7].equals( "1")) {
								defaultCap = tokens[2];
							}
						} else {
							String[] args = {accessPort, tokens[2]};
							errorVector_.add( SharedUtil.format( FMT_Access_Port_is_unavailable, args));
						}
					}
				} else if( (ejectType_ == 3) || (ejectType_ == 4)) {
					// For types 3 and 4, library status 0 passes, 1 reports a robot open failure
					// and anything else is unknown. Every nonzero value disables eject.
					if( tokens[0].equals( "LIBRARY_STATUS")) {
						Integer libStatus = new Integer( tokens[1]);
						switch( libStatus.intValue()) {
						case 0:
							break;
						case 1:
							errorVector_.add( ST_Robot_open_failure);
							enableEjectButton = false;
							break;
						default:
							errorVector_.add( ST_Library_status_unknown_status + tokens[1]);
							enableEjectButton = false;
							break;
						}
					}
				}
			}
			// When no port was usable, caps stays null, an error names the port kind, and eject is
			// disabled.
			int size = capsVector.size();
			if( size > 0 ){
				caps = new String[size];
				for( int i = 0; i < size; i++){
					caps[i] = (String) capsVector.get( i);
				}
			} else {
				String accessPort = isCartridgeAccessPort( volumes[0].getRobotType()) ? ST_Cartridge_Access_Port : ST_Media_Access_Port;
				errorVector_.add( SharedUtil.format( FMT_There_are_no_available_Access_Ports, accessPort));
				enableEjectButton = false;
			}
		} else if( ejectType_ == 2) {
			// Type 2 reads the mailslot total at token 6 and the empty count at token 7. With 4
			// slots and 1 empty, the "already contains media" warning is added but eject stays
			// enabled; with 4 slots and 0 empty, eject is disabled. Any exception, such as a
			// missing line, short line or bad number, becomes a single initialization error.
			try {
				String line = (String) packet.dataFromServer[0];
				tokens = BaseInfo.tokenize(line);
				if( tokens[0].equals( "ROBOT_INFO")) {
					Integer intg = new Integer(tokens[6]);
					int mailslots = intg.intValue();
					intg = new Integer(tokens[7]);
					int emptyMailslots = intg.intValue();
					if( mailslots == 0) {
						errorVector_.add( ST_Robot_does_not_have_a_media_access_port);
						enableEjectButton = false;
					} else if( mailslots != emptyMailslots) {
						errorVector_.add( ST_Media_access_port_already_contains_media);
						if( emptyMailslots == 0) {
							enableEjectButton = false;
						}
					}
				}
			} catch(Exception e) {
				errorVector_.add( ST_Could_not_initialize_eject);
				enableEjectButton = false;
			}

			// Type 2 takes names and slots straight from the volumes passed in, not from the
			// reply.
			volumeNames  = new String[volumesLength_];
			locations    = new String[volumesLength_];
			for(int i = 0; i < volumesLength_; i++) {
				volumeNames[i] = volumes[i].getMediaID();
				locations[i]   = volumes[i].getRobotSlot();
			}
		}

		// errors stays null when no message was collected.
		int size = errorVector_.size();
		if( size > 0){
			errors = new String[size];
			for( int i = 0; i < size; i++){
				errors[i] = (String) errorVector_.get( i);
			}
		}
		VolumePortalInfo portalInfo = new VolumePortalInfo(volumeNames, locations,
				status, caps, errors, enableEjectButton);
		portalInfo.setDefaultCap( defaultCap);
		String robotType = volumes[0].getRobotType();
		portalInfo.setRobotType( robotType);
		portalInfo.setIsCap( isCartridgeAccessPort( robotType));
		return portalInfo;
	}

	/**
	 * Parses one polling reply. A nonzero status turns the raw reply lines into the errors and
	 * skips parsing. ejectComplete is true when the number of volumes judged finished equals
	 * volumesLength_. For type 2, it is also true when a reply has no lines and the mailslot was
	 * not full.
	 */
	public static VolumePortalInfo parseEjectPollingStatusCommandOutput( ServerRequestPacket packet,
																																			 int volumesLength_,
																																			 int ejectType_,EjectAgent ejectAgent){
		String[] volumeNames = null;
		String[] locations   = null;
		String[] status = null;
		String[] errors = null;

		Vector errorVector_ = new Vector(5);

		boolean ejectComplete = false;
		boolean ejectCompleteError = false;
		int     ejectCompleteCount = 0;

		int nlines = (packet.dataFromServer == null) ? 0 :
				packet.dataFromServer.length;
		String[] tokens;

		boolean isMailslotFull = false;
		String[] lastVerifyOutput_ = null;

		if( packet.statusCode != 0){
			errors = new String[nlines];
			for(int i = 0; i < nlines; i++) {
				errors[i] = new String( packet.dataFromServer[i]);
			}
		}
		else {

			volumeNames  = new String[volumesLength_];
			locations    = new String[volumesLength_];

			// Last element of the status array flags a full mailslot
			status       = new String[volumesLength_ + 1];
			status[volumesLength_] = null; // (this *should* be redundant)

			for(int i = 0; i < nlines; i++) {
				String line = (String) packet.dataFromServer[i];

				debugPrint( "Line[" + i + "]: " + line);

				if( SharedUtil.isBlank( line)) {
					continue;
				}

				tokens = BaseInfo.tokenize(line);

				if( tokens[0].equals( "EJECT_STATUS")){
					volumeNames[i]  = new String(tokens[1]);

					if( tokens.length == 5){
						locations[i]    = new String(tokens[4]);
						if( ejectType_ == 1) {
							status[i]       = getVolumeStatusString( volumeNames[i],
									tokens[2],
									tokens[3],
									errorVector_);
						} else {
							status[i]       = getVolumeStatusStringTLx( volumeNames[i],
									tokens[2],
									errorVector_);
						}

						// For type 1, a volume counts as finished unless its code is 72, which
						// means in progress, and any code other than 0 marks an error. For other
						// types, codes 1 and 3 are unfinished, and anything other than 6 marks an
						// error.
						Integer volStatus = new Integer(tokens[2]);
						if(ejectType_ == 1){
							if( volStatus.intValue() != 72) ejectCompleteCount++;
							if( volStatus.intValue() != 0) ejectCompleteError = true; }
						else {
							if( volStatus.intValue() != 1 &&
									volStatus.intValue() != 3) ejectCompleteCount++;

							if( volStatus.intValue() != 6) ejectCompleteError = true;
						}
					} else {
						debugPrint( "pollingAction(): ERROR - wrong number of tokens.");
						locations[i]    = new String(" ");
						status[i]       = new String(" ");
					}
				} else if( tokens[0].equals( "MAILSLOT_STATUS")){
					volumeNames[i]  = new String(tokens[2]);

					if( tokens.length == 7){
						if( tokens[4].equals( "-1")){
							locations[i] = "";
						} else {
							locations[i] = new String(tokens[4]);
						}
						status[i]   = getVolumeStatusStringTLx( volumeNames[i],
								tokens[6],
								errorVector_);

						Integer volStatus = new Integer(tokens[6]);
						if( (volStatus.intValue() == 6) ||
								(volStatus.intValue() == 10) ||
								(volStatus.intValue() == 12) ||
								(volStatus.intValue() == 8)) {
							ejectCompleteCount++;
							if(volStatus.intValue() != 6) ejectCompleteError = true; }

						if( volStatus.intValue() == 3) isMailslotFull = true;

					} else {
						debugPrint( "pollingAction(): ERROR - wrong number of tokens.");
						locations[i]    = new String(" ");
						status[i]       = new String(" ");
					}
				}
			}

			// The saved reply from the previous poll lives in the EjectAgent and is written back
			// at the end, so consecutive polls must share one agent.
			lastVerifyOutput_ = ejectAgent.getLastVerifyOutput_();
			// On the first full-mailslot poll the reply is saved and "Full" is flagged. On later
			// full polls "Full" is flagged again only when a line differs or the reply is longer
			// than the saved one, and the saved copy is then cleared. An unchanged reply leaves
			// the flag unset and keeps the saved copy.
			if( ejectType_ == 2 && isMailslotFull) {
				if( lastVerifyOutput_ != null) {
					for(int i = 0; i < nlines; i++) {
						String line = (String) packet.dataFromServer[i];
						if( i >= lastVerifyOutput_.length || ! line.equals( lastVerifyOutput_[i])) {
							status[volumesLength_] = "Full";
							lastVerifyOutput_ = null;
							break;
						}
					}
				} else { // first MAP_FULL condition
					// Save our current response so that the next response can be
					// compared to it determine whether to end the poller.
					status[volumesLength_] = "Full";
					lastVerifyOutput_ = new String[nlines];
					for(int i = 0; i < nlines; i++) {
						lastVerifyOutput_[i] = (String) packet.dataFromServer[i];
					}
				}
			} else {
				// A poll without a full mailslot clears the saved reply; for type 2, an empty
				// reply means the eject has ended, and volumeNames is set to null.
				lastVerifyOutput_ = null;
				if( ejectType_ == 2 && nlines == 0) {
					ejectComplete = true;
					volumeNames = null;
				}
			}

			ejectAgent.setLastVerifyOutput_(lastVerifyOutput_);
		}

		// For example, with three volumes and mailslot codes 6, 6 and 8, the count reaches 3 and
		// the error flag is set, so completion is reported with the eject-problem message.
		if(ejectCompleteCount == volumesLength_){
			ejectComplete = true;
			if(ejectCompleteError){
				errorVector_.add( ST_The_eject_operation_has);
			}
		}
		int size = errorVector_.size();
		if( size > 0){
			errors = new String[size];
			for( int i = 0; i < size; i++){
				errors[i] = (String) errorVector_.get( i);
			}
		}
		VolumePortalInfo portalInfo = new VolumePortalInfo(volumeNames, locations,
				status, null, errors, ejectComplete);
		return portalInfo;
	}


	/**
	 * Maps the volume code to a label. Codes 23, 25, 32 and 37, and any unknown code, also append
	 * an error naming the media. The media manager code then adds nothing for 0, an
	 * invalid-media-ID error for 8, and a generic error quoting the code otherwise. Non-numeric
	 * codes throw NumberFormatException.
	 */
	public static String getVolumeStatusString(String mediaID, String status, String mmStatus, Vector errorVector_){
		String statusString = null;
		Integer volStatus   = new Integer( status);
		Integer volMmStatus = new Integer( mmStatus);

		switch( volStatus.intValue()){
		case 0:
			statusString = new String( ST_Eject_successful);
			break;
		case 72:
			statusString = new String( ST_Media_eject_in_progress);
			break;
		case 90:
			statusString = new String( ST_In_robotic_library);
			break;
		case 91:
			statusString = new String( ST_In_media_drive);
			break;
		case 92:
			statusString = new String( ST_In_transit);
			break;
		case 49:
			statusString = new String( ST_Volume_home);
			break;
		case 23:
			statusString = new String( ST_Robot_busy);
			String[] args = {mediaID, ST_Robot_busy};
			errorVector_.add( SharedUtil.format( FMT_Media_error, args));
			break;
		case 25:
			statusString = new String( ST_Robot_hardware_error);
			String[] args1 = {mediaID, ST_Robot_hardware_error};
			errorVector_.add( SharedUtil.format( FMT_Media_error, args1));
			break;
		case 32:
			statusString = new String( ST_Volume_not_in_library);
			String[] args2 = {mediaID, ST_Volume_not_in_library};
			errorVector_.add( SharedUtil.format( FMT_Media_error, args2));
			break;
		case 37:
			statusString = new String( ST_Volume_in_use);
			String[] args3 = {mediaID, ST_Volume_in_use};
			errorVector_.add( SharedUtil.format( FMT_Media_error, args3));
			break;
		default:
			statusString = new String( ST_Media_status + status);
			String[] args4 = {mediaID, ST_Media_status + status};
			errorVector_.add( SharedUtil.format( FMT_Media_error, args4));
			break;
		}

		switch( volMmStatus.intValue()){
		case 0:
			break;
		case 8:
			String[] args5 = {mediaID, ST_ERRORMSG_EC_INVALID_MEDIA_ID};
			errorVector_.add( SharedUtil.format( FMT_Media_error, args5));
			break;
		default:
			String[] args6 = {mediaID, ST_Media_Manager_status + mmStatus};
			errorVector_.add( SharedUtil.format( FMT_Media_error, args6));
			break;
		}

		return statusString;
	}

	/**
	 * Single-code variant: codes 0 to 9 only return a label, while 10, 11, 12 and any unknown code
	 * also append an error naming the media.
	 */
	public static String getVolumeStatusStringTLx( String mediaID,
			String status,
			Vector errorVector_){
		String statusString = null;
		Integer volStatus   = new Integer( status);

		switch( volStatus.intValue()){
		case 0:
			statusString = new String( ST_Success);
			break;
		case 1:
			statusString = new String( ST_Media_eject_in_progress);
			break;
		case 2:
			statusString = new String( ST_In_transit);
			break;
		case 3:
			statusString = new String( ST_Remove_media);
			break;
		case 4:
			statusString = new String( ST_Load_media_in_MAP);
			break;
		case 5:
			statusString = new String( ST_Scanning_for_media);
			break;
		case 6:
			statusString = new String( ST_Eject_successful);
			break;
		case 7:
			statusString = new String( ST_Inject_successful);
			break;
		case 8:
			statusString = new String( ST_Eject_aborted);
			break;
		case 9:
			statusString = new String( ST_Inject_aborted);
			break;
		case 10:
			statusString = new String( ST_Media_not_in_slot);
			String[] args = {mediaID, ST_The_slot_number_specified};
			errorVector_.add( SharedUtil.format( FMT_Media_error, args));
			break;
		case 11:
			statusString = new String( ST_No_empty_mailslots);
			String[] args1 = {mediaID, ST_There_are_no_empty_slots};

			errorVector_.add( SharedUtil.format( FMT_Media_error, args1));
			break;
		case 12:
			statusString = new String( ST_In_media_drive);
			String[] args2 = {mediaID, ST_In_media_drive};
			errorVector_.add( SharedUtil.format( FMT_Media_error, args2));
			break;
		default:
			statusString = new String( ST_Media_status + status);
			String[] args4 = {mediaID, ST_Media_status + status};
			errorVector_.add( SharedUtil.format( FMT_Media_error, args4));
			break;
		}

		return statusString;
	}

	/**
	 * True only for "acs" in any letter case; this selects CAP rather than MAP wording in the
	 * messages above.
	 */
	public static boolean isCartridgeAccessPort( String robotType){
		if( robotType.equalsIgnoreCase( "acs")){
			return true;
		} else {
			return false;
		}
	}

}
