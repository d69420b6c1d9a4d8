/*
 * Holds one cluster node record as plain fields and converts it to and from an XML element through
 * an XmlParser. Every setter stores its value and sets the dirty flag. readXml assigns the fields
 * directly instead, so loading leaves that flag as it was. writeXml adds a ClusterNode element
 * under the parser's current element with one value per field. readXml walks the children of a
 * given element and copies each recognized value back into its field.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class ClusterNode implements IDbId {
	/**
	 * Dotted table name. Each c_ constant below puts this same prefix in front of one column name;
	 * for example, the Id column appears as BmrDba.BMR_ClusterNode.Id.
	 */
	public static final String m_TableName = "BmrDba.BMR_ClusterNode";
    public static final String c_Id = "BmrDba.BMR_ClusterNode.Id";
    public static final String c_Name = "BmrDba.BMR_ClusterNode.Name";
    public static final String c_State = "BmrDba.BMR_ClusterNode.State";
    public static final String c_SysInfo = "BmrDba.BMR_ClusterNode.SysInfo";
    public static final String c_ConfigFile = "BmrDba.BMR_ClusterNode.ConfigFile";
    public static final String c_ConfigModDate = "BmrDba.BMR_ClusterNode.ConfigModDate";
    public static final String c_LinkHbStatus = "BmrDba.BMR_ClusterNode.LinkHbStatus";
    public static final String c_ClusterId = "BmrDba.BMR_ClusterNode.ClusterId";

	/**
	 * Primitive id, 0 until setId or readXml assigns it. Only setId also raises m_dirty.
	 */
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
     * Returns the name field itself, which is null until a name is set or read from XML.
     */
    public String toString() {
    	 return m_Name;
    }
    public void setName(String aName)
    {
        m_Name = aName;
        m_dirty = true;
    }
    protected String m_State;
    public String getState()
    {
        return m_State;
    }
    public void setState(String aState)
    {
        m_State = aState;
        m_dirty = true;
    }
    protected String m_SysInfo;
    public String getSysInfo()
    {
        return m_SysInfo;
    }
    public void setSysInfo(String aSysInfo)
    {
        m_SysInfo = aSysInfo;
        m_dirty = true;
    }
    protected String m_ConfigFile;
    public String getConfigFile()
    {
        return m_ConfigFile;
    }
    public void setConfigFile(String aConfigFile)
    {
        m_ConfigFile = aConfigFile;
        m_dirty = true;
    }
    protected String m_ConfigModDate;
    public String getConfigModDate()
    {
        return m_ConfigModDate;
    }
    public void setConfigModDate(String aConfigModDate)
    {
        m_ConfigModDate = aConfigModDate;
        m_dirty = true;
    }
    protected String m_LinkHbStatus;
    public String getLinkHbStatus()
    {
        return m_LinkHbStatus;
    }
    public void setLinkHbStatus(String aLinkHbStatus)
    {
        m_LinkHbStatus = aLinkHbStatus;
        m_dirty = true;
    }
    protected long m_ClusterId;
    public long getClusterId()
    {
        return m_ClusterId;
    }
    public void setClusterId(long aClusterId)
    {
        m_ClusterId = aClusterId;
        m_dirty = true;
    }
    protected boolean m_idFromDB = false;
    /**
     * Set to true by every setter and never cleared in this class. readXml writes fields without
     * touching it, so a freshly loaded object still reports false.
     */
    protected boolean m_dirty = false;

	/**
	 * Appends a ClusterNode element to xmlParser.getElement() and adds one value child per field,
	 * in declaration order. The result is always 0, so callers get no error signal from it.
	 */
	protected int writeXml(XmlParser xmlParser) {
	    Element newElement =  xmlParser.appendElement(xmlParser.getElement(), new String("ClusterNode"));
	    xmlParser.appendValue(newElement, new String("Id"), m_Id);
	    xmlParser.appendValue(newElement, new String("Name"), m_Name);
	    xmlParser.appendValue(newElement, new String("State"), m_State);
	    xmlParser.appendValue(newElement, new String("SysInfo"), m_SysInfo);
	    xmlParser.appendValue(newElement, new String("ConfigFile"), m_ConfigFile);
	    xmlParser.appendValue(newElement, new String("ConfigModDate"), m_ConfigModDate);
	    xmlParser.appendValue(newElement, new String("LinkHbStatus"), m_LinkHbStatus);
	    xmlParser.appendValue(newElement, new String("ClusterId"), m_ClusterId);
	    return 0;
	}

	/**
	 * Copies values from the children of node into the matching fields. A null node changes
	 * nothing. Fields with no child keep their current values, and if a tag appears twice the last
	 * one read wins. Always returns 0.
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
	            } else if (curNode.getName() == "Name") {
	                m_Name = xmlParser.copyNodeValueToString(curNode);
	            } else if (curNode.getName() == "State") {
	                m_State = xmlParser.copyNodeValueToString(curNode);
	            } else if (curNode.getName() == "SysInfo") {
	                m_SysInfo = xmlParser.copyNodeValueToString(curNode);
	            } else if (curNode.getName() == "ConfigFile") {
	                m_ConfigFile = xmlParser.copyNodeValueToString(curNode);
	            } else if (curNode.getName() == "ConfigModDate") {
	                m_ConfigModDate = xmlParser.copyNodeValueToString(curNode);
	            } else if (curNode.getName() == "LinkHbStatus") {
	                m_LinkHbStatus = xmlParser.copyNodeValueToString(curNode);
	            } else if (curNode.getName() == "ClusterId") {
	                m_ClusterId = xmlParser.copyNodeValueTolong(curNode);
	            } else {
	                // A child with a name outside the recognized tags is reported on standard
	                // error and skipped, so the read continues with the next child.
	                java.lang.System.err.println("Unknown node type " + curNode.getName());
	            }
	        }
	    }
	    return 0;
	}

}
