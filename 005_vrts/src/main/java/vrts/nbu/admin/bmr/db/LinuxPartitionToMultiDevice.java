/*
 * Maps one row of the BmrDba.BMR_LinuxPartitionToMultiDevice table: an id, Active and Faulty
 * flags, and two long ids named for a partition and a multi-device. The c_ constants give fully
 * qualified column names built from m_TableName. Every setter also sets m_dirty. writeXml and
 * readXml move the same five values to and from XML through XmlParser, using matching tag names,
 * so output from writeXml can be read back by readXml.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class LinuxPartitionToMultiDevice  implements IDbId {
    /**
     * Each c_ constant below is this name plus a column, so c_Id is
     * "BmrDba.BMR_LinuxPartitionToMultiDevice.Id".
     */
    public static final String m_TableName = "BmrDba.BMR_LinuxPartitionToMultiDevice";

    public static final String c_Id = m_TableName + ".Id";

    public static final String c_Active = m_TableName + ".Active";

    public static final String c_Faulty = m_TableName + ".Faulty";

    public static final String c_LinuxPartitionId = m_TableName + ".LinuxPartitionId";

    public static final String c_LinuxMultiDeviceId = m_TableName + ".LinuxMultiDeviceId";
    
    // members
    protected long m_Id;

    protected boolean m_Active;

    protected boolean m_Faulty;

    protected long m_LinuxPartitionId;

    protected long m_LinuxMultiDeviceId;

    // properties
    @Override
    public long getId() {
        return m_Id;
    }

    @Override
    public void setId(long aId) {
        m_Id = aId;
        // Every setter in this class marks the object dirty in the same way, even when the new
        // value equals the old one.
        m_dirty = true;
        
    }

    public boolean getActive() {
        return m_Active;
    }

    public void setActive(boolean aActive) {
        m_Active = aActive;
        m_dirty = true;
        
    }

    public boolean getFaulty() {
        return m_Faulty;
    }

    public void setFaulty(boolean aFaulty) {
        m_Faulty = aFaulty;
        m_dirty = true;
        
    }

    public long getLinuxPartitionId() {
        return m_LinuxPartitionId;
    }

    public void setLinuxPartitionId(long aLinuxPartitionId) {
        m_LinuxPartitionId = aLinuxPartitionId;
        m_dirty = true;
        
    }

    public long getLinuxMultiDeviceId() {
        return m_LinuxMultiDeviceId;
    }

    public void setLinuxMultiDeviceId(long aLinuxMultiDeviceId) {
        m_LinuxMultiDeviceId = aLinuxMultiDeviceId;
        m_dirty = true;
        
    }

    // DB helpers
    protected boolean m_idFromDB = false;

    /**
     * Starts false and only the setters set it to true; nothing here clears it. readXml assigns
     * the fields directly, so loading from XML leaves it unchanged.
     */
    protected boolean m_dirty = false;


    // XML helpers
    protected int writeXml(XmlParser xmlParser) {

        // The new element is appended under the parser's current element, and the five values
        // follow in a fixed order: Id, Active, Faulty, LinuxPartitionId, LinuxMultiDeviceId.
        Element newElement = xmlParser.appendElement(xmlParser.getElement(),
                new String("LinuxPartitionToMultiDevice"));

        xmlParser.appendValue(newElement, new String("Id"), m_Id);

        xmlParser.appendValue(newElement, new String("Active"), m_Active);

        xmlParser.appendValue(newElement, new String("Faulty"), m_Faulty);

        xmlParser.appendValue(newElement, new String("LinuxPartitionId"),
                m_LinuxPartitionId);

        xmlParser.appendValue(newElement, new String("LinuxMultiDeviceId"),
                m_LinuxMultiDeviceId);

        // Always returns 0; no path here reports a failure through the return value.
        return 0;
    }

    protected int readXml(Element node, XmlParser xmlParser) {

        Element curNode = null;
        List children = null;

        // With a null node no field changes and the method still returns 0.
        if (null != node) {
            children = node.getChildren();

            // Create an iterator that lists through each of the elements
            // directly beneath the current element.
            Iterator i = children.listIterator();

            while (i.hasNext()) {
                curNode = (Element) i.next();

                // Each recognised tag overwrites its own field. A field with no tag keeps its
                // current value, and if a tag appears twice the later one wins.
                if (curNode.getName() == "Id") {
                    m_Id = xmlParser.copyNodeValueTolong(curNode);
                } else if (curNode.getName() == "Active") {
                    m_Active = xmlParser.copyNodeValueToboolean(curNode);
                } else if (curNode.getName() == "Faulty") {
                    m_Faulty = xmlParser.copyNodeValueToboolean(curNode);
                } else if (curNode.getName() == "LinuxPartitionId") {
                    m_LinuxPartitionId = xmlParser.copyNodeValueTolong(curNode);
                } else if (curNode.getName() == "LinuxMultiDeviceId") {
                    m_LinuxMultiDeviceId = xmlParser
                            .copyNodeValueTolong(curNode);
                } else {
                    // Any other child is only reported on standard error and skipped, so the
                    // remaining children are still read.
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
                }
            }
        }
        return 0;
    }

}
