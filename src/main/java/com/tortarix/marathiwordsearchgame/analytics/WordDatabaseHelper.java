/*
 * Manages the game's word database, a SQLite file bundled in the assets. The constructor copies it
 * into the app's database path when no file is there yet. Its myword table holds one row per level
 * and stage with the word and a status flag, which markStageCompleted sets to 1. Each query method
 * opens the database, runs a raw query, keeps the value from the last matching row and closes the
 * database again. On a version change, onUpgrade rebuilds the table from the asset and restores
 * the stages already cleared.
 */
package com.tortarix.marathiwordsearchgame.analytics;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class WordDatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "marathiword";
    private static final int DATABASE_VERSION = 2;
    private static final String logTag = WordDatabaseHelper.class.getSimpleName();
    /**
     * The order matters: onUpgrade copies each bundled row by index, so position i here must match
     * cursor column i.
     */
    private static final String[] columns = { "_id", "level", "stage", "word", "status" };

    private Context context;

    public WordDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
        copyDatabaseIfMissing();
    }

    /**
     * Checks only that the file exists on disk, not that it holds the table.
     */
    private boolean databaseExists () {
        return context.getDatabasePath(DATABASE_NAME).exists();
    }

    /**
     * Treats stages as numbered 0 to count-1. For example, a level with 5 rows queries stage 4. A
     * level with no rows queries stage -1 and returns 0.
     */
    public int getLastStageStatus(int levelId) {
        int status = 0;
        int stage = getStageCount(levelId) - 1;
        Log.d("LAVELSTAGE",""+stage);
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from myword"+ " where level= " +levelId+ " and stage = "+stage, null);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                Log.d("Cursor:",""+cursor.getPosition());
                // If several rows match, the last one's status wins; with no match the result
                // stays 0.
                while (cursor.moveToNext()) {
                    status = cursor.getInt(cursor.getColumnIndex("status"));
                }
            } else {
                Log.i("SQL", "No History present");
            }
        } catch (Exception sqle) {
            Log.i(logTag,""+sqle.getMessage());
        }
        cursor.close();
        db.close();
        return status;
    }

    /**
     * Returns null when no row matches the level and stage.
     */
    public String getWord(int levelId, int stageId){

        String word = null;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from myword"+ " where level= " +levelId+ " and stage = "+stageId, null);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                Log.d("Cursor:",""+cursor.getPosition());
                while (cursor.moveToNext()) {
                    word = cursor.getString(cursor.getColumnIndex("word"));
                    Log.d("word:",word);
                }
            } else {
                Log.i("SQL", "No History present");
            }
        } catch (Exception sqle) {
            Log.i(logTag,""+sqle.getMessage());
        }
        cursor.close();
        db.close();
        return word;
    }

    public void copyDatabaseIfMissing() {

        if (!databaseExists()) {
            // Opening first creates the databases directory and file, so the copy below has a
            // destination. Closing it keeps the next query from reading the replaced empty file.
            this.getReadableDatabase();
            this.close();
            try {
                copyDatabaseFromAssets();
            } catch (IOException e) {
                // A failed copy becomes an Error, so construction fails instead of leaving an
                // empty database.
                throw new Error("Error copying database");
            }
        }

    }
    /**
     * Counts rows, not distinct stages, so duplicate rows for one stage raise the count.
     */
    public int getStageCount(int levelId){
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("select count(*) from myword where level = "+levelId,null);
        cursor.moveToFirst();
        int count= cursor.getInt(0);
        cursor.close();
        db.close();
        return count;
    }
    public int getStageStatus(int levelId,int stageId){

        SQLiteDatabase db = this.getWritableDatabase();
        int status=0;
        Cursor cursor = db.rawQuery("select * from myword"+ " where level= " +levelId+ " and stage = "+stageId, null);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                Log.d("Cursor:",""+cursor.getPosition());
                while (cursor.moveToNext()) {
                    status = cursor.getInt(cursor.getColumnIndex("status"));
                }
            } else {
                Log.i("SQL", "No History present");
            }
        } catch (Exception sqle) {
            Log.i(logTag,""+sqle.getMessage());
        }
        cursor.close();
        db.close();

        return status;
    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transferring bytestream.
     */
    public void copyDatabaseFromAssets() throws IOException {
        // The asset's bytes are streamed unchanged in 1024-byte chunks into the database path.
        InputStream inputStream = context.getAssets().open(DATABASE_NAME);
        String outFileName = context.getDatabasePath(DATABASE_NAME).getPath();

        File oldDB = new File(outFileName);
        // Removes the empty file that the earlier open created before writing the copy.
        if (oldDB.delete()){
            Log.e(logTag, "DB Deleted");
        }

        OutputStream outputStream = new FileOutputStream(outFileName);
        byte[] buff = new byte[1024];
        int length = 0;
        // read returns -1 at end of stream, which ends the loop.
        while ((length = inputStream.read(buff)) > 0) {
            outputStream.write(buff, 0, length);
        }
        outputStream.flush();
        outputStream.close();
        inputStream.close();
    }

    /**
     * Sets status 1 on every row of that level and stage; nothing changes if none match.
     */
    public void markStageCompleted(int levelId,int stageId){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("status", 1);
        db.update("myword", values, "level=" + levelId + " AND " + "stage=" +stageId, null);
        db.close();
    }

    /**
     * Creates only the empty table. Rows come from the asset copy or from onUpgrade. An SQL
     * failure is printed and swallowed.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
        try {
            String CREATE_WORDS_TABLE = "CREATE TABLE myword" +
                    "(_id" +" INTEGER PRIMARY KEY, " +
                    "level" + " INTEGER, " +
                    "stage" +" INTEGER, " +
                    "word" + " TEXT, " +
                    "status" + " INTEGER" +
                    ");";
            database.execSQL(CREATE_WORDS_TABLE);
        } catch (SQLException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Upgrading drops the table, recreates it through onCreate and fills it with the bundled
        // words; the stages already cleared are kept.
        ArrayList<String[]> cleared = new ArrayList<>();
        // The cleared pairs are kept as strings so they can be bound as selection arguments later.
        Cursor cursor = database.rawQuery("select level, stage from myword where status = 1", null);
        while (cursor.moveToNext())
            cleared.add(new String[] { cursor.getString(0), cursor.getString(1) });
        cursor.close();
        database.execSQL("DROP TABLE IF EXISTS " + "myword");
        copyDatabaseIfMissing();
        onCreate(database);
        // The database file exists, so the bundled rows are read from a copy of the asset.
        File bundled = new File(context.getCacheDir(), DATABASE_NAME);
        // Writing the copy to the cache directory leaves the open database file untouched.
        try {
            InputStream inputStream = context.getAssets().open(DATABASE_NAME);
            OutputStream outputStream = new FileOutputStream(bundled);
            byte[] buff = new byte[1024];
            int length;
            while ((length = inputStream.read(buff)) > 0) {
                outputStream.write(buff, 0, length);
            }
            outputStream.close();
            inputStream.close();
        } catch (IOException e) {
            throw new Error("Error copying database");
        }
        // The bundled copy is opened as a separate read-only database and read with the same
        // column list.
        SQLiteDatabase source = SQLiteDatabase.openDatabase(bundled.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        cursor = source.query("myword", columns, null, null, null, null, null);
        while (cursor.moveToNext()) {
            ContentValues values = new ContentValues();
            for (int i = 0; i < columns.length; i++)
                values.put(columns[i], cursor.getString(i));
            database.insert("myword", null, values);
        }
        cursor.close();
        source.close();
        bundled.delete();
        // Restores status 1 for each saved pair, for example level "3" and stage "2". A pair that
        // no longer exists in the bundled data matches no row and is dropped.
        ContentValues values = new ContentValues();
        values.put("status", 1);
        for (String[] stage : cleared)
            database.update("myword", values, "level = ? AND stage = ?", stage);
    }


}
