package vrts.nbu.admin.icache.storageunit;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.intf.MSDataAgentI;
import vrts.nbu.admin.icache.misc.GlobalAttrPortal;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitType;
import vrts.shared.utilities.Debug;

/**
 * Provides the Storage Unit Type data.
 */
public final class StorageUnitTypeAgent extends Agent implements
		MSDataAgentI {
	/**
	 * identifies this class.
	 */
	public static final int ID = 9;

	/**
	 * string to identify the class on the debug statements.
	 */
	private static final String DEBUG_HEADER = "ICACHE.StorageUnitTypeAgent-> ";

	private GlobalAttrPortal globalAttrPortal_ = null;

	private int statusCode_;

	private String[] messages_ = null;

	private final String serverName_ = null;

	public StorageUnitTypeAgent(Subject subject, String serverName) {
		super(subject, serverName);
	}// StorageUnitTypeAgent()

	/**
	 * Fetches the Storage Unit Types data. It is not required to talk to the
	 * master server to get this data because the default types are used.
	 */
	@Override
	public ServerPacket getMSDataObjects(boolean redo) throws PortalException {

		// The types always come from the defaults, with no server call, so redo has no effect
		// here.
		StorageUnitType[] suTypes = StorageUnitType.getDefaultSUTypes();

		// This class never assigns statusCode_ or messages_, so the packet carries their defaults
		// of 0 and null.
		ServerPacket packet = new ServerPacket(statusCode_, exception_,
				messages_, suTypes);
		return packet;
	}// getMSDataObjects

	/**
	 * Fetch the storage unit type data
	 *
	 * @return StorageUnitType[]
	 * @exception vrts.nbu.admin.icache.PortalException
	 * @access public
	 */
	public StorageUnitType[] getValidSUTypeData(boolean redo)
			throws PortalException {
		ServerPacket serverPacket = null;

		serverPacket = getMSDataObjects(redo);
		return (StorageUnitType[]) serverPacket.getObjects();
	}// getValidSUTypeData

	@Override
	public synchronized void reconnect() {
		// Forwards only when a GlobalAttrPortal has been set.
		if (globalAttrPortal_ != null) {
			globalAttrPortal_.reconnect();
		}
	}

	/**
	 * Displays the given message on the debug stream.
	 *
	 * @param msg
	 */
	@Override
	protected void debugPrint(String msg) {
		debugPrint(8, msg);
	}// debugPrint

	@Override
	protected void debugPrint(int state, String msg) {
		// Output is always written at level 8, whatever state is passed, including -1 from
		// errorPrint.
		Debug.println(8, DEBUG_HEADER + msg, true);
	}// debugPrint

	@Override
	protected void errorPrint(String msg) {
		debugPrint(-1, msg);
	}

	StorageUnitType getSUTypeData(String suTypeCmdString, boolean redo)
			throws PortalException {
		int suTypeInt = StorageUnitType.getSUType_int(suTypeCmdString);
		StorageUnitType[] suTypeData = getValidSUTypeData(redo);

		// The int from getSUType_int is used directly as an index, so the order of
		// getDefaultSUTypes must follow those values.
		return suTypeData[suTypeInt];

	}// getSUTypeData
}
