/*
 * Maps one row of the restore task log table to a Java object and converts it to and from XML. The
 * class adds a task state, status and end time to the restore settings it inherits, and each
 * setter here marks the object dirty so that a later save can tell it changed. writeXml emits one
 * RestoreTaskLog element with a child per column. readXml walks such an element's children back
 * into the fields, so the child names used in the two methods must stay identical.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class RestoreTaskLog extends RestoreOptions implements IDbId {

	/**
	 * Qualified table name that each c_ constant below extends with a column name, so c_Id is
	 * "BmrDba.BMR_RestoreTaskLog.Id".
	 */
	public static final String m_TableName = "BmrDba.BMR_RestoreTaskLog";

	/** <b><i>Id</b></i><br>Unique identifier.*/
	public static final String c_Id = m_TableName + ".Id";
	
	/** <b><i>ClientName</b></i><br>Client name.*/
	public static final String c_ClientName = m_TableName + ".ClientName";
	
	/** <b><i>ConfigName</b></i><br>BMR configuration name.*/
	public static final String c_ConfigName = m_TableName + ".ConfigName";
	
	/** <b><i>Logging</b></i><br>Logging enabled.*/
	public static final String c_Logging = m_TableName + ".Logging";
	
	/** <b><i>QuickFormat</b></i><br>Quick format disks.*/
	public static final String c_QuickFormat = m_TableName + ".QuickFormat";
	
	/** <b><i>Ddr</b></i><br>Ddr option.*/
	public static final String c_Ddr = m_TableName + ".Ddr";
	
	/** <b><i>SaveVendor</b></i><br>Save device specific drivers.*/
	public static final String c_SaveVendor = m_TableName + ".SaveVendor";
	
	/** <b><i>ActiveDirectory</b></i><br>Abandon Active Directory database instance.*/
	public static final String c_ActiveDirectory = m_TableName + ".ActiveDirectory";
	
	/** <b><i>CachedCatalogs</b></i><br>Abandon cached catalogs.*/
	public static final String c_CachedCatalogs = m_TableName + ".CachedCatalogs";
	
	/** <b><i>RunEp</b></i><br>Run EP.*/
	public static final String c_RunEp = m_TableName + ".RunEp";
	
	/** <b><i>SystemOnly</b></i><br>Boot from restored system.*/
	public static final String c_SystemOnly = m_TableName + ".SystemOnly";
	
	/** <b><i>ImportVgs</b></i><br>Import all volume groups.*/
	public static final String c_ImportVgs = m_TableName + ".ImportVgs";
	
	/** <b><i>EndDate</b></i><br>Time restore process was finished.*/
	public static final String c_EndDate = m_TableName + ".EndDate";
	
	/** <b><i>CreateTime</b></i><br>Created time.*/
	public static final String c_CreateTime = m_TableName + ".CreateTime";
	
	/** <b><i>SrtName</b></i><br>Recovery environment name.*/
	public static final String c_SrtName = m_TableName + ".SrtName";
	
	/** <b><i>WfpName</b></i><br>wfp.config file name.*/
	public static final String c_WfpName = m_TableName + ".WfpName";
	
	/** <b><i>State</b></i><br>Task state.*/
	public static final String c_State = m_TableName + ".State";
	
	/** <b><i>Status</b></i><br>Task status.*/
	public static final String c_Status = m_TableName + ".Status";
	
	/** <b><i>EndTime</b></i><br>Last known finish idle time.*/
	public static final String c_EndTime = m_TableName + ".EndTime";
	

	/**
	 * Task state kept as an int in memory but carried in XML as its TASK_STATE name.
	 */
	protected int			m_State;
	public int getState() {
		return m_State;
	}

	/**
	 * Marks the object dirty even when the new value equals the old one, so any setter call counts
	 * as a change.
	 */
	public void setState(int aState) {
		m_State = aState;
		m_dirty = true;
	}

	
	protected int			m_Status;
	public int getStatus() {
		return m_Status;
	}

	public void setStatus(int aStatus) {
		m_Status = aStatus;
		m_dirty = true;
	}

	
	protected long			m_EndTime;
	public long getEndTime() {
		return m_EndTime;
	}

	public void setEndTime(long aEndTime) {
		m_EndTime = aEndTime;
		m_dirty = true;
	}

	

	/**
	 * <b>m_idFromDB</b> marker. TRUE indicates that this object
	 * was created from an existing DB row, therefore <i>m_Id</i> is
	 * a valid identifier for this DB row.
	 * Initialized with <u>false</u>.
	 */
	protected boolean m_idFromDB = false;


	/** <b><i>dirty</i></b> flag. TRUE indicates that at least one attribute
	 *  of this object was changed since this object was fetched from the DB.
	 */
	protected boolean m_dirty = false;

	/**
	 * Appends a RestoreTaskLog element with one child per field, in the same order as the column
	 * constants, and always returns 0.
	 */
	@Override
	protected int writeXml(XmlParser xmlParser)
	{
		int result = 0;

		// The new element goes beneath whatever element the parser currently reports, so that
		// parent decides where this object lands in the document.
		Element node = xmlParser.getElement();
		Element newElement = xmlParser.appendElement(node, new String("RestoreTaskLog"));
		xmlParser.appendValue(newElement, new String("Id"), m_Id);
		xmlParser.appendValue(newElement, new String("ClientName"), m_ClientName);
		xmlParser.appendValue(newElement, new String("ConfigName"), m_ConfigName);
		xmlParser.appendValue(newElement, new String("Logging"), m_Logging);
		xmlParser.appendValue(newElement, new String("QuickFormat"), m_QuickFormat);
		xmlParser.appendValue(newElement, new String("Ddr"), m_Ddr);
		xmlParser.appendValue(newElement, new String("SaveVendor"), m_SaveVendor);
		xmlParser.appendValue(newElement, new String("ActiveDirectory"), m_ActiveDirectory);
		xmlParser.appendValue(newElement, new String("CachedCatalogs"), m_CachedCatalogs);
		xmlParser.appendValue(newElement, new String("RunEp"), m_RunEp);
		xmlParser.appendValue(newElement, new String("SystemOnly"), m_SystemOnly);
		xmlParser.appendValue(newElement, new String("ImportVgs"), m_ImportVgs);
		xmlParser.appendValue(newElement, new String("EndDate"), m_EndDate);
		xmlParser.appendValue(newElement, new String("CreateTime"), m_CreateTime);
		xmlParser.appendValue(newElement, new String("SrtName"), m_SrtName);
		xmlParser.appendValue(newElement, new String("WfpName"), m_WfpName);
		// State is the only value written as a name rather than a number; readXml turns it back
		// with TASK_STATE.getIntVal, so both conversions must agree on the mapping.
		xmlParser.appendValue(newElement, new String("State"), TASK_STATE.getStringVal(m_State)); 
		xmlParser.appendValue(newElement, new String("Status"), m_Status);
		xmlParser.appendValue(newElement, new String("EndTime"), m_EndTime);

		return result;
	}

	/**
	 * Copies each recognised child of node into the matching field and always returns 0. Fields
	 * with no child keep their current values, and a repeated name leaves the last value. A null
	 * node changes nothing. Fields are assigned directly rather than through the setters, so
	 * reading does not set m_dirty.
	 */
	@Override
	protected int readXml(Element node, XmlParser xmlParser) {
		int ret = 0;
		Element curNode = null;
		List children = null;
		if ( null != node )
		{
			children = node.getChildren();

			// JDOM's getChildren returns only element children, which is why each item can be cast
			// to Element.
			Iterator i = children.listIterator();
			while (i.hasNext())
			{

				curNode = (Element) i.next();
				// Every matching branch ends with continue, so only names that match no branch
				// reach the error print below.
				if(curNode.getName() == "Id" ){
				   m_Id = xmlParser.copyNodeValueTolong(curNode);
				   continue;
				}else if(curNode.getName() == "ClientName" ){
				   m_ClientName = xmlParser.copyNodeValueToString(curNode);
				   continue;
				}else if(curNode.getName() == "ConfigName" ){
				   m_ConfigName = xmlParser.copyNodeValueToString(curNode);
				   continue;
				}else if(curNode.getName() == "Logging" ){
				   m_Logging = xmlParser.copyNodeValueToboolean(curNode);
				   continue;
				}else if(curNode.getName() == "QuickFormat" ){
				   m_QuickFormat = xmlParser.copyNodeValueToboolean(curNode);
				   continue;
				}else if(curNode.getName() == "Ddr" ){
				   m_Ddr = xmlParser.copyNodeValueToboolean(curNode);
				   continue;
				}else if(curNode.getName() == "SaveVendor" ){
				   m_SaveVendor = xmlParser.copyNodeValueToboolean(curNode);
				   continue;
				}else if(curNode.getName() == "ActiveDirectory" ){
				   m_ActiveDirectory = xmlParser.copyNodeValueToboolean(curNode);
				   continue;
				}else if(curNode.getName() == "CachedCatalogs" ){
				   m_CachedCatalogs = xmlParser.copyNodeValueToboolean(curNode);
				   continue;
				}else if(curNode.getName() == "RunEp" ){
				   m_RunEp = xmlParser.copyNodeValueToboolean(curNode);
				   continue;
				}else if(curNode.getName() == "SystemOnly" ){
				   m_SystemOnly = xmlParser.copyNodeValueToboolean(curNode);
				   continue;
				}else if(curNode.getName() == "ImportVgs" ){
				   m_ImportVgs = xmlParser.copyNodeValueToboolean(curNode);
				   continue;
				}else if(curNode.getName() == "EndDate" ){
				   m_EndDate = xmlParser.copyNodeValueTolong(curNode);
				   continue;
				}else if(curNode.getName() == "CreateTime" ){
				   m_CreateTime = xmlParser.copyNodeValueTolong(curNode);
				   continue;
				}else if(curNode.getName() == "SrtName" ){
				   m_SrtName = xmlParser.copyNodeValueToString(curNode);
				   continue;
				}else if(curNode.getName() == "WfpName" ){
				   m_WfpName = xmlParser.copyNodeValueToString(curNode);
				   continue;
				}else if(curNode.getName() == "State" ){
				   m_State = TASK_STATE.getIntVal(xmlParser.copyNodeValueToString(curNode));
				   continue;
				}else if(curNode.getName() == "Status" ){
				   // Status is read as a plain int, unlike State, which goes through its name.
				   m_Status = xmlParser.copyNodeValueToint(curNode);
				   continue;
				}else if(curNode.getName() == "EndTime" ){
				   m_EndTime = xmlParser.copyNodeValueTolong(curNode);
				   continue;
				}

				// An unrecognised child is reported on standard error and skipped; parsing
				// continues and the return value is still 0.
				java.lang.System.err.println("Unknown node type " + curNode.getName() );
			}

		}
		return ret;
	}
}
