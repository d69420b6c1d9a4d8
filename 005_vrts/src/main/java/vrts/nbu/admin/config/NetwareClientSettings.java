/*
 * Provides the host-properties page for three client options: uncompressing files before backup,
 * backing up migrated files, and the number of days to keep backup status. getMyDisplayComponent
 * builds the widgets and stores them in fields, so it must run before refreshPanel or
 * updateChangedProperties, which both use those fields. refreshPanel copies values from the
 * property manager pm into the widgets. When every selected host holds the same value, the first
 * host's value is shown; otherwise the control is put into its tri-state form.
 * updateChangedProperties writes each non-mixed control back to all hosts, and resetToDefaults
 * restores the same three keys.
 */
package vrts.nbu.admin.config;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import vrts.common.swing.TriStateSpinner;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.TriStateCheckBox;

class NetwareClientSettings extends ConfigObject {
   JPanel displayComponent;

   String title = SS_Client_Sets;
   TriStateCheckBox tcbBackupMigrated;
   TriStateCheckBox tcbUncompress;
   CommonLabel clDays;
   MultilineLabel   clKeepStat1;
   TriStateSpinner  tsKeepStat;
   String hName;
   String hNameDot;

   NetwareClientSettings( HPD hpd ) {
      super(hpd);
   }
   protected int getNodeID() { return 33; }
   String getDisplayName() { return title; }
   ImageIcon getImageIcon() { return new ImageIcon(URL_GF_ClientSettings); }
   protected JPanel getMyDisplayComponent() {

      tcbUncompress = new TriStateCheckBox(BT_Uncompressfilesbeforebackingup);      
      tcbBackupMigrated = new TriStateCheckBox(BT_Backupmigratedfiles);
      clKeepStat1 = new MultilineLabel(LB_Keep_Status,2,20);
      clDays = new CommonLabel(LB_days);
      tsKeepStat = new TriStateSpinner(0, 0, Integer.MAX_VALUE, 1);

      JPanel jp1 = new JPanel(new GridBagLayout());
      // Rows 0 to 2 hold the two checkboxes and the status label. Row 3 is left empty and
      // collapses to nothing in GridBagLayout, and the nested jp2 at row 4 puts the day spinner
      // and its "days" label side by side.
      GUIHelper.addTo(jp1,  tcbBackupMigrated,   0,0,1,1,0.0, 0.0, GridBagConstraints.WEST,  
                         GridBagConstraints.NONE, new Insets(5,5,5,5),0,0);
      GUIHelper.addTo(jp1,  tcbUncompress,   0,1,1,1,0.0, 0.0, GridBagConstraints.WEST,  
                         GridBagConstraints.NONE, new Insets(5,5,5,5),0,0);
      GUIHelper.addTo(jp1,  clKeepStat1,   0,2,1,1,0.0,0.0,GridBagConstraints.WEST,
                         GridBagConstraints.NONE,new Insets(20,15,0,5),0,0);
      
      JPanel jp2 = new JPanel(new GridBagLayout()); 
      GUIHelper.addTo(jp2,  tsKeepStat,  0,1,1,1,0.0,0.0,GridBagConstraints.WEST,
                         GridBagConstraints.NONE,new Insets(0,15,5,5),0,0);
      GUIHelper.addTo(jp2,  clDays,      1,1,1,1,0.0,0.0,GridBagConstraints.WEST,
                         GridBagConstraints.NONE,new Insets(0,5,5,5),0,0);
      GUIHelper.addTo(jp1,  jp2, 0,4,1,1,0.0,0.0,GridBagConstraints.WEST,
                         GridBagConstraints.NONE,new Insets(0,0,0,0),0,0);     
      return jp1;
   }


