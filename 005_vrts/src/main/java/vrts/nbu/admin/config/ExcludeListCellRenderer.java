package vrts.nbu.admin.config;

import java.awt.Color;
import java.awt.Component;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.border.EmptyBorder;

/**
 * This class is responsible for managing the Class , Schedules , Files
 * Excluded From Backups
 *
 *
 */
public class ExcludeListCellRenderer extends DefaultListCellRenderer
                                     implements LocalizedConstants {

    /**
     * Iconic representation for Class , Schedules , Files
     *
     */
    private ImageIcon []iconURLs;

	private PropertyManager pm;

    /**
     * ExcludeListCellRenderer constructor , the iconic representations
     * are initialised here. In addition a reference to the
     * <CODE>PropertyManager</CODE> is stored for future use
     *
     * @param hpd The Host Properties Dialog
     */
	public ExcludeListCellRenderer(HPD hpd)
	{
        super();
		pm = hpd.getPropertyManager();

		// Initialise all six images here: 3 Normal  3 Grey
		iconURLs = new ImageIcon[]{
							new ImageIcon(URL_Gs_Class),
							new ImageIcon(URL_Gs_Schedule),
							new ImageIcon(URL_Gs_File),
							new ImageIcon(URL_Gs_ClassGray),
							new ImageIcon(URL_Gs_ScheduleGray),
							new ImageIcon(URL_Gs_FileExtensionGray)
						};
	}


    /**
     * This method sets the icons and renders the Exclude List in correct color.
     * Entries that do not apply to all hosts are drawn gray with gray icons.
     *
     * @param list the abstract list object JList
     * @param value the value types defined eg: class, schedule, file
     * @param index the int holding the index
     * @param isSelected the boolean
     * @param hasFocus the boolean
     */
	public Component getListCellRendererComponent(JList list, Object value,
												  int index, boolean isSelected, boolean hasFocus)
	{
        ExcludeListEntry excludeListEntry=(ExcludeListEntry)value;
        // The label shows the item name. A null value is passed on to the superclass as null.
        value = excludeListEntry != null ? excludeListEntry.getItemName() : null;

        //call super class to set up the label
        JLabel label=(JLabel)super.getListCellRendererComponent(list,value,index,
													isSelected,hasFocus);

        if (excludeListEntry != null) {
            //set font color
			Vector hostVector = excludeListEntry.getHostVector();
			int offset = 0;

			// A null host vector means all hosts and is drawn black, as is a vector that lists
			// every host. Any other size marks an entry that applies to only some hosts.
			if( (hostVector != null) && (hostVector.size() != pm.getHostCount())){
				label.setForeground(Color.gray);
				// Gray icons sit three places after their normal ones, so type 1 uses icon 3
				// instead of icon 0.
				offset = 3;
			}
			else {
				label.setForeground(Color.black);
			}

			// The superclass resets the icon and border on every call. Unknown types therefore
			// show no icon, and schedules and files are indented 20 and 40 pixels.
			switch (excludeListEntry.getType()) {
                case 1:
                    label.setIcon(iconURLs[0 + offset]);
                    break;

                case 2:
                    label.setIcon(iconURLs[1+ offset]);
                    label.setBorder(new EmptyBorder(0, 20, 0, 0));
                    break;

                case 3:
                    label.setIcon(iconURLs[2 + offset]);
                    label.setBorder(new EmptyBorder(0, 40, 0, 0));
                    break;

                default :
                    break;
            }
        }
		return label;
	}
}
