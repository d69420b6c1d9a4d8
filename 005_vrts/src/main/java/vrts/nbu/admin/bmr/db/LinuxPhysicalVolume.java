/*
 * Maps one row of the BmrDba.BMR_LinuxPhysicalVolume table: an id, a name and a long id named for
 * a volume group. The c_ constants give qualified column names. Setters store a value and set
 * m_dirty. toString returns the name. writeXml and readXml exchange the three values with XML
 * using the tags Id, Name and LinuxVolumeGroupId.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class LinuxPhysicalVolume  implements IDbId {
    public static final String m_TableName = "BmrDba.BMR_LinuxPhysicalVolume";

    /**
     * Qualified column name, "BmrDba.BMR_LinuxPhysicalVolume.Id".
     */
    public static final String c_Id = m_TableName + ".Id";

    public static final String c_Name = m_TableName + ".Name";

    public static final String c_LinuxVolumeGroupId = m_TableName
            + ".LinuxVolumeGroupId";
    
    // members
    protected long m_Id;

    protected String m_Name;

    protected long m_LinuxVolumeGroupId;

    // properties
    @Override
    public long getId() {
        return m_Id;
    }

    @Override
    public void setId(long aId) {
        m_Id = aId;
        // Like the other setters, this marks the object dirty.
        m_dirty = true;
        
    }

    public String getName() {
        return m_Name;
    }

    @Override
    public String toString() {
        // Returns m_Name as is, so it is null until a name is set or read from XML.
        return m_Name;
    }

    public void setName(String aName) {
        m_Name = aName;
        m_dirty = true;
        
    }

    public long getLinuxVolumeGroupId() {
        return m_LinuxVolumeGroupId;
    }

    public void setLinuxVolumeGroupId(long aLinuxVolumeGroupId) {
        m_LinuxVolumeGroupId = aLinuxVolumeGroupId;
        m_dirty = true;
        
    }

    // DB helpers
    protected boolean m_idFromDB = false;

    /**
     * Only the setters set it to true; readXml assigns fields directly and leaves it alone.
     */
    protected boolean m_dirty = false;


    // XML helpers
    protected int writeXml(XmlParser xmlParser) {

        // The values are added under the parser's current element, in the order Id, Name,
        // LinuxVolumeGroupId.
        Element newElement = xmlParser.appendElement(xmlParser.getElement(),
                new String("LinuxPhysicalVolume"));

        xmlParser.appendValue(newElement, new String("Id"), m_Id);

        xmlParser.appendValue(newElement, new String("Name"), m_Name);

        xmlParser.appendValue(newElement, new String("LinuxVolumeGroupId"),
                m_LinuxVolumeGroupId);

        // Always returns 0.
        return 0;
    }

    protected int readXml(Element node, XmlParser xmlParser) {

        Element curNode = null;
        List children = null;

        // If node is null, nothing is read and the fields stay unchanged.
        if (null != node) {
            children = node.getChildren();

            // Create an iterator that lists through each of the elements
            // directly beneath the current element.
            Iterator i = children.listIterator();

            while (i.hasNext()) {
                curNode = (Element) i.next();

                if (curNode.getName() == "Id") {
                    m_Id = xmlParser.copyNodeValueTolong(curNode);
                } else if (curNode.getName() == "Name") {
                    // The name is copied as a String.
                    m_Name = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "LinuxVolumeGroupId") {
                    m_LinuxVolumeGroupId = xmlParser.copyNodeValueTolong(curNode);
                } else {
                    // Any other tag is reported on standard error; the remaining children are
                    // still processed.
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
                }
            }
        }
        return 0;
    }

}
