/*
 * Plain holder filled from the country list, with no Gson or ORMLite mapping. Its three field
 * names match Terminal's columns, and the drawer test expects that picking a country copies
 * country and currencyshort into the saved terminal.
 */
package ilg.com.feedback.freedom.serverist.Domain.Xml;

/**
 * One country of res/xml/money.xml with its currency and the currency's short code.
 */
public class Country {

	private String country;
	private String currency;
	private String currencyshort;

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
}
