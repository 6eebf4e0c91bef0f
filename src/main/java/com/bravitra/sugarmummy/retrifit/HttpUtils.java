/*
 * Wraps the calls declared in RetrofitService as static helpers, so callers pass a callback and
 * never handle RxJava themselves. Each helper gets an Observable from the API() of
 * RetrofitFactory, RetrofitFactory1 or RetrofitFactory2, runs it on Schedulers.io() and delivers
 * the result on the Android main thread. Most helpers hand the Observable to POST, which passes
 * the decoded BaseJson to RequestBack.success or the error message to RequestBack.error.
 * getQiNiuToken and getUserInfoData subscribe themselves and report through the typed
 * ResultCallBack, and four helpers show the DialogUtils loading dialog and dismiss it on both
 * outcomes. JSON bodies built here come from getRequestBody, which merges caller pairs with
 * appType, clientNum and the token stored under "token" in SharedPreferencesUtil.
 */
package com.bravitra.sugarmummy.retrifit;

import android.content.Context;
import android.util.Pair;

import com.bravitra.sugarmummy.activity.userinfo.QiniuBean;
import com.bravitra.sugarmummy.base.BaseLog;
import com.bravitra.sugarmummy.bean.user.UserDataBean;
import com.bravitra.sugarmummy.utils.DialogUtils;
import com.bravitra.sugarmummy.utils.SharedPreferencesUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class HttpUtils {

    private static String TAG = HttpUtils.class.getSimpleName();

    public static String imageUrl = "http://images.host-two.example/";
    public static String BaseUrl = "http://www.host-one.example/";
    public static String BaseUrl1 = "http://203.0.113.10:8080/";
    private ResultCallBack resultCallBack;
    /**
     * clientNum and appType are written as JSON strings into every body getRequestBody builds, so
     * changing either changes all of those requests; appType is also sent again as appTypeId by
     * getDynamicList and publishDynamic.
     */
    public static String clientNum = "60000";
    public static String appType = "100";
    // default IM avatar sent when the IM account is registered
    public static String regsterImavatar = "";


    /**
     * Callback for responses that map to a specific bean instead of BaseJson; unlike RequestBack,
     * a failure arrives as the raw Throwable, so the caller can inspect the exception type rather
     * than only a message string.
     */
    public interface ResultCallBack<T> {
        void resultCallBack(T resultInfo);
        void resultThrowableCallBack(Throwable resultInfo);
    }

    /**
     * Shows the loading dialog on context, then fetches the upload token as a QiniuBean with the
     * token sent as a header; the dialog is dismissed just before the caller's callback on both
     * success and error.
     */
    public static void getQiNiuToken(Context context, String token , final ResultCallBack<QiniuBean> resultCallBack){
        // The Observable is cold, so no request is sent until subscribe below; building it before
        // showing the dialog changes nothing.
        Observable<QiniuBean> observable = RetrofitFactory.getInstence().API().getQiNiu(token);
        DialogUtils.showLoadingDialog(context);
        // subscribeOn moves the network call onto the io pool, and observeOn moves onNext and
        // onError to the main thread, so the dialog dismissal and the callbacks run where Android
        // views may be touched.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QiniuBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(QiniuBean qiniuBean) {
                        DialogUtils.dismissLoadingDialog();
                        resultCallBack.resultCallBack(qiniuBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached on network failure and, for body-typed Retrofit observables, on
                        // a non-2xx response delivered as an HttpException.
                        DialogUtils.dismissLoadingDialog();
                        resultCallBack.resultThrowableCallBack(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as getQiNiuToken, but for the profile at visitorId; here the dialog is shown
     * before the Observable is built, which is equivalent because the request only starts at
     * subscribe.
     */
    public static void getUserInfoData(Context context , String token ,int visitorId, final ResultCallBack<UserDataBean> requestBack){
        DialogUtils.showLoadingDialog(context);
        // visitorId is turned into text for the {visitorId} path segment, e.g. 42 gives
        // fate/api/relation/visitor/42.
        Observable<UserDataBean> requestObservable  = RetrofitFactory.getInstence().API().getUserInfo(token ,String.valueOf(visitorId));
        requestObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserDataBean userDataBean) {
                        DialogUtils.dismissLoadingDialog();
                        requestBack.resultCallBack(userDataBean);

                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogUtils.dismissLoadingDialog();
                        requestBack.resultThrowableCallBack(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Uploads the caller's body with the caller's token header; it wraps POST so the loading
     * dialog is dismissed before the caller's callback on both outcomes.
     */
    public static void upPhoto(Context context ,String token ,RequestBody body, final RequestBack requestBack){
        Observable<BaseJson> observable = RetrofitFactory.getInstence().API().upAlbum(token ,body);
        DialogUtils.showLoadingDialog(context);
        POST(observable, new RequestBack() {
            @Override
            public void success(BaseJson str) {
                DialogUtils.dismissLoadingDialog();
                requestBack.success(str);
            }

            @Override
            public void error(String str) {
                DialogUtils.dismissLoadingDialog();
                requestBack.error(str);
            }
        });
    }

    /**
     * Same pattern as upPhoto for the profile update endpoint; the caller supplies both the token
     * and the already-built body.
     */
    public static void upData(Context context ,String token ,RequestBody body, final RequestBack requestBack){
        Observable<BaseJson> observable = RetrofitFactory.getInstence().API().upUserData(token ,body);
        DialogUtils.showLoadingDialog(context);
        POST(observable, new RequestBack() {
            @Override
            public void success(BaseJson str) {
                DialogUtils.dismissLoadingDialog();
                requestBack.success(str);
            }

            @Override
            public void error(String str) {
                DialogUtils.dismissLoadingDialog();
                requestBack.error(str);
            }
        });
    }

    /**
     * No dialog and no token: the caller's body is sent as is through RetrofitFactory1, as are the
     * bodies of getemailRegisterData, getfeedbackData and forgetPassword.
     */
    public static void getLoginData(RequestBody body, final RequestBack requestBack) {
            Observable<BaseJson> observable = RetrofitFactory1.getInstence().API().getLogin(body);
            // The anonymous RequestBack forwards both outcomes unchanged, so the caller gets
            // exactly what POST delivers; every helper below follows the same forwarding pattern.
            POST(observable, new RequestBack() {
                @Override
                public void success(BaseJson str) {
                    requestBack.success(str);
                }

                @Override
                public void error(String str) {
                    requestBack.error(str);
                }
            });
    }

    /**
     * Shared subscriber for BaseJson calls: the request runs on the io pool, results arrive on the
     * main thread, success gets the decoded BaseJson and any failure is reduced to its message
     * string.
     */
    private static void POST(Observable<BaseJson> observable, final RequestBack requestBack) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseJson>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        BaseLog.LogD("onSubscribe", "onSubscribe"+d.isDisposed());
                    }

                    @Override
                    public void onNext(@NonNull BaseJson mBaseJson) {
                        requestBack.success(mBaseJson);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Prefixing "" turns a null message into the text "null", so error always
                        // receives a non-null String; e.g. an exception created without a message
                        // yields "null".
                        requestBack.error( ""+e.getMessage() );
                    }

                    @Override
                    public void onComplete() {
                        // For a successful call this follows onNext and only logs, so success is
                        // reported once, through onNext.
                        BaseLog.LogD("onComplete", "onComplete");

                    }
                });
    }

    /**
     * Sends the caller's registration body through RetrofitFactory1 with no token and no dialog.
     */
    public static void getemailRegisterData(RequestBody body, final RequestBack requestBack) {
            Observable<BaseJson> observable = RetrofitFactory1.getInstence().API().getemailRegister(body);
            POST(observable, new RequestBack() {
                @Override
                public void success(BaseJson str) {
                    requestBack.success(str);
                }

                @Override
                public void error(String str) {
                    requestBack.error(str);
                }
            });

    }

    /**
     * Goes through RetrofitFactory rather than RetrofitFactory1, with a body built entirely by the
     * caller.
     */
    public static void getregisterUsersData(RequestBody body, final RequestBack requestBack) {
        Observable<BaseJson> observable = RetrofitFactory.getInstence().API().getregisterUsers(body);
        POST(observable, new RequestBack() {
            @Override
            public void success(BaseJson str) {
                requestBack.success(str);
            }

            @Override
            public void error(String str) {
                requestBack.error(str);
            }
        });
    }

    /**
     * A GET with no parameters; the fixed path segment is declared in RetrofitService, not taken
     * from clientNum.
     */
    public static void getClientInfoData(final RequestBack requestBack) {
        Observable<BaseJson> observable = RetrofitFactory1.getInstence().API().getClientInfo();
        POST(observable, new RequestBack() {
            @Override
            public void success(BaseJson str) {
                requestBack.success(str);
            }

            @Override
            public void error(String str) {
                requestBack.error(str);
            }
        });
    }

    /**
     * Same endpoint path as getQiNiu in RetrofitService, but decoded as BaseJson and sent without
     * a token header.
     */
    public static void getupTokenData(final RequestBack requestBack) {
        Observable<BaseJson> observable = RetrofitFactory1.getInstence().API().getupToken();
        POST(observable, new RequestBack() {
            @Override
            public void success(BaseJson str) {
                requestBack.success(str);
            }

            @Override
            public void error(String str) {
                requestBack.error(str);
            }
        });
    }

    public static void addOrderRecord(RequestBody body, final RequestBack requestBack) {
        // Read at call time, so a token saved after login is picked up; with none stored the
        // default "token_null" is sent as the header value, and a non-String value under "token"
        // would fail the cast.
        String token = (String) SharedPreferencesUtil.getData("token","token_null");
        Observable<BaseJson> observable = RetrofitFactory.getInstence().API().addOrderRecord(token ,body);
        POST(observable, new RequestBack() {
            @Override
            public void success(BaseJson str) {
                requestBack.success(str);
            }

            @Override
            public void error(String str) {
                requestBack.error(str);
            }
        });
    }

    /**
     * Sends the caller's body to the same update path that upData uses, but without a token header
     * or dialog.
     */
    public static void getupdateinfoData(RequestBody body, final RequestBack requestBack) {
        Observable<BaseJson> observable = RetrofitFactory.getInstence().API().getupdateinfo(body);
        POST(observable, new RequestBack() {
            @Override
            public void success(BaseJson str) {
                requestBack.success(str);
            }

            @Override
            public void error(String str) {
                requestBack.error(str);
            }
        });
    }


    public static void getVisitorList(int pageNum , final RequestBack requestBack) {
        // With no extra pairs the body holds only appType, clientNum and token, e.g.
        // {"appType":"100","clientNum":"60000","token":"token_null"} before any token is stored,
        // in no fixed key order.
        RequestBody requestBody = getRequestBody();
        // The page number goes in the path, not in the body.
        Observable<BaseJson> observable = RetrofitFactory.getInstence().API().getVisitorList(pageNum ,requestBody);
        POST(observable, new RequestBack() {
            @Override
            public void success(BaseJson str) {
                requestBack.success(str);
            }

            @Override
            public void error(String str) {
                requestBack.error(str);
            }
        });
    }

    // Builds a JSON body from the given pairs plus appType, clientNum and the stored token
    public static RequestBody getRequestBody(Pair<String, Object>... params) {
        // HashMap keeps one value per key, so if a key repeats among params, the last pair's value
        // is the one sent.
        HashMap<String, Object> map = new HashMap<>();
        for (Pair<String, Object> p: params) {
            map.put(p.first, p.second);
        }
        // These puts come after the loop, so they override any caller pair named appType,
        // clientNum or token.
        map.put("appType", appType);
        map.put("clientNum", clientNum);
        // Read fresh on every call; "token_null" is used when no token has been stored.
        String token = (String) SharedPreferencesUtil.getData("token","token_null");
        map.put("token", token );
        // JSONObject keeps value types: Integer pairs become JSON numbers and Strings stay quoted,
        // so appType and clientNum go out as strings. Key order follows the HashMap and is not
        // fixed.
        JSONObject jsonObj = new JSONObject(map);

        // The media type has no charset, so OkHttp encodes the string as UTF-8 and adds
        // charset=utf-8 to the body's content type.
        return RequestBody.create(MediaType.parse("application/json"), jsonObj.toString());
    }

    public static void getLikeMeCount(final RequestBack requestBack) {
        String token = (String) SharedPreferencesUtil.getData("token","token_null");
        // Here the stored token goes as a query parameter, not as a header or a body field.
        Observable<BaseJson> observable = RetrofitFactory.getInstence().API().getLikeMeCount(token);
        POST(observable, new RequestBack() {
            @Override
            public void success(BaseJson str) {
                requestBack.success(str);
            }

            @Override
            public void error(String str) {
                requestBack.error(str);
            }
        });
    }

    public static void getLikeMeList(int pageNum ,int pageSize ,final RequestBack requestBack) {
        // Both paging values go into the JSON body as numbers, unlike getVisitorList, which puts
        // the page number in the path.
        Pair<String, Object> pair1 = new Pair<>("pageNum", pageNum);
        Pair<String, Object> pair2 = new Pair<>("pageSize", pageSize);

        RequestBody requestBody = getRequestBody( pair1 ,pair2);
        Observable<BaseJson> observable = RetrofitFactory.getInstence().API().getLikeMeList(requestBody);
        POST(observable, new RequestBack() {
            @Override
            public void success(BaseJson str) {
                requestBack.success(str);
            }

            @Override
            public void error(String str) {
                requestBack.error(str);
            }
        });
    }


    public static void getDynamicList(int pageNo ,final RequestBack requestBack) {
        // This pair reads the key "userId", while pair3 and the other helpers read "userid";
        // preference keys are case-sensitive, so these are separate entries, each -1 when absent,
        // and each must hold an Integer for the cast.
        Pair<String, Object> pair1 = new Pair<>("userId", (Integer) SharedPreferencesUtil.getData("userId",-1));
        Pair<String, Object> pair2 = new Pair<>("appTypeId", appType);
        Pair<String, Object> pair3 = new Pair<>("targetUserId", (Integer) SharedPreferencesUtil.getData("userid",-1));

        RequestBody requestBody = getRequestBody( pair1 ,pair2 ,pair3);
        // pageNo fills the path segment, while the user ids and app fields travel in the body.
        Observable<BaseJson> observable = RetrofitFactory.getInstence().API().getDynamicList(pageNo,requestBody);
        POST(observable, new RequestBack() {
            @Override
            public void success(BaseJson str) {
                requestBack.success(str);
            }

            @Override
            public void error(String str) {
                requestBack.error(str);
            }
        });
    }

    /**
     * The caller's body is sent as is, so unlike getLikeMeList nothing adds the token or the fixed
     * fields.
     */
    public static void getMainFmTwoData(RequestBody body, final RequestBack requestBack) {
        Observable<BaseJson> observable = RetrofitFactory.getInstence().API().getMainFmTwoData(body);
        POST(observable, new RequestBack() {
            @Override
            public void success(BaseJson str) {
                requestBack.success(str);
            }

            @Override
            public void error(String str) {
                requestBack.error(str);
            }
        });
    }

    public static void publishDynamic(String images , String text ,final RequestBack requestBack) {
        // The user id comes from "userid" (-1 when absent), and images is passed through as one
        // string value.
        Pair<String, Object> pair1 = new Pair<>("userId", (Integer) SharedPreferencesUtil.getData("userid",-1));
        Pair<String, Object> pair2 = new Pair<>("appTypeId", appType);
        Pair<String, Object> pair3 = new Pair<>("images", images);
        Pair<String, Object> pair4 = new Pair<>("text", text);

        RequestBody requestBody = getRequestBody( pair1 ,pair2 ,pair3 ,pair4);
        Observable<BaseJson> observable = RetrofitFactory.getInstence().API().publishDynamic(requestBody);
        POST(observable, new RequestBack() {
            @Override
            public void success(BaseJson str) {
                requestBack.success(str);
            }

            @Override
            public void error(String str) {
                requestBack.error(str);
            }
        });
    }
    public static void getQuestionsToMe(int pageNum , final RequestBack requestBack) {
        String token = (String) SharedPreferencesUtil.getData("token","token_null");
        // pageNum fills the path and the stored token is sent as a query parameter; getMyQuestion,
        // getAnswerToMe and getAnswerToOther follow the same shape against other list paths.
        Observable<BaseJson> observable = RetrofitFactory.getInstence().API().getQuestions(pageNum ,token);
        POST(observable, new RequestBack() {
            @Override
            public void success(BaseJson str) {
                requestBack.success(str);
            }

            @Override
            public void error(String str) {
                requestBack.error(str);
            }
        });
    }

    public static void answer(String answerContent , int questionRecordId , int targetId , final RequestBack requestBack) {
        // questionRecordId and targetId are ints, so they go out as JSON numbers, and the token
        // rides in the body through getRequestBody.
        Pair<String, Object> pair1 = new Pair<>("userId", (Integer) SharedPreferencesUtil.getData("userid",-1));
        Pair<String, Object> pair2 = new Pair<>("answerContent", answerContent);
        Pair<String, Object> pair3 = new Pair<>("questionRecordId", questionRecordId);
        Pair<String, Object> pair4 = new Pair<>("targetId", targetId);

        RequestBody requestBody = getRequestBody( pair1 ,pair2 ,pair3 ,pair4);
        Observable<BaseJson> observable = RetrofitFactory.getInstence().API().answer(requestBody);
        POST(observable, new RequestBack() {
            @Override
            public void success(BaseJson str) {
                requestBack.success(str);
            }

            @Override
            public void error(String str) {
                requestBack.error(str);
            }
        });
    }

    public static void getMyQuestion(int pageNum , final RequestBack requestBack) {
        String token = (String) SharedPreferencesUtil.getData("token","token_null");
        Observable<BaseJson> observable = RetrofitFactory.getInstence().API().getMyQuestion(pageNum ,token);
        POST(observable, new RequestBack() {
            @Override
            public void success(BaseJson str) {
                requestBack.success(str);
            }

            @Override
            public void error(String str) {
                requestBack.error(str);
            }
        });
    }

    public static void getAnswerToMe(int pageNum , final RequestBack requestBack) {
        String token = (String) SharedPreferencesUtil.getData("token","token_null");
        Observable<BaseJson> observable = RetrofitFactory.getInstence().API().getAnswerToMe(pageNum ,token);
        POST(observable, new RequestBack() {
            @Override
            public void success(BaseJson str) {
                requestBack.success(str);
            }

            @Override
            public void error(String str) {
                requestBack.error(str);
            }
        });
    }

    public static void getAnswerToOther(int pageNum , final RequestBack requestBack) {
        String token = (String) SharedPreferencesUtil.getData("token","token_null");
        Observable<BaseJson> observable = RetrofitFactory.getInstence().API().getAnswerToOther(pageNum ,token);
        POST(observable, new RequestBack() {
            @Override
            public void success(BaseJson str) {
                requestBack.success(str);
            }

            @Override
            public void error(String str) {
                requestBack.error(str);
            }
        });
    }

    public static void getfeedbackData(RequestBody body, final RequestBack requestBack) {
        Observable<BaseJson> observable = RetrofitFactory1.getInstence().API().getfeedback(body);
        POST(observable, new RequestBack() {
            @Override
            public void success(BaseJson str) {
                requestBack.success(str);
            }

            @Override
            public void error(String str) {
                requestBack.error(str);
            }
        });
    }

    public static void getnewMessageCountData(RequestBody body, final RequestBack requestBack) {
        // Goes through RetrofitFactory2, as do the two messaging helpers below.
        Observable<BaseJson> observable = RetrofitFactory2.getInstence().API().getnewMessageCount(body);
        POST(observable, new RequestBack() {
            @Override
            public void success(BaseJson str) {
                requestBack.success(str);
            }

            @Override
            public void error(String str) {
                requestBack.error(str);
            }
        });
    }

    public static void getsendSingleTextByAdminData(String targetId ,String fromId ,String message,
                                                    final RequestBack requestBack) {
        // All three values become path segments, which Retrofit URL-encodes, so spaces or slashes
        // in message are escaped rather than splitting the path.
        Observable<BaseJson> observable = RetrofitFactory2.getInstence().API().getsendSingleTextByAdmin(targetId ,fromId ,message);
        POST(observable, new RequestBack() {
            @Override
            public void success(BaseJson str) {
                requestBack.success(str);
            }

            @Override
            public void error(String str) {
                requestBack.error(str);
            }
        });
    }


    public static void sendMessageToSingleUserData(String title ,String username ,String message, final RequestBack requestBack) {
        // As with getsendSingleTextByAdminData, title, username and message travel only in the URL
        // path, each URL-encoded.
        Observable<BaseJson> observable = RetrofitFactory2.getInstence().API().sendMessageToSingleUser(title ,username ,message);
        POST(observable, new RequestBack() {
            @Override
            public void success(BaseJson str) {
                requestBack.success(str);
            }

            @Override
            public void error(String str) {
                requestBack.error(str);
            }
        });
    }

    /**
     * Stores the callback on this instance, whereas every request helper here is static and takes
     * its callback as an argument.
     */
    public void setResultCallBack(ResultCallBack resultCallBack) {
        this.resultCallBack = resultCallBack;
    }

    public static void forgetPassword(RequestBody body, final RequestBack requestBack) {
        // Sends the caller's body through RetrofitFactory1 without a token or dialog.
        Observable<BaseJson> observable = RetrofitFactory1.getInstence().API().forgetPassword(body);
        POST(observable, new RequestBack() {
            @Override
            public void success(BaseJson str) {
                requestBack.success(str);
            }

            @Override
            public void error(String str) {
                requestBack.error(str);
            }
        });
    }

    // Sends a question to targetId; answer holds the choices joined with ";"
    public static void askQuestion(String targetId , String content , String answer , final RequestBack requestBack) {
        // targetId is a String here, so it goes out as a JSON string, whereas answer sends
        // targetId as a number.
        Pair<String, Object> pair1 = new Pair<>("targetId", targetId);
        Pair<String, Object> pair2 = new Pair<>("content", content);
        Pair<String, Object> pair3 = new Pair<>("answer", answer);

        // getRequestBody adds the fixed keys, so the token travels in the body rather than in a
        // header.
        RequestBody requestBody = getRequestBody( pair1 ,pair2 ,pair3);
        Observable<BaseJson> observable = RetrofitFactory.getInstence().API().askQuestion(requestBody);
        POST(observable, new RequestBack() {
            @Override
            public void success(BaseJson str) {
                requestBack.success(str);
            }

            @Override
            public void error(String str) {
                requestBack.error(str);
            }
        });
    }
}
