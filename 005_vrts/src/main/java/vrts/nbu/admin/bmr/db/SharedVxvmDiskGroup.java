/*
 * Maps one row of the BMR_SharedVxvmDiskGroup table, a shared volume group, to and from XML. It
 * declares one id of its own, VxvmDiskGroupId, and the other six values are inherited. writeXml
 * emits a SharedVxvmDiskGroup element with seven children. readXml copies matching children of a
 * supplied element back, so names and types in the two methods must stay in step.
 */
package vrts.nbu.admin.bmr.db;

import org.jdom.Element;

public class SharedVxvmDiskGroup extends SharedVolumeGroup implements IDbId  {
   /**
    * The c_ constants prefix each column with this table name, one for each of the seven values
    * written to XML.
    */
   public static final String m_TableName = "BmrDba.BMR_SharedVxvmDiskGroup";

   public static final String c_Id = "BmrDba.BMR_SharedVxvmDiskGroup.Id";

   public static final String c_Name = "BmrDba.BMR_SharedVxvmDiskGroup.Name";

   public static final String c_MajorNumber = "BmrDba.BMR_SharedVxvmDiskGroup.MajorNumber";

   public static final String c_VMdg = "BmrDba.BMR_SharedVxvmDiskGroup.VMdg";

   public static final String c_Restricted = "BmrDba.BMR_SharedVxvmDiskGroup.Restricted";

   public static final String c_ClusterResourceId = "BmrDba.BMR_SharedVxvmDiskGroup.ClusterResourceId";

   public static final String c_VxvmDiskGroupId = "BmrDba.BMR_SharedVxvmDiskGroup.VxvmDiskGroupId";

   /**
    * It is written last in writeXml and read back from the VxvmDiskGroupId child.
    */
   protected long m_VxvmDiskGroupId;

   public long getVxvmDiskGroupId() {
      return m_VxvmDiskGroupId;
   }
   /**
    * Stores the id without checks and sets this class's m_dirty, whatever the previous value was.
    */
   public void setVxvmDiskGroupId(long aVxvmDiskGroupId) {
      this.m_VxvmDiskGroupId = aVxvmDiskGroupId;
      this.m_dirty = true;
   }

   protected boolean m_idFromDB = false;
   protected boolean m_dirty = false;

   @Override
   protected int writeXml(XmlParser xmlParser) {
      // The children are appended in the order Id, Name, MajorNumber, VMdg, Restricted,
      // ClusterResourceId, VxvmDiskGroupId under a new element beneath the parser's current one.
      Element newElement = xmlParser.appendElement(xmlParser.getElement(),new String("SharedVxvmDiskGroup"));
      xmlParser.appendValue(newElement,new String("Id"),this.m_Id );
      xmlParser.appendValue(newElement,new String("Name"),this.m_Name );
      xmlParser.appendValue(newElement,new String("MajorNumber"),this.m_MajorNumber );
      xmlParser.appendValue(newElement,new String("VMdg"),this.m_VMdg );
      xmlParser.appendValue(newElement,new String("Restricted"),this.m_Restricted );
      xmlParser.appendValue(newElement,new String("ClusterResourceId"),this.m_ClusterResourceId );
      xmlParser.appendValue(newElement,new String("VxvmDiskGroupId"),this.m_VxvmDiskGroupId );
return 0;
   }
   @Override
   protected int readXml(org.jdom.Element node,XmlParser xmlParser) {
      org.jdom.Element curNode = null;
      java.util.List children = null;
      if (null != node) {
         children = node.getChildren();
         java.util.Iterator i = children.listIterator();
         while(i.hasNext()) {
            curNode = (org.jdom.Element)i.next();
                     // MajorNumber is read as a String and VMdg and Restricted as int, matching
                     // what writeXml passes. Fields without a matching child keep their earlier
                     // values, and a repeated name leaves the last value read.
                     if (curNode.getName() == "Id") {
                        m_Id = xmlParser.copyNodeValueTolong(curNode);
                     } else if (curNode.getName() == "Name") {
                        m_Name = xmlParser.copyNodeValueToString(curNode);
                     } else if (curNode.getName() == "MajorNumber") {
                        m_MajorNumber = xmlParser.copyNodeValueToString(curNode);
                     } else if (curNode.getName() == "VMdg") {
                        m_VMdg = xmlParser.copyNodeValueToint(curNode);
                     } else if (curNode.getName() == "Restricted") {
                        m_Restricted = xmlParser.copyNodeValueToint(curNode);
                     } else if (curNode.getName() == "ClusterResourceId") {
                        m_ClusterResourceId = xmlParser.copyNodeValueTolong(curNode);
                     } else if (curNode.getName() == "VxvmDiskGroupId") {
                        m_VxvmDiskGroupId = xmlParser.copyNodeValueTolong(curNode);
                     } else {
               // Unknown children are only reported on standard error. Reading continues and the
               // method still returns 0.
               java.lang.System.err.println("Unknown node type " + curNode.getName());
                     }
         }
      }
return 0;
   }
}
