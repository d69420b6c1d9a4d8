/*
 * Runs a fixed sequence of setup panels for one server and, when a panel names a child wizard,
 * launches that wizard instead of advancing. Next, Back, Cancel and Finish are refused with a beep
 * while the busy flag is set. setInputEnabled sets that flag and shows the glass pane together.
 * Each launched wizard gets a cached per-index listener that advances on success, or shows a
 * reason and stays put on failure, then re-enables input. Some steps check the server's storage
 * units through a lazily created agent. startChildOperation must supply the server name before
 * panels read getCurrentServer or a wizard is launched.
 */
package vrts.nbu;

import java.awt.AWTError;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.text.MessageFormat;

import vrts.common.swing.InputBlocker;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.ChildOperation;
import vrts.common.utilities.ChildOperationEvent;
import vrts.common.utilities.ChildOperationListener;
import vrts.common.utilities.FormattedWizard;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.DelegateControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.storageunit.StorageUnitAgent;
import vrts.nbu.admin.icache.storageunit.StorageUnitListFilter;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Getting Started Wizard UI.
 */
public class GettingStartedWizard extends FormattedWizard implements GettingStartedWizardConstants, GettingStartedWizardPanelArgSupplier {

    // the size for "Getting Started Wizard"
	private static final int MAX_WIDTH = 575;
	/**
	 * Passed to the FormattedWizard constructor as the fixed width and minimum height of the
	 * dialog.
	 */
	private static final int MIN_HEIGHT = 500;

    /**
     * Holds the panel that was current when a child operation started; both completion paths set
     * it back to null.
     */
    private GettingStartedWizardPanel childOperationLaunchPanel  = null;

    private PanelEnd endPanel = null;

    private ChildOperation deviceWizard = null;

    private InputBlocker inputBlockerPane;

    /**
     * True while input is blocked for a running child operation; every navigation handler checks
     * it first.
     */
    private boolean busy  = false;

    private Frame myFrame = null;

    private final int NUM_SU_FIELDS       = 13;

    private static final int SU_TYPE_FIELD_INDEX = 1;

	/**
	 * Selectors for isStorageUnitConfigured: any unit, disk units only, or non-disk units only.
	 */
	private static final int ANY_SU_TYPE     = 0;
	private static final int DISK_SU_TYPE    = 1;
	private static final int NON_DISK_SU_TYPE = 2;

    /**
     * Both arrays are indexed by wizard index 0 to NUMBER_GS_WIZARDS-1; listeners are created once
     * per index, and wizards are cached except at WIZARD_PANEL_STEP1 and after WIZARD_PANEL_END
     * finishes.
     */
    private ChildOperationListener [] wizardListeners = new ChildOperationListener [NUMBER_GS_WIZARDS];
    private ChildOperation [] wizards = new ChildOperation [NUMBER_GS_WIZARDS];

    private ServerInfo serverInfo;
    private UIArgumentSupplier argSupplier_;
    private NBEAssistant parentAssistant_;

    /**
     * Both are created on the first storage unit check and reused by later checks.
     */
    private StorageUnitAgent suAgent = null;
    private StorageUnitListFilter suFilter = null;


    // constructor
    public GettingStartedWizard(UIArgumentSupplier argSupplier, NBEAssistant parentAssistant) {
        super(argSupplier.getFrame(), false,
        SharedUtil.getImage(SharedUtil.getURL(LocalizedConstants.GF_GSwizard)),
        8,
        MAX_WIDTH,
        MIN_HEIGHT,
        true,
        GETTING_STARTED_WIZARD_TITLE);

        argSupplier_ = argSupplier;
        parentAssistant_ = parentAssistant;

        // The glass pane is installed before the server-request check, so setInputEnabled has a
        // pane even when construction returns early.
        inputBlockerPane = new InputBlocker();
        setGlassPane(inputBlockerPane);

        // Without a server request, serverInfo stays null and no panels are added.
        if (null == argSupplier.getServerRequest()) {
            errorPrintln("<init>: ERROR - server request is null");
            return;
        }
        serverInfo = new ServerInfo(argSupplier.getServerRequest());
        addWizardPanels();
    }

