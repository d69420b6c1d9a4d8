/*
 * Represents one registry value record (id, name, value string, type, size, module code and owning
 * registry key id) with XML conversion. Setters assign and set the dirty flag. writeXml appends a
 * RegistryValue element carrying each field as a child under the parser's current element. readXml
 * copies children back into fields by name. Type and size go out as plain ints, while the module
 * is written as its MODULE_TYPE name and converted back to a code on read.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class RegistryValue  implements IDbId {
  /**
   * Schema-qualified table name; each c_ constant is one column in Schema.Table.Column form.
   */
  public static final String m_TableName = "BmrDba.BMR_RegistryValue";
  public static final String c_Id = "BmrDba.BMR_RegistryValue.Id";
  public static final String c_Name = "BmrDba.BMR_RegistryValue.Name";
  public static final String c_Value = "BmrDba.BMR_RegistryValue.Value";
  public static final String c_Type = "BmrDba.BMR_RegistryValue.Type";
  public static final String c_Size = "BmrDba.BMR_RegistryValue.Size";
  public static final String c_Module = "BmrDba.BMR_RegistryValue.Module";
  public static final String c_RegistryKeyId = "BmrDba.BMR_RegistryValue.RegistryKeyId";
  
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
   * Displays the value by its name, or null when no name has been set.
   */
  public String toString() {
    return m_Name;
  };
  public void setName(String aName) {
    m_Name = aName;
    m_dirty = true;
  }
  public String getValue() {
    return m_Value;
  };
  public void setValue(String aValue) {
    m_Value = aValue;
    m_dirty = true;
  }
  public int getType() {
    return m_Type;
  };
  public void setType(int aType) {
    // Stored as a raw int; unlike the module, it is not mapped through a name table for XML.
    m_Type = aType;
    m_dirty = true;
  }
  public int getSize() {
    return m_Size;
  };
  public void setSize(int aSize) {
    m_Size = aSize;
    m_dirty = true;
  }
  public int getModule() {
    return m_Module;
  };
  public void setModule(int aModule) {
    m_Module = aModule;
    m_dirty = true;
  }
  public long getRegistryKeyId() {
    return m_RegistryKeyId;
  };
  public void setRegistryKeyId(long aRegistryKeyId) {
    m_RegistryKeyId = aRegistryKeyId;
    m_dirty = true;
  }
  protected long m_Id;
  protected String m_Name;
  protected String m_Value;
  protected int m_Type;
  protected int m_Size;
  protected int m_Module;
  protected long m_RegistryKeyId;
  
  protected boolean m_idFromDB = false;
  /**
   * In this class only setters raise this; loading from XML does not.
   */
  protected boolean m_dirty = false;
  
  
  protected int writeXml(XmlParser xmlParser) {
  
    Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("RegistryValue"));  
    xmlParser.appendValue(newElement, new String("Id"),m_Id);
    xmlParser.appendValue(newElement, new String("Name"),m_Name);
    xmlParser.appendValue(newElement, new String("Value"),m_Value);
    // Type and Size are written as numbers, and readXml reads them back with copyNodeValueToint.
    xmlParser.appendValue(newElement, new String("Type"),m_Type);
    xmlParser.appendValue(newElement, new String("Size"),m_Size);
    // The module goes out as a MODULE_TYPE name; readXml maps it back through
    // MODULE_TYPE.getIntVal.
    xmlParser.appendValue(newElement, new String("Module"),MODULE_TYPE.getStringVal(m_Module));
    xmlParser.appendValue(newElement, new String("RegistryKeyId"),m_RegistryKeyId);
    return 0;
  }

  /**
   * Children may come in any order, and any field absent from the node keeps its value. If a name
   * repeats, the last value read wins. A null node changes nothing, and the result is 0 on every
   * path.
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
       else if (curNode.getName() == "Value") m_Value = xmlParser.copyNodeValueToString(curNode);
       else if (curNode.getName() == "Type") m_Type = xmlParser.copyNodeValueToint(curNode);
       else if (curNode.getName() == "Size") m_Size = xmlParser.copyNodeValueToint(curNode);
       else if (curNode.getName() == "Module") m_Module = MODULE_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode));
       else if (curNode.getName() == "RegistryKeyId") m_RegistryKeyId = xmlParser.copyNodeValueTolong(curNode);
       else java.lang.System.err.println("Unknown node type "+curNode.getName());
     }   
  }
  
  return 0;
  }

}
