/*
 * Wraps a server's key management service (KMS) for the admin cache. It obtains query, modify and
 * control facets from the host session's KMS manager, and uses them to read key identifiers,
 * create the key database and create or reactivate keys. Each facet getter resets the session and
 * retries when the remote call raises a CORBA system exception. startKMSService starts the KMS
 * daemon on the master server; it runs after the database is created and before the identifiers
 * are read. CORBA failures become PortalException subclasses, with status 188 appended for
 * permission denial and 195 for timeouts.
 */
package vrts.nbu.admin.icache.kms;

import Symantec.NetBackup.DL.KMSFacetsV1.KeyGroupRecord;
import Symantec.NetBackup.DL.KMSFacetsV1.KeyRecord;
import Symantec.NetBackup.SL.ControlFacet;
import Symantec.NetBackup.SL.KMS.KeyMgmtSvcControlFacet;
import Symantec.NetBackup.SL.KMS.KeyMgmtSvcControlFacetHelper;
import Symantec.NetBackup.SL.KMS.KeyMgmtSvcModifiableFacet;
import Symantec.NetBackup.SL.KMS.KeyMgmtSvcModifiableFacetHelper;
import Symantec.NetBackup.SL.KMS.KeyMgmtSvcQueryFacet;
import Symantec.NetBackup.SL.KMS.KeyMgmtSvcQueryFacetHelper;
import Symantec.NetBackup.SL.ModifiableFacet;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.QueryableFacet;
import Symantec.NetBackup.SL.ServiceManagerEx;

import Veritas.NetBackup.ActionFailedException;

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
import vrts.nbu.admin.icache.common.LocalizedConstants;
import vrts.nbu.admin.icache.common.dto.DaemonResultInfo;
import vrts.nbu.admin.icache.intf.IKMSAgent;

/**
 * Package-private, so it is constructed inside this package, as KMSPortal.initAgent does, and used
 * through IKMSAgent.
 */
class KMSAgent extends Agent implements IKMSAgent
{ 
    private HostSessionHelper m_hostSessionPortal;
    /**
     * Cached lazily by getServiceManagerEx; null means it has not been fetched yet or was cleared
     * by resetConnection.
     */
    private ServiceManagerEx m_ServiceManagerEx = null;
    private ServerDelegate m_serverPortal;
    /**
     * Codes written into KeyGroupRecord.type, KeyRecord.state and KeyRecord.kpkType by createKey;
     * ACTIVE is also the value createKey compares against when deciding whether to reactivate a
     * key.
     */
    private final int AES_256_CBC = 3;
    private final int ACTIVE = 1;
    private final int KPK_LOCAL = 1;
    /**
     * Daemon name passed to startDaemons, as a one-element array.
     */
    private final String NBKMS = "nbkms";
    
    //Constructor
    public KMSAgent(Subject subject, String serverName)
    {
        super(subject, serverName);
        debugHeader_ = "icache.kms.KMSAgent-> ";
        // The host session portal taken from this delegate is the source of every KMS manager
        // facet used below, and resetConnection resets it.
        m_serverPortal = DelegateControl.getServerDelegate(subject, serverName);
        m_hostSessionPortal = m_serverPortal.getHostSessionPortal();

    }
    
    /**
     * Returns the cached manager and fetches it only when the field is null. Every failure is
     * rethrown as a PortalException or one of its subclasses, so callers never see a raw CORBA
     * exception from here.
     */
    private ServiceManagerEx getServiceManagerEx() throws PortalException
    {
        if(m_ServiceManagerEx == null)
        {
                try
                {
                    m_ServiceManagerEx = m_hostSessionPortal.getServiceMangerEx();
                }
                catch (ActionFailedException afe)
                {
                    debugPrint("getServiceManagerEx :  AFE" + afe.getMessage());
                    throw new PortalException(afe);
                }
                catch (COMM_FAILURE e)
                { 
                    debugPrint("getServiceManagerEx :  COMM_FAILURE" + e.getMessage());
                    // A communication failure is not wrapped; it is replaced by status 195 and the
                    // localized communication error text.
                    throw new PortalException(195, LocalizedConstants.ERRMSG_COMM_ERROR);
                }
                catch (NO_PERMISSION e)
                {
                    debugPrint("getServiceManagerEx :  NO_PERMISSION" + e.getMessage()); 
                    // Access denial keeps the server name and the original exception, and appends
                    // status 188.
                    NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(getServerName(), e);
                    accessException.appendStatus(188);
                    throw accessException;
                }
                catch (TIMEOUT e)
                {
                    debugPrint("getServiceManagerEx :  TIMEOUT" + e.getMessage()); 
                    NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
                    timeoutException.appendStatus(195);
                    throw timeoutException;
                }
                catch (SystemException se)
                {
                    // This catch must come after the COMM_FAILURE, NO_PERMISSION and TIMEOUT
                    // catches, because those are subclasses of SystemException and would otherwise
                    // never be reached. Only this generic case calls reconnect() before
                    // rethrowing.
                    reconnect();
                    debugPrint("getServiceManagerEx : SE "+se.getMessage());
                    throw new PortalException(se);
                }
            }
        return m_ServiceManagerEx;
    }
    
