package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A page of a CommonFormattedWizard: a header with a title and a subtitle (or a banner image at
 * the left) above the body that the subclass supplies with setBody. Subclasses say which page
 * comes next and before, check their input and store it in the wizard information.
 */
public abstract class CommonFormattedWizardPanel extends JPanel {

    /** The wizard this page belongs to. */
    protected CommonFormattedWizard m_wizard;

    /** The wizard's Back, Next and Cancel buttons; null when the page has no wizard. */
    protected CommonImageButton backButton;
    protected CommonImageButton nextButton;
    protected CommonImageButton cancelButton;

    /** The help topic of the page; subclasses set it. */
    protected HelpTopicInfo m_helpTopicInfo;

    /** True until the page has been shown once (pages clear it with setFirstTimeShown). */
    protected boolean firstTimeShown = true;

    private final int panelId;
    private final WizardInfo wizardInfo;
    private final Image image;
    private String mainHeader;
    private String subHeader;
    private JPanel headerPanel;
    private Component body;
    private final MultilineLabel footerLabel = new MultilineLabel();

    public CommonFormattedWizardPanel(int panelId, CommonFormattedWizard wizard, WizardInfo info,
            Image image, String mainHeader, String subHeader) {
        super(new BorderLayout());
        this.panelId = panelId;
        this.m_wizard = wizard;
        this.wizardInfo = info;
        this.image = image;
        this.mainHeader = mainHeader;
        this.subHeader = subHeader;
        footerLabel.setVisible(false);
        if (wizard != null) {
            backButton = wizard.backButton;
            nextButton = wizard.nextButton;
            cancelButton = wizard.cancelButton;
        }
    }

    /** Changes the title of the page. */
    protected void setMainHeader(String text) {
        mainHeader = text;
        rebuildHeader();
    }

    /** Changes the subtitle of the page. */
    protected void setSubHeader(String text) {
        subHeader = text;
        rebuildHeader();
    }

    private void rebuildHeader() {
        if (headerPanel != null || body != null) {
            headerPanel = null;
            setBody(body);
        }
    }

    /** Shows the text under the body of the page; null or "" hides it. */
    public void setFooterText(String text) {
        footerLabel.setText(text == null ? "" : text);
        footerLabel.setVisible(text != null && text.length() > 0);
        if (footerLabel.getParent() != this) {
            add(footerLabel, BorderLayout.SOUTH);
        }
        revalidate();
        repaint();
    }

    /** A panel that shows the text wrapped over as many lines as it needs. */
    protected JPanel getTextPanel(String text) {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(createMultilineLabel(text), BorderLayout.CENTER);
        return panel;
    }

    public int getPanelId() {
        return panelId;
    }

    public WizardInfo getWizardInfo() {
        return wizardInfo;
    }

    public CommonFormattedWizard getWizard() {
        return m_wizard;
    }

    /** Width the page's contents should wrap to: the page's width, or 500 before it is laid out. */
    public int getPreferredWidth() {
        int w = getWidth();
        if (w <= 0 && m_wizard != null) {
            w = m_wizard.getWidth() - 20;
        }
        return (w > 0) ? w : 500;
    }

    /**
     * Places the body of the page under the header, or beside the banner image.
     */
    protected void setBody(Component newBody) {
        removeAll();
        body = newBody;
        if (image != null) {
            JLabel banner = new JLabel(new ImageIcon(image));
            banner.setVerticalAlignment(JLabel.TOP);
            add(banner, BorderLayout.WEST);
            JPanel right = new JPanel(new BorderLayout());
            right.add(createTitlePanel(), BorderLayout.NORTH);
            if (body != null) {
                right.add(body, BorderLayout.CENTER);
            }
            add(right, BorderLayout.CENTER);
        } else {
            add(getHeaderPanel(), BorderLayout.NORTH);
            if (body != null) {
                add(body, BorderLayout.CENTER);
            }
        }
        add(footerLabel, BorderLayout.SOUTH);
        revalidate();
        repaint();
    }

