/*
 * Holds one row of the BmrDba.BMR_PackageToDeviceIds table, which pairs a DeviceIdsId with a
 * PackageId under its own Id, and moves it to and from XML. All three values are longs. Setters
 * mark the object dirty, while readXml assigns fields directly. writeXml emits a
 * "PackageToDeviceIds" element with Id, DeviceIdsId and PackageId children that readXml accepts.
 */
package vrts.nbu.admin.bmr.db;

//------------------------------------------------------------------------
// This class provides access to the BmrDba.BMR_PackageToDeviceIds table.
//------------------------------------------------------------------------

public class PackageToDeviceIds implements IDbId {
	/**
	 * The column constants repeat this name as literal text rather than building on it.
	 */
	public final static String m_TableName = "BmrDba.BMR_PackageToDeviceIds";

	// Column Id: Id
	public final static String c_Id = "BmrDba.BMR_PackageToDeviceIds.Id";

	// Column Id: DeviceIdsId
	public final static String c_DeviceIdsId = "BmrDba.BMR_PackageToDeviceIds.DeviceIdsId";

	// Column Id: PackageId
	public final static String c_PackageId = "BmrDba.BMR_PackageToDeviceIds.PackageId";

	protected long m_Id;
	protected long m_DeviceIdsId;
	protected long m_PackageId;

	public long getId() {
		return m_Id;
	}

	public void setId(long aId) {
		m_Id = aId;
		m_dirty = true;
	}

	public long getDeviceIdsId() {
		return m_DeviceIdsId;
	}

	public void setDeviceIdsId(long aDeviceIdsId) {
		m_DeviceIdsId = aDeviceIdsId;
		m_dirty = true;
	}

	public long getPackageId() {
		return m_PackageId;
	}

	public void setPackageId(long aPackageId) {
		m_PackageId = aPackageId;
		m_dirty = true;
	}

	protected boolean m_idFromDB = false;
	/**
	 * Starts false because field initializers run before any method; each setter sets it and no
	 * method here clears it.
	 */
	protected boolean m_dirty = false;

	protected int writeXml(XmlParser xmlParser)
	{
		org.jdom.Element newElement;
		newElement = xmlParser.appendElement(xmlParser.getElement(), new String("PackageToDeviceIds"));
		xmlParser.appendValue(newElement, new String("Id"), m_Id);
		xmlParser.appendValue(newElement, new String("DeviceIdsId"), m_DeviceIdsId);
		xmlParser.appendValue(newElement, new String("PackageId"), m_PackageId);
		return 0;
	}

	/**
	 * A null node returns 0 with fields unchanged. Unknown child names go to standard error and
	 * are skipped, and the method returns 0 in every case.
	 */
	protected int readXml(org.jdom.Element node, XmlParser xmlParser)
	{
		org.jdom.Element curNode = null;
		java.util.List children = null;
		java.util.Iterator i = null;
		if(null == node)
		{
			return 0;
		}
		children = node.getChildren();
		i = children.listIterator();
		while(i.hasNext())
		{
			curNode = (org.jdom.Element)i.next();

			if(curNode.getName() == "Id")
			{
				m_Id = xmlParser.copyNodeValueTolong(curNode);
			}
			else if(curNode.getName() == "DeviceIdsId")
			{
				m_DeviceIdsId = xmlParser.copyNodeValueTolong(curNode);
			}
			else if(curNode.getName() == "PackageId")
			{
				m_PackageId = xmlParser.copyNodeValueTolong(curNode);
			}
			else
			{
				java.lang.System.err.println("Unknown node type " + curNode.getName());
			}
		}
		return 0;
	}
}
