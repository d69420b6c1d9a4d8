/*
 * Holds one error-response record (id, return code, originator id, message number and originator
 * locale) and copies it to and from XML through an XmlParser. writeXml appends an ErrorResponse
 * element under the parser's current element, with one child per field. readXml walks the children
 * of a given node and copies each recognised one into its field. Setters change a field and raise
 * the shared m_dirty flag. Both XML methods assign fields directly, so reading from XML leaves
 * m_dirty as it was.
 */
package vrts.nbu.admin.bmr.db;

import org.jdom.Element;

public class ErrorResponse
    implements IDbId
{
    /**
     * Table name; each c_ constant below is a column given as a table-qualified name, the table
     * name followed by a dot and the column, e.g. c_Id ends in .Id.
     */
    public final static String m_TableName = "BmrDba.BMR_ErrorResponse";
    public final static String c_Id = "BmrDba.BMR_ErrorResponse.Id";
    public final static String c_ReturnCode = "BmrDba.BMR_ErrorResponse.ReturnCode";
    public final static String c_OriginatorId = "BmrDba.BMR_ErrorResponse.OriginatorId";
    public final static String c_MessageNumber = "BmrDba.BMR_ErrorResponse.MessageNumber";
    public final static String c_OriginatorLocale = "BmrDba.BMR_ErrorResponse.OriginatorLocale";

    protected long m_Id;
    protected int m_ReturnCode;
    protected int m_OriginatorId;
    protected int m_MessageNumber;
    protected String m_OriginatorLocale;

    public long getId() { return m_Id; }
    /**
     * Every setter raises m_dirty, even when the new value equals the old one.
     */
    public void setId(long aId) { m_Id = aId; m_dirty = true; }
    public int getReturnCode() { return m_ReturnCode; }
    public void setReturnCode(int aReturnCode) { m_ReturnCode = aReturnCode; m_dirty = true; }
    public int getOriginatorId() { return m_OriginatorId; }
    public void setOriginatorId(int aOriginatorId) { m_OriginatorId = aOriginatorId; m_dirty = true; }
    public int getMessageNumber() { return m_MessageNumber; }
    public void setMessageNumber(int aMessageNumber) { m_MessageNumber = aMessageNumber; m_dirty = true; }
    public String getOriginatorLocale() { return m_OriginatorLocale; }
    public void setOriginatorLocale(String aOriginatorLocale) { m_OriginatorLocale = aOriginatorLocale; m_dirty = true; }

    protected boolean m_idFromDB = false;
    /**
     * Raised by each setter; no method in this class lowers it.
     */
    protected boolean m_dirty = false;

    protected int writeXml(XmlParser xmlParser) {

        // The new element is added as a child of whatever element the parser currently holds, so
        // where the record lands depends on that element.
        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("ErrorResponse"));

        // Children are written in field order; readXml does not rely on that order, because it
        // dispatches each child by its name.
        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("ReturnCode"), m_ReturnCode);
        xmlParser.appendValue(newElement, new String("OriginatorId"), m_OriginatorId);
        xmlParser.appendValue(newElement, new String("MessageNumber"), m_MessageNumber);
        xmlParser.appendValue(newElement, new String("OriginatorLocale"), m_OriginatorLocale);

        // Always returns 0; nothing in this method reports failure.
        return 0;
    }

    protected int readXml(Element node, XmlParser xmlParser) {

        Element curNode = null;
        java.util.List children = null;
        // With a null node, children and the iterator stay null, the loop is skipped and every
        // field keeps its prior value.
        if(null != node) children = node.getChildren();
        java.util.Iterator i = null;
        if(null != children) i = children.listIterator();

        if((null != children) && (null != i))
        {
            for(; i.hasNext();)
            {
                // A child that is absent from the input leaves its field unchanged, and a repeated
                // child overwrites the value read earlier.
                curNode = (Element) i.next();

                // read Id
                if(curNode.getName() == "Id") {m_Id = xmlParser.copyNodeValueTolong(curNode); continue;}

                // read ReturnCode
                if(curNode.getName() == "ReturnCode") {m_ReturnCode = xmlParser.copyNodeValueToint(curNode); continue;}

                // read OriginatorId
                if(curNode.getName() == "OriginatorId") {m_OriginatorId = xmlParser.copyNodeValueToint(curNode); continue;}

                // read MessageNumber
                if(curNode.getName() == "MessageNumber") {m_MessageNumber = xmlParser.copyNodeValueToint(curNode); continue;}

                // read OriginatorLocale
                if(curNode.getName() == "OriginatorLocale") {m_OriginatorLocale = xmlParser.copyNodeValueToString(curNode); continue;}

                // Reached only when a child falls through every branch above; it is reported on
                // standard error and skipped, and reading carries on.
                java.lang.System.err.println("Unknown node type " + curNode.getName());
            }
        }

        // Returns 0 whatever was read, including when node is null.
        return 0;
    }

}
