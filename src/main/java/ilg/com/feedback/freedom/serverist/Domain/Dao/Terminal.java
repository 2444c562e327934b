/*
 * Maps one row of the "terminals" table through ORMLite; DatabaseHelper creates the table from
 * these annotations and hands out the TerminalDao for it. Each annotated field becomes a column
 * named after the field unless columnName says otherwise, and the getters and setters are the only
 * way other code reads or changes a row. Being Serializable, a whole row can also travel in an
 * Intent or Bundle.
 */
package ilg.com.feedback.freedom.serverist.Domain.Dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import ilg.com.feedback.freedom.serverist.Services.DaoDB.Repositories.TerminalDao;

import java.io.Serializable;

/**
 * A stored terminal: its own login, the cashier's login, the country picked for it and what the
 * server told about the cashier and the company.
 */
@DatabaseTable(tableName = "terminals", daoClass = TerminalDao.class)
public class Terminal implements Serializable {

	/**
	 * Filled in by ORMLite when the row is first created and 0 before that; the tests look the
	 * current terminal up with queryForId, using the id kept in Preferences under "Id".
	 */
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField(columnName = "name")
	private String name;
	@DatabaseField
	private String country;
	@DatabaseField
	private String currency;
	@DatabaseField
	private String currencyshort;
	@DatabaseField
	private String terminallogin;
	@DatabaseField
	private String terminalpass;
	@DatabaseField
	private String userlogin;
	@DatabaseField
	private String userpass;
	/**
	 * The drawer test expects that turning this off also leaves userlogin null in the saved row.
	 */
	@DatabaseField
	private boolean autoautorize;
	@DatabaseField
	private String fio;
	@DatabaseField
	private String company;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getCurrencyshort() {
		return currencyshort;
	}

	public void setCurrencyshort(String currencyshort) {
		this.currencyshort = currencyshort;
	}

	public String getTerminallogin() {
		return terminallogin;
	}

	public void setTerminallogin(String terminallogin) {
		this.terminallogin = terminallogin;
	}

	public String getTerminalpass() {
		return terminalpass;
	}

	public void setTerminalpass(String terminalpass) {
		this.terminalpass = terminalpass;
	}

	public String getUserlogin() {
		return userlogin;
	}

	public void setUserlogin(String userlogin) {
		this.userlogin = userlogin;
	}

	public String getUserpass() {
		return userpass;
	}

	public void setUserpass(String userpass) {
		this.userpass = userpass;
	}

	public boolean isAutoautorize() {
		return autoautorize;
	}

	public void setAutoautorize(boolean autoautorize) {
		this.autoautorize = autoautorize;
	}

	public String getFio() {
		return fio;
	}

	public void setFio(String fio) {
		this.fio = fio;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}
}
