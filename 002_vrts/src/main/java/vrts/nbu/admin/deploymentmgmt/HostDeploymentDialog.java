/*
 * Builds and shows a dialog that deploys a chosen package to the hosts passed to the constructor,
 * as an ad-hoc deployment job. The constructor builds and shows the dialog, then starts the
 * inherited data fetch that fills the package and media server combo boxes. Listeners on the
 * package combo box keep the schedule types, the Java options and the security button in step with
 * the type and version of the chosen package. On OK, the input is validated and each host's OS is
 * mapped to a package OS through a static map keyed by host name. The package is then checked
 * against the hosts, messages are shown, and deployment commands go out in batches of at most 50
 * valid hosts.
 */
package vrts.nbu.admin.deploymentmgmt;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.ScrollPaneConstants;
import javax.swing.SpringLayout;
import javax.swing.SwingConstants;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVTable;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.FeatureToggle;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.config.ConfigArgsSupplier;
import vrts.nbu.admin.deploymentmgmt.command.AddScheduleCommand;
import vrts.nbu.admin.deploymentmgmt.dialogs.HostSecurityDialog;
import vrts.nbu.admin.deploymentmgmt.dialogs.attributes.EditAttributesPanel;
import vrts.nbu.admin.deploymentmgmt.dialogs.schedule.EditSchedulePanel;
import vrts.nbu.admin.deploymentmgmt.util.DeploymentPoliciesUtil;
import vrts.nbu.admin.deploymentmgmt.util.DeploymentValidationUtil;
import vrts.nbu.admin.deploymentmgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.bar.dto.Client;
import vrts.nbu.admin.icache.client.HostDBInfo;
import vrts.nbu.admin.icache.common.adapter.IServerObjectDelegate;
import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentCommandInfo;
import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentPackageInfo;
import vrts.nbu.admin.icache.deploymentmgmt.listener.IDeploymentCommandListener;
import vrts.nbu.admin.icache.intf.IDeploymentCommandDelegate;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.policymgmt.util.URLs;
import vrts.nbu.admin.utils.ErrorMessageListDialog;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Extends the attributes panel, so the package and media server combo boxes, the Java option radio
 * buttons, externalCaUsage and the data-fetch machinery come from the superclass; this class lays
 * them out in its own CommonDialog and adds the host table, schedule type choice and deployment
 * submission.
 */
public class HostDeploymentDialog extends EditAttributesPanel implements vrts.shared.LocalizedConstants {

    /**
     * UI components of the dialog box.
     */
    private JPanel attributesPanel;
    private JSeparator attributesSeparator;
    /**
     * Supplies the subject, server name and parent frame; the subject and server name select the
     * server portal for every delegate this dialog asks for.
     */
    private UIArgumentSupplier uiArgumentSupplier;
    private JVLabel operationTypeLabel;
    /**
     * Backed by imageListModel, so entries that disablePrecheckOperation removes or reinserts
     * change what this combo box offers.
     */
    private LightComboBox operationTypeComboBox;
    private JVLabel selectedHostsLabel;
    private JVLabel mediaServerDescriptionLabelIcon;
    private JVButton attributesSecurityButton;
    private JLabel securityDescriptionLabel;
        private JVButton attributesCancelButton;
        private JVButton attributesHelpButton;
    private JVButton attributesOkButton;
    /**
     * Built on a new, otherwise unused JFrame as owner; every error and message dialog opened here
     * uses it as parent, and OK (after submission) and Cancel dispose it.
     */
    private CommonDialog attributesDialog;

    /**
     * Applied as the dialog's preferred size after it has been packed.
     */
    private static int MINIMUM_WIDTH = 900;
        private static int MINIMUM_HEIGHT = 700;
    /**
     * Width in pixels given to the media server description label, and the cap on the text width
     * used to work out its column count.
     */
    private static int TEXTAREA_WIDTH = 500;

    /**
     * Shared model of schedule types; the operation type combo box displays it and
     * disablePrecheckOperation edits it.
     */
    private EditSchedulePanel.ImageListModel imageListModel = new EditSchedulePanel.ImageListModel();

    /**
     * Filled once while the components are built; HostUpgradeTableModel reads its rows straight
     * from this list.
     */
    private List<ClientInfo> clInfoList; // client platform information list

    private HostUpgradeTableModel selectedHostsModel;

    private final static ImageIcon infoicon = new ImageIcon(URLs.INFOBUBBLE_GIF);
    private final static ImageIcon chkimage = new ImageIcon(SharedUtil.getURL(vrts.nbu.LocalizedConstants.GF_BlackCheckmark));

    private static final Image dlgIcon = SharedUtil.getImage( SharedUtil.getURL( vrts.nbe.LocalizedConstants.GF_CyviRa_Mgmt ) );
    private final ImageIcon serverIcon = new ImageIcon(URLs.MASTER_SERVER_GIF);

    /**
     * Static, so entries put here by one dialog stay visible to later dialogs in the same JVM;
     * constructOsMap adds and overwrites entries but does not clear the map.
     */
    private static Map<String, MappingOsValues> osMapValues = new HashMap();

    /**
     * Rows for the message dialog; both the OK handler and the deployment command listener clear
     * and refill it before calling showMessages.
     */
    private Vector errs = new Vector<DataFetchError>();

    /**
     * Each element is cast to ConfigArgsSupplier wherever it is read, so callers must pass objects
     * of that type.
     */
    Object[] selectedHosts;

    /**
     * Starts at -1, so the first package selection always differs from it and re-evaluates the
     * security button.
     */
    private int previousSelectedPackageIndex = -1;

    /**
     * Security settings returned by the security dialog; the OK handler copies them into each
     * batch command when the package supports them.
     */
    private DeploymentCommandInfo depSecInfo = new DeploymentCommandInfo();

    /**
     * Holds "match", "include" or "exclude" once the user clicks a Java option radio button, so a
     * later package change can restore that choice.
     */
    private String oldSavedJavaJreOption = "";

    /**
     * The host array must be set before initHostComponents runs, since that method reads it to
     * fill the host table and selectedHostsAreServers reads it to choose the dialog configuration.
     */
    public HostDeploymentDialog(UIArgumentSupplier uiArgSupplier, Object[] selected) {
        uiArgumentSupplier = uiArgSupplier;
        selectedHosts = selected;
         clInfoList = new ArrayList<>();

        // Instantiate the lock object that will be used for serializing the execution of the event dispatch iterator and the StartDataFetchingThread.
        attributeDataFetchLock = new Object();
        // The lock is created and registered with the superclass before any component is built or
        // any fetch is started.
        setAttributeDataFetchLock(attributeDataFetchLock);

        // Builds and shows the dialog; the fetch delegate and the dialog configuration below are
        // assigned after it and before loadAttributesData.
        initHostComponents();

        // Set up the delegate that will fetch the data to populate the combo boxes in the dialog.
        attributesTabDataFetchDelegate =
            ( PortalControl.getServerPortal(
            uiArgSupplier.getSubject(), uiArgSupplier.getServerName() ) ).getDeploymentAttributesTabDataFetchDelegate();

        // The host type for the whole configuration comes from the first selected host only.
        HostDeploymentDialogConfiguration dialogConfig = new EditAttributesPanel.HostDeploymentDialogConfiguration(selectedHostsAreServers() ? DeploymentConstants.HostTypes.SERVER : DeploymentConstants.HostTypes.CLIENT);
        setHostDeploymentDialogConfig(dialogConfig);

        // Start the data fetch that populates the combo boxes in the dialog.
        loadAttributesData();    }

