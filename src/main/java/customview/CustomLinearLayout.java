/*
 * A toggle row view built from XML attributes: it reads a label and icons, hides itself on Android
 * M and later for the brightness and rotation labels, inflates its child layout, and shows the
 * right icon according to the boolean that SharePData stores under the label text. Each row that
 * finishes setup slides into view after a delay taken from a static counter shared by all rows. A
 * click flips the state, swaps the right icon, saves the new value under the label, and then tells
 * an optional ChangeStatus listener. The one-argument constructor skips this setup entirely.
 */
package customview;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import pt.bralarix.faster.charging2020.R;
import pt.bralarix.faster.charging2020.data.SharePData;

public class CustomLinearLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Same preferences file name that SharePData uses.
     */
    private final static String MY_DATA = "MY_DATA";
    private ImageView imgLeft;
    private TextView textView;
    private ImageView imgRight;

    /**
     * The selected icon has no fallback and may be null; the plain icon falls back to ic_checkbox
     * in initView.
     */
    private Drawable drawableRightSelected, drawableRight;
    private boolean isSelected;
    private ChangeStatus changeStatus;
    /**
     * Shared by every row. Each row that completes initView increments it and waits ordinal * 100
     * ms before appearing, so the third row set up waits 300 ms.
     */
    public static int ordinal = 0;
    private SharedPreferences sharedPreferences;

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Builds the view without initView, so no child layout is inflated, the row keeps its default
     * visibility, and the child view fields stay null.
     */
    public CustomLinearLayout(Context context) {
        super(context);
        sharedPreferences = context.getSharedPreferences(MY_DATA, Context.MODE_PRIVATE);
    }

    public CustomLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public CustomLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(attrs);

    }

    /**
     * Posts to a Handler on the calling thread's looper. After delay ms it plays a 500 ms slide
     * and makes the view visible; the animation itself is what reveals the row.
     */
    public void slideToBottom(final View view, int delay) {
        Rect rect = new Rect();
        getLocalVisibleRect(rect);
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Starts 50 px above the final spot. setFillAfter keeps the end position once the
                // animation stops.
                TranslateAnimation animate = new TranslateAnimation(0, 0, -50, 0);
                animate.setDuration(500);
                animate.setFillAfter(true);
                view.startAnimation(animate);
                view.setVisibility(View.VISIBLE);
            }
        }, delay);
    }

    /**
     * Slides up from one view-height below. A view that has not been laid out yet has height 0, so
     * it simply appears without moving.
     */
    public static void slideToTop(View view) {
        TranslateAnimation animate = new TranslateAnimation(0, 0, view.getHeight(), 0);
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
        view.setVisibility(View.VISIBLE);
    }

    private void initView(AttributeSet attrs) {

        // Stays invisible until slideToBottom's runnable runs. Rows that return early are set to
        // GONE instead, and a row that throws stays invisible.
        setVisibility(View.INVISIBLE);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomLinearLayout);

        try {
            // A missing label throws on equals and is caught below, leaving the row invisible and
            // empty.
            String contentTV = typedArray.getString(R.styleable.CustomLinearLayout_rowText);
            // from Android M on these options can't be used, so they are hidden
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                if (contentTV.equals(getContext().getString(R.string.brightness_min))) {
                    setVisibility(View.GONE);
                    return;
                }
            }

            // LOLLIPOP_MR1 is the last level before M, so this is the same version gate as above.
            if (contentTV.equals(getContext().getString(R.string.rotation_off)) &&  Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                setVisibility(View.GONE);
                return;
            }

            // Because this view is passed as the root, the children are attached to this layout
            // and the returned view is this layout.
            View rootView = inflate(getContext(), R.layout.custom_linerlayout, this);

            imgLeft = rootView.findViewById(R.id.img_left);
            textView = rootView.findViewById(R.id.tv);
            imgRight = rootView.findViewById(R.id.img_right);

            textView.setText(contentTV);

            drawableRightSelected = typedArray.getDrawable(R.styleable.CustomLinearLayout_rowIconRightSelected);
            drawableRight = typedArray.getDrawable(R.styleable.CustomLinearLayout_rowIconRight);
            typedArray.getInteger(R.styleable.CustomLinearLayout_rowNumber, 100);

            if (drawableRight == null) {
                drawableRight = ContextCompat.getDrawable(getContext(), R.drawable.ic_checkbox);
            }


            // The label text is the preference key, and saveToDB uses the same key. A label that
            // was never saved reads as true, so it starts out selected.
            initImageRight(SharePData.getInstance(getContext()).getValue(contentTV));
            Drawable drawableLeft = typedArray.getDrawable(R.styleable.CustomLinearLayout_rowIconLeft);
            if (drawableLeft != null) {
                imgLeft.setImageDrawable(drawableLeft);
            } else {
                imgLeft.setVisibility(GONE);
            }

            // Incremented only after setup succeeds, so hidden or failed rows do not add to the
            // delay.
            ordinal++;
            slideToBottom(CustomLinearLayout.this, ordinal * 100);

            setOnClickListener(this);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // Runs on the early returns as well as after an exception.
            typedArray.recycle();
        }
    }

    /**
     * Resets the shared counter, so the next set of rows animates again from 100 ms.
     */
    @Override
    protected void detachAllViewsFromParent() {
        super.detachAllViewsFromParent();
        ordinal = 0;
    }

    /**
     * Shows the icon for the state without saving it. A null selected icon clears the image here,
     * whereas setSelected keeps the current image in that case.
     */
    public void initImageRight(boolean isSelected){

        if (isSelected) {
            imgRight.setImageDrawable(drawableRightSelected);
        } else {
            imgRight.setImageDrawable(drawableRight);
        }

        this.isSelected = isSelected;
    }
    public TextView getTextView() {
        return textView;
    }

    public ImageView getImgRight() {
        return imgRight;
    }

    public ImageView getImgLeft() {
        return imgLeft;
    }

    public void setChangeStatus(ChangeStatus changeStatus ){
        this.changeStatus = changeStatus;
    }


    /**
     * Marks the row selected and saves it. The current image is kept when no selected icon was
     * given.
     */
    public void setSelected() {

        if (drawableRightSelected != null ){
            imgRight.setImageDrawable(drawableRightSelected);
        }
        isSelected = true;
        saveToDB();
    }

    /**
     * Saves under the displayed text, which is the key initView reads, so changing the label text
     * loses the saved state.
     */
    public void saveToDB(){
        SharePData.getInstance(getContext()).setData(textView.getText().toString(),isSelected);
    }
    public void setUnSelected() {
        if (drawableRight != null ){
            imgRight.setImageDrawable(drawableRight);
        }
        isSelected = false;
        saveToDB();
    }

    /**
     * Toggles and saves first, so the listener receives the state that was just stored.
     */
    @Override
    public void onClick(View v) {

        if (!isSelected) {
            setSelected();
        } else {
            setUnSelected();
        }

        if (changeStatus != null){
            changeStatus.selected(isSelected);
        }
    }
}
