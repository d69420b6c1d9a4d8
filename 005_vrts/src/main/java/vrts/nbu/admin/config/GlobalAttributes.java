/*
 * Shows and edits a set of global job and catalog settings for one or more selected hosts, reading
 * and writing them through the inherited property manager pm. getMyDisplayComponent must run
 * first, because it creates every label, spinner and field that the other methods touch.
 * refreshPanel loads values from pm and leaves a spinner blank (tri-state) when the hosts
 * disagree; updateChangedProperties writes each non-blank value back to all hosts. The
 * compress-catalog checkbox drives the days spinner through onCompressCatalog, and the two share
 * m_bMixedCompDays. A host-version check done once in the constructor decides whether the
 * restore-priority controls are shown, refreshed, written and reset.
 */
package vrts.nbu.admin.config;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

import vrts.common.swing.TriStateSpinner;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.TriStateCheckBox;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.shared.HostGenderInfoProvider;

/**
 * Global attributes host properties panel
 */


class GlobalAttributes extends ConfigObject implements LocalizedConstants, ActionListener
{
    JPanel displayComponent;
    /**
     * Returned unchanged by getDisplayName as the panel's title.
     */
    String title=SS_GlobalAttributes;
    CommonLabel clRetryDelay,clMaxJobs,clSchBkupAttempts,clTriesP,clHours1,
                clPolicyUpdateInt,clAfter,clMin2,
                clPriorityRestoreJobs,clMaxVaultJobs;
    MultilineLabel clEMail;
    CommonLabel clMin,clDays1,clDays2,clDays3,clDays4,clDays6,clFor1,clFor2,clAfter3,clAfter4,clAfter5;
    TriStateSpinner tsRetryDelay,tsMaxJobs,tsTriesP,tsMaxVaultJobs,
                    tsHours,tsIntPolicyUpdate,tsCompCatAft,tsRestoreJobPriority;
    TriStateCheckBox tcbCompressCatalog;
    CommonTextField ctfEMail;
    /**
     * Set once in the constructor and never changed afterward. When true, the restore-priority
     * label and spinner are hidden, and refreshPanel, updateChangedProperties and resetToDefaults
     * all skip RESTORE_PRIORITY.
     */
    private boolean m_b652AndAbove = false;
    /**
     * True only while refreshPanel has found that every selected host compresses the catalog but
     * with differing day counts. It tells onCompressCatalog to keep the days spinner blank instead
     * of seeding it. It is cleared at the start of each compression refresh and on every checkbox
     * click.
     */
    private boolean m_bMixedCompDays = false;


    GlobalAttributes(HPD parent) {
        super(parent);

        UIArgumentSupplier uiArg = parent.getUIArgumentSupplier();

        // The server named by the argument supplier is checked against "6.5.2". On success the
        // flag is set, and getMyDisplayComponent later hides the restore-priority controls.
        if(HostGenderInfoProvider.isHostVersionCompatible(uiArg.getSubject(), uiArg.getServerName(), "6.5.2"))
            m_b652AndAbove = true;
    }

    //define abstract
    String getDisplayName(){
        return title;
    };
    ImageIcon getImageIcon(){    
        ImageIcon ii = new ImageIcon(URL_GF_GlobalAttributes);
        return ii;
    };
    
    /**
     * all children components within the Config object should define this method
     * to enable or disable themselves based on licensed features
     */
    protected void enableLicensedFeatures() {
        // The feature number is passed through as is. The vault-job label and spinner are enabled
        // only when pm reports the feature active for every host, and both fields must already
        // exist, so getMyDisplayComponent has to run before this.
        boolean flag = pm.isFeatureActiveForAllHosts(2); 
        clMaxVaultJobs.setEnabled(flag);
        tsMaxVaultJobs.setEnabled(flag);
    }

