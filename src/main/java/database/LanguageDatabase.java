/*
 * Creates and queries the app's SQLite database of keyboard languages and saved messages. onCreate
 * builds both tables once and seeds them from the parallel arrays and the preset messages. The
 * other methods open the readable or writable database on each call. The query methods return open
 * cursors whose column order their callers depend on.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import vpn.myphoto.keyboard.theme.picture.emoji.R;

/**
 * The keyboard's languages, each with its enabled state and the xml layout of its first page,
 * and the saved messages. Both tables are seeded when the database is created.
 */
public class LanguageDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "photo_keyboard.db";
    private static final int DATABASE_VERSION = 1;

    /**
     * In this order, so English gets id 1 and is the one language enabled at first.
     */
    private static final String[] LANGUAGE_NAMES = {"English", "Hindi", "Gujarati", "Urdu",
            "Bulgarian", "Georgian", "Greek", "Japanese", "Korean", "Norwegian", "Russian",
            "Serbian", "Swedish", "Thai", "Turkish", "Ukrainian", "French", "German"};
    /**
     * Index-aligned with LANGUAGE_NAMES, so entry i is the first page of language i + 1; the two
     * arrays must keep the same length.
     */
    private static final int[] LANGUAGE_LAYOUTS = {R.xml.qwerty, R.xml.hindi1, R.xml.gujarati1,
            R.xml.urdu1, R.xml.bulgarian1, R.xml.georgian1, R.xml.greek1, R.xml.japanese1,
            R.xml.korean1, R.xml.norwegian1, R.xml.russian1, R.xml.serbian1, R.xml.swedish1,
            R.xml.thai1, R.xml.turkish1, R.xml.ukrainian1, R.xml.azerty1, R.xml.qwertzy1};

    private static final String[] PRESET_MESSAGES = {"Good morning!", "On my way.",
            "I am busy right now, I will call you later.", "Happy birthday!"};

    public LanguageDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The languages ids are set explicitly in onCreate rather than generated.
        db.execSQL("CREATE TABLE languages (id INTEGER PRIMARY KEY, name TEXT, state INTEGER, layout INTEGER)");
        // With AUTOINCREMENT, SQLite does not reuse the id of a deleted message, so ids held in
        // lists elsewhere never point at a newer row.
        db.execSQL("CREATE TABLE statuses (id INTEGER PRIMARY KEY AUTOINCREMENT, message TEXT)");
        for (int i = 0; i < LANGUAGE_NAMES.length; i++) {
            ContentValues values = new ContentValues();
            // For example, English gets id 1 and German, the last name, gets 18.
            values.put("id", i + 1);
            values.put("name", LANGUAGE_NAMES[i]);
            values.put("state", i == 0 ? 1 : 0);
            values.put("layout", LANGUAGE_LAYOUTS[i]);
            db.insert("languages", null, values);
        }
        for (String message : PRESET_MESSAGES) {
            // Inserts through the db passed in, because calling getWritableDatabase from inside
            // onCreate fails as a recursive open.
            insertStatus(db, message);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Columns 0 id, 1 name, 2 state (1 enabled).
     */
    public Cursor getAllLanguages() {
        // The caller must close the cursor.
        return getReadableDatabase().rawQuery("SELECT id, name, state FROM languages ORDER BY id", null);
    }

    public void updateLanguageState(int id, int state) {
        ContentValues values = new ContentValues();
        values.put("state", state);
        // An id with no row updates nothing and raises no error.
        getWritableDatabase().update("languages", values, "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * The enabled languages: columns 0 name, 1 layout.
     */
    public Cursor getSelectedLanguages() {
        // Filters on state 1 in id order, so English comes first whenever it is enabled.
        return getReadableDatabase().rawQuery(
                "SELECT name, layout FROM languages WHERE state = ? ORDER BY id", new String[]{"1"});
    }

    /**
     * Columns 0 id, 1 message.
     */
    public Cursor getStatuses() {
        return getReadableDatabase().rawQuery("SELECT id, message FROM statuses ORDER BY id", null);
    }

    public long insertStatus(String message) {
        // The public form opens the writable database; the private form serves onCreate.
        return insertStatus(getWritableDatabase(), message);
    }

    private long insertStatus(SQLiteDatabase db, String message) {
        ContentValues values = new ContentValues();
        values.put("message", message);
        // Returns the new row id, or -1 if the insert failed.
        return db.insert("statuses", null, values);
    }

    public void updateStatus(int id, String message) {
        ContentValues values = new ContentValues();
        values.put("message", message);
        // An id with no row leaves the table unchanged.
        getWritableDatabase().update("statuses", values, "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * True when a row was deleted.
     */
    public boolean deleteStatus(int id) {
        // delete returns the number of rows removed; ids are unique, so that number is 0 or 1.
        return getWritableDatabase().delete("statuses", "id = ?", new String[]{String.valueOf(id)}) > 0;
    }
}
