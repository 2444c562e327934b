/*
 * Write-only Gson body with the SMS and e-mail notification flags. As Boolean objects either one
 * can stay null, and whether Gson then writes the key depends on its serializeNulls setting.
 */
package ilg.com.feedback.freedom.serverist.Domain.Json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerSubscribeRequest {

	@SerializedName("sms_notification")
	@Expose
	private Boolean smsNotification;

	@SerializedName("email_notification")
	@Expose
	private Boolean emailNotification;

	public void setSmsNotification(Boolean smsNotification) {
		this.smsNotification = smsNotification;
	}

	public void setEmailNotification(Boolean emailNotification) {
		this.emailNotification = emailNotification;
	}
}
