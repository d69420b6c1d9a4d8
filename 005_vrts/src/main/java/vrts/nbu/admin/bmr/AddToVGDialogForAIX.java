/*
 * Specializes the add-to-group dialog for AIX with a choice between native logical volume manager
 * groups and VxVM disk groups, both read from the parent's Bmr object. The radio buttons drive the
 * combo box: selecting one reloads it through setVGs, and on commit the selected group name
 * becomes a volumegroup or diskgroup attribute.
 */
package vrts.nbu.admin.bmr;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import vrts.common.utilities.CommonRadioButton;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;

public class AddToVGDialogForAIX extends AddToVGDialog
                           implements ItemListener{        

   AddToVGDialogForAIX(EditConfigurationDialog dialog, Disk disk) {
       super(dialog,disk);
   }
   
   JPanel getVMOptionsPanel(){
       JPanel vmOptions = new JPanel(new GridBagLayout());
       Insets valueInsets = new Insets(5, 20, 2, 30);
       ButtonGroup bg = new ButtonGroup();
       m_radNative = new CommonRadioButton(RB_LogicalVolumeManager);
       bg.add(m_radNative);
       m_radNative.addItemListener(this);
       Utilities.constrain(m_radNative, vmOptions, 0, 0,
                                       GridBagConstraints.WEST,
               GridBagConstraints.HORIZONTAL, valueInsets, 1.0, 1.0, 1,								
               1);
       m_radVxvm = new CommonRadioButton(RB_VxVM);
       bg.add(m_radVxvm);
       m_radVxvm.addItemListener(this);
       Utilities.constrain(m_radVxvm, vmOptions, 0, 1,
                                       GridBagConstraints.WEST,
               GridBagConstraints.HORIZONTAL, valueInsets, 1.0, 1.0, 1,								
               1);
       // Runs after both buttons exist and disables each option that has no groups. Native is then
       // preselected when enabled, otherwise VxVM; because the listeners are already attached,
       // this selection fills the combo box.
       determineWhatToEnable();
       if(m_radNative.isEnabled())
           m_radNative.setSelected(true);
       else
           m_radVxvm.setSelected(true);
       return vmOptions;
   }
   
   private void determineWhatToEnable(){
            Vector aixVgs = getAixVGs(
                                m_editConf.getBmrObject());
            if (aixVgs == null || aixVgs.size() == 0)
                m_radNative.setEnabled(false);

            if (getVxvmDGs(m_editConf.getBmrObject()) == null 
                || getVxvmDGs(m_editConf.getBmrObject()).size() == 0)
                m_radVxvm.setEnabled(false);
        }

   /**
    * For a group named rootvg under the native option this returns the single attribute
    * "volumegroup=rootvg" ; under VxVM the key is diskgroup instead.
    */
   Vector getAttributeVecForCommit(){
        String vgName = m_cmbVGs.getSelectedItem().toString();
        Vector vecAttributes = new Vector();
        if (m_radNative.isSelected())
            vecAttributes.add(new String(" \"volumegroup=" + vgName + "\" "));
        else if (m_radVxvm.isSelected())
            vecAttributes.add(new String(" \"diskgroup=" + vgName + "\" "));
        return vecAttributes;
        }
   
   /**
    * This implementation of ItemListener Interface method is invoked when a
    * particular item is chosen from the RadioButton. In the current
    * implementation this method changes the Items of the ComboBox from which an
    * specific item can be chosen depending on the user choice.
    * */
   public void itemStateChanged(ItemEvent e) {
      
       // Deselection events fail the isSelected test, so only the newly selected button reloads
       // the list.
       if(e.getSource() == m_radNative && m_radNative.isSelected()){
           setVGs(getAixVGs(m_editConf.getBmrObject()));
       }
       else if(e.getSource() == m_radVxvm && m_radVxvm.isSelected()){
          setVGs(getVxvmDGs(m_editConf.getBmrObject()));
       }
   }
   public static Vector getAixVGs(Bmr bmr) {
       return VolFind.getAixLdmVolumeGroups(bmr);
   }
   
   /**
    * Returns the Bmr field itself, so setVGs sorts that vector in place.
    */
   public static Vector getVxvmDGs(Bmr bmr) {
       return bmr.m_vVxvmDiskGroup;
   }
   

}
