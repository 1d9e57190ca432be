/*
 * Declares the client side of the back end's HTTP API as a Retrofit service interface. Each method
 * describes one request: its verb, its path, and where each argument goes (header, path segment,
 * query string, form field or JSON body). Retrofit builds the implementation, and calling a method
 * only returns a Call that must then be executed or enqueued. Most methods send the same four
 * headers, ApplicationId, Authorization, RoleId and SchoolId, so callers must pass the same
 * application, token, role and school context on each request. The rest drop some of those
 * headers, as noted per method. Response bodies are turned into the declared model types by
 * whatever converter the Retrofit instance is configured with.
 */
package com.jallerio.domain.controllers;

import com.jallerio.domain.models.EditProfilePictureRequest;
import com.jallerio.domain.models.announcement.AnnouncementItem;
import com.jallerio.domain.models.assessments.AssessmentResponse;
import com.jallerio.domain.models.assessments.AssessmentTrial;
import com.jallerio.domain.models.assessments.TimerAnswerRequest;
import com.jallerio.domain.models.assessments.TimerAnswerResponse;
import com.jallerio.domain.models.assessments.TimerAssessmentStartRequest;
import com.jallerio.domain.models.assessments.answers.AssessmentAnswer;
import com.jallerio.domain.models.assessments.answers_response.AssessmentAnswerResponse;
import com.jallerio.domain.models.assessments.handout_answer.HandoutAnswer;
import com.jallerio.domain.models.badges.BadgesResponse;
import com.jallerio.domain.models.change_pass.ChangePassRequest;
import com.jallerio.domain.models.change_pass.ChangePassResponse;
import com.jallerio.domain.models.change_pass.SetLocalPassRequest;
import com.jallerio.domain.models.configurations.ConfigurationsResponse;
import com.jallerio.domain.models.courseFeedback.CourseFeedBack;
import com.jallerio.domain.models.course_catalogue.CourseCatalogueResponse;
import com.jallerio.domain.models.course_catalogue.CourseCategoriesResponse;
import com.jallerio.domain.models.course_catalogue.CourseDetails.CompletionCriterias;
import com.jallerio.domain.models.course_catalogue.CourseDetails.CourseCatalogueDetailsResponse;
import com.jallerio.domain.models.course_catalogue.RequestToJoinCourseRequest;
import com.jallerio.domain.models.course_catalogue.RequestToJoinCourseResponse;
import com.jallerio.domain.models.courses.Courses;
import com.jallerio.domain.models.courses.LeaveCourseRequest;
import com.jallerio.domain.models.edit_profile.EditProfileRequest;
import com.jallerio.domain.models.forget_password.ForgetPasswordRequestModel;
import com.jallerio.domain.models.materials.Material;
import com.jallerio.domain.models.messaging.CourseMembers;
import com.jallerio.domain.models.notifications.NotificationsResponse;
import com.jallerio.domain.models.office_mix.LtiRequest;
import com.jallerio.domain.models.points.AwardingSystemPoints;
import com.jallerio.domain.models.push_notification.RegisterRequestModel;
import com.jallerio.domain.models.roundbasicinfo.RoundBasicInfo;
import com.jallerio.domain.models.schools.IsMemberResponse;
import com.jallerio.domain.models.spaces.EventResponse;
import com.jallerio.domain.models.spaces.GetEventsRequest;
import com.jallerio.domain.models.spaces.ResourcesFolder;
import com.jallerio.domain.models.spaces.Space;
import com.jallerio.domain.models.spaces.SpaceMaterial;
import com.jallerio.domain.models.spaces.UserBasic;
import com.jallerio.domain.models.spaces.UserBasicInfo;
import com.jallerio.domain.models.spaces.photos.Album;
import com.jallerio.domain.models.spaces.photos.Photo;
import com.jallerio.domain.models.spaces.post.AddCommentBodyRequest;
import com.jallerio.domain.models.spaces.post.AddPostBodyRequest;
import com.jallerio.domain.models.spaces.post.Comment;
import com.jallerio.domain.models.spaces.post.DeleteCommentBodyRequest;
import com.jallerio.domain.models.spaces.post.DeletePostBodyRequest;
import com.jallerio.domain.models.spaces.post.Post;
import com.jallerio.domain.models.spaces.post.PostComments;
import com.jallerio.domain.models.spaces.post.PostsList;
import com.jallerio.domain.models.spaces.post.ReflectionRequest;
import com.jallerio.domain.models.spaces.post.SpaceIdRequest;
import com.jallerio.domain.models.spaces.post.UpdateCommentBodyRequest;
import com.jallerio.domain.models.spaces.post.UpdatePostBodyRequest;
import com.jallerio.domain.models.token.TokenResponse;
import com.jallerio.domain.models.unitsessionsandactivities.UnitSessionsAndActivitiesResponse;
import com.jallerio.domain.models.user_info.CertificateResponse;
import com.jallerio.domain.models.user_info.UserInfo;
import com.jallerio.domain.models.video.VideoRequestBody;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit binds each argument by its annotation, not by its position, so overloads and reordered
 * parameters still reach the right slot. Paths that start with "/" are resolved from the host
 * root, while those without it are resolved against the base URL's own path. Both styles appear
 * here, so a base URL that carries a path segment would send the two groups to different places.
 */
