/*
 * Holds one AIX logical volume record as a Volume subclass: a table name, a column-name constant
 * per property, a field with getter and setter per column, and conversion to and from XML through
 * XmlParser. Each setter stores its value and raises m_dirty, so a caller can tell the object
 * changed after it was built or loaded. writeXml appends one AixLogicalVolume element under the
 * parser's current element, holding this class's values and then the inherited ones. readXml walks
 * the children of a given element and copies back each value it recognises by name. Four int
 * fields travel in XML as text, converted in both directions by MWC_TYPE, MIRROR_WRITE_OPTION,
 * VOLUME_LAYOUT and DUMP_TYPE.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * Besides its own fields, the class reads and writes inherited fields such as m_Id, m_Name,
 * m_Layout and m_Dump directly, with no accessor calls.
 */
public class AixLogicalVolume extends Volume implements IDbId
{
    /**
     * Schema-qualified table name; every column constant below is this string plus a dot and a
     * column name, so renaming the table means changing all of them together.
     */
    public static final String m_TableName = "BmrDba.BMR_AixLogicalVolume";
    
    //  OBJECT PROPERTIES
    
    public static final String c_Identifier = "BmrDba.BMR_AixLogicalVolume.Identifier";
    /**
     * Together with c_Identifier, these name the columns for the fields declared in this class, in
     * the same order as those fields and as the XML children writeXml emits.
     */
    public static final String c_VolumeGroupState = "BmrDba.BMR_AixLogicalVolume.VolumeGroupState";
    public static final String c_Type = "BmrDba.BMR_AixLogicalVolume.Type";
    public static final String c_MaxLogicalPartitions = "BmrDba.BMR_AixLogicalVolume.MaxLogicalPartitions";
    public static final String c_LogicalPartitions = "BmrDba.BMR_AixLogicalVolume.LogicalPartitions";
    public static final String c_StalePhysicalPartitions = "BmrDba.BMR_AixLogicalVolume.StalePhysicalPartitions";
    public static final String c_InterPolicy = "BmrDba.BMR_AixLogicalVolume.InterPolicy";
    public static final String c_IntraPolicy = "BmrDba.BMR_AixLogicalVolume.IntraPolicy";
    public static final String c_MirrorWriteConsistency = "BmrDba.BMR_AixLogicalVolume.MirrorWriteConsistency";
    public static final String c_SeparatePhysicalVolumes = "BmrDba.BMR_AixLogicalVolume.SeparatePhysicalVolumes";
    public static final String c_Permission = "BmrDba.BMR_AixLogicalVolume.Permission";
    public static final String c_State = "BmrDba.BMR_AixLogicalVolume.State";
    public static final String c_WriteVerify = "BmrDba.BMR_AixLogicalVolume.WriteVerify";
    public static final String c_PhysicalPartitionSize = "BmrDba.BMR_AixLogicalVolume.PhysicalPartitionSize";
    public static final String c_SchedulePolicy = "BmrDba.BMR_AixLogicalVolume.SchedulePolicy";
    public static final String c_PhysicalPartitions = "BmrDba.BMR_AixLogicalVolume.PhysicalPartitions";
    public static final String c_BadBlockPolicy = "BmrDba.BMR_AixLogicalVolume.BadBlockPolicy";
    public static final String c_Relocatable = "BmrDba.BMR_AixLogicalVolume.Relocatable";
    public static final String c_UpperBound = "BmrDba.BMR_AixLogicalVolume.UpperBound";
    public static final String c_Label = "BmrDba.BMR_AixLogicalVolume.Label";
    public static final String c_MapFile = "BmrDba.BMR_AixLogicalVolume.MapFile";
    public static final String c_MinLogicalPartitions = "BmrDba.BMR_AixLogicalVolume.MinLogicalPartitions";
    public static final String c_SerializeIo = "BmrDba.BMR_AixLogicalVolume.SerializeIo";

