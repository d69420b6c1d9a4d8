/*
 * Runs server-group commands against the master server. Each request builds a command line with
 * NbsvrgrpCommandBuilder, sends it with sendToServer, and records the status and messages through
 * setServerReturnVals. It then either throws PortalException with that status or parses the reply
 * with NbsvrgrpCommandParser. Every request holds serverRequestLock_, so one request's send,
 * status recording and message reading never interleave with another request on the same agent.
 * Status 227 yields an empty array in the by-type and appliance lookups, but fetchServerGroups
 * reports it as an error.
 */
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
 * Server Group Agent class
 *
 */

public class ServerGroupAgent extends Agent implements IServerGroupAgent, LocalizedConstants {
	
	public static final String MEDIA_SHARING = "MediaSharing";
	/**
	 * Compared case-insensitively against each group's type when looking for the appliance group
	 * of a media server.
	 */
	public static final String APPLIANCE = "5";
    public static final String APPLIANCE_GROUP_TYPE = "HAAppliance";
	/**
	 * Created in the constructor and shared by every request method on this agent.
	 */
	protected Object  serverRequestLock_  = null;
	
	private String m_masterServerName;
	
	/**
	 * Constructor
	 * @param subject Subject
	 * @param serverName String
	 * @param masterServerName String
	 */
	public ServerGroupAgent(Subject subject, String serverName, String masterServerName) {
		super(subject, serverName);
		debugHeader_ = "ServerGroupAgent-> ";
		serverRequestLock_  = new Object();
		m_masterServerName = masterServerName;
	}

	public void addServerGroup(ServerGroupInfo serverGroup) throws PortalException {
		// The lock covers both the send and the status check, because the status code and
		// messages_ are agent-wide fields that a concurrent request would overwrite.
		synchronized (serverRequestLock_) {
			String cmdline = NbsvrgrpCommandBuilder.buildAddServerGroupCommand(serverGroup, m_masterServerName);
			
			ServerRequestPacket srp = sendToServer(cmdline);
			setServerReturnVals(srp);
			
			if (getStatusCode() != 0) {
				throw new PortalException(getStatusCode(), messages_);
			}
		}
	}
	
	public void changeServerGroup(ServerGroupInfo serverGroup) throws PortalException {
		synchronized (serverRequestLock_) {
			// Unlike the other builder calls, this one returns a StringBuffer, so it is converted
			// to a String before sending.
			StringBuffer cmdline = NbsvrgrpCommandBuilder.buildChangeServerGroupCommand(serverGroup, m_masterServerName);
			
			ServerRequestPacket srp = sendToServer(cmdline.toString());
			setServerReturnVals(srp);
			
			if (getStatusCode() != 0) {
				throw new PortalException(getStatusCode(), messages_);
			}
        }
	}
	
	public void deleteServerGroup(ServerGroupInfo serverGroup) throws PortalException {
		synchronized (serverRequestLock_) {
			String cmdline = NbsvrgrpCommandBuilder.buildDeleteServerGroupCommand(serverGroup, m_masterServerName);
			
			ServerRequestPacket srp = sendToServer(cmdline);
			setServerReturnVals(srp);
			
			if (getStatusCode() != 0) {
				throw new PortalException(getStatusCode(), messages_);			
			}
        }
	}
	
	public ServerGroupInfo[] fetchServerGroups() throws PortalException {
		synchronized (serverRequestLock_) {
			String cmdline = NbsvrgrpCommandBuilder.buildGetServerGroupsCommand(m_masterServerName);
			
			ServerRequestPacket srp = sendToServer(cmdline);
			setServerReturnVals(srp);
			
			if (getStatusCode() != 0) {
				throw new PortalException(getStatusCode(), messages_);			
			} else {
				return NbsvrgrpCommandParser.parseServerGroups(srp.dataFromServer);
			}
		}        
	}
	
