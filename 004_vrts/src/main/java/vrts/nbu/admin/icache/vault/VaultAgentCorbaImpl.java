package vrts.nbu.admin.icache.vault;

import Veritas.NetBackup.ActionFailedException;
import Veritas.NetBackup.Vault.Configuration;
import Veritas.NetBackup.Vault.ConfigurationHelper;
import Veritas.NetBackup.Vault.GlobalPreferences;
import Veritas.NetBackup.Vault.GlobalPreferencesHolder;
import Veritas.NetBackup.Vault.OptionalWstring;
import Veritas.NetBackup.Vault.ProfileData;
import Veritas.NetBackup.Vault.ProfileDataHolder;
import Veritas.NetBackup.Vault.ProfileDataSeqHolder;
import Veritas.NetBackup.Vault.ProfileFullName;
import Veritas.NetBackup.Vault.ProfileFullNameSeqHolder;
import Veritas.NetBackup.Vault.ProfileKey;
import Veritas.NetBackup.Vault.Report;
import Veritas.NetBackup.Vault.RobotData;
import Veritas.NetBackup.Vault.RobotDataHolder;
import Veritas.NetBackup.Vault.RobotDataSeqHolder;
import Veritas.NetBackup.Vault.RobotKey;
import Veritas.NetBackup.Vault.VaultData;
import Veritas.NetBackup.Vault.VaultDataHolder;
import Veritas.NetBackup.Vault.VaultDataSeqHolder;
import Veritas.NetBackup.Vault.VaultKey;
import Veritas.NetBackup.Vault.VaultSessionData;
import Veritas.NetBackup.Vault.VaultSessionDataSeqHolder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Random;
import java.util.Vector;

import javax.security.auth.Subject;

import org.omg.CORBA.Any;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CORBA.SystemException;

import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.NBSLAccessDeniedException;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalObjectService;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.common.HostAttrPortal;
import vrts.nbu.admin.icache.intf.IVaultAgent;
import vrts.nbu.admin.icache.vault.dto.ProfileInfo;
import vrts.nbu.admin.icache.vault.dto.ReportInfo;
import vrts.nbu.admin.icache.vault.dto.VaultInfo;
import vrts.nbu.admin.icache.vault.dto.VaultPreferencesParameter;
import vrts.nbu.admin.icache.vault.dto.VaultProfileTripletInfo;
import vrts.nbu.admin.icache.vault.dto.VaultPropertiesInfo;
import vrts.nbu.admin.icache.vault.dto.VaultRobotInfo;
import vrts.nbu.admin.icache.vault.parser.VaultSessionDataParser;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.VectorSorter;

/**
 * Client for the vault Configuration service on one server. It holds a lazily obtained remote
 * reference, the last connection error message, and a local cache of robot wrappers that several
 * lookups depend on.
 */
public class VaultAgentCorbaImpl implements  IVaultAgent {

    private Configuration configuration_ = null;
    private Vector vaultRobotInfos_ = null;
    private Random random_ = null;
    private String errorMessage_ = "";
    public static final String TRIPLET_DELIM_PADDED = " / ";

    private static final String REMOTE_SERVICE = "nbvault";
    private static final String REMOTE_OBJECT = "VaultService";
    private String serverName;
    private Subject subject;
    private String debugHeader_;

    /**
     * No connection is made here. The first remote call connects on demand.
     */
    public VaultAgentCorbaImpl(Subject subject, String serverName) {
        this.serverName = serverName;
        this.subject = subject;
        debugHeader_ = "ICACHE.VaultAgentCorbaImpl-> ";
        random_ = new Random();
    }


    /**
     * Dropping the reference is all it takes to disconnect; the next remote call reconnects.
     * errorMessage_ and the robot cache are kept.
     */
    @Override
    public void disconnectVault() {
        if(configuration_ != null) {
            configuration_ = null;
        }

    }//End of disconnectVault()

    /**
     * Looks up the "nbvault"/"VaultService" object through the portal and narrows it to
     * Configuration. On any failure configuration_ is left null, the message is kept in
     * errorMessage_, which isVaultReadyToRun reports later, and a PortalException reaches the caller.
     */
    private void connectToServer() throws PortalException {
        try
        {
            PortalObjectService objectService = DelegateControl.getServerDelegate(
                    getSubject(), getServerName()).getPortalObjectService();
            Object objRef = objectService.connectToRemoteObject(REMOTE_SERVICE, REMOTE_OBJECT);
            configuration_ = ConfigurationHelper.narrow((org.omg.CORBA.Object)objRef);
        }
        catch(NO_PERMISSION e) {
            NBSLAccessDeniedException accessException =
                    new NBSLAccessDeniedException(getServerName(), e);
            accessException.appendStatus(188);
            configuration_ = null;
            errorMessage_ =  accessException.getMessage();
            throw accessException;
        }
        catch(PortalException pe){
            configuration_ = null;
            errorMessage_ = pe.getMessage();
            throw pe;
        }
        catch(SystemException e)
        {
            configuration_ = null;
            errorMessage_ = e.getMessage();
            throw new PortalException(e);
        }
        catch(Exception e)
        {
            configuration_ = null;
            errorMessage_ = e.getMessage();
            throw new PortalException( -1, errorMessage_);
        }

	}//End of connectToServer

    /**
     * Returns the PBX port as a string. If the lookup throws PortalException, the message is
     * logged and "-1" is returned.
     */
    private String getPort() {
        int port  = -1;
        ServerDelegate serverPortal = DelegateControl.getServerDelegate(
                getSubject(),getServerName());
        HostAttrPortal hostAttrDelegate = serverPortal.getHostAttrPortal();
        try{
            port = hostAttrDelegate.getPBXPort(getServerName());
        }catch(PortalException e) {
           debugPrint(e.getMessage());
        }
        return port+"";
    }

    /**
     * Checks if the remote vault service is available.
     *
     * @return true if the remote configuration object exists.
     * @exception PortalException if there is no connection or the remote object is unreachable
     */
    @Override
    public boolean isVaultReadyToRun() throws PortalException {
        // This check never connects. It throws if no connection has been made yet or the last
        // attempt failed, and the message is whatever the last connection attempt stored.
        if(configuration_ == null) {
            throw new PortalException( -1, errorMessage_);
        }
        try{
            // Any exception from the existence probe, not only OBJECT_NOT_EXIST, is reported as a
            // PortalException carrying the stored connection message.
            configuration_._non_existent();
        }
        catch (Exception e){
            throw new PortalException( -1, errorMessage_);
        }

        return true;
    }//End of isVaultReadyToRun()

