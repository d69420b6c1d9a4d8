/*
 * Holds one row of the BmrDba.BMR_PnpBase table as plain fields: device id and class, a
 * hardware-id flag, driver date and version, INF file and section, a description and a service
 * binary. Every setter stores its value and sets m_dirty. writeXml adds this record as one
 * "PnpBase" element under the parser's current element. readXml fills the fields back in from the
 * children of a given element, using the same child names that writeXml writes.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * A PnpBase
 *
 */
public class PnpBase implements IDbId {

    /**
     * Each column constant below is this table name plus "." plus the column name, for example
     * "BmrDba.BMR_PnpBase.DeviceId".
     */
    static final public String m_TableName = "BmrDba.BMR_PnpBase";

    /** Id Column name **/
    static final public String c_Id = "BmrDba.BMR_PnpBase.Id";

    /** DeviceId Column name **/
    static final public String c_DeviceId = "BmrDba.BMR_PnpBase.DeviceId";

    /**
     * DeviceClass of the PnpBase column name
     **/
    static final public String c_DeviceClass = "BmrDba.BMR_PnpBase.DeviceClass";

    /**
     * IsHardwareId of the PnpBase column name
     **/
    static final public String c_IsHardwareId = "BmrDba.BMR_PnpBase.IsHardwareId";

    /**
     * DriverDate of the PnpBase column name
     **/
    static final public String c_DriverDate = "BmrDba.BMR_PnpBase.DriverDate";

    /**
     * DriverVersion of the PnpBase column name
     **/
    static final public String c_DriverVersion = "BmrDba.BMR_PnpBase.DriverVersion";

    /**
     * InfFile of the PnpBase column name
     **/
    static final public String c_InfFile = "BmrDba.BMR_PnpBase.InfFile";

    /**
     * InfSection of the PnpBase column name
     **/
    static final public String c_InfSection = "BmrDba.BMR_PnpBase.InfSection";

    /**
     * Description of the PnpBase column name
     **/
    static final public String c_Description = "BmrDba.BMR_PnpBase.Description";

    /**
     * ServiceBinary of the PnpBase column name
     **/
    static final public String c_ServiceBinary = "BmrDba.BMR_PnpBase.ServiceBinary";

    /**
     * Constructor
     */
    public PnpBase() {
    }

    /** Id property **/
    protected long m_Id;

