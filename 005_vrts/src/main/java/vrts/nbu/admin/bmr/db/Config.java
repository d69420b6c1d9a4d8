/*
 * Holds one configuration record as fields and converts it to and from XML through an XmlParser.
 * Setters mark it dirty, while readXml fills fields without doing so. The type is kept as an int
 * in memory but is written and read as text through CONFIG_TYPE. Configs sort by name through the
 * shared alphanumeric comparator, but equality and hashing use both the id and the name.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

import vrts.shared.utilities.AlphaNumericComparator;

public class Config implements IDbId, Comparable<Config> {
	/**
	 * Dotted table name. Each c_ constant prefixes one column with it; for example, the client
	 * name column is BmrDba.BMR_Config.ClientName.
	 */
	public static final String m_TableName = "BmrDba.BMR_Config";
    public static final String c_Id = "BmrDba.BMR_Config.Id";
    public static final String c_Name = "BmrDba.BMR_Config.Name";
    public static final String c_ClientName = "BmrDba.BMR_Config.ClientName";
    public static final String c_Type = "BmrDba.BMR_Config.Type";
    public static final String c_RetrievalTime = "BmrDba.BMR_Config.RetrievalTime";
    public static final String c_CreateTime = "BmrDba.BMR_Config.CreateTime";
    public static final String c_SaveTime = "BmrDba.BMR_Config.SaveTime";
    public static final String c_BmrVersion = "BmrDba.BMR_Config.BmrVersion";
    public static final String c_Manual = "BmrDba.BMR_Config.Manual";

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
    public String toString() {
    	return m_Name;
    }
    public void setName(String aName)
    {
        m_Name = aName;
        m_dirty = true;
    }
    protected String m_ClientName;
    public String getClientName()
    {
        return m_ClientName;
    }
    public void setClientName(String aClientName)
    {
        m_ClientName = aClientName;
        m_dirty = true;
    }
    /**
     * Integer type code. writeXml turns it into text with CONFIG_TYPE.getStringVal, and readXml
     * turns text back into an int with CONFIG_TYPE.getIntVal.
     */
    protected int m_Type;
    public int getType()
    {
        return m_Type;
    }
    public void setType(int aType)
    {
        m_Type = aType;
        m_dirty = true;
    }
    protected long m_RetrievalTime;
    public long getRetrievalTime()
    {
        return m_RetrievalTime;
    }
    public void setRetrievalTime(long aRetrievalTime)
    {
        m_RetrievalTime = aRetrievalTime;
        m_dirty = true;
    }
    protected long m_CreateTime;
    public long getCreateTime()
    {
        return m_CreateTime;
    }
    public void setCreateTime(long aCreateTime)
    {
        m_CreateTime = aCreateTime;
        m_dirty = true;
    }
    protected long m_SaveTime;
    public long getSaveTime()
    {
        return m_SaveTime;
    }
    public void setSaveTime(long aSaveTime)
    {
        m_SaveTime = aSaveTime;
        m_dirty = true;
    }
    protected String m_BmrVersion;
    public String getBmrVersion()
    {
        return m_BmrVersion;
    }
    public void setBmrVersion(String aBmrVersion)
    {
        m_BmrVersion = aBmrVersion;
        m_dirty = true;
    }
    protected boolean m_Manual;
    public boolean getManual()
    {
        return m_Manual;
    }
    public void setManual(boolean aManual)
    {
        m_Manual = aManual;
        m_dirty = true;
    }
    protected boolean m_idFromDB = false;
    /**
     * Raised by every setter and never reset in this class. readXml leaves it untouched.
     */
    protected boolean m_dirty = false;

	/**
	 * Appends a Config element under the parser's current element and writes each field as a child
	 * value in declaration order. Type goes out in its CONFIG_TYPE text form, not as the raw int.
	 * Always returns 0.
	 */
	protected int writeXml(XmlParser xmlParser) {
	    Element newElement =  xmlParser.appendElement(xmlParser.getElement(), new String("Config"));
	    xmlParser.appendValue(newElement, new String("Id"), m_Id);
	    xmlParser.appendValue(newElement, new String("Name"), m_Name);
	    xmlParser.appendValue(newElement, new String("ClientName"), m_ClientName);
	    // The int code is converted first, so the XML carries the value that readXml later passes
	    // to CONFIG_TYPE.getIntVal.
	    xmlParser.appendValue(newElement, new String("Type"), CONFIG_TYPE.getStringVal(m_Type));
	    xmlParser.appendValue(newElement, new String("RetrievalTime"), m_RetrievalTime);
	    xmlParser.appendValue(newElement, new String("CreateTime"), m_CreateTime);
	    xmlParser.appendValue(newElement, new String("SaveTime"), m_SaveTime);
	    xmlParser.appendValue(newElement, new String("BmrVersion"), m_BmrVersion);
	    xmlParser.appendValue(newElement, new String("Manual"), m_Manual);
	    return 0;
	}

	/**
	 * Reads the children of node into the fields by tag name. Times and Id are read as long,
	 * Manual as boolean and Type through CONFIG_TYPE. A null node or a missing tag leaves the
	 * fields as they were. Always returns 0.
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
	            } else if (curNode.getName() == "ClientName") {
	                m_ClientName = xmlParser.copyNodeValueToString(curNode);
	            } else if (curNode.getName() == "Type") {
	                // The text is read first and then mapped to the int code, mirroring the
	                // conversion in writeXml.
	                m_Type = CONFIG_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode));
	            } else if (curNode.getName() == "RetrievalTime") {
	                m_RetrievalTime = xmlParser.copyNodeValueTolong(curNode);
	            } else if (curNode.getName() == "CreateTime") {
	                m_CreateTime = xmlParser.copyNodeValueTolong(curNode);
	            } else if (curNode.getName() == "SaveTime") {
	                m_SaveTime = xmlParser.copyNodeValueTolong(curNode);
	            } else if (curNode.getName() == "BmrVersion") {
	                m_BmrVersion = xmlParser.copyNodeValueToString(curNode);
	            } else if (curNode.getName() == "Manual") {
	                m_Manual = xmlParser.copyNodeValueToboolean(curNode);
	            } else {
	                // An unknown child tag is printed to standard error and skipped.
	                java.lang.System.err.println("Unknown node type " + curNode.getName());
	            }
	        }
	    }
	    return 0;
	}
	/**
	 * Orders by name only, using AlphaNumericComparator. Two configs with the same name but
	 * different ids therefore compare as 0 even though equals returns false for them.
	 */
	@Override
	public int compareTo(Config o)
	{
		return AlphaNumericComparator.INSTANCE.compare(this.m_Name, o.m_Name);
	}
	/**
	 * Combines the id and the name, the same two fields equals checks, so equal configs get equal
	 * hash codes.
	 */
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Folds the 64-bit id into an int by XOR-ing its high half into its low half. For id 5 the
		// high half is 0, so this step gives 31*1+5 = 36. A null name then adds 0, giving 31*36 =
		// 1116.
		result = prime * result + (int) (this.m_Id ^ (this.m_Id >>> 32));
		result = prime * result + (this.m_Name == null ? 0 : this.m_Name.hashCode());
		return result;
	}
	/**
	 * Two configs are equal only when they have the same class, the same id and the same name,
	 * where two null names count as equal.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj) return true;
		if (obj == null) return false;
		// Comparing exact classes means an instance of a subclass is never equal to a plain
		// Config, even when its id and name match.
		if (getClass() != obj.getClass()) return false;
		Config other = (Config) obj;
		if (this.m_Id != other.m_Id) return false;
		if (this.m_Name == null)
		{
			if (other.m_Name != null) return false;
		} else if (!this.m_Name.equals(other.m_Name)) return false;
		return true;
	}

}
