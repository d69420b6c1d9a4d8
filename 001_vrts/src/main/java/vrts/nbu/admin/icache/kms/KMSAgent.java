/*
 * Brokers key management service operations for one master server: it reads the host master key
 * and key protection key IDs, creates the key database, starts the KMS service process, and
 * creates or reactivates keys for a storage server. Each operation reaches the server through a
 * query, modifiable or control facet taken from the KMS manager of the host session portal, and
 * each facet getter retries up to three times after a CORBA system exception. The cached service
 * manager and the host session are the shared state; resetConnection clears the first and resets
 * the second. Public methods turn CORBA failures into PortalException subtypes, and the
 * access-denied and timeout cases append a status code.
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
import Symantec.NetBackup.SL.ServiceProcessInfov1;

import Veritas.NetBackup.ActionFailedException;

import javax.security.auth.Subject;

import org.omg.CORBA.COMM_FAILURE;

import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.HostSessionHelper;
import vrts.nbu.admin.icache.NBSLAccessDeniedException;
import vrts.nbu.admin.icache.NBSLTimeoutException;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.common.LocalizedConstants;
import vrts.nbu.admin.icache.intf.IKMSAgent;
import vrts.shared.utilities.HostnameValidator;

/**
 * All remote calls go through m_serverPortal or m_hostSessionPortal; only m_ServiceManagerEx is
 * cached here, and only resetConnection clears it.
 */
class KMSAgent extends Agent implements IKMSAgent {

    /**
     * Taken from the server delegate in the constructor; it supplies the service manager and the
     * KMS manager, and resetConnection resets it.
     */
    private HostSessionHelper m_hostSessionPortal;
    /**
     * Null means the next getServiceManagerEx call fetches it again from the host session portal.
     */
    private ServiceManagerEx m_ServiceManagerEx = null;
    private ServerDelegate m_serverPortal;

    /*
     * Constants for key creation and the KMS service process names
     */
    private final int AES_256_CBC = 3;
    /**
     * State written to every key that createKey creates, and to an existing key that createKey
     * finds in any other state.
     */
    private final int ACTIVE = 1;
    /**
     * kpkType given to new keys, always paired with an empty kpkTag.
     */
    private final int KPK_LOCAL = 1;
    /**
     * Matched case-insensitively against process names in startKMSService, together with the
     * ".exe" form below.
     */
    private final String NBKMS = "nbkms";
    private final String NBKMS_WIN = "nbkms.exe";
    
    /**
     * Construct a KMSAgent object
     *
     * @param subject
     * @param serverName the name of the master server for this agent
     */
    public KMSAgent(Subject subject, String serverName) {
        // Prefix that debugPrint adds to this agent's debug output.
        super(subject, serverName);
        debugHeader_ = "icache.kms.KMSAgent-> ";
        // The delegate must be set before the next line, because the host session portal is
        // obtained from it.
        m_serverPortal = DelegateControl.getServerDelegate(subject, serverName);
        m_hostSessionPortal  = m_serverPortal.getHostSessionPortal();
    }
//********************* internal portal method ********************
//
    private ServiceManagerEx getServiceManagerEx()
            throws PortalException {
        // Fetched lazily, so after resetConnection sets the field to null, the next call fetches
        // the service manager again.
        if (m_ServiceManagerEx == null) {
            try {
                m_ServiceManagerEx = m_hostSessionPortal.getServiceMangerEx();
            } catch (ActionFailedException afe) {
                debugPrint("getServiceManagerEx :  AFE" + afe.getMessage ());
                throw new PortalException(afe);
            } catch (COMM_FAILURE e) {
                debugPrint("getServiceManagerEx :  COMM_FAILURE" + e.getMessage ());
                // A communication failure becomes a plain PortalException with status 195 and the
                // localized communication error message.
                throw new PortalException(195,
                        LocalizedConstants.ERRMSG_COMM_ERROR);
            } catch (org.omg.CORBA.NO_PERMISSION e) {
                debugPrint("getServiceManagerEx :  NO_PERMISSION" + e.getMessage ());
                // Access denial keeps the server name and appends status 188 before the exception
                // is rethrown.
                NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(getServerName(), e);
                accessException.appendStatus(188);
                throw accessException;
            } catch (org.omg.CORBA.TIMEOUT e) {
                debugPrint("getServiceManagerEx :  TIMEOUT" + e.getMessage ());
                NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
                timeoutException.appendStatus(195);
                throw timeoutException;

            } catch (org.omg.CORBA.SystemException se) {
                // The CORBA subclasses caught above come before this catch, so only other system
                // exceptions reach it. It calls the inherited reconnect() before wrapping the
                // exception.
                reconnect();
                debugPrint("getServiceManagerEx : SE "+ se.getMessage());
                throw new PortalException(se);
            }

        }
        return m_ServiceManagerEx;
    }

