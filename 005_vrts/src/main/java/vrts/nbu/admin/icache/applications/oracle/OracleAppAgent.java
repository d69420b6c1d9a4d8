/*
 * Acts as the client-side agent that manages one server's database instances, instance groups,
 * credentials, auto-registration and cleanup settings over CORBA. Most public operations get one
 * of three facets (query, modifiable, control) from an ApplicationsManager that is cached, fetched
 * lazily from the host session, and dropped and refetched up to three times when a CORBA
 * SystemException points to a broken connection. Query and validation calls apply a 300-second
 * round-trip timeout override to their facet and restore the configured CORBA default in a finally
 * block. Remote results become GUI objects through OracleObjectsConverter, and failures map the
 * same way in each facet method: NO_PERMISSION to NBSLAccessDeniedException, TIMEOUT to
 * NBSLTimeoutException, and other SystemException or NBSLOpException to PortalException. The two
 * cleanup-day methods skip the facets and read or write the host configuration entry
 * ORACLE_INSTANCE_CLEANUP.
 */
package vrts.nbu.admin.icache.applications.oracle;

import Symantec.NetBackup.SL.ApplicationsMgmt.ApplicationsManager;
import Symantec.NetBackup.SL.ApplicationsMgmt.AutoRegInstGroup;
import Symantec.NetBackup.SL.ApplicationsMgmt.DBDataFileIterator;
import Symantec.NetBackup.SL.ApplicationsMgmt.DBDumpAreaIterator;
import Symantec.NetBackup.SL.ApplicationsMgmt.DBTableSpaceIterator;
import Symantec.NetBackup.SL.ApplicationsMgmt.DFCopyAreaIterator;
import Symantec.NetBackup.SL.ApplicationsMgmt.DatabaseInformationIterator;
import Symantec.NetBackup.SL.ApplicationsMgmt.DatabaseName;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstGroupDetResult;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstGroupOpResult;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstPropOpResult;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstanceCredential;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstanceGroupIterator;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstanceGrpCredential;
import Symantec.NetBackup.SL.ApplicationsMgmt.InstancePropertiesIterator;
import Symantec.NetBackup.SL.ApplicationsMgmt.OpResult;
import Symantec.NetBackup.SL.ApplicationsMgmt.OracleAppControlFacet;
import Symantec.NetBackup.SL.ApplicationsMgmt.OracleAppControlFacetHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.OracleAppModifiableFacet;
import Symantec.NetBackup.SL.ApplicationsMgmt.OracleAppModifiableFacetHelper;
import Symantec.NetBackup.SL.ApplicationsMgmt.OracleAppQueryFacet;
import Symantec.NetBackup.SL.ApplicationsMgmt.OracleAppQueryFacetHelper;
import Symantec.NetBackup.SL.ControlFacet;
import Symantec.NetBackup.SL.ModifiableFacet;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.QueryableFacet;

import Veritas.NetBackup.ActionFailedException;

import java.util.ArrayList;

import javax.security.auth.Subject;

import org.jacorb.orb.policies.RelativeRoundtripTimeoutPolicy;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.Policy;
import org.omg.CORBA.SetOverrideType;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TIMEOUT;
import org.omg.CORBA.portable.ObjectImpl;

import vrts.nbu.admin.config.LocalizedConstants;
import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.HostSessionHelper;
import vrts.nbu.admin.icache.NBSLAccessDeniedException;
import vrts.nbu.admin.icache.NBSLTimeoutException;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleAutoRegInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleCredentialInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleDFCopyAreaInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleDatabaseInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleDatafilesInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleDumpAreaInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleObjectsConverter;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleRacInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleRacInstanceInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleResultRecord;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleTablespaceInfo;
import vrts.nbu.admin.icache.common.adapter.IServerObjectDelegate;
import vrts.shared.NbjConfig;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.server.ServerRequestPool;

public class OracleAppAgent extends Agent implements IOracleAppAgent {

    /**
     * Name of the managed server. It is passed to DelegateControl when the host session is looked
     * up, stored in each NBSLAccessDeniedException the facet methods build, and used as the target
     * host of updateHostConfig in modifyCleanupDays.
     */
    private String serverName= null;
    /**
     * The caller's Subject, kept beside the copy handed to Agent so that
     * initializeOracleServiceMgr can look up the server delegate for the same identity.
     */
    private Subject subject=null;
    /**
     * Host session taken from the server delegate. Every initializeOracleServiceMgr call sets it
     * again, and resetConnection dereferences it, so a reset works only after at least one
     * initialization has set this field.
     */
    private HostSessionHelper m_hostSessionPortal;
    /**
     * Cached manager shared by the three facet getters. Null means it was never fetched or was
     * cleared by resetConnection after a CORBA failure, and the getters take null as the signal to
     * initialize again rather than as an error.
     */
    private ApplicationsManager m_applicationManager = null;
    /**
     * Application type code passed to acontrolFacet, amodifyFacet and aqueryFacet, so the manager
     * hands back the facets for this application type.
     */
    private static final int APP_ORACLE = 1;
    public static final int OP_VALIDATE_CREDS  = 200;
    /**
     * Round-trip timeout in milliseconds for query and validation calls: 300000 ms is 300 seconds.
     * setQueryTimeout and setValidationTimeout scale it to 100-nanosecond units before they build
     * the CORBA policy.
     */
    private static final long DEAFULT_TIMEOUT = 300000;
    /**
     * Mode value that makes validateGroupCredential use NbjConfig.getCORBALongTimeout(). Any other
     * mode value gets the 300-second DEAFULT_TIMEOUT.
     */
    public static final int PROPERTIES_MODE = 1;
    /**
     * Host configuration key. fetchCleanupDays reads it, and modifyCleanupDays writes it as a
     * KEY=value line.
     */
    private static final String ORACLE_INSTANCE_CLEANUP = "ORACLE_INSTANCE_CLEANUP";

    /**
     * Only records the target server and subject. No connection is opened here; the first facet
     * getter that finds the manager null calls initializeOracleServiceMgr.
     */
    public OracleAppAgent(Subject subject, String serverName)
    {
        // Java requires the super call first. The arguments are then copied into private fields
        // for the connection and error paths below.
        super(subject, serverName);
        // Replaces the inherited debugHeader_ with this class's fully qualified name.
        debugHeader_ = "vrts.nbu.admin.icache.applications.oracle.OracleAppAgent";
        this.serverName = serverName;
        this.subject = subject;
    }

    /**
     * Initializes the reference to the ApplicationManager.
     * HostSessionPortal.getApplicationManager() is only called if there is no Application Manager retrieved
     * thus far from the host session.
     */
    private synchronized void initializeOracleServiceMgr() throws PortalException 
    {
        // The delegate and its host session are looked up on every call, even when a manager is
        // already cached, so a session replaced after a reset is picked up here.
        ServerDelegate serverPortal = DelegateControl.getServerDelegate(subject, serverName);
        m_hostSessionPortal = serverPortal.getHostSessionPortal();
        // The server is asked for a manager only when none is cached. A call made after a
        // successful fetch only refreshes m_hostSessionPortal.
        if (m_applicationManager == null)
        {
            try {
                m_applicationManager = m_hostSessionPortal.getApplicationManager();
            } catch(NO_PERMISSION e) {
                // A permission failure keeps the server name and has status 188 appended before it
                // propagates; the connection is not reset.
                NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(getServerName(), e);
                accessException.appendStatus(188);
                throw accessException;

            }catch(org.omg.CORBA.TIMEOUT e) {
                // A CORBA timeout becomes NBSLTimeoutException with status 195 appended, and here
                // too the connection is left as it is.
                NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
                timeoutException.appendStatus(195);
                throw timeoutException;

            }catch(org.omg.CORBA.SystemException e) {
                // NO_PERMISSION and TIMEOUT extend SystemException, so they are caught first; Java
                // would reject them as unreachable if they came after this catch. Any other
                // SystemException is treated as a dead connection: manager and host session are
                // reset before the failure is rethrown, so the next call starts from a fresh
                // session.
                resetConnection();
                throw new PortalException(e);

            }catch(ActionFailedException e) {
                // An ActionFailedException from the session is wrapped as it is, with no reset.
                throw new PortalException(e);
            }
        }

    }


