/*
 * Builds a modal dialog for one vault report's title and destinations: an email field, a print
 * command and a directory, each switched on by its own checkbox, plus an apply-to-all option and,
 * for report 13 only, a from/to day period. The constructor first fills the default-name list and
 * the two membership maps, then lays out the panels, which create every field, and then loads the
 * passed-in values into those fields. Checkbox listeners keep each text field enabled only while
 * its box is checked, and they clear the field when the box is unchecked. OK validates the input,
 * hides the dialog and fires an "OK" action. The results are read back through
 * getReportDestinations and getApplyToAll.
 */
package vrts.nbu.admin.bpvault;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import vrts.common.swing.JVCheckBox;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.shared.admin.VaultConstants;

public class ReportDestinationDialog extends CommonBaseDialog
	implements VaultConstants, LocalizedConstants
{

	/**
	 * Enabled only while at least one destination checkbox is checked; enableApplytoAllCheckbox
	 * also unchecks it whenever it gets disabled.
	 */
	private JVCheckBox		m_applySettingsCheckbox;
	private CommonImageButton	m_cancelButton;
	private JVCheckBox		m_directoryCheckbox;
	private CommonTextField		m_directoryTextbox;
	private JVCheckBox		m_emailCheckbox;
	private CommonTextField		m_emailTextbox;
	private CommonTextField		m_fromTextbox;
	private CommonImageButton	m_helpButton;
	private CommonImageButton	m_okButton;
	private JPanel 			m_optPeriodPanel;
	private JVCheckBox		m_printCommandCheckbox;
	private CommonTextField		m_printCommandTextbox;
	private CommonTextField		m_reportTitleTextbox;
	/**
	 * Assigned twice, first in getTitlePanel and then again in getReportSettingsPanel, so after
	 * layout the field holds the second instance.
	 */
	private CommonImageButton	m_setToDefaultButton;
	private CommonTextField		m_toTextbox;
	/**
	 * Report identifier used both as an index into m_defaultReportNames and, as a string, as the
	 * key for the two display maps.
	 */
	int 				m_reportNumber;
	/**
	 * Indexed directly by report number, so position n must hold report n's default title; gaps in
	 * the numbering hold null.
	 */
	private List			m_defaultReportNames;
	/**
	 * Used only as sets of report numbers written as strings (for example "13"); the values are
	 * always null and only containsKey is checked.
	 */
	private HashMap			m_displayIconMap, m_displayPeriodMap;

	//Constructor
	public ReportDestinationDialog( CommonBaseDialog parent, VaultBaseMgmt vaultBaseMgmt, String title, String reportTitle, String [] destinations, int reportNumber )
	{
		// The title, modality and null argument go to the shared base dialog; vaultBaseMgmt is
		// accepted but not stored or used here.
		super( parent, title, true, null );
		m_reportNumber = reportNumber;
		// Must run before layoutComponents, because layout checks the display maps that this call
		// creates.
		initDefaultReportNames();
		// Layout creates every text field and checkbox, so it must come before initComponents,
		// which writes into them.
		layoutComponents();
		initComponents( reportTitle, destinations );
	}

	private void layoutComponents()
	{

		// variable to track the current row in grid bag
		int gridy = 0;

		getContentPane().setLayout(new GridBagLayout());

		// add eject required icon

		if( m_displayIconMap.containsKey("" + m_reportNumber) )
		{
			Icon	icon = new ImageIcon(URL_GF_info);
			CommonLabel optIconLabel = new CommonLabel(LB_EJECT_REQUIRED);

			optIconLabel.setIcon(icon);

			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = gridy;
			gridBagConstraints.gridwidth = 2;
			gridBagConstraints.ipadx = 9;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.insets = new Insets(10, 40, 0, 0);
			getContentPane().add(optIconLabel, gridBagConstraints);

			// inc row

			gridy++;
		}

		// add title panel

		JPanel titlePanel = getTitlePanel();
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridy;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.ipadx = 254;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(5, 30, 0, 20);
		getContentPane().add(titlePanel, gridBagConstraints);

		// inc row

		gridy++;

		// add distribution settings panel

		JPanel settingsPanel = getReportSettingsPanel();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridy;
		gridBagConstraints.gridwidth = 4;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(10, 10, 10, 10);
		getContentPane().add(settingsPanel, gridBagConstraints);

		// inc row

		gridy++;

		// add optional period

		if( m_displayPeriodMap.containsKey("" + m_reportNumber) )
		{
			m_optPeriodPanel = getOptPeriodPanel();

			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = gridy;
			gridBagConstraints.ipadx = 154;
			gridBagConstraints.ipady = 7;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.insets = new Insets(0, 30, 0, 0);
			getContentPane().add(m_optPeriodPanel, gridBagConstraints);

			// inc row

			gridy++;
		}

		JPanel buttonPanel = getButtonPanel();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridy;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(10, 30, 10, 8);
		getContentPane().add(buttonPanel, gridBagConstraints);

		// Sizes the window to the preferred sizes of the rows just added, including the ipadx
		// padding given to the title and period panels.
		pack();
	}

	/**
	 * Creates m_reportTitleTextbox and a Set Defaults button whose click calls setToDefaultHandler
	 * to put the report's default name into the title field.
	 */
	private JPanel getTitlePanel()
	{
		JPanel titlePanel = new JPanel();
		CommonLabel reportTitlelabel = new CommonLabel();
		m_reportTitleTextbox = new CommonTextField();
		m_setToDefaultButton = new CommonImageButton();
		GridBagConstraints gridBagConstraints;

		titlePanel.setLayout(new GridBagLayout());
			reportTitlelabel.setHorizontalAlignment(SwingConstants.RIGHT);
			reportTitlelabel.setText(LBc_REPORT_TITLE);
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(4, 4, 4, 4);
			titlePanel.add(reportTitlelabel, gridBagConstraints);

			m_reportTitleTextbox.setHorizontalAlignment(SwingConstants.LEFT);
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.gridwidth = 5;
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.insets = new Insets(4, 4, 4, 4);
			titlePanel.add(m_reportTitleTextbox, gridBagConstraints);

			m_setToDefaultButton.setText(BT_Set_Defaults);
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 6;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.anchor = GridBagConstraints.EAST;
			gridBagConstraints.insets = new Insets(4, 4, 4, 4);
			titlePanel.add(m_setToDefaultButton, gridBagConstraints);
			m_setToDefaultButton.addActionListener(new ActionListener()
			{

				public void actionPerformed(ActionEvent evt)
				{
					setToDefaultHandler(evt);
				}
			});

		return(titlePanel);
	}

	/**
	 * Creates the three destination checkboxes in grid rows 0, 2 and 4, each with its text field
	 * at column 2 of the same row, and puts the apply-to-all checkbox in row 6.
	 */
	private JPanel getReportSettingsPanel()
	{
		JPanel reportSettingsPanel = new JPanel();
		m_emailCheckbox = new JVCheckBox();
		m_printCommandCheckbox = new JVCheckBox();
		m_directoryCheckbox = new JVCheckBox();
		m_applySettingsCheckbox = new JVCheckBox();
		m_emailTextbox = new CommonTextField();
		m_printCommandTextbox = new CommonTextField();
		m_directoryTextbox = new CommonTextField();
		// This button is never added to any panel and gets no listener; it only replaces the
		// instance that getTitlePanel stored in the field.
		m_setToDefaultButton = new CommonImageButton();
		GridBagConstraints gridBagConstraints;

		reportSettingsPanel.setLayout(new GridBagLayout());
		reportSettingsPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), LB_REPORT_DISTRIBUTION_SETTINGS));
			m_emailCheckbox.setText(CB_EMAIL);
			m_emailCheckbox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			m_emailCheckbox.setMargin(new Insets(0, 0, 0, 0));
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(5, 5, 5, 5);
			reportSettingsPanel.add(m_emailCheckbox, gridBagConstraints);

			m_printCommandCheckbox.setText(CB_PRINTER);
			m_printCommandCheckbox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			m_printCommandCheckbox.setMargin(new Insets(0, 0, 0, 0));
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 2;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(5, 5, 5, 5);
			reportSettingsPanel.add(m_printCommandCheckbox, gridBagConstraints);

			m_directoryCheckbox.setText(CB_FILE);
			m_directoryCheckbox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			m_directoryCheckbox.setMargin(new Insets(0, 0, 0, 0));
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 4;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(5, 5, 5, 5);
			reportSettingsPanel.add(m_directoryCheckbox, gridBagConstraints);

			m_applySettingsCheckbox.setText(LB_APPLY_TO_ALL_SEL_REPORTS);
			m_applySettingsCheckbox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			m_applySettingsCheckbox.setMargin(new Insets(0, 0, 0, 0));
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 6;
			gridBagConstraints.gridwidth = 4;
			gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints.insets = new Insets(5, 5, 5, 5);
			reportSettingsPanel.add(m_applySettingsCheckbox, gridBagConstraints);

			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 2;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.gridwidth = 9;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.insets = new Insets(5, 5, 5, 5);
			reportSettingsPanel.add(m_emailTextbox, gridBagConstraints);

			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 2;
			gridBagConstraints.gridy = 2;
			gridBagConstraints.gridwidth = 9;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.insets = new Insets(5, 5, 5, 5);
			reportSettingsPanel.add(m_printCommandTextbox, gridBagConstraints);

			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 2;
			gridBagConstraints.gridy = 4;
			gridBagConstraints.gridwidth = 9;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.insets = new Insets(5, 5, 5, 5);
			reportSettingsPanel.add(m_directoryTextbox, gridBagConstraints);

			// The three listeners are registered here, before initComponents runs, so any
			// selection changes that initComponents makes can also reach these handlers.
			m_emailCheckbox.addItemListener(new ItemListener()
			{

				public void itemStateChanged(ItemEvent evt)
				{
					emailHandler(evt);
				}
			});

			m_printCommandCheckbox.addItemListener(new ItemListener()
			{

				public void itemStateChanged(ItemEvent evt)
				{
					printHandler(evt);
				}
			});

			m_directoryCheckbox.addItemListener(new ItemListener()
			{

				public void itemStateChanged(ItemEvent evt)
				{
					directoryHandler(evt);
				}
			});

		return(reportSettingsPanel);
	}

	/**
	 * Builds the row "Period: [from] to [to] days ago". Both fields are set to accept only
	 * positive numbers, and initComponents later defaults them to 0 and 7.
	 */
	private JPanel getOptPeriodPanel()
	{
		JPanel optPeriodPanel = new JPanel();
		CommonLabel periodLabel = new CommonLabel();
		m_fromTextbox = new CommonTextField();
		CommonLabel toLabel = new CommonLabel();
		m_toTextbox = new CommonTextField();
		CommonLabel daysAgoLabel = new CommonLabel();
		GridBagConstraints gridBagConstraints;

		optPeriodPanel.setLayout(new GridBagLayout());
			periodLabel.setText(LBc_PERIOD);
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(2, 2, 2, 2);
			optPeriodPanel.add(periodLabel, gridBagConstraints);

			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.gridwidth = 3;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.insets = new Insets(2, 2, 2, 2);
			m_fromTextbox.allowPositiveNumericOnly(true);
			optPeriodPanel.add(m_fromTextbox, gridBagConstraints);

			toLabel.setText(LB_TO);
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 4;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.insets = new Insets(2, 2, 2, 2);
			optPeriodPanel.add(toLabel, gridBagConstraints);

			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 5;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.gridwidth = 3;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.insets = new Insets(2, 2, 2, 2);
			m_toTextbox.allowPositiveNumericOnly(true);
			optPeriodPanel.add(m_toTextbox, gridBagConstraints);

			daysAgoLabel.setText(LB_DAYS_AGO);
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 8;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.anchor = GridBagConstraints.EAST;
			gridBagConstraints.insets = new Insets(2, 2, 2, 2);
			optPeriodPanel.add(daysAgoLabel, gridBagConstraints);

		return(optPeriodPanel);
	}

	/**
	 * The three CommonImageButton objects created at the start are replaced by the base dialog's
	 * getButton results for "OK", "CANCEL" and "help", and only those are added to the panel.
	 */
	private JPanel getButtonPanel()
	{
		m_okButton = new CommonImageButton();
		m_cancelButton = new CommonImageButton();
		m_helpButton = new CommonImageButton();
		JPanel buttonPanel = new JPanel();
		GridBagConstraints gridBagConstraints;

		buttonPanel.setLayout(new GridBagLayout());
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.gridwidth = 1;
			gridBagConstraints.gridheight = 1;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.weightx = 0.5;
			gridBagConstraints.insets = new Insets(2, 2, 2, 2);

			m_okButton	= super.getButton("OK");
			buttonPanel.add(m_okButton, gridBagConstraints);
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.gridwidth = 1;
			gridBagConstraints.gridheight = 1;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.weightx = 0.5;
			gridBagConstraints.insets = new Insets(2, 2, 2, 2);

			m_cancelButton = super.getButton("CANCEL");
			buttonPanel.add(m_cancelButton, gridBagConstraints);
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 2;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.gridwidth = 1;
			gridBagConstraints.gridheight = 1;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.weightx = 0.5;
			gridBagConstraints.insets = new Insets(2, 2, 2, 2);

			m_helpButton	= super.getButton("help");
			buttonPanel.add(m_helpButton, gridBagConstraints);

		return(buttonPanel);
	}

