/*
 * Screen for writing a topic post with a title, body text and up to three images picked through
 * Matisse. Text watchers copy each edit into a shared TopicTagBean and recompute the publishable
 * flag. That flag both sets the publish button's selected state and gates the publish click.
 * Picked image paths live in imagePaths, which also backs the thumbnail adapter, so each change to
 * that list is followed by a notify call and an upload-button refresh. TopicPublisher receives the
 * bean on publish and reports back through the ActionCallback methods at the end of the class.
 */
package com.obraren.sociallib.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.business.activity.BaseActivity;
import com.obraren.sociallib.R;
import com.obraren.sociallib.R2;
import com.obraren.sociallib.bean.TopicTagBean;
import com.obraren.sociallib.view.ActionCallback;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.GlideImageLoader;
import unnamed.ToastUtil;
import unnamed.TopicPublisher;

import static com.bumptech.glide.request.RequestOptions.bitmapTransform;

/**
 * 我要发动态页面
 */
public class PublishTopicActivity extends BaseActivity implements ActionCallback {

	@BindView(R2.id.tv_title)
	TextView tvTitle;

	@BindView(R2.id.edt_title)
	EditText edtTitle;

	@BindView(R2.id.tv_publish_btn)
	TextView tvPublishBtn;

	@BindView(R2.id.img_back)
	LinearLayout mBackBtn;

	@BindView(R2.id.img_thumb_list)
	RecyclerView mUploadThumbList;

	@BindView(R2.id.edt_content)
	EditText edtContent;

	@BindView(R2.id.iv_upload_img_btn)
	ImageView ivUploadImgBtn;

	@BindView(R2.id.ll_img_container)
	LinearLayout mImgContainerLayout;

	/**
	 * Passed as the request code of the storage permission request in checkStoragePermission.
	 */
	private static final int REQUEST_STORAGE_PERMISSION = 999;
	/**
	 * Matched in onActivityResult so that only results from the Matisse picker started here are
	 * handled.
	 */
	private static final int REQUEST_IMAGE_PICK = 888;
	/**
	 * Caps the total number of picked images; remainingImageCount subtracts the current list size
	 * from it.
	 */
	private static final int MAX_IMAGE_COUNT = 3;

	private TopicTagBean publishData;
	private TopicPublisher publisher;
	/**
	 * Starts true and is one of the conditions ANDed into publishable, so it must be true for
	 * publishing to be allowed.
	 */
	private boolean enabled = true;
	BaseQuickAdapter<String ,BaseViewHolder> imageAdapter;