     /**
      * Asks the KMS manager for its query facet. An NBSLOpException is wrapped at once, and a
      * system exception starts the retry loop. Example: if the first call fails and the second
      * pass succeeds, the facet is returned after two connection resets.
      */
     private KeyMgmtSvcQueryFacet getKeyMgmtSvcQueryFacet() throws ActionFailedException, PortalException {
       QueryableFacet queryFacet = null;
       try{
            queryFacet = m_hostSessionPortal.getKMSManager().aqueryFacet(); 
       }
       catch(NBSLOpException e){
           throw new PortalException(e);
       }
       catch(org.omg.CORBA.SystemException excp){
     	  debugPrint("SystemException in getKeyMgmtSvcQueryFacet "+ excp.getLocalizedMessage());
     	  // retries runs from 1 to 3, and only a failure on the third pass is thrown; failures on
     	  // earlier passes are logged by nothing and the loop goes round again.
     	  int retries = 1;
		 // Try again max 3 times
	         final int max_retries = 3;
          	 boolean isRetrySuccess = false;
           	 do {
            	 //Retry to create a new session by resetting the connection
             	 resetConnection();
             	 try {
                 	debugPrint("Due to exception we are trying to create a  new session : count " +retries);
                 	// A pass marks success only when the KMS manager is non-null and the facet
                 	// call returns.
                 	if (m_hostSessionPortal.getKMSManager() != null) {
                    		queryFacet = m_hostSessionPortal.getKMSManager().aqueryFacet();
                		isRetrySuccess = true;
		    	}
          	  } catch (NBSLOpException e) {
                  		debugPrint("NBSLOpException in getKeyMgmtSvcQueryFacet "+ e.getLocalizedMessage());
                  		throw new PortalException(e);
             	  }catch (org.omg.CORBA.SystemException sexcp) {
                   		if (retries == max_retries){
                 		debugPrint("SystemException in getKeyMgmtSvcQueryFacet "+ sexcp.getLocalizedMessage());
			 		throw  new PortalException(sexcp);
			}
                    }
          	} while (++retries <= max_retries && !isRetrySuccess);
      }
       // narrow converts the generic queryable facet into the KMS-specific query interface.
       return KeyMgmtSvcQueryFacetHelper.narrow(queryFacet);
    }
    /**
     * Follows the same first-try, wrap or retry-three-times pattern as the query facet getter, for
     * the modifiable facet used to create and update keys.
     */
    private KeyMgmtSvcModifiableFacet getKeyMgmtSvcModifiableFacet() throws ActionFailedException, PortalException {
       ModifiableFacet modifyFacet = null;
       try {
            modifyFacet = m_hostSessionPortal.getKMSManager().amodifyFacet(); 
       }
       catch(NBSLOpException e){
         throw new PortalException(e);
       }
       catch(org.omg.CORBA.SystemException excp){
          debugPrint("SystemException in getKeyMgmtSvcModifiableFacet "+ excp.getLocalizedMessage());
          int retries = 1;
         // Try again max 3 times
         final int max_retries = 3;
         boolean isRetrySuccess = false;
         do {
         //Retry to create a new session by resetting the connection
           resetConnection();
           try {
             debugPrint("Due to exception we are trying to create a  new session : count " +retries);
             if (m_hostSessionPortal.getKMSManager() != null) {
                modifyFacet = m_hostSessionPortal.getKMSManager().amodifyFacet();
                isRetrySuccess = true;
             }
          } catch (NBSLOpException e) {
             debugPrint("NBSLOpException in getKeyMgmtSvcModifiableFacet "+ e.getLocalizedMessage());
             throw new PortalException(e);
          }
          catch (org.omg.CORBA.SystemException sexcp) {
             if (retries == max_retries){
                debugPrint("SystemException in getKeyMgmtSvcModifiableFacet "+ sexcp.getLocalizedMessage());
                throw  new PortalException(sexcp);
             }
          }
        } while (++retries <= max_retries && !isRetrySuccess);
      }
      return KeyMgmtSvcModifiableFacetHelper.narrow(modifyFacet);
    }
    /**
     * Follows the same retry pattern for the control facet, which supplies the key IDs read by
     * getKMSServiceInfo.
     */
    private KeyMgmtSvcControlFacet getKeyMgmtSvcControlFacet() throws ActionFailedException, PortalException {
       ControlFacet controlFacet = null;
       try {
            controlFacet = m_hostSessionPortal.getKMSManager().acontrolFacet();
       }
       catch(NBSLOpException e){
         throw new PortalException(e);
       }
      catch(org.omg.CORBA.SystemException excp){
       debugPrint("SystemException in getKeyMgmtSvcControlFacet "+ excp.getLocalizedMessage());
       int retries = 1;
      // Try again max 3 times
      final int max_retries = 3;
      boolean isRetrySuccess = false;
      do {
         //Retry to create a new session by resetting the connection
        resetConnection();
        try {
           debugPrint("Due to exception we are trying to create a  new session : count " +retries);
            if (m_hostSessionPortal.getKMSManager() != null) {
                controlFacet = m_hostSessionPortal.getKMSManager().acontrolFacet();
                isRetrySuccess = true;
            }
      } catch (NBSLOpException e) {
            debugPrint("NBSLOpException in getKeyMgmtSvcControlFacet "+ e.getLocalizedMessage());
            throw new PortalException(e);
        }
        catch (org.omg.CORBA.SystemException sexcp) {
            if (retries == max_retries){
                debugPrint("SystemException in getKeyMgmtSvcControlFacet "+ sexcp.getLocalizedMessage());
                throw  new PortalException(sexcp);
           }
        }
      } while (++retries <= max_retries && !isRetrySuccess);
     }
      return KeyMgmtSvcControlFacetHelper.narrow(controlFacet);
    }

