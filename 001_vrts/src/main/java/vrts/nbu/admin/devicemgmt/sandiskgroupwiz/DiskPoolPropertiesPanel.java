/*
 * A wizard page collects the properties of a new disk pool (name, comment, high and low water
 * marks and an optional maximum I/O streams count) and shows the selected storage server and the
 * total size of the selected volumes. createMainPanel builds the component tree once and hides the
 * server labels, water mark panel and capacity info panel. Each time the page is shown, initialize
 * resets the controls on the first showing only, then showHideObjects decides what is visible from
 * NBDGWizardInfo and setTotalSize fills the size labels. validatePage checks the name and, unless
 * snapshot is enabled, the spinners, before getNextArgument packs the values into an
 * NBDGEditableProperties. The maximum I/O streams spinner switches between two models as its check
 * box toggles, and -1 is passed on when the box is off.
 */
package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;

import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVNumberSpinner;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonFormattedWizard;
import vrts.common.utilities.CommonTextArea;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard.DefaultKeyBoardInputListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDGEditableProperties;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.utilities.SharedUtil;

/**
 * This is a panel for disk pool creation in the wizard which provides Name,
 * Type, Comments, High Water Mark, Low Water Mark and Maximum I/O Streams.
 *
 * @see NBDGWizardInfo
 * @see CommonFormattedWizard
 */
