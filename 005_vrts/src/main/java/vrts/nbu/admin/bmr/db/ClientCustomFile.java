/*
 * Holds one client custom-file record and copies four values to and from XML through an XmlParser.
 * It adds a config id to the id, path and content id fields inherited from FileBase. The setter
 * here marks the object changed, but reading from XML assigns the fields directly and does not.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class ClientCustomFile extends FileBase implements IDbId {
    public static final String m_TableName = "BmrDba.BMR_ClientCustomFile";
    public static final String c_ConfigId = "BmrDba.BMR_ClientCustomFile.ConfigId";
    public static final String c_Id = "BmrDba.BMR_ClientCustomFile.Id";
    public static final String c_Path = "BmrDba.BMR_ClientCustomFile.Path";
    public static final String c_FileContentId = "BmrDba.BMR_ClientCustomFile.FileContentId";
    protected long m_ConfigId;
    public long getConfigId() {
        return m_ConfigId;
    }
    public void setConfigId(long aConfigId) {
        m_ConfigId = aConfigId;
        m_dirty = true;
    }

    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false; // set by every setter

    /**
     * Appends a "ClientCustomFile" element under the parser's current element, writing ConfigId
     * first and then the inherited Id, Path and FileContentId. The result is always 0.
     */
    protected int writeXml(XmlParser xmlParser) {
        Element newElement;
        newElement = xmlParser.appendElement(xmlParser.getElement(),
                                             new String("ClientCustomFile"));
        xmlParser.appendValue(newElement, new String("ConfigId"), m_ConfigId);
        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("Path"), m_Path);
        xmlParser.appendValue(newElement, new String("FileContentId"), m_FileContentId);
        return 0;
    }

    /**
     * A null node returns 0 with nothing changed. A field whose tag is absent keeps its value, and
     * a repeated tag leaves the last value read. Unknown tags are printed to standard error while
     * the loop continues. The result is always 0.
     */
    protected int readXml(Element node, XmlParser xmlParser) {
        Element curNode = null;
        Iterator i = null;
        List children = null;
        if(null == node)
            return 0;
        children = node.getChildren();
        i = children.listIterator();
        while(i.hasNext()) {
            curNode = (Element)i.next();
            if(curNode.getName() == "ConfigId") {
                m_ConfigId = xmlParser.copyNodeValueTolong(curNode);
            }
            else if(curNode.getName() == "Id") {
                m_Id = xmlParser.copyNodeValueTolong(curNode);
            }
            else if(curNode.getName() == "Path") {
                m_Path = xmlParser.copyNodeValueToString(curNode);
            }
            else if(curNode.getName() == "FileContentId") {
                m_FileContentId = xmlParser.copyNodeValueTolong(curNode);
            }
            else {
                java.lang.System.err.println("Unknown node type " +
                                             curNode.getName());
            }
        }
        return 0;
    }

}
