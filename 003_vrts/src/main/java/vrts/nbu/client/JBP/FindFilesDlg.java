/*
 * Runs a modal-capable search dialog that looks up backed-up files by name and lets the user mark
 * versions to restore. Find Now builds list-command parameters through the owning RestorePanel,
 * fetches the listing through a cached BARDelegate, turns it into RestoreInfoObject version chains
 * with RFOFactory, and loads them into the table. Entries that the caller already selected, passed
 * in m_alreadySelected, are matched by path and backup value, and their selection state is copied
 * onto the results. After OK, the caller reads getReturn, then getSelectedFiles, and only then
 * getUnselectedFiles, because the first call trims the hash that the second one reads.
 */
package vrts.nbu.client.JBP;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import vrts.common.swing.AbstractVAction;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.SelectableTableObject;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.bar.adapter.BARDelegate;
import vrts.nbu.admin.icache.bar.dto.BplistCommandParams;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.VectorSorter;

public class FindFilesDlg extends CommonDialog implements LocalizedConstants, ClientConstants, JBPTableModelConsumer
{
	/**
	 * Values returned by getReturn; only the OK and Cancel buttons assign them.
	 */
	public static final int OK = 0,
											CANCEL = 1;
	/**
	 * Bit flags summed into the search options: a plain search sends 1, and a case-insensitive
	 * search sends 1 + 2 = 3.
	 */
	private static final int PATH_INDEPENDENT = 1,
											CASE_INSENSITIVE = 2;
	/**
	 * Text of the last no-files-found message, rebuilt each time that dialog is shown.
	 */
	private String
		noFilesFoundText = null;
	/**
	 * Set by getErrorMessage when the server or client name is blank; showListErrorDialog then
	 * hides this dialog and clears the flag.
	 */
	private boolean
		closeWindow = false;
	private AttentionDialog
		errDial = null;
	/**
	 * Starts as CANCEL and changes only when OK or Cancel is pressed, so closing the window keeps
	 * whatever value was last stored.
	 */
	private int
		retValue = CANCEL,
		X_SIZE = 475,
		Y_SIZE = 250;
	/**
	 * Source of client type, server, client, backup type and workload passed into the search and
	 * its error messages.
	 */
	private JBPConfig
		jbpConfig_ = null;
	/**
	 * Owning panel that supplies the list-command parameters, the keyword and the most-recent
	 * flag, and holds the shared no-files dialog.
	 */
	private RestorePanel
		m_restorePanel = null;
	// RFOFactory is used to do top level processing of string of RestoreInfoObject
	// streams get back from server.  Result is an array of RIO.
	private RFOFactory
		m_rfoFactory = new RFOFactory();
	private String
		m_fileSeparator;
	/**
	 * When true, only the newest version in each chain gets its selectability set, and only newest
	 * versions are offered by the filter.
	 */
	private boolean
		m_bMostRecent = true;
	/**
	 * Replaced with a new table on each show and cleared at the start of every mark or unmark
	 * action.
	 */
	private Hashtable
		m_rfoHash = null;
	private AttentionDialog
		oneSelectionAllowedDlg = null;
	private String
		findFile = null;
	/**
	 * Set by the caller; when true, at most one version of each file may be marked at a time.
	 */
	public boolean
		m_bDoingTIR = false;
	/**
	 * True for client types 13, 16, 10 or 14, or for type 25 when getPC() reports true; passed to
	 * the factory and the table model.
	 */
	private boolean
		m_bOnAPC = false;
	/**
	 * Entries the caller already selected; it must be set before the first search, since doFindNow
	 * reads its size while m_allSelectionsHash is null.
	 */
	public Vector
		m_alreadySelected = null;
	/**
	 * m_allSelectionsHash maps full path plus raw backup value to every prior selection;
	 * m_selectedHash keeps only the prior selections that turned up in the current results.
	 */
	private Hashtable
		m_selectedHash = null,
		m_allSelectionsHash = null;

	private JVTable table_ = null;
	private JVMultiViewPane
		tablePane_ = null;

	private FindFilesTableModel
		findTableModel_;
	private RestoreTableFilter
		restoreTableFilter_;

	/**
	 * Newest-version heads of the last loaded results, each linked to older versions through
	 * m_olderVersion; null after resetTable.
	 */
	private RestoreInfoObject[] rfo_ = null;

