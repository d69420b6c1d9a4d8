package vrts.nbu.admin.icache.misc.dto;

import java.util.ArrayList;

import vrts.shared.NBUConstants;

/**
 * Object to hold PureDisk server information.
 *
 */
public class PureDiskInfo implements NBUConstants
{
    private ArrayList m_logicalDeviceNameArray;
    private String[] m_PureDiskMediaServers;
    private String[] m_PureDiskServers;
    private long m_TotalUsedCapacity;
    private long m_TotalAvailableStorage;
    private long m_TotalCapacity;

    /**
     * Constructor.
     */
    public PureDiskInfo()
    {
        // Capacities start at 0 and the device list starts empty, but both server arrays stay null
        // until their setters are called.
        m_logicalDeviceNameArray  = new ArrayList();
        m_TotalUsedCapacity = 0;
        m_TotalAvailableStorage = 0;
        m_TotalCapacity = 0;
    }

    /**
     * sets Storage Server list associated with this PureDisk Server.
     * @param _pureDiskMediaServers
     */
    public void setPureDiskMediaServers(String[] _pureDiskMediaServers)
    {
        // The caller's array is stored as given, so later changes to it show through this object.
        m_PureDiskMediaServers  = _pureDiskMediaServers;
    }

    /**
     * Gets Storage Server list associated with this PureDisk Server.
     */
    public String[] getPureDiskMediaServers()
    {
        return m_PureDiskMediaServers;
    }

    /**
     * Sets list of Pure disk Server.
     * @param _pureDiskServers
     */
    public void setPureDiskServers(String[] _pureDiskServers)
    {
        m_PureDiskServers  = _pureDiskServers;
    }

    /**
     * Gets list of Pure disk Server.
     */
    public String[] getPureDiskServers()
    {
        return m_PureDiskServers;
    }

    /**
     * Adds a storage unit located on this PureDisk server/MediaServer
     * @param _logDevName
     */
    public void setLogDeviceNameArray(String _logDevName)
    {
        // Despite the name, this appends one entry per call, and duplicates are kept.
        m_logicalDeviceNameArray.add(_logDevName);
    }

    /**
     * Gets list of storage units located on this PureDisk server/MediaServer
     */
    public ArrayList getLogDeviceNameArray()
    {
        // Returns the live list, so caller changes modify this object.
        return m_logicalDeviceNameArray ;
    }

    /**
     * gets total available disk storage capacity for all Pure Disk
     * Storage Units.
     */
    public long getTotalAvailableStorage()
    {
        return m_TotalAvailableStorage;
    }

    /**
     * Stores total available disk storage capacity for all puredisk
     * storage units.
     * @param _totAvailStore total available capacity
     */
    public void setTotalAvailableStorage(long _totAvailStore)
    {
        m_TotalAvailableStorage = _totAvailStore;
    }

    /**
     * get Total Used Capacity group volume
     */
    public long getTotalUsedCapacity()
    {
        return  m_TotalUsedCapacity;
    }

    /**
     * Stores Total Used Capacity
     * @param _totUsedCap
     */
    public void setTotalUsedCapacity(long _totUsedCap)
    {
        m_TotalUsedCapacity = _totUsedCap;
    }

    /**
     * get Total Capacity of group volume
     */
    public long getTotalCapacity()
    {
        return  m_TotalCapacity;
    }

    /**
     * Stores Total Capacity of Disk group volume
     */
    public void setTotalCapacity(long _totCap)
    {
        m_TotalCapacity = _totCap;
    }
}
