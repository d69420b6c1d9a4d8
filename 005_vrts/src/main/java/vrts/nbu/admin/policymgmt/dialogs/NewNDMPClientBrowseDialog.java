/*
 * Lets the user pick an NDMP host from a combo box, shows that host's volumes as a list of check
 * boxes, and hands the ticked volume names to whatever opened the dialog. Choosing a host fetches
 * its volumes through the server portal once, keeps them in a per-dialog cache, and rebuilds the
 * list from them. The filter field, the select buttons and mouse clicks all work on one list
 * model, which holds JCheckBox objects rather than strings. The caller fills the combo with
 * setHostList, and OK passes the selection to an EditFileDialog owner or to one of two wizard
 * pages.
 */
package vrts.nbu.admin.policymgmt.dialogs;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.security.auth.Subject;
import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.LightComboBox;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ncf.adapter.NCFDelegate;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.wizard.policywiz.BPMWizCommonBackupSelectionsPage;
import vrts.nbu.admin.policymgmt.wizard.policywiz.BPMWizFilePage;

public class NewNDMPClientBrowseDialog extends CommonDialog
{
    /**
     * These are static. When a parent dialog is given, its size minus 20 overwrites them for every
     * later instance too. They then set the dialog size and the scroll pane's preferred size.
     */
    private static int minimumWidth = 600;
    private static int minimumHeight = 400;
    private static int buttonHeight = 30;
    private static int buttonWidth  = 140;

    private CheckBoxList volumeCheckList = null;  ///< @brief list for holding check boxes for volumes
    private LightComboBox hostCombo = null;  ///< @brief combo box for listing ndmp hosts
    private JTextField filterText = null;   ///< text field to filter volume list
    private JVButton selectAll = null; ///< select all list items button
    private JVButton unSelectAll = null; ///< unselect all items button
    private JVButton okButton = null;   ///< submit the selections
    private JVButton cancelButton = null; ///< close the dialog
    private DefaultListModel volumeListModel = null; ///< model for jlist to holds checkboxes
    /**
     * Filtering reads this list but never changes it, so clearing the filter can rebuild the full
     * model from it.
     */
    private List<String> currentVolumeList = null; ///< list containing strings of volume list - holds all volumes
    /**
     * Filled lazily by host name. A host is fetched from the server only the first time it is
     * chosen while this dialog exists.
     */
    private Map<String, String[]> localHostToVolumeCache = null; ///< map containing list of volumes for each host
    private Subject subject;
    private String serverName;
    private Object parentForm;
    private BusyAnimation busyAnimation = null;;
    
    /**
     * Without a parent form, OK can deliver volumes only when the AWT owner is an EditFileDialog.
     */
    public NewNDMPClientBrowseDialog(Dialog parent, Subject subject, String serverName, boolean modal)
    {
        super(parent, modal);
        this.subject = subject;
        this.serverName = serverName;
        initGUI(parent);
    }
    
