/*
 * Draws a seven-day sign-in strip: seven coin cells sit in a horizontal ConstraintLayout chain,
 * and a full-size ImageView behind them holds a bitmap with a progress line through the coin
 * centres. The constructors build the cells and paints. initBitmap creates the bitmap and its
 * Canvas once a layout pass gives the line image a nonzero size, and onLayout first records the
 * view width and the coin cell size that the line geometry needs. setSignedDayNum stores a count
 * from 0 to 7 and posts updateCoins. updateCoins redraws the two-colour line and switches each
 * coin icon between its signed and unsigned drawable, and it draws nothing until the canvas
 * exists.
 */
package com.obraren.sociallib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.blankj.utilcode.util.SizeUtils;
import com.obraren.sociallib.R;

import java.util.ArrayList;
import java.util.List;

public class CoinView extends FrameLayout {

    private static final String TAG = "ZHUTAG";

    /**
     * Size of one coin cell; the defaults only hold until onLayout copies the measured sizes from
     * the first cell.
     */
    private int coinWidth = 100;
    private int coinHeight = 100;

    private int viewWidth;
    private int viewHeight;

    /**
     * One holder per day, in day order; updateCoins does nothing unless all seven entries are
     * present.
     */
    List<CoinDayHolder> dayHolders;

    private ImageView lineImage;
    /**
     * Canvas over the line image's bitmap; it stays null until initBitmap runs, and until then
     * updateCoins returns early.
     */
    private Canvas lineCanvas;
    private Paint signedPaint, unsignedPaint;

    /**
     * Opaque ARGB colours, one for the line up to the signed coin and one for the rest of the
     * line.
     */
    private final int signedColor = 0xFFFEF29C;
    private final int unsignedColor = 0xFFFFAB00;

    private int signedDayNum = 0;

    private boolean initialized = false;

    public CoinView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public CoinView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CoinView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public int getSignedDayNum() {
        return signedDayNum;
    }

    /**
     * Values outside 0 to 7 are dropped and the previous count is kept; the redraw is posted to
     * the message queue, and if the canvas is not ready yet, initBitmap later draws the stored
     * count.
     */
    public void setSignedDayNum(int signedDayNum) {
        if (signedDayNum > 7 || signedDayNum < 0) {
            return;
        }
        this.signedDayNum = signedDayNum;
        post(this::refreshCoins);
    }

    private void refreshCoins() {
        updateCoins();
    }