    /**
     * Returns a 3-element array: the master server name, the host master key ID and the key
     * protection key ID. Failures while reading the IDs are ignored and leave those slots null;
     * for example, if getKPKId fails, the result is [master, hmkId, null].
     */
    public String[] getKMSServiceInfo ()
        throws PortalException
    {
      String[] kmsDetails = new String[3];
      int iIndex=0;
      // Slot 0 is filled before any KMS call, so it is set even when the later reads fail.
      kmsDetails[iIndex++] = m_serverPortal.getServerObjectPortal().getMasterServerName();
      // The service is started before the IDs are read. A PortalException from this call is not
      // caught here and propagates to the caller.
      startKMSService();
      try {
         KeyMgmtSvcControlFacet keyMgmtSvcControlFacet = getKeyMgmtSvcControlFacet();
         kmsDetails[iIndex++] = keyMgmtSvcControlFacet.getHMKId();
         kmsDetails[iIndex++] = keyMgmtSvcControlFacet.getKPKId();
      } 
      catch(ActionFailedException e){}
      catch (org.omg.CORBA.NO_PERMISSION | org.omg.CORBA.TIMEOUT e){}
      catch (org.omg.CORBA.SystemException e){}
      catch(NBSLOpException e) {}
      return kmsDetails;
    }
    /**
     * Creates an empty key database protected by the two passphrases and IDs, then starts the KMS
     * service. NBSLOpException and ActionFailedException are wrapped in PortalException.
     */
    public void createKMSdatabase (String hmkPassphrase,
				           String hostMasterKeyID,
				           String kpkPassphrase,
				           String keyProtectionKeyID)
        throws PortalException
    {
      try{
         getKeyMgmtSvcModifiableFacet().createEmptyDB(hmkPassphrase,
                                                      hostMasterKeyID,
                                                      kpkPassphrase,
                                                      keyProtectionKeyID);
	 // Reached only when createEmptyDB returned without throwing.
	 startKMSService();
      }
      catch(NBSLOpException e){
         throw new PortalException(e);
      }
      catch(ActionFailedException e){
         throw new PortalException(e);
      }
    }
    /**
     * Scans every service known to the service manager and starts the first one whose process name
     * matches either KMS name and whose host is the master server. The method returns after that
     * start; if no service matches, it does nothing.
     */
    public void startKMSService()
        throws PortalException
    {
      try {
          // getServiceManagerEx maps its own failures to PortalException subtypes, which propagate
          // from here unchanged.
          ServiceProcessInfov1[] serviceInfo = getServiceManagerEx().getAllServicesInfo();
          for(int i=0; i< serviceInfo.length; i++) {
	    if(((NBKMS.equalsIgnoreCase(serviceInfo[i].aBaseServiceInfo.aServiceInfo.processName)) ||
			    (NBKMS_WIN.equalsIgnoreCase(serviceInfo[i].aBaseServiceInfo.aServiceInfo.processName))) &&
		    (HostnameValidator.isSameHost(serviceInfo[i].aBaseServiceInfo.aServiceInfo.hostName,
                        m_serverPortal.getServerObjectPortal().getMasterServerName()))) {
              debugPrint("startKMSService() : Starting "+ serviceInfo[i].aBaseServiceInfo.aServiceInfo.processName + " on host "+ serviceInfo[i].aBaseServiceInfo.aServiceInfo.hostName);
              // Only the matched service's ID is passed, as a one-element array.
              m_serverPortal.getDaemonPortal().startServicesNBSL(new String[]{serviceInfo[i].aBaseServiceInfo.aServiceInfo.serviceId});//start nbkms service
	      return;
            }
          }
      } catch (ActionFailedException actionFailedException) {
           throw new PortalException(actionFailedException);
      } catch (org.omg.CORBA.NO_PERMISSION e) {
           NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(getServerName(), e);
           accessException.appendStatus(188);
           throw accessException;
      } catch (org.omg.CORBA.TIMEOUT toException) {
           NBSLTimeoutException timeoutException =  new NBSLTimeoutException(toException);
           timeoutException.appendStatus(195);
           throw timeoutException;
 
      } catch (org.omg.CORBA.SystemException systemExcepton) {
           // The cached service manager and the session are reset before wrapping, so the next
           // call reconnects.
           resetConnection();
           throw new PortalException(systemExcepton);
      }
    }

