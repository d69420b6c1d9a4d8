package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * Row of table BmrDba.BMR_SvmPlex. It adds the foreign keys to SvmVolume and SvmHotSparePool to
 * the fields inherited from Plex. Every setter marks the object dirty, even when the value is
 * unchanged.
 */
public class SvmPlex extends Plex implements IDbId
{
	static public final String m_TableName="BmrDba.BMR_SvmPlex";

	// Column names in BmrDba.BMR_SvmPlex
	static public final String c_Id="BmrDba.BMR_SvmPlex.Id";
	static public final String c_Name="BmrDba.BMR_SvmPlex.Name";
	static public final String c_Layout="BmrDba.BMR_SvmPlex.Layout";
	static public final String c_Type="BmrDba.BMR_SvmPlex.Type";
	static public final String c_StripeWidth="BmrDba.BMR_SvmPlex.StripeWidth";
	static public final String c_Columns="BmrDba.BMR_SvmPlex.Columns";
	static public final String c_SvmVolumeId="BmrDba.BMR_SvmPlex.SvmVolumeId";
	static public final String c_SvmHotSparePoolId="BmrDba.BMR_SvmPlex.SvmHotSparePoolId";

	/**
	 * Foreign key to SvmVolume
	 */
	protected long m_SvmVolumeId;
	/**
	 * GetFunction for the Foreign key to SvmVolume
	 */
	 public /*virtual*/ long getSvmVolumeId() { return m_SvmVolumeId; }
	/**
	 * SetFunction for the Foreign key to SvmVolume
	 */
	 public /*virtual*/ void setSvmVolumeId(long aSvmVolumeId) { m_SvmVolumeId = aSvmVolumeId; m_dirty = true; }

	/**
	 * Foreign key to SvmHotSparePool
	 */
	protected long m_SvmHotSparePoolId;
	/**
	 * GetFunction for the Foreign key to SvmHotSparePool
	 */
	 public /*virtual*/ long getSvmHotSparePoolId() { return m_SvmHotSparePoolId; }
	/**
	 * SetFunction for the Foreign key to SvmHotSparePool
	 */
	 public /*virtual*/ void setSvmHotSparePoolId(long aSvmHotSparePoolId) { m_SvmHotSparePoolId = aSvmHotSparePoolId; m_dirty = true; }
	/**
	 * True, if the OID was loaded from the OID table
	 */
	protected boolean m_idFromDB=false;

	/**
	 * True, if this object was changed (only relevant for Db)
	 */
	protected boolean m_dirty=false;

	/**
	 * Write this class into the Xml element
	 */
	 protected int writeXml(XmlParser xmlParser)
	 {
		Element newElement=xmlParser.appendElement(xmlParser.getElement(),new String("SvmPlex"));
		xmlParser.appendValue(newElement,new String("Id"),m_Id);
		xmlParser.appendValue(newElement,new String("Name"),m_Name);
		// Layout and Type are held as int codes but written as their string names, so the XML
		// carries names rather than numbers.
		xmlParser.appendValue(newElement,new String("Layout"),VOLUME_LAYOUT.getStringVal(m_Layout));
		xmlParser.appendValue(newElement,new String("Type"),PLEX_TYPE.getStringVal(m_Type));
		xmlParser.appendValue(newElement,new String("StripeWidth"),m_StripeWidth);
		xmlParser.appendValue(newElement,new String("Columns"),m_Columns);
		xmlParser.appendValue(newElement,new String("SvmVolumeId"),m_SvmVolumeId);
		xmlParser.appendValue(newElement,new String("SvmHotSparePoolId"),m_SvmHotSparePoolId);
		return 0;
	 }

	/**
	 * Parse this class out of the Xml element
	 */
	 protected int readXml(Element node, XmlParser xmlParser)
	 {
		// Reading assigns fields directly, so m_dirty is left as it was. A null node or a missing
		// tag leaves the fields unchanged, and 0 is always returned.
		Element curNode=null;
		List children=null;
		if (null != node)
		{
			children = node.getChildren();
			for (Iterator i = children.listIterator(); i.hasNext(); )
			{
				curNode = (Element) i.next();
				if (curNode.getName() == "Id") {m_Id=xmlParser.copyNodeValueTolong(curNode);continue;}
				if (curNode.getName() == "Name") {m_Name=xmlParser.copyNodeValueToString(curNode);continue;}
				// The name is turned back into a code with getIntVal. The round trip holds only
				// while getIntVal inverts getStringVal for every code that can be written.
				if (curNode.getName() == "Layout") {m_Layout=VOLUME_LAYOUT.getIntVal(xmlParser.copyNodeValueToString(curNode));continue;}
				if (curNode.getName() == "Type") {m_Type=PLEX_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode));continue;}
				if (curNode.getName() == "StripeWidth") {m_StripeWidth=xmlParser.copyNodeValueToint(curNode);continue;}
				if (curNode.getName() == "Columns") {m_Columns=xmlParser.copyNodeValueToint(curNode);continue;}
				if (curNode.getName() == "SvmVolumeId") {m_SvmVolumeId=xmlParser.copyNodeValueTolong(curNode);continue;}
				if (curNode.getName() == "SvmHotSparePoolId") {m_SvmHotSparePoolId=xmlParser.copyNodeValueTolong(curNode);continue;}
  				// An unknown child is reported on standard error and skipped.
  				java.lang.System.err.println("Unknown node type "+curNode.getName());
			}
		}
		return 0;
	 }
}
