package vrts.nbu.admin.devicemgmt;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.BitSet;

import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.misc.dto.MediaManagerInfo;
import vrts.shared.VMConstants;

/*
 * This class is a superclass for devicemgmt dialogs.  It provides useful common
 * functionality.
 */
public class DeviceMgmtDialog
       extends GenericDialog
       implements VMConstants
{
    /**
     * Null until initialize runs, and null again after clearReferences. getSelectedMediaManager
     * returns null in those states.
     */
    protected MediaManagerInfo mediaManagerInfo_ = null;
    protected Dialog parentDialog_;

    /*
     * Constructor.
     */
    public DeviceMgmtDialog(DeviceMgmtInf parent, boolean modal, ActionListener helpListener)
    {
        super(parent, modal, helpListener);
    }

    /*
     * Initialize the data.
     */
    protected void initialize(MediaManagerInfo mediaMgr)
    {
        mediaManagerInfo_ = mediaMgr;
    }

    /*
     * Help GC by clearing references that are no longer needed.  This assumes that
     * data has already been applied or discarded at the end of a successful session.
     */
    public void clearReferences()
    {
        mediaManagerInfo_ = null;
    }

    /*
     * Returns the main container used by this Dialog for its window.
     */
    public Frame getFrame()
    {
        return frame_;
    }

    /*
     * Sets the parent Dialog for this; closing the parent closes this dialog too.
     */
    public void setParentDialog(Dialog parentDialog)
    {
        parentDialog_ = parentDialog;
        // A null parent gets no listener. windowClosing fires on a close request to the parent,
        // not when code hides or disposes the parent.
        if (parentDialog_ != null)
        {
            parentDialog_.addWindowListener(new WindowAdapter()
                {
                    public void windowClosing(WindowEvent we)
                    {
                        parentDialogClosing();
                    }
                });
        }
    }

    protected void okButton_clicked()
    {
        fireOkButtonClicked();
    }


    public void parentDialogClosing()
    {
        debugPrint("parentDialogClosing(): Closing this dialog in response.");
        // Hides this dialog without disposing it, so it can be shown again.
        setVisible(false);
    }

    /*
     * When shown, centers this dialog over the parent dialog, if there is one.
     */
    public void setVisible(boolean tf)
    {
        // Centering runs only when showing with a parent set. Hiding keeps the current location.
        if (parentDialog_ != null && tf)
        {
            Rectangle bounds = null;
            bounds = parentDialog_.getBounds();
            Rectangle abounds = getBounds();
            Dimension prefDim = getPreferredSize();
            // A dialog not yet sized reports 0, so its preferred size is used instead.
            int dwidth = (abounds.width == 0 ? prefDim.width : abounds.width);
            int dheight = (abounds.height == 0 ? prefDim.height : abounds.height);
            // Example: a parent at x=100 with width 600 and a dialog 400 wide give x = 100 + (600
            // - 400) / 2 = 200. A dialog wider than its parent starts left of it.
            int x = bounds.x + ((bounds.width - dwidth) / 2);
            int y = bounds.y + ((bounds.height - dheight) / 2);
    	    setLocation(x, y);
            debugPrint("setVisible(true): Centering dialog over parent dialog:  "
                       + "setLocation(" + x + ", " + y + ")");
        }
        // The location is set before showing so the dialog appears already centered.
        super.setVisible(tf);
    }

    /*
     * By default, just return the mediaManagerInfo_ instance, since this is where it is stored.
     */
    public MediaManagerInfo getSelectedMediaManager()
    {
        return mediaManagerInfo_;
    }

    /**
     * whichInfo is ignored, and this returns the same stored instance as the no-argument version.
     */
    public MediaManagerInfo getSelectedMediaManager(BitSet whichInfo)
    {
        debugPrint("getSelectedMediaManager(BitSet): "
                   + "ERROR - the sub-dialogs should not be calling this version!!!!");
        return mediaManagerInfo_;
    }

    /**
     * Sleeps on the calling thread. An interrupt ends the pause early and is only logged.
     */
    protected void pause(long ms)
    {
        try
        {
            Thread currentThread = Thread.currentThread();
            if (currentThread != null)
            {
                Thread.sleep(ms);
                debugPrint("Pausing " + ms + " milliseconds in thread `"
                           + currentThread.getName() + "'");
            }
        }
        catch (InterruptedException ine)
        {
            debugPrint("pause(): GOT INTERRUPTED EXCEPTION.");
        }
    }
}
