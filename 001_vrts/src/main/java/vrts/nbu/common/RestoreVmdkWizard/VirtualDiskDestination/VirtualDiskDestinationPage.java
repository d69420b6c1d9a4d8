/*
 * Builds and runs a wizard page where the user chooses where restored virtual disks go: the VM
 * they came from, an existing VM picked from a server/datacenter/folder/VM tree, or a location
 * entered in a second panel. Both panels are laid out with absolute coordinates through the shared
 * x/y cursor fields and helper methods that add components to whichever panel origalternatepanel
 * points at. The tree is filled asynchronously: fetchFolderView sends a request through the
 * delegate, and when the reply arrives VMHierarchyListener rebuilds or extends the tree, reselects
 * the remembered VM and resumes any paused search. The restoreToOriginalLocation and
 * restoreToTemporaryLocation flags choose which panel is shown and which set of values (default,
 * current or temp) validatePage fills and the getters return. Tree state for each server is cached
 * in maps, so switching servers or coming back to the page can restore it without another fetch.
 */
package vrts.nbu.common.RestoreVmdkWizard.VirtualDiskDestination;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.xml.bind.DatatypeConverter;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVTree;
import vrts.common.swing.JVTreePane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.FormattedWizardPanel;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.Util;
import vrts.nbu.Troubleshooter;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.bpVMReq.BpVMReqConstants;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqDelegate;
import vrts.nbu.admin.icache.bpVMReq.adapter.IVMDataFetchListener;
import vrts.nbu.admin.icache.bpVMReq.adapter.VMHierarchyEvent;
import vrts.nbu.admin.icache.bpVMReq.dto.ESXServerInfo;
import vrts.nbu.admin.icache.bpVMReq.dto.ESXServerInfo.ChildNode;
import vrts.nbu.admin.icache.bpVMReq.dto.ESXServerInfo.VMNode;
import vrts.nbu.admin.icache.bpVMReq.dto.VMInfo;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.common.RestoreVmdkWizard.LocalizedConstants;
import vrts.nbu.common.RestoreVmdkWizard.RestoreVmdkWizard;
import vrts.nbu.common.RestoreVmdkWizard.RestoreVmdkWizardInfo;
import vrts.nbu.common.vsphereRestoreWizard.Holder;
import vrts.shared.utilities.ResourceTranslator;

/**
 * This class handles display and processing for the virtual disk destination
 * page. It displays two panels one for Original location and another for
 * Temporary Location, and the selected panel is displayed based on the user's
 * selection. It displays the list of VMs in vCenter or EsxServer and its
 * attributes based on user's selection for original or Temporary Location.
 */
public class VirtualDiskDestinationPage extends FormattedWizardPanel implements LocalizedConstants, vrts.nbu.common.vsphereRestoreWizard.LocalizedConstants { 

    /**
     * Placeholder shown in the datacenter and folder labels when nothing is chosen; validatePage
     * treats this exact text as a missing value, so changing it changes what counts as empty.
     */
    private static final String NO_VALUE = "None";
    /**
     * Compared with contentEquals, so it is case-sensitive, when presetting the power-on check box
     * from a VM's power state.
     */
    private static final String POWEREDON = "poweredOn";
    /**
     * Compared ignoring case by checkTemplateAndSuspendedState; a selected VM in this state fails
     * validation.
     */
    private static final String SUSPENDED_STATE = "suspended";
    
    /**
     * Guard for initialize(); cleanup() resets it so that the next initialize call runs again.
     */
    private boolean initialized_ = false;
    private JComboBox<String> vcenterServerComboBox;
    private JComboBox<String> vcenterServerTempComboBox;
    private JComboBox<String> standaloneEsxComboBox;
    private JComboBox<Holder> resourcePoolComboBox;
    private JVLabel esxServerNote;
    private JVLabel esxServerLabel;
    private JLabel esxServerLabelnoMnemonic;
    private JTextField esxServerText;
    private CommonImageButton esxServerBrowseButton;
    private JVLabel datacenterText;
    private JVLabel folderText;
    private CommonImageButton folderBrowseButton;
    private JTextField searchText;
    private CommonImageButton searchButton;
    private JTextField vmnameText;
    private JCheckBox poweronvm;
    private CommonImageButton refreshVMButton = null;
    private JVLabel lastUpdateTimeLabel = null;
    private JTextField lastUpdatedText = null;
    private JPanel statusPanel = null;
    /**
     * originalx is the left margin that labels return to; x and y are a layout cursor shared by
     * createLabelComboBox, createLabelTextandButton and createTextandSearchButton, so each caller
     * sets them before a helper call and moves y on afterwards.
     */
    private int originalx = 10;
    private int x = originalx;
    private int y = 0;
    private int textwidth = 180;
    private int combotextgap = 38;
    /**
     * 275 for the main panel; createMainPanel switches it to tempcomboboxwidth (300) just before
     * the temporary panel is laid out, so every combo created after that point is wider.
     */
    private int comboboxwidth = 275;
    private int tempcomboboxwidth = 300;
    /**
     * Working panel that the layout helpers add to; createTemporaryLocationPanel points it at
     * temppanel while it builds and then puts the original panel back.
     */
    private JPanel origalternatepanel = new JPanel();
    private JPanel temppanel = new JPanel();
    /**
     * Wrappers returned by createMainPanel and createTemporaryLocationPanel; setPanelsVisible
     * swaps one of them into the page body.
     */
    private JPanel visibleOrigPanel = null;
    private JPanel visibleTempPanel = null;
    /**
     * Preferred size of the vCenter label, used as the label column width; it must be set before
     * createLabelComboBox runs because the helper reads it.
     */
    private Dimension vcentersize = null;
    private RestoreVmdkWizard vmdkWizard = null;
    private RestoreVmdkWizardInfo vmdkWizardInfo = null;
    private VmdkSelectESXServerDlg selectESXServerDlg = null;
    private DefaultWizardPanelArgSupplier argsupplier = null;
    /**
     * Location values come in up to three copies: default* keeps what the public setters received,
     * the plain field is used by the original and tree-browse flows, and temp* is used by the
     * temporary-location flow; the getters return temp* only while restoreToTemporaryLocation is
     * set.
     */
    private String defaultdataCenter = null;
    private String dataCenter = null;
    private String tempdataCenter = null;
    private String masterServer = null;
    private String defaultvCenterServer = null;
    private String vCenterServer = null;
    private String tempvCenterServer = null;
    private String defaultfolderName = null;
    private String folderName = null;
    private String tempfolderName = null;
    private String defaultesxServer = null;
    private String esxServer = null;
    private String tempesxServer = null;
    private String defaultvmName = null;
    private String vmName = null;
    private String tempvmName = null;
    private String originalVmName = null;
    
    private String recoveryHost = null;
    private RestoreVmdkProvider bpVMReqProvider = null;
    /**
     * Together the two flags select one of three flows: original location, temporary location, or
     * (both false) picking an existing VM from the tree; several methods test the both-false case
     * to save and restore the last VM browsed.
     */
    private boolean restoreToOriginalLocation = true;
    private boolean restoreToTemporaryLocation = false;
    private JVTreePane treePane = null;
    private DefaultTreeModel vmTreeModel = null;
    private JVTree vmHierarchyTree;
    private final static int infopanelheight = 150;
    private ESXServerInfo eSXServerInfo = null;
    private VmdkEsxServerTreeNode rootNode = null;
    private int dialogType = 1;
    private Vector<String> standaloneEsx = new Vector<String>();
    private VmInfoPanel vinfo = null;
    private ArrayList<?> resourcePoolList;
    private String resourcePoolPath = null;
    private String dataStore = "";
    private boolean searchSuccess = false;
    private VmdkEsxServerTreeNode searchSelectedNode;
    /**
     * Per-server tree cache keyed by server name: root node, fetched data, datacenter, expanded
     * row numbers and selected node; the five maps are filled and cleared together so a server
     * never has a partial entry.
     */
    private Map<String, VmdkEsxServerTreeNode> vcenterMap = new HashMap<String, VmdkEsxServerTreeNode>();
    private Map<String, ESXServerInfo> esxMap = new HashMap<String, ESXServerInfo>();
    private Map<String, String> datacenterMap = new HashMap<String, String>();
    private Map<String, Vector> rowMap = new HashMap<String, Vector>();
    private Map<String, VmdkEsxServerTreeNode> selectedMap = new HashMap<String, VmdkEsxServerTreeNode>();
    private VmdkEsxServerTreeNode currentNode = null;
    /**
     * Tells refreshTree how to treat the next reply: WITH_DC_HIERARCHY replaces the whole tree,
     * WITHOUT_DC_HIERARCHY adds the reply under currentNode; it is set just before each
     * fetchFolderView call.
     */
    private BpVMReqConstants.FolderBrowseViewOption fetchType = BpVMReqConstants.FolderBrowseViewOption.FOLDER_VIEW_WITH_DC_HIERARCHY;
    /**
     * Set by executeSearch when it paused to load a datacenter; checkforSearch clears it and
     * reruns the search once the reply has been merged into the tree.
     */
    private boolean searchingforVm = false;
    /**
     * Last node visited by expandCurrentDataCenter; selectCurrentVm searches under it on its
     * second attempt.
     */
    private VmdkEsxServerTreeNode expandedDcNode = null;
    boolean datacenterHadSlash = false;
    /**
     * Row list reused by pageLeave; the same Vector is cleared and refilled each time before it is
     * stored in rowMap.
     */
    private Vector<Integer> expandedRows = new Vector<Integer>();
    private VMNode currentVm = null;
    private VMHierarchyListener vminfoListener = null;
    /**
     * Remembers the VM, datacenter, folder and server picked in the tree-browse flow so that
     * setOriginalLocation and pageShown can restore the choice after the user switches flows.
     */
    private String lastSelectedVm = null;
    private String lastDataCenter = null;
    private String lastFolder = null;
    private String lastvCenterServer = null;
    private JScrollPane jscroll = null;
    /**
     * Datacenter paths for which expandDatacenter has already started a load, so a search never
     * asks for the same datacenter twice; pageLeave clears it only in the original and temporary
     * flows.
     */
    private Vector<TreePath> expandedPaths = new Vector<TreePath>();
    /**
     * -1 means nothing saved; 0 or 1 is the check box state stored by validatePage, which
     * setVmDetails applies once in place of the VM's own power state.
     */
    private int lastpoweron = -1;

