/*
 * A Swing form for creating or changing a vault. It collects the vault name, vendor, customer ID,
 * robotic and offsite volume groups, slot or container storage with a slot seed, and an optional
 * MAP list. The constructor records the selection in VaultBaseMgmt and builds the widgets.
 * initialize then reads the selection back and fills the fields for mode "new" or "change",
 * loading robotic volume groups on a worker thread. Callers run validateData, which reports
 * problems through the parent dialog, before getVaultAttributes, whose Integer.parseInt of the
 * seed relies on that check.
 */
package vrts.nbu.admin.bpvault;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.TableLayout;
import vrts.nbu.admin.icache.vault.dto.VaultInfo;
import vrts.nbu.admin.icache.vault.dto.VaultRobotInfo;
import vrts.shared.admin.VaultConstants;
import vrts.shared.utilities.CharValidator;
import vrts.shared.utilities.Debug;

/**
 * The panel listens to its own vendor combo, radio buttons and MAP button, so actionPerformed
 * keeps dependent fields in step with the user's choices.
 */
class VaultAttributePanel extends JPanel implements LocalizedConstants, VaultConstants, ActionListener {
    /**
     * Expected to be "new" or "change"; it picks how initialize fills the fields and what
     * getVaultAttributes puts in element 0.
     */
    String mode_ = null;

    CommonLabel vaultNameLabel_ = null;
    CommonTextField vaultName_ = null;

    CommonLabel vaultVendorLabel_ = null;
    LightComboBox vaultVendor_ = null;

    CommonLabel vaultRoboticLabel_ = null;
    LightComboBox roboticVolGrp_ = null;
    
    CommonLabel vaultOffsiteLabel_ = null;
    CommonTextField offsiteVolGrp_ = null;

    VaultBaseMgmt vaultBaseMgmt_ = null;

    String vltName_ = null;
    String vltVendor_ = null;
    String vltOffsiteGrp_ = null;
    String vltOffsiteSlot_ = null;

    /**
     * Filled from the selected vault in change mode and returned as element 0, so the caller can
     * still locate the vault after the user renames it.
     */
    String oldVaultName_ = "";
    
    // Vault customer ID
    CommonLabel vaultCustomerIDLabel_ = null;
    CommonTextField vaultCustomerID_ = null;
    
    JRadioButton slots_ = null;
    JRadioButton containers_ = null;
    ButtonGroup buttonGroup_ = null;

    CommonLabel vaultSlotLabel_ = null;
    CommonTextField offsiteSlotSeed_ = null;

    CommonLabel mapsLabel_ = null;
    JList maps_ = null;
    JScrollPane mapsScroller_ = null;
    DefaultListModel mapsModel_ = null;
    CommonImageButton changeMAPSButton_ = null;

    /**
     * Set in initialize from the selected VaultInfo's parent or from a selected VaultRobotInfo; it
     * supplies the robot number, type and control host.
     */
    VaultRobotInfo ri_ = null;

    /**
     * Mirrors the visibility set by enableMAPsPanel; initialize and getMAPsArray touch the MAP
     * model only when it is true.
     */
    boolean isMAPsEnabled_ = false;

    VaultDataManager vdm_ = null;
    /**
     * Robot number as text, used as the filter when fetching volume groups.
     */
    String robotNumberString_ = null;

    /**
     * Lets the anonymous Runnable in getVolumeGroups reach this panel to change its cursor.
     */
    VaultAttributePanel myself_ = null;
    // the parent dialog
    VaultDialog parentDialog_ = null;
    /**
     * Starts true and is cleared by the volume-group worker when no groups come back, so its value
     * depends on whether that thread has finished.
     */
    boolean bDataValid_ = true;

    /**
     * Constructor.
     */
    VaultAttributePanel(final VaultDialog vaultDialog, final VaultBaseMgmt vaultBaseMgmt, final String mode)
    {
        myself_ = this;
        parentDialog_ = vaultDialog;
        mode_ = mode;
        vaultBaseMgmt_ = vaultBaseMgmt;
        // Must run before initialize, which reads the selection back through getSelectedObject.
        vaultBaseMgmt_.setSelectedMgmtObject();
        addComponents();
    }

