/*
 * Holds point-valued keyframes that build a PointKeyframeAnimation. The package-private
 * no-argument constructor starts from the point (1.0, 1.0).
 */
package unnamed;

import java.util.List;

public class PointKeyframes extends BaseKeyframes<PointValue, PointValue> {
  PointKeyframes() {
    this(new PointValue(1.0F, 1.0F));
  }

  public PointKeyframes(PointValue startValue) {
    super(startValue);
  }

  public PointKeyframes(List<Keyframe<PointValue>> keyframes) {
    super(keyframes);
  }

  @Override public KeyframeAnimation<PointValue, PointValue> createAnimation() {
    return new PointKeyframeAnimation(keyframes);
  }
}
