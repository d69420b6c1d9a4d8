package vrts.nbu;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.border.Border;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HyperTextLabel;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.shared.utilities.SharedUtil;

/**
 * Modal dialog that cycles four images with captions, advancing every TIME_DELAY ms. The arrows
 * and one dot per image let the user move by hand, and a link line is built from the server name.
 */
public class SmartMeterDialog extends CommonDialog implements vrts.shared.LocalizedConstants,NBEAssistantConstants {
    private static int MINIMUM_WIDTH = 900;
    private static int MINIMUM_HEIGHT = 700;
    private static int TIME_DELAY = 4000;

    private static final String TAAS_URI = "<a href='https://usage-portal.example/'>https://usage-portal.example</a>";
    private static final String WEB_UI_URI = "<a href=\"https://{0}/webui\">https://{0}/webui</a>";

    private UIArgumentSupplier uiArgumentSupplier;

    private JVButton attributesCloseButton;

    private static final Image dlgIcon = SharedUtil.getImage(SharedUtil.getURL(vrts.nbe.LocalizedConstants.GF_CyviRa_Mgmt));

    // Images Path holders
    private static final ImageIcon  leftIcon = new ImageIcon(SharedUtil.getURL(LocalizedConstants.GF_Telemetry_Smart_Meter_LEFTCHEVRON));
    private static final ImageIcon  rightIcon = new ImageIcon(SharedUtil.getURL(LocalizedConstants.GF_Telemetry_Smart_Meter_RIGHTCHEVRON));
    private static final ImageIcon  circleRed = new ImageIcon(SharedUtil.getURL(LocalizedConstants.GF_Telemetry_Smart_Meter_CIRCLERED));
    private static final ImageIcon  circleGray = new ImageIcon(SharedUtil.getURL(LocalizedConstants.GF_Telemetry_Smart_Meter_CIRCLEGRAY));
    private static final ImageIcon  report = new ImageIcon(SmartMeterDialog.URL_GF_Telemetry_Smart_Meter_REPORT);
    private static final ImageIcon  calendar = new ImageIcon(SmartMeterDialog.URL_GF_Telemetry_Smart_Meter_CALENDAR);
    private static final ImageIcon  dollar = new ImageIcon(SmartMeterDialog.URL_GF_Telemetry_Smart_Meter_DOLLAR);
    private static final ImageIcon  product_logo = new ImageIcon(SmartMeterDialog.URL_GF_Telemetry_Smart_Meter_PRODOCUT_LOGO);


    // Center Panel Icon Area
    private JVLabel smartTitle = new JVLabel(SmartMeterDialog.BT_Telemetry_Smart_Meter_Header);
    private JVLabel centerImage = new JVLabel("");
    private JVLabel imageCaption = new JVLabel("");
    private int image_index = 0;
    /**
     * Last valid index, not a count. image_list, image_captions_list and dots_list must each hold
     * MAX_IMAGES_INDEX + 1 entries, and the dots GridLayout is sized for four.
     */
    private static int MAX_IMAGES_INDEX = 3;

    private static final List<ImageIcon>  image_list = Arrays.asList(report, calendar, dollar, product_logo);
    private static final List<String> image_captions_list = Arrays.asList (
            SmartMeterDialog.BT_Telemetry_Smart_Meter_Report_Caption,
            SmartMeterDialog.BT_Telemetry_Smart_Meter_Calendar_Caption,
            SmartMeterDialog.BT_Telemetry_Smart_Meter_Dollar_Caption,
            SmartMeterDialog.BT_Telemetry_Smart_Meter_Prod_Logo_Caption);

    // one dot button per image.
    private final List<JVButton> dots_list  = new ArrayList<JVButton>();
    /**
     * A Swing Timer fires on the event thread, so the handlers update image_index and the labels
     * without locking.
     */
    private Timer tm;