    /**
     * Each call builds new components and reassigns the fields, so refreshPanel and
     * updateChangedProperties work on whichever set was built last. The grid keeps a left column
     * starting at column 0 and a right column starting at column 4.
     */
    protected JPanel getMyDisplayComponent() {
        clRetryDelay=new CommonLabel(LBc_Job_Retry_Delay);
        clMaxJobs=new CommonLabel(LB_MaximumJobsPerClient);
        clSchBkupAttempts=new CommonLabel(LB_ScheduleBackupAttempts);   
        clTriesP=new CommonLabel(LB_TriesPer);
        clPolicyUpdateInt=new CommonLabel(LBc_IntervalForPolicy);
        clPriorityRestoreJobs=new CommonLabel(LBc_PriorityRestoreJobs);
        clMaxVaultJobs=new CommonLabel(LBc_MaxVaultJobs);
        clAfter=new CommonLabel(LB_After);
        clEMail=new MultilineLabel(LB_Email,2,30);
        clMin=new CommonLabel(LB_minutes);
        clMin2=new CommonLabel(LB_minutes);
        clHours1=new CommonLabel(LB_hours);
        clDays1=new CommonLabel(LB_days);
        clDays2=new CommonLabel(LB_days);
        clDays3=new CommonLabel(LB_days);
        clDays4=new CommonLabel(LB_days);
        clDays6=new CommonLabel(LB_days);
        clFor1=new CommonLabel(LB_For);
        clFor2=new CommonLabel(LB_For);
        clAfter3=new CommonLabel(LB_After);
        clAfter4=new CommonLabel(LB_After);
        clAfter5=new CommonLabel(LB_After);

        ctfEMail=new CommonTextField("",30);
        tsRetryDelay=new TriStateSpinner(1,1,60,1);
        // Short.MAX_VALUE caps both job and attempt counts at 32767.
        tsMaxJobs=new TriStateSpinner(1,1,Short.MAX_VALUE,1);   
        tsTriesP=new TriStateSpinner(1,1,Short.MAX_VALUE,1);    
        tsHours=new TriStateSpinner(1,1,24,1);
        tsIntPolicyUpdate=new TriStateSpinner(1,1,1440,1);
        // The compression spinner counts days. Its bound of 24855 days times 86400 seconds is
        // 2,147,472,000, just under Integer.MAX_VALUE (2,147,483,647), so the seconds that
        // updateChangedProperties computes fit in an int; 24856 days would overflow.
        tsCompCatAft=new TriStateSpinner(1,1,24855,1);
        // Unlike the other spinners, restore priority allows 0.
        tsRestoreJobPriority=new TriStateSpinner(0, 0, 99999, 1);
        tsMaxVaultJobs=new TriStateSpinner(1,1,200,1);

        clRetryDelay.setLabelFor(tsRetryDelay);
        clMaxJobs.setLabelFor(tsMaxJobs);
        clSchBkupAttempts.setLabelFor(tsTriesP);
        clHours1.setLabelFor(tsHours);
        clPolicyUpdateInt.setLabelFor(tsIntPolicyUpdate);
        clPriorityRestoreJobs.setLabelFor(tsRestoreJobPriority);
        clMaxVaultJobs.setLabelFor(tsMaxVaultJobs);
        tcbCompressCatalog=new TriStateCheckBox(LB_CompressCatalog);
        // The checkbox starts as a plain two-state box. refreshPanel switches it to tri-state only
        // when some hosts have compression off and others have it on.
        tcbCompressCatalog.setTriStateBehavior(false); 
        // Routes checkbox clicks to actionPerformed, which re-syncs the days spinner.
        tcbCompressCatalog.addActionListener(this);

        JPanel jp=new JPanel(new GridBagLayout());

        // labelIS puts a 20-pixel gap above each label row; inset puts 5 pixels below and right of
        // each control.
        Insets labelIS=new   Insets(20,1,0,1);      
        Insets inset=new   Insets(0,1,5,5);

        GUIHelper.addTo(jp,clRetryDelay,   0,0,4,1,0.0,0.0,GridBagConstraints.WEST,0,labelIS,0,0);
        GUIHelper.addTo(jp,clMaxJobs,     4,0,2,1,0.0,0.0,GridBagConstraints.WEST,0,labelIS,4,0);
        GUIHelper.addTo(jp,tsRetryDelay,   0,1,1,1,0.0,0.0,GridBagConstraints.WEST,0,inset,0,0);
        GUIHelper.addTo(jp,clMin,       1,1,1,1,0.0,0.0,GridBagConstraints.WEST,0,inset,0,0);
        GUIHelper.addTo(jp,tsMaxJobs,     4,1,1,1,0.0,0.0,GridBagConstraints.WEST,0,inset,4,0);

        GUIHelper.addTo(jp,clPolicyUpdateInt,    0,2,2,1,0.0,0.0,GridBagConstraints.WEST,0,labelIS,4,0);
        GUIHelper.addTo(jp,tcbCompressCatalog,       4,2,2,1,0.0,0.0,GridBagConstraints.WEST,0,labelIS,4,0);
        tcbCompressCatalog.setBorder(BorderFactory.createEmptyBorder());
        GUIHelper.addTo(jp,tsIntPolicyUpdate,    0,3,1,1,0.0,0.0,GridBagConstraints.WEST,0,inset,4,0);
        GUIHelper.addTo(jp,clMin2,        1,3,1,1,0.0,0.0,GridBagConstraints.WEST,0,inset,0,0);

        //inset the following...
        JPanel jp1=new JPanel(new GridBagLayout());
        // jp1 holds the "after N days" row as its own small grid. It is placed under the checkbox
        // in the right column with a 10-pixel left indent, so it reads as subordinate to the
        // checkbox.
        GUIHelper.addTo(jp1,clAfter,       0,0,1,1,0.0,0.0,GridBagConstraints.WEST,0,new Insets(0,2,5,0),0,0);
        GUIHelper.addTo(jp1,tsCompCatAft,      1,0,1,1,0.0,0.0,GridBagConstraints.WEST,0,new Insets(0,3,5,0),0,0);
        GUIHelper.addTo(jp1,clDays1,      2,0,1,1,0.0,0.0,GridBagConstraints.WEST,0,new Insets(0,2,5,0),0,0);
        GUIHelper.addTo(jp,jp1,        4, 3,3,1,0.0,0.0,GridBagConstraints.WEST,0,new Insets(0,10,0,0),0,0);


        GUIHelper.addTo(jp,clMaxVaultJobs,     4,4,2,1,0.0,0.0,GridBagConstraints.WEST,0,labelIS,0,0);
        GUIHelper.addTo(jp,tsMaxVaultJobs,       4,5,1,1,0.0,0.0,GridBagConstraints.WEST,0,inset,4,0);
        GUIHelper.addTo(jp,clSchBkupAttempts, 0,4,4,1,0.0,0.0,GridBagConstraints.WEST,0,labelIS,0,0);

        JPanel  jp2=new JPanel(new GridBagLayout());
        // jp2 keeps the attempts spinner, its label, the hours spinner and the hours label on one
        // row, so the retry rule reads as a single phrase.
        GUIHelper.addTo(jp2,    tsTriesP,       0,0,1,1,0.0,0.0,GridBagConstraints.WEST,0,new Insets(0,3,0,0),0,0);
        GUIHelper.addTo(jp2,    clTriesP,       1,0,1,1,0.0,0.0,GridBagConstraints.WEST,0,new Insets(0,3,5,0),0,0);

        GUIHelper.addTo(jp2,    tsHours,       2,0,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.WEST,new Insets(0,3,0,0),0,0);
        GUIHelper.addTo(jp2,    clHours1,       3,0,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.WEST,new Insets(0,2,5,15),0,0);

        GUIHelper.addTo(jp,jp2,  0,5,3,1,0.0,0.0,GridBagConstraints.WEST,0,inset,0,0);

        GUIHelper.addTo(jp,clPriorityRestoreJobs, 0,6,4,1,0.0,0.0,GridBagConstraints.WEST,0,labelIS,0,0);
        GUIHelper.addTo(jp,tsRestoreJobPriority, 0,7,1,1,0.0,0.0,GridBagConstraints.WEST,0,inset,0,0);

        JPanel jp3=new JPanel(new GridBagLayout());
        // The e-mail label and field sit in jp3 at row 10, spanning 7 columns so they run below
        // both columns; rows 8 and 9 are unused.
        GUIHelper.addTo(jp3,clEMail,0,0,1,1,0,0,GridBagConstraints.WEST,0,labelIS,0,0);
        GUIHelper.addTo(jp3,ctfEMail,0,1,2,1,0,0,GridBagConstraints.WEST,0,inset,0,0);
        // GridBagLayout falls back to minimum sizes when space is short. Pinning the minimum to
        // the preferred size keeps the 30-column field from collapsing.
        ctfEMail.setMinimumSize(ctfEMail.getPreferredSize());


        GUIHelper.addTo(jp,jp3,  0,10,7,1,0.0,0.0,GridBagConstraints.WEST,0,new   Insets(0,0,0,0),0,0);
        // Called after the restore-priority components exist, since it sets their visibility.
        setRestorePriorityVisibility();

        return jp;


    }    

