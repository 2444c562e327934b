package ilg.com.feedback.freedom.serverist.Domain.Json;

import com.google.gson.annotations.Expose;

/**
 * Write-only Gson body with a contact's kind and value, each sent under its field name.
 */
public class ContactRequest {

	@Expose
	private String kind;

	@Expose
	private String value;

	public void setKind(String kind) {
		this.kind = kind;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