    /**
     * An NBSLOpException on the first call is never retried. A system exception starts up to three
     * reset-and-retry passes, so there are at most four attempts in all.
     */
    private KeyMgmtSvcQueryFacet getKeyMgmtSvcQueryFacet() throws ActionFailedException , PortalException {
        QueryableFacet queryFacet = null;
            try{
                queryFacet = m_hostSessionPortal.getKMSManager().aqueryFacet(); 
            }catch ( NBSLOpException e ) {
                throw new PortalException(e);
            } catch ( SystemException excp) {
                debugPrint("SystemException in getKeyMgmtSvcQueryFacet " + excp.getLocalizedMessage());
                int retries =1;
                boolean isRetrySuccess = false;
                int max_retries = 3;
                // Trace: retries starts at 1, and a failure on pass 1 or 2 falls through so
                // ++retries gives 2, then 3. A failure on pass 3 throws. If getKMSManager returns
                // null on all three passes, nothing is thrown, the loop ends after pass 3 and
                // queryFacet reaches narrow still null.
                do{
                    resetConnection();
                    try{
                        debugPrint("Due to exception we are trying to create a  new session : count " + retries );
                        if(m_hostSessionPortal.getKMSManager() != null){
                            queryFacet = m_hostSessionPortal.getKMSManager().aqueryFacet();
                            isRetrySuccess = true;
                        }
                    }catch(NBSLOpException e){
                        debugPrint("NBSLOpException in getKeyMgmtSvcQueryFacet " + e.getLocalizedMessage());
                        throw new PortalException(e);
                    } catch ( SystemException sexcp) {
                        // Exceptions on earlier passes are dropped silently; only the last one is
                        // logged and wrapped.
                        if(retries==max_retries){
                          debugPrint("SystemException in getKeyMgmtSvcQueryFacet " + sexcp.getLocalizedMessage());  
                          throw new PortalException(sexcp);
                        }                      
                    }
                }while( ++retries<= max_retries && !isRetrySuccess);
            }         
         // Narrows the generic facet to the KMS-specific interface that exposes the lookup calls
         // used by createKey.
         return KeyMgmtSvcQueryFacetHelper.narrow(queryFacet);
     }
    
    /**
     * Same retry scheme as getKeyMgmtSvcQueryFacet, but for the modify facet that
     * createKMSdatabase and createKey use to write records.
     */
    private KeyMgmtSvcModifiableFacet getKeyMgmtSvcModifiableFacet()throws ActionFailedException , PortalException {
        ModifiableFacet modifyFacet = null;
        try{
            modifyFacet = m_hostSessionPortal.getKMSManager().amodifyFacet();
        } catch (NBSLOpException e) {
            throw new PortalException(e);
        }catch(SystemException excp){
            debugPrint("SystemException in getKeyMgmtSvcModifiableFacet " + excp.getLocalizedMessage());
            int retries =1;
            boolean isRetrySuccess = false;
            int max_retries = 3;
            do{
                resetConnection();
                try{
                    debugPrint("Due to exception we are trying to create a  new session : count " + retries );
                    if(m_hostSessionPortal.getKMSManager() != null){
                        modifyFacet = m_hostSessionPortal.getKMSManager().amodifyFacet();
                        isRetrySuccess = true;
                    }
                }catch(NBSLOpException e){
                    debugPrint("NBSLOpException in getKeyMgmtSvcModifiableFacet " + e.getLocalizedMessage());
                    throw new PortalException(e);
                }catch(SystemException sexcp){
                    if(retries==max_retries){
                        debugPrint("SystemException in getKeyMgmtSvcModifiableFacet " + sexcp.getLocalizedMessage());  
                        throw new PortalException(sexcp);
                    }   
                }
            }while(++retries<=max_retries && !isRetrySuccess );
         }
        return KeyMgmtSvcModifiableFacetHelper.narrow(modifyFacet);
     }
    
