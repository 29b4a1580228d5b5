/*
 * Composes and publishes a post to a circle: the user types text, attaches photos or one video,
 * and may pick a nearby place. Tapping the location row checks permission and GPS, then starts a
 * location client whose listener opens the place picker; the picked place returns through
 * onActivityResult into mPostInfo. Publishing checks the text, uploads the attached files through
 * the upload helper, and collects the returned URLs in mUrls. Once every file is uploaded, submit
 * posts a JSON body with text, media URLs, address, coordinates and category id. mPostInfo is the
 * shared draft: initData, onActivityResult and the listener build it up, and publish and submit
 * read it.
 */
package com.cylario.software.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.svideo.common.utils.NetUtils;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.qmuiteam.qmui.arch.QMUIActivity;
import com.cylario.software.R;
import com.cylario.software.adapter.PictureGridAdapter;
import com.cylario.software.customview.FontIconView;
import com.cylario.software.customview.MyGridView;
import com.cylario.software.entity.PostInfo;
import com.cylario.software.network.OkHttpCallback;
import com.cylario.software.network.OkHttpUtils;
import com.cylario.software.utils.BaiduMapHelper;
import com.cylario.software.utils.CommonUtils;
import com.cylario.software.utils.OSSUploadUtils;
import com.cylario.software.utils.ServerInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.Call;

/**
 * Silences lint for switching on resource ids and for UI text built by concatenation, such as the
 * length counter set in initView.
 */
@SuppressLint({"NonConstantResourceId", "SetTextI18n"})
public class CirclePostActivity extends QMUIActivity implements Handler.Callback {

    private static final String TAG = "CirclePostActivity";

