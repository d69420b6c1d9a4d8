/*
 * Holds one mount-point row in memory and moves it to and from XML. Each public setter stores its
 * value and raises m_dirty. readXml assigns the fields directly, so an object filled from XML
 * keeps its dirty flag as it was until a setter runs. writeXml emits a MountPoint element with one
 * child per field in a fixed order, and readXml walks the children of a given element in whatever
 * order they come, filling the field each one names.
 */
package vrts.nbu.admin.bmr.db;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * DB class for the BMR_MountPoint table
 */
public class MountPoint
	implements
		IDbId
{
	/**
	 * Each c_ constant spells out the text of m_TableName followed by a dot and the column name,
	 * one constant per field, for example c_Owner is "BmrDba.BMR_MountPoint.Owner".
	 */
	public static final String c_Id = "BmrDba.BMR_MountPoint.Id";
	public static final String c_Location = "BmrDba.BMR_MountPoint.Location";
	public static final String c_DeviceName = "BmrDba.BMR_MountPoint.DeviceName";
	public static final String c_MpMode = "BmrDba.BMR_MountPoint.MpMode";
	public static final String c_Owner = "BmrDba.BMR_MountPoint.Owner";
	public static final String c_TheGroup = "BmrDba.BMR_MountPoint.TheGroup";
	public static final String c_MountFileSystem = "BmrDba.BMR_MountPoint.MountFileSystem";


	public static final String m_TableName			 = "BmrDba.BMR_MountPoint";
	
	/**
	 * Numeric and boolean fields start at 0 or false and the strings start at null, so writeXml on
	 * an untouched object emits Id 0, MpMode 0 and MountFileSystem false.
	 */
	protected long m_Id = (long)0;
	protected String m_Location;
	protected String m_DeviceName;
	protected int m_MpMode = 0;
	protected String m_Owner;
	protected String m_TheGroup;
	protected boolean m_MountFileSystem = false;

	public long getId()
	{
		return this.m_Id;
	}

	public void setId(long aId)
	{
		this.m_Id = aId;
		// Every setter raises the flag even when the new value equals the old one, and nothing in
		// this class lowers it again.
		this.m_dirty = true;
	}

	public String getLocation()
	{
		return this.m_Location;
	}

	public void setLocation(String aLocation)
	{
		this.m_Location = aLocation;
		this.m_dirty = true;
	}

	public String getDeviceName()
	{
		return this.m_DeviceName;
	}

	public void setDeviceName(String aDeviceName)
	{
		this.m_DeviceName = aDeviceName;
		this.m_dirty = true;
	}

	public int getMpMode()
	{
		return this.m_MpMode;
	}

	public void setMpMode(int aMpMode)
	{
		this.m_MpMode = aMpMode;
		this.m_dirty = true;
	}

	public String getOwner()
	{
		return this.m_Owner;
	}

	public void setOwner(String aOwner)
	{
		this.m_Owner = aOwner;
		this.m_dirty = true;
	}

	public String getTheGroup()
	{
		return this.m_TheGroup;
	}

	public void setTheGroup(String aTheGroup)
	{
		this.m_TheGroup = aTheGroup;
		this.m_dirty = true;
	}

	public boolean getMountFileSystem()
	{
		return this.m_MountFileSystem;
	}

	public void setMountFileSystem(boolean aMountFileSystem)
	{
		this.m_MountFileSystem = aMountFileSystem;
		this.m_dirty = true;
	}

	protected boolean m_idFromDB = false;
	protected boolean m_dirty = false;
	
	/**
	 * Appends the block under whatever element xmlParser.getElement() returns at call time, so
	 * where it lands depends on the parser's current position; the result is always 0.
	 */
	protected int writeXml(XmlParser xmlParser)
	{
		Element elementMountPoint = xmlParser.appendElement( xmlParser.getElement(),  new String("MountPoint") );
		
		xmlParser.appendValue(elementMountPoint,new String("Id"),this.m_Id);
		xmlParser.appendValue(elementMountPoint,new String("Location"),this.m_Location);
		xmlParser.appendValue(elementMountPoint,new String("DeviceName"),this.m_DeviceName);
		xmlParser.appendValue(elementMountPoint,new String("MpMode"),this.m_MpMode);
		xmlParser.appendValue(elementMountPoint,new String("Owner"),this.m_Owner);
		xmlParser.appendValue(elementMountPoint,new String("TheGroup"),this.m_TheGroup);
		xmlParser.appendValue(elementMountPoint,new String("MountFileSystem"),this.m_MountFileSystem);
		
		return 0;
	}
	/**
	 * A null node leaves every field as it was, and so does a child missing from the XML. A
	 * repeated child overwrites the earlier value, and a child with any other name is printed to
	 * standard error and skipped, so children Owner and Bogus set m_Owner and print "Unknown node
	 * type Bogus". Returns 0 in every case.
	 */
	protected int readXml(Element node, XmlParser xmlParser)
	{
		Element curNode = null;		
		List mountPointElements = null;
		
		if ( null != node)
		{			
			mountPointElements = node.getChildren();
			Iterator i = mountPointElements.listIterator();
			while (i.hasNext())
			{
				curNode = (Element) i.next();
				if ( curNode.getName() == "Id")
				{
					this.m_Id = xmlParser.copyNodeValueTolong(curNode);
					continue;
				}
				if ( curNode.getName() == "Location")
				{
					this.m_Location = xmlParser.copyNodeValueToString(curNode);
					continue;
				}
				if ( curNode.getName() == "DeviceName")
				{
					this.m_DeviceName = xmlParser.copyNodeValueToString(curNode);
					continue;
				}
				if ( curNode.getName() == "MpMode")
				{
					this.m_MpMode = xmlParser.copyNodeValueToint(curNode);
					continue;
				}
				if ( curNode.getName() == "Owner")
				{
					this.m_Owner = xmlParser.copyNodeValueToString(curNode);
					continue;
				}
				if ( curNode.getName() == "TheGroup")
				{
					this.m_TheGroup = xmlParser.copyNodeValueToString(curNode);
					continue;
				}
				if ( curNode.getName() == "MountFileSystem")
				{
					this.m_MountFileSystem = xmlParser.copyNodeValueToboolean(curNode);
					continue;
				}
				java.lang.System.err.println("Unknown node type " + curNode.getName());
			}
		}
		
		return 0;
	}

}
