/*
 * Holds one shared Hpux physical volume record: the fields inherited from SharedPhysicalVolume
 * plus two id columns of its own, HpuxPhysicalVolumeId and SharedHpuxVolumeGroupId. The record is
 * copied to and from XML through an XmlParser. Both setters store their value and mark the object
 * dirty. writeXml appends one SharedHpuxPhysicalVolume element, with a child value per field,
 * under the parser's current element. readXml walks an element's children and assigns each child
 * its branches select to the matching field. The c_ constants hold the qualified BmrDba column
 * names next to m_TableName.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * The SharedHpuxPhysicalVolume class.
 *
 */
public class SharedHpuxPhysicalVolume extends SharedPhysicalVolume implements IDbId {
  //----------------------------------------------------------------------------
  // Static Fields
  //

  public static final String m_TableName="BmrDba.BMR_SharedHpuxPhysicalVolume";

  // Readonly

  /**
   *
   * BmrDba.BMR_SharedHpuxPhysicalVolume.Id
   */
  public static final String c_Id = "BmrDba.BMR_SharedHpuxPhysicalVolume.Id";
  /**
   *
   * BmrDba.BMR_SharedHpuxPhysicalVolume.Name
   */
  public static final String c_Name = "BmrDba.BMR_SharedHpuxPhysicalVolume.Name";
  /**
   *
   * BmrDba.BMR_SharedHpuxPhysicalVolume.ResourceName
   */
  public static final String c_ResourceName = "BmrDba.BMR_SharedHpuxPhysicalVolume.ResourceName";
  /**
   *
   * BmrDba.BMR_SharedHpuxPhysicalVolume.ResourceOrder
   */
  public static final String c_ResourceOrder = "BmrDba.BMR_SharedHpuxPhysicalVolume.ResourceOrder";
  /**
   *
   * BmrDba.BMR_SharedHpuxPhysicalVolume.StartingBlock
   */
  public static final String c_StartingBlock = "BmrDba.BMR_SharedHpuxPhysicalVolume.StartingBlock";
  /**
   *
   * BmrDba.BMR_SharedHpuxPhysicalVolume.Location
   */
  public static final String c_Location = "BmrDba.BMR_SharedHpuxPhysicalVolume.Location";
  /**
   *
   * BmrDba.BMR_SharedHpuxPhysicalVolume.Restricted
   */
  public static final String c_Restricted = "BmrDba.BMR_SharedHpuxPhysicalVolume.Restricted";
  /**
   *
   * BmrDba.BMR_SharedHpuxPhysicalVolume.ClusterResourceId
   */
  public static final String c_ClusterResourceId = "BmrDba.BMR_SharedHpuxPhysicalVolume.ClusterResourceId";
  /**
   *
   * BmrDba.BMR_SharedHpuxPhysicalVolume.HpuxPhysicalVolumeId
   */
  public static final String c_HpuxPhysicalVolumeId = "BmrDba.BMR_SharedHpuxPhysicalVolume.HpuxPhysicalVolumeId";
  /**
   *
   * BmrDba.BMR_SharedHpuxPhysicalVolume.SharedHpuxVolumeGroupId
   */
  public static final String c_SharedHpuxVolumeGroupId = "BmrDba.BMR_SharedHpuxPhysicalVolume.SharedHpuxVolumeGroupId";


  //----------------------------------------------------------------------------
  // Properties
  //

  /**
   * Gets: HpuxPhysicalVolumeId

   * @return HpuxPhysicalVolumeId
   */
  public long getHpuxPhysicalVolumeId() {
    // Returns the stored value unchanged; it is 0 until a setter or readXml assigns it.
    return m_HpuxPhysicalVolumeId;
  }

  /**
   * Sets: HpuxPhysicalVolumeId
   * @param aHpuxPhysicalVolumeId  HpuxPhysicalVolumeId
   */
  public void setHpuxPhysicalVolumeId(long aHpuxPhysicalVolumeId) {
    // The id is stored without any lookup or validation.
    m_HpuxPhysicalVolumeId = aHpuxPhysicalVolumeId;

    // Setting the flag does not depend on whether the value actually changed, and nothing in this
    // class clears it again.
    m_dirty = true;
  }

  /**
   * Gets: SharedHpuxVolumeGroupId

   * @return SharedHpuxVolumeGroupId
   */
  public long getSharedHpuxVolumeGroupId() {
    // Like the other id, this is 0 until it is assigned.
    return m_SharedHpuxVolumeGroupId;
  }

  /**
   * Sets: SharedHpuxVolumeGroupId
   * @param aSharedHpuxVolumeGroupId  SharedHpuxVolumeGroupId
   */
  public void setSharedHpuxVolumeGroupId(long aSharedHpuxVolumeGroupId) {
    // This links the volume to a SharedHpuxVolumeGroup by id value only; no check is made that
    // such a group exists.
    m_SharedHpuxVolumeGroupId = aSharedHpuxVolumeGroupId;

    // Marks the record as modified, exactly as the other setter does.
    m_dirty = true;
  }


  //----------------------------------------------------------------------------
  // Fields
  //