	/**
	 * The same list instance is handed to imageAdapter, so adding or removing paths changes the
	 * thumbnails once notifyDataSetChanged is called.
	 */
	private List<String> imagePaths = new ArrayList<>();
	/**
	 * Starts false, so the publish click is refused until both text fields have received text.
	 */
	private boolean publishable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initPresenter must run before bindListeners, because the text watchers write into
		// publishData as soon as any text changes.
		initPresenter();
		bindListeners();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_publish_topic;
	}

	@Override
	protected void initView() {
		tvTitle.setText("发布动态");
		setupThumbList();
	}

	private void initPresenter() {
		publishData = new TopicTagBean();
		publisher = new TopicPublisher(this, this);
	}

	/**
	 * 绑定控件点击事件
	 */
	private void bindListeners() {
		mBackBtn.setOnClickListener(this::onBackClick);
		edtTitle.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// updatePublishState reads the title back from publishData.
				publishData.setTitle(s.toString());
				updatePublishState();
			}
		});
		edtContent.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// updatePublishState reads the body text back from publishData.
				publishData.setContent(s.toString());
				updatePublishState();
			}
		});
	}

	/**
	 * 关闭页面
	 * @param view
	 */
	@SensorsDataInstrumented
	private void onBackClick(View view) {
		finish();
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	/**
	 * 设置缩略图列表
	 */
	private void setupThumbList() {
		mUploadThumbList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		// Renders each entry of imagePaths as a thumbnail with its own remove button.
		imageAdapter = new BaseQuickAdapter<String , BaseViewHolder>(R.layout.item_upload_thumb, imagePaths) {
			@Override
			protected void convert(BaseViewHolder helper, String item) {
				ImageView imageView = helper.itemView.findViewById(R.id.iv_img_thumb);
				// Loads the local file, rounds it with a 12 px corner radius and requests it at 80
				// dp.
				Glide.with(PublishTopicActivity.this).load(new File(item)).apply(bitmapTransform(new RoundedCorners(12))).override(SizeUtils.dp2px(80)).into(imageView);
				// The listener captures the path string, and List.remove drops only the first
				// equal entry, so if the same path was picked twice each tap removes one copy.
				helper.itemView.findViewById(R.id.iv_remove).setOnClickListener(v -> deleteImage(item, v));
			}

			/**
			 * 删除图片
			 * @param item 图片路径
			 */
			private void deleteImage(String item, View view) {
				imagePaths.remove(item);
				imageAdapter.notifyDataSetChanged();

				// Shows the add button again once a slot frees up, e.g. going from 3 images to 2
				// leaves 1 slot.
				updateUploadButton();
			}
		};
		mUploadThumbList.setAdapter(imageAdapter);
	}

	@OnClick(R2.id.tv_publish_btn)
	public void onPublishBtnClick(View v) {

		// Measured on the trimmed text, so "  abc  " counts as 3 characters; a title over 30
		// characters is refused before the empty check.
		if(edtTitle.getText().toString().trim().length() > 30){
			ToastUtil.show(this, "标题不能超过30字");
			return;
		}
		if (!publishable) {//标题或者内容为空无法发布
			ToastUtil.show(this, "标题或内容不能为空");
			return;
		}
		// While an upload is in progress, the click only shows the uploading message and relabels
		// the button.
		if(publisher.isUploading()){
			onUploadingImages();
			return;
		}
		// Copies the picked paths into publishData before publishing. With no images publishData
		// holds no image list, and the topic is published as text.
		saveImages();
		publisher.publishTopic(publishData);
	}

	@OnClick(R2.id.iv_upload_img_btn)
	public void onUploadImgBtnClick(View v) {
		// A failed check also starts a permission request and ends the click, so the user taps
		// again after granting. Storage is checked first, then the camera.
		if (!checkStoragePermission()) {
			return;
		}
		if (!checkCameraPermission()) {
			return;
		}
		// With all three slots used the picker is not opened.
		if (remainingImageCount() <= 0) {
			return;
		}
		// maxSelectable limits this pick to the free slots, e.g. with one image already chosen, up
		// to two more. Photos taken in the picker are stored through the app's fileprovider
		// authority.
		Matisse.from(this)
				.choose(MimeType.ofImage(), false)
				.countable(true)
				.maxSelectable(remainingImageCount())
				.gridExpectedSize(getResources().getDimensionPixelSize(cn.obraren.company.base.R.dimen.cpt_120dp))
				.thumbnailScale(0.85f)
				.capture(true)
				.captureStrategy(new CaptureStrategy(true, getPackageName() + ".fileprovider"))  //拍照后的存储
				.restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
				.imageEngine(new GlideImageLoader())
				.forResult(REQUEST_IMAGE_PICK);
	}

	private void saveImages() {
		if(imagePaths.size() == 0){
			publishData.setPictures(null);
			return;
		}
		publishData.replacePictures(imagePaths);
	}

	private boolean checkStoragePermission() {
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
				!= PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this,
					new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
					REQUEST_STORAGE_PERMISSION);
			return false;
		}
		return true;
	}

	private boolean checkCameraPermission() {
		// The camera check applies only on API 23 and above; on older versions it returns true.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
				&& ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
				!= PackageManager.PERMISSION_GRANTED) {
			String[] permissionStr = new String[]{
					Manifest.permission.CAMERA,
					Manifest.permission.WRITE_EXTERNAL_STORAGE
			};
			requestPermissions(permissionStr, 1);
			return false;
		}

		return true;
	}

	/**
	 * Title and content are tested untrimmed, so a title of only spaces counts as non-empty here.
	 * A trimmed title over 30 characters then forces the result to false, matching the check in
	 * the publish click.
	 */
	private void updatePublishState(){
		//标题和内容都不能为空
		publishable =
				(publishData != null) &&
						(publishData.getTitle() != null && !TextUtils.isEmpty(publishData.getTitle())) &&
						(publishData.getContent() != null && !TextUtils.isEmpty(publishData.getContent())) &&
						enabled;

		if(edtTitle.getText().toString().trim().length() > 30){
			publishable = false;
		}
		// The selected state is the only visible sign of whether publishing is allowed.
		tvPublishBtn.setSelected(publishable);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled pick or any other request code leaves imagePaths unchanged.
		if (requestCode == REQUEST_IMAGE_PICK && resultCode == RESULT_OK) {
			List<String> images = Matisse.obtainPathResult(data);
			for(String imgPath : images) {
				//判断图片大小
				File file = new File(imgPath);
				// The limit is 5 × 1024 × 1024 = 5,242,880 bytes. If any file in this pick is
				// larger, the method returns before anything is added, so none of that pick's
				// images are kept.
				if(file.length() > 5L * 1024 * 1024){
					Toast.makeText(this, "支持的图像大小不超过5MB~", Toast.LENGTH_SHORT).show();
					return;
				}
			}

			// New paths are appended after the existing ones; maxSelectable in the picker keeps
			// the total within MAX_IMAGE_COUNT.
			imagePaths.addAll(images);
			imageAdapter.notifyDataSetChanged();
			updateUploadButton();
		}
	}

	private void updateUploadButton() {
		if (remainingImageCount() <= 0) {
			ivUploadImgBtn.setVisibility(View.GONE);
		} else {
			ivUploadImgBtn.setVisibility(View.VISIBLE);
		}
	}

	private int remainingImageCount() {
		return MAX_IMAGE_COUNT - imagePaths.size();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onPublishSuccess() {
		// On success the screen closes after the toast.
		Toast.makeText(this, "发布动态成功!", Toast.LENGTH_SHORT).show();

		finish();
	}

	@Override
	public void onPublishFailed() {
		Toast.makeText(this, "网络不给力喔， 请稍后再试", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onUploadingImages() {

		// Besides the toast, the publish button's label is replaced; onUploadImagesFailed sets it
		// back to a publish label.
		Toast.makeText(this, "正在上传图片...", Toast.LENGTH_SHORT).show();
		tvPublishBtn.setText("正在上传图片...");
	}

	@Override
	public void onUploadImagesFailed() {
		Toast.makeText(this, "上传图片失败, 请重试", Toast.LENGTH_SHORT).show();
		tvPublishBtn.setText("发布话题");
	}
}
