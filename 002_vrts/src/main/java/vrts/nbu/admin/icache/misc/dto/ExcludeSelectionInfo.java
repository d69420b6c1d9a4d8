package vrts.nbu.admin.icache.misc.dto;

import java.util.Objects;

import vrts.shared.utilities.framework.BaseInfo;

/**
 * A simple class containing info about the CyviRa exclude list.
 */
public class ExcludeSelectionInfo extends BaseInfo {

	public String excludeName_;

	public ExcludeSelectionInfo (String excludeSelectionName)
	{
		excludeName_ = excludeSelectionName;
	}


	public ExcludeSelectionInfo () {
	}

	public String getExcludeSelectionName() {
		return excludeName_;
	}

	public void setExcludeSelectionName(String excludeName) {
		excludeName_ = excludeName;
	}

	public String toString() {
		return getClass().getName() + "[" +
				"excludeName=" + excludeName_+
				"]";
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals (Object info) {
		// Equal when the exclude names match; two null names are equal.
		return (info == null ? false
						: !(info instanceof ExcludeSelectionInfo) ? false
									: Objects.equals(((ExcludeSelectionInfo)info).getKey(), getKey()));
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hashes the same key equals compares; a null name gives 31 * 1 + 0 = 31.
		result = prime * result + ((getKey() == null) ? 0 : getKey().hashCode());
		return result;
	}

	/*
	 * (non-Javadoc)
	 * @see vrts.shared.utilities.framework.BaseInfo#getKey()
	 */
	@Override
	public String getKey() {
		return excludeName_;
	}

}
