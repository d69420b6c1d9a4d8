package vrts.nbu.admin.common;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import vrts.ImageLoader;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.icache.ServerDelegate;
import vrts.nbu.admin.icache.common.HostAttrPortal;
import vrts.shared.admin.MediaManagerConstants;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * Shows one media mappings table per robot type on a card layout. Each view keeps a table, a model
 * and a vector of MappingsChoice objects. The Change, Reset and selection handlers act on
 * currentTable_ and on the choice vector of currentView_, so both must refer to the same view.
 */
public class MappingsPanel extends JPanel implements LocalizedConstants,
		MediaManagerConstants, ListSelectionListener, ActionListener {
	// views that can be displayed
	public static final int ACS_MAPPINGS_VIEW = 1;

	public static final int TLH_MAPPINGS_VIEW = 2;

	public static final int TLM_MAPPINGS_VIEW = 3;

	public static final int LMF_MAPPINGS_VIEW = 4;

	public static final int RSM_MAPPINGS_VIEW = 5;

	/**
	 * Must stay one of the five view constants. Any other value makes getMappingOptions return ""
	 * and makes Reset do nothing.
	 */
	private int currentView_ = 1;

	private Vector acsChoice_; // choice vector of MappingsChoice objects

	private Vector tlmChoice_; // ditto

	private Vector tlhChoice_;

	private Vector lmfChoice_;

	private Vector rsmChoice_;

	private JPanel acsPanel_; // ACS media mappings panel

	private JPanel tlmPanel_; // TLM media mappings panel

	private JPanel tlhPanel_; // TLH media mappings panel

	private JPanel lmfPanel_;

	private JPanel rsmPanel_; // RSM media mappings panel

	private JPanel acsTablePanel_;

	private JPanel tlmTablePanel_;

	private JPanel tlhTablePanel_;

	private JPanel lmfTablePanel_;

	private JPanel rsmTablePanel_;

	private CardLayout cardLayout_; // flips between the five panels

	private JPanel cardPanel_; // parent for the five panels

	private ImageLoader imageLoader_ = new ImageLoader(); // to load images

	private String robotType_ = "";

	private JVTable currentTable_;

	private JVTable acsTable_;

	private JVTable tlmTable_;

	private JVTable tlhTable_;

	private JVTable lmfTable_;

	private JVTable rsmTable_;

	private DefaultTableModel acsModel_;

	private DefaultTableModel tlmModel_;

	private DefaultTableModel tlhModel_;

	private DefaultTableModel lmfModel_;

	private DefaultTableModel rsmModel_;

	private CommonImageButton changeButton_;

	private CommonImageButton resetButton_;

	private ServerDelegate serverPortal_; // server portal object

	private HostAttrPortal hostAttrPortal_; // host attribute portal object

	/**
	 * Wrap width in pixels for the note label built in createDescriptionPanel.
	 */
	private static int DESC_WIDTH = 300;

	private Dialog dialog_;

	/**
	 * Holds the choice of the row last opened with Change. okButton_clicked writes this same
	 * object back into the selected row.
	 */
	MappingsChoice choice_;

	//
	// constructor
	//
	public MappingsPanel(Dialog dialog, ServerDelegate serverPortal) {
		// initialize member variables
		dialog_ = dialog;
		serverPortal_ = serverPortal;
		hostAttrPortal_ = serverPortal.getHostAttrPortal();

		// do sundry initialization stuff
		setLayout(new BorderLayout());
		// The card panel is filled and attached only by initialize(mmhost). Until then this panel
		// is empty.
		cardPanel_ = new JPanel();
		cardPanel_.setBorder(new EmptyBorder(8, 8, 8, 8));
		cardLayout_ = new CardLayout();
		cardPanel_.setLayout(cardLayout_);
	}

	//
	// initialize
	//
	public void initialize(String mmhost) {
		// sanity check
		if (SharedUtil.isBlank(mmhost)) {
			// With a blank host no view is built, so choice vectors, tables and buttons stay null.
			// initialize() and the button handlers must not run before a call with a non-blank
			// host.
			return;
		}

		// remove all existing card panel and button panel components
		removeAll();
		cardPanel_.removeAll();

		// instantiate the 5 views - media mappings panels
		acsPanel_ = createMappingsPanel(ACS_MAPPINGS_VIEW, mmhost);
		tlhPanel_ = createMappingsPanel(TLH_MAPPINGS_VIEW, mmhost);
		tlmPanel_ = createMappingsPanel(TLM_MAPPINGS_VIEW, mmhost);
		lmfPanel_ = createMappingsPanel(LMF_MAPPINGS_VIEW, mmhost);
		rsmPanel_ = createMappingsPanel(RSM_MAPPINGS_VIEW, mmhost);

		// Card names are the view numbers as strings, and showView looks cards up by the same key.
		// ACS is added first because CardLayout shows the first card added, which matches the
		// currentView_ set below, and currentTable_ is set to the ACS table along with it.
		cardPanel_.add(acsPanel_, Integer.toString(ACS_MAPPINGS_VIEW));
		cardPanel_.add(tlmPanel_, Integer.toString(TLM_MAPPINGS_VIEW));
		cardPanel_.add(tlhPanel_, Integer.toString(TLH_MAPPINGS_VIEW));
		cardPanel_.add(lmfPanel_, Integer.toString(LMF_MAPPINGS_VIEW));
		cardPanel_.add(rsmPanel_, Integer.toString(RSM_MAPPINGS_VIEW));

		// set the default view
		currentView_ = ACS_MAPPINGS_VIEW;
		currentTable_ = acsTable_;

		// parent this card layout panel at the center of this panel
		add(cardPanel_, "Center");

		//
		// create buttons
		//

		changeButton_ = new CommonImageButton(BTe_Change_Mapping);
		// actionPerformed dispatches on "change" and "clear", so renaming a command here means
		// renaming it there too.
		changeButton_.setActionCommand("change");
		changeButton_.setEnabled(false); // set disabled until a row is selected
		changeButton_.addActionListener(this);

		resetButton_ = new CommonImageButton(BT_Reset_to_Default);
		resetButton_.setActionCommand("clear");
		resetButton_.addActionListener(this);

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 8, 8));
		buttonPanel.add(changeButton_);
		buttonPanel.add(resetButton_);

		add(buttonPanel, "South");
	}

	//
	// getMappingOptions()
	//
	public String getMappingOptions() {
		// sanity check
		Vector choice = null; // don't know which robot yet
		// Joins every non-empty option of the current view, each followed by two spaces. For
		// example, options "A" and "B" give "A  B  " with the trailing separator kept. An unknown
		// view or an unbuilt choice vector gives "".
		switch (currentView_) {
		case ACS_MAPPINGS_VIEW:
			choice = acsChoice_;
			break;
		case TLH_MAPPINGS_VIEW:
			choice = tlhChoice_;
			break;
		case TLM_MAPPINGS_VIEW:
			choice = tlmChoice_;
			break;
		case LMF_MAPPINGS_VIEW:
			choice = lmfChoice_;
			break;
		case RSM_MAPPINGS_VIEW:
			choice = rsmChoice_;
			break;
		default:
			debugPrint("getMappingOptions(): "
					+ "ERROR - current view is unknown: " + currentView_);

			return "";
		}

		// check that the choice vector is not null
		if (choice == null) {
			debugPrint("getMappingOptions(): "
					+ "WARNING - vector choice is null.");

			return "";
		}

		// loop through the choice vector creating the mappings string
		StringBuffer mappings = new StringBuffer(200);
		String option = null;
		MappingsChoice mapChoice = null;

		for (Enumeration enumeration = choice.elements(); enumeration
				.hasMoreElements();) {
			mapChoice = (MappingsChoice) enumeration.nextElement();
			option = mapChoice.getMappingOption();

			// Null and empty options add nothing, not even the separator.
			if (null != option && 0 < option.length()) {
				mappings.append(option);
				mappings.append("  ");
			}
		}

		return mappings.toString();
	}

	//
	// showView()
	//
	public void showView(int whichView) {
		String view = ""; // for debugging

		// note: `currentTable_' must follow the view, the button and
		// selection handlers work on it
		switch (whichView) {
		case ACS_MAPPINGS_VIEW:
			view = "ACS_MAPPINGS_VIEW";
			currentTable_ = acsTable_;
			break;
		case TLH_MAPPINGS_VIEW:
			view = "TLH_MAPPINGS_VIEW";
			currentTable_ = tlhTable_;
			break;
		case TLM_MAPPINGS_VIEW:
			view = "TLM_MAPPINGS_VIEW";
			currentTable_ = tlmTable_;
			break;
		case LMF_MAPPINGS_VIEW:
			view = "LMF_MAPPINGS_VIEW";
			currentTable_ = lmfTable_;
			break;
		case RSM_MAPPINGS_VIEW:
			view = "RSM_MAPPINGS_VIEW";
			currentTable_ = rsmTable_;
			break;

		default:
			debugPrint("showView(whichView=" + whichView
					+ ") ERROR - invalid view argument");
			return;
		}
		// The view changes only after a valid case has matched. An invalid argument leaves both
		// the view and the table as they were.
		currentView_ = whichView;

		// flip to the requested mappings panel
		cardLayout_.show(cardPanel_, Integer.toString(whichView));

		// current mapping options (for the view being flipped to)
		debugPrint("showView(" + view + ") " + getMappingOptions());
	}

	//
	// createMappingsPanel()
	//
	protected JPanel createMappingsPanel(int whichView, String mmhost) {
		// Each branch also stores its table panel in a field. Through createMappingsTable it
		// replaces that view's table, model and choice vector. An unknown view still gets the note
		// and image, but with a blank table area.
		String descriptiveText = null;
		JPanel tablePanel = null;

		// create the right mappings table, and set that and the descriptive
		// string
		switch (whichView) {
		case ACS_MAPPINGS_VIEW:
			descriptiveText = LB_ACS_media_mappings_descriptive_text;
			acsTablePanel_ = createMappingsTable(whichView, mmhost);
			tablePanel = acsTablePanel_;
			break;
		case TLH_MAPPINGS_VIEW:
			descriptiveText = LB_TLH_media_mappings_descriptive_text;
			tlhTablePanel_ = createMappingsTable(whichView, mmhost);
			tablePanel = tlhTablePanel_;
			break;
		case TLM_MAPPINGS_VIEW:
			descriptiveText = LB_TLM_media_mappings_descriptive_text;
			tlmTablePanel_ = createMappingsTable(whichView, mmhost);
			tablePanel = tlmTablePanel_;
			break;
		case LMF_MAPPINGS_VIEW:
			descriptiveText = LB_LMF_media_mappings_descriptive_text;
			lmfTablePanel_ = createMappingsTable(whichView, mmhost);
			tablePanel = lmfTablePanel_;
			break;
		case RSM_MAPPINGS_VIEW:
			descriptiveText = LB_RSM_media_mappings_descriptive_text;
			rsmTablePanel_ = createMappingsTable(whichView, mmhost);
			tablePanel = rsmTablePanel_;
			break;

		default:
			debugPrint("createMappingsPanel(whichView=" + whichView
					+ "): ERROR - unknown view, creating blank panel.");

			descriptiveText = "";
			tablePanel = new JPanel();
			break;
		}

		// Add an empty border around description text.
		JPanel descriptionPanel = new JPanel();
		descriptionPanel.setLayout(new BorderLayout());
		descriptionPanel.setBorder(new EmptyBorder(0, 0, 8, 0));

		Image image = getImage(GF_infobubble);

		descriptionPanel.add(createDescriptionPanel(LB_Note_Any_changes_made,
				image), "North");
		descriptionPanel.add(new MultilineLabel(descriptiveText), "Center");

		// create the main panel
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.add(descriptionPanel, "North"); // add the description panel
		panel.add(tablePanel, "Center"); // add the mappings table panel

		return panel;
	}

	public synchronized Image getImage(String path) {
		return imageLoader_.getImage(path, new JLabel());
	}

	//
	// createMappingsTable()
	//
	private JPanel createMappingsTable(int whichView, String mmhost) {
		// get the vendor media types
		VendorMediaType[] vendorMediaTypes = null;
		Vector choiceVector = null;
		int rows = 0;

		// for debugging
		debugPrint("createMappingsTable(whichView=" + whichView + ", host="
				+ mmhost + ")...");

		// set up FROM (vendor media type), TO (CyviRa media type) columns
		String[] columns = { CH_Media_Type, LB_Media_Manager_Media_Type };

		// Each branch builds a new choice vector, model and table for its view and points
		// currentTable_ at that table. This lets the code after the switch treat all views alike.
		// A null vendor type array counts as zero rows.
		switch (whichView) {
		case ACS_MAPPINGS_VIEW:
			vendorMediaTypes = ACSVendorMediaType.getValidVendorMediaTypes(
					mmhost, hostAttrPortal_);
			rows = (null == vendorMediaTypes) ? 0 : vendorMediaTypes.length;
			// 10 is only the initial capacity; the vector grows as rows are added.
			acsChoice_ = new Vector<>(10);
			acsModel_ = new MappingTableModel(columns, rows);
			acsTable_ = new JVTable(acsModel_);
			currentTable_ = acsTable_;
			choiceVector = acsChoice_;
			break;

		case TLH_MAPPINGS_VIEW:
			vendorMediaTypes = TLHVendorMediaType.getValidVendorMediaTypes(
					mmhost, hostAttrPortal_);
			rows = (null == vendorMediaTypes) ? 0 : vendorMediaTypes.length;
			tlhChoice_ = new Vector<>(10);
			tlhModel_ = new MappingTableModel(columns, rows);
			tlhTable_ = new JVTable(tlhModel_);
			currentTable_ = tlhTable_;
			choiceVector = tlhChoice_;
			break;

		case TLM_MAPPINGS_VIEW:
			vendorMediaTypes = TLMVendorMediaType.getValidVendorMediaTypes(
					mmhost, hostAttrPortal_);
			rows = (null == vendorMediaTypes) ? 0 : vendorMediaTypes.length;
			tlmChoice_ = new Vector<>(10);
			tlmModel_ = new MappingTableModel(columns, rows);
			tlmTable_ = new JVTable(tlmModel_);
			currentTable_ = tlmTable_;
			choiceVector = tlmChoice_;
			break;

		case LMF_MAPPINGS_VIEW: {
			vendorMediaTypes = LMFVendorMediaType.getValidVendorMediaTypes(
					mmhost, hostAttrPortal_);
			rows = (null == vendorMediaTypes) ? 0 : vendorMediaTypes.length;

			lmfChoice_ = new Vector<>(10);
			lmfModel_ = new MappingTableModel(columns, rows);
			lmfTable_ = new JVTable(lmfModel_);
			currentTable_ = lmfTable_;
			choiceVector = lmfChoice_;
		}
			break;

		case RSM_MAPPINGS_VIEW:
			vendorMediaTypes = RSMVendorMediaType.getValidVendorMediaTypes(
					mmhost, hostAttrPortal_);
			rows = (null == vendorMediaTypes) ? 0 : vendorMediaTypes.length;
			rsmChoice_ = new Vector<>(10);
			rsmModel_ = new MappingTableModel(columns, rows);
			rsmTable_ = new JVTable(rsmModel_);
			currentTable_ = rsmTable_;
			choiceVector = rsmChoice_;
			break;

		default:
			debugPrint("createMappingsTable(whichView=" + whichView
					+ "): ERROR - unknown view; creating blank panel.");

			return new JPanel();
		}

		JPanel panel = new JPanel();
		GridBagLayout gridbag = new GridBagLayout();
		panel.setLayout(gridbag);

		// sanity check
		if (rows < 1) {
			// With no vendor types an empty panel is returned. The table gets no selection
			// listener and is never shown, and the choice vector stays empty, so getMappingOptions
			// yields "" for this view.
			debugPrint("createMappingsPanel(" + whichView
					+ ") ERROR no vendor types");

			return panel;
		}

		//
		// set table parameters
		//
		currentTable_.setMultipleSelectionAllowed(false);
		// Every table reports to this one listener, which reads currentTable_ rather than the
		// event source.
		currentTable_.addListSelectionListener(this);

		// Splits the viewport width equally between the two columns.
		double[] sizes = { 0.5, 0.5 };
		currentTable_.autoAdjustColumnsToViewportSize(sizes);

		// populate first column
		MappingsChoice choice = null;

		// loop through vendor media types populating table
		for (int i = 0; i < rows; i++) {
			// A null entry leaves its row blank and adds no choice, so the choice vector can be
			// shorter than the table.
			if (null != vendorMediaTypes[i]) // sanity check
			{
				// "from" column (first)
				currentTable_.setValueAt(vendorMediaTypes[i].getDisplayName(),
						i, 0);

				// create a choice for this row
				choice = new MappingsChoice(vendorMediaTypes[i], mmhost,
						serverPortal_);
				// Column 1 holds the MappingsChoice object itself, not a string.
				// changeButton_clicked casts that cell back to MappingsChoice.
				choiceVector.addElement(choice);

				// "to" column (second)
				currentTable_.setValueAt(choice, i, 1);
			}
		}

		JPanel tablePanel = new JPanel();
		tablePanel.setLayout(new BorderLayout());

		JVScrollPane jScrollPane = new JVScrollPane(currentTable_);
		// The focus border wraps the scroll pane's own border, keeping the original inside it.
		FocusedLineBorder focusedBorder = new FocusedLineBorder(getBackground(),
				currentTable_, jScrollPane);
		jScrollPane
				.setBorder(new CompoundBorder(focusedBorder, jScrollPane.getBorder()));
		tablePanel.add(jScrollPane, "Center");

		return tablePanel;
	}

	//
	// createDescriptionPanel()
	//
	private Component createDescriptionPanel(String description, Image image) {
		// create description text
		MultilineLabel desc = new MultilineLabel(description);

		// get label image's graphic
		LightImageCanvas icanvas = new LightImageCanvas(image, this);

		// set looks of widgets
		desc.setSize(DESC_WIDTH, 1);

		// create panel to hold description widgets
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());

		GUIHelper.addTo(panel, icanvas, GridBagConstraints.NORTHWEST, 0, new Insets(
				0, 0, 8, 8), 0.0, 0.0, 1, 1); // left
		GUIHelper.addTo(panel, desc, GridBagConstraints.NORTHWEST, 2, new Insets(0, 0, 8,
				8), 1.0, 0.0, 0, 1); // center

		return panel;
	}

	/*
	 * initialize(): re-initializes the ACS, TLM, TLH and LMF mapping choices
	 */
	public void initialize() {
		// Requires that initialize(mmhost) has built the choice vectors, because a blank host
		// leaves them null. Unlike resetButton_clicked, this does not write the choices back into
		// the table cells.
		debugPrint("initialize()");

		// loop through each vendor media type and initialize its
		// vector of CyviRa media types
		Enumeration enumeration = null;
		MappingsChoice choice = null;

		enumeration = acsChoice_.elements();
		while (enumeration.hasMoreElements()) {
			choice = (MappingsChoice) enumeration.nextElement();
			choice.initialize();
		}

		enumeration = tlmChoice_.elements();
		while (enumeration.hasMoreElements()) {
			choice = (MappingsChoice) enumeration.nextElement();
			choice.initialize();
		}

		enumeration = tlhChoice_.elements();
		while (enumeration.hasMoreElements()) {
			choice = (MappingsChoice) enumeration.nextElement();
			choice.initialize();
		}

		enumeration = lmfChoice_.elements();
		while (enumeration.hasMoreElements()) {
			choice = (MappingsChoice) enumeration.nextElement();
			choice.initialize();
		}

	} // initialize()

	//
	// actionPerformed()
	//
	@Override
    public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		// Neither button in this panel carries "OK"; that command only comes from outside this
		// panel.
		if (cmd.equals("change")) {
			changeButton_clicked();
		} else if (cmd.equals("clear")) {
			resetButton_clicked();
		} else if (cmd.equals("OK")) {
			okButton_clicked();
		} else {
			debugPrint("actionPerformed(): ERROR - Command `" + cmd + "' not handled.");
		}
	} // actionPerformed()

	//
	// changeButton_clicked()
	//
	public void changeButton_clicked() {
		// get the mapping choice associated with the selected row and
		// pass that to the dialog
		// note: there is always a mapping choice set in the CyviRa media
		// type column (col 1), so we don't have to create one
		choice_ = (MappingsChoice) currentTable_.getValueAt(currentTable_
				.getSelectedRow(), 1);

		// create new change mapping modal dialog
		ChangeMappingDialog cmDialog = new ChangeMappingDialog(dialog_,
				robotType_, choice_, this);
		// choice_ stays set after the dialog closes. okButton_clicked writes it to whichever row
		// is selected at that time.
		cmDialog.setVisible(true);
	} // changeButton_clicked()

	//
	// okButton_clicked()
	//
	public void okButton_clicked() {
		// replace the table cell with the new mapping choice
		currentTable_.setValueAt(choice_,
				currentTable_.getSelectedRow(), 1);
	} // okButton_clicked()

	//
	// resetButton_clicked()
	//
	public void resetButton_clicked() {
		// sanity check
		Enumeration enumeration = null; // don't know which robot yet
		Vector choiceVector = null;
		// The choices are written back by position: the n-th choice goes to row n of
		// currentTable_. So the choice order must match the row order, and currentTable_ must
		// belong to currentView_.
		switch (currentView_) {
		case ACS_MAPPINGS_VIEW:
			choiceVector = acsChoice_;
			break;
		case TLH_MAPPINGS_VIEW:
			choiceVector = tlhChoice_;
			break;
		case TLM_MAPPINGS_VIEW:
			choiceVector = tlmChoice_;
			break;
		case LMF_MAPPINGS_VIEW:
			choiceVector = lmfChoice_;
			break;
		case RSM_MAPPINGS_VIEW:
			choiceVector = rsmChoice_;
			break;
		default:
			debugPrint("resetButton(): "
					+ "ERROR - current view is unknown: " + currentView_);

			return;
		}

		// check that the choice vector is not null
		if (choiceVector == null) {
			debugPrint("resetButton(): " + "WARNING - vector choice is null.");

			return;
		}

		// re-initialize each choice and put it back into the table
		MappingsChoice choice = null;
		int row = 0;
		for (enumeration = choiceVector.elements(); enumeration
				.hasMoreElements();) {
			choice = (MappingsChoice) enumeration.nextElement();
			choice.initialize();
			currentTable_.setValueAt(choice, row, 1);
			row++;
		}

	} // resetButton()

	//
	// valueChanged()
	//
    @Override
	public void valueChanged(ListSelectionEvent e) {
		debugPrint("Selection Event: ");

		// check whether a row is selected: enable Change button
		int[] rows = currentTable_.getSelectedRows();
		// Change is enabled only while a row is selected, which keeps changeButton_clicked from
		// reading row -1.
		boolean rowSelected = (null != rows) && (rows.length > 0);

		debugPrint(" Row selected? " + rowSelected);

		// enable the Change button if the row is selected
		changeButton_.setEnabled(rowSelected);

	} // valueChanged()

	//
	// setRobotType()
	//
	protected void setRobotType(String robotType) {
		robotType_ = robotType;
	}

	//
	// debugPrint()
	//
	private void debugPrint(String msg) {
		// Writes at debug level 4, with messages tagged "MM.MappingsPanel-> ".
		Debug.println(4, "MM." + "MappingsPanel" + "-> " + msg,
				true);
	}

} // class MappingsPanel
