/*
 * Maps one Linux disk row: the Linux-specific columns declared here plus the generic disk columns
 * inherited from Disk, such as Id, Name, Length and LabelType. Setters store values unchecked and
 * set m_dirty. writeXml overrides the Disk version to emit every column, base ones included, under
 * one LinuxDisk element, and readXml overrides it to read them back by child name. The two int
 * code columns, DiskType and LabelType, travel through XML as strings, translated by DISK_TYPE and
 * DISK_LABEL_TYPE in both directions.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * Object mapping of database table BmrDba.BMR_LinuxDisk.
 */
public class LinuxDisk extends Disk implements IDbId
{
    //  @docgen database
    public static final String m_TableName        = "BmrDba.BMR_LinuxDisk";
    /**
     * Qualified names for both the Linux-specific columns and the inherited ones (Id through
     * LabelType), all under this table's name.
     */
    public static final String c_Type             = "BmrDba.BMR_LinuxDisk.Type";
    public static final String c_DiskType         = "BmrDba.BMR_LinuxDisk.DiskType";
    public static final String c_Label            = "BmrDba.BMR_LinuxDisk.Label";
    public static final String c_ScsiHost         = "BmrDba.BMR_LinuxDisk.ScsiHost";
    public static final String c_ScsiId           = "BmrDba.BMR_LinuxDisk.ScsiId";
    public static final String c_ScsiChannel      = "BmrDba.BMR_LinuxDisk.ScsiChannel";
    public static final String c_ScsiLun          = "BmrDba.BMR_LinuxDisk.ScsiLun";
    public static final String c_HasPartitionTable = "BmrDba.BMR_LinuxDisk.HasPartitionTable";
    public static final String c_Heads            = "BmrDba.BMR_LinuxDisk.Heads";
    public static final String c_BytesPerSector   = "BmrDba.BMR_LinuxDisk.BytesPerSector";
    public static final String c_SectorsPerTrack  = "BmrDba.BMR_LinuxDisk.SectorsPerTrack";
    public static final String c_SectorsPerCylinder = "BmrDba.BMR_LinuxDisk.SectorsPerCylinder";
    public static final String c_Cylinders        = "BmrDba.BMR_LinuxDisk.Cylinders";
    public static final String c_Id               = "BmrDba.BMR_LinuxDisk.Id";
    public static final String c_Name             = "BmrDba.BMR_LinuxDisk.Name";
    public static final String c_Location         = "BmrDba.BMR_LinuxDisk.Location";
    public static final String c_Length           = "BmrDba.BMR_LinuxDisk.Length";
    public static final String c_ReadOnly         = "BmrDba.BMR_LinuxDisk.ReadOnly";
    public static final String c_Restricted       = "BmrDba.BMR_LinuxDisk.Restricted";
    public static final String c_DMPName          = "BmrDba.BMR_LinuxDisk.DMPName";
    public static final String c_DMPAlive         = "BmrDba.BMR_LinuxDisk.DMPAlive";
    public static final String c_LabelType        = "BmrDba.BMR_LinuxDisk.LabelType";
    public static final String c_VolumeInfoId     = "BmrDba.BMR_LinuxDisk.VolumeInfoId";

    /**
     * Type is free text while DiskType is an int code; only the latter is translated on XML output
     * and input.
     */
    protected String            m_Type;
    protected int               m_DiskType;
    protected String            m_Label;
    /**
     * The four SCSI address parts are kept as strings, so no numeric parsing happens when they are
     * read from XML.
     */
    protected String            m_ScsiHost;
    protected String            m_ScsiId;
    protected String            m_ScsiChannel;
    protected String            m_ScsiLun;
    protected boolean           m_HasPartitionTable;
    /**
     * Geometry values are stored as given and none is derived from the others: with heads 255 and
     * sectors per track 63, sectors per cylinder stays whatever was last set rather than becoming
     * 16065.
     */
    protected int               m_Heads;
    protected int               m_BytesPerSector;
    protected int               m_SectorsPerTrack;
    protected int               m_SectorsPerCylinder;
    protected int               m_Cylinders;
    protected long              m_VolumeInfoId;

    public String getType()
    {
        return m_Type;
    }

    /**
     * Every setter follows one pattern: store the argument and set m_dirty, with no validation or
     * null check.
     */
    public void setType(String aType)
    {
        m_Type = aType;
        m_dirty = true;
    }

    public int getDiskType()
    {
        return m_DiskType;
    }

    /**
     * Accepts any int; its string form is decided by DISK_TYPE only when writeXml runs.
     */
    public void setDiskType(int aDiskType)
    {
        m_DiskType = aDiskType;
        m_dirty = true;
    }

    public String getLabel()
    {
        return m_Label;
    }

