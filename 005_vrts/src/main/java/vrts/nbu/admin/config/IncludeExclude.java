/*
 * Edits one policy-wide exclude list and its list of exceptions (the Include property) for a set
 * of hosts. Each list is a Swing list model whose flat rows hold a three-level tree of policy,
 * schedule and file entries, linked by parent, child and sibling references. refreshPanel parses
 * each host's tab-separated Exclude and Include strings through fillValues and the add methods,
 * marking entries with the index of each host they came from. updateChangedProperties walks the
 * rows again and writes one string per host. New schedules and files are inserted just after the
 * rows already under their parent, so each policy's rows stay together.
 */
package vrts.nbu.admin.config;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.TriStateCheckBox;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.browse.BrowseDialog;
import vrts.nbu.admin.common.browse.BrowseInterface;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.utilities.Debug;

/**
 * Serves as the action listener for all twelve panel buttons and the selection listener for both
 * lists. One set of tree-building methods drives both lists, chosen by the EXCLUDE or INCLUDE
 * code.
 */
class IncludeExclude extends ConfigObject
					 implements LocalizedConstants,
					 		    ActionListener,
								ListSelectionListener {

	/**
	 * excludeList shows the Exclude property and excpExcludeList the Include property. Both allow
	 * only single selection, which copy, paste, change and remove rely on when they read one
	 * selected index.
	 */
	private JList			excludeList;
	private JList			excpExcludeList;
	private JVButton		cbAdd1;
	private JVButton		cbAdd2;
	private JVButton		cbAddToAll1;
	private JVButton		cbAddToAll2;
	private JVButton		cbRemove1;
	private JVButton		cbRemove2;
	private JVButton		cbExcludeChange;
	private JVButton		cbIncludeChange;
	private JVButton		excludeCopyButton;
	private JVButton		excludePasteButton;
	private JVButton		includeCopyButton;
	private JVButton		includePasteButton;
	/**
	 * Holds the system clipboard for the copy and paste buttons of both lists.
	 */
	private ClipBoardManager m_clipBoardManager;	

	/**
	 * Shows a plain check box when all hosts agree on Case_Sensitive_Exclude_List, and the
	 * indeterminate state 1 when they differ, so saving leaves each host's own value in place.
	 */
	private TriStateCheckBox tcbUseCase;

	private String title = SS_IncEx;

	private CommonLabel 	clExclude;
	private CommonLabel 	clExcpExclude;
	private CommonLabel		clInfoBubbleIcon;
	private CommonLabel 	clNote;

	private UIArgumentSupplier m_argSup;
	private ServerRequestPacket m_SRP;

	/**
	 * Rows are ExcludeListEntry objects and are cast back unchecked everywhere. Row 0 is read by
	 * getRoot as the head of the top-level policy chain.
	 */
	private DefaultListModel excludeModel;
	private DefaultListModel excpExcludeModel;
	 
	/**
	 * Created on the first add or change and then reused, so show must reset every field the
	 * previous use left behind.
	 */
	private FileChooserDialog fileChooserDlg;


	/**
	 * Selects the model and JList to work on; the helper methods treat any value other than
	 * EXCLUDE as the Include list.
	 */
	private static final int EXCLUDE	  	=	1;
	private static final int INCLUDE	  	=	2;

	/**
	 * POLICY, SCHEDULE and FILE are the entry types and the cases of setSibling. ADD_TO_ALL is the
	 * host index the Add To All action passes to setHostVector. It shares the value -1 with
	 * DUPLICATE, which is only a return code of addFile.
	 */
	private static final int POLICY			=	1;
	private static final int ADD_TO_ALL		=	-1;
	private static final int SCHEDULE		=	2;
	private static final int FILE			=	3;
	private static final int DUPLICATE		=	-1;
	private static final int SUCCESS		=	0;
	
	/**
	 * Token prefixes in the property strings; the name is the text after the first colon, so
	 * "SCHED:Daily" yields Daily.
	 */
	private static final String classKey =	"CLASS:";
	private static final String schedKey =	"SCHED:";

	/**
	 * Set to the current row 0 before a policy may be inserted, so setSibling can chain a policy
	 * placed at row 0 in front of the previous root.
	 */
	private ExcludeListEntry rootNode;
	/**
	 * Kept so the browse dialog can list the host names in getClientList.
	 */
	private HPD		m_hpd_;

	IncludeExclude(HPD hpd) {
		super(hpd);
		m_hpd_ = hpd;
		// The argument supplier is fetched once here and handed to the browse dialog through
		// getUIArgumentSupplier.
		m_argSup = HPDManager.getUIArgumentSupplier();	// get ui argument supplier
		m_clipBoardManager = new ClipBoardManager();
	}

	String getDisplayName() {
		return title;
	}

	ImageIcon getImageIcon() {
		return new ImageIcon(URL_GF_IncludeExclude);
	}

	/**
	 * Creates every control and model the other methods use. refreshPanel, valueChanged and the
	 * click handlers therefore depend on this having run first.
	 */
	protected JPanel getMyDisplayComponent() {

		// toIS pads the labels, lists and outer panels; inset pads each button cell.
		Insets toIS = new Insets(1, 5, 1, 5);
		Insets inset = new Insets(1, 1, 1, 1);
		
		cbAdd1 = new JVButton(BTe_Add);
		cbAdd2 = new JVButton(BT_IncludeAdd);
		cbAddToAll1	 = new JVButton(BT_AddToAll);
		cbAddToAll2	 = new JVButton(BT_IncludeAddToAll);
		cbRemove1 = new JVButton(BT_ExcludeRemove);
		cbRemove2 = new JVButton(BT_Rem);
		cbExcludeChange = new JVButton(BT_excludeChange);
		cbIncludeChange = new JVButton(BT_includeChange);
		excludeCopyButton = new JVButton(BT_excludeCopy);
		excludePasteButton = new JVButton(BT_excludePaste);
		includeCopyButton = new JVButton(BT_includeCopy);
		includePasteButton = new JVButton(BT_includePaste);

		tcbUseCase	 = new TriStateCheckBox(SS_Use_Case);
		// Starts as a two-state box; refreshPanel switches it to tri-state only when hosts
		// disagree.
		tcbUseCase.setTriStateBehavior(false);
		
		cbAdd1.addActionListener(this);
		cbAdd2.addActionListener(this);
		cbAddToAll1.addActionListener(this);
		cbAddToAll2.addActionListener(this);
		cbRemove1.addActionListener(this);
		cbRemove2.addActionListener(this);
		cbExcludeChange.addActionListener(this);
		cbIncludeChange.addActionListener(this);		
		excludeCopyButton.addActionListener(this);
		excludePasteButton.addActionListener(this);
		includeCopyButton.addActionListener(this);
		includePasteButton.addActionListener(this);
	
		excludeModel = new DefaultListModel();
		excludeList = new JList(excludeModel);
		excludeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		excludeList.setBackground(Color.white);
		excludeList.setVisibleRowCount(5);
		excludeList.addListSelectionListener(this);
		// Both lists draw their rows with the same renderer type, each given the host dialog.
		excludeList.setCellRenderer(new ExcludeListCellRenderer(hpd));

		excpExcludeModel = new DefaultListModel();
		excpExcludeList = new JList(excpExcludeModel);
		excpExcludeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		excpExcludeList.setBackground(Color.white);
		excpExcludeList.setVisibleRowCount(5);
		excpExcludeList.addListSelectionListener(this);
		excpExcludeList.setCellRenderer(new ExcludeListCellRenderer(hpd));
		
		clExclude	= new CommonLabel(LB_Exclude);
		clExcpExclude = new CommonLabel(LB_ExceptionsToExclude);

		// Six buttons in one row, columns 0 to 5, laid out in the same order for both lists.
		JPanel jpExcludeButtons = new JPanel(new GridBagLayout());

		GUIHelper.addTo(jpExcludeButtons, cbAdd1, 0, 0, 1, 1, 0, 0,
			GridBagConstraints.WEST, 0, inset, 0, 0);
		GUIHelper.addTo(jpExcludeButtons, cbAddToAll1, 1, 0, 1, 1, 0, 0,
			GridBagConstraints.WEST, 0, inset, 0, 0);
		GUIHelper.addTo(jpExcludeButtons, cbExcludeChange, 2, 0, 1, 1, 0, 0,
			GridBagConstraints.WEST, 0, inset, 0, 0);
		GUIHelper.addTo(jpExcludeButtons, cbRemove1, 3, 0, 1, 1, 0, 0,
			GridBagConstraints.WEST, 0, inset, 0, 0);
		GUIHelper.addTo(jpExcludeButtons, excludeCopyButton, 4, 0, 1, 1, 0, 0,
			GridBagConstraints.WEST, 0, inset, 0, 0);
		GUIHelper.addTo(jpExcludeButtons, excludePasteButton, 5, 0, 1, 1, 0, 0,
			GridBagConstraints.WEST, 0, inset, 0, 0);
		
		// The flow-layout wrapper keeps the button row at its preferred size instead of letting
		// the grid cell stretch it.
		JPanel jpExcludeButtongroup = new JPanel();
		jpExcludeButtongroup.add(jpExcludeButtons);
		
		JPanel jpExcpExcludeButtons = new JPanel(new GridBagLayout());
		GUIHelper.addTo(jpExcpExcludeButtons, cbAdd2, 0, 0, 1, 1, 0, 0,
			GridBagConstraints.WEST, 0, inset, 0, 0);
		GUIHelper.addTo(jpExcpExcludeButtons, cbAddToAll2, 1, 0, 1, 1, 0, 0,
			GridBagConstraints.WEST, 0, inset, 0, 0);
		GUIHelper.addTo(jpExcpExcludeButtons, cbIncludeChange, 2, 0, 1, 1, 0, 0,
			GridBagConstraints.WEST, 0, inset, 0, 0);
		GUIHelper.addTo(jpExcpExcludeButtons, cbRemove2, 3, 0, 1, 1, 0, 0,
			GridBagConstraints.WEST, 0, inset, 0, 0);
		GUIHelper.addTo(jpExcpExcludeButtons, includeCopyButton, 4, 0, 1, 1, 0, 0,
			GridBagConstraints.WEST, 0, inset, 0, 0);
		GUIHelper.addTo(jpExcpExcludeButtons, includePasteButton, 5, 0, 1, 1, 0, 0,
			GridBagConstraints.WEST, 0, inset, 0, 0);
	
		
		JPanel jpExcpExcludeButtongroup = new JPanel();
		jpExcpExcludeButtongroup.add(jpExcpExcludeButtons);

		clInfoBubbleIcon = new CommonLabel(new ImageIcon(URL_GF_infobubble));
		clNote	   = new CommonLabel(LB_AdditionalNote);
		
		JPanel bottomPanel = new JPanel(new GridBagLayout());
		bottomPanel.setBorder(BorderFactory.createLineBorder(Color.gray));
		
		GUIHelper.addTo(bottomPanel, clInfoBubbleIcon, 0, 0, 1, 1, 0, 0,
			GridBagConstraints.CENTER, 0, new Insets(10,8,0,0), 0, 0);
		GUIHelper.addTo(bottomPanel, clNote, 1, 0, 4, 1, 1, 1,
			GridBagConstraints.WEST, GridBagConstraints.BOTH, inset, 0, 0);

	 
		JVScrollPane excludePane	 = new JVScrollPane(excludeList);
		JVScrollPane excpExcludePane = new JVScrollPane(excpExcludeList);

		FocusedLineBorder excludeBorder =
			new FocusedLineBorder(bottomPanel.getBackground(), excludeList, excludePane);
		excludePane.setBorder(new CompoundBorder(excludeBorder, excludePane.getBorder()));
		
		FocusedLineBorder excpExcludeBorder =
			new FocusedLineBorder(bottomPanel.getBackground(), excpExcludeList, excpExcludePane);
		excpExcludePane.setBorder(new CompoundBorder(excpExcludeBorder, excpExcludePane.getBorder()));

	
		JPanel mainPanel = new JPanel(new GridBagLayout());
		// clExclude and tcbUseCase share cell (0,1), one anchored west and one east, so the check
		// box sits at the right end of the label's row.
		GUIHelper.addTo(mainPanel, clExclude, 0, 1, 1, 1, 0, 0,
			GridBagConstraints.WEST, 0, toIS, 0, 0);
		GUIHelper.addTo(mainPanel, tcbUseCase, 0, 1, 1, 1, 0, 0,
			GridBagConstraints.EAST, 0, toIS, 0, 0);
		// Both list panes have weight 1 in each direction, so they split extra height equally; the
		// ipadx of 80 widens their minimum.
		GUIHelper.addTo(mainPanel, excludePane, 0, 2, 1, 1, 1, 1,
			GridBagConstraints.WEST, GridBagConstraints.BOTH, toIS, 80, 0);
		GUIHelper.addTo(mainPanel, jpExcludeButtongroup, 0, 3, 1, 1, 0, 0,
			GridBagConstraints.NORTHWEST, 0, inset, 0, 0); 

		GUIHelper.addTo(mainPanel, clExcpExclude, 0, 4, 1, 1, 0, 0,
			GridBagConstraints.WEST, 0, toIS, 0, 0);
		GUIHelper.addTo(mainPanel, excpExcludePane, 0, 5, 1, 1, 1, 1,
			GridBagConstraints.WEST, GridBagConstraints.BOTH, toIS, 80, 0);
		GUIHelper.addTo(mainPanel, jpExcpExcludeButtongroup, 0, 6, 1, 1, 0, 0,
			GridBagConstraints.NORTHWEST, 0, inset, 0, 0); 

		JPanel incex = new JPanel(new GridBagLayout());
		// The main panel takes all extra space, while the note panel below only stretches
		// horizontally.
		GUIHelper.addTo(incex, mainPanel, 0, 1, 1, 1, 1, 1,
			GridBagConstraints.WEST, GridBagConstraints.BOTH, toIS, 0, 0);
		GUIHelper.addTo(incex, bottomPanel, 0, 2, 1, 1, 0, 0,
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			toIS, 0, 0);
	
		return incex;
	}

	/**
	 * Rebuilds both models from the per-host Exclude and Include properties on a full refresh,
	 * otherwise only the model of the list that had the focus. hostCount is each host's position
	 * in getHostNamesEnum, the same order updateChangedProperties uses when writing, so host
	 * vector entries match on both sides.
	 */
	protected void refreshPanel(boolean refreshAll) {
		// The fill calls below use the same conditions, so a model that is not cleared here keeps
		// its rows and is not filled twice.
		if (refreshAll || (lastFocus == excludeList))
			excludeModel.removeAllElements();
		if (refreshAll || (lastFocus == excpExcludeList))
			excpExcludeModel.removeAllElements();

		int hostCount = 0;
		// Seeded with the first host so the case-sensitivity value can be read before the loop
		// reuses this variable for each host.
		String hNameDot = pm.getFirstHostName().trim() + ".";
		if (refreshAll || (lastFocus == tcbUseCase)) {
			// When all hosts match, the box is checked only for an exact "YES"; any other value,
			// such as "NO" or "yes", leaves it unchecked.
			if (pm.isPropertySame("Case_Sensitive_Exclude_List")) {
				tcbUseCase.setTriStateBehavior(false);
				tcbUseCase.setSelected(pm.getProperty(hNameDot + "Case_Sensitive_Exclude_List").equals("YES"));
			} else {
				tcbUseCase.setTriStateBehavior(true);
				// State 1 is the indeterminate state, which setPropertyFor skips when writing.
				tcbUseCase.setState(1);
			}
		}
   
		Enumeration e = pm.getHostNamesEnum();
		while(e.hasMoreElements()){
			StringBuffer sb = new StringBuffer();
			sb.append(((String)e.nextElement()).trim()).append(".");
			hNameDot = sb.toString();

			if (refreshAll || (lastFocus == excludeList)) {

				String str_exclude = pm.getProperty(hNameDot + "Exclude");
				fillValues(str_exclude, EXCLUDE, hostCount);
			}
			if (refreshAll || (lastFocus == excpExcludeList)) {

				String str_include = pm.getProperty(hNameDot + "Include");
				fillValues(str_include, INCLUDE, hostCount);
			}
			// Incremented for every host, even when neither list is refilled, so host indices stay
			// aligned with the write order.
			hostCount++;		
		}
		if (excludeModel.size() > 0)
			excludeList.setSelectedIndex(0);

		if (excpExcludeModel.size() > 0)
			excpExcludeList.setSelectedIndex(0);
		
		// Called directly because no selection event fires for an empty model or an unchanged
		// selection, and the buttons must still be reset.
		valueChanged(new ListSelectionEvent(excludeList, 0, 0, false));
		valueChanged(new ListSelectionEvent(excpExcludeList, 0, 0, false));
	}

	/**
	 * Parses one host's tab-separated string into entries. className and scheduleName carry over
	 * from earlier tokens. For example, "/tmp\tCLASS:p\tSCHED:s\tf1\tf2" puts /tmp under All
	 * Policies and All Schedules, then f1 and f2 under p and s. An empty string yields no tokens
	 * and adds nothing.
	 */
	private void fillValues(String str, int list, int hostCount){

		// These defaults apply to file tokens before any CLASS or SCHED key;
		// setIncludeExcludeProperty never writes the All names.
		String className	 = SS_AllPolicies;
		String scheduleName  = SS_AllSchedules;
		int	to, levelPolicy = 0, levelSched = 0;

		// Consecutive tabs, and a trailing tab, produce no empty tokens, because StringTokenizer
		// skips repeated delimiters.
		StringTokenizer st = new StringTokenizer(str, "\t");

		while(st.hasMoreTokens()) {

			String token = st.nextToken();
			if (token.startsWith(classKey)) {
				
				to	= token.indexOf(":");
				className = token.substring(to+1);
				addPolicy(className, list, hostCount);

				// A CLASS token at the end of the string leaves that policy with no schedule or
				// file.
				if (!st.hasMoreTokens())
					continue;
				token = st.nextToken();
				
				// A CLASS token not followed by SCHED resets the schedule to All Schedules, and
				// the token read is taken as the file name.
				if (token.startsWith(schedKey)) {
					
					to	= token.indexOf(":");
					scheduleName = token.substring(to+1);
				
					if (!st.hasMoreTokens())
						continue;
					token = st.nextToken();
				} else
					scheduleName = SS_AllSchedules;

				addSchedule(className, scheduleName, list, hostCount);

				addFile(className, scheduleName, token, list, hostCount);
			} else {
				// A plain file token keeps the last className and scheduleName; a SCHED token
				// replaces only the schedule, and the token after it is the file.
				if (token.startsWith(schedKey)) {
					
					to	= token.indexOf(":");
					scheduleName = token.substring(to+1);
					
					if (!st.hasMoreTokens())
						continue;
					token = st.nextToken();
				}
				// Each of the three calls marks this host on its own level, so the policy, the
				// schedule and the file all carry hostCount.
				addPolicy(className, list, hostCount);

				addSchedule(className, scheduleName, list, hostCount);

				addFile(className, scheduleName, token, list, hostCount);
			}
		}
	}

	/**
	 * Finds or creates a top-level policy and marks the host on it. All Policies is inserted at
	 * row 0 so it becomes the root; any other new policy is appended at the end.
	 */
	private void addPolicy(String policyName, int list, int hostCount) {

		int pos = -1;
		// Captured before createPolicy changes row 0; setSibling reads it when the new policy
		// lands at row 0.
		rootNode = getRoot(list);
		ExcludeListEntry node   = rootNode;

		ExcludeListEntry tempNode = node;

		ExcludeListEntry pNode = searchPolicy(policyName, list);
		if ((pNode == null)) {

			// pos stays -1 for a named policy, which makes createPolicy append it.
			if (policyName.equals(SS_AllPolicies))
				pos = 0;

			pNode = createPolicy(policyName, list, pos);
			setSibling(pNode, null, null, POLICY, list);
		} 
		
		pNode.setHostVector(hostCount);
	}

	/**
	 * Creates a POLICY entry with no parent and puts it at row pos, or at the end when pos is -1.
	 * Linking it into the sibling chain is left to the caller's setSibling call.
	 */
	private ExcludeListEntry createPolicy(String policyName, int list, int pos) {

		ExcludeListEntry pNode  = new ExcludeListEntry(policyName, hpd);
		pNode.setType(POLICY);
		pNode.setParent(null);

		if (list == EXCLUDE )
			if (pos != -1)
				excludeModel.insertElementAt(pNode, pos);
			else 
				excludeModel.addElement(pNode);
		else
			if	(pos != -1)
				excpExcludeModel.insertElementAt(pNode, pos);
			else 
				excpExcludeModel.addElement(pNode);
		
		return pNode;
	}

	/**
	 * Walks the top-level chain from row 0 through sibling links and returns null for an empty
	 * list.
	 */
	private ExcludeListEntry searchPolicy(String policyName, int list){

		for(ExcludeListEntry pNode= getRoot(list);
			pNode != null; pNode = pNode.getSibling()){
	 
			String itemName = pNode.getItemName();
			// The stored name is trimmed but policyName is not, so a name with surrounding spaces
			// never matches.
			if(itemName.trim().equals(policyName))
				return pNode;
		}
		return null;
	}

	/**
	 * Returns row 0 of the chosen model, or null when it is empty; the chain walks assume that row
	 * is a policy.
	 */
	private ExcludeListEntry getRoot(int list) {

		DefaultListModel listModel;
		if (list == EXCLUDE)
			listModel = excludeModel;
		else
			listModel = excpExcludeModel;
		
		if (listModel.isEmpty())
			return null;
		else
			return (ExcludeListEntry) listModel.getElementAt(0);
	}

	/**
	 * Inserts like createPolicy. The caller sets the parent and links the schedule into its
	 * policy's chain.
	 */
	private ExcludeListEntry createSchedule(String schedName, int list, int pos) {
		ExcludeListEntry sNode = new ExcludeListEntry(schedName, hpd);
		sNode.setType(SCHEDULE);
		sNode.setChild(null);

		if (list == EXCLUDE)
			if (pos != -1)
				excludeModel.insertElementAt(sNode, pos);
			else
				excludeModel.addElement(sNode);
		else
			if (pos != -1)
				excpExcludeModel.insertElementAt(sNode, pos);
			else			
				excpExcludeModel.addElement(sNode);		

		return sNode;
	}

	/**
	 * Compares names exactly, with no trimming, starting at the given node and following siblings.
	 * A null start returns null.
	 */
	private ExcludeListEntry searchSchedule(ExcludeListEntry startSchedNode, String schedName){

		for(ExcludeListEntry sNode = startSchedNode;
			sNode != null; sNode = sNode.getSibling()){

			String itemName = sNode.getItemName();

			if(itemName.equals(schedName))
				return sNode;
		}
		return null;
	}

	/**
	 * Finds or creates schedName under policyName and marks the host on it. When the policy is
	 * missing, both the policy and the schedule are appended, and the host is marked on both.
	 */
	private void addSchedule(String policyName, String schedName, int list, int hostCount) {

		int pos = -1;
		// The schedule is looked up only under this policy, so the same schedule name under two
		// policies gives two entries.
		ExcludeListEntry pNode = searchPolicy(policyName, list);
		if(pNode == null) {

			pNode = createPolicy(policyName, list, pos);
			setSibling(pNode, null, null, POLICY, list);

			ExcludeListEntry sNode = createSchedule(schedName, list, pos);
			// The child link is set before setSibling, so setSibling sees node == schedNode and
			// only clears its sibling.
			pNode.setChild(sNode);
			sNode.setParent(pNode);
			setSibling(pNode, sNode, null, SCHEDULE, list);

			pNode.setHostVector(hostCount);
			sNode.setHostVector(hostCount);
		}
		else {

			// getting the index of the policy to which the schedule will be added.
			pos = getPosition(pNode, list);

			ExcludeListEntry sNode = searchSchedule(pNode.getChild(), schedName);
			if (sNode == null) { 
				// Worked example: a policy at row 4 whose schedule is at 5 and file at 6. All
				// Schedules goes to row 5, directly under the policy. A named schedule is passed
				// on from 5 and lands at row 7, after both rows.
				pos++;

				//	If the Schedule is not "All Schedules", we need to find the position
				//  after which to add the new schedule. This position is the index of 
				//  the last file item added under this policy.
				if (!schedName.equals(SS_AllSchedules))
					pos = getPositionOfLastSibling(pNode, pos);

				sNode = createSchedule(schedName, list, pos);
				
				sNode.setParent(pNode);
				setSibling(pNode, sNode, null, SCHEDULE, list);
			}
			// An existing schedule also gets this host marked.
			sNode.setHostVector(hostCount);
		} 
	}

	/**
	 * Searches only the files directly under the given schedule; sNode must not be null.
	 */
	private ExcludeListEntry searchFile(ExcludeListEntry sNode, String fileName){
		
		for (ExcludeListEntry fNode = sNode.getChild();
			fNode != null; fNode = fNode.getSibling()){

			String nodeName = fNode.getItemName();

			if(nodeName.equals(fileName)) 
				return fNode; 
		}
		return null;
	}

	/**
	 * Appends a new entry to the end of one chain: the top-level policies, a policy's schedules or
	 * a schedule's files. Chain order is the order of addition, which can differ from row order,
	 * because All Schedules always takes the row right under its policy.
	 */
	public void setSibling(ExcludeListEntry policyNode, ExcludeListEntry schedNode,
			ExcludeListEntry fileNode, int type, int list) { 

		switch(type){
			
			case POLICY: 
				ExcludeListEntry node = getRoot(list);

				// The new policy is at row 0 only when it was inserted there or the list was
				// empty. It then heads the chain and links to rootNode, the root captured before
				// insertion.
				if(node == policyNode)
					policyNode.setSibling(rootNode);
				else {	
					// The new policy is not linked yet, so this walk stops at the previous last
					// policy.
					while(node.getSibling() != null)
						node = node.getSibling();
					node.setSibling(policyNode);
				}
				break;

			case SCHEDULE: 
				node = policyNode.getChild();

				if(node != null) {
					// node == schedNode when the caller already made it the first child; clearing
					// its sibling keeps the chain at one entry.
					if(node == schedNode)
						node.setSibling(null);
					else{	
						while(node.getSibling() != null) {
							Debug.println("node : " + node.getItemName());
							node = node.getSibling();
						}
						node.setSibling(schedNode);
					}
				}
				else
					policyNode.setChild(schedNode);
				break;

	        case FILE: 
				// Same rule as for schedules, one level down, using the schedule's file chain.
				node = schedNode.getChild();

				if(node != null) {
					if(node == fileNode) 
						node.setSibling(null);
					else {
						while(node.getSibling() != null)
							node = node.getSibling();

						node.setSibling(fileNode);
					}
				}
				else
					schedNode.setChild(fileNode);
				break;
	    }
	}

	/**
	 * Adds fileName under the given policy and schedule, creating whichever is missing, and marks
	 * the host on each level. It returns DUPLICATE when the schedule already holds that file,
	 * after marking the host on the existing entry. Otherwise it returns SUCCESS and selects the
	 * new row.
	 */
	private int addFile(String policyName, String schedName, 
					    String fileName, int list, int hostCount) {

		int pos = -1;
		ExcludeListEntry pNode = searchPolicy(policyName, list);
		ExcludeListEntry sNode;

		// Captured before a possible createPolicy call, for setSibling's row-0 case.
		rootNode = getRoot(list);
		if (pNode != null) {

			// Getting the index to which to add the new schedule 
			// The new schedule will go after all other schedules and files
			pos = getPosition(pNode, list);

			sNode = searchSchedule(pNode.getChild(), schedName);
			if(sNode == null) {
				pos++;

				//	If the Schedule is not "All Schedules", we need to find the position
				//  after which to add the new schedule. This position is the index of 
				//  the last file item added under this policy.
				if(!schedName.equals(SS_AllSchedules))
					pos = getPositionOfLastSibling(pNode, pos);

				sNode = createSchedule(schedName, list, pos);
				sNode.setParent(pNode);
				setSibling(pNode, sNode, null, SCHEDULE, list);
			}
			sNode.setHostVector(hostCount);
			
			// The file goes after the schedule's existing files. For a schedule at row 3 with
			// files at 4 and 5, pos becomes 4, then getPositionOfLastSibling counts both files and
			// returns 6.
			pos = getPosition(sNode, list);

			ExcludeListEntry fNode = searchFile(sNode, fileName);

			// On a duplicate, the method returns before the selection code, so the selection stays
			// where it was.
			if(fNode != null) {

				fNode.setHostVector(hostCount);
				return DUPLICATE;
			} else {
				// The new file will go after all other files
				
				pos++;

				pos = getPositionOfLastSibling(sNode, pos);

				fNode = createFile(fileName, list, pos);
				fNode.setParent(sNode);
				setSibling(pNode, sNode, fNode, FILE, list);
				fNode.setHostVector(hostCount);
			}  
		}
		else { // If pNode == null that is, the policy does not exist

			// For All Policies, the policy, schedule and file take rows 0, 1 and 2. For any other
			// policy, pos stays -1 and all three are appended in order.
			if(policyName.equals(SS_AllPolicies))
				pos = 0;

			pNode = createPolicy(policyName, list, pos);
			setSibling(pNode, null, null, POLICY, list);

			if (pos != -1)
				pos++;

			sNode = createSchedule(schedName, list, pos);
			// As in addSchedule, the child links are set before setSibling, so setSibling only
			// clears the sibling of each first child.
			pNode.setChild(sNode);
			sNode.setParent(pNode);
			setSibling(pNode, sNode, null, SCHEDULE, list);

			if (pos != -1)
				pos++;

			ExcludeListEntry fNode = createFile(fileName, list, pos);
			fNode.setParent(sNode);
			sNode.setChild(fNode);
			setSibling(pNode, sNode, fNode, FILE, list);

			pNode.setHostVector(hostCount);
			sNode.setHostVector(hostCount);
			fNode.setHostVector(hostCount);
		}
		// pos is the new file's row, or -1 when the rows were appended.
		if (list == EXCLUDE)
			excludeList.setSelectedIndex(pos);
		else 
			excpExcludeList.setSelectedIndex(pos);
		
		return SUCCESS;
	}

	/**
	 * Given initialpos as the node's row plus one, returns the row just after its last descendant.
	 * A node without children returns initialpos unchanged.
	 */
	private int getPositionOfLastSibling(ExcludeListEntry node, int initialpos) {
		
		if (node.getChild() != null)
			initialpos = getToTheLastElementOf(node.getChild(), ++initialpos);

		return initialpos;
	}

	/**
	 * Adds one to pos for the node's first child and for each later sibling, recursing into each
	 * child's subtree. Only the count matters, not the chain order, so the result is right
	 * whenever the subtree's rows follow the parent contiguously.
	 */
	private int getToTheLastElementOf(ExcludeListEntry node, int pos){

		if (node.getChild() != null )
			pos = getToTheLastElementOf(node.getChild(), ++pos);

		if (node.getSibling() != null )
			pos = getToTheLastElementOf(node.getSibling(), ++pos);

		return pos;
	}

	/**
	 * Creates a FILE entry with no child or sibling and inserts it like the other create methods.
	 * The caller sets the parent.
	 */
	private ExcludeListEntry createFile(String fileName, int list, int pos) {
		
		ExcludeListEntry fNode = new ExcludeListEntry(fileName, hpd);

		fNode.setType(FILE);
		fNode.setChild(null);
		fNode.setSibling(null);
		
		if (list == EXCLUDE)
			if (pos != -1)
				excludeModel.insertElementAt(fNode, pos);
			else
				excludeModel.addElement(fNode);
		else
			if (pos != -1)
				excpExcludeModel.insertElementAt(fNode, pos);
			else
				excpExcludeModel.addElement(fNode);
		
		return fNode;
	}

	/**
	 * Finds the row of an entry through the model's indexOf, which returns -1 when it is absent.
	 */
	private int getPosition(ExcludeListEntry node, int list) {
		
		DefaultListModel listModel;
		if (list == EXCLUDE)
			listModel = excludeModel;
		else
			listModel = excpExcludeModel;

		return listModel.indexOf(node);
	}

	/**
	 * The first four checks are an else-if chain and the rest are separate ifs; each source is one
	 * distinct button, so at most one handler runs.
	 */
	public void actionPerformed(ActionEvent ae) {

		super.actionPerformed( ae );
		
		Object source = ae.getSource();
		
		if (source == cbAdd1)
			addClicked(EXCLUDE);
		else if (source == cbAdd2)
			addClicked(INCLUDE);
		else if(source == cbAddToAll1)
			addToAllClicked(EXCLUDE);
		else if(source == cbAddToAll2)
			addToAllClicked(INCLUDE);
				
		// The remaining checks are separate ifs; since each button is a distinct object, they
		// still reach at most one handler.
		if (source == cbRemove1)
			removeClicked(EXCLUDE);

		if (source == cbRemove2)
			removeClicked(INCLUDE);

		if (source == cbExcludeChange)
			changeClicked(EXCLUDE);

		if (source == cbIncludeChange)
			changeClicked(INCLUDE);

		if(source == excludeCopyButton)
			copyClicked(EXCLUDE);

		if(source == includeCopyButton)
			copyClicked(INCLUDE);

		if(source == excludePasteButton)
			pasteClicked(EXCLUDE);

		if(source == includePasteButton)
			pasteClicked(INCLUDE);
	}

	/**
	 * Copies the selected row's display text, its toString, to the system clipboard.
	 */
	private void copyClicked(int _list){
		String selectedText = null;
		DefaultListModel listModel;
		int idx;

		if(_list == EXCLUDE) {
			listModel = excludeModel;
			idx = excludeList.getSelectedIndex();
		} else {
			listModel = excpExcludeModel;
			idx = excpExcludeList.getSelectedIndex();
		}
		// An empty selection gives -1. Row 0 is also refused, so it is never copied.
		if(idx <= 0 || idx >= listModel.size()) {
			return;
		}
		selectedText = listModel.get(idx).toString();
		m_clipBoardManager.copy(selectedText);
	}

	/**
	 * Adds each line of the clipboard text as a file under the selected row's schedule. New rows
	 * go after that schedule's existing rows, so row idx still holds the same entry for each
	 * following line.
	 */
	private void pasteClicked(int _list){
		
		ExcludeListEntry node = null;
		ExcludeListEntry sNode = null;
		ExcludeListEntry pNode = null;
		DefaultListModel listModel;
		int idx;
		String destText = null;

		if(_list == EXCLUDE) {
			listModel = excludeModel;
			idx = excludeList.getSelectedIndex();
		} else {
			listModel = excpExcludeModel;
			idx = excpExcludeList.getSelectedIndex();
		}
		destText = m_clipBoardManager.paste();

		if (destText == null ) 
			return;
		
		// The whole text is trimmed, then split on newlines. StringTokenizer drops empty lines,
		// and the per-line trim removes a trailing carriage return.
		StringTokenizer strTokenizer = new StringTokenizer(destText.trim(), "\n");
		int tokenCount = strTokenizer.countTokens();
		for(int i=0; i< tokenCount ; i++) {
			
			destText = strTokenizer.nextToken().trim();

			node = (ExcludeListEntry) listModel.getElementAt(idx);
			// A file row supplies its schedule and policy through its parents. Any other row is
			// taken as the schedule.
			if( node != null && node.getType() == FILE) {
				sNode = node.getParent();
				if(sNode != null) pNode = sNode.getParent();
			} else {
				sNode = node;
				if(sNode != null) pNode = sNode.getParent();
			}
			// A policy row has no parent, so every line is skipped when one is selected.
			if (pNode == null) {
				continue;
			}

			// Passes host -1, the same value ADD_TO_ALL uses, as addFile's host index.
			if(addFile(pNode.getItemName(), sNode.getItemName(), destText, _list, -1) == DUPLICATE) {
				AttentionDialog.showMessageDialog(excludeList, 
					ERROR_DupFile,
					DG_Warning, 
					0);
			}
		}
	}

	/**
	 * Marks the selected entry, its whole subtree and each of its ancestors with ADD_TO_ALL.
	 */
	public void addToAllClicked(int list){
		
		DefaultListModel listModel;
		int idx;
		
		if(list == EXCLUDE) {
			listModel = excludeModel;
			idx = excludeList.getSelectedIndex();
		} else {
			listModel = excpExcludeModel;
			idx = excpExcludeList.getSelectedIndex();
		}
		if(idx == -1 || idx > listModel.size())
			return;

		ExcludeListEntry node = (ExcludeListEntry) listModel.getElementAt(idx);
		if(node != null) {
			if(node.getChild() != null){
				// addAllChildrenAndSiblings starts at the first child and follows its siblings, so
				// it covers the whole subtree below the node.
				addAllChildrenAndSiblings(node.getChild());	
			}			
			// The node itself is marked after its children.
			node.setHostVector(ADD_TO_ALL);

			// Ancestors get the same marking because, in the saved string, a file is read under
			// the CLASS and SCHED tokens written before it.
			while(node.getParent() != null) {
				node = node.getParent();
				node.setHostVector(ADD_TO_ALL);
			}
		}

		// Changing host vectors does not notify the model, so a repaint is needed to redraw the
		// cells.
		if(list == EXCLUDE)
			excludeList.repaint();
		else
			excpExcludeList.repaint();

	}

	/**
	 * Marks the node, all its descendants, all its later siblings and their descendants, children
	 * first. Recursion depth grows with the length of each sibling chain.
	 */
	private void addAllChildrenAndSiblings(ExcludeListEntry node) {

		if(node.getChild() != null)
			addAllChildrenAndSiblings(node.getChild());

		if (node.getSibling() != null)
			addAllChildrenAndSiblings(node.getSibling());

		node.setHostVector(ADD_TO_ALL);
	}

	/**
	 * Reuses one dialog for every add; show resets its fields for ADD_MODE.
	 */
	public void addClicked(int list) {
		
		if (fileChooserDlg == null)
			fileChooserDlg = new FileChooserDialog(hpd);

		fileChooserDlg.show(list, FileChooserDialog.ADD_MODE);
	}

	/**
	 * Opens the same dialog in EDIT_MODE for the selected row. The Change buttons are enabled only
	 * on file rows.
	 */
	public void changeClicked(int _list) {

		if (fileChooserDlg == null)
			fileChooserDlg = new FileChooserDialog(hpd);

		fileChooserDlg.show(_list, FileChooserDialog.EDIT_MODE);
	} 

	/**
	 * Adds files in add mode and stays open for further entries; renames the selected file in edit
	 * mode. It also answers the browse dialog's queries through BrowseInterface.
	 */
	private class FileChooserDialog extends CommonDialog
									implements ActionListener, BrowseInterface {

		/**
		 * This DUPLICATE hides the outer one but has the same value, so onOK's comparison with
		 * addFile's result still holds.
		 */
		static final int ADD_MODE	  =	 1;
		static final int EDIT_MODE	  =	 2;
		static final int DUPLICATE	  =	-1;

		private CommonLabel clPolicy;
		private CommonLabel clSchedule;
		private CommonLabel clFile;

		private LightComboBox lcPolicy;
		private LightComboBox lcSchedule;
		private CommonTextField ctfFile;

		private JVButton cibBrowse;
		private JVButton cibAdd;
		private JVButton cibCancel;
		private JVButton cibHelp;
		
		/**
		 * listType, listModel and jList are set on every show call, and they decide which list
		 * onOK changes.
		 */
		private int listType;
		private DefaultListModel listModel;
		private JList jList;

		private DefaultVectorComboBoxModel policyModel;
		private DefaultVectorComboBoxModel schedModel;
		
		/**
		 * These vectors back the two combo models; show rebuilds them and onOK extends them with
		 * newly typed names.
		 */
		private Vector policyVector;
		private Vector schedVector;
		
		private int mode = ADD_MODE;
		/**
		 * The row and entry being renamed in edit mode.
		 */
		private int selIndex;
		private ExcludeListEntry selNode;
		private JPanel jPanelControls = null;

		public FileChooserDialog(Dialog parent) {
			super(parent, true);
			clPolicy	=  new CommonLabel(vrts.nbu.LocalizedConstants.LBc_Class);
			clSchedule	=  new CommonLabel(vrts.nbu.LocalizedConstants.LBc_Schedule);
			 clFile = new CommonLabel(LB_Files);

			policyModel = new DefaultVectorComboBoxModel();
			lcPolicy	=  new LightComboBox(policyModel);
			policyVector = new Vector();
			lcPolicy.setEditable(true);
			// Any change of policy resets the schedule to its first item, All Schedules. Picking
			// the first policy, All Policies, disables the schedule box until setVisible enables
			// it again on the next showing.
			lcPolicy.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					int src = lcPolicy.getSelectedIndex();
					// The listener also fires while show sets index 0, so it runs before the
					// dialog appears.
					lcSchedule.setSelectedIndex(0);		
					if(src == 0)
						lcSchedule.setEnabled(false);
					else 
						lcSchedule.setEnabled(true);					
				}
			 });
	    
			schedModel = new DefaultVectorComboBoxModel();
			lcSchedule	= new LightComboBox(schedModel);
			schedVector	= new Vector();
			lcSchedule.setEditable(true);

			// Receives typed paths and paths chosen in the browse dialog through setAbsolutePath.
			ctfFile	= new CommonTextField("", 30);
			cibBrowse = new JVButton("...");

			cibAdd	 = new JVButton(vrts.shared.LocalizedConstants.BT_OK);
			cibCancel  = new JVButton(vrts.shared.LocalizedConstants.BT_Close);
			cibHelp	 = new JVButton(vrts.shared.LocalizedConstants.BT_Help);

			cibAdd.addActionListener(this);
			cibCancel.addActionListener(this);
			cibHelp.addActionListener(this);
			cibBrowse.addActionListener(this);
		
			Insets topIS	 =	new Insets(1, 1, 7, 1);
			Insets bottomIS =	 new Insets(1, 1, 1, 1);
		
			jPanelControls = new JPanel(new GridBagLayout());

			GUIHelper.addTo(jPanelControls, clPolicy,	  0, 0, 1, 1, 0, 0,
				GridBagConstraints.WEST, 0, bottomIS, 0, 0);
			GUIHelper.addTo(jPanelControls, lcPolicy,	  0, 1, 1, 1, 0, 0,
				GridBagConstraints.WEST, 0, topIS	   , 30, 0);
			GUIHelper.addTo(jPanelControls, clSchedule, 0, 2, 1, 1, 0, 0,
				GridBagConstraints.WEST, 0, bottomIS, 0, 0);
			GUIHelper.addTo(jPanelControls, lcSchedule,  0, 3, 1, 1, 0, 0,
				GridBagConstraints.SOUTHWEST, 0, topIS	, 30, 0);
			GUIHelper.addTo(jPanelControls, clFile,		0, 4, 1, 1, 0, 0,
				GridBagConstraints.SOUTHWEST, 0, bottomIS, 0, 0);
			GUIHelper.addTo(jPanelControls, ctfFile,	  0, 5, 1, 1, 0, 0,
				GridBagConstraints.SOUTHWEST, 1, topIS	, 0, 0);
			GUIHelper.addTo(jPanelControls, cibBrowse,	  1, 5, 1, 1, 0, 0,
				GridBagConstraints.EAST, 0, topIS	, 0, 0);
         
			JPanel jpTmp = new JPanel(new GridLayout(1, 3));
			jpTmp.add(cibAdd);
			jpTmp.add(cibCancel);
			jpTmp.add(cibHelp);

			JPanel jpButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			jpButtons.add(jpTmp);

			setLayout(new BorderLayout());
			add(jPanelControls, BorderLayout.CENTER);
			add(jpButtons, BorderLayout.SOUTH);

			// Closing the window clicks the Close/Cancel button, which hides the dialog through
			// actionPerformed.
			addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent we) {
					cibCancel.doClick();
				}
			});
			// Enter triggers the Add/OK button; the other two buttons are kept from becoming the
			// default.
			getRootPane().setDefaultButton(cibAdd);
			cibCancel.setDefaultCapable(false);
			cibHelp.setDefaultCapable(false);

			// Widens the preferred size by 1.3 while keeping the aspect ratio. For example,
			// 400x300 gives an aspect of 1.33 and a size of 520x390.
			Dimension d = getPreferredSize();
			double wd = d.getWidth();
			double ht = d.getHeight();
			double aspect = wd / ht;
			wd *= 1.3;
			d.setSize((int) (wd), (int) (wd / aspect));
			setSize(d);
			setLocationRelativeTo(parent);
		}

		/**
		 * Rebuilds both combo lists from the current rows each time the dialog opens, then
		 * prepares the fields for the mode.
		 */
		public void show(int list, int md ) {
			mode = md;
			listType = list;

			if(listType == EXCLUDE) {
				listModel = excludeModel;
				jList = excludeList;
			} else {
				listModel = excpExcludeModel;
				jList = excpExcludeList;
			}

			policyVector.removeAllElements();
			schedVector.removeAllElements();
			
			// The All entries always sit at index 0, which the item listener and the add-mode
			// reset depend on.
			policyVector.add(SS_AllPolicies);
			schedVector.add(SS_AllSchedules);

			int i;
			ExcludeListEntry nodeTemp_;
			DefaultListModel nodeListTemp_ = listModel; 
			// Names are taken in row order without repeats; schedule names from all policies are
			// pooled into one list.
			for (i = 0; i < nodeListTemp_.size(); i++) {
				nodeTemp_ = (ExcludeListEntry) nodeListTemp_.getElementAt(i);

				switch (nodeTemp_.getType()) {
				case POLICY:
					if (!policyVector.contains(nodeTemp_.getItemName())) {
						policyVector.addElement(nodeTemp_.getItemName());
					}
					break;
				case SCHEDULE:
					if (!schedVector.contains(nodeTemp_.getItemName())) {
						schedVector.addElement(nodeTemp_.getItemName());
					}
					break;
				}
			}

			policyModel.changeModel(policyVector);
			schedModel.changeModel(schedVector);
			// Add mode clears the file name and selects the All entries in both combos.
			if (md == ADD_MODE) {
				ctfFile.setText("");
				lcPolicy.setSelectedIndex(0);
				lcSchedule.setSelectedIndex(0);
			} else {
				// Edit mode reads the current selection; its file row's parent is the schedule and
				// grandparent the policy shown.
				selIndex= jList.getSelectedIndex();
				selNode = (ExcludeListEntry) listModel.getElementAt(selIndex);

				nodeTemp_ = selNode;
				String name;
				if ((name = nodeTemp_.toString()) != null)
					ctfFile.setText(name);

				setDefaultFocus(ctfFile);

				// The combos are only set for display; setVisible disables them in edit mode.
				ExcludeListEntry sched = selNode.getParent();
				if (sched != null) {
					ExcludeListEntry pol = sched.getParent();
					if (pol != null)
						lcPolicy.setSelectedItem(pol.getItemName());

					lcSchedule.setSelectedItem(sched.getItemName());
				}
			}
			setVisible(true);
		}

		/**
		 * OK runs onOK, Help shows the topic, Browse opens a file browser, and any other source
		 * (Close/Cancel) hides the dialog.
		 */
		public void actionPerformed(ActionEvent ae) {
			if (ae.getSource() == cibAdd)
				onOK();
			else if (ae.getSource() == cibHelp) {
				Util.showHelpTopic("Main", "ClientPropIncludeExclude", Util.getWindow(this));
				return;
			} // if help asked
			else if (ae.getSource() == cibBrowse) {

				// The browse dialog calls back through this dialog's BrowseInterface methods and
				// delivers the chosen path to setAbsolutePath.
				BrowseDialog browseDialog = new BrowseDialog(this, Util.getFrame(jPanelControls));
				browseDialog.loadBrowsePanel();
				browseDialog.setVisible(true);

				if (browseDialog.isModal())
					browseDialog.dispose();
			} else
				setVisible(false);
		}

		/**
		 * In add mode, checks the policy, schedule and file name in that order, stops at the first
		 * empty one and focuses it, then adds the file with host -1. In edit mode, renames the
		 * selected file unless its schedule already has a file of that name.
		 */
		private void onOK() {

			String schedName;
			String policyName;
			String fileName= ctfFile.getText().trim();
			if(mode == ADD_MODE) {
				policyName = (String) lcPolicy.getSelectedItem();
				schedName = (String) lcSchedule.getSelectedItem();
				// The current selections are saved because changeModel may alter them; they are
				// put back after the add.
				Object obj1 = lcPolicy.getSelectedItem();
				Object obj2 = lcSchedule.getSelectedItem();
				// validateFileName is used here for policy and schedule names too; it only rejects
				// empty text.
				if (!validateFileName(policyName, listModel))
					setDefaultFocus(lcPolicy);
				else if (!validateFileName(schedName, listModel))
						setDefaultFocus(lcSchedule);
				else if (!validateFileName(fileName, listModel))
						setDefaultFocus(ctfFile);
				else if(addFile(policyName.trim(), schedName.trim(), fileName, listType, -1) != DUPLICATE){
					
					// Names typed into the editable combos are added, so they appear in the list
					// on the next add.
					if(!policyVector.contains(policyName)) 
						policyVector.addElement(policyName);

					if(!schedVector.contains(schedName)) 
						schedVector.addElement(schedName);

					policyModel.changeModel(policyVector);
					schedModel.changeModel(schedVector);
				} else {
				
					AttentionDialog.showMessageDialog(fileChooserDlg, 
						ERROR_DupFile,
						vrts.nbu.admin.LocalizedConstants.DG_Warning, 
						0);
					setDefaultFocus(ctfFile);
				}

				// Runs after success, after a duplicate and after a failed check, keeping the
				// user's choices for the next entry.
				lcPolicy.setSelectedItem(obj1);
				lcSchedule.setSelectedItem(obj2);
				ctfFile.setText("");
				// Keeps the dialog showing and re-applies the add-mode labels for another entry.
				setVisible(true);

			} else {
				
				// An empty name leaves the dialog open with nothing changed.
				if (!validateFileName(fileName, listModel)) {	
					return;
				}

				// selNode is a file row, so its parent is the schedule whose files are searched.
				ExcludeListEntry snode = selNode.getParent();

				// The search includes the entry being renamed, so keeping its current name counts
				// as a match.
				if(searchFile(snode, fileName) == null) {				
					
					selNode.setItemName(fileName);
					// Setting the same object back makes the model fire a change, so the renamed
					// row is redrawn.
					listModel.setElementAt(selNode, jList.getSelectedIndex());
					setVisible(false);
				} else {

					AttentionDialog.showMessageDialog(fileChooserDlg, 
						ERROR_DupFile,
						vrts.nbu.admin.LocalizedConstants.DG_Warning, 
						0);
					setDefaultFocus(ctfFile);
					setVisible(true);
				}
			}
		}

		/**
		 * Hiding goes straight to the superclass. Showing first sets the labels, enabled combos
		 * and title for the current mode and list, so these always match the last show call.
		 */
		public void setVisible(boolean flag) {
		
			if(!flag){ 
				super.setVisible(false);
				return;
			}
		
			// The default button is set again each time, since it can be lost while the dialog is
			// hidden.
			getRootPane().setDefaultButton(cibAdd);

			if(mode == ADD_MODE ){
				lcPolicy.setEnabled(true);
				lcSchedule.setEnabled(true);
				cibCancel.setText(vrts.shared.LocalizedConstants.BT_Close);
				cibAdd.setText(vrts.shared.LocalizedConstants.BT_Add);
			} else{
				lcPolicy.setEnabled(false);
				lcSchedule.setEnabled(false);
				cibCancel.setText(vrts.shared.LocalizedConstants.BT_Cancel);
				cibAdd.setText(vrts.shared.LocalizedConstants.BT_OK);
			}

			if(listType == EXCLUDE){
			
				if(mode == ADD_MODE)
					setTitle(ADD_DG_EXCLUDE_FILE);
				else
					setTitle(CHANGE_DG_EXCLUDE_FILE);
			} else{
				if(mode == ADD_MODE)
					setTitle(ADD_DG_INCLUDE_FILE);
				else
					setTitle(CHANGE_DG_INCLUDE_FILE);
			}
			super.setVisible( true );
		}

		/**
		 * Called back by the browse dialog with the chosen path, which replaces the text field.
		 */
		public void setAbsolutePath(String path) {
			ctfFile.setText(path);
		}

		public void addPathsToList(Vector<String> paths) {
			
		}

        /**
         * Gives the browse dialog the name of every host being edited, in host order.
         */
        public String[] getClientList() {
            ConfigArgsSupplier[] hostConfig = m_hpd_.getHosts();
            String[]                            clientNameList = new String[hostConfig.length];
            for (int index = 0; index < hostConfig.length; index++)
                clientNameList[index] = hostConfig[index].getHostName().toString();

            return clientNameList;
        }

        public UIArgumentSupplier getUIArgumentSupplier() {
            return m_argSup;
        }

		public boolean isMultipleSelectionAllowed() {
			return false;
		}

		/**
		 * The typed text serves as the browse dialog's starting location.
		 */
		public String getCurrentDirectory() {
			return ctfFile.getText().trim();
		}

		/**
		 * Returning false lets the browse dialog offer files as well as directories.
		 */
		public boolean loadDirectoriesOnly () {
			return false;
		}
	};
	
	/**
	 * Runs the focus request later on the event thread, so it happens after the current handling,
	 * such as a message dialog closing.
	 */
	public void setDefaultFocus(JComponent comp) {
		final JComponent jcomp = comp;
		CommonUtil.invokeLater(new Runnable() {
			public void run() {
				jcomp.requestFocus(); 
			}
		});
	}

	/**
	 * Rejects only empty text, showing a warning over the chooser dialog.
	 */
	public boolean validateFileName(String fileName, 
					DefaultListModel listModel)	{

		if(fileName.length() == 0){
			
			AttentionDialog.showMessageDialog(fileChooserDlg, 
				ERROR_RequiredEntryAbsent,
				DG_Warning, 
				0);
	
			return false;
		}

		return true;
	}

	private AttentionDialog getErrorMessageDialog(String message) {
		
		String[] buttonLabels = {BT_Yes, BT_No};
		AttentionDialog dlg = new AttentionDialog(hpd, message,
								buttonLabels,
								DG_InvalidFileName);

		dlg.resizeDialog(dlg);

		return dlg;
	}

	/**
	 * Removes the selected entry, climbing to the nearest ancestor that would otherwise be left
	 * empty, then reselects a nearby row.
	 */
	private void removeClicked(int list) {
		
		DefaultListModel listModel;
		int	listType, idx;
		
		if(list == EXCLUDE) {
			listModel = excludeModel;
			listType = EXCLUDE;
			idx = excludeList.getSelectedIndex();
		} else {
			listModel = excpExcludeModel;
			listType = INCLUDE;
			idx = excpExcludeList.getSelectedIndex();
		}
		// An empty selection gives -1 and ends the method.
		if(idx == -1 || idx > listModel.size())
			return;

		ExcludeListEntry node = (ExcludeListEntry) listModel.getElementAt(idx);
		if(node != null) {

			// Climbs while the node is its parent's only child. Selecting the only file of the
			// only schedule of a policy removes the policy, with its schedule and file.
			while(node.getSibling() == null && node.getParent() != null && node.getParent().getChild() == node){
				node = node.getParent();
			}

			removeElement(listType, node);
		}

		// Keeps the same row index selected if it still exists; otherwise selects the row before
		// it.
		if(listModel.size() >= idx + 1) {
			if(listType == EXCLUDE)
				excludeList.setSelectedIndex(idx);
			else
				excpExcludeList.setSelectedIndex(idx);
		}
		else if (listModel.size() > 0) {
			
			if(listType == EXCLUDE)
				excludeList.setSelectedIndex(idx - 1);
			else
				excpExcludeList.setSelectedIndex(idx - 1);
		}
	}

	/**
	 * Removes the node's whole subtree from the model, unlinks the node from its parent's child
	 * chain (the chain that starts at the root for a top-level node), then removes the node
	 * itself. Each removal looks its index up again, so the shifting of later entries does no
	 * harm.
	 */
	private void removeElement(int listType, ExcludeListEntry node){

		// remove starts at the first child and follows siblings, so the whole subtree is removed
		// before the node itself.
		if(node.getChild() != null){
			remove(node.getChild(), listType);
		}

		ExcludeListEntry parentNode = node.getParent();
		// A top-level node is searched from row 0. When it is itself row 0, no link changes, and
		// the next row becomes the root once it is removed.
		ExcludeListEntry tnode = (parentNode != null) ? parentNode.getChild() : getRoot(listType);

		if(tnode == node){
			if(parentNode != null)
				parentNode.setChild(node.getSibling());
		}
		else{
			while((tnode.getSibling() != null) &&(tnode.getSibling() != node))
				tnode = tnode.getSibling();

			tnode.setSibling(node.getSibling());
		}
		
		int	 idx = getPosition(node, listType);
	    if(listType == EXCLUDE)
			excludeModel.removeElementAt(idx);
        else
			excpExcludeModel.removeElementAt(idx);
	}

	/**
	 * Removes the node, its later siblings and all their descendants, children first. Each lookup
	 * finds its current row, so removing rows along the way does not throw off the indices.
	 */
	private void remove(ExcludeListEntry node, int list) {
		if(node.getChild() != null) {
			remove(node.getChild(), list);
		}

		if(node.getSibling() != null) {
			remove(node.getSibling(), list);
		}

		int	 idx = getPosition(node, list);
		if(list == EXCLUDE)
			excludeModel.removeElementAt(idx);
		else
			excpExcludeModel.removeElementAt(idx);
	}
	
	/**
	 * Enables the buttons for whichever list fired. Change and Copy are enabled only for file
	 * rows, Paste for file or schedule rows, and Remove for any selected row.
	 */
	public void valueChanged(ListSelectionEvent e) {

		JList list = (JList) e.getSource();
		int idx = list.getSelectedIndex();
		int entryType = -1 ;
		int type = -1;
		if(list == excludeList) {

			if (idx >= 0 && idx < excludeModel.size()){
				cbRemove1.setEnabled(true);

				ExcludeListEntry entry = (ExcludeListEntry)excludeModel.getElementAt(idx);
				Vector hostVector = entry.getHostVector();
				// Add To All is enabled only when the entry has a host vector whose size differs
				// from the host count; a null vector keeps it disabled.
				if(hostVector != null && hostVector.size() != pm.getHostCount())
					cbAddToAll1.setEnabled(true);
				else
					cbAddToAll1.setEnabled(false);

				entryType = entry.getType();

				// Files can be changed, copied and pasted beside; schedules only accept pastes;
				// policies accept none of the three.
				if(entryType == FILE){
					cbExcludeChange.setEnabled(true);
					excludeCopyButton.setEnabled(true);
					excludePasteButton.setEnabled(true);
				} else {
					if(entryType == SCHEDULE) {
						excludePasteButton.setEnabled(true);
					} else {
						excludePasteButton.setEnabled(false);
					}
					cbExcludeChange.setEnabled(false);
					excludeCopyButton.setEnabled(false);	
				}				
			} else { 			
				cbRemove1.setEnabled(false);
				cbAddToAll1.setEnabled(false);
				excludePasteButton.setEnabled(false);
				excludeCopyButton.setEnabled(false);
				cbExcludeChange.setEnabled(false);
			}
		} 

		if(list == excpExcludeList) {
		
			if (idx >= 0 && idx < excpExcludeModel.size()){
				cbRemove2.setEnabled(true);

				ExcludeListEntry entry = (ExcludeListEntry)excpExcludeModel.getElementAt(idx);
				Vector hostVector = entry.getHostVector();

				if(hostVector != null && hostVector.size() != pm.getHostCount())
					cbAddToAll2.setEnabled(true);
				else
					cbAddToAll2.setEnabled(false);

				entryType = entry.getType();

				if(entryType == FILE){
					cbIncludeChange.setEnabled(true);
					includeCopyButton.setEnabled(true);
					includePasteButton.setEnabled(true);
				} else {
					if(entryType == SCHEDULE) {
						includePasteButton.setEnabled(true);
					} else {
						includePasteButton.setEnabled(false);
					}
					cbIncludeChange.setEnabled(false);
					includeCopyButton.setEnabled(false);	
				}				
			} else {
				cbAddToAll2.setEnabled(false);
				cbRemove2.setEnabled(false);
				includePasteButton.setEnabled(false);
				includeCopyButton.setEnabled(false);
				cbIncludeChange.setEnabled(false);
			}
		}
	}

	/**
	 * Writes every host in the same enumeration order refreshPanel used to mark host indices, and
	 * always returns null.
	 */
	String updateChangedProperties(){
	
		int count = 0;
		Enumeration e = pm.getHostNamesEnum();
		while(e.hasMoreElements()){
			
			setPropertyFor((String)e.nextElement(), count);
			count++;
		}

		return null;
	}
	
	/**
	 * Writes this host's case-sensitivity value unless the box is indeterminate, then rebuilds
	 * both list strings for host index count.
	 */
	String setPropertyFor(String hName, int count){
		
		String hNameDot = hName.trim() + ".";
		String str;

		// state 1 is the indeterminate state of the tri-state box
		if(tcbUseCase.getState() != 1)
			pm.setProperty(hNameDot + "Case_Sensitive_Exclude_List", getYesNo(tcbUseCase.isSelected()));

		// The string is built from every row of the list, keeping only entries marked with this
		// host index.
		str	= setIncludeExcludeProperty(count, EXCLUDE);		
		pm.setProperty(hNameDot + "Exclude", str);
	
		str	= setIncludeExcludeProperty(count, INCLUDE);		
		pm.setProperty(hNameDot + "Include", str);

		return null;
	}

	/**
	 * Rebuilds one host's string from the rows in order. Named policies are written as CLASS:name,
	 * named schedules as SCHED:name, and files as the name alone, each followed by a tab. For
	 * example, the rows All Policies, All Schedules, /a, p, s, /b give
	 * "/a\tCLASS:p\tSCHED:s\t/b\t", which fillValues reads back into the same rows.
	 */
	private String setIncludeExcludeProperty(int host, int listType) {

		StringBuffer sb = new StringBuffer();

		ExcludeListEntry node;
		boolean flag = true;
		boolean skip = false;

		boolean bFileEntryMade = false;
		// Matched through the vector's contains, so it finds any equal Integer entry.
		Integer hostInteger = new Integer(host);

		DefaultListModel listModel = null;

		if (listType == EXCLUDE)
			listModel	= excludeModel; 
		else
			listModel	= excpExcludeModel; 

		for(int i = 0; i < listModel.size(); i++) {

			flag = true;
			skip = false;
			node = (ExcludeListEntry) listModel.getElementAt(i);

			// An entry with no host vector is written for every host.
			if (node.getHostVector() != null) {

				Vector hostVector = node.getHostVector();

				if(!(hostVector.contains(hostInteger))) 	
					flag = false;
			}
			
			// An entry left out for this host does not reset bFileEntryMade, so the state carries
			// on to the next written row.
			if (flag == true) {

				switch (node.getType()) {
					case POLICY:
						if (!node.getItemName().equals(SS_AllPolicies)) {

							sb.append(classKey);
						} else 
							skip = true;

						bFileEntryMade = false;
						
						break;

					case SCHEDULE:
					
						if (!node.getItemName().equals(SS_AllSchedules)) {

							// A named schedule that follows files repeats its policy's CLASS
							// token. For example, p with files under s1 and then s2 gives
							// "CLASS:p\tSCHED:s1\tf\tCLASS:p\tSCHED:s2\t".
							if (bFileEntryMade == true) {

								sb.append(classKey);
								sb.append(node.getParent().getItemName());
								sb.append("\t"); 
							}
							sb.append(schedKey);
						} else 
							skip = true;

						bFileEntryMade = false;

						break;

					case FILE:
					
						bFileEntryMade = true;
						break;             
				}

				// skip is set only for the All names, which are left out so fillValues falls back
				// on its defaults.
				if (!skip) {
					sb.append(node.getItemName().trim());
					sb.append("\t");
				}
			} 
		}
		return	sb.toString();
	}

	protected int getNodeID() {
		return 26;
	}
	
	/**
	 * Only the case-sensitivity property is reset for all hosts here; neither list is changed.
	 */
	protected void resetToDefaults() {
		pm.resetToDefaultForAllHosts("Case_Sensitive_Exclude_List");
	}

	/**
	 * Copies to and pastes from the system clipboard, registering itself as owner of what it
	 * copies.
	 */
	private class ClipBoardManager implements ClipboardOwner {
		
		private Clipboard m_clipBoard ;

		// constructor
		public ClipBoardManager() {
			m_clipBoard	= Toolkit.getDefaultToolkit().getSystemClipboard();
		}

		// called when the clipboard contents are replaced by someone else
		public void lostOwnership(Clipboard c, Transferable t) {
		}

		// method to copy into clip  board
		private void copy(String _selectedText) {

			StringSelection selText;
			selText = new StringSelection(_selectedText);
			// The Clipboard API requires an owner to receive lostOwnership, which does nothing
			// here.
			m_clipBoard.setContents(selText, this);
		}

		// method to paste from clip board
		private String paste() {

			Transferable clipBoardContent;
			String	destText = null;

			clipBoardContent = m_clipBoard.getContents(this);
			if ((clipBoardContent != null) && (clipBoardContent.isDataFlavorSupported(DataFlavor.stringFlavor))) {
				try {
					destText = (String)clipBoardContent.getTransferData(DataFlavor.stringFlavor);
				} catch (Exception e) {
					Debug.println(e.getMessage());
				}				
			}
			return destText;
		}
	}
}
