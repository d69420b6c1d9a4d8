/*
 * Carries a DOS file record: a file name declared here, plus Id, Path and FileContentId inherited
 * from FileBase, with the table and column name constants. setFileName marks the object dirty.
 * writeXml and readXml move all four values to and from a DosFile element, using the same tag
 * names on both sides.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

public class DosFile extends FileBase implements IDbId
{
    public static final String m_TableName = "BmrDba.BMR_DosFile";
    public static final String c_FileName = "BmrDba.BMR_DosFile.FileName";
    public static final String c_Id = "BmrDba.BMR_DosFile.Id";
    public static final String c_Path = "BmrDba.BMR_DosFile.Path";
    public static final String c_FileContentId = "BmrDba.BMR_DosFile.FileContentId";
    protected String m_FileName;

    public String getFileName()
    {
        return m_FileName;
    }

    public void setFileName(String aFileName)
    {
        m_FileName = aFileName;
        m_dirty = true;
    }

    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;

    /**
     * Writes the inherited m_Id, m_Path and m_FileContentId next to the local m_FileName; it
     * always returns 0.
     */
    protected int writeXml(XmlParser xmlParser)
    {
        org.jdom.Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("DosFile"));
        xmlParser.appendValue(newElement, new String("FileName"), m_FileName);
        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("Path"), m_Path);
        xmlParser.appendValue(newElement, new String("FileContentId"), m_FileContentId);
        return 0;
    }

    protected int readXml(org.jdom.Element node, XmlParser xmlParser)
    {
        org.jdom.Element curNode = null;
        List children = null;

        // With a null node nothing is read and 0 is returned.
        if ((null != node))
        {
            children = node.getChildren();
            Iterator i = children.listIterator();
            while (i.hasNext())
            {
                curNode = (org.jdom.Element) i.next();
                if (curNode.getName() == "FileName")
                {
                    // FileName and Path are read as strings and Id and FileContentId as longs,
                    // matching the types writeXml passes.
                    m_FileName = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "Id")
                {
                    m_Id = xmlParser.copyNodeValueTolong(curNode);
                }
                else if (curNode.getName() == "Path")
                {
                    m_Path = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "FileContentId")
                {
                    m_FileContentId = xmlParser.copyNodeValueTolong(curNode);
                }
                else
                {
                    // Any other child tag is logged to standard error and ignored.
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
                }
            }
        }
        return 0;
    }

}
