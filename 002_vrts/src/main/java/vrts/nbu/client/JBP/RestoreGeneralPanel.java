/*
 * Builds and drives the general page of a restore dialog: a destination section with a radio
 * group, a table of the selected items, restore option checkboxes, a media server list and a job
 * priority override. loadTable turns a Vector of RestoreInfoObjects into table rows and reduces
 * their parent directories to one common path, which becomes the default alternate directory. The
 * selected radio button sets renameType, and getAltPaths reads it to report one directory mapping,
 * one mapping per row that has a new destination, or null. Per-row destinations are edited through
 * a RenameDialog handed in with setRenameDlg and written back by changeDestination. validatePath,
 * selectBadText and showPathErrDlg share integer error codes to check a typed path, highlight the
 * bad component and explain it.
 */
package vrts.nbu.client.JBP;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVNumberSpinner;
import vrts.common.swing.JVRadioButton;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.DefaultVTableCellRenderer;
import vrts.common.utilities.ActionMenuItem;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseMgmt;
import vrts.nbu.admin.icache.bar.dto.BigDataServerData;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.VectorSorter;

/**
 * Every widget is built once by createGeneralPanel from the constructors. The radio group, the
 * table model and renameType together decide what getAltPaths returns, and the protected fields
 * and accessors let other code query or restyle the widgets.
 */
public class RestoreGeneralPanel extends JPanel implements LocalizedConstants , ClientConstants{
    protected JVCheckBox rsgCB;

    protected JPanel cbp = new JPanel();
    protected JPanel optionsPanel = new JPanel();
    protected JPanel cbpButtonsPanel = new JPanel(new GridLayout(2,2,6,6));

    protected ButtonGroup destCBGroup;
    protected JVRadioButton sameDirFileRB;
    protected JVRadioButton altDirRB;
    protected CommonLabel m_restoreToLB;
    protected CommonTextField restoreToTF;
    protected JVRadioButton altDirFileRB;

    protected JVTablePane tablePane_;
    protected JVTable table_;
    private CommonPopupMenu popup;
    protected JVButton replaceButton = null;
    protected JVButton replaceAllButton = null;
    protected JVButton addDestinationButton = null;
    protected JVButton removeDestinationButton = null;
    
    protected JVCheckBox overwriteCB;
    protected JVCheckBox renameHardLinksCB;
    protected JVCheckBox noCrossMountsCB;
    protected JVCheckBox renameSoftLinksCB;
    protected JVCheckBox accessControlCB;
    protected JVCheckBox snapshotRoolbackCB;
    protected JPanel jobPriorityPanel;
    protected CommonCheckBox overrideDefaultPriority;
    protected CommonLabel jobLabel;
    protected CommonLabel jobInfoLabel;
    protected JVNumberSpinner jobPrioritySpinner;
    /**
     * Read while the panel is built, where it swaps the overwrite label for the forced-rollback
     * one. loadTable also keeps the same-location choice disabled while it is set.
     */
    boolean doingRollback_ = false;
    protected JPanel generalPanel;
    /**
     * Common parent of the loaded selections in display form, set by loadTable. getSourcePath
     * returns it for a global change when no rows are selected.
     */
    protected String m_defaultSrc = null;
    /**
     * When set, paths are shown in PC form through FileUtil.getPCPath and turned back with
     * getUnixPath before they are compared or output. It also raises the minimum source length in
     * processSelectionChange to two characters and switches validatePath to the drive and UNC
     * rules.
     */
    protected boolean m_PCFormat = false;
    protected RestoreSelectionsTableModel restoreSelectionsTableModel_;

    /**
     * Set by loadTable when any selected path contains the vicep* wildcard. Those rows get the
     * client name as a prefix, and the same-location choice stays disabled.
     */
    boolean m_vicepStar = false;
    /**
     * Compared against literal type codes throughout. It must be set before createGeneralPanel
     * runs, because the layout, the extra row for type 24 and checkVhdOptionsValid read it only
     * there.
     */
    private int clientType = 0;
    /**
     * Literal values change behaviour. With 4, loadTable adds no trailing separator to directories
     * and leaves the alternate directory field blank. With 1 and client type 49 it forces the
     * alternate directory choice, and with 7 and client type 49 it checks and locks the overwrite
     * box.
     */
    protected int restoreType = 0;
   /**
    * Empty until setFileSeparator runs. Tokenizing, suffix tests and common-path building all use
    * it, so it must be set before loadTable, validatePath or selectBadText.
    */
   protected  String m_fileSeparator = "";
    private static final String AFS = "/AFS";
    static final String VICEP_STAR_STR = "vicep*";

    protected static final String OPEN_BRACKET = "<";
    protected static final String CLOSE_BRACKET = ">";

    // stuff for vicep* client
    String m_clientName = null;
    /**
     * When this is on, loadTable stamps m_tirStartDate into m_startDate of each RestoreInfoObject
     * whose client type is not 22.
     */
    private boolean m_bDoingTIR = false;
    private long m_tirStartDate = 0;
    /**
     * Common parent of the source paths, computed by loadTable before PC conversion. It stays null
     * until then, so getRestoreFromPath and getAltPaths in directory mode need loadTable to have
     * run.
     */
    private String m_restoreFromPath;
    /**
     * Same initial value as m_defaultSrc. getDestPath returns it for a global change when no rows
     * are selected.
     */
    protected String m_defaultDest = null;
    
    /**
     * NO_RENAME keeps the original locations. RENAME_DIR maps the one common directory to the text
     * in restoreToTF. RENAME_FILES uses each row's new destination, and its value 2 is also the
     * rnType the add-destination action passes to showRenameDlg.
     */
    private  static final int NO_RENAME = 0;
    static final int RENAME_DIR = 1;
    static final int RENAME_FILES = 2;
    
    private int renameType=NO_RENAME;

    // error types
    private static final int INVALID_CLIENT_NAME = 1;
    /**
     * validatePath and validateVHDPath return these codes, with 0 meaning valid, and
     * showPathErrDlg maps each one to a message. That method also accepts 7 as a literal and
     * DEST_REQUIRED_VICEP_STAR, which no method here returns.
     */
    private static final int NO_VHD_PATH=8;
    private static final int NO_VHD_PATH_EXT=9;
    private static final int INVALID_VICEP = 2;
    private static final int INVALID_VOLUME = 3;
    static final int DEST_REQUIRED_VICEP_STAR = 4;
    private static final int INVALID_SRC = 5;
    private static final int INVALID_DEST = 6;
    
    /**
     * This marker, and everything before it, is cut from original names and from the default
     * alternate path before display. The upper-case form is tried first, then the lower-case form.
     */
    private static final String VMROOT = "ALL_LOCAL_DRIVES";

    /**
     * Longest volume component that validatePath accepts for client type 22. It is also the length
     * at which getDefaultAFSRenameFile starts dropping a character.
     */
    private int m_maxAFSLength = 22;
   
    private ActionMenuItem replace = null;
    private ActionMenuItem replaceAll = null;
    private ActionMenuItem addToList = null;
    private ActionMenuItem remove = null;
    /**
     * The same action objects back both the buttons and the popup menu items, so enabling an
     * action reaches both.
     */
    protected RemoveDestinationsAction removeDestinationsAction = new RemoveDestinationsAction();

    protected ChangeSelectedAction changeSelectedAction = new ChangeSelectedAction();
    protected ChangeAllAction changeAllAction = new ChangeAllAction();
    protected AddDestinationAction addDestinationAction = new AddDestinationAction();

    /**
     * Not created in this class. setRenameDlg must supply it before any change or add action
     * fires, because showRenameDlg dereferences it directly.
     */
    private RenameDialog renameDlg = null;
    private AttentionDialog pathErrDlg = null;
    /**
     * Records whether the popup is attached to the table, so armMouse arms or disarms only when
     * the state really changes.
     */
    private boolean bMouseArmed = false;
    protected boolean bOnAPC = false;
    /**
     * getAltPaths puts this prefix before both paths of each client type 22 row mapping. A source
     * containing vicep* uses the AFS constant instead.
     */
    private String afsBasePath = null;
    
    /**
     * Enabled states of the three destination radio buttons. They are saved when rsgCB is checked
     * and restored when it is cleared.
     */
    boolean m_sameDirFileRB_State=false;
    boolean m_altDirRB_State=false;
    boolean m_altDirFileRB_State=false;
    
    public CommonRadioButton vhdOptions = null;
    public CommonTextField vhdDiskPath= null;
    public JButton vhdSettingBT = null;
    private ButtonGroup m_destCBGroup=null; 
    public VhdPropertiesDialog vhdPropertiesDialog =null;
    private JDialog m_parent=null;
	private LightComboBox mediaCombo;
	private JVCheckBox evMigratorRestoreCheckbox;
	private CommonLabel evMigratedDataNoteLabel;
	private JPanel evMigratorDataPanel;
	JPanel vhdoptionsPanel;
	private BigDataServerData bigDataServerObj ;

    public RestoreGeneralPanel(JDialog parent) {
        m_parent=parent;
        createGeneralPanel();
    }

    /**
     * clientType and doingRollback_ are assigned before createGeneralPanel because it reads both
     * when choosing the overwrite label, the optional sections and the VHD availability.
     */
    public RestoreGeneralPanel(JDialog parent, int clientType, boolean doingRollback) {
        m_parent=parent;
        this.clientType = clientType;
        this.doingRollback_ = doingRollback;
        createGeneralPanel();
    }

    public RestoreGeneralPanel() {
        createGeneralPanel();
    }
    
    /**
     * Also keeps the big-data server description, which setLinksStatus checks when deciding
     * whether link renaming may be offered.
     */
    public RestoreGeneralPanel(RestoreDialog restoreDialog, int clientType, boolean doingRollback,BigDataServerData bigDataServerObj) {
    	this.m_parent = restoreDialog;
		this.clientType = clientType;
		this.doingRollback_ = doingRollback;
		this.bigDataServerObj = bigDataServerObj;
		createGeneralPanel();
   }

