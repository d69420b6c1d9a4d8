/*
 * Builds and fills the DSSU schedule edit dialog and copies edited values back into a schedule
 * node. changeDSSUSchedule opens the change dialog for a named schedule. It initializes the dialog
 * from a modified schedule when one is given, and otherwise from the model. It then sends an
 * accepted dialog to the manager with OperationKey.CHANGE. Three initializeDSSUScheduleEditor
 * overloads share one base setup of rules, name and providers; one then loads an existing node,
 * another sets new-schedule copy defaults. applyDSSUScheduleChanges writes the editor's attributes
 * and then its window times into a node.
 */
package vrts.nbu.admin.policymgmt;

import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.security.auth.Subject;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.StorageUnitDataProvider;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.ScheduleEditor;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.nbu.admin.policymgmt.dialogs.EditDSSUScheduleDialog;
import vrts.nbu.admin.policymgmt.shared.DSSUScheduleEditorCallback;
import vrts.nbu.admin.policymgmt.shared.DSSUScheduleEditorException;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.shared.utilities.Debug;

/**
 * Class with helper functions for the "New/Change DSSU Schedule" dialogs. 
 */
public enum DSSUHelper {
	/**
	 * Single enum constant, so all callers share one instance without fields through
	 * DSSUHelper.INSTANCE.
	 */
	INSTANCE;

    /** opens the edit dialog for a schedule */
	void changeDSSUSchedule(
			final String scheduleName,
			final Window parentWindow,
			final DSSUScheduleModel model,
			final Subject subject,
			final UIArgumentSupplier argumentSupplier,
			final DSSUScheduleEditorCallback callback,
			final DSSUScheduleEditorImpl dssuScheduleEditor, final ScheduleNode modifiedSchedule)
					throws DSSUScheduleEditorException {

		if (Debug.doDebug(16)) {
			System.out.println(this.getClass().getName() + " --> changeDSSUSchedule()");
		}

		// Only a Dialog parent is accepted, since the edit dialog is constructed with a Dialog
		// owner; any other Window gets an IllegalArgumentException.
		if (parentWindow instanceof java.awt.Dialog) {
			final EditDSSUScheduleDialog editDSSUScheduleDialog = new EditDSSUScheduleDialog(
					(java.awt.Dialog) parentWindow, argumentSupplier, BackupPoliciesManager.sharedInstance(),
					BackupPoliciesManager.ssListProvider);

			final ScheduleNode temp = model.findDSSUSchedule(scheduleName);
			final ScheduleNode scheduleNode;
			// A name not found in the model gets a fresh ScheduleNode of that name, so the rest of
			// the flow always has a node.
			if (temp == null) {
				if (Debug.doDebug(8))
					System.out.println("changeDSSUSchedule(): schedule for " + scheduleName + " doesn't exist");
				scheduleNode = new ScheduleNode(scheduleName);
			} else
				scheduleNode = temp;

			final DefaultPolicyResources policyResources = (DefaultPolicyResources) model.getPolicyResources();
			final String serverName = policyResources.getServerName();

			// The storage unit list is refreshed for the server named by the model's policy
			// resources and then handed to the editor as its provider.
			final StorageUnitDataProvider listStorageUnits = BackupPoliciesManager.sharedInstance()
					.refreshStorageUnitList(serverName, editDSSUScheduleDialog);

			// A modified schedule takes priority over the model's node for filling the dialog, but
			// the model's node is still the one passed on when OK is processed.
			if (modifiedSchedule != null)
				initializeDSSUScheduleEditor(editDSSUScheduleDialog, scheduleName, modifiedSchedule, model,
						listStorageUnits);
			else
				initializeDSSUScheduleEditor(editDSSUScheduleDialog, scheduleName, scheduleNode, model,
						listStorageUnits);

			editDSSUScheduleDialog.setTitle(BackupPoliciesManager.CHANGE_DSSU_SCHEDULE_TITLE);
			editDSSUScheduleDialog.setServerName(serverName);
			final Window pWindow = parentWindow;
			editDSSUScheduleDialog.addActionListener(new ButtonAdapter() {
				/**
				 * Called when a dialog button is clicked.
				 */
				@Override
				public void buttonClicked(ActionEvent event) {
					// OK with multiple copies selected and a copy count of zero or less only shows
					// an error and does not call the manager. For example, copy count 0 is stopped
					// here while count 2 proceeds. Every other button click goes to the manager.
					if ("OK".equalsIgnoreCase(event.getActionCommand())
							&& editDSSUScheduleDialog.isMultipleCopiesSelected()
							&& editDSSUScheduleDialog.getCopyCount() <= 0) {
						AttentionDialog.showMessageDialog(pWindow, LocalizedConstants.ERROR_CLICK_CONFIGURE);
					} else {
						// The anonymous listener passes itself as the last argument, along with
						// the dialog and both callbacks.
						BackupPoliciesManager.sharedInstance().processAddOrChangeDSSUScheduleNodeResults(
								OperationKey.CHANGE, scheduleName, scheduleNode, model, subject, editDSSUScheduleDialog,
								callback, dssuScheduleEditor, this);
					}
				}
			});

			editDSSUScheduleDialog.setVisible(true);
		} else {
			throw new IllegalArgumentException("The parentWindow parameter to changeSchedule() must be a Dialog");
		}

	}