    /**
     * parentForm is the wizard page that OK reports to. It is kept only as an Object and is tested
     * by type when OK is pressed.
     */
    public NewNDMPClientBrowseDialog(Dialog parentDialog, Object parentForm, Subject subject, String serverName, boolean modal)
    {
        super(parentDialog, modal);
        this.subject = subject;
        this.serverName = serverName;
        this.parentForm = parentForm;
        initGUI(parentDialog);
    }
    /**
     * Initilize various components in dialog box 
     */
    private void initilizeComponents()
    {
        filterText = new JTextField();
        hostCombo = new LightComboBox();
        selectAll = new JVButton(LocalizedString.NDMP_VOLUME_SELECT_ALL);
        unSelectAll = new JVButton(LocalizedString.NDMP_VOLUME_UNSELECT_ALL);
        okButton = new JVButton(LocalizedString.NDMP_VOLUME_OK);
        cancelButton = new JVButton(LocalizedString.NDMP_VOLUME_CANCEL);
        volumeCheckList = new CheckBoxList();
        volumeListModel = new DefaultListModel();
        currentVolumeList = new ArrayList<String>();
        localHostToVolumeCache = new HashMap<String, String[]>();
    }
    
    
    /***********************************************************************
     * ----------------------- Begin Life Cycle Section --------------------
     ***********************************************************************/
    private void initGUI(Dialog parent) 
    {
        // Must run first, because the layout code and setActions below use every one of these
        // fields.
        initilizeComponents();
        
        // Labels for dialog box
        JLabel labelHeader = new JLabel(LocalizedString.SELECT_HOST_TO_ADD_VOLUME_LABEL);
        final JLabel labelDesc  = new JLabel(LocalizedString.SELECT_HOST_TO_ADD_VOLUME_DESC_LABEL);
        final JLabel labelFilter = new JLabel(LocalizedString.FILTER_THE_LIST_LABEL);
        
        final Container pane = getContentPane();
        final GridBagLayout layout = new GridBagLayout();
        pane.setLayout(layout);
        
        //use the stepped (fixed rowCount size) popup for the combo box
        hostCombo.setUsingSteppedPopup(true);
        
        // Setup buttons dimensions
        Dimension buttonDimension = new Dimension(buttonWidth, buttonHeight);
        selectAll.setPreferredSize(buttonDimension);
        unSelectAll.setPreferredSize(buttonDimension);
        okButton.setPreferredSize(buttonDimension);
        cancelButton.setPreferredSize(buttonDimension);
        
        // Set the size for scrollpane in order to make it visible
        if(parent != null) {
            // For example, a 640 by 480 parent gives 620 by 460.
            minimumWidth  = parent.getWidth()  - 20;
            minimumHeight = parent.getHeight() - 20;
        }
        
        //Create a scrollpane containing the list of checkboxes contained by the listbox
        volumeCheckList.setModel(volumeListModel);
        final JVScrollPane volumeScrollPane = new JVScrollPane(volumeCheckList);
        // With the default 600 by 400, this asks for a pane 160 wide by 300 high.
        volumeScrollPane.setPreferredSize(new Dimension((int)(minimumHeight*0.4), (int)(minimumWidth*0.5)) );
        
        //Add all the components
        GridBagConstraints gbConstraints = new GridBagConstraints();
        // One constraints object is changed between adds. GridBagLayout copies the constraints on
        // each add, so later changes do not move components already added.
        gbConstraints.insets = new Insets(15,15,15,15);
        gbConstraints.anchor = GridBagConstraints.CENTER;
        gbConstraints.fill   = GridBagConstraints.HORIZONTAL;		
        
        //Add the labels
        gbConstraints.gridx = 0;
        gbConstraints.gridy = 0;
        gbConstraints.gridwidth = 2;
        
        pane.add(labelHeader, gbConstraints);
        gbConstraints.gridy = 1;
        pane.add(hostCombo, gbConstraints);
        pane.add(labelDesc, gbConstraints);
        
        gbConstraints.gridwidth = 1;
        gbConstraints.gridy = 4;
        pane.add(labelFilter, gbConstraints);
        gbConstraints.gridx = 1; gbConstraints.gridy = 4;
        pane.add(this.filterText, gbConstraints);

        gbConstraints.gridx = 0;
        gbConstraints.gridy = 5;
        gbConstraints.gridwidth = 2;
        gbConstraints.fill   = GridBagConstraints.BOTH;
        
        //Add the scrollpane with checkbox list
        pane.add(volumeScrollPane, gbConstraints);
        
        //Create buttonpanel to hold the buttons
        GridBagLayout buttonGrid = new GridBagLayout();
        // The same constraints object is reused for the button panel, so gridx and gridy restart
        // at 0 inside it while insets and fill carry over.
        JPanel gridButtonPanel = new JPanel(buttonGrid);
        gbConstraints.gridx = 0;
        gbConstraints.gridy = 0;
        gbConstraints.gridwidth = 1;
        gridButtonPanel.add(selectAll, gbConstraints);
        gbConstraints.gridx = 1;
        gbConstraints.gridy = 0;
        gridButtonPanel.add(unSelectAll, gbConstraints);
        gbConstraints.gridx = 2;
        gbConstraints.gridy = 0;
        gridButtonPanel.add(okButton, gbConstraints);
        gbConstraints.gridx = 3;
        gbConstraints.gridy = 0;
        gridButtonPanel.add(cancelButton, gbConstraints);
        
        gbConstraints.gridx = 0;
        gbConstraints.gridy = 6;
        gbConstraints.gridwidth = 2;
        gbConstraints.gridheight = 2;
        gbConstraints.fill   = GridBagConstraints.HORIZONTAL;
        pane.add(gridButtonPanel, gbConstraints);
        // Listeners are attached only after every component exists. The pack call at the end
        // replaces the setSize result with the preferred sizes.
        setActions();
        setTitle(LocalizedString.BROWSE_NDMP_VOLUMES_TITLE);
        setDefaultButton(okButton);
        setSize(minimumWidth, minimumHeight);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setLocationRelativeTo(parent);
        pack();
    }
		