    /**
     * Get the OracleControlFacet of the Applications Manager.
     * If not done already, the connection to the server and the APM is established.
     */
    private OracleAppControlFacet getOracleControlFacet() throws PortalException
    {

        // Stays null if initialization returns without setting the manager. That null is what
        // reaches narrow at the end.
        ControlFacet acf = null;
        debugPrint("Start getOracleControlFacet ");

        try 
        {
            // Fast path that reuses the cached manager. A stale reference shows up as a
            // SystemException and is handled by the reconnect block below.
            if(m_applicationManager != null)
            {
                acf =  m_applicationManager.acontrolFacet(APP_ORACLE);
            }
            else
            {
                // Application manager not retrieved yet: initialize it first
                initializeOracleServiceMgr();
                // initializeOracleServiceMgr can return without throwing and still leave the
                // manager null, which is why it is checked a second time.
                if(m_applicationManager != null) 
                {
                    acf =  m_applicationManager.acontrolFacet(APP_ORACLE);
                }
            }
            debugPrint("End getOracleControlFacet");

        }

        catch(NO_PERMISSION e) 
        {
            // Access denial is not retried. It keeps the server name so the caller can report
            // which host refused.
            debugPrint("NO_PERMISSION exception in getOracleControlFacet "+ e.getLocalizedMessage());
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName,e);
            throw  accessException;
        }
        catch (TIMEOUT e)
        {
            debugPrint("TIMEOUT exception in getOracleControlFacet "+ e.getLocalizedMessage());
            // A timeout is also not retried, since reconnecting would not shorten a slow server
            // call.
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            throw timeoutException;
        }catch(NBSLOpException e)
        {
            debugPrint("NBSLOpException in getOracleControlFacet "+ e.getLocalizedMessage());
            // NBSLOpException is a failure reported by the service itself, not a transport fault,
            // so it is wrapped in PortalException without reconnecting.
            throw new PortalException(e);
        }
        catch(SystemException excp)
        {
            debugPrint("SystemException in getOracleControlFacet "+ excp.getLocalizedMessage());

            // Retry state: count is the attempt number from 1 to maxRetries, and sessionOpen stops
            // the loop once a facet is obtained. With three failures, attempt 1 fails and is
            // swallowed, ++count gives 2, attempt 2 fails, count becomes 3, and the failure on
            // attempt 3 matches count == maxRetries and is thrown as PortalException.
            int count = 1;
            boolean sessionOpen = false;
            final int maxRetries = 3;

            do 
            {
                // Each attempt first discards the cached manager and host session and then
                // rebuilds them. A PortalException from initializeOracleServiceMgr is thrown
                // outside the inner try, so it ends the retries at once.
                resetConnection();
                initializeOracleServiceMgr();

                try
                {
                    debugPrint("Due to exception we are trying to create a  new session : count "+ count);
                    // If the rebuilt manager is still null, nothing is thrown and the loop moves
                    // on to the next attempt; after three such passes acf is still null.
                    if(m_applicationManager != null)
                    {    
                        acf =  m_applicationManager.acontrolFacet(APP_ORACLE);
                        sessionOpen = true;
                        // break leaves without evaluating the while condition. sessionOpen is set
                        // anyway, so the condition would end the loop too.
                        break;
                    }
                }
                catch(NO_PERMISSION e) 
                {
                    debugPrint("NO_PERMISSION exception in getOracleControlFacet "+ e.getLocalizedMessage());
                    NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName,e);
                    throw  accessException;
                }
                catch (TIMEOUT e)
                {
                    debugPrint("TIMEOUT exception in getOracleControlFacet "+ e.getLocalizedMessage());
                    NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
                    throw timeoutException;
                }catch(NBSLOpException e)
                {
                    debugPrint("NBSLOpException in getOracleControlFacet "+ e.getLocalizedMessage());
                    throw new PortalException(e);
                }   
                catch (SystemException se)
                {
                    // Failures before the last attempt are swallowed so that the loop can reset
                    // and reconnect; only the failure on attempt maxRetries reaches the caller.
                    if (count == maxRetries)
                    {
                        debugPrint("SystemException in getOracleControlFacet "+ se.getLocalizedMessage());
                        throw new PortalException(se);
                    }
                }
            }
            while (( ++count <= maxRetries) && (!sessionOpen));
        }  

        // Reached with a facet, or with null when no manager was produced. narrow turns the
        // generic ControlFacet reference into the typed control facet the validate methods call.
        return OracleAppControlFacetHelper.narrow(acf);
    }

    /**
     * Get the OracleModifiableFacet of the Applications Manager.
     * If not done already, the connection to the server and the APM is established.
     */
    private OracleAppModifiableFacet getOracleModifiableFacet() throws PortalException
    {

        // Uses the same lazy initialization and three-attempt reconnect as getOracleControlFacet,
        // but for amodifyFacet. The three getters repeat the scheme, so a change to the retry
        // rules has to be made in each of them.
        ModifiableFacet modifyFacet = null;
        debugPrint("Start  getOracleModificableFacet ");

        try
        {
            if(m_applicationManager != null) 
            {
                // Reuses the cached manager. A dead connection shows up here as a SystemException
                // and moves control to the reconnect loop.
                modifyFacet =  m_applicationManager.amodifyFacet(APP_ORACLE);
            } 
            else
            {   
                // Application manager not retrieved yet: initialize it first
                initializeOracleServiceMgr();
                if(m_applicationManager != null)
                {
                    // Still guarded because initialization may return without setting the manager.
                    modifyFacet =  m_applicationManager.amodifyFacet(APP_ORACLE);
                }
            }
            debugPrint("End  getOracleModificableFacet ");
        }
        catch(NO_PERMISSION e) 
        {
            debugPrint("NO_PERMISSION exception in getOracleModificableFacet "+ e.getLocalizedMessage());
            // Permission errors end the attempt at once and keep the server name.
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName,e);
            throw  accessException;
        }
        catch (TIMEOUT e)
        {
            debugPrint("TIMEOUT exception in getOracleModificableFacet "+ e.getLocalizedMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            throw timeoutException;
        }catch(NBSLOpException e)
        {
            debugPrint("NBSLOpException in getOracleModificableFacet "+ e.getLocalizedMessage());
            // Errors reported by the service are wrapped without reconnecting.
            throw new PortalException(e);
        }
        catch(SystemException excp)
        {
            debugPrint("SystemException in getOracleModificableFacet "+ excp.getLocalizedMessage());
            // Attempt counter. With maxRetries 3, the loop reconnects at most three times before
            // the last SystemException becomes a PortalException.
            int count = 1;
            boolean sessionOpen = false;
            final int maxRetries = 3;

            do 
            {
                // The cached manager and session are dropped before each new attempt, so every
                // pass talks to a freshly built session.
                resetConnection();
                initializeOracleServiceMgr();

                try
                {
                    debugPrint("Due to exception we are trying to create a  new session : count "+ count);
                    if(m_applicationManager != null)
                    {
                        // Once a facet is obtained, the flag and break end the loop on this pass.
                        modifyFacet = m_applicationManager.amodifyFacet(APP_ORACLE);
                        sessionOpen = true;
                        break;
                    }
                }
                catch(NO_PERMISSION e)
                {
                    debugPrint("NO_PERMISSION exception in getOracleModificableFacet "+ e.getLocalizedMessage());
                    NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName,e);
                    throw  accessException;
                }
                catch (TIMEOUT e)
                {
                    debugPrint("TIMEOUT exception in getOracleModificableFacet "+ e.getLocalizedMessage());
                    NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
                    throw timeoutException;
                }catch(NBSLOpException e)
                {
                    debugPrint("NBSLOpException in getOracleModificableFacet "+ e.getLocalizedMessage());
                    throw new PortalException(e);
                }
                catch(SystemException se)
                {
                    // Earlier SystemExceptions are dropped so that the next pass can reset and
                    // reconnect.
                    if (count == maxRetries)
                    {
                        debugPrint("SystemException in getOracleModificableFacet "+ se.getLocalizedMessage());
                        throw new PortalException(se);
                    }
                }

            }

            while ((++count <= maxRetries)  && (!sessionOpen));
        }
        // The facet is not cached; only the manager is. Each modify method fetches a new facet per
        // operation.
        return  OracleAppModifiableFacetHelper.narrow(modifyFacet);
    }
    /**
     * Get the OracleQueryFacet of the Applications Manager.
     * If not done already, the connection to the server and the APM is established.
     */
    private OracleAppQueryFacet getOracleQueryFacet() throws PortalException
    {

        // Query-side counterpart of the two getters above. The facet it returns is the object
        // whose stub delegate setQueryTimeout later replaces.
        QueryableFacet queryFacet = null;
        debugPrint("Start  getOracleQueryFacet ");

        try
        {
            if(m_applicationManager != null) 
            {
                // Cached manager first; a stale one raises SystemException, which is handled
                // below.
                queryFacet =  m_applicationManager.aqueryFacet(APP_ORACLE);
            }
            else
            {
                // Application manager not retrieved yet: initialize it first
                initializeOracleServiceMgr();
                // Guards against initialization that succeeds without producing a manager.
                if(m_applicationManager != null)
                {
                    queryFacet =  m_applicationManager.aqueryFacet(APP_ORACLE);
                }
            }
            debugPrint("End  getOracleQueryFacet ");
        }
        catch(NO_PERMISSION e) 
        {
            debugPrint("NO_PERMISSION exception in getOracleQueryFacet "+ e.getLocalizedMessage());
            // As in the other getters, access denial is neither retried nor reset.
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName,e);
            throw  accessException;
        }
        catch (TIMEOUT e)
        {
            debugPrint("TIMEOUT exception in getOracleQueryFacet "+ e.getLocalizedMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            throw timeoutException;
        }catch(NBSLOpException e)
        {
            debugPrint("NBSLOpException in getOracleQueryFacet "+ e.getLocalizedMessage());
            throw new PortalException(e);
        }
        catch(SystemException excp)
        {
            debugPrint("SystemException in getOracleQueryFacet "+ excp.getLocalizedMessage());

            // Up to three reset-and-reconnect attempts. For example, if the first reconnect fails
            // and the second succeeds, count is 2 when the break exits the loop.
            int count = 1;
            boolean sessionOpen = false;
            final int maxRetries = 3;

            do 
            {
                // Reset the connection and retrieve the application manager again
                resetConnection();
                // A PortalException thrown here escapes the loop directly, because it is outside
                // the inner try.
                initializeOracleServiceMgr();
                try
                {
                    debugPrint("Due to exception we are trying to create a  new session : count "+ count);
                    if(m_applicationManager != null)
                    {

                        // Success on any attempt sets sessionOpen and leaves the loop.
                        queryFacet =  m_applicationManager.aqueryFacet(APP_ORACLE);
                        sessionOpen = true;
                        break;
                    }
                }
                catch(NO_PERMISSION e) 
                {
                    debugPrint("NO_PERMISSION exception in getOracleQueryFacet "+ e.getLocalizedMessage());
                    NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName,e);
                    throw  accessException;
                }
                catch (TIMEOUT e)
                {
                    debugPrint("TIMEOUT exception in getOracleQueryFacet "+ e.getLocalizedMessage());
                    NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
                    throw timeoutException;
                }catch(NBSLOpException e)
                {
                    debugPrint("NBSLOpException in getOracleQueryFacet "+ e.getLocalizedMessage());
                    throw new PortalException(e);
                }
                catch(SystemException se)
                {
                    // Only the last attempt's SystemException is reported; earlier ones lead to
                    // another reset.
                    if (count == maxRetries)
                    {
                        debugPrint("SystemException in getOracleQueryFacet "+ se.getLocalizedMessage());
                        throw new PortalException(se);
                    }
                }

            }
            while ((++count <= maxRetries)  && (!sessionOpen));
        }
        // Returns the typed query facet. It may be null when every attempt left the manager unset,
        // and the callers then pass that facet on.
        return OracleAppQueryFacetHelper.narrow(queryFacet);
    }
    
    /**
     * This function is used for resetting the connection incase of dead corba connection.   
     */
    private  synchronized  void resetConnection()
    {
            // Clearing the manager makes the next facet getter call run
            // initializeOracleServiceMgr. Both this method and the initializer are synchronized on
            // this agent, so a reset cannot interleave with a manager fetch.
            m_applicationManager = null;
            // Dereferences the host session without a null check, so initializeOracleServiceMgr
            // must have set it earlier.
            m_hostSessionPortal.reset();
      }
    /**
     * Get All Instancegroups of the particular host.
     * 
     * */     		
    @Override
    public ArrayList<OracleInstanceGroupsInfo> fetchAllInstanceGroups() throws PortalException
    {
        debugPrint("Start fetchAllInstanceGroups");
        // Declared outside the try so the finally block can restore the timeout. If
        // getOracleQueryFacet throws, the variable is still null and setQueryTimeout skips it.
        OracleAppQueryFacet queryFacet = null;
        InstanceGroupIterator instanceGroupList=null;

        try
        {
            queryFacet =   getOracleQueryFacet();
            // Raises the round-trip timeout for this call only: 300000 ms times 10000 gives
            // 3,000,000,000 units of 100 ns.
            setQueryTimeout(DEAFULT_TIMEOUT,queryFacet);//setting ORB timeout to 300 secs
            // The iterator is only captured here. It is converted after the finally block, so
            // conversion runs with the timeout already restored and outside these catch blocks.
            instanceGroupList = queryFacet.getAllInstanceGroups();
        }
        catch(NBSLOpException e)
        {   
            debugPrint("NBSLOpException in fetchAllInstanceGroups "+ e.getLocalizedMessage());
            throw new PortalException(e);
        }
        catch(NO_PERMISSION e) 
        {
            debugPrint("NO_PERMISSION exception in fetchAllInstanceGroups "+ e.getLocalizedMessage());
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName,e);
            throw  accessException;
        }
        catch (TIMEOUT e)
        {
            debugPrint("TIMEOUT exception in fetchAllInstanceGroups "+ e.getLocalizedMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            throw timeoutException;
        }
        catch(SystemException sysExp)
        {
            debugPrint("SystemException in fetchAllInstanceGroups "+ sysExp.getLocalizedMessage());
            // No reset happens here. A stale manager is replaced only when a facet getter later
            // hits a SystemException and reconnects.
            throw new PortalException(sysExp);
            
        }
        finally
        {
            // Reset the timeout
            setQueryTimeout(NbjConfig.getCORBADefaultTimeout() , queryFacet);
        }
        debugPrint("End of fetchAllInstanceGroups ");
        // Whatever the converter throws reaches the caller untranslated, because this line is
        // outside the try.
        return OracleObjectsConverter.convertInstanceGroupsGuiDto(instanceGroupList);

    }



    /**
     * Get All Oracle Instances.
     * 
     * */                              
    @Override
    public ArrayList<OracleInstanceInfo> fetchAllOracleInstances() throws PortalException 
    {
        // Null until the getter succeeds, which lets the finally block skip the timeout restore
        // after an early failure.
        OracleAppQueryFacet queryFacet = null;
        InstancePropertiesIterator oracleInstances=null;
        debugPrint("Start fetchOracleInstances");

        try 
        {
            queryFacet = getOracleQueryFacet();
            // Applies the 300-second window to the same stub that getAllInstances uses.
            setQueryTimeout(DEAFULT_TIMEOUT,queryFacet);//setting ORB timeout to 300 secs
            // Only the remote iterator is fetched inside the try; turning it into DTOs happens
            // later.
            oracleInstances=queryFacet.getAllInstances();
            
        } 
        catch (NBSLOpException e) 
        {
            debugPrint("NBSLOpException in fetchAllOracleInstances "+ e.getLocalizedMessage());
            throw new PortalException(e);
        }
        catch (NO_PERMISSION e) 
        {
            debugPrint("NO_PERMISSION exception in fetchAllOracleInstances "+ e.getLocalizedMessage());
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName,e);
            throw  accessException;
        }
        catch (TIMEOUT e) 
        {
            debugPrint("TIMEOUT exception in fetchAllOracleInstances "+ e.getLocalizedMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            throw timeoutException;
        }
        catch (SystemException sysExp)
        {
            debugPrint("SystemException in fetchOracleInstances "+ sysExp.getLocalizedMessage());
            // Transport failures other than permission and timeout are wrapped with no reconnect
            // attempt.
            throw new PortalException(sysExp);
        }
        finally
        {
            // Reset the timeout
            setQueryTimeout(NbjConfig.getCORBADefaultTimeout() , queryFacet);
        }
        debugPrint("End of fetchAllOracleInstances ");
        // Conversion happens after the default timeout is back in place and outside the exception
        // mapping.
        return OracleObjectsConverter.convertInstancesGuiDto(oracleInstances);

    }

    /**
     * Get all Racs in the host. 
     * 
     * **NOTE** -  This API returns OracleRACs mocked data!
     * 
     * */                              
    @Override
    public ArrayList<OracleRacInfo> fetchAllOracleRacs() throws PortalException 
    {

        // Builds two fixed OracleRacInfo records locally with no server call, so no facet is
        // obtained and no PortalException can actually be thrown.
        OracleRacInfo temp1 = new OracleRacInfo();
        ArrayList<OracleRacInfo> racList = new  ArrayList<OracleRacInfo>();
        temp1.setRacName("ORACLE_RAC_1");
        temp1.setDatabaseName("ORACLE12DB_1");
        temp1.setRacType(2);
        temp1.setOSType(1);
        temp1.setRegistered(1455651706L);
        temp1.setState(2);
        temp1.setTNSADMIN("c:\\APP\\Oracle\\home");
        temp1.setID(1);
        // A new list is built on every call, so one caller's changes do not reach another caller.
        racList.add(temp1);

        OracleRacInfo temp2 = new OracleRacInfo();
        temp2.setRacName("ORACLE_RAC_2");
        temp2.setDatabaseName("ORACLE12PDB");
        temp2.setRacType(1);
        temp2.setOSType(2);
        temp2.setRegistered(1455652706L);
        temp2.setState(0);
        temp2.setTNSADMIN("/app/oracle");
        temp2.setID(2);
        racList.add(temp2);

        debugPrint("End of (mocked) fetchAllOracleRacs ");
        return racList;
    }

    /**
     * Get all RAC instances in the host. 
     * 
     * **NOTE** -  This API returns data which are MOCKED!
     * 
     * */                              
    @Override
    public ArrayList<OracleRacInstanceInfo> fetchAllOracleRacInstances() throws PortalException
    {
        // Builds three fixed records locally. The first two carry RAC name ORACLE_RAC_1 and the
        // third ORACLE_RAC_2, the same names fetchAllOracleRacs produces.
        OracleRacInstanceInfo temp1 = new OracleRacInstanceInfo();
        ArrayList<OracleRacInstanceInfo> racInstanceList = new  ArrayList<OracleRacInstanceInfo>();
        temp1.setInstanceName("PAYROLL1");
        temp1.setHost("ORAC_NODE1");
        temp1.setVIPName("ORAC_NODE1_VIP");
        temp1.setPort(1521L);
        temp1.setServiceName("PAYROLL1");
        temp1.setOracleHome("c:\\APP\\Oracle\\home"); 
        temp1.setTNSADMIN("c:\\APP\\Oracle\\home");
        temp1.setRegistered(1455652706L);
        temp1.setLastDiscovered(1455652706L);
        temp1.setRacName("ORACLE_RAC_1");
        temp1.setID(1);
        racInstanceList.add(temp1);

        OracleRacInstanceInfo temp2 = new OracleRacInstanceInfo();
        temp2.setInstanceName("PAYROLL2");
        temp2.setHost("ORAC_NODE2");
        temp2.setVIPName("ORAC_NODE2_VIP");
        temp2.setPort(1521L);
        temp2.setServiceName("PAYROLL2");
        temp2.setOracleHome("c:\\APP\\Oracle\\home"); 
        temp2.setTNSADMIN("c:\\APP\\Oracle\\home");
        temp2.setRegistered(1447632000L);
        temp2.setLastDiscovered(1447632000L);
        temp2.setRacName("ORACLE_RAC_1");
        temp2.setID(2);
        racInstanceList.add(temp2);

        OracleRacInstanceInfo temp3 = new OracleRacInstanceInfo();
        temp3.setInstanceName("FINANCE");
        temp3.setHost("ORAC_NODE3");
        temp3.setVIPName("ORAC_NODE3_VIP");
        temp3.setPort(1521L);
        temp3.setServiceName("FINANCE");
        temp3.setOracleHome("c:\\APP\\Oracle\\home"); 
        temp3.setTNSADMIN("c:\\APP\\Oracle\\home");
        temp3.setRegistered(1447632000L);
        temp3.setLastDiscovered(1447632000L);
        temp3.setRacName("ORACLE_RAC_2");
        temp3.setID(3);
        racInstanceList.add(temp3);

        debugPrint("End of (mocked) fetchAllOracleRacInstances ");
        return racInstanceList;
    }

    /**
     * Set query timeout for the oracle query facet operations.
     * @param longTimeOut timeout in milliseconds
     * @param oracleQueryFacet query facet to apply the timeout to
     */

    private void setQueryTimeout(long longTimeOut, org.omg.CORBA.Object oracleQueryFacet)
    {
        //  converting to 100 nano seconds
        long NANO_100 = 10000;
        // Worked example: DEAFULT_TIMEOUT 300000 ms times 10000 gives 3,000,000,000, the count of
        // 100-ns units that RelativeRoundtripTimeoutPolicy takes. The multiplication is done in
        // long because an int would overflow for any input above 214748 ms.
        longTimeOut *= NANO_100;

        // The policy is created before the null check, so a null facet only costs an unused
        // object.
        Policy myPolicy = new RelativeRoundtripTimeoutPolicy(longTimeOut);
        // Null arrives when getOracleQueryFacet failed before assignment. Skipping it lets every
        // finally block call this method unconditionally.
        if(oracleQueryFacet != null)
        {
            // _set_policy_override returns a new reference that carries the policy and leaves the
            // original unchanged. ADD_OVERRIDE replaces any earlier override of the same policy
            // type and keeps the others. The next step copies that reference's delegate into the
            // caller's stub, so the caller's own variable sees the new timeout without being
            // reassigned. The cast needs an OracleAppQueryFacet.
            org.omg.CORBA.Object overridden = ((OracleAppQueryFacet)oracleQueryFacet)._set_policy_override(new Policy[]{myPolicy},SetOverrideType.ADD_OVERRIDE);
            ((ObjectImpl)oracleQueryFacet)._set_delegate(((ObjectImpl)overridden)._get_delegate());
        }

    }

    /**
     * Set validation timeout for the oracle control facet operations.
     * @param longTimeOut timeout in milliseconds
     * @param oracleQueryFacet control facet to apply the timeout to
     */

    private void setValidationTimeout(long longTimeOut, org.omg.CORBA.Object oracleQueryFacet)
    {
        //  converting to 100 nano seconds
        long NANO_100 = 10000;
        // Same unit conversion as setQueryTimeout: for example, a 300000 ms input becomes
        // 3,000,000,000 units of 100 ns.
        longTimeOut *= NANO_100;

        Policy myPolicy = new RelativeRoundtripTimeoutPolicy(longTimeOut);
        // Null means getOracleControlFacet failed. The finally blocks depend on this check so they
        // can restore the timeout without testing the facet first.
        if(oracleQueryFacet != null)
        {
            // Casts to OracleAppControlFacet, so only control facets may be passed here. The
            // delegate swap that follows makes the override apply through the caller's existing
            // reference.
            org.omg.CORBA.Object overridden = ((OracleAppControlFacet)oracleQueryFacet)._set_policy_override(new Policy[]{myPolicy},SetOverrideType.ADD_OVERRIDE);
            ((ObjectImpl)oracleQueryFacet)._set_delegate(((ObjectImpl)overridden)._get_delegate());
        }

    }

    /**
     * Get Instance credentials for a particular instance number 
     * and returns OracleCredentialInfo objects.
     * 
     * */
    @Override
    public OracleCredentialInfo fetchInstanceCredentials(int instNumberKey)throws PortalException
    {
        debugPrint("start fetchInstanceCredentials");
        // Kept outside the try so the finally block can restore the timeout; it stays null when
        // the getter throws.
        OracleAppQueryFacet queryFacet = null;
        try 
        {
            queryFacet = getOracleQueryFacet();
            setQueryTimeout(DEAFULT_TIMEOUT,queryFacet);//setting ORB timeout to 300 secs
            // The key is sent to the server unchecked; what an unknown key returns depends on the
            // service.
            InstanceCredential creds = queryFacet.getInstanceCredentialInfo(instNumberKey);
            debugPrint("End of fetchInstanceCredentials ");
            // Conversion runs inside the try, before finally restores the timeout, so a
            // SystemException raised here is still mapped by the catches below.
            return OracleObjectsConverter.convertNBSLCredsToGUICreds(creds);
        }
        catch (NBSLOpException e) 
        {
            debugPrint("NBSLOpException in fetchInstanceCredentials "+ e.getLocalizedMessage());
            throw new PortalException(e);
        }
        catch (NO_PERMISSION e) 
        {
            debugPrint("NO_PERMISSION exception in fetchInstanceCredentials "+ e.getLocalizedMessage());
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName,e);
            throw  accessException;
        }
        catch (TIMEOUT e)
        {
            debugPrint("TIMEOUT exception in fetchInstanceCredentials "+ e.getLocalizedMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            throw timeoutException;
        }
        catch (SystemException sysExp)
        {
            debugPrint("SystemException in fetchInstanceCredentials "+ sysExp.getLocalizedMessage());
            // Wrapped without resetting the connection. A later getter call detects a dead session
            // and reconnects.
            throw new PortalException(sysExp);
        }
        finally
        {
            // Reset the timeout
            setQueryTimeout(NbjConfig.getCORBADefaultTimeout() , queryFacet);
        }

    }
    /**
     * Modifies the passed standalone instances with the passed credentials.
     * @param oracleInstanceInfo
     * @param instanceCredsInfo
     * 
     * */      
    @Override
    public OracleResultRecord modifyStandaloneInstances(OracleInstanceInfo[] oracleInstanceInfo,OracleCredentialInfo instanceCredsInfo) throws PortalException
    {
        debugPrint("start modifyStandaloneInstances");
        // Modify calls set no timeout override, so nothing has to be restored in the finally
        // block.
        OracleAppModifiableFacet modifyFacet = null;
        try
        {
            modifyFacet = getOracleModifiableFacet();
            // Both arguments are converted before the server is contacted: the instance array into
            // the standalone form, and the GUI credential into a credential set.
            InstPropOpResult response = modifyFacet.modifyStandaloneInstances(OracleObjectsConverter.convertToStandAloneInstance (oracleInstanceInfo), OracleObjectsConverter.convertToCredentialSet(instanceCredsInfo));
            // The per-instance result is turned into the OracleResultRecord form that the instance
            // modify, create and validate methods here return.
            return OracleObjectsConverter.convertNBSLPropResultIntoGUI(response);   
        }
        catch (NBSLOpException e) 
        {
            debugPrint("NBSLOpException in modifyStandaloneInstances "+ e.getLocalizedMessage());
            throw new PortalException(e);
        }
        catch (NO_PERMISSION e) 
        {
            debugPrint("NO_PERMISSION exception in modifyStandaloneInstances "+ e.getLocalizedMessage());
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName,e);
            throw  accessException;
        }
        catch (TIMEOUT e)
        {
            debugPrint("TIMEOUT exception in modifyStandaloneInstances "+ e.getLocalizedMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            throw timeoutException;
        }
        catch (SystemException sysExp)
        {
            debugPrint("SystemException in modifyStandaloneInstances "+  sysExp.getLocalizedMessage());
            throw new PortalException(sysExp);
        }
        finally
        {
            // Logged on success and on failure, because it sits in finally.
            debugPrint("End of modifyStandaloneInstances ");
        }
    }

    /**
     * This API to be used for modifying the Instances passed herein.
     * @param oracleInstanceInfo
     * 
     * */
    @Override
    public OracleResultRecord modifyInstanceProperties(OracleInstanceInfo[] oracleInstanceInfo) throws PortalException
    {
        debugPrint("start modifyInstanceProperties");
        OracleAppModifiableFacet modifyFacet = null;
        try
        {
            modifyFacet = getOracleModifiableFacet();
            // No credentials go with this call. The instances pass through
            // convertGUIInstanceObjToNBSL, the converter also used by deletion and several
            // validations.
            InstPropOpResult response = modifyFacet.modifyInstanceProperties( OracleObjectsConverter.convertGUIInstanceObjToNBSL(oracleInstanceInfo));
            return OracleObjectsConverter.convertNBSLPropResultIntoGUI(response);   
        }
        catch (NBSLOpException e) 
        {
            debugPrint("NBSLOpException in modifyInstanceProperties "+ e.getLocalizedMessage());
            throw new PortalException(e);
        }
        catch (NO_PERMISSION e) 
        {
            debugPrint("NO_PERMISSION exception in modifyInstanceProperties "+ e.getLocalizedMessage());
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName,e);
            throw  accessException;
        }
        catch (TIMEOUT e)
        {
            debugPrint("TIMEOUT exception in modifyInstanceProperties "+ e.getLocalizedMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            throw timeoutException;
        }
        catch (SystemException sysExp)
        {
            debugPrint("SystemException in modifyInstanceProperties "+  sysExp.getLocalizedMessage());
            throw new PortalException(sysExp);
        }
        finally
        {
            debugPrint("End of modifyInstanceProperties ");
        }
    }
    /**This API to be used for deletion of the instances from NBU. If delmode is fromNBU the instances
     * are deleted, otherwise they are removed from their groups.
     * @param delmode
     * @param oracleInstances
     * 
     * */

    @Override
    public OracleResultRecord deleteInstances(IOracleAppAgent.OracleInstanceDeleteMode delmode,OracleInstanceInfo [] oracleInstances) throws PortalException
    {
        debugPrint("start deleteInstances");
        OracleAppModifiableFacet modifyFacet = null;
        try
        {
            modifyFacet = getOracleModifiableFacet();
            InstPropOpResult response ;
            // Only OracleInstanceDeleteMode.fromNBU deletes. Every other value, including a null
            // delmode since == compares references, takes the removeInstancesFromGroups branch.
            if(delmode == IOracleAppAgent.OracleInstanceDeleteMode.fromNBU)
            {
                response = modifyFacet.deleteInstances( OracleObjectsConverter.convertGUIInstanceObjToNBSL(oracleInstances));
            }
            else
            {
                response = modifyFacet.removeInstancesFromGroups( OracleObjectsConverter.convertGUIInstanceObjToNBSL(oracleInstances));
            }
            // Both branches return the same result type, so a single conversion covers either
            // mode.
            return OracleObjectsConverter.convertNBSLPropResultIntoGUI(response);   
        }
        catch (NBSLOpException e) 
        {
            debugPrint("NBSLOpException in deleteInstances "+ e.getLocalizedMessage());
            throw new PortalException(e);
        }
        catch (NO_PERMISSION e) 
        {
            debugPrint("NO_PERMISSION exception in deleteInstances "+ e.getLocalizedMessage());
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName,e);
            throw  accessException;
        }
        catch (TIMEOUT e)
        {
            debugPrint("TIMEOUT exception in deleteInstances "+ e.getLocalizedMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            throw timeoutException;
        }
        catch (SystemException sysExp)
        {
            debugPrint("SystemException in deleteInstances "+  sysExp.getLocalizedMessage());
            throw new PortalException(sysExp);
        }
        finally
        {
            debugPrint("End of deleteInstances ");
        }


    }


    /**This method is used for explicitly refreshing the Oracle discoveries.  
     * 
     * */
    @Override
    public OracleResultRecord discoverInstances() throws PortalException
    {
        debugPrint("start discoverInstances");
        OracleAppModifiableFacet modifyFacet = null;
        try
        {
            modifyFacet = getOracleModifiableFacet();
            // refreshOracleDiscoveries returns a plain OpResult instead of per-instance results,
            // so the OpResult converter is used.
            OpResult response = getOracleModifiableFacet().refreshOracleDiscoveries();
            return OracleObjectsConverter.convertNBSLOpResultIntoGUI(response);
        }
        catch (NBSLOpException e) 
        {
            debugPrint("NBSLOpException in disoverInstances "+ e.getLocalizedMessage());
            throw new PortalException(e);
        }
        catch (NO_PERMISSION e) 
        {
            debugPrint("NO_PERMISSION exception in disoverInstances "+ e.getLocalizedMessage());
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName,e);
            throw  accessException;
        }
        catch (TIMEOUT e)
        {
            debugPrint("TIMEOUT exception in discoverInstances "+ e.getLocalizedMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            throw timeoutException;
        }
        catch (SystemException sysExp)
        {
            debugPrint("SystemException in discoverInstances "+  sysExp.getLocalizedMessage());
            // A failed discovery request reaches the caller as PortalException; no result record
            // is built.
            throw new PortalException(sysExp);
        }
        finally
        {
            debugPrint("End of discoverInstances ");
        }
    }
    /**
     * This method deletes the groups passed herein.
     * @param grpNames
     * 
     * */

    @Override
    public OracleResultRecord deleteInstanceGroups(OracleInstanceGroupsInfo[] grpNames)throws PortalException
    {

        debugPrint("start deleteInstanceGroups");
        OracleAppModifiableFacet modifyFacet = null;
        try
        {
            modifyFacet = getOracleModifiableFacet();
            // Group operations return InstGroupOpResult and need the group-specific converter, not
            // the instance-result one.
            InstGroupOpResult response = modifyFacet.deleteInstanceGroups(OracleObjectsConverter.convertGUIInstanceGroupObjToNBSL(grpNames));
            return OracleObjectsConverter.convertNBSLGroupResultIntoGUI(response);   
        }
        catch (NBSLOpException e) 
        {
            debugPrint("NBSLOpException in deleteInstanceGroups "+ e.getLocalizedMessage());
            throw new PortalException(e);
        }
        catch (NO_PERMISSION e) 
        {
            debugPrint("NO_PERMISSION exception in deleteInstanceGroups "+ e.getLocalizedMessage());
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName,e);
            throw  accessException;
        }
        catch (TIMEOUT e)
        {
            debugPrint("TIMEOUT exception in deleteInstanceGroups "+ e.getLocalizedMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            throw timeoutException;
        }
        catch (SystemException sysExp)
        {
            debugPrint("SystemException in deleteInstanceGroups "+  sysExp.getLocalizedMessage());
            throw new PortalException(sysExp);
        }
        finally
        {
            debugPrint("End of deleteInstanceGroups ");
        }
    }

    /**
     * This API verifies the credentials of the standalone instances passed by user.
     * @param m_oracleInstanceInfo
     * @param m_instanceCredsInfo
     * 
     * */

    @Override
    public OracleResultRecord validateStandaloneInstanceCreds(OracleInstanceInfo[] m_oracleInstanceInfo , OracleCredentialInfo m_instanceCredsInfo) throws PortalException
    {
        debugPrint("start validateStandaloneInstanceCreds");
        // Null until getOracleControlFacet succeeds. setValidationTimeout ignores null, so the
        // finally block is safe to run after an early failure.
        OracleAppControlFacet acntrlFacet = null;
        try
        {
            acntrlFacet = getOracleControlFacet();
            // Validations get the same 300-second window as queries, applied here to the control
            // facet.
            setValidationTimeout(DEAFULT_TIMEOUT,acntrlFacet);
            // The instances use the standalone conversion and the credential becomes a credential
            // set, the same pair of conversions that modifyStandaloneInstances sends.
            InstPropOpResult resultRecord = acntrlFacet.validateStandaloneInstancesCredential(OracleObjectsConverter.convertToStandAloneInstance (m_oracleInstanceInfo), OracleObjectsConverter.convertToCredentialSet(m_instanceCredsInfo));
            return OracleObjectsConverter.convertNBSLPropResultIntoGUI(resultRecord);
        }

        catch (NBSLOpException e) 
        {
            debugPrint("NBSLOpException in validateStandaloneInstanceCreds "+ e.getLocalizedMessage());
            throw new PortalException(e);
        }
        catch (NO_PERMISSION e) 
        {
            debugPrint("NO_PERMISSION exception in validateStandaloneInstanceCreds "+ e.getLocalizedMessage());
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName,e);
            throw  accessException;
        }
        catch (TIMEOUT e)
        {
            debugPrint("TIMEOUT exception in validateStandaloneInstanceCreds "+ e.getLocalizedMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            throw timeoutException;
        }
        catch (SystemException sysExp)
        {
            debugPrint("SystemException in validateStandaloneInstanceCreds "+  sysExp.getLocalizedMessage());
            throw new PortalException(sysExp);
        }
        finally
        {   
            // Reset the timeout
            setValidationTimeout(NbjConfig.getCORBADefaultTimeout() , acntrlFacet);
            // Logged after the timeout restore, on every exit path.
            debugPrint("end validateStandaloneInstanceCreds");
        }
    }
    /**
     * This API modifies the passed instance group with the passed credentials.
     *@param instanceGroup
     *@param oracleCredsInfo
     * 
     * */
    @Override
    public OracleResultRecord modifyInstanceGroup(OracleInstanceGroupsInfo instanceGroup, OracleCredentialInfo oracleCredsInfo)throws PortalException
    {

        debugPrint("Start modifyInstanceGroup");
        OracleAppModifiableFacet modifyFacet = null;
        try
        {
            modifyFacet = getOracleModifiableFacet();
            // The single group is wrapped in a one-element array so the array converter can be
            // reused, and element [0] is sent. The credential goes through
            // convertToAdditionalCredential rather than the credential-set conversion used for
            // standalone instances.
            InstGroupDetResult grpCreds = modifyFacet.modifyInstanceGroup(OracleObjectsConverter.convertGUIInstanceGroupObjToNBSL(new OracleInstanceGroupsInfo[]{instanceGroup})[0],OracleObjectsConverter.convertToAdditionalCredential(oracleCredsInfo));
            // Uses the detailed group result converter, which createInstanceGroup shares.
            return OracleObjectsConverter.convertNBSLGroupDetResultIntoGUI(grpCreds);
        }
        catch (NBSLOpException e) 
        {
            debugPrint("NBSLOpException in modifyInstanceGroup "+ e.getLocalizedMessage());
            throw new PortalException(e);
        }
        catch (NO_PERMISSION e) 
        {
            debugPrint("NO_PERMISSION exception in modifyInstanceGroup "+ e.getLocalizedMessage());
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName,e);
            throw  accessException;
        }
        catch (TIMEOUT e)
        {
            debugPrint("TIMEOUT exception in modifyInstanceGroup "+ e.getLocalizedMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            throw timeoutException;
        }
        catch (SystemException sysExp)
        {
            debugPrint("SystemException in modifyInstanceGroup "+  sysExp.getLocalizedMessage());
            throw new PortalException(sysExp);
        }
        finally
        {
            debugPrint("End of modifyInstanceGroup ");
        }

    }

    /**
     * This API is used to test the passed instances against the passed credential
     * for the group passed herein. 
     * @param instanceGrpName
     * @param oracleCredsInfo
     * @param oracleInstanceInfo
     * 
     * */

    @Override
    public OracleResultRecord validateInstancesForCredential(String instanceGrpName,OracleCredentialInfo oracleCredsInfo, OracleInstanceInfo[] oracleInstanceInfo) throws PortalException
    {
        debugPrint("start validateInstancesForCredential");
        OracleAppControlFacet acntrlFacet = null;
        try
        {
            acntrlFacet = getOracleControlFacet();
            setValidationTimeout(DEAFULT_TIMEOUT,acntrlFacet);
            // The group is identified by its name string, not a converted group object. The
            // credential and the instances are converted, and all three travel in one validation
            // call.
            InstPropOpResult resultRecord = acntrlFacet.validateInstancesForCredential(instanceGrpName,OracleObjectsConverter.convertToAdditionalCredential(oracleCredsInfo),OracleObjectsConverter.convertGUIInstanceObjToNBSL(oracleInstanceInfo));
            return OracleObjectsConverter.convertNBSLPropResultIntoGUI(resultRecord);
        }

        catch (NBSLOpException e) 
        {
            debugPrint("NBSLOpException in validateInstancesForCredential "+ e.getLocalizedMessage());
            throw new PortalException(e);
        }
        catch (NO_PERMISSION e) 
        {
            debugPrint("NO_PERMISSION exception in validateInstancesForCredential "+ e.getLocalizedMessage());
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName,e);
            throw  accessException;
        }
        catch (TIMEOUT e)
        {
            debugPrint("TIMEOUT exception in validateInstancesForCredential "+ e.getLocalizedMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            throw timeoutException;
        }
        catch (SystemException sysExp)
        {
            debugPrint("SystemException in validateInstancesForCredential "+  sysExp.getLocalizedMessage());
            // Wrapped without resetting the connection; the finally block still puts the default
            // timeout back.
            throw new PortalException(sysExp);
        }
        finally
        {
            // Reset the timeout
            setValidationTimeout(NbjConfig.getCORBADefaultTimeout() , acntrlFacet);
            debugPrint("end validateInstancesForCredential");
        }
    } 

    /**
     * This API to be used to test the credential input for the group passed herein.
     * In PROPERTIES_MODE the long CORBA timeout is used.
     * @param instanceGroup
     * @param oracleCredsInfo
     * @param mode
     * 
     * */

    @Override
    public OracleResultRecord validateGroupCredential(OracleInstanceGroupsInfo instanceGroup, OracleCredentialInfo oracleCredsInfo,int mode) throws PortalException
    {
        debugPrint("start validateGroupCredential");
        OracleAppControlFacet acntrlFacet = null;
        try
        {
            acntrlFacet = getOracleControlFacet();
            // mode == PROPERTIES_MODE (1) picks the configured long timeout. For example, mode 0
            // takes the else branch and gets 300000 ms, that is 300 seconds.
            if(mode == PROPERTIES_MODE)
                setValidationTimeout(NbjConfig.getCORBALongTimeout(),acntrlFacet);
            else
                setValidationTimeout(DEAFULT_TIMEOUT,acntrlFacet);
            // Uses the same one-element wrap and [0] unwrap as modifyInstanceGroup, since the
            // converter accepts only arrays.
            InstPropOpResult resultRecord = acntrlFacet.validateGroupCredential(OracleObjectsConverter.convertGUIInstanceGroupObjToNBSL(new OracleInstanceGroupsInfo[]{instanceGroup})[0],OracleObjectsConverter.convertToAdditionalCredential(oracleCredsInfo));
            return OracleObjectsConverter.convertNBSLPropResultIntoGUI(resultRecord);
        }

        catch (NBSLOpException e) 
        {
            debugPrint("NBSLOpException in validateGroupCredential "+ e.getLocalizedMessage());
            throw new PortalException(e);
        }
        catch (NO_PERMISSION e) 
        {
            debugPrint("NO_PERMISSION exception in validateGroupCredential "+ e.getLocalizedMessage());
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName,e);
            throw  accessException;
        }
        catch (TIMEOUT e)
        {
            debugPrint("TIMEOUT exception in validateGroupCredential "+ e.getLocalizedMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            throw timeoutException;
        }
        catch (SystemException sysExp)
        {
            debugPrint("SystemException in validateGroupCredential "+  sysExp.getLocalizedMessage());
            throw new PortalException(sysExp);
        }
        finally
        {   
            // Reset the timeout
            setValidationTimeout(NbjConfig.getCORBADefaultTimeout() , acntrlFacet);
            // Whichever timeout was chosen above, the configured default is restored before the
            // method returns.
            debugPrint("end validateGroupCredential");
        }
    }

    /**
     * This API to be used to fetch the credential of a particular instance group.
     * @param instanceGrpKey
     */

    @Override
    public OracleCredentialInfo fetchGroupCredentialInfo(int instanceGrpKey)throws PortalException
    {

        debugPrint("Start fetchGroupCredentialInfo");
        OracleAppQueryFacet queryFacet = null;

        try 
        {
            queryFacet = getOracleQueryFacet();
            setQueryTimeout(DEAFULT_TIMEOUT,queryFacet);//setting ORB timeout to 300 secs
            // The group key is passed through unchecked, as with fetchInstanceCredentials.
            InstanceGrpCredential grpCreds = queryFacet.getGroupCredentialInfo(instanceGrpKey);
            // Group credentials have their own converter, different from the one for per-instance
            // credentials.
            return OracleObjectsConverter.convertGroupCredsToGuiObj(grpCreds);
        }
        catch (NBSLOpException e) 
        {
            debugPrint("NBSLOpException in fetchGroupCredentialInfo "+ e.getLocalizedMessage());
            throw new PortalException(e);
        }
        catch (NO_PERMISSION e) 
        {
            debugPrint("NO_PERMISSION exception in fetchGroupCredentialInfo "+ e.getLocalizedMessage());
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName,e);
            throw  accessException;
        }
        catch (TIMEOUT e)
        {
            debugPrint("TIMEOUT exception in fetchGroupCredentialInfo "+ e.getLocalizedMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            throw timeoutException;
        }
        catch (SystemException sysExp)
        {
            debugPrint("SystemException in fetchGroupCredentialInfo "+ sysExp.getLocalizedMessage());
            throw new PortalException(sysExp);
        }
        finally
        {
            // Reset the timeout
            setQueryTimeout(NbjConfig.getCORBADefaultTimeout() , queryFacet);
            // Runs after the timeout is restored, whether conversion succeeded or not.
            debugPrint("End of fetchGroupCredentialInfo ");
        }

    }


    /**
     * This API to be used to create a new group of instances with the passed credentials
     * and instances.
     * @param grpName
     * @param oracleCredsInfo
     * @param oracleInstanceInfo
     */


    @Override
    public OracleResultRecord createInstanceGroup(String grpName,OracleCredentialInfo oracleCredsInfo, OracleInstanceInfo[] oracleInstanceInfo) throws PortalException
    {
        debugPrint("start createInstanceGroup");
        OracleAppModifiableFacet modifyFacet = null;
        try
        {
            modifyFacet = getOracleModifiableFacet();
            // Creates the group by name together with its credential and initial instances in a
            // single remote call.
            InstGroupDetResult grpCreds = modifyFacet.addInstanceGroup(grpName,OracleObjectsConverter.convertToAdditionalCredential(oracleCredsInfo),OracleObjectsConverter.convertGUIInstanceObjToNBSL(oracleInstanceInfo));
            return OracleObjectsConverter.convertNBSLGroupDetResultIntoGUI(grpCreds);
        }
        catch (NBSLOpException e) 
        {
            debugPrint("NBSLOpException in createInstanceGroup "+ e.getLocalizedMessage());
            throw new PortalException(e);
        }
        catch (NO_PERMISSION e) 
        {
            debugPrint("NO_PERMISSION exception in createInstanceGroup "+ e.getLocalizedMessage());
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName,e);
            throw  accessException;
        }
        catch (TIMEOUT e)
        {
            debugPrint("TIMEOUT exception in createInstanceGroup "+ e.getLocalizedMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            throw timeoutException;
        }
        catch (SystemException sysExp)
        {
            debugPrint("SystemException in createInstanceGroup "+ sysExp.getLocalizedMessage());
            throw new PortalException(sysExp);
        }
        finally
        {
            debugPrint("End of createInstanceGroup ");
        }
    }

    /**This method returns GUI representation of AutoReg group object
     * 
     * @return OracleAutoRegInfo
     * @throws PortalException
     */

    @Override
    public OracleAutoRegInfo fetchAutoRegisteredGroup() throws PortalException
    {

        OracleAppQueryFacet queryFacet = null;
        // Holds the server's auto-registration group until it is converted inside the try.
        AutoRegInstGroup grpObj=null;
        debugPrint("Start fetchAutoRegisteredGroup");

        try
        {
            queryFacet = getOracleQueryFacet();
            setQueryTimeout(DEAFULT_TIMEOUT,queryFacet);//setting ORB timeout to 300 secs
            // A single object comes back here, not an iterator, so conversion can stay inside the
            // try.
            grpObj = queryFacet.getAutoRegInstanceGroup();

            // Converted before finally restores the timeout, so failures here are still mapped.
            return OracleObjectsConverter.convertAutoRegGroupsToGuiDto(grpObj);
        }
        catch (NBSLOpException e) 
        {
            debugPrint("NBSLOpException in fetchAutoRegisteredGroup "+ e.getLocalizedMessage());
            throw new PortalException(e);
        }
        catch (NO_PERMISSION e) 
        {
            debugPrint("NO_PERMISSION exception in fetchAutoRegisteredGroup "+ e.getLocalizedMessage());
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName,e);
            throw  accessException;
        }
        catch (TIMEOUT e)
        {
            debugPrint("TIMEOUT exception in fetchAutoRegisteredGroup "+ e.getLocalizedMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            throw timeoutException;
        }
        catch (SystemException sysExp)
        {
            debugPrint("SystemException in fetchAutoRegisteredGroup "+ sysExp.getLocalizedMessage());
            throw new PortalException(sysExp);
        }
        finally 
        {
            // Restores the default timeout, skipped when the facet was never obtained.
            setQueryTimeout(NbjConfig.getCORBADefaultTimeout() , queryFacet);
            debugPrint("End of fetchAutoRegisteredGroup ");
        }

    }


    /**
     * This method creates/modifies the AutoReg group and enables or disables auto registration.
     * @param oracleAutoRegInfo  
     * @param isAutoRegEnabled
     * @return converted result of the NBSL operation
     */

    @Override
    public OracleResultRecord modifyAutoRegistration(OracleAutoRegInfo oracleAutoRegInfo, boolean isAutoRegEnabled) throws PortalException
    {

        debugPrint("start modifyAutoRegistration");
        try
        {
            // The facet is fetched inline and not stored, because no timeout has to be undone
            // afterward. The DTO is converted into the server's group form, and the enable flag is
            // passed as it is.
            OpResult response = getOracleModifiableFacet().modifyAutoRegistration(OracleObjectsConverter.convertGuiDTOToAutoRegGroup(oracleAutoRegInfo),isAutoRegEnabled);
            // Reuses the OpResult converter that discoverInstances uses, since both remote calls
            // return a plain OpResult.
            return OracleObjectsConverter.convertNBSLOpResultIntoGUI(response);
        }
        catch (NBSLOpException e) 
        {
            debugPrint("NBSLOpException in modifyAutoRegistration "+ e.getLocalizedMessage());
            throw new PortalException(e);
        }
        catch (NO_PERMISSION e) 
        {
            debugPrint("NO_PERMISSION exception in modifyAutoRegistration "+ e.getLocalizedMessage());
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName,e);
            throw  accessException;
        }
        catch (TIMEOUT e)
        {
            debugPrint("TIMEOUT exception in modifyAutoRegistration "+ e.getLocalizedMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            throw timeoutException;
        }
        catch (SystemException sysExp)
        {
            debugPrint("SystemException in modifyAutoRegistration "+ sysExp.getLocalizedMessage());
            throw new PortalException(sysExp);
        }
        finally
        {
            debugPrint("end modifyAutoRegistration");
        }
    }
    /**This API validates a manually entered standalone Oracle instance with the passed credentials.
     * 
     * @param oracleInstInfo
     * @param oracleCredsInfo
     */

    @Override
    public OracleResultRecord validateManualStandaloneInstance(OracleInstanceInfo oracleInstInfo, OracleCredentialInfo oracleCredsInfo) throws PortalException
    {
        debugPrint("start validateManualStandaloneInstance");
        OracleAppControlFacet acntrlFacet = null;
        try
        {
            acntrlFacet = getOracleControlFacet();
            setValidationTimeout(DEAFULT_TIMEOUT,acntrlFacet);
            // The single instance goes through convertIntoNBSLBaseInstanceObj, the converter
            // createInstance and createStandaloneInstance also use, and the credential becomes a
            // credential set.
            InstPropOpResult response = acntrlFacet.validateManualStandaloneInstance(OracleObjectsConverter.convertIntoNBSLBaseInstanceObj(oracleInstInfo),OracleObjectsConverter.convertToCredentialSet(oracleCredsInfo));
            return OracleObjectsConverter.convertNBSLPropResultIntoGUI(response);   
        }
        catch (NBSLOpException e) 
        {
            debugPrint("NBSLOpException in validateManualStandaloneInstance "+ e.getLocalizedMessage());
            throw new PortalException(e);
        }
        catch (NO_PERMISSION e) 
        {
            debugPrint("NO_PERMISSION exception in validateManualStandaloneInstance "+ e.getLocalizedMessage());
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName,e);
            throw  accessException;
        }
        catch (TIMEOUT e)
        {
            debugPrint("TIMEOUT exception in validateManualStandaloneInstance "+ e.getLocalizedMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            throw timeoutException;
        }
        catch (SystemException sysExp)
        {
            debugPrint("SystemException in validateManualStandaloneInstance "+  sysExp.getLocalizedMessage());
            throw new PortalException(sysExp);
        }
        finally
        {   
            // Reset the timeout
            setValidationTimeout(NbjConfig.getCORBADefaultTimeout() , acntrlFacet);
            debugPrint("end validateManualStandaloneInstance");
        }
    }
    /**This API validates a manually entered Oracle instance for its instance group.
     * 
     * @param oracleInstInfo
     */

    @Override
    public OracleResultRecord validateManualInstance(OracleInstanceInfo oracleInstInfo) throws PortalException
    {
        debugPrint("start validateManualInstance");
        OracleAppControlFacet acntrlFacet = null;
        try
        {
            acntrlFacet = getOracleControlFacet();
            setValidationTimeout(DEAFULT_TIMEOUT,acntrlFacet);
            // The group is read from the instance itself, so oracleInstInfo must not be null.
            // Unlike validateManualStandaloneInstance, no credential is sent.
            InstPropOpResult response = acntrlFacet.validateManualInstance(OracleObjectsConverter.convertIntoNBSLBaseInstanceObj(oracleInstInfo),oracleInstInfo.getInstanceGroup());
            return OracleObjectsConverter.convertNBSLPropResultIntoGUI(response);   
        }
        catch (NBSLOpException e) 
        {
            debugPrint("NBSLOpException in validateManualInstance "+ e.getLocalizedMessage());
            throw new PortalException(e);
        }
        catch (NO_PERMISSION e) 
        {
            debugPrint("NO_PERMISSION exception in validateManualInstance "+ e.getLocalizedMessage());
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName,e);
            throw  accessException;
        }
        catch (TIMEOUT e)
        {
            debugPrint("TIMEOUT exception in validateManualInstance "+ e.getLocalizedMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            throw timeoutException;
        }
        catch (SystemException sysExp)
        {
            debugPrint("SystemException in validateManualInstance "+  sysExp.getLocalizedMessage());
            throw new PortalException(sysExp);
        }
        finally
        {   
            // Here the log line comes before the timeout restore; the order does not affect the
            // result.
            debugPrint("end validateManualInstance");
            setValidationTimeout(NbjConfig.getCORBADefaultTimeout() , acntrlFacet);
        }
    }

    /**This Api is used for creating an Oracle Rac with the passed Rac name.
     * @param oracleRacInfo
     * 
     */
    @Override
    public OracleResultRecord createRac(OracleRacInfo oracleRacInfo) throws PortalException
    {
        debugPrint("start createRac");
        OracleAppModifiableFacet modifyFacet = null;
        try
        {
            modifyFacet = getOracleModifiableFacet();
            // A RAC is created through the same remote createInstance call used for a single
            // instance. The converted RAC is the base object, and its RAC name takes the place
            // where createInstance passes an instance group.
            InstPropOpResult response = modifyFacet.createInstance(OracleObjectsConverter.convertRactoNBSLBaseRacObj(oracleRacInfo), oracleRacInfo.getRacName());
            return OracleObjectsConverter.convertNBSLPropResultIntoGUI(response);   
        }
        catch (NBSLOpException e) 
        {
            debugPrint("NBSLOpException in createRac "+ e.getLocalizedMessage());
            throw new PortalException(e);
        }
        catch (NO_PERMISSION e) 
        {
            debugPrint("NO_PERMISSION exception in createRac "+ e.getLocalizedMessage());
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName,e);
            throw  accessException;
        }
        catch (TIMEOUT e)
        {
            debugPrint("TIMEOUT exception in createRac "+ e.getLocalizedMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            throw timeoutException;
        }
        catch (SystemException sysExp)
        {
            debugPrint("SystemException in createRac "+  sysExp.getLocalizedMessage());
            // No timeout override was applied, so there is nothing to restore on this path.
            throw new PortalException(sysExp);
        }
        finally
        {
            debugPrint("End of createRac ");
        }
    }

    /**
     * This API creates an instance in the instance group of the passed instance.
     * @param oracleInstInfo
     * 
     */

    @Override
    public OracleResultRecord createInstance(OracleInstanceInfo oracleInstInfo) throws PortalException
    {
        debugPrint("start createInstance");
        OracleAppModifiableFacet modifyFacet = null;
        try
        {
            modifyFacet = getOracleModifiableFacet();
            // The group is taken from the instance DTO, and no credential is sent.
            // createStandaloneInstance sends a credential set in that position instead.
            InstPropOpResult response = modifyFacet.createInstance(OracleObjectsConverter.convertIntoNBSLBaseInstanceObj(oracleInstInfo),oracleInstInfo.getInstanceGroup());
            return OracleObjectsConverter.convertNBSLPropResultIntoGUI(response);   
        }
        catch (NBSLOpException e) 
        {
            debugPrint("NBSLOpException in createInstance "+ e.getLocalizedMessage());
            throw new PortalException(e);
        }
        catch (NO_PERMISSION e) 
        {
            debugPrint("NO_PERMISSION exception in createInstance "+ e.getLocalizedMessage());
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName,e);
            throw  accessException;
        }
        catch (TIMEOUT e)
        {
            debugPrint("TIMEOUT exception in createInstance "+ e.getLocalizedMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            throw timeoutException;
        }
        catch (SystemException sysExp)
        {
            debugPrint("SystemException in createInstance "+  sysExp.getLocalizedMessage());
            throw new PortalException(sysExp);
        }
        finally
        {
            debugPrint("End of createInstance ");
        }

    }

    /**This API should be used for creating standalone Oracle instance.
     * @param oracleInstanceInfo
     * @param creds
     * 
     * */

    @Override
    public OracleResultRecord createStandaloneInstance(OracleInstanceInfo oracleInstanceInfo,OracleCredentialInfo creds) throws PortalException
    {
        debugPrint("start createStandaloneInstance");
        OracleAppModifiableFacet modifyFacet = null;
        try
        {
            modifyFacet = getOracleModifiableFacet();
            // Uses the base instance conversion shared with createInstance, but the second
            // argument is a credential set rather than a group name.
            InstPropOpResult response = modifyFacet.createStandaloneInstance(OracleObjectsConverter.convertIntoNBSLBaseInstanceObj(oracleInstanceInfo),OracleObjectsConverter.convertToCredentialSet(creds));
            return OracleObjectsConverter.convertNBSLPropResultIntoGUI(response);   
        }
        catch (NBSLOpException e) 
        {
            debugPrint("NBSLOpException in createStandaloneInstance "+ e.getLocalizedMessage());
            throw new PortalException(e);
        }
        catch (NO_PERMISSION e) 
        {
            debugPrint("NO_PERMISSION exception in createStandaloneInstance "+ e.getLocalizedMessage());
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName,e);
            throw  accessException;
        }
        catch (TIMEOUT e)
        {
            debugPrint("TIMEOUT exception in createStandaloneInstance "+ e.getLocalizedMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            throw timeoutException;
        }
        catch (SystemException sysExp)
        {
            debugPrint("SystemException in createStandaloneInstance "+  sysExp.getLocalizedMessage());
            throw new PortalException(sysExp);
        }
        finally
        {
            debugPrint("End of createStandaloneInstance ");
        }
    }

    /**This API validates the properties of the passed instances.
     * @param oracleInstanceInfo
     * 
     * */


    @Override
    public OracleResultRecord validateInstanceProperties(OracleInstanceInfo[] oracleInstanceInfo) throws PortalException
    {
        debugPrint("start validateInstanceProperties");
        OracleAppControlFacet acntrlFacet = null;
        try
        {
            acntrlFacet = getOracleControlFacet();
            setValidationTimeout(DEAFULT_TIMEOUT,acntrlFacet);
            // Validates several instances in one control call, through the array converter that
            // modifyInstanceProperties also uses.
            InstPropOpResult response = acntrlFacet.validateInstanceProperties(OracleObjectsConverter.convertGUIInstanceObjToNBSL(oracleInstanceInfo));
            return OracleObjectsConverter.convertNBSLPropResultIntoGUI(response);   
        }
        catch (NBSLOpException e) 
        {
            debugPrint("NBSLOpException in validateInstanceProperties "+ e.getLocalizedMessage());
            throw new PortalException(e);
        }
        catch (NO_PERMISSION e) 
        {
            debugPrint("NO_PERMISSION exception in validateInstanceProperties "+ e.getLocalizedMessage());
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName,e);
            throw  accessException;
        }
        catch (TIMEOUT e)
        {
            debugPrint("TIMEOUT exception in validateInstanceProperties "+ e.getLocalizedMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            throw timeoutException;
        }
        catch (SystemException sysExp)
        {
            debugPrint("SystemException in validateInstanceProperties "+  sysExp.getLocalizedMessage());
            throw new PortalException(sysExp);
        }
        finally
        {   
            debugPrint("end validateInstanceProperties");
            setValidationTimeout(NbjConfig.getCORBADefaultTimeout() , acntrlFacet);
        }
    }
    /**This API returns the datafile copy areas for a particular instance key.
     * @param instanceKey
     * 
     */
    @Override
    public ArrayList<OracleDFCopyAreaInfo> fetchInstanceDFCopyAreas(int instanceKey) throws PortalException
    {
        debugPrint("start fetchInstanceDFCopyAreas");
        OracleAppQueryFacet queryFacet = null;
        try
        {
            queryFacet = getOracleQueryFacet();
            setQueryTimeout(DEAFULT_TIMEOUT,queryFacet);//setting ORB timeout to 300 secs
            // The instance key is sent unchecked; the server decides what an unknown key yields.
            DFCopyAreaIterator dfCopyAreas = queryFacet.getAllDFCopyAreas(instanceKey);
            debugPrint("End of fetchInstanceDFCopyAreas ");
            // The converter receives instanceKey as well as the iterator. Conversion runs inside
            // the try, before the timeout restore.
            return OracleObjectsConverter.convertNBSLDFCopyAreasToGUIDFCopyAreas(dfCopyAreas, instanceKey);
        }
        catch (NBSLOpException e) 
        {
            debugPrint("NBSLOpException in fetchInstanceDFCopyAreas "+ e.getLocalizedMessage());
            throw new PortalException(e);
        }
        catch (NO_PERMISSION e) 
        {
            debugPrint("NO_PERMISSION exception in fetchInstanceDFCopyAreas "+ e.getLocalizedMessage());
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName,e);
            throw  accessException;
        }
        catch (TIMEOUT e)
        {
            debugPrint("TIMEOUT exception in fetchInstanceDFCopyAreas "+ e.getLocalizedMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            throw timeoutException;
        }
        catch (SystemException sysExp)
        {
            debugPrint("SystemException in fetchInstanceDFCopyAreas "+ sysExp.getLocalizedMessage());
            throw new PortalException(sysExp);
        }
        finally
        {
            // Reset the timeout
            setQueryTimeout(NbjConfig.getCORBADefaultTimeout() , queryFacet);
        }
    }
    /**This API returns the list of databases for a particular instance key.
     * @param instanceKey
     * @return ArrayList data structure holding list of databases
     * @throws PortalException
     */
    @Override
    public ArrayList<OracleDatabaseInfo> fetchAllDatabases(int instanceKey) throws PortalException
    {

        OracleAppQueryFacet queryFacet = null;
        DatabaseInformationIterator dbInfoItr=null;

        try
        {
            // Unlike the other fetch methods, this one logs the instance key at start and at end.
            debugPrint("start fetchAllDatabases for instance key - "+ instanceKey);
            queryFacet = getOracleQueryFacet();
            setQueryTimeout(DEAFULT_TIMEOUT,queryFacet);//setting ORB timeout to 300 secs
            // Only the iterator is captured. It is converted after finally, outside the exception
            // mapping.
            dbInfoItr =  queryFacet.getAllDatabases(instanceKey);

        }
        catch(NBSLOpException e)
        {   
            debugPrint("NBSLOpException in fetchAllDatabases "+ e.getLocalizedMessage());
            throw new PortalException(e);
        }
        catch (NO_PERMISSION e) 
        {
            debugPrint("NO_PERMISSION exception in fetchAllDatabases "+ e.getLocalizedMessage());
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName,e);
            throw  accessException;
        }
        catch (TIMEOUT e)
        {
            debugPrint("TIMEOUT exception in fetchAllDatabases "+ e.getLocalizedMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            throw timeoutException;
        }
        catch (SystemException sysExp)
        {
            debugPrint("SystemException in fetchAllDatabases "+ sysExp.getLocalizedMessage());
            throw new PortalException(sysExp);
        }
        finally
        {
            // Reset the timeout
            setQueryTimeout(NbjConfig.getCORBADefaultTimeout() , queryFacet);
        }

        debugPrint("End of fetchAllDatabases for instance key - "+ instanceKey);
        // Any converter failure reaches the caller directly, because this line is outside the try.
        return OracleObjectsConverter.convertNBSLDatabaseInfoToGUIDatabseInfo(dbInfoItr, instanceKey);
    }

    /**This API returns the Tablespace list for the database names and instance key
     * passed through the params.
     * @param instanceKey
     * @param dbArr
     * @return ArrayList data structure holding list of tablespaces
     * @throws PortalException
     */


    @Override
    public ArrayList<OracleTablespaceInfo> fetchInstanceTablespaces(int instanceKey,String dbArr[]) throws PortalException
    {

        debugPrint("start fetchInstanceTablespaces");
        OracleAppQueryFacet queryFacet = null;

        try
        {
            queryFacet = getOracleQueryFacet();
            setQueryTimeout(DEAFULT_TIMEOUT,queryFacet);//setting ORB timeout to 300 secs
            // Database names are converted after the timeout is set and before the call. dbArr is
            // handed to the converter as given, with no null or empty check here.
            DatabaseName[] dbNameArray = OracleObjectsConverter.convertGUIStringArrToNBSLDBNameArr(dbArr);
            // Tablespaces are requested for the given instance and databases together in a single
            // query.
            DBTableSpaceIterator tableSpaces =  queryFacet.getDBTableSpaces(instanceKey, dbNameArray);
            debugPrint("End of fetchInstanceTablespaces ");
            // convert to GUI objects from NBSL
            return OracleObjectsConverter.convertNBSLTablespacesToGUITablespaces(tableSpaces, instanceKey);
        }
        catch (NBSLOpException e) 
        {
            debugPrint("NBSLOpException in fetchInstanceTablespaces "+ e.getLocalizedMessage());
            throw new PortalException(e);
        }
        catch (NO_PERMISSION e) 
        {
            debugPrint("NO_PERMISSION exception in fetchInstanceTablespaces "+ e.getLocalizedMessage());
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName,e);
            throw  accessException;
        }
        catch (TIMEOUT e)
        {
            debugPrint("TIMEOUT exception in fetchInstanceTablespaces "+ e.getLocalizedMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            throw timeoutException;
        }
        catch (SystemException sysExp)
        {
            debugPrint("SystemException in fetchInstanceTablespaces "+ sysExp.getLocalizedMessage());
            throw new PortalException(sysExp);
        }
        finally
        {
            // Reset the timeout
            setQueryTimeout(NbjConfig.getCORBADefaultTimeout() , queryFacet);
        }
    }

    /**This API returns the list of data files for the input database names and instance key.
     * @param instanceKey
     * @param dbArr
     * @return ArrayList data structure holding list of data files
     * @throws PortalException
     */

    @Override
    public ArrayList<OracleDatafilesInfo> fetchInstanceDatafiles(int instanceKey,String dbArr[]) throws PortalException
    {

        debugPrint("start fetchInstanceDatafiles");
        OracleAppQueryFacet queryFacet = null;
        try
        {
            queryFacet = getOracleQueryFacet();
            setQueryTimeout(DEAFULT_TIMEOUT,queryFacet);//setting ORB timeout to 300 secs
            // The same name conversion as in fetchInstanceTablespaces, so datafiles are selected
            // by the same database names.
            DatabaseName[] dbNameArray = OracleObjectsConverter.convertGUIStringArrToNBSLDBNameArr(dbArr);
            // Datafiles for every listed database come back in one iterator, converted on the next
            // lines together with the key.
            DBDataFileIterator dataFiles =  queryFacet.getDBDataFiles(instanceKey, dbNameArray);
            debugPrint("End of fetchInstanceDatafiles ");
            // convert to GUI objects from NBSL
            return OracleObjectsConverter.convertNBSLDatafilesToGUIDatafiles(dataFiles, instanceKey);
        }
        catch (NBSLOpException e) 
        {
            debugPrint("NBSLOpException in fetchInstanceDatafiles "+ e.getLocalizedMessage());
            throw new PortalException(e);
        }
        catch (NO_PERMISSION e) 
        {
            debugPrint("NO_PERMISSION exception in fetchInstanceDatafiles "+ e.getLocalizedMessage());
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName,e);
            throw  accessException;
        }
        catch (TIMEOUT e)
        {
            debugPrint("TIMEOUT exception in fetchInstanceDatafiles "+ e.getLocalizedMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            throw timeoutException;
        }
        catch (SystemException sysExp)
        {
            debugPrint("SystemException in fetchInstanceDatafiles "+ sysExp.getLocalizedMessage());
            throw new PortalException(sysExp);
        }
        finally
        {
            // Reset the timeout
            setQueryTimeout(NbjConfig.getCORBADefaultTimeout() , queryFacet);
        }

    }
    /**This API is used to retrieve the dump areas for the input database names and instance key 
     * 
     * @param instanceKey
     * @param dbArr
     * @return ArrayList data structure holding list of dump areas
     * @throws PortalException
     */

    @Override
    public ArrayList<OracleDumpAreaInfo> fetchInstanceDumpAreas(int instanceKey,String dbArr[]) throws PortalException
    {

        debugPrint("start fetchInstanceDumpAreas");
        OracleAppQueryFacet queryFacet = null; 

        try
        {
            queryFacet = getOracleQueryFacet();
            setQueryTimeout(DEAFULT_TIMEOUT,queryFacet);//setting ORB timeout to 300 secs
            // The same string-to-DatabaseName conversion as the other per-database fetches.
            DatabaseName[] dbNameArray = OracleObjectsConverter.convertGUIStringArrToNBSLDBNameArr(dbArr);
            // Dump areas are queried per instance and database list; the iterator is converted
            // before the timeout is restored.
            DBDumpAreaIterator dumpAreas = queryFacet.getDBDumpAreas(instanceKey, dbNameArray);
            debugPrint("End of fetchInstanceDumpAreas ");
            // Convert to GUI objects from NBSL data types
            return OracleObjectsConverter.convertNBSLDumpAreasToGUIDumpAreas(dumpAreas, instanceKey);
        }
        catch (NBSLOpException e) 
        {
            debugPrint("NBSLOpException in fetchInstanceDumpAreas "+ e.getLocalizedMessage());
            throw new PortalException(e);
        }
        catch (NO_PERMISSION e) 
        {
            debugPrint("NO_PERMISSION exception in fetchInstanceDumpAreas "+ e.getLocalizedMessage());
            NBSLAccessDeniedException accessException = new NBSLAccessDeniedException(serverName,e);
            throw  accessException;
        }
        catch (TIMEOUT e)
        {
            debugPrint("TIMEOUT exception in fetchInstanceDumpAreas "+ e.getLocalizedMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            throw timeoutException;
        }
        catch (SystemException sysExp)
        {
            debugPrint("SystemException in fetchInstanceDumpAreas "+ sysExp.getLocalizedMessage());
            throw new PortalException(sysExp);
        }
        finally
        {
            // Reset the timeout
            setQueryTimeout(NbjConfig.getCORBADefaultTimeout() , queryFacet);
        }

    }

    /**
     * Reads the cleanup period through the server object delegate instead of a facet, so none of
     * the CORBA mapping, reconnect or timeout handling applies.
     */
    @Override
    public int fetchCleanupDays() throws PortalException
    {
        // The default result: a missing value or an empty string leaves days at 0.
        int days = 0;
        ServerPortal serverPortal = PortalControl.getServerPortal(getSubject(), getServerName());
        IServerObjectDelegate serverObjectDelegate = serverPortal.getServerObjectDelegate();

        try
        {
            final String cleanupDays = serverObjectDelegate.getHostConfigEntry(ORACLE_INSTANCE_CLEANUP);

            if(cleanupDays != null && cleanupDays.length() > 0)
            {
                // A value of "14" yields 14. A non-numeric value makes Integer.parseInt throw
                // NumberFormatException, which is unchecked and not caught here.
                days =  Integer.parseInt(cleanupDays);
            }
        }catch(PortalException e) {
            // The exception is rebuilt from only the status code and the message.
            throw new PortalException(e.getStatusCode(), e.getMessage());
        }
        return days;
    }

    /**
     * Modify the Instance Cleanup days
     * @param days
     * @throws PortalException
     */
    @Override
    public int modifyCleanupDays(int days) throws PortalException {
        ServerRequest sr = null;
        ServerRequestPacket serverRequestPacket = null;
        // Requests are borrowed from a shared pool, and the finally block returns them on every
        // path.
        ServerRequestPool pool = ServerRequestPool.getInstance();
        String data [] = new String[1];

        // Builds one KEY=value line: days 30 gives "ORACLE_INSTANCE_CLEANUP=30". The value is not
        // range-checked, so -1 is sent as "ORACLE_INSTANCE_CLEANUP=-1".
        data[0] = ORACLE_INSTANCE_CLEANUP + '=' + Integer.toString(days);

        try
        { 
            sr = pool.popServerRequest(getSubject());
            // The single-entry array is sent as the host configuration update for serverName.
            serverRequestPacket = sr.updateHostConfig(serverName, data);

            if (serverRequestPacket == null)
            {
                // A null packet is reported with status -1 and a localized server-access message.
                throw new PortalException(-1, LocalizedConstants.ERROR_Error_accessing_server_0);
            }
            else if ((serverRequestPacket.statusCode != 0) && (serverRequestPacket.statusCode != 227))
            {
                // Status 0 and 227 both count as success. Any other status is thrown, with the
                // server's reply text as the message.
                throw new PortalException(serverRequestPacket.statusCode, serverRequestPacket.dataFromServer);
            }
        }
        catch (ServerException e)
        {
            // Client-side request errors are mapped to PortalException using their error code and
            // message.
            throw new PortalException(e.getErrorCode(), e.getMessage());
        }
        finally
        {
            // Runs even when popServerRequest throws, in which case sr is still null.
            pool.pushServerRequest(sr);
            sr = null;
        }
        // Success always returns 0; failures are reported only through exceptions.
        return 0;

    }

}
