/*
 * Holds one row of the BMR_SvmHost table: a named host linked to an SVM disk set by id, with Owner
 * and AutoTake flags. It copies the row to and from XML. Setters change a column and set m_dirty.
 * writeXml emits an SvmHost element, and readXml fills the fields from that element's children.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
*		SVM host
*
**/

public class SvmHost
	implements IDbId
{
    /**
     * Qualified table name. The column constants are built on it, for example c_AutoTake becomes
     * "BmrDba.BMR_SvmHost.AutoTake".
     */
    static public final String m_TableName = "BmrDba." + "BMR_SvmHost";

    // column names for table BMR_SvmHost
    static public final String c_Id = m_TableName + "." + "Id";
    static public final String c_Name = m_TableName + "." + "Name";
    static public final String c_Owner = m_TableName + "." + "Owner";
    static public final String c_AutoTake = m_TableName + "." + "AutoTake";
    static public final String c_SvmDiskSetId = m_TableName + "." + "SvmDiskSetId";

    // col data for table BMR_SvmHost
    protected long m_Id;
    protected String m_Name;
    protected boolean m_Owner;
    protected boolean m_AutoTake;
    protected long m_SvmDiskSetId;


    @Override
    public long getId() {return m_Id;}
    @Override
    public void setId(long aId) {m_Id = aId; m_dirty=true;}

    public String getName() {return m_Name;}
    /**
     * The string form is just the host name, so it is null until a name is set or read from XML.
     */
    public String toString() {return m_Name;}
    public void setName(String aName) {m_Name = aName; m_dirty=true;}

    public boolean getOwner() {return m_Owner;}
    /**
     * Owner and AutoTake are plain booleans. They are written as values and read back with
     * copyNodeValueToboolean.
     */
    public void setOwner(boolean aOwner) {m_Owner = aOwner; m_dirty=true;}

    public boolean getAutoTake() {return m_AutoTake;}
    public void setAutoTake(boolean aAutoTake) {m_AutoTake = aAutoTake; m_dirty=true;}

    public long getSvmDiskSetId() {return m_SvmDiskSetId;}
    public void setSvmDiskSetId(long aSvmDiskSetId) {m_SvmDiskSetId = aSvmDiskSetId; m_dirty=true;}

    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;


    /**
     * Adds one SvmHost element under the parser's current element, with children Id, Name, Owner,
     * AutoTake and SvmDiskSetId. Always returns 0.
     */
    protected int writeXml(XmlParser xmlParser)
	{
        Element node = xmlParser.appendElement(xmlParser.getElement(),new String("SvmHost"));

        xmlParser.appendValue(node,new String("Id"),m_Id);
        xmlParser.appendValue(node,new String("Name"), m_Name);
        xmlParser.appendValue(node,new String("Owner"), m_Owner);
        xmlParser.appendValue(node,new String("AutoTake"), m_AutoTake);
        xmlParser.appendValue(node,new String("SvmDiskSetId"), m_SvmDiskSetId);

        return 0;
	}

    /**
     * Walks the children in any order. Name is read as a string, the two flags as booleans and the
     * ids as longs. Missing children keep the current values, and a null node is a no-op returning
     * 0.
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
				else if (curNode.getName() == "Owner") {
					m_Owner =  xmlParser.copyNodeValueToboolean(curNode);
				}
				else if (curNode.getName() == "AutoTake") {
					m_AutoTake =  xmlParser.copyNodeValueToboolean(curNode);
				}
				else if (curNode.getName() == "SvmDiskSetId") {
                    m_SvmDiskSetId = xmlParser.copyNodeValueTolong(curNode);
				}
                else{
                    // Unknown children are logged to standard error and otherwise ignored.
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
                }
            }
		}

        return 0;
	}

}
