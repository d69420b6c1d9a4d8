/*
 * Shows and edits one set of per-host settings as a single page that applies to every host at
 * once: two comma-separated volume lists, a custom cache size flag with a megabyte or percent
 * unit, initial and maximum cache sizes, and two busy-file timings. getMyDisplayComponent must run
 * first, because it creates every widget the other methods read. refreshPanel loads each setting
 * from the first host when isPropertySame reports that all hosts agree, and otherwise puts the
 * control in a blank tri-state. updateChangedProperties writes back only the controls that are not
 * left in that state. onValidatePage checks the drive lists and the order of each minimum/maximum
 * pair, and compares a blank side of a pair against the per-host values gathered in ranges.
 */
package vrts.nbu.admin.config;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.StringTokenizer;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import vrts.common.swing.TriStateSpinner;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.TriStateCheckBox;
import vrts.common.utilities.TriStateTextField;
import vrts.shared.utilities.SharedUtil;

/**
 * The action listener is registered only on the check box and the two visible radio buttons, so
 * selecting rbhidden never reaches actionPerformed.
 */
class AdvancedVSP extends ConfigObject implements LocalizedConstants, ActionListener {

    JPanel displayComponent;
    CommonLabel clCacheVolList;
    CommonLabel clVSPVolList;
    CommonLabel clIniSize;
    CommonLabel clMaxSize;
    CommonLabel clUOM1;
    CommonLabel clUOM2;
    MultilineLabel clNote;

    TriStateTextField ctfCacheVolList;
    TriStateTextField ctfVSPVolList;

    CommonLabel clBusyFileTimeOut;

    CommonLabel clSec1;
    CommonLabel clSec2;
    CommonLabel clSec3;
    CommonLabel clSyncTimeOut;
    CommonLabel clBusyFileWait;

    String title = SS_VSP;

    TriStateCheckBox tcbCustCacheSize;
    CommonRadioButton rbMB;
    CommonRadioButton rbPercent;
    CommonRadioButton rbhidden;
    TriStateSpinner tsIniSize;
    TriStateSpinner tsMaxSize;
    TriStateSpinner tsBusyFileWait;
    TriStateSpinner tsBusyFileTimeOut;
    /**
     * Holds two Integer entries per host and is rebuilt by each onValidatePage call. It is null
     * before the first validation, so getMinRange and getMaxRange must not run before it.
     */
    private Object [] ranges;


    AdvancedVSP(HPD hpd){
        super(hpd);
    }

    String getDisplayName(){
        return(title);
    }


    protected  String getNodeTitle(){
        return(SS_VSPShortForm);
    }

    ImageIcon getImageIcon(){
        ImageIcon ii = new ImageIcon(URL_GF_OTM);
        return(ii);
    }

    protected int getNodeID(){
        return(35);
    }

