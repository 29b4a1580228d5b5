/*
 * Shows a video upload and its server-side transcoding as one progress figure, then announces the
 * result and closes. getInstance stores the file and account arguments. onCreateView passes them
 * to a VodUploadTool, which reports back through this dialog's listener methods, and starts its
 * auth request. Upload progress fills 0% to 80%; onCompleted then posts a transcode request and
 * polls its status through mHandler to fill 80% to 100%. Success posts a CommonEvent with video
 * id, cover and play URL on the default EventBus, failures show a toast and dismiss, and
 * onDestroyView stops both the polling and the upload.
 */
package com.cylario.software.vod;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.svideo.common.utils.ToastUtils;
import com.mylhyl.circledialog.BaseCircleDialog;
import com.cylario.software.MyApplication;
import com.cylario.software.R;
import com.cylario.software.entity.User;
import com.cylario.software.event.CommonEvent;
import com.cylario.software.network.OkHttpCallback;
import com.cylario.software.network.OkHttpUtils;
import com.cylario.software.utils.ServerInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class VodUploadDialog extends BaseCircleDialog implements UploadTaskListener {

    private static final String TAG = "VodUploadDialog";
    private Unbinder unbinder;
    @BindView(R.id.tv_progress)
    TextView tv_progress;

    @BindView(R.id.progress)
    ProgressBar progress;
    /**
     * These public fields are read in onCreateView, so they must hold their values before the view
     * is created; getInstance sets them.
     */
    public String fileName;
    public String filePath;
    public String merchant_id;
    public String activity_id;
    public String fileType;
    /**
     * Sent as the duration parameter of the transcode request, as its decimal string.
     */
    private long fileDuration;
    /**
     * Handler created in onCreateView on the thread that builds the view. It carries the delayed
     * status polls and the delayed success event, and onDestroyView empties it.
     */
    private Handler mHandler;
    /**
     * Counts poll rounds that found status 1; above 180 the transcode counts as timed out. The
     * status 1 timeout, status 2, status 3 and a non-success code reset it to 0.
     */
    private int transCodeCount;
    /**
     * Task id taken from the transcode request's data field; each poll sends it back.
     */
    private String transcode_task_id;
    private VodUploadTool vodUploadTool;

    /**
     * Builds the dialog and stores every upload argument before any view exists, which is what
     * onCreateView relies on when it starts the upload.
     */
    public static VodUploadDialog getInstance(String filePath,String fileName,String type,String merchant_id,String activity_id,long duration){
        VodUploadDialog vodUploadDialog = new VodUploadDialog();
        vodUploadDialog.setCanceledBack(false);
        vodUploadDialog.setCanceledOnTouchOutside(true);
        vodUploadDialog.setGravity(Gravity.CENTER);
        vodUploadDialog.setWidth(1.0f);
        vodUploadDialog.fileName = fileName;
        vodUploadDialog.filePath = filePath;
        vodUploadDialog.fileType = type;
        vodUploadDialog.merchant_id = merchant_id;
        vodUploadDialog.activity_id = activity_id;
        vodUploadDialog.fileDuration = duration;
        return vodUploadDialog;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_vod_upload, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater,container,savedInstanceState);
        // Views are bound before the tool is created, so tv_progress exists before the upload can
        // report anything.
        unbinder = ButterKnife.bind(this,view);
        mHandler = new Handler();
        // A new tool is made for each created view. Name, type and path must be set before
        // getOrUpdateVodInfo(false), because that request sends them and, on success, starts the
        // upload with them.
        vodUploadTool = new VodUploadTool(this);
        vodUploadTool.setFileName(fileName);
        vodUploadTool.setFileType(fileType);
        vodUploadTool.setFilePath(filePath);
        vodUploadTool.getOrUpdateVodInfo(false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nothing may touch the unbound views afterwards: scheduled polls go and the upload stops.
        mHandler.removeCallbacksAndMessages(null);
        vodUploadTool.cancel();
        unbinder.unbind();
    }

    /**
     * Second phase, run once the file is up: asks the server to transcode video_id. The out_no
     * value is the fixed prefix followed by activity_id, so activity 42 gives
     * asc_transcode_activity_id_42.
     */
    private void startTransCode(String video_id){
        Map<String,String> params = new HashMap<>();
        params.put("video_id",video_id);
        params.put("duration",fileDuration+"");
        params.put("out_no","asc_transcode_activity_id_"+activity_id);
        params.put("merchant_id",merchant_id);
        params.put("type",fileType);
        // Same endpoint that getTransCodeInfo polls, here sent as POST with the full parameter
        // set.
        String url = ServerInfo.vms + ServerInfo.getTransCodeInfo;
        OkHttpUtils.post(url, params, new OkHttpCallback(MyApplication.getContext()) {
            @Override
            public void onFailure(Call call, Exception e) {
                // requireActivity throws if the dialog is no longer attached, so a reply that
                // comes after dismissal is dropped.
                if (!isAdded()) {
                    return;
                }
                // The toast and dismiss are run through runOnUiThread whichever thread delivers
                // the callback.
                requireActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "onFailure: " + e.getMessage());
                        ToastUtils.show(getContext(), "上传失败请重新上传", 1500);
                        dismiss();
                    }
                });
            }
            @Override
            public void onResponse(Call call, String response) throws IOException {
                if (!isAdded()) {
                    return;
                }
                try {
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    // A null parse result falls through with no toast and no dismiss, leaving the
                    // dialog open.
                    if (jsonObject != null) {
                        int code = jsonObject.getIntValue("code");
                        if (code == 100000) {
                            transcode_task_id = jsonObject.getString("data");
                            if (!TextUtils.isEmpty(transcode_task_id)){
                                // The first status poll goes out after 500 ms; later polls each
                                // wait 1000 ms.
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        getTransCodeInfo(transcode_task_id,video_id);
                                    }
                                },500);
                            } else {
                                requireActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.d(TAG, "transcode_task_id is null");
                                        ToastUtils.show(getContext(), "上传失败请重新上传", 1500);
                                        dismiss();
                                    }
                                });
                            }
                        } else {
                            requireActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.show(getContext(), "上传失败请重新上传", 1500);
                                    dismiss();
                                }
                            });
                        }

                    }
                }catch (Exception e){
                    // Parse errors, a non-numeric code and anything thrown above end here, with a
                    // different toast from the plain failure one.
                    e.printStackTrace();
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d(TAG, "onFailure: " + e.getMessage());
                            ToastUtils.show(getContext(), "上传异常请重新上传", 1500);
                            dismiss();
                        }
                    });
                }
            }
        });
    }



    /**
     * Polls the transcode task once. Status 1 schedules another poll, 2 finishes and 3 fails. Any
     * other status schedules nothing, so polling stops and the dialog stays open.
     */
    private void getTransCodeInfo(String transcode_task_id,String video_id) {
        Map<String,String> params = new HashMap<>();
        params.put("transcode_task_id",transcode_task_id);
        String url = ServerInfo.vms + ServerInfo.getTransCodeInfo;
        OkHttpUtils.get(url, params, new OkHttpCallback(MyApplication.getContext()) {
            @Override
            public void onFailure(Call call, Exception e) {
                if (!isAdded()) {
                    return;
                }
                requireActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "onFailure: " + e.getMessage());
                        ToastUtils.show(getContext(), "上传失败请重新上传", 1500);
                        dismiss();
                    }
                });
            }

            @Override
            public void onResponse(Call call, String response) throws IOException {
                if (!isAdded()) {
                    return;
                }
                try {
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    if (jsonObject != null) {
                        int code = jsonObject.getIntValue("code");
                        if (code == 100000) {
                            // A missing data field makes getString return null, and the toString
                            // call then throws into the catch below. A null status likewise throws
                            // in the switch and is caught.
                            TransCodeInfo transCodeInfo = JSONObject.parseObject(jsonObject.getString("data").toString(), TransCodeInfo.class);
                            switch (transCodeInfo.getStatus()) {
                                case "1":
                                    // The progress is shown after the 1000 ms wait, not when the
                                    // reply arrives, and the next poll is sent from inside that
                                    // same runnable.
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Counts 0 to 180 each send a poll, so 181 further
                                            // polls go out and the 182nd status 1 reply times out:
                                            // about three minutes at 1000 ms apart, plus request
                                            // time.
                                            if (transCodeCount <= 180) {
                                                // Transcode progress p is shown as 80 + p/5, so 50
                                                // shows 90% and 100 shows 100%. The addition runs
                                                // before the string join.
                                                tv_progress.setText(80 + transCodeInfo.getProgress()/5 + "%");
                                                Log.d(TAG, "转码进度---: " + transCodeInfo.getProgress() + "% " + transCodeCount);
                                                getTransCodeInfo(transcode_task_id,video_id);
                                                transCodeCount++;
                                            } else {
                                                Log.d(TAG, "转码超时");
                                                ToastUtils.show(getContext(), "上传失败请重新上传", 1500);
                                                transCodeCount = 0;
                                                dismiss();
                                            }
                                        }
                                    },1000);
                                    break;
                                case "2":
                                    // The 100% text and success toast appear at once; the event
                                    // and the dismiss follow 1000 ms later.
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            tv_progress.setText( "100%");
                                            Log.d(TAG, "转码进度---: " + transCodeInfo.getProgress() + "% " + transCodeCount);
                                            ToastUtils.show(getContext(), "文件上传成功", 1500);
                                            transCodeCount = 0;
                                        }
                                    });
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            CommonEvent commonEvent = new CommonEvent("VodUploadSuccess");
                                            commonEvent.setVodId(video_id);
                                            // A null or empty cover URL is sent as an empty
                                            // string, so subscribers never receive null here.
                                            if (!TextUtils.isEmpty(transCodeInfo.getCover_url())) {
                                                commonEvent.setCoverUrl(transCodeInfo.getCover_url());
                                            } else {
                                                commonEvent.setCoverUrl("");
                                            }
                                            commonEvent.setPlayUrl(transCodeInfo.getPlay_url());
                                            EventBus.getDefault().post(commonEvent);
                                            dismiss();
                                        }
                                    },1000);

                                    break;
                                case "3":
                                    requireActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Log.d(TAG, "转码异常 ");
                                            ToastUtils.show(getContext(), "上传失败请重新上传", 1500);
                                            transCodeCount = 0;
                                            dismiss();
                                        }
                                    });

                                    break;
                            }
                        } else {
                            // A non-success code on a poll ends the task like status 3.
                            requireActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.show(getContext(), "上传失败请重新上传", 1500);
                                    transCodeCount = 0;
                                    dismiss();
                                }
                            });
                        }
                    }
                }catch (Exception e){

                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d(TAG, "onFailure: " + e.getMessage());
                            ToastUtils.show(getContext(), "上传异常请重新上传", 1500);
                            dismiss();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onUpStart() {

    }

    /**
     * Upload failure from the client. Its code and message are not shown to the user.
     */
    @Override
    public void onError(String code, String msg) {
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(getContext(), "上传失败请重新上传", 1500);
                dismiss();
            }
        });

    }

    @Override
    public void onUploading(long uploadedSize, long totalSize) {
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With a totalSize of 0, nothing uploaded gives NaN, which rounds to 0 and shows
                // 0%. Any bytes uploaded give Infinity, which rounds to Long.MAX_VALUE and shows
                // 80%.
                long percent = Math.round((uploadedSize/ (double) totalSize) * 100);
                Log.d(TAG, "bias---: " + Math.round(percent));
                // the upload itself fills the first 80% of the progress, transcoding the rest
                if(percent>=100){
                    tv_progress.setText("80%");
                }else {
                    // This uses long arithmetic, so percent 50 shows 40% and percent 99 shows 79%.
                    tv_progress.setText(4*percent/5+"%");
                }

            }
        });

    }

    @Override
    public void onCancel() {

    }

    /**
     * The tool calls this with the video id from its auth response once the file is fully
     * uploaded, which starts transcoding.
     */
    @Override
    public void onCompleted(String vodId) {
        startTransCode(vodId);
    }

    @Override
    public void onError() {
        // Reached when the auth request fails or is rejected. A null User instance is taken as an
        // expired login: besides its own toast, the string UserTokenOutDate is posted on the
        // default EventBus.
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(User.getInstance()==null){
                    ToastUtils.show(getContext(), "用户登录已过期，请重新登录", 1500);
                    EventBus.getDefault().post("UserTokenOutDate");
                }else {
                    ToastUtils.show(getContext(), "上传失败请重新上传", 1500);
                }
                dismiss();
            }
        });
    }
}
