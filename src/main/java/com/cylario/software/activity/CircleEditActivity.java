/*
 * Edits a circle's icon, background, name and description. onCreate fetches the current detail
 * and, separately, OSS upload credentials from the user-centre endpoint. Tapping the icon or
 * background row records the target field in type, asks for camera and storage permission and
 * opens the image picker. The first picked file is uploaded to OSS with this activity as the
 * completion callback, and on success its URL is PUT to the circle-change endpoint under "icon" or
 * "backgroun_url", whose reply refetches the detail. Name and description are edited in
 * CircleIntroducionEditActivity, and its RESULT_OK also triggers a refetch.
 */
package com.cylario.software.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.cylario.software.R;
import com.cylario.software.customview.FontIconView;
import com.cylario.software.dialog.CircleUploadDialog;
import com.cylario.software.entity.CircleLitterDetail;
import com.cylario.software.entity.OssInfo;
import com.cylario.software.network.OkHttpCallback;
import com.cylario.software.network.OkHttpUtils;
import com.cylario.software.oss.OSSAKSKCredentialProvider;
import com.cylario.software.oss.OssService;
import com.cylario.software.utils.CommonUtils;
import com.cylario.software.utils.MyGlideEngineForUpload;
import com.cylario.software.utils.ServerInfo;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Implements OSSCompletedCallback so that upload results arrive in this class's onSuccess and
 * onFailure.
 */
