/*
 * Holds an EP file record. Type, client name, OS type, architecture and modification time are
 * declared here, and Id, Path and FileContentId are inherited from FileBase; the class also holds
 * the table and column names. The OS type is held as an int code and goes through XML as text
 * using OS_TYPE.getStringVal and OS_TYPE.getIntVal, the same pattern the embedded package kinds
 * use. Each setter marks the object dirty, and writeXml and readXml handle the same eight tags.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

public class EpFile extends FileBase implements IDbId
{
	public static final String m_TableName= "BmrDba.BMR_EpFile";
	public static final String c_Type= "BmrDba.BMR_EpFile.Type";
	public static final String c_ClientName= "BmrDba.BMR_EpFile.ClientName";
	public static final String c_OsType= "BmrDba.BMR_EpFile.OsType";
	public static final String c_Architecture= "BmrDba.BMR_EpFile.Architecture";
	public static final String c_Id= "BmrDba.BMR_EpFile.Id";
	public static final String c_Path= "BmrDba.BMR_EpFile.Path";
	public static final String c_FileContentId= "BmrDba.BMR_EpFile.FileContentId";
	public static final String c_ModTime= "BmrDba.BMR_EpFile.ModTime";
	protected String m_Type;

	public String getType()
	{
		return m_Type;
	}

	public void setType(String aType)
	{
		m_Type = aType;
		m_dirty = true;
	}

	protected String m_ClientName;

	public String getClientName()
	{
		return m_ClientName;
	}

	public void setClientName(String aClientName)
	{
		m_ClientName = aClientName;
		m_dirty = true;
	}

	/**
	 * Holds an OS_TYPE code; the XML holds its text form, not the number.
	 */
	protected int m_OsType;

	public int getOsType()
	{
		return m_OsType;
	}

	public void setOsType(int aOsType)
	{
		m_OsType = aOsType;
		m_dirty = true;
	}

	protected String m_Architecture;

	public String getArchitecture()
	{
		return m_Architecture;
	}

	public void setArchitecture(String aArchitecture)
	{
		m_Architecture = aArchitecture;
		m_dirty = true;
	}

	/**
	 * Written and read as a plain long, with no conversion.
	 */
	protected long m_ModTime;

	public long getModTime()
	{
		return m_ModTime;
	}

	public void setModTime(long aModTime)
	{
		m_ModTime = aModTime;
		m_dirty = true;
	}

	protected boolean m_idFromDB = false;
	protected boolean m_dirty = false;

	/**
	 * Emits the five local fields and the three inherited ones under an EpFile element; it always
	 * returns 0.
	 */
	protected int writeXml( XmlParser xmlParser )
	{
		org.jdom.Element newElement = xmlParser.appendElement( xmlParser.getElement(), new String( "EpFile" ) );
		xmlParser.appendValue( newElement, new String( "Type" ), m_Type );
		xmlParser.appendValue( newElement, new String( "ClientName" ), m_ClientName );
		// This is the only field converted before writing: the int code becomes its OS_TYPE name.
		xmlParser.appendValue( newElement, new String( "OsType" ), OS_TYPE.getStringVal( m_OsType ) );
		xmlParser.appendValue( newElement, new String( "Architecture" ), m_Architecture );
		xmlParser.appendValue( newElement, new String( "Id" ), m_Id );
		xmlParser.appendValue( newElement, new String( "Path" ), m_Path );
		xmlParser.appendValue( newElement, new String( "FileContentId" ), m_FileContentId );
		xmlParser.appendValue( newElement, new String( "ModTime" ), m_ModTime );
		return 0;
	}

	protected int readXml( org.jdom.Element node, XmlParser xmlParser )
	{
		org.jdom.Element curNode = null;
		List children = null;
		// A null node is skipped and 0 is returned, leaving every field as it was.
		if( ( null != node ) ) {
			children = node.getChildren();
			Iterator i = children.listIterator();
			while( i.hasNext() ) {
				curNode = (org.jdom.Element)i.next();
				if( curNode.getName() == "Type" ) {
					m_Type = xmlParser.copyNodeValueToString( curNode );
				} else if( curNode.getName() == "ClientName" ) {
					m_ClientName = xmlParser.copyNodeValueToString( curNode );
				} else if( curNode.getName() == "OsType" ) {
					// Mirrors the write: the name that is read is turned back into an int code by
					// OS_TYPE.getIntVal.
					m_OsType = OS_TYPE.getIntVal( xmlParser.copyNodeValueToString( curNode ) );
				} else if( curNode.getName() == "Architecture" ) {
					m_Architecture = xmlParser.copyNodeValueToString( curNode );
				} else if( curNode.getName() == "Id" ) {
					m_Id = xmlParser.copyNodeValueTolong( curNode );
				} else if( curNode.getName() == "Path" ) {
					m_Path = xmlParser.copyNodeValueToString( curNode );
				} else if( curNode.getName() == "FileContentId" ) {
					m_FileContentId = xmlParser.copyNodeValueTolong( curNode );
				} else if( curNode.getName() == "ModTime" ) {
					m_ModTime = xmlParser.copyNodeValueTolong( curNode );
				} else {
					// Unknown tags are reported on standard error and ignored; a missing tag
					// leaves its field unchanged.
					java.lang.System.err.println( "Unknown node type " + curNode.getName() );
				}
			}
		}
		return 0;
	}

}
