/*
 * Reads and writes login banner settings for a list of hosts through one portal, which is created
 * at construction from the subject and server name. The synchronous fetch walks the hosts on the
 * caller's thread and returns a host-to-info map, logging and skipping any host that fails. The
 * asynchronous fetch and the update run the same kind of loop inside a SwingWorker's construct and
 * collect "host:message" text for failures. They pass that text to the listener's reportException
 * before finished calls notifyReadComplete or notifyWriteComplete.
 */
package vrts.nbu.admin.icache.loginbanner.adapter;

import java.util.HashMap;
import java.util.Iterator;

import javax.security.auth.Subject;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.loginbanner.ILoginBannerPortal;
import vrts.nbu.admin.icache.loginbanner.LoginBannerInfo;
import vrts.nbu.admin.icache.loginbanner.LoginBannerPortalImpl;
import vrts.shared.utilities.Debug;

public class LoginBannerAdapter {

    private final String m_serverName;

    private final Subject m_subject;

    private ILoginBannerPortal m_loginBannerPortal;

    /**
     * Debug level passed to each Debug.println call in this class, including those made through
     * debugPrint.
     */
    private final static int DEFAULT_DEBUG_LEVEL = 0x40000;

    private static String debugHeader_ = "LoginBannerAdapter->";

    public LoginBannerAdapter(Subject subject, String serverName) {
        this.m_serverName = serverName;
        this.m_subject = subject;
        // The portal is built once here, so every fetch and update made later through this adapter
        // shares the same instance.
        initilizePortal();
    }

    /**
     * Creates the portal only when none exists yet and returns it; the constructor ignores the
     * returned value.
     */
    private ILoginBannerPortal initilizePortal() {
        debugPrint("initializePortal ()");
        if (m_loginBannerPortal == null) {
            m_loginBannerPortal = new LoginBannerPortalImpl(m_subject, m_serverName);
        }
        return m_loginBannerPortal;
    }

    public HashMap fetchLoginBannerConfiguration(String[] arrHostNames,
            String nbBinPath,
            boolean isOSWindows) {
        Debug.println(DEFAULT_DEBUG_LEVEL,
                debugHeader_ + " getLoginBannerConfiguration ()", true);

        // A host whose fetch throws or returns null gets no entry. With hosts {"a","b"} where "b"
        // throws, the map holds only "a". An empty host array yields an empty map.
        HashMap mapLoginBannerInfoHosts = new HashMap();
        int cntHosts = arrHostNames.length;
        for (int counter = 0; counter < cntHosts; counter++) {
            try {
                String hostName = arrHostNames[counter];
                if (m_loginBannerPortal != null) {
                    LoginBannerInfo loginConfigInfo = m_loginBannerPortal.fetchLoginBannerConfiguration(hostName, nbBinPath,
                            isOSWindows);
                    if (loginConfigInfo != null) {
                        mapLoginBannerInfoHosts.put(hostName, loginConfigInfo);
                    }
                }
            } catch (PortalException portalException) {
                Debug.println(DEFAULT_DEBUG_LEVEL,
                        debugHeader_ + " readLoginBannerConfiguration: PortalException" + portalException.getLocalizedMessage());
            }
        }
        return mapLoginBannerInfoHosts;
    }

