/*
 * Carries one restore-task record, with its client and configuration identity, state, operation,
 * flags, timestamps, VeType and names, and serialises it to and from XML. Every setter stores its
 * value and sets m_dirty, while readXml writes fields directly and leaves m_dirty alone. Three int
 * fields are stored as codes but travel as text: State through TASK_STATE, Operation through
 * OPERATIONAL_STATE and VeType through VE_TYPE. writeXml calls getStringVal and readXml calls
 * getIntVal on the same class. Both methods return 0 on every path.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class P2VRestoreTask implements IDbId
{
    /**
     * m_TableName names the table, and each c_ constant is that name plus a dot plus a column.
     * There is one constant for each of the thirteen fields below.
     */
    public static final String m_TableName = "BmrDba.BMR_P2VRestoreTask";
    public static final String c_Id = "BmrDba.BMR_P2VRestoreTask.Id";
    public static final String c_ClientName = "BmrDba.BMR_P2VRestoreTask.ClientName";
    public static final String c_ConfigName = "BmrDba.BMR_P2VRestoreTask.ConfigName";
    public static final String c_ConfigId = "BmrDba.BMR_P2VRestoreTask.ConfigId";
    public static final String c_State = "BmrDba.BMR_P2VRestoreTask.State";
    public static final String c_Operation = "BmrDba.BMR_P2VRestoreTask.Operation";
    public static final String c_RunEp = "BmrDba.BMR_P2VRestoreTask.RunEp";
    public static final String c_SystemOnly = "BmrDba.BMR_P2VRestoreTask.SystemOnly";
    public static final String c_EndDate = "BmrDba.BMR_P2VRestoreTask.EndDate";
    public static final String c_CreateTime = "BmrDba.BMR_P2VRestoreTask.CreateTime";
    public static final String c_VeType = "BmrDba.BMR_P2VRestoreTask.VeType";
    public static final String c_VmName = "BmrDba.BMR_P2VRestoreTask.VmName";
    public static final String c_ProfileName = "BmrDba.BMR_P2VRestoreTask.ProfileName";


    protected long m_Id;
    protected String m_ClientName;
    protected String m_ConfigName;
    protected long m_ConfigId;
    /**
     * Written to XML as TASK_STATE.getStringVal(m_State) and restored with TASK_STATE.getIntVal.
     */
    protected int m_State;
    /**
     * Holds an OPERATIONAL_STATE code. A value outside 1..19 is written as "EMPTY" and reads back
     * as 0, so for example 25 does not survive a write followed by a read.
     */
    protected int m_Operation;
    protected boolean m_RunEp;
    protected boolean m_SystemOnly;
    /**
     * EndDate and CreateTime are plain longs that this class writes and reads with no conversion.
     */
    protected long m_EndDate;
    protected long m_CreateTime;
    /**
     * Written with VE_TYPE.getStringVal and read with VE_TYPE.getIntVal, the same way m_State goes
     * through TASK_STATE.
     */
    protected int m_VeType;
    protected String m_VmName;
    protected String m_ProfileName;

    public long getId()
    {
        return m_Id;
    }

    public void setId(long aId)
    {
        this.m_Id = aId;
        this.m_dirty = true;
    }

    public String getClientName()
    {
        return m_ClientName;
    }

    public void setClientName(String aClientName)
    {
        this.m_ClientName = aClientName;
        this.m_dirty = true;
    }

    public String getConfigName()
    {
        return m_ConfigName;
    }

    public void setConfigName(String aConfigName)
    {
        this.m_ConfigName = aConfigName;
        this.m_dirty = true;
    }

    public long getConfigId()
    {
        return m_ConfigId;
    }

    public void setConfigId(long aConfigId)
    {
        this.m_ConfigId = aConfigId;
        this.m_dirty = true;
    }

    public int getState()
    {
        return m_State;
    }

    /**
     * Accepts any int without checking it against TASK_STATE. The value is translated only when
     * writeXml runs.
     */
    public void setState(int aState)
    {
        this.m_State = aState;
        this.m_dirty = true;
    }

    public int getOperation()
    {
        return m_Operation;
    }

    /**
     * There is no range check here either. setOperation(25) keeps 25 in memory, but writeXml
     * writes it as "EMPTY" and readXml turns that back into 0.
     */
    public void setOperation(int aOperation)
    {
        this.m_Operation = aOperation;
        this.m_dirty = true;
    }

    public boolean getRunEp()
    {
        return m_RunEp;
    }

    public void setRunEp(boolean aRunEp)
    {
        this.m_RunEp = aRunEp;
        this.m_dirty = true;
    }

    public boolean getSystemOnly()
    {
        return m_SystemOnly;
    }

    public void setSystemOnly(boolean aSystemOnly)
    {
        this.m_SystemOnly = aSystemOnly;
        this.m_dirty = true;
    }

    public long getEndDate()
    {
        return m_EndDate;
    }

    public void setEndDate(long aEndDate)
    {
        this.m_EndDate = aEndDate;
        this.m_dirty = true;
    }

    public long getCreateTime()
    {
        return m_CreateTime;
    }

    public void setCreateTime(long aCreateTime)
    {
        this.m_CreateTime = aCreateTime;
        this.m_dirty = true;
    }

    public int getVeType()
    {
        return m_VeType;
    }

    public void setVeType(int aVeType)
    {
        this.m_VeType = aVeType;
        this.m_dirty = true;
    }

    public String getVmName()
    {
        return m_VmName;
    }

    public void setVmName(String aVmName)
    {
        this.m_VmName = aVmName;
        this.m_dirty = true;
    }

    public String getProfileName()
    {
        return m_ProfileName;
    }

    public void setProfileName(String aProfileName)
    {
        this.m_ProfileName = aProfileName;
        this.m_dirty = true;
    }


    protected boolean m_idFromDB = false;
    /**
     * Starts false. Each setter raises it and nothing in this class lowers it.
     */
    protected boolean m_dirty = false;

    /**
     * Appends a "P2VRestoreTask" element to the element that xmlParser.getElement() returns, then
     * adds one child value per field in declaration order. For example, an m_Operation of 6 is
     * written as Operation "RESTORING".
     */
    protected int writeXml(XmlParser xmlParser)
    {
        Element newElement = xmlParser.appendElement(xmlParser.getElement(),new String("P2VRestoreTask"));
        xmlParser.appendValue(newElement,new String("Id"),m_Id);
        xmlParser.appendValue(newElement,new String("ClientName"),m_ClientName);
        xmlParser.appendValue(newElement,new String("ConfigName"),m_ConfigName);
        xmlParser.appendValue(newElement,new String("ConfigId"),m_ConfigId);
        xmlParser.appendValue(newElement,new String("State"),TASK_STATE.getStringVal(m_State));
        xmlParser.appendValue(newElement,new String("Operation"),OPERATIONAL_STATE.getStringVal(m_Operation));
        xmlParser.appendValue(newElement,new String("RunEp"),m_RunEp);
        xmlParser.appendValue(newElement,new String("SystemOnly"),m_SystemOnly);
        xmlParser.appendValue(newElement,new String("EndDate"),m_EndDate);
        xmlParser.appendValue(newElement,new String("CreateTime"),m_CreateTime);
        xmlParser.appendValue(newElement,new String("VeType"),VE_TYPE.getStringVal(m_VeType));
        xmlParser.appendValue(newElement,new String("VmName"),m_VmName);
        xmlParser.appendValue(newElement,new String("ProfileName"),m_ProfileName);
        return 0;
    }

    protected int readXml(Element node, XmlParser xmlParser)
    {
        Element curNode = null;
        List     children = null;

        // A null element returns 0 at once and leaves all fields untouched.
        if(null == node)
            return 0;

        children = node.getChildren();
        for (Iterator i = children.listIterator(); i.hasNext(); )
        {
            // Each child sets at most one field. Absent tags leave fields as they were, a later
            // duplicate overwrites an earlier one, and unknown tags are printed to standard error
            // and skipped.
            curNode = (Element)i.next();
            if (curNode.getName() == "Id")
                m_Id = xmlParser.copyNodeValueTolong(curNode);
            else if (curNode.getName() == "ClientName")
                m_ClientName = xmlParser.copyNodeValueToString(curNode);
            else if (curNode.getName() == "ConfigName")
                m_ConfigName = xmlParser.copyNodeValueToString(curNode);
            else if (curNode.getName() == "ConfigId")
                m_ConfigId = xmlParser.copyNodeValueTolong(curNode);
            else if (curNode.getName() == "State")
                m_State = TASK_STATE.getIntVal(xmlParser.copyNodeValueToString(curNode));
            else if (curNode.getName() == "Operation")
                m_Operation = OPERATIONAL_STATE.getIntVal(xmlParser.copyNodeValueToString(curNode));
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
            else if (curNode.getName() == "ProfileName")
                m_ProfileName = xmlParser.copyNodeValueToString(curNode);
            else
                java.lang.System.err.println("Unknown node type "+curNode.getName());
        }
        return 0;
    }
}
