package vrts.nbu.admin.configure.catwiz;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.LocalizedConstants;
import vrts.nbu.admin.NBUApplicationLauncher;
import vrts.nbu.admin.configure.ServerInfo;
import vrts.shared.admin.NBCatalogConfigConstants;
import vrts.shared.utilities.SharedUtil;

/**
 * Instruction panel describing how to add a new storage unit.
 */
class NewStorageUnitTextPanel extends NBCatInstructionPanel implements LocalizedConstants, NBCatalogConfigConstants {

    /** The text panel. */
    private JPanel textPanel = null;

    /**
     * The Constructor.
     *
     * @param launch     the launch
     * @param serverInfo the server info
     * @param wwWidth    the width
     */
    public NewStorageUnitTextPanel(NBUApplicationLauncher launch, ServerInfo serverInfo, int wwWidth) {
        // The base class is set up first; init() then builds the text panel.
        super(launch, serverInfo, wwWidth);

        // prepares this object for work
        init();
    }

    /**
     * Builds the text panel once and hands it to the base panel.
     */
    public void init() {
        // The null check makes repeated init() calls build and hand over the panel only once.
        if (null == textPanel)
            super.init(textPanel = createTextPanel());
    } // init() method

    private JPanel createTextPanel() {

        String step1 = SharedUtil.format(LB_Add_New_Volume_Open_Application, ST_Storage_Unit_Management);

        // build Step 2
        String args[] = { LB_Actions, LBe_Storage_Unit, LB_New };
        // The argument order must match the placeholders in the format string.
        String step2 = SharedUtil.format(LB_Add_New_Storage_Unit_Select_New, args);

        // build Step 3
        String[] args3 = { DG_NEW_STO_UNIT, LB_Add_New_Volume_Configure_New_Storage_Unit,
                vrts.nbu.admin.icache.LocalizedConstants.LB_Media_Manager_Long, LB_Storage_Unit_Type,
                LB_Add_New_Volume_Configure_New_Media, LB_OK, LB_Help };
        // Seven arguments, in the order the format string expects.
        String step3 = SharedUtil.format(LB_Add_New_Storage_Unit_Specify_Props, args3);

        String args2thru3[] = { step2, step3 };

        // build steps 2-3 from the descriptions above
        String steps2through3 = SharedUtil.format(LB_Add_New_Sto_Unit_Steps_2_through_3, args2thru3);

        // our object
        JPanel textPanel = new JPanel();
        textPanel.setLayout(new GridBagLayout());
        int mainPanelGridy = 0;

        MultilineLabel label = new MultilineLabel(SharedUtil.format(LB_Add_New_Storage_Unit_Step_1, step1));
        // Sizes the label to the page width before layout.
        label.setSize(wwWidth, 1);
        constrain(textPanel, label, 0, mainPanelGridy++, GridBagConstraints.NORTHWEST, new Insets(0, 0, 0, 0),
                GridBagConstraints.HORIZONTAL, 1.0, 0.0);

        // now it's the app button
        JPanel buttonPanel = new JPanel();

        // appButton is inherited from NBCatInstructionPanel.
        this.appButton = new CommonImageButton(BT_Start_App);

        // the button must not become the default button
        this.appButton.setDefaultCapable(false);

        buttonPanel.add(this.appButton);
        ((FlowLayout) buttonPanel.getLayout()).setAlignment(FlowLayout.CENTER);
        // The 10-pixel bottom inset separates the button from the instructions below.
        constrain(textPanel, buttonPanel, 0, mainPanelGridy++, GridBagConstraints.NORTHWEST, new Insets(0, 0, 10, 0),
                GridBagConstraints.HORIZONTAL);

        // now the instructions...
        label = new MultilineLabel(steps2through3);
        label.setSize(wwWidth, 1);
        constrain(textPanel, label, 0, mainPanelGridy++, GridBagConstraints.NORTHWEST, new Insets(0, 0, 0, 0),
                GridBagConstraints.HORIZONTAL);

        // finish the job
        constrain(textPanel, new JPanel(), 0, 0, GridBagConstraints.NORTHWEST, new Insets(0, 0, 0, 0),
                GridBagConstraints.NONE);

        return textPanel;

    }

} // NewStorageUnitTextPanel class
