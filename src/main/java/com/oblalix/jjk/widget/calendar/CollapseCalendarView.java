package com.oblalix.jjk.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.user.book.bean.BookNumDataBean;
import com.oblalix.jjk.widget.calendar.manager.CalendarManager;

import org.joda.time.LocalDate;

import java.util.List;

/**
 * Custom View to display calendars.
 */
public class CollapseCalendarView extends LinearLayout
  implements View.OnClickListener {

  public interface OnDateSelectedListener {
    void onDateSelected(LocalDate date);
  }

  private static final String[] DAY_LABELS = {"一", "二", "三", "四", "五", "六", "日"};

  private TextView titleView;
  private ImageButton prevButton;
  private ImageButton nextButton;

  private LinearLayout weeksLayout;
  private CalendarManager manager;
  private OnDateSelectedListener dateListener;

  public CollapseCalendarView(Context context) {
    this(context, null);
  }

  public CollapseCalendarView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.setOrientation(VERTICAL);
    inflate(context, R.layout.calendar_layout, this);
    titleView = (TextView) findViewById(R.id.title);
    prevButton = (ImageButton) findViewById(R.id.prev);
    nextButton = (ImageButton) findViewById(R.id.next);
    weeksLayout = (LinearLayout) findViewById(R.id.weeks);
    prevButton.setOnClickListener(this);
    nextButton.setOnClickListener(this);
  }

  public void init(CalendarManager manager) {
    if (manager != null){
      this.manager = manager;
      initDayLabels();
      refresh();
    }
  }

  public CalendarManager getManager() {
    return manager;
  }

  @Override
  public void onClick(View view) {
    if (null == manager) {
      return;
    }
    int i = view.getId();
    if (i == R.id.prev) {
      if (manager.canGoPrevious()) {
        refresh();
      }
    } else if (i == R.id.next) {
      if (manager.canGoNext()) {
        refresh();
      }
    }
  }

  public void setListener(OnDateSelectedListener listener) {
    this.dateListener = listener;
  }

  private void initDayLabels() {
    LinearLayout labels = (LinearLayout) findViewById(R.id.days);
    for (int i = 0; i < 7; i++) {
      // With Sunday first, the labels start from the last entry.
      int index = manager.isSundayFirst() ? (i + 6) % 7 : i;
      ((TextView) labels.getChildAt(i)).setText(DAY_LABELS[index]);
    }
  }

  public void refresh() {
    if (null == manager) {
      return;
    }
    updateArrows();
    titleView.setText(manager.getTitle());
    List<List<LocalDate>> weeks = manager.getWeeks();
    weeksLayout.removeAllViews();
    for (List<LocalDate> week : weeks) {
      LinearLayout weekView = new LinearLayout(getContext());
      weekView.setOrientation(HORIZONTAL);
      for (LocalDate day : week) {
        weekView.addView(dayView(day), new LinearLayout.LayoutParams(0, getResources().getDimensionPixelSize(R.dimen.calendar_day_size), 1));
      }
      weeksLayout.addView(weekView);
    }
  }

  private TextView dayView(final LocalDate date) {
    TextView dayView = new TextView(getContext());
    dayView.setGravity(Gravity.CENTER);
    dayView.setBackgroundResource(R.drawable.calendar_day_bg);
    dayView.setTextColor(getResources().getColorStateList(R.color.calendar_day_text));
    if (!manager.isInCurrentMonth(date)) {
      dayView.setVisibility(INVISIBLE);
      return dayView;
    }
    boolean enable = manager.isSelectable(date);
    BookNumDataBean event = manager.getEvent(date);
    // A listed day that cannot be booked is full.
    if (event != null && !enable) {
      dayView.setText(date.getDayOfMonth() + "\n满");
    } else {
      dayView.setText(manager.isToday(date) ? "今" : String.valueOf(date.getDayOfMonth()));
    }
    dayView.setEnabled(enable);
    dayView.setSelected(enable && manager.isSelected(date));
    if (enable) {
      dayView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (manager.selectDate(date)) {
            refresh();
            if (dateListener != null){
              dateListener.onDateSelected(date);
            }
          }
        }
      });
    }
    return dayView;
  }

  public LocalDate getSelectedDate() {
    return manager.getSelectedDate();
  }

  private void updateArrows() {
    if (manager.hasNext()){
      nextButton.setImageResource(R.drawable.next_question_iv);
    }else{
      nextButton.setImageResource(R.drawable.next_question_gray);
    }

    if (manager.hasPrevious()){
      prevButton.setImageResource(R.drawable.previous_question_iv);
    }else{
      prevButton.setImageResource(R.drawable.previous_question_gray);
    }
  }
}
