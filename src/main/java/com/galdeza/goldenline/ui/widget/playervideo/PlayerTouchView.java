/*
 * Turns a one-finger gesture over the player into a tap, a horizontal seek, or a vertical
 * brightness or volume slide, and reports it through PlayerGestureListener while updating an
 * overlay bar or time text. On press, onTouchEvent records the start point and screen side. Once
 * movement passes a threshold it picks a direction, and each move then goes to one adjust method.
 * Each adjust method turns the distance into a whole percent of the view's size and passes on only
 * the change since lastPercent. Releasing or cancelling hides the overlay, commits a seek, and
 * clears the direction flags and lastPercent.
 */
package com.galdeza.goldenline.ui.widget.playervideo;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.util.LogUtil;

public class PlayerTouchView extends RelativeLayout{
    private TextView timeText;
    private ImageView stateIcon;
    private ImageView progressBar;
    /**
     * Percent the current slide had reached at its last report, shared by all three slides and
     * reset to 0 when a gesture ends.
     */
    private int lastPercent;
    private PlayerGestureListener listener;
    private int downX,downY;

    //gesture status
    private boolean tapping;
    private boolean verticalScroll;
    private boolean horizontalScroll;
    private boolean leftSide;
    private boolean rightSide;
    private FrameLayout overlayContainer;

    ImageView barImage;

    /**
     * Width the overlay bar treats as 100 percent; a listener value p sets progressBar width to p
     * * barWidth / 100, multiplied first so integer division keeps small values.
     */
    int barWidth;

    public PlayerTouchView(Context context) {
        this(context, null);
    }

