/*
 * Room type converters for the two list columns of FeedsItem. Each list is stored as its Gson JSON
 * text and read back from it; a null list is stored as NULL and NULL reads back as null.
 */
package com.quaroza.android.roomDb;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class AppConverter {

    private static final Gson gson = new Gson();

    @TypeConverter
    public static String fromLikedByItemArrayList(ArrayList<LikedByItem> list) {
        return list == null ? null : gson.toJson(list);
    }

    @TypeConverter
    public static ArrayList<LikedByItem> fromLikedByItemString(String value) {
        return value == null ? null : gson.fromJson(value, new TypeToken<ArrayList<LikedByItem>>() {}.getType());
    }

    @TypeConverter
    public static String fromMediaItemArrayList(ArrayList<MediaItem> list) {
        return list == null ? null : gson.toJson(list);
    }

    @TypeConverter
    public static ArrayList<MediaItem> fromMediaItemString(String value) {
        return value == null ? null : gson.fromJson(value, new TypeToken<ArrayList<MediaItem>>() {}.getType());
    }
}