public class CircleEditActivity extends AppCompatActivity implements Handler.Callback, OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

    private static final String TAG = CircleEditActivity.class.getSimpleName();
    private static final int MSG_NEED_REFRESH = 2;
    private static final int MSG_GET_DETAIL = 1;
    private static final int MSG_NET_ERROR = 0;
    /**
     * MSG_SAVE carries the PUT reply string, parsed in handleMessage like the detail reply.
     */
    private static final int MSG_SAVE = 6;
    private Handler mHandler;
    @BindView(R.id.back)
    FontIconView back;
    @BindView(R.id.activity_title)
    TextView activity_title;
    @BindView(R.id.circle_logo_layout)
    ConstraintLayout circle_logo_layout;
    @BindView(R.id.background_layout)
    ConstraintLayout background_layout;
    @BindView(R.id.circle_logo)
    SimpleDraweeView circle_logo;
    @BindView(R.id.name_layout)
    ConstraintLayout name_layout;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.edit)
    TextView edit;

    /**
     * Starts as the intent's copy and is replaced by each successful fetch. Its category_id builds
     * every request URL and is forwarded to the text editor.
     */
    private CircleLitterDetail circleLitterDetail;
    /**
     * CHOOSE_PHOTO is the picker's request code. TYPE_LOGO and TYPE_BACKGROUND are the values of
     * type and choose the form field that save sends.
     */
    private static final int CHOOSE_PHOTO = 3; // 选择图片
    private static final int TYPE_LOGO = 7;
    private static final int TYPE_BACKGROUND = 8;
    /**
     * Both are set only by a getOSSinfo reply with code 100000; until then onActivityResult
     * refuses to upload and shows a toast.
     */
    private OssService mOssService;
    private OssInfo mOssInfo;
    /**
     * Progress dialog shown during an upload; showUploadDialogResult dismisses it.
     */
    private CircleUploadDialog dialog;
    /**
     * 上传的图片文件
     */
    private File tempFile;
    /**
     * 上传的图片文件路径
     */
    private Uri uritempFile;
    /**
     * Set by whichever row was tapped before the picker opened, and read only later in onSuccess
     * to choose the field to save.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_edit);
        ImmersionBar.with(this).barColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
        mHandler = new Handler(this);
        ButterKnife.bind(this);
        activity_title.setText("编辑圈子");
        // This uses the same extra contract as CircleCenterActivity; a missing "Bundle" extra
        // makes this line throw.
        circleLitterDetail = (CircleLitterDetail) getIntent().getBundleExtra("Bundle").get("CircleLitterDetail");
        // The two requests are independent, so the page can draw before the OSS credentials
        // arrive.
        getCircleLitterDetail();
        getOSSinfo();
    }

    private void getCircleLitterDetail() {
        String url = ServerInfo.serviceIP + ServerInfo.Circle + circleLitterDetail.getCategory_id() + "/info";
        OkHttpUtils.get(url, null, new OkHttpCallback(CircleEditActivity.this) {
            @Override
            public void onFailure(Call call, Exception e) {
                e.printStackTrace();
                Message message = Message.obtain();
                message.what = MSG_NET_ERROR;
                mHandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, String response) throws IOException {
                Message message = Message.obtain();
                message.what = MSG_GET_DETAIL;
                message.obj = response;
                mHandler.sendMessage(message);
            }
        });
    }

    @OnClick({R.id.back, R.id.background_layout, R.id.circle_logo_layout, R.id.edit, R.id.name_layout})
    public void onViewClicked(View view) {
        if (CommonUtils.isFastDoubleClick(500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                // RESULT_OK asks the caller to refresh; CircleCenterActivity refetches for request
                // code 2 whatever the result.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.background_layout:
                // type must be set before the picker opens, because the upload result is matched
                // to it only afterwards, in onSuccess.
                type = TYPE_BACKGROUND;
                openPhotoAlbum();
                break;
            case R.id.circle_logo_layout:
                type = TYPE_LOGO;
                openPhotoAlbum();
                break;
            case R.id.edit:
                Intent it = new Intent(CircleEditActivity.this, CircleIntroducionEditActivity.class);
                // TYPE_EDIT edits the description and TYPE_NAME the name. Both use request code 2,
                // which refetches the detail on RESULT_OK.
                it.putExtra("type", CircleIntroducionEditActivity.TYPE_EDIT);
                it.putExtra("des", circleLitterDetail.getDes());
                it.putExtra("category_id", circleLitterDetail.getCategory_id());
                startActivityForResult(it, 2);
                break;
            case R.id.name_layout:
                Intent it2 = new Intent(CircleEditActivity.this, CircleIntroducionEditActivity.class);
                it2.putExtra("type", CircleIntroducionEditActivity.TYPE_NAME);
                it2.putExtra("name", circleLitterDetail.getName());
                it2.putExtra("category_id", circleLitterDetail.getCategory_id());
                startActivityForResult(it2, 2);
                break;
        }
    }

    /**
     * Both permissions are requested together; RxPermissions emits true only when all of them are
     * granted.
     */
    private void openPhotoAlbum() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    // The picker's choice comes back through onActivityResult with CHOOSE_PHOTO,
                    // and only the first item is uploaded.
                    PictureSelector.create(CircleEditActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .loadImageEngine(MyGlideEngineForUpload.createGlideEngine())
                            .maxSelectNum(9)
                            .minSelectNum(1)
                            .selectionMode(PictureConfig.MULTIPLE)
                            .previewVideo(true)
                            .isCamera(true)
                            .recordVideoSecond(60 * 60)
                            .compress(true)
                            .synOrAsy(true)
                            .isGif(false)
                            .openClickSound(false)
                            .forResult(CHOOSE_PHOTO);
                } else {
                    ToastUtils.show("未能获取相关权限，功能可能不能正常使用");
                }
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_GET_DETAIL:
                try {
                    String result = (String) msg.obj;
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    if (jsonObject != null && jsonObject.getIntValue("code") == 100000) {
                        if (jsonObject.getJSONObject("data") != null) {
                            CircleLitterDetail mCircleLitterDetail = JSONObject.parseObject(jsonObject.getJSONObject("data").toString(), CircleLitterDetail.class);
                            if (mCircleLitterDetail != null) {
                                circleLitterDetail = mCircleLitterDetail;
                            }
                        }
                    }
                    // Drawn even when the code is not 100000, using the detail already held.
                    setCircleCenterData(circleLitterDetail);
                } catch (Exception e) {
                    Log.d(TAG, "handleMessage: " + e.getMessage());
                    setCircleCenterData(circleLitterDetail);
                }
                break;
            case MSG_NET_ERROR:
                // No reply: the last known detail, at first the passed-in one, is drawn.
                setCircleCenterData(circleLitterDetail);
                break;
            // Success needs code 100000 and a non-null data object; the detail is then refetched
            // so the new value shows. Any other reply or a parse exception shows a failure toast
            // and leaves the page unchanged.
            case MSG_SAVE:
                try {
                    String result = (String) msg.obj;
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    if (jsonObject != null && jsonObject.getIntValue("code") == 100000 && jsonObject.getJSONObject("data") != null) {
                        getCircleLitterDetail();
                        Toast.makeText(CircleEditActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(CircleEditActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.d(TAG, "handleMessage: " + e.getMessage());
                    Toast.makeText(CircleEditActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        return false;
    }

    /**
     * Unlike the centre page, only the icon, name and description are drawn here; the background
     * is not shown and there is no skeleton to hide.
     */
    private void setCircleCenterData(CircleLitterDetail content) {
        int width = CommonUtils.getScreenWidth();
        int height = width * 16 / 9;
        // The icon is drawn as a 40 dp square converted to pixels.
        width = CommonUtils.dip2px(40);
        height = CommonUtils.dip2px(40);
        CommonUtils.showSimpleDraweeView(circle_logo, width, height, content.getIcon(), R.drawable.ic_user3);
        name_tv.setText(content.getName() != null && !TextUtils.isEmpty(content.getName()) ? content.getName() : "");
        // An empty description clears the text and shows a grey hint instead.
        if (content.getDes() != null && !TextUtils.isEmpty(content.getDes())) {
            edit.setText(content.getDes());
        } else {
            edit.setText("");
            edit.setHint("暂无简介");
            edit.setHintTextColor(getResources().getColor(R.color.FF999999));
        }
    }

    /**
     * type picks the single form field sent; a value other than TYPE_LOGO or TYPE_BACKGROUND sends
     * an empty map.
     */
    private void save(int type, String image_url) {
        // For example, a category_id of 12 gives serviceIP + CircleChange + "12".
        String url = ServerInfo.serviceIP + ServerInfo.CircleChange + circleLitterDetail.getCategory_id();
        final Map<String, String> params = new HashMap<>();
        switch (type) {
            case TYPE_LOGO:
                params.put("icon", image_url);
                break;
            case TYPE_BACKGROUND:
                params.put("backgroun_url", image_url);
                break;
        }
        OkHttpUtils.put(url, params, new OkHttpCallback(CircleEditActivity.this) {
            @Override
            public void onFailure(Call call, Exception e) {
                e.printStackTrace();
                // A network failure skips mHandler and ends the upload dialog with a failure toast
                // directly.
                showUploadDialogResult(false);
            }

            @Override
            public void onResponse(Call call, String response) throws IOException {
                // The reply is handed to mHandler as MSG_SAVE so that it is parsed and toasted on
                // the main thread.
                Message message = Message.obtain();
                message.what = MSG_SAVE;
                message.obj = response;
                mHandler.sendMessage(message);
            }
        });
    }

    public void getOSSinfo() {
        // Credentials come from the uCenter host, not serviceIP.
        String url = ServerInfo.uCenter + ServerInfo.appOss;
        Map<String, String> params = new HashMap<>();
        OkHttpUtils.get(url, null, new OkHttpCallback(this) {
            @Override
            public void onResponse(Call call, String response) throws IOException {
                JSONObject jsonObject = JSONObject.parseObject(response);
                // Only code 100000 fills mOssInfo and builds mOssService; otherwise both stay null
                // and uploads are refused.
                if (jsonObject != null && jsonObject.getIntValue("code") == 100000) {
                    mOssInfo = JSONObject.parseObject(jsonObject.getJSONObject("data").toJSONString(), OssInfo.class);
                    mOssService = initOSS(mOssInfo.getHost(), mOssInfo.getBucket(), mOssInfo.getAccess_key_id(), mOssInfo.getAccess_key_secret(), mOssInfo.getExpiration(), mOssInfo.getSecurity_token());
                }
            }

            @Override
            public void onFailure(Call call, Exception exception) {
                Log.e("test", exception.toString());
            }
        });
    }

    /**
     * Builds an OSSClient for endpoint that signs with the STS key id, secret and security token,
     * applies the timeout, concurrency and retry limits below, and wraps the client with bucket in
     * an OssService.
     */
    public OssService initOSS(String endpoint, String bucket, String accessKey, String accessKeySecret, String expiration, String securityToken) {
        OSSAKSKCredentialProvider credentialProvider = new OSSAKSKCredentialProvider(accessKey, accessKeySecret, securityToken, expiration);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次
        // The client is given the application context rather than this activity.
        OSS oss = new OSSClient(getApplicationContext(), endpoint, new OSSStsTokenCredentialProvider(accessKey, accessKeySecret, securityToken), conf);
        OSSLog.enableLog();
        return new OssService(oss, bucket);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2 is the text editor returning; CHOOSE_PHOTO is the picker.
        switch (requestCode) {
            case 2:
                if (resultCode == RESULT_OK) {
                    getCircleLitterDetail();
                }
                break;
            case CHOOSE_PHOTO:
                if (resultCode == RESULT_OK && data != null) {
                    List<LocalMedia> paths = PictureSelector.obtainMultipleResult(data);
                    // From Android Q onward the selector's Android-Q copy path is used; below it
                    // the real file path. The list is non-empty because minSelectNum is 1.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        tempFile = new File(paths.get(0).getAndroidQToPath());
                    } else {
                        tempFile = new File(paths.get(0).getRealPath());
                    }
                    // The object key is dir + file name; for example, dir "d/" and file "a.jpg"
                    // give "d/a.jpg". onSuccess builds the URL from the same parts.
                    if (mOssInfo != null && mOssService != null) {
                        dialog = CircleUploadDialog.getInstance();
                        dialog.show(getSupportFragmentManager(), "");
                        mOssService.asyncUploadFile(mOssInfo.getDir() + tempFile.getName(), tempFile.getAbsolutePath(), null, CircleEditActivity.this);
                    } else {
                        ToastUtils.show("OSS初始化失败,请稍后再试");
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        Log.d("PutObject", "UploadSuccess");
        Log.d("ETag", result.getETag());
        Log.d("RequestId", result.getRequestId());
        long endTime = System.currentTimeMillis();
        showUploadDialogResult(true);
        save(type, mOssInfo.getHost() + "/" + mOssInfo.getDir() + tempFile.getName());
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        // 请求异常
        if (serviceException != null) {
            // 服务异常
            Log.e("ErrorCode", serviceException.getErrorCode());
            Log.e("RequestId", serviceException.getRequestId());
            Log.e("HostId", serviceException.getHostId());
            Log.e("RawMessage", serviceException.getRawMessage());
            String info = serviceException.toString();
        }
        showUploadDialogResult(false);
    }

    /**
     * Does nothing if no dialog was ever shown. The toast is posted through mHandler so it is made
     * on the main looper whatever thread reports the result; success shows no toast.
     */
    public void showUploadDialogResult(final boolean result){
        if(dialog != null){
            dialog.dismiss();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!result) {
                        Toast.makeText(CircleEditActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
}
