/*
 * Runs a modal wizard that restores selected virtual disks, with five pages for disk selection,
 * recovery destination, virtual disk destination, storage destination and summary, given IDs 1 to
 * 5 in that order. Next validates the current page, copies its choices into the shared wizard info
 * and into later pages, then moves forward one ID. Back moves back one ID. On the first page a
 * background thread checks whether the VM exists and posts the result to the event thread, which
 * sets which destinations can be chosen. Finish, or Next on the summary page, copies the restore
 * specs, overlays the page choices and per-disk storage settings, and passes them as JSON to the
 * wizard info to start the restore.
 */
package vrts.nbu.common.RestoreVmdkWizard;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.awt.Cursor;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.Vector;

import javax.swing.SwingUtilities;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.FormattedWizard;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightWizardPanel;
import vrts.common.utilities.StringsImagePanel;
import vrts.common.utilities.Util;
import vrts.nbu.common.RestoreVmdkWizard.RecoveryDestination.RecoveryDestinationPage;
import vrts.nbu.common.RestoreVmdkWizard.RecoveryDestination.RecoveryDestinationPanel;
import vrts.nbu.common.RestoreVmdkWizard.SelectDisks.SelectVirtualDisksPage;
import vrts.nbu.common.RestoreVmdkWizard.StorageDestination.StorageDestinationPage;
import vrts.nbu.common.RestoreVmdkWizard.Summary.SummaryPage;
import vrts.nbu.common.RestoreVmdkWizard.VirtualDiskDestination.VirtualDiskDestinationPage;
import vrts.nbu.common.vmutil.VMwareRestoreSpecs;
import vrts.nbu.common.vmutil.VMwareVirtualDisk;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

public class RestoreVmdkWizard extends FormattedWizard implements LocalizedConstants {

	/**
	 * Panel count passed to the base wizard.
	 */
	private static final int NUM_PANELS = 6;

	/**
	 * Fixed dialog height given to the base wizard; after packing, the dialog is also made
	 * non-resizable.
	 */
	public static final int WIZARD_HEIGHT = 300;

	public static final int WIZARD_WIDTH = 750;

	// Panels of the wizard

	private static final int SELECT_VIRTUAL_PANEL = 1;

	/**
	 * Panel IDs must stay consecutive in page order: navigation adds or subtracts one to move
	 * between pages, and the left-side step list is indexed by ID minus one.
	 */
	private static final int RECOVERY_DESTINATION_PANEL = 2;

	private static final int VIRTUAL_DESTINATION_PANEL = 3;

	private static final int STORAGE_DESTINATION_PANEL = 4;

	private static final int RECOVERY_SUMMARY_PANEL = 5;

	/**
	 * The restore specs store flags as these strings rather than as booleans.
	 */
	private static final String YES_STR = "Yes";

	private static final String NO_STR = "No";

	private boolean isbusy = false;

	/**
	 * Has all the information about the wizard.
	 */

	RestoreVmdkWizardInfo m_wizardInfo = null;

	/**
	 * Select Virtual Disks panel.
	 */

	SelectVirtualDisksPage selectvirtual = null;

	/**
	 * recoverydestinationpage panel.
	 */

	RecoveryDestinationPage recoverydestinationpage = null;

	/**
	 * destinationpage panel.
	 */

	VirtualDiskDestinationPage destinationpage = null;

	/**
	 * storagedestination panel.
	 */

	StorageDestinationPage storagedestination = null;

	/**
	 * summarypage panel.
	 */

	SummaryPage summarypage = null;

	/**
	 * Thread used for checking whether the VM exists.
	 */

	private vmListThread vmthread = null;

