/*
 * Holds one Linux logical volume row: the fields specific to a Linux logical volume declared here,
 * plus the generic volume fields inherited from Volume, along with the table and column names that
 * address them in BmrDba. Each setter stores its value and raises m_dirty, so callers can tell an
 * edited object from one that was only loaded. writeXml emits every field as a child of a new
 * LinuxLogicalVolume element under the parser's current element. readXml walks the children of a
 * given element and assigns the field named by each tag, so the same tag names link the two
 * directions.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class LinuxLogicalVolume extends Volume implements IDbId {
	/**
	 * Qualified table name; each c_ constant below is this name followed by a dot and one column,
	 * for example c_Number is the table name plus ".Number".
	 */
	public static final String m_TableName = "BmrDba.BMR_LinuxLogicalVolume";
	
	public static final String c_Available = "BmrDba.BMR_LinuxLogicalVolume.Available";
	public static final String c_Writeable = "BmrDba.BMR_LinuxLogicalVolume.Writeable";
	public static final String c_Number = "BmrDba.BMR_LinuxLogicalVolume.Number";
	public static final String c_CurrentLogicalExtents = "BmrDba.BMR_LinuxLogicalVolume.CurrentLogicalExtents";
	public static final String c_AllocatedLogicalExtents = "BmrDba.BMR_LinuxLogicalVolume.AllocatedLogicalExtents";
	public static final String c_AllocationPolicy = "BmrDba.BMR_LinuxLogicalVolume.AllocationPolicy";
	public static final String c_Major = "BmrDba.BMR_LinuxLogicalVolume.Major";
	public static final String c_Minor = "BmrDba.BMR_LinuxLogicalVolume.Minor";
	public static final String c_ReadAhead = "BmrDba.BMR_LinuxLogicalVolume.ReadAhead";
	
	/**
	 * The columns from here on store fields inherited from Volume (m_Id, m_Name, m_Layout and so
	 * on), except the last one, which maps m_LinuxVolumeGroupId declared in this class.
	 */
	public static final String c_Id = "BmrDba.BMR_LinuxLogicalVolume.Id";
	public static final String c_MappedFromId = "BmrDba.BMR_LinuxLogicalVolume.MappedFromId";
	public static final String c_Name = "BmrDba.BMR_LinuxLogicalVolume.Name";
	public static final String c_Length = "BmrDba.BMR_LinuxLogicalVolume.Length";
	public static final String c_Layout = "BmrDba.BMR_LinuxLogicalVolume.Layout";
	public static final String c_Columns = "BmrDba.BMR_LinuxLogicalVolume.Columns";
	public static final String c_StripeWidth = "BmrDba.BMR_LinuxLogicalVolume.StripeWidth";
	public static final String c_Copies = "BmrDba.BMR_LinuxLogicalVolume.Copies";
	public static final String c_System = "BmrDba.BMR_LinuxLogicalVolume.System";
	public static final String c_Swap = "BmrDba.BMR_LinuxLogicalVolume.Swap";
	public static final String c_Dump = "BmrDba.BMR_LinuxLogicalVolume.Dump";
	public static final String c_EsmId = "BmrDba.BMR_LinuxLogicalVolume.EsmId";
	public static final String c_VolumeSetId = "BmrDba.BMR_LinuxLogicalVolume.VolumeSetId";
	public static final String c_LinuxVolumeGroupId = "BmrDba.BMR_LinuxLogicalVolume.LinuxVolumeGroupId";
	

	/**
	 * These values start at Java defaults (false or 0) until a setter or readXml assigns them.
	 */
	protected boolean m_Available;
	protected boolean m_Writeable;
	protected int m_Number;
	protected int m_CurrentLogicalExtents;
	protected int m_AllocatedLogicalExtents;
	protected boolean m_AllocationPolicy;
	protected int m_Major;
	protected int m_Minor;
	protected int m_ReadAhead;
	/**
	 * Id of the owning Linux volume group row, written and read under the LinuxVolumeGroupId tag.
	 */
	protected long m_LinuxVolumeGroupId;

	public boolean getAvailable() {
		return m_Available;
	}

	/**
	 * Like every setter here, this marks the object dirty even when the new value equals the old
	 * one.
	 */
	public void setAvailable(boolean aAvailable) {
		m_Available = aAvailable;
		m_dirty = true;
	}

	public boolean getWriteable() {
		return m_Writeable;
	}

	public void setWriteable(boolean aWriteable) {
		m_Writeable = aWriteable;
		m_dirty = true;
	}

	public int getNumber() {
		return m_Number;
	}

	public void setNumber(int aNumber) {
		m_Number = aNumber;
		m_dirty = true;
	}

	public int getCurrentLogicalExtents() {
		return m_CurrentLogicalExtents;
	}

	public void setCurrentLogicalExtents(int aCurrentLogicalExtents) {
		m_CurrentLogicalExtents = aCurrentLogicalExtents;
		m_dirty = true;
	}

	public int getAllocatedLogicalExtents() {
		return m_AllocatedLogicalExtents;
	}

	public void setAllocatedLogicalExtents(int aAllocatedLogicalExtents) {
		m_AllocatedLogicalExtents = aAllocatedLogicalExtents;
		m_dirty = true;
	}

	public boolean getAllocationPolicy() {
		return m_AllocationPolicy;
	}

	public void setAllocationPolicy(boolean aAllocationPolicy) {
		m_AllocationPolicy = aAllocationPolicy;
		m_dirty = true;
	}

	public int getMajor() {
		return m_Major;
	}

	public void setMajor(int aMajor) {
		m_Major = aMajor;
		m_dirty = true;
	}

	public int getMinor() {
		return m_Minor;
	}

	public void setMinor(int aMinor) {
		m_Minor = aMinor;
		m_dirty = true;
	}

	public int getReadAhead() {
		return m_ReadAhead;
	}

	public void setReadAhead(int aReadAhead) {
		m_ReadAhead = aReadAhead;
		m_dirty = true;
	}

	public long getLinuxVolumeGroupId() {
	    return m_LinuxVolumeGroupId;
	}
	
	public void setLinuxVolumeGroupId(long aLinuxVolumeGroupId) {
	    m_LinuxVolumeGroupId=aLinuxVolumeGroupId;
	    m_dirty=true;
	}
	
	/**
	 * m_dirty is raised by every setter but never cleared in this class, and readXml assigns
	 * fields directly without raising it, so a freshly read object still reports clean.
	 */
	protected boolean m_idFromDB=false;
	protected boolean m_dirty=false;
	
	/**
	 * Appends a LinuxLogicalVolume element under xmlParser.getElement() with one child per field,
	 * the Linux-specific values first and the inherited ones after; every path returns 0.
	 */
	@Override
	protected int writeXml(XmlParser xmlParser) {
		Element newElement=xmlParser.appendElement(xmlParser.getElement(),new String("LinuxLogicalVolume"));
		
		xmlParser.appendValue(newElement, new String("Available"), this.m_Available);
		xmlParser.appendValue(newElement, new String("Writeable"), this.m_Writeable);
		xmlParser.appendValue(newElement, new String("Number"), this.m_Number);
		xmlParser.appendValue(newElement, new String("CurrentLogicalExtents"), this.m_CurrentLogicalExtents);
		xmlParser.appendValue(newElement, new String("AllocatedLogicalExtents"), this.m_AllocatedLogicalExtents);
		xmlParser.appendValue(newElement, new String("AllocationPolicy"), this.m_AllocationPolicy);
		xmlParser.appendValue(newElement, new String("Major"), this.m_Major);
		xmlParser.appendValue(newElement, new String("Minor"), this.m_Minor);
		xmlParser.appendValue(newElement, new String("ReadAhead"), this.m_ReadAhead);
		
		xmlParser.appendValue(newElement, new String("Id"),m_Id);
		xmlParser.appendValue(newElement, new String("MappedFromId"),m_MappedFromId);
		xmlParser.appendValue(newElement, new String("Name"),m_Name);
		xmlParser.appendValue(newElement, new String("Length"),m_Length);
		// Layout, like Dump below, is held as an int code and written as its string name through
		// VOLUME_LAYOUT, so the XML carries names rather than numbers.
		xmlParser.appendValue(newElement, new String("Layout"),VOLUME_LAYOUT.getStringVal(m_Layout));
		xmlParser.appendValue(newElement, new String("Columns"),m_Columns);
		xmlParser.appendValue(newElement, new String("StripeWidth"),m_StripeWidth);
		xmlParser.appendValue(newElement, new String("Copies"),m_Copies);
		xmlParser.appendValue(newElement, new String("System"),m_System);
		xmlParser.appendValue(newElement, new String("Swap"),m_Swap);
		xmlParser.appendValue(newElement, new String("Dump"),DUMP_TYPE.getStringVal(m_Dump));
		xmlParser.appendValue(newElement, new String("EsmId"),m_EsmId);
		xmlParser.appendValue(newElement, new String("VolumeSetId"),m_VolumeSetId);
		xmlParser.appendValue(newElement, new String("LinuxVolumeGroupId"),m_LinuxVolumeGroupId);
		
		return 0;
	}
	
	/**
	 * Fills fields from the children of node; a null node leaves the object untouched and returns
	 * 0, as every other path does. Tags absent from node keep their current values, and a repeated
	 * tag leaves the value of its last occurrence.
	 */
	@Override
	protected int readXml(Element node,XmlParser xmlParser) {
		Element curNode=null;
		List children=null;

		if(null==node) {
			return 0;
		}

		children=node.getChildren();
		Iterator i=children.listIterator();
		
		while(i.hasNext()) {
			curNode=(Element)i.next();
			if(curNode.getName()=="Available") {
				m_Available=xmlParser.copyNodeValueToboolean(curNode);
			} else if(curNode.getName()=="Writeable") {
				m_Writeable=xmlParser.copyNodeValueToboolean(curNode);
			} else if(curNode.getName()=="Number") {
				m_Number=xmlParser.copyNodeValueToint(curNode);
			} else if(curNode.getName()=="CurrentLogicalExtents") {
				m_CurrentLogicalExtents=xmlParser.copyNodeValueToint(curNode);
			} else if(curNode.getName()=="AllocatedLogicalExtents") {
				m_AllocatedLogicalExtents=xmlParser.copyNodeValueToint(curNode);
			} else if(curNode.getName()=="AllocationPolicy") {
				m_AllocationPolicy=xmlParser.copyNodeValueToboolean(curNode);
			} else if(curNode.getName()=="Major") {
				m_Major=xmlParser.copyNodeValueToint(curNode);
			} else if(curNode.getName()=="Minor") {
				m_Minor=xmlParser.copyNodeValueToint(curNode);
			} else if(curNode.getName()=="ReadAhead") {
				m_ReadAhead=xmlParser.copyNodeValueToint(curNode);
			} else if(curNode.getName()=="Id") {
				m_Id=xmlParser.copyNodeValueTolong(curNode);
			} else if(curNode.getName()=="MappedFromId") {
				m_MappedFromId=xmlParser.copyNodeValueTolong(curNode);
			} else if(curNode.getName()=="Name") {
				m_Name=xmlParser.copyNodeValueToString(curNode);
			} else if(curNode.getName()=="Length") {
				m_Length=xmlParser.copyNodeValueTolong(curNode);
			} else if(curNode.getName()=="Layout") {
				// The name read here is turned back into the int code with
				// VOLUME_LAYOUT.getIntVal, the reverse of the lookup in writeXml; Dump is handled
				// the same way with DUMP_TYPE.
				m_Layout=VOLUME_LAYOUT.getIntVal(xmlParser.copyNodeValueToString(curNode));
			} else if(curNode.getName()=="Columns") {
				m_Columns=xmlParser.copyNodeValueToint(curNode);
			} else if(curNode.getName()=="StripeWidth") {
				m_StripeWidth=xmlParser.copyNodeValueToint(curNode);
			} else if(curNode.getName()=="Copies") {
				m_Copies=xmlParser.copyNodeValueToint(curNode);
			} else if(curNode.getName()=="System") {
				m_System=xmlParser.copyNodeValueToboolean(curNode);
			} else if(curNode.getName()=="Swap") {
				m_Swap=xmlParser.copyNodeValueToboolean(curNode);
			} else if(curNode.getName()=="Dump") {
				m_Dump=DUMP_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode));
			} else if(curNode.getName()=="EsmId") {
				m_EsmId=xmlParser.copyNodeValueTolong(curNode);
			} else if(curNode.getName()=="VolumeSetId") {
				m_VolumeSetId=xmlParser.copyNodeValueTolong(curNode);
			} else if(curNode.getName()=="LinuxVolumeGroupId") {
				m_LinuxVolumeGroupId=xmlParser.copyNodeValueTolong(curNode);
			} else {
				// Any other tag is reported on standard error and skipped, so extra elements do
				// not stop the read.
				java.lang.System.err.println("Unknown node type "+curNode.getName());
			}
		}
		
		return 0;
	}

	
}
