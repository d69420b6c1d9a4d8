/*
 * Holds one error-response argument, an id plus a Data string, and copies it to and from XML
 * through an XmlParser. writeXml appends an ErrorResponseArgument element with Id and Data
 * children under the parser's current element. readXml copies the recognised children of a node
 * back into the fields, and setters raise m_dirty.
 */
package vrts.nbu.admin.bmr.db;

import org.jdom.Element;

public class ErrorResponseArgument
    implements IDbId
{
    /**
     * Table name; c_Id and c_Data are its columns, qualified by that name.
     */
    public final static String m_TableName = "BmrDba.BMR_ErrorResponseArgument";
    public final static String c_Id = "BmrDba.BMR_ErrorResponseArgument.Id";
    public final static String c_Data = "BmrDba.BMR_ErrorResponseArgument.Data";

    protected long m_Id;
    protected String m_Data;

    public long getId() { return m_Id; }
    public void setId(long aId) { m_Id = aId; m_dirty = true; }
    public String getData() { return m_Data; }
    public void setData(String aData) { m_Data = aData; m_dirty = true; }

    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;

    protected int writeXml(XmlParser xmlParser) {

        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("ErrorResponseArgument"));

        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("Data"), m_Data);

        return 0;
    }

    protected int readXml(Element node, XmlParser xmlParser) {

        Element curNode = null;
        java.util.List children = null;
        // A null node means nothing is read and both fields keep their values.
        if(null != node) children = node.getChildren();
        java.util.Iterator i = null;
        if(null != children) i = children.listIterator();

        if((null != children) && (null != i))
        {
            for(; i.hasNext();)
            {
                // A child that appears twice sets its field twice, and the later value wins.
                curNode = (Element) i.next();

                // read Id
                if(curNode.getName() == "Id") {m_Id = xmlParser.copyNodeValueTolong(curNode); continue;}

                // read Data
                if(curNode.getName() == "Data") {m_Data = xmlParser.copyNodeValueToString(curNode); continue;}

                // Any other child name is printed to standard error and skipped, not treated as an
                // error.
                java.lang.System.err.println("Unknown node type " + curNode.getName());
            }
        }

        return 0;
    }

}
