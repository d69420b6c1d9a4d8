/*
 * Represents a row of BmrDba.BMR_SharedSolarisVolume as a SharedLogicalVolume with an added
 * SolarisVolumeId key, and converts it to and from XML. writeXml writes Id, Name,
 * ClusterResourceId and SolarisVolumeId as children of a SharedSolarisVolume element. readXml
 * loads the same four names back into the fields.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class SharedSolarisVolume extends SharedLogicalVolume implements IDbId {

    /**
     * Column names are qualified by the table, e.g. c_SolarisVolumeId is
     * "BmrDba.BMR_SharedSolarisVolume.SolarisVolumeId".
     */
    public static final String m_TableName = "BmrDba.BMR_SharedSolarisVolume";
    public static final String c_Id = m_TableName + ".Id";
    public static final String c_Name = m_TableName + ".Name";
    public static final String c_ClusterResourceId = m_TableName + ".ClusterResourceId";
    public static final String c_SolarisVolumeId = m_TableName + ".SolarisVolumeId";
    

    protected long m_SolarisVolumeId;
    

    public long getSolarisVolumeId() {
        return m_SolarisVolumeId;
    }

    public void setSolarisVolumeId(long aSolarisVolumeId) {
        this.m_SolarisVolumeId = aSolarisVolumeId;
        m_dirty = true;
    }

    /**
     * Declared in this class, so setSolarisVolumeId raises this m_dirty. A superclass field of the
     * same name would be hidden here, not shared.
     */
    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;
    

    /**
     * The result is one element named SharedSolarisVolume with four value children, added under
     * the parser's current element. Returns 0 in every case.
     */
    protected int writeXml(XmlParser xmlParser) {

        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("SharedSolarisVolume"));
        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("Name"), m_Name);
        xmlParser.appendValue(newElement, new String("ClusterResourceId"), m_ClusterResourceId);
        xmlParser.appendValue(newElement, new String("SolarisVolumeId"), m_SolarisVolumeId);

        return 0;
    }

    /**
     * A null node is ignored. Otherwise each known child sets its field, a later duplicate
     * overrides an earlier one, and unknown names go to standard error while the loop continues.
     * Returns 0.
     */
    protected int readXml(Element node, XmlParser xmlParser) {

        Element curNode = null;
        List children = null;

        if (null != node) {
            children = node.getChildren();
            for (Iterator i = children.listIterator(); i.hasNext();) {
                curNode = (Element) i.next();

                if (curNode.getName() == "Id") {
                    m_Id = xmlParser.copyNodeValueTolong(curNode);
                    continue;
                } else if (curNode.getName() == "Name") {
                    m_Name = xmlParser.copyNodeValueToString(curNode);
                    continue;
                } else if (curNode.getName() == "ClusterResourceId") {
                    m_ClusterResourceId = xmlParser.copyNodeValueTolong(curNode);
                    continue;
                } else if (curNode.getName() == "SolarisVolumeId") {
                    m_SolarisVolumeId = xmlParser.copyNodeValueTolong(curNode);
                    continue;
                }
                else
                {
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
                }
            }
        }
        return 0;
    }
}
