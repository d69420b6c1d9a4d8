package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/*
Class definition for the LinuxFileSystemToLogicalVolume table:
*/
public class LinuxFileSystemToLogicalVolume implements IDbId{

    //Long column name constants
    public final static String m_TableName = "BmrDba.BMR_LinuxFileSystemToLogicalVolume";
    /**
     * Each column name is the m_TableName value followed by a dot and the column.
     */
    public final static String c_Id = "BmrDba.BMR_LinuxFileSystemToLogicalVolume.Id";
    public final static String c_LinuxLogicalVolumeId = "BmrDba.BMR_LinuxFileSystemToLogicalVolume.LinuxLogicalVolumeId";
    public final static String c_LinuxFileSystemId = "BmrDba.BMR_LinuxFileSystemToLogicalVolume.LinuxFileSystemId";
    
    //Inner attributes
    protected long m_Id;
    /**
     * This row links one logical volume id to one file system id. Neither id is checked against
     * its table here.
     */
    protected long m_LinuxLogicalVolumeId;
    protected long m_LinuxFileSystemId;

    //Inner attributes accessors

    @Override
    public long getId() { return m_Id; }

    /**
     * Every setter sets m_dirty, even when the value is unchanged.
     */
    @Override
    public void setId( long aId ) { this.m_Id = aId; m_dirty = true; }

    public long getLinuxLogicalVolumeId() { return m_LinuxLogicalVolumeId; }

    public void setLinuxLogicalVolumeId( long aLinuxLogicalVolumeId ) { this.m_LinuxLogicalVolumeId = aLinuxLogicalVolumeId; m_dirty = true; }

    public long getLinuxFileSystemId() { return m_LinuxFileSystemId; }

    public void setLinuxFileSystemId( long aLinuxFileSystemId ) { this.m_LinuxFileSystemId = aLinuxFileSystemId; m_dirty = true; }


    //Inner state attributes
    protected boolean m_idFromDB = false;		//Identifies if the m_Id attribute value is given by DataBase
    /**
     * Only the setters set this flag; readXml leaves it unchanged.
     */
    protected boolean m_dirty = false;		//Identifies if the current class instance has unsaved changes

    
    //Methods:
    //Writes this instance to the given XML stream
    protected int writeXml( XmlParser xmlParser ) {
        //Append top level node
        Element newElement = xmlParser.appendElement( xmlParser.getElement(), new String( "LinuxFileSystemToLogicalVolume" ) );
        
        //Add values depending on their types
        xmlParser.appendValue( newElement, new String( "Id" ), m_Id );
        // These element names must match the names readXml tests for, or the value is skipped on
        // read.
        xmlParser.appendValue( newElement, new String( "LinuxLogicalVolumeId" ), m_LinuxLogicalVolumeId );
        xmlParser.appendValue( newElement, new String( "LinuxFileSystemId" ), m_LinuxFileSystemId );
        return 0;
    }
    
    //Updates this instance from the given XML stream.
    //A node in param is passed to this method.
    protected int readXml( Element node, XmlParser xmlParser ) {
        Element curNode = null;
        List children = null;

        // A null node leaves every field unchanged and still returns 0.
        if (null != node) {
                children 	= node.getChildren();

                Iterator i = children.listIterator();
                while (i.hasNext())
                {
                        // Children are matched by name in any order. A missing child keeps the
                        // current value, a repeated one overwrites the earlier one, and an unknown
                        // name is printed to stderr and skipped.
                        curNode = (Element) i.next();
                        //Update values depending on their type
                         if( curNode.getName() == "Id" ) {
                                m_Id = xmlParser.copyNodeValueTolong( curNode );
                        }
                        else if( curNode.getName() == "LinuxLogicalVolumeId" ) {
                                m_LinuxLogicalVolumeId = xmlParser.copyNodeValueTolong( curNode );
                        }
                        else if( curNode.getName() == "LinuxFileSystemId" ) {
                                m_LinuxFileSystemId = xmlParser.copyNodeValueTolong( curNode );
                        }
                        
                        else java.lang.System.err.println( "Unknown node type " + curNode.getName() );
                }
        }
        // Always returns 0.
        return 0;
    }
}
