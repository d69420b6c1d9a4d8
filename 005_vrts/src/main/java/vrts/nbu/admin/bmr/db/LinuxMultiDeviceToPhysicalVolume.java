/*
 * Maps one row of the BMR_LinuxMultiDeviceToPhysicalVolume table, which pairs a LinuxMultiDeviceId
 * with a LinuxPhysicalVolumeId, and moves it to and from XML. Setters mark the object dirty;
 * writeXml emits one element with three children and readXml assigns them back by name.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class LinuxMultiDeviceToPhysicalVolume implements IDbId {
    public static final String m_TableName = "BmrDba.BMR_LinuxMultiDeviceToPhysicalVolume";
    public static final String c_Id = "BmrDba.BMR_LinuxMultiDeviceToPhysicalVolume.Id";
    public static final String c_LinuxMultiDeviceId = "BmrDba.BMR_LinuxMultiDeviceToPhysicalVolume.LinuxMultiDeviceId";
    /**
     * Like the other c_ constants, this is the table name plus a column name, here the column
     * holding the linked physical volume's id.
     */
    public static final String c_LinuxPhysicalVolumeId = "BmrDba.BMR_LinuxMultiDeviceToPhysicalVolume.LinuxPhysicalVolumeId";

    public LinuxMultiDeviceToPhysicalVolume() {super();}

    protected long m_Id;
    /*
     * Instance the link variables for the class,
     * That is, the elements that link a logical entry to other entities.
     */
    protected long m_LinuxMultiDeviceId;
    protected long m_LinuxPhysicalVolumeId;

    /*
     * accessor methods, get & put calls
     */
    public long getId(){return m_Id;}
    /**
     * Each of the three setters raises m_dirty on every call, whether or not the value changes.
     */
    public void setId(long aId){m_Id = aId; m_dirty = true;}

    public long getLinuxMultiDeviceId(){return m_LinuxMultiDeviceId;}
    public void setLinuxMultiDeviceId(long aLinuxMultiDeviceId){m_LinuxMultiDeviceId = aLinuxMultiDeviceId; m_dirty = true;}

    public long getLinuxPhysicalVolumeId(){return m_LinuxPhysicalVolumeId;}
    public void setLinuxPhysicalVolumeId(long aLinuxPhysicalVolumeId){m_LinuxPhysicalVolumeId = aLinuxPhysicalVolumeId; m_dirty = true;}

    /* Instance specific fields */
    protected boolean m_idFromDB = false;
    /**
     * Only the setters set this; readXml assigns fields directly and leaves it as it was.
     */
    protected boolean m_dirty = false;

    /**
     * Writes Id, LinuxMultiDeviceId and LinuxPhysicalVolumeId as children of a new element under
     * the parser's current element, and returns 0.
     */
    protected int writeXml(XmlParser xmlParser){
        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("LinuxMultiDeviceToPhysicalVolume"));
        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("LinuxMultiDeviceId"), m_LinuxMultiDeviceId);
        xmlParser.appendValue(newElement, new String("LinuxPhysicalVolumeId"), m_LinuxPhysicalVolumeId);
        return 0;
    }

    /**
     * A null node reads nothing; missing children leave their fields unchanged, and a repeated
     * child keeps its last value.
     */
    protected  int readXml(Element node, XmlParser xmlParser){
        Element curNode = null;
		List children = null;
        if(null != node){
            children = node.getChildren();
            Iterator i = children.listIterator();
            while (i.hasNext()) {
                curNode = (Element) i.next();
                if(curNode.getName() == "Id"){
                    m_Id = xmlParser.copyNodeValueTolong(curNode);
                     continue;
                 }
                if(curNode.getName() == "LinuxMultiDeviceId"){
                    m_LinuxMultiDeviceId = xmlParser.copyNodeValueTolong(curNode);
                     continue;
                 }
                if(curNode.getName() == "LinuxPhysicalVolumeId"){
                    m_LinuxPhysicalVolumeId = xmlParser.copyNodeValueTolong(curNode);
                     continue;
                 }
             // Any other child name is printed to standard error and skipped, and the loop goes
             // on.
             java.lang.System.err.println("Unknown node type " + curNode.getName());
            }
        }
        return 0;
    }
}
