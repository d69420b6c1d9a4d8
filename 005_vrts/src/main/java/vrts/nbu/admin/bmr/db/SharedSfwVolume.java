/*
 * Records one row of BmrDba.BMR_SharedSfwVolume, extending SharedLogicalVolume with the id of an
 * SfwVolume, and converts it to and from XML. In this class only Id, Name, ClusterResourceId and
 * SfwVolumeId cross into XML. They are written in that order under a SharedSfwVolume element and
 * read back in any order.
 */
package vrts.nbu.admin.bmr.db;

import org.jdom.Element;

public class SharedSfwVolume extends SharedLogicalVolume implements IDbId { ;
public static final String m_TableName = "BmrDba.BMR_SharedSfwVolume";
public static final String c_Id = ("BmrDba.BMR_SharedSfwVolume.Id");
public static final String c_Name = ("BmrDba.BMR_SharedSfwVolume.Name");
public static final String c_ClusterResourceId = ("BmrDba.BMR_SharedSfwVolume.ClusterResourceId");
public static final String c_SfwVolumeId = ("BmrDba.BMR_SharedSfwVolume.SfwVolumeId");

/**
 * Holds the linked volume's id as a long, 0 until it is set or read.
 */
protected long m_SfwVolumeId;
public long getSfwVolumeId() { return m_SfwVolumeId; }
public void setSfwVolumeId(long aSfwVolumeId) { m_SfwVolumeId = aSfwVolumeId; m_dirty = true; }


protected boolean m_idFromDB   = false;
protected boolean m_dirty = false;

/**
 * Replaces the parent's writer completely, so a field added to SharedLogicalVolume is not written
 * unless it is also listed here.
 */
protected int writeXml(XmlParser xmlParser){
    org.jdom.Element myElement = xmlParser.getElement();
    //Add this class root element
    myElement = xmlParser.appendElement(myElement, new String("SharedSfwVolume"));
    xmlParser.appendValue(myElement, new String("Id"), m_Id);

    xmlParser.appendValue(myElement, new String("Name"), m_Name);

    xmlParser.appendValue(myElement, new String("ClusterResourceId"), m_ClusterResourceId);

    xmlParser.appendValue(myElement, new String("SfwVolumeId"), m_SfwVolumeId);

    return 0;
}

/**
 * Fields are assigned without setters, so a freshly read object keeps m_dirty false. Unknown tags
 * are reported on standard error and ignored.
 */
protected int readXml(org.jdom.Element node, XmlParser xmlParser){
    org.jdom.Element curNode = null;
    java.util.List children = null;
    java.util.Iterator i = null;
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
            } else if ((curNode.getName()) == "ClusterResourceId") { //$NON-NLS-1$
                m_ClusterResourceId = xmlParser.copyNodeValueTolong(curNode);
            } else if ((curNode.getName()) == "SfwVolumeId") { //$NON-NLS-1$
                m_SfwVolumeId = xmlParser.copyNodeValueTolong(curNode);
            } else {java.lang.System.err.println("Unknown node type "+curNode.getName());}
        }
    }
    return 0;
}

}
