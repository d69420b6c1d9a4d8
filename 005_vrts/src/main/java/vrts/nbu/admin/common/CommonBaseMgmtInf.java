package vrts.nbu.admin.common;

import java.awt.Frame;
import java.awt.datatransfer.Transferable;
import java.awt.print.PageFormat;

import javax.print.DocFlavor;
import javax.swing.JPanel;

import vrts.nbu.admin.icache.ServerPacket;

/**
 * What the actions and dialogs of an administration application need from
 * the application's management component: its frame and panel, the
 * selected objects, the wait cursor and busy animation, the
 * data to copy or print, and the display of error messages (the master
 * server's status codes, or media manager codes that may really be its codes).
 */
public interface CommonBaseMgmtInf
{
    public Frame getFrame();

    public JPanel getPanel();

    public Object getSelectedObject();

    public Object[] getSelectedObjects();

    public void setWaitCursor(boolean wait);

    public void showBusyAnimation();

    public void hideBusyAnimation();

    /** Shows (true) or hides (false) the busy animation while an operation executes. */
    public void showBusyExecuting(boolean busy);

    public Transferable getTransferable();

    public DocFlavor getDocFlavor();

    public Object getPrintData(PageFormat pageFormat);

    public void displayNBUErrorMessage(String title, int statusCode, String errorMessage);

    public void displayMMErrorMessage(String title, int statusCode, String errorMessage);

    public void displayNBUErrorMessage(String title, int statusCode, String[] errorMessages);

    public void displayMMErrorMessage(String title, int statusCode, String[] errorMessages);

    public void displayNBUErrorMessage(String title, ServerPacket errorMessagePacket);

    public void displayMMErrorMessage(String title, ServerPacket errorMessagePacket);
}
