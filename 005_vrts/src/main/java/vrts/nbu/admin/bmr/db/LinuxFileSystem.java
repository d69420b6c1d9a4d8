/*
 * Mirrors one row of the BMR_LinuxFileSystem table as a mutable record and converts it to and from
 * XML. Each setter stores its value and marks the record as changed through m_dirty. readXml fills
 * the fields directly and leaves that flag alone. writeXml adds one LinuxFileSystem element with
 * ten named children under the parser's current element, and readXml takes such an element and
 * copies back each child it recognises. The file system type is an int in memory but travels
 * through XML as the string form that FILE_SYSTEM_TYPE gives.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/*
Class definition for the LinuxFileSystem table:
*/
public class LinuxFileSystem implements IDbId {

    //Long column name constants
    public final static String m_TableName = "BmrDba.BMR_LinuxFileSystem";
    /**
     * Each constant joins schema, table and column with dots; c_Label, for example, ends in
     * .Label, matching the field m_Label and the XML child named Label.
     */
    public final static String c_Id = "BmrDba.BMR_LinuxFileSystem.Id";
    public final static String c_Type = "BmrDba.BMR_LinuxFileSystem.Type";
    public final static String c_Label = "BmrDba.BMR_LinuxFileSystem.Label";
    public final static String c_Length = "BmrDba.BMR_LinuxFileSystem.Length";
    public final static String c_AvailableSpace = "BmrDba.BMR_LinuxFileSystem.AvailableSpace";
    public final static String c_Inodes = "BmrDba.BMR_LinuxFileSystem.Inodes";
    public final static String c_FreeInodes = "BmrDba.BMR_LinuxFileSystem.FreeInodes";
    public final static String c_Uuid = "BmrDba.BMR_LinuxFileSystem.Uuid";
    public final static String c_RestoreFileSystem = "BmrDba.BMR_LinuxFileSystem.RestoreFileSystem";
    public final static String c_VolumeInfoId = "BmrDba.BMR_LinuxFileSystem.VolumeInfoId";

    //Inner attributes
    protected long m_Id;
    /**
     * Integer code of the file system type; it is never written to XML as a number but passed
     * through FILE_SYSTEM_TYPE in both directions.
     */
    protected int m_Type;
    protected String m_Label;
    protected long m_Length;
    protected long m_AvailableSpace;
    protected long m_Inodes;
    protected long m_FreeInodes;
    protected String m_Uuid;
    protected boolean m_RestoreFileSystem;
    protected long m_VolumeInfoId;

    //Inner attributes accessors

    @Override
    public long getId() { return m_Id; }

    /**
     * Like every other setter this marks the record dirty, but m_idFromDB is not touched, so an Id
     * set here is not flagged as coming from the database.
     */
    @Override
    public void setId( long aId ) { this.m_Id = aId; m_dirty = true; }

    public int getType() { return m_Type; }

    public void setType( int aType ) { this.m_Type = aType; m_dirty = true; }

    public String getLabel() { return m_Label; }

    public void setLabel( String aLabel ) { this.m_Label = aLabel; m_dirty = true; }

    public long getLength() { return m_Length; }

    public void setLength( long aLength ) { this.m_Length = aLength; m_dirty = true; }

    public long getAvailableSpace() { return m_AvailableSpace; }

    public void setAvailableSpace( long aAvailableSpace ) { this.m_AvailableSpace = aAvailableSpace; m_dirty = true; }

    public long getInodes() { return m_Inodes; }

    public void setInodes( long aInodes ) { this.m_Inodes = aInodes; m_dirty = true; }

    public long getFreeInodes() { return m_FreeInodes; }

    public void setFreeInodes( long aFreeInodes ) { this.m_FreeInodes = aFreeInodes; m_dirty = true; }

    public String getUuid() { return m_Uuid; }

    public void setUuid( String aUuid ) { this.m_Uuid = aUuid; m_dirty = true; }

    public boolean getRestoreFileSystem() { return m_RestoreFileSystem; }

    public void setRestoreFileSystem( boolean aRestoreFileSystem ) { this.m_RestoreFileSystem = aRestoreFileSystem; m_dirty = true; }

    public long getVolumeInfoId() { return m_VolumeInfoId; }

    public void setVolumeInfoId( long aVolumeInfoId ) { this.m_VolumeInfoId = aVolumeInfoId; m_dirty = true; }