    /**
     * Creates every widget field anew on each call and returns a fresh panel. No host values are
     * loaded here; they appear only once refreshPanel runs.
     */
    protected JPanel getMyDisplayComponent(){

        clCacheVolList = new CommonLabel(LB_Cache_File_Volume_List);
        clVSPVolList = new CommonLabel(LB_VSP_Volume_Exclude_List);
        clIniSize = new CommonLabel(LB_Ini_Cache_Size);
        clMaxSize = new CommonLabel(LB_Max_Cache_Size);
        clUOM1 = new CommonLabel(LB_UOM1);
        clUOM2 = new CommonLabel(LB_Megabyte_Unit);
        clBusyFileWait = new CommonLabel(LB_File_Wait);
        clBusyFileTimeOut = new CommonLabel(LB_File_Timeout);
        clSec1 = new CommonLabel(LB_seconds);
        clSec2 = new CommonLabel(LB_seconds);
        
        clNote = new MultilineLabel(LB_VSPNote, 2, 40);
        
        
        ctfCacheVolList = new TriStateTextField("",20);
        ctfVSPVolList = new TriStateTextField("",20);
        // An empty list is accepted by doValidate and is written as an empty string by
        // updateChangedProperties.
        ctfVSPVolList.setAllowedBlank(true);
        ctfCacheVolList.setAllowedBlank(true);

        tcbCustCacheSize = new TriStateCheckBox(LB_CustomCacheSize);
        // The box starts two-state; refreshPanel switches it to tri-state when hosts disagree on
        // auto sizing.
        tcbCustCacheSize.setTriStateBehavior(false);
        tcbCustCacheSize.addActionListener(this);
        rbMB = new CommonRadioButton(LB_CacheSizeMB);
        rbPercent = new CommonRadioButton(LB_CacheSizePercent);
        //rbhidden is a hidden radiobutton. it does not do anything with user,
        //but is used to manage both the experts who set same value to both
        //these types of caches
        rbhidden = new CommonRadioButton("");
        rbhidden.setVisible(false);
        rbMB.addActionListener(this);
        rbPercent.addActionListener(this);
        // The size spinners start with Integer.MAX_VALUE as a bound, which onChangeOfUOM narrows
        // to 100 when percent is chosen and restores for MB.
        tsIniSize = new TriStateSpinner(1,1,Integer.MAX_VALUE,1);
        tsMaxSize = new TriStateSpinner(1,1,Integer.MAX_VALUE,1);
        tsBusyFileWait = new TriStateSpinner(1,1,600,1);
        tsBusyFileTimeOut = new TriStateSpinner(1,1,600,1);


        clCacheVolList.setLabelFor(ctfCacheVolList);
        clVSPVolList.setLabelFor(ctfVSPVolList);
        clBusyFileWait.setLabelFor(tsBusyFileWait);
        clBusyFileTimeOut.setLabelFor(tsBusyFileTimeOut);
        clIniSize.setLabelFor(tsIniSize);
        clMaxSize.setLabelFor(tsMaxSize);
        
        
        //track focus on the spinners so that an entered value is
        //applied for all hosts
        tsBusyFileWait.addFocusListener(this);
        tsIniSize.addFocusListener(this);
        tsMaxSize.addFocusListener(this);
        tsBusyFileTimeOut.addFocusListener(this);

        // A ButtonGroup cannot show none selected once one of its buttons is chosen, so putting
        // rbhidden in the same group lets refreshPanel clear both visible buttons by selecting it.
        ButtonGroup buttongrp = new ButtonGroup();
        buttongrp.add(rbMB);
        buttongrp.add(rbPercent);
        buttongrp.add(rbhidden);
        //minimal inset
        Insets inset = new Insets(0, 1, 0, 1);
        //left indent
        Insets indent = new Insets(0, 20, 5, 1);

        //"Unit of Measurement"
        JPanel jpUOM = new JPanel(new GridBagLayout());
        jpUOM.setBorder(new TitledBorder(SS_UOM));

        GUIHelper.addTo(jpUOM, rbMB,
               0, 0, 1 , 1,  0.0, 0.0, GridBagConstraints.WEST,
               GridBagConstraints.NONE,
               new Insets(0,1,0,70), 35, 0);
        GUIHelper.addTo(jpUOM, rbPercent,
               0, 1, 1 , 1,  0.0, 0.0, GridBagConstraints.WEST,
               GridBagConstraints.NONE, new Insets(0,1,0,70), 35, 0);



        //Unit of Measurement
        JPanel jpTmp1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        jpTmp1.add(tsIniSize);
        jpTmp1.add(clUOM1);
        JPanel jpTmp2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        jpTmp2.add(tsMaxSize);
        jpTmp2.add(clUOM2);

        JPanel jpSize = new JPanel(new GridBagLayout());
        GUIHelper.addTo(jpSize, clIniSize,
                        0, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                        indent, 0, 0);
        GUIHelper.addTo(jpSize, jpTmp1,
                        0, 1, 1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                        indent, 0, 0);
        GUIHelper.addTo(jpSize, clMaxSize,
                        0, 2, 1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                        inset, 0, 0);
        GUIHelper.addTo(jpSize, jpTmp2,
                        0, 3, 1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                        inset, 0, 0);
        //to give left align
        JPanel jp1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        jp1.add(jpSize);



        //Cache Settings
        JPanel jpCacheSize = new JPanel(new GridBagLayout());
        jpCacheSize.setBorder(new TitledBorder(SS_CacheFileSize));

        GUIHelper.addTo(jpCacheSize, tcbCustCacheSize,
                        0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.NONE, inset, 0, 0);
        GUIHelper.addTo(jpCacheSize, jpUOM,
                        0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.HORIZONTAL, indent, 0, 0);
        GUIHelper.addTo(jpCacheSize, jp1,
                        0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.HORIZONTAL, inset, 0, 0);


        JPanel jpBusyFileSettings = new JPanel(new GridBagLayout());
        jpBusyFileSettings.setBorder(new TitledBorder(SS_Busy_File_Settings));

        // Each label spans two columns above its spinner, and the seconds labels sit in columns 1
        // and 4. Column 2 stays empty and separates the two settings.
        GUIHelper.addTo(jpBusyFileSettings, clBusyFileWait, 0,0,2,1,  0.0,0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, inset,60,0);
        GUIHelper.addTo(jpBusyFileSettings, clBusyFileTimeOut, 3,0,2,1,  0.0,0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, inset,0,0);
        GUIHelper.addTo(jpBusyFileSettings, tsBusyFileWait, 0,1,1,1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                inset, 0, 0);
        GUIHelper.addTo(jpBusyFileSettings, clSec1, 1,1,1,1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, inset,60,0);
        GUIHelper.addTo(jpBusyFileSettings, tsBusyFileTimeOut, 3, 1,1,1,0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, inset,0,0);
        GUIHelper.addTo(jpBusyFileSettings, clSec2, 4, 1,1,1,  0.0,0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, inset,0,0);





        JPanel sp1 = new JPanel(new GridBagLayout());
        GUIHelper.addTo(sp1, clCacheVolList,
                        0, 1, 4, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                        inset, 0, 0);
        GUIHelper.addTo(sp1, ctfCacheVolList,
                        0, 2, 4, 2, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                        new Insets(0,0,10,0), 0, 0);
        GUIHelper.addTo(sp1, clVSPVolList,
                        0, 4, 4, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE,
                        inset, 0, 0);
        GUIHelper.addTo(sp1, ctfVSPVolList,
                        0, 5, 4, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                        new Insets(0,0,10,0), 0, 0);
        // The returned grid puts the note in row 0, the two lists in row 2, the cache size box in
        // row 3 and the busy-file box in row 4; row 1 is left empty.
        JPanel jpanel = new JPanel(new GridBagLayout());

        GUIHelper.addTo(jpanel, clNote,
                        0,0,4,1, 0.0, 0.0,GridBagConstraints.WEST,
                        GridBagConstraints.NONE, new Insets(0,10,20,0),0,0);

        GUIHelper.addTo(jpanel, sp1,
                  0, 2, 4,  1, 0.0, 0.0,
                  GridBagConstraints.WEST, GridBagConstraints.NONE,
                  new Insets(0,10,0,0), 0, 0);

        GUIHelper.addTo(jpanel, jpCacheSize,
                 0, 3, 4,  1, 0.0, 0.0,
                 GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                 new Insets(0,10,0,0),0,0);

        GUIHelper.addTo(jpanel, jpBusyFileSettings,
                 0, 4, 4,  1, 0.0, 0.0,
                 GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                 new Insets(0,10,0,0),0,0);
        return(jpanel);
    }

