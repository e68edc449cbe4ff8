/*
 * Declares the HTTP calls that sign in and manage the application record. authenticateWithPassword
 * comes first, and its token goes in the Authorization header of registerApplication.
 * authenticateApplication then trades the returned client credentials for an app token.
 * updateApplication and deleteApplication address the record by its id in the path.
 */
package com.dalvivel.android.data.api;

import com.dalvivel.android.data.api.dto.AppAuthAccessToken;
import com.dalvivel.android.data.api.dto.ApplicationDTO;
import com.dalvivel.android.data.api.dto.PasswordAuthAccessToken;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Retrofit interface for signing in: a password token registers this install as an application,
 * and the application's client id and secret then obtain the access token used on every other call.
 * The application id kept with the account is the client id.
 */
public interface AuthenticationService {
    /**
     * username and password arrive URL-encoded already; a null tfa code is left out of the form.
     */
    @FormUrlEncoded
    @POST("oauth/token?grant_type=password")
    Single<PasswordAuthAccessToken> authenticateWithPassword(@Field(value = "username", encoded = true) String username,
                                                             @Field(value = "password", encoded = true) String password,
                                                             @Field("code") String tfa);

    /**
     * The authorization value is sent exactly as the caller builds it.
     */
    @POST("applications")
    Single<ApplicationDTO> registerApplication(@Body ApplicationDTO application, @Header("Authorization") String authorization);

    /**
     * The client id and secret are sent as form fields.
     */
    @FormUrlEncoded
    @POST("oauth/token?grant_type=client_credentials")
    Single<AppAuthAccessToken> authenticateApplication(@Field("client_id") String clientId, @Field("client_secret") String clientSecret);

    /**
     * The applicationId fills the path segment, and the body replaces the stored record.
     */
    @PUT("applications/{applicationId}")
    Single<ApplicationDTO> updateApplication(@Body ApplicationDTO application, @Path("applicationId") String applicationId);

    /**
     * Completable: only success or failure comes back, with no body.
     */
    @DELETE("applications/{applicationId}")
    Completable deleteApplication(@Path("applicationId") String applicationId);
}
