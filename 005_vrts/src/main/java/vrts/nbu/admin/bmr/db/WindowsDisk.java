/*
 * Holds one row of the BmrDba.BMR_WindowsDisk table as a Disk subclass, adding Windows-specific
 * geometry, device, port, TargetId and LunNumber fields to the inherited disk fields, and moves
 * the whole record to and from XML. The static strings name the table and its columns, covering
 * both this class's fields and inherited ones such as Id, Name and Length. Each setter stores its
 * value and sets m_dirty, while readXml assigns fields directly and leaves m_dirty untouched.
 * writeXml and readXml use the same set of element names, and the label type is translated between
 * its int field and a string through DISK_LABEL_TYPE.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

public class WindowsDisk extends Disk
    implements IDbId
{

    /**
     * Table name constant; despite the m_ prefix it is static and shared by all instances, not
     * per-object state.
     */
    public static final String m_TableName = "BmrDba.BMR_WindowsDisk";
    /**
     * Each c_ constant is a column name qualified by schema and table, and there is one for each
     * value that writeXml emits.
     */
    public static final String c_LdmId = "BmrDba.BMR_WindowsDisk.LdmId";
    public static final String c_BytesPerTrack = "BmrDba.BMR_WindowsDisk.BytesPerTrack";
    public static final String c_BytesPerCylinder = "BmrDba.BMR_WindowsDisk.BytesPerCylinder";
    public static final String c_BytesPerSector = "BmrDba.BMR_WindowsDisk.BytesPerSector";
    public static final String c_Flags = "BmrDba.BMR_WindowsDisk.Flags";
    public static final String c_DeviceType = "BmrDba.BMR_WindowsDisk.DeviceType";
    public static final String c_DeviceState = "BmrDba.BMR_WindowsDisk.DeviceState";
    public static final String c_BusType = "BmrDba.BMR_WindowsDisk.BusType";
    public static final String c_Attributes = "BmrDba.BMR_WindowsDisk.Attributes";
    public static final String c_IsUpgradeable = "BmrDba.BMR_WindowsDisk.IsUpgradeable";
    public static final String c_Port = "BmrDba.BMR_WindowsDisk.Port";
    public static final String c_TargetId = "BmrDba.BMR_WindowsDisk.TargetId";
    public static final String c_LunNumber = "BmrDba.BMR_WindowsDisk.LunNumber";
    public static final String c_LastKnownState = "BmrDba.BMR_WindowsDisk.LastKnownState";
    public static final String c_Vendor = "BmrDba.BMR_WindowsDisk.Vendor";
    public static final String c_AdapterName = "BmrDba.BMR_WindowsDisk.AdapterName";
    public static final String c_ArcName = "BmrDba.BMR_WindowsDisk.ArcName";
    public static final String c_UnAlignedLength = "BmrDba.BMR_WindowsDisk.UnAlignedLength";
    /**
     * From here the columns map to fields inherited from Disk (m_Id, m_Name, m_Location and so
     * on), which this class reads and writes but does not declare; WindowsDiskGroupId is the only
     * one of these declared here.
     */
    public static final String c_Id = "BmrDba.BMR_WindowsDisk.Id";
    public static final String c_Name = "BmrDba.BMR_WindowsDisk.Name";
    public static final String c_Location = "BmrDba.BMR_WindowsDisk.Location";
    public static final String c_Length = "BmrDba.BMR_WindowsDisk.Length";
    public static final String c_ReadOnly = "BmrDba.BMR_WindowsDisk.ReadOnly";
    public static final String c_Restricted = "BmrDba.BMR_WindowsDisk.Restricted";
    public static final String c_DMPName = "BmrDba.BMR_WindowsDisk.DMPName";
    public static final String c_DMPAlive = "BmrDba.BMR_WindowsDisk.DMPAlive";
    public static final String c_LabelType = "BmrDba.BMR_WindowsDisk.LabelType";
    public static final String c_WindowsDiskGroupId = "BmrDba.BMR_WindowsDisk.WindowsDiskGroupId";

    /**
     * Each Windows-only field starts at its Java default (null, 0 or false) until a setter or
     * readXml fills it.
     */
    protected String m_LdmId;
    protected long m_BytesPerTrack;
    protected long m_BytesPerCylinder;
    protected long m_BytesPerSector;
    protected long m_Flags;
    protected long m_DeviceType;
    protected long m_DeviceState;
    protected long m_BusType;
    protected long m_Attributes;
    protected boolean m_IsUpgradeable;
    /**
     * Port, TargetId and LunNumber are int while the other numeric fields are long, so readXml
     * uses the int converter for these three and the long converter for the rest.
     */
    protected int m_Port;
    protected int m_TargetId;
    protected int m_LunNumber;
    protected long m_LastKnownState;
    protected String m_Vendor;
    protected String m_AdapterName;
    protected String m_ArcName;
    protected long m_UnAlignedLength;
    protected long m_WindowsDiskGroupId;

    /**
     * Getters return the stored value as is; setters accept any value with no range or null check
     * and mark the object dirty.
     */
    public String getLdmId() {
        return m_LdmId;
    }

    public void setLdmId(String aLdmId) {
        m_LdmId = aLdmId;
        // Set on every call, even when the new value equals the old one; readXml does not go
        // through the setters and so never changes this flag.
        m_dirty = true;
    }

    public long getBytesPerTrack() {
        return m_BytesPerTrack;
    }

    public void setBytesPerTrack(long aBytesPerTrack) {
        m_BytesPerTrack = aBytesPerTrack;
        m_dirty = true;
    }

    public long getBytesPerCylinder() {
        return m_BytesPerCylinder;
    }

    public void setBytesPerCylinder(long aBytesPerCylinder) {
        m_BytesPerCylinder = aBytesPerCylinder;
        m_dirty = true;
    }

    public long getBytesPerSector() {
        return m_BytesPerSector;
    }

    public void setBytesPerSector(long aBytesPerSector) {
        m_BytesPerSector = aBytesPerSector;
        m_dirty = true;
    }

    public long getFlags() {
        return m_Flags;
    }

    public void setFlags(long aFlags) {
        m_Flags = aFlags;
        m_dirty = true;
    }

    public long getDeviceType() {
        return m_DeviceType;
    }

    public void setDeviceType(long aDeviceType) {
        m_DeviceType = aDeviceType;
        m_dirty = true;
    }

    public long getDeviceState() {
        return m_DeviceState;
    }

    public void setDeviceState(long aDeviceState) {
        m_DeviceState = aDeviceState;
        m_dirty = true;
    }

    public long getBusType() {
        return m_BusType;
    }

    public void setBusType(long aBusType) {
        m_BusType = aBusType;
        m_dirty = true;
    }

    public long getAttributes() {
        return m_Attributes;
    }

    public void setAttributes(long aAttributes) {
        m_Attributes = aAttributes;
        m_dirty = true;
    }

    public boolean getIsUpgradeable() {
        return m_IsUpgradeable;
    }

    public void setIsUpgradeable(boolean aIsUpgradeable) {
        m_IsUpgradeable = aIsUpgradeable;
        m_dirty = true;
    }

    public int getPort() {
        return m_Port;
    }

    public void setPort(int aPort) {
        m_Port = aPort;
        m_dirty = true;
    }

    public int getTargetId() {
        return m_TargetId;
    }

    public void setTargetId(int aTargetId) {
        m_TargetId = aTargetId;
        m_dirty = true;
    }

    public int getLunNumber() {
        return m_LunNumber;
    }

    public void setLunNumber(int aLunNumber) {
        m_LunNumber = aLunNumber;
        m_dirty = true;
    }

    public long getLastKnownState() {
        return m_LastKnownState;
    }

    public void setLastKnownState(long aLastKnownState) {
        m_LastKnownState = aLastKnownState;
        m_dirty = true;
    }

    public String getVendor() {
        return m_Vendor;
    }

    public void setVendor(String aVendor) {
        m_Vendor = aVendor;
        m_dirty = true;
    }

    public String getAdapterName() {
        return m_AdapterName;
    }

    public void setAdapterName(String aAdapterName) {
        m_AdapterName = aAdapterName;
        m_dirty = true;
    }

    public String getArcName() {
        return m_ArcName;
    }

    public void setArcName(String aArcName) {
        m_ArcName = aArcName;
        m_dirty = true;
    }

    public long getUnAlignedLength() {
        return m_UnAlignedLength;
    }

    public void setUnAlignedLength(long aUnAlignedLength) {
        m_UnAlignedLength = aUnAlignedLength;
        m_dirty = true;
    }

    public long getWindowsDiskGroupId() {
        return m_WindowsDiskGroupId;
    }

    public void setWindowsDiskGroupId(long aWindowsDiskGroupId) {
        m_WindowsDiskGroupId = aWindowsDiskGroupId;
        m_dirty = true;
    }



    
      protected boolean m_idFromDB = false;
   
      /**
       * The setters of this class write this field, since a field declared here takes precedence
       * over any field of the same name in Disk; it becomes true on the first setter call and no
       * method in this class sets it back to false.
       */
      protected boolean m_dirty = false;
   
   

