package vrts.nbu.admin.icache.misc.dto;

import java.net.InetAddress;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import vrts.shared.VMConstants;
import vrts.shared.utilities.framework.BaseInfo;

/**
 * Object to hold the information of the NDMP servers configured in nbu
 *
 */
public class NDMPServerInfo extends BaseInfo implements VMConstants
{
    private HostInfo mediaServerInfo = null;
    private Vector ndmpHostVector_ = new Vector();
    private Vector driveVector_ = new Vector();
    public String mediaServerName_;
    public String ndmpServerName_;
    public String userName_;
    public String credType_;
    private String password_;

    /**
     * Constructor. The credential type is set to connection (3).
     */
    public NDMPServerInfo(String mediaServerName, String ndmpServerName, String userName, String password)
    {
        mediaServerName_ = mediaServerName;
        ndmpServerName_ = ndmpServerName;
        userName_ = userName;
        password_ = password;
        // Credential type is stored as text. Here it is "3", so isCredTypeConnection() is true.
        // The no-arg constructor leaves it null.
        credType_ = Integer.toString(3);
    }

    /**
     * Constructor.
     */
    public NDMPServerInfo()
    {
    }

    /**
     * Defines the media server this ndmp server belongs to
     * @param mediaServer media server which host this ndmp server
     */
    public void setMediaServer(HostInfo  mediaServer)
    {
        mediaServerInfo = mediaServer;
    }

    /**
     * Obtain media server information
     * @return HostInfo object with media server info
     */
    public HostInfo getMediaServer()
    {
        return mediaServerInfo;
    }

    /**
     * Add NDMPServer information
     * @param ndmpInfo
     */
    public void addNDMPHostInfo(NDMPServerInfo ndmpInfo)
    {
        ndmpHostVector_.add(ndmpInfo);
    }

    /**
     * Get NDMPServer Info list
     * @return array of the added NDMP hosts, empty if there are none
     */
    public NDMPServerInfo[] getNDMPHosts()
    {
        NDMPServerInfo[] ndmpHostInfo;
        // Always returns a new array, never null, and changing the array does not alter the stored
        // hosts.
        if (ndmpHostVector_.size() < 1)
        {
            ndmpHostInfo = new NDMPServerInfo[0];
            return ndmpHostInfo;
        }
        ndmpHostInfo = new NDMPServerInfo[ndmpHostVector_.size()];
        ndmpHostVector_.copyInto(ndmpHostInfo);
        return ndmpHostInfo;
    }

    /**
     * Add drive to a given NDMP Server
     * @param drive
     */
    public void addDrive(DriveInfo drive)
    {
        driveVector_.add(drive);
    }

    /**
     * Obtain the drives that belong to this ndmp server
     * @return DriveInfo array with the drives that belong to this ndmp server
     */
    public DriveInfo[] getDrives()
    {
        DriveInfo[] drives;
        if (driveVector_.size() < 1)
        {
            drives = new DriveInfo[0];
            return drives;
        }
        drives = new DriveInfo[driveVector_.size()];
        driveVector_.copyInto(drives);
        return drives;
    }

    /**
     * Get hostname of media server from 'this' EMM server which has NDMP
     * installed on it.
     * @return media server host name
     */
    public String getMediaServerName()
    {
        return mediaServerName_;
    }

    /**
     * Get media server names as comma separated values
     *
     * @return media server names of this server and its NDMP hosts
     */
    public String getMediaServerNames()
    {
       // The set drops repeated names, and its iteration order is not defined.
       Set<String> mediaServers = new HashSet<String>();
       mediaServers.add(getMediaServerName());
       int ndmpHostSize = ndmpHostVector_.size();

       for (int i = 0; i < ndmpHostSize; i++)
       {
           mediaServers.add(((NDMPServerInfo)ndmpHostVector_.get(i)).getMediaServerName());
       }

       String mediaServerNames = mediaServers.toString();
       // toString() gives "[a, b]", and stripping the first and last character leaves "a, b". The
       // separator is therefore ", ", and a null name shows as "null".
       mediaServerNames = mediaServerNames.substring(1, mediaServerNames.length() - 1);

       return mediaServerNames;
    }

    /**
     * Identity is the NDMP server name alone. Entries for different media servers with the same
     * name are equal, and a null name throws NullPointerException here and in hashCode().
     */
    public boolean equals(Object o)
    {
        if ((o == null) || !(o instanceof NDMPServerInfo))
            return false;
        return ((NDMPServerInfo)o).getNDMPServerName().equals(getNDMPServerName());
    }

    public int hashCode()
    {
        return getNDMPServerName().hashCode();
    }

    /**
     * Obtain the NDMP server host name
     * @return String that represents the host name of the NDMP server
     */
    public String getNDMPServerName()
    {
        return ndmpServerName_;
    }

    /**
     * Obtain the user name for the NDMP server
     * @return String that represents the NDMP server user name
     */
    public String getUserName()
    {
        return userName_;
    }

    /**
     * Set user name for this NDMP server
     * @param username
     */
    public void setUserName(String username)
    {
        userName_ = username;
    }

    /**
     * Obtain the password for the ndmp server
     * @return String that represents the password of the NDMP server user
     */
    public String getPassword()
    {
        return password_;
    }

    /**
     * Set password for the NDMP server user
     * @param password that represents the password of the NDMP server user
     */
    public void setPassword(String password)
    {
        password_ = password;
    }

    /**
     *Obtain credential type for this NDMP server
     * @return int holding credential type for this NDMP Server
     */
    public int  getCredType ( )
    {
        // A null or non-numeric credType_ throws NumberFormatException, so the no-arg constructor
        // must be followed by assigning credType_ before this is called.
        return Integer.valueOf(credType_);
    }

    /**
     * Identify if NDMP credential type is global or not
     * @return boolean indicating if NDMP credential type global or not
     */
    public boolean isCredTypeGlobal()
    {
       // 1 is global, 2 is filer and 3 is connection, matching the comments on these methods.
       if(getCredType() == 1) return true;
       return false;
    }

    /**
     * Identify if NDMP credential type is filer or not
     * @return boolean indicating if NDMP credential type filer or not
     */
    public boolean isCredTypeFiler()
    {
       if(getCredType() == 2) return true;
       return false;
    }

    /**
     * Identify if NDMP credential type is connection or not
     * @return boolean indicating if NDMP credential type connection or not
     */
    public boolean isCredTypeConnection()
    {
       if(getCredType() == 3) return true;
       return false;
    }

    /**
     * Obtain the key ndmp host name and ip of this NDMPServerInfo object
     * @return String with the values of the hostName and addr, or null if the host cannot be resolved
     */
    public String getKey()
    {
      String return_string=null;
      try
      { InetAddress address =InetAddress.getByName(getNDMPServerName());
        return_string=getNDMPServerName()+address.getHostAddress();
      } catch (Exception e) { }
        return return_string;
    }

    public String toString()
    {
        return ndmpServerName_;
    }
}