        /**
         * Called when externalCaUsage changes: value 0 picks the first label text, 1 the second
         * and any other value the third, then the Configure button state is recomputed from the
         * new value and the package version check.
         */
        @Override
        public void notifyExternalCaUsageChange() {
                securityDescriptionLabel.setText((externalCaUsage == 0) ? LocalizedConstants.NBCA_CONFIGURED_SECURITY_DIALOG :
                                                (externalCaUsage == 1) ? LocalizedConstants.ECA_NBCA_CONFIGURED_SECURITY_DIALOG : LocalizedConstants.ECA_CONFIGURED_SECURITY_DIALOG);
                // Keeps the button consistent with the same rule that enableSecurityValues applies
                // when a package is chosen.
                enableSecurityValues(isPackageVersionEcaCompatible());
    }

    /***************************************************************************
     * Helper method to determine if the hosts passed in via the "selected hosts"
     * parameter to the constructor are masters or media servers (e.g. hosts).
     *
     * @return true if the hosts are master servers or media servers, false otherwise.
     **************************************************************************/
    private boolean selectedHostsAreServers() {
        boolean hostsAreServers = false;
        if (selectedHosts != null && selectedHosts.length > 0) {
            // Only the first host is examined; a mixed selection is treated as servers or clients
            // according to that host alone. An empty or null array gives false.
            ConfigArgsSupplier hvalue = (ConfigArgsSupplier)selectedHosts[0];
            hostsAreServers = hvalue.isMasterServer() || hvalue.isMediaServer();
        }

        Debug.println("selectedHostsAreServers -> hostsAreServers: " + hostsAreServers);
        return hostsAreServers;
    }

