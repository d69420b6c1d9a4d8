/*
 * Builds the cleanup settings page: check boxes and spinners for several retention and cleanup
 * intervals, each kept as a named property on every host. getMyDisplayComponent must run before
 * the other methods, since it creates every component they touch. enableSpecificFeatures hides
 * rows that the lowest host release cannot take, and that visibility then decides which properties
 * refreshPanel, updateChangedProperties and resetToDefaults handle. Check box clicks reach
 * actionPerformed, which calls a helper that enables or disables the paired spinner and switches
 * its tri-state mode. refreshPanel calls the same helpers at the end of a full reload so the
 * enabled state matches the loaded values.
 */
package vrts.nbu.admin.config;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import vrts.common.swing.TriStateSpinner;
import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;

public class Cleanups extends ConfigObject
						implements LocalizedConstants, HPConstants, ActionListener
{

	/**
	 * The same string is returned as both the display name and the node title.
	 */
	String title = SS_Cleanups;

	// label components
	CommonLabel clMoveBackupJobToDoneState, clHours, clFor1, clDays1, clDays2;
	CommonLabel clAfter1, clAfter2, clAfter3, clAfter4;
	CommonLabel clMinutes, clImgCleanup, clHours1, clCatalogCleanup;

	// check boxes
	CommonCheckBox tcbDeleteTIRInfo, tcbMoveRestoreJobToDoneState;

	// spinners
	TriStateSpinner tsHowLTKTIR, tsMaxTimeBackupJobsIncomplete,
								 tsMaxTimeRestoreJobsIncomplete;
	TriStateSpinner tsImgCleanup,
					tsCatalogCleanupWaitTime;

	// the main panel
	JPanel jpCleanup;

   // constructor
    Cleanups(HPD hpdInstance)
    {
		super(hpdInstance);
	}

	ImageIcon getImageIcon()
	{
		return new ImageIcon(URL_GF_Cleanup);
	}

	protected JPanel getMyDisplayComponent()
    {
		// Insets are (top, left, bottom, right). labelIS puts 20 pixels above and 30 to the left
		// of each heading row. insetSubRow indents each value row 50 pixels, so it sits under its
		// heading.
		Insets labelIS = new Insets(20 , 30 , 0 , 1);
		Insets insetSpin = new Insets(0, 3, 5, 0);
		Insets insetextLabel = new Insets(0, 2, 5, 0);
		Insets insetSubRow = new Insets(0, 50, 0, 0);

		// 1. Create components
		tcbDeleteTIRInfo = new CommonCheckBox(LB_DeleteTIRInformation);
		tcbMoveRestoreJobToDoneState = new CommonCheckBox(
									LB_MoveRestoreJobToDoneState);
		clMoveBackupJobToDoneState = new CommonLabel(
									LB_MoveBackupJobToDoneState);
		clImgCleanup = new CommonLabel(LBc_CleanUpInterval);
		clCatalogCleanup = new CommonLabel(LBc_CatalogCleanupWait);

		tsHowLTKTIR = new TriStateSpinner(1, 1, 32767, 1);
		tsMaxTimeBackupJobsIncomplete = new TriStateSpinner(1, 1, 72, 1);
		tsMaxTimeRestoreJobsIncomplete = new TriStateSpinner(1, 1, 365, 1);

		// Unlike the three spinners above, these two take 0 as their second argument.
		tsImgCleanup = new TriStateSpinner(12, 0, 744, 1); // 12 hours
		tsCatalogCleanupWaitTime = new TriStateSpinner(60, 0, 720, 1);
											// 60 minutes

		clMoveBackupJobToDoneState.setLabelFor(tsMaxTimeBackupJobsIncomplete);
		clImgCleanup.setLabelFor(tsImgCleanup);
		clCatalogCleanup.setLabelFor(tsCatalogCleanupWaitTime);

		clHours = new CommonLabel(LB_hours);
		clHours1 = new CommonLabel(LB_hours);
		clDays1 = new CommonLabel(LB_days);
		clDays2 = new CommonLabel(LB_days);
		clMinutes = new CommonLabel(LB_minutes);
		clAfter1 = new CommonLabel(LB_After);
		clAfter2 = new CommonLabel(LB_After);
		clAfter3 = new CommonLabel(LB_After);
		clAfter4 = new CommonLabel(LB_After);
		clFor1 = new CommonLabel(LB_For);

		// 2. Add action listeners
		tcbDeleteTIRInfo.addActionListener(this);
		tcbMoveRestoreJobToDoneState.addActionListener(this);

		// 3. add all these to main panel
		jpCleanup = new JPanel(new GridBagLayout());

		//		 col  row  wd  ht  wX  wY  anchor  fill  insets  padX  padY
		int col = 0;
		int row = 0;
		// This is the only child of the main panel with a horizontal weight (1.0). Extra width
		// therefore goes to column 0, and the grid is not centred in a wider panel.
		GUIHelper.addTo(jpCleanup, tcbDeleteTIRInfo,
								col, row, 1, 1, 1.0, 0.0,
								GridBagConstraints.WEST, GridBagConstraints.NONE, labelIS, 0, 0);

		// Each value row is its own GridBag panel holding a prefix label, a spinner and a unit
		// label in columns 1 to 3. The three then stay together on one line whatever widths the
		// main panel's columns take.
		JPanel jpCleanupConstituent1 = new JPanel(new GridBagLayout());
		GUIHelper.addTo(jpCleanupConstituent1, clFor1,
										1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
										insetextLabel, 0, 0);
		GUIHelper.addTo(jpCleanupConstituent1, tsHowLTKTIR,
										2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
										insetSpin, 0, 0);
		GUIHelper.addTo(jpCleanupConstituent1, clDays1,
										3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
										insetextLabel, 0, 0);

		// ++row moves each addTo down one row. Headings land on even rows 0, 2, 4, 6 and 8, and
		// each value row lands on the odd row just below its heading.
		GUIHelper.addTo(jpCleanup, jpCleanupConstituent1,
								col, ++row, 3, 1, 0.0, 0.0,
								GridBagConstraints.WEST, GridBagConstraints.NONE, insetSubRow, 0, 0);

		GUIHelper.addTo(jpCleanup, tcbMoveRestoreJobToDoneState,
								col, ++row, 4, 1, 0.0, 0.0,
								GridBagConstraints.WEST, GridBagConstraints.NONE, labelIS, 0, 0);

		JPanel jpCleanupConstituent2 = new JPanel(new GridBagLayout());
		GUIHelper.addTo(jpCleanupConstituent2, clAfter2,
										1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
										insetextLabel, 0, 0);
		GUIHelper.addTo(jpCleanupConstituent2, tsMaxTimeRestoreJobsIncomplete,
										2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
										insetSpin, 0, 0);
		GUIHelper.addTo(jpCleanupConstituent2, clDays2,
										3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
										insetextLabel, 0, 0);

		GUIHelper.addTo(jpCleanup, jpCleanupConstituent2,
								col, ++row, 3, 1, 0.0, 0.0,
								GridBagConstraints.WEST, GridBagConstraints.NONE, insetSubRow, 0, 0);

		GUIHelper.addTo(jpCleanup, clMoveBackupJobToDoneState,
								col, ++row, 4, 1, 0.0, 0.0,
								GridBagConstraints.WEST, GridBagConstraints.NONE, labelIS, 0, 0);

		JPanel jpCleanupConstituent3 = new JPanel(new GridBagLayout());

		GUIHelper.addTo(jpCleanupConstituent3, clAfter3,
										1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
										insetextLabel, 0, 0);

		GUIHelper.addTo(jpCleanupConstituent3, tsMaxTimeBackupJobsIncomplete,
										2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
										insetSpin, 0, 0);
		GUIHelper.addTo(jpCleanupConstituent3, clHours,
										3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
										insetextLabel, 0, 0);

		GUIHelper.addTo(jpCleanup, jpCleanupConstituent3,
								col, ++row, 1, 1, 0.0, 0.0,
								GridBagConstraints.WEST, GridBagConstraints.NONE, insetSubRow, 0, 0);

		GUIHelper.addTo(jpCleanup, clImgCleanup,
								col, ++row, 1, 1, 0.0, 0.0,
								GridBagConstraints.WEST, GridBagConstraints.NONE, labelIS, 0, 0);

		JPanel jpCleanupConstituent4 = new JPanel(new GridBagLayout());

		GUIHelper.addTo(jpCleanupConstituent4, clAfter4,
										1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
										insetextLabel, 0, 0);
		GUIHelper.addTo(jpCleanupConstituent4, tsImgCleanup,
										2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
										insetSpin, 0, 0);
		GUIHelper.addTo(jpCleanupConstituent4, clHours1,
										3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
										insetextLabel, 0, 0);

		GUIHelper.addTo(jpCleanup, jpCleanupConstituent4,
								col, ++row, 1, 1, 0.0, 0.0,
								GridBagConstraints.WEST, GridBagConstraints.NONE, insetSubRow, 0, 0);

		GUIHelper.addTo(jpCleanup, clCatalogCleanup,
								col, ++row, 1, 1, 0.0, 0.0,
								GridBagConstraints.WEST, GridBagConstraints.NONE, labelIS, 0, 0);
		JPanel jpCatalogCleanup = new JPanel(new GridBagLayout());
		GUIHelper.addTo(jpCatalogCleanup, clAfter1,
										1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
										insetextLabel, 0, 0);
		GUIHelper.addTo(jpCatalogCleanup, tsCatalogCleanupWaitTime,
										2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
										insetSpin, 0, 0);
		GUIHelper.addTo(jpCatalogCleanup, clMinutes,
										3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
										insetextLabel, 0, 0);
		GUIHelper.addTo(jpCleanup, jpCatalogCleanup,
								col, ++row, 1, 1, 0.0, 0.0,
								GridBagConstraints.WEST, GridBagConstraints.NONE, insetSubRow, 0, 0);

		// The panel is also kept in jpCleanup. The return value is what the caller displays.
		return jpCleanup;
	}

	protected boolean isLicenseNeeded()
	{
		return true;
	}

	protected void enableSpecificFeatures()
	{
		// Every rule compares against the lowest release among the hosts, so one older host hides
		// a row for all of them. For example, with hosts at 500000 and 700000 the minimum is
		// 500000: the restore and backup rows show, and the catalog row stays hidden because
		// 500000 < 650000. With a minimum of 451000, only the restore row shows.
		boolean flag = pm.getMinReleaseNumberOfAllHosts() >= 451000;
		tcbMoveRestoreJobToDoneState.setVisible(flag);
		tsMaxTimeRestoreJobsIncomplete.setVisible(flag);
		clDays2.setVisible(flag);
		clAfter2.setVisible(flag);

		// backup job cleanup is shown only when every host is at least release 500000
		flag = pm.getMinReleaseNumberOfAllHosts() < 500000;
		clMoveBackupJobToDoneState.setVisible(!flag);
		tsMaxTimeBackupJobsIncomplete.setVisible(!flag);
		clHours.setVisible(!flag);
		clAfter3.setVisible(!flag);

		// catalog cleanup wait is shown only when every host is at least release 650000
		flag = pm.getMinReleaseNumberOfAllHosts() < 650000;
		clCatalogCleanup.setVisible(!flag);
		tsCatalogCleanupWaitTime.setVisible(!flag);
		clAfter1.setVisible(!flag);
		clMinutes.setVisible(!flag);
	}

	protected int getNodeID()
	{
		return 39;
	}

	String getDisplayName()
	{
		return title;
	}

	protected String getNodeTitle()
    {
		return title;
	}

	/**
	 * With refreshAll false, only the section whose spinner is lastFocus reloads, and the method
	 * returns right after it, skipping the check box sync at the end. With refreshAll true, every
	 * section runs in order and then the sync runs. A section reads a value only when
	 * pm.isPropertySame returns true for that property; otherwise its controls keep what they had.
	 * Each value is read under the first host's key, the host name, a dot and the property name,
	 * for example "hostA.CLEANUP_INTERVAL".
	 */
	protected void refreshPanel(boolean refreshAll)
    {
		String hName = pm.getFirstHostName();
		String hNameDot = hName + ".";
		// A stored 0 means the feature is off: the check box is cleared and the spinner is left
		// alone. A value such as 7 checks the box and shows 7 in the spinner.
		if (refreshAll || lastFocus == tsHowLTKTIR)
		{
			try
			{
				if (pm.isPropertySame("CLI_GA_KEEP_TIR_INFO"))
				{
					int intVal = Integer.parseInt(
									pm.getProperty(
										hNameDot + "CLI_GA_KEEP_TIR_INFO"));
					if (intVal == 0)
					{
						tcbDeleteTIRInfo.setSelected(false);
					}
					else
					{
						tcbDeleteTIRInfo.setSelected(true);
						tsHowLTKTIR.setCurrentValue(intVal);
					}
				}
			}
			catch (NumberFormatException ne)
			{
				// If the stored text is not a number, the spinner gets the default from HPDManager
				// and the check box stays as it was. If the default also fails to parse, the
				// NumberFormatException leaves this method.
				tsHowLTKTIR.setCurrentValue(Integer.parseInt(
											HPDManager.getDefaultProperty(
												"CLI_GA_KEEP_TIR_INFO")));
			}
			// The early return keeps a single-field refresh from reloading the fields after it.
			if (!refreshAll)
			{
				return;
			}
		}

		// This section is skipped while the row is hidden, so hidden controls keep their values
		// and are never parsed.
		if (tsMaxTimeBackupJobsIncomplete.isVisible() &&
			(refreshAll || lastFocus == tsMaxTimeBackupJobsIncomplete))
		{
			try
			{
				if (pm.isPropertySame("INCOMPLETE_BKUP_JOB_CLEAN_INTERVAL"))
				{
					tsMaxTimeBackupJobsIncomplete.setCurrentValue(
							Integer.parseInt(pm.getProperty(hNameDot +
								"INCOMPLETE_BKUP_JOB_CLEAN_INTERVAL")));
				}
			}
			catch (NumberFormatException ne)
			{
				tsMaxTimeBackupJobsIncomplete.setCurrentValue(
									Integer.parseInt(
										HPDManager.getDefaultProperty(
											"INCOMPLETE_BKUP_JOB_CLEAN_INTERVAL")));
			}

			if (!refreshAll)
			{
				return;
			}
		}
		if (tsMaxTimeRestoreJobsIncomplete.isVisible() &&
			(refreshAll || lastFocus == tsMaxTimeRestoreJobsIncomplete))
		{
			try
			{
				// Uses the same 0-means-off rule as the TIR section, applied to the restore check
				// box.
				if (pm.isPropertySame("INCOMPLETE_JOB_CLEAN_INTERVAL"))
				{
					int intVal = Integer.parseInt(
										pm.getProperty(
											hNameDot +
											"INCOMPLETE_JOB_CLEAN_INTERVAL"));
					if (intVal == 0)
					{
						tcbMoveRestoreJobToDoneState.setSelected(false);
					}
					else
					{
						tcbMoveRestoreJobToDoneState.setSelected(true);
						tsMaxTimeRestoreJobsIncomplete.setCurrentValue(intVal);
					}
				}
			}
			catch (NumberFormatException ne)
			{
				tsMaxTimeRestoreJobsIncomplete.setCurrentValue(
								Integer.parseInt(
									HPDManager.getDefaultProperty(
										"INCOMPLETE_JOB_CLEAN_INTERVAL")));
			}
			if (!refreshAll)
			{
				return;
			}
		}
		// Unlike the two sections above, this one and the catalog section do not check visibility.
		// They load even while their row is hidden.
		if (refreshAll || lastFocus == tsImgCleanup)
		{
			try
			{
				if (pm.isPropertySame("CLEANUP_INTERVAL"))
				{
					int intVal = Integer.parseInt(
										pm.getProperty(
											hNameDot + "CLEANUP_INTERVAL"));
					tsImgCleanup.setCurrentValue(intVal);
				}
			}
			catch (NumberFormatException ne)
			{
				tsImgCleanup.setCurrentValue(
					Integer.parseInt(HPDManager.getDefaultProperty(
										"CLEANUP_INTERVAL")));
			}
			if (!refreshAll)
			{
				return;
			}
		}
		if (refreshAll || lastFocus == tsCatalogCleanupWaitTime)
		{
			try
			{
				if (pm.isPropertySame("CATALOG_CLEANUP_WAIT"))
				{
					int intVal = Integer.parseInt(
										pm.getProperty(
											hNameDot + "CATALOG_CLEANUP_WAIT"));
					tsCatalogCleanupWaitTime.setCurrentValue(intVal);
				}
			}
			catch (NumberFormatException ne)
			{
				tsCatalogCleanupWaitTime.setCurrentValue(
					Integer.parseInt(HPDManager.getDefaultProperty(
										"CATALOG_CLEANUP_WAIT")));
			}
			if (!refreshAll)
			{
				return;
			}
		}

		// bRefresh true makes the helpers keep the loaded spinner values instead of resetting a
		// tri-state spinner to 1.
		onDeleteTIRInfo(true);
		onMoveRestoreJobToDoneState(true);
	}

	public void actionPerformed(ActionEvent ae)
	{
		// The superclass handles the event first. After that, only the two check boxes get extra
		// handling here.
		super.actionPerformed(ae);
		Object src = ae.getSource();
		if (src == tcbDeleteTIRInfo)
		{
			onDeleteTIRInfo(false);
		}
		else if (src == tcbMoveRestoreJobToDoneState)
		{
			onMoveRestoreJobToDoneState(false);
		}
	}

	/**
	 * When the box is checked by a user click (bRefresh false) and the spinner is still tri-state,
	 * the spinner leaves tri-state mode and starts at 1. During a refresh the loaded value is
	 * kept. Unchecking puts the spinner back into tri-state mode and disables it along with its
	 * "for" and "days" labels.
	 */
	private void onDeleteTIRInfo(boolean bRefresh)
	{
		if (tcbDeleteTIRInfo.isSelected())
		{
			if (!bRefresh && tsHowLTKTIR.isTriState())
			{
				tsHowLTKTIR.setTriStateBehaviour(false);
				tsHowLTKTIR.setCurrentValue(1);
			}
			tsHowLTKTIR.setEnabled(true);
			clFor1.setEnabled(true);
			clDays1.setEnabled(true);
		}
		else
		{
			tsHowLTKTIR.setTriStateBehaviour(true);
			tsHowLTKTIR.setEnabled(false);
			clFor1.setEnabled(false);
			clDays1.setEnabled(false);
		}
	}

	/**
	 * Same pattern as onDeleteTIRInfo, for the restore-job spinner and its "after" and "days"
	 * labels.
	 */
	private void onMoveRestoreJobToDoneState(boolean bRefresh)
	{
		if (tcbMoveRestoreJobToDoneState.isSelected())
		{
			if (!bRefresh && tsMaxTimeRestoreJobsIncomplete.isTriState())
			{
				tsMaxTimeRestoreJobsIncomplete.setTriStateBehaviour(false);
				tsMaxTimeRestoreJobsIncomplete.setCurrentValue(1);
			}
			tsMaxTimeRestoreJobsIncomplete.setEnabled(true);
			clAfter2.setEnabled(true);
			clDays2.setEnabled(true);
		}
		else
		{
			tsMaxTimeRestoreJobsIncomplete.setTriStateBehaviour(true);
			tsMaxTimeRestoreJobsIncomplete.setEnabled(false);
			clAfter2.setEnabled(false);
			clDays2.setEnabled(false);
		}
	}

	/**
	 * Writes each value to all hosts as a decimal string and always returns null. A blank spinner
	 * writes nothing, so that property keeps its value on each host.
	 */
	String updateChangedProperties()
	{
		int intVal = 0;
		if (tcbDeleteTIRInfo.isSelected())
		{
			if (!tsHowLTKTIR.isBlank())
			{
				intVal = tsHowLTKTIR.getCurrentValue();
				pm.setPropertyForAllHosts("CLI_GA_KEEP_TIR_INFO", intVal+"");
			}
		}
		else
		{
			// An unchecked box stores "0", which refreshPanel later reads back as unchecked.
			intVal = 0;
			pm.setPropertyForAllHosts("CLI_GA_KEEP_TIR_INFO", intVal+"");
		}

		if (tsMaxTimeBackupJobsIncomplete.isVisible()
			&& !tsMaxTimeBackupJobsIncomplete.isBlank())
		{
			intVal = tsMaxTimeBackupJobsIncomplete.getCurrentValue();
			pm.setPropertyForAllHosts(
					"INCOMPLETE_BKUP_JOB_CLEAN_INTERVAL", intVal+"");
		}

		// The check box and spinner are shown and hidden together. When visible and unchecked, "0"
		// is written. When the row is hidden, nothing is written whether or not the box is
		// checked.
		if (tcbMoveRestoreJobToDoneState.isSelected())
		{
			if (tsMaxTimeRestoreJobsIncomplete.isVisible()
				&& !tsMaxTimeRestoreJobsIncomplete.isBlank())
			{
				intVal = tsMaxTimeRestoreJobsIncomplete.getCurrentValue();
				pm.setPropertyForAllHosts(
						"INCOMPLETE_JOB_CLEAN_INTERVAL", intVal+"");
			}
		}
		else if (tcbMoveRestoreJobToDoneState.isVisible())
		{
			intVal = 0;
			pm.setPropertyForAllHosts(
					"INCOMPLETE_JOB_CLEAN_INTERVAL", intVal+"");
		}

		if (tsImgCleanup.isVisible() && !tsImgCleanup.isBlank()){
			intVal = tsImgCleanup.getCurrentValue();
			pm.setPropertyForAllHosts("CLEANUP_INTERVAL", intVal+"");
		}

		if (tsCatalogCleanupWaitTime.isVisible() && !tsCatalogCleanupWaitTime.isBlank()){
			intVal = tsCatalogCleanupWaitTime.getCurrentValue();
			pm.setPropertyForAllHosts("CATALOG_CLEANUP_WAIT", intVal+"");
		}

		return null;
	}

	/**
	 * The first three properties are reset on every host unconditionally. The rest are reset only
	 * while their spinner is visible, so hosts whose release hides a setting keep its value.
	 */
	protected void resetToDefaults()
	{
		pm.resetToDefaultForAllHosts(
				"CLI_GA_RET_LOGS_DURATION");
		pm.resetToDefaultForAllHosts(
				"CLI_GA_KEEP_TIR_INFO");
		pm.resetToDefaultForAllHosts(
				"KEEP_VAULT_SESSIONS_DAYS");
		if (tsMaxTimeBackupJobsIncomplete.isVisible())
		{
			pm.resetToDefaultForAllHosts(
				"INCOMPLETE_BKUP_JOB_CLEAN_INTERVAL");
		}
		if (tsMaxTimeRestoreJobsIncomplete.isVisible())
		{
			pm.resetToDefaultForAllHosts(
				"INCOMPLETE_JOB_CLEAN_INTERVAL");
		}
		if (tsImgCleanup.isVisible())
		{
			pm.resetToDefaultForAllHosts(
				"CLEANUP_INTERVAL");
		}
		if (tsCatalogCleanupWaitTime.isVisible())
		{
			pm.resetToDefaultForAllHosts("CATALOG_CLEANUP_WAIT");
		}
	}

} // end of class Cleanups