    /**
     * For each index i, the group name is storageServerName + ":" + keyNameList[i]; for example,
     * "ss1" and "k1" give "ss1:k1". If no group is found, it creates the group and the key.
     * Otherwise it creates the key when it is missing, or reactivates it. passphraseList must have
     * an entry at every index used in keyNameList.
     */
    public void createKey(String storageServerName,
			     String[] keyNameList,
			     String[] passphraseList)
        throws PortalException
    {
	int iIndex = 0;
        KeyGroupRecord kgr = null;
	KeyRecord kr = null;
	for(iIndex=0; iIndex< keyNameList.length; iIndex++) {
            // Both records are cleared on each pass, so a record from the previous key is never
            // reused.
            kgr = null;
            kr = null;
	    try{
                // Every failure of this lookup is ignored, so it leads to the same path as a group
                // that was not found.
                kgr = getKeyMgmtSvcQueryFacet().getKeyGroupRecordByName(storageServerName+":"+keyNameList[iIndex]);
            }
	    catch(ActionFailedException e){}
            catch (org.omg.CORBA.NO_PERMISSION | org.omg.CORBA.TIMEOUT e){}
            catch (org.omg.CORBA.SystemException e){}
	    catch(NBSLOpException e) {}
            if(kgr == null){
              try{
                // The server supplies a blank group record, whose name and description are then
                // both set to the combined name.
                kgr = (KeyGroupRecord)getKeyMgmtSvcModifiableFacet().getNewKeyGroup();
	        kgr.name = storageServerName+":"+keyNameList[iIndex];
                kgr.type = AES_256_CBC;
                kgr.description = storageServerName+":"+keyNameList[iIndex];
	        // The record returned by createKeyGroup replaces the template, so that kgr.tag holds
	        // the tag the server assigned.
	        kgr = getKeyMgmtSvcModifiableFacet().createKeyGroup(kgr);
	        kr = (KeyRecord)getKeyMgmtSvcModifiableFacet().getNewKey();
                kr.name = keyNameList[iIndex];
                kr.description = keyNameList[iIndex];
                // The key is bound to its group by the tag the server returned.
                kr.keyGroup = kgr.tag;
                kr.state = ACTIVE;
                kr.kpkType = KPK_LOCAL;
                kr.kpkTag = "";
                // The passphrase at the same index as the key name protects this key.
                kr = getKeyMgmtSvcModifiableFacet().createKey(passphraseList[iIndex], kr);
              } catch (ActionFailedException actionFailedException) {
                throw new PortalException(actionFailedException);
              } catch (org.omg.CORBA.NO_PERMISSION e) {
                NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(getServerName(), e);
                accessException.appendStatus(188);
                throw accessException;
              } catch (org.omg.CORBA.TIMEOUT toException) {
                NBSLTimeoutException timeoutException = new NBSLTimeoutException(toException);
                timeoutException.appendStatus(195);
                throw timeoutException;
              } catch (org.omg.CORBA.SystemException systemExcepton) {
                resetConnection();
                throw new PortalException(systemExcepton);
              }
              catch(NBSLOpException e){
                throw new PortalException(e);
              }
            } else {
              try {
                  // Any failure of this lookup leaves kr null, so the branch below creates the key
                  // instead.
                  kr = getKeyMgmtSvcQueryFacet().getKeyRecordByName(kgr.tag, keyNameList[iIndex]);
              } catch (ActionFailedException e) {}
              catch (org.omg.CORBA.NO_PERMISSION e) {
                 NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(getServerName(), e);
                 accessException.appendStatus(188);
                  
              } catch (org.omg.CORBA.TIMEOUT toException) {
                 NBSLTimeoutException timeoutException = new NBSLTimeoutException(toException);
                 timeoutException.appendStatus(195);
                  
              } catch (org.omg.CORBA.SystemException systemExcepton) {
                 // A system exception resets the connection so the facet calls below start on a
                 // new session.
                 resetConnection();
              }
              catch(NBSLOpException e) {}
               // The key is missing from an existing group, so it is created with the same
               // settings as in the new-group path.
               if(kr == null){
                 try{
                     kr = (KeyRecord)getKeyMgmtSvcModifiableFacet().getNewKey();
                     kr.name = keyNameList[iIndex];
                     kr.description = keyNameList[iIndex];
                     kr.keyGroup = kgr.tag;
                     kr.state = ACTIVE;
                     kr.kpkType = KPK_LOCAL;
                     kr.kpkTag = "";
                     kr = getKeyMgmtSvcModifiableFacet().createKey(passphraseList[iIndex], kr);
                 }
                 catch (ActionFailedException actionFailedException) {
                    throw new PortalException(actionFailedException);
                 } catch (org.omg.CORBA.NO_PERMISSION e) {
                    NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(getServerName(), e);
                     accessException.appendStatus(188);
                    throw accessException;
                 } catch (org.omg.CORBA.TIMEOUT toException) {
                    NBSLTimeoutException timeoutException = new NBSLTimeoutException(toException);
                    timeoutException.appendStatus(195);
                    throw timeoutException;
                 } catch (org.omg.CORBA.SystemException systemExcepton) {
                    resetConnection();
                    throw new PortalException(systemExcepton);
                 }
                 catch(NBSLOpException e){
                    throw new PortalException(e);
                 }
               } else {
                   try{
                     // An update is sent only when the key is not already active, so an active key
                     // makes no remote call.
                     if(kr.state != ACTIVE){
                       kr.state = ACTIVE;
	               getKeyMgmtSvcModifiableFacet().updateKey(kr);
                     }
                   }catch (ActionFailedException actionFailedException) {
                     throw new PortalException(actionFailedException);
                   } catch (org.omg.CORBA.NO_PERMISSION e) {
                     NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(getServerName(), e);
                     accessException.appendStatus(188);
                     throw accessException;
                   } catch (org.omg.CORBA.TIMEOUT toException) {
                     NBSLTimeoutException timeoutException = new NBSLTimeoutException(toException);
                     timeoutException.appendStatus(195);
                     throw timeoutException;
                  } catch (org.omg.CORBA.SystemException systemExcepton) {
                     resetConnection();
                     throw new PortalException(systemExcepton);
                  }
                  catch(NBSLOpException e){
                     throw new PortalException(e);
                  }
              }
            }
        }
    }

    /**
     * Used by the facet retry loops and after system exceptions; clearing the field makes
     * getServiceManagerEx fetch the service manager again.
     */
    private void resetConnection() {
        m_ServiceManagerEx = null;
        m_hostSessionPortal.reset();
    }
}
