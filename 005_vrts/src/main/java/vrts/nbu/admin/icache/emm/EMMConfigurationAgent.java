package vrts.nbu.admin.icache.emm;

import java.util.Hashtable;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.emm.dto.EMMConfigurationInfo;
import vrts.nbu.admin.icache.emm.dto.EMMSettingsInfo;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.SharedUtil;

/**
 * Agent class which communicates with the NBU Server to get EMM Configuration
 * related information.
 */

public final class EMMConfigurationAgent extends Agent {

	// constant strings for EMM Settings 
    private static final String DO_NOT_EJECT_STANDALONE = "DO_NOT_EJECT_STANDALONE";
    private static final String ALLOW_MULTIPLE_RETENTIONS_PER_MEDIA= "ALLOW_MULTIPLE_RETENTIONS_PER_MEDIA";
    private static final String MEDIA_REQUEST_DELAY= "MEDIA_REQUEST_DELAY";
    private static final String MUST_USE_LOCAL_DRIVE= "MUST_USE_LOCAL_DRIVE";
    private static final String DISABLE_STANDALONE_DRIVE_EXTENSIONS= "DISABLE_STANDALONE_DRIVE_EXTENSIONS";

	EMMConfigurationAgent(Subject subject, String serverName) {
		super(subject, serverName);
		debugHeader_ = "ICACHE.EMMConfigurationAgent-> ";
	}

	public ServerPacket getEMMConfiguration() {

		EMMConfigurationInfo emmConfig = null;
		EMMConfigurationInfo emmConfigArray [] = null;

		//Get values the EMM Server Names/ Host Names
		StringBuffer cmdline = new StringBuffer(100);
		cmdline.append("\"").append(
		getNbAdminCmdPath()).append("nbemmcmd\" -listhosts -brief");
		
		ServerRequestPacket srp = sendToServer(cmdline.toString());
		setServerReturnVals(srp);

		if(isSuccess(srp)) {
			emmConfig = new EMMConfigurationInfo (getServerName(), messages_);
			emmConfigArray = new EMMConfigurationInfo [1];
			emmConfigArray [0] = emmConfig;
		}

		return new ServerPacket(getStatusCode(),exception_,
					messages_,(emmConfigArray));
	}

	private boolean isSuccess (ServerRequestPacket srp) {

	    return (srp != null && srp.statusCode == 0) ;
	}


	/**
	* Sends a request to get the EMM settings from the server 
	*/
	public EMMSettingsInfo  getEMMSettings(String _selectedHost, String _emmServer, int _emmPort) throws PortalException {

		EMMSettingsInfo emmSettingsInfo = null;		
		String cmdline = getEMMListSettingsCommand( _selectedHost, _emmServer, _emmPort);

		ServerRequestPacket packet = sendToServer(cmdline);

		if(isSuccess(packet)) {
			// Iterate over the String [] returned and populate hashTable
			emmSettingsInfo = parseEMMSettings(packet);
		}
		else
			throw new PortalException(packet != null ? packet.statusCode : -1, packet != null ? packet.errorMessage : String.valueOf(exception_));

		return emmSettingsInfo;		
	}

	/**
	* Sends a request to set the EMM settings to the server 
	*/
	public void  setEMMSettings(String _selectedHost, String _key, String _value, String _emmServer, int _emmPort) throws PortalException {
		
		String cmdline = getEMMChangeSettingCommand( _selectedHost, _key, _value, _emmServer, _emmPort);

		ServerRequestPacket packet = sendToServer(cmdline.toString());

		if(!isSuccess(packet)) {
			throw new PortalException(packet != null ? packet.statusCode : -1, packet != null ? packet.errorMessage : String.valueOf(exception_));
		}	
	}

