/*
 * Retrofit endpoints for returning chapters. Both use POST and send every value as a URL query
 * parameter: one lists a course's unfinished chapters, and the other applies to return chapters.
 */
package com.telletia.Iyouwen.ui.main.mine.changecourse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RequestServes {
    @POST("personal/queryNoFinishSub")
    Call<ResponseBody> catalogue(@Query("token") String token, @Query("vid") String vid);
    @POST("personal/applyReturnCourse")
    Call<ResponseBody> commitcatalogue(@Query("token") String token, @Query("subids") String subids, @Query("subnumbers") String subnumbers , @Query("videoid") String videoid);
}