    /**
     * The superclass handler runs first. For a checkbox click, the mixed-days flag is cleared
     * because the user has now chosen explicitly, so a blank spinner gets seeded with 1 when the
     * box ends up in state 2.
     */
    public void actionPerformed(ActionEvent ae){
        super.actionPerformed(ae);
        Object src=ae.getSource();
        if(src==tcbCompressCatalog){
            m_bMixedCompDays = false;
            onCompressCatalog();
        }
    }

    private void onCompressCatalog(){
        // Any other state, including the state 1 that refreshPanel sets when some hosts have
        // compression off, falls to the else branch.
        if(tcbCompressCatalog.getState()==2){
            // Leaving tri-state needs a concrete value, so the spinner is seeded with 1, its
            // minimum. While refreshPanel shows differing day counts, it stays blank.
            if(tsCompCatAft.isTriState() && !m_bMixedCompDays){
                tsCompCatAft.setTriStateBehaviour(false);
                tsCompCatAft.setCurrentValue(1);
            }
            tsCompCatAft.setEnabled(true);
            clAfter.setEnabled(true);
            clDays1.setEnabled(true);

        }else{
            // Going back to tri-state blanks the spinner. updateChangedProperties writes 0
            // whenever the box is unchecked, whatever the spinner shows.
            tsCompCatAft.setTriStateBehaviour(true);
            tsCompCatAft.setEnabled(false);
            clAfter.setEnabled(false);
            clDays1.setEnabled(false);
        }
    }
    
