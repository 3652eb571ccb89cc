/*
 * An ImageView that is always as tall as it is wide. After the normal measure pass, onMeasure
 * reuses the measured width as the height, so a view 300 px wide is also 300 px tall.
 */
package com.calvilor.saimegamall;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int childWidthSize = getMeasuredWidth();
        //height=width ratio
        setMeasuredDimension(childWidthSize, childWidthSize);

    }

}
