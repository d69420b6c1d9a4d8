package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * This object encapsulates a record from table <b>BmrDba.BMR_VxvmFileSystem</b> in
 * the BMR database.
 */
public class VxvmFileSystem extends FileSystem implements IDbId {

    /**
     * This is the name of the table.
     */
    public static final String m_TableName = "BmrDba.BMR_VxvmFileSystem";

    /**
     * This is the Java reference name of each column in this table.
     * These names can be used as key to a hash table.
     */
    public static final String c_Id                  = "BmrDba.BMR_VxvmFileSystem.Id";
    /**
     * Each key includes the table name, so it stays distinct from columns with the same name, such
     * as Id, in other tables.
     */
    public static final String c_Type                = "BmrDba.BMR_VxvmFileSystem.Type";
    public static final String c_UnitSize            = "BmrDba.BMR_VxvmFileSystem.UnitSize";
    public static final String c_BlockSize           = "BmrDba.BMR_VxvmFileSystem.BlockSize";
    public static final String c_TotalUnits          = "BmrDba.BMR_VxvmFileSystem.TotalUnits";
    public static final String c_FreeUnits           = "BmrDba.BMR_VxvmFileSystem.FreeUnits";
    public static final String c_UsedUnits           = "BmrDba.BMR_VxvmFileSystem.UsedUnits";
    public static final String c_Inodes              = "BmrDba.BMR_VxvmFileSystem.Inodes";
    public static final String c_LargeFiles          = "BmrDba.BMR_VxvmFileSystem.LargeFiles";
    public static final String c_Nau                 = "BmrDba.BMR_VxvmFileSystem.Nau";
    public static final String c_VxfsVersion         = "BmrDba.BMR_VxvmFileSystem.VxfsVersion";
    public static final String c_RestoreFileSystem   = "BmrDba.BMR_VxvmFileSystem.RestoreFileSystem";
    public static final String c_VxvmVolumeId        = "BmrDba.BMR_VxvmFileSystem.VxvmVolumeId";

    /**
     * This is the class member variables.
     */
    protected long m_VxvmVolumeId;

    /**
     * This is the getter/setter methods provided by the class.
     */

    public long getVxvmVolumeId() {
        return m_VxvmVolumeId;
    }

    /**
     * A setter marks the record dirty so it is written on the next insert or update. Assigning the
     * field directly, as readXml does, leaves m_dirty unchanged.
     */
    public void setVxvmVolumeId(long aVxvmVolumeId) {
        m_VxvmVolumeId = aVxvmVolumeId;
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

    @Override
    protected int writeXml(XmlParser xmlParser) {

        // Every value becomes a child of a new VxvmFileSystem element under the parser's current
        // element. Each tag name here must match one tested in readXml, or reading the XML back
        // skips that value and reports it as unknown.
        Element   newElement = xmlParser.appendElement(xmlParser.getElement(), new String("VxvmFileSystem"));


        xmlParser.appendValue(newElement, new String("Id"), m_Id);


        // Type is written as its string name, not the int code. readXml turns it back into the
        // code with FILE_SYSTEM_TYPE.getIntVal.
        xmlParser.appendValue(newElement, new String("Type"), FILE_SYSTEM_TYPE.getStringVal(m_Type));


        xmlParser.appendValue(newElement, new String("UnitSize"), m_UnitSize);


        xmlParser.appendValue(newElement, new String("BlockSize"), m_BlockSize);


        xmlParser.appendValue(newElement, new String("TotalUnits"), m_TotalUnits);


        xmlParser.appendValue(newElement, new String("FreeUnits"), m_FreeUnits);


        xmlParser.appendValue(newElement, new String("UsedUnits"), m_UsedUnits);


        xmlParser.appendValue(newElement, new String("Inodes"), m_Inodes);


        xmlParser.appendValue(newElement, new String("LargeFiles"), m_LargeFiles);


        xmlParser.appendValue(newElement, new String("Nau"), m_Nau);


        xmlParser.appendValue(newElement, new String("VxfsVersion"), m_VxfsVersion);


        xmlParser.appendValue(newElement, new String("RestoreFileSystem"), m_RestoreFileSystem);


        xmlParser.appendValue(newElement, new String("VxvmVolumeId"), m_VxvmVolumeId);


        // This method always returns 0 and reports no failure.
        return 0;
    }

    /**
     * Populate the member variables from an XML file.
     *
     * @param  node is a pointer to the current element.
     * @param  xmlParser is the object that simplifies the writting to XML files.
     * @return 0 = All is OK; non-0 = Problems were found.
     */
    @Override
    protected int readXml(Element node, XmlParser xmlParser) {
        // Children may come in any order. A tag missing from the XML leaves its field unchanged,
        // and a repeated tag overwrites the earlier value.
        Element curNode=null;
        List children=null;
        // A null node reads nothing and still returns 0.
        if(null!=node) {
            children = node.getChildren();
            Iterator i = children.listIterator();
            while(i.hasNext()){
               curNode = (Element)i.next();

               if( curNode.getName() == "Id") {
                   m_Id = xmlParser.copyNodeValueTolong(curNode);
               } else
               if( curNode.getName() == "Type") {
                   m_Type = FILE_SYSTEM_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode));
               } else
               if( curNode.getName() == "UnitSize") {
                   m_UnitSize = xmlParser.copyNodeValueToint(curNode);
               } else
               if( curNode.getName() == "BlockSize") {
                   m_BlockSize = xmlParser.copyNodeValueToint(curNode);
               } else
               if( curNode.getName() == "TotalUnits") {
                   m_TotalUnits = xmlParser.copyNodeValueTolong(curNode);
               } else
               if( curNode.getName() == "FreeUnits") {
                   m_FreeUnits = xmlParser.copyNodeValueTolong(curNode);
               } else
               if( curNode.getName() == "UsedUnits") {
                   m_UsedUnits = xmlParser.copyNodeValueTolong(curNode);
               } else
               if( curNode.getName() == "Inodes") {
                   m_Inodes = xmlParser.copyNodeValueTolong(curNode);
               } else
               if( curNode.getName() == "LargeFiles") {
                   m_LargeFiles = xmlParser.copyNodeValueToboolean(curNode);
               } else
               if( curNode.getName() == "Nau") {
                   m_Nau = xmlParser.copyNodeValueTolong(curNode);
               } else
               if( curNode.getName() == "VxfsVersion") {
                   m_VxfsVersion = xmlParser.copyNodeValueToint(curNode);
               } else
               if( curNode.getName() == "RestoreFileSystem") {
                   m_RestoreFileSystem = xmlParser.copyNodeValueToboolean(curNode);
               } else
               if( curNode.getName() == "VxvmVolumeId") {
                   m_VxvmVolumeId = xmlParser.copyNodeValueTolong(curNode);
               } else
               {
                   // An unrecognised child is printed to standard error and skipped. It neither
                   // stops the read nor changes the return value.
                   java.lang.System.err.println( "Unknown node type " + curNode.getName() );
               }
            }
        }
        // Fields are assigned directly here, so m_dirty and m_idFromDB keep the values they had
        // before the read.
        return 0;
    }
}
