/*
 * Holds one row of the BmrDba.BMR_VxvmSharedMount table on top of SharedMount, which supplies
 * every column except SharedVxvmVolumeId, and converts it to and from XML. The one setter here
 * raises m_dirty. writeXml appends a VxvmSharedMount element with a child per column. readXml
 * copies recognised children of a given element back into the fields without touching m_dirty.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class VxvmSharedMount extends SharedMount implements IDbId
{
    /**
     * Table name and fully qualified column names. Only SharedVxvmVolumeId is declared in this
     * class; the other eight columns map to members inherited from SharedMount.
     */
    public static final String m_TableName = "BmrDba.BMR_VxvmSharedMount";
    public static final String c_Id = "BmrDba.BMR_VxvmSharedMount.Id";
    public static final String c_MountPoint = "BmrDba.BMR_VxvmSharedMount.MountPoint";
    public static final String c_BlockDevice = "BmrDba.BMR_VxvmSharedMount.BlockDevice";
    public static final String c_FST = "BmrDba.BMR_VxvmSharedMount.FST";
    public static final String c_FsckOpt = "BmrDba.BMR_VxvmSharedMount.FsckOpt";
    public static final String c_MountOpt = "BmrDba.BMR_VxvmSharedMount.MountOpt";
    public static final String c_SnapUnmount = "BmrDba.BMR_VxvmSharedMount.SnapUnmount";
    public static final String c_ClusterResourceId = "BmrDba.BMR_VxvmSharedMount.ClusterResourceId";
    public static final String c_SharedVxvmVolumeId = "BmrDba.BMR_VxvmSharedMount.SharedVxvmVolumeId";

    protected long m_SharedVxvmVolumeId;
    public long getSharedVxvmVolumeId()
    {
        return m_SharedVxvmVolumeId;
    }
    /**
     * Like the other setters in this package, this one stores the value and marks the object
     * dirty, even when the value is unchanged.
     */
    public void setSharedVxvmVolumeId(long aSharedVxvmVolumeId)
    {
        m_SharedVxvmVolumeId = aSharedVxvmVolumeId;
        m_dirty = true;
    }

    protected boolean m_idFromDB = false;
    /**
     * Starts false and is set only by setSharedVxvmVolumeId in this class. readXml leaves it
     * unchanged.
     */
    protected boolean m_dirty = false;

    /**
     * Writes the inherited members first and SharedVxvmVolumeId last, under a new VxvmSharedMount
     * child of the parser's current element. Always returns 0.
     */
    protected int writeXml(XmlParser xmlParser)
    {
        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("VxvmSharedMount"));
        // Inherited class members
        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("MountPoint"), m_MountPoint);
        xmlParser.appendValue(newElement, new String("BlockDevice"), m_BlockDevice);
        xmlParser.appendValue(newElement, new String("FST"), m_FST);
        xmlParser.appendValue(newElement, new String("FsckOpt"), m_FsckOpt);
        xmlParser.appendValue(newElement, new String("MountOpt"), m_MountOpt);
        xmlParser.appendValue(newElement, new String("SnapUnmount"), m_SnapUnmount);
        xmlParser.appendValue(newElement, new String("ClusterResourceId"), m_ClusterResourceId);
        xmlParser.appendValue(newElement, new String("SharedVxvmVolumeId"), m_SharedVxvmVolumeId);
        return 0;
    }

    /**
     * Reads children in any order. Absent children leave their fields unchanged, a repeated child
     * keeps the last value, and unknown names are printed to standard error and skipped. A null
     * node does nothing. Returns 0 in every case.
     */
    protected int readXml(Element node,
                          XmlParser xmlParser)
    {
        Element curNode = null;
        List children = null;
        if (null != node)
        {
            children = node.getChildren();
            Iterator i = children.listIterator();
            while (i.hasNext())
            {
                curNode = (Element) i.next();
                // Inherited class members
                if (curNode.getName() == "Id")
                {
                    m_Id = xmlParser.copyNodeValueTolong(curNode);
                }
                else if (curNode.getName() == "MountPoint")
                {
                    m_MountPoint = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "BlockDevice")
                {
                    m_BlockDevice = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "FST")
                {
                    m_FST = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "FsckOpt")
                {
                    m_FsckOpt = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "MountOpt")
                {
                    m_MountOpt = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "SnapUnmount")
                {
                    // SnapUnmount is parsed as an int and ClusterResourceId and SharedVxvmVolumeId
                    // as longs. The path, device and option columns around them stay strings.
                    m_SnapUnmount = xmlParser.copyNodeValueToint(curNode);
                }
                else if (curNode.getName() == "ClusterResourceId")
                {
                    m_ClusterResourceId = xmlParser.copyNodeValueTolong(curNode);
                }
                else if (curNode.getName() == "SharedVxvmVolumeId")
                {
                    m_SharedVxvmVolumeId = xmlParser.copyNodeValueTolong(curNode);
                }
                else
                {
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
                }
            } // while
        } // if
        return 0;
    } // readXml
} // class VxvmSharedMount
