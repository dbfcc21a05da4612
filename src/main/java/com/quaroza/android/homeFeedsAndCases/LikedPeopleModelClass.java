/*
 * Holds one person's name; setName stores the new name and also returns it.
 */
package com.quaroza.android.homeFeedsAndCases;

public class LikedPeopleModelClass {
    private String name;

    public LikedPeopleModelClass(String name){
        this.name = name;
    }

    public String getName(){
        return name;
    }

    public String setName(String name){
        return this.name = name;
    }
}