    // sets the visibility of RESTORE_PRIORITY
    private void setRestorePriorityVisibility() {
        // Servers that pass the 6.5.2 check hide restore priority; older ones show it.
        if (m_b652AndAbove) {       
            setRestorePriorityState(false);
        }
        else {
            setRestorePriorityState(true);
        }
    }
    
    // sets the state of RESTORE_PRIORITY
    private void setRestorePriorityState(boolean state) {
        clPriorityRestoreJobs.setVisible(state);
        tsRestoreJobPriority.setVisible(state);
    }

    /**
     * With refreshAll true, every control is reloaded in turn and onCompressCatalog runs at the
     * end. Otherwise the block matching lastFocus runs, and most blocks return right after it.
     * Each block follows one pattern: if all hosts share the property, the spinner leaves
     * tri-state and shows the value; otherwise it becomes blank.
     */
    protected void refreshPanel(boolean refreshAll)    {

        // Values are keyed as "host.PROPERTY". When isPropertySame holds, the first host's value
        // stands for all of them.
        String hName = pm.getFirstHostName();
        String hNameDot = hName + ".";
        // The comma-separated host list is split so the compression time can be read per host when
        // hosts differ.
        String[] selectedHosts = pm.getHostNames().split(",");
        int i,intVal;   

        int         iVal;

        if (refreshAll || (lastFocus == tsRetryDelay)) {
            try {
                 if (pm.isPropertySame("CLI_GA_RETRY_DELAY")) {
                    tsRetryDelay.setTriStateBehaviour(false);
                    tsRetryDelay.setCurrentValue(Integer.parseInt(pm.getProperty(hNameDot + "CLI_GA_RETRY_DELAY")));
                 } else {
                    tsRetryDelay.setTriStateBehaviour(true);
                 }
            } catch (NumberFormatException ne) {
                // A stored value that is not an integer falls back to HPDManager's default for
                // that property, and the parse of the default is not guarded.
                iVal = Integer.parseInt(HPDManager.getDefaultProperty("CLI_GA_RETRY_DELAY"));
                tsRetryDelay.setCurrentValue(iVal);              
            }
            // A focus-driven refresh touches only this control and skips the remaining blocks and
            // the final onCompressCatalog.
            if (!refreshAll) {
                return;
            }
        }
        
        if (refreshAll || (lastFocus == tsMaxJobs)) {
            try {
                 if (pm.isPropertySame("CLI_GA_MAX_JOBS")) {
                     tsMaxJobs.setTriStateBehaviour(false);
                     tsMaxJobs.setCurrentValue(Integer.parseInt(pm.getProperty(hNameDot+"CLI_GA_MAX_JOBS")));
                 } else {
                     tsMaxJobs.setTriStateBehaviour(true);
                 }   
            } catch (NumberFormatException ne) {
                iVal = Integer.parseInt(HPDManager.getDefaultProperty("CLI_GA_MAX_JOBS"));
                tsMaxJobs.setCurrentValue(iVal);   
            }
            if (!refreshAll) {
                return;
            }
        }
        
        if (refreshAll || (lastFocus == tsTriesP)) {
            try {
                if (pm.isPropertySame("CLI_GA_SCH_BU_ATTEMPTS")) {
                    tsTriesP.setTriStateBehaviour(false);
                    tsTriesP.setCurrentValue(Integer.parseInt(pm.getProperty(hNameDot + "CLI_GA_SCH_BU_ATTEMPTS")));
                } else {
                    tsTriesP.setTriStateBehaviour(true);
                }
            } catch (NumberFormatException ne) {
                iVal = Integer.parseInt(HPDManager.getDefaultProperty("CLI_GA_SCH_BU_ATTEMPTS"));
                tsTriesP.setCurrentValue(iVal);    
            }
            if (!refreshAll) {
                return;
            }
        }
        
        if (refreshAll || (lastFocus == tsHours)) {
            try {
                if (pm.isPropertySame("CLI_GA_SCH_BU_ATTEMPTS_PER")) {
                    tsHours.setTriStateBehaviour(false);
                    tsHours.setCurrentValue(Integer.parseInt(pm.getProperty(hNameDot + "CLI_GA_SCH_BU_ATTEMPTS_PER")));
                } else {
                    tsHours.setTriStateBehaviour(true);
                }
            } catch (NumberFormatException ne) {
                iVal = Integer.parseInt(HPDManager.getDefaultProperty("CLI_GA_SCH_BU_ATTEMPTS_PER"));
                tsHours.setCurrentValue(iVal);    
            }
            if (!refreshAll) {
                return;
            }
        }

        if (refreshAll || (lastFocus == tsIntPolicyUpdate)) {
            try {
                if (pm.isPropertySame("CLI_GA_POLICY_UPDATE_INTERVAL")) {
                    tsIntPolicyUpdate.setTriStateBehaviour(false);
                    tsIntPolicyUpdate.setCurrentValue(Integer.parseInt(pm.getProperty(hNameDot + "CLI_GA_POLICY_UPDATE_INTERVAL")));
                } else {
                    tsIntPolicyUpdate.setTriStateBehaviour(true);
                }
            } catch (NumberFormatException ne) {
                iVal = Integer.parseInt(HPDManager.getDefaultProperty("CLI_GA_POLICY_UPDATE_INTERVAL"));
                tsIntPolicyUpdate.setCurrentValue(iVal);    
            }
            if (!refreshAll) {
                return;
            }
        }
    
        if (refreshAll || (lastFocus == tsCompCatAft)) {
            // Reset before each evaluation, so a stale "mixed days" state from an earlier refresh
            // cannot keep the spinner blank.
            m_bMixedCompDays = false;
            try {
                if (!pm.isPropertySame("CLI_GA_COMP_CATALOG_TIME")) {
                    // The loop stops at the first host whose stored time is 0, meaning compression
                    // off. With times 604800 and 0, it breaks at i=1: a mix of on and off, so the
                    // checkbox goes to tri-state state 1. With 604800 and 1209600 it runs to i=2,
                    // equal to the host count: all on but with different days, so the box is
                    // checked and the spinner left blank.
                    for (i = 0; i < selectedHosts.length; i++) {
                        intVal = Integer.parseInt(pm.getProperty(selectedHosts[i] + "." + "CLI_GA_COMP_CATALOG_TIME"));
                        if (intVal == 0)
                            break;
                    }

                    if (i == selectedHosts.length) {
                        tcbCompressCatalog.setTriStateBehavior(false);
                        tcbCompressCatalog.setSelected(true);
                        tsCompCatAft.setTriStateBehaviour(true);
                        m_bMixedCompDays = true;
                    } else {
                        tcbCompressCatalog.setTriStateBehavior(true);
                        tcbCompressCatalog.setState(1);
                    }
                } else {
                    // Seconds are converted to whole days: 604800 / 86400 = 7. Any stored value
                    // under 86400, such as 3600, yields 0 and is shown as compression off.
                    intVal = Integer.parseInt(pm.getProperty(hNameDot + "CLI_GA_COMP_CATALOG_TIME")) / (24 * 60 * 60);
                    if (intVal == 0) {
                        tcbCompressCatalog.setTriStateBehavior(false);
                        tcbCompressCatalog.setSelected(false);
                    } else {
                        tcbCompressCatalog.setTriStateBehavior(false);
                        tcbCompressCatalog.setSelected(true);
                        tsCompCatAft.setTriStateBehaviour(false);
                        tsCompCatAft.setCurrentValue(intVal);
                    }
                }
            } catch (NumberFormatException ne) {
                // The default is stored in seconds too, so it is divided into days the same way.
                iVal = Integer.parseInt(HPDManager.getDefaultProperty("CLI_GA_COMP_CATALOG_TIME")) / (24 * 60 * 60);
                tsCompCatAft.setCurrentValue(iVal);
            }
            if (!refreshAll) {
                return;
            }
        }

        if (refreshAll || (lastFocus == tsMaxVaultJobs)) {
            try {
                 if (pm.isPropertySame("MAX_VAULT_JOBS")) {
                    tsMaxVaultJobs.setTriStateBehaviour(false);
                    tsMaxVaultJobs.setCurrentValue(Integer.parseInt(pm.getProperty(hNameDot + "MAX_VAULT_JOBS")));
                 } else{
                    tsMaxVaultJobs.setTriStateBehaviour(true);
                 }

            } catch (NumberFormatException ne) {
                iVal = Integer.parseInt(HPDManager.getDefaultProperty("MAX_VAULT_JOBS"));
                tsMaxVaultJobs.setCurrentValue(iVal);
            }

        }
    
        // For servers that pass the 6.5.2 check the restore-priority control is hidden, so it is
        // not reloaded.
        if ((refreshAll || lastFocus == tsRestoreJobPriority) && !m_b652AndAbove) {
            try {
                if (pm.isPropertySame("RESTORE_PRIORITY")) {
                    tsRestoreJobPriority.setTriStateBehaviour(false);
                    tsRestoreJobPriority.setCurrentValue(Integer.parseInt(pm.getProperty(hNameDot + "RESTORE_PRIORITY")));
                } else {
                    tsRestoreJobPriority.setTriStateBehaviour(true);
                }
            } catch (NumberFormatException ne) {
                iVal = Integer.parseInt(HPDManager.getDefaultProperty("RESTORE_PRIORITY"));
                tsRestoreJobPriority.setCurrentValue(iVal);
            }
        }
    
        if (refreshAll || (lastFocus == ctfEMail)) {
            // When hosts disagree, the field is emptied. updateChangedProperties then leaves each
            // host's address as it is unless the user types one.
            if (pm.isPropertySame("CLI_GA_EMAIL_ADDR")) {
                ctfEMail.setText(pm.getProperty(hNameDot + "CLI_GA_EMAIL_ADDR"));
            } else {
                ctfEMail.setText("");
            }
            if (!refreshAll) {
                return;
            }
        }
        // On a full refresh this runs last, so the days spinner's enabled and blank state match
        // the checkbox state chosen above.
        onCompressCatalog();
    }



