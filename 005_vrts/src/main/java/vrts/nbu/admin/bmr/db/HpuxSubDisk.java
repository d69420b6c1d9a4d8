/*
 * Stores one BmrDba.BMR_HpuxSubDisk row, extending SubDisk with two foreign keys: the physical
 * volume the subdisk lies on and the plex it belongs to. The name, length, offset, encapsulation
 * flag, column index and mapped-from id are SubDisk fields used here directly. writeXml turns all
 * nine values into children of an HpuxSubDisk element, and readXml reads them back by element
 * name. The setters mark the object dirty, while reading does not.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public
class HpuxSubDisk extends SubDisk implements IDbId
{
    public
    static final String m_TableName = "BmrDba.BMR_HpuxSubDisk";
    public
    static final String c_Id = "BmrDba.BMR_HpuxSubDisk.Id";
    public
    static final String c_MappedFromId = "BmrDba.BMR_HpuxSubDisk.MappedFromId";
    public
    static final String c_Name = "BmrDba.BMR_HpuxSubDisk.Name";
    public
    static final String c_Length = "BmrDba.BMR_HpuxSubDisk.Length";
    public
    static final String c_Offset = "BmrDba.BMR_HpuxSubDisk.Offset";
    public
    static final String c_Encapsulated = "BmrDba.BMR_HpuxSubDisk.Encapsulated";
    public
    static final String c_ColumnIndex = "BmrDba.BMR_HpuxSubDisk.ColumnIndex";
    public
    static final String c_HpuxPhysicalVolumeId = "BmrDba.BMR_HpuxSubDisk.HpuxPhysicalVolumeId";
    public
    static final String c_HpuxPlexId = "BmrDba.BMR_HpuxSubDisk.HpuxPlexId";
    
    /**
     * Id of the physical volume record that holds this subdisk.
     */
    protected
    long m_HpuxPhysicalVolumeId;
    /**
     * Id of the plex record this subdisk is part of.
     */
    protected
    long m_HpuxPlexId;
    
    
    public
    HpuxSubDisk ()
    {
        super ();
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
    
    public
    long getHpuxPlexId ()
    {
        return m_HpuxPlexId;
    }
    
    public
    void setHpuxPlexId (long aHpuxPlexId)
    {
        m_HpuxPlexId = aHpuxPlexId;
        m_dirty = true;
    }
    
    /**
     * These flags are declared in this class, so the setters here set this m_dirty, not any
     * same-named field in SubDisk.
     */
    protected
    boolean m_idFromDB = false;
    protected
    boolean m_dirty = false;
    /**
     * Appends an HpuxSubDisk element under the parser's current element with one child per column,
     * in the same order as the constants; returns 0 in every case.
     */
    protected
    int writeXml (XmlParser xmlParser)
    {
        Element newElement = xmlParser.appendElement (xmlParser.getElement (), new String ("HpuxSubDisk"));
        xmlParser.appendValue (newElement, new String ("Id"), m_Id);
        xmlParser.appendValue (newElement, new String ("MappedFromId"), m_MappedFromId);
        xmlParser.appendValue (newElement, new String ("Name"), m_Name);
        xmlParser.appendValue (newElement, new String ("Length"), m_Length);
        xmlParser.appendValue (newElement, new String ("Offset"), m_Offset);
        xmlParser.appendValue (newElement, new String ("Encapsulated"), m_Encapsulated);
        xmlParser.appendValue (newElement, new String ("ColumnIndex"), m_ColumnIndex);
        xmlParser.appendValue (newElement, new String ("HpuxPhysicalVolumeId"), m_HpuxPhysicalVolumeId);
        xmlParser.appendValue (newElement, new String ("HpuxPlexId"), m_HpuxPlexId);
        return 0;
    }
    /**
     * Assigns fields from the children of node by element name; children that are absent leave
     * their fields unchanged, a null node reads nothing, and 0 is returned whatever was found.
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
                else if (curNode.getName () == "Length")
                {
                    m_Length = xmlParser.copyNodeValueTolong (curNode);
                }
                else if (curNode.getName () == "Offset")
                {
                    m_Offset = xmlParser.copyNodeValueTolong (curNode);
                }
                else if (curNode.getName () == "Encapsulated")
                {
                    // Encapsulated is read with the boolean reader, the only field among these
                    // four records that is.
                    m_Encapsulated = xmlParser.copyNodeValueToboolean (curNode);
                }
                else if (curNode.getName () == "ColumnIndex")
                {
                    m_ColumnIndex = xmlParser.copyNodeValueToint (curNode);
                }
                else if (curNode.getName () == "HpuxPhysicalVolumeId")
                {
                    m_HpuxPhysicalVolumeId = xmlParser.copyNodeValueTolong (curNode);
                }
                else if (curNode.getName () == "HpuxPlexId")
                {
                    m_HpuxPlexId = xmlParser.copyNodeValueTolong (curNode);
                }
                else
                {
                    // An unknown child name is printed to standard error and skipped; the
                    // remaining children are still read.
                    java.lang.System.err.println ("Unknown node type " + curNode.getName ());
                }
            }
        }
        
        return 0;
    }
}
