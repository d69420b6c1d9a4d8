/*
 * Shows an animated wait dialog while a caller's LoadInProgressWorker loads data for one or more
 * server names in a SwingWorker. Constructors build a top panel holding the message label and a
 * bottom panel that can gain an interrupt button and a progress bar. startLoad forces the dialog
 * modal, registers a one-shot componentShown listener, then shows the dialog; the listener starts
 * a worker that loops over the names and hides the dialog when loading ends or the button is
 * clicked. The ProgressProvider methods drive the bar. The preferred height grows with the wrapped
 * message text.
 */
package vrts.nbu.admin;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.IOException;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.UIManager;

import vrts.common.utilities.AnimationDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.ProgressProvider;
import vrts.common.utilities.SwingWorker;
import vrts.shared.utilities.ParameterList;
import vrts.shared.utilities.SharedUtil;

/**
 * this class displays a "please wait" message during
 * potential lengthy server load operations
 */
public class LoadInProgressMessage extends AnimationDialog implements vrts.nbu.LocalizedConstants, ProgressProvider {
    /**
     * Created only by addInterruptButton, so it is null when no button was requested.
     */
    protected JPanel buttonPanel;
    /**
     * Null unless a constructor was given showInterruptButton true; startLoad, getButton's callers
     * and the four-argument constructor must allow for that.
     */
    protected CommonImageButton interruptButton;

    /**
     * These sizes are defaults; the static block below may replace all but imageURL and defaults.
     */
    private static String imageURL = GF_MoMLoad;
    private static String defaults = DEF_LoadInProgressMessage;
    private static int numberOfFrames = 5;
    private static int imageWidth = 105;
    private static int imageHeight = 35;
    private static int dialogWidth = 300;
    private static int dialogHeight = 140;

    static {
        // Each getIntParameter call passes the current value as its fallback, so a missing key
        // keeps the default; an IOException leaves every default in place without any message.
        try {
            ParameterList l = new ParameterList(defaults);
            numberOfFrames = l.getIntParameter("LoadInProgressMessage.numberOfFrames", numberOfFrames);
            imageWidth = l.getIntParameter("LoadInProgressMessage.imageWidth", imageWidth);
            imageHeight = l.getIntParameter("LoadInProgressMessage.imageHeight", imageHeight);
            dialogWidth = l.getIntParameter("LoadInProgressMessage.dialogWidth", dialogWidth);
            dialogHeight = l.getIntParameter("LoadInProgressMessage.dialogHeight", dialogHeight);
        } catch (IOException e) {
        }

    }

    /**
     * LOAD_MSG is a format into which SharedUtil.format puts one server name per load.
     */
    private static final String LOAD_MSG = FMT_Loading_data_from;
    private static final String LOAD_TITLE = TTL_Loading_Data;
    private static final String INTERRUPT_BUTTON = BT_Interrupt;
    /**
     * When non-null, userTitle (set by setUserLoadMsg) and userLoadText (set by setUserLoadText)
     * replace the default title and the per-server text.
     */
    private String userTitle = null;
    private String userLoadText = null;
    private MultilineLabel loadText = null;
    private JPanel topPanel = null;
    private JPanel bottomPanel = null;
    private JPanel progressPanel = null;
    private JProgressBar progressBar = null;
    private JLabel caption = null;

    public LoadInProgressMessage(Frame f) {
        this(f, false);
    }

    public LoadInProgressMessage(Frame f, boolean modal) {
        super(f, modal, imageURL, numberOfFrames, imageWidth, imageHeight);
        topPanel = new JPanel(new GridBagLayout());
        loadText = new MultilineLabel();
        // The label width is the dialog width less an inset on each side and the fudge margin:
        // with the defaults, 300 - 2*10 - 20 = 260 pixels. Height 1 is all it gets here;
        // getPreferredSize adds room for the text.
        loadText.setSize((dialogWidth - 2 * inset - fudge), 1);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(10, inset, 10, inset);
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.CENTER;
        ((GridBagLayout) topPanel.getLayout()).setConstraints(loadText, gbc);
        topPanel.add(loadText);
        add("North", topPanel);
        bottomPanel = new JPanel(new BorderLayout());
        add("South", bottomPanel);
        setSize(dialogWidth, dialogHeight);
        // Takes its background from the look and feel's option pane background.
        setBackground(UIManager.getColor("OptionPane.background"));
        animation.setRepaint(true);
    }

