/*
 * Custom title bar with a left view, a right view and a centred title text view, all cached from
 * the inflated layout. The title setters shorten text longer than six characters. setLeftView and
 * setRightView swap the side views for caller-supplied ones and keep the cached references
 * current, so the listener, hide and getter methods act on the view now shown.
 */
package com.milarix.prj.ciic.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milarix.prj.ciic.R;

public class TitleBar extends RelativeLayout implements View.OnClickListener {
    private View mLeftView;
    private View mRightView;
    private TextView mCenterView;
    private Context mContext;
	/**
	 * 自定义标题栏
	 * @param context
	 * @param attrs
	 */
	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}
	
	// 在子视图（View）全部放在后被调用
    // 这里保存了对子视图（View）引用，避免了每次都进行findViewById()
	@Override
	protected void onFinishInflate() {
		mLeftView = findViewById(R.id.titlebar_leftview);
		mRightView = findViewById(R.id.titlebar_rightview);
		mCenterView = (TextView) findViewById(R.id.titlebar_centerview);
	}

	@Override
	public void onClick(View v) {}
	
	/**
	* 设置标题文本
	* @param title
	*/
	public void setTitle(CharSequence title) {
		// Text over six characters is cut to its first six plus an ellipsis: "Settings Page" (13
		// characters) becomes "Settin...", while "Home" is shown unchanged.
		if(String.valueOf(title).length()>6){
			mCenterView.setText(String.valueOf(title).substring(0,6)+"...");
		}else{
			mCenterView.setText(title);
		}
	}
	
	public void setTitleSize(int size){
		mCenterView.setTextSize(size);
	}
	
	/**
	* 设置标题文本
	* @param resid
	*/
	public void setTitle(int resid) {
		// The string is looked up only to measure it; when it fits, the resource id is passed
		// straight to setText.
		if(mContext.getResources().getString(resid). 
				length()>6){
			mCenterView.setText(mContext.getResources().
					getString(resid).substring(0,6)+"...");
		}else{
		  mCenterView.setText(resid);
		}
	}
	
	 /*
     * 设置标题文本的对齐方式
     */
    public void setTitleGravity(int garivity){
    	mCenterView.setGravity(garivity);
    }
    
    public void setLeftView(View view) {
        // 如果已经存在的话，首先清除原来的view
        this.removeView(mLeftView);
        // Passing null only removes the current left view and leaves mLeftView null.
        mLeftView = view;
        if (mLeftView != null) {
            // The left view fills the bar's height, whereas the right view below wraps its content
            // and is centred vertically instead.
            LayoutParams layout = new LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.FILL_PARENT);
            layout.addRule(ALIGN_PARENT_LEFT);// 靠左边放置
            addView(mLeftView, layout);
        }
    }
    
    /**
     * 设置右侧的View
     * 
     */
    public void setRightView(View view) {
        // 如果已经存在的话，首先清除原来的view
        this.removeView(mRightView);
        mRightView = view;
        if (mRightView != null) {
            LayoutParams layout = new LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layout.addRule(ALIGN_PARENT_RIGHT); // 靠右边放置
            layout.addRule(CENTER_VERTICAL); // 当view放置在右边时，一直垂直居中
            addView(mRightView, layout);
        }
    }

    public View getLeftView() {
        return mLeftView;
    }
    
    public View getRightView() {
        return mRightView;
    }
    
    public void setLeftOnClickListener(View.OnClickListener onClickListener) {
        if (mLeftView != null) {
        	mLeftView.setOnClickListener(onClickListener);
        }
    }

    public void setRightOnClickListener(View.OnClickListener onClickListener) {
        if (mRightView != null) {
        	mRightView.setOnClickListener(onClickListener);
        }
    }
    
    public void setLeftHide(){
    	// A left view must be set, since unlike the listener setters this has no null check.
    	mLeftView.setVisibility(View.GONE);
    }
    
    public void setRigtHide(){
    	mRightView.setVisibility(View.GONE);
    }
    
    @SuppressWarnings("deprecation")
	public void setBackground(int resId){
    	Drawable draw = mContext.getResources().getDrawable(resId);
		setBackgroundDrawable(draw);
    }
}
