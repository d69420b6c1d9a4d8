/*
 * Holds one Solaris disk row of BMR_SolarisDisk: column-name constants, geometry fields whose
 * setters mark the object dirty, and an XML form of the whole row. writeXml appends a SolarisDisk
 * element under the parser's current element and writes every field as a named child value,
 * including the fields that come from Disk. readXml walks the children of a given element and
 * copies each value it knows back into its field. Both methods use the same set of element names,
 * so a written object can be read back into another instance. The label type passes through
 * DISK_LABEL_TYPE as text on the way out and as an int on the way in. Setters raise m_dirty, while
 * readXml assigns fields directly and leaves that flag alone.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * Fields such as m_Id, m_Name, m_Location, m_Length and m_LabelType are used here but not declared
 * in this class, so they come from Disk or its ancestors.
 */
public class SolarisDisk extends Disk implements IDbId {

   // Table name

   public static final String m_TableName = "BmrDba.BMR_SolarisDisk";

   // Column names

   public static final String c_VolumeName = "BmrDba.BMR_SolarisDisk.VolumeName";

   /**
    * Each column constant is qualified by schema and table as well as column, which keeps it
    * distinct from same-named columns of other BmrDba tables, such as BMR_SolarisDiskGroup.Id.
    */
   public static final String c_BytesPerSector = "BmrDba.BMR_SolarisDisk.BytesPerSector";

   public static final String c_SectorsPerTrack = "BmrDba.BMR_SolarisDisk.SectorsPerTrack";

   public static final String c_TracksPerCylinder = "BmrDba.BMR_SolarisDisk.TracksPerCylinder";

   public static final String c_SectorsPerCylinder = "BmrDba.BMR_SolarisDisk.SectorsPerCylinder";

   public static final String c_Cylinders = "BmrDba.BMR_SolarisDisk.Cylinders";

   public static final String c_AccessibleCylinders = "BmrDba.BMR_SolarisDisk.AccessibleCylinders";

   public static final String c_AccessibleSectors = "BmrDba.BMR_SolarisDisk.AccessibleSectors";

   public static final String c_Sectors = "BmrDba.BMR_SolarisDisk.Sectors";

   /**
    * From Id down to LabelType, the constants name columns whose values live in fields that come
    * from Disk, not in fields this class declares.
    */
   public static final String c_Id = "BmrDba.BMR_SolarisDisk.Id";

   public static final String c_Name = "BmrDba.BMR_SolarisDisk.Name";

   public static final String c_Location = "BmrDba.BMR_SolarisDisk.Location";

   public static final String c_Length = "BmrDba.BMR_SolarisDisk.Length";

   public static final String c_ReadOnly = "BmrDba.BMR_SolarisDisk.ReadOnly";

   public static final String c_Restricted = "BmrDba.BMR_SolarisDisk.Restricted";

   public static final String c_DMPName = "BmrDba.BMR_SolarisDisk.DMPName";

   public static final String c_DMPAlive = "BmrDba.BMR_SolarisDisk.DMPAlive";

   public static final String c_LabelType = "BmrDba.BMR_SolarisDisk.LabelType";

   /**
    * The value of this column is held in m_SolarisDiskGroupId and ties the disk to a
    * SolarisDiskGroup row by that group's id.
    */
   public static final String c_SolarisDiskGroupId = "BmrDba.BMR_SolarisDisk.SolarisDiskGroupId";

    // Volume name

   protected String m_VolumeName;

   public String getVolumeName() {
      return m_VolumeName;
   }

   public void setVolumeName(String aVolumeName) {
      m_VolumeName = aVolumeName;
      // Each setter in this class sets m_dirty without comparing against the old value, so
      // assigning the value a field already holds still marks the object changed.
      m_dirty = true;
   }

    // Number of bytes per sector

   protected int m_BytesPerSector;

   public int getBytesPerSector() {
      return m_BytesPerSector;
   }

   public void setBytesPerSector(int aBytesPerSector) {
      m_BytesPerSector = aBytesPerSector;
      m_dirty = true;
   }

    // Number of sectors per track

   protected int m_SectorsPerTrack;

   public int getSectorsPerTrack() {
      return m_SectorsPerTrack;
   }

   public void setSectorsPerTrack(int aSectorsPerTrack) {
      m_SectorsPerTrack = aSectorsPerTrack;
      m_dirty = true;
   }