    /**
     * Fetches all the vault properties as returned by getGlobalPreferences() method on the remote service
     *
     * @return  VaultPropertiesInfo object (transfer wrapper) that contains the vault properties
     * @see     VaultPropertiesInfo
     * @exception PortalException
     *
     */
    @Override
    public VaultPropertiesInfo fetchVaultPreferences() throws PortalException {
        GlobalPreferencesHolder ogp = new GlobalPreferencesHolder();

		    try{
                if(configuration_ == null) {
                    connectToServer();
                }
                //Reconnect if the remote object no longer exists.
                try {
                    configuration_._non_existent();
                }catch(OBJECT_NOT_EXIST e) {
                    connectToServer();
                }
        	    configuration_.getGlobalPreferences(ogp);
			}catch(ActionFailedException afe){
        	    // Only the first event of the failure is printed. The whole ActionFailedException
        	    // is kept as the cause of the PortalException.
        	    System.out.println(afe.eventSeq[0].msg_info.appMsg().message+" ("+afe.eventSeq[0].id.number+")");
            		afe.printStackTrace();
            		throw new PortalException(afe);
            }
             catch(NO_PERMISSION e) {
            NBSLAccessDeniedException accessException =
                    new NBSLAccessDeniedException(getServerName(), e);
            accessException.appendStatus(188);
            throw accessException;
            }
              catch(PortalException pe){
              throw pe;
            }catch(SystemException e) {
                    throw new PortalException(e);
            }
    		return new VaultPropertiesInfo(ogp);

    }//End of fetchVaultPreferences()

    /**
     * Updates the remote service's global preferences with the values contained
     * in the transfer wrapper object
     *
     * @param   parameterObject VaultPreferencesParameter object (transfer wrapper) that contains the
     *              parameter values to be updated
     * @return  VaultPropertiesInfo object (transfer wrapper) that contains the vault properties as
     *              returned by the modify call
     * @exception PortalException
     *
     */
    @Override
    public VaultPropertiesInfo updateVaultPreferences(VaultPreferencesParameter parameterObject) throws PortalException {
        // The report wrappers are converted to Report structs. A null report list is passed on as
        // null.
        Any[] extra_info = new Any[0];
	    GlobalPreferences igp = new GlobalPreferences(
        parameterObject.getLastModTime(),
        parameterObject.getNotificationEmail(),
        parameterObject.getAliases(),
        parameterObject.getRetentionmap(),
        parameterObject.getEjectNotificationEmail(),
        getReport(parameterObject.getRptInfo()),
        parameterObject.isSort(),
        parameterObject.getDays(),
        extra_info);
		GlobalPreferencesHolder ogp = new GlobalPreferencesHolder();
    	try{
             if(configuration_ == null) {
                connectToServer();
            }
            //Reconnect if the remote object no longer exists.
            try {
                configuration_._non_existent();
            }catch(OBJECT_NOT_EXIST e) {
                connectToServer();
            }

		    // The wrapper is built from the server's reply in ogp, so it reflects what the server
		    // stored.
		    configuration_.modifyGlobalPreferences(igp,ogp,false);
			return new VaultPropertiesInfo(ogp);
		} catch(ActionFailedException afe){
            	System.out.println(afe.eventSeq[0].msg_info.appMsg().message+
			" ("+afe.eventSeq[0].id.number+")");
            		afe.printStackTrace();
			throw new PortalException(afe);
        	}catch(NO_PERMISSION e) {
            NBSLAccessDeniedException accessException =
                    new NBSLAccessDeniedException(getServerName(), e);
            accessException.appendStatus(188);
            throw accessException;
            }
              catch(PortalException pe){
                throw pe;
            }
            catch(SystemException e) {
                    throw new PortalException(e);
            }

    }//End of updateVaultPreferences()

    /**
     * Retrieves a list of vault robots configured on the remote service
     */
    @Override
    public VaultRobotInfo[] fetchVaultRobotList() throws PortalException {

        RobotDataSeqHolder ords = new RobotDataSeqHolder();
        try{
            if(configuration_ == null) {
                connectToServer();
            }
            //Reconnect if the remote object no longer exists.
            try {
                configuration_._non_existent();
            }catch(OBJECT_NOT_EXIST e) {
                connectToServer();
            }
            configuration_.getAllRobots(ords);
		}
        catch(ActionFailedException afe){
            System.out.println(afe.eventSeq[0].msg_info.appMsg().message+" ("+afe.eventSeq[0].id.number+")");
                	afe.printStackTrace();
                	throw new PortalException(afe);
	    }
	    catch(NO_PERMISSION e) {
            NBSLAccessDeniedException accessException =
                    new NBSLAccessDeniedException(getServerName(), e);
            accessException.appendStatus(188);
            throw accessException;
        }
        catch(PortalException pe){
            throw pe;
        }
        catch(SystemException e) {
                throw new PortalException(e);
        }
        RobotData robotData[] = ords.value;
        // The robot cache is replaced on every call and filled in sorted order.
        // getRobotInfoObject, getRobotInfoObjectByID and both deleteVaultRobot methods read this
        // cache. createVaultRobot writes to it. So this method must run before any of them, or the
        // cache is still null.
        vaultRobotInfos_ = new Vector(robotData.length);
        for (int i = 0; i < robotData.length; i++) {
            VectorSorter.addSortedElement
                (vaultRobotInfos_, new VaultRobotInfo(robotData[i]), true, false);
        }
        // Vector.toArray returns Object[], so the elements are copied into a typed array.
        Object object[] = vaultRobotInfos_.toArray();
        VaultRobotInfo vaultRobotInfo[] = new VaultRobotInfo[object.length];
        for(int i = 0; i < object.length; i++) {
            vaultRobotInfo[i] = (VaultRobotInfo)object[i];
        }
        return vaultRobotInfo;

    }//End of fetchVaultRobotList()

