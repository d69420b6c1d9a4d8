/*
 * Maps a Solaris native disk row to Java fields and converts it to and from XML. Column-name
 * constants qualify each column with the BmrDba.BMR_SolarisNativeDisk table, and setters store a
 * value and raise this class's dirty flag. writeXml and readXml carry the fields, including those
 * inherited from Disk, through an XmlParser. writeXml emits one SolarisNativeDisk element whose
 * child tags readXml recognises, so a written element can be read back into another instance. Disk
 * type and label type travel as strings through DISK_TYPE and DISK_LABEL_TYPE and become ints
 * again on read.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

public class SolarisNativeDisk extends Disk implements IDbId
{
	/**
	 * Prefix for every column constant below; for example c_DiskType evaluates to
	 * "BmrDba.BMR_SolarisNativeDisk.DiskType".
	 */
	public static final String m_TableName = "BmrDba.BMR_SolarisNativeDisk";
	public static final String c_DiskType = m_TableName + ".DiskType";
	public static final String c_BytesPerSector = m_TableName + ".BytesPerSector";
	public static final String c_SectorsPerTrack = m_TableName + ".SectorsPerTrack";
	public static final String c_TracksPerCylinder = m_TableName + ".TracksPerCylinder";
	public static final String c_Cylinders = m_TableName + ".Cylinders";
	/**
	 * The literal constants from here on carry the same table prefix as the concatenated ones, so
	 * both forms give fully qualified names of the same shape.
	 */
	public static final java.lang.String c_Id = "BmrDba.BMR_SolarisNativeDisk.Id";
	public static final java.lang.String c_Name = "BmrDba.BMR_SolarisNativeDisk.Name";
	public static final java.lang.String c_Location = "BmrDba.BMR_SolarisNativeDisk.Location";
	public static final java.lang.String c_Length = "BmrDba.BMR_SolarisNativeDisk.Length";
	public static final java.lang.String c_ReadOnly = "BmrDba.BMR_SolarisNativeDisk.ReadOnly";
	public static final java.lang.String c_Restricted = "BmrDba.BMR_SolarisNativeDisk.Restricted";
	public static final java.lang.String c_DMPName = "BmrDba.BMR_SolarisNativeDisk.DMPName";
	public static final java.lang.String c_DMPAlive = "BmrDba.BMR_SolarisNativeDisk.DMPAlive";
	public static final java.lang.String c_LabelType = "BmrDba.BMR_SolarisNativeDisk.LabelType";
	/**
	 * Column for the value held in m_SolarisDiskGroupId, which writeXml and readXml carry under
	 * the SolarisDiskGroupId tag.
	 */
	public static final String c_SolarisDiskGroupId = m_TableName + ".SolarisDiskGroupId";
	protected int m_DiskType;
	protected int m_BytesPerSector;
	protected int m_SectorsPerTrack;
	protected int m_TracksPerCylinder;
	protected int m_Cylinders;
	protected long m_SolarisDiskGroupId;
	public int getDiskType() { return m_DiskType; }
	/**
	 * Each setter assigns and then sets m_dirty, the flag declared in this class; readXml bypasses
	 * the setters, so loading from XML does not mark the object dirty.
	 */
	public void setDiskType(int aDiskType) { m_DiskType = aDiskType; m_dirty = true; }
	public int getBytesPerSector() { return m_BytesPerSector; }
	public void setBytesPerSector(int aBytesPerSector) { m_BytesPerSector = aBytesPerSector; m_dirty = true; }
	public int getSectorsPerTrack() { return m_SectorsPerTrack; }
	public void setSectorsPerTrack(int aSectorsPerTrack) { m_SectorsPerTrack = aSectorsPerTrack; m_dirty = true; }
	public int getTracksPerCylinder() { return m_TracksPerCylinder; }
	public void setTracksPerCylinder(int aTracksPerCylinder) { m_TracksPerCylinder = aTracksPerCylinder; m_dirty = true; }
	public int getCylinders() { return m_Cylinders; }
	public void setCylinders(int aCylinders) { m_Cylinders = aCylinders; m_dirty = true; }
	public long getSolarisDiskGroupId() { return m_SolarisDiskGroupId; }
	public void setSolarisDiskGroupId(long aSolarisDiskGroupId) { m_SolarisDiskGroupId = aSolarisDiskGroupId; m_dirty = true; }
	/**
	 * Both flags start false; among the methods of this class only the setters change m_dirty, and
	 * none changes m_idFromDB.
	 */
	protected boolean m_idFromDB = false;
	protected boolean m_dirty = false;
	/*
	 * Appends this object's fields as a new child element of the parser's current element.
	 */
	protected int writeXml(XmlParser xmlParser)
	{
		org.jdom.Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("SolarisNativeDisk"));
		// The int disk type is written as the string DISK_TYPE.getStringVal gives for it; readXml
		// reverses this with DISK_TYPE.getIntVal.
		xmlParser.appendValue(newElement, new String("DiskType"), DISK_TYPE.getStringVal(m_DiskType));
		xmlParser.appendValue(newElement, new String("BytesPerSector"), m_BytesPerSector);
		xmlParser.appendValue(newElement, new String("SectorsPerTrack"), m_SectorsPerTrack);
		xmlParser.appendValue(newElement, new String("TracksPerCylinder"), m_TracksPerCylinder);
		xmlParser.appendValue(newElement, new String("Cylinders"), m_Cylinders);
		// Fields from here through LabelType come from Disk and are written into the same element
		// as the Solaris-specific ones.
		xmlParser.appendValue(newElement, new String("Id"), m_Id);
		xmlParser.appendValue(newElement, new String("Name"), m_Name);
		xmlParser.appendValue(newElement, new String("Location"), m_Location);
		xmlParser.appendValue(newElement, new String("Length"), m_Length);
		xmlParser.appendValue(newElement, new String("ReadOnly"), m_ReadOnly);
		xmlParser.appendValue(newElement, new String("Restricted"), m_Restricted);
		xmlParser.appendValue(newElement, new String("DMPName"), m_DMPName);
		xmlParser.appendValue(newElement, new String("DMPAlive"), m_DMPAlive);
		xmlParser.appendValue(newElement, new String("LabelType"), DISK_LABEL_TYPE.getStringVal(m_LabelType));
		xmlParser.appendValue(newElement, new String("SolarisDiskGroupId"), m_SolarisDiskGroupId);
		// Returns 0 on every path.
		return 0;
	}
	/*
	 * Reads this object's fields from the child elements of the given node.
	 */
	protected int readXml(org.jdom.Element node, XmlParser xmlParser)
	{
		org.jdom.Element curNode = null;
		List children = null;
		// A null node returns 0 before any field is touched, so the object keeps its current
		// values.
		if (null != node)
			children = node.getChildren();
		else
			return 0;
		Iterator i = children.listIterator();
		// Children may appear in any order; a tag that repeats overwrites the earlier value, and a
		// tag that is absent leaves its field unchanged.
		while (i.hasNext())
		{
			curNode = (org.jdom.Element )i.next();
			// The child name is compared with == against each tag literal in turn, and the first
			// match picks the field and its conversion: DiskType and LabelType go through the enum
			// lookups, the rest through the typed copyNodeValue calls.
			if(curNode.getName() == "DiskType")
				m_DiskType = DISK_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode));
			else
			if(curNode.getName() == "BytesPerSector")
				m_BytesPerSector = xmlParser.copyNodeValueToint(curNode);
			else
			if(curNode.getName() == "SectorsPerTrack")
				m_SectorsPerTrack = xmlParser.copyNodeValueToint(curNode);
			else
			if(curNode.getName() == "TracksPerCylinder")
				m_TracksPerCylinder = xmlParser.copyNodeValueToint(curNode);
			else
			if(curNode.getName() == "Cylinders")
				m_Cylinders = xmlParser.copyNodeValueToint(curNode);
			else
			if(curNode.getName() == "Id")
				m_Id = xmlParser.copyNodeValueTolong(curNode);
			else
			if(curNode.getName() == "Name")
				m_Name = xmlParser.copyNodeValueToString(curNode);
			else
			if(curNode.getName() == "Location")
				m_Location = xmlParser.copyNodeValueToString(curNode);
			else
			if(curNode.getName() == "Length")
				m_Length = xmlParser.copyNodeValueTolong(curNode);
			else
			if(curNode.getName() == "ReadOnly")
				m_ReadOnly = xmlParser.copyNodeValueToboolean(curNode);
			else
			if(curNode.getName() == "Restricted")
				m_Restricted = xmlParser.copyNodeValueToboolean(curNode);
			else
			if(curNode.getName() == "DMPName")
				m_DMPName = xmlParser.copyNodeValueToString(curNode);
			else
			if(curNode.getName() == "DMPAlive")
				m_DMPAlive = xmlParser.copyNodeValueToboolean(curNode);
			else
			if(curNode.getName() == "LabelType")
				m_LabelType = DISK_LABEL_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode));
			else
			if(curNode.getName() == "SolarisDiskGroupId")
				m_SolarisDiskGroupId = xmlParser.copyNodeValueTolong(curNode);
			else
			{
				// An unrecognised child is reported on standard error and skipped; the loop
				// continues with the next child and the method still returns 0.
				java.lang.System.err.println("Unknown node type " + curNode.getName() );
			}
		}
		return 0;
	}
}
