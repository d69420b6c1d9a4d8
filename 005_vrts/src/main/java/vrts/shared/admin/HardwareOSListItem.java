package vrts.shared.admin;

/**
 * One hardware / operating system pair a client can have, shown as "hardware, os".
 */
public class HardwareOSListItem implements Comparable {

    final String hardware;
    final String os;
    /** The display string "hardware, os". */
    public final String hardwareOS;

    public HardwareOSListItem(String hardware, String os) {
        this.hardware = hardware;
        this.os = os;
        this.hardwareOS = hardware + ", " + os;
    }

    public int compareTo(Object o) {
        return hardwareOS.compareToIgnoreCase(((HardwareOSListItem) o).hardwareOS);
    }

    public String toString() {
        return hardwareOS;
    }
}
