/*
 * Adds a config id to the file fields inherited from FileBase and serializes the combination as a
 * RestoreConfigFile XML element. Id, Path and FileContentId are not declared here and come from
 * FileBase. The setter flags this class's dirty field; writeXml emits ConfigId first and then the
 * inherited fields, and readXml accepts them in any order.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class RestoreConfigFile extends FileBase implements IDbId {
  public static final String m_TableName = "BmrDba.BMR_RestoreConfigFile";
  public static final String c_ConfigId = "BmrDba.BMR_RestoreConfigFile.ConfigId";
  public static final String c_Id = "BmrDba.BMR_RestoreConfigFile.Id";
  public static final String c_Path = "BmrDba.BMR_RestoreConfigFile.Path";
  public static final String c_FileContentId = "BmrDba.BMR_RestoreConfigFile.FileContentId";
  
  public long getConfigId() {
    return m_ConfigId;
  };
  public void setConfigId(long aConfigId) {
    m_ConfigId = aConfigId;
    // Raises the dirty flag declared in this class.
    m_dirty = true;
  }
  protected long m_ConfigId;
  
  protected boolean m_idFromDB = false;
  protected boolean m_dirty = false;
  
  
  protected int writeXml(XmlParser xmlParser) {
  
    // The new element is attached under the parser's current element, so the caller must position
    // the parser first.
    Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("RestoreConfigFile"));  
    xmlParser.appendValue(newElement, new String("ConfigId"),m_ConfigId);
    xmlParser.appendValue(newElement, new String("Id"),m_Id);
    xmlParser.appendValue(newElement, new String("Path"),m_Path);
    xmlParser.appendValue(newElement, new String("FileContentId"),m_FileContentId);
    return 0;
  }

  /**
   * Fills both the local config id and the inherited fields from the node's children. Missing
   * children leave values as they were, and a null node is ignored. Returns 0 in all cases.
   */
  protected int readXml(Element node, XmlParser xmlParser) {
  
  Element curNode = null;
  List children = null;
  
  if (null != node) {
     children = node.getChildren();
     Iterator i = children.listIterator();
     while(i.hasNext()) {
       curNode = (Element) i.next();
       if (curNode.getName() == "ConfigId") m_ConfigId = xmlParser.copyNodeValueTolong(curNode);
       else if (curNode.getName() == "Id") m_Id = xmlParser.copyNodeValueTolong(curNode);
       else if (curNode.getName() == "Path") m_Path = xmlParser.copyNodeValueToString(curNode);
       else if (curNode.getName() == "FileContentId") m_FileContentId = xmlParser.copyNodeValueTolong(curNode);
       else java.lang.System.err.println("Unknown node type "+curNode.getName());
     }   
  }
  
  return 0;
  }

}
