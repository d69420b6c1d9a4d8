/*
 * Holds the SupportCasesInfo list bound to the JSON property listcases through its getter and
 * setter; other keys are ignored.
 */
package vrts.nbu.admin.icache.support.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties( ignoreUnknown = true )
public class SupportCasesInfoList {
	
	List<SupportCasesInfo> listcases;

	public List<SupportCasesInfo> getListcases() {
		return listcases;
	}

	public void setListcases(List<SupportCasesInfo> listcases) {
		this.listcases = listcases;
	}

}
