/*
 * Holds one named boolean setting for a client and configuration name, together with a row id, and
 * copies it to and from an XML element. Each setter stores its argument and raises m_dirty.
 * readXml assigns fields directly, so loading from XML leaves the dirty flag as it was. writeXml
 * emits five child values under a new "OverRide" element, and readXml reads them back from an
 * element's children.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class OverRide implements IDbId
{
   /**
    * Each c_ constant below is m_TableName followed by a dot and the column name, which gives a
    * table-qualified column name.
    */
   public static final String m_TableName = "BmrDba.BMR_OverRide";
   public static final String c_Id = "BmrDba.BMR_OverRide.Id";
   public static final String c_ClientName = "BmrDba.BMR_OverRide.ClientName";
   public static final String c_ConfigName = "BmrDba.BMR_OverRide.ConfigName";
   public static final String c_Name = "BmrDba.BMR_OverRide.Name";
   public static final String c_Value = "BmrDba.BMR_OverRide.Value";


   protected long m_Id;
   protected String m_ClientName;
   protected String m_ConfigName;
   protected String m_Name;
   protected boolean m_Value;

   public long getId()
   {
      return m_Id;
   }
   public void setId(long aId)
   {
      m_Id = aId;
      m_dirty = true;
   }
   public String getClientName()
   {
      return m_ClientName;
   }
   public void setClientName(String aClientName)
   {
      m_ClientName = aClientName;
      m_dirty = true;
   }
   public String getConfigName()
   {
      return m_ConfigName;
   }
   public void setConfigName(String aConfigName)
   {
      m_ConfigName = aConfigName;
      m_dirty = true;
   }
   public String getName()
   {
      return m_Name;
   }
   /**
    * Returns the setting name alone, so the result is null until setName or readXml supplies a
    * name.
    */
   public String toString(){
      return m_Name;
   }
   public void setName(String aName)
   {
      m_Name = aName;
      m_dirty = true;
   }
   public boolean getValue()
   {
      return m_Value;
   }
   public void setValue(boolean aValue)
   {
      m_Value = aValue;
      m_dirty = true;
   }

   protected boolean m_idFromDB = false;
   /**
    * Starts false and is set true by every setter. Nothing in this class clears it.
    */
   protected boolean m_dirty = false;

   /**
    * Always returns 0. Id is passed to xmlParser.appendValue as a long and Value as a boolean, so
    * XmlParser decides the text form of each.
    */
   protected int writeXml(XmlParser xmlParser)
   {
      Element newElement = xmlParser.appendElement(xmlParser.getElement(),new String("OverRide"));
      xmlParser.appendValue(newElement,new String("Id"),m_Id);
      xmlParser.appendValue(newElement,new String("ClientName"),m_ClientName);
      xmlParser.appendValue(newElement,new String("ConfigName"),m_ConfigName);
      xmlParser.appendValue(newElement,new String("Name"),m_Name);
      xmlParser.appendValue(newElement,new String("Value"),m_Value);
      return 0;
   }

   protected int readXml(Element node, XmlParser xmlParser)
   {
      Element curNode = null;
      List     children = null;

      // A null element is a no-op that still returns 0 and leaves every field as it was.
      if(null == node)
         return 0;

      children = node.getChildren();
      for (Iterator i = children.listIterator(); i.hasNext(); )
      {
         // Fields whose tags are absent keep their previous values, and a repeated tag overwrites
         // the earlier one. Unrecognised tags are printed to standard error and skipped, and the
         // loop goes on.
         curNode = (Element)i.next();
            if (curNode.getName() == "Id")
               m_Id = xmlParser.copyNodeValueTolong(curNode);
            else if (curNode.getName() == "ClientName")
               m_ClientName = xmlParser.copyNodeValueToString(curNode);
            else if (curNode.getName() == "ConfigName")
               m_ConfigName = xmlParser.copyNodeValueToString(curNode);
            else if (curNode.getName() == "Name")
               m_Name = xmlParser.copyNodeValueToString(curNode);
            else if (curNode.getName() == "Value")
               m_Value = xmlParser.copyNodeValueToboolean(curNode);
            else
               java.lang.System.err.println("Unknown node type "+curNode.getName());
      }
      return 0;
   }

}
