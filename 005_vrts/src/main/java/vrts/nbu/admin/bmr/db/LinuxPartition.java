/*
 * Maps one row of the BMR_LinuxPartition table onto a Java object and carries it to and from XML,
 * in the same pattern as LinuxMultiDevice. Fields hold the column values, setters flag changes in
 * m_dirty, writeXml emits one element with a child per field, and readXml walks such an element's
 * children and assigns the ones it recognises. Type is the only field whose XML form differs from
 * its Java type: it is written and read as a string through PARTITION_TYPE.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * Implements IDbId; its three link ids are plain longs that are copied to and from XML and are not
 * checked against other rows here.
 */
public class LinuxPartition implements IDbId {
    public static final String m_TableName = "BmrDba.BMR_LinuxPartition";
    public static final String c_Id = "BmrDba.BMR_LinuxPartition.Id";
    public static final String c_Name = "BmrDba.BMR_LinuxPartition.Name";
    public static final String c_Number = "BmrDba.BMR_LinuxPartition.Number";
    public static final String c_StartP = "BmrDba.BMR_LinuxPartition.StartP";
    public static final String c_EndP = "BmrDba.BMR_LinuxPartition.EndP";
    public static final String c_Major = "BmrDba.BMR_LinuxPartition.Major";
    public static final String c_Minor = "BmrDba.BMR_LinuxPartition.Minor";
    public static final String c_Type = "BmrDba.BMR_LinuxPartition.Type";
    public static final String c_Swap = "BmrDba.BMR_LinuxPartition.Swap";
    public static final String c_Flags = "BmrDba.BMR_LinuxPartition.Flags";
    public static final String c_PartitionIdentifier = "BmrDba.BMR_LinuxPartition.PartitionIdentifier";
    public static final String c_MappedFromId = "BmrDba.BMR_LinuxPartition.MappedFromId";
    public static final String c_EsmId = "BmrDba.BMR_LinuxPartition.EsmId";
    public static final String c_LinuxDiskId = "BmrDba.BMR_LinuxPartition.LinuxDiskId";

    /**
     * Leaves all fields at Java defaults: numeric fields 0, m_Name and m_Flags null, m_Swap false.
     */
    public LinuxPartition() {super();}

    protected long m_Id;
    protected String m_Name;
    protected int m_Number;
    protected long m_StartP;
    protected long m_EndP;
    protected int m_Major;
    protected int m_Minor;
    /**
     * Held as an int code; PARTITION_TYPE turns it into the string written to XML and back again.
     */
    protected int m_Type;
    protected boolean m_Swap;
    /**
     * Free text with no conversion; null until set or read.
     */
    protected String m_Flags;
    protected int m_PartitionIdentifier;
    /*
     * Instance the link variables for the class,
     * That is, the elements that link a logical entry to other entities.
     */
    protected long m_MappedFromId;
    protected long m_EsmId;
    protected long m_LinuxDiskId;

    /*
     * accessor methods, get & put calls
     */
    public long getId(){return m_Id;}
    /**
     * Each setter here stores its value and sets m_dirty unconditionally, so repeating the current
     * value still marks the object changed.
     */
    public void setId(long aId){m_Id = aId; m_dirty = true;}

    public String getName(){return m_Name;}
    /**
     * Returns m_Name, which is null for a partition whose name was never set or read.
     */
    public String toString(){return m_Name;}
    public void setName(String aName){m_Name = aName; m_dirty = true;}

    public int getNumber(){return m_Number;}
    public void setNumber(int aNumber){m_Number = aNumber; m_dirty = true;}

    public long getStartP(){return m_StartP;}
    public void setStartP(long aStartP){m_StartP = aStartP; m_dirty = true;}

    public long getEndP(){return m_EndP;}
    public void setEndP(long aEndP){m_EndP = aEndP; m_dirty = true;}

    public int getMajor(){return m_Major;}
    public void setMajor(int aMajor){m_Major = aMajor; m_dirty = true;}

    public int getMinor(){return m_Minor;}
    public void setMinor(int aMinor){m_Minor = aMinor; m_dirty = true;}

    public int getType(){return m_Type;}
    public void setType(int aType){m_Type = aType; m_dirty = true;}

    public boolean getSwap(){return m_Swap;}
    public void setSwap(boolean aSwap){m_Swap = aSwap; m_dirty = true;}

    public String getFlags(){return m_Flags;}
    public void setFlags(String aFlags){m_Flags = aFlags; m_dirty = true;}

    public int getPartitionIdentifier(){return m_PartitionIdentifier;}
    public void setPartitionIdentifier(int aPartitionIdentifier){m_PartitionIdentifier = aPartitionIdentifier; m_dirty = true;}

    public long getMappedFromId(){return m_MappedFromId;}
    public void setMappedFromId(long aMappedFromId){m_MappedFromId = aMappedFromId; m_dirty = true;}

    public long getEsmId(){return m_EsmId;}
    public void setEsmId(long aEsmId){m_EsmId = aEsmId; m_dirty = true;}

