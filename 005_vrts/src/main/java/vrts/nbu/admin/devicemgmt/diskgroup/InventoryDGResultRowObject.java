package vrts.nbu.admin.devicemgmt.diskgroup;

/**
 * Row object for an inventory result.  Each row contains the
 * attribute name and the old and new values.
 */

class InventoryDGResultRowObject {
	
	private String m_attributeName;
	private Object m_oldValue;
	private Object m_newValue;
	
	/**
	 * Leaves name and both values null until the setters are called. Values may be of any type and
	 * are stored as given.
	 */
	InventoryDGResultRowObject() 
	{
	}
	
	InventoryDGResultRowObject(String attributeName, Object oldValue, Object newValue)
	{
		m_attributeName = attributeName;
		m_oldValue = oldValue;
		m_newValue = newValue;
	}
	
	void setAttributeName(String attributeName)
	{
		m_attributeName = attributeName;
	}
	
	String getAttributeName()
	{
		return m_attributeName;
	}
	
	void setOldValue(Object oldValue)
	{
		m_oldValue = oldValue;
	}
	
	Object getOldValue()
	{
		return m_oldValue;
	}
	
	void setNewValue(Object newValue)
	{
		m_newValue = newValue;
	}
	
	Object getNewValue()
	{
		return m_newValue;
	}
}