	/**
	 * @param restoreWizardInfo
	 *            to get the virtual disk specs
	 * @param stritems
	 *            Array of Strings to show on the leftside panel
	 */
	public RestoreVmdkWizard(RestoreVmdkWizardInfo restoreWizardInfo, String[] stritems) {
		// The wizard is owned by the frame from the UI arguments and gets the wizard image,
		// NUM_PANELS, the size constants and the step labels for the left-side list.
		super(restoreWizardInfo.getUIargs().getFrame(), true,
				SharedUtil.getImage(SharedUtil.getURL(vrts.nbu.LocalizedConstants.GF_RestoreVmdkWizard)), NUM_PANELS,
				WIZARD_WIDTH, WIZARD_HEIGHT, true, null, true, stritems);
		// Failures while the pages are built are only logged and not rethrown, so the caller still
		// receives a wizard, and page fields not reached before the failure remain null.
		try {
			// Must be assigned before addPanels, because the page update helpers read their data
			// from it.
			m_wizardInfo = restoreWizardInfo;
			addPanels();

			// Packing after all pages are added sizes the dialog to fit them before it is centred
			// on its parent.
			pack();
			setLocationRelativeTo(getParent());
			setResizable(false);
			super.setTitle(VmdkRestore_wizardTitle);
			// Whenever the window is activated, focus is sent back to the component chosen by the
			// disk selection page.
			addWindowListener(new WindowAdapter() {
				public void windowActivated(WindowEvent e) {
					selectvirtual.setFocusComponent();
				}

				public void windowGainedFocus(WindowEvent e) {
					selectvirtual.setFocusComponent();

				}
			});

		} catch (Exception exp) {
			exp.printStackTrace(Debug.out);
			Debug.println(1, "RestoreVmdkWizard: addPanels failed with message:" + exp.getMessage());
		}

	}

	/**
	 * This method is used by panels to get info about the wizard.
	 * 
	 * @return Returns the wizard info.
	 */
	public RestoreVmdkWizardInfo getWizardInfo() {
		return m_wizardInfo;
	}

	/**
	 * Starts wizard. Displays the first panel to make the wizard spring
	 * to life!
	 */
	public void startChildOperation() {
		// The wizard is modal: its first page is shown (and its buttons set) before it blocks.
		showWizardPanel(SELECT_VIRTUAL_PANEL, null);
		setVisible(true);

	}

	/**
	 * Is it really busy?
	 * 
	 * @return whether the wizard is busy.
	 */
	public boolean isBusy() {
		return isbusy;
	}

	/**
	 * Initiate the restore by passing the restore specs in json format
	 * 
	 */

