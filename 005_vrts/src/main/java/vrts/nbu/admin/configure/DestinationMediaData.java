/*
 * Builds the destination-media input panel: a left column with a media type combo box, a volume
 * pick list and a pathname field, and a fixed-size right column showing last-written and allocated
 * dates. Choosing a type in the combo box goes through itemStateChanged to updateInputPanels,
 * which enables either the volume list or the pathname field. createMediaPathname has to run
 * before addComponents, which lays that field out, and the constructor expects mainInputPanel to
 * exist once the superclass constructor returns. setMediaTimes refreshes the date labels, and
 * getMediaType reads back the combo index.
 */
package vrts.nbu.admin.configure;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;

class DestinationMediaData extends AbstractDestinationMediaData implements ItemListener, LocalizedStrings
{
	private LightComboBox		mediaTypeChoice;
	/**
	 * Outer panel holding both columns; package-private, returned by
	 * getDestinationMediaInputPanel, and the component used for frame, parent window and
	 * wait-cursor lookups.
	 */
	JPanel				mainInputPanel;
	private CommonLabel				volumeLabel;
	private JPanel				mediaLeft;
	private CommonLabel				mediaTypeLabel;
	private CommonLabel				mediaPathnameLabel;
	/**
	 * Right column whose sizes are pinned at the end of addComponents, so later changes to the
	 * date text do not shift the layout.
	 */
	private MediaWrittenPanel	mediaRight;
	private CommonLabel				mediaLastWritten;
	private CommonLabel				mediaLastWrittenLabel;
	private CommonLabel				mediaAllocated;
	private CommonLabel				mediaAllocatedLabel;
	
	public DestinationMediaData (NBGetMedia mediaIDInfo, String title, String dialogTitle, ServerInfo serverInfo)
	{
		super (mediaIDInfo, dialogTitle, serverInfo);
		
		mainInputPanel.setBorder (new TitledBorder (title));
	}
	
	protected void createMediaPathname()
	{
		// addComponents, setMediaPathnameText and getMediaPathnameText all cast mediaPathname to
		// CommonTextField, so any other type created here would break those casts.
		mediaPathname = new CommonTextField();
	}
	
	protected Container getDestinationMediaInputPanel()
	{
		return (mainInputPanel);
	}
	
