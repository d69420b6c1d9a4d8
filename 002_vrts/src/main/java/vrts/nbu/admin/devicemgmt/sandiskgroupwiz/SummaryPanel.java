/*
 * Shows the wizard's last review page: a key/value table of the disk pool settings gathered in
 * earlier steps, with an optional note about an external key management service below it. The
 * panel's widgets are built first through createMainPanel; initialize later fills them, so it
 * relies on tableView and infoPanel already existing. initialize starts a new row list, then
 * createOpenStorageDGSummary adds the server, type, volume and key rows and fillDiskPoolDetails
 * appends the pool settings. Rows from both steps reach the table model only through the setData
 * call at the end of fillDiskPoolDetails. The DTO passes through unchanged to the next panel.
 */
package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableCellRenderer;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.CommonFormattedWizard;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDGEditableProperties;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

public class SummaryPanel extends NBDGWizardPanel {

    /**
     * Built by getDetailsPanel; initialize later gives it its model and its label renderer.
     */
    private JVTable tableView;
    /**
     * Row list shared by createOpenStorageDGSummary and fillDiskPoolDetails, so the rows appear in
     * the order those two methods add them; initialize replaces it on every call.
     */
    private ArrayList<DiskPoolSummaryInfo> data;
    private MultilineLabel footerNote;
    /**
     * Kept as a field so initialize can show or hide the note after the layout is built.
     */
    private JPanel infoPanel;

    /**
     * Set by initialize and handed on unchanged by getNextArgument.
     */
    NBDGEditableProperties m_nbdgDTO;

    /**
     * Constructor for Summary Panel.
     * @parameter wizard object
     * @parameter wizardInfo object
     */
    public SummaryPanel(CommonFormattedWizard wizard, NBDGWizardInfo info) {
        this(wizard, info, false);
    }

    /**
     * Constructor for Summary Panel.
     * @parameter wizard object
     * @parameter wizardInfo object
     */
    public SummaryPanel(CommonFormattedWizard wizard, NBDGWizardInfo info, boolean isSharedPanel) {
        // The panel id 12 sits between the ids returned by getPreviousPanel (11) and getNextPanel
        // (13).
        super(12, wizard, info, LB_Summary, LB_NBDG_Wizard_Summary_SubHeader, isSharedPanel);
    }

    /**
     * Next Panel to be displayed.
     * @return id of next panel
     */
    public int getNextPanel() {

        return 13;
    }

    /**
     * Panel to start if user presses the back button.
     * @return id of the previous panel
     */
    public int getPreviousPanel() {

        return 11;
    }

    /**
     * Returns the DTO.
     * @return the DTO
     */
    public Object getNextArgument() {
        return m_nbdgDTO;
    }

    /**
     * Initializes the DTO from the object that is passed on.
     */
    public void initialize(Object _obj) {

        // The argument must be an NBDGEditableProperties, or the cast throws ClassCastException.
        m_nbdgDTO = (NBDGEditableProperties)_obj;
        // The note built visible in getInfoPanel is hidden here unless an external key management
        // service is configured.
        infoPanel.setVisible(getWizardInfo().getIsEkmsConfigured());
        // A new list on each call keeps rows from an earlier visit out of the table; it must exist
        // before createOpenStorageDGSummary, which adds to it.
        data = new ArrayList<>();

        DiskPoolSummaryTableModel m_tableModel = createOpenStorageDGSummary();

        fillDiskPoolDetails(m_tableModel);
        tableView.setModel(m_tableModel);

        // Draws the label column in bold; the value column keeps the table's default renderer.
        DefaultTableCellRenderer r = new DefaultTableCellRenderer() {

            // Built once per renderer from the table's font name, at a fixed bold size of 13.
            Font fontBold = new Font(tableView.getFont().getFontName(),
                                     Font.BOLD,
                                     13);
            public Component getTableCellRendererComponent(JTable table,
                                                           Object value,
                                                           boolean isSelected,
                                                           boolean hasFocus,
                                                           int row,
                                                           int column) {
                // The superclass call sets the text and selection colours; only the font is
                // changed afterward.
                super.getTableCellRendererComponent(table,
                                                    value,
                                                    isSelected,
                                                    hasFocus,
                                                    row,
                                                    column);
                setFont(fontBold);
                return this;
            }
        };

        tableView.getColumnModel().getColumn(0).setCellRenderer(r);
        tableView.adjustColumnWidthsToPreferredSize();
    }

