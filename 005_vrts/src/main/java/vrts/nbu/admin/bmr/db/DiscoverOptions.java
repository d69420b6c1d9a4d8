package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 *
 * This class represents a row in the DiscoverOptions table in the database.
 *
 */

public class DiscoverOptions implements IDbId {

    /**
     * Column constants are fully qualified as schema, table and column. DiscoverTask declares its
     * own constants with the same names that hide these, so DiscoverOptions.c_* always refers to
     * this table.
     */
    public static final String m_TableName = "BmrDba.BMR_DiscoverOptions";
    public static final String c_Id = "BmrDba.BMR_DiscoverOptions.Id";
    public static final String c_ClientName = "BmrDba.BMR_DiscoverOptions.ClientName";
    public static final String c_ConfigName = "BmrDba.BMR_DiscoverOptions.ConfigName";
    public static final String c_Logging = "BmrDba.BMR_DiscoverOptions.Logging";
    public static final String c_RunEp = "BmrDba.BMR_DiscoverOptions.RunEp";
    public static final String c_IpAddress = "BmrDba.BMR_DiscoverOptions.IpAddress";
    public static final String c_Netmask = "BmrDba.BMR_DiscoverOptions.Netmask";
    public static final String c_DefaultGateway = "BmrDba.BMR_DiscoverOptions.DefaultGateway";
    public static final String c_ServerIpAddress = "BmrDba.BMR_DiscoverOptions.ServerIpAddress";
    public static final String c_ServerGateway = "BmrDba.BMR_DiscoverOptions.ServerGateway";
    public static final String c_MacAddress = "BmrDba.BMR_DiscoverOptions.MacAddress";
    public static final String c_Architecture = "BmrDba.BMR_DiscoverOptions.Architecture";
    public static final String c_Console = "BmrDba.BMR_DiscoverOptions.Console";
    public static final String c_CreateTime = "BmrDba.BMR_DiscoverOptions.CreateTime";
    public static final String c_SrtName = "BmrDba.BMR_DiscoverOptions.SrtName";

    protected long m_Id ; // primary key Id
    /**
     * Get the key associated with this entry.
     */
    public long getId() { return m_Id; }

    /**
     * Set the key associated with this entry.
     */
    public void setId(long aId) { m_Id = aId; m_dirty = true; }
    
    protected String m_ClientName;
    /**
     * Get The bmrDiscover Client  Name
     */
    public String getClientName() { return m_ClientName; }

    /**
     * Set The bmrDiscover Client  Name
     */
    public void setClientName(String aClientName) { m_ClientName = aClientName; m_dirty = true; }
    
    protected String m_ConfigName ;
    /**
     *  Get The bmrDiscover Config Name
     */
    public String getConfigName() { return m_ConfigName; }

    /**
     * Set The bmrDiscover Config Name
     */
    public void setConfigName(String aConfigName) { m_ConfigName = aConfigName; m_dirty = true; }
    
    protected boolean m_Logging ;
    /**
     *  Get Indicates if bmrDiscover Logging is to be enabled.
     */
    public boolean getLogging() { return m_Logging; }

    /**
     * Indicates that bmrDiscover Logging is to be enabled. 
     */
    public void setLogging(boolean aLogging) { m_Logging = aLogging; m_dirty = true; }
    
    protected boolean m_RunEp ;
    /**
     * Indicates if bmrDiscover is to run the Emergency Preparation Process.
     */
    public boolean getRunEp() { return m_RunEp; }

    /**
     *  Indicates that bmrDiscover will run the Emergency Preparation Process.
     */
    public void setRunEp(boolean aRunEp) { m_RunEp = aRunEp; m_dirty = true; }
    
    /**
     * The address fields (IpAddress, Netmask, DefaultGateway, ServerIpAddress, ServerGateway) are
     * held as long values and passed to and from the parser as long values.
     */
    protected long m_IpAddress ;
    /**
     * Get the IpAddress to use for the bmrDiscover client.
     */
    public long getIpAddress() { return m_IpAddress; }

    /**
     * Set the IpAddress to use for the bmrDiscover client.
     */
    public void setIpAddress(long aIpAddress) { m_IpAddress = aIpAddress; m_dirty = true; }
    
    protected long m_Netmask ;
    /**
     * Get the Netmask to use for the bmrDiscover client.
     */
    public long getNetmask() { return m_Netmask; }

