/*
 * Carries one file content record: a name, a size, a checksum and the content itself as a string,
 * keyed by an id. Callers change fields through setters, and each setter sets the dirty flag.
 * readXml instead assigns fields directly from a parsed element and leaves the flag alone.
 * writeXml emits a FileContent element with one child per field under the parser's current
 * element, using the names readXml looks for, so the two form a round trip. toString yields the
 * bare name.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class FileContent implements IDbId {

    public static final String m_TableName = "BmrDba.BMR_FileContent";

    /**
     * Each column constant is the table name followed by the field name.
     */
    public static final String c_Id = "BmrDba.BMR_FileContent.Id";
    public static final String c_Name = "BmrDba.BMR_FileContent.Name";
    public static final String c_ContentSize = "BmrDba.BMR_FileContent.ContentSize";
    public static final String c_CheckSum = "BmrDba.BMR_FileContent.CheckSum";
    public static final String c_Content = "BmrDba.BMR_FileContent.Content";

    protected long 	m_Id;
    protected String 	m_Name;
    /**
     * The size is an int while the checksum is a long; readXml parses each with the matching int
     * or long converter.
     */
    protected int 	m_ContentSize;
    protected long 	m_CheckSum;
    protected String 	m_Content;

    public long getId() {
        return m_Id;
    }

    public void setId (long aId) {
        m_Id = aId;

        m_dirty = true;
    }

    public String getName() {
        return m_Name;
    }

    /**
     * Returns the name as stored, so it is null until setName or readXml supplies one.
     */
    public String toString() {
	return m_Name;
    }

    public void setName (String aName) {
        m_Name = aName;

        m_dirty = true;
    }

    public int getContentSize() {
        return m_ContentSize;
    }

    public void setContentSize (int aContentSize) {
        m_ContentSize = aContentSize;

        m_dirty = true;
    }

    public long getCheckSum() {
        return m_CheckSum;
    }

    public void setCheckSum (long aCheckSum) {
        m_CheckSum = aCheckSum;

        m_dirty = true;
    }

    public String getContent() {
        return m_Content;
    }

    public void setContent (String aContent) {
        m_Content = aContent;

        m_dirty = true;
    }

    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;

    protected int writeXml (XmlParser xmlParser) {
        // Appends to the parser's current element with children in field order; it always returns
        // 0, so callers get no failure signal from the return value.
        Element newElement = xmlParser.appendElement (xmlParser.getElement() , new String ("FileContent"));

        xmlParser.appendValue (newElement, new String ("Id"), m_Id);
        xmlParser.appendValue (newElement, new String ("Name"), m_Name);
        xmlParser.appendValue (newElement, new String ("ContentSize"), m_ContentSize);
        xmlParser.appendValue (newElement, new String ("CheckSum"), m_CheckSum);
        xmlParser.appendValue (newElement, new String ("Content"), m_Content);

        return 0;
    }

    protected int readXml (Element node, XmlParser xmlParser) {
        Element curNode = null;
        List nodes = null;
        
        // Null input changes nothing; children may arrive in any order, absent ones leave old
        // values in place, and a repeated name overwrites the earlier value.
        if ( null != node ) {
            nodes = node.getChildren ();
            for (Iterator i = nodes.listIterator(); i.hasNext(); ) {
                curNode = (Element) i.next ();

                if ( "Id".equals(curNode.getName()) ) {
                    m_Id = xmlParser.copyNodeValueTolong  (curNode);
                }
                else if ( "Name".equals(curNode.getName()) ) {
                    m_Name = xmlParser.copyNodeValueToString  (curNode);
                }
                else if ( "ContentSize".equals(curNode.getName()) ) {
                    m_ContentSize = xmlParser.copyNodeValueToint  (curNode);
                }
                else if ( "CheckSum".equals(curNode.getName()) ) {
                    m_CheckSum = xmlParser.copyNodeValueTolong  (curNode);
                }
                else if ( "Content".equals(curNode.getName()) ) {
                    m_Content = xmlParser.copyNodeValueToString  (curNode);
                }
                else {
                    // Any other child name is printed to standard error and ignored.
                    java.lang.System.err.println ("Unknown node type " + curNode.getName() );
                }
            }
        }

        return 0;
    }
}