    /**
     * Constructor for the SmartMeterDialog object
     *
     * @param uiArgumentSupplier the argument supplier object.
     */
    public SmartMeterDialog(UIArgumentSupplier uiArgumentSupplier) {
        // true makes the dialog modal.
        super(uiArgumentSupplier.getFrame(),
                BT_Telemetry_Smart_Meter_Header, true);
        this.uiArgumentSupplier = uiArgumentSupplier;
        initSmartMeterDialog();
    }

    private void initSmartMeterDialog() {


        setLayout(new BorderLayout());

        // TIME_DELAY is 4000 ms between automatic advances.
        tm = new Timer(TIME_DELAY,new ActionListener() {
            /**
             * This method is called every Interval, move to the next image.
             *
             * @param  e  the action event holds the action command.
             */
            @Override
            public void actionPerformed(ActionEvent e) {
                image_index++;
                // Moving past the last image wraps back to the first: 3 becomes 0.
                image_index = image_index > MAX_IMAGES_INDEX ? 0 : image_index;
                setImageAndCaption(image_index);
            }
        });
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        // {0} in WEB_UI_URI is filled with the server name; the whole string is HTML for
        // HyperTextLabel.
        String linkText = BT_Telemetry_Smart_Meter_Link_Title + TAAS_URI+
                BT_Telemetry_Smart_Meter_WebUI_Title+SharedUtil.format(WEB_UI_URI, uiArgumentSupplier.getServerName());

        // Set the Header font
        Font labfont = new Font (smartTitle.getFont().getFontName(), Font.BOLD, 22);
        smartTitle.setFont(labfont);

        // Set Caption value to first render
        imageCaption.setText(image_captions_list.get(0));
        Font imageCaptionfont = new Font (imageCaption.getFont().getFontName(), Font.PLAIN, 16);
        imageCaption.setFont(imageCaptionfont);

        // panel which holds all dots.
        Border emptyBorder = BorderFactory.createEmptyBorder();
        JPanel dotsPanel = new JPanel();
        dotsPanel.setLayout(new GridLayout(1, 4, 15, 15));
        DotAction dotAction = new DotAction();
        for (int j = 0; j <= MAX_IMAGES_INDEX; j++) {
            JVButton dotImage = new JVButton("",circleGray);
            // The dot's index is stored as its action command and parsed back by DotAction.
            dotImage.setActionCommand("" + j);
            dotImage.addActionListener(dotAction);
            dotImage.setBorder(emptyBorder);
            dotImage.setContentAreaFilled(false);
            dots_list.add(dotImage);
            dotsPanel.add(dotImage);
        }

        // The first dot is highlighted to match the first image.
        setDots(0);

        // set the left arrow event listener.
        JVButton leftArrow = new JVButton("",leftIcon);
        leftArrow.addActionListener(new LeftArrowAction());
        leftArrow.setBorder(emptyBorder);
        leftArrow.setContentAreaFilled(false);

        // Set image and caption to the first instance.
        setImageAndCaption(image_index);


        JVButton rightArrow = new JVButton(rightIcon);
        rightArrow.addActionListener(new RightArrowAction());
        rightArrow.setBorder(emptyBorder);
        rightArrow.setContentAreaFilled(false);

        // add all icons and name in panel
        JPanel centerPanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(centerPanel, leftArrow, 0, 0, 1, 1, 0.25, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);
        GUIHelper.addTo(centerPanel, centerImage, 1, 0, 1, 1, 0.5, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);
        GUIHelper.addTo(centerPanel, rightArrow, 2, 0, 1, 1, 0.25, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);

        // read out label at bottom
        HyperTextLabel linkLabel = new HyperTextLabel(linkText);

        JPanel smartPanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(smartPanel, smartTitle, 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.VERTICAL, new Insets(10, 0, 0, 0), 0, 0);
        GUIHelper.addTo(smartPanel, centerPanel, 0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(10, 0, 0, 0), 0, 0);
        GUIHelper.addTo(smartPanel, imageCaption, 0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.VERTICAL, new Insets(10, 10, 0, 10), 0, 0);
        GUIHelper.addTo(smartPanel, dotsPanel, 0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.VERTICAL, new Insets(20, 0, 0, 0), 0, 0);
        GUIHelper.addTo(smartPanel, linkLabel, 0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0);

        attributesCloseButton = new JVButton(BT_Close);
        attributesCloseButton.addActionListener(new CloseAction());

        JPanel buttonPanel = new JPanel(new BorderLayout(0, 0));
        add(smartPanel, BorderLayout.CENTER);
        add(buttonPanel, BorderLayout.SOUTH);

        JPanel  innerButtonPanel = new JPanel(new GridBagLayout());
        buttonPanel.add(innerButtonPanel, BorderLayout.EAST);
        GUIHelper.addTo(innerButtonPanel, attributesCloseButton, 0, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(10, 0, 10, 10), 0);


        pack();
        setPreferredSize(new Dimension(MINIMUM_WIDTH,MINIMUM_HEIGHT));
    /*
     * position the dialog relative to the frame, and set the
     * application icon.
     */
        setLocationRelativeTo(uiArgumentSupplier.getFrame());
        setIconImage(dlgIcon);

        // Start the timer after all the initializations are done.
        tm.start();
        // For a modal dialog setVisible(true) blocks until the dialog closes, so the timer must
        // already be running before this call.
        setVisible(true);

    }

