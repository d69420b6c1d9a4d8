/*
 * Builds and drives a settings panel for a random-ports check box and four port windows (client,
 * client reserved, server, server reserved), applied together to every host the property manager
 * `pm` currently holds. `refreshPanel` reads each window's "FROM TO" property, compares it across
 * hosts and puts a check box or spinner into its mixed tri-state look when hosts disagree.
 * `updateChangedProperties` writes the visible choices back to all hosts and skips any control
 * left mixed. `onValidatePage` loads each window's stored pairs into the shared `ranges` array
 * before `validateEach` checks the spinners against it, so `refreshPanel` must already have set
 * `selectedHosts`. Server windows are hidden, skipped on save and not reset when the host type is
 * 3.
 */
package vrts.nbu.admin.config;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import vrts.common.swing.TriStateSpinner;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.TriStateCheckBox;
import vrts.shared.utilities.SharedUtil;

/**
 * One configuration node; the base class supplies `pm`, `hpd` and `lastFocus`, which the methods
 * below read to load, save and validate the port settings.
 */
class PortRanges extends ConfigObject implements LocalizedConstants, ActionListener {

	// GUI components
	TriStateCheckBox tcbUseRandomPorts;
	CommonLabel clClientPort;
	CommonLabel clClientReservedPort;
	CommonLabel clServerPort;
	CommonLabel clServerReservedPort;
	/**
	 * The numbered From/To labels pair with the windows in display order: no suffix for client, 1
	 * for client reserved, 2 for server and 3 for server reserved.
	 */
	CommonLabel clFrom;
	CommonLabel clFrom1;
	CommonLabel clFrom2;
	CommonLabel clFrom3;
	CommonLabel clTo;
	CommonLabel clTo1;
	CommonLabel clTo2;
	CommonLabel clTo3;
	/**
	 * Non-reserved spinners are built with the 1024 and 65535 bounds and reserved ones with 1 and
	 * 1023, the same bounds that `actionPerformed` passes when it re-enables them.
	 */
	TriStateSpinner tsClientPortFrom;
	TriStateSpinner tsClientPortTo;
	TriStateSpinner tsClientReservedFrom;
	TriStateSpinner tsClientReservedTo;
	TriStateSpinner tsServerFrom;
	TriStateSpinner tsServerTo;
	TriStateSpinner tsServerReservedFrom;
	TriStateSpinner tsServerReservedTo;
	/**
	 * Checking one of these disables its window's spinners, and on save both ends of that window
	 * are written as 0.
	 */
	TriStateCheckBox tcbOSSelectPW;
	TriStateCheckBox tcbOSSelectReservedPW;
	TriStateCheckBox tcbOSSelectServerPW;
	TriStateCheckBox tcbOSSelectServerReservedPW;
	/**
	 * Built on the first call to `getMyDisplayComponent`; null until then.
	 */
	JPanel jp;
        /**
         * Filled by `fillupRanges`: two entries per host, FROM at the even index and TO at the odd
         * one, refilled for each window during validation.
         */
        private Object []ranges;
  /**
   * Set by `refreshPanel` from the comma-separated host list; `onValidatePage` reads it, so
   * validation needs a refresh to have run first.
   */
  String[] selectedHosts;

	// Variables
	String title = SS_PortRanges;

	PortRanges(HPD hpd)
	{
		// `hpd` is kept by the base class and is used here as the dialog owner and for the
		// host-type checks.
		super(hpd);
	}

	@Override
	String getDisplayName(){
		return title;
	}

	@Override
	ImageIcon getImageIcon(){
		ImageIcon ii = new ImageIcon(URL_GF_PortRanges);
		return ii;
	}

	@Override
	public void actionPerformed(ActionEvent ae) { 
		// The base handling runs first, then the event source picks the window; each call passes
		// that window's bounds so a spinner coming out of its blank tri-state gets a concrete
		// value, with refresh false.
		super.actionPerformed(ae);
		if(ae.getSource() == tcbOSSelectPW){
			EnableChkBoxAndSpinners(tcbOSSelectPW, tsClientPortFrom, tsClientPortTo, clFrom, clTo, 1024, 65535, false);
		}
		else if(ae.getSource() == tcbOSSelectReservedPW){
			// Checking a reserved-window box first asks for confirmation; if the user declines,
			// the box is cleared again and the spinner update is skipped.
			if(onSelectReservedPorts(tcbOSSelectReservedPW))
				EnableChkBoxAndSpinners(tcbOSSelectReservedPW, tsClientReservedFrom, tsClientReservedTo, clFrom1, clTo1, 1, 1023, false);
		}
		else if(ae.getSource() == tcbOSSelectServerPW){
                        EnableChkBoxAndSpinners(tcbOSSelectServerPW, tsServerFrom, tsServerTo, clFrom2, clTo2, 1024, 65535, false);
		}
		else if(ae.getSource() == tcbOSSelectServerReservedPW){
	                if(onSelectReservedPorts(tcbOSSelectServerReservedPW))
				EnableChkBoxAndSpinners(tcbOSSelectServerReservedPW, tsServerReservedFrom, tsServerReservedTo, clFrom3, clTo3, 1, 1023, false);
		}

    
	}

	/**
	 * Returns true at once when the box is not in state 2, so unchecking never prompts. In state 2
	 * it shows a modal Yes/No warning, and only button index 0 (Yes) keeps the selection.
	 */
	private boolean onSelectReservedPorts(TriStateCheckBox tcb)
	{

		// state 2: selected, state 0: deselected
		if (tcb.getState() == 2){
		    String[] arr = new String[]{BT_Yes,BT_No};
		    AttentionDialog d = new AttentionDialog(hpd, 
		        SS_ReservedPortWarning, arr,SS_PortRanges);
		    // Index 1 is No, so pressing Enter or closing the dialog without choosing does not
		    // confirm.
		    d.setDefaultButtonIndex(1);
		    d.setVisible(true);
		    if (d.getSelectedButtonIndex() != 0){
		        tcb.setState(0);
		        d.dispose();
		        return false;    
		    }
		}
		return true;
	}

