/*
 * Represents a Solaris mount point row of BMR_SolarisMountPoint, adding to MountPoint the ids of
 * the SolarisVolume and SolarisFileSystem it refers to. writeXml appends a SolarisMountPoint
 * element holding both ids, followed by the location, device, mode, owner, group and mount flag
 * that come from MountPoint. readXml reads the children of a given element back into those fields
 * by name and prints a warning to standard error for any child it does not recognise. Both id
 * setters mark the object dirty, while readXml assigns fields without touching that flag.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class SolarisMountPoint extends MountPoint implements IDbId {

   // Table name

   public static final String m_TableName = "BmrDba.BMR_SolarisMountPoint";

   // Column names

   public static final String c_SolarisVolumeId = "BmrDba.BMR_SolarisMountPoint.SolarisVolumeId";

   /**
    * The two id columns come first both in these constants and in the XML output. The columns
    * after them map to fields declared in MountPoint, not here.
    */
   public static final String c_SolarisFileSystemId = "BmrDba.BMR_SolarisMountPoint.SolarisFileSystemId";

   public static final String c_Id = "BmrDba.BMR_SolarisMountPoint.Id";

   public static final String c_Location = "BmrDba.BMR_SolarisMountPoint.Location";

   public static final String c_DeviceName = "BmrDba.BMR_SolarisMountPoint.DeviceName";

   public static final String c_MpMode = "BmrDba.BMR_SolarisMountPoint.MpMode";

   public static final String c_Owner = "BmrDba.BMR_SolarisMountPoint.Owner";

   public static final String c_TheGroup = "BmrDba.BMR_SolarisMountPoint.TheGroup";

   public static final String c_MountFileSystem = "BmrDba.BMR_SolarisMountPoint.MountFileSystem";

    // SolarisVolume id (FK)

   protected long m_SolarisVolumeId;

   public long getSolarisVolumeId() {
      return m_SolarisVolumeId;
   }

   public void setSolarisVolumeId(long aSolarisVolumeId) {
      m_SolarisVolumeId = aSolarisVolumeId;
      // Like setSolarisFileSystemId, this sets the dirty flag even when the id is unchanged.
      m_dirty = true;
   }

    // SolarisFileSystem id (FK)

   protected long m_SolarisFileSystemId;

   public long getSolarisFileSystemId() {
      return m_SolarisFileSystemId;
   }

   public void setSolarisFileSystemId(long aSolarisFileSystemId) {
      m_SolarisFileSystemId = aSolarisFileSystemId;
      m_dirty = true;
   }

   protected boolean m_idFromDB = false;

   protected boolean m_dirty = false; // Boolean to flag that data has been changed

    // Overridden members

   @Override
   protected int writeXml(XmlParser xmlParser) {
        // SolarisMountPoint
      Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("SolarisMountPoint"));
      // The ids are written before the values from MountPoint, but the reader accepts the children
      // in any order.
      xmlParser.appendValue(newElement, new String("SolarisVolumeId"), m_SolarisVolumeId);
      xmlParser.appendValue(newElement, new String("SolarisFileSystemId"), m_SolarisFileSystemId);
      xmlParser.appendValue(newElement, new String("Id"), m_Id);
      xmlParser.appendValue(newElement, new String("Location"), m_Location);
      xmlParser.appendValue(newElement, new String("DeviceName"), m_DeviceName);
      // MpMode is an int written as a number and read back with copyNodeValueToint, while Owner
      // and TheGroup travel as strings.
      xmlParser.appendValue(newElement, new String("MpMode"), m_MpMode);
      xmlParser.appendValue(newElement, new String("Owner"), m_Owner);
      xmlParser.appendValue(newElement, new String("TheGroup"), m_TheGroup);
      xmlParser.appendValue(newElement, new String("MountFileSystem"), m_MountFileSystem);
      return 0;
   }

   @Override
   protected int readXml(Element node, XmlParser xmlParser) {
      Element curNode = null;
      List children = null;
      // A null node leaves all fields as they were and the method returns 0.
      if (null != node) {
         children = node.getChildren();
         Iterator i = children.listIterator();
         // Each child is handled by itself. Missing children leave their fields unchanged, and a
         // repeated child replaces the value taken from the earlier one.
         while ( i.hasNext()) {
            curNode = (Element)i.next();
            if (curNode.getName() == "SolarisVolumeId") {
               m_SolarisVolumeId = xmlParser.copyNodeValueTolong(curNode);
            } else if (curNode.getName() == "SolarisFileSystemId") {
               m_SolarisFileSystemId = xmlParser.copyNodeValueTolong(curNode);
            } else if (curNode.getName() == "Id") {
               m_Id = xmlParser.copyNodeValueTolong(curNode);
            } else if (curNode.getName() == "Location") {
               m_Location = xmlParser.copyNodeValueToString(curNode);
            } else if (curNode.getName() == "DeviceName") {
               m_DeviceName = xmlParser.copyNodeValueToString(curNode);
            } else if (curNode.getName() == "MpMode") {
               m_MpMode = xmlParser.copyNodeValueToint(curNode);
            } else if (curNode.getName() == "Owner") {
               m_Owner = xmlParser.copyNodeValueToString(curNode);
            } else if (curNode.getName() == "TheGroup") {
               m_TheGroup = xmlParser.copyNodeValueToString(curNode);
            } else if (curNode.getName() == "MountFileSystem") {
               m_MountFileSystem = xmlParser.copyNodeValueToboolean(curNode);
            } else {
           // An unrecognised child is reported on standard error and skipped, without stopping the
           // read.
           java.lang.System.err.println("Unknown node type " + curNode.getName());
            }
         }
      }
      // Returns 0 whether or not any child matched, so callers cannot tell from the result whether
      // anything was read.
      return 0;
   }
}
