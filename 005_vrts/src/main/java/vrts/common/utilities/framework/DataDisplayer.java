package vrts.common.utilities.framework;

import vrts.common.utilities.CommonPopupMenu;

/**
 * A view that shows a set of data objects: the objects can be set, added and removed, its
 * selection cleared, and it carries a name and the popup menu of its objects.
 */
public interface DataDisplayer {

    void setObjects(Object[] objects);

    void addObjects(Object[] objects);

    void removeObjects(Object[] objects);

    void clearSelection();

    void addPopup(CommonPopupMenu popup);

    void removePopup(CommonPopupMenu popup);

    void setDataDisplayerName(String displayerName);

    String getDataDisplayerName();
}
