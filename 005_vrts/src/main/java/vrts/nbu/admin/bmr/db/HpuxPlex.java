/*
 * Represents a row of the BmrDba.BMR_HpuxPlex table by extending Plex, whose id, name, layout,
 * type, stripe width and column fields it uses directly, and adds only the owning logical volume
 * id. writeXml emits those inherited fields plus the logical volume id as children of a new
 * HpuxPlex element, and readXml reads the same children back. Layout and type are held as int
 * codes and travel as strings through VOLUME_LAYOUT and PLEX_TYPE.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public
class HpuxPlex extends Plex implements IDbId
{
    public
    static final String m_TableName = "BmrDba.BMR_HpuxPlex";
    public
    static final String c_Id = "BmrDba.BMR_HpuxPlex.Id";
    public
    static final String c_Name = "BmrDba.BMR_HpuxPlex.Name";
    public
    static final String c_Layout = "BmrDba.BMR_HpuxPlex.Layout";
    public
    static final String c_Type = "BmrDba.BMR_HpuxPlex.Type";
    public
    static final String c_StripeWidth = "BmrDba.BMR_HpuxPlex.StripeWidth";
    public
    static final String c_Columns = "BmrDba.BMR_HpuxPlex.Columns";
    public
    static final String c_HpuxLogicalVolumeId = "BmrDba.BMR_HpuxPlex.HpuxLogicalVolumeId";
    
    /**
     * Id of the logical volume this plex belongs to; the only column stored in this class rather
     * than in Plex.
     */
    protected
    long m_HpuxLogicalVolumeId;
    public
    HpuxPlex ()
    {
        super ();
    }
    
    
    
    public
    long getHpuxLogicalVolumeId ()
    {
        return m_HpuxLogicalVolumeId;
    }
    
    /**
     * Sets the m_dirty declared in this class below.
     */
    public
    void setHpuxLogicalVolumeId (long aHpuxLogicalVolumeId)
    {
        m_HpuxLogicalVolumeId = aHpuxLogicalVolumeId;
        m_dirty = true;
    }
    
    /**
     * These flags are declared in this class, so code in this class reads and writes these
     * declarations, not any same-named fields in Plex.
     */
    protected
    boolean m_idFromDB = false;
    protected
    boolean m_dirty = false;
    /**
     * Appends a new HpuxPlex element under the parser's current element, then one child per column
     * in order; always returns 0.
     */
    protected
    int writeXml (XmlParser xmlParser)
    {
        Element newElement = xmlParser.appendElement (xmlParser.getElement (), new String ("HpuxPlex"));
        xmlParser.appendValue (newElement, new String ("Id"), m_Id);
        xmlParser.appendValue (newElement, new String ("Name"), m_Name);
        // Layout and type are stored as int codes and written as their string forms, which readXml
        // maps back with getIntVal.
        xmlParser.appendValue (newElement, new String ("Layout"), VOLUME_LAYOUT.getStringVal (m_Layout));
        xmlParser.appendValue (newElement, new String ("Type"), PLEX_TYPE.getStringVal (m_Type));
        xmlParser.appendValue (newElement, new String ("StripeWidth"), m_StripeWidth);
        xmlParser.appendValue (newElement, new String ("Columns"), m_Columns);
        xmlParser.appendValue (newElement, new String ("HpuxLogicalVolumeId"), m_HpuxLogicalVolumeId);
        return 0;
    }
    /**
     * Fills fields from the children of node by element name; missing children leave fields
     * unchanged, unknown ones are printed to standard error, a null node reads nothing, and 0 is
     * returned in every case.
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
                else if (curNode.getName () == "Name")
                {
                    m_Name = xmlParser.copyNodeValueToString (curNode);
                }
                else if (curNode.getName () == "Layout")
                {
                    m_Layout = VOLUME_LAYOUT.getIntVal (xmlParser.copyNodeValueToString (curNode));
                }
                else if (curNode.getName () == "Type")
                {
                    m_Type = PLEX_TYPE.getIntVal (xmlParser.copyNodeValueToString (curNode));
                }
                else if (curNode.getName () == "StripeWidth")
                {
                    m_StripeWidth = xmlParser.copyNodeValueToint (curNode);
                }
                else if (curNode.getName () == "Columns")
                {
                    m_Columns = xmlParser.copyNodeValueToint (curNode);
                }
                else if (curNode.getName () == "HpuxLogicalVolumeId")
                {
                    m_HpuxLogicalVolumeId = xmlParser.copyNodeValueTolong (curNode);
                }
                else
                {
                    java.lang.System.err.println ("Unknown node type " + curNode.getName ());
                }
            }
        }
        
        return 0;
    }
}
