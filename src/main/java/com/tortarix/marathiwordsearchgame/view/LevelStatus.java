/*
 * Saved view state that carries a set of Word objects through a Parcel, after the parent state.
 * Words are written as a Parcelable array and read back into a new HashSet, so their order is not
 * kept.
 */
package com.tortarix.marathiwordsearchgame.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

class LevelStatus extends View.BaseSavedState {
  public Set<Word> words;

  /**
   * Leaves words null, so it must be assigned before writeToParcel runs.
   */
  LevelStatus(Parcelable superState) {
    super(superState);
  }

  LevelStatus(Parcel in) {
    super(in);
    words = new HashSet<>();
    Parcelable[] wordParcelable = in.readParcelableArray(Word.class.getClassLoader());
    for (Parcelable word : wordParcelable) {
      words.add((Word) word);
    }
  }

  LevelStatus() {
    super(Parcel.obtain());
    words = new HashSet<>();
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    super.writeToParcel(out, flags);
    out.writeParcelableArray(words.toArray(new Word[0]), flags);
  }

  /**
   * Android uses this creator to rebuild the state from a Parcel.
   */
  public static final Parcelable.Creator<LevelStatus> CREATOR = new LevelStatusCreator();

}