    /**
     * Each spinner left blank means the hosts still differ, so that property is not written and
     * each host keeps its own value. Every other value is written to all hosts as a decimal
     * string. The method always returns null.
     */
    String updateChangedProperties(){
        int intVal=0;
        String strVal=null;

        if(!tsRetryDelay.isBlank()){
            intVal=tsRetryDelay.getCurrentValue();
            pm.setPropertyForAllHosts("CLI_GA_RETRY_DELAY",intVal+"");     
        }

        if(!tsMaxJobs.isBlank()){
            intVal=tsMaxJobs.getCurrentValue();
            pm.setPropertyForAllHosts("CLI_GA_MAX_JOBS",intVal+"");
        }
        if(!tsTriesP.isBlank()){
            intVal=tsTriesP.getCurrentValue();
            pm.setPropertyForAllHosts("CLI_GA_SCH_BU_ATTEMPTS",intVal+"");
        }
        if(!tsHours.isBlank()){
            intVal=tsHours.getCurrentValue();
            pm.setPropertyForAllHosts("CLI_GA_SCH_BU_ATTEMPTS_PER",intVal+"");
        }
    
        if(!tsIntPolicyUpdate.isBlank()){
            intVal=tsIntPolicyUpdate.getCurrentValue();
            pm.setPropertyForAllHosts("CLI_GA_POLICY_UPDATE_INTERVAL",intVal+"");
        }


        // When the box is checked but the spinner is blank, the hosts' day counts differ and
        // the property is left alone. The spinner holds days, but the property is stored in
        // seconds, so 7 days is written as 604800. When the box is unchecked, 0 is written, and 0
        // is what refreshPanel reads as compression off.
        if(tcbCompressCatalog.isSelected()){
            if(!tsCompCatAft.isBlank()){
                intVal=tsCompCatAft.getCurrentValue();
                pm.setPropertyForAllHosts("CLI_GA_COMP_CATALOG_TIME",(intVal*86400)+"");
            }
        }else {
            intVal=0;
            pm.setPropertyForAllHosts("CLI_GA_COMP_CATALOG_TIME",(intVal*86400)+"");
        }


        if(!tsMaxVaultJobs.isBlank()){
            intVal=tsMaxVaultJobs.getCurrentValue();
            pm.setPropertyForAllHosts("MAX_VAULT_JOBS",intVal+"");
        }

        // restore priority is only written for hosts below 6.5.2
        if (!m_b652AndAbove) {
            if(!tsRestoreJobPriority.isBlank()){
                intVal=tsRestoreJobPriority.getCurrentValue();
                pm.setPropertyForAllHosts("RESTORE_PRIORITY",intVal+"");
            }   
        }
        // set email property
        StringTokenizer st=new StringTokenizer(ctfEMail.getText(),",");
        // Addresses are split on commas, trimmed and rejoined, and empty pieces are dropped: " a ,
        // b ," becomes "a,b".
        strVal="";
        while(st.hasMoreTokens()){
            strVal+=st.nextToken().trim();
            if(st.hasMoreTokens()){
                strVal+=",";
            }        
        }
        // An empty or whitespace-only entry clears the address only when all hosts already shared
        // one value. If refreshPanel blanked the field because hosts differed, an untouched field
        // leaves every host's address as it was.
        if(strVal.length()==0){
            if(pm.isPropertySame("CLI_GA_EMAIL_ADDR"))
                pm.setPropertyForAllHosts("CLI_GA_EMAIL_ADDR",strVal);
        }else{
            pm.setPropertyForAllHosts("CLI_GA_EMAIL_ADDR",strVal);
        }
        return null;
    }