    /**
     * Fetch the complete details of a vault robot as per information contained
     * in a partially populated VaultRobotInfo object
     * @param   rinfo   VaultRobotInfo object (transfer wrapper) that contains the minimum
     *                  parameters for the remote call to be successful.  Use getRobotData()
     *                  method on VaultRobotInfo to get all the fields that this call needs.
     * @return  VaultRobotInfo object retrieved from the remote service
     *
     */
    @Override
    public VaultRobotInfo fetchVaultRobot(VaultRobotInfo rinfo) throws PortalException {

	    VaultRobotInfo vaultRobotInfo = rinfo;
	    try{
		    RobotKey irk = vaultRobotInfo.getRobotData().key;
		    RobotDataHolder ord = new RobotDataHolder();
		    if(configuration_ == null) {
                connectToServer();
            }
            try {
                configuration_._non_existent();
            }catch(OBJECT_NOT_EXIST e) {
                connectToServer();
            }
            configuration_.getRobot(irk,ord);
		    RobotData robotData = ord.value;
		    vaultRobotInfo.resetValues(robotData);
	    }
	    catch(ActionFailedException afe){
               System.out.println(afe.eventSeq[0].msg_info.appMsg().message+" ("+
                                               afe.eventSeq[0].id.number+")");
               afe.printStackTrace();
                throw new PortalException(afe);
        }
        catch(NO_PERMISSION e) {
            NBSLAccessDeniedException accessException =
                    new NBSLAccessDeniedException(getServerName(), e);
            accessException.appendStatus(188);
            throw accessException;
        }
        catch(PortalException pe){
            throw pe;
        }
        catch(SystemException e) {
                throw new PortalException(e);
	    }
	    return vaultRobotInfo;

    }//End of fetchVaultRobot()

	//////////////////////////////////////////////////////////////
	//These methods deal with robot creation, deletion and modification

    /**
     * Creates a vault robot on the remote service with the parameters contained in the method signature.
     *
     * @param   robotNumber as int
     * @param   robotName as String
     * @param   robotType as String
     * @param   robotControlHost as String
     * @param   ejectNotifyEmail as String, used only when useVPENE is false
     * @param   useVPENE true to leave the eject notification email unset
     */
    @Override
    public VaultRobotInfo createVaultRobot(int robotNumber, String robotName, String robotType, String robotControlHost, String ejectNotifyEmail, boolean useVPENE)throws PortalException{

        // New robots get a random int id, which may be negative. Time 0 is sent as last_mod for a
        // record that does not exist yet.
        int id = random_.nextInt();
        Any[] extra_info = new Any[0];
        RobotKey key = new RobotKey(id, robotType, robotNumber, robotName, extra_info);

        long time = 0;
        OptionalWstring str = new OptionalWstring();
        // When useVPENE is true, the optional string is put in its default branch, so no eject
        // notification email is sent. ejectNotifyEmail is then ignored.
        if(useVPENE) {
            str.__default();
        } else {
            str.value(ejectNotifyEmail);
        }
        RobotData robotData = new RobotData(key, time, robotControlHost, str, extra_info);

        RobotDataHolder ord = new RobotDataHolder();
        try {
            if(configuration_ == null) {
                connectToServer();
            }
            //Reconnect if the remote object no longer exists.
            try {
                configuration_._non_existent();
            } catch(OBJECT_NOT_EXIST e) {
                connectToServer();
            }
            configuration_.createRobot(robotData, ord);
            robotData = ord.value;
            VaultRobotInfo vaultRobotInfo = new VaultRobotInfo(robotData);
            // The server's returned data, not the data that was sent, is wrapped and appended to
            // the cache. It is appended unsorted, so the cache is sorted again only by the next
            // fetchVaultRobotList.
            vaultRobotInfos_.addElement(vaultRobotInfo);
            return vaultRobotInfo;
        } catch(ActionFailedException afe) {
            System.out.println(afe.eventSeq[0].msg_info.appMsg().message+" ("+afe.eventSeq[0].id.number+")");
            afe.printStackTrace();
            throw new PortalException(afe);
        } catch(NO_PERMISSION e) {
            NBSLAccessDeniedException accessException =
                    new NBSLAccessDeniedException(getServerName(), e);
            accessException.appendStatus(188);
            throw accessException;
        } catch(PortalException pe){
            throw pe;
        }
        catch(SystemException e) {
            throw new PortalException(e);
        }

    }//End of createVaultRobot()

    /**
     * Deletes the vault robot with the given robot number
     *
     */
    @Override
    public void deleteVaultRobot(int robotNumber) throws PortalException {

        // An unknown robot number makes this a silent no-op; nothing is sent to the server.
        VaultRobotInfo vaultRobotInfo = getRobotInfoObject(robotNumber);
        if(vaultRobotInfo != null) {
            try{
                RobotKey irk = vaultRobotInfo.getRobotData().key;
                if(configuration_ == null) {
                    connectToServer();
                }
                //Reconnect if the remote object no longer exists.
                try {
                    configuration_._non_existent();
                }catch(OBJECT_NOT_EXIST e) {
                    connectToServer();
                }
                configuration_.deleteRobot(irk);
                // The cache entry is removed only after the remote delete succeeds. A failure
                // leaves the cache unchanged.
                vaultRobotInfos_.removeElement(vaultRobotInfo);
            } catch(ActionFailedException afe){
                System.out.println(afe.eventSeq[0].msg_info.appMsg().message+" ("+afe.eventSeq[0].id.number+")");
                afe.printStackTrace();
                throw new PortalException(afe);
            } catch(NO_PERMISSION e) {
                NBSLAccessDeniedException accessException =
                        new NBSLAccessDeniedException(getServerName(), e);
                accessException.appendStatus(188);
                throw accessException;
            } catch(PortalException pe){
                throw pe;
            }
            catch(SystemException e) {
                throw new PortalException(e);
            }
        }
    }//End of deleteVaultRobot()

