package vrts.nbu.admin.devicemgmt.ftpipe;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JPanel;
import javax.swing.WindowConstants;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.framework.BaseDialog;
import vrts.shared.utilities.SharedUtil;

/*
 * This class provides the base level functionality necessary for implementing the dialogs used
 * to view transport connections.
 */
public abstract class TransportViewDialog extends BaseDialog implements LocalizedConstants {

	/*
	 * The header label will contain text describing the purpose of the dialog.
	 */
	private MultilineLabel m_lblHeader = null;
	/*
	 * The image canvas holds an image that is shown in the top left corner of the dialog.
	 */
	private LightImageCanvas m_imageCanvas = null;

	/*
	 * The transport view table model knows how to view the connection data within a table.
	 */
	private TransportViewTableModel m_transportViewTableModel;
	/*
	 * The pane displays the table data.
	 */
	private JVMultiViewPane m_transportViewPane;
	/*
	 * The table displays the connection data model.
	 */
	private JVTable m_transportViewTable = null;

	/**
	 * insets used for the sub panels.
	 */
	private final Insets insets = new Insets(5, 5, 1, 5);

	/**
	 * Updates the dialog title.
	 */
	protected abstract void updateDialogTitle();

	/**
	 * Gets the table type image.
	 */
	protected abstract URL getImageURL();

	/**
	 * Gets the table type specific header text.
	 */
	protected abstract String getHeaderText();

	/**
	 * Gets the table type model type.
	 */
	protected abstract int getModelType();

	/*
	 * Gets the table type help.
	 */
	@Override
	public abstract void helpButton_clicked();

	/**
	 * Creates new TransportViewDialog
	 * 
	 * @param parent
	 *            Frame - parent frame for dialog.
	 */
	public TransportViewDialog(Frame parent) {
		// initialize runs before any subclass constructor body, so getHeaderText, getImageURL and
		// getModelType must not depend on fields a subclass sets in its constructor.
		super(parent);
		// Non-modal, so setVisible(true) in packAndShow returns at once instead of blocking the
		// caller.
		setModal(false);
		initialize();
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
	}

	/**
	 * Adds the components, packs and shows the dialog.
	 */
	public void packAndShow() {

		// Components are laid out only here, not in the constructor; the table model already
		// exists, so data can be set before the dialog is shown.
		addComponents();

		pack();

		// show the form
		setVisible(true);
	}

	/**
	 * Busy blocks input and shows the wait cursor; not busy restores input and the normal cursor.
	 */
	public void setDialogBusy(boolean isBusy) {
		if (isBusy) {
			blockInput(true);
		} else {
			allowInput();
		}
		setWaitCursor(isBusy);
	}

	/**
	 * InitComponents Initialize the GUI.
	 */
	private void initialize() {

		m_lblHeader = new MultilineLabel(getHeaderText());

		m_imageCanvas = new LightImageCanvas(SharedUtil.getImage(getImageURL()), this);

		m_transportViewTableModel = new TransportViewTableModel(getModelType());

		m_transportViewPane = new JVMultiViewPane(m_transportViewTableModel);
		m_transportViewPane.setPreferredSize(new Dimension(550, 300));
		m_transportViewTable = m_transportViewPane.getTable();
		m_transportViewPane.setTableTitleText(null, false);
	}

	/**
	 * Null leaves the current rows unchanged. Any other argument must be an ArrayList, as the cast
	 * throws ClassCastException otherwise.
	 */
	public void setActiveConnectionsList(Collection ftPipes) {
		if (ftPipes == null) {
			return;
		}

		m_transportViewTableModel.setData((ArrayList)ftPipes);
	}


	/**
	 * Adds the components to the dialog in a formatted manner.
	 */
	private void addComponents() {
		Container pane = this.getContentPane();
		pane.setLayout(new GridBagLayout());

		int gridY = 0;

		JPanel headerPanel = new JPanel(new GridBagLayout());
		GUIHelper.addTo(headerPanel, m_imageCanvas, 0, 0, 1, 1, .5, .5, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, insets, 0, 0);
		GUIHelper.addTo(headerPanel, m_lblHeader, 1, 0, 1, 1, 1, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, insets, 0, 0);

		GUIHelper.addTo(pane, headerPanel, 0, gridY++, 1, 1, 1, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, insets, 0, 0);
		GUIHelper.addTo(pane, m_transportViewPane, 0, gridY++, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, insets, 0, 0);

		GUIHelper.addTo(pane, createButtonPanel("CLOSE", "help", "none", "none", "none"), 0, gridY++, 1, 1, 1, 0,
				GridBagConstraints.LAST_LINE_END, GridBagConstraints.HORIZONTAL, insets, 0, 0);
	}
}
