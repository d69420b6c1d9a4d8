package vrts.common.swing;

import vrts.common.swing.table.VTableEnhancedModel;

/**
 * A table model that a {@link JVMultiViewPane} can show: it names itself and its columns and gives
 * each row a key (used to keep the selection across reloads) and an object.
 */
public interface VMultiViewModel extends VTableEnhancedModel {
}