    public LoadInProgressMessage(Frame f, boolean modal, boolean showInterruptButton) {
        this(f, modal);
        if (showInterruptButton) {
            addInterruptButton();
        }
    }

    /** Same as the three-argument form, with the given text on the interrupt button. */
    public LoadInProgressMessage(Frame f, boolean modal, boolean showInterruptButton, String interruptText) {
        this(f, modal, showInterruptButton);
        if (interruptButton != null && interruptText != null) {
            interruptButton.setText(interruptText);
        }
    }

    /**
     * Centers the button with 20 extra pixels of width, places it at the top of the bottom panel
     * and grows the dialog by that panel's preferred height. The button starts enabled; startLoad
     * disables it until the worker arms it.
     */
    private void addInterruptButton() {
        BorderLayout l = (BorderLayout) getLayout();
        buttonPanel = new JPanel(new GridBagLayout());
        interruptButton = new CommonImageButton(INTERRUPT_BUTTON);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets = new Insets(10, 0, 10, 0);
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.ipadx = 20;
        ((GridBagLayout) buttonPanel.getLayout()).setConstraints(interruptButton, gbc);
        buttonPanel.add(interruptButton);
        bottomPanel.add("North", buttonPanel);
        // When a progress bar is added later, addProgressBar recomputes from dialogHeight plus the
        // whole bottom panel, so the button's height is not counted twice.
        setSize(dialogWidth, dialogHeight + bottomPanel.getPreferredSize().height);
    }

    public LoadInProgressMessage(Frame f, boolean modal, boolean showInterruptButton, boolean showProgressBar) {
        this(f, modal, showInterruptButton);
        if (showProgressBar) {
            addProgressBar();
        }
    }

    /**
     * Puts the caption above the bar in a two-row grid. The range uses progressMin and
     * progressMax, whose initializers have already run when the constructor body calls this, so it
     * starts as 0 to 100.
     */
    private void addProgressBar() {
        progressPanel = new JPanel(new GridLayout(2, 1));
        progressBar = new JProgressBar(progressMin, progressMax);
        bottomPanel.add("South", progressPanel);
        caption = new JLabel("");
        progressPanel.add(caption);
        progressPanel.add(progressBar);
        setSize(dialogWidth, dialogHeight + bottomPanel.getPreferredSize().height);
    }

    public LoadInProgressMessage(Dialog d) {
        this(d, false);
    }

    /**
     * Builds the same layout as the Frame-owned constructor, but with a Dialog as owner.
     */
    public LoadInProgressMessage(Dialog d, boolean modal) {
        super(d, modal, imageURL, numberOfFrames, imageWidth, imageHeight);
        topPanel = new JPanel(new GridBagLayout());
        loadText = new MultilineLabel();
        loadText.setSize((dialogWidth - 2 * inset - fudge), 1);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(10, inset, 10, inset);
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.CENTER;
        ((GridBagLayout) topPanel.getLayout()).setConstraints(loadText, gbc);
        topPanel.add(loadText);
        add("North", topPanel);
        bottomPanel = new JPanel(new BorderLayout());
        add("South", bottomPanel);
        setSize(dialogWidth, dialogHeight);
        setBackground(UIManager.getColor("OptionPane.background"));
        animation.setRepaint(true);
    }

    public LoadInProgressMessage(Dialog d, boolean modal, boolean showInterruptButton) {
        this(d, modal);
        if (showInterruptButton) {
            addInterruptButton();
        }
    }

    public LoadInProgressMessage(Dialog d, boolean modal, boolean showInterruptButton, boolean showProgressBar) {
        this(d, modal, showInterruptButton);
        if (showProgressBar) {
            addProgressBar();
        }
    }

    /**
     * Wraps the single name in a one-element array and defers to the array form.
     */
    public void startLoad(String serverName, final Object object, final LoadInProgressWorker worker) {
        final String[] serverNames = {serverName};
        startLoad(serverNames, object, worker);
    }

