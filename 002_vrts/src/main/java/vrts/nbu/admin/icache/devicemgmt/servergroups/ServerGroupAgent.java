package vrts.nbu.admin.icache.devicemgmt.servergroups;

import java.util.ArrayList;
import java.util.List;

import javax.security.auth.Subject;

import vrts.nbu.admin.LocalizedConstants;
import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.devicemgmt.servergroups.builder.NbsvrgrpCommandBuilder;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupServerInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.parser.NbsvrgrpCommandParser;
import vrts.nbu.admin.icache.intf.IServerGroupAgent;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequestPacket;

/**
 * This class sends the server group requests to the server and reads back
 * the results.
 */
public class ServerGroupAgent extends Agent implements IServerGroupAgent,
		LocalizedConstants {

	/**
	 * Group type value that fetchAllMediaServerNodesbyApplianceServerGroup matches, ignoring case,
	 * against each group's type string.
	 */
	public static final String MEDIA_SHARING = "MediaSharing";
	public static final String APPLIANCE = "5";
	public static final String APPLIANCE_GROUP_TYPE = "HAAppliance";
	public static final String BACKUP_HOST_POOL_GROUP_TYPE = "BackupHostPool";
	// synchronizes the requests to and from the server. Only one open
	// transaction is allowed at any
	// point in time.
	protected Object serverRequestLock_ = null;
	/**
	 * Master server name passed into every command. It can differ from the masterServerName given
	 * to the superclass, which is the server the requests are sent to.
	 */
	private String m_masterServerName;

	/**
	 * Constructs an instance of ServerGroupAgent object.<br>
	 * 
	 * @param subject
	 *            Current logged-in subject
	 * @param masterServerName
	 *            Name of the server to send the requests to.
	 * @param currentMasterServer
	 *            Name of the master server used in the commands.
	 */
	public ServerGroupAgent(Subject subject, String masterServerName,
			String currentMasterServer) {
		super(subject, masterServerName);
		debugHeader_ = "ServerGroupAgent-> ";

		// Initialize the requestLock object.
		serverRequestLock_ = new Object();
		m_masterServerName = currentMasterServer;
	}

	/**
	 * Adds the given server group on the server.
	 * 
	 * @throws PortalException
	 *             if the server returns a non-zero status
	 */
	@Override
	public void addServerGroup(ServerGroupInfo serverGroup)
			throws PortalException {
		// The lock covers send, status update and status check together. Status code and messages_
		// are shared agent state, so a concurrent request could otherwise overwrite them before
		// they are read.
		synchronized (serverRequestLock_) {
			String cmdline = NbsvrgrpCommandBuilder.buildAddServerGroupCommand(
					serverGroup, m_masterServerName);
			ServerRequestPacket srp = sendToServer(cmdline);
			// Must run before getStatusCode(), or the status from the previous request would be
			// checked.
			setServerReturnVals(srp);
			if (getStatusCode() != 0) {
				throw new PortalException(getStatusCode(), messages_);
			}
		}
	}

	/**
	 * Changes the given server group on the server.
	 * 
	 * @throws PortalException
	 *             if the server returns a non-zero status
	 */
	@Override
	public void changeServerGroup(ServerGroupInfo serverGroup)
			throws PortalException {
		synchronized (serverRequestLock_) {
			// The change builder returns a StringBuffer, not a String, hence the toString() below.
			StringBuffer cmdline = NbsvrgrpCommandBuilder
					.buildChangeServerGroupCommand(serverGroup,
							m_masterServerName);
			ServerRequestPacket srp = sendToServer(cmdline.toString());
			setServerReturnVals(srp);
			if (getStatusCode() != 0) {
				throw new PortalException(getStatusCode(), messages_);
			}
		}
	}

	/**
	 * Deletes the given server group on the server.
	 * 
	 * @throws PortalException
	 *             if the server returns a non-zero status
	 */
	@Override
	public void deleteServerGroup(ServerGroupInfo serverGroup)
			throws PortalException {
		synchronized (serverRequestLock_) {
			String cmdline = NbsvrgrpCommandBuilder
					.buildDeleteServerGroupCommand(serverGroup,
							m_masterServerName);
			ServerRequestPacket srp = sendToServer(cmdline);
			setServerReturnVals(srp);
			if (getStatusCode() != 0) {
				throw new PortalException(getStatusCode(), messages_);
			}
		}
	}

	/**
	 * Gets all server groups from the server.
	 * 
	 * @throws PortalException
	 *             if the server returns a non-zero status
	 */
	@Override
	public ServerGroupInfo[] fetchServerGroups() throws PortalException {
		synchronized (serverRequestLock_) {
			String cmdline = NbsvrgrpCommandBuilder
					.buildGetServerGroupsCommand(m_masterServerName);
			ServerRequestPacket srp = sendToServer(cmdline);
			setServerReturnVals(srp);
			if (getStatusCode() != 0) {
				throw new PortalException(getStatusCode(), messages_);
			}
			// Parsing happens only after a zero status.
			return NbsvrgrpCommandParser.parseServerGroups(srp.dataFromServer);
		}
	}

	/**
	 * Gets Server group information for the given server group type.
	 * Returns an empty array if the server reports status 227.
	 * 
	 * @throws PortalException
	 *             if the server returns any other non-zero status
	 */
	@Override
	public ServerGroupInfo[] fetchServerGroupsForType(String serverGroupType)
			throws PortalException {
		synchronized (serverRequestLock_) {
			String cmdline = NbsvrgrpCommandBuilder
					.buildGetServerGroupsByTypeCommand(serverGroupType,
							m_masterServerName);
			ServerRequestPacket srp = sendToServer(cmdline);
			setServerReturnVals(srp);
			// Status 227 yields an empty array instead of an exception. Every other non-zero
			// status still throws.
			if (getStatusCode() == 227) {
				ServerGroupInfo[] serverGroupInfos = new ServerGroupInfo[0];
				return serverGroupInfos;
			} else if (getStatusCode() != 0) {
				throw new PortalException(getStatusCode(), messages_);
			}
			return NbsvrgrpCommandParser.parseServerGroups(srp.dataFromServer);
		}
	}

	// Returns the servers of the first appliance group followed by the group
	// name, or null if there is no appliance group.
	@Override
	public String[] fetchAllMediaServerNodesbyApplianceServerGroup(
			String mediaServerName) throws PortalException {

		// Stays null when the status is 0 but no group has the APPLIANCE type. Status 227 returns
		// an empty array instead, so callers must handle both null and empty.
		String[] mediaServerList = null;
		synchronized (serverRequestLock_) {
			String cmdline = NbsvrgrpCommandBuilder.buildGetServerGroupName(
					mediaServerName, m_masterServerName);
			ServerRequestPacket srp = sendToServer(cmdline);
			setServerReturnVals(srp);
			if (getStatusCode() == 227) {
				mediaServerList = new String[0];
				return mediaServerList;
			} else if (getStatusCode() == 0) {
				ServerGroupInfo[] serverGroupInfos = NbsvrgrpCommandParser
						.parseServerGroups(srp.dataFromServer);
				// Only the first matching group is used; the loop breaks after it.
				for (int i = 0; i < serverGroupInfos.length; ++i) {
					if (APPLIANCE.equalsIgnoreCase(serverGroupInfos[i]
							.getServerGroupType())) {
						ArrayList<String> m_ServersInGroup = new ArrayList<String>();
						List<ServerGroupServerInfo> serverList = serverGroupInfos[i]
								.getServers();
						for (int j = 0; j < serverList.size(); ++j) {
							ServerGroupServerInfo serverInfo = (ServerGroupServerInfo) serverList
									.get(j);
							m_ServersInGroup.add(serverInfo.getServerName());
						}
						// The group name goes last, so the length is servers + 1. For example, two
						// servers give {s1, s2, groupName}.
						m_ServersInGroup.add(serverGroupInfos[i]
								.getServerGroupName());
						mediaServerList = m_ServersInGroup
								.toArray(new String[0]);
						break;
					}
				}
				return mediaServerList;
			} else {
				throw new PortalException(getStatusCode(), messages_);
			}
		}
	}

	/**
	 * Re-establishes the connection to the server. Implemented as a no-op.
	 */
	@Override
	public void reconnect() {
	}

	/**
	 * Statuses 0 and 1 both count as success when choosing which messages to keep.
	 */
	private boolean isSuccess(ServerRequestPacket srp) {
		return srp != null && srp.statusCode == 0;

	}

	private boolean isConditionalSuccess(ServerRequestPacket srp) {
		return srp != null && srp.statusCode == 1;
	}

	/**
	 * A null packet takes its status from a ServerException, or -1 with the exception text
	 * prepended. A non-null packet keeps its data as messages on success, and otherwise only its
	 * error message.
	 */
	private void setServerReturnVals(ServerRequestPacket srp) {
		if (srp == null) {
			if (exception_ != null && exception_ instanceof ServerException) {
				ServerException se = (ServerException) exception_;
				setStatusCode(se.getErrorCode());
				messages_ = new String[] { se.getErrorMsg() };
			} else {
				setStatusCode(-1);
				addExceptionToMessagesArray();
			}
		} else {
			setStatusCode(srp.statusCode);
			if (isSuccess(srp) || isConditionalSuccess(srp))
				messages_ = srp.dataFromServer;
			else {// failed requests
				messages_ = new String[] { srp.errorMessage };
			}
		}
	}

	/**
	 * Adds the exception that caused this operation to fail to the
	 * <code>messages_</code> array, in front of the messages already in it.<br>
	 */
	private void addExceptionToMessagesArray() {
		// After this method messages_ is never null. With no messages and no exception it becomes
		// an empty array.
		if (messages_ == null) {
			if (exception_ != null) {
				this.messages_ = new String[] { exception_.toString() };
			} else {
				this.messages_ = new String[0];
			}
		} else if (exception_ != null) {
			// Prepends the exception text. For example, {a, b} becomes {exception, a, b}.
			String[] tmp = new String[messages_.length + 1];
			tmp[0] = exception_.toString();
			System.arraycopy(messages_, 0, tmp, 1, messages_.length);
			messages_ = tmp;
		}
	}
}
