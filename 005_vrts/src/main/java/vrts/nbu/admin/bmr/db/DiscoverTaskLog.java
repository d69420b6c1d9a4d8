/*
 * Maps one row of the BmrDba.BMR_DiscoverTaskLog table onto a Java object and converts it to and
 * from an XML element. The c_ constants hold each column's table-qualified name. The class
 * declares only State, Status and EndTime; the other columns use fields inherited from
 * DiscoverOptions. Setters mark the object dirty. writeXml emits one child element per column
 * under a DiscoverTaskLog element, and readXml reads those children back into the fields by tag
 * name.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class DiscoverTaskLog extends DiscoverOptions implements IDbId
{

	/**
	 * Each column constant below is this table name plus a dot and the column, so c_State is
	 * "BmrDba.BMR_DiscoverTaskLog.State".
	 */
	public static final String m_TableName		= "BmrDba.BMR_DiscoverTaskLog";

	public static final String c_Id				= m_TableName + ".Id";
	public static final String c_ClientName		= m_TableName + ".ClientName";
	public static final String c_ConfigName		= m_TableName + ".ConfigName";
	public static final String c_Logging		= m_TableName + ".Logging";
	public static final String c_RunEp			= m_TableName + ".RunEp";
	public static final String c_IpAddress		= m_TableName + ".IpAddress";
	public static final String c_Netmask		= m_TableName + ".Netmask";
	public static final String c_DefaultGateway = m_TableName + ".DefaultGateway";
	public static final String c_ServerIpAddress = m_TableName + ".ServerIpAddress";
	public static final String c_ServerGateway	= m_TableName + ".ServerGateway";
	public static final String c_MacAddress		= m_TableName + ".MacAddress";
	public static final String c_Architecture	= m_TableName + ".Architecture";
	public static final String c_Console		= m_TableName + ".Console";
	public static final String c_CreateTime		= m_TableName + ".CreateTime";
	public static final String c_SrtName		= m_TableName + ".SrtName";
	public static final String c_State			= m_TableName + ".State";
	public static final String c_Status			= m_TableName + ".Status";
	public static final String c_EndTime		= m_TableName + ".EndTime";
	
	//
	//   Column access methods
	//

	protected int		m_State;
	public int getState()
	{
		return m_State;
	}
	/**
	 * Like every setter in this class, this one sets m_dirty after storing the value. readXml
	 * assigns fields directly, so loading from XML does not make the object dirty.
	 */
	public void setState( int aState )
	{
		m_State = aState;
		m_dirty = true;
	}
	
	/**
	 * Status is kept as a raw int and goes into XML as a number, unlike State, which is converted
	 * to text.
	 */
	protected int		m_Status;
	public int getStatus()
	{
		return m_Status;
	}
	public void setStatus( int aStatus )
	{
		m_Status = aStatus;
		m_dirty = true;
	}

	/**
	 * EndTime is a long and is written and read as a long, the same as CreateTime.
	 */
	protected long		m_EndTime;
	public long getEndTime()
	{
		return m_EndTime;
	}
	public void setEndTime( long aEndTime )
	{
		m_EndTime = aEndTime;
		m_dirty = true;
	}
	
	
	protected boolean	m_idFromDB			= false;
	/**
	 * Starts false and becomes true on the first setter call; nothing in this class sets it back
	 * to false.
	 */
	protected boolean	m_dirty				= false;


	/**
	 * Appends a new DiscoverTaskLog element under the parser's current element and adds one child
	 * per column, in column order. Calling it twice appends two separate elements. Id and the
	 * other inherited fields are written directly from the DiscoverOptions fields.
	 */
	protected int writeXml( XmlParser xmlParser )
	{
		Element newElement = xmlParser.appendElement( xmlParser.getElement(), new String( "DiscoverTaskLog" ) );

		xmlParser.appendValue( newElement, new String( "Id" ), m_Id );
		xmlParser.appendValue( newElement, new String( "ClientName" ), m_ClientName );
		xmlParser.appendValue( newElement, new String( "ConfigName" ), m_ConfigName );
		xmlParser.appendValue( newElement, new String( "Logging" ), m_Logging );
		xmlParser.appendValue( newElement, new String( "RunEp" ), m_RunEp );
		xmlParser.appendValue( newElement, new String( "IpAddress" ), m_IpAddress );
		xmlParser.appendValue( newElement, new String( "Netmask" ), m_Netmask );
		xmlParser.appendValue( newElement, new String( "DefaultGateway" ), m_DefaultGateway );
		xmlParser.appendValue( newElement, new String( "ServerIpAddress" ), m_ServerIpAddress );
		xmlParser.appendValue( newElement, new String( "ServerGateway" ), m_ServerGateway );
		xmlParser.appendValue( newElement, new String( "MacAddress" ), m_MacAddress );
		xmlParser.appendValue( newElement, new String( "Architecture" ), m_Architecture );
		xmlParser.appendValue( newElement, new String( "Console" ), m_Console );
		xmlParser.appendValue( newElement, new String( "CreateTime" ), m_CreateTime );
		xmlParser.appendValue( newElement, new String( "SrtName" ), m_SrtName );
		// State is written in its text form from TASK_STATE rather than as its int code; readXml
		// converts it back with getIntVal.
		xmlParser.appendValue( newElement, new String( "State" ), TASK_STATE.getStringVal(m_State) );
		xmlParser.appendValue( newElement, new String( "Status" ), m_Status );
		xmlParser.appendValue( newElement, new String( "EndTime" ), m_EndTime );
		
		// Returns 0 on every path; no failure is reported through the return value.
		return 0;
	}

	/**
	 * Walks the direct children of node and stores each one it recognises by tag name. Fields
	 * whose tag is absent keep their current values. If a tag appears twice, the later value wins
	 * because each match simply overwrites the field. Returns 0 in every case.
	 */
	protected int readXml( Element node, XmlParser xmlParser )
	{
		Element curNode = null;
		List children = null;

		// A null node leaves every field unchanged and still returns 0.
		if( null != node )
		{
			children = node.getChildren();
			Iterator i = children.listIterator();
			while (i.hasNext()) 
			{
				curNode = (Element) i.next();
				// Each branch picks the converter that matches the field's Java type: long,
				// String, boolean or int.
				if( curNode.getName() == "Id" )
 				{
 					m_Id = xmlParser.copyNodeValueTolong( curNode ); 				
				}
				else if ( curNode.getName() == "ClientName" )
 				{
 					m_ClientName = xmlParser.copyNodeValueToString( curNode ); 				
				}
				else if ( curNode.getName() == "ConfigName" )
 				{
 					m_ConfigName = xmlParser.copyNodeValueToString( curNode ); 				
				}
				else if ( curNode.getName() == "Logging" )
 				{
 					m_Logging = xmlParser.copyNodeValueToboolean( curNode ); 				
				}
				else if ( curNode.getName() == "RunEp" )
 				{
 					m_RunEp = xmlParser.copyNodeValueToboolean( curNode ); 				
				}
				else if ( curNode.getName() == "IpAddress" )
 				{
 					m_IpAddress = xmlParser.copyNodeValueTolong( curNode ); 				
				}
				else if ( curNode.getName() == "Netmask" )
 				{
 					m_Netmask = xmlParser.copyNodeValueTolong( curNode ); 				
				}
				else if ( curNode.getName() == "DefaultGateway" )
 				{
 					m_DefaultGateway = xmlParser.copyNodeValueTolong( curNode ); 				
				}
				else if ( curNode.getName() == "ServerIpAddress" )
 				{
 					m_ServerIpAddress = xmlParser.copyNodeValueTolong( curNode ); 				
				}
				else if ( curNode.getName() == "ServerGateway" )
 				{
 					m_ServerGateway = xmlParser.copyNodeValueTolong( curNode ); 				
				}
				else if ( curNode.getName() == "MacAddress" )
 				{
 					m_MacAddress = xmlParser.copyNodeValueToString( curNode ); 				
				}
				else if ( curNode.getName() == "Architecture" )
 				{
 					m_Architecture = xmlParser.copyNodeValueToString( curNode ); 				
				}
				else if ( curNode.getName() == "Console" )
 				{
 					m_Console = xmlParser.copyNodeValueToString( curNode ); 				
				}
				else if ( curNode.getName() == "CreateTime" )
 				{
 					m_CreateTime = xmlParser.copyNodeValueTolong( curNode ); 				
				}
				else if ( curNode.getName() == "SrtName" )
 				{
 					m_SrtName = xmlParser.copyNodeValueToString( curNode ); 				
				}
				else if ( curNode.getName() == "State" )
 				{
 					// Reverses the conversion in writeXml by reading the element as text and
 					// turning it into the int code with TASK_STATE.getIntVal.
 					m_State = TASK_STATE.getIntVal(xmlParser.copyNodeValueToString( curNode )); 				
				}
				else if ( curNode.getName() == "Status" )
 				{
 					m_Status = xmlParser.copyNodeValueToint( curNode ); 				
				}
				else if ( curNode.getName() == "EndTime" )
 				{
 					m_EndTime = xmlParser.copyNodeValueTolong( curNode ); 				
				}
				else
				{
					// An unrecognised child is reported on standard error and skipped, and the
					// loop goes on to the remaining children.
					java.lang.System.err.println( "Unknown node type " +  curNode.getName() );
				}
			}
		}

		return 0;
	}

}

// end of file
