package vrts.nbu;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FocusTraversalPolicy;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

import javax.security.auth.Subject;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LookAndFeel;
import javax.swing.border.LineBorder;

import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.shared.NBUCommandExecutionException;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPacket;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.utilities.SharedUtil;

/**
 * Dialog that shows an error in one of three modes: MODE_MESSAGE (text and a close button),
 * MODE_TROUBLESHOOT (status line plus collapsible problem, troubleshooting and contact tabs) and
 * MODE_LOOKUP (non-modal, with a field for looking up any code). Only lookup dialogs are
 * registered with instanceTracker and addressed by an Integer identifier.
 */
public 
class Troubleshooter implements LocalizedConstants {

    private static final int HGAP = 5;
    private static final int VGAP = 5;
   /**
    * Error Severity None
    */
    public static final int SEVERITY_NONE = 0;
   /**
    * Error Severity Informational
    */
    public static final int SEVERITY_INFO = 1;
   /**
    * Error Severity Error
    */
    public static final int SEVERITY_ERROR = 2;

    private static final int APP_MODAL = 0;
    private static final int PARENT_MODAL = 1;
    private static final int NON_MODAL = 2;

    private static final int MODE_MESSAGE = 0;
    private static final int MODE_TROUBLESHOOT = 1;
    private static final int MODE_LOOKUP = 2;

    /**
     * Indexed by the severity constants; setSeverity reads only the SEVERITY_INFO and
     * SEVERITY_ERROR entries. An entry is null when its image URL is null, so that severity then
     * shows no icon.
     */
    private static ImageIcon[] defaultImageIcons =
    {
        (URL_GF_infobubble != null) ? new ImageIcon(URL_GF_infobubble): null,
        (URL_GF_warning != null) ? new ImageIcon(URL_GF_warning): null,
        (URL_GF_Error != null) ? new ImageIcon(URL_GF_Error): null,
    };

    /**
     * Static cache of error information keyed by the error code string, shared by every dialog so
     * a code is fetched from the server at most once while it stays cached.
     */
    private static Hashtable errHash = new Hashtable();
    /**
     * Size of the last lookup dialog that was closed. The next lookup dialog opens at this size
     * instead of its packed size.
     */
    private static Dimension lastSz = null;
    /**
     * Holds only lookup-mode dialogs: the showLookup methods add them and the close button removes
     * them.
     */
    private static InstanceTracker instanceTracker = new InstanceTracker();

    //UI Objects
    private JPanel jpLookup, jpMsg, jpTS, jpMore, jpButtons;
    private CommonLabel clIcon, clLookup;
    private JTextArea jtaMsg, jtaProblem, jtaTS, jtaContact;
    private CommonTabbedPane ctp;
    private CommonImageButton cbMore, cbClose, cbHelp, cbLookup;
    private CommonDialog cdDialog;
    private CommonTextField ctfLookup;
    /**
     * Shared by most GridBag cells; createMessagePanel clones it before changing any side so the
     * other cells keep the original gaps.
     */
    private Insets inset = new Insets(HGAP, VGAP, HGAP, VGAP);

    //Data
    private String errorCode, errorMessage, contextMessage, errorTitle;
    private int mode;
    private int errorSeverity;
    /**
     * Set once the detail tabs have been filled, so that expanding them again does not repeat the
     * server query.
     */
    private boolean allFilled = false;

    private ActionHandler actionHandler = new ActionHandler();

    public static void initTroubleshooter(Subject subject) throws ServerException
    {
    }//initTroubleshooter

