/*
 * Collects an optional job ID on the first selection page of the log-enable wizard and checks it
 * against the server before the user can leave the page. A check box turns the label and text
 * field on or off, and listeners on both controls keep the Next button in step. On Next,
 * validatePage parses the ID, then runs JobDetailWorker, which fetches the job's details through
 * the wizard's delegate and stores them, or null, in the shared EnableLogWizardInfo. validJobID
 * reads that stored value back to decide the result. populateInformation then clears the stored
 * job when the box is unchecked, or warns when none of the job's three hosts has logging enabled.
 */
package vrts.nbu.admin.support.wizard;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import vrts.common.swing.BusyWorker;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineCheckBox;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.support.dto.JobDetail;
import vrts.nbu.admin.icache.support.dto.SummaryInfo;
import vrts.nbu.admin.support.common.JobIdValidator;

public class JobSelectionPanel extends EnableLogWizardPanel implements EnableLogWizardConstants, LocalizedConstants
{
//	 increment serialVersionUID when you make an incompatible change
	private static final long serialVersionUID = -306614963315668740L;

	/**
	 * Created on the first validation and reused for later ones.
	 */
	private JobDetailWorker m_LoadWorker;

	/**
	 * Holds the last job fetched by getLogEnableDetailsFromJobID; the same object is also written
	 * to the wizard info.
	 */
	JobDetail jobDetail;

	private MultilineCheckBox cbProvideJob;
	private CommonTextField tfJobID;
	JLabel lbJobID;


	public JobSelectionPanel(EnableLogWizard wizard,
			EnableLogWizardInfo enableLogWizardInfo)
	{
		// Page index 1; getPreviousPanel and getNextPanel point to pages 0 and 2.
		super(1, wizard, enableLogWizardInfo,
				LB_EnableLog_wizard_SelectJob_Header,
				LB_EnableLog_wizard_SelectJob_SubHeader);
		setFooterText(LocalizedConstants.LB_To_continue_click_Next);
	}


	/**
	 * @see EnableLogWizardPanel#initialize(Object)
	 */
	public void initialize(Object arg)
	{
		// The page has no saved state to reload, so initializing only clears the first-shown flag
		// and refreshes the Next button.
		setFirstTimeShown(false);
		setNextButtonState();
	}

	protected boolean validatePage()
	{
		// When the box is unchecked the ID is ignored and the page always validates.
		if (cbProvideJob.isSelected())
		{
			// A field that does not parse has already shown an error dialog inside getJobId and
			// comes back as 0, so it fails here together with 0 and negative IDs; for example "-5"
			// fails without a dialog and "abc" fails after one.
			if (getJobId() <= 0)
			{
				tfJobID.requestFocus();
				return false;
			}

			// The server lookup runs only after the ID has parsed as a positive number.
			if (!validJobID())
			{
				tfJobID.requestFocus();
				return false;
			}

		}
		return true;
	}

	private boolean validJobID()
	{
		if (m_LoadWorker == null)
			m_LoadWorker = new JobDetailWorker();
		setCursor(waitCursor);
		// startWork calls getLogEnableDetailsFromJobID directly on this thread, so the lookup has
		// finished, and the wizard info has been updated, by the time this call returns.
		m_LoadWorker.startWork(this);
		setCursor(defaultCursor);
		// This local shadows the field; the result comes from the wizard info, which holds null
		// when the lookup threw a PortalException.
		JobDetail jobDetail = getEnableLogWizardInfo().getJobDetail();
		
		if (jobDetail == null)
		{			
			return false;
		}
		else  if(jobDetail != null)
 		{
			return true;
 		}
		
		tfJobID.requestFocus();
		return false;

	}

