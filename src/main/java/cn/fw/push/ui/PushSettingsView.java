package cn.fw.push.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fw.push.entity.PushMessage;
import cn.fw.push.model.PushInfo;
import cn.fw.push.util.DimenUtil;
import cn.fw.push.util.ResourceUtil;
import cn.fw.push.view.DetailPanel;
import cn.fw.push.view.PushHeaderView;
import cn.fw.push.view.PushInfoPanel;
import cn.fw.push.view.PushStatusView;
import cn.fw.push.view.PushSwitchPanel;

/**
 * Screen with a header pinned to the bottom and, above it, a title, an info panel, a status view
 * and two tabs that swap between a switch panel and a detail panel.
 */
public class PushSettingsView extends RelativeLayout {
	private PushMessage pushData;
	private Context context;
	public PushInfoPanel infoPanel;
	private TextView titleView;
	private ImageView imageView;
	public DetailPanel detailPanel;
	public boolean secondSelected=false;
	Button firstTab;
	Button secondTab;
	View.OnClickListener tabClickListener = new TabClickListener(this);
	private PushSwitchPanel switchPanel;
	private PushHeaderView headerView;
	private LinearLayout container;
	/**
	 * The message is stored before buildUi() because PushSwitchPanel is built from it there.
	 * bindData() runs last because it fills views that buildUi() creates.
	 */
	public PushSettingsView(Context ctx, PushMessage message) {
		super(ctx);
		context = ctx;
		pushData = message;
		buildUi();
		bindData();
	}

	private void bindData() {
		headerView.bindMessage(pushData);
		infoPanel.setMessage(pushData);
		detailPanel.setContent(pushData.content);
		titleView.setText(pushData.title);
	}

	/**
	 * The two panels share one FrameLayout, so exactly one of them is visible at a time.
	 */
	final void showSwitchPanel() {
		switchPanel.setVisibility(View.VISIBLE);
		detailPanel.setVisibility(View.GONE);
	}

	final void showDetailPanel() {
		switchPanel.setVisibility(View.GONE);
		detailPanel.setVisibility(View.VISIBLE);
	}

	/**
	 * The numeric ids given here are used as layout anchors and as switch cases in
	 * TabClickListener, so they must stay in step with those uses.
	 */
	public void buildUi() {
		LayoutParams l;
		headerView = new PushHeaderView(context);
		l = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		// This rule pins the header to the parent's bottom.
		l.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		headerView.setId(20);
		addView(headerView, l);

		FrameLayout fl = new FrameLayout(context);
		l = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// This rule places the frame above the view whose id is 20, which is the header set just
		// before.
		l.addRule(RelativeLayout.ABOVE, 20);
		addView(fl, l);

		container = new LinearLayout(context);
		// Taking the click here keeps taps on the white container from reaching the views
		// underneath.
		container.setOnClickListener(new ContainerClickListener(this));
		container.setId(0);
		container.setOrientation(LinearLayout.VERTICAL);
		container.setBackgroundColor(Color.WHITE);
		FrameLayout.LayoutParams fl_p = new FrameLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		fl.addView(container, fl_p);

		imageView = new ImageView(context);
		imageView.setImageDrawable(ResourceUtil.getDrawable(context, 35));
		fl_p = new FrameLayout.LayoutParams(DimenUtil.dip2px(context,
				50), DimenUtil.dip2px(context,
				60));
		fl_p.gravity = Gravity.LEFT | Gravity.TOP;
		fl.addView(imageView, fl_p);

		LinearLayout ll = new LinearLayout(context);
		ll.setBackgroundColor(Color.parseColor("#008DCF"));
		LinearLayout.LayoutParams ll_p = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, 3);
		container.addView(ll, ll_p);

		ll = new LinearLayout(context);
		ll.setOrientation(LinearLayout.HORIZONTAL);
		ll.setGravity(Gravity.CENTER_VERTICAL);
		container.addView(ll, LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);

