/*
 * Holds one row of the BmrDba.BMR_WindowsDiskGroup table as a DiskGroup subclass that adds only
 * the Managed flag, and moves the record to and from XML. Id, Name, MappedFromId and VolumeInfoId
 * are inherited fields that the column constants and both XML methods also cover. setManaged marks
 * the object dirty, while readXml assigns fields directly and leaves that flag unchanged.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

public class WindowsDiskGroup extends DiskGroup
    implements IDbId
{

    public static final String m_TableName = "BmrDba.BMR_WindowsDiskGroup";
    public static final String c_Id = "BmrDba.BMR_WindowsDiskGroup.Id";
    public static final String c_Name = "BmrDba.BMR_WindowsDiskGroup.Name";
    public static final String c_MappedFromId = "BmrDba.BMR_WindowsDiskGroup.MappedFromId";
    public static final String c_VolumeInfoId = "BmrDba.BMR_WindowsDiskGroup.VolumeInfoId";
    public static final String c_Managed = "BmrDba.BMR_WindowsDiskGroup.Managed";

    protected boolean m_Managed;

    public boolean getManaged() {
        return m_Managed;
    }

    public void setManaged(boolean aManaged) {
        m_Managed = aManaged;
        // Set on every call, even when the value does not change.
        m_dirty = true;
    }



    
      protected boolean m_idFromDB = false;
   
      /**
       * setManaged writes this field, since a field declared here takes precedence over one of the
       * same name in DiskGroup.
       */
      protected boolean m_dirty = false;
   
   

/**
 * Writes a WindowsDiskGroup element under the parser's current element with five child values,
 * inherited fields first; always returns 0.
 */
protected int writeXml (XmlParser xmlParser)
   {
      org.jdom.Element newElement = xmlParser.appendElement( xmlParser.getElement(), new String("WindowsDiskGroup") );
      xmlParser.appendValue( newElement, new String("Id"), m_Id );
      xmlParser.appendValue( newElement, new String("Name"), m_Name );
      xmlParser.appendValue( newElement, new String("MappedFromId"), m_MappedFromId );
      xmlParser.appendValue( newElement, new String("VolumeInfoId"), m_VolumeInfoId );
      xmlParser.appendValue( newElement, new String("Managed"), m_Managed );
      return 0;
   
   }	

	/**
	 * Reads the children by name; a null node, missing children or unknown names, which are
	 * printed to standard error, leave the fields as they were, a repeated name overwrites the
	 * earlier value, and 0 is returned in every case.
	 */
	protected int readXml (org.jdom.Element node, XmlParser xmlParser)
   {
      org.jdom.Element curNode = null;
      List children = null;

      if (null != node) {
         children = node.getChildren();
         Iterator i = children.listIterator();
      
         while (i.hasNext()){
            curNode = (org.jdom.Element) i.next();
                     if (curNode.getName() == "Id")
               m_Id = xmlParser.copyNodeValueTolong( curNode );
            else if (curNode.getName() == "Name")
               m_Name = xmlParser.copyNodeValueToString( curNode );
            else if (curNode.getName() == "MappedFromId")
               m_MappedFromId = xmlParser.copyNodeValueTolong( curNode );
            else if (curNode.getName() == "VolumeInfoId")
               m_VolumeInfoId = xmlParser.copyNodeValueTolong( curNode );
            else if (curNode.getName() == "Managed")
               m_Managed = xmlParser.copyNodeValueToboolean( curNode );
            else
               java.lang.System.err.println("Unknown node type " + curNode.getName());
         }
      }
      return 0;
    
	}	
}
