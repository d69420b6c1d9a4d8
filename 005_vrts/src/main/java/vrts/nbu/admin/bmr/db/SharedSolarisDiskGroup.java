/*
 * Represents one row of the BmrDba.BMR_SharedSolarisDiskGroup table as a SharedVolumeGroup with an
 * added SolarisDiskGroupId key, and moves that row to and from XML. writeXml puts all six
 * inherited group fields and the new key under a SharedSolarisDiskGroup element. readXml fills the
 * same seven fields from the children of such an element. The setter declared here raises this
 * class's own dirty flag.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class SharedSolarisDiskGroup extends SharedVolumeGroup implements IDbId {

    /**
     * Each column constant is the table name, a dot and the column, e.g. c_Id is
     * "BmrDba.BMR_SharedSolarisDiskGroup.Id". They hide the constants of the same names in
     * SharedVolumeGroup, so the class name used to reach them decides which table is meant.
     */
    public static final String m_TableName = "BmrDba.BMR_SharedSolarisDiskGroup";
    public static final String c_Id = m_TableName + ".Id";
    public static final String c_Name = m_TableName + ".Name";
    public static final String c_MajorNumber = m_TableName + ".MajorNumber";
    public static final String c_VMdg = m_TableName + ".VMdg";
    public static final String c_Restricted = m_TableName + ".Restricted";
    public static final String c_ClusterResourceId = m_TableName + ".ClusterResourceId";
    public static final String c_SolarisDiskGroupId = m_TableName + ".SolarisDiskGroupId";
    

    protected long m_SolarisDiskGroupId;
    

    public long getSolarisDiskGroupId() {
        return m_SolarisDiskGroupId;
    }

    public void setSolarisDiskGroupId(long aSolarisDiskGroupId) {
        this.m_SolarisDiskGroupId = aSolarisDiskGroupId;
        m_dirty = true;
    }

    /**
     * These flags hide the ones declared in SharedVolumeGroup. setSolarisDiskGroupId sets this
     * m_dirty, while inherited setters such as setName set the parent's, so any dirtiness check
     * must read the field of the right class.
     */
    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;
    

    /**
     * Appends one new child under the parser's current element, with one value child per field.
     * Those child names are the ones readXml looks for, so an element written here can be read
     * back. Always returns 0.
     */
    protected int writeXml(XmlParser xmlParser) {

        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("SharedSolarisDiskGroup"));
        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("Name"), m_Name);
        xmlParser.appendValue(newElement, new String("MajorNumber"), m_MajorNumber);
        xmlParser.appendValue(newElement, new String("VMdg"), m_VMdg);
        xmlParser.appendValue(newElement, new String("Restricted"), m_Restricted);
        xmlParser.appendValue(newElement, new String("ClusterResourceId"), m_ClusterResourceId);
        xmlParser.appendValue(newElement, new String("SolarisDiskGroupId"), m_SolarisDiskGroupId);

        return 0;
    }

    /**
     * Goes through the node's children in document order. A repeated child overwrites the earlier
     * value, a missing one leaves its field unchanged, and a null node changes nothing. A child
     * with any other name is printed to standard error and skipped without stopping the loop.
     * Always returns 0.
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
                } else if (curNode.getName() == "SolarisDiskGroupId") {
                    // The key is read as a long, the same type writeXml wrote it from.
                    m_SolarisDiskGroupId = xmlParser.copyNodeValueTolong(curNode);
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
