package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * Link row between a ZFS storage pool device and a Solaris slice. It holds only its own Id and the
 * two foreign key ids.
 */
public class ZfsStoragePoolDeviceToSolarisSlice implements IDbId{

    /*
     * Constant fields
     */
    public static final String m_TableName = "BmrDba.BMR_ZfsStoragePoolDeviceToSolarisSlice";
    /**
     * Column constants carry the schema and table prefix. The XML child names in writeXml and
     * readXml are the bare column names instead.
     */
    public static final String c_Id = "BmrDba.BMR_ZfsStoragePoolDeviceToSolarisSlice.Id";
    public static final String c_ZfsStoragePoolDeviceId = "BmrDba.BMR_ZfsStoragePoolDeviceToSolarisSlice.ZfsStoragePoolDeviceId";
    public static final String c_SolarisSliceId = "BmrDba.BMR_ZfsStoragePoolDeviceToSolarisSlice.SolarisSliceId";

    /*
     * Member fields
     */
    protected long m_Id;
    protected long m_ZfsStoragePoolDeviceId;
    protected long m_SolarisSliceId;
    

    

    /*
     * getters/setters
     */
    
    /**
     * getId gets the value of m_Id
     *
     * @return the value of m_Id
     */
    public  long getId() {
        return this.m_Id;
    }

    /**
     * setId sets the m_Id with the passed value.
     * @param aId the value to set
     */
    public  void setId(final long aId) {
        this.m_Id = aId;
        // Every setter marks the row dirty, even when the new value equals the old one.
        this.m_dirty = true;
    }


    /**
     * getZfsStoragePoolDeviceId gets the value of m_ZfsStoragePoolDeviceId
     *
     * @return the value of m_ZfsStoragePoolDeviceId
     */
    public  long getZfsStoragePoolDeviceId() {
        return this.m_ZfsStoragePoolDeviceId;
    }

    /**
     * setZfsStoragePoolDeviceId sets the m_ZfsStoragePoolDeviceId with the passed value.
     * @param aZfsStoragePoolDeviceId the value to set
     */
    public  void setZfsStoragePoolDeviceId(final long aZfsStoragePoolDeviceId) {
        this.m_ZfsStoragePoolDeviceId = aZfsStoragePoolDeviceId;
        this.m_dirty = true;
    }


    /**
     * getSolarisSliceId gets the value of m_SolarisSliceId
     *
     * @return the value of m_SolarisSliceId
     */
    public  long getSolarisSliceId() {
        return this.m_SolarisSliceId;
    }

    /**
     * setSolarisSliceId sets the m_SolarisSliceId with the passed value.
     * @param aSolarisSliceId the value to set
     */
    public  void setSolarisSliceId(final long aSolarisSliceId) {
        this.m_SolarisSliceId = aSolarisSliceId;
        this.m_dirty = true;
    }


    /*
     *  m_idFromDB tells whether this instance was created from the DB;
     *  m_dirty is set whenever a setter changes a value.
     */
    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;

    /**
     * Appends one element under the parser's current element, with one child per column. It always
     * returns 0.
     */
    protected int writeXml(XmlParser xmlParser)
    {
        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("ZfsStoragePoolDeviceToSolarisSlice"));
        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("ZfsStoragePoolDeviceId"), m_ZfsStoragePoolDeviceId);
        xmlParser.appendValue(newElement, new String("SolarisSliceId"), m_SolarisSliceId);
        return 0;
    }

    /**
     * Fields are assigned directly, so a read never sets m_dirty. A null node changes nothing. A
     * missing child leaves its field at its previous value, which is 0 on a new instance. The
     * order of the children does not matter.
     */
    protected int readXml(Element node, XmlParser xmlParser)
    {
        Element curNode = null;
        List children = null;
        if (null != node) {
            children = node.getChildren();
            Iterator i = children.listIterator();
            while (i.hasNext()) {
                curNode = (Element) i.next();
                if (curNode.getName() == "Id") {
                    m_Id = xmlParser.copyNodeValueTolong(curNode); 
                } else if (curNode.getName() == "ZfsStoragePoolDeviceId") {
                    m_ZfsStoragePoolDeviceId = xmlParser.copyNodeValueTolong(curNode); 
                } else if (curNode.getName() == "SolarisSliceId") {
                    m_SolarisSliceId = xmlParser.copyNodeValueTolong(curNode); 
                } else {
                    // An unknown child is printed to stderr and skipped, so the read still returns
                    // 0.
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
                }
            }
        }
        return 0;
    }

}