    /**
     * The superclass handler runs before the source is routed. Clicking the check box reruns only
     * onCustCacheSize, not onChangeOfUOM.
     */
    public void actionPerformed (ActionEvent ae) {
        super.actionPerformed(ae);
        Object src = ae.getSource();
        if(src == tcbCustCacheSize){
            onCustCacheSize();
        }else if (src == rbMB || src == rbPercent) {
            onChangeOfUOM();
        }
    }

    /**
     * In the don't-care state the enablement is left as it was, so mixed hosts keep the controls'
     * previous state. tsMaxSize and clMaxSize are never disabled here, so the maximum stays
     * editable in every state.
     */
    private void onCustCacheSize(){

        //state 1 is the dont-care state
        if(tcbCustCacheSize.getState() != 1){
            boolean flag = tcbCustCacheSize.isSelected();
            rbMB.setEnabled(flag);
            rbPercent.setEnabled(flag);
            clIniSize.setEnabled(flag);
            tsIniSize.setEnabled(flag);
            clUOM1.setEnabled(flag);
        }
    }
    /**
     * Sets the unit label, the bounds of the initial size and the enabled state of its three
     * controls from the selected radio button. Because it also reads the check box, it overrides
     * what onCustCacheSize set for those three controls. With rbhidden selected they are disabled
     * whatever the check box shows.
     */
    private void onChangeOfUOM(){
        boolean  flag;
        if (rbMB.isSelected()) {
            clUOM1.setText(LB_Megabyte_Unit);
            tsIniSize.setMinimumValue(1);
            tsIniSize.setMaximumValue(Integer.MAX_VALUE);
            if (tsIniSize.getCurrentValue() > Integer.MAX_VALUE){
                tsIniSize.setCurrentValue(1);
            }
            flag = tcbCustCacheSize.isSelected();
        } else if (rbPercent.isSelected()) {
            // Example: 250 entered under MB, then percent chosen. The bounds become 1..100, and
            // 250 > 100 resets the value to 1. Switching back to MB keeps 1.
            clUOM1.setText(LB_UOM1);
            tsIniSize.setMinimumValue(1);
            tsIniSize.setMaximumValue(100);
            if (tsIniSize.getCurrentValue() > 100) {
                tsIniSize.setCurrentValue(1);
            }
            flag = tcbCustCacheSize.isSelected();

        }else {
            clUOM1.setText("");
            flag = false;
        }

        clIniSize.setEnabled(flag);
        tsIniSize.setEnabled(flag);
        clUOM1.setEnabled(flag);
    }
     // for some optimization let us use the
    // variable 'lastFocus'
    protected void refreshPanel(boolean refreshAll){
        // With refreshAll true every block runs. Otherwise only the block for the control held in
        // lastFocus runs. The spinner and list blocks return at their end and skip the enable
        // updates at the bottom, while the radio and check box blocks fall through to them. A
        // control whose property differs among hosts keeps its old value and turns tri-state.
        // Reading from the first host is enough, because a value is shown only when it matches on
        // every host.
        String hName = pm.getFirstHostName();
        String hNameDot = hName + ".";

        if ((refreshAll) || (lastFocus == this.tsBusyFileTimeOut)) {
            try{
                // setTriStateBehaviour(false) runs before the parse. A non-numeric stored value
                // therefore leaves the spinner two-state and showing the default, or 0 when the
                // default does not parse either. The other three spinner blocks follow the same
                // pattern.
                if (pm.isPropertySame("VSP_Quiescent_Timeout")) {
                    tsBusyFileTimeOut.setTriStateBehaviour(false);
                    tsBusyFileTimeOut.setCurrentValue
                    (Integer.parseInt(pm.getProperty(hNameDot +"VSP_Quiescent_Timeout")));
                } else {
                    tsBusyFileTimeOut.setTriStateBehaviour(true);
                }
            }catch (NumberFormatException ne){
                try{
                    tsBusyFileTimeOut.setCurrentValue(Integer.parseInt
                                (HPDManager.getDefaultProperty("VSP_Quiescent_Timeout")));
                }catch(NumberFormatException nfe){
                    tsBusyFileTimeOut.setCurrentValue(0);
                }
            }
            if(!refreshAll)return;
        }

        if ((refreshAll) || (lastFocus == this.tsBusyFileWait)) {
            try{
                if (pm.isPropertySame("VSP_Quiescent_Wait")) {
                    tsBusyFileWait.setTriStateBehaviour(false);
                    tsBusyFileWait.setCurrentValue
                        (Integer.parseInt(pm.getProperty(hNameDot +"VSP_Quiescent_Wait")));
                } else {
                    tsBusyFileWait.setTriStateBehaviour(true);
                }
            }catch (NumberFormatException ne){
                try{
                    tsBusyFileWait.setCurrentValue(Integer.parseInt
                                (HPDManager.getDefaultProperty("VSP_Quiescent_Wait")));
                }catch(NumberFormatException nfe){
                    tsBusyFileWait.setCurrentValue(0);
                }
            }
            if(!refreshAll)return;
        }

        if ((refreshAll) || (lastFocus == tsIniSize)) {
            try{    
                if (pm.isPropertySame("VSP_Cache_Size_Init")) {
                    tsIniSize.setTriStateBehaviour(false);
                    tsIniSize.setCurrentValue
                        (Integer.parseInt( pm.getProperty(hNameDot + "VSP_Cache_Size_Init")));
                } else {
                    tsIniSize.setTriStateBehaviour(true);
                }
            }catch (NumberFormatException ne){
                try{
                    tsIniSize.setCurrentValue(Integer.parseInt
                                (HPDManager.getDefaultProperty("VSP_Cache_Size_Init")));
                }catch(NumberFormatException nfe){
                    tsIniSize.setCurrentValue(0);
                }
            }
            if(!refreshAll)return;
        }

        if ((refreshAll) || (lastFocus == tsMaxSize)) {
            try{
                if (pm.isPropertySame("VSP_Cache_Size_Max")) {
                    tsMaxSize.setTriStateBehaviour(false);
                    tsMaxSize.setCurrentValue
                        (Integer.parseInt(pm.getProperty(hNameDot + "VSP_Cache_Size_Max")));
                } else {
                    tsMaxSize.setTriStateBehaviour(true);
                }
            }catch (NumberFormatException ne){
                try{
                    tsMaxSize.setCurrentValue(Integer.parseInt
                                (HPDManager.getDefaultProperty("VSP_Cache_Size_Max")));
                }catch(NumberFormatException nfe){
                    tsMaxSize.setCurrentValue(0);
                }
            }
            if(!refreshAll)return;
        }

        if ((refreshAll) || (lastFocus == this.ctfCacheVolList)) {
            // Lists are plain text, so they have no numeric fallback. A tri-state list is skipped
            // by updateChangedProperties and by validateVolList.
            if (pm.isPropertySame("VSP_CacheVols")) {
                ctfCacheVolList.setTriStateBehavior(false);
                ctfCacheVolList.setText
                    (pm.getProperty(hNameDot + "VSP_CacheVols"));
            } else {
                ctfCacheVolList.setTriStateBehavior(true);
            }
            if(!refreshAll)return;
        }
        if ((refreshAll) || (lastFocus == this.ctfVSPVolList)) {
            if (pm.isPropertySame("VSP_Exclude")) {
                ctfVSPVolList.setTriStateBehavior(false);
                ctfVSPVolList.setText
                    (pm.getProperty(hNameDot + "VSP_Exclude"));
            } else {
                ctfVSPVolList.setTriStateBehavior(true);
            }
            if(!refreshAll)return;
        }
        //VSP_Cache_Percentage
        if ((refreshAll) || (lastFocus == this.rbMB)
                || (lastFocus == this.rbPercent)) {
            // This block has no early return, so focus on either radio button also reruns the
            // enable updates below.
            if (pm.isPropertySame("VSP_Cache_Percentage")) {
                String intVal = pm.getProperty(hNameDot +"VSP_Cache_Percentage");
                // Any stored value other than the exact string YES selects MB.
                if(intVal.equals("YES")) {
                    rbPercent.setSelected(true);
                }else{
                    rbMB.setSelected(true);
                }
            } else {
                //if we had to show perc or bytes, then triStateBehavior does not
                //work. either of rbMB or rbPercent get selected automatically.
                //so a hidden radio button is selected instead.
                rbhidden.setSelected(true);
            }
            
        }

        if ((refreshAll) || (lastFocus == this.tcbCustCacheSize)) {
            // Example: YES leaves the box cleared, and NO ticks it. This matches the NO/YES pair
            // that updateChangedProperties writes for a ticked or cleared box.
            if (pm.isPropertySame("VSP_Auto_Size")) {
                tcbCustCacheSize.setTriStateBehavior(false);
                // this is done because we have a positive caption checkbox
                tcbCustCacheSize.setSelected(!( pm.getProperty(hNameDot + "VSP_Auto_Size")
                	   .equals("YES")));
            } else {
                tcbCustCacheSize.setTriStateBehavior(true);
                // State 1 is the don't-care state that onCustCacheSize and updateChangedProperties
                // both test for.
                tcbCustCacheSize.setState(1);
            }
        }
        // onCustCacheSize runs first, so the enable decision made by onChangeOfUOM for the
        // initial-size controls is the one that stays.
        onCustCacheSize();
        //the cust cache settings enabled, disabled status depends on
        //taht check box.inturn indication of the uom also depends on it
        //( i mean that it enables/disables dep. upon cust. cache status)
        onChangeOfUOM();
	       
    }
    /**
     * Writes the same value to every host and always returns null. The don't-care tests are
     * isBlank for spinners, isTriState for lists, state 1 for the check box and rbhidden for the
     * unit. The initial size is written whenever its spinner is not blank, even while the spinner
     * is disabled.
     */
    String updateChangedProperties(){
        int intVal = 0;
        String strVal = null;
        //quiescent timeout
        if (!tsBusyFileTimeOut.isBlank()) {
            intVal = tsBusyFileTimeOut.getCurrentValue();
            pm.setPropertyForAllHosts("VSP_Quiescent_Timeout", intVal + "");
        }
        //quiescentt wait
        if (!tsBusyFileWait.isBlank()) {
            intVal = tsBusyFileWait.getCurrentValue();
            pm.setPropertyForAllHosts("VSP_Quiescent_Wait", intVal + "");
        }

        //VSP_Auto_Size
        if (tcbCustCacheSize.getState() != 1) {
            // A ticked box means a custom size, so auto sizing is stored as NO.
            if (tcbCustCacheSize.isSelected()) {
                pm.setPropertyForAllHosts("VSP_Auto_Size", "NO");
            } else {
                pm.setPropertyForAllHosts("VSP_Auto_Size", "YES");
            }
        }
        //VSP_Cache_Percentage
        if(!rbhidden.isSelected()) { //if not dont-care
            if (rbPercent.isSelected()) {
                pm.setPropertyForAllHosts("VSP_Cache_Percentage", "YES");
            } else {
                pm.setPropertyForAllHosts("VSP_Cache_Percentage", "NO");
            }
        }

        //init cache size
        if (!tsIniSize.isBlank()) {
            intVal = tsIniSize.getCurrentValue();
            pm.setPropertyForAllHosts("VSP_Cache_Size_Init", intVal + "");
        }

        //max cache size
        if (!tsMaxSize.isBlank()) {
            intVal = tsMaxSize.getCurrentValue();
            pm.setPropertyForAllHosts("VSP_Cache_Size_Max", intVal + "");
        }

        //Cache Paths
        if (!ctfCacheVolList.isTriState()) {

            // Normalizes the list: the text is trimmed, split on commas, each token trimmed and
            // the tokens rejoined with commas. StringTokenizer skips empty tokens, so " c , d ,,e"
            // is stored as "c,d,e".
            StringTokenizer st = new StringTokenizer
                                    (ctfCacheVolList.getText().trim(), ",");
            strVal = "";

            while (st.hasMoreTokens()) {
                strVal = strVal + st.nextToken().trim();
                if (st.hasMoreTokens()) {
                    strVal = strVal + ",";
                }
            }
            pm.setPropertyForAllHosts("VSP_CacheVols", strVal);
        }
        if (!ctfVSPVolList.isTriState()) {
            StringTokenizer st = new StringTokenizer
                                    (ctfVSPVolList.getText().trim(), ",");
            strVal = "";

            while (st.hasMoreTokens()) {
                strVal = strVal + st.nextToken().trim();
                if (st.hasMoreTokens()) {
                    strVal = strVal + ",";
                }
            }
            pm.setPropertyForAllHosts("VSP_Exclude", strVal);
        }
        return null;
    }
    /**
     * Resets the same eight properties that refreshPanel reads and updateChangedProperties writes.
     * The widgets themselves are not touched here.
     */
    protected void resetToDefaults(){
            pm.resetToDefaultForAllHosts("VSP_Quiescent_Timeout");
            pm.resetToDefaultForAllHosts("VSP_Quiescent_Wait");
            pm.resetToDefaultForAllHosts("VSP_Auto_Size");
            pm.resetToDefaultForAllHosts("VSP_Cache_Percentage");
            pm.resetToDefaultForAllHosts("VSP_Cache_Size_Init");
            pm.resetToDefaultForAllHosts("VSP_Cache_Size_Max");
            pm.resetToDefaultForAllHosts("VSP_CacheVols");
            pm.resetToDefaultForAllHosts("VSP_Exclude");
    }

