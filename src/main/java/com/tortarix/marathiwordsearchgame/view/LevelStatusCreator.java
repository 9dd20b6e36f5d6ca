/*
 * createFromParcel hands the whole parcel to LevelStatus's constructor, which must read values in
 * the order they were written; newArray only allocates the array.
 */
package com.tortarix.marathiwordsearchgame.view;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds the grid's saved LevelStatus from a parcel.
 */
class LevelStatusCreator implements Parcelable.Creator<LevelStatus> {

    @Override
    public LevelStatus createFromParcel(Parcel in) {
        return new LevelStatus(in);
    }

    @Override
    public LevelStatus[] newArray(int size) {
        return new LevelStatus[size];
    }
}