    public VirtualDiskDestinationPage(int panelid,
            DefaultWizardPanelArgSupplier arginfo) {
        super(panelid, null, arginfo, null, null, "", null, 10, 10);
        // The arg supplier must be the RestoreVmdkWizard itself, because the cast fails for any
        // other supplier.
        vmdkWizard = (RestoreVmdkWizard) arginfo;
        vmdkWizardInfo = vmdkWizard.getWizardInfo();
        argsupplier = arginfo;
        // The provider and the fetch listener are created once and reused for every request this
        // page makes.
        this.bpVMReqProvider = new RestoreVmdkProvider(this, vmdkWizard);
        this.vminfoListener = new VMHierarchyListener();
    }

    /**
     * Creates the page body.
     */
    public void createPanel() {
        this.setBody(createMainPanel());
    }
    
    /**
     * This method creates a Label and a combo box and adds them to the
     * origalternatepanel, which is the working panel used to lay out either
     * the original location panel or the temporary location panel.
     * @param obj takes an object containing the label text as the first
     * element and gets updated with the label and the combo box as the 0 and
     * 1st element in the array.
     * @param editableCombo whether the combo box is editable
     */
    private void createLabelComboBox(Object[] obj, boolean editableCombo) {

        // The label goes at the current cursor, and its width comes from vcentersize so that all
        // labels on a panel share one column.
        JVLabel jlabel = new JVLabel((String) obj[0], JVLabel.LEFT);
        JComboBox<String> combobox;
        jlabel.setBounds(x, y, vcentersize.width, vcentersize.height);
        origalternatepanel.add(jlabel);
        // Moves x to the value column, which is the label width plus a 10 px gap; y stays the
        // same, so the caller is responsible for advancing to the next row.
        x = originalx + vcentersize.width + 10;

        combobox = new JComboBox<String>();
        combobox.setPreferredSize(new Dimension(comboboxwidth, 25));
        // The combo is made editable here and then set again below from editableCombo; the second
        // call is the one that decides the final state.
        combobox.setEditable(true);
        jlabel.setLabelFor(combobox);

        Dimension rsize = combobox.getPreferredSize();
        combobox.setBounds(x, y, rsize.width, rsize.height);
        combobox.setEditable(editableCombo);
        origalternatepanel.add(combobox);
        // The array works as in/out: only obj[0] is read as the label text, and then both slots
        // are replaced with the created components so the caller can pick them up.
        obj[0] = jlabel;
        obj[1] = combobox;
    }

    /**
     * This method creates a Label, a Text field or Label, and a button and adds
     * them to the origalternatepanel, which is the working panel used to lay
     * out either the original location panel or the temporary location panel.
     * @param rsize The size of the value field to be created.
     * @param obj takes an object containing left label text as the element and
     * updates it with left,right label/textbox and the browse button based on
     * the input.
     * @param createBrowse creates a browse button if set to true
     * @param notextfield creates a label instead of a non-editable text field
     * if set to true
     * @param browseLabel label for browse button if its created
     */
    private void createLabelTextandButton(Dimension rsize, Object[] obj,
            boolean createBrowse, boolean notextfield, String browseLabel) {

        JVLabel jLabel;
        JLabel nlabel;
        JTextField textField;
        CommonImageButton browseButton;

        // label
        jLabel = new JVLabel((String) obj[0], JVLabel.LEFT);
        // The label is placed at originalx with its own preferred size, while the value field goes
        // at the current x, so the caller must move x to the value column first.
        Dimension lsize = jLabel.getPreferredSize();
        obj[0] = jLabel;

        // value
        if (!notextfield) {
            textField = new JTextField();
            textField.setBounds(x, y, rsize.width, rsize.height);
            textField.setEditable(false);
            obj[1] = textField;
            origalternatepanel.add(textField);
        } else {
            nlabel = new JVLabel((String) obj[1], JVLabel.LEFT);
            nlabel.setBounds(x, y, rsize.width, rsize.height);
            obj[1] = nlabel;
            origalternatepanel.add(nlabel);
        }
        jLabel.setBounds(originalx, y, lsize.width, lsize.height);
        origalternatepanel.add(jLabel);
        // browse button
        if (createBrowse) {
            browseButton = (CommonImageButton) obj[2];
            browseButton = new CommonImageButton(browseLabel);
            Dimension bsize = browseButton.getPreferredSize();
            // The browse button sits 10 px right of the value field on the same row and takes its
            // size from its own preferred size.
            browseButton.setBounds(x + rsize.width + 10, y, bsize.width,
                    bsize.height);
            obj[2] = browseButton;
            origalternatepanel.add(browseButton);
        }

    }

    /**
     * This method creates a Textbox containing initial text and a search
     * button and adds them to the origalternatepanel, which is the working
     * panel used to lay out the page.
     * @param rsize The size of the previous field.
     * @param obj gets updated with the text box and the search button as the
     * 0 and 1st element in the array.
     */
    private void createTextandSearchButton(Dimension rsize, Object[] obj) {
        JTextField textField;
        CommonImageButton searchButton;
        
        //button
        searchButton = (CommonImageButton) obj[2];
        searchButton = new CommonImageButton(VmdkRestore_SearchLabel);
        Dimension bsize = searchButton.getPreferredSize();
        // right justify the button
        int xloc = 750 - bsize.width - 5;
        searchButton.setBounds(xloc, y, bsize.width, bsize.height);
        obj[1] = searchButton;
        origalternatepanel.add(searchButton);
        // Clicking runs searchVmListener; pressing Enter in the text box does the same because
        // searchFocusListener makes this button the default while the box has focus.
        searchButton.addActionListener(new searchVmListener());
      //text box
        textField = new JTextField();
        xloc = xloc - textwidth - 10 ;
        textField.setBounds(xloc, y, textwidth, bsize.height);
        textField.setEditable(true);
        obj[0] = textField;
        origalternatepanel.add(textField);
        // Starts with the placeholder prompt, which searchFocusListener clears the first time the
        // box gains focus.
        textField.setText(VmdkRestore_SearchText);
        
    }
    
    private void createStatusPanel(int x, int y, int width) {
        // The VmInfoPanel kept in vinfo is the one setVmDetails fills; its panel is wrapped in a
        // scroll pane 15 px narrower than the width passed in and infopanelheight tall.
        vinfo = new VmInfoPanel();
        statusPanel = vinfo.createBackupInfoPanel(VmdkRestore_DestDetails);
        jscroll = new JScrollPane(statusPanel);
        jscroll.setBounds(x, y, width - 15, infopanelheight);
        jscroll.setBorder(BorderFactory.createTitledBorder(VmdkRestore_DestDetails));
        origalternatepanel.add(jscroll);
    }
    /**
     * This method does layout for the original location panel and also creates
     * the temporary location panel by calling createTemporaryLocationPanel().
     * Both panels are laid out using the origalternatepanel field.
     *
     */

    protected Component createMainPanel() {
        // The null layout means every component added to this panel needs explicit bounds, which
        // the helpers and the code below set.
        origalternatepanel.setLayout(null);
        x = originalx;
        y = 10;
        Object obj[] = new Object[3];
        Dimension dim = this.getPreferredSize();
        JComboBox<String> jComboBox;
        createStatusPanel(x,y,dim.width - 20);
        // Rows start 25 px below the status panel: with y = 10 and a 150 px panel, the server row
        // sits at y = 185.
        y = y + infopanelheight + 25;
        JVLabel jlabel = new JVLabel(VmdkRestore_VCenterServerLabel, JVLabel.LEFT);
        vcentersize = jlabel.getPreferredSize();
        x = originalx;
        obj[0] = VmdkRestore_VCenterServerLabel;
        // createLabelComboBox reads only obj[0]; the values put in obj[1] and obj[2] here are
        // overwritten with the new components.
        obj[1] = vcenterServerComboBox;
        obj[2] = (JButton) null;
        this.createLabelComboBox(obj, true);
        JVLabel lab = (JVLabel) obj[0];
        jComboBox = (JComboBox<String>) obj[1];
        this.vcenterServerComboBox = jComboBox;
        Dimension rsize = vcenterServerComboBox.getPreferredSize();
        lab.setLabelFor(vcenterServerComboBox);

        // The main server combo is not editable, so only servers loaded by the provider can be
        // chosen.
        vcenterServerComboBox.setEditable(false);
        this.vcenterServerComboBox.addItemListener(new comboBoxListener());
        // Advances x past the combo, although createTextandSearchButton ignores x and places its
        // parts from the right edge.
        x = originalx + vcentersize.width + 10 + rsize.width + 10;

        // create the search text box and buttons
        obj[0] = searchText;
        obj[1] = searchButton;
        this.createTextandSearchButton(rsize, obj);
        searchText = (JTextField) obj[0];
        searchButton = (CommonImageButton) obj[1];
        searchText.addFocusListener(new searchFocusListener());
        rsize = searchText.getPreferredSize();

        // Adding vm list view to Destination details panel
        x = originalx;
        y = y + rsize.height + 20 ;
        // An empty placeholder root; fetchVCList clears it and refreshTree installs the real root
        // when the first reply arrives.
        vmTreeModel = new DefaultTreeModel(new DefaultMutableTreeNode(""));
        treePane = new JVTreePane(vmTreeModel);
        vmHierarchyTree = treePane.getTree();
        vmHierarchyTree.setModel(vmTreeModel);
        vmHierarchyTree.setRootVisible(true);
        vmHierarchyTree.setBackground(Color.white);
        vmHierarchyTree.setBounds(x, y, dim.width, 200);
        vmHierarchyTree.setAutoExpandNode(true);
        // Selection changes drive the details panel and the Next button; the will-expand listener
        // loads a datacenter's contents the first time it is opened.
        vmHierarchyTree.addTreeSelectionListener(new treeSelectionListener());
        vmHierarchyTree.addTreeWillExpandListener(new treeWillExpandListener());
        
        // The tree area is 250 px tall; the bottom row of controls is placed 15 px below it.
        treePane.setBounds(x, y, dim.width - 35, 250);
        JScrollPane jpane = treePane.getScrollPane();
        jpane.setBounds(x, y, dim.width - 35, 250);
        origalternatepanel.add(treePane);
        origalternatepanel.setBounds(0, 0, dim.width - 10, 650);
        poweronvm = new JCheckBox(VmdkRestore_Poweronvm);
      //refresh vms button adjusted to the right
        refreshVMButton = new CommonImageButton(vrts.nbu.LocalizedConstants.URL_GF_refreshs);
        refreshVMButton.setBorderStyle(9);
        refreshVMButton.setBorderVisibility(4);
        refreshVMButton.setToolTipText(LocalizedString.BT_REFRESH_LIST_TOOLTIP);
        //Last update time label
        this.lastUpdateTimeLabel = new JVLabel(LocalizedString.LBc_VM_LAST_UPDATE);
        this.lastUpdatedText = new JTextField(20);
        this.lastUpdatedText.setEditable(false);
        
        Dimension refreshVMButtonSize = this.refreshVMButton.getPreferredSize();
        Dimension lastUpdatedTextSize = this.lastUpdatedText.getPreferredSize();
        Dimension labelPreferredSize = this.lastUpdateTimeLabel.getPreferredSize();
        Dimension powerOnSize = this.poweronvm.getPreferredSize();
        // All four bottom-row controls get the height of the tallest one so they line up on a
        // single row.
        int bottomRowHeight = Math.max(Math.max(Math.max(powerOnSize.height, refreshVMButtonSize.height), lastUpdatedTextSize.height), labelPreferredSize.height);
        int bottomRowY = y+ 250 + 15;
        //align power on virtual machine checkbox with the bottom of the refresh button
        this.poweronvm.setBounds(x, bottomRowY, powerOnSize.width, bottomRowHeight);
        
        // The row is laid out right to left: the refresh button ends at dim.width - 35 (the tree's
        // right edge), the timestamp field sits 5 px to its left, and its label another 5 px
        // further left.
        this.refreshVMButton.setBounds(dim.width - 35 - refreshVMButtonSize.width, bottomRowY ,
                refreshVMButtonSize.width, bottomRowHeight);
        //place the last updated label and text field to the left of the refresh button, vertically aligned
        this.lastUpdatedText.setBounds( (dim.width - 35 - lastUpdatedTextSize.width) - refreshVMButtonSize.width -5 ,
                bottomRowY, lastUpdatedTextSize.width, bottomRowHeight);        

        this.lastUpdateTimeLabel.setBounds((dim.width - 35 - lastUpdatedTextSize.width) - refreshVMButtonSize.width -5 - labelPreferredSize.width -5,
                bottomRowY, labelPreferredSize.width, bottomRowHeight);        

        origalternatepanel.add(poweronvm);
        origalternatepanel.add(lastUpdatedText);
        origalternatepanel.add(lastUpdateTimeLabel);
        
        refreshVMButton.addActionListener(new ActionListener() {
            
            @Override
            public void actionPerformed(ActionEvent e) {
                // Refresh always asks for the full view with forceRefresh true, so the reply
                // replaces the whole tree.
                fetchType = BpVMReqConstants.FolderBrowseViewOption.FOLDER_VIEW_WITH_DC_HIERARCHY;
                fetchFolderView(true);
            }
        });        
        origalternatepanel.add(refreshVMButton);

        JPanel outerpanel = new JPanel();
        outerpanel.setLayout(null);
        outerpanel.add(origalternatepanel);
        // Resets the cursor and widens the combos before the temporary panel is built, because
        // createTemporaryLocationPanel continues from the shared x, y and comboboxwidth.
        x = originalx;
        y = 10;
        jlabel = new JVLabel(VmdkRestore_VCenterServerLabel, JVLabel.LEFT);
        vcentersize = jlabel.getPreferredSize();
        comboboxwidth = tempcomboboxwidth;
        // Both panels are built here; the original-location wrapper is returned as the first body,
        // and setPanelsVisible swaps in the other one later.
        visibleTempPanel = (JPanel) createTemporaryLocationPanel();
        visibleOrigPanel = outerpanel;
        return outerpanel;
    }