	public ServerGroupInfo[] fetchServerGroupsForType(String serverGroupType) throws PortalException {
		synchronized (serverRequestLock_) {
			String cmdline = NbsvrgrpCommandBuilder.buildGetServerGroupsByTypeCommand(serverGroupType, m_masterServerName);
			
			ServerRequestPacket srp = sendToServer(cmdline);
			setServerReturnVals(srp);
			
			// status 227: no server groups found
			if (getStatusCode() == 227) {
				ServerGroupInfo[] serverGroupInfos = new ServerGroupInfo[0];
                return serverGroupInfos;
			} else if (getStatusCode() != 0) {
				throw new PortalException(getStatusCode(), messages_);			
			} else {
				return NbsvrgrpCommandParser.parseServerGroups(srp.dataFromServer);
			}
		}
	}

   
    /**
     * Does nothing; each request opens its own exchange through sendToServer.
     */
    public void reconnect(){
    }
    
    
	private boolean isSuccess(ServerRequestPacket srp) {	
		return (srp != null && srp.statusCode == 0);
    }
    
    /**
     * With a null packet, a ServerException supplies the code and message, and any other failure
     * gives status -1 plus the exception text. With a packet, its status is copied; on success
     * messages_ becomes the packet's own data array, and on failure it becomes a one-element array
     * holding errorMessage.
     */
    private void setServerReturnVals(ServerRequestPacket srp){
		if (srp == null) {

			if (exception_ != null && exception_ instanceof ServerException) {
				ServerException se = (ServerException) exception_;
				setStatusCode(se.getErrorCode());
				messages_ = new String[]{se.getErrorMsg()};
			} else {
				setStatusCode(-1);
				// messages_ may still hold lines from an earlier request, so the exception text is
				// put in front of them.
				addExceptionToMessagesArray();
			}
		} else {
			setStatusCode(srp.statusCode);
			if (isSuccess(srp)) {
				messages_ = srp.dataFromServer;
			} else {
				messages_ = new String[]{srp.errorMessage};
			}
        }
    }
	    
	/**
	 * The exception thrown if the request to the backend fails will be added to the messages array.
	 *
	 */
	private void addExceptionToMessagesArray() {
		if (messages_ == null) {
			if (exception_ != null) {
				messages_ = new String[]{exception_.toString()};
			} else {
				messages_ = new String[]{};
			}
		} else {
			// Example: messages_ {"a","b"} becomes {exception text, "a", "b"}, one slot longer,
			// with the old lines shifted right by one.
			String[] tmp = new String[messages_.length+1];
			tmp[0] = exception_.toString();
			System.arraycopy(messages_, 0 , tmp, 1, messages_.length);
			messages_ = tmp;
		}
	}


	@Override
	public String[] fetchAllMediaServerNodesbyApplianceServerGroup(String mediaServerName) throws PortalException {
		// activeServerList stays null when the reply has status 0 but no group of the appliance
		// type, so callers can get null here, not an empty array.
		ArrayList<String> m_ServersInGroup = null;
		String[] activeServerList = null;
		synchronized (serverRequestLock_) {
			String cmdline = NbsvrgrpCommandBuilder.buildGetServerGroupName(mediaServerName, m_masterServerName);

			ServerRequestPacket srp = sendToServer(cmdline);
			setServerReturnVals(srp);

			// status 227: no server groups found
			if (getStatusCode() == 227) {
				activeServerList = new String[0];
				return activeServerList;
			}
			else if(getStatusCode() == 0){
				ServerGroupInfo[] serverGroupInfos = NbsvrgrpCommandParser.parseServerGroups(srp.dataFromServer);
				// Only the first group whose type matches is used; the loop breaks after it.
				for(int i=0;i<serverGroupInfos.length;i++){
					if(APPLIANCE.equalsIgnoreCase(serverGroupInfos[i].getServerGroupType())){
						m_ServersInGroup = new ArrayList<String>();
						List serverList  = serverGroupInfos[i].getServers();
						for(int j=0;j<serverList.size();j++){
							ServerGroupServerInfo serverInfo = (ServerGroupServerInfo)serverList.get(j);
							m_ServersInGroup.add(serverInfo.getServerName());
						}
						// The group name is appended after its member servers; for example,
						// servers n1 and n2 in group g give {"n1", "n2", "g"}.
						m_ServersInGroup.add(serverGroupInfos[i].getServerGroupName());
						activeServerList =m_ServersInGroup.toArray(new String[0]);
						break;
					}
				}
			return activeServerList;
			}
			else {
				// Any status other than 0 or 227 is raised with the messages recorded by
				// setServerReturnVals.
				throw new PortalException(getStatusCode(), messages_);
			}
		}	}
}