    /**
     * Deletes the first vault robot with the given robot name
     */
    @Override
    public void deleteVaultRobot(String robotName) throws PortalException {
        // Names are compared case-sensitively against the cache, and only the first match is
        // deleted. An unknown name does nothing.
        for(int i = 0; i < vaultRobotInfos_.size(); i++) {
            VaultRobotInfo vaultRobotInfo = (VaultRobotInfo )vaultRobotInfos_.elementAt(i);
            if(robotName.equals(vaultRobotInfo.getRobotName())) {
                RobotKey irk = vaultRobotInfo.getRobotData().key;
                try {
                    if(configuration_ == null) {
                        connectToServer();
                    }
                    //Reconnect if the remote object no longer exists.
                    try {
                        configuration_._non_existent();
                    }catch(OBJECT_NOT_EXIST e) {
                        connectToServer();
                    }
                    configuration_.deleteRobot(irk);
                    vaultRobotInfos_.removeElementAt(i);
                } catch(ActionFailedException afe){
                    System.out.println(afe.eventSeq[0].msg_info.appMsg().message+" ("+afe.eventSeq[0].id.number+")");
                    afe.printStackTrace();
                    throw new PortalException(afe);
                } catch(NO_PERMISSION e) {
                    NBSLAccessDeniedException accessException =
                            new NBSLAccessDeniedException(getServerName(), e);
                    accessException.appendStatus(188);
                    throw accessException;
                } catch(PortalException pe){
                    throw pe;
                }
                catch(SystemException e) {
                    throw new PortalException(e);
                }
                // Returning right after removeElementAt(i) means the loop never continues over the
                // shifted indices.
                return; //Getout
            }
        }
    }//End of deleteVaultRobot()

    /**
     * Updates a vault robot with the new parameters
     *
     * @param robotNumberOld       Number of vault robot being updated
     * @param robotNumberNew       New Number (integer) of vault robot
     * @param robotName         String representing robotname
     * @param robotType         String representing robot type
     * @param robotControlHost  String representing control host
     * @param ejectNotifyEmail  String representing eject notification email, used only when useVPENE is false
     * @param useVPENE          true to leave the eject notification email unset
     */
    @Override
    public VaultRobotInfo updateVaultRobot(int robotNumberOld, int robotNumberNew, String robotName, String robotType, String robotControlHost, String ejectNotifyEmail, boolean useVPENE)throws PortalException{

        // The robot is looked up by its old number in the cache. An unknown number returns null
        // without a remote call.
        VaultRobotInfo vaultRobotInfo = getRobotInfoObject(robotNumberOld);
        if(vaultRobotInfo == null ) return null;

        Any[] extra_info = new Any[0];
        // The key id of the cached robot is kept so the server modifies the same record, while
        // number, name and type may all change.
        RobotKey key = new RobotKey(vaultRobotInfo.getRobotData().key.id, robotType, robotNumberNew, robotName, extra_info);

        // last_mod is sent back exactly as cached. The cached wrapper is then reset from the
        // server's reply, so later updates carry the new value.
        long time = vaultRobotInfo.getRobotData().last_mod;
        OptionalWstring str = new OptionalWstring();
        if(useVPENE) {
            str.__default();
        } else {
            str.value(ejectNotifyEmail);
        }
        RobotData robotData = new RobotData(key, time, robotControlHost, str, extra_info);

        try{
            RobotDataHolder ord = new RobotDataHolder();

            if(configuration_ == null) {
                connectToServer();
            }
            //Reconnect if the remote object no longer exists.
            try {
                configuration_._non_existent();
            }catch(OBJECT_NOT_EXIST e) {
                connectToServer();
            }

            configuration_.modifyRobot(robotData, ord, false);
            vaultRobotInfo.resetValues(ord.value);
        } catch(ActionFailedException afe){
            System.out.println(afe.eventSeq[0].msg_info.appMsg().message+" ("+afe.eventSeq[0].id.number+")");
            afe.printStackTrace();
            throw new PortalException(afe);
        }catch(NO_PERMISSION e) {
            NBSLAccessDeniedException accessException =
                    new NBSLAccessDeniedException(getServerName(), e);
            accessException.appendStatus(188);
            throw accessException;
        }
        catch(PortalException pe){
            throw pe;
        }
        catch(SystemException e) {
                throw new PortalException(e);
        }
        return vaultRobotInfo;

    }//End of updateVaultRobot()

    //////////////////////////////////////////////
    //ThE FOLLOWING METHODS DEAL WITH VAULTS
    ////////////////////////////////////////////

    /**
     * Fetches the Vaults associated with a vaultRobot.
     *
     * @param robotNumber   Number of the vault robot
     * @return VaultInfo[] (transfer wrappers) that can be used by GUI.
     */
    @Override
    public VaultInfo[] fetchVaultsByRobot(int robotNumber) throws PortalException {

        VaultInfo vaultInfo[] = null;
        VaultRobotInfo vaultRobotInfo = getRobotInfoObject(robotNumber);
        // A robot number that is not in the cache returns null, not an empty array. Callers must
        // check for null.
        if(vaultRobotInfo == null) {
            return vaultInfo;
        }

        VaultDataSeqHolder ovds = new VaultDataSeqHolder();
        try{
            RobotKey irk = vaultRobotInfo.getRobotData().key;
            if(configuration_ == null) {
                connectToServer();
            }
            //Reconnect if the remote object no longer exists.
            try {
                configuration_._non_existent();
            }catch(OBJECT_NOT_EXIST e) {
                connectToServer();
            }

            configuration_.getVaults(irk, ovds);
            VaultData vaultData[] = ovds.value;
            Vector vaultInfos_ = new Vector(vaultData.length);
            // vaultInfo holds the vaults in server order. The sorted copy built from vaultInfos_
            // is what gets returned.
            vaultInfo = new VaultInfo[vaultData.length];
            for(int j = 0; j < vaultData.length; j++) {
                vaultInfo[j] = new VaultInfo(vaultData[j], vaultRobotInfo);
                VectorSorter.addSortedElement(vaultInfos_, vaultInfo[j], true, false);
            }
            Object object[] = vaultInfos_.toArray();
            VaultInfo vltInfo[] = new VaultInfo[object.length];
            for(int i = 0; i < object.length; i++) {
                vltInfo[i] = (VaultInfo)object[i];
            }
            return vltInfo;
        } catch(ActionFailedException afe){
            System.out.println(afe.eventSeq[0].msg_info.appMsg().message+" ("+afe.eventSeq[0].id.number+")");
            afe.printStackTrace();
            throw new PortalException(afe);
        }catch(NO_PERMISSION e) {
            NBSLAccessDeniedException accessException =
                    new NBSLAccessDeniedException(getServerName(), e);
            accessException.appendStatus(188);
            throw accessException;
        }
        catch(PortalException pe){
            throw pe;
        }
        catch(SystemException e) {
                throw new PortalException(e);
        }

    }//End of fetchVaultsByRobot()

