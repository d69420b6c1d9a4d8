package vrts.nbu.admin.mediamgmt2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.GUIHelper;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.misc.dto.VolumeGroupInfo;
import vrts.nbu.admin.icache.misc.dto.VolumePoolInfo;

/**
 * A dialog used to display the volume groups or volume pools to be deleted.
 */

final class DeleteDialog extends CommonBaseDialog
        implements LocalizedConstants 
{

    private JTextArea namesTextArea_ = null;
    private JScrollPane namesScrollPane_ = null;
    private JPanel namesPanel_ = null;
    private JPanel buttonPanel_ = null;
    private vrts.nbu.admin.common.MediaManagerPanel mediaManagerPanel_ = null;
    private Vector volumeGroupList_ = null;
    private Vector volumePoolList_ = null;
    /**
     * The same label is reused; each initialize overload sets its text for groups or pools.
     */
    private JLabel label = new JLabel(STq_Delete_the_following_volume_groups);

    public DeleteDialog(Frame frame, ActionListener itemActionListener) 
	{
        super(frame, null, false, itemActionListener);

        setParentModal(true);

        // The media manager panel shows the server and the moving icon.
        mediaManagerPanel_ = new vrts.nbu.admin.common.MediaManagerPanel();

        // The text area that contain the names to be deleted.
        namesTextArea_ = new JTextArea("", 5, 30);
        namesTextArea_.setEditable(false);
        // The read-only list takes no focus, so keyboard focus stays with the buttons.
        namesTextArea_.setFocusable(false);


        namesScrollPane_ = new JScrollPane(namesTextArea_);
        namesScrollPane_.setMinimumSize(new Dimension(200, 100));
        // not accept focus
        namesScrollPane_.setRequestFocusEnabled(false);

        // The upper part of the dialog box.
        namesPanel_ = GUIHelper.createLabelWidgetPanel(label, namesScrollPane_, true);
        // not accept focus
        namesPanel_.setRequestFocusEnabled(false);

        // The button panel, contain OK and Cancel.
        buttonPanel_ = createButtonPanel(false, false);

        // Set the border of the bottom position.
        buttonPanel_.setBorder(namesPanel_.getBorder());

		// Enter confirms the deletion.
		setDefaultButton(getButton("OK"));

		JPanel mainPanel = new JPanel(new BorderLayout(0, 8));
		mainPanel.setBorder(new EmptyBorder(8, 8, 8, 8));

        // Build the overall dialog box panel.
		mainPanel.add(
		    mediaManagerPanel_, 
			BorderLayout.NORTH);
		mainPanel.add(
			namesPanel_, 
			BorderLayout.CENTER);
		mainPanel.add(
			buttonPanel_, 
			BorderLayout.SOUTH);

		setContentPane(mainPanel);

        // add the window activated listener.
        SymWindow aSymWindow = new SymWindow();
        addWindowListener(aSymWindow);
    } // delete dialog constructor()


    /**
     * Initialize the dialog box.
     * @param serverName Current server.
     * @param volumeGroupInfo Volume group list to be deleted.
     */
    public void initialize(String serverName, VolumeGroupInfo[] volumeGroupInfo) 
	{
        setTitle(DG_DELETE_VOLUME_GROUPS);
        label.setText(STq_Delete_the_following_volume_groups);
        // set media manager server & moving icon.
        mediaManagerPanel_.initialize(serverName);

        // set volume group list.
        setVolumeGroupList(volumeGroupInfo);

		// The dialog is packed only while hidden, so a dialog already on screen keeps its size
		// when it is re-initialized.
		if(!isVisible())
		{
	        addNotify();
	        pack();
	    } // if
    } // initialize

   
    /**
     * Initialize the dialog box.
     * @param serverName Current server.
     * @param volumePoolInfo Volume Pool list to be deleted.
     */
    public void initialize(String serverName, VolumePoolInfo[] volumePoolInfo) 
	{
        setTitle(DG_DELETE_VOLUME_POOLS);
        label.setText(STq_Delete_the_following_volume_pools);
        // set media manager server & moving icon.
        mediaManagerPanel_.initialize(serverName);

        // set volume pool list.
        setVolumePoolList(volumePoolInfo);

		if(!isVisible())
		{
	        addNotify();
	        pack();
	    } // if
    } // initialize

    @Override
    public void okButton_clicked() 
	{
        fireOkButtonClicked();
    }

    /**
     * Returns the entries kept by the last group initialize, in order and without nulls. It
     * returns null if no group list has been set. A pool initialize does not clear this list.
     */
    public VolumeGroupInfo[] getVolumeGroupList()
    {
        if (volumeGroupList_ == null) 
		{
            return null;
        } // if

        int len = volumeGroupList_.size();
        VolumeGroupInfo[] volumeGroups = new VolumeGroupInfo[len];

        for (int i = 0; i < len; i++)
		{
            volumeGroups[i] = (VolumeGroupInfo) volumeGroupList_.get(i);
        } // for

        return volumeGroups;
    } // getVolumeGroupList()

    /**
     * Same as the group list, for pools. It is null until a pool list has been set.
     */
    public VolumePoolInfo[] getVolumePoolList()
    {
       if (volumePoolList_ == null) 
	   {
          return null;
       } // if

       int len = volumePoolList_.size();
       VolumePoolInfo[] volumePools = new VolumePoolInfo[len];

       for (int i = 0; i < len; i++) 
	   {
          volumePools[i] = (VolumePoolInfo) volumePoolList_.get(i);
       } // for

       return volumePools;
    } // getVolumePoolList()

    /**
     * Set the volume group list
     * @param volumeGroups Volume group list.
     */
    private void setVolumeGroupList(VolumeGroupInfo[] volumeGroups) 
	{
        // construct the volume group names list.
        String text = "";
        // The first loop adds the first non-null entry without a leading newline. The second loop
        // prefixes each further entry with "\n". For example, [A, null, B] gives "A\nB" and a list
        // of A and B. An empty or all-null array gives "" and an empty list, and a null array
        // throws.
        int index = 0;
        volumeGroupList_ = new Vector(volumeGroups.length);
        for (index = 0; index < volumeGroups.length; index++) 
		{
            if (volumeGroups[index] != null) 
			{
                text += volumeGroups[index].getVolumeGroupName();
                volumeGroupList_.add(volumeGroups[index]);
                break;
            } // if
        } // for
        // index++ skips the entry already added. If the first loop found nothing, index equals the
        // length and this loop does not run.
        for (index++; index < volumeGroups.length; index++) 
		{
            if (volumeGroups[index] != null) 
			{
                text += ("\n" + volumeGroups[index].getVolumeGroupName());
                volumeGroupList_.add(volumeGroups[index]);
            } // if
        } // for
        namesTextArea_.setText(text);
        namesPanel_.setVisible(true);
    } // setVolumeGroupList

    /**
     * Set the volume pool list
     * @param volumePools Volume pool list.
     */
    private void setVolumePoolList(VolumePoolInfo[] volumePools) 
	{
        // construct the volume pool names list.
        String text = "";
        // Same two-pass joining as for volume groups: no leading newline, and nulls skipped.
        int index = 0;
        volumePoolList_ = new Vector(volumePools.length);
        for (index = 0; index < volumePools.length; index++) 
		{
            if (volumePools[index] != null) 
			{
                text += volumePools[index].getVolumePoolName();
                volumePoolList_.add(volumePools[index]);
                break;
           } // if
        } // for
        for (index++; index < volumePools.length; index++) 
		{
           if (volumePools[index] != null) 
		   {
               text += ("\n" + volumePools[index].getVolumePoolName());
               volumePoolList_.add(volumePools[index]);
           } // if
        } // for
        namesTextArea_.setText(text);
        namesPanel_.setVisible(true);
    } // setVolumePoolList

    /**
     * Moves focus to the OK button every time this dialog is activated. Activation of any other
     * window is ignored.
     */
    class SymWindow extends WindowAdapter 
	{
        public void windowActivated(WindowEvent event) 
		{
            Object object = event.getSource();
            if (object == DeleteDialog.this) 
			{
                DeleteDialog.this.requestFocus("OK");
            } // if
        } // windowActivated
    } // class SymWindow
} // class DeleteDialog
