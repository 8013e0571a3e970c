/*
 * Draws the page a CalendarManager holds, either a whole month (MonthWeeks) or one week (WeekRow),
 * as rows of WeekView children with seven DayViews each, plus a title and prev/next arrows.
 * refresh reads the view mode, adds or removes week rows to fit, and fills each day from its
 * DayState together with the manager's event list, whose type code decides whether a day is
 * enabled and selected. Removed rows go into a queue and are reused before any new row is
 * inflated. Touch and per-frame drawing are passed to CalendarGestureHelper. Most methods return
 * early without a manager, but goPrevious, goNext and getSelectedDate use it unchecked, so
 * setManager must be called first.
 */
package com.oblalix.jjk.widget.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.entity.DateEntity;
import com.oblalix.jjk.widget.calendar.manager.CalendarGestureHelper;
import com.oblalix.jjk.widget.calendar.manager.CalendarManager;
import com.oblalix.jjk.widget.calendar.manager.DayState;
import com.oblalix.jjk.widget.calendar.manager.MonthWeeks;
import com.oblalix.jjk.widget.calendar.manager.WeekRow;
import com.oblalix.jjk.widget.calendar.widget.DayView;
import com.oblalix.jjk.widget.calendar.widget.WeekView;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Custom View to display calendars.
 */
