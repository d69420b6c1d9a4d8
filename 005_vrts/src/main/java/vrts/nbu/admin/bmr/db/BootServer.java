/*
 * Holds one boot-server record as plain fields, exposes a getter and setter for each, and moves
 * the record to and from XML through an XmlParser. Each setter stores its value and marks the
 * object as changed. readXml assigns the fields directly, so reading leaves that mark untouched.
 * writeXml emits the fields under a new child of the parser's current element, and readXml takes
 * them back from such an element's children, so the tag names in the two methods must stay in
 * step. The OS field is an int in memory and its OS_TYPE string form in XML.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class BootServer implements IDbId {
    /**
     * The table name is schema-qualified, and each column constant below repeats it as a prefix,
     * so renaming the table means changing every one of them.
     */
    public static final String m_TableName = "BmrDba.BMR_BootServer";
    public static final String c_Id = "BmrDba.BMR_BootServer.Id";
    public static final String c_Name = "BmrDba.BMR_BootServer.Name";
    public static final String c_Os = "BmrDba.BMR_BootServer.Os";
    public static final String c_OsLevel = "BmrDba.BMR_BootServer.OsLevel";
    public static final String c_OsQualifier = "BmrDba.BMR_BootServer.OsQualifier";
    public static final String c_Hostname = "BmrDba.BMR_BootServer.Hostname";
    public static final String c_IpAddress = "BmrDba.BMR_BootServer.IpAddress";
    public static final String c_NetMask = "BmrDba.BMR_BootServer.NetMask";
    public static final String c_Port = "BmrDba.BMR_BootServer.Port";
    public static final String c_BmrVersion = "BmrDba.BMR_BootServer.BmrVersion";
    public static final String c_Architecture = "BmrDba.BMR_BootServer.Architecture";
    public static final String c_InternalBmrVersion = "BmrDba.BMR_BootServer.InternalBmrVersion";
    protected long m_Id;
    public long getId() {
        return m_Id;
    }
    public void setId(long aId) {
        m_Id = aId;
        m_dirty = true;
    }

    protected String m_Name;
    public String getName() {
        return m_Name;
    }
    /**
     * Returns the stored name as is, so it gives null until a name is set or read from XML.
     */
    public String toString() { return m_Name; }
    public void setName(String aName) {
        m_Name = aName;
        m_dirty = true;
    }

    /**
     * Kept as an int code here, but written to and read from XML as a string through
     * OS_TYPE.getStringVal and OS_TYPE.getIntVal.
     */
    protected int m_Os;
    public int getOs() {
        return m_Os;
    }
    public void setOs(int aOs) {
        m_Os = aOs;
        m_dirty = true;
    }

    protected String m_OsLevel;
    public String getOsLevel() {
        return m_OsLevel;
    }
    public void setOsLevel(String aOsLevel) {
        m_OsLevel = aOsLevel;
        m_dirty = true;
    }

    protected String m_OsQualifier;
    public String getOsQualifier() {
        return m_OsQualifier;
    }
    public void setOsQualifier(String aOsQualifier) {
        m_OsQualifier = aOsQualifier;
        m_dirty = true;
    }

    protected String m_Hostname;
    public String getHostname() {
        return m_Hostname;
    }
    public void setHostname(String aHostname) {
        m_Hostname = aHostname;
        m_dirty = true;
    }

    /**
     * Held as a long, as is the net mask below; readXml fills both through copyNodeValueTolong.
     */
    protected long m_IpAddress;
    public long getIpAddress() {
        return m_IpAddress;
    }
    public void setIpAddress(long aIpAddress) {
        m_IpAddress = aIpAddress;
        m_dirty = true;
    }

    protected long m_NetMask;
    public long getNetMask() {
        return m_NetMask;
    }
    public void setNetMask(long aNetMask) {
        m_NetMask = aNetMask;
        m_dirty = true;
    }

    /**
     * The port is a String, unlike the numeric address fields, so it goes through the string form
     * of appendValue and copyNodeValueToString.
     */
    protected String m_Port;
    public String getPort() {
        return m_Port;
    }
    public void setPort(String aPort) {
        m_Port = aPort;
        m_dirty = true;
    }

    protected String m_BmrVersion;
    public String getBmrVersion() {
        return m_BmrVersion;
    }
    public void setBmrVersion(String aBmrVersion) {
        m_BmrVersion = aBmrVersion;
        m_dirty = true;
    }

    protected String m_Architecture;
    public String getArchitecture() {
        return m_Architecture;
    }
    public void setArchitecture(String aArchitecture) {
        m_Architecture = aArchitecture;
        m_dirty = true;
    }

    protected String m_InternalBmrVersion;
    public String getInternalBmrVersion() {
        return m_InternalBmrVersion;
    }
    public void setInternalBmrVersion(String aInternalBmrVersion) {
        m_InternalBmrVersion = aInternalBmrVersion;
        m_dirty = true;
    }

    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false; // set by every setter

    /**
     * Appends a "BootServer" element under whatever element the parser currently returns from
     * getElement, then one child per field in the same order as the column constants. Nothing here
     * checks m_dirty, so every field is written each time. The result is always 0.
     */
    protected int writeXml(XmlParser xmlParser) {
        Element newElement;
        newElement = xmlParser.appendElement(xmlParser.getElement(),
                                             new String("BootServer"));
        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("Name"), m_Name);
        // Os is the only field converted on the way out; the int code becomes its OS_TYPE string
        // before it is appended.
        xmlParser.appendValue(newElement, new String("Os"), OS_TYPE.getStringVal(m_Os));
        xmlParser.appendValue(newElement, new String("OsLevel"), m_OsLevel);
        xmlParser.appendValue(newElement, new String("OsQualifier"), m_OsQualifier);
        xmlParser.appendValue(newElement, new String("Hostname"), m_Hostname);
        xmlParser.appendValue(newElement, new String("IpAddress"), m_IpAddress);
        xmlParser.appendValue(newElement, new String("NetMask"), m_NetMask);
        xmlParser.appendValue(newElement, new String("Port"), m_Port);
        xmlParser.appendValue(newElement, new String("BmrVersion"), m_BmrVersion);
        xmlParser.appendValue(newElement, new String("Architecture"), m_Architecture);
        xmlParser.appendValue(newElement, new String("InternalBmrVersion"), m_InternalBmrVersion);
        return 0;
    }

    /**
     * Copies values from the children of node into the fields. A null node returns 0 at once with
     * nothing changed. A field with no matching child keeps its earlier value. If a tag repeats,
     * the last one wins because children are handled in document order. The result is always 0,
     * even when unknown children are met.
     */
    protected int readXml(Element node, XmlParser xmlParser) {
        Element curNode = null;
        Iterator i = null;
        List children = null;
        if(null == node)
            return 0;
        children = node.getChildren();
        i = children.listIterator();
        while(i.hasNext()) {
            curNode = (Element)i.next();
            // Each child's name is compared with the tag names writeXml uses, one branch at a
            // time, so a child matching none of them falls through to the final branch.
            if(curNode.getName() == "Id") {
                m_Id = xmlParser.copyNodeValueTolong(curNode);
            }
            else if(curNode.getName() == "Name") {
                m_Name = xmlParser.copyNodeValueToString(curNode);
            }
            else if(curNode.getName() == "Os") {
                // The OS string from XML is turned back into the int code through OS_TYPE, the
                // reverse of the step in writeXml.
                m_Os = OS_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode));
            }
            else if(curNode.getName() == "OsLevel") {
                m_OsLevel = xmlParser.copyNodeValueToString(curNode);
            }
            else if(curNode.getName() == "OsQualifier") {
                m_OsQualifier = xmlParser.copyNodeValueToString(curNode);
            }
            else if(curNode.getName() == "Hostname") {
                m_Hostname = xmlParser.copyNodeValueToString(curNode);
            }
            else if(curNode.getName() == "IpAddress") {
                m_IpAddress = xmlParser.copyNodeValueTolong(curNode);
            }
            else if(curNode.getName() == "NetMask") {
                m_NetMask = xmlParser.copyNodeValueTolong(curNode);
            }
            else if(curNode.getName() == "Port") {
                m_Port = xmlParser.copyNodeValueToString(curNode);
            }
            else if(curNode.getName() == "BmrVersion") {
                m_BmrVersion = xmlParser.copyNodeValueToString(curNode);
            }
            else if(curNode.getName() == "Architecture") {
                m_Architecture = xmlParser.copyNodeValueToString(curNode);
            }
            else if(curNode.getName() == "InternalBmrVersion") {
                m_InternalBmrVersion = xmlParser.copyNodeValueToString(curNode);
            }
            else {
                // An unknown child is only reported on standard error, and the loop goes on to the
                // next child rather than failing the read.
                java.lang.System.err.println("Unknown node type " +
                                             curNode.getName());
            }
        }
        return 0;
    }

}