    public void startLoad(final String[] serverNames, final Object object, final LoadInProgressWorker worker) {
        boolean wMode = isModal();

        // The modal flag is not restored after the load, so the dialog stays modal for later
        // showings.
        if ( false == wMode ) {
            // the load always runs in a modal dialog
            setModal(true);
        }

        // The button stays disabled until the worker arms it, so a click cannot reach a worker
        // that has not started.
        if (interruptButton != null) {
            interruptButton.setEnabled(false);
        }
        // Loading starts from componentShown because the modal setVisible call below does not
        // return until the dialog closes. It fires on every showing, so a later startLoad on the
        // same dialog loads too, and the listener removes itself so only this call's load runs.
        addComponentListener(new ComponentAdapter() {
            public void componentShown(ComponentEvent ce) {
                removeComponentListener(this);
                // Its own interruptButton field shadows the dialog's and is filled from getButton
                // when construct starts.
                class LoadWorker extends SwingWorker {
                    /**
                     * Set by a button click. finished then skips worker.finished and the hide,
                     * because the click already called worker.interrupted and hid the dialog.
                     */
                    boolean interrupted = false;
                    CommonImageButton interruptButton = null;
                    ActionListener buttonListener = null;

                    void armInterruptButton() {
                        if (interruptButton != null) {
                            // The listener is kept so disarm can remove it; the click disarms
                            // first, so a second click does nothing.
                            interruptButton.addActionListener(buttonListener = new ActionListener() {
                                public void actionPerformed(ActionEvent e) {
                                    disarmInterruptButton();
                                    interrupted = true;
                                    worker.interrupted();
                                    LoadInProgressMessage.this.setVisible(false);
                                }
                            });
                            interruptButton.setEnabled(true);
                            interruptButton.requestFocus();
                        }
                    }

                    void disarmInterruptButton() {
                        if (interruptButton != null) {
                            interruptButton.setEnabled(false);
                            interruptButton.removeActionListener(buttonListener);
                        }
                    }

                    /**
                     * Arms the button and sets the title, then for each name sets the text and
                     * calls worker.loadData. For names {"a","b"} the text shows "a" formatted into
                     * LOAD_MSG, "a" loads, then the same happens for "b"; a set userLoadText shows
                     * unchanged for every name.
                     */
                    public Object construct() {
                        interruptButton = getButton();
                        armInterruptButton();
                        String title = null;
                        if (userTitle != null) {
                            title = userTitle;
                        } else {
                            title = LOAD_TITLE;
                        }
                        setTitle(title);
                        String msgFmt = LOAD_MSG;
                        for (int i = 0; i < serverNames.length; i++) {
                            if (userLoadText != null) {
                                setLoadText(userLoadText);
                            } else {
                                setLoadText(SharedUtil.format(msgFmt, serverNames[i]));
                            }
                            worker.loadData(serverNames[i], object);
                            // The check runs only after each loadData returns, so it skips the
                            // remaining names but never cuts a running load short.
                            if (Thread.currentThread().isInterrupted()) break;
                        }
                        // Disarming after the loop keeps a late click from calling
                        // worker.interrupted once loading has ended.
                        disarmInterruptButton();
                        return object;
                    }

                    /**
                     * Hiding the dialog here lets the modal setVisible call in startLoad return.
                     */
                    public void finished() {
                        if (!interrupted) {
                            worker.finished();
                            LoadInProgressMessage.this.setVisible(false);
                        }
                    }
                }

                LoadWorker commonWorker = new LoadWorker();
                commonWorker.start();
            }
        });
        // A blank title shows until construct sets the real one.
        setTitle(" ");
        // Blocks until finished or an interrupt click hides the dialog; showing the dialog fires
        // componentShown, which starts the load.
        setVisible(true);
    }

    /**
     * Returns null when the dialog has no interrupt button.
     */
    public CommonImageButton getButton() {
        return interruptButton;
    }

    public void setVisible(boolean visible) {
        super.setVisible(visible);
    }


    public void setUserLoadMsg(String msg) {
        userTitle = msg;
    }


