package com.quaroza.android.units;

/**
 * One of the user's units. listType names the list it came from ("MyUnits", "Bookmarks" or
 * "FilterUnits") and status is the unit's status from the units action; both go to the unit
 * screen, whose tabs hide posting for bookmarks and for an empty status.
 */
public class MyUnitsModelClass {

    private final String unitId;
    private final String unitName;
    private final String listType;
    private final String status;

    public MyUnitsModelClass(String unitId, String unitName, String listType, String status) {
        this.unitId = unitId;
        this.unitName = unitName;
        this.listType = listType;
        this.status = status;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getListType() {
        return listType;
    }

    public String getStatus() {
        return status;
    }
}
