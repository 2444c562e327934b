/*
 * Opens the ORMLite SQLite database and creates the terminals table the first time the file is
 * made; later opens reuse the existing file.
 */
package ilg.com.feedback.freedom.serverist.Services.DaoDB;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import ilg.com.feedback.freedom.serverist.Domain.Dao.Terminal;
import ilg.com.feedback.freedom.serverist.Services.DaoDB.Repositories.TerminalDao;

import java.sql.SQLException;

/**
 * The app's SQLite database, holding the terminals table.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "serverist.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on databases created with an older
     * number.
     */
    private static final int DATABASE_VERSION = 1;

    private TerminalDao terminalDao;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // The table is built from Terminal's annotations. A failure is rethrown unchecked
            // because this callback cannot throw SQLException, so opening the database fails
            // loudly.
            TableUtils.createTable(connectionSource, Terminal.class);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Version 1 is the only schema so far.
    }

    /**
     * Creates the DAO on the first call and returns that same instance on every later call.
     */
    public TerminalDao getTerminalDao() throws SQLException {
        if (terminalDao == null) {
            terminalDao = getDao(Terminal.class);
        }
        return terminalDao;
    }
}
