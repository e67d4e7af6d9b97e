/*
 * Supplies the pages of a first-run guide to a ViewPager and wires the agreement controls on its
 * last page. instantiateItem attaches each page view. For the last page it also reads "isRead"
 * from the phone_guard preferences into isRead and ticks the agreement checkbox to match. It then
 * installs ReadCheckListener, StartGuardClickListener and DeclareClickListener, each of which
 * calls back into this adapter. The start listener needs isRead before it calls markNotFirstIn and
 * startMainMenu.
 */
package com.torteren.guard.ui2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Paint;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torteren.guard.MainMenuActivity;
import com.torteren.guard.R;

import java.io.InputStream;
import java.util.List;

import org.apache.http.util.EncodingUtils;

public class GuidePagerAdapter extends PagerAdapter {

	private List pages;
	Activity activity;
	/**
	 * Shared with the listeners: ReadCheckListener writes it and StartGuardClickListener reads it.
	 * ReadCheckListener writes through prefs, which instantiateItem assigns before creating that
	 * listener.
	 */
	boolean isRead;
	SharedPreferences prefs;

	public GuidePagerAdapter(List pages, Activity activity) {
		super();
		this.pages = pages;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		if (pages != null) {
			return pages.size();
		} else
			return 0;
	}

	@Override
	public void startUpdate(View container) {
	}

	/**
	 * The page is added at index 0 of the pager, and the same view is returned as the key. That is
	 * why isViewFromObject compares by identity.
	 */
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) pages.get(position), 0);

		// hook up the start button //如果是最后一页，则加入监听事件
		if (position == pages.size() - 1) {
			CheckBox agreementCheck = (CheckBox) container
					.findViewById(R.id.cb_bind);
			TextView textView = (TextView) container.findViewById(R.id.tv_declare);
			textView.setClickable(true);
			textView.setFocusable(true);
			textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

			prefs = activity.getSharedPreferences("phone_guard",
					Context.MODE_PRIVATE);

			// Because the default is true, a first run with no stored flag starts with the box
			// ticked, and the true value is written back for later reads.
			isRead = prefs.getBoolean("isRead", true);
			if (isRead) {
				agreementCheck.setChecked(true);
				Editor edit = prefs.edit();
				edit.putBoolean("isRead", true);
				edit.commit();
			} else {
				agreementCheck.setChecked(false);
			}

			agreementCheck
					.setOnCheckedChangeListener(new ReadCheckListener(this,
							agreementCheck));

			ImageButton startButton = (ImageButton) container
					.findViewById(R.id.iv_start_guard); // 开始体验点击按钮，进入主界面
			startButton.setOnClickListener(new StartGuardClickListener(this));
			textView.setOnClickListener(new DeclareClickListener(this));

		}

		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void finishUpdate(View container) {
	}

	/**
	 * Finishing the guide activity removes it from the back stack, so pressing back from the main
	 * menu does not return to it.
	 */
	void startMainMenu() {
		Intent intent = new Intent(activity, MainMenuActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

	/**
	 * Stores isFirstIn=false in phone_guard; StartGuardClickListener calls this before
	 * startMainMenu.
	 */
	void markNotFirstIn() {

		SharedPreferences preferences = activity.getSharedPreferences(
				"phone_guard", Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean("isFirstIn", false);
		editor.commit();

	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {

	}

	/**
	 * Removes the view for that position, which is the same object instantiateItem added.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) pages.get(position));

	}

	/**
	 * 读取asset目录下文件。
	 * 
	 * @return content
	 */
	public String readAssetText(String fileName) {
		String result = "";
		try (InputStream is = activity.getResources().getAssets().open(fileName)) {
			// The whole asset is read in one call sized by available(). On any exception the
			// result stays as initialised, and the dialog shows that instead. The stream is
			// closed either way.
			// 获取文件的字节数
			int length = is.available();
			// 创建byte数组
			byte[] buffer = new byte[length];
			// 将文件中的数据读到byte数组中
			is.read(buffer);
			result = EncodingUtils.getString(buffer, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Builds a titled dialog whose message is the full text of declare.txt from the assets.
	 */
	public void showAgreement() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("软件使用协议");
		builder.setMessage(readAssetText("declare.txt"));
		AlertDialog alertDialog = builder.create();
		alertDialog.show();

	}

}
