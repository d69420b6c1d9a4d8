/*
 * Forwards host-property, credential-validation, resource-limit and inter-domain replication
 * requests for one server to remote CORBA objects, and turns the results into local DTOs. The
 * host-properties manager, the inter-domain manager and the host session factory are fetched
 * lazily and cached in fields. The managers come from the server delegate's host session portal,
 * and the factory from its object service. A CORBA SystemException calls resetConnection, which
 * drops both cached managers and resets the portal so the next call fetches them again. The facet
 * getters also retry up to three times after such a failure. The public methods map NO_PERMISSION
 * to NBSLAccessDeniedException, TIMEOUT to NBSLTimeoutException and other failures to
 * PortalException, and a copy of the last fetched named-resource list is kept for cheap reuse.
 */
package vrts.nbu.admin.icache.hostproperties;

import Symantec.NetBackup.SL.ControlFacet;
import Symantec.NetBackup.SL.HPMgmt.FimEntity;
import Symantec.NetBackup.SL.HPMgmt.FimNode;
import Symantec.NetBackup.SL.HPMgmt.FimParam;
import Symantec.NetBackup.SL.HPMgmt.HPControlFacet;
import Symantec.NetBackup.SL.HPMgmt.HPControlFacetHelper;
import Symantec.NetBackup.SL.HPMgmt.HPManager;
import Symantec.NetBackup.SL.HPMgmt.HPQueryFacet;
import Symantec.NetBackup.SL.HPMgmt.HPQueryFacetHelper;
import Symantec.NetBackup.SL.HPMgmt.NamedResource;
import Symantec.NetBackup.SL.HPMgmt.SPSCredentialsHolder;
import Symantec.NetBackup.SL.InterDomainMgmt.InterDomainManager;
import Symantec.NetBackup.SL.InterDomainMgmt.InterDomainQueryFacet;
import Symantec.NetBackup.SL.InterDomainMgmt.InterDomainQueryFacetHelper;
import Symantec.NetBackup.SL.InterDomainMgmt.STORAGE_SERVER_TYPE;
import Symantec.NetBackup.SL.InterDomainMgmt.SourceProperties;
import Symantec.NetBackup.SL.InterDomainMgmt.TargetInfo;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.QueryableFacet;

import Veritas.NetBackup.ActionFailedException;
import Veritas.NetBackup.HostSessionFactory;
import Veritas.NetBackup.HostSessionFactoryHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.security.auth.Subject;

import org.jacorb.orb.policies.RelativeRoundtripTimeoutPolicy;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.Policy;
import org.omg.CORBA.SetOverrideType;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TIMEOUT;

import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.HostSessionHelper;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.NBSLAccessDeniedException;
import vrts.nbu.admin.icache.NBSLTimeoutException;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalObjectService;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.common.dto.ReplicationTargetInfo;
import vrts.nbu.admin.icache.common.dto.ReplicationTargetInfoConvertor;
import vrts.nbu.admin.icache.hostproperties.dto.CredentialInfo;
import vrts.nbu.admin.icache.hostproperties.dto.CredentialsValidationInfo;
import vrts.nbu.admin.icache.hostproperties.dto.NamedResourceInfo;
import vrts.nbu.admin.icache.hostproperties.dto.NamedResourceIterator;
import vrts.nbu.admin.icache.intf.INBSLHostPropertiesAgent;
import vrts.shared.NbjConfig;

/**
 * 
 * NBSLHostPropertiesAgent 
 *
 * Takes care of validating Exchange and SharePoint credentials
 * and fetching host property data.
 *
 */
public class NBSLHostPropertiesAgent extends Agent implements  INBSLHostPropertiesAgent
{
   //HostPropertiesManager
   private HPManager m_hpMgr = null;
   
   /**
    * Set once by the constructor and never replaced. Both managers are read from it, and
    * resetConnection calls its reset(), so every other method relies on it being non-null.
    */
   private HostSessionHelper m_hostSessionPortal;
   
   /**
    * Holds clones of the last named-resource list read from the server. It stays null until the
    * first server fetch, and fetchNamedResourceList(false) serves only from it once it is
    * non-null.
    */
   private ArrayList cachedRLList;
   
   /**
    * Filled on first use by getHostSessionFactory. resetConnection leaves it as it is, so a
    * factory obtained once stays in use after a reset.
    */
   private HostSessionFactory hostSessionFactory_;
   
   /**
    * Filled on first use by getInterDomainManager and set back to null by resetConnection, which
    * forces a fresh fetch from the portal.
    */
   private InterDomainManager m_InterDomainManager = null;
   /**
    * CONTEXT and NAME are the context and object name passed to connectToRemoteObject when the
    * host session factory is looked up.
    */
   private static String CONTEXT = "nbsl";
   private static String NAME ="HSFactory";

  /**
   * Ctor
   * @param subject client's security context
   * @param server server name
   */
  public NBSLHostPropertiesAgent( Subject subject, String server )
  {
     // The base class is initialized first, and initializeHostMgmt then sets the portal field.
     // That field must exist before any query, because the manager getters and resetConnection all
     // dereference it.
     super( subject, server );
     initializeHostMgmt(subject, server);
  }

   /**
   * Initializes the host session portal for the given server.
   */
   private synchronized void initializeHostMgmt(javax.security.auth.Subject subject,String serverName) 
   {  
      //initialize
     debugPrint("in initializeHostMgmt");
      
     // Looks up the delegate for this subject and server. Its host session portal is the single
     // source of the managers used later.
     ServerDelegate serverPortal = DelegateControl.getServerDelegate(subject, serverName); 
     m_hostSessionPortal = serverPortal.getHostSessionPortal(); 
   
   }  
         
