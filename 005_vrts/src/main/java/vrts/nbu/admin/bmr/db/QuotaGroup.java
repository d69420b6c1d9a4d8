/*
 * Carries one quota group record (id, group id string, numeric limit, parent list string and
 * linked file system id) and serializes it as a QuotaGroup XML element. Setters update a field and
 * flag the object dirty. writeXml emits each field as a named child of a new element, and readXml
 * assigns each child back to the field of the same name. Loading from XML leaves the dirty flag as
 * it was, so only later setter calls show up as changes.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class QuotaGroup implements IDbId {
  /**
   * Schema-qualified table name; each c_ constant names one column as Schema.Table.Column.
   */
  public static final String m_TableName = "BmrDba.BMR_QuotaGroup";
  public static final String c_Id = "BmrDba.BMR_QuotaGroup.Id";
  public static final String c_QGroupId = "BmrDba.BMR_QuotaGroup.QGroupId";
  public static final String c_QuotaLimit = "BmrDba.BMR_QuotaGroup.QuotaLimit";
  public static final String c_QParentList = "BmrDba.BMR_QuotaGroup.QParentList";
  public static final String c_LinuxFileSystemId = "BmrDba.BMR_QuotaGroup.LinuxFileSystemId";
  
  public long getId() {
    return m_Id;
  };
  public void setId(long aId) {
    m_Id = aId;
    m_dirty = true;
  }
  public String getQGroupId() {
    return m_QGroupId;
  };
  public void setQGroupId(String aQGroupId) {
    m_QGroupId = aQGroupId;
    m_dirty = true;
  }
  public long getQuotaLimit() {
    return m_QuotaLimit;
  };
  public void setQuotaLimit(long aQuotaLimit) {
    m_QuotaLimit = aQuotaLimit;
    // Stored exactly as passed, and written to XML as a long.
    m_dirty = true;
  }
  public String getQParentList() {
    return m_QParentList;
  };
  public void setQParentList(String aQParentList) {
    m_QParentList = aQParentList;
    m_dirty = true;
  }
  public long getLinuxFileSystemId() {
    return m_LinuxFileSystemId;
  };
  public void setLinuxFileSystemId(long aLinuxFileSystemId) {
    m_LinuxFileSystemId = aLinuxFileSystemId;
    m_dirty = true;
  }
  protected long m_Id;
  protected String m_QGroupId;
  protected long m_QuotaLimit;
  protected String m_QParentList;
  protected long m_LinuxFileSystemId;
  
  protected boolean m_idFromDB = false;
  /**
   * In this class only setters set this true; readXml leaves it alone.
   */
  protected boolean m_dirty = false;
  
  
  protected int writeXml(XmlParser xmlParser) {
  
    // Children are written in field order under the parser's current element, but readXml does not
    // depend on that order.
    Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("QuotaGroup"));  
    xmlParser.appendValue(newElement, new String("Id"),m_Id);
    xmlParser.appendValue(newElement, new String("QGroupId"),m_QGroupId);
    xmlParser.appendValue(newElement, new String("QuotaLimit"),m_QuotaLimit);
    xmlParser.appendValue(newElement, new String("QParentList"),m_QParentList);
    xmlParser.appendValue(newElement, new String("LinuxFileSystemId"),m_LinuxFileSystemId);
    return 0;
  }

  /**
   * Fields missing from the node keep their current values, and a repeated child overwrites an
   * earlier one. A null node is ignored, and the method returns 0 in every case.
   */
  protected int readXml(Element node, XmlParser xmlParser) {
  
  Element curNode = null;
  List children = null;
  
  if (null != node) {
     children = node.getChildren();
     Iterator i = children.listIterator();
     while(i.hasNext()) {
       curNode = (Element) i.next();
       if (curNode.getName() == "Id") m_Id = xmlParser.copyNodeValueTolong(curNode);
       else if (curNode.getName() == "QGroupId") m_QGroupId = xmlParser.copyNodeValueToString(curNode);
       else if (curNode.getName() == "QuotaLimit") m_QuotaLimit = xmlParser.copyNodeValueTolong(curNode);
       else if (curNode.getName() == "QParentList") m_QParentList = xmlParser.copyNodeValueToString(curNode);
       else if (curNode.getName() == "LinuxFileSystemId") m_LinuxFileSystemId = xmlParser.copyNodeValueTolong(curNode);
       else java.lang.System.err.println("Unknown node type "+curNode.getName());
     }   
  }
  
  return 0;
  }

}
