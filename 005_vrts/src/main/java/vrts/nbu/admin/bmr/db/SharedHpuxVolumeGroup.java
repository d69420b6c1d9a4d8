/*
 * Holds one shared Hpux volume group record: the fields inherited from SharedVolumeGroup plus its
 * own HpuxVolumeGroupId, converted to and from XML through an XmlParser. The setter stores the id
 * and raises the dirty flag. writeXml adds one SharedHpuxVolumeGroup element under the parser's
 * current element, holding a child value for each field. readXml iterates over a given element's
 * children and copies the value of each child one of its branches selects into the corresponding
 * field. The c_ constants hold the qualified BmrDba column names alongside m_TableName.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * The SharedHpuxVolumeGroup class.
 *
 */
public class SharedHpuxVolumeGroup extends SharedVolumeGroup implements IDbId {
  //----------------------------------------------------------------------------
  // Static Fields
  //

  public static final String m_TableName="BmrDba.BMR_SharedHpuxVolumeGroup";

  // Readonly

  /**
   *
   * BmrDba.BMR_SharedHpuxVolumeGroup.Id
   */
  public static final String c_Id = "BmrDba.BMR_SharedHpuxVolumeGroup.Id";
  /**
   *
   * BmrDba.BMR_SharedHpuxVolumeGroup.Name
   */
  public static final String c_Name = "BmrDba.BMR_SharedHpuxVolumeGroup.Name";
  /**
   *
   * BmrDba.BMR_SharedHpuxVolumeGroup.MajorNumber
   */
  public static final String c_MajorNumber = "BmrDba.BMR_SharedHpuxVolumeGroup.MajorNumber";
  /**
   *
   * BmrDba.BMR_SharedHpuxVolumeGroup.VMdg
   */
  public static final String c_VMdg = "BmrDba.BMR_SharedHpuxVolumeGroup.VMdg";
  /**
   *
   * BmrDba.BMR_SharedHpuxVolumeGroup.Restricted
   */
  public static final String c_Restricted = "BmrDba.BMR_SharedHpuxVolumeGroup.Restricted";
  /**
   *
   * BmrDba.BMR_SharedHpuxVolumeGroup.ClusterResourceId
   */
  public static final String c_ClusterResourceId = "BmrDba.BMR_SharedHpuxVolumeGroup.ClusterResourceId";
  /**
   *
   * BmrDba.BMR_SharedHpuxVolumeGroup.HpuxVolumeGroupId
   */
  public static final String c_HpuxVolumeGroupId = "BmrDba.BMR_SharedHpuxVolumeGroup.HpuxVolumeGroupId";


  //----------------------------------------------------------------------------
  // Properties
  //

  /**
   * Gets: HpuxVolumeGroupId

   * @return HpuxVolumeGroupId
   */
  public long getHpuxVolumeGroupId() {
    return m_HpuxVolumeGroupId;
  }

  /**
   * Sets: HpuxVolumeGroupId
   * @param aHpuxVolumeGroupId  HpuxVolumeGroupId
   */
  public void setHpuxVolumeGroupId(long aHpuxVolumeGroupId) {
    // The id is taken as given, with no validation against existing groups.
    m_HpuxVolumeGroupId = aHpuxVolumeGroupId;

    // The flag is raised on every call, even if the value is unchanged, and is never cleared here.
    m_dirty = true;
  }


  //----------------------------------------------------------------------------
  // Fields
  //

  /**
   * Gets: HpuxVolumeGroupId

   * BmrDba.BMR_SharedHpuxVolumeGroup.HpuxVolumeGroupId
   */
  protected long m_HpuxVolumeGroupId;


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

      // The element is appended beneath whatever element the parser currently holds, so the parser
      // must already point at the intended parent. The per-field values below are children of this
      // new element.
      Element newElement = xmlParser.appendElement(xmlParser.getElement(),
              new String("SharedHpuxVolumeGroup"));
      // Id, Name, MajorNumber, VMdg, Restricted and ClusterResourceId are inherited fields,
      // written in the order readXml tests them; reading does not need that order.
      xmlParser.appendValue(newElement,
              new String("Id"),
              m_Id);
      xmlParser.appendValue(newElement,
              new String("Name"),
              m_Name);
      xmlParser.appendValue(newElement,
              new String("MajorNumber"),
              m_MajorNumber);
      xmlParser.appendValue(newElement,
              new String("VMdg"),
              m_VMdg);
      xmlParser.appendValue(newElement,
              new String("Restricted"),
              m_Restricted);
      xmlParser.appendValue(newElement,
              new String("ClusterResourceId"),
              m_ClusterResourceId);
      // The only class-specific field is written last, as 0 if it was never assigned.
      xmlParser.appendValue(newElement,
                 new String("HpuxVolumeGroupId"),
                 m_HpuxVolumeGroupId);
      // Zero is returned in every case, so the result does not signal any problem inside the
      // parser.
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

      // A null node reads nothing and leaves every field as it was, returning 0.
      if ((null != node)) {
          children = node.getChildren();

          // Children are taken in document order. Absent children leave their fields unchanged,
          // and for a duplicated name the last occurrence wins.
          for(i = children.listIterator(); i.hasNext(); ){
              curNode = (Element)i.next();
              if(curNode.getName() == "Id")
              {
                  // Fields are assigned directly, not through the setters, so m_dirty stays as it
                  // was.
                  m_Id = xmlParser.copyNodeValueTolong(curNode);

              }
              else if(curNode.getName() == "Name")
              {
                  m_Name = xmlParser.copyNodeValueToString(curNode);

              }
              else if(curNode.getName() == "MajorNumber")
              {
                  // MajorNumber is kept as a String, while VMdg and Restricted below are converted
                  // to int.
                  m_MajorNumber = xmlParser.copyNodeValueToString(curNode);

              }
              else if(curNode.getName() == "VMdg")
              {
                  m_VMdg = xmlParser.copyNodeValueToint(curNode);

              }
              else if(curNode.getName() == "Restricted")
              {
                  m_Restricted = xmlParser.copyNodeValueToint(curNode);

              }
              else if(curNode.getName() == "ClusterResourceId")
              {
                  m_ClusterResourceId = xmlParser.copyNodeValueTolong(curNode);

              }
              else if(curNode.getName() == "HpuxVolumeGroupId")
              {
                  m_HpuxVolumeGroupId = xmlParser.copyNodeValueTolong(curNode);

              }
              else
              {
                  // A child that no branch selects is reported on standard error; the loop goes on
                  // with the next child.
                  java.lang.System.err.println("Unknown node type " + curNode.getName());
              }
          }
      }
      // Returns 0 regardless of how many children were read or reported.
      return 0;

  } // readXml()
} // class SharedHpuxVolumeGroup
