package vrts.shared.admin;

import java.util.Enumeration;
import java.util.Vector;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.shared.utilities.CollatableString;
import vrts.shared.utilities.VectorSorter;

/**
 * The sorted list of hardware / operating system pairs a client of a server can have, as
 * the server reports them.
 */
public class HardwareOSList {

    /** The pairs, sorted by their display string. */
    private final Vector items_ = new Vector();

    private HardwareOSList(Vector items) {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                HardwareOSListItem item = (HardwareOSListItem) items.elementAt(i);
                addItem(item.hardware, item.os);
            }
        }
    }

    /**
     * Reads the list of the given server through the server's policy service.
     */
    public static HardwareOSList getInstance(Subject subject, String serverName)
            throws PortalException {
        ServerPortal portal = PortalControl.getServerPortal(subject, serverName);
        if (portal == null) {
            throw new PortalException(-1, "no connection to " + serverName);
        }
        return new HardwareOSList(portal.getPolicyDelegate().fetchClientOS());
    }

    /** Returns the display string "hardware, os" of a pair. */
    public static String getHardwareOSString(String hardware, String os) {
        return hardware + ", " + os;
    }

    public static CollatableString getOSCollatableString(String os) {
        return new CollatableString((os == null) ? "" : os);
    }

    /**
     * Adds a pair unless the list already holds it, keeping the list sorted.
     */
    public void addItem(String hardware, String os) {
        String key = getHardwareOSString(hardware, os);
        for (int i = 0; i < items_.size(); i++) {
            if (((HardwareOSListItem) items_.elementAt(i)).hardwareOS.equals(key)) {
                return;
            }
        }
        VectorSorter.addSortedElement(items_, new HardwareOSListItem(hardware, os), true);
    }

    /** The pairs in sorted order, as HardwareOSListItem objects. */
    public Enumeration listHardwareOSItems() {
        return items_.elements();
    }

    public String getHardwareStringFromList(int index) {
        return ((HardwareOSListItem) items_.elementAt(index)).hardware;
    }

    public String getOSStringFromList(int index) {
        return ((HardwareOSListItem) items_.elementAt(index)).os;
    }

    /**
     * Returns the display string of the listed pair that best matches the given one: the
     * same pair, else the same hardware with the operating system that starts alike (case
     * ignored), else the display string of the given pair.
     */
    public String getNearestHardwareOSString(String hardware, String os) {
        String exact = getHardwareOSString(hardware, os);
        HardwareOSListItem sameHardware = null;
        for (int i = 0; i < items_.size(); i++) {
            HardwareOSListItem item = (HardwareOSListItem) items_.elementAt(i);
            if (item.hardwareOS.equals(exact)) {
                return exact;
            }
            if (sameHardware == null && item.hardware != null
                    && item.hardware.equalsIgnoreCase(hardware)
                    && item.os != null && os != null
                    && (item.os.toLowerCase().startsWith(os.toLowerCase())
                        || os.toLowerCase().startsWith(item.os.toLowerCase()))) {
                sameHardware = item;
            }
        }
        return (sameHardware != null) ? sameHardware.hardwareOS : exact;
    }

}
