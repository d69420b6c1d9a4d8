/*
 * Holds one query request record (id, tree id, and column, table and where clause strings) and
 * converts it to and from XML. Each setter stores its value and raises the dirty flag. writeXml
 * appends a QueryRequest element under the parser's current element, with one child per field.
 * readXml walks such an element's children to fill the fields back in. Reading never touches the
 * dirty flag, so an object loaded from XML still looks unchanged until a setter runs.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class QueryRequest implements IDbId {
  /**
   * Schema-qualified table name; the c_ constants below name each column in the same
   * Schema.Table.Column form.
   */
  public static final String m_TableName = "BmrDba.BMR_QueryRequest";
  public static final String c_Id = "BmrDba.BMR_QueryRequest.Id";
  public static final String c_TreeId = "BmrDba.BMR_QueryRequest.TreeId";
  public static final String c_ColumnClause = "BmrDba.BMR_QueryRequest.ColumnClause";
  public static final String c_TableClause = "BmrDba.BMR_QueryRequest.TableClause";
  public static final String c_WhereClause = "BmrDba.BMR_QueryRequest.WhereClause";
  
  public long getId() {
    return m_Id;
  };
  public void setId(long aId) {
    m_Id = aId;
    // Marks the object as changed; each setter does this even when the new value equals the old
    // one.
    m_dirty = true;
  }
  public long getTreeId() {
    return m_TreeId;
  };
  public void setTreeId(long aTreeId) {
    m_TreeId = aTreeId;
    m_dirty = true;
  }
  public String getColumnClause() {
    return m_ColumnClause;
  };
  public void setColumnClause(String aColumnClause) {
    m_ColumnClause = aColumnClause;
    m_dirty = true;
  }
  public String getTableClause() {
    return m_TableClause;
  };
  public void setTableClause(String aTableClause) {
    m_TableClause = aTableClause;
    m_dirty = true;
  }
  public String getWhereClause() {
    return m_WhereClause;
  };
  public void setWhereClause(String aWhereClause) {
    m_WhereClause = aWhereClause;
    m_dirty = true;
  }
  protected long m_Id;
  protected long m_TreeId;
  protected String m_ColumnClause;
  protected String m_TableClause;
  protected String m_WhereClause;
  
  protected boolean m_idFromDB = false;
  /**
   * In this class only the setters set this, and nothing here clears it.
   */
  protected boolean m_dirty = false;
  
  
  protected int writeXml(XmlParser xmlParser) {
  
    // The new element is attached under whatever element the parser currently holds, so the caller
    // must position the parser first.
    Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("QueryRequest"));  
    xmlParser.appendValue(newElement, new String("Id"),m_Id);
    xmlParser.appendValue(newElement, new String("TreeId"),m_TreeId);
    xmlParser.appendValue(newElement, new String("ColumnClause"),m_ColumnClause);
    xmlParser.appendValue(newElement, new String("TableClause"),m_TableClause);
    xmlParser.appendValue(newElement, new String("WhereClause"),m_WhereClause);
    return 0;
  }

  /**
   * A field with no matching child keeps its prior value, and a child that appears twice leaves
   * the last value read. A null node changes nothing. Returns 0 on every path.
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
       else if (curNode.getName() == "TreeId") m_TreeId = xmlParser.copyNodeValueTolong(curNode);
       else if (curNode.getName() == "ColumnClause") m_ColumnClause = xmlParser.copyNodeValueToString(curNode);
       else if (curNode.getName() == "TableClause") m_TableClause = xmlParser.copyNodeValueToString(curNode);
       else if (curNode.getName() == "WhereClause") m_WhereClause = xmlParser.copyNodeValueToString(curNode);
       else java.lang.System.err.println("Unknown node type "+curNode.getName());
     }   
  }
  
  return 0;
  }

}