    /**
     * Fetches a Vault from the remote service.
     * @param   vinfo   A vault info object (transfer wrapper)that is a partial populated
     *                  object created by the vault GUI
     * @return VaultInfo   Complete vault details wrapped within a transfer wrapper
     */

    @Override
    public VaultInfo fetchVault(VaultInfo vinfo) throws PortalException {

        try{
            VaultKey ivk = vinfo.getVaultData().key;
            VaultDataHolder ovd = new VaultDataHolder();
            if(configuration_ == null) {
                connectToServer();
            }
            //Reconnect if the remote object no longer exists.
            try {
                configuration_._non_existent();
            }catch(OBJECT_NOT_EXIST e) {
                connectToServer();
            }

            configuration_.getVault(ivk, ovd);
            VaultData vaultData = ovd.value;
            // The parent robot is fetched again, a second remote call, so the returned vault
            // carries fresh robot data. This also resets the caller's parent wrapper in place.
            vinfo.resetValues(vaultData, fetchVaultRobot(vinfo.getParent()));
            return vinfo;
        } catch(ActionFailedException afe){
            Debug.print(afe.eventSeq[0].msg_info.appMsg().message+" ("+afe.eventSeq[0].id.number+")");
            afe.printStackTrace();
            throw new PortalException(afe);
        }catch(NO_PERMISSION e) {
            NBSLAccessDeniedException accessException =
                    new NBSLAccessDeniedException(getServerName(), e);
            accessException.appendStatus(188);
            throw accessException;
        }
        catch(PortalException pe){
            throw pe;
        }
        catch(SystemException e) {
                throw new PortalException(e);
        }
    }//End of fetchVault()

    /**
     * Creates a Vault on the remote system with the parameters specified
     * @param robotNumber int representing the number of the parent vault robot
     * @param vaultName String of representing the name of the vault
     * @param vaultVendor String representing the vaultVendor information
     * @param vltRoboticGroup String representing the robotic volume group
     * @param vltOffsiteGroup String representing the off site volume group
     * @param vaultSeed int representing the slot offset
     * @param customerID String representing the customer id
     * @param containers boolean that identified if containers are to be used
     * @param maps string[] containing the set of maps
     * @param retentionMap int[] representing the retention map
     * @return VaultInfo  new vault created transferwrapper, or null if the robot is unknown
     */
    @Override
    public VaultInfo createVault(int robotNumber, String vaultName, String vaultVendor,
    String vltRoboticGroup, String vltOffsiteGroup, int vaultSeed, String customerID,
    boolean containers, String maps[], int retentionMap[]) throws PortalException {

        VaultInfo vaultInfo = null;
        VaultRobotInfo vaultRobotInfo = getRobotInfoObject(robotNumber);
        if(vaultRobotInfo == null) {
            return null;
        }
        // New vaults get a random int id and last_mod 0, and are keyed to the parent robot's key
        // id, not its number.
        int id = random_.nextInt();
        long time = 0;
        Any[] extra_info = new Any[0];

        VaultKey key = new VaultKey(id, vaultName, vaultRobotInfo.getRobotData().key.id, extra_info);
        VaultData vaultData = new VaultData(key, time, vaultVendor, vaultSeed, customerID,
        vltRoboticGroup, vltOffsiteGroup, containers, maps, retentionMap, extra_info);

        VaultDataHolder ovd = new VaultDataHolder() ;
        try{
            if(configuration_ == null) {
                connectToServer();
            }
            //Reconnect if the remote object no longer exists.
            try {
                configuration_._non_existent();
            }catch(OBJECT_NOT_EXIST e) {
                connectToServer();
            }

            configuration_.createVault(vaultData, ovd);
            // The wrapper is built from the vaultData that was sent, not from ovd, so any fields
            // the server fills in are not reflected.
            vaultInfo = new VaultInfo(vaultData, vaultRobotInfo);
            return vaultInfo;
        } catch(ActionFailedException afe){
            System.out.println(afe.eventSeq[0].msg_info.appMsg().message+" ("+afe.eventSeq[0].id.number+")");
            afe.printStackTrace();
            throw new PortalException(afe);
        } catch(NO_PERMISSION e){
            NBSLAccessDeniedException accessException =
                    new NBSLAccessDeniedException(getServerName(), e);
            accessException.appendStatus(188);
            throw accessException;
        }catch(PortalException pe){
            throw pe;
        }catch(SystemException e) {
            throw new PortalException(e);
        }
    }//End of createVault()

    /**
     * Deletes the vault with the given name from the remote system
     *
     */
    @Override
    public void deleteVault(String vaultName) throws PortalException {

        try{
            VaultDataHolder ovd = new VaultDataHolder();
            if(configuration_ == null) {
                connectToServer();
            }
            //Reconnect if the remote object no longer exists.
            try {
                configuration_._non_existent();
            }catch(OBJECT_NOT_EXIST e) {
                connectToServer();
            }
            // The vault is resolved by name first, because deleteVault needs the full key, not
            // just the name.
            configuration_.getVaultByName(vaultName, ovd);
            configuration_.deleteVault(ovd.value.key);
        } catch(ActionFailedException afe) {
            System.out.println(afe.eventSeq[0].msg_info.appMsg().message+" ("+afe.eventSeq[0].id.number+")");
            afe.printStackTrace();
            throw new PortalException(afe);
        } catch(NO_PERMISSION e) {
            NBSLAccessDeniedException accessException =
                    new NBSLAccessDeniedException(getServerName(), e);
            accessException.appendStatus(188);
            throw accessException;
        } catch(PortalException pe){
            throw pe;
        }
            catch(SystemException e) {
            throw new PortalException(e);
        }
    }//End of deleteVault()