    /**
     * This method does the layout for the temporary location panel. The
     * origalternatepanel is pointed at the temporary panel while laying it out
     * and restored afterwards.
     *
     */
    private Component createTemporaryLocationPanel() {
        Dimension dim;
        // The helpers always add to origalternatepanel, so it is pointed at temppanel for this
        // build and restored before returning; without the restore, later additions would go to
        // the wrong panel.
        JPanel oldpanel = origalternatepanel;
        origalternatepanel = temppanel;
        temppanel.setLayout(null);
        int pheight = 0;
        Object obj[] = new Object[3];

        JVLabel jlabel = new JVLabel(VmdkRestore_VCenterServerLabel, JVLabel.LEFT);
        vcentersize = jlabel.getPreferredSize();
        obj[0] = VmdkRestore_VCenterServerLabel;
        obj[1] = vcenterServerTempComboBox;
        obj[2] = (JButton) null;
        this.createLabelComboBox(obj, true);
        vcenterServerTempComboBox = (JComboBox<String>) obj[1];
        Dimension rsize = vcenterServerTempComboBox.getPreferredSize();
        vcenterServerTempComboBox.setEditable(false);
        // The temporary combo has its own listener, which goes straight to handleVCentreSelection
        // without the caching done for the main combo.
        this.vcenterServerTempComboBox.addItemListener(new tempComboBoxListener());
        x = originalx + vcentersize.width + 10;
        y = y + rsize.height + 10;
        // Hidden at first; setEsxServerNoteVisible shows it on request.
        esxServerNote = new JVLabel(Vsphere_esxServerServerNoteLabel);
        esxServerNote.setBounds(x, y, rsize.width * 2, rsize.height);
        origalternatepanel.add(esxServerNote);
        esxServerNote.setVisible(false);
        Dimension lsize = esxServerNote.getPreferredSize();
        x = originalx;
        y = y + lsize.height + 20;
        obj[0] = VmdkRestore_ESXServerLabel;
        obj[1] = esxServerText;
        obj[2] = esxServerBrowseButton;
        x = x + vcentersize.width + 10;
        // ESX row with a read-only text field and a browse button; the text is filled through
        // setTempEsxServerName.
        this.createLabelTextandButton(rsize, obj, true, false,
                VmdkRestore_EsxBrowseLabel);
        esxServerLabel = (JVLabel) obj[0];
        esxServerText = (JTextField) obj[1];
        esxServerBrowseButton = (CommonImageButton) obj[2];
        Dimension psize = esxServerText.getPreferredSize();
        esxServerBrowseButton.addActionListener(new esxServerBrowseListener());
        // The standalone ESX combo takes the same x and y as the ESX text field (the helper leaves
        // the cursor unchanged), so the two overlap; handleVCSelected and handleNonVCSelected
        // decide which one is usable.
        standaloneEsxComboBox = new JComboBox<String>();
        standaloneEsxComboBox.setPreferredSize(new Dimension(comboboxwidth, 25));
        standaloneEsxComboBox.setBounds(x, y, comboboxwidth, 25);
        standaloneEsxComboBox.setEditable(false);
        standaloneEsxComboBox.addItemListener(new standaloneEsxListener());
        // A plain JLabel copy of the ESX label without a mnemonic is shown next to the text field;
        // the mnemonic label is shown only with the standalone combo, where handleNonVCSelected
        // binds it to the combo.
        esxServerLabelnoMnemonic = new JLabel(esxServerLabel.getText());
        Dimension esxlabsize = esxServerLabel.getPreferredSize();
        esxServerLabel.setVisible(false);
        esxServerLabelnoMnemonic.setBounds(originalx, y, esxlabsize.width,
                esxlabsize.height);
        origalternatepanel.add(esxServerLabelnoMnemonic);
        origalternatepanel.add(standaloneEsxComboBox);
        x = originalx + vcentersize.width + 10;
        y = y + psize.height + 20;
        obj[0] = VmdkRestore_DatacenterLabel;
        obj[1] = datacenterText;
        obj[2] = null;
        // The datacenter is shown as a label only and has no browse button.
        this.createLabelTextandButton(rsize, obj, false, true, "");
        datacenterText = (JVLabel) obj[1];
        x = originalx + vcentersize.width + 10;
        y = y + psize.height + 20;
        obj[0] = VmdkRestore_FolderLabel;
        obj[1] = folderText;
        obj[2] = folderBrowseButton;
        this.createLabelTextandButton(rsize, obj, true, true,
                VmdkRestore_FolderBrowseLabel);
        folderText = (JVLabel) obj[1];
        folderBrowseButton = (CommonImageButton) obj[2];
        folderBrowseButton.addActionListener(new folderBrowseListener());
        obj[0] = VmdkRestore_VmNameLabel;
        obj[1] = vmnameText;
        obj[2] = null;
        x = originalx + vcentersize.width + 10;
        y = y + psize.height + 20;
        this.createLabelTextandButton(rsize, obj, false, false, "");
        JVLabel jLabel = (JVLabel) obj[0];
        vmnameText = (JTextField) obj[1];
        // The VM name is the one editable text field on this panel; validatePage rejects it when
        // empty.
        vmnameText.setEditable(true);
        jLabel.setLabelFor(vmnameText);
        rsize = vmnameText.getPreferredSize();
        x = originalx;
        y = y + rsize.height + 20;
        obj[0] = VmdkRestore_ResourcePoolLabel;
        obj[1] = resourcePoolComboBox;
        obj[2] = null;
        // A non-editable combo of Holder items loaded through populateResourcePool; validatePage
        // reads the selected item's type and getResourcePoolPath reads its path.
        this.createLabelComboBox(obj, false);
        resourcePoolComboBox = (JComboBox<Holder>) obj[1];
        psize = resourcePoolComboBox.getPreferredSize();
        dim = this.getPreferredSize();
        x = originalx;
        y = y + rsize.height + 30;

        // The panel height covers the last row plus the resource pool combo and 40 px of padding,
        // and the bounds below add another 30.
        pheight = y + rsize.height + psize.height + 40;

        // build the panel with the new size and return that.

        temppanel.setBounds(0, 0, dim.width - 30, pheight + 30);

        JPanel outerpanel = new JPanel();
        outerpanel.setLayout(null);
        outerpanel.add(temppanel);
        // Puts the main working panel back so later callers of the helpers do not add to the
        // temporary panel.
        origalternatepanel = oldpanel;
        return outerpanel;

    }

    public void setEsxServerNoteVisible(boolean visible) {
        esxServerNote.setVisible(visible);
    }

    // listener for esxserver browse button.
    private class esxServerBrowseListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            String dialogTitle = vrts.nbu.common.vsphereRestoreWizard.LocalizedConstants.VM_BROWSE_DIALOG_TITLE;
            // browse type 1: ESX server
            selectESXServerDlg = new VmdkSelectESXServerDlg(
                    argsupplier.getParentDialog(), dialogTitle,
                    1,
                    vmdkWizard.getWizardInfo()
                            .getUIargs(), recoveryHost,
                    (String) vcenterServerTempComboBox.getSelectedItem(),
                    dataCenter, "", masterServer);

