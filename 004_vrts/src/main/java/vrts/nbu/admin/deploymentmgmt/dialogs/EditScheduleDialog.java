package vrts.nbu.admin.deploymentmgmt.dialogs;

import java.awt.Dialog;
import java.awt.Frame;
import java.util.Date;

import vrts.nbu.admin.deploymentmgmt.common.EditorInputException;
import vrts.nbu.admin.deploymentmgmt.common.ScheduleEditor;
import vrts.nbu.admin.deploymentmgmt.common.node.ClassNode;
import vrts.nbu.admin.deploymentmgmt.dialogs.schedule.EditPanelDialog;
import vrts.nbu.admin.deploymentmgmt.dialogs.schedule.EditSchedulePanel;
import vrts.nbu.admin.icache.deploymentmgmt.dto.ScheduleInfo;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.shared.utilities.Debug;

/**
 * The dialog to edit the schedule(s) for a policy.
 * 
 * 
 */
public class EditScheduleDialog extends EditPanelDialog implements
		ScheduleEditor {

	private static final long serialVersionUID = 1L;

	/**
	 * Constant used for debugging purposes.
	 */
	public static final int DEBUG_LEVEL = 16;

	/**
	 * Static, so every instance reports the same minimum size.
	 */
	private static int minimumWidth = 468;

	private static int minimumHeight = 264;

	/**
	 * The schedule panel for this dialog.
	 */
	EditSchedulePanel editSchedulePanel;

	/**
	 * Creates the dialog.
	 * 
	 * @param parent
	 *            the parent of the dialog
	 * @param dialogMode
	 *            mode such as BackupPoliciesConstants.CHANGE_POLICY
	 * @param backupPoliciesView
	 */
	public EditScheduleDialog(Frame parent, int dialogMode,
			BackupPoliciesView backupPoliciesView) {

		// Always modal. The schedule panel is built after the superclass constructor returns, so
		// nothing in the superclass constructor can reach editSchedulePanel.
		super(parent, true, dialogMode);
		// Every public method below forwards to editSchedulePanel, so it must be set before the
		// dialog is used.
		commonConstructor(dialogMode, backupPoliciesView);
	}

	/**
	 * Creates the dialog.
	 * 
	 * @param parent
	 *            the parent of the dialog
	 * @param dialogMode
	 *            mode such as BackupPoliciesConstants.CHANGE_POLICY
	 * @param backupPoliciesView
	 */
	public EditScheduleDialog(Dialog parent, int dialogMode,
			BackupPoliciesView backupPoliciesView) {

		super(parent, true, dialogMode);
		commonConstructor(dialogMode, backupPoliciesView);
	}

	/**
	 * Creates the dialog without a schedule panel; subclasses set the panel
	 * through commonConstructor(EditSchedulePanel).
	 */
	EditScheduleDialog(Dialog parent, boolean modal, int dialogMode) {

		// Leaves editSchedulePanel null. Until commonConstructor(EditSchedulePanel) runs, every
		// forwarding method throws NullPointerException.
		super(parent, modal, dialogMode);
	}

	private void commonConstructor(int dialogMode,
			BackupPoliciesView backupPoliciesView) {
		commonConstructor(new EditSchedulePanel(dialogMode,
				backupPoliciesView));
	}

	/**
	 * The field and the panel shown by the dialog are kept as the same object, so forwarded calls
	 * act on what the user sees.
	 */
	void commonConstructor(EditSchedulePanel panel) {
		editSchedulePanel = panel;
		setPanel(panel);
	}

	/**
	 * Get minimum width for dialog.
	 * 
	 * @return minimum width
	 */
	public int getMinimumWidth() {

		// The guard skips building the message string when this debug level is off.
		if (Debug.doDebug(DEBUG_LEVEL))
			debugPrintln(DEBUG_LEVEL, "getMinimumWidth(): returning "
					+ minimumWidth);

		return minimumWidth;
	}

	/**
	 * Get minimum height for dialog.
	 * 
	 * @return minimum height
	 */
	public int getMinimumHeight() {

		if (Debug.doDebug(DEBUG_LEVEL))
			debugPrintln(DEBUG_LEVEL, "getMinimumHeight(): returning "
					+ minimumHeight);

		return minimumHeight;
	}

	public EditSchedulePanel getEditSchedulePanel() {
		return editSchedulePanel;
	}

	/**
	 * Resets the state of the panel, ready for re-use.
	 */
	public void reset() {

		editSchedulePanel.reset();
	}

	/**
	 * Sets called-dependent values.
	 * 
	 * @param classNode
	 *            valid value if called for a change and may be used for display
	 *            purposes (null if called for a new policy).
	 */
	public void setClassVariables(ClassNode classNode) {

		editSchedulePanel.setClassVariables(classNode);
	}

	/**
	 * Will validate input data.
	 * 
	 * @return true for valid input data, false otherwise.
	 */
	public boolean validateInput() {

		// The panel may report bad input by returning false or by throwing. Only a thrown
		// EditorInputException moves focus and shows a message.
		try {
			return editSchedulePanel.validateInput();
		} catch (EditorInputException ex) {
			// Focus goes to the offending control before the error message is shown. Both happen
			// before returning false.
			requestLastErrorFocus();
			showErrorMessage(ex.getMessage());
			return false;
		}
	}

	/**
	 * If validateInput() returns false, this method may be used to set the
	 * focus on the control responsible for the detected error.
	 */
	public void requestLastErrorFocus() {

		editSchedulePanel.requestLastErrorFocus();
	}

	/**
	 * This method sets a default name for the schedule. Called if creating for
	 * a new policy.
	 * 
	 * @param newScheduleName
	 *            the new schedule name
	 * 
	 * @see #getScheduleName
	 */
	public void setScheduleName(String newScheduleName) {

		editSchedulePanel.setScheduleName(newScheduleName);
	}

	/**
	 * Requests the focus on the schedule name field
	 */
	public void requestScheduleNameFocus() {

		editSchedulePanel.requestScheduleNameFocus();
	}

	/**
	 * Gets the schedule name entered by the user.
	 * 
	 * @return the schedule name.
	 * 
	 * @see #setScheduleName
	 */
	public String getScheduleName() {

		return editSchedulePanel.getScheduleName();
	}

	/**
	 * Sets the schedule type for the panel. Call this method before showing the
	 * dialog.
	 * 
	 * @param scheduleType
	 *            the schedule type (see <code>BackupPoliciesConstants</code>)
	 */
	public void setScheduleType(int scheduleType) {

		editSchedulePanel.setScheduleType(scheduleType);
	}

	/**
	 * Gets the current schedule type.
	 * 
	 * @return the current schedule type.
	 */
	public int getScheduleType() {
		return editSchedulePanel.getScheduleType();
	}

	/**
	 * @return Returns true if the user made changes to the IncludeDates
	 */
	public boolean haveIncludeDatesChanged() {

		return (editSchedulePanel.haveIncludeDatesChanged());
	}

	/**
	 * @return An array of Date values containing dates to INCLUDE.
	 */
	public Date[] getIncludeDates() {

		return (editSchedulePanel.getIncludeDates());
	}

	/**
	 * @param includeDates
	 *            an array of Date values to assign to the Include Dates option
	 *            i.e. those dates to include in the schedule.
	 */
	public void setIncludeDates(Date[] includeDates) {

		editSchedulePanel.setIncludeDates(includeDates);
	}

	/**
	 * Get the help id associated with this dialog.
	 * 
	 * @return help id
	 */
	public String getHelpID() {

		return (editSchedulePanel.getHelpID());
	}

	public ScheduleInfo getScheduleObject() {

		return editSchedulePanel.getScheduleObject();
	}

	/**
	 * Both arrays go to the panel as given. No length or null check is made here.
	 */
	public void setScheduleTimes(long[] start, long[] dur) {

		editSchedulePanel.setScheduleTimes(start, dur);

	}

	public long[] getScheduleStartTimes() {

		return (editSchedulePanel.getScheduleStartTimes());
	}

	public long[] getScheduleDurations() {

		return (editSchedulePanel.getScheduleDurations());
	}

	public void disableSchedule(int type) {
		editSchedulePanel.disableSchedule(type);
	}
}