public interface Controller {
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/identity/connect/token")
    Call<TokenResponse> getToken(@Header("Authorization") String authorization,@Field("grant_type") String grant_type,
                                 @Field("scope") String scope, @Field( "username") String username,
                                 @Field("password") String password);

    /**
     * Needs only the ApplicationId header, with no token, so it can run before any login. On a GET
     * there is no body, so Retrofit sends the static Content-Type as a plain request header.
     */
    @Headers({"Content-Type: application/json"})
    @GET("/api/v1/ConfigurationManager/config")
    Call<ConfigurationsResponse> getConfigurations(@Header("ApplicationId") String applicationIdHeader);

    /**
     * Reads the same path as getUserInfoSchool but without the RoleId and SchoolId headers, so the
     * server sees no role or school context on this request.
     */
    @Headers({"Content-Type: application/json"})
    @GET("/api/v1/user/info")
    Call<UserInfo> getUserInfo(@Header("ApplicationId") String applicationIdHeader, @Header("Authorization") String authorization);

    /**
     * Adds the role and school headers to the user-info request. The int roleId is written as
     * decimal text, so role 3 is sent as "RoleId: 3".
     */
    @Headers({"Content-Type: application/json"})
    @GET("/api/v1/user/info")
    Call<UserInfo> getUserInfoSchool(@Header("ApplicationId") String applicationIdHeader, @Header("Authorization") String authorization, @Header("RoleId") int roleId, @Header("SchoolId") String schoolId);

    /**
     * Both values go into the query string rather than headers. For example, userId 42 and
     * schoolId "s1" give /api/v1/user/school/isMember?userId=42&schoolId=s1. A null schoolId drops
     * that parameter.
     */
    @Headers({"Content-Type: application/json"})
    @GET("/api/v1/user/school/isMember")
    Call<IsMemberResponse> isMember(@Header("ApplicationId") String applicationIdHeader, @Header("Authorization") String authorization, @Query("userId") int userId, @Query("schoolId") String schoolId);

    @Headers({"Content-Type: application/json"})
    @POST("api/v1/user/reactivate")
    Call<ResponseBody> reactivate(@Header("ApplicationId") String applicationIdHeader, @Header("Authorization") String authorization, @Query("email") String email);

    /**
     * Sends the ApplicationId header but no token, so it can be called by a user who is not logged
     * in. The request model is serialized by the converter into the JSON body.
     */
    @Headers({"Content-Type: application/json"})
    @POST("api/v1/user/forgotPassword")
    Call<ChangePassResponse> forgetPassword(@Header("ApplicationId") String applicationIdHeader, @Body ForgetPasswordRequestModel requestModel);

    /**
     * Lives under /api/Manage rather than the versioned /api/v1 tree. It carries the full header
     * set plus a SetLocalPassRequest body, and shares its response type with changePass.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/api/Manage/SetPassword")
    Call<ChangePassResponse> setLocalPassword(@Header("ApplicationId") String applicationIdHeader,
                                      @Header("Authorization") String authorization, @Header("RoleId") int roleId, @Header("SchoolId") String schoolId,
                                      @Body SetLocalPassRequest changePassRequest);

    /**
     * Posts a ChangePassRequest with the full context headers. The result is parsed into the same
     * ChangePassResponse that forgetPassword and setLocalPassword use.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/api/v1/user/changePassword")
    Call<ChangePassResponse> changePass(@Header("ApplicationId") String applicationIdHeader,
                                        @Header("Authorization") String authorization, @Header("RoleId") int roleId, @Header("SchoolId") String schoolId,
                                        @Body ChangePassRequest changePassRequest
    );

    /**
     * A PUT whose JSON body is the RegisterRequestModel. The response is left as a raw body that
     * the caller must close.
     */
    @Headers({"Content-Type: application/json"})
    @PUT("/api/v1/PushNotification/Student/Register")
    Call<ResponseBody> registerNotification(@Header("ApplicationId") String applicationIdHeader,
                                            @Header("Authorization") String authorization, @Header("RoleId") int roleId, @Header("SchoolId") String schoolId,
                                            @Body RegisterRequestModel registerRequestModel
    );

    /**
     * The id fills the {id} segment and is URL-encoded first. A null id makes Retrofit throw
     * IllegalArgumentException when the request is built, before anything is sent.
     */
    @DELETE("/api/v1/PushNotification/Student/Unregister/{id}")
    @Headers({"Content-Type: application/json"})
    Call<ResponseBody> unregisterNotification(@Header("ApplicationId") String applicationIdHeader,
                                              @Header("Authorization") String authorization, @Header("RoleId") int roleId, @Header("SchoolId") String schoolId,
                                              @Path("id") String id
    );

    /**
     * The page is chosen by a cursor (lastLoadedNotificationId) plus a size (count). A null cursor
     * omits that parameter. The parameter named True supplies includeAppsRedirectionURL. For
     * example, cursor "n9", True=true and count 20 give
     * ?lastLoadedNotificationId=n9&includeAppsRedirectionURL=true&notificationCount=20.
     */
    @Headers({"Content-Type: application/json"})
    @GET("/api/v1/notifications/get")
    Call<NotificationsResponse> getNotifications(@Header("ApplicationId") String applicationIdHeader,
                                            @Header("Authorization") String authorization, @Header("RoleId") int roleId, @Header("SchoolId") String schoolId,
                                              @Query("lastLoadedNotificationId") String lastLoadedNotificationId, @Query("includeAppsRedirectionURL") boolean True,
                                              @Query("notificationCount") int count
    );

