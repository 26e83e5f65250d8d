package com.dordatia.operator.databinding;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.annotation.Config;

/**
 * Inflates each layout under res/layout through the app's own binding class for it,
 * so a layout that lacks a bound view, gives it another type or has another root type fails here.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutBindingTest {
    private static final String[] PACKAGES = {"com.dordatia.operator.databinding", "com.dordatia.common.databinding"};

    /**
     * Copies in com.dordatia.common.databinding that no code uses, whose layout the operator package's
     * binding (the one the dialogs use) records with another root type: one layout can't have both.
     */
    private static final List<String> UNUSED_OTHER_ROOT = Arrays.asList(
            "com.dordatia.common.databinding.CupertinoDialogLayoutBinding",
            "com.dordatia.common.databinding.EditTextViewBinding");

    @Parameters(name = "{0}")
    public static List<Object[]> bindings() {
        File[] layouts = new File("src/main/res/layout").listFiles((d, n) -> n.endsWith(".xml"));
        List<Object[]> out = new ArrayList<>();
        Arrays.sort(layouts);
        for (File f : layouts) {
            String name = f.getName().substring(0, f.getName().length() - 4);
            StringBuilder cls = new StringBuilder();
            for (String part : name.split("_")) {
                if (!part.isEmpty()) cls.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            for (String pkg : PACKAGES) {
                String binding = pkg + "." + cls + "Binding";
                if (!UNUSED_OTHER_ROOT.contains(binding) && LayoutBindingTest.class.getClassLoader()
                        .getResource(binding.replace('.', '/') + ".class") != null) {
                    out.add(new Object[] {binding});
                }
            }
        }
        return out;
    }

    private final String bindingClass;

    public LayoutBindingTest(String bindingClass) {
        this.bindingClass = bindingClass;
    }

    @Test
    public void inflatesThroughItsBinding() throws Throwable {
        // an activity's inflater, as the screens use it: AppCompat's views, and <fragment> tags
        AppCompatActivity context = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = context.getLayoutInflater();
        Class<?> c = Class.forName(bindingClass);
        Object binding;
        try {
            Method inflate;
            try {
                inflate = c.getMethod("inflate", LayoutInflater.class);
                binding = inflate.invoke(null, inflater);
            } catch (NoSuchMethodException merge) {
                // a <merge> layout inflates into the parent it is given
                inflate = c.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
                binding = inflate.invoke(null, inflater, new FrameLayout(context));
            }
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        View root = ((ViewBinding) binding).getRoot();
        assertNotNull(root);
        for (Field f : c.getFields()) {
            if (View.class.isAssignableFrom(f.getType()) || ViewBinding.class.isAssignableFrom(f.getType())) {
                assertNotNull(f.getName(), f.get(binding));
            }
        }
    }
}
