/*
 * Dialog for picking clients from existing policies: a policy table on top and an include/exclude
 * panel below, whose selection is handed to the parent import dialog. As with the file dialog,
 * init() must run after construction, because every accessor and okButton_clicked go through the
 * panels it creates. Callers fill the table with updateClientModel and the lists with
 * updateBottomModel and updateBottomSelectedModel. OK stays disabled until toggleOkButton(true) is
 * called, and pressing it passes the selected items to the parent and closes both dialogs.
 */
package vrts.nbu.admin.policymgmt.util;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.liveupdate.ImportClientsBaseDlg;

public class ImportClientsFromPolicyDlg extends CommonBaseDialog 
{


    /**
     * Contains the top panel. See init() for the definition of this.
     */
    private JPanel topPanel = null;
  /**
     * Contains the bottom panel. See init() for the definition of this.
     */
    private ClientsIncludeExclude bottomPanel = null;
    
    

    /**
     * Cast to ImportClientsBaseDlg when OK is pressed, so it must be one.
     */
    private CommonDialog parent = null;

    private JSeparator seperator;

    public ImportClientsFromPolicyDlg(CommonDialog par,
             boolean modal, String title){


	   super(par, title, modal, null);
	   parent = par;
    }

    /**
     Initialize this instance
    */
    public void init(){

        this.setSize(new Dimension(700, 500));
        this.setResizable(true);
        //set the layout for the dialog
        setLayout(new GridBagLayout());

	JPanel dataPanel;
	seperator = new JSeparator(SwingConstants.HORIZONTAL);
	bottomPanel = new ClientsIncludeExclude(false,this);
	// Both panels get this dialog; the table is kept as a JPanel and cast back to PolicyTable in
	// updateClientModel.
	topPanel = new PolicyTable(this);

	dataPanel = new JPanel();
	dataPanel.setLayout(new GridBagLayout());



	// The table spans three columns and shares extra height with the lists below; grid row 2 is
	// left empty, so the separator sits directly after the lists.
	GUIHelper.addTo(dataPanel, topPanel, 0,0,3,1,1,1,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,new Insets(5,5,5,5),1,1);

	GUIHelper.addTo(dataPanel, bottomPanel, 0,1,1,1,1,1,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,new Insets(5,5,5,5),1,1);

        GUIHelper.addTo(dataPanel, seperator, 0,3,1,1,1,0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,new Insets(5,10,5,10),0,0);

	GUIHelper.addTo(this,
			dataPanel,
			0, 0, 1, 1,
			1, 1,
			GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 0), 1, 1);

        GUIHelper.addTo(this,
			createButtonPanel(true,false),
			0, 1, 
			3, 1, 
			1, 0, 
			GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL,
			new Insets(5, 5, 10, 10), 0, 0);

        setDefaultButton(okButton_);
	okButton_.setEnabled(false);

    }

    public ArrayList getSelectedList()
    {
        return bottomPanel.getSelectedModelList();
    }

    public ArrayList getAvlList()
    {
        return bottomPanel.getAvlModelList();
    }

    public void updateBottomModel(Vector data)
    {
        bottomPanel.updateModel(data);
    }
    public void updateClientModel(Vector data)
    {
        ((PolicyTable)topPanel).updateModel(data);
    }
    
    public void updateBottomSelectedModel(Vector data)
    {
        bottomPanel.updateselectedModel(data);
    }


    protected void okButton_clicked()
    {

	setCursor(WAIT_CURSOR);

       ((ImportClientsBaseDlg)parent).processImportedClients(
            bottomPanel.getSelectedModelItems());

	fireActionPerformed("OK");
	parent.dispose();
	dispose();
    }

    

    public void helpButton_clicked(){

	String helpTopicId = "HLU_LIVEUPDATE_POLICY_IMPORT_CLIENT_FROM_POLICY";


	String helpSet = "Main";

	Util.showHelpTopic( helpSet,
			    helpTopicId,
			    Util.getWindow(this));
    }




    public void toggleOkButton(boolean state)
    {
        okButton_.setEnabled(state);
    }

    /**
     * Delegates to the lists panel rather than setting this dialog's own cursor.
     */
    public void setBusyCursor()
    {
        bottomPanel.setBusyCursor();
    }
	
}