    /**
     * Declared as Call<Integer>, so the response body must be a bare number the converter can read
     * into an Integer. Any other shape makes the converter fail and the call report an error.
     */
    @Headers({"Content-Type: application/json"})
    @GET("/api/v1/notifications/getUserUnSeenNotificationsCount")
    Call<Integer> getNotificationsCounter(@Header("ApplicationId") String applicationIdHeader,
                                                 @Header("Authorization") String authorization,
                                                 @Header("RoleId") int roleId, @Header("SchoolId") String schoolId
    );

    /**
     * The boolean fills a path segment as its text form, so true requests /api/v1/courses/true and
     * false requests /api/v1/courses/false.
     */
    @Headers({"Content-Type: application/json"})
    @GET("/api/v1/courses/{isRoundEnabled}")
    Call<Courses> getCourses(@Header("ApplicationId") String applicationIdHeader,
                                  @Header("Authorization") String authorization, @Header("RoleId") int roleId, @Header("SchoolId") String schoolId,
                             @Path("isRoundEnabled") boolean isRoundEnabled
    );

    /**
     * Puts the int courseId and the String materialId into the path. For example, 7 and "m1" give
     * /api/v1/context/7/assessments/filter/MaterialId/m1.
     */
    @Headers({"Content-Type: application/json"})
    @GET("/api/v1/context/{courseId}/assessments/filter/MaterialId/{materialId}")
    Call<AssessmentResponse> getAssessment(@Header("ApplicationId") String applicationIdHeader,
                                   @Header("Authorization") String authorization, @Header("RoleId") int roleId, @Header("SchoolId") String schoolId,
                                   @Path("courseId") int courseId, @Path("materialId") String materialId
    );

    @PUT("/api/v1/notifications/subscribe")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> subscribeNotification(@Header("ApplicationId") String applicationId, @Header("Authorization") String token,
                                             @Header("RoleId") int roleId, @Header("SchoolId") String schoolId
    );

    /**
     * Mirrors subscribeNotification on the unsubscribe path. It also sends an empty PUT body and
     * returns a raw body the caller must close.
     */
    @PUT("/api/v1/notifications/unsubscribe")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> unSubscribeNotification(@Header("ApplicationId") String applicationId,
                                               @Header("Authorization") String token,
                               @Header("RoleId") int roleId, @Header("SchoolId") String schoolId
    );

    /**
     * Uses GET even though it changes server state, so any arguments must go in the query. Here
     * that is the lastLoadedNotificationId, which is omitted when null.
     */
    @GET("/api/v1/notifications/seen")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> setAllNotificationsToBeSeen(@Header("ApplicationId") String applicationId,
                                                   @Header("Authorization") String token,
                                                   @Header("RoleId") int roleId,
                                                   @Header("SchoolId") String schoolId,
                                                   @Query("lastLoadedNotificationId") String lastLoadedNotificationId
    );

    /**
     * Page number and page size fill path segments in that order. For example, page 1 with size 10
     * requests /api/v1/announcments/GetUserAnnouncements/1/10. The JSON array is read into an
     * ArrayList.
     */
    @GET("/api/v1/announcments/GetUserAnnouncements/{pageNumber}/{pageSize}")
    @Headers("Content-Type: application/json")
    Call<ArrayList<AnnouncementItem>> getAnnouncements(@Header("ApplicationId") String applicationId,
                                                   @Header("Authorization") String token,
                                                   @Header("RoleId") int roleId,
                                                   @Header("SchoolId") String schoolId,
                                                   @Path("pageNumber") int pageNumber,
                                                   @Path("pageSize") int pageSize
    );

    /**
     * Like getNotificationsCounter, the body must be a bare number that the converter turns into
     * an Integer.
     */
    @GET("/api/v1/announcments/GetUnseenUserAnnouncementsCount")
    @Headers("Content-Type: application/json")
    Call<Integer> getAnnouncementsCounter(@Header("ApplicationId") String applicationId,
                                                          @Header("Authorization") String token,
                                                          @Header("RoleId") int roleId,
                                                          @Header("SchoolId") String schoolId
    );

    // DELETE declared through @HTTP so that a request body is allowed
    @HTTP(hasBody = true, method = "DELETE", path = "/api/v1/DeleteAnnouncementById/{Id}")
    @Headers("Content-Type: application/json")
    Call<Object> deleteAnnouncementById(@Header("ApplicationId") String applicationId,
                                                          @Header("Authorization") String token,
                                                          @Header("RoleId") int roleId,
                                                          @Header("SchoolId") String schoolId,
                                         @Path("Id") String Id
    );

    @POST("/api/v1/announcments/SetAllAnnouncementsToBeSeen")
    @Headers("Content-Type: application/json")
    Call<Boolean> setAllAnnouncementsToBeSeen(@Header("ApplicationId") String applicationId,
                                                           @Header("Authorization") String token,
                                                           @Header("RoleId") int roleId,
                                                           @Header("SchoolId") String schoolId
    );