    /**
     * Set the Netmask to use for the bmrDiscover client.
     */
    public void setNetmask(long aNetmask) { m_Netmask = aNetmask; m_dirty = true; }
    
    protected long m_DefaultGateway ;
    /**
     * Get the default gateway to use for the bmrDiscover client.
     */
    public long getDefaultGateway() { return m_DefaultGateway; }

    /**
     * Set the default gateway to use for the bmrDiscover client.
     */
    public void setDefaultGateway(long aDefaultGateway) { m_DefaultGateway = aDefaultGateway; m_dirty = true; }
    
    protected long m_ServerIpAddress ;
    /**
     * Get the ip address of the BMR server.
     */
    public long getServerIpAddress() { return m_ServerIpAddress; }

    /**
     * Set the ip address of the BMR server.
     */
    public void setServerIpAddress(long aServerIpAddress) { m_ServerIpAddress = aServerIpAddress; m_dirty = true; }
    
    protected long m_ServerGateway ;
    /**
     * Get the gateway address of the BMR server.
     */
    public long getServerGateway() { return m_ServerGateway; }

    /**
     * Set the gateway address of the BMR server.
     */
    public void setServerGateway(long aServerGateway) { m_ServerGateway = aServerGateway; m_dirty = true; }
    
    /**
     * Unlike the address fields above, the mac address is kept as a string.
     */
    protected String m_MacAddress ;
    /**
     * Get the mac address to use for the bmrDiscover client.
     */
    public String getMacAddress() { return m_MacAddress; }

    /**
     * Set the mac address to use for the bmrDiscover client.
     */
    public void setMacAddress(String aMacAddress) { m_MacAddress = aMacAddress; m_dirty = true; }
    
    protected String m_Architecture ;
    /**
     * Get the Architecture setting for the bmrDiscover client.
     */
    public String getArchitecture() { return m_Architecture; }

    /**
     * Set the Architecture setting for the bmrDiscover client.
     */
    public void setArchitecture(String aArchitecture) { m_Architecture = aArchitecture; m_dirty = true; }
    
    protected String m_Console ;
    /**
     * Get the Console setting for the bmrDiscover client.
     */
    public String getConsole() { return m_Console; }

    /**
     * Set the Console setting for the bmrDiscover client.
     */
    public void setConsole(String aConsole) { m_Console = aConsole; m_dirty = true; }
    
    /**
     * A plain long. This class applies no unit or conversion to it.
     */
    protected long m_CreateTime ;
    /**
     * Get the time that this record was created.
     */
    public long getCreateTime() { return m_CreateTime; }

    /**
     * Set the time that this record was created.
     */
    public void setCreateTime(long aCreateTime) { m_CreateTime = aCreateTime; m_dirty = true; }
    
    protected String m_SrtName ;
    /**
     * Get the name of the SRT to use for discovery.
     */
    public String getSrtName() { return m_SrtName; }

    /**
     * Set the name of the SRT to use for discovery.
     */
    public void setSrtName(String aSrtName) { m_SrtName = aSrtName; m_dirty = true; }
    
    

    /**
     * Both flags start false. Every setter sets m_dirty to true, and nothing in this class clears
     * it. DiscoverTask declares its own fields with these names.
     */
    protected boolean m_idFromDB = false ;
    protected boolean m_dirty = false ;


    /**
     * Writes all fifteen fields as children of a new "DiscoverOptions" element under the parser's
     * current element. The child names are the contract with readXml. Renaming one here but not
     * there means the field is dropped on read and reported as unknown. Always returns 0.
     */
    protected int writeXml(XmlParser xmlParser) {
        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("DiscoverOptions"));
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
        return 0;
    }

    /**
     * Rebuilds the fields from the children of node. A null node leaves the object unchanged.
     * Children may come in any order. A missing one keeps its current value, and for a repeated
     * one the last value read wins. Fields are assigned directly, so reading does not mark the row
     * dirty.
     */
    protected int readXml(Element node, XmlParser xmlParser) {
        Element curNode = null;
        List children = null;
        
        if (null != node) {
            children = node.getChildren();
            Iterator i = children.listIterator();
            while (i.hasNext()) {
                curNode = (Element) i.next();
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
                } else {
                    // An unknown child is reported on stderr and skipped, not treated as an error.
                    // The method still returns 0.
                    java.lang.System.err.println("Unknown node type "+curNode.getName());
                }
            }
        }
        return 0;
    }

   
}
