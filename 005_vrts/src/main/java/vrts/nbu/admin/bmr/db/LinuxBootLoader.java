/*
 * Holds one boot loader record (id, type code, force-LBA flag, volume info id) and copies it to
 * and from XML via an XmlParser. Setters store a value and mark the object dirty. readXml fills
 * the fields directly from child elements without touching that flag. writeXml adds a
 * LinuxBootLoader element under the parser's current element. The type code travels as text
 * through BOOT_LOADER_TYPE.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class LinuxBootLoader implements IDbId {
    public static final String m_TableName = "BmrDba.BMR_LinuxBootLoader";
    
    public static final String c_Id = "BmrDba.BMR_LinuxBootLoader.Id";
    public static final String c_Type = "BmrDba.BMR_LinuxBootLoader.Type";
    public static final String c_ForceLba = "BmrDba.BMR_LinuxBootLoader.ForceLba";
    public static final String c_VolumeInfoId = "BmrDba.BMR_LinuxBootLoader.VolumeInfoId";
    
    protected long m_Id;
    public long getId() {
        return m_Id;
    }
    
    public void setId(long aId) {
        m_Id = aId;
        m_dirty = true;
    }
    
    
    /**
     * Kept as an int but written as the text BOOT_LOADER_TYPE.getStringVal returns, and turned
     * back with BOOT_LOADER_TYPE.getIntVal on read.
     */
    protected int m_Type;
    public int getType() {
        return m_Type;
    }
    
    public void setType(int aType) {
        m_Type = aType;
        m_dirty = true;
    }
    
    
    protected boolean m_ForceLba;
    public boolean getForceLba() {
        return m_ForceLba;
    }
    
    public void setForceLba(boolean aForceLba) {
        m_ForceLba = aForceLba;
        m_dirty = true;
    }
    
    
    protected long m_VolumeInfoId;
    public long getVolumeInfoId() {
        return m_VolumeInfoId;
    }
    
    public void setVolumeInfoId(long aVolumeInfoId) {
        m_VolumeInfoId = aVolumeInfoId;
        m_dirty = true;
    }
    
    
    protected boolean m_idFromDB = false;
    /**
     * Set by each setter and never cleared here. A readXml load leaves it as it was.
     */
    protected boolean m_dirty = false;
    
    /*
     * write the contents of this object as a new element below the
     * parser's current element.
     * 
     * @param xmlParser
     * @return 0
     */
    protected int writeXml(XmlParser xmlParser) {
        // Appends under the parser's current element and always returns 0. The element names
        // written here are the ones readXml looks for.
        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("LinuxBootLoader"));
        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("Type"), BOOT_LOADER_TYPE.getStringVal(m_Type));
        xmlParser.appendValue(newElement, new String("ForceLba"), m_ForceLba);
        xmlParser.appendValue(newElement, new String("VolumeInfoId"), m_VolumeInfoId);
        
        return 0;
    }
    

    /*
     * read the child elements of the given node into this object
     * 
     * @param node
     * @param xmlParser
     * @return 0
     */
    protected int readXml(Element node, XmlParser xmlParser) {
        Element curNode = null;
        List children = null;
        if (null != node) {
            // With a null node nothing is read. A missing child leaves its field unchanged, and a
            // repeated child overwrites its field with the later value.
            children = node.getChildren();
            
            for (Iterator i = children.listIterator(); i.hasNext(); )
            {
                curNode = (Element) i.next();
                
                if (curNode.getName() == "Id") {
                    m_Id = xmlParser.copyNodeValueTolong(curNode);
                }
                else if (curNode.getName() == "Type") {
                    m_Type = BOOT_LOADER_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode));
                }
                else if (curNode.getName() == "ForceLba") {
                    m_ForceLba = xmlParser.copyNodeValueToboolean(curNode);
                }
                else if (curNode.getName() == "VolumeInfoId") {
                    m_VolumeInfoId = xmlParser.copyNodeValueTolong(curNode);
                }
                else {
                    // An unknown child is reported on standard error and skipped, and the loop
                    // continues.
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
                }
            }
        }

        return 0;
    }
}
