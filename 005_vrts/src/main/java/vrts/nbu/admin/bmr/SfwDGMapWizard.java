/*
 * Two-page wizard for mapping one SFW disk group: an intro page followed by SfwDGWizMain, with the
 * disk group handed to the base class as the source object.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.nbu.admin.bmr.db.SfwDiskGroup;
import vrts.shared.utilities.SharedUtil;

public class SfwDGMapWizard  extends BMRBaseFormattedWizard 
{

    private static final int NUM_PANELS = 2;

    SfwDGMapWizard( EditConfigurationDialog editConf, SfwDiskGroup dg)
    {
         super (editConf,
	       SharedUtil.getImage(LocalizedConstants.URL_GF_WaterDGMapping),
	       2,DG_DiskGroupMappingWizard,dg);
    }

    protected void addWizardPanels()
    {
           addWizardPanel( new DDRWizardIntro( this, WIZ_DiskGroupMapHeader));
	   addWizardPanel( new SfwDGWizMain( this));	   
    }

    public SfwDiskGroup getDiskGroupObject()
    {
        // The constructor passes an SfwDiskGroup as the source object, which is what this cast
        // expects.
        return (SfwDiskGroup)m_sourceObj;
    }

    protected Vector getDisksVector()
    {
	   return getEditableConfig().m_vSfwDisk;
    }



}
