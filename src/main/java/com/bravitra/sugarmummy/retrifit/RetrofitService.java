/*
 * Declares the HTTP endpoints for Retrofit, each returning an RxJava Observable that HttpUtils
 * subscribes to. The paths are relative and resolve against the base URL of whichever Retrofit
 * instance creates the service. The token is passed three ways depending on the endpoint: as a
 * "token" header, as a "token" query parameter, or inside the JSON body that
 * HttpUtils.getRequestBody builds.
 */
package com.bravitra.sugarmummy.retrifit;

import com.bravitra.sugarmummy.activity.userinfo.QiniuBean;
import com.bravitra.sugarmummy.bean.user.UserDataBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RetrofitService {

    @Headers({"Content-Type: application/json","Accept: application/json"})//需要添加头

    @GET("fate/api/qiniu/upToken")
    Observable<QiniuBean> getQiNiu(@Header("token") String token);

    @Headers({"Content-Type: application/json","Accept: application/json"})//需要添加头
    @POST("fate/api/account/user/update")
    Observable<BaseJson> upUserData(@Header("token") String token ,@Body RequestBody body);

    @Headers({"Content-Type: application/json","Accept: application/json"})//需要添加头
    @POST("fate/api/photo/upload")
    Observable<BaseJson> upAlbum(@Header("token") String token , @Body RequestBody body);

    /**
     * A POST with no body, decoded straight into UserDataBean rather than BaseJson, which is why
     * HttpUtils reports it through ResultCallBack.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("fate/api/relation/visitor/{visitorId}")
    Observable<UserDataBean> getUserInfo(@Header("token") String token , @Path("visitorId") String visitorId);

    @POST("fate/api/account/user/emailRegister")
    Observable<BaseJson> getemailRegister(@Body RequestBody body);
    
    @POST("fate/api/account/user/emailLogin")
    Observable<BaseJson> getLogin(@Body RequestBody body);

    @POST("fate/api/jg/registerUsers")
    Observable<BaseJson> getregisterUsers(@Body RequestBody body);

    /**
     * The path segment is fixed here and does not follow HttpUtils.clientNum.
     */
    @GET("fate/api/client/info/60000")
    Observable<BaseJson> getClientInfo();

    /**
     * Same path as getQiNiu, but with no token header and decoded as BaseJson.
     */
    @GET("fate/api/qiniu/upToken")
    Observable<BaseJson> getupToken();

    @POST("fate/api/user/addOrderRecord")
    Observable<BaseJson> addOrderRecord(@Header("token") String token ,@Body RequestBody body);

    /**
     * Same path as upUserData, but without the token header.
     */
    @POST("fate/api/account/user/update")
    Observable<BaseJson> getupdateinfo(@Body RequestBody body);
    
    @GET("fate/api/relation/like/count")
    Observable<BaseJson> getLikeMeCount(@Query("token") String token);

    /**
     * The int page number is written into the path as its decimal text.
     */
    @POST("fate/api/relation/visitor/list/{pageNum}")
    Observable<BaseJson> getVisitorList(@Path("pageNum") int pageNum , @Body RequestBody body);
    
    @POST("fate/api/relation/like/detail")
    Observable<BaseJson> getLikeMeList(@Body RequestBody body);

    @POST("fate/api/dynamic/getDynamicList/{pageNo}")
    Observable<BaseJson> getDynamicList(@Path("pageNo") int pageNo ,@Body RequestBody body);

    @POST("fate/api/account/user/list")
    Observable<BaseJson> getMainFmTwoData(@Body RequestBody body);
    
    @POST("fate/api/dynamic/publishDynamic")
    Observable<BaseJson> publishDynamic(@Body RequestBody body);

    @GET("fate/api/question/questionToMeList/{pageNum}")
    Observable<BaseJson> getQuestions(@Path("pageNum") int pageNum , @Query("token") String token);

    @POST("fate/api/question/answer")
    Observable<BaseJson> answer(@Body RequestBody body);
    
    @GET("fate/api/question/questionToOtherList/{pageNum}")
    Observable<BaseJson> getMyQuestion(@Path("pageNum") int pageNum , @Query("token") String token);

    @GET("fate/api/question/answerToMeList/{pageNum}")
    Observable<BaseJson> getAnswerToMe(@Path("pageNum") int pageNum , @Query("token") String token);

    @GET("fate/api/question/answerToOtherList/{pageNum}")
    Observable<BaseJson> getAnswerToOther(@Path("pageNum") int pageNum , @Query("token") String token);

    @POST("fate/api/feedback/add")
    Observable<BaseJson> getfeedback(@Body RequestBody body);

    @POST("fate/api/account/user/newMessageCount")
    Observable<BaseJson> getnewMessageCount(@Body RequestBody body);

    @POST("fate/api/jg/sendSingleTextByAdmin/{targetId}/{fromId}/{message}")
    Observable<BaseJson> getsendSingleTextByAdmin(@Path("targetId")String targetId ,@Path("fromId")String fromId ,@Path("message")String message);

    @POST("fate/api/jg/sendMessageToSingleUser/{title}/{username}/{message}")
    Observable<BaseJson> sendMessageToSingleUser(@Path("title")String title ,@Path("username")String username ,@Path("message")String message);

    @POST("fate/api/account/user/forgetPassword")
    Observable<BaseJson> forgetPassword(@Body RequestBody body);

    @POST("fate/api/question/ask")
    Observable<BaseJson> askQuestion(@Body RequestBody body);

}
