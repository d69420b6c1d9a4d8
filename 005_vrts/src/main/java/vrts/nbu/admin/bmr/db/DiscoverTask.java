/*
 * Extends the discover-options row with task data: a state code, an operation code, a
 * configuration id and an SRT id. It serializes the whole set to and from XML. writeXml emits one
 * DiscoverTask element whose children are the inherited fields followed by the four task fields,
 * and readXml walks such an element's children to restore them. The state and operation codes
 * travel as names, converted through TASK_STATE and OPERATIONAL_STATE, while every other field is
 * written as its raw value.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * This class represents a row in the DiscoverTask table in the database.
 * It inherits bmr discover settings, and also stores state
 * about the task being run.
 * 
 */


public class  DiscoverTask extends DiscoverOptions implements IDbId {

    /**
     * These constants hide the DiscoverOptions ones of the same names, so DiscoverTask.c_Id and
     * the like name the task table's columns while DiscoverOptions.c_Id still names the options
     * table's.
     */
    public static final String m_TableName = "BmrDba.BMR_DiscoverTask";
    public static final String c_Id = "BmrDba.BMR_DiscoverTask.Id";
    public static final String c_ClientName = "BmrDba.BMR_DiscoverTask.ClientName";
    public static final String c_ConfigName = "BmrDba.BMR_DiscoverTask.ConfigName";
    public static final String c_Logging = "BmrDba.BMR_DiscoverTask.Logging";
    public static final String c_RunEp = "BmrDba.BMR_DiscoverTask.RunEp";
    public static final String c_IpAddress = "BmrDba.BMR_DiscoverTask.IpAddress";
    public static final String c_Netmask = "BmrDba.BMR_DiscoverTask.Netmask";
    public static final String c_DefaultGateway = "BmrDba.BMR_DiscoverTask.DefaultGateway";
    public static final String c_ServerIpAddress = "BmrDba.BMR_DiscoverTask.ServerIpAddress";
    public static final String c_ServerGateway = "BmrDba.BMR_DiscoverTask.ServerGateway";
    public static final String c_MacAddress = "BmrDba.BMR_DiscoverTask.MacAddress";
    public static final String c_Architecture = "BmrDba.BMR_DiscoverTask.Architecture";
    public static final String c_Console = "BmrDba.BMR_DiscoverTask.Console";
    public static final String c_CreateTime = "BmrDba.BMR_DiscoverTask.CreateTime";
    public static final String c_SrtName = "BmrDba.BMR_DiscoverTask.SrtName";
    /**
     * Columns that exist only on the task table.
     */
    public static final String c_State = "BmrDba.BMR_DiscoverTask.State";
    public static final String c_Operation = "BmrDba.BMR_DiscoverTask.Operation";
    public static final String c_ConfigId = "BmrDba.BMR_DiscoverTask.ConfigId";
    public static final String c_SrtId = "BmrDba.BMR_DiscoverTask.SrtId";
    
    /**
     * Task state code; in XML it appears as the name TASK_STATE.getStringVal returns, not as the
     * number.
     */
    protected int m_State ;
    /**
     * Get the state of the current task.
     */
    public int getState() { return m_State; }

    /**
     * Set the state of the current task.
     */
    public void setState(int aState) { m_State = aState; m_dirty = true; }
    
    
    /**
     * Operation code, encoded in XML through OPERATIONAL_STATE in the same way as m_State.
     */
    protected int m_Operation ;
    /**
     * Get the operation of the current task.
     */
    public int getOperation() { return m_Operation; }

    /**
     * Set the operation of the current task.
     */
    public void setOperation(int aOperation) { m_Operation = aOperation; m_dirty = true; }
    
    /**
     * Written and read as a plain number, alongside the ConfigName string inherited from
     * DiscoverOptions.
     */
    protected long m_ConfigId ;
    /**
     * Get the configuration ID associated with this task.
     * 
     * @return the configuration ID associated with this task.
     */
    public long getConfigId() { return m_ConfigId; }

    /**
     * Set the configuration ID associated with this task.
     * 
     * @param aConfigId the configuration ID to use for this task.
     */
    public void setConfigId(long aConfigId) { m_ConfigId = aConfigId; m_dirty = true; }
    
    
    protected long m_SrtId ;
    /**
     * Get the SRT ID to use for this task.
     */
    public long getSrtId() { return m_SrtId; }

    /**
     * Set the SRT ID to use for this task.
     */
    public void setSrtId(long aSrtId) { m_SrtId = aSrtId; m_dirty = true; }
    
    

    /**
     * These declarations hide the DiscoverOptions flags of the same names; the setters declared in
     * this class set this m_dirty.
     */
    protected boolean m_idFromDB = false ;
    protected boolean m_dirty = false ;


