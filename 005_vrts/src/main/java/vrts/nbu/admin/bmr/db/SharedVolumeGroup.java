/*
 * Holds one row of BmrDba.BMR_SharedVolumeGroup: an id, a name, a major number kept as text, the
 * VMdg and Restricted ints, and a cluster resource id. Its setters raise m_dirty. writeXml adds a
 * SharedVolumeGroup element with one child per field, and readXml fills the fields back from such
 * an element. SharedSolarisDiskGroup and SharedSvmDiskSet extend it and override both XML methods,
 * writing the same six fields under their own element name plus one extra key.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class SharedVolumeGroup implements IDbId {

    /**
     * Column constants are prefixed with the table name, e.g. c_VMdg is
     * "BmrDba.BMR_SharedVolumeGroup.VMdg". Subclasses declare their own constants with these
     * names.
     */
    public static final String m_TableName = "BmrDba.BMR_SharedVolumeGroup";
    public static final String c_Id = m_TableName + ".Id";
    public static final String c_Name = m_TableName + ".Name";
    public static final String c_MajorNumber = m_TableName + ".MajorNumber";
    public static final String c_VMdg = m_TableName + ".VMdg";
    public static final String c_Restricted = m_TableName + ".Restricted";
    public static final String c_ClusterResourceId = m_TableName + ".ClusterResourceId";
    

    /**
     * Until a setter or readXml fills them, the numeric fields hold 0 and the string fields hold
     * null.
     */
    protected long m_Id;
    
    protected String m_Name;
    
    protected String m_MajorNumber;
    
    protected int m_VMdg;
    
    protected int m_Restricted;
    
    protected long m_ClusterResourceId;
    

    public long getId() {
        return m_Id;
    }

    /**
     * Every setter in this class sets m_dirty to true, even when the new value equals the old one.
     * No code here clears it.
     */
    public void setId(long aId) {
        this.m_Id = aId;
        m_dirty = true;
    }

    public String getName() {
        return m_Name;
    }

    /**
     * The string form is the bare name, or null if no name has been set or read.
     */
    public String toString() {
        return m_Name;
    }

    public void setName(String aName) {
        this.m_Name = aName;
        m_dirty = true;
    }

    public String getMajorNumber() {
        return m_MajorNumber;
    }

    public void setMajorNumber(String aMajorNumber) {
        this.m_MajorNumber = aMajorNumber;
        m_dirty = true;
    }

    public int getVMdg() {
        return m_VMdg;
    }

    public void setVMdg(int aVMdg) {
        this.m_VMdg = aVMdg;
        m_dirty = true;
    }

    public int getRestricted() {
        return m_Restricted;
    }

    public void setRestricted(int aRestricted) {
        this.m_Restricted = aRestricted;
        m_dirty = true;
    }

    public long getClusterResourceId() {
        return m_ClusterResourceId;
    }

    public void setClusterResourceId(long aClusterResourceId) {
        this.m_ClusterResourceId = aClusterResourceId;
        m_dirty = true;
    }

    /**
     * Subclasses that redeclare these flags get separate fields. The setters here raise only this
     * class's m_dirty, even when they are called on a subclass instance.
     */
    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;
    

    /**
     * Appends a SharedVolumeGroup element under the parser's current element, with six value
     * children whose names match the ones readXml looks for. Returns 0.
     */
    protected int writeXml(XmlParser xmlParser) {

        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("SharedVolumeGroup"));
        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("Name"), m_Name);
        xmlParser.appendValue(newElement, new String("MajorNumber"), m_MajorNumber);
        xmlParser.appendValue(newElement, new String("VMdg"), m_VMdg);
        xmlParser.appendValue(newElement, new String("Restricted"), m_Restricted);
        xmlParser.appendValue(newElement, new String("ClusterResourceId"), m_ClusterResourceId);

        return 0;
    }

    /**
     * Walks the children of a non-null node. Each known name sets its field with the converter for
     * that field's type, and a repeated name keeps the last value. Fields with no child keep their
     * old values. Any other name is printed to standard error. Always returns 0.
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
                }
                else
                {
                    // Only reports the unknown child and carries on, so a subclass element passed
                    // here would still load these six fields and report its extra key.
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
                }
            }
        }
        return 0;
    }
}