public class DiskPoolPropertiesPanel extends NBDGWizardPanel
        implements LocalizedConstants {

    /**
     * Character set handed to the CharValidatorWithCaretListener that initializeControls attaches
     * to the disk pool name field.
     */
    private static String VALID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789._-"; // NO i18n

    /**
     * Field width applied to all three spinners; the streams spinner gets it again after every
     * model swap.
     */
    private static int FIELD_WIDTH = 5;
    private JLabel m_lblUsableSize;
    private JLabel m_lblRawSize;
    private JScrollPane commentsScrollPane;
    private CommonTextArea m_txtComments;
    private CommonTextField m_txtDiskPoolName;
    private JLabel m_lblStorageServerName;
    private JLabel m_lblDiskPoolType;
    private JLabel m_lblDiskPoolName;
    private JVNumberSpinner m_spnHWM;
    // Max IO Stream Parts START
    private SpinnerModel spnMIOSModel;
    /**
     * Placeholder model (value -1, range -2..100) installed while the check box is off, so -1
     * stays a legal value.
     */
    private SpinnerModel dummySpnMIOSModel;

    private JVNumberSpinner spnMIOS;
    /**
     * Its selection decides whether the streams spinner is enabled, which model it uses, and
     * whether getMaxIOStreamsValue returns the spinner value or -1.
     */
    private JVCheckBox checkBoxMIOS;
    private MultilineLabel mIOSText1;
    private MultilineLabel mIOSText2;
    // Max IO Stream Parts END
    private MultilineLabel mIOSTextForHLWM;
    /**
     * Holds the info icon and text under the water marks; showHideObjects shows it only when a
     * selected volume reports unknown capacity.
     */
    private JPanel pHLWMInfoPanel;

    /**
     * Set in initComponents before createMaxIOStreamsPanel runs; it decides whether that panel is
     * filled and added, and whether validateSpinners checks the streams value.
     */
    private boolean is655AndAbove = false;

    private JVNumberSpinner m_spnLWM;
    private JLabel m_lblStorageServerType;
    private JVLabel m_lblStorageServer;
    /**
     * Hidden by createMainPanel and made visible again by showHideObjects only when snapshot is
     * not enabled.
     */
    private JPanel waterMarksPanel;
    
    private JPanel maxIOStreamsPanel;
    private DefaultKeyBoardInputListener defaultKeyBoardInputListener;

    /**
     * Creates the panel as a non-shared panel.
     *
     * @param wizard
     * @param info
     */
    public DiskPoolPropertiesPanel(CommonFormattedWizard wizard,
            NBDGWizardInfo info) {
        // Same as the three-argument constructor with isSharedPanel false.
        this(wizard, info, false);
    }

    /**
     * Creates the panel. <p>
     *
     * @param wizard
     * @param info
     * @param isSharedPanel
     */
    public DiskPoolPropertiesPanel(CommonFormattedWizard wizard,
            NBDGWizardInfo info, boolean isSharedPanel) {
        super(11,
                wizard, info, LB_NBDG_Wizard_NBDGProperties,
                LB_NBDG_Wizard_NBDGPropertiesText, isSharedPanel);
    }

    /**
     * Clears the default focus component that initialize set to the name field, then always moves
     * on to panel 12.
     */
    public int getNextPanel() {
        getWizard().setDefaultFocusComponent(null);
        return 12;
    }

    /**
     * Goes back to 7 when multiple storage servers are allowed, the server type is "AdvancedDisk"
     * or starts with "PureDisk", or the selected server is cloud enabled; otherwise to 10.
     */
    public int getPreviousPanel() {
        getWizard().setDefaultFocusComponent(null);
        if (getWizardInfo().isMultipleStorageServersAllowed()
                || getWizardInfo().getSelectedSTSType().equals("AdvancedDisk")
                || getWizardInfo().getSelectedSTSType().startsWith("PureDisk")
                || getWizardInfo().getSelectedOpenStorageServer()
                        .isCloudEnabled()) {
            return 7;
        } else {
            return 10;
        }
    }

    /**
     * The name is passed exactly as typed (not trimmed), and a null comment becomes an empty
     * string, so the properties never carry a null comment.
     */
    public Object getNextArgument() {
        NBDGEditableProperties diskPoolProp = new NBDGEditableProperties(
                m_txtDiskPoolName.getText());

        if (m_txtComments.getText() == null) {
            diskPoolProp.setComment("");
        } else {
            diskPoolProp.setComment(m_txtComments.getText());
        }
        diskPoolProp.setHighWaterMark(m_spnHWM.getCurrentValue());
        diskPoolProp.setMaxIOStreams(getMaxIOStreamsValue());
        diskPoolProp.setLowWaterMark(m_spnLWM.getCurrentValue());
        return diskPoolProp;
    }

    /**
     * Returns -1 while the check box is off, whatever the spinner shows; otherwise the spinner's
     * current value, which validateSpinners has range checked when is655AndAbove is true.
     */
    private int getMaxIOStreamsValue() {
        int val = -1;
        if (checkBoxMIOS.isSelected()) {
            val = spnMIOS.getCurrentValue();
        }
        return val;
    }

    /**
     * initComponents must run first because it creates the fields hidden here; showHideObjects in
     * initialize later shows the parts that apply.
     */
    protected Component createMainPanel() {
        Component comp = initComponents();
        // hide for now
        setStorageServerVisibility(false);
        waterMarksPanel.setVisible(false);
        pHLWMInfoPanel.setVisible(false);
        return comp;
    }

    /**
     * Runs each time the page is shown, so only the firstTimeShown block resets state; visibility,
     * labels, sizes and the Next button are recomputed on every showing from the current wizard
     * info.
     */
    public void initialize(Object obj) {
        // Guarding initializeControls keeps text the user typed when they return to this page and
        // stops a second validator being added to the name field.
        if (firstTimeShown) {
            initializeControls();
            setFirstTimeShown(false);
        }

        showHideObjects();

        // The server name label is visible only after showHideObjects chose to show the server
        // rows, so the name, type and pool type are filled only in that case.
        if (m_lblStorageServerName.isVisible()) {
            m_lblStorageServerName.setText(
                    getWizardInfo().getSelectedOpenStorageServer().getName());
            m_lblStorageServerType.setText(
                    getWizardInfo().getSelectedOpenStorageServer().getStsType());
            if (getWizardInfo().isSnapshotEnabled()) {
                m_lblDiskPoolType.setText(LB_DiskGrpTypeSnapshot);
            } else {
                m_lblDiskPoolType.setText(LB_DiskGrpTypeBackup);
            }
        } else {
            // The server type label is never hidden by setStorageServerVisibility, so in the other
            // branch it still shows the selected type string.
            m_lblStorageServerType.setText(getWizardInfo().getSelectedSTSType());
        }
        setTotalSize();

        m_txtDiskPoolName.getCaret().setVisible(true);
        // Puts the caret after any existing text; returning with "pool1" in the field places it at
        // position 5.
        m_txtDiskPoolName.setCaretPosition(m_txtDiskPoolName.getText().length());

        // Uses the trimmed length, so a name of only spaces leaves Next disabled, while
        // validatePage checks the untrimmed length.
        nextButton.setEnabled(m_txtDiskPoolName.getText().trim().length() > 0);
        // getNextPanel and getPreviousPanel clear this again when the user leaves the page.
        getWizard().setDefaultFocusComponent(m_txtDiskPoolName);
    }

    /**
     * Called once, on the first showing, to clear the text fields, set default spinner values and
     * attach the name validator.
     */
    private void initializeControls() {
        m_txtDiskPoolName.setText("");
        m_txtComments.setText("");
        // Tab key should move focus to the next component in the panel
        Set<KeyStroke> strokes = new HashSet<>(Arrays.asList(
                new KeyStroke[] { KeyStroke.getKeyStroke("pressed TAB") })); // NO i18n
        // A text area normally takes Tab as input; replacing its traversal keys with plain Tab and
        // Shift+Tab makes those keys move focus out of the comments instead.
        m_txtComments.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, strokes);
        strokes = new HashSet<>(Arrays.asList(
                new KeyStroke[] { KeyStroke.getKeyStroke("shift pressed TAB") })); // NO i18n
        m_txtComments.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, strokes);
        // Default water marks are 98 and 80, the same values the spinners are built with.
        m_spnHWM.setCurrentValue(98);
        // Set Max IO Stream Parts START
        spnMIOS.setCurrentValue(2);
        // At this point the spinner still holds the dummy model, so -1 is within its -2..100
        // range; the spinner ends up disabled and showing -1 with the box cleared.
        spnMIOS.setEnabled(false);
        spnMIOS.setCurrentValue(-1);
        checkBoxMIOS.setSelected(false);
        // Set Max IO Stream Parts END
        m_spnLWM.setCurrentValue(80);
        // Starts disabled because the name was just cleared; the validator added below receives
        // nextButton as well.
        nextButton.setEnabled(false);
        // The validator gets VALID_CHARS, the name field, the wizard and nextButton.
        CharValidatorWithCaretListener charValidatorWithCaretListener = new CharValidatorWithCaretListener(
                VALID_CHARS, m_txtDiskPoolName, getWizard(), nextButton);
        m_txtDiskPoolName.addValidator(charValidatorWithCaretListener);
    }

    /**
     * Sums usable and raw sizes over the selected volumes and writes them to the size labels; if
     * the list or its first entry is null the labels keep their previous text.
     */
    private void setTotalSize() {
        long usableSize = 0;
        long rawSize = 0;

        DiskVolumeInfo[] volList = getWizardInfo().getSelectedDiskVolumeList();

        boolean isUnKnownCapacity = false;

        if (null != volList && null != volList[0]) {
            for (int i = 0; i < volList.length; i++) {
                usableSize += volList[i].getUsableSize();
                rawSize += volList[i].getRawSize();
                // The loop stops at the first volume whose capacity is unknown, so after it the
                // flag is true only if some volume was unknown, and the partial sums are then not
                // shown.
                isUnKnownCapacity = volList[i].isUnKnownCapacity();
                if (isUnKnownCapacity) {
                    break;
                }
            }

            // Shows "---" for unknown capacity, or when the total is 0 and the first volume is
            // primary; two volumes of 100 and 200 usable bytes would show the formatted size of
            // 300.
            m_lblUsableSize.setText(isUnKnownCapacity
                    || (usableSize == 0 && volList[0].isPrimary()) ? "---"
                            : SharedUtil.sizeToString(usableSize));
            // The raw total is formatted in the unit that SharedUtil.getSizeUnit picks for the
            // usable total, so both lines display in the same unit.
            m_lblRawSize.setText(isUnKnownCapacity
                    || (rawSize == 0 && volList[0].isPrimary()) ? "---" : SharedUtil
                            .sizeToStringInReqUnit(rawSize,
                                    SharedUtil.getSizeUnit(usableSize)));
        }
    }

    /**
     * Builds the page as a grid: row 0 the server and type labels, row 1 the size box, row 2 the
     * name, row 3 the comments, row 4 the water marks, and row 7 the streams panel when
     * is655AndAbove is true.
     */
    private JPanel initComponents() {
        // NoCheck
        final JPanel readonlyFields = new JPanel();
        final JPanel storageServerPanel = new JPanel();

        m_lblStorageServer = new JVLabel(LBc_StorageServer);
        m_lblStorageServerName = new JLabel();
        final JVLabel lblStorageServerType = new JVLabel(
                LBc_StorageServerType);
        m_lblStorageServerType = new JLabel();
        m_lblDiskPoolType = new JLabel();
        // Despite its name this label carries the LB_DiskGrpType caption; it sits beside
        // m_lblDiskPoolType in row 2 and both are shown or hidden by
        // setDiskGroupVisibilityVisibility.
        m_lblDiskPoolName = new JVLabel(LB_DiskGrpType);

        final JVLabel lblDiskPoolName = new JVLabel(LB_DiskGrpName);
        m_txtDiskPoolName = new CommonTextField();
        lblDiskPoolName.setLabelFor(m_txtDiskPoolName);
        final JLabel lblComments = new JVLabel(LBc_Comments);
        m_txtComments = new CommonTextArea(4, 20);
        // The comment is limited to 256 characters and wraps at word boundaries, which is why the
        // scroll pane below never shows a horizontal bar.
        m_txtComments.setMaximumLength(256);
        m_txtComments.setLineWrap(true);
        m_txtComments.setWrapStyleWord(true);
        commentsScrollPane = new JScrollPane(m_txtComments,
                ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        lblComments.setLabelFor(m_txtComments);
        GridBagConstraints gridBagConstraints;

        readonlyFields.setLayout(new GridBagLayout()); // NOCHECK
        storageServerPanel.setLayout(new GridBagLayout()); // NOCHECK

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 0, 5, 5);
        storageServerPanel.add(m_lblStorageServer, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 5, 10);
        storageServerPanel.add(m_lblStorageServerName, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 5, 5);
        storageServerPanel.add(lblStorageServerType, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 10, 5, 10);
        storageServerPanel.add(m_lblStorageServerType, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 0, 5, 5);
        storageServerPanel.add(m_lblDiskPoolName, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 10, 5, 10);
        storageServerPanel.add(m_lblDiskPoolType, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        // The server panel spans both columns of row 0 and is not stretched horizontally.
        readonlyFields.add(storageServerPanel, gridBagConstraints);

        final JPanel diskPoolSizePanel = new JPanel(new GridBagLayout()); // NOCHECK

        diskPoolSizePanel.setBorder(BorderFactory.createTitledBorder(
                LB_NBDG_Wizard_DiskPoolSize));
        final JVLabel lblTotalRawSize = new JVLabel(LBc_TotalRawSize);
        final JVLabel lblTotalUsabableSize = new JVLabel(
                LBc_Total_Available_Space);
        m_lblRawSize = new JVLabel();
        m_lblUsableSize = new JVLabel();
        GUIHelper.addTo(diskPoolSizePanel, lblTotalUsabableSize, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(5, 5, 0, 5), 0d, 0d, 1, 1);
        GUIHelper.addTo(diskPoolSizePanel, m_lblUsableSize, 1, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 0, 5), 1d, 0d, 1, 1);
        GUIHelper.addTo(diskPoolSizePanel, lblTotalRawSize, 0, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(5, 5, 0, 5), 0d, 0d, 1, 1);
        GUIHelper.addTo(diskPoolSizePanel, m_lblRawSize, 1, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 0, 5), 1d, 0d, 1, 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 10, 5);
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        // The size box spans both columns and is stretched to the full width of the page.
        readonlyFields.add(diskPoolSizePanel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 2, 5);
        readonlyFields.add(lblDiskPoolName, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        readonlyFields.add(m_txtDiskPoolName, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 2, 0);
        readonlyFields.add(lblComments, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        // Only the comments cell has vertical weight, so extra height in the page goes to the
        // comments area.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 10, 5);
        readonlyFields.add(commentsScrollPane, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 10, 5);
        // createWaterMarksPanel also assigns waterMarksPanel and pHLWMInfoPanel, which
        // createMainPanel hides right after this method returns.
        readonlyFields.add(createWaterMarksPanel(), gridBagConstraints);

        // Must be computed before createMaxIOStreamsPanel is called, because that method only
        // fills the panel when this flag is true.
        is655AndAbove = HostGenderInfoProvider.isHostVersionCompatible(
                getWizardInfo().getUIargs().getSubject(),
                getWizardInfo().getUIargs().getServerName(), "6.5.5"); // NO i18n
        // The panel and its check box and spinner are created even when the flag is false, so the
        // other methods that read checkBoxMIOS and spnMIOS have objects to work with.
        JPanel maxIOStreamsPanel = createMaxIOStreamsPanel();
        // When the flag is false the streams panel is not added and getMaxIOStreamsValue returns
        // -1 because the check box stays off.
        if (is655AndAbove) {
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 7;
            gridBagConstraints.gridwidth = 2;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.weighty = 0;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.insets = new Insets(0, 0, 0, 5);
            readonlyFields.add(maxIOStreamsPanel, gridBagConstraints);
        }
        return readonlyFields;
    }

    /**
     * Builds the water mark spinners in two rows with percent labels, and below them the info
     * panel shown when capacity is unknown.
     */
    private JPanel createWaterMarksPanel() {
        waterMarksPanel = new JPanel(new GridBagLayout()); // NOCHECK

        final JVLabel lblHWM = new JVLabel(LB_HWMark);
        final JVLabel lblLWM = new JVLabel(LB_LWMark);
        // Both spinners accept 0..100 in steps of 1; the rule that high must exceed low is checked
        // only in validateSpinners.
        m_spnHWM = new JVNumberSpinner(98, 0, 100, 1);
        m_spnHWM.setFieldWidth(FIELD_WIDTH);
        m_spnHWM.setInvalidNumberRangeMessage(
                FMT_ERR_HIGH_WATER_MARK_INVALID_RANGE_MSG6);
        // Blank input is not allowed; an out-of-range value shows the format message passed just
        // above, which validateSpinners and isReadyToCancel detect through isShowingErrorMsg.
        m_spnHWM.setAllowblank(false);
        m_spnLWM = new JVNumberSpinner(80, 0, 100, 1);
        m_spnLWM.setFieldWidth(FIELD_WIDTH);
        m_spnLWM.setInvalidNumberRangeMessage(
                FMT_ERR_LOW_WATER_MARK_INVALID_RANGE_MSG7);
        m_spnLWM.setAllowblank(false);
        lblHWM.setLabelFor(m_spnHWM);
        lblLWM.setLabelFor(m_spnLWM);

        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.insets = new Insets(10, 10, 0, 5);
        waterMarksPanel.add(lblHWM, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.insets = new Insets(10, 0, 0, 2);
        waterMarksPanel.add(m_spnHWM, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        waterMarksPanel.add(new JVLabel(LB_Percent_sign), gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 10, 5, 5);
        waterMarksPanel.add(lblLWM, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 0, 5, 2);
        waterMarksPanel.add(m_spnLWM, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        waterMarksPanel.add(new JVLabel(LB_Percent_sign), gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        // An empty label with weightx 1.0 in column 2 takes up spare width so the spinners stay
        // packed on the left.
        waterMarksPanel.add(new JVLabel(""), gridBagConstraints);

        // The info icon and text go in their own panel spanning three columns in row 2, so
        // showHideObjects can show or hide them together.
        mIOSTextForHLWM = new MultilineLabel(LB_NBDG_HLWMINFO);
        pHLWMInfoPanel = new JPanel(new GridBagLayout());
        JVLabel infoIconLbl = new JVLabel();
        infoIconLbl.setIcon(new ImageIcon(SharedUtil.getImage(vrts.shared.LocalizedConstants.URL_GF_info)));
        GUIHelper.addTo(pHLWMInfoPanel, infoIconLbl, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 6, 5, 5), 1d, 0d);
        GUIHelper.addTo(pHLWMInfoPanel, mIOSTextForHLWM, 1, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 6, 5, 5), 1d, 0d, 1, 0);
        GUIHelper.addTo(waterMarksPanel, pHLWMInfoPanel, 0, 2,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 6, 5, 5), 1d, 0d, 3, 0);
        return waterMarksPanel;
    }

    /**
     * Creates the check box and the streams spinner, and lays them out with the info texts only
     * when is655AndAbove is true; otherwise the bordered panel is returned empty.
     */
    private JPanel createMaxIOStreamsPanel() {
        maxIOStreamsPanel = new JPanel(new GridBagLayout()); // NOCHECK
        maxIOStreamsPanel.setBorder(BorderFactory.createTitledBorder(
                LB_MIOS_PANEL));

        // The spinner starts on a dummy model so that its real range is not
        // validated while the check box is off.
        dummySpnMIOSModel = new SpinnerNumberModel(-1, -2, 100, 1);
        // The real range 2..65535 is captured from the spinner's model and set aside, then the
        // dummy model replaces it until the check box is selected.
        spnMIOS = new JVNumberSpinner(2, 2, 65535, 1);
        spnMIOSModel = spnMIOS.getModel();
        spnMIOS.setModel(dummySpnMIOSModel);
        spnMIOS.setFieldWidth(FIELD_WIDTH);
        spnMIOS.setAllowblank(false);

        checkBoxMIOS = new JVCheckBox(LB_MIOS);
        // Every change of the check box swaps the spinner's model and enabled state through
        // m_checkBoxItemStateChanged.
        checkBoxMIOS.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent evt) {
                m_checkBoxItemStateChanged();
            }
        });

        JVLabel infoIconLbl = new JVLabel();
        infoIconLbl.setIcon(new ImageIcon(SharedUtil.getImage(vrts.shared.LocalizedConstants.URL_GF_info)));

        mIOSText1 = new MultilineLabel(LB_MIOSINFO1);
        mIOSText2 = new MultilineLabel(LB_MIOSINFO2);

        GridBagConstraints gridBagConstraints;
        // The info icon and first text share an inner panel in row 0; the second text is row 1 and
        // the check box, spinner and per-volume label form row 2.
        if (is655AndAbove) {
            JPanel infoPanel = new JPanel(new GridBagLayout());

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.fill = GridBagConstraints.NONE;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.insets = new Insets(10, 10, 5, 0);
            infoPanel.add(infoIconLbl, gridBagConstraints);

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.gridwidth = 1;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.insets = new Insets(10, 5, 5, 10);
            infoPanel.add(mIOSText1, gridBagConstraints);

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.gridwidth = 3;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.insets = new Insets(10, 2, 5, 10);
            maxIOStreamsPanel.add(infoPanel, gridBagConstraints);

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.gridwidth = 3;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.insets = new Insets(0, 10, 5, 5);
            maxIOStreamsPanel.add(mIOSText2, gridBagConstraints);

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 2;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.insets = new Insets(0, 6, 5, 5);
            maxIOStreamsPanel.add(checkBoxMIOS, gridBagConstraints);

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 2;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.weightx = 0.0;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.insets = new Insets(0, 10, 5, 5);
            maxIOStreamsPanel.add(spnMIOS, gridBagConstraints);

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 2;
            gridBagConstraints.gridy = 2;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            maxIOStreamsPanel.add(new JVLabel(LB_MIOSPERVOL),
                    gridBagConstraints);
        }
        return maxIOStreamsPanel;
    }

    /**
     * If the check box is selected, set the spinner to the valid model and
     * enable it; otherwise set the dummy model and disable the spinner.
     */
    private void m_checkBoxItemStateChanged() {
        if (checkBoxMIOS.isSelected()) {
            spnMIOS.setModel(spnMIOSModel);
            // The value is reset to the real model's minimum each time the box is checked, so an
            // earlier choice is not kept.
            spnMIOS.setCurrentValue(2);
            spnMIOS.setEnabled(true);
        } else {
            spnMIOS.setModel(dummySpnMIOSModel);
            spnMIOS.setEnabled(false);
        }
        // The width is set again after the model swap so the field keeps the same size in both
        // states.
        spnMIOS.setFieldWidth(FIELD_WIDTH);
    }

    /**
     * Returns false, after showing a dialog or leaving a spinner's own error in place, when the
     * page must not be left; when snapshot is enabled only the name is checked, since the water
     * marks panel is hidden then.
     */
    public boolean validatePage() {

        // Checks the raw length, so a name of only spaces passes here.
        if (m_txtDiskPoolName.getText().length() == 0) {
            // Name cannot be empty
            AttentionDialog.showMessageDialog(this, ERROR_DPName_Empty,
                    DG_Invalid_Value, JOptionPane.ERROR_MESSAGE);
            m_txtDiskPoolName.requestFocus();
            return false;
        }

        // validateSpinners both decides the result and shows its own dialogs, so its boolean is
        // returned as is.
        if (!getWizardInfo().isSnapshotEnabled()) {
            if (validateSpinners()) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks, in order, spinner errors, high above low, and the streams range; it stops at the
     * first failure, shows a dialog and moves focus to the field concerned.
     */
    private boolean validateSpinners() {
        // A spinner already showing its range message fails the page without a second dialog.
        if (m_spnHWM.isShowingErrorMsg() || m_spnLWM.isShowingErrorMsg()) {
            return false;
        }
        int hwVal = m_spnHWM.getCurrentValue();
        int lwVal = m_spnLWM.getCurrentValue();
        // Equal values also fail; with high 80 and low 80 the high mark becomes 81, while with
        // both at 100 the sum 101 is past the range so the low mark becomes 99 instead.
        if (hwVal <= lwVal) { // Error condition
            AttentionDialog.showMessageDialog(this,
                    ERROR_Invalid_HighWaterMark_Value, DG_Invalid_Value,
                    JOptionPane.ERROR_MESSAGE);
            // setfocus after this..
            if (lwVal + 1 > 100) {
                m_spnLWM.setCurrentValue(hwVal - 1);
            } else {
                m_spnHWM.setCurrentValue(lwVal + 1);
            }

            // Focus goes to the high mark spinner whichever spinner was adjusted.
            m_spnHWM.requestFocus();
            return false;
        }

        // The streams value is checked only when the box is ticked and the panel was added,
        // matching when getMaxIOStreamsValue returns a spinner value.
        if (checkBoxMIOS.isSelected() && is655AndAbove) {
            // Validate the spinner value
            int mIOSVal = spnMIOS.getCurrentValue();
            // The bounds 2 and 65535 match the real spinner model and are formatted into the error
            // message as its two arguments.
            if (mIOSVal < 2 || mIOSVal > 65535) {
                String maxIOStream_min = new Integer(2).toString();
                String maxIOStream_max = new Integer(65535).toString();
                String[] arguments = { maxIOStream_min, maxIOStream_max };

                AttentionDialog.showMessageDialog(this, SharedUtil
                        .format(ERROR_Invalid_MaxIOStreams_Value, arguments),
                        DG_Invalid_Value, JOptionPane.ERROR_MESSAGE);
                spnMIOS.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * Recomputes visibility from the wizard info on every showing and relayouts the page
     * afterwards.
     */
    private void showHideObjects() {
        // The server rows show only when multiple storage servers are not allowed, the type is not
        // "AdvancedDisk" and the server is not cloud enabled, which is the same test
        // getPreviousPanel uses to choose 7 except for PureDisk.
        if (!getWizardInfo().isMultipleStorageServersAllowed()
                && !getWizardInfo().getSelectedSTSType().equals("AdvancedDisk")
                && !getWizardInfo().getSelectedOpenStorageServer()
                        .isCloudEnabled()) {
            setStorageServerVisibility(true);
            // PureDisk does not show the disk pool type
            if (getWizardInfo().getSelectedSTSType().startsWith("PureDisk")) {
                setDiskGroupVisibilityVisibility(false);
            } else {
                setDiskGroupVisibilityVisibility(true);
            }

        } else {
            setStorageServerVisibility(false);
            setDiskGroupVisibilityVisibility(false);
        }

        // When snapshot is enabled the water marks are hidden, and validatePage skips them as
        // well.
        if (getWizardInfo().isSnapshotEnabled()) {
            waterMarksPanel.setVisible(false);
        } else {
            waterMarksPanel.setVisible(true);
            DiskVolumeInfo[] volList = getWizardInfo()
                    .getSelectedDiskVolumeList();
            long usableSize = 0;
            long rawSize = 0;

            boolean isUnKnownCapacity = false;

            // Repeats the unknown-capacity scan done in setTotalSize, stopping at the first
            // unknown volume; a null list or null first entry leaves the flag false.
            if (null != volList && null != volList[0]) {

                for (int i = 0; i < volList.length; i++) {
                    usableSize += volList[i].getUsableSize();
                    rawSize += volList[i].getRawSize();
                    isUnKnownCapacity = volList[i].isUnKnownCapacity();
                    if (isUnKnownCapacity) {
                        break;
                    }

                }
            }

            // With unknown capacity both water mark spinners are disabled and the info panel
            // explains why; otherwise the spinners are enabled and the info panel hidden.
            m_spnLWM.setEnabled(!isUnKnownCapacity);
            m_spnHWM.setEnabled(!isUnKnownCapacity);
            pHLWMInfoPanel.setVisible(isUnKnownCapacity);
        }

        // Components were shown or hidden above, so the layout is invalidated and redone to
        // account for them.
        invalidate();
        validate();
    }

    private void setDiskGroupVisibilityVisibility(boolean flag) {
        m_lblDiskPoolName.setVisible(flag);
        m_lblDiskPoolType.setVisible(flag);
    }

    private void setStorageServerVisibility(boolean flag) {
        m_lblStorageServer.setVisible(flag);
        m_lblStorageServerName.setVisible(flag);
    }

    /**
     * help topic to be provided for this panel
     * @return the help topic of this panel
     */
    public HelpTopicInfo getHelpTopicInfo() {
        // The help topic is created on first request and the same instance is returned afterwards.
        if (m_helpTopicInfo == null) {
            m_helpTopicInfo = new HelpTopicInfo("Wizard", // NO i18n
                    "HSIDD_NBDG_OPENSTORAGE_DISKPOOL_PROPERTIES"); // NO i18n
        }

        return m_helpTopicInfo;
    }

    /**
     * Detaches defaultKeyBoardInputListener from the current keyboard focus manager.
     */
    public void cleanup() {
        KeyboardFocusManager.getCurrentKeyboardFocusManager()
                .removeKeyEventDispatcher(defaultKeyBoardInputListener);
    }

    /**
     * Cancel is allowed only while neither water mark spinner is showing its range error message.
     */
    @Override
    public boolean isReadyToCancel() {
        if (!m_spnHWM.isShowingErrorMsg() && !m_spnLWM.isShowingErrorMsg()) {
            return true;
        }
        return false;
    }
}