    @BindView(R.id.back)
    FontIconView back;
    @BindView(R.id.btn_post)
    Button btnPost;
    @BindView(R.id.material)
    MyGridView material;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.content_length)
    TextView contentLength;
    @BindView(R.id.location_txt)
    TextView locationTxt;
    @BindView(R.id.location_layout)
    ConstraintLayout locationLayout;
    @BindView(R.id.top_logo)
    SimpleDraweeView topLogo;
    @BindView(R.id.top_name)
    TextView topName;
    @BindView(R.id.logo_layout)
    ConstraintLayout logoLayout;
    @BindView(R.id.activity_title)
    TextView activityTitle;
    @BindView(R.id.progress)
    ProgressBar progressBar;

    // Holds the attached photos and videos; publish chooses what to upload from it, and submit
    // checks it again to pick the image or video form.
    private PictureGridAdapter mPictureGridAdapter;
    // Same object as this, kept so the anonymous permission callbacks can reach the activity,
    // since inside them this means the callback.
    private CirclePostActivity mContext;
    // Created with this activity as its callback, so any message goes to handleMessage, which
    // handles none.
    private Handler mHandler;
    // Draft of the post, created in initData, so it is usable only after onCreate has run.
    private PostInfo mPostInfo;
    // Remote paths reported by the upload helper, in callback order; publish clears it before each
    // attempt so a retry does not resend earlier URLs.
    private List<String> mUrls = new ArrayList<>();

    private String circleName;
    private String circleIcon;

    // Request codes matched in onActivityResult; CODE_LOCATION is the one this class itself passes
    // to startActivityForResult.
    public static final int CODE_CHOOSE_PHOTO = 0;
    public static final int CODE_CHOOSE_VIDEO = 1;
    public static final int CODE_LOCATION = 2;

    // Replaced on each location tap by startLocation and stopped in onStop.
    public LocationClient mLocationClient = null;//定位服务
    // One listener instance is registered on every client, so every fix runs the same
    // picker-launching code.
    private MyLocationListener myListener = new MyLocationListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_post_layout);
        mHandler = new Handler(this);
        // Binding must come before initView and initData, because both use the bound views, which
        // would still be null without it.
        ButterKnife.bind(this);
        mContext = this;
        initView();
        initData();
    }


    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.back, R.id.btn_post, R.id.location_layout})
    public void onViewClicked(View view) {
        // A tap within 500 ms of the previous one is dropped, so a quick double tap on post does
        // not publish twice.
        if (CommonUtils.isFastDoubleClick(500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_post:
                publish();
                break;
            case R.id.location_layout:
                // Without coarse location permission, PermissionX asks for it; the explain and
                // settings callbacks show a toast and open the GPS screen, and the result callback
                // is empty, so after a grant the fix starts only on the next tap.
                if (!PermissionX.isGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    PermissionX.init(this)
                            .permissions(Manifest.permission.ACCESS_COARSE_LOCATION)
                            .onExplainRequestReason(new ExplainReasonCallback() {
                                @Override
                                public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                                    Toast.makeText(mContext, "即将申请的权限是必须依赖的权限", Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(mContext, CirclePostGpsActivity.class);
                                    startActivity(intent);
                                }
                            })
                            .onForwardToSettings(new ForwardToSettingsCallback() {
                                @Override
                                public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                                    Toast.makeText(mContext, "您需要去应用程序中手动开启权限", Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(mContext, CirclePostGpsActivity.class);
                                    startActivity(intent);
                                }
                            })
                            .request(new RequestCallback() {
                                @Override
                                public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {

                                }
                            });
                } else {
                    // With the permission held, locating starts only if GPS is on; otherwise the
                    // GPS screen opens instead.
                    if (NetUtils.isGPSEnabled(mContext)) {
                        startLocation();
                    } else {
                        Intent intent = new Intent(mContext, CirclePostGpsActivity.class);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    private void startLocation() {
        // Each tap creates a new client; the one held before is stopped, so one fix opens the
        // picker. onStop stops the one held in mLocationClient.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        // The client is built on the application context rather than on the activity.
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(myListener);//注册监听函数
        LocationClientOption option = BaiduMapHelper.getInstance().getOption();
        // Asks for the nearby place list along with the fix; the listener hands that list to the
        // picker.
        option.setIsNeedLocationPoiList(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();//开始定位
    }

    private void initView() {
        logoLayout.setVisibility(View.VISIBLE);
        activityTitle.setVisibility(View.GONE);
        // Tints the spinner shown during publishing with the post button color.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.circle_post_btn_bg), PorterDuff.Mode.SRC_IN);
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts characters of the whole text, so typing "hello" shows 5/500.
                contentLength.setText(s.toString().length() + "/500");
            }
        });
        mPictureGridAdapter = new PictureGridAdapter(this);
        material.setAdapter(mPictureGridAdapter);
    }


    private void initData() {
        mPostInfo = new PostInfo();
        // Null when the extra is absent; it is stored as is and later sent as category_id.
        String categoryId = getIntent().getStringExtra("categoryId");
        mPostInfo.setCategoryId(categoryId);

        circleName = getIntent().getStringExtra("name");
        circleIcon = getIntent().getStringExtra("icon");
        topName.setText(circleName);
        // Falls back to a default drawable when the icon extra is missing or empty.
        if (circleIcon != null && !TextUtils.isEmpty(circleIcon)) {
            topLogo.setImageURI(circleIcon);
        } else {
            topLogo.setImageResource(R.drawable.ic_user3);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_CHOOSE_PHOTO) {
            if (resultCode == RESULT_OK && data != null) {
                // Photo results hand the whole intent to the adapter, which adds the photos
                // itself.
                mPictureGridAdapter.addPhoto(data);
                mPictureGridAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == CODE_CHOOSE_VIDEO) {
            String path;
            // Only the first selected item is used, and its compressed path is preferred when the
            // picker compressed it.
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            try {
                if (result.get(0).isCompressed()) {
                    path = result.get(0).getCompressPath();
                } else {
                    path = result.get(0).getPath();
                }
                //content: 开头的路径需要转换为真实文件路径
                if (path.startsWith("content:")) {
                    String s = CommonUtils.getFilePathFromContentUri(Uri.parse(path), getContentResolver());
                    path = s;
                    Log.i(TAG, "拼接后" + s);
                }
                //验证视频文件大小
                long videoSize = CommonUtils.getFileSize(new File(path));
                // The limit is 100 * 1024 * 1024 = 104,857,600 bytes; a larger video is rejected
                // with a toast and nothing is attached.
                if (videoSize > 100 * 1024 * 1024) {
                    ToastUtils.show("上传文件大小不能超过100M，请重新选择");
                } else {
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    File file = new File(path);
                    if (file.exists()) {
                        mmr.setDataSource(file.getAbsolutePath());
                        // A frame from the video becomes the cover; it is saved as PNG in the
                        // pictures directory under the current time string plus a random number
                        // from 0 to 999, which lowers the chance of two covers sharing a name.
                        Bitmap bitmap = mmr.getFrameAtTime();
                        mmr.release();
                        int randNum = new Random().nextInt(1000);
                        File tempFile = new File(CommonUtils.getStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                                CommonUtils.getCurrentTimeString() + randNum + ".png");
                        CommonUtils.saveBitmapToPNG(tempFile.getAbsolutePath(), bitmap);
                        mPostInfo.getVideo().setCover(tempFile.getAbsolutePath());
                        mPostInfo.getVideo().setPath(path);
                        if (resultCode == RESULT_OK && data != null) {
                            // The adapter gets the video only when the picker returned RESULT_OK
                            // with data.
                            mPictureGridAdapter.addVideo(mPostInfo.getVideo());
                            mPictureGridAdapter.notifyDataSetChanged();
                        }
                    } else {
                        Toast.makeText(this, "文件不存在", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (resultCode == RESULT_OK) {
                    ToastUtils.show("视频读取失败，请重新选择");
                }
            }
        } else if (requestCode == CODE_LOCATION && resultCode == RESULT_OK) {
            // The picker returns a place name and coordinates; a missing coordinate extra reads as
            // 0.
            String poiName = data.getStringExtra(LocationActivity.POI_NAME);
            double poiLatitude = data.getDoubleExtra(LocationActivity.POI_LATITUDE, 0);
            double poiLongitude = data.getDoubleExtra(LocationActivity.POI_LONGITUDE, 0);
            setMyLocation(poiName, poiLatitude, poiLongitude);
        }
    }


    /**
     * 发布帖子
     */
    private void publish() {
        // Text is trimmed first, so input made only of spaces counts as empty and blocks
        // publishing.
        mPostInfo.setContent(content.getText().toString().trim());
        if (TextUtils.isEmpty(mPostInfo.getContent())) {
            ToastUtils.show("您还未输入任何内容");
            return;
        }
        // The spinner stays up until submit gets a response, the request fails, or an upload
        // fails.
        progressBar.setVisibility(View.VISIBLE);
        List<String> photos = mPictureGridAdapter.getPhotos();
        List<PostInfo.VideoInfo> videos = mPictureGridAdapter.getVideos();
        mUrls.clear();
        // Photos win: when any photo is attached, videos are ignored. Only the first video is
        // sent, its path first and then its cover, and submit reads mUrls by those two positions.
        if (photos.size() > 0) {
            //直接传图片
            OSSUpload(photos);
        } else if (videos.size() > 0) {
            //先将视频和封面图上传，之后再进行下一步
            List<String> list = new ArrayList<>();
            list.add(videos.get(0).getPath());
            list.add(videos.get(0).getCover());
            OSSUpload(list);
        } else {
            // A text-only post skips uploading and submits with mUrls empty.
            submit();
        }
    }

    /**
     * 上传文件
     */
    private void OSSUpload(List<String> list) {
        //文件上传逻辑处理
        OSSUploadUtils.getInstance().setOnCallbackListener(new OSSUploadUtils.OnCallbackListener() {
            @Override
            public void onSuccess(String path) {
                mUrls.add(path);
            }

            @Override
            public void onSuccessAll() {
                submit();
            }

            @Override
            public void onFailed() {
                // View changes go through runOnUiThread, which runs at once when already on the UI
                // thread and posts otherwise.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        ToastUtils.show("上传文件失败");
                    }
                });

            }
        }).uploadFile(this, list);
    }


    /**
     * 提交圈子动态
     */
    private void submit() {
        String url = ServerInfo.serviceIP + ServerInfo.circlePost;
        JSONObject object = new JSONObject();
        // Content is never empty by this point, since publish returns early on empty text.
        if (!TextUtils.isEmpty(mPostInfo.getContent())) {
            object.put("content", mPostInfo.getContent());
        }
        // The video branch is chosen, as in publish, by no photo and a video path stored by
        // onActivityResult. Otherwise mUrls is sent as the image array, which is an empty array
        // when nothing was uploaded.
        if (mPictureGridAdapter.getPhotos().isEmpty() && mPostInfo.getVideo().getPath() != null) {
            //上传视频参数
            JSONObject jsonObject = new JSONObject();
            // mUrls follows the upload order [video path, cover].
            jsonObject.put("cover", mUrls.get(1));
            jsonObject.put("path", mUrls.get(0));
            object.put("video", jsonObject);
        } else {
            //上传图片参数
            JSONArray objects = new JSONArray();
            objects.addAll(mUrls);
            object.put("image", objects);
        }
        // Address and coordinates hold whatever setMyLocation or the location listener last
        // stored.
        object.put("address", mPostInfo.getAddress());
        object.put("lat", mPostInfo.getLat());
        object.put("lng", mPostInfo.getLng());
        object.put("category_id", mPostInfo.getCategoryId());
        String params = object.toJSONString();
        //发送请求
        OkHttpUtils.post(url, params, new OkHttpCallback(this) {

            @Override
            public void onResponse(Call call, String response) throws IOException {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = JSONObject.parseObject(response);
                            // Only code 100000 counts as success: the result is set to OK for the
                            // caller and the screen closes; any other code shows the server's msg,
                            // and an unparsable body shows a generic failure.
                            if (jsonObject != null && jsonObject.getIntValue("code") == 100000) {
                                setResult(RESULT_OK);
                                finish();
                                ToastUtils.show("发帖成功");
                            } else if (jsonObject != null) {
                                ToastUtils.show(jsonObject.getString("msg"));
                            } else {
                                ToastUtils.show("发帖失败，请稍后再试");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs after every outcome, including an exception while parsing, so the
                        // spinner never stays up after a response.
                        progressBar.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onFailure(Call call, Exception e) {
                // A network failure is only logged and hides the spinner; this callback shows no
                // toast.
                Log.e("test", e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                    }
                });
            }
        });

    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {

        // Returning false marks every message as unhandled.
        return false;
    }

    // Each fix records the coordinates in mPostInfo, then opens LocationActivity with the nearby
    // places and the fix, expecting a result under CODE_LOCATION.
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            // Coordinates are kept as strings, so 31.23 becomes "31.23"; a place picked later
            // overwrites them.
            mPostInfo.setLat(String.valueOf(latitude));
            mPostInfo.setLng(String.valueOf(longitude));
            //poiList是定位返回的周边poi列表
            List<Poi> pois = location.getPoiList();
            // A failed or coarse fix may come without a list; the picker then offers only search.
            ArrayList<Poi> poiList = pois != null ? new ArrayList<>(pois) : new ArrayList<>();
            Intent intent = new Intent(CirclePostActivity.this, LocationActivity.class);
            // The list goes in as an ArrayList, the concrete type this extra takes, so the SDK
            // list is copied first.
            intent.putExtra(LocationActivity.POI_LIST, poiList);
            intent.putExtra(LocationActivity.LAT, latitude);
            intent.putExtra(LocationActivity.LNG, longitude);
            startActivityForResult(intent, CODE_LOCATION);
        }
    }

    private void setMyLocation(String poiName, double latitude, double longitude) {
        // The picker's "不显示位置" entry clears address and both coordinates to empty strings and
        // resets the label, so the post is sent without a place.
        if ("不显示位置".equals(poiName)) {
            mPostInfo.setAddress("");
            mPostInfo.setLng("");
            mPostInfo.setLat("");
            locationTxt.setText("所在位置");
        } else {
            mPostInfo.setLat(String.valueOf(latitude));
            mPostInfo.setLng(String.valueOf(longitude));
            mPostInfo.setAddress(poiName);
            locationTxt.setText(poiName);
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Stopping the current client on leaving the screen means a fix arriving afterwards no
        // longer opens the picker.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }
}