   /**
    * Used for Validation of credentails for both SP and Exchange
    * @param credentailInfo,credentialType-SPS/EXCHANGE
    * @return credential validation details
    */
   @Override
   public synchronized CredentialsValidationInfo validateCredential(CredentialInfo credentailInfo, 
      CredentialsValidationInfo.CredentialsValidationType credentialType) throws PortalException
   {
      // A fresh holder is created for each call, filled by the remote validation, and wrapped into
      // the result. If the control facet comes back null, the holder is returned as constructed,
      // with no validation done.
      SPSCredentialsHolder credentialsHolder = new SPSCredentialsHolder();
      HPControlFacet hpMgrControlFacet = null;
      try {
         // Failures on the way to the facet arrive here already translated, after up to three
         // reconnect attempts for a SystemException.
         hpMgrControlFacet = getHPMgrControlFacet();
        
         if(hpMgrControlFacet != null){
            String clientName = credentailInfo.getClientName();
            String masterServer = credentailInfo.getMasterServer();
            String userName = credentailInfo.getUserName();
            String passWord = credentailInfo.getPassWord();
            String key = credentailInfo.getMangleKey();
         
            // Only the SHAREPOINT type selects validateSPSCredentials. Every other type, whatever
            // its value, goes to validateExchangeCredentials.
            if(credentialType.equals(CredentialsValidationInfo.CredentialsValidationType.SHAREPOINT))
            {
            //for SPFARM
               debugPrint(16,"validateSPSCredentials( " + clientName
               + ", " + masterServer
               + ", " + userName
               + ", " + "****"
               + ", " + "****"
               + ", " + credentialsHolder
               + ")");
               hpMgrControlFacet.validateSPSCredentials(clientName,masterServer,userName,passWord,key,credentialsHolder);
            }else {
            //For EXCHANGE
               debugPrint(16,"validateExchangeCredentials( " + clientName
               + ", " + masterServer
               + ", " + userName
               + ", " + "****"
               + ", " + "****"
               + ", " + credentialsHolder
               + ")");
               hpMgrControlFacet.validateExchangeCredentials(clientName,masterServer,userName,passWord,key,credentialsHolder);
            }
         }
   	
      }
      catch(NBSLOpException actionFailedException)
      {
         errorPrint(actionFailedException.getLocalizedMessage());
      	// A remote operation error becomes a PortalException, and the cached connection is kept.
      	throw new PortalException(actionFailedException);   
      }
 	   catch (NO_PERMISSION e)
      {
         errorPrint(e.getLocalizedMessage()); 
         NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(getServerName(), e);
         // Access-denied failures carry status 188 in every public method of this class that
         // appends a status.
         accessException.appendStatus( 188 );
 		   throw accessException;
      } 
      catch (TIMEOUT toException)
      {
         errorPrint(toException.getLocalizedMessage());    
         // Timeouts are wrapped and given status 195. Unlike a SystemException, they leave the
         // cached managers in place.
         NBSLTimeoutException timeoutException = new NBSLTimeoutException( toException );
         timeoutException.appendStatus( 195 );
         throw timeoutException;
      } 
      catch (SystemException systemException)
      {
         errorPrint(systemException.getLocalizedMessage());   
      	// Drops the cached managers before the exception is thrown, so the next call rebuilds the
      	// connection instead of reusing a broken reference.
      	resetConnection();
         throw new PortalException(systemException);
      } 
  
      // Reached only when no exception was thrown. The result wraps the holder, whether it was
      // filled or left as constructed.
      return new CredentialsValidationInfo(credentialsHolder);
   }
   
   /*
    * Convert CORBA FimNode to FimMethodInfo
    */
   private FimMethodInfo[] convertFimInfo(FimNode[] fimNodes)
   {
      // Null input gives a null result rather than an empty array, and fetchFIMMethods passes that
      // straight on.
      FimMethodInfo[] fimMethodInfo = null;
                
      if(fimNodes != null)
      {
         fimMethodInfo = new FimMethodInfo[fimNodes.length];
         for(int i = 0; i < fimNodes.length; i++){
            // The FimMethodInfo must exist before extractFimEntities runs, because that call may
            // set its default value as a side effect.
            fimMethodInfo[i] = new FimMethodInfo();
            fimMethodInfo[i].setHeaderName(fimNodes[i].headerName);
            fimMethodInfo[i].setFimParamInfos(extractFimEntities(fimMethodInfo[i],fimNodes[i]));
         }
      }

      return fimMethodInfo;
   }
   
