/*
 * Maps a row of BmrDba.BMR_HpuxSharedMount onto a SharedMount subclass that adds the id of the
 * shared logical volume the mount sits on. The mount point, block device, FST, fsck and mount
 * options, SnapUnmount value and cluster resource id are SharedMount fields, and they are written
 * and read here alongside the new id. writeXml builds one HpuxSharedMount element with a child per
 * column, and readXml fills the fields from the children of such an element by name, leaving
 * absent ones untouched.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public
class HpuxSharedMount extends SharedMount implements IDbId
{
    /**
     * Table name that prefixes each c_ column constant; c_FST, for example, is this string
     * followed by ".FST".
     */
    public
    static final String m_TableName = "BmrDba.BMR_HpuxSharedMount";
    public
    static final String c_Id = "BmrDba.BMR_HpuxSharedMount.Id";
    public
    static final String c_MountPoint = "BmrDba.BMR_HpuxSharedMount.MountPoint";
    public
    static final String c_BlockDevice = "BmrDba.BMR_HpuxSharedMount.BlockDevice";
    public
    static final String c_FST = "BmrDba.BMR_HpuxSharedMount.FST";
    public
    static final String c_FsckOpt = "BmrDba.BMR_HpuxSharedMount.FsckOpt";
    public
    static final String c_MountOpt = "BmrDba.BMR_HpuxSharedMount.MountOpt";
    public
    static final String c_SnapUnmount = "BmrDba.BMR_HpuxSharedMount.SnapUnmount";
    public
    static final String c_ClusterResourceId = "BmrDba.BMR_HpuxSharedMount.ClusterResourceId";
    public
    static final String c_SharedHpuxLogicalVolumeId = "BmrDba.BMR_HpuxSharedMount.SharedHpuxLogicalVolumeId";
    /**
     * Id of the shared logical volume record this mount refers to; the only column kept in this
     * class itself.
     */
    protected
    long m_SharedHpuxLogicalVolumeId;

    public
    HpuxSharedMount ()
    {
        super ();
    }

    public
    long getSharedHpuxLogicalVolumeId ()
    {
        return m_SharedHpuxLogicalVolumeId;
    }

    /**
     * Also flags the object dirty; readXml assigns this field without touching the flag.
     */
    public
    void setSharedHpuxLogicalVolumeId (long aSharedHpuxLogicalVolumeId)
    {
        m_SharedHpuxLogicalVolumeId = aSharedHpuxLogicalVolumeId;
        m_dirty = true;
    }


    /**
     * Declared in this class, so the setter above and any code in this class refer to these flags
     * rather than to any same-named fields in SharedMount.
     */
    protected
    boolean m_idFromDB = false;
    protected
    boolean m_dirty = false;

    /**
     * Appends the element under xmlParser.getElement() and nine child values in column order, each
     * through the appendValue overload that takes the field's type; always returns 0.
     */
    protected
    int writeXml (XmlParser xmlParser)
    {
        Element newElement = xmlParser.appendElement (xmlParser.getElement (), new String ("HpuxSharedMount"));
        xmlParser.appendValue (newElement, new String ("Id"), m_Id);
        xmlParser.appendValue (newElement, new String ("MountPoint"), m_MountPoint);
        xmlParser.appendValue (newElement, new String ("BlockDevice"), m_BlockDevice);
        xmlParser.appendValue (newElement, new String ("FST"), m_FST);
        xmlParser.appendValue (newElement, new String ("FsckOpt"), m_FsckOpt);
        xmlParser.appendValue (newElement, new String ("MountOpt"), m_MountOpt);
        // SnapUnmount is written as a number and read back with the int reader.
        xmlParser.appendValue (newElement, new String ("SnapUnmount"), m_SnapUnmount);
        xmlParser.appendValue (newElement, new String ("ClusterResourceId"), m_ClusterResourceId);
        xmlParser.appendValue (newElement, new String ("SharedHpuxLogicalVolumeId"), m_SharedHpuxLogicalVolumeId);
        return 0;
    }

    /**
     * Reads the children of node and assigns each by name; a null node or an empty child list
     * leaves the object as it was, and the return value is always 0.
     */
    protected
    int readXml (Element node, XmlParser xmlParser)
    {
        Element curNode = null;
        List children = null;

        if (null != node)
        {
            children = node.getChildren ();
            Iterator i = children.listIterator ();
            while (i.hasNext ())
            {
                curNode = (Element)(i.next ());
                // Each child is checked against every known name in turn, so a record with many
                // children costs one chain of comparisons per child.
                if (curNode.getName () == "Id")
                {
                    m_Id = xmlParser.copyNodeValueTolong (curNode);
                }
                else if (curNode.getName () == "MountPoint")
                {
                    m_MountPoint = xmlParser.copyNodeValueToString (curNode);
                }
                else if (curNode.getName () == "BlockDevice")
                {
                    m_BlockDevice = xmlParser.copyNodeValueToString (curNode);
                }
                else if (curNode.getName () == "FST")
                {
                    m_FST = xmlParser.copyNodeValueToString (curNode);
                }
                else if (curNode.getName () == "FsckOpt")
                {
                    m_FsckOpt = xmlParser.copyNodeValueToString (curNode);
                }
                else if (curNode.getName () == "MountOpt")
                {
                    m_MountOpt = xmlParser.copyNodeValueToString (curNode);
                }
                else if (curNode.getName () == "SnapUnmount")
                {
                    m_SnapUnmount = xmlParser.copyNodeValueToint (curNode);
                }
                else if (curNode.getName () == "ClusterResourceId")
                {
                    m_ClusterResourceId = xmlParser.copyNodeValueTolong (curNode);
                }
                else if (curNode.getName () == "SharedHpuxLogicalVolumeId")
                {
                    m_SharedHpuxLogicalVolumeId = xmlParser.copyNodeValueTolong (curNode);
                }
                else
                {
                    // Names not listed above are printed to standard error and ignored, so extra
                    // children do not stop the read.
                    java.lang.System.err.println ("Unknown node type " + curNode.getName ());
                }
            }
        }

        return 0;
    }
}
