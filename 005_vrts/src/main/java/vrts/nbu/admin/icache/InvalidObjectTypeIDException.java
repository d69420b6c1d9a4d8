package vrts.nbu.admin.icache;

/**
 * Thrown by the ICache methods when an invalid object type id is given.
 */
class InvalidObjectTypeIDException extends IllegalArgumentException {
    /**
     * Unchecked, as an IllegalArgumentException. The message carries the rejected id, for example
     * "id = 28".
     */
    public InvalidObjectTypeIDException(int id) {
        super("Invalid object type id for ICache method; id = " + id);
    } // End InvalidObjectTypeIDException
} // End class InvalidObjectTypeIDException