    /**
     * Sends only Authorization, RoleId and SchoolId, with no ApplicationId. The count is a String
     * path segment, and each filter is omitted when null. For example, count "10", keyword null
     * and instructor "x" give api/v1/courses/catalogues/count/10?instructor=x.
     */
    @GET("api/v1/courses/catalogues/count/{count}")
    @Headers("Content-Type: application/json")
    Call<CourseCatalogueResponse> getCourseCatalogue(@Header("Authorization") String bearer,
                                           @Path("count") String count,
                                           @Header("RoleId") int roleId,
                                           @Header("SchoolId") String schoolId,
                                           @Query("keyword") String keyword,
                                           @Query("instructor") String instructor
    );

    /**
     * An overload of the filtered catalogue call with the same path but no query filters. Java
     * tells the two apart by their parameter lists, and Retrofit binds the reordered count and
     * headers by annotation.
     */
    @GET("api/v1/courses/catalogues/count/{count}")
    @Headers("Content-Type: application/json")
    Call<CourseCatalogueResponse> getCourseCatalogue(@Header("Authorization") String bearer,
                                                     @Header("RoleId") int roleId,
                                                     @Header("SchoolId") String schoolId,
                                                     @Path("count") String count
    );

    /**
     * Returns the subject list under the full context headers. Its subject ids are the kind of
     * value searchCourses takes as subjectId.
     */
    @GET("/api/v1/courses/subjects")
    @Headers("Content-Type: application/json")
    Call<CourseCategoriesResponse> getCourseCategories(@Header("ApplicationId") String applicationId,
                                                       @Header("Authorization") String token,
                                                       @Header("RoleId") int roleId,
                                                       @Header("SchoolId") String schoolId
    );

    /**
     * Both ids fill path segments, course group first. For example, "g1" and "c2" give
     * .../courseGroupId/g1/courseId/c2. Like the catalogue calls, it sends no ApplicationId.
     */
    @GET("api/v1/courses/catalogues/getCoursePreview/courseGroupId/{courseGroupId}/courseId/{courseId}")
    @Headers("Content-Type: application/json")
    Call<CourseCatalogueDetailsResponse> getCourseCatalogueDetails(@Header("Authorization") String bearer,
                                                                   @Header("RoleId") int roleId,
                                                                   @Header("SchoolId") String schoolId,
                                                                   @Path("courseGroupId") String courseGroupId,
                                                                   @Path("courseId") String courseId
    );

    /**
     * Omits the ApplicationId header, like the other catalogue calls. The join request is sent as
     * the JSON body.
     */
    @POST("api/v1/courses/catalogues/requestToJoinCourse")
    @Headers("Content-Type: application/json")
    Call<RequestToJoinCourseResponse> requestToJoinCourse(@Header("Authorization") String bearer,
                                                          @Header("RoleId") int roleId,
                                                          @Header("SchoolId") String schoolId,
                                                          @Body RequestToJoinCourseRequest courseRequest);

    /**
     * Unlike the catalogue join call, it includes ApplicationId. The server's reply must be a JSON
     * boolean.
     */
    @POST("api/v1/courses/leave")
    @Headers("Content-Type: application/json")
    Call<Boolean> requestLeaveCourse(@Header("ApplicationId") String applicationId,
                                                          @Header("Authorization") String bearer,
                                                          @Header("RoleId") int roleId,
                                                          @Header("SchoolId") String schoolId,
                                     @Body LeaveCourseRequest leaveCourseRequest);

    /**
     * Hits the same catalogue endpoint as getCourseCatalogue, but from the host root because of
     * the leading slash. It also takes an int count, adds ApplicationId, and filters by keyword
     * and subjectId, each dropped when null.
     */
    @GET("/api/v1/courses/catalogues/count/{count}")
    @Headers("Content-Type: application/json")
    Call<CourseCatalogueResponse> searchCourses(@Header("ApplicationId") String applicationId,
                                                @Header("Authorization") String bearer,
            @Header("RoleId") int roleId,
            @Header("SchoolId") String schoolId,
            @Path("count") int count,
            @Query("keyword") String keyword,
            @Query("subjectId") String subjectId
    );

    @POST("api/v1/materials/{materialId}")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> setMaterialSeen(@Header("ApplicationId") String applicationId,
                                       @Header("Authorization") String bearer,
                                       @Header("RoleId") int roleId,
                                       @Header("SchoolId") String schoolId,
                                       @Path("materialId") String materialId
    );

    @POST("/api/v1/materials/setCompleted")
    Call<ResponseBody> setVideoCompleted(@Header("ApplicationId") String applicationId,
                                         @Header("Authorization") String bearer,
                                         @Header("RoleId") int roleId,
                                         @Header("SchoolId") String schoolId,
                                         @Body VideoRequestBody videoRequestBody);

    /**
     * Posts the same VideoRequestBody type as setVideoCompleted, but to the endpoint that stores
     * the current playback time.
     */
    @POST("/api/v1/materials/setVideoCurrentTime")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> setVideoCurrentTime(@Header("ApplicationId") String applicationId,
                                           @Header("Authorization") String bearer,
                                           @Header("RoleId") int roleId,
                                           @Header("SchoolId") String schoolId,
                                           @Body VideoRequestBody videoRequestBody);

