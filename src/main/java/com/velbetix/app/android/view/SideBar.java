/*
 * A vertical index strip that draws a list of labels spaced evenly down its height and reports
 * which label is under the finger. dispatchTouchEvent maps each touch's y position to a label. It
 * notifies the listener and shows the label in an optional TextView only when the label changes,
 * and it clears the choice when the touch ends.
 */
package com.velbetix.app.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.velbetix.app.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 快速索引的组件
 */
public class SideBar extends View {

	// 触摸事件
	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
	// 索引字母
	private List<String> letters = new ArrayList<String>();
	/**
	 * Index of the label last reported, or -1 when no touch is active. It stops repeated moves
	 * over the same label from firing again.
	 */
	private int choose = -1;
	private Paint paint = new Paint();

	private TextView mTextDialog;
	private int letterTextSize;

	public interface OnTouchingLetterChangedListener {
		public void onLetterChanged(String s);
	}

	public void setTextView(TextView text) {
		mTextDialog = text;
	}

	public void setLetters(List<String> letters, int textSize) {
		this.letters = letters;
		letterTextSize = textSize;
		invalidate();
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBar(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();// 获取对应高度
		int width = getWidth(); // 获取对应宽度
		if (letters.size() > 0) {
			// Integer division gives each label an equal band, and each label is drawn with its
			// baseline at the bottom of its band.
			int singleHeight = height / letters.size();
			for (int i = 0; i < letters.size(); i++) {
				paint.setColor(getResources().getColor(R.color.textgray));
				try {
					paint.setAntiAlias(true);
				} catch (Exception e) {

				}
				paint.setTextSize(letterTextSize);
				float xPos = width / 2 - paint.measureText(letters.get(i)) / 2;
				float yPos = singleHeight * i + singleHeight;
				canvas.drawText(letters.get(i), xPos, yPos, paint);
				// reset also clears the color, text size and anti-aliasing, which is why they are
				// set again for each label.
				paint.reset();// 重置画笔
			}
		}

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();// 点击y坐标
		final int oldChoose = choose;
		final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
		// Example: with a height of 260, 26 labels and y = 55, 55 / 260 * 26 = 5.5, which
		// truncates to index 5. A touch below the view gives an index of size or more, which the
		// range check ignores.
		final int index = (int) (y / getHeight() * letters.size());// 点击y坐标所占总高度的比例*letters的长度就等于点击的字母位置.

		switch (action) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			choose = -1;
			invalidate();
			if (mTextDialog != null) {
				mTextDialog.setVisibility(View.INVISIBLE);
			}
			break;

		default:
			if (oldChoose != index) {
				if (index >= 0 && index < letters.size()) {
					if (listener != null) {
						listener.onLetterChanged(letters.get(index));
					}
					if (mTextDialog != null) {
						mTextDialog.setText(letters.get(index));
						mTextDialog.setVisibility(View.VISIBLE);
					}

					choose = index;
					invalidate();
				}
			}
			break;
		}
		// Consumes every event here, so onTouchEvent and any OnTouchListener on this view are
		// bypassed.
		return true;
	}

	/**
	 * 向外公开的方法
	 * 
	 * @param onTouchingLetterChangedListener
	 */
	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
		this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
	}

}
