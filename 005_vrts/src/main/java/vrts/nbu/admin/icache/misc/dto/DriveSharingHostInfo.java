/*
 * Describes one host's access to a shared drive: host name, drive path, volume header device, NDMP
 * host name, SCSI details, a path-enabled flag and a changed flag. Identity is the host name plus
 * drive path: equals and hashCode both use their concatenation, while isSameHost compares only
 * host names through HostnameValidator. The copy constructor duplicates every field but resets
 * changed_, and falls back to the init defaults when given null.
 */
package vrts.nbu.admin.icache.misc.dto;

import vrts.shared.admin.MediaManagerConstants;
import vrts.shared.admin.SCSIInfo;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BaseInfo;

public class DriveSharingHostInfo extends BaseInfo implements MediaManagerConstants
{
    
    
    
    private String hostName_;
    private String drivePath_;
    private String volumeHeaderDevice_;
    /**
     * Every constructor and init set this to 99; there is no getter or setter for it.
     */
    private int hostType_ = 99;
    private String NDMPHostname_;

    private SCSIInfo scsiInfo_;
    

    private boolean pathEnabled_ = true;
    
	/**
	 * Starts false and is reset to false by the copy constructor; only setChanged sets it true.
	 */
	private boolean changed_ = false;
	
    public static final String INITIAL_VMDAREQ_TOKEN = "DA_HOST";

    public static final String INITIAL_VMDAREQ_INFO_TOKEN = "DA_HOST_INFO";

    
    


    public DriveSharingHostInfo(String hostname, String drivepath)
    {
        hostName_ = SharedUtil.nullToEmptyString(hostname);
        drivePath_ = SharedUtil.nullToEmptyString(drivepath);
        volumeHeaderDevice_ = "";    // Empty string default.
        hostType_ = 99;
        scsiInfo_ = null;
        NDMPHostname_ = "";
    }


    /**
     * Host, path and header device go through SharedUtil.nullToEmptyString, but NDMPHostname is
     * stored as given and may be null; isNdmpFlag allows for that.
     */
    public DriveSharingHostInfo(String hostname, String drivepath, String volHdrDevice, String NDMPHostname)
    {
        hostName_ = SharedUtil.nullToEmptyString(hostname);
        drivePath_ = SharedUtil.nullToEmptyString(drivepath);
        volumeHeaderDevice_ = SharedUtil.nullToEmptyString(volHdrDevice);
        hostType_ = 99;
        scsiInfo_ = null;
        NDMPHostname_ = NDMPHostname;
    }
    

    public DriveSharingHostInfo(DriveSharingHostInfo host)
    {
        // A null source is reported through errorPrint and the object gets the init defaults, so
        // every string field is "" and scsiInfo_ is null.
        if (host == null)
        {
            errorPrint("CONSTRUCTOR(DriveSharingHostInfo): ERROR - null arg.");
            init();
        }
        else
        {
            hostName_ = host.hostName_;
            drivePath_ = host.drivePath_;
            volumeHeaderDevice_ = host.volumeHeaderDevice_;
            hostType_ = host.hostType_;
            // Both objects end up referring to the same SCSIInfo instance.
            scsiInfo_ = host.getSCSIInfo();
            NDMPHostname_ = host.NDMPHostname_;
            pathEnabled_ = host.pathEnabled_;
            // A copy always starts unchanged, even if the source was marked changed.
            changed_ = false;
        }
    }


    private void init()
    {
        hostName_ = "";
        drivePath_ = "";
        volumeHeaderDevice_ = "";
        hostType_ = 99;
        NDMPHostname_ = "";
        scsiInfo_ = null;
        pathEnabled_ = true;
        changed_ = false;
    }

    public void setSCSIInfo(SCSIInfo scsi) {
    	scsiInfo_ = scsi;
    }
    

    public SCSIInfo getSCSIInfo() {
    	return scsiInfo_;
    }
    

    public boolean isPathEnabled()
    {
        return pathEnabled_;
    }


    public void setPathEnabled(boolean pathEnabled)
    {
        pathEnabled_ = pathEnabled;
    }


    @Override
    public int hashCode()
    {
        // Hashes host name plus drive path, the same value equals compares, so equal objects hash
        // alike; the other fields take no part.
        return new String(hostName_+drivePath_).hashCode();
    }


    @Override
    public boolean equals(Object obj)
    {
        // Routes to the typed overload only for DriveSharingHostInfo arguments; null and other
        // types give false because instanceof fails.
        return (obj instanceof DriveSharingHostInfo) && equals((DriveSharingHostInfo) obj);
    }


    /**
     * This overloads Object.equals(Object); equals(Object) delegates here when the argument is a
     * DriveSharingHostInfo.
     */
    public boolean equals(DriveSharingHostInfo host)
    {
        if (host == null)
        {
            return false;
        }

        String s = hostName_ + drivePath_;
        String s2 = host.getHostname() + host.getDrivePath();

        return s.equals(s2);
    }


    public boolean isSameHost(DriveSharingHostInfo host)
    {
    	if (host == null)    
    		return false;
    	
    	// Ignores drive paths: two entries for different paths on the same host return true.
    	return HostnameValidator.isSameHost(hostName_, host.getHostname());
    }
    

	public String getHostname()
	{
		return hostName_;
	}


	public String getDrivePath()
	{
		return drivePath_;
	}
    

    public String getVolumeHeaderDevice() { 
    	return volumeHeaderDevice_;     
    }
    

	public void setDrivePath(String path)
	{
		drivePath_ = SharedUtil.nullToEmptyString(path);
	}


    public void setVolumeHeaderDevice(String volHdrDevice)
    {
        volumeHeaderDevice_ = SharedUtil.nullToEmptyString(volHdrDevice);
    }

    
    public String getNDMPHostname() {
    	return NDMPHostname_;
    }

    public void setNDMPHostname(String NDMPHostname) {
    	NDMPHostname_ = NDMPHostname;
    }


	@Override
	public String toString()
	{
		// The volume header device is appended only when not blank; for host "h1" and path
		// "/dev/x" with a blank device the result is "DriveSharingHostInfo[host=h1;
		// DrivePath=/dev/x]".
		return "DriveSharingHostInfo[host=" + hostName_ + "; DrivePath=" + drivePath_ +
                     ( SharedUtil.isBlank(volumeHeaderDevice_) ? 
                             "]" : "; VolHdrDevice=" + volumeHeaderDevice_ + "]");
	}
	

    @Override
    public String getKey()
    {
        return null;
    }
    

    public boolean isNdmpFlag()
    {
        // True only for a non-null, non-empty NDMP host name.
        return ((NDMPHostname_ != null) && !NDMPHostname_.equals(""));
    }


    /**
     * @return Returns the changed_.
     */
    public boolean isChanged() {
        return changed_;
    }


    /**
     * @param changed The changed_ to set.
     */
    public void setChanged(boolean changed) {
        this.changed_ = changed;
    }


}