// email checkbox
	private void emailHandler( ItemEvent evt )
	{
		if( m_emailCheckbox.isSelected() == false )
			m_emailTextbox.setText("");

		m_emailTextbox.setEnabled( m_emailCheckbox.isSelected() );
		// Re-evaluated after every destination toggle, so apply-to-all follows the combined state
		// of all three boxes.
		enableApplytoAllCheckbox();
	}

// printer checkbox
	private void printHandler( ItemEvent evt )
	{
		if( m_printCommandCheckbox.isSelected() == false )
			m_printCommandTextbox.setText("");

		m_printCommandTextbox.setEnabled( m_printCommandCheckbox.isSelected() );
		enableApplytoAllCheckbox();
	}

// directory checkbox
	private void directoryHandler( ItemEvent evt )
	{
		if( m_directoryCheckbox.isSelected() == false )
			m_directoryTextbox.setText("");

		m_directoryTextbox.setEnabled( m_directoryCheckbox.isSelected() );
		enableApplytoAllCheckbox();
	}

// "Set to Default" button
	private void setToDefaultHandler( ActionEvent evt )
	{
		m_reportTitleTextbox.setText( (String) m_defaultReportNames.get(m_reportNumber) );
	}

	/**
	 * If any destination is checked, the apply-to-all box is enabled. Once all three are
	 * unchecked, it is disabled and also unchecked, so getApplyToAll cannot return true with no
	 * destination chosen.
	 */
	private void enableApplytoAllCheckbox()
	{
		boolean enableApplyFlag = (	m_emailCheckbox.isSelected() ||
						m_directoryCheckbox.isSelected() ||
						m_printCommandCheckbox.isSelected() );

		m_applySettingsCheckbox.setEnabled( enableApplyFlag );
		if( enableApplyFlag == false )
			m_applySettingsCheckbox.setSelected( enableApplyFlag );
	}

