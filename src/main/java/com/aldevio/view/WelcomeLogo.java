/*
 * An image view that always shows the welcome-logo drawable, drawn through a matrix that shifts it
 * 40 dp right and 40 dp down. Every constructor runs the same setup, whether the view is built in
 * code or inflated from XML.
 */
package com.aldevio.view;

import android.content.Context;
import android.graphics.Matrix;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.aldevio.gcsshop.R;

public class WelcomeLogo extends AppCompatImageView {
    public WelcomeLogo(Context context) {
        super(context);
        initView(context);
    }

    public WelcomeLogo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WelcomeLogo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        Matrix matrix = new Matrix();
        // Converts 40 dp to whole pixels by rounding to the nearest value: at density 2.0,
        // 40*2+0.5 = 80.5 becomes 80 px, and at 1.5, 60.5 becomes 60 px.
        matrix.postTranslate(
                (int) (40 * context.getResources().getDisplayMetrics().density + 0.5),
                (int) (40 * context.getResources().getDisplayMetrics().density + 0.5));

        // The MATRIX scale type makes the view apply the matrix below without any scaling of its
        // own.
        setScaleType(ImageView.ScaleType.MATRIX);
        setImageMatrix(matrix);
        setImageResource(R.drawable.ic_welcome_logo);
    }
}
