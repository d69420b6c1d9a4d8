package vrts.nbu.admin.icache.devicemgmt.diskarrayhosts;

import Symantec.NetBackup.SL.DiskServiceMgmt.DiskArrayCredentialInfo;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskArrayTypeInfo;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskServiceManager;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskServiceQueryFacet;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskServiceQueryFacetHelper;
import Symantec.NetBackup.SL.DiskServiceMgmt.StorageServerMcInfo;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.QueryableFacet;

import Veritas.NetBackup.ActionFailedException;

import java.util.Arrays;

import javax.security.auth.Subject;

import org.omg.CORBA.COMM_FAILURE;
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
import vrts.nbu.admin.icache.common.ArrayDiskStorageServerInfo;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.builder.VmoprcmdCommandBuilder;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.constants.LocalizedConstants;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.dto.DiskArrayHostInfo;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.dto.DiskArrayInfo;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.parser.DiskArrayHostConverter;
import vrts.nbu.admin.icache.intf.IDiskArrayHostAgent;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.SharedUtil;

/*
 * This is the Agent for Disk Array Hosts CLI Agent.
 */
public class DiskArrayHostAgent extends Agent
				implements IDiskArrayHostAgent {

	/**
	 * The manager is cached once obtained. Only resetConnection clears it, which makes the next
	 * getDiskServiceManager call fetch a new one.
	 */
	private DiskServiceManager m_diskServiceMgr;
	private HostSessionHelper  m_hostSessionPortal;
    private ServerDelegate     m_serverPortal;
    private String              m_serverName;
    private Subject             m_subject;
	
	/**
	 * Constructor.
	 *
	 *@param subj Credentials used on the command run for this instance
	 *of <code>DiskArrayHostCLIAgent</code>.
	 *@param serverName DiskArrayHostCLIAgent created with master server name
	 */
	public DiskArrayHostAgent(Subject subj, String serverName) {
		//send the server name to super class.
		super(subj, serverName);
		// Subject and server name are kept for the lazy ServerDelegate lookup in getServerPortal
		// and for building access-denied exceptions.
		m_serverName = serverName;
		m_subject = subj;
		debugHeader_ = 
			"diskarrayhosts.DiskArrayHostCLIAgent-> ";
	}
	
	/**
	 * This Method will get all the supported Disk Arrays list, the
	 * Array Info DTO contains 
	 *    1. Array Name  
	 *    2. Display Name String.
	 *    
	 * @return DiskArrayInfo[] 
	 * @throws PortalException
	 */
	public DiskArrayInfo[] getSupportedDiskArrayList()
				throws PortalException{
		
		DiskArrayTypeInfo[] arrayType = null;
		DiskArrayInfo[] diskarrays = null;

		// A PortalException from the server query is passed on to the caller. Any other failure
		// is printed and not rethrown. An empty type list gives an empty array.
		try {
			arrayType =  getAllDiskArrayTypes();
			diskarrays = new DiskArrayInfo[arrayType.length];
			for(int i=0;i< arrayType.length;i++){
				diskarrays[i] = new DiskArrayInfo(arrayType[i].subTypeName, arrayType[i].displayName);
			}

		} catch(PortalException e) {
			throw e;
		} catch(Exception e) {
			e.printStackTrace();
		}

		return diskarrays;
	}
	
	/**
	 * This Method will get all the configured Disk Array Hosts, provides
	 * Array Hosts Infor DTO
	 *  
	 * @return DiskArrayHostInfo[] 
	 * @throws PortalException
	 */
	public DiskArrayHostInfo[] getDiskArrayHostList()throws PortalException{
		DiskArrayHostInfo[] dahInfo = null ;
		try {

			DiskArrayCredentialInfo[] dahInfo_ = getAllDiskArrayCredentials();
			dahInfo = DiskArrayHostConverter.convertToDiskArrayHostInfo(dahInfo_);
			return dahInfo;
		} catch(PortalException e){
			throw e;
		}

	}


	/**
	 * This method will redirect to Master server, add the provided Disk Array
	 * Host 
	 *  
	 * @param diskArrHostInfo DiskArrayHostInfo
	 * @throws PortalException
	 */
	public void addDiskArrayHost(DiskArrayHostInfo diskArrHostInfo)throws PortalException{
		String command =
			VmoprcmdCommandBuilder.buildAddDiskArrayCommand( diskArrHostInfo, getMasterServerName() );

		// A nonzero status becomes a PortalException carrying the server's messages. This includes
		// -1 when there is no packet and no ServerException was recorded.
		ServerRequestPacket srp = sendToServer(command,false);

		if( getStatusCode(srp) != 0 ) {
			throw new PortalException(getStatusCode(srp), getMessages(srp));
		}

	}
	
	/**
	 * This method will redirect to Master server, change the provided Disk Array
	 * Host  
	 *  
	 * @param diskArrHostInfo DiskArrayHostInfo
	 * @throws PortalException
	 */
	public void changeDiskArrayHost(DiskArrayHostInfo diskArrHostInfo) throws PortalException{
		String command =
			VmoprcmdCommandBuilder.buildChangeDiskArrayCommand( diskArrHostInfo, getMasterServerName() );

		ServerRequestPacket srp = sendToServer(command,false);

		if( getStatusCode(srp) != 0 ) {
			throw new PortalException(getStatusCode(srp), getMessages(srp));
		}
	}
	
	/**
	 * This method will redirect to Master server, delete the bunch of Disk Array 
	 * Host  
	 *  
	 * @param diskArrayHosts DiskArrayHostInfo[].
	 * @throws PortalException
	 */
	public void deleteDiskArrayHosts(DiskArrayHostInfo[] diskArrayHosts)throws PortalException{
		// Every host gets its own delete command, even after earlier ones fail. The failures are
		// reported together at the end.
		StringBuffer     failList = new StringBuffer();
        int             errCode = 0;
        // An empty array sends no command and throws nothing.
        for( int index = 0; index < diskArrayHosts.length ; index++){

        	ServerRequestPacket srp = 
        		sendToServer(VmoprcmdCommandBuilder.buildDeleteDiskArrayCommand(diskArrayHosts[index],
        												getMasterServerName() ), false);

            if( getStatusCode(srp) != 0 ) {
                failList.append(diskArrayHosts[index].getHostName()).append("\n");
                // Only the last failing status is kept. If the first host fails with 1 and the
                // third with 2, the exception carries 2.
                errCode = getStatusCode(srp);
            }
        }

        // If [delete disk array hosts] failed make a message string
        // and throw exception.
        //
        String failedStr = failList.toString();
        // failList holds one host per line with a trailing newline, e.g. "hostA\nhostB\n". It is
        // trimmed to "hostA\nhostB" before it goes into the message.
        if( failedStr.length() != 0 ) {
            String errMsg = SharedUtil.format(
            LocalizedConstants.FMT_DELETE_DAH_FAILED, 
            new String[] {trimTrailCRLF(failedStr)});
            throw new PortalException(errCode, errMsg);
        }
	}

	/**
	 * Dummy Method for reconnect  
	 * 
	 */
	public void reconnect(){
		return;
	}
	
	/**
	 * This function pulls status code from the response data.
	 * @param srp the ServerRequestPacket from which status code is
	 * pulled.
	 * @return status code
	 * @see vrts.nbu.admin.icache.PortalException
	 */
	private int getStatusCode( ServerRequestPacket srp ) {
		// With no packet, the code comes from exception_ when that is a ServerException. Otherwise
		// it is -1, so callers still see a nonzero status.
		int statusCode_;
        if ( srp == null ) {
            if( exception_ != null &&
                exception_ instanceof ServerException ){
            	statusCode_ = ((ServerException)exception_).getErrorCode();
            } else {
            	statusCode_ = -1;
            }
        } else {
        	statusCode_ = srp.statusCode;
        }
        return statusCode_;
    }
	
	/**
     * This function pulls the messages from the response data.
     * @param srp the ServerRequestPacket from which messages are
     * pulled.
     * @return the messages
     */
    private String[] getMessages( ServerRequestPacket srp ) {
    	// Stays empty when there is neither a packet nor a recorded exception.
    	String[] messages_ = new String[0];
        if( srp == null ){
            if( exception_ != null ) {
                if( exception_ instanceof ServerException ) {
                    ServerException se = (ServerException) exception_;
                    messages_ = new String[] { se.getErrorMsg() };
                } else {
                    messages_ = new String[] { exception_.toString() };
                }
            }
        } else if( isSuccess(srp) ) {
            // On success the server's output lines are the messages. On failure only the single
            // errorMessage is used.
            messages_ = srp.dataFromServer;
        } else {
            messages_ = new String[] { srp.errorMessage };
        }
        return messages_;
    }

    /**
     * Return flag "true" if commad was success.
     *
     *@param srp The request packet to check the status.
     *@return true if status code of request packet is zero else false.
     */
   private boolean isSuccess( ServerRequestPacket srp ) {
       return srp != null && srp.statusCode == 0;
   }

	private DiskArrayHostInfo[] createGUIObjs(String[] dataFromServer)
	throws PortalException
	{
		DiskArrayHostInfo[] daHostInfos = createDAHInfo();
		return daHostInfos;
	}
	
	private DiskArrayHostInfo[] createDAHInfo() throws PortalException {
		DiskArrayHostInfo[] dahInfo = null ;
		try {

			DiskArrayCredentialInfo[] dahInfo_ = getAllDiskArrayCredentials();
			dahInfo = DiskArrayHostConverter.convertToDiskArrayHostInfo(dahInfo_);
		} catch(Exception e){
			e.printStackTrace();
		}
		return dahInfo;
	}
	
	/**
     * Trims inp of its trailing '\n'.
     * @return String without trailing '\n'.
     * If the string doesn't have trailing '\n', inp is returned.
     */
	private static String trimTrailCRLF(String inp) {
        // Removes just one trailing '\n', so "a\n\n" becomes "a\n". A '\r' is left alone, and null
        // passes through.
        if( inp != null && inp.endsWith("\n")) {
                return inp.substring( 0 , (inp.length()-1) );
        } else {
                return inp;
        }
    }

    /**
     * Creates ArrayDiskStorageServerInfo for use by UI.
     * @return array of ArrayDiskStorageServerInfo objects. If there any problems
     * contacting server, an exception is thrown.
     * @throw PortalException
     */
    public ArrayDiskStorageServerInfo[] getStorageServerList()
        throws PortalException
    {
        ArrayDiskStorageServerInfo[]    storageServerObjects = null;

        try {
            StorageServerMcInfo[] storageServers
                = getDSMQueryFacet().getArrayDiskStorageServerList();
            storageServerObjects = DiskArrayHostConverter.convertToArrayDiskStorageServerInfo(storageServers);
            debugPrint("ServerList obtained successfully: # of servers " 
            		+ storageServers.length);
            if (storageServerObjects != null) {
                for(int index = 0; index < storageServerObjects.length;index++){
                    debugPrint("Server: "
                    + storageServerObjects[index].getHostName()
                    + " OS: "
                    + storageServerObjects[index].getHostOSInt());
                }
            }
        } catch (ActionFailedException afe) {
                debugPrint("getStorageServerList : AFE" + afe.getMessage());
            throw new PortalException(afe);
        } catch (NO_PERMISSION e) {
            debugPrint("getStorageServerList :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(m_serverName, e);
            // Access denied is tagged 188 and timeouts 195 here, in the other two query methods
            // and in getDiskServiceManager. Keep them in step.
            accessException.appendStatus(188);
            throw accessException;
        } catch (TIMEOUT e) {
            debugPrint("getStorageServerList :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            timeoutException.appendStatus(195);
            throw timeoutException;
        } catch (NBSLOpException NB){
                debugPrint("getStorageServerList : NB" + NB.getMessage());
                throw new PortalException(NB);
        }
        return storageServerObjects;
    }


    /**
     * Maps failures exactly like getStorageServerList and getAllDiskArrayCredentials.
     */
    public DiskArrayTypeInfo[] getAllDiskArrayTypes()
    throws PortalException {
    	DiskArrayTypeInfo[] arrayType = null;
    	try{
    		arrayType =  getDSMQueryFacet().getAllDiskArrayTypes();
    		debugPrint("Disk Array Name: " + Arrays.toString(arrayType));
    		return arrayType;
    	}  catch (ActionFailedException afe) {
        	debugPrint("getAllDiskArrayTypes : AFE" + afe.getMessage());
        	throw new PortalException(afe);
        	//			NO_PERMISSION indicates the operation failed due to insufficient user
        	//			privileges to run the operation.
       
        } catch (NO_PERMISSION e) {
            debugPrint("getAllDiskArrayTypes :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(m_serverName, e);
            accessException.appendStatus(188);
            throw accessException;
        } catch (TIMEOUT e) {
            debugPrint("getAllDiskArrayTypes :  TIMEOUT" + e.getMessage());
        	NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
        	timeoutException.appendStatus(195);
        	throw timeoutException;
        } 
        catch (NBSLOpException NB){
        	debugPrint("getAllDiskArrayTypes : AFE" + NB.getMessage());
  			throw new PortalException(NB);
        }
    	
    }


    public DiskArrayCredentialInfo[] getAllDiskArrayCredentials()
    throws PortalException {
        DiskArrayCredentialInfo[] storageServers = null;
        try {
            storageServers = getDSMQueryFacet().getAllDiskArrayCredentials();
            return storageServers;

        } catch (ActionFailedException afe) {
        	debugPrint("getAllDiskArrayCredentials : AFE" + afe.getMessage());
        	throw new PortalException(afe);
                /*			NO_PERMISSION indicates the operation failed due to insufficient user
    			 *			privileges to run the operation.
       */
       
        } catch (NO_PERMISSION e) {
	    debugPrint("getAllDiskArrayCredentials :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(m_serverName, e);
            accessException.appendStatus(188);
            throw accessException;
        } catch (TIMEOUT e) {
	    debugPrint("getAllDiskArrayCredentials :  TIMEOUT" + e.getMessage());
        	NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
        	timeoutException.appendStatus(195);
        	throw timeoutException;
        } 
        catch (NBSLOpException NB){
        	debugPrint("getAllDiskArrayCredentials : NB" + NB.getMessage());
  			throw new PortalException(NB);
         }

    }
    /**
     * Gets disk service query facet.
     * @return the disk service query facet.
     * @throws ActionFailedException
     * @throws PortalException
     */
    private DiskServiceQueryFacet getDSMQueryFacet() 
    throws ActionFailedException, PortalException
    {	QueryableFacet queryFacet = null;
        try {
			// getDiskServiceManager turns its own CORBA failures into PortalException. A
			// SystemException here therefore comes from aqueryFacet on an already cached manager,
			// and that manager is what the retries replace.
			queryFacet = getDiskServiceManager().aqueryFacet();
        } catch (NBSLOpException e) {
        	
        	throw new PortalException(e);
        } catch (SystemException excp){

        	debugPrint("SystemException in getDSMQueryFacet " + excp.getLocalizedMessage());
        	// We try to get a new DSM session and do it for 3 times
        	int retries = 1;
        	boolean isRetrySuccess = false;
        	int max_retries = 3;
        	do{
        		// m_hostSessionPortal was assigned by the first getDiskServiceManager call before
        		// aqueryFacet failed. Dropping the cached manager makes the next call request a
        		// new one from the reset session.
        		resetConnection();
        		try{
	            	debugPrint("Due to exception we are trying to create a  new session : count " + retries);
	            	if( getDiskServiceManager() != null ){
	            		queryFacet = getDiskServiceManager().aqueryFacet();
	            		isRetrySuccess = true;
	            	}
            	}catch(NBSLOpException e){
            		debugPrint("NBSLOpException in getDSMQueryFacet " + e.getLocalizedMessage());
            		throw new PortalException(e);
            	}catch(SystemException sexcp){
            		if (retries == max_retries) {
                		debugPrint("SystemException in getDSMQueryFacet " + sexcp.getLocalizedMessage());
                		throw new PortalException(sexcp);                			
                	}
            	}
        	} while(++retries<=max_retries && isRetrySuccess!=true);
        }
        // narrow turns the generic QueryableFacet reference into the typed DiskServiceQueryFacet.
        return DiskServiceQueryFacetHelper.narrow(queryFacet);
    }
    
    /**
     * Returns the disk service manager for this disk service portal.
     * @return The handle to disk service manager.
     */
    private DiskServiceManager getDiskServiceManager()
                throws PortalException
    {
        // The host session portal is re-read on every call, even when the manager is cached, so
        // resetConnection resets the current one.
        m_hostSessionPortal = getServerPortal().getHostSessionPortal();
        if( m_diskServiceMgr == null ) {
                // COMM_FAILURE, NO_PERMISSION and TIMEOUT are SystemException subclasses, so they
                // must be caught before the general SystemException.
                try {
                    m_diskServiceMgr =
                        m_hostSessionPortal.getDiskServiceMgr();
                } catch (ActionFailedException afe) {
                	debugPrint("getDiskServiceManager :  AFE" + afe.getMessage());
                	throw new PortalException(afe);
        		} catch (COMM_FAILURE e) {
        			// COMM_FAILURE indicates a complete failure to deliver the message
        			// in connecting to the CORBA server;
        			// meaning the host or the nbim was not started or is there any communication error
	            	debugPrint("getDiskServiceManager :  COMM_FAILURE" + e.getMessage());
        			throw new PortalException(195,
             												 LocalizedConstants.ERRMSG_COMM_ERROR);
        		} catch (NO_PERMISSION e) {
        			// NO_PERMISSION indicates connect failed due to insufficient user
        			// privileges to run the operation on the server.
	            	debugPrint("getDiskServiceManager :  NO_PERMISSION" + e.getMessage());
        			NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(m_serverName, e);
        			accessException.appendStatus(188);
        			throw accessException;
    			} catch (TIMEOUT e) {
            		debugPrint("getDiskServiceManager :  TIMEOUT" + e.getMessage());
    				NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
    				timeoutException.appendStatus(195);
    				throw timeoutException;
    			} 
        		catch(SystemException se){
         			// reconnect at this point
         			reconnect();
       				debugPrint("getDiskServiceManager : SE " + se.getMessage());
      				throw new PortalException(se);
        		}
       }
       return m_diskServiceMgr;
    }

    /**
     * Gets server portal delegate.
     * @return The server portal delegate.
     */
    private ServerDelegate getServerPortal() {
		// The delegate is looked up once and reused for the life of this agent.
		if( m_serverPortal == null ) {
			m_serverPortal =
				DelegateControl.getServerDelegate( m_subject, m_serverName );
		}
		return m_serverPortal;
	}
	
    /**
     * Reset the disk service manager.
     */
    private synchronized void resetConnection(){
		m_diskServiceMgr = null;
		m_hostSessionPortal.reset();
	}

}
