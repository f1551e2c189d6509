/*
 * Robolectric tests that tap a RoamingWidget, open the activity the tap starts, press a dialog
 * button, and then check the roaming setting and the widget color. The widget made in the field
 * initializer is shared by both helpers, and answer drives the whole flow, returning the activity
 * so tests can check it is finishing.
 */
package com.sonyericsson.widget.togglewidgets;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class RoamingDialogShowingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
    private final int widgetId = widgets.createWidget(RoamingWidget.class, R.layout.roaming_widget);

    private int widgetColor() {
        // setBackgroundColor leaves a ColorDrawable as the view's background, which is why the
        // cast holds.
        return ((ColorDrawable) widgets.getViewFor(widgetId).getBackground()).getColor();
    }

    private Activity answer(final int button) {
        widgets.getViewFor(widgetId).performClick();
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals(RoamingDialogShowingActivity.class.getName(), tap.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(RoamingDialogShowingActivity.class, tap).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling the main looper runs work posted by the click before callers read the setting or
        // the widget.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void allowTurnsRoamingOnAndRedrawsWidget() {
        // No data_roaming value exists yet, and the widget reads that as 0, so it starts off.
        assertEquals(RoamingWidget.COLOR_OFF, widgetColor());
        assertTrue(answer(AlertDialog.BUTTON_POSITIVE).isFinishing());
        assertEquals(1, Settings.Secure.getInt(app.getContentResolver(), "data_roaming", 0));
        assertEquals(RoamingWidget.COLOR_ON, widgetColor());
    }

    @Test
    public void declineLeavesRoamingUnchanged() {
        assertTrue(answer(AlertDialog.BUTTON_NEGATIVE).isFinishing());
        // A null string shows the setting was never written, not merely left at 0.
        assertNull(Settings.Secure.getString(app.getContentResolver(), "data_roaming"));
    }
}
