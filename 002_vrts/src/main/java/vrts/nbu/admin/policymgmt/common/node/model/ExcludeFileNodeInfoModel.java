/*
 * Wraps an ExcludeSelectionInfo as a node model and reads and writes the selection name straight
 * through to it. The wrapped info is never null: the constructors substitute a fresh one, and
 * setInfo rejects null.
 */
package vrts.nbu.admin.policymgmt.common.node.model;

import vrts.nbu.admin.icache.misc.dto.ExcludeSelectionInfo;

public class ExcludeFileNodeInfoModel implements FileNodeModel, Cloneable {
    private ExcludeSelectionInfo info_;

    public ExcludeFileNodeInfoModel() {
        this(null);
    }

    public ExcludeFileNodeInfoModel(ExcludeSelectionInfo info) {
        if (info == null)
            info_ = new ExcludeSelectionInfo();
        else
            info_ = info;
    }

    public ExcludeSelectionInfo getInfo() {
        return info_;
    }

    public void setInfo(ExcludeSelectionInfo info) {
        if (info == null) {
            throw new NullPointerException(
                    "ExcludeSelectionInfo cannot be null for the model");
        } else {
            info_ = info;
            return;
        }
    }

    public String getSelectionName() {
        return info_.getExcludeSelectionName();
    }

    public void setSelectionName(String selectionName) {
        info_.setExcludeSelectionName(selectionName);
    }

    /**
     * super.clone copies the wrapper, then setInfo replaces the copy's info with info_.clone(), so
     * the copy holds a cloned info rather than the original reference. If super.clone fails, a
     * fresh model is built and given the cloned info.
     */
    public Object clone() {
        ExcludeFileNodeInfoModel newModel;
        try {
            newModel = (ExcludeFileNodeInfoModel) super.clone();
        } catch (CloneNotSupportedException e) {
            newModel = new ExcludeFileNodeInfoModel();
        }
        ExcludeSelectionInfo newInfo = (ExcludeSelectionInfo) info_
                .clone();
        newModel.setInfo(newInfo);
        return newModel;
    }
}