    /**
     * Every argument after the headers is a query parameter, and the booleans are written as
     * "true" or "false". For example, ids 3 and 5 with both flags true give
     * ?courseGroupId=3&courseId=5&includeFinalAssessment=true&includeCourseFeedback=true.
     */
    @GET("/api/v1/courses/getCourseCompletionDetails")
    @Headers("Content-Type: application/json")
    Call<CompletionCriterias> getCourseCompletionCriterias(@Header("ApplicationId") String applicationId,
                                                 @Header("Authorization") String bearer,
                                                 @Header("RoleId") int roleId,
                                                 @Header("SchoolId") String schoolId,
                                                 @Query("courseGroupId") int courseGroupId,
                                                 @Query("courseId") int courseId,
                                                 @Query("includeFinalAssessment") boolean includeFinalAssessment,
                                                 @Query("includeCourseFeedback") boolean includeCourseFeedback
    );

    /**
     * Sends a CourseFeedBack as the body and expects the same type back in the reply.
     */
    @POST("/api/v1/courses/addCourseFeedbackResponse")
    @Headers("Content-Type: application/json")
    Call<CourseFeedBack> submitCourseFeedback(
                                          @Header("ApplicationId") String applicationId,
                             @Header("Authorization") String bearer,
                             @Header("RoleId") int roleId,
                             @Header("SchoolId") String schoolId,
                             @Body CourseFeedBack courseFeedBack
                            );

    /**
     * The space id fills one path segment. The path has no leading slash, so it resolves against
     * the base URL's path.
     */
    @GET("api/v1/spaces/GetSpaceDetails/{spaceId}")
    @Headers("Content-Type: application/json")
    Call<Space> getSpaceDetails(@Header("ApplicationId") String applicationId,
                                @Header("Authorization") String bearer,
                                @Header("RoleId") int roleId,
                                @Header("SchoolId") String schoolId,
                                @Path("spaceId") String spaceId);

    /**
     * The search keyword goes into the path rather than the query, so Retrofit URL-encodes it as a
     * path segment. A null keyword throws IllegalArgumentException when the request is built.
     */
    @GET("api/v1/spaces/GetSpacesByTitle/keyword/{keyword}/listOption/NewSpaces")
    @Headers("Content-Type: application/json")
    Call<List<Space>> searchNewSpaces(@Header("ApplicationId") String applicationId,
                                      @Header("Authorization") String bearer,
                                      @Header("RoleId") int roleId,
                                      @Header("SchoolId") String schoolId,
                                      @Path("keyword") String keyword);


    /**
     * Folder id comes before space id in the path, for example .../folderId/f1/spaceId/s1. The
     * JSON array is read into an ArrayList.
     */
    @GET("api/v1/spaces/GetFolderMaterials/folderId/{folderId}/spaceId/{spaceId}")
    @Headers("Content-Type: application/json")
    Call<ArrayList<SpaceMaterial>> getFolderMaterials(@Header("ApplicationId") String applicationId,
                                          @Header("Authorization") String bearer,
                                          @Header("RoleId") int roleId,
                                          @Header("SchoolId") String schoolId,
                                          @Path("folderId") String folderId,
                                          @Path("spaceId") String spaceId);


    /**
     * Returns the resource folders of a space. Their ids are the kind of value getFolderMaterials
     * and getFolderDetails take.
     */
    @GET("api/v1/spaces/GetResourcesFoldersBySpaceId/{spaceId}")
    @Headers("Content-Type: application/json")
    Call<ArrayList<ResourcesFolder>> getResourcesFoldersBySpaceId(@Header("ApplicationId") String applicationId,
                                                      @Header("Authorization") String bearer,
                                                      @Header("RoleId") int roleId,
                                                      @Header("SchoolId") String schoolId,
                                                      @Path("spaceId") String spaceId);

    /**
     * Reads a JSON array of Photo for one space, using the space id as a path segment.
     */
    @GET("api/v1/spaces/GetSpacePhotos/{spaceId}")
    @Headers("Content-Type: application/json")
    Call<List<Photo>> getPhotos(@Header("ApplicationId") String applicationId,
                                @Header("Authorization") String bearer,
                                @Header("RoleId") int roleId,
                                @Header("SchoolId") String schoolId,
                                @Path("spaceId") String spaceId);

    /**
     * Space id comes before album id in the path, for example .../spaceId/s1/albumId/a1.
     */
    @GET("api/v1/spaces/GetAlbumDetails/spaceId/{spaceId}/albumId/{albumId}")
    @Headers("Content-Type: application/json")
    Call<Album> getAlbumDetails(@Header("ApplicationId") String applicationId,
                                @Header("Authorization") String bearer,
                                @Header("RoleId") int roleId,
                                @Header("SchoolId") String schoolId,
                                @Path("spaceId") String spaceId,
                                @Path("albumId") String albumId);

    @GET("api/v1/spaces/GetFolderDetails/{folderID}")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> getFolderDetails(@Header("ApplicationId") String applicationId,
                                        @Header("Authorization") String bearer,
                                        @Header("RoleId") int roleId,
                                        @Header("SchoolId") String schoolId,
                                        @Path("folderID") String folderId);

    /**
     * Puts the int courseId and the String sessionId in the path. For example, 7 and "s2" give
     * /api/v1/courses/7/sessions/s2/materials.
     */
    @Headers({"Content-Type: application/json"})
    @GET("/api/v1/courses/{courseId}/sessions/{sessionId}/materials")
    Call<ArrayList<Material>> getMaterials(@Header("ApplicationId") String applicationIdHeader,
                                      @Header("Authorization") String authorization, @Header("RoleId") int roleId, @Header("SchoolId") String schoolId,
                                      @Path("courseId") int courseId, @Path("sessionId") String sessionId
    );

