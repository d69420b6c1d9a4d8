/*
 * Holds one row of the BMR_SvmDisk table, which ties a Solaris disk id to an SVM disk set id, and
 * copies it to and from XML. Setters change a column and set m_dirty. writeXml adds an SvmDisk
 * element under the parser's current element. readXml fills the fields back from that element's
 * children.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
*		SVM disk
*
**/

public class SvmDisk
	implements IDbId
{
    /**
     * Qualified table name. Each column constant below is built on it, so c_Id becomes
     * "BmrDba.BMR_SvmDisk.Id".
     */
    static public final String m_TableName = "BmrDba." + "BMR_SvmDisk";

    // column names for table BMR_SvmDisk
    static public final String c_Id = m_TableName + "." + "Id";
    static public final String c_SolarisDiskId = m_TableName + "." + "SolarisDiskId";
    static public final String c_SvmDiskSetId = m_TableName + "." + "SvmDiskSetId";

    // col data for table BMR_SvmDisk
    protected long m_Id;
    protected long m_SolarisDiskId;
    protected long m_SvmDiskSetId;


    @Override
    public long getId() {return m_Id;}
    /**
     * Each setter sets m_dirty as well as the field, even when the new value equals the old one.
     */
    @Override
    public void setId(long aId) {m_Id = aId; m_dirty=true;}

    public long getSolarisDiskId() {return m_SolarisDiskId;}
    public void setSolarisDiskId(long aSolarisDiskId) {m_SolarisDiskId = aSolarisDiskId; m_dirty=true;}

    public long getSvmDiskSetId() {return m_SvmDiskSetId;}
    public void setSvmDiskSetId(long aSvmDiskSetId) {m_SvmDiskSetId = aSvmDiskSetId; m_dirty=true;}

    protected boolean m_idFromDB = false;
    /**
     * Starts false and only the setters raise it. readXml assigns fields directly, so a record
     * filled from XML is not marked dirty.
     */
    protected boolean m_dirty = false;


    /**
     * Adds one SvmDisk element under the parser's current element, with one child per column in
     * the order Id, SolarisDiskId, SvmDiskSetId. Always returns 0.
     */
    protected int writeXml(XmlParser xmlParser)
	{
	    Element node = xmlParser.appendElement(xmlParser.getElement(),new String("SvmDisk"));

	    xmlParser.appendValue(node,new String("Id"),m_Id);
	    xmlParser.appendValue(node,new String("SolarisDiskId"), m_SolarisDiskId);
	    xmlParser.appendValue(node,new String("SvmDiskSetId"), m_SvmDiskSetId);

        return 0;
	}

    /**
     * Children may come in any order. A repeated name overwrites the earlier value, a missing one
     * leaves its field unchanged, and a null node changes nothing. Returns 0 in every case.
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
				else if (curNode.getName() == "SolarisDiskId") {
                    m_SolarisDiskId = xmlParser.copyNodeValueTolong(curNode);
				}
				else if (curNode.getName() == "SvmDiskSetId") {
                    m_SvmDiskSetId = xmlParser.copyNodeValueTolong(curNode);
				}
                else{
                    // A child with an unrecognised name is reported on standard error and skipped,
                    // and the loop goes on to the next child.
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
                }
            }
		}

        return 0;
	}

}
