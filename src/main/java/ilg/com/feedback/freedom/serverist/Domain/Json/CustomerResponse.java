/*
 * Gson builds a customer from the server's answer, including nested lists of Contact and
 * Identifier objects. Every field is boxed or a reference, so any key missing from the JSON reads
 * back as null rather than a default. The nested classes are Serializable too, because Java
 * serialization of the customer walks into the list elements and would throw
 * NotSerializableException if they were not.
 */
package ilg.com.feedback.freedom.serverist.Domain.Json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A customer with the contacts and identifiers the server holds for it; screens hand it on as an extra.
 */
public class CustomerResponse implements Serializable {

	@Expose
	private Integer id;

	@SerializedName("first_name")
	@Expose
	private String firstName;

	@SerializedName("last_name")
	@Expose
	private String lastName;

	@Expose
	private String patronymic;

	@Expose
	private String birthday;

	@Expose
	private String gender;

	@Expose
	private List<Contact> contacts;

	/**
	 * Identifier entries carry only kind and value, with no id, unlike Contact.
	 */
	@Expose
	private List<Identifier> identifiers;

	/**
	 * Null when the answer omits it, so a caller that unboxes it to boolean must check for null
	 * first.
	 */
	@SerializedName("sms_notification")
	@Expose
	private Boolean smsNotification;

	@SerializedName("email_notification")
	@Expose
	private Boolean emailNotification;

	@SerializedName("charity_foundation_id")
	@Expose
	private Integer charityFoundationId;

	/**
	 * Returned as sent; no range check on the percent happens here.
	 */
	@SerializedName("charity_percent")
	@Expose
	private Integer charityPercent;

	public Integer getId() {
		return id;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getPatronymic() {
		return patronymic;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getGender() {
		return gender;
	}

	public List<Contact> getContacts() {
		return contacts;
	}

	public List<Identifier> getIdentifiers() {
		return identifiers;
	}

	public Boolean getSmsNotification() {
		return smsNotification;
	}

	public Boolean getEmailNotification() {
		return emailNotification;
	}

	public Integer getCharityFoundationId() {
		return charityFoundationId;
	}

	public Integer getCharityPercent() {
		return charityPercent;
	}

	public static class Contact implements Serializable {

		@Expose
		private Integer id;

		@Expose
		private String kind;

		@Expose
		private String value;

		public Integer getId() {
			return id;
		}

		public String getKind() {
			return kind;
		}

		public String getValue() {
			return value;
		}
	}

	public static class Identifier implements Serializable {

		@Expose
		private String kind;

		@Expose
		private String value;

		public String getKind() {
			return kind;
		}

		public String getValue() {
			return value;
		}
	}
}