	private void initComponents()
	{
		// Unchecked at first, which matches the disabled state of the ID controls set just below.
		cbProvideJob = new MultilineCheckBox(CB_EnableLog_wizard_provide_jobId,
				false);

		lbJobID = new JLabel(LBc_JobID);
		tfJobID = new CommonTextField("", 10);
		// Filters what can be typed into the field; the positive-number check happens later, in
		// validatePage.
		tfJobID.addValidator(new JobIdValidator());
		tfJobID.addTextListener(new TextChangeListener());

		disableJobIDPanel();
		cbProvideJob.addItemListener(new CheckBoxListener());
	}

	private int getJobId()
	{
		try
		{
			String jobIDStr = tfJobID.getText().trim();
			int jobId = Integer.parseInt(jobIDStr);
			return jobId;

		} catch (NumberFormatException ne)
		{
			// Any text that Integer.parseInt rejects, including an empty string, shows this dialog
			// and falls through to return 0.
			AttentionDialog.showMessageDialog(getEnableLogWizard(),
					ERROR_Enter_Valid_Job_Id,
					ERROR_Invalid_Job_Id,
					JOptionPane.ERROR_MESSAGE);
		}
		return 0;
	}

	/**
	 * @see EnableLogWizardPanel#populateInformation()
	 */
	protected void populateInformation()
	{

		// Clearing the job here tells later pages that no job was chosen, even if an earlier pass
		// through this page had stored one.
		if (!cbProvideJob.isSelected())
		{
			getEnableLogWizardInfo().setJobDetail(null);
		}

		else if (getEnableLogWizardInfo().getJobDetail() != null)
		{
			// Inform the user when logging is not enabled on any host of the job.
			JobDetail jobDet = getEnableLogWizardInfo().getJobDetail();

			// The dialog only informs the user; the page still advances. This line expects the
			// job's master, media and client selections to be present.
			if ((!jobDet.getMaster().isEnableLogs()) && (!jobDet.getMedia().isEnableLogs()) && (!jobDet.getClient().isEnableLogs()))
			{
				AttentionDialog.showMessageDialog(getEnableLogWizard(),
						ERROR_Job_Analysis_Msg,
						ERROR_DG_Job_Analysis,
						JOptionPane.INFORMATION_MESSAGE);

			}				
		}

	}

	/**
	 * @see EnableLogWizardPanel#getNextPanel()
	 */
	public int getNextPanel()
	{
		return 2;
	}

	/**
	 * @see EnableLogWizardPanel#getPreviousPanel()
	 */
	public int getPreviousPanel()
	{
		return 0;
	}

	/**
	 * @see EnableLogWizardPanel#getNextArgument()
	 */
	public Object getNextArgument()
	{
		return null;
	}

	/**
	 * @see EnableLogWizardPanel#getHelpTopicInfo()
	 */
	public HelpTopicInfo getHelpTopicInfo()
	{
		if (m_helpTopicInfo == null)
		{
			m_helpTopicInfo = new HelpTopicInfo("LoggingAssistant",
					"HZOIDD_JOBSELECTION");

		}
		return m_helpTopicInfo;
	}

	private void setNextButtonState()
	{
		// Next is disabled only when the box is checked and the field is empty; an unchecked box
		// always allows Next.
		if (cbProvideJob.isSelected())
		{
			if (tfJobID.getText().equals(""))
			{
				nextButton.setEnabled(false);
			} else
			{
				nextButton.setEnabled(true);
			}
		} else
		{
			nextButton.setEnabled(true);
		}
		getEnableLogWizard().setDefaultButton();
	}

