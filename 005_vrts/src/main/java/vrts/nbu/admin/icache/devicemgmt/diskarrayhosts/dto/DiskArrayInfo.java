/*
 * Holds a disk array's type ordinal and display name; the command builder joins them as
 * "ordinal:name" for the -arraytype_name option, while toString shows only the name.
 */
package vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.dto;

public class DiskArrayInfo  {
	
	
	private String m_arrayTypeOrdinal;
	private String m_arrayName;
	
	
	public DiskArrayInfo(String arrayTypeOrdinal, String arrayName) {
		this.m_arrayTypeOrdinal = arrayTypeOrdinal;
		this.m_arrayName = arrayName;		
	}

	public String getArrayTypeOrdinal() {
		return m_arrayTypeOrdinal;
	}

	@Override
	public String toString(){
		return m_arrayName;
	}
	
	public String getArrayName() {
		return m_arrayName;
	}
	
	public void setArrayTypeOrdinal(String typeOrdinal) {
		this.m_arrayTypeOrdinal = typeOrdinal;
	}

	/**
	 * True only when both name and ordinal match; a null argument or null name throws
	 * NullPointerException.
	 */
	public boolean equals(DiskArrayInfo diskArray) {
		if (m_arrayName.equals(diskArray.getArrayName())
				&& m_arrayTypeOrdinal.equals(diskArray.getArrayTypeOrdinal()))
			return true;
		return false;
	}
}