    /**
     * Column names whose fields are inherited rather than declared here, followed by the
     * AixVolumeGroupId key; writeXml emits the matching values in this same order, after the
     * class's own.
     */
    public static final String c_Id = "BmrDba.BMR_AixLogicalVolume.Id";
    public static final String c_MappedFromId = "BmrDba.BMR_AixLogicalVolume.MappedFromId";
    public static final String c_Name = "BmrDba.BMR_AixLogicalVolume.Name";
    public static final String c_Length = "BmrDba.BMR_AixLogicalVolume.Length";
    public static final String c_Layout = "BmrDba.BMR_AixLogicalVolume.Layout";
    public static final String c_Columns = "BmrDba.BMR_AixLogicalVolume.Columns";
    public static final String c_StripeWidth = "BmrDba.BMR_AixLogicalVolume.StripeWidth";
    public static final String c_Copies = "BmrDba.BMR_AixLogicalVolume.Copies";
    public static final String c_System = "BmrDba.BMR_AixLogicalVolume.System";
    public static final String c_Swap = "BmrDba.BMR_AixLogicalVolume.Swap";
    public static final String c_Dump = "BmrDba.BMR_AixLogicalVolume.Dump";
    public static final String c_EsmId = "BmrDba.BMR_AixLogicalVolume.EsmId";
    public static final String c_VolumeSetId = "BmrDba.BMR_AixLogicalVolume.VolumeSetId";
    public static final String c_AixVolumeGroupId = "BmrDba.BMR_AixLogicalVolume.AixVolumeGroupId";

    //  OBJECT ATTRIBUTES

    protected String  m_Identifier;
    /**
     * Fields hold Java defaults (null, 0, false) until a setter or readXml assigns them, and
     * writeXml passes them on as they are, null strings included.
     */
    protected String  m_VolumeGroupState;
    protected String  m_Type;
    /**
     * Partition counts and sizes are plain ints with no range check; any value, negative included,
     * is stored and written exactly as given.
     */
    protected int  m_MaxLogicalPartitions;
    protected int  m_LogicalPartitions;
    protected int  m_StalePhysicalPartitions;
    protected String  m_InterPolicy;
    protected String  m_IntraPolicy;
    /**
     * Stored as an int code; in XML it appears only as the text MWC_TYPE.getStringVal gives for
     * that code, and MWC_TYPE.getIntVal turns that text back into a code on read.
     */
    protected int  m_MirrorWriteConsistency;
    /**
     * Booleans are written with appendValue's boolean form and read with copyNodeValueToboolean,
     * so their text form is whatever XmlParser uses for both.
     */
    protected boolean m_SeparatePhysicalVolumes;
    protected String  m_Permission;
    protected String  m_State;
    protected boolean m_WriteVerify;
    protected int  m_PhysicalPartitionSize;
    /**
     * Int code converted through MIRROR_WRITE_OPTION in both writeXml and readXml; changing the
     * mapping on one side only would make a written value read back as a different code.
     */
    protected int  m_SchedulePolicy;
    protected int  m_PhysicalPartitions;
    protected String  m_BadBlockPolicy;
    protected boolean m_Relocatable;
    protected int  m_UpperBound;
    protected String  m_Label;
    protected String  m_MapFile;
    protected int  m_MinLogicalPartitions;
    protected boolean m_SerializeIo;
    /**
     * Long key of the owning AIX volume group; it is the last value written into the XML element.
     */
    protected long  m_AixVolumeGroupId;

