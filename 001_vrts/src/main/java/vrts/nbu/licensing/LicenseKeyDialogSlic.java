/*
 * Shows a modal dialog that lists the license keys on one server in two views, switched through a
 * CardLayout. In the key view, selecting a key in a tree fills a feature list and a grid of
 * label/value detail rows. In the feature view, selecting a feature in a tree fills a summary
 * table. populateTable sends asynchronous requests to a LicensingDelegate, setting a wait cursor
 * and blocking input, and the two inner listener classes take the replies, rebuild the trees,
 * reset the staleness flags and unblock input. Key info is always requested first; its reply marks
 * feature info stale and calls populateTable again, so the feature tree is built against the
 * freshly cached keys.
 */
package vrts.nbu.licensing;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.PageFormat;
import java.nio.file.NoSuchFileException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Vector;

import javax.print.DocFlavor;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.TableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreeSelectionModel;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVList;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.JVTree;
import vrts.common.swing.JVTreePane;
import vrts.common.swing.tree.DefaultVTreeCellRenderer;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.framework.ActionTarget;
import vrts.common.utilities.framework.ExportAction;
import vrts.common.utilities.framework.ExportSelectionProvider;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.MultiExportTransferable;
import vrts.common.utilities.framework.PrintAction;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.PrintJTable;
import vrts.common.utilities.framework.StringExportTransferable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.licensing.adapter.LicenseKeyInfoEvent;
import vrts.nbu.admin.icache.licensing.adapter.LicensedFeatureInfoEvent;
import vrts.nbu.admin.icache.licensing.adapter.LicensingDelegate;
import vrts.nbu.admin.icache.licensing.dto.LicenseFeature;
import vrts.nbu.admin.icache.licensing.dto.SlicLicenseKey;
import vrts.nbu.admin.utils.ErrorMessageListDialog;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

/**
 * The export and print interfaces are implemented here, and getExportSelection and getTarget both
 * return this dialog, so the ExportAction and PrintAction built in initialize call back into
 * getTransferable and getPrintData.
 */