    /**
     * Updates the vault.
     *
     */
    @Override
    public VaultInfo updateVault(String vaultNameOld, String vaultNameNew, String vaultVendor,
    String vltRoboticGroup, String vltOffsiteGroup, int vaultSeed, String customerID, boolean containers,
    String maps[], int retentionMap[], VaultInfo vi) throws PortalException{

        try{
            VaultDataHolder ovd = new VaultDataHolder();
            if(configuration_ == null) {
                connectToServer();
            }
            //Reconnect if the remote object no longer exists.
            try {
                configuration_._non_existent();
            }catch(OBJECT_NOT_EXIST e) {
                connectToServer();
            }
            // Fetches the current record by its old name, then overwrites only the editable
            // fields. The id, robot id and last_mod from the server are kept. A rename is done by
            // changing key.name.
            configuration_.getVaultByName(vaultNameOld, ovd);
            VaultData vaultData = ovd.value;
            vaultData.key.name = vaultNameNew;
            vaultData.vlt_vendor = vaultVendor;
            vaultData.slot_offset = vaultSeed;
            vaultData.cust_id = customerID;
            vaultData.rbt_vol_grp = vltRoboticGroup;
            vaultData.offsite_vol_grp = vltOffsiteGroup;
            vaultData.use_containers = containers;
            vaultData.map_list = maps;
            vaultData.retention_map = retentionMap;
            configuration_.modifyVault(vaultData,ovd,false);
            // vi is reset from the data that was sent, plus a freshly fetched parent robot. The
            // modify reply in ovd is not used.
            vi.resetValues(vaultData, fetchVaultRobot(vi.getParent()));
            return vi;
        } catch(ActionFailedException afe){
            System.out.println(afe.eventSeq[0].msg_info.appMsg().message+" ("+afe.eventSeq[0].id.number+")");
            afe.printStackTrace();
            throw new PortalException(afe);
        }catch(NO_PERMISSION e) {
            NBSLAccessDeniedException accessException =
                    new NBSLAccessDeniedException(getServerName(), e);
            accessException.appendStatus(188);
            throw accessException;
        }
        catch(PortalException pe){
            throw pe;
        }
        catch(SystemException e) {
                throw new PortalException(e);
        }
    }//End of updateVault()

  /**
     * Returns an array of ProfileInfo Objects (transfer wrapper) for the vault as specified
     * by vaultName, sorted.
     *
     * @param vaultName       String representing vault name
     * @return  ProfileInfo[] that contains a list of all profiles under that vault
     **/

    @Override
    public ProfileInfo[] fetchProfilesByVaultName(String vaultName) throws PortalException {

        ProfileInfo[] profile = null;
        try{
            VaultDataHolder ovd = new VaultDataHolder();
            if(configuration_ == null) {
                connectToServer();
            }
            //Reconnect if the remote object no longer exists.
            try {
                configuration_._non_existent();
            }catch(OBJECT_NOT_EXIST e) {
                connectToServer();
            }
            configuration_.getVaultByName(vaultName, ovd);
    	    ProfileDataSeqHolder opds = new ProfileDataSeqHolder();
            // Profiles are listed by the vault's key, so the name is resolved first. The returned
            // array is sorted and is empty, not null, when the vault has no profiles.
            configuration_.getProfiles(ovd.value.key, opds);
    	    ProfileData[] profileData = opds.value;
            Vector profileInfos_ = new Vector(profileData.length);
            profile = new ProfileInfo[profileData.length];
            for(int j = 0; j < profileData.length; j++) {
                profile[j] = new ProfileInfo(profileData[j]);
                VectorSorter.addSortedElement(profileInfos_, profile[j], true, false);
            }
            Object object[] = profileInfos_.toArray();
	        ProfileInfo pflInfo[] = new ProfileInfo[object.length];
            for(int i = 0; i < object.length; i++) {
                pflInfo[i] = (ProfileInfo)object[i];
            }
            return pflInfo;
        } catch(ActionFailedException afe) {
            System.out.println(afe.eventSeq[0].msg_info.appMsg().message+" ("+afe.eventSeq[0].id.number+")");
            afe.printStackTrace();
            throw new PortalException(afe);
        } catch(NO_PERMISSION e) {
            NBSLAccessDeniedException accessException =
                    new NBSLAccessDeniedException(getServerName(), e);
            accessException.appendStatus(188);
            throw accessException;
        }
        catch(PortalException pe){
            throw pe;
        }
        catch(SystemException e) {
                throw new PortalException(e);
        }
    }

    /**
     * Returns the complete details of the profile as specified in the ProfileInfo object
     * (transfer wrapper).
     *
     * @param    pinfo        An incomplete Profile Info object containing minimum parameters
     *                        to complete this request successfully.
     * @return   ProfileInfo  Complete object with all the details.
     **/
    @Override
    public ProfileInfo fetchProfile(ProfileInfo pinfo) throws PortalException {

        try{
            ProfileKey ipk = pinfo.getProfileData().key;
            ProfileDataHolder opd = new ProfileDataHolder();
            if(configuration_ == null) {
                connectToServer();
            }
            //Reconnect if the remote object no longer exists.
            try {
                configuration_._non_existent();
            }catch(OBJECT_NOT_EXIST e) {
                connectToServer();
            }
            configuration_.getProfile(ipk, opd);
            ProfileData profileData = opd.value;
            pinfo.resetValues(profileData);
            return pinfo;
        } catch(ActionFailedException afe) {
            System.out.println(afe.eventSeq[0].msg_info.appMsg().message+" ("+afe.eventSeq[0].id.number+")");
            afe.printStackTrace();
            throw new PortalException(afe);
        } catch(NO_PERMISSION e) {
            NBSLAccessDeniedException accessException =
                    new NBSLAccessDeniedException(getServerName(), e);
            accessException.appendStatus(188);
            throw accessException;
        }
        catch(PortalException pe){
            throw pe;
        }
        catch(SystemException e) {
                throw new PortalException(e);
        }
    }//End of fetchProfile()