            selectESXServerDlg.setVisible(true);
        }
    }
    
    // listener for folder browse button.
    private class folderBrowseListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            String dialogTitle = vrts.nbu.common.vsphereRestoreWizard.LocalizedConstants.VM_BROWSE_FOLDER_DIALOG_TITLE;
            // browse type 2: folder
            selectESXServerDlg = new VmdkSelectESXServerDlg(
                    argsupplier.getParentDialog(), dialogTitle,
                    2,
                    vmdkWizard.getWizardInfo()
                            .getUIargs(), recoveryHost,
                    (String) vcenterServerTempComboBox.getSelectedItem(),
                    datacenterText.getText(), "", masterServer);

            selectESXServerDlg.setVisible(true);
        }
    }
    
    // focus listener for Search vm text box
    private class searchFocusListener implements FocusListener {
      
        /*
         * Makes the search button the default button so that pressing return
         * in the text box runs the search.
         */
        @Override
        public void focusGained(FocusEvent ev) {
            // Only the placeholder prompt is cleared, so text the user typed survives leaving and
            // re-entering the box.
            String stext = searchText.getText();
            if(stext.equals(VmdkRestore_SearchText)){
                searchText.setText("");
            }
            vmdkWizard.setDefaultButton(searchButton);
        }

        @Override
        public void focusLost(FocusEvent arg0) {
            // Puts back the wizard's usual default button once focus leaves the search box.
            vmdkWizard.setDefaultButton();
            
        }
        
    }
    private class standaloneEsxListener implements ItemListener {

        public void itemStateChanged(ItemEvent evt) {
            // Only SELECTED events act, so the DESELECTED event for the previous item does
            // nothing.
            if (evt.getStateChange() == ItemEvent.SELECTED) {
                handleNonVCSelected();
            }
        }
    }
    // vCenter selection for the temporary location; its trees are not cached
    private class tempComboBoxListener implements ItemListener {

        public void itemStateChanged(ItemEvent evt) {
            handleVCentreSelection(evt);
        }
    }
    // combobox listener for changing vcentre/esx selection
    private class comboBoxListener implements ItemListener {
        
        public void itemStateChanged(ItemEvent evt) {
            VmdkEsxServerTreeNode value;
            Vector<Integer> rvector;
            // Each change fires DESELECTED for the old item and SELECTED for the new one; only the
            // latter is handled.
            if (evt.getStateChange() == ItemEvent.SELECTED) {
                
                String server = (String) vcenterServerComboBox.getSelectedItem();
                // Before switching, the tree for the server still named in vCenterServer is saved,
                // but only the first time, so an existing snapshot is not overwritten.
                if (!vcenterMap.containsKey(vCenterServer)) {
                    vcenterMap.put(vCenterServer, rootNode);
                    esxMap.put(vCenterServer, eSXServerInfo);
                    datacenterMap.put(vCenterServer, dataCenter);
                    rvector = new Vector<Integer>();
                    // Rows are recorded top-down while expanded; replaying expandRow in the same
                    // ascending order restores the expansion, because each parent row is expanded
                    // before the numbers of the rows below it are used.
                    for (int i = 0; i < vmHierarchyTree.getRowCount(); i++) {
                        if (vmHierarchyTree.isExpanded(i)) {
                            rvector.add(i);
                        }
                    }
                    rowMap.put(vCenterServer, rvector);
                    selectedMap.put(vCenterServer, (VmdkEsxServerTreeNode) vmHierarchyTree.getSelectedTreeNode());

                }
                // A cached server is restored without any fetch; a server not yet seen goes
                // through handleVCentreSelection, which requests its tree.
                if (vcenterMap.containsKey(server)) {
                    value = vcenterMap.get(server);
                    eSXServerInfo = esxMap.get(server);
                    dataCenter = datacenterMap.get(server);
                    vCenterServer = server;
                    vmTreeModel.setRoot(value);
                    rvector = rowMap.get(server);
                    for (int i = 0; i < rvector.size(); i++) {
                        vmHierarchyTree.expandRow(rvector.elementAt(i));
                    }
                    VmdkEsxServerTreeNode selnode = selectedMap.get(server);
                    vmHierarchyTree.setSelectedNode(selnode);
                    // Next is turned on and then turned off again unless the restored selection is
                    // a VM node.
                    enableNextButton(true);
                    // node type 20: virtual machine
                    if(selnode == null || selnode.getNodeType() != 20){
                        enableNextButton(false);
                    }
                } else {
                    handleVCentreSelection(evt);
                }
            }
        }
    }

    private class treeSelectionListener implements TreeSelectionListener {
        public void valueChanged(TreeSelectionEvent ev) {
            // currentNode is shared with the will-expand listener and refreshTree, so each
            // selection change also moves the node that a pending datacenter reply is attached to.
            currentNode = (VmdkEsxServerTreeNode) vmHierarchyTree.getSelectedTreeNode();
            searchSelectedNode = currentNode;
            updateSelectedNodeDetails();
            if (currentNode != null) {       
               // Any selection turns Next on, and a non-VM node turns it off below; a template
               // only gets a warning here and is rejected later by validatePage. A cleared
               // selection leaves Next unchanged.
               enableNextButton(true);
               Object obj = currentNode.getUserObject();
             // this is where how to handle node objects of type virtual machine
               if(obj instanceof VMNode){
                   VMNode vmnode = (VMNode)obj;
                 if(vmnode.isTemplate()){
                     displayMessage(VmdkRestore_InvalidTemplateName);
                 }
                 vmName = vmnode.getNodeName();
                 //Store the currently selected node if it is a Virtual Machine and in current wizard workflow
                 if(!restoreToOriginalLocation && !restoreToTemporaryLocation ){
                     lastSelectedVm = vmName;
                     lastDataCenter = dataCenter;
                     lastFolder = folderName;
                     lastvCenterServer = vCenterServer;
                 }
               }
               else {
                   enableNextButton(false);
               }
            }           
        }       
    }
    
    private class treeWillExpandListener implements TreeWillExpandListener {
        public void treeWillCollapse(TreeExpansionEvent event) {

       }

        public void treeWillExpand(TreeExpansionEvent event) throws ExpandVetoException {
            Object lpath = event.getPath().getLastPathComponent();
            // The cast relies on every node in the model being a VmdkEsxServerTreeNode.
            VmdkEsxServerTreeNode selectedNode = (VmdkEsxServerTreeNode) lpath;
            // fetch the contents of a datacenter node (type 8) on first expansion
            if (selectedNode.getNodeType() == 8 && selectedNode.getChildCount() == 0) {
                // refreshTree attaches the reply under whatever currentNode holds when the reply
                // arrives.
                currentNode = selectedNode;
                // The request is for this datacenter, named after the node's text.
                dataCenter = selectedNode.toString();
                fetchType = BpVMReqConstants.FolderBrowseViewOption.FOLDER_VIEW_WITHOUT_DC_HIERARCHY;
                fetchFolderView(false);
            }
    }
    }
    
    private class searchVmListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            String stext = searchText.getText();
            // An empty box does nothing; any other text, including the placeholder prompt, is
            // searched for.
            if (stext.length() > 0) {
                executeSearch(stext, true);
            }
        }
    }
    
    private void checkforSearch() {
        // Called after every folder-view reply; it resumes only a search that executeSearch paused
        // while a datacenter was loading.
        if (searchingforVm) {
            searchingforVm = false;
            String stext = searchText.getText();
            if (stext.length() > 0) {
                executeSearch(stext, true);
            }
            // Focus and the default button go back to the search controls so that pressing Enter
            // again finds the next match.
            searchText.grabFocus();
            vmdkWizard.setDefaultButton(searchButton);
        }

    }
    
    public void cleanup() {
        this.initialized_ = false;
    }

    @Override
    public boolean isBusy() {
        return false;
    }

    @Override
    public void initialize(Object obj) {
        if (initialized_) {
            return;
        }
        initialized_ = true;
    }

    /**
     * Called when the page is displayed.
     */
    public void pageShown() {
        // In the tree-browse flow the last browsed VM is restored first, so that the cache lookup
        // below uses the server it came from.
        if ( !this.restoreToOriginalLocation && !this.restoreToTemporaryLocation ) {
            if ( this.lastSelectedVm != null ) {
                vmName = lastSelectedVm ;
                dataCenter = lastDataCenter;
                folderName = lastFolder;
                vCenterServer = lastvCenterServer;
            }
            if ( this.vcenterMap.containsKey(this.vCenterServer) ) {
                VmdkEsxServerTreeNode value;
                Vector<Integer> rvector;
                value = vcenterMap.get(vCenterServer);
                eSXServerInfo = esxMap.get(vCenterServer);
                dataCenter = datacenterMap.get(vCenterServer);
                // The cached root is reloaded and reinstalled, then its expanded rows and
                // selection are replayed, the same way comboBoxListener restores a server.
                vmTreeModel.reload(value);
                vmTreeModel.setRoot(value);
                rvector = rowMap.get(vCenterServer);
                for (int i = 0; i < rvector.size(); i++) {
                    vmHierarchyTree.expandRow(rvector.elementAt(i));
                }
                VmdkEsxServerTreeNode selnode = selectedMap.get(vCenterServer);
                vmHierarchyTree.setSelectedNode(selnode);
                                          }
            else {
                // When there is no cache for that server, fetchVCList reloads the server lists and
                // clears any saved state.
                this.fetchVCList();
            }
            
        }
        else {
            fetchVCList();        
        }
    }

    private void clearSavedTree(){
        // Clears all five caches together so that no server keeps a partial entry.
        vcenterMap.clear();
        esxMap.clear();
        datacenterMap.clear();
        rowMap.clear();
        selectedMap.clear();
    }
    /**
     * Called when page is left.
     */
    public void pageLeave() {
        // All caches are dropped on leaving; in the tree-browse flow only the current server's
        // snapshot is stored again, which is what pageShown looks for.
        vcenterMap.clear();
        esxMap.clear();
        datacenterMap.clear();
        rowMap.clear();
        selectedMap.clear();
        if (!restoreToOriginalLocation && !restoreToTemporaryLocation) {
            vcenterMap.put(this.vCenterServer, rootNode);
            esxMap.put(vCenterServer, eSXServerInfo);
            datacenterMap.put(vCenterServer, dataCenter);
            expandedRows.clear();
            for (int i = 0; i < vmHierarchyTree.getRowCount(); i++) {
                if (vmHierarchyTree.isExpanded(i)) {
                    expandedRows.add(i);
                }
            }
            // The expandedRows object itself is stored, and the next pageLeave clears and refills
            // that same Vector before storing it again.
            rowMap.put(vCenterServer, expandedRows);
            selectedMap.put(vCenterServer, (VmdkEsxServerTreeNode) vmHierarchyTree.getSelectedTreeNode());
        }
        else {
            // In the other flows the record of loaded datacenters is reset, so a later search may
            // request datacenters again.
            expandedPaths.clear();
        }
        if ( !this.restoreToOriginalLocation && !this.restoreToTemporaryLocation ) {
            // Keeps the name of the VM shown when leaving, for setOriginalLocation and pageShown.
            lastSelectedVm = vmName;
        }
    }
    
    /**
     * Displays the specified error message.
     * 
     * @param errorMessage The error message to be displayed
     */
    private void displayMessage(String errorMessage) {
        String[] buttonLabel = { BT_OK };
        // One OK button with the page's popup title; 230 by 115 is the starting size that
        // resizeDialog is then asked to adjust.
        AttentionDialog dialog = new AttentionDialog(Util.getFrame(this),
                errorMessage, buttonLabel, 230, 115, false);
        dialog.setTitle(Vsphere_popupDialogTitle);
        AttentionDialog.resizeDialog(dialog);
        dialog.setVisible(true);
    }

    private void updateCurrentValuesfromVm(boolean onlyEsx) {
        // Fetches details for the selected VM node; it does nothing when no node is selected or
        // the node is not a VM.
        VmdkEsxServerTreeNode selectedNode = (VmdkEsxServerTreeNode)vmHierarchyTree.getSelectedTreeNode();
        if (selectedNode != null) {
            Object obj = selectedNode.getUserObject();
            if (obj instanceof VMNode) {
                VMNode info = (VMNode) obj;
                vmName = info.getNodeName();
                // The node's ESX host is kept if fetchVMInfo returns null; otherwise the fetched
                // host replaces it.
                esxServer = info.getEsxHost();
                BpVMReqDelegate delegate = vmdkWizard.getWizardInfo()
                        .getBpVMReqDelegate();
                try {
                    vmdkWizard.setCursor(Cursor
                            .getPredefinedCursor(Cursor.WAIT_CURSOR));
                    vmdkWizard.startAnimation(true);
                    // The request runs synchronously on the calling thread, with the wait cursor
                    // and animation shown until it returns or throws.
                    VMInfo vinfo = delegate.fetchVMInfo(masterServer, recoveryHost, vCenterServer, info.getMoref());
                    
                    if(vinfo != null){
                        esxServer = vinfo.esxHost;
                        dataStore  = vinfo.vmxDir;
                        resourcePoolPath = vinfo.resourcePoolPath;
                        // With onlyEsx true, only the ESX host, datastore and resource pool path
                        // are refreshed, and the datacenter and folder keep their current values.
                        if(!onlyEsx){
                            dataCenter = vinfo.datacenterPath;
                            folderName = vinfo.folderPath;
                            // The trailing slash matches the form matchesFolder and setVmDetails
                            // build, e.g. "/DC1/vm" becomes "/DC1/vm/".
                            if(!folderName.endsWith("/")){
                                folderName = folderName + "/" ;
                            }
                        }
                    }
                    vmdkWizard.setCursor(Cursor
                            .getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    vmdkWizard.stopAnimation();
                } catch (PortalException e) {
                    // The cursor and animation are reset on this path as well as on success; the
                    // dialog shows the exception's message, or the fixed VM-info error when the
                    // message is empty.
                    vmdkWizard.setCursor(Cursor
                            .getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    vmdkWizard.stopAnimation();
                    String msg = e.getMessage();
                    if(!msg.isEmpty()){
                        AttentionDialog.showMessageDialog(null, msg,
                                VmdkRestore_wizardTitle);
                    }
                    else{
                        AttentionDialog.showMessageDialog(null, VmdkRestore_VmInfoError,
                                VmdkRestore_wizardTitle);                        
                    }
                }
            } 
        }
    }

    private void setOriginalValues(){
        // Restores the values given through the public setters before the selected VM's details
        // are fetched.
        vCenterServer = defaultvCenterServer;
        dataCenter = defaultdataCenter;
        folderName = defaultfolderName;
        esxServer = defaultesxServer;
        if(!restoreToTemporaryLocation){
            updateCurrentValuesfromVm(true);
        }
        // vmName is reset after the fetch because updateCurrentValuesfromVm overwrites it with the
        // selected node's name.
        vmName = defaultvmName;
    }
    
    /**
     * Shows an error and returns false if the selected VM is a template or is
     * suspended.
     */
    private boolean checkTemplateAndSuspendedState(){
        // No selection and nodes that are not VMs pass.
        boolean bval = true;
        // Templates are checked first, so a suspended template only gets the template message.
        VmdkEsxServerTreeNode selectedNode = (VmdkEsxServerTreeNode)vmHierarchyTree.getSelectedTreeNode();
        Object obj = (selectedNode != null) ? selectedNode.getUserObject() : null;
        if(obj instanceof VMNode){
            VMNode vmnode = (VMNode) obj;
            if(vmnode.isTemplate()){
                displayMessage(VmdkRestore_InvalidTemplateName);
                bval = false;    
            }
            else if(SUSPENDED_STATE.equalsIgnoreCase(vmnode.getPowerState())){
                displayMessage(VmdkRestore_VmSuspended);
                bval = false;
            }
        }
        return bval;
    }
    
    /**
     * Validate function when clicked next
     */
    public boolean validatePage() {
        boolean bval = true;
        boolean standaloneesx = false;
        
        // Each check returns at the first failure, so the user sees one message at a time.
        if (restoreToTemporaryLocation) {
            // Retrieve user input values for Temporary Location.
            tempvCenterServer = (String) vcenterServerTempComboBox
                    .getSelectedItem();
            tempesxServer = esxServerText.getText();

            // ESX Server specified in Destination details tab
            if (tempvCenterServer.equalsIgnoreCase(Vsphere_novCentreLabel)) {
                tempesxServer = (String) standaloneEsxComboBox.getSelectedItem();
                tempvCenterServer = tempesxServer; 
                standaloneesx = true;
            }
            if (tempesxServer.trim().equals("")) {
                displayMessage(LB_Wizard_EMPTY_ESXMsg);
                bval = false;
                return bval;
            }
            
            
            // Data Center specified in Destination details tab
            tempdataCenter = datacenterText.getText();
            // A datacenter that is empty or still shows the "None" placeholder is rejected unless
            // the target is a standalone ESX server.
            if ((tempdataCenter.equals(NO_VALUE) || tempdataCenter.length() <= 0) && !standaloneesx){
                displayMessage(VmdkRestore_InvalidDataCenter);
                bval = false;
                return bval;
            }
            // VM name
            tempvmName = vmnameText.getText();
            if (tempvmName.isEmpty()) {
                displayMessage(VmdkRestore_InvalidVmNameText);
                bval = false;
                return bval;
            }

            // Folder specified in Destination details tab
            if ((!standaloneesx && folderText.getText().equals(NO_VALUE))) {  // no folder is allowed only for a vApp resource pool
                Holder value = (Holder) resourcePoolComboBox.getSelectedItem();
                if(value != null && !value.getType().equals("vApp")){
                    displayMessage(LB_Wizard_EMPTY_FOLDER_Msg);
                    bval = false;
                    return bval;
                }
            }
            else{
            tempfolderName = folderText.getText();
            
            // For a standalone ESX server the folder text, which handleNonVCSelected sets to
            // "None", is stored without the emptiness check.
            if ((tempfolderName.equals(NO_VALUE) || tempfolderName.length() <= 0 ) && !standaloneesx){
                displayMessage(LB_Wizard_EMPTY_FOLDER_Msg);
                bval = false;
                return bval; 
                }
            }
        } // restore to original location.
        else if (restoreToOriginalLocation) {
            // The original flow resets to the default values only if the selected node passes the
            // template and suspended-state check.
            bval = checkTemplateAndSuspendedState();
            if(bval){
                setOriginalValues();
            }
        } else {
            // The tree-browse flow requires a VM node to be selected; any other node, or no
            // selection, shows the invalid-name message.
            vCenterServer = (String) vcenterServerComboBox
                    .getSelectedItem();
            VmdkEsxServerTreeNode selectedNode = (VmdkEsxServerTreeNode)vmHierarchyTree.getSelectedTreeNode();
            if (selectedNode != null) {
                Object obj = selectedNode.getUserObject();
                if (obj instanceof VMNode){
                    bval = checkTemplateAndSuspendedState();   
                    if(bval) {   
                        // A full refresh (onlyEsx false) takes the datacenter and folder from the
                        // server, and the result is then remembered as the last browsed choice.
                        updateCurrentValuesfromVm(false);
                        lastSelectedVm = vmName;
                        lastDataCenter = dataCenter;
                        lastFolder = folderName;
                        lastvCenterServer = vCenterServer;
                    }
                }
                else{
                    displayMessage(VmdkRestore_InvalidVmName);
                    bval = false;
                }
            }
            else{
                displayMessage(VmdkRestore_InvalidVmName);
                bval = false;
            }
        }
        // Saved whatever the outcome, so that the next setVmDetails restores this check box state
        // instead of the VM's power state; in the temporary flow getPowerOn returns false, so 0 is
        // saved.
        lastpoweron = getPowerOn() ? 1 : 0;
        return bval;
    }

    public void handleNonVCSelected(){
        // Acts only in the temporary flow: the ESX text field is hidden, the standalone combo
        // takes its place, and datacenter and folder are set to "None" because a standalone server
        // has neither.
        if(restoreToTemporaryLocation){         
            esxServerText.setVisible(false);
            datacenterText.setText(NO_VALUE);
            folderText.setText(NO_VALUE);
            esxServerText.setEditable(false);
            esxServerBrowseButton.setEnabled(false);
            standaloneEsxComboBox.setVisible(true);
            standaloneEsxComboBox.setEnabled(true);
            esxServerLabelnoMnemonic.setVisible(false);
            esxServerLabel.setVisible(true);
            // The label's mnemonic now moves focus to the combo instead of the hidden text field.
            esxServerLabel.setLabelFor(standaloneEsxComboBox);
            folderBrowseButton.setEnabled(false);
            populateResourcePool();
        }
    }

    public void handleVCSelected(){
        // These first four steps run in every flow and bring the ESX text field back in place of
        // the standalone combo.
        standaloneEsxComboBox.setEnabled(false);
        esxServerLabelnoMnemonic.setVisible(true);
        esxServerLabel.setVisible(false);
        esxServerText.setVisible(true);
        if(restoreToTemporaryLocation){
            esxServerText.setEditable(false);
            esxServerText.setText("");
            esxServerBrowseButton.setEnabled(true);
            resourcePoolComboBox.removeAllItems();
            datacenterText.setText(NO_VALUE);
            folderText.setText(NO_VALUE);
            folderBrowseButton.setEnabled(false); 
            // Switching back to the default server refills the previous temporary values; any
            // other server starts with an empty ESX field and "None" for datacenter and folder.
            if(((String)vcenterServerTempComboBox.getSelectedItem()).equals(defaultvCenterServer)){
                vCenterServer = defaultvCenterServer;
                esxServerText.setText(tempesxServer);
                datacenterText.setText(tempdataCenter);
                folderText.setText(tempfolderName);
            }
            // The VM name is kept across server changes.
            vmnameText.setText(tempvmName);
            folderBrowseButton.setEnabled(true);
            populateResourcePool();
        }
        else{
            vCenterServer = (String) vcenterServerComboBox
                    .getSelectedItem();
            // The main combo also lists standalone ESX names added through addStandaloneEsx;
            // choosing one makes it the ESX server as well.
            if(standaloneEsx.contains(vCenterServer)){
                esxServer = vCenterServer;
            }
            // Outside the temporary flow, a server change requests the full tree, and the reply
            // replaces the root.
            fetchType = BpVMReqConstants.FolderBrowseViewOption.FOLDER_VIEW_WITH_DC_HIERARCHY;
            fetchFolderView(false);
        }
    }
    
    public void populateResourcePool() {
        // Outside the temporary flow this method does nothing.
        if (restoreToTemporaryLocation) {
            if((String) vcenterServerTempComboBox.getSelectedItem() != null && !((String) vcenterServerTempComboBox.getSelectedItem()).equalsIgnoreCase(Vsphere_novCentreLabel)){
                // For a vCenter the pools are fetched only when recoveryHost is set and both the
                // ESX text and the server name are non-blank; otherwise the combo keeps its
                // current items.
                if (recoveryHost != null && esxServerText.getText() != null
                        && esxServerText.getText().trim().length() != 0
                        && vcenterServerTempComboBox.getSelectedItem().toString().trim().length() != 0) {
                    String vCenter = (String) vcenterServerTempComboBox
                            .getSelectedItem();
                    String esxServer = esxServerText.getText();
                    bpVMReqProvider.fetchResourcePoolList(recoveryHost,
                            esxServer, vCenter);
                }
            }
            else{
                if(recoveryHost != null && standaloneEsxComboBox.getSelectedItem() != null){
                    // For a standalone ESX server its name is passed as both the ESX and the
                    // vCenter argument.
                    String esxServer = (String)standaloneEsxComboBox.getSelectedItem();
                    bpVMReqProvider.fetchResourcePoolList(recoveryHost,
                            esxServer, esxServer);
                }
            }
        }
    }
    
    /**
     * Handler for change in vCenter.
     * @param evt
     */
    private void handleVCentreSelection(ItemEvent evt){
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            // For events from the main combo, handleVCSelected runs and, because the next test
            // fails for that source, handleNonVCSelected runs too, which changes nothing outside
            // the temporary flow.
            if (evt.getSource() == vcenterServerComboBox && vcenterServerComboBox.getSelectedItem() != null) {
                    handleVCSelected();
            }
            // For the temporary combo, a null selection or the "no vCenter" entry takes the
            // standalone branch.
            if (evt.getSource() == vcenterServerTempComboBox && vcenterServerTempComboBox.getSelectedItem() != null && !((String)vcenterServerTempComboBox.getSelectedItem()).equalsIgnoreCase(Vsphere_novCentreLabel)) {
                handleVCSelected();
            } else {
                handleNonVCSelected();
            }
        }
    }
    
    private void populateChild(VmdkEsxServerTreeNode treeNode,
            ESXServerInfo.ChildNode node) {

        // Copies the fetched ChildNode tree depth-first into tree nodes; a node that reports
        // children but returns a null list is left childless.
        if (node.hasChildren()) {
            ArrayList<?> lstChildren = node.getChildren();
            if (lstChildren == null)
                return;
            for (int i = 0; i < lstChildren.size(); i++) {
                ChildNode child = (ChildNode) lstChildren.get(i);
                VmdkEsxServerTreeNode childNode = new VmdkEsxServerTreeNode(child, dialogType);
                treeNode.add(childNode);
                populateChild(childNode, child);
            }
        }
        
    }
    
    private void expandNode(VmdkEsxServerTreeNode node){
        // Expands every descendant, each child before its own children, so the recursion goes as
        // deep as the subtree.
        for(int i = 0; i < node.getChildCount(); i++){
            VmdkEsxServerTreeNode inode = (VmdkEsxServerTreeNode)node.getChildAt(i);
            vmHierarchyTree.expandPath(new TreePath(inode.getPath()));
            expandNode(inode);
        }
    }
    
    private boolean matchesFolder(TreePath ipath) {
        boolean retval = false;
        if (ipath != null) {
            // Builds "/" plus the node names below the root, joined by "/", and compares at each
            // folder node, where the slash has already been added: for root > DC1 > vm (folder) >
            // web01 the folder test sees "/DC1/vm/", which matches a folderName of "/DC1/vm/".
            Object[] values = ipath.getPath();
            StringBuilder pathstring = new StringBuilder();
            pathstring.append("/");
            // Index 0 is the root, named after the server, so it is left out of the folder path.
            for (int i = 1; i < values.length; i++) {
                VmdkEsxServerTreeNode indpath = (VmdkEsxServerTreeNode) values[i];
                pathstring.append(indpath.toString());
                if (i < values.length - 1) {
                    pathstring.append("/");
                }
                // node type 2: folder
                if (indpath.getNodeType() == 2) {
                    String pathname = pathstring.toString();
                    if (pathname.equals(folderName)) {
                        retval = true;
                        break;
                    }
                }
            }
        }
        return retval;
    }

    private boolean findandSelectVm(VmdkEsxServerTreeNode node){
        boolean foundVm = false;
        VmdkEsxServerTreeNode inode;
        // Takes the first VM in preorder whose name equals vmName exactly and whose folder matches
        // folderName.
        Enumeration e = node.preorderEnumeration();
        while (e.hasMoreElements()) {
            inode = (VmdkEsxServerTreeNode) e.nextElement();
            if (inode.getNodeType() == 20) {
                TreePath ipath = new TreePath(inode.getPath());
                if (inode.toString() != null
                        && inode.toString().equals(vmName)
                        && matchesFolder(ipath)) {
                    vmHierarchyTree.expandPath(ipath);
                    TreePath spath = new TreePath(inode.getPath());
                    vmHierarchyTree.fireTreeExpanded(spath);
                    // The node is selected and scrolled into view only when it is not already the
                    // selection.
                    if (vmHierarchyTree.getSelectedTreeNode() != inode) {
                        vmHierarchyTree.setSelectedNode(inode);
                        vmHierarchyTree.scrollPathToVisible(spath);
                    }
                    vmHierarchyTree.requestFocus();
                    searchSelectedNode = inode;
                    foundVm = true;
                    break;
                }
            }
        }
        return foundVm;
    }
    private void selectCurrentVm() {
        boolean foundVm;
        // A first pass over the whole tree; if the VM is not found, the current datacenter is
        // loaded into view and its subtree is searched once more.
        foundVm = findandSelectVm((VmdkEsxServerTreeNode) vmHierarchyTree.getModel().getRoot());
        if (!foundVm) {
            expandCurrentDataCenter();
            findandSelectVm(expandedDcNode);
        }
    }
    private VmdkEsxServerTreeNode getNodeforRow(int row){
      // Returns the second element of the row's path (a direct child of the root), or null for the
      // root row or a row number with no path.
      TreePath tpath = vmHierarchyTree.getPathForRow(row);
      VmdkEsxServerTreeNode rownode = null ;
      if(tpath != null){             
          Object[] values = tpath.getPath();
          if (values.length > 1) {
                  rownode = (VmdkEsxServerTreeNode) values[1];  
          }
      }
     return rownode;
    }
    
    private synchronized void executeSearch(String text, boolean displayMsg) {
        // Before the first reply there is no tree data, so the search does nothing.
        if(eSXServerInfo == null){
            return;
        }
        VmdkEsxServerTreeNode root = (VmdkEsxServerTreeNode) vmHierarchyTree.getModel().getRoot();
        VmdkEsxServerTreeNode inode;
        VmdkEsxServerTreeNode selectedNode = (VmdkEsxServerTreeNode) vmHierarchyTree.getSelectedTreeNode(); 
        // If the user has selected another node since the last match, the search starts from the
        // top instead of after the old match.
        if((selectedNode != null) && !selectedNode.equals(searchSelectedNode)){
            searchSelectedNode = null;
        }
        searchSuccess = false;
        Enumeration e = root.preorderEnumeration();
        inode = null;
        // continue searching after the previously found node
        while (e.hasMoreElements()) {
            inode = (VmdkEsxServerTreeNode) e.nextElement();
            if((searchSelectedNode != null) && inode == searchSelectedNode){
                break;
            }
        }
        // An exhausted enumeration (no previous match, or the match was the last node) starts
        // over, with the root as the start node.
        if(e.hasMoreElements()  == false){
            e = root.preorderEnumeration();
            inode = (VmdkEsxServerTreeNode)e.nextElement();
        }
        VmdkEsxServerTreeNode startnode = inode;
        while (e.hasMoreElements()) {
            VmdkEsxServerTreeNode innernode = (VmdkEsxServerTreeNode) e
                    .nextElement();
            
            // The walk stops after one full wrap: starting after match H it runs to the end,
            // starts again at the root and stops on reaching H.
            if(innernode == startnode){
                break;
            }
            if (innernode.getNodeType() == 20) {
                TreePath ipath = new TreePath(innernode.getPath());
                if (innernode.toString() != null
                        && innernode.toString().matches("(?i).*" + Pattern.quote(text) + ".*")) {
                    vmHierarchyTree.expandPath(new TreePath(innernode.getPath()));
                    TreePath spath = new TreePath(innernode.getPath());
                    vmHierarchyTree.fireTreeExpanded(spath);
                    vmHierarchyTree.setSelectedNode(innernode);
                    vmHierarchyTree.scrollPathToVisible(spath);
                    searchSuccess = true;
                    searchSelectedNode = innernode;
                    break;
                }
            }
            // at the end of the tree, load another datacenter and search again once it is fetched
            if (!e.hasMoreElements()) {
                // True means a datacenter load was started, so the search returns without a
                // message and checkforSearch resumes it after the reply; false means nothing is
                // left to load, so the walk restarts at the root.
                if (expandDatacenter(root)) {
                    searchingforVm = true;
                    return;
                }
                searchSuccess = false;
                e = root.preorderEnumeration();
            }
        }

        // The not-found message appears only when displayMsg is set.
        if(!searchSuccess && displayMsg){
            AttentionDialog.showMessageDialog(null,VmdkRestore_NoVmFound);
        }

        searchText.grabFocus() ;
        vmdkWizard.setDefaultButton(searchButton);
    }
     
    private boolean expandDatacenter(VmdkEsxServerTreeNode node) {
        VmdkEsxServerTreeNode inode;
        boolean expanded = false;
        // Fires will-expand for every unexpanded non-datacenter node, then stops at the first
        // unexpanded datacenter not yet in expandedPaths, records it and fires will-expand so the
        // listener starts its load; the return value says whether that happened.
        Enumeration e = node.preorderEnumeration();
        
        while (e.hasMoreElements()) {
            inode = (VmdkEsxServerTreeNode) e.nextElement();
            if(inode.getNodeType() != 8){
                TreePath ipath = new TreePath(inode.getPath());
                if (!vmHierarchyTree.isExpanded(ipath)) {
                    try {
                        // A veto is ignored, so the walk goes on.
                        vmHierarchyTree.fireTreeWillExpand(ipath);
                    } catch (javax.swing.tree.ExpandVetoException e1) {
                    }
                }
            }
            else {
                TreePath ipath = new TreePath(inode.getPath());
                if(!expandedPaths.contains(ipath)){
                    if(!vmHierarchyTree.isExpanded(ipath)){
                        expanded = true;
                        expandedPaths.add(ipath);
                        try {
                            vmHierarchyTree.fireTreeWillExpand(ipath);
                        } catch (javax.swing.tree.ExpandVetoException e1) {
                        }
                        break;
                    }
                }
            }
        }

        if (expanded) {
            return true;
        } else {
            return false;
        }       
    }

    public void enableNextButton(boolean value){
        // Turns the wizard's Next button on or off through updateNextButton.
        updateNextButton(vrts.shared.LocalizedConstants.BTw_Next, value);
    }

    private void expandCurrentDataCenter() {
        VmdkEsxServerTreeNode node = (VmdkEsxServerTreeNode) vmHierarchyTree
                .getModel().getRoot();
        Enumeration e = node.preorderEnumeration();
        StringBuilder fullpath = new StringBuilder();
        // Paths are compared as "/" plus each node name, root included, so server "vc1" and
        // dataCenter "/DC1" give "/vc1/DC1"; a dataCenter without a leading "/" never matches.
        String cmpstring = "/" + vCenterServer + dataCenter;
        while (e.hasMoreElements()) {
            expandedDcNode = (VmdkEsxServerTreeNode) e.nextElement();
            if (expandedDcNode.getNodeType() != 8) {
                continue;
            }
            // The buffer is reused and emptied for each datacenter node.
            fullpath.delete(0, fullpath.length());
            TreeNode[] nodes = expandedDcNode.getPath();
            for (int i = 0; i < nodes.length; i++) {
                fullpath.append("/");
                fullpath.append(nodes[i].toString());
            }
            if (!fullpath.toString().equals(cmpstring)) {
                continue;
            }
            TreePath ipath = new TreePath(expandedDcNode.getPath());
            // Only an unexpanded matching datacenter is reloaded and fully expanded, and the walk
            // stops there; if none matches, expandedDcNode is left at the last node visited.
            if (!vmHierarchyTree.isExpanded(ipath)) {
                vmTreeModel.reload(expandedDcNode);
                expandNode(expandedDcNode);
                break;
            }
        }
    }

    private void refreshTree(ESXServerInfo eSXServerList) {
        
        // The reply is always kept in eSXServerInfo, which executeSearch checks before searching.
        eSXServerInfo = eSXServerList;
        if (eSXServerInfo != null
                && fetchType ==BpVMReqConstants.FolderBrowseViewOption.FOLDER_VIEW_WITH_DC_HIERARCHY) {
            ChildNode root = eSXServerInfo.getRootNode();
            // The root becomes type 0 and takes the server's name, which expandCurrentDataCenter
            // relies on when it builds "/server/datacenter" paths.
            root.setNodeType(0);
            root.setNodeName(vCenterServer);
            rootNode = new VmdkEsxServerTreeNode(root, dialogType);
            if (root != null && root.hasChildren()) {
                populateChild(rootNode, root);
            }
            vmTreeModel.setRoot(rootNode);
        } else if(fetchType ==BpVMReqConstants.FolderBrowseViewOption.FOLDER_VIEW_WITHOUT_DC_HIERARCHY) {
            ESXServerInfo.ChildNode root = eSXServerInfo.getRootNode();
            // A datacenter reply is added under currentNode, then that node is reloaded and fully
            // expanded.
            populateChild(currentNode, root);
            vmTreeModel.reload(currentNode);
            expandNode(currentNode);
        }
        if(eSXServerInfo != null && eSXServerInfo.getLastModifiedTime() != null){
            Date dte;
            Calendar calendar = null;
            try {
                // The timestamp is parsed as an XML Schema dateTime; a value in any other format
                // throws IllegalArgumentException, and the field is then cleared.
                calendar = DatatypeConverter.parseDateTime(eSXServerInfo.getLastModifiedTime());
                dte = calendar.getTime();
                lastUpdatedText.setText(ResourceTranslator.formatDateTime(dte));
            } catch (IllegalArgumentException e) {
                System.out.println("VCalendar:drawDates:parse exception:" + e);
                lastUpdatedText.setText("");
            }        
        }
        else{
            lastUpdatedText.setText("");
        }
    }
    
    public String getVCenterServer() {
        
        // The location getters return the temporary copy while restoreToTemporaryLocation is set
        // and the original or browse copy otherwise; validatePage reads the temporary copies from
        // the panel.
        if(restoreToTemporaryLocation) {
            return tempvCenterServer;
        }
        else {
            return vCenterServer;
        }
    }

    public String getEsxServer() {
        if(restoreToTemporaryLocation) {
            return tempesxServer;
        }
        else {
            return esxServer;
        }
    }

    public String getVmName() {
        if(restoreToTemporaryLocation) {
            return tempvmName;
        }
        else {
            return vmName;
        }
    }

    public String getFolderName() {
        if(restoreToTemporaryLocation) {
            return tempfolderName;
        }
        else {
            return folderName;
        }
    }

    public String getDataCenter() {
        
        if(restoreToTemporaryLocation) {
            return tempdataCenter;
        }
        else {
            return dataCenter;
        }
    }

    public ArrayList<?> getResourcePool() {
        return resourcePoolList;
    }

    public String getDataStore() {
        // The VM's vmxDir from the last successful fetchVMInfo, or "" before one.
        return dataStore;
    }

    public void setPowerOn(String poweron) {
        // Checks only when the text is exactly "poweredOn", so any other state clears the box.
        poweronvm.setSelected(poweron.contentEquals(POWEREDON));
    }

    public boolean getPowerOn() {
        // In the temporary flow this is false whatever the check box shows.
        if (!restoreToTemporaryLocation) {
            if (this.poweronvm.isSelected()) {
                return true;
            }
        }
        return false;
    }

    public VMNode getVMDetails() {
        return currentVm;
    }

    public String getResourcePoolPath() {
        String resourcePath = resourcePoolPath;
        // The temporary flow uses the path of the selected pool Holder; the other flows use the
        // path fetched with the VM's details.
        if (restoreToTemporaryLocation) {
            Holder value = (Holder) resourcePoolComboBox.getSelectedItem();
            StringBuilder pathstring = new StringBuilder();
            pathstring.append(value.getPath());
            resourcePath = pathstring.toString();
        }

        return resourcePath;
    }

    /**
     * Shows the selected VM node's details in the status panel, or clears them when the selected
     * node is not a VM.
     */
    private void updateSelectedNodeDetails() {
        Object obj = (currentNode != null) ? currentNode.getUserObject() : null;
        setVmDetails(obj instanceof VMNode ? (VMNode) obj : null);
    }

    public void setVmDetails(VMNode info) {
        
        currentVm = info;
        if (info != null) {
            this.vmName = info.getNodeName();
            vinfo.setEsxName(info.getEsxHost());
            // An empty host name or IP address is shown as unknown instead of as a blank.
            if(info.getHostName().isEmpty()){
                vinfo.setHostNameUnknown();
            }
            else{
                vinfo.setHostName(info.getHostName());
            }
            vinfo.setBiosId(info.getUuid());
            vinfo.setInstanceId(info.getInstanceUuid());
            if (info.getIpAddress().isEmpty()) {
                vinfo.setIpAddressUnknown();
            } else {
                vinfo.setIpAddress(info.getIpAddress());
            }
            // A saved state is used once and then dropped, so the next selection shows that VM's
            // own power state again.
            if (lastpoweron != -1) {
                poweronvm.setSelected(lastpoweron == 1);
                lastpoweron = -1;
            } else {
                poweronvm.setSelected(info.getPowerState().contentEquals(
                        POWEREDON));
            }
            // Builds "/"-joined names below the root and sets folderName to the text before the
            // VM's own name: for DC1 > vm > web01 the folder is "/DC1/vm/" and the path shown is
            // "/DC1/vm/web01".
            TreePath tpath = vmHierarchyTree.getSelectionPath();
            if (tpath != null) {
                Object[] values = tpath.getPath();
                StringBuilder pathstring = new StringBuilder();
                pathstring.append("/");
                for (int i = 1; i < values.length; i++) {
                    VmdkEsxServerTreeNode indpath = (VmdkEsxServerTreeNode) values[i];
                    // the folder is the path up to the virtual machine node
                    if (indpath.getNodeType() == 20) {
                        folderName = pathstring.toString();
                    }
                    pathstring.append(indpath.toString());
                    if (i < values.length - 1) {
                        pathstring.append("/");
                    }
                }
                vinfo.setPathValue(pathstring.toString());
                vinfo.setVmName(vmName);
            }
        } else {
            // Only the display is cleared; vmName and folderName keep their values.
            vinfo.setVmName("");
            vinfo.setEsxName("");
            vinfo.setHostName("");
            vinfo.setBiosId("");
            vinfo.setInstanceId("");
            vinfo.setIpAddress("");
            vinfo.setPathValue("");
        }
    }
    
    /**
     * This method is called to set the selection of tree view to Original
     * Location to restore and update Restore To option and VM name when the
     * original location option is selected in VM Selection page.
     * @param value
     * 
     */
    public void setOriginalLocation(boolean value) {
        restoreToOriginalLocation = value;
        // Shows the matching panel and enables or disables the tree controls before the values are
        // reset.
        setPanelsVisible();
        checkOriginalLocation();
        // setVmName rebuilds the shown name from the full original name and overwrites vmName; the
        // defaults are restored after it.
        setVmName(originalVmName);
        vCenterServer = defaultvCenterServer;
        dataCenter = defaultdataCenter;
        folderName = defaultfolderName;
        esxServer = defaultesxServer;
        // In the tree-browse flow a remembered choice replaces the defaults just restored.
        if ( !this.restoreToOriginalLocation && lastSelectedVm != null ) {
            vmName = lastSelectedVm ;
            dataCenter = lastDataCenter;
            folderName = lastFolder;
            vCenterServer = lastvCenterServer;
        }
        
    }
    
    /**
     * This method is called to update location to restore option when Temporary
     * Location option is selected in the VM Selection page
     * @param value
     */
    public void setTemporaryLocation(boolean value) {
        restoreToTemporaryLocation = value;
        // The fields are refilled only when entering the temporary flow, and the tooltips show the
        // full text.
        if (restoreToTemporaryLocation) {
            vmnameText.setText(tempvmName);
            datacenterText.setText(tempdataCenter);
            datacenterText.setToolTipText(tempdataCenter);
            esxServerText.setText(tempesxServer);
            esxServerText.setToolTipText(tempesxServer);
            folderText.setText(tempfolderName);
            folderText.setToolTipText(tempfolderName);
        }
        setPanelsVisible();


    }

    /**
     * This method is called to make the pane invisible based on the selection
     * of original location or temporary location of tree.
     *  
     */
    private void setPanelsVisible() {
        if (restoreToTemporaryLocation) {
            // The hidden panel is also made invisible so that only one panel is shown as the body.
            visibleTempPanel.setVisible(true);
            visibleOrigPanel.setVisible(false);
            setBody(visibleTempPanel);
        } else {
            visibleOrigPanel.setVisible(true);
            visibleTempPanel.setVisible(false);
            setBody(visibleOrigPanel);
        }
    }

    /**
     * 
     * When selected original location we disable the VCentre, Tree and search.
     */
    private void checkOriginalLocation() {
        boolean bvalue = true;
        // Only the original flow disables the server combo, tree and search; the null checks let
        // this run before createPanel has built them.
        if (restoreToOriginalLocation
                && !restoreToTemporaryLocation) {
            bvalue = false;
        }
        if(vcenterServerComboBox != null){
            vcenterServerComboBox.setEnabled(bvalue);
        }
        if(vmHierarchyTree != null){
               vmHierarchyTree.setEnabled(bvalue);    
        }
        if(searchText != null){
          searchText.setEnabled(bvalue) ;      
        }
        if(searchButton != null){
          searchButton.setEnabled(bvalue) ;
        }
    }

    /**
     * Sets the vCenter server, which is also used as the temporary location
     * vCenter server.
     * 
     * @param vcenter
     */
    public void setVCenterServer(String vcenter) {
        // Sets the current, default and temporary server in one call.
        vCenterServer = vcenter;
        defaultvCenterServer = vcenter;
        setTempVCenterServer(vcenter);
    }
    
    public void setTempVCenterServer(String vcenter){
        tempvCenterServer = vcenter;
    }

    public void setFolder(String folder){
        folderName = folder; 
        defaultfolderName = folder;
        this.setTempFolder(folder);
    }
    
    public void setTempFolder(String folder){
        tempfolderName = folder;
        // Writes to the folder label, so createPanel must have run before this setter is called;
        // the other temporary setters below have the same need.
        folderText.setText(tempfolderName);
        folderText.setToolTipText(tempfolderName);
    }
    
    public void setEsxServerName(String esxserver){
        esxServer = esxserver;
        defaultesxServer = esxserver;
        this.setTempEsxServerName(esxserver);
    }
    
    public void setTempEsxServerName(String esxserver){
        tempesxServer = esxserver;
        esxServerText.setText(tempesxServer);
        esxServerText.setToolTipText(tempesxServer);
    }
    
    public void setDataCenterName(String datacenter) {
        dataCenter = datacenter;
        defaultdataCenter = datacenter;
        this.setTempDataCenterName(datacenter);
    }
    
    public void setMasterServer(String master){
        masterServer = master;
    }
    
    public void setTempDataCenterName(String datacenter) {
        tempdataCenter = datacenter;
        datacenterText.setText(datacenter);
        datacenterText.setToolTipText(datacenter);
    }
    
    /**
     * Keeps the full name in originalVmName and shows it without the text after the last "_":
     * "web01_1712" gives "web01". An underscore at index 0 does not count as a suffix. tempvmName
     * takes the full name only the first time, so a name already set for the temporary location
     * survives. defaultvmName takes the shown name.
     */
    public void setVmName(String vmname){
        vmName = vmname;
        originalVmName = vmname;
        if(tempvmName == null){
        tempvmName = vmname;
        }
        int index = originalVmName.lastIndexOf('_');
        if(index > 0){
            vmName = originalVmName.substring(0, index);
        }
        defaultvmName = vmName;
        vmnameText.setText(vmName);
    }
    
    public void enableFolderButton(boolean enabled){
        // Enable it only if a vCenter is selected and an ESX server is present
        if((vcenterServerTempComboBox.getSelectedItem()  != null && !((String)vcenterServerTempComboBox.getSelectedItem()).trim().equalsIgnoreCase(Vsphere_novCentreLabel) )
                && !esxServerText.getText().trim().equals("")){
            folderBrowseButton.setEnabled(true);
        }
        else {
            folderBrowseButton.setEnabled(false);
        }
          
    }
    
    /**
     * Initializes the vCenter/VM panel with the vCenter Servers managed by the
     * specified BpVMReq Server or standalone EsxServers.
     *  
     */
    public void fetchVCList() {
        clearSavedTree();
        // The original values are restored before the root is cleared, because
        // updateCurrentValuesfromVm reads the selected tree node.
        setOriginalValues();
        vmHierarchyTree.setRoot(null);
        // The provider gets the temporary values and master server before it loads the combos.
        bpVMReqProvider.setvCenterServer(tempvCenterServer);
        bpVMReqProvider.setEsxServer(tempesxServer);
        bpVMReqProvider.setResourcePool(resourcePoolList);
        bpVMReqProvider.setMasterServer(masterServer);
        checkOriginalLocation();
        if (restoreToTemporaryLocation) {
            // In the temporary flow the lists are requested only when the provider's isTemp()
            // reports false.
            if(!bpVMReqProvider.isTemp()){
                bpVMReqProvider.fetchEsxServerList(vcenterServerComboBox,
                    vcenterServerTempComboBox, standaloneEsxComboBox, 
                    resourcePoolComboBox, true);
            }
        } else {
                bpVMReqProvider.fetchEsxServerList(vcenterServerComboBox,
                vcenterServerTempComboBox, standaloneEsxComboBox,
                resourcePoolComboBox, false);
        }
    }

    public void addStandaloneEsx(String name){
        // Names checked by handleVCSelected to tell a standalone ESX entry in the main combo from
        // a vCenter.
        standaloneEsx.add(name);
    }
    
    public void setRecoveryHost(String recoveryhost){
        recoveryHost = recoveryhost;
    }
    
    private void fetchFolderView(boolean forceRefresh) {
            setFooterText(VmdkRestore_fetchingVMs);
            BpVMReqDelegate delegate = vmdkWizard.getWizardInfo()
                    .getBpVMReqDelegate();
            // The counter is raised before sending, so it is already positive when the reply's
            // decrement arrives; the request uses the current vCenterServer, dataCenter and
            // fetchType.
            vminfoListener.incrementRequestsCount();
            delegate.fetchFolderView(masterServer,recoveryHost, vCenterServer, dataCenter, fetchType, 
                    forceRefresh, vminfoListener);
    }
    
    
    private class VMHierarchyListener implements IVMDataFetchListener {

        /**
         * Number of folder-view requests still waiting for a reply or an error.
         */
        private int requestsCount = 0;

        @Override
        public void fetchVMHierarchy(VMHierarchyEvent event) {

        }

        public synchronized int incrementRequestsCount() {
            // Every new request shows the busy cursor and animation and disables Next until all
            // requests have finished.
            requestsCount++;
            vmdkWizard.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            vmdkWizard.startAnimation(true);
            enableNextButton(false);
            return requestsCount;
        }

        public synchronized int decrementRequestsCount() {
            // The busy state, Next and the footer are restored only when the last outstanding
            // request ends.
            requestsCount--;
            if (requestsCount == 0) {
                vmdkWizard.stopAnimation();
                vmdkWizard.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                enableNextButton(true);
                setFooterText("");
            }
            return requestsCount;
        }

        @Override
        public synchronized void portalException(PortalExceptionEvent e) {
            // Joins the exception text, the short description of its status code and the code in
            // parentheses, e.g. "...(25)".
            String message = e.getPortalException().getMessage()
                    + Troubleshooter.getShortDescription(e.getPortalException()
                            .getStatusCode()) + "("
                    + e.getPortalException().getStatusCode() + ")";
            AttentionDialog
                    .showMessageDialog(
                            null,
                            message,
                            LocalizedString.VM_BROWSE_DIALOG_TITLE,
                            0);
            // The cursor and Next are reset right away, even if other requests are still
            // outstanding, and then the counter is lowered.
            vmdkWizard.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            vmdkWizard.stopAnimation();
            enableNextButton(true);
            decrementRequestsCount();
        }

        @Override
        public void fetchFolderHierarchy(VMHierarchyEvent event) {
            // Not Needed
            
        }

        @Override
        public synchronized void fetchFolderView(VMHierarchyEvent event) {
            // The tree is rebuilt before the counter drops and selection runs, because
            // selectCurrentVm and checkforSearch search the tree just built.
            ESXServerInfo info = event.getEsxServerInfo();
            refreshTree(info);
            decrementRequestsCount();
            selectCurrentVm();
            checkforSearch();
        }
    }

    @Override
    public HelpTopicInfo getHelpTopicInfo() {
        // The help set name and topic ID must match an entry in the help content, or the topic
        // will not be found.
        String helpSet = "Client";  // name of the helpset which contains this help topic
       HelpTopicInfo helpinfo =  new HelpTopicInfo(helpSet, "IDD_VMDK_VIRTUAL_DISK_DESTINATION"); 
       return helpinfo;
   }
}
