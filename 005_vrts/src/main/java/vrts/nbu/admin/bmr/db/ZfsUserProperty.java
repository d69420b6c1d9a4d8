package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * One user-defined ZFS property, stored as a Property/Value string pair. It carries ids for a ZFS
 * file system, a storage pool and a volume.
 */
public class ZfsUserProperty implements IDbId{

    /*
     * Constant fields
     */
    public static final String m_TableName = "BmrDba.BMR_ZfsUserProperty";
    /**
     * These are schema-qualified column names, unlike the bare element names used in the XML.
     */
    public static final String c_Id = "BmrDba.BMR_ZfsUserProperty.Id";
    public static final String c_Property = "BmrDba.BMR_ZfsUserProperty.Property";
    public static final String c_Value = "BmrDba.BMR_ZfsUserProperty.Value";
    public static final String c_ZfsFileSystemId = "BmrDba.BMR_ZfsUserProperty.ZfsFileSystemId";
    public static final String c_ZfsStoragePoolId = "BmrDba.BMR_ZfsUserProperty.ZfsStoragePoolId";
    public static final String c_ZfsVolumeId = "BmrDba.BMR_ZfsUserProperty.ZfsVolumeId";

    /*
     * Member fields
     */
    protected long m_Id;
    /**
     * Property and Value stay null until a setter or readXml assigns them. writeXml passes them to
     * the parser as they are.
     */
    protected String m_Property;
    protected String m_Value;
    protected long m_ZfsFileSystemId;
    protected long m_ZfsStoragePoolId;
    protected long m_ZfsVolumeId;
    

    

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
        // Each setter sets m_dirty and never clears it. Neither setters nor readXml touch
        // m_idFromDB.
        this.m_dirty = true;
    }


    /**
     * getProperty gets the value of m_Property
     *
     * @return the value of m_Property
     */
    public  String getProperty() {
        return this.m_Property;
    }

    /**
     * setProperty sets the m_Property with the passed value.
     * @param aProperty the value to set
     */
    public  void setProperty(final String aProperty) {
        this.m_Property = aProperty;
        this.m_dirty = true;
    }


    /**
     * getValue gets the value of m_Value
     *
     * @return the value of m_Value
     */
    public  String getValue() {
        return this.m_Value;
    }

    /**
     * setValue sets the m_Value with the passed value.
     * @param aValue the value to set
     */
    public  void setValue(final String aValue) {
        this.m_Value = aValue;
        this.m_dirty = true;
    }


    /**
     * getZfsFileSystemId gets the value of m_ZfsFileSystemId
     *
     * @return the value of m_ZfsFileSystemId
     */
    public  long getZfsFileSystemId() {
        return this.m_ZfsFileSystemId;
    }

    /**
     * setZfsFileSystemId sets the m_ZfsFileSystemId with the passed value.
     * @param aZfsFileSystemId the value to set
     */
    public  void setZfsFileSystemId(final long aZfsFileSystemId) {
        this.m_ZfsFileSystemId = aZfsFileSystemId;
        this.m_dirty = true;
    }


    /**
     * getZfsStoragePoolId gets the value of m_ZfsStoragePoolId
     *
     * @return the value of m_ZfsStoragePoolId
     */
    public  long getZfsStoragePoolId() {
        return this.m_ZfsStoragePoolId;
    }

    /**
     * setZfsStoragePoolId sets the m_ZfsStoragePoolId with the passed value.
     * @param aZfsStoragePoolId the value to set
     */
    public  void setZfsStoragePoolId(final long aZfsStoragePoolId) {
        this.m_ZfsStoragePoolId = aZfsStoragePoolId;
        this.m_dirty = true;
    }


    /**
     * getZfsVolumeId gets the value of m_ZfsVolumeId
     *
     * @return the value of m_ZfsVolumeId
     */
    public  long getZfsVolumeId() {
        return this.m_ZfsVolumeId;
    }

    /**
     * setZfsVolumeId sets the m_ZfsVolumeId with the passed value.
     * @param aZfsVolumeId the value to set
     */
    public  void setZfsVolumeId(final long aZfsVolumeId) {
        this.m_ZfsVolumeId = aZfsVolumeId;
        this.m_dirty = true;
    }


    /*
     *  m_idFromDB tells whether this instance was created from the DB;
     *  m_dirty is set whenever a setter changes a value.
     */
    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;

    /**
     * The element name and child names here must match the names readXml compares against, or a
     * written row will not read back. It always returns 0.
     */
    protected int writeXml(XmlParser xmlParser)
    {
        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("ZfsUserProperty"));
        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("Property"), m_Property);
        xmlParser.appendValue(newElement, new String("Value"), m_Value);
        xmlParser.appendValue(newElement, new String("ZfsFileSystemId"), m_ZfsFileSystemId);
        xmlParser.appendValue(newElement, new String("ZfsStoragePoolId"), m_ZfsStoragePoolId);
        xmlParser.appendValue(newElement, new String("ZfsVolumeId"), m_ZfsVolumeId);
        return 0;
    }

    /**
     * Assigns fields directly, so m_dirty is left as it was. A null node returns 0 without
     * changes. A child that is absent leaves its field unchanged: 0 for ids and null for strings
     * on a new instance.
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
                } else if (curNode.getName() == "Property") {
                    // String columns go through copyNodeValueToString and ids through
                    // copyNodeValueTolong. Each must match the type writeXml emitted for that
                    // child.
                    m_Property = xmlParser.copyNodeValueToString(curNode); 
                } else if (curNode.getName() == "Value") {
                    m_Value = xmlParser.copyNodeValueToString(curNode); 
                } else if (curNode.getName() == "ZfsFileSystemId") {
                    m_ZfsFileSystemId = xmlParser.copyNodeValueTolong(curNode); 
                } else if (curNode.getName() == "ZfsStoragePoolId") {
                    m_ZfsStoragePoolId = xmlParser.copyNodeValueTolong(curNode); 
                } else if (curNode.getName() == "ZfsVolumeId") {
                    m_ZfsVolumeId = xmlParser.copyNodeValueTolong(curNode); 
                } else {
                    // Unrecognised children are reported on stderr and ignored rather than failing
                    // the read.
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
                }
            }
        }
        return 0;
    }

}
