/*
 * Records one row of BmrDba.BMR_SharedSolarisDisk: the SharedPhysicalVolume fields plus the ids of
 * a SolarisDisk and of its shared disk group, with XML conversion through an XmlParser. It follows
 * SharedSfwDisk field for field, differing in the two ids and the SharedSolarisDisk tag. Setters
 * raise m_dirty, while readXml fills fields directly and leaves it alone.
 */
package vrts.nbu.admin.bmr.db;

import org.jdom.Element;

/**
 * These constants hide the parent's constants of the same name and carry the BMR_SharedSolarisDisk
 * prefix, plus SolarisDiskId and SharedSolarisDiskGroupId.
 */
public class SharedSolarisDisk extends SharedPhysicalVolume implements IDbId { ;
public static final String m_TableName = "BmrDba.BMR_SharedSolarisDisk";
public static final String c_Id = ("BmrDba.BMR_SharedSolarisDisk.Id");
public static final String c_Name = ("BmrDba.BMR_SharedSolarisDisk.Name");
public static final String c_ResourceName = ("BmrDba.BMR_SharedSolarisDisk.ResourceName");
public static final String c_ResourceOrder = ("BmrDba.BMR_SharedSolarisDisk.ResourceOrder");
public static final String c_StartingBlock = ("BmrDba.BMR_SharedSolarisDisk.StartingBlock");
public static final String c_Location = ("BmrDba.BMR_SharedSolarisDisk.Location");
public static final String c_Restricted = ("BmrDba.BMR_SharedSolarisDisk.Restricted");
public static final String c_ClusterResourceId = ("BmrDba.BMR_SharedSolarisDisk.ClusterResourceId");
public static final String c_SolarisDiskId = ("BmrDba.BMR_SharedSolarisDisk.SolarisDiskId");
public static final String c_SharedSolarisDiskGroupId = ("BmrDba.BMR_SharedSolarisDisk.SharedSolarisDiskGroupId");

/**
 * Holds the SolarisDiskId column as a long, 0 until it is set or read.
 */
protected long m_SolarisDiskId;
public long getSolarisDiskId() { return m_SolarisDiskId; }
public void setSolarisDiskId(long aSolarisDiskId) { m_SolarisDiskId = aSolarisDiskId; m_dirty = true; }

protected long m_SharedSolarisDiskGroupId;
public long getSharedSolarisDiskGroupId() { return m_SharedSolarisDiskGroupId; }
public void setSharedSolarisDiskGroupId(long aSharedSolarisDiskGroupId) { m_SharedSolarisDiskGroupId = aSharedSolarisDiskGroupId; m_dirty = true; }


protected boolean m_idFromDB   = false;
protected boolean m_dirty = false;

/**
 * Writes ten children: the eight inherited fields in the parent's order, then SolarisDiskId and
 * SharedSolarisDiskGroupId. The parent's writeXml is not called, so the two lists must be kept in
 * step by hand.
 */
protected int writeXml(XmlParser xmlParser){
    org.jdom.Element myElement = xmlParser.getElement();
    //Add this class root element
    myElement = xmlParser.appendElement(myElement, new String("SharedSolarisDisk"));
    xmlParser.appendValue(myElement, new String("Id"), m_Id);

    xmlParser.appendValue(myElement, new String("Name"), m_Name);

    xmlParser.appendValue(myElement, new String("ResourceName"), m_ResourceName);

    xmlParser.appendValue(myElement, new String("ResourceOrder"), m_ResourceOrder);

    xmlParser.appendValue(myElement, new String("StartingBlock"), m_StartingBlock);

    xmlParser.appendValue(myElement, new String("Location"), m_Location);

    xmlParser.appendValue(myElement, new String("Restricted"), m_Restricted);

    xmlParser.appendValue(myElement, new String("ClusterResourceId"), m_ClusterResourceId);

    xmlParser.appendValue(myElement, new String("SolarisDiskId"), m_SolarisDiskId);

    xmlParser.appendValue(myElement, new String("SharedSolarisDiskGroupId"), m_SharedSolarisDiskGroupId);

    return 0;
}

/**
 * Recognises the same ten tags that writeXml emits. For example, children <Name> and
 * <SolarisDiskId> set m_Name and m_SolarisDiskId through the parser's copy methods and leave the
 * other eight fields as they were.
 */
protected int readXml(org.jdom.Element node, XmlParser xmlParser){
    org.jdom.Element curNode = null;
    java.util.List children = null;
    java.util.Iterator i = null;
    // A null node skips the loop entirely.
    if(null != node)
    {
        //Fill this object with the node values obtained.
        children = node.getChildren();
        i = children.listIterator();
        while (i.hasNext()) {
            // If a tag appears twice, the later child overwrites the earlier value, since each
            // child is assigned as it is met.
            curNode = (Element) i.next();
            if ((curNode.getName()) == "Id") { //$NON-NLS-1$
                m_Id = xmlParser.copyNodeValueTolong(curNode);
            } else if ((curNode.getName()) == "Name") { //$NON-NLS-1$
                m_Name = xmlParser.copyNodeValueToString(curNode);
            } else if ((curNode.getName()) == "ResourceName") { //$NON-NLS-1$
                m_ResourceName = xmlParser.copyNodeValueToString(curNode);
            } else if ((curNode.getName()) == "ResourceOrder") { //$NON-NLS-1$
                m_ResourceOrder = xmlParser.copyNodeValueToint(curNode);
            } else if ((curNode.getName()) == "StartingBlock") { //$NON-NLS-1$
                m_StartingBlock = xmlParser.copyNodeValueToint(curNode);
            } else if ((curNode.getName()) == "Location") { //$NON-NLS-1$
                m_Location = xmlParser.copyNodeValueToString(curNode);
            } else if ((curNode.getName()) == "Restricted") { //$NON-NLS-1$
                m_Restricted = xmlParser.copyNodeValueToint(curNode);
            } else if ((curNode.getName()) == "ClusterResourceId") { //$NON-NLS-1$
                m_ClusterResourceId = xmlParser.copyNodeValueTolong(curNode);
            } else if ((curNode.getName()) == "SolarisDiskId") { //$NON-NLS-1$
                m_SolarisDiskId = xmlParser.copyNodeValueTolong(curNode);
            } else if ((curNode.getName()) == "SharedSolarisDiskGroupId") { //$NON-NLS-1$
                m_SharedSolarisDiskGroupId = xmlParser.copyNodeValueTolong(curNode);
            } else {java.lang.System.err.println("Unknown node type "+curNode.getName());}
        }
    }
    // The result is 0 whether the node was null, empty or full.
    return 0;
}

}
