/*
 * Wraps the remote service-manager calls for one server and subject, so callers can start and stop
 * services and list service and process information. getServerPortal creates the server delegate
 * on first use and caches it. getServiceManagerEx takes a fresh host session portal from that
 * delegate and asks it for the ServiceManagerEx. Each public method gets the manager through
 * getServiceManagerEx, makes one remote call, and turns ActionFailedException and CORBA errors
 * into PortalException or NBSL access-denied and timeout exceptions. reconnect clears the cached
 * handle and resets the session portal, so it must come after at least one getServiceManagerEx
 * call.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.ServiceManagerEx;
import Symantec.NetBackup.SL.ServiceProcessInfov1;

import Veritas.NetBackup.ActionFailedException;

import javax.security.auth.Subject;

import org.omg.CORBA.SystemException;

import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.HostSessionHelper;
import vrts.nbu.admin.icache.NBSLAccessDeniedException;
import vrts.nbu.admin.icache.NBSLTimeoutException;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.shared.utilities.Debug;

public class DaemonNBSLAgent {
    /**
     * Default debug level is 8 for the class
     *
     */
    private static final int DEFAULT_DEBUG_LEVEL = 8;
    /**
     * Subject to use to get the delegates
     */
    private Subject m_subject;
    /**
     * The name of the host to query.
     */
    private String m_serverName;

    /**
     * Created by getServerPortal on first use and kept for the agent's lifetime; reconnect does
     * not clear it.
     */
    private ServerDelegate m_serverPortal;

    /**
     * Reassigned from the server portal on every getServiceManagerEx call; reconnect dereferences
     * it, so it is null until that first call.
     */
    private HostSessionHelper m_hostSessionPortal;

    /**
     * Overwritten on every getServiceManagerEx call instead of being reused, so callers always go
     * through that method.
     */
    private ServiceManagerEx m_ServiceManagerEx = null;

    protected static final String debugHeader_ = "DaemonNBSLAgent-> :";

    public DaemonNBSLAgent(final Subject subject,
            final String serverName) {
        m_subject = subject;
        m_serverName = serverName;
    }

    protected void debugPrint(final String msg) {
        Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + msg, false);
    }

    /**
     * Fetches the service manager, retrying once after a reconnect on a
     * CORBA system exception.
     *
     * @return ServiceManagerEx handle
     * @throws PortalException
     */
    private ServiceManagerEx getServiceManagerEx() throws PortalException {

        // Every call takes the host session portal again from the cached server delegate, so a
        // reset made by reconnect is seen on the next call.
        m_hostSessionPortal = getServerPortal().getHostSessionPortal();
        // COMM_FAILURE, NO_PERMISSION and TIMEOUT all subclass SystemException, so they are caught
        // before the generic SystemException clause and fail at once without the retry below.
        try {
            m_ServiceManagerEx = m_hostSessionPortal.getServiceMangerEx();
        } catch (ActionFailedException afe) {
            debugPrint("getServiceManagerEx :  AFE" + afe.getMessage());
            throw new PortalException(afe);
        } catch (org.omg.CORBA.COMM_FAILURE e) {
            debugPrint("getServiceManagerEx :  COMM_FAILURE" + e.getMessage());
            // A communication failure gets status 195 and the localized communication error
            // message instead of wrapping the CORBA exception.
            throw new PortalException(
                    195,
                     LocalizedConstants.ERRMSG_COMM_ERROR);
        } catch (org.omg.CORBA.NO_PERMISSION e) {
            debugPrint("getServiceManagerEx :  NO_PERMISSION" + e.getMessage());
            // Access denied carries the server name and appends status 188, so the caller can tell
            // which host refused.
            NBSLAccessDeniedException accessException =  new NBSLAccessDeniedException(
                    m_serverName,
                    e);
            accessException.appendStatus(
                    188);
            throw  accessException;
        } catch (org.omg.CORBA.TIMEOUT e) {
            debugPrint("getServiceManagerEx :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            timeoutException.appendStatus(195);
            throw timeoutException;
        }catch (SystemException se) {
            reconnect();
            try {
                m_ServiceManagerEx = m_hostSessionPortal.getServiceMangerEx();
            }
            catch (ActionFailedException afe) {
                debugPrint("getServiceManagerEx :  AFE" + afe.getMessage());
                throw new PortalException(afe);
            } catch (org.omg.CORBA.COMM_FAILURE e) {
                debugPrint("getServiceManagerEx :  COMM_FAILURE" + e.getMessage());
                throw new PortalException(
                        195,
                         LocalizedConstants.ERRMSG_COMM_ERROR);
            } catch (org.omg.CORBA.NO_PERMISSION e) {
                debugPrint("getServiceManagerEx :  NO_PERMISSION" + e.getMessage());
                NBSLAccessDeniedException accessException =  new NBSLAccessDeniedException(
                        m_serverName,
                        e);
                accessException.appendStatus(
                        188);
                throw  accessException;
            } catch (org.omg.CORBA.TIMEOUT e) {
                debugPrint("getServiceManagerEx :  TIMEOUT" + e.getMessage());
                NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
                timeoutException.appendStatus(195);
                throw timeoutException;
            }
            catch (SystemException se1) {
                debugPrint("getServiceManagerEx : SE " + se1.getMessage());
                throw new PortalException(se1);
            }
        }
        return m_ServiceManagerEx;
    }
    /**
     * Drops the cached handle and resets the shared session portal, so the next
     * getServiceManagerEx builds a new connection. Public methods call this before rethrowing a
     * generic SystemException.
     */
    public void reconnect() {
        this.m_ServiceManagerEx = null;
        this.m_hostSessionPortal.reset();
    }
    /**
     * Lazily asks DelegateControl for the delegate that matches the stored subject and server
     * name, then reuses it on later calls.
     */
    private ServerDelegate getServerPortal() {
        if(m_serverPortal == null) {
            m_serverPortal = DelegateControl.getServerDelegate(
                    m_subject,m_serverName);
        }
        return m_serverPortal;
    }

    /**
     * Makes one attempt with the same error mapping as getServiceManagerEx, except that a generic
     * SystemException resets the session and then fails. This layer never retries; the retry
     * happens on the caller's next call.
     */
    public void startServices(final String[] services)  throws PortalException {
        String methodName = "DaemonNBSLAgent::startServices-->";
        debugPrint(methodName);
        try {
            // The services array must hold at least one name, because the first entry is logged
            // before the remote call.
            debugPrint("calling NBSL agent to start services.."+services[0]);
            getServiceManagerEx().startServices(services);
        }
        catch (ActionFailedException afe) {
            debugPrint(methodName + " : AFE " + afe.getMessage());
            throw new PortalException(afe);
        } catch (org.omg.CORBA.NO_PERMISSION e) {
            debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException accessException =  new NBSLAccessDeniedException(
                    m_serverName,
                    e);
            accessException.appendStatus(
                    188);
            throw  accessException;
        } catch (org.omg.CORBA.TIMEOUT e) {
            debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            timeoutException.appendStatus(195);
            throw timeoutException;
        }catch (SystemException se) {
            reconnect();
            debugPrint(methodName + ": SE " + se.getMessage());
            se.printStackTrace();
            throw new PortalException(se);
        }
    }


    /**
     * Uses the same error mapping and reset-then-fail rule as startServices. No element is logged,
     * so an empty array goes straight to the remote call.
     */
    public void stopServices(final String[] services) throws PortalException{
        String methodName = "DaemonNBSLAgent::stopServices-->";
        debugPrint(methodName);
        try {
            getServiceManagerEx().stopServices(services);
        }
        catch (ActionFailedException afe) {
            debugPrint(methodName + " : AFE " + afe.getMessage());
            throw new PortalException(afe);
        } catch (org.omg.CORBA.NO_PERMISSION e) {
            debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException accessException =  new NBSLAccessDeniedException(
                    m_serverName,
                    e);
            accessException.appendStatus(
                    188);
            throw  accessException;
        } catch (org.omg.CORBA.TIMEOUT e) {
            debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            timeoutException.appendStatus(195);
            throw timeoutException;
        }catch (SystemException se) {
            reconnect();
            debugPrint(methodName + ": SE " + se.getMessage());
            se.printStackTrace();
            throw new PortalException(se);
        }

    }

    public ServiceProcessInfov1[] fetchServices() throws PortalException {
        String methodName = "DaemonNBSLAgent::fetchServices-->";
        debugPrint(methodName);
        // Every catch clause throws, so this null is never returned on failure; the result is
        // whatever getAllServicesInfo returned.
        ServiceProcessInfov1[] vectorServices  = null;
        try {
            vectorServices = getServiceManagerEx().getAllServicesInfo();
        }
        catch (ActionFailedException afe) {
            debugPrint(methodName + " : AFE " + afe.getMessage());
            throw new PortalException(afe);
        } catch (org.omg.CORBA.NO_PERMISSION e) {
            debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException accessException =  new NBSLAccessDeniedException(
                    m_serverName,
                    e);
            accessException.appendStatus(
                    188);
            throw  accessException;
        } catch (org.omg.CORBA.TIMEOUT e) {
            debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            timeoutException.appendStatus(195);
            throw timeoutException;
        }catch (SystemException se) {
            reconnect();
            debugPrint(methodName + ": SE " + se.getMessage());
            se.printStackTrace();
            throw new PortalException(se);
        }
        return vectorServices;

    }


    public ServiceProcessInfov1[] fetchProcesses() throws PortalException {
        String methodName = "DaemonNBSLAgent::fetchProcesses-->";
        debugPrint(methodName);
        // Every catch clause throws, so the result is exactly what getAllProcessesInfo returned.
        ServiceProcessInfov1[] vectorProcesses = null;
        try {

            vectorProcesses = getServiceManagerEx().getAllProcessesInfo();
        }
        catch (ActionFailedException afe) {
            debugPrint(methodName + " : AFE " + afe.getMessage());
            throw new PortalException(afe);
        } catch (org.omg.CORBA.NO_PERMISSION e) {
            debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException accessException =  new NBSLAccessDeniedException(
                    m_serverName,
                    e);
            accessException.appendStatus(
                    188);
            throw  accessException;
        } catch (org.omg.CORBA.TIMEOUT e) {
            debugPrint(methodName + " :  TIMEOUT" + e.getMessage());
            NBSLTimeoutException timeoutException = new NBSLTimeoutException(e);
            timeoutException.appendStatus(195);
            throw timeoutException;
        }catch (SystemException se) {
            reconnect();
            debugPrint(methodName + ": SE " + se.getMessage());
            se.printStackTrace();
            throw new PortalException(se);
        }
        return vectorProcesses;

    }

}