public class LicenseKeyDialogSlic extends CommonDialog
        implements LocalizedConstants, ExportSelectionProvider, Exportable, PrintCapable, ActionTarget {

    /**
     * Stays null until initialize has run, which is how initialize knows to build the UI only
     * once.
     */
    private JPanel m_MainPanel;

    /**
     * Toggle for the feature (summary) card; which toggle is active is shown only by its
     * background and foreground colors, not by a radio group.
     */
    private JVButton m_rbSummary;

    /**
     * Toggle for the key (all) card, selected when the dialog opens.
     */
    private JVButton m_rbAll;

    /**
     * Together with isAll, decides which card populateTable shows and whether it may request
     * feature info; setRefreshNeededForAll sets both to true, and then the all card wins because
     * populateTable checks isAll first.
     */
    private Boolean isSummary = false;

    private Boolean isAll = false;

    private JVButton m_btnNew;

    private JVButton m_btnExport;

    private JVButton m_btnPrint;

    private JVButton m_btnHelp;

    private JVButton m_btnClose;

    // File chooser for new key file
    private JFileChooser addNewKeyDialog = null;

    // This panel will hold the views for license keys (all or summary view)
    private JPanel tablePanel;

    // CardLayout switching tablePanel between the all and summary views
    private CardLayout cardLayout;

    // Set when license keys changed; a restart notice is shown on close
    boolean keyChange = false;

    // hostname
    private String m_hostName;

    // Supplies the frame and the server name
    private UIArgumentSupplier m_argSup = null;

    /**
     * Frame cursor captured before initialize switches to the wait cursor, so setVisible can put
     * it back after its first request.
     */
    private Cursor m_oldCursor;

    private Cursor m_WaitCursor;

    /**
     * Default foreground of the value labels, captured once so service rows turned red for one key
     * can be reset when another key is shown.
     */
    private Color labelFontColor;

    /**
     * Built with this dialog as both arguments; updateEnabledState is called once at the end of
     * initialize.
     */
    private ExportAction exportAction;

    private PrintAction printAction;

    // All keys tree
    private JSplitPane allSplitPane;

    /**
     * Tree whose child nodes carry each cached key's getLicKey text; the root is not collapsible
     * and only one node can be selected at a time.
     */
    private JVTree allLicenseTree;

    private DefaultMutableTreeNode allLicenseTreeRoot;

    private DefaultTreeModel allLicenseModel;

    // FeaturePanel Tree
    private JSplitPane featureSplitPane;

    private JSplitPane licenseSplitPane;

    /**
     * Tree of feature names; it only gets children for features that at least one cached key holds
     * outside lifecycle state 4.
     */
    private JVTree featureLicenseTree;

    private DefaultMutableTreeNode featureLicenseTreeRoot;

    private DefaultTreeModel featureLicenseModel;

    /*
     * These panels hold the details of the selected key in the all view
     */
    private JPanel leftSplitPane; // To contain features panel

    private JPanel rightSplitPane; // To contain the common details panel

    /**
     * Holds the product name block above the detail grid and sits inside a scroll pane in the
     * right half of the key view.
     */
    private JPanel m_license;

    private JVList m_ListFeatures; // To list all features of a particular licensekey

    /**
     * Backs the summary table; loaded by setData with one feature plus the whole key array, or
     * emptied with clearData.
     */
    private SummaryKeysTableModelSlic m_DataModel_Summary;

    /**
     * Built from the cached keys the first time anything is printed, together with printTbl.
     */
    private KeyPropertiesTableModelSlic printTblModel;

    private JVTablePane printTbl = null;

    private JVTablePane m_KeyTable_Summary = null;

    /**
     * Set when key info must be fetched again; populateTable acts on it only while isAll is true.
     */
    private boolean m_bAllLicKeysInfoNeedsRefresh = false;

    /**
     * Set when feature info must be fetched again; populateTable acts on it only while isSummary
     * is true.
     */
    private boolean m_bLicFeatureInfoNeedsRefresh = false;

    /**
     * Latest keys from the delegate; the full refresh sorts them by start date. The tree renderer,
     * both selection handlers, the feature listener, export and print all read this array.
     */
    private SlicLicenseKey[] m_sliclicKeys = null;

    /**
     * Latest features from the delegate, sorted by feature name; only the feature-tree selection
     * handler and the feature listener read it.
     */
    private LicenseFeature[] m_sliclicFeatures = null;

    private LicensingDelegate m_licDelegate = null;

    /**
     * Created on the first feature request and reused for every later request.
     */
    private LicenseFeatureInfoListener m_licFeatureInfoListener = null;

    /**
     * Created by whichever of the key refresh or add-key paths runs first, then shared by both.
     */
    private LicenseKeyInfoListener m_licKeyInfoListener = null;

    // Holds the label and value for common Panel
    private LabelValuePair[] labelValuePair = new LabelValuePair[20];

    /**
     * Three-row, thirty-column label above the detail grid that shows the selected key's product
     * name.
     */
    private MultilineLabel productNameLabel;

    /**
     * Divides the license rows from the service rows; stays hidden until a key has been loaded.
     */
    private JSeparator separator;

    private static final String ALL_TEXT = "All";

    private static final String SUMMARY_TEXT = "Summary";

    /**
     * Count of detail rows above the separator, indices 0 to 12.
     */
    private static final int LICENSE_COUNT = 13;

    /**
     * Total detail rows built; indices 13 to 18 sit one grid row lower than their index, so the
     * separator can take grid row 13.
     */
    private static final int SERVICE_COUNT = 19;

    /**
     * Background of the active view toggle; the inactive one gets UNSELECTED_COLOR with black
     * text.
     */
    private static final Color SELECTED_COLOR = new Color(0, 112, 190);

    private static final Color UNSELECTED_COLOR = Color.WHITE;

    /**
     * Icon for Valid.
     */
    private static final ImageIcon ICON_VALID = new ImageIcon(vrts.shared.LocalizedConstants.URL_Gs_License_Active);

    /**
     * Icon for Expired.
     */
    private static final ImageIcon ICON_EXPIRED = new ImageIcon(vrts.shared.LocalizedConstants.URL_Gs_License_Expired);

    /**
     * Icon for Grace.
     */
    private static final ImageIcon ICON_GRACE = new ImageIcon(vrts.shared.LocalizedConstants.URL_Gs_License_Grace);

    /**
     * Icon for Expiring.
     */
    private static final ImageIcon ICON_WARN = new ImageIcon(vrts.shared.LocalizedConstants.URL_Gs_License_Warning);

    /**
     * Uses the supplier's frame as owner and opens as a modal dialog; no license data is fetched
     * until setVisible(true).
     */
    public LicenseKeyDialogSlic(UIArgumentSupplier argSup) {
        super(argSup.getFrame(), DG_APPLICATION_TITLE_SLIC, true);
        m_argSup = argSup;
        // Shown next to the server icon in the top panel.
        m_hostName = argSup.getServerName();
        initialize();
    }

    /**
     * Builds the whole dialog once and returns the main panel; later calls return the existing
     * panel unchanged.
     */
    private JPanel initialize() {

        if (m_MainPanel == null) {
            m_oldCursor = vrts.common.utilities.Util.getFrameCursor(this);
            m_WaitCursor = new Cursor(Cursor.WAIT_CURSOR);
            vrts.common.utilities.Util.setFrameCursor(m_WaitCursor, this);
            // Both actions need the dialog built before their enabled state is evaluated, which is
            // why updateEnabledState comes only after the cards are added.
            exportAction = new ExportAction(this, this);
            printAction = new PrintAction(this, this);
            getContentPane().setLayout(new BorderLayout());
            m_MainPanel = new JPanel();
            m_MainPanel.setLayout(new BorderLayout());

            // topPanel : Will hold the objects in the top of the dialog
            JPanel topPanel = new JPanel();
            topPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

            // centerPanel: Will hold the All lic and summary button and the views
            BorderLayout layout = new BorderLayout();
            JPanel centerPanel = new JPanel();
            centerPanel.setLayout(layout);
            // The center panel gets a fixed preferred and minimum size, so pack keeps the dialog
            // at least this big whatever the data.
            Dimension dimen = new Dimension(850, 870);
            centerPanel.setPreferredSize(dimen);
            centerPanel.setMinimumSize(dimen);

            // bottomPanel: Will hold bottomButtonPanel
            JPanel bottomPanel = new JPanel(new BorderLayout(3, 3));
            bottomPanel.setBorder(new EmptyBorder(3, 2, 3, 3));

            getContentPane().add(m_MainPanel, BorderLayout.CENTER);

            // Set the border and add the bottom,top,center panel
            m_MainPanel.setBorder(BorderFactory.createEmptyBorder(8, 11, 8, 11));
            m_MainPanel.add(topPanel, BorderLayout.NORTH);
            m_MainPanel.add(bottomPanel, BorderLayout.SOUTH);
            m_MainPanel.add(centerPanel, BorderLayout.CENTER);

            CommonLabel m_lbkeyicon = new CommonLabel();
            m_lbkeyicon.setIcon(new ImageIcon(vrts.shared.LocalizedConstants.URL_Gs_License_Server));
            topPanel.add(m_lbkeyicon);

            CommonLabel lbMachine = new CommonLabel();
            topPanel.add(lbMachine);
            lbMachine.setText(m_hostName);

            JPanel bottomButtonPanel = new JPanel(new GridLayout(1, 2, 5, 5));

            m_btnNew = new JVButton(BT_Add_License);
            bottomButtonPanel.add(m_btnNew);

            m_btnExport = new JVButton(BT_Export);
            // Once set, the action handles clicks, and the button's enabled state follows the
            // action until setExportPrintButtons sets it directly.
            m_btnExport.setAction(exportAction);
            bottomButtonPanel.add(m_btnExport);

            m_btnPrint = new JVButton(BT_Print);
            m_btnPrint.setAction(printAction);
            bottomButtonPanel.add(m_btnPrint);

            m_btnClose = new JVButton(BT_Close);
            bottomButtonPanel.add(m_btnClose);

            // Enter presses Close, which shows the restart notice when keys have changed.
            setDefaultButton(m_btnClose);

            m_btnHelp = new JVButton(BT_Help);
            bottomButtonPanel.add(m_btnHelp);
            bottomPanel.add(bottomButtonPanel, BorderLayout.EAST);

            // The default view is the license (all) view
            m_rbSummary = new JVButton(BT_Feature);

            m_rbAll = new JVButton(BT_License);

            // Starts in the key view styling; setVisible applies the same colors again every time
            // the dialog is shown.
            m_rbAll.setSelected(true);
            m_rbAll.setBackground(SELECTED_COLOR);
            m_rbAll.setForeground(Color.WHITE);

            m_rbSummary.setBackground(UNSELECTED_COLOR);
            m_rbSummary.setForeground(Color.BLACK);

            JPanel optionPanel = new JPanel(new BorderLayout());

            JPanel optionSelecionPanel = new JPanel();
            GridLayout grid = new GridLayout(1, 2);
            grid.setHgap(0);

            JPanel buttons = new JPanel(grid);
            JVLabel optionLabel = new JVLabel(BT_List_License);
            JVLabel viewByLabel = new JVLabel(BT_View_By);
            buttons.add(m_rbAll);
            buttons.add(m_rbSummary);
            m_rbAll.requestFocus();
            optionSelecionPanel.add(viewByLabel);
            optionSelecionPanel.add(buttons);
            optionPanel.add(optionLabel, BorderLayout.CENTER);
            optionPanel.add(optionSelecionPanel, BorderLayout.EAST);
            optionPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));
            centerPanel.add(optionPanel, BorderLayout.NORTH);

            // The summary model must be assigned before createTablePane runs, because that method
            // gives a fixed viewport size only to a model equal to m_DataModel_Summary.
            m_DataModel_Summary = new SummaryKeysTableModelSlic();
            m_KeyTable_Summary = createTablePane(m_DataModel_Summary);

            m_ListFeatures = new JVList();
            m_ListFeatures.setBorder(new EmptyBorder(10, 10, 10, 10));
            m_ListFeatures.setFixedCellHeight(30);
            // This renderer ignores selection, so the feature list reads as a plain list and
            // clicks leave no highlight.
            m_ListFeatures.setCellRenderer(new DisabledItemListCellRenderer());

            JScrollPane listScroller = new JScrollPane(m_ListFeatures);

            leftSplitPane = new JPanel(new BorderLayout());
            rightSplitPane = new JPanel(new BorderLayout());
            m_license = new JPanel(new BorderLayout());
            JScrollPane scrollCommon = new JScrollPane(m_license);

            JVLabel featureLabel = new JVLabel(BT_Lic_Feature);
            EmptyBorder empty = new EmptyBorder(10, 10, 10, 10);

            JVLabel commonLabel = new JVLabel(BT_Common);
            featureLabel.setBorder(empty);
            commonLabel.setBorder(empty);

            JPanel commonPanelForProduct = new JPanel();
            productNameLabel = new MultilineLabel(3, 30);
            commonPanelForProduct.add(productNameLabel);

            // Detail grid: label in column 0, value in column 1, one LabelValuePair per row.
            JPanel commonDetails = new JPanel(new GridBagLayout());

            LabelValuePair pair = null;
            Insets insets = new Insets(5, 5, 5, 5);
            int i;
            // Pairs 0 to 12 take grid rows 0 to 12, the separator takes row 13 across both
            // columns, and pairs 13 to 18 take rows 14 to 19.
            for (i = 0; i < LICENSE_COUNT; i++) {
                pair = new LabelValuePair();
                labelValuePair[i] = pair;
                GUIHelper.addTo(commonDetails, pair.getLabel(), 0, i, insets, 2, 0.0, 1.0, 1, 1, 1, 1);
                GUIHelper.addTo(commonDetails, pair.getValue(), 1, i, insets, 2, 0.0, 1.0, 1, 1, 1, 1);
            }
            separator = new JSeparator(SwingConstants.HORIZONTAL);
            GUIHelper.addTo(commonDetails, separator, 0, i, insets, 2, 0.0, 1.0, 1, 1, 2, 1);
            separator.setVisible(false);
            for (i = LICENSE_COUNT; i < SERVICE_COUNT; i++) {
                pair = new LabelValuePair();
                labelValuePair[i] = pair;
                GUIHelper.addTo(commonDetails, pair.getLabel(), 0, i + 1, insets, 2, 0.0, 1.0, 1, 1, 1, 1);
                GUIHelper.addTo(commonDetails, pair.getValue(), 1, i + 1, insets, 2, 0.0, 1.0, 1, 1, 1, 1);
            }
            // Read after the pairs exist so it holds the value label's default color, not a color
            // set later.
            labelFontColor = labelValuePair[0].getValue().getForeground();

            m_license.add(commonPanelForProduct, BorderLayout.NORTH);
            m_license.add(commonDetails, BorderLayout.CENTER);

            leftSplitPane.add(featureLabel, BorderLayout.NORTH);
            leftSplitPane.add(listScroller, BorderLayout.CENTER);
            rightSplitPane.add(commonLabel, BorderLayout.NORTH);
            rightSplitPane.add(scrollCommon, BorderLayout.CENTER);

            tablePanel = new JPanel();
            Dimension dm = new Dimension(650, 650);
            tablePanel.setPreferredSize(dm);
            tablePanel.setMinimumSize(dm);
            cardLayout = new CardLayout();
            // Two cards, keyed ALL_TEXT and SUMMARY_TEXT, which populateTable and the constructor
            // switch between by name.
            tablePanel.setLayout(cardLayout);

            // Tree structure for the all view.
            allLicenseTreeRoot = new DefaultMutableTreeNode(BT_Keys);
            allLicenseModel = new DefaultTreeModel(allLicenseTreeRoot);
            allLicenseTree = new JVTree(allLicenseModel);
            allLicenseTree.setPreferredSize(new Dimension(140, 140));
            // Single selection makes getLastSelectedPathComponent in doMouseClickedOnAll the one
            // selected key node.
            allLicenseTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

            allLicenseTree.addTreeSelectionListener(new TreeSelectionListener() {

                public void valueChanged(TreeSelectionEvent e) {
                    doMouseClickedOnAll(e);
                }
            });

            // Picks the icon and tooltip of a key node by its lifecycle state, matching the node
            // text against each cached key's getUnregisteredKey value; a node that matches no key
            // keeps whatever the base renderer set.
            allLicenseTree.setCellRenderer(new DefaultVTreeCellRenderer() {
                @Override
                public Component getTreeCellRendererComponent(JTree tree, Object value, boolean isSelected,
                        boolean isExpanded, boolean isLeaf, int row, boolean hasFocus) {
                    JLabel c = (JLabel) super.getTreeCellRendererComponent(tree, value, isSelected, isExpanded, isLeaf,
                            row, hasFocus);
                    DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
                    // The root has no parent and gets no icon; neither do children rendered before
                    // key info has arrived.
                    if (node.getParent() != null) {

                        if (m_sliclicKeys != null) {

                            // Iterating through the keys
                            for (SlicLicenseKey key : m_sliclicKeys) {
                                if ((value.toString()).equals(key.getUnregisteredKey())) {

                                    // Checking for the state of license key
                                    switch (key.getLifecycleState()) {
                                    case 0:
                                        c.setIcon(ICON_VALID);
                                        c.setToolTipText(LB_License_Active_TT);
                                        break;
                                    case 2:
                                        c.setIcon(ICON_WARN);
                                        c.setToolTipText(LB_License_Warn_TT);
                                        break;
                                    case 3:
                                        c.setIcon(ICON_GRACE);
                                        c.setToolTipText(LB_License_Grace_TT);
                                        break;
                                    default:
                                        c.setIcon(ICON_EXPIRED);
                                        c.setToolTipText(LB_License_Expired_TT);
                                    }
                                    // Stops at the first matching key, so a duplicate key string
                                    // takes the state of the key that sorts first.
                                    break;
                                }
                            }
                        } else {
                            c.setIcon(null);
                        }
                    } else {
                        c.setIcon(null);
                    }

                    if (selected) {
                        c.setBackground(getBackgroundSelectionColor());
                    }
                    // The node's own text is always shown, whatever icon was chosen.
                    c.setText(value.toString());
                    return c;
                }
            });
            allLicenseTree.setRootCollapsible(false);

            // Setting the tooltip manager to appear on tree
            javax.swing.ToolTipManager.sharedInstance().registerComponent(allLicenseTree);
            JScrollPane scrollTree = new JScrollPane(allLicenseTree);
            scrollTree.setViewportView(allLicenseTree);

            // Panel with all keys.
            licenseSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, leftSplitPane, rightSplitPane);
            allSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, scrollTree, licenseSplitPane);
            tablePanel.add(allSplitPane, ALL_TEXT);

            // Tree structure for the summary view.
            featureLicenseTreeRoot = new DefaultMutableTreeNode(BT_Features);
            featureLicenseModel = new DefaultTreeModel(featureLicenseTreeRoot);
            JVTreePane featureTreePane = new JVTreePane(featureLicenseModel);
            // JVTreePane wraps the tree in its own pane, so the tree is taken from it for
            // listeners and selection.
            featureLicenseTree = featureTreePane.getTree();
            featureLicenseTree.setPreferredSize(new Dimension(220, 220));
            featureLicenseTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

            featureLicenseTree.addTreeSelectionListener(new TreeSelectionListener() {

                public void valueChanged(TreeSelectionEvent e) {
                    doMouseClickedOnFeatures(e);
                }
            });
            featureLicenseTree.setRootCollapsible(false);

            // Panel for Summary view
            featureSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, featureTreePane, m_KeyTable_Summary);
            tablePanel.add(featureSplitPane, SUMMARY_TEXT);

            cardLayout.show(tablePanel, ALL_TEXT);
            centerPanel.add(tablePanel, BorderLayout.CENTER);

            exportAction.updateEnabledState();
            printAction.updateEnabledState();

            // Registered only once the buttons and toggles exist; the print button is left out
            // because its action handles it.
            addListeners();

            // Packing comes before centering so the dialog is centered at its final size.
            pack();
            this.setLocationRelativeTo(getParent());

            // Closing the window only hides the dialog, so the same instance and its trees are
            // reused; the next setVisible(true) fetches fresh data.
            addWindowListener(new WindowAdapter() {

                public void windowClosing(WindowEvent event) {
                    LicenseKeyDialogSlic.this.setVisible(false);
                }
            });
        }

        return m_MainPanel;
    }

    /*
     * Event handlers for clicking on tree. All view.
     */
    void doMouseClickedOnAll(TreeSelectionEvent me) {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) allLicenseTree.getLastSelectedPathComponent();

        // The selection is empty after it is cleared, for example when the refresh removes all
        // children.
        if (node == null) {
            return;
        }

        Object nodeInfo = node.getUserObject();

        if (m_sliclicKeys != null) {
            for (SlicLicenseKey key : m_sliclicKeys) {
                if ((key.getUnregisteredKey()).equals(nodeInfo.toString())) {
                    loadFeaturesList(key);
                }
            }
        }
    }

    /*
     * Loads the features list and the details of the given key in the all view; clears them for null.
     */
    void loadFeaturesList(SlicLicenseKey key) {

        if (key == null) {
            // A null key leaves the list with one blank entry, blanks every row's label and value,
            // and hides the separator.
            Object[] data = { "" };
            m_ListFeatures.setListData(data);
            for (int i = 0; i < SERVICE_COUNT; i++) {
                labelValuePair[i].setLabelAndValue("", "");
            }
            separator.setVisible(false);
            productNameLabel.setText("");
            m_license.invalidate();
            // Invalidate then pack lets the dialog resize to the new label texts.
            pack();
            return;
        }
        // The list follows the key's getFeatures order, with names trimmed.
        String[] featureNames = new String[key.getFeatures().length];
        int i = 0;
        for (LicenseFeature feature : key.getFeatures()) {
            featureNames[i++] = feature.getFeatureName().trim();
        }
        m_ListFeatures.setListData(featureNames);
        productNameLabel.setText(key.getProductName());
        i = 0;
        labelValuePair[i++].setLabelAndValue(LocalizedConstants.CH_Text_Product_Version, key.getProductVersion());

        labelValuePair[i++].setLabelAndValue(LocalizedConstants.CH_Text_Product_Edition, key.getProductEdition());

        labelValuePair[i++].setLabelAndValue(LocalizedConstants.CH_Text_License_Type,
                LicensingUtil.getLicenseType(key.getType()));

        // Type 1 keys show their sign date as the start date; all other types show their start
        // date. Both are CORBA times converted to milliseconds.
        long start = 0;
        if (key.getType() != 1) {
            start = key.getStartDate();
        } else {
            start = key.getSignDate();
        }
        labelValuePair[i++].setLabelAndValue(LocalizedConstants.CH_Text_Start_Date,
                ResourceTranslator.formatDate(new Date(SharedUtil.getMilliSecsFromCORBATime(start))));

        if (key.getType() != 1) {
            // Set visible again because an earlier key may have hidden this row.
            labelValuePair[i].setVisible(true);
            labelValuePair[i++].setLabelAndValue(LocalizedConstants.CH_Text_Expiration,
                    ResourceTranslator.formatDate(new Date(SharedUtil.getMilliSecsFromCORBATime(key.getHardEndDate()))));
            // The unit text is appended directly to the number, so 30 units left shows as "30"
            // followed by the unit string.
            String unitType = LicensingUtil.getUnitType(key.getUnitType());

            // The time left values are hidden for keys in lifecycle state 4
            if ((key.getLifecycleState() != 4)) {
                labelValuePair[i].setVisible(true);
                labelValuePair[i++].setLabelAndValue(LocalizedConstants.CH_Text_Expire_Time_Left,
                        String.valueOf(key.getUnitsLeftExpire()) + unitType);

                labelValuePair[i].setVisible(true);
                labelValuePair[i++].setLabelAndValue(LocalizedConstants.CH_Text_End_Time_Left,
                        String.valueOf(key.getUnitsLeftEnd()) + unitType);
            } else {
                // Each hidden row still advances i, keeping the meter row at index 7.
                labelValuePair[i++].setVisible(false);
                labelValuePair[i++].setVisible(false);

            }
        } else {
            // Expiration and both time-left rows are hidden for type 1 keys.
            labelValuePair[i++].setVisible(false);
            labelValuePair[i++].setVisible(false);
            labelValuePair[i++].setVisible(false);
        }

        // The meter string chooses both the row's label and the unit after the count; a count of 5
        // shows as "5" plus that unit.
        String licenseMeter = key.getLicenseMeter();
        labelValuePair[i++].setLabelAndValue(LicensingUtil.getHeaderForLicenseMeter(licenseMeter),
                (String.valueOf(key.getCount()) + LicensingUtil.getUnitForLicenseMeter(licenseMeter)));

        labelValuePair[i++].setLabelAndValue(LocalizedConstants.CH_Text_Server_Plat,
                LicensingUtil.getServerPlatform(key.getServerPlatform()));

        labelValuePair[i++].setLabelAndValue(LocalizedConstants.CH_Text_Client_Plat,
                LicensingUtil.getClientPlatform(key.getClientPlatform()));

        labelValuePair[i++].setLabelAndValue(LocalizedConstants.CH_Text_Server_Tier,
                LicensingUtil.getServerTier(key.getServerTier()));

        labelValuePair[i++].setLabelAndValue(LocalizedConstants.CH_Text_Client_Tier,
                LicensingUtil.getClientTier(key.getClientTier()));

        labelValuePair[i++].setLabelAndValue(LocalizedConstants.CH_Text_License_State,
                LicensingUtil.getLifecycleState(key.getLifecycleState()));

        // Shown from the first key onward, so the service rows below look separate from the
        // license rows.
        separator.setVisible(true);

        // Service type goes through the same formatter as the license type.
        labelValuePair[i++].setLabelAndValue(LocalizedConstants.CH_Text_Service_Type,
                LicensingUtil.getLicenseType(key.getServiceType()));

        int serviceState = key.getServiceLifecycleState();

        // i is not advanced yet so the color can be applied to this same row next.
        labelValuePair[i].setLabelAndValue(LocalizedConstants.CH_Text_Service_State,
                LicensingUtil.getLifecycleState(serviceState));
        // Service states 4, 7 and 8 turn the row red; any other state restores the default color,
        // because the rows are reused from key to key.
        if ((serviceState == 4) || (serviceState == 7) || (serviceState == 8)) {
            labelValuePair[i++].setFontColor(Color.red);
        } else {
            labelValuePair[i++].setFontColor(labelFontColor);
        }

        labelValuePair[i++].setLabelAndValue(LocalizedConstants.CH_Text_Service_Start_Date,
                ResourceTranslator
                        .formatDate(new Date(SharedUtil.getMilliSecsFromCORBATime(key.getServiceStartDate()))));

        labelValuePair[i++].setLabelAndValue(LocalizedConstants.CH_Text_Service_Expire_Date,
                ResourceTranslator
                        .formatDate(new Date(SharedUtil.getMilliSecsFromCORBATime(key.getServiceExpireDate()))));

        // The end-date row follows the same set-then-color pattern as the service state row.
        labelValuePair[i].setLabelAndValue(LocalizedConstants.CH_Text_Service_End_Date,
                ResourceTranslator.formatDate(new Date(SharedUtil.getMilliSecsFromCORBATime(key.getServiceEndDate()))));

        if ((serviceState == 4) || (serviceState == 7) || (serviceState == 8)) {
            labelValuePair[i++].setFontColor(Color.red);
        } else {
            labelValuePair[i++].setFontColor(labelFontColor);
        }

        m_license.invalidate();
        pack();

    }

    //
    // Event handlers for clicking on tree. Feature view.
    //
    void doMouseClickedOnFeatures(TreeSelectionEvent me) {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) featureLicenseTree.getLastSelectedPathComponent();

        if (node == null) {
            return;
        }

        Object nodeInfo = node.getUserObject();
        for (LicenseFeature feature : m_sliclicFeatures) {
            if ((feature.getFeatureName()).equals(nodeInfo.toString())) {
                m_DataModel_Summary.setData(feature, m_sliclicKeys);
            }
        }
    }

    /**
     * Lets the inner listener classes pass the dialog as the parent of their message dialogs.
     */
    LicenseKeyDialogSlic getLicenseKeyDialog() {
        return this;
    }

    /**
     * On show, resets the view to the key card, marks key info stale and starts the fetch. This
     * comes before super.setVisible because, for a modal dialog, that call does not return until
     * the dialog is hidden. The replies arrive later through the listeners.
     */
    public void setVisible(boolean tf) {
        if (tf) {
            vrts.common.utilities.Util.setFrameCursor(m_WaitCursor, this);
            m_btnNew.setEnabled(true);
            m_rbAll.requestFocus();
            m_rbSummary.setBackground(UNSELECTED_COLOR);
            m_rbSummary.setForeground(Color.BLACK);
            m_rbAll.setBackground(SELECTED_COLOR);
            m_rbAll.setForeground(Color.WHITE);
            setRefreshNeededForAll();
            populateTable();
            vrts.common.utilities.Util.setFrameCursor(m_oldCursor, this);
            // Cleared on every show, so the restart notice on Close covers only changes made
            // during this showing.
            keyChange = false;
        }
        super.setVisible(tf);
    }

    /**
     * Sends at most one key request and one feature request, then shows the card for the current
     * view, and always returns 0. After a show, only the key request goes out; its reply sets the
     * feature flag and calls back here, and because isSummary is still true the feature request
     * follows. If the user picks the all view first, the feature request waits until Summary is
     * clicked.
     */
    int populateTable() {

        if (doesAllLicKeysInfoNeedRefresh()) {
            requestLicKeyInfoFromPortal();
            // Cleared as soon as the request is sent, so another call before the reply does not
            // request again.
            m_bAllLicKeysInfoNeedsRefresh = false;
        }

        if (doesLicFeatureInfoNeedRefresh()) {
            requestLicFeatureInfoFromPortal();
            m_bLicFeatureInfoNeedsRefresh = false;
        }

        if (isAll) {
            cardLayout.show(tablePanel, ALL_TEXT);
        } else if (isSummary) {
            cardLayout.show(tablePanel, SUMMARY_TEXT);
        }

        return 0;

    }

    /**
     * Feature info stays not-stale here because the feature tree filters against m_sliclicKeys;
     * the key reply marks it stale once the keys are cached.
     */
    private void setRefreshNeededForAll() {
        m_bAllLicKeysInfoNeedsRefresh = true;
        m_bLicFeatureInfoNeedsRefresh = false;
        isAll = true;
        isSummary = true;
    }

    private boolean doesLicFeatureInfoNeedRefresh() {
        if (isSummary && m_bLicFeatureInfoNeedsRefresh)
            return true;
        return false;
    }

    private boolean doesAllLicKeysInfoNeedRefresh() {
        if (isAll && m_bAllLicKeysInfoNeedsRefresh)
            return true;
        return false;

    }

    /**
     * Receives the results of key refreshes, key additions and removals, and portal errors, and
     * keeps the cached keys, key tree and input blocking in step with them.
     */
    class LicenseKeyInfoListener implements vrts.nbu.admin.icache.licensing.adapter.ILicenseKeyInfoListener {

        /**
         * Builds one result row per added file: a portal event or an exception counts as an error,
         * and anything else is recorded as a success, with a different code. A null list returns
         * at once and leaves input blocked.
         */
        public void fireLicenceKeyInfoRefresh(ArrayList<LicenseKeyStatus> exceptionEvents) {
            if (exceptionEvents == null) {
                return;
            }

            Vector<Object> errors = new Vector<>();
            int countErrors = 0;
            String title = LocalizedConstants.LBc_License_Addition_Status;

            for (LicenseKeyStatus event : exceptionEvents) {

                if (event.getPortalEvent() != null) {
                    countErrors++;
                    errors.add(new LicensingError(2,
                            event.getFileName(), event.getPortalEvent().getPortalException().getMessage()));
                } else if (event.getException() != null) {
                    countErrors++;
                    String msg = event.getException().getMessage();
                    // A missing file's exception message is put inside the localized no-such-file
                    // text.
                    if (event.getException() instanceof NoSuchFileException) {
                        msg = SharedUtil.format(LocalizedConstants.LBc_No_Such_File,
                                new String[] { event.getException().getMessage() });
                    }

                    errors.add(new LicensingError(2,
                            event.getFileName(), msg));
                } else {
                    errors.add(new LicensingError(0, event.getFileName(),
                            LocalizedConstants.LBc_License_Pass_Message));
                }
            }

            // if single message
            if (countErrors == 1 && exceptionEvents.size() == 1) {
                LicensingError err = (LicensingError) errors.get(0);
                vrts.common.utilities.AttentionDialog.showMessageDialog(getLicenseKeyDialog(), err.getErrorMessage(),
                        title,
                        2);
            } else { // show result and the message

                // if there are some errors show dialog
                if (countErrors != 0) {
                    String[] columnNameList = { LocalizedConstants.LBc_File_name,
                            LocalizedConstants.LBc_License_Add_Error_Message };
                    Class[] columnClassList = { String.class, String.class };

                    ErrorMessageListDialog reportDialog = new ErrorMessageListDialog(title, columnNameList,
                            columnClassList, errors,
                            getLicenseKeyDialog());
                    reportDialog.display();
                }
            }

            // If any key added refresh the view
            if (exceptionEvents.size() != countErrors) {
                keyChange = true;
                m_bAllLicKeysInfoNeedsRefresh = true;
                populateTable();
            } else {
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                allowInput();
            }
        }

        /**
         * Caches and sorts the keys, sorts each key's getFeatures array by name, rebuilds the key
         * tree, shows the first key's details, then marks feature info stale so populateTable can
         * fetch it against these keys.
         */
        public void licenseKeyInfoRefreshed(LicenseKeyInfoEvent event) {
            Debug.println(16, "Got activeLicenseKeyInfoRefreshed() event");
            m_bAllLicKeysInfoNeedsRefresh = false;

            m_sliclicKeys = event.getAllActiveSlicKeys();
            Arrays.sort(m_sliclicKeys, new LicStartDateComparator());
            for (SlicLicenseKey key : m_sliclicKeys) {
                Arrays.sort(key.getFeatures(), new FeatureNameComparator());
            }
            allLicenseTreeRoot.removeAllChildren();
            // Reloading after removeAllChildren makes the tree drop its old nodes before the new
            // children are added and reloaded.
            allLicenseModel.reload();
            DefaultMutableTreeNode root = (DefaultMutableTreeNode) (allLicenseModel.getRoot());

            // To display all keys in all view.
            for (SlicLicenseKey key : m_sliclicKeys) {
                root.add(new DefaultMutableTreeNode(key.getLicKey()));
            }

            allLicenseModel.reload(allLicenseTreeRoot);
            pack();

            // With no keys the details are blanked and export and print are disabled, since both
            // read this array; otherwise the earliest-starting key is shown.
            if (m_sliclicKeys.length == 0) {
                loadFeaturesList(null);
                setExportPrintButtons(false);

            } else {
                loadFeaturesList(m_sliclicKeys[0]);
                setExportPrintButtons(true);
            }

            m_bLicFeatureInfoNeedsRefresh = true;
            populateTable();

            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            allowInput();
        }

        /**
         * Sets the buttons directly, overriding the enabled state the actions gave them.
         */
        public void setExportPrintButtons(boolean state) {
            m_btnPrint.setEnabled(state);
            m_btnExport.setEnabled(state);
        }

        public void licenseKeyAdded(LicenseKeyInfoEvent event) {
            Debug.println(16, "Got licenseKeyAdded() event");
            update(event);
        }

        public void licenseKeyRemoved(LicenseKeyInfoEvent event) {
            Debug.println(16, "Got licenseKeyRemoved() event");
            update(event);

        }

        /**
         * Replaces the cached keys using their natural ordering instead of the start-date
         * comparator, and marks feature info stale; the key tree itself is not rebuilt here.
         */
        private void update(LicenseKeyInfoEvent event) {
            m_sliclicKeys = event.getAllActiveSlicKeys();
            Arrays.sort(m_sliclicKeys);
            m_bLicFeatureInfoNeedsRefresh = true;
            populateTable();
            keyChange = true;
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            allowInput();

        }

        /**
         * Errors for operation 1 mark the key info stale, so the next populateTable asks again;
         * every error is shown to the user and input is unblocked.
         */
        public void portalException(PortalExceptionEvent e) {
            Debug.println(4,
                    "portal exception: " + e.getPortalException().getMessage() + "(operation: " + e.getOperation()
                            + ")");
            if (e.getOperation() == 1) {
                m_bAllLicKeysInfoNeedsRefresh = true;
            }

            vrts.common.utilities.AttentionDialog.showMessageDialog(
                    getLicenseKeyDialog(),
                    e.getPortalException().getMessage(), DG_APPLICATION_TITLE_SLIC,
                    0);

            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            allowInput();
        }

    }

    /**
     * Receives feature info and errors; its tree filter reads m_sliclicKeys, so it depends on the
     * key reply having arrived first.
     */
    class LicenseFeatureInfoListener
            implements vrts.nbu.admin.icache.licensing.adapter.ILicenseFeatureInfoListener {

        /**
         * Caches the features sorted by name and rebuilds the feature tree, keeping a feature only
         * if a cached key holds it outside state 4. A feature held by a state-4 key and a state-0
         * key is listed; one held only by state-4 keys is not.
         */
        public void activeLicenseFeatureInfoRefreshed(LicensedFeatureInfoEvent event) {
            Debug.println(16, "Got activeLicenseFeatureInfoRefreshed() event");
            m_bLicFeatureInfoNeedsRefresh = false;

            m_sliclicFeatures = event.getAllActiveLicFeatures();
            Arrays.sort(m_sliclicFeatures, new FeatureNameComparator());

            featureLicenseTreeRoot.removeAllChildren();
            featureLicenseModel.reload();
            DefaultMutableTreeNode root = (DefaultMutableTreeNode) (featureLicenseModel.getRoot());

            boolean isValidKeys;
            boolean isFeaturesPresent = false;

            for (LicenseFeature feature : m_sliclicFeatures) {
                isValidKeys = false;

                // Need to display only valid feature in summary view.
                // So, considering the state of all the keys associated with feature name.
                for (SlicLicenseKey key : m_sliclicKeys) {
                    if (SummaryKeysTableModelSlic.isFeaturePresent(feature, key)) {
                        if (key.getLifecycleState() != 4) {
                            isValidKeys = true;
                            break;
                        }
                    }
                }

                if (isValidKeys) {
                    root.add(new DefaultMutableTreeNode(feature.getFeatureName()));
                    isFeaturesPresent = true;
                }
            }
            featureLicenseModel.reload(featureLicenseTreeRoot);

            // The table is first loaded with m_sliclicFeatures[0], the first feature by name from
            // the unfiltered array; setNodes then selects the first tree child, whose selection
            // handler replaces that data.
            if ((m_sliclicFeatures.length == 0) || (!isFeaturesPresent)) {
                m_DataModel_Summary.clearData();
            } else {
                m_DataModel_Summary.setData(m_sliclicFeatures[0], m_sliclicKeys);
            }

            setNodes();
            pack();
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            allowInput();

        }

        /*
         * Setting default values for all and feature tree. To load the features list and feature summary for default key
         */
        private void setNodes() {
            if (allLicenseTreeRoot.getNextNode() != null) {
                allLicenseTree.setSelectedNode((TreeNode) allLicenseTreeRoot.getChildAt(0));
            }
            if (featureLicenseTreeRoot.getNextNode() != null) {
                featureLicenseTree.setSelectedNode((TreeNode) featureLicenseTreeRoot.getChildAt(0));
            }
        }

        /**
         * Marks feature info stale so the next populateTable requests it again, then reports the
         * error and unblocks input.
         */
        public void portalException(PortalExceptionEvent e) {
            Debug.println(4,
                    "portal exception while trying to get license feature info:"
                            + e.getPortalException().getMessage());
            m_bLicFeatureInfoNeedsRefresh = true;

            vrts.common.utilities.AttentionDialog.showMessageDialog(
                    getLicenseKeyDialog(),
                    e.getPortalException().getMessage(), DG_APPLICATION_TITLE_SLIC,
                    0);

            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            allowInput();
        }
    }

    /**
     * Gets the delegate from the server portal once and reuses it; input stays blocked with a wait
     * cursor until a listener callback calls allowInput.
     */
    private void requestLicFeatureInfoFromPortal() {
        ServerPortal serverPortal = vrts.nbu.admin.icache.PortalControl.getServerPortal(m_argSup);

        if (m_licDelegate == null) {
            m_licDelegate = serverPortal.getLicensingDelegate();
        }

        if (m_licFeatureInfoListener == null) {
            m_licFeatureInfoListener = new LicenseFeatureInfoListener();
        }

        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        blockInput(true);
        Debug.println(16, "Requesting license feature info from portal");
        m_licDelegate.refreshActiveLicenseFeatureInfo(m_licFeatureInfoListener);
    }

    /**
     * Same lazy delegate and listener set-up as the feature request, but it asks for the full key
     * list and the reply goes to licenseKeyInfoRefreshed or portalException.
     */
    private void requestLicKeyInfoFromPortal() {
        ServerPortal serverPortal = vrts.nbu.admin.icache.PortalControl.getServerPortal(m_argSup);

        if (m_licDelegate == null) {
            m_licDelegate = serverPortal.getLicensingDelegate();
        }

        if (m_licKeyInfoListener == null) {
            m_licKeyInfoListener = new LicenseKeyInfoListener();
        }

        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        blockInput(true);
        Debug.println(16, "Requesting license key info from portal");
        m_licDelegate.refreshLicenseKeyInfoSlic(m_licKeyInfoListener);
    }

    /**
     * Sets up a table pane for single-row selection with tooltips and all columns resized; only
     * the summary model gets a fixed viewport size, so the print table keeps the default.
     */
    private JVTablePane createTablePane(TableModel tm) {

        JVTablePane tablePane = new JVTablePane(tm, false);

        tablePane.getTable().setMultipleSelectionAllowed(false);
        tablePane.getTable().setRowSelectionAllowed(true);
        tablePane.getTable().setColumnSelectionAllowed(false);
        tablePane.getTable().setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        tablePane.getTable().setTooltipVisible(true);

        if (tm.equals(m_DataModel_Summary))
            tablePane.getTable().setPreferredScrollableViewportSize(new Dimension(400, 98));

        return tablePane;
    }

    /**
     * ButtonListener has no branch for the export button, so export clicks are handled by its
     * action alone.
     */
    private void addListeners() {
        ButtonListener listener = new ButtonListener();

        m_btnNew.addActionListener(listener);
        m_btnExport.addActionListener(listener);
        m_btnHelp.addActionListener(listener);
        m_btnClose.addActionListener(listener);
        m_rbSummary.addActionListener(listener);
        m_rbAll.addActionListener(listener);

    }

    /**
     * Puts the export-failed text on the first line of a warning dialog and the given detail on
     * the next.
     */
    void showAttentionDialog(String msg) {
        msg = ERROR_Export_Failed + "\n" + msg;
        vrts.common.utilities.AttentionDialog dlg =
                new vrts.common.utilities.AttentionDialog(this, msg, DG_Warning);
        vrts.common.utilities.AttentionDialog.resizeDialog(dlg);

        dlg.setVisible(true);
    }

    // Add New Button Click.
    void addNewKey() {
        if (addNewKeyDialog == null) {
            addNewKeyDialog = new JFileChooser();
            addNewKeyDialog.setMultiSelectionEnabled(true);

            // Make a filter for "slf" files.
            FileNameExtensionFilter filter = new FileNameExtensionFilter(CH_SLF_Files, "slf");
            addNewKeyDialog.setFileFilter(filter);
            // exclude the use of "All Files" filter
            addNewKeyDialog.removeChoosableFileFilter(addNewKeyDialog.getAcceptAllFileFilter());
        }

        if (addNewKeyDialog.showOpenDialog(getParent()) == JFileChooser.APPROVE_OPTION) {
            ServerPortal serverPortal = vrts.nbu.admin.icache.PortalControl.getServerPortal(m_argSup);
            if (m_licDelegate == null) {
                m_licDelegate = serverPortal.getLicensingDelegate();
            }

            if (m_licKeyInfoListener == null) {
                m_licKeyInfoListener = new LicenseKeyInfoListener();
            }

            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            blockInput(true);
            Debug.println(16, "Calling addLicKey in portal");

            m_licDelegate.addSlicLicKey(addNewKeyDialog.getSelectedFiles(), m_licKeyInfoListener);
        }
    }

    // Help button click.
    public void helpAction() {
        vrts.common.utilities.Util.showHelpTopic(
                "Main",
                "LicenseHelpSlic",
                vrts.common.utilities.Util.getWindow(this));
    }

    /**
     * Chooses the branch by comparing the event source with each button field by identity.
     */
    class ButtonListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {

            if (e.getSource() == m_btnNew) {
                addNewKey();
            } else if (e.getSource() == m_btnHelp) {
                helpAction();
            }

            else if (e.getSource() == m_rbSummary) {
                isSummary = true;
                isAll = false;
                m_btnNew.setEnabled(false);
                m_rbAll.setBackground(UNSELECTED_COLOR);
                m_rbAll.setForeground(Color.BLACK);
                m_rbSummary.setBackground(SELECTED_COLOR);
                m_rbSummary.setForeground(Color.WHITE);
                populateTable();

            } else if (e.getSource() == m_rbAll) {
                isSummary = false;
                isAll = true;
                m_btnNew.setEnabled(true);
                m_KeyTable_Summary.getTable().clearSelection();
                m_rbSummary.setBackground(UNSELECTED_COLOR);
                m_rbSummary.setForeground(Color.BLACK);
                m_rbAll.setBackground(SELECTED_COLOR);
                m_rbAll.setForeground(Color.WHITE);
                populateTable();

            } else if (e.getSource() == m_btnClose) {
                if (keyChange) {
                    vrts.common.utilities.AttentionDialog.showMessageDialog(
                            LicenseKeyDialogSlic.this, LocalizedConstants.LB_Restart_Application,
                            LocalizedConstants.DG_APPLICATION_TITLE_SLIC);

                }
                LicenseKeyDialogSlic.this.setVisible(false);
            }
        }

    }

    // Exportable Methods.
    public boolean isExportable() {
        return true;
    }

    /**
     * Slot 0 holds the dialog title and each cached key follows in array order, so 3 keys give 4
     * transferables with the keys in slots 1 to 3. It reads m_sliclicKeys, which the key listener
     * fills.
     */
    public Transferable getTransferable() {
        Transferable[] transferables = new Transferable[m_sliclicKeys.length + 1];
        transferables[0] = new StringExportTransferable(DG_APPLICATION_TITLE_SLIC);

        int i = 0;
        for (int j = 0; j < m_sliclicKeys.length; j++) {
            transferables[++i] = new LKeyTransferableSlic(m_sliclicKeys[j]);
        }

        return new MultiExportTransferable(transferables);
    }

    /**
     * Hands the export action this dialog as the Exportable selection.
     */
    public Object getExportSelection() {
        return this;
    }

    @Override
    public Object getTarget() {
        return this;
    }

    // PrintSupport methods.
    public boolean isPrintCapable() {
        return true;
    }

    /**
     * Declares a pageable print flavor, which getPrintData answers with a PrintJTable built from
     * the print table.
     */
    public DocFlavor getDocFlavor() {
        return DocFlavor.SERVICE_FORMATTED.PAGEABLE;
    }

    /**
     * Builds the print model from the keys cached at that moment, then adds the table to the main
     * panel and validates it so the table is laid out before it is printed.
     */
    private JVTablePane createPrintTable() {
        printTblModel = new KeyPropertiesTableModelSlic(m_sliclicKeys, null);
        printTbl = createTablePane(printTblModel);
        m_MainPanel.add(printTbl);
        m_MainPanel.invalidate();
        m_MainPanel.validate();
        return printTbl;
    }

    /**
     * The print table is created on the first call only; the pane is laid out, wrapped in a
     * PrintJTable with the user's page format and title, then taken off the panel so the dialog
     * looks as before.
     */
    public Object getPrintData(PageFormat userPageFormat) {

        Object retObject = null;

        if (printTbl == null) {
            printTbl = createPrintTable();
        }

        printTblModel.getData();
        printTbl.invalidate();
        m_MainPanel.invalidate();
        m_MainPanel.validate();

        retObject = new PrintJTable(printTbl.getTable(), userPageFormat, DG_APPLICATION_TITLE_SLIC);
        m_MainPanel.remove(printTbl);
        m_MainPanel.validate();
        return retObject;
    }

    /**
     * Class to compare the Feature Name with other.
     */
    static class FeatureNameComparator implements Comparator<LicenseFeature> {
        /**
         * Method for comparing two instances.
         */
        @Override
        public int compare(LicenseFeature feat1, LicenseFeature feat2) {
            // negative - This feature name comes before another feature.
            // zero - The two names are equal.
            // positive - This feature name comes after another feature name.
            return (feat1.getFeatureName().compareTo(feat2.getFeatureName()));
        }
    }

    /**
     * Class to compare the start date of SlicLicenseKey.
     */
    static class LicStartDateComparator implements Comparator<SlicLicenseKey> {
        /**
         * Method for comparing two instances.
         */
        @Override
        public int compare(SlicLicenseKey lic1, SlicLicenseKey lic2) {
            // Orders keys by start date converted from CORBA time, earliest first, including type
            // 1 keys whose details show a sign date instead.
            Date thisStart = new Date(SharedUtil.getMilliSecsFromCORBATime(lic1.getStartDate()));
            Date otherStart = new Date(SharedUtil.getMilliSecsFromCORBATime(lic2.getStartDate()));
            // negative - This date is before key list date.
            // zero - The two dates are equal.
            // positive - This date comes after key list date.
            return (thisStart.compareTo(otherStart));
        }
    }

    /**
     * This overrides the JLabel Class so that selected JList Items are not highlighted.
     */
    static class DisabledItemListCellRenderer extends JLabel implements ListCellRenderer<Object> {
        private static final long serialVersionUID = 1L;

        /**
         * Makes the renderer non-opaque.
         */
        public DisabledItemListCellRenderer() {
            // Not opaque, so no background is painted for any row, selected or not.
            setOpaque(false);
        }

        /**
         * Method for set text for JList Component.
         */
        @Override
        public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
                boolean cellHasFocus) {
            // Both setListData calls pass only Strings, so the cast holds; isSelected and focus
            // are ignored, which is why chosen items look the same as the rest.
            String txt = (String) value;
            setText(txt);
            return this;
        }
    }

}