// Shows an error and returns false if no destination is selected or if a selected
//	destination has no value in its textfield
	private boolean validateDialog()
	{
		// The no-destination case is checked first. After that each checked destination is checked
		// in turn, and the first empty one stops the validation. Every case shows the same
		// ST_SPECIFY_DESTINATION message.
		if(	(m_directoryCheckbox.isSelected() == false) &&
			(m_printCommandCheckbox.isSelected() == false) &&
			(m_emailCheckbox.isSelected() == false) )
		{
			displayErrorMessage(ST_SPECIFY_DESTINATION);
			return false;
		}

		if( m_emailCheckbox.isSelected() )
			if( "".equals(m_emailTextbox.getText().trim() ))
			{
				displayErrorMessage(ST_SPECIFY_DESTINATION);
				return false;
			}

		if( m_printCommandCheckbox.isSelected() )
			if( "".equals(m_printCommandTextbox.getText().trim()) )
			{
			    displayErrorMessage(ST_SPECIFY_DESTINATION);
				return false;
			}

		if( m_directoryCheckbox.isSelected() )
			if("".equals(m_directoryTextbox.getText().trim()))
			{
				displayErrorMessage(ST_SPECIFY_DESTINATION);
				return false;
			}

		return true;
	}

	public void okButton_clicked()
	{
		// If validation fails, the dialog stays visible with the user's input intact and no action
		// is fired.
		if( validateDialog() ) 
		{
			// The dialog is hidden before "OK" is fired, so the event is raised after the window
			// has closed.
			setVisible(false);
			fireActionPerformed("OK");
		}
	}


	public void helpButton_clicked()
	{
		String helpTopicId = "HVIDD_REPORT_NAMES";
		String helpSet = "Vault";
		// Opens the fixed "HVIDD_REPORT_NAMES" topic in the "Vault" help set, using this dialog's
		// window as the owner.
		Util.showHelpTopic(helpSet, helpTopicId, Util.getWindow(this));
	}

	/**
	 * Precondition: destinations holds non-null strings at indexes 0 to 2 (email, print command,
	 * directory), plus index 3 for report 13. Index 3 is read as a period string, not as a title.
	 * All three text fields and apply-to-all start disabled, and only the non-empty entries turn
	 * their destination on.
	 */
	private void initComponents( String reportTitle, String [] destinations )
	{
		m_emailTextbox.setEnabled(false);
		m_printCommandTextbox.setEnabled(false);
		m_directoryTextbox.setEnabled(false);
		m_reportTitleTextbox.setText(reportTitle);
		m_applySettingsCheckbox.setEnabled(false);

		// check if checkboxes and textfields need to be enabled
		if( !destinations[0].equals("") )
		{
			m_emailTextbox.setText(destinations[0]);
			m_emailTextbox.setEnabled(true);
			m_emailCheckbox.setSelected(true);
		}
		if( !destinations[1].equals("") )
		{
			m_printCommandTextbox.setText(destinations[1]);
			m_printCommandTextbox.setEnabled(true);
			m_printCommandCheckbox.setSelected(true);
		}
		if( !destinations[2].equals("") )
		{
			m_directoryTextbox.setText(destinations[2]);
			m_directoryTextbox.setEnabled(true);
			m_directoryCheckbox.setSelected(true);
		}

		// recovery report
		if( m_reportNumber == 13 )
		{
			// getStartEndDays splits the stored period into start and end days. A missing or empty
			// part falls back to 0 for the start and 7 for the end, so a blank period shows "0 to
			// 7 days ago".
			String [] startEndDays = ReportTablePanel.getStartEndDays(destinations[3]);
			if( startEndDays[0] != null && !startEndDays[0].equals("") )
				m_fromTextbox.setText(startEndDays[0]);
			else
				m_fromTextbox.setText("0");

			if( startEndDays[1] != null && !startEndDays[1].equals("") )
				m_toTextbox.setText(startEndDays[1]);
			else
				m_toTextbox.setText("7");
		}

		// Needed because apply-to-all was disabled above; this enables it again if any destination
		// was loaded as selected.
		enableApplytoAllCheckbox();
	}

	/**
	 * Returns email, print command and directory at indexes 0 to 2 and the title at index 3. For
	 * report 13, index 4 also holds the period, built as ST_START_DAYS + from + ST_END_DAYS + to;
	 * with the defaults 0 and 7 that is ST_START_DAYS + "0" + ST_END_DAYS + "7".
	 */
	public String[] getReportDestinations()
	{
		String [] destinations;

		// recovery report
		if( m_reportNumber == 13 )
		{
			// The array is sized 5 only for report 13, which is also the only report whose from/to
			// fields were created in layoutComponents.
			destinations = new String[5];
			destinations[4] = ST_START_DAYS + m_fromTextbox.getText() + ST_END_DAYS + m_toTextbox.getText();
		}
		else
		{
			destinations = new String[4];
		}

		// An unchecked destination comes back as "", because its handler cleared the field when
		// the box was unchecked.
		destinations[0] = m_emailTextbox.getText();
		destinations[1] = m_printCommandTextbox.getText();
		destinations[2] = m_directoryTextbox.getText();
		destinations[3] = m_reportTitleTextbox.getText();
		return( destinations );
	}

	public boolean getApplyToAll()
	{
		// Can only be true while at least one destination is checked, because
		// enableApplytoAllCheckbox unchecks it otherwise.
		return(m_applySettingsCheckbox.isSelected());
	}

	/**
	 * Builds the index-to-default-title list and the two display maps. It must run before
	 * layoutComponents reads the maps and before setToDefaultHandler reads the list.
	 */
	private void initDefaultReportNames()
	{
		m_defaultReportNames = new ArrayList();
		// Index 0 is a null placeholder so that report numbers can be used directly as list
		// indexes.
		m_defaultReportNames.add(0, null);
		m_defaultReportNames.add(1, CB_PICKING_LIST_LIBRARY);
		m_defaultReportNames.add(2, CB_DISTRIBUTION_LIST_VAULT);
		m_defaultReportNames.add(3, CB_DETAILED_DISTRIBUTION);
		m_defaultReportNames.add(4, CB_SUMMARY_DISTRIBUTION);
		// A plain append lands at index 5 because the list then holds exactly five entries. The
		// same reasoning applies to the appends for indexes 8 and 12, so every later positional
		// add lines up with its report number.
		m_defaultReportNames.add(null);
		m_defaultReportNames.add(6, CB_PICKING_LIST_VAULT);
		m_defaultReportNames.add(7, CB_DISTRIBUTION_LIST_LIBRARY);
		m_defaultReportNames.add(null);
		m_defaultReportNames.add(9, CB_INVENTORY_LIST);
		m_defaultReportNames.add(10, CB_FULL_INVENTORY_LIST);
		m_defaultReportNames.add(11, CB_IMAGE_LIST);
		m_defaultReportNames.add(null);
		m_defaultReportNames.add(13, CB_RECOVERY_REPORT);
		m_defaultReportNames.add(14, CB_NON_VAULTED_IMAGES);

		m_displayIconMap = new HashMap();
		m_displayPeriodMap = new HashMap();

		// Reports 6, 7, 9, 10, 11 and 13 get the eject-required icon row at the top of the dialog.
		m_displayIconMap.put("6", null);
		m_displayIconMap.put("7", null);
		m_displayIconMap.put("9", null);
		m_displayIconMap.put("10", null);
		m_displayIconMap.put("11", null);
		m_displayIconMap.put("13", null);

		// Report 13, the recovery report, is the only one that shows the period panel. This must
		// agree with the hard-coded 13 checks in initComponents and getReportDestinations, which
		// use the from/to fields that only this panel creates.
		m_displayPeriodMap.put("13", null);
	}
}
