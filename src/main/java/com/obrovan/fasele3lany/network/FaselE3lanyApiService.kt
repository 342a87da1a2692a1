/*
 * Describes the backend's HTTP API as a Retrofit interface: each method carries its verb and path
 * in an annotation, and Retrofit builds the implementation that the repository classes call.
 * Writes and searches send one shared _GeneralRequest type as the request body, while reads pass
 * ids and page numbers as query parameters. Every method returns an RxJava 3 Observable, so the
 * Retrofit instance needs an RxJava 3 call adapter, and no request is made until something
 * subscribes.
 */
package com.obrovan.fasele3lany.network

import com.obrovan.fasele3lany.models.requestes._GeneralRequest
import com.obrovan.fasele3lany.models.responce.ActivateAccountResponse
import com.obrovan.fasele3lany.models.responce.BenefitsResponse
import com.obrovan.fasele3lany.models.responce.BooleanResponse
import com.obrovan.fasele3lany.models.responce.CommentsResponse
import com.obrovan.fasele3lany.models.responce.GetContentPageResponse
import com.obrovan.fasele3lany.models.responce.GetLatestContentResponse
import com.obrovan.fasele3lany.models.responce.GetReviewsResponse
import com.obrovan.fasele3lany.models.responce.ItemsBySubCategoryResponse
import com.obrovan.fasele3lany.models.responce.LoginResponseResponse
import com.obrovan.fasele3lany.models.responce.MainCategoriesResponse
import com.obrovan.fasele3lany.models.responce.MainScreenBannerResponse
import com.obrovan.fasele3lany.models.responce.MainSubCategoriesResponse
import com.obrovan.fasele3lany.models.responce.MediaContentResponse
import com.obrovan.fasele3lany.models.responce.MessageResponse
import com.obrovan.fasele3lany.models.responce.PaymentPackagesResponse
import com.obrovan.fasele3lany.models.responce.PaymentStoresResponse
import com.obrovan.fasele3lany.models.responce.RecommendedResponse
import com.obrovan.fasele3lany.models.responce.ResponseProfileInfo
import com.obrovan.fasele3lany.models.responce.ResponseVideoStoreOption
import com.obrovan.fasele3lany.models.responce.StatisticsResponse
import com.obrovan.fasele3lany.models.responce.VideoObjectResponse
import com.obrovan.fasele3lany.models.responce._GeneralResponce

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Query

interface FaselE3lanyApiService {
    /**
     * signUp below returns the same LoginResponseResponse type as this call.
     */
    @POST("/api/v1.0/Account/Login")
    fun login(@Body generalRequest: _GeneralRequest): Observable<LoginResponseResponse>

    @POST("/api/v1.0/Subscription/Subscription")
    fun subscription(@Body generalRequest: _GeneralRequest): Observable<BooleanResponse>

    @HTTP(method = "DELETE", path = "/api/v1.0/Subscription/UnSubscription", hasBody = true)
    fun unSubscription(@Body generalRequest: _GeneralRequest): Observable<BooleanResponse>

    @POST("/api/v1.0/Account/Register")
    fun signUp(@Body generalRequest: _GeneralRequest): Observable<LoginResponseResponse>

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path rather
     * than the host root; it reaches the same place as the slashed paths only when the base URL
     * has no path segment beyond the root. The same holds for getMainCategories and
     * getLatestContent.
     */
    @POST("api/v1.0/Account/ForgotPassword")
    fun requestResetPassword(@Body generalRequest: _GeneralRequest): Observable<BooleanResponse>

    @GET("api/v1.0/Category/GetCategories")
    fun getMainCategories(): Observable<MainCategoriesResponse>

    /**
     * This method and getSubCategoriesPage take the same CategoryMainId and return the same
     * MainSubCategoriesResponse type, but they call different endpoints: GetHomeCategories here
     * and GetSubCategories there.
     */
    @GET("/api/v1.0/Category/GetHomeCategories")
    fun getSubCategories(
        @Query("CategoryMainId")
        categoryMainId: Int
    ): Observable<MainSubCategoriesResponse>

    @GET("/api/v1.0/Category/GetSubCategories")
    fun getSubCategoriesPage(
        @Query("CategoryMainId")
        categoryMainId: Int
    ): Observable<MainSubCategoriesResponse>

    @GET("/api/v1.0/Content/GetBanner")
    fun getMainScreenBanners(): Observable<MainScreenBannerResponse>


    /**
     * No range check is made here; the value is sent as given, so 2 becomes ?PageNumber=2.
     */
    @GET("api/v1.0/Content/GetLatestContents")
    fun getLatestContent(
        @Query("PageNumber")
        pageNumber: Int
    ): Observable<GetLatestContentResponse>


