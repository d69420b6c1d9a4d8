/*
 * Holds one row of the BMR_SvmDiskSet table as a DiskGroup that adds a database length, and copies
 * it to and from XML. Id, Name, MappedFromId and VolumeInfoId are not declared here, so they come
 * from DiskGroup. writeXml and readXml override the superclass versions and carry all five columns
 * under an SvmDiskSet element.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
*		SVM disk set
**/

public class SvmDiskSet
	extends DiskGroup
	implements IDbId
{
    /**
     * Qualified table name. The column constants are built on it, for example c_Name becomes
     * "BmrDba.BMR_SvmDiskSet.Name".
     */
    static public final String m_TableName = "BmrDba." + "BMR_SvmDiskSet";

    // column names for table BMR_SvmDiskSet
    static public final String c_DatabaseLength = m_TableName + "." + "DatabaseLength";
    static public final String c_Id = m_TableName + "." + "Id";
    static public final String c_Name = m_TableName + "." + "Name";
    static public final String c_MappedFromId = m_TableName + "." + "MappedFromId";
    static public final String c_VolumeInfoId = m_TableName + "." + "VolumeInfoId";

    // col data for table BMR_SvmDiskSet
    protected long m_DatabaseLength;


    public long getDatabaseLength() {return m_DatabaseLength;}
    /**
     * Setting the length also sets m_dirty.
     */
    public void setDatabaseLength(long aDatabaseLength) {m_DatabaseLength = aDatabaseLength; m_dirty=true;}


    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;


    /**
     * Writes an SvmDiskSet element under the parser's current element. DatabaseLength comes first,
     * then the four columns held in inherited fields. Always returns 0.
     */
    @Override
    protected int writeXml(XmlParser xmlParser)
	{
		Element node = xmlParser.appendElement(xmlParser.getElement(),new String("SvmDiskSet"));

		xmlParser.appendValue(node,new String("DatabaseLength"), m_DatabaseLength);
		xmlParser.appendValue(node,new String("Id"), m_Id);
		xmlParser.appendValue(node,new String("Name"), m_Name);
		xmlParser.appendValue(node,new String("MappedFromId"), m_MappedFromId);
		xmlParser.appendValue(node,new String("VolumeInfoId"), m_VolumeInfoId);

        return 0;
	}

    /**
     * Reads children in any order. Name is copied as a string and the other four as longs. Absent
     * children leave their fields unchanged, a null node changes nothing, and the result is always
     * 0.
     */
    @Override
    protected int readXml(Element node, XmlParser xmlParser)
	{
        Element curNode = null;
        List children = null;

		if (null != node){
            children = node.getChildren();
            Iterator i = children.listIterator();

            while(i.hasNext()){
                curNode = (Element) i.next();
				if (curNode.getName() == "DatabaseLength") {
                    m_DatabaseLength = xmlParser.copyNodeValueTolong(curNode);
				}
				else if (curNode.getName() == "Id") {
					m_Id =  xmlParser.copyNodeValueTolong(curNode);
				}
				else if (curNode.getName() == "Name") {
                    m_Name = xmlParser.copyNodeValueToString(curNode);
				}
				else if (curNode.getName() == "MappedFromId") {
                    m_MappedFromId = xmlParser.copyNodeValueTolong(curNode);
				}
				else if (curNode.getName() == "VolumeInfoId") {
                    m_VolumeInfoId = xmlParser.copyNodeValueTolong(curNode);
				}
				else {
                    // An unrecognised child name is printed to standard error and then ignored.
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
                }
            }
		}

        return 0;
	}

}
