package ilg.com.feedback.freedom.serverist.Domain.Json;

/**
 * Answer of RestServiceBase.getUser; no screen reads any of its fields.
 */
public class UserResponse {
}