    // Number of tracks per cylinder

   protected int m_TracksPerCylinder;

   public int getTracksPerCylinder() {
      return m_TracksPerCylinder;
   }

   public void setTracksPerCylinder(int aTracksPerCylinder) {
      m_TracksPerCylinder = aTracksPerCylinder;
      m_dirty = true;
   }

    // Number of sectors per cylinder

   protected int m_SectorsPerCylinder;

   public int getSectorsPerCylinder() {
      return m_SectorsPerCylinder;
   }

   public void setSectorsPerCylinder(int aSectorsPerCylinder) {
      m_SectorsPerCylinder = aSectorsPerCylinder;
      // Stored as given; nothing here recomputes it from sectors per track and tracks per
      // cylinder, so changing either of those leaves this value as it was.
      m_dirty = true;
   }

    // Number of cylinders

   protected int m_Cylinders;

   public int getCylinders() {
      return m_Cylinders;
   }

   public void setCylinders(int aCylinders) {
      m_Cylinders = aCylinders;
      m_dirty = true;
   }

    // Number of accessible cylinders

   protected int m_AccessibleCylinders;

   public int getAccessibleCylinders() {
      return m_AccessibleCylinders;
   }

   public void setAccessibleCylinders(int aAccessibleCylinders) {
      m_AccessibleCylinders = aAccessibleCylinders;
      m_dirty = true;
   }

    // Number of accessible sectors

   protected long m_AccessibleSectors;

   /**
    * Sector counts are long, unlike the int geometry fields above, and readXml fills them through
    * copyNodeValueTolong to match.
    */
   public long getAccessibleSectors() {
      return m_AccessibleSectors;
   }

   public void setAccessibleSectors(long aAccessibleSectors) {
      m_AccessibleSectors = aAccessibleSectors;
      m_dirty = true;
   }

    // Number of sectors

   protected long m_Sectors;

   public long getSectors() {
      return m_Sectors;
   }

   public void setSectors(long aSectors) {
      m_Sectors = aSectors;
      m_dirty = true;
   }

    // SolarisDiskGroups id (FK)

   protected long m_SolarisDiskGroupId;

   public long getSolarisDiskGroupId() {
      return m_SolarisDiskGroupId;
   }

   public void setSolarisDiskGroupId(long aSolarisDiskGroupId) {
      m_SolarisDiskGroupId = aSolarisDiskGroupId;
      m_dirty = true;
   }

   protected boolean m_idFromDB = false;

   /**
    * readXml assigns fields without setting this flag, so an object filled from XML is not marked
    * changed by that step.
    */
   protected boolean m_dirty = false; // Boolean to flag that data has been changed

    // Overridden members