    /**
     * Panels are added in the same order as the WIZARD_PANEL_* constants 0 to 7, so a panel's
     * position matches its wizard index.
     */
    private void addWizardPanels() {
        addWizardPanel(new PanelIntro1(this));
        addWizardPanel(new PanelStep1(this));
        addWizardPanel(new PanelStep2(this));
        addWizardPanel(new PanelStep3(this));
        addWizardPanel(new PanelStep4(this));
        addWizardPanel(new PanelStep4End(this));

        addWizardPanel(new PanelInstallTest(this));
        endPanel = new PanelEnd(this);
        addWizardPanel(endPanel);
        // Begins with no cached child wizards; getWizard fills the slots on demand.
        for (int i = 0; i < NUMBER_GS_WIZARDS; i++) {
            wizards[i] = null;
        }

        // disable maximize button
		setResizable(false);
    }




    public UIArgumentSupplier getUIArgumentSupplier(){
    	return argSupplier_;
	}

    /**
     * Clears any leftover wait cursor before the wizard is shown.
     */
    public void setVisible(boolean tf) {
        if (tf) {
            setWaitCursor(false);
        }
        super.setVisible(tf);
    }

    /**
     * After the superclass moves back, panelShown lets the returned-to panel refresh itself.
     */
    public void backButton_clicked() {
        if (busy) {
            beep();
        } else {
            super.backButton_clicked();
            GettingStartedWizardPanel panel = (GettingStartedWizardPanel) getCurrentPanel();
            if (panel != null) {
                panel.panelShown();
            }
        }
    }


    /**
     * Cancels only if the user answers yes to the confirmation dialog; otherwise the wizard stays
     * open.
     */
    public void cancelButton_clicked() {
        if (busy) {
            beep();
        } else {
            if (!AttentionDialog.showYesNoDialog(
            this, 
            LB_Wizard_ConfirmCancelMsg, 
            DG_Warning, 
            0, 
            1)) {
                return;
            }
            super.cancelButton_clicked();
        }
    }

    public void finishButton_clicked() {
        if (busy) {
            beep();
        } else {
            // there is only one final panel, hide entire wizard.
            setVisible(false);
            cleanup();
        }
    }
    public boolean isBusy() {
        return busy;
    }

    public void nextButton_clicked() {
        if (busy) {
            beep();
            return;
        }

        GettingStartedWizardPanel panel = (GettingStartedWizardPanel) getCurrentPanel();
        if (panel == null) {
            return;
        }

        // launch a wizard
        int nextWizard = panel.getNextWizard();
        // A panel whose getNextWizard returns an index in range launches that wizard instead of
        // advancing, unless skipWizard skips it. An out-of-range index other than -1 is logged and
        // Next does nothing.
        if ((nextWizard != -1) && !validateWizardIndex(nextWizard, "nextButton_clicked")) {
            return;
        }


        // skipWizard is consulted only when an index was given; a skipped wizard makes Next behave
        // like a plain panel advance.
        if (nextWizard == -1 || skipWizard(nextWizard)) {
            // go to next panel
            panel.nextButton_clicked();
        } else {
            runWizard(nextWizard);
        }
    }

    /**
     * Only WIZARD_PANEL_STEP4_END has a precondition: with no non-disk storage unit, it shows a
     * message and returns true so the panel advances instead. If the storage unit query itself
     * fails, that error dialog appears first, followed by this one.
     */
    private boolean skipWizard(int wizardIndex) {
        switch (wizardIndex) {
            case WIZARD_PANEL_STEP4_END:
                if (!isStorageUnitConfigured(NON_DISK_SU_TYPE)) {
                    showAttentionDialog(LB_CanNotStartVolumeWizard);
                    return true;
                }
                return false ;

            default:
                return false;
        }



    }

    /**
     *  By this time a wizard index has been verified.
     * @param wizardIndex  number of the wizard to run
     */
    private void runWizard(int wizardIndex) {
        ChildOperation wizard = null;

        if (!validateWizardIndex(wizardIndex, "runWizard")) {
            return;
        }

        // Input is blocked before the wizard is fetched so that no second click can start another
        // launch meanwhile.
        setInputEnabled(false);
        setWaitCursor(true);

        if (null == (wizard = getWizard(wizardIndex))) {
            return;
        }

        // The listener is attached before the start call so the completion event reaches it; the
        // same listener instance is reused on later runs of this index.
        wizard.addChildOperationListener(getWizardListener(wizardIndex));
        childOperationLaunchPanel = (GettingStartedWizardPanel) getCurrentPanel();

		// Places the child 40 pixels right and down from the wizard's top-left corner, for example
		// at (140, 90) when the wizard is at (100, 50).
		wizard.setLocation(new Point(getLocation().x + 40, getLocation().y + 40));

        debugPrintln("runWizard(): starting wizard # " + wizardIndex + ", wizard = " + wizard);
        wizard.startChildOperation(getWizardInitObject(wizardIndex), getWizardInitInfo(wizardIndex));

        setWaitCursor(false);
    }

