/*
 * Wraps a Retrofit client that is built once. Each public method picks an Api endpoint, and call()
 * attaches the caller's subscriber, so requests run on Schedulers.io and callbacks arrive on the
 * main thread. The base URL is fixed when the single instance is built: the system property if it
 * is set, else the test or live host that ConstantsValues.IS_DEBUG chooses at that moment.
 * download builds a separate client for its own base URL each time and writes the body to a file.
 */
package com.belvitec.innotechgamesdk.apiservice;

import android.os.Handler;
import android.os.Looper;

import com.belvitec.innotechgamesdk.constants.ConstantsValues;
import com.belvitec.innotechgamesdk.model.BannerModel;
import com.belvitec.innotechgamesdk.model.BoardModel;
import com.belvitec.innotechgamesdk.model.CouponModel;
import com.belvitec.innotechgamesdk.model.HttpResultModel;
import com.belvitec.innotechgamesdk.model.PayResultModel;
import com.belvitec.innotechgamesdk.model.UserModel;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.exceptions.Exceptions;
import rx.schedulers.Schedulers;

/** The game server's API: form posts run off the main thread, answers observed on the main looper. */
public class UserLoginServiceImpl {
    /** A system property that points the SDK at another server; without it the code's own hosts stay. */
    public static final String API_PATH_PROPERTY = "innotech.api.path";
    /**
     * Each task posts to a new Handler on the main looper, so subscriber callbacks can touch
     * views, and the looper runs them in the order they were posted.
     */
    private static final Scheduler MAIN = Schedulers.from(command -> new Handler(Looper.getMainLooper()).post(command));
    private static UserLoginServiceImpl instance;
    private final Api api;

    /**
     * Several endpoints share the same post shape; the type parameter only tells Gson what to
     * build from the answer's data.
     */
    interface Api {
        @FormUrlEncoded @POST("{path}")
        Observable<HttpResultModel> post(@Path("path") String path, @FieldMap Map<String, String> maps);

        @FormUrlEncoded @POST("{path}")
        Observable<HttpResultModel<UserModel>> user(@Path("path") String path, @FieldMap Map<String, String> maps);

        @FormUrlEncoded @POST("{path}")
        Observable<HttpResultModel<PayResultModel>> order(@Path("path") String path, @FieldMap Map<String, String> maps);

        /**
         * board sends common as one field beside uid, token and username instead of a field map.
         */
        @FormUrlEncoded @POST("board")
        Observable<HttpResultModel<BoardModel>> board(@Field("common") String common, @Field("uid") String uid, @Field("token") String token, @Field("username") String username);

        @FormUrlEncoded @POST("banner")
        Observable<HttpResultModel<BannerModel>> banner(@FieldMap Map<String, String> maps);

        /**
         * The coupon answer is parsed straight into CouponModel, which carries its own code and
         * data, not through HttpResultModel.
         */
        @FormUrlEncoded @POST("coupon")
        Observable<CouponModel> coupon(@FieldMap Map<String, String> maps);

        /**
         * name is resolved against whatever base URL download() passes to create.
         */
        @GET("{name}")
        Observable<ResponseBody> download(@Path("name") String name);
    }

    /**
     * synchronized so two threads cannot each build a client on first use.
     */
    public static synchronized UserLoginServiceImpl getInstance() {
        if (instance == null) {
            instance = new UserLoginServiceImpl();
        }
        return instance;
    }

    private UserLoginServiceImpl() {
        // The property wins over IS_DEBUG, and changing either after this runs does not affect
        // this instance.
        api = create(System.getProperty(API_PATH_PROPERTY, ConstantsValues.IS_DEBUG ? ConstantsValues.API_PATH_TEST : ConstantsValues.API_PATH));
    }

    /**
     * Retrofit requires baseUrl to end in '/', or build throws IllegalArgumentException; the io
     * scheduler makes each call subscribe on a background thread.
     */
    private static Api create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
                .create(Api.class);
    }

    private static <T> void call(Observable<T> observable, Subscriber<T> subscriber) {
        // observeOn moves only onNext, onError and onCompleted to the main thread, while onStart
        // runs on the calling thread; callers that pass a ProgressSubscriber1, which shows its
        // dialog there, should call from the main thread.
        observable.observeOn(MAIN).subscribe(subscriber);
    }

    public void login(Subscriber<HttpResultModel<UserModel>> subscriber, Map<String, String> maps) {
        call(api.user("login", maps), subscriber);
    }

    public void register(Subscriber<HttpResultModel<UserModel>> subscriber, Map<String, String> maps) {
        call(api.user("register", maps), subscriber);
    }

    public void bindAccount(Subscriber<HttpResultModel> subscriber, Map<String, String> maps) {
        post(subscriber, "bindaccount", maps);
    }

    public void post(Subscriber<HttpResultModel> subscriber, String path, Map<String, String> maps) {
        call(api.post(path, maps), subscriber);
    }

    public void board(Subscriber<HttpResultModel<BoardModel>> subscriber, String common, String uid, String token, String username) {
        call(api.board(common, uid, token, username), subscriber);
    }

    public void banner(Subscriber<HttpResultModel<BannerModel>> subscriber, Map<String, String> maps) {
        call(api.banner(maps), subscriber);
    }

    public void order(Subscriber<HttpResultModel<PayResultModel>> subscriber, String path, Map<String, String> maps) {
        call(api.order(path, maps), subscriber);
    }

    public void coupon(Subscriber<CouponModel> subscriber, Map<String, String> maps) {
        call(api.coupon(maps), subscriber);
    }

    public void download(Subscriber<File> subscriber, String baseUrl, String name, final File file) {
        // A separate client is built on baseUrl for each download, so the API client's host is
        // left untouched.
        call(create(baseUrl).download(name).map(body -> {
            // try-with-resources closes both the body and the file sink, even when writing fails.
            // The map runs on the io thread before observeOn, so the file is written off the main
            // thread, and an IOException reaches the subscriber's onError through
            // Exceptions.propagate.
            try (body; BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                sink.writeAll(body.source());
                return file;
            } catch (IOException e) {
                throw Exceptions.propagate(e);
            }
        }), subscriber);
    }
}
