/*
 * Sets up process-wide services when the app starts and keeps two static lookup tables of
 * locations. onCreate records the singleton instance, installs the crash handler and the
 * preference and upload helpers, configures the IM helper with an image loader and a
 * premium-membership gate, then starts two background loads. Each load reads a JSON asset on an IO
 * thread, parses it with Gson and hands the list to the main thread, which groups the entries by
 * parent name into statemap or citymap. Until those loads finish both maps are empty, so code
 * reading them early in the process must cope with an empty map.
 */
package com.bravitra.sugarmummy;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lgh.jiguang.IMHelper;
import com.bravitra.sugarmummy.activity.PaymentActivity;
import com.bravitra.sugarmummy.activity.PersonalDataActivity;
import com.bravitra.sugarmummy.activity.login.LoginActivity;
import com.bravitra.sugarmummy.activity.setting.FeedBackActivity;
import com.bravitra.sugarmummy.activity.start.StartActivity;
import com.bravitra.sugarmummy.base.Constant;
import com.bravitra.sugarmummy.bean.login.location.CityBean;
import com.bravitra.sugarmummy.bean.login.location.Product;
import com.bravitra.sugarmummy.bean.login.location.StateBean1;
import com.bravitra.sugarmummy.crash.MyCrashHandler;
import com.bravitra.sugarmummy.utils.DialogUtils;
import com.bravitra.sugarmummy.utils.QnUploadHelper;
import com.bravitra.sugarmummy.utils.SPUtils;
import com.bravitra.sugarmummy.utils.SharedPreferencesUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyApplication extends Application{
    /**
     * Set in onCreate, so getmInstance returns null until the Application object has been created.
     */
    private static MyApplication mInstance;
    public static MyApplication getmInstance(){
        return mInstance;
    }
    private final String TAG = MyApplication.class.getSimpleName();
    /**
     * State entries grouped by the value of getStateParent; each list keeps the order the entries
     * appear in LocationState.json, and the map is written only on the main thread by
     * setStatefils.
     */
    public static Map<String, List<StateBean1.LocationEntity>> statemap = new HashMap<>();
    /**
     * City entries grouped by the value of getCityParent, filled on the main thread by setCityfils
     * in the order of LocationCity.json.
     */
    public static Map<String, List<CityBean.LocationEntity>> citymap = new HashMap<>();
    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so the helpers started below, and anything they call, can already reach the
        // instance through getmInstance.
        mInstance = this;
        new MyCrashHandler().init(this);
        //全局工具类
        SharedPreferencesUtil.getInstance(this,"mpwhshare");
        QnUploadHelper.init();
        SPUtils.init(getApplicationContext());
        setImHelper();
        // Both loads return at once; the maps fill later on the main thread, in whichever order
        // the two reads finish.
        setStatefils();
        setCityfils();

        MultiDex.install(this);

    }

    public  static  boolean isshowCrash=false;
    private void setImHelper(){
        // The loader's RequestOptions are built once when the anonymous loader is created and
        // reused for every image it loads.
        IMHelper.init(this, true, new IMHelper.IMLoader() {
            // For ordinary images: fits the picture inside the view, shows def_img while loading
            // and on error, and caches both the source and the resized copies on disk.
            final RequestOptions defaultRequestOptions = new RequestOptions()
                    .fitCenter()
                    .error(R.mipmap.def_img)
                    .placeholder(R.mipmap.def_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            // For avatars: crops to a circle and shows the portrail image while loading and on
            // error.
            final RequestOptions portrailRequestOptions = RequestOptions.bitmapTransform(new CircleCrop())
                    .error(R.mipmap.portrail)
                    .placeholder(R.mipmap.portrail).diskCacheStrategy(DiskCacheStrategy.ALL);

            @Override
            public void loadImage(ImageView image, Object path, boolean portrail) {
                // A null path loads the portrail drawable instead, so a missing URL still shows a
                // default picture; the portrail flag alone picks the options, so a null path with
                // portrail false is drawn uncropped with fitCenter.
                Glide.with(MyApplication.this).load(path == null ? R.mipmap.portrail : path).apply(portrail ? portrailRequestOptions : defaultRequestOptions).into(image);
            }

            @Override
            public boolean isPro(final Context context) {
                // With the upgrade dialog switched off, every user counts as premium and true is
                // returned without reading preferences.
                if (Constant.SHOW_UPGRADE_DIALOG) {
                    // 0, which is also the default when nothing is stored, means a free account.
                    int memberLevel = (int) SharedPreferencesUtil.getData("memberLevel", 0);
                    if (memberLevel == 0) {
                        // The dialog is shown and false returned at once, without waiting for the
                        // user's choice; cancelling does nothing and confirming opens
                        // PaymentActivity.
                        DialogUtils.showMessageDialog2(context, true, true, "Upgrade to Premium!",
                                "Subscribe to Premium Membership to", "unlimited private message to anyone!",
                                null, "Upgrade Now", new DialogUtils.OnButtonClickListener() {
                                    @Override
                                    public void onCancle(View view) {
                                    }

                                    @Override
                                    public void onConfirm(View view) {
                                        Intent intent = new Intent(context, PaymentActivity.class);
                                        // This startActivity belongs to the Application, not an
                                        // Activity, and Android requires FLAG_ACTIVITY_NEW_TASK
                                        // when launching from a non-Activity context.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }
                                });
                    }
                    // Example: memberLevel 2 skips the dialog and returns true; 0 shows it and
                    // returns false.
                    return memberLevel != 0;
                }
                return true;
            }

            @Override
            public void loadVideo(ImageView imageView, String url) {

            }
        }, LoginActivity.class, PersonalDataActivity.class, FeedBackActivity.class, StartActivity.class);
    }


    protected List<Product.Classify> statefils=new ArrayList<>();
    protected List<Product.Classify> cityfils=new ArrayList<>();
    String[] sss={"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};

    /**
     * Reads LocationState.json off the main thread and fills statemap; the subscriber runs on the
     * main thread, so the map is only ever written there.
     */
    private void setStatefils(){
        Observable.create(new ObservableOnSubscribe<List<StateBean1.LocationEntity>>() {

            @Override
            public void subscribe(ObservableEmitter<List<StateBean1.LocationEntity>> e) throws Exception {
                List<StateBean1.LocationEntity> datas = new ArrayList<>();

                try {
                    StringBuffer result = new StringBuffer();
                    InputStream is = getAssets().open("LocationState.json");
                    // The buffer is sized from available(), and the loop keeps reading until end
                    // of stream, so data not returned by the first read is still appended by later
                    // reads.
                    byte[] bytes = new byte[is.available()];
                    int len;
                    while ((len = is.read(bytes)) != -1) {
                        result.append(new String(bytes, 0, len, "utf8"));
                    }
                    is.close();

                    // Gson maps the whole document onto StateBean1, and its getLocation list is
                    // copied into datas.
                    StateBean1 database = new Gson().fromJson(result.toString(), StateBean1.class);
                    datas.addAll(database.getLocation());


                } catch (Exception n) {
                    // Every statement that can throw comes before addAll or is addAll itself, so
                    // on any read or parse failure datas stays empty and the error is only
                    // printed.
                    n.printStackTrace();
                } finally {
                    // Emitting in finally means the subscriber always runs; on failure it receives
                    // an empty list and statemap simply stays empty.
                    e.onNext(datas);
                }

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<List<StateBean1.LocationEntity>>() {

                    @Override
                    public void accept(List<StateBean1.LocationEntity> locationEntities) throws Exception {
                        for(StateBean1.LocationEntity stateBean:locationEntities){
                            // The first entry for a parent creates its list and later ones append.
                            // Example: A and B with parent P, then C with parent Q, give P to [A,
                            // B] and Q to [C].
                            List<StateBean1.LocationEntity> mentity = statemap.get(stateBean.getStateParent());
                            if (mentity==null){
                                mentity = new ArrayList<>();
                                mentity.add(stateBean);
                                statemap.put(stateBean.getStateParent(), mentity);
                            }else {
                                mentity = statemap.get(stateBean.getStateParent());
                                mentity.add(stateBean);
                            }
                        }

                        Log.e("aaaaaaaa", ""+statemap.size());
                    }
                });
        SharedPreferencesUtil.getInstance(this,"mpwhshare");

    }
    /**
     * Same pipeline as setStatefils, but reads LocationCity.json into CityBean and groups the
     * entries by getCityParent into citymap.
     */
    private void setCityfils(){
        Observable.create(new ObservableOnSubscribe<List<CityBean.LocationEntity>>() {

            @Override
            public void subscribe(ObservableEmitter<List<CityBean.LocationEntity>> e) throws Exception {
                List<CityBean.LocationEntity> datas = new ArrayList<>();

                try {
                    StringBuffer result = new StringBuffer();
                    InputStream is = getAssets().open("LocationCity.json");
                    byte[] bytes = new byte[is.available()];
                    int len;
                    while ((len = is.read(bytes)) != -1) {
                        result.append(new String(bytes, 0, len, "utf8"));
                    }
                    is.close();

                    CityBean database = new Gson().fromJson(result.toString(), CityBean.class);
                    datas.addAll(database.getLocation());


                } catch (Exception n) {
                    n.printStackTrace();
                } finally {
                    // As with the state load, a failed read still delivers an empty list here,
                    // leaving citymap empty.
                    e.onNext(datas);
                }

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<List<CityBean.LocationEntity>>() {

                    @Override
                    public void accept(List<CityBean.LocationEntity> locationEntities) throws Exception {
                        for(CityBean.LocationEntity cityBean:locationEntities){
                            List<CityBean.LocationEntity> mentity = citymap.get(cityBean.getCityParent());
                            if (mentity==null){
                                mentity = new ArrayList<>();
                                mentity.add(cityBean);
                                citymap.put(cityBean.getCityParent(), mentity);
                            }else {
                                mentity = citymap.get(cityBean.getCityParent());
                                mentity.add(cityBean);
                            }

                        }

                        Log.e("aaaaaaaa", ""+statemap.size());
                    }
                });

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before onCreate and before any class from a secondary
        // dex file is loaded; on API 21 and above the platform loads all dex files itself.
        MultiDex.install(this);
    }
}
