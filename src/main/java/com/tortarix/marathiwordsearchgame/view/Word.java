/*
 * Holds one placement and never changes it. Its order compares text only, so two placements of the
 * same text compare as 0 even though they are not equal. Parcelling writes the direction as its
 * ordinal.
 */
package com.tortarix.marathiwordsearchgame.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A word placed on the grid: its text, start cell and direction. Two words are equal when all four
 * match, so parcelled copies stand for the same placement.
 */
public class Word implements Parcelable, Comparable<Word> {
    private final String word;
    private final int row;
    private final int column;
    private final Direction direction;

    /**
     * The Context argument is not stored, and the parcel creator passes null for it.
     */
    public Word(String word, int row, int column, Direction direction, Context context) {
        this.word = word;
        this.row = row;
        this.column = column;
        this.direction = direction;
    }

    public String getWord() {
        return word;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    public Direction getDirection() {
        return direction;
    }

    @Override
    public int compareTo(Word other) {
        return word.compareTo(other.word);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Word))
            return false;
        Word that = (Word) other;
        return word.equals(that.word) && row == that.row && column == that.column && direction == that.direction;
    }

    @Override
    public int hashCode() {
        // Mixes the same four fields that equals compares, using factor 31, so equal words always
        // hash alike.
        return ((word.hashCode() * 31 + row) * 31 + column) * 31 + direction.ordinal();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(word);
        out.writeInt(row);
        out.writeInt(column);
        out.writeInt(direction.ordinal());
    }

    public static final Parcelable.Creator<Word> CREATOR = new Parcelable.Creator<Word>() {
        @Override
        public Word createFromParcel(Parcel in) {
            // Reads values back in the order writeToParcel wrote them; the ordinal indexes
            // Direction.values(), so reordering the enum constants would change what saved parcels
            // decode to.
            return new Word(in.readString(), in.readInt(), in.readInt(), Direction.values()[in.readInt()], null);
        }

        @Override
        public Word[] newArray(int size) {
            return new Word[size];
        }
    };
}