    /**
     * Uses POST so the id list can travel as the body, serialized by the converter, typically as a
     * JSON array of strings.
     */
    @POST("api/v1/spaces/getMySpaces")
    @Headers("Content-Type: application/json")
    Call<List<Space>> getSpaces(@Header("ApplicationId") String applicationId,
                                @Header("Authorization") String bearer,
                                @Header("RoleId") int roleId,
                                @Header("SchoolId") String schoolId,
            @Body List<String> iDs);

    /**
     * Posts a ReflectionRequest and returns a raw body that the caller must close.
     */
    @POST("api/v1/spaces/SetUserReflection")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> setUserReflection(@Header("ApplicationId") String applicationId,
                                         @Header("Authorization") String bearer,
                                         @Header("RoleId") int roleId,
                                         @Header("SchoolId") String schoolId,
            @Body ReflectionRequest bodyRequest);

    /**
     * Page size comes before page number in the path, and both are Strings. For example, post
     * "p1", size "10" and number "2" give .../postId/p1/PageSize/10/PageNumber/2. The reply is
     * parsed into a single Comment object.
     */
    @GET("api/v1/spaces/GetPostComments/postId/{postId}/PageSize/{PageSize}/PageNumber/{PageNumber}")
    @Headers("Content-Type: application/json")
    Call<Comment> getPostComments(@Header("ApplicationId") String applicationId,
                                  @Header("Authorization") String bearer,
                                  @Header("RoleId") int roleId,
                                  @Header("SchoolId") String schoolId,
                                  @Path("postId") String postId,
                                  @Path("PageSize") String pageSize,
                                  @Path("PageNumber") String pageNumber);

    /**
     * A read carried by POST so the filter object can go in the body as a GetEventsRequest.
     */
    @POST("api/v1/spaces/GetEvents")
    @Headers("Content-Type: application/json")
    Call<EventResponse> getEvents(@Header("ApplicationId") String applicationId,
                                  @Header("Authorization") String bearer,
                                  @Header("RoleId") int roleId,
                                  @Header("SchoolId") String schoolId,
            @Body GetEventsRequest getEvents);

    /**
     * Sends a SpaceIdRequest body. leaveSpace and submitSpace send the same body type to their own
     * paths.
     */
    @POST("api/v1/spaces/JoinSpace")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> joinSpace(@Header("ApplicationId") String applicationId,
                                 @Header("Authorization") String bearer,
                                 @Header("RoleId") int roleId,
                                 @Header("SchoolId") String schoolId,
                @Body SpaceIdRequest bodyRequest);

    /**
     * Same body type and headers as joinSpace, differing only in the path.
     */
    @POST("api/v1/spaces/LeaveSpace")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> leaveSpace(@Header("ApplicationId") String applicationId,
                                  @Header("Authorization") String bearer,
                                  @Header("RoleId") int roleId,
                                  @Header("SchoolId") String schoolId,
                  @Body SpaceIdRequest bodyRequest);

    /**
     * Posts a SpaceIdRequest to the group-assessment endpoint under /api/v1/assessments rather
     * than under spaces.
     */
    @POST("/api/v1/assessments/submitGroupAssessment")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> submitSpace(@Header("ApplicationId") String applicationId,
                                   @Header("Authorization") String bearer,
                                   @Header("RoleId") int roleId,
                                   @Header("SchoolId") String schoolId,
                   @Body SpaceIdRequest bodyRequest);

    /**
     * Posts an AssessmentAnswer, and the result is parsed into the same AssessmentAnswerResponse
     * that submitHandout returns.
     */
    @POST("/api/v1/assessments/takeAssessment")
    @Headers("Content-Type: application/json")
    Call<AssessmentAnswerResponse> submitAnswer(@Header("ApplicationId") String applicationId,
                                                @Header("Authorization") String bearer,
                                                @Header("RoleId") int roleId,
                                                @Header("SchoolId") String schoolId,
                @Body AssessmentAnswer assessmentAnswer);


    /**
     * Sends a HandoutAnswer instead of an AssessmentAnswer but expects the same response type as
     * submitAnswer.
     */
    @POST("/api/v1/assessments/takeHandoutAssessment")
    @Headers("Content-Type: application/json")
    Call<AssessmentAnswerResponse> submitHandout(@Header("ApplicationId") String applicationId,
                                                @Header("Authorization") String bearer,
                                                @Header("RoleId") int roleId,
                                                @Header("SchoolId") String schoolId,
                                                 @Body HandoutAnswer handoutAnswer);


    /**
     * Posts the timer start request and parses the reply into an AssessmentTrial.
     */
    @POST("/api/v1/assessments/startassessmentwithtimer")
    @Headers("Content-Type: application/json")
    Call<AssessmentTrial> startAssessmentWithTimer(@Header("ApplicationId") String applicationId,
                                                @Header("Authorization") String bearer,
                                                @Header("RoleId") int roleId,
                                                @Header("SchoolId") String schoolId,
                                          @Body TimerAssessmentStartRequest timerAssessmentStartRequest);