    private void initViews() {
        dayHolders = new ArrayList<>();
        ConstraintLayout constraintLayout = new ConstraintLayout(getContext());
        // Chain ids are filled in day order, so the chain places day 1 at the left and day 7 at
        // the right.
        int[] chainIds = new int[7];
        float[] weights = new float[7];
        for (int i = 0; i < 7; i ++) {
            chainIds[i] = 0;
            weights[i] = 0.0f;
        };
        ConstraintSet constraintSet = new ConstraintSet();
        for (int i = 0; i < 7; i ++) {
            // Each cell is labelled with its day number, from 1 to 7, followed by 天.
            LinearLayout linearLayout = createDayView((i+1) + "天");
            int id = generateViewId();
            linearLayout.setId(id);
            constraintLayout.addView(linearLayout);
            chainIds[i] = id;

            constraintSet.constrainWidth(linearLayout.getId(), ConstraintSet.WRAP_CONTENT);
            constraintSet.constrainHeight(linearLayout.getId(), ConstraintSet.WRAP_CONTENT);
            // With both top and bottom tied to the parent, each wrap-content cell is centred
            // vertically.
            constraintSet.connect(linearLayout.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            constraintSet.connect(linearLayout.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            dayHolders.add(new CoinDayHolder(linearLayout));
        }

        // Spread-inside puts the first and last cells against the parent edges with equal gaps
        // between them, which is the spacing updateCoins assumes when it computes coin centres.
        constraintSet.createHorizontalChain(ConstraintSet.PARENT_ID, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, chainIds, weights, ConstraintSet.CHAIN_SPREAD_INSIDE);


        ImageView lineImage = new ImageView(getContext());
        // Index 0 draws the line image beneath the coin cells, and its match-constraint sizes
        // below stretch it over the whole parent.
        constraintLayout.addView(lineImage, 0);
        lineImage.setId(generateViewId());
        constraintSet.constrainWidth(lineImage.getId(), ConstraintSet.MATCH_CONSTRAINT);
        constraintSet.constrainHeight(lineImage.getId(), ConstraintSet.MATCH_CONSTRAINT);
        constraintSet.connect(lineImage.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.connect(lineImage.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        constraintSet.connect(lineImage.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        constraintSet.connect(lineImage.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        this.lineImage = lineImage;
        constraintSet.applyTo(constraintLayout);

        addView(constraintLayout);
        initPaints();
        // Posted as a further attempt at creating the bitmap after layout; the initialized flag
        // keeps this attempt and the one in onLayout from both creating a bitmap.
        post(this::initCanvasDeferred);
    }

    private void initCanvasDeferred() {
        initBitmap();
    }



    private void initPaints() {
        signedPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        signedPaint.setColor(signedColor);
        signedPaint.setStrokeWidth(SizeUtils.dp2px(2));
        unsignedPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        unsignedPaint.setColor(unsignedColor);
        unsignedPaint.setStrokeWidth(SizeUtils.dp2px(2));
    }

    private void initBitmap() {
        // The bitmap is made only once, at the first layout that gives the line image a size
        // (createBitmap rejects zero), so later size changes keep the first size.
        if (initialized || lineImage.getWidth() == 0 || lineImage.getHeight() == 0) {
            return;
        }
        initialized = true;
        Bitmap bitmap = Bitmap.createBitmap(lineImage.getWidth(), lineImage.getHeight(), Bitmap.Config.ARGB_8888);
        lineImage.setImageBitmap(bitmap);
        lineCanvas = new Canvas(bitmap);
        updateCoins();
    }

    private void updateCoins() {
        if (dayHolders.size() < 7 || lineCanvas == null){
            return;
        }
        // Clears the previous line so that a smaller count leaves no old signed pixels behind.
        lineCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        float startX = coinWidth / 2f;
        float startY = coinHeight / 2f;
        // Capped at 6 because index 6 is the last coin; a count of 7 ends the signed segment at
        // the last centre, so the unsigned segment has zero length.
        int signedDayNum = this.signedDayNum > 6 ? 6 : this.signedDayNum;
        // Gap between adjacent coins: with viewWidth 1000 and coinWidth 100, space is (1000 - 700)
        // / 6 = 50, so coin i's centre is at 50 + 150 * i, running from 50 to 950.
        float space = (viewWidth - 7 * (float)coinWidth) / 6;
        float lineWidth = coinWidth;
        // The signed segment runs from the first coin's centre to the centre of the coin at the capped signed index
        float signedLineEndX = startX + (lineWidth + space) * signedDayNum;
        lineCanvas.drawLine(startX, startY, signedLineEndX, startY, signedPaint);
        // The unsigned segment ends at the last coin's centre, half a coin in from the right edge.
        float unsignedLineEndX = viewWidth - coinWidth / 2f;
        lineCanvas.drawLine(signedLineEndX, startY, unsignedLineEndX, startY, unsignedPaint);
        invalidate();

        // Icons use the uncapped count, so the first signedDayNum coins get the signed drawable;
        // for example, 3 marks days 1 to 3.
        for (int i = 0; i < 7; i ++) {
            if (i < this.signedDayNum) {
                dayHolders.get(i).image.setImageResource(R.drawable.coin_signed);
            } else {
                dayHolders.get(i).image.setImageResource(R.drawable.coin);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Log.d(TAG, "onLayout, l:" + left + "r:" + right + "t:" + top + "b:" + bottom);
        viewWidth = getRight() - getLeft();
        viewHeight = getBottom() - getTop();
        if (dayHolders.size() > 0) {
            // Width comes from the whole first cell and is used for every coin, while height comes
            // from its coin image alone, so the line's y position is half the image height.
            coinWidth = dayHolders.get(0).getRoot().getWidth();
            coinHeight = dayHolders.get(0).image.getHeight();
        }
        // Called on every layout; it only succeeds once the line image has a nonzero size, and it
        // then uses the sizes just recorded.
        initBitmap();
    }

    private LinearLayout createDayView(String day) {
        // Inflated without a parent, so the cell is sized by the ConstraintSet in initViews rather
        // than by layout params from its XML root.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.single_coin_view, null);
        ImageView imageView = linearLayout.findViewById(R.id.image);
        TextView textView = linearLayout.findViewById(R.id.text);
        textView.setText(day);
        return linearLayout;
    }

    /**
     * Holds one day cell's coin image and label so that updateCoins can change icons without
     * looking views up again.
     */
    static class CoinDayHolder {
        public ImageView image;
        public TextView text;
        private final LinearLayout root;
        public CoinDayHolder(LinearLayout linearLayout) {
            root = linearLayout;
            image = linearLayout.findViewById(R.id.image);
            text = linearLayout.findViewById(R.id.text);
        }

        public LinearLayout getRoot() {
            return root;
        }
    }
}
