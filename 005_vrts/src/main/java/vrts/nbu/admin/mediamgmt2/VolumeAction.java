/*
 * Handles volume, volume group and volume pool commands in two rounds through one actionPerformed.
 * A command such as new, change, move, delete or eject is resolved against the current display
 * type. Its targets come from the static tree object or from the display selection, and the
 * matching dialog, kept and reused, is opened. The dialog then fires OK, APPLY or CANCEL back into
 * the same method. That round uses the saved command_ and commandActionType_ to pass the dialog's
 * data to the volume portal, which reports to volumeModelListener_. As the EjectMultipleInf given
 * to EjectMultipleDialog, the instance also serves that dialog's eject, poll, continue, abort and
 * completion callbacks.
 */
package vrts.nbu.admin.mediamgmt2;

import java.awt.event.ActionEvent;

import vrts.common.swing.MessageDisplayFrame;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.common.CommonBaseAction;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.PortalConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.HostDelegate;
import vrts.nbu.admin.icache.mediadevices.adapter.IVolumeDelegate;
import vrts.nbu.admin.icache.mediadevices.dto.VolumePortalInfo;
import vrts.nbu.admin.icache.misc.adapter.VolumeModelListener;
import vrts.nbu.admin.icache.misc.dto.GlobalInfo;
import vrts.nbu.admin.icache.misc.dto.HostInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.nbu.admin.icache.misc.dto.VolumeGroupInfo;
import vrts.nbu.admin.icache.misc.dto.VolumeInfo;
import vrts.nbu.admin.icache.misc.dto.VolumePoolInfo;
import vrts.shared.VMConstants;
import vrts.shared.admin.MediaManagerConstants;
import vrts.shared.admin.MediaTypeProvider;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BaseInfo;

