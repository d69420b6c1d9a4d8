package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * A wizard with a fixed size, an optional graphic on the left of the pages and an optional help
 * button; its pages are FormattedWizardPanels.
 */
public class FormattedWizard extends DefaultWizard {

    private final boolean showNavigationBar;
    private final int numPanels;
    private final boolean stringLabels;

    public FormattedWizard(Window owner, boolean showNavigationBar, Image graphic, int numPanels,
            int width, int height, boolean stringLabels, String title) {
        this(owner, showNavigationBar, graphic, numPanels, width, height, stringLabels, title,
                true);
    }

    /**
     * @param owner owner window
     * @param showNavigationBar whether the graphic column at the left is shown
     * @param graphic image of the graphic column, or null for none
     * @param numPanels number of pages the wizard will have
     * @param width width of the wizard
     * @param height height of the wizard
     * @param stringLabels whether the pages' labels are plain strings
     * @param title title of the wizard
     * @param showHelpButton whether the Help button is shown
     */
    public FormattedWizard(Window owner, boolean showNavigationBar, Image graphic, int numPanels,
            int width, int height, boolean stringLabels, String title, boolean showHelpButton) {
        super(owner, title, showHelpButton);
        this.showNavigationBar = showNavigationBar;
        this.numPanels = numPanels;
        this.stringLabels = stringLabels;
        if (showNavigationBar && graphic != null) {
            JLabel image = new JLabel(new ImageIcon(graphic));
            image.setVerticalAlignment(JLabel.TOP);
            image.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 0));
            getContentPane().add(image, BorderLayout.WEST);
        }
        if (width > 0 && height > 0) {
            setSize(new Dimension(width, height));
        }
        setLocationRelativeTo(owner);
    }

    /**
     * As above; the labels are listed in the column at the left (the steps of the wizard).
     */
    public FormattedWizard(Window owner, boolean showNavigationBar, Image graphic, int numPanels,
            int width, int height, boolean stringLabels, String title, boolean showHelpButton,
            String[] navigationLabels) {
        this(owner, showNavigationBar, graphic, numPanels, width, height, stringLabels, title,
                showHelpButton);
        if (showNavigationBar && navigationLabels != null) {
            javax.swing.JList list = new javax.swing.JList(navigationLabels);
            list.setSelectionModel(new ListNoSelectionModel());
            list.setOpaque(false);
            list.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            getContentPane().add(list, BorderLayout.WEST);
        }
    }

    public boolean isShowingNavigationBar() {
        return showNavigationBar;
    }

    /** Number of pages given at construction. */
    public int getNumberOfPanels() {
        return numPanels;
    }

    public boolean isStringLabels() {
        return stringLabels;
    }
}