    public String  getIdentifier()
    {
    	return m_Identifier;
    }
    /**
     * Every setter follows this pattern: store the value, then set m_dirty. No comparison is made,
     * so setting a value equal to the current one still marks the object dirty.
     */
    public void    setIdentifier(String aIdentifier)
    {
    	m_Identifier = aIdentifier;
    	m_dirty = true;
    }
    public String  getVolumeGroupState()
    {
    	return m_VolumeGroupState;
    }
    public void    setVolumeGroupState(String aVolumeGroupState)
    {
    	m_VolumeGroupState = aVolumeGroupState;
    	m_dirty = true;
    }
    public String  getType()
    {
    	return m_Type;
    }
    public void    setType(String aType)
    {
    	m_Type = aType;
    	m_dirty = true;
    }
    public int     getMaxLogicalPartitions()
    {
    	return m_MaxLogicalPartitions;
    }
    public void    setMaxLogicalPartitions(int aMaxLogicalPartitions)
    {
    	m_MaxLogicalPartitions = aMaxLogicalPartitions;
    	m_dirty = true;
    }
    public int     getLogicalPartitions()
    {
    	return m_LogicalPartitions;
    }
    public void    setLogicalPartitions(int aLogicalPartitions)
    {
    	m_LogicalPartitions = aLogicalPartitions;
    	m_dirty = true;
    }
    public int     getStalePhysicalPartitions()
    {
    	return m_StalePhysicalPartitions;
    }
    public void    setStalePhysicalPartitions(int aStalePhysicalPartitions)
    {
    	m_StalePhysicalPartitions = aStalePhysicalPartitions;
    	m_dirty = true;
    }
    public String  getInterPolicy()
    {
    	return m_InterPolicy;
    }
    public void    setInterPolicy(String aInterPolicy)
    {
    	m_InterPolicy = aInterPolicy;
    	m_dirty = true;
    }
    public String  getIntraPolicy()
    {
    	return m_IntraPolicy;
    }
    public void    setIntraPolicy(String aIntraPolicy)
    {
    	m_IntraPolicy = aIntraPolicy;
    	m_dirty = true;
    }
    
    /**
     * Suppresses, by name, a static-analysis warning on this getter; javac ignores warning names
     * it does not recognise, so the annotation has no effect at run time.
     */
    @SuppressWarnings(value = { "UWF_UNWRITTEN_FIELD" })
    public int     getMirrorWriteConsistency()
    {
    	return m_MirrorWriteConsistency;
    }
    public void    setMirrorWriteConsistency(int aMirrorWriteConsistency)
    {
    	m_MirrorWriteConsistency = aMirrorWriteConsistency;
    	m_dirty = true;
    }
    public boolean getSeparatePhysicalVolumes()
    {
    	return m_SeparatePhysicalVolumes;
    }
    public void    setSeparatePhysicalVolumes(boolean aSeparatePhysicalVolumes)
    {
    	m_SeparatePhysicalVolumes = aSeparatePhysicalVolumes;
    	m_dirty = true;
    }
    public String  getPermission()
    {
    	return m_Permission;
    }
    public void    setPermission(String aPermission)
    {
    	m_Permission = aPermission;
    	m_dirty = true;
    }
    public String  getState()
    {
    	return m_State;
    }
    public void    setState(String aState)
    {
    	m_State = aState;
    	m_dirty = true;
    }
    public boolean getWriteVerify()
    {
    	return m_WriteVerify;
    }
    public void    setWriteVerify(boolean aWriteVerify)
    {
    	m_WriteVerify = aWriteVerify;
    	m_dirty = true;
    }
    public int     getPhysicalPartitionSize()
    {
    	return m_PhysicalPartitionSize;
    }
    public void    setPhysicalPartitionSize(int aPhysicalPartitionSize)
    {
    	m_PhysicalPartitionSize = aPhysicalPartitionSize;
    	m_dirty = true;
    }
    
