/*
 * Holds a Solaris volume and moves it to and from XML. It extends Volume with a disk group id and
 * otherwise uses the inherited fields. Layout and Dump are kept as ints but go through
 * VOLUME_LAYOUT and DUMP_TYPE, so the XML holds their string forms. The setter marks the object
 * dirty, writeXml appends one SolarisVolume element, and readXml walks its children to restore the
 * fields, using the same tag names in both directions.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class SolarisVolume extends Volume implements IDbId {
	/**
	 * Table name; each c_ constant below is this name, a dot and a column, matching the tags
	 * written by writeXml.
	 */
	public static final String m_TableName = "BmrDba.BMR_SolarisVolume";

	public static final String c_Id = "BmrDba.BMR_SolarisVolume.Id";
	public static final String c_MappedFromId = "BmrDba.BMR_SolarisVolume.MappedFromId";
	public static final String c_Name = "BmrDba.BMR_SolarisVolume.Name";
	public static final String c_Length = "BmrDba.BMR_SolarisVolume.Length";
	public static final String c_Layout = "BmrDba.BMR_SolarisVolume.Layout";
	public static final String c_Columns = "BmrDba.BMR_SolarisVolume.Columns";
	public static final String c_StripeWidth = "BmrDba.BMR_SolarisVolume.StripeWidth";
	public static final String c_Copies = "BmrDba.BMR_SolarisVolume.Copies";
	public static final String c_System = "BmrDba.BMR_SolarisVolume.System";
	public static final String c_Swap = "BmrDba.BMR_SolarisVolume.Swap";
	public static final String c_Dump = "BmrDba.BMR_SolarisVolume.Dump";
	public static final String c_EsmId = "BmrDba.BMR_SolarisVolume.EsmId";
	public static final String c_VolumeSetId = "BmrDba.BMR_SolarisVolume.VolumeSetId";
	public static final String c_SolarisDiskGroupId = "BmrDba.BMR_SolarisVolume.SolarisDiskGroupId";



	public long getSolarisDiskGroupId (){
		return m_SolarisDiskGroupId;
	}
	
	/**
	 * Like every setter in these classes, it stores the value and sets m_dirty even if the value
	 * is unchanged.
	 */
	public void setSolarisDiskGroupId (long aSolarisDiskGroupId){
		m_SolarisDiskGroupId = aSolarisDiskGroupId;
		m_dirty = true;
	}

	protected long m_SolarisDiskGroupId;

	/**
	 * Both flags start false; readXml assigns fields directly and leaves m_dirty alone.
	 */
	protected boolean m_idFromDB = false;
	protected boolean m_dirty = false;
	
	@Override
	protected int writeXml(XmlParser parser) {
		// The element hangs under the parser's current element; every field but SolarisDiskGroupId
		// is inherited.
		Element entNode = parser.appendElement(parser.getElement(), new String("SolarisVolume"));
		parser.appendValue(entNode, new String("Id"), m_Id);
		parser.appendValue(entNode, new String("MappedFromId"), m_MappedFromId);
		parser.appendValue(entNode, new String("Name"), m_Name);
		parser.appendValue(entNode, new String("Length"), m_Length);
		// Layout is written as the string VOLUME_LAYOUT gives for the int, and readXml turns it
		// back with getIntVal, so the XML holds the name rather than the number.
		parser.appendValue(entNode, new String("Layout"), VOLUME_LAYOUT.getStringVal(m_Layout));
		parser.appendValue(entNode, new String("Columns"), m_Columns);
		parser.appendValue(entNode, new String("StripeWidth"), m_StripeWidth);
		parser.appendValue(entNode, new String("Copies"), m_Copies);
		parser.appendValue(entNode, new String("System"), m_System);
		parser.appendValue(entNode, new String("Swap"), m_Swap);
		// Dump follows the same int-to-string mapping through DUMP_TYPE.
		parser.appendValue(entNode, new String("Dump"), DUMP_TYPE.getStringVal(m_Dump));
		parser.appendValue(entNode, new String("EsmId"), m_EsmId);
		parser.appendValue(entNode, new String("VolumeSetId"), m_VolumeSetId);
		parser.appendValue(entNode, new String("SolarisDiskGroupId"), m_SolarisDiskGroupId);
		return 0;
	}
	
	@Override
	protected int readXml(Element node, XmlParser parser) {
		Element curNode = null;
		List l = null;
		// A null node skips reading entirely and still returns 0.
		if ( null != node ) {
			l = node.getChildren();
			Iterator i = l.listIterator();
			while (i.hasNext()) {
				curNode = (Element) i.next();
				
					// The child's name is compared with each tag in turn; the first that holds
					// assigns its field and moves on, so a repeated tag leaves the later value.
					if ( curNode.getName() == "Id" ){
						m_Id = parser.copyNodeValueTolong(curNode);
						continue;
					}
					if ( curNode.getName() == "MappedFromId" ){
						m_MappedFromId = parser.copyNodeValueTolong(curNode);
						continue;
					}
					if ( curNode.getName() == "Name" ){
						m_Name = parser.copyNodeValueToString(curNode);
						continue;
					}
					if ( curNode.getName() == "Length" ){
						m_Length = parser.copyNodeValueTolong(curNode);
						continue;
					}
					if ( curNode.getName() == "Layout" ){
						// Reads the text, then maps it to the int code with
						// VOLUME_LAYOUT.getIntVal, the reverse of the conversion in writeXml.
						m_Layout = VOLUME_LAYOUT.getIntVal( parser.copyNodeValueToString(curNode) );
						continue;
					}
					if ( curNode.getName() == "Columns" ){
						m_Columns = parser.copyNodeValueToint(curNode);
						continue;
					}
					if ( curNode.getName() == "StripeWidth" ){
						m_StripeWidth = parser.copyNodeValueToint(curNode);
						continue;
					}
					if ( curNode.getName() == "Copies" ){
						m_Copies = parser.copyNodeValueToint(curNode);
						continue;
					}
					if ( curNode.getName() == "System" ){
						m_System = parser.copyNodeValueToboolean(curNode);
						continue;
					}
					if ( curNode.getName() == "Swap" ){
						m_Swap = parser.copyNodeValueToboolean(curNode);
						continue;
					}
					if ( curNode.getName() == "Dump" ){
						// Dump text is mapped back to its int code through DUMP_TYPE, the reverse
						// of the conversion in writeXml.
						m_Dump = DUMP_TYPE.getIntVal( parser.copyNodeValueToString(curNode) );
						continue;
					}
					if ( curNode.getName() == "EsmId" ){
						m_EsmId = parser.copyNodeValueTolong(curNode);
						continue;
					}
					if ( curNode.getName() == "VolumeSetId" ){
						m_VolumeSetId = parser.copyNodeValueTolong(curNode);
						continue;
					}
					if ( curNode.getName() == "SolarisDiskGroupId" ){
						m_SolarisDiskGroupId = parser.copyNodeValueTolong(curNode);
						continue;
					}
				// An unmatched child is printed to standard error and skipped while reading
				// continues.
				java.lang.System.err.println("Unknown node type " + curNode.getName());
			}
		}
		return 0;
	}
}
