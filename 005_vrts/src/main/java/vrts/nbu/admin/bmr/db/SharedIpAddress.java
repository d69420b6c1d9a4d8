package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * The SharedIpAddress class.
 *
 */
public class SharedIpAddress implements IDbId {
  //----------------------------------------------------------------------------
  // Static Fields
  //

  public static final String m_TableName="BmrDba.BMR_SharedIpAddress";

  // Readonly

  /**
   *
   * BmrDba.BMR_SharedIpAddress.Id
   */
  public static final String c_Id = "BmrDba.BMR_SharedIpAddress.Id";
  /**
   *
   * BmrDba.BMR_SharedIpAddress.Address
   */
  public static final String c_Address = "BmrDba.BMR_SharedIpAddress.Address";
  /**
   *
   * BmrDba.BMR_SharedIpAddress.NetMask
   */
  public static final String c_NetMask = "BmrDba.BMR_SharedIpAddress.NetMask";
  /**
   *
   * BmrDba.BMR_SharedIpAddress.Device
   */
  public static final String c_Device = "BmrDba.BMR_SharedIpAddress.Device";
  /**
   *
   * BmrDba.BMR_SharedIpAddress.Restricted
   */
  public static final String c_Restricted = "BmrDba.BMR_SharedIpAddress.Restricted";
  /**
   *
   * BmrDba.BMR_SharedIpAddress.ClusterResourceId
   */
  public static final String c_ClusterResourceId = "BmrDba.BMR_SharedIpAddress.ClusterResourceId";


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
    // Marks the object dirty but leaves m_idFromDB as it was.
    m_Id = aId;

    m_dirty = true;
  }

  /**
   * Gets: Address

   * @return Address
   */
  public long getAddress() {
    return m_Address;
  }

  /**
   * Sets: Address
   * @param aAddress  Address
   */
  public void setAddress(long aAddress) {
    // Address is held as a long, and writeXml and readXml carry it as a long value. No conversion
    // to or from a text address happens in this class.
    m_Address = aAddress;

    m_dirty = true;
  }

  /**
   * Gets: NetMask

   * @return NetMask
   */
  public long getNetMask() {
    return m_NetMask;
  }

  /**
   * Sets: NetMask
   * @param aNetMask  NetMask
   */
  public void setNetMask(long aNetMask) {
    // NetMask is stored and carried the same way as Address, as a long.
    m_NetMask = aNetMask;

    m_dirty = true;
  }

  /**
   * Gets: Device

   * @return Device
   */
  public String getDevice() {
    return m_Device;
  }

  /**
   * Sets: Device
   * @param aDevice  Device
   */
  public void setDevice(String aDevice) {
    m_Device = aDevice;

    m_dirty = true;
  }

  /**
   * Gets: Restricted

   * @return Restricted
   */
  public int getRestricted() {
    return m_Restricted;
  }

  /**
   * Sets: Restricted
   * @param aRestricted  Restricted
   */
  public void setRestricted(int aRestricted) {
    // Restricted is a plain int. This class does not check or limit its value.
    m_Restricted = aRestricted;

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

   * BmrDba.BMR_SharedIpAddress.Id
   */
  protected long m_Id;
  /**
   * Gets: Address

   * BmrDba.BMR_SharedIpAddress.Address
   */
  protected long m_Address;
  /**
   * Gets: NetMask

   * BmrDba.BMR_SharedIpAddress.NetMask
   */
  protected long m_NetMask;
  /**
   * Gets: Device

   * BmrDba.BMR_SharedIpAddress.Device
   */
  protected String m_Device;
  /**
   * Gets: Restricted

   * BmrDba.BMR_SharedIpAddress.Restricted
   */
  protected int m_Restricted;
  /**
   * Gets: ClusterResourceId

   * BmrDba.BMR_SharedIpAddress.ClusterResourceId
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

      // Adds one SharedIpAddress child under the parser's current element, holding one value per
      // column in a fixed order.
      Element newElement = xmlParser.appendElement(xmlParser.getElement(),
              new String("SharedIpAddress"));
      xmlParser.appendValue(newElement,
              new String("Id"),
              m_Id);
      xmlParser.appendValue(newElement,
              new String("Address"),
              m_Address);
      xmlParser.appendValue(newElement,
              new String("NetMask"),
              m_NetMask);
      xmlParser.appendValue(newElement,
              new String("Device"),
              m_Device);
      xmlParser.appendValue(newElement,
              new String("Restricted"),
              m_Restricted);
      xmlParser.appendValue(newElement,
              new String("ClusterResourceId"),
              m_ClusterResourceId);
      // Always returns 0.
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

      // A null node leaves every field unchanged and still returns 0.
      if ((null != node)) {
          children = node.getChildren();

          // Children are matched by name, not position. A field with no child keeps its prior
          // value, and the last of repeated children wins.
          for(i = children.listIterator(); i.hasNext(); ){
              curNode = (Element)i.next();
              if(curNode.getName() == "Id")
              {
                  // Direct assignment bypasses the setters, so reading does not set m_dirty.
                  m_Id = xmlParser.copyNodeValueTolong(curNode);

              }
              else if(curNode.getName() == "Address")
              {
                  // Address and NetMask are read with copyNodeValueTolong, matching the long
                  // values written by writeXml.
                  m_Address = xmlParser.copyNodeValueTolong(curNode);

              }
              else if(curNode.getName() == "NetMask")
              {
                  m_NetMask = xmlParser.copyNodeValueTolong(curNode);

              }
              else if(curNode.getName() == "Device")
              {
                  m_Device = xmlParser.copyNodeValueToString(curNode);

              }
              else if(curNode.getName() == "Restricted")
              {
                  m_Restricted = xmlParser.copyNodeValueToint(curNode);

              }
              else if(curNode.getName() == "ClusterResourceId")
              {
                  m_ClusterResourceId = xmlParser.copyNodeValueTolong(curNode);

              }
              else
              {
                  // An unknown child is printed to standard error and skipped. The loop continues
                  // and the result is still 0.
                  java.lang.System.err.println("Unknown node type " + curNode.getName());
              }
          }
      }
      return 0;

  } // readXml()
} // class SharedIpAddress
