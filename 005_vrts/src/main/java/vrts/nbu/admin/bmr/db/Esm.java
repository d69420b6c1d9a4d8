/*
 * Holds one Esm record of thirteen fields and converts it to and from XML through an XmlParser.
 * The fields are the id, a type code, version, directory, node address and name, a media-server
 * flag, the schedule type and schedule, policy, job group, and config and registry-key ids.
 * writeXml appends an Esm element under the parser's current element with one child per field.
 * readXml walks a node's children and assigns each recognised child to its field. The type is the
 * one field not copied as stored: it is kept as an int but written and read as a string through
 * ESM_TYPE. Setters raise m_dirty, while the XML methods assign fields directly and leave it
 * alone.
 */
package vrts.nbu.admin.bmr.db;

import org.jdom.Element;

public class Esm
    implements IDbId
{
    /**
     * Table name; each c_ constant is one column qualified by that name, e.g. c_NodeName is the
     * table name followed by .NodeName.
     */
    public final static String m_TableName = "BmrDba.BMR_Esm";
    public final static String c_Id = "BmrDba.BMR_Esm.Id";
    public final static String c_Type = "BmrDba.BMR_Esm.Type";
    public final static String c_Version = "BmrDba.BMR_Esm.Version";
    public final static String c_Directory = "BmrDba.BMR_Esm.Directory";
    public final static String c_NodeIpAddress = "BmrDba.BMR_Esm.NodeIpAddress";
    public final static String c_MediaServer = "BmrDba.BMR_Esm.MediaServer";
    public final static String c_NodeName = "BmrDba.BMR_Esm.NodeName";
    public final static String c_BscheduleType = "BmrDba.BMR_Esm.BscheduleType";
    public final static String c_Bschedule = "BmrDba.BMR_Esm.Bschedule";
    public final static String c_Policy = "BmrDba.BMR_Esm.Policy";
    public final static String c_JobGroupId = "BmrDba.BMR_Esm.JobGroupId";
    public final static String c_ConfigId = "BmrDba.BMR_Esm.ConfigId";
    public final static String c_RegistryKeyId = "BmrDba.BMR_Esm.RegistryKeyId";

    protected long m_Id;
    /**
     * Numeric type code. In XML it appears only as the string that ESM_TYPE.getStringVal gives for
     * it.
     */
    protected int m_Type;
    protected String m_Version;
    protected String m_Directory;
    /**
     * Held as a long and passed through the parser's long conversions in both directions.
     */
    protected long m_NodeIpAddress;
    protected boolean m_MediaServer;
    protected String m_NodeName;
    protected String m_BscheduleType;
    protected String m_Bschedule;
    protected String m_Policy;
    /**
     * A String, unlike the long ConfigId and RegistryKeyId that follow.
     */
    protected String m_JobGroupId;
    /**
     * Plain long values; this class does no lookup or check on them.
     */
    protected long m_ConfigId;
    protected long m_RegistryKeyId;

    public long getId() { return m_Id; }
    /**
     * Every setter raises m_dirty, even when the value is unchanged.
     */
    public void setId(long aId) { m_Id = aId; m_dirty = true; }
    public int getType() { return m_Type; }
    /**
     * Stores the code as given; no check against ESM_TYPE is made here.
     */
    public void setType(int aType) { m_Type = aType; m_dirty = true; }
    public String getVersion() { return m_Version; }
    public void setVersion(String aVersion) { m_Version = aVersion; m_dirty = true; }
    public String getDirectory() { return m_Directory; }
    public void setDirectory(String aDirectory) { m_Directory = aDirectory; m_dirty = true; }
    public long getNodeIpAddress() { return m_NodeIpAddress; }
    public void setNodeIpAddress(long aNodeIpAddress) { m_NodeIpAddress = aNodeIpAddress; m_dirty = true; }
    public boolean getMediaServer() { return m_MediaServer; }
    public void setMediaServer(boolean aMediaServer) { m_MediaServer = aMediaServer; m_dirty = true; }
    public String getNodeName() { return m_NodeName; }
    public void setNodeName(String aNodeName) { m_NodeName = aNodeName; m_dirty = true; }
    public String getBscheduleType() { return m_BscheduleType; }
    public void setBscheduleType(String aBscheduleType) { m_BscheduleType = aBscheduleType; m_dirty = true; }
    public String getBschedule() { return m_Bschedule; }
    public void setBschedule(String aBschedule) { m_Bschedule = aBschedule; m_dirty = true; }
    public String getPolicy() { return m_Policy; }
    public void setPolicy(String aPolicy) { m_Policy = aPolicy; m_dirty = true; }
    public String getJobGroupId() { return m_JobGroupId; }
    public void setJobGroupId(String aJobGroupId) { m_JobGroupId = aJobGroupId; m_dirty = true; }
    public long getConfigId() { return m_ConfigId; }
    public void setConfigId(long aConfigId) { m_ConfigId = aConfigId; m_dirty = true; }
    public long getRegistryKeyId() { return m_RegistryKeyId; }
    public void setRegistryKeyId(long aRegistryKeyId) { m_RegistryKeyId = aRegistryKeyId; m_dirty = true; }

    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;

    protected int writeXml(XmlParser xmlParser) {

        // Appended under the parser's current element, so the caller's positioning of the parser
        // decides where the record goes.
        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("Esm"));

        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        // The int type is turned into its string name before writing, so the XML carries the name,
        // not the number. readXml reverses this with ESM_TYPE.getIntVal, so the value survives a
        // round trip only if the two ESM_TYPE methods invert each other for it.
        xmlParser.appendValue(newElement, new String("Type"), ESM_TYPE.getStringVal(m_Type));
        xmlParser.appendValue(newElement, new String("Version"), m_Version);
        xmlParser.appendValue(newElement, new String("Directory"), m_Directory);
        xmlParser.appendValue(newElement, new String("NodeIpAddress"), m_NodeIpAddress);
        // Written through the boolean form of appendValue and read back with
        // copyNodeValueToboolean.
        xmlParser.appendValue(newElement, new String("MediaServer"), m_MediaServer);
        xmlParser.appendValue(newElement, new String("NodeName"), m_NodeName);
        xmlParser.appendValue(newElement, new String("BscheduleType"), m_BscheduleType);
        xmlParser.appendValue(newElement, new String("Bschedule"), m_Bschedule);
        xmlParser.appendValue(newElement, new String("Policy"), m_Policy);
        xmlParser.appendValue(newElement, new String("JobGroupId"), m_JobGroupId);
        xmlParser.appendValue(newElement, new String("ConfigId"), m_ConfigId);
        xmlParser.appendValue(newElement, new String("RegistryKeyId"), m_RegistryKeyId);

        // Always returns 0; no step here reports failure.
        return 0;
    }

    protected int readXml(Element node, XmlParser xmlParser) {

        Element curNode = null;
        java.util.List children = null;
        // A null node leaves children and the iterator null, so no field is changed.
        if(null != node) children = node.getChildren();
        java.util.Iterator i = null;
        if(null != children) i = children.listIterator();

        if((null != children) && (null != i))
        {
            for(; i.hasNext();)
            {
                // Each child sets only its own field. Fields missing from the input keep their
                // prior values, and a repeated child overwrites the earlier one. The Type child is
                // read as a string and then mapped to an int code.
                curNode = (Element) i.next();

                // read Id
                if(curNode.getName() == "Id") {m_Id = xmlParser.copyNodeValueTolong(curNode); continue;}

                // read Type
                if(curNode.getName() == "Type") {m_Type = ESM_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode)); continue;}

                // read Version
                if(curNode.getName() == "Version") {m_Version = xmlParser.copyNodeValueToString(curNode); continue;}

                // read Directory
                if(curNode.getName() == "Directory") {m_Directory = xmlParser.copyNodeValueToString(curNode); continue;}

                // read NodeIpAddress
                if(curNode.getName() == "NodeIpAddress") {m_NodeIpAddress = xmlParser.copyNodeValueTolong(curNode); continue;}

                // read MediaServer
                if(curNode.getName() == "MediaServer") {m_MediaServer = xmlParser.copyNodeValueToboolean(curNode); continue;}

                // read NodeName
                if(curNode.getName() == "NodeName") {m_NodeName = xmlParser.copyNodeValueToString(curNode); continue;}

                // read BscheduleType
                if(curNode.getName() == "BscheduleType") {m_BscheduleType = xmlParser.copyNodeValueToString(curNode); continue;}

                // read Bschedule
                if(curNode.getName() == "Bschedule") {m_Bschedule = xmlParser.copyNodeValueToString(curNode); continue;}

                // read Policy
                if(curNode.getName() == "Policy") {m_Policy = xmlParser.copyNodeValueToString(curNode); continue;}

                // read JobGroupId
                if(curNode.getName() == "JobGroupId") {m_JobGroupId = xmlParser.copyNodeValueToString(curNode); continue;}

                // read ConfigId
                if(curNode.getName() == "ConfigId") {m_ConfigId = xmlParser.copyNodeValueTolong(curNode); continue;}

                // read RegistryKeyId
                if(curNode.getName() == "RegistryKeyId") {m_RegistryKeyId = xmlParser.copyNodeValueTolong(curNode); continue;}

                // Reached only when a child falls through all thirteen branches; the name is
                // printed to standard error and the loop moves on.
                java.lang.System.err.println("Unknown node type " + curNode.getName());
            }
        }

        // Returns 0 whether or not anything was read.
        return 0;
    }

}
