/*
 * Declares the backend endpoints for Retrofit, which turns each method into an HTTP POST relative
 * to the base URL of the Retrofit instance from RetrofitClient. The form-encoded methods send one
 * named field and return an rx Observable of a typed response bean. The rest return
 * Call<ResponseBody> and send their arguments as URL query parameters. A Call sends nothing until
 * execute or enqueue is called on it.
 */
package com.telletia.Iyouwen.api;

import com.telletia.Iyouwen.bean.HomePageRespon;
import com.telletia.Iyouwen.bean.LoginRespon;
import com.telletia.Iyouwen.bean.MsgCodeRespon;
import com.telletia.Iyouwen.bean.OnClickDetailRespon;
import com.telletia.Iyouwen.bean.OnlineDetailRespon;
import com.telletia.Iyouwen.bean.UserInfoRespon;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService {
    /**
     * The login, register and per-item methods each send a single string field, and its content
     * and format are up to the caller.
     */
    @FormUrlEncoded
    @POST("app/login/check")
    Observable<LoginRespon> loginCheck(@Field("appuser") String appuser);


    @FormUrlEncoded
    @POST("app/login/otherCheck")
    Observable<LoginRespon> otherCheck(@Field("appid") String appid);


    @FormUrlEncoded
    @POST("app/register/register")
    Observable<LoginRespon> register(@Field("registerinfo") String registerinfo);

    @POST("app/homepage/index")
    Observable<HomePageRespon> getHomepage();

    @FormUrlEncoded
    @POST("app/personal/personalInfo")
    Observable<UserInfoRespon> getUserInfo(@Field("issign") String issign);

    @FormUrlEncoded
    @POST("app/personal/newFollowTeachers")
    Observable<MsgCodeRespon> addFollow(@Field("issign") String issign);

    @FormUrlEncoded
    @POST("app/personal/delFollowTeachers")
    Observable<MsgCodeRespon> delFollow(@Field("issign") String issign);

    @FormUrlEncoded
    @POST("app/personal/addCollect")
    Observable<MsgCodeRespon> addCollect(@Field("issign") String issign);

    @FormUrlEncoded
    @POST("app/personal/delCollect")
    Observable<MsgCodeRespon> delCollect(@Field("issign") String issign);

    @FormUrlEncoded
    @POST("app/homepage/onlineDetail")
    Observable<OnlineDetailRespon> onlineDetail(@Field("issign") String issign);

    @FormUrlEncoded
    @POST("app/homepage/onclickDetail")
    Observable<OnClickDetailRespon> onClickDetail(@Field("issign") String issign);


    @POST("common/queryAllAccid")
    Call<ResponseBody> subscriptionAllUser();

    @POST("login/sendLoginCode")
    Call<ResponseBody> textLogin(@Query("phone") String phone);


    @POST("login/loginByCode")
    Call<ResponseBody> textLoginGo(@Query("phone") String phone,@Query("code") String code);

    /**
     * Page size and page index are passed as strings and sent exactly as given.
     */
    @POST("personal/queryBlog")
    Call<ResponseBody> getDynamic(@Query("token") String token,@Query("pagesize") String pagesize,@Query("pageindex") String pageindex);


    @POST("personal/queryMyBlog")
    Call<ResponseBody> getMyDynamic(@Query("token") String token,@Query("pagesize") String pagesize,@Query("pageindex") String pageindex);

    @POST("personal/commentBlog")
    Call<ResponseBody> commentBlog(@Query("token") String token,@Query("content") String content,@Query("blogid") String blogid);


    @POST("personal/queryNoFinishSub")
    Call<ResponseBody> catalogue(@Query("token") String token,@Query("vid") String vid);


    @POST("personal/applyReturnCourse")
    Call<ResponseBody>commitcatalogue(@Query("token") String token,@Query("subids") String subids,@Query("subnumbers") String subnumbers,@Query("videoid") String videoid);

    @POST("personal/callTeacher")
    Call<ResponseBody>callTeacher(@Query("token") String token,@Query("teacherid") String teacherid);


}
