/*
 * Maps a Solaris native partition row to Java fields and converts it to and from XML. It has no
 * base class, so it declares every field itself, including its own id. Column constants qualify
 * each column with the BmrDba.BMR_SolarisNativePartition table, setters store a value and raise
 * m_dirty, and toString returns the name. writeXml emits one SolarisNativePartition element with
 * one child per field, and readXml fills the fields back from such children in any order. Every
 * field is a plain int, long, boolean or String, so no enum lookup happens in either direction.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

public class SolarisNativePartition implements IDbId
{
	public static final String m_TableName = "BmrDba.BMR_SolarisNativePartition";
	/**
	 * Built from m_TableName; for example c_Id is "BmrDba.BMR_SolarisNativePartition.Id".
	 */
	public static final String c_Id = m_TableName + ".Id";
	public static final String c_MappedFromId = m_TableName + ".MappedFromId";
	public static final String c_Name = m_TableName + ".Name";
	public static final String c_Number = m_TableName + ".Number";
	public static final String c_PartitionIdentifier = m_TableName + ".PartitionIdentifier";
	public static final String c_Active = m_TableName + ".Active";
	public static final String c_Rsect = m_TableName + ".Rsect";
	public static final String c_Numsect = m_TableName + ".Numsect";
	public static final String c_Length = m_TableName + ".Length";
	public static final String c_Offset = m_TableName + ".Offset";
	public static final String c_SolarisNativeDiskId = m_TableName + ".SolarisNativeDiskId";
	protected long m_Id;
	protected long m_MappedFromId;
	protected String m_Name;
	protected int m_Number;
	protected int m_PartitionIdentifier;
	protected boolean m_Active;
	protected long m_Rsect;
	protected long m_Numsect;
	protected long m_Length;
	protected long m_Offset;
	protected long m_SolarisNativeDiskId;
	public long getId() { return m_Id; }
	/**
	 * Setters assign and then set m_dirty; readXml assigns the fields directly and leaves m_dirty
	 * unchanged.
	 */
	public void setId(long aId) { m_Id = aId; m_dirty = true; }
	public long getMappedFromId() { return m_MappedFromId; }
	public void setMappedFromId(long aMappedFromId) { m_MappedFromId = aMappedFromId; m_dirty = true; }
	public String getName() { return m_Name; }
	/**
	 * Returns m_Name as it is, so it is null until a name is set or read.
	 */
	public String toString() { return m_Name; }
	public void setName(String aName) { m_Name = aName; m_dirty = true; }
	public int getNumber() { return m_Number; }
	public void setNumber(int aNumber) { m_Number = aNumber; m_dirty = true; }
	public int getPartitionIdentifier() { return m_PartitionIdentifier; }
	public void setPartitionIdentifier(int aPartitionIdentifier) { m_PartitionIdentifier = aPartitionIdentifier; m_dirty = true; }
	public boolean getActive() { return m_Active; }
	public void setActive(boolean aActive) { m_Active = aActive; m_dirty = true; }
	public long getRsect() { return m_Rsect; }
	public void setRsect(long aRsect) { m_Rsect = aRsect; m_dirty = true; }
	public long getNumsect() { return m_Numsect; }
	public void setNumsect(long aNumsect) { m_Numsect = aNumsect; m_dirty = true; }
	public long getLength() { return m_Length; }
	public void setLength(long aLength) { m_Length = aLength; m_dirty = true; }
	public long getOffset() { return m_Offset; }
	public void setOffset(long aOffset) { m_Offset = aOffset; m_dirty = true; }
	public long getSolarisNativeDiskId() { return m_SolarisNativeDiskId; }
	public void setSolarisNativeDiskId(long aSolarisNativeDiskId) { m_SolarisNativeDiskId = aSolarisNativeDiskId; m_dirty = true; }
	/**
	 * m_dirty starts false and only the setters here set it; no method in this class changes
	 * m_idFromDB.
	 */
	protected boolean m_idFromDB = false;
	protected boolean m_dirty = false;
	/*
	 * Appends this object's fields as a new child element of the parser's current element.
	 */
	protected int writeXml(XmlParser xmlParser)
	{
		org.jdom.Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("SolarisNativePartition"));
		// Tags are written in declaration order, each under the field's name without the m_
		// prefix, matching the names readXml tests for.
		xmlParser.appendValue(newElement, new String("Id"), m_Id);
		xmlParser.appendValue(newElement, new String("MappedFromId"), m_MappedFromId);
		xmlParser.appendValue(newElement, new String("Name"), m_Name);
		xmlParser.appendValue(newElement, new String("Number"), m_Number);
		xmlParser.appendValue(newElement, new String("PartitionIdentifier"), m_PartitionIdentifier);
		xmlParser.appendValue(newElement, new String("Active"), m_Active);
		xmlParser.appendValue(newElement, new String("Rsect"), m_Rsect);
		xmlParser.appendValue(newElement, new String("Numsect"), m_Numsect);
		xmlParser.appendValue(newElement, new String("Length"), m_Length);
		xmlParser.appendValue(newElement, new String("Offset"), m_Offset);
		xmlParser.appendValue(newElement, new String("SolarisNativeDiskId"), m_SolarisNativeDiskId);
		return 0;
	}
	/*
	 * Reads this object's fields from the child elements of the given node.
	 */
	protected int readXml(org.jdom.Element node, XmlParser xmlParser)
	{
		org.jdom.Element curNode = null;
		List children = null;
		// With a null node nothing is read and 0 is returned, leaving all fields as they were.
		if (null != node)
			children = node.getChildren();
		else
			return 0;
		Iterator i = children.listIterator();
		// Order of children does not matter; a repeated tag overwrites the earlier value, and a
		// missing tag leaves its field at its previous value, for example 0 for a fresh object's
		// m_Rsect.
		while (i.hasNext())
		{
			curNode = (org.jdom.Element )i.next();
			// Each child name is compared with == against the tag literals in turn; the first
			// match chooses the field and the copyNodeValue conversion that fits its type.
			if(curNode.getName() == "Id")
				m_Id = xmlParser.copyNodeValueTolong(curNode);
			else
			if(curNode.getName() == "MappedFromId")
				m_MappedFromId = xmlParser.copyNodeValueTolong(curNode);
			else
			if(curNode.getName() == "Name")
				m_Name = xmlParser.copyNodeValueToString(curNode);
			else
			if(curNode.getName() == "Number")
				m_Number = xmlParser.copyNodeValueToint(curNode);
			else
			if(curNode.getName() == "PartitionIdentifier")
				m_PartitionIdentifier = xmlParser.copyNodeValueToint(curNode);
			else
			if(curNode.getName() == "Active")
				m_Active = xmlParser.copyNodeValueToboolean(curNode);
			else
			if(curNode.getName() == "Rsect")
				m_Rsect = xmlParser.copyNodeValueTolong(curNode);
			else
			if(curNode.getName() == "Numsect")
				m_Numsect = xmlParser.copyNodeValueTolong(curNode);
			else
			if(curNode.getName() == "Length")
				m_Length = xmlParser.copyNodeValueTolong(curNode);
			else
			if(curNode.getName() == "Offset")
				m_Offset = xmlParser.copyNodeValueTolong(curNode);
			else
			if(curNode.getName() == "SolarisNativeDiskId")
				m_SolarisNativeDiskId = xmlParser.copyNodeValueTolong(curNode);
			else
			{
				// Unknown tags are printed to standard error and skipped without stopping the
				// loop.
				java.lang.System.err.println("Unknown node type " + curNode.getName() );
			}
		}
		// Always returns 0, whether or not any child matched.
		return 0;
	}
}
