/*
 * Records one row of BmrDba.BMR_SharedSfwDiskGroup, extending SharedVolumeGroup with the id of an
 * SfwDiskGroup, and converts it to and from XML through an XmlParser. writeXml and readXml handle
 * the inherited Id, Name, MajorNumber, VMdg, Restricted and ClusterResourceId fields together with
 * SfwDiskGroupId, all under a SharedSfwDiskGroup element.
 */
package vrts.nbu.admin.bmr.db;

import org.jdom.Element;

public class SharedSfwDiskGroup extends SharedVolumeGroup implements IDbId { ;
public static final String m_TableName = "BmrDba.BMR_SharedSfwDiskGroup";
public static final String c_Id = ("BmrDba.BMR_SharedSfwDiskGroup.Id");
public static final String c_Name = ("BmrDba.BMR_SharedSfwDiskGroup.Name");
public static final String c_MajorNumber = ("BmrDba.BMR_SharedSfwDiskGroup.MajorNumber");
public static final String c_VMdg = ("BmrDba.BMR_SharedSfwDiskGroup.VMdg");
public static final String c_Restricted = ("BmrDba.BMR_SharedSfwDiskGroup.Restricted");
public static final String c_ClusterResourceId = ("BmrDba.BMR_SharedSfwDiskGroup.ClusterResourceId");
public static final String c_SfwDiskGroupId = ("BmrDba.BMR_SharedSfwDiskGroup.SfwDiskGroupId");

protected long m_SfwDiskGroupId;
public long getSfwDiskGroupId() { return m_SfwDiskGroupId; }
public void setSfwDiskGroupId(long aSfwDiskGroupId) { m_SfwDiskGroupId = aSfwDiskGroupId; m_dirty = true; }


protected boolean m_idFromDB   = false;
protected boolean m_dirty = false;

/**
 * Emits seven children in a fixed order. When they are read back, MajorNumber goes through the
 * String copy method, VMdg and Restricted through the int one, and the three ids through the long
 * one.
 */
protected int writeXml(XmlParser xmlParser){
    org.jdom.Element myElement = xmlParser.getElement();
    //Add this class root element
    myElement = xmlParser.appendElement(myElement, new String("SharedSfwDiskGroup"));
    xmlParser.appendValue(myElement, new String("Id"), m_Id);

    xmlParser.appendValue(myElement, new String("Name"), m_Name);

    xmlParser.appendValue(myElement, new String("MajorNumber"), m_MajorNumber);

    xmlParser.appendValue(myElement, new String("VMdg"), m_VMdg);

    xmlParser.appendValue(myElement, new String("Restricted"), m_Restricted);

    xmlParser.appendValue(myElement, new String("ClusterResourceId"), m_ClusterResourceId);

    xmlParser.appendValue(myElement, new String("SfwDiskGroupId"), m_SfwDiskGroupId);

    return 0;
}

/**
 * Assigns fields directly from matching child tags, so loading does not raise m_dirty. Tags may
 * come in any order, and an absent tag keeps the field's current value.
 */
protected int readXml(org.jdom.Element node, XmlParser xmlParser){
    org.jdom.Element curNode = null;
    java.util.List children = null;
    java.util.Iterator i = null;
    // With a null node nothing is read, and 0 is still returned.
    if(null != node)
    {
        //Fill this object with the node values obtained.
        children = node.getChildren();
        i = children.listIterator();
        while (i.hasNext()) {
            // An unexpected child such as <Size> only prints "Unknown node type Size" on standard
            // error.
            curNode = (Element) i.next();
            if ((curNode.getName()) == "Id") { //$NON-NLS-1$
                m_Id = xmlParser.copyNodeValueTolong(curNode);
            } else if ((curNode.getName()) == "Name") { //$NON-NLS-1$
                m_Name = xmlParser.copyNodeValueToString(curNode);
            } else if ((curNode.getName()) == "MajorNumber") { //$NON-NLS-1$
                m_MajorNumber = xmlParser.copyNodeValueToString(curNode);
            } else if ((curNode.getName()) == "VMdg") { //$NON-NLS-1$
                m_VMdg = xmlParser.copyNodeValueToint(curNode);
            } else if ((curNode.getName()) == "Restricted") { //$NON-NLS-1$
                m_Restricted = xmlParser.copyNodeValueToint(curNode);
            } else if ((curNode.getName()) == "ClusterResourceId") { //$NON-NLS-1$
                m_ClusterResourceId = xmlParser.copyNodeValueTolong(curNode);
            } else if ((curNode.getName()) == "SfwDiskGroupId") { //$NON-NLS-1$
                m_SfwDiskGroupId = xmlParser.copyNodeValueTolong(curNode);
            } else {java.lang.System.err.println("Unknown node type "+curNode.getName());}
        }
    }
    return 0;
}

}
