/*
 * Provides the UNIX client settings page of a host properties dialog, editing per-host properties
 * stored under keys made of a host name, a dot and the property name. refreshPanel loads the
 * selected hosts' values into the controls and puts a control into its tri-state or blank form
 * when the hosts disagree. updateChangedProperties then writes back, through savePanelFor, only
 * the controls the user has left in a definite state. The do-not-compress list merges each host's
 * tab-separated suffixes into one list whose entries carry a host count. The cache device path is
 * checked asynchronously through the snapshot delegate when its field loses focus.
 * CachePathValidateListener records the result, and performAction, getValidationState and
 * onValidatePage turn it into dialogs, a pass/fail flag and a replayed OK or Apply click.
 */
package vrts.nbu.admin.config;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.TriStateSpinner;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.TriStateCheckBox;
import vrts.common.utilities.TriStateTextField;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.misc.adapter.ISnapshotDelegate;
import vrts.nbu.admin.icache.misc.adapter.SnapshotModelAdapter;
import vrts.nbu.admin.icache.misc.adapter.SnapshotModelEvent;
import vrts.nbu.admin.icache.misc.adapter.SnapshotModelListener;
import vrts.shared.utilities.SharedUtil;

//clients settings panel specifically for UNIX clients.

class UnixClientSettings
        extends ConfigObject
        implements
        ListSelectionListener,
        LocalizedConstants,
        ActionListener,
        vrts.shared.admin.FrozenImageLocalizedStrings {

    private String title = SS_Client_Sets;
    private TriStateCheckBox tcbReset;
    private TriStateCheckBox tcbVxFSChgJournal;
    private JList jlDoNotComp;
    /**
     * Holds one ListTableEntry per distinct suffix across all selected hosts; each entry's count
     * is compared with pm.getHostCount() to tell suffixes set on every host from those set on only
     * some.
     */
    private DefaultListModel endingsListModel;
    private JVButton cbAdd;
    private JVButton cbAddAll;
    private JVButton cbRemove;
    private CommonRadioButton rbWait;
    private CommonRadioButton rbSkip;
    /**
     * Third member of the locked-file button group, never added to a panel; selecting it clears
     * both visible choices when the hosts disagree, and savePanelFor skips LOCKED_FILE_ACTION
     * while it is selected.
     */
    private CommonRadioButton rbHidden;
    /**
     * Spinners for MEGABYTES_OF_MEMORY and KEEP_LOGS_DAYS; refreshPanel switches them to tri-state
     * when hosts differ, and a blank spinner is not saved.
     */
    private TriStateSpinner tsMemory;
    private TriStateSpinner tsKeepStat;
    private CommonLabel clDoNotComp;
    private CommonLabel clCacheDevicePath;
    private MultilineLabel cltcbReset;
    private MultilineLabel cltcbVxFSChgJournal;
    private TriStateTextField ctfCacheDevicePath;
    /**
     * Combo model and backing vector of cache devices; in this class they are only touched when a
     * validation result arrives in CachePathValidateListener.
     */
    private DefaultVectorComboBoxModel cacheDeviceListModel;
    private Vector cacheDeviceVector;
    private String strAdd = BTe_Add;
    private String strAddAll = BT_AddToAll;
    private String strRemove = BT_Rem;
    private ButtonGroup btngrpLocked;
    private CommonLabel clLockedFileAction;
    private CommonLabel clDays;


    // the file endings input dialog
    private InputTextDialog fileEndingsDlg = null;
    /**
     * Legend for the list: the two host labels carry the same two icons that the list's cell
     * renderer is given.
     */
    private CommonLabel clInfoBubbleIcon;
    private CommonLabel clAllSelectedHosts;
    private CommonLabel clNotAllSelectedHosts;
    private MultilineLabel clKeepStat1;
    private MultilineLabel clMemory;

    private JPanel jp;
    /**
     * Obtained in getMyDisplayComponent, so that method must run before refreshPanel, which
     * registers listeners on it.
     */
    private ISnapshotDelegate iSnapshotDelegate = null;
    private SnapshotModelListener listener;
    /**
     * Replaced with a fresh instance on every refresh by ensureListeners, so a stale validation
     * result does not carry over.
     */
    private CachePathValidateListener validateListener;
    /**
     * Result codes matched against the single argument of a validation event; EXCEPTION is only
     * set locally by portalException.
     */
    private static String AVAILABLE = "available";
    private static String NOTFOUND = "notfound";
    private static String NOTAVAILABLE = "not_available";
    private static String EXCEPTION = "Exception";
    /**
     * True while a validation request is outstanding; focusLost checks it so a second request is
     * not started before the first answers.
     */
    private boolean userInputsDisabled;
    /**
     * Set when focus left the cache path field for OK or Apply; performAction replays the click on
     * pendingButton once validation passes.
     */
    private boolean buttonClickPending = false;
    private JButton pendingButton;
    /**
     * Outcome of the last path check, returned by onValidatePage; starts true so the page is valid
     * until a check fails.
     */
    private boolean pathValidated = true;
    /**
     * Set by portalException so that the next onValidatePage reruns getValidationState instead of
     * only returning pathValidated.
     */
    private boolean checkOnButtonClick = false;
    private boolean refreshOnApply = false;


    UnixClientSettings (HPD hpd) {
        super(hpd);
    }

    String getDisplayName() {
        return title;
    }

    ImageIcon getImageIcon() {
        ImageIcon ii = new ImageIcon(URL_GF_ClientSettings);
        return ii;
    }

    /**
     * Clears every listener the delegate reports on both of its listener lists before adding this
     * panel's own, so repeated refreshes do not stack duplicate registrations.
     */
    private void ensureListeners() {
        removeCacheDevicePortalListeners(iSnapshotDelegate);
        iSnapshotDelegate.addSnapshotCacheDeviceModelListener(listener);
        removeValidateCacheDevicePortalListeners(iSnapshotDelegate);
        validateListener = new CachePathValidateListener();
        iSnapshotDelegate.addValidateClientCacheDeviceModelListener(validateListener);
    }

    private void removeCacheDevicePortalListeners(ISnapshotDelegate iSnapshotDelegate) {
        SnapshotModelListener[] listeners = iSnapshotDelegate.getSnapshotCacheDeviceModelListeners();
        if (listeners != null) {
            for (int i = 0; i < listeners.length; i++) {
                iSnapshotDelegate.removeSnapshotCacheDeviceModelListener(listeners[i]);
            }
        }
    }

    private void removeValidateCacheDevicePortalListeners(ISnapshotDelegate iSnapshotDelegate) {
        SnapshotModelListener[] listeners = iSnapshotDelegate.getValidateClientCacheDeviceModelListeners();
        if (listeners != null) {
            for (int i = 0; i < listeners.length; i++) {
                iSnapshotDelegate.removeValidateClientCacheDeviceModelListener(listeners[i]);
            }
        }
    }

    /**
     * Built anew by each refresh and run on the event thread by CachePathValidateListener after
     * every model event it receives.
     */
    Runnable performAction;

    /**
     * Empties the suffix list first because refreshPanelFor appends to it per host; without this
     * each refresh would add the suffixes again.
     */
    private void initializeBeforeRefreshing() {
        endingsListModel.removeAllElements();
        performAction = new Runnable() {
            public void run() {
                // getValidationState may show a dialog and sets pathValidated; only when it passes
                // is the click the user made on OK or Apply replayed.
                if (getValidationState() && buttonClickPending) {
                    // Cleared before the replay so a later validation result does not click the
                    // button a second time.
                    buttonClickPending = false;
                    // Deferred so the click runs after enableUserInput below has re-enabled OK and
                    // Apply; otherwise it would reach a disabled button.
                    SwingUtilities.invokeLater (new Runnable() {
                        public void run() {
                            pendingButton.doClick();
                        }
                    });
                }
                hpd.stopAnimation();
                enableUserInput();
            }
        };
    }

    /**
     * Shows or hides the release-dependent controls based on the lowest release number among the
     * selected hosts.
     */
    private void enableControls() {
        int minReleaseNum = pm.getMinReleaseNumberOfAllHosts();
        // For example a lowest release of 550000 shows the cache path row but hides the VxFS
        // journal row, which needs 600000.
        if (minReleaseNum >= 500000) {
            clCacheDevicePath.setVisible(true);
            ctfCacheDevicePath.setVisible(true);
            // The path field is editable only for a single host; savePanelFor writes the path only
            // while the field is enabled, so with several hosts it is never changed.
            boolean b = pm.getHostCount() == 1;
            clCacheDevicePath.setEnabled(b);
            ctfCacheDevicePath.setEnabled(b);
        }else {
            clCacheDevicePath.setVisible(false);
            ctfCacheDevicePath.setVisible(false);
        }

        // savePanelFor writes USE_FILE_CHG_LOG only while this checkbox is visible.
        boolean vxfs6 = minReleaseNum >= 600000;
        tcbVxFSChgJournal.setVisible(vxfs6);
        cltcbVxFSChgJournal.setVisible(vxfs6);
    }

    /**
     * Merges one host's COMPRESS_SUFFIX into the shared list: a suffix new to the list is
     * appended, and one already there has its entry's count incremented instead.
     */
    private void refreshPanelFor (String hName, boolean refreshAll) {

        StringBuffer sb = new StringBuffer();
        sb.append (hName).append(".");

        String hNameDot = sb.toString();
        if (refreshAll || (lastFocus == jlDoNotComp)) {
            String str = pm.getProperty(hNameDot + "COMPRESS_SUFFIX");
            // StringTokenizer skips runs of tabs, so empty suffixes never appear; an empty
            // property adds nothing.
            StringTokenizer st = new StringTokenizer(str, "\t");
            while (st.hasMoreTokens()) {
                // Get each suffix to display.
                ListTableEntry le = new ListTableEntry(st.nextToken());
                // Matching uses ListTableEntry.equals against the entries already in the model.
                int idx = IsPresent (le);
                if (idx == -1) {
                    endingsListModel.addElement(le);
                } else {
                    le = (ListTableEntry)endingsListModel.getElementAt(idx);
                    le.IncrementCount();
                    endingsListModel.setElementAt (le, idx);
                }
            }
        }
    }


    /**
     * Writes this panel's controls back into one host's properties; a control in its blank or
     * indeterminate state is skipped so each host keeps its own differing value.
     */
    private void savePanelFor (String hName) {

        Vector InitialList = new Vector();
        Vector newList = new Vector();
        StringBuffer sb = new StringBuffer();
        sb.append (hName.trim()).append(".");
        String hNameDot = sb.toString();

        if (!tsMemory.isBlank()) {
            pm.setProperty(hNameDot + "MEGABYTES_OF_MEMORY", tsMemory.getCurrentValue()+"");
        }

        if (!tsKeepStat.isBlank()) {
            pm.setProperty(hNameDot + "KEEP_LOGS_DAYS", tsKeepStat.getCurrentValue()+"");
        }

        // state 1 is the indeterminate state
        if (tcbReset.getState() != 1) {
            // The checkbox shows the inverse of the stored value: selected means
            // DO_NOT_RESET_FILE_ACCESS_TIME is written from false, matching refreshPanel, which
            // unchecks the box when the value is YES.
            pm.setProperty(hNameDot + "DO_NOT_RESET_FILE_ACCESS_TIME", getYesNo (!tcbReset.isSelected()));
        }

        // A selected hidden button means the hosts disagreed and the user picked neither Wait nor
        // Skip, so nothing is written.
        if (!rbHidden.isSelected()) {
            pm.setProperty(hNameDot + "LOCKED_FILE_ACTION", (rbWait.isSelected() ? "WAIT" : "SKIP"));
        }

        if (tcbVxFSChgJournal.isVisible() && !tcbVxFSChgJournal.isTriState()) {
            pm.setProperty(hNameDot + "USE_FILE_CHG_LOG", getYesNo(tcbVxFSChgJournal.isSelected()));
        }

        String str = ctfCacheDevicePath.getText().trim();
        // The trimmed text is written only when the field holds a definite value and is enabled,
        // which enableControls allows only for a single host.
        if (!ctfCacheDevicePath.isTriState() && ctfCacheDevicePath.isEnabled())
            pm.setProperty(hNameDot + "DEFAULT_SNAPSHOT_CACHE", str);



        // Rebuilds this host's suffix list from the host's stored suffixes and the shared list;
        // suffixes no longer in the shared list, such as removed ones, drop out.
        InitialList = getInitiallist(hNameDot.trim());
        newList = PresentIn(InitialList);
        // PresentIn is used to determine which entries to be set marked present
        sb = new StringBuffer();
        // Joins the kept suffixes with tabs, the same separator refreshPanelFor and getInitiallist
        // split on; an empty list writes an empty string.
        for (int i = 0; i<newList.size(); i++) {
            if (sb.length() == 0)
                sb.append(newList.elementAt(i));
            else
                sb.append("\t").append(newList.elementAt(i));
        }

        pm.setProperty (hNameDot + "COMPRESS_SUFFIX", sb.toString());

    }


    /**
     * Returns the index of the first model element equal to obj, or -1; used with ListTableEntry
     * arguments to find duplicates.
     */
    private int IsPresent(Object obj) {
        int i = 0;
        Enumeration e = endingsListModel.elements();
        while (e.hasMoreElements()) {
            if (obj instanceof ListTableEntry) {
                ListTableEntry le = (ListTableEntry) obj;
                if (le.equals ((ListTableEntry)e.nextElement())) {
                    return i;
                }
            } else if (obj instanceof String) {
                String str = (String) obj;
                if (str.equals ((String)e.nextElement())) {
                    return i;
                }
            }
            i++;
        }
        return -1;
    }

    /**
     * Same search as the other IsPresent but over the given vector; PresentIn calls it with a
     * trimmed String against a vector of Strings.
     */
    private int IsPresent(Vector list, Object obj) {
        int i = 0;
        Enumeration e = list.elements();
        while (e.hasMoreElements()) {
            if (obj instanceof ListTableEntry) {
                ListTableEntry le = (ListTableEntry) obj;
                if (le.equals ((ListTableEntry)e.nextElement())) {
                    return i;
                }
            } else if (obj instanceof String) {
                String str = (String) obj;
                if (str.equals ((String)e.nextElement())) {
                    return i;
                }
            }
            i++;
        }
        return -1;
    }

    /**
     * Splits one host's stored COMPRESS_SUFFIX on tabs into a vector of String suffixes in stored
     * order.
     */
    private Vector getInitiallist (String hNameDot) {
        Vector initialList = new Vector();
        String str = pm.getProperty(hNameDot + "COMPRESS_SUFFIX");
        StringTokenizer st = new StringTokenizer(str, "\t");
        while (st.hasMoreTokens()) {
            initialList.addElement (st.nextToken());
        }
        return initialList;
    }

    /**
     * Decides which suffixes a host keeps: a suffix already stored for the host is kept as stored,
     * and one it lacks is added only if its entry's count equals the host count.
     */
    private Vector PresentIn(Vector initialList) {
        Vector newList = new Vector();
        ListTableEntry le;
        Enumeration e = endingsListModel.elements();
        while (e.hasMoreElements()) {
            le = (ListTableEntry) e.nextElement();
            int idx = IsPresent (initialList, (le.getItemName()).trim());
            // For example with three hosts and a suffix stored only on one, its count is below
            // three, so the other two hosts do not gain it unless Add or Add to all raised the
            // count.
            if (idx != -1) {
                newList.addElement ((String)initialList.elementAt (idx)); // already present
            } else {
                if (le.getCount() == pm.getHostCount()) {
                    newList.addElement((String)((le.getItemName()).trim()));	// newly added
                }
            }
        }
        return newList;
    }


    private void addClicked() {
        String fileName;

        // The dialog is created once with a non-empty validator and reused on later clicks.
        if (fileEndingsDlg == null) {
            fileEndingsDlg = new InputTextDialog (hpd, DG_FILE_ENDINGS, LB_File_Endings, true);
            // make sure they don't try to compress adding an empty file ending
            fileEndingsDlg.addEmptyStringValidator(ERROR_Invalid_Input);
        }
        fileEndingsDlg.setInputText("");
        fileEndingsDlg.setOKButtonLabel(BT_Add);
        fileEndingsDlg.setCancelButtonLabel(BT_Close);

        fileEndingsDlg.setVisible(true);
        // Keeps reopening the dialog after each entry so several suffixes can be added in one go;
        // the loop ends as soon as the dialog reports a result other than 0.
        while (fileEndingsDlg.getResult() == 0) {
            fileName = fileEndingsDlg.getInputText().trim();
            int attSel = -1;
            ListTableEntry le = new ListTableEntry(fileName);
            if (validateFileName(le)) {
                // A new suffix is given the full host count so savePanelFor adds it to every
                // selected host.
                le.setCount (pm.getHostCount());
                endingsListModel.addElement (le);
                // Select the added file extension
                jlDoNotComp.setSelectedIndex(endingsListModel.size() - 1);
            }
            fileEndingsDlg.setInputText("");
            fileEndingsDlg.setVisible(true);
        }
    }

    /**
     * Rejects an empty name and any name already in the list, showing a warning over the input
     * dialog in either case.
     */
    private boolean validateFileName(ListTableEntry eName) {
        // Check if the field is empty
        if (eName.getItemName().length() == 0) {
            AttentionDialog.showMessageDialog(fileEndingsDlg, ERROR_RequiredEntryAbsent,
                    DG_Warning, 0);
            return false;
        }

        // Check if the entry is already added to the list
        int idx = IsPresent(eName);
        if (idx != -1) {
            AttentionDialog.showMessageDialog(fileEndingsDlg, ERROR_DupFile,
                    DG_Warning, 0);
            return false;
        }
        return true;
    }

    /**
     * Builds a single-button dialog titled with the invalid file name caption and sizes it before
     * returning it.
     */
    private AttentionDialog getErrorMessageDialog(String message) {
        String[] buttonLabels = {BT_OK};

        AttentionDialog dlg = new AttentionDialog(hpd, message, buttonLabels, DG_InvalidFileName);
        AttentionDialog.resizeDialog(dlg);
        return dlg;
    }

    /**
     * After removing, the selection stays at the same index, or moves up one when the last row was
     * removed; for example removing row 2 of three selects row 1, and removing the only row
     * selects nothing.
     */
    private void removeClicked() {
        int index = jlDoNotComp.getSelectedIndex();
        if (index >= 0) {
            endingsListModel.removeElementAt(index);
            if (index == endingsListModel.size()) {
                // removed the last item in the list, highlight new last item
                if (index == 0) // list is empty
                    return;
                jlDoNotComp.setSelectedIndex (index - 1);
            } else {
                jlDoNotComp.setSelectedIndex (index);
            }
        }
    }

    /**
     * Marks the selected suffix as set on every host by raising its count to the host count, so
     * savePanelFor adds it to hosts that lacked it; nothing happens without a selection.
     */
    private void addallClicked() {
        int idx = jlDoNotComp.getSelectedIndex();
        ListTableEntry le;

        if ((idx != -1) && (idx < endingsListModel.size())) {
            le = (ListTableEntry) endingsListModel.getElementAt (idx);
            le.setCount (pm.getHostCount());
            endingsListModel.setElementAt (le, idx);    // store back the selected element with the full host count
            jlDoNotComp.setSelectedIndex (idx);         // keep the selection on the updated element
        } else {
            return;
        }
    }

    /**
     * Blocks OK and Apply while a cache path validation is in flight.
     */
    private void disableUserInput() {
        hpd.applyButton.setEnabled(false);
        hpd.okButton.setEnabled(false);
        userInputsDisabled = true;
    }

    private void enableUserInput() {
        hpd.applyButton.setEnabled(true);
        hpd.okButton.setEnabled(true);
        userInputsDisabled = false;
    }

    /**
     * Turns the listener's last validation result into a pass/fail answer, asking the user to
     * confirm when the path is in use or not valid, and stores it in pathValidated.
     */
    private boolean getValidationState() {
        boolean state = true;
        String item = ctfCacheDevicePath.getText();
        String result = "";
        ConfigArgsSupplier client = pm.getHost(pm.getFirstHostName());
        String clientName = client.getHostName().toString();

        // Validation results are only consulted for a first host at release 600000 or later;
        // otherwise result stays empty and the state is true.
        if (client.getReleaseNumber() >= 600000) {
            result = validateListener.getValidationState();
        }

        if (result != "") {
            validateListener.getCacheDevice();
            String errorMsg;
            String formattedMsg;
            // The formatted messages receive the first host's name and the current text of the
            // path field.
            String []parameters = {clientName, item};

            // For an available device the answer only moves focus back to the field on No; the
            // state is forced to true either way.
            if (result.equals(AVAILABLE)) {
                errorMsg = ERRORMSG_SNAPSHOT_CACHE_CONFIRM_MSG;
                formattedMsg = SharedUtil.format(errorMsg, parameters);
                state = AttentionDialog.showYesNoDialog(hpd, formattedMsg,
                        DG_Warning,
                        1,
                        0);
                if (!state) {
                    ctfCacheDevicePath.requestFocus();
                }
                state = true;
            }
            else if (result.equals(NOTAVAILABLE)) {
                errorMsg = ERRORMSG_SNAPSHOT_CACHE_IN_USE_MSG;
                formattedMsg = SharedUtil.format(errorMsg, parameters);
                state = AttentionDialog.showYesNoDialog(hpd, formattedMsg,
                        DG_Warning,
                        1,
                        0);
                if (!state) {
                    ctfCacheDevicePath.requestFocus();
                }
            }
            else {
                state = false;
                errorMsg = ERRORMSG_SNAPSHOT_CACHE_NOT_VALID_MSG;
                formattedMsg = SharedUtil.format(errorMsg, parameters);
                state = AttentionDialog.showYesNoDialog(hpd, formattedMsg,
                        DG_Warning,
                        1,
                        0);
                if (!state) {
                    ctfCacheDevicePath.requestFocus();
                }
            }
        }
        else {
            state = true;
        }
        pathValidated = state;
        return state;
    }

    // --------------------------------------------------------------------------
    // Interface methods to implement:
    // --------------------------------------------------------------------------


    // method to allow subclasses to create their own display object
    protected JPanel getMyDisplayComponent() {
        // Builds the component tree once and returns the cached panel on later calls.
        if (jp != null)
            return jp;

        clDoNotComp = new CommonLabel(LB_Do_not_compress);
        endingsListModel = new DefaultListModel();
        jlDoNotComp = new JList(endingsListModel);
        // Single selection matters because Remove and Add to all act only on getSelectedIndex.
        jlDoNotComp.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jlDoNotComp.setBackground(Color.white);
        jlDoNotComp.setVisibleRowCount(8);
        jlDoNotComp.addListSelectionListener(this);
        JVScrollPane jsDoNotComp = new JVScrollPane(jlDoNotComp);
        FocusedLineBorder fBorder = new FocusedLineBorder(clDoNotComp.getBackground(),
                jlDoNotComp, jsDoNotComp);
        jsDoNotComp.setBorder(new CompoundBorder(fBorder, jsDoNotComp.getBorder()));
        // create the rest of the items.
        rbWait = new CommonRadioButton(BT_Wait);
        rbSkip = new CommonRadioButton(BT_Skip);
        rbHidden = new CommonRadioButton();
        tcbReset = new TriStateCheckBox();
        cltcbReset = new MultilineLabel(BT_Do_not_reset_file_access_time);
        cltcbReset.setSize(200, 2);

        JPanel tcbResetPanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(tcbResetPanel, tcbReset,
                0, 0, 1, 1, 0, 0,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0),
                0, 0);
        GUIHelper.addTo(tcbResetPanel, cltcbReset,
                1, 0, 1, 1, 0, 0,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE,
                new Insets(0, 5, 0, 0),
                0, 0);


        // Starts in two-state mode; refreshPanel switches it to tri-state when the hosts disagree.
        tcbReset.setTriStateBehavior(false);

        tcbVxFSChgJournal = new TriStateCheckBox();
        cltcbVxFSChgJournal = new MultilineLabel(BT_VxFSChgJournal);
        cltcbVxFSChgJournal.setSize(500, 2);

        JPanel tcbJournalPanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(tcbJournalPanel, tcbVxFSChgJournal,
                0, 0, 1, 1, 0, 0,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0),
                0, 0);
        GUIHelper.addTo(tcbJournalPanel, cltcbVxFSChgJournal,
                1, 0, 1, 1, 0, 0,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE,
                new Insets(0, 5, 0, 0),
                0, 0);

        tcbVxFSChgJournal.setTriStateBehavior (false);
        // Both spinners start at 0 and accept 0 through Integer.MAX_VALUE in steps of 1.
        tsMemory = new TriStateSpinner(0, 0, Integer.MAX_VALUE, 1);
        clMemory = new MultilineLabel(LB_Megabytes_of_memory, 2, 16);

        tsKeepStat = new TriStateSpinner(0, 0, Integer.MAX_VALUE, 1);
        clKeepStat1 = new MultilineLabel(LB_Keep_Status);
        clKeepStat1.setSize(400, 1);

        clDays = new CommonLabel(LB_days);

        iSnapshotDelegate = HPDManager.getServerPortal().getSnapshotPortal();
        cacheDeviceVector = new Vector(0);
        cacheDeviceListModel = new DefaultVectorComboBoxModel();

        clCacheDevicePath = new CommonLabel(LB_CacheDevicePath);
        ctfCacheDevicePath = new TriStateTextField("", 30);
        // Blank is allowed so the field can be cleared; onValidatePage and focusLost treat an
        // empty path as needing no validation.
        ctfCacheDevicePath.setAllowedBlank (true);


        // add the locked options to ButtonGroup, so they're mutually exclusive
        btngrpLocked = new ButtonGroup();
        btngrpLocked.add(rbWait);
        btngrpLocked.add(rbSkip);
        // rbHidden joins the group but no panel, so selecting it deselects Wait and Skip without
        // showing a third choice.
        btngrpLocked.add(rbHidden);


        // create the buttons for adding etc:
        cbAdd = new JVButton(strAdd);
        cbAdd.addActionListener(this);
        cbRemove = new JVButton(strRemove);
        cbRemove.addActionListener(this);
        cbAddAll = new JVButton(strAddAll);
        cbAddAll.addActionListener(this);
        clLockedFileAction = new CommonLabel(LB_Lockedfile_action);
        clInfoBubbleIcon = new CommonLabel(new ImageIcon(URL_GF_infobubble));
        clAllSelectedHosts = new CommonLabel(SS_ExtensionsConfiguredOnAll);
		clAllSelectedHosts.setIcon(new ImageIcon(URL_Gs_Files));
        clNotAllSelectedHosts = new CommonLabel(SS_ExtensionsNotConfiguredOnAll);
		clNotAllSelectedHosts.setIcon(new ImageIcon(URL_Gs_FileExtensionGray));
		// The renderer receives the two icons that also appear in the legend labels below the
		// list.
		jlDoNotComp.setCellRenderer(new ListCtrlCellRenderer(hpd, new ImageIcon(URL_Gs_Files), new ImageIcon(URL_Gs_FileExtensionGray)));
        // Group the buttons.
        JPanel jpButtons = new JPanel(new GridLayout(3, 1));
        jpButtons.add(cbAdd);
        jpButtons.add(cbAddAll);
        jpButtons.add(cbRemove);
        JPanel jpButtongroup = new JPanel();
        jpButtongroup.add(jpButtons);
        // Layout Grid components

        Insets inset = new Insets(5, 15, 5, 5);
        Insets noinsets = new Insets(0, 0, 0, 0);
        Insets inset1 = new Insets(1, 5, 1, 5);
        Insets inset2 = new Insets(20, 5, 0, 5);
        Insets inset3 = new Insets(20, 0, 20, 10);
        JPanel jpTopPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        JPanel lock = new JPanel(new GridBagLayout());
        lock.setBorder(new TitledBorder(SS_Lockedfile_action));

        // now add the radio buttons to the locked panel
        GUIHelper.addTo(lock, rbWait, 0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 30, 5, 25), 70, 0);
        GUIHelper.addTo(lock, rbSkip, 0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 30, 20, 25), 70, 0);


        //now comes the panel JP2

        JPanel jp2 = new JPanel(new GridBagLayout());
        GUIHelper.addTo(jp2, clDoNotComp, 0, 0, 1, 1, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, noinsets, 0, 0);
        GUIHelper.addTo(jp2, jsDoNotComp, 0, 1, 1, 1, 1, 1, GridBagConstraints.WEST,
                GridBagConstraints.BOTH, noinsets, 0, 0);

        // Group up all the buttons into a panel.
        GUIHelper.addTo(jp2, jpButtongroup, 1, 1, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, noinsets, 0, 0);
        JPanel jpMemory = new JPanel(new GridBagLayout());
        GUIHelper.addTo(jpMemory, clMemory, 0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset1, 0, 0);
        GUIHelper.addTo(jpMemory, tsMemory, 0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset1, 0, 0);

        JPanel jp3 = new JPanel(new GridBagLayout());
        GUIHelper.addTo(jp3, jpMemory, 0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
        GUIHelper.addTo(jp3, tcbResetPanel, 0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);

        JPanel jp1 = new JPanel(new GridBagLayout());
        // Set up the top row: the locked panel and the jp3 panel.
        GUIHelper.addTo(jp1, lock, 0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
        GUIHelper.addTo(jp1, jp3, 1, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 30, 5, 5), 0, 0);
        jpTopPanel.add(jp1);

        JPanel bottomPanel = new JPanel(new GridBagLayout());
        bottomPanel.setBorder(BorderFactory.createLineBorder(Color.gray));

        GUIHelper.addTo(bottomPanel, clInfoBubbleIcon,
                0, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(25, 8, 0, 0),
                0, 0);

        GUIHelper.addTo(bottomPanel, clAllSelectedHosts,
                1, 0, 4, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH, noinsets, 0, 0);

        GUIHelper.addTo(bottomPanel, clNotAllSelectedHosts,
                1, 1, 4, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH, noinsets, 0, 0);

        // Now setting the main panel
        jp = new JPanel(new GridBagLayout());
        GUIHelper.addTo(jp, jpTopPanel, 0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                inset, 0, 0);
        GUIHelper.addTo(jp, clKeepStat1, 0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 15, 1, 5), 0, 0);
        GUIHelper.addTo(jp, tsKeepStat, 0, 2, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 15, 5, 5), 0, 0);
        // Shares the spinner's grid cell with a gridwidth of 0, which is
        // GridBagConstraints.REMAINDER, and a 90 pixel left inset that places the label after the
        // spinner.
        GUIHelper.addTo(jp, clDays, 0, 2, 0, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 90, 5, 1), 0, 0);
        GUIHelper.addTo(jp, tcbJournalPanel, 0, 3, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
        // Rows 4 and 5 are hidden or shown as a pair by enableControls according to the hosts'
        // lowest release.
        GUIHelper.addTo(jp, clCacheDevicePath, 0, 4, 2, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, inset, 10, 0);
        GUIHelper.addTo(jp, ctfCacheDevicePath, 0, 5, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 15, 5, 0), 50, 0);

        // Add jp2 and the bottom panel
        GUIHelper.addTo(jp, jp2, 0, 7, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, inset, 0, 0);
        GUIHelper.addTo(jp, bottomPanel, 0, 8, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, inset, 0, 0);

        return jp;
    }

    // when the user hits OK on the HPD, this method is called.
    // override this method to take care of any processing necessary to
    // update the properties before sending them back to the server.
    protected String updateChangedProperties() {
        // First, save the panel for all selected Hosts
        Enumeration e = pm.getHostNamesEnum();
        while (e.hasMoreElements()) {
            savePanelFor ((String)e.nextElement());
        }
        return null;
    }

    // validates the cache device path before returning to the HPD.
    // returns true if no errors; otherwise returns false if errors.
    protected boolean onValidatePage() {
        // checkOnButtonClick is set only by portalException. The check then runs once more on the
        // next validation, and the flag is cleared so later calls just return the stored result.
        // An empty path or the default cache device is never sent for validation, so it counts as
        // valid.
        String path = ctfCacheDevicePath.getText();
        if (path == null || path.equals("") || path.equals(DEFAULT_CACHE_DEVICE)) {
            pathValidated = true;
        } else if (checkOnButtonClick) {
            getValidationState();
        }
        checkOnButtonClick = false;
        return (pathValidated);
    }

    protected boolean isLicenseNeeded() {
        return true;
    }

    protected int getNodeID() {
        return 31;
    }

    /**
     * Resets, for all hosts, each of the seven properties that savePanelFor can write.
     */
    protected void resetToDefaults() {
        pm.resetToDefaultForAllHosts ("MEGABYTES_OF_MEMORY");
        pm.resetToDefaultForAllHosts ("DO_NOT_RESET_FILE_ACCESS_TIME");
        pm.resetToDefaultForAllHosts ("LOCKED_FILE_ACTION");
        pm.resetToDefaultForAllHosts ("DEFAULT_SNAPSHOT_CACHE");
        pm.resetToDefaultForAllHosts ("KEEP_LOGS_DAYS");
        pm.resetToDefaultForAllHosts ("USE_FILE_CHG_LOG");
        pm.resetToDefaultForAllHosts ("COMPRESS_SUFFIX");
    }


    // --------------------------------------------------------------------------
    // ActionListener implementation
    // --------------------------------------------------------------------------
    public void actionPerformed (ActionEvent ae) {
        // The superclass handles the event first; the three list buttons are then dispatched here
        // by source.
        super.actionPerformed (ae);
        Object src = ae.getSource();
        if (src == cbAdd) {
            addClicked();
        }else if (src == cbAddAll) {
            addallClicked();
        }else if (src == cbRemove) {
            removeClicked();
        }
    }

    // show the status text:
    public void focusGained(FocusEvent fe) {
        super.focusGained(fe);
        // Only Wait and Skip get a status message, LB_DIFFERENT when the hosts disagree; any other
        // radio button clears the status text.
        if (hpd.getShowStatusText() == true) {
            Object obj = fe.getSource();
            String statusMsg = "";
            if (obj instanceof CommonRadioButton) {
                if (obj == rbWait || obj == rbSkip) {
                    if (!pm.isPropertySame ("LOCKED_FILE_ACTION"))
                        statusMsg = LB_DIFFERENT;
                }
                hpd.setStatusText(statusMsg);
            }
        }
    }


    // --------------------------------------------------------------------------
    // FocusListener implementation
    // --------------------------------------------------------------------------
    public void focusLost(FocusEvent fe) {
        // Starts an asynchronous check of the cache path when the path field loses focus and
        // records whether the user was heading for OK or Apply.
        if (fe.getSource().equals(ctfCacheDevicePath)) {
            ConfigArgsSupplier client = pm.getHost(pm.getFirstHostName());
            // Skipped for a first host below release 600000, matching the release check in
            // getValidationState.
            if (client.getReleaseNumber()>= 600000) {
                Component oppComp = fe.getOppositeComponent();
                // No check is started while one is pending, when focus leaves the window (no
                // opposite component) or when the user goes to Cancel.
                if (!userInputsDisabled && (oppComp != null) && !oppComp.equals(hpd.cancelButton)) {
                    String path = ctfCacheDevicePath.getText();
                    // An empty or default path is never sent; otherwise the request is issued, the
                    // animation starts and OK and Apply stay disabled until performAction runs.
                    if (!(path == null || path.equals("") || path.equals(DEFAULT_CACHE_DEVICE))) {
                        iSnapshotDelegate.validateClientCacheDevice (pm.getFirstHostName(), path, validateListener);
                        hpd.startAnimation();
                        disableUserInput();
                    }
                    // The click on OK or Apply that moved focus here is remembered so
                    // performAction can replay it once the path passes.
                    if (oppComp.equals(hpd.okButton) || oppComp.equals(hpd.applyButton)) {
                        buttonClickPending = true;
                        pendingButton = (JButton)oppComp;
                    }
                }
            }
        }
        super.focusLost(fe);
    }


    // Event Handler for the ListSelectionListener implementation
    public void valueChanged(ListSelectionEvent lse) {
        int idx;
        ListTableEntry le;

        // Ignores intermediate events while the selection is still changing, acting only on the
        // final one.
        if (lse.getValueIsAdjusting())
            return;
        if (lse.getSource() == jlDoNotComp) {
            idx = jlDoNotComp.getSelectedIndex();
            if ((idx != -1) && (idx < endingsListModel.size())) {
                cbRemove.setEnabled(true);
                le = (ListTableEntry) endingsListModel.getElementAt (idx);
                // Add to all is offered only for suffixes not yet on every host; for example a
                // count of 2 with three hosts enables it, and a count of 3 disables it.
                if (le.getCount() < pm.getHostCount()) {
                    cbAddAll.setEnabled(true);
                } else {
                    cbAddAll.setEnabled(false);
                }
            } else {
                cbRemove.setEnabled(false);
                cbAddAll.setEnabled(false);
            }
        }
    }

    // determine whether or not the panel be refreshed depending upon
    // the passed boolean.
    public void refreshPanel (boolean refreshAll) {
        // load property for lastFocused item. If refreshAll, reload everything.
        initializeBeforeRefreshing();
        // Runs before any values are loaded so validation events are routed to a fresh
        // CachePathValidateListener.
        ensureListeners();

        if (refreshAll) {
            enableControls();

            // When all hosts share a value, the first host's copy is shown as representative.
            String hNameDot = pm.getFirstHostName().trim() + ".";
            if (refreshAll || (lastFocus == tsMemory)) {
                try {
                    // Equal values show a definite number; differing values put the spinner in
                    // tri-state, which savePanelFor skips while it is blank.
                    if (pm.isPropertySame ("MEGABYTES_OF_MEMORY")) {
                        tsMemory.setTriStateBehaviour(false);
                        tsMemory.setCurrentValue(Integer.parseInt(pm.getProperty(hNameDot+"MEGABYTES_OF_MEMORY")));
                    } else {
                        tsMemory.setTriStateBehaviour(true);
                    }
                } catch (NumberFormatException ne) {
                    // A stored value that is not an integer falls back to the default property
                    // value for that key.
                    tsMemory.setCurrentValue(Integer.parseInt(HPDManager.getDefaultProperty("MEGABYTES_OF_MEMORY")));
                }
            }

            if (refreshAll || (lastFocus == tsKeepStat)) {
                try {
					if (pm.isPropertySame ("KEEP_LOGS_DAYS")) {
						tsKeepStat.setTriStateBehaviour(false);
	                    tsKeepStat.setCurrentValue(Integer.parseInt(pm.getProperty(hNameDot+"KEEP_LOGS_DAYS")));
					} else {
						tsKeepStat.setTriStateBehaviour(true);
					}
                } catch (NumberFormatException ne) {
                    tsKeepStat.setCurrentValue(Integer.parseInt(HPDManager.getDefaultProperty("KEEP_LOGS_DAYS")));
                }
            }

            if (refreshAll || (lastFocus == tcbReset)) {
                if (pm.isPropertySame ("DO_NOT_RESET_FILE_ACCESS_TIME")) {
                    tcbReset.setTriStateBehavior (false);
                    // The checkbox is set to the inverse of the stored flag: YES leaves it
                    // unchecked.
                    tcbReset.setSelected(!(pm.getProperty(hNameDot+"DO_NOT_RESET_FILE_ACCESS_TIME").equals("YES")));
                } else {
                    tcbReset.setTriStateBehavior (true);
                    // State 1 is the indeterminate state, which savePanelFor skips.
                    tcbReset.setState(1);
                }
                if (refreshAll == false)
                    return;
            }

            if (refreshAll || (lastFocus == rbWait) ||
                    (lastFocus == rbSkip)) {
                if (pm.isPropertySame ("LOCKED_FILE_ACTION")) {
                    if (pm.getProperty(hNameDot+"LOCKED_FILE_ACTION").equals("WAIT")) {
                        rbWait.setSelected(true);
                    } else {
                        rbSkip.setSelected(true);
                    }
                } else {
                    // Selecting the hidden button shows neither Wait nor Skip when the hosts
                    // disagree.
                    rbHidden.setSelected(true);
                }
            }

            // The path text is loaded only when all hosts agree; otherwise the field keeps its old
            // text and is put in tri-state, so it is not saved.
            if (pm.isPropertySame ("DEFAULT_SNAPSHOT_CACHE")) {
                ctfCacheDevicePath.setText(pm.getProperty(hNameDot+"DEFAULT_SNAPSHOT_CACHE"));
                ctfCacheDevicePath.setTriStateBehavior (false);
            }else {
                ctfCacheDevicePath.setTriStateBehavior (true);
            }
            // Loaded only when enableControls left the journal checkbox visible, that is for a
            // lowest release of 600000 or later.
            if (tcbVxFSChgJournal.isVisible() && (refreshAll || (lastFocus == tcbVxFSChgJournal))) {
                if (pm.isPropertySame ("USE_FILE_CHG_LOG")) {
                    tcbVxFSChgJournal.setSelected (pm.getProperty (hNameDot+"USE_FILE_CHG_LOG").equals("YES"));
                    tcbVxFSChgJournal.setTriStateBehavior (false);
                } else {
                    tcbVxFSChgJournal.setTriStateBehavior (true);
                    tcbVxFSChgJournal.setState(1);
                }
            }


            // Rebuilds the merged suffix list from every selected host, counting hosts per suffix.
            Enumeration e = pm.getHostNamesEnum();
            while (e.hasMoreElements()) {
                refreshPanelFor ((String)e.nextElement(), refreshAll);
            }
        }
        // now set the "Do not compress" As seleted with top element
        jlDoNotComp.setSelectedIndex(0);
        // The handler is called directly because selecting index 0 may fire no event, for example
        // on an empty list, where the call disables Remove and Add to all.
        valueChanged (new ListSelectionEvent(jlDoNotComp, 0, 0,false));
    }


    /**
     * Receives asynchronous cache device events from the snapshot delegate, keeps the last
     * validation result and hands control back to the panel through performAction.
     */
    class CachePathValidateListener extends SnapshotModelAdapter {
        String validated = "";
        /**
         * Captures the field's text when the listener is created during a refresh, not when a
         * validation is requested.
         */
        String cacheDevice = ctfCacheDevicePath.getText();

        public void modelChanged(SnapshotModelEvent event) {
            if ((event.getEventType()) == SnapshotModelEvent.EventType.VALIDATE_CLIENT_CACHE_DEVICE) {
                // we need to generate the events
                debugPrint("generating events - validation");
                String [] args = event.getCacheDeviceValidationInfo();
                // Only a single-element result is recorded as the validation state; other shapes
                // leave the previous state in place.
                if (args.length == 1 ) {
                    if ((!args[0].equals(AVAILABLE)) && (!cacheDeviceVector.contains(cacheDevice))) {
                        cacheDeviceVector.removeElement(cacheDevice);
                        cacheDeviceListModel.changeModel(cacheDeviceVector);
                    }
                    validated = args[0];
                }
            }
            // Scheduled for every event, whatever its type, so the animation stops and input is
            // re-enabled on the event thread.
            SwingUtilities.invokeLater (performAction);
        }

        public String getValidationState() {
            return validated;
        }

        public String getCacheDevice() {
            return cacheDevice;
        }

        /**
         * On failure of the validation request, shows an error naming the first host, stops the
         * animation and re-enables OK and Apply.
         */
        public void portalException(PortalExceptionEvent e) {
            debugPrint("--exception occured while running bpsnapConfig");
            String []parameters = {"", pm.getFirstHostName()};
            String errorMsg = SharedUtil.format(vrts.nbu.admin.LocalizedConstants.ERRORMSG_SNAPSHOT_VALIDATE_CACHE_FAILURE_MSG, parameters);

            AttentionDialog.showMessageDialog(hpd, errorMsg);
            // EXCEPTION matches neither AVAILABLE nor NOTAVAILABLE, so the next getValidationState
            // shows the not-valid dialog.
            validated = EXCEPTION;
            // Makes the next onValidatePage run getValidationState once, since performAction is
            // not scheduled from this path.
            checkOnButtonClick = true;
            hpd.stopAnimation();
            enableUserInput();
        }
    }



} // end class