	/**
	 * Both columns share row 0 of mainInputPanel; mediaLeft has weightx 1.0 and mediaRight 0.0, so
	 * all extra width goes to the left column. Inside mediaLeft each label and its control take
	 * consecutive rows, with a 3-pixel gap below labels and 10 below controls (13 below the
	 * pathname field).
	 */
	protected void addComponents()
	{
		mainInputPanel = new JPanel();
		GridBagConstraints gbcLeft = new GridBagConstraints ();
		GridBagLayout mainInputPanelLayout = new GridBagLayout();
		mainInputPanel.setLayout (mainInputPanelLayout);
		
		mediaLeft = new JPanel();
		GridBagLayout gridBagLayout = new GridBagLayout ();
		mediaLeft.setLayout  (gridBagLayout);
		GridBagConstraints gbc = new GridBagConstraints ();
		
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets (0, 13, 0, 0);
		mainInputPanelLayout.setConstraints (mediaLeft, gbc);
		mainInputPanel.add (mediaLeft);
		
		gbcLeft.gridx = 0;
		gbcLeft.gridy = 0;
		gbcLeft.weightx = 1.0;
		gbcLeft.anchor = GridBagConstraints.WEST;
		gbcLeft.fill = GridBagConstraints.HORIZONTAL;
		mediaTypeLabel  = new CommonLabel (MEDIA_TYPE);
		gbcLeft.insets = new Insets (0, 0, 3, 0);
		((GridBagLayout)mediaLeft.getLayout()).setConstraints (mediaTypeLabel, gbcLeft);
		mediaLeft.add (mediaTypeLabel);
		
		gbcLeft.gridy++;
		mediaTypeChoice  = new LightComboBox (mediaTypes);
		gbcLeft.insets = new Insets (0, 0, 10, 0);
		((GridBagLayout)mediaLeft.getLayout()).setConstraints(mediaTypeChoice, gbcLeft);
		mediaLeft.add (mediaTypeChoice);
		
		gbcLeft.gridy++;
		volumeLabel  = new CommonLabel (LBc_Volume);
		gbcLeft.insets = new Insets (0, 0, 3, 0);
		((GridBagLayout)mediaLeft.getLayout()).setConstraints(volumeLabel, gbcLeft);
		mediaLeft.add (volumeLabel);
		// The volume and pathname controls start disabled and stay so until a combo selection
		// reaches updateInputPanels.
		volumeLabel.setEnabled (false);
		
		gbcLeft.gridy++;
		gbcLeft.insets = new Insets (0, 0, 10, 0);
		((GridBagLayout)mediaLeft.getLayout()).setConstraints(mediaIDPickList, gbcLeft);
		mediaLeft.add (mediaIDPickList);
		mediaIDPickList.setEnabled (false);
		
		gbcLeft.gridy++;
		mediaPathnameLabel  = new CommonLabel (PATHNAME);
		gbcLeft.insets = new Insets (0, 0, 3, 0);
		((GridBagLayout)mediaLeft.getLayout()).setConstraints (mediaPathnameLabel, gbcLeft);
		mediaLeft.add (mediaPathnameLabel);
		mediaPathnameLabel.setEnabled (false);
		
		gbcLeft.gridy++;
		((CommonTextField)mediaPathname).setEditable (false);
		gbcLeft.insets = new Insets (0, 0, 13, 0);
		((GridBagLayout)mediaLeft.getLayout()).setConstraints (mediaPathname, gbcLeft);
		mediaLeft.add (mediaPathname);
		
		gbcLeft.gridy++;
		
		mediaRight = new MediaWrittenPanel();
		gridBagLayout = new GridBagLayout();
		mediaRight.setLayout (gridBagLayout);
		
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.weightx = 0.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets (0, 40, 0, 20);
		mainInputPanelLayout.setConstraints (mediaRight, gbc);
		mainInputPanel.add (mediaRight);
		
		// dummyTop and dummyBottom each take weighty 1.0 around dummyMiddle, so leftover height is
		// split between them and the date block stays vertically centred in mediaRight.
		JPanel dummyTop = new JPanel ();
		gbc = new GridBagConstraints ();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.VERTICAL;
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.insets  = new Insets (0, 0, 0, 0);
		((GridBagLayout)mediaRight.getLayout()).setConstraints (dummyTop, gbc);
		mediaRight.add (dummyTop);
		
		JPanel dummyMiddle = new JPanel ();
		gbc = new GridBagConstraints ();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.VERTICAL;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.insets  = new Insets (0, 0, 0, 0);
		((GridBagLayout)mediaRight.getLayout()).setConstraints (dummyMiddle, gbc);
		mediaRight.add (dummyMiddle);
		
		dummyMiddle.setLayout (new GridBagLayout());
			
			mediaLastWrittenLabel = new CommonLabel (LAST_WRITTEN);
			gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.fill = GridBagConstraints.NONE;
			gbc.insets = new Insets (0, 0, 0, 0);
			((GridBagLayout)dummyMiddle.getLayout()).setConstraints (mediaLastWrittenLabel, gbc);
			dummyMiddle.add (mediaLastWrittenLabel);
			
			// Initial text for both date labels, formatted from a fixed value; the column size
			// pinned at the end of this method is measured with this text, and later dates are
			// shown within that size.
			String dummyDate = longToDateText (955750626L);
			
			mediaLastWritten = new CommonLabel  (dummyDate);
			gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 1;
			gbc.fill = GridBagConstraints.NONE;
			gbc.insets = new Insets (0, 0, 0, 0);
			((GridBagLayout)dummyMiddle.getLayout()).setConstraints (mediaLastWritten, gbc);
			dummyMiddle.add (mediaLastWritten);
			
			mediaAllocatedLabel  = new CommonLabel (MEDIA_ALLOCATED);
			gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 2;
			gbc.fill = GridBagConstraints.NONE;
			// The 20-pixel top inset separates the allocated pair from the last-written pair.
			gbc.insets = new Insets (20, 0, 0, 0);
			((GridBagLayout)dummyMiddle.getLayout()).setConstraints (mediaAllocatedLabel, gbc);
			dummyMiddle.add (mediaAllocatedLabel);
			
			mediaAllocated  = new CommonLabel (dummyDate);
			gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 3;
			gbc.fill = GridBagConstraints.NONE;
			gbc.insets = new Insets (0, 0, 0, 0);
			((GridBagLayout)dummyMiddle.getLayout()).setConstraints (mediaAllocated, gbc);
			dummyMiddle.add (mediaAllocated);
	
		JPanel dummyBottom = new JPanel ();
		gbc = new GridBagConstraints ();
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.VERTICAL;
		gbc.anchor = GridBagConstraints.SOUTH;
		gbc.insets  = new Insets (0, 0, 0, 0);
		((GridBagLayout)mediaRight.getLayout()).setConstraints (dummyBottom, gbc);
		mediaRight.add (dummyBottom);
		
		// Registered only after every control that updateInputPanels touches has been created.
		mediaTypeChoice.addItemListener (this);
			
		// At this point MediaWrittenPanel holds no stored sizes, so getPreferredSize returns the
		// layout-computed size; storing it as both minimum and preferred fixes the column's size
		// from now on.
		mediaRight.setMinimumSize (mediaRight.getPreferredSize());
		mediaRight.setPreferredSize (mediaRight.getPreferredSize());
	}
	
