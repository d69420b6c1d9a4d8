package vrts.nbu.licensing;

/**
 * One row of the summary of a feature's licence keys: what the row tells
 * (its description) and the text shown for it. Fields are set only in the
 * constructor.
 */
class LicKeyRowObjSlic {
    private final String m_description;
    private final String m_value;

    LicKeyRowObjSlic(String description, String value) {
        m_description = description;
        m_value = value;
    }

    String getDescription() {
        return m_description;
    }

    String getValue() {
        return m_value;
    }
}
