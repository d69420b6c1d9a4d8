/*
 * Holds one row of the domain search list table: an id, a search order, a suffix and a network id,
 * together with constants that give the table name and its column names. Each setter stores its
 * value and sets m_dirty, so callers can see the object changed. readXml assigns fields directly
 * and leaves the flag alone. writeXml and readXml are a matched pair that emit and consume the
 * same four child tags, so renaming a tag in one needs the same change in the other.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

public class DomainSearchList implements IDbId
{
    /**
     * Each column constant is the table name followed by the column name, so it matches
     * m_TableName.
     */
    public static final String m_TableName = "BmrDba.BMR_DomainSearchList";
    public static final String c_Id = "BmrDba.BMR_DomainSearchList.Id";
    public static final String c_SearchOrder = "BmrDba.BMR_DomainSearchList.SearchOrder";
    public static final String c_Suffix = "BmrDba.BMR_DomainSearchList.Suffix";
    public static final String c_NetworkId = "BmrDba.BMR_DomainSearchList.NetworkId";
    protected long m_Id;

    public long getId()
    {
        return m_Id;
    }

    public void setId(long aId)
    {
        m_Id = aId;
        // Every setter sets the flag, even when the new value equals the old one.
        m_dirty = true;
    }

    protected int m_SearchOrder;

    public int getSearchOrder()
    {
        return m_SearchOrder;
    }

    public void setSearchOrder(int aSearchOrder)
    {
        m_SearchOrder = aSearchOrder;
        m_dirty = true;
    }

    protected String m_Suffix;

    public String getSuffix()
    {
        return m_Suffix;
    }

    public void setSuffix(String aSuffix)
    {
        m_Suffix = aSuffix;
        m_dirty = true;
    }

    protected long m_NetworkId;

    public long getNetworkId()
    {
        return m_NetworkId;
    }

    public void setNetworkId(long aNetworkId)
    {
        m_NetworkId = aNetworkId;
        m_dirty = true;
    }

    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;

    /**
     * Emits the four fields as child values of a new DomainSearchList element appended under
     * xmlParser.getElement(), in the order Id, SearchOrder, Suffix, NetworkId; it always returns
     * 0.
     */
    protected int writeXml(XmlParser xmlParser)
    {
        org.jdom.Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("DomainSearchList"));
        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("SearchOrder"), m_SearchOrder);
        xmlParser.appendValue(newElement, new String("Suffix"), m_Suffix);
        xmlParser.appendValue(newElement, new String("NetworkId"), m_NetworkId);
        return 0;
    }

    protected int readXml(org.jdom.Element node, XmlParser xmlParser)
    {
        org.jdom.Element curNode = null;
        List children = null;

        // A null node reads nothing and still returns 0, and the fields keep the values they
        // already held.
        if ((null != node))
        {
            children = node.getChildren();
            Iterator i = children.listIterator();
            // Children may arrive in any order. A tag that is absent leaves its field unchanged,
            // and when a tag repeats, the last one wins.
            while (i.hasNext())
            {
                curNode = (org.jdom.Element) i.next();
                if (curNode.getName() == "Id")
                {
                    m_Id = xmlParser.copyNodeValueTolong(curNode);
                }
                else if (curNode.getName() == "SearchOrder")
                {
                    m_SearchOrder = xmlParser.copyNodeValueToint(curNode);
                }
                else if (curNode.getName() == "Suffix")
                {
                    m_Suffix = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "NetworkId")
                {
                    m_NetworkId = xmlParser.copyNodeValueTolong(curNode);
                }
                else
                {
                    // An unrecognised child is reported on standard error and skipped, and reading
                    // carries on with the next sibling.
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
                }
            }
        }
        return 0;
    }

}
