/*
 * Holds an ad's description string and a JSON array of its images, both set only in the
 * constructor and read through getters.
 */
package com.quaroza.android.sliderAdModels;

import org.json.JSONArray;

public class HomeSliderModel {
    private String adDescription;
    private JSONArray adImages;

    public HomeSliderModel(String adDescription, JSONArray adImages) {
        this.adDescription = adDescription;
        this.adImages = adImages;
    }

    public String getAdDescription() {
        return adDescription;
    }


    public JSONArray getAdImages() {
        return adImages;
    }

}
