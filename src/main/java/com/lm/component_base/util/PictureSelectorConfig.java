/*
 * Sets up the image-picker library to pick photos and starts it for a result. A private
 * constructor and double-checked lazy creation give one shared instance. Each create overload
 * stores a new PictureSelector bound to the given Activity or Fragment, then config builds the
 * selection model and launches it. The model is always given Luban compression, and a UCrop crop
 * engine only when cropping is asked for. Because the stored selector is shared, a create call
 * must run right before its config so the launch uses the host just set.
 */
package com.lm.component_base.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.lm.component_base.imageloader.GlideEngine;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

public class PictureSelectorConfig {


    /**
     * volatile makes the double-checked lock in getInstance safe: no thread can see a non-null
     * reference before the constructor has finished.
     */
    private static volatile PictureSelectorConfig selectorConfig = null;
    /**
     * Replaced by every create call and read by getCommonSelectionModel, so it always refers to
     * the host of the most recent create.
     */
    private PictureSelector mPictureSelector;

    private PictureSelectorConfig() {
    }

    public static PictureSelectorConfig getInstance() {
        if (selectorConfig == null) {
            synchronized (PictureSelectorConfig.class) {
                // Checked again under the lock because another thread may have made the instance
                // between the first check and taking the lock.
                if (selectorConfig == null) {
                    selectorConfig = new PictureSelectorConfig();
                }
            }
        }
        return selectorConfig;
    }

    /**
     * Activity创建
     * @param activity
     * @param list 已选择的图片集合
     * @param isCrop 是否裁剪
     */
    public void create(Activity activity, final List<LocalMedia> list, boolean isCrop){
        mPictureSelector = PictureSelector.create(activity);
        // The single-image overloads fix the maximum to 1. Since the minimum is also 1, exactly
        // one image can be picked.
        config(list, 1, isCrop);
    }

    /**
     * fragment创建
     * @param fragment
     * @param list 已选择的图片集合
     * @param isCrop 是否裁剪
     */
    public void create(Fragment fragment, final List<LocalMedia> list, boolean isCrop){
        mPictureSelector = PictureSelector.create(fragment);
        config(list, 1, isCrop);
    }

    /**
     * Multi-pick variant. With maxCount 9, for example, the user may select from 1 to 9 images.
     */
    public void create(Activity activity, List<LocalMedia> list, int maxCount, boolean isCrop){
        mPictureSelector = PictureSelector.create(activity);
        config(list, maxCount, isCrop);
    }

    private void config(List<LocalMedia> list, int maxCount, boolean isCrop){
        // Passes -1, -1 as the crop aspect arguments. forResult launches the picker with
        // CHOOSE_REQUEST, so the host's result handler has to match that request code.
        getCommonSelectionModel(list, maxCount, isCrop, -1, -1)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    public void deleteCache(Context context) {
        // Clears every cache directory the picker library manages for this context.
        PictureFileUtils.deleteAllCacheDirFile(context);
    }


    /**
     * x and y are used only as the UCrop aspect ratio. The list passed in is used as the
     * already-selected images shown when the gallery opens.
     */
    private PictureSelectionModel getCommonSelectionModel(final List<LocalMedia> list, final int maxCount, boolean isCrop, final int x, final int y) {
        PictureSelectionModel pictureSelectionModel = mPictureSelector
                .openGallery(SelectMimeType.ofImage())// 全部MimeType 全部[PictureMimeType.ofAll()]、图片[.ofImage()]、视频[.ofVideo()]、音频[.ofAudio()]
                .setImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .setMaxSelectNum(maxCount)
                .setMinSelectNum(1)// 最小选择数量
                .setMaxSelectNum(maxCount)// 最大图片选择数量
                .setImageSpanCount(3)// 每行显示个数
                .setSelectionMode(SelectModeConfig.MULTIPLE)// 多选
                .isPreviewImage(true)// 是否可预览图片
                .isPreviewVideo(false)// 是否可预览视频
                .isPreviewAudio(false) // 是否可播放音频
                .isDisplayCamera(true)// 是否显示拍照按钮
                .setCameraImageFormat(".png")  // 拍照图片格式后缀
                .isSelectZoomAnim(true)// 图片列表点击 缩放效果
                .setSelectedData(list)//当前已选中的图片
                .isGif(false);// 是否显示gif图片

        //设置图片压缩引擎 - 使用Luban压缩
        pictureSelectionModel.setCompressEngine(new CompressFileEngine() {
            @Override
            public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                // ignoreBy(100) makes Luban leave images under 100 KB uncompressed and hand back
                // the original file.
                Luban.with(context).load(source).ignoreBy(100)
                        .setCompressListener(new OnNewCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(String source, File compressFile) {
                                if (call != null) {
                                    // Reports a result keyed by the source string, mapping it to
                                    // the compressed file's absolute path.
                                    call.onCallback(source, compressFile.getAbsolutePath());
                                }
                            }

                            @Override
                            public void onError(String source, Throwable e) {
                                if (call != null) {
                                    // On failure it still answers for this source, with a null
                                    // path, so every source gets a callback.
                                    call.onCallback(source, null);
                                }
                            }
                        }).launch();
            }
        });

        //设置图片裁剪引擎
        if (isCrop) {
            // The crop engine is attached only when isCrop is true. Otherwise selected images are
            // returned uncropped.
            pictureSelectionModel.setCropEngine(new CropFileEngine() {
                @Override
                public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSources, int requestCode) {
                    UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSources);
                    UCrop.Options options = new UCrop.Options();
                    options.withAspectRatio(x, y);//裁剪比例
                    options.setFreeStyleCropEnabled(true);//是否是自由放大缩小
                    uCrop.withOptions(options);
                    // Starting with both the activity and the fragment sends the UCrop result back
                    // to the fragment under the requestCode the picker supplied.
                    uCrop.start(fragment.requireActivity(), fragment, requestCode);
                }
            });
        }
        return pictureSelectionModel;
    }
}
