package vrts.nbu.admin.devicemgmt.devqual;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.BevelBorder;

import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.framework.BaseDialog;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.mediadevices.adapter.DevQualDelegate;
import vrts.nbu.admin.icache.mediadevices.constants.DevQualConstants;
import vrts.nbu.admin.icache.mediadevices.constants.LocalizedConstants;

/**
  * StepDetailDialog displays the details of a test step and lets the user
  * continue the qualification test.
  */
public class StepDetailDialog extends BaseDialog implements ActionListener, LocalizedConstants, DevQualConstants {
    /**
     * The host, drive and start time fields identify the running test that Continue resumes.
     * Callers must set them before Continue is used.
     */
    JTextArea   	detailTextArea = null;
    private DevQualDelegate devQualDelegate = null;
    JVScrollPane 	detailScrollPane = null;
    CommonImageButton	continueButton = null;
    String      hostName = null;
    String      driveName = null;
    String      startTime = null;
    
    /**
      * Constructor for the StepDetailDialog.
      * 
      * @param frame parent frame.
      * @param devQualDelegate DevQualDelegate instance.
      */
    public StepDetailDialog(Frame frame, DevQualDelegate devQualDelegate) {
        super(frame, DG_Step_Details, false, null);
        setParentModal(true);
	this.devQualDelegate = devQualDelegate;
        setLayout(new GridBagLayout());
	createPanel();
	pack();

    }

    /** Method to create components of dialog pane. */
    private void createPanel() {
		detailTextArea = new JTextArea();
		detailTextArea.setLineWrap(true);
		detailTextArea.setWrapStyleWord(true);
		detailTextArea.setEditable(false);
		// Read-only and outside the focus cycle, so the step text can't be changed by the user.
		detailTextArea.setFocusable(false);

		// The wrapped area is given a fixed 400 by 200 preferred size, which pack uses for the
		// dialog's initial size.
		detailTextArea.setPreferredSize(new Dimension(400, 200));
		detailTextArea.setBorder(new BevelBorder(BevelBorder.LOWERED));
		
        detailScrollPane = new JVScrollPane(detailTextArea);
	    GUIHelper.addTo(this, detailScrollPane, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
			    	new Insets(20, 20, 5, 20), 1.0D, 1.0D, 1, 1);
	
	JPanel buttonPanel = new JPanel(new GridBagLayout());
        buttonPanel.setPreferredSize(new Dimension(400, 50));

	CommonImageButton closeButton = new CommonImageButton(BT_Close);
        closeButton.setActionCommand("close");
              
	continueButton = new CommonImageButton(BT_Continue);
        continueButton.setActionCommand("continue");
		
	closeButton.addActionListener(this);
	continueButton.addActionListener(this);

	// This empty filler has weight 1 in column 0 and takes all spare width, pushing Close and
	// Continue to the right edge.
	GUIHelper.addTo(buttonPanel, new JPanel(), 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
			    	new Insets(0, 0, 0, 5), 1.0D, 1.0D, 1, 1);
	GUIHelper.addTo(buttonPanel, closeButton, 1, 0, GridBagConstraints.EAST, GridBagConstraints.NONE,
			    	new Insets(0, 0, 0, 5), 0.0D, 1.0D, 1, 1);

	GUIHelper.addTo(buttonPanel, continueButton, 2, 0, GridBagConstraints.EAST, GridBagConstraints.NONE,
			    	new Insets(0, 0, 0, 0), 0.0D, 1.0D, 1, 1);

	GUIHelper.addTo(this, buttonPanel, 0, 1, GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL,
			    	new Insets(5, 0, 10, 20), 1.0D, 0.0D, 1, 1);

    }
   
    /** 
     *  Method to set Host name.
     *  @param hName  host name
     */
    public void setHostName(String hName){
        	hostName = hName;
	}

    /** 
     *  Method to set Drive name.
     *  @param dName  drivename
     */
    public void setDriveName(String dName){
                driveName = dName;
        }

    /** 
     *  Method to set start date and time.
     *  @param sTime start time
     */
    public void setStartTime(String sTime){
                startTime = sTime;
        }

    /** 
     *  Method to get Host name.
     *  @return  host name
     */
    public String getHostName(){
		return hostName;
	}

    /**
     *  Method to get Drive name.
     *  @return  drivename
     */
    public String getDriveName(){
	        return driveName;
        }

    /**
     *  Method to get start date and time.
     *  @return start time
     */
    public String getStartTime(){
                return startTime;
        }



    /**
     * Method to handle the ok button click. 
     */
    public void okButton_clicked() {
    }
   
    /**
     * Method to set the data of test being executed.
     * 
     * @param data  data to set in text area.
     */
    public void setProp(String[] data){
       	String content = "";
	
		// Each entry goes on its own line, with a newline after the last one too. For example,
		// {"a","b"} gives "a\nb\n". An empty array clears the text.
		for(int i = 0; i < data.length; i++){
	       content += data[i]+"\n";
		}
	
       	detailTextArea.setText(content);
	}
 
    /**
     * Method to set the continue button state.
     * 
     * @param enabled  enable/disable flag.
     */
    public void setContinueButtonEnabled(boolean enabled){
		// The caller decides when continuing is allowed; the dialog never changes this state
		// itself.
		continueButton.setEnabled(enabled);
	}

    /** 
     * Method to handle events generated by buttons 
     */
    public void actionPerformed(ActionEvent ae) {
		String command = ae.getActionCommand();

        if (command.equals("close")) {
					setVisible(false);
		} else if(command.equals("continue")){
					String st = null;
					try{
			    			// Uses the host, drive and start time set earlier. Only a non-null
			    			// reply is shown, and the dialog stays open afterwards.
			    			st = devQualDelegate.continueQualificationTest(getHostName(), getDriveName(), getStartTime());
						if(st != null) 
							AttentionDialog.showMessageDialog(this, st);
					} catch(PortalException e){
						AttentionDialog.showMessageDialog(this, e.getMessage() != null ? e.getMessage() : e.toString());
					}
		}
}
 
}