		LinearLayout divider = new LinearLayout(context);
		ll_p = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 1);
		ll_p.gravity = Gravity.CENTER_VERTICAL;
		divider.setBackgroundColor(Color.parseColor("#B9BCBD"));
		container.addView(divider, ll_p);

		RelativeLayout rl = new RelativeLayout(context);
		rl.setBackgroundColor(Color.parseColor("#DEE2E5"));
		ll.addView(rl, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));

		titleView = new TextView(context);
		titleView.setSingleLine(true);
		titleView.setTextSize(18);
		titleView.setTextColor(0xff404145);
		titleView.setPadding(DimenUtil.dip2px(context, 15),
				DimenUtil.dip2px(context, 10), DimenUtil.dip2px(context, 5),
				DimenUtil.dip2px(context, 10));

		RelativeLayout.LayoutParams rl_p = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rl_p.addRule(RelativeLayout.CENTER_HORIZONTAL);
		rl.addView(titleView, rl_p);

		infoPanel = new PushInfoPanel(context);
		l = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		container.addView(infoPanel, l);

		PushStatusView statusView = new PushStatusView(context);
		ll_p = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		container.addView(statusView, ll_p);

		ScrollView sv = new ScrollView(context);
		ll_p = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT, 1);
		container.addView(sv, ll_p);

		LinearLayout scrollContent = new LinearLayout(context);
		scrollContent.setOrientation(LinearLayout.VERTICAL);
		scrollContent.setPadding(0, 0, 0, 0);
		sv.addView(scrollContent, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));

		ll = new LinearLayout(context);
		ll.setPadding(DimenUtil.dip2px(context, 10),
				DimenUtil.dip2px(context, 6), DimenUtil.dip2px(context, 10), 0);
		ll_p = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		ll.setGravity(Gravity.CENTER_HORIZONTAL);
		scrollContent.addView(ll, ll_p);

		// The width and height are given in dip and converted per device. For example, 80 dip
		// becomes 160 px at a density of 2.0.
		firstTab = new Button(context);
		LinearLayout.LayoutParams btn_l = new LinearLayout.LayoutParams(
				DimenUtil.dip2px(context, 80),
				DimenUtil.dip2px(context, 30));
		btn_l.gravity = Gravity.CENTER_HORIZONTAL;
		firstTab.setId(18);
		firstTab.setText("开关");
		firstTab.setPadding(0, 0, 0, 0);
		firstTab.setOnClickListener(tabClickListener);
		// A StateListDrawable uses the first state that matches, so pressed must come before
		// selected, and selected before enabled. Otherwise a pressed or selected tab would show
		// its normal image.
		StateListDrawable stateList = new StateListDrawable();
		Drawable pressed = ResourceUtil.getDrawable(context, 62);
		stateList.addState(new int[] { android.R.attr.state_pressed }, pressed);
		Drawable selected = ResourceUtil.getDrawable(context, 63);
		stateList.addState(new int[] { android.R.attr.state_selected }, selected);
		Drawable normal = ResourceUtil.getDrawable(context, 61);
		stateList.addState(new int[] { android.R.attr.state_enabled }, normal);
		firstTab.setBackgroundDrawable(stateList);
		ll.addView(firstTab, btn_l);

		secondTab = new Button(context);
		secondTab.setId(19);
		secondTab.setText("详情");
		secondTab.setPadding(0, 0, 0, 0);
		secondTab.setOnClickListener(tabClickListener);
		stateList = new StateListDrawable();
		pressed = ResourceUtil.getDrawable(context, 59);
		stateList.addState(new int[] { android.R.attr.state_pressed }, pressed);
		selected = ResourceUtil.getDrawable(context, 60);
		stateList.addState(new int[] { android.R.attr.state_selected }, selected);
		normal = ResourceUtil.getDrawable(context, 58);
		stateList.addState(new int[] { android.R.attr.state_enabled }, normal);
		secondTab.setBackgroundDrawable(stateList);
		ll.addView(secondTab, btn_l);
		// The first tab starts selected, which matches secondSelected being false and the switch
		// panel being shown below.
		firstTab.setSelected(true);
		secondTab.setSelected(false);

		switchPanel = new PushSwitchPanel(context, pushData);
		detailPanel = new DetailPanel(context);
		fl = new FrameLayout(context);
		ll_p = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		fl.addView(switchPanel, new FrameLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		fl.addView(detailPanel, new FrameLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		scrollContent.addView(fl, ll_p);
		// secondSelected is still false the first time this runs, so the switch panel is the one
		// shown at first.
		if (secondSelected)
			showDetailPanel();
		else
			showSwitchPanel();
		switchPanel.setOwner(this);
	}

	public void pause() {
		switchPanel.pause();
	}

	public boolean isSecondSelected(){
		return secondSelected;
	}
	/**
	 * Data is reloaded on resume so that anything changed while paused is shown.
	 */
	public void resume() {
		switchPanel.resume();
		refreshData();
	}

	public void refreshData() {
		headerView.bindMessage(pushData);
		switchPanel.refresh();
	}

	public PushInfo getHeaderInfo() {
		return headerView.getInfo();
	}
}
