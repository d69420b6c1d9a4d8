package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * ZFS volume row with name, length, reservation, property settings and the owning storage pool id.
 * toString is overridden to return the name.
 */
public class ZfsVolume implements IDbId{

    /*
     * Constant fields
     */
    public static final String m_TableName = "BmrDba.BMR_ZfsVolume";
    public static final String c_Id = "BmrDba.BMR_ZfsVolume.Id";
    public static final String c_Name = "BmrDba.BMR_ZfsVolume.Name";
    public static final String c_Length = "BmrDba.BMR_ZfsVolume.Length";
    public static final String c_Reservation = "BmrDba.BMR_ZfsVolume.Reservation";
    public static final String c_CheckSum = "BmrDba.BMR_ZfsVolume.CheckSum";
    public static final String c_Compression = "BmrDba.BMR_ZfsVolume.Compression";
    public static final String c_ReadOnly = "BmrDba.BMR_ZfsVolume.ReadOnly";
    public static final String c_ShareISCSI = "BmrDba.BMR_ZfsVolume.ShareISCSI";
    public static final String c_Dedup = "BmrDba.BMR_ZfsVolume.Dedup";
    public static final String c_ZfsStoragePoolId = "BmrDba.BMR_ZfsVolume.ZfsStoragePoolId";
    public static final String c_MappedFromId = "BmrDba.BMR_ZfsVolume.MappedFromId";

