/*
 * Single-constant enumeration whose only value is purchase_event.
 */
package ilg.com.feedback.freedom.serverist.Domain.Enums;

public  enum EventType {
	 purchase_event ;

}