    /**
     * Checks the cache list before the exclude list and stops at the first failure, so at most one
     * dialog appears. A tri-state field is skipped, and two tri-state fields pass.
     */
    private boolean validateVolList() {
        String strVal = ctfCacheVolList.getText().trim();
        if (!ctfCacheVolList.isTriState()) {
            if(!doValidate(strVal,ctfCacheVolList)){
                return false;
            }else{
                strVal = ctfVSPVolList.getText().trim();
                if (!ctfVSPVolList.isTriState()) {
                    return (doValidate(strVal,ctfVSPVolList));
                }

            }
        }else{
            strVal = ctfVSPVolList.getText().trim();
            if (!ctfVSPVolList.isTriState()) {
                return (doValidate(strVal,ctfVSPVolList));
            }
        }
        return true;
    }
    
    //blank fields are valid; otherwise every entry must be a single letter
    private boolean doValidate(String strVal,Object obj) {
        if (strVal.length() != 0) {
            String[] list = strVal.split(",");
            for (int i = 0; i < list.length; i++) {
                String item = list[i].trim();
                if (item.length() > 1 ||
                        (item.length() == 1 &&
                        !Character.isLetter(item.charAt(0)))) {
                    //invalid drive
                    AttentionDialog attnDlg = new AttentionDialog(hpd,
                        ERROR_Invalid_DriveList, ERROR_Invalid_Input);
                    attnDlg.setVisible(true);
                    attnDlg.dispose();
                    ( (TriStateTextField) obj).requestFocus();
                    return false;
                }
            }
        }
        return true;
    }