    /**
     * WIZARD_PANEL_STEP1 always gets a new DeviceWizardStarter, so its listener slot and failure
     * message start empty on each run; other indices are fetched from the parent assistant once
     * and then cached.
     */
    private ChildOperation getWizard(int wizardIndex) {
        if (!validateWizardIndex(wizardIndex, "getWizard")) {
            return null;
        }

        switch (wizardIndex) {

            // special case: device wizard + forced inventory
            case WIZARD_PANEL_STEP1:
                wizards[wizardIndex] = new DeviceWizardStarter();
                break;


            default:
                if (null == wizards[wizardIndex]) {
                    wizards[wizardIndex] = parentAssistant_.getChildOperation(wizardIndex);
                }
                break;

        }
        return wizards[wizardIndex];
    }

    /**
     * Every valid index currently receives the current server name; an invalid index yields null.
     */
    private Object getWizardInitObject(int wizardIndex) {
        Object initObject = null;

        if (!validateWizardIndex(wizardIndex, "getWizardInitObject")) {
            return null;
        }

        switch (wizardIndex) {

            default:
                initObject = serverInfo.currentServer;
                break;
        }

        return initObject;
    }

    /**
     * Every valid index gets 0 as additional info; -1 marks an invalid index.
     */
    private int getWizardInitInfo(int wizardIndex) {
        if (!validateWizardIndex(wizardIndex, "getWizardInitInfo")) {
            return -1;
        }

        switch (wizardIndex) {
            default:
                return 0;
        }
    }

    /**
     * Advances the wizard to the next panel.
     */
    public void showNextPanel() {
        super.nextButton_clicked();
    }

    /**
     * Lets a panel run an arbitrary child operation. A one-off listener hands itself to
     * childOperationFinished so it can be detached afterwards; unlike the per-index listeners,
     * completion here re-enables input but never advances the panel.
     */
    public void initiateAChildOperation(final ChildOperation childOperation, Object initObject) {
        setInputEnabled(false);
        setWaitCursor(true);

        childOperationLaunchPanel = (GettingStartedWizardPanel) getCurrentPanel();
        childOperation.addChildOperationListener(
            new ChildOperationListener() {
                public void childOperationFinished(ChildOperationEvent childOperationEvent) {
                    GettingStartedWizard.this.childOperationFinished(childOperation, this);
                }
            });
		childOperation.setLocation(new Point(getLocation().x + 40, getLocation().y + 40));
        childOperation.startChildOperation(initObject, 0);
        setWaitCursor(false);
    }


    private void childOperationFinished(ChildOperation childOperation, ChildOperationListener childOperationListener) {
        // Detaching prevents this operation from calling back into the wizard the next time it is
        // reused.
        childOperation.removeChildOperationListener(childOperationListener);

        if (null != childOperationLaunchPanel) {
            childOperationLaunchPanel = null;
        }

        setInputEnabled(true);
        setWaitCursor(false);
    }




    /**
     * Looks up the containing frame once and caches it.
     */
    protected Frame getFrame() {
        if (myFrame == null) {
            myFrame = Util.getFrame(this);
        }
        return myFrame;
    }


    /**
     * Both handlers are empty, so a failed beep, including the AWTError thrown when no default
     * toolkit can be loaded, cannot disrupt button handling.
     */
    protected void beep() {
        try {
            Toolkit toolkit = Toolkit.getDefaultToolkit();
            toolkit.beep();
        } catch (Exception e) {
        } catch (AWTError e) {
		}
    }

    public String getCurrentServer() {
        return serverInfo.currentServer;
    }

