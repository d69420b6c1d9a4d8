/*
 * Holds one physical volume record, a disk with extent counts, geometry and a link to its volume
 * group, and moves it to and from XML. Its own fields sit beside the inherited disk fields, and
 * each setter stores a value and raises the dirty flag. writeXml emits all fields as children of
 * one new element, and readXml walks the children of a given element and copies each one it knows
 * into its field. The child names written and the names tested in readXml are the same strings, so
 * adding a field means changing both methods and the column list.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class HpuxPhysicalVolume extends Disk implements IDbId {

	/**
	 * Table name and column names, each column given as the table name, a dot and the column; the
	 * list covers the own fields and the inherited disk fields alike.
	 */
	static public final String m_TableName = "BmrDba.BMR_HpuxPhysicalVolume";
	static public final String c_Status = "BmrDba.BMR_HpuxPhysicalVolume.Status";
	static public final String c_Allocatable = "BmrDba.BMR_HpuxPhysicalVolume.Allocatable";
	static public final String c_VGDA = "BmrDba.BMR_HpuxPhysicalVolume.VGDA";
	static public final String c_CurrentLogicalVolume = "BmrDba.BMR_HpuxPhysicalVolume.CurrentLogicalVolume";
	static public final String c_PhysicalExtentSize = "BmrDba.BMR_HpuxPhysicalVolume.PhysicalExtentSize";
	static public final String c_TotalPhysicalExtents = "BmrDba.BMR_HpuxPhysicalVolume.TotalPhysicalExtents";
	static public final String c_FreePhysicalExtents = "BmrDba.BMR_HpuxPhysicalVolume.FreePhysicalExtents";
	static public final String c_AllocatedPhysicalExtents = "BmrDba.BMR_HpuxPhysicalVolume.AllocatedPhysicalExtents";
	static public final String c_StalePhysicalExtents = "BmrDba.BMR_HpuxPhysicalVolume.StalePhysicalExtents";
	static public final String c_IoTimeout = "BmrDba.BMR_HpuxPhysicalVolume.IoTimeout";
	static public final String c_Autoswitch = "BmrDba.BMR_HpuxPhysicalVolume.Autoswitch";
	static public final String c_Heads = "BmrDba.BMR_HpuxPhysicalVolume.Heads";
	static public final String c_Sectors = "BmrDba.BMR_HpuxPhysicalVolume.Sectors";
	static public final String c_Cylinders = "BmrDba.BMR_HpuxPhysicalVolume.Cylinders";
	static public final String c_SectorSize = "BmrDba.BMR_HpuxPhysicalVolume.SectorSize";
	static public final String c_PersistentName = "BmrDba.BMR_HpuxPhysicalVolume.PersistentName";
	static public final String c_Id = "BmrDba.BMR_HpuxPhysicalVolume.Id";
	static public final String c_Name = "BmrDba.BMR_HpuxPhysicalVolume.Name";
	static public final String c_Location = "BmrDba.BMR_HpuxPhysicalVolume.Location";
	static public final String c_Length = "BmrDba.BMR_HpuxPhysicalVolume.Length";
	static public final String c_ReadOnly = "BmrDba.BMR_HpuxPhysicalVolume.ReadOnly";
	static public final String c_Restricted = "BmrDba.BMR_HpuxPhysicalVolume.Restricted";
	static public final String c_DMPName = "BmrDba.BMR_HpuxPhysicalVolume.DMPName";
	static public final String c_DMPAlive = "BmrDba.BMR_HpuxPhysicalVolume.DMPAlive";
	static public final String c_LabelType = "BmrDba.BMR_HpuxPhysicalVolume.LabelType";
	static public final String c_HpuxVolumeGroupId = "BmrDba.BMR_HpuxPhysicalVolume.HpuxVolumeGroupId";

	/**
	 * Until set or read, string fields stay null, numeric fields 0 and boolean fields false.
	 */
	protected String m_Status;

	public String getStatus() {
		return m_Status;
	}

	/**
	 * Each setter marks the object dirty even when the new value equals the old one.
	 */
	public void setStatus(String aStatus) {
		m_Status = aStatus;
		m_dirty = true;
	}

	protected boolean m_Allocatable;

	public boolean getAllocatable() {
		return m_Allocatable;
	}

	public void setAllocatable(boolean aAllocatable) {
		m_Allocatable = aAllocatable;
		m_dirty = true;
	}

	protected int m_VGDA;

	public int getVGDA() {
		return m_VGDA;
	}

	public void setVGDA(int aVGDA) {
		m_VGDA = aVGDA;
		m_dirty = true;
	}

	protected int m_CurrentLogicalVolume;

	public int getCurrentLogicalVolume() {
		return m_CurrentLogicalVolume;
	}

	public void setCurrentLogicalVolume(int aCurrentLogicalVolume) {
		m_CurrentLogicalVolume = aCurrentLogicalVolume;
		m_dirty = true;
	}

	protected int m_PhysicalExtentSize;

	public int getPhysicalExtentSize() {
		return m_PhysicalExtentSize;
	}

	public void setPhysicalExtentSize(int aPhysicalExtentSize) {
		m_PhysicalExtentSize = aPhysicalExtentSize;
		m_dirty = true;
	}

	/**
	 * The extent counts are stored one by one; nothing here ties total, free, allocated and stale
	 * counts to each other, so callers keep them consistent.
	 */
	protected int m_TotalPhysicalExtents;

	public int getTotalPhysicalExtents() {
		return m_TotalPhysicalExtents;
	}

	public void setTotalPhysicalExtents(int aTotalPhysicalExtents) {
		m_TotalPhysicalExtents = aTotalPhysicalExtents;
		m_dirty = true;
	}

	protected int m_FreePhysicalExtents;

	public int getFreePhysicalExtents() {
		return m_FreePhysicalExtents;
	}

	public void setFreePhysicalExtents(int aFreePhysicalExtents) {
		m_FreePhysicalExtents = aFreePhysicalExtents;
		m_dirty = true;
	}

	protected int m_AllocatedPhysicalExtents;

	public int getAllocatedPhysicalExtents() {
		return m_AllocatedPhysicalExtents;
	}

	public void setAllocatedPhysicalExtents(int aAllocatedPhysicalExtents) {
		m_AllocatedPhysicalExtents = aAllocatedPhysicalExtents;
		m_dirty = true;
	}

	protected int m_StalePhysicalExtents;

	public int getStalePhysicalExtents() {
		return m_StalePhysicalExtents;
	}

	public void setStalePhysicalExtents(int aStalePhysicalExtents) {
		m_StalePhysicalExtents = aStalePhysicalExtents;
		m_dirty = true;
	}

	/**
	 * The timeout is held as text, not as a number, and goes through the string converters in both
	 * directions.
	 */
	protected String m_IoTimeout;

	public String getIoTimeout() {
		return m_IoTimeout;
	}

	public void setIoTimeout(String aIoTimeout) {
		m_IoTimeout = aIoTimeout;
		m_dirty = true;
	}

	protected boolean m_Autoswitch;

	public boolean getAutoswitch() {
		return m_Autoswitch;
	}

	public void setAutoswitch(boolean aAutoswitch) {
		m_Autoswitch = aAutoswitch;
		m_dirty = true;
	}

	/**
	 * Disk geometry values are longs and use the long converters on read.
	 */
	protected long m_Heads;

	public long getHeads() {
		return m_Heads;
	}

	public void setHeads(long aHeads) {
		m_Heads = aHeads;
		m_dirty = true;
	}

	protected long m_Sectors;

	public long getSectors() {
		return m_Sectors;
	}

	public void setSectors(long aSectors) {
		m_Sectors = aSectors;
		m_dirty = true;
	}

	protected long m_Cylinders;

	public long getCylinders() {
		return m_Cylinders;
	}

	public void setCylinders(long aCylinders) {
		m_Cylinders = aCylinders;
		m_dirty = true;
	}

	protected long m_SectorSize;

	public long getSectorSize() {
		return m_SectorSize;
	}

	public void setSectorSize(long aSectorSize) {
		m_SectorSize = aSectorSize;
		m_dirty = true;
	}

	protected String m_PersistentName;

	public String getPersistentName() {
		return m_PersistentName;
	}

	public void setPersistentName(String aPersistentName) {
		m_PersistentName = aPersistentName;
		m_dirty = true;
	}

	protected long m_HpuxVolumeGroupId;

	public long getHpuxVolumeGroupId() {
		return m_HpuxVolumeGroupId;
	}

	public void setHpuxVolumeGroupId(long aHpuxVolumeGroupId) {
		m_HpuxVolumeGroupId = aHpuxVolumeGroupId;
		m_dirty = true;
	}

	/**
	 * Both flags start false; only the setters here change m_dirty, and neither XML method touches
	 * either flag.
	 */
	protected boolean m_idFromDB = false;
	protected boolean m_dirty = false;

	//compose xml for this class object
	@Override
	protected int writeXml(XmlParser xmlParser) {
		// The new element is added under the parser's current element, so each call appends
		// another HpuxPhysicalVolume element.
		Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("HpuxPhysicalVolume"));
		// Own fields come first, then the inherited disk fields, then the volume group id; readXml
		// accepts the children in any order, so this order only shapes the output.
		xmlParser.appendValue(newElement,new String("Status"),m_Status);
		xmlParser.appendValue(newElement,new String("Allocatable"),m_Allocatable);
		xmlParser.appendValue(newElement,new String("VGDA"),m_VGDA);
		xmlParser.appendValue(newElement,new String("CurrentLogicalVolume"),m_CurrentLogicalVolume);
		xmlParser.appendValue(newElement,new String("PhysicalExtentSize"),m_PhysicalExtentSize);
		xmlParser.appendValue(newElement,new String("TotalPhysicalExtents"),m_TotalPhysicalExtents);
		xmlParser.appendValue(newElement,new String("FreePhysicalExtents"),m_FreePhysicalExtents);
		xmlParser.appendValue(newElement,new String("AllocatedPhysicalExtents"),m_AllocatedPhysicalExtents);
		xmlParser.appendValue(newElement,new String("StalePhysicalExtents"),m_StalePhysicalExtents);
		xmlParser.appendValue(newElement,new String("IoTimeout"),m_IoTimeout);
		xmlParser.appendValue(newElement,new String("Autoswitch"),m_Autoswitch);
		xmlParser.appendValue(newElement,new String("Heads"),m_Heads);
		xmlParser.appendValue(newElement,new String("Sectors"),m_Sectors);
		xmlParser.appendValue(newElement,new String("Cylinders"),m_Cylinders);
		xmlParser.appendValue(newElement,new String("SectorSize"),m_SectorSize);
		xmlParser.appendValue(newElement,new String("PersistentName"),m_PersistentName);
		xmlParser.appendValue(newElement,new String("Id"),m_Id);
		xmlParser.appendValue(newElement,new String("Name"),m_Name);
		xmlParser.appendValue(newElement,new String("Location"),m_Location);
		xmlParser.appendValue(newElement,new String("Length"),m_Length);
		xmlParser.appendValue(newElement,new String("ReadOnly"),m_ReadOnly);
		xmlParser.appendValue(newElement,new String("Restricted"),m_Restricted);
		xmlParser.appendValue(newElement,new String("DMPName"),m_DMPName);
		xmlParser.appendValue(newElement,new String("DMPAlive"),m_DMPAlive);
		// The label type is an int code, so it is turned into its string form with DISK_LABEL_TYPE
		// before writing; readXml turns the text back with getIntVal.
		xmlParser.appendValue(newElement,new String("LabelType"),DISK_LABEL_TYPE.getStringVal(m_LabelType));
		xmlParser.appendValue(newElement,new String("HpuxVolumeGroupId"),m_HpuxVolumeGroupId);

		// Always returns 0; nothing here reports a failure to the caller.
		return 0;
	}

	//reads this class object from xml
	@Override
	protected int readXml(Element node, XmlParser xmlParser) {
		Element curNode = null;
		List children = null;

		// A null node reads nothing and still returns 0, just like a full read.
		if (null != node) {
			children = node.getChildren();
			// Each child is tested against the known names in turn; a repeated child overwrites
			// the earlier value, and a field with no child keeps its previous value.
			for (Iterator i = children.listIterator();i.hasNext();){
				curNode = (Element)i.next();
				if(curNode.getName() == "Status")
				{
					m_Status = xmlParser.copyNodeValueToString(curNode);
				}
				else if(curNode.getName() == "Allocatable")
				{
					m_Allocatable = xmlParser.copyNodeValueToboolean(curNode);
				}
				else if(curNode.getName() == "VGDA")
				{
					// The int fields read through copyNodeValueToint, in line with their int type,
					// while the geometry, id and length fields further down use the long
					// converter.
					m_VGDA = xmlParser.copyNodeValueToint(curNode);
				}
				else if(curNode.getName() == "CurrentLogicalVolume")
				{
					m_CurrentLogicalVolume = xmlParser.copyNodeValueToint(curNode);
				}
				else if(curNode.getName() == "PhysicalExtentSize")
				{
					m_PhysicalExtentSize = xmlParser.copyNodeValueToint(curNode);
				}
				else if(curNode.getName() == "TotalPhysicalExtents")
				{
					m_TotalPhysicalExtents = xmlParser.copyNodeValueToint(curNode);
				}
				else if(curNode.getName() == "FreePhysicalExtents")
				{
					m_FreePhysicalExtents = xmlParser.copyNodeValueToint(curNode);
				}
				else if(curNode.getName() == "AllocatedPhysicalExtents")
				{
					m_AllocatedPhysicalExtents = xmlParser.copyNodeValueToint(curNode);
				}
				else if(curNode.getName() == "StalePhysicalExtents")
				{
					m_StalePhysicalExtents = xmlParser.copyNodeValueToint(curNode);
				}
				else if(curNode.getName() == "IoTimeout")
				{
					m_IoTimeout = xmlParser.copyNodeValueToString(curNode);
				}
				else if(curNode.getName() == "Autoswitch")
				{
					m_Autoswitch = xmlParser.copyNodeValueToboolean(curNode);
				}
				else if(curNode.getName() == "Heads")
				{
					m_Heads = xmlParser.copyNodeValueTolong(curNode);
				}
				else if(curNode.getName() == "Sectors")
				{
					m_Sectors = xmlParser.copyNodeValueTolong(curNode);
				}
				else if(curNode.getName() == "Cylinders")
				{
					m_Cylinders = xmlParser.copyNodeValueTolong(curNode);
				}
				else if(curNode.getName() == "SectorSize")
				{
					m_SectorSize = xmlParser.copyNodeValueTolong(curNode);
				}
				else if(curNode.getName() == "PersistentName")
				{
					m_PersistentName = xmlParser.copyNodeValueToString(curNode);
				}
				else if(curNode.getName() == "Id")
				{
					m_Id = xmlParser.copyNodeValueTolong(curNode);
				}
				else if(curNode.getName() == "Name")
				{
					m_Name = xmlParser.copyNodeValueToString(curNode);
				}
				else if(curNode.getName() == "Location")
				{
					m_Location = xmlParser.copyNodeValueToString(curNode);
				}
				else if(curNode.getName() == "Length")
				{
					m_Length = xmlParser.copyNodeValueTolong(curNode);
				}
				else if(curNode.getName() == "ReadOnly")
				{
					m_ReadOnly = xmlParser.copyNodeValueToboolean(curNode);
				}
				else if(curNode.getName() == "Restricted")
				{
					m_Restricted = xmlParser.copyNodeValueToboolean(curNode);
				}
				else if(curNode.getName() == "DMPName")
				{
					m_DMPName = xmlParser.copyNodeValueToString(curNode);
				}
				else if(curNode.getName() == "DMPAlive")
				{
					m_DMPAlive = xmlParser.copyNodeValueToboolean(curNode);
				}
				else if(curNode.getName() == "LabelType")
				{
					// Counterpart of the getStringVal call in writeXml: the text read back becomes
					// the int code stored in m_LabelType.
					m_LabelType =DISK_LABEL_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode));
				}
				else if(curNode.getName() == "HpuxVolumeGroupId")
				{
					m_HpuxVolumeGroupId = xmlParser.copyNodeValueTolong(curNode);
				}
				else {
					// A child none of the tests accept is reported on standard error and skipped,
					// so one stray element does not stop the rest of the read.
					java.lang.System.err.println("Unknown node type " + curNode.getName());
				}
			}
		}
		return 0;
	}
};
