/*
 * Before deleting jobs, cancelling one or all jobs, or stopping the daemon or service, a Yes/No or
 * OK/Cancel attention dialog is shown. Each method returns true only when the first button is
 * chosen or, where a preference is checked, when that preference is off. Each call builds its
 * dialog, shows it, reads the chosen index and the "don't show me again" state, disposes it and
 * clears the field. A ticked box turns the matching preference off in the shared options object,
 * so later calls skip the dialog. Any exception is swallowed and leaves the result false.
 */
package vrts.nbu.admin.amtr2;

import java.awt.Frame;

import vrts.common.utilities.AttentionDialog;
import vrts.shared.LocalizedConstants;

/**
	Asks the user to confirm job deletion, job cancellation and daemon stop actions,
	honouring the "don't show me again" preferences kept in the options.
 */
public class ConfirmationManager
	implements ActivityMonitorConstants
{
	private ActivityMonitorOptions options = null;
	/**
	 * Each field holds its dialog only during a call and is reset to null afterward, so a new
	 * dialog is built on every call unless an earlier call threw before the reset.
	 */
	private AttentionDialog stopDaemonDialog = null, jobCancellationDialog = null, allJobCancellationDialog = null, jobDeletionDialog = null, parentJobDeletionDialog = null;

	public ConfirmationManager(ActivityMonitorOptions userOptions)
	{
		options = userOptions;
	}

	/**
	 * When parent jobs are involved the dialog is always shown; the delete preference is neither
	 * read nor changed on that path.
	 */
	public boolean confirmsJobDeletion(Frame parent, boolean containsParentJob)
	{
		boolean confirmation = false;
		try {
			if( containsParentJob)
			{
					// no "dont ask again" option should be present...
					if( parentJobDeletionDialog == null )
					{
						String[] buttonLabels = new String[2];
						buttonLabels[0] = LocalizedConstants.BT_Yes;
                        				buttonLabels[1] = LocalizedConstants.BT_No;
						parentJobDeletionDialog = new AttentionDialog(  parent,
                                                  				StringLocalizer.localizeMessageText("delete-parent-job-confirmation-message"),
                                                  				buttonLabels,
                                                  				StringLocalizer.localizeFrameTitleId("warning-title"),
									false );
					}

					parentJobDeletionDialog.setSize(450, 110);	
					parentJobDeletionDialog.setVisible(true);

					int selectedButtonIndex = parentJobDeletionDialog.getSelectedButtonIndex();

					parentJobDeletionDialog.dispose();
					parentJobDeletionDialog = null;

					// Index 0 is the Yes button; No or any other index leaves confirmation false.
					if(selectedButtonIndex == 0)
						confirmation = true;
			}
			else
			{
				// With the delete preference off, deletion is confirmed without asking.
				if(options.getDeleteChecksPreference())
				{
					if(jobDeletionDialog == null)
					{
						String[] buttonLabels = new String[2];
						buttonLabels[0] = LocalizedConstants.BT_Yes;
                        				buttonLabels[1] = LocalizedConstants.BT_No;

						jobDeletionDialog = new AttentionDialog(	parent,
                                                  						StringLocalizer.localizeMessageText("delete-job-confirmation-message"),
                                                  						buttonLabels,
                                                  						StringLocalizer.localizeFrameTitleId("warning-title"),
						                                                true );
					}

					// The check box starts cleared each time the dialog is shown.
					jobDeletionDialog.setDontShowMeAgain(false);

					jobDeletionDialog.setVisible(true);

					int selectedButtonIndex = jobDeletionDialog.getSelectedButtonIndex();

					jobDeletionDialog.dispose();

					Boolean dontShowMeAgain = jobDeletionDialog.getDontShowMeAgain();

					jobDeletionDialog = null;

					// A null Boolean counts as not ticked.
					if(dontShowMeAgain != null && dontShowMeAgain)
						options.setDeleteCheckPreference(false);

					if(selectedButtonIndex == 0)
						confirmation = true;
				}
				else confirmation = true;
			}		
		}
		catch(Exception e) {}

		// confirmation becomes true only as the last step of each path, so any exception thrown
		// above returns false.
		return confirmation;
	}

	public boolean confirmsJobCancellation(Frame parent)
	{
		boolean confirmation = false;

		try
		{
			// With the cancel preference off, cancellation is confirmed without asking.
			if(options.getCancelChecksPreference())
			{
				if(jobCancellationDialog == null)
				{
					String[] buttonLabels = new String[2];
					buttonLabels[0] = LocalizedConstants.BT_Yes;
                        			buttonLabels[1] = LocalizedConstants.BT_No;

					jobCancellationDialog = new AttentionDialog(		parent,
                                                  					StringLocalizer.localizeMessageText("cancel-job-confirmation-message"),
                                                  					buttonLabels,
                                                  					StringLocalizer.localizeFrameTitleId("warning-title"),
					                                                true );
				}

				jobCancellationDialog.setDontShowMeAgain(false);

				jobCancellationDialog.setVisible(true);

				int selectedButtonIndex = jobCancellationDialog.getSelectedButtonIndex();

				jobCancellationDialog.dispose();

				Boolean dontShowMeAgain = jobCancellationDialog.getDontShowMeAgain();

				jobCancellationDialog = null;

				if(dontShowMeAgain != null && dontShowMeAgain)
					options.setCancelCheckPreference(false);

				if(selectedButtonIndex == 0)
					confirmation = true;
			}
			else confirmation = true;	
		}
		catch(Exception e) {}

		return confirmation;
	}

	/**
	 * The dialog is shown whatever the preferences say. A ticked box clears the cancel preference,
	 * the same one confirmsJobCancellation reads, so single-job cancel prompts stop as well.
	 */
	public boolean confirmsCancelAllJobs(Frame parent)
	{
		boolean confirmation = false;

		try
		{
			if(allJobCancellationDialog == null)
			{
				String[] buttonLabels = new String[2];
				buttonLabels[0] = LocalizedConstants.BT_Yes;
                    		buttonLabels[1] = LocalizedConstants.BT_No;

				allJobCancellationDialog = new AttentionDialog(		parent,
                                                  					StringLocalizer.localizeMessageText("cancel-alljobs-confirmation-message"),
                                                  					buttonLabels,
                                                  					StringLocalizer.localizeFrameTitleId("warning-title"),
						                                                false );
			}

			allJobCancellationDialog.setDontShowMeAgain(false);

			allJobCancellationDialog.setVisible(true);

			int selectedButtonIndex = allJobCancellationDialog.getSelectedButtonIndex();

			allJobCancellationDialog.dispose();

			Boolean dontShowMeAgain = allJobCancellationDialog.getDontShowMeAgain();

			allJobCancellationDialog = null;

			if(dontShowMeAgain != null && dontShowMeAgain)
				options.setCancelCheckPreference(false);

			if(selectedButtonIndex == 0)
				confirmation = true;	
		}
		catch(Exception e) {}

		return confirmation;
	}

	public boolean confirmsDaemonStop(Frame parent, boolean isWindows)
	{
		boolean confirmation = false;

		try
		{
			if(options.getStopChecksPreference())
			{
				if(stopDaemonDialog == null)
				{
					// Windows gets OK/Cancel with the service message, and other systems get
					// Yes/No with the daemon message; index 0 is OK or Yes respectively.
					if(isWindows)
					{
						String[] buttonLabels = new String[2];
						buttonLabels[0] = LocalizedConstants.BT_OK;
                        				buttonLabels[1] = LocalizedConstants.BT_Cancel;

						stopDaemonDialog = new AttentionDialog(	parent,
                                                  						StringLocalizer.localizeMessageText("stop-service-confirmation-message"),
                                                  						buttonLabels,
                                                  						StringLocalizer.localizeFrameTitleId("warning-title"),
						                                                true );
						// A fixed size of 450 by 110 is set only on the Windows branch.
						stopDaemonDialog.setSize(450, 110);	
					}
					else
					{
						String[] buttonLabels = new String[2];
						buttonLabels[0] = LocalizedConstants.BT_Yes;
                        				buttonLabels[1] = LocalizedConstants.BT_No;

						stopDaemonDialog = new AttentionDialog(	parent,
                                                  						StringLocalizer.localizeMessageText("stop-daemon-confirmation-message"),
                                                  						buttonLabels,
                                                  						StringLocalizer.localizeFrameTitleId("warning-title"),
						                                                true );
					}
				}

				stopDaemonDialog.setDontShowMeAgain(false);

				stopDaemonDialog.setVisible(true);

				int selectedButtonIndex = stopDaemonDialog.getSelectedButtonIndex();

				stopDaemonDialog.dispose();

				Boolean dontShowMeAgain = stopDaemonDialog.getDontShowMeAgain();

				stopDaemonDialog = null;

				// Ticking the box turns off later stop prompts, whichever message was shown.
				if(dontShowMeAgain != null && dontShowMeAgain)
					options.setStopCheckPreference(false);

				if(selectedButtonIndex == 0)
					confirmation = true;	
			}
			else confirmation = true;	
		}
		catch(Exception e) {}

		return confirmation;
	}
}
