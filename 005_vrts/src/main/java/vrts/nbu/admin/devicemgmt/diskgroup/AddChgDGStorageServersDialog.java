/*
 * Shows a two-list dialog for choosing which storage servers a disk group uses. The constructor
 * asks the disk group delegate to fetch candidate servers through an inner fetch listener. When
 * they arrive, the listener picks the current assignment (the caller's earlier edits if given,
 * else the disk group's own servers), passes both arrays through BaseInfo.diffArray, and calls
 * refreshUI to fill both list models. Add and Remove move entries between the models. OK stores
 * the assigned list and notifies the caller's action listener, Cancel clears it, and both close
 * the dialog.
 */
package vrts.nbu.admin.devicemgmt.diskgroup;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVList;
import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.framework.BaseDialog;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.OpenStorageFetchListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.shared.utilities.framework.BaseInfo;

public class AddChgDGStorageServersDialog extends BaseDialog
{
    /**
     * Used only in the constructor, to start the fetch of candidate servers.
     */
    private IDiskGroupDelegate m_dgPortal;
    private NBDiskGroupInfo diskGroupInfo = null;

    private JVList diskPoolServersList = new JVList();
    private JVList availableServersList = new JVList();
    /**
     * Both models stay null until refreshUI runs from the fetch listener, and the Add/Remove and
     * OK handlers use them directly.
     */
    private DefaultListModel availableServersListModel = null;
    private DefaultListModel diskPoolServersListModel = null;

    /**
     * Set by the fetch listener; after filtering, available holds only candidates not already
     * assigned.
     */
    private StorageServerInfo[] availableStorageServersArr = null;
    private StorageServerInfo[] diskPoolStorageServersArr = null;

    private ActionListener m_changeAction;
    private CommonImageButton addBtn;
    private CommonImageButton removeBtn;
    private OSTFetchListener fetchListener = null;
    /**
     * On entry, the caller's previously edited list, where null means start from the disk group's
     * own servers. OK replaces it with a new list in display order, Cancel sets it to null, and
     * getUpdatedStorageServersList returns whichever is current.
     */
    private ArrayList updatedStorageServersList = null;

    public AddChgDGStorageServersDialog(Frame parent, String title, NBDiskGroupInfo dgInfo,
                                        IDiskGroupDelegate dgPortal, ArrayList modifiedServersList,
                                        ActionListener changeAction, boolean modal)
    {
        super(parent, LocalizedConstants.DG_Change_StorageServer_Selection, modal, null);
        diskGroupInfo = dgInfo;
        m_dgPortal = dgPortal;
        updatedStorageServersList = modifiedServersList;
        m_changeAction = changeAction;

        //Fetch the Data
        fetchListener = new OSTFetchListener();
        // Results come back through fetchListener, which fills the lists by calling refreshUI.
        m_dgPortal.fetchPotentialStorageServerListForDG(diskGroupInfo, fetchListener);

        initialize();
    }

    /**
     * Lays out the available list in column 0, the Add/Remove buttons in column 1 and the assigned
     * list in column 2, with the OK/Cancel panel from createButtonPanel at row 5.
     */
    private void initialize()
    {
        setLayout(new BorderLayout());
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new GridBagLayout());

        JVScrollPane serverScrollPane = new JVScrollPane(availableServersList);
        JVScrollPane assignedServerScrollPane = new JVScrollPane(diskPoolServersList);
        // The focus border wraps the scroll pane's existing border in a CompoundBorder, so the
        // original border stays inside it.
        FocusedLineBorder serversBorder = new FocusedLineBorder(this.getBackground(), availableServersList,
                                                              serverScrollPane);
        serverScrollPane.setBorder(new CompoundBorder(serversBorder, serverScrollPane.getBorder()));
        FocusedLineBorder assignedBorder = new FocusedLineBorder(this.getBackground(), diskPoolServersList,
                                                              assignedServerScrollPane);
        assignedServerScrollPane.setBorder(new CompoundBorder(assignedBorder, assignedServerScrollPane.getBorder()));