    /**
     * Builds everything into generalPanel on a GridBagLayout. Row 0 holds the destination section
     * across both columns, and the options box spans rows 1 and 2 of column 0. The media server
     * box sits at column 1 row 1, job priority at column 1 row 2, and for client type 24 an extra
     * panel fills row 3. No item listener is attached to the destination radio buttons here.
     */
    void createGeneralPanel(){
        int gridY = 0;
        generalPanel = new JPanel();
        generalPanel.setLayout(new GridBagLayout());

        // ---------------------------- rsgCB -----------------------------------
        rsgCB = new JVCheckBox(LAB_RSG);

        // ---------------------------- cbp -----------------------------------

        cbp = new JPanel();
        cbp.setBorder(new TitledBorder(LAB_DESTDIR));
        cbp.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = gridY;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.gridwidth = 2;
        gbc.fill = gbc.BOTH;
        gbc.insets = new Insets(10, 10, 10, 10);

        ((GridBagLayout)generalPanel.getLayout()).setConstraints(cbp, gbc);
        generalPanel.add(cbp);

        destCBGroup = new ButtonGroup();
        // Same-location starts selected, which matches renameType's initial NO_RENAME.
        sameDirFileRB = new JVRadioButton(LAB_RESTSAME,true);
        destCBGroup.add(sameDirFileRB);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.weightx = 1.0;
        gbc.anchor = gbc.WEST;
        gbc.fill = gbc.NONE;
        gbc.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout)cbp.getLayout()).setConstraints(sameDirFileRB, gbc);
        cbp.add(sameDirFileRB);


        altDirRB = new JVRadioButton(LAB_RESTALT, false);
        destCBGroup.add(altDirRB);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.weightx = 1.0;
        gbc.anchor = gbc.WEST;
        gbc.fill = gbc.NONE;
        gbc.insets = new Insets(5, 0, 5, 0);
        ((GridBagLayout)cbp.getLayout()).setConstraints(altDirRB, gbc);
        cbp.add(altDirRB);

        JPanel altDirPanel = new JPanel();
        altDirPanel.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.weightx = 1.0;
        gbc.anchor = gbc.WEST;
        gbc.fill = gbc.HORIZONTAL;
        gbc.insets = new Insets(0, 15, 0, 5);
        ((GridBagLayout)cbp.getLayout()).setConstraints(altDirPanel, gbc);
        cbp.add(altDirPanel);

        m_restoreToLB = new CommonLabel(LAB_DESTINATION);
        m_restoreToLB.setEnabled(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.anchor = gbc.WEST;
        gbc.fill = gbc.NONE;
        gbc.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout)altDirPanel.getLayout()).setConstraints(m_restoreToLB, gbc);
        altDirPanel.add(m_restoreToLB);

        restoreToTF = new CommonTextField();
        // The alternate directory field stays disabled and read-only until
        // alternateDirectoryCBChanged(true) unlocks it.
        restoreToTF.setEnabled(false);
        restoreToTF.setEditable(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.anchor = gbc.WEST;
        gbc.fill = gbc.HORIZONTAL;
        gbc.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout)altDirPanel.getLayout()).setConstraints(restoreToTF, gbc);
        altDirPanel.add(restoreToTF);

        altDirFileRB = new JVRadioButton(LAB_RESTDIFF, false);
        destCBGroup.add(altDirFileRB);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.weightx = 1.0;
        gbc.anchor = gbc.WEST;
        gbc.fill = gbc.NONE;
        gbc.insets = new Insets(5, 0, 5, 0);
        ((GridBagLayout)cbp.getLayout()).setConstraints(altDirFileRB, gbc);
        cbp.add(altDirFileRB);

        restoreSelectionsTableModel_ = new RestoreSelectionsTableModel();
        tablePane_ = new JVTablePane(restoreSelectionsTableModel_, false);
        tablePane_.setTableTitleText(" ");// should change titled border's label instead of this
        tablePane_.setPreferredSize(new Dimension(150, 250));

        table_ = tablePane_.getTable();
        table_.setAutoResizeMode(table_.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
        // Column 0 uses HeaderRenderer, so a name the default font cannot draw is shown in another
        // installed font.
        table_.setColumnCellRenderer(0,new HeaderRenderer());
        ListSelectionModel rowSM = table_.getSelectionModel();
        rowSM.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // Skipping adjusting events means processSelectionChange runs once per finished
                // selection gesture, not at every drag step.
                if (e.getValueIsAdjusting()) return;
                processSelectionChange();
            }
        });
        // The popup is built now, but it reaches the table only when armMouse(true) attaches it in
        // per-item mode.
        popup = createPopupMenu();

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = gbc.BOTH;
        gbc.insets = new Insets(0, 15, 5, 5);
        ((GridBagLayout)cbp.getLayout()).setConstraints(tablePane_, gbc);
        cbp.add(tablePane_);

        cbpButtonsPanel = new JPanel(new GridLayout(2,2,6,6));
        
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.weightx = 1.0;
        gbc.fill = gbc.HORIZONTAL;
        gbc.insets = new Insets(0, 15, 5, 4);
        ((GridBagLayout)cbp.getLayout()).setConstraints(cbpButtonsPanel, gbc);
        cbp.add(cbpButtonsPanel);
        replaceButton = new JVButton(changeSelectedAction);
        replaceButton.setText(MNe_Change_Destination);
        replaceAllButton = new JVButton(changeAllAction);
        replaceAllButton.setText(MNe_Global_Change_Destination);
        addDestinationButton = new JVButton(addDestinationAction);
        addDestinationButton.setText(MNe_Add_Destination);
        removeDestinationButton = new JVButton(removeDestinationsAction);
        removeDestinationButton.setText(MN_Remove_Destination);
        cbpButtonsPanel.add(replaceButton);
        cbpButtonsPanel.add(replaceAllButton);
        cbpButtonsPanel.add(addDestinationButton);
        cbpButtonsPanel.add(removeDestinationButton);
        
        
        // All four actions start disabled. enableTable turns them on when the per-item destination
        // choice is picked.
        changeSelectedAction.setEnabled(false);
        changeAllAction.setEnabled(false);
        addDestinationAction.setEnabled(false);
        removeDestinationsAction.setEnabled(false);
         
        // Joining destCBGroup makes the VHD choice exclusive with the three path choices, and
        // SymItem then treats it as NO_RENAME.
        vhdOptions= new CommonRadioButton(this.LAB_VHDOption);
        destCBGroup.add(vhdOptions);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.weightx = 1.0;
        gbc.fill = gbc.HORIZONTAL;
        gbc.insets = new Insets(0, 15, 5, 4);
        ((GridBagLayout)cbp.getLayout()).setConstraints(vhdOptions, gbc);
        cbp.add(vhdOptions);
        vhdDiskPath = new CommonTextField(30);
        vhdDiskPath.setPreferredSize(new Dimension(10,30));
        vhdDiskPath.setEditable(false);
        vhdDiskPath.setEditable(false);
        vhdSettingBT = new JButton(LAB_BTSETTING);
        // Clicking needs m_parent to be a RestoreDialog, because the handler casts it and calls
        // invokeVhdSetting.
        vhdSettingBT.addActionListener(new ActionListener() {

     public void actionPerformed(ActionEvent event) {
         ((RestoreDialog) m_parent).invokeVhdSetting();
     }
 });
         vhdoptionsPanel= new JPanel();
        GridBagConstraints gbc1 = new GridBagConstraints();

        gbc1.gridx = 0;
        gbc1.weightx = 1.0;
        gbc1.weighty = 0.0;
        gbc1.gridx = 0;
        gbc1.gridy = 0;
        gbc1.fill = GridBagConstraints.HORIZONTAL;
        gbc1.insets = new Insets(0, 0, 5, 4);
        vhdoptionsPanel.setLayout(new GridBagLayout());
        ((GridBagLayout)vhdoptionsPanel.getLayout()).setConstraints(vhdDiskPath,gbc1);
        vhdoptionsPanel.add(vhdDiskPath);
        GridBagConstraints gbc2 = new GridBagConstraints();
        gbc2.gridx = 0;
        gbc2.weightx = 0.0;
        gbc2.weighty = 0.0;
        gbc2.gridx = 1;
        gbc2.gridy = 0;
        gbc2.fill = GridBagConstraints.BOTH;
        gbc2.insets = new Insets(0, 0, 5, 4);
        ((GridBagLayout)vhdoptionsPanel.getLayout()).setConstraints(vhdSettingBT,gbc2);
        vhdoptionsPanel.add(vhdSettingBT);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.weightx = 1.0;
        gbc.fill = gbc.HORIZONTAL;
        gbc.insets = new Insets(0, 15, 5, 4);
        ((GridBagLayout)cbp.getLayout()).setConstraints(vhdoptionsPanel, gbc);
        cbp.add(vhdoptionsPanel);
        // Starts disabled; setVHdEnable turns it on together with the path field when the VHD
        // choice becomes selected.
        vhdSettingBT.setEnabled(false);

        // ---------------------------- Options -----------------------------------

        optionsPanel = new JPanel();
        optionsPanel.setBorder(new TitledBorder(LAB_OPTIONS));
        optionsPanel.setLayout(new GridBagLayout());
        // Row 1: the options box takes column 0 and spans two rows, so the media server and job
        // priority boxes can stack beside it in column 1.
        gridY++;
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = gridY;
        gbc.gridwidth = 1;
        gbc.gridheight = 2;
        gbc.anchor = gbc.WEST;
        gbc.fill = gbc.HORIZONTAL;
        gbc.insets = new Insets(0, 10, 10, 10);
        ((GridBagLayout)generalPanel.getLayout()).setConstraints(optionsPanel, gbc);
        generalPanel.add(optionsPanel);
        
        String overwriteText;
        // With rollback the overwrite box carries the force-rollback label. Its state is still
        // read through isOverwriteExistingFilesSelected.
        if (doingRollback_)
            overwriteText = LAB_FORCE_ROLLBACK;
        else
            overwriteText = LAB_OVEREX;
        overwriteCB = new JVCheckBox(overwriteText);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.anchor = gbc.NORTHWEST;
        gbc.fill = gbc.NONE;
        gbc.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout)optionsPanel.getLayout()).setConstraints(overwriteCB, gbc);
        optionsPanel.add(overwriteCB);

        noCrossMountsCB = new JVCheckBox(LAB_NCROSSMOUNTS);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.anchor = gbc.NORTHWEST;
        gbc.fill = gbc.NONE;
        gbc.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout)optionsPanel.getLayout()).setConstraints(noCrossMountsCB, gbc);
        optionsPanel.add(noCrossMountsCB);
        
        // Access Control checkbox
        accessControlCB = new JVCheckBox(LAB_ACCESS_CONTROL);
        gbc = new GridBagConstraints();
        gbc.weightx = 1.0;
        gbc.gridx = 0;
        gbc.anchor = gbc.WEST;
        gbc.fill = gbc.NONE;
        gbc.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout)optionsPanel.getLayout()).setConstraints(accessControlCB, gbc);
        optionsPanel.add(accessControlCB);
        
        renameHardLinksCB = new JVCheckBox(LAB_RNHARDLINK);
        gbc = new GridBagConstraints();
        gbc.weightx = 1.0;
        gbc.gridx = 0;
        gbc.anchor = gbc.NORTHWEST;
        gbc.fill = gbc.NONE;
        gbc.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout)optionsPanel.getLayout()).setConstraints(renameHardLinksCB, gbc);
        optionsPanel.add(renameHardLinksCB);

        renameSoftLinksCB = new JVCheckBox(LAB_RNSOFTLINK);
        gbc = new GridBagConstraints();
        gbc.weightx = 1.0;
        gbc.gridx = 0;
        gbc.anchor = gbc.NORTHWEST;
        gbc.fill = gbc.NONE;
        gbc.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout)optionsPanel.getLayout()).setConstraints(renameSoftLinksCB, gbc);
        optionsPanel.add(renameSoftLinksCB);
        
        snapshotRoolbackCB = new JVCheckBox(LAB_ALLOW_SNAPSHOT_CONTROL);
        gbc = new GridBagConstraints();
        gbc.weightx = 1.0;
        gbc.gridx = 0;
        gbc.anchor = gbc.WEST;
        gbc.fill = gbc.NONE;
        gbc.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout)optionsPanel.getLayout()).setConstraints(snapshotRoolbackCB, gbc);
        optionsPanel.add(snapshotRoolbackCB);
        
        
        // Media server
        JPanel mediaServerPanel = creatMediaServerPanel();
        // Column 1 of row 1, beside the top half of the options box.
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = gridY;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.anchor = gbc.WEST;
        gbc.fill = gbc.BOTH;
        gbc.insets = new Insets(0, 0, 10, 10);
        ((GridBagLayout)generalPanel.getLayout()).setConstraints(mediaServerPanel, gbc);
        generalPanel.add(mediaServerPanel);

        //Job Priority
        jobPriorityPanel = new JPanel();
        jobPriorityPanel.setBorder(new TitledBorder(""));
        jobPriorityPanel.setLayout(new GridBagLayout());

        // override default job priority
        overrideDefaultPriority = new CommonCheckBox(vrts.nbu.LocalizedConstants.LAB_JOB_PRIORITY_OVERRIDE);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.anchor = gbc.WEST;
        gbc.fill = gbc.NONE;
        gbc.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout)jobPriorityPanel.getLayout()).setConstraints(overrideDefaultPriority, gbc);
        jobPriorityPanel.add(overrideDefaultPriority);
        // The spinner and both labels follow this box through setJobPriorityState. getJobPriority
        // ignores the spinner value unless the box is checked.
        overrideDefaultPriority.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent ie) {
                if (ie.getSource() == overrideDefaultPriority){ // the jobPriority CheckBox
                    if(overrideDefaultPriority.isSelected()) {
                        setJobPriorityState(true);
                    }
                    else {
                        setJobPriorityState(false);
                    }
                }
            }
        });

        // job priority label
        jobLabel = new CommonLabel(vrts.nbu.LocalizedConstants.LAB_SET_JOB_PRIORITY);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 0.5;
        gbc.anchor = gbc.WEST;
        gbc.fill = gbc.HORIZONTAL;
        gbc.insets = new Insets(0, 10, 10, 10);
        ((GridBagLayout)jobPriorityPanel.getLayout()).setConstraints(jobLabel, gbc);
        jobPriorityPanel.add(jobLabel);

        // Job information label
        jobInfoLabel = new CommonLabel(vrts.nbu.LocalizedConstants.LAB_JOB_PRIORITY_INFO);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.weightx = 0.0;
        gbc.anchor = gbc.WEST;
        gbc.fill = gbc.HORIZONTAL;
        gbc.insets = new Insets(0, 10, 0, 10);
        ((GridBagLayout)jobPriorityPanel.getLayout()).setConstraints(jobInfoLabel, gbc);
        jobPriorityPanel.add(jobInfoLabel);

        // set job priority spinner
        jobPrioritySpinner = new JVNumberSpinner(0, 0, 99999, 1);
        // The spinner allows 0 to 99999 in steps of 1. The preloaded 90000 is only reported when
        // the override box is checked.
        jobPrioritySpinner.setFieldWidth(5);
        jobPrioritySpinner.setEmulateCommonNumberSpinner(true);
        gbc = new GridBagConstraints();
        gbc.weightx = 0.0;
        gbc.gridy = 1;
        gbc.gridx = 1;
        gbc.anchor = gbc.WEST;
        gbc.fill = gbc.NONE;
        gbc.insets = new Insets(0, 0, 0, 10);
        ((GridBagLayout)jobPriorityPanel.getLayout()).setConstraints(jobPrioritySpinner, gbc);
        jobPriorityPanel.add(jobPrioritySpinner);
        jobPrioritySpinner.setValue(new Integer(90000));

       // Row 2 in column 1 sits beside the lower half of the options box.
       gridY++;
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = gridY;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.anchor = gbc.WEST;
        gbc.fill = gbc.BOTH;
        gbc.insets = new Insets(0, 0, 10, 10);
        ((GridBagLayout)generalPanel.getLayout()).setConstraints(jobPriorityPanel, gbc);
        generalPanel.add(jobPriorityPanel);
        
        // option for the EV Migrator client type to restore primary data
        evMigratorRestoreCheckbox = new JVCheckBox(LocalizedConstants.LAB_EV_MIGRATOR);
        evMigratedDataNoteLabel = new CommonLabel(LocalizedConstants.LAB_EV_MIGRATOR_NOTE);
        
        evMigratorDataPanel = new JPanel();
        evMigratorDataPanel.setBorder(new TitledBorder(""));
        evMigratorDataPanel.setLayout(new GridBagLayout());
        
        // Only client type 24 adds this panel to the layout. The checkbox is created for every
        // type, so isEVMigratorData can always read it, and for other types it is never shown.
        if(this.getClientType() == 24){
            gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.weightx = 1.0;
            gbc.weighty = 0.0;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.insets = new Insets(0, 5, 0, 0);
            ((GridBagLayout)evMigratorDataPanel.getLayout()).setConstraints(evMigratorRestoreCheckbox,gbc);
            evMigratorDataPanel.add(evMigratorRestoreCheckbox);

            gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = 1;
            gbc.weightx = 1.0;
            gbc.weighty = 0.0;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.insets = new Insets(0, 24, 0, 0);
            ((GridBagLayout)evMigratorDataPanel.getLayout()).setConstraints(evMigratedDataNoteLabel,gbc);
            evMigratorDataPanel.add(evMigratedDataNoteLabel);

            // Row 3 spans both columns below the options and job priority boxes.
            gridY++;
            gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = gridY;
            gbc.gridwidth = 2;
            gbc.anchor = gbc.WEST;
            gbc.fill = gbc.HORIZONTAL;
            gbc.insets = new Insets(0, 10, 10, 10);
            ((GridBagLayout)generalPanel.getLayout()).setConstraints(evMigratorDataPanel, gbc);
            generalPanel.add(evMigratorDataPanel);
        }
        
        // disabling vhdOptions and its related fields for some client types
         checkVhdOptionsValid();
         
    }
    
    /**
     * Disables the VHD choice, path and button for the listed client types. It runs once at the
     * end of createGeneralPanel, so a later setClientType does not re-evaluate it.
     */
    private void checkVhdOptionsValid() {
        // disabling vhdOptions Panel for client types that don't support it
         if (this.getClientType() == 25
                        || this.getClientType() == 6
                        || this.getClientType() == 8
                         || this.getClientType() == 16
                         || this.getClientType() == 15
                         || this.getClientType() == 7
                         || this.getClientType() == 17
                         || this.getClientType() == 18
                         || this.getClientType() == 4)
          disableVhdOptions();
    }

    /**
     * Builds the titled media server box and assigns mediaCombo. It must run before
     * setMediaServerList or getSelectedMediaServer, and calling it again replaces the combo those
     * methods use.
     */
    public  JPanel creatMediaServerPanel() {
        JPanel panel = new JPanel();
        GridBagConstraints gbc ;
        panel.setLayout(new GridBagLayout());
        
        panel.setBorder(new TitledBorder(LAB_MEDIA_SERVER));
        mediaCombo = new LightComboBox();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = gbc.WEST;
        gbc.fill = gbc.HORIZONTAL;
        gbc.insets = new Insets(0, 10, 10, 10);
        ((GridBagLayout)panel.getLayout()).setConstraints(mediaCombo, gbc);
        panel.add(mediaCombo);
        return panel;
    }

    /**
     * Each widget is null-checked, so this works whether or not the VHD controls have been built.
     */
    public void disableVhdOptions() {
        if (vhdOptions != null)
            vhdOptions.setEnabled(false);
        if (vhdDiskPath != null)
            vhdDiskPath.setEnabled(false);
        if (vhdSettingBT != null)
            vhdSettingBT.setEnabled(false);
    }
    /**
     * Changes only the radio button; the path field and settings button follow setVHdEnable when
     * the selection changes.
     */
    protected void enableVhdOptions(boolean enable) {
        if (vhdOptions != null)
            vhdOptions.setEnabled(enable);
    }
    
    /**
     * Returns 0 when the VHD choice is not selected. Otherwise a null or empty path gives
     * NO_VHD_PATH. For a non-empty path, the result of checkForExt("vhd", path) decides
     * NO_VHD_PATH_EXT. Either code can go straight to showPathErrDlg.
     */
    public int validateVHDPath() {
        int error=0;
        if(vhdOptions.isSelected()){
            if ((vhdDiskPath.getText() == null)||
                    (vhdDiskPath.getText()!=null && vhdDiskPath.getText().equals(""))){
                error=NO_VHD_PATH;
            }
            
            if(error == 0 && checkForExt("vhd",vhdDiskPath.getText())){
                error=NO_VHD_PATH_EXT;
            }
        }
        return error;
    }
    
    public boolean  isEVMigratorData(){
        if(evMigratorRestoreCheckbox != null){
            return evMigratorRestoreCheckbox.isSelected();
        }else{
            return false;
        }
               
    }
    /**
     * Compares the text after the last dot with ext, case-sensitively. A dot at index 0 does not
     * count, so ".vhd" gives false, "disk.vhd" gives true and "disk.VHD" gives false. path must
     * not be null.
     */
    public boolean checkForExt(String ext,String path) {

        boolean found=false;
        int start = path.lastIndexOf('.');
        if(start>0){
            String pathExt = path.substring(path.lastIndexOf(".")+1);
            if(pathExt.equals(ext)){
                found=true;
            }
        }
        return found;
    }
    
    
    /**
     * Backs the selections table with a Vector of RestoreSelectionsEntry rows and four fixed
     * columns: original name, new destination, backup date and modified date. The table cannot
     * edit cells; destinations change only through setValueAt, which changeDestination and
     * removeDestinations call.
     */
    public class RestoreSelectionsTableModel extends AbstractTableModel {
        private Vector data_ = new Vector();
        private String[] columnHeaders = {LAB_ORIGINAL, LAB_NEWDEST, LAB_BDATE_C, LAB_MOD_C};

        protected static final int COL_ORIGINAL = 0;
        protected static final int COL_NEWDEST = 1;
        protected static final int COL_BDATE = 2;
        protected static final int COL_MOD = 3;
        protected static final int NUM_COLS = 4;
        /**
         * Declaring Date for the last two columns lets a JTable-based table pick its date renderer
         * for them.
         */
        private Class columnClasses[] = new Class[NUM_COLS];

        public RestoreSelectionsTableModel() {
            columnClasses[0] = String.class;
            columnClasses[1] = String.class;
            columnClasses[2] = Date.class;
            columnClasses[3] = Date.class;
        }

        public int getColumnCount() {
            return NUM_COLS;
        }

        public int getRowCount() {
            return data_.size();
        }

        public String getColumnName(int column) {
            return columnHeaders[column];
        }

        /**
         * The row index goes straight to the Vector. For COL_ORIGINAL the VMROOT marker and
         * everything before it are dropped: in "/ALL_LOCAL_DRIVES/C/f" the marker sits at index 1,
         * and 1 plus 16 characters leaves "/C/f". Every read of COL_ORIGINAL in this class goes
         * through here, so changeDestination, getSourcePath and getAltPaths all see the stripped
         * form.
         */
        public Object getValueAt(int row, int column) {
            RestoreSelectionsEntry rse = (RestoreSelectionsEntry)data_.elementAt(row);
            switch (column) {
                case COL_ORIGINAL: {
                    String originalName = rse.getOriginalName();
                    if(originalName.contains(VMROOT)){
                        originalName=originalName.substring(originalName.indexOf(VMROOT) + VMROOT.length(),originalName.length());
                    } else if(originalName.contains(VMROOT.toLowerCase())){
                        // The lower-case marker has the same length, so the same offset cuts it
                        // off.
                        originalName=originalName.substring(originalName.indexOf(VMROOT.toLowerCase()) + VMROOT.length(),originalName.length());                       
                    }
                    return originalName;
                }
                case COL_NEWDEST:
                    return rse.getNewDestination();
                case COL_BDATE:
                    return rse.getBackupDate();
                case COL_MOD:
                    return rse.getModifiedDate();
                default:
                    return "";
            }
        }

        /**
         * Casts value to the column's type and fires a single-cell update so only that cell
         * repaints.
         */
        public void setValueAt(Object value, int row, int col) {
            RestoreSelectionsEntry rse = (RestoreSelectionsEntry)data_.elementAt(row);
            switch (col) {
                case COL_ORIGINAL:
                    rse.setOriginalName((String)value);
                    break;
                case COL_NEWDEST:
                    rse.setNewDestination((String)value);
                    break;
                case COL_BDATE:
                    rse.setBackupDate((Date)value);
                    break;
                case COL_MOD:
                    rse.setModifiedDate((Date)value);
                    break;
                default:
            }
            fireTableCellUpdated(row, col);
        }

        /**
         * Keeps the caller's Vector itself, so later add and removeRow calls change that same
         * Vector. Passing null turns add into a no-op.
         */
        public void setData(Vector data) {
            data_ = data;
            fireTableDataChanged();
        }

        public void add(RestoreSelectionsEntry entry) {
            if (null != data_) {
                data_.addElement(entry);
                fireTableDataChanged();
            }
        }

        /**
         * Icon hooks do nothing, and rows carry no icons.
         */
        public void setIconAt(Icon icon, int row) {
        }

        public Icon getIcon(int rowIndex) {
            return null;
        }

        public Class getColumnClass(int column) {
            return columnClasses[column];
        }

        /**
         * Cells are never edited in place; destinations change through the rename dialog and the
         * action methods.
         */
        public boolean isCellEditable(int row, int column) {
            return false;
        }

        public Object getRowObject(int row) {
            return data_.elementAt(row);
        }

        /**
         * Fires a full data change rather than a row deletion, which makes the table clear its row
         * selection.
         */
        public void removeRow(int row) {
            data_.remove(row);
            fireTableDataChanged();
        }
    }

    /**
     * Plain holder for one table row. Rows made by loadTable carry both dates. Rows from
     * addAltPath have a null backup date, which removeDestinations uses to tell user-added rows
     * apart.
     */
    public class RestoreSelectionsEntry extends Component {
        private String originalName_ = null;
        private String newDestination_ = null;
        private Date backupDate_ = null;
        private Date modifiedDate_ = null;

        public String getOriginalName() {
            return originalName_;
        }

        public void setOriginalName(String originalName) {
            originalName_ = originalName;
        }

        public String getNewDestination() {
            return newDestination_;
        }

        public void setNewDestination(String newDestination) {
            newDestination_ = newDestination;
        }

        public Date getBackupDate() {
            return backupDate_;
        }

        public void setBackupDate(Date backupDate) {
            backupDate_ = backupDate;
        }

        public Date getModifiedDate() {
            return modifiedDate_;
        }

        public void setModifiedDate(Date modifiedDate) {
            modifiedDate_ = modifiedDate;
        }
    }

    /**
     * Rebuilds the table and derives the default alternate path. For each item, a parent directory
     * goes into pathVector and getCommonPath reduces them. For example, "/home/u/a.txt" and
     * "/home/u/docs/b.txt" give "/home/u/" and "/home/u/docs/", whose common path "/home/u/"
     * becomes m_restoreFromPath, both defaults and the field text. Raw times are multiplied by
     * 1000 to give Date milliseconds.
     */
    public void loadTable(Vector selVector) {
        // expects a Vector of RestoreInfoObjects
        m_vicepStar = false;
        Vector pathVector = new Vector(selVector.size());
        Vector selectionsVector = new Vector();
        boolean enableRow = (clientType == 22);
        for (int i = 0; i < selVector.size(); i++) {
            RestoreSelectionsEntry entry = new RestoreSelectionsEntry();
            RestoreInfoObject rio = (RestoreInfoObject)selVector.elementAt(i);
            String path = rio.m_path;
            if (!(rio instanceof DirectoryDateObject)){
                path += rio.m_fileName;
            }
            if ((rio instanceof RestoreDirectoryObject) && (!path.endsWith(m_fileSeparator)) && (4 != restoreType)) {
                path += m_fileSeparator;
            }
            if (m_PCFormat) {
                path = FileUtil.getPCPath(path);
            }
            entry.setOriginalName(path);
            entry.setNewDestination("");
            String srcPath = rio.m_path;
            // For type 22, each row gets a default destination in its own directory named by
            // getDefaultAFSRenameFile. A vicep* row instead gets the client name as a prefix and a
            // destination made of bracketed placeholders, which validateClientName rejects until a
            // real name replaces them.
            if (clientType == 22) {
                String defaultAFSVolume = getDefaultAFSRenameFile(rio.m_fileName);
                entry.setNewDestination(rio.m_path + defaultAFSVolume);
                if (path.indexOf(VICEP_STAR_STR) != -1) {
                    m_vicepStar = true;
                    entry.setOriginalName(m_fileSeparator + m_clientName + path);
                    entry.setNewDestination(m_fileSeparator + OPEN_BRACKET + LAB_CLIENT_NAME + CLOSE_BRACKET + m_fileSeparator
                        + OPEN_BRACKET + VICEP_STAR_STR.substring(0, 5) + CLOSE_BRACKET + m_fileSeparator + defaultAFSVolume);
                    srcPath = m_fileSeparator + m_clientName + srcPath;
                }
            } else {
                // The TIR start date is copied into the caller's objects, not into the table rows.
                if (m_bDoingTIR) {
                    rio.m_startDate = m_tirStartDate;
                }
            }
            entry.setBackupDate(new Date(rio.m_rawBackedUp.longValue() * 1000));
            entry.setModifiedDate(new Date(rio.m_rawModified.longValue() * 1000));
            if (!srcPath.endsWith(m_fileSeparator)) {
                srcPath += m_fileSeparator;
            }
            // Three cases replace the plain parent directory. A name starting with the "\\.\"
            // device prefix keeps its full path. "Shadow Copy Components" and "System State"
            // become directories of their own. A single directory selection outside type 22 uses
            // that directory itself, so it becomes the default alternate directory.
            if (m_PCFormat && (rio.m_fileName != null) && rio.m_fileName.startsWith("\\\\.\\")) {
                srcPath = rio.m_path + rio.m_fileName;
            } else if (isShadowCopyOrSystemState(rio.m_fileName)) {
                srcPath = rio.m_path + rio.m_fileName + m_fileSeparator;
            } else if ((selVector.size() == 1) && (clientType != 22) && (rio instanceof RestoreDirectoryObject)) {
                srcPath = rio.m_path + rio.m_fileName;
                if (!srcPath.endsWith(m_fileSeparator)) {
                    srcPath += m_fileSeparator;
                }
            }
            pathVector.addElement(srcPath);
            selectionsVector.addElement(entry);
        }
        String altPath = getCommonPath(pathVector);
        m_restoreFromPath = altPath;
        // For type 22, the single-directory choice is disabled unless the common source path
        // starts at a vicep directory.
        if ((clientType == 22) && !altPath.startsWith("/vicep")) {
            altDirRB.setEnabled(false);
        }
        if (m_PCFormat) {
            altPath = FileUtil.getPCPath(altPath);
        }
        m_defaultSrc = altPath;
        m_defaultDest = altPath;
        
        // Restore type 4 leaves the field empty, and the VMROOT stripping below is not applied.
        if(restoreType==4){
            restoreToTF.setText("");
        } else {
        if(altPath.contains(VMROOT)){
            altPath=altPath.substring(altPath.indexOf(VMROOT) + VMROOT.length(),altPath.length());
        } else if(altPath.contains(VMROOT.toLowerCase())){
            altPath=altPath.substring(altPath.indexOf(VMROOT.toLowerCase()) + VMROOT.length(),altPath.length());
        }
        restoreToTF.setText(altPath);
        }
        
        // Only the enabled state changes here; the same-location button can stay selected even
        // when disabled.
        sameDirFileRB.setEnabled(!m_vicepStar && !doingRollback_);
        if (restoreType == 1 && getClientType() == 49) {
            sameDirFileRB.setEnabled(false);
            altDirRB.setSelected(true);
        }
        if (restoreType == 7 && getClientType() == 49) {
            overwriteCB.setSelected(true);
            overwriteCB.setEnabled(false);
        }
        // Installing the new Vector replaces all previous rows, including ones added with
        // addAltPath, and clears the selection.
        restoreSelectionsTableModel_.setData(selectionsVector);
    }
    
    /**
     * Returns "" both when nothing is selected and when the default entry is selected.
     */
    public String getSelectedMediaServer() {
        return (((mediaCombo.getSelectedItem()!=null && !LAB_DEFAULT.equals(mediaCombo.getSelectedItem()))?mediaCombo.getSelectedItem().toString():""));
    }
    
    /**
     * LAB_DEFAULT is always the first entry. When the list is null or empty, the combo is disabled
     * with only that entry.
     */
    public void setMediaServerList(List<String> mediaServersList) {
        mediaCombo.removeAllItems();
        mediaCombo.addItem(LAB_DEFAULT);
        if(mediaServersList!=null && mediaServersList.size()>0){
            mediaCombo.setEnabled(true);
            for (int i = 0; i < mediaServersList.size(); i++) {
                mediaCombo.addItem(mediaServersList.get(i));
            }            
        } else {
            mediaCombo.setEnabled(false);
        }
    }

    
    /**
     * Adds a row without dates; the null backup date lets removeDestinations delete it instead of
     * just clearing its destination.
     */
    public void addAltPath(String src, String dest) {
        RestoreSelectionsEntry entry = new RestoreSelectionsEntry();
        entry.setOriginalName(src);
        entry.setNewDestination(dest);
        restoreSelectionsTableModel_.add(entry);
    }

    /**
     * Matches exactly and case-sensitively. fileName must not be null.
     */
    private boolean isShadowCopyOrSystemState(String fileName) {
        return (fileName.equals("Shadow Copy Components") || fileName.equals("System State"));
    }

    /**
     * Substitutes a prefix in original names. With src "/home/u/" and dest "/restore/", the row
     * "/home/u/docs/b.txt" becomes "/restore/docs/b.txt". A global change walks every row,
     * otherwise only the selected rows, and rows not starting with src are left alone. Returns
     * whether any row matched.
     */
    protected boolean changeDestination(String src, String dest, boolean global) {
        boolean bReturn = false;
        if (global) {
          for (int i = 0; i < table_.getRowCount(); i++) {
            String srcPath = (String)restoreSelectionsTableModel_.getValueAt(i, RestoreSelectionsTableModel.COL_ORIGINAL);
            if (srcPath.startsWith(src)) {
              bReturn = true;
              String destPath = dest + srcPath.substring(src.length());
              restoreSelectionsTableModel_.setValueAt(destPath, i, RestoreSelectionsTableModel.COL_NEWDEST);
            }
          }
        } else {
          int[] selectedRows = table_.getSelectedRows();
          for (int i = 0; i < selectedRows.length; i++) {
            String srcPath = (String)restoreSelectionsTableModel_.getValueAt(selectedRows[i], RestoreSelectionsTableModel.COL_ORIGINAL);
            if (srcPath.startsWith(src)) {
              bReturn = true;
              String destPath = dest + srcPath.substring(src.length());
              restoreSelectionsTableModel_.setValueAt(destPath, selectedRows[i], RestoreSelectionsTableModel.COL_NEWDEST);
            }
          }
        }
        return bReturn;
      }

    /**
     * Finds the longest run of leading components that all paths share, split on m_fileSeparator.
     * Empty input gives "", a single path comes back unchanged, and otherwise the result is
     * rebuilt with a leading and a trailing separator: "/a/b/c/" and "/a/b/d/x" give "/a/b/". Once
     * no component matches, the loop stops and the result is just the separator.
     */
    String getCommonPath(Vector vector) {
        String commonPath = "";
        if (vector.size() == 0) {
            return commonPath;
        } else {
            String firstPath = (String)vector.elementAt(0);
            if (vector.size() == 1) {
                return firstPath;
            } else {
                StringTokenizer st1 = new StringTokenizer(firstPath, m_fileSeparator);
                int matchingTokens = st1.countTokens();
                String[] pathTokens = new String[matchingTokens];
                for (int i = 0; i < matchingTokens; i++) {
                    pathTokens[i] = st1.nextToken();
                }
                for (int i = 1; i < vector.size(); i++) {
                    String newPath = (String)vector.elementAt(i);
                    if (!firstPath.equals(newPath)) {
                        StringTokenizer st2 = new StringTokenizer(newPath, m_fileSeparator);
                        int st2TokenCount = st2.countTokens();
                        int count = 0;
                        boolean tokensMatch = true;
                        // Comparison stops at the first differing component or at the end of the
                        // shorter path. matchingTokens can only shrink, so a later path never
                        // lengthens the prefix.
                        while (tokensMatch && (count < matchingTokens) && (count < st2TokenCount)) {
                            String nextToken = st2.nextToken();
                            if (pathTokens[count].equals(nextToken)) {
                                tokensMatch = true;
                                count++;
                            } else {
                                tokensMatch = false;
                            }
                        }
                        matchingTokens = count;
                        if (count == 0) {
                            break;
                        }
                    }
                }
                commonPath = m_fileSeparator;
                for (int i = 0; i < matchingTokens; i++) {
                    commonPath += pathTokens[i];
                    commonPath += m_fileSeparator;
                }
                return commonPath;
            }
        }
    }

    /**
     * For a global change with nothing selected, the loaded default is returned. Otherwise the
     * selected originals, converted back to Unix form in PC format, are reduced with
     * getCommonPath. A non-global call with no selection yields "".
     */
    String getSourcePath(boolean global) {
        String srcPath = "";
        int[] selectedRows = table_.getSelectedRows();
        if (global && (selectedRows.length == 0)) {
            return m_defaultSrc;
        }
        Vector pathVector = new Vector(selectedRows.length);
        for (int i = 0; i < selectedRows.length; i++) {
            String path = (String)restoreSelectionsTableModel_.getValueAt(selectedRows[i], RestoreSelectionsTableModel.COL_ORIGINAL);
            if (m_PCFormat) {
                path = FileUtil.getUnixPath(path);
            }
            pathVector.addElement(path);
        }
        srcPath = getCommonPath(pathVector);
        return srcPath;
    }

    /**
     * Works like getSourcePath but over the new destinations. If any selected row has a blank
     * destination the result is "", which changeDestinations replaces with the source path.
     */
    String getDestPath(boolean global) {
        String destPath = "";
        int[] selectedRows = table_.getSelectedRows();
        if (global && (selectedRows.length == 0)) {
            return m_defaultDest;
        }
        boolean nullFound = false;
        Vector pathVector = new Vector(selectedRows.length);
        for (int i = 0; i < selectedRows.length; i++) {
            String dest = (String)restoreSelectionsTableModel_.getValueAt(selectedRows[i], RestoreSelectionsTableModel.COL_NEWDEST);
            if ((null == dest) || (dest.trim().length() <= 0)) {
                nullFound = true;
                break;
            }
            if (m_PCFormat) {
                dest = FileUtil.getUnixPath(dest);
            }
            pathVector.addElement(dest);
        }
        if (!nullFound) {
            destPath = getCommonPath(pathVector);
        }
        return destPath;
    }

    /**
     * Walks the selection from the last index down, so removing a row does not shift indices still
     * to be visited. The selectedRows array is captured first, because removeRow clears the
     * table's selection. Rows without a backup date, which come from addAltPath, are deleted;
     * loaded rows only lose their new destination.
     */
    protected void removeDestinations() {
        int[] selectedRows = table_.getSelectedRows();
        for (int i = selectedRows.length-1; i >= 0; i--) {
          Date backupDate = (Date)restoreSelectionsTableModel_.getValueAt(selectedRows[i], RestoreSelectionsTableModel.COL_BDATE);
          if (backupDate == null) {
            // Stuff added by the user can be removed completely
            restoreSelectionsTableModel_.removeRow(selectedRows[i]);
          } else {
            // Items currently in the table get their new destination cleared
            restoreSelectionsTableModel_.setValueAt("", selectedRows[i], RestoreSelectionsTableModel.COL_NEWDEST);
          }
        }
        // Turned off afterwards because none of the handled rows still has a destination to
        // remove.
        removeDestinationsAction.setEnabled(false);
      }

    /**
     * Builds a heavyweight popup whose items reuse the button actions, so their enabled state
     * follows enableTable and processSelectionChange.
     */
    CommonPopupMenu createPopupMenu() {
        CommonPopupMenu popup = new CommonPopupMenu();
        popup.setLightWeightPopupEnabled(false);
        replace = BaseMgmt.createMenuItem(MNe_Change_Destination, changeSelectedAction);
        popup.add(replace);
        replaceAll = BaseMgmt.createMenuItem(MNe_Global_Change_Destination, changeAllAction);
        popup.add(replaceAll);
        addToList = BaseMgmt.createMenuItem(MNe_Add_Destination, addDestinationAction);
        popup.add(addToList);
        remove = BaseMgmt.createMenuItem(MN_Remove_Destination, removeDestinationsAction);
        popup.add(remove);
        return popup;
    }

    /**
     * Adds an "R" prefix. Names shorter than m_maxAFSLength keep all their characters and longer
     * ones lose their first, so "vol1" becomes "Rvol1" and a 22-character name stays 22 characters
     * long.
     */
    private String getDefaultAFSRenameFile(String srcFile) {
        String renameFile = "R";
        if (srcFile.length() < m_maxAFSLength) {
            renameFile += srcFile;
        } else {
            renameFile += srcFile.substring(1);
        }
        return renameFile;
    }

    /**
     * Acts only in per-item mode. The change action is enabled when the selected rows share a
     * source of at least one character, or two in PC format. With no selection the source is ""
     * and the action turns off. The remove action is then refreshed.
     */
    public void processSelectionChange() {
        if (RENAME_FILES==renameType) {
            int[] selectedRows = table_.getSelectedRows();
            int selectedRowCount = selectedRows.length;
            String sourcePath = getSourcePath(false);
            int minLength = 1;
            if (m_PCFormat) {
                minLength = 2; // e.g. C:
            }
            changeSelectedAction.setEnabled(sourcePath.length() >= minLength);
            updateRemoveButton();
        }
    }

    /**
     * Enabled as soon as one selected row has a non-blank destination, and off when nothing is
     * selected.
     */
    protected void updateRemoveButton() {
        int[] selectedRows = table_.getSelectedRows();
        int selectedRowCount = selectedRows.length;
        boolean someToRemove = false;
        for (int i = 0; i < selectedRows.length; i++) {
            try {
                String dest = (String)restoreSelectionsTableModel_.getValueAt(selectedRows[i], RestoreSelectionsTableModel.COL_NEWDEST);
                if ((null != dest) && (dest.trim().length() > 0)) {
                    someToRemove = true;
                    break;
                }
            } catch (Exception ex) {}
        }
        removeDestinationsAction.setEnabled(someToRemove);
      }

    /**
     * Consumes exactly one token and reports whether it was the separator. It relies on a
     * tokenizer that returns delimiters, as the one in validatePath does.
     */
    private boolean foundSeparator(StringTokenizer st) {
        boolean bRet = false;
        if (st.hasMoreTokens()) {
            String token = st.nextToken();
            bRet = token.equals(m_fileSeparator);
        }
        return bRet;
    }

    /**
     * Accepts a component only if it starts with "vicep" and has at most 7 characters. After the
     * prefix it needs one letter a..z ("vicepa"), or two letters where the first is a..h with any
     * second letter, or the first is i with a second up to v. So "vicepiv" passes while "vicepiw"
     * and "vicepja" fail. With src true, "vicep*" also passes. A bare "vicep" fails because there
     * is no sixth character.
     */
    private boolean validVicep(String path, boolean src) {
        boolean bVal = path.startsWith(VICEP_STAR_STR.substring(0, 5));
        int charPos = 5;
        int pathLength = path.length();

        if (bVal) {
            if (charPos >= pathLength || (pathLength > 7)) {
                return false;
            }
            char chr = path.charAt(charPos++);
            bVal = (chr >= 'a') && (chr <= 'z');
            if (bVal) {
                if (charPos < pathLength) {
                    char chr2 = path.charAt(charPos++);
                    if (chr < 'j') {
                        if (chr < 'i') {
                            bVal = (chr2 >= 'a') && (chr2 <= 'z');
                        } else {
                            bVal = (chr2 >= 'a') && (chr2 <= 'v');
                        }
                    } else {
                        bVal = false;
                    }
                }
            } else if (src) {
                bVal = (chr == '*');
            }
            // need to end in /
            if (bVal) {
                bVal = (charPos >= (pathLength - 1));
            }
        }
        return bVal;
    }

    /**
     * Rejects a lone separator, any name containing an angle bracket or a space, and names
     * starting with "vicep". The placeholder destination that loadTable writes for vicep* rows
     * therefore fails until a real client name is typed.
     */
    private boolean validateClientName(String clientName) {
        boolean bRet = (!clientName.equals(m_fileSeparator) && (clientName.indexOf(OPEN_BRACKET) == -1) && (clientName.indexOf(CLOSE_BRACKET) == -1)
            && (clientName.indexOf(" ") == -1) && !clientName.startsWith(VICEP_STAR_STR.substring(0, 5)));
        return bRet;
    }

    /**
     * Returns 0 for a valid path or an error code, after trimming. Type 22 walks through the
     * separator, the client name (vicep* only), the vicep component and the volume. Type 40 needs
     * a colon-backslash after the first character or a leading separator. PC format accepts a
     * drive prefix with no later colon (type 16 may have more) or a UNC start. Anything else must
     * start with the separator. A failed shape check with no more specific code becomes
     * INVALID_SRC or INVALID_DEST, depending on src.
     */
    public int validatePath(String path, boolean dirOnly, boolean src, boolean bVicepStar) {
        boolean bVal = false;
        path = path.trim();
        int bRet = 0;
        // TBD: add tests for real validity of path
        if (22 == clientType) {
            // Delimiters come back as tokens, so "/vicepa/vol1" splits into "/", "vicepa", "/",
            // "vol1", and foundSeparator can check each slash in turn.
            StringTokenizer st = new StringTokenizer(path, m_fileSeparator, true);
            String token = null;

            // check for initial separator
            bVal = foundSeparator(st);
            if (bVal) {
                // check for client name if wildcard client
                bVal = false;
                if (st.hasMoreTokens()) {
                    token = st.nextToken();
                    if (bVicepStar) {
                        if (!validateClientName(token)) {
                            return INVALID_CLIENT_NAME;
                        }
                        if (foundSeparator(st) && st.hasMoreTokens()) {
                            token = st.nextToken();
                            bVal = true;
                        }
                    } else {
                        bVal = true;
                    }
                }
            }

            // check vicep token
            if (bVal) {
                bVal = validVicep(token, src);
            }
            // A missing first separator, a missing client name or a bad vicep component all end
            // here as INVALID_VICEP. Only a malformed client name returns earlier with its own
            // code.
            if (!bVal) {
                return INVALID_VICEP;
            }

            // When no separator follows the vicep component, bRet stays 0 and the path falls
            // through to INVALID_SRC or INVALID_DEST. "/vicepa/" with nothing after is valid only
            // when dirOnly is set. A volume longer than m_maxAFSLength, an empty volume or extra
            // components give INVALID_VOLUME.
            bVal = foundSeparator(st);
            if (bVal) {
                // check for volume token -- check max length to make sure it is valid for system level
                if (st.hasMoreTokens()) {
                    token = st.nextToken();
                    if (token.equals(m_fileSeparator)) {
                        bVal = false;
                    } else {
                        // check max length
                        bVal = token.length() <= m_maxAFSLength;
                        if (bVal) {
                            bVal = !st.hasMoreTokens();
                        }
                    }
                } else {
                    // if missing last separator, then only valid if dirOnly was specified
                    bVal = dirOnly;
                }
                if (!bVal) {
                    bRet = INVALID_VOLUME;
                }
            }
        } else if (40 == clientType) {
            // "D:\data" qualifies because the colon comes after index 0; a path starting with the
            // colon does not.
            int colonFS = path.indexOf(":\\");
            if ((colonFS > 0) || path.startsWith(m_fileSeparator)) {
                bVal = true;
            }
        } else if (m_PCFormat) {
            int colonFS = path.indexOf(":\\");
            boolean isUNC = path.startsWith("\\\\") || path.startsWith("/\\\\");

            if (colonFS > 0) {
                bVal = true;
                // Outside type 16, a second colon search starting after the drive colon rejects
                // paths like "C:\a:b".
                if (bVal && (16!=clientType)) {
                    int moreColons = path.indexOf(":", (colonFS + 1));
                    bVal = (moreColons == -1);
                }
            } else if (isUNC) {
                bVal = true;
            }
        } else {
            bVal = path.startsWith(m_fileSeparator);
        }
        if (!bVal && (bRet == 0)) {
            if (src) {
                bRet = INVALID_SRC;
            } else {
                bRet = INVALID_DEST;
            }
        }
        return bRet;
    }

    /**
     * Selects the path component that errCode blames. It records component boundaries: every
     * separator index, plus 0 when the text does not start with one and the last index when it
     * does not end with one. For "/vicepa/vol1" the boundaries are [0, 7, 11]. INVALID_VOLUME
     * without vicep* uses boundaries 1..2 and selects "vol1"; INVALID_VICEP uses 0..1 and selects
     * "vicepa"; other codes span from the first boundary to the last.
     */
    public void selectBadText(JTextField textField, int errCode, boolean vicepStar) {
        String text = textField.getText();
        // Empty text returns at once, because charAt(start) below needs at least one character.
        if (text.length() == 0) {
            return;
        }
        Vector vector = new Vector();
        int index = 0;
        if (!text.startsWith(m_fileSeparator)) {
            vector.addElement(new Integer(0));
        }
        while ((index = text.indexOf(m_fileSeparator, index)) != -1) {
            vector.addElement(new Integer(index));
            index++;
        }
        if (!text.endsWith(m_fileSeparator)) {
            vector.addElement(new Integer(text.length() - 1));
        }
        vector.trimToSize();
        Integer[] sepArr = new Integer[vector.size()];
        vector.copyInto(sepArr);
        // now determine start and end component that was wrong
        int firstPos = 0;
        int lastPos = 1;
        switch (errCode) {
            case INVALID_CLIENT_NAME:
                break;
            case INVALID_VICEP:
                if (vicepStar) {
                    firstPos = 1;
                    lastPos = 2;
                }
                break;
            case INVALID_VOLUME:
                if (vicepStar) {
                    firstPos = 2;
                    lastPos = sepArr.length - 1;
                } else {
                    firstPos = 1;
                    lastPos = sepArr.length - 1;
                }
                break;
            default:
                lastPos = sepArr.length - 1;
                break;
        }

        int start = 0;
        int end = text.length();
        // If a boundary index falls outside the array, the whole text is selected instead.
        if ((firstPos <= lastPos) && (firstPos < sepArr.length) && (lastPos < sepArr.length)) {
            start = sepArr[firstPos].intValue();
            end = sepArr[lastPos].intValue();
        }
        // The start skips the separator itself. The end moves one past the last character when
        // there is no trailing separator, so the final component is fully covered.
        if (text.charAt(start) == m_fileSeparator.charAt(0)) {
            start++;
        }
        if ((end == text.length() - 1) && !text.endsWith(m_fileSeparator)) {
            end++;
        }
        textField.setCaretPosition(start);
        if (end > start) {
            textField.moveCaretPosition(end);
        }
    }

    /**
     * Maps an error code to its message. 0 and unknown codes return without showing anything.
     */
    public void showPathErrDlg(int errCode) {
        String errMsg = null;
        switch (errCode) {
            case INVALID_CLIENT_NAME:
                errMsg = ERR_CLIENT_NAME_REQUIRED;
                break;
            case INVALID_VICEP:
                errMsg = ERR_INVALID_VICEP;
                break;
            case INVALID_VOLUME:
                errMsg = ERR_INVALID_VOLUME;
                break;
            case DEST_REQUIRED_VICEP_STAR:
                errMsg = ERR_VICEP_DEST_REQUIRED;
                break;
            case INVALID_SRC:
                errMsg = ERR_INV_SRC_PATH;
                break;
            case INVALID_DEST:
                errMsg = ERR_INV_DEST_PATH;
                break;
            case 7:
                errMsg = ERR_NO_DEST_CHANGED;
                break;
            case NO_VHD_PATH:
                errMsg = ERR_NO_VHD_FILENAME;
                break;
            case NO_VHD_PATH_EXT:
                errMsg = ERR_NO_VHD_FILENAME_EXT;
                break;
            default:
                return;
        }
        // One AttentionDialog is created on first use and afterwards reused with new text; it is
        // resized to fit before each showing.
        if (pathErrDlg == null) {
            pathErrDlg = new AttentionDialog(Util.getFrame(this), errMsg, PATH_PROBLEM_TITLE);
        } else {
            pathErrDlg.setText(errMsg);
        }
        AttentionDialog.resizeDialog(pathErrDlg);
        pathErrDlg.setVisible(true);
    }

    protected class ChangeSelectedAction extends CommonAbstractAction {
        /**
         * Opens the rename dialog for the selected rows with rnType 0, then refreshes the remove
         * action from the current destinations.
         */
        public void actionPerformed(ActionEvent ae) {
          changeDestinations(0);
          updateRemoveButton();
        }
      }

      protected class ChangeAllAction extends CommonAbstractAction {
        /**
         * Follows the same flow with rnType 1, so the dialog treats the change as covering every
         * row.
         */
        public void actionPerformed(ActionEvent ae) {
          changeDestinations(1);
          updateRemoveButton();
        }
      }

      protected class AddDestinationAction extends CommonAbstractAction {
        public void actionPerformed(ActionEvent ae) {
          // Starts a new mapping from "/" to "/" with rnType 2, which is RENAME_FILES, so the
          // dialog gets the add title and an editable source.
          showRenameDlg("/", "/", 2);
        }
      }
      
      protected class RemoveDestinationsAction extends CommonAbstractAction {
        public void actionPerformed(ActionEvent ae) {
          removeDestinations();
        }
      }

      /**
       * Gathers the selection's common source and destination and opens the dialog. With nothing
       * selected the source is "" and the type is forced to RENAME_DIR. A blank destination
       * defaults to the source, so the dialog then opens with both fields equal.
       */
      protected void changeDestinations(int rnType) {
        String srcPath = getSourcePath(false);
        String destPath = getDestPath(false);
        if ((srcPath.length() > 0) && m_PCFormat) {
          srcPath = FileUtil.getPCPath(srcPath);
        }

        if (srcPath.length() == 0) {
          rnType = RENAME_DIR;
        }

        if (destPath == null || destPath.length() == 0) {
          destPath = srcPath;
        } else {
          if (m_PCFormat) {
            destPath = FileUtil.getPCPath(destPath);
          }
        }

        showRenameDlg(srcPath, destPath, rnType);
      }

      /**
       * The source field is editable except for change-selected (rnType 0). For type 22, a source
       * not under /vicep and without vicep* is replaced by "/vicep" and made editable. The
       * destination falls back to "/vicep" when it does not start with it and the source has no
       * vicep*.
       */
      protected void showRenameDlg(String srcPath, String destPath, int rnType) {
        boolean enableSrcPath = (rnType != 0);
        renameDlg.doingAFS = (clientType == 22);
        if (renameDlg.doingAFS) {
          if (!srcPath.startsWith("/vicep") && (srcPath.indexOf(VICEP_STAR_STR) == -1)) {
            srcPath = "/vicep";
            enableSrcPath = true;
          }
          if (!destPath.startsWith("/vicep") && (srcPath.indexOf(VICEP_STAR_STR) == -1)) {
            destPath = "/vicep";
          }
        }
        renameDlg.setSourcePath(srcPath);
        renameDlg.setSourceEnabled(enableSrcPath);
        renameDlg.setDestinationPath(destPath);
        renameDlg.setRenameType(rnType);

        if (rnType == 0)
        // change selected
        {
          renameDlg.setTitle(Change_Dest_Title);
        } else if (rnType == 1)
        // change all
        {
          renameDlg.setTitle(Global_Change_Dest_Title);
        } else
        // add destination
        {
          renameDlg.setTitle(Add_Dest_Title);
        }
        renameDlg.setVisible(true);
      }

      /**
       * Only loadTable reads this flag, so it has to be set before the table is loaded.
       */
      public void setDoingTIR(boolean tf) {
        m_bDoingTIR = tf;
      }
      public void setTIRStartDate(long tirStart) {
        m_tirStartDate = tirStart;
      }
      /**
       * The path helpers split, suffix and join on the stored separator, so this must run before
       * loadTable, validatePath or selectBadText.
       */
      public void setFileSeparator(String fs) {
          m_fileSeparator="/";
      }
    /**
     * Change and remove need a selection; change-all and add do not. setEnabled on the table is
     * called only when the value actually changes.
     */
    void enableTable(boolean tf) {
        if (table_.isEnabled() != tf) {
            table_.setEnabled(tf);
        }
        int[] selectedRows = table_.getSelectedRows();
        changeSelectedAction.setEnabled(tf && (selectedRows.length > 0));
        removeDestinationsAction.setEnabled(tf && (selectedRows.length > 0));
        changeAllAction.setEnabled(tf);
        addDestinationAction.setEnabled(tf);
    }
    
    /**
     * Both link-renaming boxes are enabled and checked together, so leaving the same-location
     * choice turns them on and returning to it turns them off. Client types 10, 16, 8, 13 and 14
     * keep them off regardless, as does a big-data server of the application type checked below.
     */
    void setLinksStatus(boolean bState) {
        boolean realState = bState && (clientType != 10 && clientType != 16 && clientType != 8 && clientType != 13 && clientType != 14);
        
        if (null != bigDataServerObj && "mongodb".equals(bigDataServerObj.getApplicationType())) {
        	 realState = false;
        }
        
        renameHardLinksCB.setEnabled(realState);
        renameHardLinksCB.setSelected(realState);
        renameSoftLinksCB.setEnabled(realState);
        renameSoftLinksCB.setSelected(realState);
    }

    /**
     * Item listener for the destination radio buttons that reconfigures the panel from the event
     * source. Only altDirRB unlocks the directory field, and any source other than sameDirFileRB
     * enables link renaming. Only altDirFileRB arms the popup, allows row selection and enables
     * the table actions. The selection is cleared each time, and renameType follows the source,
     * with vhdOptions or sameDirFileRB giving NO_RENAME.
     */
    public class SymItem implements ItemListener {
        public void itemStateChanged(ItemEvent event) {
            Object object = event.getSource();
            alternateDirectoryCBChanged(object == altDirRB);
            setLinksStatus(object != sameDirFileRB);

            setVHdEnable(vhdOptions.isSelected());
            armMouse(object == altDirFileRB);
            table_.setRowSelectionAllowed(object == altDirFileRB);
            enableTable(object == altDirFileRB);
            table_.clearSelection();
            if (object == altDirRB) {
                renameType=RENAME_DIR;
            } else if (object == altDirFileRB) {
                renameType=RENAME_FILES;
            } else {
                renameType=NO_RENAME;
            }
            
        }
    }
    /**
     * The path field becomes editable and the settings button usable together, only while the VHD
     * choice is selected.
     */
    private void setVHdEnable(boolean state) {
        vhdDiskPath.setEnabled(state);
        vhdDiskPath.setEditable(state); 
        vhdSettingBT.setEnabled(state);
    }
    /**
     * The label, field enablement and editability move together so the field is never editable
     * while shown disabled.
     */
    void alternateDirectoryCBChanged(boolean bState) {
        m_restoreToLB.setEnabled(bState);
        restoreToTF.setEnabled(bState);
        restoreToTF.setEditable(bState);
    }

    /**
     * Comparing with bMouseArmed keeps repeated calls from attaching or detaching the popup
     * listener twice.
     */
    void armMouse(boolean tf) {
        if (tf != bMouseArmed) {
            if (tf) {
                popup.armMouse(table_);
                bMouseArmed = true;
            } else {
                popup.disarmMouse(table_);
                bMouseArmed = false;
            }
        }
    }

    /**
     * Spinner and both labels change as one unit, driven by the override checkbox listener.
     */
    void setJobPriorityState(boolean flag) {
        jobPrioritySpinner.setEnabled(flag);
        jobLabel.setEnabled(flag);
        jobInfoLabel.setEnabled(flag);
    }

    public boolean getHardLinkState() {
        return renameHardLinksCB.isSelected();
    }

    public boolean getSoftLinkState() {
        return renameSoftLinksCB.isSelected();
    }

    public boolean getDontCrossMntsState() {
        return noCrossMountsCB.isSelected();
    }
    public boolean getAlternateDirectoryState() {
        return altDirRB.isSelected();
    }
    public boolean getAccessControlState() {
        return accessControlCB.isSelected();
    }
    public boolean getSnapshotRoolbackState() {
        return snapshotRoolbackCB.isSelected();
    }
    /**
     * Needs loadTable to have run, since the field is null until then.
     */
    public String getRestoreFromPath() {
        return m_restoreFromPath.trim();
    }
    public String getRestoreToPath() {
        return restoreToTF.getText().trim();
    }

    /**
     * Returns null when nothing is remapped. In directory mode, one pair maps the loaded common
     * path to the typed directory after converting it to Unix form and appending a separator: from
     * "/home/u/", a typed "/restore" becomes "/restore/". In per-item mode, each row whose
     * non-empty destination differs from its source becomes a pair, inserted through
     * VectorSorter.addSortedElementByKey.
     */
    public AltPaths[] getAltPaths() {
        AltPaths[] altPaths = null;

        if (NO_RENAME!=renameType) {
            if (RENAME_DIR==renameType) {
                // use restoreFromPath and restoreToPath
                String fromPath = getRestoreFromPath();
                String toPath = getRestoreToPath();
                // For type 40, only a typed path with a drive prefix is converted; a path that
                // already starts with the separator is used as typed.
                if(40 == clientType){
                    int colonFS = toPath.indexOf(":\\");
                    if (colonFS > 0) {
                        toPath = FileUtil.getUnixPath(toPath);
                    }
                }
                // Exchange paths may contain colons, so those are kept while converting
                if (m_PCFormat) {
                    if(16 == clientType){
                        // After the colon-keeping conversion, the replacements drop only the colon
                        // that ends each of the four listed top-level names, leaving any other
                        // colons in place.
                        boolean bIgnorecolons = true;
                        toPath = FileUtil.getUnixPath(toPath, bIgnorecolons);
                        String[] regex = {"/Microsoft Information Store:/", 
                                "/Microsoft Exchange Database Availability Groups:/",
                                "/Microsoft Exchange Directory:/",
                                "/Microsoft Exchange Public Folders:/",
                                };
                        String[] replacewith = {"/Microsoft Information Store/", 
                                "/Microsoft Exchange Database Availability Groups/",
                                "/Microsoft Exchange Directory/",
                                "/Microsoft Exchange Public Folders/",
                                };

                        if (toPath != null) {
                            for (int i=0;i<regex.length;i++){
                                toPath = toPath.replace(regex[i],replacewith[i]);
                            }
                        }
                    }else{
                        toPath = FileUtil.getUnixPath(toPath);
                        }
                    
                }
                if (null!= toPath && !toPath.endsWith(m_fileSeparator)) {
                    toPath += m_fileSeparator;
                }

                // A directory mapped onto itself produces no pair, so the method returns null.
                if (fromPath != null && toPath != null && !fromPath.equals(toPath)) {
                    altPaths = new AltPaths[1];
                    altPaths[0] = new AltPaths(fromPath, toPath);
                }
            } else {
                Vector vector = new Vector(20);
                for (int i = 0; i < table_.getRowCount(); i++) {
                    String destPath = (String)restoreSelectionsTableModel_.getValueAt(i, RestoreSelectionsTableModel.COL_NEWDEST);
                    if ((null != destPath) && (destPath.length() != 0)) {
                        String srcPath = (String)restoreSelectionsTableModel_.getValueAt(i, RestoreSelectionsTableModel.COL_ORIGINAL);
                        if (m_PCFormat) {
                            srcPath = FileUtil.getUnixPath(srcPath);
                            destPath = FileUtil.getUnixPath(destPath);
                        }
                        if (srcPath != null && destPath != null && !srcPath.equals(destPath)) {
                            AltPaths altPath;
                            // Type 22 pairs get the base path in front of both sides, the AFS
                            // constant for vicep* sources and afsBasePath otherwise.
                            if (clientType == 22) {
                              String baseAFSPath = afsBasePath;
                              if (srcPath.indexOf(VICEP_STAR_STR) != -1) {
                                baseAFSPath = AFS;
                              }
                              altPath = new AltPaths(baseAFSPath + srcPath, baseAFSPath + destPath);
                            } else {
                              altPath = new AltPaths(srcPath, destPath);
                            }
                            VectorSorter.addSortedElementByKey(vector, altPath, false, false);
                        }
                    }
                }
                vector.trimToSize();
                if (vector.size() > 0) {
                    altPaths = new AltPaths[vector.size()];
                    vector.copyInto(altPaths);
                }
            }
        }
        return altPaths;
    }
    /**
     * -1 means no override; otherwise the result is the spinner value in 0..99999.
     */
    public int getJobPriority() {
        if(overrideDefaultPriority.isSelected())
            return jobPrioritySpinner.getCurrentValue();
        else
            return -1;
    }
    /**
     * The job priority box and rsgCB are hidden or shown together.
     */
    public void setJobPriorityVisibility(boolean visible) {
        // Job Priority panel
       jobPriorityPanel.setVisible(visible);
       rsgCB.setVisible(visible);
    }
    /**
     * @return the replaceAllButton
     */
    public JVButton getReplaceAllButton() {
        return replaceAllButton;
    }
    /**
     * @param replaceAllButton the replaceAllButton to set
     */
    public void setReplaceAllButton(JVButton replaceAllButton) {
        this.replaceAllButton = replaceAllButton;
    }
    /**
     * @return the replaceButton
     */
    public JVButton getReplaceButton() {
        return replaceButton;
    }
    /**
     * @param replaceButton the replaceButton to set
     */
    public void setReplaceButton(JVButton replaceButton) {
        // Only the field changes; the old button stays in cbpButtonsPanel and the new one is not
        // added there.
        this.replaceButton = replaceButton;
    }
    /**
     * @return the addDestinationButton
     */
    public JVButton getAddDestinationButton() {
        return addDestinationButton;
    }
    /**
     * @param addDestinationButton the addDestinationButton to set
     */
    public void setAddDestinationButton(JVButton addDestinationButton) {
        this.addDestinationButton = addDestinationButton;
    }
    /**
     * @return the removeDestinationButton
     */
    public JVButton getRemoveDestinationButton() {
        return removeDestinationButton;
    }
    /**
     * @param removeDestinationButton the removeDestinationButton to set
     */
    public void setRemoveDestinationButton(JVButton removeDestinationButton) {
        this.removeDestinationButton = removeDestinationButton;
    }
    /**
     * @return the overwriteCB
     */
    public JVCheckBox getOverwriteCB() {
        return overwriteCB;
    }
    /**
     * @param overwriteCB the overwriteCB to set
     */
    public void setOverwriteCB(JVCheckBox overwriteCB) {
        this.overwriteCB = overwriteCB;
    }
    /**
     * @return the noCrossMountsCB
     */
    public JCheckBox getNoCrossMountsCB() {
        return noCrossMountsCB;
    }
    
    /**
     * @param noCrossMountsCB the noCrossMountsCB to set
     */
    public void setNoCrossMountsCB(JVCheckBox noCrossMountsCB) {
        this.noCrossMountsCB = noCrossMountsCB;
    }
    /**
     * @return the renameSoftLinksCB
     */
    public JVCheckBox getRenameSoftLinksCB() {
        return renameSoftLinksCB;
    }
    /**
     * @param renameSoftLinksCB the renameSoftLinksCB to set
     */
    public void setRenameSoftLinksCB(JVCheckBox renameSoftLinksCB) {
        this.renameSoftLinksCB = renameSoftLinksCB;
    }
    /**
     * @return the accessControlCB
     */
    public JVCheckBox getAccessControlCB() {
        return accessControlCB;
    }
    
    public JVCheckBox getSnapshotRoolbackCB(){
        return snapshotRoolbackCB;
    }
    
    /**
     * @param accessControlCB the accessControlCB to set
     */
    public void setAccessControlCB(JVCheckBox accessControlCB) {
        this.accessControlCB = accessControlCB;
    }
    /**
     * @param snapshotRoolbackCB the snapshotRoolbackCB to set
     */
    public void setSnapshotRoolbackCB(JVCheckBox snapshotRoolbackCB) {
        this.snapshotRoolbackCB = snapshotRoolbackCB;
    }
    
    /**
     * @return the rsgCB
     */
    public JVCheckBox getRsgCB() {
        return rsgCB;
    }
    /**
     * @param rsgCB the rsgCB to set
     */
    public void setRsgCB(JVCheckBox rsgCB) {
        this.rsgCB = rsgCB;
    }
    /**
     * @return the sameDirFileRB
     */
    public JVRadioButton getSameDirFileRB() {
        return sameDirFileRB;
    }
    /**
     * @param sameDirFileRB the sameDirFileRB to set
     */
    public void setSameDirFileRB(JVRadioButton sameDirFileRB) {
        this.sameDirFileRB = sameDirFileRB;
    }
    /**
     * @return the altDirRB
     */
    public JVRadioButton getAltDirRB() {
        return altDirRB;
    }
    /**
     * @param altDirRB the altDirRB to set
     */
    public void setAltDirRB(JVRadioButton altDirRB) {
        this.altDirRB = altDirRB;
    }
    /**
     * @return the restoreToTF
     */
    public CommonTextField getRestoreToTF() {
        return restoreToTF;
    }
    /**
     * @param restoreToTF the restoreToTF to set
     */
    public void setRestoreToTF(CommonTextField restoreToTF) {
        this.restoreToTF = restoreToTF;
    }
    /**
     * @return the altDirFileRB
     */
    public JVRadioButton getAltDirFileRB() {
        return altDirFileRB;
    }
    /**
     * @param altDirFileRB the altDirFileRB to set
     */
    public void setAltDirFileRB(JVRadioButton altDirFileRB) {
        this.altDirFileRB = altDirFileRB;
    }
    /**
     * @return the table_
     */
    public JVTable getTable_() {
        return table_;
    }
    /**
     * @param table_ the table_ to set
     */
    public void setTable_(JVTable table_) {
        // Only the reference changes; the selection listener, renderer and popup stay with the
        // table built in createGeneralPanel.
        this.table_ = table_;
    }
    /**
     * @return the popup
     */
    public CommonPopupMenu getPopup() {
        return popup;
    }
    /**
     * @param popup the popup to set
     */
    public void setPopup(CommonPopupMenu popup) {
        this.popup = popup;
    }
    /**
     * @return the generalPanel
     */
    public JPanel getGeneralPanel() {
        return generalPanel;
    }
    /**
     * @param generalPanel the generalPanel to set
     */
    public void setGeneralPanel(JPanel generalPanel) {
        this.generalPanel = generalPanel;
    }
    /**
     * @return the restoreSelectionsTableModel_
     */
    public RestoreSelectionsTableModel getRestoreSelectionsTableModel_() {
        return restoreSelectionsTableModel_;
    }
    /**
     * @param restoreSelectionsTableModel_ the restoreSelectionsTableModel_ to set
     */
    public void setRestoreSelectionsTableModel_(RestoreSelectionsTableModel restoreSelectionsTableModel_) {
        // The displayed table keeps the model it was built with; only this class's own reads and
        // writes switch to the new one.
        this.restoreSelectionsTableModel_ = restoreSelectionsTableModel_;
    }
    /**
     * @return the clientType
     */
    public int getClientType() {
        return clientType;
    }
    /**
     * @param clientType the clientType to set
     */
    public void setClientType(int clientType) {
        // Later calls do not redo the layout or checkVhdOptionsValid, which already ran when the
        // panel was built.
        this.clientType = clientType;
    }
    /**
     * @return the restoreType
     */
    public int getRestoreType() {
        return restoreType;
    }
    /**
     * @param restoreType the restoreType to set
     */
    public void setRestoreType(int restoreType) {
        this.restoreType = restoreType;
    }
    /**
     * @return the m_fileSeparator
     */
    public String getFileSeparator() {
        return m_fileSeparator;
    }
    /**
     * @return the renameType
     */
    public int getRenameType() {
        return renameType;
    }
    /**
     * @param renameType the renameType to set
     */
    public void setRenameType(int renameType) {
        // Bypasses SymItem, so no widgets are reconfigured, but getAltPaths and
        // processSelectionChange follow the new value.
        this.renameType = renameType;
    }
    /**
     * @return the renameDlg
     */
    public RenameDialog getRenameDlg() {
        return renameDlg;
    }
    /**
     * @param renameDlg the renameDlg to set
     */
    public void setRenameDlg(RenameDialog renameDlg) {
        this.renameDlg = renameDlg;
    }
    /**
     * @return the bMouseArmed
     */
    public boolean isBMouseArmed() {
        return bMouseArmed;
    }
    /**
     * @param mouseArmed the bMouseArmed to set
     */
    public void setBMouseArmed(boolean mouseArmed) {
        // Changes only the flag that armMouse compares against, without arming or disarming the
        // popup.
        bMouseArmed = mouseArmed;
    }
    /**
     * @return the bOnAPC
     */
    public boolean isBOnAPC() {
        return bOnAPC;
    }
    /**
     * @param onAPC the bOnAPC to set
     */
    public void setBOnAPC(boolean onAPC) {
        bOnAPC = onAPC;
    }
    /**
     * @return the afsBasePath
     */
    public String getAfsBasePath() {
        return afsBasePath;
    }
    /**
     * @param afsBasePath the afsBasePath to set
     */
    public void setAfsBasePath(String afsBasePath) {
        this.afsBasePath = afsBasePath;
    }
    /**
     * @return the sameDirFileRB.isSelected()
     */
    public boolean isSameDirFileRBSelected() {
        return sameDirFileRB.isSelected();
    }
    /**
     * @return the altDirRB.isSelected()
     */
    public boolean isAltDirRBSelected() {
        return altDirRB.isSelected();
    }
    /**
     * @return the altDirFileRB.isSelected()
     */
    public boolean isAltDirFileRBSelected() {
        return altDirFileRB.isSelected();
    }
    /**
     * @return the restoreToTF.getText()
     */
    public String getRestoreToTFText() {
        return restoreToTF.getText();
    }
    /**
     * Attaches the listener that locks the destination choices while rsgCB is checked. On
     * checking, the three radio buttons' enabled states are saved and every destination control is
     * disabled. On clearing, the saved states come back. The directory field or the four buttons
     * are re-enabled only when their radio button is enabled and selected. The constructors do not
     * call this.
     */
    void addRsgCBListener() {
        getRsgCB().addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent ie) {
                if (ie.getSource() == getRsgCB()) { 
                    if (getRsgCB().isSelected()) {
                        m_sameDirFileRB_State= getSameDirFileRB().isEnabled();
                        getSameDirFileRB().setEnabled(false);

                        m_altDirRB_State=getAltDirRB().isEnabled();
                        getAltDirRB().setEnabled(false);

                        getRestoreToTF().setEnabled(false);
                        getRestoreToTF().setEditable(false);

                        m_altDirFileRB_State=getAltDirFileRB().isEnabled();
                        getAltDirFileRB().setEnabled(false);

                        getReplaceButton().setEnabled(false);

                        getReplaceAllButton().setEnabled(false);

                        getAddDestinationButton().setEnabled(false);

                        getRemoveDestinationButton().setEnabled(false);

                    } else {
                        getSameDirFileRB().setEnabled(m_sameDirFileRB_State);

                        getAltDirRB().setEnabled(m_altDirRB_State);
                        if(getAltDirRB().isEnabled()&&getAltDirRB().isSelected()){
                            getRestoreToTF().setEnabled(true);
                            getRestoreToTF().setEditable(true);
                        }

                        getAltDirFileRB().setEnabled(m_altDirFileRB_State);
                        if(getAltDirFileRB().isEnabled()&&getAltDirFileRB().isSelected()) {
                            // The buttons are enabled directly rather than through their actions,
                            // reusing the saved enabled state of the per-item choice.
                            getReplaceButton().setEnabled(m_altDirFileRB_State);
                            getReplaceAllButton().setEnabled(m_altDirFileRB_State);
                            getAddDestinationButton().setEnabled(m_altDirFileRB_State);
                            getRemoveDestinationButton().setEnabled(m_altDirFileRB_State);
                        }
                    }
                }
            }
        });
    }
    

    public boolean isOverwriteExistingFilesSelected() {
        return overwriteCB.isSelected();
    }
    
    /**
     * Sets the overwrite box even when loadTable has locked it for restore type 7 on client type
     * 49.
     */
    public void selectOverwriteExistingFilesSelected(boolean selectionState) {
        overwriteCB.setSelected(selectionState);
    }

    public JVCheckBox getRenameHardLinksCB() {
        return renameHardLinksCB;
    }

    public void setRenameHardLinksCB(JVCheckBox renameHardLinksCB) {
        this.renameHardLinksCB = renameHardLinksCB;
    }
    

    /**
     * Renderer for column 0 that swaps in a font able to draw the whole name. When canDisplayUpTo
     * on the current font reports a character it cannot show, every installed font is scanned, and
     * the first one that can display the full text is used at plain size 12. If none can, a debug
     * line is written and the default font stays.
     */
    private static class HeaderRenderer extends DefaultVTableCellRenderer implements
    vrts.nbu.LocalizedConstants{


        /*
         *  (non-Javadoc)
         * @see javax.swing.table.DefaultTableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
         */
        public Component getTableCellRendererComponent(
                JTable table,
                Object value,
                boolean isSelected,
                boolean hasFocus,
                int row,
                int column) {
            
            Component c = null;
            // Configure the look
            c = super.getTableCellRendererComponent(
                    table,
                    value,
                    isSelected,
                    hasFocus,
                    row,
                    column);

            // Selection colours are set explicitly for selected cells; unselected cells only get
            // the table's foreground colour.
            if(isSelected){
                c.setForeground(table.getSelectionForeground());
                c.setBackground(table.getSelectionBackground());
            }else{
                c.setForeground(table.getForeground());
            }    
            if(value != null && column == 0 ){
                if(((JLabel)c).getFont() !=null && ((JLabel)c).getFont().canDisplayUpTo(((JLabel)c).getText()) !=-1){
                    java.awt.Font allfonts[]=GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts();
                    int fontIndex=-1;
                    for(int j=0;j<allfonts.length;j++){
                        if(allfonts[j].canDisplayUpTo(((JLabel)c).getText()) ==-1){
                            fontIndex=j;
                            break;
                        }
                    }			
                    if(fontIndex!=-1 && allfonts[fontIndex] !=null){
                        ((JLabel)c).setFont(new Font(allfonts[fontIndex].getFontName(), Font.PLAIN, 12));
                    }else{
                        Debug.println("Matching font not found for "+((JLabel)c).getText());
                    }

                }
            }
            return c;
        }
    }




}// end of restoreGeneralPanel class.
