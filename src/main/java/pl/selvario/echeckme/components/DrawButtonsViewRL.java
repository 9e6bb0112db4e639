/*
 * Scales a set of child views into a box that keeps the aspect ratio of a reference working space,
 * and places each child at the rectangle of the closed answer with the same index. onMeasure fits
 * the working space into the measure spec and measures each child to its scaled size. onLayout and
 * setMirror both go through setButtonsPosition, which turns working-space coordinates into pixels
 * with getProperX and getProperY. Children and closedAnswers are paired by index, so both lists
 * must line up.
 */
package pl.selvario.echeckme.components;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.List;

import pl.selvario.echeckme.database.model.webservice.ClosedAnswer;

public class DrawButtonsViewRL extends RelativeLayout {

    /**
     * When true, every x position is reflected across the working-space width; setMirror re-lays
     * the children at once.
     */
    private boolean mirror;
    private final List<ClosedAnswer> closedAnswers;
    /**
     * Reference size in which all ClosedAnswer coordinates are given; if either is zero, onMeasure
     * falls back to default measuring.
     */
    private final int workingSpaceW;
    private final int workingSpaceH;

    public void setMirror(boolean mirror) {
        this.mirror = mirror;

        // Repositions at the current size, because onLayout only repositions when the bounds
        // themselves change.
        setButtonsPosition(getWidth(), getHeight());
    }

    /**
     * Places given button views according to closed answers coordinates
     *
     * @param closedAnswers               list of buttons coordinates
     */
    public DrawButtonsViewRL(Context context, int workingSpaceW, int workingSpaceH, List<View>  views , List<ClosedAnswer> closedAnswers, boolean mirror) {
        super(context);
        this.mirror = mirror;
        this.closedAnswers = closedAnswers;
        this.workingSpaceW = workingSpaceW;
        this.workingSpaceH = workingSpaceH;


        int size = views.size();

        // One shared MATCH_PARENT params object, so measureChild passes the EXACTLY sizes from
        // onMeasure straight through to each child.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        for(int i=0; i<size; i++){
            View view = views.get(i);
            addView(view, params);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(workingSpaceH == 0 || workingSpaceW == 0){
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);

        // Fits the working space inside the spec. Example with an 800x600 space: spec 1000x500
        // gives newWidth 800*500/600 = 666, which fits, so the box is 666x500; spec 500x1000 gives
        // newHeight 600*500/800 = 375, so the box is 500x375.
        if(w > h){
            int newWidth = (workingSpaceW * h) / workingSpaceH;

            // The height-limited width overflows, so width becomes the limit and height is scaled
            // from it.
            if(newWidth > w){
                h = (workingSpaceH * w) / workingSpaceW;
            }else{
                w = newWidth;
            }
        }else{
            int newHeight = (workingSpaceH * w) / workingSpaceW;

            if(newHeight > h){
                w = (workingSpaceW * h) / workingSpaceH;
            }else{
                h = newHeight;
            }
        }

        int count = getChildCount();
        for(int i=0; i<count; i++){
            View item = getChildAt(i);

            // Child i is sized from answer i, so closedAnswers needs at least as many entries as
            // there are children.
            ClosedAnswer coordinate = closedAnswers.get(i);

            // Example: answer width 200 in an 800-wide space with w = 666 gives 200/800*666,
            // truncated to 166.
            int width = getProperX(coordinate.getWidth(), w);
            int height = getProperY(coordinate.getHeight(), h);

            measureChild(item, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }

        // Spec modes are ignored; the measured size is always the fitted box.
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if(changed){
            int w = r - l;
            int h = b - t;

            setButtonsPosition(w, h);
        }
    }

    private void setButtonsPosition(int w, int h) {
        // Loops over the answers, so every answer needs a child at the same index.
        int count = closedAnswers.size();
        for(int i=0; i<count; i++){
            ClosedAnswer coordinate = closedAnswers.get(i);


            int left;

            if(mirror){
                // Mirrored left edge. Example: x 100, width 200 in an 800 space gives 800-100-200
                // = 500.
                left = getProperX(workingSpaceW - coordinate.getX() - coordinate.getWidth(), w);
            }else{
                left = getProperX(coordinate.getX(), w);
            }
            int top = getProperY(coordinate.getY(), h);
            int width = getProperX(coordinate.getWidth(), w);
            int height = getProperY(coordinate.getHeight(), h);

            View item = getChildAt(i);
            item.layout(left, top, left + width, top + height);
        }
    }

    /**
     * Float ratio of the working space, scaled to pixels and truncated toward zero.
     */
    private int getProperX(int value, int w){
        float multiplier = (float)value / (float)workingSpaceW;
        return (int)(w * multiplier);
    }

    private int getProperY(int value, int h){
        float multiplier = (float)value / (float)workingSpaceH;
        return (int)(h * multiplier);
    }


}
