/*
 * Lets the user choose the disks that make up a volume or disk group, as one page of a wizard. The
 * page shows the group name, a table of the group's original disks, its original and new disk
 * counts and sizes, two mutually exclusive mapping choices, and side-by-side available and
 * selected disk tables with move buttons between them. Subclasses supply the group-specific
 * labels, the original figures, the original disk rows and the free space of each disk. Fetched
 * disks enter the available model as DiskData rows, the buttons move rows between the models, and
 * every model change refreshes the button states and the new count and size labels. On finish, at
 * least one disk must be selected and, under auto map, the selected disks must be large enough to
 * hold the original used space.
 */
package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.DiskGroup;
import vrts.nbu.admin.icache.bmr.adapter.IBMRClientConfigurationDelegate;

// Wizard panel in which the user maps disks to a volume group
abstract class VolGroupWizMainPanel extends BaseWizDiskSel implements
        ActionListener, ListSelectionListener, TableModelListener
{
    // the model that reflects the availble disks
    protected BMRBaseTableModel m_avlDisksModel = null;

    // the model that reflects the selected disks
    protected BMRBaseTableModel m_selDisksModel = null;

    // a reference to the original disks
    protected BMRBaseTableModel m_originalDisksModel = null;

    // the panel that contains the original disks
    private JVTablePane m_jvpOriginalDisks = null;

    // the panel that contains avl disks
    private JVTablePane m_jvpAvlDisks = null;

    // the panel that contains selected disks
    protected JVTablePane m_jvpSelDisks = null;

    // the keep original disk set button
    private CommonImageButton m_cmdKeepOroginal = null;
    
    // the add button
    private CommonImageButton m_cmdAdd = null;

    // the add all button
    private CommonImageButton m_cmdAddAll = null;
    
    // the remove button
    private CommonImageButton m_cmdRemove = null;

    // the remove all button
    private CommonImageButton m_cmdRemoveAll = null;

    /**
     * No padding; shared by most components placed with Utilities.constrain.
     */
    private Insets m_zeroInsets = new Insets(0, 0, 0, 0);
    /**
     * Adds 5 pixels below the top and middle rows of the page body.
     */
    private Insets m_endValueInsets = new Insets(0, 0, 5, 0);

    // the new number of disks label
    private CommonLabel m_lblNewNoOfDisksVal = null;

    // the new disk group size label
    private CommonLabel m_lblNewDiskGrpSizeVal = null;

    // auto map selection button
    private CommonRadioButton m_radAutoMap = null;

    // create only selection button
    private CommonRadioButton m_radCreateVolGrponly = null;
    
    // simplify volume group check box
    private CommonCheckBox m_chkSimplifyVG = null;

    // the original used space in the group
    private long m_origUsedSpace = 0;

    // abstract methods
    protected abstract String getVolumeGroupName();

    /**
     * Shown in the right-hand summary as the original number of disks.
     */
    protected abstract int getOriginalNumDisks();

    /**
     * Called during construction, both to pick the size unit for all three disk models and to show
     * the original group size.
     */
    protected abstract long getOriginalVGSize();

    /**
     * Read once while the summary is built and cached in m_origUsedSpace, which checkVGSize
     * compares with the new size.
     */
    protected abstract long getOriginalVGUsedSpace();

    /**
     * Called while the left top panel is built, just before the original-disks table is created
     * over m_originalDisksModel.
     */
    protected abstract void setOriginalDisks();

    protected abstract DiskGroup getObjectInRefrConfig(Bmr bmr);

    protected abstract String getGroupLabelStr();

    protected abstract String getGroupInfoLabelStr();

    protected abstract String getCreateOnlyStr();

    protected abstract String getAutoMapStr();

    protected abstract String getNewGroupSizeStr();

    protected abstract String getOrigGroupSizeStr();

    /**
     * The value returned becomes the free-space figure stored in each DiskData row built by
     * constructDiskDataObjects.
     */
    protected abstract long getFreeSpaceOnDisk(Bmr bmr, Disk disk);

    VolGroupWizMainPanel(DefaultWizardPanelArgSupplier supp,
                         int panelId,
                         String header,
                         String subHeader)
    {
        // A next-panel value of -1 is passed through to the superclass.
        this(supp, panelId, header, subHeader, -1);
    }

    VolGroupWizMainPanel(DefaultWizardPanelArgSupplier supp,
                         int panelId,
                         String header,
                         String subHeader,
                         int nextPanel)
    {
        // The superclass receives null for three of its arguments.
        super(panelId, null, supp, header, subHeader, null, null, nextPanel);

        // The models must exist before the page is built, because the table panes and the table
        // model listeners are bound to them.
        initializeDisksModels();
        constructPane();
    }

    /**
     * Finishing is always offered from this page; validateOnFinish decides whether it actually
     * proceeds.
     */
    public boolean canFinishHere() {
        return true;
    }

    /**
     * Subclasses return true to add the simplify check box; while this is false m_chkSimplifyVG
     * stays null.
     */
    protected boolean canShowSimplifyVGCheckBox() {
        return false;
    }

    protected String getSimplifyVGText() {
        return RB_SimplifyVolumeGroup;
    }

    /**
     * The shown check is tested first, so a null check box is never dereferenced; the box is
     * enabled only while auto map is selected.
     */
    protected boolean isSimplifyVGSelected() {
        if ( 
            canShowSimplifyVGCheckBox() && 
            m_chkSimplifyVG.isEnabled()	&&
            m_chkSimplifyVG.isSelected()
        ) {
            return true;
        }
        return false;
    }

    // some more validations
    public boolean validateOnFinish() {
        // A missing or empty selected-disks model shows an error and blocks finishing before the
        // size is checked.
        if(m_selDisksModel == null || m_selDisksModel.getRowCount() == 0) {
            noDisksSelected();
            return false;
        }
        return checkVGSize();
    }

    /**
     * Only auto map without simplify is checked: with 400 units used originally and two selected
     * disks of 100 and 250, the new size 350 is too small, so an error is shown and false is
     * returned.
     */
    protected boolean checkVGSize() {
        // this validation is not performed if simplify VG option
        // is selected.
        if(
            m_radAutoMap.isSelected() && !isSimplifyVGSelected() && 
            m_origUsedSpace > getNewVGSize() 
        ) {
            sizeIncorrect();
            return false;
        }
        return true;
    }

    protected void sizeIncorrect() {
        // Reports that the selected disks are too small to hold the original used space.
        AttentionDialog.showMessageDialog(this, 
            ERROR_VolGroupSizeIncorrect, DG_BMRMgt, 0);
    }

    protected void noDisksSelected() {
        // Reports that no disk was selected.
        AttentionDialog.showMessageDialog(this,
            ERROR_PleaseSelectOneOrMoreDisks, DG_BMRMgt, 0);
    }

    /**
     * The left top panel must be built before the middle panel, because getMiddlePanel sets the
     * preferred size of m_jvpOriginalDisks, which exists only after getTopLeftPanel has run.
     */
    private void constructPane() 
    {
        JPanel jp = new JPanel(new GridBagLayout());

        JPanel topPanel = new JPanel(new GridBagLayout());
   
        int gridy = 0;

        // The left and right top panels sit side by side in the same row.
        Utilities.constrain(getTopLeftPanel(), topPanel, 0, gridy,
            GridBagConstraints.WEST, 1, new Insets(10, 0, 5,  0),
            1.0, 1.0, 1, 1);
		
        Utilities.constrain(getTopRightPanel(), topPanel, 1, gridy,
            GridBagConstraints.WEST, 1, new Insets(10, 0, 5, 0),
            1.0, 1.0, 1, 1);

        Utilities.constrain(topPanel, jp, 0, gridy, GridBagConstraints.WEST,
            1, m_endValueInsets, 1.0, 1.0, 1, 1);

        // Holds the available and selected tables, the move buttons, and all five button fields.
        JPanel middlePanel = this.getMiddlePanel();

        gridy++;

        Utilities.constrain(middlePanel, jp, 0, gridy, GridBagConstraints.WEST, 1,
            m_endValueInsets, 1.0, 1.0, 2, 1);

        // The assembled grid becomes the page body shown by the wizard.
        this.setBody(jp);
    }
    
    private JPanel getTopLeftPanel() 
    {
        JPanel jp = new JPanel(new GridBagLayout());

        // column sep - left and right part of panel
        // col 1 of this panel
        JPanel first = new JPanel(new GridBagLayout());

        // col 2 of this panel
        JPanel secnd = new JPanel(new GridBagLayout());


        int gridy = 0;

        // The group label and name go in column 0 on consecutive rows, with the original-disks
        // table below them.
        CommonLabel lblVolumeGroup = new CommonLabel(getGroupLabelStr());
        Utilities.constrain(lblVolumeGroup, jp, 0, gridy, 
            GridBagConstraints.WEST, 0, new Insets(0, 0, 0, 250), 1.0, 0.0, 1, 1);

        // The group name is shown read-only; this page never changes it.
        DefaultTextField txtVolumeGroup = new DefaultTextField(getVolumeGroupName());
        txtVolumeGroup.setEditable(false);

        gridy++;
        Utilities.constrain(txtVolumeGroup, jp, 0, gridy, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, m_zeroInsets, 1.0, 0.0, 1, 1);

        CommonLabel lblOriginalDisks = new CommonLabel(LBc_OriginalDisks);
        gridy++;
        Utilities.constrain(lblOriginalDisks, jp, 0, gridy, GridBagConstraints.WEST,
            0, new Insets(10, 0, 0, 0), 1.0, 0.0, 1, 1);

        // Must run before the table pane is created so the pane is built over the model the
        // subclass has prepared.
        setOriginalDisks();
    
        BMRVTableDoubleRenderer renderer = new BMRVTableDoubleRenderer();
        m_jvpOriginalDisks = new JVTablePane(m_originalDisksModel);

        // Double columns in the original-disks table are drawn with the BMR double renderer, as in
        // the other two tables.
        m_jvpOriginalDisks.getTable().setDefaultRenderer(Double.class, 
            new BMRVTableDoubleRenderer());

        // Links the label to the table for keyboard access and assistive tools.
        lblOriginalDisks.setLabelFor(m_jvpOriginalDisks.getTable());
        
        gridy++;
        Utilities.constrain(m_jvpOriginalDisks, jp, 0, gridy, GridBagConstraints.WEST,
            GridBagConstraints.BOTH, m_zeroInsets, 1.0, 1.0, 1, 1);

        return jp;
    }

    /**
     * Builds a summary box of original and new figures above the two mapping radio buttons with
     * the optional simplify check box.
     */
    protected JPanel getTopRightPanel()
    {
        JPanel topRightPanel = new JPanel(new GridBagLayout());

        // column sep - left and right part of panel
        // col 1 of this panel
        JPanel first = new JPanel(new GridBagLayout());

        // col 2 of this panel
        JPanel secnd = new JPanel(new GridBagLayout());

        Insets leftInsets = new Insets(5, 10, 0, 5);
        Insets rightInsets = new Insets(5, 0, 0, 10);
        
        // The five caption labels fill column 0, rows 0 to 4; gridy is then reset so each value
        // lands in column 1 beside its caption.
        int gridy = 0;
	    CommonLabel lblOriginalNoOfDisks = new CommonLabel(LBc_OriginalNoOfDisks);
        
        Utilities.constrain(lblOriginalNoOfDisks, first, 0, gridy, 
            GridBagConstraints.WEST, 0, leftInsets, 0.0D, 1.0D, 1, 1);

        CommonLabel lblOrigDiskGrpSize = new CommonLabel(getOrigGroupSizeStr());
        gridy++;
        Utilities.constrain(lblOrigDiskGrpSize, first, 0, gridy, 
            GridBagConstraints.WEST, 0, leftInsets, 0.0D, 1.0D, 1, 1);
        
        CommonLabel lblOrigUsedSpace = new CommonLabel(LBc_OriginalUsedSpace);
        gridy++;
        // The larger bottom inset separates the three original figures from the two new ones.
        Utilities.constrain(lblOrigUsedSpace, first, 0, gridy, 
            GridBagConstraints.WEST, 0, new Insets(5, 10, 10, 5), 0.0D, 1.0D, 1, 1);

        CommonLabel lblNewNoOfDisks = new CommonLabel(LBc_NewNoOfDisks);
        gridy++;
        Utilities.constrain(lblNewNoOfDisks, first, 0, gridy, 
            GridBagConstraints.WEST, 0, leftInsets, 0.0D, 1.0D, 1, 1);

        CommonLabel lblNewDiskGrpSize = new CommonLabel(getNewGroupSizeStr());
        gridy++;
        Utilities.constrain(lblNewDiskGrpSize, first, 0, gridy,
            GridBagConstraints.WEST, 0, leftInsets, 0.0D, 1.0D, 1, 1);
        
        gridy = 0;
        CommonLabel lblOriginalNoOfDisksVal = new CommonLabel((new Integer(
            getOriginalNumDisks())).toString());

        Utilities.constrain(lblOriginalNoOfDisksVal, first, 1, gridy,
            GridBagConstraints.WEST, 0, rightInsets, 1.0D, 1.0D, 1, 1);

        CommonLabel lblOrigDiskGrpSizeVal = new CommonLabel(Utilities.sizeToString(
            getOriginalVGSize()));

        gridy++;
        Utilities.constrain(lblOrigDiskGrpSizeVal, first, 1, gridy,
            GridBagConstraints.WEST, 0, rightInsets, 1.0D, 1.0D, 1, 1);

        // Cached here because checkVGSize compares it with the new size whenever the user
        // finishes.
        m_origUsedSpace = getOriginalVGUsedSpace();
        CommonLabel lblOrigUsedSpaceVal = new CommonLabel(Utilities.sizeToString(
            m_origUsedSpace));
        gridy++;
        Utilities.constrain(lblOrigUsedSpaceVal, first, 1, gridy,
            GridBagConstraints.WEST, 0, new Insets(5, 0, 10, 10), 1.0D, 1.0D, 1, 1);

        // New count and size start at zero and are rewritten by selectedDisksChanged on every
        // model change.
        m_lblNewNoOfDisksVal = new CommonLabel((new Integer(0)).toString());
        Utilities.constrain(m_lblNewNoOfDisksVal, first, 1, ++gridy, 
            GridBagConstraints.WEST, 0, rightInsets, 1.0D, 1.0D, 1, 1);

        m_lblNewDiskGrpSizeVal = new CommonLabel(Utilities.sizeToString(0L));
        Utilities.constrain(m_lblNewDiskGrpSizeVal, first, 1, ++gridy,
            GridBagConstraints.WEST, 0, rightInsets, 1.0D, 1.0D, 1, 1);

        // first
        Border innerBorder2 = BorderFactory.createEmptyBorder(5, 0, 5, 0);
        Border etchedBorder = BorderFactory.createEtchedBorder();
        // The summary box gets an etched, titled border inside a 5-pixel top and bottom margin.
        Border titledBorder = BorderFactory.createTitledBorder(etchedBorder, getGroupInfoLabelStr());
        Border outerBorder = BorderFactory.createCompoundBorder(innerBorder2, titledBorder);
    
        first.setBorder(outerBorder);

        // secnd
        ItemListener itemListener = new ItemListener()
        {
            // The same listener is attached to both radio buttons; the null checks cover the case
            // where no check box is shown.
            public void itemStateChanged(ItemEvent e)
            {
                if(
                    m_chkSimplifyVG != null &&
                    m_radAutoMap != null
                ) {
                    // The simplify option is usable only while auto map is chosen, which
                    // isSimplifyVGSelected relies on.
                    m_chkSimplifyVG.setEnabled(m_radAutoMap.isSelected());
                }
            }		
        };

        // Grouping makes auto map and create-only mutually exclusive.
        ButtonGroup buttonGr = new ButtonGroup();

        m_radAutoMap = new CommonRadioButton(getAutoMapStr());
        // Auto map is the default; it is selected before the listener is added, so no item event
        // is delivered for it.
        m_radAutoMap.setSelected(true);
        buttonGr.add(m_radAutoMap);
        m_radAutoMap.addItemListener(itemListener);
        Utilities.constrain(m_radAutoMap, secnd, 0, 0, GridBagConstraints.WEST,
            0, m_zeroInsets, 1.0, 1.0, 1, 1);

        // When shown, the check box sits in row 1 between the two radio buttons, indented by 20
        // pixels under auto map.
        if(canShowSimplifyVGCheckBox()) {
            m_chkSimplifyVG = new CommonCheckBox(getSimplifyVGText());
            Utilities.constrain(m_chkSimplifyVG, secnd, 0, 1,
                GridBagConstraints.WEST, 1,
                new Insets(0, 20, 0, 0), 1.0, 1.0, 1, 1);
        }

        m_radCreateVolGrponly = new CommonRadioButton(getCreateOnlyStr());

        buttonGr.add(m_radCreateVolGrponly);

        m_radCreateVolGrponly.addItemListener(itemListener);

        Utilities.constrain(m_radCreateVolGrponly, secnd, 0, 2, 
            GridBagConstraints.WEST, 0, m_zeroInsets, 1.0, 1.0, 1, 1);
        
        // The summary box goes in row 0 and the mapping choices in row 1 of the right panel.
        Utilities.constrain(first, topRightPanel, 0, 0, GridBagConstraints.WEST,
            1, new Insets(0, 5, 5, 0), 1.0, 1.0, 1, 1);

        Utilities.constrain(secnd, topRightPanel, 0, 1, GridBagConstraints.WEST,
            1, new Insets(0, 5, 5, 0), 1.0, 1.0, 1, 1);

        return topRightPanel;
    }

    // initializes the disks models
    protected void initializeDisksModels()
    {	
        // Models are created only once, so calling this again keeps the existing rows and
        // listeners.
        if(m_originalDisksModel == null) {
            // The unit comes from the original group size, so sizes in the original, available and
            // selected tables are all shown in the same unit.
            int unit = Utilities.getUnit(getOriginalVGSize());
            // all models are created with the same unit
            m_originalDisksModel = new Name_SizeTableModel(unit);
            m_avlDisksModel = new Name_SizeTableModel(unit);
            m_selDisksModel = new Name_SizeTableModel(unit);
        }
    }

    // fetches the disks for mapping to the disk group
    protected void fireFetchDiskCommand(IBMRClientConfigurationDelegate portal)
    {
        // The wizard's source object is cast to DiskGroup, so this page expects to be editing a
        // disk group; the fetched disks go to disksModelAdapter rather than being returned here.
        portal.fetchDisksForMappingVG((DiskGroup)wizard.getSourceObject(), 
                            wizard.getEditableConfigObj(),
                            true,
                            wizard.getDisksVector(), 
                            disksModelAdapter);
    }

    /**
     * Clears the available and selected models but leaves the original disks untouched.
     */
    protected void resetDisksModels()
    {
        if(m_selDisksModel.getRowCount() > 0) {
            m_selDisksModel.removeAllRows();
        }
        if(m_avlDisksModel.getRowCount() > 0) {
            m_avlDisksModel.removeAllRows();
        }
    }

    private JPanel getMiddlePanel()
    {
        // Built first so its preferred size can size the tables further down.
        JPanel buttons = getAddRemoveButtonSetPanel();
 
        int gridx = 0;

        JPanel jp = new JPanel(new GridBagLayout());

	    // col 1 of this panel
        JPanel first = new JPanel(new GridBagLayout());
        CommonLabel lblAvlDisks = new CommonLabel(LBc_AvailableDisks);
        Utilities.constrain(lblAvlDisks, first, 0, 0, GridBagConstraints.WEST, 0,
            m_zeroInsets, 1.0D, 0.0D, 1, 1);

        // Each change to the available rows runs tableChanged, which updates the all-buttons, the
        // keep-original button and the new figures.
        m_avlDisksModel.addTableModelListener(this);

        BMRVTableDoubleRenderer doubleRenderer = new BMRVTableDoubleRenderer();

	    m_jvpAvlDisks = new JVTablePane(m_avlDisksModel);

        JVTable avlDisksTable = (JVTable)m_jvpAvlDisks.getTable();

        avlDisksTable.setDefaultRenderer(Double.class, doubleRenderer);

	    // Selecting rows in either table runs valueChanged, which enables or disables Add and
	    // Remove.
	    avlDisksTable.getSelectionModel().addListSelectionListener(this);

        lblAvlDisks.setLabelFor(avlDisksTable);
        
        Utilities.constrain(m_jvpAvlDisks, first, 0, 1, GridBagConstraints.WEST,
            GridBagConstraints.BOTH, m_zeroInsets, 1.0D, 1.0D, 1, 1);

        // Columns left to right are the available table, the buttons and the selected table; gridx
        // is advanced after each.
        Utilities.constrain(first, jp, gridx++, 0, GridBagConstraints.WEST,
            GridBagConstraints.BOTH, m_zeroInsets, 1.0D, 1.0D, 1, 1);
		
        // The button column is anchored to the bottom and does not stretch.
        Utilities.constrain(buttons, jp, gridx++, 0, GridBagConstraints.SOUTH, 0,
            new Insets(0, 5, 0, 5), 0.0D, 0.0D, 1, 1);
        
        JPanel second = new JPanel(new GridBagLayout());

	    CommonLabel lblSelDisks = new CommonLabel(LBc_SelectedDisks);
	    Utilities.constrain(lblSelDisks, second, 0, 0, GridBagConstraints.WEST, 0,
            m_zeroInsets, 1.0D, 0.0D, 1, 1);

        m_selDisksModel.addTableModelListener(this);

	    m_jvpSelDisks = new JVTablePane(m_selDisksModel);

        JVTable selDisksTable = (JVTable)m_jvpSelDisks.getTable();

        selDisksTable.setDefaultRenderer(Double.class, doubleRenderer);

	    selDisksTable.getSelectionModel().addListSelectionListener(this);

        lblSelDisks.setLabelFor(selDisksTable);

	    Utilities.constrain(m_jvpSelDisks, second, 0, 1, GridBagConstraints.WEST,
            GridBagConstraints.BOTH, m_zeroInsets, 1.0D, 1.0D, 1, 1);

	    Utilities.constrain(second, jp, gridx++, 0, GridBagConstraints.WEST,
            GridBagConstraints.BOTH, m_zeroInsets, 1.0D, 1.0D, 1, 1);

        // The width left after the buttons and 10 pixels is split between the two tables; for a
        // preferred width of 700 and buttons 80 wide each table gets (700 - 80 - 10) / 2 = 305.
        int width = (getPreferredWidth() - buttons.getPreferredSize().width - 10)/2;

        Dimension dim = new Dimension(width, buttons.getPreferredSize().height);

        m_jvpAvlDisks.setPreferredSize(dim);

        m_jvpSelDisks.setPreferredSize(dim);

        // The original-disks table gets the same size so the tables line up.
        m_jvpOriginalDisks.setPreferredSize(dim);

        return jp;
    }

    // sets the fetched disks into the avaialble disks model
    protected void setAvailableDisks(Disk[] disks)
    {
        // A null array leaves the available model as it was, whereas setDisks with a non-null
        // model would clear it.
        if(disks != null) {
            setDisks(m_avlDisksModel, disks, wizard.getEditableConfig());
        }
    }

    private JPanel getAddRemoveButtonSetPanel()
    {
        // add/remove buttons
        JPanel jp = new JPanel(new GridLayout(5, 1, 3, 3));
    
        JPanel buttonPanel = new JPanel(new BorderLayout(3, 3));
        buttonPanel.setBorder(new EmptyBorder(0, 3, 0, 3));

        m_cmdKeepOroginal = new CommonImageButton(BT_KeepOriginalArrow);

        m_cmdKeepOroginal.setActionCommand(BT_KeepOriginalArrow);

        // All five buttons start disabled; valueChanged and tableChanged enable them as rows and
        // selections appear.
        m_cmdKeepOroginal.setEnabled(false);
        m_cmdKeepOroginal.addActionListener(this);
        jp.add(m_cmdKeepOroginal);
    
        m_cmdAdd = new CommonImageButton(BT_AddArrow);

        m_cmdAdd.setActionCommand(BT_AddArrow);

        m_cmdAdd.setEnabled(false);

        m_cmdAdd.addActionListener(this);

        jp.add(m_cmdAdd);
    
        m_cmdAddAll = new CommonImageButton(BT_AddAllArrow);

        m_cmdAddAll.setActionCommand(BT_AddAllArrow);

        m_cmdAddAll.setEnabled(false);

        m_cmdAddAll.addActionListener(this);

        jp.add(m_cmdAddAll);
    
        m_cmdRemove = new CommonImageButton(BT_RemoveArrow);

        m_cmdRemove.setActionCommand(BT_RemoveArrow);

        m_cmdRemove.setEnabled(false);

        m_cmdRemove.addActionListener(this);

        jp.add(m_cmdRemove);
    
        m_cmdRemoveAll = new CommonImageButton(BT_RemoveAllArrow);
        m_cmdRemoveAll.setActionCommand(BT_RemoveAllArrow);
        m_cmdRemoveAll.setEnabled(false);
        m_cmdRemoveAll.addActionListener(this);
        jp.add(m_cmdRemoveAll);

        buttonPanel.add(jp, BorderLayout.CENTER);

        return buttonPanel;
    }

    // sets the disks into the model
    protected void setDisks(BMRBaseTableModel model, Vector vec, Bmr bmr)
    {
        // A null model does nothing; otherwise the model is cleared first, so a null vector leaves
        // it empty.
        if(model == null) {
            return;
        }
        model.removeAllRows();
        
        if(vec == null) {
            return;
        }

        Disk[] disks = new Disk[vec.size()];

        // Vector.copyInto throws ArrayStoreException if the vector holds anything other than Disk
        // objects.
        vec.copyInto(disks);

        model.updateModel(constructDiskDataObjects(disks, bmr));
    }
            
    // sets the disks into the model
    protected void setDisks(BMRBaseTableModel model, Disk[] disks, Bmr bmr)
    {
        if(model == null) {
            return;
        }
        // Replaces the model's rows; a null array leaves the model empty.
        model.removeAllRows();
        
        if(disks == null) {
            return;
        }
        model.updateModel(constructDiskDataObjects(disks, bmr));
    }

    protected void addDiskDataRows(BMRBaseTableModel model, Disk[] disks, Bmr bmr) 
    {
        if(model == null || disks == null) {
            return;
        }

        // Appends to the existing rows instead of replacing them.
        model.addRows(constructDiskDataObjects(disks, bmr));
    }
            
    // for each disk a DiskData object is constructed
    protected DiskData[] constructDiskDataObjects(Disk[] disks, Bmr bmr) 
    {
        // Null input gives null; otherwise the result has one DiskData per disk, in the same
        // order, holding the disk, its name and its free space.
        if(disks == null) {
            return null;
        }

        DiskData[] diskData = new DiskData[disks.length];

        for(int i = 0; i < disks.length; i++) {
            long freeSpace = getFreeSpaceOnDisk(bmr, disks[i]);
            if(freeSpace == 0) {
                freeSpace = 0L;
            }
            diskData[i] = new DiskData(disks[i], disks[i].getName(), freeSpace);
        }
        return diskData;
    }

    public void actionPerformed(ActionEvent e)
    {
        // Buttons are told apart by event source; Add appends whatever
        // Utilities.extractSelectedObjects returns for the available pane to the selected model.
        if(e.getSource() == m_cmdAdd) {
            m_selDisksModel.addRows(Utilities.extractSelectedObjects(m_jvpAvlDisks));
        }
        else if(e.getSource() == m_cmdRemove) {
            m_avlDisksModel.addRows(Utilities.extractSelectedObjects(m_jvpSelDisks));
        }
        else if(e.getSource() == m_cmdAddAll) {
            // Add All appends every row returned for the available model to the selected model;
            // Remove All does the same in the other direction.
            m_selDisksModel.addRows(Utilities.extractAllRows(m_avlDisksModel));
        }
        else if(e.getSource() == m_cmdRemoveAll) {
            m_avlDisksModel.addRows(Utilities.extractAllRows(m_selDisksModel));
        }
        else if(e.getSource() == m_cmdKeepOroginal) {
            // Keep Original looks up each original disk among the available rows by
            // VolFind.isSameDisk, drops that row from the available model, and appends a fresh row
            // for it to the selected model.
            for(int i = 0; i < m_originalDisksModel.getRowCount(); i++) {
                Disk origDisk = (Disk)((DiskData)m_originalDisksModel.getRowObject(i)).getDiskObj();
                Object matchingDisk = getOrigDiskInList(origDisk, m_avlDisksModel);
                if(matchingDisk != null) {
                    // remove from avl list
                    for(int j = 0; j < m_avlDisksModel.getRowCount(); j++) {
                        // Matching is by identity against the Disk returned by getOrigDiskInList,
                        // so only that exact available row is dropped.
                        if(((DiskData)m_avlDisksModel.getRowObject(j)).
							getDiskObj() == matchingDisk) {
                            m_avlDisksModel.removeRow(j);
                        }
                    }
                    // add to selected list
                    addDiskDataRows(m_selDisksModel, new Disk[]{(Disk)matchingDisk},
                        wizard.getEditableConfig());
                }
            }
        }
    }

    /**
     * Both tables share this listener, so a selection change in either one re-evaluates both
     * buttons.
     */
    public void valueChanged(ListSelectionEvent e) 
    {
        m_cmdAdd.setEnabled(m_jvpAvlDisks.getTable().getSelectedRowCount() > 0);
        m_cmdRemove.setEnabled(m_jvpSelDisks.getTable().getSelectedRowCount() > 0);
    }

    /**
     * Runs after a change to either the available or the selected model.
     */
    public void tableChanged(TableModelEvent e)
    {
        m_cmdAddAll.setEnabled(m_avlDisksModel.getRowCount() > 0);
        m_cmdRemoveAll.setEnabled(m_selDisksModel.getRowCount() > 0);
        selectedDisksChanged();
        m_cmdKeepOroginal.setEnabled(canEnableKeepOriginal());
    }

    /**
     * Enabled only when there is at least one original disk and every original disk has a match in
     * the available list; with originals A and B and only A available it returns false.
     */
    private boolean canEnableKeepOriginal()
    {    
        if(m_originalDisksModel.getRowCount() == 0) {
             return false;
        }
        for(int i = 0; i < m_originalDisksModel.getRowCount(); i++) {
            Disk origDisk = (Disk)((DiskData)m_originalDisksModel.getRowObject(i)).getDiskObj();
            if(getOrigDiskInList(origDisk, m_avlDisksModel) == null) {
                return false;
            }
        }
        return true;
    }

    protected void selectedDisksChanged()
    {
        // The new count is the selected row count, and the new size is the sum of the selected
        // disks' lengths from getNewVGSize.
        m_lblNewNoOfDisksVal.setText((new Integer(m_selDisksModel.getRowCount())).toString());
        m_lblNewDiskGrpSizeVal.setText(Utilities.sizeToString(getNewVGSize()));
    }

    // returns selected disks
    public Disk[] getSelectedDisks()
    {
        // Returns null when there is no model or getAllRows gives null; otherwise the disks in the
        // selected table's row order, possibly an empty array.
        Disk[] disks = null;
        if(m_selDisksModel != null && m_selDisksModel.getAllRows() != null) {
            disks = new Disk[m_selDisksModel.getRowCount()];
            for(int i=0; i < m_selDisksModel.getRowCount(); i++) {
                disks[i] = (Disk)((DiskData)m_selDisksModel.getRowObject(i)).getDiskObj();
            }
        }
        return disks;
    }

    // returns whether the auto map option is selected or not
    public boolean getAutoSelected()
    {
        // Returns false before the radio button has been built.
        return m_radAutoMap == null ? false : m_radAutoMap.isSelected();    
    }

    protected long getNewVGSize()
	{
        long newSize = 0;
        // Adds each selected disk's full length, not its free space: disks of 100 and 250 give
        // 350; with no rows the result is 0.
        for(int i = 0; i < m_selDisksModel.getRowCount(); i++) {
            Disk pv = (Disk)((DiskData)m_selDisksModel.getRowObject(i)).getDiskObj();
            newSize += pv.getLength();
        }
        return newSize;
    }

	/**
	 * Returns the first available Disk that VolFind.isSameDisk matches to origDisk, or null; that
	 * exact object is what actionPerformed compares against.
	 */
	private Object getOrigDiskInList(Object origDisk, BMRBaseTableModel avlModel)
	{
        for(int i = 0; i < avlModel.getRowCount(); i++) {
            Object avlDisk = (Disk)((DiskData)avlModel.getRowObject(i)).getDiskObj();
            if(VolFind.isSameDisk((Disk)origDisk, (Disk)avlDisk, true)) {
                return avlDisk;
            }
        }
        return null;
    }
}
