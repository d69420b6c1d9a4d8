/*
 * Shows a modal, screen-centred dialog with a date spinner and OK and Cancel buttons, then records
 * whether OK was pressed and which date was chosen. Each constructor calls launchDialog. It builds
 * the layout, sets the spinner to today within the shared JSchedUISettings limits, and then blocks
 * in setVisible until actionPerformed disposes the window. So once a constructor returns, callers
 * can read okClicked and getDate, and getDate is null unless OK was pressed.
 */
package vrts.nbu.admin.policymgmt.util;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JDialog;

import pv.jfcx.JPVDate;
import pv.jfcx.JPVSpinPlus;

import vrts.common.swing.JVButton;

public					class			JSchedUIEnterDateDlg	extends JDialog
														implements 	ActionListener {
    public JSchedUIEnterDateDlg() {
        super();
        launchDialog();
    }

    public JSchedUIEnterDateDlg(Frame p) {
        super(p);
        launchDialog();
    }

    public JSchedUIEnterDateDlg(Dialog p) {
        super(p);
        launchDialog();
    }

    /**
     * Runs from the constructor after the field initializers, so okButton and cancelButton already
     * exist. The layout is null, so every component is placed at absolute positions that must fit
     * inside the fixed 250x150 size.
     */
    private void launchDialog() {
    	setSize(250, 150);
    	setResizable(false);
    	
    	// Called first so that JSchedUISettings.FONT is set before the buttons use it.
    	JSchedUISettings.InitializeUISettings();
		
		Container	pane   = getContentPane();
		pane.setLayout(null);
		
		calSpin = new JPVSpinPlus(9, 3, true);
		calSpin.setBounds(65, 25, 130, 20);
		pane.add(calSpin);
		// The spinner's own date editor replaces the instance made in the field initializer, and
		// all later settings and reads go through it.
		cal = (JPVDate) calSpin.getObject();
		cal.setShowCentury(true);

		GregorianCalendar gcalendar = new GregorianCalendar();
		cal.setAllowNull(false);
		cal.setDate(gcalendar.getTime());
		cal.setLowerLimit(JSchedUISettings.DATE_LOW);
		cal.setUpperLimit(JSchedUISettings.DATE_HIGH);
		cal.setEnableArrows(true);
		cal.setEditable(true);
		cal.setSeparator(LocalizedString.SPIN_DATE_SEPARATOR);
		// field order of the spinner date, from the localized short format
		String dateformatstring = LocalizedString.SPIN_SHORT_DATE_FORMAT;
		// Any format string other than these four leaves the spinner's default field order.
		if (dateformatstring.equals("YDM"))
		    cal.setFormat(3);
		else if (dateformatstring.equals("YMD"))
		    cal.setFormat(2);
		else if (dateformatstring.equals("MDY"))
		    cal.setFormat(0);
		else if (dateformatstring.equals("DMY"))
		    cal.setFormat(1);
		
		okButton.setText(LocalizedString.OK_BTN);
		okButton.setFont(JSchedUISettings.FONT);
		pane.add(okButton);
		okButton.setBounds(12, 70, 111, 30);
		okButton.addActionListener(this);
		
		cancelButton.setText(LocalizedString.CANCEL_BTN);
		cancelButton.setFont(JSchedUISettings.FONT);
		cancelButton.addActionListener(this);
		pane.add(cancelButton);
		cancelButton.setBounds(127, 70, 111, 30);
		
		
        this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle(LocalizedString.DATE_DLG_TITLE);
        setModal(true);
        

		Dimension	screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension	size       = getSize();
		
		// Centres the dialog on the screen. For example, a 1024x768 screen and the 250x150 size
		// give x = 387 and y = 309.
		int			y          = (screenSize.height-size.height)/2;
		int			x          = (screenSize.width-size.width)/2;
		
	    setLocation(x, y);
        // Because the dialog is modal, this call does not return until actionPerformed or the
        // window's close box disposes it.
        setVisible(true);
        
    }

    /**
     * Any source other than okButton counts as cancel. The date is read only on OK, so cancelling
     * or closing the window leaves selDate null.
     */
    public void actionPerformed(ActionEvent e) {
		Object	eventObj	= e.getSource();
		
		if(eventObj == okButton) {
			bOkClicked = true;
			selDate = cal.getDate();
		} else {
		    bOkClicked = false;
		}
		this.dispose();
    }

    public boolean okClicked() {
    	return bOkClicked;
    }
    
    public Date getDate() {
    	return selDate;
    }
    
	private boolean bOkClicked = false;
	private Date	selDate	= null;
	
	private SimpleDateFormat df = new SimpleDateFormat(LocalizedString.SHORT_DATE_FORMAT);

	JVButton 					okButton     = new JVButton();
	JVButton 					cancelButton = new JVButton();
	JPVSpinPlus 				calSpin;
	JPVDate 					cal      	= new JPVDate();

}
