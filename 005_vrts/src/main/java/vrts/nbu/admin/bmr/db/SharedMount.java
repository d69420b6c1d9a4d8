/*
 * Holds one row of the shared mount table: mount point, block device, file system type, fsck and
 * mount options, a snapshot unmount flag and the owning cluster resource. Each setter stores its
 * value and marks the record changed through m_dirty. writeXml emits the eight values, id first,
 * as children of a new SharedMount element, and readXml copies them back from such an element's
 * children. The two must keep the same child names for a round trip to restore the record.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class SharedMount
    implements IDbId
{
    /**
     * The c_ names are table-qualified columns, one for each value written to XML. Adding a field
     * means adding a constant, a getter and setter, a writeXml line and a readXml branch together.
     */
    public static final String m_TableName = "BmrDba.BMR_SharedMount";
    public static final String c_Id = "BmrDba.BMR_SharedMount.Id";
    public static final String c_MountPoint = "BmrDba.BMR_SharedMount.MountPoint";
    public static final String c_BlockDevice = "BmrDba.BMR_SharedMount.BlockDevice";
    public static final String c_FST = "BmrDba.BMR_SharedMount.FST";
    public static final String c_FsckOpt = "BmrDba.BMR_SharedMount.FsckOpt";
    public static final String c_MountOpt = "BmrDba.BMR_SharedMount.MountOpt";
    public static final String c_SnapUnmount = "BmrDba.BMR_SharedMount.SnapUnmount";
    public static final String c_ClusterResourceId = "BmrDba.BMR_SharedMount.ClusterResourceId";
    
    protected long m_Id;
    
    public long getId()
    {
        return m_Id;
    }
    
    public void setId(long aId)
    {
        m_Id = aId;
        m_dirty = true;
    }
    
    protected String m_MountPoint;
    
    public String getMountPoint()
    {
        return m_MountPoint;
    }
    
    public void setMountPoint(String aMountPoint)
    {
        m_MountPoint = aMountPoint;
        m_dirty = true;
    }
    
    protected String m_BlockDevice;
    
    public String getBlockDevice()
    {
        return m_BlockDevice;
    }
    
    public void setBlockDevice(String aBlockDevice)
    {
        m_BlockDevice = aBlockDevice;
        m_dirty = true;
    }
    
    protected String m_FST;
    
    public String getFST()
    {
        return m_FST;
    }
    
    public void setFST(String aFST)
    {
        m_FST = aFST;
        m_dirty = true;
    }
    
    protected String m_FsckOpt;
    
    public String getFsckOpt()
    {
        return m_FsckOpt;
    }
    
    public void setFsckOpt(String aFsckOpt)
    {
        m_FsckOpt = aFsckOpt;
        m_dirty = true;
    }
    
    protected String m_MountOpt;
    
    public String getMountOpt()
    {
        return m_MountOpt;
    }
    
    public void setMountOpt(String aMountOpt)
    {
        m_MountOpt = aMountOpt;
        m_dirty = true;
    }
    
    /**
     * Kept as an int rather than a boolean; writeXml stores it as is and readXml parses it back
     * with copyNodeValueToint.
     */
    protected int m_SnapUnmount;
    
    public int getSnapUnmount()
    {
        return m_SnapUnmount;
    }
    
    public void setSnapUnmount(int aSnapUnmount)
    {
        m_SnapUnmount = aSnapUnmount;
        m_dirty = true;
    }
    
    protected long m_ClusterResourceId;
    
    public long getClusterResourceId()
    {
        return m_ClusterResourceId;
    }
    
    public void setClusterResourceId(long aClusterResourceId)
    {
        m_ClusterResourceId = aClusterResourceId;
        m_dirty = true;
    }
    
    protected boolean m_idFromDB = false;
    /**
     * Raised by every setter in this class and lowered by no method here. readXml bypasses the
     * setters, so a record loaded from XML is not flagged as changed.
     */
    protected boolean m_dirty = false;
    
    /**
     * Appends the element below whatever the parser reports as its current element, with children
     * following the order of the column constants above. It returns 0 without checking the
     * appends.
     */
    protected int writeXml(XmlParser xmlParser)
    {
        Element newElement = (Element)xmlParser.appendElement(
            xmlParser.getElement(), new String("SharedMount"));
        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("MountPoint"),
            m_MountPoint);
        xmlParser.appendValue(newElement, new String("BlockDevice"),
            m_BlockDevice);
        xmlParser.appendValue(newElement, new String("FST"), m_FST);
        xmlParser.appendValue(newElement, new String("FsckOpt"), m_FsckOpt);
        xmlParser.appendValue(newElement, new String("MountOpt"), m_MountOpt);
        xmlParser.appendValue(newElement, new String("SnapUnmount"),
            m_SnapUnmount);
        xmlParser.appendValue(newElement, new String("ClusterResourceId"),
            m_ClusterResourceId);
        return 0;
    }
    
    /**
     * Visits the direct children of node in order, copying the five string values as String,
     * SnapUnmount as int and the two ids as long. A null node skips the loop, and children absent
     * from the element leave their fields as they were. A repeated child overwrites the earlier
     * value, and any other name is printed to standard error and skipped.
     */
    protected int readXml(org.jdom.Element node, XmlParser xmlParser)
    {
        org.jdom.Element curNode = null;
        List children = null;
        if(null != node)
        {
            children = node.getChildren();
            Iterator i = children.listIterator();
            while(i.hasNext())
            {
                curNode = (org.jdom.Element)i.next();
                if(curNode.getName() == "Id")
                    m_Id = xmlParser.copyNodeValueTolong(curNode);
                else if(curNode.getName() == "MountPoint")
                    m_MountPoint = xmlParser.copyNodeValueToString(curNode);
                else if(curNode.getName() == "BlockDevice")
                    m_BlockDevice = xmlParser.copyNodeValueToString(curNode);
                else if(curNode.getName() == "FST")
                    m_FST = xmlParser.copyNodeValueToString(curNode);
                else if(curNode.getName() == "FsckOpt")
                    m_FsckOpt = xmlParser.copyNodeValueToString(curNode);
                else if(curNode.getName() == "MountOpt")
                    m_MountOpt = xmlParser.copyNodeValueToString(curNode);
                else if(curNode.getName() == "SnapUnmount")
                    m_SnapUnmount = xmlParser.copyNodeValueToint(curNode);
                else if(curNode.getName() == "ClusterResourceId")
                    m_ClusterResourceId = xmlParser.copyNodeValueTolong(curNode);
                else
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
            }
        }
        // Always 0, even when no child was read, so the result cannot signal a partial or empty
        // read.
        return 0;
    }
}