    /**
     *  Starts the wizard for the given server name; if the name is missing or empty,
     *  the listeners are notified right away.
     */
    public void startChildOperation(Object obj, int info) {
        // this flag must be turned off only here - after parent operation completes !!!
        busy = false;

        // The instanceof test already rejects null; a whitespace-only name such as "  " trims to
        // length 0 and is rejected too.
        if ((null == obj) || !(obj instanceof String) || (((String) obj).trim().length() == 0)) {
            errorPrintln("startChildOperation(): ERROR - obj is not a String or is empty, obj = " + obj);
            notifyChildOperationListeners();
        } else {

			serverInfo.currentServer = (String) obj;
			// The info argument is not forwarded; the superclass always receives 0.
			super.startChildOperation(obj, 0);
        }
    }

    private void showAttentionDialog(Frame frame, String message, String title) {
        // The dialog is owned by this wizard window and is sized to its message before it is
        // shown.
        AttentionDialog dialog = new AttentionDialog(this, message, title);
        AttentionDialog.resizeDialog(dialog);
        dialog.setVisible(true);
    }

    public void showAttentionDialog(String message, String title) {
        showAttentionDialog(getFrame(), message, title);
    }

    public void showAttentionDialog(String message) {
        // Uses the wizard's own title as the dialog title.
        showAttentionDialog(getFrame(), message, getTitle());
    }


    /**
     * Shows the packet's status code and its messages through the shared error dialog.
     */
    public void showAttentionDialog(ServerPacket sp) {
        CommonBaseDialog.displayNBUErrorMessage(
        this,
        getTitle(),
        sp.getStatusCode(),
        sp.getMessages());
    }


    public void setInputEnabled(boolean tf) {
        // The flag and the glass pane are always switched together, so a blocked window and a busy
        // state cannot diverge.
        busy = !tf;
        inputBlockerPane.setVisible(!tf);
    }

    public void setWaitCursor(boolean tf) {
        super.setWaitCursor(tf);
    }


    public static String getFormattedServerMsg(ServerRequestPacket srp) {
        return getFormattedServerMsg(srp.errorMessage, srp.statusCode);
    }

    /**
     * A null message becomes "", and a statusCode of -1 means no status is appended. For example,
     * ("failed", 96) is formatted through FMT_ErrStat with "failed" as argument 0 and 96 as
     * argument 1, while (null, -1) returns "".
     */
    public static String getFormattedServerMsg(String errorMessage, int statusCode) {

        String message = errorMessage;

        if (null == errorMessage) {
            message = "";
        }

        if (-1 != statusCode) {
            Object [] args = new Object [2];
            args[0] = message;
            args[1] = new Integer(statusCode);
            message = MessageFormat.format(FMT_ErrStat, args);
        }
        return message;
    }




    /**
     * @return true means index is valid
     */
    private boolean validateWizardIndex(int wizardIndex, String caller) {
        // Valid indices are 0 through NUMBER_GS_WIZARDS-1; anything else is logged with the
        // caller's name.
        if ((wizardIndex < 0) || (wizardIndex >= NUMBER_GS_WIZARDS)) {
            errorPrintln(caller + "(): ERROR - invalid wizardIndex (" + wizardIndex + ")");
            return false;
        }
        return true;
    }

    /**
     * Shows why the given wizard could not be completed, if there is a message for it.
     */
    private void showCanNotContinueMessage(int wizardIndex) {
        String message = null;

        if (!validateWizardIndex(wizardIndex, "showCanNotContinueMessage")) {
            return;
        }

        switch (wizardIndex) {
            case WIZARD_PANEL_STEP1:
                // The cast holds because getWizard always stores a DeviceWizardStarter at this
                // index.
                message = ((DeviceWizardStarter) wizards[wizardIndex]).getOperationNotCompletedMessage();
                break;

            case WIZARD_PANEL_INSTALL_TEST:
                message = LB_Step3_Not_Complete;
                break;

            // other wizards have no message, so nothing is displayed
            default: break;
        }

        if (null != message) {
            showAttentionDialog(message);
        }
    }

    /**
     * These two indices advance even when the child reports a nonzero outcome.
     */
    private boolean alwaysAdvance(int wizardIndex) {
        switch (wizardIndex)
		{
            case WIZARD_PANEL_STEP4_END:
            case WIZARD_PANEL_END:
                return true;
            default:
				return false;
        }
    }

