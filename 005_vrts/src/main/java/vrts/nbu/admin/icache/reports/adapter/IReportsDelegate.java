package vrts.nbu.admin.icache.reports.adapter;

import vrts.nbu.admin.icache.Portal;

/*
 * The IReportsDelegate interface.This defines the  interface that communicates between UI and 
 * ICACHE Portal layer
 *
 */
public interface IReportsDelegate extends Portal {
 
    /*
    * This method get imgs present on media for a given client;
    * @param ReportsModelListener, _clientName 
    * @return void;
    */
    public void getImagesOnMediaReport(ReportsModelListener listener, String _clientName) ;
        
    /*
    * This method get imgs present on tape for a given mediaID;
    * @param ReportsModelListener, _clientName_filterString, _mediaID 
    * @return void;
    */
    public void getImagesOnTapeReport(ReportsModelListener listener, String _clientName_filterString, String _mediaID); 
    
    /*
    * This method get imgs present on Disk for a given volume;
    * @param ReportsModelListener, _clientName_filterString, _path_filterString, diskType_filterString 
    * @return void;
    */
    public void getImagesOnDiskReport(ReportsModelListener listener, String _clientName_filterString, String _path_filterString, int _diskType_filterString); 
    
    /*
    * This method get imgs present on Disk for a given volume;
    * @param ReportsModelListener, _clientName_filterString, _path_filterString, _diskType_filterString, _diskGroupName_filterString, _diskVolume_filterString
    * @return void;
    */
    public void getImagesOnDiskGroupReport (ReportsModelListener listener, String _clientName_filterString, String _path_filterString, String _diskType_filterString, String _diskGroupName_filterString, String _diskVolume_filterString); 
   
    /**
     * retrieve the media specific logs 
     * @param listener
     * @param _mediaServer
     * @param _startTime
     * @param _endTime
     */
    public void getMediaLogsReport(ReportsModelListener listener, String _mediaServer, long _startTime, long _endTime);
	
    /**
     * retrieve the tape specific logs 
     * @param listener
     * @param _mediaServer
     * @param _startTime
     * @param _endTime
     */
    public void getTapeLogsReport(ReportsModelListener listener, String _mediaServer, long _startTime, long _endTime);

    /**
     * retrieve the disk specific logs 
     * @param listener
     * @param _mediaServer
     * @param _diskType
     * @param _startTime
     * @param _endTime
     */
    public void getDiskLogsReport(ReportsModelListener listener, String _mediaServer, String _diskType, long _startTime, long _endTime);
 
}
