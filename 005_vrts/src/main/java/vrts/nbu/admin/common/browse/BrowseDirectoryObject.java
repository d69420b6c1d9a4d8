/*
 * Describes a directory-like entry for the browse tree, choosing its icon from fields set by
 * BrowseFileObject. Drive nodes become type 14's neighbour 13 with a colon appended and no size or
 * time; links become type 14; type 0 gets the closed-folder image; any other type gets the
 * FileUtil image for that type. It keeps a link to its tree node and always reports itself as a
 * container.
 */
package vrts.nbu.admin.common.browse;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTreeNode;
import vrts.nbu.client.JBP.FileUtil;
import vrts.nbu.client.JBP.LocalizedConstants;

public class BrowseDirectoryObject extends BrowseFileObject implements LocalizedConstants {
    private BrowseTreeNode m_treeNode = null;
    private static final ImageIcon folderImage =  new ImageIcon(URL_TR_DIR_CLOSED);

    public BrowseDirectoryObject(FileDetailInfo fileDetailInfo, int state, boolean driveNode ) {
        super(fileDetailInfo, state);
        if (driveNode) {
            // drive
            m_fileType = 13;
            m_image = FileUtil.getImageForFileType( m_fileType );
            m_fileName = m_fileName + ":";
            m_fileSize = -1;
            m_modifiedTime = null;
        } else if (m_type == LINK ) {
            // link
            m_fileType = 14;
            m_image = FileUtil.getImageForFileType(m_fileType);
        } else if (m_fileType == 0) {
        	m_image = folderImage;
        } else {
            m_image = FileUtil.getImageForFileType( m_fileType );
        }
        
        // Applied after the branch above, so UBS entries get size -1 whatever kind of node they
        // are, the same marker drives get.
        if ( fileDetailInfo.isUBS() ) {
        	m_fileSize = -1;
        }
    }

    public ImageIcon getImage() {
        return m_image;
    }
    
    public SelectableTreeNode getTreeNode() {
        return m_treeNode;
    }

    public void setTreeNode(SelectableTreeNode treeNode) {
        // The cast throws ClassCastException if the node passed in is not a BrowseTreeNode.
        this.m_treeNode = (BrowseTreeNode) treeNode;
    }

    public boolean isContainer() {
        return true;
    }
}
