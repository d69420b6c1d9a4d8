/*
 * Holds one row of the BmrDba.BMR_HpuxPhysicalVolumePartition table as plain fields, with getters,
 * and setters that mark the object dirty on every change. writeXml and readXml carry the same
 * eight values to and from a JDOM element through XmlParser, using the same child element names in
 * both directions, so the layout written is the layout read. The type code is the one value that
 * is not copied as is: it becomes a string through HPUX_PARTITION_TYPE on the way out and an int
 * on the way back. The public constants name the table and each of its columns.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public
class HpuxPhysicalVolumePartition implements IDbId
{
    /**
     * Schema-qualified table name; each c_ constant below is this string followed by a dot and a
     * column name, so c_Id is this value plus ".Id".
     */
    public
    static final String m_TableName = "BmrDba.BMR_HpuxPhysicalVolumePartition";
    
    public
    static final String c_Id = "BmrDba.BMR_HpuxPhysicalVolumePartition.Id";
    public
    static final String c_MappedFromId = "BmrDba.BMR_HpuxPhysicalVolumePartition.MappedFromId";
    public
    static final String c_Name = "BmrDba.BMR_HpuxPhysicalVolumePartition.Name";
    public
    static final String c_PersistentName = "BmrDba.BMR_HpuxPhysicalVolumePartition.PersistentName";
    public
    static final String c_Number = "BmrDba.BMR_HpuxPhysicalVolumePartition.Number";
    public
    static final String c_Length = "BmrDba.BMR_HpuxPhysicalVolumePartition.Length";
    public
    static final String c_Type = "BmrDba.BMR_HpuxPhysicalVolumePartition.Type";
    public
    static final String c_HpuxPhysicalVolumeId = "BmrDba.BMR_HpuxPhysicalVolumePartition.HpuxPhysicalVolumeId";
    
    /**
     * One field per column constant above; readXml assigns these directly rather than through the
     * setters.
     */
    protected
    long m_Id;
    protected
    long m_MappedFromId;
    protected
    String m_Name;
    protected
    String m_PersistentName;
    protected
    int m_Number;
    protected
    long m_Length;
    protected
    int m_Type;
    protected
    long m_HpuxPhysicalVolumeId;
    
    
    public
    HpuxPhysicalVolumePartition ()
    {
    }
    
    public
    long getId ()
    {
        return m_Id;
    }
    
    /**
     * Like every setter here, this one for the key also sets m_dirty, so a changed id counts as a
     * change to the record.
     */
    public
    void setId (long aId)
    {
        m_Id = aId;
        m_dirty = true;
    }
    
    public
    long getMappedFromId ()
    {
        return m_MappedFromId;
    }
    
    public
    void setMappedFromId (long aMappedFromId)
    {
        m_MappedFromId = aMappedFromId;
        m_dirty = true;
    }
    
    public
    String getName ()
    {
        return m_Name;
    }
    
    /**
     * Returns the name alone, so the result is null until a name has been set or read.
     */
    public
    String toString ()
    {
        return m_Name;
    }
    
    public
    void setName (String aName)
    {
        m_Name = aName;
        m_dirty = true;
    }
    
    public
    String getPersistentName ()
    {
        return m_PersistentName;
    }
    
    public
    void setPersistentName (String aPersistentName)
    {
        m_PersistentName = aPersistentName;
        m_dirty = true;
    }
    
    public
    int getNumber ()
    {
        return m_Number;
    }
    
    public
    void setNumber (int aNumber)
    {
        m_Number = aNumber;
        m_dirty = true;
    }
    
    public
    long getLength ()
    {
        return m_Length;
    }
    
    public
    void setLength (long aLength)
    {
        m_Length = aLength;
        m_dirty = true;
    }
    
    public
    int getType ()
    {
        return m_Type;
    }
    
    public
    void setType (int aType)
    {
        m_Type = aType;
        m_dirty = true;
    }
    
    public
    long getHpuxPhysicalVolumeId ()
    {
        return m_HpuxPhysicalVolumeId;
    }
    
    public
    void setHpuxPhysicalVolumeId (long aHpuxPhysicalVolumeId)
    {
        m_HpuxPhysicalVolumeId = aHpuxPhysicalVolumeId;
        m_dirty = true;
    }
    
    protected
    boolean m_idFromDB = false;
    /**
     * Starts false and becomes true on any setter call; nothing in this class resets it, and
     * readXml leaves it as it was.
     */
    protected
    boolean m_dirty = false;
    /**
     * Appends a new HpuxPhysicalVolumePartition element under the parser's current element, then
     * one child per field in column order; returns 0 in every case.
     */
    protected
    int writeXml (XmlParser xmlParser)
    {
        Element newElement = xmlParser.appendElement (xmlParser.getElement (), new String ("HpuxPhysicalVolumePartition"));
        xmlParser.appendValue (newElement, new String ("Id"), m_Id);
        xmlParser.appendValue (newElement, new String ("MappedFromId"), m_MappedFromId);
        xmlParser.appendValue (newElement, new String ("Name"), m_Name);
        xmlParser.appendValue (newElement, new String ("PersistentName"), m_PersistentName);
        xmlParser.appendValue (newElement, new String ("Number"), m_Number);
        xmlParser.appendValue (newElement, new String ("Length"), m_Length);
        // The type is written as the string that HPUX_PARTITION_TYPE gives for the stored int, not
        // as the int itself; readXml turns it back with getIntVal.
        xmlParser.appendValue (newElement, new String ("Type"), HPUX_PARTITION_TYPE.getStringVal (m_Type));
        xmlParser.appendValue (newElement, new String ("HpuxPhysicalVolumeId"), m_HpuxPhysicalVolumeId);
        return 0;
    }
    /**
     * Walks the direct children of node and assigns the field whose element name the child
     * carries; fields with no such child keep their prior values, a null node changes nothing, and
     * the result is always 0.
     */
    protected
    int readXml (Element node, XmlParser xmlParser)
    {
        Element curNode = null;
        List children = null;
        
        if (null != node)
        {
            children = node.getChildren ();
            Iterator i = children.listIterator ();
            while (i.hasNext ())
            {
                curNode = (Element)(i.next ());
                // Child order does not matter, and if a name appears twice the later child wins,
                // because each match overwrites the field.
                if (curNode.getName () == "Id")
                {
                    m_Id = xmlParser.copyNodeValueTolong (curNode);
                }
                else if (curNode.getName () == "MappedFromId")
                {
                    m_MappedFromId = xmlParser.copyNodeValueTolong (curNode);
                }
                else if (curNode.getName () == "Name")
                {
                    m_Name = xmlParser.copyNodeValueToString (curNode);
                }
                else if (curNode.getName () == "PersistentName")
                {
                    m_PersistentName = xmlParser.copyNodeValueToString (curNode);
                }
                else if (curNode.getName () == "Number")
                {
                    m_Number = xmlParser.copyNodeValueToint (curNode);
                }
                else if (curNode.getName () == "Length")
                {
                    m_Length = xmlParser.copyNodeValueTolong (curNode);
                }
                else if (curNode.getName () == "Type")
                {
                    m_Type = HPUX_PARTITION_TYPE.getIntVal (xmlParser.copyNodeValueToString (curNode));
                }
                else if (curNode.getName () == "HpuxPhysicalVolumeId")
                {
                    m_HpuxPhysicalVolumeId = xmlParser.copyNodeValueTolong (curNode);
                }
                else
                {
                    // An unrecognised child is reported on standard error and skipped, and the
                    // loop goes on with the remaining children.
                    java.lang.System.err.println ("Unknown node type " + curNode.getName ());
                }
            }
        }
        
        return 0;
    }
}