   @Override
   protected int writeXml(XmlParser xmlParser) {
        // SolarisDisk
      Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("SolarisDisk"));
      // The order of these calls is the order of the children in the output; readXml checks each
      // child on its own, so it does not depend on this order.
      xmlParser.appendValue(newElement, new String("VolumeName"), m_VolumeName);
      xmlParser.appendValue(newElement, new String("BytesPerSector"), m_BytesPerSector);
      xmlParser.appendValue(newElement, new String("SectorsPerTrack"), m_SectorsPerTrack);
      xmlParser.appendValue(newElement, new String("TracksPerCylinder"), m_TracksPerCylinder);
      xmlParser.appendValue(newElement, new String("SectorsPerCylinder"), m_SectorsPerCylinder);
      xmlParser.appendValue(newElement, new String("Cylinders"), m_Cylinders);
      xmlParser.appendValue(newElement, new String("AccessibleCylinders"), m_AccessibleCylinders);
      xmlParser.appendValue(newElement, new String("AccessibleSectors"), m_AccessibleSectors);
      xmlParser.appendValue(newElement, new String("Sectors"), m_Sectors);
      // From Id onward, the values come from fields declared above this class in the Disk
      // hierarchy.
      xmlParser.appendValue(newElement, new String("Id"), m_Id);
      xmlParser.appendValue(newElement, new String("Name"), m_Name);
      xmlParser.appendValue(newElement, new String("Location"), m_Location);
      xmlParser.appendValue(newElement, new String("Length"), m_Length);
      xmlParser.appendValue(newElement, new String("ReadOnly"), m_ReadOnly);
      xmlParser.appendValue(newElement, new String("Restricted"), m_Restricted);
      xmlParser.appendValue(newElement, new String("DMPName"), m_DMPName);
      xmlParser.appendValue(newElement, new String("DMPAlive"), m_DMPAlive);
      // The label type is held as an int but written in its text form through
      // DISK_LABEL_TYPE.getStringVal; readXml turns it back with getIntVal.
      xmlParser.appendValue(newElement, new String("LabelType"), DISK_LABEL_TYPE.getStringVal(m_LabelType));
      xmlParser.appendValue(newElement, new String("SolarisDiskGroupId"), m_SolarisDiskGroupId);
      // Returns 0 in every case, so the return value never reports a failure from this method.
      return 0;
   }

   @Override
   protected int readXml(Element node, XmlParser xmlParser) {
      Element curNode = null;
      List children = null;
      // A null node leaves every field unchanged and still returns 0.
      if (null != node) {
         children = node.getChildren();
         Iterator i = children.listIterator();
         // Each child is handled by itself. A child missing from the XML leaves its field at its
         // current value, and a repeated child overwrites the value taken from the earlier one.
         while ( i.hasNext()) {
            curNode = (Element)i.next();
            // The branch is chosen by the child's name, and each conversion call matches the Java
            // type of the field it fills: String, int, long or boolean.
            if (curNode.getName() == "VolumeName") {
               m_VolumeName = xmlParser.copyNodeValueToString(curNode);
            } else if (curNode.getName() == "BytesPerSector") {
               m_BytesPerSector = xmlParser.copyNodeValueToint(curNode);
            } else if (curNode.getName() == "SectorsPerTrack") {
               m_SectorsPerTrack = xmlParser.copyNodeValueToint(curNode);
            } else if (curNode.getName() == "TracksPerCylinder") {
               m_TracksPerCylinder = xmlParser.copyNodeValueToint(curNode);
            } else if (curNode.getName() == "SectorsPerCylinder") {
               m_SectorsPerCylinder = xmlParser.copyNodeValueToint(curNode);
            } else if (curNode.getName() == "Cylinders") {
               m_Cylinders = xmlParser.copyNodeValueToint(curNode);
            } else if (curNode.getName() == "AccessibleCylinders") {
               m_AccessibleCylinders = xmlParser.copyNodeValueToint(curNode);
            } else if (curNode.getName() == "AccessibleSectors") {
               m_AccessibleSectors = xmlParser.copyNodeValueTolong(curNode);
            } else if (curNode.getName() == "Sectors") {
               m_Sectors = xmlParser.copyNodeValueTolong(curNode);
            } else if (curNode.getName() == "Id") {
               m_Id = xmlParser.copyNodeValueTolong(curNode);
            } else if (curNode.getName() == "Name") {
               m_Name = xmlParser.copyNodeValueToString(curNode);
            } else if (curNode.getName() == "Location") {
               m_Location = xmlParser.copyNodeValueToString(curNode);
            } else if (curNode.getName() == "Length") {
               m_Length = xmlParser.copyNodeValueTolong(curNode);
            } else if (curNode.getName() == "ReadOnly") {
               m_ReadOnly = xmlParser.copyNodeValueToboolean(curNode);
            } else if (curNode.getName() == "Restricted") {
               m_Restricted = xmlParser.copyNodeValueToboolean(curNode);
            } else if (curNode.getName() == "DMPName") {
               m_DMPName = xmlParser.copyNodeValueToString(curNode);
            } else if (curNode.getName() == "DMPAlive") {
               m_DMPAlive = xmlParser.copyNodeValueToboolean(curNode);
            } else if (curNode.getName() == "LabelType") {
               // The label type arrives as text and is mapped to the int field through
               // DISK_LABEL_TYPE.getIntVal, the reverse of the conversion in writeXml.
               m_LabelType = DISK_LABEL_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode));
            } else if (curNode.getName() == "SolarisDiskGroupId") {
               m_SolarisDiskGroupId = xmlParser.copyNodeValueTolong(curNode);
            } else {
           // An unrecognised child is reported on standard error and skipped, and reading goes on
           // with the next child.
           java.lang.System.err.println("Unknown node type " + curNode.getName());
            }
         }
      }
      return 0;
   }
}
