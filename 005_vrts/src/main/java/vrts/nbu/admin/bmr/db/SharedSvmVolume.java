/*
 * Represents a row of BmrDba.BMR_SharedSvmVolume as a SharedLogicalVolume with an added
 * SvmVolumeId key, and converts it to and from XML. writeXml writes Id, Name, ClusterResourceId
 * and SvmVolumeId under a SharedSvmVolume element. readXml reloads those four fields from the
 * element's children.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class SharedSvmVolume extends SharedLogicalVolume implements IDbId {

    /**
     * Qualified column names, e.g. c_SvmVolumeId is "BmrDba.BMR_SharedSvmVolume.SvmVolumeId".
     */
    public static final String m_TableName = "BmrDba.BMR_SharedSvmVolume";
    public static final String c_Id = m_TableName + ".Id";
    public static final String c_Name = m_TableName + ".Name";
    public static final String c_ClusterResourceId = m_TableName + ".ClusterResourceId";
    public static final String c_SvmVolumeId = m_TableName + ".SvmVolumeId";
    

    protected long m_SvmVolumeId;
    

    public long getSvmVolumeId() {
        return m_SvmVolumeId;
    }

    public void setSvmVolumeId(long aSvmVolumeId) {
        this.m_SvmVolumeId = aSvmVolumeId;
        m_dirty = true;
    }

    /**
     * Declared here, so setSvmVolumeId sets this m_dirty rather than any superclass field of the
     * same name.
     */
    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;
    

    /**
     * Adds one SharedSvmVolume element with four value children under the parser's current
     * element. Returns 0.
     */
    protected int writeXml(XmlParser xmlParser) {

        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("SharedSvmVolume"));
        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("Name"), m_Name);
        xmlParser.appendValue(newElement, new String("ClusterResourceId"), m_ClusterResourceId);
        xmlParser.appendValue(newElement, new String("SvmVolumeId"), m_SvmVolumeId);

        return 0;
    }

    /**
     * A null node is ignored. Each known child sets its field, and a later copy of a name wins
     * over an earlier one. Other names are printed to standard error and skipped. Returns 0.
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
                } else if (curNode.getName() == "SvmVolumeId") {
                    m_SvmVolumeId = xmlParser.copyNodeValueTolong(curNode);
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