    /**
     * Null is accepted for string columns and is passed as is to the parser on output.
     */
    public void setLabel(String aLabel)
    {
        m_Label = aLabel;
        m_dirty = true;
    }

    public String getScsiHost()
    {
        return m_ScsiHost;
    }

    public void setScsiHost(String aScsiHost)
    {
        m_ScsiHost = aScsiHost;
        m_dirty = true;
    }

    public String getScsiId()
    {
        return m_ScsiId;
    }

    public void setScsiId(String aScsiId)
    {
        m_ScsiId = aScsiId;
        m_dirty = true;
    }

    public String getScsiChannel()
    {
        return m_ScsiChannel;
    }

    public void setScsiChannel(String aScsiChannel)
    {
        m_ScsiChannel = aScsiChannel;
        m_dirty = true;
    }

    public String getScsiLun()
    {
        return m_ScsiLun;
    }

    public void setScsiLun(String aScsiLun)
    {
        m_ScsiLun = aScsiLun;
        m_dirty = true;
    }

    public boolean getHasPartitionTable()
    {
        return m_HasPartitionTable;
    }

    public void setHasPartitionTable(boolean aHasPartitionTable)
    {
        m_HasPartitionTable = aHasPartitionTable;
        m_dirty = true;
    }

    public int getHeads()
    {
        return m_Heads;
    }

    /**
     * No range check, so zero or negative geometry values are stored and serialized unchanged.
     */
    public void setHeads(int aHeads)
    {
        m_Heads = aHeads;
        m_dirty = true;
    }

    public int getBytesPerSector()
    {
        return m_BytesPerSector;
    }

    public void setBytesPerSector(int aBytesPerSector)
    {
        m_BytesPerSector = aBytesPerSector;
        m_dirty = true;
    }

    public int getSectorsPerTrack()
    {
        return m_SectorsPerTrack;
    }

    public void setSectorsPerTrack(int aSectorsPerTrack)
    {
        m_SectorsPerTrack = aSectorsPerTrack;
        m_dirty = true;
    }

    /**
     * Held separately from Heads and SectorsPerTrack; a caller that changes either must update
     * this one too if the three are to agree.
     */
    public int getSectorsPerCylinder()
    {
        return m_SectorsPerCylinder;
    }

    public void setSectorsPerCylinder(int aSectorsPerCylinder)
    {
        m_SectorsPerCylinder = aSectorsPerCylinder;
        m_dirty = true;
    }

    public int getCylinders()
    {
        return m_Cylinders;
    }

    public void setCylinders(int aCylinders)
    {
        m_Cylinders = aCylinders;
        m_dirty = true;
    }

    public long getVolumeInfoId()
    {
        return m_VolumeInfoId;
    }

    /**
     * VolumeInfoId is written last and read by name, like every other column.
     */
    public void setVolumeInfoId(long aVolumeInfoId)
    {
        m_VolumeInfoId = aVolumeInfoId;
        m_dirty = true;
    }

    // BMR internal use.
    protected boolean m_idFromDB = false;
    /**
     * Both start false; the setters of this class raise m_dirty and readXml leaves it as it is.
     */
    protected boolean m_dirty    = false;

