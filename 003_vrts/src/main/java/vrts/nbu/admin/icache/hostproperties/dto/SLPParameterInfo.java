package vrts.nbu.admin.icache.hostproperties.dto;

/**
 * One storage lifecycle policy parameter of the host properties: its key,
 * display name, value and unit, the data type of the editor, the allowed
 * range and the kind of unit (none, time or size).
 */
public class SLPParameterInfo {

    private String id;
    private String name;
    private String value;
    private String selectedUnit;
    private int type;
    private long minValue;
    private long maxValue;
    private int unitType;

    public SLPParameterInfo(String id, String name, String value, String selectedUnit,
            Integer type, Integer minValue, Long maxValue, Integer unitType) {
        this.id = id;
        this.name = name;
        this.value = value;
        this.selectedUnit = selectedUnit;
        this.type = type.intValue();
        this.minValue = minValue.longValue();
        this.maxValue = maxValue.longValue();
        this.unitType = unitType.intValue();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getSelectedUnit() {
        return selectedUnit;
    }

    public void setSelectedUnit(String selectedUnit) {
        this.selectedUnit = selectedUnit;
    }

    public int getType() {
        return type;
    }

    public long getMinValue() {
        return minValue;
    }

    public long getMaxValue() {
        return maxValue;
    }

    public int getUnitType() {
        return unitType;
    }

} // SLPParameterInfo