@SuppressLint("WrongCall")
public class CollapseCalendarView extends LinearLayout
  implements View.OnClickListener {

  public interface OnDateSelectedListener {
    void onDateSelected(LocalDate date);
  }

  /**
   * A FIFO pool of removed week rows; obtain returns null when it is empty, which makes getView
   * inflate a new row.
   */
  private class ViewCache {
    private final Queue<View> views = new LinkedList<View>();

    public View obtain() {
      return views.poll();
    }

    public void recycle(View view) {
      views.add(view);
    }
  }

  private final ViewCache viewCache = new ViewCache();

  private TextView titleView;
  private ImageButton prevButton;
  private ImageButton nextButton;

  private LinearLayout weeksLayout;
  private LinearLayout headerLayout ;
  private CalendarManager manager;
  private OnDateSelectedListener dateListener;
  private final LayoutInflater inflater;
  private CalendarGestureHelper gestureHelper;

  public CollapseCalendarView(Context context) {
    this(context, null);
  }

  public CollapseCalendarView(Context context, AttributeSet attrs) {
    // Falls back to the theme's calendarViewStyle attribute for default styling.
    this(context, attrs, R.attr.calendarViewStyle);
  }

  public CollapseCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.inflater = LayoutInflater.from(context);
    gestureHelper = new CalendarGestureHelper(this);
    inflate(context, R.layout.calendar_layout, this);
    this.setOrientation(VERTICAL);
    titleView = (TextView) findViewById(R.id.title);
    prevButton = (ImageButton) findViewById(R.id.prev);
    nextButton = (ImageButton) findViewById(R.id.next);
    weeksLayout = (LinearLayout) findViewById(R.id.weeks);
    headerLayout = (LinearLayout)findViewById(R.id.header);
    prevButton.setOnClickListener(this);
    nextButton.setOnClickListener(this);
  }

  /**
   * A null manager is ignored and the previous one is kept. The labels are rebuilt because the
   * first column's weekday comes from the new page, and listeners get the current selection at
   * once.
   */
  public void setManager(CalendarManager manager) {
    if (manager != null){
      this.manager = manager;
      initDayLabels();
      refresh();
      if (dateListener != null){
        dateListener.onDateSelected(this.manager.getSelectedDate());
      }
    }
  }

  public void init(CalendarManager manager) {
    setManager(manager);
  }

  public CalendarManager getManager() {
    return manager;
  }

  @Override
  public void onClick(View view) {
    if (null == manager) {
      return;
    }
    // The page change itself is left to the manager, and the view redraws only when canGoPrevious
    // or canGoNext returns true.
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

  /**
   * The gesture helper is updated on every frame before the children are drawn.
   */
  @Override protected void dispatchDraw(Canvas canvas) {
    gestureHelper.onDraw();
    super.dispatchDraw(canvas);
  }

  public CalendarManager.ViewMode getState() {
    return manager != null?
      manager.getViewMode() : null;
  }

  public void setListener(OnDateSelectedListener listener) {
    this.dateListener = listener;
  }

  @Override public boolean onInterceptTouchEvent(MotionEvent e) {
    return gestureHelper.onInterceptTouchEvent(e);
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    super.onTouchEvent(event);
    // The default handling still runs, but the gesture helper's result decides whether the touch
    // is consumed.
    return gestureHelper.onTouchEvent(event);
  }

  /**
   * With no manager yet, refresh does nothing and the labels start from Monday of the current
   * week.
   */
  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    initDayLabels();
    refresh();
  }

  private void initDayLabels() {
    DateTimeFormatter formatter = DateTimeFormat.forPattern("E");
    LinearLayout labels = (LinearLayout) findViewById(R.id.days);
    // Without a manager the labels start on Monday; otherwise they start from the first day of the
    // first shown row so they line up with the day columns.
    LocalDate date = LocalDate.now()
      .withDayOfWeek(1);
    if (manager != null) {
      WeekRow firstRow = getState() == CalendarManager.ViewMode.MONTH
        ? ((MonthWeeks) manager.getCurrentPage()).getWeeks().get(0)
        : (WeekRow) manager.getCurrentPage();
      date = firstRow.getDayStates().get(0).getDate();
    }
    String dayName;
    TextView label;
    for (int i = 0; i < 7; i++) {
      label = (TextView) labels.getChildAt(i);
      dayName = date.toString(formatter);
      if (dayName.contains("")){
        dayName = dayName.replace("", "");
      }
      label.setText(dayName);
      date = date.plusDays(1);
    }
  }

  public void refresh() {
    if (null == manager) {
      return;
    }
    updateArrows();
    titleView.setText(manager.getTitle());
    if (this.getState() == CalendarManager.ViewMode.MONTH) {
      MonthWeeks weekRows = (MonthWeeks)manager.getCurrentPage();
      updateMonthView(weekRows);
    } else {
      WeekRow weekRow = (WeekRow)manager.getCurrentPage();
      updateWeekView(weekRow);
    }
  }

  /**
   * Example: six rows are shown and the new month needs five, so row 5 is removed and cached;
   * removing from the end keeps the lower indexes valid.
   */
  private void updateMonthView(MonthWeeks month) {
    List<WeekRow> weeks = month.getWeeks();
    int numberOfWeeks = weeks.size();
    WeekView weekView;
    for (int i = 0; i < numberOfWeeks; i++) {
      weekView = getWeekView(i);
      updateWeek(weeks.get(i), weekView);
    }
    int totalWeekViews = weeksLayout.getChildCount();
    if (numberOfWeeks < totalWeekViews) {
      // remove from the end so the remaining indexes stay valid
      for (int i = totalWeekViews - 1; i >= numberOfWeeks; i--) {
        removeWeekView(i);
      }
    }
  }

  /**
   * Week mode uses only row 0, so all later rows are moved into the cache.
   */
  private void updateWeekView(WeekRow week) {
    WeekView weekView = getWeekView(0);
    updateWeek(week, weekView);
    //remove all extra weeks
    int childCount = weeksLayout.getChildCount();
    if (childCount > 1) {
      for (int i = childCount - 1; i > 0; i--) {
        removeWeekView(i);
      }
    }
  }

  /**
   * Each day is matched with a linear search that compares LocalDate.toString() (ISO yyyy-MM-dd)
   * with the event's date string, and the first match wins. With no events or no match the state
   * is "4". A day is enabled and selectable only when it is in the current month and its state is
   * "1".
   */
  private void updateWeek(WeekRow week, WeekView weekView) {
    List<DayState> dayStates = week.getDayStates();
    DayView dayView;

    List<DateEntity> dates = manager.getEvents();
    String state;

    for (int i = 0; i < 7; i++) {
      final DayState dayState = dayStates.get(i);
      if (dates == null || dates.size() == 0){
        state = "4";
      }else{
        int j = 0;
        while(true){
          if(j>=dates.size()){
            state = "4";
            break;
          }
          if (dayState.getDate().toString().equals(dates.get(j).getDate())){
            state = dates.get(j).getResType();
            break;
          }
          j++;
        }
      }

      dayView = (DayView)weekView.getChildAt(i);
      boolean enable = dayState.isInCurrentMonth();
      dayView.setEnabled(enable && state.equals("1"));

      if (state.equals("2")){
        dayView.setText("");
      }else if(state.equals("3")){
        dayView.setText("");
      }else{
        dayView.setText(dayState.getDayText());
      }

      dayView.setSelected(dayState.isSelected() && state.equals("1"));
      dayView.setCurrent(dayState.isToday());

      // Days outside the current month have their listener cleared, because the view may be reused
      // from an earlier page that did set one.
      if (enable) {
        dayView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            LocalDate date = dayState.getDate();
            // The view redraws and notifies only when the manager accepts the date.
            if (manager.selectDate(date)) {
              refresh();
              if (dateListener != null){
                dateListener.onDateSelected(date);
              }
            }
          }
        });
      } else {
        dayView.setOnClickListener(null);
      }
    }
  }

  public LinearLayout getWeeksView(){
     return weeksLayout;
  }

  /**
   * Adds rows until index i exists; for example, with 4 children and i = 5, two rows are appended
   * from the cache or inflated.
   */
  private WeekView getWeekView(int i) {
    int childCount = weeksLayout.getChildCount();
    if (childCount < i+1) {
      for (int j = childCount; j < i+1; j++) {
        weeksLayout.addView(getView());
      }
    }
    return (WeekView) weeksLayout.getChildAt(i);
  }

  private View getView() {
    View view = viewCache.obtain();
    if (view == null) {
      // Inflated with this view as parent only for layout params; the caller attaches it to
      // weeksLayout.
      return inflater.inflate(R.layout.week_layout, this, false);
    } else {
      // A cached row is set back to VISIBLE, since it keeps whatever visibility it had when it was
      // removed.
      view.setVisibility(VISIBLE);
    }
    return view;
  }

  private void removeWeekView(int position) {
    View view = weeksLayout.getChildAt(position);
    // An index with no child is ignored.
    if (view != null) {
      weeksLayout.removeViewAt(position);
      viewCache.recycle(view);
    }
  }

  public LocalDate getSelectedDate() {
    return manager.getSelectedDate();
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    gestureHelper.onDetached();
  }

  /**
   * The listener is told the selected date even when the page did not change.
   */
  public void goPrevious(){
    if (manager.canGoPrevious()) {
      refresh();
    }

    if (dateListener != null){
      dateListener.onDateSelected(manager.getSelectedDate());
    }
  }

  public void goNext(){
    if (manager.canGoNext()) {
      refresh();
    }

    if (dateListener != null){
      dateListener.onDateSelected(manager.getSelectedDate());
    }
  }

  public void setTitleText(String title){
    titleView.setText(title);
  }

  /**
   * Only the icons show whether more pages exist; the buttons stay clickable, and onClick checks
   * canGoPrevious or canGoNext.
   */
  private void updateArrows() {
    if (null == manager) {
      return;
    }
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
