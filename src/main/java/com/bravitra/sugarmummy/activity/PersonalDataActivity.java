/*
 * Shows another user's profile. onCreate reads the target id from the intent, and getDtat(0) sends
 * two OkHttp calls: one for the profile and photos, one for the first page of that user's posts.
 * Both callbacks run off the UI thread and report to networkDataProcessing, which counts finished
 * responses. Once both are in, upData queues messages 0, 1 and 2 on the shared handler to fill the
 * header text, the photo carousel and the post list. Reaching the end of the list calls
 * getDtat(1), which fetches only the next post page. Like, say-hi and chat clicks are ignored
 * until message 2 has run, and the more button opens a popup whose report and block results also
 * return through the handler.
 */
package com.bravitra.sugarmummy.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lgh.jiguang.IMHelper;
import com.bravitra.sugarmummy.R;
import com.bravitra.sugarmummy.activity.setting.FeedBackActivity;
import com.bravitra.sugarmummy.base.BaseActivity;
import com.bravitra.sugarmummy.base.Constant;
import com.bravitra.sugarmummy.custom.CarouselView;
import com.bravitra.sugarmummy.custom.LoadListView;
import com.bravitra.sugarmummy.model.DynamicList;
import com.bravitra.sugarmummy.model.PersonalData;
import com.bravitra.sugarmummy.model.Photos;
import com.bravitra.sugarmummy.model.ResList;
import com.bravitra.sugarmummy.model.UserInfo;
import com.bravitra.sugarmummy.retrifit.HttpUtils;
import com.bravitra.sugarmummy.utils.SharedPreferencesUtil;

import io.reactivex.annotations.NonNull;

import java.io.IOException;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 个人资料界面
 */
