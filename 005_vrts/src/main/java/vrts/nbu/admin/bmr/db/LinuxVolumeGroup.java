/*
 * Holds one row of the Linux volume group table as a Java object and converts it to and from XML
 * through the XmlParser helper. The constants give column names qualified by the table name, and
 * the fields mirror those columns, except Id, Name, MappedFromId and VolumeInfoId, which come from
 * the parent class. Every setter marks the object dirty, but readXml assigns fields directly, so
 * filling an object from XML does not by itself make it dirty. writeXml emits one child element
 * per field in a fixed order, and readXml accepts those children in any order, matching each by
 * its element name.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * Linux volume group record of table BmrDba.BMR_LinuxVolumeGroup.<br><br>
 *
 */

public class LinuxVolumeGroup extends DiskGroup implements IDbId
{
    // Get the table name.
    public final static String m_TableName = "BmrDba.BMR_LinuxVolumeGroup";
	
    // Get the column names.
    public final static String c_Uuid = m_TableName + ".Uuid";
    /**
     * Each column constant prefixes the table name, so c_Number is
     * "BmrDba.BMR_LinuxVolumeGroup.Number".
     */
    public final static String c_Number = m_TableName + ".Number";
    public final static String c_Length = m_TableName + ".Length";
    public final static String c_Writeable = m_TableName + ".Writeable";
    public final static String c_Available = m_TableName + ".Available";
    public final static String c_AutoBackup = m_TableName + ".AutoBackup";
    public final static String c_MaxPhysicalVolumes = m_TableName + ".MaxPhysicalVolumes";
    public final static String c_MaxLogicalVolumes = m_TableName + ".MaxLogicalVolumes";
    public final static String c_PhysicalExtentSize = m_TableName + ".PhysicalExtentSize";
    public final static String c_AllocatedPhysicalExtents = m_TableName + ".AllocatedPhysicalExtents";
    public final static String c_AvailablePhysicalExtents = m_TableName + ".AvailablePhysicalExtents";
    public final static String c_Major = m_TableName + ".Major";
    public final static String c_Minor = m_TableName + ".Minor";
    /**
     * These four columns have no fields declared in this class; writeXml and readXml use the
     * inherited m_Id, m_Name, m_MappedFromId and m_VolumeInfoId for them.
     */
    public final static String c_Id = m_TableName + ".Id";
    public final static String c_Name = m_TableName + ".Name";
    public final static String c_MappedFromId = m_TableName + ".MappedFromId";
    public final static String c_VolumeInfoId = m_TableName + ".VolumeInfoId";
	
    // Member variables.
    protected String m_Uuid;
    /**
     * Fields keep the Java defaults (null, 0 or false) until a setter or readXml assigns them, so
     * writeXml on a fresh object writes those defaults.
     */
    protected int m_Number;
    /**
     * Length is the only long among these fields; the extent sizes, counts, limits and Major and
     * Minor are int.
     */
    protected long m_Length;
    protected boolean m_Writeable;
    protected boolean m_Available;
    protected boolean m_AutoBackup;
    protected int m_MaxPhysicalVolumes;
    protected int m_MaxLogicalVolumes;
    protected int m_PhysicalExtentSize;
    protected int m_AllocatedPhysicalExtents;
    protected int m_AvailablePhysicalExtents;
    protected int m_Major;
    protected int m_Minor;
	
    // To keep track if this object is loaded from db.
    protected boolean m_idFromDB = false;
                                                                                
    // To keep track of is any field is changed.
    protected boolean m_dirty = false;
	
    // Contructor.
    public LinuxVolumeGroup() 
    {
    }

    // Get and set methods.
    public String getUuid()
    {
        return m_Uuid;
    }

    public void setUuid(String aUuid)
    {
        m_Uuid = aUuid;
        // Every setter here sets m_dirty even when the new value equals the old one, and no code
        // in this class clears it again.
        m_dirty = true;
    }

    public int getNumber()
    {
        return m_Number;
    }

    public void setNumber(int aNumber)
    {
        m_Number = aNumber;
        m_dirty = true;
    }

    public long getLength()
    {
        return m_Length;
    }

