package vrts.shared.admin;

/**
 * The SCSI address and identity of a device path: inquiry string, serial number, world wide
 * name, SCSI version and port, bus, target and LUN (-1 when not known).
 */
public class SCSIInfo {

    private final String inquiry;
    private final String serialNumber;
    private final String worldWideName;
    private final Object scsiVersion;
    public int port = -1;
    public int bus = -1;
    public int target = -1;
    public int lun = -1;
    private final boolean multihosted;

    public SCSIInfo(String inquiry, String serialNumber, String worldWideName,
            Object scsiVersion, int port, int bus, int target, int lun) {
        this(inquiry, serialNumber, worldWideName, scsiVersion, port, bus, target, lun, false);
    }

    public SCSIInfo(String inquiry, String serialNumber, String worldWideName,
            Object scsiVersion, int port, int bus, int target, int lun, boolean multihosted) {
        this.inquiry = inquiry;
        this.serialNumber = serialNumber;
        this.worldWideName = worldWideName;
        this.scsiVersion = scsiVersion;
        this.port = port;
        this.bus = bus;
        this.target = target;
        this.lun = lun;
        this.multihosted = multihosted;
    }

    public String getPropertySheetTabName() {
        return "SCSI";
    }

    /**
     * Returns the address as "port,bus,target,lun".
     */
    public String toString() {
        return port + "," + bus + "," + target + "," + lun;
    }
}
