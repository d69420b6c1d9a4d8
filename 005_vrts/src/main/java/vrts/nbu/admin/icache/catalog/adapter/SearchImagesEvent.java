package vrts.nbu.admin.icache.catalog.adapter;

import java.util.EventObject;

import vrts.nbu.admin.icache.catalog.dto.ImageMetadataInfo;

public class SearchImagesEvent extends EventObject {
    /**
     * Stays null when the one-argument constructor is used, so getSearchImageMetadata can return
     * null.
     */
    ImageMetadataInfo[] imageMetaDataInfo = null;

    /**
     * Constructs a SearchImagesEvent
     * 
     * @param source -
     *            the object on which the Event initially occurred.
     */
    public SearchImagesEvent(Object source) {
        super(source);
    }

    /**
     * Constructs a SearchImagesEvent
     * 
     * @param source -
     *            the object on which the Event initially occurred.
     * @param imageMetaDataInfo -
     *            the image metadata
     */
    public SearchImagesEvent(Object source, ImageMetadataInfo[] imageMetaDataInfo) {
        super(source);
        // The array is stored by reference, so later changes by the caller are seen by listeners.
        this.imageMetaDataInfo =  imageMetaDataInfo;
    }

    /**
     * Returns the image metadata
     * @return the image metadata
     */
    public ImageMetadataInfo[] getSearchImageMetadata(){
        return imageMetaDataInfo;
    }
}
