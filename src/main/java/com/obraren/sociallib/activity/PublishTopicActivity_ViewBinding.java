/*
 * Binds PublishTopicActivity to its layout. The constructor finds eight views by id and stores
 * them in the activity's fields, then gives the publish button and the upload-image button a
 * debouncing click listener each. A tap is dispatched by the view's slot in clickViews to
 * onPublishBtnClick or onUploadImgBtnClick. After the first unbind the fields and listeners are
 * gone, and a second call throws.
 */
package com.obraren.sociallib.activity;

import android.view.View;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraren.sociallib.R;

/**
 * Looks up the views of PublishTopicActivity, assigns its fields and routes its clicks (ButterKnife's generated
 * shape). unbind undoes it.
 */
public class PublishTopicActivity_ViewBinding implements Unbinder {
  private PublishTopicActivity target;

  /**
   * The slot order fixes the dispatch: slot 0 is the publish button and slot 1 the upload button.
   * Both indexOf and the switch in doClick depend on this order.
   */
  private final View[] clickViews = new View[2];

  @UiThread
  public PublishTopicActivity_ViewBinding(PublishTopicActivity target) {
    // With only the activity given, the search starts at its window's decor view. setContentView
    // must already have run, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishTopicActivity_ViewBinding(final PublishTopicActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
    target.tvPublishBtn = Utils.findRequiredViewAsType(source, R.id.tv_publish_btn, "field 'tvPublishBtn'", TextView.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mBackBtn'", LinearLayout.class);
    target.mUploadThumbList = Utils.findRequiredViewAsType(source, R.id.img_thumb_list, "field 'mUploadThumbList'", RecyclerView.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.ivUploadImgBtn = Utils.findRequiredViewAsType(source, R.id.iv_upload_img_btn, "field 'ivUploadImgBtn'", ImageView.class);
    target.mImgContainerLayout = Utils.findRequiredViewAsType(source, R.id.ll_img_container, "field 'mImgContainerLayout'", LinearLayout.class);
    // The same two buttons are looked up again here as plain Views for the listeners, so
    // tvPublishBtn and clickViews[0] end up as the same object.
    clickViews[0] = Utils.findRequiredView(source, R.id.tv_publish_btn, "method 'onPublishBtnClick'");
    clickViews[1] = Utils.findRequiredView(source, R.id.iv_upload_img_btn, "method 'onUploadImgBtnClick'");
    // Each view gets its own listener instance, but both listeners dispatch through indexOf.
    // DebouncingOnClickListener ignores a tap that comes too soon after the previous one.
    for (View view : clickViews) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          switch (indexOf(v)) {
            case 0: target.onPublishBtnClick(v); break;
            case 1: target.onUploadImgBtnClick(v); break;
            default: break;
          }
        }
      });
    }
  }

  /**
   * Compares by identity, not equals. It returns -1 for a view that is not in clickViews, and the
   * switch's default branch then ignores the tap.
   */
  private int indexOf(View v) {
    for (int i = 0; i < clickViews.length; i++) {
      if (clickViews[i] == v) return i;
    }
    return -1;
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishTopicActivity target = this.target;
    // Because target is read and then nulled, a repeat unbind throws here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.edtTitle = null;
    target.tvPublishBtn = null;
    target.mBackBtn = null;
    target.mUploadThumbList = null;
    target.edtContent = null;
    target.ivUploadImgBtn = null;
    target.mImgContainerLayout = null;

    // The anonymous listeners capture target, so removing them stops the views from holding the
    // activity.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