    private void createMessagePanel(int mode) {
        jtaMsg = new JTextArea();
        jtaMsg.setOpaque(false);
        jtaMsg.setEditable(false);
        jtaMsg.setLineWrap(true);
        jtaMsg.setWrapStyleWord(true);
        // The message area is given the label border, colors and font so it looks like a label but
        // still wraps long text.
        LookAndFeel.installBorder(jtaMsg, "Label.border");
        LookAndFeel.installColorsAndFont(jtaMsg, "Label.background", "Label.foreground", "Label.font");
        // A null key set makes the area use the default traversal keys, so Tab and Shift-Tab move
        // focus out of it instead of being taken by the text area.
        jtaMsg.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, null);
        jtaMsg.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, null);
        clIcon = new CommonLabel();
        if (errorSeverity == SEVERITY_NONE) errorSeverity = SEVERITY_INFO;
        jpMsg = new JPanel(new GridBagLayout());
        // Lookup mode puts the lookup row, a separator and a notice above the message; the other
        // modes put the severity icon to the left of the message.
        if (mode == MODE_LOOKUP) {
            jpLookup = new JPanel(new FlowLayout(FlowLayout.LEFT, HGAP, 0));
            clLookup = new CommonLabel(LB_Lookup);
            ctfLookup = new CommonTextField(20);
            ctfLookup.allowNumericOnly(false);
            // The lookup field takes any characters, at most 23 of them.
            ctfLookup.setMaximumLength(23);
            cbLookup = new CommonImageButton(BT_Lookup);
            cbLookup.addActionListener(actionHandler);
            jpLookup.add(clLookup);
            jpLookup.add(ctfLookup);
            jpLookup.add(cbLookup);

            JPanel jpTmp = new JPanel();
            jpTmp.setBorder(new LineBorder(Color.gray, 1));
            // A 2-pixel-high panel with a gray border, drawn as a horizontal separator line.
            jpTmp.setPreferredSize(new Dimension(0, 2));
            JPanel jpLine = new JPanel(new BorderLayout(0, 0));
            jpLine.add(jpTmp, BorderLayout.NORTH);

            // With both gaps at 5: inset1 has no left gap so the lookup row sits flush left,
            // inset3 has no bottom gap so the separator sits right on the notice, and inset2
            // leaves 5 * 5 = 25 pixels below the notice.
            Insets inset1 = (Insets)inset.clone();
            inset1.left = 0;
            Insets inset2 = (Insets)inset.clone();
            inset2.bottom = 5 * inset2.bottom;
            Insets inset3 = (Insets)inset.clone();
            inset3.bottom = 0;
            GUIHelper.addTo(jpMsg, jpLookup, 0, 0, 1, 1, 1, 0, GridBagConstraints.NORTHWEST,
                     GridBagConstraints.HORIZONTAL, inset1, 0, 0);
            GUIHelper.addTo(jpMsg, jpLine, 0, 1, 1, 1, 1, 0, GridBagConstraints.NORTHWEST,
                     GridBagConstraints.HORIZONTAL, inset3, 0, 0);
            GUIHelper.addTo(jpMsg, new JLabel(ST_TS_INFO_NA), 0, 2, 1, 1, 1, 0, GridBagConstraints.NORTHWEST,
                     GridBagConstraints.HORIZONTAL, inset2, 0, 0);
            // The only row with a vertical weight, so the message area takes all extra height.
            GUIHelper.addTo(jpMsg, jtaMsg, 0, 3, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,
                     GridBagConstraints.BOTH, inset, 0, 0);
        } else {
            GUIHelper.addTo(jpMsg, clIcon, 0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                     GridBagConstraints.NONE, inset, 0, 0);
            GUIHelper.addTo(jpMsg, jtaMsg, 1, 0, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,
                     GridBagConstraints.BOTH, inset, 0, 0);
        }
    }//createMessagePanel

    private void createTSPanel(int mode) {
        jtaProblem = new JTextArea();
        jtaProblem.setBackground(Color.white);
        jtaProblem.setEditable(false);
        jtaProblem.setLineWrap(true);
        jtaProblem.setWrapStyleWord(true);
        jtaProblem.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, null);
        jtaProblem.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, null);
        jtaTS = new JTextArea();
        jtaTS.setBackground(Color.white);
        jtaTS.setEditable(false);
        jtaTS.setLineWrap(true);
        jtaTS.setWrapStyleWord(true);
        jtaTS.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, null);
        jtaTS.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, null);
        jtaContact = new JTextArea();
        jtaContact.setBackground(Color.white);
        jtaContact.setEditable(false);
        jtaContact.setLineWrap(true);
        jtaContact.setWrapStyleWord(true);
        jtaContact.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, null);
        jtaContact.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, null);

        JVScrollPane jsp1 = new JVScrollPane(jtaProblem);
        JVScrollPane jsp2 = new JVScrollPane(jtaTS);
        JVScrollPane jsp3 = new JVScrollPane(jtaContact);
        jsp1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        jsp2.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        jsp3.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

        // Every tab asks for 250x150, but the 10x10 minimum lets the tabs shrink when the dialog
        // is made smaller.
        Dimension d = new Dimension(250, 150);
        jsp1.setPreferredSize(d);
        jsp2.setPreferredSize(d);
        jsp3.setPreferredSize(d);
        d = new Dimension(10, 10);
        jsp1.setMinimumSize(d);
        jsp2.setMinimumSize(d);
        jsp3.setMinimumSize(d);

        ctp = new CommonTabbedPane();
        ctp.addTab(ST_Problem, jsp1, TT_Problem);
        ctp.addTab(ST_Troubleshoot, jsp2, TT_Troubleshoot);
        ctp.addTab(ST_Symantec_Support, jsp3, TT_Symantec_Support);
        jtaContact.setText(ST_CONTACT_SYMANTEC);
        jpTS = new JPanel(new BorderLayout(HGAP, VGAP));
        // The label starts as "less details" because the tabs start visible. The constructor then
        // collapses them in this mode by clicking the button.
        if (mode == MODE_TROUBLESHOOT) {
            cbMore = new CommonImageButton(BT_LessDetails);
            cbMore.addActionListener(actionHandler);
            jpMore = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
            jpMore.add(cbMore);
            jpTS.add(jpMore, BorderLayout.NORTH);
        }
        jpTS.add(ctp);
    }//createTSPanel

    private void createButtonPanel(int mode) {
        cbClose = new CommonImageButton(BT_Close);
        cbHelp = new CommonImageButton(BT_Help);
        cbClose.addActionListener(actionHandler);
        cbHelp.addActionListener(actionHandler);
        jpButtons = new JPanel(new BorderLayout(HGAP, VGAP));
        if (mode == MODE_MESSAGE) {
            JPanel jpFlow = new JPanel();
            jpFlow.add(cbClose);
            jpButtons.add(jpFlow, BorderLayout.CENTER);
        } else {
            JPanel jpBGrid = new JPanel(new GridLayout(1, 2, HGAP, 0));
            jpBGrid.add(cbClose);
            jpBGrid.add(cbHelp);
            if (mode != MODE_LOOKUP) {
                JPanel jpLine = new JPanel();
                jpLine.setBorder(new LineBorder(Color.gray, 1));
                jpLine.setPreferredSize(new Dimension(0, 2));
                jpButtons.add(jpLine, BorderLayout.NORTH);
            }
            jpButtons.add(jpBGrid, BorderLayout.EAST);
        }

        //give the button panel a fixed preferred width
        Dimension d = jpButtons.getPreferredSize();
        // Only the width is fixed at 400; the height stays at what the layout asks for.
        d.width = 400;
        jpButtons.setPreferredSize(d);
    }//createButtonPanel

    private void createUI(Frame f, int modality, Point pt) {
        cdDialog = new CommonDialog(f, errorTitle);
        // NON_MODAL leaves the dialog's default modality unchanged.
        if (modality == APP_MODAL) {
            cdDialog.setModal(true);
        } else if (modality == PARENT_MODAL) {
            cdDialog.setParentModal(true);
        }
        cdDialog.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent we) {
                    // Closing the window goes through the close button, so the size saving and
                    // tracker removal of lookup mode also happen here.
                    cbClose.doClick();
                }//windowClosing
            }//WindowAdapter
        );//addWindowListener
        Container cp = cdDialog.getContentPane();
        cp.setLayout(new GridBagLayout());

        // Reads the mode field, so the constructor must set mode before calling createUI. In
        // message mode the tab panel and its text areas are never created and stay null.
        createMessagePanel(mode);
        createButtonPanel(mode);
        if (mode == MODE_MESSAGE) {
            GUIHelper.addTo(cp, jpMsg, 0, 0, 1, 1, 0, 0, GridBagConstraints.WEST,
                     GridBagConstraints.BOTH, inset, 0, 0);
            GUIHelper.addTo(cp, jpButtons, 0, 1, 1, 1, 1, 0, GridBagConstraints.CENTER,
                     GridBagConstraints.HORIZONTAL, inset, 0, 0);
        } else {
            createTSPanel(mode);
            GUIHelper.addTo(cp, jpMsg, 0, 0, 1, 1, 0, 0, GridBagConstraints.WEST,
                     GridBagConstraints.BOTH, inset, 0, 0);
            GUIHelper.addTo(cp, jpTS, 0, 1, 1, 1, 1, 1, GridBagConstraints.WEST,
                     GridBagConstraints.BOTH, inset, 0, 0);
            GUIHelper.addTo(cp, jpButtons, 0, 2, 1, 1, 1, 0, GridBagConstraints.WEST,
                     GridBagConstraints.HORIZONTAL, inset, 0, 0);
        }

        if (mode == MODE_LOOKUP) {
            // Enter runs a lookup in lookup mode and closes the dialog in the other modes.
            cdDialog.getRootPane().setDefaultButton(cbLookup);
            //custom tab traversal from cbLookup to ctp to cbClose
            cdDialog.setFocusTraversalPolicy(new MyFocusTraversalPolicy(cdDialog));
        } else {
            cdDialog.getRootPane().setDefaultButton(cbClose);
        }
    }//createUI

    /**
     * One listener for all four buttons, dispatching on the event source. Buttons not built in the
     * current mode stay null and never match.
     */
    class ActionHandler implements ActionListener {
        public ActionHandler() {}
        public void actionPerformed(ActionEvent ae) {
            if (ae.getSource() == cbMore) {
                // Hiding the tabs shows "more details"; showing them again fetches and fills the
                // details on the first expand only.
                if (ctp.isVisible()) {
                    cbMore.setText(BT_MoreDetails);
                    ctp.setVisible(false);
                    jtaProblem.setVisible(false);
                    jtaTS.setVisible(false);
                    jtaContact.setVisible(false);
                } else {
                    if (!allFilled) {
                        fillInfo();
                        allFilled = true;
                    }
                    cbMore.setText(BT_LessDetails);
                    jtaProblem.setVisible(true);
                    jtaTS.setVisible(true);
                    jtaContact.setVisible(true);
                    ctp.setVisible(true);
                }
                //re-layout the dialog after toggling the details
                cdDialog.pack();
                // Packing and then resizing to the preferred size makes the dialog grow or shrink
                // with the tabs.
                cdDialog.setSize(cdDialog.getPreferredSize());
            } else if (ae.getSource() == cbClose) {
                if (mode == MODE_LOOKUP) {
                    // The size is saved before dispose. Only lookup dialogs are removed from the
                    // tracker, because only they are added.
                    lastSz = cdDialog.getSize();
                    instanceTracker.removeInstance(Troubleshooter.this);
                }
                cdDialog.setVisible(false);
                cdDialog.dispose();
            } else if (ae.getSource() == cbLookup) {
                String errCode = ctfLookup.getText().trim();
                // A blank entry is ignored. Otherwise the entered code replaces the current one,
                // every field is refilled and the Problem tab is selected.
                if (errCode.length() != 0) {
                    errorCode = errCode;
                    fillInfo();
                    ctp.setSelectedIndex(0);
                }
            } else if (ae.getSource() == cbHelp) {
                Util.showHelpTopic("Main", "TSdialoghelp",
                             Util.getWindow(cdDialog));
            }
        }//actionPerformed
    }

    /**
     * Returns the cached entry for the code, or borrows a request from the shared pool, builds the
     * entry from the server and gives the request back. Returns null when no request can be taken.
     * Only entries marked cachable are stored.
     */
    private static ErrorInfo getErrorInfo(String errCode) {
        ErrorInfo errInfo = (ErrorInfo)(errHash.get(errCode));
        if (errInfo == null) {
            ServerRequestPool pool = ServerRequestPool.getInstance();
            ServerRequest serverRequest = null;
            try {
                serverRequest = pool.popServerRequest();
            } catch (ServerException se) {
                se.printStackTrace();
                return null;
            }
            errInfo = new ErrorInfo(serverRequest, errCode);
            pool.pushServerRequest(serverRequest);
            if (errInfo != null && errInfo.isCachable())
                errHash.put(errCode, errInfo);
        }
        return errInfo;
    }//getErrorInfo

    /**
     * Fills what can be shown without a server query: the icon and message line from the
     * constructor arguments. Lookup mode has no such split and fills everything at once.
     */
    private void fillBasicInfo() {
        switch (mode) {
        case MODE_MESSAGE:
            setSeverity();
            jtaMsg.setText(contextMessage);
            break;
        case MODE_TROUBLESHOOT: {
            setSeverity();
            StringBuffer sb;
            // The message is the formatted status line of code and message; a context message
            // comes first, followed by a blank line.
            if (contextMessage == null) {
                sb = new StringBuffer(SharedUtil.format(FMT_STATUS,
                                             new String[]
                                             {
                                                 errorCode, errorMessage
                                             }
                                     )
                                    );
            } else {
                sb = new StringBuffer(contextMessage).append("\n\n").append(
                      SharedUtil.format(FMT_STATUS,
                                     new String[]
                                     {
                                         errorCode, errorMessage
                                     }
                      )
                    );
            }
            jtaMsg.setText(sb.toString());
            break;
        }
        case MODE_LOOKUP:
            fillInfo();
	       break;
        }
    }//fillBasicInfo

    /**
     * Fetches the error information when a code is set. If it cannot be fetched, the method
     * returns early and leaves every field as it was.
     */
    private void fillInfo() {
        ErrorInfo errInfo = null;
        if (errorCode != null) {
            errInfo = getErrorInfo(errorCode);
            if (errInfo == null) return;
        }
        switch (mode) {
        case MODE_MESSAGE:
            setSeverity();
            jtaMsg.setText(contextMessage);
            break;
        case MODE_TROUBLESHOOT: {
            setSeverity();
            StringBuffer sb;
            // The caller's error message takes precedence over the server's short description, but
            // the code shown is always the one from the server's entry.
            if (errorMessage == null) {
                if (contextMessage == null) {
                    sb = new StringBuffer(SharedUtil.format(FMT_STATUS,
                                                 new String[]
                                                 {
                                                     errInfo.errCode, errInfo.shortDesc
                                                 }
                                         )
                                        );
                } else {
                    sb = new StringBuffer(contextMessage).append("\n\n").append(
                          SharedUtil.format(FMT_STATUS,
                                         new String[]
                                         {
                                             errInfo.errCode, errInfo.shortDesc
                                         }
                          )
                        );
                }
            } else if (contextMessage == null) {
                sb = new StringBuffer(SharedUtil.format(FMT_STATUS,
                                             new String[]
                                             {
                                                 errInfo.errCode, errorMessage
                                             }
                                     )
                                    );
            } else {
                sb = new StringBuffer(contextMessage).append("\n\n").append(
                      SharedUtil.format(FMT_STATUS,
                                     new String[]
                                     {
                                         errInfo.errCode, errorMessage
                                     }
                      )
                    );
            }
            jtaMsg.setText(sb.toString());
            jtaTS.setText(errInfo.tsData);
            jtaProblem.setText(errInfo.problemDesc);
            // Moves each text area back to the top so long text starts at its first line.
            jtaTS.setCaretPosition(0);
            jtaProblem.setCaretPosition(0);
        }
        break;
        case MODE_LOOKUP:
            // Lookup mode never shows a severity icon.
            errorSeverity = SEVERITY_NONE;
            setSeverity();
            if (errorCode == null) {
                //if errorcode is null then
                //we always set all 3 text fields with a constant
                //message denoting where the user should enter the
                //Error Code for doing the LOOKUP
                jtaMsg.setText(ST_ENTER_ERROR_CODE);
                jtaTS.setText(ST_ENTER_ERROR_CODE);
                jtaProblem.setText(ST_ENTER_ERROR_CODE);
            } else {
                jtaMsg.setText(SharedUtil.format(FMT_STATUS,
                                          new String[] {
                                              errInfo.errCode,
                                              errInfo.shortDesc
                                          }
                               )
                              );
                jtaTS.setText(errInfo.tsData);
                jtaProblem.setText(errInfo.problemDesc);
                // Puts the looked-up code back into the field, which also decides where setVisible
                // places the focus.
                ctfLookup.setText(errorCode);
            }
            jtaTS.setCaretPosition(0);
            jtaProblem.setCaretPosition(0);
            // The contact tab gets the support link for the code only when information was found
            // and the server's short description is not "Invalid Status Code"; otherwise it gets
            // the generic contact text.
            if (errInfo != null && errInfo.shortDesc.compareTo("Invalid Status Code") != 0){
                jtaContact.setText(SharedUtil.format(ST_CONTACT_SYMANTEC_ERRORCODE,
                                              SharedUtil.format(vrts.shared.LocalizedConstants.NB_SUPPORT_LINK, errorCode)));
            } else {
                jtaContact.setText(ST_CONTACT_SYMANTEC);
            }
            break;
        default: //there is nothing to do for other modes
            break;
        }//switch
    }//fillInfo

    private void setSeverity() {
        if (errorSeverity == SEVERITY_INFO) {
            clIcon.setIcon(defaultImageIcons[SEVERITY_INFO]);
        } else if (errorSeverity == SEVERITY_ERROR) {
            clIcon.setIcon(defaultImageIcons[SEVERITY_ERROR]);
        } else {
            clIcon.setIcon(null);
        }
    }//setSeverity

    /**
     * Changes state only through a click on the details button, so the label, the lazy fill and
     * the re-pack stay in step. Does nothing in message mode, where there are no tabs. In lookup
     * mode the tabs are already visible, so the button, which does not exist there, is never
     * clicked.
     */
    private void setExpanded(boolean flag) {
        if (ctp == null) return;
        if ((flag && !ctp.isVisible()) ||
                    (!flag && ctp.isVisible())) {
            cbMore.doClick();
        }
    }//setExpanded

    /**
     * Focus is requested before the dialog is shown. A lookup dialog focuses the empty code field,
     * or the tabs when a code is already present; the other modes focus the close button.
     */
    private void setVisible(boolean flag) {
        if (flag) {
            if (mode == MODE_LOOKUP) {
                if (ctfLookup.getText().trim().length() == 0) {
                    ctfLookup.requestFocus();
                } else {
                    ctp.requestFocus();
                }
            } else {
                cbClose.requestFocus();
            }
        }
        cdDialog.setVisible(flag);
    }//setVisible

    private Troubleshooter(Frame f, int modality,
                       int invokeMode, String errCode,
                       String errorMesg, int severity,
                       String contextMesg, String title,
		       Point pt)
    {
        // The fields must be set before createUI, which reads mode and errorTitle.
        mode = invokeMode;
        errorCode = errCode;
        errorSeverity = severity;
        errorMessage = errorMesg;
        contextMessage = contextMesg;
        errorTitle = title;

        createUI(f, modality, pt);
        // Runs after createUI because it writes into the components built there, and before
        // setExpanded because collapsing or expanding re-packs the dialog around the text.
        fillBasicInfo();

        if (mode == MODE_LOOKUP) {
            setExpanded(true);
        } else {
            setExpanded(false);
        }
        cdDialog.pack();

        // Lookup dialogs reopen at the size of the last lookup dialog that was closed.
        if (mode == MODE_LOOKUP && lastSz != null) {
            cdDialog.setSize(lastSz);
        } else {
            cdDialog.setSize(cdDialog.getPreferredSize());
        }
          
        // With no point, the dialog is placed relative to f; otherwise its top-left corner goes to
        // pt.
        if (pt == null) {
            cdDialog.setLocationRelativeTo(f);
        } else {
            cdDialog.setLocation(pt);
        }
    }//Troubleshooter

    /**
     * Shows a modal message dialog with the given text and a close button.
     * <p>
     * @param  f the frame which this dialog depends on - it will be located relative to this
     * @param  severity indicates the severity of the error
     * @param  contextMesg the text to be displayed in the dialog
     * @param  title the title of the Troubleshooter Dialog
     */
    public static
    void showError(Frame f, int severity,
                   String contextMesg, String title) {
        Troubleshooter tsw= new Troubleshooter(f, APP_MODAL, 
                                 MODE_MESSAGE, null,
                                 null, severity, contextMesg, 
                                 title, null);
        tsw.setVisible(true);
    }//showError

    /**
     * Shows a modal troubleshooting dialog for an error code. The details
     * button toggles the problem and troubleshooting information for the
     * error code, the help button shows the troubleshooter help topic and the
     * close button dismisses the dialog.
     * <p>
     * @param  f the frame which this dialog depends on - it will be located relative to this
     * @param  severity indicates the severity of the error
     * @param  contextMesg the text to be displayed in the dialog
     * @param  errCode the numerical error code
     * @param  errorMesg the short text representing the error.
     */
    public static
    void showError(Frame f,
                   int severity, String contextMesg,
                   int errCode, String errorMesg)
    {
        // The code is used as a string, both as the cache key and in the dialog title.
        String strErrCode = Integer.toString(errCode);

        Troubleshooter tsw = new Troubleshooter(f,
                             APP_MODAL, 
                             MODE_TROUBLESHOOT,
                             strErrCode, 
                             errorMesg, 
                             severity, 
                             contextMesg, 
                             SharedUtil.format(FMT_ERROR_TITLE, strErrCode), null);
        tsw.setVisible(true);
    }//showError

    /**
     * Shows a modal troubleshooting dialog for the status code and error
     * message of a server request packet.
     * <p>
     * @param  f the frame which this dialog depends on 
     *           - it will be located relative to this
     * @param  severity indicates the severity of the error
     * @param  contextMsg the text to be displayed in the dialog
     * @param srp the packet holding the status code and error message
     */
    public static
    void showError(Frame f, int severity, String contextMsg,
                   ServerRequestPacket srp)
    {
        showError(f, severity, contextMsg,
                  srp.statusCode, srp.errorMessage);
    }//showError

    /**
     * Shows a modal troubleshooting dialog for the error code and error
     * message of a <code>vrts.shared.server.ServerException</code>.
     */
    public static
    void showError(Frame f, int severity, String contextMsg,
                   ServerException se)
    {
        showError(f, severity, contextMsg,
                  se.getErrorCode(), se.getErrorMsg());
    }//showError

    public static
    void showError(Frame f, int severity, String contextMsg,
                   NBUCommandExecutionException ncee)
    {
        showError(f, severity, contextMsg, 
                  ncee.statusCode, ncee.errorMessage);
    }//showError

    /*
     * These open the non-modal Troubleshooter in the Lookup mode.
     * No severity indicator is shown in this mode.
     */
    /** 
     * Show the troubleshooter for a status/error code.
     * The numerical errCode parameter is used as the context error code 
     * and the troubleshooter is opened to the 'Lookup' mode.
     * <p> 
     * @param f the frame which this dialog depends on - it 
     *          will be located relative to this
     * @param errCode the numerical error code
     * @param title  the title for the "Troubleshooter" dialog
     * @param  pt the x,y coordinates to use as the location for the topleft
     *  of the <CODE>Troubleshooter</CODE> dialog.
     * @return <code> Integer </CODE> the instance identifier for the invoked
     * troubleshooter.
     */
    public static
    Integer showLookup(Frame f, int errCode, String title, Point pt) throws IllegalStateException {
        // A null title gives the default troubleshooter title; any other title is wrapped in the
        // generic title format.
        if (title == null) {
            title = ST_TROUBLESHOOTER;
        } else {
            title = SharedUtil.format(FMT_ERROR_GENERIC_TITLE, title);
        }
        Troubleshooter tsw = new Troubleshooter(f, NON_MODAL, 
                               MODE_LOOKUP, Integer.toString(errCode), 
                               null, SEVERITY_NONE, null, title, pt);
        tsw.setVisible(true);
	   
        // The dialog is non-modal, so it is already showing when it is registered and its
        // identifier is returned.
        return instanceTracker.addInstance(tsw);
    }//showLookup

    /**
     * Show the troubleshooter for a status/error code.
     * The numerical errCode parameter is used as the context error code and the
     * troubleshooter is opened to the 'Lookup' mode.
     * <p> 
     * @param f the frame which this dialog depends on - it <br>
     *          will be located relative to this
     * @param errCode the numerical error code
     * @param title  the title for the "Troubleshooter" dialog
     * @return <code> Integer </CODE> the instance identifier for the invoked
     * troubleshooter.
     */
    public static
    Integer showLookup(Frame f, int errCode, String title) throws IllegalStateException {
        if (title == null) {
            title = ST_TROUBLESHOOTER;
        } else {
            title = SharedUtil.format(FMT_ERROR_GENERIC_TITLE, title);
        }
        Troubleshooter tsw = new Troubleshooter(f, NON_MODAL, 
                               MODE_LOOKUP, Integer.toString(errCode), 
                               null, SEVERITY_NONE, null, title, null);
        tsw.setVisible(true);
	   
        return instanceTracker.addInstance(tsw);
    }//showLookup

    /**
     * Show the troubleshooter for a status/error code.
     * The numerical errCode parameter is used as the context error code 
     * and the troubleshooter is opened to the 'Lookup' mode.
     * <p> 
     * @param f the frame which this dialog depends on - <br>
     *          it will be located relative to this
     * @param errCode the numerical error code
     * @return <code> Integer </CODE> the instance identifier for the invoked
     * troubleshooter.
     */
    public static
    Integer showLookup(Frame f, int errCode) throws IllegalStateException {
        Troubleshooter tsw = new Troubleshooter(f, NON_MODAL, 
                               MODE_LOOKUP, Integer.toString(errCode), 
                               null, SEVERITY_NONE, null, ST_TROUBLESHOOTER, null);
        tsw.setVisible(true);
	   
        return instanceTracker.addInstance(tsw);
    }//showLookup

    /** 
     * Show the troubleshooter in the 'Lookup' mode without an error code.
     * <p> 
     * @param f the frame which this dialog depends on - 
     *          it will be located relative to this
     * @param  pt the x,y coordinates to use as the location for 
     *            the topleft of the <CODE>Troubleshooter</CODE> dialog.
     * @return <code> Integer </CODE> the instance identifier for the invoked
     * troubleshooter.
     */
    public static
    Integer showLookup(Frame f, Point pt) throws IllegalStateException {
        Troubleshooter tsw = new Troubleshooter(f, NON_MODAL, 
                               MODE_LOOKUP, null, 
                               null, SEVERITY_NONE, null, ST_TROUBLESHOOTER, pt);
        tsw.setVisible(true);
	   
        return instanceTracker.addInstance(tsw);
    }//showLookup


    /**
     * Show the troubleshooter in the 'Lookup' mode without an error code.
     * <p> 
     * @param f the frame which this dialog depends on - it will be
     *          located relative to this
     * @return <code> Integer </CODE> the instance identifier for the invoked
     * troubleshooter.
     */
    public static
    Integer showLookup(Frame f)throws IllegalStateException {
        Troubleshooter tsw = new Troubleshooter(f, NON_MODAL, 
                               MODE_LOOKUP, null, 
                               null, SEVERITY_NONE, null, ST_TROUBLESHOOTER, null);
        tsw.setVisible(true);
	   
        return instanceTracker.addInstance(tsw);
    }//showLookup


    /**
     * A convenient method to get the short description for a status code
     * passed as a numerical error code.
     * @param errCode the numerical code for the status code.
     * @return a <CODE>String</CODE> representing the short description for
     * the status code.<br>null if the information could not be retrieved.
     */
    public static
    String getShortDescription(int errCode) throws IllegalStateException {
        ErrorInfo errInfo = getErrorInfo(Integer.toString(errCode));

        if (errInfo != null)
            return errInfo.shortDesc;
        return null;
    }//getShortDescription

    /**
     * Pulls the troubleshooter lookup dialog to the screen front.
     * @param ID instance identifier for which the troubleshooter 
     * has to be brought to front.
     * @return <CODE>boolean</CODE> in failure, this will return false, 
     * true for success.
     */
    public static
    boolean toFront(Integer ID) {
        // A null identifier can never match an open dialog.
        if (ID == null)
            return false;

        Troubleshooter ts = (Troubleshooter)(instanceTracker.getInstance(ID));
	   if (ts != null) {
	       ts.cdDialog.toFront();
	       return true;
	   } else {
	       return false;
	   }
    }//toFront

    /**
     * Dismisses an invoked Troubleshooter. This would remove a troubleshooter
     * from the list held by the instance tracker.
     * @param ID instance identifier for which the troubleshooter has to 
     * be deleted.
     */
    public static
    void deleteInstance(Integer ID) {
        if (ID == null) return;
        Troubleshooter ts = (Troubleshooter)(instanceTracker.getInstance(ID));
	   // Closing through the button also saves the dialog size and removes the dialog from the
	   // tracker.
	   if (ts != null) ts.cbClose.doClick();
    }//deleteInstance

    /**
     * Checks if an instance of troubleshooter is invoked.
     * @param ID the instance identifier to be used for the test.
     * @return <CODE>boolean</CODE> true if an instance of troubleshooter for a given ID was invoked already.
     */
    public static
    boolean validInstance(Integer ID) {
        boolean valid = false;
        if (ID != null) {
            Troubleshooter ts = (Troubleshooter)(instanceTracker.getInstance(ID));
            valid = (ts != null);
	   }
        return valid;
    }//validInstance


  /**
   * Focus traversal policy for the lookup troubleshooter: the focus moves
   * from cbLookup to ctp to cbClose (and back in reverse). All other
   * calls are forwarded to the container's original FocusTraversalPolicy.
   */
   class MyFocusTraversalPolicy extends FocusTraversalPolicy {
       FocusTraversalPolicy oldFTP;
       public MyFocusTraversalPolicy(Container c) {
           super();           
           // Keeps the policy that was in place before this one, to handle every component other
           // than cbLookup, ctp and cbClose.
           oldFTP = c.getFocusTraversalPolicy();
       }//MyFocusTraversalPolicy

       /**
        * Tab from the lookup button goes straight to the tabs, and from the tabs to the close
        * button.
        */
       public Component getComponentAfter(Container focusCycleRoot, Component aComponent) {
           if (aComponent == cbLookup) {
               return ctp;
           } else if (aComponent == ctp) {
               return cbClose;
           } else {
               return oldFTP.getComponentAfter(focusCycleRoot, aComponent);
           }
       }//getComponentAfter

       public Component getComponentBefore(Container focusCycleRoot, Component aComponent) {
           if (aComponent == ctp) {
               return cbLookup;
           } else if (aComponent == cbClose) {
               return ctp;
           } else {
               return oldFTP.getComponentBefore(focusCycleRoot, aComponent);
           }
       }//getComponentBefore

       public Component getDefaultComponent(Container focusCycleRoot) {
           return oldFTP.getDefaultComponent(focusCycleRoot);
       }//getDefaultComponent

       public Component getFirstComponent(Container focusCycleRoot) {
           return oldFTP.getFirstComponent(focusCycleRoot);
       }//getFirstComponent

       public Component getInitialComponent(Window window) {
           return oldFTP.getInitialComponent(window);
       }//getInitialComponent

      public Component getLastComponent(Container focusCycleRoot) {
           return oldFTP.getLastComponent(focusCycleRoot);
      }//getLastComponent
   };//MyFocusTraversalPolicy

    /**
     * Classes which can show context sensitive help implement this 
     * interface.
     */
    public static
    interface ContextSensitiveSupported {
        public void showTroubleshooter();
    };//ContextSensitiveSupported

    /**
     * Classes which will never support context sensitive help implement 
     * this interface. This is to tag the class as a not supported case.
     */
    public static
    interface NotSupported {
    };//NotSupported
}//Troubleshooter
