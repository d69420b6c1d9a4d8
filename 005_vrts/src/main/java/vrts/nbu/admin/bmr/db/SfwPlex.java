/*
 * Holds one row of the BMR_SfwPlex table as a Plex subclass, adding Guid, State, AlertFlags,
 * IsPreferred and SfwVolumeId, and converts it to and from one SfwPlex XML element. Setters store
 * the value and raise this class's m_dirty flag. Two inherited int codes, Layout and Type, travel
 * as text in the XML and are converted through VOLUME_LAYOUT and PLEX_TYPE in both directions.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class SfwPlex extends Plex
	implements IDbId {


	public static final String m_TableName = "BmrDba.BMR_SfwPlex";

	/**
	 * Each column constant is the table name plus a column, so c_Guid is
	 * "BmrDba.BMR_SfwPlex.Guid". The group from c_Id onward names inherited fields, except
	 * c_SfwVolumeId.
	 */
	public static final String	c_Guid = m_TableName+".Guid";
	public static final String	c_State = m_TableName+".State";
	public static final String	c_AlertFlags = m_TableName+".AlertFlags";
	public static final String	c_IsPreferred = m_TableName+".IsPreferred";

	public static final String	c_Id = m_TableName+".Id";
	public static final String	c_Name = m_TableName+".Name";
	public static final String	c_Layout = m_TableName+".Layout";
	public static final String	c_Type = m_TableName+".Type";
	public static final String	c_StripeWidth = m_TableName+".StripeWidth";
	public static final String	c_Columns = m_TableName+".Columns";
	public static final String	c_SfwVolumeId = m_TableName+".SfwVolumeId";

	protected String	m_Guid;
	protected int	m_State;
	protected int	m_AlertFlags;
	protected boolean	m_IsPreferred;
	protected long	m_SfwVolumeId;

	public	String		getGuid() {
		return m_Guid;
	}
	public	void		setGuid(String aGuid) {
		m_Guid = aGuid;
		m_dirty=true;
	}

	public	int		getState() {
		return m_State;
	}
	/**
	 * State and AlertFlags are plain ints with no range check, so any value is stored and later
	 * written as it is.
	 */
	public	void		setState(int aState) {
		m_State = aState;
		m_dirty=true;
	}

	public	int		getAlertFlags() {
		return m_AlertFlags;
	}
	public	void		setAlertFlags(int aAlertFlags) {
		m_AlertFlags = aAlertFlags;
		m_dirty=true;
	}

	public	boolean		getIsPreferred() {
		return m_IsPreferred;
	}
	public	void		setIsPreferred(boolean aIsPreferred) {
		m_IsPreferred = aIsPreferred;
		m_dirty=true;
	}

	public	long		getSfwVolumeId() {
		return m_SfwVolumeId;
	}
	public	void		setSfwVolumeId(long aSfwVolumeId) {
		m_SfwVolumeId = aSfwVolumeId;
		m_dirty=true;
	}

	/**
	 * Both flags start false. Nothing in this class changes m_idFromDB, and only the setters above
	 * change m_dirty.
	 */
	protected	boolean	m_idFromDB = false;
	protected	boolean	m_dirty = false;

	/**
	 * Appends a fresh SfwPlex element beneath the parser's current element each time it runs, then
	 * one child per field in a fixed order. Always returns 0.
	 */
	protected	int	writeXml(XmlParser xmlParser) {
		Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("SfwPlex"));

		xmlParser.appendValue(newElement, new String("Guid"),	m_Guid);
		xmlParser.appendValue(newElement, new String("State"),	m_State);
		xmlParser.appendValue(newElement, new String("AlertFlags"),	m_AlertFlags);
		xmlParser.appendValue(newElement, new String("IsPreferred"),	m_IsPreferred);

		xmlParser.appendValue(newElement, new String("Id"),	m_Id);
		xmlParser.appendValue(newElement, new String("Name"),	m_Name);
		// Layout and Type are written as names through VOLUME_LAYOUT and PLEX_TYPE. readXml maps
		// them back with the matching getIntVal, so each table's pair of lookups must stay in step
		// or the code read back differs from the one written.
		xmlParser.appendValue(newElement, new String("Layout"),	VOLUME_LAYOUT.getStringVal(m_Layout));
		xmlParser.appendValue(newElement, new String("Type"),	PLEX_TYPE.getStringVal(m_Type));
		xmlParser.appendValue(newElement, new String("StripeWidth"),	m_StripeWidth);
		xmlParser.appendValue(newElement, new String("Columns"),	m_Columns);
		xmlParser.appendValue(newElement, new String("SfwVolumeId"),	m_SfwVolumeId);

		return(0);
	}

	/**
	 * Fills fields from the children of node, matching each child by name so order does not
	 * matter. A null node does nothing. Absent names leave fields unchanged, a repeated name keeps
	 * the last value, and unknown names are reported on standard error and skipped. Always returns
	 * 0.
	 */
	protected	int	readXml(Element node, XmlParser xmlParser) {
		Element curNode				= null;
		List	children			= null;

		if (null!=node) {
			children = node.getChildren();
			Iterator i = children.listIterator();
			while ( i.hasNext() ){
				curNode = (Element)i.next();
				if (curNode.getName() == "Guid") {
					m_Guid = xmlParser.copyNodeValueToString(curNode);
				} else if (curNode.getName() == "State") {
					m_State = xmlParser.copyNodeValueToint(curNode);
				} else if (curNode.getName() == "AlertFlags") {
					m_AlertFlags = xmlParser.copyNodeValueToint(curNode);
				} else if (curNode.getName() == "IsPreferred") {
					m_IsPreferred = xmlParser.copyNodeValueToboolean(curNode);
				} else if (curNode.getName() == "Id") {
					m_Id = xmlParser.copyNodeValueTolong(curNode);
				} else if (curNode.getName() == "Name") {
					m_Name = xmlParser.copyNodeValueToString(curNode);
				} else if (curNode.getName() == "Layout") {
					// Each code is looked up in the same table writeXml used for it, VOLUME_LAYOUT
					// for Layout and PLEX_TYPE for Type.
					m_Layout = VOLUME_LAYOUT.getIntVal(xmlParser.copyNodeValueToString(curNode));
				} else if (curNode.getName() == "Type") {
					m_Type = PLEX_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode));
				} else if (curNode.getName() == "StripeWidth") {
					m_StripeWidth = xmlParser.copyNodeValueToint(curNode);
				} else if (curNode.getName() == "Columns") {
					m_Columns = xmlParser.copyNodeValueToint(curNode);
				} else if (curNode.getName() == "SfwVolumeId") {
					m_SfwVolumeId = xmlParser.copyNodeValueTolong(curNode);
				} else java.lang.System.err.println("Unknown node type "+curNode.getName());
			}
		}

		return(0);
	}
}
