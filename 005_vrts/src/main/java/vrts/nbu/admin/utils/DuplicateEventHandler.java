/*
 * Handles the action that starts duplicating the selected backup images. After validation it turns
 * the chosen policy type name into a type number, then walks the selected images' policies to
 * learn whether the server reports optimized-duplication details for the disk groups behind each
 * policy's first storage unit. It then opens a modal BackupCopyDestinationDialog. The inner
 * DupActionListener reacts when that dialog closes: on OK and confirmation it copies the dialog's
 * choices into a DuplicateBackupCopiesInfo, registers the source disk groups as
 * optimized-duplication targets for the chosen destination disk groups, and finally asks the
 * catalog delegate to duplicate the images. The two classes share state through the dupDlg field.
 */
package vrts.nbu.admin.utils;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Vector;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.BackupCopyDestinationDialog;
import vrts.nbu.admin.NBAttributes;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.catalog.adapter.CatalogDelegate;
import vrts.nbu.admin.icache.catalog.dto.DuplicateBackupCopiesInfo;
import vrts.nbu.admin.icache.catalog.dto.ImageMetadataInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitGroup;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;
import vrts.shared.NBUCommandExecutionException;
import vrts.shared.NBUConstants;
import vrts.shared.admin.ClassAttributeRules;
import vrts.shared.admin.NBUCommandOutputException;
import vrts.shared.server.ServerException;