    /**
     * Same named warning suppression as on getMirrorWriteConsistency; it changes nothing about how
     * the value is stored or returned.
     */
    @SuppressWarnings(value = { "UWF_UNWRITTEN_FIELD" })   
    public int     getSchedulePolicy()
    {
    	return m_SchedulePolicy;
    }
    public void    setSchedulePolicy(int aSchedulePolicy)
    {
    	m_SchedulePolicy = aSchedulePolicy;
    	m_dirty = true;
    }
    public int     getPhysicalPartitions()
    {
    	return m_PhysicalPartitions;
    }
    public void    setPhysicalPartitions(int aPhysicalPartitions)
    {
    	m_PhysicalPartitions = aPhysicalPartitions;
    	m_dirty = true;
    }
    public String  getBadBlockPolicy()
    {
    	return m_BadBlockPolicy;
    }
    public void    setBadBlockPolicy(String aBadBlockPolicy)
    {
    	m_BadBlockPolicy = aBadBlockPolicy;
    	m_dirty = true;
    }
    public boolean getRelocatable()
    {
    	return m_Relocatable;
    }
    public void    setRelocatable(boolean aRelocatable)
    {
    	m_Relocatable = aRelocatable;
    	m_dirty = true;
    }
    public int     getUpperBound()
    {
    	return m_UpperBound;
    }
    public void    setUpperBound(int aUpperBound)
    {
    	m_UpperBound = aUpperBound;
    	m_dirty = true;
    }
    public String  getLabel()
    {
    	return m_Label;
    }
    public void    setLabel(String aLabel)
    {
    	m_Label = aLabel;
    	m_dirty = true;
    }
    public String  getMapFile()
    {
    	return m_MapFile;
    }
    public void    setMapFile(String aMapFile)
    {
    	m_MapFile = aMapFile;
    	m_dirty = true;
    }
    public int     getMinLogicalPartitions()
    {
    	return m_MinLogicalPartitions;
    }
    public void    setMinLogicalPartitions(int aMinLogicalPartitions)
    {
    	m_MinLogicalPartitions = aMinLogicalPartitions;
    	m_dirty = true;
    }
    public boolean getSerializeIo()
    {
    	return m_SerializeIo;
    }
    public void    setSerializeIo(boolean aSerializeIo)
    {
    	m_SerializeIo = aSerializeIo;
    	m_dirty = true;
    }
    /**
     * Returns the group key as stored; it is 0 until set or read, because the field has no
     * initialiser.
     */
    public long    getAixVolumeGroupId()
    {
    	return m_AixVolumeGroupId;
    }
    public void    setAixVolumeGroupId(long aAixVolumeGroupId)
    {
    	m_AixVolumeGroupId = aAixVolumeGroupId;
    	m_dirty = true;
    }

    //  END OF OBJECT ATTRIBUTE LIST
    protected boolean       m_idFromDB = false;
    /**
     * Raised by every setter. readXml assigns fields directly and leaves it untouched, so an
     * object filled from XML stays clean unless a setter ran first.
     */
    protected boolean       m_dirty = false;

    /**
     *  writeXml is used to write the object to an XML format.
     */
    protected int     writeXml(XmlParser xmlParser)
    {
        // Creates the AixLogicalVolume element as a child of whatever element the parser currently
        // points at, so the caller must place the parser on the intended parent first; every value
        // below goes into this new element.
        Element         newElement = xmlParser.appendElement(
        							xmlParser.getElement(),
        							new String("AixLogicalVolume"));

        xmlParser.appendValue(newElement, new String("Identifier"), m_Identifier);
        xmlParser.appendValue(newElement, new String("VolumeGroupState"), m_VolumeGroupState);
        xmlParser.appendValue(newElement, new String("Type"), m_Type);
        xmlParser.appendValue(newElement, new String("MaxLogicalPartitions"), m_MaxLogicalPartitions);
        xmlParser.appendValue(newElement, new String("LogicalPartitions"), m_LogicalPartitions);
        xmlParser.appendValue(newElement, new String("StalePhysicalPartitions"), m_StalePhysicalPartitions);
        xmlParser.appendValue(newElement, new String("InterPolicy"), m_InterPolicy);
        xmlParser.appendValue(newElement, new String("IntraPolicy"), m_IntraPolicy);
        // Int codes are written as the text from their mapping class, here and for SchedulePolicy,
        // Layout and Dump; all other ints, longs and booleans go to appendValue unconverted.
        xmlParser.appendValue(newElement, new String("MirrorWriteConsistency"), MWC_TYPE.getStringVal(m_MirrorWriteConsistency));
        xmlParser.appendValue(newElement, new String("SeparatePhysicalVolumes"), m_SeparatePhysicalVolumes);
        xmlParser.appendValue(newElement, new String("Permission"), m_Permission);
        xmlParser.appendValue(newElement, new String("State"), m_State);
        xmlParser.appendValue(newElement, new String("WriteVerify"), m_WriteVerify);
        xmlParser.appendValue(newElement, new String("PhysicalPartitionSize"), m_PhysicalPartitionSize);
        xmlParser.appendValue(newElement, new String("SchedulePolicy"), MIRROR_WRITE_OPTION.getStringVal(m_SchedulePolicy));
        xmlParser.appendValue(newElement, new String("PhysicalPartitions"), m_PhysicalPartitions);
        xmlParser.appendValue(newElement, new String("BadBlockPolicy"), m_BadBlockPolicy);
        xmlParser.appendValue(newElement, new String("Relocatable"), m_Relocatable);
        xmlParser.appendValue(newElement, new String("UpperBound"), m_UpperBound);
        xmlParser.appendValue(newElement, new String("Label"), m_Label);
        xmlParser.appendValue(newElement, new String("MapFile"), m_MapFile);
        xmlParser.appendValue(newElement, new String("MinLogicalPartitions"), m_MinLogicalPartitions);
        xmlParser.appendValue(newElement, new String("SerializeIo"), m_SerializeIo);
        // From here on the values are inherited fields, written after the AIX-specific ones;
        // readXml matches children by name, so their order in the element does not matter when
        // reading back.
        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("MappedFromId"), m_MappedFromId);
        xmlParser.appendValue(newElement, new String("Name"), m_Name);
        xmlParser.appendValue(newElement, new String("Length"), m_Length);
        xmlParser.appendValue(newElement, new String("Layout"), VOLUME_LAYOUT.getStringVal(m_Layout));
        xmlParser.appendValue(newElement, new String("Columns"), m_Columns);
        xmlParser.appendValue(newElement, new String("StripeWidth"), m_StripeWidth);
        xmlParser.appendValue(newElement, new String("Copies"), m_Copies);
        xmlParser.appendValue(newElement, new String("System"), m_System);
        xmlParser.appendValue(newElement, new String("Swap"), m_Swap);
        xmlParser.appendValue(newElement, new String("Dump"), DUMP_TYPE.getStringVal(m_Dump));
        xmlParser.appendValue(newElement, new String("EsmId"), m_EsmId);
        xmlParser.appendValue(newElement, new String("VolumeSetId"), m_VolumeSetId);
        xmlParser.appendValue(newElement, new String("AixVolumeGroupId"), m_AixVolumeGroupId);

