package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * The SharedDevice class.
 *
 */
public class SharedDevice implements IDbId {
  //----------------------------------------------------------------------------
  // Static Fields
  //

  public static final String m_TableName="BmrDba.BMR_SharedDevice";

  // Readonly

  /**
   *
   * BmrDba.BMR_SharedDevice.Id
   */
  public static final String c_Id = "BmrDba.BMR_SharedDevice.Id";
  /**
   *
   * BmrDba.BMR_SharedDevice.Name
   */
  public static final String c_Name = "BmrDba.BMR_SharedDevice.Name";
  /**
   *
   * BmrDba.BMR_SharedDevice.Location
   */
  public static final String c_Location = "BmrDba.BMR_SharedDevice.Location";
  /**
   *
   * BmrDba.BMR_SharedDevice.DeviceType
   */
  public static final String c_DeviceType = "BmrDba.BMR_SharedDevice.DeviceType";
  /**
   *
   * BmrDba.BMR_SharedDevice.ClusterResourceId
   */
  public static final String c_ClusterResourceId = "BmrDba.BMR_SharedDevice.ClusterResourceId";


  //----------------------------------------------------------------------------
  // Properties
  //

  /**
   * Gets: Id

   * @return Id
   */
  @Override
  public long getId() {
    return m_Id;
  }

  /**
   * Sets: Id
   * @param aId  Id
   */
  @Override
  public void setId(long aId) {
    // Setting the Id marks the object dirty but does not touch m_idFromDB.
    m_Id = aId;

    m_dirty = true;
  }

    /**
   * Gets: Name

   * @return Name
   */
  public String getName() {
    return m_Name;
  }

  /**
   * Returns the name unchanged, so it yields null until a name is set or read.
   */
  @Override
  public String toString() {  return m_Name; }

  /**
   * Sets: Name
   * @param aName  Name
   */
  public void setName(String aName) {
    m_Name = aName;

    m_dirty = true;
  }

  /**
   * Gets: Location

   * @return Location
   */
  public String getLocation() {
    return m_Location;
  }

  /**
   * Sets: Location
   * @param aLocation  Location
   */
  public void setLocation(String aLocation) {
    m_Location = aLocation;

    m_dirty = true;
  }

  /**
   * Gets: DeviceType

   * @return DeviceType
   */
  public int getDeviceType() {
    return m_DeviceType;
  }

  /**
   * Sets: DeviceType
   * @param aDeviceType  DeviceType
   */
  public void setDeviceType(int aDeviceType) {
    m_DeviceType = aDeviceType;

    m_dirty = true;
  }

  /**
   * Gets: ClusterResourceId

   * @return ClusterResourceId
   */
  public long getClusterResourceId() {
    return m_ClusterResourceId;
  }

  /**
   * Sets: ClusterResourceId
   * @param aClusterResourceId  ClusterResourceId
   */
  public void setClusterResourceId(long aClusterResourceId) {
    m_ClusterResourceId = aClusterResourceId;

    m_dirty = true;
  }


  //----------------------------------------------------------------------------
  // Fields
  //

  /**
   * Gets: Id

   * BmrDba.BMR_SharedDevice.Id
   */
  protected long m_Id;
  /**
   * Gets: Name

   * BmrDba.BMR_SharedDevice.Name
   */
  protected String m_Name;
  /**
   * Gets: Location

   * BmrDba.BMR_SharedDevice.Location
   */
  protected String m_Location;
  /**
   * Gets: DeviceType

   * BmrDba.BMR_SharedDevice.DeviceType
   */
  protected int m_DeviceType;
  /**
   * Gets: ClusterResourceId

   * BmrDba.BMR_SharedDevice.ClusterResourceId
   */
  protected long m_ClusterResourceId;


  /**
   * Tracks whether the Id in the db is known
   */
  protected boolean m_idFromDB = false;
  /**
   * Set to true if any of the fields are modified.
   */
  protected boolean m_dirty = false;


  //----------------------------------------------------------------------------
  // Methods
  //

  /**
   * Writes this object into XML using the passed XmlParser
   *
   * @param  xmlParser The XmlParser class.
   * @return Zero on success.
   */
  protected int writeXml(XmlParser xmlParser) {

      // Adds one SharedDevice child under the parser's current element, holding one value per
      // column.
      Element newElement = xmlParser.appendElement(xmlParser.getElement(),
              new String("SharedDevice"));
      xmlParser.appendValue(newElement,
              new String("Id"),
              m_Id);
      xmlParser.appendValue(newElement,
              new String("Name"),
              m_Name);
      xmlParser.appendValue(newElement,
              new String("Location"),
              m_Location);
      // DeviceType goes out as the string that DEVICE_TYPE.getStringVal gives for the int, not as
      // the int itself. readXml turns it back with DEVICE_TYPE.getIntVal, so both directions
      // depend on the same DEVICE_TYPE mapping.
      xmlParser.appendValue(newElement,
              new String("DeviceType"),
              DEVICE_TYPE.getStringVal(m_DeviceType));
      xmlParser.appendValue(newElement,
              new String("ClusterResourceId"),
              m_ClusterResourceId);
      // Always returns 0, whatever the parser did.
      return 0;

  } // writeXml()

  /**
   * Reads this object from XML using the passed XmlParser
   *
   * @param  xmlParser The XmlParser class.
   * @return Zero on success.
   */
  protected int readXml(Element node, XmlParser xmlParser) {
      Element curNode = null;
      Iterator i;
      List children = null;

      // A null node changes nothing and still returns 0.
      if ((null != node)) {
          children = node.getChildren();

          // Children are matched by name, not position. A field with no matching child keeps its
          // prior value, and a repeated child overwrites it, so the last one wins.
          for(i = children.listIterator(); i.hasNext(); ){
              curNode = (Element)i.next();
              if(curNode.getName() == "Id")
              {
                  // Direct assignment bypasses the setters, so reading leaves m_dirty unchanged.
                  m_Id = xmlParser.copyNodeValueTolong(curNode);

              }
              else if(curNode.getName() == "Name")
              {
                  m_Name = xmlParser.copyNodeValueToString(curNode);

              }
              else if(curNode.getName() == "Location")
              {
                  m_Location = xmlParser.copyNodeValueToString(curNode);

              }
              else if(curNode.getName() == "DeviceType")
              {
                  // The text of the child is read first and only then mapped to the int code,
                  // which is the reverse of what writeXml does.
                  String tempStr = "";
                  tempStr = xmlParser.copyNodeValueToString(curNode);
                  m_DeviceType = DEVICE_TYPE.getIntVal(tempStr);

              }
              else if(curNode.getName() == "ClusterResourceId")
              {
                  m_ClusterResourceId = xmlParser.copyNodeValueTolong(curNode);

              }
              else
              {
                  // Unknown children go to standard error and are otherwise ignored. The read
                  // carries on.
                  java.lang.System.err.println("Unknown node type " + curNode.getName());
              }
          }
      }
      return 0;

  } // readXml()
} // class SharedDevice