    /**
     * Creates every component, fills the host table from selectedHosts, arranges server,
     * attribute, host and button panels in the dialog, then packs and shows it; the Java option
     * listeners are attached only after the dialog has been made visible.
     */
    private void initHostComponents() {
                attributesPanel = new JPanel();
                attributesPanel.setName("Deployment Attributes Panel"); //NO;I18N

                // Initialize the package name label and combo box components.
                packageLabel = new JVLabel();
                packageLabel.setName("Deployment Attributes Package Name Label"); //NO;I18N
                packageComboBox = new LightComboBox();
                packageComboBox.setName("Deployment Attributes Package Combo Box"); //NO;I18N
                packageLabel.setLabelFor(packageComboBox);
                // This item listener drives the schedule type list and the security button;
                // PackageComboPackageListener, added later when feature toggle 1 is enabled,
                // drives the Java options.
                packageComboBox.addItemListener(new PackageListener());

                operationTypeLabel = new JVLabel(LocalizedConstants.SCHEDULE_TYPE);
                operationTypeLabel.setName(LocalizedConstants.SCHEDULE_TYPE);
                operationTypeComboBox = new LightComboBox(imageListModel);
                operationTypeComboBox.setRenderer(new EditSchedulePanel.ImageCellRenderer());
                // Selects the first schedule type in the shared model as the starting choice.
                operationTypeComboBox.setSelectedIndex(0);
                operationTypeComboBox.setName("Schedule Types"); //NO;I18N
                operationTypeLabel.setLabelFor(operationTypeComboBox);

                // Initialize the media server name label and combo box components.
                mediaServerLabel = new JVLabel();
                mediaServerLabel.setName("Deployment Attributes Media Server Label"); //NO;I18N
                mediaServerComboBox = new LightComboBox();
                mediaServerComboBox.setName("Deployment Attributes Media Server Combo Box"); //NO;I18N
                mediaServerLabel.setLabelFor(mediaServerComboBox);

                mediaServerDescriptionLabel = new MultilineLabel();
                mediaServerDescriptionLabel.setName("Deployment Attributes Media Server Description Label");//NO;I18N

        selectedHostsLabel = new JVLabel();
        selectedHostsLabel.setName(LocalizedConstants.DEPLOYMENT_ATTRIBUTES_SELECTED_HOSTS_LABEL);

                attributesSeparator = new JSeparator();
                attributesSeparator.setName("Deployment Attributes Separator"); //NO;I18N

        attributesCancelButton = new JVButton(BT_Cancel);
        attributesCancelButton.addActionListener(new CancelAction());
        attributesHelpButton = new JVButton(BT_Help);
        attributesHelpButton.addActionListener(new HelpAction());
        attributesOkButton = new JVButton(BT_OK);
        attributesOkButton.addActionListener(new OkAction());
        // The title-less frame exists only to own the dialog; the icon below is set on this frame,
        // read back through getOwner.
        JFrame newFrame = new JFrame("");
        attributesDialog = new CommonDialog(newFrame);
        attributesDialog.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        attributesDialog.setTitle(LocalizedConstants.DEPLOYMENT_UPGRADE_CYVIRA_TITLE);
        Frame ownr = (Frame)attributesDialog.getOwner();
        ownr.setIconImage(dlgIcon);
                attributesPanel.setLayout(new GridBagLayout());

    JPanel serverPanel = new JPanel();
    serverPanel.setLayout(new GridBagLayout());
    final JLabel serverLabel = new JLabel(vrts.nbu.LocalizedConstants.LBc_Server);
    serverLabel.setIcon(serverIcon);
        // Shows the server name taken from the argument supplier, which is also the server whose
        // portal is used for all requests.
        JLabel serverField = new JLabel(uiArgumentSupplier.getServerName());

        GUIHelper.addTo(serverPanel, serverLabel, 1, 0, 1, 1,
                                    0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                    new Insets(10, 5, 0, 0), 0, 0);

        GUIHelper.addTo(serverPanel, serverField, 2, 0, 1, 1,
                                    1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
                                    new Insets(10, 5, 0, 0), 0, 0);

        // Spans the three grid columns to put a rule under the server row.
        GUIHelper.addTo(serverPanel, new JSeparator(SwingConstants.HORIZONTAL), 0, 1, 3, 1,
                                  0.0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                                    new Insets(5, 0, 0, 0), 0, 0);

                packageLabel.setText(LocalizedConstants.DEPLOYMENT_ATTRIBUTES_PACKAGE_LABEL);
                mediaServerLabel.setText(LocalizedConstants.DEPLOYMENT_ATTRIBUTES_MEDIA_SERVER_ATTR_LABEL);

        mediaServerDescriptionLabel = new MultilineLabel(
                LocalizedConstants.DEPLOYMENT_ATTRIBUTES_MEDIA_SERVER_DESC_LABEL, 2, 55);
        mediaServerDescriptionLabelIcon = new JVLabel();
        mediaServerDescriptionLabelIcon.setIcon(infoicon);

        selectedHostsLabel.setText(LocalizedConstants.DEPLOYMENT_ATTRIBUTES_SELECTED_HOSTS_LABEL);

        selectedHostsModel = new HostUpgradeTableModel();
        // One table row per selected host, in the same order as selectedHosts.
        for(int i = 0; i < selectedHosts.length; i++) {
            ConfigArgsSupplier hvalue = (ConfigArgsSupplier)selectedHosts[i];
            // An empty OS or version string is replaced with the unknown-version text so the table
            // cell is never blank.
            String osstr = hvalue.getOS().toString();
            if (osstr == null || osstr.length() == 0)
                osstr = LocalizedConstants.TT_DEPLOYMENT_ATTRIBUTES_UNKNOWN_NBU_VERSION;
            String nbver = hvalue.getNBVersion().toString();
            if (nbver == null || nbver.length() == 0)
                nbver = LocalizedConstants.TT_DEPLOYMENT_ATTRIBUTES_UNKNOWN_NBU_VERSION;
            // An empty hardware class becomes a single space rather than an empty string.
            String hardWare = (hvalue.getClassHW().toString().length() > 0) ? hvalue.getClassHW().toString() : " ";
            ClientInfo clinfo = new ClientInfo(hvalue.getHostName().toString(), hardWare, osstr, nbver);

            clInfoList.add(clinfo);
        }
        // The model receives the same list object kept in clInfoList, and its getValueAt reads
        // that field directly.
        selectedHostsModel.setData(clInfoList);

        // selectedHostTable is declared in the superclass; only the local scroll pane around it is
        // sized here.
        selectedHostTable = new JVTable(selectedHostsModel);

        JScrollPane hostPane = new JScrollPane (selectedHostTable,
                ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            hostPane.getViewport().setBackground(Color.WHITE);
        hostPane.getViewport().setPreferredSize(new Dimension(625, 255));
        hostPane.setPreferredSize(new Dimension(627, 255));
        // Row counter for attributesPanel; every addTo below takes the current value and moves it
        // on one row.
        int gridy=0;
                GUIHelper.addTo(attributesPanel, packageLabel, 0, gridy++, 1, 1,
                                            0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                            new Insets(10, 10, 0, 0), 0, 0);

                GUIHelper.addTo(attributesPanel, packageComboBox, 0, gridy++, 3, 1,
                                            0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                            new Insets(10, 10, 0, 10), 0, 0);

                GUIHelper.addTo(attributesPanel, operationTypeLabel, 0, gridy++, 1, 1,
                                            0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                            new Insets(10, 10, 0, 0), 0, 0);
                GUIHelper.addTo(attributesPanel, operationTypeComboBox, 0, gridy++, 3, 1,
                                            0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                            new Insets(10, 10, 0, 10), 0, 0);

                GUIHelper.addTo(attributesPanel, mediaServerLabel, 0, gridy++, 3, 1,
                                            0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                            new Insets(10, 10, 0, 0), 0, 0);
                GUIHelper.addTo(attributesPanel, mediaServerComboBox, 0, gridy++, 3, 1,
                                            0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                            new Insets(10, 10, 0, 10), 0, 0);

        JPanel medPanel = new JPanel();
        SpringLayout splay = new SpringLayout();
        medPanel.setLayout(splay);
        medPanel.add(mediaServerDescriptionLabelIcon);
        Dimension medSize = mediaServerDescriptionLabelIcon.getPreferredSize();
        // The label is as tall as the info icon plus 2 pixels, so the text lines up beside the
        // icon.
        mediaServerDescriptionLabel.setPreferredSize(new Dimension(TEXTAREA_WIDTH, medSize.height + 2));
        mediaServerDescriptionLabel.setFont(mediaServerDescriptionLabel.getFont().deriveFont((float)10.0));
        AffineTransform affinetransform = new AffineTransform();
        FontRenderContext frc = new FontRenderContext(affinetransform,true,true);
        Font labfont = mediaServerDescriptionLabel.getFont().deriveFont((float)10.0);
        // Measures how wide the description would be in the 10-point font, without any component
        // being displayed.
        int textwidth= (int)labfont.getStringBounds(LocalizedConstants.DEPLOYMENT_ATTRIBUTES_MEDIA_SERVER_DESC_LABEL, frc).getWidth();
        // Turns the pixel width into a column count by dividing by the font size. For example,
        // with a 10-point font a 320-pixel text gives 32 columns, while an 800-pixel text is
        // capped at 500 / 10 = 50 columns.
        int charstoDisplay = (textwidth < TEXTAREA_WIDTH) ? textwidth / labfont.getSize() : TEXTAREA_WIDTH / labfont.getSize();
        mediaServerDescriptionLabel.setColumns(charstoDisplay);

        medPanel.add(mediaServerDescriptionLabel);
        splay.putConstraint(SpringLayout.WEST, mediaServerDescriptionLabel, 5, SpringLayout.EAST, mediaServerDescriptionLabelIcon);


        // With feature toggle 1 enabled the description panel is 20 pixels shorter than otherwise,
        // since the Java options panel is added to the grid further down.
        if (FeatureToggle.isFeatureEnabled(1)) {
                medPanel.setPreferredSize(new Dimension(600, medSize.height));
        }
        else {
                medPanel.setPreferredSize(new Dimension(600, medSize.height+20));
        }
                // A gridwidth of 0 is GridBagConstraints.REMAINDER, so this component ends its
                // row; the same holds for the other addTo calls here that pass 0 as width.
                GUIHelper.addTo(attributesPanel, medPanel, 0, gridy++, 0, 1,
                                            0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                            new Insets(10, 10, 10, 10), 0, 10);
                // Skips one grid row, leaving a blank row index between the description and the
                // separator.
                gridy++;

                // A Swing component can have only one parent, so the later addTo of this separator
                // into hostPanel moves it out of attributesPanel.
                GUIHelper.addTo(attributesPanel, attributesSeparator, 0, gridy++, 0, 1,
                                            0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                            new Insets(10, 10, 0, 10), 0, 0);

                JPanel securityPanel = new JPanel();
                final GroupLayout glayout = new GroupLayout(securityPanel);
                securityPanel.setLayout(glayout);
                // Starts with one fixed text; notifyExternalCaUsageChange replaces it once the
                // external CA usage value is known.
                securityDescriptionLabel = new JLabel(LocalizedConstants.ECA_NBCA_CONFIGURED);
                securityPanel.add(securityDescriptionLabel);
                // The Configure button starts disabled; enableSecurityValues turns it on only when
                // externalCaUsage is non-zero and the package version supports external CA.
                attributesSecurityButton = new JVButton(vrts.nbu.LocalizedConstants.LB_Configure);
                attributesSecurityButton.addActionListener(new SecurityAction());
                // Disabling the Configure button
                attributesSecurityButton.setEnabled(false);
                securityPanel.add(attributesSecurityButton);
                // Horizontal group
                glayout.setHorizontalGroup(
                        glayout.createSequentialGroup()
                                .addComponent(securityDescriptionLabel)
                                .addGap(10,10,10)
                                .addComponent(attributesSecurityButton));

                glayout.setVerticalGroup(
                        glayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(securityDescriptionLabel)
                                .addComponent(attributesSecurityButton));

                // javaPanelBorder and the Java radio buttons come from the superclass; they are
                // placed in the grid only when feature toggle 1 is enabled, matching the listeners
                // added after the dialog is shown.
                if (FeatureToggle.isFeatureEnabled(1)) {
                        GUIHelper.addTo(attributesPanel, javaPanelBorder, 0, gridy++, 0, 1,
                                        0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                        new Insets(10, 10, 10, 10), 0, 10);
                }
                GUIHelper.addTo(attributesPanel, securityPanel, 0, gridy++, 0, 1,
                        0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                        new Insets(10, 10, 10, 10), 0, 10);

                // add Host information in deployment dialog
                JPanel hostPanel = new JPanel();
                hostPanel.setLayout(new GridBagLayout());

                // Moves the shared separator to the top of the host panel, above the table
                // heading.
                GUIHelper.addTo(hostPanel, attributesSeparator, 0, 0, 0, 1,
                        0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                        new Insets(10, 0, 10, 0), 0, 0);

                GUIHelper.addTo(hostPanel, selectedHostsLabel, 0, 1, 1, 2,
                               0, 0,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                               new Insets(10, 10, 0, 0), 0, 0);

                // This is the only cell with non-zero weights in hostPanel, so the table takes up
                // any extra space the panel gets.
                GUIHelper.addTo(hostPanel, hostPane,0,3,1,8,
                               1.0,1.0,GridBagConstraints.WEST, GridBagConstraints.BOTH,
                               new Insets(10,10,10,0),0,0);

                // Add the components to the dialog.
        attributesDialog.setLayout(new GridBagLayout());

    // Add the server info panel to the dialog
        GUIHelper.addTo(attributesDialog, serverPanel, 0, 0, 0, 1,
                                            0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                                            new Insets(0, 0, 0, 0), 0, 0);

        // The attribute and host panels each carry a vertical weight of 0.5, so extra dialog
        // height is shared equally between them.
        GUIHelper.addTo(attributesDialog, attributesPanel, 0, 1, 0, 1,
                                    0.0, 0.5, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                                    new Insets(0, 0, 0, 0), 0, 0);
        GUIHelper.addTo(attributesDialog, hostPanel, 0, 2, 0, 1,
                                    0.0, 0.5, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0);

    attributesOkButton.setText("OK");
    attributesCancelButton.setText("Cancel");
    attributesHelpButton.setText("Help");
    // Panel with buttons
    JPanel buttonPanel = new JPanel(new BorderLayout(0, 0));
    // Buttons sit in a nested panel anchored east, which right-aligns the OK, Cancel and Help
    // group in the dialog.
    GUIHelper.addTo(attributesDialog, buttonPanel, 0, 3, 2, 1,
                                    0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE,
                                    new Insets(10, 0, 10, 0), 0, 0);
    JPanel innerButtonPanel = new JPanel(new GridBagLayout());
    buttonPanel.add(innerButtonPanel, BorderLayout.NORTH);
    GUIHelper.addTo(innerButtonPanel, attributesOkButton, 0, 0, 1, 1,
                                    1.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.NONE,
                                    new Insets(0, 10, 0, 0), 15);
    GUIHelper.addTo(innerButtonPanel, attributesCancelButton, 1, 0, 1, 1,
                                    1.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.NONE,
                                    new Insets(0, 10, 0, 0), 15);
    GUIHelper.addTo(innerButtonPanel, attributesHelpButton, 2, 0, 1, 1,
                                    1.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.NONE,
                                    new Insets(0, 10, 0, 10), 15);

                // Display the dialog.
        attributesDialog.pack();
        // The minimum-size constants become the preferred size only after pack has already sized
        // the dialog.
        attributesDialog.setPreferredSize(new Dimension(MINIMUM_WIDTH, MINIMUM_HEIGHT));
        attributesDialog.setLocationRelativeTo(uiArgumentSupplier.getFrame());
        attributesDialog.setVisible(true);
        // The Java option listeners and the initial disabled state of the options are set up only
        // when feature toggle 1 is enabled.
        if (FeatureToggle.isFeatureEnabled(1)) {
                PackageComboPackageListener pkgListener = new PackageComboPackageListener();
                packageComboBox.addActionListener(pkgListener);
                javaOptionsListener javaListener = new javaOptionsListener();
                matchJava.addActionListener(javaListener);
                includeJava.addActionListener(javaListener);
                excludeJava.addActionListener(javaListener);
                displayJavaJreOption();
        }
        }

        /**
         * Records the last radio button the user clicked, as "match", "include" or "exclude", but
         * only while the selected package's version passes areReleasesCompatible against "8.2.1";
         * clicks made while an older package is selected are not saved.
         */
        public class javaOptionsListener implements ActionListener {
                public void actionPerformed(ActionEvent evt) {
                        CommonRadioButton button = (CommonRadioButton) evt.getSource();
                        int index = packageComboBox.getSelectedIndex();
                        // The index of the package combo box is used directly as the index into
                        // deploymentPackageInfoList, so both lists must stay in the same order.
                        if (index > -1 && DeploymentValidationUtil.areReleasesCompatible(((DeploymentPackageInfo) deploymentPackageInfoList.get(index)).getAttributes().getVersion(), "8.2.1")) {
                                if (button == matchJava) {
                                        oldSavedJavaJreOption = "match";
                                } else if (button == includeJava) {
                                        oldSavedJavaJreOption = "include";
                                } else if (button == excludeJava) {
                                        oldSavedJavaJreOption = "exclude";
                                }
                        }
                }
        }
       //Package Listener for javaOptions
        public class PackageComboPackageListener implements ActionListener {
                /**
                 * On every package combo box action, chooses and enables the Java options from the
                 * package type and version, then refreshes the option text through
                 * setJavaOptionText. A negative index, meaning nothing is selected, changes
                 * nothing.
                 */
                public void actionPerformed(ActionEvent evt) {
                        int index = packageComboBox.getSelectedIndex();
                        if (index < 0)
                                return;
                        DeploymentPackageComboBoxModel depModel = (DeploymentPackageComboBoxModel)packageComboBox.getModel();
                        String packageType = depModel.getPackageType(index);
                        // For package types other than the EEB types, the options depend on
                        // whether the package version passes the "8.2.1" compatibility check.
                        if (!DeploymentPoliciesUtil.isAnyEEBPackageType(packageType)) {
                                boolean javaJreOptionEnable = DeploymentValidationUtil.areReleasesCompatible(((DeploymentPackageInfo) deploymentPackageInfoList.get(index)).getAttributes().getVersion(), "8.2.1");
                                // For a compatible package the saved choice is restored: "exclude"
                                // selects exclude, no saved choice or "match" selects match. For
                                // example, after the user picked exclude on one package and then
                                // switches to another compatible package, exclude is selected
                                // again.
                                if (javaJreOptionEnable && !oldSavedJavaJreOption.contains("include")) {
                                        if (oldSavedJavaJreOption.contains("exclude")) {
                                                excludeJava.setSelected(true);
                                        } else {
                                                matchJava.setSelected(true);
                                        }
                                } else {
                                        // Reached for an incompatible package or a saved "include"
                                        // choice; for an incompatible package include is selected
                                        // and then disabled below.
                                        includeJava.setSelected(true);
                                }
                                // The three radio buttons and the text field are enabled together,
                                // and only for a compatible package.
                                matchJava.setEnabled(javaJreOptionEnable);
                                includeJava.setEnabled(javaJreOptionEnable);
                                excludeJava.setEnabled(javaJreOptionEnable);
                                javaOptionsText.setEnabled(javaJreOptionEnable);
                        } else {
                                // EEB package types always get match selected, with every Java
                                // option and the text field disabled.
                                matchJava.setSelected(true);
                                matchJava.setEnabled(false);
                                includeJava.setEnabled(false);
                                excludeJava.setEnabled(false);
                                javaOptionsText.setEnabled(false);
                        }
                        setJavaOptionText();
                }
        }
       //Show the javaOptions in Disabled mode by default
        private void displayJavaJreOption() {
                // Starting state before any package is chosen: match is selected and every Java
                // option and the text field are disabled, until PackageComboPackageListener runs
                // for a selection.
                matchJava.setEnabled(false);
                includeJava.setEnabled(false);
                excludeJava.setEnabled(false);
                matchJava.setSelected(true);
                javaOptionsText.setEnabled(false);
        }

        public void enableSecurityValues(boolean isPackageVersionECASupported) {
                // Both conditions are needed: an externalCaUsage of 0 keeps the button disabled
                // whatever the package version is.
                attributesSecurityButton.setEnabled(externalCaUsage != 0 && isPackageVersionECASupported);
    }

    /**
     * Opens the security dialog with the current external CA usage and the current settings, then
     * replaces depSecInfo with the values it returns.
     */
    private class SecurityAction implements ActionListener {
        public void actionPerformed(ActionEvent evt) {
            HostSecurityDialog hstSecurityDialog = new HostSecurityDialog(externalCaUsage, uiArgumentSupplier, depSecInfo);
            hstSecurityDialog.show();
            // The returned object becomes the template that the OK handler copies for each batch
            // of a package that supports external CA.
            depSecInfo = hstSecurityDialog.getSecurityPanelValues();
        }
    }

    /***************************************************************************
     * Method validateInput()
     * Make sure the user has selected a package and a media server.
     * <p>
     * Overrides the super class method.
     * If a package has not been selected then
     * an error message dialog is displayed and false
     * is returned to the caller.  If the "no packages" entry is
     * selected a warning is displayed.  If the user has not
     * selected a media server from the combo box an error dialog is
     * displayed and false is returned.  If all checks pass true is returned.
     * <p>
     * @return true if all params are valid, false if any are invalid
     *
     * @see EditAttributesPanel#validateInput() EditAttributesPanel.validateInput
     **************************************************************************/
    @Override
    public boolean validateInput() {
        // The name is compared with the placeholder entries shown in the package combo box; null
        // or the "select a package" placeholder stops validation.
        String selectedPackage = getPackageNameForValidation();
        if (selectedPackage == null || selectedPackage.equals(LocalizedConstants.INFO_DEPLOYMENT_ATTRIBUTES_SELECT_PACKAGE)) {
            ErrorDisplayUtil.showErrorMessage(attributesDialog, LocalizedConstants.ERR_DEPLOYMENT_ATTRIBUTES_NO_PACKAGE_SELECTED);
            return false;
        } else {
            // The "no packages" entry only shows a warning and does not fail validation; the media
            // server check below still decides the result.
            if (selectedPackage.equals(LocalizedConstants.INFO_DEPLOYMENT_ATTRIBUTES_NO_PACKAGES)) {
                    ErrorDisplayUtil.showErrorMessage(attributesDialog, LocalizedConstants.WAR_DEPLOYMENT_ATTRIBUTES_NO_PACKAGE_JOB_FAIL_WARNING);
            }
            if (getMediaServerName() == null) {
                ErrorDisplayUtil.showErrorMessage(attributesDialog, LocalizedConstants.ERR_DEPLOYMENT_UPGRADE_ATTRIBUTES_NO_MEDIASERVER_SELECTED);
                return false;
            } else { // just check if something is there nothing more stringent
                return true;
            }
        }
    }

    /*
     * Take a hostname and strip off everything from the
     * first dot. This is to be used to take a FQDN
     * and convert it to a plain hostname.
     */
    private String getShortName(String hostname) {
        // Returns the text before the first dot: "hostA.domainB" gives "hostA", a name with no dot
        // is returned unchanged, and an empty string or one made only of dots gives "".
        String shortHostName = "";
        StringTokenizer multiTokenizer = new StringTokenizer(hostname, ".");
        if( multiTokenizer.hasMoreTokens() ) {
            shortHostName = multiTokenizer.nextToken();
        }
        return( shortHostName );
    }

    /*
     * Build map of values for mapping UI client OS strings to package OS values. Values are retrieved from host DB
     * and from the policy clients.
     */
    private void constructOsMap() {
        // Host database entries are added first, so they win over policy client entries for the
        // same name.
        List<HostDBInfo> hostDB = getHostDBList();
        if ( hostDB != null ) {
            for (HostDBInfo hinfo : hostDB ) {
                String osType = hinfo.getOsType();
                String osName = null;
                if ( hinfo.getOsVersion() != null ) {
                    osName = hinfo.getOsVersion().toLowerCase();
                }
                String cpuArch = hinfo.getCpuArchitecture();
                String hname = hinfo.getHostName();
                // An entry with any of the four values null is skipped, as is one whose OS type,
                // OS name and CPU architecture are all empty.
                if ( osType == null || osName == null || cpuArch == null || hname == null ) {
                    continue;
                } else if( osType.isEmpty() && osName.isEmpty() && cpuArch.isEmpty() ) {
                    continue;
                }
                // verify OS will map to a package OS value
                String retOs = DeploymentValidationUtil.mapClientToPackageOs(osType, osName, cpuArch);
                // Hosts whose values map to "Unsupported" are left out of the map, so a lookup for
                // them returns "" unless a policy client entry of the same name is added below.
                if( retOs.equals("Unsupported") ) {
                    continue;
                }
                // A host name seen again in the host database overwrites the earlier entry,
                // including one left from a previous run since the map is static.
                osMapValues.put(hname, new MappingOsValues(osType, osName, cpuArch));
            }
        }

        // Get policy clients and add them to the list, if possible.
        List<Client> polClients = getPolicyClientList();
        // Policy clients carry only an OS string, so their entries have an empty OS type and an
        // empty CPU architecture.
        if ( polClients != null ) {
            for ( Client clinfo : polClients ) {
                String hname = clinfo.getName();
                // Names already present, from the host database or an earlier run, are not
                // overwritten by policy client data.
                if ( osMapValues.containsKey(hname) ) {
                    continue;
                } else {
                    // Lower-cased to match the host database entries, whose OS names are
                    // lower-cased as well.
                    String osName = clinfo.getOS().toLowerCase();
                    String osType = "";
                    String cpuArch = "";
                    osMapValues.put(hname, new MappingOsValues(osType, osName, cpuArch));
                }
            }
        }
    }

    /*
     * Get package OS from the host DB
     */
    private String mapClientOsToPackage(String hostname) {
        // Stays "" when neither the full nor the short name is in the map.
        String retOs = "";
        // 1st try to map the full host name
        MappingOsValues osValues = osMapValues.get(hostname);
        // Lookup falls back to the short name: for "hostA.domainB" with no full-name entry, the
        // key "hostA" is tried next.
        if (osValues == null) {
            // Was not found, try using short name
            String shortName = getShortName(hostname);
            osValues = osMapValues.get(shortName);
        }
        if ( osValues != null ) {
            String osType = osValues.getOsType();
            String osName = osValues.getOsName();
            String cpuArch = osValues.getCpuArchitecture();
            // An empty architecture marks an entry taken from a policy client; such entries can
            // only be matched by OS name, so the package OS is guessed with matchOSName.
            if ( cpuArch.isEmpty() ) {

                // Host database entries reach the else branch and use the full three-value
                // mapping.
                retOs = DeploymentValidationUtil.matchOSName(osName); // guess package OS by comparing OS values
            } else {
                retOs = DeploymentValidationUtil.mapClientToPackageOs(osType, osName, cpuArch);
            }
        }
        return retOs;
    }

    /* Inner class to implement the OK action for the
     * package compatibility check dialog box.
     */
    public class OkAction implements ActionListener {
        /**
         * Runs the full submission: validates input, refreshes the OS map, builds a ClientInfo per
         * host, checks the package against them, shows the messages and then sends deployment
         * commands for the valid hosts in batches of at most 50.
         */
        public void actionPerformed(ActionEvent evt) {
            // Any failed check leaves the dialog open with nothing submitted; validateInput has
            // already shown the error.
            if (validateInput()) {

                List<ClientInfo> clientInfo = new ArrayList<ClientInfo>();

                // The map must be filled before mapClientOsToPackage is called in the loop below.
                constructOsMap(); // populate map of OS values

                // These ClientInfo objects are built again from selectedHosts, with the mapped
                // package OS instead of the displayed OS string used in the table.
                for (int i=0; i<selectedHosts.length; i++) {
                    ConfigArgsSupplier hvalue = (ConfigArgsSupplier)selectedHosts[i];
                    String hardware = hvalue.getMachineType().toString(); // used to set hardware of new client type
                    String hostname = hvalue.getHostName().toString();
                    String nbuver = hvalue.getNBVersion().toString();
                    // Returns "" for a host found under neither its full nor its short name.
                    String osstr = mapClientOsToPackage(hostname);

                    // An empty machine type is replaced with the unknown-version text.
                    if (hardware.length() <= 0)
                        hardware = LocalizedConstants.TT_DEPLOYMENT_ATTRIBUTES_UNKNOWN_NBU_VERSION;

                    if (osstr.equals("Unsupported"))
                        osstr = LocalizedConstants.TT_DEPLOYMENT_ATTRIBUTES_UNKNOWN_NBU_VERSION;

                    if (nbuver == null || nbuver.length() <= 0)
                        nbuver = LocalizedConstants.TT_DEPLOYMENT_ATTRIBUTES_UNKNOWN_NBU_VERSION;

                    // Media servers with no mapped OS are shown as unknown
                    if ((osstr == null || osstr.isEmpty()) && (hvalue.isMediaServer()))
                        osstr = LocalizedConstants.TT_DEPLOYMENT_ATTRIBUTES_UNKNOWN_NBU_VERSION;

                    // The host type is set as well, since this list is passed to the package
                    // validation.
                    ClientInfo clinfo = new ClientInfo(hvalue.getHostName().toString(), hardware, osstr, nbuver);
                    clinfo.setHostType(hvalue.getHostType().toString());
                    clientInfo.add(clinfo);
                 }


                // The validation and submission below run only when a package row is selected.
                final int index = packageComboBox.getSelectedIndex();
                if (index >= 0) {
                    DeploymentPackageComboBoxModel depModel =
                        (DeploymentPackageComboBoxModel) packageComboBox.getModel();
                     // packagename is a DeploymentPackageInfo object, not a string; it is passed
                     // to validation and turned into a database value further down.
                     DeploymentPackageInfo packagename = depModel.getPackageInfo(index);

                    List<DeploymentPackageInfo> pkginfo = getDeploymentPackages();
                    // Returns the message strings to show; the set of valid hosts is read
                    // separately from DeploymentValidationUtil.getValidHosts right after this
                    // call.
                    List<String> retValue = DeploymentValidationUtil.ValidateDeploymentPackage(packagename, clientInfo, pkginfo,
                                    uiArgumentSupplier, null, getDeploymentOptions(), true);

                    // Clears earlier messages so the dialog shows only the results of this check.
                    errs.clear();
                    Iterator<String> msgIter = retValue.listIterator();
                        while (msgIter.hasNext()) {
                                String strmsg = msgIter.next();
                                // These five messages are shown as information rows with a blank
                                // icon; any other message becomes an error row.
                                if (strmsg.equalsIgnoreCase(LocalizedConstants.DEPLOYMENT_UPGRADE_VERSION_MISMATCH)
                                        || strmsg.equalsIgnoreCase(LocalizedConstants.DEPLOYMENT_UPGRADE_VERSION_INCOMPATIBLE_OS)
                                        || strmsg.equalsIgnoreCase(LocalizedConstants.DEPLOYMENT_UPGRADE_VERSION_INCOMPATIBLE_EEB_OS)
                                        || strmsg.equalsIgnoreCase(LocalizedConstants.DEPLOYMENT_UPGRADE_VERSION_INCOMPATIBLE_MAINT_REL)
                                        || strmsg.equalsIgnoreCase(LocalizedConstants.DEPLOYMENT_UPGRADE_VERSION_SELECTED_MEDIASERVER_UNKNOWN)) {
                                    errs.add(new InfoMsgNoIconList(strmsg));
                                } else {
                                    errs.add(new DataFetchError(strmsg));
                                }
                        }

                    // Each key is a host name that passed validation; a heading row and one
                    // check-marked row per host follow the messages.
                    Map<String, Integer> validHosts = DeploymentValidationUtil.getValidHosts();
                    if (!validHosts.isEmpty()) {
                        errs.add(new InfoMsgNoIconList(LocalizedConstants.DEPLOYMENT_UPGRADE_VERSION_VALID_HOSTS));
                    }

                    Set<String> validHostNames = validHosts.keySet();
                    for (String hostName : validHostNames) {
                         errs.add(new InfoMsgList(hostName));
                    }
                    // The message dialog is shown before the commands are submitted, and
                    // submission below does not depend on whether it was shown.
                    if (!errs.isEmpty())  {
                        showMessages();
                    }

                    // Nothing is submitted, and the dialog stays open, when there are no valid
                    // hosts or the package has no database value.
                    String pkgName = DeploymentPoliciesUtil.getDBValueForPackage(packagename);

                    if (!validHosts.isEmpty() && pkgName != null) {

                        String medServer = getMediaServerName();

                            String deploymentOptions = getDeploymentOptions();

                        String strUpgrades = Integer.toString(1);  // Limit jobs is always 1 for ad-hoc

                         // The schedule value of the chosen item indexes
                         // AddScheduleCommand.scheduleTypes, so the enum values and that array
                         // must stay in step.
                         DeploymentConstants.Schedule result = (DeploymentConstants.Schedule)operationTypeComboBox.getSelectedItem();
                         // operationType is the same for every batch of this submission.
                         String operationType = AddScheduleCommand.scheduleTypes[result.getScheduleValue()];

                        // If package does not support ECA, it should use old API
                        boolean isECAsupported = DeploymentValidationUtil.areReleasesCompatible(packagename.getAttributes().getVersion(), "8.1.2.1");

                        // The batch size is the smaller of 50 and the host count: 120 valid hosts
                        // give batches of 50, 50 and 20, while 30 hosts give one batch of 30.
                        int hostNameListSize = (validHostNames.size() >= 50) ? 50 : validHostNames.size();

                        // One iterator is shared across batches, so each batch continues where the
                        // previous one stopped.
                        Iterator<String> hostNamesItr = validHostNames.iterator();
                        int numHosts = 0;
                        while (true) {
                            // Each batch gets a new array of the batch size; in a short final
                            // batch the trailing slots stay null, for example 20 names and 30
                            // nulls in the third batch of 120 hosts.
                            String[] hostNameList = new String[hostNameListSize];
                            numHosts = 0;
                            // Fills the array until it is full or the valid host names run out.
                            while (numHosts < hostNameList.length && hostNamesItr.hasNext()) {
                                String hostName = hostNamesItr.next();
                                Integer pkgindex = validHosts.get(hostName);
                                // Only hosts whose map value is non-null are placed in the batch.
                                if (pkgindex != null) {
                                   hostNameList[numHosts] = hostName;
                                   numHosts ++;
                                }
                            }  // loop through host names

                            // An empty batch means every host has been sent, which ends the loop.
                            if (numHosts == 0) {
                                break;
                            }
                            DeploymentCommandInfo depCmdInfo = null;
                            if (isECAsupported) {
                                depCmdInfo = new DeploymentCommandInfo(depSecInfo);
                                depCmdInfo.setSecurity(true);
                                // The Windows flag is set only for a one-host batch, from that
                                // host's mapped package OS; larger batches keep whatever the
                                // copied settings hold.
                                if (numHosts == 1) {
                                    String osvalue = mapClientOsToPackage(hostNameList[0]);
                                    if(osvalue.equals("windows_x64"))
                                        depCmdInfo.setWindowsOs(true);
                                    else
                                        depCmdInfo.setWindowsOs(false);
                                }
                            } else {
                                // Older packages get a command with no security settings at all.
                                depCmdInfo = new DeploymentCommandInfo();
                            }
                            depCmdInfo.setInstallPackage(pkgName);
                            depCmdInfo.setOperationType(operationType);
                            depCmdInfo.setMediaServer(medServer);
                            depCmdInfo.setLimitJobs(strUpgrades);
                            depCmdInfo.setType(DeploymentCommandInfo.DeploymentType.ADHOC);
                            depCmdInfo.setHostNameList(hostNameList);
                            // Every batch carries the same package, operation type, media server,
                            // job limit of 1, ADHOC type and deployment options; only the host
                            // list differs.
                            depCmdInfo.setDeploymentOptions(deploymentOptions);

                            // The master server name is fetched again for each batch.
                            IServerObjectDelegate svrObjDelegate = ( PortalControl.getServerPortal(
                                    uiArgumentSupplier.getSubject(), uiArgumentSupplier.getServerName())).getServerObjectDelegate();
                            try {
                                // If the configuration lookup throws, the server name from the
                                // argument supplier is used as master server instead.
                                depCmdInfo.setMasterServer(svrObjDelegate.getMasterServerName());
                            } catch (PortalException e) {
                                // Any error, just default to previously used way of getting master name.
                                Debug.println("HostDeploymentDialog.OkAction -> Exception occurred when getting master name from the configuration. Exception message: e.getMessage()");
                                Debug.println("HostDeploymentDialog.OkAction -> Stack trace: e.printStackTrace()");

                                // Re-instate the use of the server name.
                                depCmdInfo.setMasterServer(uiArgumentSupplier.getServerName());
                            }


                            // Get the deployment command delegate, set in the delegate cache, for the specified server.
                            IDeploymentCommandDelegate depCmdDelegate = ( PortalControl.getServerPortal(
                                uiArgumentSupplier.getSubject(), uiArgumentSupplier.getServerName() ) ).getDeploymentCommandDelegate();
                            // With no command delegate the batch is not sent and the loop goes on
                            // to the next batch.
                            if( depCmdDelegate != null ) {

                                // Launch the deployment command delegate.
                                depCmdDelegate.executeDeploymentCommand( new DeploymentCommandListener(), depCmdInfo, uiArgumentSupplier );

                            }
                        } // process the host names in batches of at most 50

                        // Reached only after the loop has ended, that is, after every batch has
                        // been handled.
                        attributesDialog.dispose();
                    }
                }
            }
        }
    } // OkAction

    /**
     * Holds the OS type, lower-cased OS name and CPU architecture kept for one host name; entries
     * taken from policy clients have an empty type and an empty architecture.
     */
    private static class MappingOsValues {
        String osType;
        String osName;
        String cpuArchitecture;

        private MappingOsValues(String type, String name, String architecture) {
            osType = type;
            osName = name;
            cpuArchitecture = architecture;
        }
        private String getOsType() {
            return osType;
        }
        private String getOsName() {
            return osName;
        }
        private String getCpuArchitecture() {
            return cpuArchitecture;
        }
    }

    /**
     * Keeps the given schedule type out of the operation type list when disable is true, or puts
     * it back at the top when false; the index checks stop a second removal or a duplicate insert.
     */
    private void disablePrecheckOperation(int scheduleType, boolean disable)
    {
        // Yields null for a value with no matching schedule, in which case nothing changes.
        DeploymentConstants.Schedule sched = DeploymentConstants.Schedule.getSchedule(scheduleType);

        // The index is read before the null check; for a null schedule it is not used.
        int index = imageListModel.getIndexOf(sched);
        if (sched != null) {
            if (disable) {
                if (index != -1) {
                    imageListModel.removeElement(sched);
                }
            } else {
                // A restored schedule is inserted at position 0, ahead of the other types,
                // whatever its former position was.
                if (index == -1) {
                    imageListModel.insertElementAt(sched, 0);
                }
            }

        }
    }

    /**
     * Handles package selection for the schedule list and the security button; the Java options
     * are handled separately by PackageComboPackageListener.
     */
    private class PackageListener implements ItemListener {

        public void itemStateChanged(ItemEvent evt) {
            // The combo box also fires DESELECTED for the item being replaced; only the newly
            // selected item is handled.
            if (evt.getStateChange() == ItemEvent.SELECTED) {
                //Get the selected package
                final int index = packageComboBox.getSelectedIndex();
                if (index >= 0) {
                    DeploymentPackageComboBoxModel depModel =
                         (DeploymentPackageComboBoxModel) packageComboBox.getModel();
                    DeploymentPackageInfo depinfo = depModel.getPackageInfo(index);
                    if (depinfo != null) {
                        String pkgType = depinfo.getAttributes().getPackageType();
                        //Enable or Disable External CA values based on ECA supported packages
                        if (index != previousSelectedPackageIndex) {
                            // Re-evaluated only when the selected index changes, so selecting the
                            // same row again leaves the button state as it is.
                            boolean isECAsupported = DeploymentValidationUtil.areReleasesCompatible(depinfo.getAttributes().getVersion(), "8.1.2.1");
                            enableSecurityValues(isECAsupported);
                        }

                        // Updated only when package info exists for the index, so a row without
                        // info does not reset the change check.
                        previousSelectedPackageIndex = index;

                        // EEB package types remove schedule type 6 from the operation type list;
                        // any other type puts it back if it was removed.
                        if (DeploymentPoliciesUtil.isAnyEEBPackageType(pkgType)) {
                            disablePrecheckOperation(6, true);
                        } else {
                            disablePrecheckOperation(6, false);
                        }
                    }
                }
            }
        } // itemStateChanged
    } // PackageListener

    /**
     * A new instance is passed with each batch command, so each batch reports its own results.
     */
    private class DeploymentCommandListener implements IDeploymentCommandListener {

            DeploymentCommandListener() {
        }


            /**
             * Runs on the event dispatch thread.
             *
             * This notification indicates is a status to be displayed when an error occurs.  A null
             * status indicates that no error occurred.
             **/
            public void backgroundTasksFinished(PortalExceptionEvent[] portalExceptionEvents) {


                    // Each entry is the status code and message joined by a space: status 25 with
                    // message "failed" becomes "25 failed".
                    List<String> runMsgs = new ArrayList<String>(); // set of errors from deployment command delegate
                    for (int i=0; i<portalExceptionEvents.length; i++) {
                        // Null events, and events without a portal exception, add no message.
                        if (portalExceptionEvents[i] != null) {
                            PortalException pexp = portalExceptionEvents[i].getPortalException();
                            if (pexp != null) {
                                Integer statusCode = pexp.getStatusCode();
                                String errMsg = pexp.getMessage();
                                String statusMsg = statusCode.toString() + " " + errMsg;
                                runMsgs.add(statusMsg);
                            }
                        }
                    }
                    // The messages replace the current contents of errs, all as error rows, and
                    // are shown only when at least one exists.
                    if (runMsgs.size() > 0) {
                        errs.clear();
                        Iterator<String> msgIter = runMsgs.listIterator();
                        while (msgIter.hasNext()) {
                                errs.add(new DataFetchError(msgIter.next()));
                        }
                        showMessages();
                    }

            }

        /**
         * Runs on the event dispatch thread.
         *
         * This notification indicates that we gave up trying to access the server
         * because it was taking too long to do so.
         **/
            public void timedOutError() {
            }
        }

       /**
        * Closes the dialog without submitting anything.
        */
       private class CancelAction implements ActionListener {
        public void actionPerformed(ActionEvent event) { // Make dialog invisible and dispose of its resources.
            attributesDialog.dispose();
        }
    }

    /**
     * Opens the topic "DPMUpgradeHostHelp" from the "Main" help set, with the dialog's window as
     * parent.
     */
    private class HelpAction implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            String helpSet = "Main";
            HelpTopicInfo helpinfo = new HelpTopicInfo(helpSet, "DPMUpgradeHostHelp");
            Util.showHelpTopic(helpSet, helpinfo.helpTopic, Util.getWindow(attributesDialog));

        }
    }

        /**
         * Message row shown with the black check mark icon; the OK handler uses it for each valid
         * host name.
         */
        private class InfoMsgList extends DataFetchError {
           public InfoMsgList(String userMessage) {
             super(userMessage);
           }
           public Object getIcon()       {
             return chkimage;
           }
        }

        // Special inner class for infomessages preceded by a blank icon
    private class InfoMsgNoIconList extends DataFetchError {
           /**
            * Message row whose getIcon returns null, used for the heading and for the five
            * informational validation messages.
            */
           public InfoMsgNoIconList(String userMessage) {
             super(userMessage);
           }
           public Object getIcon()       {
             // using null will cause columns to be adjusted accordingly
             return null;
           }
    }

    /**
     * Reads rows straight from clInfoList by row index, so the table shows the host list built in
     * initHostComponents; column 0 is the name, 1 the version and 2 the OS, and any other column
     * gives null.
     */
    private class HostUpgradeTableModel extends HostTableModel {

        public Object getValueAt(int rowIndex, int columnIndex) {

            // The row index must be within clInfoList; the hardware value stored in each
            // ClientInfo is not returned by any column here.
            ClientInfo clientInfo = clInfoList.get( rowIndex );
            switch(columnIndex) {
                case 0: {
                    return clientInfo.getClientName();
                }
                case 1: {
                    return clientInfo.getNBUVersion();
                }
                case 2: {
                    return clientInfo.getOS();
                }
                default: {
                    return null;
                }
            }
        } // getValueAt
    } // HostUpgradeTableModel

    /**
     * Method to show the messages collected in the errs Vector to the user
     *
     */
    private void showMessages() {
            // Shows errs in a two-column dialog with an icon column, which has an empty header,
            // and a status column, using the dialog as parent; the caller must fill errs first.
            String[] columnNameList = new String[] {"", LocalizedConstants.ERR_MESSAGE_LIST_STATUS};
            Class<?>[] columnClassList = new Class[] {String.class, String.class};
            ErrorMessageListDialog errorMessageListDialog
                    = new ErrorMessageListDialog(LocalizedConstants.DEPLOYMENT_UPGRADE_CYVIRA_TITLE, columnNameList,
                                       columnClassList, errs, this.attributesDialog);
            errorMessageListDialog.enableMultiLineText(1);
            errorMessageListDialog.display();
    }

    /**
     * Shows the inherited errors collection in a single error column, separate from the errs
     * vector used by showMessages.
     */
    @Override
    public void showErrorList() {
            String[] columnNameList = new String[] {LocalizedConstants.ERR_MESSAGE_ERROR};
            Class<?>[] columnClassList = new Class[] {String.class};
            new ErrorMessageListDialog(LocalizedConstants.DEPLOYMENT_UPGRADE_CYVIRA_TITLE, columnNameList,
                                       columnClassList, errors, this.attributesDialog).display();
    }

}