   /*
    * Convert CORBA FimEntity to FimParamInfo
    */
   private FimParamInfo[] extractFimEntities(FimMethodInfo fimMethodInfo,FimNode fimNode){
           
      //Get   FimEntity[]
      FimEntity[] fimEntities = fimNode.fimEntitySeq;
           
      // Each parameter value of every entity under this node is compared with defaultId to find
      // the entry shown as the default.
      String defaultId = fimNode.defaultId;
      //To save all the param key vlues
      FimParamInfo[] fimParamInfos = new FimParamInfo[fimEntities.length];
           
      for( int j = 0; j < fimEntities.length; j++) {
	 //To save param key to value
	 fimParamInfos[j] = new FimParamInfo() ;
	 FimParam[] fimParams = fimEntities[j].fimParamSeq;
         //Store the current param extracted from fimEntities[j]  
         Map fimParam = new HashMap();
         for(int paramIndex = 0; paramIndex < fimParams.length; paramIndex++) 
         {
            fimParam.put(fimParams[paramIndex].key, fimParams[paramIndex].value);
            // Example: an entity with pairs ("Display","Daily") then ("Id","7"), and defaultId
            // "7". The second pair matches, and the default becomes "Daily". The lookup sees only
            // pairs already put into this entity's map, so the Display pair must come before the
            // matching value. If several entities match, the last one wins.
            if (fimParams[paramIndex].value.equals(defaultId)) 
            {
               fimMethodInfo.setDefaultValue(fimParam.get("Display").toString());
            }
         }
         fimParamInfos[j].setParamValues(fimParam); 
      }
      return fimParamInfos;
   }
   
 
   /**
    * Internal method to get the HPManager object
    * 
    * @return
    * @throws PortalException
    */
    private HPManager getHostPropertiesManager() throws PortalException  {
        try {
            // The manager is fetched once and reused until resetConnection sets the field back to
            // null.
            if (null == m_hpMgr) {
                m_hpMgr = m_hostSessionPortal.getHPManager();
            };
        }
        catch(NO_PERMISSION e) {
            // NO_PERMISSION and TIMEOUT from the portal are wrapped with the same statuses the
            // public methods use, so callers see one error shape.
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(getServerName(), e);
            accessException.appendStatus( 188 );
            throw accessException;
        }
        catch(TIMEOUT e) {
            NBSLTimeoutException timeoutException = new NBSLTimeoutException( e );
            timeoutException.appendStatus( 195 );
            throw timeoutException;
        }
        catch(SystemException e) {
            debugPrint("initializeHostMgmt" + e.getMessage());
            // Resets before rethrowing. A SystemException here therefore reaches the facet getters
            // as a PortalException, and they do not retry it.
            resetConnection();
            throw new PortalException(e);
        }
        catch(ActionFailedException e) {
            debugPrint("initializeHostMgmt" + e.getMessage());
            throw new PortalException(e);
        }
        catch (PortalException e) {
            debugPrint("initializeHostMgmt" + e.getMessage());
            // A PortalException raised by the portal itself is rethrown unchanged, after logging.
            throw e;
        } 

        return m_hpMgr;
    }
 
   /**
    * Used for fetching IP address from hostname.
    * 
    * @param host
    * @return IPAddress
    * @throws PortalException
    */
   @Override
   public String fetchIPAddress(String  host)  throws PortalException 
   {
      try {

         // getHostSessionFactory is called once for the null check and again for the call; the
         // second call returns the cached factory. A null factory gives a communication-error
         // PortalException with code -1.
         if(getHostSessionFactory()  == null)
         {
              throw new PortalException(-1,LocalizedConstants.ERRMSG_COMM_ERROR);
         }
         // Asks the remote factory to resolve the host name, and returns its answer as given.
         return getHostSessionFactory().getIPAddress(host);
       } 
       catch(NO_PERMISSION e) {
           errorPrint(e.getLocalizedMessage()); 
           NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(getServerName(), e);
           accessException.appendStatus( 188 );
           throw accessException;
       
       }
       catch(TIMEOUT toException) {
          errorPrint(toException.getLocalizedMessage());    
          NBSLTimeoutException timeoutException = new NBSLTimeoutException( toException );
          timeoutException.appendStatus( 195 );
          throw timeoutException;
     
       }
       catch(SystemException systemException) {
          errorPrint(systemException.getLocalizedMessage());    
          resetConnection();
          throw new PortalException(systemException);
       }
       catch(ActionFailedException e) {
           // ActionFailedException can come from connecting to the factory. It is treated like a
           // SystemException: the connection is reset and a PortalException is thrown.
           errorPrint(e.getLocalizedMessage()); 
           resetConnection();
           throw new PortalException(e);
       }
           
   
   
   
   }
   
   /**
    * @return HostSessionFactory that will be used to get corba objects in this control center.
    */
   public synchronized HostSessionFactory getHostSessionFactory()
       throws ActionFailedException, SystemException,
       PortalException {
       // Connects only while no factory is cached. If narrowing gives null, null is stored, so the
       // next call tries to connect again.
       if( hostSessionFactory_ == null )
       {
           ServerDelegate serverPortal = DelegateControl.getServerDelegate( 
               getSubject(), getServerName());
           
           PortalObjectService objSvc = serverPortal.getPortalObjectService(); 
           
          // The object service resolves the remote object by context and name. narrow then casts
          // the CORBA reference to the factory interface.
          Object obj = objSvc.connectToRemoteObject( CONTEXT, NAME );
           HostSessionFactory hsf = HostSessionFactoryHelper.narrow( (org.omg.CORBA.Object)obj );
           
           if(hsf == null)
           {
               debugPrint("Null host session factory for: " + obj);
           }
           
           hostSessionFactory_ = hsf;
       }
       return hostSessionFactory_;
   }
  
  /**
   * Clears both cached managers and resets the portal. The cached host session factory and the
   * named-resource cache are left untouched. The facet getters call this before each retry, and
   * the public methods call it before throwing on a SystemException.
   */
  public void resetConnection()
  {
      m_hpMgr = null;
      m_InterDomainManager = null;
      m_hostSessionPortal.reset();
  }
  