    //this method fills the ranges array with the values of the two
    //properties for every host, as Integer objects
    private void fillupranges(String property1,String property2){
        // ranges gets two slots per host in enumeration order, property1 at even indexes and
        // property2 at odd ones, e.g. [init0, max0, init1, max1]. A non-numeric value, or null,
        // is replaced by the default, or 0 if the default does not parse either.
        int j=0;
        // Relies on the enumeration yielding no more names than getHostCount, the size
        // onValidatePage gives ranges. Each call refills the array from index 0.
        Enumeration e = pm.getHostNamesEnum();
        while (e.hasMoreElements()) {
            String hNameDot = ( (String)e.nextElement()) + ".";
            ranges[j++] = parseRange(hNameDot, property1.trim());
            ranges[j++] = parseRange(hNameDot, property2.trim());
          }
    }

    /**
     * The default lookup uses the bare property name, without the host prefix.
     */
    private Integer parseRange(String hNameDot, String property){
        try{
            return new Integer(pm.getProperty(hNameDot + property));
        }catch(NumberFormatException ne){
            try{
                return new Integer(HPDManager.getDefaultProperty(property));
            }catch(NumberFormatException nfe){
                return new Integer(0);
            }
        }
    }

    /**
     * The cache size pair is checked only when MB is selected, so percent or mixed units skip that
     * check. ranges is refilled with the busy-file properties before their pair is checked,
     * because validateEach reads whichever two properties were filled last.
     */
    protected boolean onValidatePage(){
        //validate the drivelist before proceding
        if(!validateVolList()){return false;}

        // Two slots per host. getMinRange and getMaxRange read ranges[0] and ranges[1], so a
        // blank-side check needs at least one host.
        ranges = new Object[pm.getHostCount() * 2];
        //fill up the ranges before proceding
        fillupranges("VSP_Cache_Size_Init","VSP_Cache_Size_Max");
        //the cache sizes are validated only when MB is selected
        if(rbMB.isSelected()){
            if(validateEach(tsIniSize ,tsMaxSize,LB_IniCacheSize, LB_MaxCacheSize)){
                fillupranges("VSP_Quiescent_Wait","VSP_Quiescent_Timeout");
                if(validateEach(tsBusyFileWait ,tsBusyFileTimeOut, LB_FileWait, LB_FileTimeout)){
                    return true;
                }
            }
        }else{
                fillupranges("VSP_Quiescent_Wait","VSP_Quiescent_Timeout");
                if(validateEach(tsBusyFileWait ,tsBusyFileTimeOut, LB_FileWait, LB_FileTimeout)){
                    return true;
                }
        }
        return false;
    }

