/*
 * Stand-in for SQLCipher's net.sqlcipher.DatabaseUtils (see stubs/net/sqlcipher/database/
 * SQLiteDatabase.java): only InsertHelper, which writes each row with REPLACE and throws for a
 * row that SQLite refuses.
 */
package net.sqlcipher;

import android.content.ContentValues;

import net.sqlcipher.database.SQLiteDatabase;

public class DatabaseUtils {

    public static class InsertHelper {

        private final SQLiteDatabase db;

        private final String table;

        public InsertHelper(SQLiteDatabase db, String table) {
            this.db = db;
            this.table = table;
        }

        public long replace(ContentValues values) {
            return db.replaceOrThrow(table, null, values);
        }

        public void close() {
            // No statement was compiled, so there is nothing to release.
        }
    }
}
