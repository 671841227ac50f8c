/*
 * Combines two float animations into one point animation. Setting the progress forwards it to
 * both, stores their current values in one shared PointF and notifies the listeners. The keyframe
 * list is empty, so values come only from the x and y animations, and every getter returns that
 * same PointF instance.
 */
package unnamed;

import android.graphics.PointF;

import java.util.Collections;

/**
 * animate
 */

public class PointAnimation extends BaseAnimation<PointF, PointF> {

  /**
   * Reused for every update, so a caller that keeps the returned point sees it change on later
   * progress calls.
   */
  private final PointF point = new PointF();
  private final BaseAnimation<Float,Float> xAnimation;
  private final BaseAnimation<Float,Float> yAnimation;

  public PointAnimation(BaseAnimation<Float,Float> xAnimation,BaseAnimation<Float,Float> yAnimation) {
    super(Collections.<AnimationKeyframe<PointF>>emptyList());
    this.xAnimation=xAnimation;
    this.yAnimation=yAnimation;
    // Applies the starting progress so that the point holds the x and y values from construction
    // on.
    setProgress(getProgress());
  }

  @Override
  public void setProgress(float progress) {
    xAnimation.setProgress(progress);
    yAnimation.setProgress(progress);
    point.set(xAnimation.getValue(), yAnimation.getValue());
    for(int i=0;i<listeners.size();i++){
      listeners.get(i).onValueChanged();
    }
  }

  @Override
  public PointF getValue() {
    return getPoint();
  }

  @Override PointF getValue(AnimationKeyframe<PointF> keyframe, float keyframeProgress) {
    return getPointValue(keyframe, keyframeProgress);
  }

  public PointF getPoint(){
    return getPointValue(null,0);
  }

  PointF getPointValue(AnimationKeyframe<PointF> keyframe, float progress) {
    return point;
  }
}