	private int initiateRestore() {
		// Serialising the stored specs and reading them back creates a new specs object, so the
		// page overrides below do not change the specs held by the wizard info.
		VMwareRestoreSpecs restorespecs = m_wizardInfo.getRestoreSpecs();
		VMwareRestoreSpecs restSpecs = null;
		ObjectMapper objectMapper = new ObjectMapper();
		// Nonzero starting status, returned unchanged when no restore call is made, for example
		// when the specs cannot be serialised.
		int status = 114;
		String jsonData = null;
		try {
			jsonData = objectMapper.writeValueAsString(restorespecs);
		} catch (JsonProcessingException e1) {
			e1.printStackTrace();
		}
		try {
			restSpecs = objectMapper.readValue(jsonData, VMwareRestoreSpecs.class);
		} catch (JsonParseException e2) {
			e2.printStackTrace();
		} catch (JsonMappingException e2) {
			e2.printStackTrace();
		} catch (IOException e2) {
			e2.printStackTrace();
		}
		// If the copy could not be read back, nothing is sent, no dialog is shown, and the
		// starting status is returned.
		if (restSpecs != null) {
			String selectedMediaServer = recoverydestinationpage.getSelectedMediaServer();
			// Both null and the default label are stored as an empty string.
			if (null == selectedMediaServer || LAB_DEFAULT.equals(selectedMediaServer)) {
				selectedMediaServer = "";
			}
			m_wizardInfo.setSelectedMediaServer(selectedMediaServer);
			restSpecs.setRecoveryHost(recoverydestinationpage.getSelectedRecoveryHost());
			restSpecs.setTransportMode(recoverydestinationpage.getTransportMode());

			restSpecs.setvCenterServer(destinationpage.getVCenterServer());
			restSpecs.setEsxServer(destinationpage.getEsxServer());
			restSpecs.setDataCenter(destinationpage.getDataCenter());
			restSpecs.setVmShutdownWaitSeconds(recoverydestinationpage.getShutdownTimeout());
			restSpecs.setResourcePool(destinationpage.getResourcePoolPath());
			restSpecs.setPowerOn(((destinationpage.getPowerOn() == true) ? YES_STR : NO_STR));
			restSpecs.setFolder(destinationpage.getFolderName());
			restSpecs.setVmName(destinationpage.getVmName());

			// Original and alternate destinations attach the disks to an existing VM; only the
			// temporary destination does not.
			restSpecs.setAttachDisksToExistingVM(
					(recoverydestinationpage
							.getRecoveryDestination() != RecoveryDestinationPanel.Destination.TEMPORARY_DESTINATION)
									? YES_STR : NO_STR);
			// The page's delete-on-error choice applies only to non-temporary restores; a
			// temporary VM is always marked "Yes".
			if (recoverydestinationpage
					.getRecoveryDestination() != RecoveryDestinationPanel.Destination.TEMPORARY_DESTINATION) {
				restSpecs.setDeleteRestoredVmOnError((recoverydestinationpage.getDeleteVm() == true) ? YES_STR : NO_STR);

			} else {

				restSpecs.setDeleteRestoredVmOnError("Yes");
			}
			// The storage page's datastore, provisioning and overwrite vectors are read by the
			// same index as the selected disks, so each must have at least as many entries, or
			// elementAt throws.
			Vector<VMwareVirtualDisk> virtDisks = m_wizardInfo.getSelectedVirtualDisks();
			Vector<VMwareVirtualDisk> vDisks = new Vector<VMwareVirtualDisk>(virtDisks.size());

			Vector<String> dataStores = storagedestination.getDataStores();
			Vector<String> provisionValues = storagedestination.getProvisionValues();
			Vector<Boolean> overwriteValues = storagedestination.getOverwriteValues();
			VMwareVirtualDisk virtInfo;
			String templocationVmxDatastore = null;
			for (int i = 0; i < virtDisks.size(); i++) {
				VMwareVirtualDisk vInfo = virtDisks.get(i);
				// Each selected disk is copied field by field, so the disks held in the wizard
				// info are not changed by the overrides below.
				virtInfo = new VMwareVirtualDisk();
				virtInfo.setController(vInfo.getController());
				virtInfo.setDiskCatalogPath(vInfo.getDiskCatalogPath());
				virtInfo.setOverwriteExistingDisk(vInfo.getOverwriteExistingDisk());
				virtInfo.setDatastore(vInfo.getDatastore());
				virtInfo.setProvisioning(vInfo.getProvisioning());
				virtInfo.setPath(vInfo.getPath());
				virtInfo.setBackupStatus(vInfo.getBackupStatus());
				vDisks.add(virtInfo);
				if (virtInfo != null) {
					String provstr = provisionValues.elementAt(i);
					String datastore = dataStores.elementAt(i);
					Boolean overwrite = overwriteValues.elementAt(i);
					// The provisioning label shown on the storage page is converted to the form
					// the restore specs expect.
					String transprovstr = storagedestination.translateProvisioningToRestoreSpecStr(provstr);
					virtInfo.setProvisioning(transprovstr);
					if (overwrite) {
						virtInfo.setOverwriteExistingDisk("Yes");
					} else {
						virtInfo.setOverwriteExistingDisk("No");
					}

					// A value starting with "[" is a full datastore path and replaces the disk
					// path; any other value is a bare datastore name and replaces the datastore.
					if (datastore.startsWith("[")) {
						virtInfo.setPath(datastore);
						// Only the first disk that yields a datastore name sets the datastore used
						// for a temporary VM's configuration.
						if (templocationVmxDatastore == null) {
							// datastore name between the brackets of "[name] path"
							int datastoreindex = datastore.lastIndexOf("]");
							// Example: "[ds1] vm/d.vmdk" has its last "]" at index 4, so
							// substring(1, 4) gives "ds1". Without a "]", nothing is taken and a
							// later disk may supply the name.
							if (datastoreindex != -1 && datastore.length() > 2) {
								templocationVmxDatastore = datastore.substring(1, datastoreindex);
							}
						}
					} else {
						virtInfo.setDatastore(datastore);
						if (templocationVmxDatastore == null) {
							templocationVmxDatastore = datastore;
						}

					}
				}
				// Set again on every pass: for non-temporary restores it is the destination page's
				// datastore, otherwise the name found so far. With no selected disks it keeps the
				// value from the copied specs.
				if (recoverydestinationpage
						.getRecoveryDestination() != RecoveryDestinationPanel.Destination.TEMPORARY_DESTINATION) {
					restSpecs.setVmxDatastore(destinationpage.getDataStore());
				} else {
					restSpecs.setVmxDatastore(templocationVmxDatastore);
				}

			}
			// The adjusted copies replace the disk destination list in the outgoing specs.
			restSpecs.setDiskDestination(vDisks);
			try {
				jsonData = objectMapper.writeValueAsString(restSpecs);
			} catch (JsonProcessingException e1) {
				e1.printStackTrace();
			}
			// The footer is updated before the blocking restore call, which runs on the calling
			// thread.
			summarypage.setFooterText(VmdkRestore_SumInitiateRestore);
			if (jsonData != null) {
				// Zero from the wizard info means the restore started; any other value shows the
				// failure dialog, and finishButton_clicked keeps the wizard open.
				status = m_wizardInfo.initiateRestore(jsonData);
			}

			if (status != 0) {
				AttentionDialog.showMessageDialog(null, VmdkRestore_SumRestoreFailed);
			}

		}

		return status;
	}

