/*
 * Holds one row of the BmrDba.BMR_SharedPhysicalVolume table as a plain record and moves it to and
 * from XML through an XmlParser. The c_ constants give table-qualified column names for that row.
 * Each setter stores its value and raises m_dirty, while readXml fills the fields directly, so
 * loading never raises it. writeXml emits a SharedPhysicalVolume element whose children carry the
 * fields in a fixed order, and readXml accepts the same child tags in any order.
 */
package vrts.nbu.admin.bmr.db;

import org.jdom.Element;

/**
 * Subclasses for particular disk kinds inherit these fields and redeclare the c_ constants with
 * their own table prefix, so which column string is used depends on the class named in the
 * reference.
 */
public class SharedPhysicalVolume implements IDbId { ;
public static final String m_TableName = "BmrDba.BMR_SharedPhysicalVolume";
public static final String c_Id = ("BmrDba.BMR_SharedPhysicalVolume.Id");
public static final String c_Name = ("BmrDba.BMR_SharedPhysicalVolume.Name");
public static final String c_ResourceName = ("BmrDba.BMR_SharedPhysicalVolume.ResourceName");
public static final String c_ResourceOrder = ("BmrDba.BMR_SharedPhysicalVolume.ResourceOrder");
public static final String c_StartingBlock = ("BmrDba.BMR_SharedPhysicalVolume.StartingBlock");
public static final String c_Location = ("BmrDba.BMR_SharedPhysicalVolume.Location");
public static final String c_Restricted = ("BmrDba.BMR_SharedPhysicalVolume.Restricted");
public static final String c_ClusterResourceId = ("BmrDba.BMR_SharedPhysicalVolume.ClusterResourceId");


protected long m_Id;
public long getId() { return m_Id; }
/**
 * Every setter raises m_dirty, even when it stores the value the field already had.
 */
public void setId(long aId) { m_Id = aId; m_dirty = true; }

protected String m_Name;
public String getName() { return m_Name; }
/**
 * Yields the name alone, so it is null until a name has been set or read.
 */
public String toString() { return m_Name;}
public void setName(String aName) { m_Name = aName; m_dirty = true; }

protected String m_ResourceName;
public String getResourceName() { return m_ResourceName; }
public void setResourceName(String aResourceName) { m_ResourceName = aResourceName; m_dirty = true; }

protected int m_ResourceOrder;
public int getResourceOrder() { return m_ResourceOrder; }
public void setResourceOrder(int aResourceOrder) { m_ResourceOrder = aResourceOrder; m_dirty = true; }

protected int m_StartingBlock;
public int getStartingBlock() { return m_StartingBlock; }
public void setStartingBlock(int aStartingBlock) { m_StartingBlock = aStartingBlock; m_dirty = true; }

protected String m_Location;
public String getLocation() { return m_Location; }
public void setLocation(String aLocation) { m_Location = aLocation; m_dirty = true; }

protected int m_Restricted;
public int getRestricted() { return m_Restricted; }
public void setRestricted(int aRestricted) { m_Restricted = aRestricted; m_dirty = true; }

protected long m_ClusterResourceId;
public long getClusterResourceId() { return m_ClusterResourceId; }
public void setClusterResourceId(long aClusterResourceId) { m_ClusterResourceId = aClusterResourceId; m_dirty = true; }


protected boolean m_idFromDB   = false;
/**
 * Starts false and is raised only by the setters; nothing in this class lowers it again.
 */
protected boolean m_dirty = false;

/**
 * Adds a new SharedPhysicalVolume child to the element the parser currently holds, then one child
 * per field in declaration order; it returns 0 without checking what the parser calls did.
 */
protected int writeXml(XmlParser xmlParser){
    org.jdom.Element myElement = xmlParser.getElement();
    //Add this class root element
    myElement = xmlParser.appendElement(myElement, new String("SharedPhysicalVolume"));
    xmlParser.appendValue(myElement, new String("Id"), m_Id);

    xmlParser.appendValue(myElement, new String("Name"), m_Name);

    xmlParser.appendValue(myElement, new String("ResourceName"), m_ResourceName);

    xmlParser.appendValue(myElement, new String("ResourceOrder"), m_ResourceOrder);

    xmlParser.appendValue(myElement, new String("StartingBlock"), m_StartingBlock);

    xmlParser.appendValue(myElement, new String("Location"), m_Location);

    xmlParser.appendValue(myElement, new String("Restricted"), m_Restricted);

    xmlParser.appendValue(myElement, new String("ClusterResourceId"), m_ClusterResourceId);

    return 0;
}

/**
 * Walks the direct children of node and stores each recognised tag in the field of the same name,
 * using the parser's long, int or String copy method. A missing tag leaves its field unchanged,
 * and a repeated tag leaves the value of the last one.
 */
protected int readXml(org.jdom.Element node, XmlParser xmlParser){
    org.jdom.Element curNode = null;
    java.util.List children = null;
    java.util.Iterator i = null;
    // A null node leaves the object untouched and still returns 0.
    if(null != node)
    {
        //Fill this object with the node values obtained.
        children = node.getChildren();
        i = children.listIterator();
        while (i.hasNext()) {
            // A child not listed below, such as <Size>, prints "Unknown node type Size" on
            // standard error and is skipped, so an extra tag never stops the read.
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
            } else {java.lang.System.err.println("Unknown node type "+curNode.getName());}
        }
    }
    // Always 0, whether or not any tag was recognised.
    return 0;
}

}