  /**
   * Iternal Method to call hostproperty query facet 
   * @return
   * @throws PortalException
   */
  private HPQueryFacet getHpMgrQueryFacet() throws PortalException {
      QueryableFacet queryFacet = null;
      debugPrint("Start  getHpMgrQueryFacet ");
      try {
          // getHostPropertiesManager may fetch the manager first; aqueryFacet then returns a
          // generic facet that is narrowed at the end.
          queryFacet = getHostPropertiesManager().aqueryFacet();
          debugPrint("End  getHpMgrQueryFacet ");
      } catch (org.omg.CORBA.NO_PERMISSION e) {

          debugPrint("NO_PERMISSION exception in getHpMgrQueryFacet " + e.getLocalizedMessage());
          NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(
                  serverName_, e);
          throw accessException;
      } catch (TIMEOUT e) {
          debugPrint("TIMEOUT exception in getHpMgrQueryFacet " + e.getLocalizedMessage());
          NBSLTimeoutException timeoutException = new NBSLTimeoutException(
                  e);
          throw timeoutException;
      } catch (NBSLOpException e) {
          debugPrint("NBSLOpException in getHpMgrQueryFacet " + e.getLocalizedMessage());
          throw new PortalException(e);
      }
      catch (SystemException excp) {
          debugPrint("SystemException in getHpMgrQueryFacet " + excp.getLocalizedMessage());
          // Retry trace: the first failure enters with retries 1. Each pass resets the connection
          // and fetches again. A SystemException on the pass where retries is 3 throws; on earlier
          // passes it is swallowed, and the while condition increments retries. That gives at most
          // three retries after the first failure, four attempts in all. A success sets the flag
          // and ends the loop.
          int retries = 1;
          boolean isRetrySuccess = false;
          int max_retries = 3;
          do {
              resetConnection();
              try {
                  debugPrint("Due to exception we are trying to create a  new session : count " + retries);
                  // resetConnection has just cleared the manager, so this call rebuilds it from
                  // the portal before asking for the facet again.
                  queryFacet = getHostPropertiesManager().aqueryFacet();

                  isRetrySuccess = true;
              } catch (NO_PERMISSION e) {
                  debugPrint("NO_PERMISSION exception in getHpMgrQueryFacet " + e.getLocalizedMessage());
                  NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(
                          serverName_, e);
                  throw accessException;
              } catch (TIMEOUT e) {
                  debugPrint("TIMEOUT exception in getHpMgrQueryFacet " + e.getLocalizedMessage());
                  NBSLTimeoutException timeoutException = new NBSLTimeoutException(
                          e);
                  throw timeoutException;
              } catch (NBSLOpException e) {
                  debugPrint("NBSLOpException in getHpMgrQueryFacet " + e.getLocalizedMessage());
                  throw new PortalException(e);
              }

              catch (SystemException sexcp) {
                  // On the first and second passes, the SystemException is dropped and the loop
                  // retries. Only the third pass turns it into a PortalException.
                  if (retries == max_retries) {
                      debugPrint("SystemException in getHpMgrQueryFacet " + sexcp.getLocalizedMessage());
                      throw new PortalException(sexcp);
                  }
              }

          } while (++retries <= max_retries && !isRetrySuccess);
      }
      // The loop either set queryFacet or threw, so only a successful fetch reaches the narrow.
      return HPQueryFacetHelper.narrow(queryFacet);
  }

  /**
   * Internal method to call getHPMgrControlFacet
   * @return
   * @throws PortalException
   */
  private HPControlFacet getHPMgrControlFacet() throws PortalException {
    ControlFacet controlFacet = null;
    debugPrint("Start  getHPMgrControlFacet ");
    try {     
         // Same steps as getHpMgrQueryFacet, but it fetches the control facet used by credential
         // validation and by setResourceLimits.
         controlFacet = getHostPropertiesManager().acontrolFacet();
         debugPrint("End  getHPMgrControlFacet ");
    }
    catch ( org.omg.CORBA.NO_PERMISSION e )
    {
        debugPrint("NO_PERMISSION exception in getHPMgrControlFacet " + e.getLocalizedMessage());
        NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(
                        serverName_, e);
         throw accessException;
    }
    catch(TIMEOUT e) {
        debugPrint("TIMEOUT exception in getHPMgrControlFacet " + e.getLocalizedMessage());
        NBSLTimeoutException timeoutException = new NBSLTimeoutException(
                e);
        throw timeoutException;
    }
    catch(NBSLOpException e) {
        debugPrint("NBSLOpException in getHPMgrControlFacet " + e.getLocalizedMessage());
        throw new PortalException(e);
    }
    catch(SystemException excp) {
        debugPrint("SystemException in getHPMgrControlFacet " + excp.getLocalizedMessage());
        // Same retry trace as the query facet: up to three reset-and-fetch passes after the first
        // SystemException. The third failed pass throws a PortalException.
        int retries = 1;
        boolean isRetrySuccess = false;
        int max_retries = 3;
        do {
            resetConnection();
            try {
                debugPrint("Due to exception we are trying to create a  new session : count " + retries);
                controlFacet = getHostPropertiesManager().acontrolFacet();
                
                isRetrySuccess = true;
            }
            catch ( org.omg.CORBA.NO_PERMISSION e )
            {
                debugPrint("NO_PERMISSION exception in getHPMgrControlFacet " + e.getLocalizedMessage());
                NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(
                                serverName_, e);
                 throw accessException;
            }
            catch(TIMEOUT e) {
                debugPrint("TIMEOUT exception in getHPMgrControlFacet " + e.getLocalizedMessage());
                NBSLTimeoutException timeoutException = new NBSLTimeoutException(
                        e);
                throw timeoutException;
            }
            catch(NBSLOpException e) {
                debugPrint("NBSLOpException in getHPMgrControlFacet " + e.getLocalizedMessage());
                throw new PortalException(e);
            }
            
            catch(SystemException sexcp) {
                if(retries == max_retries) {
                    debugPrint("SystemException in getHPMgrControlFacet " + sexcp.getLocalizedMessage());
                    throw new PortalException(sexcp);
                }
            }
            
        }while(++retries <= max_retries && !isRetrySuccess);
    }
    // Narrows the generic facet to the host-properties control interface before returning it.
    return HPControlFacetHelper.narrow(controlFacet);
  }

