/*
 * Holds one data classification's GUID, name, description and rank, with the GUID as its identity:
 * getKey returns it, and equals compares nothing else. An instance can be built empty, from
 * explicit values, or from the structure type taken by the second constructor.
 */
package vrts.nbu.admin.icache.dataclassification.dto;

import vrts.shared.utilities.framework.BaseInfo;

/**
 * Data Classification with GUID, name, description and rank
 */
public class DataClassificationInfo extends BaseInfo 
{
	/**
	 * These defaults apply only to the no-argument constructor; the setters store whatever they
	 * are given, including null.
	 */
	private String 	m_strGUID = "";
    private String 	m_strName = "";
    private String 	m_strDescription = "";
    private int 	m_iRank = 0;

    public DataClassificationInfo()
    {
    }
    
    /**
     * Copies the id, name, description and rank field by field through the four-argument
     * constructor.
     */
    public DataClassificationInfo(Symantec.NetBackup.SL.StorageServiceMgmt.DataClassificationInfo dcInfo)
    {
    	this(dcInfo.id,
    		dcInfo.dataClassificiationName,
    		dcInfo.description,
    		dcInfo.rank);
    }
    
    public DataClassificationInfo(String guid, 
    		String name, 
    		String description, 
    		int	   rank)
    {
    	setGUID(guid);
    	setName(name);
    	setDescription(description);
    	setRank(rank);
    }
    
    
	public int getRank()
	{
		return m_iRank;
	}
	public void setRank(int rank)
	{
		m_iRank = rank;
	}
	
    public String getDescription()
	{
		// Trims on every read, so the stored value keeps its spaces. A null description makes this
		// call, and therefore toString, throw NullPointerException.
		return m_strDescription.trim();
	}
	
	public void setDescription(String description)
	{
		m_strDescription = description;
	}
	
	public String getGUID()
	{
		return m_strGUID;
	}
	
	public void setGUID(String guid)
	{
		m_strGUID = guid;
	}
	
	public String getName()
	{
		return m_strName;
	}
	
	public void setName(String name)
	{
		m_strName = name;
	}

    /**
     * Returns a key representing this object
     */
    public String getKey()
	{
		return getGUID();
	}

    /**
     * Override the definition of equal
     * @param oth
     * @return boolean -true is they are equal,otherwise false 
     */
    public boolean equals(Object oth)
	{
    	boolean isEqual = (oth == this);
    	if(!isEqual && oth instanceof DataClassificationInfo) 
    	{
    		DataClassificationInfo that = (DataClassificationInfo)oth;
    		// Name, description and rank are ignored, so two infos with the same GUID but
    		// different names are equal. A null GUID on this side throws NullPointerException.
    		isEqual = this.m_strGUID.equals(that.m_strGUID);
    	}
    	return isEqual;
	}

    /**
     * Override toString
     * @return String - String representation of objects key information 
     */
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append(getClass().getName());
		sb.append("[");
		sb.append("GUID=" + getGUID());
		sb.append(",Name=" + getName());
		sb.append(",Description=" + getDescription());
		sb.append(",Rank=" + getRank());
		sb.append("]");
		return sb.toString();
	}

	/**
	 * Override BaseInfo
	 */
	public Object clone()
	{
		// Adds nothing beyond casting the result of BaseInfo's clone to this type.
		DataClassificationInfo clonedDataClassificationInfo = (DataClassificationInfo)super.clone();
		return clonedDataClassificationInfo;
	}
}
