/*
 * Publishes a topic from a TopicTagBean and reports each stage to an ActionCallback. With
 * pictures, compressFiles shrinks every picture, uploadImages gets one token per file and uploads
 * through QiniuUploader, and the topic is posted once every upload has a URI. A compression or
 * upload failure ends with onUploadImagesFailed, and a failed post reports onPublishFailed.
 * uploadedCount and uploading are shared by the upload callbacks and isUploading.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.obraren.sociallib.bean.TokenResponse;
import com.obraren.sociallib.bean.TopicTagBean;
import com.obraren.sociallib.view.ActionCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import top.zibin.luban.OnCompressListener;

/**
 * Publishes a topic. When the topic has images, they are compressed and uploaded first and their
 * paths are replaced with the uploaded URIs.
 */
public class TopicPublisher {
    private Context context;
    private ActionCallback view;
    private TopicApi topicApi;

    public TopicPublisher(Context context, ActionCallback view) {
        this.view = view;
        this.context = context;
        topicApi = new TopicApi(this.context);
    }

    public void publishTopic(final TopicTagBean bean) {
        ArrayList<String> imgList = bean.getPictures();
        // A null picture list means a text-only topic. Any non-null list goes through the image path.
        if (imgList == null) {
            //发布纯文本内容
            topicApi.pubTopic(bean.toJson(), new NetworkResultHelper<Object>() {
                @Override
                public void onSuccess(Object object) {
                    // Success is reported through onPublishSuccess and failure through
                    // onPublishFailed.
                    view.onPublishSuccess();
                }

                @Override
                public void onFail(CommonServerError error) {
                    view.onPublishFailed();
                }
            });
        } else {
            // An empty, non-null list also lands here, and compressFiles never calls back for zero
            // paths, so nothing is posted and the view hears nothing.
            ImageCompressor.compressFiles(context, imgList, new ImageCompressor.CompressCallback() {
                @Override
                public void onCompressed(List<File> fileList) {
                    // The compressed files arrive in imgList order, so these absolute paths keep
                    // each picture's position through the upload.
                    final ArrayList<String> paths = new ArrayList<>();
                    for (File file : fileList) {
                        paths.add(file.getAbsolutePath());
                        Log.d("UploadTag", "COMPRESS_SUCCESS: " + file.getAbsolutePath());
                    }
                    uploadImages(paths, new UploadCallback() {
                        @Override
                        public void onUploaded(List<String> uris) {
                            //对图片进行替换
                            bean.replacePictures(uris);
                            topicApi.pubTopic(bean.toJson(), new NetworkResultHelper<Object>() {
                                @Override
                                public void onSuccess(Object object) {
                                    view.onPublishSuccess();
                                }

                                @Override
                                public void onFail(CommonServerError error) {
                                    view.onPublishFailed();
                                }
                            });
                        }

                        @Override
                        public void onUploadFailed() {
                            view.onUploadImagesFailed();
                        }
                    });

                }

                @Override
                public void onCompressFailed() {
                    view.onUploadImagesFailed();
                }
            });
        }
    }

    /**
     * Reset to zero by each uploadImages call and incremented once per finished upload, then
     * compared to the path count.
     */
    private int uploadedCount;
    private boolean uploading = false;

    public void uploadImages(final List<String> paths, final UploadCallback uploadCallback) {
        // The view hears onUploadingImages before any token request is started.
        view.onUploadingImages();
        uploading = true;
        uploadedCount = 0;
        // Each URI goes to its path's place, whatever order the uploads finish in.
        final List<String> uris = new ArrayList<>(Collections.nCopies(paths.size(), (String) null));
        ImageCompressor.compressFile(context, "", new OnCompressListener() {
            @Override
            public void onSuccess(File file) {
                uploadedCount += 1;
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onStart() {

            }
        });
        // Each path gets its own TokenApi and token request, all started at once, and the captured
        // index puts a late result in its own slot: three paths finishing 2, 0, 1 fill uris[2],
        // uris[0], uris[1] and report after the third.
        for (int i = 0; i < paths.size(); i++) {
            final String path = paths.get(i);
            final int index = i;
            new TokenApi(context).getUploadToken(new NetworkResultHelper<TokenResponse>() {
                @Override
                public void onSuccess(TokenResponse object) {
                    String token = object.getToken();
                    final String imgServer = object.getImgHost();
                    // The object key is the server-given file name plus .jpg, and the stored URI
                    // is the image host joined directly to that key with no separator added.
                    final String key = object.getFileName() + ".jpg";
                    File file = new File(path);
                    QiniuUploader.upload(file, key, token, (uploadedKey, info, response) -> {
                        // A refused or failed upload fails the batch like a failed token request.
                        if (response == null) {
                            uploadCallback.onUploadFailed();
                            uploading = false;
                            return;
                        }
                        uris.set(index, imgServer + key);
                        uploadedCount += 1;
                        // Failures never increment the count, so once any token request or upload
                        // in the batch fails, onUploaded cannot fire for it.
                        if (uploadedCount == paths.size()) {
                            //上传完毕
                            uploadCallback.onUploaded(uris);
                            uploading = false;
                        }
                    });
                }

                @Override
                public void onFail(CommonServerError error) {
                    // Each failing request reports on its own, so several failures in one batch
                    // call onUploadFailed, and the view's onUploadImagesFailed, several times.
                    uploadCallback.onUploadFailed();
                    uploading = false;
                }
            });
        }
    }

    /**
     * True from the start of uploadImages until the batch completes or a token request or upload
     * fails.
     */
    public boolean isUploading() {
        return uploading;
    }

    /**
     * onUploaded receives the URIs in the order of the paths given to uploadImages.
     */
    interface UploadCallback {
        void onUploaded(List<String> uris);

        void onUploadFailed();
    }
}
