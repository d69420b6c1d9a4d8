/*
 * Builds the HP-UX form of the add-disk-to-volume-group dialog, which offers a choice between
 * native LVM volume groups and VxVM disk groups. getVMOptionsPanel creates two grouped radio
 * buttons with this class as their item listener. It disables any choice whose group list is null
 * or empty, then selects one choice by default. That selection fires itemStateChanged, which hands
 * the matching list to setVGs. At commit, getAttributeVecForCommit turns the chosen combo item
 * into one quoted attribute whose key depends on the selected radio.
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

public class AddToVGDialogForHP extends AddToVGDialog
    implements ItemListener {

    AddToVGDialogForHP(EditConfigurationDialog ecd, Disk disk) {
        super(ecd, disk);
    }

    JPanel getVMOptionsPanel() {

        JPanel vmOptions = new JPanel(new GridBagLayout());
        // Shared by both buttons: 5 top, 20 left, 2 bottom, 30 right.
        Insets valueInsets = new Insets(5, 20, 2, 30);

        ButtonGroup bg = new ButtonGroup();
        m_radNative = new CommonRadioButton(RB_LogicalVolumeManager);
        bg.add(m_radNative);
        // The listener is added before the default selection below, so that selection raises an
        // item event and the group list gets loaded.
        m_radNative.addItemListener(this);
        Utilities.constrain(m_radNative, vmOptions, 0, 0, GridBagConstraints.WEST, 
                            GridBagConstraints.HORIZONTAL, valueInsets, 1.0, 1.0, 
                            1, 1);

        m_radVxvm = new CommonRadioButton(RB_VxVM);
        bg.add(m_radVxvm);
        m_radVxvm.addItemListener(this);
        Utilities.constrain(m_radVxvm, vmOptions, 0, 1, GridBagConstraints.WEST, 
                            GridBagConstraints.HORIZONTAL, valueInsets, 1.0, 1.0, 
                            1, 1);
        // Must run after both buttons exist, because it disables them.
        determineWhatToEnable();
        // Native wins when it has groups; otherwise VxVM is selected, even if it was disabled as
        // well.
        if (m_radNative.isEnabled())
            m_radNative.setSelected(true);
        else
            m_radVxvm.setSelected(true);
        
        return vmOptions;
    }

    private void determineWhatToEnable()
    {
        Vector v = getHPVGs(m_editConf.getBmrObject());
        if(v == null || (v != null && (v.size() == 0)))
            m_radNative.setEnabled(false);
        if(getVxvmDGs(m_editConf.getBmrObject()) == null || 
                (getVxvmDGs(m_editConf.getBmrObject()) != null &&
                        (getVxvmDGs(m_editConf.getBmrObject()).size() == 0)))
            m_radVxvm.setEnabled(false);
    }
    
    /**
     * Requires a selected combo item, because toString is called on it directly. Example: with
     * VxVM selected and item "dg01", the vector holds one string,
     * space-quote-diskgroup=dg01-quote-space.
     */
    Vector getAttributeVecForCommit(){

        String vgName = m_cmbVGs.getSelectedItem().toString();
        Vector vecAttributes = new Vector();
        if(m_radNative.isSelected())
            vecAttributes.add(new String(" \"" + "volumegroup" +"=" + vgName + "\" "));
        else
            if(m_radVxvm.isSelected())        
                vecAttributes.add(new String(" \"" + "diskgroup" +"=" + vgName + "\" "));
           
        return vecAttributes;
    }

    public void itemStateChanged(ItemEvent e) {
        // Each radio raises events both when selected and when deselected. The isSelected check
        // drops the deselect event, so only the newly chosen source reloads the list.
        if((e.getSource() == m_radNative) && m_radNative.isSelected())
            setVGs(getHPVGs(m_editConf.getBmrObject()));
        else if((e.getSource() == m_radVxvm) && m_radVxvm.isSelected())
            setVGs(getVxvmDGs(m_editConf.getBmrObject()));
    }

    public static Vector getHPVGs(Bmr bbmr) {
        // The native list is worked out by VolFind from the Bmr object, while the VxVM list is
        // read straight from its field.
        return VolFind.getHpuxLdmVolumeGroups(bbmr);
    }
    
    public static Vector getVxvmDGs(Bmr bbmr) {
        return bbmr.m_vVxvmDiskGroup;
    }
}
