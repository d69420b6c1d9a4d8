/*
 * Warns the user in a frame when the application's heap use stays above a configured share of its
 * maximum memory. The nested MemThread reads MAX_MEMORY and MEM_USE_WARNING once, then every ten
 * seconds measures used heap against that maximum. When use is over the threshold, it forces a
 * garbage collection and measures again. Only if use is still over does it post work to the event
 * thread, which lazily builds one shared MemLowDialog and activates it with the percentage. The
 * dialog's "don't show again" check box sets a flag that later checks read, so a checked dialog is
 * no longer shown by the thread.
 */
package vrts.nbu.admin;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.shared.NbjConfig;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

/**
 * displays message indicating memory utilization is above the configured
 * MEM_USE_WARNING value. implements vrts.nbu.LocalizedConstants for access
 * to localized strings.
 *
 * @see vrts.nbu.LocalizedConstants
 */
public class MemLowDialog extends CommonFrame implements vrts.nbu.LocalizedConstants, vrts.shared.LocalizedConstants
{

    /**
     * Preferred size of the main panel; the frame's preferred size, and through it the message and
     * button row widths, are derived from these.
     */
    private final int preferredWidth = 450;
    private final int preferredHeight = 400;


    private JPanel mainPanel = null;
    private JPanel warningPanel = null;
    private CommonLabel warningLabel = null;
    /**
     * Written only by the check box listener and read by MemThread's event-thread task to skip
     * showing the dialog.
     */
    private boolean doNotShowAgain = false;
    private JCheckBox noShowCheckBox;
    private CommonImageButton okButton = null;
    private MemLowButtonListener buttonListener = null;
    /**
     * Frame preferred size, captured once in the constructor; createMessagePanel and
     * createButtonPanel need it set before they run.
     */
    private Dimension d = null;


	/**
	 * MemLowDialog - constructor
	 */
	public MemLowDialog()
	{
		super (vrts.nbu.LocalizedConstants.ST_CyviRa_Administration);

        JPanel mainPanel = new JPanel();
        mainPanel.setPreferredSize(new Dimension(preferredWidth,preferredHeight));
        mainPanel.setLayout( new BorderLayout() );
        add( mainPanel );
        // Read after mainPanel is added so the size reflects the 450 by 400 panel; the panel
        // builders below depend on this value.
        d = getPreferredSize();

        JPanel northPanel = new JPanel();
        northPanel.setLayout( new GridBagLayout() );

        JPanel centerPanel = new JPanel();
        centerPanel.setLayout( new GridBagLayout() );

        JPanel southPanel = new JPanel();
        southPanel.setLayout( new GridBagLayout() );

        mainPanel.add( northPanel, BorderLayout.NORTH );
        mainPanel.add( centerPanel, BorderLayout.CENTER );
        mainPanel.add( southPanel, BorderLayout.SOUTH );

        warningPanel = createWarningPanel();
        constrain( warningPanel, northPanel, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets( 40, 20, 0, 0 ), 1, 1, 1, 1 );

        JPanel messagePanel = createMessagePanel();
        // The 60 and 30 pixel side insets total 90, which is why the message and button widths
        // below are d.width - 90.
        constrain( messagePanel, centerPanel, 0, 0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets( 0, 60, 0, 30 ), 1, 1, 1, 1 );

        JPanel buttonPanel = createButtonPanel();
        constrain( buttonPanel, southPanel, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets( 0, 60, 20, 30 ), 1, 1, 1, 1);

        // Closing the window is routed through the OK listener, so the title-bar close and the OK
        // button behave the same; buttonListener exists by now because createButtonPanel ran
        // above.
        addWindowListener( new WindowAdapter()
        {
            public void windowClosing( WindowEvent e )
            {
                buttonListener.actionPerformed( new ActionEvent( okButton, ActionEvent.ACTION_PERFORMED,
                        vrts.shared.LocalizedConstants.BT_OK ) );
            }
        } );

        // Sizes the frame so that setVisible can center it using a real size.
        pack();
	}

    private JPanel createWarningPanel()
    {
        warningPanel = new JPanel();
        warningPanel.setLayout( new BorderLayout() );
        warningLabel = new CommonLabel();
        warningLabel.setForeground( Color.red );
        warningPanel.add( warningLabel, BorderLayout.CENTER );
        
        
        URL    u = URL_GF_warning;
        Image  imageWarning = null;
        // With no warning image URL the canvas is given a null image.
        if (u != null) {
        	imageWarning = Toolkit.getDefaultToolkit().getImage(u);
        }
        LightImageCanvas imageCanvas = new LightImageCanvas(imageWarning, this);
       
        warningPanel.add( imageCanvas, BorderLayout.WEST );
        warningPanel.add( warningLabel, BorderLayout.EAST );
        warningPanel.setLayout( new GridBagLayout() );
        return warningPanel;
    }

