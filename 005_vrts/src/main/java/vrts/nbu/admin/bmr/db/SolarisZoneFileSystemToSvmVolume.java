/*
 * Holds one row that links a Solaris zone file system id to an SVM volume id, with the table and
 * qualified column names kept as constants, and moves that row to and from XML. Every setter marks
 * the object dirty. writeXml appends one child element carrying all three values under the
 * parser's current element, and readXml fills the fields from the children of a given element.
 * readXml assigns the fields directly rather than through the setters, so loading from XML leaves
 * m_dirty as it was.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class SolarisZoneFileSystemToSvmVolume implements IDbId {
      
    /**
     * Objects of this type map to DB objects in the DB table: BMR_SolarisZoneFileSystemToSvmVolume
     */ 
    public static final String m_TableName = "BmrDba.BMR_SolarisZoneFileSystemToSvmVolume";
      
    /**
     * Column mapping for field Id
     */ 
    public static final String c_Id = "BmrDba.BMR_SolarisZoneFileSystemToSvmVolume.Id";
      
    /**
     * Column mapping for field SolarisZoneFileSystemId
     */ 
    public static final String c_SolarisZoneFileSystemId = "BmrDba.BMR_SolarisZoneFileSystemToSvmVolume.SolarisZoneFileSystemId";
      
    /**
     * Column mapping for field SvmVolumeId
     */ 
    public static final String c_SvmVolumeId = "BmrDba.BMR_SolarisZoneFileSystemToSvmVolume.SvmVolumeId";
      
    /**
     * Object Definition -- Members
     */ 
    protected long m_Id;
    /**
     * Both link ids are plain longs that stay 0 until set or read; nothing in this class checks
     * that they name existing rows.
     */
    protected long m_SolarisZoneFileSystemId;
    protected long m_SvmVolumeId;
      
    /**
     * Accessor functions for all primary keys.
     */ 
    public long getId() { return m_Id; }
    /**
     * Each setter sets m_dirty to true even when the new value equals the old one, so any call
     * counts as a change.
     */
    public void setId(long aId) { m_Id = aId; m_dirty = true; }
      
    /**
     * Accessor functions for all class fields.
     */ 
    public long getSolarisZoneFileSystemId() { return m_SolarisZoneFileSystemId; }
    public void setSolarisZoneFileSystemId(long aSolarisZoneFileSystemId) { m_SolarisZoneFileSystemId = aSolarisZoneFileSystemId; m_dirty = true; }
      
    public long getSvmVolumeId() { return m_SvmVolumeId; }
    public void setSvmVolumeId(long aSvmVolumeId) { m_SvmVolumeId = aSvmVolumeId; m_dirty = true; }
      
    /**
     * State flags
     */ 
    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;
      
    /**
     * Read and write to xml built in
     */ 
    protected int writeXml(XmlParser xmlParser) {
        // The element lands under whatever element the parser currently points at, so the caller
        // picks its place; the children always come out in the order Id, SolarisZoneFileSystemId,
        // SvmVolumeId.
        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("SolarisZoneFileSystemToSvmVolume"));

        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("SolarisZoneFileSystemId"), m_SolarisZoneFileSystemId);
        xmlParser.appendValue(newElement, new String("SvmVolumeId"), m_SvmVolumeId);
        // The result is always 0; nothing about the appends is reported back.
        return 0;
    }
        
    protected int readXml(Element node, XmlParser xmlParser) {
        Element curNode = null;
        List children =  null;

        // A null node leaves every field untouched and still returns 0.
        if (null != node) {
            children = node.getChildren();
            Iterator i = children.listIterator();
            while (i.hasNext()) {
                curNode = (Element)i.next();
                // Each child is tested against the names in turn, and the matching branch turns
                // its text into a long through the parser; a repeated child overwrites the earlier
                // value, and a field with no child keeps its prior value.
                if (curNode.getName() == "Id") {
                    m_Id = xmlParser.copyNodeValueTolong(curNode);
                } else if (curNode.getName() == "SolarisZoneFileSystemId") {
                    m_SolarisZoneFileSystemId = xmlParser.copyNodeValueTolong(curNode);
                } else if (curNode.getName() == "SvmVolumeId") {
                    m_SvmVolumeId = xmlParser.copyNodeValueTolong(curNode);
                } else {
                    // A child matching no branch is printed to standard error and skipped, and the
                    // loop goes on with the rest.
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
                }
            }
        }
        return 0;
    }
    
    
}
