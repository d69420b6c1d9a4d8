/*
 * Builds the search step of a VM selection wizard and turns the user's input into a query string
 * stored on the shared wizard info object. A card layout switches between two views. The basic
 * view is a single text box, which getNextArgument expands into seven OR-joined Contains clauses.
 * The advanced view holds up to eight rows, each a field, an operator and a value. Field names and
 * per-field operators come from the server through BpVMReqDelegate: fields are fetched when the
 * advanced view is first opened, and operators are fetched per field name and cached. Seven
 * parallel vectors hold each row's widgets at the same index, so every add or delete must touch
 * all of them together.
 */
package vrts.nbu.client.JBP.vmMachinesWizard;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListDataListener;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVList;
import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CalendarDlg;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqDelegate;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqEvent;
import vrts.nbu.admin.icache.bpVMReq.adapter.IBpVMReqAdapter;
import vrts.shared.utilities.AlphaNumericComparator;
import vrts.shared.utilities.ResourceTranslator;
import vrts.shared.utilities.SharedUtil;

/**
 * Contains user interfaces for searching VMs that match certain pattern. It has
 * two types of searches. A simple search type allows user to enter just the
 * string to search for. An advanced search type which is more complicated and
 * supports searching of criteria for VM.
 */
public class VMSearchPanel extends VmMachinesWizardPanel implements vrts.common.swing.LocalizedConstants,
        VmMachinesWizardConstants {
    /**
     * Shows either the basic or the advanced card, keyed by BASIC_SEARCH or ADVANCED_SEARCH;
     * searchType records which one is visible.
     */
    JPanel cards; // holds the cards (basic search / Advanced Search)
    final static String BASIC_SEARCH = "BasicSearch";
    final static String ADVANCED_SEARCH = "AdvancedSearch";
    /**
     * Non-null only while a busy pane is on screen; showBusy and showNotBusy use it so that at
     * most one pane is shown at a time.
     */
    private BusyAnimation busyAnimation_ = null;
    private VmMachinesWizardInfo m_VMMachinesWizardInfo;
    /**
     * Sends the field and operator requests to the server named in the wizard's UI arguments.
     */
    private BpVMReqDelegate bpVMReqDelegate;
    /**
     * Created on the first switch to the advanced view and reused after that.
     */
    private BpVMReqProvider bpVMReqProvider;

    // UI components for basic search panel
    private CommonTextField vmSearchTextField;

    // UI components for Advanced Search
    private Vector<LightComboBox> operationCombos; // AND/OR component for
                                                   // Search String

    private Vector<LightComboBox> typeCombos; // Property Names for Search
                                              // String

    private Vector<LightComboBox> connectorCombos; // Operators for Search
                                                   // String

    private Vector<JTextField> valueTextFields; // Text/Date value Search String
    /**
     * Rows of the advanced view; the row at index i owns the widgets at index i of every other
     * per-row vector.
     */
    private Vector<JPanel> linePanels; // Search String panel
    private Vector<CommonImageButton> deleteButtons; // Delete significance here
                                                     // is to delete the
                                                     // corresponding search
                                                     // String
    private Vector<CommonImageButton> launchButtons; // Launch Button is used
                                                     // both to get value or set
                                                     // a date

    private JPanel advancedSearchPanel;
    private JVLabel advanceSearch;
    private JVLabel basicSearch;
    private CommonImageButton addButton;
    /**
     * Sorted searchable fields from the server, null until the field list arrives, which is how
     * the advanced link knows whether to fetch it. Every row's field combo is built from this same
     * array.
     */
    private Field[] type;
    /**
     * Operator lists cached by field name, so a field's operators are fetched from the server only
     * the first time any row selects that field.
     */
    private Map<String, List<Operator>> typeConnectors;
    /**
     * Decides which card initialize shows and how getNextArgument, validatePage and the help
     * lookup behave.
     */
    private String searchType = BASIC_SEARCH;

    /**
     * Builds the request delegate from the subject and server name in the wizard's UI arguments;
     * no server call happens here.
     */
    public VMSearchPanel(VmMachinesWizardInfo vmMachinesWizardInfo) {
        super(1, vmMachinesWizardInfo, VmMachines_WizardTitle, null);
        m_VMMachinesWizardInfo = vmMachinesWizardInfo;
        bpVMReqDelegate = new BpVMReqDelegate(m_VMMachinesWizardInfo.getUIargs().getSubject(), m_VMMachinesWizardInfo
                .getUIargs().getServerName());
    }

    // Initialize the wizard panel
    public void initialize(Object _obj) {
        // Each time the panel is shown it resets the footer and Cancel button and shows the card
        // last chosen, so returning to this step keeps the view the user left.
        cancelButton.setText(BT_Cancel);
        cancelButton.setEnabled(true);
        setFooterText("");
        setFirstTimeShown(false);
        ((CardLayout) cards.getLayout()).show(cards, (String) searchType);
    }

    // Create the Main Panel for Search Wizard Panel
    protected Component createMainPanel() {
        // Builds both cards once; the advanced card starts with no rows, which are added later
        // when the field list arrives and when ADD is pressed.
        JPanel searchMainPanel = new JPanel(new GridBagLayout());
        searchMainPanel.setBorder(BorderFactory.createTitledBorder(VmMachine_Search_Label));

        JPanel basicSearchPanel = new JPanel(new GridBagLayout());
        vmSearchTextField = new CommonTextField(25);
        // Rendered as blue underlined HTML so the label reads as a link; the mouse listener below
        // supplies the hand cursor and the click action.
        advanceSearch = new JVLabel("<html><u><font color=blue>" + VmMachine_AdvancedSearchLabel + "</font></u></html>");
        advanceSearch.setAlignmentX(Component.RIGHT_ALIGNMENT);
        advanceSearch.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent arg0) {
                if (advanceSearch != null) {
                    advanceSearch.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                }
            }

            @Override
            public void mouseExited(MouseEvent arg0) {
                if (advanceSearch != null) {
                    advanceSearch.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                }
            }

            @Override
            public void mouseClicked(MouseEvent arg0) {
                // The card switches at once, before any fields are loaded; the first row appears
                // only when filterFeildsListUpdated runs.
                CardLayout cl = (CardLayout) cards.getLayout();
                searchType = ADVANCED_SEARCH;
                cl.show(cards, ADVANCED_SEARCH);
                // The provider doubles as the callback object, so it is created once and reused
                // for later requests.
                if (bpVMReqProvider == null) {
                    bpVMReqProvider = new BpVMReqProvider();
                }
                if (type == null) { // We will do this only once
                    bpVMReqProvider.fetchFilterList();
                }
            }

        });

        // Basic Search Panel
        GUIHelper.addTo(basicSearchPanel, new JVLabel(VmMachine_SearchHelp_Label), 0, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 5, 5), 0, 0);
        GUIHelper.addTo(basicSearchPanel, vmSearchTextField, 0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0);
        GUIHelper.addTo(basicSearchPanel, advanceSearch, 1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets(5, 0, 5, 5), 0, 0);
        GUIHelper.addTo(basicSearchPanel, new JVLabel(""), 0, 2, 3, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0);

        // Advanced Search Panel
        typeCombos = new Vector<LightComboBox>();
        // The seven per-row vectors start empty and are filled together by getSearchLine and
        // createSearchLinePanel.
        connectorCombos = new Vector<LightComboBox>();
        operationCombos = new Vector<LightComboBox>();
        valueTextFields = new Vector<JTextField>();
        linePanels = new Vector<JPanel>();
        deleteButtons = new Vector<CommonImageButton>();
        launchButtons = new Vector<CommonImageButton>();

        JPanel advearchPanel = new JPanel(new GridBagLayout());
        // Each press adds one row through createSearchLinePanel, until the row limit disables the
        // button.
        addButton = new CommonImageButton(SharedUtil.getURL("vrts/nbu/images/add.gif"));
        addButton.setText("ADD");
        addButton.setVerticalTextPosition(0);
        addButton.setHorizontalTextPosition(AbstractButton.RIGHT);
        addButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                createSearchLinePanel();
            }
        });

        // This container holds only the rows, so deleteSearchLinePanel can clear and rebuild it
        // without touching the ADD button or the basic-search link below.
        advancedSearchPanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(advearchPanel, advancedSearchPanel, 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0);
        GUIHelper.addTo(advearchPanel, new JSeparator(JSeparator.HORIZONTAL), 0, 1, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0);

        JPanel buttonsPanel = new JPanel(new GridBagLayout());
        basicSearch = new JVLabel("<html><u><font color=blue>" + VmMachine_BasicSearchLabel + "</font></u></html>");
        basicSearch.setAlignmentX(Component.RIGHT_ALIGNMENT);
        basicSearch.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent arg0) {
                if (basicSearch != null) {
                    basicSearch.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                }
            }

            @Override
            public void mouseExited(MouseEvent arg0) {
                if (basicSearch != null) {
                    basicSearch.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                }
            }

            @Override
            public void mouseClicked(MouseEvent arg0) {
                // Going back to basic keeps the advanced rows and their values; they are shown
                // again if the user returns to the advanced view.
                CardLayout cl = (CardLayout) cards.getLayout();
                searchType = BASIC_SEARCH;
                cl.show(cards, BASIC_SEARCH);
            }

        });
        GUIHelper.addTo(buttonsPanel, addButton, 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0, 0);
        GUIHelper.addTo(buttonsPanel, basicSearch, 2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0);
        GUIHelper.addTo(advearchPanel, buttonsPanel, 0, 2, 0, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0);
        GUIHelper.addTo(advearchPanel, new JVLabel(), 0, 3, 0, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);

        // Basic Search and Advanced Search are shown using CardLayout
        cards = new JPanel(new CardLayout());
        // These card names must match the strings passed to show in the link handlers, initialize
        // and resetPage.
        cards.add(basicSearchPanel, BASIC_SEARCH);
        cards.add(advearchPanel, ADVANCED_SEARCH);
        GUIHelper.addTo(searchMainPanel, cards, 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0);

        return searchMainPanel;
    }

    // Creates a new line Panel to be added to advanced search panel
    private void createSearchLinePanel() {
        // getSearchLine registers the row's widgets in the per-row vectors, and the row is then
        // placed at grid row size()-1; with two existing rows, the new one goes to row 2.
        JPanel linePanel = getSearchLine();
        linePanels.add(linePanel);
        GUIHelper.addTo(advancedSearchPanel, linePanel, 0, linePanels.size() - 1, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(7, 0, 0, 0), 0, 0);
        advancedSearchPanel.revalidate();
        advancedSearchPanel.repaint();
        // Eight rows is the cap: the eighth row disables ADD, and deleting any row enables it
        // again.
        if (linePanels.size() == 8) {
            addButton.setEnabled(false);
        }
    }

    // Deletes a search line panel when cancel button is pressed
    private void deleteSearchLinePanel(int lineCount) {
        // lineCount is the 1-based row number taken from the delete button's action command; it is
        // clamped to the current row count before index lineCount-1 is removed from each vector.
        if (lineCount > linePanels.size()) {
            lineCount = linePanels.size();
        }
        // Every row is taken out of the container and the remaining ones are re-added at grid rows
        // 0 to n-1, so no gap is left where the deleted row was.
        advancedSearchPanel.removeAll();
        linePanels.removeElementAt(lineCount - 1);
        operationCombos.removeElementAt(lineCount - 1);
        typeCombos.removeElementAt(lineCount - 1);
        valueTextFields.removeElementAt(lineCount - 1);
        connectorCombos.removeElementAt(lineCount - 1);
        deleteButtons.removeElementAt(lineCount - 1);
        launchButtons.removeElementAt(lineCount - 1);
        JPanel linePanel = null;
        for (int i = 0; i < linePanels.size(); i++) {
            linePanel = (JPanel) linePanels.get(i);
            GUIHelper.addTo(advancedSearchPanel, linePanel, 0, i, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0);
        }
        CommonImageButton button = null;
        // Delete buttons at and after the removed position move down by one, so their action
        // commands are renumbered; deleting row 2 of 3 makes the former row-3 button carry "2".
        for (int i = lineCount - 1; i < deleteButtons.size(); i++) {
            button = (CommonImageButton) deleteButtons.get(i);
            button.setActionCommand(String.valueOf(i + 1));
        }
        advancedSearchPanel.revalidate();
        advancedSearchPanel.repaint();
        // Removing a row always brings the count below eight, so ADD is made usable again.
        if (!addButton.isEnabled()) {
            addButton.setEnabled(true);
        }
    }

    // Returns a search String Panel that will be added to advanced search panel
    private JPanel getSearchLine() {
        // Builds one row: field combo, operator combo, value field, "..." launch button and delete
        // button, and wires their listeners. It also appends the row's widgets to every per-row
        // vector except linePanels, which the caller adds.
        JPanel linePanel = new JPanel(new GridBagLayout());
        String[] operations = { "AND", "OR" };
        // The model wraps the shared type array, so type must be loaded before any row is built.
        final LightComboBox typeCombo = new LightComboBox(new DefaultComboBoxModel(type));
        final LightComboBox connectorCombo = new LightComboBox();
        final JTextField valueTextField = new WhiteTextField();
        final CommonImageButton launchButton = new CommonImageButton("...");

        // Get the operator list for the selected field from the Server
        typeCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent arg) {
                // The row is found by the combo's identity in typeCombos. This also works while
                // the row is being built, because the widgets are added to the vectors before the
                // first selection fires this listener.
                final int lineIndex = getSearchLineIndex((LightComboBox) arg.getSource());

                Field field = (Field) typeCombo.getSelectedItem();
                if (field != null) {
                    // With cached operators the row is updated at once and the listener returns
                    // here; otherwise the busy pane is shown and the list is requested from the
                    // server.
                    if (null != typeConnectors) {
                        List<Operator> typeConnector = typeConnectors.get(field.toString());
                        if (null != typeConnector) {
                            LightComboBox connectorCombo = (LightComboBox) connectorCombos.get(lineIndex);
                            // Enabling the operator combo, value field and launch button here
                            // clears any disabled state left by a no-value operator chosen for the
                            // previous field.
                            connectorCombo.setEnabled(true);
                            ((JTextField) valueTextFields.get(lineIndex)).setEnabled(true);
                            launchButton.setEnabled(true);
                            connectorCombo.setModel(new DefaultComboBoxModel(typeConnector.toArray(new Operator[0])));
                            // Value types 0 and 1 are filled through the launch button, so the
                            // text field is made read-only; any other type is typed in directly
                            // and the launch button is hidden.
                            switch (field.getValueType()) {
                            case 0:
                            case 1:
                                launchButton.setVisible(true);
                                valueTextField.setEditable(false);
                                break;
                            default:
                                launchButton.setVisible(false);
                                valueTextField.setEditable(true);
                                break;
                            }
                            // Clearing the value stops a keyword or date picked for one field from
                            // staying on a different field.
                            valueTextField.setText("");
                            return;
                        }
                    }
                    showBusy(LocalizedConstants.QUERYBUILDER_FETCH_OPERATORS_PROGRESSMSG);
                    // The reply comes through filterOperationsListUpdated; lineIndex and field are
                    // captured so the reply updates the row that asked, by its index when the
                    // request was made.
                    bpVMReqDelegate.fetchOperationList(m_VMMachinesWizardInfo.getSelectedServer(), field.toString(),
                            new IBpVMReqAdapter() {
                                @SuppressWarnings("unchecked")
                                public void filterOperationsListUpdated(BpVMReqEvent event) {
                                    // The reply maps an attribute value to operator names; each
                                    // name becomes an Operator carrying that attribute, and the
                                    // list is sorted by name before it is cached and shown.
                                    Map<Integer, List<String>> operators = (Map<Integer, List<String>>) event
                                            .getReturnValue();
                                    List<Operator> operatorList = new ArrayList<Operator>();
                                    Set<Integer> attributes = operators.keySet();
                                    Iterator<Integer> itr = attributes.iterator();
                                    while (itr.hasNext()) {
                                        Integer attribute = itr.next();
                                        List<String> operatorNames = operators.get(attribute);
                                        Iterator<String> opItr = operatorNames.iterator();
                                        while (opItr.hasNext()) {
                                            operatorList.add(new Operator(opItr.next(), attribute.intValue()));
                                        }
                                    }
                                    Collections.sort(operatorList);
                                    if (null == typeConnectors) {
                                        typeConnectors = new HashMap<String, List<Operator>>();
                                    }
                                    // Caching under the field name lets later rows that pick the
                                    // same field skip the server call.
                                    typeConnectors.put(field.toString(), operatorList);
                                    LightComboBox connectorCombo = (LightComboBox) connectorCombos.get(lineIndex);
                                    connectorCombo.setEnabled(true);
                                    ((JTextField) valueTextFields.get(lineIndex)).setEnabled(true);
                                    launchButton.setEnabled(true);
                                    connectorCombo.setModel(new DefaultComboBoxModel(operatorList
                                            .toArray(new Operator[0])));
                                    showNotBusy();
                                }

                                // On failure the busy pane is closed before the server's message
                                // is shown in a dialog.
                                public void portalException(PortalExceptionEvent e) {
                                    showNotBusy();
                                    AttentionDialog
                                            .showMessageDialog(
                                                    m_VMMachinesWizardInfo.getWizard(),
                                                    e.getPortalException().getMessage(),
                                                    vrts.nbu.client.JBP.LocalizedConstants.Vsphere_popupDialogTitle,
                                                    64);
                                    VMSearchPanel.this.setEnabled(8102, false);

                                }
                            });
                    // Read-only state and launch button visibility are set here, once the request
                    // call returns, without waiting for the operator list.
                    switch (field.getValueType()) {
                    case 0:
                    case 1:
                        launchButton.setVisible(true);
                        valueTextField.setEditable(false);
                        break;
                    default:
                        launchButton.setVisible(false);
                        valueTextField.setEditable(true);
                        valueTextField.setEnabled(true);
                        break;
                    }
                }
                valueTextField.setText("");
            }
        });

        // Disable valueTextField and reset it for operators that take no value
        connectorCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Operator connector = (Operator) connectorCombo.getSelectedItem();
                Field field = (Field) typeCombo.getSelectedItem();
                if (field != null) {
                    // Operators with attribute value 2 take no value. The value field is cleared
                    // and disabled, and the launch button too when it is shown. validatePage then
                    // skips this row and getNextArgument appends no value for it.
                    if (connector.getAttributeValue() == 2)
                    {
                        valueTextField.setEnabled(false);
                        if (launchButton.isVisible()) {
                            launchButton.setEnabled(false);
                        }
                        valueTextField.setText("");
                    } else {
                        if (launchButton.isVisible()) {
                            launchButton.setEnabled(true);
                        }
                        valueTextField.setEnabled(true);
                    }
                }
            }
        });

        // Every row gets an AND/OR combo, but only rows after the first show it, and
        // getNextArgument reads it only for those rows.
        final LightComboBox operationCombo = new LightComboBox(new DefaultComboBoxModel(operations));
        // These adds must come before the setSelectedItem call at the end, whose listener looks
        // the row up in typeCombos, connectorCombos and valueTextFields.
        operationCombos.add(operationCombo);
        typeCombos.add(typeCombo);
        connectorCombos.add(connectorCombo);
        valueTextFields.add(valueTextField);

        // Pops the KeyWords/ Date Dialog
        launchButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Field field = (Field) typeCombo.getSelectedItem();
                if (field != null) {
                    switch (field.getValueType()) {
                    case 0:
                        // Show keywords panel
                        Map<String, Integer> keywords = field.getKeywords();
                        KeywordsDialog keyDlg = new KeywordsDialog(m_VMMachinesWizardInfo.getWizard(), keywords
                                .keySet().toArray());
                        // The dialog is modal, so setVisible returns only after OK or Cancel has
                        // recorded the selection.
                        keyDlg.setVisible(true);
                        if (null != keyDlg.getSelectedKeyWords()) {
                            String keywordString = Arrays.toString(keyDlg.getSelectedKeyWords());
                            valueTextField.setText(keywordString.substring(1, keywordString.length() - 1));
                        } else {
                            valueTextField.setText("");
                        }
                        break;

                    case 1:
                        // Opens the date Window
                        try {
                            // Any exception while opening or reading the date dialog is caught and
                            // ignored, leaving the value field unchanged.
                            CalendarDlg dlg1 = null;
                            Window wnd = Util.getWindow(m_VMMachinesWizardInfo.getWizard());
                            dlg1 = new CalendarDlg((Dialog) wnd);
                            // The date dialog opens at today 23:59:59. Only a return of 0 stores
                            // the chosen date on the value field and shows it formatted.
                            Calendar cal = GregorianCalendar.getInstance();
                            cal.setTime(new Date());
                            cal.set(Calendar.HOUR_OF_DAY, 23);
                            cal.set(Calendar.MINUTE, 59);
                            cal.set(Calendar.SECOND, 59);
                            dlg1.setDate(cal.getTime());
                            dlg1.setUpperLimit(null);
                            dlg1.setTitle(vrts.shared.LocalizedConstants.TT_SetDateTime);
                            dlg1.setVisible(true);
                            if (0 == dlg1.getReturn()) {
                                // Field objects come from the shared type array, so the chosen
                                // date is held per line on its value text field, and
                                // getNextArgument reads it from there.
                                valueTextField.putClientProperty("selectedDate", dlg1.getDateTime());
                                valueTextField.setText(ResourceTranslator.formatDateTime(dlg1.getDateTime()));
                            }
                        } catch (Exception e1) {
                        }
                        break;
                    default:
                        break;
                    }
                }
            }
        });

        launchButtons.add(launchButton); // Launch Button is used both to get
                                         // value or set a date

        CommonImageButton cancelButton = new CommonImageButton(SharedUtil.getURL("vrts/nbu/images/cancel.gif"));
        // The delete button is kept at the same index as the row's other widgets.
        deleteButtons.add(cancelButton);
        // The first row's delete button is disabled, and no other button's command ever names row
        // 1, so the first row always remains.
        if (deleteButtons.size() == 1) {
            ((CommonImageButton) deleteButtons.get(0)).setEnabled(false);
        }

        // The command holds the row's 1-based number, which equals the value field count just
        // after this row's field was added; the listener passes it to deleteSearchLinePanel.
        cancelButton.setActionCommand(String.valueOf(valueTextFields.size()));
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                deleteSearchLinePanel(Integer.parseInt((((CommonImageButton) e.getSource()).getActionCommand())));
            }
        });

        // Basic layout of search line components
        if (operationCombos.size() > 1) {
            GUIHelper.addTo(linePanel, operationCombo, 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.BOTH, new Insets(2, 0, 2, 2), 0, 0);
        } else {
            GUIHelper.addTo(linePanel, new JVLabel(), 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.BOTH, new Insets(2, 52, 2, 2), 0, 0);
        }

        // Field and operator combos share a two-column grid, so they get equal widths.
        JPanel panel = new JPanel(new GridLayout(1, 2, 5, 2));
        panel.add(typeCombo);
        panel.add(connectorCombo);

        GUIHelper.addTo(linePanel, panel, 1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(2, 5, 2, 5), 0, 0);
        GUIHelper.addTo(linePanel, valueTextField, 2, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(2, 5, 2, 5), 0, 0);
        GUIHelper.addTo(linePanel, launchButton, 3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(2, 2, 2, 5), 0, 0);
        GUIHelper.addTo(linePanel, cancelButton, 4, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(2, 2, 2, 5), 0, 0);
        // Selecting the first field fires the field listener, which loads or reuses that field's
        // operators and sets the value controls for its value type.
        typeCombo.setSelectedItem(typeCombo.getModel().getElementAt(0));
        return linePanel;
    }

    // Returns the Search Line index of the passed typeCombo
    private int getSearchLineIndex(LightComboBox typeCombo) {
        // Compares by reference rather than equals, so each row's own combo is found; returns -1
        // when the combo is not registered.
        for (int i = 0; i < typeCombos.size(); i++) {
            if (typeCombo == typeCombos.get(i)) {
                return i++;
            }
        }
        return -1;
    }

    // Identify the panel shown after this one.
    public int getNextPanel() {
        // Fixed panel numbers for the wizard's next and previous steps.
        return 2;
    }

    public int getPreviousPanel() {
        return 0;
    }

    // Implement the getNextArgument method to return information that the
    // wizard's selected panel might use.
    public Object getNextArgument() {
        // Basic search escapes the trimmed text and ORs a Contains test on seven VM properties.
        // Input ab gives "VMHostName Contains 'ab' OR VMDisplayName Contains 'ab' ...", continuing
        // through vCDvApp.
        if (searchType.equals(BASIC_SEARCH)) {
            String searchString = "";
            searchString = Util.escapeCharacters(vmSearchTextField.getText().trim());
            m_VMMachinesWizardInfo.setSearchString("VMHostName Contains '" + searchString + "' "
                    + "OR VMDisplayName Contains '" + searchString + "' " + "OR InstanceUUID Contains '" + searchString
                    + "' " + "OR BiosUUID Contains '" + searchString + "' " + "OR IPAddress Contains '" + searchString
                    + "' " + "OR VMDNSName Contains '" + searchString + "' " + "OR vCDvApp Contains '" + searchString
                    + "'");
        } else {
            // One clause is appended per row, in row order: the AND/OR choice for rows after the
            // first, then the field name, the operator name and the value. An example is "Name
            // Contains 'x' OR State = '1'".
            StringBuffer query = new StringBuffer();
            for (int i = 0; i < operationCombos.size(); i++) {
                String connector = (String) operationCombos.get(i).getModel().getSelectedItem();
                Field field = (Field) typeCombos.get(i).getModel().getSelectedItem();
                Operator operation = (Operator) connectorCombos.get(i).getModel().getSelectedItem();
                String value = valueTextFields.get(i).getText();
                if (i > 0) {
                    query.append(" ").append(connector).append(" ");
                }
                query.append(field).append(" ");
                query.append(operation);
                // Attribute 2 operators get no value. Attribute 7 takes a comma-separated list:
                // each item is trimmed, escaped and quoted, so "a, b" becomes 'a','b' once the
                // trailing comma is cut. A value without a comma is quoted as one item.
                if (operation.getAttributeValue() != 2) {
                    String valueString = "";
                    if (operation.getAttributeValue() == 7) {
                        if (value.contains(",")) {
                            StringTokenizer tokenizer = new StringTokenizer(value, ",");
                            while (tokenizer.hasMoreElements()) {
                                valueString = valueString + "'" + Util.escapeCharacters(tokenizer.nextToken().trim())
                                        + "'" + ",";
                            }
                            valueString = valueString.substring(0, valueString.length() - 1);
                            query.append(" ").append(valueString);
                        } else {
                            valueString = Util.escapeCharacters(value.trim());
                            query.append(" '").append(valueString).append("'");
                        }
                    } else {
                        // Other operators quote a single value. A keyword field sends the number
                        // mapped to the keyword text. A date field sends the stored date in whole
                        // seconds, so 5,000 ms gives 5. Other fields send the escaped text.
                        if (field.getValueType() == 0) { // Keywords
                            Map<String, Integer> keyMap = field.getKeywords();
                            valueString = Integer.toString(keyMap.get(value.trim()));
                        } else if (field.getValueType() == 1) { // Date
                            valueString = Long.toString((((Date) valueTextFields.get(i).getClientProperty("selectedDate"))
                                    .getTime() / 1000));
                        } else {
                            valueString = Util.escapeCharacters(value.trim());
                        }
                        query.append(" '").append(valueString).append("'");
                    }
                }
            }
            // The query is trimmed and stored on the wizard info, which is also the object
            // returned.
            m_VMMachinesWizardInfo.setSearchString(query.toString().trim());
        }
        return (m_VMMachinesWizardInfo);
    }

    // implement the validatePage to check for valid information in the
    // wizard panel. If the method returns false, the wizard will not allow
    // the user to leave the panel.
    protected boolean validatePage() {
        // Basic search needs non-blank text. Advanced search needs text in every enabled value
        // field; fields disabled because their operator takes no value are not checked. Any
        // failure shows a message and keeps the user on this panel.
        if (searchType.equals(BASIC_SEARCH)) {
            if ((vmSearchTextField.getText() == null) || (vmSearchTextField.getText().trim().length() <= 0)) {
                AttentionDialog.showMessageDialog(m_VMMachinesWizardInfo.getWizard(), Vsphere_SearchErrorMessage,
                        Vsphere_popupDialogTitle, 1);
                return false;
            }
        } else {
            boolean incompleteSearch = false;
            for (int i = 0; i < valueTextFields.size(); i++) {
                if (((JTextField) valueTextFields.get(i)).isEnabled()) {
                    if ((valueTextFields.get(i).getText() == null)
                            || (valueTextFields.get(i).getText().trim().length() <= 0)) {
                        incompleteSearch = true;
                    }
                }
            }
            if (incompleteSearch) {
                AttentionDialog.showMessageDialog(m_VMMachinesWizardInfo.getWizard(), Vsphere_AdvSearchErrorMessage,
                        Vsphere_popupDialogTitle, 1);
                return false;
            }
        }
        // The superclass check runs only when this panel's own checks pass.
        return super.validatePage();
    }

    protected void resetPage() {
        // Returns to the basic card; advanced rows and their values are left as they are.
        CardLayout cl = (CardLayout) cards.getLayout();
        searchType = BASIC_SEARCH;
        cl.show(cards, BASIC_SEARCH);
        vmSearchTextField.setBackground(Color.WHITE);
    }

    // @override to allow context-sensitive help.
    public HelpTopicInfo getHelpTopicInfo() {
        // The topic is built on the first call and reused, so the search type at that first call
        // picks the basic or advanced help topic.
        String helpSet = "Client";
        if (this.m_helpTopicInfo == null) {
            if (searchType == BASIC_SEARCH) {
                this.m_helpTopicInfo = new HelpTopicInfo(helpSet, "VM_BASIC_SEARCH_PANEL");
            } else {
                this.m_helpTopicInfo = new HelpTopicInfo(helpSet, "VM_ADVANCED_SEARCH_PANEL");
            }
        }
        return this.m_helpTopicInfo;
    }

    /*
     * Fetches the searchable fields from the server and builds the first
     * search line once they arrive.
     */
    private class BpVMReqProvider extends IBpVMReqAdapter {
        /**
         * Shows the busy pane and requests the field list, with this provider as the callback.
         */
        public void fetchFilterList() {
            showBusy(LocalizedConstants.QUERYBUILDER_FETCH_FIELDS_PROGRESSMSG);
            bpVMReqDelegate.fetchFilterList(m_VMMachinesWizardInfo.getSelectedServer(), this);

        }

        @SuppressWarnings("unchecked")
        public void filterFeildsListUpdated(BpVMReqEvent event) {
            // The reply maps a value type to field names. A name with a parenthesised list is
            // split into a bare name and a keyword map: "Power(1:On,2:Off)" gives field Power with
            // On mapped to 1 and Off to 2. Names without a list get a null keyword map.
            Map<Integer, List<String>> fields = (Map<Integer, List<String>>) event.getReturnValue();
            List<Field> fieldList = new ArrayList<Field>();
            Set<Integer> attributes = fields.keySet();
            Iterator<Integer> itr = attributes.iterator();
            while (itr.hasNext()) {
                Integer valueType = itr.next();
                List<String> fieldNames = fields.get(valueType);
                Iterator<String> fieldItr = fieldNames.iterator();
                while (fieldItr.hasNext()) {
                    String fieldName = fieldItr.next();
                    if (fieldName.indexOf('(') != -1) {
                        String keywords = fieldName.substring(fieldName.indexOf('(') + 1, fieldName.lastIndexOf(')'));
                        StringTokenizer keyTokenizer = new StringTokenizer(keywords, ",");
                        Map<String, Integer> keywordsMap = new HashMap<String, Integer>();
                        while (keyTokenizer.hasMoreElements()) {
                            String keywordValueString = keyTokenizer.nextToken();
                            StringTokenizer keywordValueTokenizer = new StringTokenizer(keywordValueString, ":");
                            while (keywordValueTokenizer.hasMoreElements()) {
                                String valueString = keywordValueTokenizer.nextToken();
                                // Each pair is read value first, then keyword, and the map is
                                // keyed by keyword so getNextArgument can turn the chosen keyword
                                // back into its number.
                                String keywordString = keywordValueTokenizer.nextToken();
                                keywordsMap.put(keywordString, Integer.parseInt(valueString));
                            }
                        }
                        fieldName = fieldName.substring(0, fieldName.indexOf('('));
                        Field field = new Field(fieldName, valueType.intValue(), keywordsMap);
                        fieldList.add(field);
                    } else {
                        fieldList.add(new Field(fieldName, valueType.intValue(), null));
                    }
                }
            }
            // Fields are sorted by name, and type must be set before createSearchLinePanel, since
            // the new row's field combo is built from it.
            Collections.sort(fieldList);
            type = fieldList.toArray(new Field[0]);
            showNotBusy();
            createSearchLinePanel();
        }

        /**
         * On failure no fields are loaded and type stays null, so the next click on the advanced
         * link requests them again.
         */
        public void portalException(PortalExceptionEvent e) {
            showNotBusy();
            AttentionDialog.showMessageDialog(m_VMMachinesWizardInfo.getWizard(), e.getPortalException().getMessage(),
                    vrts.nbu.client.JBP.LocalizedConstants.Vsphere_popupDialogTitle, 64);
            VMSearchPanel.this.setEnabled(8102, false);
        }
    }

    /**
     * Method to display the busy animation.
     */
    private void showBusy(String displayMessage) {
        // Only the first call of a busy period creates the pane, so a message passed while one is
        // already showing is not displayed.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        if (busyAnimation_ == null) {
            busyAnimation_ = new BusyAnimation();
            // set the busy message
            busyAnimation_.setText(displayMessage);
            busyAnimation_.showPane(m_VMMachinesWizardInfo.getWizard());
        }
    }

    /**
     * Method for hiding the busy animation.
     */
    private void showNotBusy() {
        // Hides and drops the pane, so the next showBusy creates a fresh one with its own message.
        setCursor(Cursor.getDefaultCursor());
        if (busyAnimation_ != null) {
            busyAnimation_.hidePane();
            busyAnimation_ = null;
        }
    }

    /**
     * One operator offered for a field. Its attribute value decides whether the row takes a value
     * (not for 2) and how the value is quoted (a list for 7). Sorting and display both use the
     * name.
     */
    private class Operator implements Comparable {
        private String name;
        private int attributeValue;

        public Operator(String name, int attributeValue) {
            this.name = name;
            this.attributeValue = attributeValue;
        }

        public String getName() {
            return name;
        }

        public int getAttributeValue() {
            return attributeValue;
        }

        /**
         * Orders by name only, so two operators with the same name and different attributes
         * compare equal.
         */
        public int compareTo(Object o) {
            return name.compareTo(((Operator) o).getName());
        }

        public String toString() {
            return name;
        }
    }

    /**
     * A searchable field holds its name and its value type: 0 means keywords picked from a dialog,
     * 1 a picked date, others typed text. Keyword fields also hold a map from keyword to number.
     */
    private class Field implements Comparable {
        private String name;
        private int valueType;
        Map<String, Integer> keywords;

        public Field(String name, int valueType, Map<String, Integer> keywords) {
            this.name = name;
            this.valueType = valueType;
            this.keywords = keywords;
        }

        public String getName() {
            return name;
        }

        public int getValueType() {
            return valueType;
        }

        public Map<String, Integer> getKeywords() {
            return keywords;
        }

        public int compareTo(Object o) {
            return name.compareTo(((Field) o).getName());
        }

        /**
         * The name is what the combo shows, what the query contains and the key into
         * typeConnectors.
         */
        public String toString() {
            return name;
        }
    }

    /**
     * Modal single-selection list of keyword names. After it closes, getSelectedKeyWords returns
     * the selection on OK, and null on Cancel or when the window is closed.
     */
    class KeywordsDialog extends JDialog implements vrts.common.swing.LocalizedConstants {
        private JVList namesList_ = null;
        private JVScrollPane namesScrollPane_ = null;
        private static final int INSET = 8;
        private JVButton yesButton_ = new JVButton(BT_OK);
        private JVButton noButton_ = new JVButton(BT_Cancel);
        Object[] selectedKeyWords = null;

        public KeywordsDialog(JDialog owner, Object[] names) {
            super(owner, "Select KeyWords", true);
            initialize(names);
            setLocationRelativeTo(owner);
        }

        private void initialize(Object[] names) {
            // The array is sorted in place in alphanumeric order before it backs the list model.
            Arrays.sort(names, AlphaNumericComparator.INSTANCE);
            namesList_ = new JVList(new ObjectListModel(names));
            namesList_.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            namesScrollPane_ = new JVScrollPane(namesList_);
            namesScrollPane_.setMinimumSize(new Dimension(250, 100));
            namesScrollPane_.setRequestFocusEnabled(false);
            JPanel mainPanel = new JPanel(new BorderLayout(INSET, INSET));
            mainPanel.setBorder(new EmptyBorder(INSET, INSET, INSET, INSET));
            mainPanel.add(namesScrollPane_, BorderLayout.CENTER);
            JPanel innerPanel = new JPanel();
            innerPanel.setLayout(new GridLayout(1, 0, 10, 0));
            innerPanel.add(yesButton_);
            innerPanel.add(noButton_);
            JPanel outerPanel = new JPanel(new BorderLayout());
            outerPanel.add(innerPanel, BorderLayout.EAST);
            mainPanel.add(outerPanel, BorderLayout.SOUTH);
            // OK is the default button, so Enter confirms the selection.
            JRootPane rootPane = getRootPane();
            if (rootPane != null) {
                rootPane.setDefaultButton(yesButton_);
            }
            yesButton_.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // The selection is stored before the dialog is disposed, because the caller
                    // reads it only after setVisible returns.
                    selectedKeyWords = namesList_.getSelectedValues();
                    dispose();
                }
            });
            noButton_.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    selectedKeyWords = null;
                    dispose();
                }
            });
            setContentPane(mainPanel);
            pack();
        }

        public Object[] getSelectedKeyWords() {
            return selectedKeyWords;
        }

        /**
         * Read-only model over a fixed array; the list never changes, so listener registration is
         * ignored.
         */
        class ObjectListModel implements ListModel {
            Object[] names_;

            ObjectListModel(Object[] names) {
                names_ = names;
            }

            public Object getElementAt(int index) {
                return names_[index];
            }

            public int getSize() {
                return names_.length;
            }

            public void addListDataListener(ListDataListener l) {
            }

            public void removeListDataListener(ListDataListener l) {
            }
        }
    }

    /**
     * Resetting the colors on each setEditable call keeps a read-only keyword or date field
     * looking like a normal text field, and keeps its text readable when disabled.
     */
    class WhiteTextField extends JTextField {
        @Override
        public void setEditable(boolean b) {
            super.setEditable(b);
            setBackground(UIManager.getColor("TextField.background"));
            setDisabledTextColor(UIManager.getColor("TextField.foreground"));
        }
    }

}