    /**
     * Same retry scheme again, this time for the control facet that getKMSServiceInfo reads the
     * key identifiers from.
     */
    private KeyMgmtSvcControlFacet getKeyMgmtSvcControlFacet() throws ActionFailedException , PortalException{
        ControlFacet controlFacet = null;
        try{
           controlFacet = m_hostSessionPortal.getKMSManager().acontrolFacet();
        }catch(NBSLOpException e){
            throw new PortalException(e);
        }catch(SystemException excp){
            debugPrint("SystemException in getKeyMgmtSvcControlFacet " + excp.getLocalizedMessage());
            int retries =1;
            boolean isRetrySuccess = false;
            int max_retries = 3;
            do{
                resetConnection();
                try{
                    debugPrint("Due to exception we are trying to create a  new session : count " + retries );
                    if(m_hostSessionPortal.getKMSManager() != null){
                        controlFacet =  m_hostSessionPortal.getKMSManager().acontrolFacet();
                        isRetrySuccess = true;
                    }
                }catch(NBSLOpException e){
                    debugPrint("NBSLOpException in getKeyMgmtSvcControlFacet " + e.getLocalizedMessage());
                    throw new PortalException(e);
                }catch(SystemException sexcp){
                    if(retries==max_retries){
                        debugPrint("SystemException in getKeyMgmtSvcControlFacet " + sexcp.getLocalizedMessage());  
                        throw new PortalException(sexcp);
                    }   
                }
            }while(++retries<=max_retries && !isRetrySuccess );
         }
        return KeyMgmtSvcControlFacetHelper.narrow(controlFacet);
     }
    
 
   
    /**
     * Result layout: [0] is the master server name, [1] the host master key ID and [2] the key
     * protection key ID.
     */
    @Override
    public String[] getKMSServiceInfo() throws PortalException
    {
        String kmsDetails[] = new String[3];
        int iIndex = 0;
        
        //get master server
        kmsDetails[iIndex] = m_serverPortal.getServerObjectPortal().getMasterServerName();
       
        // The daemon is started before the control facet is queried. This call is outside the try,
        // so a PortalException from it propagates and no array is returned.
        startKMSService();
         
        // Every exception here is swallowed, so on failure entries 1 and 2 stay null and the array
        // is still returned with only the server name filled in.
        try{
            KeyMgmtSvcControlFacet keyMgmtSvcControlFacet = getKeyMgmtSvcControlFacet();
            kmsDetails[1] = keyMgmtSvcControlFacet.getHMKId();
            kmsDetails[2] = keyMgmtSvcControlFacet.getKPKId();
        }catch(ActionFailedException afe){
        }catch(COMM_FAILURE e){
        }catch(NO_PERMISSION e){
        }catch(TIMEOUT e){
        }catch(SystemException e){
        }catch(NBSLOpException e){		
        }
     
        return kmsDetails;
    }
    
    
    /**
     * Creates an empty key database from the two passphrase and ID pairs, then starts the daemon.
     * Op and action failures are wrapped in PortalException. CORBA system exceptions from
     * createEmptyDB are not caught here and propagate as unchecked exceptions.
     */
    @Override
    public void createKMSdatabase(String hmkPassphrase, String hostMasterKeyID, String kpkPassphrase, String keyProtectionKeyID) throws PortalException          
    {
        KeyMgmtSvcModifiableFacet keyMgmtSvcModifiableFacet;
       
        
        try
        {
            //create key database
            keyMgmtSvcModifiableFacet = getKeyMgmtSvcModifiableFacet();
            keyMgmtSvcModifiableFacet.createEmptyDB(hmkPassphrase, hostMasterKeyID, kpkPassphrase, keyProtectionKeyID);
            startKMSService();
            return;
        }catch ( NBSLOpException e ) {
            throw new PortalException(e);
        } catch (ActionFailedException e) {
            throw new PortalException(e);
        }
    }
    
