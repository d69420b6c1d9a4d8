package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * The SharedHpuxLogicalVolume class.
 *
 */
public class SharedHpuxLogicalVolume extends SharedLogicalVolume implements IDbId {
  //----------------------------------------------------------------------------
  // Static Fields
  //

  public static final String m_TableName="BmrDba.BMR_SharedHpuxLogicalVolume";

  // Readonly

  /**
   *
   * BmrDba.BMR_SharedHpuxLogicalVolume.Id
   */
  public static final String c_Id = "BmrDba.BMR_SharedHpuxLogicalVolume.Id";
  /**
   *
   * BmrDba.BMR_SharedHpuxLogicalVolume.Name
   */
  public static final String c_Name = "BmrDba.BMR_SharedHpuxLogicalVolume.Name";
  /**
   *
   * BmrDba.BMR_SharedHpuxLogicalVolume.ClusterResourceId
   */
  public static final String c_ClusterResourceId = "BmrDba.BMR_SharedHpuxLogicalVolume.ClusterResourceId";
  /**
   *
   * BmrDba.BMR_SharedHpuxLogicalVolume.HpuxLogicalVolumeId
   */
  public static final String c_HpuxLogicalVolumeId = "BmrDba.BMR_SharedHpuxLogicalVolume.HpuxLogicalVolumeId";


  //----------------------------------------------------------------------------
  // Properties
  //

  /**
   * Gets: HpuxLogicalVolumeId

   * @return HpuxLogicalVolumeId
   */
  public long getHpuxLogicalVolumeId() {
    return m_HpuxLogicalVolumeId;
  }

  /**
   * Sets: HpuxLogicalVolumeId
   * @param aHpuxLogicalVolumeId  HpuxLogicalVolumeId
   */
  public void setHpuxLogicalVolumeId(long aHpuxLogicalVolumeId) {
    m_HpuxLogicalVolumeId = aHpuxLogicalVolumeId;

    // As with every setter here, the object is marked dirty whether or not the value changed.
    m_dirty = true;
  }


  //----------------------------------------------------------------------------
  // Fields
  //

  /**
   * Gets: HpuxLogicalVolumeId

   * BmrDba.BMR_SharedHpuxLogicalVolume.HpuxLogicalVolumeId
   */
  protected long m_HpuxLogicalVolumeId;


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

      // Adds one SharedHpuxLogicalVolume child under the parser's current element. Id, Name and
      // ClusterResourceId are inherited fields. HpuxLogicalVolumeId is the only one declared in
      // this class.
      Element newElement = xmlParser.appendElement(xmlParser.getElement(),
              new String("SharedHpuxLogicalVolume"));
      xmlParser.appendValue(newElement,
              new String("Id"),
              m_Id);
      xmlParser.appendValue(newElement,
              new String("Name"),
              m_Name);
      xmlParser.appendValue(newElement,
              new String("ClusterResourceId"),
              m_ClusterResourceId);
      xmlParser.appendValue(newElement,
                 new String("HpuxLogicalVolumeId"),
                 m_HpuxLogicalVolumeId);
      // Always returns 0.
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

      // A null node leaves all fields untouched and still returns 0.
      if ((null != node)) {
          children = node.getChildren();

          // Order of children does not matter. Missing children leave fields as they were, and a
          // repeated child overwrites earlier ones.
          for(i = children.listIterator(); i.hasNext(); ){
              curNode = (Element)i.next();
              if(curNode.getName() == "Id")
              {
                  // Fields are set directly, so loading does not mark the object dirty.
                  m_Id = xmlParser.copyNodeValueTolong(curNode);

              }
              else if(curNode.getName() == "Name")
              {
                  m_Name = xmlParser.copyNodeValueToString(curNode);

              }
              else if(curNode.getName() == "ClusterResourceId")
              {
                  m_ClusterResourceId = xmlParser.copyNodeValueTolong(curNode);

              }
              else if(curNode.getName() == "HpuxLogicalVolumeId")
              {
                  m_HpuxLogicalVolumeId = xmlParser.copyNodeValueTolong(curNode);

              }
              else
              {
                  // Unknown children are logged to standard error and skipped without affecting
                  // the result.
                  java.lang.System.err.println("Unknown node type " + curNode.getName());
              }
          }
      }
      return 0;

  } // readXml()
} // class SharedHpuxLogicalVolume