    private JPanel createMessagePanel()
    {
        JPanel messagePanel = new JPanel();
        messagePanel.setLayout( new GridBagLayout() );
        MultilineLabel text = new MultilineLabel( LBc_Memory_threshhold_recommend );
        // Width matches the 90 pixels taken by the message panel's insets; with d.width 450 the
        // label is 360 wide.
        text.setSize( d.width - 90, 1 );
        messagePanel.add( text );
        return messagePanel;
    }

    private JPanel createButtonPanel()
    {
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout( new GridBagLayout() );
        JPanel buttonInnerPanel = new JPanel();
        buttonInnerPanel.setLayout( new GridBagLayout() );
        noShowCheckBox = new JCheckBox( LB_Dont_show_again, false );
        noShowCheckBox.addItemListener( new CheckBoxListener() );
        okButton =  new  CommonImageButton(BT_OK);
        buttonListener = new MemLowButtonListener();
        okButton.addActionListener( buttonListener );
        constrain( noShowCheckBox, buttonInnerPanel, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets( 0, 0, 0, 0 ), 1, 0, 1, 1 );
        // Inner row is as wide as the message text so the check box and OK button line up with it.
        buttonInnerPanel.setPreferredSize( new Dimension( d.width - 90,
                okButton.getPreferredSize().height) );
        // The strut fills the space between check box and button, pushing OK to the right edge:
        // with an inner width of 360, a 150 wide check box and an 80 wide button, the strut is
        // 130.
        constrain(Box.createHorizontalStrut(buttonInnerPanel.getPreferredSize().width
                - noShowCheckBox.getPreferredSize().width - okButton.getPreferredSize().width),
                buttonInnerPanel, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets( 0, 0, 0, 0), 1, 0, 1, 1 );
        constrain(okButton, buttonInnerPanel, 2, 0, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets( 0, 0, 0, 0 ), 1, 0, 1, 1 );
        buttonPanel.add( buttonInnerPanel );
        return buttonPanel;
    }

    /**
     * private constrain method
     */
    private static void constrain(Component widget, Container container, int gridx,
            int gridy, int anchor, int fill, Insets insets, double weightx,
            double weighty, int gridwidth, int gridheight )
    {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = gridx;
        gbc.gridy = gridy;
        gbc.anchor = anchor;
        gbc.fill = fill;
        gbc.insets = insets;
        gbc.weightx = weightx;
        gbc.weighty = weighty;
        gbc.gridwidth = gridwidth;
        gbc.gridheight = gridheight;
        // The container must already use GridBagLayout, otherwise this cast throws
        // ClassCastException.
        GridBagLayout gridbag = (GridBagLayout)container.getLayout();
        gridbag.setConstraints(widget, gbc);
        container.add(widget);
    }

    /**
     * memLow button listener
     */
    private class MemLowButtonListener implements ActionListener
    {
        public void actionPerformed( ActionEvent actionEvent )
        {
        	// Only hides the frame without disposing it, so MemThread can show the same instance
        	// again later.
        	Util.getFrame( MemLowDialog.this ).setVisible( false );
        }
    }

    /**
     * checkbox listener
     */
    private class CheckBoxListener implements ItemListener
    {
        public void itemStateChanged( ItemEvent e )
        {
            // The source is cast directly; this listener is registered only on noShowCheckBox.
            JCheckBox checkBox = (JCheckBox) e.getSource();
            if(checkBox.isSelected())
            {
                doNotShowAgain = true;
            }
            else
            {
                doNotShowAgain = false;
            }
        }
    }

    /**
     * center the dialog on the screen, then show it.
     */
    public void setVisible( boolean flag )
    {
        // Centers on the screen but keeps at least 10 pixels from the top-left: a 450x430 frame on
        // a 1280x1024 screen goes to (415, 297), and a frame larger than the screen goes to (10,
        // 10).
        if( flag )
        {
            Dimension frameSize = getSize();
            Dimension screenSize = (Toolkit.getDefaultToolkit()).getScreenSize();
            setLocation( Math.max( ( screenSize.width - frameSize.width ) / 2, 10 ),
                    Math.max( (screenSize.height - frameSize.height)/ 2, 10 ) );
        }

        super.setVisible(flag);
    }

    /**
     * @param inUsePercent     String containing memory utilization percentage
     */
    public void activate(String inUsePercent)
    {
    	
      // Set wait cursor
      Util.setFrameWaitCursor ( Util.getFrame(this) );

      // The single percentage string is substituted into the localized warning template.
      String [] parameters = { inUsePercent };

      warningLabel.setText( SharedUtil.format(LBc_Memory_threshhold_warning,
      		parameters ) );
      
      // Repacks because the new warning text can change the label's width before the frame is
      // centered and shown.
      pack();
      setVisible( true );
      // Brings the frame in front of other windows when it was already open behind them.
      toFront();
      // Return to default cursor
      Util.setFrameCursor ( Cursor.getDefaultCursor(), Util.getFrame(this));
    }


