/*
 * Starts the app the way the launcher does and prints the home screen's three figures. The
 * launcher activity is set up first, and the intent it starts is taken from the shadow application
 * and used to build the home screen.
 */
package com.seltavio.situps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.yangwo.qizuo.jisussssiapgidsagdsg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app from its launcher activity in Robolectric and prints what the home screen shows.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() {
		Robolectric.buildActivity(AdMobActivity.class).setup();
		// The intent the launcher activity starts is the one handed to the home screen, with its
		// extras kept.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Activity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		// Idling the main looper lets the work posted during setup fill in the figures before they
		// are read.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Home screen (" + next.getComponent().getShortClassName() + ")");
		System.out.println("  total:    " + ((TextView) home.findViewById(R.id.total)).getText());
		System.out.println("  average:  " + ((TextView) home.findViewById(R.id.average)).getText());
		System.out.println("  best day: " + ((TextView) home.findViewById(R.id.days)).getText());
	}
}
