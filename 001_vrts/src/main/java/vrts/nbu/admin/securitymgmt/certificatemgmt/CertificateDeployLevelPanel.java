/*
 * Panel pairing a vertical three-step slider for the certificate deployment security level with a
 * bordered text area describing a level. Slider positions 0, 1 and 2 stand for MEDIUM, HIGH and
 * VERY_HIGH, and setSliderValue and getSliderValue convert between positions and
 * SecurityLevelEnum. The panel adds no change listener of its own, so the description changes only
 * when a caller runs setSliderContent. getSlider exposes the slider for that purpose. Alt plus a
 * label's mnemonic moves the slider to that level.
 */
package vrts.nbu.admin.securitymgmt.certificatemgmt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.plaf.FontUIResource;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.icache.certificatemgmt.dto.SecurityLevelEnum;

public class CertificateDeployLevelPanel extends JPanel implements
        LocalizedConstants {
    private static final long serialVersionUID = 1L;
    /**
     * These values are slider positions and also the keys of the label table, rising from medium
     * to very high.
     */
    public static final int MEDIUM_SLIDER_VALUE = 0;
    public static final int HIGH_SLIDER_VALUE = 1;
    public static final int VERY_HIGH_SLIDER_VALUE = 2;
    private JSlider slider = null;
    private MultilineLabel content = null;

    /**
     * This panel holds the security level slider and the text describing the
     * selected level.
     */
    public CertificateDeployLevelPanel() {
        setLayout(new GridBagLayout());
        JVLabel lblMedium = new JVLabel(LB_Security_Level_Medium);
        JVLabel lblHigh = new JVLabel(LB_Security_Level_High);
        JVLabel lblVeryHigh = new JVLabel(LB_Security_Level_VeryHigh);

        Hashtable<Integer, JVLabel> labelTable = new Hashtable<Integer, JVLabel>();
        labelTable.put(MEDIUM_SLIDER_VALUE, lblMedium);
        labelTable.put(HIGH_SLIDER_VALUE, lblHigh);
        labelTable.put(VERY_HIGH_SLIDER_VALUE, lblVeryHigh);

        // The range is 0 to 2. With no value given, JSlider starts at the midpoint (0+2)/2 = 1,
        // which is HIGH, until setSliderValue is called.
        slider = new JSlider(MEDIUM_SLIDER_VALUE, VERY_HIGH_SLIDER_VALUE);
        slider.setOrientation(SwingConstants.VERTICAL);
        slider.setPaintLabels(true);
        slider.setPaintTicks(true);
        // Tick spacing 1 plus snap-to-ticks means a release always lands on 0, 1 or 2.
        slider.setMajorTickSpacing(1);
        slider.setSnapToTicks(true);
        slider.setLabelTable(labelTable);
        slider.setOpaque(false);
        slider.setName("securityLevelSlider");

        // With Alt held, a key code equal to a label's displayed mnemonic jumps to that label's
        // position; other keys are ignored here.
        slider.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent e) {
                if (e.isAltDown()) {
                    if (e.getKeyCode() == lblMedium.getDisplayedMnemonic()) {
                        slider.setValue(MEDIUM_SLIDER_VALUE);
                    } else if (e.getKeyCode() == lblHigh.getDisplayedMnemonic()) {
                        slider.setValue(HIGH_SLIDER_VALUE);
                    } else if (e.getKeyCode() == lblVeryHigh
                            .getDisplayedMnemonic()) {
                        slider.setValue(VERY_HIGH_SLIDER_VALUE);
                    }
                }
            }
        });
        content = new MultilineLabel();
        // Replaces the font family while keeping the label's current size.
        content.setFont(new FontUIResource("Dialog.plain", Font.PLAIN, content
                .getFont().getSize()));
        Border paddingBorder = BorderFactory.createEmptyBorder(10, 10, 10, 10);
        Border lineBorder = BorderFactory.createLineBorder(Color.GRAY, 1);
        // The gray line is outside and the 10-pixel padding is inside, keeping text off the line.
        content.setBorder(BorderFactory.createCompoundBorder(lineBorder,
                paddingBorder));
        content.setPreferredSize(new Dimension(300, 180));
        content.setOpaque(false);

        GUIHelper.addTo(this, slider, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.BOTH, new Insets(10, 30, 10, 10), 0.0d,
                1.0d, 1, 1);
        GUIHelper.addTo(this, content, 1, 0, GridBagConstraints.EAST,
                GridBagConstraints.BOTH, new Insets(10, 20, 10, 10), 1.0d, 1.0d, 1, 1);
    }
    /**
     * @param sliderValue
     * @return
     * 			the description text for the given slider value.
     */
    private String getSliderContent(int sliderValue) {
        // Any value other than 0 or 1 falls through to the very-high text.
        switch (sliderValue) {
        case MEDIUM_SLIDER_VALUE:
            return LB_Security_Level_Medium_Text;
        case HIGH_SLIDER_VALUE:
            return LB_Security_Level_High_Text;
        case VERY_HIGH_SLIDER_VALUE:
        default:
            return LB_Security_Level_VeryHigh_Text;
        }
    }
    /**
     * @param certDeployLevel
     * 			the security level from the back end
     * @return
     * 		the slider value matching the given security level
     */
    private int changeFromBackEndToSlider(SecurityLevelEnum certDeployLevel) {
        // Anything other than VERY_HIGH or HIGH, null included, maps to position 0 (medium).
        if (certDeployLevel == SecurityLevelEnum.VERY_HIGH) {
            return VERY_HIGH_SLIDER_VALUE;
        } else if (certDeployLevel == SecurityLevelEnum.HIGH) {
            return HIGH_SLIDER_VALUE;
        } else {
            return MEDIUM_SLIDER_VALUE;
        }
    }

    private SecurityLevelEnum changeFromSliderToBackend(int sliderValue) {
        // Any position other than 2 or 1 maps to MEDIUM, the inverse of the mapping above for
        // positions 0 to 2.
        if (sliderValue == VERY_HIGH_SLIDER_VALUE) {
            return SecurityLevelEnum.VERY_HIGH;
        } else if (sliderValue == HIGH_SLIDER_VALUE) {
            return SecurityLevelEnum.HIGH;
        } else {
            return SecurityLevelEnum.MEDIUM;
        }
    }

    public void setSliderValue(SecurityLevelEnum certLevel) {
        slider.setValue(changeFromBackEndToSlider(certLevel));
    }

    public SecurityLevelEnum getSliderValue() {
        return changeFromSliderToBackend(slider.getValue());
    }

    public void setSliderContent() {
        // Shows the text for the slider's current position, for example position 1 shows the
        // high-level text.
        content.setText(getSliderContent(slider.getValue()));
    }

    public JSlider getSlider() {
        return slider;
    }

    public MultilineLabel getContentComp() {
        return content;
    }
}
