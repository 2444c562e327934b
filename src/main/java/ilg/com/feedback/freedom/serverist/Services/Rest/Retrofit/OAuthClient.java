/*
 * Wraps the OkHttp-backed Retrofit client so that every request carries a bearer token kept in
 * Preferences under "Token". When the server answers 400, the client loads the stored terminal by
 * the "Id" preference. It trades "Refresh_Token" for new tokens through the token endpoint and
 * saves both. It then sends the original request once more with the new token. The token client is
 * built without this class, so the refresh call never re-enters this logic.
 */
package ilg.com.feedback.freedom.serverist.Services.Rest.Retrofit;

import android.content.Context;
import android.util.Log;

import ilg.com.feedback.freedom.serverist.Domain.Dao.Terminal;
import ilg.com.feedback.freedom.serverist.Domain.Json.AutorizationRefreshRequest;
import ilg.com.feedback.freedom.serverist.Domain.Json.AutorizationRefreshResponse;
import ilg.com.feedback.freedom.serverist.Services.DaoDB.DatabaseManager;
import ilg.com.feedback.freedom.serverist.Services.Preferences.Preferences;
import ilg.com.feedback.freedom.serverist.Services.Rest.RestManager;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit.client.Header;
import retrofit.client.OkClient;
import retrofit.client.Request;
import retrofit.client.Response;

public class OAuthClient extends OkClient {

    private Context context;

    public OAuthClient(Context context) {
        super();
        this.context = context;
    }

    /**
     * Returns a new Request in which every Authorization header is replaced by one built from the
     * currently stored token. The headers are copied into a new list, so the incoming request is
     * left as is.
     */
    private Request changeTokenInRequest(Request request)
    {
        List<Header> headers = new ArrayList<>(request.getHeaders());

        // Removing through the iterator avoids a ConcurrentModificationException while scanning
        // the list.
        for (Iterator<Header> iter = headers.iterator(); iter.hasNext(); ) {
            Header h = iter.next();
            if (h.getName().equals("Authorization")) {
                iter.remove();
            }
        }

        String token = Preferences.loadData(context, "Token");

        headers.add(new Header("Authorization", "Bearer " + token));

        return new Request(request.getMethod(), request.getUrl(), headers, request.getBody());

    }

    @Override     public Response execute(Request request) throws IOException {

        Request req = changeTokenInRequest(request);

        Response response = null;

        try
        {
            response = super.execute(req);
        } catch (IOException e) {
            e.printStackTrace();
            // Rethrown after logging so the Retrofit caller still sees the network failure.
            throw e;
        }

        Log.w(getClass().getSimpleName(), String.valueOf(response.getStatus()));


        if (response.getStatus() == 400) {

            Terminal terminal = null;
            try {
                terminal = DatabaseManager.getInstance().getHelper().getTerminalDao().queryForId(Preferences.loadIntData(context, "Id"));
            } catch (SQLException e) {
                e.printStackTrace();
            }
            // Without a terminal there is no client for the refresh grant: the 400 goes back.
            if (terminal == null) {
                return response;
            }

            Log.w(getClass().getSimpleName(), terminal.getName());

            String refToken = Preferences.loadData(context, "Refresh_Token");

            AutorizationRefreshRequest refreshRequest = new AutorizationRefreshRequest();
            refreshRequest.setGrantType(RestManager.GRANT_TYPE_REFRESH);
            refreshRequest.setRefreshToken(refToken);
            refreshRequest.setClientId(terminal.getTerminallogin());
            refreshRequest.setClientSecret(terminal.getTerminalpass());

            AutorizationRefreshResponse refreshResponse = new RestManager().getRestServiceAutorization().doAutorizationRefresh(refreshRequest);
            Preferences.saveData(context, "Refresh_Token", refreshResponse.getRefreshToken());
            Preferences.saveData(context, "Token", refreshResponse.getAccessToken());

            // Built from the original request, so the stale header is stripped again. The second
            // response is returned whatever its status, which allows at most one refresh per call.
            Request newRequest = changeTokenInRequest(request);
            response = super.execute(newRequest);
        }

        return response;
    }
}
