package com.dordatia.operator;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/**
 * The host's map for a screen that shows Google Maps: under Robolectric no map service draws
 * tiles, so the host hands the screen's OnMapReadyCallback a GoogleMap whose markers keep the
 * position they are given (set, dragged by the user or moved by the screen) and whose camera and
 * listeners do nothing visible.
 */
public final class HostMap {

    private HostMap() {
    }

    /** A GoogleMap of the host; the factories the screen calls (camera updates, marker icons) answer too. */
    public static GoogleMap create() {
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, quiet()));
        BitmapDescriptorFactory.zza(proxy(com.google.android.gms.internal.maps.zzi.class, quiet()));
        return new GoogleMap(proxy(IGoogleMapDelegate.class, (p, m, args) -> {
            if (args != null && args.length == 1 && args[0] instanceof MarkerOptions) {
                return marker(((MarkerOptions) args[0]).getPosition());
            }
            return quiet().invoke(p, m, args);
        }));
    }

    /** A marker delegate that keeps its position. */
    private static Object marker(LatLng start) {
        LatLng[] position = {start};
        return proxy(com.google.android.gms.internal.maps.zzah.class, (p, m, args) -> {
            if (args != null && args.length == 1 && args[0] instanceof LatLng) {
                position[0] = (LatLng) args[0];
                return null;
            }
            if (m.getReturnType() == LatLng.class) return position[0];
            return quiet().invoke(p, m, args);
        });
    }

    /** Answers every call with nothing: null, false, zero, or an object wrapper where one is wanted. */
    private static InvocationHandler quiet() {
        return (p, m, args) -> {
            Class<?> r = m.getReturnType();
            if (r == boolean.class) return false;
            if (r == int.class) return 0;
            if (r == long.class) return 0L;
            if (r == float.class) return 0f;
            if (r == double.class) return 0d;
            if (r.isInterface() && r.getName().startsWith("com.google.android.gms")) return proxy(r, quiet());
            return null;
        };
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler);
    }
}
