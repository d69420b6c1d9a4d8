package vrts.nbu.admin.icache.storageunit;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.intf.IStorageUnitGroupCLIAgent;
import vrts.nbu.admin.icache.storageunit.builder.BPStuAddCommandBuilder;
import vrts.nbu.admin.icache.storageunit.builder.BPStuDelCommandBuilder;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitGroup;
import vrts.shared.NBUConstants;
import vrts.shared.admin.StorageUnitConstants;
import vrts.shared.server.ServerRequestPacket;

/**
 * This class contains functions that perform StorageUnitGroup operations on
 * server via commandline
 * 
 * @see StorageUnitGroup
 * 
 * 
 */

public final class StorageUnitGroupCLIAgent extends Agent implements
		StorageUnitConstants, NBUConstants, IStorageUnitGroupCLIAgent {

	public StorageUnitGroupCLIAgent(Subject subject, String serverName) {
		super(subject, serverName);
		debugHeader_ = "ICACHE.StorageUnitAgent-> ";
	}

	/**
	 * This method creates specified Storage Unit Group on the master server.
	 * 
	 * @param suGroup
	 *            An instance of {@link StorageUnitGroup}
	 * @throws PortalException
	 *             if unable to create storage unit group.
	 * @return status - success code
	 */
	public int createStorageUnitGroup(StorageUnitGroup suGroup)
			throws PortalException {
		ServerPacket packet = sendToServer(
				12,
				BPStuAddCommandBuilder.buildCreateSUGroupCommand(suGroup,
						serverName_));

		// Only status 0 is ever returned. Any other status becomes a PortalException that carries
		// the server messages.
		if (packet != null && packet.getStatusCode() == 0) return packet
				.getStatusCode();
		else
			throw new PortalException(packet == null ? -1 : packet
					.getStatusCode(), packet == null ? null : packet
					.getMessages());

	}

	/**
	 * This method deletes specified Storage Unit Group on the master server.
	 * 
	 * @param suGroups
	 *            A list of SU Groups {@link StorageUnitGroup}
	 * @throws PortalException
	 *             if unable to delete specified storage unit group.
	 * @return status - success code
	 */
	public int deleteStorageUnitGroupList(StorageUnitGroup suGroups[])
			throws PortalException {

		ServerPacket packet = sendToServer(
				12,
				BPStuDelCommandBuilder.buildDeleteSUGroupListCommands(suGroups,
						serverName_));
		if (packet != null && packet.getStatusCode() == 0) return packet
				.getStatusCode();
		else
			throw new PortalException(packet.getStatusCode(), packet
					.getMessages());
	}

	/**
	 * This method runs admin command and returns server packet that corresponds
	 * to command execution
	 * 
	 * @param cmdline
	 *            Command to send over
	 * @return Server packet, or null if sending failed
	 */
	public ServerPacket sendToServer(int suDataTypeID, String cmdline) {
		ServerPacket packet = null;
		try {
			// The command is wrapped in a one-element array, so the array overload never asks for
			// output processing. Any exception it throws is dropped and null is returned.
			packet = sendToServer(suDataTypeID, new String[] { cmdline });
		} catch (Exception e) {
		}
		return packet;
	}

	/**
	 * This method runs admin commands and returns server packet that
	 * corresponds to command execution
	 * 
	 * @param cmdlines
	 *            Commands to send over
	 * @return Server packet
	 */
	private ServerPacket sendToServer(int suDataTypeID, String cmdlines[]) {
		ServerRequestPacket srp = null;
		ServerPacket packet = null;
		// Output is processed only when a batch of two or more commands is sent.
		boolean processOutput = cmdlines.length > 1;

		srp = sendToServer(cmdlines, processOutput);

		if (srp == null) {
			statusCode_ = -1;
			errorPrint("sendToServer(): ERROR - Null packet; cmdlines[0] = "
					+ cmdlines[0]);
		} else if (exception_ != null) {
			// A failed send reports -1 with no messages. The exception itself travels in the
			// packet through exception_.
			statusCode_ = -1;
			messages_ = null;
		} else {
			statusCode_ = srp.statusCode;

			if (statusCode_ == 0)
				messages_ = srp.dataFromServer;
			else if (cmdlines.length > 1) {
				if (srp.dataFromServer != null)
					messages_ = srp.dataFromServer;
				else
					messages_ = new String[] { srp.errorMessage };
			} else
				messages_ = new String[] { srp.errorMessage };
		}

		// The packet is built from the instance fields just set above, so it mirrors this agent's
		// state after this call.
		packet = new ServerPacket(statusCode_, exception_, messages_,
				null);

		return packet;
	}

}
