/*
 * Mutable holder for one FIM method: a header name, its parameter entries and a default value, set
 * through setters and read back through getters. The header, parameters and default start as null
 * until set.
 */
package vrts.nbu.admin.icache.hostproperties;

public class FimMethodInfo
{
	private String headerName = null;
	private FimParamInfo[] fimParamInfos = null;
	private String defaultValue = null;
	/**
	 * Starts true, so a new entry counts as enabled until setEnabled(false) is called.
	 */
	private boolean isEnabled = true;

	public String getHeaderName()
	{
		return headerName;
	}

	public void setHeaderName(String headerName)
	{
		this.headerName = headerName;
	}

	public FimParamInfo[] getFimParamInfos()
	{
		return fimParamInfos;
	}

	public void setFimParamInfos(FimParamInfo[] fimParamInfos)
	{
		this.fimParamInfos = fimParamInfos;
	}

	public String getDefaultValue()
	{
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue)
	{
		this.defaultValue = defaultValue;
	}

	public boolean isEnabled()
	{
		return isEnabled;
	}

	public void setEnabled(boolean isEnabled)
	{
		this.isEnabled = isEnabled;
	}
}
