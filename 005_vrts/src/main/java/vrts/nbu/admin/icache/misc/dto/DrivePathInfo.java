/*
 * Holds one drive path on a host: the host record, host name, optional NDMP host name, device path
 * and SCSI-style port, bus, target and lun address, plus enabled, first-path and SCSI protection
 * flags. The constructors pass every string except the host name through toEmpty, so null, "-1"
 * and "-" become "". The three shorter constructors delegate to the nine-argument form with
 * enabled true; the two taking scsiProtection assign fields directly. equals(DrivePathInfo)
 * compares host names through HostnameValidator and every other address field by exact string
 * match.
 */
package vrts.nbu.admin.icache.misc.dto;

import vrts.shared.VMConstants;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.framework.BaseInfo;

/**
 * This class represents a specific drive path.
 * 
 */
public class DrivePathInfo extends BaseInfo implements VMConstants {
    /**
     * Stored as passed and returned by getHostInfo; nothing here checks it for null.
     */
    private HostInfo hostInfo_ = null;
    
    private boolean enabled_ = true;
    
    private String hostname_ = null;

    /**
     * The constructors store "" when no NDMP host is given, but setNDMPHostname stores its
     * argument unchanged, so this can hold null.
     */
    private String ndmpHostname_ = "";

    private String path_ = "";

    private String port_ = "";

    private String bus_ = "";

    private String target_ = "";

    private String lun_ = "";

    /**
     * Starts true and no constructor changes it; only setFirstPath does.
     */
    private boolean isFirstPath_ = true;
    
    /**
     * Stays "" unless a constructor taking scsiProtection is used or setSCSIProtection is called.
     */
    private String scsiProtection_ = "";
    
    /**
     * Construct an instance of {@code DrivePathInfo} to represent an
     * enabled drive path on a specified host.
     * 
     * @param hostname
     *            the host name
     * @param ndmpHostname
     *            the NDMP host, or {@code null}
     * @param path
     *            the drive path
     */
    public DrivePathInfo(HostInfo hostInfo, String hostname, String ndmpHostname, String path) {
        // Path-only form: port, bus, target and lun are passed as null, which toEmpty turns into
        // "".
        this(hostInfo, true, hostname, ndmpHostname, path, null, null, null, null);
    }

    /**
     * Construct an instance of {@code DrivePathInfo} to represent an
     * enabled drive path on a specified host.
     * 
     * @param hostname
     *            the host name
     * @param ndmpHostname
     *            the NDMP host, or {@code null}
     * @param port
     *            the device port
     * @param bus
     *            the device bus
     * @param target
     *            the device target
     * @param lun
     *            the device lun
     */
    public DrivePathInfo(HostInfo hostInfo, String hostname, String ndmpHostname,
            String port, String bus, String target, String lun) {
        // Address-only form: the path is null and so becomes "", leaving the device identified by
        // port, bus, target and lun.
        this(hostInfo, true, hostname, ndmpHostname, null, port, bus, target, lun);
    }



    public DrivePathInfo(
    		HostInfo hostInfo,
    		String hostname, 
    		String ndmpHostname, 
    		String path,
    		String port, 
    		String bus, 
    		String target, 
    		String lun
    		) 
    {
    	// Same as the nine-argument form with enabled fixed to true.
    	this(hostInfo, true, hostname, ndmpHostname, path, port, bus, target, lun);
    }
    
        
    


    /**
     * Construct an instance of {@code DrivePathInfo} to represent a drive
     * path on a specified host.
     * 
     * @param enabled
     *            true if the path is enabled, otherwise false
     * @param hostname
     *            the host name
     * @param ndmpHostname
     *            the NDMP host, or {@code null}
     * @param path
     *            the drive path
     */
    public DrivePathInfo(
    		HostInfo hostInfo, 
    		boolean enabled, 
    		String hostname, 
    		String ndmpHostname, 
    		String path,
    		String port, 
    		String bus, 
    		String target, 
    		String lun) 
    {
    	hostInfo_ = hostInfo;

    	enabled_ = enabled;

        hostname_ = hostname;
        // The host name is kept as given and may be null, while every other string goes through
        // toEmpty; equals handles that with its null checks on host names.
        ndmpHostname_ = toEmpty(ndmpHostname);
        path_ = toEmpty(path);
        port_ =  toEmpty(port);
        bus_ =   toEmpty(bus);
        target_ =  toEmpty(target);;
        lun_ =  toEmpty(lun);
    }

    /**
     * Sets scsiProtection but takes no enabled argument, so enabled_ keeps its field default of
     * true.
     */
    public DrivePathInfo(
    		HostInfo hostInfo, 
    		String hostname, 
    		String ndmpHostname, 
    		String path,
    		String port, 
    		String bus, 
    		String target, 
    		String lun,
    		String scsiProtection
    		) 
    {
        hostInfo_ = hostInfo;

        hostname_ = hostname;
    	
        ndmpHostname_ = toEmpty(ndmpHostname);
        path_ = toEmpty(path);
        port_ =  toEmpty(port);
        bus_ =   toEmpty(bus);
        target_ =  toEmpty(target);;
        lun_ =  toEmpty(lun);
        
        scsiProtection_ = toEmpty(scsiProtection);
    }

    
    public DrivePathInfo(
    		HostInfo hostInfo, 
    		boolean enabled, 
    		String hostname, 
    		String ndmpHostname, 
    		String path,
    		String port, 
    		String bus, 
    		String target, 
    		String lun,
    		String scsiProtection
    		) 
    {
    	hostInfo_ = hostInfo;

    	enabled_ = enabled;
    	
        hostname_ = hostname;
    	
        ndmpHostname_ = toEmpty(ndmpHostname);
        path_ = toEmpty(path);
        port_ =  toEmpty(port);
        bus_ =   toEmpty(bus);
        target_ =  toEmpty(target);;
        lun_ =  toEmpty(lun);
        
        scsiProtection_ = toEmpty(scsiProtection);
    }

