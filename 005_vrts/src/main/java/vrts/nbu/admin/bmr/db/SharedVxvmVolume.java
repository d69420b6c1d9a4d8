/*
 * Represents one row of the BMR_SharedVxvmVolume table, a shared logical volume, and serialises it
 * to and from XML. It adds one id, VxvmVolumeId, to the inherited Id, Name and ClusterResourceId.
 * writeXml and readXml use the same four child names, and both return 0 on every path.
 */
package vrts.nbu.admin.bmr.db;

import org.jdom.Element;

public class SharedVxvmVolume extends SharedLogicalVolume implements IDbId  {
   public static final String m_TableName = "BmrDba.BMR_SharedVxvmVolume";

   public static final String c_Id = "BmrDba.BMR_SharedVxvmVolume.Id";

   public static final String c_Name = "BmrDba.BMR_SharedVxvmVolume.Name";

   public static final String c_ClusterResourceId = "BmrDba.BMR_SharedVxvmVolume.ClusterResourceId";

   public static final String c_VxvmVolumeId = "BmrDba.BMR_SharedVxvmVolume.VxvmVolumeId";

   /**
    * This is the only persisted value declared here. Its setter raises this class's m_dirty.
    */
   protected long m_VxvmVolumeId;

   public long getVxvmVolumeId() {
      return m_VxvmVolumeId;
   }
   /**
    * Any long is accepted as is, and m_dirty becomes true even if the id is unchanged.
    */
   public void setVxvmVolumeId(long aVxvmVolumeId) {
      this.m_VxvmVolumeId = aVxvmVolumeId;
      this.m_dirty = true;
   }

   protected boolean m_idFromDB = false;
   protected boolean m_dirty = false;

   @Override
   protected int writeXml(XmlParser xmlParser) {
      // Appends a SharedVxvmVolume element with four children: Id, Name, ClusterResourceId, then
      // VxvmVolumeId.
      Element newElement = xmlParser.appendElement(xmlParser.getElement(),new String("SharedVxvmVolume"));
      xmlParser.appendValue(newElement,new String("Id"),this.m_Id );
      xmlParser.appendValue(newElement,new String("Name"),this.m_Name );
      xmlParser.appendValue(newElement,new String("ClusterResourceId"),this.m_ClusterResourceId );
      xmlParser.appendValue(newElement,new String("VxvmVolumeId"),this.m_VxvmVolumeId );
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
                     // Name is read as a String and the three ids as long. A child missing from
                     // the node leaves its field unchanged, and with a null node nothing is read
                     // at all.
                     if (curNode.getName() == "Id") {
                        m_Id = xmlParser.copyNodeValueTolong(curNode);
                     } else if (curNode.getName() == "Name") {
                        m_Name = xmlParser.copyNodeValueToString(curNode);
                     } else if (curNode.getName() == "ClusterResourceId") {
                        m_ClusterResourceId = xmlParser.copyNodeValueTolong(curNode);
                     } else if (curNode.getName() == "VxvmVolumeId") {
                        m_VxvmVolumeId = xmlParser.copyNodeValueTolong(curNode);
                     } else {
               // An unmatched child name is written to standard error and skipped rather than
               // failing the read.
               java.lang.System.err.println("Unknown node type " + curNode.getName());
                     }
         }
      }
return 0;
   }
}
