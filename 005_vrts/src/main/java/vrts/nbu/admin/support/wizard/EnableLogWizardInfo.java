/*
 * Holds the state shared by the wizard and all its pages: the master server, media servers,
 * selected job and host, the three problem category arrays, the summary, status and case detail.
 * The constructor seeds the master server from the UI arguments. When a case detail is given, it
 * also takes the case id and log flag from it. It then creates a summary tagged with the case id
 * and reads the category arrays from the process object. Pages later read and replace these values
 * through the getters and setters, which store and return references as given.
 */
package vrts.nbu.admin.support.wizard;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.support.dto.ChangeLoggingStatus;
import vrts.nbu.admin.icache.support.dto.HostDetail;
import vrts.nbu.admin.icache.support.dto.HostProblemCategory;
import vrts.nbu.admin.icache.support.dto.JobDetail;
import vrts.nbu.admin.icache.support.dto.SummaryInfo;
import vrts.nbu.admin.icache.support.dto.SupportCaseDetail;
import vrts.nbu.admin.support.common.ProblemCategoryProcessObject;

public class EnableLogWizardInfo {

	private final UIArgumentSupplier m_uiargs;
	
    /**
     * The case id stays empty when the constructor gets a null case detail.
     */
    private String caseId = "";
    /**
     * The wizard's constructor sets this to itself.
     */
    private DefaultWizardPanelArgSupplier m_wizard;
    private String                        masterServer;
    private String []					  allMediaServer;
    private HostProblemCategory []   	  masterProblemCategory;
    private HostProblemCategory []   	  mediaProblemCategory;
    private HostProblemCategory []   	  clientProblemCategory;
    private SummaryInfo 				  summaryInfo;
    private ChangeLoggingStatus			  status;
    private JobDetail					  jobDetail;
    private ProblemCategoryProcessObject  problemCategoryProcessObject;
    private SupportCaseDetail			  caseDetail;
    private boolean						  logEnable;
    private HostDetail						  hostDetail;
    private boolean logEnabledAtLeastOnce;
    
    
    public String[] getAllMediaServer() {
		return allMediaServer;
	}

	public void setAllMediaServer(String[] allMediaServer) {
		this.allMediaServer = allMediaServer;
	}

	public String getCaseId() {
		return caseId;
	}

	public void setCaseId(String caseId) {
		this.caseId = caseId;
	}

	public String getMasterServer() {
		return masterServer;
	}

	public void setMasterServer(String masterServer) {
		this.masterServer = masterServer;
	}

	public EnableLogWizardInfo(final UIArgumentSupplier _uiargs, final ServerPortal _serverPortal,
			final ProblemCategoryProcessObject problemCategoryProcessObject_, final SupportCaseDetail caseDetail_) {

		m_uiargs = _uiargs;
		// The UI argument supplier and the process object must be non-null, since both are
		// dereferenced without a check; only the case detail may be null.
		masterServer = m_uiargs.getServerName();
		if (caseDetail_ != null) {
			setCaseId(caseDetail_.getSupportCaseID());
			setLogEnable(caseDetail_.getLogsEnabled());
		}
		

		summaryInfo = new SummaryInfo();
		// The summary is tagged with the case id, or the empty default when there is no case.
		summaryInfo.setId(getCaseId());
		setProblemCategoryProcessObject(problemCategoryProcessObject_);
		// The arrays the process object returns are kept as they are and also stay reachable
		// through the stored process object.
		masterProblemCategory = problemCategoryProcessObject_.getMasterProblemCategory();
		mediaProblemCategory = problemCategoryProcessObject_.getMediaProblemCategory();
		clientProblemCategory = problemCategoryProcessObject_.getClientProblemCategory();
		caseDetail = caseDetail_;
		
	}

	public DefaultWizardPanelArgSupplier getWizard() {
		return m_wizard;
	}

	public void setWizard(DefaultWizardPanelArgSupplier _wizardArgSupplier) {
		m_wizard = _wizardArgSupplier;
	}

	public HostProblemCategory[] getMasterProblemCategory() {
		return masterProblemCategory;
	}


	public void setMasterProblemCategory(
			HostProblemCategory[] masterProblemCategory) {
		this.masterProblemCategory = masterProblemCategory;
	}


	public HostProblemCategory[] getMediaProblemCategory() {
		return mediaProblemCategory;
	}


	public void setMediaProblemCategory(HostProblemCategory[] mediaProblemCategory_) {
		this.mediaProblemCategory = mediaProblemCategory_;
	}


	public HostProblemCategory[] getClientProblemCategory() {
		return clientProblemCategory;
	}


	public void setClientProblemCategory(
			HostProblemCategory[] clientProblemCategory_) {
		this.clientProblemCategory = clientProblemCategory_;
	}
	
	public UIArgumentSupplier getUIArgumentSupplier() {
		return m_uiargs;
	}

	
	public SummaryInfo getSummaryInfo() {
		return summaryInfo;
	}

	public void setSummaryInfo(SummaryInfo summaryInfo_) {
		this.summaryInfo = summaryInfo_;
	}

	public ChangeLoggingStatus getStatus() {
		return status;
	}

	public void setStatus(ChangeLoggingStatus status_) {
		this.status = status_;
	}

	public JobDetail getJobDetail() {
		return jobDetail;
	}

	public void setJobDetail(JobDetail jobDetail_) {
		this.jobDetail = jobDetail_;
	}

	public ProblemCategoryProcessObject getProblemCategoryProcessObject() {
		return problemCategoryProcessObject;
	}

	public void setProblemCategoryProcessObject(
			ProblemCategoryProcessObject problemCategoryProcessObject_) {
		this.problemCategoryProcessObject = problemCategoryProcessObject_;
	}



	public SupportCaseDetail getCaseDetail() {
		return caseDetail;
	}



	/**
	 * Replacing the case detail changes what getLogEnabledAtLeastOnce reports, but not a case id
	 * or log flag that were already taken.
	 */
	public void setCaseDetail(SupportCaseDetail caseDetail_) {
		this.caseDetail = caseDetail_;
	}

	public boolean getLogEnable() {
		return logEnable;
	}

	public void setLogEnable(boolean logEnable_) {
		this.logEnable = logEnable_;
	}



	public HostDetail getHostDetail() {
		return hostDetail;
	}



	public void setHostDetail(HostDetail hostDetail_) {
		this.hostDetail = hostDetail_;
	}
	
	/**
	 * While a case detail is set, every call recomputes the flag from its log enable time and
	 * overwrites any value from the setter. For example, with a non-null time it returns true even
	 * after setLogEnabledAtLeastOnce(false). With no case detail, it returns the last value set,
	 * which is false by default.
	 */
	public boolean getLogEnabledAtLeastOnce() {
		//Derived from the case's log enable time, when a case is set
		SupportCaseDetail caseDetail_ = this.getCaseDetail();
		
		if(caseDetail_ != null) {
			if(caseDetail_.getLogEnableTime() != null) {
				this.logEnabledAtLeastOnce = true;
			}
			else {
				this.logEnabledAtLeastOnce = false;
			}
		}
		
		return logEnabledAtLeastOnce;
	}



	/**
	 * A value set here only lasts while there is no case detail, because the getter recomputes the
	 * flag otherwise.
	 */
	public void setLogEnabledAtLeastOnce(boolean logEnabledAtLeastOnce) {
		this.logEnabledAtLeastOnce = logEnabledAtLeastOnce;
	}
	
}
