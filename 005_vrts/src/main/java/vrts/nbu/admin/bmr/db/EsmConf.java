/*
 * Holds one name/value setting together with an EsmId, and copies it to and from XML through an
 * XmlParser. writeXml appends an EsmConf element with Id, Name, Value and EsmId children under the
 * parser's current element. readXml assigns the recognised children of a node back to those
 * fields. Setters raise m_dirty, and toString shows only the name.
 */
package vrts.nbu.admin.bmr.db;

import org.jdom.Element;

public class EsmConf
    implements IDbId
{
    /**
     * Table name; the c_ constants are its four columns qualified by it.
     */
    public final static String m_TableName = "BmrDba.BMR_EsmConf";
    public final static String c_Id = "BmrDba.BMR_EsmConf.Id";
    public final static String c_Name = "BmrDba.BMR_EsmConf.Name";
    public final static String c_Value = "BmrDba.BMR_EsmConf.Value";
    public final static String c_EsmId = "BmrDba.BMR_EsmConf.EsmId";

    protected long m_Id;
    protected String m_Name;
    protected String m_Value;
    /**
     * Set from XML or through setEsmId; this class does no lookup on it.
     */
    protected long m_EsmId;

    public long getId() { return m_Id; }
    public void setId(long aId) { m_Id = aId; m_dirty = true; }
    public String getName() { return m_Name; }
    /**
     * Returns the bare name, so two settings with the same name print alike, and a null name makes
     * toString return null.
     */
    public String toString() { return m_Name; }
    public void setName(String aName) { m_Name = aName; m_dirty = true; }
    public String getValue() { return m_Value; }
    public void setValue(String aValue) { m_Value = aValue; m_dirty = true; }
    public long getEsmId() { return m_EsmId; }
    public void setEsmId(long aEsmId) { m_EsmId = aEsmId; m_dirty = true; }

    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;

    protected int writeXml(XmlParser xmlParser) {

        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("EsmConf"));

        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("Name"), m_Name);
        xmlParser.appendValue(newElement, new String("Value"), m_Value);
        xmlParser.appendValue(newElement, new String("EsmId"), m_EsmId);

        return 0;
    }

    protected int readXml(Element node, XmlParser xmlParser) {

        Element curNode = null;
        java.util.List children = null;
        // A null node means nothing is read and all four fields keep their values.
        if(null != node) children = node.getChildren();
        java.util.Iterator i = null;
        if(null != children) i = children.listIterator();

        if((null != children) && (null != i))
        {
            for(; i.hasNext();)
            {
                // Missing children leave their fields unchanged; a repeated child overwrites the
                // earlier value.
                curNode = (Element) i.next();

                // read Id
                if(curNode.getName() == "Id") {m_Id = xmlParser.copyNodeValueTolong(curNode); continue;}

                // read Name
                if(curNode.getName() == "Name") {m_Name = xmlParser.copyNodeValueToString(curNode); continue;}

                // read Value
                if(curNode.getName() == "Value") {m_Value = xmlParser.copyNodeValueToString(curNode); continue;}

                // read EsmId
                if(curNode.getName() == "EsmId") {m_EsmId = xmlParser.copyNodeValueTolong(curNode); continue;}

                // An unrecognised child is reported on standard error and skipped.
                java.lang.System.err.println("Unknown node type " + curNode.getName());
            }
        }

        return 0;
    }

}