    @Override
    public void startKMSService() throws PortalException
    {
        try{
            String masterServerName = m_serverPortal.getServerObjectPortal().getMasterServerName();
            // The daemon is always started on the master server, whatever server this agent was
            // built for.
            DaemonResultInfo [] sp = m_serverPortal.getDaemonPortal().startDaemons(masterServerName, new String[] {NBKMS});
            // Only the first result is checked. An empty array, a null first entry or status 0
            // counts as success; any other status is thrown together with its compressed messages.
            if (sp.length > 0 && sp[0] != null && sp[0].getStatusCode() != 0) {
                Integer statusCode = new Integer (sp[0].getStatusCode());
                String s = sp[0].getCompressedMessages();
                String errorString = s;
                throw new PortalException(statusCode.intValue(), errorString);
            }                    
        }catch(NO_PERMISSION e){
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(getServerName(), e);
            accessException.appendStatus(188);
            throw accessException;
        }catch(TIMEOUT toException){
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(
            toException);
            timeoutException.appendStatus(195);
            throw timeoutException;
        }catch(SystemException systemExcepton){
            // Any other system exception resets the session so the next call opens a new one.
            resetConnection();
            throw new PortalException(systemExcepton);
        }
    }
    
   /**
    * passphraseList is indexed in step with keyNameList, so it needs an entry at every index whose
    * key has to be created. An empty keyNameList does nothing. Each key is handled in turn, and
    * the first thrown error stops the remaining keys.
    */
   @Override
   public void createKey( String storageServerName, String keyNameList[], String passphraseList[] ) throws PortalException {
        /* For each key in the list, this function makes sure a key group named
         * "<storage server>:<key name>" exists, then creates the key in it or
         * reactivates the existing key.
         */
        
        KeyGroupRecord kgr1 = null;
        KeyGroupRecord kgr = null;
        KeyRecord kr = null;
        int iIndex =0;

        for(iIndex=0;iIndex<keyNameList.length;iIndex++ ) {
            // Both records are cleared on each pass so a group or key found for the previous name
            // cannot steer this name's decision.
            kgr = null;
            kr  = null;           
            try {
                // For storage server "ss1" and key "k1" the group looked up is "ss1:k1". Every
                // lookup failure is ignored and leaves kgr null, so a failed lookup is handled as
                // a missing group and leads to an attempt to create it.
                kgr = getKeyMgmtSvcQueryFacet().getKeyGroupRecordByName(storageServerName + ":" + keyNameList[iIndex]);
            } catch (ActionFailedException e) {
                 //Do nothing.
            } catch(NO_PERMISSION e){
                 }catch(TIMEOUT toException){
            }catch(SystemException systemExcepton){
            }		
        	catch (NBSLOpException e) {
        		
        	}
                     
            if (kgr == null) {
                //Create key group
                try {
                    // The service supplies a blank template; once it is filled in, createKeyGroup
                    // returns the stored record whose tag links the new key.
                    kgr1 = getKeyMgmtSvcModifiableFacet().getNewKeyGroup();
                    kgr1.name = storageServerName + ":" + keyNameList[iIndex];
                    kgr1.type = AES_256_CBC;
                    kgr1.description  = storageServerName + ":" + keyNameList[iIndex];
                    kgr = getKeyMgmtSvcModifiableFacet().createKeyGroup(kgr1);     
                    KeyRecord kr1 = getKeyMgmtSvcModifiableFacet().getNewKey();
                    kr1.name  = keyNameList[iIndex];
                    kr1.description  = keyNameList[iIndex];
                    // The tag is taken from the record returned by createKeyGroup, not from the
                    // template kgr1.
                    kr1.keyGroup = kgr.tag;
                    kr1.state    = ACTIVE;
                    kr1.kpkType  = KPK_LOCAL;
                    kr1.kpkTag   = "";
                    //Create key
                    kr = getKeyMgmtSvcModifiableFacet().createKey(passphraseList[iIndex], kr1); 
                }catch(ActionFailedException actionFailedException){
                      throw new PortalException(actionFailedException);
                }catch(NO_PERMISSION e){
                     NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(getServerName(), e);
                     accessException.appendStatus(188);
                     throw accessException;
                }catch(TIMEOUT toException){
                    NBSLTimeoutException timeoutException = new NBSLTimeoutException(
                    toException);
                    timeoutException.appendStatus(195);
                    throw timeoutException;
                }catch(SystemException systemExcepton){
                    resetConnection();
                    throw new PortalException(systemExcepton);
                }	catch (NBSLOpException e) {
                	throw new PortalException(e);
            	} 
            } else {
                // If this lookup fails for any reason, kr stays null and the key is created in the
                // existing group. A system exception also resets the session first.
                try {
                    kr = getKeyMgmtSvcQueryFacet().getKeyRecordByName(kgr.tag, keyNameList[iIndex]);
                } catch (ActionFailedException e) {
                    //Do nothing here
                } catch(NO_PERMISSION e){
                    NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(getServerName(), e);
                    accessException.appendStatus(188);
               }catch(TIMEOUT toException){
                   NBSLTimeoutException timeoutException = new NBSLTimeoutException(
                   toException);
                   timeoutException.appendStatus(195);
               }catch(SystemException systemExcepton){
                   resetConnection();
               }				
            	catch (NBSLOpException e) {
            		
            	}
            
                // The group exists but holds no key by this name, so the key is created with the
                // same fields the new-group branch uses.
                if (kr == null) {
                    try {
                        KeyRecord kr1 = getKeyMgmtSvcModifiableFacet().getNewKey();
                        kr1.name  = keyNameList[iIndex];
                        kr1.description  = keyNameList[iIndex];
                        kr1.keyGroup = kgr.tag;
                        kr1.state    = ACTIVE;	
                        kr1.kpkType  = KPK_LOCAL;
                        kr1.kpkTag   = "";
                        kr = getKeyMgmtSvcModifiableFacet().createKey(passphraseList[iIndex], kr1); 
                    }catch(ActionFailedException actionFailedException){
                        throw new PortalException(actionFailedException);
                    }catch(NO_PERMISSION e){
                        NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(getServerName(), e);
                        accessException.appendStatus(188);
                        throw accessException;
                     }catch(TIMEOUT toException){
                         NBSLTimeoutException timeoutException = new NBSLTimeoutException(
                         toException);
                         timeoutException.appendStatus(195);
                         throw timeoutException;
                    }catch(SystemException systemExcepton){
                       resetConnection();
                       throw new PortalException(systemExcepton);
                    }	
                    catch (NBSLOpException e) {
                    	throw new PortalException(e);
                	} 
                } else {
                    try {
                        // Only a key that is not in the ACTIVE state is updated, so an existing
                        // active key causes no remote write.
                        if (kr.state != ACTIVE) {
                            kr.state = ACTIVE;
                            getKeyMgmtSvcModifiableFacet().updateKey(kr);
                        }
                    }catch(ActionFailedException actionFailedException){
                        throw new PortalException(actionFailedException);
                    }catch(NO_PERMISSION e){
                        NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(getServerName(), e);
                        accessException.appendStatus(188);
                        throw accessException;
                    }catch(TIMEOUT toException){
                        NBSLTimeoutException timeoutException = new NBSLTimeoutException(
                        toException);
                        timeoutException.appendStatus(195);
                        throw timeoutException;
                    }catch(SystemException systemExcepton){
                        // Unlike the lookups above, a failed update resets the session and is then
                        // thrown.
                        resetConnection();
                        throw new PortalException(systemExcepton);
                    }	
                    catch (NBSLOpException e) {
                    	throw new PortalException(e);
                	} 
                }
            }
        }
    }
    
    // clean out the references to nb objects when re-connect is required
    private void resetConnection(){
        // Called before each retry in the facet getters and after system exceptions in
        // startKMSService and createKey. Clearing the cache makes getServiceManagerEx fetch the
        // manager again from the reset session.
        m_ServiceManagerEx = null;
        //Force creating new session.
        m_hostSessionPortal.reset();
    }
}
