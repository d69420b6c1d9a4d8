/*
 * Holds one row of the BMR_SvmHotSparePool table: a named pool with links by id to a disk set and
 * to volume info. It copies the row to and from XML. The pool's slices are not held here. Each
 * SvmHotSpareUsage row points back to a pool through its SvmHotSparePoolId. Setters mark the
 * record dirty, writeXml emits an SvmHotSparePool element and readXml restores it.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
*		Records existence of an SVM hotspare pool.
*		The slices are in SvmHotSpareUsage.
*
**/

public class SvmHotSparePool
	implements IDbId
{

    /**
     * Qualified table name. Column constants are built on it, so c_VolumeInfoId becomes
     * "BmrDba.BMR_SvmHotSparePool.VolumeInfoId".
     */
    static public final String m_TableName = "BmrDba." + "BMR_SvmHotSparePool";

    // column names for table BMR_SvmHotSparePool
    static public final String c_Id = m_TableName + "." + "Id";
    static public final String c_Name = m_TableName + "." + "Name";
    static public final String c_SvmDiskSetId = m_TableName + "." + "SvmDiskSetId";
    static public final String c_VolumeInfoId = m_TableName + "." + "VolumeInfoId";

    // col data for table BMR_SvmHotSparePool
    protected long m_Id;
    protected String m_Name;
    protected long m_SvmDiskSetId;
    protected long m_VolumeInfoId;


    @Override
    public long getId() {return m_Id;}
    @Override
    public void setId(long aId) {m_Id = aId; m_dirty=true;}

    public String getName() {return m_Name;}
    /**
     * Returns the pool name as the object's text, which is null until a name is set or read.
     */
    public String toString() {return m_Name;}
    public void setName(String aName) {m_Name = aName; m_dirty=true;}

    public long getSvmDiskSetId() {return m_SvmDiskSetId;}
    public void setSvmDiskSetId(long aSvmDiskSetId) {m_SvmDiskSetId = aSvmDiskSetId; m_dirty=true;}

    public long getVolumeInfoId() {return m_VolumeInfoId;}
    public void setVolumeInfoId(long aVolumeInfoId) {m_VolumeInfoId = aVolumeInfoId; m_dirty=true;}

    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;


    /**
     * Adds one SvmHotSparePool element under the parser's current element, with children Id, Name,
     * SvmDiskSetId and VolumeInfoId. Always returns 0.
     */
    protected int writeXml(XmlParser xmlParser)
	{
        Element node = xmlParser.appendElement(xmlParser.getElement(),new String("SvmHotSparePool"));

        xmlParser.appendValue(node,new String("Id"),m_Id);
        xmlParser.appendValue(node,new String("Name"), m_Name);
        xmlParser.appendValue(node,new String("SvmDiskSetId"), m_SvmDiskSetId);
        xmlParser.appendValue(node,new String("VolumeInfoId"), m_VolumeInfoId);

        return 0;
	}

    /**
     * Name is copied as a string and the three ids as longs, in whatever order the children
     * appear. Absent children leave fields unchanged, and a null node changes nothing. Returns 0.
     */
    protected int readXml(Element node, XmlParser xmlParser)
	{
        Element curNode = null;
        List children = null;

		if (null != node){
            children = node.getChildren();
            Iterator i = children.listIterator();

            while(i.hasNext()){
                curNode = (Element) i.next();
				if (curNode.getName() == "Id") {
					m_Id =  xmlParser.copyNodeValueTolong(curNode);
				}
				else if (curNode.getName() == "Name") {
                    m_Name = xmlParser.copyNodeValueToString(curNode);
				}
				else if (curNode.getName() == "SvmDiskSetId") {
                    m_SvmDiskSetId = xmlParser.copyNodeValueTolong(curNode);
				}
				else if (curNode.getName() == "VolumeInfoId") {
                    m_VolumeInfoId = xmlParser.copyNodeValueTolong(curNode);
				}
                else{
                    // A child with an unexpected name is written to standard error and skipped.
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
                }
            }
		}

        return 0;
	}

}
