/*
 * Holds one Solaris swap entry and moves it to and from XML. It stores the path, style, device
 * strings, block counts and links to volume records. Unlike the slice and volume types it extends
 * no other class, so it declares m_Id itself and supplies getId and setId for IDbId. Each setter,
 * setId included, stores its value and sets m_dirty. writeXml and readXml are declared here, not
 * overridden, and use the same tag names, so one's output can be read back by the other.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class SolarisSwap implements IDbId {
	/**
	 * Table name; each c_ constant below is this name, a dot and a column, one per field written
	 * by writeXml.
	 */
	public static final String m_TableName = "BmrDba.BMR_SolarisSwap";

	public static final String c_Id = "BmrDba.BMR_SolarisSwap.Id";
	public static final String c_Path = "BmrDba.BMR_SolarisSwap.Path";
	public static final String c_Style = "BmrDba.BMR_SolarisSwap.Style";
	public static final String c_SdsDevice = "BmrDba.BMR_SolarisSwap.SdsDevice";
	public static final String c_DeviceNumbers = "BmrDba.BMR_SolarisSwap.DeviceNumbers";
	public static final String c_Lo = "BmrDba.BMR_SolarisSwap.Lo";
	public static final String c_Blocks = "BmrDba.BMR_SolarisSwap.Blocks";
	public static final String c_FreeBlocks = "BmrDba.BMR_SolarisSwap.FreeBlocks";
	public static final String c_DefineIn = "BmrDba.BMR_SolarisSwap.DefineIn";
	public static final String c_VolumeInfoId = "BmrDba.BMR_SolarisSwap.VolumeInfoId";
	public static final String c_SolarisVolumeId = "BmrDba.BMR_SolarisSwap.SolarisVolumeId";


	/**
	 * Returns the id stored here; nothing sets m_idFromDB in this class.
	 */
	@Override
	public long getId (){
		return m_Id;
	}
	
	@Override
	public void setId (long aId){
		m_Id = aId;
		m_dirty = true;
	}
	public String getPath (){
		return m_Path;
	}
	
	public void setPath (String aPath){
		m_Path = aPath;
		m_dirty = true;
	}
	public String getStyle (){
		return m_Style;
	}
	
	public void setStyle (String aStyle){
		m_Style = aStyle;
		m_dirty = true;
	}
	public String getSdsDevice (){
		return m_SdsDevice;
	}
	
	public void setSdsDevice (String aSdsDevice){
		m_SdsDevice = aSdsDevice;
		m_dirty = true;
	}
	public String getDeviceNumbers (){
		return m_DeviceNumbers;
	}
	
	/**
	 * DeviceNumbers is held as a single string, written and read back as text with no parsing.
	 */
	public void setDeviceNumbers (String aDeviceNumbers){
		m_DeviceNumbers = aDeviceNumbers;
		m_dirty = true;
	}
	public int getLo (){
		return m_Lo;
	}
	
	/**
	 * Lo, Blocks and FreeBlocks are int, unlike the long ids, and readXml reads them back with the
	 * int converter.
	 */
	public void setLo (int aLo){
		m_Lo = aLo;
		m_dirty = true;
	}
	public int getBlocks (){
		return m_Blocks;
	}
	
	public void setBlocks (int aBlocks){
		m_Blocks = aBlocks;
		m_dirty = true;
	}
	public int getFreeBlocks (){
		return m_FreeBlocks;
	}
	
	public void setFreeBlocks (int aFreeBlocks){
		m_FreeBlocks = aFreeBlocks;
		m_dirty = true;
	}
	public String getDefineIn (){
		return m_DefineIn;
	}
	
	public void setDefineIn (String aDefineIn){
		m_DefineIn = aDefineIn;
		m_dirty = true;
	}
	public long getVolumeInfoId (){
		return m_VolumeInfoId;
	}
	
	public void setVolumeInfoId (long aVolumeInfoId){
		m_VolumeInfoId = aVolumeInfoId;
		m_dirty = true;
	}
	public long getSolarisVolumeId (){
		return m_SolarisVolumeId;
	}
	
	public void setSolarisVolumeId (long aSolarisVolumeId){
		m_SolarisVolumeId = aSolarisVolumeId;
		m_dirty = true;
	}

	/**
	 * String fields start as null and writeXml passes them to appendValue unchanged, so a Path
	 * that was never set reaches the parser as null.
	 */
	protected long m_Id;
	protected String m_Path;
	protected String m_Style;
	protected String m_SdsDevice;
	protected String m_DeviceNumbers;
	protected int m_Lo;
	protected int m_Blocks;
	protected int m_FreeBlocks;
	protected String m_DefineIn;
	protected long m_VolumeInfoId;
	protected long m_SolarisVolumeId;

	/**
	 * Both flags start false; readXml writes the fields directly, so loading does not set m_dirty.
	 */
	protected boolean m_idFromDB = false;
	protected boolean m_dirty = false;
	/**
	 * Adds one SolarisSwap element under the parser's current element with a child per field in
	 * declaration order, and always returns 0.
	 */
	protected int writeXml(XmlParser parser) {
		Element entNode = parser.appendElement(parser.getElement(), new String("SolarisSwap"));
		parser.appendValue(entNode, new String("Id"), m_Id);
		parser.appendValue(entNode, new String("Path"), m_Path);
		parser.appendValue(entNode, new String("Style"), m_Style);
		parser.appendValue(entNode, new String("SdsDevice"), m_SdsDevice);
		parser.appendValue(entNode, new String("DeviceNumbers"), m_DeviceNumbers);
		parser.appendValue(entNode, new String("Lo"), m_Lo);
		parser.appendValue(entNode, new String("Blocks"), m_Blocks);
		parser.appendValue(entNode, new String("FreeBlocks"), m_FreeBlocks);
		parser.appendValue(entNode, new String("DefineIn"), m_DefineIn);
		parser.appendValue(entNode, new String("VolumeInfoId"), m_VolumeInfoId);
		parser.appendValue(entNode, new String("SolarisVolumeId"), m_SolarisVolumeId);
		return 0;
	}
	
	protected int readXml(Element node, XmlParser parser) {
		Element curNode = null;
		List l = null;
		// A null node leaves every field unchanged and still returns 0.
		if ( null != node ) {
			l = node.getChildren();
			Iterator i = l.listIterator();
			while (i.hasNext()) {
				curNode = (Element) i.next();
				
					// The child's name is compared with each tag in turn; the first that holds
					// assigns its field and moves to the next child, so a repeated tag keeps the
					// later value.
					if ( curNode.getName() == "Id" ){
						m_Id = parser.copyNodeValueTolong(curNode);
						continue;
					}
					if ( curNode.getName() == "Path" ){
						m_Path = parser.copyNodeValueToString(curNode);
						continue;
					}
					if ( curNode.getName() == "Style" ){
						m_Style = parser.copyNodeValueToString(curNode);
						continue;
					}
					if ( curNode.getName() == "SdsDevice" ){
						m_SdsDevice = parser.copyNodeValueToString(curNode);
						continue;
					}
					if ( curNode.getName() == "DeviceNumbers" ){
						m_DeviceNumbers = parser.copyNodeValueToString(curNode);
						continue;
					}
					if ( curNode.getName() == "Lo" ){
						m_Lo = parser.copyNodeValueToint(curNode);
						continue;
					}
					if ( curNode.getName() == "Blocks" ){
						m_Blocks = parser.copyNodeValueToint(curNode);
						continue;
					}
					if ( curNode.getName() == "FreeBlocks" ){
						m_FreeBlocks = parser.copyNodeValueToint(curNode);
						continue;
					}
					if ( curNode.getName() == "DefineIn" ){
						m_DefineIn = parser.copyNodeValueToString(curNode);
						continue;
					}
					if ( curNode.getName() == "VolumeInfoId" ){
						m_VolumeInfoId = parser.copyNodeValueTolong(curNode);
						continue;
					}
					if ( curNode.getName() == "SolarisVolumeId" ){
						m_SolarisVolumeId = parser.copyNodeValueTolong(curNode);
						continue;
					}
				// Children matching none of the tags are reported on standard error and skipped
				// without stopping the read.
				java.lang.System.err.println("Unknown node type " + curNode.getName());
			}
		}
		return 0;
	}
}