    /**
     * {@inheritDoc}
     */
    @Override
    public long getId() {
        return m_Id;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setId(long aId) {
        // Like every setter in this class, this marks the record dirty. readXml assigns m_Id
        // directly, so loading from XML leaves m_dirty unchanged.
        m_Id = aId;
        m_dirty = true;
    }

    /** DeviceId property **/
    protected String m_DeviceId;

    public String getDeviceId() {
        return m_DeviceId;
    }

    public void setDeviceId(String aDeviceId) {
        m_DeviceId = aDeviceId;
        m_dirty = true;
    }

    /** DeviceClass property **/
    protected String m_DeviceClass;

    public String getDeviceClass() {
        return m_DeviceClass;
    }

    public void setDeviceClass(String aDeviceClass) {
        m_DeviceClass = aDeviceClass;
        m_dirty = true;
    }

    /** IsHardwareId property **/
    protected boolean m_IsHardwareId;

    public boolean getIsHardwareId() {
        return m_IsHardwareId;
    }

    /**
     * Kept as a boolean and passed to appendValue as a boolean, with no mapping table, unlike the
     * enumerated fields in sibling records.
     */
    public void setIsHardwareId(boolean aIsHardwareId) {
        m_IsHardwareId = aIsHardwareId;
        m_dirty = true;
    }

    /** DriverDate property **/
    protected long m_DriverDate;

    public long getDriverDate() {
        return m_DriverDate;
    }

    /**
     * The driver date is a plain long. It is written and read back as a number with no conversion
     * in either direction.
     */
    public void setDriverDate(long aDriverDate) {
        m_DriverDate = aDriverDate;
        m_dirty = true;
    }

    /** DriverVersion property **/
    protected long m_DriverVersion;

    public long getDriverVersion() {
        return m_DriverVersion;
    }

    public void setDriverVersion(long aDriverVersion) {
        m_DriverVersion = aDriverVersion;
        m_dirty = true;
    }

    /** InfFile property **/
    protected String m_InfFile;

    public String getInfFile() {
        return m_InfFile;
    }

    public void setInfFile(String aInfFile) {
        m_InfFile = aInfFile;
        m_dirty = true;
    }

    /** InfSection property **/
    protected String m_InfSection;

    public String getInfSection() {
        return m_InfSection;
    }

    public void setInfSection(String aInfSection) {
        m_InfSection = aInfSection;
        m_dirty = true;
    }

    /** Description property **/
    protected String m_Description;

    public String getDescription() {
        return m_Description;
    }

    public void setDescription(String aDescription) {
        m_Description = aDescription;
        m_dirty = true;
    }

    /** ServiceBinary property **/
    protected String m_ServiceBinary;

    public String getServiceBinary() {
        return m_ServiceBinary;
    }

    public void setServiceBinary(String aServiceBinary) {
        m_ServiceBinary = aServiceBinary;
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
    protected int writeXml(XmlParser xmlParser) {
        // The new element goes under xmlParser.getElement(), so the caller must position the
        // parser on the intended parent before calling. Calling twice appends two "PnpBase"
        // elements.
        Element newElement = xmlParser.appendElement(xmlParser.getElement(),
            new String("PnpBase"));
        // Children are written in a fixed order from Id to ServiceBinary. readXml handles each
        // child on its own, so it does not depend on this order.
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

        // Always returns 0. No failure status is reported from here.
        return 0;
    }

    /**
     * Transfer data members to an Element and set the contents
     *
     * @parameter node the Element that contains our data
     */
    protected int readXml(Element node, XmlParser xmlParser) {
        // Fields are assigned directly rather than through the setters, so reading never sets
        // m_dirty.
        Element curNode = null;

        List children = null;

        // A null node skips the loop, leaves every field unchanged, and still returns 0.
        if (null != node) {
            children = node.getChildren();

            // Each child is handled on its own. If a name repeats, the later child overwrites the
            // value taken from the earlier one.
            Iterator i = children.listIterator();

            while (i.hasNext()) {
                curNode = (Element) i.next();
                // A child that is absent leaves its field at its current value. On a freshly built
                // record that is 0, false or null.
                if (curNode.getName() == "Id") {

                    m_Id = xmlParser.copyNodeValueTolong(curNode);

                } else if (curNode.getName() == "DeviceId") {

                    m_DeviceId = xmlParser.copyNodeValueToString(curNode);

                } else if (curNode.getName() == "DeviceClass") {

                    m_DeviceClass = xmlParser.copyNodeValueToString(curNode);

                } else if (curNode.getName() == "IsHardwareId") {

                    // The boolean text is converted by the parser helper, mirroring how writeXml
                    // emitted it from m_IsHardwareId.
                    m_IsHardwareId = xmlParser.copyNodeValueToboolean(curNode);

                } else if (curNode.getName() == "DriverDate") {

                    m_DriverDate = xmlParser.copyNodeValueTolong(curNode);

                } else if (curNode.getName() == "DriverVersion") {

                    // DriverVersion is read as a long, matching the long written by writeXml. It
                    // is not passed through any mapping table.
                    m_DriverVersion = xmlParser.copyNodeValueTolong(curNode);

                } else if (curNode.getName() == "InfFile") {

                    m_InfFile = xmlParser.copyNodeValueToString(curNode);

                } else if (curNode.getName() == "InfSection") {

                    m_InfSection = xmlParser.copyNodeValueToString(curNode);

                } else if (curNode.getName() == "Description") {

                    m_Description = xmlParser.copyNodeValueToString(curNode);

                } else if (curNode.getName() == "ServiceBinary") {

                    m_ServiceBinary = xmlParser.copyNodeValueToString(curNode);

                } else {
                    // An unrecognised child is reported on standard error and then skipped, and
                    // the loop goes on with the next child.
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
                }
            }
        }

        // Returns 0 whether or not any child matched.
        return 0;
    }

}