    /**
     * Sends a single TimerAnswerRequest per call and parses the reply into a TimerAnswerResponse.
     */
    @POST("/api/v1/assessments/savequestionanswer")
    @Headers("Content-Type: application/json")
    Call<TimerAnswerResponse> answerOneQuestion(@Header("ApplicationId") String applicationId,
                                          @Header("Authorization") String bearer,
                                          @Header("RoleId") int roleId,
                                          @Header("SchoolId") String schoolId,
                                                 @Body TimerAnswerRequest requestBody);


    /**
     * A PUT of the picture request whose reply is parsed into UserInfo, the same type getUserInfo
     * returns.
     */
    @PUT("/api/v1/parent/photo")
    @Headers("Content-Type: application/json")
    Call<UserInfo> editProfilePicture(@Header("ApplicationId") String applicationId,
                                      @Header("Authorization") String bearer,
                                      @Header("RoleId") int roleId,
                                      @Header("SchoolId") String schoolId,
                                      @Body EditProfilePictureRequest bodyRequest);


    /**
     * A PUT of the profile request that returns a raw body the caller must close.
     */
    @PUT("/api/v1/parent")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> editProfile(@Header("ApplicationId") String applicationId,
                                   @Header("Authorization") String bearer,
                                   @Header("RoleId") int roleId,
                                   @Header("SchoolId") String schoolId,
                                   @Body EditProfileRequest bodyRequest);

    /**
     * Sends only the Authorization header. The relative path starts with "en/", so it resolves
     * under the base URL's path with that segment in front.
     */
    @GET("en/api/v1/materials/lti/{materialId}")
    @Headers("Content-Type: application/json")
    Call<LtiRequest> getOfficeMixId(@Header("Authorization") String bearer,
                                           @Path("materialId") String materialId);

    /**
     * The boxed Boolean becomes a path segment, so true requests api/v1/user/status/true. A null
     * status makes Retrofit throw IllegalArgumentException when the request is built.
     */
    @POST("api/v1/user/status/{status}")
    @Headers("Content-Type: application/json")
    Call<Boolean> editPrivacy(@Header("ApplicationId") String applicationId,
                                           @Header("Authorization") String bearer,
                              @Header("RoleId") int roleId,
                              @Header("SchoolId") String schoolId,
            @Path("status") Boolean status);

    /**
     * Deletes by POST, with the target described in a DeletePostBodyRequest body, and returns a
     * raw body.
     */
    @POST("/api/v1/spaces/DeletePost")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> deletePost(@Header("ApplicationId") String applicationId,
                                  @Header("Authorization") String bearer,
                                  @Header("RoleId") int roleId,
                                  @Header("SchoolId") String schoolId,
                                  @Body DeletePostBodyRequest postBodyRequest);

    /**
     * The reply is parsed into PostsList, the same type updatePost returns.
     */
    @POST("/api/v1/spaces/AddPost")
    @Headers("Content-Type: application/json")
    Call<PostsList> addPost(@Header("ApplicationId") String applicationId,
                            @Header("Authorization") String bearer,
                            @Header("RoleId") int roleId,
                            @Header("SchoolId") String schoolId,
                            @Body AddPostBodyRequest bodyRequest);

    /**
     * Posts the new comment, and the reply is parsed into PostComments, the same type
     * updateComment returns.
     */
    @POST("/api/v1/spaces/AddComment")
    @Headers("Content-Type: application/json")
    Call<PostComments> addComment(@Header("ApplicationId") String applicationId,
                            @Header("Authorization") String bearer,
                                  @Header("RoleId") int roleId,
                                  @Header("SchoolId") String schoolId,
                                  @Body AddCommentBodyRequest bodyRequest);

    /**
     * Edits a comment through POST with an UpdateCommentBodyRequest body, parsing the reply into
     * PostComments.
     */
    @POST("/api/v1/spaces/EditComment")
    @Headers("Content-Type: application/json")
    Call<PostComments> updateComment(@Header("ApplicationId") String applicationId,
                                  @Header("Authorization") String bearer,
                                     @Header("RoleId") int roleId,
                                     @Header("SchoolId") String schoolId,
                                     @Body UpdateCommentBodyRequest bodyRequest);

    /**
     * Updates a post through POST, and the reply is read as PostsList like addPost.
     */
    @POST("/api/v1/spaces/UpdatePost")
    @Headers("Content-Type: application/json")
    Call<PostsList> updatePost(@Header("ApplicationId") String applicationId,
                               @Header("Authorization") String bearer,
                               @Header("RoleId") int roleId,
                               @Header("SchoolId") String schoolId,
                               @Body UpdatePostBodyRequest bodyRequest);

    /**
     * Deletes by POST with a DeleteCommentBodyRequest body and returns a raw body that must be
     * closed.
     */
    @POST("/api/v1/spaces/DeleteComment")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> deleteComment(@Header("ApplicationId") String applicationId,
                               @Header("Authorization") String bearer,
                                     @Header("RoleId") int roleId,
                                     @Header("SchoolId") String schoolId,
                                     @Body DeleteCommentBodyRequest bodyRequest);

    /**
     * The space id fills the path, and the reply is parsed into a single Post object.
     */
    @GET("api/v1/spaces/GetPosts/{spaceId}")
    @Headers("Content-Type: application/json")
    Call<Post> getPosts(@Header("ApplicationId") String applicationId,
                        @Header("Authorization") String bearer,
                        @Header("RoleId") int roleId,
                        @Header("SchoolId") String schoolId,
                        @Path("spaceId") String spaceId);

