/*
 * Keeps the composer's chosen media in two lists: photos, as file paths, and videos. The grid
 * shows them as cells, followed by an add cell when showsAdd allows one. The add cell opens the
 * PictureSelector gallery for photos or for one video, using CirclePostActivity's request codes.
 * addPhoto and addVideo take picker results but do not call notifyDataSetChanged, so the caller
 * refreshes the grid. getPhotos and getVideos return the live lists. Deleting a cell changes those
 * lists and refreshes the grid itself.
 */
package com.cylario.software.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.app.AlertDialog;

import com.cylario.software.R;
import com.cylario.software.activity.CirclePostActivity;
import com.cylario.software.customview.FontIconView;
import com.cylario.software.entity.PostInfo;
import com.cylario.software.utils.CommonUtils;
import com.cylario.software.utils.ImageLoader;
import com.cylario.software.utils.MyGlideEngineForUpload;
import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The post composer's media grid: up to 9 photos or one video, never both, and a "+" cell that
 * starts the picker on the activity (photos: request 0, video: request 1).
 */
public class PictureGridAdapter extends BaseAdapter {
    private static final int MAX_PHOTOS = 9;

    private final Context mContext;
    /**
     * Local file paths; they are loaded with Uri.fromFile.
     */
    private final List<String> photos = new ArrayList<>();
    private final List<PostInfo.VideoInfo> videos = new ArrayList<>();

    public PictureGridAdapter(Context context) {
        this.mContext = context;
    }

    /** Adds the photos a picker result holds (the compressed file when there is one). */
    public void addPhoto(Intent data) {
        List<LocalMedia> picked = PictureSelector.obtainMultipleResult(data);
        for (LocalMedia media : picked) {
            // Results beyond the cap are dropped: with 7 photos and 4 picked, only the first 2 are
            // added.
            if (photos.size() >= MAX_PHOTOS) {
                break;
            }
            // The compressed file is used when compression ran, otherwise the original path.
            photos.add(media.isCompressed() ? media.getCompressPath() : media.getPath());
        }
    }

    /** The video replaces whatever the grid held. */
    public void addVideo(PostInfo.VideoInfo video) {
        // Clearing both lists keeps the rule that the grid holds photos or one video, never both.
        photos.clear();
        videos.clear();
        videos.add(video);
    }

    public List<String> getPhotos() {
        return photos;
    }

    public List<PostInfo.VideoInfo> getVideos() {
        return videos;
    }

    private boolean showsAdd() {
        // The add cell is hidden once a video is present or photos reach MAX_PHOTOS.
        return videos.isEmpty() && photos.size() < MAX_PHOTOS;
    }

    @Override
    public int getCount() {
        // Examples: an empty grid counts 1 (just the add cell), 4 photos count 5, 9 photos count
        // 9, one video counts 1.
        return photos.size() + videos.size() + (showsAdd() ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        // Positions run photos first, then videos, then the add cell, which maps to null.
        if (position < photos.size()) {
            return photos.get(position);
        }
        // Example: with 4 photos and no video, position 4 gives 0 < 0, which is false, so it
        // returns null for the add cell.
        return position - photos.size() < videos.size() ? videos.get(position - photos.size()) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(mContext).inflate(R.layout.circle_send_media_item, parent, false);
        SimpleDraweeView logo = view.findViewById(R.id.logo);
        SimpleDraweeView delete = view.findViewById(R.id.delete);
        FontIconView add = view.findViewById(R.id.add);
        FontIconView play = view.findViewById(R.id.play);
        int size = CommonUtils.dip2px(100);
        Object item = getItem(position);
        if (item == null) {
            // INVISIBLE rather than GONE keeps the cell's size while the add icon shows.
            logo.setVisibility(View.INVISIBLE);
            delete.setVisibility(View.GONE);
            play.setVisibility(View.GONE);
            add.setVisibility(View.VISIBLE);
            view.setOnClickListener(v -> choose());
            return view;
        }
        // A photo shows its own file; a video shows its cover file.
        String path = item instanceof String ? (String) item : ((PostInfo.VideoInfo) item).getCover();
        logo.setVisibility(View.VISIBLE);
        add.setVisibility(View.GONE);
        delete.setVisibility(View.VISIBLE);
        play.setVisibility(item instanceof PostInfo.VideoInfo ? View.VISIBLE : View.GONE);
        // A null path, such as a video without a cover, skips the image load.
        if (path != null) {
            ImageLoader.showThumb(Uri.fromFile(new File(path)), logo, size, size);
        }
        // Clears the add cell's click from a recycled view, so a media cell reacts only through
        // its delete button.
        view.setOnClickListener(null);
        delete.setOnClickListener(v -> {
            if (item instanceof PostInfo.VideoInfo) {
                // the same object is the composer's video: clearing it keeps submit on the photo path
                ((PostInfo.VideoInfo) item).setPath(null);
                ((PostInfo.VideoInfo) item).setCover(null);
                // The video is removed by object; its path and cover are nulled first, as the
                // comment above explains.
                videos.remove(item);
            } else {
                // Removing by position works because photos come first, so a photo's position is
                // its index in photos.
                photos.remove(position);
            }
            // A full refresh re-checks the add cell; for example, deleting one of 9 photos brings
            // it back.
            notifyDataSetChanged();
        });
        return view;
    }

    /** Photos continue a photo grid; an empty grid offers photos or one video. */
    private void choose() {
        // Once photos exist, the add cell goes straight to the photo picker, so a video can never
        // join them; only an empty grid gets the choice dialog.
        if (!photos.isEmpty()) {
            pickPhotos();
            return;
        }
        new AlertDialog.Builder(mContext)
                .setItems(new String[]{"图片", "视频"}, (dialog, which) -> {
                    // which is the index of the chosen entry, so 0 means photos and anything else
                    // means video.
                    if (which == 0) {
                        pickPhotos();
                    } else {
                        pickVideo();
                    }
                })
                .show();
    }

    private void pickPhotos() {
        // Needs an Activity context. The selection limit is the room left: with 6 photos the
        // picker allows 3 more.
        PictureSelector.create((Activity) mContext)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(MyGlideEngineForUpload.createGlideEngine())
                .maxSelectNum(MAX_PHOTOS - photos.size())
                .minSelectNum(1)
                .selectionMode(PictureConfig.MULTIPLE)
                .isCamera(true)
                .compress(true)
                .synOrAsy(true)
                .isGif(false)
                .openClickSound(false)
                .forResult(CirclePostActivity.CODE_CHOOSE_PHOTO);
    }

    private void pickVideo() {
        // Exactly one video, with camera recording capped at 60 seconds; the result comes back
        // under CODE_CHOOSE_VIDEO.
        PictureSelector.create((Activity) mContext)
                .openGallery(PictureMimeType.ofVideo())
                .loadImageEngine(MyGlideEngineForUpload.createGlideEngine())
                .maxSelectNum(1)
                .minSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .previewVideo(true)
                .isCamera(true)
                .recordVideoSecond(60)
                .openClickSound(false)
                .forResult(CirclePostActivity.CODE_CHOOSE_VIDEO);
    }
}
