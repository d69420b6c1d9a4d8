/*
 * Runs KMSPortal calls for service status, database set-up and key creation, and reports the
 * outcome to a KMSListener. Each listener-based method builds a SwingWorker whose construct makes
 * the portal call and returns either its result or the caught PortalException as a plain Object.
 * Its finished then tests the value with instanceof and routes it to portalException or to the
 * matching success callback. One portal, built in the constructor, is shared by every call, so
 * overlapping calls on one delegate use the same portal and agent. A synchronous status method
 * logs failures instead of passing them on.
 */
package vrts.nbu.admin.icache.kms.adapter;

import javax.security.auth.Subject;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.kms.KMSPortal;
import vrts.nbu.admin.icache.kms.dto.KMSKeyInfo;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SecureString;

public class KMSDelegate {

    /**
     * Level used for every message this class logs, whether through debugPrint or Debug.println
     * directly.
     */
    private static final int DEFAULT_DEBUG_LEVEL = 8;
    /**
     * Prefix that marks each debug line as coming from this class.
     */
    private static String debugHeader_ = "KMSDelegate->";
    /**
     * Built once in the constructor and used by every method below.
     */
    private KMSPortal kmsPortal = null;

    /**
     * The KMSPortal constructor sets up its agent, so that work happens here rather than on the
     * first call.
     */
    public KMSDelegate(Subject subject, String serverName)
    {
        kmsPortal = new KMSPortal(subject, serverName);
    }

    private void debugPrint(String msg)
    {
        Debug.println(DEFAULT_DEBUG_LEVEL, (debugHeader_ + msg), true);
    }

    /*
     * Fetches the KMS service info on a worker thread and passes it to
     * kmsListener.kmsServiceStarted, or the error to portalException.
     */
    public void getKMSServiceInfo(final KMSListener kmsListener,
            boolean externalKMSSupported)
    {
        SwingWorker worker = new SwingWorker()
        {
            @Override
            public Object construct()
            {
                debugPrint("getKMSServiceInfo() : thread created");
                try {
                    // externalKMSSupported is not declared final but is never reassigned, so the
                    // anonymous worker can still capture it.
                    return kmsPortal.getKMSServiceInfo(externalKMSSupported);
                } catch (PortalException portalException) {
                    debugPrint("PortalException thrown in getKMSServiceInfo() call. Error message is : "
                            + portalException.getLocalizedMessage());
                    // The exception is returned rather than thrown, so finished can tell failure
                    // from success by the value's type.
                    return portalException;
                }

            }

            @Override
            public void finished()
            {
                debugPrint("getKMSServiceInfo() : thread finished");
                // getValue yields whatever construct returned.
                Object returnValue = getValue();
                // A null result from the portal is not a PortalException, so kmsServiceStarted is
                // called with null in that case.
                if (returnValue instanceof PortalException) {
                    // Here this is the SwingWorker, not the delegate, so the worker becomes the
                    // event's source.
                    kmsListener.portalException(new PortalExceptionEvent(this,
                        (PortalException) returnValue));
                } else {
                    // successful execution
                    kmsListener.kmsServiceStarted(
                        (String[]) (String[]) returnValue);
                }
            }
        };
        // Returns at once, and the listener is called only after construct completes.
        worker.start();
    }

    // Synchronous variant; returns null if the portal call fails
    public String[] getKMSServiceInfo(boolean externalKMSSupported)
    {
        String[] kmsDetails = null;

        Debug.println(DEFAULT_DEBUG_LEVEL,
            "" + debugHeader_ + " getKMSServiceInfo ()", true);
        try {
            kmsDetails = kmsPortal.getKMSServiceInfo(externalKMSSupported);
        } catch (PortalException portalException) {
            // Only the message is logged. The exception goes no further, so the caller sees
            // nothing but the null result.
            Debug.println(DEFAULT_DEBUG_LEVEL, ""
                    + debugHeader_
                    + " getKMSServiceInfo: PortalException"
                    + portalException.getLocalizedMessage());

        }

        return kmsDetails;
    }

    /**
     * The parameters are final so that the anonymous worker can capture them, and the passphrases
     * go to the portal unchanged.
     */
    public void createKMSdatabase(final SecureString hmkPassphrase,
            final String hostMasterKeyID,
            final SecureString kpkPassphrase,
            final String keyProtectionKeyID,
            final KMSListener kmsListener)
    {
        SwingWorker worker = new SwingWorker()
        {
            @Override
            public Object construct()
            {
                debugPrint("createKMSdatabase() : thread created");
                try {
                    kmsPortal.createKMSdatabase(hmkPassphrase,
                        hostMasterKeyID, kpkPassphrase,
                        keyProtectionKeyID);
                } catch (PortalException portalException) {
                    debugPrint("PortalException thrown in createKMSdatabase() call. Error message is : "
                            + portalException.getLocalizedMessage());
                    return portalException;
                }
                // The portal call has no result, so a plain Object marks success. Any value that
                // is not a PortalException leads finished to call kmsDatabaseCreated.
                return new Object();
            }

            @Override
            public void finished()
            {
                debugPrint("createKMSdatabase() : thread finished");
                Object returnValue = getValue();
                if (returnValue instanceof PortalException) {
                    kmsListener.portalException(new PortalExceptionEvent(this,
                        (PortalException) returnValue));
                } else {
                    // Execution successful
                    kmsListener.kmsDatabaseCreated();
                }
            }
        };
        worker.start();
    }

    /**
     * keyNameList and passphraseList are passed to the portal together with no length or order
     * check here.
     */
    public void createKey(final String storageServerName,
            final String[] keyNameList,
            final SecureString[] passphraseList,
            final KMSListener kmsListener)
    {
        SwingWorker worker = new SwingWorker()
        {
            @Override
            public Object construct()
            {
                debugPrint("createKey() : thread created");
                try {
                    return kmsPortal.createKey(storageServerName, keyNameList,
                        passphraseList);
                } catch (PortalException portalException) {
                    debugPrint("PortalException thrown in createKey() call. Error message is : "
                            + portalException.getLocalizedMessage());
                    return portalException;
                }
            }

            @Override
            public void finished()
            {
                debugPrint("createKey() : thread finished");
                Object returnValue = getValue();
                // On success the value is cast to KMSKeyInfo[], the type the portal's createKey
                // returns.
                if (returnValue instanceof PortalException) {
                    kmsListener.portalException(new PortalExceptionEvent(this,
                        (PortalException) returnValue));
                } else {
                    // Execution successful
                    kmsListener.keyAdded((KMSKeyInfo[]) (KMSKeyInfo[]) returnValue);
                }

            }
        };
        worker.start();
    }

}
