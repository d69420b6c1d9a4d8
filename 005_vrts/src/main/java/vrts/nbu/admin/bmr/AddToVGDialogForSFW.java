package vrts.nbu.admin.bmr;

import java.util.Vector;

import javax.swing.JPanel;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.SfwDiskGroup;

/**
 * Dialog for dynamic disk groups. There is no volume-manager choice, so the combo is filled
 * directly.
 */
public class AddToVGDialogForSFW extends AddToVGDialog {
    
    AddToVGDialogForSFW(EditConfigurationDialog ecd, Disk disk) {
        super(ecd, disk);
        // No radio button exists to trigger setVGs, so the group list has to be loaded here.
        setVGs(getSFWDGs(m_editConf.getBmrObject()));
        
    }
    
    JPanel getVMOptionsPanel() {
        // No such panel in case of MicrosoftLDM Platform.
        return null;
    }
  
    /**
    * The method returns the title which to be used in the dialog,
    * here it returns the AddDiskToDynamicDiskGroup title.
    *
    * @return String - title of the dialog forLDM.
    */
    protected String getDialogTitle(){
        return DG_AddDiskToDynamicDiskGroup;
    }
    
    /**
    * The method returns the group label which to be used in the dialog.
    * 
    *
    * @return String - group label of the dialog for LDM.
    */
    protected String getGourpLabel(){
        return LBc_Dynamic_Diskgroups;
    }
    
    /**
    * The method returns the title for the group.
    * 
    *
    * @return String - title of the group.
    */
    protected String getTitledBorder(){
        return ST_SelectGroup;
    }
    
    Vector getAttributeVecForCommit(){

        String vgName = "";
        Vector vecAttributes = new Vector();
        // With nothing selected, the vector comes back empty instead of failing.
        if(m_cmbVGs.getSelectedItem() != null){
            vgName = m_cmbVGs.getSelectedItem().toString();
            vecAttributes.add(new String(" \"" + "diskgroup" +"=" + vgName + "\" "));
        }
        return vecAttributes;
    }
    
    /**
     * Keeps only disk groups whose getManaged() is true. Returns null when the source list is null
     * or empty, but an empty vector when it has groups and none are managed.
     */
    public static Vector getSFWDGs(Bmr bbmr) {
        if((bbmr.m_vSfwDiskGroup != null) && !(bbmr.m_vSfwDiskGroup.isEmpty())){
            Vector vecDynamicDGs = new Vector();
            for(int i=0; i<bbmr.m_vSfwDiskGroup.size(); i++){
                if(((SfwDiskGroup)bbmr.m_vSfwDiskGroup.get(i)).getManaged())
                    vecDynamicDGs.add(bbmr.m_vSfwDiskGroup.get(i));
            }
        return vecDynamicDGs;
        }
        else
            return null;
   }
}
