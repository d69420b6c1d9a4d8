/*
 * Maps one row of the BmrDba.BMR_DiskToDataStoreMap table onto a Java object. A row pairs a disk
 * name with a data store name and records an available size, a ConfigId and a P2VRestoreTaskId.
 * Setters store a value and set m_dirty. writeXml produces a DiskToDataStoreMap element with one
 * child per column, and readXml reads those children back into the fields by tag name.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class DiskToDataStoreMap implements IDbId
{

	/**
	 * Column constants append the column to this name, so c_ConfigId is
	 * "BmrDba.BMR_DiskToDataStoreMap.ConfigId".
	 */
	public static final String m_TableName				= "BmrDba.BMR_DiskToDataStoreMap";

	public static final String c_Id						= m_TableName + ".Id";
	public static final String c_DiskName				= m_TableName + ".DiskName";
	public static final String c_DataStoreName			= m_TableName + ".DataStoreName";
	public static final String c_AvailableSize			= m_TableName + ".AvailableSize";
	public static final String c_ConfigId				= m_TableName + ".ConfigId";
	public static final String c_P2VRestoreTaskId		= m_TableName + ".P2VRestoreTaskId";

	
	//
	//   Column access methods
	//

	protected long	m_Id;
	public long getId()
	{
		return m_Id;
	}
	/**
	 * Like every setter in this class, this one sets m_dirty. readXml assigns fields directly and
	 * does not.
	 */
	public void setId( long aId )
	{
		m_Id = aId;
		m_dirty = true;
	}

	protected String	m_DiskName;
	public String getDiskName()
	{
		return m_DiskName;
	}
	public void setDiskName( String aDiskName )
	{
		m_DiskName = aDiskName;
		m_dirty = true;
	}

	protected String	m_DataStoreName;
	public String getDataStoreName()
	{
		return m_DataStoreName;
	}
	public void setDataStoreName( String aDataStoreName )
	{
		m_DataStoreName = aDataStoreName;
		m_dirty = true;
	}

	protected long	m_AvailableSize;
	public long getAvailableSize()
	{
		return m_AvailableSize;
	}
	/**
	 * The size is a plain long with no range check here; it round-trips through XML as a long.
	 */
	public void setAvailableSize( long aAvailableSize )
	{
		m_AvailableSize = aAvailableSize;
		m_dirty = true;
	}

	protected long	m_ConfigId;
	public long getConfigId()
	{
		return m_ConfigId;
	}
	public void setConfigId( long aConfigId )
	{
		m_ConfigId = aConfigId;
		m_dirty = true;
	}

	protected long	m_P2VRestoreTaskId;
	public long getP2VRestoreTaskId()
	{
		return m_P2VRestoreTaskId;
	}
	public void setP2VRestoreTaskId( long aP2VRestoreTaskId )
	{
		m_P2VRestoreTaskId = aP2VRestoreTaskId;
		m_dirty = true;
	}

	protected boolean	m_idFromDB			= false;
	/**
	 * Starts false and is set by any setter; this class never clears it.
	 */
	protected boolean	m_dirty				= false;


	/**
	 * Appends a DiskToDataStoreMap element under the parser's current element with the six columns
	 * as children in declaration order. Returns 0 on every path.
	 */
	protected int writeXml( XmlParser xmlParser )
	{
		Element newElement = xmlParser.appendElement( xmlParser.getElement(), new String( "DiskToDataStoreMap" ) );

		xmlParser.appendValue( newElement, new String( "Id" ), m_Id );
		xmlParser.appendValue( newElement, new String( "DiskName" ), m_DiskName );
		xmlParser.appendValue( newElement, new String( "DataStoreName" ), m_DataStoreName );
		xmlParser.appendValue( newElement, new String( "AvailableSize" ), m_AvailableSize );
		xmlParser.appendValue( newElement, new String( "ConfigId" ), m_ConfigId );
		xmlParser.appendValue( newElement, new String( "P2VRestoreTaskId" ), m_P2VRestoreTaskId );

		return 0;
	}

	/**
	 * Matches each child of node by tag name and converts its text to the field's type, long or
	 * String. Fields without a matching child keep their values, and a repeated tag leaves the
	 * last value. A null node changes nothing. The method always returns 0.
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
				else if ( curNode.getName() == "DiskName" )
 				{
 					m_DiskName = xmlParser.copyNodeValueToString( curNode ); 				
				}
				else if ( curNode.getName() == "DataStoreName" )
 				{
 					m_DataStoreName = xmlParser.copyNodeValueToString( curNode ); 				
				}
				else if ( curNode.getName() == "AvailableSize" )
 				{
 					m_AvailableSize = xmlParser.copyNodeValueTolong( curNode ); 				
				}
				else if ( curNode.getName() == "ConfigId" )
 				{
 					m_ConfigId = xmlParser.copyNodeValueTolong( curNode ); 				
				}
				else if ( curNode.getName() == "P2VRestoreTaskId" )
 				{
 					m_P2VRestoreTaskId = xmlParser.copyNodeValueTolong( curNode ); 				
				}
				else
				{
					// Children with unrecognised tags are written to standard error and skipped,
					// without stopping the loop.
					java.lang.System.err.println( "Unknown node type " +  curNode.getName() );
				}
			}
		}

		return 0;
	}

}

// end of file