	/**
	 * State 0 enables both labels and both spinners; any other state (1 or 2) disables them and
	 * makes the spinners tri-state, i.e. blank. `refresh` is true when called from `refreshPanel`,
	 * which keeps the values it just loaded. When false, a spinner that is still tri-state is
	 * reset to `minValue` for FROM and `maxValue` for TO. Example: unchecking the client box while
	 * its FROM is blank shows 1024 to 65535.
	 */
	private void EnableChkBoxAndSpinners(TriStateCheckBox tcb, TriStateSpinner spin1, TriStateSpinner spin2,
	CommonLabel label1, CommonLabel label2, int minValue, int maxValue, boolean refresh)
	{

		if(tcb.getState() ==  0){
			label1.setEnabled(true);
			label2.setEnabled(true);
			// needs to be done because current value may have been modified by
			// user
			if((!refresh) && (spin1.isTriState()))
			{
				spin1.setTriStateBehaviour(false);
				spin1.setCurrentValue(minValue);
			}
			spin1.setEnabled(true);
			if((!refresh) && (spin2.isTriState()))
			{
				spin2.setTriStateBehaviour(false);
				spin2.setCurrentValue(maxValue);
			}
			spin2.setEnabled(true);
		}
		else{
			// Disabled spinners are skipped by the save code, and `validateEach` treats them as
			// -1, which passes its final check.
			label1.setEnabled(false);
			label2.setEnabled(false);
			spin1.setTriStateBehaviour(true);
			spin1.setEnabled(false);

			spin2.setTriStateBehaviour(true);
			spin2.setEnabled(false);
		} 

	}