    /**
     * Creates at most one listener per index. An outcome of 0, or an index that always advances,
     * moves to the next panel; any other outcome shows the reason and stays on the panel. For
     * example, WIZARD_PANEL_STEP1 finishing with outcome 1 shows the starter's message and leaves
     * the user on the same step.
     */
    private ChildOperationListener getWizardListener(final int wizardIndex) {
        if (!validateWizardIndex(wizardIndex, "getWizardListener")) {
            return null;
        }
        if (null == wizardListeners[wizardIndex]) {
            wizardListeners[wizardIndex] = new ChildOperationListener() {
                public void childOperationFinished(ChildOperationEvent childOperationEvent) {

                    if ((0 == childOperationEvent.getOperationOutcome()) || alwaysAdvance(wizardIndex)) {
                        debugPrintln("childOperationFinished(): showing next panel");
                        showNextPanel();
                    } else {
                        debugPrintln("childOperationFinished(): operation NOT COMPLETE, showing message");
                        showCanNotContinueMessage(wizardIndex);
                    }
                    // This is the same object runWizard attached the listener to, because
                    // getWizard stored it in this slot just before the launch.
                    wizards[wizardIndex].removeChildOperationListener(this);
                    // Dropping the cached WIZARD_PANEL_END wizard makes the next run fetch a fresh
                    // one from the parent assistant.
                    if (wizardIndex == WIZARD_PANEL_END) {
                        wizards[wizardIndex] = null;
                    }
                    if (null != childOperationLaunchPanel) {
                        childOperationLaunchPanel = null;
                    }
                    // Runs on both outcomes, so the wizard never stays blocked after a child
                    // reports back.
                    setInputEnabled(true);
                    setWaitCursor(false);
                }
            };
        }
        return wizardListeners[wizardIndex];
    }

    /**
     * True for null or whitespace-only strings.
     */
    protected boolean isBlank(String s) {
        return (null == s || s.trim().equals(""));
    }


    /**
     * All debug output of this class goes to debug level 32.
     */
    private void debugPrintln(String msg) {
        debugPrintln(32, msg);
    }


    /**
	 * @param suType one of ANY_SU_TYPE, DISK_SU_TYPE, NON_DISK_SU_TYPE
     */
    private boolean isStorageUnitConfigured(int suType) {
		boolean exists = false;
        if (suAgent == null) {

            ServerDelegate serverDelegate = DelegateControl.getServerDelegate(argSupplier_.getSubject(),
                                                                              argSupplier_.getServerName());
            suAgent = serverDelegate.getStorageUnitAgent();
        }
        StorageUnitInfo [] stoUnits = null;
        try {
            stoUnits = (StorageUnitInfo []) suAgent.getStorageUnitList(true);
        } catch (PortalException pe) {
            // Both branches show the exception's message and return false; status 227 differs only
            // in logging through errorPrintln rather than debugPrintln.
            if (pe.getStatusCode() != 227) {
                if (Debug.doDebug(32)) {
                    debugPrintln("isStorageUnitConfigured(" + suType + "): status = " + pe.getStatusCode());
                }
                showAttentionDialog(pe.getMessage());
                return false;
            } else {
                if (Debug.doDebug(32)) {
                    errorPrintln("isStorageUnitConfigured(" + suType + "): exception:");
                }
                showAttentionDialog(pe.getMessage());
                return false;
            }
        }

        // A null or empty list leaves the result false for every type.
        if (stoUnits != null && stoUnits.length > 0) {
            if (suType == ANY_SU_TYPE) {
                exists = true;
            } else {
				if (suFilter == null) {
                    suFilter = new StorageUnitListFilter();
                }
                if (suType == DISK_SU_TYPE) {
                    exists = suFilter.isDiskSUDefined(stoUnits);
                } else if (suType == NON_DISK_SU_TYPE) {
                    exists = suFilter.isNonDiskSUDefined(stoUnits);
                } else {
                    // Any selector other than the three constants is logged and treated as not
                    // configured.
                    errorPrintln("isStorageUnitConfigured(): ERROR - invalid type " + suType);
                    return false;
                }
            }
        }

        if (Debug.doDebug(32)) {
            debugPrintln("isStorageUnitConfigured" + suType + "(): exists = " + exists);
        }
        return exists;
    }