   /**
    * With refreshAll false, only the block for the control named by lastFocus runs, and its
    * trailing return stops the method there. With refreshAll true, all three blocks run in order.
    */
   protected void refreshPanel( boolean refreshAll ) {
      hName = pm.getFirstHostName();
      // Property keys are host-qualified. For a first host "alpha", the lookup key becomes
      // "alpha.NW_Uncompress".
      hNameDot = hName+".";

      //Uncompress File before Backup
      if ( refreshAll || lastFocus == tcbUncompress ) {

         // When all hosts agree, the box is a plain two-state box, checked only when the stored
         // text is exactly "YES".
         if ( pm.isPropertySame("NW_Uncompress") ) {
            tcbUncompress.setTriStateBehavior(false);
            tcbUncompress.setSelected(pm.getProperty(hNameDot+"NW_Uncompress").equals("YES"));
         }
         else {
            // State 1 is the mixed display used when hosts differ, and updateChangedProperties
            // skips any box left in state 1. As long as the user doesn't touch it, each host keeps
            // its own value.
            tcbUncompress.setTriStateBehavior(true);
            tcbUncompress.setState(1);
         }

         if ( !refreshAll ) return;
      }

      //Backup Migrated files
      if ( refreshAll || lastFocus == tcbBackupMigrated ) {

         if ( pm.isPropertySame("NW_Migrated_Files") ) {
            tcbBackupMigrated.setTriStateBehavior(false);
            tcbBackupMigrated.setSelected(pm.getProperty(hNameDot+"NW_Migrated_Files").equals("YES"));
         } else {
            tcbBackupMigrated.setTriStateBehavior(true);
            tcbBackupMigrated.setState(1);
         }

         if ( !refreshAll ) return;
      }

      //# days to keep backup status
      if ( refreshAll || lastFocus == tsKeepStat ) {
         try
         {
            // If the stored day count isn't an integer, for example "abc", parsing throws. The
            // catch then shows HPDManager's default instead, after tri-state behaviour has already
            // been switched off.
            if ( pm.isPropertySame("KEEP_LOGS_DAYS") ) {
               tsKeepStat.setTriStateBehaviour(false);
               tsKeepStat.setCurrentValue( Integer.parseInt( pm.getProperty(hNameDot+"KEEP_LOGS_DAYS") ) );
            } else
               tsKeepStat.setTriStateBehaviour(true);
         } catch(NumberFormatException ne) {
            tsKeepStat.setCurrentValue(Integer.parseInt(HPDManager.getDefaultProperty("KEEP_LOGS_DAYS")));
         } 
         if ( !refreshAll ) return;
      }     
   }



   /**
    * Returns null string, if updated ok, other wise returns an
    * error message.
    */

   public String updateChangedProperties() {

      // getYesNo turns the selection into the stored text. The write goes to every selected host,
      // so a change made on a page showing several hosts makes them all equal.
      if ( tcbUncompress.getState() != 1 )
         pm.setPropertyForAllHosts("NW_Uncompress", getYesNo(tcbUncompress.isSelected()) );
                        

      if ( tcbBackupMigrated.getState() != 1 )  
          pm.setPropertyForAllHosts("NW_Migrated_Files", getYesNo(tcbBackupMigrated.isSelected()) );
      

      int intVal = 0;
      // A blank spinner, as left by the differing-hosts branch of refreshPanel, writes nothing.
      // Otherwise the number is stored as decimal text, so 14 becomes "14".
      if ( !tsKeepStat.isBlank()) {
           intVal = tsKeepStat.getCurrentValue();
           pm.setPropertyForAllHosts("KEEP_LOGS_DAYS" , (intVal + ""));
      }
      // The method always returns null here, so saving this page never reports an error.
      return null;
   }

   /**
    * These are the three keys that refreshPanel reads and updateChangedProperties writes.
    */
   protected void resetToDefaults() {

      pm.resetToDefaultForAllHosts("NW_Uncompress");
      pm.resetToDefaultForAllHosts("NW_Migrated_Files");
      pm.resetToDefaultForAllHosts("KEEP_LOGS_DAYS");
   }




}
