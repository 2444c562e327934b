/*
 * Declares the unauthenticated token endpoint in two forms that POST to the same path. One is an
 * asynchronous call that reports through a Callback. The other is a synchronous refresh that
 * blocks and returns the parsed body; it is called from inside an HTTP request already running.
 */
package ilg.com.feedback.freedom.serverist.Services.Rest.Retrofit;

import ilg.com.feedback.freedom.serverist.Domain.Json.AutorizationRefreshRequest;
import ilg.com.feedback.freedom.serverist.Domain.Json.AutorizationRefreshResponse;
import ilg.com.feedback.freedom.serverist.Domain.Json.AutorizationRequest;
import ilg.com.feedback.freedom.serverist.Domain.Json.AutorizationResponse;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface RestServiceAutorization {
    @POST("/user_oauth/token/")
    void doAutorization(@Body AutorizationRequest request, Callback<AutorizationResponse> callback);

    @POST("/user_oauth/token/")
    AutorizationRefreshResponse doAutorizationRefresh(@Body AutorizationRefreshRequest request);

}
