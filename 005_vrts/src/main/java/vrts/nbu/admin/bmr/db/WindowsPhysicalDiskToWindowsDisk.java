/*
 * Holds one row of BmrDba.BMR_WindowsPhysicalDiskToWindowsDisk, which pairs a WindowsDiskId with a
 * WindowsPhysicalDiskId under its own Id, and converts it to and from XML through an XmlParser.
 * Setters store a value and set m_dirty. writeXml appends a WindowsPhysicalDiskToWindowsDisk
 * element with three long children, and readXml reads those children back into the fields without
 * changing m_dirty.
 */
package vrts.nbu.admin.bmr.db;

import org.jdom.Element;

public class WindowsPhysicalDiskToWindowsDisk implements IDbId
{
    /* Field names. */
	public final static String m_TableName = "BmrDba.BMR_WindowsPhysicalDiskToWindowsDisk";
	/**
	 * c_Id evaluates to "BmrDba.BMR_WindowsPhysicalDiskToWindowsDisk.Id"; the other two follow the
	 * same pattern.
	 */
	public final static String c_Id = m_TableName + '.' + "Id";
	public final static String c_WindowsDiskId = m_TableName + '.' + "WindowsDiskId";
	public final static String c_WindowsPhysicalDiskId = m_TableName + '.' + "WindowsPhysicalDiskId";

	/* Data members. */
	protected long	m_Id;
	/**
	 * Both ids are plain longs that stay 0 until set; nothing here checks that they refer to
	 * existing rows.
	 */
	protected long	m_WindowsDiskId;
	protected long	m_WindowsPhysicalDiskId;

	/* Accessor functions. */
	@Override
	public long getId()
	{
		return m_Id;
	}

	@Override
	public void setId( long aId)
	{
		m_Id = aId;
		m_dirty = true;
	}

	public long getWindowsDiskId()
	{
		return m_WindowsDiskId;
	}

	public void setWindowsDiskId( long aWindowsDiskId)
	{
		m_WindowsDiskId = aWindowsDiskId;
		m_dirty = true;
	}

	public long getWindowsPhysicalDiskId()
	{
		return m_WindowsPhysicalDiskId;
	}

	public void setWindowsPhysicalDiskId( long aWindowsPhysicalDiskId)
	{
		m_WindowsPhysicalDiskId = aWindowsPhysicalDiskId;
		m_dirty = true;
	}
	
	protected boolean m_idFromDB = false;
	protected boolean m_dirty = false;

	/********************************************************************
	*
	* Application specific methods.
	*
	********************************************************************/
	protected int writeXml( XmlParser xmlParser)
	{
		// The children Id, WindowsDiskId and WindowsPhysicalDiskId follow in that order, and the
		// method always returns 0.
		Element newElement = xmlParser.appendElement( xmlParser.getElement(), new String( "WindowsPhysicalDiskToWindowsDisk"));
		xmlParser.appendValue( newElement, new String( "Id"), m_Id);
		xmlParser.appendValue( newElement, new String( "WindowsDiskId"), m_WindowsDiskId);
		xmlParser.appendValue( newElement, new String( "WindowsPhysicalDiskId"), m_WindowsPhysicalDiskId);
		return (0);
	}

	protected int readXml( Element node, XmlParser xmlParser)
	{
		Element curNode = null;
		java.util.List children = null;
		if( null != node)
		{
			children = node.getChildren(); 
			java.util.Iterator i = children.listIterator();
			while( i.hasNext()) 
			{
				curNode = (Element) i.next();
			 	// Unknown child names go to standard error and are skipped. A field whose child is
			 	// absent keeps its current value.
			 	if( curNode.getName() == "Id")
			 		m_Id = xmlParser.copyNodeValueTolong( curNode);
			 	else if( curNode.getName() == "WindowsDiskId")
			 		m_WindowsDiskId = xmlParser.copyNodeValueTolong( curNode);
			 	else if( curNode.getName() == "WindowsPhysicalDiskId")
			 		m_WindowsPhysicalDiskId = xmlParser.copyNodeValueTolong( curNode);
			 	else
			 		java.lang.System.err.println( "Unknown node type " + curNode.getName());
			}
		}
		return (0);
	}
}
