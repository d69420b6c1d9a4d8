package vrts.nbu.admin.bmr;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.SolarisNativePartition;
import vrts.shared.utilities.SharedUtil;

// ----------------------------------------------------------------------
// This class represents the boxes that show up in the disk views. Each
// box shows three labels, such as "c0t0d0s0", "/" and "3.54 GB/6.34 GB".
// ----------------------------------------------------------------------
class DiskViewInnerBoxSolNativePartition extends DiskViewInnerBox
{

    // ------------------------------------------------------------------
    // Constructor for a DiskViewInnerBox.
    // ------------------------------------------------------------------
    DiskViewInnerBoxSolNativePartition(EditConfigurationDialog editConf,
                          SolarisNativePartition subDisk,
                          int pane)
    {
        super(editConf, subDisk, pane);
    }

    // ------------------------------------------------------------------
    // Initialize the text array and related items.
    // ------------------------------------------------------------------
    protected void initialize(Object subDisk)
    {
        // Without a BMR object in context nothing is assigned, and earlier text arrays stay in
        // place.
        Bmr bmr = getBmrObjectInContext();
        if (bmr == null)
        {
            return;
        }
        // The cast runs before the instanceof test, so the argument must be a
        // SolarisNativePartition or null. A null argument skips the block below.
        SolarisNativePartition partition = (SolarisNativePartition)subDisk;

        m_tooltipText = new String[3];
        m_vol = null;              // Set to null initially.
        if (subDisk instanceof SolarisNativePartition)
        {
            m_text = new String[3];
            int index = 0;
            String nameText = "";

            // An active partition adds LB_Active to its name and gets its own band color. An
            // inactive one shows the bare name.
            if(partition.getActive())
            {
                nameText = SharedUtil.format(FMT_VolNameLayout,
                                         new String[] 
                                         {((SolarisNativePartition)subDisk).getName(), LB_Active});
                
                m_topBandColor = BMRConstants.getActiveSolNativePartColor();
            }
            else
            {
               nameText = ((SolarisNativePartition) subDisk).getName();

               m_topBandColor = BMRConstants.getInactiveSolNativePartColor();
            }

            m_text[index] = nameText;
            m_tooltipText[index] = nameText;

	    // The partition itself serves as the volume of this box.
	    m_vol = subDisk;
            // Mapping is tested against the partition list of the edited configuration.
            determineIfMapped(((SolarisNativePartition)m_vol).getId(), m_editConf.getBmrObject().m_vSolarisNativePartition);


            // The second position is left empty.

            m_text[++index] = "";
            // Empty strings, not null, keep the middle label and its tooltip blank.
            m_tooltipText[index] = "";

            // Third position: the partition's size.
            m_text[++index] = Utilities.sizeToString(partition.getLength());
            m_tooltipText[index] = SharedUtil.format(FMT_LengthVal, 
                                          Utilities.sizeToString(partition.getLength()));
        }
    }
}