    public void setLength(long aLength)
    {
        m_Length = aLength;
        m_dirty = true;
    }

    public boolean getWriteable()
    {
        return m_Writeable;
    }

    public void setWriteable(boolean aWriteable)
    {
        m_Writeable = aWriteable;
        m_dirty = true;
    }

    public boolean getAvailable()
    {
        return m_Available;
    }

    public void setAvailable(boolean aAvailable)
    {
        m_Available = aAvailable;
        m_dirty = true;
    }

    public boolean getAutoBackup()
    {
        return m_AutoBackup;
    }

    public void setAutoBackup(boolean aAutoBackup)
    {
        m_AutoBackup = aAutoBackup;
        m_dirty = true;
    }

    public int getMaxPhysicalVolumes()
    {
        return m_MaxPhysicalVolumes;
    }

    public void setMaxPhysicalVolumes(int aMaxPhysicalVolumes)
    {
        m_MaxPhysicalVolumes = aMaxPhysicalVolumes;
        m_dirty = true;
    }

    public int getMaxLogicalVolumes()
    {
        return m_MaxLogicalVolumes;
    }

    public void setMaxLogicalVolumes(int aMaxLogicalVolumes)
    {
        m_MaxLogicalVolumes = aMaxLogicalVolumes;
        m_dirty = true;
    }

    public int getPhysicalExtentSize()
    {
        return m_PhysicalExtentSize;
    }

    public void setPhysicalExtentSize(int aPhysicalExtentSize)
    {
        m_PhysicalExtentSize = aPhysicalExtentSize;
        m_dirty = true;
    }

    public int getAllocatedPhysicalExtents()
    {
        return m_AllocatedPhysicalExtents;
    }

    public void setAllocatedPhysicalExtents(int aAllocatedPhysicalExtents)
    {
        m_AllocatedPhysicalExtents = aAllocatedPhysicalExtents;
        m_dirty = true;
    }

    public int getAvailablePhysicalExtents()
    {
        return m_AvailablePhysicalExtents;
    }

    public void setAvailablePhysicalExtents(int aAvailablePhysicalExtents)
    {
        m_AvailablePhysicalExtents = aAvailablePhysicalExtents;
        m_dirty = true;
    }

    public int getMajor()
    {
        return m_Major;
    }

    public void setMajor(int aMajor)
    {
    	m_Major = aMajor;
        m_dirty = true;
    }

    public int getMinor()
    {
        return m_Minor;
    }

    public void setMinor(int aMinor)
    {
    	m_Minor = aMinor;
        m_dirty = true;
    }
    	
    // Writes this object as a child element of the parser's current element.
    @Override
    protected int writeXml(XmlParser xmlParser)
    {
        // The new LinuxVolumeGroup element is appended under whatever element the parser currently
        // returns, so the caller must place the parser at the intended parent before calling.
        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("LinuxVolumeGroup"));

        // Children are written with this class's own fields first, then the inherited Id, Name,
        // MappedFromId and VolumeInfoId; readXml does not depend on this order.
        xmlParser.appendValue(newElement, new String("Uuid"), m_Uuid);
        xmlParser.appendValue(newElement, new String("Number"), m_Number);
        xmlParser.appendValue(newElement, new String("Length"), m_Length);
        xmlParser.appendValue(newElement, new String("Writeable"), m_Writeable);
        xmlParser.appendValue(newElement, new String("Available"), m_Available);
        xmlParser.appendValue(newElement, new String("AutoBackup"), m_AutoBackup);
        xmlParser.appendValue(newElement, new String("MaxPhysicalVolumes"), m_MaxPhysicalVolumes);
        xmlParser.appendValue(newElement, new String("MaxLogicalVolumes"), m_MaxLogicalVolumes);
        xmlParser.appendValue(newElement, new String("PhysicalExtentSize"), m_PhysicalExtentSize);
        xmlParser.appendValue(newElement, new String("AllocatedPhysicalExtents"), m_AllocatedPhysicalExtents);
        xmlParser.appendValue(newElement, new String("AvailablePhysicalExtents"), m_AvailablePhysicalExtents);
        xmlParser.appendValue(newElement, new String("Major"), m_Major);
        xmlParser.appendValue(newElement, new String("Minor"), m_Minor);

