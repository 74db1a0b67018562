/*
 * Custom title bar that inflates common_header into itself and keeps the left container, right
 * container and subtitle view. setTitleMode clears both containers and inflates the button layouts
 * for the chosen mode. The setLeft/setRight methods then set images or text and store listeners;
 * the click listener classes read those listeners at click time. setTitleMode must come first,
 * because each setter skips button setup while its button field is null.
 */
package com.eltario.venuciaapp.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.util.DensityUtil;

/**
 * 自定义的标题栏，按需使用setTitleMode改变样式，
 * 并且配置好按钮点击监听等参数
 * 
 */
@SuppressLint("NewApi")
public class HeaderLayout extends LinearLayout {
	
	/**
	 * 标题栏根布局——common_header.xml
	 */
	private View root;

	/**
	 * 标题栏上面的子标题
	 */
	private TextView subtitleView;

	/**
	 * 标题栏左边按钮即导航按钮
	 */
	private ImageButton leftImageButton;
	/**
	 * Wrapper around the left image button; the click listener is attached here, so the whole
	 * wrapper area is tappable.
	 */
	private LinearLayout leftButtonLayout;

	/**
	 * 标题栏右边提交和刷新合一按钮
	 */
	private ImageButton rightImageButton;
	/**
	 * Set only by addRightButton; getRightButton returns it.
	 */
	private Button rightButton;
	/**
	 * Shared by both right-button variants; it holds the wrapper from whichever right layout was
	 * added last.
	 */
	private LinearLayout buttonLayout;

	/**
	 * 标题栏左边，标题栏右边布局模块
	 */
	private LinearLayout leftContainer, rightContainer;

	/**
	 * 使用HeaderLayout的Activity上下文
	 */
	private Context context;

	/**
	 * 界面加载器——加载自定义的标题栏
	 */
	private LayoutInflater inflater;

	/**
	 * 标题栏左按钮监听器
	 */
	HeaderLeftListener leftListener;

	/**
	 * 标题栏右按钮监听器
	 */
	HeaderRightListener rightListener;

	/**
	 * @param context
	 *            上下文
	 */
	public HeaderLayout(Context context) {
		super(context);
		this.context = context;
		init(context);
	}

