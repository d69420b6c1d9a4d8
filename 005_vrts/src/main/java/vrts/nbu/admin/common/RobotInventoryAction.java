/*
 * Handles every action command raised by the robot inventory dialogs: opening the inventory
 * dialog, saving barcode rules and media ID generation rules, starting or stopping an inventory
 * run, and closing. Each event first reloads the media manager info for the EMM server and then
 * branches on the command string. Once an advanced dialog is registered through
 * setAdvancedRobotInvDialog, the "OK" branch reads its input from that dialog and refreshes that
 * dialog instead of the main inventory dialog. The "start" branch records whether a real update
 * ran, and "close" uses that record to decide whether to refresh volume and media manager data.
 */
package vrts.nbu.admin.common;

import java.awt.event.ActionEvent;

import vrts.common.utilities.framework.BaseDialog;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.common.HostPortal;
import vrts.nbu.admin.icache.mediadevices.RobotInventoryPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.IVolumeDelegate;
import vrts.nbu.admin.icache.misc.dto.BarcodeRuleInfo;
import vrts.nbu.admin.icache.misc.dto.GlobalInfo;
import vrts.nbu.admin.icache.misc.dto.HostInfo;
import vrts.nbu.admin.icache.misc.dto.MediaManagerInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.shared.VMConstants;
import vrts.shared.admin.MediaManagerConstants;
import vrts.shared.admin.UpdateOptions;
import vrts.shared.utilities.SharedUtil;

