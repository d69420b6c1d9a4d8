/*
 * Tree node that picks its icon by comparing its stored paths against fixed literals; the three
 * icons are static, so all instances share them.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

public class RestoreAdamDirectoryNode extends RestoreTreeNode {
	
	private String path = "";
	private String fullPath = "";
	RestoreInfoObject rio = null;

	private static ImageIcon adam = null;
	private static ImageIcon adamChild = null;
	private static ImageIcon childWithFolder = null;	 
	
	static {
		try
		{
			adam = new ImageIcon(URL_TR_DIR_SYSSTATE);
			adamChild = new ImageIcon(URL_TR_AD_KEY);
			childWithFolder = new ImageIcon(URL_TR_AD_DIR_KEY);
		}
		catch (Exception e) {}
		
	}// static

	public RestoreAdamDirectoryNode(String nodeName, RestoreTreeNodeArgSupplier argSupplier) {
		super(nodeName, -1, argSupplier);
		this.argSupplier = argSupplier;
	}
	
	public void setPaths(String path, String fullPath) {
		this.path = path;
		this.fullPath = fullPath;
	}
	
	public void setRIO(RestoreInfoObject rio) {
		this.rio = rio;
	}
	
	/**
	 * fullPath is checked before path, so a node matching both gets the first icon; if setPaths
	 * was never called, the empty defaults fall through to childWithFolder.
	 */
	public ImageIcon getImage() {
		ImageIcon dirImage = null;
		
		if ( fullPath.equalsIgnoreCase("/ADAM - LDS")) {
			dirImage = adam;
		}// if
		
		else if ( path.equalsIgnoreCase("/ADAM - LDS/")) {
			dirImage = adamChild ;
		}// else if
		
		else {
			dirImage = childWithFolder ;
		}// else
		
		return dirImage;
	}// getImage
}
