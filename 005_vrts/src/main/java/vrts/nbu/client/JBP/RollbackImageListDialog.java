package vrts.nbu.client.JBP;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.DefaultVTableDateTimeRenderer;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.icache.bar.dto.BackupImage;

public class RollbackImageListDialog 
    extends CommonDialog
    implements LocalizedConstants, ListSelectionListener 
{
    /** Standard java return codes */
    public static final int OK     = 0;
    public static final int CANCEL = 1;

    /** Initial return code */
    private int iReturn = CANCEL;

    /** Constants */
    private static final int NBR_INCRS = 10;    
    
    /** Standard GUI objects - buttons */
    JVButton            okBTN;
    JVButton            cancelBTN;

    boolean m_archive = false;
    boolean m_tir = false;
    String m_keyword = null;

    /** Data for the selected backup images */
    Date m_startDate;
    Date m_endDate;

    /** Table for display the backup images */
    private JVTable table_;

    /** Table Pane */
    private JVTablePane tablePane_;

    /** Image Table Model */
    private ImageTableModel imageTableModel_;
    
    /**
     * Contructor
     */
    public RollbackImageListDialog( Frame parent )
    {
	super(parent, true);

	setLayout( new BorderLayout(10, 10) );
	
	// Kept hidden while the size is set, so addNotify can enlarge this 800x460 size by the insets
	// before the dialog first shows.
	setVisible(false);
	setSize(800, 460);

	JPanel centerPanel = new JPanel();
	GridBagLayout centerGBL = new GridBagLayout();
        centerPanel.setLayout(centerGBL);

	imageTableModel_ = new ImageTableModel();
	tablePane_ = new JVTablePane( imageTableModel_, false );
	tablePane_.setTableTitleText( LAB_ROLLBACK_IMAGE_TABLE_TITLE );
	table_ = tablePane_.getTable();
	table_.setSelectionMode(ListSelectionModel.SINGLE_SELECTION); 

	// Setup the table
	table_.setColumnCellRenderer(ImageTableModel.COL_EXPIRES, new MyDateRenderer());
	table_.setAutoResizeMode( JVTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS );

	// Be sure that the date column isn't crushed into the ground
	TableColumnModel tcm = table_.getColumnModel();
	// The minimum width keeps the backup date readable when AUTO_RESIZE_SUBSEQUENT_COLUMNS shrinks
	// the columns after it.
	TableColumn tc = tcm.getColumn( ImageTableModel.COL_DATE );
	tc.setMinWidth(120);
	
	// Setup the panel
	GridBagConstraints gbc = new GridBagConstraints();
	gbc.gridx	= 0;
	gbc.gridy	= 0;
	gbc.weighty	= 1;
	gbc.anchor	= GridBagConstraints.NORTHWEST;
	gbc.fill	= GridBagConstraints.BOTH;
	gbc.insets	= new Insets( 10, 10, 10, 10 );
	centerGBL.setConstraints(tablePane_, gbc);
	centerPanel.add(tablePane_);

	// Display the text beneath the dialog
	MultilineLabel label = new MultilineLabel(LAB_POINT_IN_TIME_ROLLBACK_DIALOG_TEXT);

	gbc = new GridBagConstraints();
	gbc.gridx = 0;
	gbc.gridy = 1;
	gbc.weighty = 0;
	gbc.weightx = 1;
	gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.insets = new java.awt.Insets(10, 10, 10, 10);

	centerGBL.setConstraints(label, gbc);
	centerPanel.add(label);

	add("Center",centerPanel);

        //
        // South -- OK and Cancel buttons
        //
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        add("South", panel);
        
        // OK Button
        okBTN = new JVButton( BT_OK );
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.weightx = 1;
        gbc.anchor = GridBagConstraints.SOUTHEAST;
        gbc.fill = GridBagConstraints.NONE;
	gbc.insets = new Insets(20, 10, 10, 10); 
        ((GridBagLayout)panel.getLayout()).setConstraints(okBTN, gbc);
        panel.add(okBTN);

        setDefaultButton( okBTN );
        
        // Cancel Button
        cancelBTN = new JVButton( BT_Cancel );
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.anchor = GridBagConstraints.SOUTHEAST;
        gbc.fill = GridBagConstraints.NONE;
	gbc.insets = new Insets(20, 10, 10, 10); 
        ((GridBagLayout)panel.getLayout()).setConstraints(cancelBTN, gbc);
        panel.add(cancelBTN);

        // 
        // Handle actions
        //
	SymWindow	 aSymWindow	= new SymWindow();
        this.addWindowListener( aSymWindow );

	SymAction lSymAction = new SymAction();
	okBTN.addActionListener(lSymAction);
	cancelBTN.addActionListener(lSymAction);

	// Get notified of a row selection
	table_.addListSelectionListener( this );
    }
    
    /**
     * Adjusts the size and the components according to the insets
     */
    public void addNotify()
    {
	// The size is read before super.addNotify creates the peer, because only after that do
	// getInsets return the real frame borders.
	Dimension d = getSize();
	super.addNotify();
	if (fComponentsAdjusted)
	    return;
	// Adjust components according to the insets
	Insets insets = getInsets();
	// Grows the dialog so the content area keeps its size, e.g. insets of 30 top, 8 left, right
	// and bottom turn 800x460 into 816x498.
	setSize(insets.left + insets.right + d.width,
	        insets.top  + insets.bottom + d.height);
	Component components[] = getComponents();
	for (int i = 0; i < components.length; i++)
	{
            Point p = components[i].getLocation();
	    p.translate(insets.left, insets.top);
	    components[i].setLocation(p);
	}
	// Makes the adjustment run only once, so the dialog does not keep growing if addNotify is
	// called again.
	fComponentsAdjusted = true;
    }
    
    /**
     * Used for addNotify check.
     */
    boolean fComponentsAdjusted = false;

    /**
     * Sets the values for the backup job type.
     */
    public void setValues( boolean archive, boolean tir, String keyword ) {
	m_archive = archive;
	m_tir = tir;
	m_keyword = keyword;
    }
    
    /**
     * Centers this dialog on the parent
     */
    public void setVisible( boolean b ) 
    {
	// Centres on the parent, e.g. a parent at (100,100) of 1000x700 and a dialog of 816x498 give
	// (192,201); a dialog larger than its parent gets a negative offset.
	if (b)
	{
	    Rectangle bounds = getParent().getBounds();
	    Rectangle abounds = getBounds();
	    setLocation( bounds.x + (bounds.width - abounds.width)/ 2,
			 bounds.y + (bounds.height - abounds.height)/2);
	}
	super.setVisible(b);
    }

    class SymWindow extends java.awt.event.WindowAdapter
    {
        public void windowClosing(java.awt.event.WindowEvent event)
        {
            Object object = event.getSource();
            // Only closing events from this dialog are handled; closing just hides it and leaves
            // iReturn unchanged.
            if (object == RollbackImageListDialog.this)
                ImageListDlg_WindowClosing(event);
        }
    }

    void ImageListDlg_WindowClosing(java.awt.event.WindowEvent event)
    {
	setVisible(false);
    }
    
    class SymAction implements java.awt.event.ActionListener 
    {
        public void actionPerformed(java.awt.event.ActionEvent event) 
        {
            Object object = event.getSource();
            if (object == RollbackImageListDialog.this.okBTN) 
	    {
		// Must run before iReturn is set and the dialog hidden, so a caller that sees OK from
		// getReturn also reads the chosen dates from getStartDate and getEndDate.
		processSelections();
		iReturn = OK;

	        setVisible(false);
            }  
            else if (object == RollbackImageListDialog.this.cancelBTN) 
	    {
		setVisible(false);
	    }
        }
    }
    
    /**
     * Returns the way you dismissed the dialog
     * OK or CANCEL
     */
    public int getReturn()
    {
	return iReturn;
    }

    public void setStartDate( Date date )
    {
	m_startDate = date;
    }

    public void setEndDate( Date date )
    {
	m_endDate = date;
    }
    public Date getStartDate()
    {
        return m_startDate;
    }
    public Date getEndDate()  
    {
	return m_endDate;
    }

    public void setData( BackupImage[] images ) 
    {
	imageTableModel_.setData( images );

	// setStartDate and setEndDate must be called before setData, because the initial selection
	// compares every row with both dates and a null date throws.
	setInitialRowSelections();
    }

    private void setInitialRowSelections() 
    {
	// We want to iterate through the image table model
	// and ask if the image start date is within the
	// range of the selected job. If it is,
	// "click" that corresponding row in the table

	Date
	    startTime = getStartDate(),
	    endTime = getEndDate();

	int
	    firstIndex = -1,
	    lastIndex = -1;

	for( int i = 0; i < table_.getRowCount(); i++ )
        {
	    Date backupImageDate = (Date) table_.getModel().getValueAt( i, ImageTableModel.COL_DATE );
	    // Both range ends are inclusive, so an image dated exactly at the start or end time is
	    // selected.
	    if( startTime.compareTo( backupImageDate ) <= 0 && 
		backupImageDate.compareTo( endTime ) <=0  )
	    {
		if( firstIndex == -1 ) 
		{
		    firstIndex = i;
		}
		lastIndex = i;
	    }
	}

	// select the first and last indices
	if( firstIndex != -1 ) {
	    // Selects the whole span from the first to the last matching row, including any rows
	    // between them that are outside the range.
	    table_.setRowSelectionInterval( firstIndex, lastIndex );
	    okBTN.setEnabled( true );
	} else {
	    // OK stays disabled until a row is selected when no image falls within the job's range.
	    okBTN.setEnabled( false );
	}

	// Cancel is always available
	cancelBTN.setEnabled( true );
    }


    private void processSelections() 
    {
	// go through the selected date Range
	int [] selected = table_.getSelectedRows();

	if( selected.length > 0 )
	{

	    // Sentinel values ensure the first selected date replaces both bounds; with no selected
	    // rows the earlier start and end dates are kept.
	    Date
		startDate = new Date( Long.MAX_VALUE ),
		endDate = new Date( Long.MIN_VALUE );

	    Date backupImageDate = null;
	    for( int i=0; i < selected.length; i++ ) 
	    {
		backupImageDate = (Date) table_.getModel().getValueAt( selected[i], ImageTableModel.COL_DATE );
		if( backupImageDate.after( endDate ) )
		    endDate = backupImageDate; 
		if( backupImageDate.before( startDate ) )
		    startDate = backupImageDate;
	    }
   
	    // Set the start and end time in the dialog
	    setStartDate( startDate );
	    setEndDate( endDate );
	}
    }

    public void valueChanged( ListSelectionEvent lse )
    {
	// Only process the selection when we know that the selection
	// has "ended". 
	if( !lse.getValueIsAdjusting() ) {

	    okBTN.setEnabled( table_.getSelectedRowCount() > 0 );
	}
    }

    //=====================================================================
    //
    // Inner classes
    //
    //=====================================================================
    
    /**
     * The model for the Image data table
     */
    class ImageTableModel
        extends AbstractTableModel
    {
	/** Data for the backup images */
	private BackupImage[] images_ = new BackupImage[0];

	/** Definition of the Columns */
	private String[] columnHeaders = {
	    LAB_BDATE_C, 
	    CH_Expires,
	    vrts.nbu.LocalizedConstants.CH_Files,
	    CH_Size_KB,
	    CH_Compressed,
	    CH_Schedule_Type,
	    vrts.nbu.LocalizedConstants.CH_Class,
	    vrts.nbu.LocalizedConstants.CH_Keyword_Phrase
		};
	
	/** The columns */
	protected static final int COL_DATE = 0;
	protected static final int COL_EXPIRES = 1;
	protected static final int COL_FILES = 2;
	protected static final int COL_SIZE = 3;
	protected static final int COL_COMPRESSED = 4;
	protected static final int COL_SCHEDULE = 5;
	protected static final int COL_POLICY = 6;
	protected static final int COL_KEYWORD = 7;
	protected static final int NUM_COLS = 8;


	/** Array of column classes */
	private Class[] columnClasses = new Class[NUM_COLS];

	public ImageTableModel()
	{
	    columnClasses[COL_DATE]       = Date.class;
	    columnClasses[COL_EXPIRES]    = Date.class;
	    columnClasses[COL_FILES]      = Long.class;
	    columnClasses[COL_SIZE]       = Long.class;
	    columnClasses[COL_COMPRESSED] = String.class;
	    columnClasses[COL_SCHEDULE]   = String.class;
	    columnClasses[COL_POLICY]     = String.class;
	    columnClasses[COL_KEYWORD]    = String.class;
	}

	/**
	 * Get the number of columns
	 */
	public int getColumnCount()
	{
	    return NUM_COLS;
	}
	
	/**
	 * Get the number of rows (the number of images)
	 */
	public int getRowCount()
	{
	    return images_.length;
	}
	
	/**
	 * Get the column name
	 */
	public String getColumnName(int column)
	{
	    return columnHeaders[column];
	}

	/**
	 * Get the value at the given location
	 */
	public Object getValueAt(int row, int column)
	{
	    switch (column)
        {
	    case COL_DATE:
		return images_[row].getBackupDate();
	    case COL_EXPIRES:
		return images_[row].getExpireDate();
	    case COL_FILES:
		return images_[row].getNumberOfFiles();
	    case COL_SIZE:
		return images_[row].getSizeInKB();
	    case COL_COMPRESSED:
		return images_[row].getCompressedString();
	    case COL_SCHEDULE:
		return images_[row].getScheduleType();
	    case COL_POLICY:
		return images_[row].getPolicyName();
	    case COL_KEYWORD:
		return images_[row].getKeyword();
	    default:
		// Columns outside the defined range show an empty string.
		return "";
	    }
	}

	/**
	 * Notifies listeners of a change at the given location; the value itself is not stored
	 */
	public void setValueAt(Object value, int row, int col)
	{
	    fireTableCellUpdated(row, col);
	}

	/**
	 * Set the data to monitor
	 */
	public void setData(BackupImage[] images )
	{
	    images_ = images;
	    fireTableDataChanged();
	}

	/**
	 * Set the icon for a given row
	 */
	public void setIconAt(Icon icon, int row)
	{
	}

	/**
	 * Get the icon at a given row
	 */
	public Icon getIcon(int rowIndex)
	{
	    return null;
	}
	
	public Class getColumnClass(int column)
	{
	    return columnClasses[column];
	}
	
	public boolean isCellEditable( int row, int col )
	{
	    return false;     
	}

	/**
	 * This method returns the actual Block of data for a
	 * a given row. 
	 */
	public BackupImage getRowObject( int row )
	{
	    return images_[row];
	}

    }

    class MyDateRenderer extends DefaultVTableDateTimeRenderer
    {
	private AdjustingDateFormat formatter = new AdjustingDateFormat();

	public MyDateRenderer()
	{
	    super();
	}

	protected void setValue( Object value )
	{
	    // A null date is shown as empty text instead of being formatted.
	    setText( value != null && formatter != null?
		formatter.format((Date) value) : 
		"");
	}

    }
}
