/*
 * Abstract base for the disk pool wizard pages. All constructors chain to the full one, which
 * calls the superclass and then builds the page body through the subclass's createMainPanel.
 * Because createMainPanel runs inside this constructor, it runs before the subclass's own field
 * initializers, so it cannot rely on them. The label and header overrides give each page
 * transparent panels and a banner image header.
 */
package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.Image;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

import vrts.common.utilities.CommonFormattedWizard;
import vrts.common.utilities.CommonFormattedWizardPanel;
import vrts.common.utilities.CustomEtchedBorder;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard.BGImagePanel;
import vrts.shared.utilities.SharedUtil;

public abstract class NBDGWizardPanel extends CommonFormattedWizardPanel implements LocalizedConstants {
    /**
     * Set once in the constructor; the short constructors pass false.
     */
    private boolean m_isSharedPanel;

    public NBDGWizardPanel(int panelId, CommonFormattedWizard wizard, NBDGWizardInfo info, String mainHeader,
            String subHeader) {
        this(panelId, wizard, info, null, mainHeader, subHeader, false);
    }

    public NBDGWizardPanel(int panelId, CommonFormattedWizard wizard, NBDGWizardInfo info, String mainHeader,
            String subHeader, boolean isSharedPanel) {
        this(panelId, wizard, info, null, mainHeader, subHeader, isSharedPanel);
    }

    public NBDGWizardPanel(int panelId, CommonFormattedWizard wizard, NBDGWizardInfo info, Image image,
            String mainHeader,
            String subHeader) {
        this(panelId, wizard, info, image, mainHeader, subHeader, false);
    }

    public NBDGWizardPanel(int panelId, CommonFormattedWizard wizard, NBDGWizardInfo info, Image image,
            String mainHeader,
            String subHeader, boolean isSharedPanel) {
        super(panelId, wizard, info, image, mainHeader, subHeader);

        m_isSharedPanel = isSharedPanel;

        // This is a call into the subclass during construction, and its result becomes the page
        // body.
        Component comp = createMainPanel();
        // Only pages without an image get a bottom etched border and 10-pixel padding around the
        // body.
        if (image == null) {
            this.setBorder(CustomEtchedBorder.getBottomSideEtchedBorder());
            if (comp instanceof JComponent) {
                ((JComponent) comp).setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            }
        }
        setBody(comp);
    }

    protected abstract Component createMainPanel();

    /**
     * Narrows the superclass's info to NBDGWizardInfo, the type the constructors receive.
     */
    public NBDGWizardInfo getWizardInfo() {
        return (NBDGWizardInfo) super.getWizardInfo();
    }

    public boolean isSharedPanel() {
        return m_isSharedPanel;
    }

    protected MultilineLabel createMultilineLabel(String newText) {
        MultilineLabel label = super.createMultilineLabel(newText);
        // Made transparent so that whatever its container paints shows behind the text.
        label.setOpaque(false);
        return label;
    }

    protected JPanel createWizardLabelPanel() {
        JPanel panel = super.createWizardLabelPanel();
        panel.setOpaque(false);
        // Transparent, with 10 pixels of left padding only.
        panel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
        return panel;
    }

    protected JPanel createWizardHeaderPanel() {
        // The header is a BGImagePanel that paints the banner image loaded from the class path.
        // GridBagLayout is set on it so the header contents can be placed over the image.
        JPanel panel = new BGImagePanel(SharedUtil.getImage(SharedUtil
                .getURL("vrts/images/DiskPoolBanner256.gif")), this);
        panel.setLayout(new GridBagLayout());
        return panel;
    }

    /** With show, the wizard's Finish button (8104) is enabled; without, it is disabled. */
    public void showFinishButton(boolean show) {
        setEnabled(8104, show);
    }
}