    /**
     * To get the help set information.
     * @return HelpTopicInfo
     */
    public HelpTopicInfo getHelpTopicInfo() {
        String helpSet;
        helpSet = "Wizard";

        // Built lazily on the first call and cached in the inherited field, so later calls return
        // the same object.
        if(m_helpTopicInfo == null) {
            m_helpTopicInfo = new HelpTopicInfo(helpSet, "HSIDD_NBDG_SUMMARY_HELP");
        }
        return m_helpTopicInfo;
    }

    /**
     * Get the main panel decorated appropriately. Sets the
     * main panel to main UI panel.
     * @return the panel that is the main panel.
     */
    protected Component createMainPanel() {

        JPanel panel = new JPanel(new GridBagLayout());

        Insets ins = new Insets(5,0,0,0);
        // Weights of 1.0 let the inner panel take all spare space, anchored top left under a 5
        // pixel top inset.
        GUIHelper.addTo(panel, createInnerPanel(), 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, ins, 1.0, 1.0);

        return panel;
    }

    /**
     * Creates panel that displays the details of the configuration selected.
     *@return panel
     */
    private Component createInnerPanel() {
        JPanel panel = new JPanel(new GridBagLayout());

        // Create each section of the main panel, then add
        // them to the main panel.
        JPanel textPanel = getTextPanel(LB_NBDG_Wizard_SummaryText);
        JPanel detailsPanel = getDetailsPanel();
        // Held in the field so initialize can toggle its visibility.
        infoPanel = getInfoPanel(LB_NBDG_Wizard_Ekms_Warning );

        Insets ins;

        // add the text panel to the upper left corner
        ins = new Insets(0,0,0,10);
        // Row 0 holds the intro text, row 1 the table and row 2 the note.
        GUIHelper.addTo(panel, textPanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, ins, 1.0, 0.0);

        ins = new Insets(5,0,0,5);
        GUIHelper.addTo(panel, detailsPanel, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, ins, 1.0, 1.0,2,1);

        ins = new Insets(0,0,0,10);
        GUIHelper.addTo(panel, infoPanel, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, ins,1.0,1.0,2,1);

        return panel;
    }

