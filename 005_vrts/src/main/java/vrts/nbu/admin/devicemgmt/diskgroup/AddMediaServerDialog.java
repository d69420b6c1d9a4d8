package vrts.nbu.admin.devicemgmt.diskgroup;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.framework.BaseDialog;
import vrts.nbu.admin.common.MediaServersCheckBoxList;

/**
 * This dialog is used to show list of available media servers (view side of 
 *	a model-view-presenter pattern).
 *
 * @see     AddMediaServerPresenter
 */
public class AddMediaServerDialog extends BaseDialog
                                   implements vrts.nbu.admin.devicemgmt.LocalizedConstants
{
    /**
     * Label prompting the user to select media servers.
     */
    private CommonLabel m_lblSelectDG = new CommonLabel(LB_SelectDGFromList);

    /**
     * Media Servers Check List.
     */
    private MediaServersCheckBoxList m_mediaServersList = null;
    
    /**
     * Insets used while laying out the UI.
     */
    final Insets insets = new Insets(5,5,1,5);    

    /**
     * Constructor for AddMediaServerDialog.
     *
     * @param parent the parent window
     */
    public AddMediaServerDialog(Dialog parent)
    {
        // The title is always DG_Add_Media_Server, and true is passed in the position where
        // AddChgDGStorageServersDialog passes its modal flag.
        super(parent, DG_Add_Media_Server, true, null);
        initialize();
    }
    
    /**
     * Add components to dialog, pack and make it visible.
     */
    public void packAndShow()
    {
        //Add the components to dialog.
        addComponents();
        
        //Set the things in motion.
        pack();
        
        //Show the dialog now!
        setVisible( true );
    }

    /**
     * While busy, input is blocked and the wait cursor is shown. Passing false restores both.
     */
    public void setDialogBusy(boolean isBusy)
    {
        if(isBusy)
        {
            blockInput(true);
        }
        else
        {
            allowInput();
        }
        setWaitCursor( isBusy);
    }
    
    /**
     * Initialize the dialog contents.
     */
    private void initialize()
    {
        m_mediaServersList = new MediaServersCheckBoxList();
        // Makes OK the default button, so Enter triggers it.
        setDefaultButton(getButton("OK"));
  
    }

    public void setMediaServersNameList(String[] mediaServers)
    {
        m_mediaServersList.addToTable(mediaServers);
    }
    
    /**
     * The array length equals the number of selected servers. A non-String entry throws
     * ArrayStoreException.
     */
    public String[] getSelectedMediaServers()
    {
        ArrayList msList = m_mediaServersList.getSelectedServers();
        String[] msArray = new String[msList.size()];
        msArray = (String[]) msList.toArray(msArray);       
        return msArray;
    }
    
    /**
     * Add various components to the dialog.
     */
    private void addComponents()
    {
        //Get the pane to add the components to.
        Container pane = getContentPane();
        //Create the layout manager and assign it to pane.
        GridBagLayout gb = new GridBagLayout();
        pane.setLayout( gb );

        // gridY++ places the label, list and buttons on rows 0, 1 and 2. Only the list has weighty
        // 1.0, so it takes any extra height.
        int gridY = 0;
        
        // SelectDG Label - row1
        GUIHelper.addTo(pane, m_lblSelectDG, 0, gridY++, 1, 1, 
            1.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.HORIZONTAL, 
           insets, 0, 0);
        
        // m_mediaServersList - row2
        GUIHelper.addTo(pane, m_mediaServersList, 0, gridY++, 1, 1, 
            1.0, 1.0, GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH, 
            insets, 0, 0);
        
        // button panel
        GUIHelper.addTo(pane, createButtonPanel( false, false), 0, gridY++, 1, 1, 
            1.0, 0.0, GridBagConstraints.LAST_LINE_END, GridBagConstraints.HORIZONTAL, 
           insets, 0, 0);
    }

    /**
     * Only fires "OK". Closing is left to listeners; the presenter's SaveUpdate disposes the view.
     */
    public void okButton_clicked()
    {
        fireActionPerformed( "OK" );
    }
  }
