/*
 * Holds one volume record: its size, layout, striping and copy settings, flags and linked ids. It
 * converts the record to and from an XML element named Volume. Setters store values and raise
 * m_dirty, while the XML methods assign fields directly and leave the flag as it was. Layout and
 * Dump are int codes encoded through VOLUME_LAYOUT and DUMP_TYPE, so the XML carries names such as
 * MIRROR instead of numbers. toString returns m_Name, so converting a Volume to a string yields
 * its name, or null if none is set.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class Volume implements IDbId
{
    /**
     * Schema-qualified table name. Each c_ constant adds a column suffix and matches one field and
     * one XML child; for example, c_StripeWidth matches m_StripeWidth and the StripeWidth element.
     */
    public static final String m_TableName = "BmrDba.BMR_Volume";
    public static final String c_Id = "BmrDba.BMR_Volume.Id";
    public static final String c_MappedFromId = "BmrDba.BMR_Volume.MappedFromId";
    public static final String c_Name = "BmrDba.BMR_Volume.Name";
    public static final String c_Length = "BmrDba.BMR_Volume.Length";
    public static final String c_Layout = "BmrDba.BMR_Volume.Layout";
    public static final String c_Columns = "BmrDba.BMR_Volume.Columns";
    public static final String c_StripeWidth = "BmrDba.BMR_Volume.StripeWidth";
    public static final String c_Copies = "BmrDba.BMR_Volume.Copies";
    public static final String c_System = "BmrDba.BMR_Volume.System";
    public static final String c_Swap = "BmrDba.BMR_Volume.Swap";
    public static final String c_Dump = "BmrDba.BMR_Volume.Dump";
    public static final String c_EsmId = "BmrDba.BMR_Volume.EsmId";
    public static final String c_VolumeSetId = "BmrDba.BMR_Volume.VolumeSetId";
    /**
     * All fields begin at Java defaults of 0, null or false. An unset Layout therefore reads as
     * VOLUME_LAYOUT.EMPTY.
     */
    protected long m_Id;
    protected long m_MappedFromId;
    protected String m_Name;
    protected long m_Length;
    /**
     * Holds a VOLUME_LAYOUT code, not a name. getStringVal writes any value outside 1 to 14 as
     * "EMPTY", so after a write and read such a value comes back as 0.
     */
    protected int m_Layout;
    protected int m_Columns;
    protected int m_StripeWidth;
    protected int m_Copies;
    protected boolean m_System;
    protected boolean m_Swap;
    /**
     * An int code that writeXml and readXml pass through DUMP_TYPE, so it appears in XML as a
     * name.
     */
    protected int m_Dump;
    protected long m_EsmId;
    protected long m_VolumeSetId;

    @Override
    public long getId()
    {
        return(m_Id);
    }

    /**
     * Satisfies IDbId and marks the object dirty, the same as the field setters.
     */
    @Override
    public void setId( long aId )
    {
        m_Id = aId;
        m_dirty = true;
    }

    public long getMappedFromId()
    {
        return(m_MappedFromId);
    }

    public void setMappedFromId( long aMappedFromId )
    {
        m_MappedFromId = aMappedFromId;
        m_dirty = true;
    }

    public String getName()
    {
        return(m_Name);
    }

    /**
     * Returns the name field unchanged, which is null when no name has been set or read.
     */
    @Override
    public String toString()
    {
        return(m_Name);
    }

    public void setName( String aName )
    {
        m_Name = aName;
        m_dirty = true;
    }

    public long getLength()
    {
        return(m_Length);
    }

    public void setLength( long aLength )
    {
        m_Length = aLength;
        m_dirty = true;
    }

    public int getLayout()
    {
        return(m_Layout);
    }

    /**
     * Takes any int unchecked. For example, setLayout(VOLUME_LAYOUT.RAID5) stores 4, which
     * writeXml later emits as "RAID5".
     */
    public void setLayout( int aLayout )
    {
        m_Layout = aLayout;
        m_dirty = true;
    }

    public int getColumns()
    {
        return(m_Columns);
    }

    /**
     * Columns, StripeWidth and Copies are plain ints with no range check; they are read back with
     * the int helper.
     */
    public void setColumns( int aColumns )
    {
        m_Columns = aColumns;
        m_dirty = true;
    }

    public int getStripeWidth()
    {
        return(m_StripeWidth);
    }

    public void setStripeWidth( int aStripeWidth )
    {
        m_StripeWidth = aStripeWidth;
        m_dirty = true;
    }

    public int getCopies()
    {
        return(m_Copies);
    }

    public void setCopies( int aCopies )
    {
        m_Copies = aCopies;
        m_dirty = true;
    }

    public boolean getSystem()
    {
        return(m_System);
    }

    public void setSystem( boolean aSystem )
    {
        m_System = aSystem;
        m_dirty = true;
    }

    public boolean getSwap()
    {
        return(m_Swap);
    }

    public void setSwap( boolean aSwap )
    {
        m_Swap = aSwap;
        m_dirty = true;
    }

    public int getDump()
    {
        return(m_Dump);
    }

    public void setDump( int aDump )
    {
        m_Dump = aDump;
        m_dirty = true;
    }

    public long getEsmId()
    {
        return(m_EsmId);
    }

    public void setEsmId( long aEsmId )
    {
        m_EsmId = aEsmId;
        m_dirty = true;
    }

    public long getVolumeSetId()
    {
        return(m_VolumeSetId);
    }

    public void setVolumeSetId( long aVolumeSetId )
    {
        m_VolumeSetId = aVolumeSetId;
        m_dirty = true;
    }

    protected boolean m_idFromDB = false;
    /**
     * False until a setter runs; readXml and writeXml never change it.
     */
    protected boolean m_dirty = false;

    /**
     * Appends a Volume element under the parser's current element, with thirteen children in field
     * order. The caller must position the parser first. The method returns 0 in every case.
     */
    protected int writeXml( XmlParser xmlParser )
    {
        org.jdom.Element newElement = xmlParser.appendElement( xmlParser.getElement(), new String("Volume") );
        xmlParser.appendValue( newElement, new String("Id"), m_Id );
        xmlParser.appendValue( newElement, new String("MappedFromId"), m_MappedFromId );
        xmlParser.appendValue( newElement, new String("Name"), m_Name );
        xmlParser.appendValue( newElement, new String("Length"), m_Length );
        // Layout 6 is written as "STRIPED_MIRROR", and an unset 0 is written as "EMPTY".
        xmlParser.appendValue( newElement, new String("Layout"), vrts.nbu.admin.bmr.db.VOLUME_LAYOUT.getStringVal( m_Layout ) );
        xmlParser.appendValue( newElement, new String("Columns"), m_Columns );
        xmlParser.appendValue( newElement, new String("StripeWidth"), m_StripeWidth );
        xmlParser.appendValue( newElement, new String("Copies"), m_Copies );
        xmlParser.appendValue( newElement, new String("System"), m_System );
        xmlParser.appendValue( newElement, new String("Swap"), m_Swap );
        // Dump goes out as whatever name DUMP_TYPE.getStringVal gives for the stored int.
        xmlParser.appendValue( newElement, new String("Dump"), vrts.nbu.admin.bmr.db.DUMP_TYPE.getStringVal( m_Dump ) );
        xmlParser.appendValue( newElement, new String("EsmId"), m_EsmId );
        xmlParser.appendValue( newElement, new String("VolumeSetId"), m_VolumeSetId );
        return(0);
    }

    /**
     * Reads the direct children of node into fields in whatever order they appear. A field with no
     * matching child keeps its prior value, and a later duplicate child overrides an earlier one.
     */
    protected int readXml( org.jdom.Element node, XmlParser xmlParser )
    {
        org.jdom.Element curNode = null;
        List children = null;
        // A null node leaves the object untouched and still returns 0.
        if ( null != node )
        {
            children = node.getChildren();
            Iterator i = children.listIterator();
            while ( i.hasNext() )
            {
                curNode = (Element) i.next();
                if ( curNode.getName() == "Id" )
                {
                    // Assigned to the field directly rather than through setId, so reading does
                    // not make the object dirty.
                    m_Id = xmlParser.copyNodeValueTolong( curNode );
                }
                else if ( curNode.getName() == "MappedFromId" )
                {
                    m_MappedFromId = xmlParser.copyNodeValueTolong( curNode );
                }
                else if ( curNode.getName() == "Name" )
                {
                    m_Name = xmlParser.copyNodeValueToString( curNode );
                }
                else if ( curNode.getName() == "Length" )
                {
                    m_Length = xmlParser.copyNodeValueTolong( curNode );
                }
                else if ( curNode.getName() == "Layout" )
                {
                    // The text goes back through VOLUME_LAYOUT.getIntVal: "MIRROR" gives 2, while
                    // an unknown or lowercase name such as "mirror" gives 0.
                    m_Layout = vrts.nbu.admin.bmr.db.VOLUME_LAYOUT.getIntVal( xmlParser.copyNodeValueToString( curNode ) );
                }
                else if ( curNode.getName() == "Columns" )
                {
                    // The int helper is used here, matching the int values written for Columns,
                    // StripeWidth and Copies.
                    m_Columns = xmlParser.copyNodeValueToint( curNode );
                }
                else if ( curNode.getName() == "StripeWidth" )
                {
                    m_StripeWidth = xmlParser.copyNodeValueToint( curNode );
                }
                else if ( curNode.getName() == "Copies" )
                {
                    m_Copies = xmlParser.copyNodeValueToint( curNode );
                }
                else if ( curNode.getName() == "System" )
                {
                    m_System = xmlParser.copyNodeValueToboolean( curNode );
                }
                else if ( curNode.getName() == "Swap" )
                {
                    m_Swap = xmlParser.copyNodeValueToboolean( curNode );
                }
                else if ( curNode.getName() == "Dump" )
                {
                    // The reverse of the DUMP_TYPE conversion in writeXml, turning the stored name
                    // back into an int code.
                    m_Dump = vrts.nbu.admin.bmr.db.DUMP_TYPE.getIntVal( xmlParser.copyNodeValueToString( curNode ) );
                }
                else if ( curNode.getName() == "EsmId" )
                {
                    m_EsmId = xmlParser.copyNodeValueTolong( curNode );
                }
                else if ( curNode.getName() == "VolumeSetId" )
                {
                    m_VolumeSetId = xmlParser.copyNodeValueTolong( curNode );
                }
                else
                {
                    // An unknown child name is printed to standard error and otherwise ignored;
                    // the loop moves on to the next child.
                    java.lang.System.err.println( "Unknown node type " + curNode.getName() );
                }
            }
        }
        // The fixed 0 gives callers no sign of unknown children or of a null node.
        return(0);
    }
}