    public PlayerTouchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerTouchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this view itself, so the lookups in initViews find its
        // children.
        LayoutInflater.from(context).inflate(2130968639,this);
        initViews();
    }

    private void initViews() {
        timeText= (TextView) findViewById(R.id.player_progress_time);
        stateIcon= (ImageView) findViewById(R.id.player_overlay_duration);
        overlayContainer= (FrameLayout) findViewById(R.id.player_overlay_container);
        progressBar= (ImageView) findViewById(R.id.player_overlay_duration_progress);
        barImage= (ImageView) findViewById(R.id._player_time_bar);
        // post runs PlayerInitRunnable later from the UI thread's queue instead of inside the
        // constructor.
        barImage.post(new PlayerInitRunnable(this));
    }

    /**
     * deltaY is positive for an upward drag. Example: height 1000 and deltaY 125 give 12; with
     * lastPercent 10 the listener gets +2. If it answers 0, the method returns before updating
     * lastPercent, so the next move reports the change from 10 again.
     */
    private void adjustBrightness(int deltaY) {
        int deltaPercent= (int) ((deltaY/(float)this.getHeight())*100);

        if(lastPercent!=deltaPercent){
            if(listener!=null&&overlayContainer!=null){
                int percentage_now= listener.onBrightnessSlide(deltaPercent-lastPercent);
                if(percentage_now==0){
                    return;
                }
                stateIcon.setImageResource(2130837861);
                overlayContainer.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams params=progressBar.getLayoutParams();
                params.width= percentage_now *barWidth /100;
                progressBar.setLayoutParams(params);
            }
            lastPercent=deltaPercent;
        }
    }

    /**
     * Must run before the scroll flags are cleared, since only while horizontalScroll is true does
     * it send the final onProgressSlide(0, true) and onSlideEnd.
     */
    private void hideOverlay(){
        if(listener!=null&&horizontalScroll){
            listener.onProgressSlide(0,true);
            listener.onSlideEnd();
        }
        overlayContainer.setVisibility(View.INVISIBLE);
        timeText.setVisibility(View.GONE);
    }

    /**
     * Same steps as adjustBrightness, but through onVolumeSlide and with another icon.
     */
    private void adjustVolume(int deltaY) {

        LogUtil.d("change  volume  3  "+deltaY);

        int deltaPercent= (int) ((deltaY/(float)this.getHeight())*100);

        LogUtil.d("change  volume  4  "+"percentage="+deltaPercent+" , change_percentage="+lastPercent);

        if(lastPercent!=deltaPercent){
            if(listener!=null&&overlayContainer!=null){
                LogUtil.i("change  volume    1  "+(deltaPercent-lastPercent));

                int percentage_now= listener.onVolumeSlide(deltaPercent-lastPercent);
                if(percentage_now==0){
                    return;
                }
                stateIcon.setImageResource(2130837864);
                overlayContainer.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams params=progressBar.getLayoutParams();
                params.width= percentage_now *barWidth /100;
                progressBar.setLayoutParams(params);
            }
            lastPercent=deltaPercent;
        }
    }

    /**
     * deltaX is positive when dragging left, so lastPercent - deltaPercent is the change toward
     * the right. Example: width 1000 and a 50 px move right give -5; with lastPercent -3 the
     * listener gets +2. Empty or null text keeps the old label.
     */
    private void adjustProgress(int deltaX) {
        int deltaPercent= (int) ((deltaX/(float)this.getWidth())*100);

        if(lastPercent!=deltaPercent){
            if (listener != null && timeText != null) {
                int durationText = lastPercent;
                durationText-=deltaPercent;
                String percentage = listener.onProgressSlide(durationText,false);
                if (!TextUtils.isEmpty(percentage)) {
                    timeText.setVisibility(View.VISIBLE);
                    timeText.setText(percentage);
                }
            }
            lastPercent=deltaPercent;
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int eventX= (int) event.getX();
        int eventY= (int) event.getY();
        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN://按下
                /*控件总宽度的1/4*/
                int magic=this.getWidth()/4;
                /*按下的位置作为滑动的起点*/
                downX= (int) event.getX();
                downY= (int) event.getY();
                // Example: width 1080 gives 270, so a press left of x 270 means brightness and
                // right of x 810 means volume; the middle half controls neither.
                leftSide=downX<magic? true:false;
                rightSide=downX>this.getWidth()-magic? true:false;
                tapping=true;
                break;

            case MotionEvent.ACTION_MOVE:
                int deltaX=downX-eventX;
                int deltaY=downY-eventY;

                // More than 30 px on either axis turns the gesture from a tap into a slide, for
                // good.
                if(Math.abs(deltaY)>30||Math.abs(deltaX)>30){
                    tapping=false;
                }
                // Vertical is tested first, so a diagonal drag past 50 px on both axes becomes
                // vertical.
                if(!verticalScroll&&!horizontalScroll){
                    //decide the scroll direction once
                    if(Math.abs(deltaY)>50){
                            verticalScroll=true;
                    }else if(Math.abs(deltaX)>50){
                            horizontalScroll=true;
                    }
                }
                // Horizontal is checked first, so once the middle-zone rule sets horizontalScroll
                // the gesture seeks even though verticalScroll stays true.
                if(horizontalScroll){//处理左右划过事件
                    adjustProgress(deltaX);
                }
                else if(verticalScroll){//处理屏幕左右两侧的上下划过事件

                    if(leftSide){
                        adjustBrightness(deltaY);
                    }else if(rightSide){
                        /*change the  volume*/
                        LogUtil.i("change  volume    2  "+deltaY);
                        adjustVolume(deltaY);

                    }else{
                        //allow that user start scroll at middle side after vertical scroll
                        if(Math.abs(deltaX)>100){
                            horizontalScroll=true;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                hideOverlay();
                verticalScroll=false;
                horizontalScroll=false;
                lastPercent=0;
                break;
            // A tap reaches the listener only if no move ever went past 30 px; otherwise the
            // overlay is hidden and any seek is committed.
            case MotionEvent.ACTION_UP:
                if(tapping){
                    if(listener!=null){
                        listener.onSingleTap();
                    }
                }else{
                    hideOverlay();
                }
                verticalScroll=false;
                horizontalScroll=false;
                lastPercent=0;
                break;
        }
        // The event is always consumed so this view keeps receiving the rest of the gesture after
        // the press.
        return true;
    }

    public void setListener(PlayerGestureListener listener){
        this.listener=listener;
    }
}
