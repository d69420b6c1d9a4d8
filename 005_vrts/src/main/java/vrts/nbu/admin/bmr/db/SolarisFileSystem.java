/*
 * Represents a Solaris file system row of BMR_SolarisFileSystem, adding to FileSystem the id of
 * the SolarisVolume it belongs to. The column constants carry schema and table, and the XML
 * element names match the column suffixes. writeXml appends a SolarisFileSystem element with the
 * size, usage and option values that come from FileSystem plus the volume id. readXml fills the
 * same fields from the children of a given element. The file system type is held as an int and is
 * converted to and from its text form through FILE_SYSTEM_TYPE. In this class only
 * setSolarisVolumeId marks the object dirty.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class SolarisFileSystem extends FileSystem implements IDbId {

   // Table name

   public static final String m_TableName = "BmrDba.BMR_SolarisFileSystem";

   // Column names

   public static final String c_Id = "BmrDba.BMR_SolarisFileSystem.Id";

   public static final String c_Type = "BmrDba.BMR_SolarisFileSystem.Type";

   public static final String c_UnitSize = "BmrDba.BMR_SolarisFileSystem.UnitSize";

   public static final String c_BlockSize = "BmrDba.BMR_SolarisFileSystem.BlockSize";

   /**
    * TotalUnits, FreeUnits and UsedUnits are three separate long values. Nothing here derives one
    * from the others, so each is read and written on its own.
    */
   public static final String c_TotalUnits = "BmrDba.BMR_SolarisFileSystem.TotalUnits";

   public static final String c_FreeUnits = "BmrDba.BMR_SolarisFileSystem.FreeUnits";

   public static final String c_UsedUnits = "BmrDba.BMR_SolarisFileSystem.UsedUnits";

   public static final String c_Inodes = "BmrDba.BMR_SolarisFileSystem.Inodes";

   public static final String c_LargeFiles = "BmrDba.BMR_SolarisFileSystem.LargeFiles";

   public static final String c_Nau = "BmrDba.BMR_SolarisFileSystem.Nau";

   public static final String c_VxfsVersion = "BmrDba.BMR_SolarisFileSystem.VxfsVersion";

   public static final String c_RestoreFileSystem = "BmrDba.BMR_SolarisFileSystem.RestoreFileSystem";

   /**
    * The value of this column is held in m_SolarisVolumeId, the one field this class adds to
    * FileSystem.
    */
   public static final String c_SolarisVolumeId = "BmrDba.BMR_SolarisFileSystem.SolarisVolumeId";

    // SolarisVolume id (FK)

   protected long m_SolarisVolumeId;

   public long getSolarisVolumeId() {
      return m_SolarisVolumeId;
   }

   public void setSolarisVolumeId(long aSolarisVolumeId) {
      m_SolarisVolumeId = aSolarisVolumeId;
      // Sets the dirty flag without comparing against the old id, so reassigning the same id still
      // marks the object changed.
      m_dirty = true;
   }

   protected boolean m_idFromDB = false;

   protected boolean m_dirty = false; // Boolean to flag that data has been changed

    // Overridden members

   @Override
   protected int writeXml(XmlParser xmlParser) {
        // SolarisFileSystem
      Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("SolarisFileSystem"));
      xmlParser.appendValue(newElement, new String("Id"), m_Id);
      // Type goes out as FILE_SYSTEM_TYPE.getStringVal(m_Type) and comes back through getIntVal,
      // so the XML carries the text form while the field stays an int.
      xmlParser.appendValue(newElement, new String("Type"), FILE_SYSTEM_TYPE.getStringVal(m_Type));
      xmlParser.appendValue(newElement, new String("UnitSize"), m_UnitSize);
      xmlParser.appendValue(newElement, new String("BlockSize"), m_BlockSize);
      xmlParser.appendValue(newElement, new String("TotalUnits"), m_TotalUnits);
      xmlParser.appendValue(newElement, new String("FreeUnits"), m_FreeUnits);
      xmlParser.appendValue(newElement, new String("UsedUnits"), m_UsedUnits);
      xmlParser.appendValue(newElement, new String("Inodes"), m_Inodes);
      xmlParser.appendValue(newElement, new String("LargeFiles"), m_LargeFiles);
      xmlParser.appendValue(newElement, new String("Nau"), m_Nau);
      xmlParser.appendValue(newElement, new String("VxfsVersion"), m_VxfsVersion);
      xmlParser.appendValue(newElement, new String("RestoreFileSystem"), m_RestoreFileSystem);
      xmlParser.appendValue(newElement, new String("SolarisVolumeId"), m_SolarisVolumeId);
      // Always returns 0, and nothing in this method reports a failure through that value.
      return 0;
   }

   @Override
   protected int readXml(Element node, XmlParser xmlParser) {
      Element curNode = null;
      List children = null;
      // A null node leaves every field unchanged and the method still returns 0.
      if (null != node) {
         children = node.getChildren();
         Iterator i = children.listIterator();
         // Children are checked one at a time. Any that are missing leave their fields as they
         // were, and a repeated child overwrites the value taken from the earlier one.
         while ( i.hasNext()) {
            curNode = (Element)i.next();
            if (curNode.getName() == "Id") {
               m_Id = xmlParser.copyNodeValueTolong(curNode);
            } else if (curNode.getName() == "Type") {
               m_Type = FILE_SYSTEM_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode));
            } else if (curNode.getName() == "UnitSize") {
               m_UnitSize = xmlParser.copyNodeValueToint(curNode);
            } else if (curNode.getName() == "BlockSize") {
               m_BlockSize = xmlParser.copyNodeValueToint(curNode);
            } else if (curNode.getName() == "TotalUnits") {
               m_TotalUnits = xmlParser.copyNodeValueTolong(curNode);
            } else if (curNode.getName() == "FreeUnits") {
               m_FreeUnits = xmlParser.copyNodeValueTolong(curNode);
            } else if (curNode.getName() == "UsedUnits") {
               m_UsedUnits = xmlParser.copyNodeValueTolong(curNode);
            } else if (curNode.getName() == "Inodes") {
               m_Inodes = xmlParser.copyNodeValueTolong(curNode);
            } else if (curNode.getName() == "LargeFiles") {
               // LargeFiles and RestoreFileSystem are booleans and are read with
               // copyNodeValueToboolean, matching how writeXml appends them.
               m_LargeFiles = xmlParser.copyNodeValueToboolean(curNode);
            } else if (curNode.getName() == "Nau") {
               m_Nau = xmlParser.copyNodeValueTolong(curNode);
            } else if (curNode.getName() == "VxfsVersion") {
               m_VxfsVersion = xmlParser.copyNodeValueToint(curNode);
            } else if (curNode.getName() == "RestoreFileSystem") {
               m_RestoreFileSystem = xmlParser.copyNodeValueToboolean(curNode);
            } else if (curNode.getName() == "SolarisVolumeId") {
               m_SolarisVolumeId = xmlParser.copyNodeValueTolong(curNode);
            } else {
           // An unrecognised child is reported on standard error and skipped, and the loop goes on
           // to the next child.
           java.lang.System.err.println("Unknown node type " + curNode.getName());
            }
         }
      }
      return 0;
   }
}
