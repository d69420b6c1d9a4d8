/*
 * Holds one row of the BMR_SvmHotSpareUsage table, which links a hot spare pool id to a Solaris
 * slice id; each row places one slice in one pool. It copies the row to and from XML. Setters
 * change a column and set m_dirty. writeXml emits an SvmHotSpareUsage element, and readXml fills
 * the three ids back from its children.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
*		SVM hot spare usage
*
**/

public class SvmHotSpareUsage
	implements IDbId
{
    /**
     * Qualified table name. c_SolarisSliceId, for example, becomes
     * "BmrDba.BMR_SvmHotSpareUsage.SolarisSliceId".
     */
    static public final String m_TableName = "BmrDba." + "BMR_SvmHotSpareUsage";

    // column names for table BMR_SvmHotSpareUsage
    static public final String c_Id = m_TableName + "." + "Id";
    static public final String c_SvmHotSparePoolId = m_TableName + "." + "SvmHotSparePoolId";
    static public final String c_SolarisSliceId = m_TableName + "." + "SolarisSliceId";

    // col data for table BMR_SvmHotSpareUsage
    protected long m_Id;
    protected long m_SvmHotSparePoolId;
    protected long m_SolarisSliceId;


    @Override
    public long getId() {return m_Id;}
    @Override
    public void setId(long aId) {m_Id = aId; m_dirty=true;}

    public long getSvmHotSparePoolId() {return m_SvmHotSparePoolId;}
    /**
     * Both link setters also set m_dirty.
     */
    public void setSvmHotSparePoolId(long aSvmHotSparePoolId) {m_SvmHotSparePoolId = aSvmHotSparePoolId; m_dirty=true;}

    public long getSolarisSliceId() {return m_SolarisSliceId;}
    public void setSolarisSliceId(long aSolarisSliceId) {m_SolarisSliceId = aSolarisSliceId; m_dirty=true;}

    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;


    /**
     * Adds one SvmHotSpareUsage element under the parser's current element, with children Id,
     * SvmHotSparePoolId and SolarisSliceId. Always returns 0.
     */
    protected int writeXml(XmlParser xmlParser)
	{
		Element node = xmlParser.appendElement(xmlParser.getElement(),new String("SvmHotSpareUsage"));

		xmlParser.appendValue(node,new String("Id"),m_Id);
		xmlParser.appendValue(node,new String("SvmHotSparePoolId"), m_SvmHotSparePoolId);
		xmlParser.appendValue(node,new String("SolarisSliceId"), m_SolarisSliceId);

        return 0;
	}

    /**
     * All three children are read as longs, in any order. A duplicate overwrites the earlier
     * value, a missing child leaves its field unchanged, and a null node changes nothing.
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
				else if (curNode.getName() == "SvmHotSparePoolId") {
					m_SvmHotSparePoolId =  xmlParser.copyNodeValueTolong(curNode);
				}
				else if (curNode.getName() == "SolarisSliceId") {
					m_SolarisSliceId =  xmlParser.copyNodeValueTolong(curNode);
				}
                else{
                    // A child this method does not recognise goes to standard error, and the read
                    // continues with the next child.
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
                }
            }
		}

		return 0;
	}

}
