/*
 * Holds one plug-and-play device record for an SRT and moves it to and from XML. The device fields
 * are inherited from PnpBase, and m_SrtId is the only value this class adds. writeXml adds one
 * SrtPnpInfo element under the parser's current element, with a child per field. readXml walks a
 * node's children and loads each recognised tag back into its field. Setters mark the record
 * dirty, while readXml assigns fields directly and leaves m_dirty as it was.
 */
package vrts.nbu.admin.bmr.db;

import org.jdom.Element;

/**
 * <P>
 * This class contains plug and play information for devices of an SRT.
 */

public class SrtPnpInfo extends PnpBase
        implements
            IDbId
{
    /**
     * Table name that starts every column constant below: each column constant is this name, a
     * dot, and the column name, which is also the XML tag name used for that field.
     */
    static final public String m_TableName = "BmrDba.BMR_SrtPnpInfo";
    final public static String c_Id = "BmrDba.BMR_SrtPnpInfo.Id";
    final public static String c_DeviceId = "BmrDba.BMR_SrtPnpInfo.DeviceId";
    final public static String c_DeviceClass = "BmrDba.BMR_SrtPnpInfo.DeviceClass";
    final public static String c_IsHardwareId = "BmrDba.BMR_SrtPnpInfo.IsHardwareId";
    final public static String c_DriverDate = "BmrDba.BMR_SrtPnpInfo.DriverDate";
    final public static String c_DriverVersion = "BmrDba.BMR_SrtPnpInfo.DriverVersion";
    final public static String c_InfFile = "BmrDba.BMR_SrtPnpInfo.InfFile";
    final public static String c_InfSection = "BmrDba.BMR_SrtPnpInfo.InfSection";
    final public static String c_Description = "BmrDba.BMR_SrtPnpInfo.Description";
    final public static String c_ServiceBinary = "BmrDba.BMR_SrtPnpInfo.ServiceBinary";
    final public static String c_SrtId = "BmrDba.BMR_SrtPnpInfo.SrtId";


    /***************************************************************
     *  SrtId number
     ***************************************************************
     */
    protected long m_SrtId;
    public long getSrtId()
    {
        return m_SrtId;
    }

    /**
     * Marks the record dirty even when the new id equals the old one, so any call flags the record
     * for writing back.
     */
    public void setSrtId(long aSrtId)
    {
        m_SrtId = aSrtId;
        m_dirty = true;
    }

    // SrtPnpInfo processing flags
    protected boolean m_idFromDB = false;        // has id been read from database?
    /**
     * Only setSrtId sets this flag in this class; readXml never changes it, and nothing in this
     * class clears it.
     */
    protected boolean m_dirty = false;        // does object need to be written to database?

    /**
     * Appends a new element under whatever element the parser currently points at, so the caller
     * must position the parser on the parent first. Each call adds another SrtPnpInfo element
     * rather than replacing an earlier one.
     */
    @Override
    protected int writeXml(XmlParser xmlParser)
    {
        Element newElement = xmlParser.appendElement(xmlParser.getElement(),
                new String("SrtPnpInfo"));

        // The values from Id through ServiceBinary are the inherited PnpBase fields; they are
        // written in this fixed order, which is the tag order in the output.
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
        xmlParser.appendValue(newElement, new String("SrtId"), m_SrtId);

        // Always returns 0; no result from the parser calls is passed back to the caller.
        return 0;
    }

    /**
     * Loads fields from the children of node. A null node leaves every field untouched and still
     * returns 0. Tags missing from the XML keep their current values, and a repeated tag leaves
     * the value of its last occurrence, because each match overwrites the field.
     */
    @Override
    protected int readXml(Element node, XmlParser xmlParser)
    {
        Element curNode = null;
        java.util.List children = null;

        if (null != node)
        {
            children = node.getChildren();
            java.util.Iterator i = children.listIterator();

            while (i.hasNext())
            {
                curNode = (Element) i.next();
                // Tests the child's tag name against each known tag in turn; the branch taken
                // decides which typed converter (long, String or boolean) fills the field.
                if (curNode.getName() == "Id")
                {
                    m_Id = xmlParser.copyNodeValueTolong(curNode);
                }
                else if (curNode.getName() == "DeviceId")
                {
                    m_DeviceId = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "DeviceClass")
                {
                    m_DeviceClass = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "IsHardwareId")
                {
                    m_IsHardwareId = xmlParser.copyNodeValueToboolean(curNode);
                }
                else if (curNode.getName() == "DriverDate")
                {
                    // DriverDate and DriverVersion are both read with the long converter, not as
                    // strings.
                    m_DriverDate = xmlParser.copyNodeValueTolong(curNode);
                }
                else if (curNode.getName() == "DriverVersion")
                {
                    m_DriverVersion = xmlParser.copyNodeValueTolong(curNode);
                }
                else if (curNode.getName() == "InfFile")
                {
                    m_InfFile = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "InfSection")
                {
                    m_InfSection = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "Description")
                {
                    m_Description = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "ServiceBinary")
                {
                    m_ServiceBinary = xmlParser.copyNodeValueToString(curNode);
                }
                else if (curNode.getName() == "SrtId")
                {
                    m_SrtId = xmlParser.copyNodeValueTolong(curNode);
                }
                else
                {
                    // An unrecognised child is printed to standard error and skipped, so extra
                    // tags do not stop the rest of the read.
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
                }
            }
        }

        return 0;
    }
}
