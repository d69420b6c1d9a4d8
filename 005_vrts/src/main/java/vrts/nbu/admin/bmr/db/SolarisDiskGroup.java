/*
 * Holds one BMR_SolarisDiskGroup row: it adds a Managed flag to DiskGroup and gives the table and
 * column names as constants. writeXml appends a SolarisDiskGroup element holding Id, Name,
 * MappedFromId, VolumeInfoId and Managed. readXml copies the same named children back into those
 * fields and reports any other child on standard error. In this class only setManaged marks the
 * object dirty.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class SolarisDiskGroup extends DiskGroup implements IDbId {

   // Table name

   public static final String m_TableName = "BmrDba.BMR_SolarisDiskGroup";

   // Column names

   public static final String c_Id = "BmrDba.BMR_SolarisDiskGroup.Id";

   public static final String c_Name = "BmrDba.BMR_SolarisDiskGroup.Name";

   /**
    * MappedFromId and VolumeInfoId, like Id and Name, are held in fields that come from DiskGroup
    * rather than from this class.
    */
   public static final String c_MappedFromId = "BmrDba.BMR_SolarisDiskGroup.MappedFromId";

   public static final String c_VolumeInfoId = "BmrDba.BMR_SolarisDiskGroup.VolumeInfoId";

   public static final String c_Managed = "BmrDba.BMR_SolarisDiskGroup.Managed";

    // Flag - TRUE, the disk group is managed

   protected boolean m_Managed;

   public boolean getManaged() {
      return m_Managed;
   }

   public void setManaged(boolean aManaged) {
      m_Managed = aManaged;
      // Marks the object changed even when the flag is set to the value it already had.
      m_dirty = true;
   }

   protected boolean m_idFromDB = false;

   protected boolean m_dirty = false; // Boolean to flag that data has been changed

    // Overridden members

   @Override
   protected int writeXml(XmlParser xmlParser) {
        // SolarisDiskGroup
      Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("SolarisDiskGroup"));
      xmlParser.appendValue(newElement, new String("Id"), m_Id);
      xmlParser.appendValue(newElement, new String("Name"), m_Name);
      xmlParser.appendValue(newElement, new String("MappedFromId"), m_MappedFromId);
      xmlParser.appendValue(newElement, new String("VolumeInfoId"), m_VolumeInfoId);
      // Managed is written as a boolean value, and readXml reads it back with
      // copyNodeValueToboolean.
      xmlParser.appendValue(newElement, new String("Managed"), m_Managed);
      return 0;
   }

   @Override
   protected int readXml(Element node, XmlParser xmlParser) {
      Element curNode = null;
      List children = null;
      // A null node changes nothing, and children absent from the XML keep their current values.
      if (null != node) {
         children = node.getChildren();
         Iterator i = children.listIterator();
         while ( i.hasNext()) {
            curNode = (Element)i.next();
            if (curNode.getName() == "Id") {
               m_Id = xmlParser.copyNodeValueTolong(curNode);
            } else if (curNode.getName() == "Name") {
               m_Name = xmlParser.copyNodeValueToString(curNode);
            } else if (curNode.getName() == "MappedFromId") {
               m_MappedFromId = xmlParser.copyNodeValueTolong(curNode);
            } else if (curNode.getName() == "VolumeInfoId") {
               m_VolumeInfoId = xmlParser.copyNodeValueTolong(curNode);
            } else if (curNode.getName() == "Managed") {
               m_Managed = xmlParser.copyNodeValueToboolean(curNode);
            } else {
           // Unknown children are printed to standard error and skipped.
           java.lang.System.err.println("Unknown node type " + curNode.getName());
            }
         }
      }
      return 0;
   }
}
