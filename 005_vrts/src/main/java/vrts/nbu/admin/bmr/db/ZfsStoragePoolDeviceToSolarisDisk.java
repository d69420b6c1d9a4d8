/*
 * Holds one row that pairs a storage pool device Id with a Solaris disk Id, along with the row's
 * own Id. It copies these three longs to and from XML under the same child names. Setters mark the
 * bean dirty. writeXml appends a ZfsStoragePoolDeviceToSolarisDisk element under the parser's
 * current element, and readXml reads the values back from the children of a given element.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

//--------------------------------------
//Bean class for BMR_ZfsStoragePoolDeviceToSolarisDisk
//--------------------------------------

// Define bean class
//-------------------------------------------------
public class ZfsStoragePoolDeviceToSolarisDisk implements IDbId
{
    
    /**
     * Fully qualified table name. The c_ constants below are this prefix plus a dot and the column
     * name.
     */
    static public final String m_TableName = "BmrDba.BMR_ZfsStoragePoolDeviceToSolarisDisk";//This should match with the Table Name in the database
    
    
    //--------------------------------------------
    //Definition of Database columns
    //--------------------------------------------
    static public final String c_Id                = "BmrDba.BMR_ZfsStoragePoolDeviceToSolarisDisk.Id";
    /**
     * The two columns that hold the paired Ids. Each matches the XML child name used for its field
     * in writeXml and readXml.
     */
    static public final String c_ZfsStoragePoolDeviceId                = "BmrDba.BMR_ZfsStoragePoolDeviceToSolarisDisk.ZfsStoragePoolDeviceId";
    static public final String c_SolarisDiskId                = "BmrDba.BMR_ZfsStoragePoolDeviceToSolarisDisk.SolarisDiskId";
    
    
    //--------------------------------------------
    //Getters and Setters
    //--------------------------------------------
    @Override
    public long getId() { return m_Id; }
    /**
     * getId and setId implement IDbId. setId marks the bean dirty in the same way as the two other
     * setters.
     */
    @Override
    public void setId(long aId) { m_Id = aId; m_dirty = true;}
    
    public long getZfsStoragePoolDeviceId() { return m_ZfsStoragePoolDeviceId; }
    public void setZfsStoragePoolDeviceId(long aZfsStoragePoolDeviceId) { m_ZfsStoragePoolDeviceId = aZfsStoragePoolDeviceId; m_dirty = true;}
    
    public long getSolarisDiskId() { return m_SolarisDiskId; }
    public void setSolarisDiskId(long aSolarisDiskId) { m_SolarisDiskId = aSolarisDiskId; m_dirty = true;}
    
    //--------------------------------------------
    //Member variables
    //--------------------------------------------
    protected long m_Id;
    protected long m_ZfsStoragePoolDeviceId;
    protected long m_SolarisDiskId;
    
    
    //--------------------------------------------
    //State flags for database read and write
    //--------------------------------------------
    protected boolean m_idFromDB = false;
    /**
     * Both flags start false. The setters set m_dirty, and no method in this class clears it or
     * touches m_idFromDB.
     */
    protected boolean m_dirty = false;
    
    
    //--------------------------------------------
    //Methods for handling read and write to xml
    //--------------------------------------------
    
    //Write the member variables to xml
    protected int writeXml(XmlParser xmlParser)
    {
        // Appends under the parser's current element. All three values are longs, written in the
        // order Id, device Id, then disk Id.
        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("ZfsStoragePoolDeviceToSolarisDisk"));
        xmlParser.appendValue(newElement, new String("Id")                                                          ,m_Id);
        xmlParser.appendValue(newElement, new String("ZfsStoragePoolDeviceId")      ,m_ZfsStoragePoolDeviceId);
        xmlParser.appendValue(newElement, new String("SolarisDiskId")                           ,m_SolarisDiskId);
        
        return 0;
    }
    
    
    //Parse xml data to the member variables
    protected int readXml(Element node, XmlParser xmlParser)
    {
        Element curNode=null;
        List children=null;
        
        // A null node leaves all three fields unchanged and still returns 0.
        if (null != node) {
            children=node.getChildren();
            Iterator i = children.listIterator();
            
            while (i.hasNext()) {
                curNode = (Element) i.next();
                
                // Id is tested ahead of the chain below, and its continue skips the rest of the
                // chain.
                if(curNode.getName() == "Id") {
                    m_Id                            = xmlParser.copyNodeValueTolong(curNode);continue;
                }
                
                // Each match assigns its field and moves on, so a child repeated under the same
                // name ends up holding the value of the last one.
                if(curNode.getName() == "ZfsStoragePoolDeviceId") {
                    m_ZfsStoragePoolDeviceId        = xmlParser.copyNodeValueTolong(curNode);continue;
                }
                else if(curNode.getName() == "SolarisDiskId") {
                    m_SolarisDiskId = xmlParser.copyNodeValueTolong(curNode);continue;
                }
                
                else {
                    // Unrecognised children are written to standard error and skipped. The
                    // remaining children are still read.
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
                }
            }
        }
        
        // Always returns 0, even when no child matched.
        return 0;
    }
}// End of class
