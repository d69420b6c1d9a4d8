/*
 * Groups restore entries under one directory node and keeps a three-state selection for that node.
 * Children are added and removed through a HashSet. updateState recomputes m_selectionState from
 * the children: 0 when none are selected, 2 when all are fully selected, and 1 otherwise. Callers
 * must call updateState after a child changes, because add and remove do not do it. The folder
 * icon is loaded once into a static field.
 */
package vrts.nbu.client.JBP;

import java.text.CollationKey;
import java.util.HashSet;
import java.util.Set;

import javax.swing.ImageIcon;

import vrts.nbu.admin.icache.bar.dto.RestoreFileInfo;

public class DirectoryDateObject extends RestoreInfoObject
    implements LocalizedConstants
{

    ///// VARIABLES //////////////////////////////////////////

    Set<RestoreInfoObject> filesDirsBackedUp;

    private static ImageIcon folderImage;

    static {
        // If creating the icon throws, folderImage stays null and getImage returns null.
        folderImage = null;
    	try
    	{
    		folderImage = new ImageIcon(URL_TR_DIR_CLOSED);
    	} catch (Exception exc) {}
    }

    ///// METHODS ////////////////////////////////////////////

    // Selection states: 0 = unchecked, 1 = half checked, 2 = checked
    public DirectoryDateObject(RestoreFileInfo restoreFileInfo, String fileName, String path) {
        super( restoreFileInfo, fileName, path );
        m_selectionState = 0;
        filesDirsBackedUp = new HashSet<RestoreInfoObject>();
    }

    /**
     * Builds a node from a name alone, without a RestoreFileInfo, and marks m_rawBackedUp as
     * notInit.
     */
    public DirectoryDateObject( String nodeName) {
        m_fileName = nodeName;
        m_selectionState = 0;
        m_rawBackedUp = RestoreInfoObject.notInit;
        filesDirsBackedUp = new HashSet<RestoreInfoObject>();
    }

    public void addElement(RestoreInfoObject rio) {
        // The set ignores an element equal to one already present, so adding the same child twice
        // has no effect.
        filesDirsBackedUp.add(rio);
    }

    public void removeElement(RestoreInfoObject removeRIO) {
        filesDirsBackedUp.remove(removeRIO);
    }

    /**
     *  When a child element changes its state we should be told about it
     *  and then iterate through its file/dir children to see if the state needs
     *  to be updated
     *
     */
    public void updateState() {
        boolean allSelected = true;
        boolean noneSelected = true;

        // With no children the current state is kept rather than reset to 0.
        if (filesDirsBackedUp.size() == 0) {
            return;
        }

        // Children {2, 2} give state 2, {0, 2} and {1} give 1, and {0, 0} gives 0. A value outside
        // 0–2 changes neither flag.
        for(RestoreInfoObject rio : filesDirsBackedUp) {
            if (2 == rio.m_selectionState) {
                noneSelected = false;
            }
            else if (0 == rio.m_selectionState) {
                allSelected = false;
            }
            else if (1 == rio.m_selectionState) {
                noneSelected = false;
                allSelected = false;
            }
            // The result is already 1 once a mix is seen, so the rest of the set is skipped.
            if (!allSelected && !noneSelected) {
                break;
            }
        }
        if (noneSelected) {
            m_selectionState = 0;
        }
        else if (allSelected) {
            m_selectionState = 2;
        }
        else {
            m_selectionState = 1;
        }

    }


    public int getFileType() {
        return 7;
    }

    /////////////////////////////////////////////////////////////////////////
    // IconsRenderer Methods
    /////////////////////////////////////////////////////////////////////////
    public ImageIcon getImage()     {
        return folderImage;
    }

    public DirectoryDateObject getDDO() {
        return this;
    }

    /**
     * Returns the live set, so changes made through it change what updateState later counts.
     */
    public Set<RestoreInfoObject> getFDBU() {
        return filesDirsBackedUp;
    }

    /**
     * This override ignores its argument; only setDDOKey passes a key on to the superclass.
     */
    public void setKey(CollationKey key) {}

    public void setDDOKey(CollationKey key){
        super.setKey(key);
    }
}
