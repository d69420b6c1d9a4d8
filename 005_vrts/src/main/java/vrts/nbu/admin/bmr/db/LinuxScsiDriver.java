/*
 * Maps one row of the BmrDba.BMR_LinuxScsiDriver table: an id, an int load order, a driver name
 * and a long id named for volume info. The c_ constants supply qualified column names. Every
 * setter sets m_dirty. writeXml writes the four values as children of a LinuxScsiDriver element,
 * and readXml reads the same tags back, using an int conversion for LoadOrder.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class LinuxScsiDriver implements IDbId {
    public static final String m_TableName = "BmrDba.BMR_LinuxScsiDriver";

    /**
     * Each c_ constant is m_TableName plus a column name, for example
     * "BmrDba.BMR_LinuxScsiDriver.LoadOrder".
     */
    public static final String c_Id = m_TableName + ".Id";

    public static final String c_LoadOrder = m_TableName + ".LoadOrder";

    public static final String c_DriverName = m_TableName + ".DriverName";

    public static final String c_VolumeInfoId = m_TableName + ".VolumeInfoId";

    // members
    protected long m_Id;

    /**
     * Kept as an int, unlike the long ids. It is written with appendValue and read back with
     * copyNodeValueToint.
     */
    protected int m_LoadOrder;

    protected String m_DriverName;

    protected long m_VolumeInfoId;

    // properties
    @Override
    public long getId() {
        return m_Id;
    }

    @Override
    public void setId(long aId) {
        m_Id = aId;
        // Marks the object dirty, as every setter in this class does.
        m_dirty = true;

    }

    public int getLoadOrder() {
        return m_LoadOrder;
    }

    public void setLoadOrder(int aLoadOrder) {
        m_LoadOrder = aLoadOrder;
        m_dirty = true;

    }

    public String getDriverName() {
        return m_DriverName;
    }

    public void setDriverName(String aDriverName) {
        m_DriverName = aDriverName;
        m_dirty = true;

    }

    public long getVolumeInfoId() {
        return m_VolumeInfoId;
    }

    public void setVolumeInfoId(long aVolumeInfoId) {
        m_VolumeInfoId = aVolumeInfoId;
        m_dirty = true;

    }

    // DB helpers
    protected boolean m_idFromDB = false;

    /**
     * Begins false and becomes true after any setter runs; nothing shown clears it.
     */
    protected boolean m_dirty = false;

    // XML helpers
    protected int writeXml(XmlParser xmlParser) {

        // Appended under the parser's current element. The tag names match those tested in
        // readXml.
        Element newElement = xmlParser.appendElement(xmlParser.getElement(),
                new String("LinuxScsiDriver"));

        xmlParser.appendValue(newElement, new String("Id"), m_Id);

        xmlParser.appendValue(newElement, new String("LoadOrder"), m_LoadOrder);

        xmlParser.appendValue(newElement, new String("DriverName"),
                m_DriverName);

        xmlParser.appendValue(newElement, new String("VolumeInfoId"),
                m_VolumeInfoId);

        // Always returns 0.
        return 0;
    }

    protected int readXml(Element node, XmlParser xmlParser) {

        Element curNode = null;
        List children = null;

        // A null node is accepted: no field changes and the method returns 0.
        if (null != node) {
            children = node.getChildren();

            // Create an iterator that lists through each of the elements
            // directly beneath the current element.
            Iterator i = children.listIterator();

            while (i.hasNext()) {
                curNode = (Element) i.next();

                if (curNode.getName() == "Id") {
                    m_Id = xmlParser.copyNodeValueTolong(curNode);
                } else if (curNode.getName() == "LoadOrder") {
                    // LoadOrder is read as an int, matching its field type.
                    m_LoadOrder = xmlParser.copyNodeValueToint(curNode);
                } else if (curNode.getName() == "DriverName") {
                    m_DriverName = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "VolumeInfoId") {
                    m_VolumeInfoId = xmlParser.copyNodeValueTolong(curNode);
                } else {
                    // Unrecognised children are printed to standard error and skipped.
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
                }
            }
        }
        return 0;
    }
}
