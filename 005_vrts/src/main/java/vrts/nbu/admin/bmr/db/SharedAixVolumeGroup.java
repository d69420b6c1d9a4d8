/*
 * Holds one shared Aix volume group record: the fields inherited from SharedVolumeGroup plus its
 * own AixVolumeGroupId, which it copies to and from XML through an XmlParser. The setter stores
 * the id and marks the object dirty. writeXml appends one SharedAixVolumeGroup element, with one
 * child value per field, under the parser's current element. readXml walks the children of a given
 * element and assigns each child that one of its branches selects to the matching field. The c_
 * constants hold the qualified BmrDba column names, alongside m_TableName.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * The SharedAixVolumeGroup class.
 *
 */
public class SharedAixVolumeGroup extends SharedVolumeGroup implements IDbId {
  //----------------------------------------------------------------------------
  // Static Fields
  //

  public static final String m_TableName="BmrDba.BMR_SharedAixVolumeGroup";

  // Readonly

  /**
   *
   * BmrDba.BMR_SharedAixVolumeGroup.Id
   */
  public static final String c_Id = "BmrDba.BMR_SharedAixVolumeGroup.Id";
  /**
   *
   * BmrDba.BMR_SharedAixVolumeGroup.Name
   */
  public static final String c_Name = "BmrDba.BMR_SharedAixVolumeGroup.Name";
  /**
   *
   * BmrDba.BMR_SharedAixVolumeGroup.MajorNumber
   */
  public static final String c_MajorNumber = "BmrDba.BMR_SharedAixVolumeGroup.MajorNumber";
  /**
   *
   * BmrDba.BMR_SharedAixVolumeGroup.VMdg
   */
  public static final String c_VMdg = "BmrDba.BMR_SharedAixVolumeGroup.VMdg";
  /**
   *
   * BmrDba.BMR_SharedAixVolumeGroup.Restricted
   */
  public static final String c_Restricted = "BmrDba.BMR_SharedAixVolumeGroup.Restricted";
  /**
   *
   * BmrDba.BMR_SharedAixVolumeGroup.ClusterResourceId
   */
  public static final String c_ClusterResourceId = "BmrDba.BMR_SharedAixVolumeGroup.ClusterResourceId";
  /**
   *
   * BmrDba.BMR_SharedAixVolumeGroup.AixVolumeGroupId
   */
  public static final String c_AixVolumeGroupId = "BmrDba.BMR_SharedAixVolumeGroup.AixVolumeGroupId";


  //----------------------------------------------------------------------------
  // Properties
  //

  /**
   * Gets: AixVolumeGroupId

   * @return AixVolumeGroupId
   */
  public long getAixVolumeGroupId() {
    return m_AixVolumeGroupId;
  }

  /**
   * Sets: AixVolumeGroupId
   * @param aAixVolumeGroupId  AixVolumeGroupId
   */
  public void setAixVolumeGroupId(long aAixVolumeGroupId) {
    // The value is stored as given, with no range or existence check on the group it refers to.
    m_AixVolumeGroupId = aAixVolumeGroupId;

    // Every call flags the object as modified, even when the new value equals the old one; nothing
    // in this class clears the flag.
    m_dirty = true;
  }


  //----------------------------------------------------------------------------
  // Fields
  //

  /**
   * Gets: AixVolumeGroupId

   * BmrDba.BMR_SharedAixVolumeGroup.AixVolumeGroupId
   */
  protected long m_AixVolumeGroupId;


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

      // The new element becomes a child of whatever element the parser currently holds, so the
      // parser must be positioned before this call; every value below is added under this new
      // element.
      Element newElement = xmlParser.appendElement(xmlParser.getElement(),
              new String("SharedAixVolumeGroup"));
      // Id, Name, MajorNumber, VMdg, Restricted and ClusterResourceId are inherited fields,
      // written in the same order readXml tests them, though reading does not depend on that
      // order.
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
      // Only this value is specific to the class; if it was never set, the long default 0 is
      // passed.
      xmlParser.appendValue(newElement,
                 new String("AixVolumeGroupId"),
                 m_AixVolumeGroupId);
      // Zero is returned unconditionally, so no parser failure is reported through this result.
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

      // A null node leaves every field unchanged, and the method still returns 0.
      if ((null != node)) {
          children = node.getChildren();

          // Children are visited in document order. A field with no matching child keeps its
          // previous value, and if a name appears twice the later child overwrites the earlier
          // one.
          for(i = children.listIterator(); i.hasNext(); ){
              curNode = (Element)i.next();
              if(curNode.getName() == "Id")
              {
                  // Values go straight into the fields rather than through the setters, so reading
                  // does not set m_dirty.
                  m_Id = xmlParser.copyNodeValueTolong(curNode);

              }
              else if(curNode.getName() == "Name")
              {
                  m_Name = xmlParser.copyNodeValueToString(curNode);

              }
              else if(curNode.getName() == "MajorNumber")
              {
                  m_MajorNumber = xmlParser.copyNodeValueToString(curNode);

              }
              else if(curNode.getName() == "VMdg")
              {
                  // VMdg and Restricted are read as int, while MajorNumber above stays a String,
                  // matching the types writeXml passes out.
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
              else if(curNode.getName() == "AixVolumeGroupId")
              {
                  m_AixVolumeGroupId = xmlParser.copyNodeValueTolong(curNode);

              }
              else
              {
                  // A child that no branch selects is only printed to standard error; the loop
                  // continues and the method still returns 0.
                  java.lang.System.err.println("Unknown node type " + curNode.getName());
              }
          }
      }
      return 0;

  } // readXml()
} // class SharedAixVolumeGroup
