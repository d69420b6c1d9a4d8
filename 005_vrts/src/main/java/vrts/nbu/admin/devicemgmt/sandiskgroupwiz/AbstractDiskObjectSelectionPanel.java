/*
 * Abstract wizard page that stacks a header text, a pair of mutually exclusive radio options and a
 * single-selection radio-button table with a properties button under it. Subclasses supply the
 * header text, option labels, option listener, table model and the properties action.
 * createMainPanel must run before initialize reaches its listener line, because m_jTable and
 * m_propButton are only assigned while the panel is built. showBusy and showNotBusy bracket long
 * work by toggling the wizard's progress status and its controls.
 */
package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVRadioButton;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.table.RadioButtonTable;
import vrts.common.utilities.CommonAnimateImageButton;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;

public abstract class AbstractDiskObjectSelectionPanel extends NBDGWizardPanel {
	/**
	 * Assigned only in createTablePanel, so it is null until the main panel has been built.
	 */
	protected RadioButtonTable m_jTable;
	protected JVRadioButton m_Importable;
	protected JVRadioButton m_All;
	protected JVButton m_propButton;
	/**
	 * Taken once from getTableModel and passed to m_jTable, so subclass updates to this model show
	 * up in the table.
	 */
	protected AbstractTableModel m_tableModel;
	protected CommonAnimateImageButton m_animImage;

	public AbstractDiskObjectSelectionPanel(int _panelId,
			NBDGWizardInfo _nbdgWizardInfo, String _mainHeader,
			String _subHeader) {
		super(_panelId, null, _nbdgWizardInfo, _mainHeader, _subHeader);
	}

