/*
 * Modal dialog that collects a token name, a validity period in hours or days, an optional reason,
 * and either a maximum use count (create mode) or the host name and ID from a certificate (reissue
 * mode). It then builds a TokenInfo and hands it, with the listener, to
 * TokenDBDelegate.createToken. The constructor stores the mode in the static MODE before building
 * components, because initializeComponents, createTopPanel and createTokenButtonClicked all branch
 * on it. Create is enabled only while the name has non-blank text. Clicking it raises an input
 * blocker that stays up until validation fails or setDefaultCursor is called, and the dialog does
 * not close itself after submitting.
 */
package vrts.nbu.admin.tokenmgmt;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.NumberFormatter;
import javax.swing.text.PlainDocument;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.NBUTimeUtil;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.certificatemgmt.dto.CertificateInfo;
import vrts.nbu.admin.icache.token.adapter.ITokenModelListener;
import vrts.nbu.admin.icache.token.adapter.TokenDBDelegate;
import vrts.nbu.admin.icache.token.dto.TokenInfo;

public class CreateReissueTokenDialog extends CommonDialog implements
		LocalizedConstants, ActionListener  {
	
	private static final long serialVersionUID = 1L;

	private JVLabel lblTokenName;

	private JVLabel lblMaxUses;

	private JVLabel lblValidFor;
	
	private JVLabel lblHostId;

	private JVLabel lblHostIdValue;

	private JVLabel lblHostNameValue;
	
	private JVLabel lblHostName;

	private JVLabel lblReason;

	private CommonTextField txtTokenName;

	private CommonTextField txtReason;

	private SpinnerModel spinnerModel;

	private JSpinner spMaxUses;

	private JSpinner spValidFor;

	private LightComboBox cmbValidForUnit;

	private JVButton createBtn;

	private JVButton cancelBtn;

	private JVButton helpBtn;

	/**
	 * Read only in reissue mode, for the host name and host ID.
	 */
	private CertificateInfo certInfo  = null;

	private TokenInfo tokenInfo;
	
	private TokenDBDelegate tokenDBDbDelegate;

	private ITokenModelListener listener;

	private BusyAnimation busyAnimation_ =  null ;

	private JPanel rootPanel;

	/**
	 * Maximum character counts enforced by limitInputLength on the name and reason fields.
	 */
	private static final int LIMIT_INPUT_NAME = 256;

	private static final int LIMIT_INPUT_REASON = 512;

	public static final int CREATE_TOKEN = 0;
	public static final int REISSUE_TOKEN = 1;
	
	/**
	 * Static, so each new dialog overwrites the mode seen by every instance.
	 */
	private static int MODE = CREATE_TOKEN;
	
	private static final String EMPTY = "";
	
	/**
	 * These match the ids of the two TimeUnit entries and their positions in the unit combo box.
	 */
	private static final int HOURS = 0;
	private static final int DAYS = 1;
	
	public CreateReissueTokenDialog(UIArgumentSupplier argSupplier, ServerPortal _serverPortal, String title, 
			CertificateInfo certInfo, ITokenModelListener listener, int mode) {
		super(argSupplier.getFrame(), title, true);
		this.certInfo = certInfo;
		this.listener = listener;
		// Set before initializeComponents and the panel builders, because they read it.
		MODE = mode;
		tokenDBDbDelegate = _serverPortal.getTokenDBDelegate();
		busyAnimation_ = new BusyAnimation() ;
		initializeComponents();
		rootPanel = new JPanel(new GridBagLayout());

		GUIHelper.addTo(rootPanel, createTopPanel(), 0, 0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(20, 10, 0, 10), 1, 1, 1, 1);
		GUIHelper.addTo(rootPanel, createButtonsPanel(), 0, 1, GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(20, 10, 5, 10), 0, 0, 1, 1);

		add(rootPanel);

		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setResizable(false);
		pack();
		setLocationRelativeTo(argSupplier.getFrame());
	}

	private void initializeComponents() {
		lblTokenName = new JVLabel(LBc_TOKEN_NAME);
		lblHostId = new JVLabel(LBc_CYVIRA_HOST_ID);
		lblHostIdValue = new JVLabel(EMPTY);
		lblHostName = new JVLabel(LBc_CYVIRA_HOST_NAME);
		lblHostNameValue = new JVLabel(EMPTY);
		lblValidFor = new JVLabel(LBc_TOKEN_VAILD_FOR);
		lblMaxUses = new JVLabel(LBc_TOKEN_MAX_USES);
		lblReason = new JVLabel(LBc_REASON);

		txtTokenName = new CommonTextField(EMPTY, 30);
		limitInputLength(txtTokenName, LIMIT_INPUT_NAME);

		txtReason = new CommonTextField(EMPTY);
		limitInputLength(txtReason, LIMIT_INPUT_REASON);
		
		// Keeps Create enabled only while the trimmed name is non-empty. For example, a name of
		// only spaces leaves it disabled.
		txtTokenName.addTextListener(new TextListener() {
			
			public void textValueChanged(TextEvent e) {
				createBtn.setEnabled(txtTokenName.getText().trim().length() > 0);
			}
		});

		// Max uses runs from 1 to 99999 in steps of 1, starting at 1. setAllowsInvalid(false)
		// makes the editor refuse edits that do not yield a valid value.
		spinnerModel = new SpinnerNumberModel(1, 1, 99999, 1);
		spMaxUses = new JSpinner(spinnerModel);
		Component spinnerEditor = spMaxUses.getEditor();
		JFormattedTextField jftf = ((JSpinner.DefaultEditor) spinnerEditor)
				.getTextField();
		jftf.setColumns(10);
		((NumberFormatter) jftf.getFormatter()).setAllowsInvalid(false);

		// Reassigning the field only changes what spinnerModel refers to; spMaxUses keeps its own
		// model. Valid-for runs from 1 to 999.
		spinnerModel = new SpinnerNumberModel(1, 1, 999, 1);
		spValidFor = new JSpinner(spinnerModel);
		spinnerEditor = spValidFor.getEditor();
		jftf = ((JSpinner.DefaultEditor) spinnerEditor).getTextField();
		jftf.setColumns(10);
		((NumberFormatter) jftf.getFormatter()).setAllowsInvalid(false);

		cmbValidForUnit = new LightComboBox();
		
		// The static list is rebuilt by each dialog. The entry order (hours at 0, days at 1) is
		// what makes setSelectedIndex(DAYS) select days.
		timeUnits = new ArrayList<TimeUnit>();
		timeUnits.add(new TimeUnit(0, MN_HOURS_UNIT));
		timeUnits.add(new TimeUnit(1, MN_DAYS_UNIT));
		 
		Iterator<TimeUnit> itr = timeUnits.iterator();
		while (itr.hasNext()) {
			cmbValidForUnit.addItem(itr.next());
		}
		cmbValidForUnit.setSelectedIndex(DAYS);

		createBtn = new JVButton(BT_CREATE_TOKEN);
		createBtn.setEnabled(false);
		setDefaultButton(createBtn);
		cancelBtn = new JVButton(BT_Cancel);
		helpBtn = new JVButton(BT_Help);

		createBtn.addActionListener(this);
		cancelBtn.addActionListener(this);
		helpBtn.addActionListener(this);

		lblTokenName.setLabelFor(txtTokenName);
		lblValidFor.setLabelFor(spValidFor);
		lblMaxUses.setLabelFor(spMaxUses);
		lblReason.setLabelFor(txtReason);

		// In reissue mode certInfo must be non-null here, because its host name and ID are read
		// directly.
		if (MODE == REISSUE_TOKEN) {
			lblHostNameValue.setText(certInfo.getHostName());
			lblHostIdValue.setText(certInfo.getHostId());
		}
	}

	private JPanel createTopPanel() {

		JPanel panel = new JPanel(new GridBagLayout());
		
		Insets insets = new Insets(5, 5, 5, 5);
		// y advances after each row's value component so rows stack. Create mode has four rows
		// (name, max uses, valid for, reason), and reissue mode has five (max uses is replaced by
		// host name and host ID).
		int y = 0;
		
		GUIHelper.addTo(panel, lblTokenName, 0, y, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 1, 1, 1, 1);
		GUIHelper.addTo(panel, txtTokenName, 1, y++, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, insets, 1, 1, 1, 1);
		
		if (MODE == REISSUE_TOKEN) {
			GUIHelper.addTo(panel, lblHostName, 0, y, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 1, 1, 1, 1);
			GUIHelper.addTo(panel, lblHostNameValue, 1, y++, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, insets, 1, 1, 1, 1);
			
			GUIHelper.addTo(panel, lblHostId, 0, y, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 1, 1, 1, 1);
			GUIHelper.addTo(panel, lblHostIdValue, 1, y++, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, insets, 1, 1, 1, 1);
		} 
		else {
			GUIHelper.addTo(panel, lblMaxUses, 0, y, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 1, 1, 1, 1);
			// NONE fill keeps the spinner at its preferred width instead of stretching across the
			// column.
			GUIHelper.addTo(panel, spMaxUses, 1, y++, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 1, 1, 1, 1);
		}
		
		GUIHelper.addTo(panel, lblValidFor, 0, y, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 1, 1, 1, 1);
		GUIHelper.addTo(panel, createValidForPanel(), 1, y++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 1, 1, 1, 1);
		
		GUIHelper.addTo(panel, lblReason, 0, y, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 1, 1, 1, 1);
		GUIHelper.addTo(panel, txtReason, 1, y++, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, insets, 1, 1, 1, 1);
		
		return panel;
	}

	private JPanel createValidForPanel() {
		JPanel panel = new JPanel(new GridBagLayout());

		GUIHelper.addTo(panel, spValidFor, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 20), 0, 0, 1, 1);
		GUIHelper.addTo(panel, cmbValidForUnit, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1, 1, 1, 1);
		
		return panel;
	}

	private JPanel createButtonsPanel() {
		JPanel rootPanel = new JPanel(new BorderLayout());
		JPanel buttonPanel = new JPanel(new GridBagLayout());

		GUIHelper.addTo(buttonPanel, createBtn, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 5, 10, 5), 1, 1, 1, 1);
		GUIHelper.addTo(buttonPanel, cancelBtn, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 5, 10, 5), 1, 1, 1, 1);
		GUIHelper.addTo(buttonPanel, helpBtn, 2, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 5, 10, 5), 1, 1, 1, 1);
		// Placing the button strip at EAST right-aligns the buttons however wide the dialog is.
		rootPanel.add(buttonPanel, BorderLayout.EAST);
		return rootPanel;
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == createBtn) {
			createTokenButtonClicked();
		} else if (e.getSource() == cancelBtn) {
			dispose();
		} else if (e.getSource() == helpBtn) {
				Util.showHelpTopic("Main", "HEIDD_CREATE_TOKEN", Util.getWindow(this));
		}
	}

	private void createTokenButtonClicked() {
		createBtn.requestFocus();
		// The blocker is raised only if it is not already showing, so repeated clicks do not stack
		// it.
		if (!busyAnimation_.isShowing()) {
			busyAnimation_.showPaneInputBlocker(this);
		}
		if (checkValidation()) {
			tokenInfo = new TokenInfo();
			tokenInfo.setTokenName(txtTokenName.getText().trim());
			// In reissue mode the max-uses spinner is never shown, so it keeps its initial value
			// of 1 and that is what is sent.
			tokenInfo.setAllowedCount((Integer) spMaxUses.getValue());
			tokenInfo.setValidFor(getValidForInSec());
			
			// The host ID is attached only in reissue mode, and only when a certificate was
			// supplied.
			if (MODE == REISSUE_TOKEN && certInfo != null) {
				tokenInfo.setHostId(certInfo.getHostId());
			}
			// The reason is sent trimmed and only when non-blank; otherwise it is left unset.
			if (!txtReason.getText().trim().equals(EMPTY))
				tokenInfo.setReason(txtReason.getText().trim());
			
			// The blocker is not hidden here; it stays up until setDefaultCursor is called.
			tokenDBDbDelegate.createToken(tokenInfo, listener);
		}
		else {
			busyAnimation_.hidePaneInputBlocker();
		}
	}

	private boolean checkValidation() {
		// A whitespace-only name is cleared, focused and reported, and the caller then hides the
		// blocker.
		if (txtTokenName.getText().toString().trim().equals("")) {
			txtTokenName.setText("");
			txtTokenName.requestFocus();
			AttentionDialog.showMessageDialog(this, LBc_TOKEN_NAME_ERROR,
					DG_CREATE_TOKEN, 0);
			return false;
		}
		return true;
	}

	private String getValidForInSec() {
		// The spinner value is converted to seconds by unit and returned as a string. For example,
		// 3 with Hours selected goes through hoursToSeconds(3). The default branch returns an
		// empty string for ids other than HOURS and DAYS.
		int value = (Integer) spValidFor.getValue();
		
		switch (getSelectedUnit()) {
			case HOURS:
				return String.valueOf(NBUTimeUtil.hoursToSeconds(value));
			case DAYS:
				return String.valueOf(NBUTimeUtil.daysToSeconds(value));
			default:
				return EMPTY;
		}
	}
	
	private int getSelectedUnit() {
		// The cast relies on the combo box holding only TimeUnit entries.
		return ((TimeUnit) cmbValidForUnit.getSelectedItem()).getId();
	}

	
	/**
	 * Apart from a failed validation, this is the only way the blocker raised by Create is
	 * removed.
	 */
	public void setDefaultCursor() {
		busyAnimation_.hidePaneInputBlocker();
	}

	/**
	 * Replaces the field's document, so it must be called while the field is still empty. An
	 * insertion is accepted only if the whole string fits. For example, with limit 256 and 250
	 * characters present, a 10-character paste is dropped entirely rather than cut short.
	 * Attributes are always passed on as null.
	 */
	public void limitInputLength(JTextField field, int limit) {
		field.setDocument(new PlainDocument() {
			@Override
			public void insertString(int offs, String str, AttributeSet attr)
					throws BadLocationException {
				if (getLength() + str.length() <= limit) {
					super.insertString(offs, str, null);
				}
			}
		});
	}

    /**
     * A class containing the time units required for Time based fields
     */

    private class TimeUnit
    {
        /**
         * id matches HOURS or DAYS, and unit is the label the combo box shows through toString.
         */
        private int id;
        private String unit;
        
        public TimeUnit(int id, String unit)
        {
            this.id = id;
            this.unit = unit;
        }
        
        public int getId()
        {
            return id;
        }
        
        public String toString()
        {
            return unit;
        }
    }
    
    /**
     * Public and static, so it is shared by all dialogs and replaced each time
     * initializeComponents runs.
     */
    public static List<TimeUnit> timeUnits;
}
