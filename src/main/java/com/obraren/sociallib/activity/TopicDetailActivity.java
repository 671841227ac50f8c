/*
 * Shows one topic passed in as JSON, its comments, and the like, follow and comment controls.
 * initView parses the "topicData" intent extra into topicRecord, and if that yields nothing it
 * stops before binding listeners or loading comments. Each click first passes a login check and
 * then goes to TopicCommentPresenter. The presenter answers through the TopicCommentView
 * callbacks, which change topicRecord and redraw, so the local like and follow state changes only
 * after a reported success. Typing in the comment box swaps the like container for the send
 * button.
 */
package com.obraren.sociallib.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.business.activity.BaseActivity;
import com.obraren.sociallib.R;
import com.obraren.sociallib.R2;
import com.obraren.sociallib.adapter.TopicCommentListAdapter;
import com.obraren.sociallib.bean.TopicCommentItemBean;
import com.obraren.sociallib.bean.TopicRecordListBean;
import com.obraren.sociallib.view.TopicCommentView;

import unnamed.HashSplitUtils;
import unnamed.LoginChecker;
import unnamed.ToastUtil;
import unnamed.TopicCommentPresenter;

import static com.bumptech.glide.request.RequestOptions.bitmapTransform;

public class TopicDetailActivity extends BaseActivity implements TopicCommentView {

	/**
	 * renderTopic inflates the topic layout into this container, and the follow button is looked
	 * up from it afterwards.
	 */
	@BindView(R2.id.fl_topic_container)
	FrameLayout flTopicContainer;

	@BindView(R2.id.ll_like_container)
	LinearLayout llLikeContainer;

	@BindView(R2.id.publish_comment_btn)
	TextView tvPubBtn;

	@BindView(R2.id.et_post_comment)
	EditText etPostComment;
	@BindView(R2.id.rv_comment_list)
	RecyclerView mCommentListView;

	@BindView(R2.id.iv_like_btn)
	ImageView ivLikeBtn;

	@BindView(R2.id.tv_title)
	TextView titleTv;

	/**
	 * Shows the like count kept in topicRecord, adjusted locally in onLikeResult.
	 */
	@BindView(R2.id.tv_like_num)
	TextView tvLikeNum;

	//评论适配器
	private TopicCommentListAdapter commentAdapter;

	//动态数据
	private TopicRecordListBean.TopicRecordBean topicRecord;

