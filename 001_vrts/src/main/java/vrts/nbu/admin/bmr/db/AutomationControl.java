package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * Binding class AutomationControl maps to the table BmrDba.BMR_AutomationControl
 * in the database. Object of this class can be read from the database from the
 * table.
 */

public class AutomationControl implements IDbId {

    /**
     * Each column name below is fully qualified with this table name.
     */
    public final static String m_TableName = "BmrDba.BMR_AutomationControl";

    public final static String c_Id = "BmrDba.BMR_AutomationControl.Id";
    public final static String c_EnableAutomation = "BmrDba.BMR_AutomationControl.EnableAutomation";
    public final static String c_MasterServerIpAddress = "BmrDba.BMR_AutomationControl.MasterServerIpAddress";
    public final static String c_SrtId = "BmrDba.BMR_AutomationControl.SrtId";
    public final static String c_MasterServerName = "BmrDba.BMR_AutomationControl.MasterServerName";

    /**
     * Holds the value of property m_Id.
     */
    protected long m_Id;

    /**
     * Getter method for property m_Id.
     * 
     * @return Returns the value of property m_Id.
     */
    public long getId() {
	return m_Id;
    }

    /**
     * Every setter sets m_dirty, even when the new value equals the old one.
     */
    public void setId(long aId) {
	m_Id = aId;
	m_dirty = true;
    }

    /**
     * Holds the value of property m_EnableAutomation.
     */
    protected boolean m_EnableAutomation;

    /**
     * Getter method for property m_EnableAutomation.
     * 
     * @return Returns the value of property m_EnableAutomation.
     */
    public boolean getEnableAutomation() {
	return m_EnableAutomation;
    }

    public void setEnableAutomation(boolean aEnableAutomation) {
	m_EnableAutomation = aEnableAutomation;
	m_dirty = true;
    }

    /**
     * Holds the value of property m_MasterServerIpAddress.
     */
    protected long m_MasterServerIpAddress;

    /**
     * Getter method for property m_MasterServerIpAddress.
     * 
     * @return Returns the value of property m_MasterServerIpAddress.
     */
    public long getMasterServerIpAddress() {
	return m_MasterServerIpAddress;
    }

    public void setMasterServerIpAddress(long aMasterServerIpAddress) {
	m_MasterServerIpAddress = aMasterServerIpAddress;
	m_dirty = true;
    }

    /**
     * Holds the value of property m_MasterServerName.
     */
    protected String m_MasterServerName;

    /**
     * Getter method for property m_MasterServerName.
     * 
     * @return Returns the value of property m_MasterServerName.
     */
    public String getMasterServerName() {
	return m_MasterServerName;
    }

    public void setMasterServerName(String aMasterServerName) {
	m_MasterServerName = aMasterServerName;
	m_dirty = true;
    }

    /**
     * Holds the value of property m_SrtId.
     */
    protected long m_SrtId;

    /**
     * Getter method for property m_SrtId.
     * 
     * @return Returns the value of property m_SrtId.
     */
    public long getSrtId() {
	return m_SrtId;
    }

    public void setSrtId(long aSrtId) {
	m_SrtId = aSrtId;
	m_dirty = true;
    }

    protected boolean m_idFromDB = false;

    /**
     * Starts false; in this class only the setters change it, and they only ever set it to true.
     */
    protected boolean m_dirty = false;

    /**
     * Appends one AutomationControl element under the parser's current element, with children in
     * the order Id, EnableAutomation, MasterServerIpAddress, MasterServerName, SrtId. This order
     * differs from the order of the column constants. Always returns 0.
     */
    protected int writeXml(XmlParser xmlParser) {
	Element newElement = xmlParser.appendElement(xmlParser.getElement(),
		new String("AutomationControl"));

	xmlParser.appendValue(newElement, new String("Id"), m_Id);
	xmlParser.appendValue(newElement, new String("EnableAutomation"),
		m_EnableAutomation);
	xmlParser.appendValue(newElement, new String("MasterServerIpAddress"),
		m_MasterServerIpAddress);
	xmlParser.appendValue(newElement, new String("MasterServerName"),
		m_MasterServerName);
	xmlParser.appendValue(newElement, new String("SrtId"), m_SrtId);

	return 0;
    }

    /**
     * Fields are assigned directly, not through the setters, so reading never sets m_dirty. A null
     * node leaves every field as it was. Any field with no matching child keeps its previous
     * value. Always returns 0.
     */
    protected int readXml(Element node, XmlParser xmlParser) {
	Element curNode = null;
	List children = null;
	if (null != node) {
	    children = node.getChildren();
	    Iterator i = children.listIterator();
	    while (i.hasNext()) {
		curNode = (Element) i.next();
		if ("Id".equals(curNode.getName())) {
		    m_Id = xmlParser.copyNodeValueTolong(curNode);
		} else if ("EnableAutomation".equals(curNode.getName())) {
		    m_EnableAutomation = xmlParser
			    .copyNodeValueToboolean(curNode);
		} else if ("MasterServerIpAddress".equals(curNode.getName())) {
		    m_MasterServerIpAddress = xmlParser
			    .copyNodeValueTolong(curNode);
		} else if ("MasterServerName".equals(curNode.getName())) {
		    m_MasterServerName = xmlParser.copyNodeValueToString(curNode);
		} else if ("SrtId".equals(curNode.getName())) {
		    m_SrtId = xmlParser.copyNodeValueTolong(curNode);
		} else
		    java.lang.System.err.println("Unknown node type "
			    + curNode.getName());
	    }
	}

	return 0;
    }
}