    public void fetchLoginBannerConfiguration(final String[] arrHostNames,
            final ILoginBannerListener loginBannerListener) {

        // construct runs off the event thread, and its return value is what getValue() yields in
        // finished, which SwingWorker calls after construct completes.
        SwingWorker worker = new SwingWorker() {

            public Object construct() {
                Debug.println(DEFAULT_DEBUG_LEVEL,
                        debugHeader_ + " readLoginBannerConfiguration ()", true);

                StringBuffer sbException = new StringBuffer();

                HashMap mapLoginBannerInfoHosts = new HashMap();
                int cntHosts = arrHostNames.length;

                for (int counter = 0; counter < cntHosts; counter++) {
                    String hostName = arrHostNames[counter];

                    try {
                        if (m_loginBannerPortal != null) {
                            // Unlike the synchronous overload, this call passes no bin path and
                            // always uses false for the OS flag.
                            LoginBannerInfo loginConfigInfo = m_loginBannerPortal.fetchLoginBannerConfiguration(hostName, null,
                                    false);
                            if (loginConfigInfo != null) {
                                mapLoginBannerInfoHosts.put(hostName, loginConfigInfo);
                            }
                        }
                    } catch (PortalException portalException) {
                        Debug.println(DEFAULT_DEBUG_LEVEL,
                                debugHeader_ + " readLoginBannerConfiguration: PortalException" + portalException.getMessage());
                        // Messages are appended with no separator between hosts, so two failures
                        // read like "a:err1b:err2".
                        sbException.append(hostName + ":" + portalException.getLocalizedMessage());
                    }
                }
                // reportException is called from the worker thread inside construct, before
                // finished delivers the map. A listener therefore gets the error text first and
                // the successful hosts afterwards.
                if (sbException.toString().length() > 0) {
                    loginBannerListener.reportException(sbException.toString());
                }
                return mapLoginBannerInfoHosts;
            }

            public void finished() {
                Debug.println(DEFAULT_DEBUG_LEVEL,
                        debugHeader_ + " readLoginBannerConfiguration (): finished ()", true);
                Object returnValue = getValue();

                // A PortalException value goes to the listener's portalException. Any other value,
                // including an empty map, is cast to HashMap and delivered as the read result.
                if (returnValue instanceof PortalException) {
                    Debug.println(DEFAULT_DEBUG_LEVEL,
                            debugHeader_ + " readLoginBannerConfiguration: PortalException" + ((PortalException) returnValue).getMessage());
                    loginBannerListener.portalException(
                            new PortalExceptionEvent(this,
                                    (PortalException) returnValue));
                } else {
                    HashMap arrConfigInfo = (HashMap) returnValue;
                    loginBannerListener.notifyReadComplete(arrConfigInfo);
                }
            }
        };
        worker.start();
    }

    private void debugPrint(String msg) {
        Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + msg, true);
    }

    /**
     * Each key of the changed map is a host name, and its value is the LoginBannerInfo written to
     * that host.
     */
    public void updateLoginBannerConfiguration(final HashMap arrChangedConfigObject,
            final ILoginBannerListener loginBannerListener) {

        SwingWorker worker = new SwingWorker() {

            public Object construct() {
                Debug.println(DEFAULT_DEBUG_LEVEL,
                        debugHeader_ + " writeLoginBannerConfiguration ()", true);

                StringBuffer sbException = new StringBuffer();

                for (Iterator itrHostNames = arrChangedConfigObject.keySet().iterator(); itrHostNames.hasNext();) {
                    if (m_loginBannerPortal != null) {
                        String strHostName = (String) itrHostNames.next();
                        try {
                            m_loginBannerPortal.updateLoginBannerConfiguration((LoginBannerInfo) arrChangedConfigObject.get(strHostName), strHostName);
                        } catch (PortalException portalException) {
                            Debug.println(DEFAULT_DEBUG_LEVEL,
                                    debugHeader_ + " writeLoginBannerConfiguration: PortalException" + portalException.getMessage());
                            // A failing host adds its text here without stopping the writes to the
                            // remaining hosts.
                            sbException.append(strHostName + ":" + portalException.getLocalizedMessage());
                        }
                    }
                }
                if (sbException.toString().length() > 0) {
                    loginBannerListener.reportException(sbException.toString());
                }
                // Writes produce no result value; the outcome reaches the listener only through
                // reportException and notifyWriteComplete.
                return null;
            }

            public void finished() {
                Debug.println(DEFAULT_DEBUG_LEVEL,
                        debugHeader_ + " readLoginBannerConfiguration (): finished ()", true);
                // Completion is signalled even when some hosts failed, and after any
                // reportException call made in construct.
                loginBannerListener.notifyWriteComplete();
            }
        };
        worker.start();
    }
}
