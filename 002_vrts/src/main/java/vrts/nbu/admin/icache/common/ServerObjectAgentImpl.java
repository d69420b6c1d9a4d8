package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.ComparisionOperatorType;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.ServiceManagerEx;

import Veritas.NetBackup.ActionFailedException;

import java.util.ArrayList;
import java.util.Arrays;

import javax.security.auth.Subject;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.LongHolder;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TIMEOUT;

import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.HostSessionHelper;
import vrts.nbu.admin.icache.NBSLAccessDeniedException;
import vrts.nbu.admin.icache.NBSLTimeoutException;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.AlphaNumericComparator;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.ListSorter;

public class ServerObjectAgentImpl extends Agent implements IServerObjectAgent, 
IServerObjectConstants, vrts.nbu.admin.LocalizedConstants
{
	protected Object       serverRequestLock_       = null;
	
	private ServiceManagerEx m_ServiceManagerEx = null;
	
	private Subject m_subject;
	private String m_serverName;
	private ServerDelegate m_serverPortal;
	private HostSessionHelper		m_hostSessionPortal;

	/**
	 * Constructs ServerObjectAgentImpl.
	 */
	public ServerObjectAgentImpl(Subject subject, String serverName)
	{
		super(subject, serverName);
		m_subject = subject;
		m_serverName = serverName;
		debugHeader_ = "ServerObjectAgentImpl-> ";
		serverRequestLock_ = new Object();
	}


    /**
     * Gets all the server objects in the given master server domain
     * @param masterServer the master server of the domain
     * @return all the server objects of that domain.
     * @exception PortalException
     */
	public ServerObjectInfo[] getNBUServerObjects(String masterServer,
			String emmServerName) throws PortalException
	{
		return getNBUServerObjects(masterServer, emmServerName, true);
	}

    public ServerObjectInfo[] getNBUServerObjects(String masterServer,
			String emmServerName, boolean appendMasterServer) throws PortalException
	{
		return getServerObjects(getNBUServerListCmd(masterServer, emmServerName, appendMasterServer));
	}

	public ServerObjectInfo[] getPureDiskServerObjects( String _mediaServer, String _emmServerName) throws PortalException{
	    return getServerObjects( getNBUPureDiskServerListCmd( _mediaServer, _emmServerName));
	}
	
	public ServerObjectInfo[] getPureDiskMediaServerObjects(String _masterServer, String _emmServerName) throws PortalException{
	    return getServerObjects(getPureDiskMediaServerListCmd(_masterServer, _emmServerName));
	}
	
	
	/**
	 * Gets all the server objects for the given Cluster in the given master server domain
	 * @param masterServer the master server of the domain
	 * @param clusterName The name of the cluster  
	 * @return all the server objects of that domain.
	 * @exception PortalException
	 */
	public ServerObjectInfo[] getServerObjectsInCluster(String masterServer, String clusterName)
	throws PortalException {
		return getServerObjects(getServerInClusterCmd(masterServer, clusterName));
	}
	
	
	/**
	 * Gets the values of a config entry for the server
	 * @param configSetting The config setting name
	 * @return the values of the config entry.
	 */
	public String[] getHostConfigEntries(String configSetting) throws PortalException{
		String configValue[] = null;
		
		synchronized (serverRequestLock_)
		{
			ServerRequestPacket aServerRequestPacket = sendToServer(getConfigCmd(configSetting));
			// set messages_ & statusCode_ variables
			setServerReturnVals(aServerRequestPacket);
			Debug.println("ServerObjectAgentImpl::getHostConfigEntries after setServerReturnVals ");
			
			if (getStatusCode() != 0)
				throw new PortalException(getStatusCode(), messages_);
	
			configValue = parseData(aServerRequestPacket.dataFromServer);
		}
		return configValue;
	}
	
	/**
	 * Gets the first value of a config entry for the server
	 * @param configSetting The config setting name
	 * @return the value of the config entry.
	 */
	public String getHostConfigEntry( String configSetting) throws PortalException{
		String configEntries[] = getHostConfigEntries(configSetting);
		return (configEntries != null) ? configEntries[0] : null;
	}
	
	/**
	 * Reconnect to the vrts.nbu.admin.icache server
	 */
	public void reconnect(){
		m_ServiceManagerEx = null;
		super.reconnect();
	}
	
	/*
	 * Parses the config entry return data to get the value of each key-value pair
	 * @param dataFromServer The data returned by the socket query
	 * @return string array containing the values of the key value pairs.
	 */
	private String[] parseData(String dataFromServer[]) {
		String configEntries[] = null; 
		if(null != dataFromServer && dataFromServer.length > 0) {
			int length = dataFromServer.length;
			configEntries = new String[length]; 
			for (int i = 0; i < length; i++) {
				String keyVal = dataFromServer[i];
				int index = keyVal.indexOf("=");
				configEntries[i] =
					(index != -1 ? keyVal.substring(index+1).trim() : "");
			}
		}
		return configEntries;
	}
	
	/**
	 *  Builds the bpgetconfig command for the server.
	 *  @param configSetting The config setting to filter 
	 */
	private String getConfigCmd(String configSetting) {
		StringBuffer cmdline = new StringBuffer(100);
		cmdline	.append("\"")
				.append(getNbAdminCmdPath())
				.append("bpgetconfig\" ")
				.append(" -M ")
				.append(getServerName())
				.append(" ")
				.append(configSetting);
		Debug.println("ServerObjectAgentImpl::getConfigCmd before sendToServer "+cmdline.toString());
		return cmdline.toString();
	}
    /**
     * Builds the nbemmcmd command listing the hosts of the EMM server.
     * @param masterServer the master server, added only if isMasterServerSpecified is set
     * @param emmServerName the EMM server name
     * @return the command line
     */
	private String getNBUServerListCmd(String masterServer, String emmServerName, boolean isMasterServerSpecified) {
		StringBuffer cmdline = new StringBuffer(100);

		cmdline	.append("\"")
				.append(getNbAdminCmdPath())
				.append("nbemmcmd\" ")
				.append(" -listhosts ");

        if (isMasterServerSpecified) { 
           cmdline.append(" -masterServer ")
                   .append(masterServer);
        }

		cmdline .append(" -emmname ")
				.append(emmServerName)
				.append(" -parsable ");

		return cmdline.toString();
	}

	/**
	 * nbemmcmd -listhosts -servers_in_emm_cluster -masterServer <MasterServer> -clustername <ClusterName> -parsable
	 * @param masterServer
	 * @param clusterName
	 * @return the command line
	 */
	private String getServerInClusterCmd(String masterServer, String clusterName) {
		StringBuffer cmdline = new StringBuffer(100);

		cmdline	.append("\"")
				.append(getNbAdminCmdPath())
				.append("nbemmcmd\" ")
				.append(" -listhosts ")
				.append("-servers_in_emm_cluster")
				.append(" -masterServer ")
				.append(masterServer)
				.append(" -clustername ")
				.append(clusterName)
				.append(" -parsable ");

		return cmdline.toString();

	}
	private String getNBUPureDiskServerListCmd( String server, String emmServerName) {
        StringBuffer cmdline = new StringBuffer( 50);
        
        cmdline.append("\"");
        cmdline.append(getNbAdminCmdPath());
        cmdline.append( "nbemmcmd\" -listhosts -machinename ");
        cmdline.append( server);
        cmdline.append( " -list_puredisk_cas -parsable");
        cmdline.append( " -emmname ").append( emmServerName);
        
        return cmdline.toString();
    }
	
/*
nbemmcmd -listhosts -list_puredisk_media_servers -masterserver <MasterServer> -emmname <EmmServerName>
-parsable
*/
	 private String getPureDiskMediaServerListCmd( String masterServer, String emmServerName) {
        StringBuffer cmdline = new StringBuffer( 50);
        
        cmdline.append("\"");
        cmdline.append(getNbAdminCmdPath());
        cmdline.append( "nbemmcmd\" -listhosts -list_puredisk_media_servers -masterserver ");
        cmdline.append( masterServer);
        cmdline.append( " -emmname ").append( emmServerName);
        cmdline.append( " -parsable");

        return cmdline.toString();
    }
/**
 * Sets the status code and the messages from the given
 * <code>ServerRequestPacket</code>, or from the agent's exception
 * if no packet was returned.
 *
 * @param srp the ServerRequestPacket returned from a call to a convenience method.
 */
	private void setServerReturnVals(ServerRequestPacket srp)
	{
		if (srp == null)
		{ 
			//Note: could be exception thrown from agent
			//  or somewhere else (e.g. ListToStringConverter)
			if (exception_ != null && exception_ instanceof ServerException)
			{
				ServerException se = (ServerException)exception_;
				setStatusCode(se.getErrorCode());
				messages_ = new String[]{se.getErrorMsg()};
			}
			else //must be agent's exception - not ServerException
			{
				setStatusCode(-1); //agent doesn't have error codes..
				addExceptionToMessagesArray();
			}
		}
		else
		{
			setStatusCode(srp.statusCode);
			if (isSuccess(srp) == true) //no errors
			{
				messages_ = srp.dataFromServer;  //no (hard) errors reading
			}
			else
			{
				messages_ = new String[]{srp.errorMessage};
			}
		}
	}
    /**
    * adds the exception's message to the messages_ array.
    * In clients, rather than getting only getting a status
    * code value that generically says -1 (or FAILED),
    * we can get any exceptions thrown by the agent/server.
    * Typically, these are non-ServerExceptions (e.g.
    * connection errors).
    */
	private void addExceptionToMessagesArray()
	{
		if (messages_ == null) //no messages thrown - just exception
		{
			if (exception_ != null)
			{
				messages_ = new String[]{exception_.toString()};
			}
			else			
			{
				messages_ = new String[0];
			}
		}
		else
		{
			String[] tmp = new String[messages_.length + 1];
			tmp[0] = exception_.toString();
			System.arraycopy(this.messages_, 0, tmp, 1, this.messages_.length);
			messages_ = tmp;		
		}
	}

	/**
	 * Answers if the most recent query by a convenience method (e.g. populateList,
	 * addClientToClients) succeeded.
	 * @param srp the ServerRequestPacket returned from a call to a convenience method.
	 * @returns true if ServerRequestPacket was SUCCESS;  otherwise, false
	 */
	private boolean isSuccess(ServerRequestPacket srp)
	{
		return srp != null && srp.statusCode == 0;
	}
	/** Analyses the returned array of strings from the command line and creates ServerObjectInfo.
	 * @param cmdlineOutput   Output from the "nbemmcmd" command line for getServerObjects.
	 */
	private ServerObjectInfo[] createServerObjects ( String[] cmdlineOutput) {
		ArrayList list = new ArrayList();
		
		for( int i = 0; i < cmdlineOutput.length; i++ ) {
			ServerObjectInfo serverObjectInfo = createServerObject(cmdlineOutput[i]);
			if( checkServerType(serverObjectInfo.getServerTypeAsInt()) )
				ListSorter.insertSorted( list, serverObjectInfo, null);
		}
		return (ServerObjectInfo[]) list.toArray( new ServerObjectInfo[ 0]);
	}
	
	private ServerObjectInfo createServerObject( String cmdlineOutput)  {
        ServerObjectInfo serverObjectInfo = ServerObjectInfo.createEmptyServerObjectInfo();
        String [] output = cmdlineOutput.split( " "); //parsable format
        // fields of the parsable line are read by position
        serverObjectInfo.setVirtualClusterName(output[1]);
		serverObjectInfo.setServerName(output[2]);
		serverObjectInfo.setServerType( getServerType( output[7]));
		serverObjectInfo.setServerTypeAsInt( Integer.parseInt( output[7]));
		serverObjectInfo.setServerVersion( output[10]);
		serverObjectInfo.setOSType( getServerOperatingSystem( output[11]));
		serverObjectInfo.setActiveNode(output[13]);
		return serverObjectInfo;
	}
	
	/**
	 * Returns the server type in the string form as defined in
	 * IServerObjectConstants, given the server type as a string. Only specific
	 * server types are returned, the rest return an empty string.
	 * @param args the server type as a string
	 * @return server type corresponding to the server type parameter in string form.
	 */
	private String getServerType( String args) {
		String return_value = "";
		
		switch( Integer.parseInt( args)) {
		case 1:
			return_value = SERVER_TYPE_MEDIA;
			break;
		case 2:
			return_value = SERVER_TYPE_NDMP;
			break;
		case 3: 
			return_value = SERVER_TYPE_MASTER;
			break;
		case 5:
			return_value = SERVER_TYPE_CLUSTER;
			break;
		case 8:
			return_value = SERVER_TYPE_CLIENT;
			break;
		case 14:
			return_value = SERVER_TYPE_APPLIANCE;
		}
	return return_value;	
	}
	
	/**
	 * Returns the server os as a string, given the server
	 * os as a string.
	 * @param args the server os paramter as a string
	 * @return server os corresponding to the server os parameter in string form,
	 * or an empty string for other values.
	 */
	private String getServerOperatingSystem( String args) {
		String return_value = "";
		
		try {
			switch( Integer.parseInt( args)) {
			case 2:
				return_value = "solaris";
				break;
			case 4:
				return_value = "hpux";
				break;
			case 5:
				return_value = "rs6000";
				break;
			case 11:
				return_value = "windows";
				break;
			case 16:
				return_value = "linux";
				break;
			}
		} catch (NumberFormatException exc) {
			return_value = "";
		}
		return return_value;	
	}
	
/**
 * Function checks the server type valid for display in IServerObjectConstants (IServiceManager)
 * @param type the server type.
 */
	private boolean checkServerType( int type) {
		return (1 == type ||
				2 == type ||
				3 == type ||
				5 == type ||
				8 == type ||
				14 == type); 
	}
	
    /**
     * Runs the given nbemmcmd command line and creates the server objects from its output.
     * 
     * @param cmdline the command line to run
     * @return the server objects
     * @exception PortalException
     */
	
    private ServerObjectInfo[] getServerObjects( String cmdline) throws PortalException {
        ServerObjectInfo[] serverObjectInfo = null;    
        synchronized (serverRequestLock_)
        {
            ServerRequestPacket aServerRequestPacket = sendToServer(cmdline.toString());
            // set messages_ & statusCode_ variables
			Debug.println("ServerObjectAgentImpl::getServerObjects after sendToServer "+cmdline.toString());
            setServerReturnVals(aServerRequestPacket);
			Debug.println("ServerObjectAgentImpl::getServerObjects after setServerReturnVals ");
    
            if (getStatusCode() != 0)
            {
                throw new PortalException(getStatusCode(), messages_);
            }
			Debug.println("ServerObjectAgentImpl::getServerObjects creating ServerObjects "+Arrays.toString(aServerRequestPacket.dataFromServer));
            serverObjectInfo = createServerObjects(aServerRequestPacket.dataFromServer);
			Debug.println("ServerObjectAgentImpl::getServerObjects created ServerObjects "+Arrays.toString(serverObjectInfo));
        }
        return serverObjectInfo;
    }

	@Override
	public String[] fetchCloudConfiguredMediaServers() throws PortalException {
		String methodName = "ServerObjectAgentImpl::fetchCloudConfiguredMediaServers-->";
		debugPrint(methodName);
		try {
			String[] servers = getServiceManagerEx().getCloudMediaServers();
			if (null != servers) {
				Arrays.sort(servers, AlphaNumericComparator.INSTANCE);

			}
			return servers;

		} catch (NBSLOpException nbslOpException) {
			debugPrint(methodName + ": NBSLOpException "
					+ nbslOpException.getMessage());
			nbslOpException.printStackTrace();
			throw new PortalException(nbslOpException);
		} catch (org.omg.CORBA.NO_PERMISSION e) {
			debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(
					m_serverName, e);
			accessException.appendStatus(188);
			throw accessException;
		} catch (org.omg.CORBA.TIMEOUT e) {
			debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			timeoutException.appendStatus(195);
			throw timeoutException;
		} catch (org.omg.CORBA.SystemException se) {
			reconnect();
			debugPrint(methodName + ": SE " + se.getMessage());
			se.printStackTrace();
			throw new PortalException(se);
		}

	}
	@Override
	public long fetchMediaServerVersion(String mediaServer) throws PortalException {
		String methodName = "ServerObjectAgentImpl::fetchMediaServerVersion-->";
		debugPrint(methodName);		
		
		  try 
		  {
			  LongHolder version = new LongHolder(0);
			  getServiceManagerEx().getMediaServerVersion(mediaServer, version);
			  return version.value;
		  }
		  catch (NBSLOpException nbslOpException) {
				debugPrint(methodName + ": NBSLOpException "+nbslOpException.getMessage());
				nbslOpException.printStackTrace();
				throw new PortalException(nbslOpException);
		} catch (org.omg.CORBA.NO_PERMISSION e) {
			debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(
					m_serverName, e);
			accessException.appendStatus(188);
			throw accessException;
		} catch (org.omg.CORBA.TIMEOUT e) {
			debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			timeoutException.appendStatus(195);
			throw timeoutException;
		} catch (org.omg.CORBA.SystemException se) {
			reconnect();
			debugPrint(methodName + ": SE " + se.getMessage());
			se.printStackTrace();
			throw new PortalException(se);
		}	
	}
	@Override
	public String[] fetchCloudConfiguredMediaServersWithVersionSupport( ComparisionOperatorType operator, int version) throws PortalException {
		
		String methodName = "ServerObjectAgentImpl::fetchCloudConfiguredMediaServersWithVersionSupport-->";
		debugPrint(methodName);
		try {
			String[] servers = getServiceManagerEx().getCloudMediaServersVersionSupport(operator, version);
			if (null != servers) {
				Arrays.sort(servers, AlphaNumericComparator.INSTANCE);

			}
			
			return servers;

		} catch (NBSLOpException nbslOpException) {
			debugPrint(methodName + ": NBSLOpException "
					+ nbslOpException.getMessage());
			nbslOpException.printStackTrace();
			throw new PortalException(nbslOpException);
		} catch (org.omg.CORBA.NO_PERMISSION e) {
			debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(
					m_serverName, e);
			accessException.appendStatus(188);
			throw accessException;
		} catch (org.omg.CORBA.TIMEOUT e) {
			debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			timeoutException.appendStatus(195);
			throw timeoutException;
		} catch (org.omg.CORBA.SystemException se) {
			reconnect();
			debugPrint(methodName + ": SE " + se.getMessage());
			se.printStackTrace();
			throw new PortalException(se);
		}
	}	

	public String[] fetchMediaServersAtVersion( ComparisionOperatorType operator, int version) throws PortalException {
		
		String methodName = "ServerObjectAgentImpl::fetchMediaServersAtVersion-->";
		debugPrint(methodName);
		try {
			String[] servers = getServiceManagerEx().getMediaServersAtVersion(operator, version);
			if (null != servers) {
				Arrays.sort(servers, AlphaNumericComparator.INSTANCE);

			}
			
			return servers;

		} catch (NBSLOpException nbslOpException) {
			debugPrint(methodName + ": NBSLOpException "
					+ nbslOpException.getMessage());
			nbslOpException.printStackTrace();
			throw new PortalException(nbslOpException);
		} catch (org.omg.CORBA.NO_PERMISSION e) {
			debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(
					m_serverName, e);
			accessException.appendStatus(188);
			throw accessException;
		} catch (org.omg.CORBA.TIMEOUT e) {
			debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			timeoutException.appendStatus(195);
			throw timeoutException;
		} catch (org.omg.CORBA.SystemException se) {
			reconnect();
			debugPrint(methodName + ": SE " + se.getMessage());
			se.printStackTrace();
			throw new PortalException(se);
		}
	}	
	public Object fetchCloudMediaServersVS( ComparisionOperatorType operator,String[] mediaServers) throws PortalException{
		String methodName = "ServerObjectAgentImpl::fetchCloudConfiguredMediaServersWithVersionSupport-->";
		debugPrint(methodName);
		try {
			String[] servers = getServiceManagerEx().getCloudMediaServersVS(operator, mediaServers);
			if (null != servers) {
				Arrays.sort(servers, AlphaNumericComparator.INSTANCE);

			}			
			return servers;

		} catch (NBSLOpException nbslOpException) {
			debugPrint(methodName + ": NBSLOpException "
					+ nbslOpException.getMessage());
			nbslOpException.printStackTrace();
			throw new PortalException(nbslOpException);
		} catch (org.omg.CORBA.NO_PERMISSION e) {
			debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(
					m_serverName, e);
			accessException.appendStatus(188);
			throw accessException;
		} catch (org.omg.CORBA.TIMEOUT e) {
			debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			timeoutException.appendStatus(195);
			throw timeoutException;
		} catch (org.omg.CORBA.SystemException se) {
			reconnect();
			debugPrint(methodName + ": SE " + se.getMessage());
			se.printStackTrace();
			throw new PortalException(se);
		}
	}
	
	
	@Override
	public String[] fetchDedupConfiguredMediaServers() throws PortalException {
		String methodName = "ServerObjectAgentImpl::fetchDedupConfiguredMediaServers-->";
		debugPrint(methodName);
		try {
			String[] servers = getServiceManagerEx().getCloudMediaServers();
			if (null != servers) {
				Arrays.sort(servers, AlphaNumericComparator.INSTANCE);
			}
			return servers;

		} catch (NBSLOpException nbslOpException) {
			debugPrint(methodName + ": NBSLOpException "
					+ nbslOpException.getMessage());
			nbslOpException.printStackTrace();
			throw new PortalException(nbslOpException);
		} catch (org.omg.CORBA.NO_PERMISSION e) {
			debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(
					m_serverName, e);
			accessException.appendStatus(188);
			throw accessException;
		} catch (org.omg.CORBA.TIMEOUT e) {
			debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
			NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
			timeoutException.appendStatus(195);
			throw timeoutException;
		} catch (org.omg.CORBA.SystemException se) {
			reconnect();
			debugPrint(methodName + ": SE " + se.getMessage());
			se.printStackTrace();
			throw new PortalException(se);
		}
	}
	
	
	private ServerDelegate getServerPortal() {
		if (m_serverPortal == null) {
			m_serverPortal = DelegateControl.getServerDelegate(m_subject, m_serverName);
		}
		return m_serverPortal;
	}
	
	private ServiceManagerEx getServiceManagerEx() throws PortalException
	{
		m_hostSessionPortal = getServerPortal().getHostSessionPortal();
		
		if( m_ServiceManagerEx == null) {   
			try {
					m_ServiceManagerEx = m_hostSessionPortal.getServiceMangerEx();
			}
			catch (ActionFailedException afe) {
				debugPrint("getServiceManagerEx :  AFE" + afe.getMessage());
			    throw new PortalException(afe);
			}
			catch( org.omg.CORBA.COMM_FAILURE e) {
				debugPrint("getServiceManagerEx :  COMM_FAILURE" + e.getMessage());
			    throw new PortalException( 195, ERRMSG_COMM_ERROR);
			}
			catch (org.omg.CORBA.NO_PERMISSION e) {
				debugPrint("getServiceManagerEx :  NO_PERMISSION" + e.getMessage());
				NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(
						m_serverName, e);
				accessException.appendStatus(188);
				throw accessException;
			} catch (org.omg.CORBA.TIMEOUT e) {
				debugPrint("getServiceManagerEx :  TIMEOUT" + e.getMessage());
				NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
				timeoutException.appendStatus(195);
				throw timeoutException;
			} catch (org.omg.CORBA.SystemException se) {
				reconnect();
				debugPrint("getServiceManagerEx : SE " + se.getMessage());
				throw new PortalException(se);
			}
		}
		return m_ServiceManagerEx;
	}

}