    /**
     * Write all the column variables to a given XML parse tree
     * @param xmlParser
     * @return  0
     */
    @Override
    protected int writeXml(XmlParser xmlParser)
    {
        // All columns go under a single LinuxDisk element appended to the parser's current
        // element.
        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("LinuxDisk"));
        xmlParser.appendValue(newElement, new String("Type"), m_Type);
        // The int code is written as the string DISK_TYPE.getStringVal returns, and readXml
        // reverses it with DISK_TYPE.getIntVal, so a round trip keeps the code only when those two
        // mappings agree.
        xmlParser.appendValue(newElement, new String("DiskType"), DISK_TYPE.getStringVal(m_DiskType));
        xmlParser.appendValue(newElement, new String("Label"), m_Label);
        xmlParser.appendValue(newElement, new String("ScsiHost"), m_ScsiHost);
        xmlParser.appendValue(newElement, new String("ScsiId"), m_ScsiId);
        xmlParser.appendValue(newElement, new String("ScsiChannel"), m_ScsiChannel);
        xmlParser.appendValue(newElement, new String("ScsiLun"), m_ScsiLun);
        xmlParser.appendValue(newElement, new String("HasPartitionTable"), m_HasPartitionTable);
        xmlParser.appendValue(newElement, new String("Heads"), m_Heads);
        xmlParser.appendValue(newElement, new String("BytesPerSector"), m_BytesPerSector);
        xmlParser.appendValue(newElement, new String("SectorsPerTrack"), m_SectorsPerTrack);
        xmlParser.appendValue(newElement, new String("SectorsPerCylinder"), m_SectorsPerCylinder);
        xmlParser.appendValue(newElement, new String("Cylinders"), m_Cylinders);
        // From here to LabelType the values are inherited Disk fields, written here so one
        // LinuxDisk element holds the whole row.
        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("Name"), m_Name);
        xmlParser.appendValue(newElement, new String("Location"), m_Location);
        xmlParser.appendValue(newElement, new String("Length"), m_Length);
        xmlParser.appendValue(newElement, new String("ReadOnly"), m_ReadOnly);
        xmlParser.appendValue(newElement, new String("Restricted"), m_Restricted);
        xmlParser.appendValue(newElement, new String("DMPName"), m_DMPName);
        xmlParser.appendValue(newElement, new String("DMPAlive"), m_DMPAlive);
        // Same string translation for the label type, through DISK_LABEL_TYPE.
        xmlParser.appendValue(newElement, new String("LabelType"), DISK_LABEL_TYPE.getStringVal(m_LabelType));
        xmlParser.appendValue(newElement, new String("VolumeInfoId"), m_VolumeInfoId);
        // Always 0; the order in which children are written does not matter to readXml, which
        // dispatches on name.
        return 0;
    }

    /**
     * Read all the column variables from a given XML parse tree
     * @param node
     * @param xmlParser
     * @return  0
     */
    @Override
    protected int readXml(Element node, XmlParser xmlParser)
    {
        Element curNode = null;
        Iterator i;
        List children = null;

        // A null node means nothing is read; fields missing from the XML keep whatever value they
        // held.
        if (null != node)
        {
            children = node.getChildren();
            // The iterator just walks the children in document order.
            for (i = children.listIterator(); i.hasNext();)
            {
                curNode = (Element) i.next();
                // Each recognized name selects the converter for that field's type: string copy,
                // int, long or boolean.
                if (curNode.getName() == "Type")
                {
                    m_Type = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "DiskType")
                {
                    // The text is turned back into the int code by DISK_TYPE; the setter is
                    // bypassed, so m_dirty is not raised.
                    m_DiskType = DISK_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode));
                }
                else if (curNode.getName() == "Label")
                {
                    m_Label = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "ScsiHost")
                {
                    m_ScsiHost = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "ScsiId")
                {
                    m_ScsiId = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "ScsiChannel")
                {
                    m_ScsiChannel = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "ScsiLun")
                {
                    m_ScsiLun = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "HasPartitionTable")
                {
                    // Parsed by the parser's boolean converter, the same one used for ReadOnly,
                    // Restricted and DMPAlive.
                    m_HasPartitionTable = xmlParser.copyNodeValueToboolean(curNode);
                }
                else if (curNode.getName() == "Heads")
                {
                    m_Heads = xmlParser.copyNodeValueToint(curNode);
                }
                else if (curNode.getName() == "BytesPerSector")
                {
                    m_BytesPerSector = xmlParser.copyNodeValueToint(curNode);
                }
                else if (curNode.getName() == "SectorsPerTrack")
                {
                    m_SectorsPerTrack = xmlParser.copyNodeValueToint(curNode);
                }
                else if (curNode.getName() == "SectorsPerCylinder")
                {
                    m_SectorsPerCylinder = xmlParser.copyNodeValueToint(curNode);
                }
                else if (curNode.getName() == "Cylinders")
                {
                    m_Cylinders = xmlParser.copyNodeValueToint(curNode);
                }
                else if (curNode.getName() == "Id")
                {
                    // This branch and those down to LabelType fill fields inherited from Disk,
                    // mirroring what writeXml emits.
                    m_Id = xmlParser.copyNodeValueTolong(curNode);
                }
                else if (curNode.getName() == "Name")
                {
                    // Name and Location are copied as strings into the inherited fields.
                    m_Name = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "Location")
                {
                    m_Location = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "Length")
                {
                    m_Length = xmlParser.copyNodeValueTolong(curNode);
                }
                else if (curNode.getName() == "ReadOnly")
                {
                    m_ReadOnly = xmlParser.copyNodeValueToboolean(curNode);
                }
                else if (curNode.getName() == "Restricted")
                {
                    m_Restricted = xmlParser.copyNodeValueToboolean(curNode);
                }
                else if (curNode.getName() == "DMPName")
                {
                    m_DMPName = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "DMPAlive")
                {
                    m_DMPAlive = xmlParser.copyNodeValueToboolean(curNode);
                }
                else if (curNode.getName() == "LabelType")
                {
                    // Label type text is mapped back to its int code through DISK_LABEL_TYPE.
                    m_LabelType = DISK_LABEL_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode));
                }
                else if (curNode.getName() == "VolumeInfoId")
                {
                    m_VolumeInfoId = xmlParser.copyNodeValueTolong(curNode);
                }
                else
                {
                    // Unknown children are reported on standard error and skipped; later valid
                    // children are still read.
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
                }
            }
        }

        // Returns 0 regardless of how many children matched.
        return 0;
    }
}