        addBtn = new CommonImageButton(LocalizedConstants.BT_Add);
        removeBtn = new CommonImageButton(LocalizedConstants.BT_Remove);
        AddRemoveServersListener addRemoveListener = new AddRemoveServersListener();
        addBtn.addActionListener(addRemoveListener);
        removeBtn.addActionListener(addRemoveListener);

        // Both buttons stay disabled until refreshUI knows whether each list has entries.
        addBtn.setEnabled(false);
        removeBtn.setEnabled(false);

        GUIHelper.addTo(panel, new JVLabel(LocalizedConstants.LB_AvailableStorageServers), 0, 0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10),
                        1d, 0d, 1, 1);
        serverScrollPane.setPreferredSize(new Dimension(120, 200));
        GUIHelper.addTo(panel, serverScrollPane, 0, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 10, 0, 10), 1d, 1d, 1, 1);
        GUIHelper.addTo(panel, new JVLabel(LocalizedConstants.LB_DiskPoolStorageServers), 2, 0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10),
                        1d, 0d, 1, 1);
        assignedServerScrollPane.setPreferredSize(new Dimension(120, 200));
        GUIHelper.addTo(panel, assignedServerScrollPane, 2, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 10, 0, 10), 1d, 1d, 1, 1);
        GUIHelper.addTo(buttonPanel, addBtn, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                        new Insets(40, 10, 0, 10), 0d, 0d, 1, 1);
        GUIHelper.addTo(buttonPanel, removeBtn, 0, 2, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                        new Insets(10, 10, 0, 10), 0d, 0d, 1, 1);
        // An empty panel below the buttons acts as filler in the button column.
        GUIHelper.addTo(buttonPanel, new JPanel(), 0, 4, GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL,
                        new Insets(20, 10, 0, 10), 0d, 0d, 1, 1);
        GUIHelper.addTo(panel, buttonPanel, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                        new Insets(5, 5, 5, 5), 0d, 0d, 1, 1);
        GUIHelper.addTo(panel, createButtonPanel(false, false), 0, 5, GridBagConstraints.EAST,
                        GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0d, 0d, 0, 0);
        add(panel, BorderLayout.CENTER);
        pack();
    }

    /**
     * Rebuilds both models from the arrays, so any moves made before a second call are discarded.
     * Focus goes to the first available row, or to the first assigned row when nothing is
     * available. For example, 3 available and 1 assigned selects available row 0 and enables both
     * buttons; 0 available and 2 assigned selects assigned row 0 and enables only Remove.
     */
    protected void refreshUI()
    {
        availableServersListModel = new ServerListModel(availableStorageServersArr);
        availableServersList.setModel(availableServersListModel);

        diskPoolServersListModel = new ServerListModel(diskPoolStorageServersArr);
        diskPoolServersList.setModel(diskPoolServersListModel);

        boolean isAvailableListEmpty = availableServersListModel.isEmpty();
        if (isAvailableListEmpty)
        {
            diskPoolServersList.setSelectedIndex(0);
        }
        else
        {
            availableServersList.setSelectedIndex(0);
        }

        addBtn.setEnabled(!isAvailableListEmpty);
        removeBtn.setEnabled(!(diskPoolServersListModel.isEmpty()));
    }

    private class ServerListModel extends DefaultListModel
    {
        /**
         * Copies the array in order; a null array throws a NullPointerException at servers.length.
         */
        ServerListModel(StorageServerInfo[] servers)
        {
            for (int i = 0; i < servers.length; i++)
            {
                addElement(servers[i]);
            }
        }
    }

    /**
     * One listener serves both buttons and tells them apart by event source; the two branches
     * mirror each other.
     */
    private class AddRemoveServersListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            if (e.getSource() == addBtn)
            {
                int listIndex = 0;
                // getSelectedValues returns every selected row, so several servers can move in one
                // click.
                Object[] selections = availableServersList.getSelectedValues();
                for (int i = 0; i < selections.length; i++)
                {
                    Object element = selections[i];
                    diskPoolServersListModel.addElement(element);
                    // removeElement drops the first entry equal to the moved object.
                    availableServersListModel.removeElement(element);
                }
                // getMaxSelectionIndex returns -1 when nothing is left selected, so the first
                // remaining row becomes selected. The size check stops a selection past the end of
                // the list.
                listIndex = availableServersList.getMaxSelectionIndex() + 1;
                if (listIndex < availableServersListModel.getSize())
                {
                    availableServersList.setSelectedIndex(listIndex);
                }
            }
            else if (e.getSource() == removeBtn)
            {
                int listIndex = 0;
                Object[] selections = diskPoolServersList.getSelectedValues();
                for (int i = 0; i < selections.length; i++)
                {
                    Object element = selections[i];
                    availableServersListModel.addElement(element);
                    diskPoolServersListModel.removeElement(element);
                }
                listIndex = diskPoolServersList.getMaxSelectionIndex() + 1;
                if (listIndex < diskPoolServersListModel.getSize())
                {
                    diskPoolServersList.setSelectedIndex(listIndex);
                }
            }
            // Enabling depends only on whether each list has entries, not on what is selected.
            addBtn.setEnabled(!(availableServersListModel.isEmpty()));
            removeBtn.setEnabled(!(diskPoolServersListModel.isEmpty()));
        }
    }

    public void okButton_clicked()
    {
        ArrayList assignedList = null;
        // Counts every entry in the assigned list, not the selected rows.
        int selections = diskPoolServersList.getModel().getSize();

        // With no servers assigned, a warning is shown and the dialog stays open.
        if (selections == 0)
        {
            AttentionDialog.showMessageDialog(getParent(),
                                              LocalizedConstants.ERROR_AtLeast_One_StorageServer,
                                              LocalizedConstants.DG_Change_StorageServer_Selection);
        }
        else
        {
            assignedList = new ArrayList();
            for (int i = 0; i < selections; i++)
            {
                //  add storage server into storage server list.
                StorageServerInfo ss_temp = (StorageServerInfo) diskPoolServersListModel.elementAt(i);
                assignedList.add(i, ss_temp);
            }
            updatedStorageServersList = assignedList;
            // The caller is notified with an event whose source is the base dialog's OK button. It
            // can then read getUpdatedStorageServersList, which already holds the new list;
            // disposal happens afterwards.
            m_changeAction.actionPerformed(new ActionEvent(super.okButton_, ActionEvent.ACTION_PERFORMED,
                                                           super.okButton_.getActionCommand()));
            this.setVisible(false);
            this.dispose();
        }
    }

    public void cancelButton_clicked()
    {
        // Null tells the caller through the getter that no new assignment was made.
        updatedStorageServersList = null;
        this.setVisible(false);
        this.dispose();
    }

    public ArrayList getUpdatedStorageServersList()
    {
        return updatedStorageServersList;
    }

    private class OSTFetchListener implements OpenStorageFetchListener
    {
        public void openStorageServerListFetched(StorageServerInfo[] servers)
        {
            availableStorageServersArr = servers;
            if (updatedStorageServersList != null)
            {
                diskPoolStorageServersArr = new StorageServerInfo[updatedStorageServersList.size()];
                // toArray fills the pre-sized typed array, so every element of the caller's list
                // must be a StorageServerInfo.
                diskPoolStorageServersArr = (StorageServerInfo[]) updatedStorageServersList.toArray(diskPoolStorageServersArr);

            }
            else
            {
                diskPoolStorageServersArr = diskGroupInfo.getStorageServerList();
            }
            // diffArray returns a Vector, which is copied into a typed array to replace the
            // available servers.
            Vector tmp = BaseInfo.diffArray(diskPoolStorageServersArr, availableStorageServersArr);
            StorageServerInfo tmpServers[] = new StorageServerInfo[tmp.size()];
            tmp.copyInto(tmpServers);
            availableStorageServersArr = tmpServers;

            refreshUI();
        }

        public void openStorageServerVolumesFetched(DiskVolumeInfo[] volumes)
        {
            //  not required
        }

        /**
         * A fetch failure shows the portal's message and closes the dialog, since there is nothing
         * to choose from.
         */
        public void portalException(PortalExceptionEvent e)
        {
            AttentionDialog.showMessageDialog(getParent(),
                                              e.getPortalException().getMessage(),
                                              LocalizedConstants.DG_Change_StorageServer_Selection);
            setVisible(false);
            dispose();
        }
    }
}