public final class RobotInventoryAction
    extends CommonBaseAction
    implements VMConstants, LocalizedConstants, MediaManagerConstants
{
	/**
	 * Holds the command string, assigned only when "inventory-robot" is handled.
	 */
	String command_ = null;
    HostPortal hostPortal;
    RobotInventoryPortal robotInventoryPortal;
    DeviceMgmtInf deviceMgmtInf_;
    /**
     * Created on the first "inventory-robot" command and reused after that. The "start" and
     * "close" branches dereference it directly, so "inventory-robot" must have come first.
     */
    RobotInventoryDialog robotInventoryDialog_ = null;
    MediaManagerInfo mediaManagerInfo_ = null;
    /**
     * Set when a perform-robot-update starts and cleared each time the inventory dialog is
     * reopened. "close" reads it to decide whether to refresh volume data.
     */
    private boolean updatePerformed_ = false;
    private ServerDelegate serverPortal_ = null;
    private PortalExceptionListener portalExceptionListener_ = null;
    /**
     * When non-null, it takes priority over robotInventoryDialog_ for every read, hide and refresh
     * in the "OK" branch.
     */
    private AdvancedRobotInvDialog advancedRobotInvDialog_ = null;
    
    /**
     * Both portals are taken from serverPortal at construction, so they stay bound to that server
     * for the life of this action.
     */
    public RobotInventoryAction(DeviceMgmtInf deviceMgmtInf, PortalExceptionListener portalExceptionListener, ServerDelegate serverPortal)
    {
        super(deviceMgmtInf);
        deviceMgmtInf_ = deviceMgmtInf;
        portalExceptionListener_ = portalExceptionListener;
        serverPortal_ = serverPortal;
        hostPortal = serverPortal.getHostPortal();
        robotInventoryPortal = serverPortal.getRobotInventoryPortal();
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        String actionCommand = actionevent.getActionCommand();
        
        // Stays true unless adding, updating or deleting a generation rule throws. In the "OK"
        // branch it decides whether the generation-rule dialog is hidden and the rule list fetched
        // again.
        boolean isGenRuleOperationSuccessful = true;
        String messages[] = null;
        try
        {
            // Runs for every command. If the call fails, an error is shown, mediaManagerInfo_
            // keeps its earlier value (null if it was never loaded), and the command is still
            // processed.
            mediaManagerInfo_ = hostPortal.getMediaManagerInfo(hostPortal.getEMMServerName(), true);
        }
        catch(PortalException portalexception)
        {
            displayNBUErrorMessage(DG_ROBOT_INVENTORY, portalexception.getStatusCode(), portalexception.getMessages());
        }
        if(actionCommand.equals("inventory-robot"))
        {
            command_ = actionCommand;
            // Later openings reuse the same dialog and only call initialize again with fresh data.
            if(robotInventoryDialog_ == null)
            {
                robotInventoryDialog_ = new RobotInventoryDialog(deviceMgmtInf_, deviceMgmtInf_.getFrame(), serverPortal_, this);
            }
            GlobalInfo globalInfo = null;
            globalInfo = deviceMgmtInf_.getGlobalInfo(false);
            // Without global info the dialog is not shown and the command ends here. The value 25
            // is passed on as the status code.
            if(globalInfo == null)
            {
                displayNBUErrorMessage(DG_ROBOT_INVENTORY, 25, ERRORMSG_GLOBAL_DATABASE_HOST_NOT_RESPONDING);
                return;
            }
            HostInfo hostInfo[] = globalInfo.getHostInfo();
            // use the currently selected robot, if any
            RobotInfo robotInfo = null;
            // The robot is preselected only when the current selection is a RobotInfo. Any other
            // selection passes null.
            Object obj = deviceMgmtInf_.getSelectedObject();
            if (obj instanceof RobotInfo) {
                robotInfo = (RobotInfo) obj;
            }

            
            // fetch the barcode rules and the media ID generation rules
            BarcodeRuleInfo[] barcodeRuleInfo = null;
            String[][] barcodeChars = null;
            // A failed barcode rule fetch leaves barcodeRuleInfo null and shows nothing. A failed
            // generation-rule fetch is reported, but the dialog still opens, with barcodeChars
            // left null.
            try {
                barcodeRuleInfo = robotInventoryPortal.fetchBarcodeRules();
            } catch (PortalException pex) {
            }
            try {
                barcodeChars = robotInventoryPortal.fetchMediaGenRuleList();
            } catch (PortalException pex) {
                displayMMErrorMessage(DG_MEDIA_ID_GENERATION, pex.getStatusCode(), pex.getMessages());
            }
            
            robotInventoryDialog_.initialize(mediaManagerInfo_, hostInfo, robotInfo, barcodeRuleInfo, barcodeChars, robotInventoryPortal);
            robotInventoryDialog_.setVisible(true);
            // Reopening the dialog clears the flag, so closing it after only viewing does not
            // trigger a refresh.
            updatePerformed_ = false;
        } else if(actionCommand.equals("OK"))
        {
            Exception e1 = null;
            BarcodeRuleInfo bri = null;
            String operation = "";
            // get the operation of the dialog
            if(advancedRobotInvDialog_ != null){
                operation = advancedRobotInvDialog_.getOperation();
            } else {
                operation = robotInventoryDialog_.getOperation();
            }
            try {
                // A PortalException from the three barcode-rule calls is not caught here. It
                // reaches the outer catch, which stores it in e1 so it can be shown below.
                if ( operation.equals("new-barcode-rule")) {
                    if(advancedRobotInvDialog_ != null){
                        bri = advancedRobotInvDialog_.getBarcodeRule();
                    } else {
                        bri = robotInventoryDialog_.getBarcodeRule();
                    }
                    messages = robotInventoryPortal.addBarcodeRule(bri);
                } else if ( operation.equals("change-barcode-rule")) {
                    if(advancedRobotInvDialog_ != null){
                        bri = advancedRobotInvDialog_.getBarcodeRule();
                    } else {
                        bri = robotInventoryDialog_.getBarcodeRule();
                    }
                    messages = robotInventoryPortal.updateBarcodeRule(bri);
                } else if ( operation.equals("delete-barcode-rule")) {
                    BarcodeRuleInfo[] bris;
                    if(advancedRobotInvDialog_ != null){
                        bris = advancedRobotInvDialog_.getBarcodeRules();
                    } else {
                        bris = robotInventoryDialog_.getBarcodeRules();
                    }
                    messages = robotInventoryPortal.deleteBarcodeRules(bris);
                } else if (operation.equals("new-generation-rule") || operation.equals("change-gen-rule")) {
                    int rNumber;
                    int bLength;
                    String rule;
                    
                    if(advancedRobotInvDialog_ != null){
                        rNumber = advancedRobotInvDialog_.getRobotNumberSpinner();
                        bLength = advancedRobotInvDialog_.getBarcodeLength();
                        rule = advancedRobotInvDialog_.getMediaIdGenRule().trim();
                    } else{
                        rNumber = robotInventoryDialog_.getRobotNumberSpinner();
                        bLength = robotInventoryDialog_.getBarcodeLength();
                        rule = robotInventoryDialog_.getMediaIdGenRule().trim();
                    }
                    // The rule is trimmed first, so only inner whitespace makes it invalid. For
                    // example, " ABC " becomes "ABC" and is accepted, while "AB C" is rejected.
                    if(!SharedUtil.isBlank(rule) && !SharedUtil.containsWhitespace(rule)) {
                        try {
                            if (operation.equals("new-generation-rule")) {
                                messages = robotInventoryPortal.addMediaGenRule(rNumber, bLength, rule);
                            } else {
                                messages = robotInventoryPortal.updateMediaGenRule(rNumber, bLength, rule);
                            }
                        } catch (PortalException pexcp) {
                            isGenRuleOperationSuccessful = false;
                            if(advancedRobotInvDialog_ != null){
                                // For the advanced dialog, only the first portal message is kept
                                // and is later shown on the source dialog. The main dialog gets a
                                // message box straight away.
                                e1 = new Exception(pexcp.getMessages()[0]);
                            } else {
                                displayMMErrorMessage(DG_MEDIA_ID_GENERATION, pexcp.getStatusCode(), pexcp.getLocalizedMessage());
                            }
                        }
                    } else {
                        // Here the advanced-dialog case falls through to the e1 handling, which
                        // shows the text and returns. The main-dialog case shows the message and
                        // returns at once. Either way no dialog is hidden.
                        if(advancedRobotInvDialog_ != null){
                            e1 = new Exception(ERRORMSG_MEDIA_ID_GENERATION_RULE_IS_BLANK);
                        } else {
                            displayMMErrorMessage(DG_MEDIA_ID_GENERATION, 4, ERRORMSG_MEDIA_ID_GENERATION_RULE_IS_BLANK);
                            return;
                        }
                    }
                } else if (operation.equals("delete-gen-rule")) {
                    String rules[][];
                    if(advancedRobotInvDialog_ != null){
                        // Each row of the returned matrix describes one selected generation rule
                        // to delete.
                        rules = advancedRobotInvDialog_.getSelectedMediaIdGenerationRules();
                    } else {
                        rules = robotInventoryDialog_.getSelectedMediaIdGenerationRules();
                    }
                    try {
                        messages = robotInventoryPortal.deleteMediaGenRule(rules);
                    } catch (PortalException pexcp) {
                        isGenRuleOperationSuccessful = false;
                        if (advancedRobotInvDialog_ != null){
                            e1 = new Exception(pexcp.getMessages()[0]);
                        } else {
                            displayMMErrorMessage(DG_MEDIA_ID_GENERATION, pexcp.getStatusCode(), pexcp.getLocalizedMessage());
                        }
                    }
                }
            } catch (Exception e) {
                e1 = e;
            }
            // The "OK" event must come from a BaseDialog, because its displayErrorMessage and
            // displayInfoMessage are used below.
            BaseDialog dlg = ((BaseDialog)actionevent.getSource());
            // Any stored error is shown on the source dialog and the command ends, leaving the
            // edit dialogs open.
            if ( e1 != null ) {
                try {
                    dlg.displayErrorMessage(e1.getMessage());
                } catch ( ClassCastException e) {
                    displayNBUErrorMessage(DG_ROBOT_INVENTORY, 144, e1.getMessage());
                }
                return;
            }
            // Every operation that is not a generation-rule operation takes this path, including
            // an empty operation string. It shows the portal messages, closes the barcode dialog
            // and reloads the rule table. If the reload fails, the table is given null.
            if (!operation.equals("new-generation-rule") && !operation.equals("change-gen-rule")
                && !operation.equals("delete-gen-rule")) {
                if(messages != null){
                    dlg.displayInfoMessage(messages);
                }
                if(advancedRobotInvDialog_ != null){
                    advancedRobotInvDialog_.hideBarcodeDialog();
                } else {
                  robotInventoryDialog_.hideBarcodeDialog();
                }
                BarcodeRuleInfo[] barcodeRuleInfo = null;
                try {
                    barcodeRuleInfo = robotInventoryPortal.fetchBarcodeRules();
                } catch (PortalException pex) {
                }
                if(advancedRobotInvDialog_ != null){
                        advancedRobotInvDialog_.refreshBarcodeTableData(barcodeRuleInfo);
                 } else {
                      robotInventoryDialog_.refreshBarcodeTableData(barcodeRuleInfo);
                 }
             } else if (isGenRuleOperationSuccessful) {
                 if(advancedRobotInvDialog_ != null){
                    advancedRobotInvDialog_.hideMediaIdGenerationDialog();
                 } else {
                     robotInventoryDialog_.hideMediaIdGenerationDialog();
                 }
                 String[][] barcodeChars = null;
                 try {
                     // The refresh happens only if the fetch succeeds. Otherwise the error goes to
                     // the source dialog or to a message box, depending on which dialog is active.
                     barcodeChars = robotInventoryPortal.fetchMediaGenRuleList();
                     if(advancedRobotInvDialog_ != null){
                         advancedRobotInvDialog_.refreshMediaIdGenerationData(barcodeChars);
                     } else {
                         robotInventoryDialog_.refreshMediaIdGenerationData(barcodeChars);
                     }
                 } catch (PortalException pex) {
                     if(advancedRobotInvDialog_ != null){
                        dlg.displayErrorMessage(pex.getMessages());
                     } else {
                        displayMMErrorMessage(DG_MEDIA_ID_GENERATION, pex.getStatusCode(), pex.getMessages());
                    }
                }
            }
            // Reached by every "OK" that did not return early, so the delete dialog is hidden
            // after barcode and generation-rule edits alike.
            if(advancedRobotInvDialog_ != null){
                advancedRobotInvDialog_.hideDeleteDialog();
            } else {
                robotInventoryDialog_.hideDeleteDialog();
            }  
        } else if(actionCommand.equals("start"))
        {
            // An inventory type that matches none of the four strings does nothing.
            String type = robotInventoryDialog_.getSelectedInventory();
            RobotInfo robotInfo = robotInventoryDialog_.getSelectedRobot();
            if(type.equals("show-robot-contents"))
                robotInventoryPortal.showRobotContents(mediaManagerInfo_, robotInfo, robotInventoryDialog_);
            else
            if(type.equals("compare-robot-contents"))
                robotInventoryPortal.compareRobotContents(mediaManagerInfo_, robotInfo, robotInventoryDialog_);
            else
            if(type.equals("preview-robot-update"))
            {
                UpdateOptions updateOptions = robotInventoryDialog_.getUpdateOptions();
                String mediaTypeMappings = robotInventoryDialog_.getMediaTypeMappings();
                robotInventoryPortal.previewUpdate(mediaManagerInfo_, robotInfo, robotInventoryDialog_, updateOptions, mediaTypeMappings);
            } else
            
            if(type.equals("perform-robot-update"))
            {
                // The flag is set before performUpdate is called, so it stays set even if the
                // update does not complete.
                updatePerformed_ = true;
                UpdateOptions updateOptions = robotInventoryDialog_.getUpdateOptions();
                String mediaTypeMappings = robotInventoryDialog_.getMediaTypeMappings();
                robotInventoryPortal.performUpdate(mediaManagerInfo_, robotInfo, robotInventoryDialog_, updateOptions, mediaTypeMappings);
            }
        } else if(actionCommand.equals("stop"))
        {
            // Stopping is left entirely to the portal. The dialog stays open.
            robotInventoryPortal.stop();
        } else if(actionCommand.equals("close"))
        {
            robotInventoryDialog_.setVisible(false);
            // after an update, refresh the volume information
            if(updatePerformed_){
               // A server portal is looked up again by subject and server name, and its volume
               // portal refreshes the cached data.
               IVolumeDelegate volumeDelegate = 
               	PortalControl.getServerPortal(serverPortal_.getSubject(), 
            	 serverPortal_.getServerName()).getVolumePortal();
               volumeDelegate.refreshVolumeInfo(portalExceptionListener_);
               // refresh Media Manager Info
               volumeDelegate.refreshMediaManagerInfo(portalExceptionListener_);
            }
        }
    }

    /**
     * Passing null sends later "OK" handling back to the main inventory dialog.
     */
    public void setAdvancedRobotInvDialog(AdvancedRobotInvDialog dlg){
        advancedRobotInvDialog_ = dlg;
    }
}
