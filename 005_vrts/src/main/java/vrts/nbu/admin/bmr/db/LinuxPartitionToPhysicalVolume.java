/*
 * Maps one row of the BmrDba.BMR_LinuxPartitionToPhysicalVolume table, holding its own id plus two
 * long ids named for a partition and a physical volume. The c_ constants qualify each column with
 * m_TableName. The setters mark the object dirty. writeXml emits a LinuxPartitionToPhysicalVolume
 * element with three tagged values, and readXml reads the same tags back into the fields.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class LinuxPartitionToPhysicalVolume  implements IDbId {
    public static final String m_TableName = "BmrDba.BMR_LinuxPartitionToPhysicalVolume";

    /**
     * Qualified with the table name, so this is "BmrDba.BMR_LinuxPartitionToPhysicalVolume.Id".
     * The other c_ constants are built the same way.
     */
    public static final String c_Id = m_TableName + ".Id";

    public static final String c_LinuxPartitionId = m_TableName
            + ".LinuxPartitionId";

    public static final String c_LinuxPhysicalVolumeId = m_TableName
            + ".LinuxPhysicalVolumeId";
    
    // members
    protected long m_Id;

    protected long m_LinuxPartitionId;

    protected long m_LinuxPhysicalVolumeId;

    // properties
    @Override
    public long getId() {
        return m_Id;
    }

    @Override
    public void setId(long aId) {
        m_Id = aId;
        // Each setter sets m_dirty after it stores the value.
        m_dirty = true;
        
    }

    public long getLinuxPartitionId() {
        return m_LinuxPartitionId;
    }

    public void setLinuxPartitionId(long aLinuxPartitionId) {
        m_LinuxPartitionId = aLinuxPartitionId;
        m_dirty = true;
        
    }

    public long getLinuxPhysicalVolumeId() {
        return m_LinuxPhysicalVolumeId;
    }

    public void setLinuxPhysicalVolumeId(long aLinuxPhysicalVolumeId) {
        m_LinuxPhysicalVolumeId = aLinuxPhysicalVolumeId;
        m_dirty = true;
        
    }

    // DB helpers
    protected boolean m_idFromDB = false;

    /**
     * Set only by the setters, never reset here, and not touched by readXml.
     */
    protected boolean m_dirty = false;


    // XML helpers
    protected int writeXml(XmlParser xmlParser) {

        // Appended under the parser's current element. The child tags below match the names
        // readXml tests for.
        Element newElement = xmlParser.appendElement(xmlParser.getElement(),
                new String("LinuxPartitionToPhysicalVolume"));

        xmlParser.appendValue(newElement, new String("Id"), m_Id);

        xmlParser.appendValue(newElement, new String("LinuxPartitionId"),
                m_LinuxPartitionId);

        xmlParser.appendValue(newElement, new String("LinuxPhysicalVolumeId"),
                m_LinuxPhysicalVolumeId);

        // The result is always 0.
        return 0;
    }

    protected int readXml(Element node, XmlParser xmlParser) {

        Element curNode = null;
        List children = null;

        // A null node leaves every field as it was.
        if (null != node) {
            children = node.getChildren();

            // Create an iterator that lists through each of the elements
            // directly beneath the current element.
            Iterator i = children.listIterator();

            while (i.hasNext()) {
                curNode = (Element) i.next();

                // A field whose tag is absent keeps its earlier value.
                if (curNode.getName() == "Id") {
                    m_Id = xmlParser.copyNodeValueTolong(curNode);
                } else if (curNode.getName() == "LinuxPartitionId") {
                    m_LinuxPartitionId = xmlParser.copyNodeValueTolong(curNode);
                } else if (curNode.getName() == "LinuxPhysicalVolumeId") {
                    m_LinuxPhysicalVolumeId = xmlParser
                            .copyNodeValueTolong(curNode);
                } else {
                    // Any other child name is printed to standard error and skipped, and the loop
                    // goes on.
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
                }
            }
        }
        return 0;
    }
}
