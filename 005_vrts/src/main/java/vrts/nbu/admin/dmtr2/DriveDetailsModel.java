/*
 * Holds the current DriveDetailsInfo for a details view and notifies each registered
 * DetailsListener whenever setData replaces it. Property and grouping queries are answered from
 * the held record.
 */
package vrts.nbu.admin.dmtr2;

import javax.swing.event.EventListenerList;

import vrts.shared.admin.DeviceMonitorConstants;

public class DriveDetailsModel implements DeviceMonitorConstants {
    protected EventListenerList listeners = new EventListenerList();
    DriveDetailsInfo info;

    public void setData(DriveDetailsInfo info) {
        this.info = info;
        fireDetailsChanged();
    }

    public void addDetailsListener(DetailsListener dl){
        listeners.add(DetailsListener.class, dl);
    }

    public Object getProperty(int index) {
        if (info != null) {
            return info.getPropertyValue(index);
        }
        return null;
    }

    public int getHostType() {
        return info.getHostType();
    }

    /**
     * Index 0 asks whether the drive is robotic, 1 whether it is ACS, and 2 whether it is TLH or
     * TLM; any other index gives false.
     */
    public boolean getGroupProperty(int index) {
        switch (index) {
            case 0 :
                return info.isRobotic();
            case 1 :
                return info.isACS();
            case 2 :
                return info.isTLH() || info.isTLM();
            default:
                return false;
        }
    }

    public void fireDetailsChanged(){
        Object[] list = listeners.getListenerList();

        // EventListenerList stores each class and listener as a pair, so the loop steps by two
        // from the end and notifies the newest listener first.
        for (int i = list.length-2; i>=0; i-=2) {
            if (list[i]==DetailsListener.class) {
                ((DetailsListener)list[i+1]).detailsChanged();
            }
        }
    }
}