    /**
     * Updates the profile associated with this profileInfo object
     *
     * @param profileInfo ProfileInfo object that has the updated data
     * @exception PortalException
     */
    @Override
    public void updateProfile(ProfileInfo profileInfo) throws PortalException {

        ProfileDataHolder opd = new ProfileDataHolder();
        try {
            if(configuration_ == null) {
                connectToServer();
            }
            //Reconnect if the remote object no longer exists.
            try {
                configuration_._non_existent();
            }catch(OBJECT_NOT_EXIST e) {
                connectToServer();
            }
            configuration_.modifyProfile(profileInfo.getProfileData(), opd, false);
        } catch(ActionFailedException afe){
            System.out.println(afe.eventSeq[0].msg_info.appMsg().message+" ("+afe.eventSeq[0].id.number+")");
            afe.printStackTrace();
            throw new PortalException(afe);
        }catch(NO_PERMISSION e) {
            NBSLAccessDeniedException accessException =
                    new NBSLAccessDeniedException(getServerName(), e);
            accessException.appendStatus(188);
            throw accessException;
        }
        catch(PortalException pe){
            throw pe;
        }
        catch(SystemException e) {
                throw new PortalException(e);
        }
    }//End of updateProfile



    /**
     * Checks if a profile with ProfileName is unique in the specified vault.
     *
     * @param   vaultName                Name of the vault.
     * @param   profileName              Profile name that has to be checked.
     * @return  true if unique, false otherwise
     **/
    @Override
    public boolean isProfileUnique(String vaultName, String profileName) throws PortalException {
        ProfileInfo[] profileInfo = fetchProfilesByVaultName(vaultName);

        for (int i = 0; i < profileInfo.length; i++) {
            // Uniqueness is case-insensitive. For example, "Daily" clashes with an existing
            // "daily", even though other lookups in this class match names exactly.
            if (profileName.equalsIgnoreCase(profileInfo[i].getProfileName())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Creates the profile described by profileInfo on the remote service with a new random id.
     *
     * @param profileInfo ProfileInfo object that has the data of the new profile
     * @exception PortalException
     */
    @Override
    public void createProfile(ProfileInfo profileInfo) throws PortalException {

        // The id and last_mod are set on the object returned by getProfileData, and that object is
        // sent. The server's reply in opd is not passed back to the caller.
        int id = random_.nextInt();
        long time = 0;
        ProfileData ipd = profileInfo.getProfileData();
        ipd.key.id = id;
        ipd.last_mod = time;
        ProfileDataHolder opd = new ProfileDataHolder();
        try {
            if(configuration_ == null) {
                connectToServer();
            }
            //Reconnect if the remote object no longer exists.
            try {
                configuration_._non_existent();
            }catch(OBJECT_NOT_EXIST e) {
                connectToServer();
            }
            configuration_.createProfile(ipd, opd);
        } catch(ActionFailedException afe){
            System.out.println(afe.eventSeq[0].msg_info.appMsg().message+" ("+afe.eventSeq[0].id.number+")");
            afe.printStackTrace();
            throw new PortalException(afe);
        }catch(NO_PERMISSION e) {
            NBSLAccessDeniedException accessException =
                    new NBSLAccessDeniedException(getServerName(), e);
            accessException.appendStatus(188);
            throw accessException;
        }
        catch(PortalException pe){
            throw pe;
        }
        catch(SystemException e) {
                throw new PortalException(e);
        }
    }//End of createProfile()

    /**
     * Deletes the profile with the given name from the given vault.
     *
     * @param vaultName   Name of the vault
     * @param profileName Name of the profile
     * @exception PortalException
     */
    @Override
    public void deleteProfile(String vaultName, String profileName) throws PortalException {

        try {
            ProfileDataHolder opd = new ProfileDataHolder();
            if(configuration_ == null) {
                connectToServer();
            }
            //Reconnect if the remote object no longer exists.
            try {
                configuration_._non_existent();
            }catch(OBJECT_NOT_EXIST e) {
                connectToServer();
            }
            // The profile is resolved by vault and profile name to get its key, which
            // deleteProfile requires.
            configuration_.getProfileByName(vaultName, profileName, opd);
            configuration_.deleteProfile(opd.value.key);
        } catch(ActionFailedException afe){
            System.out.println(afe.eventSeq[0].msg_info.appMsg().message+" ("+afe.eventSeq[0].id.number+")");
            afe.printStackTrace();
            throw new PortalException(afe);
        }catch(NO_PERMISSION e) {
            NBSLAccessDeniedException accessException =
                    new NBSLAccessDeniedException(getServerName(), e);
            accessException.appendStatus(188);
            throw accessException;
        }
        catch(PortalException pe){
            throw pe;
        }
        catch(SystemException e) {
                throw new PortalException(e);
        }
    }//End of deleteProfile()

    /**
     * Returns the VaultRobotInfo object associated with the robotID, or null if no robot matches.
     *
     * @param   robotID     ID of the robot.
     */
    @Override
    public VaultRobotInfo getRobotInfoObjectByID(int robotID) {
        VaultRobotInfo vaultRobotInfo = null;
        // Compares robot ids, not robot numbers. Requires the cache filled by fetchVaultRobotList.
        for(int i = 0; i < vaultRobotInfos_.size(); i++) {
            vaultRobotInfo = (VaultRobotInfo) vaultRobotInfos_.elementAt(i);
            if(robotID == vaultRobotInfo.getRobotID()) {
                return vaultRobotInfo;
            }
        }
        return null;

    }//End of getRobotInfoObjectByID()

    /**
     * Creates a profile called 'profileName' from the data of 'oldProfile', keyed to the
     * vault and robot of 'vinfo'.
     *
     * @param   profileName    String containing the name of the new Profile that has to be created
     * @param   vinfo           Parent NB Vault
     * @param   oldProfile     Profile whose data is copied.
     *
     **/
    @Override
    public ProfileInfo copyProfile(String profileName, VaultInfo vinfo, ProfileInfo oldProfile) {
        // The profile data is deep-copied by writing it to a byte array with Java serialization
        // and reading it back. This way the new key set below is placed on a separate copy. If
        // either stream step fails, the data obtained from oldProfile is used as is, and the new
        // key is then set on that object.
        ProfileData profileData = oldProfile.getProfileData();
        ProfileData newprofileData = null;
        //Deep copy through serialization; the original data is used if that fails.
        try {

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bos);
            out.writeObject(profileData);    //write OUT
            out.flush();
            out.close();

            ObjectInputStream in = new ObjectInputStream(
            new ByteArrayInputStream(bos.toByteArray()));
            Object obj = in.readObject();  //read IN
            newprofileData = (ProfileData) obj;
        }
        catch(IOException e) {
            e.printStackTrace();
        } catch(ClassNotFoundException cnfe) {
            cnfe.printStackTrace();
        }
        if(newprofileData == null) {
            newprofileData = profileData;
        }

        // Id 0 is a placeholder. createProfile replaces key.id with a random id before sending, so
        // a copied profile must go through createProfile to get its own id. The vault and robot
        // ids come from vinfo, so the copy can target a different vault than the original.
        int id = 0;
        int vltid = vinfo.getVaultID();
        int rbtid = vinfo.getParent().getRobotID();
        long et = 0;
        Any[] extra_info = new Any[0];
        ProfileKey key = new ProfileKey(id, vltid, rbtid, profileName, extra_info);
        //Reset the key for the new profile
        newprofileData.key = key;
        ProfileInfo newProfileInfo = new ProfileInfo(newprofileData);
        return newProfileInfo;
    }//End of copyProfile()

    /**
     * Returns the ProfileInfo object that matches the specified combination as specified
     * by VaultName and ProfileName combi. Thie method can also handle cases where the Vault
     * Name is null or empty string; the vault is then looked up from the profile name.
     *
     * @param VaultName name of the vault
     * @param ProfileName name of the profile
     * @return profileInfo
     */

    @Override
    public ProfileInfo fetchVaultProfile(String VaultName, String ProfileName) throws PortalException {

        ProfileInfo pinfo = null;
        try{
            ProfileDataHolder opd = new ProfileDataHolder();
            if(configuration_ == null) {
                connectToServer();
            }
            //Reconnect if the remote object no longer exists.
            try {
                configuration_._non_existent();
            }catch(OBJECT_NOT_EXIST e) {
                connectToServer();
            }
            // An empty or null vault name is resolved by scanning every profile name on the
            // server. The match is case-sensitive and the loop does not stop, so if two vaults
            // hold the same profile name, the last one listed wins. With "" and no match,
            // VaultName stays "" and is still passed to getProfileByName. Null is returned only
            // when null was given and nothing matched.
            if(VaultName == null || VaultName.equals("")) {
                ProfileFullNameSeqHolder opfns = new ProfileFullNameSeqHolder();
                configuration_.getAllProfileNames(opfns);
                ProfileFullName[] profileFullNames = opfns.value;
                for(int i = 0; i < profileFullNames.length; i++) {
                    if(ProfileName.equals(profileFullNames[i].prfl_name)) {
                        VaultName = profileFullNames[i].vlt_name;
                    }
                }
            }
            if(VaultName == null) return null;

            configuration_.getProfileByName(VaultName, ProfileName, opd);
            ProfileData profileData = opd.value;
            pinfo = new ProfileInfo(profileData);
        } catch(ActionFailedException afe) {
            System.out.println(afe.eventSeq[0].msg_info.appMsg().message+" ("+afe.eventSeq[0].id.number+")");
            afe.printStackTrace();
            throw new PortalException(afe);
        } catch(NO_PERMISSION e) {
            NBSLAccessDeniedException accessException =
                    new NBSLAccessDeniedException(getServerName(), e);
            accessException.appendStatus(188);
            throw accessException;
        } catch(PortalException pe){
            throw pe;
        } catch(SystemException e) {
                throw new PortalException(e);
        }
        return pinfo;

    }//End of fetchVaultProfile()

//////////////////////////////////////////////////////////////////////////
/////////////////////////////Helper Methods /////////////////////
/////////////////////////////////////////////////////////////////////////

    /**
     * Returns the cached VaultRobotInfo with the given robot number, or null if there is none.
     */
    private VaultRobotInfo getRobotInfoObject(int robotNumber) {
        VaultRobotInfo vaultRobotInfo = null;
        // Compares robot numbers, not ids. Requires the cache filled by fetchVaultRobotList.
        for(int i = 0; i < vaultRobotInfos_.size(); i++) {
            vaultRobotInfo = (VaultRobotInfo) vaultRobotInfos_.elementAt(i);
            if(robotNumber == vaultRobotInfo.getRobotNumber()) {
                return vaultRobotInfo;
            }
        }
        return null;
    }//End of getRobotInfoObject()

    /**
     * A null input gives null, and an empty array gives an empty array. Each element is converted
     * by its own getReportElement.
     */
    private Report[] getReport(ReportInfo[] reportInfo) {
        Report[] report = null;
        if(reportInfo != null) {
            int len = reportInfo.length;
            report = new Report[len];
            for(int i = 0; i < len; i++) {
                report[i] = reportInfo[i].getReportElement();
            }
        }
        return report;
    }//End of getReport()

    /**
     * Fetches the vault sessions from the remote service and parses them.
     */
    @Override
    public VaultProfileTripletInfo fetchVaultSessions() throws PortalException {
        debugPrint("fetching Profile Triplets: ");
        VaultSessionData[] sessionData = null;
        try {
            VaultSessionDataSeqHolder ovsds = new VaultSessionDataSeqHolder();
            if(configuration_ == null) {
                connectToServer();
            }
            //Reconnect if the remote object no longer exists.
            try {
                configuration_._non_existent();
            }catch(OBJECT_NOT_EXIST e) {
                connectToServer();
            }
            // Only ActionFailedException and PortalException are handled here. NO_PERMISSION and
            // other CORBA system exceptions reach the caller unwrapped, unlike in the other remote
            // methods.
            configuration_.getVaultSessions(ovsds);
            sessionData = ovsds.value;
        } catch(ActionFailedException afe) {
            afe.printStackTrace();
            System.out.println(afe.eventSeq[0].msg_info.appMsg().message+" ("+afe.eventSeq[0].id.number+")");
            throw new PortalException(afe);
        } catch(PortalException pe) {
            debugPrint("PortalException in getAllVaultSessionsData()" + pe.getMessage());
            throw pe;
        }
        // sessionData is non-null here, because every failure above has already thrown.
        return VaultSessionDataParser.parseSessionData(sessionData);
    }//End of fetchVaultSessions()

    public String getServerName() {
        return serverName;
    }

    public Subject getSubject() {
        return subject;
    }

    protected void debugPrint(String msg) {
        Debug.println(8, debugHeader_ + msg, true);
    }

}
