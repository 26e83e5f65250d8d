package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.dordatia.operator.R;
import com.dordatia.operator.databinding.ActivityDgModbusTcpBindingImpl;

import java.util.Collections;
import java.util.List;

/**
 * The mapper DataBindingUtil instantiates by this name (the Android Gradle plugin generates it in a
 * Gradle build). The app has one data binding layout, activity_dg_modbus_tcp, bound by
 * ActivityDgModbusTcpBindingImpl; its processed layout tags the root "layout/activity_dg_modbus_tcp_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYDGMODBUSTCP = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dg_modbus_tcp, LAYOUT_ACTIVITYDGMODBUSTCP);
  }

  DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (localizedLayoutId == LAYOUT_ACTIVITYDGMODBUSTCP) {
        if ("layout/activity_dg_modbus_tcp_0".equals(tag)) {
          return new ActivityDgModbusTcpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dg_modbus_tcp is invalid. Received: " + tag);
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    // activity_dg_modbus_tcp has a single root, never a <merge>
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/activity_dg_modbus_tcp_0".equals(tag)) {
      return R.layout.activity_dg_modbus_tcp;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return localId == com.dordatia.common.BR._all ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    return Collections.emptyList();
  }
}
