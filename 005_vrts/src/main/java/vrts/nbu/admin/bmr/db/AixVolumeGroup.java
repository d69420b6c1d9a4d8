/*
 * Holds one AIX volume group record: fourteen AIX-specific settings on top of the Id, Name,
 * MappedFromId and VolumeInfoId fields inherited from DiskGroup. The c_ constants give each
 * column's table-qualified name. Each setter stores one value and sets m_dirty. writeXml appends
 * one AixVolumeGroup element under the parser's current element, with a child per field. readXml
 * reads the children of a given element and fills the matching fields, so the two methods must
 * agree on child names and value types.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class AixVolumeGroup extends DiskGroup implements IDbId {
	/**
	 * Every c_ constant is this table name plus a dot and a column name; for example, c_MaxPPs
	 * ends in ".MaxPPs".
	 */
	public static final String m_TableName = "BmrDba.BMR_AixVolumeGroup";
	
	// public variables
	public static final String c_VaryOn = "BmrDba.BMR_AixVolumeGroup.VaryOn";
	public static final String c_PhysicalPartitionSize = "BmrDba.BMR_AixVolumeGroup.PhysicalPartitionSize";
	public static final String c_Quorum = "BmrDba.BMR_AixVolumeGroup.Quorum";
	public static final String c_ConcurrentCapable = "BmrDba.BMR_AixVolumeGroup.ConcurrentCapable";
	public static final String c_AutoConcurrent = "BmrDba.BMR_AixVolumeGroup.AutoConcurrent";
	public static final String c_EnhancedConcurrentCapable = "BmrDba.BMR_AixVolumeGroup.EnhancedConcurrentCapable";
	public static final String c_VgType = "BmrDba.BMR_AixVolumeGroup.VgType";
	public static final String c_Managed = "BmrDba.BMR_AixVolumeGroup.Managed";
	public static final String c_TFactor = "BmrDba.BMR_AixVolumeGroup.TFactor";
	public static final String c_MaxLVs = "BmrDba.BMR_AixVolumeGroup.MaxLVs";
	public static final String c_MaxPPs = "BmrDba.BMR_AixVolumeGroup.MaxPPs";
	public static final String c_PvPbufCount = "BmrDba.BMR_AixVolumeGroup.PvPbufCount";
	public static final String c_MaxVgPbufCount = "BmrDba.BMR_AixVolumeGroup.MaxVgPbufCount";
	public static final String c_LTGSize = "BmrDba.BMR_AixVolumeGroup.LTGSize";
	public static final String c_Id = "BmrDba.BMR_AixVolumeGroup.Id";
	public static final String c_Name = "BmrDba.BMR_AixVolumeGroup.Name";
	public static final String c_MappedFromId = "BmrDba.BMR_AixVolumeGroup.MappedFromId";
	public static final String c_VolumeInfoId = "BmrDba.BMR_AixVolumeGroup.VolumeInfoId";
	

	/**
	 * Boolean fields go through appendValue as booleans and come back through
	 * copyNodeValueToboolean.
	 */
	protected boolean m_VaryOn;
	protected int m_PhysicalPartitionSize;
	protected int m_Quorum;
	protected boolean m_ConcurrentCapable;
	protected boolean m_AutoConcurrent;
	protected boolean m_EnhancedConcurrentCapable;
	/**
	 * VgType is the only field not written as its raw value: it is stored as an int but goes to
	 * XML as text through VG_TYPE.
	 */
	protected int m_VgType;
	protected boolean m_Managed;
	protected int m_TFactor;
	protected int m_MaxLVs;
	protected int m_MaxPPs;
	protected int m_PvPbufCount;
	/**
	 * MaxVgPbufCount and LTGSize are long, unlike the other numeric settings. Both writeXml and
	 * readXml must keep using the long variants for them, or large values may be narrowed.
	 */
	protected long m_MaxVgPbufCount;
	protected long m_LTGSize;

	/**
	 * Returns value of m_VaryOn
	 */
	public boolean getVaryOn() { return m_VaryOn; }

	/**
	 * Sets value of m_VaryOn
	 */
	public void setVaryOn(boolean aVaryOn) {
		// This is the pattern for every setter below: assign, then set m_dirty. No setter checks
		// its argument's range, so a negative or zero count is stored as given.
		m_VaryOn = aVaryOn;
		 m_dirty=true;
	}

	/**
	 * Returns value of m_PhysicalPartitionSize
	 */
	public int getPhysicalPartitionSize() { return m_PhysicalPartitionSize; }

	/**
	 * Sets value of m_PhysicalPartitionSize
	 */
	public void setPhysicalPartitionSize(int aPhysicalPartitionSize) {
		m_PhysicalPartitionSize = aPhysicalPartitionSize;
		 m_dirty=true;
	}

	/**
	 * Returns value of m_Quorum
	 */
	public int getQuorum() { return m_Quorum; }

	/**
	 * Sets value of m_Quorum
	 */
	public void setQuorum(int aQuorum) {
		m_Quorum = aQuorum;
		 m_dirty=true;
	}

	/**
	 * Returns value of m_ConcurrentCapable
	 */
	public boolean getConcurrentCapable() { return m_ConcurrentCapable; }

	/**
	 * Sets value of m_ConcurrentCapable
	 */
	public void setConcurrentCapable(boolean aConcurrentCapable) {
		m_ConcurrentCapable = aConcurrentCapable;
		 m_dirty=true;
	}

	/**
	 * Returns value of m_AutoConcurrent
	 */
	public boolean getAutoConcurrent() { return m_AutoConcurrent; }

	/**
	 * Sets value of m_AutoConcurrent
	 */
	public void setAutoConcurrent(boolean aAutoConcurrent) {
		m_AutoConcurrent = aAutoConcurrent;
		 m_dirty=true;
	}

	/**
	 * Returns value of m_EnhancedConcurrentCapable
	 */
	public boolean getEnhancedConcurrentCapable() { return m_EnhancedConcurrentCapable; }

	/**
	 * Sets value of m_EnhancedConcurrentCapable
	 */
	public void setEnhancedConcurrentCapable(boolean aEnhancedConcurrentCapable) {
		m_EnhancedConcurrentCapable = aEnhancedConcurrentCapable;
		 m_dirty=true;
	}

	/**
	 * Returns value of m_VgType
	 */
	public int getVgType() { return m_VgType; }

	/**
	 * Sets value of m_VgType
	 */
	public void setVgType(int aVgType) {
		m_VgType = aVgType;
		 m_dirty=true;
	}

	/**
	 * Returns value of m_Managed
	 */
	public boolean getManaged() { return m_Managed; }

	/**
	 * Sets value of m_Managed
	 */
	public void setManaged(boolean aManaged) {
		m_Managed = aManaged;
		 m_dirty=true;
	}

	/**
	 * Returns value of m_TFactor
	 */
	public int getTFactor() { return m_TFactor; }

	/**
	 * Sets value of m_TFactor
	 */
	public void setTFactor(int aTFactor) {
		m_TFactor = aTFactor;
		 m_dirty=true;
	}

	/**
	 * Returns value of m_MaxLVs
	 */
	public int getMaxLVs() { return m_MaxLVs; }

	/**
	 * Sets value of m_MaxLVs
	 */
	public void setMaxLVs(int aMaxLVs) {
		m_MaxLVs = aMaxLVs;
		 m_dirty=true;
	}

	/**
	 * Returns value of m_MaxPPs
	 */
	public int getMaxPPs() { return m_MaxPPs; }

	/**
	 * Sets value of m_MaxPPs
	 */
	public void setMaxPPs(int aMaxPPs) {
		m_MaxPPs = aMaxPPs;
		 m_dirty=true;
	}

	/**
	 * Returns value of m_PvPbufCount
	 */
	public int getPvPbufCount() { return m_PvPbufCount; }

	/**
	 * Sets value of m_PvPbufCount
	 */
	public void setPvPbufCount(int aPvPbufCount) {
		m_PvPbufCount = aPvPbufCount;
		 m_dirty=true;
	}

	/**
	 * Returns value of m_MaxVgPbufCount
	 */
	public long getMaxVgPbufCount() { return m_MaxVgPbufCount; }

	/**
	 * Sets value of m_MaxVgPbufCount
	 */
	public void setMaxVgPbufCount(long aMaxVgPbufCount) {
		m_MaxVgPbufCount = aMaxVgPbufCount;
		 m_dirty=true;
	}

	/**
	 * Returns value of m_LTGSize
	 */
	public long getLTGSize() { return m_LTGSize; }

	/**
	 * Sets value of m_LTGSize
	 */
	public void setLTGSize(long aLTGSize) {
		m_LTGSize = aLTGSize;
		 m_dirty=true;
	}

	// protected variables
	

	// True if the id was loaded from DB 
	protected boolean m_idFromDB = false;

	// True if there has been any changes
	protected boolean m_dirty = false;


	/**
	 * Create the output xml
	 */
	protected int writeXml(XmlParser xmlParser) {
		// The new element is attached to whatever xmlParser.getElement() returns at call time, so
		// the caller must set the parser's current element before calling this method.
		Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("AixVolumeGroup"));

		xmlParser.appendValue(newElement, new String("VaryOn"), m_VaryOn);
		xmlParser.appendValue(newElement, new String("PhysicalPartitionSize"), m_PhysicalPartitionSize);
		xmlParser.appendValue(newElement, new String("Quorum"), m_Quorum);
		xmlParser.appendValue(newElement, new String("ConcurrentCapable"), m_ConcurrentCapable);
		xmlParser.appendValue(newElement, new String("AutoConcurrent"), m_AutoConcurrent);
		xmlParser.appendValue(newElement, new String("EnhancedConcurrentCapable"), m_EnhancedConcurrentCapable);
		// The int is turned into text by VG_TYPE.getStringVal. readXml turns the text back with
		// VG_TYPE.getIntVal. A value survives the round trip only where these two mappings agree.
		xmlParser.appendValue(newElement, new String("VgType"), VG_TYPE.getStringVal(m_VgType));
		xmlParser.appendValue(newElement, new String("Managed"), m_Managed);
		xmlParser.appendValue(newElement, new String("TFactor"), m_TFactor);
		xmlParser.appendValue(newElement, new String("MaxLVs"), m_MaxLVs);
		xmlParser.appendValue(newElement, new String("MaxPPs"), m_MaxPPs);
		xmlParser.appendValue(newElement, new String("PvPbufCount"), m_PvPbufCount);
		xmlParser.appendValue(newElement, new String("MaxVgPbufCount"), m_MaxVgPbufCount);
		xmlParser.appendValue(newElement, new String("LTGSize"), m_LTGSize);
		// The inherited fields are written after the AIX-specific ones. Child order does not
		// matter to readXml, which matches by name.
		xmlParser.appendValue(newElement, new String("Id"), m_Id);
		xmlParser.appendValue(newElement, new String("Name"), m_Name);
		xmlParser.appendValue(newElement, new String("MappedFromId"), m_MappedFromId);
		xmlParser.appendValue(newElement, new String("VolumeInfoId"), m_VolumeInfoId);
		
		// This method always returns 0, so callers get no error code from it.
		return 0;
	}

	/**
	 * Read the values from the input xml
	 */
	protected int readXml(Element node, XmlParser xmlParser) {
		Element curNode = null;
		List    children = null;
		// If node is null, no field changes and the method still returns 0.
		if(null != node) {
			children = node.getChildren();
			Iterator i = children.listIterator();
			// For each child, the name tests run in order until one matches; continue then skips
			// the remaining tests. A repeated child name lets the last occurrence win, and a
			// missing child leaves its field at its previous value.
			while(i.hasNext() ) {
				curNode = (Element) i.next();
				if( curNode.getName() == "VaryOn" ) {
					m_VaryOn = xmlParser.copyNodeValueToboolean(curNode);
					continue;
				}
				if( curNode.getName() == "PhysicalPartitionSize" ) {
					// Each parse call matches the field's Java type: int fields use
					// copyNodeValueToint, and booleans and longs use their own variants. A new
					// field needs both a write line and a matching read branch.
					m_PhysicalPartitionSize = xmlParser.copyNodeValueToint(curNode);
					continue;
				}
				if( curNode.getName() == "Quorum" ) {
					m_Quorum = xmlParser.copyNodeValueToint(curNode);
					continue;
				}
				if( curNode.getName() == "ConcurrentCapable" ) {
					m_ConcurrentCapable = xmlParser.copyNodeValueToboolean(curNode);
					continue;
				}
				if( curNode.getName() == "AutoConcurrent" ) {
					m_AutoConcurrent = xmlParser.copyNodeValueToboolean(curNode);
					continue;
				}
				if( curNode.getName() == "EnhancedConcurrentCapable" ) {
					m_EnhancedConcurrentCapable = xmlParser.copyNodeValueToboolean(curNode);
					continue;
				}
				if( curNode.getName() == "VgType" ) {
					// The text is read as a string first, then mapped to the stored int by
					// VG_TYPE.getIntVal. For example, a value written by setVgType(n) and writeXml
					// comes back as VG_TYPE.getIntVal(VG_TYPE.getStringVal(n)).
					m_VgType = VG_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode));
					continue;
				}
				if( curNode.getName() == "Managed" ) {
					m_Managed = xmlParser.copyNodeValueToboolean(curNode);
					continue;
				}
				if( curNode.getName() == "TFactor" ) {
					m_TFactor = xmlParser.copyNodeValueToint(curNode);
					continue;
				}
				if( curNode.getName() == "MaxLVs" ) {
					m_MaxLVs = xmlParser.copyNodeValueToint(curNode);
					continue;
				}
				if( curNode.getName() == "MaxPPs" ) {
					m_MaxPPs = xmlParser.copyNodeValueToint(curNode);
					continue;
				}
				if( curNode.getName() == "PvPbufCount" ) {
					m_PvPbufCount = xmlParser.copyNodeValueToint(curNode);
					continue;
				}
				if( curNode.getName() == "MaxVgPbufCount" ) {
					m_MaxVgPbufCount = xmlParser.copyNodeValueTolong(curNode);
					continue;
				}
				if( curNode.getName() == "LTGSize" ) {
					m_LTGSize = xmlParser.copyNodeValueTolong(curNode);
					continue;
				}
				// The inherited fields are set directly here, not through setters, so reading does
				// not set m_dirty.
				if( curNode.getName() == "Id" ) {
					m_Id = xmlParser.copyNodeValueTolong(curNode);
					continue;
				}
				if( curNode.getName() == "Name" ) {
					m_Name = xmlParser.copyNodeValueToString(curNode);
					continue;
				}
				if( curNode.getName() == "MappedFromId" ) {
					m_MappedFromId = xmlParser.copyNodeValueTolong(curNode);
					continue;
				}
				if( curNode.getName() == "VolumeInfoId" ) {
					m_VolumeInfoId = xmlParser.copyNodeValueTolong(curNode);
					continue;
				}
				
				// A child with an unmatched name is only printed to standard error. Reading
				// continues with the next child.
				java.lang.System.err.println("Unknown node type " + curNode.getName());
			}
		}
		// The result is 0 whether or not any child matched, so callers cannot tell an empty read
		// from a full one.
		return 0;
	}

}