    private class LeftArrowAction implements ActionListener {
        /**
         * This method is called on your click on the Left Arrow, move the image to previous, stop and start the timer
         *
         * @param  event  the action event holds the action command.
         */
        @Override
        public void actionPerformed(ActionEvent event) {
            image_index--;
            // Stepping back from the first image wraps to the last: -1 becomes 3.
            image_index = image_index < 0 ? MAX_IMAGES_INDEX : image_index;
            setImageAndCaption(image_index);
            // restart resets the full delay, so an automatic advance does not come right after a
            // manual one.
            tm.restart();
        }
    }

    private class DotAction implements ActionListener {
        /**
         * This method is called on your click on the dot so move to the image associated.
         *
         * @param  event  the action event holds the action command.
         */
        @Override
        public void actionPerformed(ActionEvent event) {
            // Jumps straight to the index of the clicked dot.
            image_index = Integer.parseInt(event.getActionCommand());
            setImageAndCaption(image_index);
            tm.restart();
        }
    }

    private class RightArrowAction implements ActionListener {
        /**
         * This method is called on your click on the Right Arrow, move the image to next, stop and start the timer
         *
         * @param  event  the action event holds the action command.
         */
        @Override
        public void actionPerformed(ActionEvent event) {
            image_index++;
            image_index = image_index > MAX_IMAGES_INDEX ? 0 : image_index;
            setImageAndCaption(image_index);
            tm.restart();
        }
    }

    private void setImageAndCaption (int i) {
        centerImage.setIcon(image_list.get(i));
        imageCaption.setText(image_captions_list.get(i));
        // The last image uses a different header; every other index restores the default.
        if (i == MAX_IMAGES_INDEX) {
            smartTitle.setText (BT_Telemetry_Usage_Reporting_Header);
        } else {
            smartTitle.setText (BT_Telemetry_Smart_Meter_Header);
        }
        setDots(i);
    }

    /**
     * Exactly one dot, the one for index i, is red.
     */
    private void setDots (int i) {
        for(int j =0; j <= MAX_IMAGES_INDEX; j++) {
            if ( i == j) {
                dots_list.get(j).setIcon(circleRed);
            } else {
                dots_list.get(j).setIcon(circleGray);
            }
        }
    }

    public class CloseAction implements ActionListener {
        /**
         * This method is called when Close button of Smart Meter dialog is clicked
         *
         * @param  event  the action event holds the action command.
         */
        @Override
        public void actionPerformed(ActionEvent event) {
            // Stopped before dispose so the timer no longer fires on the closed dialog.
            tm.stop();
            dispose();
        }
    }

}