    private InterDomainQueryFacet getInterDomainQueryFacet()
            throws PortalException {
        QueryableFacet queryFacet = null;
        debugPrint("Start  getHpMgrQueryFacet ");
        try {
            // Goes through getInterDomainManager instead of the host-properties manager. A
            // SystemException raised inside that getter already arrives as a PortalException.
            queryFacet = getInterDomainManager().aqueryFacet();
            debugPrint("End  getInterDomainQueryFacet ");
        }
        catch ( org.omg.CORBA.NO_PERMISSION e ) {
            debugPrint("NO_PERMISSION exception in getInterDomainQueryFacet " + e.getLocalizedMessage());
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(
                            serverName_, e);
            throw accessException;
        }
        catch (TIMEOUT e) {
            debugPrint("TIMEOUT exception in getInterDomainQueryFacet " + e.getLocalizedMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(
                    e);
            throw timeoutException;
        }
        catch (NBSLOpException e) {
            debugPrint("NBSLOpException in getInterDomainQueryFacet " + e.getLocalizedMessage());
            throw new PortalException(e);
        }
        catch (SystemException excp) {
            debugPrint("SystemException in getInterDomainQueryFacet " + excp.getLocalizedMessage());
            // Same three-pass retry as the host-properties getters. resetConnection clears both
            // managers, so the inter-domain manager is fetched again on each pass.
            int retries = 1;
            boolean isRetrySuccess = false;
            int max_retries = 3;
            do {
                resetConnection();
                try {
                    debugPrint("Due to exception we are trying to create a  new session : count " + retries);
                    queryFacet = getInterDomainManager().aqueryFacet();

                    isRetrySuccess = true;
                }
                catch ( org.omg.CORBA.NO_PERMISSION e ) {
                    debugPrint("NO_PERMISSION exception in getInterDomainQueryFacet " + e.getLocalizedMessage());
                    NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(
                                    serverName_, e);
                    throw accessException;
                }
                catch (TIMEOUT e) {
                    debugPrint("TIMEOUT exception in getInterDomainQueryFacet " + e.getLocalizedMessage());
                    NBSLTimeoutException timeoutException = new NBSLTimeoutException(
                            e);
                    throw timeoutException;
                }
                catch (NBSLOpException e) {
                    debugPrint("NBSLOpException in getInterDomainQueryFacet " + e.getLocalizedMessage());
                    throw new PortalException(e);
                }

                catch (SystemException sexcp) {
                    if (retries == max_retries) {
                        debugPrint("SystemException in getInterDomainQueryFacet "
                                + sexcp.getLocalizedMessage());
                        throw new PortalException(sexcp);
                    }
                }

            } while (++retries <= max_retries && !isRetrySuccess);
        }
        // Returns the facet from the first successful attempt, narrowed to the inter-domain query
        // interface.
        return InterDomainQueryFacetHelper.narrow(queryFacet);
    }

    private InterDomainManager getInterDomainManager() throws PortalException {

        // Fetched once from the portal and cached until resetConnection sets it back to null.
        if ( m_InterDomainManager == null) {
            try {
                m_InterDomainManager = m_hostSessionPortal.getInterDomainManager(); 
            } catch ( org.omg.CORBA.NO_PERMISSION e ) {
                // Access-denied and timeout get statuses 188 and 195 here as well. A
                // SystemException resets the connection before it is rethrown as a
                // PortalException.
                NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(
                        getServerName(), e);
                accessException.appendStatus(188);
                throw accessException;

            } catch ( org.omg.CORBA.TIMEOUT e ) {

                NBSLTimeoutException timeoutException = new NBSLTimeoutException(
                        e);
                timeoutException
                        .appendStatus(195);
                throw timeoutException;
            } catch ( SystemException e ) {
                debugPrint("SystemException exception in initializeIndexMgr " + e.getLocalizedMessage());
                resetConnection();
                throw new PortalException(e);
            } catch (ActionFailedException e) {
                throw new PortalException(e);
            }
        }
        return m_InterDomainManager;

    }

    /**
     * A SystemException or any other exception not handled above is logged and reported as a
     * PortalException. null is returned only if the server returned null.
     */
    @Override
    public String[] getAllTargetMasterServers() throws PortalException {
        String[] targetMasterServer = null;
        try {
            // The query facet is obtained with retries, and the server's array is returned
            // unchanged.
            targetMasterServer = this.getHpMgrQueryFacet().getAllTargetMasterServers();
                       
        } catch (NBSLOpException actionFailedException) {
            debugPrint(actionFailedException.getLocalizedMessage());
            throw new PortalException(actionFailedException);
        } catch (org.omg.CORBA.NO_PERMISSION e) {
            debugPrint(e.getLocalizedMessage());
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(
                    getServerName(), e);
            accessException.appendStatus(188);
            throw accessException;
        } catch (TIMEOUT toException) {
            debugPrint(toException.getLocalizedMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(
                    toException);
            timeoutException.appendStatus(195);
            throw timeoutException;
        } catch (SystemException systemException) {
            debugPrint(systemException.getLocalizedMessage());
            resetConnection();
            throw new PortalException(systemException);
        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof PortalException) throw (PortalException) e;
            throw new PortalException(-1, LocalizedConstants.ERRMSG_COMM_ERROR);
        }
        return targetMasterServer;
    }

    /**
     * Builds the source description from stuName and dataClassification, with retentionType fixed
     * at 0. It asks the target master for matching import SLPs and returns only the slpSeq of the
     * reply. Errors map as in the other query methods.
     */
    @Override
    public String[] getImportSLPsFromTargetMaster(String targetServer,String stuName,String dataClassification) throws PortalException {
    
      try {
          // The empty braces create an anonymous subclass, so the type can be instantiated here;
          // its fields are then set directly.
          SourceProperties sp = new SourceProperties() {};
          sp.stuName = stuName;
          sp.dataClassification = dataClassification;
          sp.retentionType = 0;
          TargetInfo info = this.getInterDomainQueryFacet().getImportSLPsForStuFromTargetMaster(targetServer, sp);
          return info.slpSeq;

      } catch (NBSLOpException actionFailedException) {
          debugPrint(actionFailedException.getLocalizedMessage());
          throw new PortalException(actionFailedException);
      } catch (org.omg.CORBA.NO_PERMISSION e) {
          debugPrint(e.getLocalizedMessage());
          NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(
                  getServerName(), e);
          accessException.appendStatus(188);
          throw accessException;
      } catch (TIMEOUT toException) {
          debugPrint(toException.getLocalizedMessage());
          NBSLTimeoutException timeoutException = new NBSLTimeoutException(
                  toException);
          timeoutException.appendStatus(195);
          throw timeoutException;
      } catch (SystemException systemException) {
          debugPrint(systemException.getLocalizedMessage());
          resetConnection();
          throw new PortalException(systemException);
      } catch (Exception e) {
          e.printStackTrace();
          if (e instanceof PortalException) throw (PortalException) e;
          throw new PortalException(-1, LocalizedConstants.ERRMSG_COMM_ERROR);
      }
  }
    
    /**
     * Fetches replication target details from the target master, using a longer round-trip timeout
     * than the other calls. The CORBA structs are converted into local DTOs.
     */
    @Override
    public ReplicationTargetInfo[] getReplicationTargetInfoFromTargetMaster(
            String targetServer, STORAGE_SERVER_TYPE stype) throws PortalException {
        try
        {
            InterDomainQueryFacet queryFacet = getInterDomainQueryFacet();
            // The timeout override returns a new plain CORBA object, so it must be narrowed again
            // before the typed call can be made on it.
            queryFacet = InterDomainQueryFacetHelper.narrow(setTimeoutPolicyOverRide(queryFacet));
            Symantec.NetBackup.SL.InterDomainMgmt.ReplicationTargetInfo[] targetInfos = queryFacet.getReplicationTargetInfoFromTargetMaster(targetServer, stype);
            // The conversion helper maps the CORBA structs to local DTOs.
            return ReplicationTargetInfoConvertor.convertReplicationTargetInfo(targetInfos);
        }catch (NBSLOpException actionFailedException) {
            debugPrint(actionFailedException.getLocalizedMessage());
            throw new PortalException(actionFailedException);
        } catch (org.omg.CORBA.NO_PERMISSION e) {
            debugPrint(e.getLocalizedMessage());
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(
                    getServerName(), e);
            accessException.appendStatus(188);
            throw accessException;
        } catch (TIMEOUT toException) {
            debugPrint(toException.getLocalizedMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(
                    toException);
            timeoutException.appendStatus(195);
            throw timeoutException;
        } catch (SystemException systemException) {
            debugPrint(systemException.getLocalizedMessage());
            resetConnection();
            throw new PortalException(systemException);
        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof PortalException) throw (PortalException) e;
            throw new PortalException(-1, LocalizedConstants.ERRMSG_COMM_ERROR);
        }
    }

   /**
    * To fetch FIMs and its parameters(key-value pairs) to populate GUI.
    *
    * @return FimMethodInfo[]
    * @throws PortalException
    */
   @Override
   public FimMethodInfo[] fetchFIMMethods()
           throws PortalException
   {

       FimNode[] fimNodes = null;
       try {
           
           // The remote reply is a FimNode array that convertFimInfo maps one node at a time into
           // FimMethodInfo.
           fimNodes =this.getHpMgrQueryFacet().getAllFimParamConfigInfos();
       } catch (NBSLOpException actionFailedException) {
           debugPrint(actionFailedException.getLocalizedMessage());
           throw new PortalException(actionFailedException);
       } catch (org.omg.CORBA.NO_PERMISSION e) {
           debugPrint(e.getLocalizedMessage());
           NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(
                   getServerName(), e);
           accessException.appendStatus(188);
           throw accessException;
       } catch (TIMEOUT toException) {
           debugPrint(toException.getLocalizedMessage());
           NBSLTimeoutException timeoutException = new NBSLTimeoutException(
                   toException);
           timeoutException.appendStatus(195);
           throw timeoutException;
       } catch (SystemException systemException) {
           debugPrint(systemException.getLocalizedMessage());
           resetConnection();
           throw new PortalException(systemException);
       } catch (Exception e) {
           e.printStackTrace();
           if (e instanceof PortalException) throw (PortalException) e;
           throw new PortalException(-1, LocalizedConstants.ERRMSG_COMM_ERROR);
       }
       // fimNodes is null only if the server returned null, and convertFimInfo then returns null.
       return convertFimInfo(fimNodes);
   }

   /**
    * Fetch all named resource list.
    * 
    * @param refreshFromServer true if fetch from server , false return cached list
    *
    * @return NamedResourceIterator
    * @throws PortalException
    */
   @Override
   public NamedResourceIterator fetchNamedResourceList(boolean refreshFromServer)
           throws PortalException {
       // With refreshFromServer false and a cache present, no remote call is made. Otherwise the
       // list is fetched again and the cache is replaced.
       NamedResourceIterator rlIterator = null;
       debugPrint("fetchDataClassificationList");
       // send back cached list
       if (!refreshFromServer && cachedRLList != null) {
           
           // The caller gets clones of the cached entries, so changes made through the returned
           // iterator do not alter the cache.
           rlIterator = new NamedResourceIterator(cloneRLCache());
       } else {
           rlIterator = fetchNamedResourceList();
       }
       return rlIterator;
   }
   
   /**
    * Deep-copies the cache element by element with clone. It is called only when cachedRLList is
    * non-null.
    */
   private ArrayList cloneRLCache() {
       ArrayList clonedRLList = new ArrayList(cachedRLList.size());
       NamedResourceInfo info;
       Iterator iterator = cachedRLList.iterator();
       while (iterator.hasNext()) {
           info = (NamedResourceInfo)((NamedResourceInfo)iterator.next()).clone();
           clonedRLList.add(info);
       }

       return clonedRLList;
   }
   
   /**
    * Builds two parallel lists from one server reply. The caller gets the originals, and the cache
    * keeps clones, so the two never share entries.
    */
   private NamedResourceIterator fetchNamedResourceList() throws PortalException {
       NamedResourceInfo info;
       ArrayList listRL = new ArrayList();
       // The cache is replaced with an empty list before the remote call. If the fetch then fails,
       // the cache stays non-null but empty or partial, and later calls with refreshFromServer
       // false return that list.
       cachedRLList  = new ArrayList();
       NamedResource[] namedResources = null;
       try {
           // Each CORBA NamedResource is wrapped in a NamedResourceInfo, and the loop adds it to
           // both lists in step.
           namedResources = this.getHpMgrQueryFacet().getResources();
           for (int i = 0; i < namedResources.length; i++) {
               info =  new NamedResourceInfo(namedResources[i]);
               listRL.add(info);
               cachedRLList.add(info.clone());
           }
       } catch (NBSLOpException actionFailedException) {
           debugPrint(actionFailedException.getLocalizedMessage());
           throw new PortalException(actionFailedException);
       } catch (org.omg.CORBA.NO_PERMISSION e) {
           debugPrint(e.getLocalizedMessage());
           NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(
                   getServerName(), e);
           accessException.appendStatus(188);
           throw accessException;
       } catch (TIMEOUT toException) {
           debugPrint(toException.getLocalizedMessage());
           NBSLTimeoutException timeoutException = new NBSLTimeoutException(
                   toException);
           timeoutException.appendStatus(195);
           throw timeoutException;
       } catch (SystemException systemException) {
           debugPrint(systemException.getLocalizedMessage());
           resetConnection();
           throw new PortalException(systemException);
       } catch (Exception e) {
           e.printStackTrace();
           if (e instanceof PortalException) throw (PortalException) e;
           throw new PortalException(-1, LocalizedConstants.ERRMSG_COMM_ERROR);
       }
       // This is the full list returned by the server.
       return new NamedResourceIterator(listRL);
   }
   
   @Override
   public NamedResourceIterator fetchNamedResourceValues() throws PortalException {
       NamedResourceInfo info;
       ArrayList listRL = new ArrayList();
       NamedResource[] namedResources = null;
       try {
           // Reads the resource limits rather than the resources and converts them the same way as
           // the list fetch.
           namedResources = this.getHpMgrQueryFacet().getResourceLimits();
           for (int i = 0; i < namedResources.length; i++) {
               info =  new  NamedResourceInfo(namedResources[i]);
               listRL.add(info);
           }
       } catch (NBSLOpException actionFailedException) {
           debugPrint(actionFailedException.getLocalizedMessage());
           throw new PortalException(actionFailedException);
       } catch (org.omg.CORBA.NO_PERMISSION e) {
           debugPrint(e.getLocalizedMessage());
           NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(
                   getServerName(), e);
           accessException.appendStatus(188);
           throw accessException;
       } catch (TIMEOUT toException) {
           debugPrint(toException.getLocalizedMessage());
           NBSLTimeoutException timeoutException = new NBSLTimeoutException(
                   toException);
           timeoutException.appendStatus(195);
           throw timeoutException;
       } catch (SystemException systemException) {
           debugPrint(systemException.getLocalizedMessage());
           resetConnection();
           throw new PortalException(systemException);
       } catch (Exception e) {
           e.printStackTrace();
           if (e instanceof PortalException) throw (PortalException) e;
           throw new PortalException(-1, LocalizedConstants.ERRMSG_COMM_ERROR);
       }
       // This list is not cached.
       return new NamedResourceIterator(listRL);
   }
   
   /**
    * Flattens the iterator into a CORBA array of the same size and sends it in one
    * setResourceLimits call. On success the iterator is rewound so the caller can read it again.
    * Failures map to the usual access-denied, timeout and PortalException types.
    */
   @Override
   public void updateNamedResource(NamedResourceIterator namedResourceIterator) throws PortalException {

       boolean success = true;
       try {
           
           // The array length comes from size(), and the loop fills one slot per element the
           // iterator returns. Example: three entries fill indexes 0, 1 and 2.
           NamedResource[] nrInfos = new NamedResource[namedResourceIterator.size()];
           int i = 0;
           while (namedResourceIterator.hasNext()) {
               NamedResourceInfo info = namedResourceIterator.nextResourceLimitInfo();
               populateNamedResources(nrInfos, info, i++);
           }
         
         // Sends all limits in a single call through the control facet, which retries a
         // SystemException up to three times.
         this.getHPMgrControlFacet().setResourceLimits(nrInfos);
         // Runs only after a successful send, so the iterator stays at its end if the call throws.
         namedResourceIterator.reset();
         
       } catch (NO_PERMISSION e) {
           NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(
                   getServerName(), e);
           accessException.appendStatus(188);
           throw accessException;
       } catch (TIMEOUT e) {
           NBSLTimeoutException timeoutException = new NBSLTimeoutException(
                   e);
           timeoutException
                   .appendStatus(195);
           throw timeoutException;
       } catch (SystemException e) {
           resetConnection();
           throw new PortalException(e);
       } catch (Symantec.NetBackup.SL.NBSLOpException e) {
           throw new PortalException(e);
       }

   }
   
   /**
    * The top-level entry at index j is always built, whatever its limit. Only its children pass
    * through the limit filter in convertToCorbaResourceInfos.
    */
   private void populateNamedResources(NamedResource[] rlInfos, NamedResourceInfo info,
           int j) {
       rlInfos[j] = new NamedResourceImp();
       rlInfos[j].name = info.getResourceName();
       rlInfos[j].limit = info.getResourceLimit();
       rlInfos[j].children = convertToCorbaResourceInfos(info.getNamedResourceInfo());
   }
   
   /**
    * Recursively converts child DTOs into CORBA entries. A null input gives null children, and an
    * entry whose limit is -1 or below leaves a null slot. Example: limits [5, -1, 0] give an array
    * of length 3 holding entries for 5 and 0, with index 1 null.
    */
   private NamedResource[] convertToCorbaResourceInfos(NamedResourceInfo[] nameLimitInfo) {
       NamedResource[] rlInfo = null;
       
       if (nameLimitInfo != null) {
           rlInfo = new NamedResource[nameLimitInfo.length];
           
           for (int j = 0; j < nameLimitInfo.length; j++) {
               if (nameLimitInfo[j].getResourceLimit()> -1) { 
                   rlInfo[j] = new NamedResourceImp();
                   rlInfo[j].name = nameLimitInfo[j].getResourceName();
                   rlInfo[j].limit = nameLimitInfo[j].getResourceLimit();
                   rlInfo[j].children = convertToCorbaResourceInfos(nameLimitInfo[j].getNamedResourceInfo());
               }
           }

       }
       return rlInfo;
   }

   /**
    * NamedResourceImp is the concrete type instantiated for every NamedResource entry built in
    * this class.
    */
   class NamedResourceImp extends NamedResource {};
   
   /**
    * Used for fetching resilent network status.
    * @param hostName
    * @return resilent network status
    * @throws PortalException
    */
   @Override
   public int fetchResilentNetworkStatus(String  hostName)  throws PortalException 
   {   
      // Same pattern as fetchIPAddress. It fails with code -1 when no factory is available, and
      // otherwise returns the remote status value as given.
      try {
         if(getHostSessionFactory() == null)
         {
              throw new PortalException(-1,LocalizedConstants.ERRMSG_COMM_ERROR);
         }

         return getHostSessionFactory().getResilentNetworkStatus(hostName);
       } 
       catch(NO_PERMISSION e) {
           errorPrint(e.getLocalizedMessage()); 
           NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(getServerName(), e);
           accessException.appendStatus( 188 );
           throw accessException;
       }
       catch(TIMEOUT toException) {
          errorPrint(toException.getLocalizedMessage());    
          NBSLTimeoutException timeoutException = new NBSLTimeoutException( toException );
          timeoutException.appendStatus( 195 );
          throw timeoutException;
      
       }
       catch(SystemException systemException) {
          errorPrint(systemException.getLocalizedMessage());    
          resetConnection();
          throw new PortalException(systemException);
       }
       catch(ActionFailedException e) {
           errorPrint(e.getLocalizedMessage()); 
           resetConnection();
           throw new PortalException(e);
       }
   
   }
   
    /**
     * Private method to set policy override.
     * @param obj
     * @return
     */
    private static org.omg.CORBA.Object setTimeoutPolicyOverRide(
            org.omg.CORBA.Object obj) {
        // Reads the long CORBA timeout from configuration. It is used only for the
        // replication-target query.
        long longTimeout = NbjConfig.getCORBALongTimeout();

        // Convert to 100 nanoseconds.
        long corbaTimeout = longTimeout * 10000;

        // JacORB relative round-trip timeout policy
        RelativeRoundtripTimeoutPolicy policy;

        policy = new RelativeRoundtripTimeoutPolicy(corbaTimeout);
        // The standard CORBA call returns a new reference that carries the policy, and the
        // original reference stays without it. That is why the result must be assigned back and
        // returned.
        obj = obj._set_policy_override(new Policy[] { policy },
                SetOverrideType.ADD_OVERRIDE);
        
        return obj;

    }
    /**
     * Method to fetch the hostname for ip address.
     * @param host
     * @return
     * @throws PortalException
     */
    @Override
    public String fetchNameFromIPAddress(String host)  throws PortalException 
    {
       try {

          // A null factory gives a communication-error PortalException with code -1, as in the
          // other factory-based lookups.
          if(getHostSessionFactory()  == null)
          {
               throw new PortalException(-1,LocalizedConstants.ERRMSG_COMM_ERROR);
          }
          // Reverse lookup through the remote factory: the address goes in, and the host name it
          // returns is passed back.
          return getHostSessionFactory().getHostName(host);
        } 
        catch(NO_PERMISSION e) {
            errorPrint(e.getLocalizedMessage()); 
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(getServerName(), e);
            accessException.appendStatus( 188 );
            throw accessException;
        
        }
        catch(TIMEOUT toException) {
           errorPrint(toException.getLocalizedMessage());    
           NBSLTimeoutException timeoutException = new NBSLTimeoutException( toException );
           timeoutException.appendStatus( 195 );
           throw timeoutException;
      
        }
        catch(SystemException systemException) {
           errorPrint(systemException.getLocalizedMessage());    
           resetConnection();
           throw new PortalException(systemException);
        }
        catch(ActionFailedException e) {
            // A failed factory connection resets the cached managers and surfaces as a
            // PortalException, the same handling as a SystemException.
            errorPrint(e.getLocalizedMessage()); 
            resetConnection();
            throw new PortalException(e);
        }
    
    
    }  

}
