/*
 * Holds one record that links a file name and type to a config id, and converts it to and from XML
 * through an XmlParser. Setters mark the object dirty, while readXml loads the fields without
 * doing so.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class ConfigFileList implements IDbId {
	/**
	 * Dotted table name. Each c_ constant uses it as the prefix for one column.
	 */
	public static final String m_TableName = "BmrDba.BMR_ConfigFileList";
    public static final String c_Id = "BmrDba.BMR_ConfigFileList.Id";
    public static final String c_FullName = "BmrDba.BMR_ConfigFileList.FullName";
    public static final String c_Type = "BmrDba.BMR_ConfigFileList.Type";
    public static final String c_ConfigId = "BmrDba.BMR_ConfigFileList.ConfigId";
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
    protected String m_FullName;
    public String getFullName()
    {
        return m_FullName;
    }
    public void setFullName(String aFullName)
    {
        m_FullName = aFullName;
        m_dirty = true;
    }
    protected String m_Type;
    public String getType()
    {
        return m_Type;
    }
    public void setType(String aType)
    {
        m_Type = aType;
        m_dirty = true;
    }
    protected long m_ConfigId;
    public long getConfigId()
    {
        return m_ConfigId;
    }
    public void setConfigId(long aConfigId)
    {
        m_ConfigId = aConfigId;
        m_dirty = true;
    }
    protected boolean m_idFromDB = false;
    /**
     * Raised by each setter and never lowered in this class. Loading through readXml does not
     * raise it.
     */
    protected boolean m_dirty = false;

	/**
	 * Appends a ConfigFileList element under the parser's current element with Id, FullName, Type
	 * and ConfigId as child values. Always returns 0.
	 */
	protected int writeXml(XmlParser xmlParser) {
	    Element newElement =  xmlParser.appendElement(xmlParser.getElement(), new String("ConfigFileList"));
	    xmlParser.appendValue(newElement, new String("Id"), m_Id);
	    xmlParser.appendValue(newElement, new String("FullName"), m_FullName);
	    xmlParser.appendValue(newElement, new String("Type"), m_Type);
	    xmlParser.appendValue(newElement, new String("ConfigId"), m_ConfigId);
	    return 0;
	}

	/**
	 * Reads the children of node by tag into the matching fields. A null node does nothing, fields
	 * without a tag keep their values, and a repeated tag leaves the last value. Always returns 0.
	 */
	protected int readXml(Element node, XmlParser xmlParser) {
	    Element curNode = null;
	    List children = null;
	    if (null != node) {
	        children = node.getChildren();
	        for (Iterator i = children.listIterator(); i.hasNext();) {
	            curNode = (Element)i.next();
	            if (curNode.getName() == "Id") {
	                m_Id = xmlParser.copyNodeValueTolong(curNode);
	            } else if (curNode.getName() == "FullName") {
	                m_FullName = xmlParser.copyNodeValueToString(curNode);
	            } else if (curNode.getName() == "Type") {
	                m_Type = xmlParser.copyNodeValueToString(curNode);
	            } else if (curNode.getName() == "ConfigId") {
	                m_ConfigId = xmlParser.copyNodeValueTolong(curNode);
	            } else {
	                // Unrecognized children are reported on standard error and otherwise ignored.
	                java.lang.System.err.println("Unknown node type " + curNode.getName());
	            }
	        }
	    }
	    return 0;
	}

}
