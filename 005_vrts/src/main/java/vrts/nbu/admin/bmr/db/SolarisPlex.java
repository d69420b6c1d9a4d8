/*
 * Extends Plex with a SolarisVolumeId value and converts the combined fields to and from a
 * SolarisPlex XML element. Layout and Type are ints in memory and strings in XML, converted by
 * VOLUME_LAYOUT and PLEX_TYPE on write and back on read. The other fields are copied as typed
 * values. Column constants name each column under BmrDba.BMR_SolarisPlex.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

public class SolarisPlex extends Plex implements IDbId
{
	public static final String m_TableName = "BmrDba.BMR_SolarisPlex";
	public static final java.lang.String c_Id = "BmrDba.BMR_SolarisPlex.Id";
	public static final java.lang.String c_Name = "BmrDba.BMR_SolarisPlex.Name";
	public static final java.lang.String c_Layout = "BmrDba.BMR_SolarisPlex.Layout";
	public static final java.lang.String c_Type = "BmrDba.BMR_SolarisPlex.Type";
	public static final java.lang.String c_StripeWidth = "BmrDba.BMR_SolarisPlex.StripeWidth";
	public static final java.lang.String c_Columns = "BmrDba.BMR_SolarisPlex.Columns";
	/**
	 * Evaluates to "BmrDba.BMR_SolarisPlex.SolarisVolumeId", the same form as the literal
	 * constants above it.
	 */
	public static final String c_SolarisVolumeId = m_TableName + ".SolarisVolumeId";
	protected long m_SolarisVolumeId;
	public long getSolarisVolumeId() { return m_SolarisVolumeId; }
	/**
	 * Sets the m_dirty declared in this class, not a flag from Plex; readXml sets fields without
	 * touching it.
	 */
	public void setSolarisVolumeId(long aSolarisVolumeId) { m_SolarisVolumeId = aSolarisVolumeId; m_dirty = true; }
	protected boolean m_idFromDB = false;
	protected boolean m_dirty = false;
	/*
	 * Appends this object's fields as a new child element of the parser's current element.
	 */
	protected int writeXml(XmlParser xmlParser)
	{
		org.jdom.Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("SolarisPlex"));
		xmlParser.appendValue(newElement, new String("Id"), m_Id);
		xmlParser.appendValue(newElement, new String("Name"), m_Name);
		// Layout and Type come from Plex and are written in their string forms; readXml maps them
		// back with the same two lookups.
		xmlParser.appendValue(newElement, new String("Layout"), VOLUME_LAYOUT.getStringVal(m_Layout));
		xmlParser.appendValue(newElement, new String("Type"), PLEX_TYPE.getStringVal(m_Type));
		xmlParser.appendValue(newElement, new String("StripeWidth"), m_StripeWidth);
		xmlParser.appendValue(newElement, new String("Columns"), m_Columns);
		xmlParser.appendValue(newElement, new String("SolarisVolumeId"), m_SolarisVolumeId);
		return 0;
	}
	/*
	 * Reads this object's fields from the child elements of the given node.
	 */
	protected int readXml(org.jdom.Element node, XmlParser xmlParser)
	{
		org.jdom.Element curNode = null;
		List children = null;
		if (null != node)
			children = node.getChildren();
		else
			return 0;
		Iterator i = children.listIterator();
		// Children may come in any order; absent tags leave their fields unchanged and repeated
		// ones overwrite.
		while (i.hasNext())
		{
			curNode = (org.jdom.Element )i.next();
			if(curNode.getName() == "Id")
				m_Id = xmlParser.copyNodeValueTolong(curNode);
			else
			if(curNode.getName() == "Name")
				m_Name = xmlParser.copyNodeValueToString(curNode);
			else
			if(curNode.getName() == "Layout")
				m_Layout = VOLUME_LAYOUT.getIntVal(xmlParser.copyNodeValueToString(curNode));
			else
			if(curNode.getName() == "Type")
				m_Type = PLEX_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode));
			else
			if(curNode.getName() == "StripeWidth")
				m_StripeWidth = xmlParser.copyNodeValueToint(curNode);
			else
			if(curNode.getName() == "Columns")
				m_Columns = xmlParser.copyNodeValueToint(curNode);
			else
			if(curNode.getName() == "SolarisVolumeId")
				m_SolarisVolumeId = xmlParser.copyNodeValueTolong(curNode);
			else
			{
				// Unmatched names are logged to standard error and the loop continues; the method
				// returns 0 in all cases.
				java.lang.System.err.println("Unknown node type " + curNode.getName() );
			}
		}
		return 0;
	}
}
