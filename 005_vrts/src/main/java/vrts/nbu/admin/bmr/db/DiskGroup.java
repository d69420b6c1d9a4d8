/*
 * Maps one row of the BmrDba.BMR_DiskGroup table onto a Java object: the group's id, name,
 * MappedFromId and VolumeInfoId. Setters store a value and mark the object dirty. writeXml emits a
 * DiskGroup element with one child per column, and readXml fills the fields back from such an
 * element by matching child tag names.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class DiskGroup implements IDbId
{

	public static final String m_TableName			= "BmrDba.BMR_DiskGroup";

	/**
	 * Column constants are the table name plus a suffix, for example
	 * "BmrDba.BMR_DiskGroup.VolumeInfoId".
	 */
	public static final String c_Id					= m_TableName + ".Id";
	public static final String c_Name				= m_TableName + ".Name";
	public static final String c_MappedFromId		= m_TableName + ".MappedFromId";
	public static final String c_VolumeInfoId		= m_TableName + ".VolumeInfoId";

	//
	//   Column access methods
	//

	protected long	m_Id;
	public long getId()
	{
		return m_Id;
	}
	/**
	 * Like the other setters here, this one sets m_dirty. readXml bypasses the setters, so reading
	 * XML leaves m_dirty as it was.
	 */
	public void setId( long aId )
	{
		m_Id = aId;
		m_dirty = true;
	}

	protected String	m_Name;
	public String getName()
	{
		return m_Name;
	}
	/**
	 * Returns only the name, which is null until one is set or read.
	 */
	public String toString()
	{
		return m_Name;
	}
	public void setName( String aName )
	{
		m_Name = aName;
		m_dirty = true;
	}

	protected long	m_MappedFromId;
	public long getMappedFromId()
	{
		return m_MappedFromId;
	}
	public void setMappedFromId( long aMappedFromId )
	{
		m_MappedFromId = aMappedFromId;
		m_dirty = true;
	}

	protected long	m_VolumeInfoId;
	public long getVolumeInfoId()
	{
		return m_VolumeInfoId;
	}
	public void setVolumeInfoId( long aVolumeInfoId )
	{
		m_VolumeInfoId = aVolumeInfoId;
		m_dirty = true;
	}


	protected boolean	m_idFromDB			= false;
	/**
	 * Starts false and becomes true on any setter call; this class never resets it.
	 */
	protected boolean	m_dirty				= false;


	/**
	 * Adds a DiskGroup element under the parser's current element, with the four columns as
	 * children in declaration order, and returns 0.
	 */
	protected int writeXml( XmlParser xmlParser )
	{
		Element newElement = xmlParser.appendElement( xmlParser.getElement(), new String( "DiskGroup" ) );

		xmlParser.appendValue( newElement, new String( "Id" ), m_Id );
		xmlParser.appendValue( newElement, new String( "Name" ), m_Name );
		xmlParser.appendValue( newElement, new String( "MappedFromId" ), m_MappedFromId );
		xmlParser.appendValue( newElement, new String( "VolumeInfoId" ), m_VolumeInfoId );

		return 0;
	}

	/**
	 * For each child of node, stores its value in the field whose name matches the tag. Absent
	 * tags leave fields unchanged, and duplicates overwrite earlier values. A null node is a
	 * no-op. The result is always 0.
	 */
	protected int readXml( Element node, XmlParser xmlParser )
	{
		Element curNode = null;
		List children = null;

		if( null != node )
		{
			children = node.getChildren();
			Iterator i = children.listIterator();
			while (i.hasNext()) 
			{
				curNode = (Element) i.next();
				if( curNode.getName() == "Id" )
 				{
 					m_Id = xmlParser.copyNodeValueTolong( curNode ); 				
				}
				else if ( curNode.getName() == "Name" )
 				{
 					m_Name = xmlParser.copyNodeValueToString( curNode ); 				
				}
				else if ( curNode.getName() == "MappedFromId" )
 				{
 					m_MappedFromId = xmlParser.copyNodeValueTolong( curNode ); 				
				}
				else if ( curNode.getName() == "VolumeInfoId" )
 				{
 					m_VolumeInfoId = xmlParser.copyNodeValueTolong( curNode ); 				
				}
				else
				{
					// Any other tag is printed to standard error and ignored.
					java.lang.System.err.println( "Unknown node type " +  curNode.getName() );
				}
			}
		}

		return 0;
	}

}

// end of file