	public void initialize(Object _obj) {
		super.initialize(_obj);
		// showBusy turns this control off again, but showNotBusy never turns it back on, so it
		// stays disabled until other code enables it.
		setEnabled(8102, false);

		//Based on the table selection, enable the properties button.
		m_jTable.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent lse) {
				// Row -1 means nothing is selected, so the properties button is enabled exactly
				// while one row is selected.
				if (m_jTable.getSelectedRow() != -1)
					m_propButton.setEnabled(true);
				else
					m_propButton.setEnabled(false);
			}
		});

	}

	protected Component createMainPanel() {
		m_animImage = new CommonAnimateImageButton(GF_mmcrawler, "", 52, 52, 56, 3);
		m_animImage.setRepaint(true);
		JPanel mainPanel = new JPanel(new GridBagLayout());
		JPanel textPanel = createWizardHeaderPanel();
		JPanel tablePanel = createTablePanel();
		JPanel viewPanel = createOptionsPanel();

		// Rows from top: header at 0, radio options at 1, table at 2.
		GUIHelper.addTo(mainPanel, textPanel, 0, 0, GridBagConstraints.NORTHWEST,
				0, new Insets(10, 0, 10, 0), 0.0, 0.0);
		GUIHelper.addTo(mainPanel, viewPanel, 0, 1, GridBagConstraints.NORTHWEST,
				0, new Insets(0, 0, 10, 0), 0.0, 0.0);
		GUIHelper.addTo(mainPanel, tablePanel, 0, 2,
				GridBagConstraints.NORTHWEST, 0, new Insets(0, 0, 10, 0), 0.0,
				0.0);
		return mainPanel;
	}

	protected JPanel createWizardHeaderPanel() {
		MultilineLabel panelHeader = new MultilineLabel(getWizardText());
		JPanel panel = new JPanel(new GridBagLayout());
		panelHeader.setSize(getPreferredWidth(), 1);
		panelHeader.setColumns(45);

		GUIHelper.addTo(panel, panelHeader, 0, 0, GridBagConstraints.NORTHWEST, 0,
				new Insets(0, 0, 0, 0), 1.0, 0.0);

		return panel;
	}

	/**
	 * Must be paired with showNotBusy, which re-enables 8101 and 8103 but not 8102 or the
	 * properties button.
	 */
	protected void showBusy(NBDGWizard _wizard) {
		_wizard.startProgressStatus(LB_Discovering_Progress_Text);
		setEnabled(8101, false);
		setEnabled(8103, false);
		setEnabled(8102, false);
		m_propButton.setEnabled(false);
	}

	protected void showNotBusy(NBDGWizard _wizard) {
		// The properties button stays disabled here; it comes back only when the table selection
		// changes.
		_wizard.stopProgressStatus();
		setEnabled(8101, true);
		setEnabled(8103, true);
		_wizard.setDefaultButton();
	}

	protected JPanel createOptionsPanel() {
		// Needs at least two labels: index 0 labels m_Importable and index 1 labels m_All.
		String[] checkboxLabels = getOptionLabels();

		JPanel statusViewPanel;
		ButtonGroup buttonGrp;

		buttonGrp = new ButtonGroup();
		m_Importable = new JVRadioButton(checkboxLabels[0]);
		m_All = new JVRadioButton(checkboxLabels[1]);

		buttonGrp.add(m_Importable);
		buttonGrp.add(m_All);

		// getOptionsListener is called once per button, so each button gets whatever instance the
		// subclass returns on that call.
		m_Importable.addItemListener(getOptionsListener());
		m_All.addItemListener(getOptionsListener());

		statusViewPanel = new JPanel(new GridBagLayout());
		// Selected after the listeners are attached, so the subclass listener receives the initial
		// selection of m_Importable.
		m_Importable.setSelected(true);
		GUIHelper.addTo(statusViewPanel, m_Importable, 0, 0,
				GridBagConstraints.NORTHWEST, 0, new Insets(0, 0, 0, 0), 0.0, 0.0);
		GUIHelper.addTo(statusViewPanel, m_All, 0, 1,
				GridBagConstraints.NORTHWEST, 0, new Insets(0, 0, 0, 0), 0.0, 0.0);

		return statusViewPanel;
	}

	protected JPanel createTablePanel() {
		JPanel tablePanel = new JPanel(new GridBagLayout());

		m_tableModel = getTableModel();
		m_jTable = new RadioButtonTable(m_tableModel);

		JVScrollPane scrollPane = new JVScrollPane(m_jTable);
		scrollPane.setPreferredSize(new Dimension(500, 200));

		FocusedLineBorder focusBorder = new FocusedLineBorder(Color.GRAY,
				m_jTable, scrollPane);

		// Wraps the scroll pane's existing border inside the focus border instead of replacing it.
		scrollPane.setBorder(new CompoundBorder(focusBorder, scrollPane
				.getBorder()));

		// Single selection keeps the properties action tied to one row.
		m_jTable.setMultipleSelectionAllowed(false);
		m_jTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

		// An action on the table runs the same handler as the properties button.
		m_jTable.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				propButtonClicked();
			}
		});

		// Must run before the button is added below, since it assigns m_propButton.
		createPropertyButton();

		GUIHelper.addTo(tablePanel, scrollPane, 0, 0,
				GridBagConstraints.WEST, 0, new Insets(0, 0, 8, 0), 1.0, 1.0);

		GUIHelper.addTo(tablePanel, m_propButton, 0, 1,
				GridBagConstraints.EAST, 0, new Insets(0, 0, 0, 0), 0.0, 0.0);

		return tablePanel;
	}

	private void createPropertyButton() {
		m_propButton = new JVButton(LB_NBDG_Wizard_Properties);

		m_propButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				propButtonClicked();
			}
		});
		// Starts disabled because no row is selected yet.
		m_propButton.setEnabled(false);
	}

	protected abstract String getWizardText();

	protected abstract String[] getOptionLabels();

	protected abstract ItemListener getOptionsListener();

	protected abstract AbstractTableModel getTableModel();

	protected abstract void propButtonClicked();

}
