/*
 * Declares each backend endpoint as a form-encoded POST that Retrofit turns into an Observable of
 * the parsed reply; the models call these and add the thread scheduling.
 */
package com.cyberia.test.api;

import com.cyberia.test.ui.bean.BaseStrbean;
import com.cyberia.test.ui.bean.HistoryBean;
import com.cyberia.test.ui.bean.UserBean;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The app's backend calls, relative to http://api.example/api/user/.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("feedback")
    Observable<BaseStrbean> feedback(@Field("content") String content, @Field("email") String email);

    /**
     * The FieldMap calls send every map entry as a form field, so callers decide the keys.
     */
    @FormUrlEncoded
    @POST("addHistory")
    Observable<BaseStrbean> addHistoryFm(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("addFond")
    Observable<BaseStrbean> addFond(@FieldMap Map<String, String> map);

    /**
     * userId is sent as the form field user_phone; removeFond takes the same two values in the
     * opposite order.
     */
    @FormUrlEncoded
    @POST("selectFond")
    Observable<BaseStrbean> selectFond(@Field("user_phone") String userId, @Field("trackId") String audioId);

    @FormUrlEncoded
    @POST("removeFond")
    Observable<BaseStrbean> removeFond(@Field("trackId") String audioId, @Field("user_phone") String userId);

    @FormUrlEncoded
    @POST("fondList")
    Observable<HistoryBean> getFondList(@Field("user_phone") String userId);

    /**
     * Unlike the favourite calls, history is keyed by the field phone, not user_phone.
     */
    @FormUrlEncoded
    @POST("historyList")
    Observable<HistoryBean> loadData(@Field("phone") String userId);

    @FormUrlEncoded
    @POST("sendCode")
    Observable<BaseStrbean> sendCode(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("login")
    Observable<UserBean> sendLogin(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("addDevice")
    Observable<BaseStrbean> addDevice(@FieldMap Map<String, String> map);
}
