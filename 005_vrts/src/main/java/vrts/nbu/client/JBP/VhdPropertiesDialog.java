/*
 * Dialog that collects settings for a virtual hard disk: a size in bytes, a disk type code and a
 * delete-on-failure flag. init must run before any getter or okButton_clicked, because it creates
 * every control they read. The size comes from a text field and an MB/GB combo box, which are
 * enabled while the custom-size radio button is selected. Pressing OK checks that a custom size is
 * not empty and that the byte count lies between 6 MiB and 2040 GiB. On failure it shows an
 * attention dialog and stays open.
 */
package vrts.nbu.client.JBP;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.shared.utilities.CharValidator;

public class VhdPropertiesDialog extends CommonBaseDialog 
implements LocalizedConstants {

    private  CommonRadioButton useBackupSize = null;
    private  CommonRadioButton useCustomSize = null;
    private  CommonRadioButton dynamicExpanding = null;
    private  CommonRadioButton fixedSize = null;
    private  ButtonGroup  sizeGroup = null;
    private  ButtonGroup  typegroup = null;
    private  CommonCheckBox  deleteVirtualDisk = null;

    private  MultilineLabel dynamicText = null;
    private  MultilineLabel fixedText = null;

    private CommonTextField sizeValue = null;
    private JComboBox sizeType = null;

    /**
     * Initial text of the size field; with GB preselected, it yields the 2040 GiB upper limit.
     */
    private String defaultUserSize = "2040";

    public VhdPropertiesDialog(javax.swing.JDialog parent, boolean modal) {
        // Only passes the title and modality to the base dialog; the controls are built later by
        // init.
        super( parent, LAB_DIALOG_VHD, modal, null );

    }

    public void init() {

        this.setLayout( new GridBagLayout() );

        JPanel vhdDiskSize = new JPanel();
        vhdDiskSize.setBorder(new TitledBorder(LAB_VHDDISKSIZE));
        vhdDiskSize.setLayout( new GridBagLayout() );

        JPanel vhdDiskType = new JPanel();
        vhdDiskType.setBorder(new TitledBorder(LAB_VHDDISKTYPE));
        vhdDiskType.setLayout( new GridBagLayout() );

        // Add size group
        // Add use backup size radio button.
        sizeGroup=new ButtonGroup();
        useBackupSize = new CommonRadioButton(LAB_USEBK);
        sizeGroup.add(useBackupSize);
        useCustomSize = new CommonRadioButton(LAB_USECUSTOMSIZE);
        sizeGroup.add(useCustomSize);
        // Custom size starts selected, so the size field and unit box start enabled before the
        // listener has ever run.
        useCustomSize.setSelected(true);

        dynamicExpanding = new CommonRadioButton(LAB_DYNAMICEXPANDING);
        fixedSize =  new CommonRadioButton(LAB_FIXEDSIZE);
        typegroup = new ButtonGroup();
        typegroup.add(dynamicExpanding);
        typegroup.add(fixedSize);
        dynamicExpanding.setSelected(true);
        dynamicText = new MultilineLabel(LAB_DYNAMICEXPANDINGTEXT);
        fixedText = new MultilineLabel(LAB_FIXEDSIZETEXT);
        deleteVirtualDisk = new CommonCheckBox(LAB_DELETEVHD);

        sizeType = new JComboBox();
        sizeType.addItem("MB");
        sizeType.addItem("GB");
        sizeValue = new CommonTextField(5);
	// getDiskSize parses this text with Long.parseLong, so it relies on the field holding only
	// digits.
	sizeValue.addValidator(new CharValidator("0123456789"));
        sizeValue.setText(defaultUserSize);
	sizeType.setSelectedItem("GB");

        sizeType.setPreferredSize(new Dimension(50,20));
        
	// Fires on both selection and deselection, so choosing the other radio button in sizeGroup
	// disables the size inputs and choosing this one enables them again.
	useCustomSize.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    if(useCustomSize.isSelected()) { 
                        sizeType.setEnabled(true);
                        sizeValue.setEnabled(true);
                    }
                    else { 
                        sizeType.setEnabled(false);
                        sizeValue.setEnabled(false);
                    }
                }
            });

        GUIHelper.addTo(vhdDiskSize, useCustomSize, 0, 0, 1, 1, 0.0, 0.0, 
                GridBagConstraints.WEST, GridBagConstraints.NONE, 
                new Insets(0, 0, 0, 0), 0, 0);

        GUIHelper.addTo(vhdDiskSize, sizeValue, 1, 0, 1, 1, 0.0, 0.0, 
                GridBagConstraints.EAST, GridBagConstraints.NONE, 
                new Insets(0, 10, 0, 0), 0, 0);

        GUIHelper.addTo(vhdDiskSize, sizeType, 2, 0, 1, 1, 0.8, 0.0, 
                GridBagConstraints.WEST, GridBagConstraints.NONE, 
                new Insets(0, 5, 0, 0), 0, 0);

        GUIHelper.addTo(vhdDiskType, dynamicExpanding, 1, 0, 1, 1, 1.0, 1.0, 
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
                new Insets(0, 0, 0, 0), 0, 0);
        GUIHelper.addTo(vhdDiskType, dynamicText, 1, 1, 1, 1, 1.0, 1.0, 
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
                new Insets(0, 20, 0, 0), 0, 0);
        GUIHelper.addTo(vhdDiskType, fixedSize, 1, 2, 1, 1, 1.0, 1.0, 
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
                new Insets(0, 0, 0, 0), 0, 0);
        GUIHelper.addTo(vhdDiskType, fixedText, 1, 3, 1, 1, 1.0, 1.0, 
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
                new Insets(0, 20, 0, 0), 0, 0);

        JPanel containerPanel = new JPanel();
        containerPanel.setLayout( new GridBagLayout() );
        containerPanel.setBorder ( BorderFactory.createEtchedBorder() );
        GUIHelper.addTo( containerPanel, vhdDiskSize, 0, 0, 1, 1, 1.0, 1.0, 
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
                new Insets(5, 5, 5, 5), 0, 0 );

        GUIHelper.addTo( containerPanel, vhdDiskType, 0, 1, 1, 1, 1.0, 1.0, 
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
                new Insets(5, 5, 5, 5), 0, 0 );

        GUIHelper.addTo( this, containerPanel, 0, 0, 1, 1, 1.0, 1.0, 
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
                new Insets(0, 0, 0, 0), 0, 0 ); 

        // add buttons.
        GUIHelper.addTo(this, createButtonPanel( false, false), 0, 1, 2, 1,
                1.0, 0.0, GridBagConstraints.NORTHEAST,
                GridBagConstraints.HORIZONTAL,
                new Insets(5,5,5,5),	
                0, 0);

        // Fixed dialog size; the layout fills it with the two titled panels above the button row.
        setSize( 500, 350 );
    }

    /**
     * Returns 1 for fixed size and 2 for dynamically expanding, which is the default.
     */
    public int getvhdType() {
        int i = 2; 
        if(fixedSize.isSelected())
            i = 1;
        else i = 2;
        return i;
    }

    public long getDiskSize() { 
        // 2040 GiB in bytes, 2,190,433,320,960. Returned when custom size is not selected or the
        // MB text is empty.
        long value = 2040L*1024L*1024L*1024L;
        if(useCustomSize.isSelected()) {
            // Get Disk Size
            String sizeValuet = sizeValue.getText();
            // Units are powers of 1024: "512" MB gives 536,870,912 bytes and "2" GB gives
            // 2,147,483,648.
            if(((String)(sizeType.getSelectedItem())).equals("MB"))
            {
		if(sizeValuet == null || sizeValuet.equals(""))
			return value;
                else
                { 
                        long lvalue = Long.parseLong(sizeValuet);
                        value = lvalue * 1024L * 1024L;
                }
            }
            else if(((String)(sizeType.getSelectedItem())).equals("GB")) {
                // Unlike the MB branch, an empty GB field reaches parseLong and throws
                // NumberFormatException. okButton_clicked rejects empty text before this is
                // called.
                long lvalue = Long.parseLong(sizeValuet);
                value = lvalue * 1024L * 1024L * 1024L;
            }
        }
        return value;
    }

    private boolean  validateRange()
    { 
	    boolean valid = true;
	    long enteredValue = getDiskSize();
	    // Both bounds are inclusive: 6 MB (6,291,456 bytes) and 2040 GB pass, while 5 MB
	    // (5,242,880 bytes) or 2041 GB fail.
	    if(enteredValue < 6L*1024L*1024L || enteredValue > 2040L*1024L*1024L*1024L) 
		  valid = false; 
	    return valid;
    }

    public int getDeleteonFailure() {
        // 1 when the delete-virtual-disk box is ticked, otherwise 0.
        int i = 0;
        if(deleteVirtualDisk.isSelected())
            i = 1;
        else 
            i = 0;
        return i;
    }

    protected void okButton_clicked()
    {
        if(useCustomSize.isSelected())
        {
                // This emptiness check must come before validateRange; otherwise getDiskSize would
                // parse empty GB text and throw.
                if(sizeValue.getText() == null || (sizeValue.getText()!=null && sizeValue.getText().equals("")))
                {
                        AttentionDialog dlg = new AttentionDialog(Util.getFrame(this), ERR_VHD_SIZE);
                        dlg.setVisible(true);
                        return;
                }    
        }
        if(!validateRange())
        {
                AttentionDialog dlg = new AttentionDialog(Util.getFrame(this),ERR_VHD_SIZE_RANGE);
                dlg.setVisible(true);
                return;
        }
    
        // Reached only after both checks pass; a failing check shows its message and leaves the
        // dialog open.
        fireActionPerformed("OK");
    }
}