    /**
     * Uses -1 to mark a blank spinner. When neither spinner is both enabled and non-blank, the
     * block is skipped, and -1 > -1 is false, so the pair passes.
     */
    private boolean validateEach(TriStateSpinner ts1,TriStateSpinner ts2,String label1,String label2){
        int intVal1=-1;
        int intVal2=-1;
        //a blank spinner of the pair is checked against the values
        //of all hosts
        if(  (ts1.isEnabled() && !ts1.isBlank()) || (ts2.isEnabled() && !ts2.isBlank()) ) {
        String [] parameters = new String[5];
        // A non-blank value is read even from a disabled spinner. This happens for the initial
        // size while custom sizing is off.
        if(!ts1.isBlank()){ intVal1 = ts1.getCurrentValue();}
        if(!ts2.isBlank()){ intVal2 = ts2.getCurrentValue();}

        // fill up parameter for validation msg
 	parameters[0] = label2;
 	parameters[1] = label1;

        // Example with two hosts and ranges [10,50,20,40]: the first spinner is blank and the
        // second is 15. getMaxRange(0) is 20, and 15 < 20 fails, while 25 passes. parameters[3]
        // only feeds the message.
        if(intVal1 == -1){/*user did not specify the initial value*/
            //validate the max value against the largest initial value of all hosts
            parameters[2] = label1;
            parameters[3] = getMinRange(0);
            parameters[4] = getMaxRange(0);
            if(intVal2 >= Integer.parseInt(parameters[4])){
                return(true);
            }else{
                AttentionDialog attnDlg = new AttentionDialog
                                        (hpd,SharedUtil.format
                                        (ERROR_Invalid_ValueSpecified,parameters),
                                         ERROR_Invalid_Input);
                attnDlg.setVisible(true);
                attnDlg.dispose();
                ts1.requestFocus();
                return false;
            }
        }else if(intVal2 == -1 ){/*user did not specify the max value*/
            //if user had not specified the max, then validate only the initial against the minimum range specified
            parameters[2] = label2;
            // With the same ranges, the first spinner is 45 and the second is blank.
            // getMinRange(1) is 40, and 45 > 40 fails, while 35 passes. Here parameters[4] only
            // feeds the message.
            parameters[3] = getMinRange(1);
            parameters[4] = getMaxRange(1);
            if(intVal1 <= Integer.parseInt(parameters[3])){
                return(true);
            }else{
                AttentionDialog attnDlg = new AttentionDialog(hpd,
                		SharedUtil.format(ERROR_Invalid_ValueSpecified,parameters),
						                           ERROR_Invalid_Input);
                attnDlg.setVisible(true);
                attnDlg.dispose();
                ts2.requestFocus();
                return false;
            }

        }
    }
    //compare the two values
    if(intVal1>intVal2){
        // Reached only when both values were entered or the block above was skipped. Entered
        // values of 30 and 20 fail here, and 20 and 30 pass.
        String [] parameters = new String[2];
        parameters[0] = label2;
        parameters[1] = label1;
        AttentionDialog attnDlg = new AttentionDialog
                                (hpd,SharedUtil.format
                                (ERROR_OTMInvalidSettings,parameters),
                                 ERROR_Invalid_Input);
        attnDlg.setVisible(true);
        attnDlg.dispose();
        ts1.requestFocus();
        return false;
    }
    return true;
    }

