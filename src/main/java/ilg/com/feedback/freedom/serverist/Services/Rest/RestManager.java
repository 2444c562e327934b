/*
 * Builds Retrofit REST clients for one server base URL; both decode JSON with Gson and log at
 * BASIC level. The token client uses the default HTTP client. The main API client routes every
 * call through OAuthClient, which adds and refreshes the bearer token. A fresh adapter is built on
 * each call, so nothing is cached.
 */
package ilg.com.feedback.freedom.serverist.Services.Rest;

import android.content.Context;

import com.google.gson.Gson;

import ilg.com.feedback.freedom.serverist.Services.Rest.Retrofit.OAuthClient;
import ilg.com.feedback.freedom.serverist.Services.Rest.Retrofit.RestServiceAutorization;
import ilg.com.feedback.freedom.serverist.Services.Rest.Retrofit.RestServiceBase;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

public class RestManager {

    /**
     * Read each time an adapter is built. The field is not final, so a change affects only clients
     * built afterwards.
     */
    public static String SERVER_PATH = "https://processing.loyalty.example/";
    public static String GRANT_TYPE_PASSWORD = "password";
    public static String GRANT_TYPE_REFRESH = "refresh_token";


    public RestServiceAutorization getRestServiceAutorization() {

        RestAdapter.Builder adapterBuilder = new RestAdapter.Builder();
        adapterBuilder.setConverter(new GsonConverter(new Gson())) // Add converter
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .setEndpoint(SERVER_PATH); // Add endpoint URL
        // Build REST client
        RestAdapter adapter = adapterBuilder.build();
        return adapter.create(RestServiceAutorization.class);
    }

    public RestServiceBase getRestService(Context context) {

        RestAdapter.Builder adapterBuilder = new RestAdapter.Builder();
        adapterBuilder.setConverter(new GsonConverter(new Gson()))
                .setClient(new OAuthClient(context))
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .setEndpoint(SERVER_PATH);
        // Build REST client
        RestAdapter adapter = adapterBuilder.build();
        return adapter.create(RestServiceBase.class);
    }
}
