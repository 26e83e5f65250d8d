/*
 * Connects EventActivity's annotated fields and click handlers to the views of its layout, and
 * undoes that again. The constructor looks up each required view by id under the given root,
 * checks its type and stores it in the target's field. The four clickable views also get a
 * DebouncingOnClickListener that forwards to selectFilter, filterAll, filterFault or filterAlarm.
 * Those views are kept in fields so that unbind, after clearing every bound field, can remove
 * their listeners.
 */
package com.dordatia.g3.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordatia.operator.ui.widget.MyTextView;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.zeninfor.operator.YaskawaPro.R;

public class EventActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private EventActivity target;

  private View inverterFilterContentView;
  private View tvAllView;
  private View tvFaultView;
  private View tvAlarmView;

  /**
   * Uses the window's decor view as root, so the content view must already be set. Otherwise the
   * required lookups throw.
   */
  public EventActivity_ViewBinding(EventActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EventActivity_ViewBinding(final EventActivity target, View source) {
    this.target = target;

    View view;
    // Each description string goes into the exception raised when a view is missing or of the
    // wrong type.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", MyToolBar.class);
    target.mEventListView = Utils.findRequiredViewAsType(source, com.dordatia.operator.R.id.event_list, "field 'mEventListView'", ListView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mEventContent = Utils.findRequiredViewAsType(source, com.dordatia.operator.R.id.empty_content, "field 'mEventContent'", MyTextView.class);
    view = Utils.findRequiredView(source, com.dordatia.operator.R.id.inverter_filter_content, "field 'mInverterFilterContent' and method 'selectFilter'");
    target.mInverterFilterContent = Utils.castView(view, com.dordatia.operator.R.id.inverter_filter_content, "field 'mInverterFilterContent'", LinearLayout.class);
    inverterFilterContentView = view;
    // The debouncing listener drops a click that follows another too closely, so a rapid double
    // tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectFilter();
      }
    });
    target.mInverterFilter = Utils.findRequiredViewAsType(source, com.dordatia.operator.R.id.inverter_filter, "field 'mInverterFilter'", MyTextView.class);
    view = Utils.findRequiredView(source, com.dordatia.operator.R.id.tv_all, "field 'mTvAll' and method 'filterAll'");
    target.mTvAll = Utils.castView(view, com.dordatia.operator.R.id.tv_all, "field 'mTvAll'", MyTextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterAll();
      }
    });
    view = Utils.findRequiredView(source, com.dordatia.operator.R.id.tv_fault, "field 'mTvFault' and method 'filterFault'");
    target.mTvFault = Utils.castView(view, com.dordatia.operator.R.id.tv_fault, "field 'mTvFault'", MyTextView.class);
    tvFaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterFault();
      }
    });
    view = Utils.findRequiredView(source, com.dordatia.operator.R.id.tv_alarm, "field 'mTvAlarm' and method 'filterAlarm'");
    target.mTvAlarm = Utils.castView(view, com.dordatia.operator.R.id.tv_alarm, "field 'mTvAlarm'", MyTextView.class);
    tvAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterAlarm();
      }
    });
  }

  @Override
  public void unbind() {
    EventActivity target = this.target;
    // Calling unbind twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mEventListView = null;
    target.mEmptyView = null;
    target.mEventContent = null;
    target.mInverterFilterContent = null;
    target.mInverterFilter = null;
    target.mTvAll = null;
    target.mTvFault = null;
    target.mTvAlarm = null;

    // Listeners are removed so the views no longer hold the anonymous classes that reference the
    // activity.
    inverterFilterContentView.setOnClickListener(null);
    inverterFilterContentView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvFaultView.setOnClickListener(null);
    tvFaultView = null;
    tvAlarmView.setOnClickListener(null);
    tvAlarmView = null;
  }
}
