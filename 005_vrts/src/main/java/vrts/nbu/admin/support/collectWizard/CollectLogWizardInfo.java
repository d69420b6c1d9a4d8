/*
 * Holds the state that the panels of the collect-log wizard share: the case ID, master server
 * name, log-enable time, a summary object, upload status, an error message and a server request.
 * The constructor fills these from the UI argument supplier and an optional case detail.
 * CollectLogWizard then passes itself to setWizard, and each CollectLogWizardPanel copies the
 * summary reference when it is built. Panels then read and write the fields through the getters
 * and setters as the user moves through the pages.
 */
package vrts.nbu.admin.support.collectWizard;

import java.util.Date;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.support.dto.CollectLogSummaryInfo;
import vrts.nbu.admin.icache.support.dto.CollectUploadStatus;
import vrts.nbu.admin.icache.support.dto.SupportCaseDetail;
import vrts.nbu.admin.support.common.ProblemCategoryProcessObject;
import vrts.shared.server.ServerRequest;
import vrts.shared.utilities.AuthenticationUtil;

/** Holds the data shared by the panels of the collect log wizard. */
public class CollectLogWizardInfo
{

	private final UIArgumentSupplier 		m_uiargs;
	private DefaultWizardPanelArgSupplier 	m_wizard;
	/**
	 * Keeps this initial value when the constructor gets no case detail, and that value is what
	 * the summary object and the wizard title then receive.
	 */
	private String caseId = "";
	private String masterServer;
	private Date enableLogTime;
	/**
	 * The field has the same name as its type: in an expression the simple name means this field,
	 * while after new it means the class, as the constructor shows.
	 */
	private CollectLogSummaryInfo CollectLogSummaryInfo;
	private SupportCaseDetail caseDetail;
	private ProblemCategoryProcessObject problemCategoryProcessObject ;
	private CollectUploadStatus status;
	private String errorMessage;
	private ServerRequest serverRequest;

	public String getCaseId()
	{
		return caseId;
	}

	public void setCaseId(String caseId)
	{
		this.caseId = caseId;
	}

	public String getMasterServer()
	{
		return masterServer;
	}

	public void setMasterServer(String masterServer)
	{
		this.masterServer = masterServer;
	}

	public Date getEnableLogTime()
	{
		return enableLogTime;
	}

	public void setEnableLogTime(Date enableLogTime)
	{
		this.enableLogTime = enableLogTime;
	}

	public ProblemCategoryProcessObject getProblemCategoryProcessObject()
	{
		return problemCategoryProcessObject;
	}

	public void setProblemCategoryProcessObject(
			ProblemCategoryProcessObject problemCategoryProcessObject)
	{
		this.problemCategoryProcessObject = problemCategoryProcessObject;
	}

	/**
	 * Takes the case id and log enable time from the case detail, if given.
	 * 
	 * @param _uiargs
	 * @param _serverPortal
	 * @param caseDetail 
	 * @param problemCategoryProcessObject 
	 */
	public CollectLogWizardInfo(UIArgumentSupplier _uiargs,
			ServerPortal _serverPortal, SupportCaseDetail caseDetail, ProblemCategoryProcessObject problemCategoryProcessObject)
	{
		this.m_uiargs = _uiargs;
		// Reads the server name straight away, so _uiargs must not be null or construction fails
		// with a NullPointerException.
		this.masterServer = m_uiargs.getServerName();
		setCaseDetail(caseDetail);
		// A null case detail is allowed; the case ID keeps its initial value and enableLogTime
		// stays null.
		if (caseDetail != null)
		{
			setCaseId(caseDetail.getSupportCaseID());
			setEnableLogTime(caseDetail.getLogEnableTime());
		}
		// This runs after setCaseId so the summary gets the case ID from the detail; if the two
		// were swapped, the summary would keep the initial ID instead.
		CollectLogSummaryInfo = new CollectLogSummaryInfo();
		CollectLogSummaryInfo.setId(getCaseId());
		setProblemCategoryProcessObject(problemCategoryProcessObject);
		
		// Built once from the user's subject at construction; getServerRequest returns this same
		// object every time.
		serverRequest = AuthenticationUtil
				.getServerRequest(m_uiargs.getSubject());
	}
	
	/**
	 * @return the serverRequest
	 */
	public ServerRequest getServerRequest() 
	{
		return serverRequest;
	}

	public DefaultWizardPanelArgSupplier getWizard()
	{
		return m_wizard;
	}

	/**
	 * Stays null until CollectLogWizard's constructor passes itself here, which it does before
	 * adding any panel.
	 */
	public void setWizard(DefaultWizardPanelArgSupplier _wizardArgSupplier)
	{
		this.m_wizard = _wizardArgSupplier;
	}

	public UIArgumentSupplier getUIArgumentSupplier()
	{
		return m_uiargs;
	}

	/**
	 * @return the CollectLogSummaryInfo
	 */
	public CollectLogSummaryInfo getCollectLogSummaryInfo() {
		return CollectLogSummaryInfo;
	}

	/**
	 * @param CollectLogSummaryInfo the CollectLogSummaryInfo to set
	 */
	public void setCollectLogSummaryInfo(CollectLogSummaryInfo CollectLogSummaryInfo) {
		// Panels copy the summary reference in their constructors, so a replacement set here does
		// not reach panels that were already built.
		this.CollectLogSummaryInfo = CollectLogSummaryInfo;
	}

	public void setCaseDetail(SupportCaseDetail caseDetail) 
	{
		this.caseDetail = caseDetail;
	}
	public SupportCaseDetail getCaseDetail()
	{
		return caseDetail;
	}

	/**
	 * @return the status
	 */
	public CollectUploadStatus getStatus() {
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(CollectUploadStatus status) {
		this.status = status;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