    /**
	 * When the Inventory Wizard needs to be launched, first the "Configure Devices" is executed, then the 
     * SmartInventory.  This object is needed to wrap the Device wizard in such a way that the inventory
	 * wizard can be added as another child operation listener, and can be removed right after the device wizard
     */
    class DeviceWizardStarter implements ChildOperation, ChildOperationListener {
        final ChildOperation wizard;

        ChildOperationListener actualListener = null;

        // message if wizards[WIZARD_PANEL_STEP1] not finished because of error
        String message = null;

        private final String header = "DeviceWizardStarter/";

        public DeviceWizardStarter() {
            wizard = parentAssistant_.getChildOperation(WIZARD_PANEL_STEP1);
        }


        // events generated by the wizard enclosed in this object
        public void addChildOperationListener(ChildOperationListener l) {
            debugPrintln(32, header + "addChildOperationListener(): adding a listener");
            // Only one outer listener is held; a second add is logged and replaces the first.
            if (null != actualListener) {
                errorPrintln(header + "addChildOperationListener(): ERROR - actualListener != null");
            }
            actualListener = l;
            // Subscribing the wrapper on each add pairs with the removal in
            // childOperationFinished, so the inner wizard never keeps a stale wrapper.
            wizard.addChildOperationListener(this);
        }

        public void childOperationFinished(ChildOperationEvent childOperationEvent) {
            debugPrintln(32, header + "childOperationFinished(): removing wrapper listener");
            // Unsubscribes before forwarding so the inner wizard, which the parent assistant may
            // return again, does not keep calling this wrapper.
            wizard.removeChildOperationListener(this);
            fireChildOperationEvent();
        }

        /**
         * Clears the slot whatever listener is passed.
         */
        public void removeChildOperationListener(ChildOperationListener l) {
            actualListener = null;
        }

        // methods overriden from ChildOperation
        public void setLocation(Point p) {
            wizard.setLocation(p);
        }
        public Dimension getSize() {
            return wizard.getSize();
        }
        public void startChildOperation(Object initObject, int additionalInfo) {
            debugPrintln(32, header + "startChildOperation(): starting device wizard");
            wizard.startChildOperation(initObject, additionalInfo);
        }


        // other methods
        public String getOperationNotCompletedMessage() {
            return message;
        }

        /**
         * The outcome is 1 unless a storage unit of any type now exists, for example 0 when a
         * single tape unit is found. actualListener must be set, which runWizard ensures by adding
         * it before the start.
         */
        private void fireChildOperationEvent() {
            int operationOutcome = 1;
            if (operationFinished()) {
                operationOutcome = 0;
            }
            ChildOperationEvent event = new ChildOperationEvent(this, operationOutcome);
            debugPrintln(32, header + "fireChildOperationEvent(): firing event");
            actualListener.childOperationFinished(event);
        }

        /**
         * Determines whether a storage unit is configured after the Device wizard.
         */
        private boolean operationFinished() {
            boolean finished = false;
			// The failure message is set only on this path, and each run uses a new starter, so a
			// message from an earlier run does not carry over.
			if (isStorageUnitConfigured(ANY_SU_TYPE)) {
                finished = true;
            } else {
                message = LocalizedConstants.LB_Step1_Not_Complete;
            }

            debugPrintln(32, header + "fireChildOperationEvent(): finished = " + finished);
            return finished;
        }
    }




    /**
     * Carries a localized message built from a command and its output. A null output is shown as
     * "", and a null command leaves the message empty and logs the problem.
     */
    class UnexpectedOutputException extends Exception {

        private String command = null;
        private String formattedErrorMessage = "";
        private String output = null;

        public UnexpectedOutputException(String command, String output) {
            this.command = command;
            this.output = output;
            if (command != null) {
                Object [] args = {
                    command,
                    output == null ? "" : output
                };
                formattedErrorMessage = SharedUtil.format(LocalizedConstants.ERR_Unexpected_output, args);
            } else {
                formattedErrorMessage = "";
                errorPrintln("<init>: command is null");
            }
        }

        public String getFormattedErrorMessage() {
            return formattedErrorMessage;
        }

        private void errorPrintln(String msg) {
            Debug.println(-1, "UnexpectedOutputException->" + msg);
        }

    }




}