	/**
	 * @param context
	 *            上下文
	 */
	public HeaderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init(context);
	}

	/**
	 * @param context
	 *            上下文
	 */
	public HeaderLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init(context);
	}

	/**
	 * 根据id寻找模块
	 * 
	 * @param id
	 *            要寻找的模块id
	 * @return 找到的模块,返回null表示不存在
	 */
	private View findView(int id) {
		// Searches only inside the inflated header, so it works only after init has set root.
		return this.root.findViewById(id);
	}

	/**
	 * 初始化布局模块
	 * 
	 * @param context
	 *            调用的上下文
	 */
	private void init(Context context) {
		this.inflater = LayoutInflater.from(context);
		// With a null parent, layout_ attributes on the header root in XML are not applied;
		// addView gives it default LinearLayout params.
		this.root = this.inflater.inflate(R.layout.common_header, null);
		addView(this.root);
		this.leftContainer = (LinearLayout) findView(R.id.header_layout_leftview_container);
		this.rightContainer = (LinearLayout) findView(R.id.header_layout_rightview_container);
		this.subtitleView = (TextView) findView(R.id.header_htv_subtitle);
	}

	/**
	 * 设置子标题
	 * 
	 * @param subtitle
	 *            子标题内容，如果为null则消失
	 */
	private void setSubtitle(CharSequence subtitle) {
		// A null subtitle hides the view; later non-null text shows it again.
		if (subtitle != null) {
			this.subtitleView.setText(subtitle);
			this.subtitleView.setVisibility(View.VISIBLE);
		} else {
			this.subtitleView.setVisibility(View.GONE);
		}
	}

	/**
	 * 清空左右布局模块的所有子模块
	 */
	private void clearButtons() {
		this.leftContainer.removeAllViews();
		this.rightContainer.removeAllViews();
	}

	/**
	 * 添加左按钮模块
	 */
	private void addLeftImageButton() {
		// Each call inflates a new view, so without clearButtons first, repeated calls would stack
		// buttons in the container.
		View v = this.inflater.inflate(R.layout.common_header_imagebutton, null);
		this.leftContainer.addView(v);
		this.leftButtonLayout = (LinearLayout) v.findViewById(R.id.header_layout_imagebuttonlayout);
		this.leftImageButton = (ImageButton) v.findViewById(R.id.header_ib_imagebutton);
		// The listener checks leftListener at click time, so a click before setLeftImageButton
		// does nothing.
		this.leftButtonLayout.setOnClickListener(new HeaderLeftClickListener(this));
	}

	/**
	 * 添加右按钮模块
	 */
	private void addRightButton() {
		View v = this.inflater.inflate(R.layout.common_header_button, null);
		this.rightContainer.addView(v);
		// The right text-button layout uses the same ids as the image-button layout, so the same
		// lookups work for both variants.
		this.buttonLayout = (LinearLayout) v.findViewById(R.id.header_layout_imagebuttonlayout);
		this.rightButton = (Button) v.findViewById(R.id.header_ib_imagebutton);
		this.buttonLayout.setOnClickListener(new HeaderRightButtonClickListener(this));
	}

	/**
	 * 添加右按钮模块
	 */
	private void addRightImageButton() {
		View v = this.inflater.inflate(R.layout.common_header_imagebutton, null);
		this.rightContainer.addView(v);
		this.buttonLayout = (LinearLayout) v.findViewById(R.id.header_layout_imagebuttonlayout);
		this.rightImageButton = (ImageButton) v.findViewById(R.id.header_ib_imagebutton);
		this.buttonLayout.setOnClickListener(new HeaderRightImageClickListener(this));
	}

	/**
	 * 返回放置右边提交刷新按钮
	 * 
	 * @return 返回提交按钮
	 */
	public final Button getRightButton() {
		// Gives null when no text button was added by TITLE_RIGHT_BUTTON or TITLE_DOUBLE_BUTTON.
		return this.rightButton != null ? this.rightButton : null;
	}

	/**
	 * 设置标题栏样式风格
	 * 
	 * @param titleMode
	 *            传入模式
	 */
	public final void setTitleMode(HeaderTitleMode titleMode) {
		// Each mode first clears both containers, so switching modes replaces the earlier buttons;
		// DEFAULT_TITLE leaves both empty.
		switch (titleMode) {
		case DEFAULT_TITLE:
			this.clearButtons();
			break;
		case TITLE_LIFT_IMAGEBUTTON:
			this.clearButtons();
			this.addLeftImageButton();
			break;
		case TITLE_RIGHT_BUTTON:
			this.clearButtons();
			this.addRightButton();
			break;
		case TITLE_RIGHT_IMAGEBUTTON:
			this.clearButtons();
			this.addRightImageButton();
			break;
		case TITLE_DOUBLE_BUTTON:
			this.clearButtons();
			this.addLeftImageButton();
			this.addRightButton();
			break;
		case TITLE_DOUBLE_IMAGEBUTTON:
			this.clearButtons();
			this.addLeftImageButton();
			this.addRightImageButton();
			break;
		default:
			break;
		}
	}

	/**
	 * 为左按钮设置资源图片和监听器
	 * 
	 * @param subtitle
	 *            副标题内容，如果为null则不显示
	 * @param resId
	 *            资源图片Id
	 * @param listener
	 *            处理事件监听器
	 */
	public final void setLeftImageButton(CharSequence subtitle, int resId, HeaderLeftListener listener) {
		this.setSubtitle(subtitle);
		// The image and listener change only when a left button exists and resId is positive;
		// otherwise the earlier listener stays.
		if (this.leftImageButton != null && resId > 0) {
			this.leftImageButton.setImageResource(resId);
			this.leftListener = listener;
		}
		// Hides the right side even if it has a button; INVISIBLE keeps its space, and a later
		// right-button setter makes it visible again.
		this.rightContainer.setVisibility(View.INVISIBLE);
	}

	/**
	 * 为右按钮设置资源图片和监听器
	 * 
	 * @param subtitle
	 *            副标题内容，如果为null则不显示
	 * @param resId
	 *            背景资源图片id
	 * @param text
	 *            按钮显示的内容
	 * @param listener
	 *            处理事件监听器
	 */
	public final void setRightButtonWithText(CharSequence subtitle, int resId, String text,
			HeaderRightListener listener) {
		this.setSubtitle(subtitle);
		this.rightContainer.setVisibility(View.VISIBLE);
		if (this.rightButton != null && resId > 0) {
			// Width wraps the text, height is 40 dp in pixels (e.g. 80 px at density 2.0), and
			// weight is 0.
			this.rightButton.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					DensityUtil.dpToPx(this.context, 40), 0));
			this.rightButton.setBackgroundResource(resId);
			this.rightButton.setText(text);
			// setTextSize(float) uses scaled pixels, so this is 13 sp.
			this.rightButton.setTextSize(13);
			this.rightListener = listener;
		}
	}

	/**
	 * 为右按钮设置资源图片和监听器
	 * 
	 * @param subtitle
	 *            副标题内容，如果为null则不显示
	 * @param listener
	 *            处理事件监听器
	 */
	public final void setRightImageButton(CharSequence subtitle, HeaderRightListener listener) {
		this.setSubtitle(subtitle);
		this.rightContainer.setVisibility(View.VISIBLE);
		if (this.rightImageButton != null) {
			// The image is always this selector drawable, unlike the other setters that take a
			// resource id.
			this.rightImageButton.setImageResource(R.drawable.base_action_bar_add_bg_selector);
			this.rightListener = listener;
		}
	}

}
