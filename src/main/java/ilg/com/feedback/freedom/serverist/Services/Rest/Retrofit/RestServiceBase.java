/*
 * Declares the main API calls as Retrofit methods, all asynchronous: each returns at once and
 * hands the decoded JSON, or a failure, to its Callback. Clients built through getRestService send
 * every call through OAuthClient, so each call carries the bearer token and gets a single retry
 * after a 400. Placeholders in braces take the @Path arguments, and @Query arguments become URL
 * parameters. List endpoints decode to arrays.
 */
package ilg.com.feedback.freedom.serverist.Services.Rest.Retrofit;

import ilg.com.feedback.freedom.serverist.Domain.Json.ContactRequest;
import ilg.com.feedback.freedom.serverist.Domain.Json.ContactResponse;
import ilg.com.feedback.freedom.serverist.Domain.Json.CustomerActiveResponse;
import ilg.com.feedback.freedom.serverist.Domain.Json.CustomerResponse;
import ilg.com.feedback.freedom.serverist.Domain.Json.CustomerStatisticResponse;
import ilg.com.feedback.freedom.serverist.Domain.Json.CustomerSubscribeRequest;
import ilg.com.feedback.freedom.serverist.Domain.Json.FoundationRequest;
import ilg.com.feedback.freedom.serverist.Domain.Json.FoundationResponse;
import ilg.com.feedback.freedom.serverist.Domain.Json.MarkerResponse;
import ilg.com.feedback.freedom.serverist.Domain.Json.NodeResponse;
import ilg.com.feedback.freedom.serverist.Domain.Json.ProfilesResponse;
import ilg.com.feedback.freedom.serverist.Domain.Json.PurchaseRequest;
import ilg.com.feedback.freedom.serverist.Domain.Json.PurchaseResponse;
import ilg.com.feedback.freedom.serverist.Domain.Json.RefundRequest;
import ilg.com.feedback.freedom.serverist.Domain.Json.RefundResponse;
import ilg.com.feedback.freedom.serverist.Domain.Json.UserResponse;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

public interface RestServiceBase {

    @GET("/api/v1/purchase_events")
    void getPurchase(@Query("customer_id") int custId, Callback<PurchaseResponse[]> callback);

    /**
     * The sum bounds are primitive ints, so they are always sent. A null date String is left out
     * of the URL by Retrofit. To filter only by date, the caller still has to pass sum bounds.
     */
    @GET("/api/v1/purchase_events")
    void getPurchaseOptions(@Query("customer_id") int custId, @Query("q[sum_gteq]") int sumGte, @Query("q[sum_lteq]") int sumLte, @Query("q[created_at_gteq]") String dateCreateGte, @Query("q[created_at_lteq]") String dateCreateLte, Callback<PurchaseResponse[]> callback);


    /**
     * Decodes to an array, so a single match still arrives as a one-element array.
     */
    @GET("/api/v1/customers/")
    void getCustomer(@Query("q[identifiers_value_or_contacts_value_eq]") String identValue, Callback<CustomerResponse[]> callback);

    @GET("/api/v1/customers/{id}")
    void getCustomerById(@Path("id") int id, Callback<CustomerResponse> callback);

    @GET("/api/v1/customers/{customer_id}/activities")
    void getCustomerActivites(@Path("customer_id") int custId, Callback<CustomerActiveResponse[]> callback);

    /**
     * Uses the same path as getCustomerActivites and the same range filters as getPurchaseOptions,
     * so the same rule holds: the int bounds are always sent and null dates are dropped.
     */
    @GET("/api/v1/customers/{customer_id}/activities")
    void getCustomerActiveOptions(@Path("customer_id") int custId, @Query("q[sum_gteq]") int sumGte, @Query("q[sum_lteq]") int sumLte, @Query("q[created_at_gteq]") String dateCreatedGte, @Query("q[created_at_lteq]") String dateCreateLte, Callback<CustomerActiveResponse[]> callback);

    @GET("/api/v1/activities/{id}")
    void getCustomerActivity(@Path("id") int activeId, Callback<CustomerActiveResponse> callback);

    @GET("/api/v1/customers/{id}/summary_statistics/")
    void getCustomerStatistic(@Path("id") int id, Callback<CustomerStatisticResponse> callback);

    /**
     * Shares its PUT path with updateCustomerFoundation. Only the body type differs, and both
     * decode the updated customer.
     */
    @PUT("/api/v1/customers/{customer_id}")
    void updateCustomerSubscribe(@Path("customer_id") int id, @Body CustomerSubscribeRequest request, Callback<CustomerResponse> callback);

    @GET("/api/v1/charity_foundations")
    void getFoundations(Callback<FoundationResponse[]> callback);

    @PUT("/api/v1/customers/{customer_id}")
    void updateCustomerFoundation(@Path("customer_id") int id, @Body FoundationRequest request, Callback<CustomerResponse> callback);

    @GET("/api/v1/profile/")
    void getProfile(Callback<ProfilesResponse> callback);

    @POST("/api/v1/refund_events/")
    void createRefund(@Body RefundRequest request, Callback<RefundResponse> callback);

    /**
     * Filters refunds by purchase id and returns every refund recorded for that purchase as an
     * array.
     */
    @GET("/api/v1/refund_events/")
    void getRefund(@Query("q[purchase_id_eq]") int pressId, Callback<RefundResponse[]> callback);

    /**
     * createContact POSTs under a customer, whereas updateContact PUTs to the contact's own id.
     */
    @POST("/api/v1/customers/{customer_id}/contacts")
    void createContact(@Path("customer_id") int id, @Body ContactRequest request, Callback<ContactResponse> callback);

    @PUT("/api/v1/contacts/{contact_id}")
    void updateContact(@Path("contact_id") int id, @Body ContactRequest request, Callback<ContactResponse> callback);

    @GET("/api/v1/markers/")
    void getMarkers(Callback<MarkerResponse[]> callback);

    @GET("/api/v1/nodes/{id}")
    void getNode(@Path("id") int id, Callback<NodeResponse> callback);

    @GET("/api/v1/users/{id}")
    void getUser(@Path("id") int id, Callback<UserResponse> callback);

    /**
     * Same path as getPurchase, but this POST creates a purchase event and decodes the single
     * created record.
     */
    @POST("/api/v1/purchase_events")
    void doPurchase(@Body PurchaseRequest request, Callback<PurchaseResponse> callback);

}
