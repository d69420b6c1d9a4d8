/*
 * Represents a row of BmrDba.BMR_SharedSvmDisk as a SharedPhysicalVolume that also stores its own
 * SvmDiskId and a SharedSvmDiskSetId, and converts that row to and from XML. writeXml writes ten
 * fields as children of a SharedSvmDisk element. readXml reads the same ten names back:
 * ResourceOrder, StartingBlock and Restricted as ints, the three ids and ClusterResourceId as
 * longs, and Name, ResourceName and Location as strings. The two setters declared here raise this
 * class's dirty flag.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class SharedSvmDisk extends SharedPhysicalVolume implements IDbId {

    /**
     * Each constant qualifies a column by the table, e.g. c_SharedSvmDiskSetId is
     * "BmrDba.BMR_SharedSvmDisk.SharedSvmDiskSetId". They hide same-named constants of any
     * superclass, so reach them through SharedSvmDisk when this table is meant.
     */
    public static final String m_TableName = "BmrDba.BMR_SharedSvmDisk";
    public static final String c_Id = m_TableName + ".Id";
    public static final String c_Name = m_TableName + ".Name";
    public static final String c_ResourceName = m_TableName + ".ResourceName";
    public static final String c_ResourceOrder = m_TableName + ".ResourceOrder";
    public static final String c_StartingBlock = m_TableName + ".StartingBlock";
    public static final String c_Location = m_TableName + ".Location";
    public static final String c_Restricted = m_TableName + ".Restricted";
    public static final String c_ClusterResourceId = m_TableName + ".ClusterResourceId";
    public static final String c_SvmDiskId = m_TableName + ".SvmDiskId";
    public static final String c_SharedSvmDiskSetId = m_TableName + ".SharedSvmDiskSetId";
    

    protected long m_SvmDiskId;
    
    /**
     * The value stored in the SharedSvmDiskSetId column. It is set by setSharedSvmDiskSetId or
     * readXml and written out by writeXml.
     */
    protected long m_SharedSvmDiskSetId;
    

    public long getSvmDiskId() {
        return m_SvmDiskId;
    }

    public void setSvmDiskId(long aSvmDiskId) {
        this.m_SvmDiskId = aSvmDiskId;
        m_dirty = true;
    }

    public long getSharedSvmDiskSetId() {
        return m_SharedSvmDiskSetId;
    }

    public void setSharedSvmDiskSetId(long aSharedSvmDiskSetId) {
        this.m_SharedSvmDiskSetId = aSharedSvmDiskSetId;
        m_dirty = true;
    }

    /**
     * Separate from any same-named superclass fields. setSvmDiskId and setSharedSvmDiskSetId raise
     * this m_dirty, while setters inherited from the parent class would raise the parent's flag,
     * not this one.
     */
    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;
    

    /**
     * Writes the ten value children in the same order as the column constants above, inside one
     * new SharedSvmDisk element under the parser's current element. Returns 0 whatever happens.
     */
    protected int writeXml(XmlParser xmlParser) {

        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("SharedSvmDisk"));
        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("Name"), m_Name);
        xmlParser.appendValue(newElement, new String("ResourceName"), m_ResourceName);
        xmlParser.appendValue(newElement, new String("ResourceOrder"), m_ResourceOrder);
        xmlParser.appendValue(newElement, new String("StartingBlock"), m_StartingBlock);
        xmlParser.appendValue(newElement, new String("Location"), m_Location);
        xmlParser.appendValue(newElement, new String("Restricted"), m_Restricted);
        xmlParser.appendValue(newElement, new String("ClusterResourceId"), m_ClusterResourceId);
        xmlParser.appendValue(newElement, new String("SvmDiskId"), m_SvmDiskId);
        xmlParser.appendValue(newElement, new String("SharedSvmDiskSetId"), m_SharedSvmDiskSetId);

        return 0;
    }

    /**
     * Order of the children does not matter, because each branch assigns one field. A repeated
     * name keeps its last value, a missing name leaves the field untouched, and a null node skips
     * the loop entirely. Always returns 0.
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
                } else if (curNode.getName() == "ResourceName") {
                    m_ResourceName = xmlParser.copyNodeValueToString(curNode);
                    continue;
                } else if (curNode.getName() == "ResourceOrder") {
                    // ResourceOrder and StartingBlock use the int converter, while the id fields
                    // further down use the long one. A new field must use the converter that
                    // matches its declared type.
                    m_ResourceOrder = xmlParser.copyNodeValueToint(curNode);
                    continue;
                } else if (curNode.getName() == "StartingBlock") {
                    m_StartingBlock = xmlParser.copyNodeValueToint(curNode);
                    continue;
                } else if (curNode.getName() == "Location") {
                    m_Location = xmlParser.copyNodeValueToString(curNode);
                    continue;
                } else if (curNode.getName() == "Restricted") {
                    m_Restricted = xmlParser.copyNodeValueToint(curNode);
                    continue;
                } else if (curNode.getName() == "ClusterResourceId") {
                    m_ClusterResourceId = xmlParser.copyNodeValueTolong(curNode);
                    continue;
                } else if (curNode.getName() == "SvmDiskId") {
                    m_SvmDiskId = xmlParser.copyNodeValueTolong(curNode);
                    continue;
                } else if (curNode.getName() == "SharedSvmDiskSetId") {
                    m_SharedSvmDiskSetId = xmlParser.copyNodeValueTolong(curNode);
                    continue;
                }
                else
                {
                    // Unknown children are only reported, so an element carrying extra fields
                    // still loads all the known ones.
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
                }
            }
        }
        return 0;
    }
}
