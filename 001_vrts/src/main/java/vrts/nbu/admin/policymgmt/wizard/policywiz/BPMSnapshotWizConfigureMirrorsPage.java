/*
 * Lets the user choose how VxVM mirrors are made for a snapshot policy's volume backup selections,
 * then creates those mirrors in the background. Each time the page is shown, pageShown rebuilds
 * the layout and collects the VxVM volumes that have no mirror yet. It enables the mirror types
 * that at least one of those volumes supports and preselects a default. Radio events store the
 * choice in wizard.policyInfo.volumeMirrorType. canShowNext confirms with the user, runs
 * wizard.createMirror for each volume on a SwingWorker, and holds the page until finish presses
 * Next again once every mirror succeeds.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.NBUConstants;
import vrts.shared.admin.FrozenImageConstants;
import vrts.shared.utilities.SharedUtil;

/**
 * State that must outlive one visit to the page is kept in wizard.policyInfo (volumeMirrorType,
 * mirrorType, mirrorsCreated, allMirrorsCreated), not here, so going back and returning keeps both
 * the choice and the creation progress.
 */
public class BPMSnapshotWizConfigureMirrorsPage extends BackupPoliciesWizardPage
	implements ActionListener, NBUConstants, FrozenImageConstants, LocalizedConstants
{
	//=========================================================================

	private BackupPoliciesWizard wizard = null;

	//=========================================================================

	private CommonRadioButton splitMirrorRadioButton = new CommonRadioButton(SNAPSHOT_WIZ_CONFIGURE_MIRRORS_SPLIT_MIRROR_BUTTON);
	private CommonRadioButton fullInstantMirrorRadioButton = new CommonRadioButton(SNAPSHOT_WIZ_CONFIGURE_MIRRORS_FULL_INSTANT_MIRROR_BUTTON);
	private CommonRadioButton spaceOptimizedMirrorRadioButton = new CommonRadioButton(SNAPSHOT_WIZ_CONFIGURE_MIRRORS_SPACE_OPTIMIZED_MIRROR_BUTTON);
	private CommonRadioButton manualConfigMirrorRadioButton = new CommonRadioButton(SNAPSHOT_WIZ_CONFIGURE_MIRRORS_MANUAL_CONFIG_MIRROR_BUTTON);

	private JTextArea textArea = null;
	private JScrollPane textAreaScroller = null;

	protected HelpTopicInfo  helpTopicInfo  = null;

	/**
	 * Recomputed on every pageShown as an OR across the qualifying volumes; they decide which
	 * buttons are enabled and which type is picked as the default.
	 */
	private boolean fullInstantMirrorAvailable = false;
	private boolean spaceOptimizedMirrorAvailable = false;
	private boolean splitMirrorAvailable = false;

	/**
	 * Copies of each button's enabled state taken when the busy display starts, so that
	 * showBusy(false) can put back exactly what was enabled before.
	 */
	private boolean splitMirrorEnabled = false;
	private boolean fullInstantMirrorEnabled = false;
	private boolean spaceOptimizedMirrorEnabled = false;
	private boolean manualConfigEnabled = false;

	/**
	 * Backup selection strings of the VxVM volumes that still need a mirror; rebuilt on each
	 * pageShown, shown in the text area and walked by the worker in canShowNext.
	 */
	private Vector volumeVector = null;

	/**
	 * Guards against registering this listener twice, since pageShown calls addListeners on every
	 * visit.
	 */
	private boolean listenersAdded = false;
	/**
	 * Caches super.getPreviousPanel the first time getNextPanel runs; -1 means nothing is cached
	 * yet.
	 */
	private int previousPanel = -1;

	//=========================================================================

	public BPMSnapshotWizConfigureMirrorsPage(int panelID, BackupPoliciesWizard wizard)
	{
		super(panelID, wizard);

		this.wizard = wizard;
	}

	//=========================================================================
	// Start Initialization Methods.  
	//=========================================================================

	//-------------------------------------------------------------------------

	@Override
	protected void pageShown()
	{
		// The whole page is rebuilt on every visit, so old components are removed first or they
		// would pile up below the new ones.
		this.removeAll();
		this.invalidate();

		super.pageShown();

		int wrapLabelWidth = this.getPreferredTextWidth();
		int gridy = this.addHeader(SNAPSHOT_WIZ_CONFIGURE_MIRRORS_HEADER, SNAPSHOT_WIZ_CONFIGURE_MIRRORS_SUB_HEADER);

		Insets insets1 = new Insets(0,10,0,10);
		Insets insets2 = new Insets(0,0,0,0);

		fullInstantMirrorAvailable = false;
		spaceOptimizedMirrorAvailable = false;
		splitMirrorAvailable = false;
		volumeVector = new Vector();

		// Only these three methods with a non-empty selection list are scanned; otherwise
		// volumeVector stays empty, all three mirror buttons are disabled and the default falls
		// through to manual.
		if ((wizard.policyInfo.method.equals("vxvm") || wizard.policyInfo.method.equals("FlashSnap") || wizard.policyInfo.method.equals("VVR")) &&
			(wizard.policyInfo.backupSelections != null) && (wizard.policyInfo.backupSelections.length > 0))
		{
			SnapshotBackupSelection backupSelection = null;

			for (int i = 0; i < wizard.policyInfo.backupSelections.length; i++)
			{
				backupSelection = wizard.getVolumeBackupSelection(wizard.policyInfo.backupSelections[i]);

				// A selection qualifies only as a VxVM volume with no existing mirror; selections
				// that getVolumeBackupSelection returns as null are skipped.
				if ((backupSelection != null) &&
					(backupSelection.type == SnapshotBackupSelection.VOLUME) &&
					(backupSelection.volumeType == SnapshotBackupSelection.VOLUME_VXVM) &&
					(backupSelection.vxvmMirrorExists == false))
				{
					volumeVector.add(wizard.policyInfo.backupSelections[i]);
					// Capabilities are OR-ed, so if volume A supports only split and volume B only
					// full instant, both buttons are enabled even though neither volume supports
					// both.
					splitMirrorAvailable = splitMirrorAvailable || backupSelection.vxvmSplitMirrorCapablity;
					fullInstantMirrorAvailable = fullInstantMirrorAvailable || backupSelection.vxvmFullInstantMirrorCapablity;
					spaceOptimizedMirrorAvailable = spaceOptimizedMirrorAvailable || backupSelection.vxvmSpaceOptimizedMirrorCapablity;
				}
			}
		}

		ButtonGroup createMirrorOption = new ButtonGroup();

		createMirrorOption.add(splitMirrorRadioButton);
		createMirrorOption.add(fullInstantMirrorRadioButton);
		createMirrorOption.add(spaceOptimizedMirrorRadioButton);
		createMirrorOption.add(manualConfigMirrorRadioButton);

		fullInstantMirrorRadioButton.setEnabled(fullInstantMirrorAvailable);
		spaceOptimizedMirrorRadioButton.setEnabled(spaceOptimizedMirrorAvailable);
		splitMirrorRadioButton.setEnabled(splitMirrorAvailable);
		manualConfigMirrorRadioButton.setEnabled(true); // always true, users always have the option of manually configuring the mirror.

		// If the property has not been set yet, it will be negative here.

		if (wizard.policyInfo.volumeMirrorType < 0)
		{
			// Default preference runs space-optimized, then full instant, then split, then manual;
			// for example, with split and full instant available, full instant is picked.
			if (spaceOptimizedMirrorAvailable == true)
			{
				wizard.policyInfo.volumeMirrorType = SnapshotPolicyInfo.VXVM_MIRROR_SOS_INSTANT;
			}
			else if (fullInstantMirrorAvailable == true) 
			{
				wizard.policyInfo.volumeMirrorType = SnapshotPolicyInfo.VXVM_MIRROR_FULL_INSTANT;
			}
			else if (splitMirrorAvailable == true)
			{
				wizard.policyInfo.volumeMirrorType = SnapshotPolicyInfo.VXVM_MIRROR_SPLIT;
			}
			else
			{
				wizard.policyInfo.volumeMirrorType = SnapshotPolicyInfo.VXVM_MIRROR_MANUAL;
			}
		}

		// The stored type is selected whether or not its button is enabled on this visit.
		if (wizard.policyInfo.volumeMirrorType == SnapshotPolicyInfo.VXVM_MIRROR_SOS_INSTANT)
		{
			spaceOptimizedMirrorRadioButton.setSelected(true);
		}
		else if (wizard.policyInfo.volumeMirrorType == SnapshotPolicyInfo.VXVM_MIRROR_FULL_INSTANT)
		{
			fullInstantMirrorRadioButton.setSelected(true);
		}
		else if (wizard.policyInfo.volumeMirrorType == SnapshotPolicyInfo.VXVM_MIRROR_SPLIT)
		{
			splitMirrorRadioButton.setSelected(true);
		}
		else if (wizard.policyInfo.volumeMirrorType == SnapshotPolicyInfo.VXVM_MIRROR_MANUAL)
		{
			manualConfigMirrorRadioButton.setSelected(true);
		}

		int innerGridy = 0;

		JPanel panel1 = new JPanel(new GridBagLayout());

		// panel1 gets weighty 1.0 while panel2 below gets 10, so most extra vertical space goes to
		// the volume list.
		addTo(this, panel1, 0, gridy++, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10,10,0,10), 0);

		MultilineLabel mirrorOptionLabel = new MultilineLabel(SNAPSHOT_WIZ_CONFIGURE_MIRRORS_MIRROR_OPTION_LABEL);

		mirrorOptionLabel.setSize(wrapLabelWidth - 10, 1);

		addTo(panel1, mirrorOptionLabel, 0, innerGridy++, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets2, 0);

		// insets2 is reused and changed between addTo calls: left is 10 for the indented radio
		// buttons and goes back to 0 before panel2 is built.
		insets2.left = 10;

		addTo(panel1, spaceOptimizedMirrorRadioButton, 0, innerGridy++, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets2, 0);
		addTo(panel1, fullInstantMirrorRadioButton, 0, innerGridy++, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets2, 0);
		addTo(panel1, splitMirrorRadioButton, 0, innerGridy++, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets2, 0);
		addTo(panel1, manualConfigMirrorRadioButton, 0, innerGridy++, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets2, 0);

		innerGridy = 0;
		insets2.left = 0;
		JPanel panel2 = new JPanel(new GridBagLayout());

		addTo(this, panel2, 0, gridy++, 1, 1, 1.0, 10, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0,10,0,10), 0);

		MultilineLabel volumeListLabel = new MultilineLabel(SNAPSHOT_WIZ_CONFIGURE_MIRRORS_VOLUME_LIST_LABEL);

		volumeListLabel.setSize(wrapLabelWidth - 10, 1);

		addTo(panel2, volumeListLabel, 0, innerGridy++, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets2, 0);

		textArea = new JTextArea("");
		textArea.setEditable(false);
		textArea.setFocusable(false);
		textArea.setBorder(new EmptyBorder(new Insets(0, 0, 0, 0)));

		// Joins the volumes with newlines and no trailing one; three volumes give three lines with
		// two separators, and setRows below matches the count (zero volumes give zero rows and no
		// text).
		for (int i = 0; i < volumeVector.size(); i++)
		{
			textArea.append((String) volumeVector.elementAt(i));

			if (i < volumeVector.size() - 1 )
			{
				textArea.append("\n");
			}
		}

		textArea.setRows(volumeVector.size());
		textArea.setCaretPosition(0); // want user to see start of text area for volume list

		textAreaScroller = new JScrollPane(textArea, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		textAreaScroller.setSize(new Dimension(wrapLabelWidth - 40, 50));
		textAreaScroller.setViewportView(textArea);

		insets2.right = 30;
		insets2.bottom = 10;

		addTo(panel2, textAreaScroller, 0, innerGridy++, 1, 1, 0.1, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insets2, 0);

		// Registration is guarded, so repeated visits do not add this listener a second time.
		addListeners();

		// Once all mirrors exist, the buttons stay disabled so the mirror type cannot change
		// afterwards.
		if (wizard.policyInfo.allMirrorsCreated == true) // back to this page (not first time), so disable widgets
		{
			enableWidgets(false);
		}

		this.validate();
	}

	//-------------------------------------------------------------------------

	@Override
	protected void cleanupPage()
	{
		removeListeners();
	}

	//-------------------------------------------------------------------------

	@Override
	protected void resetPage(String title)
	{
		cleanupPage();
	}

	//-------------------------------------------------------------------------

	@Override
	public void initialize(Object param)
	{
	}

	//=========================================================================
	// End Initialization Methods.  
	//=========================================================================

	//=========================================================================
	// Start Other Methods.
	//=========================================================================

	@Override
	protected boolean canShowNext()
	{
		if (wizard.policyInfo == null)
		{
			return false;
		}

		// Manual, unset, or a finished run all let the wizard move on with no dialog and no mirror
		// creation.
		if ((wizard.policyInfo.volumeMirrorType < 0) || 
			(wizard.policyInfo.volumeMirrorType == SnapshotPolicyInfo.VXVM_MIRROR_MANUAL) ||
			((wizard.policyInfo.mirrorsCreated == 0) && (wizard.policyInfo.allMirrorsCreated == true)))
		{
			// either the user selected the 'manual config' mirror option or no mirror type was set,
			// or they have clicked next and all mirrors have been created.
 
			return true;
		}

		boolean configureMirrors = false;
		String[] args = new String[1];

		// The message's single argument is the primary client's name.
		args[0] = wizard.primaryClientInfo.clientName;

		// Each type sets the key later passed to createMirror and asks for a yes/no confirmation;
		// for any other type configureMirrors stays false.
		if (wizard.policyInfo.volumeMirrorType == SnapshotPolicyInfo.VXVM_MIRROR_SPLIT)
		{
			wizard.policyInfo.mirrorType = SnapshotBackupSelection.VXVM_MIRROR_KEY_SPLIT;

			configureMirrors = AttentionDialog.showYesNoDialog(wizard, SharedUtil.format(SNAPSHOT_WIZ_CONFIGURE_MIRRORS_FULL_SIZED_MESSAGE, args), WARNING_TITLE, 0, 0);
		}
		else if (wizard.policyInfo.volumeMirrorType == SnapshotPolicyInfo.VXVM_MIRROR_FULL_INSTANT)
		{
			wizard.policyInfo.mirrorType = SnapshotBackupSelection.VXVM_MIRROR_KEY_FULL_INSTANT;

			configureMirrors = AttentionDialog.showYesNoDialog(wizard, SharedUtil.format(SNAPSHOT_WIZ_CONFIGURE_MIRRORS_FULL_SIZED_INSTANT_MESSAGE, args), WARNING_TITLE, 0, 0);
		}
		else if (wizard.policyInfo.volumeMirrorType == SnapshotPolicyInfo.VXVM_MIRROR_SOS_INSTANT)
		{
			wizard.policyInfo.mirrorType = SnapshotBackupSelection.VXVM_MIRROR_KEY_SOS_INSTANT;

			configureMirrors = AttentionDialog.showYesNoDialog(wizard, SharedUtil.format(SNAPSHOT_WIZ_CONFIGURE_MIRRORS_SPACE_OPTIMIZED_MESSAGE, args), WARNING_TITLE, 0, 0);
		}

		// Answering no, or an unmatched type, keeps the user on this page.
		if (configureMirrors == false)
		{
			return false;
		}

		// mirrorsCreated is non-zero while a run is in progress, so a second Next during a run
		// starts no second worker.
		if ((wizard.policyInfo.allMirrorsCreated == false) && (wizard.policyInfo.mirrorType != null) && 
			(volumeVector != null) && (volumeVector.size() > 0) && (wizard.policyInfo.mirrorsCreated == 0))
		{
			// showBusy and finish both hand their work to EventQueue.invokeLater, so they can be
			// called from construct as well as finished.
			SwingWorker worker = new SwingWorker()
			{
				String errorMessage = null;

				public Object construct()
				{
					showBusy(true);

					// mirrorsCreated counts the volumes still to do: three volumes go 3, 2, 1, 0,
					// and reaching 0 sets allMirrorsCreated; on an error the loop stops with the
					// count still above 0.
					wizard.policyInfo.mirrorsCreated = volumeVector.size();

					for (int i = 0; i < volumeVector.size(); i++)
					{
						String volume = (String) volumeVector.elementAt(i);

						errorMessage = wizard.createMirror(volume, wizard.policyInfo.mirrorType);

						if (errorMessage != null)
						{
							break;
						}

						if (--wizard.policyInfo.mirrorsCreated == 0)
						{
							wizard.policyInfo.allMirrorsCreated = true;
						}
					}

					showBusy(false);

					return null;
				}
 
				public void finished()
				{
					// Passes the first error, or null when every volume succeeded, to finish for
					// handling on the event thread.
					finish(errorMessage);
				}
			};

			worker.start();
		}

		// Reflects the shared counters at this moment; a run just started leaves them unfinished,
		// so the page stays, and finish later presses Next, which reaches the early return above.
		return ((wizard.policyInfo.mirrorsCreated == 0) && (wizard.policyInfo.allMirrorsCreated == true));
	}

	//-------------------------------------------------------------------------

	public int getNextPanel()
	{
		// The first call caches the previous panel, and getPreviousPanel returns the cached value
		// from then on.
		if (previousPanel < 0) // previous panel not yet known, so get it.
		{
			previousPanel = super.getPreviousPanel();
		}

		// Same test as the early return in canShowNext, so navigation goes to 27 exactly when
		// leaving needs no mirror creation, and to 23 otherwise.
		if ((wizard.policyInfo != null) && 
			((wizard.policyInfo.volumeMirrorType < 0) || 
			 (wizard.policyInfo.volumeMirrorType == SnapshotPolicyInfo.VXVM_MIRROR_MANUAL) ||
			 ((wizard.policyInfo.mirrorsCreated == 0) && (wizard.policyInfo.allMirrorsCreated == true))))
		{
			// either the user selected the 'manual config' mirror option or no mirror type was set,
			// or they have clicked 'next' and all mirrors have been created.
			return 27;
		}

		return 23;
	}

	//-------------------------------------------------------------------------

	@Override
	public int getPreviousPanel()
	{
		// Until getNextPanel has cached a value, the superclass answer is used.
		if (previousPanel < 0)
		{
			return super.getPreviousPanel();
		}

		return previousPanel;
	}

	//-------------------------------------------------------------------------

	@Override
	public void actionPerformed(ActionEvent e)
	{
		Object src = e.getSource();

		// Reads which button is selected rather than which one fired; the ButtonGroup allows only
		// one, and manual is checked first.
		if (src instanceof CommonRadioButton)
		{
			if (manualConfigMirrorRadioButton.isSelected() == true)
			{
				wizard.policyInfo.volumeMirrorType = SnapshotPolicyInfo.VXVM_MIRROR_MANUAL;
			}
			else if (splitMirrorRadioButton.isSelected() == true)
			{
				wizard.policyInfo.volumeMirrorType = SnapshotPolicyInfo.VXVM_MIRROR_SPLIT;
			}
			else if (fullInstantMirrorRadioButton.isSelected() == true)
			{
				wizard.policyInfo.volumeMirrorType = SnapshotPolicyInfo.VXVM_MIRROR_FULL_INSTANT;
			}
			else if (spaceOptimizedMirrorRadioButton.isSelected() == true)
			{
				wizard.policyInfo.volumeMirrorType = SnapshotPolicyInfo.VXVM_MIRROR_SOS_INSTANT;
			}
		}
	}

	//-------------------------------------------------------------------------

	@Override
	public HelpTopicInfo getHelpTopicInfo()
	{
		// Created lazily on first request and reused afterwards.
		if (helpTopicInfo == null)
		{
			helpTopicInfo = new HelpTopicInfo("AdvancedClient", "HLIDD_CLIENT_VOLUMES");
		}
	
		return helpTopicInfo;
	}

	//-------------------------------------------------------------------------

	private void enableWidgets(boolean enable)
	{
		// Also disables the manual button, which pageShown otherwise always enables.
		splitMirrorRadioButton.setEnabled(enable);
		fullInstantMirrorRadioButton.setEnabled(enable);
		spaceOptimizedMirrorRadioButton.setEnabled(enable);
		manualConfigMirrorRadioButton.setEnabled(enable);
	}

	//=========================================================================
	// End Other Methods.
	//=========================================================================

	//=========================================================================
	// Start Listener Methods.
	//=========================================================================

	private void addListeners()
	{
		if (listenersAdded == false)
		{
			splitMirrorRadioButton.addActionListener(this);
			fullInstantMirrorRadioButton.addActionListener(this);
			spaceOptimizedMirrorRadioButton.addActionListener(this);
			manualConfigMirrorRadioButton.addActionListener(this);

			listenersAdded = true;
		}
	}

	//-------------------------------------------------------------------------

	private void removeListeners()
	{
		if (listenersAdded == true)
		{
			splitMirrorRadioButton.removeActionListener(this);
			fullInstantMirrorRadioButton.removeActionListener(this);
			spaceOptimizedMirrorRadioButton.removeActionListener(this);
			manualConfigMirrorRadioButton.removeActionListener(this);

			listenersAdded = false;
		}
	}

	//=========================================================================
	// End Listener Methods.
	//=========================================================================

	//=========================================================================
	// Start Utility Methods.
	//=========================================================================

	private void showBusy(final boolean show)
	{
		// Calls must pair as true then false: true saves the current enabled states before
		// disabling everything, and false restores those saved values.
		Runnable doRun = new Runnable()
		{
			@Override
			public void run()
			{
				wizard.showBusy(show);

				if (show)
				{
					splitMirrorEnabled = splitMirrorRadioButton.isEnabled();
					fullInstantMirrorEnabled = fullInstantMirrorRadioButton.isEnabled();
					spaceOptimizedMirrorEnabled = spaceOptimizedMirrorRadioButton.isEnabled();
					manualConfigEnabled = manualConfigMirrorRadioButton.isEnabled();

					enableWidgets(false);
				}
				else
				{
					splitMirrorRadioButton.setEnabled(splitMirrorEnabled);
					fullInstantMirrorRadioButton.setEnabled(fullInstantMirrorEnabled);
					spaceOptimizedMirrorRadioButton.setEnabled(spaceOptimizedMirrorEnabled);
					manualConfigMirrorRadioButton.setEnabled(manualConfigEnabled);
				}
			}
		};

		EventQueue.invokeLater(doRun);
	}

	//-------------------------------------------------------------------------

	private void finish(final String errorMessage)
	{
		Runnable doRun = new Runnable()
		{
			@Override
			public void run()
			{
				// On error the counter is reset to 0 so the guard in canShowNext allows a new run,
				// which starts again from the first volume in volumeVector.
				if (errorMessage != null)
				{
					wizard.policyInfo.mirrorsCreated = 0;
					wizard.showErrorMessage(errorMessage, LocalizedString.BPM_SNAPSHOT_WIZARD_TITLE);
				}
				else if ((wizard.policyInfo.mirrorsCreated == 0) && (wizard.policyInfo.allMirrorsCreated == true))
				{
					// After a full success the buttons are locked and Next is pressed for the
					// user; canShowNext then takes its early return and the wizard advances.
					enableWidgets(false);
					wizard.nextButton_clicked();
				}
			}
		};

		EventQueue.invokeLater(doRun);
	}

	//=========================================================================
	// End Utility Methods.
	//=========================================================================

	//=========================================================================

}