	/**
	 * Called from the checker thread, so every page change is posted to the Swing event thread. If
	 * the VM is absent while the original location is selected, the selection moves to the
	 * alternate location. This also ends the progress state and wait cursor started by
	 * nextButton_clicked.
	 */
	private void updatevmExists(boolean bvalue) {

		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				recoverydestinationpage.enableOriginalLocation(bvalue);
				if (recoverydestinationpage
						.getRecoveryDestination() == RecoveryDestinationPanel.Destination.ORIGINAL_DESTINATION) {
					recoverydestinationpage.selectOriginalLocation(bvalue);
				}

				if (bvalue == false) {
					if (recoverydestinationpage
							.getRecoveryDestination() == RecoveryDestinationPanel.Destination.ORIGINAL_DESTINATION) {
						recoverydestinationpage.enableAlternateLocation(true);
						recoverydestinationpage.selectAlternateLocation(true);
					}
				}

				stopProgressStatus();
				setCursor(Cursor.getPredefinedCursor(
                        java.awt.Cursor.DEFAULT_CURSOR));
				// Next is re-enabled only after the check ends, which stops the user from leaving
				// the recovery destination page on a stale answer.
				recoverydestinationpage.updateNextButton(vrts.shared.LocalizedConstants.BTw_Next, true);
				// Clearing the reference lets a later check start with a fresh thread.
				vmthread = null;
			}
		});

	}

	/**
	 * Thread used to check whether a VM exists, so that the ui is not locked
	 * up while waiting for the answer.
	 */
	private class vmListThread extends Thread {
		String vmname = null;

		public vmListThread(String vmname) {
			this.vmname = vmname;
		}

		/**
		 * Do the work here
		 * 
		 * @see java.lang.Thread#run()
		 */
		public void run() {
			// Runs the lookup off the event thread and passes true, whereas the synchronous check
			// in nextButton_clicked passes false.
			boolean vmexists = m_wizardInfo.vmExists(vmname, true);
			updatevmExists(vmexists);
		}
	}

	/**
	 * Each call starts a new thread and overwrites vmthread; an earlier thread is neither awaited
	 * nor stopped.
	 */
	private void checkVm(String vmname) {
		vmthread = new vmListThread(vmname);
		vmthread.start();
	}

	/**
	 * Moves back one page but never below the first page, and updates two entries in the left-side
	 * step list: the current one and the one being returned to.
	 */
	public void backButton_clicked() {
		LightWizardPanel panel = (LightWizardPanel) getCurrentPanel();
		int nextID = panel.getID();

		if (nextID == VIRTUAL_DESTINATION_PANEL) {
			// The destination page is told it is being left before moving back, just as Next does
			// after validation.
			destinationpage.pageLeave();
		}

		StringsImagePanel lpanel = getStringsImagePanel();

		// disable the current item - the next item will be enabled below
		if (lpanel != null && nextID >= SELECT_VIRTUAL_PANEL)
			lpanel.enableIndex(nextID - 1, true, true);

		// Example: from the storage page (ID 4), step index 3 is updated first, the ID becomes 3,
		// and then step index 2 is updated.
		--nextID;

		if (nextID < SELECT_VIRTUAL_PANEL) {
			nextID = SELECT_VIRTUAL_PANEL;
		}

		if (lpanel != null && nextID >= SELECT_VIRTUAL_PANEL)
			lpanel.enableIndex(nextID - 1, true, false);

		showWizardPanel(nextID, null);

	}

	/**
	 * The wizard is hidden only after the user confirms the cancel prompt. Unlike a successful
	 * finish, this path does not call cleanup.
	 */
	public void cancelButton_clicked() {
		int optionType = 0;
		int messageType = 1;
		if (!(AttentionDialog.showYesNoDialog(this, LB_Wizard_ConfirmCancelMsg, VmdkRestore_wizardTitle, optionType,
				messageType))) {
			return;
		}

		setVisible(false);

	}

	/**
	 * Help is shown from the "Client" help set, using the topic supplied by the current page.
	 */
	public void helpButton_clicked() {
		LightWizardPanel panel = (LightWizardPanel) getCurrentPanel();
		String helpSet = "Client";
		HelpTopicInfo helptopic = panel.getHelpTopicInfo();
		Util.showHelpTopic(helpSet, helptopic.helpTopic, Util.getWindow(this));

	}

	/**
	 * Runs the restore synchronously, with the animation and wait cursor active around the call.
	 * On a nonzero status the wizard stays open so the choices can be changed. On success it
	 * records the result, hides the wizard and cleans up.
	 */
	public void finishButton_clicked() {
		summarypage.setFooterText(VmdkRestore_SumValidateRestore);

		startAnimation(true);
		setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
		int status = initiateRestore();
		stopAnimation();
		setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
		if (status != 0) {

			return;
		}

		m_wizardInfo.setRestoreFiredSuccessfully(true);

		setVisible(false);

		cleanup();

	}

	/**
	 * Handles the page with the current ID, storing its choices where later pages and
	 * initiateRestore read them, then advances by one. A failed validation returns early and stays
	 * on the page.
	 */
	public void nextButton_clicked() {
		LightWizardPanel panel = (LightWizardPanel) getCurrentPanel();
		int nextID = panel.getID();
		StringsImagePanel lpanel = getStringsImagePanel();

		// On the summary page Next is relabelled to start the recovery, as Finish does.
		if (nextID == RECOVERY_SUMMARY_PANEL) {
			finishButton_clicked();
			return;
		}

		if (nextID == SELECT_VIRTUAL_PANEL) {
			if (!selectvirtual.validatePage())
				return;
			// initiateRestore and the summary page later read the disks stored here.
			m_wizardInfo.setSelectedVirtualDisks(selectvirtual.getSelectedVirtualDisks());
			startProgressStatus(VmdkRestore_CheckifVmExists);
			setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
			// The support level comes from the recovery host in the stored specs, which the user
			// has not yet changed at this point.
			VMwareRestoreSpecs restSpecs = m_wizardInfo.getRestoreSpecs();
			RestoreVmdkWizardInfo.ProxyRestoreSupportLevel supportLevel = m_wizardInfo
					.getProxyRestoreSupportLevel(restSpecs.getRecoveryHost());
			// Full support offers all three destinations and starts the background VM check. Any
			// other level offers only the temporary location and ends the progress state at once.
			if (supportLevel == RestoreVmdkWizardInfo.ProxyRestoreSupportLevel.VMDK_RESTORE_SUPPORT_ALL) {
				recoverydestinationpage.enableTemporaryLocation(true);
				recoverydestinationpage.enableAlternateLocation(true);
				recoverydestinationpage.enableOriginalLocation(true);
				m_wizardInfo.setFolderValue(restSpecs.getFolder());
				m_wizardInfo.setResourcePool(restSpecs.getResourcePool());
				// The check runs asynchronously, so the wizard moves to the next page while it is
				// still running; updatevmExists adjusts that page when the answer arrives.
				checkVm(restSpecs.getVmName());
			} else {
				recoverydestinationpage.enableOriginalLocation(false);
				recoverydestinationpage.enableAlternateLocation(false);
				recoverydestinationpage.enableTemporaryLocation(true);
				stopProgressStatus();
				setCursor(Cursor.getPredefinedCursor(
                        java.awt.Cursor.DEFAULT_CURSOR));
			}

		}

		// The destination flags are passed to the next page; a host that supports only a temporary
		// VM overrides them to temporary.
		if (nextID == RECOVERY_DESTINATION_PANEL) {
			if (!recoverydestinationpage.validatePage())
				return;
			boolean restoreToOriginalLocation = recoverydestinationpage
					.getRecoveryDestination() == RecoveryDestinationPanel.Destination.ORIGINAL_DESTINATION;
			boolean restoreToTemporaryLocation = recoverydestinationpage
					.getRecoveryDestination() == RecoveryDestinationPanel.Destination.TEMPORARY_DESTINATION;
			destinationpage.setOriginalLocation(restoreToOriginalLocation);
			destinationpage.setTemporaryLocation(restoreToTemporaryLocation);
			m_wizardInfo.setValidRecoveryHost(recoverydestinationpage.getSelectedRecoveryHost());
			destinationpage.setRecoveryHost(recoverydestinationpage.getSelectedRecoveryHost());
			RestoreVmdkWizardInfo.ProxyRestoreSupportLevel supportLevel = m_wizardInfo
					.getProxyRestoreSupportLevel(recoverydestinationpage.getSelectedRecoveryHost());
			if (supportLevel == RestoreVmdkWizardInfo.ProxyRestoreSupportLevel.VMDK_RESTORE_SUPPORT_TEMPVM_ONLY) {
				destinationpage.setOriginalLocation(false);
				destinationpage.setTemporaryLocation(true);
			}

		}

		// For a temporary destination, the VM name is checked synchronously. If a VM with that
		// name already exists, a message with the vCenter server, VM name and UUID is shown and
		// the wizard stays on this page.
		if (nextID == VIRTUAL_DESTINATION_PANEL) {
			if (!destinationpage.validatePage())
				return;
			m_wizardInfo.setVcenterServer(destinationpage.getVCenterServer());
			m_wizardInfo.setFolderValue(destinationpage.getFolderName());
			m_wizardInfo.setResourcePool(destinationpage.getResourcePoolPath());
			if (recoverydestinationpage
					.getRecoveryDestination() == RecoveryDestinationPanel.Destination.TEMPORARY_DESTINATION) {
				startProgressStatus(VmdkRestore_CheckifVmExists);
				setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
				if (m_wizardInfo.vmExists(destinationpage.getVmName(), false)) {
					stopProgressStatus();
					setCursor(Cursor.getPredefinedCursor(
                            java.awt.Cursor.DEFAULT_CURSOR));
					String uuidstr = m_wizardInfo.getUUID(destinationpage.getVmName());
					String msgformat = VmdkRestore_SpecifiedVmExists;
					String arg[] = { destinationpage.getVCenterServer(), destinationpage.getVmName(), uuidstr };
					AttentionDialog.showMessageDialog(null, SharedUtil.format(msgformat, arg),
							VmdkRestore_wizardTitle);
					// Next is re-enabled so the user can correct the name and try again.
					destinationpage.enableNextButton(true);
					return;
				}
				stopProgressStatus();
				setCursor(Cursor.getPredefinedCursor(
                        java.awt.Cursor.DEFAULT_CURSOR));

			}
			// The page is left before its current values are pushed to the storage page, which
			// then rebuilds itself from them.
			destinationpage.pageLeave();
			storagedestination.setvCenterServer(destinationpage.getVCenterServer());
			storagedestination.setEsxServer(destinationpage.getEsxServer());
			storagedestination.setDataCenter(destinationpage.getDataCenter());
			storagedestination.setDataStore(destinationpage.getDataStore());
			storagedestination.setRecoveryHost(recoverydestinationpage.getSelectedRecoveryHost());
			storagedestination.setMasterServer(m_wizardInfo.getMasterServer());
			storagedestination.setTemporaryLocation((recoverydestinationpage
					.getRecoveryDestination() == RecoveryDestinationPanel.Destination.TEMPORARY_DESTINATION));
			storagedestination.updatePage(true);
		}

		// The summary page is filled from every earlier page; the three-way choice below sets the
		// VM details and the location label.
		if (nextID == STORAGE_DESTINATION_PANEL) {
			if (!storagedestination.validatePage())
				return;
			summarypage.setVirtualDisks(m_wizardInfo.getSelectedVirtualDisks());
			summarypage.setRecoveryHost(recoverydestinationpage.getSelectedRecoveryHost());
			summarypage.setTransportMode(recoverydestinationpage.getTransportMode());
			summarypage.setMediaServer(recoverydestinationpage.getSelectedMediaServer());
			summarypage.setvCenterServer(destinationpage.getVCenterServer());
			summarypage.setEsxServer(destinationpage.getEsxServer());
			summarypage.setDataCenter(destinationpage.getDataCenter());
			summarypage.setFolder(destinationpage.getFolderName());
			summarypage.setDataStores(storagedestination.getDataStores());
			summarypage.setProvisionValues(storagedestination.getProvisionValues());
			summarypage.setOverwriteValues(storagedestination.getOverwriteValues());
			summarypage.setResourcePool(destinationpage.getResourcePoolPath());
			summarypage.setPowerOn(destinationpage.getPowerOn());

			if (recoverydestinationpage
					.getRecoveryDestination() == RecoveryDestinationPanel.Destination.ORIGINAL_DESTINATION) {
				summarypage.setVmDetails(destinationpage.getVMDetails());
				summarypage.setRestoreLocation(VmdkRestore_OriginalLocation);
			} else if (recoverydestinationpage
					.getRecoveryDestination() == RecoveryDestinationPanel.Destination.TEMPORARY_DESTINATION) {
				summarypage.setTemporaryVmDetails();
				summarypage.setVmName(destinationpage.getVmName());
				summarypage.setEsxServer(destinationpage.getEsxServer());
				summarypage.setRestoreLocation(VmdkRestore_TemporaryLocation);

			} else {
				summarypage.setVmDetails(destinationpage.getVMDetails());
				summarypage.setRestoreLocation(VmdkRestore_AlternateLocation);
			}

		}
		// disable the current item - the next item will be enabled below
		if (lpanel != null && nextID >= SELECT_VIRTUAL_PANEL)
			lpanel.enableIndex(nextID - 1, true, true);

		// The next panel is the current ID plus one, for example from storage destination (4) to
		// summary (5).
		++nextID;

		// The next page records where it came from; if no panel has that ID, no previous panel is
		// set.
		LightWizardPanel nextPanel = getPanel(nextID);
		if (nextPanel != null) {
			nextPanel.setPreviousPanel(panel.getID());
		}

		showWizardPanel(nextID, null);
		// On the summary page, Next is relabelled as the restore button and starts the restore
		// through finishButton_clicked.
		if (nextID == RECOVERY_SUMMARY_PANEL)
			nextPanel.updateNextButton(vrts.nbu.client.JBP.LocalizedConstants.Vsphere_RestoreButtonLabel, true);
		if (lpanel != null)
			lpanel.enableIndex(nextID - 1, true, false);

	}

	public void showWizardPanel(int id, Object initObject) {
		// After the base class switches panels, the destination page is notified that it is shown,
		// which pairs with the pageLeave calls in back and next.
		super.showWizardPanel(id, initObject);
		LightWizardPanel panel = (LightWizardPanel) getCurrentPanel();
		int nextID = panel.getID();
		if (nextID == VIRTUAL_DESTINATION_PANEL) {
			destinationpage.pageShown();
		}
	}

	protected void cleanup() {
		// No cleanup of its own; it only delegates to the base wizard.
		super.cleanup();

	}

	// Initialize Select Virtual Disks Panel
	private void updateSelectVirtualDisksPage() {
		// Fills the page with file systems and disks from the wizard info, then sets the spec
		// values and stores the current valid recovery host back into the wizard info.
		selectvirtual.setFileSystems(m_wizardInfo.getFileSystems());
		selectvirtual.setVirtualDisks(m_wizardInfo.getVirtualDisks());
		m_wizardInfo.setRestoreSpecValues();
		m_wizardInfo.setValidRecoveryHost(m_wizardInfo.getValidRecoveryHost());

	}

	// Initialize Recovery Destination Panel
	private void updateRecoveryDestinationPage() {
		VMwareRestoreSpecs restSpecs = m_wizardInfo.getRestoreSpecs();
		recoverydestinationpage.setTransportMode(restSpecs.getTransportMode());
		// Called twice with different arguments: first with the proxy server list, then with the
		// recovery host from the specs.
		recoverydestinationpage.setRecoveryHost(m_wizardInfo.getProxyServers());
		recoverydestinationpage.setRecoveryHost(restSpecs.getRecoveryHost());
		recoverydestinationpage.setMediaServers(m_wizardInfo.getMediaServers());
	}

	// Initialize Virtual Disk Destination Panel
	private void updateVirtualDiskDestinationPage() {

		VMwareRestoreSpecs restSpecs = m_wizardInfo.getRestoreSpecs();

		// The destination page is prefilled from the stored specs; the user's edits are read back
		// from the page, not from the specs.
		destinationpage.setMasterServer(m_wizardInfo.getMasterServer());
		destinationpage.setDataCenterName(restSpecs.getDataCenter());
		destinationpage.setVCenterServer(restSpecs.getvCenterServer());
		destinationpage.setFolder(restSpecs.getFolder());
		destinationpage.setEsxServerName(restSpecs.getEsxServer());
		destinationpage.setVmName(restSpecs.getVmName());
		destinationpage.setPowerOn(restSpecs.getPowerOn());

	}

	private void addPanels() {
		// Pages are added in ID order, and the update helpers run after each page is added. The
		// storage and summary pages are filled later, in nextButton_clicked.
		selectvirtual = new SelectVirtualDisksPage(SELECT_VIRTUAL_PANEL, this);
		addWizardPanel(selectvirtual);
		updateSelectVirtualDisksPage();

		recoverydestinationpage = new RecoveryDestinationPage(RECOVERY_DESTINATION_PANEL, this);
		addWizardPanel(recoverydestinationpage);
		updateRecoveryDestinationPage();

		destinationpage = new VirtualDiskDestinationPage(VIRTUAL_DESTINATION_PANEL, this);
		addWizardPanel(destinationpage);
		// createPanel must run before the page is filled from the specs.
		destinationpage.createPanel();
		updateVirtualDiskDestinationPage();

		storagedestination = new StorageDestinationPage(STORAGE_DESTINATION_PANEL, this);
		addWizardPanel(storagedestination);

		summarypage = new SummaryPage(RECOVERY_SUMMARY_PANEL, this);
		addWizardPanel(summarypage);

	}

}
