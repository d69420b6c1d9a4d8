package vrts.nbu.admin;

/**
 * Implemented and returns the selection of the Data Classification Identifier for the selected policy
 */
public interface IDataClassificationSelectionProvider {
    /*
     * return String : Selected Data Classification Identifier as String. null value is acceptable if nothing is selected.
     */
    String getSelectedDataClassification();
}