    /**
     * Get the panel that presents an info icon with the given note.
     * @return panel.
     */
    private JPanel getInfoPanel(String _info) {

        JPanel panel = new JPanel(new GridBagLayout());
        Insets ins;

        // Starts visible; initialize decides whether it stays shown.
        panel.setVisible(true);
        footerNote = new MultilineLabel( _info );
        JVLabel infoIconLbl = new JVLabel(new ImageIcon(SharedUtil.getImage(vrts.nbu.LocalizedConstants.URL_GF_info)));

        ins = new Insets(0,0,0,10);
        GUIHelper.addTo(panel, infoIconLbl, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, ins, 1.0, 1.0, 1, 1);

        ins = new Insets(0,0,0,5);
        GUIHelper.addTo(panel, footerNote, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, ins, 1.0, 1.0,1,1);

        panel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));

        return panel;
    }

    /**
     * Get the panel that presents the volume details.
     * @return panel.
     */
    private JPanel getDetailsPanel() {

        JPanel panel = new JPanel(new GridBagLayout());
        Insets ins;
        // Anonymous table that widens to fill its viewport but scrolls sideways when its content
        // is wider.
        tableView  = new JVTable() {

                public boolean getScrollableTracksViewportWidth() {
                    // True only while the table is narrower than its parent, so a wide table keeps
                    // its width and the horizontal scroll bar appears instead. getParent must not
                    // be null here.
                    return getSize().width < getParent().getSize().width;
                }

                public void setSize(Dimension d) {
                    // A width below the parent's is raised to the parent's width, so the table
                    // never leaves a gap on the right.
                    if(d.width < getParent().getSize().width) {
                        d.width = getParent().getSize().width;
                    }
                    super.setSize(d);
                }
            };  /* END Anonymous Inner Class */

        // No header, so the table reads as a plain list of label and value pairs.
        tableView.setTableHeader(null);
        tableView.setRowSelectionAllowed(false);
        tableView.setColumnSelectionAllowed(false);
        tableView.setCellSelectionEnabled(false);
        tableView.setBackgroundAlternatingByRow(false);
        JVScrollPane scrollPane = new JVScrollPane(tableView);
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // 300 by 300 is only the preferred size; the scroll bars appear as needed when the rows
        // exceed it.
        scrollPane.setPreferredSize(new Dimension(300, 300));

        ins = new Insets(0,0,0,0);
        GUIHelper.addTo(panel, scrollPane, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,ins,1.0,0.0);

        return panel;
    }

    /**
     * Fills the description for disk group .
     */
    private void fillDiskPoolDetails(DiskPoolSummaryTableModel model)  {

        try
        {

            // Heading row with an empty value cell.
            DiskPoolSummaryInfo row = new DiskPoolSummaryInfo(LB_DiskGrpDetails, "");
            data.add(row);

            row = new DiskPoolSummaryInfo(LB_DiskGrpName, m_nbdgDTO.getName());
            data.add(row);

            // Snapshot and replication rows appear only for a single server whose type is neither
            // AdvancedDisk nor any name starting with PureDisk, and whose server is not cloud
            // enabled.
            if(!getWizardInfo().isMultipleStorageServersAllowed() && !getWizardInfo().getSelectedSTSType().equals("AdvancedDisk") && !getWizardInfo().getSelectedSTSType().startsWith("PureDisk") && !getWizardInfo().getSelectedOpenStorageServer().isCloudEnabled())
            {
                row = new DiskPoolSummaryInfo(LB_NBDG_Wizard_Configured_For_Snapshots,
                                              String.valueOf(getWizardInfo().isSnapshotEnabled()));
                data.add(row);

                String str = "";

                // The primary flag is shown only for snapshot pools, and like the replication row
                // it is read from the first selected volume only.
                if(getWizardInfo().isSnapshotEnabled())
                {
                    str = LB_NBDG_Wizard_Primary + ":";
                    row = new DiskPoolSummaryInfo(str,
                                                  String.valueOf(getWizardInfo().getSelectedDiskVolumeList()[0].isPrimary()));
                    data.add(row);
                }
                str = LB_NBDG_Wizard_Replication + ":";
                row = new DiskPoolSummaryInfo(str,
                                              getReplication(getWizardInfo().getSelectedDiskVolumeList()[0]));
                data.add(row);
            }

            // Watermark rows are left out entirely for snapshot pools.
            if(!getWizardInfo().isSnapshotEnabled())
            {
                DiskVolumeInfo volList[] = getWizardInfo().getSelectedDiskVolumeList();
                long usableSize = 0;
                long rawSize = 0;
                boolean isUnKnownCapacity = false;
                // A null list or null first volume skips the loop, leaving the capacity flag false
                // so the DTO's watermark values are shown.
                if(volList != null && volList[0] != null)
                {

                    for(int i = 0; i < volList.length; i++)
                    {
                        usableSize += volList[i].getUsableSize();
                        rawSize += volList[i].getRawSize();
                        // The loop stops at the first volume of unknown capacity, so the flag ends
                        // true if any examined volume's capacity is unknown; for volumes with
                        // known, unknown, known capacity it stops at the second.
                        isUnKnownCapacity = volList[i].isUnKnownCapacity();
                        if(isUnKnownCapacity)
                        {
                            break;
                        }
                    }
                }

                // Watermarks cannot be judged without a known capacity, so both show "---".
                if(isUnKnownCapacity)
                {

                    row = new DiskPoolSummaryInfo(LB_NBDG_Wizard_HWaterMark,
                                                  String.valueOf("---"));
                    data.add(row);
                    row = new DiskPoolSummaryInfo(LB_NBDG_Wizard_LWaterMark,
                                                  String.valueOf("---"));
                    data.add(row);
                }
                else
                {
                    row = new DiskPoolSummaryInfo(LB_NBDG_Wizard_HWaterMark,
                                                  String.valueOf(m_nbdgDTO.getHighWaterMark()));
                    data.add(row);
                    row = new DiskPoolSummaryInfo(LB_NBDG_Wizard_LWaterMark,
                                                  String.valueOf(m_nbdgDTO.getLowWaterMark()));
                    data.add(row);
                }
            }

            // -1 is shown as the unlimited label; any other value, including 0, is shown as its
            // number.
            if(m_nbdgDTO.getMaxIOStreams() != -1)
            {
                row = new DiskPoolSummaryInfo(LB_NBDG_Wizard_MIOS,
                                              String.valueOf(m_nbdgDTO.getMaxIOStreams()));
            }
            else
            {
                row = new DiskPoolSummaryInfo(LB_NBDG_Wizard_MIOS,
                                              LB_MIOSUNLIMITED);
            }

            data.add(row);

            // WORM capability is also taken from the first selected volume alone.
            row = new DiskPoolSummaryInfo(LB_NBDG_Wizard_WormCapable + ":",
                                          getWizardInfo().getSelectedDiskVolumeList()[0].isWormCapable() ? LB_Yes : LB_No);
            data.add(row);

            // A null comment is shown as an empty cell.
            if(m_nbdgDTO.getComment() == null)
            {
                row = new DiskPoolSummaryInfo(LB_NBDG_Wizard_Comments,
                                              "");
            }
            else
            {
                row = new DiskPoolSummaryInfo(LB_NBDG_Wizard_Comments,
                                              m_nbdgDTO.getComment());
            }

            data.add(row);

            // The only place the shared list is given to the model; an exception earlier in this
            // method skips it, though rows already added stay in the list.
            model.setData(data);

        }
        catch(Exception e)
        {
            // Any failure is only logged by message and the panel carries on.
            Debug.println(e.getMessage());
        }
    }

    /**
     *  get the replication info.
     *  @ return String corresponding to replication
     */
    public static String getReplication(DiskVolumeInfo dgVol)
    {
        StringBuffer buff = new StringBuffer();
        // The both-flags case has to be tested first, or the single-flag branches would take it.
        if ( dgVol.isReplicationSource() && dgVol.isReplicationTarget())
        {
            buff.append(vrts.nbu.LocalizedConstants.LB_ReplicationSourceDestination);
        }
        else if ( dgVol.isReplicationSource())
        {
            buff.append(vrts.nbu.LocalizedConstants.LB_ReplicationSource);
        }
        else if ( dgVol.isReplicationTarget())
        {
            buff.append(vrts.nbu.LocalizedConstants.LB_ReplicationDestination);
        }
        else
        {
            buff.append(vrts.nbu.LocalizedConstants.LB_None);
        }

        // As above, the combined case precedes the single mirror checks; with neither flag nothing
        // is appended.
        if(dgVol.isMirror() && dgVol.isIndependentMirror())
        {
            buff.append("( "+ vrts.nbu.LocalizedConstants.LB_Mirror_Independent + ")");
        }
        else if(dgVol.isMirror())
        {
            buff.append("( "+ vrts.nbu.LocalizedConstants.LB_Mirror + ")");
        }
        else if(dgVol.isIndependentMirror())
        {
            buff.append("( "+ vrts.nbu.LocalizedConstants.LB_Independent + ")");
        }
        return buff.toString();
    }

    /**
     * Creates the OpenStorage Disk grp info that will be used to build the description table
     */
    private DiskPoolSummaryTableModel createOpenStorageDGSummary() {
        // Rows are added to the shared list, not to this model; initialize later fills the model
        // through fillDiskPoolDetails.
        DiskPoolSummaryTableModel model = new DiskPoolSummaryTableModel();
        try
        {
            DiskPoolSummaryInfo row;
            // With several servers allowed, every server is listed; otherwise only the selected
            // server's name is shown.
            if (getWizardInfo().isMultipleStorageServersAllowed()){
                StorageServerInfo[] stgSvrs = getWizardInfo().getStorageServers();
                StringBuilder svrnames = new StringBuilder();
                for (int stgCntr= 0; stgCntr < stgSvrs.length; stgCntr++){
                    // Each server goes in by its string form, with a comma and space after all but
                    // the last; servers A, B and C give "A, B, C", and an empty array gives an
                    // empty value.
                    if (stgCntr == stgSvrs.length -1){
                        svrnames.append(stgSvrs[stgCntr]);
                    }else {
                        svrnames.append(stgSvrs[stgCntr]).append(", ");
                    }
                }
                row = new DiskPoolSummaryInfo(LBc_StorageServers,
                                              svrnames.toString());
            }else {
                row = new DiskPoolSummaryInfo(LBc_StorageServer,
                                              getWizardInfo().getSelectedOpenStorageServer().getName());
            }

            data.add(row);
            row = new DiskPoolSummaryInfo(LBc_StorageServerType,
                                          getWizardInfo().getSelectedSTSType());
            data.add(row);

            DiskVolumeInfo[] volList = getWizardInfo().getSelectedDiskVolumeList();
            StringBuilder volumns = new StringBuilder();

            // Volume names are joined the same way; volumes v1 and v2 give "v1, v2".
            for (int i = 0; i < volList.length; i++)
            {
                if (i == volList.length-1)
                {
                    volumns.append(volList[i].getName());
                }
                else
                {
                    volumns.append(volList[i].getName()).append(", ");

                }
            }

            row = new DiskPoolSummaryInfo(LBc_Volumes,
                                          volumns.toString());
            data.add(row);

            // Key group rows appear only when the wizard has a volume set.
            if (getWizardInfo().getVolume() != null)
            {
                StringBuilder groups = new StringBuilder();
                for (int i = 0; i < volList.length; i++)
                {
                    if (i == volList.length-1)
                    {
                        // Each group pairs the selected server's name with one volume; server S
                        // with volumes v1 and v2 gives "S:v1, S:v2".
                        groups.append(getWizardInfo().getSelectedOpenStorageServer().getName()).append(":").append(volList[i].getName());
                    }
                    else
                    {
                        groups.append(getWizardInfo().getSelectedOpenStorageServer().getName()).append(":").append(volList[i].getName()).append(", ");
                    }
                }

                row = new DiskPoolSummaryInfo(LB_NBDG_Wizard_KMSKeyGroups,
                                              groups.toString());
                data.add(row);

                // Without the external key service, a key row reuses the joined volume names built
                // above.
                if (!getWizardInfo().getIsEkmsConfigured())
                {
                    row = new DiskPoolSummaryInfo(LB_NBDG_Wizard_KMSKeys,
                                                  volumns.toString());
                    data.add(row);
                }
            }

        }
        catch(Exception e)
        {
            // A failure is only logged; the model is returned anyway, and rows added before the
            // failure stay in the shared list.
            Debug.println(e.getMessage());

        }

        return model;

    }

}// End of Class