/**
 * Serializes the disk as one WindowsDisk element holding one child value per field,
 * Windows-specific fields first and inherited ones after.
 */
protected int writeXml (XmlParser xmlParser)
   {
      // The new element is attached to whatever xmlParser.getElement() returns, so the parser has
      // to be positioned on the intended parent before this is called.
      org.jdom.Element newElement = xmlParser.appendElement( xmlParser.getElement(), new String("WindowsDisk") );
      // Each field is passed to appendValue as it stands, Strings possibly null; how a null is
      // rendered is decided by XmlParser.
      xmlParser.appendValue( newElement, new String("LdmId"), m_LdmId );
      xmlParser.appendValue( newElement, new String("BytesPerTrack"), m_BytesPerTrack );
      xmlParser.appendValue( newElement, new String("BytesPerCylinder"), m_BytesPerCylinder );
      xmlParser.appendValue( newElement, new String("BytesPerSector"), m_BytesPerSector );
      xmlParser.appendValue( newElement, new String("Flags"), m_Flags );
      xmlParser.appendValue( newElement, new String("DeviceType"), m_DeviceType );
      xmlParser.appendValue( newElement, new String("DeviceState"), m_DeviceState );
      xmlParser.appendValue( newElement, new String("BusType"), m_BusType );
      xmlParser.appendValue( newElement, new String("Attributes"), m_Attributes );
      xmlParser.appendValue( newElement, new String("IsUpgradeable"), m_IsUpgradeable );
      xmlParser.appendValue( newElement, new String("Port"), m_Port );
      xmlParser.appendValue( newElement, new String("TargetId"), m_TargetId );
      xmlParser.appendValue( newElement, new String("LunNumber"), m_LunNumber );
      xmlParser.appendValue( newElement, new String("LastKnownState"), m_LastKnownState );
      xmlParser.appendValue( newElement, new String("Vendor"), m_Vendor );
      xmlParser.appendValue( newElement, new String("AdapterName"), m_AdapterName );
      xmlParser.appendValue( newElement, new String("ArcName"), m_ArcName );
      xmlParser.appendValue( newElement, new String("UnAlignedLength"), m_UnAlignedLength );
      // Inherited Disk fields follow; their order has no effect on readXml, which dispatches on
      // each child's name rather than its position.
      xmlParser.appendValue( newElement, new String("Id"), m_Id );
      xmlParser.appendValue( newElement, new String("Name"), m_Name );
      xmlParser.appendValue( newElement, new String("Location"), m_Location );
      xmlParser.appendValue( newElement, new String("Length"), m_Length );
      xmlParser.appendValue( newElement, new String("ReadOnly"), m_ReadOnly );
      xmlParser.appendValue( newElement, new String("Restricted"), m_Restricted );
      xmlParser.appendValue( newElement, new String("DMPName"), m_DMPName );
      xmlParser.appendValue( newElement, new String("DMPAlive"), m_DMPAlive );
      // The int label type is written as its string form via DISK_LABEL_TYPE.getStringVal, and
      // readXml turns it back with getIntVal, so the XML carries the string rather than the
      // number.
      xmlParser.appendValue( newElement, new String("LabelType"), DISK_LABEL_TYPE.getStringVal( m_LabelType ) );
      xmlParser.appendValue( newElement, new String("WindowsDiskGroupId"), m_WindowsDiskGroupId );
      // Returns 0 unconditionally, so callers get no status from this method.
      return 0;
   
   }	

	/**
	 * Fills fields from the children of node one at a time, assigning them directly rather than
	 * through setters so m_dirty keeps its value; the return value is always 0.
	 */
	protected int readXml (org.jdom.Element node, XmlParser xmlParser)
   {
      org.jdom.Element curNode = null;
      List children = null;

      // A null node leaves every field as it was and still returns 0.
      if (null != node) {
         children = node.getChildren();
         Iterator i = children.listIterator();
      
         // Fields with no matching child keep their current value, and if a name appears twice the
         // later child wins, since each match simply overwrites the field.
         while (i.hasNext()){
            curNode = (org.jdom.Element) i.next();
            // Compares the child's name with each element name that writeXml writes, in turn, and
            // converts the child's text with the converter that fits the field's type: String,
            // long, int or boolean, or a string passed through DISK_LABEL_TYPE.getIntVal for
            // LabelType. A name matching none of them is printed to standard error and skipped, so
            // an extra element does not end the loop.
            if (curNode.getName() == "LdmId")
               m_LdmId = xmlParser.copyNodeValueToString( curNode );
            else if (curNode.getName() == "BytesPerTrack")
               m_BytesPerTrack = xmlParser.copyNodeValueTolong( curNode );
            else if (curNode.getName() == "BytesPerCylinder")
               m_BytesPerCylinder = xmlParser.copyNodeValueTolong( curNode );
            else if (curNode.getName() == "BytesPerSector")
               m_BytesPerSector = xmlParser.copyNodeValueTolong( curNode );
            else if (curNode.getName() == "Flags")
               m_Flags = xmlParser.copyNodeValueTolong( curNode );
            else if (curNode.getName() == "DeviceType")
               m_DeviceType = xmlParser.copyNodeValueTolong( curNode );
            else if (curNode.getName() == "DeviceState")
               m_DeviceState = xmlParser.copyNodeValueTolong( curNode );
            else if (curNode.getName() == "BusType")
               m_BusType = xmlParser.copyNodeValueTolong( curNode );
            else if (curNode.getName() == "Attributes")
               m_Attributes = xmlParser.copyNodeValueTolong( curNode );
            else if (curNode.getName() == "IsUpgradeable")
               m_IsUpgradeable = xmlParser.copyNodeValueToboolean( curNode );
            else if (curNode.getName() == "Port")
               m_Port = xmlParser.copyNodeValueToint( curNode );
            else if (curNode.getName() == "TargetId")
               m_TargetId = xmlParser.copyNodeValueToint( curNode );
            else if (curNode.getName() == "LunNumber")
               m_LunNumber = xmlParser.copyNodeValueToint( curNode );
            else if (curNode.getName() == "LastKnownState")
               m_LastKnownState = xmlParser.copyNodeValueTolong( curNode );
            else if (curNode.getName() == "Vendor")
               m_Vendor = xmlParser.copyNodeValueToString( curNode );
            else if (curNode.getName() == "AdapterName")
               m_AdapterName = xmlParser.copyNodeValueToString( curNode );
            else if (curNode.getName() == "ArcName")
               m_ArcName = xmlParser.copyNodeValueToString( curNode );
            else if (curNode.getName() == "UnAlignedLength")
               m_UnAlignedLength = xmlParser.copyNodeValueTolong( curNode );
            else if (curNode.getName() == "Id")
               m_Id = xmlParser.copyNodeValueTolong( curNode );
            else if (curNode.getName() == "Name")
               m_Name = xmlParser.copyNodeValueToString( curNode );
            else if (curNode.getName() == "Location")
               m_Location = xmlParser.copyNodeValueToString( curNode );
            else if (curNode.getName() == "Length")
               m_Length = xmlParser.copyNodeValueTolong( curNode );
            else if (curNode.getName() == "ReadOnly")
               m_ReadOnly = xmlParser.copyNodeValueToboolean( curNode );
            else if (curNode.getName() == "Restricted")
               m_Restricted = xmlParser.copyNodeValueToboolean( curNode );
            else if (curNode.getName() == "DMPName")
               m_DMPName = xmlParser.copyNodeValueToString( curNode );
            else if (curNode.getName() == "DMPAlive")
               m_DMPAlive = xmlParser.copyNodeValueToboolean( curNode );
            else if (curNode.getName() == "LabelType")
               m_LabelType = DISK_LABEL_TYPE.getIntVal( xmlParser.copyNodeValueToString( curNode ) );
            else if (curNode.getName() == "WindowsDiskGroupId")
               m_WindowsDiskGroupId = xmlParser.copyNodeValueTolong( curNode );
            else
               java.lang.System.err.println("Unknown node type " + curNode.getName());
         }
      }
      // Unknown elements produce no error result; 0 is returned in every case.
      return 0;
    
	}	
}