  /**
   * Gets: HpuxPhysicalVolumeId

   * BmrDba.BMR_SharedHpuxPhysicalVolume.HpuxPhysicalVolumeId
   */
  protected long m_HpuxPhysicalVolumeId;
  /**
   * Gets: SharedHpuxVolumeGroupId

   * BmrDba.BMR_SharedHpuxPhysicalVolume.SharedHpuxVolumeGroupId
   */
  protected long m_SharedHpuxVolumeGroupId;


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
  @Override
  protected int writeXml(XmlParser xmlParser) {

      // The new element becomes a child of the parser's current element, so the caller must
      // position the parser first. All field values below are attached to this new element, not to
      // the parser's current one.
      Element newElement = xmlParser.appendElement(xmlParser.getElement(),
              new String("SharedHpuxPhysicalVolume"));
      // The first eight values come from inherited fields and follow the order that readXml tests
      // them in, although reading does not rely on this order.
      xmlParser.appendValue(newElement,
              new String("Id"),
              m_Id);
      xmlParser.appendValue(newElement,
              new String("Name"),
              m_Name);
      xmlParser.appendValue(newElement,
              new String("ResourceName"),
              m_ResourceName);
      xmlParser.appendValue(newElement,
              new String("ResourceOrder"),
              m_ResourceOrder);
      // ResourceOrder and StartingBlock are ints on this side; readXml reads them back with
      // copyNodeValueToint, so the two methods stay symmetric.
      xmlParser.appendValue(newElement,
              new String("StartingBlock"),
              m_StartingBlock);
      xmlParser.appendValue(newElement,
              new String("Location"),
              m_Location);
      xmlParser.appendValue(newElement,
              new String("Restricted"),
              m_Restricted);
      xmlParser.appendValue(newElement,
              new String("ClusterResourceId"),
              m_ClusterResourceId);
      // The two class-specific ids are written last. An id never assigned is passed as the long
      // default 0.
      xmlParser.appendValue(newElement,
                 new String("HpuxPhysicalVolumeId"),
                 m_HpuxPhysicalVolumeId);
      xmlParser.appendValue(newElement,
                 new String("SharedHpuxVolumeGroupId"),
                 m_SharedHpuxVolumeGroupId);
      // Always 0; the result carries no information about how the parser calls went.
      return 0;

  } // writeXml()

  /**
   * Reads this object from XML using the passed XmlParser
   *
   * @param  xmlParser The XmlParser class.
   * @return Zero on success.
   */
  @Override
  protected int readXml(Element node, XmlParser xmlParser) {
      Element curNode = null;
      Iterator i;
      List children = null;

      // With a null node nothing is read, every field keeps its value, and 0 is still returned.
      if ((null != node)) {
          children = node.getChildren();

          // Children are processed in document order. A missing child leaves its field untouched,
          // and a repeated child name leaves the last value read in place.
          for(i = children.listIterator(); i.hasNext(); ){
              curNode = (Element)i.next();
              if(curNode.getName() == "Id")
              {
                  // Assignments bypass the setters, so a read never marks the record dirty.
                  m_Id = xmlParser.copyNodeValueTolong(curNode);

              }
              else if(curNode.getName() == "Name")
              {
                  m_Name = xmlParser.copyNodeValueToString(curNode);

              }
              else if(curNode.getName() == "ResourceName")
              {
                  m_ResourceName = xmlParser.copyNodeValueToString(curNode);

              }
              else if(curNode.getName() == "ResourceOrder")
              {
                  // Both ResourceOrder and StartingBlock are read as int, while ResourceName and
                  // Location stay Strings.
                  m_ResourceOrder = xmlParser.copyNodeValueToint(curNode);

              }
              else if(curNode.getName() == "StartingBlock")
              {
                  m_StartingBlock = xmlParser.copyNodeValueToint(curNode);

              }
              else if(curNode.getName() == "Location")
              {
                  m_Location = xmlParser.copyNodeValueToString(curNode);

              }
              else if(curNode.getName() == "Restricted")
              {
                  m_Restricted = xmlParser.copyNodeValueToint(curNode);

              }
              else if(curNode.getName() == "ClusterResourceId")
              {
                  m_ClusterResourceId = xmlParser.copyNodeValueTolong(curNode);

              }
              else if(curNode.getName() == "HpuxPhysicalVolumeId")
              {
                  // The two class-specific ids are read into this class's own long fields.
                  m_HpuxPhysicalVolumeId = xmlParser.copyNodeValueTolong(curNode);

              }
              else if(curNode.getName() == "SharedHpuxVolumeGroupId")
              {
                  m_SharedHpuxVolumeGroupId = xmlParser.copyNodeValueTolong(curNode);

              }
              else
              {
                  // A child that matches no branch is printed to standard error and skipped, and
                  // the remaining children are still read.
                  java.lang.System.err.println("Unknown node type " + curNode.getName());
              }
          }
      }
      // Returns 0 whether or not any child was consumed or reported.
      return 0;

  } // readXml()
} // class SharedHpuxPhysicalVolume
