/*
 * Holds one row that links a Solaris zone file system id to a VxVM volume id, with the table and
 * qualified column names kept as constants, and converts it to and from XML. Setters mark the
 * object dirty, while readXml writes the fields directly and so does not touch m_dirty. writeXml
 * adds a SolarisZoneFileSystemToVxvmVolume element with three long children under the parser's
 * current element, and readXml takes them back from an element's children.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class SolarisZoneFileSystemToVxvmVolume implements IDbId {
      
    /**
     * Objects of this type map to DB objects in the DB table: BMR_SolarisZoneFileSystemToVxvmVolume
     */ 
    public static final String m_TableName = "BmrDba.BMR_SolarisZoneFileSystemToVxvmVolume";
      
    /**
     * Column mapping for field Id
     */ 
    public static final String c_Id = "BmrDba.BMR_SolarisZoneFileSystemToVxvmVolume.Id";
      
    /**
     * Column mapping for field SolarisZoneFileSystemId
     */ 
    public static final String c_SolarisZoneFileSystemId = "BmrDba.BMR_SolarisZoneFileSystemToVxvmVolume.SolarisZoneFileSystemId";
      
    /**
     * Column mapping for field VxvmVolumeId
     */ 
    public static final String c_VxvmVolumeId = "BmrDba.BMR_SolarisZoneFileSystemToVxvmVolume.VxvmVolumeId";
      
    /**
     * Object Definition -- Members
     */ 
    protected long m_Id;
    /**
     * These ids default to 0 until a setter or readXml gives them a value; they are stored without
     * any check against other tables.
     */
    protected long m_SolarisZoneFileSystemId;
    protected long m_VxvmVolumeId;
      
    /**
     * Accessor functions for all primary keys.
     */ 
    public long getId() { return m_Id; }
    /**
     * Setting any field, the key included, marks the object dirty whether or not the value
     * actually changed.
     */
    public void setId(long aId) { m_Id = aId; m_dirty = true; }
      
    /**
     * Accessor functions for all class fields.
     */ 
    public long getSolarisZoneFileSystemId() { return m_SolarisZoneFileSystemId; }
    public void setSolarisZoneFileSystemId(long aSolarisZoneFileSystemId) { m_SolarisZoneFileSystemId = aSolarisZoneFileSystemId; m_dirty = true; }
      
    public long getVxvmVolumeId() { return m_VxvmVolumeId; }
    public void setVxvmVolumeId(long aVxvmVolumeId) { m_VxvmVolumeId = aVxvmVolumeId; m_dirty = true; }
      
    /**
     * State flags
     */ 
    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;
      
    /**
     * Read and write to xml built in
     */ 
    protected int writeXml(XmlParser xmlParser) {
        // The parser's current element becomes the parent, so where the output goes depends on how
        // the caller positioned the parser; the field children follow in a fixed order.
        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("SolarisZoneFileSystemToVxvmVolume"));

        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("SolarisZoneFileSystemId"), m_SolarisZoneFileSystemId);
        xmlParser.appendValue(newElement, new String("VxvmVolumeId"), m_VxvmVolumeId);
        // Always 0, whatever the appends did.
        return 0;
    }
        
    protected int readXml(Element node, XmlParser xmlParser) {
        Element curNode = null;
        List children =  null;

        // With a null node nothing is read and the existing field values stay in place.
        if (null != node) {
            children = node.getChildren();
            Iterator i = children.listIterator();
            while (i.hasNext()) {
                curNode = (Element)i.next();
                // The first branch whose name matches decides which field receives the node text,
                // converted to a long by the parser; if the same child appears twice the last one
                // wins.
                if (curNode.getName() == "Id") {
                    m_Id = xmlParser.copyNodeValueTolong(curNode);
                } else if (curNode.getName() == "SolarisZoneFileSystemId") {
                    m_SolarisZoneFileSystemId = xmlParser.copyNodeValueTolong(curNode);
                } else if (curNode.getName() == "VxvmVolumeId") {
                    m_VxvmVolumeId = xmlParser.copyNodeValueTolong(curNode);
                } else {
                    // Unrecognised children only produce a message on standard error; reading
                    // carries on and the fields already set are kept.
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
                }
            }
        }
        return 0;
    }
    
    
}
