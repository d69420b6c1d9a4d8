/*
 * Maps one row of the BmrDba.BMR_Disk table, covering name, location, length, access flags, DMP
 * name and state, and label type, onto a Java object and converts it to and from XML. Setters
 * store a value and set m_dirty. writeXml turns the fields into a Disk element with one child per
 * column, and readXml restores the fields from such an element by matching child tag names. The
 * label type travels through XML as text and is held in memory as an int.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class Disk implements IDbId
{

	/**
	 * Column constants are this name plus a column suffix; for example, c_Length is
	 * "BmrDba.BMR_Disk.Length".
	 */
	public static final String m_TableName	= "BmrDba.BMR_Disk";

	public static final String c_Id			= m_TableName + ".Id";
	public static final String c_Name		= m_TableName + ".Name";
	public static final String c_Location	= m_TableName + ".Location";
	public static final String c_Length		= m_TableName + ".Length";
	public static final String c_ReadOnly	= m_TableName + ".ReadOnly";
	public static final String c_Restricted	= m_TableName + ".Restricted";
	public static final String c_DMPName	= m_TableName + ".DMPName";
	public static final String c_DMPAlive	= m_TableName + ".DMPAlive";
	public static final String c_LabelType	= m_TableName + ".LabelType";

	//
	//   Column access methods
	//

	protected long	m_Id;
	public long getId()
	{
		return m_Id;
	}
	/**
	 * Like every setter in this class, this one sets m_dirty after storing the value. readXml
	 * assigns fields directly, so loading from XML does not make the object dirty.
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
	 * Shows the disk by its name alone, so it returns null until a name has been set or read.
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

	protected String	m_Location;
	public String getLocation()
	{
		return m_Location;
	}
	public void setLocation( String aLocation )
	{
		m_Location = aLocation;
		m_dirty = true;
	}

	protected long	m_Length;
	public long getLength()
	{
		return m_Length;
	}
	public void setLength( long aLength )
	{
		m_Length = aLength;
		m_dirty = true;
	}

	protected boolean	m_ReadOnly;
	public boolean getReadOnly()
	{
		return m_ReadOnly;
	}
	public void setReadOnly( boolean aReadOnly )
	{
		m_ReadOnly = aReadOnly;
		m_dirty = true;
	}

	protected boolean	m_Restricted;
	public boolean getRestricted()
	{
		return m_Restricted;
	}
	public void setRestricted( boolean aRestricted )
	{
		m_Restricted = aRestricted;
		m_dirty = true;
	}

	protected String	m_DMPName;
	public String getDMPName()
	{
		return m_DMPName;
	}
	public void setDMPName( String aDMPName )
	{
		m_DMPName = aDMPName;
		m_dirty = true;
	}

	protected boolean	m_DMPAlive;
	public boolean getDMPAlive()
	{
		return m_DMPAlive;
	}
	public void setDMPAlive( boolean aDMPAlive )
	{
		m_DMPAlive = aDMPAlive;
		m_dirty = true;
	}
	
	public int getLabelType() 
	{
	    return m_LabelType;   
	}
	
	/**
	 * The int stored here is the form DISK_LABEL_TYPE converts to and from text when writing and
	 * reading XML.
	 */
	public void setLabelType(int aLabelType) 
	{
	    m_LabelType = aLabelType;
	    m_dirty = true;
	}
	
	protected int    m_LabelType;


	protected boolean	m_idFromDB			= false;
	/**
	 * Starts false and is set by any setter; nothing in this class clears it.
	 */
	protected boolean	m_dirty				= false;


	/**
	 * Appends a Disk element under the parser's current element and adds children in column order.
	 * The label type is written last, in its DISK_LABEL_TYPE text form. Always returns 0.
	 */
	protected int writeXml( XmlParser xmlParser )
	{
		Element newElement = xmlParser.appendElement( xmlParser.getElement(), new String( "Disk" ) );

		xmlParser.appendValue( newElement, new String( "Id" ), m_Id );
		xmlParser.appendValue( newElement, new String( "Name" ), m_Name );
		xmlParser.appendValue( newElement, new String( "Location" ), m_Location );
		xmlParser.appendValue( newElement, new String( "Length" ), m_Length );
		xmlParser.appendValue( newElement, new String( "ReadOnly" ), m_ReadOnly );
		xmlParser.appendValue( newElement, new String( "Restricted" ), m_Restricted );
		xmlParser.appendValue( newElement, new String( "DMPName" ), m_DMPName );
		xmlParser.appendValue( newElement, new String( "DMPAlive" ), m_DMPAlive );
		xmlParser.appendValue(newElement, new String( "LabelType"), DISK_LABEL_TYPE.getStringVal(m_LabelType));

		return 0;
	}

	/**
	 * Copies each recognised child of node into its field by tag name. Missing tags leave fields
	 * as they were, and a repeated tag overwrites the earlier value. A null node changes nothing.
	 * The method returns 0 either way.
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
				else if ( curNode.getName() == "Location" )
 				{
 					m_Location = xmlParser.copyNodeValueToString( curNode ); 				
				}
				else if ( curNode.getName() == "Length" )
 				{
 					m_Length = xmlParser.copyNodeValueTolong( curNode ); 				
				}
				else if ( curNode.getName() == "ReadOnly" )
 				{
 					m_ReadOnly = xmlParser.copyNodeValueToboolean( curNode ); 				
				}
				else if ( curNode.getName() == "Restricted" )
 				{
 					m_Restricted = xmlParser.copyNodeValueToboolean( curNode ); 				
				}
				else if ( curNode.getName() == "DMPName" )
 				{
 					m_DMPName = xmlParser.copyNodeValueToString( curNode ); 				
				}
				else if ( curNode.getName() == "DMPAlive" )
 				{
 					m_DMPAlive = xmlParser.copyNodeValueToboolean( curNode ); 				
				}
				else if ( curNode.getName() == "LabelType" )
 				{
 					// LabelType arrives as text and is turned back into the int code through
 					// DISK_LABEL_TYPE.getIntVal, the reverse of writeXml.
 					m_LabelType = DISK_LABEL_TYPE.getIntVal( xmlParser.copyNodeValueToString( curNode ) ); 				
				}
				else
				{
					// Unknown children are reported on standard error and skipped; parsing
					// continues with the next child.
					java.lang.System.err.println( "Unknown node type " +  curNode.getName() );
				}
			}
		}

		return 0;
	}

}

// end of file
