package vrts.nbu;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.CommonLabel;
import vrts.shared.utilities.SharedUtil;

/**
 * This is the Getting Started Wizard abstract steps panel: A Getting Started
 * Wizard panel that displays a series (of small images and extended labels)
 * representing steps that the user must take to reach a goal
 */
public class GSWizAbstractStepsPanel extends GettingStartedWizardPanel
                                     implements GettingStartedWizardConstants,
                                                vrts.nbu.admin.LocalizedConstants {
    private static final ImageIcon ARROW_ICON = new ImageIcon(
        SharedUtil.getImage(URL_GF_ArrowBullet));
    private static final ImageIcon CHECKMARK_ICON = new ImageIcon(
        SharedUtil.getImage(URL_GF_BlackCheckmark));

    /**
     * The widest icon width is used to pad each label, so all step texts line up in one column
     * whatever icon they show.
     */
    private static final int MAX_ICON_WIDTH = Math.max(ARROW_ICON
        .getIconWidth(), CHECKMARK_ICON.getIconWidth());

    private static final int ICON_TEXT_GAP = 4;

    private StepsPanel stepsPanel;


    /**
     * Create the Getting Started Wizard abstract steps panel
     *
     * @param id -            panel id
     * @param wizard -            the Getting Started Wizard
     * @param title -            the unique Panel title
     * @param text -            the Panel header text
     * @param nextPanelId - the panel id of the next panel in the wizard
     * @param clickNextText - text to display in the panel footer
     * @param currentStep -      the current step to mark with an arrow
     */
    public GSWizAbstractStepsPanel(final int id, final GettingStartedWizard wizard,
                                   final String title, final String text,
                                   final int nextPanelId, final String clickNextText,
                                   final int currentStep) {
        super(id, wizard, title, null, text, nextPanelId);

        // construct an array of strings to use as our step list
        String[] steps = { LB_Step1, LB_Step2, LB_Step3, LB_Step4 };
        stepsPanel = new StepsPanel(steps, currentStep);

        setBody(stepsPanel);
        setFooterText(clickNextText);
    }

    /**
     * This panel shows a steps list. Steps already passed are marked with a
     * checkmark and the current step is marked with an arrow.
     */
    class StepsPanel extends JPanel implements LocalizedConstants {

        private int currentStep;

        private ImageIcon currentStepImage = null;

        private ImageIcon image = null;

        private Dimension currentStepImageWidth;

        private GridBagConstraints gbc = new GridBagConstraints();

        private GridBagLayout myLayout = new GridBagLayout();

        private CommonLabel[] steps;

        // create it with no current step (-3)
        public StepsPanel(final String[] steps) {
            // -3 means no step is current: neither index comparison in addStep() ever matches, so
            // no label gets an icon.
            this(steps, -3);
        }

        /**
         * Create a steps panel with the given steps
         *
         * @param steps -
         *            an array of step titles
         * @param currentStep -      the 1-based step that is current, -3 for
         *            none or -2 when all steps are done
         */
        public StepsPanel(final String[] steps, final int currentStep) {
            // translate the 1-based step number to a list index, keeping the
            // special values as they are
            if (-3 == currentStep || -2 == currentStep) {
                // Example: currentStep 2 becomes index 1. Step 0 gets a checkmark, step 1 the
                // arrow, steps 2 and 3 no icon.
                this.currentStep = currentStep;
            } else {
                this.currentStep = currentStep - 1;
            }
            this.currentStepImage = ARROW_ICON;

            setLayout(myLayout);
            this.steps = new CommonLabel[steps.length];

            gbc.fill = GridBagConstraints.NONE;
            gbc.gridwidth = 1;
            gbc.gridheight = 1;
            gbc.gridx = 0;
            gbc.weightx = 0;
            // Every step is indented 35 pixels and has 10 pixels of space below it.
            gbc.insets = new Insets(0, 35, 10, 0);

            int numSteps = steps.length; // don't calc it in for loop.
            for (int i = 0; i < numSteps; i++) {
                addStep(i, steps[i], (i == numSteps - 1));
            }

            // Add a filler item to eat the rest of this list's space
            JPanel ghost = new JPanel();
            constrainRemainder(ghost);
        }

        //
        // private content
        //
        private void addStep(final int stepIndex, final String step, final boolean lastStep) {
            // are we first/last?
            boolean firstStep = (stepIndex == 0);
            boolean middleStep = (!firstStep && !lastStep);

            // shrink middle elements on the vertical space dimension
            double weighty = (middleStep) ? 0.0 : 1.0;

            // anchor steps to the correct spot
            if (firstStep) {
                gbc.anchor = GridBagConstraints.SOUTHWEST;
            } else if (lastStep) {
                gbc.anchor = GridBagConstraints.NORTHWEST;
            } else {
                gbc.anchor = GridBagConstraints.WEST;
            }

            // choose image depending on whether we're current or already
            // passed (-2 means every step shows a checkmark)
            image = null;
            int imageWidth = 0; // compute with no icon-text gap by default
            // -2 marks every step as done, including the last one.
            if (stepIndex < currentStep || -2 == currentStep) {
                image = CHECKMARK_ICON;
                imageWidth = CHECKMARK_ICON.getIconWidth();
            } else if (stepIndex == currentStep) {
                image = currentStepImage;
                imageWidth = CHECKMARK_ICON.getIconWidth();
            }

            // the label itself, left aligned
            steps[stepIndex] = new CommonLabel(step, image, SwingConstants.LEFT);

            // set the gap between icon and text
            if (null != image) {
                steps[stepIndex].setIconTextGap(ICON_TEXT_GAP);
            }

            // set the border based on contents
            int padding = MAX_ICON_WIDTH - imageWidth;
            if (null == image) {
                padding += ICON_TEXT_GAP;
            }
            steps[stepIndex].setBorder(new EmptyBorder(new Insets(0, padding,
                                                                  0, 0)));

            // add to layout
            gbc.gridy = stepIndex;
            gbc.weighty = weighty;
            myLayout.setConstraints(steps[stepIndex], gbc);
            this.add(steps[stepIndex]);
        }

        private void constrainRemainder(final JPanel panel) {
            constrainRemainder(this, panel, myLayout);
        }

        private void constrainRemainder(final JPanel container, final JPanel component,
                                        final GridBagLayout layout) {
            GridBagConstraints gbcremainder = new GridBagConstraints();
            gbcremainder.fill = GridBagConstraints.NONE;
            // The filler takes all spare width, so the step labels stay against the left edge.
            gbcremainder.weightx = 1.0;
            gbcremainder.weighty = 0.0;
            gbcremainder.gridwidth = GridBagConstraints.REMAINDER;
            gbcremainder.gridheight = GridBagConstraints.REMAINDER;
            layout.setConstraints(component, gbcremainder);
            container.add(component);
        }
    }

}