	@Override
	protected JPanel getMyDisplayComponent()
	{
		// Components and layout are created only once; later calls return the same panel.
		if (jp == null){ 
			tcbUseRandomPorts = new TriStateCheckBox(BT_Use_random_port_assignments);
			tcbOSSelectPW = new TriStateCheckBox(BT_Use_OS_Selected_NR_Ports1);
			tcbOSSelectReservedPW = new TriStateCheckBox(BT_Use_OS_Selected_NR_Ports2);
			tcbOSSelectServerPW = new TriStateCheckBox(BT_Use_OS_Selected_NR_Ports3);
			tcbOSSelectServerReservedPW = new TriStateCheckBox(BT_Use_OS_Selected_NR_Ports4);

			// The four window boxes start as plain two-state boxes; `refreshPanel` switches one to
			// tri-state only when the hosts disagree.
			tcbOSSelectPW.setTriStateBehavior(false);
			tcbOSSelectReservedPW.setTriStateBehavior(false);
			tcbOSSelectServerPW.setTriStateBehavior(false);
			tcbOSSelectServerReservedPW.setTriStateBehavior(false);

			// Only the four window boxes are routed to `actionPerformed`; the random-ports box has
			// no listener here.
			tcbOSSelectPW.addActionListener(this);
			tcbOSSelectReservedPW.addActionListener(this);
			tcbOSSelectServerPW.addActionListener(this);
			tcbOSSelectServerReservedPW.addActionListener(this);

			clClientPort = new CommonLabel(LB_Client_Port_Window);
			clClientReservedPort = new CommonLabel(LB_Client_Reserved_Port_Window);
			clServerPort = new CommonLabel(LB_Server_Port_Window);
			clServerReservedPort = new CommonLabel(LB_Server_Reserved_Port_Window);
			clFrom = new CommonLabel(LB_From);
			clFrom1 = new CommonLabel(LB_From);
			clFrom2 = new CommonLabel(LB_From);
			clFrom3 = new CommonLabel(LB_From);
			clTo = new CommonLabel(LB_To);
			clTo1 = new CommonLabel(LB_To);
			clTo2 = new CommonLabel(LB_To);
			clTo3 = new CommonLabel(LB_To);
			tsClientPortFrom = new TriStateSpinner(1024,1024,65535,1);
			tsClientPortTo = new TriStateSpinner(1024,1024,65535,1);
			tsClientReservedFrom = new TriStateSpinner(1,1,1023,1);
			tsClientReservedTo = new TriStateSpinner(1,1,1023,1);
			tsServerFrom = new TriStateSpinner(1024,1024,65535,1);
			tsServerTo = new TriStateSpinner(1024,1024,65535,1);
			tsServerReservedFrom = new TriStateSpinner(1,1,1023,1);
			tsServerReservedTo = new TriStateSpinner(1,1,1023,1);

			// `larr` holds the single value 0. It is given, together with `setAllowSpecialValues`,
			// to the four non-reserved spinners only, whose range otherwise starts at 1024; 0 is
			// the value saved for a window when its check box is checked.
			long[] larr = new long[1];
			larr[0] = 0L;

			tsClientPortFrom.setAllowSpecialValues(true);
			tsClientPortTo.setAllowSpecialValues(true);
			tsServerFrom.setAllowSpecialValues(true);
			tsServerTo.setAllowSpecialValues(true);
			tsClientPortFrom.setAllowedLongs(larr);
			tsClientPortTo.setAllowedLongs(larr);
			tsServerFrom.setAllowedLongs(larr);
			tsServerTo.setAllowedLongs(larr);

			// `jp` holds the random-ports box in row 0 and the titled `jpRanges` in row 1.
			// `jpRanges` stacks four sub-panels in rows 0 to 3, each holding a range panel above
			// its check box.
			jp = new JPanel(new GridBagLayout());

			JPanel jpRanges = new JPanel( new GridBagLayout());
			jpRanges.setBorder(new TitledBorder(SS_PortRanges));

			Insets labelIS   = new Insets(15, 5, 1, 1);
			Insets inset     = new Insets(0, 5, 5, 5);
			Insets toIS      = new Insets(1, 20, 5, 5);
			Insets fromIS    = new Insets(1, 10, 5, 5);

			JPanel jpRangePanel1 = new JPanel(new GridBagLayout());
			// `row` is not reset between the four range panels, so they start at rows 0, 2, 4 and
			// 6. Each panel has its own GridBagLayout, and rows with no components take no height,
			// so the panels still line up the same way.
			int row = 0;
			int col = 0;

			// The heading spans four columns with extra top inset; the next row holds From, the
			// FROM spinner, To and the TO spinner in columns 0 to 3.
			GUIHelper.addTo(jpRangePanel1, clClientPort, col, row++, 4, 1, 0.0, 0.0,
			    GridBagConstraints.WEST, GridBagConstraints.NONE, labelIS, 0,0);
			GUIHelper.addTo(jpRangePanel1, clFrom, col++, row, 1, 1, 0.0, 0.0,
			    GridBagConstraints.WEST, GridBagConstraints.NONE, fromIS, 0, 0);
			GUIHelper.addTo(jpRangePanel1, tsClientPortFrom, col++, row, 1, 1, 0.0, 0.0,
			    GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
			GUIHelper.addTo(jpRangePanel1, clTo, col++, row, 1, 1, 0.0, 0.0,
			    GridBagConstraints.WEST, GridBagConstraints.NONE, toIS, 0, 0);
			GUIHelper.addTo(jpRangePanel1, tsClientPortTo, col, row++, 1, 1, 0.0, 0.0,
			    GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);

			JPanel jpanel1 = new JPanel(new GridBagLayout());
			GUIHelper.addTo(jpanel1, jpRangePanel1, 0, 0, 1, 1, 0.0, 0.0,
			    GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0,0);
			GUIHelper.addTo(jpanel1, tcbOSSelectPW, 0, 1, 1, 1, 0.0, 0.0,
			    GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0,0);

			// Only `col` restarts for the next panel; see the note on `row` above.
			col = 0;
			JPanel jpRangePanel2 = new JPanel(new GridBagLayout());
			GUIHelper.addTo(jpRangePanel2, clClientReservedPort, col, row++,4, 1, 0.0, 0.0,
			    GridBagConstraints.WEST, GridBagConstraints.NONE, labelIS,0,0);
			GUIHelper.addTo(jpRangePanel2, clFrom1, col++, row, 1, 1, 0.0, 0.0,
			    GridBagConstraints.WEST, GridBagConstraints.NONE, fromIS, 0, 0);
			GUIHelper.addTo(jpRangePanel2, tsClientReservedFrom, col++, row, 1, 1, 0.0, 0.0,
			    GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
			GUIHelper.addTo(jpRangePanel2, clTo1, col++, row, 1, 1, 0.0, 0.0,
			    GridBagConstraints.WEST, GridBagConstraints.NONE, toIS, 0, 0);
			GUIHelper.addTo(jpRangePanel2, tsClientReservedTo, col, row++, 1, 1, 0.0, 0.0,
			    GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);

			JPanel jpanel2 = new JPanel(new GridBagLayout());
			GUIHelper.addTo(jpanel2, jpRangePanel2, 0, 0, 1, 1, 0.0, 0.0,
			    GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0,0);
			GUIHelper.addTo(jpanel2, tcbOSSelectReservedPW, 0, 1, 1, 1, 0.0, 0.0,
			    GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0,0);

			col = 0;
			JPanel jpRangePanel3 = new JPanel(new GridBagLayout() );
			GUIHelper.addTo(jpRangePanel3, clServerPort, col, row++,4, 1, 0.0, 0.0,
			    GridBagConstraints.WEST, GridBagConstraints.NONE, labelIS, 0,0);
			GUIHelper.addTo(jpRangePanel3, clFrom2, col++, row, 1, 1, 0.0, 0.0,
			    GridBagConstraints.WEST, GridBagConstraints.NONE, fromIS, 0, 0);
			GUIHelper.addTo(jpRangePanel3, tsServerFrom, col++, row, 1, 1, 0.0, 0.0,
			    GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
			GUIHelper.addTo(jpRangePanel3, clTo2, col++, row, 1, 1, 0.0, 0.0,
			    GridBagConstraints.WEST, GridBagConstraints.NONE, toIS, 0, 0);
			GUIHelper.addTo(jpRangePanel3, tsServerTo, col, row++, 1, 1, 0.0, 0.0,
			    GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
			JPanel jpanel3 = new JPanel(new GridBagLayout() );
			GUIHelper.addTo(jpanel3, jpRangePanel3, 0, 0, 1, 1, 0.0, 0.0,
			    GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
			GUIHelper.addTo(jpanel3, tcbOSSelectServerPW, 0, 1, 1, 1, 0.0, 0.0,
			    GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);

			col = 0;
			JPanel jpRangePanel4 = new JPanel(new GridBagLayout() );
			GUIHelper.addTo(jpRangePanel4, clServerReservedPort, col, row++,4, 1, 0.0, 0.0,
			    GridBagConstraints.WEST, GridBagConstraints.NONE, labelIS, 0,0);
			GUIHelper.addTo(jpRangePanel4, clFrom3, col++, row, 1, 1, 0.0, 0.0,
			    GridBagConstraints.WEST, GridBagConstraints.NONE, fromIS, 0, 0);
			GUIHelper.addTo(jpRangePanel4, tsServerReservedFrom, col++, row, 1, 1, 0.0, 0.0,
			    GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
			GUIHelper.addTo(jpRangePanel4, clTo3, col++, row, 1, 1, 0.0, 0.0,
			    GridBagConstraints.WEST, GridBagConstraints.NONE, toIS, 0, 0);
			GUIHelper.addTo(jpRangePanel4, tsServerReservedTo, col, row++, 1, 1, 0.0, 0.0,
			    GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
			JPanel jpanel4 = new JPanel(new GridBagLayout() );
			GUIHelper.addTo(jpanel4, jpRangePanel4, 0, 0, 1, 1, 0.0, 0.0,
			    GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
			GUIHelper.addTo(jpanel4, tcbOSSelectServerReservedPW, 0, 1, 1, 1, 0.0, 0.0,
			    GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);

			GUIHelper.addTo(jpRanges, jpanel1, 0, 0, 1, 1, 0.0, 0.0,
			    GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
			GUIHelper.addTo(jpRanges, jpanel2, 0, 1, 1, 1, 0.0, 0.0,
			    GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
			GUIHelper.addTo(jpRanges, jpanel3, 0, 2, 1, 1, 0.0, 0.0,
			    GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
			GUIHelper.addTo(jpRanges, jpanel4, 0, 3, 1, 1, 0.0, 0.0,
			    GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);

			GUIHelper.addTo(jp, tcbUseRandomPorts, 0, 0, 1, 1, 0.0, 0.0,
			    GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);
			GUIHelper.addTo(jp, jpRanges, 0, 1, 1, 1, 0.0, 0.0,
			    GridBagConstraints.WEST, GridBagConstraints.NONE, inset, 0, 0);

		}

		return jp;
	}

	/**
	 * Loads every control from `pm` when `refreshAll` is true. When it is false, the method
	 * returns at the first `!refreshAll` check it reaches, so only the section for `lastFocus`
	 * handled before that point is reloaded. Each window's section sits in its own try block, so a
	 * bad value in one window loads that window's defaults and leaves the others alone.
	 */
	@Override
	protected void refreshPanel (boolean refreshAll){
		
		// The random ports control is hidden for NetWare clients
		if(pm.checkIfNetwareClients())
			 hideIrrelevantCtrlsOnNetware(false);
		else
			 hideIrrelevantCtrlsOnNetware(true);
	
                // Example: hosts "a, b" give `selectedHosts` ["a", " b"], trimmed when used. The
                // first host's keys are read through `hNameDot`, e.g. "a.CLIENT_PORT_WINDOW".
                selectedHosts = pm.getHostNames().split(",");
		String hNameDot = pm.getFirstHostName() + ".";

		if(refreshAll || (lastFocus == tcbUseRandomPorts)){
		    // When all hosts agree, the box becomes two-state and is selected only if the first
		    // host's value is exactly "YES". Otherwise it shows the mixed state 1, which the save
		    // code leaves untouched.
		    if(pm.isPropertySame("RANDOM_PORTS")){
				tcbUseRandomPorts.setTriStateBehavior(false);
				tcbUseRandomPorts.setSelected(pm.getProperty(hNameDot + "RANDOM_PORTS").equals("YES"));
		    }
		    else{
				tcbUseRandomPorts.setTriStateBehavior(true);
				tcbUseRandomPorts.setState(1);
		    }
		    if(!(refreshAll))
		    	return;
		}

		// Any exception in this block, such as a NumberFormatException from a non-numeric FROM,
		// skips to the catch, which loads the default client window into the spinners.
		try{
			if(refreshAll || (lastFocus == tsClientPortFrom)){
				// `parseValue` splits the stored value at its first space, e.g. "1024 5000"
				// becomes FROM "1024" and TO "5000".
				String fromTo[] = parseValue(pm.getProperty(hNameDot + "CLIENT_PORT_WINDOW"));
				// When FROM differs across hosts, each host is checked for a FROM of "0". If none
				// has 0, `i` reaches the length, the box is cleared and the FROM spinner goes
				// blank. If some host has 0 and others do not, the box itself becomes mixed.
				// Example: FROM values 1024 and 2048 give a cleared box and a blank spinner; 0 and
				// 1024 give box state 1.
				if(!(pm.isSubPropertySame("CLIENT_PORT_WINDOW", 0, " "))){         //Check if FROM is same for all
					int i;
					for(i = 0 ; i< selectedHosts.length ; i++){
						fromTo = parseValue(pm.getProperty(selectedHosts[i].trim() + "." 
							+ "CLIENT_PORT_WINDOW"));
						if(fromTo[0].equals("0"))
			    				break;
					}
					if(i == selectedHosts.length){
			    			tcbOSSelectPW.setSelected(false);
			    			tcbOSSelectPW.setTriStateBehavior(false);
			    			tsClientPortFrom.setTriStateBehaviour(true);
					}
					else{
			    			tcbOSSelectPW.setTriStateBehavior(true);
			    			tcbOSSelectPW.setState(1);
					}
				}
				else if(fromTo[0].equals("0")){                                                              
				// When the first host specifies "0" for FROM
					tcbOSSelectPW.setTriStateBehavior(false);
					tcbOSSelectPW.setSelected(true);
				}
				else{
					// All hosts share a nonzero FROM, so the box is cleared and the spinner shows
					// that number.
					tcbOSSelectPW.setTriStateBehavior(false);
					tcbOSSelectPW.setSelected(false);
					tsClientPortFrom.setTriStateBehaviour(false);
					tsClientPortFrom.setCurrentValue(Integer.parseInt(fromTo[0]));
				}
			}

			if(!(refreshAll))
				return;

			if(refreshAll || (lastFocus == tsClientPortTo)){
				String fromTo[] = parseValue(pm.getProperty(hNameDot + "CLIENT_PORT_WINDOW"));
				// TO is shown only when every host has the same TO; otherwise the spinner goes
				// blank so the save code leaves each host's TO as it is.
				if(pm.isSubPropertySame("CLIENT_PORT_WINDOW", 1, " ")){
					tsClientPortTo.setTriStateBehaviour(false);
					tsClientPortTo.setCurrentValue(Integer.parseInt(fromTo[1]));
				}
				else
					tsClientPortTo.setTriStateBehaviour(true);
			}

			// enable or disable the spinners according to the check box state
	        	EnableChkBoxAndSpinners(tcbOSSelectPW,tsClientPortFrom,tsClientPortTo,clFrom,clTo,1024,65535,true);

			if(!(refreshAll))
				return;
		}
		catch(Exception e){
			// Defaults go through the same `parseValue`. A default without a space makes
			// `parseValue` return nulls, so `parseInt` throws NumberFormatException and both
			// spinners fall back to 0.
			try{
				String fromTo[] = parseValue(HPDManager.getDefaultProperty("CLIENT_PORT_WINDOW"));
				tsClientPortFrom.setCurrentValue(Integer.parseInt(fromTo[0]));
				tsClientPortTo.setCurrentValue(Integer.parseInt(fromTo[1]));
			}
			catch(NumberFormatException nfe){
		    		tsClientPortFrom.setCurrentValue(0);
		    		tsClientPortTo.setCurrentValue(0);
			}
		}

		// Client reserved window, handled the same way as the client window; its fallback when the
		// default does not parse is 512 to 1023.
		try{
	    		if(refreshAll || (lastFocus == tsClientReservedFrom)){
				String fromTo[] = parseValue(pm.getProperty(hNameDot + "CLIENT_RESERVED_PORT_WINDOW"));  
				if (!pm.isSubPropertySame("CLIENT_RESERVED_PORT_WINDOW", 0, " ")){
					int i;
					for(i = 0 ; i< selectedHosts.length ; i++){
						fromTo = parseValue(pm.getProperty(selectedHosts[i].trim() + "."
							+ "CLIENT_RESERVED_PORT_WINDOW"));
						if(fromTo[0].equals("0"))
			    				break;
	                		}
					if(i == selectedHosts.length){
			    			tcbOSSelectReservedPW.setTriStateBehavior(false);
			    			tcbOSSelectReservedPW.setSelected(false);
			    			tsClientReservedFrom.setTriStateBehaviour(true);
					}
					else{
			    			tcbOSSelectReservedPW.setTriStateBehavior(true);
			    			tcbOSSelectReservedPW.setState(1);
					}
	    			}
	    			else if(fromTo[0].equals("0")){
					tcbOSSelectReservedPW.setTriStateBehavior(false);
					tcbOSSelectReservedPW.setSelected(true);
	    			}
	    			else{
					tcbOSSelectReservedPW.setTriStateBehavior(false);
					tcbOSSelectReservedPW.setSelected(false);
					tsClientReservedFrom.setTriStateBehaviour(false);
					tsClientReservedFrom.setCurrentValue(Integer.parseInt(fromTo[0]));
	    			}
	    		}

		        if(!(refreshAll))
				return;

			if(refreshAll || (lastFocus == tsClientReservedTo)){
				String fromTo[] = parseValue(pm.getProperty(hNameDot + "CLIENT_RESERVED_PORT_WINDOW"));
				if(pm.isSubPropertySame("CLIENT_RESERVED_PORT_WINDOW", 1, " ")){
					tsClientReservedTo.setTriStateBehaviour(false);
					tsClientReservedTo.setCurrentValue(Integer.parseInt(fromTo[1]));
				}
				else
					tsClientReservedTo.setTriStateBehaviour(true);
	    		}
   
			EnableChkBoxAndSpinners(tcbOSSelectReservedPW,tsClientReservedFrom,tsClientReservedTo,clFrom1,clTo1,1,1023,true);   

			if(!(refreshAll))
				return;
		}
		catch (Exception e) {
			try{
				String fromTo[] = parseValue(HPDManager.getDefaultProperty(
				    "CLIENT_RESERVED_PORT_WINDOW"));
		    		tsClientReservedFrom.setCurrentValue(Integer.parseInt(fromTo[0]));
		    		tsClientReservedTo.setCurrentValue(Integer.parseInt(fromTo[1]));
			}
			catch(NumberFormatException nfe){
		    		tsClientReservedFrom.setCurrentValue(512);
		    		tsClientReservedTo.setCurrentValue(1023);
			}
		}

		// server port windows do not apply to host type 3
		if(hpd.getHostType() != 3){
			// Server window, handled the same way; its fallback when the default does not parse is
			// 1025 to 5000.
			try{
				if(refreshAll || (lastFocus == tsServerFrom)){
					String fromTo[] = parseValue(pm.getProperty(hNameDot + "SERVER_PORT_WINDOW"));
					if(!(pm.isSubPropertySame("SERVER_PORT_WINDOW", 0, " "))){
						int i;
						for(i = 0 ; i< selectedHosts.length ; i++){
							fromTo = parseValue(pm.getProperty(selectedHosts[i].trim() + "."
								+ "SERVER_PORT_WINDOW"));
							if(fromTo[0].equals("0"))
			    					break;
						}
						if(i == selectedHosts.length){
			    				tcbOSSelectServerPW.setTriStateBehavior(false);
			    				tcbOSSelectServerPW.setSelected(false);
			    				tsServerFrom.setTriStateBehaviour(true);
						}
						else{
			    				tcbOSSelectServerPW.setTriStateBehavior(true);
			    				tcbOSSelectServerPW.setState(1);
						}
				}
			                else if(fromTo[0].equals("0")){
						tcbOSSelectServerPW.setTriStateBehavior(false);
						tcbOSSelectServerPW.setSelected(true);
				}
				else{
						tcbOSSelectServerPW.setTriStateBehavior(false);
						tcbOSSelectServerPW.setSelected(false);
						tsServerFrom.setTriStateBehaviour(false);
						tsServerFrom.setCurrentValue(Integer.parseInt(fromTo[0]));
					}
	    			}
	
		                if(!(refreshAll))
					return;
	
	    			if(refreshAll || (lastFocus == tsServerTo)){
					String fromTo[] = parseValue(pm.getProperty(hNameDot + "SERVER_PORT_WINDOW"));
                                        if(pm.isSubPropertySame("SERVER_PORT_WINDOW", 1, " ")){
						tsServerTo.setTriStateBehaviour(false);
						tsServerTo.setCurrentValue(Integer.parseInt(fromTo[1]));
                                        }
					else
						tsServerTo.setTriStateBehaviour(true);
		    		}

				EnableChkBoxAndSpinners(tcbOSSelectServerPW,tsServerFrom,tsServerTo,clFrom2,clTo2,1024,65535,true); 
				if(!(refreshAll))
					return;
			}
			catch(Exception e){
				try{
					String fromTo[] = parseValue(HPDManager.getDefaultProperty("SERVER_PORT_WINDOW"));
		    			tsServerFrom.setCurrentValue(Integer.parseInt(fromTo[0]));
		    			tsServerTo.setCurrentValue(Integer.parseInt(fromTo[1]));
				}
				catch(NumberFormatException nfe){
		    			tsServerFrom.setCurrentValue(1025);
		    			tsServerTo.setCurrentValue(5000);
				}
			}
	
			// Server reserved window, handled the same way; its fallback when the default does not
			// parse is 512 to 1023.
			try{
		    		if(refreshAll || (lastFocus == tsServerReservedFrom)){
					String fromTo[] = parseValue(pm.getProperty(hNameDot + "SERVER_RESERVED_PORT_WINDOW"));              
					if(!(pm.isSubPropertySame("SERVER_RESERVED_PORT_WINDOW", 0, " "))){
						int i;
						for(i = 0 ; i< selectedHosts.length ; i++){
							fromTo = parseValue(pm.getProperty(selectedHosts[i].trim() + "."
								+ "SERVER_RESERVED_PORT_WINDOW"));
							if(fromTo[0].equals("0"))
			    					break;
						}
						if(i == selectedHosts.length){
		                			tcbOSSelectServerReservedPW.setTriStateBehavior(false);
			    				tcbOSSelectServerReservedPW.setSelected(false);
			    				tsServerReservedFrom.setTriStateBehaviour(true);
						}
						else{
			    				tcbOSSelectServerReservedPW.setTriStateBehavior(true);
			    				tcbOSSelectServerReservedPW.setState(1);
						}
				        }
			    		else if(fromTo[0].equals("0")){
						tcbOSSelectServerReservedPW.setTriStateBehavior(false);
						tcbOSSelectServerReservedPW.setSelected(true);
					}
			    		else{
						tcbOSSelectServerReservedPW.setTriStateBehavior(false);
						tcbOSSelectServerReservedPW.setSelected(false);
						tsServerReservedFrom.setTriStateBehaviour(false);
						tsServerReservedFrom.setCurrentValue(Integer.parseInt(fromTo[0]));
	    				}
	 	                }
	
		                if(!(refreshAll))
					return;
	
	    			if(refreshAll || (lastFocus == tsServerReservedTo)){
			    		String fromTo[] = parseValue(pm.getProperty(hNameDot + "SERVER_RESERVED_PORT_WINDOW"));
					if(pm.isSubPropertySame("SERVER_RESERVED_PORT_WINDOW", 1, " ")){
		    				tsServerReservedTo.setTriStateBehaviour(false);
		    				tsServerReservedTo.setCurrentValue(Integer.parseInt(fromTo[1]));
					}
					else
		    				tsServerReservedTo.setTriStateBehaviour(true);	
	                	}
   
				EnableChkBoxAndSpinners(tcbOSSelectServerReservedPW,tsServerReservedFrom,tsServerReservedTo,clFrom3,clTo3,1,1023,true);
				if(!(refreshAll))
					return;
			}
	
			catch(Exception e){
				try{
					String fromTo[] = parseValue(HPDManager.getDefaultProperty("SERVER_RESERVED_PORT_WINDOW"));
	    		        	tsServerReservedFrom.setCurrentValue(Integer.parseInt(fromTo[0]));
	    		        	tsServerReservedTo.setCurrentValue(Integer.parseInt(fromTo[1]));
				}
				catch(NumberFormatException nfe){
	    		        	tsServerReservedFrom.setCurrentValue(512);
	    		        	tsServerReservedTo.setCurrentValue(1023);
				}
			}
			// This block and the hiding branch below both change visibility only; saving and
			// resetting check the host type separately.
			clServerPort.setVisible(true);
			clServerReservedPort.setVisible(true);
			clFrom2.setVisible(true);
	        	clFrom3.setVisible(true);
			clTo2.setVisible(true);
			clTo3.setVisible(true);
			tcbOSSelectServerPW.setVisible(true);
			tcbOSSelectServerReservedPW.setVisible(true);
			tsServerFrom.setVisible(true);
			tsServerTo.setVisible(true);
			tsServerReservedFrom.setVisible(true);
			tsServerReservedTo.setVisible(true);
		}
		else{
			clServerPort.setVisible(false);
			clServerReservedPort.setVisible(false);
			clFrom2.setVisible(false);
	        	clFrom3.setVisible(false);
			clTo2.setVisible(false);
			clTo3.setVisible(false);
			tcbOSSelectServerPW.setVisible(false);
			tcbOSSelectServerReservedPW.setVisible(false);
			tsServerFrom.setVisible(false);
			tsServerTo.setVisible(false);
			tsServerReservedFrom.setVisible(false);
			tsServerReservedTo.setVisible(false);
		}
	}

	/**
	 * `flag` is the visibility itself, so `refreshPanel` passes false to hide the random-ports box
	 * when NetWare clients are present.
	 */
	private void hideIrrelevantCtrlsOnNetware(boolean flag){
		tcbUseRandomPorts.setVisible(flag);
	}

	/**
	 * Every write goes to all hosts. A control in state 1 is skipped so each host keeps its own
	 * value. A checked window box writes "0" to both parts. Otherwise each end is written only if
	 * its spinner is enabled and not blank. Example: FROM blank and TO 5000 set only the TO part
	 * to 5000 on every host, and each host keeps its own FROM. Always returns null.
	 */
	@Override
	String updateChangedProperties(){

		int intVal = 0;
		int intVal1 = 0;
		String strVal = null;

		// state 1 means the hosts differ; such properties are left unchanged
		if(tcbUseRandomPorts.getState() != 1){
			// `getYesNo` turns the selection into the stored YES/NO text, which `refreshPanel`
			// compares with "YES".
			pm.setPropertyForAllHosts("RANDOM_PORTS", getYesNo(tcbUseRandomPorts.isSelected()));
		}

		if(tcbOSSelectPW.getState() != 1){
			if(tcbOSSelectPW.isSelected()){
				// OS selected ports: set both FROM and TO to 0
				pm.setSubPropertyForAllHosts("CLIENT_PORT_WINDOW",0, " ", "0");
				pm.setSubPropertyForAllHosts("CLIENT_PORT_WINDOW",1, " ", "0");
			}
			else{
				if((tsClientPortFrom.isEnabled()) && (!tsClientPortFrom.isBlank())){
					intVal = tsClientPortFrom.getCurrentValue();
					pm.setSubPropertyForAllHosts("CLIENT_PORT_WINDOW",0, " ", intVal + "");
				}
				if((tsClientPortTo.isEnabled()) && (!tsClientPortTo.isBlank())){
					intVal = tsClientPortTo.getCurrentValue();
					pm.setSubPropertyForAllHosts("CLIENT_PORT_WINDOW",1, " ", intVal + "");
				}
			}
		}
	    
		if(tcbOSSelectReservedPW.getState() != 1){
			if(tcbOSSelectReservedPW.isSelected()){
				pm.setSubPropertyForAllHosts("CLIENT_RESERVED_PORT_WINDOW",0, " ", "0");
				pm.setSubPropertyForAllHosts("CLIENT_RESERVED_PORT_WINDOW",1, " ", "0");
			}
				else{
				if((tsClientReservedFrom.isEnabled()) && (!tsClientReservedFrom.isBlank())){
					intVal = tsClientReservedFrom.getCurrentValue();
					pm.setSubPropertyForAllHosts("CLIENT_RESERVED_PORT_WINDOW",0, " ", intVal + "");
				}
				if((tsClientReservedTo.isEnabled()) && (!tsClientReservedTo.isBlank())){
					intVal = tsClientReservedTo.getCurrentValue();
					pm.setSubPropertyForAllHosts("CLIENT_RESERVED_PORT_WINDOW",1, " ", intVal + "");
				}	
			}
		}

		// Server windows are not written for host type 3, matching the hidden controls and
		// `resetToDefaults`.
		if(hpd.getHostType() != 3){
			if(tcbOSSelectServerPW.getState() != 1){
				if(tcbOSSelectServerPW.isSelected()){
					pm.setSubPropertyForAllHosts("SERVER_PORT_WINDOW",0, " ", "0");
					pm.setSubPropertyForAllHosts("SERVER_PORT_WINDOW",1, " ", "0");
				}
				else{
					if((tsServerFrom.isEnabled()) && (!tsServerFrom.isBlank())){
						intVal = tsServerFrom.getCurrentValue();
						pm.setSubPropertyForAllHosts("SERVER_PORT_WINDOW",0, " ", intVal + "");
					}
					if((tsServerTo.isEnabled()) && (!tsServerTo.isBlank())){
						intVal = tsServerTo.getCurrentValue();
						pm.setSubPropertyForAllHosts("SERVER_PORT_WINDOW",1, " ", intVal + "");
					}
				}
			}
			if(tcbOSSelectServerReservedPW.getState() != 1){
				if(tcbOSSelectServerReservedPW.isSelected()){
					pm.setSubPropertyForAllHosts("SERVER_RESERVED_PORT_WINDOW",0, " ", "0");
					pm.setSubPropertyForAllHosts("SERVER_RESERVED_PORT_WINDOW",1, " ", "0");
				}
				else{
					if((tsServerReservedFrom.isEnabled()) && (!tsServerReservedFrom.isBlank())){
						intVal = tsServerReservedFrom.getCurrentValue();
						pm.setSubPropertyForAllHosts("SERVER_RESERVED_PORT_WINDOW",0, " ", intVal + "");
					}
					if((tsServerReservedTo.isEnabled()) && (!tsServerReservedTo.isBlank())){
						intVal = tsServerReservedTo.getCurrentValue();
						pm.setSubPropertyForAllHosts("SERVER_RESERVED_PORT_WINDOW",1, " ", intVal + "");
					}	
				}
			}
		}

		return null;
	}

	/**
	 * Splits at the first space and trims both halves; "1 2 3" gives "1" and "2 3". With no space,
	 * `indexOf` returns -1 and `substring(0, -1)` throws. That exception is caught here, the trace
	 * is printed, and both entries stay null, so callers fail later in `parseInt` or `new
	 * Integer`. A null `s` throws NullPointerException to the caller.
	 */
	private String []parseValue(String s) {
		String []arr = new String[2];
		int i = s.indexOf(" ");
		try{
			arr[0] = (s.substring(0, i)).trim();
			arr[1] = (s.substring(i + 1)).trim();
		}catch(IndexOutOfBoundsException e){e.printStackTrace();}
		return arr;
	}
	
	/**
	 * Resets the same properties the panel edits, for every host; server windows are left alone
	 * for host type 3.
	 */
	@Override
	protected void resetToDefaults(){

		pm.resetToDefaultForAllHosts("RANDOM_PORTS");
		pm.resetToDefaultForAllHosts("CLIENT_PORT_WINDOW");
		pm.resetToDefaultForAllHosts("CLIENT_RESERVED_PORT_WINDOW");

		// Server related properties are not reset for host type 3
		if(hpd.getHostType() != 3){
			pm.resetToDefaultForAllHosts("SERVER_PORT_WINDOW");
			pm.resetToDefaultForAllHosts("SERVER_RESERVED_PORT_WINDOW");
		}
	}

	@Override
	protected int getNodeID(){return 8;}

	/**
	 * Writes two entries per host starting at index 0, so `ranges` must hold at least twice as
	 * many slots as `hosts` has names, or an ArrayIndexOutOfBoundsException follows. A non-numeric
	 * or null part throws NumberFormatException from `new Integer`.
	 */
	private void fillupRanges(String []hosts, String property){
           int j = 0;
           for(int i = 0; i < hosts.length; i++){
              String fromTo[] = parseValue(pm.getProperty(hosts[i].trim() + "."
		   + property));
              ranges[j++] = new Integer(fromTo[0]);
              ranges[j++] = new Integer(fromTo[1]);       
            }
        }

	/**
	 * For each window in turn, `ranges` is refilled from the stored per-host values, then the
	 * spinners are checked against it. The first failing window shows its dialog and stops
	 * validation. `ranges` is sized from `pm.getHostCount()` while filled from `selectedHosts`, so
	 * both must cover the same hosts.
	 */
	@Override
	protected boolean onValidatePage() {

		// validate all the inputs from the panel
		ranges = new Object[pm.getHostCount() * 2];

		fillupRanges(selectedHosts, "CLIENT_PORT_WINDOW");
		if(!this.validateEach(LB_ClientPortWindow, tsClientPortFrom, tsClientPortTo, 1))
			return false;

		fillupRanges(selectedHosts, "CLIENT_RESERVED_PORT_WINDOW");
		if(!this.validateEach(LB_ClientReservedPortWindow, tsClientReservedFrom, tsClientReservedTo,2))
			return false;

		fillupRanges(selectedHosts, "SERVER_PORT_WINDOW");
		if(!this.validateEach(LB_ServerPortWindow, tsServerFrom, tsServerTo, 3))
			return false;

		fillupRanges(selectedHosts, "SERVER_RESERVED_PORT_WINDOW");
		if(!this.validateEach(LB_ServerReservedPortWindow, tsServerReservedFrom, tsServerReservedTo,4))
			return false;
		else
			return true;
	}

	/**
	 * Runs only when at least one spinner is enabled and not blank. A blank end counts as -1. With
	 * FROM blank, TO passes only if it is at least the largest stored FROM, so every host keeps
	 * FROM <= TO. With TO blank, FROM passes only if it is at most the smallest stored TO.
	 * Example: stored FROM values 1024 and 2000 with FROM blank and TO 1500 fail, because 1500 <
	 * 2000. The dialog then names From, 1024 and 2000, and focus moves to the FROM spinner.
	 */
	private boolean validateEach(String portWindow, TriStateSpinner tsFrom, TriStateSpinner tsTo, int pw) {

		AttentionDialog attnDlg;
		int intVal1 = -1;
		int intVal2 = -1;
        	// Fills the message arguments in order: window label, end label, smallest stored
        	// value, largest stored value.
        	String parameters[] = new String[4];
		parameters[0] = portWindow;

              
		if (((tsFrom.isEnabled()) && (!tsFrom.isBlank()))
		  || ((tsTo.isEnabled()) && (!tsTo.isBlank()))) {

			if (!tsFrom.isBlank())
				intVal1 = tsFrom.getCurrentValue();

			if (!tsTo.isBlank())
				intVal2 = tsTo.getCurrentValue();
			if(intVal1 == -1){
				parameters[1] = LB_From;
				parameters[2] = getMinRange(0);
				parameters[3] = getMaxRange(0);           
				if(intVal2 >= Integer.parseInt(parameters[3])) 
					return true;
				attnDlg = new AttentionDialog(hpd,
				   SharedUtil.format(ERROR_Invalid_Port_Ranges, 
                                        parameters),
				   ERROR_Invalid_Input);
				attnDlg.setVisible(true);
				attnDlg.dispose();
				tsFrom.requestFocus();
				return false;
			}
			if(intVal2 == -1){
				parameters[1] = LB_To;
				parameters[2] = getMinRange(1);
				parameters[3] = getMaxRange(1);
				if(intVal1 <= Integer.parseInt(parameters[2]))
					return true;
				attnDlg = new AttentionDialog(hpd,
				   SharedUtil.format(ERROR_Invalid_Port_Ranges, 
                                        parameters),
				   ERROR_Invalid_Input);
				attnDlg.setVisible(true);
				attnDlg.dispose();
				tsTo.requestFocus();
				return false;
			}
		}
					
		// Reached with both ends set, or with both at -1 when neither spinner counts, which always
		// passes.
		if (intVal1 > intVal2) {
			attnDlg = new AttentionDialog(hpd,
			   SharedUtil.format(ERROR_PortRangeInvalidSettings, portWindow),
			   ERROR_Invalid_Input);
			attnDlg.setVisible(true);
			attnDlg.dispose();
			tsTo.requestFocus();
			return false;
		} 
		return true;
	}

	/**
	 * `property` 0 scans the FROM entries at the even indices and 1 scans the TO entries at the
	 * odd ones, starting from the first host's entry. Example: [1024, 5000, 2000, 6000] with 1
	 * gives "5000". An empty `ranges` throws at index 0 or 1.
	 */
	private String getMinRange(int property){
		int startindex;
		Integer min;
		if(property == 0){
			startindex = 2;
			min = (Integer)ranges[0];
		}
		else{
			startindex = 3;
			min = (Integer)ranges[1];
		}
		for(int i = startindex; i < ranges.length; i += 2){
			if(min.intValue() > ((Integer)ranges[i]).intValue())
				min = (Integer)ranges[i];
		}
		return min.toString();
	}

	/**
	 * Same scan as `getMinRange` but keeps the largest; [1024, 5000, 2000, 6000] with 0 gives
	 * "2000".
	 */
	private String getMaxRange(int property){
		int startindex = 0;
		Integer max;
		if(property == 0){
			startindex = 2;
			max = (Integer)ranges[0];
		}
		else{
			startindex = 3;
			max = (Integer)ranges[1];
		}
		for(int i = startindex; i < ranges.length; i += 2){
			if(max.intValue() < ((Integer)ranges[i]).intValue())
				max = (Integer)ranges[i];
		}
		return max.toString();
	}
}
