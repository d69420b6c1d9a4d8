/*
 * Holds a CustomFloppyFile and two name strings together as a mutable bean. Every field starts as
 * null and changes only through the full constructor or the setters.
 */
package vrts.nbu.admin.icache.bmr.dto;

import vrts.nbu.admin.bmr.db.CustomFloppyFile;

public class ArchBootFloppiesInfo{
	
	private CustomFloppyFile m_customFloppyFile = null;
	private String m_srtName = null;
	private String m_bsName = null;
	
	public ArchBootFloppiesInfo(){}
	
	/**
	 * Stores the three arguments as given, with no null checks or copying, so the getters return
	 * these same references.
	 */
	public ArchBootFloppiesInfo(CustomFloppyFile customFloppyFile, String srtName, String bsName){
		m_customFloppyFile = customFloppyFile;
		m_srtName = srtName;
		m_bsName = bsName;
	}
	
	public CustomFloppyFile getCustomFloppyFileObject(){
		return m_customFloppyFile;
	}
	
	public String getSrtName(){
		return m_srtName;
	}
	
	public String getBsName(){
		return m_bsName;
	}
	
	public void setCustomFloppyFileObject(CustomFloppyFile customFloppyFile){
		m_customFloppyFile = customFloppyFile;
	}
	
	public void setSrtName(String srtName){
		m_srtName = srtName;
	}
	
	public void setBsName(String bsName){
		m_bsName = bsName;
	}
}
