/*
 * Wraps an EditSchedulePanel in a dialog that edits one backup schedule. The public constructors
 * build the panel from a policies view and the volume pool and storage service providers, then
 * give it to the base dialog through setPanel. Almost every method passes its call straight to
 * that panel, so the field and the screen both hold the same schedule values. Only validateInput
 * adds behaviour: it turns an EditorInputException from the panel into focus on the bad field plus
 * an error message. The panel field must be set before any other method runs, since every
 * delegating call uses it.
 */
package vrts.nbu.admin.policymgmt.dialogs;

import java.awt.Dialog;
import java.awt.Frame;
import java.util.Date;
import java.util.HashMap;

import vrts.nbu.admin.RetentionLevelList;
import vrts.nbu.admin.StorageUnitDataProvider;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.policymgmt.common.EditorInputException;
import vrts.nbu.admin.policymgmt.common.IShareGroupListProvider;
import vrts.nbu.admin.policymgmt.common.IStorageServiceListProvider;
import vrts.nbu.admin.policymgmt.common.ScheduleEditor;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.dialogs.schedule.EditPanelDialog;
import vrts.nbu.admin.policymgmt.dialogs.schedule.EditSchedulePanel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.shared.admin.ClassAttributeRules;
import vrts.shared.utilities.Debug;

/**
 * Gets its layout and error display from EditPanelDialog and fills in the ScheduleEditor contract.
 * Callers can use it through that interface without knowing the panel exists.
 */
