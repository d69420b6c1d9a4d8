package vrts.common.utilities;

/**
 * Supplies the choices of a pick list column each time they are needed.
 */
public interface ChoiceSupplier {

    /**
     * Gives the current choices, or null for none.
     */
    String[] getChoices();
}
