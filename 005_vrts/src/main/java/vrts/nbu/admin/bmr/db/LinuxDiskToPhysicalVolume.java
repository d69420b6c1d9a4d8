package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/*
Class definition for the LinuxDiskToPhysicalVolume table:
*/
public class LinuxDiskToPhysicalVolume implements IDbId{

    //Long column name constants
    public final static String m_TableName = "BmrDba.BMR_LinuxDiskToPhysicalVolume";
    /**
     * Column names are qualified with the table name, so each one is the m_TableName value
     * followed by a dot and the column.
     */
    public final static String c_Id = "BmrDba.BMR_LinuxDiskToPhysicalVolume.Id";
    public final static String c_LinuxDiskId = "BmrDba.BMR_LinuxDiskToPhysicalVolume.LinuxDiskId";
    public final static String c_LinuxPhysicalVolumeId = "BmrDba.BMR_LinuxDiskToPhysicalVolume.LinuxPhysicalVolumeId";
    
    //Inner attributes
    protected long m_Id;
    protected long m_LinuxDiskId;
    protected long m_LinuxPhysicalVolumeId;

    //Inner attributes accessors

    @Override
    public long getId() { return m_Id; }

    /**
     * Every setter sets m_dirty, even when the new value equals the old one.
     */
    @Override
    public void setId( long aId ) { this.m_Id = aId; m_dirty = true; }

    public long getLinuxDiskId() { return m_LinuxDiskId; }

    public void setLinuxDiskId( long aLinuxDiskId ) { this.m_LinuxDiskId = aLinuxDiskId; m_dirty = true; }

    public long getLinuxPhysicalVolumeId() { return m_LinuxPhysicalVolumeId; }

    public void setLinuxPhysicalVolumeId( long aLinuxPhysicalVolumeId ) { this.m_LinuxPhysicalVolumeId = aLinuxPhysicalVolumeId; m_dirty = true; }


    //Inner state attributes
    protected boolean m_idFromDB = false;		//Identifies if the m_Id attribute value is given by DataBase
    /**
     * Only the setters set this flag; values loaded by readXml leave it unchanged.
     */
    protected boolean m_dirty = false;		//Identifies if the current class instance has unsaved changes

    
    //Methods:
    //Writes this instance to the given XML stream
    protected int writeXml( XmlParser xmlParser ) {
        //Append top level node
        Element newElement = xmlParser.appendElement( xmlParser.getElement(), new String( "LinuxDiskToPhysicalVolume" ) );
        
        //Add values depending on their types
        xmlParser.appendValue( newElement, new String( "Id" ), m_Id );
        // These element names must match the names readXml tests for, or the value is skipped on
        // read. The order of children does not matter to readXml.
        xmlParser.appendValue( newElement, new String( "LinuxDiskId" ), m_LinuxDiskId );
        xmlParser.appendValue( newElement, new String( "LinuxPhysicalVolumeId" ), m_LinuxPhysicalVolumeId );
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
                        // Fields are assigned directly, so loading never marks the instance dirty.
                        // A missing child keeps the current value, a repeated child overwrites the
                        // earlier one, and an unknown name is reported on stderr and skipped.
                        curNode = (Element) i.next();
                        //Update values depending on their type
                         if( curNode.getName() == "Id" ) {
                                m_Id = xmlParser.copyNodeValueTolong( curNode );
                        }
                        else if( curNode.getName() == "LinuxDiskId" ) {
                                m_LinuxDiskId = xmlParser.copyNodeValueTolong( curNode );
                        }
                        else if( curNode.getName() == "LinuxPhysicalVolumeId" ) {
                                m_LinuxPhysicalVolumeId = xmlParser.copyNodeValueTolong( curNode );
                        }
                        
                        else java.lang.System.err.println( "Unknown node type " + curNode.getName() );
                }
        }
        // Always returns 0; failures are not reported through the return value.
        return 0;
    }
}