        xmlParser.appendValue(newElement, new String("Id"), m_Id);

        xmlParser.appendValue(newElement, new String("Name"), m_Name);

        xmlParser.appendValue(newElement, new String("MappedFromId"), m_MappedFromId);

        xmlParser.appendValue(newElement, new String("VolumeInfoId"), m_VolumeInfoId);

        // Always returns 0, so the return value never reports a failure.
        return(0);
    }

    // Reads the fields from the children of the given element.
    @Override
    protected int readXml(Element node, XmlParser xmlParser)
    {
        Element curNode = null;
        List children = null;

        // A null node leaves every field unchanged, and the method still returns 0.
        if (null != node)
        {
            // Only the direct children are examined; if a name appears twice, the later child
            // overwrites the value read from the earlier one.
            children = node.getChildren();
        
            Iterator i = children.listIterator();
            while (i.hasNext())
            {
               // Each child is cast to Element because getChildren on a JDOM element yields
               // element children.
               curNode = (Element)i.next();

               if (curNode.getName() == "Uuid")
               {
                   m_Uuid = xmlParser.copyNodeValueToString(curNode);
               }
               else if (curNode.getName() == "Number")
               {
                   // Numeric and boolean children go through the parser's typed copy methods,
                   // while Uuid and Name are copied as strings.
                   m_Number = xmlParser.copyNodeValueToint(curNode);
               }
               else if (curNode.getName() == "Length")
               {
                   m_Length = xmlParser.copyNodeValueTolong(curNode);
               }
               else if (curNode.getName() == "Writeable")
               {
                   m_Writeable = xmlParser.copyNodeValueToboolean(curNode);
               }
               else if (curNode.getName() == "Available")
               {
                   m_Available = xmlParser.copyNodeValueToboolean(curNode);
               }
               else if (curNode.getName() == "AutoBackup")
               {
                   m_AutoBackup = xmlParser.copyNodeValueToboolean(curNode);
               }
               else if (curNode.getName() == "MaxPhysicalVolumes")
               {
                   m_MaxPhysicalVolumes = xmlParser.copyNodeValueToint(curNode);
               }
               else if (curNode.getName() == "MaxLogicalVolumes")
               {
                   m_MaxLogicalVolumes = xmlParser.copyNodeValueToint(curNode);
               }
               else if (curNode.getName() == "PhysicalExtentSize")
               {
                   m_PhysicalExtentSize = xmlParser.copyNodeValueToint(curNode);
               }
               else if (curNode.getName() == "AllocatedPhysicalExtents")
               {
                   m_AllocatedPhysicalExtents = xmlParser.copyNodeValueToint(curNode);
               }
               else if (curNode.getName() == "AvailablePhysicalExtents")
               {
                   m_AvailablePhysicalExtents = xmlParser.copyNodeValueToint(curNode);
               }
               else if (curNode.getName() == "Major")
               {
                   m_Major = xmlParser.copyNodeValueToint(curNode);
               }
               else if (curNode.getName() == "Minor")
               {
                   m_Minor = xmlParser.copyNodeValueToint(curNode);
               }
               else if (curNode.getName() == "Id")
               {
                   // The three identifier children are read as long values into fields inherited
                   // from the parent class.
                   m_Id = xmlParser.copyNodeValueTolong(curNode);
               }
		   	   else if (curNode.getName() == "Name")
		   	   {
		   		   m_Name = xmlParser.copyNodeValueToString(curNode);
		   	   }
               else if (curNode.getName() == "MappedFromId")
               {
                   m_MappedFromId = xmlParser.copyNodeValueTolong(curNode);
               }
               else if (curNode.getName() == "VolumeInfoId")
               {
                   m_VolumeInfoId = xmlParser.copyNodeValueTolong(curNode);
               }
		   	   else
		   	   {
		   		   // An unrecognized child is printed to standard error and skipped, so the loop
		   		   // continues and the return value stays 0.
		   		   java.lang.System.err.println("Unknown node type " + curNode.getName());
		   	   }
            }
        }
        return(0);
    }
}
