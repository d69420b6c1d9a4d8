/*
 * Records one row of the BmrDba.BMR_SharedSfwDisk table: all the fields of SharedPhysicalVolume
 * plus the ids of an SfwDisk and of the shared disk group it belongs to. It reuses the inherited
 * fields and accessors but overrides writeXml and readXml. Its XML therefore carries every
 * inherited field and the two new ids under a SharedSfwDisk element. As in the parent, setters
 * raise m_dirty, while readXml assigns fields directly and leaves it alone.
 */
package vrts.nbu.admin.bmr.db;

import org.jdom.Element;

/**
 * The c_ constants repeat the parent's column list with the BMR_SharedSfwDisk prefix and add two
 * columns; they hide the parent's constants of the same name rather than replacing them.
 */
public class SharedSfwDisk extends SharedPhysicalVolume implements IDbId { ;
public static final String m_TableName = "BmrDba.BMR_SharedSfwDisk";
public static final String c_Id = ("BmrDba.BMR_SharedSfwDisk.Id");
public static final String c_Name = ("BmrDba.BMR_SharedSfwDisk.Name");
public static final String c_ResourceName = ("BmrDba.BMR_SharedSfwDisk.ResourceName");
public static final String c_ResourceOrder = ("BmrDba.BMR_SharedSfwDisk.ResourceOrder");
public static final String c_StartingBlock = ("BmrDba.BMR_SharedSfwDisk.StartingBlock");
public static final String c_Location = ("BmrDba.BMR_SharedSfwDisk.Location");
public static final String c_Restricted = ("BmrDba.BMR_SharedSfwDisk.Restricted");
public static final String c_ClusterResourceId = ("BmrDba.BMR_SharedSfwDisk.ClusterResourceId");
public static final String c_SfwDiskId = ("BmrDba.BMR_SharedSfwDisk.SfwDiskId");
public static final String c_SharedSfwDiskGroupId = ("BmrDba.BMR_SharedSfwDisk.SharedSfwDiskGroupId");

protected long m_SfwDiskId;
public long getSfwDiskId() { return m_SfwDiskId; }
public void setSfwDiskId(long aSfwDiskId) { m_SfwDiskId = aSfwDiskId; m_dirty = true; }

/**
 * Holds the group's Id as a plain long, 0 until it is set or read.
 */
protected long m_SharedSfwDiskGroupId;
public long getSharedSfwDiskGroupId() { return m_SharedSfwDiskGroupId; }
public void setSharedSfwDiskGroupId(long aSharedSfwDiskGroupId) { m_SharedSfwDiskGroupId = aSharedSfwDiskGroupId; m_dirty = true; }


protected boolean m_idFromDB   = false;
protected boolean m_dirty = false;

/**
 * Writes the inherited fields in the parent's order, then SfwDiskId and SharedSfwDiskGroupId, all
 * under a SharedSfwDisk element. It does not call the parent's writeXml, so a field added to the
 * parent must also be added here.
 */
protected int writeXml(XmlParser xmlParser){
    org.jdom.Element myElement = xmlParser.getElement();
    //Add this class root element
    myElement = xmlParser.appendElement(myElement, new String("SharedSfwDisk"));
    xmlParser.appendValue(myElement, new String("Id"), m_Id);

    xmlParser.appendValue(myElement, new String("Name"), m_Name);

    xmlParser.appendValue(myElement, new String("ResourceName"), m_ResourceName);

    xmlParser.appendValue(myElement, new String("ResourceOrder"), m_ResourceOrder);

    xmlParser.appendValue(myElement, new String("StartingBlock"), m_StartingBlock);

    xmlParser.appendValue(myElement, new String("Location"), m_Location);

    xmlParser.appendValue(myElement, new String("Restricted"), m_Restricted);

    xmlParser.appendValue(myElement, new String("ClusterResourceId"), m_ClusterResourceId);

    xmlParser.appendValue(myElement, new String("SfwDiskId"), m_SfwDiskId);

    xmlParser.appendValue(myElement, new String("SharedSfwDiskGroupId"), m_SharedSfwDiskGroupId);

    return 0;
}

/**
 * Handles every tag itself instead of delegating to the parent's readXml. For example, a child
 * <SfwDiskId> sets m_SfwDiskId from copyNodeValueTolong, while a tag not listed is printed to
 * standard error and skipped.
 */
protected int readXml(org.jdom.Element node, XmlParser xmlParser){
    org.jdom.Element curNode = null;
    java.util.List children = null;
    java.util.Iterator i = null;
    // A null node leaves every field as it was.
    if(null != node)
    {
        //Fill this object with the node values obtained.
        children = node.getChildren();
        i = children.listIterator();
        while (i.hasNext()) {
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
            } else if ((curNode.getName()) == "SfwDiskId") { //$NON-NLS-1$
                m_SfwDiskId = xmlParser.copyNodeValueTolong(curNode);
            } else if ((curNode.getName()) == "SharedSfwDiskGroupId") { //$NON-NLS-1$
                m_SharedSfwDiskGroupId = xmlParser.copyNodeValueTolong(curNode);
            } else {java.lang.System.err.println("Unknown node type "+curNode.getName());}
        }
    }
    // Returns 0 in every case, so callers cannot tell from it whether anything was read.
    return 0;
}

}