    /**
     * Thread to determine whether memory usage is above the configured
     * threshold, as determined by the MEM_USE_WARNING config parameter.
     */
    public static class  MemThread extends Thread
    {
        /**
         * Byte multipliers for the K, M and G suffixes of MAX_MEMORY; 1024 cubed still fits in an
         * int.
         */
        private static final int ONE_KB     = 1024;
        private static final int ONE_MB     = ONE_KB * ONE_KB;
        private static final int ONE_GB     = ONE_MB * ONE_KB;
        private static final float ONE_MB_FLOAT = (float) ONE_MB;


        /**
         * Ten seconds between memory checks.
         */
        private static final long SLEEP_TIME =  10000L;
        /**
         * One dialog shared by all MemThread instances, created on first need on the event thread
         * and reused afterwards.
         */
        private static MemLowDialog memLowDialog = null;
        /**
         * Default warning fraction of 80 percent, kept when MEM_USE_WARNING is missing or empty.
         */
        private Float threshold = new Float( .80 );

        private Float percentInUseBeforeGC;
        private Float percentInUseAfterGC;

        private Float mb_before_GC = null;
        private Float mb_after_GC = null;
        private Float mb_reclaimed_by_GC = null;
        
        private int percentUsed;



        /**
         *  loop, checking the percentage of maxMemory being used at timer
         *  intervals.  if over MEM_USE_WARNING, bring up the dialog warning.
         */
        public void run()
        {
            long maxMemory;
            int   multiplier = 1;
            String maxMemoryString = null;
            String memUseWarningString = null;

            NbjConfig.getInstance();
            maxMemoryString = NbjConfig.getOptionValue("MAX_MEMORY");
            memUseWarningString = NbjConfig.getOptionValue("MEM_USE_WARNING");

            // A trailing K, M or G is stripped and turned into a multiplier; any other last
            // character leaves the multiplier at 1, so the value is taken as bytes.
            if ( (maxMemoryString != null) && (maxMemoryString.length() > 0) )
            {
                maxMemoryString = maxMemoryString.trim();
                char c = maxMemoryString.charAt(maxMemoryString.length() -1);
                if( Character.toUpperCase(c) == 'K')
                {
                    maxMemoryString = maxMemoryString.substring(0,
                            maxMemoryString.length() - 1);
                    multiplier = ONE_KB;
                }
                else if ( Character.toUpperCase(c) == 'M' )
                {
                    maxMemoryString = maxMemoryString.substring(0,
                            maxMemoryString.length() - 1);
                    multiplier = ONE_MB;
                }
                else if (Character.toUpperCase(c) == 'G' )
                {
                    maxMemoryString = maxMemoryString.substring(0,
                            maxMemoryString.length() - 1);
                    multiplier = ONE_GB;
                }
            }

            try
            {
                // For "512M" this gives 512 * 1048576 = 536870912 bytes; a null or non-numeric
                // MAX_MEMORY throws NumberFormatException and ends the thread below.
                maxMemory = (new Long( maxMemoryString )).longValue() * multiplier;
                if ( (memUseWarningString != null) && (memUseWarningString.length() > 0) )
                {
                    Float memUse = new Float(memUseWarningString);
                    // MEM_USE_WARNING is a percentage: "85" becomes a threshold of 0.85.
                    threshold = new Float(memUse.floatValue()/100);
                    if (threshold <= 0)
                    {
                        Debug.println("MEM_USE_WARNING parameter is below threshold");
                        return;
                    }
                }
            }
            catch ( NumberFormatException e)
            {
                Debug.println( "The number format exception with " +
                        "maxMemory/MEM_USE_WARNING parameter" );
                return;
            }
            if ( maxMemory < 0 )
            {
                Debug.println("MAXMEMORY is less than 0");
                return;
            }

            Runtime rt = Runtime.getRuntime();

            // Monitoring runs at the lowest priority so it competes little with the user
            // interface.
            Thread.currentThread().setPriority(Thread.MIN_PRIORITY);

            while( true )
            {
                try
                {
                    // Sleeps first, so the first check happens ten seconds after the thread
                    // starts.
                    Thread.currentThread().sleep( SLEEP_TIME );

                    // Used heap over the configured maximum: total 400 MB with 50 MB free against
                    // 512 MB gives 350 / 512, about 0.68.
                    percentInUseBeforeGC = new Float( ((float)rt.totalMemory()
                            - (float)rt.freeMemory()) / maxMemory );
                    // Truncated to an int percentage (0.68 gives 68) and capped at 100 for
                    // messages.
                    percentUsed = (new Float(percentInUseBeforeGC.floatValue()*100.0)).intValue();
                    if (percentUsed > 100)
                        percentUsed = 100;

                    if ( percentInUseBeforeGC.floatValue() > threshold.floatValue() )
                    {
                        percentUsed = (new Float(percentInUseBeforeGC.floatValue()*100.0)).intValue();
                        if (percentUsed > 100)
                            percentUsed = 100;
                        // Free memory is sampled around gc() to report how much the forced
                        // collection reclaimed.
                        long beforeGC = rt.freeMemory();
                		rt.gc();
                		long afterGC = rt.freeMemory();

                		// Values are converted to megabytes for the debug message only; the
                		// decision below uses the recomputed fraction.
                		mb_before_GC = new Float(beforeGC / ONE_MB_FLOAT);
                		mb_after_GC = new Float(afterGC / ONE_MB_FLOAT);
                		mb_reclaimed_by_GC = new Float( (afterGC - beforeGC) / 
                		        ONE_MB_FLOAT );

                		// intValue truncates toward zero, so only a reclaimed amount of -1 MB or
                		// lower is reset to 0.
                		if ( mb_reclaimed_by_GC.intValue() < 0 )
                		{
                		    mb_reclaimed_by_GC = new Float(0.0);
                		}
                		Debug.println("\n*** Memory utilization at " + percentUsed + "% forced " +
                                "garbage collection\n    (before : " + 
                                convertFloatToMB( mb_before_GC ) + " MB, after: " +
                                convertFloatToMB( mb_after_GC ) + " MB, reclaimed: " +
                                convertFloatToMB( mb_reclaimed_by_GC ) + " MB).");

                		// Refresh the percentage.

            			percentInUseAfterGC = new Float( ((float) rt.totalMemory() -
                        (float) rt.freeMemory()) / maxMemory );

                		percentUsed = (new Float(percentInUseAfterGC.floatValue()*100.0)).intValue();
                        if (percentUsed > 100)
                            percentUsed = 100;
                        
                        // Check to see if the new percentage is still above the threshold
                		if ( percentInUseAfterGC.floatValue() > threshold.floatValue() )
                		{
                            // The usage stayed above the threshold even after collection, so the
                            // user is warned.
                            Debug.println("*** Memory utilization of " + percentUsed +
                                    "% is still above the MEM_USE_WARNING threshold of " +
                                    (new Float(threshold.floatValue()*100.0)).intValue() + "%." );
                            // Final copy so the anonymous Runnable can use the percentage on the
                            // event thread.
                            final String percentString = new Integer(percentUsed).toString();
                            Runnable doUpdate = new Runnable()
                            {
                                public void run()
                                {
                                    // Built on the event thread, so Swing components are created
                                    // and touched only there.
                                    if ( memLowDialog == null )
                                    {
                                        memLowDialog = new  MemLowDialog();
                                    }
                                    // A visible dialog is not reactivated, and a dialog whose
                                    // check box was ticked is skipped.
                                    if(!(memLowDialog.doNotShowAgain)&&!memLowDialog.isVisible())
                                    {
                                        memLowDialog.activate( percentString );
                                        // activate has already made the frame visible. This repeats
                                        // setVisible(true).
                                        memLowDialog.setVisible(true);
                                    }
                                }
                            };

                            // The dialog is built and shown on the event thread.
                            EventQueue.invokeLater(doUpdate);
                		}
                		else
                		{
                            // Collection brought use under the threshold, so only a debug line is
                            // written and no dialog is shown.
                            Debug.println( "*** Memory utilitization of " +
                                    percentUsed + "% is now below the " +
                                    "MEM_USE_WARNING threshold of " +
                                    (new Float(threshold.floatValue()*100.0)).intValue() + "%." );
                		}

                    }
                }

                catch(InterruptedException e)
                {
                    // An interrupt is only logged; the loop continues and the thread keeps
                    // monitoring.
                    Debug.println("MemThread.run - exception: " +
                            e.getMessage());
                }
            }
        }
        
   	    /**
   	     * Formats a megabyte value with at most two decimal places by cutting the string form,
   	     * without rounding.
   	     */
   	    private String convertFloatToMB(Float f) {
    	        String s = f.toString();
    	        int point = s.indexOf(".");
  		// When no point is found after the first character, an empty string is returned.
  		if ( point > 0) {
  		    // "12.3456" is cut to "12.34"; "12.3" has fewer than three characters from the point
  		    // and is returned as is.
  		    if ((s.length() - point) > 3)
  			return(s.substring(0,point+3));
       		    else
  		        return(s);
  		 } else
    	            return("");
        }
    }
}