    //returns String of minimum ranges entered by user in the string array
    // if 1 is passes then it returns the min range of max. cache size spin box
    // i am not taking care of validity

private String getMinRange(int index){
        // Scans every second entry of ranges, starting at index 0 for the first property or 1 for
        // the second, and returns the smallest. With [10,50,20,40], index 1 gives 40. Any index
        // other than 0 acts as 1.
        int startindex=0;
        Integer min=null;
        if(index == 0){
            startindex = 2;
            min = (Integer)ranges[0];
        }else{
            startindex = 3;
            min = (Integer)ranges[1];
        }
        for(int i=startindex;i<ranges.length;i=i+2){
            if(min.intValue() > ((Integer)ranges[i]).intValue()){
                min = (Integer)ranges[i];
            }
        }
        return min.toString();
    }

     //returns String of Maximum ranges entered by user in the string array
    //i am not taking care of validity
    private String getMaxRange(int index){
        // Mirrors getMinRange but keeps the largest entry. With [10,50,20,40], index 0 gives 20.
        int startindex=0;
        Integer tmpInt = null;
        if(index == 0){
            startindex = 2;
            tmpInt = (Integer)ranges[0];
        }else{
            startindex = 3;
            tmpInt = (Integer)ranges[1];
        }
        for(int i=startindex;i<ranges.length;i=i+2){
            if(tmpInt.intValue() < ((Integer)ranges[i]).intValue()){
                tmpInt = (Integer)ranges[i];
            }
        }
        return tmpInt.toString();
    }
}
