/*
 * Represents one registry key record (id, name, location, module code, registry key id and config
 * id) and moves it to and from XML. Setters change a field and mark the object dirty. writeXml
 * appends a RegistryKey element under the parser's current element, and readXml fills fields from
 * a node's children by element name. The module is kept as an int in memory but travels through
 * XML as the name MODULE_TYPE gives for it, so writing and reading depend on that pairing.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class RegistryKey  implements IDbId {
  /**
   * Schema-qualified table name; the c_ constants give each column as Schema.Table.Column.
   */
  public static final String m_TableName = "BmrDba.BMR_RegistryKey";
  public static final String c_Id = "BmrDba.BMR_RegistryKey.Id";
  public static final String c_Name = "BmrDba.BMR_RegistryKey.Name";
  public static final String c_Location = "BmrDba.BMR_RegistryKey.Location";
  public static final String c_Module = "BmrDba.BMR_RegistryKey.Module";
  public static final String c_RegistryKeyId = "BmrDba.BMR_RegistryKey.RegistryKeyId";
  public static final String c_ConfigId = "BmrDba.BMR_RegistryKey.ConfigId";
  
  public long getId() {
    return m_Id;
  };
  public void setId(long aId) {
    m_Id = aId;
    m_dirty = true;
  }
  public String getName() {
    return m_Name;
  };
  /**
   * Shows the key by its name, returning null if no name was set.
   */
  public String toString() {
    return this.m_Name;
  };
  public void setName(String aName) {
    m_Name = aName;
    m_dirty = true;
  }
  public String getLocation() {
    return m_Location;
  };
  public void setLocation(String aLocation) {
    m_Location = aLocation;
    m_dirty = true;
  }
  public int getModule() {
    return m_Module;
  };
  public void setModule(int aModule) {
    m_Module = aModule;
    // As with every setter here, this flags the record changed whether or not the value differs.
    m_dirty = true;
  }
  public long getRegistryKeyId() {
    return m_RegistryKeyId;
  };
  public void setRegistryKeyId(long aRegistryKeyId) {
    m_RegistryKeyId = aRegistryKeyId;
    m_dirty = true;
  }
  public long getConfigId() {
    return m_ConfigId;
  };
  public void setConfigId(long aConfigId) {
    m_ConfigId = aConfigId;
    m_dirty = true;
  }
  protected long m_Id;
  protected String m_Name;
  protected String m_Location;
  protected int m_Module;
  protected long m_RegistryKeyId;
  protected long m_ConfigId;
  
  protected boolean m_idFromDB = false;
  protected boolean m_dirty = false;
  
  
  protected int writeXml(XmlParser xmlParser) {
  
    Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("RegistryKey"));  
    xmlParser.appendValue(newElement, new String("Id"),m_Id);
    xmlParser.appendValue(newElement, new String("Name"),m_Name);
    xmlParser.appendValue(newElement, new String("Location"),m_Location);
    // The module is written as its MODULE_TYPE name, not its number; readXml turns it back with
    // MODULE_TYPE.getIntVal.
    xmlParser.appendValue(newElement, new String("Module"),MODULE_TYPE.getStringVal(m_Module));
    xmlParser.appendValue(newElement, new String("RegistryKeyId"),m_RegistryKeyId);
    xmlParser.appendValue(newElement, new String("ConfigId"),m_ConfigId);
    return 0;
  }

  /**
   * Child order does not matter, and a field with no child keeps its current value. A null node
   * leaves the object unchanged. Always returns 0, and the dirty flag is not touched.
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
       else if (curNode.getName() == "Name") m_Name = xmlParser.copyNodeValueToString(curNode);
       else if (curNode.getName() == "Location") m_Location = xmlParser.copyNodeValueToString(curNode);
       else if (curNode.getName() == "Module") m_Module = MODULE_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode));
       else if (curNode.getName() == "RegistryKeyId") m_RegistryKeyId = xmlParser.copyNodeValueTolong(curNode);
       else if (curNode.getName() == "ConfigId") m_ConfigId = xmlParser.copyNodeValueTolong(curNode);
       else java.lang.System.err.println("Unknown node type "+curNode.getName());
     }   
  }
  
  return 0;
  }

}