    //Inner state attributes
    protected boolean m_idFromDB = false;  //Identifies if the m_Id attribute value is given by DataBase
    /**
     * Set to true by each setter and never cleared in this class; readXml assigns fields without
     * the setters, so loading from XML alone does not mark the record as changed.
     */
    protected boolean m_dirty = false;  //Identifies if the current class instance has unsaved changes

    
    //Methods:
    //Writes this instance to the given XML stream
    protected int writeXml( XmlParser xmlParser ) {
        //Append top level node
        Element newElement = xmlParser.appendElement( xmlParser.getElement(), new String( "LinuxFileSystem" ) );
        
        //Add values depending on their types
        xmlParser.appendValue( newElement, new String( "Id" ), m_Id );
        // The type goes out as the FILE_SYSTEM_TYPE string for m_Type rather than the raw int, and
        // readXml reverses this with getIntVal.
        xmlParser.appendValue( newElement, new String( "Type" ), FILE_SYSTEM_TYPE.getStringVal( m_Type ) );
        xmlParser.appendValue( newElement, new String( "Label" ), m_Label );
        xmlParser.appendValue( newElement, new String( "Length" ), m_Length );
        xmlParser.appendValue( newElement, new String( "AvailableSpace" ), m_AvailableSpace );
        xmlParser.appendValue( newElement, new String( "Inodes" ), m_Inodes );
        xmlParser.appendValue( newElement, new String( "FreeInodes" ), m_FreeInodes );
        xmlParser.appendValue( newElement, new String( "Uuid" ), m_Uuid );
        // Booleans and longs use the parser's overloads for their own types; children are written
        // in this fixed order, though readXml does not depend on it.
        xmlParser.appendValue( newElement, new String( "RestoreFileSystem" ), m_RestoreFileSystem );
        xmlParser.appendValue( newElement, new String( "VolumeInfoId" ), m_VolumeInfoId );
        return 0;
    }
    
    //Updates this instance from the given XML stream.
    //A node in param is passed to this method.
    protected int readXml( Element node, XmlParser xmlParser ) {
        Element curNode = null;
        List children = null;

        // A null node returns 0 with every field unchanged.
        if (null != node) {
                children        = node.getChildren();

                Iterator i = children.listIterator();
                // Children are handled in document order, so a name that appears twice keeps the
                // last value, and a missing child leaves its field as it was.
                while (i.hasNext())
                {
                        curNode = (Element) i.next();
                        //Update values depending on their type
                         if( curNode.getName() == "Id" ) {
                                m_Id = xmlParser.copyNodeValueTolong( curNode );
                        }
                        else if( curNode.getName() == "Type" ) {
                                // The type text is mapped back to its code through
                                // FILE_SYSTEM_TYPE.getIntVal before storing, the inverse of the
                                // write path.
                                m_Type = FILE_SYSTEM_TYPE.getIntVal( xmlParser.copyNodeValueToString( curNode ) );
                        }
                        else if( curNode.getName() == "Label" ) {
                                m_Label = xmlParser.copyNodeValueToString( curNode );
                        }
                        else if( curNode.getName() == "Length" ) {
                                m_Length = xmlParser.copyNodeValueTolong( curNode );
                        }
                        else if( curNode.getName() == "AvailableSpace" ) {
                                m_AvailableSpace = xmlParser.copyNodeValueTolong( curNode );
                        }
                        else if( curNode.getName() == "Inodes" ) {
                                m_Inodes = xmlParser.copyNodeValueTolong( curNode );
                        }
                        else if( curNode.getName() == "FreeInodes" ) {
                                m_FreeInodes = xmlParser.copyNodeValueTolong( curNode );
                        }
                        else if( curNode.getName() == "Uuid" ) {
                                m_Uuid = xmlParser.copyNodeValueToString( curNode );
                        }
                        else if( curNode.getName() == "RestoreFileSystem" ) {
                                // RestoreFileSystem is the only child read as a boolean; Label and
                                // Uuid are stored as strings and the rest as longs.
                                m_RestoreFileSystem = xmlParser.copyNodeValueToboolean( curNode );
                        }
                        else if( curNode.getName() == "VolumeInfoId" ) {
                                m_VolumeInfoId = xmlParser.copyNodeValueTolong( curNode );
                        }

                        else java.lang.System.err.println( "Unknown node type " + curNode.getName() );
                }
        }
        // Both XML methods return 0 on every path, so the result never signals an unknown child;
        // those are only reported on standard error and skipped.
        return 0;
    }
}
