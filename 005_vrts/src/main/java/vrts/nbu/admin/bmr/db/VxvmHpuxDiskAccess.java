package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * This object encapsulates a record from table <b>BmrDba.BMR_VxvmHpuxDiskAccess</b> in
 * the BMR database.
 */
public class VxvmHpuxDiskAccess implements IDbId {

    /**
     * This is the name of the table.
     */
    public static final String m_TableName = "BmrDba.BMR_VxvmHpuxDiskAccess";

    /**
     * This is the Java reference name of each column in this table.
     * These names can be used as key to a hash table.
     */
    public static final String c_Id                      = "BmrDba.BMR_VxvmHpuxDiskAccess.Id";
    /**
     * Like c_Id, these keys include the table name, so they do not collide with same-named columns
     * of other tables in one hash table.
     */
    public static final String c_HpuxPhysicalVolumeId    = "BmrDba.BMR_VxvmHpuxDiskAccess.HpuxPhysicalVolumeId";
    public static final String c_VxvmDiskId              = "BmrDba.BMR_VxvmHpuxDiskAccess.VxvmDiskId";

    /**
     * This is the class member variables.
     */
    protected long m_Id;
    protected long m_HpuxPhysicalVolumeId;
    protected long m_VxvmDiskId;

    /**
     * This is the getter/setter methods provided by the class.
     */
    @Override
    public long getId() {
        return m_Id;
    }

    @Override
    public void setId(long aId) {
        // Each setter marks the record dirty for the next insert or update. readXml assigns the
        // fields directly and leaves m_dirty as it was.
        m_Id = aId;
        m_dirty = true;
    }

    public long getHpuxPhysicalVolumeId() {
        return m_HpuxPhysicalVolumeId;
    }

    public void setHpuxPhysicalVolumeId(long aHpuxPhysicalVolumeId) {
        m_HpuxPhysicalVolumeId = aHpuxPhysicalVolumeId;
        m_dirty = true;
    }

    public long getVxvmDiskId() {
        return m_VxvmDiskId;
    }

    public void setVxvmDiskId(long aVxvmDiskId) {
        m_VxvmDiskId = aVxvmDiskId;
        m_dirty = true;
    }

    /**
    * This allows the caller to validate if a valid ID was stored in the record
    * that was retrieved from the database
    */
    protected boolean m_idFromDB = false;


    /**
     * Tracks if anything changed in this object so that it can appropriately do
     * inserts/updates
     */
    protected boolean m_dirty = false;

    protected int writeXml(XmlParser xmlParser) {

        // Writes one VxvmHpuxDiskAccess element under the parser's current element. Each tag name
        // must match one tested in readXml for its value to be read back.
        Element   newElement = xmlParser.appendElement(xmlParser.getElement(), new String("VxvmHpuxDiskAccess"));


        xmlParser.appendValue(newElement, new String("Id"), m_Id);


        xmlParser.appendValue(newElement, new String("HpuxPhysicalVolumeId"), m_HpuxPhysicalVolumeId);


        xmlParser.appendValue(newElement, new String("VxvmDiskId"), m_VxvmDiskId);


        // This method always returns 0.
        return 0;
    }

    /**
     * Populate the member variables from an XML file.
     *
     * @param  node is a pointer to the current element.
     * @param  xmlParser is the object that simplifies the writting to XML files.
     * @return 0 = All is OK; non-0 = Problems were found.
     */
    protected int readXml(Element node, XmlParser xmlParser) {
        Element curNode=null;
        List children=null;
        // A null node reads nothing and returns 0. Child order does not matter, missing tags keep
        // the current values, and a repeated tag overwrites the earlier one.
        if(null!=node) {
            children = node.getChildren();
            Iterator i = children.listIterator();
            while(i.hasNext()){
               curNode = (Element)i.next();

               if( curNode.getName() == "Id") {
                   m_Id = xmlParser.copyNodeValueTolong(curNode);
               } else
               if( curNode.getName() == "HpuxPhysicalVolumeId") {
                   m_HpuxPhysicalVolumeId = xmlParser.copyNodeValueTolong(curNode);
               } else
               if( curNode.getName() == "VxvmDiskId") {
                   m_VxvmDiskId = xmlParser.copyNodeValueTolong(curNode);
               } else
               {
                   // Unrecognised children are printed to standard error and skipped without
                   // failing the read.
                   java.lang.System.err.println( "Unknown node type " + curNode.getName() );
               }
            }
        }
        return 0;
    }
}
