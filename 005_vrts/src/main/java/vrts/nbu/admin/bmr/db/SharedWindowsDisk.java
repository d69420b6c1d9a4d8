/*
 * Keeps one row of the BMR_SharedWindowsDisk table as a shared physical volume and converts it to
 * and from XML. The static strings supply the table name and table-qualified column names. Two ids
 * are declared here, and the remaining eight persisted values are inherited. writeXml builds a
 * SharedWindowsDisk element with a child per value, and readXml walks a given element's children
 * and copies each known one into its field, so both methods depend on the same child names and
 * types.
 */
package vrts.nbu.admin.bmr.db;

import org.jdom.Element;

public class SharedWindowsDisk extends SharedPhysicalVolume implements IDbId  {
   /**
    * Each c_ constant joins this table name, a dot and a column name. There are ten, one for every
    * child that writeXml writes.
    */
   public static final String m_TableName = "BmrDba.BMR_SharedWindowsDisk";

   public static final String c_Id = "BmrDba.BMR_SharedWindowsDisk.Id";

   public static final String c_Name = "BmrDba.BMR_SharedWindowsDisk.Name";

   public static final String c_ResourceName = "BmrDba.BMR_SharedWindowsDisk.ResourceName";

   public static final String c_ResourceOrder = "BmrDba.BMR_SharedWindowsDisk.ResourceOrder";

   public static final String c_StartingBlock = "BmrDba.BMR_SharedWindowsDisk.StartingBlock";

   public static final String c_Location = "BmrDba.BMR_SharedWindowsDisk.Location";

   public static final String c_Restricted = "BmrDba.BMR_SharedWindowsDisk.Restricted";

   public static final String c_ClusterResourceId = "BmrDba.BMR_SharedWindowsDisk.ClusterResourceId";

   public static final String c_WindowsDiskId = "BmrDba.BMR_SharedWindowsDisk.WindowsDiskId";

   public static final String c_SharedWindowsDiskGroupId = "BmrDba.BMR_SharedWindowsDisk.SharedWindowsDiskGroupId";

   /**
    * These are the two values this class persists itself. They are serialised last, as
    * WindowsDiskId and SharedWindowsDiskGroupId.
    */
   protected long m_WindowsDiskId;
   protected long m_SharedWindowsDiskGroupId;

   public long getWindowsDiskId() {
      return m_WindowsDiskId;
   }
   /**
    * Stores the id unchanged, with no validation, and marks this class's m_dirty true on every
    * call.
    */
   public void setWindowsDiskId(long aWindowsDiskId) {
      this.m_WindowsDiskId = aWindowsDiskId;
      this.m_dirty = true;
   }
   public long getSharedWindowsDiskGroupId() {
      return m_SharedWindowsDiskGroupId;
   }
   /**
    * Same pattern as the other setter: the group id is taken as given and m_dirty is set even when
    * the value repeats.
    */
   public void setSharedWindowsDiskGroupId(long aSharedWindowsDiskGroupId) {
      this.m_SharedWindowsDiskGroupId = aSharedWindowsDiskGroupId;
      this.m_dirty = true;
   }

   /**
    * Both start false. Only the setters in this class assign m_dirty, and m_idFromDB is never
    * touched here.
    */
   protected boolean m_idFromDB = false;
   protected boolean m_dirty = false;

   @Override
   protected int writeXml(XmlParser xmlParser) {
      // Creates a SharedWindowsDisk child of the parser's current element and appends the ten
      // values in the same order as the column constants.
      Element newElement = xmlParser.appendElement(xmlParser.getElement(),new String("SharedWindowsDisk"));
      xmlParser.appendValue(newElement,new String("Id"),this.m_Id );
      xmlParser.appendValue(newElement,new String("Name"),this.m_Name );
      xmlParser.appendValue(newElement,new String("ResourceName"),this.m_ResourceName );
      xmlParser.appendValue(newElement,new String("ResourceOrder"),this.m_ResourceOrder );
      xmlParser.appendValue(newElement,new String("StartingBlock"),this.m_StartingBlock );
      xmlParser.appendValue(newElement,new String("Location"),this.m_Location );
      xmlParser.appendValue(newElement,new String("Restricted"),this.m_Restricted );
      xmlParser.appendValue(newElement,new String("ClusterResourceId"),this.m_ClusterResourceId );
      xmlParser.appendValue(newElement,new String("WindowsDiskId"),this.m_WindowsDiskId );
      xmlParser.appendValue(newElement,new String("SharedWindowsDiskGroupId"),this.m_SharedWindowsDiskGroupId );
// The result is 0 on every path, so callers cannot detect a failure from it.
return 0;
   }
   @Override
   protected int readXml(org.jdom.Element node,XmlParser xmlParser) {
      org.jdom.Element curNode = null;
      java.util.List children = null;
      // With a null node no field changes and the method still returns 0.
      if (null != node) {
         children = node.getChildren();
         java.util.Iterator i = children.listIterator();
         while(i.hasNext()) {
            curNode = (org.jdom.Element)i.next();
                     // Children are dispatched by element name. ResourceOrder, StartingBlock and
                     // Restricted are converted to int, Id, ClusterResourceId and the two disk ids
                     // to long, and Name, ResourceName and Location to String. Absent children
                     // leave fields as they were, and for a repeated name the last child read
                     // wins.
                     if (curNode.getName() == "Id") {
                        m_Id = xmlParser.copyNodeValueTolong(curNode);
                     } else if (curNode.getName() == "Name") {
                        m_Name = xmlParser.copyNodeValueToString(curNode);
                     } else if (curNode.getName() == "ResourceName") {
                        m_ResourceName = xmlParser.copyNodeValueToString(curNode);
                     } else if (curNode.getName() == "ResourceOrder") {
                        m_ResourceOrder = xmlParser.copyNodeValueToint(curNode);
                     } else if (curNode.getName() == "StartingBlock") {
                        m_StartingBlock = xmlParser.copyNodeValueToint(curNode);
                     } else if (curNode.getName() == "Location") {
                        m_Location = xmlParser.copyNodeValueToString(curNode);
                     } else if (curNode.getName() == "Restricted") {
                        m_Restricted = xmlParser.copyNodeValueToint(curNode);
                     } else if (curNode.getName() == "ClusterResourceId") {
                        m_ClusterResourceId = xmlParser.copyNodeValueTolong(curNode);
                     } else if (curNode.getName() == "WindowsDiskId") {
                        m_WindowsDiskId = xmlParser.copyNodeValueTolong(curNode);
                     } else if (curNode.getName() == "SharedWindowsDiskGroupId") {
                        m_SharedWindowsDiskGroupId = xmlParser.copyNodeValueTolong(curNode);
                     } else {
               // A child with an unknown name is printed to standard error and skipped, and
               // iteration moves on.
               java.lang.System.err.println("Unknown node type " + curNode.getName());
                     }
         }
      }
return 0;
   }
}