public final class VolumeAction
    extends CommonBaseAction
    implements VMConstants, LocalizedConstants, EjectMultipleInf,
               PortalConstants, MediaManagerConstants {

  /**
   * Only the exact strings "volume-display", "volume-group-display" and "volume-pool-display"
   * change actionType_. A null or other name leaves the previous type and also skips target
   * collection.
   */
  private String displayName_ = null;

  private NewVolumeDialog newDialog_ = null;

  private VolumePoolDialog volumePoolDialog_ = null;

  private MoveVolumeDialog moveDialog_ = null;

  private ChangeVolumeDialog changeDialog_ = null;

  private ChangeVolumeGroupDialog changeGroupDialog_ = null;

  private DeleteVolumeDialog deleteVolumeDialog_ = null;

  private DeleteDialog deleteDialog_ = null;

  private MoveVolumeGroupDialog moveVolumeGroupDialog_ = null;

  private EjectMultipleDialog ejectMultipleDialog_ = null;

  private IVolumeDelegate
      volumePortal_;

  private HostDelegate hostDelegate;

  private DeviceMgmtInf deviceMgmtInf_;

  private ServerPortal serverPortal_;

  /**
   * Static, so one value is shared by every instance; while non-null it replaces the display
   * selection as the source of targets.
   */
  private static BaseInfo treeInfoObject_ =
      null;

  private VolumeModelListener volumeModelListener_;

  private final int VOLUME_TYPE_ = 0;

  private final int VOLUME_GROUP_TYPE_ = 1;

  private final int VOLUME_POOL_TYPE_ = 2;

  /**
   * Not reset between events, so an unmatched display name keeps whatever type the last event
   * left.
   */
  private int actionType_ = VOLUME_TYPE_;

  /**
   * Remembers which dialog was opened so the later OK, APPLY or CANCEL event knows what to apply.
   */
  private String command_ = null;

  /**
   * Snapshot of actionType_ taken when a dialog opens; the apply step branches on it because
   * actionType_ may change afterwards, as in the new-volume-pool branch.
   */
  private int commandActionType_ = VOLUME_TYPE_;


  public VolumeAction(
    DeviceMgmtInf p_DeviceMgmtInf,
    VolumeModelListener p_VolumeModelListener,
    ServerPortal p_ServerPortal) {

    super(p_DeviceMgmtInf);

    deviceMgmtInf_ = p_DeviceMgmtInf;
    volumeModelListener_ = p_VolumeModelListener;
    serverPortal_ = p_ServerPortal;
    // Portal and host delegate are taken from the server portal once and cached for all later
    // events.
    volumePortal_ = serverPortal_.getVolumePortal();
    hostDelegate = serverPortal_.getHostDelegate();

  }


  public void setDisplayName(String displayName) {

    displayName_ = displayName;

  }


  /**
   * Affects all instances; passing null makes them fall back to the display selection.
   */
  public static void setTreeInfoObject(BaseInfo info) {

    treeInfoObject_ = info;

  }


  public void actionPerformed(ActionEvent ae) {

    String actionCommand = ae.getActionCommand();
    VolumeInfo[] volumeInfoList = null;
    VolumeGroupInfo[] volumeGroupList = null;
    VolumePoolInfo[] volumePoolList = null;

    deviceMgmtInf_.setWaitCursor(true);
    if (displayName_ != null) {
      if (displayName_.equals("volume-display")) {
        actionType_ = VOLUME_TYPE_;
      } else if (displayName_.equals("volume-group-display")) {
        actionType_ = VOLUME_GROUP_TYPE_;
      } else if (displayName_.equals("volume-pool-display")) {
        actionType_ = VOLUME_POOL_TYPE_;
      }
    }

    // Targets go into only the list matching the type; the other two lists stay null.
    if (displayName_ != null) {
      if (treeInfoObject_ == null) {
        // Grab the info from the currently active 'display'
        Object[] selectedObjects = deviceMgmtInf_.getSelectedObjects();
        if (selectedObjects != null) {
          // Each selected element is cast to the type's class, so a mismatched element throws
          // ClassCastException.
          if (actionType_ == VOLUME_TYPE_) {
            volumeInfoList = new VolumeInfo[selectedObjects.length];
            for (int i = 0; i < selectedObjects.length; i++) {
              volumeInfoList[i] = (VolumeInfo) selectedObjects[i];
            }
          } else if (actionType_ == VOLUME_GROUP_TYPE_) {
            volumeGroupList = new VolumeGroupInfo[selectedObjects.length];
            for (int i = 0; i < selectedObjects.length; i++) {
              volumeGroupList[i] = (VolumeGroupInfo) selectedObjects[i];
            }
          } else if (actionType_ == VOLUME_POOL_TYPE_) {
            volumePoolList = new VolumePoolInfo[selectedObjects.length];
            for (int i = 0; i < selectedObjects.length; i++) {
              volumePoolList[i] = (VolumePoolInfo) selectedObjects[i];
            }
          }
        }
      } else {
        // Check the treeInfoObject and pick one.
        if (treeInfoObject_ instanceof VolumeGroupInfo) {
          volumeGroupList = new VolumeGroupInfo[1];
          volumeGroupList[0] = (VolumeGroupInfo) treeInfoObject_;
          actionType_ = VOLUME_GROUP_TYPE_;
        } else if (treeInfoObject_ instanceof VolumePoolInfo) {
          volumePoolList = new VolumePoolInfo[1];
          volumePoolList[0] = (VolumePoolInfo) treeInfoObject_;
          // For "new" the type is kept, so with "volume-display" set and a pool node in the tree,
          // "new" stays VOLUME_TYPE_ and becomes "new-volume" below.
          if (!actionCommand.equals("new")) {
            actionType_ = VOLUME_POOL_TYPE_;
          }
        }
      }
    }

    // Map the generic command onto the one for the current type
    if (actionType_ == VOLUME_TYPE_) {
      if (actionCommand.equals("new")) {
        actionCommand = "new-volume";
      }
      if (actionCommand.equals("change-volume")) {
        actionCommand = "change";
      }
      if (actionCommand.equals("move")) {
        actionCommand = "move-volume";
      }
    } else if (actionType_ == VOLUME_GROUP_TYPE_) {
      if (actionCommand.equals("change")) {
        actionCommand = "change-volume-group";
      }
      if (actionCommand.equals("move")) {
        actionCommand = "move-volume-group";
      }

    } else if (actionType_ == VOLUME_POOL_TYPE_) {
      if (actionCommand.equals("new")) {
        actionCommand = "new-volume-pool";
      }
      if (actionCommand.equals("change-volume-pool")) {
        actionCommand = "change";
      }
    }

    if (actionCommand.equals("new-volume")) {
    } else if (actionCommand.equals("move-volume")) {
    } else if (actionCommand.equals("new-volume-pool")) {
    } else if (actionCommand.equals("move-volume-group")) {
    } else if (actionCommand.equals("delete")) {
    } else if (actionCommand.equals("change")) {
    } else if (actionCommand.equals("change-volume-group")) {
    }

    // Host info is fetched only for the three commands whose dialogs take it. A null GlobalInfo
    // clears the wait cursor and abandons the command.
    HostInfo[] hostInfo = null;
    if (actionCommand.equals("new-volume")
        || actionCommand.equals("move-volume-group")
        || actionCommand.equals("move-volume")) {

      // get the most current host-info
      GlobalInfo globalInfo = deviceMgmtInf_.getGlobalInfo(false);
      if (globalInfo == null) {
        deviceMgmtInf_.setWaitCursor(false);
        return;
      }
      hostInfo = globalInfo.getHostInfo();

    }

    if (actionCommand.equals("new-volume")) {
      command_ = actionCommand;
      commandActionType_ = actionType_;
      // Each dialog is built on first use and then reused; initialize reloads its contents every
      // time it is opened.
      if (newDialog_ == null) {
        newDialog_ = new NewVolumeDialog(deviceMgmtInf_, serverPortal_, this);

      }
      newDialog_.initialize(hostInfo);
    } else if (actionCommand.equals("new-volume-pool")) {
      command_ = actionCommand;
      commandActionType_ = actionType_;
      // Switched to the pool type only after commandActionType_ was saved, so the snapshot keeps
      // the earlier type.
      actionType_ = VOLUME_POOL_TYPE_;
      if (volumePoolDialog_ == null) {
        volumePoolDialog_ = new VolumePoolDialog(deviceMgmtInf_, serverPortal_, this);
      }
      volumePoolDialog_.initialize(volumePortal_);
    } else if (actionCommand.equals("change")) {
      command_ = actionCommand;
      commandActionType_ = actionType_;
      // Groups never reach this branch because "change" was already rewritten to
      // "change-volume-group" for them.
      if (actionType_ == VOLUME_TYPE_) {
        if (changeDialog_ == null) {
          changeDialog_ = new ChangeVolumeDialog(deviceMgmtInf_, this);
        }
        changeDialog_.initialize(volumePortal_, volumeInfoList);
      } else if (actionType_ == VOLUME_POOL_TYPE_) {
        // Only a single pool can be edited; more than one shows the too-many-selections error and
        // stops with the cursor reset.
        if (volumePoolList.length > 1) {
          // Cannot change more than one choice
          displayMMErrorMessage(
              DG_Media_and_Device_Management_CyviRa,
              144,
              ERRORMSG_TOO_MANY_SELECTIONS);
          deviceMgmtInf_.setWaitCursor(false);
          return;
        }
        if (volumePoolDialog_ == null) {
          volumePoolDialog_ = new VolumePoolDialog(deviceMgmtInf_, serverPortal_, this);
        }
        volumePoolDialog_.initialize(volumePortal_, volumePoolList[0]);
      }
    } else if (actionCommand.equals("move-volume")) {
      command_ = actionCommand;
      commandActionType_ = actionType_;
      if (moveDialog_ == null) {
        moveDialog_ = new MoveVolumeDialog(serverPortal_, deviceMgmtInf_, this);
      }
      moveDialog_.initialize(volumePortal_, hostInfo, volumeInfoList);
    } else if (actionCommand.equals("delete")) {
      command_ = actionCommand;
      commandActionType_ = actionType_;
      if (actionType_ == VOLUME_TYPE_) {
        if (deleteVolumeDialog_ == null) {
          deleteVolumeDialog_ = new DeleteVolumeDialog(deviceMgmtInf_.getFrame(), this);
        }
        // The wait cursor is cleared before each delete dialog is shown, unlike the branches above
        // that leave it to their dialogs.
        deleteVolumeDialog_.initialize(volumePortal_.getServerName(),
            volumeInfoList);
        deviceMgmtInf_.setWaitCursor(false);
        deleteVolumeDialog_.setVisible(true);
      } else if (actionType_ == VOLUME_GROUP_TYPE_) {
        if (deleteDialog_ == null) {
          deleteDialog_ = new DeleteDialog(deviceMgmtInf_.getFrame(), this);
        }
        deleteDialog_.initialize(volumePortal_.getServerName(),
            volumeGroupList);
        deviceMgmtInf_.setWaitCursor(false);
        deleteDialog_.setVisible(true);
      } else if (actionType_ == VOLUME_POOL_TYPE_) {
        // Groups and pools share one DeleteDialog; the initialize overload chosen depends on the
        // array's element type.
        if (deleteDialog_ == null) {
          deleteDialog_ = new DeleteDialog(deviceMgmtInf_.getFrame(), this);
        }
        deleteDialog_.initialize(volumePortal_.getServerName(), volumePoolList);
        deviceMgmtInf_.setWaitCursor(false);
        deleteDialog_.setVisible(true);
      }
    } else if (actionCommand.equals("change-volume-group")) {
      command_ = actionCommand;
      commandActionType_ = actionType_;
      if (changeGroupDialog_ == null) {
        changeGroupDialog_ = new ChangeVolumeGroupDialog(deviceMgmtInf_, this);
      }
      changeGroupDialog_.initialize(volumePortal_, volumeInfoList);

    } else if (actionCommand.equals("move-volume-group")) {

      command_ = actionCommand;
      commandActionType_ = actionType_;

      // Only one group can be moved at a time; more than one selected group is rejected the same
      // way as pools above.
      if (volumeGroupList.length > 1) {
        // Cannot move more than one choice
        displayMMErrorMessage(
            DG_Media_and_Device_Management_CyviRa,
            144,
            ERRORMSG_TOO_MANY_SELECTIONS);
        deviceMgmtInf_.setWaitCursor(false);
        return;
      }

      if (moveVolumeGroupDialog_ == null) {
        moveVolumeGroupDialog_ = new MoveVolumeGroupDialog(serverPortal_,
            deviceMgmtInf_, deviceMgmtInf_.getFrame(), this);
      }
      moveVolumeGroupDialog_.initialize(hostInfo, volumeGroupList[0]);
      deviceMgmtInf_.setWaitCursor(false);
      moveVolumeGroupDialog_.setVisible(true);

    } else if (actionCommand.equals("eject")) {
      command_ = actionCommand;
      commandActionType_ = actionType_;

      VolumePortalInfo portalInfo;

      // Always create a new instance of dialog
      ejectMultipleDialog_ = null;

      // The field was just cleared, so this check always holds and every eject gets a fresh
      // dialog.
      if (ejectMultipleDialog_ == null) {
        ejectMultipleDialog_ = new EjectMultipleDialog(this,
            deviceMgmtInf_.getFrame(), this);
      }

      GlobalInfo globalInfo = deviceMgmtInf_.getGlobalInfo(false);
      if (globalInfo == null) {
        deviceMgmtInf_.setWaitCursor(false);
        return;
      }
      // Only the first selected volume's robot number is used. It is looked up first together with
      // the master server name and then by number alone; if both lookups fail, the method returns
      // silently.
      RobotInfo robotInfo =
          globalInfo.getRobotInfo(
              volumeInfoList[0].getRobotNumber(),
              hostDelegate.getMasterServerName());

      if (robotInfo == null) {
        robotInfo = globalInfo.getRobotInfo(volumeInfoList[0].getRobotNumber());
      }
      if (robotInfo == null) {
        deviceMgmtInf_.setWaitCursor(false);
        return;
      }
      try {

        // Eject is prepared against the robot's inventory host. A PortalException shows its
        // message and stops without showing the dialog.
        portalInfo =
            volumePortal_.initializeMultipleEject(
                volumeInfoList,
                robotInfo.getInventoryHost());

      } catch (PortalException e) {
        displayMMErrorMessage(
            DG_Media_and_Device_Management_CyviRa,
            144,
            e.getMessage());
        deviceMgmtInf_.setWaitCursor(false);
        return;
      }

      ejectMultipleDialog_.initialize(portalInfo);
      deviceMgmtInf_.setWaitCursor(false);
      ejectMultipleDialog_.setVisible(true);
    } else if (actionCommand.equals("OK") || actionCommand.equals("APPLY")) {
      VolumePortalInfo newVolumePortalInfo = null;
      Exception e1 = null;
      MessageDisplayFrame max = null;
      deviceMgmtInf_.setWaitCursor(true);
      deviceMgmtInf_.showBusyAnimation();
      if (command_.equals("new-volume")) {
        newVolumePortalInfo = newDialog_.getNewVolumeInfo();

        // Check for empty mandatory fields and
        // display appropriate error message.
        if (SharedUtil.isBlank(newVolumePortalInfo.getFirstMediaID())) {
          e1 =
              new IllegalArgumentException(
                  MMLocalizedConstants.ERRORMSG_MISSING_MEDIA_ID);
          deviceMgmtInf_.setWaitCursor(false);
          deviceMgmtInf_.hideBusyAnimation();
        } else {
          try {

            volumePortal_.fetchVolumeInfo(
                volumeModelListener_,
                newVolumePortalInfo,
                MediaTypeProvider
                    .isOptical(newVolumePortalInfo.getMediaType()));
            // Only OK hides the new-volume dialog, so APPLY leaves it open for further entries;
            // the other commands below hide their dialog on either button.
            if (actionCommand.equals("OK")) {
              newDialog_.setVisible(false);
            }

          } catch (IllegalArgumentException e) {
            e1 = e;
          }
        }
      } else if (command_.equals("new-volume-pool")) {
        newVolumePortalInfo = volumePoolDialog_.getVolumePoolInfo();

        volumePortal_.fetchVolumePoolInfo(
            volumeModelListener_,
            newVolumePortalInfo);
        volumePoolDialog_.setVisible(false);

      } else if (command_.equals("change")) {
        if (commandActionType_ == VOLUME_TYPE_) {
          newVolumePortalInfo = changeDialog_.getChangeVolumeInfo();

          volumePortal_.changeVolumes(volumeModelListener_, newVolumePortalInfo);
          changeDialog_.setVisible(false);
        } else if (commandActionType_ == VOLUME_POOL_TYPE_) {
          newVolumePortalInfo = volumePoolDialog_.getVolumePoolInfo();
          volumePortal_.changeVolumePoolInfo(
              volumeModelListener_,
              newVolumePortalInfo);
          volumePoolDialog_.setVisible(false);
        }
      } else if (command_.equals("move-volume")) {
        newVolumePortalInfo = moveDialog_.getMoveVolumeInfo();
        // If setVolumeResidence throws IllegalArgumentException, the hide is skipped, so the
        // dialog stays open with the error shown.
        try {

          volumePortal_.setVolumeResidence(
              volumeModelListener_,
              newVolumePortalInfo);
          moveDialog_.setVisible(false);
        } catch (IllegalArgumentException e) {
          e1 = e;
        }
      } else if (command_.equals("change-volume-group")) {
        newVolumePortalInfo = changeGroupDialog_.getChangeVolumeGroupInfo();
        volumePortal_.setVolumeGroupName(
            volumeModelListener_,
            newVolumePortalInfo);
        changeGroupDialog_.setVisible(false);
      } else if (command_.equals("move-volume-group")) {
        newVolumePortalInfo = moveVolumeGroupDialog_.getMoveVolumeGroupInfo();
        try {
          volumePortal_.moveVolumeGroup(
              volumeModelListener_,
              newVolumePortalInfo);
          moveVolumeGroupDialog_.setVisible(false);
        } catch (IllegalArgumentException e) {
          e1 = e;
        }

      } else if (command_.equals("delete")) {
        if (commandActionType_ == VOLUME_TYPE_) {
          VolumeInfo[] deletedVolumes = deleteVolumeDialog_.getVolumeList();
          volumePortal_.deleteVolumeInfo(volumeModelListener_, deletedVolumes);
          deleteVolumeDialog_.setVisible(false);
        } else if (commandActionType_ == VOLUME_GROUP_TYPE_) {
          VolumeGroupInfo[] volumeGroups = deleteDialog_.getVolumeGroupList();
          volumePortal_.deleteVolumeGroups(volumeModelListener_, volumeGroups);
          deleteDialog_.setVisible(false);
        } else if (commandActionType_ == VOLUME_POOL_TYPE_) {
          VolumePoolInfo[] volumePools = deleteDialog_.getVolumePoolList();
          volumePortal_.deleteVolumePools(volumeModelListener_, volumePools);
          deleteDialog_.setVisible(false);
        }
      }
      deviceMgmtInf_.setWaitCursor(false);
      // The event source is expected to be the dialog that fired OK or APPLY, so errors can be
      // shown inside it.
      CommonBaseDialog basedialog = (CommonBaseDialog) ae.getSource();
      if (e1 != null) {
        try {
          String errorMsg = e1.getMessage();
          // A blank message is replaced by ERRORMSG_DEFAULT, and the stack trace is printed
          // because the text alone would say nothing.
          basedialog
              .displayErrorMessage(
                  SharedUtil
                      .isBlank(errorMsg) ? ERRORMSG_DEFAULT
                          : errorMsg);
          if (SharedUtil.isBlank(errorMsg)) {
            e1.printStackTrace();
          }
        } catch (ClassCastException ce) {
          // A ClassCastException while showing the error on the dialog falls back to the main
          // error display with the same message.
          displayMMErrorMessage(
              DG_Media_and_Device_Management_CyviRa,
              144,
              e1.getMessage());
        }
        // Returning here leaves the failing dialog visible so the entry can be corrected and
        // resubmitted.
        return;
      }

    } else if (actionCommand.equals("CANCEL")) {
      deviceMgmtInf_.setWaitCursor(false);
      // Cancelling an eject re-fetches volume and media manager info through the listener; other
      // cancels only reset the cursor.
      if (command_.equals("eject")) {
        volumePortal_.refreshVolumeInfo(volumeModelListener_);
        volumePortal_.refreshMediaManagerInfo(volumeModelListener_);
      }
    }

  }


  public boolean ejectAction() {

    // Delegates with a null volume string, leaving the choice of volumes to the portal's
    // ejectAction.
    return ejectAction(null);

  }


  /**
   * Returns true only when the portal's result has its eject flag set. A PortalException is shown
   * with the exception's status code and returns false. A false flag sends the portal's errors to
   * the eject dialog with the other columns null. Relies on ejectMultipleDialog_ having been
   * created by an earlier eject command.
   */
  public boolean ejectAction(String volumes) {

    VolumePortalInfo portalInfo;
    try {
      portalInfo = volumePortal_.ejectAction(volumes);

    } catch (PortalException e) {
      displayMMErrorMessage(
          DG_Media_and_Device_Management_CyviRa,
          e.getStatusCode(),
          e.getMessage());
      return false;
    }
    if (!portalInfo.getEjectBoolean()) {
      ejectMultipleDialog_.updateEjectStatus(
          null,
          null,
          null,
          null,
          portalInfo.getErrors(),
          false);
      return false;
    }
    return true;
  }


  /**
   * Passes each column of the polled eject status, plus the errors and eject flag, to the dialog
   * in one update. A PortalException is reported and the dialog is left unchanged.
   */
  public void pollingAction() {

    VolumePortalInfo portalInfo;
    try {
      portalInfo = volumePortal_.pollVolumeEjectStatus();
    } catch (PortalException e) {
      displayMMErrorMessage(
          DG_Media_and_Device_Management_CyviRa,
          e.getStatusCode(),
          e.getMessage());
      return;
    }
    ejectMultipleDialog_.updateEjectStatus(
        portalInfo.getVolumeNames(),
        portalInfo.getLocations(),
        portalInfo.getStatus(),
        portalInfo.getCaps(),
        portalInfo.getErrors(),
        portalInfo.getEjectBoolean());
  }


  /**
   * Failures are only reported, using a fixed status value rather than the exception's own code,
   * and the caller is not told.
   */
  public void continueAction() {

    try {
      volumePortal_.continueEject();
    } catch (PortalException e) {
      displayMMErrorMessage(
          DG_Media_and_Device_Management_CyviRa,
          144,
          e.getMessage());
    }
  }


  /**
   * Unlike continueAction, the error shown carries the exception's own status code.
   */
  public void abortAction() {

    try {
      volumePortal_.abortEject();
    } catch (PortalException e) {
      displayMMErrorMessage(
          DG_Media_and_Device_Management_CyviRa,
          e.getStatusCode(),
          e.getMessage());
    }
  }


  /**
   * Errors from the completion query are reported with the same fixed status value as
   * continueAction; nothing is returned to the caller.
   */
  public void completeRequestAction() {

    try {
      volumePortal_.queryACSEjectComplete();
    } catch (PortalException e) {
      displayMMErrorMessage(
          DG_Media_and_Device_Management_CyviRa,
          144,
          e.getMessage());
    }

    return;
  }


  /**
   * Returns the shared tree object, which is null when the display selection is in use.
   */
  public static BaseInfo getTreeInfoObject_() {

    return treeInfoObject_;
  }

}
