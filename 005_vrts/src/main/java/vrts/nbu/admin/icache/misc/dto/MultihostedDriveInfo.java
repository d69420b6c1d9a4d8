package vrts.nbu.admin.icache.misc.dto;

import java.io.Serializable;
import java.util.ArrayList;

import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;

/**
 * Contains device information for a drive shared by several hosts.
 */
public class MultihostedDriveInfo extends DriveInfo
    implements Serializable {

    // ------------------------------------------------
    // ---------- DATA MEMBERS ------------------------
    // ------------------------------------------------

    protected ArrayList     sharingHosts_;
    /**
     * Starts false in every constructor shown, except the copy constructor, which copies it from
     * the source.
     */
    protected boolean       hostListInfoRetrieved_;

    /**
     * Guards adding to the list and replacing it. Java locks are reentrant, so setSharingHosts()
     * can call addSharingHost() while holding this lock.
     */
    private Object              hostListLock_ = new Object();
    private boolean             isNewMultihostedDrive_ = false;
    private DriveSharingHostInfo configHost_;

    // ------------------------------------------------
    // ---------- CONSTRUCTORS ------------------------
    // ------------------------------------------------

    /**
     * Default constructor.
     */
    public MultihostedDriveInfo () {
        super();
        multihosted_ = true;
        sharingHosts_ = new ArrayList(10);
        hostListInfoRetrieved_ = false;
    }

    /**
     * Constructor.
     */
    public MultihostedDriveInfo (String[] vmglob_output) {
        super();
        multihosted_ = true;
        sharingHosts_ = new ArrayList(10);
        hostListInfoRetrieved_ = false;
    }

    /** Time-saver constructor. */
    public MultihostedDriveInfo(DriveInfo drive) {
        super(drive);
        sharingHosts_ = new ArrayList(10);
        multihosted_ = true; // always true for this class
        // For a null drive the list stays empty and configHost_ stays null.
        if (drive == null) return;
        // set only the original host (not always same as master/device host!)
        String hostname = drive.getDeviceHostname();
        String drivepath = drive.getDrivePath();
        configHost_ = new DriveSharingHostInfo(hostname, drivepath);
        configHost_.setSCSIInfo(drive.getSCSIInfo());
        configHost_.setPathEnabled(drive.isPathEnabled());
        configHost_.setNDMPHostname(drive.getNDMPHostname());
        addSharingHost(configHost_);
        hostListInfoRetrieved_ = false;
    }

    /**
     * Copy constructor. */
    public MultihostedDriveInfo(MultihostedDriveInfo drive) {
        super(drive);
        if (drive == null) return;
        // The config host is a new instance. The other list entries are the same objects as in the
        // source.
        configHost_ = new DriveSharingHostInfo(drive.configHost_);
        sharingHosts_ = new ArrayList(Math.max(drive.sharingHosts_.size(), 10));
        // If the source list is empty, this call builds it on the source first.
        DriveSharingHostInfo[] info = drive.getDriveSharingHosts();
        for (int i = 0; i < info.length; i++) {
            sharingHosts_.add(info[i]);
        }
        hostListInfoRetrieved_ = drive.isHostListRetrieved();
    }


    // ------------------------------------------------
    // ---------- PUBLIC METHODS ----------------------
    // ------------------------------------------------

    /**
     * Add a drive sharing host instance to the list.
     * @param host - a non-null DriveSharingHostInfo instance
     */
    public void addSharingHost(DriveSharingHostInfo host) {
        // A null host is logged and ignored, so the list never holds nulls.
        if (host == null) {
            errorPrint("addSharingHost():" +
                    " ERROR - null DriveSharingHostInfo arg.");
            return;
        }
        synchronized(hostListLock_) {
            sharingHosts_.add(host);
        }
    }

    /**
     * Set the sharing host instances.
     * @param hosts - an array of DriveSharingHostInfo instances, may be null.
     */
    public void setSharingHosts(DriveSharingHostInfo[] hosts) {
        int nHosts = (hosts == null ? 0 : hosts.length);
        synchronized(hostListLock_) {
            // Replaces the whole list. The config host goes first, then the non-null entries. For
            // example, three hosts with one null give three entries. If configHost_ is null, it is
            // skipped with an error.
            sharingHosts_ = new ArrayList(Math.max(nHosts + 1, 10));

            // set config host first
            addSharingHost(configHost_);

            for (int i = 0; i < nHosts; i++) {
                if (hosts[i] != null)
                    sharingHosts_.add(hosts[i]);
            }
        }
    }

    public DriveSharingHostInfo getConfigHost() {
        return configHost_;
    }

    /**
    * Return an array of DriveSharingHostInfo objects, one for the device
    * host and one for each sharing host to which this drive
    * has been assigned.
    * @return an array of DriveSharingHostInfo objects
    */
    public DriveSharingHostInfo[] getDriveSharingHosts() {
        // An empty list is built lazily. If the drive is new or the device host is blank, it stays
        // empty, and the build is attempted again on every call. Each call returns a new array
        // holding the shared entries.
        if (sharingHosts_.size() == 0) {
            setupSharingHosts();
        }
        DriveSharingHostInfo[] hosts =
                                 new DriveSharingHostInfo[sharingHosts_.size()];
        for (int i = 0; i < sharingHosts_.size(); i++) {
            hosts[i] = (DriveSharingHostInfo)sharingHosts_.get(i);
        }
        return hosts;
    }

    private void setupSharingHosts() {

        // This is read before the wizard check. The loop below assumes a non-null array whenever
        // the device host is non-blank.
        DriveInfo[] drives = getDriveInfoList();
        // For a drive creation wizard: do not include sharing hosts.
        if (isNewMultihostedDrive_) return;

        if (!SharedUtil.isBlank(getDeviceHostname())) {
            DriveSharingHostInfo tmpDrv =
                new DriveSharingHostInfo(getDeviceHostname(), getDrivePath(),
                                        null, getNDMPHostname());
            tmpDrv.setPathEnabled(isPathEnabled());
            sharingHosts_.add(tmpDrv);
            // The device host entry comes first, then one entry per listed drive. SCSI info is
            // passed as null.
            for (int i = 0; i < drives.length; i++) {
                DriveInfo drive = (DriveInfo)drives[i];
                tmpDrv = new DriveSharingHostInfo(drive.getDeviceHostname(),
                                                  drive.getDrivePath(),
                                                  null, drive.getNDMPHostname());
                tmpDrv.setPathEnabled(drive.isPathEnabled());
                sharingHosts_.add(tmpDrv);
            }
        }
    }

    private String getDrivePath( String driveName, String hostname) {
        // Hosts are matched with isSameHost() rather than string equality. The device host is
        // checked first; null is returned when no host matches.
        if (HostnameValidator.isSameHost(getDeviceHostname(), hostname)) {
            return getDrivePath();
        } else {
            DriveInfo[] drives = getDriveInfoList();
            for (int i = 0; i < drives.length; i++) {
                if (HostnameValidator.isSameHost(((DriveInfo)drives[i]).getDeviceHostname(), hostname)) {
                    return ((DriveInfo)drives[i]).getDrivePath();
                }
            }
        }
        return null;
    }

    /** Has this object's hosts list data been retrieved */
    public boolean isHostListRetrieved() {
        return hostListInfoRetrieved_;
    }

    public void setHostListRetrieved(boolean tf) {
        hostListInfoRetrieved_ = tf;
    }

    String wizardDeviceHostname_ = "";
    /** Reserved for use in drive creation wizard. */
    public void setWizardDeviceHostname(String devhost) {
        wizardDeviceHostname_ = devhost;
    }

    public String getWizardDeviceHostname() {
        return wizardDeviceHostname_;
    }

    // ------------------------------------------------
    // ---------- PROTECTED METHODS -------------------
    // ------------------------------------------------

    protected void init() {
        // Drops all list entries but leaves configHost_ unchanged.
        sharingHosts_ = new ArrayList(10);
        multihosted_ = true;
        hostListInfoRetrieved_ = false;
    }

    /**
     * Delegates to toString(boolean).
     */
    @Override
    public String toString() {
        return toString(false /* do not include connectionPath field */);
    }
    
    public void setIsNewMultihostedDrive(boolean tf) {
        isNewMultihostedDrive_=tf;
    }
    
    public boolean isNewMultihostedDrive() {
        return isNewMultihostedDrive_;
    }

    @Override
    public String getKey() {
        return null;
    }

}
