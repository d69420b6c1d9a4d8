/*
 * Holds one file base record, made of an id, a path and a file content id, and moves it to and
 * from XML. Each setter changes a field and raises the dirty flag. readXml fills fields straight
 * from a parsed element and leaves that flag alone. writeXml and readXml use the same child
 * element names, so a record written by one can be read back by the other through the shared
 * XmlParser.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class FileBase implements IDbId {

    public static final String m_TableName = "BmrDba.BMR_FileBase";

    /**
     * Column names qualified by the table name, one beside each field it mirrors.
     */
    public static final String c_Id = "BmrDba.BMR_FileBase.Id";
    public static final String c_Path = "BmrDba.BMR_FileBase.Path";
    public static final String c_FileContentId = "BmrDba.BMR_FileBase.FileContentId";

    protected long 	m_Id;
    protected String 	m_Path;
    protected long 	m_FileContentId;

    public long getId () {
        return m_Id;
    }

    public void setId (long aId) {
        m_Id = aId;
        // Every setter marks the record as changed, even when the new value equals the old one.
        m_dirty = true;
    }

    public String getPath () {
        return m_Path;
    }

    public void setPath (String aPath) {
        m_Path = aPath;
        m_dirty = true;
    }

    public long getFileContentId () {
        return m_FileContentId;
    }

    public void setFileContentId (long aFileContentId) {
        m_FileContentId = aFileContentId;
        m_dirty = true;
    }

    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;

    protected int writeXml (XmlParser xmlParser) {
        // The new element hangs under whatever element the parser currently holds, so the caller
        // must position the parser first; the return value is always 0.
        Element newElement = xmlParser.appendElement (xmlParser.getElement() , new String ("FileBase"));

        xmlParser.appendValue (newElement, new String ("Id"), m_Id);
        xmlParser.appendValue (newElement, new String ("Path"), m_Path);
        xmlParser.appendValue (newElement, new String ("FileContentId"), m_FileContentId);
 
        return 0;
    }

    protected int readXml (Element node, XmlParser xmlParser) {
        Element curNode = null;
        List nodes = null;
        
        // A null node leaves all fields as they were; missing children keep their old values, and
        // a repeated child overwrites the earlier one, so the last one wins.
        if ( null != node ) {
            nodes = node.getChildren ();
            for (Iterator i = nodes.listIterator(); i.hasNext(); ) {
                curNode = (Element) i.next ();

                if ( "Id".equals(curNode.getName()) ) {
                    m_Id = xmlParser.copyNodeValueTolong  (curNode);
                }
                else if ( "Path".equals(curNode.getName()) ) {
                    m_Path = xmlParser.copyNodeValueToString  (curNode);
                }
                else if ( "FileContentId".equals(curNode.getName()) ) {
                    m_FileContentId = xmlParser.copyNodeValueTolong  (curNode);
                }
                else {
                    // Unrecognised children are reported on standard error and skipped, and the
                    // read carries on.
                    java.lang.System.err.println ("Unknown node type " + curNode.getName() );
                }
            }
        }

        return 0;
    }
}
