/*
 * Holds one volume group record's attributes as typed fields and copies them to and from XML
 * through an XmlParser. Each setter stores its value and marks the object dirty. readXml fills the
 * same fields straight from a node's child elements and leaves that flag alone. writeXml adds one
 * child per field under a new HpuxVolumeGroup element, using the same element names that readXml
 * looks for. The Id, Name, MappedFromId and VolumeInfoId fields, and the getId/setId pair IDbId
 * requires, are not declared here and come from DiskGroup.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class HpuxVolumeGroup extends DiskGroup implements IDbId {
    /**
     * Table name. Every c_ constant below is this text followed by a dot and a column name; for
     * example, c_Status is the table name plus ".Status". They are separate literals, so renaming
     * the table means editing each of them.
     */
    public static final String m_TableName = "BmrDba.BMR_HpuxVolumeGroup";
    
    /**
     * The column suffixes match the element names used by writeXml and readXml one to one, so a
     * column added here also needs a matching element in both methods to be carried through XML.
     */
    public static final String c_WriteAccess = "BmrDba.BMR_HpuxVolumeGroup.WriteAccess";
    public static final String c_Status = "BmrDba.BMR_HpuxVolumeGroup.Status";
    public static final String c_MaxLogicalVolumes = "BmrDba.BMR_HpuxVolumeGroup.MaxLogicalVolumes";
    public static final String c_CurrentLogicalVolumes = "BmrDba.BMR_HpuxVolumeGroup.CurrentLogicalVolumes";
    public static final String c_OpenLogicalVolumes = "BmrDba.BMR_HpuxVolumeGroup.OpenLogicalVolumes";
    public static final String c_MaxPhysicalVolumes = "BmrDba.BMR_HpuxVolumeGroup.MaxPhysicalVolumes";
    public static final String c_CurrentPhysicalVolumes = "BmrDba.BMR_HpuxVolumeGroup.CurrentPhysicalVolumes";
    public static final String c_VGDA = "BmrDba.BMR_HpuxVolumeGroup.VGDA";
    public static final String c_PhysicalExtentSize = "BmrDba.BMR_HpuxVolumeGroup.PhysicalExtentSize";
    public static final String c_MaxPhysicalExtentsPerPhysicalVolume = "BmrDba.BMR_HpuxVolumeGroup.MaxPhysicalExtentsPerPhysicalVolume";
    public static final String c_TotalPhysicalExtents = "BmrDba.BMR_HpuxVolumeGroup.TotalPhysicalExtents";
    public static final String c_AllocatedPhysicalExtents = "BmrDba.BMR_HpuxVolumeGroup.AllocatedPhysicalExtents";
    public static final String c_FreePhysicalExtents = "BmrDba.BMR_HpuxVolumeGroup.FreePhysicalExtents";
    public static final String c_TotalPVG = "BmrDba.BMR_HpuxVolumeGroup.TotalPVG";
    public static final String c_TotalSparePhysicalVolumes = "BmrDba.BMR_HpuxVolumeGroup.TotalSparePhysicalVolumes";
    public static final String c_TotalSparePhysicalVolumesInUse = "BmrDba.BMR_HpuxVolumeGroup.TotalSparePhysicalVolumesInUse";
    public static final String c_MajorNumber = "BmrDba.BMR_HpuxVolumeGroup.MajorNumber";
    public static final String c_MinorNumber = "BmrDba.BMR_HpuxVolumeGroup.MinorNumber";
    public static final String c_Managed = "BmrDba.BMR_HpuxVolumeGroup.Managed";
    /**
     * Columns for the identity fields inherited from DiskGroup; they share this table's prefix
     * even though the fields are not declared in this class.
     */
    public static final String c_Id = "BmrDba.BMR_HpuxVolumeGroup.Id";
    public static final String c_Name = "BmrDba.BMR_HpuxVolumeGroup.Name";
    public static final String c_MappedFromId = "BmrDba.BMR_HpuxVolumeGroup.MappedFromId";
    public static final String c_VolumeInfoId = "BmrDba.BMR_HpuxVolumeGroup.VolumeInfoId";
    
    /**
     * Free text with no allowed set of values enforced here; null is stored as given and handed to
     * appendValue unchanged.
     */
    protected String m_WriteAccess;
    public String getWriteAccess() {
        return m_WriteAccess;
    }
    
    public void setWriteAccess(String aWriteAccess) {
        m_WriteAccess = aWriteAccess;
        // Every setter in this class sets m_dirty after storing, so any assignment marks the
        // object modified, even one that writes the value already held.
        m_dirty = true;
    }
    
    
    protected String m_Status;
    public String getStatus() {
        return m_Status;
    }
    
    public void setStatus(String aStatus) {
        m_Status = aStatus;
        m_dirty = true;
    }
    
    
    /**
     * The volume counts and extent figures that follow are plain ints with no range or consistency
     * checks. A current count above its maximum, or a negative value, is stored as given.
     */
    protected int m_MaxLogicalVolumes;
    public int getMaxLogicalVolumes() {
        return m_MaxLogicalVolumes;
    }
    
    public void setMaxLogicalVolumes(int aMaxLogicalVolumes) {
        m_MaxLogicalVolumes = aMaxLogicalVolumes;
        m_dirty = true;
    }
    
    
    protected int m_CurrentLogicalVolumes;
    public int getCurrentLogicalVolumes() {
        return m_CurrentLogicalVolumes;
    }
    
    public void setCurrentLogicalVolumes(int aCurrentLogicalVolumes) {
        m_CurrentLogicalVolumes = aCurrentLogicalVolumes;
        m_dirty = true;
    }
    
    
    protected int m_OpenLogicalVolumes;
    public int getOpenLogicalVolumes() {
        return m_OpenLogicalVolumes;
    }
    
    public void setOpenLogicalVolumes(int aOpenLogicalVolumes) {
        m_OpenLogicalVolumes = aOpenLogicalVolumes;
        m_dirty = true;
    }
    
    
    protected int m_MaxPhysicalVolumes;
    public int getMaxPhysicalVolumes() {
        return m_MaxPhysicalVolumes;
    }
    
    public void setMaxPhysicalVolumes(int aMaxPhysicalVolumes) {
        m_MaxPhysicalVolumes = aMaxPhysicalVolumes;
        m_dirty = true;
    }
    
    
    /**
     * Not tied to MaxPhysicalVolumes in any way; setting 10 here when the maximum is 8 is accepted
     * without complaint.
     */
    protected int m_CurrentPhysicalVolumes;
    public int getCurrentPhysicalVolumes() {
        return m_CurrentPhysicalVolumes;
    }
    
    public void setCurrentPhysicalVolumes(int aCurrentPhysicalVolumes) {
        m_CurrentPhysicalVolumes = aCurrentPhysicalVolumes;
        m_dirty = true;
    }
    
    
    protected int m_VGDA;
    public int getVGDA() {
        return m_VGDA;
    }
    
    public void setVGDA(int aVGDA) {
        m_VGDA = aVGDA;
        m_dirty = true;
    }
    
    
    protected int m_PhysicalExtentSize;
    public int getPhysicalExtentSize() {
        return m_PhysicalExtentSize;
    }
    
    public void setPhysicalExtentSize(int aPhysicalExtentSize) {
        m_PhysicalExtentSize = aPhysicalExtentSize;
        m_dirty = true;
    }
    
    
    protected int m_MaxPhysicalExtentsPerPhysicalVolume;
    public int getMaxPhysicalExtentsPerPhysicalVolume() {
        return m_MaxPhysicalExtentsPerPhysicalVolume;
    }
    
    public void setMaxPhysicalExtentsPerPhysicalVolume(int aMaxPhysicalExtentsPerPhysicalVolume) {
        m_MaxPhysicalExtentsPerPhysicalVolume = aMaxPhysicalExtentsPerPhysicalVolume;
        m_dirty = true;
    }
    
    
    protected int m_TotalPhysicalExtents;
    public int getTotalPhysicalExtents() {
        return m_TotalPhysicalExtents;
    }
    
    public void setTotalPhysicalExtents(int aTotalPhysicalExtents) {
        m_TotalPhysicalExtents = aTotalPhysicalExtents;
        m_dirty = true;
    }
    
    
    protected int m_AllocatedPhysicalExtents;
    public int getAllocatedPhysicalExtents() {
        return m_AllocatedPhysicalExtents;
    }
    
    public void setAllocatedPhysicalExtents(int aAllocatedPhysicalExtents) {
        m_AllocatedPhysicalExtents = aAllocatedPhysicalExtents;
        m_dirty = true;
    }
    
    
    /**
     * Stored on its own rather than computed. Setting TotalPhysicalExtents to 100 and
     * AllocatedPhysicalExtents to 40 leaves this field at whatever it held before, not 60.
     */
    protected int m_FreePhysicalExtents;
    public int getFreePhysicalExtents() {
        return m_FreePhysicalExtents;
    }
    
    public void setFreePhysicalExtents(int aFreePhysicalExtents) {
        m_FreePhysicalExtents = aFreePhysicalExtents;
        m_dirty = true;
    }
    
    
    protected int m_TotalPVG;
    public int getTotalPVG() {
        return m_TotalPVG;
    }
    
    public void setTotalPVG(int aTotalPVG) {
        m_TotalPVG = aTotalPVG;
        m_dirty = true;
    }
    
    
    protected int m_TotalSparePhysicalVolumes;
    public int getTotalSparePhysicalVolumes() {
        return m_TotalSparePhysicalVolumes;
    }
    
    public void setTotalSparePhysicalVolumes(int aTotalSparePhysicalVolumes) {
        m_TotalSparePhysicalVolumes = aTotalSparePhysicalVolumes;
        m_dirty = true;
    }
    
    
    protected int m_TotalSparePhysicalVolumesInUse;
    public int getTotalSparePhysicalVolumesInUse() {
        return m_TotalSparePhysicalVolumesInUse;
    }
    
    public void setTotalSparePhysicalVolumesInUse(int aTotalSparePhysicalVolumesInUse) {
        m_TotalSparePhysicalVolumesInUse = aTotalSparePhysicalVolumesInUse;
        m_dirty = true;
    }
    
    
    /**
     * Major and minor numbers are kept as text. They pass through the String forms of appendValue
     * and copyNodeValueToString and are never parsed as numbers here.
     */
    protected String m_MajorNumber;
    public String getMajorNumber() {
        return m_MajorNumber;
    }
    
    public void setMajorNumber(String aMajorNumber) {
        m_MajorNumber = aMajorNumber;
        m_dirty = true;
    }
    
    
    protected String m_MinorNumber;
    public String getMinorNumber() {
        return m_MinorNumber;
    }
    
    public void setMinorNumber(String aMinorNumber) {
        m_MinorNumber = aMinorNumber;
        m_dirty = true;
    }
    
    
    /**
     * Read back with copyNodeValueToboolean. On a new object with no Managed element in the XML it
     * stays false.
     */
    protected boolean m_Managed;
    public boolean getManaged() {
        return m_Managed;
    }
    
    public void setManaged(boolean aManaged) {
        m_Managed = aManaged;
        m_dirty = true;
    }
    
    
    protected boolean m_idFromDB = false;
    /**
     * Starts false and is raised by every setter. Nothing in this class lowers it, and readXml
     * assigns fields directly, so loading from XML does not change it.
     */
    protected boolean m_dirty = false;
    
    /*
     * write the contents of this object as a new element below the
     * parser's current element.
     * 
     * @param xmlParser
     * @return 0
     */
    @Override
    protected int writeXml(XmlParser xmlParser) {
        // The new HpuxVolumeGroup element becomes a child of whatever element the parser currently
        // holds. All values below attach to this new element, so the caller must position the
        // parser before calling.
        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("HpuxVolumeGroup"));
        // Values go out in a fixed order, with this class's own fields first and the inherited
        // identity fields last. String, int, boolean and long values each pick the matching
        // overload of appendValue.
        xmlParser.appendValue(newElement, new String("WriteAccess"), m_WriteAccess);
        xmlParser.appendValue(newElement, new String("Status"), m_Status);
        xmlParser.appendValue(newElement, new String("MaxLogicalVolumes"), m_MaxLogicalVolumes);
        xmlParser.appendValue(newElement, new String("CurrentLogicalVolumes"), m_CurrentLogicalVolumes);
        xmlParser.appendValue(newElement, new String("OpenLogicalVolumes"), m_OpenLogicalVolumes);
        xmlParser.appendValue(newElement, new String("MaxPhysicalVolumes"), m_MaxPhysicalVolumes);
        xmlParser.appendValue(newElement, new String("CurrentPhysicalVolumes"), m_CurrentPhysicalVolumes);
        xmlParser.appendValue(newElement, new String("VGDA"), m_VGDA);
        xmlParser.appendValue(newElement, new String("PhysicalExtentSize"), m_PhysicalExtentSize);
        xmlParser.appendValue(newElement, new String("MaxPhysicalExtentsPerPhysicalVolume"), m_MaxPhysicalExtentsPerPhysicalVolume);
        xmlParser.appendValue(newElement, new String("TotalPhysicalExtents"), m_TotalPhysicalExtents);
        xmlParser.appendValue(newElement, new String("AllocatedPhysicalExtents"), m_AllocatedPhysicalExtents);
        xmlParser.appendValue(newElement, new String("FreePhysicalExtents"), m_FreePhysicalExtents);
        xmlParser.appendValue(newElement, new String("TotalPVG"), m_TotalPVG);
        xmlParser.appendValue(newElement, new String("TotalSparePhysicalVolumes"), m_TotalSparePhysicalVolumes);
        xmlParser.appendValue(newElement, new String("TotalSparePhysicalVolumesInUse"), m_TotalSparePhysicalVolumesInUse);
        xmlParser.appendValue(newElement, new String("MajorNumber"), m_MajorNumber);
        xmlParser.appendValue(newElement, new String("MinorNumber"), m_MinorNumber);
        xmlParser.appendValue(newElement, new String("Managed"), m_Managed);
        // m_Id, m_Name, m_MappedFromId and m_VolumeInfoId are inherited. Their element names must
        // stay in step with the matching branches in readXml.
        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("Name"), m_Name);
        xmlParser.appendValue(newElement, new String("MappedFromId"), m_MappedFromId);
        xmlParser.appendValue(newElement, new String("VolumeInfoId"), m_VolumeInfoId);
        
        // The result is fixed at 0 whatever the appends did.
        return 0;
    }
    

    /*
     * read the child elements of the given node into this object
     * 
     * @param node
     * @param xmlParser
     * @return 0
     */
    @Override
    protected int readXml(Element node, XmlParser xmlParser) {
        Element curNode = null;
        List children = null;
        // A null node leaves every field unchanged and still yields 0. Otherwise each direct child
        // is visited once, in document order, and its name selects the single field it sets.
        if (null != node) {
            children = node.getChildren();
            
            // getChildren returns an untyped List, which is why each item is cast to Element.
            for (Iterator i = children.listIterator(); i.hasNext(); )
            {
                curNode = (Element) i.next();
                
                // The name tests run in the order written and stop at the first match. A child
                // that appears twice sets its field twice, so the later value wins. A field with
                // no matching child keeps its earlier value, which is 0, null or false on a new
                // object.
                if (curNode.getName() == "WriteAccess") {
                    m_WriteAccess = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "Status") {
                    m_Status = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "MaxLogicalVolumes") {
                    // Numeric children go through copyNodeValueToint, so turning element text into
                    // an int is left entirely to XmlParser.
                    m_MaxLogicalVolumes = xmlParser.copyNodeValueToint(curNode);
                }
                else if (curNode.getName() == "CurrentLogicalVolumes") {
                    m_CurrentLogicalVolumes = xmlParser.copyNodeValueToint(curNode);
                }
                else if (curNode.getName() == "OpenLogicalVolumes") {
                    m_OpenLogicalVolumes = xmlParser.copyNodeValueToint(curNode);
                }
                else if (curNode.getName() == "MaxPhysicalVolumes") {
                    m_MaxPhysicalVolumes = xmlParser.copyNodeValueToint(curNode);
                }
                else if (curNode.getName() == "CurrentPhysicalVolumes") {
                    m_CurrentPhysicalVolumes = xmlParser.copyNodeValueToint(curNode);
                }
                else if (curNode.getName() == "VGDA") {
                    m_VGDA = xmlParser.copyNodeValueToint(curNode);
                }
                else if (curNode.getName() == "PhysicalExtentSize") {
                    m_PhysicalExtentSize = xmlParser.copyNodeValueToint(curNode);
                }
                else if (curNode.getName() == "MaxPhysicalExtentsPerPhysicalVolume") {
                    m_MaxPhysicalExtentsPerPhysicalVolume = xmlParser.copyNodeValueToint(curNode);
                }
                else if (curNode.getName() == "TotalPhysicalExtents") {
                    m_TotalPhysicalExtents = xmlParser.copyNodeValueToint(curNode);
                }
                else if (curNode.getName() == "AllocatedPhysicalExtents") {
                    m_AllocatedPhysicalExtents = xmlParser.copyNodeValueToint(curNode);
                }
                else if (curNode.getName() == "FreePhysicalExtents") {
                    m_FreePhysicalExtents = xmlParser.copyNodeValueToint(curNode);
                }
                else if (curNode.getName() == "TotalPVG") {
                    m_TotalPVG = xmlParser.copyNodeValueToint(curNode);
                }
                else if (curNode.getName() == "TotalSparePhysicalVolumes") {
                    m_TotalSparePhysicalVolumes = xmlParser.copyNodeValueToint(curNode);
                }
                else if (curNode.getName() == "TotalSparePhysicalVolumesInUse") {
                    m_TotalSparePhysicalVolumesInUse = xmlParser.copyNodeValueToint(curNode);
                }
                else if (curNode.getName() == "MajorNumber") {
                    m_MajorNumber = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "MinorNumber") {
                    m_MinorNumber = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "Managed") {
                    m_Managed = xmlParser.copyNodeValueToboolean(curNode);
                }
                else if (curNode.getName() == "Id") {
                    // The inherited identity fields are filled here as well, so a single readXml
                    // call loads the whole record, not only the volume group columns.
                    m_Id = xmlParser.copyNodeValueTolong(curNode);
                }
                else if (curNode.getName() == "Name") {
                    m_Name = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "MappedFromId") {
                    m_MappedFromId = xmlParser.copyNodeValueTolong(curNode);
                }
                else if (curNode.getName() == "VolumeInfoId") {
                    m_VolumeInfoId = xmlParser.copyNodeValueTolong(curNode);
                }
                else {
                    // An unrecognised child is reported on standard error and skipped, and the
                    // loop carries on. A stray <Foo> element prints "Unknown node type Foo" and
                    // changes no field.
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
                }
            }
        }

        // Same fixed result as writeXml, including when the node is null.
        return 0;
    }
}
