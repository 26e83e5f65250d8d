package com.dordatia.operator.mvp.my_livedata;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * One-off events of the view models (an upgrade finished, the page list of a device): each value
 * reaches the screen once, also when the screen observes again after being re-created.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SingleLiveEventTest {

    private static LifecycleRegistry startedOwner() {
        LifecycleOwner[] holder = new LifecycleOwner[1];
        LifecycleRegistry registry = LifecycleRegistry.createUnsafe(() -> holder[0].getLifecycle());
        holder[0] = () -> registry;
        registry.setCurrentState(Lifecycle.State.STARTED);
        return registry;
    }

    @Test
    public void aValueIsDeliveredOnceAndNotReplayedToANewObserver() {
        SingleLiveEvent<Boolean> finished = new SingleLiveEvent<>();
        List<Boolean> first = new ArrayList<>();
        List<Boolean> second = new ArrayList<>();
        LifecycleRegistry screen = startedOwner();
        finished.observe(() -> screen, first::add);

        finished.setValue(true);
        assertEquals(1, first.size());

        // The screen is re-created and observes again: the finished event is not shown twice.
        screen.setCurrentState(Lifecycle.State.DESTROYED);
        LifecycleRegistry recreated = startedOwner();
        finished.observe(() -> recreated, second::add);
        assertEquals(0, second.size());

        finished.setValue(false);
        assertEquals(1, second.size());
        assertEquals(Boolean.FALSE, second.get(0));
        assertEquals(1, first.size());
    }
}