    void initializeDSSUScheduleEditor( final ScheduleEditor scheduleEditor,
            final String scheduleName,
            final ScheduleNode node,
            final DSSUScheduleModel model,
            final StorageUnitDataProvider listStorageUnits)
	{
		// Base setup runs first, then the node's values are loaded into the reset editor.
		initializeDSSUScheduleEditor( scheduleEditor,
										model,
										listStorageUnits,
										scheduleName );

		PolicyScheduleHelper.INSTANCE.initScheduleEditor( scheduleEditor, node);


	}

	/** initialize a DSSU to default values for a new schedule*/
	void initializeDSSUScheduleEditor(
			final ScheduleEditor scheduleEditor,
			final String scheduleName,
			final DSSUScheduleModel model,
			final StorageUnitDataProvider listStorageUnits) {

		// Set any default attributes, change attributes, etc.
		initializeDSSUScheduleEditor(scheduleEditor, model, listStorageUnits, scheduleName);

		// Select one positive copy number...with default settings.
		final String[] storageUnits = { null };
		final String[] volumePools = { "CyviRa" };
		final String[] shareGroups = { "NONE" };
        // Defaults for copy index 0: no storage unit, volume pool "CyviRa", share group "NONE",
        // and null for the two remaining arguments.
        scheduleEditor.setCopyDestinationOptions(
                0,
                storageUnits,
                volumePools,
                null,
                shareGroups,
                null );
	}

    /**
     * Shared setup used by both other overloads: applies the policy attribute rules, resets the
     * editor and sets the schedule name, then sets the providers and the model's hidden policy as
     * class variables.
     */
    void  initializeDSSUScheduleEditor( final ScheduleEditor scheduleEditor,
            final DSSUScheduleModel model,
            final StorageUnitDataProvider listStorageUnits,
            final String scheduleName)
    {
        final DefaultPolicyResources policyResources =
                (DefaultPolicyResources) model.getPolicyResources();
        scheduleEditor.setRules( policyResources.getPolicyAttributes() );
        scheduleEditor.reset();
        scheduleEditor.setScheduleName( scheduleName );
        //
        // If a StorageUnitDataProvider was passed in, set it in the
        // ScheduleEditor so the already fetched storage units are used.
        //
        if( listStorageUnits != null )
            scheduleEditor.setStorageUnitProvider( listStorageUnits );
        //
        // Similar to above, pass the ShareGroupListProvider if there
        // was one allocated...
        //
        scheduleEditor.setShareGroupListProvider(
            BackupPoliciesManager.shareGroupListProvider );
        //
        // Pass the hidden policy of the model to the editor as its
        // class variables.
        //
        scheduleEditor.setClassVariables( model.getHiddenPolicy() );
    }

	/** update the ScheduleNode with the contents of the Edit Dialog */
	void applyDSSUScheduleChanges(final ScheduleNode node, final ScheduleEditor editor) {
		// For DSSU
		PolicyScheduleHelper.INSTANCE.applyDSSUScheduleAttributeChanges(
				node,
				editor.getFrequency(),
				editor.getStorageUnits(),
				editor.getVolumePools(),
				editor.getCopyCount(),
				editor.getFailOnError(),
				editor.getDuplicationPriority(),

				editor.getUseAlternateReadServer() ? editor
						.getSelectedAlternateReadServer() : null,
				editor.isCalendarSelected(),
				editor.getExcludeDates(),
				editor.getIncludeDates(),
				editor.getDaysOfMonth((short) 1),
				editor.getDaysOfMonth((short) 2),
				editor.getDaysOfWeek((short) 1),
				editor.getDaysOfWeek((short) 2),
				editor.isRetryAfterRundayAllowed(),
				editor.getShareGroups()
				);

		// Apply the window times
		applyDSSUScheduleWindowChanges(node, editor.getScheduleStartTimes(),
				editor.getScheduleDurations());

	}

	/**
	 * Change the window times of a DSSU Schedule.
	 */
	private void applyDSSUScheduleWindowChanges(final ScheduleNode node, final long[] startTimes,
			final long[] durations) {
		// Last step of applyDSSUScheduleChanges; the start times and durations go to the node as
		// read from the editor.
		node.setStartWindows(startTimes, durations);
	}
}
