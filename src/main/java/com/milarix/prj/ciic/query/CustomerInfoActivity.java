/*
 * Shows the customer service contact page. onCreate inflates the layout, then buildView fills the
 * title bar with a back icon, a logout icon and a title string. It then attaches a
 * CustomerListAdapter to the list, which is also registered as the list's scroll listener.
 */
package com.milarix.prj.ciic.query;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import com.milarix.prj.ciic.R;
import com.milarix.prj.ciic.common.BasicActivity;
import com.milarix.prj.ciic.common.DefaultTitleBar;

/**
 * 客服信息页面
 */
public class CustomerInfoActivity extends BasicActivity {
	
	/**
	 * 得到标题名称
	 * @return
	 */
	protected int getTitleString(){
		return R.string.customer_person_info1;
	}

	protected int getLeftImageId(){
		return R.drawable.btnback;
	}
	
	protected int getRightImageId(){
		return R.drawable.btnlogout;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.query_customer_info);
		// buildView must run after setContentView, because both helpers look up views by id in the
		// inflated layout.
		buildView();
	}
	
	protected void buildView() {
		bulidTitleBar();
		bulidList();
	}
	
	protected void bulidTitleBar() {
		// 标题栏及其相关参数
		DefaultTitleBar titleBar = (DefaultTitleBar) findViewById(R.id.title);
		ImageView leftImageView = (ImageView) titleBar.findViewById(R.id.titlebar_leftview);
		leftImageView.setImageResource(getLeftImageId());
		titleBar.setActivity(this, null);
		titleBar.setTitle(getTitleString());
		ImageView rightImageView = (ImageView) titleBar.findViewById(R.id.titlebar_rightview);
		rightImageView.setImageResource(getRightImageId());
	}
	
	/**
	 * 构建客户信息
	 */
	protected void bulidList(){
		CustomerListAdapter customerListAdapter=new CustomerListAdapter(CustomerInfoActivity.this);
		ListView listView=(ListView)findViewById(R.id.query_customer_body);
		listView.setDividerHeight(0);
		listView.setAdapter(customerListAdapter);
		// The adapter serves as both data source and scroll listener, so it can start another
		// photo download pass whenever the list comes to rest.
		listView.setOnScrollListener(customerListAdapter);
		
	}
	
}
