/*
 * Plain bean without Jackson annotations holding a selected flag, a problem string and
 * processNames, which is one String rather than a collection.
 */
package vrts.nbu.admin.icache.support.dto;

public class MasterLogsInfo {
	private boolean selected;
	private String problem;
	private String processNames;
	
	public boolean isSelected() {
		return selected;
	}
	
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	public String getProcessNames() {
		return processNames;
	}
	
	public void setProcessNames(String processNames) {
		this.processNames = processNames;
	}

	public void setProblem(String problem) {
		this.problem = problem;
	}

	public String getProblem() {
		return problem;
	}
}