    /**
     * Gives the header panel with the titles, making it on first use.
     */
    protected JPanel getHeaderPanel() {
        if (headerPanel == null) {
            headerPanel = createWizardHeaderPanel();
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.weightx = 1.0;
            gbc.weighty = 1.0;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            headerPanel.add(createTitlePanel(), gbc);
        }
        return headerPanel;
    }

    private JPanel createTitlePanel() {
        JPanel labels = createWizardLabelPanel();
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(8, 0, 2, 8);
        JLabel title = new JLabel(mainHeader == null ? "" : mainHeader);
        title.setFont(title.getFont().deriveFont(Font.BOLD));
        labels.add(title, gbc);
        if (subHeader != null && subHeader.length() > 0) {
            gbc.insets = new Insets(2, 10, 8, 8);
            labels.add(createMultilineLabel(subHeader), gbc);
        }
        return labels;
    }

    /**
     * Makes the panel behind the header; subclasses may give it a background image.
     */
    protected JPanel createWizardHeaderPanel() {
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
        return panel;
    }

    /**
     * Makes the panel that holds the title and subtitle.
     */
    protected JPanel createWizardLabelPanel() {
        return new JPanel(new GridBagLayout());
    }

    /**
     * Makes a wrapping, read only label of the text.
     */
    protected MultilineLabel createMultilineLabel(String text) {
        return new MultilineLabel(text);
    }

    /**
     * Enables or disables a button of the wizard: 8101 Back, 8102 Next, 8103 Cancel, 8104 Finish.
     */
    public void setEnabled(int buttonId, boolean enabled) {
        if (m_wizard != null) {
            m_wizard.setButtonEnabled(buttonId, enabled);
        }
    }

    /** Writes a line to the debug log when the debug level is at least the level. */
    protected void debugPrintln(int level, String message) {
        if (vrts.shared.utilities.Debug.doDebug(level)) {
            vrts.shared.utilities.Debug.out.println(getClass().getName() + ": " + message);
        }
    }

    public void setFirstTimeShown(boolean first) {
        firstTimeShown = first;
    }

    /**
     * With showClose, the Cancel button reads closeText (the work is done and the button now
     * closes the wizard); without, it reads Cancel again.
     */
    public void showToggleCancelCloseFinishButton(boolean showClose, String closeText) {
        if (cancelButton != null) {
            cancelButton.setText(showClose ? closeText : vrts.shared.LocalizedConstants.BT_Cancel);
        }
    }

    /** With show, the Cancel button reads Close; without, Cancel. */
    public void showCloseButton(boolean show) {
        showToggleCancelCloseFinishButton(show, vrts.shared.LocalizedConstants.BT_Close);
    }

    /**
     * Prepares the page each time it is shown, with the argument of the page before.
     */
    public void initialize(Object initObject) {
    }

    /**
     * Gives the argument for the next page's initialize.
     */
    public Object getNextArgument() {
        return null;
    }

    /**
     * Gives the id of the next page, or a negative number when this is the last one.
     */
    public int getNextPanel() {
        return -1;
    }

    /**
     * Gives the id of the page before, or a negative number when there is none.
     */
    public int getPreviousPanel() {
        return -1;
    }

    /**
     * Tells whether the page's input is good enough to go on.
     */
    public boolean validatePage() {
        return true;
    }

    /**
     * Stores the page's input in the wizard information.
     */
    public void populateInformation() {
    }

    /**
     * Tells whether the wizard may be cancelled now.
     */
    public boolean isReadyToCancel() {
        return true;
    }

    /**
     * Gives the help topic of the page (m_helpTopicInfo), or null.
     */
    public HelpTopicInfo getHelpTopicInfo() {
        return m_helpTopicInfo;
    }

    /**
     * Frees what the page holds when the wizard closes.
     */
    public void cleanup() {
    }
}