	//为true时隐藏关注按钮
	private boolean fromFollowCall = false;
	private TopicCommentPresenter presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_socia_detail;
	}

	@Nullable
	@Override
	public View onCreateView(@Nullable View parent, @NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
		return super.onCreateView(parent, name, context, attrs);
	}

	/**
	 * 初始化页面
	 */
	@Override
	protected void initView() {
		// Defaults to false, so the follow button is shown unless the caller sets this extra.
		fromFollowCall = getIntent().getBooleanExtra("isFollowCall", false);
		// Created before the topicRecord check, so it exists even when the screen stops early.
		presenter = new TopicCommentPresenter(this, this);

		titleTv.setText("动态详情");

		//解析数据
		parseTopicData();
		// With missing or unparsable data the title still shows, but no topic is rendered, no
		// listeners are bound and commentAdapter stays null.
		if (topicRecord == null) {
			return;
		}
		//渲染数据并绑定事件
		bindListeners();
		updateLikeStatus();

		//初始化评论列表
		commentAdapter = new TopicCommentListAdapter(this);
		mCommentListView.setLayoutManager(new LinearLayoutManager(this));
		mCommentListView.setAdapter(commentAdapter);

		// Runs after the adapter is attached, because showComment writes the loaded records into
		// commentAdapter.
		loadComments();
	}

	@OnClick(R2.id.img_back)
	public void onViewClicked(View view) {
		// @OnClick already targets img_back; the id check repeats that match.
		if (view.getId() == R.id.img_back) {
			finish();
		}
	}

	/**
	 * 渲染动态并绑定各个控件的点击事件
	 */
	private void bindListeners() {
		renderTopic();
		//关注
		flTopicContainer.findViewById(R.id.tv_follow_btn)
				.setOnClickListener(this::onFollowClick);
		//点赞
		llLikeContainer.setOnClickListener(this::onLikeClick);
		//发表评论
		tvPubBtn.setOnClickListener(this::onSendCommentClick);

		etPostComment.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				updateCommentButton();
			}
		});
	}

	/**
	 * 关注按钮点击事件
	 * @param target
	 */
	@SensorsDataInstrumented
	private void onFollowClick(View target) {
		// When the login check fails, the click is still tracked before returning.
		if (!LoginChecker.checkLogin(this)) {
			SensorsDataAutoTrackHelper.trackViewOnClick(target);
			return;
		}
		// Asks for the opposite of the current follow flag. The local flag flips only in
		// onFollowResult.
		presenter.followUser(topicRecord.getUserId(), !topicRecord.isFollow());
		SensorsDataAutoTrackHelper.trackViewOnClick(target);
	}

	/**
	 * 点赞按钮事件
	 * @param target
	 */
	@SensorsDataInstrumented
	private void onLikeClick(View target) {
		if (!LoginChecker.checkLogin(this)) {
			SensorsDataAutoTrackHelper.trackViewOnClick(target);
			return;
		}
		// Asks for the opposite of the current like flag. The flag and count change only in
		// onLikeResult.
		presenter.likeTopic(topicRecord.getId(), topicRecord.getUserId(),!topicRecord.isLiked());
		Log.d("ZkxTag", "initTopicLayout: " + topicRecord.isLiked());
		SensorsDataAutoTrackHelper.trackViewOnClick(target);
	}

	/**
	 * 发表评论事件
	 * @param target
	 */
	@SensorsDataInstrumented
	private void onSendCommentClick(View target) {
		if (!LoginChecker.checkLogin(this)) {
			SensorsDataAutoTrackHelper.trackViewOnClick(target);
			return;
		}
		// Blank or whitespace-only input is ignored, and the trimmed text is what gets sent.
		if (etPostComment.getText().toString().trim().length() == 0) {
			SensorsDataAutoTrackHelper.trackViewOnClick(target);
			return;
		}
		presenter.commentTopic(topicRecord.getId(), topicRecord.getUserId(),etPostComment.getText().toString().trim());
		SensorsDataAutoTrackHelper.trackViewOnClick(target);
	}

	/**
	 * 加载评论列表
	 */
	private void loadComments() {
		if (presenter != null) {
			presenter.loadComments(topicRecord.getId());
		}
	}

	/**
	 * 解析动态数据
	 */
	private void parseTopicData() {
		String data = getIntent().getStringExtra("topicData");
		if (data == null) {
			return;
		}
		try {
			// Any parse exception is caught; topicRecord then stays null and a toast reports the
			// failure.
			topicRecord = GsonUtils.fromJson(data, TopicRecordListBean.TopicRecordBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.show(this, "加载话题失败");
		}
	}

	/**
	 * 渲染动态
	 */
	private void renderTopic() {
		if (topicRecord == null) {
			return;
		}
		// More than one URL selects the multi-picture layout, e.g. two URLs give that layout with
		// pic1 and pic2 loaded, and one URL gives the single-picture layout.
		String[] picUrls = HashSplitUtils.splitByHash(topicRecord.getPicsUrl());
		int layoutId = picUrls.length > 1 ? R.layout.item_topic_multiple_pic : R.layout.item_topic_single_pic;
		//创建显示单图/多图的内容
		View topicView = LayoutInflater.from(this).inflate(layoutId, flTopicContainer);

		//不显示话题标签和点赞评论栏
		topicView.findViewById(R.id.tv_topic_label).setVisibility(View.GONE);
		topicView.findViewById(R.id.ll_like_and_comment).setVisibility(View.GONE);
		//头像显示
		ImageView ivAvatar = topicView.findViewById(R.id.iv_avatar);
		Glide.with(this).load(topicRecord.getAvatarUrl())
				.apply(bitmapTransform(new RoundedCorners(SizeUtils.dp2px(24))))
				.into(ivAvatar);
		//昵称显示
		((TextView) topicView.findViewById(R.id.tv_nick_name)).setText(topicRecord.getNickName());

		//关注按钮
		updateFollowButton();

		//标题显示
		TextView tvTitle = topicView.findViewById(R.id.tv_topic_title);
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText(topicRecord.getTopicTitle());

		//正文显示
		TextView tvContent = topicView.findViewById(R.id.tv_topic_content);
		tvContent.setText(topicRecord.getTopicContent());
		//正文最多显示100行
		tvContent.setMaxLines(100);

		ImageView ivPic1 = topicView.findViewById(R.id.iv_topic_pic1);
		// Each picture is rounded with a 20 px radius and requested at 226 dp square.
		Glide.with(this).load(picUrls[0])
				.apply(bitmapTransform(new RoundedCorners(20)))
				.override(SizeUtils.dp2px(226), SizeUtils.dp2px(226))
				.into(ivPic1);

		if (picUrls.length > 1) {
			ImageView ivPic2 = topicView.findViewById(R.id.iv_topic_pic2);
			Glide.with(this).load(picUrls[1])
					.apply(bitmapTransform(new RoundedCorners(20)))
					.override(SizeUtils.dp2px(226), SizeUtils.dp2px(226))
					.into(ivPic2);

			// The third picture is loaded when there are three URLs or more.
			if (picUrls.length >= 3) {
				ImageView ivPic3 = topicView.findViewById(R.id.iv_topic_pic3);
				Glide.with(this).load(picUrls[2])
						.apply(bitmapTransform(new RoundedCorners(20)))
						.override(SizeUtils.dp2px(226), SizeUtils.dp2px(226))
						.into(ivPic3);
			}
		}
	}

	/**
	 * Reads the button from flTopicContainer, so it works only after renderTopic has inflated the
	 * layout; onFollowResult calls it again after a successful toggle.
	 */
	private void updateFollowButton() {
		TextView tvFollowBtn = flTopicContainer.findViewById(R.id.tv_follow_btn);
		if (fromFollowCall) {
			tvFollowBtn.setVisibility(View.GONE);
		} else {
			tvFollowBtn.setSelected(topicRecord.isFollow());
			// Followed topics get light grey text on the selected background, others get white
			// text.
			tvFollowBtn.setTextColor(topicRecord.isFollow() ? 0xFFCCCCCC : 0xFFFFFFFF);
			if (topicRecord.isFollow()) {
				tvFollowBtn.setText("已关注");
			} else {
				tvFollowBtn.setText("关注");
			}
		}
	}

	/**
	 * 显示点赞状态
	 */
	private void updateLikeStatus() {
		// The count shown is the local one, e.g. 7 becomes 8 after a successful like.
		tvLikeNum.setText(String.valueOf(topicRecord.getLikeCount()));
		ivLikeBtn.setSelected(topicRecord.isLiked());
	}


	@Override
	public void showComment(TopicCommentItemBean bean) {
		// A null or empty list leaves the adapter's current rows unchanged.
		if (bean.getUserCommentRecordList() != null && bean.getUserCommentRecordList().size() > 0) {
			commentAdapter.setRecords(bean.getUserCommentRecordList());
		}
	}

	@Override
	public void showRecord(TopicRecordListBean.TopicRecordBean record) {

	}

	@Override
	public void onFollowResult(boolean isSuccess) {
		// On success the local flag is toggled and the button redrawn.
		if (isSuccess) {
			topicRecord.setFollow(!topicRecord.isFollow());
			updateFollowButton();
		}

	}

	@Override
	public void onLikeResult(boolean isSuccess) {
		// The flag is toggled from its current value and the count moves one step in the same
		// direction, so repeated successful clicks alternate between +1 and −1.
		if (isSuccess) {
			if (topicRecord.isLiked()) {
				topicRecord.setLiked(false);
				topicRecord.setLikeCount(topicRecord.getLikeCount() - 1);

			} else {
				topicRecord.setLiked(true);
				topicRecord.setLikeCount(topicRecord.getLikeCount() + 1);

			}
			updateLikeStatus();
		}
	}

	@Override
	public void onCommentResult(boolean isSuccess) {
		// On success the whole comment list is reloaded, and clearing the box makes the watcher
		// bring back the like container.
		if (isSuccess) {
			presenter.loadComments(topicRecord.getId());
			etPostComment.setText("");

		} else {
			Toast.makeText(this, "发表评论失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Tests the untrimmed length, so spaces alone show the send button even though the send click
	 * ignores such text.
	 */
	public void updateCommentButton() {
		if (etPostComment.getText().toString().length() > 0) {
			tvPubBtn.setVisibility(View.VISIBLE);
			llLikeContainer.setVisibility(View.GONE);
		} else {
			tvPubBtn.setVisibility(View.GONE);
			llLikeContainer.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected boolean isImmersiveEnabled() {
		return true;
	}
}
