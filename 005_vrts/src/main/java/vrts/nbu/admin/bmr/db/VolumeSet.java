/*
 * Keeps a volume set's id and name, with qualified column constants for its table, and converts
 * the pair to and from a VolumeSet XML element. Setters mark the record dirty, while readXml
 * assigns fields directly and leaves the flag alone.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class VolumeSet implements IDbId
{
    public static final String m_TableName = "BmrDba.BMR_VolumeSet";
    public static final String c_Id = m_TableName + "." + "Id";
    public static final String c_Name = m_TableName + "." + "Name";

    public VolumeSet()
    {
    }

    public long getId()
    {
        return m_Id;
    }

    public void setId(long aId)
    {
        m_Id = aId;
        m_dirty = true;
    }

    public String getName()
    {
        return m_Name;
    }
    
    /**
     * Returns the name alone, which stays null until setName or readXml assigns one.
     */
    public String toString()
    {
        return m_Name;
    }

    public void setName(String aName)
    {
        m_Name = aName;
        m_dirty = true;
    }

    protected long m_Id;
    protected String m_Name;

    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;

    /**
     * Writes Id then Name under a new VolumeSet element whose parent is the parser's current
     * element; always returns 0.
     */
    protected int writeXml(XmlParser xmlParser) 
    {
        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("VolumeSet"));
	
        xmlParser.appendValue( newElement, new String("Id"), m_Id );
	
        xmlParser.appendValue( newElement, new String("Name"), m_Name );
	
        return 0;
    }

    /**
     * Only Id and Name children set fields, with a later duplicate overwriting an earlier one; any
     * other child goes to standard error, and a null node leaves both fields untouched.
     */
    protected int readXml(Element node, XmlParser xmlParser)
    {
        Element curNode = null;
        List children = null;
        if ( null != node )
        {
            children = node.getChildren();
            Iterator i = children.listIterator();
            while (i.hasNext())
            {
                curNode = (Element) i.next();
                if (curNode.getName() == "Id")
                {
                    m_Id = xmlParser.copyNodeValueTolong(curNode);
                }
                else if (curNode.getName() == "Name")
                {
                    m_Name = xmlParser.copyNodeValueToString(curNode);
                }
                else
                {
                    java.lang.System.err.println( "Unknown node type " + curNode.getName() );
                }
            }
        }
        return 0;
    }

}
