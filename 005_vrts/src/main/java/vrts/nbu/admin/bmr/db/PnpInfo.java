package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * A PnpInfo
 *
 * @file PnpInfo.java
 */

public class PnpInfo extends PnpBase implements IDbId {

    /**
     * These constants hide the PnpBase ones of the same names and qualify the columns with
     * BMR_PnpInfo instead.
     */
    static final public String m_TableName = "BmrDba.BMR_PnpInfo";

    /** Id Column name **/
    static final public String c_Id = "BmrDba.BMR_PnpInfo.Id";

    /** DeviceId Column name **/
    static final public String c_DeviceId = "BmrDba.BMR_PnpInfo.DeviceId";

    /**
     * DeviceClass of the PnpInfo column name
     **/
    static final public String c_DeviceClass = "BmrDba.BMR_PnpInfo.DeviceClass";

    /**
     * IsHardwareId of the PnpInfo column name
     **/
    static final public String c_IsHardwareId = "BmrDba.BMR_PnpInfo.IsHardwareId";

    /**
     * DriverDate of the PnpInfo column name
     **/
    static final public String c_DriverDate = "BmrDba.BMR_PnpInfo.DriverDate";

    /**
     * DriverVersion of the PnpInfo column name
     **/
    static final public String c_DriverVersion = "BmrDba.BMR_PnpInfo.DriverVersion";

    /**
     * InfFile of the PnpInfo column name
     **/
    static final public String c_InfFile = "BmrDba.BMR_PnpInfo.InfFile";

    /**
     * InfSection of the PnpInfo column name
     **/
    static final public String c_InfSection = "BmrDba.BMR_PnpInfo.InfSection";

    /**
     * Description of the PnpInfo column name
     **/
    static final public String c_Description = "BmrDba.BMR_PnpInfo.Description";

    /**
     * ServiceBinary of the PnpInfo column name
     **/
    static final public String c_ServiceBinary = "BmrDba.BMR_PnpInfo.ServiceBinary";

    /**
     * Version of the PnpInfo column name
     **/
    static final public String c_Version = "BmrDba.BMR_PnpInfo.Version";

    /**
     * Constructor
     */
    public PnpInfo() {
    }

    /** Version property, mapped to and from text through WIN_VERSION **/
    protected int m_Version;

    public int getVersion() {
        return m_Version;
    }

    public void setVersion(int aVersion) {
        m_Version = aVersion;
        // This m_dirty hides the PnpBase field of the same name. setVersion marks this copy, while
        // setters inherited from PnpBase mark the base copy, so the two flags can disagree.
        m_dirty = true;
    }

    /** Is the id derived from the DB (true) or generated (false) property **/
    protected boolean m_idFromDB = false;

    /** dirty flag filed property **/
    protected boolean m_dirty = false;

    /**
     * Transfer data members to an Element
     * 
     * @parameter xmlParser the parser whose current element receives our sub-tree
     * @returns 0
     */
    @Override
    protected int writeXml(XmlParser xmlParser) {
        // Does not call super.writeXml. It writes every inherited field itself under a PnpInfo
        // element, so a field added to PnpBase must also be added here.
        Element newElement = xmlParser.appendElement(xmlParser.getElement(),
            new String("PnpInfo"));
        // The inherited values come from PnpBase's protected fields; this class keeps no separate
        // copies of them.
        xmlParser.appendValue(newElement, new String("Id"), m_Id);

        xmlParser.appendValue(newElement, new String("DeviceId"), m_DeviceId);

        xmlParser.appendValue(newElement, new String("DeviceClass"), m_DeviceClass);

        xmlParser.appendValue(newElement, new String("IsHardwareId"), m_IsHardwareId);

        xmlParser.appendValue(newElement, new String("DriverDate"), m_DriverDate);

        xmlParser.appendValue(newElement, new String("DriverVersion"), m_DriverVersion);

        xmlParser.appendValue(newElement, new String("InfFile"), m_InfFile);

        xmlParser.appendValue(newElement, new String("InfSection"), m_InfSection);

        xmlParser.appendValue(newElement, new String("Description"), m_Description);

        xmlParser.appendValue(newElement, new String("ServiceBinary"), m_ServiceBinary);

        // Version is held as an int but written as text through WIN_VERSION; readXml converts it
        // back with getIntVal from the same table.
        xmlParser.appendValue(newElement, new String("Version"), WIN_VERSION.getStringVal(m_Version));
        return 0;
    }

    /**
     * Transfer data members to an Element and set the contents
     *
     * @parameter node the Element that contains our data
     */
    @Override
    protected int readXml(Element node, XmlParser xmlParser) {

        Element curNode = null;

        List children = null;

        // A null node leaves every field, inherited or not, unchanged and returns 0.
        if (null != node) {
            children = node.getChildren();

            Iterator i = children.listIterator();

            // Base fields and Version are parsed in one pass. Order does not matter, and a
            // repeated child keeps its last value.
            while (i.hasNext()) {

                curNode = (Element) i.next();
                if (curNode.getName() == "Id") {

                    m_Id = xmlParser.copyNodeValueTolong(curNode);

                } else if (curNode.getName() == "DeviceId") {

                    m_DeviceId = xmlParser.copyNodeValueToString(curNode);

                } else if (curNode.getName() == "DeviceClass") {

                    m_DeviceClass = xmlParser.copyNodeValueToString(curNode);

                } else if (curNode.getName() == "IsHardwareId") {

                    m_IsHardwareId = xmlParser.copyNodeValueToboolean(curNode);

                } else if (curNode.getName() == "DriverDate") {

                    m_DriverDate = xmlParser.copyNodeValueTolong(curNode);

                } else if (curNode.getName() == "DriverVersion") {

                    m_DriverVersion = xmlParser.copyNodeValueTolong(curNode);

                } else if (curNode.getName() == "InfFile") {

                    m_InfFile = xmlParser.copyNodeValueToString(curNode);

                } else if (curNode.getName() == "InfSection") {

                    m_InfSection = xmlParser.copyNodeValueToString(curNode);

                } else if (curNode.getName() == "Description") {

                    m_Description = xmlParser.copyNodeValueToString(curNode);

                } else if (curNode.getName() == "ServiceBinary") {

                    m_ServiceBinary = xmlParser.copyNodeValueToString(curNode);

                } else if (curNode.getName() == "Version") {

                    // PnpBase.readXml would report this child as unknown, which is why this class
                    // parses all children itself.
                    m_Version = WIN_VERSION.getIntVal(xmlParser.copyNodeValueToString(curNode));

                } else {
                    // Unrecognised children are logged to stderr and skipped.
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
                }
            }
        }

        return 0;
    }

}