    /**
     * This is a read that uses POST, so its filter travels in the _GeneralRequest body instead of
     * the query string; getSearch and getContentPage work the same way.
     */
    @POST("/api/v1.0/Content/GetHomeContent")
    fun getItemBySubCategories(@Body generalRequest: _GeneralRequest): Observable<ItemsBySubCategoryResponse>

    @POST("/api/v1.0/Content/ContentSearch")
    fun getSearch(@Body generalRequest: _GeneralRequest): Observable<GetContentPageResponse>



    /**
     * Both parameters are non-null Strings, and Retrofit drops a query parameter only when its
     * value is null, so ContentId and UserId are always sent.
     */
    @GET("/api/v1.0/Content/GetContent")
    fun getMediaContent(
        @Query("ContentId")
        contentId: String,
        @Query("UserId")
        userId: String
    ): Observable<MediaContentResponse>


    @GET("/api/v1.0/Content/GetRecommendedContent")
    fun getRecommendedContent(
        @Query("ContentId")
        contentId: String
    ): Observable<RecommendedResponse>


    /**
     * The watch list, the watched list and getRecommendedContent all decode into
     * RecommendedResponse, so a change to that type affects all three.
     */
    @GET("/api/v1.0/WatchList/GetWatchList")
    fun getWatchList(
        @Query("UserId")
        userId: String
    ): Observable<RecommendedResponse>


    @GET("/api/v1.0/WatchList/GetMyWatchedList")
    fun getMyWatchedList(
        @Query("UserId")
        userId: String
    ): Observable<RecommendedResponse>


    @POST("/api/v1.0/WatchList/PostWatchList")
    fun postWatchList(@Body generalRequest: _GeneralRequest): Observable<_GeneralResponce>


    @GET("/api/v1.0/Account/CheckActivation")
    fun checkActivation(@Query("UserId") userId: String): Observable<BooleanResponse>

    @POST("/api/v1.0/Account/Active")
    fun activateAccount(@Body generalRequest: _GeneralRequest): Observable<ActivateAccountResponse>


    @POST("/api/v1.0/Content/GetContents")
    fun getContentPage(@Body generalRequest: _GeneralRequest): Observable<GetContentPageResponse>


    @GET("/api/v1.0/Settings/PremiumAccountBenefit")
    fun getPremiumAccountBenefits(): Observable<BenefitsResponse>


    @GET("/api/v1.0/Statistics/GetStatistics")
    fun getStatistics(): Observable<StatisticsResponse>


    @GET("/api/v1.0/Settings/PaymentStores")
    fun getPaymentStores(): Observable<PaymentStoresResponse>


    @GET("/api/v1.0/Settings/PaymentAndPackage")
    fun getPaymentPackages(): Observable<PaymentPackagesResponse>


    @GET("/api/v1.0/Review/GetMyAllReviews")
    fun getMyAllReviews(@Query("UserId") userId: String): Observable<GetReviewsResponse>


    @GET("/api/v1.0/Review/GetReviews")
    fun getReviews(@Query("ContentId") contentId: String): Observable<GetReviewsResponse>


    @POST("/api/v1.0/Review/PostReview")
    fun postReview(@Body generalRequest: _GeneralRequest): Observable<MessageResponse>

    /**
     * The query names here are video_id and userId, unlike the ContentId/UserId casing used
     * elsewhere; Retrofit sends each name exactly as written.
     */
    @GET("/api/v1.0/Video/Stream")
    fun getVideoObject(
        @Query("video_id") video_id: String,
        @Query("userId") userId: String
    ): Observable<VideoObjectResponse>

    @GET("/api/v1.0/UserProfile/GetProfileInfo")
    fun getProfileInfo(
        @Query("userId") userId: String
    ): Observable<ResponseProfileInfo>

    @GET("/api/v1.0/Content/GetComments")
    fun getComments(@Query("ContentId") contentId: String): Observable<CommentsResponse>

    @POST("/api/v1.0/Content/AddNewComment")
    fun addComment(@Body generalRequest: _GeneralRequest):Observable<MessageResponse>

    @DELETE("/api/v1.0/UserProfile/DeleteAllFavorites")
    fun deleteAllFavorites(@Query("userId") userId: String):Observable<MessageResponse>

    @DELETE("/api/v1.0/UserProfile/DeleteAllHistory")
    fun deleteAllHistory(@Query("userId") userId: String):Observable<MessageResponse>

    @GET("/api/v1.0/Settings/VideoStoreOption")
    fun getVideoStoreOption(@Query("userId") userId: String):Observable<ResponseVideoStoreOption>

}