        // Always returns 0; a failure inside appendValue is not reported through this result.
        return 0;
    }

    /**
     * Reads an element shaped like writeXml's output: each child whose name matches a known field
     * is parsed with the XmlParser copy method for that field's type and stored directly. A
     * missing child leaves its field as it was, and if a name appears twice the later child wins.
     * For example, children Type and Layout set m_Type to the Type text and m_Layout to
     * VOLUME_LAYOUT.getIntVal of the Layout text, and nothing else changes.
     */
    protected int     readXml(Element node, XmlParser xmlParser)
    {
		Element 	curNode = null;
		List		children = null;

		// With a null node the method reads nothing and leaves every field as it was.
		if (null != node)
		{
			// Only direct children are examined; the loop never descends into nested elements.
			children = node.getChildren();
		
			Iterator i = children.listIterator();
	
			while (i.hasNext())
			{
				curNode = (Element) i.next();
				// Each child's name is compared against the known names in turn; the first match
				// assigns its field and the rest are skipped. Text-coded fields go through
				// getIntVal of their mapping class instead of a numeric parse. A name that matches
				// none is reported on standard error and the loop moves on, so an unknown child
				// never stops the read.
				if (		curNode.getName()== "Identifier")
						m_Identifier =  xmlParser.copyNodeValueToString(curNode);
				else if (	curNode.getName()== "VolumeGroupState")
						m_VolumeGroupState =  xmlParser.copyNodeValueToString(curNode);
				else if (	curNode.getName()== "Type")
						m_Type =  xmlParser.copyNodeValueToString(curNode);
				else if (	curNode.getName()== "MaxLogicalPartitions")
						m_MaxLogicalPartitions =  xmlParser.copyNodeValueToint(curNode);
				else if (	curNode.getName()== "LogicalPartitions")
						m_LogicalPartitions =  xmlParser.copyNodeValueToint(curNode);
				else if (	curNode.getName()== "StalePhysicalPartitions")
						m_StalePhysicalPartitions =  xmlParser.copyNodeValueToint(curNode);
				else if (	curNode.getName()== "InterPolicy")
						m_InterPolicy =  xmlParser.copyNodeValueToString(curNode);
				else if (	curNode.getName()== "IntraPolicy")
						m_IntraPolicy =  xmlParser.copyNodeValueToString(curNode);
				else if (	curNode.getName()== "MirrorWriteConsistency")
						m_MirrorWriteConsistency =  MWC_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode));
				else if (	curNode.getName()== "SeparatePhysicalVolumes")
						m_SeparatePhysicalVolumes =  xmlParser.copyNodeValueToboolean(curNode);
				else if (	curNode.getName()== "Permission")
						m_Permission =  xmlParser.copyNodeValueToString(curNode);
				else if (	curNode.getName()== "State")
						m_State =  xmlParser.copyNodeValueToString(curNode);
				else if (	curNode.getName()== "WriteVerify")
						m_WriteVerify =  xmlParser.copyNodeValueToboolean(curNode);
				else if (	curNode.getName()== "PhysicalPartitionSize")
						m_PhysicalPartitionSize =  xmlParser.copyNodeValueToint(curNode);
				else if (	curNode.getName()== "SchedulePolicy")
						m_SchedulePolicy =  MIRROR_WRITE_OPTION.getIntVal(xmlParser.copyNodeValueToString(curNode));
				else if (	curNode.getName()== "PhysicalPartitions")
						m_PhysicalPartitions =  xmlParser.copyNodeValueToint(curNode);
				else if (	curNode.getName()== "BadBlockPolicy")
						m_BadBlockPolicy =  xmlParser.copyNodeValueToString(curNode);
				else if (	curNode.getName()== "Relocatable")
						m_Relocatable =  xmlParser.copyNodeValueToboolean(curNode);
				else if (	curNode.getName()== "UpperBound")
						m_UpperBound =  xmlParser.copyNodeValueToint(curNode);
				else if (	curNode.getName()== "Label")
						m_Label =  xmlParser.copyNodeValueToString(curNode);
				else if (	curNode.getName()== "MapFile")
						m_MapFile =  xmlParser.copyNodeValueToString(curNode);
				else if (	curNode.getName()== "MinLogicalPartitions")
						m_MinLogicalPartitions =  xmlParser.copyNodeValueToint(curNode);
				else if (	curNode.getName()== "SerializeIo")
						m_SerializeIo =  xmlParser.copyNodeValueToboolean(curNode);
				else if (	curNode.getName()== "Id")
						m_Id =  xmlParser.copyNodeValueTolong(curNode);
				else if (	curNode.getName()== "MappedFromId")
						m_MappedFromId =  xmlParser.copyNodeValueTolong(curNode);
				else if (	curNode.getName()== "Name")
						m_Name =  xmlParser.copyNodeValueToString(curNode);
				else if (	curNode.getName()== "Length")
						m_Length =  xmlParser.copyNodeValueTolong(curNode);
				else if (	curNode.getName()== "Layout")
						m_Layout =  VOLUME_LAYOUT.getIntVal(xmlParser.copyNodeValueToString(curNode));
				else if (	curNode.getName()== "Columns")
						m_Columns =  xmlParser.copyNodeValueToint(curNode);
				else if (	curNode.getName()== "StripeWidth")
						m_StripeWidth =  xmlParser.copyNodeValueToint(curNode);
				else if (	curNode.getName()== "Copies")
						m_Copies =  xmlParser.copyNodeValueToint(curNode);
				else if (	curNode.getName()== "System")
						m_System =  xmlParser.copyNodeValueToboolean(curNode);
				else if (	curNode.getName()== "Swap")
						m_Swap =  xmlParser.copyNodeValueToboolean(curNode);
				else if (	curNode.getName()== "Dump")
						m_Dump =  DUMP_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode));
				else if (	curNode.getName()== "EsmId")
						m_EsmId =  xmlParser.copyNodeValueTolong(curNode);
				else if (	curNode.getName()== "VolumeSetId")
						m_VolumeSetId =  xmlParser.copyNodeValueTolong(curNode);
				else if (	curNode.getName()== "AixVolumeGroupId")
						m_AixVolumeGroupId =  xmlParser.copyNodeValueTolong(curNode);
				else
					java.lang.System.err.println("Unknown node type " + curNode.getName());
			}
		}
		// Returns 0 in every case: a null node, no children, or unknown children.
		return 0;
    }
}
