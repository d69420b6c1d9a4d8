/*
 * Wizard page that runs the catalog recovery and shows its log in a one-column table. initialize
 * clears the table, disables the navigation buttons behind a spinning animation and starts
 * performTask on a new thread. performTask borrows a server request to get the log file path,
 * starts a timer whose ticks poll the log and launches a worker that performs the recovery.
 * doRefresh fetches the whole log and replaces the table rows, and isRefreshInProgress keeps polls
 * from overlapping. When recovery ends, the worker stops the animation and timer, re-enables the
 * buttons and either lists the error messages or fetches the log one last time.
 */
package vrts.nbu.admin.configure.recoverywiz;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.VMultiViewModel;
import vrts.common.utilities.CommonAnimateImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.common.LocalizedConstants;
import vrts.nbu.admin.configure.LocalizedStrings;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.catalog.CatalogCLIAgent;
import vrts.nbu.admin.icache.catalog.dto.CatalogRecoveryLogInfo;
import vrts.shared.server.ServerException;
import vrts.shared.server.ServerRequest;
import vrts.shared.server.ServerRequestPool;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.TimerThread;

public class RecoverCatalogPage extends NBCatalogRecoveryWizPanel
  implements LocalizedStrings, NBCatalogRecoveryWizardConstants {
	  
    private JPanel panel;    
    /**
     * Holds the animation; its visibility is also what isBusy reports, so it doubles as the page's
     * busy flag.
     */
    private JPanel bsFooterPanel; //animation panel
    private JVTable logTable = null;
    private JVTablePane logTablePane = null;
    private LogTableModel logTableModel = null;
    /**
     * Set by performTask before any worker starts, and read by both the recovery worker and every
     * doRefresh call, so all of them use the same log file.
     */
    private String logfilePath;
    private CommonLabel clSearchingMedia;
    private CommonLabel clActionReq;
    private CommonAnimateImageButton animationImage_;
    private RefreshTimerThread refreshTimer;
    int index = 0; 
    /**
     * True while a log fetch is running; timer ticks skip refreshing while it is set, so at most
     * one fetch runs at a time.
     */
    private boolean isRefreshInProgress = false;
	   
    public RecoverCatalogPage() {
        super(5, true);
        setBody(createPageLayout());
    }

    /**
     * Lays out the animation at grid cell (0,0), the status label at (1,0) and the log table
     * below, spanning four columns and rows with 10 pixels of extra height.
     */
    private JPanel createPageLayout() {
        panel = new JPanel(new GridBagLayout());
        //labels
        clSearchingMedia = new CommonLabel();
        clActionReq = new CommonLabel(LBc_LogFile);
        //log table panel
        logTableModel = new LogTableModel();
       	logTablePane = new JVTablePane(logTableModel);
        logTable = logTablePane.getTable();
        FocusedLineBorder focusedBorder = new FocusedLineBorder(getBackground(),logTable, logTablePane);
        logTablePane.setBorder(new CompoundBorder(focusedBorder, logTablePane.getBorder()));
        logTable.setMultipleSelectionAllowed(false);
        logTable.setShowVerticalLines(false);
        logTable.setColumnSelectionAllowed(false);
        logTable.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_LAST_COLUMN);
        logTablePane.setSortable(false);
        logTablePane.setAutoscrolls(true);
        // The horizontal bar is always shown because long log lines go into a single column.
        logTablePane.getScrollPane().setHorizontalScrollBarPolicy(
        		                JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        logTablePane.setPreferredSize(new Dimension(100,150));
        
        // The table is still empty here, so this scroll only sets the starting position; later
        // updates scroll to the bottom again.
        JScrollBar vertical = logTablePane.getScrollPane().getVerticalScrollBar();
        vertical.setValue(vertical.getMaximum());
        
        //animation panel
        animationImage_ =
            new CommonAnimateImageButton(LocalizedConstants.GF_ActiveThreadAnim, "", 16, 16, 23, 5);
        if (bsFooterPanel == null) {
            bsFooterPanel = new JPanel(new BorderLayout(1, 1));
            bsFooterPanel.setBorder(new EtchedBorder());
            bsFooterPanel.add(animationImage_, BorderLayout.CENTER);
        }
        //setup the scrollpane
        JPanel mainPanel = new JPanel(new BorderLayout());
        mainPanel.add(logTablePane, BorderLayout.CENTER);
        //insert components onto the panel
        Insets inset           = new Insets(2, 0, 2, 2);
        GUIHelper.addTo(panel, bsFooterPanel, 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, 
        		GridBagConstraints.NONE, inset, 0, 0);
        GUIHelper.addTo(panel, clSearchingMedia, 1, 0, 1, 1, 1.0d, 1.0d, GridBagConstraints.WEST, 
        		GridBagConstraints.NONE, inset, 0, 0);
        GUIHelper.addTo(panel, mainPanel, 0, 1, 4, 4, 1.0d, 1.0d, GridBagConstraints.NORTHWEST, 
        		GridBagConstraints.BOTH, inset, 0, 10);
        return panel;
    }

    @Override
    public void initialize(Object initObj) {
    	           
        // Each visit to the page resets the label, the rows and the footer before a new recovery
        // starts.
        clSearchingMedia.setText(LB_RecoveringCatalogs);

        if (logTableModel != null) {
        	logTableModel.updateModel(new ArrayList<String>());            
        }
        cancelButton.setText(vrts.shared.LocalizedConstants.BT_Close);
        
        setFooterText("");
        // The thread is created now but started only after super.initialize and startAnimation, so
        // the buttons are already disabled when performTask runs.
        Thread t = new Thread(new Runnable() {
        	public void run() {
        		performTask();
        	}
        }); 
      
        super.initialize(initObj);
        startAnimation(); //disables the nav-buttons while recovering
        t.start();       
    }
    
    /**
     * Runs off the event thread, because taking a server request and reading the log path may
     * block.
     */
    private void performTask() {
    	ServerRequestPool pool = ServerRequestPool.getInstance();
		ServerRequest sr = null;
		try {
			sr = pool.popServerRequest();
		} catch (ServerException se) {
			se.printStackTrace(Debug.out);
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					stopAnimation();
					setFooterText(LocalizedStrings.LB_RecoveryErrorToRestart);
					backButton.setEnabled(true);
					cancelButton.setEnabled(true);
				}
			});
			return;
		}

		// The server request is needed only for this lookup; it goes back to the pool once the
		// worker has started.
		logfilePath = CatalogCLIAgent.getLogPath(sr,"Restore-");
		
		// Polling starts before the recovery, so log lines appear while the recovery call is still
		// running.
		startRefreshing();
		SwingWorker recoveryWorker = new SwingWorker() {

			@Override
			public Object construct() {
		        try {
					recoveryWizard_.getCatalogRecoveryDelegate().recoverCatalog(NBCatalogRecoveryWizard.imageData,logfilePath);
		        } catch (PortalException pe) {
		        	// The exception is returned as the worker's value rather than thrown, so
		        	// finished can tell failure from success with instanceof.
		        	return pe;
		        }
				return null;
			}	        
			
			@Override
			public void finished() {
				// For example, two exception messages produce four rows: each message followed by
				// a row holding "\n".
				boolean isSuccess = true;
				if(getValue() instanceof PortalException) {
					PortalException pe = (PortalException)getValue();	
					ArrayList<String> errorList = new ArrayList<String>();
					for(int i=0; i<pe.getMessages().length;i++) {
						errorList.add(pe.getMessages()[i]);
						errorList.add("\n");
					}
					
					// The model is null after doBeforeExitorCancel; then the table is left alone
					// and isSuccess stays true.
					if (logTableModel != null) {            		
		        		logTableModel.updateModel(errorList);
		        		JScrollBar vertical = logTablePane.getScrollPane().getVerticalScrollBar();
		        		vertical.setValue(vertical.getMaximum());
		        		// Scrolling the last one-pixel strip of the table into view shows the
		        		// newest rows, in addition to moving the scroll bar to its maximum.
		        		logTable.scrollRectToVisible(new Rectangle(0,logTable.getHeight() - 1,logTable.getWidth(),1)); 
		        		isRefreshInProgress = false;
		        		isSuccess = false;
		        	} 
					Debug.print(((PortalException)getValue()).getMessage());

					setFooterText(LocalizedStrings.LB_RecoveryErrorToRestart);
				} else {										
					setFooterText(vrts.nbu.LocalizedConstants.LB_To_continue_click_Next);   
					nextButton.setEnabled(true);
					setDefaultButton(nextButton);
				}
				clSearchingMedia.setText(LocalizedStrings.LB_FinishedRecovering);
				// stopAnimation also stops the refresh timer, so no tick can overwrite the error
				// rows shown above.
				stopAnimation();
				backButton.setEnabled(true);
				cancelButton.setEnabled(true);
				// After a success one last fetch loads the complete log, because the timer has
				// just been stopped; it is skipped if a timer fetch is still running.
				if(!isRefreshInProgress && isSuccess) {
					doRefresh();
				}
			}
		};
		recoveryWorker.start();
		pool.pushServerRequest(sr);
    }
    
    /**
     * Sets the in-progress flag at once, before the fetch starts, so a timer tick arriving
     * meanwhile does not start a second fetch.
     */
    private void doRefresh() {   	
    	     
        isRefreshInProgress = true;
    	 SwingWorker worker = new SwingWorker() {

             @Override
             public Object construct() {
                 CatalogRecoveryLogInfo data = null;
                 try {
                     data = recoveryWizard_.getCatalogRecoveryDelegate().fetchLogFile(logfilePath);
                 } catch (PortalException e) {
                	 e.printStackTrace();
                	 return e;
                 }
            	 return data;
             }

             @Override
             public void finished() {  
            	 // On a fetch error the current rows stay and the flag is cleared, so the next
            	 // tick can try again.
            	 if(getValue() instanceof PortalException) {
            		 isRefreshInProgress = false;
            		 return;
            	 }
            	 CatalogRecoveryLogInfo returnObject = (CatalogRecoveryLogInfo)getValue();
            	 // If the model was dropped on exit, the flag stays set, and later ticks then make
            	 // no more fetches.
            	 if (logTableModel != null) {            		
            		logTableModel.updateModel(returnObject.getMessages());
            		JScrollBar vertical = logTablePane.getScrollPane().getVerticalScrollBar();
            		vertical.setValue(vertical.getMaximum());
            		logTable.scrollRectToVisible(new Rectangle(0,logTable.getHeight() - 1,logTable.getWidth(),1));            		
            		isRefreshInProgress = false;
            	} 
             }
         };
         worker.start();		
	}

	/**
	 * Shows the animation and disables Next, Back and Close; those buttons are re-enabled one by
	 * one by the recovery outcome paths.
	 */
	private void startAnimation() { 
        animationImage_.start();
        bsFooterPanel.setVisible(true);    
        enableUIInputs(false);
    }  
    
    private void stopAnimation() {       
        animationImage_.stop();
        stopRefreshing();
        bsFooterPanel.setVisible(false);
    }
    
    /**
     * refreshTimer is null if performTask failed before startRefreshing; interrupting wakes the
     * thread if it is waiting between ticks.
     */
    private void stopRefreshing() {
    	if(refreshTimer != null) {
    		refreshTimer.stopTimer();
    		refreshTimer.interrupt();
    	}
    }
    
    /**
     * A new timer thread is made for each recovery, because the previous one was stopped and
     * interrupted.
     */
    private void startRefreshing() {
    	refreshTimer = new RefreshTimerThread();
    	refreshTimer.setDelay(10000); //10 sec
    	refreshTimer.startUpdate();
		refreshTimer.start();		
    }
    
    private void enableUIInputs(boolean flag) {
    	nextButton.setEnabled(flag);
        backButton.setEnabled(flag);
        cancelButton.setEnabled(flag);    
    }
    
    @Override
    public int getNextPanel() {
        return 6;
    }

    @Override
    public int getPreviousPanel() {
        return 4;
    }
   
    @Override
    public String getHelpTopic() {
        return "HDIDD_RECOVER";
    }
    
    @Override
    public void doBeforeExitorCancel() {
    	logTableModel = null;    	
    	stopAnimation();
    }
    
    @Override
    public boolean isBusy() {
        if (bsFooterPanel.isVisible()) {
            return true;
        } else {
            return false;
        }
    }
    
    private class RefreshTimerThread extends TimerThread {
 		/**
 		 * Set by startUpdate before the thread starts; ticks refresh only while it is true.
 		 */
 		boolean doUpdate = false;
    	     
         public RefreshTimerThread() {
             super(360000L);
             index = 0;
         }
         	
         @Override
         public void runMethod() throws InterruptedException {
             // refresh the log table on each timer tick
        	  if (doUpdate && !isRefreshInProgress) {
        		  doRefresh();
        	  }
         }
         
         public void stopUpdate() {
        	 doUpdate = false;
         }
         
         public void startUpdate() {
         	doUpdate = true;
         }
  	}
    
    /**
     * Single-column model with one row per log line, backed directly by the list given to
     * updateModel or the constructor.
     */
    public static class LogTableModel extends AbstractTableModel implements VMultiViewModel {
    	private static String CH_LOG_COLUMN_ID = "1";
        private static final String[] COLUMN_NAMES =
                new String[] {
            COL_LOG_FILE
        };
        private static final String TABLE_MODEL_IDENTIFIER = "LogTableModel";
        private static final String[] COLUMN_IDENTIFIERS = { CH_LOG_COLUMN_ID };
        private ArrayList<String> logMessages = null;

        public LogTableModel() {
            super();            
            logMessages = new ArrayList<String>(10);
        }

        public LogTableModel(ArrayList<String> logMessages) {
            super();
            // Keeps the caller's list as given, so later changes to that list show up in the
            // model.
            this.logMessages = logMessages;
        }

        /**
         * The row key is the line text itself, so repeated lines such as the "\n" separators share
         * a key.
         */
        public Object getRowKey(int row) {
            return getValueAt(row, 0);
        }

        public String getColumnIdentifier(int columnIndex) {
            // Only column index 0 exists; any other index is outside the one-element array and
            // throws.
            return COLUMN_IDENTIFIERS[columnIndex];
        }

        public String getModelIdentifier() {
            return TABLE_MODEL_IDENTIFIER;
        }

        public int getColumnCount() {
            return COLUMN_NAMES.length;
        }

        public String getColumnName(int col) {
            return COLUMN_NAMES[col];
        }

        @Override
        public Class getColumnClass(int column) {
            switch (column) {
            case 0:
                return String.class;            
            default:
                return String.class;

            }
        }

        /**
         * A null list counts as zero rows, so the table can paint before any data arrives.
         */
        public int getRowCount() {
            if (logMessages != null) {
                return logMessages.size();
            }
            return 0;
        }

        public Object getRowObject(int row) {
            // Out-of-range rows past the end give null, and there is no check for a negative row.
            if (logMessages != null && logMessages.size() > row) {               
                return logMessages.get(row);
            }
            return null;
        }

        public Object getValueAt(int rowIndex, int columnIndex) {
            switch (columnIndex) {
            case 0:
                // Unlike getRowCount, this reads the list without a null check, so the list must
                // be set when cells are painted.
                return logMessages.get(rowIndex);
            default:
                return "";
            }
        }

        public void updateModel(ArrayList<String> list) {
            // The whole list is replaced and a full data-changed event is fired, so the table
            // repaints all rows; callers pass a new list each time.
            logMessages = list;
            fireTableDataChanged();
        }
    }
    
}
