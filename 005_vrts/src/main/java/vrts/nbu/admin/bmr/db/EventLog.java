/*
 * Holds one event-log entry, an id with a name and an action string, and copies it to and from XML
 * through an XmlParser. writeXml appends an EventLog element with Id, Name and Action children
 * under the parser's current element. readXml assigns the recognised children of a node back to
 * the fields. Setters raise m_dirty.
 */
package vrts.nbu.admin.bmr.db;

import org.jdom.Element;

public class EventLog
    implements IDbId
{
    /**
     * Table name; c_Id, c_Name and c_Action are its columns qualified by it.
     */
    public final static String m_TableName = "BmrDba.BMR_EventLog";
    public final static String c_Id = "BmrDba.BMR_EventLog.Id";
    public final static String c_Name = "BmrDba.BMR_EventLog.Name";
    public final static String c_Action = "BmrDba.BMR_EventLog.Action";

    protected long m_Id;
    protected String m_Name;
    protected String m_Action;

    public long getId() { return m_Id; }
    public void setId(long aId) { m_Id = aId; m_dirty = true; }
    public String getName() { return m_Name; }
    /**
     * Returns the bare name, or null when no name has been set.
     */
    public String toString() { return m_Name; }
    public void setName(String aName) { m_Name = aName; m_dirty = true; }
    public String getAction() { return m_Action; }
    public void setAction(String aAction) { m_Action = aAction; m_dirty = true; }

    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;

    protected int writeXml(XmlParser xmlParser) {

        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("EventLog"));

        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("Name"), m_Name);
        xmlParser.appendValue(newElement, new String("Action"), m_Action);

        return 0;
    }

    protected int readXml(Element node, XmlParser xmlParser) {

        Element curNode = null;
        java.util.List children = null;
        // With a null node, the loop is skipped and the fields are left as they were.
        if(null != node) children = node.getChildren();
        java.util.Iterator i = null;
        if(null != children) i = children.listIterator();

        if((null != children) && (null != i))
        {
            for(; i.hasNext();)
            {
                // A later child with the same name overwrites the value taken from an earlier one.
                curNode = (Element) i.next();

                // read Id
                if(curNode.getName() == "Id") {m_Id = xmlParser.copyNodeValueTolong(curNode); continue;}

                // read Name
                if(curNode.getName() == "Name") {m_Name = xmlParser.copyNodeValueToString(curNode); continue;}

                // read Action
                if(curNode.getName() == "Action") {m_Action = xmlParser.copyNodeValueToString(curNode); continue;}

                // Unrecognised children are printed to standard error and otherwise ignored.
                java.lang.System.err.println("Unknown node type " + curNode.getName());
            }
        }

        return 0;
    }

}