public class EditScheduleDialog extends EditPanelDialog 
	implements ScheduleEditor {

	/**
	 * Debug level given to Debug.doDebug before the size getters log. It is public, static and not
	 * final, so a change affects every instance.
	 */
	public static int DEBUG_LEVEL = 16;

	/**
	 * Minimum size, 468 by 264, shared by all instances and returned by the size getters without
	 * change.
	 */
	private static int minimumWidth = 468;
	private static int minimumHeight = 264;
		
	/**
	 * Set only by commonConstructor(EditSchedulePanel) and null before that. It is
	 * package-private, so code in this package can read it directly as well as through
	 * getEditSchedulePanel.
	 */
	EditSchedulePanel editSchedulePanel;
	
	/**
	 * Always builds a modal dialog, because true is passed for modal, with a new panel made for
	 * the given display mode.
	 */
	public EditScheduleDialog (Frame parent, int displayMode, BackupPoliciesView bpView,
		VolumePoolListProvider volumePoolProvider, IStorageServiceListProvider ssListProvider) {	
		super(parent, true, displayMode);
		commonConstructor(displayMode, bpView, volumePoolProvider, ssListProvider );
	}
	
	/**
	 * Same as the Frame constructor but owned by a Dialog; it is also always modal.
	 */
	public EditScheduleDialog (Dialog parent, int displayMode, BackupPoliciesView bpView,
		VolumePoolListProvider volumePoolProvider, IStorageServiceListProvider ssListProvider) {
		super(parent, true, displayMode);
		commonConstructor(displayMode, bpView, volumePoolProvider, ssListProvider );
	}	

	/**
	 * Unlike the public constructors, this one creates no panel. Code in this package that uses it
	 * must call commonConstructor(EditSchedulePanel) before any other method, or every delegating
	 * call will dereference a null panel.
	 */
	EditScheduleDialog(Dialog parent, boolean modal, int displayMode) {
		super(parent, modal, displayMode);
	}
	
	/**
	 * Builds the default panel from the display mode and the three collaborators, then takes the
	 * same path as a panel supplied from outside.
	 */
	private void commonConstructor(int displayMode, BackupPoliciesView bpView,
		VolumePoolListProvider volumePoolProvider, IStorageServiceListProvider ssListProvider) {
		commonConstructor(new EditSchedulePanel(displayMode, bpView,
			volumePoolProvider, ssListProvider));
	}

	/**
	 * Store the field before setPanel, so that whatever the base dialog does during setPanel and
	 * every later delegate both see the same panel instance.
	 */
	void commonConstructor(EditSchedulePanel editPanel)	{
		editSchedulePanel = editPanel;
		setPanel(editSchedulePanel);
	}
	
	/**
	 * Debug.doDebug is checked first, so the log string is only built when level 16 output is on;
	 * the value returned does not depend on it.
	 */
	@Override
	public int getMinimumWidth() {
		if (Debug.doDebug(DEBUG_LEVEL))  {
			debugPrintln(DEBUG_LEVEL, "getMinimumWidth(): " +
				"returning " + minimumWidth);
		}
		return minimumWidth;
	}

	/**
	 * Mirrors getMinimumWidth: it logs under the same debug check and returns the fixed shared
	 * height.
	 */
	@Override
	public int getMinimumHeight() {
		if (Debug.doDebug(DEBUG_LEVEL))  {
			debugPrintln(DEBUG_LEVEL, "getMinimumHeight(): " +
				"returning " + minimumHeight);
		}
		return minimumHeight;
	}


	//
	// public methods 
	//

	public EditSchedulePanel getEditSchedulePanel() {
		return editSchedulePanel;
	}
        
	@Override
	public void reset() {
		editSchedulePanel.reset();
	}
	
    @Override
    public void setClassVariables(ClassNode classNode) {
        editSchedulePanel.setClassVariables(classNode);
    }

    @Override
    public void setRules(ClassAttributeRules rules) {
        editSchedulePanel.setRules(rules);
    }

	/**
	 * The panel reports invalid input by throwing, not by returning false. Focus moves to the
	 * offending control before the message opens, so the user returns to it once the message is
	 * dismissed. A boolean returned by the panel itself is passed through unchanged.
	 */
	@Override
	public boolean validateInput() {
		try {
			return editSchedulePanel.validateInput();
		} catch (EditorInputException x) {
			requestLastErrorFocus();
			showErrorMessage(x.getMessage());
			return false;
		}
	}	

	@Override
	public void requestLastErrorFocus() {
		editSchedulePanel.requestLastErrorFocus();
	}
		
	@Override
	public void setScheduleName(String newScheduleName) {
		editSchedulePanel.setScheduleName(newScheduleName);
	}

	@Override
	public void requestScheduleNameFocus() {
		editSchedulePanel.requestScheduleNameFocus();
	}

	@Override
	public String getScheduleName() {
		return editSchedulePanel.getScheduleName();
	}

	@Override
	public void setScheduleType(int scheduleType) {
		editSchedulePanel.setScheduleType(scheduleType);
	}

	@Override
	public int getScheduleType() {
		return editSchedulePanel.getScheduleType();
	}

	@Override
	public void setSyntheticBackup(boolean isSynthetic) {
		editSchedulePanel.setSyntheticBackup(isSynthetic);
	}
	
	@Override
	public boolean isSyntheticBackup() {
		return editSchedulePanel.isSyntheticBackup();
	}
	
	@Override
	public void setChecksumValidation( boolean checksumValidation ) {
		editSchedulePanel.setChecksumValidation( checksumValidation );
	}
	
	@Override
	public boolean isChecksumValidation() {
		return editSchedulePanel.isChecksumValidation();
	}
	
	@Override
	public void setDiskOnlyBackup(boolean isDiskOnlyBackup) {
		editSchedulePanel.setDiskOnlyBackup(isDiskOnlyBackup);
	}
	
	@Override
	public boolean isDiskOnlyBackup() {
		return editSchedulePanel.isDiskOnlyBackup();
	}

	@Override
	public void initializeScheduleTimes() {
		editSchedulePanel.initializeScheduleTimes();
	}

	/**
	 * Both arrays go to the panel in a single call, so any pairing of start times with durations
	 * is left to the panel.
	 */
	@Override
	public void setScheduleTimes(long[] startTimes, long[] durations) {
		editSchedulePanel.setScheduleTimes(startTimes, durations);
	}

	@Override
	public long[] getScheduleStartTimes() {
		return editSchedulePanel.getScheduleStartTimes();
	}

	@Override
	public long[] getScheduleDurations() {
		return editSchedulePanel.getScheduleDurations();
	}
	
	@Override
	public int[] getRetentionLevels() {
		return editSchedulePanel.getRetentionLevels();
	}
	
	/** 
	* Set the content of the retention period combo box with the current data
	* object.
	*/ 
	@Override
	public void setRetentionLevelList(RetentionLevelList retentionLevelList) {
		editSchedulePanel.setRetentionLevelList(retentionLevelList);
	}  	

	@Override
	public boolean isFrequencySelected() {
		return editSchedulePanel.isFrequencySelected();
	}
			
	@Override
	public void setFrequencySelected(boolean isSelected) {
		editSchedulePanel.setFrequencySelected(isSelected);
	}
	
	@Override
	public long getFrequency() {
		return editSchedulePanel.getFrequency();
	}

	@Override
	public void setFrequency(long secondsFrequency) {
		editSchedulePanel.setFrequency(secondsFrequency);
	}

	@Override
	public boolean isCalendarSelected() {
		return editSchedulePanel.isCalendarSelected();
	}
	
	@Override
	public void setCalendarSelected(boolean isSelected) {
		editSchedulePanel.setCalendarSelected(isSelected);
	}

	@Override
	public boolean isRetryAfterRundayAllowed() {
		return editSchedulePanel.isRetryAfterRundayAllowed();
	}
		
	@Override
	public void setRetryAfterRundayAllowed(boolean allowRetry) {
		editSchedulePanel.setRetryAfterRundayAllowed(allowRetry);
	}

	@Override
	public boolean isAfterEachBackupSessionSelected() {
		return editSchedulePanel.isAfterEachBackupSessionSelected();
	}
	
	@Override
	public void setAfterEachBackupSessionSelected(boolean isSelected) {
		editSchedulePanel.setAfterEachBackupSessionSelected(isSelected);
	}
	

	@Override
	public boolean haveExcludeDatesChanged() {
		return editSchedulePanel.haveExcludeDatesChanged();
	}
		
	@Override
	public Date[] getExcludeDates() {
		return editSchedulePanel.getExcludeDates();
	}

	@Override
	public boolean haveIncludeDatesChanged() {
		return editSchedulePanel.haveIncludeDatesChanged();
	}

	@Override
	public Date[] getIncludeDates() {
		return editSchedulePanel.getIncludeDates();
	}
		
	/**
	 * The short type is passed through unchanged; this dialog reads no meaning from it, and the
	 * same holds for the other day-of-week and day-of-month methods.
	 */
	@Override
	public boolean haveDaysOfWeekChanged(short type) {
		return editSchedulePanel.haveDaysOfWeekChanged(type);
	}
	
	@Override
	public short[] getDaysOfWeek(short type) {
		return editSchedulePanel.getDaysOfWeek(type);
	}

	@Override
	public boolean haveDaysOfMonthChanged(short type) {
		return editSchedulePanel.haveDaysOfMonthChanged(type);
	}
    
	@Override
	public int[] getDaysOfMonth(short type) {
		return editSchedulePanel.getDaysOfMonth(type);
	}
	
	@Override
	public void setExcludeDates(Date[] excludeDates) {
		editSchedulePanel.setExcludeDates(excludeDates);
	}

	@Override
	public void setIncludeDates(Date[] includeDates) {
		editSchedulePanel.setIncludeDates(includeDates);
	}

	@Override
	public void setDaysOfWeek(short type, short[] daysOfWeek) {
		editSchedulePanel.setDaysOfWeek(type, daysOfWeek);
	}

	@Override
	public void setDaysOfMonth(short type, int[] daysOfMonth) {
		editSchedulePanel.setDaysOfMonth(type, daysOfMonth);
	}
		
	@Override
	public int getMPX() {
		return editSchedulePanel.getMPX();
	}

	@Override
	public void setMPX(int MPXvalue) {
		editSchedulePanel.setMPX(MPXvalue);
	}

	@Override
	public void setUseAlternateReadServer(boolean allowAlternateReadServer) {
		editSchedulePanel.setUseAlternateReadServer(allowAlternateReadServer);	
	}

	@Override
	public boolean getUseAlternateReadServer() {
		return editSchedulePanel.getUseAlternateReadServer();
	}

	@Override
	public void setSelectedAlternateReadServer(String alternateReadServerHostName) {
		editSchedulePanel.setSelectedAlternateReadServer(alternateReadServerHostName);
	}

	@Override
	public String getSelectedAlternateReadServer() {
		return editSchedulePanel.getSelectedAlternateReadServer();			
	}

	/**
	 * Sets the copy count and all five per-copy arrays in one call. The individual setters below
	 * set only the count, the storage unit provider or the share groups.
	 */
	@Override
	public void setCopyDestinationOptions
		(int copyCount, String[] storageUnits, String[] volumePools,
		 int[] retentionLevels, String[] shareGroups, boolean[] failOnErrors) {

		editSchedulePanel.setCopyDestinationOptions
			(copyCount, storageUnits, volumePools, retentionLevels, shareGroups, failOnErrors);	
	}
	
	@Override
	public int getCopyCount() {
		return editSchedulePanel.getCopyCount();
	}

	@Override
	public void setCopyCount(int copyCount) {
		editSchedulePanel.setCopyCount(copyCount);
	}

	@Override
	public String[] getStorageUnits() {
		return editSchedulePanel.getStorageUnits();
	}

	@Override
	public void setStorageUnitProvider(StorageUnitDataProvider suProvider) {
		editSchedulePanel.setStorageUnitProvider(suProvider);
	}
	
	@Override
	public void setShareGroupListProvider(IShareGroupListProvider shareGroupProvider) {
		editSchedulePanel.setShareGroupListProvider(shareGroupProvider);
	}

	@Override
	public String[] getVolumePools() {
		return editSchedulePanel.getVolumePools();
	}

	@Override
	public boolean[] getFailOnError() {
		return editSchedulePanel.getFailOnError();
	}
	
	@Override
	public void setDuplicationPriority(int priority) {
		editSchedulePanel.setDuplicationPriority(priority);
	}
	@Override
	public int getDuplicationPriority() {
		return editSchedulePanel.getDuplicationPriority();
	}

	@Override
	public String getHelpID() {
		return editSchedulePanel.getHelpID();
	}
	
	@Override
	public String[] getShareGroups() {
		return editSchedulePanel.getShareGroups();
	}
	@Override
	public void setShareGroups(String[] seGroups) {
		   editSchedulePanel.setShareGroups(seGroups);   
    }	
    @Override
    public void setIsResidenceSS(boolean isResSS) {
		editSchedulePanel.setIsResidenceSS(isResSS);
	}
	
	@Override
	public boolean isResidenceSS() {
		return editSchedulePanel.isResidenceSS();	
	}

	public ScheduleInfo getScheduleObject() {
		return ( editSchedulePanel.getScheduleObject( ) );
	}

	// to indicate multiple policy selected
	@Override
	public void setMultipleChange(boolean isMultipleChange) {
			editSchedulePanel.setMultipleChange(isMultipleChange);
	}
	
	// to enable or disable all the widgets in attributes panel
	@Override
	public void setAttributesPanelEnabled(boolean enable) {
		editSchedulePanel.setAttributesPanelEnabled(enable);
	}
	// to get the hash map containing tri state values for schedule
	@Override
	public HashMap<String, Boolean> getTriStateValues(){
		return editSchedulePanel.getTriStateValues();
	}
	
	@Override
	public boolean isMultipleChange() {
		return (editSchedulePanel.isMultipleChange());
	}

	@Override
	public void registerListeners() {
		editSchedulePanel.registerListeners();
	}

	@Override
	public void setEnabledMPX() {
		editSchedulePanel.setEnabledMPX();
	}
	
	public boolean isMultipleCopiesSelected() {
		return editSchedulePanel.isMultipleCopiesSelected();
	}

}
