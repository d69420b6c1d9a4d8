/*
 * Holds one row of the BmrDba.BMR_ZfsDeviceToStoragePool table, pairing a device type code with a
 * ZfsStoragePoolId, and copies it to and from XML through XmlParser in the same way as ZfsBase.
 * Setters mark m_dirty; writeXml emits a ZfsDeviceToStoragePool element with three children, and
 * readXml maps those children back, converting DeviceType through ZFSPOOL_DEVICE_TYPE in both
 * directions.
 */
package vrts.nbu.admin.bmr.db;

import org.jdom.Element;

public class ZfsDeviceToStoragePool implements IDbId
{
	/**
	 * Every c_ constant is this table name plus a dot plus a column name matching one m_ field.
	 */
	public static final String m_TableName = "BmrDba.BMR_ZfsDeviceToStoragePool";
	public static final String c_Id = "BmrDba.BMR_ZfsDeviceToStoragePool.Id";
	public static final String c_DeviceType = "BmrDba.BMR_ZfsDeviceToStoragePool.DeviceType";
	public static final String c_ZfsStoragePoolId = "BmrDba.BMR_ZfsDeviceToStoragePool.ZfsStoragePoolId";


	
	protected long m_Id;
	/**
	 * Held as an int code but written to XML as the string from ZFSPOOL_DEVICE_TYPE.getStringVal
	 * and read back with getIntVal.
	 */
	protected int m_DeviceType;
	protected long m_ZfsStoragePoolId;

	public long getId() { return m_Id; }
	/**
	 * Like the other setters, assigns and then sets m_dirty to true regardless of whether the
	 * value changed.
	 */
	public void setId(long aId) 
	{
		m_Id = aId;
		m_dirty = true;
	}

	public int getDeviceType() { return m_DeviceType; }
	public void setDeviceType(int aDeviceType) 
	{
		m_DeviceType = aDeviceType;
		m_dirty = true;
	}

	public long getZfsStoragePoolId() { return m_ZfsStoragePoolId; }
	public void setZfsStoragePoolId(long aZfsStoragePoolId) 
	{
		m_ZfsStoragePoolId = aZfsStoragePoolId;
		m_dirty = true;
	}

	protected boolean m_idFromDB =  false;
	protected boolean m_dirty =  false;
	
	/**
	 * Appends a fresh element under the parser's current element on every call and always returns
	 * 0.
	 */
	protected int writeXml(XmlParser xmlParser) {
		Element newElement = xmlParser.appendElement(xmlParser.getElement(), new String("ZfsDeviceToStoragePool"));

		xmlParser.appendValue(newElement, new String("Id"), m_Id);
		xmlParser.appendValue(newElement, new String("DeviceType"), ZFSPOOL_DEVICE_TYPE.getStringVal(m_DeviceType));
		xmlParser.appendValue(newElement, new String("ZfsStoragePoolId"), m_ZfsStoragePoolId);
		return 0;
	}
	
	/**
	 * A null node leaves all fields untouched; absent children keep prior values, and a repeated
	 * child name overwrites the earlier one.
	 */
	protected int readXml(Element node, XmlParser xmlParser) {
        Element curNode = null;
        java.util.List children = null;
 		if (null != node )
 		{
 			children = node.getChildren();
 	        java.util.Iterator i = children.listIterator();
 	        while (i.hasNext()) 
 	        {
 	            curNode = (Element)i.next();
 	        	if (curNode.getName() == "Id") {
 	        		m_Id = (long) xmlParser.copyNodeValueTolong(curNode);
 	            } else if (curNode.getName() == "DeviceType") {
 	        		m_DeviceType = (int) ZFSPOOL_DEVICE_TYPE.getIntVal(
					xmlParser.copyNodeValueToString(curNode));
 	            } else if (curNode.getName() == "ZfsStoragePoolId") {
 	        		m_ZfsStoragePoolId = (long) xmlParser.copyNodeValueTolong(curNode);
 	            } else {
					// Unknown children are reported on standard error and skipped rather than
					// aborting the read.
					java.lang.System.err.println("Unknown node type " + curNode.getName());
 	            }
 	        }
 		}

	    return 0;
	}
}
