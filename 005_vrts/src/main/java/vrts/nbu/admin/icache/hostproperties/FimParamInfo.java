/*
 * Holds a header name and a raw map of parameter values. Every accessor is synchronized on the
 * instance, and the setter keeps the caller's map reference rather than a copy.
 */
package vrts.nbu.admin.icache.hostproperties;

import java.util.Map;

public class FimParamInfo 
{
	 private String headerName   = null;
	 private Map paramValues = null;
	 
	 public synchronized String getHeaderName()
	 {
		return headerName;
	 }
	 public synchronized void setHeaderName(String headerName) 
	 {
		this.headerName = headerName;
	 }
	 public synchronized Map getParamValues()
	 {
		return paramValues;
	 }
	 public synchronized void setParamValues(Map paramValues)
	 {
		this.paramValues = paramValues;
	 }
}
