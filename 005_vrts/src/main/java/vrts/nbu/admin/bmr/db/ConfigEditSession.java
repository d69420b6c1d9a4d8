/*
 * Holds one edit-session record as fields and converts it to and from XML through an XmlParser.
 * Setters store values and mark the object dirty, while readXml fills fields directly from a
 * ConfigEditSession element's children.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class ConfigEditSession implements IDbId {
	/**
	 * Dotted table name, repeated as the prefix of each c_ column constant.
	 */
	public static final String m_TableName = "BmrDba.BMR_ConfigEditSession";
    public static final String c_Id = "BmrDba.BMR_ConfigEditSession.Id";
    public static final String c_OriginalConfigId = "BmrDba.BMR_ConfigEditSession.OriginalConfigId";
    public static final String c_Initialize = "BmrDba.BMR_ConfigEditSession.Initialize";
    public static final String c_ConfigId = "BmrDba.BMR_ConfigEditSession.ConfigId";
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
    protected long m_OriginalConfigId;
    public long getOriginalConfigId()
    {
        return m_OriginalConfigId;
    }
    public void setOriginalConfigId(long aOriginalConfigId)
    {
        m_OriginalConfigId = aOriginalConfigId;
        m_dirty = true;
    }
    protected boolean m_Initialize;
    public boolean getInitialize()
    {
        return m_Initialize;
    }
    public void setInitialize(boolean aInitialize)
    {
        m_Initialize = aInitialize;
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
    /**
     * Never read or written by the methods in this class.
     */
    protected boolean m_idFromDB = false;
    /**
     * Set by every setter, never cleared here, and untouched by readXml.
     */
    protected boolean m_dirty = false;

	/**
	 * Appends a ConfigEditSession element under the parser's current element. It writes the two
	 * config ids, the Initialize flag and the session Id as child values, then returns 0.
	 */
	protected int writeXml(XmlParser xmlParser) {
	    Element newElement =  xmlParser.appendElement(xmlParser.getElement(), new String("ConfigEditSession"));
	    xmlParser.appendValue(newElement, new String("Id"), m_Id);
	    xmlParser.appendValue(newElement, new String("OriginalConfigId"), m_OriginalConfigId);
	    xmlParser.appendValue(newElement, new String("Initialize"), m_Initialize);
	    xmlParser.appendValue(newElement, new String("ConfigId"), m_ConfigId);
	    return 0;
	}

	/**
	 * Copies recognized children of node into the fields. The ids are read as long and Initialize
	 * as boolean. A null node or an absent tag leaves the existing values. Always returns 0.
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
	            } else if (curNode.getName() == "OriginalConfigId") {
	                m_OriginalConfigId = xmlParser.copyNodeValueTolong(curNode);
	            } else if (curNode.getName() == "Initialize") {
	                m_Initialize = xmlParser.copyNodeValueToboolean(curNode);
	            } else if (curNode.getName() == "ConfigId") {
	                m_ConfigId = xmlParser.copyNodeValueTolong(curNode);
	            } else {
	                // Any other child name is printed to standard error and skipped.
	                java.lang.System.err.println("Unknown node type " + curNode.getName());
	            }
	        }
	    }
	    return 0;
	}

}