    /*
     * Member fields
     */
    protected long m_Id;
    protected String m_Name;
    /**
     * Length and Reservation are written and read as plain long values. No unit conversion happens
     * in this class.
     */
    protected long m_Length;
    protected long m_Reservation;
    /**
     * CheckSum, Compression and Dedup are held and set as ints, but they appear in XML as strings.
     * Their conversion goes through ZFS_CHECKSUM_TYPE, ZFS_COMPRESSION_TYPE and ZFS_DEDUP_TYPE in
     * writeXml and readXml.
     */
    protected int m_CheckSum;
    protected int m_Compression;
    /**
     * ReadOnly and ShareISCSI default to false until set or read.
     */
    protected boolean m_ReadOnly;
    protected boolean m_ShareISCSI;
    protected int m_Dedup;
    protected long m_ZfsStoragePoolId;
    protected long m_MappedFromId;
    

    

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
        // Every setter in this class sets m_dirty, whether or not the value changed.
        this.m_dirty = true;
    }


    /**
     * getName gets the value of m_Name
     *
     * @return the value of m_Name
     */
    public  String getName() {
        return this.m_Name;
    }
    /**
     * Returns the raw name, so a volume whose name was never set or read shows as null wherever
     * toString is used.
     */
    public  String toString() {
        return this.m_Name;
    }

    /**
     * setName sets the m_Name with the passed value.
     * @param aName the value to set
     */
    public  void setName(final String aName) {
        this.m_Name = aName;
        this.m_dirty = true;
    }


    /**
     * getLength gets the value of m_Length
     *
     * @return the value of m_Length
     */
    public  long getLength() {
        return this.m_Length;
    }

    /**
     * setLength sets the m_Length with the passed value.
     * @param aLength the value to set
     */
    public  void setLength(final long aLength) {
        this.m_Length = aLength;
        this.m_dirty = true;
    }


    /**
     * getReservation gets the value of m_Reservation
     *
     * @return the value of m_Reservation
     */
    public  long getReservation() {
        return this.m_Reservation;
    }

    /**
     * setReservation sets the m_Reservation with the passed value.
     * @param aReservation the value to set
     */
    public  void setReservation(final long aReservation) {
        this.m_Reservation = aReservation;
        this.m_dirty = true;
    }


    /**
     * getCheckSum gets the value of m_CheckSum
     *
     * @return the value of m_CheckSum
     */
    public  int getCheckSum() {
        return this.m_CheckSum;
    }

    /**
     * setCheckSum sets the m_CheckSum with the passed value.
     * @param aCheckSum the value to set
     */
    public  void setCheckSum(final int aCheckSum) {
        this.m_CheckSum = aCheckSum;
        this.m_dirty = true;
    }


    /**
     * getCompression gets the value of m_Compression
     *
     * @return the value of m_Compression
     */
    public  int getCompression() {
        return this.m_Compression;
    }

    /**
     * setCompression sets the m_Compression with the passed value.
     * @param aCompression the value to set
     */
    public  void setCompression(final int aCompression) {
        this.m_Compression = aCompression;
        this.m_dirty = true;
    }


    /**
     * getReadOnly gets the value of m_ReadOnly
     *
     * @return the value of m_ReadOnly
     */
    public  boolean getReadOnly() {
        return this.m_ReadOnly;
    }

    /**
     * setReadOnly sets the m_ReadOnly with the passed value.
     * @param aReadOnly the value to set
     */
    public  void setReadOnly(final boolean aReadOnly) {
        this.m_ReadOnly = aReadOnly;
        this.m_dirty = true;
    }


    /**
     * getShareISCSI gets the value of m_ShareISCSI
     *
     * @return the value of m_ShareISCSI
     */
    public  boolean getShareISCSI() {
        return this.m_ShareISCSI;
    }

    /**
     * setShareISCSI sets the m_ShareISCSI with the passed value.
     * @param aShareISCSI the value to set
     */
    public  void setShareISCSI(final boolean aShareISCSI) {
        this.m_ShareISCSI = aShareISCSI;
        this.m_dirty = true;
    }


    /**
     * getDedup gets the value of m_Dedup
     *
     * @return the value of m_Dedup
     */
    public  int getDedup() {
        return this.m_Dedup;
    }

    /**
     * setDedup sets the m_Dedup with the passed value.
     * @param aDedup the value to set
     */
    public  void setDedup(final int aDedup) {
        this.m_Dedup = aDedup;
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
     * getMappedFromId gets the value of m_MappedFromId
     *
     * @return the value of m_MappedFromId
     */
    public  long getMappedFromId() {
        return this.m_MappedFromId;
    }

    /**
     * setMappedFromId sets the m_MappedFromId with the passed value.
     * @param aMappedFromId the value to set
     */
    public  void setMappedFromId(final long aMappedFromId) {
        this.m_MappedFromId = aMappedFromId;
        this.m_dirty = true;
    }


    /*
     *  m_idFromDB tells whether this instance was created from the DB;
     *  m_dirty is set whenever a setter changes a value.
     */
    protected boolean m_idFromDB = false;
    protected boolean m_dirty = false;

    /**
     * Writes one ZfsVolume element under the parser's current element. The three int-coded
     * settings are turned into strings first, and the method always returns 0.
     */
    protected int writeXml(XmlParser xmlParser)
    {
        Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("ZfsVolume"));
        xmlParser.appendValue(newElement, new String("Id"), m_Id);
        xmlParser.appendValue(newElement, new String("Name"), m_Name);
        xmlParser.appendValue(newElement, new String("Length"), m_Length);
        xmlParser.appendValue(newElement, new String("Reservation"), m_Reservation);
        // This is the string form written for the int code. readXml maps it back through
        // ZFS_CHECKSUM_TYPE.getIntVal, so both directions must agree on every code.
        xmlParser.appendValue(newElement, new String("CheckSum"), ZFS_CHECKSUM_TYPE.getStringVal(m_CheckSum));
        xmlParser.appendValue(newElement, new String("Compression"), ZFS_COMPRESSION_TYPE.getStringVal(m_Compression));
        xmlParser.appendValue(newElement, new String("ReadOnly"), m_ReadOnly);
        xmlParser.appendValue(newElement, new String("ShareISCSI"), m_ShareISCSI);
        // Dedup follows the same int-to-string round trip as CheckSum and Compression, using
        // ZFS_DEDUP_TYPE.
        xmlParser.appendValue(newElement, new String("Dedup"), ZFS_DEDUP_TYPE.getStringVal(m_Dedup));
        xmlParser.appendValue(newElement, new String("ZfsStoragePoolId"), m_ZfsStoragePoolId);
        xmlParser.appendValue(newElement, new String("MappedFromId"), m_MappedFromId);
        return 0;
    }

    /**
     * Fills fields straight from the children of node, so neither m_dirty nor m_idFromDB changes.
     * A null node leaves everything as it was. A child that is absent keeps its previous value.
     * Order among the children is free.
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
                } else if (curNode.getName() == "Name") {
                    m_Name = xmlParser.copyNodeValueToString(curNode); 
                } else if (curNode.getName() == "Length") {
                    m_Length = xmlParser.copyNodeValueTolong(curNode); 
                } else if (curNode.getName() == "Reservation") {
                    m_Reservation = xmlParser.copyNodeValueTolong(curNode); 
                } else if (curNode.getName() == "CheckSum") {
                    // The text is read as a string and mapped back to the int code by the same
                    // type class that writeXml used.
                    m_CheckSum = ZFS_CHECKSUM_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode)); 
                } else if (curNode.getName() == "Compression") {
                    m_Compression = ZFS_COMPRESSION_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode)); 
                } else if (curNode.getName() == "ReadOnly") {
                    // Booleans are read with copyNodeValueToboolean, matching the boolean overload
                    // of appendValue used in writeXml.
                    m_ReadOnly = xmlParser.copyNodeValueToboolean(curNode); 
                } else if (curNode.getName() == "ShareISCSI") {
                    m_ShareISCSI = xmlParser.copyNodeValueToboolean(curNode); 
                } else if (curNode.getName() == "Dedup") {
                    m_Dedup = ZFS_DEDUP_TYPE.getIntVal(xmlParser.copyNodeValueToString(curNode)); 
                } else if (curNode.getName() == "ZfsStoragePoolId") {
                    m_ZfsStoragePoolId = xmlParser.copyNodeValueTolong(curNode); 
                } else if (curNode.getName() == "MappedFromId") {
                    m_MappedFromId = xmlParser.copyNodeValueTolong(curNode); 
                } else {
                    // An unexpected child is reported on stderr and skipped, and the read
                    // continues with the next child.
                    java.lang.System.err.println("Unknown node type " + curNode.getName());
                }
            }
        }
        return 0;
    }

}
