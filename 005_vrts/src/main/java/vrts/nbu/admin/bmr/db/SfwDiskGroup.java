/*
 * Represents the stored values of one BmrDba.BMR_SfwDiskGroup entry and converts them to and from
 * XML, using the same scheme as SfwDisk. Setters mark the object dirty. writeXml emits a
 * SfwDiskGroup element with one child per field. readXml matches those children by tag name back
 * into the fields, including m_Id, m_Name, m_MappedFromId and m_VolumeInfoId, which are inherited
 * rather than declared here.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class SfwDiskGroup extends DiskGroup implements IDbId {

    /**
     * The column constants repeat this literal as their prefix instead of referencing it; the part
     * after the last dot in each one is also the XML tag name for that field.
     */
    public static final String m_TableName = "BmrDba.BMR_SfwDiskGroup";

    public static final String c_DgId = "BmrDba.BMR_SfwDiskGroup." + "DgId";

    public static final String c_Shared = "BmrDba.BMR_SfwDiskGroup." + "Shared";

    public static final String c_Private = "BmrDba.BMR_SfwDiskGroup." + "Private";

    public static final String c_Imported = "BmrDba.BMR_SfwDiskGroup." + "Imported";

    public static final String c_Managed = "BmrDba.BMR_SfwDiskGroup." + "Managed";

    public static final String c_CurrentVersion = "BmrDba.BMR_SfwDiskGroup."
                                                      + "CurrentVersion";

    public static final String c_Version = "BmrDba.BMR_SfwDiskGroup." + "Version";

    public static final String c_Type = "BmrDba.BMR_SfwDiskGroup." + "Type";

    public static final String c_NeedsRecovery = "BmrDba.BMR_SfwDiskGroup."
                                                     + "NeedsRecovery";

    /**
     * The last four column constants map to inherited fields, not to fields declared in this
     * class.
     */
    public static final String c_Id = "BmrDba.BMR_SfwDiskGroup." + "Id";

    public static final String c_Name = "BmrDba.BMR_SfwDiskGroup." + "Name";

    public static final String c_MappedFromId = "BmrDba.BMR_SfwDiskGroup."
                                                    + "MappedFromId";
    public static final String c_VolumeInfoId = "BmrDba.BMR_SfwDiskGroup."
                                                    + "VolumeInfoId";

    /**
     * The group id is held as a String, unlike the numeric m_Id, and is read back with
     * copyNodeValueToString.
     */
    protected String m_DgId;

    public String getDgId() { return m_DgId; }

    /**
     * Like every setter here, this stores the value and sets m_dirty, even if the value is
     * unchanged.
     */
    public void setDgId(String aDgId) {
        m_DgId = aDgId;
        m_dirty = true;
    }

    protected boolean m_Shared;

    public boolean getShared() { return m_Shared; }

    public void setShared(boolean aShared) {
        m_Shared = aShared;
        m_dirty = true;
    }

    protected boolean m_Private;

    public boolean getPrivate() { return m_Private; }

    public void setPrivate(boolean aPrivate) {
        m_Private = aPrivate;
        m_dirty = true;
    }

    protected boolean m_Imported;

    public boolean getImported() { return m_Imported; }

    public void setImported(boolean aImported) {
        m_Imported = aImported;
        m_dirty = true;
    }

    protected boolean m_Managed;

    public boolean getManaged() { return m_Managed; }

    public void setManaged(boolean aManaged) {
        m_Managed = aManaged;
        m_dirty = true;
    }

    protected boolean m_CurrentVersion;

    public boolean getCurrentVersion() { return m_CurrentVersion; }

    public void setCurrentVersion(boolean aCurrentVersion) {
        m_CurrentVersion = aCurrentVersion;
        m_dirty = true;
    }

    /**
     * m_Version is the only int field in this class, so readXml reads it with copyNodeValueToint,
     * while m_Type uses the long converter.
     */
    protected int m_Version;

    public int getVersion() { return m_Version; }

    public void setVersion(int aVersion) {
        m_Version = aVersion;
        m_dirty = true;
    }

    protected long m_Type;

    public long getType() { return m_Type; }

    public void setType(long aType) {
        m_Type = aType;
        m_dirty = true;
    }

    protected boolean m_NeedsRecovery;

    public boolean getNeedsRecovery() { return m_NeedsRecovery; }

    public void setNeedsRecovery(boolean aNeedsRecovery) {
        m_NeedsRecovery = aNeedsRecovery;
        m_dirty = true;
    }

    protected boolean m_idFromDB = false;

    /**
     * Starts false and only the setters set it to true; readXml assigns fields directly and leaves
     * it as it was.
     */
    protected boolean m_dirty = false;

    /**
     * Appends a new SfwDiskGroup element under the parser's current element and adds one child per
     * field: the declared fields first, then the inherited ones. Always returns 0.
     */
    @Override
    protected int writeXml(XmlParser xmlParser) {
        Element newElement = xmlParser.appendElement(xmlParser.getElement(),
                                                     "SfwDiskGroup");

        xmlParser.appendValue(newElement, "DgId", m_DgId);
        xmlParser.appendValue(newElement, "Shared", m_Shared);
        xmlParser.appendValue(newElement, "Private", m_Private);
        xmlParser.appendValue(newElement, "Imported", m_Imported);
        xmlParser.appendValue(newElement, "Managed", m_Managed);
        xmlParser.appendValue(newElement, "CurrentVersion", m_CurrentVersion);
        xmlParser.appendValue(newElement, "Version", m_Version);
        xmlParser.appendValue(newElement, "Type", m_Type);
        xmlParser.appendValue(newElement, "NeedsRecovery", m_NeedsRecovery);

        xmlParser.appendValue(newElement, "Id", m_Id);

        xmlParser.appendValue(newElement, "Name", m_Name);

        xmlParser.appendValue(newElement, "MappedFromId", m_MappedFromId);
        
        xmlParser.appendValue(newElement, "VolumeInfoId", m_VolumeInfoId);

        return 0;
    }

    /**
     * Reads the direct children of node, which should be a SfwDiskGroup element as built by
     * writeXml. Order does not matter, fields without a matching child keep their current values,
     * and the method always returns 0.
     */
    @Override
    protected int readXml(Element node, XmlParser xmlParser) {
        Element curNode = null;
        List children = null;

        // A null node is accepted: nothing is read and no error is raised.
        if (null != node) {
            children = node.getChildren();

            Iterator i = children.listIterator();

            // A repeated tag overwrites the value taken from its earlier occurrence.
            while (i.hasNext()) {
                curNode = (Element) i.next();

                if ("DgId".equals(curNode.getName())) {
                    m_DgId = xmlParser.copyNodeValueToString(curNode);
                } 
                else if ("Shared".equals(curNode.getName())) {
                    m_Shared = xmlParser.copyNodeValueToboolean(curNode);
                } 
                else if ("Private".equals(curNode.getName())) {
                    m_Private = xmlParser.copyNodeValueToboolean(curNode);
                } 
                else if ("Imported".equals(curNode.getName())) {
                    m_Imported = xmlParser.copyNodeValueToboolean(curNode);
                } 
                else if ("Managed".equals(curNode.getName())) {
                    m_Managed = xmlParser.copyNodeValueToboolean(curNode);
                } 
                else if ("CurrentVersion".equals(curNode.getName())) {
                    m_CurrentVersion = xmlParser.copyNodeValueToboolean(curNode);
                } 
                else if ("Version".equals(curNode.getName())) {
                    m_Version = xmlParser.copyNodeValueToint(curNode);
                } 
                else if ("Type".equals(curNode.getName())) {
                    m_Type = xmlParser.copyNodeValueTolong(curNode);
                } 
                else if ("NeedsRecovery".equals(curNode.getName())) {
                    m_NeedsRecovery = xmlParser.copyNodeValueToboolean(curNode);
                } 
                else if ("Id".equals(curNode.getName())) {
                    m_Id = xmlParser.copyNodeValueTolong(curNode);
                } 
                else if ("Name".equals(curNode.getName())) {
                    m_Name = xmlParser.copyNodeValueToString(curNode);
                } 
                else if ("MappedFromId".equals(curNode.getName())) {
                    m_MappedFromId = xmlParser.copyNodeValueTolong(curNode);
                }
                else if ("VolumeInfoId".equals(curNode.getName())) {
                    m_VolumeInfoId = xmlParser.copyNodeValueTolong(curNode);
                }                
                else {
                    // An unknown tag is only reported on standard error and skipped, so the rest
                    // of the children are still read.
                    java.lang.System.err.println("Unknown node type " +
                                       curNode.getName());
                }
            }
        }

        return 0;
    }
}
