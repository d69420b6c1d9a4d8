/*
 * Extends the embedded package with an SrtId, a long id, and declares constants for its own table.
 * Its writeXml and readXml replace the parent's rather than calling them. They repeat the Id,
 * Name, Kind and Version handling and then add the SrtId tag, so any change to the parent's tags
 * has to be copied here.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

public class EmbeddedSrtPackage extends EmbeddedPackage implements IDbId
{
    /**
     * These constants hide the same-named ones in EmbeddedPackage, so the class named in the
     * reference decides which table's names are used.
     */
    public static final String m_TableName = "BmrDba.BMR_EmbeddedSrtPackage";
    public static final String c_Id = "BmrDba.BMR_EmbeddedSrtPackage.Id";
    public static final String c_Name = "BmrDba.BMR_EmbeddedSrtPackage.Name";
    public static final String c_Kind = "BmrDba.BMR_EmbeddedSrtPackage.Kind";
    public static final String c_Version = "BmrDba.BMR_EmbeddedSrtPackage.Version";
    public static final String c_SrtId = "BmrDba.BMR_EmbeddedSrtPackage.SrtId";
    protected long m_SrtId;

    public long getSrtId()
    {
        return m_SrtId;
    }

    public void setSrtId(long aSrtId)
    {
        m_SrtId = aSrtId;
        m_dirty = true;
    }

    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;

    /**
     * Writes under an EmbeddedSrtPackage element, not EmbeddedPackage, with SrtId after the four
     * inherited values; it returns 0.
     */
    protected int writeXml(XmlParser xmlParser)
    {
        org.jdom.Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("EmbeddedSrtPackage"));
        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("Name"), m_Name);
        // Uses the same kind conversion as the parent: the int code is written as its
        // EMBEDDED_TYPE name.
        xmlParser.appendValue(newElement, new String("Kind"),
        		EMBEDDED_TYPE.getStringVal( m_Kind));
        xmlParser.appendValue(newElement, new String("Version"), m_Version);
        xmlParser.appendValue(newElement, new String("SrtId"), m_SrtId);
        return 0;
    }

    protected int readXml(org.jdom.Element node, XmlParser xmlParser)
    {
        org.jdom.Element curNode = null;
        List children = null;

        // A null node leaves all fields unchanged and returns 0.
        if ((null != node))
        {
            children = node.getChildren();
            Iterator i = children.listIterator();
            while (i.hasNext())
            {
                curNode = (org.jdom.Element) i.next();
                if (curNode.getName() == "Id")
                {
                    m_Id = xmlParser.copyNodeValueTolong(curNode);
                }
                else if (curNode.getName() == "Name")
                {
                    m_Name = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "Kind")
                {
                	m_Kind = EMBEDDED_TYPE.
                		getIntVal( xmlParser.copyNodeValueToString(curNode ));
                }
                else if (curNode.getName() == "Version")
                {
                    m_Version = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "SrtId")
                {
                    // SrtId is read as a long, matching the type writeXml writes.
                    m_SrtId = xmlParser.copyNodeValueTolong(curNode);
                }
                else
                {
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
                }
            }
        }
        return 0;
    }

}