    /**
     * count == -1 marks the cached height as stale; newLineAdjustment holds the last height
     * computed.
     */
    private int count = -1;
    private int newLineAdjustment = 0;

    /**
     * Resetting count makes the next getPreferredSize measure the new text.
     */
    public void setLoadText(String text) {
        loadText.setText(text);
        count = -1;
    }


    public void setUserLoadText(String text) {
        userLoadText = text;
    }

    /**
     * Pixel margins used both for the label width and for the wrap estimate in
     * getNewLineAdjustment.
     */
    private static int inset = 10;
    // give us some room to work with
    private static int fudge = 20;

    /*
     * Calculates the number of additional vertical lines we need to display due to
     * line breaks and long lines being split based on dialog width.
     */
    private int getNewLineAdjustment(int width) {
        // The local count declared below shadows the field, which nothing shown changes from -1,
        // so the measuring branch runs on every call while loadText exists.
        int adjustment = newLineAdjustment;
        if (loadText != null && count == -1) {
            boolean keepGoing = true;
            int start = 0;
            int count = 0;
            String loadString = loadText.getText();

            // Counts '\n' characters: "a\nb\n" gives 2.
            while (keepGoing) {
                start = loadString.indexOf('\n', start);
                if (start != -1) {
                    count++;
                    start++;
                } else {
                    keepGoing = false;
                }
            }
            Font font = loadText.getFont();
            FontMetrics fm = loadText.getFontMetrics(font);
            char[] chrs = loadString.toCharArray();
            int stringLength = 0;
            // Sums the pixel width of each character as though the text were one unbroken line.
            for (int i = 0; i < chrs.length; i++) {
                stringLength += fm.charWidth(chrs[i]);
            }
            // Adds the wrapped lines: for width 300 the usable width is 260, so text 600 pixels
            // wide with one newline gives 1 + 600/260 + 1 = 4 lines, which at a font height of 15
            // adds 60 pixels. A width of exactly 40 divides by zero.
            count += stringLength / (width - 2 * inset - fudge) + 1;
            adjustment = fm.getHeight() * count;
            newLineAdjustment = adjustment;
        }
        return adjustment;
    }

    /**
     * Keeps the superclass's width and adds the text's extra height to its height.
     */
    public Dimension getPreferredSize() {
        Dimension dim = super.getPreferredSize();
        dim = new Dimension(dim.width, dim.height + getNewLineAdjustment(dim.width));
        return dim;
    }

    /**
     * The range stays 0 to 100 unless setMinimum or setMaximum change it.
     */
    private int progressMin = 0;
    private int progressMax = 100;

    /**
     * Sets the minimum progress value.
     * For details, see {@link ProgressProvider#setMinimum(int)}.
     *
     * @param value integer that defines minimum of progress range
     */
    public void setMinimum(int value) {
        // Requires a dialog built with showProgressBar true; otherwise progressBar is null. The
        // same holds for the other progress methods below.
        progressMin = value;
        progressBar.setMinimum(value);
    }

    /**
     * Sets the maximum progress value.
     * For details, see {@link ProgressProvider#setMaximum(int)}.
     *
     * @param value integer that defines maximum of progress range
     */
    public void setMaximum(int value) {
        progressMax = value;
        progressBar.setMaximum(value);
    }

    /**
     * Sets the progress bar to the given percent complete,
     * which must be within the range set by {@link #setMinimum(int)}
     * and {@link #setMaximum(int)}.
     * The progress bar is updated immediately.
     *
     * @param value integer percent complete
     */
    public void setPercentComplete(int value) {
        // Clamps only at the top, so with a maximum of 100 a value of 130 shows as 100.
        // paintImmediately redraws the bar at once, without waiting for a queued repaint.
        progressBar.setValue(Math.min(value, progressMax));
        progressPanel.paintImmediately(progressBar.getBounds());
    }

    /**
     * Sets the label to the given operation title.
     * The label is updated immediately.
     *
     * @param title string operation title
     */
    public void setOperationTitle(String title) {
        // caption exists only with a progress bar; the caption is repainted at once in the same
        // way as the bar.
        caption.setText(title);
        progressPanel.paintImmediately(caption.getBounds());
    }
}
