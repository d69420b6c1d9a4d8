package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/*
Class definition for the LinuxLogicalExtent table:
*/
public class LinuxLogicalExtent implements IDbId{

    //Long column name constants
    public final static String m_TableName = "BmrDba.BMR_LinuxLogicalExtent";
    /**
     * Each column name is the m_TableName value followed by a dot and the column.
     */
    public final static String c_Id = "BmrDba.BMR_LinuxLogicalExtent.Id";
    public final static String c_Length = "BmrDba.BMR_LinuxLogicalExtent.Length";
    public final static String c_LinuxPhysicalVolumeId = "BmrDba.BMR_LinuxLogicalExtent.LinuxPhysicalVolumeId";
    public final static String c_LinuxLogicalVolumeId = "BmrDba.BMR_LinuxLogicalExtent.LinuxLogicalVolumeId";
    
    //Inner attributes
    protected long m_Id;
    /**
     * Any long is accepted, including zero or negative; no range check is made here.
     */
    protected long m_Length;
    /**
     * An extent refers to one physical volume id and one logical volume id. Neither id is checked
     * against its table here.
     */
    protected long m_LinuxPhysicalVolumeId;
    protected long m_LinuxLogicalVolumeId;

    //Inner attributes accessors

    @Override
    public long getId() { return m_Id; }

    /**
     * Every setter sets m_dirty, even when the value is unchanged.
     */
    @Override
    public void setId( long aId ) { this.m_Id = aId; m_dirty = true; }

    public long getLength() { return m_Length; }

    public void setLength( long aLength ) { this.m_Length = aLength; m_dirty = true; }

    public long getLinuxPhysicalVolumeId() { return m_LinuxPhysicalVolumeId; }

    public void setLinuxPhysicalVolumeId( long aLinuxPhysicalVolumeId ) { this.m_LinuxPhysicalVolumeId = aLinuxPhysicalVolumeId; m_dirty = true; }

    public long getLinuxLogicalVolumeId() { return m_LinuxLogicalVolumeId; }

    public void setLinuxLogicalVolumeId( long aLinuxLogicalVolumeId ) { this.m_LinuxLogicalVolumeId = aLinuxLogicalVolumeId; m_dirty = true; }


    //Inner state attributes
    protected boolean m_idFromDB = false;		//Identifies if the m_Id attribute value is given by DataBase
    /**
     * Only the setters set this flag; readXml assigns fields directly and leaves it unchanged.
     */
    protected boolean m_dirty = false;		//Identifies if the current class instance has unsaved changes

    
    //Methods:
    //Writes this instance to the given XML stream
    protected int writeXml( XmlParser xmlParser ) {
        //Append top level node
        Element newElement = xmlParser.appendElement( xmlParser.getElement(), new String( "LinuxLogicalExtent" ) );
        
        //Add values depending on their types
        xmlParser.appendValue( newElement, new String( "Id" ), m_Id );
        // These element names must match the names readXml tests for, or the value is skipped on
        // read. The order of children does not matter.
        xmlParser.appendValue( newElement, new String( "Length" ), m_Length );
        xmlParser.appendValue( newElement, new String( "LinuxPhysicalVolumeId" ), m_LinuxPhysicalVolumeId );
        xmlParser.appendValue( newElement, new String( "LinuxLogicalVolumeId" ), m_LinuxLogicalVolumeId );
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
                        // A missing child keeps the current value, and a repeated one overwrites
                        // the earlier one. An unknown name is printed to stderr and skipped
                        // without stopping the loop.
                        curNode = (Element) i.next();
                        //Update values depending on their type
                         if( curNode.getName() == "Id" ) {
                                m_Id = xmlParser.copyNodeValueTolong( curNode );
                        }
                        else if( curNode.getName() == "Length" ) {
                                m_Length = xmlParser.copyNodeValueTolong( curNode );
                        }
                        else if( curNode.getName() == "LinuxPhysicalVolumeId" ) {
                                m_LinuxPhysicalVolumeId = xmlParser.copyNodeValueTolong( curNode );
                        }
                        else if( curNode.getName() == "LinuxLogicalVolumeId" ) {
                                m_LinuxLogicalVolumeId = xmlParser.copyNodeValueTolong( curNode );
                        }
                        
                        else java.lang.System.err.println( "Unknown node type " + curNode.getName() );
                }
        }
        // Always returns 0; failures are not reported through the return value.
        return 0;
    }
}
