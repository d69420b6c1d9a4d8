/*
 * Holds one AIX plex row of BmrDba.BMR_AixPlex and writes it to or reads it from XML. Only the
 * owning logical volume id is declared here; Id, Name, Layout, Type, StripeWidth and Columns come
 * from Plex. The setter sets m_dirty, whereas readXml assigns fields without marking the record
 * changed. The tag names in writeXml and readXml are the column suffixes of the constants.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class AixPlex
    extends Plex
    implements IDbId {

    public static final String m_TableName = "BmrDba.BMR_AixPlex";
    public static final String c_Id = "BmrDba.BMR_AixPlex.Id";
    public static final String c_Name = "BmrDba.BMR_AixPlex.Name";
    public static final String c_Layout = "BmrDba.BMR_AixPlex.Layout";
    public static final String c_Type = "BmrDba.BMR_AixPlex.Type";
    public static final String c_StripeWidth = "BmrDba.BMR_AixPlex.StripeWidth";
    public static final String c_Columns = "BmrDba.BMR_AixPlex.Columns";
    public static final String c_AixLogicalVolumeId = "BmrDba.BMR_AixPlex.AixLogicalVolumeId";

    //Fields
    protected long m_AixLogicalVolumeId;

    public long getAixLogicalVolumeId() { return m_AixLogicalVolumeId;}
    public void setAixLogicalVolumeId(long aAixLogicalVolumeId) {
        m_AixLogicalVolumeId = aAixLogicalVolumeId;
        // Marks the record as changed; nothing in this class clears the flag again.
        m_dirty = true;
    }


    //Internal fields
    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;


    /**
     * Adds an AixPlex element under the parser's current element, with one child per column and
     * the logical volume id last. Always returns 0.
     */
    protected int writeXml(XmlParser xmlParser) {


        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("AixPlex"));

        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("Name"), m_Name);
        // Layout and Type are int codes in memory but go out as strings through VOLUME_LAYOUT and
        // PLEX_TYPE. readXml maps them back with the matching getIntVal calls, so each pair of
        // lookups must agree.
        xmlParser.appendValue(newElement, new String("Layout"), VOLUME_LAYOUT.getStringVal(m_Layout));
        xmlParser.appendValue(newElement, new String("Type"), PLEX_TYPE.getStringVal(m_Type));
        xmlParser.appendValue(newElement, new String("StripeWidth"), m_StripeWidth);
        xmlParser.appendValue(newElement, new String("Columns"), m_Columns);
        xmlParser.appendValue(newElement, new String("AixLogicalVolumeId"), m_AixLogicalVolumeId);
        return 0;
    }

    /**
     * Reads node's children into the fields and does nothing for a null node. Absent tags keep the
     * current value, a repeated tag keeps the last one, and StripeWidth and Columns are read as
     * ints.
     */
    protected int readXml(Element node, XmlParser xmlParser) {
        Element curNode = null;

        List children = null;

        if (null == node) {
            return 0;
        }

        children = node.getChildren();
        for(Iterator i = children.listIterator(); i.hasNext(); ) {
            curNode= (Element)i.next();
            if (curNode.getName() == "Id") {
                m_Id = xmlParser.copyNodeValueTolong(curNode);
                continue;
            }
            if (curNode.getName() == "Name") {
                m_Name = xmlParser.copyNodeValueToString(curNode);
                continue;
            }
            if (curNode.getName() == "Layout") {
                m_Layout = VOLUME_LAYOUT.getIntVal(xmlParser.copyNodeValueToString(curNode));
                continue;
            }
            if (curNode.getName() == "Type") {
                m_Type = PLEX_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode));
                continue;
            }
            if (curNode.getName() == "StripeWidth") {
                m_StripeWidth = xmlParser.copyNodeValueToint(curNode);
                continue;
            }
            if (curNode.getName() == "Columns") {
                m_Columns = xmlParser.copyNodeValueToint(curNode);
                continue;
            }
            if (curNode.getName() == "AixLogicalVolumeId") {
                m_AixLogicalVolumeId = xmlParser.copyNodeValueTolong(curNode);
                continue;
            }

            // Unknown tags are reported on stderr and skipped. The read still returns 0.
            java.lang.System.err.println("Unknown node type " + curNode.getName());
        }
        return 0;
    }
}
