/*
 * Ties a Tencent TRTC room to a grid of at least nine TCVideoView slots for the users in
 * linkMickUserIdList. SDK listener events add and remove users in an ordered list: anchor first,
 * then the local user, then others in arrival order. While publishing, each change re-runs
 * startLinkMickInner, which picks a position table for the user count, stops streams on views it
 * no longer needs and starts remote views for the rest. The anchor always sits in view 0 and the
 * local user in view 3. Publishing begins on the first layout and ends in stopLinkMick, and
 * destroy releases the shared SDK instance.
 */
package com.cylario.software.live;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.cylario.software.entity.IMUserSiger;
import com.cylario.software.entity.User;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TCVideoViewMgr {

    /**
     * Pseudo user id that switchCameraPreview and switchMicrophone accept to act on every listed
     * user instead of one.
     */
    public static final String ALL_CONTROL = "all";

    private static final String TAG = "TCVideoViewMgr";
    /**
     * Any user id containing this substring is treated as the anchor, and addMickUser keeps at
     * most one such id in the list.
     */
    private static final String ANCHOR_USERID_HEAD = "anchor_";

    private TRTCCloud mCloud;
    /**
     * Grid slots. startLinkMickInner does nothing with fewer than nine, and indices 0 (anchor) and
     * 3 (local user) are fixed.
     */
    private List<TCVideoView> mVideoViews;
    /**
     * Row containers. handleVideoLlytVisible needs at least three and only ever hides the third.
     */
    private List<LinearLayout> mVideoLlyt;

    /**
     * View the local preview currently renders into; startPublishInner compares against it to
     * decide whether to call updateLocalView.
     */
    private TXCloudVideoView myVideoView;
    /**
     * Last requested mic and camera states, reused when listener events re-run the layout while
     * publishing.
     */
    private boolean isMic;
    private boolean isCam;

    /**
     * True while all remote audio is muted. It starts true to match the mute in initTrtcCloud and
     * flips on the first layout.
     */
    private boolean isRemoteMute;

    /**
     * Ordered ids of listed users, kept by addMickUser: anchor at 0, local user right after it,
     * others in arrival order.
     */
    private List<String> linkMickUserIdList = new ArrayList<>();

    /**
     * User id to grid index, cleared and refilled on each layout so camera switches can find a
     * user's slot.
     */
    private Map<String, Integer> mUserViewPosMap = new HashMap<>();
    /**
     * Keyed by user count, 2 to 9. Each value maps a position in linkMickUserIdList to a grid
     * index; with three users, positions 0, 1 and 2 go to views 0, 3 and 4.
     */
    private Map<Integer, Map<Integer, Integer>> mPosIndexMap = new HashMap<>();

    /**
     * Callback for the entry started by enterRoom; each call replaces it.
     */
    private EnterRoomCallBack enterRoomCallBack;
    // 成功推流标志
    private boolean publishing;
    // 成功启播标志
    private boolean isEnterRoom;
    /**
     * Both handlers post to the main looper; the delegate one also carries the delayed link task
     * that destroy cancels.
     */
    private Handler mMainHandler;
    private Handler mDelegateHandler;
    /**
     * Last id seen containing the anchor prefix; each layout places it in view 0.
     */
    private String anchorId;
    /**
     * Saved by enterRoom even when the credentials are null, so startLinkMick can enter again with
     * them later.
     */
    private int roomId;
    private IMUserSiger trtcUserSiger;
    /**
     * Must be set before startLinkMick; an empty id makes startLinkMickInner return without laying
     * out or publishing.
     */
    private String mSelfUserId;

    private MgrCallBack mgrCallBack;

    /**
     * Uses the process-wide TRTCCloud from sharedInstance, so destroy tears down the instance
     * every holder of it shares.
     */
    public TCVideoViewMgr(Context context, List<TCVideoView> videoViewList, List<LinearLayout> videoLlyt) {
        publishing = false;
        isEnterRoom = false;
        mCloud = TRTCCloud.sharedInstance(context);
        mVideoViews = videoViewList;
        mVideoLlyt = videoLlyt;
        isRemoteMute = true;
        mMainHandler = new Handler(Looper.getMainLooper());
        mDelegateHandler = new Handler(Looper.getMainLooper());
        initIndexMap();
        initTrtcCloud();
    }

    public void setMgrCallBack(MgrCallBack mgrCallBack) {
        this.mgrCallBack = mgrCallBack;
    }

    public boolean isEnterRoom() {
        return isEnterRoom;
    }


    private void initTrtcCloud() {
        //设置屏幕 横向竖向
        mCloud.setGSensorMode(0);
        // Remote audio stays muted until the first layout in startLinkMickInner unmutes it;
        // isRemoteMute starts true to match.
        mCloud.muteAllRemoteAudio(true);

        //设置监听
        mCloud.setListener(new TRTCCloudListener() {
            @Override
            public void onEnterRoom(long result) {
                super.onEnterRoom(result);
                // A positive result counts as success. Zero or negative is only logged and leaves
                // isEnterRoom false, so the callback passed by startLinkMick never fires.
                if (result > 0) {
                    isEnterRoom = true;
                    if (mgrCallBack != null)
                        mgrCallBack.onEnterRoomSucc();
                    if (enterRoomCallBack != null)
                        enterRoomCallBack.onEnterRoomSucc();
                    Log.d(TAG, "TRTCCloudListener Enter room succeed");
                } else {
                    Log.d(TAG, "TRTCCloudListener Enter room failed");
                }
            }

            @Override
            public void onExitRoom(int reason) {
                super.onExitRoom(reason);
                if (mgrCallBack != null)
                    mgrCallBack.onExitRoom();

                // The SDK has left the room, so a link in progress ends and the user list is
                // cleared. The next entry rebuilds it from fresh remote-enter events.
                stopLinkMick();
                isEnterRoom = false;
                linkMickUserIdList.clear();
                Log.d(TAG, "TRTCCloudListener onExitRoom  reason---" + reason);
            }

            @Override
            public void onRemoteUserEnterRoom(String userId) {
                super.onRemoteUserEnterRoom(userId);
                Log.d(TAG, "TRTCCloudListener onRemoteUserEnterRoom  userId " + userId);
                if (mgrCallBack != null)
                    mgrCallBack.onRemoteUserEnterRoom(userId);
                // Joining users are recorded even when not publishing; the layout only re-runs
                // while publishing, with the last mic and camera states.
                addMickUser(userId);
                //启动视频
                if (publishing) {
                    startLinkMickInner(isMic, isCam);
                }
            }

            @Override
            public void onRemoteUserLeaveRoom(String userId, int reason) {
                super.onRemoteUserLeaveRoom(userId, reason);
                Log.d(TAG, "TRTCCloudListener onRemoteUserLeaveRoom  userId " + userId + " reason " + reason);
                if (mgrCallBack != null)
                    mgrCallBack.onRemoteUserLeaveRoom(userId);

                // Removing the user lowers the count, so the re-layout picks a smaller position
                // table and stops streams on views that table no longer uses.
                leaveMickUser(userId);
                if (publishing) {
                    startLinkMickInner(isMic, isCam);
                }

            }

            @Override
            public void onUserVideoAvailable(String userId, boolean available) {
                super.onUserVideoAvailable(userId, available);
                // Availability is only logged; views are opened by the layout, not by this event.
                Log.d(TAG, "TRTCCloudListener onUserVideoAvailable  available " + available + " userId " + userId);
            }

            @Override
            public void onSendFirstLocalVideoFrame(int streamType) {
                super.onSendFirstLocalVideoFrame(streamType);
                Log.i(TAG, "TRTCCloudListener onSendFirstLocalVideoFrame");
            }

            @Override
            public void onError(int errCode, String errMsg, Bundle extraInfo) {
                super.onError(errCode, errMsg, extraInfo);
                Log.i(TAG, "TRTCCloudListener errCode---" + errCode + " errMsg---" + errMsg);
            }

            @Override
            public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
                super.onWarning(warningCode, warningMsg, extraInfo);
                Log.i(TAG, "TRTCCloudListener onWarning---" + warningCode + " warningMsg---" + warningMsg);
            }

            @Override
            public void onCameraDidReady() {
                super.onCameraDidReady();
                Log.i(TAG, "TRTCCloudListener onCameraDidReady");
            }

            @Override
            public void onConnectionRecovery() {
                super.onConnectionRecovery();
                Log.i(TAG, "TRTCCloudListener onConnectionRecovery");
                // Only recovery is forwarded; lost-connection and retry events are just logged.
                if (mgrCallBack != null)
                    mgrCallBack.onConnectionRecovery();

            }

            @Override
            public void onConnectionLost() {
                super.onConnectionLost();
                Log.i(TAG, "TRTCCloudListener onConnectionLost");
            }

            @Override
            public void onTryToReconnect() {
                super.onTryToReconnect();

                Log.i(TAG, "TRTCCloudListener onTryToReconnect");
            }
        });
    }

    /**
     * 从指定文件路径读取图片
     */
    public static Bitmap openImage(String fileName) {
        // Decodes the whole file with BitmapFactory. It returns null when the file can't be opened
        // or decoded, and closes the stream whenever it was opened.
        Bitmap bitmap = null;
        BufferedInputStream bis = null;
        try {
            bis = new BufferedInputStream(new FileInputStream(fileName));
            bitmap = BitmapFactory.decodeStream(bis);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bis != null)
                    bis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Every table starts with 0 then 3, so the first listed user lands in view 0 and the second
     * (the local user when an anchor leads) in view 3. From five users on, positions fill 0, 3, 6,
     * 1, 4, 7, 2, 5, 8; smaller counts use only views 0, 1, 3 and 4. There is no table for one
     * user or for more than nine, which makes startLinkMickInner return early.
     */
    private void initIndexMap() {
        Map<Integer, Integer> indexMap1 = new HashMap<>();
        indexMap1.put(0, 0);
        indexMap1.put(1, 3);
        mPosIndexMap.put(2, indexMap1);

        Map<Integer, Integer> indexMap2 = new HashMap<>();
        indexMap2.put(0, 0);
        indexMap2.put(1, 3);
        indexMap2.put(2, 4);
        mPosIndexMap.put(3, indexMap2);

        Map<Integer, Integer> indexMap3 = new HashMap<>();
        indexMap3.put(0, 0);
        indexMap3.put(1, 3);
        indexMap3.put(2, 1);
        indexMap3.put(3, 4);
        mPosIndexMap.put(4, indexMap3);

        Map<Integer, Integer> indexMap4 = new HashMap<>();
        indexMap4.put(0, 0);
        indexMap4.put(1, 3);
        indexMap4.put(2, 6);
        indexMap4.put(3, 1);
        indexMap4.put(4, 4);
        mPosIndexMap.put(5, indexMap4);

        Map<Integer, Integer> indexMap5 = new HashMap<>();
        indexMap5.put(0, 0);
        indexMap5.put(1, 3);
        indexMap5.put(2, 6);
        indexMap5.put(3, 1);
        indexMap5.put(4, 4);
        indexMap5.put(5, 7);
        mPosIndexMap.put(6, indexMap5);

        Map<Integer, Integer> indexMap6 = new HashMap<>();
        indexMap6.put(0, 0);
        indexMap6.put(1, 3);
        indexMap6.put(2, 6);
        indexMap6.put(3, 1);
        indexMap6.put(4, 4);
        indexMap6.put(5, 7);
        indexMap6.put(6, 2);
        mPosIndexMap.put(7, indexMap6);

        Map<Integer, Integer> indexMap7 = new HashMap<>();
        indexMap7.put(0, 0);
        indexMap7.put(1, 3);
        indexMap7.put(2, 6);
        indexMap7.put(3, 1);
        indexMap7.put(4, 4);
        indexMap7.put(5, 7);
        indexMap7.put(6, 2);
        indexMap7.put(7, 5);
        mPosIndexMap.put(8, indexMap7);

        Map<Integer, Integer> indexMap8 = new HashMap<>();
        indexMap8.put(0, 0);
        indexMap8.put(1, 3);
        indexMap8.put(2, 6);
        indexMap8.put(3, 1);
        indexMap8.put(4, 4);
        indexMap8.put(5, 7);
        indexMap8.put(6, 2);
        indexMap8.put(7, 5);
        indexMap8.put(8, 8);
        mPosIndexMap.put(9, indexMap8);
    }

    /**
     * 添加连麦用户
     *
     * @param userId 连麦用户userid
     */
    synchronized public void addMickUser(String userId) {
        // Keeps the order the position tables expect. Example: list [u1], local id s joins, giving
        // [s, u1]; then anchor_a joins and goes to the front, giving [anchor_a, s, u1]. Empty ids
        // are ignored and duplicates are not added.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        //没有主播就是自己进来了
        //如果存在主播 只处理 anchor_ 主播进入一个 判断有没有自己 如果有自己放在自己后面 没有放在自己前面
        //处理主播进入房间

        if (userId.contains(ANCHOR_USERID_HEAD)) {
            // Any anchor entry already present is removed first, the same id included, so it is
            // re-added at the front and at most one anchor remains.
            anchorId = userId;
            //删除之前的主播信息
            Iterator<String> iterator = linkMickUserIdList.iterator();
            while (iterator.hasNext()) {
                String user = iterator.next();
                if (user != null && user.contains(ANCHOR_USERID_HEAD)) {
                    iterator.remove();
                }
            }
            if (!linkMickUserIdList.contains(userId)) {
                linkMickUserIdList.add(0, userId);
            }
        } else {
            // The local user goes right after the anchor when one leads the list, otherwise to the
            // front.
            if (TextUtils.equals(userId, mSelfUserId)) {
                if (linkMickUserIdList.size() == 0) {
                    linkMickUserIdList.add(userId);
                } else {
                    if (!linkMickUserIdList.contains(userId)) {
                        String firstUserId = linkMickUserIdList.get(0);
                        if (firstUserId.contains(ANCHOR_USERID_HEAD)) {
                            linkMickUserIdList.add(1, userId);
                        } else {
                            linkMickUserIdList.add(0, userId);
                        }
                    }
                }
            } else {
                // Other users are appended, so their positions follow arrival order.
                if (!linkMickUserIdList.contains(userId)) {
                    linkMickUserIdList.add(userId);
                }
            }

        }
    }

    synchronized public void leaveMickUser(String userId) {
        // Removes only the first match and does no layout; callers re-run it when publishing.
        linkMickUserIdList.remove(userId);

    }

    public void setSelfUserId(String userId) {
        mSelfUserId = userId;
    }

    /**
     * 包含某个用户连麦信息
     *
     * @param id 验证用户的连麦信息
     * @return true包含  fail  不包含
     */
    synchronized public boolean containUserId(String id) {
        // Checks grid slots in use, not the list, so a user who is listed but not yet laid out
        // gives false.
        for (TCVideoView item : mVideoViews) {
            if (item.isUsed && item.userId.equals(id)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 切换用户摄像头预览
     *
     * @param isOpen         打开true 关闭fals
     * @param targetUserId   台上用户userid
     */
    public void switchCameraPreview(boolean isOpen, String targetUserId) {
        if (mCloud == null) {
            return;
        }
        // For the local user this changes what is sent; for others it only hides or shows the view
        // and restarts their remote view. isCam is updated so later re-layouts keep the choice.
        if (TextUtils.equals(targetUserId,  mSelfUserId)) {
            isCam = isOpen;
            //修改自己的预览界面显示
            switchMyCameraPreview(isOpen);
        } else if (TextUtils.equals(targetUserId, TCVideoViewMgr.ALL_CONTROL)) {
            for (String userId : linkMickUserIdList) {
                //更新
                if (TextUtils.equals(userId,  mSelfUserId)) {
                    isCam = isOpen;
                    switchMyCameraPreview(isOpen);
                } else {
                    switchOtherUserCameraPreview(isOpen, userId);
                }
            }
        } else {
            switchOtherUserCameraPreview(isOpen, targetUserId);
        }
    }

    private void switchOtherUserCameraPreview(boolean isOpen, String targetUserId) {
        //主播 推流摄像头
        if (targetUserId != null && targetUserId.contains(ANCHOR_USERID_HEAD)) {
            TCVideoView anVideoView = mVideoViews.get(0);
            setTcVideoViewCamState(anVideoView, targetUserId, isOpen);
            return;
        }
        // Users with no mapped slot, or an index outside the grid, are ignored.
        Integer pos = mUserViewPosMap.get(targetUserId);
        if (pos != null && pos >= 0 && mVideoViews != null && pos < mVideoViews.size()) {
            TCVideoView tcVideoView = mVideoViews.get(pos);
            setTcVideoViewCamState(tcVideoView, targetUserId, isOpen);
        }
    }

    private void setTcVideoViewCamState(TCVideoView tcVideoView, String targetUserId, boolean isOpen) {
        // Closing only hides the view and leaves the remote stream running; opening calls
        // startRemoteView again on the view's player.
        if (tcVideoView != null) {
            tcVideoView.setPlayViewShow(isOpen);
            if (isOpen && null != mCloud) {
                mCloud.startRemoteView(targetUserId, tcVideoView.getPlayerVideo());
            }
        }
    }

    private void switchMyCameraPreview(boolean isOpen) {
        if (null != mCloud) {
            // Toggles the local video send through muteLocalVideo rather than stopping the
            // publish, so turning it back on needs no new publish.
            mCloud.muteLocalVideo(!isOpen);
        }
        // A link that began with the camera off has no preview yet.
        if (isOpen && publishing) {
            openMyCameraPreview(true);
        }
        // The local user is always in view 3, so its overlay is updated directly without the
        // position map.
        TCVideoView myTcVideoView = mVideoViews.get(3);
        if (myTcVideoView != null) {
            myTcVideoView.setPlayViewShow(isOpen);
        }
    }

    /**
     * @param isMic  是否开启麦克风
     * @param isCam  是否开启摄像头
     */
    public void startLinkMick(final boolean isMic, final boolean isCam) {
        // When not yet in the room, it enters with the credentials and room id saved by the last
        // enterRoom call. If none were saved, enterRoom returns and nothing else happens. After
        // entry, the link waits 500 ms on the delegate handler.
        if (isEnterRoom()) {
            addMickUser(mSelfUserId);
            startLinkMickInner(isMic, isCam);
        } else {
            enterRoom(trtcUserSiger, roomId, new EnterRoomCallBack() {
                @Override
                public void onEnterRoomSucc() {
                    runOnDelegateThread(new Runnable() {
                        @Override
                        public void run() {
                            addMickUser(mSelfUserId);
                            startLinkMickInner(isMic, isCam);
                        }
                    }, 500);
                }
            });
        }
    }

    /**
     * 设置用户索引
     */
    public void startLinkMickInner(final boolean isMic, final boolean isCam) {
        //开始推流


        this.isMic = isMic;
        // Both states are saved before the guards below, so listener re-layouts reuse them even
        // when this call returns early.
        this.isCam = isCam;

        if (TextUtils.isEmpty(mSelfUserId)) {
            return;
        }

        // The fixed slots 0 and 3 and the position tables assume nine views.
        if (mVideoViews == null || mVideoViews.size() < 9) {

            return;
        }

        // Example with [anchor_a, s, u1]: the three-user table gives views 0, 3 and 4. Other views
        // are released, anchor_a is pulled into view 0, s publishes into view 3 and u1 is pulled
        // into view 4. Later calls keep slots whose occupant is unchanged and restart only those
        // whose user id changed.
        final int linkMickSize = linkMickUserIdList.size();

        //获取新布局结构 每个数据索引直接映射的关系
        Map<Integer, Integer> indexMap = mPosIndexMap.get(linkMickSize);
        // Only counts 2 to 9 have a table. With just the local user listed (count 1), nothing is
        // laid out or published.
        if (indexMap == null) {

            return;
        }

        //获取对应索引数量
        List<Integer> indexList = new ArrayList<>();
        // indexList is the set of views kept for this count; stopVideoViewState releases every
        // other view.
        for (int i = 0; i < linkMickSize; i++) {
            Integer index = indexMap.get(i);
            indexList.add(index);
        }

        //隐藏 不需要的连麦视频View
        handleVideoLlytVisible();
        //停止需要停止的连麦  保留需要保留的連麦
        stopVideoViewState(indexList);
        //主播一定是大屏
        //主播界面更改
        TCVideoView anTcVideoView = mVideoViews.get(0);
        //确认对应用户userid以及载体pos
        mUserViewPosMap.clear();
        // Rebuilt from scratch so users who left lose their slot; the anchor always maps to view
        // 0.
        mUserViewPosMap.put(anchorId, 0);
        //开启远端音频
        if (isRemoteMute) {
            mCloud.muteAllRemoteAudio(false);
            isRemoteMute = false;
        }
        if (anTcVideoView.isUsed) {
            //正在使用
            anTcVideoView.setUsed(true);
            // Only a change of occupant restarts the stream; the same anchor keeps playing without
            // a restart.
            if (!TextUtils.equals(anTcVideoView.userId, anchorId)) {
                //需要更新
                String oldUserId = anTcVideoView.userId;
                anTcVideoView.userId = anchorId;
                anTcVideoView.isPull = true;
                if (null != mCloud) {
                    mCloud.stopRemoteView(oldUserId);
                    mCloud.startRemoteView(anchorId, anTcVideoView.getPlayerVideo());
                }
            }
        } else {
            //没有使用  赋值拉流
            anTcVideoView.setUsed(true);
            anTcVideoView.userId = anchorId;
            anTcVideoView.isPull = true;
            if (null != mCloud) {
                mCloud.startRemoteView(anchorId, anTcVideoView.getPlayerVideo());
            }
        }

        //自己界面更改
        if (!publishing) {
            TCVideoView myTcVideoView = mVideoViews.get(3);
            mUserViewPosMap.put(mSelfUserId, 3);
            myTcVideoView.setMickStateVisible(true);
            myTcVideoView.setMickState(isMic);
            final TXCloudVideoView myVideoView = myTcVideoView.getPlayerVideo();
            if (myTcVideoView.isUsed) {
                myTcVideoView.setUsed(true);
                // If view 3 was showing a pulled remote user, that stream is stopped before the
                // local preview takes the view.
                if (myTcVideoView.isPull) {
                    if (null != mCloud) {
                        mCloud.stopRemoteView(myTcVideoView.userId);
                    }
                }
            } else {
                //没有使用   按照 处理
                myTcVideoView.setUsed(true);
                myTcVideoView.userId = mSelfUserId;
                myTcVideoView.isPull = false;
            }
            startPublishInner(isCam, isMic, myVideoView);
        }

        //其他连麦用户
        for (int pos = 0; pos < linkMickSize; pos++) {
            String id = linkMickUserIdList.get(pos);
            if (TextUtils.equals(id, mSelfUserId)) {
                //自己操作过 无视
                continue;
            } else if (id.contains(ANCHOR_USERID_HEAD)) {
                //主播操作过 无视
                continue;
            } else {
                //其它人需要特别处理
                Integer index = indexMap.get(pos);
                if (mCloud != null && index != null && index >= 0 && index < mVideoViews.size()) {
                    TCVideoView audTcVideoView = mVideoViews.get(index);
                    mUserViewPosMap.put(id, index);
                    if (audTcVideoView.isUsed) {
                        //正在使用
                        audTcVideoView.setUsed(true);
                        if (!TextUtils.equals(audTcVideoView.userId, id)) {
                            //需要更新
                            String oldUserId = audTcVideoView.userId;
                            audTcVideoView.userId = id;
                            audTcVideoView.isPull = true;
                            mCloud.stopRemoteView(oldUserId);
                            mCloud.startRemoteView(id, audTcVideoView.getPlayerVideo());
                        }
                    } else {
                        //没有使用  赋值拉流
                        audTcVideoView.setUsed(true);
                        audTcVideoView.userId = id;
                        audTcVideoView.isPull = true;
                        mCloud.startRemoteView(id, audTcVideoView.getPlayerVideo());
                    }
                }
            }
        }

    }

    /**
     * With fewer than five listed users, the first two containers are shown and the third hidden;
     * from five on, all three are shown. A missing list, or one with fewer than three containers,
     * is ignored.
     */
    private void handleVideoLlytVisible() {
        //隐藏 不需要显示的  显示需要显示的
        if (mVideoLlyt == null || mVideoLlyt.size() < 3) {
            return;
        }
        //如果5人以下 显示两行
        if (linkMickUserIdList.size() < 5) {
            LinearLayout llyt1 = mVideoLlyt.get(0);
            if (llyt1 != null) {
                llyt1.setVisibility(View.VISIBLE);
            }
            LinearLayout llyt2 = mVideoLlyt.get(1);
            if (llyt2 != null) {
                llyt2.setVisibility(View.VISIBLE);
            }
            LinearLayout llyt3 = mVideoLlyt.get(2);
            if (llyt3 != null) {
                llyt3.setVisibility(View.GONE);
            }
        } else {
            //全部显示
            LinearLayout llyt1 = mVideoLlyt.get(0);
            if (llyt1 != null) {
                llyt1.setVisibility(View.VISIBLE);
            }
            LinearLayout llyt2 = mVideoLlyt.get(1);
            if (llyt2 != null) {
                llyt2.setVisibility(View.VISIBLE);
            }
            LinearLayout llyt3 = mVideoLlyt.get(2);
            if (llyt3 != null) {
                llyt3.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Does nothing unless publishing. It returns to audience: stops preview, publish and local
     * audio, stops every pulled remote view, frees all slots, mutes remote audio again and drops
     * the local user from the list, so the next startLinkMick publishes anew.
     */
    public void stopLinkMick() {
        //停止本地推流和音频 停止拉流 静音远端音频
        if (publishing) {
            if (null != mCloud) {
                mCloud.stopLocalPreview();
                mCloud.stopPublishing();
                mCloud.switchRole(TRTCCloudDef.TRTCRoleAudience);
                mCloud.stopLocalAudio();
            }
            for (int i = 0;i< mVideoViews.size();i++) {
                TCVideoView tcVideoView = mVideoViews.get(i);
                if (tcVideoView.isUsed) {
                    if (tcVideoView.isPull) {
                        if (null != mCloud) {
                            mCloud.stopRemoteView(tcVideoView.userId);
                        }
                    }
                    // Clearing isUsed on view 3 means the next first layout assigns it to the
                    // local user again with isPull false.
                    tcVideoView.isUsed = false;
                }
            }
            publishing = false;
            //关闭远端音频输出
            if (!isRemoteMute) {
                if (null != mCloud)
                    mCloud.muteAllRemoteAudio(true);
                isRemoteMute = true;
            }

            // The local user leaves the list here; startLinkMick adds it back.
            leaveMickUser(mSelfUserId);
        }
    }

    /**
     * 停止不在保留索引中的连麦视图
     *
     * @param indexList 需要保留的视图索引
     */
    public void stopVideoViewState(List<Integer> indexList) {
        //连麦用户信息
        if (mVideoViews == null || mVideoViews.isEmpty()) {
            return;
        }
        // Releases every view whose index is not in indexList, stopping its remote stream first if
        // it was pulling. For counts 5, 7 and 8, some released views (7; 5 and 8; 8) are marked
        // shown but unused instead of going through setUsed(false). Example: five kept indices {0,
        // 3, 6, 1, 4} release 2, 5, 7 and 8, and only 7 gets setShow(true).
        int showSize = indexList.size();
        for (int i = 0; i < mVideoViews.size(); i++) {
            if (indexList.contains(i)) {
                //当前索引 需要保留状态 不需要操作
                continue;
            }
            TCVideoView tcVideoView = mVideoViews.get(i);
            if (tcVideoView != null) {
                //当前的 索引状态 不是需要保留的 需要停止  以及设置索引不使用
                if (tcVideoView.isUsed && tcVideoView.isPull) {
                    if (null != mCloud) {
                        mCloud.stopRemoteView(tcVideoView.userId);
                    }
                }
                if (showSize == 5) {
                    //五人特殊处理
                    if (i == 7) {
                        tcVideoView.setShow(true);
                        tcVideoView.isUsed = false;
                    } else {
                        tcVideoView.setUsed(false);
                    }
                } else if (showSize == 7) {
                    //7人特殊处理
                    if (i == 5 || i == 8) {
                        tcVideoView.setShow(true);
                        tcVideoView.isUsed = false;
                    } else {
                        tcVideoView.setUsed(false);
                    }
                } else if (showSize == 8) {
                    //八人特殊处理
                    if (i == 8) {
                        tcVideoView.setShow(true);
                        tcVideoView.isUsed = false;
                    } else {
                        tcVideoView.setUsed(false);
                    }
                } else {
                    //默认隐藏
                    tcVideoView.setUsed(false);
                }
            }
        }
    }

    /**
     * When already publishing, only the target view changes, and the preview moves with
     * updateLocalView if the camera is on. Otherwise, with the camera wanted, the preview is
     * started on the main thread before the publish is queued, so publishing begins after the
     * preview is bound.
     */
    private void startPublishInner(final boolean isCam, final boolean isMic, TXCloudVideoView videoView) {
        //判断是否正在推流


        if (publishing) {

            if (videoView != myVideoView) {
                //应该更新了视频载体  但是要判断  取消不取消预览
                myVideoView = videoView;
                if (isCam) {
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            //如果开了摄像头更新 播放控件
                            if (null != mCloud)
                                mCloud.updateLocalView(videoView);
                        }
                    });
                }
            }
            //已经在推流
            return;
        }
        myVideoView = videoView;
        if (isCam) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    openMyCameraPreview(true);
                    runOnDelegateThread(new Runnable() {
                        @Override
                        public void run() {
                            startCloudPublish(isMic);
                        }
                    });
                }
            });
        } else {
            runOnDelegateThread(new Runnable() {
                @Override
                public void run() {
                    startCloudPublish(isMic);
                }
            });
        }
    }

    /**
     * Renders into myVideoView with the front camera (the true argument) and automatic mirroring;
     * false stops the preview.
     */
    private void openMyCameraPreview(boolean enable) {
        if (enable) {
            TRTCCloudDef.TRTCRenderParams param = new TRTCCloudDef.TRTCRenderParams();
            param.fillMode = 0;
            param.mirrorType = TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_AUTO;
            if (null != mCloud) {
                mCloud.setLocalRenderParams(param);
                mCloud.startLocalPreview(true, myVideoView);
            }
        } else {
            if (null != mCloud) {
                mCloud.stopLocalPreview();
            }
        }
    }

    /**
     * Switches to the anchor role and sets a fixed portrait encoder profile at 400 kbps and 15
     * fps. It then draws the nickname as a watermark and publishes under the local id plus
     * "_stream". publishing becomes true only after these calls, and the mic opens last, only when
     * asked for.
     */
    private void startCloudPublish(boolean isMic) {
        //推流界面


        if (null == mCloud) {
            return;
        }

        mCloud.switchRole(TRTCCloudDef.TRTCRoleAnchor);
        TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();
        encParam.videoResolution = 106;
        encParam.videoBitrate = 400;
        encParam.videoFps = 15;
        encParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;
        mCloud.setVideoEncoderParam(encParam);

        // A missing or empty nickname gives an empty label, so the watermark shows just the
        // background shape.
        String strNickName = "";
        if (User.getInstance() != null) {
            strNickName = TextUtils.isEmpty(User.getInstance().getNickname()) ? "" : User.getInstance().getNickname();
        }
        mCloud.setWatermark(createTextBitmap(strNickName), 1, 0.62f, 0.9f, 0.32f);
        mCloud.startPublishing(mSelfUserId + "_stream", 0);
        publishing = true;
        if (isMic) {
            switchMicrophone(true, mSelfUserId);
        }
    }

    /**
     * 在设置的线程执行
     */
    private void runOnDelegateThread(Runnable runnable) {
        // Runs inline when already on the delegate looper, otherwise posts. With no handler it
        // runs inline on the caller's thread.
        if (mDelegateHandler != null) {
            if (mDelegateHandler.getLooper() == Looper.myLooper()) {
                runnable.run();
            } else {
                mDelegateHandler.post(runnable);
            }
        } else {
            runnable.run();
        }
    }

    private void runOnDelegateThread(Runnable runnable, long delay) {
        // Always posts, even from the main thread, so the task runs after the delay and destroy
        // can still cancel it.
        mDelegateHandler.postDelayed(runnable, delay);
    }

    /**
     * 把文字转换成Bitmap
     */
    private Bitmap createTextBitmap(String text) {
        // Draws the label on a 120 by 32 pixel ARGB bitmap: a translucent dark rounded background,
        // then white bold text starting at x 16 with its baseline at y 15. Text wider than the
        // bitmap is clipped.
        Bitmap bitmap = Bitmap.createBitmap(120, 32, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        //背景
        Paint backPaint = new Paint();
        backPaint.setStyle(Paint.Style.FILL);
        backPaint.setColor(Color.parseColor("#4D000000"));
        backPaint.setStrokeJoin(Paint.Join.ROUND);
        canvas.drawRoundRect(new RectF(0, 0, 120, 32), 200, 200, backPaint);

        //字体
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);
        // Size is 5 sp converted to pixels, so it scales with screen density and font scale while
        // the bitmap stays 120 by 32.
        textPaint.setTextSize(SizeUtils.sp2px(5));
        textPaint.setFakeBoldText(true);
        textPaint.setColor(Color.parseColor("#FFFFFFFF"));
        canvas.drawText(text, 16, 15, textPaint);

        return bitmap;
    }

    /**
     * 开启麦克风
     *
     * @param micUserId     麦克风对应用户userid
     */
    public void switchMicrophone(boolean isOpen, String micUserId) {

        if (mCloud == null) {
            return;
        }

        // Only the local microphone can change. Another user's id is ignored, and ALL_CONTROL acts
        // on the local user only if it is in the list.
        if (TextUtils.equals(micUserId, mSelfUserId)) {
            isMic = isOpen;
            switchMyMicrophone(isOpen);
        } else if (TextUtils.equals(micUserId, TCVideoViewMgr.ALL_CONTROL)) {
            for (String userId : linkMickUserIdList) {
                if (TextUtils.equals(userId, mSelfUserId)) {
                    isMic = isOpen;
                    switchMyMicrophone(isOpen);
                }
            }
        }
    }

    /**
     * Starts or stops local audio capture and updates the mic badge on view 3, the local slot.
     */
    private void switchMyMicrophone(boolean isOpen) {
        if (null != mCloud) {
            if (isOpen) {
                // 设置音频质量
                mCloud.startLocalAudio(1);
            } else {
                // 关闭本地音频的发布
                mCloud.stopLocalAudio();
            }
        }
        //麦克风覆盖处理
        TCVideoView myTcVideoView = mVideoViews.get(3);
        if (myTcVideoView != null) {
            myTcVideoView.setMickStateVisible(true);
            myTcVideoView.setMickState(isOpen);
        }
    }

    /**
     * 在主线程执行
     */
    private void runOnMainThread(Runnable runnable) {
        // Same inline-or-post rule as runOnDelegateThread, on the main handler.
        if (mMainHandler != null) {
            if (mMainHandler.getLooper() == Looper.myLooper()) {
                runnable.run();
            } else {
                mMainHandler.post(runnable);
            }
        } else {
            runnable.run();
        }
    }

    /**
     * 显示 log
     *
     * @param showState 是否显示
     */
    synchronized public void showLog(boolean showState) {
        // Only slots in use are told to show or hide their log overlay.
        for (TCVideoView item : mVideoViews) {
            if (item.isUsed) {
                item.showLog(showState);
            }
        }
    }

    /**
     * 进入房间
     *
     * @param roomId
     */
    public void enterRoom(IMUserSiger trtcUserSiger, int roomId, EnterRoomCallBack callBack) {
        // Saved before the null check so a later startLinkMick can reuse them.
        this.trtcUserSiger = trtcUserSiger;
        this.roomId = roomId;

        // Null credentials return without entering and without storing callBack, so no success
        // callback follows.
        if (trtcUserSiger == null) {
            return;
        }

        enterRoomCallBack = callBack;
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        // A non-numeric app id is only logged; entry still goes ahead with sdkAppId left unset.
        try {
            params.sdkAppId = Integer.parseInt(trtcUserSiger.getIm_app_id());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        params.userId = trtcUserSiger.getUser_id();
        params.userSig = trtcUserSiger.getSign();
        // Always enters as audience; startCloudPublish switches to anchor when the link starts.
        params.role = TRTCCloudDef.TRTCRoleAudience;
        params.roomId = roomId;
        // 以直播场景进入房间
        if (null != mCloud) {
            mCloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_LIVE);
        }
    }

    /**
     * Receives room events from the SDK listener before this class updates its own state; for
     * example, onRemoteUserEnterRoom runs before the user is added to the list.
     */
    public interface MgrCallBack {
        void onEnterRoomSucc();

        void onRemoteUserEnterRoom(String userId);

        void onConnectionRecovery();

        void onRemoteUserLeaveRoom(String userId);

        void onExitRoom();
    }

    /**
     * Called after MgrCallBack.onEnterRoomSucc on a successful entry. It stays stored and fires on
     * later successful entries until enterRoom replaces it.
     */
    public interface EnterRoomCallBack {
        void onEnterRoomSucc();
    }

    /**
     * 离开连麦房间
     */
    public void exitRoom() {
        // Skipped unless entry succeeded. The SDK's onExitRoom callback then stops the link and
        // clears the list.
        if (!isEnterRoom) {
            return;
        }
        if (null != mCloud) {
            mCloud.exitRoom();
        }
    }

    /**
     * 销毁实例对象
     */
    public void destroy() {
        // Exit is requested before the listener and the instance are released.
        exitRoom();
        // A link still waiting out its delay after entry must not run on the released SDK.
        mDelegateHandler.removeCallbacksAndMessages(null);
        if (null != mCloud) {
            //设置监听器为空，请在 destroySharedInstance() 之前调用，以确保不会再收到 SDK 的回调
            mCloud.setListener(null);
            // Methods guarded by a null check on mCloud do nothing after this.
            mCloud = null;
        }
        // Releases the process-wide SDK instance, which every other holder of
        // TRTCCloud.sharedInstance loses too.
        TRTCCloud.destroySharedInstance();
    }
}
