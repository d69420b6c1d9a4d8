/*
 * Holds one storage pool device row: its Id, a boolean Status and a long ZfsDeviceToStoragePoolId.
 * It copies these three values to and from XML under the same child names. Setters mark the bean
 * dirty. writeXml appends a ZfsStoragePoolDevice element under the parser's current element, and
 * readXml reads the same names back from the children of a given element.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

//--------------------------------------
//Bean class for BMR_ZfsStoragePoolDevice
//--------------------------------------

// Define bean class
//-------------------------------------------------
public class ZfsStoragePoolDevice implements IDbId
{
    
    /**
     * Fully qualified table name. Each c_ column constant below is this prefix plus a dot and the
     * column name.
     */
    static public final String m_TableName = "BmrDba.BMR_ZfsStoragePoolDevice";//This should match with the Table Name in the database
    
    
    //--------------------------------------------
    //Definition of Database columns
    //--------------------------------------------
    static public final String c_Id                = "BmrDba.BMR_ZfsStoragePoolDevice.Id";
    static public final String c_Status                = "BmrDba.BMR_ZfsStoragePoolDevice.Status";
    static public final String c_ZfsDeviceToStoragePoolId                = "BmrDba.BMR_ZfsStoragePoolDevice.ZfsDeviceToStoragePoolId"; 
    
    //--------------------------------------------
    //Getters and Setters
    //--------------------------------------------
    @Override
    public long getId() { return m_Id; }
    /**
     * getId and setId implement IDbId. Like every other setter here, setId also sets m_dirty.
     */
    @Override
    public void setId(long aId) { m_Id = aId; m_dirty = true;}
    
    public boolean getStatus() { return m_Status; }
    public void setStatus(boolean aStatus) { m_Status = aStatus; m_dirty = true;}
    
    public long getZfsDeviceToStoragePoolId() { return m_ZfsDeviceToStoragePoolId; }
    public void setZfsDeviceToStoragePoolId(long aZfsDeviceToStoragePoolId) { m_ZfsDeviceToStoragePoolId = aZfsDeviceToStoragePoolId; m_dirty = true;}
    
    //--------------------------------------------
    //Member variables
    //--------------------------------------------
    protected long m_Id;
    protected boolean m_Status;
    protected long m_ZfsDeviceToStoragePoolId;
    
    //--------------------------------------------
    //State flags for database read and write
    //--------------------------------------------
    protected boolean m_idFromDB = false;
    /**
     * Both flags start false. Only the setters change m_dirty, and nothing in this class changes
     * m_idFromDB.
     */
    protected boolean m_dirty = false;
    
    
    //--------------------------------------------
    //Methods for handling read and write to xml
    //--------------------------------------------
    
    //Write the member variables to xml
    protected int writeXml(XmlParser xmlParser)
    {
        // The new element goes under the parser's current element. Child names are the field names
        // without the m_ prefix, which are exactly the names readXml matches.
        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("ZfsStoragePoolDevice"));
        xmlParser.appendValue(newElement, new String("Id")                                                           ,m_Id);
        xmlParser.appendValue(newElement, new String("Status")                                                          ,m_Status);
        xmlParser.appendValue(newElement, new String("ZfsDeviceToStoragePoolId")        ,m_ZfsDeviceToStoragePoolId);
        return 0;
    }
    
    
    //Parse xml data to the member variables
    protected int readXml(Element node, XmlParser xmlParser)
    {
        Element curNode=null;
        List children=null;
        // With a null node, nothing is read, every field keeps its value, and the method still
        // returns 0.
        if (null != node) {
            children=node.getChildren();
            Iterator i = children.listIterator();
            while (i.hasNext()) {
                curNode = (Element) i.next();
                
                // Id is tested on its own, ahead of the chain below. Its continue skips the rest,
                // and a repeated child simply overwrites the earlier value.
                if(curNode.getName() == "Id") {
                    m_Id                                            = xmlParser.copyNodeValueTolong(curNode);                       continue;
                }
                
                if(curNode.getName() == "Status") {
                    m_Status                                        = xmlParser.copyNodeValueToboolean(curNode);                    continue;
                }
                else if(curNode.getName() == "ZfsDeviceToStoragePoolId") {
                    m_ZfsDeviceToStoragePoolId      = xmlParser.copyNodeValueTolong(curNode);                       continue;
                }
                
                else {
                    // Unknown children are printed to standard error and the loop moves on to the
                    // next child.
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
                }
            }
        }
        // Returns 0 in every case, whether or not any child matched.
        return 0;
    }
}// End of class