public class PersonalDataActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set to this activity in onCreate after super.onCreate; the adapter, Glide loads, toasts,
     * intents and popups all use it.
     */
    Context context;
    private PopupWindow popupWindow;
    private PersonalData personalData;
    private UserInfo userInfo;
    /**
     * Photo list from the profile response; message 1 hands it to the carousel, and its URLs are
     * copied into pic_url as it is parsed.
     */
    private List<Photos> list_p;
    private CarouselView carouselView;//轮播控件
    /**
     * Created once in onCreate and shared by every request of this screen; calls are enqueued, so
     * their callbacks arrive on OkHttp worker threads, not the UI thread.
     */
    private OkHttpClient client;
    private TextView item_two_tv01;//昵称
    private TextView item_two_tv02;//基本信息
    private TextView item_two_tv03;//伴侣期望
    private TextView item_two_tv04;//基本爱好
    private TextView item_two_tv05;//综合能力
    private TextView item_two_tv055;//游客id
    private TextView item_two_tv06;//关于我
    private TextView item_two_tv07;//标签s
    private ImageView item_two_img01;//VIP

    private BaseAdapter baseAdapter;
    private LinearLayout personaldata_sayhi;//say hi 的布局
    private LinearLayout personaldata_liked;//like的布局
    private LinearLayout popup_report;//picture pop 的 report布局
    private LinearLayout popup_block;//picture pop 的 block布局
    private LinearLayout personaldata_senMessage;//senMessage的布局
    private TextView popup_cancel;//Cancel
    private TextView popup_block_tv;//block
    private TextView personaldata_liked_tv;//like的文字
    private TextView popup_tv;
    private ImageView personaldata_img;
    private ImageView carouselView_img;//轮播图的默认图
    private ImageView personaldata_liked_img;//liked的布局
    private ImageView personaldata_back;//返回
    private ImageView personaldata_more;//更多
    private LinearLayout personaldata_LL;//滚动控件的布局
    private View contentView;
    private RelativeLayout personaldata_img_loading_RL;//加载中
    private ProgressBar personaldata_img_loading;//加载中
    private TextView more;
    private LinearLayout popup_LL_more;
    /**
     * Read from the intent extra "VISITOR_ID" with default 0; used in the profile URL, the post
     * query, chat, report and block.
     */
    private int VISITOR_ID;//获得此人的id
    /**
     * Photo URLs passed to PictureActivity from the carousel; appended on each successful profile
     * response and never cleared by the shown code.
     */
    private ArrayList<String> pic_url = new ArrayList<>();//全部图片的url
    private LoadListView personaldata_listview;//用户上传的图片信息listview
    /**
     * Posts shown below the two header views; rows are appended only inside the runnable the post
     * callback posts to the UI thread, right before the adapter is notified.
     */
    private List<ResList> list_item = new ArrayList<>();//list的数据源
    /**
     * Page number put into the post URL; advanced only when a response carries a non-null result
     * list, so a failed request or one without a list asks for the same page next time.
     */
    private int count = 1;//当前页码
    /**
     * Built during field initialisation, so it is bound to the thread that constructs the
     * activity; worker callbacks reach the views only by sending it a code or posting a runnable.
     * Returning false lets Handler's own handleMessage run as well, which this handler does not
     * override.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Codes 0 to 2 come from upData in that order; 3, 4 and 7 come from the blacklist
            // callbacks; 5 and 6 from the like button; 8 and 9 from giveLike.
            switch (message.what) {
                // Fills the second header from userInfo, which the profile callback sets before it
                // counts toward upData.
                case 0://upData界面
                    personaldata_listview.setVisibility(View.VISIBLE);
                    personaldata_more.setVisibility(View.VISIBLE);
                    personaldata_LL.setVisibility(View.VISIBLE);
                    personaldata_img_loading_RL.setVisibility(View.GONE);
                    personaldata_img_loading_RL.setVisibility(View.GONE);
                    // When the global flag is 1, the raw user id is shown as an extra line; for
                    // any other value that line is hidden.
                    if (Constant.GM_FLAG == 1) {
                        item_two_tv055.setVisibility(View.VISIBLE);
                        item_two_tv055.setText("" + userInfo.getUserId());
                    } else {
                        item_two_tv055.setVisibility(View.GONE);
                    }

                    item_two_tv01.setText("" + userInfo.getNickName());
                    // The VIP badge shows for any member level other than 0.
                    if (userInfo.getMemberLevel() == 0) {
                        item_two_img01.setVisibility(View.GONE);
                    } else {
                        item_two_img01.setVisibility(View.VISIBLE);
                    }
                    Log.e("LJ", "userInfo.getGender():" + userInfo.getGender());
                    String identity = "";
                    // Example: with the flag "1", isSugar 1 and gender 1 give "Sugar Boy"; with
                    // any other flag value, gender 1 gives " Man/Club" and any other gender gives
                    // "Cougar".
                    if("1".equals(Constant.APPCLIENT_SPARE19TH))
                    identity = userInfo.getIsSugar() == 1 ? (userInfo.getGender() == 1 ? "Sugar Boy" : "Sugar Momma") : (userInfo.getGender() == 1 ? " Man/Club" : "Cougar");
                    else
                    identity = userInfo.getGender() == 1 ? " Man/Club" : "Cougar";

                    // replaFun collects parts in a shared buffer, and the call with true joins and
                    // clears them, so each group is flushed before the next group starts. Example:
                    // age 30, "Cougar", city "Lyon" and two blank extras give "30, Cougar, Lyon.".
                    replaFun(userInfo.getAge() + "", false);
                    replaFun(identity, false);
                    replaFun(userInfo.getCity(), false);
                    replaFun(userInfo.getTempStr5th(), false);
                    replaFun(userInfo.getTempStr6th(), false);
                    item_two_tv02.setText(replaFun("", true));


                    // Same collect-then-flush pattern for another group; values that are null, the
                    // text "null" or blank are dropped, and a group with nothing left sets empty
                    // text.
                    replaFun(userInfo.getSpareStr1st(), false);
                    replaFun(userInfo.getSpareStr2nd(), false);
                    replaFun(userInfo.getSpareStr3rd(), false);
                    replaFun(userInfo.getSpareStr4th(), false);
                    replaFun(userInfo.getSpareStr5th(), false);
                    replaFun(userInfo.getSpareStr6th(), false);
                    item_two_tv03.setText(replaFun("", true));


                    replaFun(userInfo.getSpareStr7th(), false);
                    replaFun(userInfo.getSpareStr8th(), false);
                    replaFun(userInfo.getSpareStr9th(), false);
                    replaFun(userInfo.getSpareStr10th(), false);
                    item_two_tv04.setText(replaFun("", true));


                    replaFun(userInfo.getSpareStr11th(), false);
                    replaFun(userInfo.getSpareStr12th(), false);
                    replaFun(userInfo.getSpareStr13th(), false);
                    replaFun(userInfo.getSpareStr14th(), false);
                    replaFun(userInfo.getSpareStr15th(), false);
                    replaFun(userInfo.getSpareStr16th(), false);
                    item_two_tv05.setText(replaFun("", true));

                    // A null or empty about text shows the placeholder in the about colour. Any
                    // other text uses the abouts colour and goes through replaFunTwo, which turns
                    // a whitespace-only value into empty text.
                    if (userInfo.getTempStr1st() != null) {
                        if (userInfo.getTempStr1st().equals("")) {
                            item_two_tv06.setTextColor(context.getResources().getColor(R.color.about));
                            item_two_tv06.setText("They haven't written anything interesting yet.");

                        } else {
                            item_two_tv06.setTextColor(context.getResources().getColor(R.color.abouts));
                            replaFunTwo(userInfo.getTempStr1st(), false);
                            item_two_tv06.setText(replaFunTwo("", true));
                        }
                    } else {
                        item_two_tv06.setTextColor(context.getResources().getColor(R.color.about));
                        item_two_tv06.setText("They haven't written anything interesting yet.");
                    }


                    // Tags are joined without a closing period by replaFunTwo, and a period is
                    // appended here, so four missing tags show just ".".
                    replaFunTwo(userInfo.getSpareStr17th(), false);
                    replaFunTwo(userInfo.getSpareStr18th(), false);
                    replaFunTwo(userInfo.getSpareStr19th(), false);
                    replaFunTwo(userInfo.getSpareStr20th(), false);
                    item_two_tv07.setText(replaFunTwo("", true) + ".");


                    break;
                // Hides the default carousel image when there is at least one photo or a main
                // image URL, then gives both to the carousel.
                case 1:
                    if (list_p != null && list_p.size() > 0) {
                        carouselView_img.setVisibility(View.GONE);
                    }
                    if (userInfo.getImgUrl() != null) {
                        carouselView_img.setVisibility(View.GONE);
                    }

                    carouselView.setDtat(list_p, userInfo.getImgUrl());

                    break;
                // Ends the load-more footer and redraws the list. The runnable that appended the
                // posts has already run, because it was posted before networkDataProcessing could
                // queue this message.
                case 2://listview
                    personaldata_listview.loadComplete();
                    baseAdapter.notifyDataSetChanged();
                    // upvoteState 0 means not yet liked; the label set here is what onClick later
                    // compares with "like" to pick the direction.
                    if (personalData.getData().getUpvoteState() == 0) {
                        personaldata_liked_tv.setText("like");
                        personaldata_liked_img.setImageResource(R.drawable.like);
                    } else {
                        personaldata_liked_tv.setText("liked");
                        personaldata_liked_img.setImageResource(R.drawable.liked);

                    }
                    // Unlocks say-hi, chat and like clicks, which onClick ignores while this is
                    // true.
                    onclick_key = false;


                    break;
                // Block succeeded: the popup label flips so the next tap on that row removes the
                // block.
                case 3://拉黑成功
                    popup_block_tv.setText("UnBlock");
                    PopWindowspop(personaldata_img, "Successful Blacklist Entry");
                    break;
                case 4://取消拉黑成功
                    popup_block_tv.setText("Block");
                    PopWindowspop(personaldata_img, "Successful removal of blacklist");
                    break;
                case 5://liked true
                    personaldata_liked_tv.setText("liked");
                    personaldata_liked_img.setImageResource(R.drawable.liked);
                    break;
                case 6://liked false
                    personaldata_liked_tv.setText("like");
                    personaldata_liked_img.setImageResource(R.drawable.like);
                    break;
                // A failed add is reported as already blacklisted, and the label likewise becomes
                // UnBlock.
                case 7://拉黑失败
                    popup_block_tv.setText("UnBlock");
                    PopWindowspop(personaldata_img, "Already on your blacklist");

                    break;
                case 8:
                    PopWindowspop(personaldata_img, "Like success.");

                    break;
                case 9:
                    PopWindowspop(personaldata_img, "Cancel liking success.");

                    break;

            }
            return false;
        }
    });
    /**
     * Counts finished requests of the current load; only networkDataProcessing touches it, under
     * the activity's lock.
     */
    private int SUCCESSFUL = 0;//请求网络次数
    /**
     * True until message 2 has run, which holds back the profile actions that read userInfo.
     */
    private boolean onclick_key = true;

    @Override
    public int intiLayout() {
        return R.layout.activity_personaldata;
    }

    /**
     * Binds the fixed views and click handlers; the list's load listener asks getDtat for the next
     * post page only.
     */
    @Override
    public void initView() {
        personaldata_img_loading_RL = (RelativeLayout) findViewById(R.id.personaldata_img_loading_RL);
        personaldata_img_loading = (ProgressBar) findViewById(R.id.personaldata_img_loading);
        personaldata_LL = (LinearLayout) findViewById(R.id.personaldata_LL);

        personaldata_back = (ImageView) findViewById(R.id.personaldata_back);
        personaldata_more = (ImageView) findViewById(R.id.personaldata_more);
        personaldata_back.setOnClickListener(this);
        personaldata_more.setOnClickListener(this);
        personaldata_sayhi = (LinearLayout) findViewById(R.id.personaldata_sayhi);
        personaldata_sayhi.setOnClickListener(this);
        personaldata_senMessage = (LinearLayout) findViewById(R.id.personaldata_senMessage);
        personaldata_senMessage.setOnClickListener(this);
        personaldata_liked = (LinearLayout) findViewById(R.id.personaldata_liked);
        personaldata_liked.setOnClickListener(this);
        personaldata_liked_tv = (TextView) findViewById(R.id.personaldata_liked_tv);
        personaldata_liked_img = (ImageView) findViewById(R.id.personaldata_liked_img);


        personaldata_img = (ImageView) findViewById(R.id.personaldata_img);
        personaldata_listview = (LoadListView) findViewById(R.id.personaldata_listview);
        personaldata_listview.setInterface(new LoadListView.ILoadListener() {
            @Override
            public void onLoad() {
                // Page 1 skips the profile request, and the refresh fires as soon as the post
                // response arrives.
                getDtat(1);

            }
        });

    }

    /**
     * Builds the post adapter and two header views. The headers take list positions 0 and 1, so
     * item clicks subtract 2 to index list_item.
     */
    @Override
    public void initData() {
        //创建适配器
        baseAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return list_item == null ? 0 : list_item.size();
            }

            @Override
            public Object getItem(int i) {
                return null;
            }

            @Override
            public long getItemId(int i) {
                return 0;
            }

            // Reuses convertView when one is given and keeps its child views in a ViewHolder tag,
            // inflating only for new rows.
            @Override
            public View getView(int i, View convertView, ViewGroup viewGroup) {
                ViewHolder viewHolder;
                View items;
                LayoutInflater inflater = LayoutInflater.from(context);
                if (convertView == null) {
                    viewHolder = new ViewHolder();
                    items = inflater.inflate(R.layout.item_personaldata, null);
                    viewHolder.list_item_tv = (TextView) items.findViewById(R.id.list_item_tv);
                    viewHolder.list_item_img = (ImageView) items.findViewById(R.id.list_item_img);
                    items.setTag(viewHolder);
                } else {
                    items = convertView;
                    viewHolder = (ViewHolder) items.getTag();
                }

                viewHolder.list_item_tv.setText("" + list_item.get(i).getText());
                // Corners are rounded with a 15 dp radius after a centre crop, as
                // GlideRoundTransform does.
                RequestOptions requestOptions = new RequestOptions()
                        .transform(new GlideRoundTransform(15));
                // images holds comma-separated paths, and only the first is shown, prefixed with
                // the image host. Example: "a.jpg,b.jpg" loads imageUrl + "a.jpg".
                String images = list_item.get(i).getImages();
                if (images != null) {
                    String[] split = images.split(",");
                    Glide.with(context).load(HttpUtils.imageUrl + split[0]).apply(requestOptions).into(viewHolder.list_item_img);
                }
                return items;
            }
        };
        View item_personaldata_one = LayoutInflater.from(this).inflate(R.layout.item_personaldata_one, null);

        carouselView_img = (ImageView) item_personaldata_one.findViewById(R.id.carouselView_img);
        carouselView = (CarouselView) item_personaldata_one.findViewById(R.id.carouselView);
        // Opens the image viewer at the tapped index with all profile photo URLs plus the main
        // image URL.
        carouselView.setOnItemClickListener(new CarouselView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(context, PictureActivity.class);
                intent.putStringArrayListExtra("pic_url", pic_url);
                intent.putExtra("imgUrl", userInfo.getImgUrl());
                intent.putExtra("position", position);
                startActivity(intent);

            }
        });

        // First header, the photo carousel. Headers are added before setAdapter, which older
        // Android versions require.
        personaldata_listview.addHeaderView(item_personaldata_one);

        View item_personaldata_two = LayoutInflater.from(this).inflate(R.layout.item_personaldata_two, null);
        item_two_tv01 = (TextView) item_personaldata_two.findViewById(R.id.item_two_tv01);
        item_two_img01 = (ImageView) item_personaldata_two.findViewById(R.id.item_two_img01);
        item_two_tv02 = (TextView) item_personaldata_two.findViewById(R.id.item_two_tv02);
        item_two_tv03 = (TextView) item_personaldata_two.findViewById(R.id.item_two_tv03);
        item_two_tv04 = (TextView) item_personaldata_two.findViewById(R.id.item_two_tv04);
        item_two_tv05 = (TextView) item_personaldata_two.findViewById(R.id.item_two_tv05);
        item_two_tv06 = (TextView) item_personaldata_two.findViewById(R.id.item_two_tv06);
        // A long press copies the about text to the clipboard, including the placeholder when that
        // is shown; returning false leaves the event unconsumed.
        item_two_tv06.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                clip.setText(item_two_tv06.getText().toString());
                Toast.makeText(context, "复制成功", Toast.LENGTH_LONG).show();
                return false;
            }
        });
        item_two_tv07 = (TextView) item_personaldata_two.findViewById(R.id.item_two_tv07);

        item_two_tv055 = (TextView) item_personaldata_two.findViewById(R.id.item_two_tv055);


        // Second header: the profile text that message 0 fills.
        personaldata_listview.addHeaderView(item_personaldata_two);

        personaldata_listview.setAdapter(baseAdapter);
        personaldata_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions 0 and 1 are the headers. Example: i = 2 opens the images of
                // list_item.get(0).
                if (i > 1) {
                    String images = list_item.get(i - 2).getImages();
                    ArrayList<String> list = new ArrayList<>();
                    if (images != null) {
                        String[] split = images.split(",");
                        for (int j = 0; j < split.length; j++) {
                            list.add(split[j]);
                        }
                    }
                    // The viewer opens at the first image; an entry without images passes an empty
                    // list.
                    Intent intent = new Intent(context, PictureActivity.class);
                    intent.putStringArrayListExtra("pic_url", list);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * On Lollipop and later the content is laid out behind a transparent status bar. The visitor
     * id and client are set after super.onCreate and before the first getDtat, which needs both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        super.onCreate(savedInstanceState);
        context = this;
        VISITOR_ID = getIntent().getIntExtra("VISITOR_ID", 0);
        client = new OkHttpClient();
        // Starts the first load: the profile plus the first post page.
        getDtat(0);
    }

    //请求网络数据
    public void getDtat(int page) {
        // Page 0 adds the profile request, and pages 0 and 1 both request the current post page;
        // any other page value sends nothing.
        if (page == 0) {
            // The token goes as a form field here but as a header in the post request; a missing
            // token falls back to the literal "token_null".
            RequestBody formBody = new FormBody.Builder()
                    .add("token", (String) SharedPreferencesUtil.getData("token", "token_null"))
                    .build();

            Request request = new Request.Builder()
                    .url(HttpUtils.BaseUrl + "fate/api/relation/visitor/" + VISITOR_ID)
                    .post(formBody).build();
            // Failures only toast on the UI thread and never call networkDataProcessing, so this
            // load's counter is not advanced from here.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "Network connection is failed!", Toast.LENGTH_LONG).show();
                        }
                    });

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Any code outside 200 to 299 just closes the response, with no toast and no
                    // count toward upData.
                    if (response.code() >= 200 && response.code() < 300) {
                        //成功
                        String data = response.body().string();
                        Log.e("OKHttp", data);
                        Gson gson = new Gson();
                        // Parsing runs on the worker thread. userInfo and list_p are written here,
                        // before this response is counted, so handler messages 0 and 1 see them.
                        personalData = gson.fromJson(data, PersonalData.class);
                        userInfo = personalData.getData().getUserInfo();
                        list_p = personalData.getData().getPhotos();
                        // Appends to pic_url rather than replacing its contents.
                        for (int i = 0; i < list_p.size(); i++) {
                            pic_url.add(list_p.get(i).getImgUrl());
                        }
                        // Reports this response; for page 0, the refresh still waits for the post
                        // response.
                        networkDataProcessing(page);
                    } else {
                        response.close();
                    }


                }

            });
        }
        if (page == 0 || page == 1) {
            // The body is the JSON object {"appTypeId":"100","targetUserId":"<id>"}; count in the
            // URL picks the page.
            Map<String, String> map = new HashMap<>();
            map.put("appTypeId", "100");
            map.put("targetUserId", "" + VISITOR_ID);
            JSONObject jsonObject = new JSONObject(map);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            Request request2 = new Request.Builder()
                    .url(HttpUtils.BaseUrl + "fate/api/dynamic/getDynamicList/" + count)
                    .addHeader("token", (String) SharedPreferencesUtil.getData("token", "token_null"))
                    .post(requestBody).build();
            client.newCall(request2).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "Network connection is failed!", Toast.LENGTH_LONG).show();
                        }
                    });

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.code() >= 200 && response.code() < 300) {
                        //成功
                        String data = response.body().string();
                        Log.e("OKHttp", data);
                        Gson gson = new Gson();
                        DynamicList fromJson = gson.fromJson(data, DynamicList.class);
                        // the list's data changes on the UI thread, together with its notify
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // A null parse or a missing result list leaves count and list_item
                                // unchanged; notifyDataSetChanged runs either way.
                                if (fromJson != null) {
                                    if (fromJson.getData().getResList() != null) {
                                        count++;
                                        for (int i = 0; i < fromJson.getData().getResList().size(); i++) {
                                            list_item.add(fromJson.getData().getResList().get(i));
                                        }
                                    }
                                }
                                baseAdapter.notifyDataSetChanged();
                            }
                        });
                        // Called after the post above, so any messages upData sends are queued
                        // behind that runnable and see the new rows.
                        networkDataProcessing(page);
                    } else {
                        response.close();
                    }

                }

            });
        }


    }

    /**
     * state 0 likes the shown user and 1 removes the like. It reads userInfo, which onClick's
     * onclick_key guard ensures is loaded. Success shows message 8 or 9; the caller has already
     * flipped the button label.
     */
    public void giveLike(int state) {
        Map<String, String> map = new HashMap<>();
        map.put("handleId", "" + userInfo.getUserId());
        map.put("state", "" + state);//0点赞 1取消点赞
        JSONObject jsonObject = new JSONObject(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Request request2 = new Request.Builder()
                .url(HttpUtils.BaseUrl + "fate/api/relation/upvote")
                .addHeader("token", (String) SharedPreferencesUtil.getData("token", "token_null"))
                .post(requestBody).build();
        client.newCall(request2).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "Network connection is failed!", Toast.LENGTH_LONG).show();
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() >= 200 && response.code() < 300) {
                    //成功
                    String data = response.body().string();
                    Log.e("OKHttp", data);
                    if(state==0){
                        handler.sendEmptyMessage(8);
                    }else{
                        handler.sendEmptyMessage(9);
                     }
                } else {
                    response.close();
                }

            }

        });
    }

    //网络请求次数
    private synchronized void networkDataProcessing(int page) {
        // Page 0 needs both callbacks: 0 to 1, then 1 to 2, which fires upData. Page 1 presets the
        // counter to 1, so its single post callback reaches 2 at once. synchronized stops the two
        // worker-thread callbacks from losing an increment.
        if (page > 0) {
            SUCCESSFUL = page;
        }
        SUCCESSFUL++;
        if (SUCCESSFUL == 2) {
            // Reset before upData so the next load counts from zero.
            SUCCESSFUL = 0;
            upData();
        }
    }

    /**
     * Queues header text, carousel and list refresh in that order; all three read fields that the
     * responses set.
     */
    public void upData() {
        handler.sendEmptyMessage(0);
        handler.sendEmptyMessage(1);
        handler.sendEmptyMessage(2);
    }

    /**
     * One listener serves the screen buttons and the popup rows registered in initPopupWindow.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.personaldata_back://返回
                finish();
                break;
            case R.id.personaldata_more://more
                showPopWindow();
                break;
            case R.id.personaldata_sayhi://打招呼
                // Ignored until the first refresh has finished.
                if (onclick_key) {
                    return;
                }
                Intent intent = new Intent(context, SayHiActivity.class);
                intent.putExtra("USERID", "" + userInfo.getUserId());
                // Request code 1; onActivityResult shows a confirmation when SayHiActivity returns
                // result code 1.
                startActivityForResult(intent, 1);

                break;
            case R.id.personaldata_senMessage://进入与此人的单聊
                if (onclick_key) {
                    return;
                }
                // Further guards before opening chat: a missing profile or nickname shows "Try
                // again" instead.
                if (userInfo == null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "Try again", Toast.LENGTH_LONG).show();
                        }
                    });
                    return;
                }
                if (userInfo.getNickName() == null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "Try again", Toast.LENGTH_LONG).show();
                        }
                    });
                    return;

                }

                // The conversation is keyed by the visitor id as a string and titled with the
                // nickname.
                IMHelper.enterSingleConversation(context, VISITOR_ID + "", null, userInfo.getNickName());

                break;

            case R.id.personaldata_liked://Like

                if (onclick_key) {
                    return;
                }
                // The current label picks the direction. Message 5 or 6 flips the label at once,
                // before giveLike's request completes.
                if ("like".equals(personaldata_liked_tv.getText())) {
                    //准备点赞
                    giveLike(0);
                    handler.sendEmptyMessage(5);
                } else {
                    //准备取消点赞
                    giveLike(1);
                    handler.sendEmptyMessage(6);

                }
                break;
            case R.id.popup_cancel://popup Cancel
                popupWindow.dismiss();
                break;
            case R.id.popup_tv://popup Cancel
                popupWindow.dismiss();
                break;
            case R.id.popup_report://popup Report
                // The feedback screen gets type "1" and the visitor id as its target.
                Intent intent1 = new Intent(context, FeedBackActivity.class);
                intent1.putExtra("type", "1");
                intent1.putExtra("targetId", VISITOR_ID + "");
                startActivity(intent1);
                break;
            case R.id.popup_block://popup block
                // The blacklist calls take a list of user id strings; here the list holds only the
                // visitor.
                List<String> list = new ArrayList<>();
                list.clear();
                list.add(VISITOR_ID + "");
                // The label "Block" means add, and any other label means remove. A failed add
                // sends 7, and removal sends 4 whatever its result.
                if ("Block".equals(popup_block_tv.getText())) {
                    IMHelper.addUsersToBlacklist(list, new IMHelper.IMlistListener() {
                        @Override
                        public void result(boolean isok, String s) {
                            if (isok) {
                                handler.sendEmptyMessage(3);
                            } else {
                                handler.sendEmptyMessage(7);
                            }
                        }
                    });

                } else {
                    IMHelper.delUsersFromBlacklist(list, new IMHelper.IMlistListener() {
                        @Override
                        public void result(boolean isok, String s) {
                            handler.sendEmptyMessage(4);
                        }
                    });

                }

                break;
        }
    }

    /**
     * Only the say-hi request (code 1) with result code 1 shows the confirmation popup.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            PopWindowspop(personaldata_img, "Question send successfully, please wait for reply.");
        }
    }

    /**
     * Inflates a fresh popup on each call, so label changes made by messages 3, 4 and 7 last only
     * for the popup being shown. The extra row is visible only when the global flag is 1.
     */
    private void initPopupWindow() {
        contentView = LayoutInflater.from(this).inflate(R.layout.popup_layout, null, false);
        popup_tv = (TextView) contentView.findViewById(R.id.popup_tv);
        popup_cancel = (TextView) contentView.findViewById(R.id.popup_cancel);
        popup_report = (LinearLayout) contentView.findViewById(R.id.popup_report);
        popup_block = (LinearLayout) contentView.findViewById(R.id.popup_block);
        popup_block_tv = (TextView) contentView.findViewById(R.id.popup_block_tv);
        more = (TextView) contentView.findViewById(R.id.more);
        popup_LL_more = (LinearLayout) contentView.findViewById(R.id.popup_LL_more);
        Log.e("LJ", "com.mpwh.mpwh.base.Constant.GM_FLAG:" + Constant.GM_FLAG);
        if (Constant.GM_FLAG == 1) {
            popup_LL_more.setVisibility(View.VISIBLE);
        } else {
            popup_LL_more.setVisibility(View.GONE);
        }
        popup_tv.setOnClickListener(this);
        popup_cancel.setOnClickListener(this);
        popup_report.setOnClickListener(this);
        popup_block.setOnClickListener(this);
        more.setOnClickListener(this);
        // 初始化
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置点击弹框外部取消弹框
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // 设置弹框出现结束动画
        popupWindow.setAnimationStyle(R.style.MyPopWindowAnim);
    }

    /**
     * Sets PopupWindow's private mLayoutInScreen field by reflection so a full-screen popup can
     * also cover the status bar. Below Lollipop nothing happens, and a missing or inaccessible
     * field only prints a stack trace.
     */
    public void fitPopupWindowOverStatusBar(boolean needFullScreen) {
        // 通过反射让弹框可覆盖状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Field mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                mLayoutInScreen.setAccessible(true);
                mLayoutInScreen.set(popupWindow, needFullScreen);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds popupWindow first because the reflection step targets that instance, then shows it at
     * the bottom of the window.
     */
    private void showPopWindow() {
        initPopupWindow();
        fitPopupWindowOverStatusBar(true);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shared buffer for replaFun and replaFunTwo; both add to it and clear it on flush, so calls
     * for different fields must not interleave.
     */
    private ArrayList<String> list = new ArrayList<>();

    /**
     * With boo false it only collects add and returns empty text. With boo true it also joins
     * everything collected with ", ", ends with ".", clears the buffer and returns the result.
     * Example: "a", null, "  ", "b" and then a flush give "a, b."; flushing an empty buffer gives
     * "".
     */
    public String replaFun(String add, boolean boo) {
        if (add != null) {
            if (!"null".equals(add)) {
                if (add.trim().length() > 0)
                    list.add(add);
            }
        }
        if (boo) {//true拼接并清空
            String replace = "";
            for (int i = 0; i < list.size(); i++) {
                if (i == list.size() - 1) {
                    replace += (list.get(i) + ".");
                } else {
                    replace += (list.get(i) + ", ");
                }

            }
            list.clear();
            return replace;
        }
        return "";
    }

    /**
     * Same as replaFun without the closing period. Example: "x", "y" and then a flush give "x, y".
     */
    public String replaFunTwo(String add, boolean boo) {
        if (add != null) {
            if (!"null".equals(add)) {
                if (add.trim().length() > 0)
                    list.add(add);
            }
        }
        if (boo) {//true拼接并清空
            String replace = "";
            for (int i = 0; i < list.size(); i++) {
                if (i == list.size() - 1) {
                    replace += (list.get(i));
                } else {
                    replace += (list.get(i) + ", ");
                }

            }
            list.clear();
            return replace;
        }
        return "";
    }

    /**
     * Shows a short message popup centred over view and dims the window to half opacity. A timer
     * closes it after about two seconds, and any dismissal, timed or by touch, restores full
     * opacity through poponDismissListener.
     */
    private void PopWindowspop(View view, String stst) {

        View contentView = LayoutInflater.from(this).inflate(R.layout.popu_login, null, false);
        TextView view_tv = (TextView) contentView.findViewById(R.id.tv);
        view_tv.setText(stst);

        final PopupWindow pop = new PopupWindow(contentView, ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        pop.setBackgroundDrawable(new ColorDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setOnDismissListener(new poponDismissListener());
        pop.showAtLocation(view, Gravity.CENTER, 0, 0);//后两个参数为偏移量
        // 设置背景透明度。
        backgroundAlpha(0.5f);
        // Sleeping on a separate thread keeps the UI thread free; the dismiss itself must run on
        // the UI thread, hence runOnUiThread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(2000);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pop.dismiss();
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Changes the alpha of the whole activity window, not only its background.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        //在dismiss中恢复透明度
        public void onDismiss() {
            // Undoes the 0.5 dimming that PopWindowspop applies when it shows a popup.
            backgroundAlpha(1f);
        }

    }

    /**
     * Holds the two child views of a post row in the row's tag so getView skips findViewById on
     * reuse.
     */
    public class ViewHolder {
        TextView list_item_tv;
        ImageView list_item_img;
    }

    /**
     * Glide transformation that centre-crops and then rounds the corners; the radius is given in
     * dp and kept in pixels.
     */
    public class GlideRoundTransform extends BitmapTransformation {

        private float radius = 0f;

        /**
         * Uses the system display density. Example: 15 dp at density 3.0 gives a 45 px radius.
         */
        public GlideRoundTransform(int dp) {
            this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            return roundCrop(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
        }

        /**
         * Draws the cropped bitmap into a pooled ARGB_8888 bitmap of the same size through a
         * clamped shader, so only the rounded rectangle is painted; a null source returns null.
         */
        private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
            if (source == null) return null;

            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
            canvas.drawRoundRect(rectF, radius, radius, paint);
            return result;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {

        }

        /**
         * Joins the class name and the rounded radius. Example: a 45 px radius gives the class
         * name followed by "45".
         */
        public String getId() {
            return getClass().getName() + Math.round(radius);
        }

    }
}
