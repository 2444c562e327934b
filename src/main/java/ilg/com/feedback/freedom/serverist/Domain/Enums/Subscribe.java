/*
 * Three constants, email, phone and mobile, in lowercase names.
 */
package ilg.com.feedback.freedom.serverist.Domain.Enums;

public enum Subscribe {
	email,
	phone,
	mobile
}
