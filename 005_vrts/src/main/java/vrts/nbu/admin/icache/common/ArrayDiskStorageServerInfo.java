package vrts.nbu.admin.icache.common;

public class ArrayDiskStorageServerInfo {

    private String m_hostName = null;
    /**
     * The only constructor overwrites this value, so 99 never survives construction.
     */
    private int m_hostOSOrdinal = 99;

    /**
     * This is an Storage Server info class (Disk Storage Servers)
     * 
     * @param name
     *            the host name
     * @param hostOS
     *            the host operating system ordinal
     *            (NBUHostOSHelper.ORDINAL_XX)
     */

    public ArrayDiskStorageServerInfo(String name, int hostOS) {
        m_hostName = name;
        m_hostOSOrdinal = hostOS;
    }

    /**
     * @return the name of the StorageServer
     */

    public String getHostName() {
        return m_hostName;
    }

    /**
     * @return the integer value of host record
     */

    public int getHostOSInt() {
        return m_hostOSOrdinal;
    }

    /**
     * @return the String representation of host record (NBUHostOSHelper.XX)
     */
    public String getHostOSString() {
        // The ordinal is not checked here; any mapping of unknown ordinals is left to
        // NBUHostOSHelper.
        return NBUHostOSHelper.getHostOS(m_hostOSOrdinal);
    }

}
