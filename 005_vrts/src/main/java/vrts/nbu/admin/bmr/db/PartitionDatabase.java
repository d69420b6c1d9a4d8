package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * A PartitionDatabase record.
 *
 */
public class PartitionDatabase implements IDbId {

    /**
     * Fully qualified table name, which every column constant below carries as its prefix.
     */
    static final public String m_TableName = "BmrDba.BMR_PartitionDatabase";

    /** Id Column name **/
    static final public String c_Id = "BmrDba.BMR_PartitionDatabase.Id";

    /** FullName Column name **/
    static final public String c_FullName = "BmrDba.BMR_PartitionDatabase.FullName";

    /**
     * PartitionDbType of the PartitionDatabase column name
     **/
    static final public String c_PartitionDbType = "BmrDba.BMR_PartitionDatabase.PartitionDbType";

    /**
     * Start_Offset of the PartitionDatabase column name
     **/
    static final public String c_Start_Offset = "BmrDba.BMR_PartitionDatabase.Start_Offset";

    /**
     * FileContentId of the PartitionDatabase column name
     **/
    static final public String c_FileContentId = "BmrDba.BMR_PartitionDatabase.FileContentId";

    /**
     * Constructor
     */
    public PartitionDatabase() {
    }

    /** Id property **/
    protected long m_Id;

    /**
     * {@inheritDoc}
     */
    @Override
    public long getId() {
        return m_Id;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setId(long aId) {
        m_Id = aId;
        // Setters mark the record dirty, but values loaded by readXml do not.
        m_dirty = true;
    }

    /** FullName property **/
    protected String m_FullName;

    public String getFullName() {
        return m_FullName;
    }

    public void setFullName(String aFullName) {
        m_FullName = aFullName;
        m_dirty = true;
    }

    /** PartitionDbType property **/
    protected int m_PartitionDbType;

    public int getPartitionDbType() {
        return m_PartitionDbType;
    }

    public void setPartitionDbType(int aPartitionDbType) {
        m_PartitionDbType = aPartitionDbType;
        m_dirty = true;
    }

    /** Start_Offset property **/
    protected long m_Start_Offset;

    public long getStart_Offset() {
        return m_Start_Offset;
    }

    public void setStart_Offset(long aStart_Offset) {
        m_Start_Offset = aStart_Offset;
        m_dirty = true;
    }

    /** FileContentId property **/
    protected long m_FileContentId;

    public long getFileContentId() {
        return m_FileContentId;
    }

    public void setFileContentId(long aFileContentId) {
        m_FileContentId = aFileContentId;
        m_dirty = true;
    }

    /** Is the id derived from the DB (true) or generated (false) property **/
    protected boolean m_idFromDB = false;

    /** dirty flag filed property **/
    protected boolean m_dirty = false;

    /**
     * Transfer data members to an Element
     * 
     * @parameter xmlParser the parser whose current element receives our sub-tree
     * @returns 0
     */
    protected int writeXml(XmlParser xmlParser) {
        // Appended under the parser's current element, so the caller positions the parser first.
        Element newElement = xmlParser.appendElement(xmlParser.getElement(),
            new String("PartitionDatabase"));
        xmlParser.appendValue(newElement, new String("Id"), m_Id);

        xmlParser.appendValue(newElement, new String("FullName"), m_FullName);

        // PartitionDbType is held as an int but written as text via DISK_PART_OBJECT and read back
        // through getIntVal. Keep both lookups on the same table.
        xmlParser.appendValue(newElement, new String("PartitionDbType"),
            DISK_PART_OBJECT.getStringVal(m_PartitionDbType));

        xmlParser.appendValue(newElement, new String("Start_Offset"), m_Start_Offset);

        // FileContentId is written as a plain number; the record it refers to is not resolved or
        // written here.
        xmlParser.appendValue(newElement, new String("FileContentId"), m_FileContentId);

        return 0;
    }

    /**
     * Transfer data members to an Element and set the contents
     *
     * @parameter node the Element that contains our data
     */
    protected int readXml(Element node, XmlParser xmlParser) {
        Element curNode = null;

        List children = null;

        // A null node changes nothing and still returns 0.
        if (null != node) {
            children = node.getChildren();

            Iterator i = children.listIterator();

            // Child order does not matter. An absent child keeps the old value, and a repeated one
            // is overwritten by its last occurrence.
            while (i.hasNext()) {
                curNode = (Element) i.next();
                if (curNode.getName() == "Id") {

                    m_Id = xmlParser.copyNodeValueTolong(curNode);

                } else if (curNode.getName() == "FullName") {

                    m_FullName = xmlParser.copyNodeValueToString(curNode);

                } else if (curNode.getName() == "PartitionDbType") {

                    m_PartitionDbType = DISK_PART_OBJECT
                        .getIntVal(xmlParser.copyNodeValueToString(curNode));

                } else if (curNode.getName() == "Start_Offset") {

                    m_Start_Offset = xmlParser.copyNodeValueTolong(curNode);

                } else if (curNode.getName() == "FileContentId") {

                    m_FileContentId = xmlParser.copyNodeValueTolong(curNode);

                } else {
                    // Unrecognised children are logged to stderr and skipped.
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
                }
            }
        }

        // Always returns 0, so neither bad nor unknown input shows up in the return value.
        return 0;
    }

}