    public boolean isEnabled() {
        return enabled_;
    }

    public void setEnabled(boolean enabled) {
        enabled_ = enabled;
    }
    
    public HostInfo getHostInfo() {
    	return hostInfo_;
    }

    public String getHostname() {
        return hostname_;
    }

    public void setHostname(String hostname) {
        hostname_ = hostname;
    }

    public String getNDMPHostname() {
        return ndmpHostname_;
    }

    /**
     * Stored without toEmpty, so null, "-1" or "-" are kept as given.
     */
    public void setNDMPHostname(String ndmpHostname) {
        ndmpHostname_ = ndmpHostname;
    }

    public String getPath() {
        return path_;
    }

    public void setPath(String path) {
        path_ = toEmpty(path);
    }

    public String getPort() {
        return port_;
    }

    public void setPort(String port) {
        port_ = toEmpty(port);
    }

    public String getBus() {
        return bus_;
    }

    public void setBus(String bus) {
        bus_ = toEmpty(bus);
    }

    public String getTarget() {
        return target_;
    }

    public void setTarget(String target) {
        target_ = toEmpty(target);
    }

    public String getLun() {
        return lun_;
    }

    public void setLun(String lun) {
        lun_ = toEmpty(lun);
    }
    
    /**
     * Returns null rather than a key built from the fields.
     */
    @Override
    public String getKey() {
        return null;
    }

    /**
     * Overload taking DrivePathInfo, chosen only when the argument's static type is DrivePathInfo;
     * Object-typed calls use the inherited equals. A null info throws NullPointerException at the
     * first getter call.
     */
    public boolean equals(DrivePathInfo info) {
        
        String thiz = null;
        String that = null;

        thiz = getHostname();
        that = info.getHostname();

        // Both host names present: compared with HostnameValidator.isSameHost, not string
        // equality. Both null counts as a match; exactly one null is a mismatch.
        if ((thiz != null) && (that != null)) {
            if (!HostnameValidator.isSameHost(thiz,that)) {
                return false;
            }

        } else {
            if ((thiz != null) || (that != null)) {
                return false;
            }
        }

        // NDMP names are compared exactly under the same null rule: both null matches, one null
        // fails.
        thiz = getNDMPHostname();
        that = info.getNDMPHostname();

        if ((thiz != null) && (that != null)) {

            if (!thiz.equals(that)) {
                return false;
            }

        } else {
            if ((thiz != null) || (that != null)) {
                return false;
            }
        }

        // Paths are trimmed before comparing, so "/dev/rmt/0 " and "/dev/rmt/0" match; path_ is
        // never null because every constructor and setPath apply toEmpty.
        thiz = getPath().trim();
        that = info.getPath().trim();

        if ((thiz != null) && (that != null)) {

            if (!thiz.equals(that)) {
                return false;
            }

        } else {
            if ((thiz != null) || (that != null)) {
                return false;
            }
        }

        // Port, bus, target and lun are compared exactly without trimming; each is non-null
        // because every constructor and setter for them applies toEmpty.
        thiz = getPort();
        that = info.getPort();

        if ((thiz != null) && (that != null)) {

            if (!thiz.equals(that)) {
                return false;
            }

        } else {
            if ((thiz != null) || (that != null)) {
                return false;
            }
        }

        thiz = getBus();
        that = info.getBus();

        if ((thiz != null) && (that != null)) {

            if (!thiz.equals(that)) {
                return false;
            }

        } else {
            if ((thiz != null) || (that != null)) {
                return false;
            }
        }

        thiz = getTarget();
        that = info.getTarget();

        if ((thiz != null) && (that != null)) {

            if (!thiz.equals(that)) {
                return false;
            }

        } else {
            if ((thiz != null) || (that != null)) {
                return false;
            }
        }

        thiz = getLun();
        that = info.getLun();

        if ((thiz != null) && (that != null)) {

            if (!thiz.equals(that)) {
                return false;
            }

        } else {
            if ((thiz != null) || (that != null)) {
                return false;
            }
        }

        return true;
    }
    
    public void setFirstPath(boolean isFirstPath) {
    	isFirstPath_ = isFirstPath;
    }
    
    public boolean isFirstPath() {
    	return isFirstPath_;
    }

    // null, "-1" and "-" all mean "not set"
    private String toEmpty(String s) {
        
        // Only exact matches are mapped: "-1" returns "", but " -1" and "--" come back unchanged,
        // as does "3".
        if (s == null) {
            return "";
            
        } else if (s.equals("-1")) {
            return "";
            
        } else if (s.equals("-")) {
            return "";
            
        } else {
            return s;
        }
    }

    public String getSCSIProtection() {
    	return scsiProtection_;
    }
    
    /**
     * Stored as given, without toEmpty, so null is possible here.
     */
    public void setSCSIProtection(String _scsiProtection) {
    	scsiProtection_ = _scsiProtection;
    }
    
}
