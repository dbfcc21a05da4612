package com.quaroza.android.units;

/**
 * A unit the user can still add in FilterUnitsActivity.
 */
public class OtherUnit {

    private final String unitId;
    private final String unitName;

    public OtherUnit(String unitId, String unitName) {
        this.unitId = unitId;
        this.unitName = unitName;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }
}