	/**
	* Parses the server response and populates the EMMSettingsInfo data object
	*/
	private EMMSettingsInfo parseEMMSettings(ServerRequestPacket _srp) {

		String strVal  = null;
		Hashtable settingsHashTable = new Hashtable();

		boolean ejectStandalone=false;
		boolean multipleRetPerMedia=false;
		boolean mediaRequestDelay=false;
		boolean disableStandaloneDriveExt=false;
		boolean mustUseLocalDrive=false;

		for(int i=0; i<_srp.dataFromServer.length; i++) { 

				if(_srp.dataFromServer[i] != null) {
					
					int mid = _srp.dataFromServer[i].indexOf("=");

					if(mid > 0 && mid < _srp.dataFromServer[i].length()) { 
					
						try{
							settingsHashTable.put(_srp.dataFromServer[i].substring(0,mid).trim(), _srp.dataFromServer[i].substring(mid+1).trim());
						}
						catch(IndexOutOfBoundsException _exception) {
							debugPrint("IndexOutOfBoundsException-> "+_exception.getMessage());
						}
					}
				}
		}
	
		// Check if The property exists on Server for ejectStandalone
		if( settingsHashTable.get(DO_NOT_EJECT_STANDALONE) != null) {

			ejectStandalone = getBooleanValue((String)settingsHashTable.get(DO_NOT_EJECT_STANDALONE));
		}

		// Check if The property exists on Server for mustUseLocalDrive
		if( settingsHashTable.get(MUST_USE_LOCAL_DRIVE) != null) {

			mustUseLocalDrive = getBooleanValue((String)settingsHashTable.get(MUST_USE_LOCAL_DRIVE));
		}

		// Check if The property exists on Server for disableStandaloneDriveExt
		if( settingsHashTable.get(DISABLE_STANDALONE_DRIVE_EXTENSIONS) != null) {

			disableStandaloneDriveExt = getBooleanValue((String)settingsHashTable.get(DISABLE_STANDALONE_DRIVE_EXTENSIONS));
		}

		// Check if The property exists on Server for multipleRetPerMedia
		if( settingsHashTable.get(ALLOW_MULTIPLE_RETENTIONS_PER_MEDIA) != null) {

			multipleRetPerMedia = getBooleanValue((String)settingsHashTable.get(ALLOW_MULTIPLE_RETENTIONS_PER_MEDIA));
		}

		// Check if The property exists on Server for mediaRequestDelay
		if( settingsHashTable.get(MEDIA_REQUEST_DELAY) != null) {

			mediaRequestDelay = getBoolFromIntString((String)settingsHashTable.get(MEDIA_REQUEST_DELAY));
		}

		return new EMMSettingsInfo(ejectStandalone, multipleRetPerMedia, mediaRequestDelay, disableStandaloneDriveExt, mustUseLocalDrive);
	}

	/**
	* This function gets the cmdline to be used to execute on the server to get the EMM settings
	*/
	private String getEMMListSettingsCommand(String _selectedHost, String _emmServer, int _emmPort) {

		return new String("\""+ getNbAdminCmdPath() + "nbemmcmd\" " + 
											 "-brief -listsettings"	+ " " + 
											 "-emmname "  + _emmServer + " " +
											 "-emmport" + " "  + _emmPort + " " + 
											 "-machinename" + " " + _selectedHost );
	}

	/**
	* This function gets the cmdline to be used to execute on the server to change an EMM setting
	*/
	private String getEMMChangeSettingCommand(String _selectedHost, String _key, String _value, String _emmServer, int _emmPort) {

		return new String("\""+ getNbAdminCmdPath() + "nbemmcmd\" " + 					
												 "-brief -changesetting" + " " +
												 "-emmname " + _emmServer + " " +
												 "-emmport " + _emmPort + " " + 
												 "-machinename " + _selectedHost + " "	+
												 "-" + _key + " " + 
												 _value );
	}
	
	private boolean getBooleanValue(String _str) {

		if(_str != null &&
		   (SharedUtil.removeQuotes(_str)).equals(SharedUtil.removeQuotes("yes".trim())))
			return true;							

		return false;
	}

	private boolean getBoolFromIntString(String _str) {

		if(_str != null && 
			(SharedUtil.removeQuotes(_str)).equals("1"))	
			return  true;								
	
		return false; 		
	}
	/**
	 * This method does some sanity checks, populates message_ array, statusCode
	 */
	private void setServerReturnVals(ServerRequestPacket srp) {


		if(srp == null)
		{
		    if(exception_ != null && exception_ instanceof ServerException)
		    {
			ServerException se = (ServerException)exception_;
			setStatusCode(se.getErrorCode());
			messages_ = new String[] { se.getErrorMsg() };
		    }
		    else
		    {
		        setStatusCode(-1);
			addExceptionToMessagesArray();
		    }
		}
		else
		{
		    setStatusCode(srp.statusCode); 
			if(isSuccess(srp))
		     		messages_ = srp.dataFromServer;
			else {
					messages_ = new String[] { srp.errorMessage };
			}
			
		}

	}

	private void addExceptionToMessagesArray() {

		if(messages_ == null) {

		    if(exception_ != null) {

				messages_ = new String[1];
				messages_[0] = exception_.toString();
		    }
		    else {

				messages_ = new String[0];
		    }
		}
		else {

		    String tmp [] = new String[messages_.length + 1];
		    tmp[0] = exception_.toString();
		    System.arraycopy(messages_, 0, tmp, 1, messages_.length);
		    messages_ = tmp;
		}
	}//addExceptionToMessagesArray

}//EMMConfigurationAgent