    /**
     * The language code fills a path segment of a bodyless PUT, so Retrofit sends an empty body.
     */
    @PUT("/api/v1/parent/settings/language/{language}")
    @Headers("Content-Type: application/json")
    Call<ResponseBody> changeLanguage(@Header("ApplicationId") String applicationId,
                                          @Header("Authorization") String bearer,
                                          @Header("RoleId") int roleId,
                                          @Header("SchoolId") String schoolId,
                                          @Path("language") String language);

    @GET("/api/v1/points/GetUserInteractionPoints/{isReturnCount}/{loadAllInteractios}")
    Call<AwardingSystemPoints> getPoints(@Header("ApplicationId") String applicationId,
                                         @Header("Authorization") String bearer,
                                         @Header("RoleId") int roleId,
                                         @Header("SchoolId") String schoolId,
                                         @Path("isReturnCount") boolean isReturnCount ,
                                         @Path("loadAllInteractios") boolean loadAllInteractios
                              );

    /**
     * Reads a JSON array of UserBasicInfo for the members of one space.
     */
    @GET("api/v1/spaces/GetUsersOnSpace/{spaceId}")
    @Headers("Content-Type: application/json")
    Call<List<UserBasicInfo>> getUsersOnSpace(@Header("ApplicationId") String applicationId,
                                              @Header("Authorization") String bearer,
                                              @Header("RoleId") int roleId,
                                              @Header("SchoolId") String schoolId,
                                              @Path("spaceId") String spaceId);

    /**
     * The post id, reflection type and int user count fill path segments in that order. For
     * example, "p1", "like" and 5 give .../postId/p1/reflectionType/like/usersCount/5.
     */
    @GET("api/v1/spaces/GetPostReflectionUsers/postId/{postId}/reflectionType/{reflectionType}/usersCount/{usersCount}")
    @Headers("Content-Type: application/json")
    Call<List<UserBasic>> getUsersOnReflection(@Header("ApplicationId") String applicationId,
                                              @Header("Authorization") String bearer,
                                               @Header("RoleId") int roleId,
                                               @Header("SchoolId") String schoolId,
                                              @Path("postId") String postId,
                                              @Path("reflectionType")  String reflectionType,
                                              @Path("usersCount")  int usersCount);

    /**
     * Takes only the four context headers, so the server picks the user from them.
     */
    @GET("/api/v1/students/certificates")
    @Headers("Content-Type: application/json")
    Call<CertificateResponse> getUserCertificates(@Header("ApplicationId") String applicationId,
                                              @Header("Authorization") String bearer,
                                                  @Header("RoleId") int roleId,
                                                  @Header("SchoolId") String schoolId);


    /**
     * A v2 endpoint whose long ids and three flags all go into the query string. For example,
     * student 1 and course 2 with all flags true give
     * ?studentId=1&courseId=2&includeUnitSessions=true&includeActivities=true&includeCertificates=true.
     */
    @GET("/api/v2/students/courses/unitSessionsAndActivities")
    @Headers("Content-Type: application/json")
    Call<UnitSessionsAndActivitiesResponse> getUnitSessionsAndActivities(@Header("ApplicationId") String applicationId,
                                                              @Header("Authorization") String bearer,
                                                              @Header("RoleId") int roleId,
                                                              @Header("SchoolId") String schoolId,
                                                              @Query("studentId") long studentId ,
                                                              @Query("courseId") long courseId ,
                                                                         @Query("includeUnitSessions") boolean includeUnitSessions,
                                                                         @Query("includeActivities") boolean includeActivities,
                                                                         @Query("includeCertificates") boolean includeCertificates
    );

    /**
     * Sends the same studentId and courseId query pair as getBadges and
     * getUnitSessionsAndActivities.
     */
    @GET("/api/v2/students/courses/roundBasicInfo")
    @Headers("Content-Type: application/json")
    Call<RoundBasicInfo> getRoundBasicInfo(@Header("ApplicationId") String applicationId,
                                           @Header("Authorization") String bearer,
                                           @Header("RoleId") int roleId,
                                           @Header("SchoolId") String schoolId,
                                           @Query("studentId") long studentId ,
                                           @Query("courseId") long courseId);

    /**
     * Sends the same long studentId and courseId query pair as getRoundBasicInfo, on the badges
     * path.
     */
    @GET("/api/v2/students/courses/badges")
    @Headers("Content-Type: application/json")
    Call<BadgesResponse> getBadges(@Header("ApplicationId") String applicationId,
                                           @Header("Authorization") String bearer,
                                           @Header("RoleId") int roleId,
                                           @Header("SchoolId") String schoolId,
                                           @Query("studentId") long studentId ,
                                           @Query("courseId") long courseId);


    /**
     * Selects members by an int roundId in the query string. The two flags are added as "true" or
     * "false" query values.
     */
    @GET("/api/v2/teachers/courses/members")
    @Headers("Content-Type: application/json")
    Call<CourseMembers> getCourseMembers(@Header("ApplicationId") String applicationId,
                                         @Header("Authorization") String bearer,
                                         @Header("RoleId") int roleId,
                                         @Header("SchoolId") String schoolId,
                                         @Query("roundId") int roundId ,
                                         @Query("includeStudentParents") boolean includeStudentParents,
                                         @Query("includeStudentBehaviour") boolean includeStudentBehaviour
    );
}
