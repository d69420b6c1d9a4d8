/*
 * Maps one row of the BmrDba.BMR_DiskToDataStoreMapLog table onto a Java object: a disk name and
 * data store name tied to a P2VRestoreTaskLogId. Setters store a value and mark the object dirty.
 * writeXml builds a DiskToDataStoreMapLog element with one child per column, and readXml restores
 * the fields from such an element by tag name.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class DiskToDataStoreMapLog implements IDbId
{

	public static final String m_TableName				= "BmrDba.BMR_DiskToDataStoreMapLog";

	/**
	 * Column constants join the table name and column, for example
	 * "BmrDba.BMR_DiskToDataStoreMapLog.DiskName".
	 */
	public static final String c_Id						= m_TableName + ".Id";
	public static final String c_DiskName				= m_TableName + ".DiskName";
	public static final String c_DataStoreName			= m_TableName + ".DataStoreName";
	public static final String c_P2VRestoreTaskLogId	= m_TableName + ".P2VRestoreTaskLogId";


	//
	//   Column access methods
	//

	protected long	m_Id;
	public long getId()
	{
		return m_Id;
	}
	/**
	 * Like the other setters, this one sets m_dirty. Values loaded by readXml do not set it.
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

	protected long	m_P2VRestoreTaskLogId;
	public long getP2VRestoreTaskLogId()
	{
		return m_P2VRestoreTaskLogId;
	}
	public void setP2VRestoreTaskLogId( long aP2VRestoreTaskLogId )
	{
		m_P2VRestoreTaskLogId = aP2VRestoreTaskLogId;
		m_dirty = true;
	}


	protected boolean	m_idFromDB			= false;
	/**
	 * Starts false and turns true on any setter call; this class never resets it.
	 */
	protected boolean	m_dirty				= false;


	/**
	 * Adds a DiskToDataStoreMapLog element under the parser's current element, with the four
	 * columns as children in declaration order, and returns 0.
	 */
	protected int writeXml( XmlParser xmlParser )
	{
		Element newElement = xmlParser.appendElement( xmlParser.getElement(), new String( "DiskToDataStoreMapLog" ) );

		xmlParser.appendValue( newElement, new String( "Id" ), m_Id );
		xmlParser.appendValue( newElement, new String( "DiskName" ), m_DiskName );
		xmlParser.appendValue( newElement, new String( "DataStoreName" ), m_DataStoreName );
		xmlParser.appendValue( newElement, new String( "P2VRestoreTaskLogId" ), m_P2VRestoreTaskLogId );

		return 0;
	}

	/**
	 * Copies each recognised child of node into its field. Missing tags leave fields unchanged,
	 * and later duplicates overwrite earlier ones. A null node is a no-op that still returns 0.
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
				else if ( curNode.getName() == "P2VRestoreTaskLogId" )
 				{
 					m_P2VRestoreTaskLogId = xmlParser.copyNodeValueTolong( curNode ); 				
				}
				else
				{
					// Unrecognised tags are reported on standard error and skipped, and the
					// remaining children are still read.
					java.lang.System.err.println( "Unknown node type " +  curNode.getName() );
				}
			}
		}

		return 0;
	}

}

// end of file
