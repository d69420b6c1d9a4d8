/*
 * Represents a row of BmrDba.BMR_SharedSvmDiskSet as a SharedVolumeGroup with an added
 * SvmDiskSetId key, and moves it to and from XML. writeXml puts the six inherited group fields and
 * the new key under a SharedSvmDiskSet element. readXml fills the same seven fields from that
 * element's children. setSvmDiskSetId raises this class's own dirty flag.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class SharedSvmDiskSet extends SharedVolumeGroup implements IDbId {

    /**
     * Column constants are the table name plus the column, e.g. c_SvmDiskSetId is
     * "BmrDba.BMR_SharedSvmDiskSet.SvmDiskSetId". They hide SharedVolumeGroup's constants of the
     * same names.
     */
    public static final String m_TableName = "BmrDba.BMR_SharedSvmDiskSet";
    public static final String c_Id = m_TableName + ".Id";
    public static final String c_Name = m_TableName + ".Name";
    public static final String c_MajorNumber = m_TableName + ".MajorNumber";
    public static final String c_VMdg = m_TableName + ".VMdg";
    public static final String c_Restricted = m_TableName + ".Restricted";
    public static final String c_ClusterResourceId = m_TableName + ".ClusterResourceId";
    public static final String c_SvmDiskSetId = m_TableName + ".SvmDiskSetId";
    

    protected long m_SvmDiskSetId;
    

    public long getSvmDiskSetId() {
        return m_SvmDiskSetId;
    }

    public void setSvmDiskSetId(long aSvmDiskSetId) {
        this.m_SvmDiskSetId = aSvmDiskSetId;
        m_dirty = true;
    }

    /**
     * These hide the flags of SharedVolumeGroup. setSvmDiskSetId marks this m_dirty, but inherited
     * setters like setMajorNumber mark the parent's.
     */
    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;
    

    /**
     * Adds a SharedSvmDiskSet element under the parser's current element, holding seven value
     * children. Returns 0 every time.
     */
    protected int writeXml(XmlParser xmlParser) {

        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("SharedSvmDiskSet"));
        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("Name"), m_Name);
        xmlParser.appendValue(newElement, new String("MajorNumber"), m_MajorNumber);
        xmlParser.appendValue(newElement, new String("VMdg"), m_VMdg);
        xmlParser.appendValue(newElement, new String("Restricted"), m_Restricted);
        xmlParser.appendValue(newElement, new String("ClusterResourceId"), m_ClusterResourceId);
        xmlParser.appendValue(newElement, new String("SvmDiskSetId"), m_SvmDiskSetId);

        return 0;
    }

    /**
     * Children are handled one by one. A known name sets its field, a duplicate keeps the last
     * value, an absent one leaves the field as it was, and any other name is printed to standard
     * error. A null node returns at once. Always returns 0.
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
                } else if (curNode.getName() == "MajorNumber") {
                    // MajorNumber is kept as a string, unlike VMdg and Restricted, which are read
                    // as ints.
                    m_MajorNumber = xmlParser.copyNodeValueToString(curNode);
                    continue;
                } else if (curNode.getName() == "VMdg") {
                    m_VMdg = xmlParser.copyNodeValueToint(curNode);
                    continue;
                } else if (curNode.getName() == "Restricted") {
                    m_Restricted = xmlParser.copyNodeValueToint(curNode);
                    continue;
                } else if (curNode.getName() == "ClusterResourceId") {
                    m_ClusterResourceId = xmlParser.copyNodeValueTolong(curNode);
                    continue;
                } else if (curNode.getName() == "SvmDiskSetId") {
                    m_SvmDiskSetId = xmlParser.copyNodeValueTolong(curNode);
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
