package vrts.common.utilities;

/**
 * Something that shows the progress of an operation: its title and how far it is.
 */
public interface ProgressProvider {

    void setOperationTitle(String title);

    /** @param percent 0 to 100 */
    void setPercentComplete(int percent);
}
