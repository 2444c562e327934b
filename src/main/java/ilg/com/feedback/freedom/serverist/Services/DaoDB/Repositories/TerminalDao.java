/*
 * Extends the ORMLite DAO for Terminal rows, keyed by an Integer id, with two helpers that catch
 * SQLException and only print its stack trace. One reads every row; the other inserts or updates
 * one row and reports its id.
 */
package ilg.com.feedback.freedom.serverist.Services.DaoDB.Repositories;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import ilg.com.feedback.freedom.serverist.Domain.Dao.Terminal;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TerminalDao extends BaseDaoImpl<Terminal, Integer> {

    public TerminalDao( ConnectionSource connectionSource, Class<Terminal> dataClass) throws SQLException
    {
        super(connectionSource, dataClass);
    }

    public List<Terminal> getAllTerminals()
    {
        // The list starts empty and is returned even when the query fails, so callers get an empty
        // list rather than null.
        List<Terminal> terminalList = new ArrayList<>();
        try {
                terminalList.addAll(this.queryForAll());

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return terminalList;
    }

    public int save(Terminal terminal)
    {
        // Stays -1 when a SQLException is thrown, which marks failure. Otherwise it becomes the id
        // the terminal holds after createOrUpdate.
        int res = -1;
        try {
            createOrUpdate(terminal);
            Terminal otherTerm = this.queryBuilder().where().eq("name", terminal.getName()).queryForFirst();

            res = terminal.getId();

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return res;
    }
}