	/**
	 * @see EnableLogWizardPanel#createMainPanel()
	 */
	protected Component createMainPanel()
	{
		String[] serverInfo = new String[2];
		serverInfo[0] = getEnableLogWizardInfo().getMasterServer();
		serverInfo[1] = getEnableLogWizardInfo().getCaseId();

		initComponents();

		MultilineLabel lblProvideJobId = new MultilineLabel(LB_Provide_Job_Id_Note, 5, 40);
		MultilineLabel lblProvideJobId2 = new MultilineLabel(LB_Provide_Job_Id_Note2, 2, 40);

		JPanel jobIDMainPanel = new JPanel(new GridBagLayout());
		JPanel jobIDPanel = getJobIDPanel();

		GUIHelper.addTo(jobIDMainPanel, lblProvideJobId,0,0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,new Insets(20,0,0,10),0,0,1,1);
		GUIHelper.addTo(jobIDMainPanel, jobIDPanel,0,1,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,new Insets(10,0,0,10),0,0,1,1);
		GUIHelper.addTo(jobIDMainPanel, lblProvideJobId2,0,2,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,new Insets(30,0,20,10),1.0,1.0,1,1);

		return jobIDMainPanel;
	}

	private JPanel getJobIDPanel()
	{
		JPanel panel = new JPanel(new GridBagLayout());
		
		// The check box spans two grid columns, and the label and text field sit under it on rows
		// 1 and 2.
		GUIHelper.addTo(panel, cbProvideJob,0,0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,new Insets(10,0,0,10),1.0,0,2,1);

		GUIHelper.addTo(panel, lbJobID,0,1,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,new Insets(5, 5, 0, 0),0,0,1,1);
		GUIHelper.addTo(panel, tfJobID,0,2,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,new Insets(5, 5, 1, 10),0,0,1,1);	
		
		return panel;		
	}

	public void disableJobIDPanel()
	{
		lbJobID.setEnabled(false);
		tfJobID.setEnabled(false);
	}

	public void enableJobIDPanel()
	{
		lbJobID.setEnabled(true);
		tfJobID.setEnabled(true);
	}
	class CheckBoxListener implements ItemListener
	{
		public void itemStateChanged(ItemEvent e)
		{
			Object source = e.getSource();
			// Each state change switches the ID controls for the check box and always ends with a
			// refresh of the Next button.
			if ((e.getStateChange() == ItemEvent.DESELECTED)
					&& (source == cbProvideJob))
			{
				disableJobIDPanel();
			}
			if ((e.getStateChange() == ItemEvent.SELECTED)
					&& (source == cbProvideJob))
			{
				enableJobIDPanel();
			}
			setNextButtonState();
		}
	}

	class TextChangeListener implements TextListener
	{
		public void textValueChanged(TextEvent e)
		{
			// The Next button is refreshed only while the field holds some text.
			if (e.getSource() == tfJobID)
			{
				if (isValidJobId(tfJobID.getText()))
				{
					setNextButtonState();
				}
			}
		}
	}

	private boolean isValidJobId(String jobID)
	{
		if (tfJobID.getText().length() > 0)
		{
			return true;
		}
		return false;
	}

	private void getLogEnableDetailsFromJobID(SummaryInfo summaryInfo)
	{
		try
		{
			// Reads the ID again from the text field; validatePage has already confirmed that it
			// parses as a positive number.
			jobDetail = getEnableLogWizard().getSupportValetDelegate().fireJobDetails(
					getJobId());
			getEnableLogWizardInfo().setJobDetail(jobDetail);

		} catch (PortalException e)
		{
			AttentionDialog.showMessageDialog(getEnableLogWizard(),
					e.getMessage(),
					ERROR_Invalid_Job_Id,
					JOptionPane.ERROR_MESSAGE);
			// A failed lookup leaves null in the wizard info, and validJobID reads that as an
			// invalid ID.
			getEnableLogWizardInfo().setJobDetail(null);
		}

	}

	class JobDetailWorker implements BusyWorker
	{
		public void workFinished(Object returnValue)
		{
		}

		public void workInterrupted()
		{
		}

		/**
		 * Both callbacks above are empty, so this method does all the work, and it ignores the
		 * argument it is given.
		 */
		public Object startWork(Object obj)
		{
			setCursor(waitCursor);
			getLogEnableDetailsFromJobID(getSummaryInfo());
			setCursor(defCursor);
			return null;
		}
	}

}