public class DuplicateEventHandler extends ImagesEventHandler implements
	ImagesConstants, NBUConstants, ActionListener {
    /**
     * Replaced each time actionPerformed opens a dialog; DupActionListener reads it, so it always
     * refers to the most recently opened dialog.
     */
    BackupCopyDestinationDialog dupDlg;

    public DuplicateEventHandler(final CommandArgumentSupplier src) {
	super(src);
    }

    @Override
    public void actionPerformed(final ActionEvent ae) {
	// Without an argument source there is nothing to read or show, so the event is only logged.
	if (argSource == null) {
	    debugPrint("WARNING: CommandArgumentSupplier is null");
	    return;
	}

	// A false result means the user chose not to proceed, so no dialog is opened.
	if (argSource.validateFields()) {
	    final String currentMaster = argSource.getCurrentServer();
	    try {
		// Stays -1 when the type name is null or equals LB_All; the value is handed unchanged to
		// the dialog.
		int policyType = -1;
		final String policyTypeName = argSource.getClassType();
		if (policyTypeName != null) {
		    if (!(policyTypeName
			    .equals(LocalizedConstants.LB_All))) {
			// Get the rules associated with this master and
			// subject
			final NBAttributes nbAttributes = NBAttributes
				.getInstance(
					argSource.getUIArgumentSupplier().getSubject(),
					currentMaster);
			final ClassAttributeRules rules = nbAttributes
				.getRules();

			// The rules for this subject and master map the localized type name to its numeric
			// policy type.
			policyType = rules.getClassType(policyTypeName);

		    }
		}

		// For non-SLP policies, find the disk group(s) behind the
		// policy's storage unit (or each member of a storage unit
		// group) and ask the server for the optimized duplication
		// message.

		boolean showOptDupMsgPanel = false;
		// Holds the array from the most recent showOptimizedDuplicationMessage call and is passed
		// to the dialog together with the flag.
		NBDiskGroupInfo[] diskGroupInfoList = null;
		// Any exception thrown during this scan is swallowed, so the dialog still opens with
		// whatever flag and list were reached so far.
		try {

		    final ServerPortal serverPortal = PortalControl
			    .getServerPortal(argSource
				    .getUIArgumentSupplier().getSubject(),
				    argSource.getUIArgumentSupplier()
					    .getServerName());
		    final IStorageUnitData[] storageUnitInfo = serverPortal
			    .getStorageUnitAdapter().fetchStorageUnitDataList(
				    false);
		    // Stays null if the storage unit list cannot be fetched, and is then passed as is to
		    // getMembers.
		    StorageUnitInfo[] suInfos = null;
		    try {
			suInfos = (StorageUnitInfo[]) (StorageUnitInfo[]) serverPortal
				.getStorageUnitAdapter().getStorageUnitList(
					false);
		    } catch (final PortalException e) {
		    }

		    // Each selected image is checked in turn until one yields a non-empty message list
		    // (see the break below).
		    for (final ImageMetadataInfo imageMetadataInfo : argSource
			    .getSelectedImageInfos()) {
			try {
			    final PolicyInfo[] policyInfo = serverPortal
				    .getPolicyDelegate().fetchPolicy(
					    imageMetadataInfo.getPolicy(),
					    false);
			    // Only the first storage unit named by the policy, index 0, is examined.
			    final String[] storageUnits = policyInfo[0]
				    .getAttributes().storageUnits_;
			    final boolean isSLP = policyInfo[0]
				    .getAttributes().isResidenceSS();

			    // Policies that use a storage lifecycle policy are skipped, as is every image when
			    // no storage unit data came back.
			    if ((isSLP == false)
				    && (storageUnitInfo != null)
				    && (storageUnitInfo.length > 0)) {
				for (int i = 0; i < storageUnitInfo.length; i++) {
				    if (storageUnitInfo[i].getLabel().equals(
					    storageUnits[0])) {
					// -2: storage unit group
					if (storageUnitInfo[i]
						.getSUDataTypeID() == -2) {
					    // getMembers returns an array of Vectors, and only element 0 is read as
					    // the list of member storage units.
					    final StorageUnitGroup stg = (StorageUnitGroup) storageUnitInfo[i];
					    final Vector suVector[] = stg
						    .getMembers(suInfos);
					    final Vector vectSUInSTG = suVector[0];
					    final int cntSUS = vectSUInSTG
						    .size();
					    // Every member is queried, and the flag becomes true as soon as any member
					    // returns a non-empty list.
					    for (int cnt = 0; cnt < cntSUS; cnt++) {
						final StorageUnitInfo suInfo = (StorageUnitInfo) vectSUInSTG
							.get(cnt);
						if (serverPortal != null) {
						    try {
							diskGroupInfoList = serverPortal
								.getDiskGroupDelegate()
								.showOptimizedDuplicationMessage(
									suInfo.getDiskGroupName());
							if (diskGroupInfoList != null
								&& diskGroupInfoList.length > 0) {
							    showOptDupMsgPanel = true;
							}
						    } catch (final PortalException e) {
						    }
						}
					    }
					    break;
					} else if (((StorageUnitInfo) storageUnitInfo[i])
						.isOpenStorageDiskType()) {
					    if (serverPortal != null) {
						try {
						    diskGroupInfoList = serverPortal
							    .getDiskGroupDelegate()
							    .showOptimizedDuplicationMessage(
								    ((StorageUnitInfo) storageUnitInfo[i])
									    .getDiskGroupName());
						    if (diskGroupInfoList != null
							    && diskGroupInfoList.length > 0) {
							showOptDupMsgPanel = true;
						    }
						} catch (final PortalException e) {
						}
					    }
					}
					// Stops at the first storage unit whose label matches, whatever its type.
					break;
				    }
				}
			    }
			    // Ends the image scan early. For example, with three images where the second
			    // yields a message, the third is never examined.
			    if (showOptDupMsgPanel) {
				break;
			    }
			} catch (final PortalException ex) {
			    debugPrint(ex.getMessage());
			} catch (final Exception e1) {
			    debugPrint(e1.getMessage());
			}
		    }

		} catch (final Exception e) {
		}

		// Opened modal; policyType tells the dialog which policy type was chosen, or -1 for none.
		dupDlg = new BackupCopyDestinationDialog(argSource
			.getFrame(), LB_Duplicate_Images_NB_Title, true,
			2, policyType);
		dupDlg.init(currentMaster,
			argSource.getUIArgumentSupplier());
		dupDlg.showOptDupMsgPanel(showOptDupMsgPanel,
			diskGroupInfoList);
		// A fresh listener is attached to each new dialog, and it reads dupDlg when the dialog
		// reports its result.
		dupDlg.addActionListener(new DupActionListener());
		dupDlg.setVisible(true);
	    } catch (final ServerException e) {
		// Failures while resolving policy type rules are reported through the error handler, and
		// no dialog is shown.
		errHandler.serverException(e);
	    } catch (final NBUCommandExecutionException e) {
		errHandler
			.showMessage(ERROR_WhileReadingClassAttributeDefinitions);
	    } catch (final NBUCommandOutputException e) {
		errHandler
			.showMessage(ERROR_WhileReadingClassAttributeDefinitions);
	    } catch (final InterruptedException e) {
		errHandler
			.showMessage(ERROR_WhileReadingClassAttributeDefinitions);
	    }
	}
    }

    class DupActionListener implements ActionListener {

	@Override
    public void actionPerformed(final ActionEvent e) {

	    final int userAction = dupDlg.getResult();
	    // 1: cancel
	    if (userAction == 1) {
		dupDlg.setVisible(false);
	    }
	    // 0: ok
	    if (userAction == 0) {
		// If the user declines the confirmation, the method returns and the dialog stays open.
		final boolean args[] = showConfirmationDialog(
			3, true);
		if (!args[0]) {
		    return;
		}

		final DuplicateBackupCopiesInfo duplicateCopiesInfo = new DuplicateBackupCopiesInfo();
		duplicateCopiesInfo.setStorageUnits(dupDlg
			.getSelectedStorageUnits());
		duplicateCopiesInfo.setVolumePools(dupDlg
			.getSelectedVolumePools());
		duplicateCopiesInfo.setShouldPreserveMPX(dupDlg
			.getPreserveMultiplexing());
		duplicateCopiesInfo.setNumCopies(dupDlg
			.getNumberOfCopies());
		duplicateCopiesInfo.setShouldContinueOnFailure(dupDlg
			.getContinueOnFailure());
		duplicateCopiesInfo.setRetentionLevels(dupDlg
			.getSelectedRetentionLevels());
		duplicateCopiesInfo.setMediaOwners(dupDlg
			.getSelectedMediaOwners());
		duplicateCopiesInfo.setPrimaryCopyNum(dupDlg.getPrimaryCopy());
		// The job priority comes from the argument source, not from the dialog.
		duplicateCopiesInfo.setJobPriority(argSource
			.getJobPriority());
		// The previous cursor is restored in the finally block of the duplication step.
		final Cursor oldCursor = Util.setFrameWaitCursor(argSource
			.getFrame());
		try {
		    // do optimization for open storage server
		    // before the actual duplication
		    final UIArgumentSupplier uiArg = argSource
			    .getUIArgumentSupplier();
		    // Names are kept unique with contains and stay in first-seen order. For example, two
		    // images on a group with members A and B plus one image on a standalone unit C give
		    // [A, B, C].
		    final ArrayList<String> srcDiskGroupNames = new ArrayList<String>();
		    String srcDiskGroupName = null;
		    final ServerPortal serverPortal = PortalControl
			    .getServerPortal(uiArg.getSubject(), uiArg
				    .getServerName());
		    final IStorageUnitData[] storageUnitInfo = serverPortal
			    .getStorageUnitAdapter().fetchStorageUnitDataList(
				    false);
		    StorageUnitInfo[] suInfos = null;
		    try {
			suInfos = (StorageUnitInfo[]) (StorageUnitInfo[]) serverPortal
				.getStorageUnitAdapter().getStorageUnitList(
					false);
		    } catch (final PortalException e1) {
		    }
		    // collect the source disk groups of the selected images
		    for (final ImageMetadataInfo imageMetadataInfo : argSource
			    .getSelectedImageInfos()) {
			try {
			    final PolicyInfo[] policyInfo = serverPortal
				    .getPolicyDelegate().fetchPolicy(
					    imageMetadataInfo.getPolicy(),
					    false);
			    final String[] storageUnits = policyInfo[0]
				    .getAttributes().storageUnits_;
			    final boolean isSLP = policyInfo[0]
				    .getAttributes().isResidenceSS();

			    // Uses the same filter as the scan in actionPerformed, but it does not stop early
			    // and it collects names instead of querying messages.
			    if ((isSLP == false)
				    && (storageUnitInfo != null)
				    && (storageUnitInfo.length > 0)) {
				for (int i = 0; i < storageUnitInfo.length; i++) {
				    if (storageUnitInfo[i].getLabel().equals(
					    storageUnits[0])) {
					// -2: storage unit group
					if (storageUnitInfo[i]
						.getSUDataTypeID() == -2) {
					    final StorageUnitGroup stg = (StorageUnitGroup) storageUnitInfo[i];
					    final Vector suVector[] = stg
						    .getMembers(suInfos);
					    final Vector vectSUInSTG = suVector[0];
					    final int cntSUS = vectSUInSTG
						    .size();
					    for (int cnt = 0; cnt < cntSUS; cnt++) {
						final StorageUnitInfo suInfo = (StorageUnitInfo) vectSUInSTG
							.get(cnt);
						srcDiskGroupName = suInfo
							.getDiskGroupName();
						if (!srcDiskGroupNames
							.contains(srcDiskGroupName)) {
						    srcDiskGroupNames
							    .add(srcDiskGroupName);
						}
					    }
					    break;
					} else if (((StorageUnitInfo) storageUnitInfo[i])
						.isOpenStorageDiskType()) {
					    srcDiskGroupName = ((StorageUnitInfo) storageUnitInfo[i])
						    .getDiskGroupName();
					    if (!srcDiskGroupNames
							    .contains(srcDiskGroupName)) {
						srcDiskGroupNames
							.add(srcDiskGroupName);
					    }
					}
					break;
				    }
				}
			    }
			} catch (final PortalException ex) {
			    debugPrint(ex.getMessage());
			} catch (final Exception e1) {
			    debugPrint(e1.getMessage());
			}
		    }

		    // Registration happens only when at least one source name was found; if it fails, the
		    // failure is logged and duplication still goes ahead.
		    if ((srcDiskGroupNames != null)
			    && (srcDiskGroupNames.size() > 0)
			    && (serverPortal != null)) {
			try {
			    // Pairs every collected source disk group with the destination disk groups chosen
			    // in the dialog.
			    serverPortal
				    .getDiskGroupDelegate()
				    .addOptimizedDuplicationTarget(
					    srcDiskGroupNames
						    .toArray(new String[0]),
					    dupDlg
						    .getSelectedDiskGroupNames());
			} catch (final PortalException ex) {
			    debugPrint(ex.getMessage());
			}
		    }
		    // optimization fired on server side,
		    // now do the actual duplication.
		} catch (final PortalException pe) {
		    // Portal errors are shown to the user and other exceptions are printed; in both cases
		    // the duplication below is still attempted.
		    errHandler.showMessage(pe.getLocalizedMessage());
		    pe.printStackTrace();
		} catch (final Exception e1) {
		    e1.printStackTrace();
		}

		try {
		    final UIArgumentSupplier uiArg = argSource
			    .getUIArgumentSupplier();
		    // The portal is looked up again because the one above is scoped to the previous try
		    // block.
		    final ServerPortal serverPortal = PortalControl
			    .getServerPortal(uiArg.getSubject(), uiArg
				    .getServerName());
		    final CatalogDelegate catalogDelegate = serverPortal
			    .getCatalogDelegate();
		    // argSource is passed along with the gathered settings.
		    catalogDelegate.duplicateImages(duplicateCopiesInfo,
			    argSource);

		} catch (final PortalException pe) {
		    errHandler.showMessage(pe.getLocalizedMessage());
		    pe.printStackTrace();
		} catch (final Exception e1) {
		    e1.printStackTrace();
		} finally {
		    // Runs whether the duplication succeeded or threw, so the wait cursor never stays on.
		    Util.setFrameCursor(oldCursor, argSource.getFrame());
		}

		// The dialog is hidden after the attempt even when duplication failed, since errors were
		// already reported.
		dupDlg.setVisible(false);
	    }
	}
    }
}
