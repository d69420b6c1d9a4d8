/*
 * Represents an embedded package with an id, name, kind and version, plus the table and column
 * names for its table. The kind is held as an EMBEDDED_TYPE int but goes through XML as the type's
 * name: writeXml converts it with getStringVal and readXml converts it back with getIntVal.
 * Setters mark the object dirty. The two XML methods share one set of tag names, and the
 * subclasses repeat this tag handling and add their own.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

public class EmbeddedPackage implements IDbId
{
    public static final String m_TableName = "BmrDba.BMR_EmbeddedPackage";
    public static final String c_Id = "BmrDba.BMR_EmbeddedPackage.Id";
    public static final String c_Name = "BmrDba.BMR_EmbeddedPackage.Name";
    public static final String c_Kind = "BmrDba.BMR_EmbeddedPackage.Kind";
    public static final String c_Version = "BmrDba.BMR_EmbeddedPackage.Version";
    protected long m_Id;

    public long getId()
    {
        return m_Id;
    }

    public void setId(long aId)
    {
        m_Id = aId;
        m_dirty = true;
    }

    protected String m_Name;

    public String getName()
    {
        return m_Name;
    }
    /**
     * Returns the name alone, so a package with no name gives null here, and string concatenation
     * shows it as "null".
     */
    public String toString (){
        return m_Name;
    }
    public void setName(String aName)
    {
        m_Name = aName;
        m_dirty = true;
    }

	/**
	 * Holds an EMBEDDED_TYPE code; setKind stores any int without a range check.
	 */
	protected int m_Kind;

	public int getKind()
	{
		return m_Kind;
	}

	public void setKind(int aKind)
	{
		m_Kind = aKind;
		m_dirty = true;
	}

    protected String m_Version;

    public String getVersion()
    {
        return m_Version;
    }

    public void setVersion(String aVersion)
    {
        m_Version = aVersion;
        m_dirty = true;
    }

    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;

    protected int writeXml(XmlParser xmlParser)
    {
        org.jdom.Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("EmbeddedPackage"));
        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("Name"), m_Name);
        // Kind is written as text: a kind of 4 is written as "VXVM", and any code without a name,
        // such as 0 or 99, is written as "EMPTY".
        xmlParser.appendValue(newElement, new String("Kind"),
        		EMBEDDED_TYPE.getStringVal( m_Kind));
        xmlParser.appendValue(newElement, new String("Version"), m_Version);
        return 0;
    }

    protected int readXml(org.jdom.Element node, XmlParser xmlParser)
    {
        org.jdom.Element curNode = null;
        List children = null;

        if ((null != node))
        {
            children = node.getChildren();
            Iterator i = children.listIterator();
            while (i.hasNext())
            {
                curNode = (org.jdom.Element) i.next();
                if (curNode.getName() == "Id")
                {
                    m_Id = xmlParser.copyNodeValueTolong(curNode);
                }
                else if (curNode.getName() == "Name")
                {
                    m_Name = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "Kind")
                {
                	// Reading maps the text back: "VXVM" becomes 4, while "EMPTY" or an unknown
                	// name becomes 0, so a stored 99 comes back as 0.
                	m_Kind = EMBEDDED_TYPE.
                		getIntVal( xmlParser.copyNodeValueToString(curNode ));
                }
                else if (curNode.getName() == "Version")
                {
                    m_Version = xmlParser.copyNodeValueToString(curNode);
                }
                else
                {
                    // Children not listed above are printed to standard error and skipped.
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
                }
            }
        }
        return 0;
    }

}
