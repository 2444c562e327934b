/*
 * Four identifier kinds, named in lowercase with underscores as written.
 */
package ilg.com.feedback.freedom.serverist.Domain.Enums;

public enum Identifier {
	card,
	license,
	token,
	vkontakte_id
}
