/*
 * Holds one log record of a restore task and serialises it to and from XML. It follows
 * P2VRestoreTask but has no ConfigId or Operation, and adds an int Status and a long EndTime.
 * Setters store their argument and raise m_dirty, while readXml assigns fields directly and leaves
 * the flag untouched. State and VeType are written as text through TASK_STATE.getStringVal and
 * VE_TYPE.getStringVal and read back through the matching getIntVal, while Status is written and
 * read as a plain int. writeXml and readXml return 0 on every path.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class P2VRestoreTaskLog implements IDbId
{
   /**
    * Each c_ constant is m_TableName, a dot and the column name. There is one for each field
    * below, thirteen in all.
    */
   public static final String m_TableName = "BmrDba.BMR_P2VRestoreTaskLog";
   public static final String c_Id = "BmrDba.BMR_P2VRestoreTaskLog.Id";
   public static final String c_ClientName = "BmrDba.BMR_P2VRestoreTaskLog.ClientName";
   public static final String c_ConfigName = "BmrDba.BMR_P2VRestoreTaskLog.ConfigName";
   public static final String c_State = "BmrDba.BMR_P2VRestoreTaskLog.State";
   public static final String c_Status = "BmrDba.BMR_P2VRestoreTaskLog.Status";
   public static final String c_RunEp = "BmrDba.BMR_P2VRestoreTaskLog.RunEp";
   public static final String c_SystemOnly = "BmrDba.BMR_P2VRestoreTaskLog.SystemOnly";
   public static final String c_EndDate = "BmrDba.BMR_P2VRestoreTaskLog.EndDate";
   public static final String c_CreateTime = "BmrDba.BMR_P2VRestoreTaskLog.CreateTime";
   public static final String c_VeType = "BmrDba.BMR_P2VRestoreTaskLog.VeType";
   public static final String c_VmName = "BmrDba.BMR_P2VRestoreTaskLog.VmName";
   public static final String c_EndTime = "BmrDba.BMR_P2VRestoreTaskLog.EndTime";
   public static final String c_ProfileName = "BmrDba.BMR_P2VRestoreTaskLog.ProfileName";


   protected long m_Id;
   protected String m_ClientName;
   protected String m_ConfigName;
   /**
    * A TASK_STATE code, converted to text on write and back to an int on read. m_Status beside it
    * stays numeric in the XML.
    */
   protected int m_State;
   protected int m_Status;
   protected boolean m_RunEp;
   protected boolean m_SystemOnly;
   /**
    * m_EndDate, m_CreateTime and m_EndTime are plain longs copied to and from XML with no
    * conversion. This class keeps EndDate and EndTime as separate values and never derives one
    * from the other.
    */
   protected long m_EndDate;
   protected long m_CreateTime;
   protected int m_VeType;
   protected String m_VmName;
   protected long m_EndTime;
   protected String m_ProfileName;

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
   public int getState()
   {
      return m_State;
   }
   /**
    * No validation is done: any int is stored, and translation through TASK_STATE happens only
    * when writeXml runs.
    */
   public void setState(int aState)
   {
      m_State = aState;
      m_dirty = true;
   }
   public int getStatus()
   {
      return m_Status;
   }
   /**
    * Status is passed to XmlParser as the raw int and read back with copyNodeValueToint, with no
    * mapping table in between.
    */
   public void setStatus(int aStatus)
   {
      m_Status = aStatus;
      m_dirty = true;
   }
   public boolean getRunEp()
   {
      return m_RunEp;
   }
   public void setRunEp(boolean aRunEp)
   {
      m_RunEp = aRunEp;
      m_dirty = true;
   }
   public boolean getSystemOnly()
   {
      return m_SystemOnly;
   }
   public void setSystemOnly(boolean aSystemOnly)
   {
      m_SystemOnly = aSystemOnly;
      m_dirty = true;
   }
   public long getEndDate()
   {
      return m_EndDate;
   }
   public void setEndDate(long aEndDate)
   {
      m_EndDate = aEndDate;
      m_dirty = true;
   }
   public long getCreateTime()
   {
      return m_CreateTime;
   }
   public void setCreateTime(long aCreateTime)
   {
      m_CreateTime = aCreateTime;
      m_dirty = true;
   }
   public int getVeType()
   {
      return m_VeType;
   }
   public void setVeType(int aVeType)
   {
      m_VeType = aVeType;
      m_dirty = true;
   }
   public String getVmName()
   {
      return m_VmName;
   }
   public void setVmName(String aVmName)
   {
      m_VmName = aVmName;
      m_dirty = true;
   }
   public long getEndTime()
   {
      return m_EndTime;
   }
   public void setEndTime(long aEndTime)
   {
      m_EndTime = aEndTime;
      m_dirty = true;
   }
   public String getProfileName()
   {
      return m_ProfileName;
   }
   public void setProfileName(String aProfileName)
   {
      m_ProfileName = aProfileName;
      m_dirty = true;
   }

   protected boolean m_idFromDB = false;
   /**
    * Starts false. Each setter sets it and no code in this class clears it.
    */
   protected boolean m_dirty = false;

   /**
    * Creates a "P2VRestoreTaskLog" element under whatever xmlParser.getElement() returns, then
    * appends thirteen child values in field order. A null VmName or ProfileName is handed to
    * appendValue as null.
    */
   protected int writeXml(XmlParser xmlParser)
   {
      Element newElement = xmlParser.appendElement(xmlParser.getElement(),new String("P2VRestoreTaskLog"));
      xmlParser.appendValue(newElement,new String("Id"),m_Id);
      xmlParser.appendValue(newElement,new String("ClientName"),m_ClientName);
      xmlParser.appendValue(newElement,new String("ConfigName"),m_ConfigName);
      xmlParser.appendValue(newElement,new String("State"),TASK_STATE.getStringVal(m_State));
      xmlParser.appendValue(newElement,new String("Status"),m_Status);
      xmlParser.appendValue(newElement,new String("RunEp"),m_RunEp);
      xmlParser.appendValue(newElement,new String("SystemOnly"),m_SystemOnly);
      xmlParser.appendValue(newElement,new String("EndDate"),m_EndDate);
      xmlParser.appendValue(newElement,new String("CreateTime"),m_CreateTime);
      xmlParser.appendValue(newElement,new String("VeType"),VE_TYPE.getStringVal(m_VeType));
      xmlParser.appendValue(newElement,new String("VmName"),m_VmName);
      xmlParser.appendValue(newElement,new String("EndTime"),m_EndTime);
      xmlParser.appendValue(newElement,new String("ProfileName"),m_ProfileName);
      return 0;
   }

   protected int readXml(Element node, XmlParser xmlParser)
   {
      Element curNode = null;
      List     children = null;

      // Null input is a no-op that returns 0, so the result alone does not tell a caller whether
      // anything was read.
      if(null == node)
         return 0;

      children = node.getChildren();
      for (Iterator i = children.listIterator(); i.hasNext(); )
      {
         // Absent tags leave fields unchanged and a repeated tag lets the last one win. Any other
         // tag name is printed to standard error and skipped, and the loop never stops early.
         curNode = (Element)i.next();
            if (curNode.getName() == "Id")
               m_Id = xmlParser.copyNodeValueTolong(curNode);
            else if (curNode.getName() == "ClientName")
               m_ClientName = xmlParser.copyNodeValueToString(curNode);
            else if (curNode.getName() == "ConfigName")
               m_ConfigName = xmlParser.copyNodeValueToString(curNode);
            else if (curNode.getName() == "State")
               m_State = TASK_STATE.getIntVal(xmlParser.copyNodeValueToString(curNode));
            else if (curNode.getName() == "Status")
               m_Status = xmlParser.copyNodeValueToint(curNode);
            else if (curNode.getName() == "RunEp")
               m_RunEp = xmlParser.copyNodeValueToboolean(curNode);
            else if (curNode.getName() == "SystemOnly")
               m_SystemOnly = xmlParser.copyNodeValueToboolean(curNode);
            else if (curNode.getName() == "EndDate")
               m_EndDate = xmlParser.copyNodeValueTolong(curNode);
            else if (curNode.getName() == "CreateTime")
               m_CreateTime = xmlParser.copyNodeValueTolong(curNode);
            else if (curNode.getName() == "VeType")
               m_VeType = VE_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode));
            else if (curNode.getName() == "VmName")
               m_VmName = xmlParser.copyNodeValueToString(curNode);
            else if (curNode.getName() == "EndTime")
               m_EndTime = xmlParser.copyNodeValueTolong(curNode);
            else if (curNode.getName() == "ProfileName")
               m_ProfileName = xmlParser.copyNodeValueToString(curNode);
            else
               java.lang.System.err.println("Unknown node type "+curNode.getName());
      }
      return 0;
   }

}
