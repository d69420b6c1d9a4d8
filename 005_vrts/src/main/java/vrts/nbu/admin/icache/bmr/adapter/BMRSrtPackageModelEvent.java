package vrts.nbu.admin.icache.bmr.adapter;

import vrts.nbu.admin.bmr.db.EmbeddedSrtPackage;

/**
 * Event containing EmbeddedSrtPackage objects for the srt information supplied.
 */
public class BMRSrtPackageModelEvent extends java.util.EventObject {
    /**
     * The id is a primitive, so it is always set and has no null case.
     */
    long srtId;
    /**
     * Stored by reference and returned as is by getPackageInfo.
     */
    EmbeddedSrtPackage[] packageInfo_ = null;

    /*
     * Constructor.
     */
    public BMRSrtPackageModelEvent(Object source, long id, EmbeddedSrtPackage[] info) {
        super(source);
        srtId = id;
        packageInfo_ = info;
    }

    /**
     *Returns the id of the SRT for which the info is sought.
     */
    public long getSrtId() {
        return  srtId;
    }

    /**
     *Returns the package info.
     */
    public EmbeddedSrtPackage[] getPackageInfo() {
        return  packageInfo_;
    }
}
