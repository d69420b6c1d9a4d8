/*
 * Expires the backup images selected in the search view, using BusyWorker objects started through
 * the UIComponent taken from the argument supplier. A click validates the fields and records the
 * current server. It then either expires the selection at once or, when dependent image IDs were
 * set, first asks the catalog which images depend on them. The lookup worker's workFinished shows
 * the dependents dialog and starts the expire worker for the images that remain. The expire worker
 * refreshes the search table when it finishes, if one was set, and doExpire routes the server's
 * results to the error handler as a single message or a table.
 */
package vrts.nbu.admin.utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vrts.common.swing.BusyWorker;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIComponent;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.catalog.adapter.CatalogDelegate;
import vrts.nbu.admin.icache.catalog.dto.CatalogExpiryInfo;
import vrts.nbu.admin.icache.catalog.dto.ImageMetadataInfo;
import vrts.nbu.admin.icache.catalog.exception.CatalogPortalException;
import vrts.shared.server.ServerRequestPacket;

/**
 * ExpireEventHandler handles the expire button click action.
 * 
 */
class ExpireEventHandler extends ImagesEventHandler
	implements ImagesConstants, ActionListener,
		LocalizedStrings
{
	ServerRequestPacket srp = null;
	/**
	 * This is set in actionPerformed and read later by doExpire, so each expiry targets the server
	 * that was current at click time.
	 */
	String currentMaster;
	ImageMetadataInfo[] selectedImageInfos = null;
	boolean interrupted = false;
        UIComponent uiComp;
    private SearchImages searchImages = null;
    private List<String> imageIDs;
	public ExpireEventHandler(CommandArgumentSupplier src)
	{
		super(src);
		uiComp = src.getUIComponent();
	}
	
        /**
         * This must be set before a dependency lookup returns a non-empty map, because
         * workFinished then asks it for the dependents dialog; when it is null, the search table
         * is simply not refreshed.
         */
        void setSearchImages(SearchImages si) {
            this.searchImages = si;
        }
            
        /**
         * A non-empty list sends the next click through the dependency lookup; a null or empty
         * list expires the selection directly.
         */
        void setDependentImageIDs(List<String> imageIDs) {
            this.imageIDs = imageIDs;
        }
	public void actionPerformed(ActionEvent ae)
	{
		if (argSource == null)
		{
			debugPrint("WARNING: CommandArgumentSupplier is null");
			return;
		}
		if (argSource.validateFields())
		{
			currentMaster = argSource.getCurrentServer();
			ImageMetadataInfo[] selectedImageInfos = 
				argSource.getSelectedImageInfos();
			
			if(null == selectedImageInfos)
			  return;

			if(imageIDs != null && imageIDs.size() > 0) {
                            uiComp.startBusyWorker(new DependentImagesSearchWorker(), imageIDs);
                        } else {
                            uiComp.startBusyWorker(new ExpireImagesSearchWorker(), 
                                                   selectedImageInfos);
                        }
		}
	}
	
		private void doExpire(ImageMetadataInfo[] selectedImageInfos)
	{
			if(null == selectedImageInfos)
			  return; 
		try
		{
			UIArgumentSupplier uiArg =  argSource.getUIArgumentSupplier();
	    	ServerPortal serverPortal = PortalControl.getServerPortal(uiArg.getSubject(),uiArg.getServerName());
	    	CatalogDelegate catalogDelegate = serverPortal.getCatalogDelegate();
	    	//calling expireImages() : Expired messages will be returned in a list obj. 
	    	ArrayList<CatalogExpiryInfo> catalogExpiryInfoList = catalogDelegate.expireImages(selectedImageInfos,currentMaster);
			// A single result with no backup or copy ID but with messages is a general reply
			// rather than a per-image error, so it is shown as plain text. For example, one entry
			// with both IDs null shows its messages, while one entry with a backup ID goes to the
			// table. An empty list shows nothing.
			if ( catalogExpiryInfoList.size() == 1 
				&& catalogExpiryInfoList.get(0).getBackupID() == null 
				&& catalogExpiryInfoList.get(0).getCopyID() == null 
				&& catalogExpiryInfoList.get(0).getMessages() != null) {
				
				errHandler.showMessage(catalogExpiryInfoList.get(0).getMessages());
				return;
			}
        	if ( catalogExpiryInfoList.size() > 0) {
        		errHandler.showMessageTable(catalogExpiryInfoList);
        	}        	
        	return;                                         
		}
		catch (CatalogPortalException e) 
		{
			// A CatalogPortalException without a message is dropped without any notice.
			if (e.getMessage() != null) {
				showCommandStatus(false, e.getMessage());
			}
		}        
		catch(PortalException portalException)
		{
		    errHandler.showMessage(portalException.getMessage());
		}
	}
	
	
	    /**
	     * Expires the array handed to startBusyWorker, then refreshes the search table with
	     * updateSearchTable(null) whether or not the expiry reported errors.
	     */
	    class ExpireImagesSearchWorker implements BusyWorker 
	    {	        
	        public void workFinished (Object obj) 
	        {
                    if(searchImages != null) {
                        searchImages.updateSearchTable(null);
                    }
                    
	        }

				public void workInterrupted()
				{
					interrupted = true;
				}
				public Object startWork(Object data)
				{
					// The flag is cleared at each start, so an interruption of an earlier run does
					// not carry over.
					interrupted = false;
					if (null != data)
					doExpire( (ImageMetadataInfo[]) data); 
					return null;  
				}
	    }
            
            class DependentImagesSearchWorker implements BusyWorker 
	    {	 
                private Map<String,List<String>> dependentImages;
	        
                public void workFinished (Object obj) 
	        {
                    // If the lookup succeeded but returned no dependents, the whole current
                    // selection is expired without asking. A failed lookup expires nothing and
                    // only refreshes the search, which turns the search and expire actions back on.
                    if(dependentImages != null && dependentImages.size() > 0) {
                        SearchImages.DependentImagesDialog dialog = 
                        searchImages.getDependentImagesDialog();
                        dialog.populateTable(dependentImages);                        
                        dialog.show();
                        // images with dependents are expired only if the user confirms
                        List<ImageMetadataInfo> dependeeImages = new ArrayList();
                        List<ImageMetadataInfo> nonDependeeImages = new ArrayList();
                        List<ImageMetadataInfo> imagesToExpire = new ArrayList();
                        // The split uses the selection as it stands when the lookup ends and each
                        // image's hasDependents flag, not the keys of the returned map. With three
                        // selected images, one of which has dependents, a No expires two. If all
                        // three have dependents, a No leaves nothing, so no worker starts and the
                        // search table is not refreshed.
                        ImageMetadataInfo selectedImages[] = argSource.getSelectedImageInfos();
                        for(int i=0;i<selectedImages.length;i++) {
                            if(selectedImages[i].hasDependents()) {
                                dependeeImages.add(selectedImages[i]);
                            } else {
                                nonDependeeImages.add(selectedImages[i]);
                            }
                        }
                        imagesToExpire.addAll(nonDependeeImages);
                        if(dialog.isYes) {
                            imagesToExpire.addAll(dependeeImages);                            
                        }
                        if(imagesToExpire.size() > 0) {
                            uiComp.startBusyWorker(new ExpireImagesSearchWorker(),imagesToExpire.toArray(new ImageMetadataInfo[0]));
                        }
                    } else if(dependentImages != null) {
                        uiComp.startBusyWorker(new ExpireImagesSearchWorker(),argSource.getSelectedImageInfos());
                    } else if(searchImages != null) {
                        searchImages.updateSearchTable(null);
                    }
                    
	        }

				public void workInterrupted()
				{
				}
				public Object startWork(Object data)
				{
					// With null data the field keeps its previous value, which is null for a fresh
					// worker, so workFinished takes the refresh-only branch.
					if (null != data)
					dependentImages = fetchDependentImages( (List<String>) data); 
					return dependentImages;  
				}
                                
                private Map<String,List<String>> fetchDependentImages(List<String> imageIDs) {
                    // This empty map is replaced by the delegate's result on success. On
                    // PortalException the method returns null, which startWork stores, marking the
                    // lookup as failed for workFinished.
                    dependentImages = new HashMap<String,List<String>>();
                    
                    try {
                        UIArgumentSupplier uiArg =  argSource.getUIArgumentSupplier();
                        ServerPortal serverPortal = PortalControl.getServerPortal(uiArg.getSubject(),uiArg.getServerName());
                        CatalogDelegate catalogDelegate = serverPortal.getCatalogDelegate();			                        
                        dependentImages = catalogDelegate.listDependentImages(imageIDs);
                        return dependentImages;			                	                                            
                    }
                    catch(PortalException portalException) {
                        errHandler.showMessage(portalException.getMessage());
                        return null;
                    }    
                }
	    }
	
}