    /**
     * Resets every property this panel writes, plus CLI_GA_MAX_BU_COPY, which has no control here.
     * RESTORE_PRIORITY is reset only when the 6.5.2 check failed, matching when it is shown.
     */
    protected void resetToDefaults() {
        pm.resetToDefaultForAllHosts("CLI_GA_RETRY_DELAY");
        pm.resetToDefaultForAllHosts("CLI_GA_MAX_JOBS");
        pm.resetToDefaultForAllHosts("CLI_GA_SCH_BU_ATTEMPTS");
        pm.resetToDefaultForAllHosts("CLI_GA_SCH_BU_ATTEMPTS_PER");
        pm.resetToDefaultForAllHosts("CLI_GA_MAX_BU_COPY");
        pm.resetToDefaultForAllHosts("CLI_GA_POLICY_UPDATE_INTERVAL");
        pm.resetToDefaultForAllHosts("CLI_GA_COMP_CATALOG_TIME");
        pm.resetToDefaultForAllHosts("MAX_VAULT_JOBS");
        if (!m_b652AndAbove) {        
            pm.resetToDefaultForAllHosts("RESTORE_PRIORITY");
        }
        pm.resetToDefaultForAllHosts("CLI_GA_EMAIL_ADDR");
    }

    protected int getNodeID() {
        return 1;
    }
    
    protected boolean isLicenseNeeded() { return true; }
}