    public long getLinuxDiskId(){return m_LinuxDiskId;}
    public void setLinuxDiskId(long aLinuxDiskId){m_LinuxDiskId = aLinuxDiskId; m_dirty = true;}

    /* Instance specific fields */
    protected boolean m_idFromDB = false;
    /**
     * False on construction and raised only by setters; filling the object through readXml leaves
     * it false.
     */
    protected boolean m_dirty = false;

    /**
     * Appends a LinuxPartition element under the parser's current element with one child per
     * field, in the order below, and returns 0 every time. The child names are the exact strings
     * readXml tests, so renaming one here without changing it there drops that field on read.
     */
    protected int writeXml(XmlParser xmlParser){
        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("LinuxPartition"));
        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("Name"), m_Name);
        xmlParser.appendValue(newElement, new String("Number"), m_Number);
        xmlParser.appendValue(newElement, new String("StartP"), m_StartP);
        xmlParser.appendValue(newElement, new String("EndP"), m_EndP);
        xmlParser.appendValue(newElement, new String("Major"), m_Major);
        xmlParser.appendValue(newElement, new String("Minor"), m_Minor);
        // Written as PARTITION_TYPE's string for the code; readXml converts it back with
        // getIntVal, so both directions must map the same pairs.
        xmlParser.appendValue(newElement, new String("Type"), PARTITION_TYPE.getStringVal(m_Type));
        xmlParser.appendValue(newElement, new String("Swap"), m_Swap);
        // Flags goes out as the stored string with no conversion.
        xmlParser.appendValue(newElement, new String("Flags"), m_Flags);
        xmlParser.appendValue(newElement, new String("PartitionIdentifier"), m_PartitionIdentifier);
        xmlParser.appendValue(newElement, new String("MappedFromId"), m_MappedFromId);
        xmlParser.appendValue(newElement, new String("EsmId"), m_EsmId);
        xmlParser.appendValue(newElement, new String("LinuxDiskId"), m_LinuxDiskId);
        return 0;
    }

    /**
     * Reads the children of node one by one and sets the field whose name matches; a null node
     * does nothing and returns 0. Order does not matter, missing children leave fields as they
     * were, and a repeated child wins with its last occurrence, so StartP=2048 followed by
     * StartP=4096 leaves m_StartP at 4096.
     */
    protected  int readXml(Element node, XmlParser xmlParser){
        Element curNode = null;
		List children = null;
        if(null != node){
            children = node.getChildren();
            Iterator i = children.listIterator();
            while (i.hasNext()) {
                // The cast holds since getChildren returns only child elements.
                curNode = (Element) i.next();
                if(curNode.getName() == "Id"){
                    m_Id = xmlParser.copyNodeValueTolong(curNode);
                     continue;
                 }
                if(curNode.getName() == "Name"){
                    m_Name = xmlParser.copyNodeValueToString(curNode);
                     continue;
                 }
                if(curNode.getName() == "Number"){
                    m_Number = xmlParser.copyNodeValueToint(curNode);
                     continue;
                 }
                if(curNode.getName() == "StartP"){
                    m_StartP = xmlParser.copyNodeValueTolong(curNode);
                     continue;
                 }
                if(curNode.getName() == "EndP"){
                    m_EndP = xmlParser.copyNodeValueTolong(curNode);
                     continue;
                 }
                if(curNode.getName() == "Major"){
                    m_Major = xmlParser.copyNodeValueToint(curNode);
                     continue;
                 }
                if(curNode.getName() == "Minor"){
                    m_Minor = xmlParser.copyNodeValueToint(curNode);
                     continue;
                 }
                if(curNode.getName() == "Type"){
                    // Reads the text as a string and maps it to the int code, mirroring the write
                    // side.
                    m_Type = PARTITION_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode));
                     continue;
                 }
                if(curNode.getName() == "Swap"){
                    m_Swap = xmlParser.copyNodeValueToboolean(curNode);
                     continue;
                 }
                if(curNode.getName() == "Flags"){
                    m_Flags = xmlParser.copyNodeValueToString(curNode);
                     continue;
                 }
                if(curNode.getName() == "PartitionIdentifier"){
                    m_PartitionIdentifier = xmlParser.copyNodeValueToint(curNode);
                     continue;
                 }
                if(curNode.getName() == "MappedFromId"){
                    m_MappedFromId = xmlParser.copyNodeValueTolong(curNode);
                     continue;
                 }
                if(curNode.getName() == "EsmId"){
                    m_EsmId = xmlParser.copyNodeValueTolong(curNode);
                     continue;
                 }
                if(curNode.getName() == "LinuxDiskId"){
                    m_LinuxDiskId = xmlParser.copyNodeValueTolong(curNode);
                     continue;
                 }
             // Only names matched by no branch above reach this report on standard error; the
             // child is skipped and the loop continues.
             java.lang.System.err.println("Unknown node type " + curNode.getName());
            }
        }
        // The result is 0 whatever was read, so it carries no success or failure signal.
        return 0;
    }
}
