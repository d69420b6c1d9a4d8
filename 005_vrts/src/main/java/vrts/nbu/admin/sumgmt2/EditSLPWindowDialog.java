/*
 * A modal dialog for creating, changing or copying a named schedule window. It edits the window in
 * an SLPScheduleWindowPanel, builds a ScheduleInfo from the panel's values and passes it to the
 * parent, which it casts to SLPWindowMgmt. Callers construct it with a mode, then call
 * setScheduleInfo and setStorageServiceList to fill the panel before showing it. When OK is
 * pressed, the name is checked in new and copy modes. The dialog then calls changeOrAddWindow in
 * change mode, or createNewWindow in the other modes, and disposes itself.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.CommonBaseMgmt;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;

public class EditSLPWindowDialog extends CommonBaseDialog implements LocalizedConstants {

	/**
	 * Mode values passed to the constructor and compared against `mode`. In addComponents, every
	 * mode other than NEW_MODE resets the panel the same way.
	 */
	public static int NEW_MODE = 0;
	public static int CHANGE_MODE = 1;
	public static int COPY_MODE = 2;

	private SLPScheduleWindowPanel windowPanel;
	private ScheduleInfo scheduleInfo = null;
	/**
	 * At runtime this must be an SLPWindowMgmt, because okButton_clicked and validateScheduleName
	 * cast it to that type.
	 */
	private CommonBaseMgmt parent = null;
	int mode = 0;
	private StorageServiceInfo[] storageServiceList;

	public EditSLPWindowDialog(Frame frame, CommonBaseMgmt parent, int mode) {
		super(frame, DG_EDIT_SLP_WINDOW_TITLE, true, null);
		this.parent = parent;
		this.mode = mode;
		// This runs after parent and mode are assigned, because addComponents reads mode to choose
		// how the panel resets.
		addComponents();
	}

	public void addComponents() {
		setLayout(new GridBagLayout());
		windowPanel = new SLPScheduleWindowPanel(this);
		windowPanel.setBorder(null);
		// Only NEW_MODE passes true as the first flag to resetComponents; change and copy modes
		// both pass false.
		if (mode == NEW_MODE) {
			windowPanel.resetComponents(true, false);
		} else {
			windowPanel.resetComponents(false, false);
		}
		GUIHelper.addTo(this, windowPanel, 0, 0, 1, 1, 1.0, 1.0, 18, 1, new Insets(0, 0, 0, 0), 0, 0);
		GUIHelper.addTo(this, createButtonPanel(), 0, 1, 1, 1, 0.0, 0.0, 18, 2, new Insets(5,
				10, 10, 10), 0, 0);
		setDefaultButton(getButton("OK"));
		// The dialog size comes from the panel's preferred size plus fixed margins. For example, a
		// 500x300 panel gives a 540x380 dialog.
		setSize(windowPanel.getPreferredSize().width + 40, windowPanel.getPreferredSize().height + 80);
		setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
		setLocationRelativeTo(null);

	}

	/**
	 * A null argument is stored but leaves the panel untouched. In change mode, the stored value
	 * is later passed to changeOrAddWindow as the window being replaced.
	 */
	public void setScheduleInfo(ScheduleInfo scheduleInfo) {

		this.scheduleInfo = scheduleInfo;
		if (scheduleInfo != null) {
			windowPanel.initializePanel(this.scheduleInfo);
		}

	}

	protected void okButton_clicked() {

		// Name checks (empty, over 128 characters, duplicate) apply in new and copy modes; change
		// skips them.
		if (mode == NEW_MODE || mode == COPY_MODE) {
			if (!validateScheduleName()) {
				return;
			}
		}
		// Only the name, exclude dates, days and start windows come from the panel. The SLP and
		// internal flags, copy count 0, multiplexing 1, a single retention level of 1 and schedule
		// type 2 are fixed.
		ScheduleInfo newWindow = new ScheduleInfo();
		newWindow.setScheduleName(windowPanel.getScheduleWindowName());
		newWindow.setIsSLPScheduleInfo(true);
		newWindow.setInternal(true);
		newWindow.setCalendarSelected(false);
		newWindow.setCopyCount(0);
		newWindow.setMaxMediaMultiplexing(1);
		newWindow.setRetentionLevels(new int[] { 1 });
		newWindow.setAfterEachBackupSession(false);
		newWindow.setScheduleType(2);
		newWindow.setExcludeDates(BackupPoliciesUtil.convertDateToLong(windowPanel.getExcludeDates()));
		// Days of month and week are copied for indexes 1 and 2, and weekdays pass through
		// BackupPoliciesUtil conversion.
		newWindow.setDaysOfMonth((short) 1, windowPanel.getDaysOfMonth((short) 1));
		newWindow.setDaysOfWeek((short) 1, BackupPoliciesUtil.convertShortToDayOfWeek(windowPanel
				.getDaysOfWeek((short) 1)));
		newWindow.setDaysOfMonth((short) 2, windowPanel.getDaysOfMonth((short) 2));
		newWindow.setDaysOfWeek((short) 2, BackupPoliciesUtil.convertShortToDayOfWeek(windowPanel
				.getDaysOfWeek((short) 2)));
		// Durations are read at the same indexes as start times, so the duration array must be at
		// least as long. Pair i becomes StartWindow(startTimes[i], durations[i]).
		ScheduleInfo.StartWindow[] startWindows = new ScheduleInfo.StartWindow[windowPanel.getScheduleStartTimes().length];
		long[] startTimes = windowPanel.getScheduleStartTimes();
		long[] durations = windowPanel.getScheduleDurations();
		for (int i = 0; i < startWindows.length; i++) {
			startWindows[i] = new ScheduleInfo.StartWindow(startTimes[i], durations[i]);
		}
		newWindow.setStartWindows(startWindows);
		setCursor(WAIT_CURSOR);
		if (mode == CHANGE_MODE) {
			// If neither the parameters nor the window changed, nothing is sent to the parent, but
			// the dialog still closes.
			if (hasParameterChanged() || isWindowChanged()) {
				((SLPWindowMgmt) parent).changeOrAddWindow(newWindow, scheduleInfo);
			}
		} else {
			((SLPWindowMgmt) parent).createNewWindow(newWindow);
		}
		setCursor(DEFAULT_CURSOR);
		dispose();
	}

	protected void cancelButton_clicked() {
		dispose();
	}

	public void helpButton_clicked() {
		String helpTopicID = "H8IDD_STORAGE_SERVICE_WINDOW_NEWCHG";
		String helpSet = "Main";

		Util.showHelpTopic(helpSet, helpTopicID, Util.getWindow(this));
	}

	public boolean hasParameterChanged() {
		return windowPanel.hasParameterChanged();
	}

	public boolean isWindowChanged() {
		return windowPanel.isWindowChanged();
	}

	public StorageServiceInfo[] getStorageServiceList() {
		return storageServiceList;
	}

	public void setStorageServiceList(StorageServiceInfo[] storageServiceList) {
		this.storageServiceList = storageServiceList;
		windowPanel.setStorageServiceList(storageServiceList);
	}

	/**
	 * Shows at most one error message and returns false on the first problem found. Duplicates are
	 * found with case-sensitive equals against every name in the parent's window list.
	 */
	public boolean validateScheduleName() {
		boolean isValid = true;
		String errorMessage = null;
		String windowName = windowPanel.getScheduleWindowName();
		if (windowName.length() == 0) {
			errorMessage = LB_Empty_SLP_Window_Name_Msg;
			isValid = false;
		} else if (windowName.length() <= 128) {
			ArrayList<ScheduleInfo> oldInfos = ((SLPWindowMgmt) parent).getSLPWindowList();
			for (int i = 0; i < oldInfos.size(); i++) {
				ScheduleInfo info = oldInfos.get(i);
				if (info.getScheduleName().equals(windowName)) {
					errorMessage = LB_Duplicate_Window_Name_Error;
					isValid = false;
					break;
				}
			}
		} else {
			errorMessage = LB_Max_SLP_Window_Name_Msg;
			isValid = false;
		}
		if (errorMessage != null) {
			displayNBUErrorMessage(this, getTitle(), 0, new String[] { errorMessage });
		}
		return isValid;
	}
}
