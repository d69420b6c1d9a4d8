/*
 * Dialog that shows clients read from a file in an include/exclude panel and hands the chosen ones
 * to its parent import dialog. The constructor only stores the parent; init() must run next, since
 * updateModel, setClientCountLabel and okButton_clicked all go through the bottom panel that
 * init() creates, and would throw a NullPointerException before it. Callers then set the file name
 * and client list, and OK stays disabled until toggleOkButton(true) is called. On OK each selected
 * entry is converted to its client info, the list is passed to the parent, and both dialogs are
 * closed.
 */
package vrts.nbu.admin.policymgmt.util;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.liveupdate.ImportClientsBaseDlg;

/**
 * This class is for displaying the Import Clients From File
 * Dialog
 */
public class ImportClientsFromFileDlg extends CommonBaseDialog
    implements LocalizedString
{
    /**
     * Contains the top panel. See init() for the definition of this.
     */
    private JPanel topPanel = null;
  /**
     * Contains the bottom panel. See init() for the definition of this.
     */
    private JPanel bottomPanel = null;
    
    /**
     * Shows the text set through setFileNameLabel; it is empty until then.
     */
    private JLabel fileNameLabel = null;

    private MultilineLabel selectionInfo = null;
    
    /**
     * Kept so OK can pass the result to it and close it; it must be an ImportClientsBaseDlg, or OK
     * fails with a ClassCastException.
     */
    private CommonBaseDialog parent = null;
    private JSeparator seperator ;
    

    public ImportClientsFromFileDlg(CommonBaseDialog par,
                                    boolean modal,
                                    String title)
    {
        super(par, title, modal, null);
        parent = par;
    }
    /**
     * Initialize this instance
     */
   
    public void init()
    {
        this.setSize(new Dimension(700, 500));
        this.setResizable(true);
        setLayout(new GridBagLayout());

        JPanel dataPanel;
        // Created with true and handed this dialog; it is stored as a JPanel, so the other methods
        // cast it back to ClientsIncludeExclude.
        bottomPanel = new ClientsIncludeExclude(true,this);
        topPanel = new JPanel();


	topPanel.setLayout(new GridBagLayout());

	fileNameLabel = new JLabel();

	selectionInfo = new MultilineLabel(2,58);

        selectionInfo.setText(LB_CLIENT_SELECTION_INFO);

	seperator = new JSeparator(SwingConstants.HORIZONTAL);

	dataPanel = new JPanel();
	dataPanel.setLayout(new GridBagLayout());

        GUIHelper.addTo(topPanel, fileNameLabel, 0,0,1,1,1,0,GridBagConstraints.NORTHEAST,GridBagConstraints.BOTH,new Insets(0,5,0,0),0,0);

        GUIHelper.addTo(dataPanel, topPanel, 0,0,1,1,1,0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,new Insets(5,5,5,5),0,0);

        // Only this row has vertical weight, so extra dialog height goes to the client lists
        // rather than the label, info text or separator.
        GUIHelper.addTo(dataPanel, bottomPanel, 0,1,1,1,1,1,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,new Insets(5,5,5,5),1,1);

        GUIHelper.addTo(dataPanel, selectionInfo, 0,2,1,1,1,0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,new Insets(5,10,5,5),1,1);

        GUIHelper.addTo(dataPanel, seperator, 0,3,1,1,1,0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,new Insets(5,10,5,10),0,0);


        GUIHelper.addTo(this,
                        dataPanel,
                        0, 0, 1, 1,
                        1, 1,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                        new Insets(5, 0, 5, 0), 1, 1);

        GUIHelper.addTo(this,
                        createButtonPanel(true, false),
                        0, 1,
                        3, 1,
                        1, 0,
                        GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL,
                        new Insets(5, 5, 10, 10), 0, 0);

        setDefaultButton(okButton_);
        // OK starts disabled; only toggleOkButton enables it again.
        okButton_.setEnabled(false);
    }

    public void updateModel(Vector data)
    {
        ((ClientsIncludeExclude)bottomPanel).updateModel(data);
    }
    public void setFileNameLabel(String name)
    {
        fileNameLabel.setText(name);
    }
    public void setClientCountLabel(String text)
    {
        ((ClientsIncludeExclude)bottomPanel).setAvailableLable(text);
    }
    
    protected void okButton_clicked()
    {
	
	setCursor(WAIT_CURSOR);
	//update client list

        ArrayList selectedClients = 
            ((ClientsIncludeExclude)bottomPanel).getSelectedModelItems();
        
        // Sized to the selection; each selected item must be a ParsedClientInfo, and only its
        // client info reaches the parent.
        ArrayList finallist = new ArrayList( selectedClients.size());
            
        for ( int i=0 ; i< selectedClients.size() ; i++ )
        {
            finallist.add(((ParsedClientInfo)selectedClients.get(i)).getClientInfo());
        }
        ((ImportClientsBaseDlg)parent).processImportedClients(finallist);
	// Listeners hear OK before this dialog and then the parent are disposed.
	fireActionPerformed("OK");
	dispose();
        parent.dispose();
    }


    protected void helpButton_clicked(){

	String helpTopicId = "HLU_LIVEUPDATE_POLICY_IMPORT_CLIENT_FROM_FILE";


	String helpSet = "Main";

	Util.showHelpTopic( helpSet, 
			helpTopicId, 
			Util.getWindow(this));
    }
    public void toggleOkButton(boolean state)
    {
        okButton_.setEnabled(state);
    }

}
