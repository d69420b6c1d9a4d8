/*
 * Hands out one shared provider per argument supplier and builds, on first request, the list of
 * selectable disk types. Basic (code 1) is always included. OpenStorage (code 6) is added either
 * unconditionally or, when licenses are checked, only if the master server's global attributes
 * allow Advanced Disk or OpenStorage. The list is cached, and callers receive copies.
 */
package vrts.nbu.admin;

import java.util.Vector;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.misc.adapter.GlobalAttrDelegate;
import vrts.nbu.admin.icache.misc.dto.GlobalAttrInfo;

public class DiskTypeDataProvider
        implements LocalizedConstants {

    private static DiskTypeDataProvider m_provider;
    private static UIArgumentSupplier m_uArg;
    private String m_MasterServer;
    protected ServerPortal serverPortal_;
    private GlobalAttrDelegate globalAttrDelegate_;
    protected boolean hasAdvanceDiskLicense = false;
    protected boolean hasOpenStorageLicense = false;
    private Vector diskTypes;

    /**
     * Creates a new provider whenever a different supplier object is passed (compared by
     * reference), which discards the old cached list; null throws IllegalArgumentException.
     */
    public static DiskTypeDataProvider
    getDiskTypeProvider(UIArgumentSupplier _uargs) {
        if (_uargs == null)
            throw new IllegalArgumentException("null argSupplier not allowed");
        if (m_provider == null
                || _uargs != m_uArg) {
            m_uArg = _uargs;
            m_provider = new DiskTypeDataProvider(_uargs);
        }
        return m_provider;
    }

    private DiskTypeDataProvider(UIArgumentSupplier arg) {
        m_uArg = arg;
        serverPortal_ = PortalControl.getServerPortal(
                m_uArg.getSubject(), m_uArg.getServerName());
    }

    /**
     * Asks the server portal for the global attributes of its own server and records both license
     * flags from them.
     */
    private void initializedLicenses()
            throws PortalException {
        globalAttrDelegate_ = serverPortal_.getGlobalAttrDelegate();
        m_MasterServer = serverPortal_.getServerName();
        GlobalAttrInfo attributes = globalAttrDelegate_.
                getGlobalAttributes(m_MasterServer);
        hasAdvanceDiskLicense = attributes.isAdvancedDiskAllowed();
        hasOpenStorageLicense = attributes.isOpenStorageSTUAllowed();
    }

    /**
     * The list is built once, so checkLicenses matters only on the first call; for example, a
     * first call with false includes OpenStorage, and a later call with true still returns it. If
     * the license lookup throws, the cache already holds Basic alone and is not rebuilt.
     */
    public Vector getApplicableDiskTypes(boolean checkLicenses)
            throws PortalException {
        if (diskTypes == null) {

            diskTypes = new Vector<>();
            diskTypes.addElement
                    (new DeviceType(LB_Basic_disk_type, 1));

            if (checkLicenses) {
                initializedLicenses();
                if ((hasOpenStorageLicense)
                        || (hasAdvanceDiskLicense)) {
                    diskTypes.addElement(new DeviceType(LB_OpenStorage, 6));
                }
            } else {
                diskTypes.addElement(new DeviceType(LB_OpenStorage, 6));
            }
        }
        // A shallow clone: callers may add or remove entries freely, but the DeviceType objects
        // are shared, so setDeviceType on one of them changes the cached entry.
        return (Vector) diskTypes.clone();
    }

    /**
     * Relies on getApplicableDiskTypes having built the list first; otherwise diskTypes is null
     * and this throws NullPointerException.
     */
    public Vector getDiskTypes() {
        return (Vector) diskTypes.clone();
    }
}
