/*
 * Builds and runs a server-properties panel for restore settings: two tri-state spinners, several
 * tri-state checkboxes, a catalog-depth checkbox, a button that opens a granular restore dialog,
 * and a table of backup-server/restore-server override pairs with an add/edit dialog.
 * getMyDisplayComponent creates every component lazily, so it must run before
 * enableLicensedFeatures, enableSpecificFeatures, refreshPanel or updateChangedProperties touch
 * them. refreshPanel reads property values through pm, showing a mixed state when hosts disagree.
 * updateChangedProperties writes back only the values that are not mixed. Each table row is a
 * ForceRestoreData object holding a pair plus the host names it applies to. The table is parsed
 * from, and written back to, each host's FORCE_RESTORE_MEDIA_SERVER value.
 */
package vrts.nbu.admin.config;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.TriStateSpinner;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.TriStateCheckBox;
import vrts.common.utilities.TriStateMultilineCheckBox;
import vrts.common.utilities.Util;
import vrts.shared.utilities.HostnameValidator;

/**
 * Acts as the ListSelectionListener of its own override table, so row selection changes reach
 * valueChanged, which enables or disables the table buttons.
 */
class GeneralServer extends ConfigObject implements LocalizedConstants,
        ListSelectionListener
{
    private TriStateSpinner tsMultiplex, tsRereadInterval;
    private TriStateCheckBox tcbAllowBI, tcbLocalDrive, tcbUseDAR, tcbAllowIncr;
    private CommonLabel clMultiplex, clRereadInterval, clSeconds, clSeconds1;
    private CommonLabel clInfoBubbleIcon, clNote;

    /**
     * jp holds the panel built on the first getMyDisplayComponent call; later calls return it
     * unchanged.
     */
    private JPanel displayComponent, jp;

    private JVButton cbAdd, cbRemove, cbEdit, cbAddAll;
    private JVTablePane forceRestoreTablePane;

    private ForceRestoreTableModel forceRestoreTableModel;
    private JVTable forceRestoreTable;
    private TriStateTableCellRenderer tableRenderer;
    /**
     * Created on the first Add or Edit click and reused afterwards, so its text fields and mode
     * carry over between openings until setVisible resets them.
     */
    private ForceRestoreSettings settingsDialog;
    /**
     * Created once in getGranularRestorePanel; cleanUp and updateChangedProperties call it without
     * a null check of their own, except cleanUp, which checks.
     */
    private GranularRestoreOptionsDlg m_granularRestoreDialog;
    private JPanel m_granularRestorePanel;

    private String title = SS_General_Server;

    /**
     * Holds the last GRANULAR_DUP_RECURSION depth parsed by refreshPanel, so a still-checked box
     * writes the same depth back instead of collapsing it to 1.
     */
    private int m_tsCatalogDepthValue = 1;
    private final static int PASS = 0;
    /**
     * FAIL (-1) doubles as the "no matching row" result of checkForDuplication and the rejection
     * result of validateServerName.
     */
    private final static int FAIL = -1;
    /**
     * The values written for GRANULAR_DUP_RECURSION when the catalog-depth box is cleared (0) or
     * newly checked with no stored depth (1).
     */
    public static final int CATDUP_FALSE = 0;
    public static final int CATDUP_TRUE = 1;

    private TriStateMultilineCheckBox m_tsCatalogDepth;
    /**
     * Constructor.
     */
    GeneralServer(HPD hpd)
    {
        super(hpd);
    }

    /*
     * Returns the Display Name.
     */
    String getDisplayName()
    {
        return title;
    }

    ImageIcon getImageIcon()
    {
        // Builds a new icon from the URL constant on every call rather than caching it.
        ImageIcon ii = new ImageIcon(URL_GF_GeneralServer);
        return ii;
    }

    /*
     * Initializes the GUI components if they are null. Else returns the existing panel.
     */
    protected JPanel getMyDisplayComponent()
    {
        // Components are built only inside this branch, so every other method that touches the
        // widgets depends on this having run once.
        if(jp == null)
        {
            jp = new JPanel(new GridBagLayout());

            //main components i.e. any labels, checkbox etc.
            clMultiplex = new CommonLabel(LB_Delay_on_Multiplexed_Restores);
            clRereadInterval = new CommonLabel(LB_Reread_Interval);
            m_tsCatalogDepth = new TriStateMultilineCheckBox(
                    LB_CATALOG_DEPTH_WHEN_DUPLICATING_TO_TAPE, 0, 500);
            tsMultiplex = new TriStateSpinner(0, 0, 600, 1);
            tsRereadInterval = new TriStateSpinner(10, 10, Integer.MAX_VALUE, 1); 
            tcbAllowBI = new TriStateCheckBox(BT_Allow_Block_Incrementals);
            tcbLocalDrive = new TriStateCheckBox(BT_Must_use_localdrive);
            tcbUseDAR = new TriStateCheckBox(BT_Use_DAR_NDMP);
 
            clSeconds = new CommonLabel(LB_seconds);
            clSeconds1 = new CommonLabel(LB_seconds);

            // Set the label for of the tri-state spinner components.
            clMultiplex.setLabelFor(tsMultiplex);
            clRereadInterval.setLabelFor(tsRereadInterval);

            // Model, pane and table are created before setBasicTableSettings, which reads the
            // model's column count and registers listeners on the table.
            forceRestoreTableModel = new ForceRestoreTableModel(hpd);
            forceRestoreTablePane = new JVTablePane(forceRestoreTableModel);
	    forceRestoreTable = forceRestoreTablePane.getTable();

            //Set basic configuration for the table
            setBasicTableSettings();

            //Definition of Required Insets
            Insets bottomIS = new Insets(0, 1, 1, 1); //Small gap below the checkbox
            Insets finalIS = new Insets(5, 5, 5, 5);
            Insets clinset = new Insets(0, 5, 0, 5);
            Insets tsIS = new Insets(0, 0, 15, 0); //Small gap at the end of TS Panel

            //Panel for Multiplexed Restore Delay Spinner
            JPanel jpts1 = new JPanel(new GridBagLayout());
            GUIHelper.addTo(jpts1, clMultiplex, 0, 0, 1, 0, 0.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.NONE,
                    new Insets(0, 0, 0, 0), 130, 0);
            GUIHelper.addTo(jpts1, tsMultiplex, 1, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.EAST, GridBagConstraints.NONE,
                    clinset, 0, 0);
            GUIHelper.addTo(jpts1, clSeconds, 2, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.EAST, GridBagConstraints.NONE,
                    new Insets(0, 5, 0, 0), 0, 0);
            // Sub-panels go into jp at grid rows 0, 2, 4, 5, 6 and 7; the unused rows hold no
            // components and so take no height.
            GUIHelper.addTo(jp, jpts1, 0, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.NONE,
                    tsIS, 0, 0);

            //Panel for Re-Read Interval Spinner
            JPanel jpts2 = new JPanel(new GridBagLayout());
            GUIHelper.addTo(jpts2, clRereadInterval, 0, 0, 1, 0, 0.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.NONE,
                    new Insets(0, 0, 0, 0), 40, 0);
            GUIHelper.addTo(jpts2, tsRereadInterval, 1, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.EAST, GridBagConstraints.NONE,
                    clinset, 0, 0);
            GUIHelper.addTo(jpts2, clSeconds1, 2, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.EAST, GridBagConstraints.NONE,
                    new Insets(0, 5, 0, 0), 0, 0);
            GUIHelper.addTo(jp, jpts2, 0, 2, 1, 1, 0.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.NONE,
                    tsIS, 0, 0);

            //Panel for Checkboxes
            JPanel jpCheckBoxes = new JPanel(new GridBagLayout());
            GUIHelper.addTo(jpCheckBoxes, tcbLocalDrive, 0, 0, 1, 1, 0.0, 0.0,
                     GridBagConstraints.WEST, GridBagConstraints.NONE,
                     bottomIS, 0, 0);
            GUIHelper.addTo(jpCheckBoxes, tcbUseDAR, 0, 1, 1, 1, 0.0, 0.0,
                     GridBagConstraints.WEST, GridBagConstraints.NONE,
                     bottomIS, 0, 0);
            GUIHelper.addTo(jpCheckBoxes, tcbAllowBI, 0, 2, 1, 1, 0.0, 0.0,
                     GridBagConstraints.WEST, GridBagConstraints.NONE,
                     bottomIS, 0, 0);
            // The checkbox group sits above the catalog-depth checkbox, the granular restore panel
            // and the override table, in that order from top to bottom.
            GUIHelper.addTo(jp, jpCheckBoxes, 0, 4, 1, 1, 0.0, 0.0,
                     GridBagConstraints.WEST, GridBagConstraints.NONE,
                     new Insets(0,0,5,0), 0, 0);


            //Panel for Catalog duplication spinner
            GUIHelper.addTo(jp, m_tsCatalogDepth, 0, 5, 1, 1, 0.0, 0.0,
                     GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                     tsIS, 0, 0);

            //Panel for Granular restore options
            m_granularRestorePanel = getGranularRestorePanel();
            // Uses a shorter addTo overload that takes position, anchor, fill, insets and two
            // weights, unlike the full-argument calls above.
            GUIHelper.addTo(jp, m_granularRestorePanel, 0, 6, 
			GridBagConstraints.WEST, GridBagConstraints.NONE,
			new Insets(0, 0, 10, 0),
			0.0, 0.0);


            //Panel for Force Media Override Table
            JPanel jpts3 = layoutTheTable();
            // The override table, its buttons and the note panel are added last, at grid row 7.
            GUIHelper.addTo(jp, jpts3, 0, 7, 0, 0, 0.0, 0.0,
		GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(0,0,5,0), 175, 160);
        }
        return jp;
    }

    /**
     * createObject Button Panel for the table.
     * Add Edit Delete and Add to All Buttons.
     */
    private JPanel createButtonPanelForTable()
    {
        // The buttons are created here, not in getMyDisplayComponent, so they exist only after
        // layoutTheTable has called this method.
        cbAdd = new JVButton(BTe_Add);
        cbRemove = new JVButton(BT_Remove);
        cbEdit = new JVButton(BT_Edit);
        cbAddAll = new JVButton(BT_AddToAll);

        JPanel jpButtons = new JPanel(new GridLayout(4, 1));

        jpButtons.add(cbAdd);
        jpButtons.add(cbAddAll);
        jpButtons.add(cbEdit);
        jpButtons.add(cbRemove);        
        
        // Each button gets its own listener instance; buttonActionListener dispatches on the event
        // source, so any instance handles any of the four buttons.
        cbAdd.addActionListener(new buttonActionListener());        
        cbRemove.addActionListener(new buttonActionListener());
        cbEdit.addActionListener(new buttonActionListener());
        cbAddAll.addActionListener(new buttonActionListener());

        return jpButtons;
    }

    /**
     * createObject the Information Bubble.
     */
    private JPanel createBottomPanel()
    {
        clInfoBubbleIcon = new CommonLabel(new ImageIcon(URL_GF_infobubble));
        clNote = new CommonLabel(LB_AdditionalNote);
        JPanel bottomPanel = new JPanel(new GridBagLayout());
        bottomPanel.setBorder(BorderFactory.createLineBorder(Color.gray));

        GUIHelper.addTo(bottomPanel, clInfoBubbleIcon, 0, 0, 1, 1,
                        0, 0, GridBagConstraints.CENTER,
                        GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 0, 0);
        GUIHelper.addTo(bottomPanel, clNote, 1, 0, 4, 1, 1, 1,
                        GridBagConstraints.WEST, GridBagConstraints.BOTH,
                        new Insets(5, 8, 5, 0), 0, 0);
        return bottomPanel;
    }

    /**
     * Set the basic configuration settings for the Force Override Table.
     */
    private void setBasicTableSettings()
    {
        TableColumn tableColumn;
        forceRestoreTablePane.setTableTitleText(LBc_Media_override);
        // One renderer instance is shared by every column of the table.
        tableRenderer = new TriStateTableCellRenderer();
        for(int i=0; i < forceRestoreTableModel.getColumnCount(); i++)
        {
            tableColumn = forceRestoreTable.getColumnModel().getColumn(i);
            tableColumn.setCellRenderer(tableRenderer);
        }
        // Selection changes call valueChanged, which keeps the Edit, Remove and Add to All buttons
        // in step with the selected row.
        forceRestoreTable.addListSelectionListener(this);
        // Single selection matches the add-to-all, edit and remove code, which acts only on the
        // first selected row.
        forceRestoreTable.setMultipleSelectionAllowed(false);
        forceRestoreTable.autoAdjustColumnsToViewportSize();                                                                  

       // A table action is routed through cbEdit.doClick so that it runs the same edit path, with
       // its row-count and selection checks, as the Edit button.
       forceRestoreTable.addActionListener( new ActionListener()
       {
          public void actionPerformed(ActionEvent e)
          {
            cbEdit.doClick( );
          }
       });  

    }

    /**
     * Layout the Force Override Table in this Panel.
     */
    private JPanel layoutTheTable()
    {
        JPanel jpButtonGroup = new JPanel();
        jpButtonGroup.add(createButtonPanelForTable());
        JPanel bottomPanel = createBottomPanel();

        // Fixed preferred size for the table pane; the enclosing grid cell adds its own padding on
        // top of this.
        forceRestoreTablePane.setPreferredSize(new Dimension(200, 200)); 
      
        BorderLayout bl = new BorderLayout();
        bl.setHgap(5);        
        bl.setVgap(20);

        JPanel jpts3 = new JPanel(bl);
        // A 1x1 rigid area in the WEST slot, together with the 5-pixel horizontal gap, keeps the
        // table off the panel edge.
        jpts3.add(Box.createRigidArea(new Dimension(1, 1)), BorderLayout.WEST);
        jpts3.add(jpButtonGroup, BorderLayout.EAST);
        FocusedLineBorder focusBorder = new FocusedLineBorder(Color.GRAY,
                                              forceRestoreTable,
                                              forceRestoreTablePane);
        // The focus-aware line border is placed outside the pane's existing border, so the
        // original border is kept inside it.
        forceRestoreTablePane.setBorder(new CompoundBorder(
                                        focusBorder,
                                        forceRestoreTablePane.getBorder()));

        jpts3.add(forceRestoreTablePane, BorderLayout.CENTER);
        jpts3.add(bottomPanel, BorderLayout.SOUTH);
        return jpts3;
    }

    /**
     * This method checks if the combination of BACKUP and RESTORE servers exists
     * the table model
     */
    private int checkForDuplication(ForceRestoreData obj)
    {
        // The comparison key is the backup name directly followed by the restore name; for
        // example, backup "srvA" and restore "srvB" give "srvAsrvB".
        String entry = obj.getBkpServer().toString()+obj.getrestoreServer().toString();
        for(int i=0; i < forceRestoreTableModel.getRowCount(); i++)
        {
            ForceRestoreData rowObject = (ForceRestoreData)(forceRestoreTableModel.getRowObject(i));
            String existingtriplet = rowObject.getBkpServer().toString()+rowObject.getrestoreServer().toString();
            // String.equals makes the match case-sensitive; the first matching row index is
            // returned, or FAIL (-1) when no row matches or the table is empty.
            if(entry.equals(existingtriplet))
            {
                 return i;
            }
         }
         return FAIL;
    }

    protected boolean isLicenseNeeded() 
    { 
        return true;
    }

    /**
     * Enabling features that have licenses.
     * One such feature is NDMP_DAR_ENABLED
     */
    protected void enableLicensedFeatures()
    {
        // The DAR checkbox is enabled only when the feature check reports the feature active on
        // all hosts; visibility is set separately in enableSpecificFeatures.
        boolean flag = pm.isFeatureActiveForAllHosts(4);
        tcbUseDAR.setEnabled(flag);
    }

    /**
     * Enabling features that have minimum version dependencies.
     * BLI, DAR
     */
    protected void enableSpecificFeatures()
    {
        // Every visibility decision depends on the lowest release number across the hosts. Because
        // refreshPanel, updateChangedProperties and resetToDefaults test isVisible, these
        // decisions also decide which properties are read and written.
        int min_ver = pm.getMinReleaseNumberOfAllHosts();
        boolean isAnyHost654nAbove = pm.isAnyHostVersionCompatible("6.5.4");
        // Block incrementals show only when every host is below 450000; for example, a minimum of
        // 440000 shows the box, while 450000 hides it.
        boolean flag = min_ver < 450000 ?  true : false;  
        tcbAllowBI.setVisible(flag);
        // DAR shows only when every host is at 451000 or above; enableLicensedFeatures can still
        // disable it.
        flag = min_ver >= 451000 ? true : false;
        tcbUseDAR.setVisible(flag);
        // Host type 1 controls both the local-drive checkbox and the catalog-depth checkbox;
        // refreshPanel and updateChangedProperties also gate the catalog depth on host type 1.
        flag = ((hpd.getHostType() == 1)? true : false);
        tcbLocalDrive.setVisible(flag);
        m_tsCatalogDepth.setVisible(flag);
	
	// The same rule, minimum release at least 650000 and no host compatible with "6.5.4", decides
	// whether updateChangedProperties saves the granular options.
	flag = ((min_ver >= 650000 && !isAnyHost654nAbove) ? true : false);
        m_granularRestorePanel.setVisible(flag);
        
    }

    /**
     * Method for Checking whether a component is applicable and which further checks
     * whether its visible or not.
     */
    private boolean ifApplicable(Component c)
    {
        // Only tcbUseDAR has an applicability rule: it must be both visible and enabled. Any other
        // component counts as applicable.
        if(c == tcbUseDAR)
        {
            return (tcbUseDAR.isVisible() && tcbUseDAR.isEnabled())?true:false;
        }
        // add check for other components
        return true;
    }

    /**
     * Getting the values from properties into the UI Components.
     */
    protected void refreshPanel(boolean refreshAll)
    {
        // With refreshAll true, every section reloads. Otherwise only the section whose component
        // matches lastFocus runs, and the early returns below stop after the spinner and checkbox
        // sections.
        int hostTp = hpd.getHostType();
        String hName = pm.getFirstHostName();
        // Values are read with the first host's name as prefix, for example
        // "alpha.MPX_RESTORE_DELAY"; they are read only after isPropertySame confirms that all
        // hosts agree, so one host stands for all.
        String hNameDot = hName + ".";

        if(hostTp == 1)
        {
            if (refreshAll || lastFocus == m_tsCatalogDepth)
            {
                if(pm.isPropertySame("GRANULAR_DUP_RECURSION")) 
                {
                    m_tsCatalogDepth.setTriStateBehavior(false);
                    try
                    {
                        // A value of "2" gives depth 2 and a checked box; an unparsable value
                        // falls to CATDUP_FALSE (0) and leaves the box unchecked.
                        m_tsCatalogDepthValue = Integer.parseInt(pm.getProperty(
                                    hNameDot + "GRANULAR_DUP_RECURSION"));
                    }
                    catch(NumberFormatException nfe)
                    {
                        m_tsCatalogDepthValue = CATDUP_FALSE;
                    }
                    m_tsCatalogDepth.setSelected(m_tsCatalogDepthValue > 0);
                }
                else
                {
                    // State 1 is the mixed state that updateChangedProperties skips, so hosts that
                    // disagree keep their own values unless the user changes the box.
                    m_tsCatalogDepth.setTriStateBehavior(true);
                    m_tsCatalogDepth.setState(1);
                }

            }
        }
        // Force Restore Table
        if(refreshAll || lastFocus == forceRestoreTable)
	{
            // The model is emptied first and then rebuilt from every host, so rows merged across
            // hosts are not counted twice.
            forceRestoreTableModel.reset();
            Enumeration e = pm.getHostNamesEnum();
            while(e.hasMoreElements())
            {
	        String hn = (String)e.nextElement();
                refreshPanelFor(hn, refreshAll);
            }
            if(forceRestoreTableModel.getRowCount()> 0)
                forceRestoreTable.setRowSelectionInterval(0, 0);
            // A synthetic selection event updates the button states even when the table is empty
            // and no real selection event fires.
            valueChanged(new ListSelectionEvent(forceRestoreTable, 0, 0, false));
            // fire a list selection event to enable/disable the buttons

	}
      	// Allow multiplexed restore buffer
        if(refreshAll || (lastFocus == tsMultiplex))
        {
            try
            {
                if(pm.isPropertySame("MPX_RESTORE_DELAY")) // check tri state
                {
                    tsMultiplex.setTriStateBehaviour(false);
                    // Parsing happens only on the agreed-value path; a NumberFormatException drops
                    // to the default property, and then to 30 if the default is not numeric
                    // either.
                    tsMultiplex.setCurrentValue(Integer.parseInt(
                                        pm.getProperty(hNameDot + "MPX_RESTORE_DELAY")));    
                }
                else // for tri state
                {
                    tsMultiplex.setTriStateBehaviour(true);
                } 
            }
            catch(NumberFormatException ne)
            {
                try
                {
                    // for cases where the value of the property returned is a pure string
                    tsMultiplex.setCurrentValue(Integer.parseInt(
                                HPDManager.getDefaultProperty("MPX_RESTORE_DELAY")));
                }
                catch(NumberFormatException nfe)
                {
                    // if its not a valid integer string
                    tsMultiplex.setCurrentValue(30);
                }
            }
            // Returning here keeps a single-component refresh from falling into the following
            // sections.
            if(!refreshAll) return;
        }
        // Rereading drive frequency
        if(refreshAll || (lastFocus == tsRereadInterval))
        {
            try
            {
                if(pm.isPropertySame("RE_READ_INTERVAL")) 
                {
                    tsRereadInterval.setTriStateBehaviour(false);
                    tsRereadInterval.setCurrentValue(Integer.parseInt(
                                           pm.getProperty(hNameDot + "RE_READ_INTERVAL")));                    
                }
                else
                {
                    tsRereadInterval.setTriStateBehaviour(true);
                } 
            }
            catch(NumberFormatException ne)
            {
                try
                {
                   //If it is a valid number 
                   tsRereadInterval.setCurrentValue(Integer.parseInt(
                                    HPDManager.getDefaultProperty("RE_READ_INTERVAL")));
                }
                catch(NumberFormatException nfe)
                {
                    // if its not a valid integer string
                     tsRereadInterval.setCurrentValue(300);
                }
            }
            if(!refreshAll) return;
        }
        // Allow Block Incrementals
        if( tcbAllowBI.isVisible() && (refreshAll || (lastFocus == tcbAllowBI)))
        {            
            if(pm.isPropertySame("ALLOW_BLOCK_INCREMENTALS")) 
            {
                tcbAllowBI.setTriStateBehavior(false);
                // Only the exact string "YES" checks the box; "NO", "yes" or any other value
                // leaves it unchecked.
                tcbAllowBI.setSelected(pm.getProperty(hNameDot + 
                                           "ALLOW_BLOCK_INCREMENTALS").equals("YES"));
            }
            else
            {
                tcbAllowBI.setTriStateBehavior(true);
                tcbAllowBI.setState(1);
            }
            if (!refreshAll) return;
        }
        // Must use Local Drive
        if( tcbLocalDrive.isVisible() && (refreshAll ||(lastFocus == tcbLocalDrive)))
        {            
            if(pm.isPropertySame("MUST_USE_LOCAL_DRIVE")) 
            {
                tcbLocalDrive.setTriStateBehavior(false);
                tcbLocalDrive.setSelected(pm.getProperty(hNameDot + 
                                           "MUST_USE_LOCAL_DRIVE").equals("YES"));
            }
            else
            {
                tcbLocalDrive.setTriStateBehavior(true);
                tcbLocalDrive.setState(1);
            }
            if (!refreshAll) return;
        }

        // Use Direct Access Recovery NDMP
        if( ifApplicable(tcbUseDAR) && (refreshAll || (lastFocus == tcbUseDAR)))
        {            
            if(pm.isPropertySame("NDMP_DAR_ENABLED")) 
            {
                tcbUseDAR.setTriStateBehavior(false);
                tcbUseDAR.setSelected(pm.getProperty(hNameDot + 
                                           "NDMP_DAR_ENABLED").equals("YES"));
            }
            else
            {
                tcbUseDAR.setTriStateBehavior(true);
                tcbUseDAR.setState(1);
            }
            if (!refreshAll) return;
        }
        
    } // end of refreshPanel(boolean refreshAll)

    /**
     * Refresh Force Restore for Server and its Media Servers.
     */
    private void refreshPanelFor(String hName, boolean refreshAll)
    {
            // Since we have to read different entries from the *SAME* property
            // the calling method passes refreshAll for every host.
       if(refreshAll)
       {
            String entry = pm.getProperty(hName+"."+"FORCE_RESTORE_MEDIA_SERVER");
            if(entry != HPDManager.getDefaultProperty("FORCE_RESTORE_MEDIA_SERVER"))
            {
                // The value holds tab-separated pairs, each of two space-separated host names; for
                // example, "a b\tc d" yields rows (a,b) and (c,d). A pair with fewer than two
                // tokens makes nextToken throw NoSuchElementException, and tokens after the second
                // are ignored.
                StringTokenizer st = new StringTokenizer(entry,"\t");
                while(st.hasMoreTokens())
                {
                    StringTokenizer st1 = new StringTokenizer(st.nextToken()," ");
                    ForceRestoreData dataObj = new ForceRestoreData(hpd);
                    dataObj.setBkpServer(st1.nextToken());
                    dataObj.setresServer(st1.nextToken());
                    // Adding to Force Restore Table Model
                    int idx = checkForDuplication(dataObj);
                    if(idx == -1)
                    {
                        dataObj.addToHostVector(hName);
                        forceRestoreTableModel.addRow(dataObj);
                    }                    
                    else
                    {
                        ForceRestoreData obj = 
                            (ForceRestoreData)(forceRestoreTableModel.getRowObject(idx));
                        obj.addToHostVector(hName);
                        forceRestoreTableModel.setRowObject(obj, idx);
                    }
                }
           }
           // Fires once per host call and reselects row 0, so after the last host the first row is
           // selected.
           forceRestoreTableModel.fireTableDataChanged();
           if(forceRestoreTableModel.getRowCount()> 0)
               forceRestoreTable.setRowSelectionInterval(0, 0);
       }
    }

    /** 
     * Update the Changed Property based on the component.
     */
    String updateChangedProperties()
    {
        int intVal = 0;
        int hostTp = hpd.getHostType();

        // The catalog depth is written only for host type 1 and only when the box is not in mixed
        // state 1.
        if(hostTp == 1 && (m_tsCatalogDepth.getState() != 1))
        {
            int value = CATDUP_FALSE;
            if(m_tsCatalogDepth.isSelected())
            {
                // A checked box keeps the depth loaded earlier (3 stays 3), or writes 1 if that
                // depth was 0; an unchecked box writes 0.
                value = (m_tsCatalogDepthValue > 0) ? m_tsCatalogDepthValue : 
                          CATDUP_TRUE;
            }
            pm.setPropertyForAllHosts("GRANULAR_DUP_RECURSION",
                    String.valueOf(value + ""));
        }
        // set Allow Multiplexed Restore property
        if(!tsMultiplex.isBlank())
        {
            intVal = tsMultiplex.getCurrentValue();
            pm.setPropertyForAllHosts("MPX_RESTORE_DELAY", intVal+"");
        }
        // set Rereading drive frequency
        if(!tsRereadInterval.isBlank())
        {
            intVal = tsRereadInterval.getCurrentValue();
            pm.setPropertyForAllHosts("RE_READ_INTERVAL", intVal+ "");
        }

        // set Allow Block Incrementals 
        if (tcbAllowBI.isVisible() && (tcbAllowBI.getState() != 1))
        {
            pm.setPropertyForAllHosts("ALLOW_BLOCK_INCREMENTALS", getYesNo(tcbAllowBI.isSelected()));
        }
        // set Must use Local Drive
        if (tcbLocalDrive.isVisible() && (tcbLocalDrive.getState() != 1))
        {
            pm.setPropertyForAllHosts("MUST_USE_LOCAL_DRIVE", getYesNo(tcbLocalDrive.isSelected()));
        }
        // set Using Direct Access Recovery (NDMP)
        if (ifApplicable(tcbUseDAR) && (tcbUseDAR.getState() != 1))
        {
            pm.setPropertyForAllHosts("NDMP_DAR_ENABLED", getYesNo(tcbUseDAR.isSelected()));
        }

	// save granular restore options when supported by all hosts
        boolean isAnyHost654nAbove = pm.isAnyHostVersionCompatible("6.5.4");
        // The granular options are saved under the same version rule that decides the panel's
        // visibility in enableSpecificFeatures.
        if(pm.getMinReleaseNumberOfAllHosts() >= 650000 && !isAnyHost654nAbove)
           m_granularRestoreDialog.saveGranularRestoreOptions();
        // set Force Override media host settings
        Enumeration e = pm.getHostNamesEnum();

        /* Iterate over the hosts and, for each host, over the rows of the
         * forceRestoreTable model. If the row belongs to the host,
         * append a TAB separator if needed and store the server pair
         * in the property.
         */

        while(e.hasMoreElements())
        {
            String hName = (String)e.nextElement();
            StringBuffer sb = new StringBuffer("");
            sb.setLength(0);
            boolean flag;
            for(int idx=0; idx < forceRestoreTableModel.getRowCount(); idx++)
            {                  
                //Get the row object
                ForceRestoreData obj = 
                         (ForceRestoreData)(forceRestoreTableModel.getRowObject(idx));
                Vector hostVector = obj.getHostVector();
                if(hostVector.contains(hName))
                {
                   flag = true;
                }
                else
                {
                   flag = false;
                }
                if(flag)
                {
                    // Columns 0 and 1 hold the backup and restore server names, matching the
                    // space-separated format that refreshPanelFor parses.
                    String  bkServ = forceRestoreTableModel.getValueAt(idx,0).toString();
                    String  resServ = forceRestoreTableModel.getValueAt(idx,1).toString();
                    if(sb.length() != 0)
                        sb.append("\t");
                    sb.append(bkServ).append(" ").append(resServ);
                }
            }
	    pm.setProperty(hName+"."+"FORCE_RESTORE_MEDIA_SERVER",sb.toString());
        }
        // Always returns null; no code path produces an error message.
        return(null);
    }
    /**
    *  This method enables and disables the control buttons on the force restore table, depending on
    *  whether any row is selected  or not.
    */

    public void valueChanged(ListSelectionEvent e)
    {
       // getSelectedRow returns -1 when nothing is selected, which disables all three row buttons.
       if(forceRestoreTable.getSelectedRow() != -1)
       {
           // The model index is used so that the right ForceRestoreData is fetched even when view
           // and model order differ.
           int[] rows = forceRestoreTable.getSelectedDataModelRows();
           ForceRestoreData obj = 
                         (ForceRestoreData)(forceRestoreTableModel.getRowObject(rows[0]));
           Vector hostVector = obj.getHostVector();

           cbEdit.setEnabled(true);
	   cbRemove.setEnabled(true);
           // Add to All stays enabled until the row covers every host; with 3 hosts, a row on 2
           // enables it and a row on 3 disables it.
           if(hostVector.size() != pm.getHostCount())
           {
               cbAddAll.setEnabled(true);
           }
           else
           {
               cbAddAll.setEnabled(false);
           }
       }
       else
       {
	 cbEdit.setEnabled(false);
         cbRemove.setEnabled(false);
         cbAddAll.setEnabled(false);
       }
    }

    /**
     * Resets all the properties this panel manages to default values.
     */
    protected void resetToDefaults()
    {
        // GRANULAR_DUP_RECURSION, MUST_USE_LOCAL_DRIVE and FORCE_RESTORE_MEDIA_SERVER are reset
        // regardless of component visibility; block incrementals and DAR are reset only when their
        // boxes apply.
        pm.resetToDefaultForAllHosts("GRANULAR_DUP_RECURSION");
        pm.resetToDefaultForAllHosts("MPX_RESTORE_DELAY");
        pm.resetToDefaultForAllHosts("RE_READ_INTERVAL");
        if (tcbAllowBI.isVisible())
           pm.resetToDefaultForAllHosts("ALLOW_BLOCK_INCREMENTALS");
        pm.resetToDefaultForAllHosts("MUST_USE_LOCAL_DRIVE");
        if (ifApplicable(tcbUseDAR))
            pm.resetToDefaultForAllHosts("NDMP_DAR_ENABLED");
        pm.resetToDefaultForAllHosts("FORCE_RESTORE_MEDIA_SERVER");
    }

    /**
     * Cleans up the granular restore dialog.
     *
     */
    protected void cleanUp()
    {
        // The dialog is created only when the panel is built, so the null check covers cleanUp
        // before getMyDisplayComponent has run.
        if( m_granularRestoreDialog != null )
           m_granularRestoreDialog.cleanUp();
    }

    /**
     * Retunrs the node number for this object.
     *
     * @return integer representation of this object
     */
    protected int getNodeID()
    {
        // A fixed identifier for this panel's node.
        return 7;
    }


     /**
      * Handles the Add, Remove, Add to All and Edit buttons
      * of the force override table.
      */

     private class buttonActionListener implements ActionListener
     {
         public void actionPerformed(ActionEvent ae)
         {
             Object src = ae.getSource();
            
             if(src == cbAdd)
             {
                 addClicked();
             }
             else if (src == cbRemove)
             {
                 removeClicked();
             }
             else if (src == cbAddAll)
             {
		  addAllClicked();
             }
             else if (src == cbEdit)
             {
                 editClicked();
             }        
         }

         /**
          * Extends the selected row to every host. Firing a full data change clears the JTable
          * selection, so the view row is reselected afterwards, which also triggers valueChanged
          * and disables Add to All.
          */
         private void addAllClicked()
         {

	    if(forceRestoreTableModel.getRowCount() > 0)
            {
               if(forceRestoreTable.getSelectedRow() != -1)
               {
                   if(forceRestoreTable.getSelectedRowCount() == 1 )
                   {
                        int[] rowids = forceRestoreTable.getSelectedDataModelRows();
                        // rowids index the model for reading and replacing the row; selectedRow
                        // holds view indices for restoring the selection.
                        int[] selectedRow = forceRestoreTable.getSelectedRows();
                        int i=0;
                        ForceRestoreData obj = (ForceRestoreData)(forceRestoreTableModel.getRowObject(rowids[i]));
                        obj.setObjectOnAllHosts();
                        forceRestoreTableModel.setRowObject(obj, rowids[i]);
                        forceRestoreTableModel.fireTableDataChanged();
                        forceRestoreTable.setRowSelectionInterval(selectedRow[i], selectedRow[i]);
                   }
               }
            }
         }
         private void addClicked()
         {
              //instantiate Force Override Table Settings Dialog
             if(settingsDialog == null)
             {
                 // hpd is passed as the dialog's Dialog parent, so the settings dialog is owned by
                 // and centered on it.
                 settingsDialog = new ForceRestoreSettings(hpd);
             }
             // The mode is set before the dialog becomes visible, because setVisible reads it to
             // choose the title, the button texts and the field contents.
             settingsDialog.show(ForceRestoreSettings.ADD_MODE);
         }

         private void editClicked()
         {
           // Edit opens only with exactly one selected row, which the dialog's edit-mode
           // setVisible needs in order to read rows[0].
           if(forceRestoreTableModel.getRowCount() > 0)
           {
              if(forceRestoreTable.getSelectedRow() != -1)
              {
                   if(forceRestoreTable.getSelectedRowCount() == 1 )
                   {
                         if(settingsDialog == null)
                         {
                             settingsDialog = new ForceRestoreSettings(hpd);
                         }
                         settingsDialog.show(ForceRestoreSettings.EDIT_MODE);
                   }
              }
           }
         }
         private void removeClicked()
         {
                // Both index arrays are read before any removal, because removing a row changes
                // the selection.
                int [] rowids = forceRestoreTable.getSelectedDataModelRows();
                int [] selectedRows = forceRestoreTable.getSelectedRows();

                int deleted = 0;
                if(rowids.length > 0 )
                {
                    //iterate over the rows 	
                    for(int idx=0; idx < rowids.length; idx++)
		    {
                        forceRestoreTableModel.removeRow(rowids[idx]); 
                        deleted++;
                    }
                    // fire once after the deletions
                    if(deleted > 0)forceRestoreTableModel.fireTableDataChanged();
                    int selRow = selectedRows[0];
                    int rowCount = forceRestoreTableModel.getRowCount();
                    // Reselection after a delete: removing view row 2 of 5 selects row 2 (the next
                    // row moved up), removing row 4 of 5 leaves 4 rows and selects row 3, and
                    // removing row 0 selects row 0 if any rows remain.
                    if(selRow > 0)
                    {
                        if(rowCount >= (selRow+1))
                        {
                           forceRestoreTable.setRowSelectionInterval(selRow, selRow);
                        }
                        else
                        {
                           forceRestoreTable.setRowSelectionInterval(rowCount-1, rowCount-1); 
                        }
                    }
                    else if(rowCount > 0)
                    {
                           forceRestoreTable.setRowSelectionInterval(0, 0); 
                    }
                }
         }

    }

    /**
     * Actual inner class for Force Override Table Settings dialog.
     */
    private class ForceRestoreSettings extends CommonDialog implements ActionListener
    {
        /**
         * ADD_MODE and EDIT_MODE select how setVisible fills the fields and how OnOK applies the
         * entry.
         */
        static final int ADD_MODE = 1;
        static final int EDIT_MODE = 2;
        
        CommonLabel clBkupServer, clRestoreServer;
        CommonTextField tfBkupServer, tfRestoreServer;

        private HostnameValidator hostnameValidator = new HostnameValidator();

        private JVButton cibAdd;
        private JVButton cibCancel;
        private JVButton cibHelp;
        private int mode = ADD_MODE;
        
        /**
         * Each opening of the dialog reuses these two text fields; setVisible clears or fills them
         * according to the mode.
         */
        public ForceRestoreSettings(Dialog parent)
        {
            super(parent, true);
            clBkupServer = new CommonLabel(LocalizedConstants.LB_Server_Perform_OrigBkups);
            clRestoreServer = new CommonLabel(LocalizedConstants.LB_Server_Perform_Restore);
            tfBkupServer = new CommonTextField(12);
            tfRestoreServer = new CommonTextField(10); 
            JPanel jp = new JPanel(new GridBagLayout()); 
            jp.setBorder(new BevelBorder(BevelBorder.RAISED));
            Insets inset = new Insets(15, 15, 0, 10);
            GUIHelper.addTo(jp, clBkupServer, 0, 0, 1, 1, 0.0, 0.0, 
                                GridBagConstraints.SOUTHWEST,
                                GridBagConstraints.NONE, inset, 20, 0);
            GUIHelper.addTo(jp, clRestoreServer, 1, 0, 1, 1, 0.0, 0.0, 
                                GridBagConstraints.SOUTHWEST,
                                GridBagConstraints.NONE, inset, 20, 0);
            GUIHelper.addTo(jp,tfBkupServer, 0, 1, 1, 1, 0.0, 0.0, 
                                GridBagConstraints.WEST,
                                GridBagConstraints.VERTICAL, new Insets(5, 15, 10, 10), 10, 0);
            GUIHelper.addTo(jp,tfRestoreServer, 1, 1, 1, 1, 0.0, 0.0, 
                                GridBagConstraints.WEST,
                                GridBagConstraints.VERTICAL, new Insets(5, 15, 10, 10), 10, 0);
            
            JPanel jpButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            jpButtons.add(createButtonPanelforDialog());

            setLayout(new BorderLayout());
            add(jp, BorderLayout.CENTER);
            add(jpButtons, BorderLayout.SOUTH);
            
            // Closing the window goes through the Close/Cancel button, so both paths just hide the
            // dialog.
            this.addWindowListener(new WindowAdapter() 
            {
                public void windowClosing(WindowEvent we)
                {
                    cibCancel.doClick();
                }
            });
            //Resize the dialog here.
            Dimension d = getPreferredSize();
            double wd = d.getWidth();
            double ht = d.getHeight() * 1.1;
            double aspect = wd / ht;
            wd = wd *1.3;
            d.setSize((int)wd, (int)(wd / aspect));
            setSize(d);
            setLocationRelativeTo(parent);
        }
        
        /*
         * Creates a panel with Add Cancel Help Buttons
         */
        private JPanel createButtonPanelforDialog()
        {
            // The dialog buttons use the shared package's constants, while the field labels use
            // this package's LocalizedConstants.
            cibAdd = new JVButton(vrts.shared.LocalizedConstants.BT_Add);
            cibHelp = new JVButton(vrts.shared.LocalizedConstants.BT_Help);
            cibCancel = new JVButton(vrts.shared.LocalizedConstants.BT_Close);

            cibAdd.addActionListener(this);
            cibCancel.addActionListener(this);
            cibHelp.addActionListener(this);

            JPanel jpTmp = new JPanel(new GridLayout(1, 3));
            jpTmp.add(cibAdd);
            jpTmp.add(cibCancel);
            jpTmp.add(cibHelp);

            return jpTmp;
        }
        
        public void show(int md)
        {
            mode = md;
            setVisible(true);
        }
        
        /**
         * Called if Add / Cancel / Help is clicked.
         */
        public void actionPerformed(ActionEvent ae)
        {
            if(ae.getSource() == cibAdd )
            {
                // Add in add mode and OK in edit mode both go through OnOK; only the button text
                // differs.
                OnOK();
            } 
            else if (ae.getSource() == cibHelp)
            {
                Util.showHelpTopic("Main", "ServerPropMediaHostOverride", Util.getWindow(this));
            } 
            else if (ae.getSource() == cibCancel)
            {
                setVisible(false);
            }
        }

         /**
          * actionPerformed when OK is pressed in the  Force Override Table.
          * 1. Validate the server name
          * 2. if everything is fine add the data to the table
          */
        private void OnOK()
        {
            int selectRow = 0;

            // Surrounding spaces are trimmed so that they neither fail validation nor end up in
            // the stored property.
            String from = tfBkupServer.getText().trim();                                                                          
            String to = tfRestoreServer.getText().trim();
            ForceRestoreData dataObj = new ForceRestoreData(hpd);
            dataObj.setBkpServer(from);
            dataObj.setresServer(to);
            // The dialog stays open when validation fails, so the user can correct the field that
            // received focus.
            if(validateServerName(dataObj) !=  FAIL)
            {
                if(mode == ADD_MODE)
                {
                    actionInAddMode(dataObj);
                }
                else
                {
                    actionInEditMode(dataObj);
                }
            }
        }
        /*
         * This method just calls the util method of Hostname Validator to Validate the server name
         * If that returns false, we show a dialog with error message.
         */
        private int validateServerName(ForceRestoreData dataObj)
        {
            // The backup name is checked first; only the first invalid field is reported and
            // focused, and the restore name is not checked until the backup name passes.
            if(!hostnameValidator.isValid(dataObj.getBkpServer().toString()))
            {
                AttentionDialog dlg = new AttentionDialog( this,
                LocalizedConstants.ERROR_Invalid_bk_server_name_Please_enter_again,
                LocalizedConstants.ERROR_Input_Error );
                dlg.setVisible( true );
                dlg.dispose();
                tfBkupServer.requestFocus();
                return FAIL;
            }

            else if(!hostnameValidator.isValid(dataObj.getrestoreServer().toString()))
            {
                AttentionDialog dlg = new AttentionDialog( this,
                LocalizedConstants.ERROR_Invalid_restore_server_name_Please_enter_again,
                LocalizedConstants.ERROR_Input_Error );
                dlg.setVisible( true );
                dlg.dispose();
                tfRestoreServer.requestFocus();
                return FAIL;
            }
            return PASS;
        }
        /*
         * This method is called when dialog is opened in add mode
         */
        private void actionInAddMode(ForceRestoreData dataObj)
        {
             // check against the resultant table
             int idx = checkForDuplication(dataObj);
             int selectRow = forceRestoreTable.getSelectedRow();
             //Check for Duplication
             if(idx != FAIL)
             {
                 AttentionDialog dlg = new AttentionDialog( this, 
                 LocalizedConstants.ERROR_EntryAlreadyExists,
                 LocalizedConstants.ERROR_Input_Error );
                 dlg.setVisible( true );
                 dlg.dispose();
                 return ;
             }
             // A newly added pair applies to every host, so updateChangedProperties writes it into
             // each host's property.
             dataObj.setObjectOnAllHosts(); // sets all the hosts associated with servers
             // Adding to Force Restore Table Model
             forceRestoreTableModel.addRow(dataObj);
             forceRestoreTableModel.fireTableDataChanged();
             // The previously selected view row is reselected after the full data change clears
             // the selection; with no earlier selection, the first row is chosen.
             if(selectRow != -1)
                 forceRestoreTable.setRowSelectionInterval(selectRow, selectRow);
             else
                 forceRestoreTable.setRowSelectionInterval(0, 0); 

             // Calling setVisible(true) again in add mode clears both fields and refocuses them,
             // so several pairs can be entered in a row.
             setVisible(true);
        }

    	/*
    	 * This method is called when dialog is opened in edit mode
         * Keeps all the hostnames together, and replaces the triplet in the 
         * relevant row itself i.e. no delete and add.
    	 */
        private void actionInEditMode(ForceRestoreData dataObj)
        {
             int idx = 0;
             int[] row = forceRestoreTable.getSelectedDataModelRows();
             int[] selectedRow = forceRestoreTable.getSelectedRows();

             // The selected row's host vector is carried over to the new object, so the edited
             // pair stays assigned to the same hosts, and the row is replaced in place rather than
             // removed and re-added.
             if(row.length != 0 && row.length <= forceRestoreTableModel.getRowCount())
             {
                 ForceRestoreData obj = (ForceRestoreData)(forceRestoreTableModel.getRowObject(row[idx]));
                 Vector hostVect = obj.getHostVector();
                 dataObj.setHostVector(hostVect);
                 forceRestoreTableModel.setRowObject(dataObj, row[idx]);
                 forceRestoreTableModel.fireTableDataChanged();
                 forceRestoreTable.setRowSelectionInterval(selectedRow[idx], selectedRow[idx]);
                 // The dialog hides only after a successful replacement; with no valid selection,
                 // it stays open.
                 setVisible(false);
            }
        }

         public void setVisible(boolean flag)
         {
             // Hiding skips all field setup, so the Close button and window closing leave the
             // state as it was.
             if(!flag)
             {
                 super.setVisible(false);
                 return;
             }
             // Making Add the default button lets Enter submit the entry from either text field.
             getRootPane().setDefaultButton(cibAdd);
             cibAdd.requestFocus();
             
             if( mode == ADD_MODE )
             {
                 setTitle(LocalizedConstants.LB_AddMediaOverrideSettings);
                 tfBkupServer.setEnabled(true);
                 tfBkupServer.setText("");
                 tfRestoreServer.setText("");
                 cibAdd.setText(vrts.shared.LocalizedConstants.BT_Add);
                 cibCancel.setText(vrts.shared.LocalizedConstants.BT_Close);
                 tfBkupServer.requestFocus();
             }
             else
             {
                 setTitle(LocalizedConstants.LB_ChangeMediaOverrideSettings);
                 tfBkupServer.setEnabled(true);
                 tfRestoreServer.setEnabled(true);
                 cibAdd.setText(vrts.shared.LocalizedConstants.BT_OK);
                 cibCancel.setText(vrts.shared.LocalizedConstants.BT_Cancel);

                // Edit mode prefills both fields from the first selected model row; editClicked
                // guarantees that exactly one row is selected.
                int index = 0;
                int[] rows = forceRestoreTable.getSelectedDataModelRows();
                ForceRestoreData obj = 
                         (ForceRestoreData)(forceRestoreTableModel.getRowObject(rows[index]));
                tfBkupServer.setText(obj.getBkpServer().toString()); 
                tfRestoreServer.setText(obj.getrestoreServer().toString()); 
             }
             super.setVisible(true);
         }
    }

    /**
     * method for creatin Granular recovery option panel
     */
    private JPanel getGranularRestorePanel()
    {
        JPanel panel = new JPanel(new GridBagLayout());
        
        CommonLabel label = new CommonLabel(LB_DOCUMENT_LEVEL_RESTORE);
	JVButton configButton = new JVButton(BTe_Configure);
          
        // The granular dialog is created once, when this panel is built, and stays in use for the
        // panel's lifetime.
        m_granularRestoreDialog = new GranularRestoreOptionsDlg(hpd);
        
	GUIHelper.addTo(panel, label, 0,0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5,10,5,10), 0, 0);

	 GUIHelper.addTo(panel, configButton, 1,0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5,10,5,10), 0, 0);

	 // The Configure button only shows the granular dialog; the options it collects are saved
	 // later, in updateChangedProperties.
	 configButton.addActionListener( new ActionListener()
         {
	    public void actionPerformed(ActionEvent e)
            {
    		m_granularRestoreDialog.setVisible(true);
	    }
        });
	return panel;
    }
    
}// GeneralServer