	protected void setMediaPathnameText (String text)
	{
		((CommonTextField)mediaPathname).setText (text);
	}

	protected String getMediaPathnameText()
	{
		return (((CommonTextField)mediaPathname).getText());
	}

	/**
	 * iMediaType is used as the combo index and is what getMediaType later returns; the combo is
	 * set before the superclass applies the rest of the data.
	 */
	public void setMediaData (String ID, int iMediaType, int iMediaDensity, boolean originalConfiguration)
	{
		mediaTypeChoice.setSelectedIndex (iMediaType);
		
		super.setMediaData (ID, iMediaType, iMediaDensity, originalConfiguration);
	}
	
	public void setMediaTimes (long timeStamp, long timeAllocated)
	{
		// Delegates with doInvalid set to true.
		setMediaTimes (timeStamp, timeAllocated, true);
	}
	
	/**
	 * Both labels are rewritten; the column keeps the size pinned in addComponents.
	 */
	public synchronized void setMediaTimes (long timeStamp, long timeAllocated, boolean doInvalid)
	{
		mediaLastWritten.setText (longToDateText (timeStamp));
		mediaAllocated.setText (longToDateText (timeAllocated));
	}
	
	public int getMediaType()
	{
		return (mediaTypeChoice.getSelectedIndex());
	}
	
	public void itemStateChanged (ItemEvent event)
	{
		// Only SELECTED events act; the DESELECTED event that comes with a change of choice is
		// ignored, so the panels are updated once per change.
		if (event.getStateChange() == ItemEvent.SELECTED)
		{
			updateInputPanels (mediaTypeChoice.getSelectedIndex());
		}
	}
	
	protected void updateInputPanels (int mediaTypeSelected)
	{
		// Media type index 2 uses the volume list, index 1 the pathname field
		volumeLabel.setEnabled 						(mediaTypeSelected == 2);
		mediaIDPickList.setEnabled 					(mediaTypeSelected == 2);
		// Any index other than 1 or 2, for example 0, disables both the volume controls and the
		// pathname controls.
		mediaPathnameLabel.setEnabled (mediaTypeSelected == 1);
		mediaPathname.setEnabled (mediaTypeSelected == 1);
		((CommonTextField)mediaPathname).setEditable (mediaTypeSelected == 1);
	}
	
	protected  Frame getFrame()
	{
		// The frame is looked up once from mainInputPanel and cached in myFrame for later calls.
		if (myFrame == null)
			myFrame = Util.getFrame (mainInputPanel);
		return (myFrame);
	}
	
	public void setWaitCursor (boolean tf)
	{
		// While the panel is hidden the wait-cursor request is dropped instead of being passed to
		// the superclass.
		if (!mainInputPanel.isVisible())
		{
			return;
		}
		super.setWaitCursor (tf);
	}
	
	protected Window getMyParent()
	{
		return (getMyParent (mainInputPanel));
	}
	
	/**
	 * Invalidates the outer panel, the date column and the volume list so the next validation
	 * recomputes their layouts.
	 */
	public void invalidate()
	{
		mainInputPanel.invalidate();
		mediaRight.invalidate();
		mediaIDPickList.invalidate();
	}

	/**
	 * Panel whose minimum and preferred sizes can be pinned: a stored non-null Dimension is
	 * returned as is, and null falls back to the size Swing computes.
	 */
	class MediaWrittenPanel extends JPanel
	{
		private Dimension minimumSize = null;
		private Dimension preferredSize = null;
		
		public Dimension getMinimumSize()
		{
			Dimension size;
			
			if (null == minimumSize)
				size = super.getMinimumSize();
			else
				size = minimumSize;
			return (size);
		}
		public void setMinimumSize (Dimension minimumSize)
		{
			this.minimumSize = minimumSize;
		}
		
		public Dimension getPreferredSize()
		{
			Dimension size;
			
			if (null == preferredSize)
				size = super.getPreferredSize();
			else
				size = preferredSize;
			return (size);
		}
		public void setPreferredSize (Dimension preferredSize)
		{
			this.preferredSize = preferredSize;
		}
	}
}
