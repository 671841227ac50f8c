/*
 * Keyframe animation whose values are Android Paths. Each frame blends the keyframe's start and
 * end ShapeData by alpha into one reused ShapeData, then writes that shape into one reused Path.
 */
package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.model.content.ShapeData;

import java.util.List;

public class PathKeyframeAnimation extends KeyframeValueAnimation {

    /**
     * Reusable path keyframe to avoid allocations.
     */
    private final ShapeData keyframe = new ShapeData();
    /**
     * Reusable path to avoid allocations.
     */
    private final Path path = new Path();

    public PathKeyframeAnimation(List keyframes) {
        super(keyframes);
    }

    @Override
    public Object getValue(AnimationKeyframe keyframe, float alpha) {
        return interpolatePath(keyframe, alpha);
    }

    public Path interpolatePath(AnimationKeyframe<ShapeData> keyframe, float alpha) {
        ShapeData startValue = keyframe.startValue;
        ShapeData endValue = keyframe.endValue;
        this.keyframe.interpolateBetween(startValue, endValue, alpha);
        ShapePathUtils.toPath(this.keyframe, this.path);
        // The same Path object is returned on every call, so a caller must use it before the next
        // frame overwrites it.
        return path;
    }
}