    /**
     * Add additional components for the panel.
     */
    private void addComponents()
    {
        final double border = 10, smallborder = 5;
        // The negative values are the fill and pref sentinels used in the layout grids below; the
        // positive ones are fixed gaps.
        final double fill = -1.0;
        final double pref = -2.0;

        vaultNameLabel_ = new CommonLabel(LBc_VAULT_NAME);
        vaultName_ = new CommonTextField(20);
        vaultName_.setMaximumLength(25);
        // The second character set is applied to the first character only, so a vault name's first
        // character can be held to a stricter set than the rest.
        vaultName_.addValidator(new CharValidator(VALID_CHAR_STRING,VALID_FIRST_CHAR_STRING));
        vaultName_.setMargin(new Insets(2,3,2,3));

        vaultVendorLabel_ = new CommonLabel(LBc_VAULT_VENDOR);
        vaultVendor_ = new LightComboBox();

        vaultRoboticLabel_ = new CommonLabel(LBc_RBT_VOLGRP);
        roboticVolGrp_ = new LightComboBox();

        vaultOffsiteLabel_ = new CommonLabel(LBc_VAULT_VOLGRP);
        offsiteVolGrp_ = new CommonTextField(20);
        offsiteVolGrp_.setMaximumLength(25);
        // Unlike the vault name, the offsite group uses one character set for its first character
        // and the rest.
        offsiteVolGrp_.addValidator(new CharValidator(VALID_CHAR_STRING,VALID_CHAR_STRING));
        offsiteVolGrp_.setMargin(new Insets(2,3,2,3));
        
        // Vault customer ID
        vaultCustomerIDLabel_ = new CommonLabel(LBc_CUSTOMERID);
        vaultCustomerID_ = new CommonTextField(20);
        // Customer IDs may be up to 128 characters, much longer than the 25 allowed for names.
        vaultCustomerID_.setMaximumLength(128);
        vaultCustomerID_.addValidator(new CharValidator(VALID_CHAR_STRING,VALID_FIRST_CHAR_STRING));
        vaultCustomerID_.setMargin(new Insets(2,3,2,3));
        
        slots_ = new JRadioButton(RB_SLOTS);
        // Both radios report here so actionPerformed can reset or disable the slot seed field.
        slots_.addActionListener(this);
        containers_ = new JRadioButton(RB_CONTAINERS);
        containers_.addActionListener(this);

        buttonGroup_ = new ButtonGroup();
        buttonGroup_.add(slots_);
        buttonGroup_.add(containers_);

        vaultSlotLabel_ = new CommonLabel(LBc_VAULT_SLOT_SEED);
        // The 18-unit left inset indents the seed label beneath the slots radio button.
        vaultSlotLabel_.setBorder(BorderFactory.createEmptyBorder(0,18,0,0));
        offsiteSlotSeed_ = new CommonTextField(7);
        // validateData still re-checks the seed for digits and a value above zero.
        offsiteSlotSeed_.allowPositiveNumericOnly(true);
        offsiteSlotSeed_.setMargin(new Insets(2,3,2,3));

        mapsLabel_ = new CommonLabel(LBc_MAPS);
        mapsModel_ = new DefaultListModel();
        maps_ = new JList(mapsModel_);
        mapsScroller_ = new JScrollPane(maps_);

        changeMAPSButton_ = new CommonImageButton(BTe_ChangeE);
        // Keeps the Change button from becoming the default button, which would otherwise be
        // pressed when Enter is hit.
        changeMAPSButton_.setDefaultCapable(false);
        changeMAPSButton_.addActionListener(this);

        JPanel p1 = new JPanel(new BorderLayout());
        p1.add(changeMAPSButton_,"East");

        // panel for vault+seed
        JPanel containerPanel = new JPanel();

        containerPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),LBc_VAULT_USING));

        // Columns are gap, pref, pref, gap; rows are fill, fill, pref. Slots spans both middle
        // columns in row 0, the seed label and field share row 1, and containers takes row 2.
        double[][] size1 = {{border, pref, pref, border, },
                {fill, fill, pref,}};

        TableLayout tableLayout1 = new TableLayout(size1);
        containerPanel.setLayout(tableLayout1);
        // Constraint strings name the first column, first row, last column and last row of the
        // cell range.
        containerPanel.add(slots_,"1, 0, 2, 0");
        containerPanel.add(vaultSlotLabel_,"1, 1, 1, 1");
        containerPanel.add(offsiteSlotSeed_,"2, 1, 2, 1");
        containerPanel.add(containers_,"1, 2, 2, 2");

        // panel for Geographies
        JPanel geoPanel = new JPanel();
        geoPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),LBc_GEOGRAPHIES));
        double[][] size2 = {{smallborder, pref, border, pref, smallborder}, {pref,pref,smallborder,pref,pref,smallborder,pref,smallborder}};

        TableLayout tableLayout2 = new TableLayout(size2);
        geoPanel.setLayout(tableLayout2);
        geoPanel.add(vaultRoboticLabel_,"1, 0, 1, 0");
        geoPanel.add(roboticVolGrp_,"1, 1, 1, 1");
        geoPanel.add(vaultOffsiteLabel_,"1, 3, 1, 3");
        geoPanel.add(offsiteVolGrp_,"1, 4, 1, 4");
        geoPanel.add(mapsLabel_,"3, 0, 3, 0");
        // The MAP list spans rows 1 to 4, so it sits beside both volume-group fields, with the
        // Change button two rows below.
        geoPanel.add(mapsScroller_,"3, 1, 3, 4");
        geoPanel.add(p1,"3, 6, 3, 6");

        // the common attributes panel
        JPanel northPanel = new JPanel();

        // Labels and fields stack in column 1, the fill column 3 holds the storage panel across
        // rows 3 to 8, and the geography panel spans columns 1 to 3 in row 10.
        double[][] size = {{border, pref, border, fill, border },
                {border, pref, pref, smallborder, pref, pref,smallborder,pref,pref,border,pref,border}};

        TableLayout tableLayout = new TableLayout(size);
        northPanel.setLayout(tableLayout);
        northPanel.add(vaultNameLabel_,"1, 1, 1, 1");
        northPanel.add(vaultName_,"1, 2, 1, 2");
        northPanel.add(vaultVendorLabel_,"1, 4, 1, 4");
        northPanel.add(vaultVendor_,"1, 5, 1, 5");
        northPanel.add(vaultCustomerIDLabel_, "1, 7, 1, 7");
        northPanel.add(vaultCustomerID_, "1, 8, 1, 8");        
        northPanel.add(containerPanel,"3, 3, 3, 8");
        northPanel.add(geoPanel,"1, 10, 3, 10");

        // Main panel
        setLayout(new BorderLayout());
        add(northPanel, BorderLayout.CENTER);
    }

    /**
     * Initialize the panel.
     */
    void initialize()
    {
        // information from the vault dialog
        Object object = vaultBaseMgmt_.getSelectedObject();
        vdm_ = vaultBaseMgmt_.getVaultDataManager();
        // A VaultInfo selection yields its owning robot; a VaultRobotInfo selection is the robot
        // itself.
        if(object instanceof VaultInfo) {
            ri_ = ((VaultInfo) object).getParent();
        } else if(object instanceof VaultRobotInfo) {
            ri_ = (VaultRobotInfo)object;
        }

        if (null != ri_) {
            robotNumberString_ = Integer.toString( ri_.getRobotNumber() );
        }

        // add the item to the combo box
        vaultVendor_.addItem("");
        if (vaultBaseMgmt_.isIMEnabled())
            vaultVendor_.addItem(ST_IRON_MOUNTAIN);
        // Editable so the user can type a vendor that is not listed; change mode also adds a
        // stored vendor that is missing from the list.
        vaultVendor_.setEditable(true);
        // The customer ID stays disabled until the vendor in ST_IRON_MOUNTAIN is chosen.
        vaultCustomerID_.setEnabled(false);
        
        // containers are only offered when enabled
        if (!vaultBaseMgmt_.isContainerEnabled()) {
            containers_.setVisible(false);
        }

        String robotType = ri_.getRobotType().trim();
        boolean enableMAPs = false;

        // MAPs are shown only for an ACS robot whose control host reports release 500000 or
        // higher, and only when the multi-MAP feature is on. For example, an ACS robot at release
        // 499999 hides the MAP controls.
        if (robotType.equalsIgnoreCase("ACS")) {
            enableMAPs = true;
            int relnum = vdm_.getReleaseNumber(ri_.getRobotControlHost());
            if (relnum < 500000) {
                enableMAPs = false;
            }
        }
        enableMAPs = enableMAPs && vaultBaseMgmt_.isACSMultiMAPEnabled();
        if (enableMAPs) {
           enableMAPsPanel(true);
        } else {
          enableMAPsPanel(false);
        }
      
        if (mode_.equals("new"))
        {
            // Passing null loads groups without preselecting one; change mode passes the stored
            // group so the worker selects it once the list is loaded.
            getVolumeGroups(null);
            vaultName_.setText(ST_DEFAULT_VAULT_NAME);
            vaultVendor_.setSelectedItem("");
            offsiteVolGrp_.setText(ST_DEFAULT_OFFSITE_GRP);
            offsiteSlotSeed_.setText(ST_DEFAULT_VAULT_SEED);
            slots_.setSelected(true);
            // The placeholder entry stands for "ANY", which getMAPsArray sends back in its place.
            if (isMAPsEnabled_) {
                mapsModel_.addElement(ST_MAPs_DEFAULT);
            }
        }
        else if(mode_.equals("change"))
        {
            // In change mode the selection is expected to be a VaultInfo, since this cast throws
            // otherwise.
            object = vaultBaseMgmt_.getSelectedObject();
            VaultInfo vi = (VaultInfo) object;
            getVolumeGroups(vi.getRobotVolumeGroup());

            oldVaultName_ = vi.getVaultName();
            vaultName_.setText(oldVaultName_);

            String tmp = vi.getVaultVendor();
            boolean found = false;

            // Vendor names are matched with case-sensitive equals here, while the customer ID
            // check below ignores case.
            for (int i = 0; i < vaultVendor_.getItemCount(); i++)
            {
                if (tmp.equals((String) vaultVendor_.getItemAt(i)))
                {
                    vaultVendor_.setSelectedIndex(i);
                    found = true;
                }
            }

            if (!found)
            {
                vaultVendor_.addItem(tmp);
                vaultVendor_.setSelectedItem(tmp);
            }

            // Fill Vault Customer ID details.
            vaultCustomerID_.setText(vi.getCustomerID());

            // The stored customer ID is kept and enabled only for that vendor; for any other
            // vendor the text just set is cleared again.
            if (tmp.equalsIgnoreCase(ST_IRON_MOUNTAIN))
                vaultCustomerID_.setEnabled(true);
            else
                vaultCustomerID_.setText("");
            // Finished filling Vault Customer ID details.

            offsiteVolGrp_.setText(vi.getOffsiteVolumeGroup());
            // In container mode the seed field is disabled and left empty; getVaultAttributes
            // supplies a fixed seed instead.
            if (vi.useContainers())
            {
                containers_.setSelected(true);
                offsiteSlotSeed_.setEnabled(false);
            }
            else
            {
                slots_.setSelected(true);
                offsiteSlotSeed_.setText(vi.getVaultSeed());        
            }

            if (isMAPsEnabled_) {
                String[] maps = vi.getMAPs();
                if (maps != null) {
                    // This is the reverse of getMAPsArray: a stored single "ANY" is shown as the
                    // placeholder entry.
                    if ((maps.length == 1) && maps[0].equals("ANY")) {
                        mapsModel_.addElement(ST_MAPs_DEFAULT);
                    } else {
                       for (int i = 0; i < maps.length; i++) {
                           mapsModel_.addElement(maps[i]);
                       }
                    }
                }
            }
        }

        // The listener is added last so the selections made above do not reach actionPerformed and
        // wipe the customer ID.
        vaultVendor_.addActionListener(this);
    }

    /**
     * Sets the flag and the visibility of all MAP controls together so they cannot disagree.
     */
    private void enableMAPsPanel(boolean state) {
        isMAPsEnabled_ = state;
        mapsLabel_.setVisible(state);
        maps_.setVisible(state);
        mapsScroller_.setVisible(state);
        changeMAPSButton_.setVisible(state);
    }


    /*
     * return Maps Array from the model 
     */
    private String[] getMAPsArray() {
      // The result is never null and has at least one element. The placeholder becomes {"ANY"}, a
      // list such as A, B becomes {"A","B"}, and a hidden or empty list becomes {""}.
      String[] array = null;
        if (isMAPsEnabled_ && !mapsModel_.isEmpty()) {
           // Only the first entry is checked for the placeholder.
           String tmp = ((String) mapsModel_.elementAt(0));
           if (tmp.equals(ST_MAPs_DEFAULT)) {
              array = new String[1];
              array[0] = "ANY";
           } else {
              array = new String[mapsModel_.getSize()];
              for (int i = 0; i < mapsModel_.getSize(); i++) {
                 array[i] = ((String)mapsModel_.elementAt(i));
              }
           }
        }
      
        if (array == null) {
           array = new String[1];
           array[0] = "";
        }
        return array;
    }

    /**
     * Returns the vault attributes entered in the panel.
     */
    public Object[] getVaultAttributes()
    {
        // return all vault attributes
        String vltName = vaultName_.getText();
        vltName = vltName.trim();
        // The editable combo is expected to return a String here.
        String vltVendor = (String) vaultVendor_.getSelectedItem();
        vltVendor = vltVendor.trim();     
        String vltCustomerId = vaultCustomerID_.getText();
        String vltOffsiteVolGrp = offsiteVolGrp_.getText();
        vltOffsiteVolGrp = vltOffsiteVolGrp.trim();
        String vltOffsiteSlotSeed = offsiteSlotSeed_.getText().trim();
        boolean vltContainers = false;
        String[] maps = getMAPsArray();

        if (slots_.isSelected())
            vltContainers = false;
        else if (containers_.isSelected())
        {
            // Container mode overrides whatever seed text is present with the fixed container
            // seed.
            vltOffsiteSlotSeed = ST_DEFAULT_VAULT_SEED_CONTAINERS;
            vltContainers = true;
        }
        
        String roboticVolGrp = (String) roboticVolGrp_.getSelectedItem();
        // The combo may still be empty if the worker thread has not finished or found no groups,
        // so null is sent as an empty string.
        if (roboticVolGrp == null)
            roboticVolGrp = "";
        
        // Layout: 0 is the robot number (new) or the old name (change), 1 name, 2 vendor, 3
        // robotic group, 4 offsite group, 5 seed as Integer, 6 untrimmed customer ID, 7 containers
        // flag, 8 MAP array.
        Object[] array = new Object[9];
        // array[0] holds the robot number for a new vault or the old name for a change
        array[1] = vltName;
        array[2] = vltVendor;
        array[3] = roboticVolGrp;
        array[4] = vltOffsiteVolGrp;
        // parseInt throws NumberFormatException on empty or non-digit text, so in slot mode this
        // depends on validateData having passed first.
        array[5] = new Integer(Integer.parseInt(vltOffsiteSlotSeed));
        array[6] = vltCustomerId;
        array[7] = new Boolean(vltContainers);
        array[8] = maps;

        // always retain the old name in case of a change
        if (mode_.equals("new"))
        {
            array[0] = new Integer(ri_.getRobotNumber());
        }
        if (mode_.equals("change"))
        {
            array[0] = oldVaultName_;
        }
        return array;
    }

    /**
     * Validates data entered by the user in the GUI.
     */
    public boolean validateData()
    {
        String vaultName = vaultName_.getText().trim();
        String vaultVendor = (String) vaultVendor_.getSelectedItem();
        vaultVendor = vaultVendor.trim();
        String customerId = vaultCustomerID_.getText();
        String offsiteVolGrp = offsiteVolGrp_.getText().trim();
        String offsiteSlotSeed = offsiteSlotSeed_.getText().trim();
        String roboticVolGrp = (String) roboticVolGrp_.getSelectedItem();
        // Names of empty required fields are gathered so one message can report them all.
        Vector errorMessage = new Vector(6);
        int errorcount = 0;

        if (vaultName.equals(""))
        {
            errorMessage.add(new String(CH_Vault_Name));
            errorcount++;
        }
        if ((vaultVendor == null) || vaultVendor.equals(""))
        {
            errorMessage.add(new String(CH_Vault_Vendor));
            errorcount++;
        }
        // The customer ID is required only for that vendor, compared case-insensitively.
        if (vaultVendor.equalsIgnoreCase(ST_IRON_MOUNTAIN))
        {
            if ((customerId.equals("")) || (customerId == null))
            {
            errorMessage.add(new String(CH_CustomerID));
            errorcount++;
            }
        }        
        
        if ((roboticVolGrp == null) || roboticVolGrp.equals(""))
        {
            errorMessage.add(new String(CH_Robot_Volgrp));
            errorcount++;
        }
        if (offsiteVolGrp.equals(""))
        {
            errorMessage.add(new String(CH_Vault_Volgrp));
            errorcount++;
        }
        if (slots_.isSelected())
        {
            if (offsiteSlotSeed.equals(""))
            {
                errorMessage.add(new String(CH_Vault_Seed));
                errorcount++;
            }
            else
            {
                CharValidator validator = new CharValidator("0123456789");
                // A bad seed is reported on its own and returns at once, so any empty-field errors
                // already collected are not shown in that case.
                boolean isvalid = validator.isValid(offsiteSlotSeed,true);
                if (!isvalid)
                {
                    showerrormessage(ST_OFFSITE_SLOT_SEED_INVALID);
                    return false;
                }
                // Offsite slot seed number must be greater than 0
                int slotseed = Integer.parseInt (offsiteSlotSeed);
                // Text such as "0" or "000" passes the digit check but is rejected here.
                if (slotseed <= 0)
                {
                    showerrormessage(ST_OFFSITE_SLOT_SEED_INVALID);
                    return false;
                }
            }
        }
        if (errorcount == 0) // we have no errors:
            return true;
        StringBuffer sb = new StringBuffer();
        if (errorcount == 1) // 1 error
        {
            sb.append(STc_EMPTY_FIELD_MSG);
            // Vector.toString formats the list as "[a, b]"; for example, an empty name and offsite
            // group give STc_EMPTY_FIELDS_MSG followed by "[CH_Vault_Name, CH_Vault_Volgrp]" with
            // those constants' texts.
            sb.append(errorMessage.toString());
        }
        else // more than 1 error
        {
            sb.append(STc_EMPTY_FIELDS_MSG);
            sb.append(errorMessage.toString());
        }
        showerrormessage(sb.toString());
        return false;
    }
    
    /*
     * ActionListener method
     */
    public void actionPerformed(ActionEvent actionEvent)
    {
        // Switching away from the customer-ID vendor clears and disables the field, so a stale ID
        // is not submitted.
        if (actionEvent.getSource() == vaultVendor_)
        {
            String vltVendor = (String) vaultVendor_.getSelectedItem();
            if (vltVendor.equalsIgnoreCase(ST_IRON_MOUNTAIN))
                vaultCustomerID_.setEnabled(true);
            else
            {
                vaultCustomerID_.setText("");
                vaultCustomerID_.setEnabled(false);
            }
        }
        if (actionEvent.getSource() == slots_)
        {
            if (slots_.isSelected())
            {
                // Choosing slots overwrites any earlier seed with the default value.
                offsiteSlotSeed_.setText(ST_DEFAULT_VAULT_SEED);
                offsiteSlotSeed_.setEnabled(true);
            }
        }
        if (actionEvent.getSource() == containers_)
        {
            if (containers_.isSelected())
            {
                // Choosing containers blanks the seed, which getVaultAttributes replaces with the
                // container seed.
                offsiteSlotSeed_.setText("");
                offsiteSlotSeed_.setEnabled(false);
            }
        }

        if (actionEvent.getSource() == changeMAPSButton_) {
            // The dialog is handed the live MAP model, so its edits land directly in the list that
            // getMAPsArray reads.
            SelectionDialog selectionDialog = new SelectionDialog(ST_SPECIFY_MAPs, vaultBaseMgmt_, "MAPS", mapsModel_);
            selectionDialog.setVisible(true);
        }
    }

    private void getVolumeGroups(final String volumeGroup) {
        // The wait cursor is restored by the worker after it fills the combo.
        myself_.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
        try
        {
            Runnable r = new Runnable()
            {
                public void run()
                {
                    debugPrint("---calling refreshModels from popup:"
                            + Thread.currentThread()
                            + (SwingUtilities.isEventDispatchThread() ? " EVD thread" : " worker thread"));
                    String [ ] filteredVolGrps =
                    vdm_.getFilteredVolumeGroups(false,
                            robotNumberString_ );
                    boolean loadInterrupted = vdm_.getLoadInterrupted();
                    // An interrupted load returns before the combo, bDataValid_ or the cursor are
                    // touched.
                    if (loadInterrupted )
                    {
                        return;
                    }
                    // Groups are appended to the combo, and the stored group is selected only if
                    // one was passed in.
                    if( null != filteredVolGrps && filteredVolGrps.length > 0 ){
                        for( int idx = 0; idx < filteredVolGrps.length; idx++ )
                        {
                            roboticVolGrp_.addItem( filteredVolGrps[ idx ] );
                        }
                        if( null != volumeGroup )
                        {
                            roboticVolGrp_.setSelectedItem( volumeGroup );
                        }
                    } else { // no volume groups.
                        // An empty or null result marks the data as invalid for isDataValid.
                        bDataValid_ = false;
                    }

                    debugPrint("---returned from refreshModels:"
                            + Thread.currentThread()
                            + (SwingUtilities.isEventDispatchThread() ? " EVD thread" : " worker thread"));

                    myself_.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                }
            };
            // A separate thread keeps the caller responsive, which means initialize returns before
            // the combo is filled.
            new Thread( r ).start();
        }
        catch( Exception ex )
        {
        }
    }
    
    /**
     * Helper function for displaying error message.
     */
    private void showerrormessage(String msg)
    {
        // All user-facing errors go through the parent dialog rather than a dialog opened here.
        parentDialog_.displayErrorMessage(msg);
    }
    
    protected static void debugPrint(String msg)
    {
        // Each message is prefixed with the class header and logged at DEFAULT_DEBUG_LEVEL.
        Debug.println(DEFAULT_DEBUG_LEVEL,
              debugHeader_ + msg , true);
    }

    /**
     * Reports false only after the volume-group worker has finished with no groups.
     */
    public boolean isDataValid(){
        return bDataValid_;
    }
    /**
     * Class private variables.
     */
    private static String debugHeader_ = "bpvault.CatalogBackupPanel-> ";
    /**
     * Debug level passed to Debug.println for every message from this class.
     */
    private static final int DEFAULT_DEBUG_LEVEL = 8;

}
