/*
 * Holds one device-id row (a numeric key, a device id string and a hardware flag) and copies it to
 * and from XML through an XmlParser. Each setter marks the object dirty. writeXml adds one
 * DeviceIds element with Id, DeviceId and IsHardware children, and readXml fills the fields back
 * from such an element.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class DeviceIds implements IDbId {

    /**
     * Schema-qualified table and column names for this row type.
     */
    public static final String m_TableName = "BmrDba.BMR_DeviceIds";
    public static final String c_Id = "BmrDba.BMR_DeviceIds.Id";
    public static final String c_DeviceId = "BmrDba.BMR_DeviceIds.DeviceId";
    public static final String c_IsHardware = "BmrDba.BMR_DeviceIds.IsHardware";


    protected long m_Id ;
    public long getId() { return m_Id; }

    public void setId(long aId) { m_Id = aId; m_dirty = true; }
    
    protected String m_DeviceId ;
    public String getDeviceId() { return m_DeviceId; }

    public void setDeviceId(String aDeviceId) { m_DeviceId = aDeviceId; m_dirty = true; }
    
    protected boolean m_IsHardware ;
    public boolean getIsHardware() { return m_IsHardware; }

    public void setIsHardware(boolean aIsHardware) { m_IsHardware = aIsHardware; m_dirty = true; }
    
    

    /**
     * Both flags start false; only the setters set m_dirty here, because readXml assigns the
     * fields directly and leaves it untouched.
     */
    protected boolean m_idFromDB = false ;
    protected boolean m_dirty = false ;


    protected int writeXml(XmlParser xmlParser) {
        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("DeviceIds"));
        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("DeviceId"), m_DeviceId);
        xmlParser.appendValue(newElement, new String("IsHardware"), m_IsHardware);
        return 0;
    }

    /**
     * A null node leaves the object unchanged. Children are read in document order, so a repeated
     * name keeps its last value and an absent one keeps its prior value. Always returns 0.
     */
    protected int readXml(Element node, XmlParser xmlParser) {
        Element curNode = null;
        List children = null;
        
        if (null != node) {
            children = node.getChildren();
            Iterator i = children.listIterator();
            while (i.hasNext()) {
                curNode = (Element) i.next();
                if (curNode.getName() == "Id") {
                    m_Id = xmlParser.copyNodeValueTolong(curNode);
                } else if (curNode.getName() == "DeviceId") {
                    m_DeviceId = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "IsHardware") {
                    m_IsHardware = xmlParser.copyNodeValueToboolean(curNode);
                } else {
                    java.lang.System.err.println("Unknown node type "+curNode.getName());
                }
            }
        }
        return 0;
    }

   
}