    /**
     * Appends one DiscoverTask element under the element that xmlParser.getElement() returns,
     * writes every field as a child in the order readXml handles them, and always returns 0.
     */
    protected int writeXml(XmlParser xmlParser) {
        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("DiscoverTask"));
        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("ClientName"), m_ClientName);
        xmlParser.appendValue(newElement, new String("ConfigName"), m_ConfigName);
        xmlParser.appendValue(newElement, new String("Logging"), m_Logging);
        xmlParser.appendValue(newElement, new String("RunEp"), m_RunEp);
        xmlParser.appendValue(newElement, new String("IpAddress"), m_IpAddress);
        xmlParser.appendValue(newElement, new String("Netmask"), m_Netmask);
        xmlParser.appendValue(newElement, new String("DefaultGateway"), m_DefaultGateway);
        xmlParser.appendValue(newElement, new String("ServerIpAddress"), m_ServerIpAddress);
        xmlParser.appendValue(newElement, new String("ServerGateway"), m_ServerGateway);
        xmlParser.appendValue(newElement, new String("MacAddress"), m_MacAddress);
        xmlParser.appendValue(newElement, new String("Architecture"), m_Architecture);
        xmlParser.appendValue(newElement, new String("Console"), m_Console);
        xmlParser.appendValue(newElement, new String("CreateTime"), m_CreateTime);
        xmlParser.appendValue(newElement, new String("SrtName"), m_SrtName);
        // State goes out as a name, so readXml converts it back with TASK_STATE.getIntVal;
        // changing only one side breaks the pairing.
        xmlParser.appendValue(newElement, new String("State"), TASK_STATE.getStringVal(m_State));
        // Operation uses OPERATIONAL_STATE in the same way.
        xmlParser.appendValue(newElement, new String("Operation"), OPERATIONAL_STATE.getStringVal(m_Operation));
        xmlParser.appendValue(newElement, new String("ConfigId"), m_ConfigId);
        xmlParser.appendValue(newElement, new String("SrtId"), m_SrtId);
        return 0;
    }

    /**
     * Restores fields from the children of node, one element per field, and always returns 0. A
     * null node changes nothing, and a field with no matching child keeps its current value.
     */
    protected int readXml(Element node, XmlParser xmlParser) {
        Element curNode = null;
        List children = null;
        
        if (null != node) {
            children = node.getChildren();
            Iterator i = children.listIterator();
            while (i.hasNext()) {
                // The cast holds because JDOM's getChildren lists only child elements.
                curNode = (Element) i.next();
                // Names are checked one after another; a repeated child overwrites the earlier
                // value, so the last one wins.
                if (curNode.getName() == "Id") {
                    m_Id = xmlParser.copyNodeValueTolong(curNode);
                } else if (curNode.getName() == "ClientName") {
                    m_ClientName = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "ConfigName") {
                    m_ConfigName = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "Logging") {
                    m_Logging = xmlParser.copyNodeValueToboolean(curNode);
                } else if (curNode.getName() == "RunEp") {
                    m_RunEp = xmlParser.copyNodeValueToboolean(curNode);
                } else if (curNode.getName() == "IpAddress") {
                    m_IpAddress = xmlParser.copyNodeValueTolong(curNode);
                } else if (curNode.getName() == "Netmask") {
                    m_Netmask = xmlParser.copyNodeValueTolong(curNode);
                } else if (curNode.getName() == "DefaultGateway") {
                    m_DefaultGateway = xmlParser.copyNodeValueTolong(curNode);
                } else if (curNode.getName() == "ServerIpAddress") {
                    m_ServerIpAddress = xmlParser.copyNodeValueTolong(curNode);
                } else if (curNode.getName() == "ServerGateway") {
                    m_ServerGateway = xmlParser.copyNodeValueTolong(curNode);
                } else if (curNode.getName() == "MacAddress") {
                    m_MacAddress = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "Architecture") {
                    m_Architecture = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "Console") {
                    m_Console = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "CreateTime") {
                    m_CreateTime = xmlParser.copyNodeValueTolong(curNode);
                } else if (curNode.getName() == "SrtName") {
                    m_SrtName = xmlParser.copyNodeValueToString(curNode);
                } else if (curNode.getName() == "State") {
                    // State is read as text and mapped back to its code, the inverse of the
                    // conversion in writeXml.
                    m_State = TASK_STATE.getIntVal(xmlParser.copyNodeValueToString(curNode));
                } else if (curNode.getName() == "Operation") {
                    // The same name-to-code mapping for the operation.
                    m_Operation = OPERATIONAL_STATE.getIntVal(xmlParser.copyNodeValueToString(curNode));
                } else if (curNode.getName() == "ConfigId") {
                    m_ConfigId = xmlParser.copyNodeValueTolong(curNode);
                } else if (curNode.getName() == "SrtId") {
                    m_SrtId = xmlParser.copyNodeValueTolong(curNode);
                } else {
                    // Unrecognized children are reported on standard error and skipped, and the
                    // read goes on.
                    java.lang.System.err.println("Unknown node type "+curNode.getName());
                }
            }
        }
        return 0;
    }

   
}
