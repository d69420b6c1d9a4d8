package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * This class extends nothing, so it declares its own m_Id rather than inheriting one.
 */
public class AutomationControl  implements IDbId {
	public static final String m_TableName = "BmrDba.BMR_AutomationControl";
	
	// public variables
	public static final String c_Id = "BmrDba.BMR_AutomationControl.Id";
	public static final String c_EnableAutomation = "BmrDba.BMR_AutomationControl.EnableAutomation";
	public static final String c_MasterServerIpAddress = "BmrDba.BMR_AutomationControl.MasterServerIpAddress";
	public static final String c_SrtId = "BmrDba.BMR_AutomationControl.SrtId";
	

	protected long m_Id;
	protected boolean m_EnableAutomation;
	/**
	 * Held and exchanged as a plain number. writeXml emits the long as is and readXml parses it
	 * with copyNodeValueTolong, with no address formatting in between.
	 */
	protected long m_MasterServerIpAddress;
	protected long m_SrtId;

	/**
	 * Returns value of m_Id
	 */
	public long getId() { return m_Id; }

	/**
	 * Sets value of m_Id
	 */
	public void setId(long aId) {
		m_Id = aId;
		 // Every setter marks the object changed, even when the value does not differ.
		 m_dirty=true;
	}

	/**
	 * Returns value of m_EnableAutomation
	 */
	public boolean getEnableAutomation() { return m_EnableAutomation; }

	/**
	 * Sets value of m_EnableAutomation
	 */
	public void setEnableAutomation(boolean aEnableAutomation) {
		m_EnableAutomation = aEnableAutomation;
		 m_dirty=true;
	}

	/**
	 * Returns value of m_MasterServerIpAddress
	 */
	public long getMasterServerIpAddress() { return m_MasterServerIpAddress; }

	/**
	 * Sets value of m_MasterServerIpAddress
	 */
	public void setMasterServerIpAddress(long aMasterServerIpAddress) {
		m_MasterServerIpAddress = aMasterServerIpAddress;
		 m_dirty=true;
	}

	/**
	 * Returns value of m_SrtId
	 */
	public long getSrtId() { return m_SrtId; }

	/**
	 * Sets value of m_SrtId
	 */
	public void setSrtId(long aSrtId) {
		m_SrtId = aSrtId;
		 m_dirty=true;
	}

	// protected variables
	

	// True if the id was loaded from DB 
	protected boolean m_idFromDB = false;

	// True if there has been any changes
	protected boolean m_dirty = false;


	/**
	 * Create the output xml
	 */
	protected int writeXml(XmlParser xmlParser) {
		Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("AutomationControl"));

		xmlParser.appendValue(newElement, new String("Id"), m_Id);
		xmlParser.appendValue(newElement, new String("EnableAutomation"), m_EnableAutomation);
		xmlParser.appendValue(newElement, new String("MasterServerIpAddress"), m_MasterServerIpAddress);
		xmlParser.appendValue(newElement, new String("SrtId"), m_SrtId);
		
		return 0;
	}

	/**
	 * Read the values from the input xml
	 */
	protected int readXml(Element node, XmlParser xmlParser) {
		Element curNode = null;
		List    children = null;
		// A null node leaves all fields unchanged. A missing child keeps its prior value, and a
		// repeated child overwrites the earlier one.
		if(null != node) {
			children = node.getChildren();
			Iterator i = children.listIterator();
			while(i.hasNext() ) {
				curNode = (Element) i.next();
				if( curNode.getName() == "Id" ) {
					m_Id = xmlParser.copyNodeValueTolong(curNode);
					continue;
				}
				if( curNode.getName() == "EnableAutomation" ) {
					m_EnableAutomation = xmlParser.copyNodeValueToboolean(curNode);
					continue;
				}
				if( curNode.getName() == "MasterServerIpAddress" ) {
					m_MasterServerIpAddress = xmlParser.copyNodeValueTolong(curNode);
					continue;
				}
				if( curNode.getName() == "SrtId" ) {
					m_SrtId = xmlParser.copyNodeValueTolong(curNode);
					continue;
				}
				
				// An unrecognised child is reported on stderr and skipped. The method still
				// returns 0.
				System.err.println("Unknown node type " + curNode.getName());
			}
		}
		return 0;
	}

}