    /**
     * Connects each control to its inner action class. The cancel button and the window close both
     * end in dispose.
     */
    private void setActions()
    {
        this.hostCombo.addActionListener(new HostNameSelectAction());
        filterText.addActionListener(new FilterTextAction());
        unSelectAll.addActionListener(new SelectAction(false));
        selectAll.addActionListener(new SelectAction(true));

        this.okButton.addActionListener(new OkAction());

        //Create listener for cancel button
        this.cancelButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                dispose();
            }
        }
        );
    }

    /**
     * Based on check boxes selection this method will return list of 
     * selected checkboxes
     *  
     * @return String[] of strings of all selected checkboxes
     */
    private String[] getSelectedVolumes()
    {
        // Reads only what the model holds now, so after a filter only the visible ticked boxes
        // count. When nothing is ticked it returns an empty array, never null.
        List<String> selectedVolumes = new ArrayList<String>();
        for(int i=0; i<volumeListModel.size(); i++)
        {
            JCheckBox box = (JCheckBox) volumeListModel.getElementAt(i);

            if(box.isSelected())
                selectedVolumes.add(box.getText());
        }

        String[] onlySelectedVolumes = new String[selectedVolumes.size()];
        return selectedVolumes.toArray(onlySelectedVolumes);
    }
    
    /***********************************************************************
     * ----------------------- Begin Accessor Section ----------------------
     ***********************************************************************/

    /**
     * Returns a list of volumes when dialog was close 
     * @return list of strings of volume name.
     */
    public List<String> getVolumeList()
    {
        // Returns the live list of all volumes last loaded for a host, not only the ticked ones,
        // and a later host change alters this same list object.
        return currentVolumeList;
    }
    
    
    /**
     * Updates the host list 
     * 
     * @param ndmpHosts
     */
    public void setHostList(String[] ndmpHosts)
    {
        this.hostCombo.removeAllItems();   //Remove all existing items to avoid duplicates
        for(String ndmpHost : ndmpHosts)
        {
            this.hostCombo.addItem(ndmpHost);
        }
    }

    /**
     * Updates the volume list JList items
     * 
     * @param volumes
     */
    public void setVolumeList(String volumes[])
    {
        // A null array leaves both the stored list and the shown boxes as they were. Otherwise the
        // old names are replaced, not appended to.
        if(volumes != null)
        {
            currentVolumeList.clear();
            Collections.addAll(currentVolumeList, volumes);
        }

        if(volumes == null)
        {
            return;
        }
       
        // Rebuilding creates new unticked boxes, so earlier ticks are lost when the host changes.
        setVolumesToCheckList(currentVolumeList);
        this.volumeCheckList.repaint();
    }
    
    /**
     * Clears the model and adds one new JCheckBox for each name, in list order. Duplicate names
     * give duplicate boxes.
     */
    private void setVolumesToCheckList(List<String> volumeList)
    {
        this.volumeListModel.clear();
        JCheckBox volumeItem;
        for(String volumeName : volumeList)
        {
            volumeItem = new JCheckBox(volumeName);
            this.volumeListModel.addElement(volumeItem);
        }
    }
    
    /***************************************************************************************
     * -----------------------------------Inner classes----------------------------------- *
     ***************************************************************************************/

    /**
     * Class for handling hostname combo selection and its related actionlistener
     */
    private class HostNameSelectAction implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            // The selection can be null, for example while the combo is empty, and then nothing is
            // fetched.
            Object obj = hostCombo.getSelectedItem();
            if(obj == null)
                return;

            final String hostName = (String) obj;
            setWaitCursor(true);
            // The portal delegate is looked up before the cache check, on every selection.
            NCFDelegate ncfDelegate =  PortalControl.getServerPortal(subject, serverName).getNCFDelegate();
            try 
            {
                // A cache hit skips the server call. A null fetch result is stored as null, so get
                // returns null again next time and that host is fetched again.
                String[] ndmpVolumeList = localHostToVolumeCache.get(hostName);
                if(ndmpVolumeList == null)
                {
                    ndmpVolumeList = ncfDelegate.fetchNDMPVolumes(hostName);
                    localHostToVolumeCache.put(hostName, ndmpVolumeList);
                }
                // With a null array, the previous host's volumes stay on screen.
                setVolumeList(ndmpVolumeList);
            }
            catch (PortalException e1)
            {
                e1.printStackTrace();
                // On a fetch failure the message names the host and nothing is cached, so choosing
                // that host again retries the fetch.
                AttentionDialog.showMessageDialog(NewNDMPClientBrowseDialog.this, LocalizedString.NDMP_VOLUME_BROWSE_ERROR+ " " + hostName, LocalizedString.BROWSE_NDMP_VOLUMES_TITLE, JOptionPane.ERROR_MESSAGE );
            }
            setWaitCursor(false);
        }
    }
    
    /**
     * Class for handling filter text field and its related actionlistener
     */
    private class FilterTextAction implements ActionListener 
    {
        public void actionPerformed(ActionEvent event)
        {
           // Runs when Enter is pressed in the field. Matching is a case-sensitive substring test:
           // with volumes /vol/a, /vol/b and /data, the text vol keeps the first two.
           String searchString = ((JTextField)event.getSource()).getText();
           if(!searchString.isEmpty()) 
           {
               // Filtered entries are new unticked boxes, so ticks made before filtering do not
               // carry over.
               volumeListModel.clear();
               for(String volume : currentVolumeList) 
               {
                   if(volume.contains(searchString)) 
                   {
                       volumeListModel.addElement(new JCheckBox(volume));
                   }
               }
           }   
           else if(volumeListModel.size() != currentVolumeList.size()) 
           {
               setVolumesToCheckList(currentVolumeList);
           }
           volumeCheckList.repaint();
        }
    }
    
    /**
     * Class for handling all the related events of select all and unselect all
     * buttons
     */
    private class SelectAction implements ActionListener
    {
        /**
         * true ticks every box in the model and false clears every box.
         */
        private boolean select;
        
        SelectAction(boolean select)
        {
            this.select = select;
        }
        
        public void actionPerformed(ActionEvent e)
        {
            JCheckBox checkbox;
            // Only the boxes in the model change, so after a filter this affects just the visible
            // subset.
            for(int i = 0; i < volumeCheckList.getModel().getSize(); i++)
            {
                checkbox = (JCheckBox) volumeCheckList.getModel().getElementAt(i);
                checkbox.setSelected(this.select);
            }
            volumeCheckList.repaint();
        }
    }
    
    /**
     * Class for handling all the operations to OK button action listener.
     */
    private  class OkAction implements ActionListener 
    {
        public void actionPerformed(ActionEvent event)
        {
            // getParent returns the AWT owner given to the constructor and is tested first.
            // parentForm is checked only when that owner is not an EditFileDialog.
            Container parent = getParent();
            NewNDMPClientBrowseDialog.this.setWaitCursor(true);
            
            String[] volumes = getSelectedVolumes();
            // At least one tick is required. Otherwise a message appears and the dialog stays
            // open.
            if((volumes != null) && (volumes.length >= 1))
            {
                // Each receiver gets a new array from getSelectedVolumes. If no receiver type
                // matches, the ticks are dropped but the dialog still closes.
                if(parent instanceof EditFileDialog)
                {
                    ((EditFileDialog)getParent()).addToAllPaths(getSelectedVolumes());
                }
                else if ((parentForm != null)
                        && (parentForm instanceof BPMWizCommonBackupSelectionsPage)) {
                    ((BPMWizCommonBackupSelectionsPage)parentForm).addVolumesToSelectionList(getSelectedVolumes());
                }
                else if ((parentForm != null)
                        && (parentForm instanceof BPMWizFilePage)) {
                    ((BPMWizFilePage)parentForm).setNdmpSelectedVolumeList(getSelectedVolumes());
                }
                setWaitCursor(false);
                dispose();
            }
            else
            {
                AttentionDialog.showMessageDialog(NewNDMPClientBrowseDialog.this, LocalizedString.NDMP_VOLUME_BROWSE_VOLUME_ERROR, LocalizedString.BROWSE_NDMP_VOLUMES_TITLE );
                setWaitCursor(false);
            }
        }
    }
    
    /**
     * This class creates a JList component having a checkbox per item.
     */
    private class CheckBoxList extends JList
    {
        /**
         * Empty 1-pixel border used for rows that are not selected, in place of the focus
         * highlight border.
         */
        private Border noFocusBorder = new EmptyBorder(1, 1, 1, 1);
        
        CheckBoxList()
        {
            super();
            setCellRenderer(new CellRenderer());
            // A press toggles the box under the pointer. The JList selection is separate from the
            // ticks and only drives the highlight in the renderer.
            addMouseListener(new MouseAdapter()
            {
                public void mousePressed(MouseEvent e)
                {
                    int index = locationToIndex(e.getPoint());
                    // locationToIndex returns -1 when the list is empty, so no box is touched
                    // then.
                    if(index != -1)
                    {
                        JCheckBox checkbox = (JCheckBox) getModel().getElementAt(index);
                        checkbox.setSelected(!checkbox.isSelected());
                        repaint();
                    }
                }
            });
            // Only one row can be highlighted at a time, while any number of boxes can be ticked.
            setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        }
        
        /**
         * renderer cell of check list box
         */
        private class CellRenderer implements ListCellRenderer
        {
            /**
             * Returns the model's own JCheckBox as the cell, so its stored tick shows directly.
             * Colours, border, font and enabled state are copied from the list on each call.
             */
            public Component getListCellRendererComponent(JList list, Object value, int index,
                    boolean isSelected, boolean cellHasFocus)
            {
                JCheckBox checkbox = (JCheckBox) value;
                checkbox.setBackground(isSelected ? getSelectionBackground() : getBackground());
                checkbox.setForeground(isSelected ? getSelectionForeground() : getForeground());
                checkbox.setEnabled(isEnabled());
                checkbox.setFont(getFont());
                checkbox.setFocusPainted(false);
                
                checkbox.setBorderPainted(true);
                
                checkbox.setBorder(isSelected ? UIManager.getBorder("List.focusCellHighlightBorder") : noFocusBorder);
                return checkbox;
            }
        }
    }
}