	MarkSelectedAction
		markSelectedAction_ = null;
	UnmarkSelectedAction
		unmarkSelectedAction_ = null;

	private BARDelegate barDelegate;


	/**
	 * The popup actions are created inside getTablePopupObjects here, before any call to
	 * resetTable, which disables them.
	 */
	public FindFilesDlg(Frame parent, boolean modal, JBPConfig jbpConfig, RestorePanel restPanel)
	{
		super(parent, modal);

		jbpConfig_ = jbpConfig;

		int clientType = jbpConfig.getTypeOfClient();
		// Same client-type test as in setVisible; it is recomputed there because the configuration
		// may change between showings.
		m_bOnAPC = (((clientType == 13) ||
								 (clientType == 16) ||
								 (clientType == 10) ||
								 (clientType == 14)) ||
								((clientType == 25) &&
								 jbpConfig_.getPC()));

		m_restorePanel = restPanel;
		m_bMostRecent = m_restorePanel.getMostRecent();

		// The outer grid holds two top panels in row 0, the results table spanning both columns,
		// and the OK and Cancel buttons in the bottom row.
		GridBagLayout gridBagLayout = new GridBagLayout();
		setLayout(gridBagLayout);
		setSize(530, 475);


		// Left top panel stacks the name label, the search text field and the case-insensitive box
		// in rows 0 to 2.
		JPanel topLeft = new JPanel(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.weightx = 1.0;
		gbc.anchor = gbc.WEST;
		gbc.fill = gbc.HORIZONTAL;
		gbc.insets = new Insets(10,12,0,0);
		gridBagLayout.setConstraints(topLeft, gbc);
		add(topLeft);

		JPanel topRight = new JPanel(new GridBagLayout());
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.weightx = 1.0;
		gbc.anchor = gbc.NORTHEAST;
		gbc.fill = gbc.NONE;
		gbc.insets = new Insets(10,0,0,12);
		gridBagLayout.setConstraints(topRight, gbc);
		add(topRight);

		label1 = new CommonLabel(LAB_NAMED);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.weightx = 1.0;
		gbc.anchor = gbc.WEST;
		gbc.fill = gbc.NONE;
		gbc.insets = new Insets(0,0,0,0);
		((GridBagLayout)(topLeft.getLayout())).setConstraints(label1, gbc);
		topLeft.add(label1);

		fileToFindTF = new CommonTextField(20);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weightx = 1.0;
		gbc.anchor = gbc.WEST;
		gbc.fill = gbc.HORIZONTAL;
		gbc.insets = new Insets(0,0,0,0);
		((GridBagLayout)(topLeft.getLayout())).setConstraints(fileToFindTF, gbc);
		topLeft.add(fileToFindTF);

		caseInsensitiveCB = new JCheckBox(LAB_CASE_INSEN);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.weightx = 1.0;
		gbc.anchor = gbc.WEST;
		gbc.fill = gbc.NONE;
		gbc.insets = new Insets(5,0,0,0);
		((GridBagLayout)(topLeft.getLayout())).setConstraints(caseInsensitiveCB, gbc);
		topLeft.add(caseInsensitiveCB);

		// Find Now stays disabled until SymTextListener sees non-blank text in the field.
		findBTN = new JVButton(BT_FIND_NOW);
		findBTN.setEnabled(false);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = gbc.NORTHEAST;
		gbc.fill = gbc.HORIZONTAL;
		gbc.insets = new Insets(20,0,10,0);
		((GridBagLayout)(topRight.getLayout())).setConstraints(findBTN, gbc);
		topRight.add(findBTN);

		// Takes up the spare height under Find Now so the button stays at the top of the right
		// panel.
		JPanel fillerPanel = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = gbc.NORTHEAST;
		gbc.fill = gbc.BOTH;
		gbc.insets = new Insets(0,0,0,0);
		((GridBagLayout)(topRight.getLayout())).setConstraints(fillerPanel, gbc);
		topRight.add(fillerPanel);

		// Rows flow from FindFilesTableModel through RestoreTableFilter into the multi-view pane;
		// the model reports clicks back through doRowClicked.
		findTableModel_ = new FindFilesTableModel();
		findTableModel_.setConsumer(this);
		restoreTableFilter_ = new RestoreTableFilter(findTableModel_);
		tablePane_ = new JVMultiViewPane(restoreTableFilter_);
		tablePane_.setTableTitleText(LAB_FILES_FOUND);
		tablePane_.setPreferredSize(new Dimension(150,250));
		tablePane_.setCustomPopupMenuObjects(getTablePopupObjects());
		table_ = tablePane_.getTable();
		// Installs the tri-state cell editing on column 0 of the table.
		TriStateCellEditToolkit toolkit = new TriStateCellEditToolkit();
		toolkit.install(table_,0);

		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.gridwidth = 2;
		gbc.insets = new Insets(5,12,5,12);
		gbc.fill = gbc.BOTH;
		((GridBagLayout)(getLayout())).setConstraints(tablePane_, gbc);
		add(tablePane_);

		// OK is enabled only after a row click leaves the table with at least one selected row.
		okBTN = new JVButton(BT_OK);
		okBTN.setEnabled(false);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.anchor = gbc.WEST;
		gbc.fill = gbc.NONE;
		gbc.insets = new Insets(0,12,10,0);
		gridBagLayout.setConstraints(okBTN, gbc);
		add(okBTN);

		cancelBTN = new JVButton(BT_Cancel);
		gbc = new GridBagConstraints();
		gbc.gridy = 2;
		gbc.anchor = gbc.EAST;
		gbc.fill = gbc.NONE;
		gbc.insets = new Insets(0,0,10,13);
		gridBagLayout.setConstraints(cancelBTN, gbc);
		add(cancelBTN);
		setDefaultButton(cancelBTN);

		setTitle(LAB_FIND_TITLE);


		// SymAction sends all three buttons to a single handler, which tells them apart by event
		// source.
		SymWindow aSymWindow = new SymWindow();
		this.addWindowListener(aSymWindow);
		SymAction lSymAction = new SymAction();
		cancelBTN.addActionListener(lSymAction);
		okBTN.addActionListener(lSymAction);
		findBTN.addActionListener(lSymAction);
		SymTextListener textListener = new SymTextListener();
		fileToFindTF.addTextListener(textListener);
	}

  /**
   * Both actions start disabled; loadTable enables them when results arrive, and resetTable
   * disables them again.
   */
  public Object []
	getTablePopupObjects()
	{
			markSelectedAction_ = new MarkSelectedAction();
			markSelectedAction_.setEnabled(false);

			unmarkSelectedAction_ = new UnmarkSelectedAction();
			unmarkSelectedAction_.setEnabled(false);

      return new Object[] {
				markSelectedAction_,
				unmarkSelectedAction_,
		};
  }

	/**
	 * Runs once per dialog: the size is read before super.addNotify creates the peer and its
	 * insets, then widened by those insets, for example 530x475 with insets of 30 top and 4
	 * elsewhere gives 538x509.
	 */
	public void addNotify()
	{
		Dimension d = this.getSize();

		super.addNotify();

		// The guard stops a second addNotify from growing the size and moving the components
		// again.
		if (fComponentsAdjusted)
			return;

		//	Adjust components according to the insets
		Insets insets = getInsets();
		setSize(insets.left + insets.right + d.width, insets.top + insets.bottom + d.height);

		Component[]	components = this.getComponents();
		for (int i = 0; i < components.length; i++)
		{
			Point p = components[i].getLocation();
			p.translate(insets.left, insets.top);
			components[i].setLocation(p);
		}
		fComponentsAdjusted = true;
	}

	//	Used for addNotify check.
	boolean fComponentsAdjusted = false;
	CommonLabel
		label1;
	CommonTextField
		fileToFindTF;
	JCheckBox
		caseInsensitiveCB;
	JVButton
		findBTN,
		okBTN,
		cancelBTN;

	/**
	 * Each showing centres the dialog on its parent, for example a parent at x=100 with width 800
	 * and a dialog 530 wide gives x = 100 + (800-530)/2 = 235.
	 */
	public void setVisible(boolean b)
	{
		if (b)
		{
			Rectangle bounds = getParent().getBounds();
			Rectangle abounds = getBounds();

			setLocation(bounds.x + (bounds.width - abounds.width)/ 2,
									bounds.y + (bounds.height - abounds.height)/2);

			fileToFindTF.setText("");
			fileToFindTF.requestFocus();

			// Clears results from the last showing; m_allSelectionsHash is not touched here, so
			// prior selections persist until clearHashTables is called.
			resetTable();

			caseInsensitiveCB.setSelected(false);
			okBTN.setEnabled(false);

			int clientType = jbpConfig_.getTypeOfClient();
			m_bOnAPC = (((clientType == 13) ||
									 (clientType == 16) ||
									 (clientType == 10) ||
									 (clientType == 14)) ||
									((clientType == 25) &&
									 jbpConfig_.getPC()));
			m_bMostRecent = m_restorePanel.getMostRecent();
			// Fresh tables for this showing; setMarked and loadTable rely on them being non-null.
			m_rfoHash = new Hashtable();
			m_selectedHash = new Hashtable();
		}

		super.setVisible(b);
	}

	/**
	* JBPTableModelConsumer helper method
	*/
	public void doRowClicked(int index, Object value)
	{
		SelectableTableObject
			STO = (SelectableTableObject )value;
		if( index != -1 )
		{
			SelectableTableObject
				sto = (SelectableTableObject)(((VTableEnhancedModel)findTableModel_).getRowObject(index));
			changeRowSelection(sto, index);
		}
	}

	/**
	* JBPTableModelConsumer helper method
	*/
	public JVTable getTable()
	{
		return table_;
	}

	class SymWindow extends WindowAdapter
	{
		/**
		 * Closing the window only hides the dialog, so retValue keeps its previous setting.
		 */
		public void windowClosing(WindowEvent event)
		{
			Object object = event.getSource();
			if (object == FindFilesDlg.this)
				Dialog1_WindowClosing(event);
		}
	}

	void Dialog1_WindowClosing(WindowEvent event)
	{
		setVisible(false);
	}

	class SymAction implements ActionListener {
		public void actionPerformed(ActionEvent event)
		{
			Object object = event.getSource();
			if (object == cancelBTN)
				cancelBTN_ActionPerformed();
			else if (object == okBTN)
				okBTN_ActionPerformed();
			else if(object == findBTN)
			{
				// doFindNow runs synchronously in this handler; the button and field are locked
				// during the search and unlocked once it returns, on error paths as well.
				findBTN.setEnabled(false);
				fileToFindTF.setEnabled(false);
				fileToFindTF.setEditable(false);
				doFindNow();
				findBTN.setEnabled(true);
				fileToFindTF.setEnabled(true);
				fileToFindTF.setEditable(true);
			}
		}
	}

	void cancelBTN_ActionPerformed()
	{
		retValue = CANCEL;
		setVisible(false);
	}

	void okBTN_ActionPerformed()
	{

		retValue = OK;
		setVisible(false);
	}

	/**
	 * Forces the next doFindNow to rebuild the prior-selection tables from m_alreadySelected.
	 */
	public void clearHashTables()
	{
		m_allSelectionsHash = null;
		m_selectedHash = null;
		m_rfoHash = null;
	}

	/**
	 * Fetches up to 999 versions per match, so whole version chains come back rather than just the
	 * newest entry.
	 */
	void doFindNow()
	{

		// Built only once, until clearHashTables: each prior selection is keyed by full path
		// followed by its raw backup value.
		if (m_allSelectionsHash == null && m_alreadySelected.size() > 0)
		{
			m_allSelectionsHash = new Hashtable(m_alreadySelected.size());
			m_selectedHash = new Hashtable(m_alreadySelected.size());
			for (int i = 0; i < m_alreadySelected.size(); ++i)
			{
				RestoreInfoObject RIO = (RestoreInfoObject)m_alreadySelected.elementAt(i);
				m_allSelectionsHash.put(RIO.getFullPath() + RIO.m_rawBackedUp, RIO);
			}
		}
		resetTable();
		if (m_selectedHash != null)
			m_selectedHash.clear();
		findFile = fileToFindTF.getText().trim();
		int options = FindFilesDlg.PATH_INDEPENDENT;
		if (caseInsensitiveCB.isSelected())
			options += FindFilesDlg.CASE_INSENSITIVE;

		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		BplistCommandParams commandParams = m_restorePanel.getRestoreListCommandParams(findFile,
			999, 						// versions
			options,
			false,
			m_restorePanel.getKeyword(),
			false);
		// Searches only when the configuration is valid and both the client and server names are
		// non-empty; otherwise the dialog is closed.
		if (commandParams.isConfigurationOK() && (commandParams.getClient().length() >= 1) &&
			(commandParams.getServerName().length() >= 1))
		{
			ServerRequestPacket filesSRP = null;
			if ( barDelegate == null )
			{
				// The delegate is created on the first search and reused for every later one.
				barDelegate = PortalControl.getServerPortal( jbpConfig_.getUIArgumentSupplier() ).getBARDelegate();
			}
			try
			{
				// A PortalException leaves filesSRP null, so after the error dialog the table
				// stays empty.
				filesSRP = barDelegate.fetchRestoreListSRP( commandParams );
			}
			catch (PortalException e)
			{
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				showListErrorDialog(e.getStatusCode(), e.getLocalizedMessage());
			}
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			boolean is653AndAbove = HostGenderInfoProvider.isClientReleaseVersionCompatible("6.5.3");
			boolean is654AndAbove = HostGenderInfoProvider.isClientReleaseVersionCompatible("6.5.4");
			// Any non-zero status in the packet, or a null packet, skips loading and leaves the
			// table empty.
			if ( (filesSRP != null) && (filesSRP.statusCode == 0) )
			{
				int backupType = jbpConfig_.getBackupType();

				RestoreInfoObject[] rfo = m_rfoFactory.processFileList(filesSRP.dataFromServer, "", jbpConfig_.getTypeOfClient(),
											jbpConfig_.getTypeOfWorkload(), backupType,
											m_bOnAPC, -1, false,
											is653AndAbove, is654AndAbove );

				// The table's current row selection is saved before reloading and restored
				// afterwards.
				HashMap map = table_.getSelectedRowObjectHash();

				loadTable(rfo);

				table_.setSelectedRowsFromHash(map);
			}
		}
		else
		{
			String client = jbpConfig_.getClient();
			if ((client == null) || client.trim().equals(""))
				showErrorDialog(ERR_SRC_CLNT);
			// Hides the dialog even when the client name is set, for example when only the server
			// name or the configuration check failed.
			setVisible(false);

		}

		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * First copies prior selection state onto matching versions, then decides which versions may
	 * be clicked.
	 */
	private void
	loadTable(RestoreInfoObject[] rfo)
	{
		rfo_ = rfo;

		// check to see if any are selected
		boolean
			someAlreadySelected = false;

		for (int i= 0; i < rfo.length; ++i)
		{
			int
				nbrSelected = 0;

			RestoreInfoObject
				hashRIO = null,
				firstOne = rfo[i];

			// Both branches record matches in m_selectedHash and copy their state; only the TIR
			// branch counts the matches per chain.
			if( m_bDoingTIR )
			{
				while (firstOne != null)
				{
					if (m_allSelectionsHash != null)
						hashRIO = (RestoreInfoObject)m_allSelectionsHash.get(firstOne.getFullPath()
							+ firstOne.m_rawBackedUp);
					if (hashRIO != null)
					{
						m_selectedHash.put(hashRIO.getFullPath() + hashRIO.m_rawBackedUp, hashRIO);
						firstOne.m_selectionState = hashRIO.m_selectionState;
						someAlreadySelected = true;
						nbrSelected++;
					}
					firstOne = firstOne.m_olderVersion;
				}
			}
			else
			{
				while (firstOne != null)
				{
					if (m_allSelectionsHash != null)
						hashRIO = (RestoreInfoObject)m_allSelectionsHash.get(firstOne.getFullPath()
							+ firstOne.m_rawBackedUp);
					if (hashRIO != null)
					{
						m_selectedHash.put(hashRIO.getFullPath() + hashRIO.m_rawBackedUp, hashRIO);
						firstOne.m_selectionState = hashRIO.m_selectionState;
						someAlreadySelected = true;
					}
					firstOne = firstOne.m_olderVersion;
				}

			}

			for (firstOne = rfo[i]; firstOne != null; firstOne = firstOne.m_olderVersion)
			{
				if( m_bDoingTIR )
				{
					boolean
						selectable = false;

					// In TIR mode a chain with no prior match is fully selectable; with exactly
					// one match only that marked version is, and with two or more none are.
					if ((nbrSelected == 0) || ((nbrSelected == 1) && (firstOne.m_selectionState != 0)))
						selectable = true;

					firstOne.setSelectable(selectable);
				}
				else
				{
					firstOne.setSelectable(true);
				}

				// With most-recent on, only the chain head gets its selectability set, and the
				// loop stops there.
				if (m_bMostRecent)
				{
					break;
				}
			}
		}
		findTableModel_.setPC(m_bOnAPC);
		findTableModel_.setData(rfo);
		restoreTableFilter_.setFilter(m_bMostRecent,m_bDoingTIR);

		// A null array counts as zero rows, which keeps both popup actions disabled.
		int
			rfoCount = rfo == null ? 0 : rfo.length;

		markSelectedAction_.setEnabled(rfoCount > 0);
		unmarkSelectedAction_.setEnabled(rfoCount > 0);
	}

	/**
	 * Returns the prior selections found in these results that getSelected did not remove, so
	 * getSelected must run first; the element order follows Hashtable enumeration.
	 */
	public RestoreInfoObject[]
	getUnselected()
	{
		RestoreInfoObject[]
			unselected = new RestoreInfoObject[m_selectedHash.size()];
		Enumeration
			selectedElements = m_selectedHash.elements();
		for (int i=0; i < unselected.length; i++)
		{
			unselected[i] = (RestoreInfoObject)selectedElements.nextElement();
		}
		return unselected;
	}

	// selectable files will have place holders created for them whose selection
	// state will be set to selected while files that are already selected
	// will have those objects removed from the hash table of selected items.
	// This act of removal will cause those items to be seen as unselected
	// whenever an attempt to get back the selected files takes place.
	private void
	addElementToVector(Vector vector, RestoreInfoObject rio)
	{
		RestoreInfoObject
			newRIO = null;

		// The key joins path, file name and raw backup value.
		String
			keyString = rio.m_path + rio.m_fileName + rio.m_rawBackedUp;

		if (m_selectedHash.containsKey(keyString))
		{
			m_selectedHash.remove(keyString);
		}
		else
		{
			if (rio instanceof RestoreFileObject)
			{
				newRIO = ((RestoreFileObject)rio).makePlaceHolder();
			}
			else if (rio instanceof RestoreDirectoryObject)
			{
				newRIO = ((RestoreDirectoryObject)rio).makePlaceHolder();
			}
			// A placeholder copy carries the selected state (2) into the result vector, and the
			// displayed row object itself is left as it is.
			newRIO.m_selectionState = 2;
			VectorSorter.addSortedElementByKey(vector, newRIO, false, true);
		}

	}

	/**
	 * Collects every version in state 2 from the loaded results, or only the chain heads when
	 * mostRecent is true; previously selected matches are dropped from the result and from
	 * m_selectedHash.
	 */
	public RestoreInfoObject[]
	getSelected(boolean mostRecent)
	{
		Vector
			selVector = new Vector();

		for (int i=0; rfo_ != null && i < rfo_.length; i++)
		{
			RestoreInfoObject
				selectedRIO = null;

			if (mostRecent)
			{
				if (rfo_[i].m_selectionState == 2)
					addElementToVector(selVector, rfo_[i]);
			}
			else
			{
				for (RestoreInfoObject rio = rfo_[i]; rio != null; rio = rio.m_olderVersion)
				{
					if (rio.m_selectionState == 2)
						addElementToVector(selVector, rio);
				}
			}
		}

		RestoreInfoObject[]
			rfoArr = new RestoreInfoObject[selVector.size()];
		for (int i=0; i < rfoArr.length; i++)
			rfoArr[i] = (RestoreInfoObject)selVector.elementAt(i);


		return rfoArr;
	}

	public void
	resetTable()
	{
		// Dropping rfo_ makes getSelected return an empty array until the next load.
		rfo_ = null;

		restoreTableFilter_.resetModel();
		markSelectedAction_.setEnabled(false);
		unmarkSelectedAction_.setEnabled(false);
	}

	public int getReturn()
	{
		return retValue;
	}

	class SymTextListener implements TextListener
	{
		/**
		 * Find Now is enabled only for non-blank trimmed text, and becomes the default button
		 * while it is enabled.
		 */
		public void textValueChanged(TextEvent te)
		{
			boolean
				tf = fileToFindTF.getText().trim().length() > 0;
			findBTN.setEnabled(tf);
			if (tf)
				setDefaultButton(findBTN);
		}
	}

	public RestoreInfoObject[] getSelectedFiles(boolean mostRecent)
	{
		RestoreInfoObject[]
			rfo = getSelected(mostRecent);

		return rfo;
	}

	public RestoreInfoObject[] getUnselectedFiles()
	{
		RestoreInfoObject[]
			rfo = getUnselected();

		return rfo;
	}

	// Dialogs to handle errors.
	private AttentionDialog msgBoxDlg = null;

	/**
	 * A single AttentionDialog is reused: once it exists, only its text changes, so the title and
	 * the don't-show-again option from its first creation remain.
	 */
	private AttentionDialog createDialog(String title, String text, boolean showDontShowAgain)
	{
		if (msgBoxDlg == null)
		{
			msgBoxDlg = new AttentionDialog(this, text, null, title, showDontShowAgain);
		}
		else
		{
			msgBoxDlg.setText(text);
		}

		AttentionDialog.resizeDialog(msgBoxDlg);
		return msgBoxDlg;
	}

	// Builds the error text shown when the file listing fails.
	private String
	getErrorMessage(String errorMessage, int statusCode)
	{
		String
		server = jbpConfig_.getServerName(),
		client = jbpConfig_.getClient();

		// A blank server or client name gives a fixed message and marks the dialog to close, with
		// no status code added.
		if ((server == null) || (server.trim().equals(""))) {
			closeWindow = true;
			return ERR_NBSERVER;
		}
		if ((client == null) || client.trim().equals("")) {
			closeWindow = true;
			return ERR_SRC_CLNT;
		}
		String
			errText;
		// An empty server message falls back to the list-error text filled with client and server;
		// either text is then wrapped together with the status code.
		if ((errorMessage == null) || errorMessage.trim().equals("")) {
			String[]
				args = {jbpConfig_.getClient(), server};
			errText = SharedUtil.format(BPLIST_ERR, args);
		} else
			errText = errorMessage;

		Object[]
			args = {errText, new Integer(statusCode)};
		errText = SharedUtil.format(ERR_EXIT_STATUS, args);
		return errText;
	}

	// Builds the no-files-found message, distinguishing between
	// specific and wildcard searches.
	private String
	getNoFilesMessage()
	{
		// Any asterisk selects the wildcard form of the message, for example "*.doc" gets the
		// wildcard text and "report.doc" gets the plain one.
		char []
			findFileChars = new char[findFile.length()];
		String
			message = null,
			text = null,
			server = jbpConfig_.getServerName(),
			client = jbpConfig_.getClient();
		String[]
			args = {findFile, client, server};
		boolean
			wildcard = false;
		findFile.getChars(0, findFile.length(), findFileChars, 0);
		for (int i = 0; i < findFileChars.length; i++)
		{
			if (findFileChars[i] == '*')
			{
					wildcard = true;
					break;
			}
		}

		if (wildcard)
			message = BPLIST_FIND_NO_FILES_WILD;
		else
			message = BPLIST_FIND_NO_FILES;

		text = SharedUtil.format(message, args);
		return text;
	}

	private void
	showNoFilesDialog()
	{
		noFilesFoundText = getNoFilesMessage();
		// The no-files dialog lives on the RestorePanel and is built through createDialog, so it
		// may be the same object as errDial.
		if (m_restorePanel.FindErrorDialog == null)
		{
			m_restorePanel.FindErrorDialog = createDialog(LAB_NO_FILES_FOUND,
							noFilesFoundText, true);
		}
		else
		{
			m_restorePanel.FindErrorDialog.setText(noFilesFoundText);
		}
		m_restorePanel.FindErrorDialog.setVisible(true);
	}

	private void
	showErrorDialog(String errText)
	{
		if (errDial == null)
		{
			errDial = createDialog(LAB_SEARCH_ERROR_TITLE, errText, false);
		} else {
			errDial.setText(errText);
		}
		errDial.setVisible(true);
	}

	/**
	 * Status 227 shows the no-files dialog and leaves this dialog open; any other code shows the
	 * error and closes the dialog if closeWindow was set.
	 */
	private void
	showListErrorDialog(int errorCode, String errorMessage)
	{
		String
			errText = null;

		// 227: no files found
		if (errorCode == 227)
			showNoFilesDialog();
		else
		{
			errText = getErrorMessage(errorMessage, errorCode);
			showErrorDialog(errText);
			if (closeWindow)
			{
				setVisible(false);
				closeWindow = false;
			}
		}
	}

	private void
	showSelectionDialog(String filename)
	{
		String
			message = SharedUtil.format(ONLY_ONE_VERSION_MAY_BE_SELECTED, filename);
		if (oneSelectionAllowedDlg == null)
		{
			oneSelectionAllowedDlg = new AttentionDialog(this, message, null, VERSION_SELECTION_TITLE, true);
			AttentionDialog.resizeDialog(oneSelectionAllowedDlg);
		} else {
			// Returns while the notice is already visible, so repeated refused clicks do not
			// reopen or retitle it.
			if (oneSelectionAllowedDlg.isVisible())
				return;
			oneSelectionAllowedDlg.setText(message);
		}
		oneSelectionAllowedDlg.setVisible(true);
	}


	/**
	 * Toggles a selectable row between 0 and 2; any other state becomes 2. Selecting a file, or
	 * any object in TIR mode, is refused while another version in the same chain is non-zero.
	 */
	private void
	changeRowSelection(SelectableTableObject sto, int rowNbr)
	{
		RestoreInfoObject
			rio = (RestoreInfoObject)sto;

		if (rio.isSelectable())
		{
			if (rio.m_selectionState == 2)
				rio.m_selectionState = 0;
			else
			{
				if (!(rio instanceof RestoreDirectoryObject) || m_bDoingTIR)
				{
					RestoreInfoObject
						firstOne = (RestoreInfoObject)rio.getFirst();
					boolean
						anySelected = false;
					while (!anySelected && firstOne != null)
					{
						if (firstOne != rio)
							anySelected = (firstOne.m_selectionState != 0);
						firstOne = firstOne.m_olderVersion;
					}
					if (anySelected)
					{
						// The notice is shown through a Runnable handed to CommonUtil.invokeLater,
						// and the return skips the OK button update for this click.
						CommonUtil.invokeLater(new ShowSelectionTask(rio.toString()));
						return;
					}
				}
				rio.m_selectionState = 2;
			}
			if( m_bDoingTIR )
			{
				// In TIR mode, selecting one version makes all others in the chain unselectable,
				// and deselecting it frees them again.
				updateOtherVersions(rio, rio.m_selectionState != 2);
			}
		}
		// OK depends on the table's highlighted row count, not on how many rows are marked.
		setOKButtonEnabled(table_.getSelectedRowCount() > 0);
	}

	class ShowSelectionTask implements Runnable
	{
		private String
			filename;
		public ShowSelectionTask(String filename)
		{ this.filename = filename; }

		public void run()
		{ showSelectionDialog(filename); }
	}

	private void
	setOKButtonEnabled(boolean tf)
	{
		okBTN.setEnabled(tf);
		if (tf)
			setDefaultButton(okBTN);
	}

	/**
	 * Walks the whole chain from getFirst(), setting the flag on every version except rio.
	 */
	private void
	updateOtherVersions(RestoreInfoObject rio, boolean selectable)
	{
		for (RestoreInfoObject firstOne = (RestoreInfoObject)rio.getFirst(); firstOne != null; firstOne = firstOne.m_olderVersion)
			if (firstOne != rio)
				firstOne.setSelectable(selectable);

	}

	/**
	 * Applies state 2 (mark) or 0 (unmark) to each highlighted row whose state differs, going
	 * through changeRowSelection so the version rules still apply.
	 */
	void
	setMarked(int state)
	{
		table_.getSelectedDataModelRows();

		Object[]
			rows = table_.getSelectedRowObjects();

		m_rfoHash.clear();

		for (int i = 0; i < rows.length; i++)
		{
			SelectableTableObject tempsto = (SelectableTableObject) rows[i];
			if (tempsto.getSelectionState() != state)
			{
				RestoreInfoObject tempRIO = (RestoreInfoObject) tempsto;
				// When unmarking, a selectable row in some other non-zero state is first set to 2,
				// so the toggle in changeRowSelection moves it to 0 instead of 2.
				if (state == 0 && tempRIO.isSelectable())
					tempRIO.m_selectionState = 2;
				changeRowSelection(tempsto, i);
			}
		}
		// One model refresh after the loop repaints every row that changed.
		findTableModel_.fireTableDataChanged();
	}

	class MarkSelectedAction extends AbstractVAction
	{
			public
			MarkSelectedAction()
			{
					super(LocalizedConstants.MARK, new ImageIcon(vrts.nbu.LocalizedConstants.URL_GF_MARK));
			}
			public void
			actionPerformed(ActionEvent ae)
			{
				setMarked(2);
			}
	}
	class UnmarkSelectedAction extends AbstractVAction
	{
			public
			UnmarkSelectedAction()
			{
					super(LocalizedConstants.UNMARK, new ImageIcon(vrts.nbu.LocalizedConstants.URL_GF_UNMARK));
			}
			public void
			actionPerformed(ActionEvent ae)
			{
				setMarked(0);
			}
	}

}
